package com.intellij.ide.coroutines;

import com.intellij.ide.license.Checker;
import com.intellij.ide.session.BuildInfo;
import java.util.Date;

/**
 * A product's build information and licence checker. One type under two names: the readable members are
 * ApplicationInfoProviderBase's, the short ones the product licence source's (W.Q.W); each implementor
 * answers its own set, the rest keep these defaults.
 */
public interface BuildInfoProvider {
  /**
   * Returns null by default whatever the arguments, so callers must check the result before use.
   */
  default BuildInfo createBuildInfo(String productCode, long stamp, String kind, String label, long key, int index,
                                    String origin, String target, String extra) {
    return null;
  }

  default Date getReleaseDate(long key) {
    return null;
  }

  /**
   * The key comes in two parts, a short and a long.
   */
  default Date getBuildDate(short keyHigh, long keyLow) {
    return null;
  }

  default Checker createChecker() {
    return null;
  }

  /**
   * Defaults to false, so without an override nothing passes this test.
   */
  default boolean W_6(long key) {
    return false;
  }

  default com.intellij.W.G.G W(String name, long key) {
    return null;
  }

  default BuildInfo W(String name, long stamp, String kind, String label, long key, int index, String origin,
                      String target, String extra) {
    return null;
  }

  default Checker W() {
    return null;
  }

  default com.intellij.ide.W.G.Z W_5(long key) {
    return null;
  }

  /**
   * Defaults to zero for any key.
   */
  default int W_3(long key) {
    return 0;
  }

  default com.intellij.ide.W.T W_4(long key) {
    return null;
  }

  /**
   * Like getReleaseDate, this defaults to null, so an implementor answering only one name set
   * leaves the other returning null.
   */
  default Date W(long key) {
    return null;
  }
}
