/*
 * Caches a row's child views by id so findViewById is not repeated on every bind, and records
 * which list position the row currently shows.
 */
package com.obdara.app.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * Holds one ListView row and the views found in it.
 */
public class ListViewHolder {
    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * SimpleListAdapter.getView sets this on every bind.
     */
    int position;

    public ListViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public int getPosition() {
        return position;
    }
}
