/*
 * Builds and drives a proxy for a remote session by calling methods and reading fields through
 * ReflectionCache, where each member is looked up by a fixed numeric id together with a 64-bit
 * key. The constructor joins a short and a long into that key, derives one key per step by XOR
 * with a constant, and then runs its steps in a fixed order: check the item list, build the
 * entries map, pick out the root component, set up components and register a per-entry listener.
 * handleEntry reacts to incoming entries and sets a boolean field once an entry is applied, so
 * later entries return early on the flag-zero path. Message text is decoded on demand from a
 * static pool and cached. Every reflective method call goes through invokeUnwrapped, and the
 * methods making them rethrow any Throwable unchecked through rethrow.
 */
package com.intellij.ide.remote.proxy;

import com.intellij.ide.coroutines.ActionBinding;
import com.intellij.ide.consent.ui.ConnectionState;
import com.intellij.ide.dialog.CallResult;
import com.intellij.ide.dialog.ChannelHandle;
import com.intellij.ide.dialog.ChannelOptions;
import com.intellij.ide.session.AssetMarker;
import com.intellij.ide.session.Collector;
import com.intellij.sessions.status.SessionStatus;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ReflectionCache;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class RemoteSessionProxy extends RemoteSessionHandler implements Event {

  /**
   * Assigned once in the constructor from the Map returned by the second reflective step and cast
   * unchecked, so its key and value types are not checked at runtime.
   */
  private final Map<ChannelOptions, BannerHost> entries;
  /**
   * Assigned once in the constructor, after the Optional from the first-Component2 search is
   * unwrapped with a supplier that throws IllegalStateException when it is empty.
   */
  private final Component2 root;
  private boolean initialized2;
  /**
   * Masked pool text filled by the static block; decodeString3 reads an entry by index and never
   * changes this array.
   */
  private static final String[] stringPools3;
  /**
   * Decoded strings, kept at the same index as their masked source in stringPools3; a null slot
   * means that entry has not been decoded yet.
   */
  private static final String[] stringCache3;

  // The string pool is unpacked from two masked batches of length-prefixed chunks.
  static {
    // Both passes write into this one array through the shared counter, so the second pass
    // continues at the index where the first one stopped.
    String[] pool = new String[19];
    int count = 0;
    String data = "";
    int length = data.length();
    int chunkLength = '\u0012';
    int position = -1;
    while (true) {
      // The pre-increment steps past the length character, so each chunk starts one character
      // after its length prefix.
      String chunk = data.substring(++position, position + chunkLength);
      // The first pass masks with 40 and the second with 104, so an entry's pass decides how it is
      // decoded.
      pool[count++] = decodeChunk(chunk, 40);
      if ((position += chunkLength) >= length) {
        break;
      }
      // After the jump, position sits on the next length prefix, and its char value becomes the
      // length of the chunk that follows.
      chunkLength = data.charAt(position);
    }
    data = "";
    length = data.length();
    chunkLength = '\n';
    position = -1;
    while (true) {
      String chunk = data.substring(++position, position + chunkLength);
      pool[count++] = decodeChunk(chunk, 104);
      if ((position += chunkLength) >= length) {
        break;
      }
      chunkLength = data.charAt(position);
    }
    stringPools3 = pool;
    // Sized to match the pool, so a pool index is also a valid cache index.
    stringCache3 = new String[19];
  }

  /**
   * Joins keyHigh and keyLow into one key, hands a derived key and a reflectively read static
   * CallResult to the superclass, and then runs the setup steps; any failure, checked or not,
   * escapes unchanged through rethrow.
   */
  @SuppressWarnings("unchecked")
  public RemoteSessionProxy(@NotNull ActionBinding context,
                            @NotNull short keyHigh,
                            @NotNull ChannelHandle handle,
                            @NotNull List items,
                            long keyLow)
          throws IllegalAccessException {
    // keyLow << 16 >>> 16 keeps only the low 48 bits of keyLow and keyHigh fills the top 16; for
    // example keyHigh 1 and keyLow -1 give 0x0001FFFFFFFFFFFF. The same key is rebuilt on the next
    // line because super must be called before any local can exist.
    super(context, handle, ((long) keyHigh << 48 | keyLow << 16 >>> 16) ^ 0xb34b9660f4aL,
            (CallResult) ReflectionCache.getField(-1129723878588273046L, (long) keyHigh << 48 | keyLow << 16 >>> 16).get(null));

    long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;

    // Each step gets its own key by XOR of the joined key with a fixed constant, so every
    // reflective lookup below receives a key that differs from the others.
    long validateKey = key ^ 0x5cb227a1dfe0L;

    long mergeKey = key ^ 0x1ba561496c0fL;

    long findKey = key ^ 0x66eb31b1e4f3L;

    long setupKey = key ^ 0x93b1821fefbL;

    long listenerKey = key ^ 0x7df5186e3a75L;

    try {
      // A boolean field is reset to false before any step runs, so none of the later steps sees it
      // set from earlier state.
      ReflectionCache.getField(-1104401306560261853L, key).setBoolean(this, false);

      // This and the next three packed lists match, in order, the parameter lists (long, List),
      // (long, List) and (List, long, Class) of validateEntries, mergeMaps and findFirstOfType
      // below.
      Object[] arguments = ReflectionCache.packArguments(validateKey, items);

      invokeUnwrapped(ReflectionCache.getMethod(-1106884368167141398L, key), this, arguments);

      arguments = ReflectionCache.packArguments(mergeKey, items);

      this.entries = (Map) invokeUnwrapped(ReflectionCache.getMethod(-1107213280088059920L, key), this, arguments);

      arguments = ReflectionCache.packArguments(items, findKey, Component2.class);

      Object found = invokeUnwrapped(ReflectionCache.getMethod(-1106825576390310701L, key), this, arguments);

      // The supplier is only run if the looked-up value is empty; its message puts the context
      // between two decoded pool strings, using the lambda's own fixed key.
      arguments = ReflectionCache.packArguments((Supplier<IllegalStateException>) () -> {
        long messageKey = 77518779026295L;

        return new IllegalStateException(decodeString3(-1085652810 - 25049, 1085652810 + (char) -32177, (int) messageKey)
                + context + decodeString3(-1085652810 - 25061, -1085652810 - 24869, (int) messageKey));
      });

      // The call is made on the object returned by the search step rather than on this, with the
      // supplier as its only argument.
      this.root = (Component2) invokeUnwrapped(ReflectionCache.getMethod(-1107292450166280146L, key), found, arguments);

      arguments = ReflectionCache.packArguments(setupKey);

      invokeUnwrapped(ReflectionCache.getMethod(-1107060406515642590L, key), this, arguments);

      // The listener consumer has the (long, BannerHost) shape of handleEntry: it builds a key
      // from its own constant and forwards each entry with it.
      arguments = ReflectionCache.packArguments(ReflectionCache.getField(-1108254263867208227L, key).get(null),
              (Consumer<BannerHost>) entry -> {
                try {
                  long lambdaKey = 18296569393219L;

                  Object[] lambdaArguments = ReflectionCache.packArguments(lambdaKey ^ 0x55696e754ca1L, entry);

                  invokeUnwrapped(ReflectionCache.getMethod(-938657556643573193L, lambdaKey), this, lambdaArguments);
                } catch (Throwable thrown) {
                  // Failures inside the consumer cannot be declared by Consumer.accept, so rethrow
                  // passes them on unchecked.
                  throw rethrow(thrown);
                }
              }, listenerKey);

      invokeUnwrapped(ReflectionCache.getMethod(-1148894236825930920L, key), this, arguments);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * On the flag-zero path, requires that the no-argument check on items passes and that items
   * holds at least one Component2 and at least one ClientSession2, and throws
   * IllegalStateException naming the binding at the first rule that fails.
   */
  private void validateEntries(@NotNull long key, @NotNull List items) {
    try {
      long lookupKey = key ^ 0x284c17d18e5dL;
      // Splits the derived key back into its top 16 bits and low 48 bits, the same short and long
      // shape that the constructor joins.
      int lookupHigh = (int) (lookupKey >>> 48);
      long lookupLow = lookupKey << 16 >>> 16;

      int flag = BannerCallback.nextFlag();

      Object[] arguments;
      // found starts as items, so when the flag is non-zero the lookup is skipped and items itself
      // is what gets cast.
      Object found = items;

      if (flag == 0) {
        arguments = ReflectionCache.packArguments((short) lookupHigh, lookupLow,
                ReflectionCache.getField(3440603244550944692L, key).get(null));

        found = invokeUnwrapped(ReflectionCache.getMethod(3449880791069694058L, key), this, arguments);
      }
      ActionBinding binding = (ActionBinding) found;

      arguments = ReflectionCache.emptyArguments();

      // This check runs on every path, and its result is reused as the condition for the first
      // rules below.
      boolean check = (Boolean) invokeUnwrapped(ReflectionCache.getMethod(3206020904238142952L, key), items, arguments);

      if (flag == 0) {
        // When key is positive, a true result from the check throws at once and the result is then
        // replaced by whether any element is a Component2; with a non-positive key the check
        // result itself must be true.
        if (key > 0L) {
          if (check) {
            throw new IllegalStateException(decodeString3(990889200 + (char) -19611, -990889200 + -(char) -26478, (int) key)
                    + binding + decodeString3(990889200 + (char) -19612, 990889200 + (char) -31821, (int) key));
          }
          check = ContainerUtil.exists(items, entry -> entry instanceof Component2);
        }
        if (!check) {
          throw new IllegalStateException(decodeString3(990889200 + (char) -19609, -990889200 - 17258, (int) key)
                  + binding + decodeString3(990889200 + (char) -19610, 990889200 + 22156, (int) key));
        }
        // The last rule is the same on every flag-zero path: at least one element must be a
        // ClientSession2, otherwise the final throw fires.
        check = ContainerUtil.exists(items, entry -> entry instanceof ClientSession2);
      }
      if (!check) {
        throw new IllegalStateException(decodeString3(990889200 + (char) -19615, -990889200 - 21499, (int) key)
                + binding + decodeString3(990889200 + (char) -19616, -990889200 - 15543, (int) key));
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Registers a host provider and a status renderer, each built from reflectively read static
   * fields and a lambda, and then issues three refresh calls through one method id with
   * refreshKey.
   */
  private void setUpComponents(long key) {
    try {
      long providerKey = key ^ 0x619650a3657L;
      long rendererKey = key ^ 0x7b41b064d8fdL;
      long refreshKey = key ^ 0x136a876addb7L;

      // The same static field with id 1070357070239470298L goes to both the provider and the
      // renderer registration, and the field with id 1047805402987566728L is reused in the second
      // refresh call below.
      Object[] arguments = ReflectionCache.packArguments(ReflectionCache.getField(1037439409399788326L, key).get(null),
              ReflectionCache.getField(1070357070239470298L, key).get(null), providerKey,
              ReflectionCache.getField(1047805402987566728L, key).get(null),
              (BiFunction<ClientInfo, ChannelOptions, BannerHost>) (info, options) -> {
                try {
                  long lambdaKey = 69439226549992L;
                  long valueKey = lambdaKey ^ 0x601fb88f9a05L;
                  int flag = BannerCallback.nextFlag();

                  Object[] lambdaArguments = ReflectionCache.packArguments(valueKey);

                  Object value = invokeUnwrapped(ReflectionCache.getMethod(-7722794695942843139L, lambdaKey), info, lambdaArguments);

                  // On the flag-zero path a non-null lookup on info returns a Component2 field of
                  // this, and a null lookup falls back to a call on a map field of this with the
                  // options; with a non-zero flag the looked-up value is returned as it is.
                  if (flag == 0) {
                    if (value != null) {
                      return (Component2) ReflectionCache.getField(-7755256701160071677L, lambdaKey).get(this);
                    }
                    Object map = ReflectionCache.getField(-7755282521438331808L, lambdaKey).get(this);

                    lambdaArguments = ReflectionCache.packArguments(options);

                    value = invokeUnwrapped(ReflectionCache.getMethod(-7518965302772048965L, lambdaKey), map, lambdaArguments);
                  }
                  return (BannerHost) value;
                } catch (Throwable thrown) {
                  throw rethrow(thrown);
                }
              });

    // This statement sits at the try block's level despite its indent, so its failures go through
    // the same rethrow as the rest.
    invokeUnwrapped(ReflectionCache.getMethod(1033709767504336261L, key), this, arguments);

      arguments = ReflectionCache.packArguments(ReflectionCache.getField(1033638934771603121L, key).get(null),
              ReflectionCache.getField(1070357070239470298L, key).get(null),
              (Function<ClientInfo, String>) info -> {
                try {
                  long lambdaKey = 45233999674757L;
                  long statusKey = lambdaKey ^ 0x761bf09a7168L;
                  long checkKey = lambdaKey ^ 0x368b0e5c74b9L;
                  int checkHigh = (int) (checkKey >>> 48);
                  long checkLow = checkKey << 16 >>> 16;
                  long messageKey = lambdaKey ^ 0x50fd6243b12bL;
                  long markerKey = lambdaKey ^ 0x464985f82dbdL;
                  long collectKey = lambdaKey ^ 0x344c2f06cf6cL;
                  int flag = BannerCallback.nextFlag();

                  Object[] lambdaArguments = ReflectionCache.packArguments(statusKey);

                  SessionStatus status = (SessionStatus) invokeUnwrapped(ReflectionCache.getMethod(9204804723232456592L, lambdaKey),
                          info, lambdaArguments);

                  // A missing status means no text, but only on the flag-zero path; otherwise the
                  // null status is passed on to the next call.
                  if (flag == 0 && status == null) {
                    return null;
                  }

                  lambdaArguments = ReflectionCache.packArguments((short) checkHigh, checkLow);

                  boolean matches = (Boolean) invokeUnwrapped(ReflectionCache.getMethod(8960551387425223648L, lambdaKey),
                          status, lambdaArguments);

                  if (flag == 0) {
                    if (matches) {
                      // When the status passes the split-key check, the text comes from a static
                      // call with a decoded pool string, messageKey and an empty array for the
                      // varargs.
                      lambdaArguments = ReflectionCache.packArguments(decodeString3(-595844220 + -(char) -1193,
                              -595844220 + -(char) -19541, (int) lambdaKey), messageKey, new Object[0]);

                      return (String) invokeUnwrapped(ReflectionCache.getMethod(8994843469001889261L, lambdaKey), null,
                              lambdaArguments);
                    }
                    // Only statuses that are AssetMarker instances go on to the collection check;
                    // any other failing status yields null.
                    matches = status instanceof AssetMarker;
                  }
                  if (!matches) {
                    return null;
                  }
                  AssetMarker marker = (AssetMarker) status;

                  Boolean expected = Boolean.TRUE;

                  lambdaArguments = ReflectionCache.packArguments(markerKey);

                  Object source = invokeUnwrapped(ReflectionCache.getMethod(9004548410348494116L, lambdaKey), marker, lambdaArguments);

                  lambdaArguments = ReflectionCache.packArguments(collectKey, new Collector());

                  Object collected = invokeUnwrapped(ReflectionCache.getMethod(9004656888707074560L, lambdaKey), source,
                          lambdaArguments);

                  // Calling equals on Boolean.TRUE rather than on the result means a null
                  // collected value just counts as a mismatch.
                  if (expected.equals(collected)) {
                    // This second message uses a different pool entry from the one in the first
                    // match branch, so the two cases produce different text.
                    lambdaArguments = ReflectionCache.packArguments(decodeString3(-595844220 + -(char) -1192,
                            -595844220 + -(char) -17725, (int) lambdaKey), messageKey, new Object[0]);

                    return (String) invokeUnwrapped(ReflectionCache.getMethod(8994843469001889261L, lambdaKey), null,
                            lambdaArguments);
                  }
                  return null;
                } catch (Throwable thrown) {
                  throw rethrow(thrown);
                }
              }, rendererKey);

      invokeUnwrapped(ReflectionCache.getMethod(1058551115989598657L, key), this, arguments);

      Object selection = ReflectionCache.getField(1037590668059595081L, key).get(null);
      Object holder = ReflectionCache.getField(1033524417036142184L, key).get(this);

      arguments = ReflectionCache.emptyArguments();

      // The key set is copied into a new ArrayList before being passed on, so the refresh call
      // gets its own list instead of the holder's live view.
      Set keys = (Set) invokeUnwrapped(ReflectionCache.getMethod(971164827810748093L, key), holder, arguments);

      arguments = ReflectionCache.packArguments(selection, new ArrayList(keys), refreshKey);

      invokeUnwrapped(ReflectionCache.getMethod(944585326182668486L, key), this, arguments);

      arguments = ReflectionCache.packArguments(ReflectionCache.getField(1047805402987566728L, key).get(null),
              ReflectionCache.getField(965130625347408381L, key).get(null), refreshKey);

      // The same method id is invoked three times, each with a different static first argument;
      // the last passes null as the second argument.
      invokeUnwrapped(ReflectionCache.getMethod(944585326182668486L, key), this, arguments);

      arguments = ReflectionCache.packArguments(ReflectionCache.getField(1033638934771603121L, key).get(null), null, refreshKey);

      invokeUnwrapped(ReflectionCache.getMethod(944585326182668486L, key), this, arguments);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void refresh(short keyHigh, long keyLow) {
    try {
      long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
      long lookupKey = key ^ 0x40d357c718a8L;
      int lookupHigh = (int) (lookupKey >>> 48);
      long lookupLow = lookupKey << 16 >>> 16;
      long updateKey = key ^ 0x2e7cf8fc6a59L;

      // Unlike the other methods, this reads currentFlag rather than nextFlag.
      int state = BannerCallback.currentFlag();

      Object[] arguments = ReflectionCache.packArguments((short) lookupHigh, lookupLow,
              ReflectionCache.getField(-5095239186071068351L, key).get(null));

      ActionBinding binding = (ActionBinding) invokeUnwrapped(ReflectionCache.getMethod(-5110150910396232033L, key), this,
              arguments);

      // A zero state returns here even though the binding lookup has already run, so with state 0
      // no update is ever sent.
      if (state == 0) {
        return;
      }
      if (binding == null) {
        return;
      }

      Object target = ReflectionCache.getField(-5101293031976000204L, key).get(null);

      arguments = ReflectionCache.packArguments(binding);

      Object value = invokeUnwrapped(ReflectionCache.getMethod(-5064436984969115159L, key), this, arguments);

      arguments = ReflectionCache.packArguments(target, value, updateKey);

      invokeUnwrapped(ReflectionCache.getMethod(-4974812588258054360L, key), this, arguments);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Applies one ClientSession2 entry at most once per boolean guard: the entry must match a static
   * ClientKind by reference, pass the state check, not be blocked and be accepted by its list, if
   * one is present, before the apply call runs.
   */
  private void handleEntry(long key, BannerHost entry) {
    try {
      long kindKey = key ^ 0x647642301f44L;
      int kindHigh = (int) (kindKey >>> 48);
      long kindLow = kindKey << 16 >>> 16;
      long stateKey = key ^ 0x5c9b3ce0ef11L;
      int stateHigh = (int) (stateKey >>> 48);
      long stateLow = stateKey << 16 >>> 16;
      long blockedKey = key ^ 0x3e4dc88c2f46L;
      long listKey = key ^ 0x1af54210b00fL;
      long applyKey = key ^ 0x705ecd61f4d0L;

      int flag = BannerCallback.nextFlag();

      // On the flag-zero path a set guard field returns at once, so after one successful apply
      // further entries are ignored.
      boolean condition = ReflectionCache.getField(-4731752325209661478L, key).getBoolean(this);

      if (flag == 0) {
        if (condition) {
          return;
        }
        condition = entry instanceof ClientSession2;
      }
      if (!condition) {
        return;
      }
      ClientSession2 session = (ClientSession2) entry;

      Object[] arguments = ReflectionCache.packArguments((short) kindHigh, kindLow,
              ReflectionCache.getField(-4693381874352960557L, key).get(null));

      Object kind = invokeUnwrapped(ReflectionCache.getMethod(-4696508623146163054L, key), entry, arguments);

      // Compared by reference, so only the exact ClientKind instance read from the static field
      // lets the entry go on.
      if (kind != (ClientKind) ReflectionCache.getField(-4693266608170383973L, key).get(null)) {
        return;
      }

      Object found = session;

      if (flag == 0) {
        arguments = ReflectionCache.packArguments((short) stateHigh, stateLow, found);

        // A static check on the session through the split state key; a false result drops the
        // entry.
        boolean matches = (Boolean) invokeUnwrapped(ReflectionCache.getMethod(-4731869172417553720L, key), null, arguments);

        if (!matches) {
          return;
        }

        arguments = ReflectionCache.packArguments((short) kindHigh, kindLow,
                ReflectionCache.getField(-4693388410529964671L, key).get(null));

        // The same lookup method as the kind lookup but with another static field, and its result
        // is treated as ClientInfo.
        found = invokeUnwrapped(ReflectionCache.getMethod(-4696508623146163054L, key), entry, arguments);
      }
      ClientInfo info = (ClientInfo) found;

      Object value = info;

      // With a non-positive key the blocked check and the list fetch are skipped, so value still
      // holds info and a non-null info goes on to the list check below.
      if (key > 0L && flag == 0) {
        arguments = ReflectionCache.packArguments(blockedKey);

        if ((Boolean) invokeUnwrapped(ReflectionCache.getMethod(-4693197732487396147L, key), value, arguments)) {
          return;
        }

        arguments = ReflectionCache.packArguments(listKey);

        value = invokeUnwrapped(ReflectionCache.getMethod(-4694609197469171977L, key), info, arguments);
      }

      // A missing list applies the entry directly; otherwise the list decides.
      if (flag != 0 || value != null) {
        if (flag == 0) {
          arguments = ReflectionCache.packArguments(listKey);

          // On the flag-zero path the list is fetched again with the same listKey instead of
          // reusing value.
          value = invokeUnwrapped(ReflectionCache.getMethod(-4694609197469171977L, key), info, arguments);
        }
        List list = (List) value;

        arguments = ReflectionCache.emptyArguments();

        boolean accepted = (Boolean) invokeUnwrapped(ReflectionCache.getMethod(-4798762162770754319L, key), list, arguments);

        if (!accepted) {
          return;
        }
      }

      arguments = ReflectionCache.packArguments(applyKey);

      // The guard is set only after apply returns, so if apply throws, the field stays false and a
      // later entry can still be applied.
      invokeUnwrapped(ReflectionCache.getMethod(-4706973662509976839L, key), session, arguments);

      ReflectionCache.getField(-4731752325209661478L, key).setBoolean(this, true);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns true only when the looked-up value is the exact ConnectionState instance held in a
   * static field, and false for a missing info (when keyLow is positive) or when the check call
   * returns true.
   */
  private static boolean itemMatchesState(@NotNull short keyHigh, long keyLow, @NotNull ActionContext context) {
    try {
      long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
      long lookupKey = key ^ 0x38ed7ed0f055L;
      int lookupHigh = (int) (lookupKey >>> 48);
      long lookupLow = lookupKey << 16 >>> 16;
      long checkKey = key ^ 0x62d6f46cc057L;
      long stateKey = key ^ 0x466e7ef05f1eL;

      int flag = BannerCallback.nextFlag();

      Object[] arguments;
      Object found = context;

      if (flag == 0) {
        arguments = ReflectionCache.packArguments((short) lookupHigh, lookupLow,
                ReflectionCache.getField(5887342204346598045L, key).get(null));

        found = invokeUnwrapped(ReflectionCache.getMethod(5891828514766752643L, key), context, arguments);
      }
      ClientInfo info = (ClientInfo) found;

      Object value = info;

      // This test uses keyLow, not the joined key, so the sign of the low part alone decides
      // whether a null info returns false here.
      if (keyLow > 0L && flag == 0 && info == null) {
        return false;
      }

      if (flag == 0) {
        arguments = ReflectionCache.packArguments(checkKey);

        if ((Boolean) invokeUnwrapped(ReflectionCache.getMethod(5894988832071969756L, key), value, arguments)) {
          return false;
        }

        arguments = ReflectionCache.packArguments(stateKey);

        value = invokeUnwrapped(ReflectionCache.getMethod(5893023153498722790L, key), info, arguments);
      }

      // A reference comparison: an equal but distinct ConnectionState object would not match.
      if (value == (ConnectionState) ReflectionCache.getField(5900345220116731452L, key).get(null)) {
        return true;
      }
      return false;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Builds an insertion-ordered map from the first ConsentModel, the first ClientSession2 and the
   * first StateHolder in items, in that order; each search result gets a consumer that passes a
   * static field and the entry to a method on the map.
   */
  private Map mergeMaps(@NotNull long key, @NotNull List items) {
    try {
      long findKey = key ^ 0x7d4e50f888fcL;

      // A LinkedHashMap keeps its iteration order equal to the order of the three passes below.
      LinkedHashMap map = new LinkedHashMap<>();

      Object[] arguments = ReflectionCache.packArguments(items, findKey, ConsentModel.class);

      Object found = invokeUnwrapped(ReflectionCache.getMethod(-7157099804752271140L, key), this, arguments);

      // Each consumer is captured with the same map, so all three passes write into the one
      // instance that is returned.
      arguments = ReflectionCache.packArguments((Consumer<BannerHost>) entry -> {
        try {
          long lambdaKey = 136640896716247L;

          Object[] lambdaArguments = ReflectionCache.packArguments(
                  ReflectionCache.getField(5499749151565573752L, lambdaKey).get(null), entry);

          invokeUnwrapped(ReflectionCache.getMethod(5517411310954491442L, lambdaKey), map, lambdaArguments);
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });

      // The consumer is handed to a method on the search result, so a type with no match in items
      // adds nothing.
      invokeUnwrapped(ReflectionCache.getMethod(-7191976973712987414L, key), found, arguments);

      arguments = ReflectionCache.packArguments(items, findKey, ClientSession2.class);

      found = invokeUnwrapped(ReflectionCache.getMethod(-7157099804752271140L, key), this, arguments);

      arguments = ReflectionCache.packArguments((Consumer<BannerHost>) entry -> {
        try {
          long lambdaKey = 33164514192590L;

          Object[] lambdaArguments = ReflectionCache.packArguments(
                  ReflectionCache.getField(7875273367151489491L, lambdaKey).get(null), entry);

          invokeUnwrapped(ReflectionCache.getMethod(7892745492954615595L, lambdaKey), map, lambdaArguments);
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });

      invokeUnwrapped(ReflectionCache.getMethod(-7191976973712987414L, key), found, arguments);

      arguments = ReflectionCache.packArguments(items, findKey, StateHolder.class);

      found = invokeUnwrapped(ReflectionCache.getMethod(-7157099804752271140L, key), this, arguments);

      arguments = ReflectionCache.packArguments((Consumer<BannerHost>) entry -> {
        try {
          long lambdaKey = 48083246759130L;

          Object[] lambdaArguments = ReflectionCache.packArguments(
                  ReflectionCache.getField(-4817675126926132511L, lambdaKey).get(null), entry);

          invokeUnwrapped(ReflectionCache.getMethod(-4783773161782911169L, lambdaKey), map, lambdaArguments);
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });

      invokeUnwrapped(ReflectionCache.getMethod(-7191976973712987414L, key), found, arguments);

      return map;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Finds the first element whose class is type or a subtype, since isAssignableFrom is checked
   * against the element's runtime class, and wraps it, or null when there is none, through a
   * static reflective call.
   */
  private Optional findFirstOfType(List items, long key, Class type) {
    try {
      // The match is cast to BannerHost before packing, so a matching element of any other type
      // fails here with ClassCastException.
      Object[] arguments = ReflectionCache.packArguments((BannerHost) ContainerUtil.find(items,
              entry -> type.isAssignableFrom(entry.getClass())));

      return (Optional) invokeUnwrapped(ReflectionCache.getMethod(1498603494127720505L, key), null, arguments);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Reports the invoked method's own failure instead of the reflection wrapper.
  private static Object invokeUnwrapped(Method method, Object target, Object[] arguments) throws Throwable {
    try {
      return method.invoke(target, arguments);
    } catch (InvocationTargetException e) {
      // Only the wrapped failure is unwrapped; IllegalAccessException and other reflection errors
      // pass through as they are.
      throw e.getTargetException();
    }
  }

  /**
   * Unmasks one chunk by XOR of each char with key ^ mask, where mask cycles through seven fixed
   * values by position modulo 7, so position 7 reuses the mask of position 0; the result is
   * interned.
   */
  private static String decodeChunk(String chunk, int key) {
    char[] chars = chunk.toCharArray();
    int position = 0;
    do {
      int mask = switch (position % 7) {
        case 0 -> 103;
        case 1 -> 18;
        case 2 -> 49;
        case 3 -> 6;
        case 4 -> 119;
        case 5 -> 81;
        default -> 27;
      };
      chars[position] = (char) (chars[position] ^ (key ^ mask));
      position++;
    } while (position < chars.length);
    return new String(chars).intern();
  }

  // Pool entries are decoded on first use and cached by index.
  private static String decodeString3(int c1, int c2, int c3) {
    // The three ints are mixed into a pool index that must land in 0 to 18, the size of both
    // arrays, or the array access throws.
    int index = (c1 ^ c3 ^ 0x55ae) & 0xffff;

    if (RemoteSessionProxy.stringCache3[index] == null) {
      char[] data = stringPools3[index].toCharArray();

      // The seed comes from a fixed 256-entry table indexed by the low byte of the entry's first
      // char.
      int seed = switch (data[0] & 0xff) {
        case 0 -> 131; case 1 -> 37; case 2 -> 146; case 3 -> 56; case 4 -> 147; case 5 -> 106; case 6 -> 48; case 7 -> 65;
        case 8 -> 188; case 9 -> 169; case 10 -> 198; case 11 -> 14; case 12 -> 24; case 13 -> 209; case 14 -> 5; case 15 -> 130;
        case 16 -> 210; case 17 -> 239; case 18 -> 53; case 19 -> 12; case 20 -> 8; case 21 -> 54; case 22 -> 0; case 23 -> 184;
        case 24 -> 201; case 25 -> 168; case 26 -> 180; case 27 -> 231; case 28 -> 200; case 29 -> 2; case 30 -> 142; case 31 -> 11;
        case 32 -> 190; case 33 -> 211; case 34 -> 156; case 35 -> 253; case 36 -> 55; case 37 -> 255; case 38 -> 171; case 39 -> 247;
        case 40 -> 76; case 41 -> 158; case 42 -> 94; case 43 -> 107; case 44 -> 178; case 45 -> 140; case 46 -> 177; case 47 -> 10;
        case 48 -> 72; case 49 -> 118; case 50 -> 116; case 51 -> 75; case 52 -> 222; case 53 -> 139; case 54 -> 64; case 55 -> 47;
        case 56 -> 132; case 57 -> 123; case 58 -> 99; case 59 -> 34; case 60 -> 50; case 61 -> 227; case 62 -> 77; case 63 -> 174;
        case 64 -> 241; case 65 -> 245; case 66 -> 83; case 67 -> 92; case 68 -> 244; case 69 -> 141; case 70 -> 22; case 71 -> 249;
        case 72 -> 115; case 73 -> 145; case 74 -> 114; case 75 -> 27; case 76 -> 84; case 77 -> 182; case 78 -> 81; case 79 -> 151;
        case 80 -> 223; case 81 -> 220; case 82 -> 122; case 83 -> 7; case 84 -> 166; case 85 -> 52; case 86 -> 250; case 87 -> 216;
        case 88 -> 192; case 89 -> 143; case 90 -> 205; case 91 -> 82; case 92 -> 181; case 93 -> 221; case 94 -> 229; case 95 -> 133;
        case 96 -> 71; case 97 -> 154; case 98 -> 152; case 99 -> 95; case 100 -> 26; case 101 -> 93; case 102 -> 85; case 103 -> 40;
        case 104 -> 199; case 105 -> 252; case 106 -> 20; case 107 -> 254; case 108 -> 225; case 109 -> 59; case 110 -> 189; case 111 -> 179;
        case 112 -> 167; case 113 -> 214; case 114 -> 193; case 115 -> 161; case 116 -> 117; case 117 -> 62; case 118 -> 60; case 119 -> 19;
        case 120 -> 96; case 121 -> 134; case 122 -> 80; case 123 -> 194; case 124 -> 111; case 125 -> 42; case 126 -> 243; case 127 -> 44;
        case 128 -> 149; case 129 -> 61; case 130 -> 102; case 131 -> 240; case 132 -> 120; case 133 -> 204; case 134 -> 137; case 135 -> 159;
        case 136 -> 57; case 137 -> 15; case 138 -> 25; case 139 -> 98; case 140 -> 113; case 141 -> 79; case 142 -> 35; case 143 -> 212;
        case 144 -> 187; case 145 -> 58; case 146 -> 233; case 147 -> 51; case 148 -> 66; case 149 -> 4; case 150 -> 33; case 151 -> 183;
        case 152 -> 16; case 153 -> 89; case 154 -> 124; case 155 -> 248; case 156 -> 195; case 157 -> 78; case 158 -> 160; case 159 -> 97;
        case 160 -> 150; case 161 -> 165; case 162 -> 206; case 163 -> 43; case 164 -> 235; case 165 -> 215; case 166 -> 144; case 167 -> 126;
        case 168 -> 110; case 169 -> 136; case 170 -> 236; case 171 -> 125; case 172 -> 38; case 173 -> 219; case 174 -> 1; case 175 -> 213;
        case 176 -> 21; case 177 -> 173; case 178 -> 138; case 179 -> 191; case 180 -> 119; case 181 -> 28; case 182 -> 128; case 183 -> 67;
        case 184 -> 185; case 185 -> 237; case 186 -> 13; case 187 -> 90; case 188 -> 69; case 189 -> 105; case 190 -> 68; case 191 -> 251;
        case 192 -> 39; case 193 -> 32; case 194 -> 135; case 195 -> 148; case 196 -> 100; case 197 -> 162; case 198 -> 31; case 199 -> 121;
        case 200 -> 196; case 201 -> 45; case 202 -> 46; case 203 -> 202; case 204 -> 234; case 205 -> 86; case 206 -> 36; case 207 -> 17;
        case 208 -> 6; case 209 -> 157; case 210 -> 104; case 211 -> 23; case 212 -> 208; case 213 -> 41; case 214 -> 127; case 215 -> 112;
        case 216 -> 73; case 217 -> 91; case 218 -> 238; case 219 -> 246; case 220 -> 63; case 221 -> 3; case 222 -> 163; case 223 -> 176;
        case 224 -> 9; case 225 -> 228; case 226 -> 109; case 227 -> 242; case 228 -> 226; case 229 -> 172; case 230 -> 164; case 231 -> 175;
        case 232 -> 30; case 233 -> 103; case 234 -> 49; case 235 -> 153; case 236 -> 18; case 237 -> 197; case 238 -> 224; case 239 -> 155;
        case 240 -> 230; case 241 -> 87; case 242 -> 88; case 243 -> 186; case 244 -> 207; case 245 -> 101; case 246 -> 203; case 247 -> 29;
        case 248 -> 70; case 249 -> 217; case 250 -> 218; case 251 -> 232; case 252 -> 170; case 253 -> 74; case 254 -> 129;
        default -> 108;
      };

      int mixed = c2 ^ c3;

      // Each key is a byte of mixed minus the seed, wrapped into 0 to 255; for example, with mixed
      // 0x1234 and seed 0x50, the even key is 0x34 - 0x50 + 256 = 228 and the odd key is 0x12 -
      // 0x50 + 256 = 194.
      int evenKey = (mixed & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // Even and odd positions use separate running keys, and each key changes after every char it
      // unmasks.
      for (int l = 0; l < data.length; l++) {
        if (l % 2 == 0) {
          data[l] = (char) (data[l] ^ evenKey);
          // An 8-bit right rotation by 3 followed by XOR with the char just unmasked; for example,
          // a key of 1 rotates to 32 before the XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ data[l]) & 0xff;
        } else {
          data[l] = (char) (data[l] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ data[l]) & 0xff;
        }
      }

      // The cache write is never undone, so each pool entry is decoded at most once and later
      // calls return the interned string directly.
      RemoteSessionProxy.stringCache3[index] = new String(data).intern();
    }

    return RemoteSessionProxy.stringCache3[index];
  }

  /**
   * Throws any Throwable without declaring it: T is erased, so the cast is unchecked and the
   * original exception object escapes unchanged.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The RuntimeException return type is never produced; it lets callers write throw
    // rethrow(thrown) so the compiler treats the catch branch as ending there.
    throw (T) thrown;
  }
}
