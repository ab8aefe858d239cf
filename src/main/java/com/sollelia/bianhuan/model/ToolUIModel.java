package com.sollelia.bianhuan.model;

/** One tool of the tool chest: name, icon and what a click opens. */
public class ToolUIModel {
    public enum ClickType { PIC_CLEAN, QQ, WATER_MELON, TIKTOK, WECHAT, CLEAN, BATTERY, VOLUME, APP, VIRUS, KS, CPU_COOLING, RED_ENVELOPE }

    public String name;
    public int iconRes;
    public ClickType type;

    public ToolUIModel(String name, int iconRes, ClickType type) {
        this.name = name;
        this.iconRes = iconRes;
        this.type = type;
    }

    public String getName() { return name; }
    public int getIconRes() { return iconRes; }
    public ClickType getType() { return type; }
}
