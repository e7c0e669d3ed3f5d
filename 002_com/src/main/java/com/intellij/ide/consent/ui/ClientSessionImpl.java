/*
 * Implements ClientSession by routing almost every field read, field write and method call through
 * ReflectionCache lookups, each keyed by a constant id plus a long key. Every
 * InvocationTargetException is unwrapped, and any Throwable is rethrown unchecked through
 * sneakyThrow. initialize and start both begin with a reflected call on this instance, passing a
 * short and a long split from the key, and then build a ProxyBox through a factory held in a
 * field. initialize wraps that ProxyBox in a ConsentState stored on this, registers two values on
 * it and starts it. start instead submits the build to the application executor, waits on the
 * ProxyBox with a 1000 millisecond timeout, and configures a RemoteModelProxy on the Swing event
 * thread. A static initializer unpacks a four-entry string table, which decodeString decodes
 * lazily and reportNull uses to build the text of the IllegalStateException it throws.
 */
package com.intellij.ide.consent.ui;

import com.intellij.ide.dialog.ModelHolder;
import com.intellij.ide.session.ActionHandle;
import com.intellij.ide.session.ProxyBox;
import com.intellij.ide.session.SessionHandle;
import com.intellij.ide.session.SettingsFactory;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ReflectionCache;
import com.jetbrains.crypto.PageEntry;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Fields and methods are reached reflectively through ReflectionCache, keyed by numeric ids.
public final class ClientSessionImpl implements ClientSession {
  /**
   * Unsynchronized ArrayList of SessionListener. Adds, removes and iteration from several threads
   * would need outside coordination, since start reads fields of this both inside an executor task
   * and on the Swing thread.
   */
  final Collection<SessionListener> requests = new ArrayList<>();
  /**
   * Unsynchronized ArrayList of ConsentListener. It is package-private like the field above, so
   * other classes in the package can reach it without going through reflection.
   */
  final Collection<ConsentListener> sessions = new ArrayList<>();
  /**
   * Set once in the constructor and never reassigned. The methods below never name any instance
   * field directly; all their field access goes through ReflectionCache.
   */
  private final SessionHandle context;
  /**
   * The only non-final instance field, so it is the one whose value can change after construction.
   * It starts as null because the constructor leaves it unset.
   */
  private ConsentHolder consentHolder;
  private final SettingsFactory transport;
  /**
   * Four packed entries produced by the static initializer, indexed by the slot that decodeString
   * computes. A slot outside 0 to 3 would make decodeString throw ArrayIndexOutOfBoundsException.
   */
  private static final String[] encryptedStrings;
  /**
   * Lazy cache parallel to encryptedStrings. A null entry means that slot has not been decoded
   * yet.
   */
  private static final String[] decodedStrings;

