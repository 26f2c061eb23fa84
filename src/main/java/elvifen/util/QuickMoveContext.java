package elvifen.util;

/**
 * Marks, per thread, that a menu's quick move (shift-click) is running. Calls nest: each push is
 * matched by a pop, and the depth never drops below 0.
 */
public final class QuickMoveContext {

    /**
     * A one-element array lets the count change in place without setting the thread-local again.
     */
    private static final ThreadLocal<int[]> DEPTH = ThreadLocal.withInitial(() -> new int[1]);

    private QuickMoveContext() {}

    public static void push() {
        DEPTH.get()[0]++;
    }

    public static void pop() {
        int[] depth = DEPTH.get();
        // An extra pop stops at 0 instead of going negative, so it cannot cancel a later push.
        depth[0] = Math.max(0, depth[0] - 1);
    }

    public static boolean isActive() {
        return DEPTH.get()[0] > 0;
    }
}
