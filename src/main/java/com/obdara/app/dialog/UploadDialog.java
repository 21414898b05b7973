/*
 * A bottom sheet offering four upload sources (pictures, video, camera and file) that reports the
 * tapped row's position, 0 to 3, to an UploadListener. showForFragment registers the fragment as
 * both cancel listener and upload listener, builds the views and shows the sheet; views are built
 * only there, so that is the entry point to use. onCreate sizes the window to the screen height
 * minus the status bar and anchors it at the bottom. An OnShowListener then opens the sheet fully.
 */
package com.obdara.app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdara.app.fragment.WebFragment;
import com.obdara.app.utils.DensityUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.webapp.shell.R;

public class UploadDialog extends BottomSheetDialog {

    private Context context;
    /**
     * When this is null, taps on a row do nothing and the sheet stays open.
     */
    private UploadListener uploadListener;

    public UploadDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // E.g. a 2340 px screen with an 84 px status bar gives 2256 px; a result of exactly 0
        // falls back to MATCH_PARENT.
        int windowHeight = DensityUtils.getScreenHeight(context);
        int statusBarHeight = com.flyco.systembar.SystemBarHelper.getStatusBarHeight(getContext());
        windowHeight -= statusBarHeight;
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, windowHeight == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : windowHeight);
        // Clearing the decor padding lets the sheet span the full window width.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // 设置弹出框从底部弹出
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setUploadListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    public void showForFragment(Fragment fragment) {
        // The fragment must implement both interfaces and also be a WebFragment, or the cast below
        // throws; any other fragment gets the IllegalArgumentException.
        if(fragment instanceof UploadListener && fragment instanceof DialogInterface.OnCancelListener) {
            // Fragment是DialogInterface.OnCancelListener的子实现类
            // 设置此Dialog的cancel监听
            WebFragment f = (WebFragment) fragment;
            this.setOnCancelListener(f);
            // Fragment是UploadListener的子实现类，设置此Dialog的点击事件回调监听
            this.setUploadListener(f);
        } else {
            throw new IllegalArgumentException("Fragment must implements UploadDialogListener and OnCancelListener");
        }
        // 初始化Views
        initViews(fragment.getContext());
        // Views are inflated with the fragment's context, which also supplies the title strings.
        show();
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.upload_dialog, null);
        setContentView(view);
        setTitle(context.getString(R.string.upload_dialog_title));

        RecyclerView dialogLayout = (RecyclerView) view.findViewById(R.id.dialog_layout);
        TextView title = view.findViewById(R.id.dialog_title);
        title.setText(context.getString(R.string.upload_dialog_title));
        dialogLayout.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        dialogLayout.setAdapter(new UploadAdapter());

        // Dialog默认弹出为折叠状态，调整为Dialog展开
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                // design_bottom_sheet is the material library's sheet container; setting
                // STATE_EXPANDED on its behavior opens it fully instead of collapsed.
                FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    /**
     * 定义点击事件回调监听
     */
    public interface UploadListener {
        /**
         * Positions are 0 picture, 1 video, 2 camera and 3 file, matching the adapter's row order.
         */
        void onUploadClick(int position);
    }

    /*定义Adapter及ViewHolder*/
    class UploadAdapter extends RecyclerView.Adapter<UploadViewHolder> {

        @Override
        public UploadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.upload_item, parent, false);
            return new UploadViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull UploadViewHolder holder, final int position) {
            // 设置icon和label
            if(position == 0) {
                holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.albm));
                holder.label.setText(context.getString(R.string.upload_dialog_picture));
            } else if(position == 1) {
                holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video));
                holder.label.setText(context.getString(R.string.upload_dialog_video));
            } else if(position == 2) {
                holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.camera));
                holder.label.setText(context.getString(R.string.upload_dialog_camera));
            } else if(position == 3) {
                holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.file));
                holder.label.setText(context.getString(R.string.upload_dialog_file));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the sheet closes; dismiss does not fire the cancel
                    // listener, so picking a row never reaches the fragment's onCancel, while back
                    // or an outside tap does.
                    if(uploadListener != null) {
                        uploadListener.onUploadClick(position);
                        UploadDialog.this.dismiss();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Fixed at four to match the branches in onBindViewHolder; any further position would
            // bind with no icon or label.
            return 4;
        }
    }

    class UploadViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView label;

        public UploadViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(com.bun.miitmdid.R.id.icon);
            label = (TextView) itemView.findViewById(R.id.operator);
        }
    }
}
