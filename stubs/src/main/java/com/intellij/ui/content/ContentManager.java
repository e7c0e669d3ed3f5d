// Stand-in for the host's ContentManager: the tabs of a tool window.
package com.intellij.ui.content;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ContentManager {
  private final List<Content> contents = new CopyOnWriteArrayList<>();

  private final List<ContentManagerListener> listeners = new CopyOnWriteArrayList<>();

  public void addContent(Content content) {
    contents.add(content);
    for (ContentManagerListener listener : listeners) listener.contentAdded(content);
  }

  public void removeContent(Content content) {
    if (contents.remove(content)) {
      for (ContentManagerListener listener : listeners) listener.contentRemoved(content);
    }
  }

  /** The stand-in selects the first tab. */
  public Content getSelectedContent() {
    return contents.isEmpty() ? null : contents.get(0);
  }

  public void addContentManagerListener(ContentManagerListener listener) {
    listeners.add(listener);
  }

  public Content[] getContents() {
    return contents.toArray(new Content[0]);
  }
}
