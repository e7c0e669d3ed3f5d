/*
 * Implements BannerHost as a per-key store of the latest value plus per-key listener lists, with
 * session held from construction. fireValue stores a fresh ValueHolder and pushes the raw value to
 * the key's listeners. addListener registers a consumer and replays any stored value, and getValue
 * reads a value back. addPairListener, mapValue and combineValues build derived subscriptions:
 * they listen on source keys through calls on this object, then read the other key or fire a
 * target key in response. Map access and calls in the public methods go through resolved
 * reflective lookups, while decodeString turns the static string table into the messages fail
 * throws.
 */
package com.intellij.ide.remote.proxy;

import com.intellij.ide.dialog.CallResult;
import com.intellij.openapi.util.Pair;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import com.jetbrains.codeWithMe.model.ReflectionCache;
import org.jetbrains.annotations.NotNull;

/**
 * Keeps the last value and the listeners of each callback key.
 * Fields and methods are reached through ReflectionCache lookups keyed by the long arguments.
 */
public class RemoteModelProxy implements BannerHost {

  /**
   * Assigned once in the constructor after its null check; getSession reads a field resolved
   * through ReflectionCache and treats a null result as a broken contract.
   */
  @NotNull
  private final CallResult session;
  /**
   * Per-key listener lists; addListener creates each missing list as a CopyOnWriteArrayList, and
   * every Subscription it returns keeps a direct reference to that list.
   */
  private final Map<BannerCallback<?>, List<Consumer<?>>> listeners;
  /**
   * Per-key last values; because each value is wrapped in a ValueHolder, a fired null still leaves
   * a non-null holder, which fireValue and addListener treat as present.
   */
  private final Map<BannerCallback<?>, ValueHolder<?>> properties;
  /**
   * Seven encoded strings filled by the static initializer; decodeString reads the entry at its
   * computed slot.
   */
  private static final String[] ENCODED_STRINGS;
  /**
   * Lazy cache parallel to ENCODED_STRINGS: a null slot means not decoded yet, and decodeString
   * fills it on first use.
   */
  private static final String[] DECODED_CAS_SLOT_TO_DECODED;

  // Builds the encoded string table read by decodeString.
  static {
    // Seven slots, one per chunk; count advances once per chunk across both passes.
    String[] strings = new String[7];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // Length of the first chunk only; each later chunk length is read from the character that
    // follows the previous chunk.
    int chunkLength = '>';
    int pos = -1;
    int chunkKey = 49;
    boolean lastBlock = false;
    while (true) {
      // pos starts at -1 and is advanced before the substring, so after the first chunk it steps
      // past the length character that was just read.
      pos++;
      char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
      int j = 0;
      do {
        int mask;
        // The mask cycles with period seven over positions within the chunk and is XORed with
        // chunkKey, so the same character at different positions is transformed differently.
        switch (j % 7) {
          case 0:
            mask = 93;
            break;
          case 1:
            mask = 117;
            break;
          case 2:
            mask = 24;
            break;
          case 3:
            mask = 21;
            break;
          case 4:
            mask = 109;
            break;
          case 5:
            mask = 76;
            break;
          default:
            mask = 63;
            break;
        }
        chars[j] = (char) (chars[j] ^ (chunkKey ^ mask));
        j++;
      } while (j < chars.length);
      // Interning makes equal strings share one instance.
      strings[count++] = new String(chars).intern();
      // Characters remain in this pass, so the one at pos gives the next chunk's length and the
      // loop continues.
      if ((pos += chunkLength) < dataLength) {
        chunkLength = data.charAt(pos);
        continue;
      }
      // The second pass is done, so the table is complete.
      if (lastBlock) {
        break;
      }
      // Switch to the second pass, which has its own data, its own chunk key and its own first
      // chunk length.
      data = "";
      dataLength = "".length();
      chunkLength = '\t';
      pos = -1;
      chunkKey = 102;
      lastBlock = true;
    }
    ENCODED_STRINGS = strings;
    DECODED_CAS_SLOT_TO_DECODED = new String[7];
  }

  /**
   * Rejects a null session through fail(0), which throws IllegalArgumentException before any field
   * is assigned; both maps start empty and are filled later by addListener and fireValue.
   */
  public RemoteModelProxy(@NotNull CallResult session, long key) {
    if (session == null) {
      fail(0);
    }
    this.listeners = new HashMap<>();
    this.properties = new HashMap<>();
    this.session = session;
  }

