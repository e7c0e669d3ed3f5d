package com.intellij.ide.coroutines;

public class ClientService {
  /**
   * These static hooks do nothing, whatever object they are given.
   */
  public static void prepare(Object p0) {}
  public static void processAll(Object p0) {}
  public static void setContexts(Object p0) {}
  /**
   * Every getter returns null and isEnabled returns false, for any key.
   */
  public Object getTasks(long p0) { return null; }
  public Object getActionChain(short p0, long p1) { return null; }
  public Object getResult(long p0) { return null; }
  public Object getName(long p0) { return null; }
  public Object getBuildInfo(long p0) { return null; }
  public Object getAsync(long p0) { return null; }
  public boolean isEnabled(long p0) { return false; }
  /**
   * Ignores all five arguments, so nothing is reported.
   */
  public void report(short p0, String p1, String p2, boolean p3, long p4) {}
  public void setSink(long p0, com.intellij.ide.coroutines.ProjectSink p1) {}
}
