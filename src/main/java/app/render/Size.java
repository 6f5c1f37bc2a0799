/*
 * Immutable integer width and height, stored exactly as given with no range check.
 */
package app.render;

public final class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The height
     */
    public final int getHeight() {
        return height;
    }

    /**
     * The width
     */
    public final int getWidth() {
        return width;
    }
}
