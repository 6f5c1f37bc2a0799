/*
 * Finds the current process name once and keeps it in a static field, so later calls reuse it.
 * From API 28 it asks Application; earlier versions read the first line of /proc/<pid>/cmdline. If
 * the read fails the name stays null, and the next call tries again.
 */
package com.google.android.gms.common.util;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

import androidx.annotation.Keep;

import com.google.android.gms.common.internal.Preconditions;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.annotation.Nullable;

/**
 * Utilities about the current process.
 */
@Keep
public class ProcessUtils {

  /**
   * Zero means the pid has not been fetched yet; it is filled on first use.
   */
  private static int cachedPid;

  private ProcessUtils() {}

  @Nullable private static String processName;

  /**
   * Returns the name of the current process.
   */
  @Keep
  @androidx.annotation.Nullable
  public static String getProcessName() {
    if (processName == null) {
      if (Build.VERSION.SDK_INT >= 28) {
        processName = Application.getProcessName();
      } else {
        int localCachedPid = cachedPid;
        if (localCachedPid == 0) {
          cachedPid = localCachedPid = android.os.Process.myPid();
        }

        BufferedReader reader = null;
        // Only a positive pid can form a valid /proc path.
        if (localCachedPid > 0) {
          // The process name is the first line of the process's command line file.
          try {
            String file = "/proc/" + localCachedPid + "/cmdline";
            // Disk reads are allowed only while the file is opened, and the finally block restores
            // the old policy even if opening throws.
            StrictMode.ThreadPolicy strictModePolicy = StrictMode.allowThreadDiskReads();
            try {
              reader = new BufferedReader(new FileReader(file));
            } finally {
              StrictMode.setThreadPolicy(strictModePolicy);
            }
            processName = Preconditions.checkNotNull(reader.readLine()).trim();
          } catch (IOException e) {
            // The name stays unknown.
          } finally {
            IoUtils.closeQuietly(reader);
          }
        }
      }
    }
    // This is null when the name could not be read.
    return processName;
  }
}
