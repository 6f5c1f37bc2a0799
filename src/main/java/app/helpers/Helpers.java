/*
 * Holds no members, and its private constructor prevents instantiation.
 */
package app.helpers;

public final class Helpers {
    private Helpers() {
    }
}
