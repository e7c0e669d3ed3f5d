package com.intellij.ide.dialog;

import com.intellij.ide.remote.proxy.ActionHolder;
import com.intellij.ide.remote.proxy.BannerHost;
import com.intellij.ide.remote.proxy.ClientInfo;
import com.intellij.ide.remote.proxy.JoinSession;
import com.intellij.ide.license.ui.ActionGroupButton;
import com.intellij.ide.consent.ui.ConnectionState;
import com.intellij.ide.eventstats.EventLogProxy;
import com.intellij.ide.ui.LafManager;
import com.intellij.ide.ui.laf.UIThemeLookAndFeelInfo;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.OnboardingBackgroundImageProvider;
import com.intellij.ui.components.JBPanel;
import com.jetbrains.codeWithMe.model.ReflectionCache;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.PanelUI;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OnboardingDialog extends DialogWrapper {
  // Decodes the string at the derived index once and caches it.
  private static String decode(int key, int seedA, int seedB) {
    int index = (key ^ seedB ^ 0xFFFF_F09F) & 65535;
    if (decodedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int base;
      switch (chars[0] & 255) {
        case 0:
          base = 136;
          break;
        case 1:
          base = 74;
          break;
        case 2:
          base = 32;
          break;
        case 3:
          base = 109;
          break;
        case 4:
          base = 157;
          break;
        case 5:
          base = 6;
          break;
        case 6:
          base = 218;
          break;
        case 7:
          base = 53;
          break;
        case 8:
          base = 238;
          break;
        case 9:
          base = 4;
          break;
        case 10:
          base = 242;
          break;
        case 11:
          base = 133;
          break;
        case 12:
          base = 239;
          break;
        case 13:
          base = 88;
          break;
        case 14:
          base = 67;
          break;
        case 15:
          base = 167;
          break;
        case 16:
          base = 184;
          break;
        case 17:
          base = 58;
          break;
        case 18:
          base = 145;
          break;
        case 19:
          base = 149;
          break;
        case 20:
          base = 44;
          break;
        case 21:
          base = 173;
          break;
        case 22:
          base = 100;
          break;
        case 23:
          base = 240;
          break;
        case 24:
          base = 233;
          break;
        case 25:
          base = 201;
          break;
        case 26:
          base = 205;
          break;
        case 27:
          base = 1;
          break;
        case 28:
          base = 215;
          break;
        case 29:
          base = 125;
          break;
        case 30:
          base = 90;
          break;
        case 31:
          base = 104;
          break;
        case 32:
          base = 19;
          break;
        case 33:
          base = 134;
          break;
        case 34:
          base = 219;
          break;
        case 35:
          base = 140;
          break;
        case 36:
          base = 22;
          break;
        case 37:
          base = 217;
          break;
        case 38:
          base = 241;
          break;
        case 39:
          base = 127;
          break;
        case 40:
          base = 141;
          break;
        case 41:
          base = 3;
          break;
        case 42:
          base = 131;
          break;
        case 43:
          base = 77;
          break;
        case 44:
          base = 60;
          break;
        case 45:
          base = 223;
          break;
        case 46:
          base = 170;
          break;
        case 47:
          base = 59;
          break;
        case 48:
          base = 177;
          break;
        case 49:
          base = 114;
          break;
        case 50:
          base = 231;
          break;
        case 51:
          base = 34;
          break;
        case 52:
          base = 253;
          break;
        case 53:
          base = 222;
          break;
        case 54:
          base = 243;
          break;
        case 55:
          base = 84;
          break;
        case 56:
          base = 116;
          break;
        case 57:
          base = 111;
          break;
        case 58:
          base = 41;
          break;
        case 59:
          base = 182;
          break;
        case 60:
          base = 174;
          break;
        case 61:
          base = 24;
          break;
        case 62:
          base = 237;
          break;
        case 63:
          base = 110;
          break;
        case 64:
          base = 25;
          break;
        case 65:
          base = 225;
          break;
        case 66:
          base = 124;
          break;
        case 67:
          base = 76;
          break;
        case 68:
          base = 98;
          break;
        case 69:
          base = 72;
          break;
        case 70:
          base = 23;
          break;
        case 71:
          base = 62;
          break;
        case 72:
          base = 51;
          break;
        case 73:
          base = 35;
          break;
        case 74:
          base = 163;
          break;
        case 75:
          base = 18;
          break;
        case 76:
          base = 199;
          break;
        case 77:
          base = 183;
          break;
        case 78:
          base = 5;
          break;
        case 79:
          base = 229;
          break;
        case 80:
          base = 121;
          break;
        case 81:
          base = 176;
          break;
        case 82:
          base = 248;
          break;
        case 83:
          base = 79;
          break;
        case 84:
          base = 168;
          break;
        case 85:
          base = 107;
          break;
        case 86:
          base = 27;
          break;
        case 87:
          base = 159;
          break;
        case 88:
          base = 103;
          break;
        case 89:
          base = 29;
          break;
        case 90:
          base = 193;
          break;
        case 91:
          base = 92;
          break;
        case 92:
          base = 40;
          break;
        case 93:
          base = 227;
          break;
        case 94:
          base = 117;
          break;
        case 95:
          base = 15;
          break;
        case 96:
          base = 235;
          break;
        case 97:
          base = 69;
          break;
        case 98:
          base = 68;
          break;
        case 99:
          base = 249;
          break;
        case 100:
          base = 9;
          break;
        case 101:
          base = 75;
          break;
        case 102:
          base = 172;
          break;
        case 103:
          base = 123;
          break;
        case 104:
          base = 129;
          break;
        case 105:
          base = 224;
          break;
        case 106:
          base = 66;
          break;
        case 107:
          base = 14;
          break;
        case 108:
          base = 21;
          break;
        case 109:
          base = 191;
          break;
        case 110:
          base = 189;
          break;
        case 111:
          base = 86;
          break;
        case 112:
          base = 105;
          break;
        case 113:
          base = 12;
          break;
        case 114:
          base = 56;
          break;
        case 115:
          base = 169;
          break;
        case 116:
          base = 194;
          break;
        case 117:
          base = 230;
          break;
        case 118:
          base = 16;
          break;
        case 119:
          base = 155;
          break;
        case 120:
          base = 165;
          break;
        case 121:
          base = 73;
          break;
        case 122:
          base = 78;
          break;
        case 123:
          base = 115;
          break;
        case 124:
          base = 95;
          break;
        case 125:
          base = 36;
          break;
        case 126:
          base = 81;
          break;
        case 127:
          base = 38;
          break;
        case 128:
          base = 220;
          break;
        case 129:
          base = 13;
          break;
        case 130:
          base = 126;
          break;
        case 131:
          base = 250;
          break;
        case 132:
          base = 138;
          break;
        case 133:
          base = 57;
          break;
        case 134:
          base = 37;
          break;
        case 135:
          base = 47;
          break;
        case 136:
          base = 89;
          break;
        case 137:
          base = 96;
          break;
        case 138:
          base = 180;
          break;
        case 139:
          base = 151;
          break;
        case 140:
          base = 254;
          break;
        case 141:
          base = 198;
          break;
        case 142:
          base = 152;
          break;
        case 143:
          base = 10;
          break;
        case 144:
          base = 211;
          break;
        case 145:
          base = 206;
          break;
        case 146:
          base = 106;
          break;
        case 147:
          base = 48;
          break;
        case 148:
          base = 49;
          break;
        case 149:
          base = 63;
          break;
        case 150:
          base = 150;
          break;
        case 151:
          base = 8;
          break;
        case 152:
          base = 164;
          break;
        case 153:
          base = 195;
          break;
        case 154:
          base = 146;
          break;
        case 155:
          base = 91;
          break;
        case 156:
          base = 71;
          break;
        case 157:
          base = 82;
          break;
        case 158:
          base = 45;
          break;
        case 159:
          base = 209;
          break;
        case 160:
          base = 132;
          break;
        case 161:
          base = 122;
          break;
        case 162:
          base = 197;
          break;
        case 163:
          base = 212;
          break;
        case 164:
          base = 214;
          break;
        case 165:
          base = 246;
          break;
        case 166:
          base = 64;
          break;
        case 167:
          base = 143;
          break;
        case 168:
          base = 130;
          break;
        case 169:
          base = 101;
          break;
        case 170:
          base = 31;
          break;
        case 171:
          base = 128;
          break;
        case 172:
          base = 181;
          break;
        case 173:
          base = 108;
          break;
        case 174:
          base = 166;
          break;
        case 175:
          base = 213;
          break;
        case 176:
          base = 171;
          break;
        case 177:
          base = 28;
          break;
        case 178:
          base = 247;
          break;
        case 179:
          base = 160;
          break;
        case 180:
          base = 252;
          break;
        case 181:
          base = 102;
          break;
        case 182:
          base = 118;
          break;
        case 183:
          base = 99;
          break;
        case 184:
          base = 228;
          break;
        case 185:
          base = 33;
          break;
        case 186:
          base = 188;
          break;
        case 187:
          base = 139;
          break;
        case 188:
          base = 234;
          break;
        case 189:
          base = 70;
          break;
        case 190:
          base = 208;
          break;
        case 191:
          base = 17;
          break;
        case 192:
          base = 142;
          break;
        case 193:
          base = 55;
          break;
        case 194:
          base = 97;
          break;
        case 195:
          base = 185;
          break;
        case 196:
          base = 178;
          break;
        case 197:
          base = 255;
          break;
        case 198:
          base = 210;
          break;
        case 199:
          base = 42;
          break;
        case 200:
          base = 153;
          break;
        case 201:
          base = 46;
          break;
        case 202:
          base = 187;
          break;
        case 203:
          base = 147;
          break;
        case 204:
          base = 43;
          break;
        case 205:
          base = 192;
          break;
        case 206:
          base = 39;
          break;
        case 207:
          base = 30;
          break;
        case 208:
          base = 179;
          break;
        case 209:
          base = 221;
          break;
        case 210:
          base = 154;
          break;
        case 211:
          base = 190;
          break;
        case 212:
          base = 200;
          break;
        case 213:
          base = 236;
          break;
        case 214:
          base = 161;
          break;
        case 215:
          base = 158;
          break;
        case 216:
          base = 80;
          break;
        case 217:
          base = 119;
          break;
        case 218:
          base = 162;
          break;
        case 219:
          base = 251;
          break;
        case 220:
          base = 207;
          break;
        case 221:
          base = 54;
          break;
        case 222:
          base = 26;
          break;
        case 223:
          base = 11;
          break;
        case 224:
          base = 65;
          break;
        case 225:
          base = 120;
          break;
        case 226:
          base = 216;
          break;
        case 227:
          base = 20;
          break;
        case 228:
          base = 2;
          break;
        case 229:
          base = 245;
          break;
        case 230:
          base = 232;
          break;
        case 231:
          base = 196;
          break;
        case 232:
          base = 144;
          break;
        case 233:
          base = 50;
          break;
        case 234:
          base = 186;
          break;
        case 235:
          base = 156;
          break;
        case 236:
          base = 203;
          break;
        case 237:
          base = 226;
          break;
        case 238:
          base = 52;
          break;
        case 239:
          base = 135;
          break;
        case 240:
          base = 7;
          break;
        case 241:
          base = 112;
          break;
        case 242:
          base = 61;
          break;
        case 243:
          base = 137;
          break;
        case 244:
          base = 0;
          break;
        case 245:
          base = 113;
          break;
        case 246:
          base = 85;
          break;
        case 247:
          base = 94;
          break;
        case 248:
          base = 202;
          break;
        case 249:
          base = 244;
          break;
        case 250:
          base = 93;
          break;
        case 251:
          base = 148;
          break;
        case 252:
          base = 87;
          break;
        case 253:
          base = 204;
          break;
        case 254:
          base = 83;
          break;
        default:
          base = 175;
      }

      int mixed = seedA ^ seedB;
      int evenMask = (mixed & 255) - base;
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((mixed & 65535) >>> 8) - base;
      if (oddMask < 0) {
        oddMask += 256;
      }

      // Even and odd positions use separate rolling masks fed by the decoded characters.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenMask);
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 255;
        }
        else {
          chars[i] = (char) (chars[i] ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 255;
        }
      }

      decodedStrings[index] = new String(chars).intern();
    }

    return decodedStrings[index];
  }

  private static void styleComponentTree(@NotNull Component component, short keyHigh, long keyLow) {
    try {
      long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
      long childKey = key ^ 0L;
      int childKeyHigh = (int) (childKey >>> 48);
      long childKeyLow = childKey << 16 >>> 16;
      int flag = CallState.nextState();

      if (flag == 0 && component == null) {
        Object[] args = ReflectionCache.packArguments(0);
        Method method = ReflectionCache.getMethod(3041665396954394998L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      try {
        Method uiMethod = component.getClass()
          .getMethod(decode(546037620 - 206, -546037620 - -16580, (int) key), PanelUI.class);
        Object[] accessibleArgs = ReflectionCache.packArguments(true);
        Method accessibleMethod = ReflectionCache.getMethod(3306064445302099392L, key);
        try {
          accessibleMethod.invoke(uiMethod, accessibleArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] invokeArgs = ReflectionCache.packArguments(component, new Object[]{});
        Method invokeMethod = ReflectionCache.getMethod(3449928267104564098L, key);
        try {
          invokeMethod.invoke(uiMethod, invokeArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        throw new RuntimeException(e);
      }

      if (flag == 0 && !(component instanceof Container)) {
        return;
      }

      // Restyles nested plain panels, leaving JBPanel instances untouched.
      Component[] components = ((Container) component).getComponents();
      int length = components.length;
      int index = 0;
      while (index < length) {
        Component child = components[index];
        if (flag != 0) {
          break;
        }
        if (keyHigh < 0) {
          continue;
        }
        if (child instanceof JPanel && !(child instanceof JBPanel)) {
          Object[] args = ReflectionCache.packArguments(child, (short) childKeyHigh, childKeyLow);
          Method method = ReflectionCache.getMethod(3041747036410226906L, key);
          try {
            method.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        index++;
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void throwInvalidArgument(int argument) {
    long key = 65689481010401L;
    String message = String.format(decode(2043774510 + 9807, -2043774510 - 25102, (int) key),
                                   decode(2043774510 + 9804, -2043774510 - 28482, (int) key),
                                   decode(2043774510 + 9805, -2043774510 - -1418, (int) key),
                                   decode(2043774510 + 9802, -2043774510 - 21579, (int) key));
    throw new IllegalArgumentException(message);
  }

  private final ActionHolder context;
  private final Controller model;
  private final BrowserModel host;
  private static final String[] encryptedStrings;
  private static final String[] decodedStrings;

  // Unpacks the encoded string table in two passes.
  static {
    String[] strings = new String[7];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\u0005';
    int position = -1;
    nextChunk:
    while (true) {
      int salt = 10;
      position++;
      String chunk = packed.substring(position, position + chunkLength);
      int stage = -1;
      while (true) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
          int mask;
          switch (index % 7) {
            case 0:
              mask = 117;
              break;
            case 1:
              mask = 13;
              break;
            case 2:
              mask = 38;
              break;
            case 3:
              mask = 5;
              break;
            case 4:
              mask = 96;
              break;
            case 5:
              mask = 114;
              break;
            default:
              mask = 72;
          }
          chars[index] = (char) (chars[index] ^ (salt ^ mask));
          index++;
        }
        while (index < chars.length);

        strings[count++] = new String(chars).intern();
        position += chunkLength;
        if (stage == 0) {
          if (position >= packedLength) {
            break nextChunk;
          }
          chunkLength = packed.charAt(position);
        }
        else {
          if (position < packedLength) {
            chunkLength = packed.charAt(position);
            continue nextChunk;
          }
          packed = "";
          packedLength = "".length();
          chunkLength = '\u0016';
          position = -1;
        }
        salt = 32;
        position++;
        chunk = packed.substring(position, position + chunkLength);
        stage = 0;
      }
    }
    encryptedStrings = strings;
    decodedStrings = new String[7];
  }

  // Splits the combined key into the short/long pair expected by the main constructor.
  protected OnboardingDialog(ActionHolder context, short keyHigh, BrowserModel host, long keyLow) {
    this(context,
         (short) (int) ((((long) keyHigh << 48 | keyLow << 16 >>> 16) ^ 0x75504b8f7112L) >>> 48),
         (((long) keyHigh << 48 | keyLow << 16 >>> 16) ^ 0x75504b8f7112L) << 16 >>> 16,
         host,
         new RemoteStateProxy(((long) keyHigh << 48 | keyLow << 16 >>> 16) ^ 0x2abb97f8410L, host));
  }

  protected OnboardingDialog(ActionHolder context, short keyHigh, long keyLow, BrowserModel host, Controller model) {
    super(true);
    long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
    try {
      this.context = context;
      this.host = host;
      this.model = model;
      Object[] args = ReflectionCache.emptyArguments();
      Method method = ReflectionCache.getMethod(5864307855080621475L, key);
      try {
        method.invoke(this, args);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  protected void init() {
    try {
      long key = 24099513594790L;
      long argKey = key ^ 0x3d5b1e2dbbc8L;
      super.init();

      Object titleSource = ReflectionCache.getField(8622633508447880045L, key).get(this);
      Object[] titleArgs = ReflectionCache.packArguments(ReflectionCache.getField(8208074978681205744L, key).get(null),
                               (Consumer<BannerHost>) this::updateTitle, argKey);
      Method titleMethod = ReflectionCache.getMethod(8184189232849451934L, key);
      try {
        titleMethod.invoke(titleSource, titleArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object resultSource = ReflectionCache.getField(8622633508447880045L, key).get(this);
      Object[] resultArgs = ReflectionCache.packArguments(ReflectionCache.getField(8186670562787061148L, key).get(null),
                                (Consumer<ClientInfo>) this::closeOnResult, argKey);
      Method resultMethod = ReflectionCache.getMethod(8184189232849451934L, key);
      try {
        resultMethod.invoke(resultSource, resultArgs);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Nullable
  @Override
  protected JComponent createCenterPanel() {
    try {
      long key = 58855838387082L;
      Object[] args = ReflectionCache.packArguments(ReflectionCache.getField(1118474980666899265L, key).get(this), key ^ 0x53849a481342L,
                          ReflectionCache.getField(1124396237469334566L, key).get(this));
      Method method = ReflectionCache.getMethod(1124443507844840405L, key);
      try {
        return (JPanel) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void show() {
    try {
      long key = 19080584401778L;
      long styleKey = key ^ 0x771a5400bd4bL;
      int styleKeyHigh = (int) (styleKey >>> 48);
      long styleKeyLow = styleKey << 16 >>> 16;
      long statsKey = key ^ 0x4325823bc06eL;
      long queryKey = key ^ 0x30e1a7b530d4L;
      int queryKeyHigh = (int) (queryKey >>> 48);
      long queryKeyLow = queryKey << 16 >>> 16;
      long stateKey = key ^ 0x4e62a7959f9fL;
      long reportKey = key ^ 0xa51dac2767eL;
      int reportKeyHigh = (int) (reportKey >>> 48);
      long reportKeyLow = reportKey << 16 >>> 16;
      int flag = CallState.nextState();

      Object[] styleArgs = ReflectionCache.packArguments(getContentPane(), (short) styleKeyHigh, styleKeyLow);
      Method styleMethod = ReflectionCache.getMethod(-7530858835677506159L, key);
      try {
        styleMethod.invoke(null, styleArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      OnboardingBackgroundImageProvider provider = OnboardingBackgroundImageProvider.getInstance();
      UIThemeLookAndFeelInfo currentTheme = LafManager.getInstance().getCurrentUIThemeLookAndFeel();
      boolean dark;
      if (flag == 0 && currentTheme == null) {
        dark = true;
      }
      else {
        dark = currentTheme.isDark();
      }

      EventLogProxy stats;
      boolean stateMatches;
      try {
        provider.setBackgroundImageToDialog(this, provider.getImage(dark));

        Object[] statsArgs = ReflectionCache.packArguments(statsKey);
        Method statsMethod = ReflectionCache.getMethod(-7861494929293747134L, key);
        try {
          stats = (EventLogProxy) statsMethod.invoke(null, statsArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        Object contextValue = ReflectionCache.getField(-7530656515654655047L, key).get(this);
        Object[] queryArgs = ReflectionCache.packArguments((short) queryKeyHigh, queryKeyLow, ReflectionCache.getField(-7983471989889482212L, key).get(null));
        Method queryMethod = ReflectionCache.getMethod(-7979548555568919806L, key);
        Object queryResult;
        try {
          queryResult = queryMethod.invoke(contextValue, queryArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        ClientInfo clientInfo = (ClientInfo) queryResult;

        Object[] stateArgs = ReflectionCache.packArguments(stateKey);
        Method stateMethod = ReflectionCache.getMethod(-7977791005580308121L, key);
        Object state;
        try {
          state = stateMethod.invoke(clientInfo, stateArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        stateMatches = state == (ConnectionState) ReflectionCache.getField(-7970468934658910531L, key).get(null);
      }
      catch (RuntimeException e) {
        throw unwrap(e);
      }

      Object[] reportArgs = ReflectionCache.packArguments((short) reportKeyHigh, reportKeyLow, stateMatches);
      Method reportMethod = ReflectionCache.getMethod(-8002171501774901858L, key);
      try {
        reportMethod.invoke(stats, reportArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      super.show();
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  protected JComponent createSouthPanel() {
    try {
      long key = 107079080848645L;
      long buttonKey = key ^ 0x7c6533b77ae4L;
      long buttonsPanelKey = key ^ 0x26d794cfd0d0L;
      long actionKey = key ^ 0x3cfd346e99a1L;
      long hintKey = key ^ 0x6fe28d44c8f6L;
      long listenerKey = key ^ 0x49d34e4c656bL;
      JPanel panel = new JPanel(new BorderLayout());

      Object[] buttonArgs = ReflectionCache.packArguments(true, buttonKey, getRootPane(), (Runnable) this::refresh);
      Method buttonMethod = ReflectionCache.getMethod(-5821333608315301510L, key);
      ActionGroupButton buttonPanel;
      try {
        buttonPanel = (ActionGroupButton) buttonMethod.invoke(null, buttonArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] buttonsPanelArgs = ReflectionCache.packArguments(buttonsPanelKey, ReflectionCache.getField(-6265971675938202162L, key).get(this), buttonPanel);
      Method buttonsPanelMethod = ReflectionCache.getMethod(-6262993072854568751L, key);
      JBPanel buttonsPanel;
      try {
        buttonsPanel = (JBPanel) buttonsPanelMethod.invoke(null, buttonsPanelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      panel.add(buttonsPanel, decode(-1251194220 - -4871, -1251194220 - 4026, (int) key));

      Object[] actionArgs = ReflectionCache.packArguments((Runnable) this::installHandlers, actionKey);
      Method actionMethod = ReflectionCache.getMethod(-5821452360624189290L, key);
      try {
        actionMethod.invoke(buttonPanel, actionArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      HintLabel hintLabel = new HintLabel((ActionHolder) ReflectionCache.getField(-6265971675938202162L, key).get(this), hintKey);
      panel.add(hintLabel, decode(-1251194220 - -4868, 1251194220 + 17938, (int) key));

      Object contextValue = ReflectionCache.getField(-6265971675938202162L, key).get(this);
      Object[] listenerArgs = ReflectionCache.packArguments(ReflectionCache.getField(-5817961600694584213L, key).get(null),
                                  (Consumer<ClientInfo>) clientInfo -> updateHintVisibility(hintLabel, clientInfo),
                                  listenerKey);
      Method listenerMethod = ReflectionCache.getMethod(-5821078205910440643L, key);
      try {
        listenerMethod.invoke(contextValue, listenerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      panel.setBorder(createDefaultBorder());

      return panel;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void doCancelAction() {
    try {
      long key = 7021530784116L;
      long confirmKey = key ^ 0x5c0ecbae40dbL;
      long lookupKey = key ^ 0x65ca6fcdce2cL;
      long answerKey = key ^ 0x42c506942d35L;
      long receiverKey = key ^ 0x541dda967268L;
      long firstDetailKey = key ^ 0x72cccea167a3L;
      long secondDetailKey = key ^ 0x1223d010aebcL;
      long reportKey = key ^ 0x30439269c18eL;
      int flag = CallState.currentState();

      boolean answer;
      try {
        Object[] confirmArgs = ReflectionCache.packArguments(getRootPane(), confirmKey);
        Method confirmMethod = ReflectionCache.getMethod(2541437681409502593L, key);
        try {
          answer = (Boolean) confirmMethod.invoke(null, confirmArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (flag != 0 && !answer) {
          return;
        }
      }
      catch (RuntimeException e) {
        throw unwrap(e);
      }
      if (flag != 0) {
        Object modelValue = ReflectionCache.getField(2701025651571224775L, key).get(this);
        Object[] lookupArgs = ReflectionCache.packArguments(lookupKey);
        Method lookupMethod = ReflectionCache.getMethod(2350030401815356507L, key);
        Object lookupResult;
        try {
          lookupResult = lookupMethod.invoke(modelValue, lookupArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] answerArgs = ReflectionCache.packArguments(answerKey);
        Method answerMethod = ReflectionCache.getMethod(2308725398472901197L, key);
        try {
          answer = (Boolean) answerMethod.invoke(lookupResult, answerArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] receiverArgs = ReflectionCache.packArguments(receiverKey);
      Method receiverMethod = ReflectionCache.getMethod(2368976124517871172L, key);
      Object receiver;
      try {
        receiver = receiverMethod.invoke(null, receiverArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] firstDetailArgs = ReflectionCache.packArguments(ReflectionCache.getField(2701025651571224775L, key).get(this), firstDetailKey);
      Method firstDetailMethod = ReflectionCache.getMethod(2572099705070856723L, key);
      Object firstDetail;
      try {
        firstDetail = firstDetailMethod.invoke(null, firstDetailArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] secondDetailArgs = ReflectionCache.packArguments(ReflectionCache.getField(2700942565682827711L, key).get(this), secondDetailKey);
      Method secondDetailMethod = ReflectionCache.getMethod(2541532546972506795L, key);
      Object secondDetail;
      try {
        secondDetail = secondDetailMethod.invoke(null, secondDetailArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] reportArgs = ReflectionCache.packArguments(answer, firstDetail, reportKey, secondDetail);
      Method reportMethod = ReflectionCache.getMethod(2518902064240472915L, key);
      try {
        reportMethod.invoke(receiver, reportArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      super.doCancelAction();
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void closeDialog(long key, int exitCode) {
    try {
      long argKey = key ^ 0x73b7fbc42911L;
      int flag = CallState.nextState();
      if (flag == 0) {
        Object[] args = ReflectionCache.packArguments(getRootPane(), argKey);
        Method method = ReflectionCache.getMethod(5372565253766693963L, key);
        boolean allowed;
        try {
          allowed = (Boolean) method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!allowed) {
          return;
        }
      }
      close(exitCode);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void updateHintVisibility(HintLabel hintLabel, ClientInfo clientInfo) {
    try {
      long key = 20747644016962L;
      long argKey = key ^ 0x4de6831295afL;
      int flag = CallState.currentState();
      Object state = clientInfo;
      boolean visible;
      if (flag != 0 && clientInfo == null) {
        visible = false;
      }
      else {
        if (flag != 0) {
          Object[] args = ReflectionCache.packArguments(argKey);
          Method method = ReflectionCache.getMethod(-7243702600467260585L, key);
          try {
            state = method.invoke(clientInfo, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        visible = state == (ConnectionState) ReflectionCache.getField(-7254393828409762675L, key).get(null);
      }
      hintLabel.setVisible(visible);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void installHandlers() {
    try {
      long key = 33936540692481L;
      long receiverKey = key ^ 0x4ca27e3ca31dL;
      long detailKey = key ^ 0xa9c74ba7fc9L;
      long reportKey = key ^ 0x4e71b0835a35L;

      Object[] receiverArgs = ReflectionCache.packArguments(receiverKey);
      Method receiverMethod = ReflectionCache.getMethod(-1038832310559031503L, key);
      Object receiver;
      try {
        receiver = receiverMethod.invoke(null, receiverArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object constant = ReflectionCache.getField(-962377124167995364L, key).get(null);
      Object[] detailArgs = ReflectionCache.packArguments(ReflectionCache.getField(-860552241631002422L, key).get(this), detailKey);
      Method detailMethod = ReflectionCache.getMethod(-995208804880020514L, key);
      Object detail;
      try {
        detail = detailMethod.invoke(null, detailArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] reportArgs = ReflectionCache.packArguments(constant, reportKey, detail);
      Method reportMethod = ReflectionCache.getMethod(-995141202005399493L, key);
      try {
        reportMethod.invoke(receiver, reportArgs);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void refresh() {
    try {
      long key = 22707991529577L;
      Object[] args = ReflectionCache.packArguments(key ^ 0x3d7cfe7780d7L, 0);
      Method method = ReflectionCache.getMethod(-3713215631938034144L, key);
      try {
        method.invoke(this, args);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void closeOnResult(ClientInfo clientInfo) {
    try {
      long key = 68316859062343L;
      long argKey = key ^ 0x611a6efcd4aaL;
      try {
        Object[] args = ReflectionCache.packArguments(argKey);
        Method method = ReflectionCache.getMethod(-2703252545127769518L, key);
        Object result;
        try {
          result = method.invoke(clientInfo, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (result != null) {
          close(0);
        }
        return;
      }
      catch (RuntimeException e) {
        throw unwrap(e);
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void updateTitle(BannerHost banner) {
    try {
      long key = 129877977116053L;
      long titleKey = key ^ 0x57a4be710e33L;
      int titleKeyHigh = (int) (titleKey >>> 48);
      long titleKeyLow = titleKey << 16 >>> 16;
      int flag = CallState.currentState();
      Object title = banner;
      String resolvedTitle;
      if (flag != 0 && banner instanceof JoinSession) {
        resolvedTitle = null;
      }
      else {
        if (flag != 0) {
          Object source = ReflectionCache.getField(-6225421052656722594L, key).get(this);
          Object[] args = ReflectionCache.packArguments((short) titleKeyHigh, titleKeyLow, ReflectionCache.getField(-5780373212383093189L, key).get(null));
          Method method = ReflectionCache.getMethod(-5790057263086340635L, key);
          try {
            title = method.invoke(source, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        resolvedTitle = (String) title;
      }
      setTitle(resolvedTitle);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static Exception unwrap(Exception exception) {
    return exception;
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
