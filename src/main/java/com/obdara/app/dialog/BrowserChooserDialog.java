/*
 * Lists the installed apps that can open browsable http links and, on OK, opens the url set
 * through setUrl in the chosen one. onCreate queries the package manager into resolveInfos, and
 * onCreateView builds the list and buttons. The adapter records the tapped row in
 * selectedPosition, which onClick reads to build an explicit ACTION_VIEW intent. setUrl must be
 * called before OK is pressed, or the user only sees a prompt. Cancel and a successful OK both
 * dismiss; OK with no selection or url leaves the dialog open.
 */
package com.obdara.app.dialog;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdara.app.utils.PackageTracker;
import com.webapp.shell.R;

import java.util.List;

/*选择打开浏览器的弹出框*/
public class BrowserChooserDialog extends DialogFragment implements View.OnClickListener {

    private Button okButton;
    private Button cancelButton;

    private LayoutInflater inflater;
    private PackageManager packageManager;

    private List<ResolveInfo> resolveInfos;
    // 使用RecyclerView列出用户所有安装的浏览器
    private RecyclerView listView;
    private BrowserAdapter adapter;
    private LinearLayoutManager layoutManager;

    private String url;
    /**
     * Adapter position into resolveInfos of the highlighted row; -1 means nothing has been chosen
     * yet.
     */
    private int selectedPosition = -1;

    @Override
    public void onClick(View v) {
        // Any other clicked view, i.e. Cancel, skips straight to dismiss.
        if(v.getId() == R.id.btnOk) {
            if(selectedPosition == -1 || TextUtils.isEmpty(url)) {
                Toast.makeText(getContext(), "请选择浏览器", Toast.LENGTH_SHORT).show();
                return;
            }
            // 使用浏览器打开
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));

            // 选择浏览器，获取包名及默认页Class
            String packageName = resolveInfos.get(selectedPosition).activityInfo.packageName;
            // Launches the browser's own launcher activity with the URL instead of the matched
            // view activity; a package with no launcher activity gets the matched one.
            Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
            ComponentName cp = launchIntent == null ? new ComponentName(packageName, resolveInfos.get(selectedPosition).activityInfo.name) : launchIntent.resolveActivity(packageManager);
            // The class name from the chosen component becomes the explicit target of the view
            // intent below.
            String defaultActivity = cp.getClassName();

            PackageTracker.trackActivity(defaultActivity);

            // 使用指定Packagename和Activity打开浏览器
            intent.setClassName(packageName, defaultActivity);
            // Because the intent names an exact package and class, the system chooser is skipped
            // and the url opens directly in that app.
            getContext().startActivity(intent);
        }
        this.dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog title bar; a theme of 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
        packageManager = getContext().getPackageManager();

        // Queried once per creation; apps installed while the dialog is open do not appear.
        resolveInfos = queryBrowsers();

        // Kept for the adapter, whose onCreateViewHolder inflates rows with it.
        inflater = LayoutInflater.from(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.browser_list_layout, container, false);

        listView = (RecyclerView) view.findViewById(R.id.rvBrowerList);
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        adapter = new BrowserAdapter();

        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);

        cancelButton = (Button) view.findViewById(R.id.btnCancel);
        okButton = (Button) view.findViewById(R.id.btnOk);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        return view;
    }

    private List<ResolveInfo> queryBrowsers() {
        // 查询所有浏览器
        Intent baseIntent = new Intent(Intent.ACTION_VIEW);
        baseIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        baseIntent.setData(Uri.parse("http://"));
        List<ResolveInfo> resolves = packageManager.queryIntentActivities(baseIntent, PackageManager.GET_INTENT_FILTERS);

        return resolves;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    class BrowserAdapter extends RecyclerView.Adapter<BrowserViewHolder> {

        @Override
        public int getItemCount() {
            // Reports zero rows if the query has not run yet, so an early layout pass does not
            // fail.
            return resolveInfos == null ? 0 : resolveInfos.size();
        }

        @Override
        public BrowserViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View itemView = inflater.inflate(R.layout.browser_list_item, viewGroup, false);
            return new BrowserViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull BrowserViewHolder holder, int position) {
            // The icon and label are loaded from the package manager on every bind, and
            // trackPackage also runs on every bind, so it runs again when a row scrolls back into
            // view.
            Drawable browserIcon = resolveInfos.get(position).activityInfo.loadIcon(packageManager);
            holder.icon.setImageDrawable(browserIcon);
            PackageTracker.trackPackage(resolveInfos.get(position).activityInfo.packageName);
            holder.name.setText(packageManager.getApplicationLabel(resolveInfos.get(position).activityInfo.applicationInfo).toString());
            // Rows are recycled, so the selected state is restored from selectedPosition rather
            // than kept on the view.
            holder.itemView.setSelected(position == selectedPosition);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's current layout position at click time instead of the
                    // bound position. Tapping the row that is already selected changes nothing, so
                    // a choice cannot be cleared, only replaced.
                    if(selectedPosition != holder.getLayoutPosition()) {
                        // Clears the highlight on the previous row before marking the new one, so
                        // at most one row is shown selected; a row scrolled away is reset when bound.
                        View previous = layoutManager.findViewByPosition(selectedPosition);
                        if(previous != null) {
                            previous.setSelected(false);
                        }
                        holder.itemView.setSelected(true);
                        selectedPosition = holder.getLayoutPosition();
                    }
                }
            });
        }
    }

    class BrowserViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public BrowserViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.ivAppIcon);
            name = (TextView) itemView.findViewById(R.id.tvAppName);
        }
    }
}
