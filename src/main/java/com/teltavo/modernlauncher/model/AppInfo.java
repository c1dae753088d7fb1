/*
 * Holds one app's data, all of it set in the constructor and never changed afterwards.
 */
package com.teltavo.modernlauncher.model;

import android.graphics.drawable.Drawable;

/**
 * One launchable app of the app list: its name, its "activity##package" key and its icon.
 */
public class AppInfo {
    private final String label;
    private final String key;
    private final Drawable icon;

    public AppInfo(String label, String activityName, String packageName, Drawable icon) {
        this.label = label;
        // For example, activity "a.Main" and package "a" give "a.Main##a". A null part becomes the
        // text "null" in the key.
        this.key = activityName + "##" + packageName;
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    /**
     * "activity##package", the form that the tiles, the hidden-app list and the dialogs use.
     */
    public String getKey() {
        return key;
    }

    public Drawable getIcon() {
        return icon;
    }
}
