/*
 * Combines the renderer contracts of GLTextureView and GLSurfaceView with frame-available
 * callbacks, so that one renderer can drive either view type. It also accepts a scale type, a
 * video rectangle, and completion and first-frame notices.
 */
package app.gl;

import app.render.ScaleType;

import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import com.example.alpha_player_plugin.alpha_player.widget.GLTextureView;

import androidx.annotation.NonNull;

public interface GlVideoRenderer extends GLTextureView.Renderer
        , GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {

    void setScaleType(@NonNull ScaleType scaleType);

    void setVideoRect(float left, float top, float right, float bottom);

    void setSurfaceListener(@NonNull SurfaceListener listener);

    void onCompletion();

    void onFirstFrame();

    /**
     * Told when the renderer's output Surface is created and when it is destroyed.
     */
    interface SurfaceListener {
        void onSurfaceCreated(@NonNull Surface surface);

        void onSurfaceDestroyed();
    }
}
