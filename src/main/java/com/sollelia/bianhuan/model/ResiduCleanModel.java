/*
 * One row of a residue cleaning list: display title and content, an icon resource id and a mutable
 * check flag.
 */
package com.sollelia.bianhuan.model;

/** One residue row: title, content, icon and check state. */
public class ResiduCleanModel {
    public String title;
    public String content;
    public int drawableResource;
    /**
     * Set first by the constructor and changed afterwards only through setChecked or the public
     * field.
     */
    public boolean checked;

    public ResiduCleanModel(String title, String content, int drawableResource, boolean checked) {
        this.title = title;
        this.content = content;
        this.drawableResource = drawableResource;
        this.checked = checked;
    }

    public String getTitle() { return title; }
    public String getContent() { return content; }
    public int getDrawableResource() { return drawableResource; }
    public boolean getChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}
