/*
 * Holds one scanned file of a rubbish category: its name, path, size, icon and a check flag. The
 * flag starts true, so every new file counts as selected until setStatus(false) is called.
 */
package com.sollelia.bianhuan.model;

import android.graphics.drawable.Drawable;

/** One file inside a rubbish category; checked by default. */
public class RubbishFileModel {
    public String name;
    public String path;
    public long size;
    public Drawable icon;
    public boolean status = true;

    public RubbishFileModel(String name, String path, long size, Drawable icon) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.icon = icon;
    }

    public String getName() { return name; }
    public String getPath() { return path; }
    public long getSize() { return size; }
    public Drawable getIcon() { return icon; }
    public boolean isStatus() { return status; }
    public void setStatus(boolean status) { this.status = status; }
}
