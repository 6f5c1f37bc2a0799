package app.encode;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;

import annotation.NonNull2;

public interface MediaEncoder {

    int getType();

    @NonNull2
    String getTypeName();

    /**
     * Same settings as encodeFile, but the build id is raw bytes and there is no repeat count.
     */
    void encodeBytes(@NonNull2 Context context,
                     @NonNull2 byte[] buildId,
                     @NonNull2 OutputStream outputStream,
                     int width,
                     int height,
                     int bps,
                     int frameRate,
                     boolean isAllKeyFrames,
                     int endFrameIndex) throws IOException;

    /**
     * Output is written to the caller's stream; bps and frameRate are plain ints.
     */
    void encodeFile(@NonNull2 Context context,
                    @NonNull2 String buildId,
                    @NonNull2 OutputStream outputStream,
                    int width,
                    int height,
                    int bps,
                    int frameRate,
                    boolean isAllKeyFrames,
                    int repeatCount,
                    int endFrameIndex) throws IOException;
}
