/*
 * Holds one installed app's details for the unused-apps list, along with a selection flag that the
 * list toggles.
 */
package com.sollelia.bianhuan.model;

import android.graphics.drawable.Drawable;

/** An installed app: label, package, icon, install and last-use times (ms), cache and data sizes (bytes). */
public class AppFileModel {
    public String name;
    public String pkg;
    public Drawable icon;
    /**
     * Install and last-use times are epoch milliseconds; recentUse is 0 when no usage record was
     * found.
     */
    public long firstInstall;
    public long recentUse;
    public long cache;
    /**
     * As filled by More4weekFragment, data excludes the cache bytes.
     */
    public long data;
    /**
     * Not set by the constructor, so every new model starts unselected.
     */
    public boolean select;

    public AppFileModel(String name, String pkg, Drawable icon, long firstInstall, long recentUse, long cache, long data) {
        this.name = name;
        this.pkg = pkg;
        this.icon = icon;
        this.firstInstall = firstInstall;
        this.recentUse = recentUse;
        this.cache = cache;
        this.data = data;
    }

    public String getName() { return name; }
    public String getPkg() { return pkg; }
    public Drawable getIcon() { return icon; }
    public long getFirstInstall() { return firstInstall; }
    public long getRecentUse() { return recentUse; }
    public long getCache() { return cache; }
    public long getData() { return data; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
