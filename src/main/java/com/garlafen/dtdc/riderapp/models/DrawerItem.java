package com.garlafen.dtdc.riderapp.models;

/**
 * An entry of the navigation drawer: its id (Const.NAV_*), title, icon (0 = none) and count
 * (0 = none shown).
 */
public class DrawerItem {
    private final int id;
    private final String title;
    private final int icon;
    private final int count;

    public DrawerItem(int id, String title, int icon, int count) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.count = count;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getCount() {
        return count;
    }
}
