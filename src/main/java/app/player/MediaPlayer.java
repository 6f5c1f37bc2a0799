/*
 * Abstracts a video player that takes a file path, draws into a Surface, and reports prepared,
 * first-frame, completion and error events through single-method listeners. Mute, looping and
 * volume are set directly, and the video's dimensions come back as a Size.
 */
package app.player;

import app.render.Size;

import android.view.Surface;

import java.io.IOException;

import androidx.annotation.NonNull;

public interface MediaPlayer {
    void setOnCompletionListener(@NonNull OnCompletionListener listener);

    @NonNull
    String getDataSource();

    void setOnPreparedListener(@NonNull OnPreparedListener listener);

    /**
     * Declared to throw Exception, so callers must handle the case where the size cannot be read.
     */
    @NonNull
    Size getVideoSize() throws Exception;

    void setSurface(@NonNull Surface surface);

    void setDataSource(@NonNull String filePath) throws IOException;

    void setOnErrorListener(@NonNull OnErrorListener listener);

    void setMuted(boolean isMuted);

    void setLooping(boolean isLooping);

    void setOnFirstFrameListener(@NonNull OnFirstFrameListener listener);

    void prepareAsync();

    /**
     * Unlike prepareAsync, which declares no checked exception, the blocking form may throw any
     * Exception.
     */
    void prepare() throws Exception;

    void reset();

    void start();

    void pause();

    void stop();

    void release();

    void setVolume(float volume);

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(int code, int extra, @NonNull String msg);
    }

    interface OnFirstFrameListener {
        void onFirstFrame();
    }

}
