/*
 * Callback that receives the floating menu item the user tapped.
 */
package com.obdara.app.views;

import com.obdara.app.modes.FloatMenuItem;

public interface MenuItemListener {
    void menuItemClick(FloatMenuItem item);
}
