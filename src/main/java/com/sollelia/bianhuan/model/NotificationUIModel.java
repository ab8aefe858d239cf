package com.sollelia.bianhuan.model;

/** A held notification: the posting package, its title and text, and when it was posted. */
public class NotificationUIModel {
    public String pkg;
    public String title;
    public String text;
    public long time;

    public NotificationUIModel(String pkg, String title, String text, long time) {
        this.pkg = pkg;
        this.title = title;
        this.text = text;
        this.time = time;
    }

    public String getPkg() { return pkg; }
    public String getTitle() { return title; }
    public String getText() { return text; }
    public long getTime() { return time; }
}
