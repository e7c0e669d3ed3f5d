// Stand-in for the host's HtmlChunk: pieces of HTML; text is escaped.
package com.intellij.openapi.util.text;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class HtmlChunk {
  public static Element tag(String tagName) {
    return new Element(tagName, new LinkedHashMap<>(), List.of());
  }

  public static Element div(String style) {
    return tag("div").style(style);
  }

  public static HtmlChunk text(String text) {
    return new HtmlChunk() {
      @Override
      public String toString() {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
      }
    };
  }

  public static HtmlChunk raw(String html) {
    return new HtmlChunk() {
      @Override
      public String toString() {
        return html;
      }
    };
  }

  public static Element html() {
    return tag("html");
  }

  public static Element body() {
    return tag("body");
  }

  /** This chunk inside the element. */
  public Element wrapWith(Element element) {
    return element.child(this);
  }

  public static final class Element extends HtmlChunk {
    private final String tagName;
    private final Map<String, String> attributes;
    private final List<HtmlChunk> children;

    private Element(String tagName, Map<String, String> attributes, List<HtmlChunk> children) {
      this.tagName = tagName;
      this.attributes = attributes;
      this.children = children;
    }

    public Element attr(String name, String value) {
      Map<String, String> newAttributes = new LinkedHashMap<>(attributes);
      newAttributes.put(name, value);
      return new Element(tagName, newAttributes, children);
    }

    public Element attr(String name, int value) {
      return attr(name, String.valueOf(value));
    }

    public Element style(String style) {
      return attr("style", style);
    }

    public Element child(HtmlChunk chunk) {
      List<HtmlChunk> newChildren = new ArrayList<>(children);
      newChildren.add(chunk);
      return new Element(tagName, attributes, newChildren);
    }

    public Element children(HtmlChunk... chunks) {
      Element result = this;
      for (HtmlChunk chunk : chunks) result = result.child(chunk);
      return result;
    }

    public Element addRaw(String html) {
      return child(raw(html));
    }

    public Element addText(String text) {
      return child(text(text));
    }

    @Override
    public String toString() {
      StringBuilder result = new StringBuilder("<").append(tagName);
      attributes.forEach((name, value) -> result.append(' ').append(name).append("=\"").append(value.replace("\"", "&quot;")).append('"'));
      result.append('>');
      children.forEach(result::append);
      return result.append("</").append(tagName).append('>').toString();
    }
  }
}
