// Stand-in for JCEF's CefResponse (an embedded browser that can't be had here): only the members this project calls.
package org.cef.network;

import java.util.LinkedHashMap;
import java.util.Map;

/** The response that a resource handler fills in for the browser. */
public class CefResponse {
  private final Map<String, String> headers = new LinkedHashMap<>();
  private int status;
  private String mimeType;

  public void setHeaderByName(String name, String value, boolean overwrite) {
    if (overwrite || !headers.containsKey(name)) headers.put(name, value);
  }

  public String getHeaderByName(String name) {
    return headers.get(name);
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public String getMimeType() {
    return mimeType;
  }

  public void setMimeType(String mimeType) {
    this.mimeType = mimeType;
  }
}
