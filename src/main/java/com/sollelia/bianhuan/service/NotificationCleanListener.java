/*
 * Receives each notification that the system posts to this listener service. Stores its package
 * name, title, text and post time through a NotificationDao for the notification cleaner.
 */
package com.sollelia.bianhuan.service;

import android.app.Notification;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.sollelia.bianhuan.model.NotificationUIModel;

import app.cleaner.core.db.NotificationDao;

/** Keeps each posted notification (package, title, text, time) for the notification cleaner. */
public class NotificationCleanListener extends NotificationListenerService {
    public NotificationDao dao;

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        CharSequence title = sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT);
        // The DAO is built lazily on the first posted notification, from this service's own
        // context, and is reused afterwards.
        if (dao == null) {
            dao = new NotificationDao(this);
        }
        // A missing title or text is stored as an empty string, never as null.
        dao.insert(new NotificationUIModel(sbn.getPackageName(),
                title == null ? "" : title.toString(), text == null ? "" : text.toString(), sbn.getPostTime()));
    }
}
