/*
 * Callback for a tap on one MainItem, passing the tapped item.
 */
package com.obdara.app.adapter;

import com.obdara.app.modes.MainItem;

public interface MainItemClickListener {
    void onItemClick(MainItem item);
}
