/*
 * Builds a join page whose content panel centres a status area above a column of buttons, and
 * fills both areas from callbacks handed to the JoinSession model. Each time the status callback
 * runs with a title, it rebuilds the status area with the application icon, the title and a
 * message line. Each time the button callback runs with a list of RemoteItem values, it rebuilds
 * the button area with one join button per item and a closing button below them. Nearly every call
 * goes through ReflectionCache, with methods, fields and argument packs picked by 64-bit keys that
 * are XOR-derived from a key handed down from the caller. Message text comes from decodeString,
 * which relies on the static initializer having filled the encoded-string table first.
 */
package com.intellij.ide.license.ui;

import com.intellij.ide.remote.proxy.JoinSession;
import com.intellij.ide.remote.proxy.RemoteItem;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import com.jetbrains.codeWithMe.model.ReflectionCache;

import org.jetbrains.annotations.NotNull;

/**
 * A banner page over a JoinSession: the title is always enabled and getPageIndex always answers 0,
 * while the visible content is assembled in createContentPanel.
 */
class JoinPagePanel extends AbstractBannerPanel<JoinSession> {

  @Override
  protected boolean isTitleEnabled() {
    return true;
  }

  // the key is split into its upper 16 bits and the lower 48 bits
  JoinPagePanel(@NotNull JoinSession model, long reflectionArgId) {
    // The XOR is applied twice to the same input, so both halves come from one value; the unsigned
    // shift by 48 leaves only the top 16 bits, and << 16 >>> 16 clears them from the low part,
    // e.g. a combined value 0x0001000000000005 passes 1 and 5.
    super((short)(int)((reflectionArgId ^ 0x437d0a2567c6L) >>> 48), model, (reflectionArgId ^ 0x437d0a2567c6L) << 16 >>> 16);
  }

