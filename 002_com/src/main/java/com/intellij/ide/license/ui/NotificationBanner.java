package com.intellij.ide.license.ui;

import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.InlineBanner;

/** A licence page's banner; its style is set by number, at run time. */
public class NotificationBanner extends InlineBanner {
  /**
   * Leaves the banner exactly as given, changing nothing.
   */
  public static void applyStyle(InlineBanner banner) {}

  /**
   * The page is not kept; only the HTML and the status reach InlineBanner.
   */
  public NotificationBanner(AbstractBannerPanel<?> page, String html, EditorNotificationPanel.Status status) {
    super(html, status);
  }
}
