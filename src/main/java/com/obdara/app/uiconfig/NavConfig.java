/*
 * Holds two Menu objects, each a list of LayoutItem with a selected index. The getters create and
 * store an empty menu or list on first access, so callers can iterate without null checks and
 * later calls return that same instance.
 */
package com.obdara.app.uiconfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom and left menus; neither is ever null.
 */
public class NavConfig {
    private Menu bottomMenu;
    private Menu leftMenu;

    public Menu getBottomMenu() {
        if (bottomMenu == null) {
            bottomMenu = new Menu();
        }
        return bottomMenu;
    }

    public Menu getLeftMenu() {
        if (leftMenu == null) {
            leftMenu = new Menu();
        }
        return leftMenu;
    }

    public static class Menu {
        private List<LayoutItem> items;
        /**
         * Stays 0, the first item, unless it is set.
         */
        private int selectedIndex;

        public List<LayoutItem> getItems() {
            if (items == null) {
                items = new ArrayList<>();
            }
            return items;
        }

        public void setItems(List<LayoutItem> items) {
            this.items = items;
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }
    }
}
