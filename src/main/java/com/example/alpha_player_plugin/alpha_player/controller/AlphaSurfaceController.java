/*
 * Extends the player controller contract with one call that hands the controller an Android
 * Surface.
 */
package com.example.alpha_player_plugin.alpha_player.controller;

import android.view.Surface;

import androidx.annotation.NonNull;

/**
 * 视频控制类
 */
public interface AlphaSurfaceController extends AlphaPlayerController{

    void setSurface(@NonNull Surface preSurface);

}
