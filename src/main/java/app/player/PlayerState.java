/*
 * Names the lifecycle stages of a player, from not prepared through to released.
 */
package app.player;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum PlayerState {
    NOT_PREPARED,   // 尚未准备好
    PREPARED,       // 已准备好
    STARTED,        // 已开始播放
    PAUSED,         // 播放暂停
    STOPPED,        // 播放停止
    RELEASE;        // 播放释放

    /**
     * Built once from values(), so getEntries returns the same Kotlin EnumEntries instance on
     * every call.
     */
    private static final EnumEntries<PlayerState> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NonNull
    public static EnumEntries<PlayerState> getEntries() {
        return ENTRIES;
    }
}