  /**
   * Reads a field resolved from a constant and key off this object and returns it. A null result
   * is checked only when key >= 0, by calling a resolved static method with the single argument 1,
   * the kind fail uses for the session result; a negative key returns the value unchecked.
   */
  @Override
  @NotNull
  public CallResult getSession(long key) {
    try {
      try {
        CallResult result = (CallResult) ReflectionCache.getField(-359653571493692127L, key).get(this);
        if (key >= 0L && result == null) {
          Object[] failArgs = ReflectionCache.packArguments(1);
          Method failMethod = ReflectionCache.getMethod(-359577800366693859L, key);
          try {
            // A reflective call wraps the callee's exception in InvocationTargetException;
            // unwrapping rethrows the callee's own exception, so callers see what a direct call
            // would throw. Each reflective call below follows this pattern.
            failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalArgumentException e) {
        // passThrough returns its argument, so the same IllegalArgumentException is rethrown.
        throw passThrough(e);
      }
    } catch (Throwable t) {
      // rethrow throws t itself, checked or not; the throw keyword here only tells the compiler
      // the method ends.
      throw rethrow(t);
    }
  }

  /**
   * Registers callback for cb in three steps: get or create the key's list, append the callback,
   * then deliver the stored value at once if one exists and key is nonnegative. The callback is
   * added before the replay, so it is already in the list while that first delivery runs. The
   * returned Subscription removes this callback from the same list object it was added to.
   */
  @Override
  public Subscription addListener(BannerCallback cb, Consumer callback, long key) {
    try {
      Object listenersMap = ReflectionCache.getField(-3823171912755229796L, key).get(this);
      // The factory ignores its argument and builds a new CopyOnWriteArrayList; iterating such a
      // list works on a snapshot, so a listener can unsubscribe while fireValue is notifying it.
      Object[] computeArgs = ReflectionCache.packArguments(cb, (Function<BannerCallback, List>) k -> new CopyOnWriteArrayList<>());
      Method computeMethod = ReflectionCache.getMethod(-3823113089030182024L, key);
      Object computed;
      try {
        computed = computeMethod.invoke(listenersMap, computeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // This reference, not a fresh map lookup, is captured by the Subscription below.
      List list = (List) computed;
      Object[] addArgs = ReflectionCache.packArguments(callback);
      Method addMethod = ReflectionCache.getMethod(-3959837182200755417L, key);
      try {
        addMethod.invoke(list, addArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object propertiesMap = ReflectionCache.getField(-3823022688682499353L, key).get(this);
      Object[] getArgs = ReflectionCache.packArguments(cb);
      Method getMethod = ReflectionCache.getMethod(-3953787242832886467L, key);
      Object found;
      try {
        found = getMethod.invoke(propertiesMap, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A null holder means nothing has been fired for cb yet, so there is nothing to replay.
      ValueHolder holder = (ValueHolder) found;
      try {
        if (key >= 0L && holder != null) {
          // Hand the current value to the new listener right away.
          Object[] acceptArgs = ReflectionCache.packArguments(ReflectionCache.getField(-3833100884448100547L, key).get(holder));
          Method acceptMethod = ReflectionCache.getMethod(-3959172617626713717L, key);
          try {
            acceptMethod.invoke(callback, acceptArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      return () -> {
        try {
          // The removal lookups use this fixed key rather than the key passed to addListener.
          long lambdaKey = 18171263599648L;
          Object[] removeArgs = ReflectionCache.packArguments(callback);
          Method removeMethod = ReflectionCache.getMethod(5080340662011854977L, lambdaKey);
          try {
            removeMethod.invoke(list, removeArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      };
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Subscribes to two keys and reports both values together as a Pair whose first element is
   * always callback1's value and second callback2's, whichever key fired. Each proxy receives its
   * own key's new value and fetches the other key's current value through a call on this with a
   * short and a long split from a key, the argument shape getValue takes. Both subscriptions go
   * through the same resolved method with subKey, and the returned Subscription disposes both.
   */
  @Override
  public Subscription addPairListener(BannerCallback callback1, BannerCallback callback2, Consumer callback, long key) {
    try {
      // Both inner subscriptions share this derived key.
      long subKey = key ^ 0x2d2f7beabdedL;
      Consumer callback1Proxy = value -> {
        try {
          long lambdaKey = 35683295971309L;
          // A 64-bit key is split into its top 16 bits as a short and its low 48 bits as a long,
          // and getValue rejoins them as index << 48 | low. For example, 0x0003000000000005 splits
          // into index 3 and low 5, and 3 << 48 | 5 restores it.
          long packedKey = lambdaKey ^ 0x1cf06efe44bL;
          Object[] valueArgs = ReflectionCache.packArguments((short) (int) (packedKey >>> 48), packedKey << 16 >>> 16, callback2);
          Method valueMethod = ReflectionCache.getMethod(5041315574388978300L, lambdaKey);
          Object other;
          try {
            other = valueMethod.invoke(this, valueArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          // callback1's event value comes first in the Pair.
          Object[] acceptArgs = ReflectionCache.packArguments(new Pair(value, other));
          Method acceptMethod = ReflectionCache.getMethod(5083783047797116424L, lambdaKey);
          try {
            acceptMethod.invoke(callback, acceptArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      };
      Consumer callback2Proxy = value -> {
        try {
          long lambdaKey = 120322758081578L;
          long packedKey = lambdaKey ^ 0x4cd5ff815f8cL;
          Object[] valueArgs = ReflectionCache.packArguments((short) (int) (packedKey >>> 48), packedKey << 16 >>> 16, callback1);
          Method valueMethod = ReflectionCache.getMethod(-130300009333143109L, lambdaKey);
          Object other;
          try {
            other = valueMethod.invoke(this, valueArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          // The order is swapped relative to callback1Proxy, so callback1's stored value still
          // comes first.
          Object[] acceptArgs = ReflectionCache.packArguments(new Pair(other, value));
          Method acceptMethod = ReflectionCache.getMethod(-195215378354850353L, lambdaKey);
          try {
            acceptMethod.invoke(callback, acceptArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      };
      // callback1 is subscribed before callback2; any replay done by the resolved listen call
      // therefore reaches callback1Proxy first, which reads callback2's stored value directly
      // rather than waiting for its subscription.
      Object[] listenArgs1 = ReflectionCache.packArguments(callback1, callback1Proxy, subKey);
      Method listenMethod1 = ReflectionCache.getMethod(8617108047912481984L, key);
      Subscription listener1;
      try {
        listener1 = (Subscription) listenMethod1.invoke(this, listenArgs1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] listenArgs2 = ReflectionCache.packArguments(callback2, callback2Proxy, subKey);
      Method listenMethod2 = ReflectionCache.getMethod(8617108047912481984L, key);
      Subscription listener2;
      try {
        listener2 = (Subscription) listenMethod2.invoke(this, listenArgs2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Disposal follows subscription order; if disposing listener1 throws, listener2 is not
      // disposed.
      return () -> {
        try {
          long lambdaKey = 54831049316999L;
          Object[] disposeArgs1 = ReflectionCache.emptyArguments();
          Method disposeMethod1 = ReflectionCache.getMethod(-7483012591957511606L, lambdaKey);
          try {
            disposeMethod1.invoke(listener1, disposeArgs1);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object[] disposeArgs2 = ReflectionCache.emptyArguments();
          Method disposeMethod2 = ReflectionCache.getMethod(-7483012591957511606L, lambdaKey);
          try {
            disposeMethod2.invoke(listener2, disposeArgs2);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      };
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Stores value for cb, then notifies cb's listeners. The new holder is stored before any
   * comparison, so even an unchanged value replaces the holder. The equality check and the
   * listener lookup run only when BannerCallback.controlFlag() is nonzero.
   */
  @Override
  public void fireValue(BannerCallback cb, Object value, long key) {
    try {
      int flag = BannerCallback.controlFlag();
      Object propertiesMap = ReflectionCache.getField(-3186153000050148386L, key).get(this);
      // A fresh ValueHolder is made on every call; the resolved call returns the holder it
      // replaced, or null on the first value for cb.
      Object[] putArgs = ReflectionCache.packArguments(cb, new ValueHolder(value));
      Method putMethod = ReflectionCache.getMethod(-3453703425713458510L, key);
      Object replaced;
      try {
        replaced = putMethod.invoke(propertiesMap, putArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ValueHolder previous = (ValueHolder) replaced;
      Object target = previous;
      if (flag != 0) {
        // With no previous holder this is the first value for cb, so it counts as changed and
        // listeners are notified.
        if (previous != null) {
          Object oldValue = ReflectionCache.getField(-3172943539611294204L, key).get(previous);
          Object[] equalsArgs = ReflectionCache.packArguments(oldValue, value);
          Method equalsMethod = ReflectionCache.getMethod(-3401916229741711915L, key);
          boolean unchanged;
          try {
            // The comparison is a static call taking the old and new value as arguments, so
            // neither value is used as the receiver.
            unchanged = (Boolean) equalsMethod.invoke(null, equalsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Listeners are not told about an unchanged value.
          if (unchanged) {
            return;
          }
        }
        Object listenersMap = ReflectionCache.getField(-3186232130260938075L, key).get(this);
        Object[] emptyArgs = ReflectionCache.emptyArguments();
        Method emptyMethod = ReflectionCache.getMethod(-3444701857593782005L, key);
        Object empty;
        try {
          // A static no-argument call supplies the fallback passed with cb to the listener lookup,
          // which is used when no list exists for cb.
          empty = emptyMethod.invoke(null, emptyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] lookupArgs = ReflectionCache.packArguments(cb, empty);
        Method lookupMethod = ReflectionCache.getMethod(-3173052763695659857L, key);
        try {
          target = lookupMethod.invoke(listenersMap, lookupArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ((List) target).forEach((Consumer<Consumer>) listener -> {
        // Each listener receives the raw value, not the holder; an exception from one listener is
        // rethrown out of forEach, so listeners after it in the list are not called.
        try {
          // Every notification looks up the accept method with this fixed key, independent of the
          // key passed to fireValue.
          long lambdaKey = 7109214972404L;
          Object[] acceptArgs = ReflectionCache.packArguments(value);
          Method acceptMethod = ReflectionCache.getMethod(-6299375085882154991L, lambdaKey);
          try {
            acceptMethod.invoke(listener, acceptArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Returns the current value stored for cb. The key arrives as a short index and a long whose low
   * 48 bits are kept, and the two are rejoined before any lookup. The holder found for cb is
   * passed to a static wrapper, mapped through ValueHolder::getValue and finished with a null
   * fallback, so a key with no holder yields null without ValueHolder::getValue being called on
   * null.
   */
  @Override
  public Object getValue(short index, long key, BannerCallback cb) {
    try {
      // Widening the short sign-extends it, but the shift by 48 drops everything above bit 63, so
      // only its 16 bits land on top; key << 16 >>> 16 clears key's top 16 bits so the two parts
      // cannot overlap. With index -1 the top 16 bits become 0xFFFF.
      long fullKey = (long) index << 48 | key << 16 >>> 16;
      Object propertiesMap = ReflectionCache.getField(-6829167782428653265L, fullKey).get(this);
      Object[] getArgs = ReflectionCache.packArguments(cb);
      Method getMethod = ReflectionCache.getMethod(-6707730697317519627L, fullKey);
      Object holder;
      try {
        holder = getMethod.invoke(propertiesMap, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] wrapArgs = ReflectionCache.packArguments((ValueHolder) holder);
      Method wrapMethod = ReflectionCache.getMethod(-6808868806951834249L, fullKey);
      Object optional;
      try {
        optional = wrapMethod.invoke(null, wrapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = ReflectionCache.packArguments((Function<ValueHolder<Object>, Object>) ValueHolder::getValue);
      Method mapMethod = ReflectionCache.getMethod(-6808750128321243804L, fullKey);
      Object mapped;
      try {
        mapped = mapMethod.invoke(optional, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] orElseArgs = ReflectionCache.packArguments((Object) null);
      Method orElseMethod = ReflectionCache.getMethod(-6843589388129933659L, fullKey);
      try {
        return orElseMethod.invoke(mapped, orElseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Subscribes to source and, for each value received, applies transform and fires the result on
   * dest. The returned Subscription is the one the listen call produced, so disposing it stops the
   * forwarding, while values already fired on dest stay stored there.
   */
  @Override
  public Subscription mapValue(BannerCallback dest, BannerCallback source, Function transform, long key) {
    try {
      Object[] listenArgs = ReflectionCache.packArguments(source, (Consumer<Object>) value -> {
        try {
          long lambdaKey = 113753999641846L;
          // fireKey is fixed inside the lambda, so every forwarded value is fired with the same
          // key whatever key the caller passed.
          long fireKey = lambdaKey ^ 0x2861e9475da1L;
          Object[] applyArgs = ReflectionCache.packArguments(value);
          Method applyMethod = ReflectionCache.getMethod(-8256393863605398028L, lambdaKey);
          Object result;
          try {
            result = applyMethod.invoke(transform, applyArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object[] fireArgs = ReflectionCache.packArguments(dest, result, fireKey);
          Method fireMethod = ReflectionCache.getMethod(-8282704302380181296L, lambdaKey);
          try {
            fireMethod.invoke(this, fireArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      }, key ^ 0xf8fb02b1c73L);
      // The listen call receives key XOR a constant, while its method lookup uses key itself.
      Method listenMethod = ReflectionCache.getMethod(-3024100363285686946L, key);
      try {
        return (Subscription) listenMethod.invoke(this, listenArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Listens to part1 and part2 and fires mapper's result on dest whenever either changes. mapper
   * always receives part1's value first and part2's second: the part that changed supplies its
   * event value, and the other part's value is read through a call with getValue's argument shape.
   * The key is the third parameter, between the two parts.
   */
  @Override
  public Subscription combineValues(BannerCallback dest, BannerCallback part1, long key, BannerCallback part2, BiFunction mapper) {
    try {
      long subKey = key ^ 0x72d76545f2d9L;
      Consumer source1Cb = value -> {
        try {
          long lambdaKey = 126556925158356L;
          long packedKey = lambdaKey ^ 0x52a17850c072L;
          // Splits packedKey into the short and 48-bit long pair that getValue rejoins.
          int high = (int) (packedKey >>> 48);
          long low = packedKey << 16 >>> 16;
          // fireKey and packedKey come from the same lambda constant with different masks, one for
          // the fire call and one for the read.
          long fireKey = lambdaKey ^ 0x3c0ed76bb283L;
          Object[] valueArgs = ReflectionCache.packArguments((short) high, low, part2);
          Method valueMethod = ReflectionCache.getMethod(7047863626092664389L, lambdaKey);
          Object other;
          try {
            other = valueMethod.invoke(this, valueArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          // This lambda serves part1, so its event value is mapper's first argument.
          Object[] applyArgs = ReflectionCache.packArguments(value, other);
          Method applyMethod = ReflectionCache.getMethod(7022616971568944985L, lambdaKey);
          Object result;
          try {
            result = applyMethod.invoke(mapper, applyArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object[] fireArgs = ReflectionCache.packArguments(dest, result, fireKey);
          Method fireMethod = ReflectionCache.getMethod(7075146481223301106L, lambdaKey);
          try {
            fireMethod.invoke(this, fireArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      };
      Consumer source2Cb = value -> {
        try {
          long lambdaKey = 28285492498225L;
          long packedKey = lambdaKey ^ 0x3802967a2c97L;
          int high = (int) (packedKey >>> 48);
          long low = packedKey << 16 >>> 16;
          long fireKey = lambdaKey ^ 0x56ad39415e66L;
          Object[] valueArgs = ReflectionCache.packArguments((short) high, low, part1);
          Method valueMethod = ReflectionCache.getMethod(-8274695796712228192L, lambdaKey);
          Object other;
          try {
            other = valueMethod.invoke(this, valueArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          // part1's stored value goes first and the event value second, matching source1Cb's
          // argument order.
          Object[] applyArgs = ReflectionCache.packArguments(other, value);
          Method applyMethod = ReflectionCache.getMethod(-8246035605216691268L, lambdaKey);
          Object result;
          try {
            result = applyMethod.invoke(mapper, applyArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object[] fireArgs = ReflectionCache.packArguments(dest, result, fireKey);
          Method fireMethod = ReflectionCache.getMethod(-8157546564420527337L, lambdaKey);
          try {
            fireMethod.invoke(this, fireArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      };
      // Both parts subscribe with the same subKey through the same resolved method; dest is only
      // fired on, never subscribed to here.
      Object[] listenArgs1 = ReflectionCache.packArguments(part1, source1Cb, subKey);
      Method listenMethod1 = ReflectionCache.getMethod(4080896664763956212L, key);
      Subscription subscription1;
      try {
        subscription1 = (Subscription) listenMethod1.invoke(this, listenArgs1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] listenArgs2 = ReflectionCache.packArguments(part2, source2Cb, subKey);
      Method listenMethod2 = ReflectionCache.getMethod(4080896664763956212L, key);
      Subscription subscription2;
      try {
        subscription2 = (Subscription) listenMethod2.invoke(this, listenArgs2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Disposes the part1 subscription first, then part2; a throw from the first leaves the
      // second in place.
      return () -> {
        try {
          long lambdaKey = 127284229342603L;
          Object[] disposeArgs1 = ReflectionCache.emptyArguments();
          Method disposeMethod1 = ReflectionCache.getMethod(-8706938381845009082L, lambdaKey);
          try {
            disposeMethod1.invoke(subscription1, disposeArgs1);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object[] disposeArgs2 = ReflectionCache.emptyArguments();
          Method disposeMethod2 = ReflectionCache.getMethod(-8706938381845009082L, lambdaKey);
          try {
            disposeMethod2.invoke(subscription2, disposeArgs2);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      };
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Throws for a broken @NotNull contract: 0 for the constructor argument, 1 for the session result.
  private static void fail(int kind) {
    // The key is truncated to int and passed as the last argument of every decodeString call here,
    // so each call's slot depends on its first argument together with this value.
    long key = 89107486057045L;
    int flag = BannerCallback.controlFlag();
    String format;
    switch (kind) {
      case 1:
        format = decodeString(-200406030 - 32249, 200406030 + 32134, (int) key);
        break;
      default:
        format = decodeString(-200406030 - 32250, 200406030 + 23412, (int) key);
        break;
    }
    // With the flag zero the array length equals kind; with the flag set, kind 1 gets two slots
    // and any other kind three.
    int argCount = kind;
    if (flag != 0) {
      argCount = kind == 1 ? 2 : 3;
    }
    Object[] formatArgs = new Object[argCount];
    if (flag != 0) {
      if (kind == 1) {
        formatArgs[0] = decodeString(-200406030 - 32247, -200406030 - 14052, (int) key);
      } else {
        formatArgs[0] = decodeString(-200406030 - 32248, -200406030 - 24427, (int) key);
      }
    }
    if (kind == 1) {
      formatArgs[1] = decodeString(-200406030 - 32245, -200406030 - 10634, (int) key);
    } else {
      formatArgs[1] = decodeString(-200406030 - 32246, 200406030 + 12832, (int) key);
      if (flag == 0) {
        formatArgs[1] = decodeString(-200406030 - 32245, -200406030 - 10634, (int) key);
      }
    }
    if (kind != 1) {
      formatArgs[2] = decodeString(-200406030 - 32244, 200406030 + 7145, (int) key);
    }
    String message = String.format(format, formatArgs);
    RuntimeException exception;
    // kind 1, the session result, is reported as a state error, and the constructor argument as an
    // argument error.
    if (kind == 1) {
      exception = new IllegalStateException(message);
    } else {
      exception = new IllegalArgumentException(message);
    }
    throw exception;
  }

  /**
   * Returns cause unchanged; callers write throw passThrough(e), so the exception leaves the inner
   * try as itself and the outer Throwable handler rethrows it again unchanged.
   */
  private static IllegalArgumentException passThrough(IllegalArgumentException cause) {
    return cause;
  }

  // Decodes an entry of ENCODED_STRINGS once and caches it.
  private static String decodeString(int idx, int a, int b) {
    // The slot depends only on idx, b and a constant, masked to 16 bits; a feeds only the key
    // bytes below, so calls with the same idx and b share one cache entry even when a differs.
    int slot = (idx ^ b ^ 0x2fad) & 0xffff;
    // The cache is checked before any work, so each slot's encoded string is decoded at most once
    // per cached result.
    if (DECODED_CAS_SLOT_TO_DECODED[slot] == null) {
      char[] data = ENCODED_STRINGS[slot].toCharArray();
      int keyBase;
      // The low byte of the first encoded character selects keyBase; the default branch covers
      // 255, so every selector byte maps to a base.
      switch (data[0] & 0xff) {
        case 0: keyBase = 65; break;
        case 1: keyBase = 100; break;
        case 2: keyBase = 218; break;
        case 3: keyBase = 189; break;
        case 4: keyBase = 144; break;
        case 5: keyBase = 69; break;
        case 6: keyBase = 141; break;
        case 7: keyBase = 217; break;
        case 8: keyBase = 208; break;
        case 9: keyBase = 170; break;
        case 10: keyBase = 251; break;
        case 11: keyBase = 229; break;
        case 12: keyBase = 201; break;
        case 13: keyBase = 181; break;
        case 14: keyBase = 124; break;
        case 15: keyBase = 139; break;
        case 16: keyBase = 108; break;
        case 17: keyBase = 112; break;
        case 18: keyBase = 184; break;
        case 19: keyBase = 71; break;
        case 20: keyBase = 128; break;
        case 21: keyBase = 245; break;
        case 22: keyBase = 185; break;
        case 23: keyBase = 224; break;
        case 24: keyBase = 151; break;
        case 25: keyBase = 161; break;
        case 26: keyBase = 210; break;
        case 27: keyBase = 222; break;
        case 28: keyBase = 203; break;
        case 29: keyBase = 252; break;
        case 30: keyBase = 79; break;
        case 31: keyBase = 247; break;
        case 32: keyBase = 39; break;
        case 33: keyBase = 11; break;
        case 34: keyBase = 26; break;
        case 35: keyBase = 158; break;
        case 36: keyBase = 75; break;
        case 37: keyBase = 216; break;
        case 38: keyBase = 194; break;
        case 39: keyBase = 84; break;
        case 40: keyBase = 163; break;
        case 41: keyBase = 81; break;
        case 42: keyBase = 164; break;
        case 43: keyBase = 114; break;
        case 44: keyBase = 250; break;
        case 45: keyBase = 21; break;
        case 46: keyBase = 13; break;
        case 47: keyBase = 196; break;
        case 48: keyBase = 29; break;
        case 49: keyBase = 240; break;
        case 50: keyBase = 25; break;
        case 51: keyBase = 166; break;
        case 52: keyBase = 99; break;
        case 53: keyBase = 6; break;
        case 54: keyBase = 188; break;
        case 55: keyBase = 103; break;
        case 56: keyBase = 111; break;
        case 57: keyBase = 28; break;
        case 58: keyBase = 48; break;
        case 59: keyBase = 187; break;
        case 60: keyBase = 36; break;
        case 61: keyBase = 95; break;
        case 62: keyBase = 130; break;
        case 63: keyBase = 236; break;
        case 64: keyBase = 56; break;
        case 65: keyBase = 76; break;
        case 66: keyBase = 231; break;
        case 67: keyBase = 104; break;
        case 68: keyBase = 115; break;
        case 69: keyBase = 147; break;
        case 70: keyBase = 239; break;
        case 71: keyBase = 46; break;
        case 72: keyBase = 43; break;
        case 73: keyBase = 117; break;
        case 74: keyBase = 60; break;
        case 75: keyBase = 182; break;
        case 76: keyBase = 107; break;
        case 77: keyBase = 34; break;
        case 78: keyBase = 127; break;
        case 79: keyBase = 55; break;
        case 80: keyBase = 177; break;
        case 81: keyBase = 156; break;
        case 82: keyBase = 135; break;
        case 83: keyBase = 118; break;
        case 84: keyBase = 54; break;
        case 85: keyBase = 16; break;
        case 86: keyBase = 89; break;
        case 87: keyBase = 159; break;
        case 88: keyBase = 0; break;
        case 89: keyBase = 138; break;
        case 90: keyBase = 88; break;
        case 91: keyBase = 186; break;
        case 92: keyBase = 129; break;
        case 93: keyBase = 162; break;
        case 94: keyBase = 12; break;
        case 95: keyBase = 37; break;
        case 96: keyBase = 83; break;
        case 97: keyBase = 125; break;
        case 98: keyBase = 202; break;
        case 99: keyBase = 105; break;
        case 100: keyBase = 220; break;
        case 101: keyBase = 209; break;
        case 102: keyBase = 146; break;
        case 103: keyBase = 178; break;
        case 104: keyBase = 215; break;
        case 105: keyBase = 167; break;
        case 106: keyBase = 198; break;
        case 107: keyBase = 152; break;
        case 108: keyBase = 62; break;
        case 109: keyBase = 206; break;
        case 110: keyBase = 32; break;
        case 111: keyBase = 160; break;
        case 112: keyBase = 58; break;
        case 113: keyBase = 223; break;
        case 114: keyBase = 230; break;
        case 115: keyBase = 77; break;
        case 116: keyBase = 52; break;
        case 117: keyBase = 57; break;
        case 118: keyBase = 221; break;
        case 119: keyBase = 126; break;
        case 120: keyBase = 4; break;
        case 121: keyBase = 227; break;
        case 122: keyBase = 113; break;
        case 123: keyBase = 165; break;
        case 124: keyBase = 90; break;
        case 125: keyBase = 133; break;
        case 126: keyBase = 157; break;
        case 127: keyBase = 145; break;
        case 128: keyBase = 10; break;
        case 129: keyBase = 183; break;
        case 130: keyBase = 143; break;
        case 131: keyBase = 169; break;
        case 132: keyBase = 5; break;
        case 133: keyBase = 122; break;
        case 134: keyBase = 9; break;
        case 135: keyBase = 204; break;
        case 136: keyBase = 134; break;
        case 137: keyBase = 132; break;
        case 138: keyBase = 85; break;
        case 139: keyBase = 197; break;
        case 140: keyBase = 242; break;
        case 141: keyBase = 70; break;
        case 142: keyBase = 61; break;
        case 143: keyBase = 20; break;
        case 144: keyBase = 254; break;
        case 145: keyBase = 50; break;
        case 146: keyBase = 174; break;
        case 147: keyBase = 116; break;
        case 148: keyBase = 213; break;
        case 149: keyBase = 22; break;
        case 150: keyBase = 24; break;
        case 151: keyBase = 120; break;
        case 152: keyBase = 137; break;
        case 153: keyBase = 63; break;
        case 154: keyBase = 153; break;
        case 155: keyBase = 176; break;
        case 156: keyBase = 131; break;
        case 157: keyBase = 241; break;
        case 158: keyBase = 243; break;
        case 159: keyBase = 119; break;
        case 160: keyBase = 94; break;
        case 161: keyBase = 232; break;
        case 162: keyBase = 244; break;
        case 163: keyBase = 173; break;
        case 164: keyBase = 253; break;
        case 165: keyBase = 199; break;
        case 166: keyBase = 14; break;
        case 167: keyBase = 23; break;
        case 168: keyBase = 235; break;
        case 169: keyBase = 150; break;
        case 170: keyBase = 211; break;
        case 171: keyBase = 38; break;
        case 172: keyBase = 172; break;
        case 173: keyBase = 72; break;
        case 174: keyBase = 51; break;
        case 175: keyBase = 68; break;
        case 176: keyBase = 93; break;
        case 177: keyBase = 78; break;
        case 178: keyBase = 101; break;
        case 179: keyBase = 148; break;
        case 180: keyBase = 140; break;
        case 181: keyBase = 154; break;
        case 182: keyBase = 249; break;
        case 183: keyBase = 7; break;
        case 184: keyBase = 155; break;
        case 185: keyBase = 142; break;
        case 186: keyBase = 41; break;
        case 187: keyBase = 238; break;
        case 188: keyBase = 225; break;
        case 189: keyBase = 66; break;
        case 190: keyBase = 191; break;
        case 191: keyBase = 200; break;
        case 192: keyBase = 59; break;
        case 193: keyBase = 110; break;
        case 194: keyBase = 136; break;
        case 195: keyBase = 237; break;
        case 196: keyBase = 35; break;
        case 197: keyBase = 2; break;
        case 198: keyBase = 3; break;
        case 199: keyBase = 18; break;
        case 200: keyBase = 193; break;
        case 201: keyBase = 248; break;
        case 202: keyBase = 64; break;
        case 203: keyBase = 80; break;
        case 204: keyBase = 45; break;
        case 205: keyBase = 8; break;
        case 206: keyBase = 49; break;
        case 207: keyBase = 106; break;
        case 208: keyBase = 149; break;
        case 209: keyBase = 97; break;
        case 210: keyBase = 109; break;
        case 211: keyBase = 214; break;
        case 212: keyBase = 44; break;
        case 213: keyBase = 15; break;
        case 214: keyBase = 233; break;
        case 215: keyBase = 27; break;
        case 216: keyBase = 219; break;
        case 217: keyBase = 102; break;
        case 218: keyBase = 212; break;
        case 219: keyBase = 73; break;
        case 220: keyBase = 98; break;
        case 221: keyBase = 175; break;
        case 222: keyBase = 171; break;
        case 223: keyBase = 74; break;
        case 224: keyBase = 19; break;
        case 225: keyBase = 123; break;
        case 226: keyBase = 86; break;
        case 227: keyBase = 92; break;
        case 228: keyBase = 179; break;
        case 229: keyBase = 53; break;
        case 230: keyBase = 82; break;
        case 231: keyBase = 31; break;
        case 232: keyBase = 30; break;
        case 233: keyBase = 91; break;
        case 234: keyBase = 190; break;
        case 235: keyBase = 246; break;
        case 236: keyBase = 168; break;
        case 237: keyBase = 192; break;
        case 238: keyBase = 40; break;
        case 239: keyBase = 195; break;
        case 240: keyBase = 67; break;
        case 241: keyBase = 42; break;
        case 242: keyBase = 1; break;
        case 243: keyBase = 228; break;
        case 244: keyBase = 255; break;
        case 245: keyBase = 47; break;
        case 246: keyBase = 234; break;
        case 247: keyBase = 121; break;
        case 248: keyBase = 205; break;
        case 249: keyBase = 96; break;
        case 250: keyBase = 180; break;
        case 251: keyBase = 87; break;
        case 252: keyBase = 17; break;
        case 253: keyBase = 207; break;
        case 254: keyBase = 33; break;
        default: keyBase = 226; break;
      }
      // a ^ b supplies two key bytes: the low byte seeds the even positions and the next byte the
      // odd ones, each reduced by keyBase.
      int mixed = a ^ b;
      int b2 = (mixed & 0xff) - keyBase;
      // Adding 256 keeps the key in 0..255; with a low byte of 10 and keyBase 65, 10 - 65 = -55
      // becomes 201.
      if (b2 < 0) {
        b2 += 256;
      }
      int b1 = ((mixed & 0xffff) >>> 8) - keyBase;
      if (b1 < 0) {
        b1 += 256;
      }
      // Even and odd positions run separate key streams. After each character is decoded, its
      // stream's key is rotated right by three within a byte and XORed with the decoded character,
      // so every character depends on earlier ones of the same parity. Rotating 0x01 gives 0x20;
      // for 0x08 the OR yields 0x101, and & 0xff drops the overflow bit to leave 0x01.
      for (int j = 0; j < data.length; j++) {
        if (j % 2 == 0) {
          data[j] = (char) (data[j] ^ b2);
          b2 = ((b2 >>> 3 | b2 << 5) ^ data[j]) & 0xff;
        } else {
          data[j] = (char) (data[j] ^ b1);
          b1 = ((b1 >>> 3 | b1 << 5) ^ data[j]) & 0xff;
        }
      }
      // Interned so equal decoded text shares one instance across slots.
      DECODED_CAS_SLOT_TO_DECODED[slot] = new String(data).intern();
    }
    return DECODED_CAS_SLOT_TO_DECODED[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    // The cast to T is erased, so t itself is thrown; at each call site T is inferred as an
    // unchecked type, which lets checked throwables leave methods that do not declare them. It
    // never returns normally.
    throw (T) t;
  }
}
