// Stand-in for JCEF's CefRequest (an embedded browser that can't be had here): only the members this project calls.
package org.cef.network;

import java.util.LinkedHashMap;
import java.util.Map;

/** A request of a page: its URL, method, headers and body. */
public class CefRequest {
  private final String url;
  private final String method;
  private final Map<String, String> headers;
  private final CefPostData postData;

  public CefRequest(String url, String method, Map<String, String> headers, CefPostData postData) {
    this.url = url;
    this.method = method;
    this.headers = new LinkedHashMap<>(headers);
    this.postData = postData;
  }

  public String getURL() {
    return url;
  }

  public String getMethod() {
    return method;
  }

  public void getHeaderMap(Map<String, String> headerMap) {
    headerMap.putAll(headers);
  }

  public CefPostData getPostData() {
    return postData;
  }
}
