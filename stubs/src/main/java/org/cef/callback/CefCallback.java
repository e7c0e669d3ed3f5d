// Stand-in for JCEF's CefCallback (an embedded browser that can't be had here): only the members this project calls.
package org.cef.callback;

/** Tells the browser to go on with a request, or to drop it. */
public interface CefCallback {
  void Continue();

  void cancel();
}
