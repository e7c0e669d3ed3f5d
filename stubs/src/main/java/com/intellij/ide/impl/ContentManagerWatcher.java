// Stand-in for the host's ContentManagerWatcher: only the members this project calls.
package com.intellij.ide.impl;

import com.intellij.openapi.wm.ToolWindow;
import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentManager;
import com.intellij.ui.content.ContentManagerListener;

/** Hides a tool window when its content manager becomes empty. */
public final class ContentManagerWatcher {
  public static void watchContentManager(ToolWindow toolWindow, ContentManager contentManager) {
    contentManager.addContentManagerListener(new ContentManagerListener() {
      @Override
      public void contentRemoved(Content content) {
        if (contentManager.getContents().length == 0 && toolWindow instanceof com.intellij.openapi.wm.ex.ToolWindowEx ex) ex.hide(null);
      }
    });
  }
}
