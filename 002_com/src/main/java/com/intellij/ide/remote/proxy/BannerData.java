package com.intellij.ide.remote.proxy;

import java.util.List;

/** A banner's content: its HTML text and its actions. */
public class BannerData {
  private final String text;
  private final List<BannerAction> actions;

  /**
   * The list is stored as passed, not copied, so later changes to it show through getActions.
   */
  public BannerData(String text, List<BannerAction> actions) {
    this.text = text;
    this.actions = actions;
  }

  public String getText() { return text; }

  public List<BannerAction> getActions() { return actions; }
}
