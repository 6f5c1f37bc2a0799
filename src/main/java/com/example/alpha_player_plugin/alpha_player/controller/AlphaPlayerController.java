/*
 * Declares what a video player controller offers to callers. Callers set a wrapper, a container,
 * an info listener, a video source and a render listener. They drive playback with reset, resume,
 * pause, stop and release, and can read back a view and a string tag and set visibility.
 */
package com.example.alpha_player_plugin.alpha_player.controller;

import app.callback.OnInfoListener;
import app.callback.RenderListener;

import render.VideoSource;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * 视频控制类
 */
public interface AlphaPlayerController {

    /**
     * Takes a view group as the wrapper, set separately from the container passed to setContainer.
     */
    void setWrapper(@NonNull ViewGroup wrapper);

    /**
     * 回调监听
     */
    void setPlayerListener(@NonNull OnInfoListener playerListener);

    /**
     * 设置容器
     */
    void setContainer(@NonNull ViewGroup container);

    /**
     * 设置视频参数
     */
    void setSource(@NonNull VideoSource source);

    /**
     * 设置视频数据
     */
    void setConfig(@NonNull RenderListener config);

    /**
     * 视频视图
     *
     * @return View
     */
    @NonNull
    View getView();

    /**
     * 开始复位
     */
    void reset();

    /**
     * 开始播放
     */
    void resume();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 停止播放
     */
    void stop();

    /**
     * 播放器的释放
     */
    void release();


    /**
     * 播放器的标签
     */
    @NonNull
    String getTag();

    /**
     * Takes an int visibility value for the player; how it is applied is left to implementations.
     */
    void setVisibility(int visibility);
}
