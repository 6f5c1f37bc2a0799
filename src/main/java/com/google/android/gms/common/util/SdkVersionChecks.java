package com.google.android.gms.common.util;

import android.os.Build;

import androidx.annotation.ChecksSdkIntAtLeast;
import androidx.core.os.BuildCompat;

import androidx.annotation.Keep;

/**
 * Provides a set of SDK version checks.
 */
@Keep
public final class SdkVersionChecks {

  /**
   * The private constructor keeps this class from being instantiated.
   */
  private SdkVersionChecks() {}

  /**
   * Returns true if the device SDK version is KitKatWatch or higher, false otherwise.
   */
  @Keep
  @ChecksSdkIntAtLeast(api = 20)
  public static boolean isAtLeastKitKatWatch() {
    // This and the other checks that return a constant never read SDK_INT. On every device,
    // callers always take the at-least branch for these API levels.
    return true;
  }

  /**
   * Returns true if the device SDK version is Honeycomb or higher, false otherwise.
   */
  @Keep
  @ChecksSdkIntAtLeast(api = 11)
  public static boolean isAtLeastHoneycomb() {
    return true;
  }

  /**
   * Returns true if the device SDK version is HoneycombMR1 or higher, false otherwise.
   */
  @Keep
  @ChecksSdkIntAtLeast(api = 12)
  public static boolean isAtLeastHoneycombMR1() {
    return true;
  }

  /**
   * Returns true if the device SDK version is IceCreamSandwich or higher, false otherwise.
   */
  @Keep
  @ChecksSdkIntAtLeast(api = 14)
  public static boolean isAtLeastIceCreamSandwich() {
    return true;
  }

  /**
   * Returns true if the device SDK version is IceCreamSandwichMR1 or higher, false otherwise.
   */
  @Keep
  @ChecksSdkIntAtLeast(api = 15)
  public static boolean isAtLeastIceCreamSandwichMR1() {
    return true;
  }

  /**
   * Returns true if the device SDK version is JellyBeanMR1 or higher, false otherwise.
   */
  @Keep
  @ChecksSdkIntAtLeast(api = 17)
  public static boolean isAtLeastJellyBeanMR1() {
    return true;
  }

  /**
   * Returns true if the device SDK version is JellyBean or higher, false otherwise.
   */
  @Keep
  @ChecksSdkIntAtLeast(api = 16)
  public static boolean isAtLeastJellyBean() {
    return true;
  }

  /**
   * Returns true if the device SDK version is JellyBeanMR2 or higher, false otherwise.
   */
  @Keep
  @ChecksSdkIntAtLeast(api = 18)
  public static boolean isAtLeastJellyBeanMR2() {
    return true;
  }

  /**
   * Returns true if the device SDK version is KitKat or higher, false otherwise.
   */
  @Keep
  @ChecksSdkIntAtLeast(api = 19)
  public static boolean isAtLeastKitKat() {
    return true;
  }

  /**
   * Returns true if the device SDK version is Lollipop or higher, false otherwise.
   */
  @Keep
  @ChecksSdkIntAtLeast(api = 21)
  public static boolean isAtLeastLollipop() {
    return true;
  }

  /**
   * Returns true if the device SDK version is LollipopMR1 or higher, false otherwise.
   */
  @Keep
  @ChecksSdkIntAtLeast(api = 22)
  public static boolean isAtLeastLollipopMR1() {
    return true;
  }

  /**
   * Returns true if the device SDK version is Marshmallow or higher, false otherwise.
   */
  @Keep
  @ChecksSdkIntAtLeast(api = 23)
  public static boolean isAtLeastMarshmallow() {
    return true;
  }

  /**
   * Returns true if the device SDK version is Oreo or higher, false otherwise.
   */
  @Keep
  @ChecksSdkIntAtLeast(api = 26)
  public static boolean isAtLeastOreo() {
    // From Oreo upward the checks compare SDK_INT at runtime. They are not constant answers.
    return Build.VERSION.SDK_INT >= 26;
  }

  /**
   * Returns true if the device SDK version is Nougat or higher, false otherwise.
   */
  @Keep
  @ChecksSdkIntAtLeast(api = 24)
  public static boolean isAtLeastNougat() {
    return true;
  }

  /**
   * Returns true if the device SDK version is Pie or higher, false otherwise.
   */
  @Keep
  @ChecksSdkIntAtLeast(api = 28)
  public static boolean isAtLeastPie() {
    return Build.VERSION.SDK_INT >= 28;
  }

  /**
   * Returns true if the device SDK version is Q or higher, false otherwise.
   */
  @Keep
  @ChecksSdkIntAtLeast(api = 29)
  public static boolean isAtLeastQ() {
    return Build.VERSION.SDK_INT >= 29;
  }

  /**
   * Returns true if the device SDK version is S or higher, false otherwise.
   */
  @Keep
  @ChecksSdkIntAtLeast(api = 31)
  public static boolean isAtLeastS() {
    return Build.VERSION.SDK_INT >= 31;
  }

  /**
   * Returns true if the device SDK version is R or higher, false otherwise.
   */
  @Keep
  @ChecksSdkIntAtLeast(api = 30)
  public static boolean isAtLeastR() {
    return Build.VERSION.SDK_INT >= 30;
  }

  /**
   * Returns true if the device SDK version is S v2 or higher, false otherwise.
   */
  @Keep
  @ChecksSdkIntAtLeast(api = 32)
  public static boolean isAtLeastSv2() {
    return Build.VERSION.SDK_INT >= 32;
  }

  /**
   * Returns true if the device SDK version is U or higher, false otherwise.
   */
  @Keep
  @ChecksSdkIntAtLeast(api = 33, codename = "UpsideDownCake")
  public static boolean isAtLeastUpsideDownCake() {
    // BuildCompat is only consulted once API 33 is confirmed. The codename in the annotation lets
    // lint accept preview builds that still report 33.
    if (!isAtLeastT()) {
      return false;
    }
    return BuildCompat.isAtLeastU();
  }

  /**
   * Returns true if the device SDK version is T or higher, false otherwise.
   */
  @Keep
  @ChecksSdkIntAtLeast(api = 33)
  public static boolean isAtLeastT() {
    return Build.VERSION.SDK_INT >= 33;
  }

  /**
   * Returns true if the device SDK version is VanillaIceCream or higher, false otherwise.
   */
  @Keep
  @ChecksSdkIntAtLeast(api = 34, codename = "VanillaIceCream")
  public static boolean isAtLeastVanillaIceCream() {
    // This depends on the UpsideDownCake check, which in turn requires T. So a true result here
    // implies every earlier check is also true.
    if (!isAtLeastUpsideDownCake()) {
      return false;
    }
    return BuildCompat.isAtLeastV();
  }
}
