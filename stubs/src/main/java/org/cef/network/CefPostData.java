// Stand-in for JCEF's CefPostData (an embedded browser that can't be had here): only the members this project calls.
package org.cef.network;

import java.util.List;

/** The body of a request, in parts. */
public class CefPostData {
  private final List<byte[]> elements;

  public CefPostData(List<byte[]> elements) {
    this.elements = List.copyOf(elements);
  }

  public List<byte[]> getElements() {
    return elements;
  }
}
