/*
 * Chooses between a render view built on GLTextureView and one built on GLSurfaceView.
 */
package app.render;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum RenderViewType {

    /**
     * 基于 GLTextureView 实现的渲染
     */
    GL_TEXTURE_VIEW,

    /**
     * 基于 GLSurfaceView 实现的渲染
     */
    GL_SURFACE_VIEW;

    /**
     * Created once, so getEntries returns the same EnumEntries instance on every call.
     */
    private static final EnumEntries<RenderViewType> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NonNull
    public static EnumEntries<RenderViewType> getEntries() {
        return ENTRIES;
    }
}
