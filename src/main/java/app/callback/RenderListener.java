/*
 * Receives render size changes together with the active scale type, plus render start and stop
 * notices.
 */
package app.callback;

import app.render.ScaleType;

import androidx.annotation.NonNull;

public interface RenderListener {

    void onSizeChanged(int width, int height, @NonNull ScaleType scaleType);

    void onRenderStart();

    void onRenderStop();
}
