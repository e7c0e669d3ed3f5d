// Stand-in for JCEF's CefFrame (an embedded browser that can't be had here): only the members this project calls.
package org.cef.browser;

public interface CefFrame {
  String getURL();
}
