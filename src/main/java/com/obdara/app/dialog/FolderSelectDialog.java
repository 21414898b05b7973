/*
 * Lets the user browse external storage from its root and pick either the current folder or a
 * single file. With no suffixes the dialog works in folder mode, and OK returns the folder being
 * shown. With suffixes, only files ending in one of them are listed (all files when the first
 * suffix is "*"), and OK returns the tapped file. Tapping a folder row calls setCurrentPath, then
 * loadFiles rebuilds the sorted list, adds a parent row below the root and resets the selection.
 */
package com.obdara.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdara.app.adapter.ListViewHolder;
import com.obdara.app.adapter.SimpleListAdapter;
import com.webapp.shell.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FolderSelectDialog extends Dialog {

    private TextView titleView;
    private TextView okView;
    private TextView cancelView;

    private ListView folderList;

    private FolderAdapter folderAdapter;

    private PickListener pickListener;
    /**
     * Read once when the class loads; isRootPath compares strings exactly, so only this path
     * counts as the top where the parent row stops.
     */
    private static final String rootPath = Environment.getExternalStorageDirectory().toString();

    private String currentPath;
    /**
     * Null means folder mode. Otherwise each suffix is matched with endsWith on the full path,
     * case-sensitively: ".txt" matches "a.txt" but not "a.TXT".
     */
    private String[] suffixes;

    public interface PickListener {
        void onPickEvent(String path);
    }

    public FolderSelectDialog(Context context, PickListener listener, String... suffixes) {
        super(context);
        this.pickListener = listener;
        // An empty varargs array is turned into null, so the null checks in confirmSelection and
        // loadFiles both select folder mode.
        this.suffixes = (null == suffixes || suffixes.length == 0) ? null : suffixes;
        initViews(context);
    }

    private void initViews(Context context) {

        // The no-title feature must be requested before setContentView adds content, or the window
        // rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.select_folder_dialog);

        titleView = (TextView) findViewById(R.id.title_tv);
        folderList = (ListView) findViewById(R.id.folder_lv);
        cancelView = (TextView) findViewById(R.id.cancel_tv);
        okView = (TextView) findViewById(R.id.ok_tv);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FolderSelectDialog.this.dismiss();
            }
        });

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // confirmSelection dismisses only inside its listener check, so this call also
                // closes the dialog when no listener was given.
                FolderSelectDialog.this.confirmSelection();
                FolderSelectDialog.this.dismiss();
            }
        });

        // setCurrentPath writes titleView, so it must follow the findViewById calls; the adapter
        // is created next so loadFiles has a target.
        setCurrentPath(rootPath);

        folderAdapter = new FolderAdapter(context, R.layout.folder_item);
        loadFiles();
        folderList.setAdapter(folderAdapter);

        folderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = folderAdapter.getItem(position);
                // The parent row at index 0 is a directory, so tapping it goes up one level
                // through this same branch.
                if (file.isDirectory()) {
                    setCurrentPath(folderAdapter.getItem(position).getAbsolutePath());
                    // Clearing and then calling loadFiles, which sets new data, replaces the old
                    // folder's rows before the list is refreshed.
                    folderAdapter.clear();
                    loadFiles();
                    folderAdapter.notifyDataSetChanged();
                } else {
                    // A file tap only records the index; nothing is returned until OK is pressed.
                    folderAdapter.setSelectedIndex(position);
                }
            }
        });

    }

    /**
     * In file mode this hands on the tapped file; with none tapped since the last listing the
     * index is -1 and the listener gets null.
     */
    private void confirmSelection() {
        if (pickListener != null) {
            //folder
            if (null == suffixes) {
                // Folder mode returns the folder currently displayed, not a tapped row.
                pickListener.onPickEvent(currentPath);
            } else {
                //file
                File selectFile = folderAdapter.getItem(folderAdapter.getSelectedIndex());
                pickListener.onPickEvent(selectFile == null ? null : selectFile.getAbsolutePath());
            }
            dismiss();
        }
    }

    private void setCurrentPath(String path) {
        this.currentPath = path;
        titleView.setText(path);
    }

    private void loadFiles() {
        final List<File> result = new ArrayList<File>();

        File[] files = new File(currentPath).listFiles();
        // listFiles returns null for unreadable folders, which are listed as empty, so below the
        // root the parent row still leads back.
        if (files == null) {
            files = new File[0];
        }

        for (File file : files) {
            // Directories are always kept so file mode can still navigate; in folder mode suffixes
            // is null, so every plain file is dropped.
            if (file.isDirectory()) {
                result.add(file);
            } else if (null != suffixes && suffixes.length > 0) {
                // "*" works as a wildcard only in the first slot; in a later slot it matches only
                // paths that end with "*".
                if ("*".equals(suffixes[0])) {
                    result.add(file);
                    continue;
                }
                for (int i = 0; i < suffixes.length; i++) {
                    if (file.getAbsolutePath().endsWith(suffixes[i])) {
                        result.add(file);
                        break;
                    }
                }
            }
        }

        // Folders come before files, then names are compared case-insensitively in ascending
        // order, e.g. "a" before "b".
        Collections.sort(result, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                if (f1.isDirectory() && f2.isFile())
                    return -1;
                else if (f1.isFile() && f2.isDirectory())
                    return 1;
                else
                    return -f2.getName().toLowerCase().compareTo(f1.getName().toLowerCase());
            }
        });

        // The parent is inserted after sorting so it stays first; e.g. inside root/Download the
        // list starts with the root folder.
        if (!isRootPath(currentPath)) {
            result.add(0, new File(currentPath).getParentFile());
        }
        folderAdapter.setData(result);
        // Resetting the index keeps a choice made in the previous folder from pointing at a
        // different file here.
        folderAdapter.setSelectedIndex(-1);
    }

    private boolean isRootPath(String path) {
        return rootPath.equals(path);
    }

    class FolderAdapter extends SimpleListAdapter<File> {

        private int selectedIndex = -1;

        public FolderAdapter(Context context, int resId) {
            super(context, resId);
        }

        @Override
        protected void bindView(ListViewHolder holder, File data) {
            ImageView icon = (ImageView) (holder.getView(com.bun.miitmdid.R.id.icon));
            TextView text = (TextView) (holder.getView(com.bun.miitmdid.R.id.text));
            icon.setBackgroundResource(data.isFile() ? R.drawable.ic_file : R.drawable.folder);
            // Below the root, row 0 is the parent entry and is labelled "上级/"; at the root every
            // row shows its own name.
            text.setText(isRootPath(currentPath) ? data.getName() : (holder.getPosition() == 0 ? "上级/" : data.getName()));
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }
    }

}
