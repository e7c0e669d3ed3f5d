/*
 * Sets up a component that checks its collaborators for null, keeps an executor, builds a session
 * object and then reaches every other member through Field and Method objects returned by
 * ReflectionCache for pairs of long keys. Each long parameter or constant is XORed with fixed
 * masks to get further keys, and some are split into a 16-bit tag and a 48-bit key. A refreshes
 * two text properties from mapped lists and toggles a flag. n chooses a list of entries, stores
 * some values, sends a request while holding a Wl monitor, and attaches a callback that shows a
 * formatted result or an error description. Strings come from a table decoded when the class
 * loads, then decoded again per slot on demand by e and cached in k. Every reflective call unwraps
 * InvocationTargetException and passes the real cause on through rethrow$.
 */
package com.intellij.ide.W.W.W;

import com.intellij.ide.remote.proxy.BannerCallback;

import com.intellij.ide.dialog.CallResult;
import com.intellij.ide.W.W.Wl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public class u extends t implements F {
  /**
   * Assigned once, in the constructor, from its executor argument.
   */
  @NotNull
  private final Executor w;
  /**
   * Its type is the class u in package com.intellij.ide.W.W, not this class, although both have
   * the same simple name.
   */
  @NotNull
  private com.intellij.ide.W.W.u N;
  /**
   * Holds the nine strings produced by the static initializer; e reads one slot of it as input for
   * its second decoding step.
   */
  private static final String[] j;
  /**
   * Created with the same nine slots as j; a null slot means that string has not been decoded yet.
   */
  private static final String[] k;

  // Decodes the encrypted string table; k caches the strings resolved by e().
  static {
    // Nine slots are filled across both passes; the finished array becomes j.
    String[] table = new String[9];
    int count = 0;
    String data = "";
    int dataLength = ""
        .length();
    // The first chunk length is fixed here; each later length is read from the character that
    // follows the previous chunk.
    char chunkLength = '\u0011';
    int offset = -1;
    decode: while (true) {
      // Each new chunk of the first pass uses seed 108; the second pass switches to 107 at the
      // bottom of the switch.
      int seed = 108;
      offset++;
      String chunk = data.substring(offset, offset + chunkLength);
      // pass stays -1 through the first pass, so its chunks take the default branch of the switch;
      // the second pass sets it to 0.
      int pass = -1;
      while (true) {
        int currentPass = pass;
        int passCopy = pass;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        char[] buffer = chars;
        int seedCopy = seed;
        int pending;
        // A chunk of one character skips the limit check and is decoded at once; longer chunks
        // check the limit first, which is false at index 0, and then decode.
        if (charCount <= 1) {
          pending = 0;
        } else {
          pending = 1;
        }
        while (true) {
          if (pending != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int seedAlias = seedCopy;
            limit = limitCopy;
            // When index has reached the chunk length, every character has been XORed exactly once
            // and the buffer is turned into an interned string.
            if (limitCopy <= index) {
              String text = new String(buffer).intern();
              int limitAlias = limit;
              switch (currentPass) {
                case 0:
                  table[count++] = text;
                  // After the chunk, offset points at the next length character; offset++ at the
                  // next chunk start moves past it before substring is taken.
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    break;
                  }
                  // Reached only after the second pass runs out of data: the table is published
                  // and the cache is created empty.
                  j = table;
                  k = new String[9];
                  break decode;
                default:
                  table[count++] = text;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    continue decode;
                  }
                  // End of the first pass: the second data string replaces the first, with its own
                  // first chunk length, and offset -1 so the increment below starts at 0.
                  data = "";
                  dataLength = ""
                      .length();
                  chunkLength = '\u0018';
                  offset = -1;
                  break;
              }
              // Control arrives here from a second-pass chunk that still has data after it, or
              // from the switch to the second data string; either way the next chunk uses seed 107
              // and the case-0 branch.
              seed = 107;
              offset++;
              chunk = data.substring(offset, offset + chunkLength);
              pass = 0;
              break;
            }
            pending = 0;
            continue;
          }
          int seedValue = seedCopy;
          char[] target = buffer;
          int position = index;
          while (true) {
            char[] targetAlias = target;
            int slot = position;
            int mask = seedValue;
            char ch = target[position];
            int salt;
            // The salt cycles through seven values by index, and each character is XORed with seed
            // ^ salt. For example, index 9 gives 9 % 7 = 2, so salt 8; with seed 108 the mask is
            // 108 ^ 8 = 100.
            switch (index % 7) {
              case 0: salt = 76; break;
              case 1: salt = 121; break;
              case 2: salt = 8; break;
              case 3: salt = 17; break;
              case 4: salt = 94; break;
              case 5: salt = 71; break;
              default: salt = 81; break;
            }
            targetAlias[slot] = (char) (ch ^ (mask ^ salt));
            index++;
            // The seed is 107 or 108, never 0, so this loop decodes one character and then returns
            // to the limit check.
            if (seedCopy != 0) {
              pending = 1;
              break;
            }
            seedValue = seedCopy;
            target = buffer;
            position = seedCopy;
          }
        }
      }
    }
  }

  public u(@NotNull com.intellij.ide.W.T connector, @NotNull Wl handle, @NotNull long type,
           @NotNull com.intellij.ide.W.c.R role, @NotNull Executor executor, @NotNull CallResult handler) {
    // The superclass gets its own key, derived from type with a different mask than the two keys
    // below.
    super(type ^ 0x73256fe93fd2L, connector, handle, role, handler);
    long packed = type ^ 0x6ee6f876b469L;
    // The top 16 bits become a tag and the low 48 bits a key. For example, packed
    // 0x0001000000000005 gives tag 1 and key 5.
    int sessionTag = (int) (packed >>> 48);
    long sessionKey = packed << 16 >>> 16;
    long initKey = type ^ 0x7d77c8f8d888L;
    // G throws, so the code after these checks runs only when every reference argument is
    // non-null. Positions 0 to 4 count the reference parameters in order and skip the long type.
    if (connector == null) {
      G(0);
    }
    if (handle == null) {
      G(1);
    }
    if (role == null) {
      G(2);
    }
    if (executor == null) {
      G(3);
    }
    if (handler == null) {
      G(4);
    }
    try {
      this.w = executor;
      // The session is built from the 16-bit tag narrowed to short, the role, the handle, the
      // 48-bit key and the connector, and is then stored into this object through the field looked
      // up on the next line.
      com.intellij.ide.W.W.u session = new com.intellij.ide.W.W.u((short) sessionTag, role, handle, sessionKey, connector);
      com.jetbrains.codeWithMe.model.ReflectionCache.getField(-713129795672085336L, type).set(this, session);
      Object[] initArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(initKey);
      // The method looked up here is invoked on this object, with arguments packed from initKey,
      // as the last step of construction.
      Method init = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-712296876546873663L, type);
      try {
        init.invoke(this, initArgs);
        return;
      } catch (InvocationTargetException ite) {
        // The reflective wrapper is stripped so callers see the exception thrown by the invoked
        // method itself.
        throw ite.getTargetException();
      }
    } catch (Throwable thrown) {
      // rethrow$ lets a checked throwable leave the constructor without a throws clause.
      throw rethrow$(thrown);
    }
  }

  private void A(long key) {
    try {
      // valueKey is the last argument of every call to the setter-like method 3218653382858062199L
      // in A; listKey is passed when fetching the list.
      long valueKey = key ^ 0x3001281dfc06L;
      long listKey = key ^ 0x5c54625ed619L;
      long packed = key ^ 0x3cc1f638e6faL;
      int checkTag = (int) (packed >>> 48);
      long checkKey = packed << 16 >>> 16;
      // The mode is read once. When key is negative it alone decides whether the flag is switched
      // on; when key is non-negative a nonzero mode skips both the check and the enable step.
      int mode = BannerCallback.W();
      // The first call passes false with one static field's value, before any text is built.
      Object[] resetArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(com.jetbrains.codeWithMe.model.ReflectionCache.getField(3369984021091839076L, key)
          .get(null), Boolean.valueOf(false), valueKey);
      Method set = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3218653382858062199L, key);
      int state;
      try {
        set.invoke(this, resetArgs);
        state = mode;
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      // The done block ends either by returning early or by falling through to the second text
      // update at the end of A.
      done: {
        IllegalArgumentException error;
        try {
          Object property = com.jetbrains.codeWithMe.model.ReflectionCache.getField(3370083861492598718L, key).get(null);
          // The list owner is read from this object's field, so its current contents decide both
          // joined texts.
          Object source = com.jetbrains.codeWithMe.model.ReflectionCache.getField(3392574306779137012L, key).get(this);
          Object[] listArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(listKey);
          Method listMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3356705040169279279L, key);
          Object items;
          try {
            items = listMethod.invoke(source, listArgs);
          } catch (InvocationTargetException ite) {
            throw ite.getTargetException();
          }
          Object[] streamArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(items);
          Method streamMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3419735474246476672L, key);
          Object streamed;
          try {
            streamed = streamMethod.invoke(null, streamArgs);
          } catch (InvocationTargetException ite) {
            throw ite.getTargetException();
          }
          // Each item is mapped with B::c here; the second text at the end of A uses B::o instead,
          // over the same list.
          Object[] mapArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((Function<com.intellij.ide.W.W.B, String>) com.intellij.ide.W.W.B::c);
          Method mapMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3419687302058924947L, key);
          Object mapped;
          try {
            mapped = mapMethod.invoke(streamed, mapArgs);
          } catch (InvocationTargetException ite) {
            throw ite.getTargetException();
          }
          // The invocation on the mapped result takes an empty string argument, and its result is
          // cast to String for the property value.
          Object[] joinArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments("");
          Method joinMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3454807488992864338L, key);
          Object joined;
          try {
            joined = joinMethod.invoke(mapped, joinArgs);
          } catch (InvocationTargetException ite) {
            throw ite.getTargetException();
          }
          Object[] textArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(property, (String) joined, valueKey);
          Method setText = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3218653382858062199L, key);
          try {
            setText.invoke(this, textArgs);
          } catch (InvocationTargetException ite) {
            throw ite.getTargetException();
          }
          // The field 3370796348814169702L is set to false here and set to true below only if the
          // check passes, so a failed check leaves it off.
          Object[] flagArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(com.jetbrains.codeWithMe.model.ReflectionCache.getField(3370796348814169702L,
              key).get(null), Boolean.valueOf(false), valueKey);
          Method setFlag = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3218653382858062199L, key);
          try {
            setFlag.invoke(this, flagArgs);
          } catch (InvocationTargetException ite) {
            throw ite.getTargetException();
          }
          // This property is cleared to an empty string first; it receives the B::o text only on
          // the paths that reach the end of A.
          Object[] emptyArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(com.jetbrains.codeWithMe.model.ReflectionCache.getField(3370701927650499946L,
              key).get(null), "", valueKey);
          Method setEmpty = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3218653382858062199L, key);
          try {
            setEmpty.invoke(this, emptyArgs);
          } catch (InvocationTargetException ite) {
            throw ite.getTargetException();
          }
          int current = state;
          // Cases: key >= 0 with nonzero mode goes straight to the second text. Key >= 0 with mode
          // 0 asks the static check, using the 16-bit tag and 48-bit key. Key < 0 uses mode
          // directly.
          if (key >= 0L) {
            if (current != 0) {
              break done;
            }
            Object[] checkArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((short) checkTag, checkKey);
            Method check = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3405992232899222052L, key);
            try {
              current = ((Boolean) check.invoke(null, checkArgs)).booleanValue() ? 1 : 0;
            } catch (InvocationTargetException ite) {
              throw ite.getTargetException();
            }
          }
          // A zero result returns here, so the flag stays false and the property set at 238 stays
          // empty.
          if (current == 0) {
            return;
          }
        } catch (IllegalArgumentException caught) {
          try {
            throw c(caught);
          } catch (IllegalArgumentException rethrown) {
            error = rethrown;
            throw c(error);
          }
        }
        // Reached when the check succeeded: the flag field is set to true, and control leaves done
        // to fill in the second text.
        try {
          Object[] enableArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(com.jetbrains.codeWithMe.model.ReflectionCache.getField(3370796348814169702L,
              key).get(null), Boolean.valueOf(true), valueKey);
          Method enable = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3218653382858062199L, key);
          try {
            enable.invoke(this, enableArgs);
            break done;
          } catch (InvocationTargetException ite) {
            throw ite.getTargetException();
          }
        } catch (IllegalArgumentException caught) {
          error = caught;
        }
        throw c(error);
      }
      // Same property as at 238, now given the B::o items joined the same way as the first text.
      Object property = com.jetbrains.codeWithMe.model.ReflectionCache.getField(3370701927650499946L, key).get(null);
      Object source = com.jetbrains.codeWithMe.model.ReflectionCache.getField(3392574306779137012L, key).get(this);
      Object[] listArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(listKey);
      Method listMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3356705040169279279L, key);
      Object items;
      try {
        items = listMethod.invoke(source, listArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      Object[] streamArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(items);
      Method streamMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3419735474246476672L, key);
      Object streamed;
      try {
        streamed = streamMethod.invoke(null, streamArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      Object[] mapArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((Function<com.intellij.ide.W.W.B, String>) com.intellij.ide.W.W.B::o);
      Method mapMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3419687302058924947L, key);
      Object mapped;
      try {
        mapped = mapMethod.invoke(streamed, mapArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      Object[] joinArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments("");
      Method joinMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3454807488992864338L, key);
      Object joined;
      try {
        joined = joinMethod.invoke(mapped, joinArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      Object[] textArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(property, (String) joined, valueKey);
      Method setText = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3218653382858062199L, key);
      try {
        setText.invoke(this, textArgs);
        return;
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  public void n() {
    try {
      // n has no parameter, so every key it uses comes from this fixed constant by XOR with
      // different masks.
      long key = 60698084761945L;
      long packed = key ^ 0x168f730642ffL;
      int tag = (int) (packed >>> 48);
      long checkKey = packed << 16 >>> 16;
      long flagKey = key ^ 0x667f9c5c628eL;
      long valueKey = key ^ 0x7820dc3d300eL;
      long listKey = key ^ 0x1f0d1dcfef4L;
      List entries;
      resolve: {
        try {
          // The instance check takes the tag, the 48-bit key and one static field value; its
          // Boolean result chooses where the entries come from.
          Object[] checkArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((short) tag, checkKey,
              com.jetbrains.codeWithMe.model.ReflectionCache.getField(-2104062021219966868L, key).get(null));
          Method check = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-2071006504798858040L, key);
          Object enabled;
          try {
            enabled = check.invoke(this, checkArgs);
          } catch (InvocationTargetException ite) {
            throw ite.getTargetException();
          }
          if ((Boolean) enabled) {
            // When the check is true, the entries come from a static method given one string
            // decoded by e.
            Object[] listArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(e(-1606918200 - 18776, 1606918200 + 5444,
                (int) key));
            Method listMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-2068500363332575465L, key);
            try {
              entries = (List) listMethod.invoke(null, listArgs);
              break resolve;
            } catch (InvocationTargetException ite) {
              throw ite.getTargetException();
            }
          }
        } catch (IllegalArgumentException e) {
          throw c(e);
        }
        // Otherwise the entries come from a static method with no arguments, invoked in the same
        // way.
        Object[] emptyArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
        Method emptyList = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-2287954188824239867L, key);
        try {
          entries = (List) emptyList.invoke(null, emptyArgs);
        } catch (InvocationTargetException ite) {
          throw ite.getTargetException();
        }
      }
      List items = entries;
      // A second call to the same instance check, with a different static field, yields a flag
      // that is then passed to a static method together with flagKey.
      Object[] flagArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((short) tag, checkKey,
          com.jetbrains.codeWithMe.model.ReflectionCache.getField(-2103408305159251346L, key).get(null));
      Method flagCheck = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-2071006504798858040L, key);
      Object flag;
      try {
        flag = flagCheck.invoke(this, flagArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      Object[] applyArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(flagKey, (Boolean) flag);
      Method apply = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-2057659968651288488L, key);
      try {
        apply.invoke(null, applyArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      // A value from a static no-argument method is stored into a static property on this object,
      // with valueKey as the last argument.
      Object property = com.jetbrains.codeWithMe.model.ReflectionCache.getField(-2061584990329340061L, key).get(null);
      Object[] noArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
      Method valueSource = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-2081949981465488346L, key);
      Object value;
      try {
        value = valueSource.invoke(null, noArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      Object[] storeArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(property, value, valueKey);
      Method store = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-2260037272651041409L, key);
      try {
        store.invoke(this, storeArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      // The request is sent, and its callback attached, while this thread holds the monitor of the
      // Wl value read from this object's field.
      synchronized ((Wl) com.jetbrains.codeWithMe.model.ReflectionCache.getField(-2081630071783632900L, key).get(this)) {
        Object target = com.jetbrains.codeWithMe.model.ReflectionCache.getField(-2118308740079814616L, key).get(this);
        // The request carries listKey and the entries chosen above; its return value is the object
        // the callback is attached to.
        Object[] requestArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(listKey, items);
        Method request = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-2118200274960103484L, key);
        Object pending;
        try {
          pending = request.invoke(target, requestArgs);
        } catch (InvocationTargetException ite) {
          throw ite.getTargetException();
        }
        // The lambda gets the result and a Throwable. Inside it, this is the enclosing instance,
        // and it uses its own fixed key rather than n's.
        Object[] callbackArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((BiConsumer<com.intellij.W.G.G, Throwable>) (result, error) -> {
          try {
            long lambdaKey = 62238278822817L;
            long messageKey = lambdaKey ^ 0x778e797afaf6L;
            long clearKey = lambdaKey ^ 0xffc0944a43fL;
            long errorPacked = lambdaKey ^ 0x108d20946f59L;
            int errorTag = (int) (errorPacked >>> 48);
            long errorKey = errorPacked << 16 >>> 16;
            // When active is 0, the callback goes straight to the error-description branch,
            // whether or not an error was passed.
            int active = BannerCallback.c();
            errorPath: {
              IllegalArgumentException pendingError;
              emptyPath: {
                IllegalArgumentException wrapped;
                failure: {
                  try {
                    if (active == 0) {
                      break errorPath;
                    }
                    // A non-null error jumps to the branch that first shows a message formatted
                    // from null and then shows the error's description.
                    if (error != null) {
                      break emptyPath;
                    }
                  } catch (IllegalArgumentException caught) {
                    try {
                      throw c(caught);
                    } catch (IllegalArgumentException rethrown) {
                      wrapped = rethrown;
                      break failure;
                    }
                  }
                  try {
                    try {
                      // Success path: the result is formatted by a static method and shown through
                      // the same show method used in the error branches.
                      Object messageField = com.jetbrains.codeWithMe.model.ReflectionCache.getField(2998210916042126747L, lambdaKey)
                          .get(null);
                      Object[] formatArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(result);
                      Method format = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(2997962085928754963L,
                          lambdaKey);
                      Object message;
                      try {
                        message = format.invoke(null, formatArgs);
                      } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                      }
                      Object[] showArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(messageField, message, messageKey);
                      Method show = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3051949324062310279L,
                          lambdaKey);
                      try {
                        show.invoke(this, showArgs);
                      } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                      }
                      // After showing the result, the static field also used for the error
                      // description is cleared by an instance call that passes clearKey and null.
                      Object[] clearArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(com.jetbrains.codeWithMe.model.ReflectionCache.getField(3017908929620255832L,
                          lambdaKey).get(null), clearKey, null);
                      Method clear = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3018842874047185331L,
                          lambdaKey);
                      try {
                        clear.invoke(this, clearArgs);
                      } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                      }
                      if (active == 0) {
                        break emptyPath;
                      }
                      return;
                    } catch (IllegalArgumentException caught) {
                      wrapped = caught;
                    }
                  } catch (IllegalArgumentException caught) {
                    pendingError = caught;
                    throw c(pendingError);
                  }
                }
                try {
                  throw c(wrapped);
                } catch (IllegalArgumentException caught) {
                  pendingError = caught;
                  throw c(pendingError);
                }
              }
              // With an error present, a message formatted from null is shown on the first field
              // before the description of the error is shown below.
              try {
                Object messageField = com.jetbrains.codeWithMe.model.ReflectionCache.getField(2998210916042126747L, lambdaKey).get(null);
                Object[] formatArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(null);
                Method format = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(2997962085928754963L, lambdaKey);
                Object message;
                try {
                  message = format.invoke(null, formatArgs);
                } catch (InvocationTargetException ite) {
                  throw ite.getTargetException();
                }
                Object[] showArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(messageField, message, messageKey);
                Method show = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3051949324062310279L, lambdaKey);
                try {
                  show.invoke(this, showArgs);
                  break errorPath;
                } catch (InvocationTargetException ite) {
                  throw ite.getTargetException();
                }
              } catch (IllegalArgumentException caught) {
                pendingError = caught;
              }
              throw c(pendingError);
            }
            // The description is built by a static method from the error, a 16-bit tag and a
            // 48-bit key, and is shown on the field that the success path clears.
            Object messageField = com.jetbrains.codeWithMe.model.ReflectionCache.getField(3017908929620255832L, lambdaKey).get(null);
            Object[] describeArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(error, (short) errorTag, errorKey);
            Method describe = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3018189796057522203L, lambdaKey);
            Object description;
            try {
              description = describe.invoke(null, describeArgs);
            } catch (InvocationTargetException ite) {
              throw ite.getTargetException();
            }
            Object[] showArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(messageField, description, messageKey);
            Method show = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3051949324062310279L, lambdaKey);
            try {
              show.invoke(this, showArgs);
              return;
            } catch (InvocationTargetException ite) {
              throw ite.getTargetException();
            }
          } catch (Throwable thrown) {
            throw rethrow$(thrown);
          }
        }, com.jetbrains.codeWithMe.model.ReflectionCache.getField(-2118166828063083474L, key).get(this));
        Method attach = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-2081877893516769376L, key);
        try {
          // The method that attaches the callback is invoked on the object the request returned.
          attach.invoke(pending, callbackArgs);
        } catch (InvocationTargetException ite) {
          throw ite.getTargetException();
        }
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  // Throws the exception for a null argument at the given parameter position.
  private static void G(int index) {
    long key = 68233986466314L;
    // When active is 0 no case is chosen: formatArgs[0] stays null and only slots 1 and 2 are
    // filled before formatting.
    int active = BannerCallback.c();
    String pattern;
    Object[] formatArgs;
    format: {
      IllegalArgumentException error;
      caseFour: {
        IllegalArgumentException wrapped;
        failThree: {
          caseThree: {
            IllegalArgumentException nested;
            failTwo: {
              caseTwo: {
                IllegalArgumentException inner;
                failOne: {
                  caseOne: {
                    IllegalArgumentException innermost;
                    failZero: {
                      try {
                        // The pattern string is decoded first; the three format arguments are
                        // filled in after it.
                        pattern = e(158987910 - 24932, 158987910 - 4650, (int) key);
                        formatArgs = new Object[3];
                        if (active == 0) {
                          break format;
                        }
                        // Indices 1 to 4 each jump to their own block, which sets formatArgs[0] to
                        // a different decoded string. Index 0 and any other value fall through to
                        // the next block.
                        switch (index) {
                          case 1:
                            break caseOne;
                          case 2:
                            break caseTwo;
                          case 3:
                            break caseThree;
                          case 4:
                            break caseFour;
                          default:
                            break;
                        }
                      } catch (IllegalArgumentException caught) {
                        try {
                          throw c(caught);
                        } catch (IllegalArgumentException rethrown) {
                          innermost = rethrown;
                          break failZero;
                        }
                      }
                      try {
                        try {
                          // The string for index 0, which also serves any index outside 1 to 4.
                          formatArgs[0] = e(158987910 - 24933, -158987910 - -12145, (int) key);
                          if (active == 0) {
                            break caseOne;
                          }
                          // active is nonzero on this path, so the block ends by jumping to the
                          // shared formatting step.
                          break format;
                        } catch (IllegalArgumentException caught) {
                          innermost = caught;
                        }
                      } catch (IllegalArgumentException caught) {
                        inner = caught;
                        break failOne;
                      }
                    }
                    try {
                      // Every catch-and-rethrow in G passes the same IllegalArgumentException
                      // upward, because c returns its argument unchanged.
                      throw c(innermost);
                    } catch (IllegalArgumentException caught) {
                      inner = caught;
                      break failOne;
                    }
                  }
                  try {
                    try {
                      formatArgs[0] = e(158987910 - 24934, -158987910 - -9941, (int) key);
                      if (active == 0) {
                        break caseTwo;
                      }
                      break format;
                    } catch (IllegalArgumentException innermost) {
                      inner = innermost;
                    }
                  } catch (IllegalArgumentException innermost) {
                    nested = innermost;
                    break failTwo;
                  }
                }
                try {
                  throw c(inner);
                } catch (IllegalArgumentException innermost) {
                  nested = innermost;
                  break failTwo;
                }
              }
              try {
                try {
                  formatArgs[0] = e(158987910 - 24927, 158987910 - 15232, (int) key);
                  if (active == 0) {
                    break caseThree;
                  }
                  break format;
                } catch (IllegalArgumentException inner) {
                  nested = inner;
                }
              } catch (IllegalArgumentException inner) {
                wrapped = inner;
                break failThree;
              }
            }
            try {
              throw c(nested);
            } catch (IllegalArgumentException inner) {
              wrapped = inner;
              break failThree;
            }
          }
          try {
            try {
              formatArgs[0] = e(158987910 - 24928, -158987910 - -24039, (int) key);
              if (active == 0) {
                break caseFour;
              }
              break format;
            } catch (IllegalArgumentException nested) {
              wrapped = nested;
            }
          } catch (IllegalArgumentException nested) {
            error = nested;
            throw c(error);
          }
        }
        try {
          throw c(wrapped);
        } catch (IllegalArgumentException nested) {
          error = nested;
          throw c(error);
        }
      }
      try {
        // The string for index 4, reached through the caseFour block.
        formatArgs[0] = e(158987910 - 24929, 158987910 - 529, (int) key);
        break format;
      } catch (IllegalArgumentException wrapped) {
        error = wrapped;
      }
      throw c(error);
    }
    // Both remaining arguments are the same for every index, so only the first argument differs
    // between messages.
    formatArgs[1] = e(158987910 - 24930, 158987910 - 18945, (int) key);
    formatArgs[2] = e(158987910 - 24923, 158987910 - 17230, (int) key);
    String message = String.format(pattern, formatArgs);
    // G never returns normally: every path either throws this exception or rethrows a caught one.
    throw new IllegalArgumentException(message);
  }

  /**
   * Returns its argument unchanged, so each throw c(x) throws the same IllegalArgumentException
   * object it was given.
   */
  private static IllegalArgumentException c(IllegalArgumentException e) {
    return e;
  }

  // Decodes the string in the table slot selected by idx and aString, caching the result.
  private static String e(int idx, int end, int aString) {
    // Only the low 16 bits of idx ^ aString ^ 0xfffff729 count. For example, idx ^ aString =
    // 0xfffff72b gives slot 2. Callers must pass values that give 0 to 8, the length of j and k.
    int slot = (idx ^ aString ^ 0xfffff729) & 0xffff;
    // A slot is decoded only the first time; later calls return the cached interned string.
    if (k[slot] == null) {
      char[] chars = j[slot].toCharArray();
      int key = 0;
      // The low byte of the first character is mapped through a fixed 256-entry lookup to the base
      // key. That character is then decoded along with the rest.
      switch (chars[0] & 0xff) {
        case 0: key = 81; break;
        case 1: key = 153; break;
        case 2: key = 238; break;
        case 3: key = 188; break;
        case 4: key = 74; break;
        case 5: key = 178; break;
        case 6: key = 220; break;
        case 7: key = 12; break;
        case 8: key = 115; break;
        case 9: key = 180; break;
        case 10: key = 71; break;
        case 11: key = 177; break;
        case 12: key = 29; break;
        case 13: key = 227; break;
        case 14: key = 124; break;
        case 15: key = 133; break;
        case 16: key = 135; break;
        case 17: key = 201; break;
        case 18: key = 18; break;
        case 19: key = 55; break;
        case 20: key = 176; break;
        case 21: key = 5; break;
        case 22: key = 69; break;
        case 23: key = 159; break;
        case 24: key = 52; break;
        case 25: key = 194; break;
        case 26: key = 63; break;
        case 27: key = 139; break;
        case 28: key = 9; break;
        case 29: key = 116; break;
        case 30: key = 161; break;
        case 31: key = 183; break;
        case 32: key = 61; break;
        case 33: key = 57; break;
        case 34: key = 76; break;
        case 35: key = 66; break;
        case 36: key = 198; break;
        case 37: key = 221; break;
        case 38: key = 100; break;
        case 39: key = 251; break;
        case 40: key = 138; break;
        case 41: key = 179; break;
        case 42: key = 156; break;
        case 43: key = 162; break;
        case 44: key = 53; break;
        case 45: key = 143; break;
        case 46: key = 234; break;
        case 47: key = 147; break;
        case 48: key = 106; break;
        case 49: key = 20; break;
        case 50: key = 7; break;
        case 51: key = 15; break;
        case 52: key = 146; break;
        case 53: key = 79; break;
        case 54: key = 245; break;
        case 55: key = 3; break;
        case 56: key = 217; break;
        case 57: key = 88; break;
        case 58: key = 46; break;
        case 59: key = 190; break;
        case 60: key = 253; break;
        case 61: key = 168; break;
        case 62: key = 199; break;
        case 63: key = 51; break;
        case 64: key = 80; break;
        case 65: key = 89; break;
        case 66: key = 11; break;
        case 67: key = 140; break;
        case 68: key = 174; break;
        case 69: key = 48; break;
        case 70: key = 142; break;
        case 71: key = 154; break;
        case 72: key = 77; break;
        case 73: key = 85; break;
        case 74: key = 130; break;
        case 75: key = 171; break;
        case 76: key = 10; break;
        case 77: key = 206; break;
        case 78: key = 33; break;
        case 79: key = 213; break;
        case 80: key = 82; break;
        case 81: key = 98; break;
        case 82: key = 192; break;
        case 83: key = 189; break;
        case 84: key = 254; break;
        case 85: key = 205; break;
        case 86: key = 24; break;
        case 87: key = 39; break;
        case 88: key = 144; break;
        case 89: key = 129; break;
        case 90: key = 91; break;
        case 91: key = 37; break;
        case 92: key = 21; break;
        case 93: key = 219; break;
        case 94: key = 131; break;
        case 95: key = 83; break;
        case 96: key = 112; break;
        case 97: key = 120; break;
        case 98: key = 72; break;
        case 99: key = 8; break;
        case 100: key = 151; break;
        case 101: key = 236; break;
        case 102: key = 105; break;
        case 103: key = 132; break;
        case 104: key = 87; break;
        case 105: key = 134; break;
        case 106: key = 237; break;
        case 107: key = 186; break;
        case 108: key = 212; break;
        case 109: key = 173; break;
        case 110: key = 163; break;
        case 111: key = 137; break;
        case 112: key = 229; break;
        case 113: key = 96; break;
        case 114: key = 0; break;
        case 115: key = 191; break;
        case 116: key = 141; break;
        case 117: key = 104; break;
        case 118: key = 230; break;
        case 119: key = 240; break;
        case 120: key = 50; break;
        case 121: key = 109; break;
        case 122: key = 226; break;
        case 123: key = 93; break;
        case 124: key = 242; break;
        case 125: key = 13; break;
        case 126: key = 22; break;
        case 127: key = 126; break;
        case 128: key = 44; break;
        case 129: key = 128; break;
        case 130: key = 27; break;
        case 131: key = 70; break;
        case 132: key = 122; break;
        case 133: key = 111; break;
        case 134: key = 215; break;
        case 135: key = 35; break;
        case 136: key = 25; break;
        case 137: key = 102; break;
        case 138: key = 187; break;
        case 139: key = 84; break;
        case 140: key = 31; break;
        case 141: key = 152; break;
        case 142: key = 231; break;
        case 143: key = 110; break;
        case 144: key = 16; break;
        case 145: key = 218; break;
        case 146: key = 2; break;
        case 147: key = 101; break;
        case 148: key = 243; break;
        case 149: key = 233; break;
        case 150: key = 43; break;
        case 151: key = 19; break;
        case 152: key = 181; break;
        case 153: key = 148; break;
        case 154: key = 86; break;
        case 155: key = 182; break;
        case 156: key = 157; break;
        case 157: key = 200; break;
        case 158: key = 30; break;
        case 159: key = 208; break;
        case 160: key = 207; break;
        case 161: key = 92; break;
        case 162: key = 216; break;
        case 163: key = 224; break;
        case 164: key = 150; break;
        case 165: key = 247; break;
        case 166: key = 127; break;
        case 167: key = 255; break;
        case 168: key = 119; break;
        case 169: key = 107; break;
        case 170: key = 235; break;
        case 171: key = 6; break;
        case 172: key = 228; break;
        case 173: key = 56; break;
        case 174: key = 73; break;
        case 175: key = 67; break;
        case 176: key = 232; break;
        case 177: key = 164; break;
        case 178: key = 62; break;
        case 179: key = 170; break;
        case 180: key = 68; break;
        case 181: key = 209; break;
        case 182: key = 184; break;
        case 183: key = 90; break;
        case 184: key = 38; break;
        case 185: key = 26; break;
        case 186: key = 108; break;
        case 187: key = 41; break;
        case 188: key = 244; break;
        case 189: key = 167; break;
        case 190: key = 204; break;
        case 191: key = 40; break;
        case 192: key = 113; break;
        case 193: key = 225; break;
        case 194: key = 118; break;
        case 195: key = 214; break;
        case 196: key = 47; break;
        case 197: key = 155; break;
        case 198: key = 175; break;
        case 199: key = 193; break;
        case 200: key = 250; break;
        case 201: key = 58; break;
        case 202: key = 222; break;
        case 203: key = 197; break;
        case 204: key = 114; break;
        case 205: key = 95; break;
        case 206: key = 17; break;
        case 207: key = 14; break;
        case 208: key = 75; break;
        case 209: key = 23; break;
        case 210: key = 203; break;
        case 211: key = 1; break;
        case 212: key = 97; break;
        case 213: key = 60; break;
        case 214: key = 94; break;
        case 215: key = 136; break;
        case 216: key = 252; break;
        case 217: key = 145; break;
        case 218: key = 123; break;
        case 219: key = 54; break;
        case 220: key = 32; break;
        case 221: key = 42; break;
        case 222: key = 196; break;
        case 223: key = 202; break;
        case 224: key = 121; break;
        case 225: key = 185; break;
        case 226: key = 125; break;
        case 227: key = 248; break;
        case 228: key = 172; break;
        case 229: key = 45; break;
        case 230: key = 117; break;
        case 231: key = 65; break;
        case 232: key = 165; break;
        case 233: key = 249; break;
        case 234: key = 36; break;
        case 235: key = 160; break;
        case 236: key = 241; break;
        case 237: key = 211; break;
        case 238: key = 4; break;
        case 239: key = 78; break;
        case 240: key = 195; break;
        case 241: key = 246; break;
        case 242: key = 210; break;
        case 243: key = 99; break;
        case 244: key = 223; break;
        case 245: key = 64; break;
        case 246: key = 169; break;
        case 247: key = 49; break;
        case 248: key = 59; break;
        case 249: key = 149; break;
        case 250: key = 239; break;
        case 251: key = 158; break;
        case 252: key = 28; break;
        case 253: key = 34; break;
        case 254: key = 103; break;
        default: key = 166; break;
      }
      int key0 = key;
      int mixed;
      // key1 is the low byte of end ^ aString minus the base key, wrapped into 0 to 255. For
      // example, low byte 0x34 and base 0x40 give -12, which becomes 244.
      int key1 = ((mixed = end ^ aString) & 0xff) - key0;
      if (key1 < 0) {
        key1 += 256;
      }
      // key2 does the same with bits 8 to 15. For example, mixed 0x1234 and base 0x10 give 0x12 -
      // 0x10 = 2.
      int key2 = ((mixed & 0xffff) >>> 8) - key0;
      if (key2 < 0) {
        key2 += 256;
      }
      // Even positions use key1 and odd positions use key2, so the two keys advance independently.
      for (int pos = 0; pos < chars.length; pos++) {
        int parity = pos % 2;
        int at = pos;
        char ch = chars[at];
        if (parity == 0) {
          chars[at] = (char) (ch ^ key1);
          // After each character, its key is rotated right by 3 within 8 bits and XORed with the
          // character just decoded. Each output character therefore depends on the decoded
          // characters before it in the same parity.
          key1 = ((key1 >>> 3 | key1 << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[at] = (char) (ch ^ key2);
          key2 = ((key2 >>> 3 | key2 << 5) ^ chars[pos]) & 0xff;
        }
      }
      // Interning and caching happen only after the whole array is decoded, so the cached string
      // always reflects the full decoding pass.
      k[slot] = new String(chars).intern();
    }
    return k[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable leaves unchanged, checked or not. The
    // RuntimeException return type only lets callers write throw rethrow$(x).
    throw (T) thrown;
  }
}
