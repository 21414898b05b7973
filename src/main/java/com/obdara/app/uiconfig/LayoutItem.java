/*
 * Holds one menu entry: its url and title, whether it is selected, and tab and menu fields for
 * functions, icons and a menu title. Only url, title and selected have setters; the tab and menu
 * fields are read through getters alone.
 */
package com.obdara.app.uiconfig;

/**
 * One bottom-menu tab or left-menu entry of the bundled nav file.
 */
public class LayoutItem {
    private String url;
    private String title;
    private boolean selected;
    private String tabFunction;
    private String tabIcon;
    private String tabSelectedIcon;
    private String menuFunction;
    private String menuTitle;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTabFunction() {
        return tabFunction;
    }

    public String getTabIcon() {
        return tabIcon;
    }

    public String getTabSelectedIcon() {
        return tabSelectedIcon;
    }

    public String getMenuFunction() {
        return menuFunction;
    }

    public String getMenuTitle() {
        return menuTitle;
    }
}
