package com.example.common_lib_plugin.util;

import android.graphics.BitmapFactory;

/** Checks that a file holds a decodable image. */
public final class ImageValidator {

    /**
     * Holds static helpers only and cannot be instantiated.
     */
    private ImageValidator() {}

    /**
     * True when the file decodes as an image of positive width and height. Only the bounds are
     * decoded, so no pixels are loaded.
     */
    public static boolean isValidImage(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }
}
