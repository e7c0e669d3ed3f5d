// Stand-in for JCEF's CefQueryCallback (an embedded browser that can't be had here): only the members this project calls.
package org.cef.callback;

/** The answer to a page's query: a response or a failure. */
public interface CefQueryCallback {
  void success(String response);

  void failure(int errorCode, String errorMessage);
}
