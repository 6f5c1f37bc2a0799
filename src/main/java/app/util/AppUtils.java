package app.util;

/**
 * Holds no members, and its private constructor blocks instantiation.
 */
public final class AppUtils {
    private AppUtils() {
    }
}
