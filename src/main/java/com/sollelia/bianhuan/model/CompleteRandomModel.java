package com.sollelia.bianhuan.model;

/** A suggestion on the result page: icon and string resources and the simple name of the page it opens. */
public class CompleteRandomModel {
    public int res;
    public int title;
    public int content;
    public String goPager;

    public CompleteRandomModel(int res, int title, int content, String goPager) {
        this.res = res;
        this.title = title;
        this.content = content;
        this.goPager = goPager;
    }

    public int getRes() { return res; }
    public int getTitle() { return title; }
    public int getContent() { return content; }
    public String getGoPager() { return goPager; }
}
