// Stand-in for the host's JsonUtil: only the members this project calls.
package com.intellij.webcore.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class JsonUtil {
  private JsonUtil() { }

  /** The element's text when it is a JSON string (or other primitive), else null. */
  public static String getString(JsonElement element) {
    return element != null && element.isJsonPrimitive() ? element.getAsString() : null;
  }

  public static String getChildAsString(JsonObject object, String name) {
    return getString(object.get(name));
  }

  public static JsonObject getChildAsObject(JsonObject object, String name) {
    JsonElement child = object.get(name);
    return child != null && child.isJsonObject() ? child.getAsJsonObject() : null;
  }
}
