package app.cleaner.core.util.event;

import androidx.core.util.Pair;

/** An event posted on the EventBus: its type and a pair of values. */
public class EventMessage<F, S> {
    public final int type;
    public final Pair<F, S> data;

    public EventMessage(int type, Pair<F, S> data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Pair<F, S> getData() {
        return data;
    }
}
