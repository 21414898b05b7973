// Stand-in for XUI's single-layout RecyclerView adapter (not served by any registry): inflates f(viewType), binds via a(...).
package com.xuexiang.xui.adapter.recyclerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class a_2<T> extends c_2<T, b_2> {

    /** Row layout for a view type. */
    protected abstract int f(int viewType);

    protected abstract void a(b_2 holder, int position, T item);

    /** View type of a row; 0 unless overridden. */
    public int b(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return b(position);
    }

    @Override
    public b_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return new b_2(LayoutInflater.from(parent.getContext()).inflate(f(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(b_2 holder, int position) {
        a(holder, position, items.get(position));
        bindClick(holder);
    }
}
