package com.sollelia.bianhuan.model;

import java.util.ArrayList;

/** One rubbish category: its title, size in bytes, expanded flag, check state and files. */
public class RubbishUiModel {
    public String text;
    public long mb;
    public boolean status;
    // 1 all checked, 2 partly, 3 none
    public int type;
    public ArrayList<RubbishFileModel> list;

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public long getMb() { return mb; }
    public void setMb(long mb) { this.mb = mb; }
    public boolean isStatus() { return status; }
    public void setStatus(boolean status) { this.status = status; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public ArrayList<RubbishFileModel> getList() { return list; }
    public void setList(ArrayList<RubbishFileModel> list) { this.list = list; }
}
