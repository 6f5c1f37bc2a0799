package com.example.common_lib_plugin.util;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/** The app's own log file: one line per entry, appended to <namePrefix>.log. */
public final class XlogHelper {

    /** The open log file, or null when none is open. */
    private static Writer writer;

    /**
     * Holds static helpers only and cannot be instantiated.
     */
    private XlogHelper() {}

    /**
     * Opens namePrefix.log in logPath for appending, making the folder when missing. A file left
     * open by an earlier init is closed first; on failure no file is open.
     */
    public static void init(Context context, String logPath, String namePrefix) {
        close();
        try {
            File dir = new File(logPath);
            dir.mkdirs();
            writer = new BufferedWriter(new FileWriter(new File(dir, namePrefix + ".log"), true));
        } catch (Exception ignored) {
        }
    }

    /**
     * Appends one line with the time, the level (v, d, i, w, e) and data's "tag" and "msg". Does
     * nothing when no file is open.
     */
    public static void log(String level, Map<String, Object> data) {
        if (writer == null) {
            return;
        }
        Object tag = data == null ? null : data.get("tag");
        Object msg = data == null ? null : data.get("msg");
        try {
            writer.write(String.format(Locale.US, "%tF %<tT.%<tL %s/%s: %s%n", new Date(), level, tag, msg));
        } catch (Exception ignored) {
        }
    }

    /** Writes buffered lines to the file; a synchronous and an asynchronous flush do the same. */
    public static void flush(Boolean isSync) {
        if (writer == null) {
            return;
        }
        try {
            writer.flush();
        } catch (Exception ignored) {
        }
    }

    /** Flushes and closes the file; later lines are dropped until the next init. */
    public static void close() {
        if (writer == null) {
            return;
        }
        try {
            writer.close();
        } catch (Exception ignored) {
        }
        writer = null;
    }
}
