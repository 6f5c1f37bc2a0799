/*
 * Declares an encoder that reports a numeric type and a type name, and writes its encoded output
 * to a stream the caller supplies. The two encode methods differ in the form of the build id they
 * take.
 */
package app.encode;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;

import androidx.annotation.NonNull;

public interface MediaEncoder {

    int getType();

    @NonNull
    String getTypeName();

    /**
     * Takes frame width and height, bit rate, frame rate, an all-key-frames switch and a last
     * frame index. Write failures surface as IOException.
     */
    void encodeBytes(@NonNull Context context,
                     @NonNull byte[] buildId,
                     @NonNull OutputStream outputStream,
                     int width,
                     int height,
                     int bps,
                     int frameRate,
                     boolean isAllKeyFrames,
                     int endFrameIndex) throws IOException;

    /**
     * Like encodeBytes, but takes the build id as a String and adds a repeat count.
     */
    void encodeFile(@NonNull Context context,
                    @NonNull String buildId,
                    @NonNull OutputStream outputStream,
                    int width,
                    int height,
                    int bps,
                    int frameRate,
                    boolean isAllKeyFrames,
                    int repeatCount,
                    int endFrameIndex) throws IOException;
}