  /**
   * Creates the outer panel, obtains the status and button panels from two instance calls on this,
   * and lays them out as a vertically and horizontally centred column; any exception from a
   * reflected call reaches the caller unwrapped.
   */
  @Override
  @NotNull
  JPanel createContentPanel(short band23Row1, long reflectionArgId) {
    try {
      // Rebuilds the 64-bit key from the split parts: a negative short is sign-extended by the
      // cast, but << 48 pushes those extra bits out, and << 16 >>> 16 clears the top 16 bits of
      // reflectionArgId so they cannot overlap the short, e.g. 0x0001 and 0x5 give
      // 0x0001000000000005.
      long reflectionArgs = (long)band23Row1 << 48 | reflectionArgId << 16 >>> 16;
      long panelKey = reflectionArgs ^ 0x29e9e85b42bfL;
      long statusPanelKey = reflectionArgs ^ 0x36045e273244L;
      // Splits the status key into a short and a 48-bit remainder, the same pair that
      // createStatusPanel takes and joins again with the expression on its first line.
      int statusPanelKeyHigh = (int)(statusPanelKey >>> 48);
      long statusPanelKeyLow = statusPanelKey << 16 >>> 16;
      long buttonsPanelKey = reflectionArgs ^ 0x1e4070e2ddbeL;
      Object[] panelArgs = ReflectionCache.packArguments(panelKey);
      Method panelMethod = ReflectionCache.getMethod(-110319206692908584L, reflectionArgs);
      JBPanel contentPanel;
      try {
        // A null receiver means a static method is invoked; a result that is not a JBPanel fails
        // the cast with ClassCastException.
        contentPanel = (JBPanel)panelMethod.invoke(null, panelArgs);
      }
      catch (InvocationTargetException e) {
        // Throws the exception raised inside the reflected method rather than the reflective
        // wrapper, so the outer catch passes the real cause on.
        throw e.getTargetException();
      }

      // The layout must be installed on the same panel it was created for, and both axis groups
      // are set before components are added; GroupLayout reads the groups when it lays out, so
      // filling them afterwards still takes effect.
      final GroupLayout layout = new GroupLayout(contentPanel);
      contentPanel.setLayout(layout);
      final GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      final GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);

      Object[] statusPanelArgs = ReflectionCache.packArguments((short)statusPanelKeyHigh, statusPanelKeyLow);
      Method statusPanelMethod = ReflectionCache.getMethod(-117692961944458235L, reflectionArgs);
      JComponent statusPanel;
      try {
        // Invoked on this with a short and a long, the same parameter shape as createStatusPanel.
        statusPanel = (JComponent)statusPanelMethod.invoke(this, statusPanelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buttonsPanelArgs = ReflectionCache.packArguments(buttonsPanelKey);
      Method buttonsPanelMethod = ReflectionCache.getMethod(-118186978211579774L, reflectionArgs);
      JComponent buttonsPanel;
      try {
        // Invoked on this with one long, the same parameter shape as createButtonsPanel.
        buttonsPanel = (JComponent)buttonsPanelMethod.invoke(this, buttonsPanelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      try {
        // Equal elastic gaps on both sides keep the centred column in the middle however wide the
        // panel gets.
        horizontalGroup
          .addGap(0, 0, Short.MAX_VALUE)
          .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                      .addComponent(statusPanel)
                      .addComponent(buttonsPanel)
          )
          .addGap(0, 0, Short.MAX_VALUE);

        // Elastic gaps above and below centre the block vertically; the fixed 40 separates status
        // from buttons, and the 14 adds extra space under the buttons inside that centred block.
        verticalGroup
          .addGap(0, 0, Short.MAX_VALUE)
          .addComponent(statusPanel)
          .addGap(JBUI.scale(40))
          .addComponent(buttonsPanel)
          .addGap(JBUI.scale(14))
          .addGap(0, 0, Short.MAX_VALUE);

        return contentPanel;
      }
      catch (IllegalArgumentException t) {
        // unwrap returns the same exception, and the outer catch hands it to rethrow unchanged.
        throw unwrap(t);
      }
    }
    catch (Throwable t) {
      // Any Throwable, checked or not, leaves this method as it was thrown, without being wrapped.
      throw rethrow(t);
    }
  }

  /**
   * The key is ignored; this page always reports index 0.
   */
  @Override
  int getPageIndex(long reflectionArgId) {
    return 0;
  }

  /**
   * Returns an initially empty panel and gives the model a callback that refills it each time a
   * title arrives; band23Row1 and reflectionArgId are the split key from createContentPanel.
   */
  @NotNull
  private JComponent createStatusPanel(short band23Row1, long reflectionArgId) {
    try {
      long reflectionArgs = (long)band23Row1 << 48 | reflectionArgId << 16 >>> 16;
      long panelKey = reflectionArgs ^ 0x1fedb67c70fbL;
      long listenerKey = reflectionArgs ^ 0x376025790607L;
      Object[] panelArgs = ReflectionCache.packArguments(panelKey);
      Method panelMethod = ReflectionCache.getMethod(-3730063234346146916L, reflectionArgs);
      JBPanel statusPanel;
      try {
        statusPanel = (JBPanel)panelMethod.invoke(null, panelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        // The model is read from a field of this resolved by key, not through a direct reference.
        JoinSession model = (JoinSession)ReflectionCache.getField(-3731072363203073176L, reflectionArgs).get(this);
        // The callback is packed with a value read from a static field and with listenerKey, and
        // handed to a model method below; the same shape is used in createButtonsPanel.
        Object[] listenerArgs = ReflectionCache.packArguments(ReflectionCache.getField(-3730224039823753785L, reflectionArgs).get(null), (Consumer<String>)(title) -> {
          try {
            // The lambda uses a fixed key of its own instead of the enclosing reflectionArgs, so
            // every later run looks up the same methods.
            long lambdaKey = 129457720051797L;
            long messageKey = lambdaKey ^ 0xc63075204fbL;
            boolean isUiEnabled = FeatureFlags.isUiEnabled();
            // Clearing the panel and installing a fresh layout on every run keeps components from
            // earlier titles from stacking up.
            statusPanel.removeAll();

            final GroupLayout layout = new GroupLayout(statusPanel);
            statusPanel.setLayout(layout);
            final GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
            final GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
            layout.setHorizontalGroup(horizontalGroup);
            layout.setVerticalGroup(verticalGroup);

            // When the flag is true the panel stays cleared with no components, and this path
            // skips revalidate and repaint.
            if (isUiEnabled) {
              return;
            }

            // A null title leaves the panel empty but still revalidated and repainted.
            if (title != null) {
              // The icon is requested at size 48 in the scale context of the status panel, so it
              // follows that panel's screen scaling.
              JLabel appIconLabel = new JLabel(AppUIUtil.loadApplicationIcon(ScaleContext.create(statusPanel), 48));

              JLabel titleLabel = new JLabel(title);
              // The message line comes from a static reflected call taking a string from
              // decodeString, messageKey and an empty argument array.
              Object[] messageArgs = ReflectionCache.packArguments(decodeString(-1184217450 - -17278, -1184217450 - -16422, (int)lambdaKey),
                                         messageKey, new Object[0]);
              Method messageMethod = ReflectionCache.getMethod(-3961963826826960835L, lambdaKey);
              String text;
              try {
                text = (String)messageMethod.invoke(null, messageArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              JLabel textLabel = new JLabel(text);

              // Only the title is enlarged and bolded; the message label keeps the default font.
              titleLabel.setFont(JBFont.regular().biggerOn(17.0F).asBold());

              horizontalGroup
                .addComponent(appIconLabel)
                .addComponent(titleLabel)
                .addComponent(textLabel);

              // Vertical spacing from top: 8 before the icon, 14 before the title, 6 before the
              // message, all scaled for the display.
              verticalGroup
                .addGap(JBUI.scale(8))
                .addComponent(appIconLabel)
                .addGap(JBUI.scale(14))
                .addComponent(titleLabel)
                .addGap(JBUI.scale(6))
                .addComponent(textLabel);
            }
            // Components changed after the panel may already be shown, so it must lay out and
            // paint again.
            statusPanel.revalidate();
            statusPanel.repaint();
          }
          catch (Throwable t) {
            throw rethrow(t);
          }
        }, listenerKey);
        Method listenerMethod = ReflectionCache.getMethod(-3721347106657155503L, reflectionArgs);
        try {
          // The callback takes effect only once this model method receives it; the panel is
          // returned right after, possibly still empty.
          listenerMethod.invoke(model, listenerArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return statusPanel;
      }
      catch (IllegalArgumentException t) {
        throw unwrap(t);
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Returns an initially empty panel and gives the model a callback that rebuilds it from a list
   * of RemoteItem each time the list arrives.
   */
  @NotNull
  private JComponent createButtonsPanel(long reflectionArgId) {
    try {
      long panelKey = reflectionArgId ^ 0x37a998b99f01L;
      long listenerKey = reflectionArgId ^ 0x1f240bbce9fdL;
      Object[] panelArgs = ReflectionCache.packArguments(panelKey);
      Method panelMethod = ReflectionCache.getMethod(2577764348345207910L, reflectionArgId);
      JBPanel buttonsPanel;
      try {
        buttonsPanel = (JBPanel)panelMethod.invoke(null, panelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        JoinSession model = (JoinSession)ReflectionCache.getField(2576825552732488850L, reflectionArgId).get(this);
        // The callback, a static-field value and listenerKey form the same three-part pack used
        // for the status listener.
        Object[] listenerArgs = ReflectionCache.packArguments(ReflectionCache.getField(2584873356085256226L, reflectionArgId).get(null), (Consumer<List<RemoteItem>>)(remoteProjectList) -> {
          try {
            // Fixed key for every run of this callback; the six derived keys below each select one
            // reflected call's arguments.
            long lambdaKey = 127513159910799L;
            long projectNameKey = lambdaKey ^ 0x3559ae2f72d6L;
            long projectDescriptionKey = lambdaKey ^ 0x6774461a4bb1L;
            long joinButtonKey = lambdaKey ^ 0x481e3bf5e6ccL;
            long firstButtonKey = lambdaKey ^ 0x398d8ea16c98L;
            long firstButtonSecondKey = lambdaKey ^ 0x287f1b0b9731L;
            long doneButtonKey = lambdaKey ^ 0x72ccf602d8bfL;
            boolean isUiEnabled = FeatureFlags.isUiEnabled();
            // Every run starts from an empty panel and a fresh layout, so a shorter list removes
            // the buttons from earlier runs.
            buttonsPanel.removeAll();

            final GroupLayout layout = new GroupLayout(buttonsPanel);
            buttonsPanel.setLayout(layout);
            final GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
            final GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
            layout.setHorizontalGroup(horizontalGroup);
            layout.setVerticalGroup(verticalGroup);

            // Collects only the join buttons, so only they are linked in width at the end.
            List<JButton> buttons = new ArrayList<>();
            if (isUiEnabled) {
              return;
            }
            // A null list adds neither join buttons nor the closing button, but the panel is still
            // linked, revalidated and repainted.
            if (remoteProjectList != null) {
              int i = 0;
              while (true) {
                // The count is read again through a reflected call on the list on every pass, and
                // the loop ends when i reaches it.
                Object[] sizeArgs = ReflectionCache.emptyArguments();
                Method sizeMethod = ReflectionCache.getMethod(-4287813111833017726L, lambdaKey);
                int size;
                try {
                  size = (Integer)sizeMethod.invoke(remoteProjectList, sizeArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (i >= size) {
                  break;
                }

                Object[] getArgs = ReflectionCache.packArguments(i);
                Method getMethod = ReflectionCache.getMethod(-4287715140149977013L, lambdaKey);
                Object element;
                try {
                  // Fetches the element at position i by a reflected call with i as the only
                  // argument.
                  element = getMethod.invoke(remoteProjectList, getArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                RemoteItem item = (RemoteItem)element;

                Object[] projectNameArgs = ReflectionCache.packArguments(projectNameKey);
                Method projectNameMethod = ReflectionCache.getMethod(-4044127701169562887L, lambdaKey);
                String projectName;
                try {
                  // Name and description come from two reflected calls on the item, each with its
                  // own derived key.
                  projectName = (String)projectNameMethod.invoke(item, projectNameArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] projectDescriptionArgs = ReflectionCache.packArguments(projectDescriptionKey);
                Method projectDescriptionMethod = ReflectionCache.getMethod(-4044230698794151829L, lambdaKey);
                String projectDescription;
                try {
                  projectDescription = (String)projectDescriptionMethod.invoke(item, projectDescriptionArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] itemArgs = ReflectionCache.packArguments(item);
                Method itemMethod = ReflectionCache.getMethod(-4052480318137343082L, lambdaKey);
                try {
                  // A static reflected call that receives the item; its return value is not used.
                  itemMethod.invoke(null, itemArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // item.connect() sits inside the supplier and runs only when the supplier is
                // called, not while the button is built.
                Object[] joinButtonArgs = ReflectionCache.packArguments(joinButtonKey, projectName, projectDescription,
                                              (Supplier<CompletionStage>)()
                                                -> item.connect());
                Method joinButtonMethod = ReflectionCache.getMethod(-4043979162681404248L, lambdaKey);
                JButton joinButton;
                try {
                  joinButton = (JButton)joinButtonMethod.invoke(null, joinButtonArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }

                // the first button gets extra handling from the panel
                if (i == 0) {
                  // Both calls get the same first button, in this order, before it joins the list
                  // and layout.
                  Object[] firstButtonArgs = ReflectionCache.packArguments(firstButtonKey, joinButton);
                  Method firstButtonMethod = ReflectionCache.getMethod(-4044024302319221600L, lambdaKey);
                  try {
                    firstButtonMethod.invoke(this, firstButtonArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] firstButtonSecondArgs = ReflectionCache.packArguments(firstButtonSecondKey, joinButton);
                  Method firstButtonSecondMethod = ReflectionCache.getMethod(-4043803715292487204L, lambdaKey);
                  try {
                    firstButtonSecondMethod.invoke(this, firstButtonSecondArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                Object[] addArgs = ReflectionCache.packArguments(joinButton);
                Method addMethod = ReflectionCache.getMethod(-4294074957789930381L, lambdaKey);
                try {
                  // Adds the button to the buttons list through a reflected call on that list.
                  addMethod.invoke(buttons, addArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }

                int joinButtonWidth = JBUI.scale(286);
                int joinButtonHeight = JBUI.scale(46);
                // Minimum is the component's default, while preferred and maximum are both the
                // scaled 286 by 46, so join buttons never grow past that size.
                horizontalGroup.addComponent(joinButton, GroupLayout.DEFAULT_SIZE, joinButtonWidth, joinButtonWidth);
                verticalGroup.addComponent(joinButton, GroupLayout.DEFAULT_SIZE, joinButtonHeight, joinButtonHeight);

                Object[] sizeArgsAgain = ReflectionCache.emptyArguments();
                Method sizeMethodAgain = ReflectionCache.getMethod(-4287813111833017726L, lambdaKey);
                int sizeAgain;
                try {
                  // The count is read again to decide whether this button is the last one.
                  sizeAgain = (Integer)sizeMethodAgain.invoke(remoteProjectList, sizeArgsAgain);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // With two items i is 0 then 1 and the count is 2, so only the first button gets
                // the 6 gap: button, 6, button.
                if (i < sizeAgain - 1) {
                  // no additional space after the last button, just container-border space:
                  verticalGroup.addGap(JBUI.scale(6));
                }
                i++;
              }
              // Separates the join buttons from the closing button; with an empty but non-null
              // list it is the first gap in the column.
              verticalGroup.addGap(JBUI.scale(24));

              Object[] doneButtonArgs = ReflectionCache.packArguments(doneButtonKey);
              Method doneButtonMethod = ReflectionCache.getMethod(-4035418106095793619L, lambdaKey);
              JButton doneButton;
              try {
                // The closing button comes from a static reflected call and is never put into
                // buttons, so its width is not linked.
                doneButton = (JButton)doneButtonMethod.invoke(null, doneButtonArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              horizontalGroup.addComponent(doneButton);
              // The 8 after the closing button is the bottom margin of the panel.
              verticalGroup.addComponent(doneButton).addGap(JBUI.scale(8));
            }
            Object[] toArrayArgs = ReflectionCache.packArguments(new JButton[0]);
            Method toArrayMethod = ReflectionCache.getMethod(-4035473764165094334L, lambdaKey);
            Object buttonArray;
            try {
              // A zero-length JButton array is passed to a reflected call on the list, and the
              // result is cast to Component[] for linkSize.
              buttonArray = toArrayMethod.invoke(buttons, toArrayArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // GroupLayout gives linked components the same width, that of the widest preferred
            // width among them.
            layout.linkSize(SwingConstants.HORIZONTAL, (Component[])buttonArray);
            buttonsPanel.revalidate();
            buttonsPanel.repaint();
          }
          catch (Throwable t) {
            throw rethrow(t);
          }
        }, listenerKey);
        Method listenerMethod = ReflectionCache.getMethod(2567393468540266923L, reflectionArgId);
        try {
          // The callback is handed to this model method; the panel is returned before any list has
          // been applied.
          listenerMethod.invoke(model, listenerArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return buttonsPanel;
      }
      catch (IllegalArgumentException t) {
        throw unwrap(t);
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Returns its argument unchanged, so throw unwrap(t) throws the same exception.
   */
  private static IllegalArgumentException unwrap(IllegalArgumentException t) {
    return t;
  }

  // decodes the encoded string at the derived index once and caches the result
  private static String decodeString(int indexKey, int charKey, int seed) {
    // The three ints fold into a 16-bit index, which must be below the table length of 10 or the
    // array access throws.
    int stringIndex = (indexKey ^ seed ^ 0x4241) & 0xFFFF;
    // Each slot is decoded at most once per value; later calls return the cached, interned string.
    if (myDecodedStrings[stringIndex] == null) {
      char[] strChars = myEncodedStrings[stringIndex].toCharArray();
      // The low byte of the first encoded char picks the starting key from a fixed 256-way table.
      int key = switch (strChars[0] & 0xFF) {
        case 0 -> 46;
        case 1 -> 12;
        case 2 -> 200;
        case 3 -> 118;
        case 4 -> 49;
        case 5 -> 114;
        case 6 -> 189;
        case 7 -> 55;
        case 8 -> 67;
        case 9 -> 82;
        case 10 -> 21;
        case 11 -> 1;
        case 12 -> 116;
        case 13 -> 105;
        case 14 -> 44;
        case 15 -> 148;
        case 16 -> 38;
        case 17 -> 117;
        case 18 -> 197;
        case 19 -> 93;
        case 20 -> 246;
        case 21 -> 70;
        case 22 -> 216;
        case 23 -> 39;
        case 24 -> 141;
        case 25 -> 28;
        case 26 -> 48;
        case 27 -> 27;
        case 28 -> 8;
        case 29 -> 250;
        case 30 -> 201;
        case 31 -> 89;
        case 32 -> 156;
        case 33 -> 150;
        case 34 -> 81;
        case 35 -> 11;
        case 36 -> 202;
        case 37 -> 220;
        case 38 -> 178;
        case 39 -> 186;
        case 40 -> 135;
        case 41 -> 194;
        case 42 -> 149;
        case 43 -> 171;
        case 44 -> 161;
        case 45 -> 226;
        case 46 -> 203;
        case 47 -> 132;
        case 48 -> 112;
        case 49 -> 193;
        case 50 -> 169;
        case 51 -> 72;
        case 52 -> 43;
        case 53 -> 184;
        case 54 -> 187;
        case 55 -> 123;
        case 56 -> 242;
        case 57 -> 139;
        case 58 -> 64;
        case 59 -> 210;
        case 60 -> 248;
        case 61 -> 34;
        case 62 -> 131;
        case 63 -> 98;
        case 64 -> 219;
        case 65 -> 86;
        case 66 -> 154;
        case 67 -> 183;
        case 68 -> 65;
        case 69 -> 2;
        case 70 -> 152;
        case 71 -> 252;
        case 72 -> 199;
        case 73 -> 137;
        case 74 -> 13;
        case 75 -> 173;
        case 76 -> 125;
        case 77 -> 4;
        case 78 -> 9;
        case 79 -> 185;
        case 80 -> 166;
        case 81 -> 95;
        case 82 -> 162;
        case 83 -> 232;
        case 84 -> 53;
        case 85 -> 174;
        case 86 -> 108;
        case 87 -> 155;
        case 88 -> 255;
        case 89 -> 124;
        case 90 -> 29;
        case 91 -> 47;
        case 92 -> 31;
        case 93 -> 170;
        case 94 -> 103;
        case 95 -> 222;
        case 96 -> 16;
        case 97 -> 251;
        case 98 -> 94;
        case 99 -> 134;
        case 100 -> 26;
        case 101 -> 142;
        case 102 -> 60;
        case 103 -> 35;
        case 104 -> 36;
        case 105 -> 87;
        case 106 -> 253;
        case 107 -> 133;
        case 108 -> 175;
        case 109 -> 209;
        case 110 -> 247;
        case 111 -> 32;
        case 112 -> 234;
        case 113 -> 192;
        case 114 -> 74;
        case 115 -> 157;
        case 116 -> 113;
        case 117 -> 211;
        case 118 -> 107;
        case 119 -> 228;
        case 120 -> 58;
        case 121 -> 181;
        case 122 -> 24;
        case 123 -> 205;
        case 124 -> 140;
        case 125 -> 75;
        case 126 -> 164;
        case 127 -> 71;
        case 128 -> 245;
        case 129 -> 19;
        case 130 -> 6;
        case 131 -> 244;
        case 132 -> 136;
        case 133 -> 30;
        case 134 -> 243;
        case 135 -> 217;
        case 136 -> 129;
        case 137 -> 214;
        case 138 -> 236;
        case 139 -> 119;
        case 140 -> 163;
        case 141 -> 63;
        case 142 -> 66;
        case 143 -> 15;
        case 144 -> 78;
        case 145 -> 212;
        case 146 -> 235;
        case 147 -> 207;
        case 148 -> 153;
        case 149 -> 45;
        case 150 -> 120;
        case 151 -> 165;
        case 152 -> 99;
        case 153 -> 233;
        case 154 -> 158;
        case 155 -> 57;
        case 156 -> 180;
        case 157 -> 229;
        case 158 -> 80;
        case 159 -> 177;
        case 160 -> 143;
        case 161 -> 88;
        case 162 -> 20;
        case 163 -> 79;
        case 164 -> 54;
        case 165 -> 198;
        case 166 -> 51;
        case 167 -> 14;
        case 168 -> 167;
        case 169 -> 215;
        case 170 -> 231;
        case 171 -> 100;
        case 172 -> 101;
        case 173 -> 238;
        case 174 -> 128;
        case 175 -> 179;
        case 176 -> 42;
        case 177 -> 225;
        case 178 -> 18;
        case 179 -> 109;
        case 180 -> 196;
        case 181 -> 92;
        case 182 -> 254;
        case 183 -> 213;
        case 184 -> 104;
        case 185 -> 224;
        case 186 -> 168;
        case 187 -> 237;
        case 188 -> 147;
        case 189 -> 204;
        case 190 -> 130;
        case 191 -> 91;
        case 192 -> 239;
        case 193 -> 115;
        case 194 -> 73;
        case 195 -> 111;
        case 196 -> 126;
        case 197 -> 221;
        case 198 -> 190;
        case 199 -> 227;
        case 200 -> 182;
        case 201 -> 22;
        case 202 -> 68;
        case 203 -> 59;
        case 204 -> 97;
        case 205 -> 96;
        case 206 -> 223;
        case 207 -> 25;
        case 208 -> 37;
        case 209 -> 230;
        case 210 -> 121;
        case 211 -> 240;
        case 212 -> 110;
        case 213 -> 56;
        case 214 -> 191;
        case 215 -> 206;
        case 216 -> 106;
        case 217 -> 90;
        case 218 -> 41;
        case 219 -> 10;
        case 220 -> 61;
        case 221 -> 176;
        case 222 -> 7;
        case 223 -> 160;
        case 224 -> 249;
        case 225 -> 23;
        case 226 -> 146;
        case 227 -> 195;
        case 228 -> 102;
        case 229 -> 85;
        case 230 -> 218;
        case 231 -> 69;
        case 232 -> 40;
        case 233 -> 138;
        case 234 -> 83;
        case 235 -> 172;
        case 236 -> 3;
        case 237 -> 151;
        case 238 -> 76;
        case 239 -> 188;
        case 240 -> 84;
        case 241 -> 50;
        case 242 -> 127;
        case 243 -> 208;
        case 244 -> 241;
        case 245 -> 0;
        case 246 -> 33;
        case 247 -> 144;
        case 248 -> 159;
        case 249 -> 5;
        case 250 -> 145;
        case 251 -> 122;
        case 252 -> 62;
        case 253 -> 17;
        case 254 -> 52;
        default -> 77;
      };

      // The second argument and the seed together form two 8-bit key bytes, one for each
      // alternating char stream.
      int keyMask = charKey ^ seed;
      // Subtraction wraps into 0 to 255, e.g. a low byte of 10 with key 46 gives -36, then 220.
      int encodedKeyLow8 = (keyMask & 0xFF) - key;
      if (encodedKeyLow8 < 0) {
        encodedKeyLow8 += 256;
      }
      int encodedKeyHigh8 = ((keyMask & 0xFFFF) >>> 8) - key;
      if (encodedKeyHigh8 < 0) {
        encodedKeyHigh8 += 256;
      }
      // Even positions use the low-byte key and odd positions the high-byte key, and the first
      // char is decoded along with the rest.
      for (int i = 0; i < strChars.length; i++) {
        if ((i % 2) == 0) {
          strChars[i] = (char)(strChars[i] ^ encodedKeyLow8);
          // Each key rotates right by 3 within 8 bits, e.g. 0x01 becomes 0x20, then XORs with the
          // char it just produced, so every decoded char depends on the chars before it in its
          // stream.
          encodedKeyLow8 = ((encodedKeyLow8 >>> 3 | encodedKeyLow8 << 5) ^ strChars[i]) & 0xFF;
        }
        else {
          strChars[i] = (char)(strChars[i] ^ encodedKeyHigh8);
          encodedKeyHigh8 = ((encodedKeyHigh8 >>> 3 | encodedKeyHigh8 << 5) ^ strChars[i]) & 0xFF;
        }
      }
      // Interning makes equal decoded strings share one instance.
      myDecodedStrings[stringIndex] = new String(strChars).intern();
    }
    return myDecodedStrings[stringIndex];
  }
  /**
   * Encoded strings, filled by the static initializer and indexed by the value that decodeString
   * derives.
   */
  private static final String[] myEncodedStrings;
  /**
   * Lazily filled cache of decoded strings, with the same length and indices as myEncodedStrings.
   */
  private static final String[] myDecodedStrings;

  // throws the given throwable without wrapping it or declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    // The cast to T is unchecked and erased, so it cannot fail at run time; the RuntimeException
    // return type lets callers write throw rethrow(t) so the compiler sees the path end.
    throw (T)t;
  }

  static {
    // Runs before any decodeString call, reading two length-prefixed data strings into the 10-slot
    // encoded table.
    String[] stringRawData = new String[10];
    int count = 0;
    String data = "";
    int dataLen = data.length();
    // Length of the first chunk; each later chunk's length is read from the char just before it.
    char chunkLength = '\u0015';
    int position = -1;
    // Key for the first data string; the second string gets its own key below.
    int keyEx = 43;
    boolean secondPart = false;
    // the data holds two parts of length-prefixed chunks, each XOR-ed with its own key
    while (true) {
      // Starting from -1, the first chunk begins at 0; after a chunk of length n, position sits on
      // the next length char, and this increment skips past it.
      position++;
      char[] rawData = data.substring(position, position + chunkLength).toCharArray();
      int k = 0;
      do {
        int mask;
        // The mask repeats every 7 chars of a chunk and is combined with keyEx for each char.
        switch (k % 7) {
          case 0:
            mask = 86;
            break;
          case 1:
            mask = 119;
            break;
          case 2:
            mask = 81;
            break;
          case 3:
            mask = 99;
            break;
          case 4:
            mask = 101;
            break;
          case 5:
            mask = 45;
            break;
          default:
            mask = 39;
            break;
        }
        rawData[k] = (char)(rawData[k] ^ (keyEx ^ mask));
        k++;
      }
      while (k < rawData.length);
      // count rises once per chunk across both parts, so the two parts together fill the 10 slots.
      stringRawData[count++] = new String(rawData).intern();
      position += chunkLength;
      // More data means the char at position gives the next chunk's length.
      if (position < dataLen) {
        chunkLength = data.charAt(position);
        continue;
      }
      // Leaves only after the second data string is used up; the first time, control falls through
      // to switch strings.
      if (secondPart) {
        break;
      }
      // Resets the length, position and key for the second data string.
      data = "";
      dataLen = data.length();
      chunkLength = '\u0012';
      position = -1;
      keyEx = 74;
      secondPart = true;
    }
    // The decoded cache is created at the same length as the encoded table, so each index is valid
    // in both.
    myEncodedStrings = stringRawData;
    myDecodedStrings = new String[10];
  }

}
