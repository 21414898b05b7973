/*
 * Fills a floating menu with icon-and-label entries and forwards a tap on an icon to the hosting
 * context. Each FloatMenuItem names its icon, and ResourceUtils resolves that name to a drawable
 * id at bind time, so menu data can refer to images by name.
 */
package com.obdara.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdara.app.modes.FloatMenuItem;
import com.obdara.app.utils.ResourceUtils;
import com.obdara.app.views.MenuItemListener;
import com.knlnsu.kwdueey.R;

import java.util.List;

public class FloatMenuAdapter extends RecyclerView.Adapter<FloatMenuAdapter.FloatMenuViewHolder> {

    private Context context;
    private List<FloatMenuItem> items;
    private MenuItemListener listener;

    public FloatMenuAdapter(Context context, List<FloatMenuItem> items) {
        this.context = context;
        this.items = items;
        // The context passed in must implement MenuItemListener, or this cast throws
        // ClassCastException when the adapter is built.
        this.listener = (MenuItemListener) context;
    }
    @Override
    public FloatMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.float_menu_item, parent, false);
        return new FloatMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FloatMenuViewHolder holder, final int position) {

        int resourceId = ResourceUtils.getResourceId(context,items.get(position).getBtnImage());
        // A result of -1 is treated as "no resource", and the icon then keeps whatever image it
        // already had.
        if(resourceId != -1){
            holder.icon.setImageResource(resourceId);
        }

        // Only the icon responds to taps, not the label; the item handed over is the one at the
        // bound position.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener !=null){
                    listener.menuItemClick(items.get(position));
                }
            }
        });
        // The label is set only when the item has text.
        if(!TextUtils.isEmpty(items.get(position).getBtnText())){
            holder.label.setText(items.get(position).getBtnText());
        }
    }

    @Override
    public int getItemCount() {
        // A null item list counts as empty, so the menu then shows no entries.
        return items == null ? 0 :items.size();
    }
    static class FloatMenuViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView label;

        public FloatMenuViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.imageView);
            label = (TextView) itemView.findViewById(R.id.textView);
        }
    }
}
