/*
 * Builds a Swing panel that can hold two checkboxes, a small link row with an arrow that expands a
 * hidden HTML details pane, and query methods over the checkbox and flag state. The constructor
 * asks the provider for a display name and a selected item, compares that with the given item, and
 * may consult application info. It returns early, adding no components, when those checks fail.
 * Nearly every call and field access goes through methods and fields looked up by numeric id in
 * ReflectionCache, keyed by longs derived from split short/long key arguments. Labels come from a
 * string table that is decoded lazily and cached per slot, and a shared list of Runnables runs
 * after each arrow toggle.
 */
package com.intellij.ide.W.W;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.HtmlBuilder;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBBox;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.SwingHelper;
import com.intellij.util.ui.UIUtil;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Panel laid out with GridBagLayout whose state is two checkboxes, three boolean fields and a
 * runnable list, plus the two static string tables. The query methods below only read state that
 * the constructor has already set up, so calling them on a panel that returned early sees the
 * cleared flags.
 */
class l extends JPanel {
  /**
   * Checkbox labelled with text from a decoded key with an empty argument array. It is assigned
   * after s and is read later only through reflective field access, never by name.
   */
  private final JCheckBox Q;
  /**
   * Checkbox labelled with the provider's display name for the item, formatted into a decoded
   * pattern. It is created before any check runs, so it exists even when the constructor returns
   * early without adding it.
   */
  private final JCheckBox s;
  /**
   * These three booleans have no initializer, so each starts false. Nothing in this class reads or
   * writes them by name. The constructor and the query methods reach boolean fields only through
   * ReflectionCache lookups by numeric id.
   */
  private boolean G;
  private boolean W;
  private boolean c;
  /**
   * Created empty in the constructor. The arrow callback reads a list-valued field of this panel
   * reflectively and runs each element in order after every toggle.
   */
  private final List<Runnable> o_2;
  /**
   * Filled once by the static initializer with 11 entries. decode() indexes it by a 16-bit slot,
   * so a slot outside 0..10 fails with ArrayIndexOutOfBoundsException.
   */
  private static final String[] encodedStrings;
  /**
   * Cache parallel to encodedStrings with the same 11 slots. A slot stays null until decode()
   * first computes it and then holds the interned plain string.
   */
  private static final String[] decodedStrings;

