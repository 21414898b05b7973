/*
 * Base for ListView adapters that keep their own list of rows. getView inflates the layout only
 * when the ListView offers no view to recycle, tags it with a ListViewHolder, and hands that
 * holder and the row's item to the subclass's bindView.
 */
package com.obdara.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter that inflates one layout per row and leaves the binding to bindView.
 */
public abstract class SimpleListAdapter<T> extends BaseAdapter {
    private final Context context;
    private final int layoutId;
    /**
     * setData copies the caller's elements into this list, so later changes to the caller's list
     * don't reach the adapter.
     */
    private final List<T> data = new ArrayList<>();

    public SimpleListAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    protected abstract void bindView(ListViewHolder holder, T data);

    public void setData(List<T> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        // Unlike setData this does not call notifyDataSetChanged, so the ListView shows the old
        // rows until something notifies it.
        data.clear();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * Null outside the list.
     */
    @Override
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not follow an item across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            // The tag lets a recycled view reuse its holder and its cached child views.
            convertView.setTag(new ListViewHolder(convertView));
        }
        ListViewHolder holder = (ListViewHolder) convertView.getTag();
        holder.position = position;
        bindView(holder, getItem(position));
        return convertView;
    }
}
