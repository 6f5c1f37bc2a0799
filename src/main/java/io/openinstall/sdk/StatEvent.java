/*
 * Serializable event value. Its factories fix the type code, name and ttl, and stamp the creation
 * time in epoch milliseconds. Only the enabled flag changes after construction, and it starts
 * false. Params hold the map reference that was passed in, not a copy.
 */
package io.openinstall.sdk;

import java.io.Serializable;
import java.util.Map;

public class StatEvent implements Serializable{

    private final int type;
    private final String name;
    private final Long time;
    private final Long ttl;
    private final Map<String, String> params;
    private boolean enabled = false;


    private StatEvent(int type, String name, Long time, Long ttl) {
        this(type, name, time, ttl, null);
    }

    private StatEvent(int type, String name, Long time, Long ttl, Map<String, String> params) {
        this.type = type;
        this.name = name;
        this.time = time;
        this.ttl = ttl;
        this.params = params;
    }

    /**
     * A register event has type 0, the name "$register", a ttl of 1 and null params.
     */
    public static StatEvent forRegister() {
        return new StatEvent(0, "$register", System.currentTimeMillis(), 1L);
    }

    /**
     * A ping event has type 1, a null name and null params, while custom events use type 2.
     */
    public static StatEvent forPing(long ttl) {
        return new StatEvent(1, null, System.currentTimeMillis(), ttl);
    }

    /**
     * 自定义事件的工厂方法
     */
    public static StatEvent createEvent(String name, long ttl, Map<String, String> params) {
        return new StatEvent(2, name, System.currentTimeMillis(), ttl, params);
    }


    public Long getTtl() {
        return ttl;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public Long getTime() {
        return time;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
