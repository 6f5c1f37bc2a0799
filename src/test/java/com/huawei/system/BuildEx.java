package com.huawei.system;

/** Stands in for the system class that Harmony devices have; tests set the brand it names. */
public class BuildEx {
    public static String osBrand = "harmony";

    public static String getOsBrand() {
        return osBrand;
    }
}
