/*
 * Keeps held notifications in a SQLite table of package, title, text and time, opened lazily
 * through SQLiteOpenHelper. Rows are written one at a time, deleted by matching all four values
 * and read back as a newest-first list.
 */
package app.cleaner.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sollelia.bianhuan.model.NotificationUIModel;

import java.util.ArrayList;
import java.util.List;

/** The held notifications, in notification.db. */
public class NotificationDao extends SQLiteOpenHelper {
    public NotificationDao(Context context) {
        // The application context is preferred so the helper does not keep the caller's context.
        // The given context is used only when there is no application context.
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                "notification.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE notification (_id INTEGER PRIMARY KEY AUTOINCREMENT, pkg TEXT, title TEXT,"
                + " text TEXT, time INTEGER)");
    }

    /**
     * The schema is at version 1 and nothing is migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(NotificationUIModel model) {
        ContentValues values = new ContentValues();
        values.put("pkg", model.getPkg());
        values.put("title", model.getTitle());
        values.put("text", model.getText());
        values.put("time", model.getTime());
        getWritableDatabase().insert("notification", null, values);
    }

    /**
     * Each model issues its own delete. Every row whose four values all match is removed, so
     * identical duplicates are deleted together.
     */
    public void delete(List<NotificationUIModel> list) {
        for (NotificationUIModel model : list) {
            getWritableDatabase().delete("notification", "pkg = ? AND title = ? AND text = ? AND time = ?",
                    new String[]{model.getPkg(), model.getTitle(), model.getText(), String.valueOf(model.getTime())});
        }
    }

    // Newest first
    public List<NotificationUIModel> query() {
        List<NotificationUIModel> list = new ArrayList<>();
        // Rows with the same time come back in reverse insertion order through the _id key.
        // Try-with-resources closes the cursor even if reading fails.
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT pkg, title, text, time FROM notification ORDER BY time DESC, _id DESC", null)) {
            while (cursor.moveToNext()) {
                list.add(new NotificationUIModel(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getLong(3)));
            }
        }
        return list;
    }
}
