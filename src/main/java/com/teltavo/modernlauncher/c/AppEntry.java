package com.teltavo.modernlauncher.c;

/**
 * One home tile as LauncherDatabase stores it: its number, the app's name and its package (a bare
 * package, or '|'-joined "activity##package" candidates).
 */
public class AppEntry {
    private int tileNo;
    private String appName;
    private String packageName;

    public void setTileNo(int tileNo) {
        this.tileNo = tileNo;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLabel() {
        return appName;
    }

    /**
     * The package candidates, from which ViewStyler.applyIcon finds the app's icon.
     */
    public String getIcon() {
        return packageName;
    }

    /**
     * The tile number, which ViewStyler.applyTileStyle keeps on the tile's view.
     */
    public int getColor() {
        return tileNo;
    }
}
