package com.intellij.ide.license.ui;

import com.intellij.icons.AllIcons;
import com.intellij.ide.dialog.CallResult;
import com.intellij.ide.dialog.Controller;
import com.intellij.ide.remote.proxy.ActionHolder;
import com.intellij.ide.remote.proxy.BannerHost;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;

import com.jetbrains.codeWithMe.model.ReflectionCache;

import org.jetbrains.annotations.NotNull;

class WizardStepPanel extends BasePanel2<ActionHolder> implements Configurable2 {
  @NotNull private final Disposable disposable;

  @NotNull private final JComponent headerPanel;
  @NotNull private final JComponent contentPanel;

  @NotNull private final Controller owner;

  // Fields and methods are resolved at runtime by numeric key through ReflectionCache.
  WizardStepPanel(@NotNull ActionHolder step, @NotNull Controller owner, long state) throws IllegalAccessException {
    super(state ^ 0x20a3f2e331ddL, (CallResult) ReflectionCache.getField(-7258529681024662202L, state).get(null), step);
    try {
      long headerKey = state ^ 0x529b3255350eL;
      long contentKey = state ^ 0x716f7a569caaL;
      long buttonsKey = state ^ 0x66535607fb16L;
      long itemsKey = state ^ 0x43a277bed47dL;

      Object[] headerArgs = ReflectionCache.packArguments(headerKey);
      Method createHeader = ReflectionCache.getMethod(-7305565264923069377L, state);
      JComponent header;
      try {
        header = (JComponent) createHeader.invoke(null, headerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      headerPanel = header;
      Object[] contentArgs = ReflectionCache.packArguments(contentKey);
      Method createContent = ReflectionCache.getMethod(-7305674672927952249L, state);
      JComponent content;
      try {
        content = (JComponent) createContent.invoke(null, contentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      contentPanel = content;
      disposable = Disposer.newDisposable();
      this.owner = owner;

      ((JComponent) ReflectionCache.getField(-7305227783983158416L, state).get(this))
        .setBorder(JBUI.Borders.empty(8, 40, 0, 40));
      ((JComponent) ReflectionCache.getField(-7305418954943250646L, state).get(this))
        .setBorder(JBUI.Borders.empty(0, 4));

      GroupLayout layout;
      layout = new GroupLayout(this);
      setLayout(layout);
      GroupLayout.SequentialGroup hg, vg;
      layout.setHorizontalGroup(hg = layout.createSequentialGroup());
      layout.setVerticalGroup(vg = layout.createSequentialGroup());

      Object[] buttonsArgs = ReflectionCache.packArguments(buttonsKey);
      Method rebuildButtons = ReflectionCache.getMethod(-7305514410757216193L, state);
      try {
        rebuildButtons.invoke(this, buttonsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] itemsArgs = ReflectionCache.packArguments(itemsKey);
      Method rebuildItems = ReflectionCache.getMethod(-7305872550964526739L, state);
      try {
        rebuildItems.invoke(this, itemsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      hg.addGap(JBUI.scale(4))
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent((JComponent) ReflectionCache.getField(-7305227783983158416L, state).get(this))
                    .addComponent((JComponent) ReflectionCache.getField(-7305418954943250646L, state).get(this)))
        .addGap(JBUI.scale(4));
      vg.addComponent((JComponent) ReflectionCache.getField(-7305227783983158416L, state).get(this),
                      GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent((JComponent) ReflectionCache.getField(-7305418954943250646L, state).get(this));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  void onInit(long state) {

  }

  @Override
  public void removeNotify() {
    try {
      Disposer.dispose((Disposable) ReflectionCache.getField(-5551702405838585941L, 133524071625056L).get(this));
      super.removeNotify();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void dispatchEvent(short index , long state) {
    try {
      long key = (long) index << 48 | state << 16 >>> 16;
      long argKey = key ^ 0x47fbddcb06bdL;
      ActionHolder holder = (ActionHolder) ReflectionCache.getField(6861482159661414504L, key).get(this);
      Object[] args = ReflectionCache.packArguments(argKey);
      Method invokeAction = ReflectionCache.getMethod(6843806982913691033L, key);
      try {
        invokeAction.invoke(holder, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private static JComponent createContainer(long state) {
    try {
      long argKey = state ^ 0x25e6cb2e1293L;
      boolean alternate = Flags.isAlternate();
      Object[] args = ReflectionCache.packArguments(argKey);
      Method create = ReflectionCache.getMethod(-5885046604127288844L, state);
      JBPanel<?> container;
      try {
        container = (JBPanel<?>) create.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if(state < 0L) {
        return container;
      }
      int reportIndex = 0;
      if(!alternate) {
        container.setVisible(false);
        if(container != null) {
          return container;
        }
        reportIndex = 2;
      }
      Object[] reportArgs = ReflectionCache.packArguments(reportIndex);
      Method report = ReflectionCache.getMethod(-5795416038290182921L, state);
      try {
        report.invoke(null, reportArgs);
        return container;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void rebuildButtons(long state) {
    try {
      long listenerKey = state ^ 0x39a33c79aa77L;
      ActionHolder holder = (ActionHolder) ReflectionCache.getField(6937970835114182424L, state).get(this);
      Object[] args = ReflectionCache.packArguments(ReflectionCache.getField(6937836830811484390L, state).get(null), (Consumer<Runnable>) (runnable) -> {
        try {
          long key = 57865631181214L;
          long labelKey = key ^ 0x4d7e5a5ce530L;
          long buttonKey = key ^ 0x10f941d345a6L;

          ((JComponent) ReflectionCache.getField(3030885069433281505L, key).get(this)).removeAll();
          boolean flow = Flags.isEnabled();
          GroupLayout gl = new GroupLayout((JComponent) ReflectionCache.getField(3030885069433281505L, key).get(this));
          ((JComponent) ReflectionCache.getField(3030885069433281505L, key).get(this)).setLayout(gl);
          GroupLayout.SequentialGroup hg, vg;
          gl.setHorizontalGroup(hg = gl.createSequentialGroup());
          gl.setVerticalGroup(vg = gl.createSequentialGroup());

          if(flow && runnable == null) {
            ((JComponent) ReflectionCache.getField(3030885069433281505L, key).get(this)).setVisible(false);
          } else {
            if(flow) {
              ((JComponent) ReflectionCache.getField(3030885069433281505L, key).get(this)).setVisible(true);
            }
            Object[] labelArgs = ReflectionCache.packArguments(decodeString(463201380 - 16441, -463201380 - -3239, (int) key),
                                                     labelKey, new Object[0]);
            Method label = ReflectionCache.getMethod(2940577848999985654L, key);
            Object text;
            try {
              text = label.invoke(null, labelArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] buttonArgs = ReflectionCache.packArguments(text, buttonKey);
            Method createButton = ReflectionCache.getMethod(3153734238750287279L, key);
            JButton button;
            try {
              button = (JButton) createButton.invoke(null, buttonArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            button.putClientProperty(decodeString(463201380 - 16442, 463201380 + 6663, (int) key),
                                     new JBColor(0x28000000, 0x33ffffff));
            button.setIcon(AllIcons.Actions.Back);
            button.addActionListener((event) -> runnable.run());

            hg.addComponent(button);
            vg.addComponent(button);
            if(!flow) {
              ((JComponent) ReflectionCache.getField(3030885069433281505L, key).get(this)).setVisible(false);
            }
          }
          ((JComponent) ReflectionCache.getField(3030885069433281505L, key).get(this)).revalidate();
          ((JComponent) ReflectionCache.getField(3030885069433281505L, key).get(this)).repaint();
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, listenerKey);
      Method register = ReflectionCache.getMethod(6929650348714191393L, state);
      try {
        register.invoke(holder, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private static JComponent createPanel(long state) {
    try {
      long argKey = state ^ 0x612832dbb37L;
      Object[] args = ReflectionCache.packArguments(argKey);
      Method create = ReflectionCache.getMethod(572026144654387280L, state);
      JBPanel<?> container;
      try {
        container = (JBPanel<?>) create.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if(state >= 0L && container == null) {
        Object[] reportArgs = ReflectionCache.packArguments(3);
        Method report = ReflectionCache.getMethod(447730093463110995L, state);
        try {
          report.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return container;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void rebuildItems(long state) {
    try {
      long listenerKey = state ^ 0x1c521dc0851cL;
      ActionHolder holder = (ActionHolder) ReflectionCache.getField(5702606363272243315L, state).get(this);
      Object[] args = ReflectionCache.packArguments(ReflectionCache.getField(5709669039190412580L, state).get(null), (Consumer<BannerHost>) (host) -> {
        try {
          long key = 98006738165162L;
          long createKey = key ^ 0x5b311d13ff45L;
          long attachKey = key ^ 0x36a870a27e89L;
          int attachIndex = (int) (attachKey >>> 48);
          long attachState = attachKey << 16 >>> 16;
          boolean flow = Flags.isEnabled();

          ((JComponent) ReflectionCache.getField(6789420839503821711L, key).get(this)).removeAll();

          GroupLayout gl = new GroupLayout((JComponent) ReflectionCache.getField(6789420839503821711L, key).get(this));
          ((JComponent) ReflectionCache.getField(6789420839503821711L, key).get(this)).setLayout(gl);
          GroupLayout.SequentialGroup hg, vg;
          gl.setHorizontalGroup(hg = gl.createSequentialGroup());
          gl.setVerticalGroup(vg = gl.createSequentialGroup());

          if(!flow) {
            return;
          }
          if(host != null) {
            Object[] createArgs = ReflectionCache.packArguments(host,
                                                      ReflectionCache.getField(6790888691963753321L, key).get(this),
                                                      ReflectionCache.getField(6790940338367550305L, key).get(this),
                                                      createKey);
            Method create = ReflectionCache.getMethod(6855226721403727051L, key);
            BasePanel<?> panel;
            try {
              panel = (BasePanel<?>) create.invoke(null, createArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if(flow) {
              if(panel instanceof AbstractBannerPanel) {
                AbstractBannerPanel banner = (AbstractBannerPanel) panel;
                Object[] attachArgs = ReflectionCache.packArguments((short) attachIndex, attachState, true);
                Method attach = ReflectionCache.getMethod(6789619093327066348L, key);
                try {
                  attach.invoke(banner, attachArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              hg.addComponent(panel, -1, -1, 32767);
            }
            vg.addComponent(panel, -1, -1, 32767);
          }
          ((JComponent) ReflectionCache.getField(6789420839503821711L, key).get(this)).revalidate();
          ((JComponent) ReflectionCache.getField(6789420839503821711L, key).get(this)).repaint();
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, listenerKey);
      Method register = ReflectionCache.getMethod(5710623391316985162L, state);
      try {
        register.invoke(holder, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void throwFormatted(int index) {
    long state = 124210928958717L;
    boolean blocksAllowed = Flags.isEnabled();
    String pattern;
    switch(index) {
      case 2:
      case 3:
        pattern = decodeString(-474735540 - 27393, -474735540 - 30176, ((int) state));
        break;
      default:
        pattern = decodeString(-474735540 - 27394, -474735540 + -(char) -28347, ((int) state));
    }
    int paramsCount = index;
    if(blocksAllowed) {
      switch(index) {
        case 2:
        case 3:
          paramsCount = 2;
          break;
        default:
          paramsCount = 3;
      }
    }
    Object[] params = new Object[paramsCount];
    if(blocksAllowed) {
      switch(index) {
        case 1:
          params[0] = decodeString(-474735540 - 27391, 474735540 + 20779, ((int) state));
          break;
        case 2:
        case 3:
          params[0] = decodeString(-474735540 - 27390, -474735540 - 18512, ((int) state));
          break;
        default:
          params[0] = decodeString(-474735540 - 27392, -474735540 - 18623, ((int) state));
      }
    }
    switch(index) {
      case 2:
        params[1] = decodeString(-474735540 - 27404, -474735540 - 27903, ((int) state));
        if(!blocksAllowed) {
          params[1] = decodeString(-474735540 - 27403, -474735540 - 22477, ((int) state));
        }
        break;
      case 3:
        params[1] = decodeString(-474735540 - 27403, -474735540 - 22477, ((int) state));
        break;
      default:
        params[1] = decodeString(-474735540 - 27389, -474735540 - 20013, ((int) state));
        if(!blocksAllowed) {
          params[1] = decodeString(-474735540 - 27404, -474735540 - 27903, ((int) state));
          params[1] = decodeString(-474735540 - 27403, -474735540 - 22477, ((int) state));
        }
    }
    switch(index) {
      case 2:
      case 3:
        break;
      default:
        params[2] = decodeString(-474735540 - 27402, 474735540 + (char) -30983, ((int) state));
    }
    String message = String.format(pattern ,params);
    switch(index) {
      case 2:
      case 3:
        throw new IllegalStateException(message);
      default:
        throw new IllegalArgumentException(message);
    }
  }

  private static String decodeString(int slotKey, int mixKey, int state) {
    int slot = (slotKey ^ state ^ 0xffff8db5) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int seed;
      switch (chars[0] & 0xff) {
        case 0: seed = 171; break;
        case 1: seed = 30; break;
        case 2: seed = 214; break;
        case 3: seed = 141; break;
        case 4: seed = 74; break;
        case 5: seed = 203; break;
        case 6: seed = 14; break;
        case 7: seed = 198; break;
        case 8: seed = 226; break;
        case 9: seed = 78; break;
        case 10: seed = 175; break;
        case 11: seed = 26; break;
        case 12: seed = 114; break;
        case 13: seed = 13; break;
        case 14: seed = 233; break;
        case 15: seed = 174; break;
        case 16: seed = 117; break;
        case 17: seed = 11; break;
        case 18: seed = 44; break;
        case 19: seed = 12; break;
        case 20: seed = 157; break;
        case 21: seed = 137; break;
        case 22: seed = 229; break;
        case 23: seed = 150; break;
        case 24: seed = 101; break;
        case 25: seed = 110; break;
        case 26: seed = 252; break;
        case 27: seed = 43; break;
        case 28: seed = 184; break;
        case 29: seed = 100; break;
        case 30: seed = 0; break;
        case 31: seed = 179; break;
        case 32: seed = 51; break;
        case 33: seed = 23; break;
        case 34: seed = 115; break;
        case 35: seed = 204; break;
        case 36: seed = 129; break;
        case 37: seed = 207; break;
        case 38: seed = 134; break;
        case 39: seed = 18; break;
        case 40: seed = 90; break;
        case 41: seed = 239; break;
        case 42: seed = 55; break;
        case 43: seed = 250; break;
        case 44: seed = 94; break;
        case 45: seed = 4; break;
        case 46: seed = 122; break;
        case 47: seed = 148; break;
        case 48: seed = 1; break;
        case 49: seed = 105; break;
        case 50: seed = 75; break;
        case 51: seed = 34; break;
        case 52: seed = 219; break;
        case 53: seed = 177; break;
        case 54: seed = 52; break;
        case 55: seed = 208; break;
        case 56: seed = 46; break;
        case 57: seed = 225; break;
        case 58: seed = 61; break;
        case 59: seed = 162; break;
        case 60: seed = 149; break;
        case 61: seed = 25; break;
        case 62: seed = 92; break;
        case 63: seed = 191; break;
        case 64: seed = 210; break;
        case 65: seed = 128; break;
        case 66: seed = 238; break;
        case 67: seed = 123; break;
        case 68: seed = 154; break;
        case 69: seed = 42; break;
        case 70: seed = 93; break;
        case 71: seed = 146; break;
        case 72: seed = 218; break;
        case 73: seed = 165; break;
        case 74: seed = 62; break;
        case 75: seed = 131; break;
        case 76: seed = 196; break;
        case 77: seed = 103; break;
        case 78: seed = 45; break;
        case 79: seed = 244; break;
        case 80: seed = 5; break;
        case 81: seed = 60; break;
        case 82: seed = 104; break;
        case 83: seed = 215; break;
        case 84: seed = 38; break;
        case 85: seed = 170; break;
        case 86: seed = 130; break;
        case 87: seed = 147; break;
        case 88: seed = 254; break;
        case 89: seed = 77; break;
        case 90: seed = 247; break;
        case 91: seed = 6; break;
        case 92: seed = 10; break;
        case 93: seed = 251; break;
        case 94: seed = 227; break;
        case 95: seed = 33; break;
        case 96: seed = 144; break;
        case 97: seed = 168; break;
        case 98: seed = 95; break;
        case 99: seed = 248; break;
        case 100: seed = 15; break;
        case 101: seed = 79; break;
        case 102: seed = 209; break;
        case 103: seed = 116; break;
        case 104: seed = 183; break;
        case 105: seed = 91; break;
        case 106: seed = 192; break;
        case 107: seed = 143; break;
        case 108: seed = 82; break;
        case 109: seed = 64; break;
        case 110: seed = 16; break;
        case 111: seed = 139; break;
        case 112: seed = 153; break;
        case 113: seed = 85; break;
        case 114: seed = 65; break;
        case 115: seed = 230; break;
        case 116: seed = 56; break;
        case 117: seed = 159; break;
        case 118: seed = 99; break;
        case 119: seed = 9; break;
        case 120: seed = 176; break;
        case 121: seed = 97; break;
        case 122: seed = 66; break;
        case 123: seed = 73; break;
        case 124: seed = 216; break;
        case 125: seed = 36; break;
        case 126: seed = 53; break;
        case 127: seed = 29; break;
        case 128: seed = 222; break;
        case 129: seed = 127; break;
        case 130: seed = 124; break;
        case 131: seed = 169; break;
        case 132: seed = 160; break;
        case 133: seed = 151; break;
        case 134: seed = 223; break;
        case 135: seed = 88; break;
        case 136: seed = 178; break;
        case 137: seed = 158; break;
        case 138: seed = 71; break;
        case 139: seed = 140; break;
        case 140: seed = 189; break;
        case 141: seed = 24; break;
        case 142: seed = 81; break;
        case 143: seed = 22; break;
        case 144: seed = 249; break;
        case 145: seed = 188; break;
        case 146: seed = 80; break;
        case 147: seed = 132; break;
        case 148: seed = 243; break;
        case 149: seed = 8; break;
        case 150: seed = 242; break;
        case 151: seed = 186; break;
        case 152: seed = 108; break;
        case 153: seed = 27; break;
        case 154: seed = 35; break;
        case 155: seed = 32; break;
        case 156: seed = 70; break;
        case 157: seed = 241; break;
        case 158: seed = 194; break;
        case 159: seed = 107; break;
        case 160: seed = 245; break;
        case 161: seed = 109; break;
        case 162: seed = 193; break;
        case 163: seed = 235; break;
        case 164: seed = 240; break;
        case 165: seed = 50; break;
        case 166: seed = 155; break;
        case 167: seed = 48; break;
        case 168: seed = 19; break;
        case 169: seed = 28; break;
        case 170: seed = 17; break;
        case 171: seed = 163; break;
        case 172: seed = 142; break;
        case 173: seed = 135; break;
        case 174: seed = 161; break;
        case 175: seed = 145; break;
        case 176: seed = 106; break;
        case 177: seed = 217; break;
        case 178: seed = 231; break;
        case 179: seed = 49; break;
        case 180: seed = 119; break;
        case 181: seed = 57; break;
        case 182: seed = 232; break;
        case 183: seed = 253; break;
        case 184: seed = 37; break;
        case 185: seed = 69; break;
        case 186: seed = 67; break;
        case 187: seed = 84; break;
        case 188: seed = 83; break;
        case 189: seed = 102; break;
        case 190: seed = 182; break;
        case 191: seed = 156; break;
        case 192: seed = 120; break;
        case 193: seed = 54; break;
        case 194: seed = 236; break;
        case 195: seed = 228; break;
        case 196: seed = 167; break;
        case 197: seed = 199; break;
        case 198: seed = 98; break;
        case 199: seed = 173; break;
        case 200: seed = 39; break;
        case 201: seed = 190; break;
        case 202: seed = 125; break;
        case 203: seed = 211; break;
        case 204: seed = 205; break;
        case 205: seed = 200; break;
        case 206: seed = 76; break;
        case 207: seed = 195; break;
        case 208: seed = 181; break;
        case 209: seed = 31; break;
        case 210: seed = 63; break;
        case 211: seed = 3; break;
        case 212: seed = 138; break;
        case 213: seed = 220; break;
        case 214: seed = 246; break;
        case 215: seed = 234; break;
        case 216: seed = 112; break;
        case 217: seed = 47; break;
        case 218: seed = 237; break;
        case 219: seed = 7; break;
        case 220: seed = 212; break;
        case 221: seed = 118; break;
        case 222: seed = 86; break;
        case 223: seed = 59; break;
        case 224: seed = 2; break;
        case 225: seed = 111; break;
        case 226: seed = 152; break;
        case 227: seed = 72; break;
        case 228: seed = 41; break;
        case 229: seed = 206; break;
        case 230: seed = 20; break;
        case 231: seed = 202; break;
        case 232: seed = 166; break;
        case 233: seed = 164; break;
        case 234: seed = 136; break;
        case 235: seed = 121; break;
        case 236: seed = 87; break;
        case 237: seed = 197; break;
        case 238: seed = 96; break;
        case 239: seed = 89; break;
        case 240: seed = 133; break;
        case 241: seed = 201; break;
        case 242: seed = 172; break;
        case 243: seed = 58; break;
        case 244: seed = 187; break;
        case 245: seed = 180; break;
        case 246: seed = 113; break;
        case 247: seed = 185; break;
        case 248: seed = 224; break;
        case 249: seed = 21; break;
        case 250: seed = 40; break;
        case 251: seed = 126; break;
        case 252: seed = 213; break;
        case 253: seed = 68; break;
        case 254: seed = 221; break;
        default: seed = 255; break;
      }
      int mix = mixKey ^ state;
      int evenKey = (mix & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mix & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int n = 0; n < chars.length; n++) {
        char ch = chars[n];
        if (n % 2 == 0) {
          chars[n] = (char) (ch ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[n]) & 0xff;
        } else {
          chars[n] = (char) (ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[n]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the length-prefixed chunks of the two packed tables.
  static {
    String[] decoded = new String[11];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\u000b';
    int key = 49;
    boolean lastPart = false;
    int pos = -1;
    while (true) {
      pos++;
      char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
      int n = 0;
      do {
        int mask;
        switch (n % 7) {
          case 0: mask = 76; break;
          case 1: mask = 11; break;
          case 2: mask = 112; break;
          case 3: mask = 65; break;
          case 4: mask = 68; break;
          case 5: mask = 10; break;
          default: mask = 19; break;
        }
        chars[n] = (char) (chars[n] ^ (key ^ mask));
        n++;
      } while (n < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((pos += chunkLength) < packedLength) {
        chunkLength = packed.charAt(pos);
        continue;
      }
      if (lastPart) {
        break;
      }
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0012';
      key = 97;
      lastPart = true;
      pos = -1;
    }
    encodedStrings = decoded;
    decodedStrings = new String[11];
  }
}
