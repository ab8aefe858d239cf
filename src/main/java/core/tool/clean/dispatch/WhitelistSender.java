/*
 * Lets an activity register a handler; start later reads a CleanType from that activity's intent
 * and passes it to the handler once.
 */
package core.tool.clean.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import core.tool.clean.type.CleanType;

import java.io.Serializable;
import java.util.Map;
import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Hands the clean job named in an activity's intent (extra "clean_type") to that activity's handler. */
public final class WhitelistSender {
    public static final String EXTRA_CLEAN_TYPE = "clean_type";
    /**
     * WeakHashMap keys let a finished activity be collected without an explicit unsubscribe.
     */
    public static final Map<Activity, Function1<? super CleanType, Unit>> handlers = new WeakHashMap<>();

    public static void subscribe(Activity activity, Function1<? super CleanType, Unit> handler) {
        handlers.put(activity, handler);
    }

    public static void start(Context context) {
        if (!(context instanceof Activity)) {
            // A Context that is not an activity has no intent or handler here, so nothing happens.
            return;
        }
        Function1<? super CleanType, Unit> handler = handlers.get(context);
        Intent intent = ((Activity) context).getIntent();
        Serializable type = intent == null ? null : intent.getSerializableExtra(EXTRA_CLEAN_TYPE);
        if (handler != null && type instanceof CleanType) {
            // The extra is removed before the handler runs, so a later start on the same intent
            // does not run the job again.
            intent.removeExtra(EXTRA_CLEAN_TYPE);
            handler.invoke((CleanType) type);
        }
    }
}
