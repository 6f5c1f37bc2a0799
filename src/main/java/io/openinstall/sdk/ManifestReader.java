/*
 * Reads settings from the application's manifest meta-data. Each public getter reads one key
 * through readMetaData and converts the value with String.valueOf. When the key is absent it falls
 * back to a default: an empty app key, true for the two PB flags, and false for ad tracking.
 */
package io.openinstall.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ManifestReader {

  /**
   * 读取配置项
   *
   * @param context  上下文
   * @param metaKey 配置文件中配置项的key
   * @return 配置项的value
   */
  private static Object readMetaData(Context context, String metaKey) {
    // Returns null when the package is not found or the app has no meta-data.
    Object value = null;
    try {
      PackageManager pm = context.getPackageManager();
      ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
          PackageManager.GET_META_DATA);
      if (appInfo.metaData != null) {
        value = appInfo.metaData.get(metaKey);
      }
    } catch (PackageManager.NameNotFoundException e) {

    }
    return value;
  }

  public static String getAppKey(Context context) {
    Object key = readMetaData(context, "com.openinstall.APP_KEY");
    if (key != null) {
      try {
        return String.valueOf(key);
      } catch (Exception e) {
        return "";
      }
    }
    return "";
  }

  public static boolean isPbEnabled(Context context) {
    Object key = readMetaData(context, "com.openinstall.PB_ENABLED");
    if (key != null) {
      try {
        // Only the text true, in any case, parses as true; a meta-data value of 1 becomes the text
        // 1 and so gives false.
        return Boolean.parseBoolean(String.valueOf(key));
      } catch (Exception e) {
        return true;
      }
    }
    return true;
  }

  public static boolean isPbSignalEnabled(Context context) {
    Object key = readMetaData(context, "com.openinstall.PB_SIGNAL");
    if (key != null) {
      try {
        return Boolean.parseBoolean(String.valueOf(key));
      } catch (Exception e) {
        return true;
      }
    }
    return true;
  }

  public static boolean isAdTrackEnabled(Context context) {
    Object key = readMetaData(context, "com.openinstall.AD_TRACK");
    if (key != null) {
      try {
        return Boolean.parseBoolean(String.valueOf(key));
      } catch (Exception e) {
        return false;
      }
    }
    return false;
  }
}
