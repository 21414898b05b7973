// Stand-in for XUI's RecyclerView view holder (not served by any registry): cached view lookup, text setter, click listener type.
package com.xuexiang.xui.adapter.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class b_2 extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public b_2(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T e(int id) {
        View v = views.get(id);
        if (v == null) {
            v = itemView.findViewById(id);
            views.put(id, v);
        }
        return (T) v;
    }

    public ImageView c(int id) {
        return e(id);
    }

    public TextView d(int id) {
        return e(id);
    }

    public b_2 a(int id, CharSequence text) {
        d(id).setText(text);
        return this;
    }

    /** Item-click listener. */
    public interface a_2<T> {
        void a(View view, T item, int position);
    }
}
