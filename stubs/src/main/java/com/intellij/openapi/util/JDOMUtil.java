// Stand-in for the host's com.intellij.openapi.util.JDOMUtil: only the members this project calls.
package com.intellij.openapi.util;

public class JDOMUtil {
  public static org.jdom.Element load(Object p0) { return null; }
}
