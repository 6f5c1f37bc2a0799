package com.example.common_lib_plugin.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.commonsdk.UMConfigure;

import io.flutter.plugin.common.MethodChannel;

/** Starts Umeng analytics and reads the OAID through it. */
public final class UmengHelper {

    /**
     * Holds static helpers only and cannot be instantiated.
     */
    private UmengHelper() {}

    /** Pre-initialises, then initialises Umeng with appKey and the channel from ChannelInfo. */
    public static void init(Context context, String appKey) {
        String channel = ChannelInfo.getChannel(context, ChannelInfo.CHANNEL_KEY);
        UMConfigure.preInit(context, appKey, channel);
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    /** Replies once on the main thread with the OAID that Umeng reports, "" when it has none. */
    public static void getOaid(Context context, MethodChannel.Result result) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        UMConfigure.getOaid(context, oaid -> mainHandler.post(() -> result.success(oaid == null ? "" : oaid)));
    }
}
