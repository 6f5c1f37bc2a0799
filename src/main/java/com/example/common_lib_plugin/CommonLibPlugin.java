/*
 * Bridges a Flutter method channel named "common_lib_plugin" to Android-side device queries,
 * native logging, face verification and app launching. onAttachedToEngine stores the application
 * context and registers this object as the call handler, while the activity callbacks keep the
 * activity field set only while an activity is attached. onMethodCall picks a branch by method
 * name and usually replies at once, but getOaid, getLocation, startFaceService and runNetworkProbe
 * pass the Result on to code that replies later. Memory, CPU and temperature figures are built
 * here from ActivityManager, Debug, StatFs, the battery broadcast and /proc and /sys files, mostly
 * falling back to 0, -1 or fixed defaults instead of throwing. The CPU usage figure keeps static
 * state between calls, so only the second and later samples give a number.
 */
package com.example.common_lib_plugin;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.example.common_lib_plugin.util.AppLaunchSchemes;
import com.example.common_lib_plugin.util.ChannelInfo;
import com.example.common_lib_plugin.util.DeviceEnvironment;
import com.example.common_lib_plugin.util.DeviceInfo;
import com.example.common_lib_plugin.util.ImageValidator;
import com.example.common_lib_plugin.util.LocationFetcher;
import com.example.common_lib_plugin.util.NetworkInfo;
import com.example.common_lib_plugin.util.HttpTimingProbe;
import com.example.common_lib_plugin.util.UmengHelper;
import com.example.common_lib_plugin.util.XlogHelper;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

/**
 * One instance acts as engine plugin, call handler and activity listener, so the context and
 * activity it stores are shared by every channel call.
 */
public class CommonLibPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {

    /**
     * Created in onAttachedToEngine; on engine detach only its handler is cleared.
     */
    private MethodChannel  methodChannel;
    /**
     * Application context set on engine attach, so it outlives activity recreation; most system
     * queries below read through it.
     */
    private Context appContext;
    /**
     * Null whenever no activity is attached; face verification, app launching and navigation-bar
     * visibility depend on it being set at the moment of the call.
     */
    private Activity activity;
    private static final String TAG = "CommonLibPlugin";
    /**
     * Static, so the CPU baseline is shared by all instances in the process; -1 means no sample
     * has been taken yet.
     */
    private static long lastProcessCpuTime = -1L;
    /**
     * Wall-clock partner of lastProcessCpuTime, written in the same steps so both always describe
     * the same sample.
     */
    private static long lastWallClockTime = -1L;

    private void logDebug(String message) {
        // 日志输出已关闭
    }

