/*
 * Builds a modal IDE dialog that shows a consent panel, keeps the OK button text in step with an
 * accepted or declined state, and hides the Cancel button. Callers create it with a settings
 * handle and a split key, call showDialog to display it, and call setAcceptedState or setLabelText
 * while it is open. Most work is done through methods looked up by numeric id in ReflectionCache,
 * each passed a value derived from a per-method key by XOR with a fixed constant. Labels come from
 * a string table built once in the static initializer and decoded on first use by decryptString.
 * On OK, the dialog may ask for confirmation, records the outcome through an EventLogProxy,
 * applies the settings and closes.
 */
package com.intellij.ide.dialog;

import com.intellij.ide.coroutines.ActionBinding;
import com.intellij.ide.eventstats.EventLogProxy;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.Disposer;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.ActionLink;
import com.intellij.util.net.HttpConfigurable;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ReflectionCache;

import java.awt.AWTEvent;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MainDialog extends DialogWrapper implements AbstractRemoteComponent {
  /**
   * Center content, built in the constructor from the same settings handle and disposed together
   * with the dialog.
   */
  private final ConsentPanel optionsPanel;
  private final ChannelHandle settings;
  /**
   * Hint text shown in the button row next to the help link; setLabelText updates it.
   */
  private final JLabel hintLabel;
  /**
   * Drives both the OK button text and the OK flow. It starts true and changes only through
   * setAcceptedState.
   */
  private boolean accepted;
  /**
   * Set true the first time the state becomes declined and never reset by the code here, so later
   * OK texts take the modified variant.
   */
  private boolean modified;
  private static final String[] ENCRYPTED_STRINGS;
  /**
   * Decode cache parallel to ENCRYPTED_STRINGS; a null slot means that entry has not been decoded
   * yet.
   */
  private static final String[] DECRYPTED_STRINGS;

  // Unpacks the encoded string table; each entry is decoded lazily by decryptString.
  static {
    String[] table = new String[8];
    int count = 0;
    for (int pass = 0; pass < 2; pass++) {
      String data = pass == 0 ? "" : "";
      // The first chunk length of each pass is fixed here. After each chunk, the next character of
      // the data gives the length of the following chunk, so the data is a run of length-prefixed
      // records.
      int chunkLength = pass == 0 ? '\f' : '\u0012';
      int blobKey = pass == 0 ? 79 : 8;
      int pos = 0;
      while (true) {
        char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
        for (int j = 0; j < chars.length; j++) {
          // The XOR mask repeats every seven characters and is combined with the pass key, so
          // identical characters in a chunk decode differently depending on their position.
          int mask = switch (j % 7) {
            case 0 -> 14;
            case 1 -> 12;
            case 2 -> 65;
            case 3 -> 110;
            case 4 -> 65;
            case 5 -> 7;
            default -> 48;
          };
          chars[j] = (char) (chars[j] ^ (blobKey ^ mask));
        }
        // Chunks from both passes go into one table in order, so the second pass continues
        // numbering where the first stopped.
        table[count++] = new String(chars).intern();
        pos += chunkLength;
        if (pos >= data.length()) {
          break;
        }
        chunkLength = data.charAt(pos);
        pos++;
      }
    }
    ENCRYPTED_STRINGS = table;
    // Same size as the table so that decryptString can index both arrays with the same slot.
    DECRYPTED_STRINGS = new String[8];
  }

  MainDialog(ChannelHandle settings, short keyHigh, long keyLow) {
    super(null, true, IdeModalityType.IDE);
    try {
      // Rebuilds one 64-bit key: the top 16 bits come from keyHigh and the low 48 bits from
      // keyLow. For example, keyHigh 1 and keyLow 0xFFFF000000000005 give 0x0001000000000005.
      long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
      long panelKey = key ^ 0x1bd53f83b934L;
      long messageKey = key ^ 0x2fa9e7201872L;
      long textKey = key ^ 0x42beb10eb2b5L;
      // Both flags must be set before the OK text is chosen below, because that choice reads
      // accepted.
      accepted = true;
      modified = false;

      hintLabel = new JLabel();
      hintLabel.setForeground(JBColor.GRAY);

      this.settings = settings;
      this.optionsPanel = new ConsentPanel(this.settings, panelKey, this);
      // Draws only a bottom line. createContentPaneBorder returns null, so this line is the sole
      // separator between the panel and the button row.
      this.optionsPanel.setBorder(JBUI.Borders.customLine(JBColor.border(), 0, 0, 1, 0));

      String okText;
      if (accepted) {
        Object[] args = ReflectionCache.packArguments(decryptString(1494853350 - (char) -16923, -1494722280 + -(char) -2668, (int) key),
            messageKey, new Object[0]);
        Method method = ReflectionCache.getMethod(-3058677319620477772L, key);
        try {
          okText = (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          // Unwraps the reflection wrapper so that callers see the exception the target method
          // threw. Every reflective call in this class follows the same pattern.
          throw e.getTargetException();
        }
      } else {
        Object[] args = ReflectionCache.packArguments(this.settings, textKey);
        Method method = ReflectionCache.getMethod(-2957954840830625808L, key);
        try {
          okText = (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      setOKButtonText(okText);

      // Disables Cancel before init() builds the buttons, so the button is created already
      // disabled.
      getCancelAction().setEnabled(false);

      init();
      // getButton only returns a button after init() has created the south panel, so this must
      // come after init().
      getButton(getCancelAction()).setVisible(false);

      // Ties the panel's lifetime to the dialog, so disposing the dialog also disposes the panel.
      Disposer.register(this.getDisposable(), this.optionsPanel);
    } catch (Throwable thrown) {
      // Passes any failure, checked or not, up unchanged and without a throws clause.
      throw sneakyThrow(thrown);
    }
  }

  private JComponent createHelpLink(long key) {
    try {
      Object[] args = ReflectionCache.packArguments(decryptString(-1670356080 - -14517, 1670356080 - 25621, (int) key),
          key ^ 0x81d22486d37L, new Object[0]);
      Method method = ReflectionCache.getMethod(-6861160802232940047L, key);
      String string;
      try {
        string = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The link text comes from the string table; clicking the link runs openProxySettings.
      return new ActionLink(string, this::openProxySettings);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a presenter by invoking a looked-up method on the settings handle, passing a derived
   * key and the given binding.
   */
  AbstractRemoteAction createPresenter(ActionBinding actionBinding, long key) {
    try {
      long presenterKey = key ^ 0x66494586fda7L;
      Object[] args = ReflectionCache.packArguments(presenterKey, actionBinding);
      Method method = ReflectionCache.getMethod(7058501505568441477L, key);
      try {
        return (AbstractRemoteAction) method.invoke(this.settings, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public @Nullable JComponent getPreferredFocusedComponent() {
    try {
      long key = 78557068903818L;
      long focusKey = key ^ 0x2ab5a4fb8203L;
      // Splits the derived key back into a 16-bit high part and a 48-bit low part, the reverse of
      // the packing in the constructor, because the target method takes them separately.
      int focusHigh = (int) (focusKey >>> 48);
      long focusLow = focusKey << 16 >>> 16;
      Object[] args = ReflectionCache.packArguments((short) focusHigh, focusLow);
      Method method = ReflectionCache.getMethod(-4110258506436987649L, key);
      JComponent jComponent;
      try {
        jComponent = (JComponent) method.invoke(this.optionsPanel, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Falls back to the default focus choice when the panel has no component to focus.
      return jComponent != null ? jComponent : super.getPreferredFocusedComponent();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  protected JComponent createCenterPanel() {
    return this.optionsPanel;
  }

  @Override
  protected @Nullable Border createContentPaneBorder() {
    // Removes the default padding around the content; the panel's own bottom line and the south
    // panel's border take its place.
    return null;
  }

  @Override
  protected JComponent createSouthPanel() {
    JComponent jComponent = super.createSouthPanel();
    // Gives the button row the default border, because the content pane border that would
    // otherwise pad it is null.
    jComponent.setBorder(createDefaultBorder());
    return jComponent;
  }

  @Override
  protected void createDefaultActions() {
    super.createDefaultActions();
    setAutoAdjustable(false);
  }

  @Override
  protected @NotNull ActionListener createCancelAction() {
    // Cancel events are routed to handleAction, which ignores the event object.
    return this::handleAction;
  }

  @Override
  public void doCancelAction(AWTEvent source) {
    try {
      long key = 113790662505367L;
      // A window close (title bar or system close) is handed to a looked-up method on this dialog
      // and returns early. Any other source goes through the normal cancel path.
      if (source instanceof WindowEvent && source.getID() == WindowEvent.WINDOW_CLOSING) {
        Object[] args = ReflectionCache.emptyArguments();
        Method method = ReflectionCache.getMethod(8135759729376653260L, key);
        try {
          method.invoke(this, args);
          return;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      super.doCancelAction(source);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void doCancelAction() {
    try {
      long key = 79750920385113L;
      Object[] args = ReflectionCache.emptyArguments();
      Method method = ReflectionCache.getMethod(-5681808061603271166L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  protected void doOKAction() {
    try {
      long key = 22144572499150L;
      long confirmKey = key ^ 0x5ad0930a0c34L;
      long proxyKey = key ^ 0x465ce62ff7d2L;
      long acceptedKey = key ^ 0x1a5bfb339aaaL;
      long declinedKey = key ^ 0x19e9459e5bc2L;
      int declinedHigh = (int) (declinedKey >>> 48);
      long declinedLow = declinedKey << 16 >>> 16;
      long settingsKey = key ^ 0x3e253d19f34fL;
      long finishKey = key ^ 0x2170dd5e5a61L;
      long closeKey = key ^ 0x47da8e041f37L;

      // Without acceptance the user has to confirm before the dialog can close.
      boolean confirmed = this.accepted;
      if (!confirmed) {
        Object[] args = ReflectionCache.packArguments(getContentPane(), confirmKey);
        Method method = ReflectionCache.getMethod(-6362511579846005166L, key);
        try {
          confirmed = (Boolean) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!confirmed) {
          return;
        }
      }
      // Order matters here: the outcome is logged, then the settings are applied, then the log
      // proxy is finished, and only then does super.doOKAction close the dialog.
      try {
        Object[] proxyArgs = ReflectionCache.packArguments(proxyKey);
        Method proxyMethod = ReflectionCache.getMethod(-6531809925201564674L, key);
        EventLogProxy eventLogProxy;
        try {
          eventLogProxy = (EventLogProxy) proxyMethod.invoke(null, proxyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Exactly one of the accepted or declined calls runs. The declined call receives its key
        // split into high and low parts.
        if (this.accepted) {
          Object[] args = ReflectionCache.packArguments(acceptedKey);
          Method method = ReflectionCache.getMethod(-6421601191867349433L, key);
          try {
            method.invoke(eventLogProxy, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else {
          Object[] args = ReflectionCache.packArguments((short) declinedHigh, declinedLow);
          Method method = ReflectionCache.getMethod(-6413623799845924733L, key);
          try {
            method.invoke(eventLogProxy, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] settingsArgs = ReflectionCache.packArguments(this.settings, settingsKey);
        Method settingsMethod = ReflectionCache.getMethod(-6413610109472436858L, key);
        try {
          settingsMethod.invoke(null, settingsArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] finishArgs = ReflectionCache.packArguments(finishKey);
        Method finishMethod = ReflectionCache.getMethod(-6531602927601461134L, key);
        try {
          finishMethod.invoke(eventLogProxy, finishArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Closes the dialog with the OK exit code. It is reached only if every reflective step
        // above succeeded.
        super.doOKAction();
      } finally {
        // Runs whether or not the steps above threw. It tells the settings handle whether the
        // outcome was a decline by passing the negation of accepted.
        Object[] args = ReflectionCache.packArguments(closeKey, !this.accepted);
        Method method = ReflectionCache.getMethod(-6461432854355792225L, key);
        try {
          method.invoke(this.settings, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void showDialog(long key) {
    try {
      long showKey = key ^ 0x2efdb4655d5fL;
      // Hides the startup splash first so that it does not cover this modal dialog.
      SplashManagerKt.hideSplashBeforeShow(this.getWindow());
      Object[] args = ReflectionCache.packArguments(showKey, this.settings);
      Method method = ReflectionCache.getMethod(-1277117126757342998L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // For this modal dialog, show() blocks until the dialog is closed.
      this.show();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void setAcceptedState(long key, boolean state) {
    long updateKey = key ^ 0x22e9dd569703L;
    this.accepted = state;
    // Only a decline sets modified; switching back to accepted leaves it true.
    if (!state) {
      this.modified = true;
    }
    // The button text is refreshed on every call, including when the state does not change.
    this.updateOkButtonText(updateKey);
  }

  private void updateOkButtonText(long key) {
    try {
      long messageKey = key ^ 0x42ea2daf48L;
      long textKey = key ^ 0x6d55bc03058fL;
      String string;
      if (this.accepted) {
        // While accepted, the text is a message looked up by one of two table ids chosen by
        // modified. While declined, the text comes from the settings handle instead.
        String messageId = this.modified
            ? decryptString(1410706410 - 19889, 1410706410 - 24140, (int) key)
            : decryptString(1410706410 - 19890, -1410706410 - -17805, (int) key);
        Object[] args = ReflectionCache.packArguments(messageId, messageKey, new Object[0]);
        Method method = ReflectionCache.getMethod(7113236350659693454L, key);
        try {
          string = (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        Object[] args = ReflectionCache.packArguments(this.settings, textKey);
        Method method = ReflectionCache.getMethod(7046185449712845002L, key);
        try {
          string = (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      this.setOKButtonText(string);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void setLabelText(long key, @Nullable String string) {
    // A null text clears the label rather than leaving the old text in place.
    this.hintLabel.setText(string != null ? string : "");
  }

  @Override
  public JButton getOkButton() {
    // Returns null until init() has created the buttons.
    return this.getButton(this.getOKAction());
  }

  protected @NotNull JPanel createSouthAdditionalPanel() {
    long key = 132630333906420L;
    long linkKey = key ^ 0x963fb80fc6dL;
    JPanel jPanel = new JPanel(new FlowLayout());
    jPanel.add(this.createHelpLink(linkKey));
    // Leaves a fixed 20-pixel gap between the help link and the hint label.
    jPanel.add(Box.createHorizontalStrut(20));
    jPanel.add(this.hintLabel);
    return jPanel;
  }

  private void handleAction(ActionEvent actionEvent) {
    try {
      long key = 99213797809629L;
      Object[] args = ReflectionCache.emptyArguments();
      // The event is not used; all cancel clicks lead to the same looked-up method on this dialog.
      Method method = ReflectionCache.getMethod(-2404294244311973498L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void openProxySettings(ActionEvent actionEvent) {
    try {
      long key = 27001348969332L;
      long lookupKey = key ^ 0x4af1b49f0068L;
      long updateKey = key ^ 0x459054d3905aL;
      Object[] args = ReflectionCache.packArguments(lookupKey);
      Method method = ReflectionCache.getMethod(5971867490774260804L, key);
      Object target;
      try {
        // A static lookup returns the object that receives the update call below.
        target = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The update call receives a derived key and the current value of a static field read
      // through reflection.
      Object[] updateArgs = ReflectionCache.packArguments(updateKey, ReflectionCache.getField(5866961713351790037L, key).get(null));
      Method updateMethod = ReflectionCache.getMethod(5896030635233216929L, key);
      try {
        updateMethod.invoke(target, updateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Opens the HTTP proxy settings editor with this dialog's content panel as its parent.
      HttpConfigurable.editConfigurable(this.getContentPanel());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Decodes an entry of the string table once and caches the result.
  private static String decryptString(int index, int seed, int key) {
    // The slot is the low 16 bits of index XOR key XOR a fixed mask. The same index and key always
    // select the same slot, so the cache below is hit from the second call on.
    int slot = (index ^ key ^ 0x3ddd) & 0xffff;
    if (DECRYPTED_STRINGS[slot] == null) {
      char[] chars = ENCRYPTED_STRINGS[slot].toCharArray();
      // The first character's low byte selects a shift from a fixed 256-entry table, so the shift
      // depends on the stored data and not on the caller.
      int shift = switch (chars[0] & 0xff) {
        case 0 -> 86; case 1 -> 133; case 2 -> 164; case 3 -> 31; case 4 -> 121;
        case 5 -> 222; case 6 -> 115; case 7 -> 25; case 8 -> 186; case 9 -> 1;
        case 10 -> 101; case 11 -> 24; case 12 -> 202; case 13 -> 55; case 14 -> 4;
        case 15 -> 172; case 16 -> 212; case 17 -> 92; case 18 -> 157; case 19 -> 136;
        case 20 -> 30; case 21 -> 123; case 22 -> 21; case 23 -> 90; case 24 -> 15;
        case 25 -> 32; case 26 -> 118; case 27 -> 153; case 28 -> 49; case 29 -> 145;
        case 30 -> 119; case 31 -> 80; case 32 -> 22; case 33 -> 42; case 34 -> 210;
        case 35 -> 251; case 36 -> 83; case 37 -> 84; case 38 -> 231; case 39 -> 211;
        case 40 -> 185; case 41 -> 226; case 42 -> 132; case 43 -> 29; case 44 -> 150;
        case 45 -> 11; case 46 -> 93; case 47 -> 57; case 48 -> 79; case 49 -> 85;
        case 50 -> 229; case 51 -> 168; case 52 -> 34; case 53 -> 99; case 54 -> 82;
        case 55 -> 159; case 56 -> 249; case 57 -> 156; case 58 -> 208; case 59 -> 17;
        case 60 -> 191; case 61 -> 155; case 62 -> 125; case 63 -> 142; case 64 -> 59;
        case 65 -> 47; case 66 -> 203; case 67 -> 108; case 68 -> 89; case 69 -> 181;
        case 70 -> 135; case 71 -> 40; case 72 -> 241; case 73 -> 152; case 74 -> 72;
        case 75 -> 224; case 76 -> 100; case 77 -> 197; case 78 -> 46; case 79 -> 50;
        case 80 -> 238; case 81 -> 166; case 82 -> 199; case 83 -> 71; case 84 -> 69;
        case 85 -> 148; case 86 -> 216; case 87 -> 250; case 88 -> 64; case 89 -> 154;
        case 90 -> 192; case 91 -> 169; case 92 -> 255; case 93 -> 76; case 94 -> 147;
        case 95 -> 3; case 96 -> 128; case 97 -> 63; case 98 -> 170; case 99 -> 127;
        case 100 -> 126; case 101 -> 103; case 102 -> 165; case 103 -> 173; case 104 -> 204;
        case 105 -> 129; case 106 -> 102; case 107 -> 56; case 108 -> 130; case 109 -> 167;
        case 110 -> 176; case 111 -> 158; case 112 -> 81; case 113 -> 183; case 114 -> 117;
        case 115 -> 240; case 116 -> 243; case 117 -> 65; case 118 -> 6; case 119 -> 171;
        case 120 -> 247; case 121 -> 234; case 122 -> 0; case 123 -> 54; case 124 -> 43;
        case 125 -> 137; case 126 -> 113; case 127 -> 214; case 128 -> 227; case 129 -> 195;
        case 130 -> 146; case 131 -> 228; case 132 -> 213; case 133 -> 94; case 134 -> 215;
        case 135 -> 160; case 136 -> 91; case 137 -> 244; case 138 -> 105; case 139 -> 252;
        case 140 -> 88; case 141 -> 61; case 142 -> 116; case 143 -> 10; case 144 -> 35;
        case 145 -> 74; case 146 -> 38; case 147 -> 77; case 148 -> 177; case 149 -> 182;
        case 150 -> 134; case 151 -> 28; case 152 -> 162; case 153 -> 70; case 154 -> 139;
        case 155 -> 62; case 156 -> 111; case 157 -> 39; case 158 -> 219; case 159 -> 198;
        case 160 -> 16; case 161 -> 12; case 162 -> 68; case 163 -> 144; case 164 -> 217;
        case 165 -> 120; case 166 -> 7; case 167 -> 239; case 168 -> 253; case 169 -> 232;
        case 170 -> 9; case 171 -> 2; case 172 -> 107; case 173 -> 8; case 174 -> 149;
        case 175 -> 51; case 176 -> 37; case 177 -> 45; case 178 -> 67; case 179 -> 233;
        case 180 -> 248; case 181 -> 205; case 182 -> 5; case 183 -> 143; case 184 -> 206;
        case 185 -> 242; case 186 -> 14; case 187 -> 18; case 188 -> 246; case 189 -> 184;
        case 190 -> 163; case 191 -> 138; case 192 -> 95; case 193 -> 196; case 194 -> 207;
        case 195 -> 179; case 196 -> 33; case 197 -> 141; case 198 -> 193; case 199 -> 110;
        case 200 -> 237; case 201 -> 218; case 202 -> 96; case 203 -> 180; case 204 -> 140;
        case 205 -> 114; case 206 -> 221; case 207 -> 75; case 208 -> 78; case 209 -> 13;
        case 210 -> 73; case 211 -> 106; case 212 -> 20; case 213 -> 41; case 214 -> 187;
        case 215 -> 200; case 216 -> 161; case 217 -> 23; case 218 -> 58; case 219 -> 175;
        case 220 -> 220; case 221 -> 36; case 222 -> 87; case 223 -> 236; case 224 -> 178;
        case 225 -> 53; case 226 -> 190; case 227 -> 122; case 228 -> 230; case 229 -> 66;
        case 230 -> 245; case 231 -> 44; case 232 -> 194; case 233 -> 254; case 234 -> 188;
        case 235 -> 60; case 236 -> 223; case 237 -> 98; case 238 -> 97; case 239 -> 189;
        case 240 -> 209; case 241 -> 48; case 242 -> 112; case 243 -> 235; case 244 -> 27;
        case 245 -> 109; case 246 -> 131; case 247 -> 26; case 248 -> 19; case 249 -> 104;
        case 250 -> 174; case 251 -> 225; case 252 -> 52; case 253 -> 124; case 254 -> 151;
        default -> 201;
      };
      int mixed = seed ^ key;
      // Subtracts the shift modulo 256. For example, a low byte of 10 with a shift of 30 gives
      // -20, which wraps to 236.
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // Takes bits 8 to 15 of the mixed value with the same modular subtraction, giving a separate
      // starting key for odd positions.
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int j = 0; j < chars.length; j++) {
        if (j % 2 == 0) {
          chars[j] = (char) (chars[j] ^ evenKey);
          // Rotates the 8-bit key right by 3 and XORs in the just-decoded character. For example,
          // key 1 becomes 32 before the XOR. Because each key depends on earlier output,
          // characters must be decoded in order, and even and odd positions form two independent
          // chains.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[j]) & 0xff;
        } else {
          chars[j] = (char) (chars[j] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[j]) & 0xff;
        }
      }
      // Interned and cached, so repeated calls return the same instance without decoding again.
      DECRYPTED_STRINGS[slot] = new String(chars).intern();
    }
    return DECRYPTED_STRINGS[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as an unchecked type at each call site, so checked exceptions escape
    // undeclared. The RuntimeException return type lets callers write "throw sneakyThrow(...)", so
    // the compiler treats the call as ending the method.
    throw (T) thrown;
  }
}
