// Stand-in for the JetBrains Runtime's API (JBR): only the members this project calls, done with the JDK's own font measures.
package com.jetbrains;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.font.FontRenderContext;

public final class JBR {
  private static final FontMetricsAccessor fontMetricsAccessor = new FontMetricsAccessor();

  public static FontMetricsAccessor getFontMetricsAccessor() {
    return fontMetricsAccessor;
  }

  /** Font metrics for a rendering context, and the advance of one code point in them. */
  public static final class FontMetricsAccessor {
    public FontMetrics getMetrics(Font font, FontRenderContext context) {
      return new ContextMetrics(font, context);
    }

    public float codePointWidth(FontMetrics metrics, int codePoint) {
      FontRenderContext context = metrics.getFontRenderContext();
      return (float)metrics.getFont().getStringBounds(new String(Character.toChars(codePoint)), context).getWidth();
    }
  }

  private static final class ContextMetrics extends FontMetrics {
    private final FontRenderContext context;

    ContextMetrics(Font font, FontRenderContext context) {
      super(font);
      this.context = context;
    }

    @Override
    public FontRenderContext getFontRenderContext() {
      return context;
    }
  }
}
