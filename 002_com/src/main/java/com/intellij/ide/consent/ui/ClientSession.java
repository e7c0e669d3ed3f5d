package com.intellij.ide.consent.ui;

public interface ClientSession {
  Object invokeAsync(long p0);
  Object findSession(long p0);
  Object getStateFor(long p0);
  void initialize(long p0, com.jetbrains.crypto.PageEntry p1);
  void start(boolean p0, short p1, String p2, long p3);
  void notifyListeners(long p0);
  void addListener(com.intellij.ide.consent.ui.SessionListener p0, long p1);
  void removeListener(com.intellij.ide.consent.ui.SessionListener p0, long p1);
  void addClient(com.intellij.ide.consent.ui.ConsentListener p0, long p1);
  void removeClient(com.intellij.ide.consent.ui.ConsentListener p0, long p1);
}
