package app.player;

import app.render.Size;

import android.view.Surface;

import java.io.IOException;

import annotation.NonNull2;

/**
 * Each listener setter takes one non-null listener; getVideoSize and prepare may throw any
 * exception.
 */
public interface MediaPlayer {
    void setOnCompletionListener(@NonNull2 OnCompletionListener listener);

    @NonNull2
    String getDataSource();

    void setOnPreparedListener(@NonNull2 OnPreparedListener listener);

    @NonNull2
    Size getVideoSize() throws Exception;

    void setSurface(@NonNull2 Surface surface);

    void setDataSource(@NonNull2 String filePath) throws IOException;

    void setOnErrorListener(@NonNull2 OnErrorListener listener);

    void setMuted(boolean isMuted);

    void setLooping(boolean isLooping);

    void setOnFirstFrameListener(@NonNull2 OnFirstFrameListener listener);

    void prepareAsync();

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
        /**
         * An error carries two integer codes and a message that must not be null.
         */
        void onError(int code, int extra, @NonNull2 String msg);
    }

    interface OnFirstFrameListener {
        void onFirstFrame();
    }

}
