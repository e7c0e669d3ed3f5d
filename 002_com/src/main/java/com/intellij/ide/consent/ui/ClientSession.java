package com.intellij.ide.consent.ui;

public interface ClientSession {
  Object invokeAsync(long p0);
  Object initialize(long p0, com.jetbrains.crypto.PageEntry p1);
  Object start(boolean p0, short p1, String p2, long p3);
  Object notifyListeners(long p0);
  Object findSession(long p0);
  Object getStateFor(long p0);
  Object addListener(com.intellij.ide.consent.ui.SessionListener p0, long p1);
  Object removeListener(com.intellij.ide.consent.ui.SessionListener p0, long p1);
  Object addClient(com.intellij.ide.consent.ui.ConsentListener p0, long p1);
  Object removeClient(com.intellij.ide.consent.ui.ConsentListener p0, long p1);
}
