// Stand-in for JCEF's CefResponse (an embedded browser that can't be had here): only the members this project calls.
package org.cef.network;

import org.cef.handler.CefLoadHandler;

import java.util.LinkedHashMap;
import java.util.Map;

/** The response that a resource handler fills in for the browser. */
public class CefResponse {
  private final Map<String, String> headers = new LinkedHashMap<>();
  private int status;
  private String mimeType;
  private String statusText;
  private CefLoadHandler.ErrorCode error = CefLoadHandler.ErrorCode.ERR_NONE;

  public void setHeaderMap(Map<String, String> headerMap) {
    headers.clear();
    headers.putAll(headerMap);
  }

  public String getStatusText() {
    return statusText;
  }

  public void setStatusText(String statusText) {
    this.statusText = statusText;
  }

  public CefLoadHandler.ErrorCode getError() {
    return error;
  }

  public void setError(CefLoadHandler.ErrorCode error) {
    this.error = error;
  }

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
