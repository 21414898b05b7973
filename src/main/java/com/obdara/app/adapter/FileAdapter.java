/*
 * Lists files in a RecyclerView and reports taps to the listener given at construction. Each row
 * shows an icon glyph chosen from the file path, the file name, a formatted size and a time
 * string. The icon is text drawn in a font loaded once from the app assets, so getFileIcon returns
 * a string resource rather than a drawable. The adapter reads the caller's list directly, so
 * changes to that list appear only after the caller notifies the adapter.
 */
package com.obdara.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdara.app.modes.FileInfo;
import com.knlnsu.kwdueey.R;

import java.util.List;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileViewHolder> {

    private Context context;
    private List<FileInfo> files;
    /**
     * Created once per adapter from assets/iconfont.ttf; Typeface.createFromAsset throws at
     * construction if the asset cannot be found.
     */
    private Typeface typeface;
    /**
     * May be null; taps are then ignored.
     */
    private OnFileClickListener listener;

    public FileAdapter(Context context, List<FileInfo> files, OnFileClickListener listener) {
        this.context = context;
        this.files = files;
        this.listener = listener;
        typeface = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_folder_data_rv_item, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, final int position) {
        holder.iconText.setTypeface(typeface);
        // The icon is chosen from the file path, not the display name, because the path is what
        // getFileIcon is passed.
        holder.iconText.setText(getFileIcon(files.get(position).getFilePath()));
        holder.contentText.setText(files.get(position).getFileName());
        // The raw size from FileInfo goes through FileUtils.formatFileSize to become display text.
        holder.sizeText.setText(com.obdara.app.utils.FileUtils.formatFileSize(files.get(position).getFileSize()));
        holder.timeText.setText(files.get(position).getTime());

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Hands over the FileInfo at the position that was captured when the row was
                    // bound.
                    listener.onFileClick(files.get(position));
                }
            }

        });

    }


    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * 定义回调接口，传递数据
     */
    public interface OnFileClickListener {
        /**
         * Receives the FileInfo of the tapped row; it is called from the row's click handler on
         * the main thread.
         */
        void onFileClick(FileInfo info);
    }

    /**
     * Looks up each row view once, when the holder is made, so binding only sets values; rl_main
     * must be a RelativeLayout or the cast throws.
     */
    public static class FileViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        TextView contentText;
        TextView sizeText;
        TextView timeText;
        TextView iconText;

        public FileViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_main);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            sizeText = (TextView) itemView.findViewById(R.id.tv_size);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            iconText = (TextView) itemView.findViewById(R.id.tv_ttf);
        }
    }

    /**
     * 根据文件后缀名匹配相应图标
     */
    private String getFileIcon(String fileName) {
        // The groups are tried in order and the first match wins; a path that matches none yields
        // an empty string, which leaves the icon blank.
        if (com.obdara.app.utils.FileUtils.matchesExtension(fileName, new String[]{"doc", "docx"})) {
            return context.getString(R.string.icon_word);
        } else if (com.obdara.app.utils.FileUtils.matchesExtension(fileName, new String[]{"ppt", "pptx"})) {
            return context.getString(R.string.icon_ppt);
        } else if (com.obdara.app.utils.FileUtils.matchesExtension(fileName, new String[]{"xls", "xlsx"})) {
            return context.getString(R.string.icon_xls);
        } else if (com.obdara.app.utils.FileUtils.matchesExtension(fileName, new String[]{"pdf"})) {
            return context.getString(R.string.icon_pdf);
        } else if (com.obdara.app.utils.FileUtils.matchesExtension(fileName, new String[]{"zip"})) {
            return context.getString(R.string.icon_zip);
        } else if (com.obdara.app.utils.FileUtils.matchesExtension(fileName, new String[]{"txt"})) {
            return context.getString(R.string.icon_txt);
        } else if (com.obdara.app.utils.FileUtils.matchesExtension(fileName, new String[]{"apk"})) {
            return context.getString(R.string.icon_apk);
        } else {
            return "";
        }
    }
}
