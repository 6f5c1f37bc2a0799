package app.callback;

import app.render.ScaleType;

import annotation.NonNull2;

public interface RenderListener {

    /**
     * New width and height arrive with the non-null scale type in effect.
     */
    void onSizeChanged(int width, int height, @NonNull2 ScaleType scaleType);

    void onRenderStart();

    void onRenderStop();
}
