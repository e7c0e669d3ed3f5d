// Stand-in for the host's ContentManager: the tabs of a tool window.
package com.intellij.ui.content;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ContentManager {
  private final List<Content> contents = new CopyOnWriteArrayList<>();

  public void addContent(Content content) {
    contents.add(content);
  }

  public Content[] getContents() {
    return contents.toArray(new Content[0]);
  }
}
