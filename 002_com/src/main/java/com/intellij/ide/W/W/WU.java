/*
 * A modal IntelliJ DialogWrapper whose title, OK-button text, panels and actions come from methods
 * and fields that ReflectionCache resolves from numeric ids paired with long keys. Each key is
 * derived from the key given to the constructor or from a per-method constant. The constructors
 * store the host, session and state objects and run a reflective setup call. init() and the
 * create*Panel overrides then assemble the content, and the OK, cancel and close paths all funnel
 * an exit code into reflective calls. Literal strings come from a 12-entry table that the static
 * initializer fills with one XOR pass and decode() transforms again on first use, caching each
 * result.
 */
package com.intellij.ide.W.W;

import com.intellij.openapi.ui.DialogWrapper;
import com.jetbrains.codeWithMe.model.ReflectionCache;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WU extends DialogWrapper {
  /**
   * The three instance fields are final and set only in the second constructor; the rest of the
   * class reaches them only through ReflectionCache.getField lookups, never by name.
   */
  private final com.intellij.ide.W.W.W.d host;
  private final Wl session;
  private final Q state;
  /**
   * Holds 12 strings after the static initializer's XOR pass; decode() applies a second,
   * key-dependent pass before any of them is used.
   */
  private static final String[] encodedStrings;
  /**
   * Cache parallel to encodedStrings, indexed the same way; an entry stays null until decode()
   * first computes it.
   */
  private static final String[] decodedStrings;

  static {
    // The table size matches the 12-slot cache allocated below; count is the next free slot and
    // grows by one per stored chunk.
    String[] table = new String[12];
    int count = 0;
    String data = "";
    int dataLength = ""
        .length();
    // The first chunk's length is given here as 28; every later chunk length is read from the data
    // char that sits just before that chunk.
    char chunkLength = '\u001c';
    // Starting at -1 lets the increment at the loop top land on index 0 for the first chunk, and
    // for later chunks the same increment steps over the length char.
    int offset = -1;
    outer:
    while (true) {
      // Seed for chunks of the first data segment; chunks of the second segment use 126, set
      // further down.
      int seed = 81;
      offset++;
      String chunk = data.substring(offset, offset + chunkLength);
      // part is -1 for the first segment and 0 for the second, and the switch below routes on it:
      // the default branch continues or switches segments, and case 0 continues or finishes.
      int part = -1;
      while (true) {
        int currentPart = part;
        char[] chars = chunk.toCharArray();
        int position = 0;
        int limit = chars.length;
        int key = seed;
        int ready;
        // ready != 0 means "check whether the chunk is done". A chunk longer than one char starts
        // at 1 and drops to 0 after the check, while a one-char chunk skips straight to the XOR
        // step. In both cases every XOR step sets ready back to 1, so each char is transformed
        // exactly once before the end check fires.
        if (chars.length <= 1) {
          ready = 0;
        } else {
          ready = 1;
        }
        while (true) {
          if (ready != 0) {
            // Once position reaches the chunk length, the whole chunk has been transformed, so it
            // is interned and stored.
            if (limit <= position) {
              String decoded = new String(chars).intern();
              switch (currentPart) {
                case 0:
                  table[count++] = decoded;
                  // Advance past the chunk. If data remains, the char there is the next chunk's
                  // length, and the offset++ at the next pass skips over it.
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    break;
                  }
                  // The second segment is exhausted, so the table is published, the matching cache
                  // is allocated, and the initializer ends.
                  encodedStrings = table;
                  decodedStrings = new String[12];
                  break outer;
                default:
                  table[count++] = decoded;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    continue outer;
                  }
                  // The first segment is exhausted. Processing switches to the second segment,
                  // with an initial chunk length of 16 and, below, seed 126 and part 0.
                  data = "";
                  dataLength = ""
                      .length();
                  chunkLength = '\u0010';
                  offset = -1;
                  break;
              }
              seed = 126;
              offset++;
              chunk = data.substring(offset, offset + chunkLength);
              part = 0;
              break;
            }
            ready = 0;
            continue;
          }
          // Transforms the char at position with the seed combined with a salt that cycles every 7
          // positions.
          int mixKey = key;
          int slot = position;
          while (true) {
            char value = chars[slot];
            int salt;
            // Example: position 9 gives 9 % 7 = 2, so the salt is 47, and with seed 81 the char is
            // XORed with 81 ^ 47 = 126.
            switch (position % 7) {
              case 0:
                salt = 82;
                break;
              case 1:
                salt = 119;
                break;
              case 2:
                salt = 47;
                break;
              case 3:
                salt = 26;
                break;
              case 4:
                salt = 23;
                break;
              case 5:
                salt = 80;
                break;
              default:
                salt = 12;
                break;
            }
            chars[slot] = (char) (value ^ (mixKey ^ salt));
            position++;
            // Both seeds are nonzero, so this branch is always taken, and control returns to the
            // end check after one char.
            if (key != 0) {
              ready = 1;
              break;
            }
            mixKey = key;
            slot = key;
          }
        }
      }
    }
  }

  /**
   * Splits the combined key XORed with 0x5c9e3fe3890a into a 16-bit high part and a 48-bit low
   * part, which the second constructor recombines. It builds the state object from the combined
   * key XORed with a different constant and the session.
   */
  WU(com.intellij.ide.W.W.W.d host, short keyHigh, long keyLow, Wl session) {
    this(host, session,
         (short) (int) ((combineKey(keyHigh, keyLow) ^ 0x5c9e3fe3890aL) >>> 48),
         (combineKey(keyHigh, keyLow) ^ 0x5c9e3fe3890aL) << 16 >>> 16,
         new s(combineKey(keyHigh, keyLow) ^ 0x73dbc95e2444L, session));
  }

  /**
   * super(true) uses DialogWrapper's canBeParent constructor. The key is rebuilt from its two
   * parts, and every reflective lookup in this constructor is paired with it or a value derived
   * from it.
   */
  WU(com.intellij.ide.W.W.W.d host, Wl session, short keyHigh, long keyLow, Q state) {
    super(true);
    // Same recombination as combineKey: the high short fills bits 48 to 63 and only the low 48
    // bits of keyLow are kept.
    long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
    long titleKey = key ^ 0x4334a23ac190L;
    try {
      // The title comes from a static method that is given a decoded string, a derived key and an
      // empty varargs array.
      Object[] titleArgs = ReflectionCache.packArguments(decode(469885950 + (char) -28180, -469885950 - 7224, (int) key), titleKey, new Object[0]);
      Method titleMethod = ReflectionCache.getMethod(895945518300063062L, key);
      String title;
      try {
        title = (String) titleMethod.invoke(null, titleArgs);
      } catch (InvocationTargetException e) {
        // Unwrapping InvocationTargetException lets the reflected method's own exception
        // propagate. Every reflective call in this class follows the same pattern.
        throw e.getTargetException();
      }
      setTitle(title);

      // The fields are assigned after the title lookup but before the reflective setup call below,
      // so anything that call reaches through this sees them set. Assigning final fields inside
      // the try compiles because the catch always throws.
      this.host = host;
      this.session = session;
      this.state = state;
      // The cancel action is disabled here, and init() hides its button, so the dialog offers no
      // visible cancel control.
      getCancelAction().setEnabled(false);

      Object[] initArgs = ReflectionCache.emptyArguments();
      Method initMethod = ReflectionCache.getMethod(1085671754532223704L, key);
      try {
        initMethod.invoke(this, initArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      // Any failure, checked or not, leaves the constructor unwrapped through rethrow$.
      throw rethrow$(thrown);
    }
  }

  /**
   * Rebuilds the 64-bit key from its split short/long form.
   */
  private static long combineKey(short keyHigh, long keyLow) {
    // Example: keyHigh 0x0001 and keyLow 0xFFFF000000000002 give 0x0001000000000002, because the
    // upper 16 bits of keyLow are shifted out and a zero is shifted back in.
    return (long) keyHigh << 48 | keyLow << 16 >>> 16;
  }

  /**
   * super.init() must run first because it creates the dialog's panels and buttons. After that, a
   * method on an object read from a field of this receives a static field value,
   * updateOkButtonText as a Consumer<Boolean>, and a derived key.
   */
  @Override
  protected void init() {
    try {
      long key = 6017060973863L;
      long listenerKey = key ^ 0x2dc8f017e549L;
      super.init();
      Object stateObject = ReflectionCache.getField(3389353485045823028L, key).get(this);
      // The callback is a method reference to updateOkButtonText, so each Boolean it receives
      // decides which OK-button text is shown.
      Object[] args = ReflectionCache.packArguments(ReflectionCache.getField(3393380478588959424L, key).get(null),
                          (Consumer<Boolean>) this::updateOkButtonText, listenerKey);
      Method method = ReflectionCache.getMethod(3392622486430098719L, key);
      try {
        method.invoke(stateObject, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The button exists only after super.init(), which is why it is hidden here and not in the
      // constructor.
      getButton(getCancelAction()).setVisible(false);
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Before the normal show(), a static method is called with a derived key and a value read from a
   * field of this.
   */
  @Override
  public void show() {
    try {
      long key = 84700363856909L;
      Object[] args = ReflectionCache.packArguments(key ^ 0x7ff7c53c2d25L, ReflectionCache.getField(-7051810526502949266L, key).get(this));
      Method method = ReflectionCache.getMethod(-7044591103192412016L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      super.show();
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Returning null gives the content pane no border.
   */
  @Override
  protected @Nullable Border createContentPaneBorder() {
    return null;
  }

  /**
   * Instead of DialogWrapper's default, the cancel path calls a method on this with a derived key
   * and 1, the value DialogWrapper uses for CANCEL_EXIT_CODE.
   */
  @Override
  public void doCancelAction() {
    try {
      long key = 22839791497790L;
      Object[] args = ReflectionCache.packArguments(key ^ 0x74a893f205e9L, 1);
      Method method = ReflectionCache.getMethod(-5761017984634980165L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Instead of DialogWrapper's default, the OK path calls a method on this with a derived key and
   * 0, the value DialogWrapper uses for OK_EXIT_CODE.
   */
  @Override
  protected void doOKAction() {
    try {
      long key = 123243112849236L;
      Object[] args = ReflectionCache.packArguments(key ^ 0x107b9bace883L, 0);
      Method method = ReflectionCache.getMethod(6730247534921323985L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Checks the button lists, lets DialogWrapper build its default south panel, and then rebuilds
   * that panel's contents. One component is placed at a decoded layout position. A horizontal box
   * holding a component from a reflective call on this, a 20-pixel gap and the right-hand buttons
   * is placed at another decoded position.
   */
  @Override
  protected @NotNull JPanel createSouthPanel(@NotNull List<? extends JButton> leftButtons, @NotNull List<? extends JButton> rightButtons, boolean smallPadding) {
    try {
      long key = 62955123692639L;
      long shareKey = key ^ 0x716212d5476aL;
      long hintKey = key ^ 0x37c0261fb1acL;
      // mode selects which argument checks run below. When it is nonzero, leftButtons is checked
      // first and rightButtons second.
      int mode = WA.c_6();

      List<? extends JButton> checkedButtons = leftButtons;
      // Each null check calls the same static method with a different int (0, 1 or 2), which tells
      // the failing cases apart.
      if (mode != 0) {
        if (checkedButtons == null) {
          Object[] args = ReflectionCache.packArguments(0);
          Method method = ReflectionCache.getMethod(-2994433514698220266L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        checkedButtons = rightButtons;
      }
      if (checkedButtons == null) {
        Object[] args = ReflectionCache.packArguments(1);
        Method method = ReflectionCache.getMethod(-2994433514698220266L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // The default panel is kept only as a container. Its contents are removed and replaced once
      // the button box is built.
      JPanel panel = super.createSouthPanel(leftButtons, rightButtons, smallPadding);

      Box buttons = Box.createHorizontalBox();
      Object[] shareArgs = ReflectionCache.packArguments(shareKey);
      Method shareMethod = ReflectionCache.getMethod(-2994378355496731948L, key);
      JComponent shareComponent;
      try {
        shareComponent = (JComponent) shareMethod.invoke(this, shareArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      buttons.add(shareComponent);
      buttons.add(Box.createHorizontalStrut(20));

      // Iteration over rightButtons goes through reflectively resolved iterator, hasNext and next
      // methods. Adding each button to the box detaches it from the default panel, because Swing
      // moves a component that already has a parent.
      Object[] iteratorArgs = ReflectionCache.emptyArguments();
      Method iteratorMethod = ReflectionCache.getMethod(-3091312833544733139L, key);
      Iterator<?> it;
      try {
        it = (Iterator<?>) iteratorMethod.invoke(rightButtons, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      while (true) {
        Object[] hasNextArgs = ReflectionCache.emptyArguments();
        Method hasNextMethod = ReflectionCache.getMethod(-3089521320862121979L, key);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(it, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (hasNext) {
          Object[] nextArgs = ReflectionCache.emptyArguments();
          Method nextMethod = ReflectionCache.getMethod(-3089974736944822812L, key);
          Object next;
          try {
            next = nextMethod.invoke(it, nextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          JButton each = (JButton) next;
          buttons.add(each);
          if (mode == 0) {
            break;
          }
          continue;
        }

        // Once the buttons are moved, the panel is emptied and refilled with two children. The
        // first is a component built from a field of this and hintKey; the second is the button
        // box. Each goes at a layout position given by a decoded string.
        panel.removeAll();
        panel.add(new WQ((com.intellij.ide.W.W.W.d) ReflectionCache.getField(-2994512013706424500L, key).get(this), hintKey),
                  decode(-506978760 - -(char) -29102, -506978760 - -(char) -9606, (int) key));
        panel.add(buttons, decode(-506978760 - -(char) -29103, 506978760 - (char) -19022, (int) key));
        // createDefaultBorder() gives the rebuilt panel the standard DialogWrapper spacing that
        // removeAll() did not clear.
        panel.setBorder(createDefaultBorder());
        break;
      }

      if (panel == null) {
        Object[] args = ReflectionCache.packArguments(2);
        Method method = ReflectionCache.getMethod(-2994433514698220266L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return panel;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * DialogWrapper calls this during init(). The panel comes from a static method given three
   * values read from fields of this and a key derived from a constant.
   */
  @Override
  protected @Nullable JComponent createCenterPanel() {
    try {
      long key = 19112839612139L;
      Object[] args = ReflectionCache.packArguments(ReflectionCache.getField(343807474231369208L, key).get(this), key ^ 0x45723fd4d3c5L,
                          ReflectionCache.getField(343597224387933320L, key).get(this),
                          ReflectionCache.getField(349425204169385877L, key).get(this));
      Method method = ReflectionCache.getMethod(349460920275636437L, key);
      try {
        return (JPanel) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Builds a component through a static factory and returns it. The factory gets false, a derived
   * key, the root pane, and closeSession as a Runnable. The component then gets sendSessionInfo as
   * a Runnable, through a second reflective call.
   */
  private JComponent createShareComponent(long key) {
    try {
      long createKey = key ^ 0x55258a3944d4L;
      long actionKey = key ^ 0x15bd8de0a791L;
      // Passing the root pane ties whatever the factory shows to this dialog's window.
      // closeSession lets that component close the dialog through the same exit path as the OK
      // button.
      Object[] createArgs = ReflectionCache.packArguments(false, createKey, getRootPane(), (Runnable) this::closeSession);
      Method createMethod = ReflectionCache.getMethod(-7996599988193005750L, key);
      com.intellij.ide.W.W.c.s buttonWidget;
      try {
        buttonWidget = (com.intellij.ide.W.W.c.s) createMethod.invoke(null, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The action Runnable does not close the dialog; sendSessionInfo only builds and sends
      // content.
      Object[] actionArgs = ReflectionCache.packArguments((Runnable) this::sendSessionInfo, actionKey);
      Method actionMethod = ReflectionCache.getMethod(-7996665969010479450L, key);
      try {
        actionMethod.invoke(buttonWidget, actionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return buttonWidget;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Decides whether and how the dialog closes for the given exit code. It first runs a check on
   * the state object. Depending on mode, the result and possibly a prompt, it runs a close step on
   * a service object and/or a reset step on a freshly fetched service. Then it runs a final static
   * step and calls close(exitCode). Returning early leaves the dialog open.
   */
  private void onShareResult(long key, int exitCode) {
    try {
      long serviceKey = key ^ 0x32125715e4cbL;
      long checkKey = key ^ 0x41d6729b1471L;
      int checkKeyHigh = (int) (checkKey >>> 48);
      long checkKeyLow = checkKey << 16 >>> 16;
      long confirmKey = key ^ 0x3a01462dd678L;
      long closeKey = key ^ 0x6da7f4a448dbL;
      int closeKeyHigh = (int) (closeKey >>> 48);
      long closeKeyLow = closeKey << 16 >>> 16;
      long resetKey = key ^ 0x6e154a0989b3L;
      long finishKey = key ^ 0x4a6b8c23e056L;
      // mode decides which path the labeled blocks take. With mode 0, a false check returns at
      // once, and a true check runs the close step and then the reset step. Otherwise, a true
      // check skips to the reset step, and a false check asks through a prompt. If the prompt says
      // no, the method returns; if it says yes, the close step runs without the reset step.
      int mode = WA.c_6();

      Object[] serviceArgs = ReflectionCache.packArguments(serviceKey);
      Method serviceMethod = ReflectionCache.getMethod(-5313353432616699673L, key);
      com.intellij.ide.W.o.v service;
      try {
        service = (com.intellij.ide.W.o.v) serviceMethod.invoke(null, serviceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The labels act as jump targets: break reset skips to the reset step, break finished skips
      // to the final step, and break decided skips to the confirmed test.
      finished:
      {
        reset:
        {
          boolean confirmed;
          decided:
          {
            Object stateObject = ReflectionCache.getField(-5334229960788677436L, key).get(this);
            Object[] checkArgs = ReflectionCache.packArguments((short) checkKeyHigh, checkKeyLow, ReflectionCache.getField(-5339069562155917264L, key).get(null));
            Method checkMethod = ReflectionCache.getMethod(-5339153790425927769L, key);
            Object checkResult;
            try {
              checkResult = checkMethod.invoke(stateObject, checkArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            confirmed = (Boolean) checkResult;
            // With mode 0 there is no prompt, and only the check result decides the outcome.
            if (mode == 0) {
              break decided;
            }
            // A true check skips both the prompt and the close step and goes straight to the reset
            // step.
            if (confirmed) {
              break reset;
            }

            // The prompt is parented to this dialog's root pane, and its Boolean result replaces
            // the check result.
            Object[] confirmArgs = ReflectionCache.packArguments(getRootPane(), confirmKey);
            Method confirmMethod = ReflectionCache.getMethod(-5339468069318739166L, key);
            try {
              confirmed = (Boolean) confirmMethod.invoke(null, confirmArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // Returning here skips both the final step and close(), so the dialog stays open.
          if (!confirmed) {
            return;
          }

          Object[] closeArgs = ReflectionCache.packArguments((short) closeKeyHigh, closeKeyLow);
          Method closeMethod = ReflectionCache.getMethod(-5339211507042663526L, key);
          try {
            closeMethod.invoke(service, closeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // With mode nonzero, a confirmed prompt runs the close step and skips the reset step.
          if (mode != 0) {
            break finished;
          }
        }

        // The service is looked up again with the same id and key instead of reusing the earlier
        // reference, and the reset step runs on this new lookup.
        Object[] currentArgs = ReflectionCache.packArguments(serviceKey);
        Method currentMethod = ReflectionCache.getMethod(-5313353432616699673L, key);
        Object currentService;
        try {
          currentService = currentMethod.invoke(null, currentArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] resetArgs = ReflectionCache.packArguments(resetKey);
        Method resetMethod = ReflectionCache.getMethod(-5334346686460357282L, key);
        try {
          resetMethod.invoke(currentService, resetArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // This runs on every path that did not return early: a static method is called with a value
      // read from a field of this and a derived key.
      Object[] finishArgs = ReflectionCache.packArguments(ReflectionCache.getField(-5334299535429777996L, key).get(this), finishKey);
      Method finishMethod = ReflectionCache.getMethod(-5339241827730940257L, key);
      try {
        finishMethod.invoke(null, finishArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // DialogWrapper.close() disposes the dialog with this exit code, so callers such as the OK
      // and cancel paths decide whether it counts as OK or cancel.
      close(exitCode);
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Runs as the share component's action. It gets a service from a static lookup, builds content
   * from a value read from a field of this, and calls the service with a static field value, a
   * derived key and that content.
   */
  private void sendSessionInfo() {
    try {
      long key = 2718026457266L;
      long serviceKey = key ^ 0x5007de4f33aeL;
      long contentKey = key ^ 0x1639d4c9ef7aL;
      long sendKey = key ^ 0x52d410f0ca86L;

      Object[] serviceArgs = ReflectionCache.packArguments(serviceKey);
      Method serviceMethod = ReflectionCache.getMethod(7000369677631074178L, key);
      Object service;
      try {
        service = serviceMethod.invoke(null, serviceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object staticValue = ReflectionCache.getField(7110542171051572755L, key).get(null);

      Object[] contentArgs = ReflectionCache.packArguments(ReflectionCache.getField(7105659905426275233L, key).get(this), contentKey);
      Method contentMethod = ReflectionCache.getMethod(7098608116299373421L, key);
      Object content;
      try {
        content = contentMethod.invoke(null, contentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] sendArgs = ReflectionCache.packArguments(staticValue, sendKey, content);
      Method sendMethod = ReflectionCache.getMethod(7098676853051717768L, key);
      try {
        sendMethod.invoke(service, sendArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Runs as the share component's close callback. It calls a method on this with a derived key and
   * 0, the same exit code as the OK path.
   */
  private void closeSession() {
    try {
      long key = 24430331096032L;
      Object[] args = ReflectionCache.packArguments(key ^ 0x76557f6e5c37L, 0);
      Method method = ReflectionCache.getMethod(-1598001237139283611L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Called with a Boolean by the listener registered in init(); a null argument would throw
   * NullPointerException when the if statement unboxes it.
   */
  private void updateOkButtonText(Boolean sessionOn) {
    try {
      long key = 83845189397151L;
      long onKey = key ^ 0x359f04822631L;
      long offKey = key ^ 0x588852ac8cf6L;
      String text;
      // When true, the text comes from a static method given a decoded string, a derived key and
      // an empty varargs array, the same shape as the title lookup. When false, it comes from a
      // different static method given a value read from a field of this.
      if (sessionOn) {
        Object[] args = ReflectionCache.packArguments(decode(-1162197690 - -19714, 1162197690 - (char) -28104, (int) key), onKey, new Object[0]);
        Method method = ReflectionCache.getMethod(-1455085888222002441L, key);
        try {
          text = (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        Object[] args = ReflectionCache.packArguments(ReflectionCache.getField(-1679579906221205252L, key).get(this), offKey);
        Method method = ReflectionCache.getMethod(-1679805791382107725L, key);
        try {
          text = (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      setOKButtonText(text);
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Formats a message for the given index and throws it as an IllegalStateException for index 2,
   * otherwise as an IllegalArgumentException.
   */
  private static void throwStateError(int index) {
    // mode, from WA.W(), changes the array size and which slots are filled. The walkthrough below
    // follows mode 0.
    long key = 31637920920510L;
    int mode = WA.W();
    String format;
    switch (index) {
      case 2:
        format = decode(1191819510 + 4729, 1191819510 + 4820, (int) key);
        break;
      default:
        format = decode(1191819510 + 4728, -1191819510 - -12737, (int) key);
        break;
    }

    int size;
    // With mode 0, index 2 gets two format arguments and every other index gets three, matching
    // the two format strings chosen above.
    if (mode != 0) {
      size = index;
    } else {
      switch (index) {
        case 2:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    }

    Object[] args = new Object[size];
    if (mode == 0) {
      switch (index) {
        case 1:
          args[0] = decode(1191819510 + 4727, -1191819510 - -3465, (int) key);
          break;
        case 2:
          args[0] = decode(1191819510 + 4716, 1191819510 - 781, (int) key);
          break;
        default:
          args[0] = decode(1191819510 + 4726, -1191819510 - 4058, (int) key);
          break;
      }
    }

    switch (index) {
      case 2:
        args[1] = decode(1191819510 + 4714, 1191819510 + 9594, (int) key);
        break;
      default:
        args[1] = decode(1191819510 + 4717, -1191819510 - -4213, (int) key);
        if (mode != 0) {
          args[1] = decode(1191819510 + 4714, 1191819510 + 9594, (int) key);
        }
        break;
    }

    switch (index) {
      case 2:
        break;
      default:
        args[2] = decode(1191819510 + 4715, -1191819510 - -8008, (int) key);
        break;
    }

    // String.format fills the chosen format with the decoded arguments. Index 2 then becomes an
    // IllegalStateException, and any other index an IllegalArgumentException.
    String message = String.format(format, args);
    RuntimeException exception;
    switch (index) {
      case 2:
        exception = new IllegalStateException(message);
        break;
      default:
        exception = new IllegalArgumentException(message);
        break;
    }
    throw exception;
  }

  /**
   * Decrypts the table entry selected by the arguments and caches the result.
   */
  private static String decode(int id, int salt, int seed) {
    // The slot is the low 16 bits of id ^ seed ^ 0x78d4, and only 0 to 11 fit the tables. Example:
    // id ^ seed = 0x78d7 gives 0x78d7 ^ 0x78d4 = 3.
    int index = (id ^ seed ^ 0x78d4) & 0xffff;
    // Each slot is transformed once. Later calls with arguments that map to the same slot return
    // the cached string.
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int lk;
      // The low byte of the stored string's first char selects a value from a fixed 256-entry
      // table, and the default case covers byte 255. The first char is still transformed by the
      // loop below along with the rest.
      switch (chars[0] & 0xff) {
        case 0:
          lk = 75;
          break;
        case 1:
          lk = 201;
          break;
        case 2:
          lk = 109;
          break;
        case 3:
          lk = 31;
          break;
        case 4:
          lk = 175;
          break;
        case 5:
          lk = 61;
          break;
        case 6:
          lk = 38;
          break;
        case 7:
          lk = 19;
          break;
        case 8:
          lk = 210;
          break;
        case 9:
          lk = 163;
          break;
        case 10:
          lk = 219;
          break;
        case 11:
          lk = 35;
          break;
        case 12:
          lk = 83;
          break;
        case 13:
          lk = 9;
          break;
        case 14:
          lk = 118;
          break;
        case 15:
          lk = 111;
          break;
        case 16:
          lk = 147;
          break;
        case 17:
          lk = 188;
          break;
        case 18:
          lk = 130;
          break;
        case 19:
          lk = 155;
          break;
        case 20:
          lk = 181;
          break;
        case 21:
          lk = 43;
          break;
        case 22:
          lk = 99;
          break;
        case 23:
          lk = 154;
          break;
        case 24:
          lk = 172;
          break;
        case 25:
          lk = 167;
          break;
        case 26:
          lk = 202;
          break;
        case 27:
          lk = 96;
          break;
        case 28:
          lk = 211;
          break;
        case 29:
          lk = 77;
          break;
        case 30:
          lk = 30;
          break;
        case 31:
          lk = 165;
          break;
        case 32:
          lk = 164;
          break;
        case 33:
          lk = 128;
          break;
        case 34:
          lk = 193;
          break;
        case 35:
          lk = 233;
          break;
        case 36:
          lk = 49;
          break;
        case 37:
          lk = 214;
          break;
        case 38:
          lk = 186;
          break;
        case 39:
          lk = 243;
          break;
        case 40:
          lk = 209;
          break;
        case 41:
          lk = 33;
          break;
        case 42:
          lk = 45;
          break;
        case 43:
          lk = 235;
          break;
        case 44:
          lk = 228;
          break;
        case 45:
          lk = 37;
          break;
        case 46:
          lk = 252;
          break;
        case 47:
          lk = 79;
          break;
        case 48:
          lk = 68;
          break;
        case 49:
          lk = 72;
          break;
        case 50:
          lk = 213;
          break;
        case 51:
          lk = 11;
          break;
        case 52:
          lk = 168;
          break;
        case 53:
          lk = 84;
          break;
        case 54:
          lk = 146;
          break;
        case 55:
          lk = 46;
          break;
        case 56:
          lk = 135;
          break;
        case 57:
          lk = 60;
          break;
        case 58:
          lk = 16;
          break;
        case 59:
          lk = 199;
          break;
        case 60:
          lk = 203;
          break;
        case 61:
          lk = 102;
          break;
        case 62:
          lk = 18;
          break;
        case 63:
          lk = 29;
          break;
        case 64:
          lk = 117;
          break;
        case 65:
          lk = 32;
          break;
        case 66:
          lk = 6;
          break;
        case 67:
          lk = 223;
          break;
        case 68:
          lk = 226;
          break;
        case 69:
          lk = 81;
          break;
        case 70:
          lk = 22;
          break;
        case 71:
          lk = 34;
          break;
        case 72:
          lk = 40;
          break;
        case 73:
          lk = 73;
          break;
        case 74:
          lk = 126;
          break;
        case 75:
          lk = 69;
          break;
        case 76:
          lk = 67;
          break;
        case 77:
          lk = 54;
          break;
        case 78:
          lk = 58;
          break;
        case 79:
          lk = 55;
          break;
        case 80:
          lk = 185;
          break;
        case 81:
          lk = 157;
          break;
        case 82:
          lk = 82;
          break;
        case 83:
          lk = 144;
          break;
        case 84:
          lk = 218;
          break;
        case 85:
          lk = 47;
          break;
        case 86:
          lk = 65;
          break;
        case 87:
          lk = 231;
          break;
        case 88:
          lk = 248;
          break;
        case 89:
          lk = 62;
          break;
        case 90:
          lk = 142;
          break;
        case 91:
          lk = 123;
          break;
        case 92:
          lk = 17;
          break;
        case 93:
          lk = 8;
          break;
        case 94:
          lk = 198;
          break;
        case 95:
          lk = 227;
          break;
        case 96:
          lk = 160;
          break;
        case 97:
          lk = 196;
          break;
        case 98:
          lk = 133;
          break;
        case 99:
          lk = 246;
          break;
        case 100:
          lk = 156;
          break;
        case 101:
          lk = 114;
          break;
        case 102:
          lk = 52;
          break;
        case 103:
          lk = 26;
          break;
        case 104:
          lk = 25;
          break;
        case 105:
          lk = 2;
          break;
        case 106:
          lk = 250;
          break;
        case 107:
          lk = 64;
          break;
        case 108:
          lk = 3;
          break;
        case 109:
          lk = 23;
          break;
        case 110:
          lk = 110;
          break;
        case 111:
          lk = 112;
          break;
        case 112:
          lk = 217;
          break;
        case 113:
          lk = 190;
          break;
        case 114:
          lk = 194;
          break;
        case 115:
          lk = 71;
          break;
        case 116:
          lk = 215;
          break;
        case 117:
          lk = 59;
          break;
        case 118:
          lk = 129;
          break;
        case 119:
          lk = 221;
          break;
        case 120:
          lk = 173;
          break;
        case 121:
          lk = 12;
          break;
        case 122:
          lk = 10;
          break;
        case 123:
          lk = 151;
          break;
        case 124:
          lk = 104;
          break;
        case 125:
          lk = 242;
          break;
        case 126:
          lk = 192;
          break;
        case 127:
          lk = 237;
          break;
        case 128:
          lk = 48;
          break;
        case 129:
          lk = 205;
          break;
        case 130:
          lk = 145;
          break;
        case 131:
          lk = 232;
          break;
        case 132:
          lk = 238;
          break;
        case 133:
          lk = 115;
          break;
        case 134:
          lk = 170;
          break;
        case 135:
          lk = 178;
          break;
        case 136:
          lk = 50;
          break;
        case 137:
          lk = 169;
          break;
        case 138:
          lk = 236;
          break;
        case 139:
          lk = 51;
          break;
        case 140:
          lk = 63;
          break;
        case 141:
          lk = 230;
          break;
        case 142:
          lk = 244;
          break;
        case 143:
          lk = 139;
          break;
        case 144:
          lk = 224;
          break;
        case 145:
          lk = 120;
          break;
        case 146:
          lk = 197;
          break;
        case 147:
          lk = 191;
          break;
        case 148:
          lk = 13;
          break;
        case 149:
          lk = 1;
          break;
        case 150:
          lk = 220;
          break;
        case 151:
          lk = 245;
          break;
        case 152:
          lk = 98;
          break;
        case 153:
          lk = 42;
          break;
        case 154:
          lk = 85;
          break;
        case 155:
          lk = 131;
          break;
        case 156:
          lk = 180;
          break;
        case 157:
          lk = 0;
          break;
        case 158:
          lk = 28;
          break;
        case 159:
          lk = 208;
          break;
        case 160:
          lk = 125;
          break;
        case 161:
          lk = 94;
          break;
        case 162:
          lk = 107;
          break;
        case 163:
          lk = 103;
          break;
        case 164:
          lk = 140;
          break;
        case 165:
          lk = 116;
          break;
        case 166:
          lk = 176;
          break;
        case 167:
          lk = 124;
          break;
        case 168:
          lk = 222;
          break;
        case 169:
          lk = 74;
          break;
        case 170:
          lk = 100;
          break;
        case 171:
          lk = 97;
          break;
        case 172:
          lk = 152;
          break;
        case 173:
          lk = 137;
          break;
        case 174:
          lk = 36;
          break;
        case 175:
          lk = 127;
          break;
        case 176:
          lk = 14;
          break;
        case 177:
          lk = 56;
          break;
        case 178:
          lk = 187;
          break;
        case 179:
          lk = 206;
          break;
        case 180:
          lk = 177;
          break;
        case 181:
          lk = 89;
          break;
        case 182:
          lk = 91;
          break;
        case 183:
          lk = 212;
          break;
        case 184:
          lk = 7;
          break;
        case 185:
          lk = 161;
          break;
        case 186:
          lk = 249;
          break;
        case 187:
          lk = 254;
          break;
        case 188:
          lk = 225;
          break;
        case 189:
          lk = 179;
          break;
        case 190:
          lk = 247;
          break;
        case 191:
          lk = 174;
          break;
        case 192:
          lk = 122;
          break;
        case 193:
          lk = 101;
          break;
        case 194:
          lk = 240;
          break;
        case 195:
          lk = 41;
          break;
        case 196:
          lk = 39;
          break;
        case 197:
          lk = 106;
          break;
        case 198:
          lk = 184;
          break;
        case 199:
          lk = 86;
          break;
        case 200:
          lk = 44;
          break;
        case 201:
          lk = 143;
          break;
        case 202:
          lk = 234;
          break;
        case 203:
          lk = 158;
          break;
        case 204:
          lk = 239;
          break;
        case 205:
          lk = 253;
          break;
        case 206:
          lk = 78;
          break;
        case 207:
          lk = 216;
          break;
        case 208:
          lk = 207;
          break;
        case 209:
          lk = 229;
          break;
        case 210:
          lk = 171;
          break;
        case 211:
          lk = 27;
          break;
        case 212:
          lk = 153;
          break;
        case 213:
          lk = 95;
          break;
        case 214:
          lk = 15;
          break;
        case 215:
          lk = 150;
          break;
        case 216:
          lk = 138;
          break;
        case 217:
          lk = 136;
          break;
        case 218:
          lk = 241;
          break;
        case 219:
          lk = 159;
          break;
        case 220:
          lk = 204;
          break;
        case 221:
          lk = 4;
          break;
        case 222:
          lk = 88;
          break;
        case 223:
          lk = 134;
          break;
        case 224:
          lk = 93;
          break;
        case 225:
          lk = 5;
          break;
        case 226:
          lk = 189;
          break;
        case 227:
          lk = 80;
          break;
        case 228:
          lk = 183;
          break;
        case 229:
          lk = 53;
          break;
        case 230:
          lk = 21;
          break;
        case 231:
          lk = 255;
          break;
        case 232:
          lk = 149;
          break;
        case 233:
          lk = 182;
          break;
        case 234:
          lk = 92;
          break;
        case 235:
          lk = 57;
          break;
        case 236:
          lk = 108;
          break;
        case 237:
          lk = 251;
          break;
        case 238:
          lk = 105;
          break;
        case 239:
          lk = 119;
          break;
        case 240:
          lk = 121;
          break;
        case 241:
          lk = 90;
          break;
        case 242:
          lk = 162;
          break;
        case 243:
          lk = 70;
          break;
        case 244:
          lk = 200;
          break;
        case 245:
          lk = 66;
          break;
        case 246:
          lk = 166;
          break;
        case 247:
          lk = 148;
          break;
        case 248:
          lk = 76;
          break;
        case 249:
          lk = 141;
          break;
        case 250:
          lk = 132;
          break;
        case 251:
          lk = 87;
          break;
        case 252:
          lk = 113;
          break;
        case 253:
          lk = 24;
          break;
        case 254:
          lk = 195;
          break;
        default:
          lk = 20;
          break;
      }
      int key = lk;
      // Both starting keys come from salt ^ seed minus the table value, wrapped into 0 to 255.
      // Example: with mixed = 0x1234 and a table value of 0x10, ki = 0x34 - 0x10 = 0x24 and kj =
      // 0x12 - 0x10 = 0x02. A low byte of 0x05 would give 0x05 - 0x10 + 256 = 245.
      int mixed = salt ^ seed;
      int ki = (mixed & 0xff) - key;
      if (ki < 0) {
        ki += 256;
      }
      int kj = ((mixed & 0xffff) >>> 8) - key;
      if (kj < 0) {
        kj += 256;
      }
      // Even positions use ki and odd positions use kj. After each char, its key is rotated right
      // by 3 within 8 bits and XORed with the char just produced. Example: ki = 0x24 rotates to
      // 0x84 and then becomes 0x84 ^ (output & 0xff).
      for (int idx = 0; idx < chars.length; idx++) {
        int kn = idx % 2;
        char ch = chars[idx];
        if (kn == 0) {
          chars[idx] = (char) (ch ^ ki);
          ki = ((ki >>> 3 | ki << 5) ^ chars[idx]) & 0xff;
        } else {
          chars[idx] = (char) (ch ^ kj);
          kj = ((kj >>> 3 | kj << 5) ^ chars[idx]) & 0xff;
        }
      }
      // Interning matches the static initializer's treatment, so equal decoded strings share one
      // instance.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  /**
   * Rethrows any throwable without declaring it.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable propagates unwrapped and
    // undeclared. The RuntimeException return type only lets callers write throw rethrow$(...) so
    // the compiler treats the catch block as ending there.
    throw (T) thrown;
  }
}
