package com.intellij.ide.remote.proxy;

import com.intellij.ide.dialog.CallResult;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * A remote model's view: its session, values by kind, listeners and derived values. One type under two names:
 * the readable members are RemoteModelProxy's, the short ones the model wrapper's (W.W.W.W.c); each implementor
 * answers its own set, the rest keep these defaults.
 */
public interface BannerHost {
  /**
   * An implementor answering only the short names leaves these readable calls returning null or
   * doing nothing.
   */
  default CallResult getSession(long key) {
    return null;
  }

  default void fireValue(BannerCallback kind, Object value, long key) {
  }

  /**
   * The index and key come before the kind, unlike fireValue, so mind the order when calling.
   */
  default Object getValue(short index, long key, BannerCallback kind) {
    return null;
  }

  default Subscription mapValue(BannerCallback dest, BannerCallback source, Function transform, long key) {
    return null;
  }

  /**
   * The key sits between the two parts, so mind the argument order when calling.
   */
  default Subscription combineValues(BannerCallback dest, BannerCallback part1, long key, BannerCallback part2,
                                     BiFunction mapper) {
    return null;
  }

  default Subscription addListener(BannerCallback kind, Consumer callback, long key) {
    return null;
  }

  default Subscription addPairListener(BannerCallback first, BannerCallback second, Consumer callback, long key) {
    return null;
  }

  /** The banner panels' form of addListener: follows the banner of that kind. */
  default Subscription subscribeBanner(BannerCallback kind, Consumer<BannerData> listener) {
    // Routes through the readable name with key 0, so a model answering only the short set returns
    // the null default here.
    return addListener(kind, listener, 0L);
  }

  /** The banner panels' form of fireValue: the closed banner of that kind is gone. */
  default void onBannerClosed(BannerCallback kind, BannerData data) {
    // Uses key 0 as well, and on a model answering only the short set the default makes this a
    // no-op.
    fireValue(kind, data, 0L);
  }

  /**
   * The short-name set mirrors the readable methods above with the same argument order, and these
   * defaults also return null or do nothing.
   */
  default CallResult W(long key) {
    return null;
  }

  default void W(BannerCallback kind, Object value, long key) {
  }

  default Object W(short index, long key, BannerCallback kind) {
    return null;
  }

  default Subscription W(BannerCallback dest, BannerCallback source, Function transform, long key) {
    return null;
  }

  default Subscription W(BannerCallback dest, BannerCallback part1, long key, BannerCallback part2, BiFunction mapper) {
    return null;
  }

  default Subscription W(BannerCallback kind, Consumer callback, long key) {
    return null;
  }

  default Subscription W(BannerCallback first, BannerCallback second, Consumer callback, long key) {
    return null;
  }
}
