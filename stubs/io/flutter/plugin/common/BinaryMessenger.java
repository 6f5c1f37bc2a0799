// Stand-in for the Flutter engine's BinaryMessenger (the host program, served by no registry here).
// No codec and no engine: calls pass as MethodCall objects between the host and the channels.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

/** Routes each call to the handler set for its channel. */
public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    /** Sets the channel's handler; null removes it. */
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** Sends a call on the channel; a channel without a handler answers not implemented. */
    public void send(String channel, MethodCall call, MethodChannel.Result reply) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(call, reply);
        }
    }
}
