/*
 * Holds one group of the tool chest: a title, an int type and the list of tools shown under that
 * title.
 */
package com.sollelia.bianhuan.model;

import java.util.List;

/** A group of the tool chest: title, type (1001, 1002, 1004) and its tools. */
public class ToolChestUIModel {
    public String title;
    public int type;
    public List<ToolUIModel> tools;

    public ToolChestUIModel(String title, int type, List<ToolUIModel> tools) {
        this.title = title;
        this.type = type;
        this.tools = tools;
    }

    /**
     * Leaves tools null, so callers reading getTools() on a group built this way must handle null.
     */
    public ToolChestUIModel(String title, int type) {
        this(title, type, null);
    }

    public String getTitle() { return title; }
    public int getType() { return type; }
    public List<ToolUIModel> getTools() { return tools; }
}
