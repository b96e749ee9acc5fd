package support.appcompat.app;

/** Switches the crop library's debug mode (extra logging) on or off for the whole process. */
public final class LibraryConfig {
    private static volatile boolean debug;

    private LibraryConfig() {
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }
}
