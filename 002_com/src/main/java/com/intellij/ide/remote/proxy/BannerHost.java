package com.intellij.ide.remote.proxy;

public interface BannerHost {
  Object getSession(long p0);
  Object addListener(com.intellij.ide.remote.proxy.BannerCallback p0, java.util.function.Consumer p1, long p2);
  Object addPairListener(com.intellij.ide.remote.proxy.BannerCallback p0, com.intellij.ide.remote.proxy.BannerCallback p1, java.util.function.Consumer p2, long p3);
  Object getValue(short p0, long p1, com.intellij.ide.remote.proxy.BannerCallback p2);
  Object mapValue(com.intellij.ide.remote.proxy.BannerCallback p0, com.intellij.ide.remote.proxy.BannerCallback p1, java.util.function.Function p2, long p3);
  Object combineValues(com.intellij.ide.remote.proxy.BannerCallback p0, com.intellij.ide.remote.proxy.BannerCallback p1, long p2, com.intellij.ide.remote.proxy.BannerCallback p3, java.util.function.BiFunction p4);
  Object W(long p0);
  Object W(com.intellij.ide.remote.proxy.BannerCallback p0, com.intellij.ide.remote.proxy.BannerCallback p1, java.util.function.Function p2, long p3);
  Object W(com.intellij.ide.remote.proxy.BannerCallback p0, com.intellij.ide.remote.proxy.BannerCallback p1, long p2, com.intellij.ide.remote.proxy.BannerCallback p3, java.util.function.BiFunction p4);
  Object W(com.intellij.ide.remote.proxy.BannerCallback p0, com.intellij.ide.remote.proxy.BannerCallback p1, java.util.function.Consumer p2, long p3);
  void fireValue(com.intellij.ide.remote.proxy.BannerCallback p0, Object p1, long p2);
  Object W(short p0, long p1, com.intellij.ide.remote.proxy.BannerCallback p2);
}
