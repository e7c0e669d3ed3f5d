package com.intellij.ide.session;

public class ChannelImpl extends com.intellij.ide.coroutines.ActionChain {
  /**
   * Keeps neither argument and adds nothing to ActionChain.
   */
  public ChannelImpl(Object p0, Object p1) {}
}
