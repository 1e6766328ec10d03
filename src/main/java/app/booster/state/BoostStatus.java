package app.booster.state;

/**
 * Memory and battery figures shared between the screens for the life of the process.
 */
public class BoostStatus {
    public static int totalMemKb;
    public static long availableMemBytes;
    /**
     * These are static and nothing stores them, so a new process starts with false.
     */
    public static boolean boosted = false;
}