    private void logError(String message) {
        // 日志输出已关闭
    }

    
    /**
     * Channel calls can only arrive after this runs, so appContext is set before any handler
     * branch reads it.
     */
    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding)  {
      this.appContext = flutterPluginBinding.getApplicationContext();
      // The channel name has to match the one the Dart side opens, or calls never reach this
      // handler.
      methodChannel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "common_lib_plugin");
      methodChannel.setMethodCallHandler(this);

    }

    @Override
  public void onDetachedFromEngine(FlutterPluginBinding binding) {
    // Only the handler is detached; appContext and activity keep their last values.
    methodChannel.setMethodCallHandler(null);
  }

  @Override
   public void onAttachedToActivity(ActivityPluginBinding binding) {
      // From here until detach, calls that need an activity can use this one.
      activity = binding.getActivity();
   }

   @Override
   public void onDetachedFromActivity() {
     // After this, openWithPackageName replies false through its catch, and isNavigationBarVisible
     // replies false.
     activity = null;
   }

   @Override
   public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
      // A configuration change recreates the activity, so the new instance replaces the old one
      // here.
      activity = binding.getActivity();
   }

   @Override
   public void onDetachedFromActivityForConfigChanges(){
     // Cleared during configuration changes as well, until onReattachedToActivityForConfigChanges
     // sets the new activity.
     activity = null;
   }


    /**
     * Any exception from DeviceInfo is swallowed here, so the Dart side gets an empty string
     * instead of an error reply.
     */
    private String getGuid() {
         String guid = "";
         try {
             guid = DeviceInfo.getGuid(this.appContext);
         } catch (Exception e) {
             e.printStackTrace();
         }
         return  guid;
    }


    /**
     * Returns this process's total PSS in bytes, first from ActivityManager for its own pid, then
     * from Debug.getMemoryInfo for the current process, and 0 when both fail or report nothing.
     * For example, a total PSS of 150000 KB becomes 153,600,000 bytes.
     */
    private long getAppMemoryBytes(ActivityManager activityManager) {
        try {
            Debug.MemoryInfo[] memInfos = activityManager.getProcessMemoryInfo(new int[]{Process.myPid()});
            if (memInfos != null && memInfos.length > 0) {
                // The cast to long comes before the multiply because KB times 1024 can pass the
                // int limit; 3,000,000 KB times 1024 is about 3.07e9, above 2,147,483,647.
                long totalPssBytes = (long)memInfos[0].getTotalPss() * 1024L;
                // A zero reading counts as no reading, so control falls through to the Debug
                // fallback.
                if (totalPssBytes > 0) {
                    return totalPssBytes;
                }
            }
        } catch (Exception e) {
            logDebug("getAppMemoryBytes process error=" + e.getMessage());
        }

        try {
            Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
            Debug.getMemoryInfo(memoryInfo);
            long totalPssBytes = (long)memoryInfo.getTotalPss() * 1024L;
            if (totalPssBytes > 0) {
                return totalPssBytes;
            }
        } catch (Exception e) {
            logDebug("getAppMemoryBytes debug error=" + e.getMessage());
        }

        return 0;
    }

    /**
     * Reads resident set size from the "summary.total-rss" memory stat, which is a KB count given
     * as a string, and falls back to VmRSS from /proc/self/status when the stat is missing, empty,
     * non-numeric or zero.
     */
    private long getAppRssBytes(ActivityManager activityManager) {
        try {
            Debug.MemoryInfo[] memInfos = activityManager.getProcessMemoryInfo(new int[]{Process.myPid()});
            if (memInfos != null && memInfos.length > 0) {
                String totalRssKb = memInfos[0].getMemoryStat("summary.total-rss");
                if (totalRssKb != null && !totalRssKb.isEmpty()) {
                    // A non-numeric value throws NumberFormatException, which the catch turns into
                    // the /proc fallback.
                    long totalRssKbValue = Long.parseLong(totalRssKb);
                    if (totalRssKbValue > 0) {
                        return totalRssKbValue * 1024L;
                    }
                }
            }
        } catch (Exception e) {
            logDebug("getAppRssBytes process error=" + e.getMessage());
        }

        return getVmRssBytes();
    }

    /**
     * Converts a named KB memory stat to bytes, returning 0 for a missing, empty, non-positive or
     * unparsable value, so callers can store the result without further checks.
     */
    private long readMemoryStatBytes(Debug.MemoryInfo memoryInfo, String statName) {
        try {
            String memoryStatKb = memoryInfo.getMemoryStat(statName);
            if (memoryStatKb == null || memoryStatKb.isEmpty()) {
                return 0;
            }

            long memoryStatKbValue = Long.parseLong(memoryStatKb);
            return memoryStatKbValue > 0 ? memoryStatKbValue * 1024L : 0;
        } catch (Exception e) {
            logDebug("readMemoryStatBytes error stat=" + statName + " msg=" + e.getMessage());
            return 0;
        }
    }

    /**
     * Scans /proc/self/status for the VmRSS line, e.g. "VmRSS:   123456 kB"; splitting on
     * whitespace gives ["VmRSS:", "123456", "kB"], and 123456 KB becomes 126,418,944 bytes.
     * Returns 0 when the line is missing or unreadable.
     */
    private long getVmRssBytes() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/self/status"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("VmRSS:")) {
                    String[] parts = line.split("\\s+");
                    if (parts.length >= 2) {
                        long vmRssKb = Long.parseLong(parts[1]);
                        return vmRssKb > 0 ? vmRssKb * 1024L : 0;
                    }
                    // The VmRSS line was found but has no number, so the scan ends with 0 instead
                    // of looking further.
                    return 0;
                }
            }
        } catch (Exception e) {
            logDebug("readVmRssBytesFromProc error=" + e.getMessage());
        } finally {
            // Closing in finally covers both the early returns and the exception path.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {}
            }
        }

        return 0;
    }

    /**
     * Size of the data partition in bytes, or 0 if StatFs fails.
     */
    private long getTotalRomBytes() {
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            return statFs.getTotalBytes();
        } catch (Exception e) {
            logDebug("getTotalRomBytes error=" + e.getMessage());
            return 0;
        }
    }

    /**
     * Bytes on the data partition that the app can still use, or 0 if StatFs fails.
     */
    private long getAvailRomBytes() {
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            return statFs.getAvailableBytes();
        } catch (Exception e) {
            logDebug("getAvailRomBytes error=" + e.getMessage());
            return 0;
        }
    }

    /**
     * Picks a temperature in this order: battery if within 15 to 55 °C, else the hottest plausible
     * user-facing thermal zone, else battery if it is above 0 and below 70, else -1. For example,
     * battery 58.0 with no usable zone returns 58.0; battery -1 with no zone returns -1.
     */
    private double getDeviceTemperatureCelsius() {
        double batteryTemperature = getBatteryTemperatureCelsius();
        if (isPlausibleCelsius(batteryTemperature)) {
            return batteryTemperature;
        }

        double deviceFacingThermal = getUserFacingThermalTemperatureCelsius();
        if (isPlausibleCelsius(deviceFacingThermal)) {
            return deviceFacingThermal;
        }

        // Only reached when neither source fell in the plausible band, so a warm but believable
        // battery reading is still preferred to -1.
        if (batteryTemperature > 0 && batteryTemperature < 70) {
            return batteryTemperature;
        }

        return -1;
    }

    private double getBatteryTemperatureCelsius() {
        try {
            // Registering a null receiver for the sticky battery broadcast returns its last intent
            // without keeping a registration.
            Intent batteryIntent = appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (batteryIntent == null) {
                return -1;
            }

            int rawTemp = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
            if (rawTemp <= 0) {
                return -1;
            }

            // The extra is in tenths of a degree, so 312 becomes 31.2 °C.
            return rawTemp / 10.0;
        } catch (Exception e) {
            logDebug("getBatteryTemperatureCelsius error=" + e.getMessage());
            return -1;
        }
    }

    /**
     * Walks the thermal_zone* entries, keeps only user-facing zone types and returns the highest
     * plausible reading, or -1 when none qualify. An exception partway through keeps the highest
     * value found so far.
     */
    private double getUserFacingThermalTemperatureCelsius() {
        double maxTemperature = -1;
        try {
            File thermalDir = new File("/sys/class/thermal");
            File[] zones = thermalDir.listFiles();
            if (zones == null) {
                return -1;
            }

            for (File zone : zones) {
                if (!zone.getName().startsWith("thermal_zone")) {
                    continue;
                }

                String zoneType = readThermalType(zone);
                if (!isUserFacingZoneType(zoneType)) {
                    continue;
                }

                double zoneTemperature = readThermalTempCelsius(zone);
                // Each reading is checked against the 15 to 55 band, so a zone showing 0 or 90
                // cannot become the maximum.
                if (isPlausibleCelsius(zoneTemperature) && zoneTemperature > maxTemperature) {
                    maxTemperature = zoneTemperature;
                }
            }
        } catch (Exception e) {
            logDebug("getUserFacingThermalZoneTemperatureCelsius error=" + e.getMessage());
        }

        return maxTemperature;
    }

    /**
     * Decides by lowercase substring, and the exclusion list is checked first, so "battery_soc" is
     * rejected because it contains "soc", while "Skin-Therm" is accepted as "skin-therm".
     */
    private boolean isUserFacingZoneType(String zoneType) {
        if (zoneType == null || zoneType.isEmpty()) {
            return false;
        }

        String normalized = zoneType.toLowerCase();
        if (normalized.contains("cpu")
            || normalized.contains("gpu")
            || normalized.contains("cluster")
            || normalized.contains("npu")
            || normalized.contains("ddr")
            || normalized.contains("soc")
            || normalized.contains("tsens")) {
            return false;
        }

        return normalized.contains("battery")
            || normalized.contains("skin")
            || normalized.contains("shell")
            || normalized.contains("quiet")
            || normalized.contains("pmic")
            || normalized.contains("charger")
            || normalized.contains("usb")
            || normalized.contains("pa_therm")
            || normalized.contains("board")
            || normalized.contains("ambient");
    }

    /**
     * Returns the zone's trimmed type name, or an empty string when the type file is unreadable or
     * empty, which isUserFacingZoneType treats as not user-facing.
     */
    private String readThermalType(File zone) {
        File typeFile = new File(zone, "type");
        if (!typeFile.canRead()) {
            return "";
        }

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(typeFile));
            String value = reader.readLine();
            return value == null ? "" : value.trim();
        } catch (Exception e) {
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {}
            }
        }
    }

    /**
     * Reads one zone's temp file and returns Celsius, or -1 when the file is unreadable, empty or
     * not a whole number.
     */
    private double readThermalTempCelsius(File zone) {
        File tempFile = new File(zone, "temp");
        if (!tempFile.canRead()) {
            return -1;
        }

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(tempFile));
            String line = reader.readLine();
            if (line == null || line.isEmpty()) {
                return -1;
            }

            long raw = Long.parseLong(line.trim());
            return millisToCelsius(raw);
        } catch (Exception e) {
            return -1;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {}
            }
        }
    }

    /**
     * Handles zones that report millidegrees or whole degrees: 42000 gives 42.0; 42 gives 0.042,
     * which fails the band, so 42 is kept as-is; 90000 fits neither, so -1.
     */
    private double millisToCelsius(long value) {
        if (value <= 0) {
            return -1;
        }

        double celsius = value / 1000.0;
        if (isPlausibleCelsius(celsius)) {
            return celsius;
        }

        if (isPlausibleCelsius(value)) {
            return value;
        }

        return -1;
    }

    /**
     * The inclusive 15 to 55 band both filters readings and decides whether the battery value is
     * used first.
     */
    private boolean isPlausibleCelsius(double value) {
        return value >= 15 && value <= 55;
    }

    /**
     * Java heap in use by this VM, computed as allocated heap minus the free part of it.
     */
    private long getJavaHeapBytes() {
        try {
            Runtime runtime = Runtime.getRuntime();
            return runtime.totalMemory() - runtime.freeMemory();
        } catch (Exception e) {
            logDebug("getJavaHeapBytes error=" + e.getMessage());
            return 0;
        }
    }


    /**
     * 返回进程 CPU 占用百分比（0-100，多核平均）。
     * 第一次调用返回 -1（需累积两次差值）；
     * 使用 Process.getElapsedCpuTime() 读取本进程全部线程 CPU 时间。
     */
    private int getProcessCpuUsage() {
        // The delta spans the time between two calls of this method; here that is two
        // getMemoryInfo calls, since that is its only caller.
        try {
            long curCpuTime = Process.getElapsedCpuTime();    // ms（本进程 CPU）
            long curWallTime = SystemClock.elapsedRealtime(); // ms（墙钟）

            // The first sample only stores the baseline, so the first getMemoryInfo reply in the
            // process carries cpuUsage -1.
            if (lastProcessCpuTime < 0) {
                lastProcessCpuTime = curCpuTime;
                lastWallClockTime  = curWallTime;
                return -1; // 第一次无法计算差值
            }

            long deltaCpu  = curCpuTime  - lastProcessCpuTime;
            long deltaWall = curWallTime - lastWallClockTime;

            // The baseline moves forward before the guard below, so a rejected interval still
            // resets the next delta.
            lastProcessCpuTime = curCpuTime;
            lastWallClockTime  = curWallTime;

            // Two calls within the same millisecond would divide by zero, so such an interval
            // returns -1.
            if (deltaWall <= 0) return -1;

            // deltaCpu/deltaWall = CPU 使用比例，乘 100 得百分比
            // 除以可用核数得单核均值（Android 统计是所有核累加）
            int cores = Runtime.getRuntime().availableProcessors();
            // For example, 800 ms of CPU over 1000 ms of wall time on 8 cores gives 800 × 100 /
            // 1000 / 8 = 10 percent.
            int usage = (int) Math.round(deltaCpu * 100.0 / deltaWall / cores);
            // Clamped to 0 to 100 so rounding or timer drift cannot report out-of-range values.
            return Math.min(100, Math.max(0, usage));
        } catch (Exception e) {
            logDebug("getProcessCpuUsage error=" + e.getMessage());
            return -1;
        }
    }

    /**
     * Returns this process's user plus system CPU time in milliseconds from /proc/self/stat, or -1
     * when the file is empty or any field cannot be parsed.
     */
    private long getProcessCpuTimeMillis() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/self/stat"));
            String line = reader.readLine();
            if (line == null || line.isEmpty()) {
                return -1;
            }

            // /proc/self/stat 第2个字段是命令名，可能包含空格，因此需要从最后一个右括号后开始解析。
            int lastParenIndex = line.lastIndexOf(')');
            // The text after ") " must be non-empty, otherwise the substring below would have no
            // fields.
            if (lastParenIndex < 0 || lastParenIndex + 2 >= line.length()) {
                return -1;
            }

            // After the closing parenthesis the first field is the process state, so index 11 and
            // 12 here are the utime and stime fields of the full stat line.
            String[] fields = line.substring(lastParenIndex + 2).split("\\s+");
            if (fields.length < 13) {
                return -1;
            }

            // fields[11]=utime, fields[12]=stime, 单位为 jiffies（常见 100Hz，即10ms）。
            long utime = Long.parseLong(fields[11]);
            long stime = Long.parseLong(fields[12]);
            // With the 10 ms tick the code assumes, utime 250 plus stime 50 gives 3000 ms.
            return (utime + stime) * 10;
        } catch (Exception e) {
            return -1;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {}
            }
        }
    }
    
    // 获取内存信息
    private Map<String, Object> getMemoryInfo() {
        // This call is not guarded, so a failure here propagates to onMethodCall and becomes an
        // error reply. Byte values in the map are longs; cpuUsage is an int percent or -1 and
        // deviceTemp is a double in °C or -1.
        ActivityManager activityManager = (ActivityManager)this.appContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        
        long systemAvailMem = memoryInfo.availMem;
        long systemTotalMem = memoryInfo.totalMem;
        long appPssBytes = getAppMemoryBytes(activityManager);
        long appRssBytes = getAppRssBytes(activityManager);

        long nativeHeapBytes = 0;
        long dalvikHeapBytes = 0;
        long graphicsBytes = 0;

        
        // nativePss and dalvikPss are KB fields, converted to bytes as longs; any failure leaves
        // these three values at 0.
        try {
            Debug.MemoryInfo[] memInfos = activityManager.getProcessMemoryInfo(new int[]{Process.myPid()});
            if (memInfos != null && memInfos.length > 0) {
                Debug.MemoryInfo memoryInfoItem = memInfos[0];
                nativeHeapBytes    = (long) memoryInfoItem.nativePss * 1024;
                dalvikHeapBytes    = (long) memoryInfoItem.dalvikPss * 1024;
                graphicsBytes      = readMemoryStatBytes(memoryInfoItem, "summary.graphics");
            }
        } catch (Exception ignored) {}

        Map<String, Object> memMap = new HashMap<>();
        memMap.put("availMem", systemAvailMem);
        memMap.put("totalMem", systemTotalMem);
        memMap.put("appMem",   appPssBytes);
        memMap.put("appRss",   appRssBytes);
        memMap.put("appNativeMem",  nativeHeapBytes);
        memMap.put("appDalvikMem",  dalvikHeapBytes);
        memMap.put("appGraphicsMem", graphicsBytes);
        memMap.put("appJavaHeap",    getJavaHeapBytes());
        // Each getMemoryInfo call moves the shared CPU baseline, so the percentage covers the time
        // since the previous getMemoryInfo call.
        memMap.put("cpuUsage",       getProcessCpuUsage());
        memMap.put("deviceTemp",     getDeviceTemperatureCelsius());

        memMap.put("totalRom", getTotalRomBytes());
        memMap.put("availRom", getAvailRomBytes());

        return memMap;
    }

    // 获取CPU信息
    private Map<String, Object> getCpuInfo() {
        // Cores go in first because parseCpuInfo reads them from this map when grading
        // performance.
        Map<String, Object> cpuMap = new HashMap<>();
        try {
            int cores = Runtime.getRuntime().availableProcessors();
            cpuMap.put("cores", cores);

            // 从 /proc/cpuinfo 读取并逐行解析
            String cpuInfo = readCpuInfoText();

            // A null or empty read skips parsing, so model and cpuArchitecture are then absent and
            // the defaults below supply maxFreq and performance.
            if (cpuInfo != null && !cpuInfo.isEmpty()) {
                parseCpuInfo(cpuInfo, cpuMap);
            }

            // The first supported ABI is reported; the fixed string is used only when the list is
            // empty.
            String[] abis = Build.SUPPORTED_ABIS;
            if (abis != null && abis.length > 0) {
                cpuMap.put("architecture", abis[0]);
            } else {
                cpuMap.put("architecture", "arm64-v8a");
            }

            // These fill in only what parsing did not set, e.g. when the frequency files were
            // unreadable or parsing stopped early.
            if (!cpuMap.containsKey("maxFreq")) {
                cpuMap.put("maxFreq", 2000);
            }
            if (!cpuMap.containsKey("performance")) {
                cpuMap.put("performance", "medium");
            }
        } catch (Exception e) {
            logError("Error getting CPU info e=" + e);

            // The fallback puts fixed values over whatever was stored before the exception.
            cpuMap.put("cores", 4);
            cpuMap.put("maxFreq", 2000);
            cpuMap.put("architecture", "arm64-v8a");
            cpuMap.put("performance", "medium");
        }

        logDebug("getCpuInfo map=" + cpuMap);

        return cpuMap;
    }

    /**
     * 解析 /proc/cpuinfo，提取型号、架构、最大频率并给出性能分级。
     * 核心数由 Runtime.availableProcessors() 提供。
     *
     * 性能分级参考（总核数 × 最大频率 MHz）：
     *   high   ≥ 8核 且 最大频率 ≥ 2500 MHz（旗舰）
     *   medium ≥ 6核 且 最大频率 ≥ 2000 MHz（中端）
     *   low    其余（入门）
     */
    private void parseCpuInfo(String cpuInfo, Map<String, Object> cpuMap) {
        // A matched line with no colon makes split(":")[1] throw; the outer catch then skips every
        // step below, including the frequency read and grading, and getCpuInfo supplies defaults.
        try {
            String[] lines = cpuInfo.split("\n");
            String processor = "";       // 型号（取最后一条 model name / Processor）
            String cpuArchitecture = ""; // CPU architecture 字段

            for (String line : lines) {
                if (line.startsWith("processor")) {
                    line.split(":")[1].trim();
                } else if (line.startsWith("model name") || line.startsWith("Processor")) {
                    processor = line.split(":")[1].trim(); // 每条都覆盖，最后一条是最佳型号名
                } else if (line.startsWith("CPU variant")) {
                    line.split(":")[1].trim();
                } else if (line.startsWith("CPU revision")) {
                    line.split(":")[1].trim();
                } else if (line.startsWith("CPU implementer")) {
                    line.split(":")[1].trim();
                } else if (line.startsWith("CPU architecture")) {
                    cpuArchitecture = line.split(":")[1].trim();
                } else if (line.startsWith("CPU part")) {
                    line.split(":")[1].trim();
                }
            }

            // 型号（取 cpuinfo 里的最佳来源，最后一条 model name / Processor）
            if (!processor.isEmpty()) {
                cpuMap.put("model", processor);
            }
            // CPU architecture 字段
            if (!cpuArchitecture.isEmpty()) {
                cpuMap.put("cpuArchitecture", cpuArchitecture);
            }

            // 读最大频率
            try {
                // A result of 0 means both frequency files failed, so maxFreq stays unset here.
                int maxFreqMHz = readMaxCpuFreqMhz();
                if (maxFreqMHz > 0) {
                    cpuMap.put("maxFreq", maxFreqMHz);
                }
            } catch (Exception e) {
                logError("Error getting max CPU frequency e=" + e);
            }

            // 性能分级：核数来自 Runtime；频率来自上面读到的值
            int finalCores = (int) cpuMap.getOrDefault("cores", 4);
            // The casts work because cores and maxFreq were stored as Integer; a missing maxFreq
            // grades as 2000. For example, 8 cores at 2400 MHz grade medium, not high, and 4 cores
            // at 3000 MHz grade low.
            int maxFreqMHz = (int) cpuMap.getOrDefault("maxFreq", 2000);
            String performance;
            if (finalCores >= 8 && maxFreqMHz >= 2500) {
                performance = "high";
            } else if (finalCores >= 6 && maxFreqMHz >= 2000) {
                performance = "medium";
            } else {
                performance = "low";
            }
            cpuMap.put("performance", performance);

        } catch (Exception e) {
            logError("Error parsing CPU info e=" + e);
        }
    }

    // 读 /proc/cpuinfo 全部内容，调用方自己解析
    private String readCpuInfoText() {
        // Returns the whole of /proc/cpuinfo with a newline after each line, or null on any read
        // error.
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append("\n");
            }
            reader.close();
            logDebug("readCpuInfo result=" + builder.toString());
            return builder.toString();
        } catch (Exception e) {
            logError("Error reading /proc/cpuinfo e=" + e);
            return null;
        }
    }

    // 读 CPU0 的最大工作频率（MHz）
    // 来源:
    //   - /sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq  (硬件支持的最大频率)
    //   - /sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq  (第一个读取出错时使用)
    // 读取失败时返回 0
    private int readMaxCpuFreqMhz() {
        // cpufreq files hold kHz, so 2841600 becomes 2841 MHz. The scaling_max_freq fallback runs
        // only when the first read throws; an empty first file returns 0 without trying it.
        try {
            BufferedReader reader = new BufferedReader(
                new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
            String line = reader.readLine();
            reader.close();
            if (line != null && !line.isEmpty()) {
                return Integer.parseInt(line.trim()) / 1000;
            }
        } catch (Exception e) {
            try {
                BufferedReader reader = new BufferedReader(
                    new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq"));
                String line = reader.readLine();
                reader.close();
                if (line != null && !line.isEmpty()) {
                    return Integer.parseInt(line.trim()) / 1000;
                }
            } catch (Exception e2) {
                logError("Error getting CPU frequency e=" + e);
            }
        }
        return 0;
    }

    /**
     * Only "none" maps to "none"; every other mode string, including unknown ones, maps to
     * "idCard".
     */
    private String getCompareType(String verifyMode) {
        switch (verifyMode) {
            case "none":
                return "none";
            default:
                return "idCard";
        }
    }


    /**
     * Builds the SDK input and option bundle, logs in with initSdk and, on login success, starts
     * verification; the Flutter result is answered later from the SDK callbacks, not from this
     * method. A key missing from skipConfig throws before the SDK is touched, and onMethodCall
     * turns that into an error reply.
     */
    private void startFaceVerify(String faceId, String order, String appId, String appVersion,
                                 String nonce, String userId, String sign, String verifyMode,
                                 String licence, Map<String, String> skipConfig,
                                 MethodChannel.Result flutterResult) {
        Bundle data = new Bundle();
        // An empty version string is replaced with "1.0.0" before it goes into the SDK input.
        String resolvedAppVersion = appVersion.isEmpty() ? "1.0.0" : appVersion;

        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(
            faceId,
            order,
            appId,
            resolvedAppVersion,
            nonce,
            userId,
            sign,
            FaceVerifyStatus.Mode.GRADE,
            licence
        );

        // 这两项的值未使用，但要求 config 中包含这些键
        skipConfig.get("showSuccessPage").equals("0");
        skipConfig.get("showFailurePage").equals("0");
        // "0" turns video upload off; any other value turns it on, and playVoice follows the same
        // rule.
        boolean recordVideo = !skipConfig.get("recordVideo").equals("0");
        boolean playVoice = !skipConfig.get("playVoice").equals("0");

        // Theme "0" maps to the black color mode, anything else to white.
        String nativeThemeColor = skipConfig.get("theme").equals("0") ? "black" : "white";
        String compareType = getCompareType(verifyMode);

        data.putSerializable("inputData", inputData);
        data.putString("colorMode", nativeThemeColor);
        data.putBoolean("videoUpload", recordVideo);
        data.putBoolean("playVoice", playVoice);
        data.putString("compareType", compareType);

        logDebug("data:" + data);

        // The activity field is read when this runs and again inside the login callback, so both
        // need an attached activity.
        WbCloudFaceVerifySdk.getInstance().initSdk(this.activity, data,
                new WbCloudFaceVerifyLoginListener() {
                    @Override
                    public void onLoginSuccess() {
                        logDebug("onLoginSuccess");
                        WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(
                                CommonLibPlugin.this.activity,
                                new WbCloudFaceVerifyResultListener() {
                                    @Override
                                    public void onFinish(WbFaceVerifyResult result) {
                                        try {
                                            if (result != null) {
                                                if (result.isSuccess()) {
                                                    logDebug("刷脸成功! Sign=" + result.getSign() + "; liveRate=" + result.getLiveRate() + "; similarity=" + result.getSimilarity()
                                                            + "userImageString=" + result.getUserImageString());
                                                    // Success replies map result true, code "0" and the
                                                    // SDK result's toString as msg.
                                                    Map<String, Object> map = new HashMap<>(3);
                                                    map.put("result", true);
                                                    map.put("code", "0");
                                                    map.put("msg", result.toString());
                                                    flutterResult.success(map);
                                                } else {
                                                    WbFaceError error = result.getError();
                                                    if (error != null) {
                                                        logDebug("刷脸失败！domain=" + error.getDomain() + " ;code= " + error.getCode() + " ;desc=" + error.getDesc() + ";reason=" + error.getReason());
                                                        // Compare-server failures also log liveRate and
                                                        // similarity, which the other failure domains do
                                                        // not.
                                                        if (error.getDomain().equals("WBFaceErrorDomainCompareServer")) {
                                                            logDebug("对比失败，liveRate=" + result.getLiveRate() + "; similarity=" + result.getSimilarity());
                                                        }
                                                    } else {
                                                        logError("sdk返回error为空！");
                                                    }
                                                    // Failure replies use the SDK error's code and
                                                    // reason, or "0" and an empty message when the error
                                                    // is null.
                                                    Map<String, Object> map = new HashMap<>(3);
                                                    map.put("result", false);
                                                    map.put("code", error != null ? error.getCode() : "0");
                                                    map.put("msg", error != null ? error.getReason() : "");
                                                    flutterResult.success(map);
                                                }
                                            } else {
                                                logError("sdk返回result为空！");
                                                Map<String, Object> map = new HashMap<>(3);
                                                map.put("result", false);
                                                map.put("code", "0");
                                                map.put("msg", "");
                                                flutterResult.success(map);
                                            }
                                        } catch (Exception e) {
                                        }
                                        // Runs after each finish, whether or not building the
                                        // reply threw, so the SDK is released once per
                                        // verification.
                                        WbCloudFaceVerifySdk.getInstance().release();
                                    }
                                });
                    }

                    @Override
                    public void onLoginFailed(WbFaceError error) {
                        try {
                            if (error != null) {
                                logError("登录失败！domain=" + error.getDomain() + " ;code= " + error.getCode() + " ;desc=" + error.getDesc() + ";reason=" + error.getReason());
                            } else {
                                logError("登录失败！ sdk返回error为空！");
                            }
                            Map<String, Object> map = new HashMap<>(3);
                            map.put("result", false);
                            map.put("code", error != null ? error.getCode() : "0");
                            map.put("msg", error != null ? error.getReason() : "");
                            flutterResult.success(map);
                        } catch (Exception e) {
                        }
                        // Login failure releases the SDK too, since verification never starts on
                        // this path.
                        WbCloudFaceVerifySdk.getInstance().release();
                    }

                });
    }

    /**
     * Tries each scheme prefix from AppLaunchSchemes in order, joined with the package name, and
     * starts the first intent that resolves. Replies true on launch; replies false when nothing
     * resolves or when anything throws, such as missing arguments or no attached activity.
     */
    private void openWithPackageName(@NonNull MethodCall call, @NonNull MethodChannel.Result result){
        try{
            Map<String, Object> dataMap = (Map<String, Object>) call.arguments;
            String packageName = (String) dataMap.get("packageName");
            PackageManager packageManager = this.activity.getApplication().getPackageManager();
            boolean ret = false;
            for (String oneScheme: AppLaunchSchemes.getInstance().getSchemes()) {
                // 意图启动 apk
                Uri uri = Uri.parse(oneScheme + packageName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK, RESET_TASK_IF_NEEDED and CLEAR_TOP make the target open in its own
                // task and bring an existing task to front.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Checking resolveActivity first keeps startActivity from being called with an
                // intent no app can handle.
                if (intent.resolveActivity(packageManager)!=null) {
                    this.activity.startActivity(intent);
                    ret = true;
                    break;
                }
            }
            result.success(ret);
        }catch (Exception e)
        {
            result.success(false);
        }
    }

    /**
     * Any exception in a branch reaches the catch at the end and is replied as an error whose code
     * is the method name.
     */
    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        try {
            if (call.method.equals("initNativeUmeng")) {
                Map<String, Object> dataMap = (Map<String, Object>) call.arguments;
                // A missing appKey throws here. The outer catch then replies with an error.
                String appKey = dataMap.get("appKey").toString();
                // The key is read with toString, so a non-string value is converted rather than
                // rejected.
                UmengHelper.init(this.appContext , appKey);
                result.success(true);
            } else if(call.method.equals("getMac")){
                result.success(DeviceInfo.getMac());
            } else if(call.method.equals("isVirtualApp")){
                result.success(DeviceEnvironment.isVirtualApp());
            } else if(call.method.equals("getOaid")){
                // UmengHelper is given the Result and answers it itself, so this branch does not
                // reply here.
                UmengHelper.getOaid(this.appContext, result);
            } else if(call.method.equals("getIdfa")){
                result.success(DeviceInfo.getIdfa());
            } else if(call.method.equals("getIdfv")){
                // Android has no IDFV, so this replies with an empty string on every call.
                result.success("");
            } else if(call.method.equals("getPhoneBrand")){
                result.success(DeviceInfo.getPhoneBrand());
            } else if (call.method.equals("getAndroidId")) {
                result.success(DeviceInfo.getAndroidId(this.appContext));
            } else if (call.method.equals("getPackageInfo")) {
                result.success(DeviceEnvironment.getPackageInfo(this.appContext));
            } else if (call.method.equals("getGuid")) {
                 result.success(getGuid());
             } else if (call.method.equals("getChannel")) {
                 result.success(ChannelInfo.getChannel(this.appContext, ChannelInfo.CHANNEL_KEY));
             } else if (call.method.equals("isVpn")) {
                 result.success(NetworkInfo.isVpn(this.appContext));
             } else if (call.method.equals("getNetworkType")) {
                 result.success(NetworkInfo.getNetworkType(this.appContext));
             } else if (call.method.equals("getCarrier")) {
                 result.success(NetworkInfo.getCarrier(this.appContext));
             }
             else if (call.method.equals("initXlog")) {
                  // Both arguments may be null when the Dart side omits them; they are passed to
                  // XlogHelper unchanged.
                  String keepDir = call.argument("logPath");
                  String logPrefix = call.argument("namePrefix");
                  XlogHelper.init(this.appContext, keepDir, logPrefix);
                  result.success(null);
              }
               else if (call.method.equals("flushXlog")) {
                  // A missing isSync arrives as a null Boolean and is passed on as-is.
                  Boolean isSync = call.argument("isSync");
                  XlogHelper.flush(isSync);
                  result.success(null);
              }
              else if (call.method.equals("v") || call.method.equals("d") ||
                       call.method.equals("i") || call.method.equals("w") ||
                       call.method.equals("e")) {
                  // The method name itself ("v", "d", "i", "w" or "e") is passed as the log level,
                  // with the argument map as the log data.
                  Map<String, Object> dataMap = (Map<String, Object>) call.arguments;
                  XlogHelper.log(call.method, dataMap);
                  result.success(null);
              } else if (call.method.equals("closeXlog")) {
                  XlogHelper.close();
                  result.success(null);
              } else if (call.method.equals("getLocation")) {
                  // LocationFetcher receives the Result and replies to it itself.
                  new LocationFetcher().getLocation(this.appContext, result);
              } else if (call.method.equals("isSimulator")) {
                  // Reports true when either the emulator check or the emulator-trait check is
                  // true.
                  result.success(DeviceEnvironment.isEmulator() || DeviceEnvironment.hasEmulatorTraits());
              } else if (call.method.equals("exportMusicFromAppleMusice")) {
                  // No music export exists on Android, so this replies with an empty string.
                  result.success("");
              } else if (call.method.equals("isHarmonySystem")) {
                  result.success(DeviceInfo.isHarmonySystem());
              } else if (call.method.equals("startFaceService")) {
                  Map<String, Object> dataMap = (Map<String, Object>) call.arguments;
                  // Each toString throws when its key is missing, so a partial argument map gets
                  // an error reply and no verification starts.
                  String faceId = dataMap.get("faceId").toString();
                  String order = dataMap.get("order").toString();
                  String nonce = dataMap.get("nonce").toString();
                  String sign = dataMap.get("sign").toString();
                  String userId = dataMap.get("userId").toString();
                  String appId = dataMap.get("appId").toString();
                  String appVersion = dataMap.get("appVersion").toString();
                  String type = dataMap.get("type").toString();
                  String licence = dataMap.get("licence").toString();
                  // The config map is expected to hold string values under showSuccessPage,
                  // showFailurePage, recordVideo, playVoice and theme.
                  Map<String, String> skipConfig = (Map<String, String>) dataMap.get("config");
                  startFaceVerify(faceId, order, appId,
                              appVersion, nonce, userId, sign,
                              type, licence, skipConfig, result);
              } else if (call.method.equals("isValidImage")) {
                  Map<String, Object> dataMap = (Map<String, Object>) call.arguments;
                  // A missing path throws here and is replied as an error, not as false.
                  String path = dataMap.get("path").toString();
                  result.success(ImageValidator.isValidImage(path));
              } else if(call.method.equals("prefetch"))
              {
                  // Replies true at once and does nothing else.
                  result.success(true);
              } else if(call.method.equals("openWithPackageName"))
              {
                  openWithPackageName(call, result);
              } else if (call.method.equals("getBatteryInfo")) {
                result.success(DeviceInfo.getBatteryInfo(this.appContext));
             } else if (call.method.equals("getMemoryInfo")) {
                result.success(getMemoryInfo());
            } else if (call.method.equals("getCpuInfo")) {
                result.success(getCpuInfo());
            } else if (call.method.equals("runNetworkProbe")) {
                // A missing or empty URL gets an empty map as the reply, and the return keeps
                // HttpTimingProbe from being called.
                String url = call.argument("url");
                if (url == null || url.isEmpty()) {
                    result.success(new HashMap<>());
                    return;
                }
                // HttpTimingProbe answers the result itself.
                HttpTimingProbe.measureLatency(url, result);
             } else if (call.method.equals("getNavigationBarHeight")) {
                // The height arrives in pixels and is converted to dp with the display density;
                // 126 px at density 3.0 gives 42.0 dp.
                int heightPx = DeviceInfo.getNavigationBarHeight(this.appContext);
                float density = this.appContext.getResources().getDisplayMetrics().density;
                double heightDp = heightPx / density;
                result.success(heightDp);
             } else if (call.method.equals("isNavigationBarVisible")) {
                // Without an attached activity visibility cannot be checked, so the reply is
                // false.
                if (this.activity != null) {
                    result.success(DeviceInfo.isNavigationBarVisible(this.activity));
                } else {
                    result.success(false);
                }
             } else {
                // Any unknown method name falls through to here, so the Dart caller sees a
                // not-implemented reply, not an error.
                result.notImplemented();
            }
        } catch (Exception e) {
            // Uses the method name as the error code and the exception message as the error
            // message, with no details object.
            result.error(call.method, e.getMessage(), null);
        }
    }
}
