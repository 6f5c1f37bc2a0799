/*
 * Holds no members, and its private constructor stops instances from being created.
 */
package app.constants;

public final class Constants {

    private Constants() {
    }
}