  // Builds the encoded string table used by decode()
  static {
    // Has exactly 11 entries, the same size as decodedStrings, so the chunks read from both
    // sources together must not exceed 11.
    String[] decoded = new String[11];
    int count = 0;
    String source = "";
    int sourceLength = ""
        .length();
    // Length of the current chunk. After each chunk, the next length is taken from the character
    // that follows it, so each source is a run of length-prefixed chunks.
    char chunkLength = '\u0015';
    int offset = -1;
    outer: while (true) {
      // Per-source XOR seed: 99 while reading the first source, and 90 once the second source is
      // prepared.
      int seed = 99;
      offset++;
      String chunk = source.substring(offset, offset + chunkLength);
      // A stage of -1 marks the first source and 0 the second. Only stage 0 assigns the static
      // tables and leaves the outer loop.
      int stage = -1;
      while (true) {
        int currentStage = stage;
        int stageCopy = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int charIndex = 0;
        int limit = charCount;
        char[] buffer = chars;
        int key = seed;
        int finished;
        // Either branch reaches the transform for index 0 first. This flag only decides whether
        // the completion check runs before it.
        if (charCount <= 1) {
          finished = 0;
        } else {
          finished = 1;
        }
        while (true) {
          if (finished != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int keyCopy = key;
            limit = limitCopy;
            // Once every character is transformed, the chunk is interned and stored. Then either
            // the next length prefix is read or, at the end of a source, the source changes.
            if (limitCopy <= charIndex) {
              String value = new String(buffer).intern();
              int limitValue = limit;
              // Stage 0 publishes the tables when its input runs out. The default case instead
              // restarts on the second source with a chunk length of 22.
              switch (currentStage) {
                case 0:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(offset);
                    break;
                  }
                  // The static final tables are assigned only here, after every chunk of both
                  // sources has been stored.
                  encodedStrings = decoded;
                  decodedStrings = new String[11];
                  break outer;
                default:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(offset);
                    continue outer;
                  }
                  source = "";
                  sourceLength = ""
                      .length();
                  chunkLength = '\u0016';
                  offset = -1;
                  break;
              }
              // Prepares the first chunk of the second source with seed 90 and switches to stage 0
              // before looping again.
              seed = 90;
              offset++;
              chunk = source.substring(offset, offset + chunkLength);
              stage = 0;
              break;
            }
            finished = 0;
            continue;
          }
          int keyValue = key;
          char[] target = buffer;
          int targetIndex = charIndex;
          while (true) {
            char[] dest = target;
            int destIndex = targetIndex;
            int xorKey = keyValue;
            char original = target[targetIndex];
            int mask;
            // The mask cycles with period 7 over the character index. For example, index 9 gives 9
            // % 7 = 2 and mask 81.
            switch (charIndex % 7) {
              case 0:
                mask = 126;
                break;
              case 1:
                mask = 123;
                break;
              case 2:
                mask = 81;
                break;
              case 3:
                mask = 69;
                break;
              case 4:
                mask = 50;
                break;
              case 5:
                mask = 101;
                break;
              default:
                mask = 3;
                break;
            }
            // Each character is XORed with seed ^ mask. With seed 99 at index 0 that is 99 ^ 126 =
            // 29.
            dest[destIndex] = (char) (original ^ (xorKey ^ mask));
            charIndex++;
            // With a non-zero seed, one character is handled per pass and control goes back to the
            // completion check.
            if (key != 0) {
              finished = 1;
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
   * Returns a theme-aware color looked up by a decoded name. The fallback is a JBColor whose light
   * variant is built from a packed RGB int and whose dark variant is DarculaColors.BLUE.
   */
  @NotNull
  private static JBColor W(long key) {
    try {
      try {
        JBColor color = JBColor.namedColor(decode(-81918750 - -(char) -5872, -81918750 - -32665, (int) key),
            new JBColor(new Color(2388147), DarculaColors.BLUE));
        // Only when key is positive and the lookup gave null is an extra static method, resolved
        // by id, invoked with arguments packed from 0. Its result is ignored and the null color is
        // still returned.
        if (key > 0L && color == null) {
          Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(0);
          Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-2395199596253032478L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return color;
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Builds the panel from a provider, an item and a key split into a 16-bit high part and a 48-bit
   * low part. If the item checks fail or the subscription form id is null, the constructor returns
   * with no components added and the runnable list empty.
   */
  l(short keyHigh, Wl provider, long keyLow, com.intellij.ide.W.T item) {
    super(new GridBagLayout());
    // Derives the per-call keys from the combined key
    long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
    long itemKey = key ^ 0x5c085905bf0L;
    long messageKey = key ^ 0x660495123fe2L;
    long selectionKey = key ^ 0x79b7fc84fe1dL;
    // Keys passed to callees as a short plus a long are split the same way: the top 16 bits become
    // the short and the low 48 bits the long. This matches how c and the static pane builder in
    // this class rebuild a key from such a pair.
    int selectionHigh = (int) (selectionKey >>> 48);
    long selectionLow = selectionKey << 16 >>> 16;
    long infoKey = key ^ 0x48cd06c8543cL;
    long checkKey = key ^ 0x60082235f656L;
    long paneKey = key ^ 0x20485caa5105L;
    int paneHigh = (int) (paneKey >>> 48);
    long paneLow = paneKey << 16 >>> 16;
    long arrowKey = key ^ 0x66caaf3b910fL;
    int arrowHigh = (int) (arrowKey >>> 48);
    long arrowLow = arrowKey << 16 >>> 16;
    try {
      // Three boolean fields, resolved by id, are cleared before any check so that an early return
      // leaves them false. The one cleared last uses the same id that is set to true after the
      // checks pass.
      com.jetbrains.codeWithMe.model.ReflectionCache.getField(-1021956888203686921L, key).setBoolean(this, false);
      com.jetbrains.codeWithMe.model.ReflectionCache.getField(-1021851428791863454L, key).setBoolean(this, false);
      // flag selects between two check sequences below, and mode is a copy of it used throughout
      // the constructor.
      int flag = WA.c_6();
      com.jetbrains.codeWithMe.model.ReflectionCache.getField(-1022071945613683449L, key).setBoolean(this, false);
      int mode = flag;
      o_2 = new ArrayList<>();
      // The first label is a decoded pattern with the provider's name for the item as its single
      // format argument.
      String pattern = decode(724161750 + (char) -4595, 724292820 - (char) -805, (int) key);
      Object[] formatArgs = new Object[1];
      Object[] nameArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(itemKey, item);
      Method nameMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-958289471693690083L, key);
      String name;
      try {
        name = (String) nameMethod.invoke(provider, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      formatArgs[0] = name;
      // A text lookup resolved by id takes a key, messageKey and an Object[] of format arguments.
      // The same method id produces every label and pane text in this constructor.
      Object[] tipsArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(pattern, messageKey, formatArgs);
      Method tipsMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-1000594598851503324L, key);
      String tipsText;
      try {
        tipsText = (String) tipsMethod.invoke(null, tipsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.s = new JCheckBox(tipsText);
      // The second label uses another decoded key with an empty argument array.
      Object[] subscribeArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(decode(724161750 + (char) -4598, -724161750 + -(char) -1493,
          (int) key), messageKey, new Object[0]);
      Method subscribeMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-1000594598851503324L, key);
      String subscribeText;
      try {
        subscribeText = (String) subscribeMethod.invoke(null, subscribeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Q = new JCheckBox(subscribeText);
      // Stays true unless application info is consulted. It decides whether the layout adds the
      // extra checkbox row above the other one.
      boolean available = true;
      // The labeled blocks encode the checks. Reaching the statement after show sets the passed
      // flag, breaking out of enable skips it, and any return leaves the panel without components.
      enable: {
        show: {
          boolean matches;
          check: {
            IllegalStateException failure;
            compare: {
              try {
                // Asks the provider for its selected item and compares with item.equals, so a null
                // selection just fails to match.
                Object[] selectedArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((short) selectionHigh, selectionLow);
                Method selectedMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-961180723042828987L, key);
                com.intellij.ide.W.T selected;
                try {
                  selected = (com.intellij.ide.W.T) selectedMethod.invoke(provider, selectedArgs);
                } catch (InvocationTargetException e1) {
                  throw e1.getTargetException();
                }
                matches = item.equals(selected);
                // In mode 0 this equality is the only requirement, and a mismatch returns before
                // any layout.
                if (mode == 0) {
                  break check;
                }
                // In non-zero mode a mismatch is not final. Control falls to the provider check
                // method below, whose boolean result replaces matches.
                if (!matches) {
                  break compare;
                }
              } catch (IllegalStateException e1) {
                throw passThrough(e1);
              }
              // A match in non-zero mode fetches application info through a static method resolved
              // by id with a derived key.
              Object[] infoArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(infoKey);
              Method infoMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-1021754368443962278L, key);
              ApplicationInfoEx info;
              try {
                info = (ApplicationInfoEx) infoMethod.invoke(null, infoArgs);
              } catch (InvocationTargetException e1) {
                throw e1.getTargetException();
              }
              tips: {
                ApplicationInfoEx current;
                read: {
                  form: {
                    IllegalStateException error;
                    try {
                      // A negative keyHigh skips the subscription checks entirely, leaving
                      // available true.
                      if (keyHigh < 0) {
                        break tips;
                      }
                      current = info;
                      if (mode == 0) {
                        break read;
                      }
                      // A non-null subscription form id leads on to areSubscriptionTipsAvailable.
                      // A null id falls through to the return below, before anything is added.
                      if (current.getSubscriptionFormId() != null) {
                        break form;
                      }
                    } catch (IllegalStateException e2) {
                      try {
                        throw passThrough(e2);
                      } catch (IllegalStateException e3) {
                        error = e3;
                        throw passThrough(error);
                      }
                    }
                    // Returning here leaves both checkboxes created but never added, and the
                    // passed flag still false.
                    try {
                      return;
                    } catch (IllegalStateException e2) {
                      error = e2;
                    }
                    throw passThrough(error);
                  }
                  current = info;
                }
                // For example, tips reported as unavailable give available false, so only one
                // checkbox row is added later.
                available = current.areSubscriptionTipsAvailable();
              }
              try {
                // A negative keyHigh leaves the passed flag false even though the item matched.
                // Otherwise non-zero mode goes straight to setting it.
                if (keyHigh < 0) {
                  break enable;
                }
                if (mode != 0) {
                  break show;
                }
              } catch (IllegalStateException e1) {
                failure = e1;
                throw passThrough(failure);
              }
            }
            try {
              // Provider check for an item that did not equal the selection. False returns from
              // the constructor, and true continues as if it matched.
              Object[] checkArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(item, checkKey);
              Method checkMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-1022023384060732798L, key);
              try {
                matches = (Boolean) checkMethod.invoke(provider, checkArgs);
                break check;
              } catch (InvocationTargetException e1) {
                throw e1.getTargetException();
              }
            } catch (IllegalStateException e1) {
              failure = e1;
            }
            throw passThrough(failure);
          }
          // Reached in mode 0 with the equality result, or after the provider check with its
          // result. False ends construction here.
          if (!matches) {
            return;
          }
        }
        // Sets the same field id that was cleared third at the start, marking that the item checks
        // passed.
        com.jetbrains.codeWithMe.model.ReflectionCache.getField(-1022071945613683449L, key).setBoolean(this, true);
      }
      // Anchor 18 and fill 2 are GridBagConstraints.NORTHWEST and HORIZONTAL. With weightx 1, each
      // row stretches across the panel width.
      GridBag bag = new GridBag().setDefaultAnchor(18).setDefaultWeightX(1.0).setDefaultFill(2);
      int stringId;
      layout: {
        boxes: {
          subscribe: {
            IllegalStateException failure;
            try {
              // A non-positive keyLow skips both checkboxes and keeps stringId equal to mode for
              // the decode below. Otherwise stringId is replaced by a fixed id after the checkbox
              // block.
              stringId = mode;
              if (keyLow <= 0L) {
                break layout;
              }
              // Mode 0 adds no checkboxes at all.
              if (stringId == 0) {
                break boxes;
              }
              // With tips unavailable only the second checkbox row is added. With them available
              // both rows are added, the first with a 15-pixel bottom gap.
              if (!available) {
                break subscribe;
              }
            } catch (IllegalStateException e1) {
              try {
                throw passThrough(e1);
              } catch (IllegalStateException e2) {
                failure = e2;
                throw passThrough(failure);
              }
            }
            try {
              add((JCheckBox) com.jetbrains.codeWithMe.model.ReflectionCache.getField(-1021737434247565432L, key).get(this),
                  bag.nextLine().insetBottom(15));
              // After adding a checkbox, a boolean field resolved by id is set to true. c and W_3
              // read boolean fields by id before they consult a checkbox.
              com.jetbrains.codeWithMe.model.ReflectionCache.getField(-1021956888203686921L, key).setBoolean(this, true);
              break subscribe;
            } catch (IllegalStateException e1) {
              failure = e1;
            }
            throw passThrough(failure);
          }
          add((JCheckBox) com.jetbrains.codeWithMe.model.ReflectionCache.getField(-1021624899580563906L, key).get(this),
              bag.nextLine());
          com.jetbrains.codeWithMe.model.ReflectionCache.getField(-1021851428791863454L, key).setBoolean(this, true);
        }
        stringId = 724161750 + (char) -4597;
      }
      // The details text comes from the same text lookup, with a decoded key and no format
      // arguments.
      Object[] detailsTextArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(decode(stringId, 724292820 - (char) -9309, (int) key), messageKey,
          new Object[0]);
      Method detailsTextMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-1000594598851503324L, key);
      Object detailsText;
      try {
        detailsText = detailsTextMethod.invoke(null, detailsTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A pane factory resolved by id takes the text plus the pane key split into short and long,
      // the same shape as the static pane builder in this class.
      Object[] detailsPaneArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(detailsText, (short) paneHigh, paneLow);
      Method detailsPaneMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-1021568067211476474L, key);
      JEditorPane createdDetailsPane;
      try {
        createdDetailsPane = (JEditorPane) detailsPaneMethod.invoke(null, detailsPaneArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JEditorPane detailsPane = createdDetailsPane;
      // Links inside the details open through BrowserHyperlinkListener. The pane starts hidden,
      // and its visibility is later driven by the shared expansion flag.
      detailsPane.addHyperlinkListener(new BrowserHyperlinkListener());
      detailsPane.setVisible(false);
      // Single expansion state shared by the arrow callback and the link pane listener. An
      // AtomicBoolean lets the lambda change it through a captured final reference.
      AtomicBoolean expanded = new AtomicBoolean(false);
      Object[] linkTextArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(decode(724161750 + (char) -4592, 724292820 - (char) -576,
          (int) key), messageKey, new Object[0]);
      Method linkTextMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-1000594598851503324L, key);
      Object linkText;
      try {
        linkText = linkTextMethod.invoke(null, linkTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] linkPaneArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(linkText, (short) paneHigh, paneLow);
      Method linkPaneMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-1021568067211476474L, key);
      JEditorPane createdLinkPane;
      try {
        createdLinkPane = (JEditorPane) linkPaneMethod.invoke(null, linkPaneArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JEditorPane linkPane = createdLinkPane;
      // The link listener receives this panel, the same expansion flag and the same details pane
      // the arrow controls.
      linkPane.addHyperlinkListener(new h(this, expanded, detailsPane));
      linkPane.setFont(JBUI.Fonts.smallFont());
      // The arrow component comes from a static factory resolved by id. Its arguments are a null
      // first value, the down-arrow icon, the toggle callback below and the split arrow key.
      Object[] arrowArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(null, AllIcons.General.ArrowDown, (Runnable) () -> {
        try {
          // The callback uses a fixed key for its own lookups rather than the constructor's key.
          long lambdaKey = 134411086373382L;
          // toggle decides whether the value read from the flag is inverted. When it is non-zero,
          // the value is written back unchanged.
          int toggle = WA.W();
          boolean value;
          try {
            Object[] currentArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
            Method currentMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-6673533735888753465L, lambdaKey);
            try {
              value = (Boolean) currentMethod.invoke(expanded, currentArgs);
            } catch (InvocationTargetException e4) {
              throw e4.getTargetException();
            }
            if (toggle == 0) {
              value = !value;
            }
          } catch (IllegalStateException e4) {
            throw passThrough(e4);
          }
          // Writes the value back, then reads it again so that visibility follows whatever the
          // flag now holds.
          Object[] storeArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(value);
          Method storeMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-6665347971549993012L, lambdaKey);
          try {
            storeMethod.invoke(expanded, storeArgs);
          } catch (InvocationTargetException e4) {
            throw e4.getTargetException();
          }
          Object[] stateArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
          Method stateMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-6673533735888753465L, lambdaKey);
          boolean visible;
          try {
            visible = (Boolean) stateMethod.invoke(expanded, stateArgs);
          } catch (InvocationTargetException e4) {
            throw e4.getTargetException();
          }
          // The details pane's visibility follows the flag, and then every registered runnable
          // runs in list order on the calling thread. A runnable that throws stops the rest.
          detailsPane.setVisible(visible);
          ((List) com.jetbrains.codeWithMe.model.ReflectionCache.getField(-6873918519471422754L, lambdaKey).get(this))
              .forEach((Consumer<Runnable>) Runnable::run);
        } catch (Throwable undeclared$) {
          throw rethrow$(undeclared$);
        }
      }, (short) arrowHigh, arrowLow);
      Method arrowMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-1066010977086525381L, key);
      H createdArrow;
      try {
        createdArrow = (H) arrowMethod.invoke(null, arrowArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      H arrow = createdArrow;
      // Arrow and link share one horizontal row 15 pixels below the checkboxes. The hidden details
      // pane takes the next row 10 pixels lower.
      Box box = JBBox.createHorizontalBox();
      box.add(arrow);
      box.add(linkPane);
      add(box, bag.nextLine().insetTop(15));
      add(detailsPane, bag.nextLine().insetTop(10));
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Rebuilds the key as the constructor does. It returns a boolean field, by id, alone when flag
   * is 0, or that field AND a checkbox's isSelected when flag is non-zero. For example, field true
   * with the checkbox unchecked gives false.
   */
  boolean c(short keyHigh, long keyLow) {
    try {
      long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
      int flag = WA.c_6();
      boolean selected;
      result: {
        read: {
          IllegalStateException failure;
          try {
            selected = com.jetbrains.codeWithMe.model.ReflectionCache.getField(5394607766694047995L, key).getBoolean(this);
            if (flag == 0) {
              break read;
            }
            // Short-circuits: a false field returns false without touching the checkbox.
            if (!selected) {
              break result;
            }
          } catch (IllegalStateException e1) {
            try {
              throw passThrough(e1);
            } catch (IllegalStateException e2) {
              failure = e2;
              throw passThrough(failure);
            }
          }
          try {
            // The checkbox state is read only after the field was true, so the result is true only
            // when both hold.
            selected = ((JCheckBox) com.jetbrains.codeWithMe.model.ReflectionCache.getField(5394810456386032772L, key).get(this))
                .isSelected();
            break read;
          } catch (IllegalStateException e1) {
            failure = e1;
          }
          throw passThrough(failure);
        }
        try {
          if (flag == 0) {
            return selected;
          }
          if (selected) {
            return true;
          }
        } catch (IllegalStateException e) {
          throw passThrough(e);
        }
      }
      selected = false;
      return selected;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Handles flag the opposite way to c. The checkbox is consulted only when flag is 0 and key is
   * non-negative, giving field AND isSelected. Otherwise the field value is returned as it is.
   */
  boolean W_3(long key) {
    try {
      int flag = WA.W();
      boolean selected;
      int mode;
      IllegalStateException failure;
      result: {
        read: {
          IllegalStateException error;
          try {
            selected = com.jetbrains.codeWithMe.model.ReflectionCache.getField(-1933830926977293414L, key).getBoolean(this);
            mode = flag;
            // A negative key skips the checkbox read, and the field value alone decides the result
            // below.
            if (key < 0L) {
              break result;
            }
            if (mode != 0) {
              break read;
            }
            if (!selected) {
              selected = false;
              return selected;
            }
          } catch (IllegalStateException e2) {
            try {
              throw passThrough(e2);
            } catch (IllegalStateException e3) {
              error = e3;
              throw passThrough(error);
            }
          }
          try {
            // Reached only in mode 0 with the field true, so the checkbox state becomes the
            // answer.
            selected = ((JCheckBox) com.jetbrains.codeWithMe.model.ReflectionCache.getField(-1933604311335011642L, key).get(this))
                .isSelected();
            break read;
          } catch (IllegalStateException e2) {
            error = e2;
          }
          throw passThrough(error);
        }
        try {
          mode = flag;
        } catch (IllegalStateException e1) {
          failure = e1;
          throw passThrough(failure);
        }
      }
      // Both branches return the current value of selected; the mode 0 branch just returns it as a
      // literal.
      try {
        if (mode != 0) {
          return selected;
        }
        if (!selected) {
          selected = false;
          return selected;
        }
        return true;
      } catch (IllegalStateException e1) {
        failure = e1;
      }
      throw passThrough(failure);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Passes the runnable to a method, resolved by id, on the object held in a field resolved by id.
   * Any exception from that call is rethrown unchanged.
   */
  void W(long key, Runnable runnable) {
    try {
      Object listeners = com.jetbrains.codeWithMe.model.ReflectionCache.getField(2706609212834105291L, key).get(this);
      Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(runnable);
      Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(2771585846421267546L, key);
      try {
        method.invoke(listeners, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Returns null when a boolean field, by id, is false. Otherwise it returns a new list that
   * receives up to two decoded strings, one per passed check, or stays empty.
   */
  @Nullable
  List W_4(long key) {
    try {
      long selectionKey = key ^ 0xc328df83c66L;
      int selectionHigh = (int) (selectionKey >>> 48);
      long selectionLow = selectionKey << 16 >>> 16;
      long checkedKey = key ^ 0x340d67079392L;
      int flag = WA.W();
      try {
        if (!com.jetbrains.codeWithMe.model.ReflectionCache.getField(8555408247516975725L, key).getBoolean(this)) {
          return null;
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      ArrayList list = new ArrayList<>();
      IllegalStateException failure;
      IllegalStateException error;
      done: {
        boolean checked;
        int mode;
        second: {
          first: {
            addFirst: {
              IllegalStateException problem;
              try {
                // First check: a method on this panel, resolved by id, called with the selection
                // key split into short and long.
                Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((short) selectionHigh, selectionLow);
                Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(8504776253254193725L, key);
                try {
                  checked = (Boolean) method.invoke(this, args);
                } catch (InvocationTargetException e3) {
                  throw e3.getTargetException();
                }
                mode = flag;
                // A non-positive key skips the first string and the second check. The first
                // check's result alone then decides whether the second string is added.
                if (key <= 0L) {
                  break second;
                }
                // Non-zero mode with a positive key adds nothing and returns an empty list.
                if (mode != 0) {
                  break first;
                }
                if (!checked) {
                  break addFirst;
                }
              } catch (IllegalStateException e3) {
                try {
                  throw passThrough(e3);
                } catch (IllegalStateException e4) {
                  problem = e4;
                  throw passThrough(problem);
                }
              }
              try {
                // Hands the first decoded string to the list through a method resolved by id.
                Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(decode(-598334550 + -(char) -8675,
                    598334550 + (char) -8022, (int) key));
                Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(8449833694067226479L, key);
                try {
                  method.invoke(list, args);
                  break addFirst;
                } catch (InvocationTargetException e3) {
                  throw e3.getTargetException();
                }
              } catch (IllegalStateException e3) {
                problem = e3;
              }
              throw passThrough(problem);
            }
            // Second check: another method on this panel, with the derived checked key. Its result
            // replaces that of the first.
            Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(checkedKey);
            Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(8504854608188272228L, key);
            try {
              checked = (Boolean) method.invoke(this, args);
            } catch (InvocationTargetException e2) {
              throw e2.getTargetException();
            }
          }
          try {
            mode = flag;
          } catch (IllegalStateException e2) {
            failure = e2;
            break done;
          }
        }
        try {
          try {
            // The second string is added only in mode 0 with a passing check. For example, both
            // checks true in mode 0 with a positive key give a two-element list.
            if (mode != 0 || !checked) {
              return list;
            }
          } catch (IllegalStateException e2) {
            failure = e2;
            break done;
          }
          Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(decode(-598334550 + -(char) -8676,
              598465620 - (char) -1901, (int) key));
          Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(8449833694067226479L, key);
          try {
            ((Boolean) method.invoke(list, args)).booleanValue();
            return list;
          } catch (InvocationTargetException e2) {
            throw e2.getTargetException();
          }
        } catch (IllegalStateException e2) {
          error = e2;
          throw passThrough(error);
        }
      }
      try {
        throw passThrough(failure);
      } catch (IllegalStateException e2) {
        error = e2;
      }
      throw passThrough(error);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Creates an HTML viewer pane. Its markup is an element named by a decoded string that holds CSS
   * for the small font, the disabled label color and a link color, followed by the text in a body,
   * all inside html.
   */
  private static JEditorPane W(@NlsContexts.DetailedDescription String text, short keyHigh, long keyLow) {
    try {
      long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
      long colorKey = key ^ 0x65d08c9e7e15L;
      JEditorPane pane = new SwingHelper.HtmlViewerBuilder().create();
      HtmlBuilder builder = new HtmlBuilder();
      HtmlChunk.Element element = HtmlChunk.tag(decode(2004977790 - (char) -2914, -2004977790 - -(char) -16352,
          (int) key));
      JBFont font = JBUI.Fonts.smallFont();
      Color labelDisabledForeground = UIUtil.getLabelDisabledForeground();
      // The link color comes from a static method resolved by id with a derived key.
      // getCssFontDeclaration takes it as its third argument, after the font and the foreground
      // color.
      Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(colorKey);
      Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-6857249347650920518L, key);
      JBColor color;
      try {
        color = (JBColor) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      builder.append(element.addRaw(UIUtil.getCssFontDeclaration(font, labelDisabledForeground, color, null)));
      // text is inserted raw, so markup inside it is rendered rather than escaped.
      builder.append(HtmlChunk.raw(text).wrapWith(HtmlChunk.body()));
      pane.setText(builder.wrapWith(HtmlChunk.html()).toString());
      return pane;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Returns ApplicationInfo when an application exists. In non-zero mode a missing one falls back
   * to ApplicationInfoImpl.getShadowInstance(), while in mode 0 the result can be null. The final
   * cast requires an ApplicationInfoEx.
   */
  private static ApplicationInfoEx W_5(long key) {
    int flag = WA.c_6();
    ApplicationInfo info = null;
    int mode = flag;
    if (ApplicationManager.getApplication() != null) {
      info = ApplicationInfo.getInstance();
    }
    ApplicationInfo result;
    resolved: {
      fallback: {
        try {
          result = info;
          if (mode == 0) {
            break resolved;
          }
          if (result != null) {
            break fallback;
          }
        } catch (IllegalStateException e) {
          throw passThrough(e);
        }
        info = ApplicationInfoImpl.getShadowInstance();
      }
      result = info;
    }
    return (ApplicationInfoEx) result;
  }

  private static void W(int code) {
    long key = 93510712860825L;
    // Always ends in IllegalStateException, with a message formatted from one decoded pattern and
    // two decoded arguments.
    String message = String.format(decode(684840750 + (char) -17903, 684840750 + (char) -9066, (int) key),
        decode(684840750 + (char) -17904, -684840750 + -(char) -10197, (int) key),
        decode(684840750 + (char) -17905, 684840750 + (char) -19650, (int) key));
    throw new IllegalStateException(message);
  }

  /**
   * Identity function that lets callers write throw passThrough(e), so the statement stays a throw
   * for flow analysis.
   */
  private static IllegalStateException passThrough(IllegalStateException e) {
    return e;
  }

  // Decrypts an entry of the string table on first use and caches it
  private static String decode(int id, int salt, int key) {
    // slot mixes id, key and a constant into 16 bits. For example, id ^ key equal to 0x31ae gives
    // slot 0, and only 0 to 10 are valid.
    int slot = (id ^ key ^ 0x31ae) & 0xffff;
    // Each slot is decoded once. Later calls that map to the same slot get the cached string,
    // whatever salt they pass.
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      // The low byte of the first encoded character picks an offset from a fixed 256-entry table.
      // That first character is itself decoded in the loop below.
      switch (chars[0] & 0xff) {
        case 0:
          shift = 29;
          break;
        case 1:
          shift = 24;
          break;
        case 2:
          shift = 116;
          break;
        case 3:
          shift = 138;
          break;
        case 4:
          shift = 61;
          break;
        case 5:
          shift = 145;
          break;
        case 6:
          shift = 211;
          break;
        case 7:
          shift = 106;
          break;
        case 8:
          shift = 196;
          break;
        case 9:
          shift = 247;
          break;
        case 10:
          shift = 59;
          break;
        case 11:
          shift = 236;
          break;
        case 12:
          shift = 148;
          break;
        case 13:
          shift = 224;
          break;
        case 14:
          shift = 81;
          break;
        case 15:
          shift = 246;
          break;
        case 16:
          shift = 178;
          break;
        case 17:
          shift = 79;
          break;
        case 18:
          shift = 57;
          break;
        case 19:
          shift = 192;
          break;
        case 20:
          shift = 6;
          break;
        case 21:
          shift = 147;
          break;
        case 22:
          shift = 159;
          break;
        case 23:
          shift = 40;
          break;
        case 24:
          shift = 77;
          break;
        case 25:
          shift = 210;
          break;
        case 26:
          shift = 53;
          break;
        case 27:
          shift = 46;
          break;
        case 28:
          shift = 179;
          break;
        case 29:
          shift = 220;
          break;
        case 30:
          shift = 248;
          break;
        case 31:
          shift = 187;
          break;
        case 32:
          shift = 30;
          break;
        case 33:
          shift = 23;
          break;
        case 34:
          shift = 13;
          break;
        case 35:
          shift = 186;
          break;
        case 36:
          shift = 0;
          break;
        case 37:
          shift = 125;
          break;
        case 38:
          shift = 250;
          break;
        case 39:
          shift = 126;
          break;
        case 40:
          shift = 194;
          break;
        case 41:
          shift = 161;
          break;
        case 42:
          shift = 201;
          break;
        case 43:
          shift = 168;
          break;
        case 44:
          shift = 222;
          break;
        case 45:
          shift = 172;
          break;
        case 46:
          shift = 149;
          break;
        case 47:
          shift = 244;
          break;
        case 48:
          shift = 36;
          break;
        case 49:
          shift = 238;
          break;
        case 50:
          shift = 130;
          break;
        case 51:
          shift = 134;
          break;
        case 52:
          shift = 38;
          break;
        case 53:
          shift = 25;
          break;
        case 54:
          shift = 110;
          break;
        case 55:
          shift = 26;
          break;
        case 56:
          shift = 228;
          break;
        case 57:
          shift = 214;
          break;
        case 58:
          shift = 69;
          break;
        case 59:
          shift = 44;
          break;
        case 60:
          shift = 3;
          break;
        case 61:
          shift = 173;
          break;
        case 62:
          shift = 212;
          break;
        case 63:
          shift = 52;
          break;
        case 64:
          shift = 58;
          break;
        case 65:
          shift = 83;
          break;
        case 66:
          shift = 180;
          break;
        case 67:
          shift = 49;
          break;
        case 68:
          shift = 155;
          break;
        case 69:
          shift = 54;
          break;
        case 70:
          shift = 189;
          break;
        case 71:
          shift = 152;
          break;
        case 72:
          shift = 89;
          break;
        case 73:
          shift = 107;
          break;
        case 74:
          shift = 255;
          break;
        case 75:
          shift = 82;
          break;
        case 76:
          shift = 112;
          break;
        case 77:
          shift = 94;
          break;
        case 78:
          shift = 207;
          break;
        case 79:
          shift = 142;
          break;
        case 80:
          shift = 50;
          break;
        case 81:
          shift = 68;
          break;
        case 82:
          shift = 150;
          break;
        case 83:
          shift = 205;
          break;
        case 84:
          shift = 232;
          break;
        case 85:
          shift = 245;
          break;
        case 86:
          shift = 11;
          break;
        case 87:
          shift = 72;
          break;
        case 88:
          shift = 136;
          break;
        case 89:
          shift = 37;
          break;
        case 90:
          shift = 115;
          break;
        case 91:
          shift = 175;
          break;
        case 92:
          shift = 78;
          break;
        case 93:
          shift = 122;
          break;
        case 94:
          shift = 45;
          break;
        case 95:
          shift = 190;
          break;
        case 96:
          shift = 226;
          break;
        case 97:
          shift = 62;
          break;
        case 98:
          shift = 43;
          break;
        case 99:
          shift = 153;
          break;
        case 100:
          shift = 96;
          break;
        case 101:
          shift = 64;
          break;
        case 102:
          shift = 121;
          break;
        case 103:
          shift = 75;
          break;
        case 104:
          shift = 14;
          break;
        case 105:
          shift = 99;
          break;
        case 106:
          shift = 146;
          break;
        case 107:
          shift = 195;
          break;
        case 108:
          shift = 185;
          break;
        case 109:
          shift = 219;
          break;
        case 110:
          shift = 166;
          break;
        case 111:
          shift = 22;
          break;
        case 112:
          shift = 184;
          break;
        case 113:
          shift = 230;
          break;
        case 114:
          shift = 98;
          break;
        case 115:
          shift = 65;
          break;
        case 116:
          shift = 202;
          break;
        case 117:
          shift = 218;
          break;
        case 118:
          shift = 163;
          break;
        case 119:
          shift = 144;
          break;
        case 120:
          shift = 137;
          break;
        case 121:
          shift = 1;
          break;
        case 122:
          shift = 170;
          break;
        case 123:
          shift = 131;
          break;
        case 124:
          shift = 84;
          break;
        case 125:
          shift = 200;
          break;
        case 126:
          shift = 160;
          break;
        case 127:
          shift = 32;
          break;
        case 128:
          shift = 171;
          break;
        case 129:
          shift = 188;
          break;
        case 130:
          shift = 27;
          break;
        case 131:
          shift = 133;
          break;
        case 132:
          shift = 128;
          break;
        case 133:
          shift = 249;
          break;
        case 134:
          shift = 204;
          break;
        case 135:
          shift = 71;
          break;
        case 136:
          shift = 7;
          break;
        case 137:
          shift = 208;
          break;
        case 138:
          shift = 41;
          break;
        case 139:
          shift = 123;
          break;
        case 140:
          shift = 63;
          break;
        case 141:
          shift = 240;
          break;
        case 142:
          shift = 169;
          break;
        case 143:
          shift = 31;
          break;
        case 144:
          shift = 9;
          break;
        case 145:
          shift = 87;
          break;
        case 146:
          shift = 28;
          break;
        case 147:
          shift = 48;
          break;
        case 148:
          shift = 181;
          break;
        case 149:
          shift = 164;
          break;
        case 150:
          shift = 109;
          break;
        case 151:
          shift = 191;
          break;
        case 152:
          shift = 113;
          break;
        case 153:
          shift = 143;
          break;
        case 154:
          shift = 103;
          break;
        case 155:
          shift = 108;
          break;
        case 156:
          shift = 85;
          break;
        case 157:
          shift = 132;
          break;
        case 158:
          shift = 4;
          break;
        case 159:
          shift = 227;
          break;
        case 160:
          shift = 117;
          break;
        case 161:
          shift = 34;
          break;
        case 162:
          shift = 17;
          break;
        case 163:
          shift = 51;
          break;
        case 164:
          shift = 223;
          break;
        case 165:
          shift = 235;
          break;
        case 166:
          shift = 167;
          break;
        case 167:
          shift = 231;
          break;
        case 168:
          shift = 217;
          break;
        case 169:
          shift = 156;
          break;
        case 170:
          shift = 139;
          break;
        case 171:
          shift = 206;
          break;
        case 172:
          shift = 114;
          break;
        case 173:
          shift = 66;
          break;
        case 174:
          shift = 60;
          break;
        case 175:
          shift = 12;
          break;
        case 176:
          shift = 76;
          break;
        case 177:
          shift = 141;
          break;
        case 178:
          shift = 234;
          break;
        case 179:
          shift = 165;
          break;
        case 180:
          shift = 243;
          break;
        case 181:
          shift = 102;
          break;
        case 182:
          shift = 8;
          break;
        case 183:
          shift = 10;
          break;
        case 184:
          shift = 35;
          break;
        case 185:
          shift = 33;
          break;
        case 186:
          shift = 101;
          break;
        case 187:
          shift = 154;
          break;
        case 188:
          shift = 177;
          break;
        case 189:
          shift = 215;
          break;
        case 190:
          shift = 97;
          break;
        case 191:
          shift = 198;
          break;
        case 192:
          shift = 86;
          break;
        case 193:
          shift = 140;
          break;
        case 194:
          shift = 216;
          break;
        case 195:
          shift = 73;
          break;
        case 196:
          shift = 253;
          break;
        case 197:
          shift = 129;
          break;
        case 198:
          shift = 16;
          break;
        case 199:
          shift = 74;
          break;
        case 200:
          shift = 19;
          break;
        case 201:
          shift = 18;
          break;
        case 202:
          shift = 183;
          break;
        case 203:
          shift = 39;
          break;
        case 204:
          shift = 90;
          break;
        case 205:
          shift = 5;
          break;
        case 206:
          shift = 105;
          break;
        case 207:
          shift = 56;
          break;
        case 208:
          shift = 47;
          break;
        case 209:
          shift = 197;
          break;
        case 210:
          shift = 229;
          break;
        case 211:
          shift = 162;
          break;
        case 212:
          shift = 241;
          break;
        case 213:
          shift = 118;
          break;
        case 214:
          shift = 127;
          break;
        case 215:
          shift = 252;
          break;
        case 216:
          shift = 237;
          break;
        case 217:
          shift = 182;
          break;
        case 218:
          shift = 15;
          break;
        case 219:
          shift = 111;
          break;
        case 220:
          shift = 100;
          break;
        case 221:
          shift = 239;
          break;
        case 222:
          shift = 88;
          break;
        case 223:
          shift = 119;
          break;
        case 224:
          shift = 157;
          break;
        case 225:
          shift = 92;
          break;
        case 226:
          shift = 225;
          break;
        case 227:
          shift = 55;
          break;
        case 228:
          shift = 124;
          break;
        case 229:
          shift = 120;
          break;
        case 230:
          shift = 93;
          break;
        case 231:
          shift = 80;
          break;
        case 232:
          shift = 221;
          break;
        case 233:
          shift = 251;
          break;
        case 234:
          shift = 70;
          break;
        case 235:
          shift = 209;
          break;
        case 236:
          shift = 20;
          break;
        case 237:
          shift = 193;
          break;
        case 238:
          shift = 67;
          break;
        case 239:
          shift = 176;
          break;
        case 240:
          shift = 254;
          break;
        case 241:
          shift = 199;
          break;
        case 242:
          shift = 91;
          break;
        case 243:
          shift = 233;
          break;
        case 244:
          shift = 104;
          break;
        case 245:
          shift = 158;
          break;
        case 246:
          shift = 2;
          break;
        case 247:
          shift = 174;
          break;
        case 248:
          shift = 21;
          break;
        case 249:
          shift = 95;
          break;
        case 250:
          shift = 42;
          break;
        case 251:
          shift = 242;
          break;
        case 252:
          shift = 203;
          break;
        case 253:
          shift = 151;
          break;
        case 254:
          shift = 135;
          break;
        default:
          shift = 213;
          break;
      }
      int offset = shift;
      int combined;
      // Both stream keys start from salt ^ key: the low byte for even positions and the second
      // byte for odd ones. Each has the offset subtracted and is wrapped into 0 to 255; for
      // example, low byte 5 and offset 29 give 5 - 29 + 256 = 232.
      int evenKey = ((combined = salt ^ key) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((combined & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int index = 0; index < chars.length; index++) {
        int parity = index % 2;
        int at = index;
        char current = chars[at];
        if (parity == 0) {
          chars[at] = (char) (current ^ evenKey);
          // After each character, its key is rotated right by 3 within 8 bits and XORed with the
          // decoded character, so each output depends on all earlier ones at that parity. For
          // example, a key of 0x10 rotates to 0x02.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
        } else {
          chars[at] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
        }
      }
      // Interned so that repeated lookups, and any equal string elsewhere, share one instance.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * An unchecked cast to an erased type parameter lets any Throwable, checked ones included, leave
   * a method with no throws clause. It never returns, and the RuntimeException return type only
   * lets callers write throw rethrow$(t).
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
