package common.clean.core.utils.scan;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the running rubbish scan threads so they can be stopped. */
public final class ScanController {
    public static final Set<Thread> running = ConcurrentHashMap.newKeySet();

    public static void start(Thread thread) {
        running.removeIf(scan -> !scan.isAlive());
        running.add(thread);
        thread.start();
    }

    // Stops the running scans; they end without calling back
    public static void release() {
        for (Thread scan : running) {
            scan.interrupt();
        }
        running.clear();
    }
}
