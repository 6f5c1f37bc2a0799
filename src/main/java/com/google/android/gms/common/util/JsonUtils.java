package com.google.android.gms.common.util;

import androidx.annotation.NonNull;

import androidx.annotation.Keep;

import java.util.HashMap;

/**
 * A class which provides utility methods that help deal with JSON.
 */
@Keep
public class JsonUtils {

  private JsonUtils() {}

  /**
   * Appends the given map to the specified string buffer as a JSON object. Values of the map are
   * treated as strings and nulls are treated as null values in JSON. Both keys and values are
   * appended as plain strings and no JSON escaping is performed.
   *
   * @param sb The string buffer into which the JSON object is to be appended.
   * @param map The map whose contents are appended to the string buffer as a JSON object.
   */
  @Keep
  public static void appendJsonMap(@NonNull StringBuilder sb, @NonNull HashMap<String, String> map) {
    // Entries are written in the map's iteration order, not insertion order. An empty map yields
    // "{}", and a null key is written as "null" inside quotes.
    sb.append("{");
    boolean first = true;
    for (String key : map.keySet()) {
      // A comma goes before every entry except the first, so there is never a trailing comma.
      if (!first) {
        sb.append(",");
      }
      String value = map.get(key);
      sb.append("\"").append(key).append("\":");
      if (value == null) {
        sb.append("null");
      } else {
        sb.append("\"").append(value).append("\"");
      }
      first = false;
    }
    sb.append("}");
  }
}
