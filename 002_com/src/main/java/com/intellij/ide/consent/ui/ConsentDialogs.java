/*
 * Shows consent dialogs for a product and builds asynchronous consent requests, doing almost every
 * step through methods and fields that ReflectionCache resolves from a constant id and a long key.
 * The public methods derive more keys from their key by XOR with constants, pack arguments, invoke
 * the resolved member, and unwrap InvocationTargetException so callers see the real cause. Every
 * caught throwable leaves through sneakyThrow unchecked. The private helpers take argument lists
 * shaped like the ones the public methods pack: invokeOnEdt, isConsentNeeded, prepareWrapper and
 * chainCompletion. Strings for titles come from a table filled when the class loads, then decoded
 * lazily and cached per slot.
 */
package com.intellij.ide.consent.ui;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.consent.session.ConsentResult;
import com.intellij.ide.session.SessionHandle;
import com.intellij.ide.consent.session.PendingResult;
import com.intellij.ide.session.SettingsFactory;
import com.intellij.ide.dialog.ModelHolder;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.jetbrains.codeWithMe.model.ReflectionCache;

public final class ConsentDialogs {
  /**
   * Encoded chunks, one per slot, filled by the static initializer in the order the chunks occur;
   * decodeString reads a slot only through its computed index.
   */
  private static final String[] encryptedStrings;
  /**
   * Per-slot cache of decoded text, the same length as the encoded table; a null entry means the
   * slot has not been decoded yet.
   */
  private static final String[] decodedStrings;

