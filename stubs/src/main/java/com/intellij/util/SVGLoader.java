// Stand-in for the host's SVGLoader: the stand-in host renders no SVG, so there is no image.
package com.intellij.util;

import java.awt.Image;
import java.io.InputStream;
import java.net.URL;

public class SVGLoader {
  public static Image load(URL url, float scale) {
    return null;
  }

  public static Image load(InputStream stream, float scale) {
    return null;
  }
}