  // Unpacks the encoded string table used by decodeString.
  static {
    // Both sources fill this one array through a shared index, so together they must hold no more
    // than four records, or the store throws ArrayIndexOutOfBoundsException.
    String[] decoded = new String[4];
    int index = 0;
    // Records are laid out as a length character followed by that many characters, except the
    // first record, whose length is fixed by chunkLength below.
    String packed = "";
    int packedLength = ""
        .length();
    // Length of the first record; each later length is read from the character just after the
    // previous record. Example: with a first length of 3 the record spans positions 0 to 2, the
    // next length sits at 3, and the next record starts at 4.
    char chunkLength = '*';
    int position = -1;
    // Each pass of this loop starts a record from the first source with seed 44. Records of the
    // second source are read inside the inner loops with seed 101 instead.
    outer: while (true) {
      int seed = 44;
      position++;
      String chunk = packed.substring(position, position + chunkLength);
      // Mode -1 marks the first source. It becomes 0 once the second source is being read, which
      // changes what happens when a source runs out.
      int mode = -1;
      while (true) {
        int currentMode = mode;
        int modeCopy = mode;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int charIndex = 0;
        int limit = charCount;
        char[] buffer = chars;
        int key = seed;
        int pending;
        // A one-character record skips the end check on the first pass, so its single character is
        // transformed before the check ends the record. Longer records check first.
        if (charCount <= 1) {
          pending = 0;
        } else {
          pending = 1;
        }
        while (true) {
          if (pending != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int keyCopy = key;
            limit = limitCopy;
            // charIndex reaching the record length means every character has been transformed, so
            // the buffer becomes the finished value.
            if (limitCopy <= charIndex) {
              String value = new String(buffer).intern();
              int finalLimit = limit;
              // Mode 0 is the second source: when it runs out, the tables are published and the
              // whole loop ends. Any other mode is the first source: when it runs out, reading
              // switches to the second source.
              switch (currentMode) {
                case 0:
                  decoded[index++] = value;
                  // Advancing lands on the next length character. Breaking only the switch falls
                  // through to the shared code below, which reads the next second-source record.
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    break;
                  }
                  // Publishing happens only here, after the last record of the second source, so
                  // both static arrays are assigned before class initialization finishes.
                  encryptedStrings = decoded;
                  decodedStrings = new String[4];
                  break outer;
                default:
                  decoded[index++] = value;
                  // Advancing past the record moves position onto the next length character.
                  // continue outer then steps past it and resets the seed for the next
                  // first-source record.
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    continue outer;
                  }
                  // Switch to the second source. Position -1 and a new first length make the next
                  // substring start at 0, just as for the first source.
                  packed = "";
                  packedLength = ""
                      .length();
                  chunkLength = '\u001b';
                  position = -1;
                  break;
              }
              // Shared by both branches: the next record always comes from the second source, read
              // with seed 101 and mode 0. The break leaves the transform loop so that the
              // enclosing loop restarts with the new chunk.
              seed = 101;
              position++;
              chunk = packed.substring(position, position + chunkLength);
              mode = 0;
              break;
            }
            pending = 0;
            continue;
          }
          int keyValue = key;
          char[] target = buffer;
          int targetIndex = charIndex;
          while (true) {
            char[] targetChars = target;
            int currentIndex = targetIndex;
            int currentKey = keyValue;
            char original = target[targetIndex];
            int mask;
            // The mask cycles with the character's index modulo 7, so characters seven positions
            // apart in a record use the same mask.
            switch (charIndex % 7) {
              case 0:
                mask = 70;
                break;
              case 1:
                mask = 79;
                break;
              case 2:
                mask = 25;
                break;
              case 3:
                mask = 72;
                break;
              case 4:
                mask = 52;
                break;
              case 5:
                mask = 17;
                break;
              default:
                mask = 5;
                break;
            }
            // XOR is its own inverse, so applying the same seed and mask to a character again
            // would restore its packed form.
            targetChars[currentIndex] = (char) (original ^ (currentKey ^ mask));
            charIndex++;
            // Both seeds are non-zero, so after each character control returns to the end check
            // above.
            if (key != 0) {
              pending = 1;
              break;
            }
            keyValue = key;
            target = buffer;
            targetIndex = key;
          }
        }
      }
    }
  }

  /**
   * Stores the two collaborators only. consentHolder stays null, and both listener collections
   * start empty.
   */
  public ClientSessionImpl(SessionHandle context, SettingsFactory transport) {
    this.context = context;
    this.transport = transport;
  }

  /**
   * Reads a target from a reflected field and calls a reflected method on it, passing the key
   * XORed with a constant, and expects a CompletableFuture back. For a key of zero or above, a
   * null result triggers a reflected static call with argument 0. For a negative key, the result
   * is returned unchanged whether or not it is null.
   */
  @Override
  public @NotNull CompletableFuture invokeAsync(long key) {
    try {
      long argKey = key ^ 0x7e15286f781dL;
      Object target = ReflectionCache.getField(7094325200683153931L, key).get(this);
      Object[] callArgs = ReflectionCache.packArguments(argKey);
      Method method = ReflectionCache.getMethod(7100321866741315375L, key);
      CompletableFuture future;
      try {
        future = (CompletableFuture) method.invoke(target, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A key of 0 passes this test, while the strict key > 0 test in getStateFor rejects it, so a
      // zero key checks for null here but not there.
      if (key >= 0L && future == null) {
        Object[] reportArgs = ReflectionCache.packArguments(0);
        Method reportMethod = ReflectionCache.getMethod(7094694405826858923L, key);
        try {
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return future;
    } catch (Throwable thrown) {
      // sneakyThrow never returns. Putting throw in front of it lets the method compile without a
      // return after the catch, and checked exceptions escape even though none are declared.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Prepares the consent state in a fixed order: a reflected call on this with a split of the key,
   * resolving a string from page, creating a ProxyBox from a factory field, storing a new
   * ConsentState in a field, two registrations on parts of that state, and a final start call.
   * Each later step reads the state back from its field, so the store must come before the
   * registrations.
   */
  @Override
  public void initialize(long key, PageEntry page) {
    try {
      // Packs two arguments into one long: the top 16 bits become a short and the low 48 bits a
      // long. Example: 0x0001000000000002 splits into 1 and 2, and shifting 1 left by 48 and
      // OR-ing in 2 restores the original value.
      long disposePacked = key ^ 0x65dcec3b190aL;
      int disposeHigh = (int) (disposePacked >>> 48);
      long disposeLow = disposePacked << 16 >>> 16;
      // Each derived key is the caller's key XORed with its own constant, so every reflected call
      // receives a different key from the same input.
      long urlKey = key ^ 0x21ad5cb07268L;
      long createKey = key ^ 0x4a4f743e8a91L;
      long startKey = key ^ 0xb96ce6b1b68L;
      // The state string read here decides the branches below. It is read once and is not re-read
      // after the reflected call.
      String state = ConnectionState.getStateString();
      Object[] disposeArgs = ReflectionCache.packArguments((short) disposeHigh, disposeLow);
      Method disposeMethod = ReflectionCache.getMethod(-6908313748930509014L, key);
      String stateAfterDispose;
      try {
        // Runs before any new state is built. If it throws, nothing below runs and no ConsentState
        // is stored.
        disposeMethod.invoke(this, disposeArgs);
        stateAfterDispose = state;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String url;
      resolve: {
        Object source;
        lookup: {
          source = page;
          // For a key of zero or below, the reflected lookup is skipped and page itself is cast to
          // String as the url value.
          if (key <= 0L) {
            break lookup;
          }
          // With no state string and no page, the url is null and the reflected lookup is not
          // attempted. With a page, the lookup runs on it.
          if (stateAfterDispose == null) {
            if (source == null) {
              url = null;
              break resolve;
            }
            source = page;
          }
          Object[] urlArgs = ReflectionCache.packArguments(urlKey);
          Method urlMethod = ReflectionCache.getMethod(-6855268233068551336L, key);
          try {
            source = urlMethod.invoke(source, urlArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        url = (String) source;
      }
      // factory and handle come from instance fields of this and are read fresh on each call, not
      // cached.
      Object factory = ReflectionCache.getField(-6907607966747854756L, key).get(this);
      Object handle = ReflectionCache.getField(-6907444013511178196L, key).get(this);
      Object[] noArgs = ReflectionCache.emptyArguments();
      // A static no-argument method supplies the last argument of the create call. A null receiver
      // is accepted because Method.invoke ignores the receiver for static methods.
      Method staticMethod = ReflectionCache.getMethod(-6907546341814523371L, key);
      Object staticResult;
      try {
        staticResult = staticMethod.invoke(null, noArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The argument order here is url, handle, key, static result. start builds its ProxyBox with
      // a different order and a different method id, so the two calls are not interchangeable.
      Object[] createArgs = ReflectionCache.packArguments(url, handle, createKey, staticResult);
      Method createMethod = ReflectionCache.getMethod(-6648354131182214689L, key);
      ProxyBox proxyBox;
      try {
        proxyBox = (ProxyBox) createMethod.invoke(factory, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The new ConsentState takes this session and the ProxyBox. Storing it through the reflected
      // field is what the following reads depend on.
      ConsentState consentState = new ConsentState(this, proxyBox);
      ReflectionCache.getField(-6855051732224068872L, key).set(this, consentState);
      // Re-read from the field rather than taken from consentState directly, so these calls act on
      // whatever the field holds after the set.
      Object holder = ReflectionCache.getField(-6855051732224068872L, key).get(this);
      Object firstTarget = ReflectionCache.getField(-6855242852163600662L, key).get(holder);
      Object[] firstArgs = ReflectionCache.packArguments(ReflectionCache.getField(-6908244187288664180L,
          key).get(this));
      // Both registrations use the same method id on two different parts of the state, and each
      // passes a different field of this.
      Method firstMethod = ReflectionCache.getMethod(-6855171716060853737L, key);
      try {
        firstMethod.invoke(firstTarget, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object secondHolder = ReflectionCache.getField(-6855051732224068872L, key).get(this);
      Object secondTarget = ReflectionCache.getField(-6907803777751343768L, key).get(secondHolder);
      Object[] secondArgs = ReflectionCache.packArguments(ReflectionCache.getField(-6908464401154384202L,
          key).get(this));
      Method secondMethod = ReflectionCache.getMethod(-6855171716060853737L, key);
      try {
        secondMethod.invoke(secondTarget, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object startTarget = ReflectionCache.getField(-6855051732224068872L, key).get(this);
      Object[] startArgs = ReflectionCache.packArguments(startKey);
      // Start comes last, after both registrations, so the state is already wired up when it
      // begins.
      Method startMethod = ReflectionCache.getMethod(-6855500589994661797L, key);
      try {
        startMethod.invoke(startTarget, startArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Performs the same key split and reflected call on this as initialize does. It then passes a
   * task to the application executor service through a reflected call. The task builds a ProxyBox,
   * waits on it, and queues the user-interface work on the Swing thread.
   */
  @Override
  public void start(boolean flag, @Nullable short prefix, @Nullable String text, long key) {
    try {
      // Rebuilds one long from prefix in the top 16 bits and the low 48 bits of key. Example:
      // prefix 1 and key 2 give 0x0001000000000002.
      long packed = (long) prefix << 48 | key << 16 >>> 16;
      long disposeKey = packed ^ 0x581993250535L;
      Object[] disposeArgs = ReflectionCache.packArguments((short) (int) (disposeKey >>> 48), disposeKey << 16 >>> 16);
      Method disposeMethod = ReflectionCache.getMethod(-4891048858113352939L, packed);
      try {
        disposeMethod.invoke(this, disposeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
      // The task captures this, flag and text. Its own reflected lookups use a fixed key instead
      // of the caller's, so they do not depend on the key passed to start.
      Object[] submitArgs = ReflectionCache.packArguments((Runnable) () -> {
        try {
          long taskKey = 64037549542622L;
          long createKey = taskKey ^ 0x63f7e02bf9b4L;
          Object factory = ReflectionCache.getField(-8169422301692438817L, taskKey).get(this);
          Object handle = ReflectionCache.getField(-8169377091148142929L, taskKey).get(this);
          Object[] noArgs = ReflectionCache.emptyArguments();
          Method staticMethod = ReflectionCache.getMethod(-8169483927288118122L, taskKey);
          Object staticResult;
          try {
            staticResult = staticMethod.invoke(null, noArgs);
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
          // Unlike initialize, no url is passed: the first argument is null, and the key comes
          // before the handle.
          Object[] createArgs = ReflectionCache.packArguments(null, createKey, handle, staticResult);
          Method createMethod = ReflectionCache.getMethod(-8169313945848734022L, taskKey);
          ProxyBox proxyBox;
          try {
            proxyBox = (ProxyBox) createMethod.invoke(factory, createArgs);
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
          // Waits at most 1000 milliseconds on the ProxyBox before going on with the result,
          // blocking the thread that runs the task.
          Object[] waitArgs = ReflectionCache.packArguments(1000L, TimeUnit.MILLISECONDS);
          Method waitMethod = ReflectionCache.getMethod(-8249894833178871606L, taskKey);
          Object waitResult;
          try {
            waitResult = waitMethod.invoke(proxyBox, waitArgs);
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
          // The result is cast to ActionHandle, so a value of any other type fails here with
          // ClassCastException.
          ActionHandle actionHandle = (ActionHandle) waitResult;
          // SwingUtilities.invokeLater queues the rest on the event dispatch thread. The proxy is
          // therefore created, configured and stored there, only after the wait has finished.
          SwingUtilities.invokeLater(() -> {
            try {
              // Fixed key for the user-interface step. The derived keys below XOR it with
              // constants, as elsewhere.
              long uiKey = 52077756807485L;
              long proxyKey = uiKey ^ 0xb452f2416c7L;
              long showKey = uiKey ^ 0x4063ac1c4008L;
              long activatePacked = uiKey ^ 0x1564ebdcdeb6L;
              int activateHigh = (int) (activatePacked >>> 48);
              long activateLow = activatePacked << 16 >>> 16;
              // The proxy receives this session, the ActionHandle from the wait, and the flag and
              // text passed to start.
              RemoteModelProxy remoteModelProxy = new RemoteModelProxy(proxyKey, this, actionHandle, flag, text);
              Object firstTarget = ReflectionCache.getField(-307085870157535862L, uiKey).get(remoteModelProxy);
              Object[] firstArgs = ReflectionCache.packArguments(ReflectionCache.getField(-342071853281977108L,
                  uiKey).get(this));
              // Both calls use one method id on two parts of the proxy, each with a different
              // field of this, mirroring the two registrations in initialize.
              Method firstMethod = ReflectionCache.getMethod(-306875543765905033L, uiKey);
              try {
                firstMethod.invoke(firstTarget, firstArgs);
              } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
              }
              Object secondTarget = ReflectionCache.getField(-341491933477026296L, uiKey).get(remoteModelProxy);
              Object[] secondArgs = ReflectionCache.packArguments(ReflectionCache.getField(-342133041630181930L,
                  uiKey).get(this));
              Method secondMethod = ReflectionCache.getMethod(-306875543765905033L, uiKey);
              try {
                secondMethod.invoke(secondTarget, secondArgs);
              } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
              }
              // Show runs before activate, and both run before the proxy is stored.
              Object[] showArgs = ReflectionCache.packArguments(showKey);
              Method showMethod = ReflectionCache.getMethod(-306482153001229147L, uiKey);
              try {
                showMethod.invoke(remoteModelProxy, showArgs);
              } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
              }
              Object[] activateArgs = ReflectionCache.packArguments((short) activateHigh, activateLow);
              Method activateMethod = ReflectionCache.getMethod(-306413230419432781L, uiKey);
              try {
                activateMethod.invoke(remoteModelProxy, activateArgs);
              } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
              }
              // Storing last means the field only ever receives a proxy that has already been
              // shown and activated. If any earlier step throws, the field keeps its old value.
              ReflectionCache.getField(-306881179197576808L, uiKey).set(this, remoteModelProxy);
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          });
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      // The task is handed to the executor through a reflected method rather than a direct call.
      Method executeMethod = ReflectionCache.getMethod(-4625229321891239356L, packed);
      try {
        executeMethod.invoke(appExecutorService, submitArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Releases the current holder in up to three guarded steps: unregister two values from it, ask
   * it a reflected boolean question, then make a final call on it. A null holder with no state
   * string returns at once. A negative prefix returns after the unregister step, and a true answer
   * from the check returns before the final call.
   */
  private void disposeCurrent(short prefix, long key) {
    try {
      // Same packing as in start, so passing a pair split from a long gives back that original
      // long.
      long packed = (long) prefix << 48 | key << 16 >>> 16;
      long checkPacked = packed ^ 0x7bfb82f7fe20L;
      int checkHigh = (int) (checkPacked >>> 48);
      long checkLow = checkPacked << 16 >>> 16;
      long disposePacked = packed ^ 0x78fe3565385dL;
      int disposeHigh = (int) (disposePacked >>> 48);
      long disposeLow = disposePacked << 16 >>> 16;
      // A non-null state string skips both the unregister step and the check step, leaving only
      // the prefix test and the final call.
      String state = ConnectionState.getStateString();
      ConsentHolder holder;
      detach: {
        holder = (ConsentHolder) ReflectionCache.getField(-5055410325212320782L, packed).get(this);
        if (state != null) {
          break detach;
        }
        if (holder == null) {
          return;
        }
        // The holder is read from the field again before each use instead of reusing holder, so
        // each call sees the field's current value.
        Object current = ReflectionCache.getField(-5055410325212320782L, packed).get(this);
        Object firstTarget = ReflectionCache.getField(-5055522377887406112L, packed).get(current);
        Object[] firstArgs = ReflectionCache.packArguments(ReflectionCache.getField(-5104098591295955322L,
            packed).get(this));
        Method firstMethod = ReflectionCache.getMethod(-5055718840625299733L, packed);
        try {
          firstMethod.invoke(firstTarget, firstArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object currentAgain = ReflectionCache.getField(-5055410325212320782L, packed).get(this);
        Object secondTarget = ReflectionCache.getField(-5104574211041754014L, packed).get(currentAgain);
        Object[] secondArgs = ReflectionCache.packArguments(ReflectionCache.getField(-5104177178346928196L,
            packed).get(this));
        Method secondMethod = ReflectionCache.getMethod(-5055718840625299733L, packed);
        try {
          secondMethod.invoke(secondTarget, secondArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Re-read after the unregister calls, so the steps below act on the field's value as it
        // stands after them.
        holder = (ConsentHolder) ReflectionCache.getField(-5055410325212320782L, packed).get(this);
      }
      refresh: {
        // Example: prefix -1 returns here, with nothing done to the holder beyond the unregister
        // calls; prefix 0 or more goes on to the check.
        if (prefix < 0) {
          return;
        }
        if (state != null) {
          break refresh;
        }
        Object[] checkArgs = ReflectionCache.packArguments((short) checkHigh, checkLow);
        Method checkMethod = ReflectionCache.getMethod(-5055659272269868194L, packed);
        ConsentHolder checked = holder;
        boolean done;
        try {
          // The reflected result is unboxed to boolean. True means no further call is made.
          done = (Boolean) checkMethod.invoke(checked, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (done) {
          return;
        }
        holder = (ConsentHolder) ReflectionCache.getField(-5055410325212320782L, packed).get(this);
      }
      // Reached when the check returned false or was skipped. The final call goes to the holder as
      // last read from the field.
      Object[] disposeArgs = ReflectionCache.packArguments((short) disposeHigh, disposeLow);
      Method disposeMethod = ReflectionCache.getMethod(-5055629474351721413L, packed);
      ConsentHolder target = holder;
      try {
        disposeMethod.invoke(target, disposeArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Makes one reflected call on a field of this, passing the key XORed with a constant. It then
   * walks a collection held in another field and passes each element a value computed for it.
   */
  @Override
  public void notifyListeners(long key) {
    try {
      long argKey = key ^ 0x55041157d6f5L;
      Object target = ReflectionCache.getField(-5897992963383822759L, key).get(this);
      Object[] callArgs = ReflectionCache.packArguments(argKey);
      Method method = ReflectionCache.getMethod(-5897518584330735131L, key);
      try {
        method.invoke(target, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ((Collection) ReflectionCache.getField(-5898065128987457143L, key).get(this))
          .forEach((Consumer<ConsentListener>) listener -> {
        try {
          // The per-listener key is fixed, so each listener is handled the same way whatever key
          // was passed to notifyListeners.
          long listenerKey = 35624551869511L;
          Object[] stateArgs = ReflectionCache.packArguments(listenerKey ^ 0x5f96ea7db6bbL);
          Method stateMethod = ReflectionCache.getMethod(7982020313556156271L, listenerKey);
          Object stateValue;
          try {
            // The value is recomputed for every listener rather than once before the loop, so each
            // listener sees the result current at its own turn.
            stateValue = stateMethod.invoke(this, stateArgs);
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
          Object[] notifyArgs = ReflectionCache.packArguments(stateValue);
          Method notifyMethod = ReflectionCache.getMethod(7981949745079343033L, listenerKey);
          try {
            // If any listener's call throws, forEach stops and the remaining listeners are not
            // notified.
            notifyMethod.invoke(listener, notifyArgs);
            return;
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Calls a reflected method on this, passing the key XORed with a constant, then asks the result
   * for a string through a no-argument method. It returns one of two static ConnectionState
   * values, chosen only by whether that string is null.
   */
  @Override
  public ConnectionState findSession(long key) {
    try {
      long argKey = key ^ 0x4251b84ac272L;
      Object[] callArgs = ReflectionCache.packArguments(argKey);
      Method method = ReflectionCache.getMethod(-2845423328196425793L, key);
      Object result;
      try {
        result = method.invoke(this, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] noArgs = ReflectionCache.emptyArguments();
      Method labelMethod = ReflectionCache.getMethod(-2635001742055012929L, key);
      String label;
      try {
        label = (String) labelMethod.invoke(result, noArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (label == null) {
        // get(null) reads a static field, so both possible return values are shared across all
        // sessions rather than created per call.
        return (ConnectionState) ReflectionCache.getField(-2815668496779305723L, key).get(null);
      }
      return (ConnectionState) ReflectionCache.getField(-2815495160197685453L, key).get(null);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Same shape as invokeAsync, but it returns a ModelHolder and reports a null result with
   * argument 1 instead of 0. The null check needs a strictly positive key, so zero and negative
   * keys return a null result unchanged.
   */
  @Override
  public @NotNull ModelHolder getStateFor(long key) {
    try {
      long argKey = key ^ 0x48539ccaa9fcL;
      Object target = ReflectionCache.getField(1941163795722683023L, key).get(this);
      Object[] callArgs = ReflectionCache.packArguments(argKey);
      Method method = ReflectionCache.getMethod(1809485705027817144L, key);
      ModelHolder modelHolder;
      try {
        modelHolder = (ModelHolder) method.invoke(target, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (key > 0L && modelHolder == null) {
        Object[] reportArgs = ReflectionCache.packArguments(1);
        Method reportMethod = ReflectionCache.getMethod(1941359269172918063L, key);
        try {
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return modelHolder;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Passes the listener to a reflected method on a reflected field of this. Whether duplicates or
   * null are accepted is decided by that method.
   */
  @Override
  public void addListener(SessionListener sessionListener, long key) {
    try {
      Object target = ReflectionCache.getField(-6636594960346653328L, key).get(this);
      Object[] callArgs = ReflectionCache.packArguments(sessionListener);
      Method method = ReflectionCache.getMethod(-6888732081058230321L, key);
      try {
        method.invoke(target, callArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Mirror of addListener, using its own field and method ids. A listener that is not present is
   * handled by the target method, not here.
   */
  @Override
  public void removeListener(SessionListener sessionListener, long key) {
    try {
      Object target = ReflectionCache.getField(-6754771891635233580L, key).get(this);
      Object[] callArgs = ReflectionCache.packArguments(sessionListener);
      Method method = ReflectionCache.getMethod(-6783675056239346300L, key);
      try {
        method.invoke(target, callArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Registers a ConsentListener the same way addListener registers a SessionListener, through its
   * own field and method ids.
   */
  @Override
  public void addClient(ConsentListener consentListener, long key) {
    try {
      Object target = ReflectionCache.getField(-8469638730878439975L, key).get(this);
      Object[] callArgs = ReflectionCache.packArguments(consentListener);
      Method method = ReflectionCache.getMethod(-8505788505935845796L, key);
      try {
        method.invoke(target, callArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Counterpart of addClient, again going through a reflected field and method, with ids distinct
   * from the ones addClient uses.
   */
  @Override
  public void removeClient(ConsentListener consentListener, long key) {
    try {
      Object target = ReflectionCache.getField(618035699216232255L, key).get(this);
      Object[] callArgs = ReflectionCache.packArguments(consentListener);
      Method method = ReflectionCache.getMethod(795673902069864277L, key);
      try {
        method.invoke(target, callArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Builds the message for a null result and throws it.
  private static void reportNull(int kind) {
    // The same fixed key is passed to every decodeString call here, so the same ids and salts
    // always select and decode the same slots.
    long key = 88624498380396L;
    // A non-null state string leaves the second format argument null and skips the kind switch.
    String state = ConnectionState.getStateString();
    String format;
    Object[] formatArgs;
    build: {
      alternate: {
        // The format string and the first argument are decoded for every kind; only the second
        // argument depends on kind.
        format = decodeString(-2143256640 - -(char) -25177, -2143256640 - -(char) -7776, (int) key);
        formatArgs = new Object[2];
        formatArgs[0] = decodeString(-2143256640 - -(char) -25178, 2143256640 - (char) -17549, (int) key);
        if (state != null) {
          break build;
        }
        // Example: kind 1 jumps to the assignment after the alternate block; kind 0 or any other
        // value takes the assignment just below.
        switch (kind) {
          case 1:
            break alternate;
          default:
            break;
        }
        formatArgs[1] = decodeString(-2143256640 - -(char) -25179, -2143256640 - -(char) -9274, (int) key);
        if (state != null) {
          break alternate;
        }
        break build;
      }
      formatArgs[1] = decodeString(-2143256640 - -(char) -25180, -2143256640 - -(char) -21880, (int) key);
    }
    // The message is built here, just before the throw, so strings are decoded only when a null is
    // actually reported.
    String message = String.format(format, formatArgs);
    // The method never returns normally; every path ends in this throw.
    throw new IllegalStateException(message);
  }

  // Decodes and caches an entry of the string table.
  private static String decodeString(int id, int salt, int key) {
    // The slot is the low 16 bits of id XOR key XOR a constant. It must land in 0 to 3 to index
    // the four-entry tables.
    int slot = (id ^ key ^ 0xffff930b) & 0xffff;
    // The cache is keyed by slot alone, so a later call reaching the same slot with a different
    // salt gets the first decoded string.
    if (decodedStrings[slot] == null) {
      char[] chars = encryptedStrings[slot].toCharArray();
      int offset;
      // The low byte of the first packed character picks a base offset from this switch. Each byte
      // value from 0 to 254 has its own case, and 255 takes the default.
      switch (chars[0] & 0xff) {
        case 0: {
          offset = 108;
          break;
        }
        case 1: {
          offset = 37;
          break;
        }
        case 2: {
          offset = 145;
          break;
        }
        case 3: {
          offset = 188;
          break;
        }
        case 4: {
          offset = 160;
          break;
        }
        case 5: {
          offset = 239;
          break;
        }
        case 6: {
          offset = 28;
          break;
        }
        case 7: {
          offset = 159;
          break;
        }
        case 8: {
          offset = 148;
          break;
        }
        case 9: {
          offset = 231;
          break;
        }
        case 10: {
          offset = 132;
          break;
        }
        case 11: {
          offset = 184;
          break;
        }
        case 12: {
          offset = 119;
          break;
        }
        case 13: {
          offset = 182;
          break;
        }
        case 14: {
          offset = 61;
          break;
        }
        case 15: {
          offset = 107;
          break;
        }
        case 16: {
          offset = 109;
          break;
        }
        case 17: {
          offset = 17;
          break;
        }
        case 18: {
          offset = 252;
          break;
        }
        case 19: {
          offset = 15;
          break;
        }
        case 20: {
          offset = 165;
          break;
        }
        case 21: {
          offset = 14;
          break;
        }
        case 22: {
          offset = 76;
          break;
        }
        case 23: {
          offset = 135;
          break;
        }
        case 24: {
          offset = 124;
          break;
        }
        case 25: {
          offset = 57;
          break;
        }
        case 26: {
          offset = 2;
          break;
        }
        case 27: {
          offset = 212;
          break;
        }
        case 28: {
          offset = 210;
          break;
        }
        case 29: {
          offset = 232;
          break;
        }
        case 30: {
          offset = 125;
          break;
        }
        case 31: {
          offset = 106;
          break;
        }
        case 32: {
          offset = 99;
          break;
        }
        case 33: {
          offset = 220;
          break;
        }
        case 34: {
          offset = 180;
          break;
        }
        case 35: {
          offset = 151;
          break;
        }
        case 36: {
          offset = 29;
          break;
        }
        case 37: {
          offset = 60;
          break;
        }
        case 38: {
          offset = 25;
          break;
        }
        case 39: {
          offset = 52;
          break;
        }
        case 40: {
          offset = 11;
          break;
        }
        case 41: {
          offset = 167;
          break;
        }
        case 42: {
          offset = 225;
          break;
        }
        case 43: {
          offset = 72;
          break;
        }
        case 44: {
          offset = 146;
          break;
        }
        case 45: {
          offset = 12;
          break;
        }
        case 46: {
          offset = 118;
          break;
        }
        case 47: {
          offset = 179;
          break;
        }
        case 48: {
          offset = 158;
          break;
        }
        case 49: {
          offset = 65;
          break;
        }
        case 50: {
          offset = 129;
          break;
        }
        case 51: {
          offset = 192;
          break;
        }
        case 52: {
          offset = 116;
          break;
        }
        case 53: {
          offset = 112;
          break;
        }
        case 54: {
          offset = 131;
          break;
        }
        case 55: {
          offset = 203;
          break;
        }
        case 56: {
          offset = 0;
          break;
        }
        case 57: {
          offset = 96;
          break;
        }
        case 58: {
          offset = 204;
          break;
        }
        case 59: {
          offset = 138;
          break;
        }
        case 60: {
          offset = 126;
          break;
        }
        case 61: {
          offset = 84;
          break;
        }
        case 62: {
          offset = 150;
          break;
        }
        case 63: {
          offset = 141;
          break;
        }
        case 64: {
          offset = 71;
          break;
        }
        case 65: {
          offset = 56;
          break;
        }
        case 66: {
          offset = 89;
          break;
        }
        case 67: {
          offset = 130;
          break;
        }
        case 68: {
          offset = 41;
          break;
        }
        case 69: {
          offset = 219;
          break;
        }
        case 70: {
          offset = 87;
          break;
        }
        case 71: {
          offset = 230;
          break;
        }
        case 72: {
          offset = 121;
          break;
        }
        case 73: {
          offset = 140;
          break;
        }
        case 74: {
          offset = 103;
          break;
        }
        case 75: {
          offset = 240;
          break;
        }
        case 76: {
          offset = 153;
          break;
        }
        case 77: {
          offset = 35;
          break;
        }
        case 78: {
          offset = 90;
          break;
        }
        case 79: {
          offset = 33;
          break;
        }
        case 80: {
          offset = 147;
          break;
        }
        case 81: {
          offset = 248;
          break;
        }
        case 82: {
          offset = 134;
          break;
        }
        case 83: {
          offset = 211;
          break;
        }
        case 84: {
          offset = 255;
          break;
        }
        case 85: {
          offset = 221;
          break;
        }
        case 86: {
          offset = 218;
          break;
        }
        case 87: {
          offset = 3;
          break;
        }
        case 88: {
          offset = 38;
          break;
        }
        case 89: {
          offset = 122;
          break;
        }
        case 90: {
          offset = 62;
          break;
        }
        case 91: {
          offset = 55;
          break;
        }
        case 92: {
          offset = 195;
          break;
        }
        case 93: {
          offset = 173;
          break;
        }
        case 94: {
          offset = 229;
          break;
        }
        case 95: {
          offset = 163;
          break;
        }
        case 96: {
          offset = 47;
          break;
        }
        case 97: {
          offset = 30;
          break;
        }
        case 98: {
          offset = 69;
          break;
        }
        case 99: {
          offset = 128;
          break;
        }
        case 100: {
          offset = 26;
          break;
        }
        case 101: {
          offset = 197;
          break;
        }
        case 102: {
          offset = 46;
          break;
        }
        case 103: {
          offset = 236;
          break;
        }
        case 104: {
          offset = 244;
          break;
        }
        case 105: {
          offset = 7;
          break;
        }
        case 106: {
          offset = 20;
          break;
        }
        case 107: {
          offset = 1;
          break;
        }
        case 108: {
          offset = 4;
          break;
        }
        case 109: {
          offset = 80;
          break;
        }
        case 110: {
          offset = 120;
          break;
        }
        case 111: {
          offset = 63;
          break;
        }
        case 112: {
          offset = 241;
          break;
        }
        case 113: {
          offset = 198;
          break;
        }
        case 114: {
          offset = 79;
          break;
        }
        case 115: {
          offset = 207;
          break;
        }
        case 116: {
          offset = 177;
          break;
        }
        case 117: {
          offset = 214;
          break;
        }
        case 118: {
          offset = 78;
          break;
        }
        case 119: {
          offset = 216;
          break;
        }
        case 120: {
          offset = 217;
          break;
        }
        case 121: {
          offset = 10;
          break;
        }
        case 122: {
          offset = 97;
          break;
        }
        case 123: {
          offset = 196;
          break;
        }
        case 124: {
          offset = 242;
          break;
        }
        case 125: {
          offset = 18;
          break;
        }
        case 126: {
          offset = 191;
          break;
        }
        case 127: {
          offset = 206;
          break;
        }
        case 128: {
          offset = 77;
          break;
        }
        case 129: {
          offset = 139;
          break;
        }
        case 130: {
          offset = 44;
          break;
        }
        case 131: {
          offset = 16;
          break;
        }
        case 132: {
          offset = 193;
          break;
        }
        case 133: {
          offset = 142;
          break;
        }
        case 134: {
          offset = 22;
          break;
        }
        case 135: {
          offset = 117;
          break;
        }
        case 136: {
          offset = 88;
          break;
        }
        case 137: {
          offset = 172;
          break;
        }
        case 138: {
          offset = 127;
          break;
        }
        case 139: {
          offset = 73;
          break;
        }
        case 140: {
          offset = 235;
          break;
        }
        case 141: {
          offset = 199;
          break;
        }
        case 142: {
          offset = 59;
          break;
        }
        case 143: {
          offset = 34;
          break;
        }
        case 144: {
          offset = 190;
          break;
        }
        case 145: {
          offset = 75;
          break;
        }
        case 146: {
          offset = 174;
          break;
        }
        case 147: {
          offset = 70;
          break;
        }
        case 148: {
          offset = 32;
          break;
        }
        case 149: {
          offset = 102;
          break;
        }
        case 150: {
          offset = 50;
          break;
        }
        case 151: {
          offset = 238;
          break;
        }
        case 152: {
          offset = 175;
          break;
        }
        case 153: {
          offset = 249;
          break;
        }
        case 154: {
          offset = 164;
          break;
        }
        case 155: {
          offset = 123;
          break;
        }
        case 156: {
          offset = 162;
          break;
        }
        case 157: {
          offset = 233;
          break;
        }
        case 158: {
          offset = 168;
          break;
        }
        case 159: {
          offset = 42;
          break;
        }
        case 160: {
          offset = 111;
          break;
        }
        case 161: {
          offset = 81;
          break;
        }
        case 162: {
          offset = 200;
          break;
        }
        case 163: {
          offset = 205;
          break;
        }
        case 164: {
          offset = 114;
          break;
        }
        case 165: {
          offset = 8;
          break;
        }
        case 166: {
          offset = 136;
          break;
        }
        case 167: {
          offset = 152;
          break;
        }
        case 168: {
          offset = 156;
          break;
        }
        case 169: {
          offset = 133;
          break;
        }
        case 170: {
          offset = 223;
          break;
        }
        case 171: {
          offset = 251;
          break;
        }
        case 172: {
          offset = 222;
          break;
        }
        case 173: {
          offset = 53;
          break;
        }
        case 174: {
          offset = 137;
          break;
        }
        case 175: {
          offset = 226;
          break;
        }
        case 176: {
          offset = 149;
          break;
        }
        case 177: {
          offset = 227;
          break;
        }
        case 178: {
          offset = 36;
          break;
        }
        case 179: {
          offset = 176;
          break;
        }
        case 180: {
          offset = 45;
          break;
        }
        case 181: {
          offset = 243;
          break;
        }
        case 182: {
          offset = 100;
          break;
        }
        case 183: {
          offset = 237;
          break;
        }
        case 184: {
          offset = 49;
          break;
        }
        case 185: {
          offset = 68;
          break;
        }
        case 186: {
          offset = 13;
          break;
        }
        case 187: {
          offset = 171;
          break;
        }
        case 188: {
          offset = 189;
          break;
        }
        case 189: {
          offset = 85;
          break;
        }
        case 190: {
          offset = 202;
          break;
        }
        case 191: {
          offset = 208;
          break;
        }
        case 192: {
          offset = 64;
          break;
        }
        case 193: {
          offset = 183;
          break;
        }
        case 194: {
          offset = 254;
          break;
        }
        case 195: {
          offset = 39;
          break;
        }
        case 196: {
          offset = 98;
          break;
        }
        case 197: {
          offset = 27;
          break;
        }
        case 198: {
          offset = 201;
          break;
        }
        case 199: {
          offset = 21;
          break;
        }
        case 200: {
          offset = 234;
          break;
        }
        case 201: {
          offset = 155;
          break;
        }
        case 202: {
          offset = 40;
          break;
        }
        case 203: {
          offset = 228;
          break;
        }
        case 204: {
          offset = 67;
          break;
        }
        case 205: {
          offset = 104;
          break;
        }
        case 206: {
          offset = 144;
          break;
        }
        case 207: {
          offset = 92;
          break;
        }
        case 208: {
          offset = 86;
          break;
        }
        case 209: {
          offset = 115;
          break;
        }
        case 210: {
          offset = 213;
          break;
        }
        case 211: {
          offset = 186;
          break;
        }
        case 212: {
          offset = 94;
          break;
        }
        case 213: {
          offset = 170;
          break;
        }
        case 214: {
          offset = 247;
          break;
        }
        case 215: {
          offset = 161;
          break;
        }
        case 216: {
          offset = 224;
          break;
        }
        case 217: {
          offset = 91;
          break;
        }
        case 218: {
          offset = 54;
          break;
        }
        case 219: {
          offset = 253;
          break;
        }
        case 220: {
          offset = 31;
          break;
        }
        case 221: {
          offset = 209;
          break;
        }
        case 222: {
          offset = 246;
          break;
        }
        case 223: {
          offset = 5;
          break;
        }
        case 224: {
          offset = 181;
          break;
        }
        case 225: {
          offset = 166;
          break;
        }
        case 226: {
          offset = 24;
          break;
        }
        case 227: {
          offset = 43;
          break;
        }
        case 228: {
          offset = 95;
          break;
        }
        case 229: {
          offset = 101;
          break;
        }
        case 230: {
          offset = 143;
          break;
        }
        case 231: {
          offset = 105;
          break;
        }
        case 232: {
          offset = 9;
          break;
        }
        case 233: {
          offset = 157;
          break;
        }
        case 234: {
          offset = 215;
          break;
        }
        case 235: {
          offset = 178;
          break;
        }
        case 236: {
          offset = 66;
          break;
        }
        case 237: {
          offset = 194;
          break;
        }
        case 238: {
          offset = 185;
          break;
        }
        case 239: {
          offset = 245;
          break;
        }
        case 240: {
          offset = 154;
          break;
        }
        case 241: {
          offset = 169;
          break;
        }
        case 242: {
          offset = 250;
          break;
        }
        case 243: {
          offset = 83;
          break;
        }
        case 244: {
          offset = 48;
          break;
        }
        case 245: {
          offset = 74;
          break;
        }
        case 246: {
          offset = 187;
          break;
        }
        case 247: {
          offset = 6;
          break;
        }
        case 248: {
          offset = 58;
          break;
        }
        case 249: {
          offset = 93;
          break;
        }
        case 250: {
          offset = 23;
          break;
        }
        case 251: {
          offset = 110;
          break;
        }
        case 252: {
          offset = 51;
          break;
        }
        case 253: {
          offset = 113;
          break;
        }
        case 254: {
          offset = 82;
          break;
        }
        default: {
          offset = 19;
          break;
        }
      }
      int base = offset;
      int mixed;
      // Each running key starts as one byte of salt XOR key, minus the base, wrapped into 0 to
      // 255. The low byte serves even positions and the next byte serves odd ones. Example: a byte
      // of 10 with a base of 20 gives -10, corrected to 246.
      int evenKey = ((mixed = salt ^ key) & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate running keys, and each key changes after every
      // character it handles. Each character's result therefore depends on all earlier characters
      // of the same parity.
      for (int i = 0; i < chars.length; i++) {
        int parity = i % 2;
        int pos = i;
        char c = chars[pos];
        if (parity == 0) {
          chars[pos] = (char) (c ^ evenKey);
          // The key rotates right by three within eight bits and is then mixed with the character
          // just decoded. Example: a key of 1 rotates to 32 before the XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[pos] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Interned and cached, so repeated calls for the slot return the same String object.
      // Concurrent first calls may both decode, and the later write wins.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast to T, inferred as RuntimeException at the call sites, lets a checked
    // Throwable leave without a throws clause. Because generics are erased, no cast check happens
    // at run time.
    throw (T) thrown;
  }
}
