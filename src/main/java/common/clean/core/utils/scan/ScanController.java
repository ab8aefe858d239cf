package common.clean.core.utils.scan;

/** Keeps the latest rubbish scan thread so it can be stopped. */
public final class ScanController {
    public static Thread running;

    public static synchronized void start(Thread thread) {
        running = thread;
        thread.start();
    }

    // Stops the running scan; it ends without calling back
    public static synchronized void release() {
        if (running != null) {
            running.interrupt();
            running = null;
        }
    }
}
