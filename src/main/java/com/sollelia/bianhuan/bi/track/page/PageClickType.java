/*
 * Enumerates tracked page click kinds, each carrying the event name string used for tracking.
 */
package com.sollelia.bianhuan.bi.track.page;

/** Kinds of tracked page clicks. */
public enum PageClickType {
    APP_CLICK("app_click");

    private final String eventName;

    PageClickType(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
