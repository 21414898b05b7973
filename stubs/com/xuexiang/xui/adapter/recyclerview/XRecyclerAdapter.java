// Stand-in for XUI's RecyclerView base adapter (not served by any registry): item list, selected row, item clicks.
package com.xuexiang.xui.adapter.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class XRecyclerAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {

    protected final List<T> items = new ArrayList<>();
    protected int selected = -1;
    private RecyclerViewHolder.OnItemClickListener<T> listener;

    /** Replaces the items (null means none) and redraws. */
    public void refresh(Collection<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<T> l) {
        listener = l;
    }

    /** Selected position, -1 until a row is tapped. */
    public int getSelectPosition() {
        return selected;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * With a listener set, a tap selects the row, redraws, then reports it; the position is read at click time.
     * Without one the row is left unclickable, so touches reach the views around it.
     */
    protected void bindClick(final V holder) {
        if (listener == null) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = holder.getLayoutPosition();
                if (i < 0 || i >= items.size()) {
                    return;
                }
                selected = i;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(v, items.get(i), i);
                }
            }
        });
    }
}
