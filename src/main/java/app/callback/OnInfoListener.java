package app.callback;

import androidx.annotation.NonNull;

public interface OnInfoListener {

    /**
     * @param isPlaying 播放与暂停的状态
     * @param event     事件类型
     * @param oldState  对应旧的播放状态
     * @param newState  对应新的播放状态
     * @param message   描述的内容
     */
    void onInfo(boolean isPlaying, @NonNull String event, int oldState, int newState, @NonNull String message);
}
