// Stand-in for the host's HtmlBuilder: HTML chunks in a row.
package com.intellij.openapi.util.text;

public class HtmlBuilder {
  private final StringBuilder html = new StringBuilder();

  public HtmlBuilder append(HtmlChunk chunk) {
    html.append(chunk);
    return this;
  }

  public HtmlChunk.Element wrapWith(HtmlChunk.Element element) {
    return element.child(HtmlChunk.raw(html.toString()));
  }
}