  // Fills the encoded string table from two blocks of length-prefixed chunks
  static {
    String[] strings = new String[15];
    int count = 0;
    String data = "";
    int dataLength = ""
        .length();
    // The first chunk length is given here; each later length is the character that follows the
    // previous chunk in the data.
    char chunkLength = '\u0012';
    // Starts one before the data because the loop increments first, which also steps over each
    // length character before its chunk is read.
    int position = -1;
    int seed = 104;
    boolean lastBlock = false;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask repeats every 7 characters of a chunk and is XORed with the block seed, for
        // example index 8 gives 8 % 7 = 1, mask 114, and with seed 104 the key is 104 ^ 114 = 26.
        switch (index % 7) {
          case 0:
            mask = 68;
            break;
          case 1:
            mask = 114;
            break;
          case 2:
            mask = 99;
            break;
          case 3:
            mask = 59;
            break;
          case 4:
            mask = 61;
            break;
          case 5:
            mask = 68;
            break;
          default:
            mask = 50;
            break;
        }
        chars[index] = (char) (chars[index] ^ (seed ^ mask));
        index++;
      } while (index < chars.length);
      // Interning lets identical decoded chunks share one String instance.
      strings[count++] = new String(chars).intern();
      // Moves past the chunk just read; if data remains, the character there gives the next chunk
      // length and the loop continues in the same block.
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      // The second block is the last one, so running out of data there ends the loop.
      if (lastBlock) {
        break;
      }
      // Switches to the second block, which uses its own first length of 20 and seed 46 and keeps
      // appending to the same array and count.
      data = "";
      dataLength = ""
          .length();
      chunkLength = '\u0014';
      position = -1;
      seed = 46;
      lastBlock = true;
    }
    encryptedStrings = strings;
    // The cache starts empty and is sized to match the 15 encoded slots, so any slot index from 0
    // to 14 is valid in both arrays.
    decodedStrings = new String[15];
  }

  /**
   * Rebuilds a 64-bit key from a short high part and a 48-bit low part, derives a second key, and
   * hands it on split the same way together with a static field value and the product name.
   */
  public static void reportConsent(SessionHandle session, @NotNull @NlsSafe short keyHigh,
      @NotNull @NlsSafe String productName, long keyLow) {
    try {
      // The lookup key is rebuilt from its two parts
      long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
      // The short cast of the shifted value keeps the top 16 bits and the double shift clears them
      // from the low part, for example a derived key of 0x0002_0000_0000_0007 splits into 2 and 7.
      long derived = key ^ 0x40ff740eb641L;
      int derivedHigh = (int) (derived >>> 48);
      long derivedLow = derived << 16 >>> 16;
      // The field is read with get(null), so the resolved field is static.
      Object[] args = ReflectionCache.packArguments(session, (short) derivedHigh, derivedLow,
          ReflectionCache.getField(562457728811472936L, key).get(null), productName);
      Method method = ReflectionCache.getMethod(562434414381847029L, key);
      try {
        // A null receiver means the resolved method is static.
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        // Rethrowing the target exception instead of the wrapper keeps the original exception type
        // and stack for callers.
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Resolves a Consent from the first call and, when the key is non-negative, turns it into a
   * dialog with a second call before showing it.
   */
  public static void showConsentDialog(@NotNull @NlsSafe long key, @NotNull @NlsSafe String productName) {
    try {
      // Both derived keys come from the same input key with different constants, so each callee
      // gets its own value.
      long consentKey = key ^ 0x40a2906bea2dL;
      long dialogKey = key ^ 0x44ec195bd063L;
      Object[] args = ReflectionCache.packArguments(consentKey);
      Method method = ReflectionCache.getMethod(-1737145013661808392L, key);
      Consent consent;
      try {
        consent = (Consent) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object value = consent;
      if (key >= 0L) {
        // A null consent on the non-negative branch ends the method without touching the splash or
        // showing anything.
        if (value == null) {
          return;
        }
        Object[] dialogArgs = ReflectionCache.packArguments(dialogKey, productName, consent);
        Method dialogMethod = ReflectionCache.getMethod(-1737216183482878899L, key);
        try {
          value = dialogMethod.invoke(null, dialogArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      DialogWrapper wrapper = (DialogWrapper) value;
      // The splash is hidden before show() so it is gone by the time the dialog is displayed.
      SplashManagerKt.hideSplash();
      wrapper.show();
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Runs a no-argument call whose result is passed, last, to a second call together with the
   * session, the split derived key and the consent mode.
   */
  public static void forwardEvent(SessionHandle session, long key, ConsentMode consentMode) {
    try {
      long derived = key ^ 0x3d2f1d2fb3bcL;
      int derivedHigh = (int) (derived >>> 48);
      long derivedLow = derived << 16 >>> 16;
      // The high 16 bits of the derived key go as a short and the low 48 bits as a long, matching
      // the split taken by methods such as show.
      short keyPart = (short) derivedHigh;
      Object[] args = ReflectionCache.emptyArguments();
      Method method = ReflectionCache.getMethod(159237836549791384L, key);
      Object version;
      try {
        version = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] showArgs = ReflectionCache.packArguments(session, keyPart, derivedLow, consentMode, version);
      Method showMethod = ReflectionCache.getMethod(158565858401997832L, key);
      try {
        showMethod.invoke(null, showArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static void show(SessionHandle session, short keyHigh, @NotNull @NlsSafe long keyLow, ConsentMode consentMode,
      @NotNull @NlsSafe String productName) {
    try {
      // Same reassembly as in reportConsent: the short supplies bits 48 to 63 and keyLow supplies
      // bits 0 to 47; a negative short still works because the sign extension is shifted out.
      long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
      long derived = key ^ 0x53943caa2a7bL;
      // The derived key is passed whole as the last argument, the same position createDialog gives
      // its key.
      Object[] args = ReflectionCache.packArguments(session, consentMode, productName, derived);
      Method method = ReflectionCache.getMethod(-5653984530853168758L, key);
      DialogWrapper wrapper;
      try {
        wrapper = (DialogWrapper) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The splash is hidden only after the dialog has been built, so a failure while building
      // leaves the splash as it was.
      SplashManagerKt.hideSplash();
      wrapper.show();
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Runs a no-argument call and passes its result, with the holder, flag, derived key and
   * description, to a second call; unlike forwardEvent the derived key is passed unsplit.
   */
  public static void setConsentComponentDisableState(ComponentHolder componentHolder, boolean flag,
      @Nullable String description, long key) {
    try {
      long derived = key ^ 0x6137a1bb23bL;
      Object[] args = ReflectionCache.emptyArguments();
      Method method = ReflectionCache.getMethod(1644633340060306047L, key);
      Object version;
      try {
        version = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] showArgs = ReflectionCache.packArguments(componentHolder, flag, derived, description, version);
      Method showMethod = ReflectionCache.getMethod(1645372819463315152L, key);
      try {
        showMethod.invoke(null, showArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Builds a dialog for the component holder, then calls an instance method on the holder with the
   * flag, split key and description, and shows the dialog only after that call returns.
   */
  public static void showWithPrompt(ComponentHolder componentHolder, boolean flag, @Nullable long key,
      @Nullable @NotNull @NlsSafe String description, @NotNull @NlsSafe String productName) {
    try {
      // Two keys are derived: one goes whole to the dialog builder, the other is split for the
      // holder call.
      long dialogKey = key ^ 0x6c646966b9c4L;
      long derived = key ^ 0x3761eca01b6fL;
      int derivedHigh = (int) (derived >>> 48);
      long derivedLow = derived << 16 >>> 16;
      Object[] args = ReflectionCache.packArguments(componentHolder,
          ReflectionCache.getField(-6561802357441927260L, key).get(null), dialogKey, productName);
      Method method = ReflectionCache.getMethod(-6562850725610382455L, key);
      DialogWrapper wrapper;
      try {
        wrapper = (DialogWrapper) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] promptArgs = ReflectionCache.packArguments(flag, (short) derivedHigh, description, derivedLow);
      Method promptMethod = ReflectionCache.getMethod(-6561828033833989156L, key);
      try {
        // The receiver here is componentHolder itself, so the resolved method is an instance
        // method of its class.
        promptMethod.invoke(componentHolder, promptArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Showing comes last so the holder has already been updated by the previous call when the
      // dialog appears.
      wrapper.show();
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Asks the session, through an instance method, for a PendingResult and then has a static method
   * turn a supplier of its result and the application executor into the returned future.
   */
  public static CompletableFuture requestAsync(@Nullable String description, long key, SessionHandle session,
      SettingsFactory settingsFactory, Map parameters) {
    try {
      // The key is XORed inline and passed third, after the description and settings factory.
      Object[] args = ReflectionCache.packArguments(description, settingsFactory, key ^ 0x3ea42f826b6cL, parameters);
      Method method = ReflectionCache.getMethod(4774160642256846882L, key);
      PendingResult pendingResult;
      try {
        pendingResult = (PendingResult) method.invoke(session, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The supplier does not run here; whenever the resolved method calls it, it fetches the
      // ConsentResult from pendingResult, which the lambda captures.
      Object[] supplyArgs = ReflectionCache.packArguments((Supplier<ConsentResult>) () -> {
        try {
          // The lambda uses a fixed key of its own, not the outer key, because that key is not
          // captured.
          long lambdaKey = 124442845271982L;
          Object[] resultArgs = ReflectionCache.emptyArguments();
          Method resultMethod = ReflectionCache.getMethod(6265201323870966611L, lambdaKey);
          Object value;
          try {
            value = resultMethod.invoke(pendingResult, resultArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return (ConsentResult) value;
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }, AppExecutorUtil.getAppExecutorService());
      Method supplyMethod = ReflectionCache.getMethod(4825535551255771792L, key);
      try {
        return (CompletableFuture) supplyMethod.invoke(null, supplyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Starts a consent request with the flag set to true and no description; the argument order is
   * the same as invokeOnEdt's parameter list.
   */
  public static CompletableFuture requestFuture(SessionHandle session, SettingsFactory settingsFactory,
      @NotNull @NlsSafe String productName, Map parameters, long key) {
    try {
      long derived = key ^ 0x705ff5d3a2f5L;
      // The literal true and null sit in the flag and description positions; chainCompletion fills
      // those same positions with false and a description from a previous result.
      Object[] args = ReflectionCache.packArguments(session, settingsFactory, true, null, productName, derived, parameters);
      Method method = ReflectionCache.getMethod(1797199455311684003L, key);
      try {
        return (CompletableFuture) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns a new future right away and does the dialog work later on the Swing event thread, so
   * the future is completed only by what runs there.
   */
  private static CompletableFuture invokeOnEdt(SessionHandle session, SettingsFactory settingsFactory, boolean flag,
      @Nullable String description, @NotNull @NlsSafe String productName, long key, Map parameters) {
    try {
      CompletableFuture future = new CompletableFuture<>();
      // invokeLater queues the runnable and returns, so this method never waits for the dialog.
      SwingUtilities.invokeLater(() -> {
        try {
          // The runnable derives its listener, register and show keys from a fixed key, not from
          // the key parameter.
          long lambdaKey = 2639890069834L;
          long listenerKey = lambdaKey ^ 0x49760346bbddL;
          long registerKey = lambdaKey ^ 0x46ffec5218d1L;
          long showKey = lambdaKey ^ 0x6c6a184d1c47L;
          EapConsentDialog component = new EapConsentDialog(session, settingsFactory);
          // The listener holds the future, so registering it on the dialog before showing is what
          // ties the dialog's outcome to the future's completion.
          Object[] registerArgs = ReflectionCache.packArguments(new FutureCompletionListener(listenerKey, future), registerKey);
          Method registerMethod = ReflectionCache.getMethod(-5140426060733412458L, lambdaKey);
          try {
            registerMethod.invoke(component, registerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The created dialog is passed, with the flag, show key, description and product name,
          // to a static call that shows it.
          Object[] showArgs = ReflectionCache.packArguments(component, flag, showKey, description, productName);
          Method showMethod = ReflectionCache.getMethod(-5140327197673312084L, lambdaKey);
          try {
            showMethod.invoke(null, showArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          // An exception here is thrown on the event thread and does not complete the future
          // returned to the caller.
          throw sneakyThrow(t);
        }
      });
      return future;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NlsSafe
  private static String getAppVersion() {
    return ApplicationInfoImpl.getShadowInstance().getVersionName();
  }

  /**
   * Decides from a ConsentResult whether consent has to be requested again; a null result, or a
   * null string read from it, gives true, otherwise the Boolean from a final call on the result is
   * the answer.
   */
  private static boolean isConsentNeeded(ConsentResult consentResult, long key) {
    try {
      long derived = key ^ 0x20e6408d60f3L;
      // The current flow token decides the path: with no token the result is queried; with a token
      // the result is used as it is.
      String token = FlowToken.currentToken();
      Object value = consentResult;
      if (token == null) {
        // With no token, a null result returns true before any reflective call, so no call is made
        // on null.
        if (value == null) {
          return true;
        }
        Object[] args = ReflectionCache.emptyArguments();
        Method method = ReflectionCache.getMethod(-1755846550189375752L, key);
        try {
          value = method.invoke(consentResult, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object subject = consentResult;
      check: {
        // For a positive key the value is read as a ModelHolder and a string is taken from it,
        // which is the string checked next.
        if (key > 0L) {
          if (token == null) {
            if (value == null) {
              return true;
            }
            if (key < 0L) {
              break check;
            }
            Object[] args = ReflectionCache.emptyArguments();
            Method method = ReflectionCache.getMethod(-1755846550189375752L, key);
            try {
              value = method.invoke(subject, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          ModelHolder modelHolder = (ModelHolder) value;
          Object[] args = ReflectionCache.emptyArguments();
          Method method = ReflectionCache.getMethod(-1742167427641329405L, key);
          try {
            value = method.invoke(modelHolder, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // A null string here also means consent is needed, so the final call on the result is
        // skipped.
        String version = (String) value;
        if (version == null) {
          return true;
        }
        // The derived key is the single argument of the final call, whose Boolean result is
        // unboxed and returned.
        Object[] args = ReflectionCache.packArguments(derived);
        Method method = ReflectionCache.getMethod(-1755980572523116345L, key);
        try {
          subject = method.invoke(subject, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      boolean needed = (Boolean) subject;
      return needed;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Nullable
  static Consent findEapConsent(long key) {
    try {
      String token = FlowToken.currentToken();
      // getConsents returns a pair and only its first element, the list, is used here.
      List consents = (List) ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent())
          .getFirst();
      Object[] args = ReflectionCache.emptyArguments();
      Method method = ReflectionCache.getMethod(967247321082390104L, key);
      Iterator iterator;
      try {
        iterator = (Iterator) method.invoke(consents, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object value = iterator;
      if (key > 0L) {
        if (token != null) {
          return (Consent) value;
        }
        Object[] hasNextArgs = ReflectionCache.emptyArguments();
        Method hasNextMethod = ReflectionCache.getMethod(966859609264445552L, key);
        try {
          value = hasNextMethod.invoke(value, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // An iterator with no next element means the list is empty, so the method returns null.
      boolean hasNext = (Boolean) value;
      if (!hasNext) {
        return null;
      }
      Object[] nextArgs = ReflectionCache.emptyArguments();
      Method nextMethod = ReflectionCache.getMethod(966898784948510097L, key);
      try {
        // Only one next() call is made, so only the first consent is returned even if the list
        // holds more.
        value = nextMethod.invoke(iterator, nextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Consent) value;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Builds an EapConsentDialog from the session and a SettingsFactory read from a static field and
   * passes it, with the mode, a derived key and the product name, to a static call that returns
   * the dialog wrapper.
   */
  private static DialogWrapper createDialog(SessionHandle session, ConsentMode consentMode,
      @NotNull @NlsSafe String productName, long key) {
    try {
      long derived = key ^ 0x5474ecad86dfL;
      Object[] args = ReflectionCache.packArguments(new EapConsentDialog(session,
          (SettingsFactory) ReflectionCache.getField(-7257770181988447692L, key).get(null)), consentMode, derived,
          productName);
      Method method = ReflectionCache.getMethod(-7208246387964697454L, key);
      try {
        return (DialogWrapper) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Passes a derived key, the product name and a supplier of a ComponentConsentDialog to a static
   * call; the argument order matches prepareWrapper, which gets the wrapper from such a supplier.
   */
  private static DialogWrapper buildDialog(ComponentHolder componentHolder, ConsentMode consentMode,
      @NotNull @NlsSafe long key, @NotNull @NlsSafe String productName) {
    try {
      long derived = key ^ 0x5b5bcff7afa5L;
      Object[] args = ReflectionCache.packArguments(derived, productName,
          (Supplier<DialogWrapper>) () -> new ComponentConsentDialog(componentHolder, consentMode, productName,
              0x41b2f04f4323L ^ 0x535c4dd3dbd6L));
      Method method = ReflectionCache.getMethod(2102445829942146425L, key);
      try {
        return (DialogWrapper) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Same pattern as buildDialog, but the supplier creates a ConsentAgreementDialog from the
   * product name and the given consent.
   */
  private static DialogWrapper createConsentDialog(@NotNull @NlsSafe long key, @NotNull @NlsSafe String productName,
      Consent consent) {
    try {
      long derived = key ^ 0x4d371e748508L;
      Object[] args = ReflectionCache.packArguments(derived, productName,
          (Supplier<DialogWrapper>) () -> new ConsentAgreementDialog(productName, consent,
              0x1d0eeb78f6L ^ 0x550be34669e7L));
      Method method = ReflectionCache.getMethod(3999325365447221204L, key);
      try {
        return (DialogWrapper) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Gets the wrapper from the supplier and applies the look shared by these dialogs: a fixed size,
   * theme backgrounds, no resizing, a localized title with the product name, and a window
   * listener.
   */
  private static DialogWrapper prepareWrapper(@NotNull @NlsSafe long key, @NotNull @NlsSafe String productName,
      @NotNull Supplier supplier) {
    try {
      String token = FlowToken.currentToken();
      Object value = supplier;
      // With no flow token the wrapper comes from a call on the supplier; with a token the
      // supplier object itself is cast to DialogWrapper.
      if (token == null) {
        Object[] args = ReflectionCache.emptyArguments();
        Method method = ReflectionCache.getMethod(-5619366605836812808L, key);
        try {
          value = method.invoke(supplier, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      DialogWrapper wrapper = (DialogWrapper) value;
      // A fixed 600 by 500 size, with resizing turned off just below, keeps the dialog at that
      // size.
      wrapper.setSize(600, 500);
      // The content panel and root pane both get the theme background, so the area around the
      // content matches it.
      wrapper.getContentPanel().setBackground(JBColor.background());
      wrapper.getRootPane().setBackground(JBColor.background());
      wrapper.setResizable(false);
      // The key cut to an int is the salt, so which string slot is used, and how it is decoded,
      // depends on the key passed in.
      wrapper.setTitle(IdeBundle.message(decodeString(459924630 + 6074, -459924630 - -24284, (int) key),
          new Object[]{productName}));
      // The listener is given the wrapper it watches, so it can act on that dialog when window
      // events arrive.
      wrapper.getWindow().addWindowListener(new WrapperWindowListener(wrapper));
      return wrapper;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Waits on the pending result through a timed call and returns what it yields as a
   * ConsentResult.
   */
  private static ConsentResult awaitResult(PendingResult pendingResult) {
    try {
      long key = 112541114785980L;
      // The wait bound is 30000 milliseconds, that is 30 seconds.
      Object[] args = ReflectionCache.packArguments(30000L, TimeUnit.MILLISECONDS);
      Method method = ReflectionCache.getMethod(7052672462966035624L, key);
      Object value;
      try {
        value = method.invoke(pendingResult, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (ConsentResult) value;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Chooses the next step for a finished result: with no flow token and a check that says consent
   * is still needed, starts a new request carrying the result's description; otherwise a static
   * call wraps the result itself in a future.
   */
  private static CompletionStage chainCompletion(SessionHandle session, SettingsFactory settingsFactory,
      String productName, Map parameters, ConsentResult result) {
    try {
      long key = 8072707029038L;
      long checkKey = key ^ 0x7cb322025e6eL;
      long requestKey = key ^ 0xa365b4903cbL;
      String token = FlowToken.currentToken();
      if (token == null) {
        // The check takes the result and a derived key, the same argument shape as
        // isConsentNeeded.
        Object[] checkArgs = ReflectionCache.packArguments(result, checkKey);
        Method checkMethod = ReflectionCache.getMethod(-5057890250643630625L, key);
        boolean needed;
        try {
          needed = (Boolean) checkMethod.invoke(null, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (needed) {
          Object[] descriptionArgs = ReflectionCache.emptyArguments();
          Method descriptionMethod = ReflectionCache.getMethod(-5058030166544150631L, key);
          Object description;
          try {
            description = descriptionMethod.invoke(result, descriptionArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The flag is false here while requestFuture passes true, and the description read from
          // the result fills the slot requestFuture leaves null.
          Object[] requestArgs = ReflectionCache.packArguments(session, settingsFactory, false, description, productName,
              requestKey, parameters);
          Method requestMethod = ReflectionCache.getMethod(-5057941468371861347L, key);
          try {
            return (CompletableFuture) requestMethod.invoke(null, requestArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      // Reached when a flow token is present or when the check says no more consent is needed; the
      // result is passed as the only argument.
      Object[] args = ReflectionCache.packArguments(result);
      Method method = ReflectionCache.getMethod(-5058090198065455896L, key);
      try {
        return (CompletableFuture) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns the cached text for the slot derived from the index and salt, decoding and caching it
   * on first use; a slot outside 0 to 14 throws ArrayIndexOutOfBoundsException.
   */
  private static String decodeString(int index, int key, int salt) {
    // The mask to 16 bits keeps the slot non-negative, but only values below the table length are
    // valid indexes.
    int slot = (index ^ salt ^ 0x4f3c) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encryptedStrings[slot].toCharArray();
      int shift;
      // The low byte of the first encoded character picks the shift from a fixed table of 256
      // entries.
      switch (chars[0] & 0xff) {
        case 0: shift = 142; break;
        case 1: shift = 219; break;
        case 2: shift = 47; break;
        case 3: shift = 54; break;
        case 4: shift = 253; break;
        case 5: shift = 97; break;
        case 6: shift = 239; break;
        case 7: shift = 31; break;
        case 8: shift = 53; break;
        case 9: shift = 136; break;
        case 10: shift = 30; break;
        case 11: shift = 51; break;
        case 12: shift = 221; break;
        case 13: shift = 99; break;
        case 14: shift = 84; break;
        case 15: shift = 12; break;
        case 16: shift = 65; break;
        case 17: shift = 179; break;
        case 18: shift = 163; break;
        case 19: shift = 175; break;
        case 20: shift = 85; break;
        case 21: shift = 36; break;
        case 22: shift = 48; break;
        case 23: shift = 25; break;
        case 24: shift = 242; break;
        case 25: shift = 46; break;
        case 26: shift = 120; break;
        case 27: shift = 223; break;
        case 28: shift = 152; break;
        case 29: shift = 10; break;
        case 30: shift = 244; break;
        case 31: shift = 104; break;
        case 32: shift = 201; break;
        case 33: shift = 153; break;
        case 34: shift = 71; break;
        case 35: shift = 250; break;
        case 36: shift = 218; break;
        case 37: shift = 44; break;
        case 38: shift = 176; break;
        case 39: shift = 215; break;
        case 40: shift = 151; break;
        case 41: shift = 131; break;
        case 42: shift = 128; break;
        case 43: shift = 98; break;
        case 44: shift = 172; break;
        case 45: shift = 143; break;
        case 46: shift = 15; break;
        case 47: shift = 135; break;
        case 48: shift = 76; break;
        case 49: shift = 160; break;
        case 50: shift = 182; break;
        case 51: shift = 112; break;
        case 52: shift = 191; break;
        case 53: shift = 254; break;
        case 54: shift = 138; break;
        case 55: shift = 123; break;
        case 56: shift = 50; break;
        case 57: shift = 92; break;
        case 58: shift = 35; break;
        case 59: shift = 216; break;
        case 60: shift = 207; break;
        case 61: shift = 20; break;
        case 62: shift = 63; break;
        case 63: shift = 157; break;
        case 64: shift = 148; break;
        case 65: shift = 78; break;
        case 66: shift = 156; break;
        case 67: shift = 6; break;
        case 68: shift = 246; break;
        case 69: shift = 55; break;
        case 70: shift = 116; break;
        case 71: shift = 41; break;
        case 72: shift = 238; break;
        case 73: shift = 141; break;
        case 74: shift = 220; break;
        case 75: shift = 199; break;
        case 76: shift = 7; break;
        case 77: shift = 81; break;
        case 78: shift = 211; break;
        case 79: shift = 248; break;
        case 80: shift = 125; break;
        case 81: shift = 74; break;
        case 82: shift = 124; break;
        case 83: shift = 72; break;
        case 84: shift = 109; break;
        case 85: shift = 67; break;
        case 86: shift = 147; break;
        case 87: shift = 40; break;
        case 88: shift = 82; break;
        case 89: shift = 88; break;
        case 90: shift = 16; break;
        case 91: shift = 79; break;
        case 92: shift = 0; break;
        case 93: shift = 212; break;
        case 94: shift = 189; break;
        case 95: shift = 159; break;
        case 96: shift = 186; break;
        case 97: shift = 26; break;
        case 98: shift = 59; break;
        case 99: shift = 91; break;
        case 100: shift = 42; break;
        case 101: shift = 101; break;
        case 102: shift = 61; break;
        case 103: shift = 155; break;
        case 104: shift = 210; break;
        case 105: shift = 100; break;
        case 106: shift = 240; break;
        case 107: shift = 224; break;
        case 108: shift = 166; break;
        case 109: shift = 183; break;
        case 110: shift = 173; break;
        case 111: shift = 70; break;
        case 112: shift = 202; break;
        case 113: shift = 252; break;
        case 114: shift = 60; break;
        case 115: shift = 33; break;
        case 116: shift = 241; break;
        case 117: shift = 190; break;
        case 118: shift = 13; break;
        case 119: shift = 2; break;
        case 120: shift = 43; break;
        case 121: shift = 194; break;
        case 122: shift = 106; break;
        case 123: shift = 149; break;
        case 124: shift = 203; break;
        case 125: shift = 28; break;
        case 126: shift = 111; break;
        case 127: shift = 164; break;
        case 128: shift = 161; break;
        case 129: shift = 227; break;
        case 130: shift = 145; break;
        case 131: shift = 122; break;
        case 132: shift = 174; break;
        case 133: shift = 23; break;
        case 134: shift = 188; break;
        case 135: shift = 127; break;
        case 136: shift = 56; break;
        case 137: shift = 206; break;
        case 138: shift = 3; break;
        case 139: shift = 45; break;
        case 140: shift = 236; break;
        case 141: shift = 77; break;
        case 142: shift = 193; break;
        case 143: shift = 73; break;
        case 144: shift = 87; break;
        case 145: shift = 196; break;
        case 146: shift = 162; break;
        case 147: shift = 251; break;
        case 148: shift = 178; break;
        case 149: shift = 209; break;
        case 150: shift = 214; break;
        case 151: shift = 168; break;
        case 152: shift = 205; break;
        case 153: shift = 110; break;
        case 154: shift = 231; break;
        case 155: shift = 245; break;
        case 156: shift = 167; break;
        case 157: shift = 184; break;
        case 158: shift = 22; break;
        case 159: shift = 39; break;
        case 160: shift = 185; break;
        case 161: shift = 37; break;
        case 162: shift = 96; break;
        case 163: shift = 146; break;
        case 164: shift = 247; break;
        case 165: shift = 133; break;
        case 166: shift = 234; break;
        case 167: shift = 103; break;
        case 168: shift = 108; break;
        case 169: shift = 139; break;
        case 170: shift = 69; break;
        case 171: shift = 237; break;
        case 172: shift = 213; break;
        case 173: shift = 130; break;
        case 174: shift = 243; break;
        case 175: shift = 117; break;
        case 176: shift = 171; break;
        case 177: shift = 232; break;
        case 178: shift = 150; break;
        case 179: shift = 32; break;
        case 180: shift = 14; break;
        case 181: shift = 57; break;
        case 182: shift = 197; break;
        case 183: shift = 52; break;
        case 184: shift = 230; break;
        case 185: shift = 126; break;
        case 186: shift = 118; break;
        case 187: shift = 107; break;
        case 188: shift = 34; break;
        case 189: shift = 208; break;
        case 190: shift = 226; break;
        case 191: shift = 195; break;
        case 192: shift = 102; break;
        case 193: shift = 165; break;
        case 194: shift = 154; break;
        case 195: shift = 64; break;
        case 196: shift = 80; break;
        case 197: shift = 255; break;
        case 198: shift = 68; break;
        case 199: shift = 169; break;
        case 200: shift = 24; break;
        case 201: shift = 4; break;
        case 202: shift = 11; break;
        case 203: shift = 62; break;
        case 204: shift = 5; break;
        case 205: shift = 137; break;
        case 206: shift = 181; break;
        case 207: shift = 119; break;
        case 208: shift = 177; break;
        case 209: shift = 27; break;
        case 210: shift = 225; break;
        case 211: shift = 217; break;
        case 212: shift = 93; break;
        case 213: shift = 75; break;
        case 214: shift = 89; break;
        case 215: shift = 140; break;
        case 216: shift = 21; break;
        case 217: shift = 115; break;
        case 218: shift = 158; break;
        case 219: shift = 187; break;
        case 220: shift = 121; break;
        case 221: shift = 29; break;
        case 222: shift = 144; break;
        case 223: shift = 38; break;
        case 224: shift = 9; break;
        case 225: shift = 105; break;
        case 226: shift = 17; break;
        case 227: shift = 83; break;
        case 228: shift = 113; break;
        case 229: shift = 233; break;
        case 230: shift = 180; break;
        case 231: shift = 19; break;
        case 232: shift = 95; break;
        case 233: shift = 200; break;
        case 234: shift = 86; break;
        case 235: shift = 8; break;
        case 236: shift = 134; break;
        case 237: shift = 204; break;
        case 238: shift = 132; break;
        case 239: shift = 235; break;
        case 240: shift = 198; break;
        case 241: shift = 229; break;
        case 242: shift = 129; break;
        case 243: shift = 58; break;
        case 244: shift = 66; break;
        case 245: shift = 94; break;
        case 246: shift = 249; break;
        case 247: shift = 90; break;
        case 248: shift = 18; break;
        case 249: shift = 222; break;
        case 250: shift = 114; break;
        case 251: shift = 49; break;
        case 252: shift = 228; break;
        case 253: shift = 192; break;
        case 254: shift = 1; break;
        default: shift = 170; break;
      }
      // Key and salt are combined once; the low byte seeds the even positions and the next byte
      // seeds the odd ones.
      int mixedKey = key ^ salt;
      // Subtracting the shift can go below zero, so 256 is added back to keep the start key
      // between 0 and 255, for example 16 - 30 = -14 becomes 242.
      int evenKey = (mixedKey & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixedKey & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate rolling keys
      for (int i = 0; i < chars.length; i++) {
        char c = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char) (c ^ evenKey);
          // After assignment chars[i] holds the decoded character, so each next key is the old one
          // rotated right by 3 within 8 bits and XORed with that character, for example a key of 1
          // rotates to 32 before the XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // The cache is written without locking, so threads racing on the same slot may each decode
      // it before one write is kept.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // At call sites T is inferred as RuntimeException, so checked throwables pass through
    // undeclared; the declared return type lets callers write throw sneakyThrow(t) so the compiler
    // sees the method end there.
    throw (T) thrown;
  }
}
