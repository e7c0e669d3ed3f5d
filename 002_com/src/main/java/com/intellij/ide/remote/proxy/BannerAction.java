package com.intellij.ide.remote.proxy;

/** An action a banner offers: its title and what it runs. */
public class BannerAction {
  private final String title;
  private final Runnable action;

  /**
   * Both values are kept as given without null checks, so getAction may return null.
   */
  public BannerAction(String title, Runnable action) {
    this.title = title;
    this.action = action;
  }

  public String getTitle() { return title; }

  public Runnable getAction() { return action; }
}
