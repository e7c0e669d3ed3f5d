package com.intellij.ide.W.W;

import com.intellij.ide.W.H;
import com.intellij.ide.W.T;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.jetbrains.codeWithMe.model.ReflectionCache;

import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlinx.coroutines.CompletableDeferred;

import org.jetbrains.annotations.NotNull;

public final class WY {
  public static void W(long key, Wl wlLong) {
    try {
      long encodedActionKey = key ^ 0x18071a6377d2L;
      long applyKey = key ^ 0x3c81e41342a3L;
      long releaseKey = key ^ 0x7f2b2112da61L;
      Object[] objArrPack = ReflectionCache.packArguments(encodedActionKey);
      Method methodLookup = ReflectionCache.getMethod(2691471566154361854L, key);
      try {
        methodLookup.invoke(null, objArrPack);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        objArrPack = ReflectionCache.packArguments(a(321645780 + 7805, 321645780 + 19150, (int) key));
        methodLookup = ReflectionCache.getMethod(2786244639471404888L, key);
        String str;
        try {
          str = (String) methodLookup.invoke(null, objArrPack);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object targetObject;
        try {
          targetObject = str != null ? new b() : new C();
        } catch (IllegalArgumentException e) {
          throw a(e);
        }
        objArrPack = ReflectionCache.packArguments(applyKey, wlLong);
        methodLookup = ReflectionCache.getMethod(2851533917023745337L, key);
        try {
          methodLookup.invoke(targetObject, objArrPack);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } finally {
        Object[] objArrPack2 = ReflectionCache.packArguments(encodedActionKey);
        Method methodLookup2 = ReflectionCache.getMethod(2691471566154361854L, key);
        Object objInvoke;
        try {
          objInvoke = methodLookup2.invoke(null, objArrPack2);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] objArrPack3 = ReflectionCache.packArguments(releaseKey);
        Method methodLookup3 = ReflectionCache.getMethod(2691828652326606962L, key);
        try {
          methodLookup3.invoke(objInvoke, objArrPack3);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  public static boolean W(long key) {
    int iW = WA.W();
    Window[] windows = Window.getWindows();
    int index = 0;
    while (index < windows.length) {
      Window window = windows[index];
      int flag = iW;
      try {
        if (key >= 0L && flag == 0) {
          boolean isFrame = window instanceof Frame;
          if (iW != 0) {
            return isFrame;
          }
          if (isFrame) {
            boolean zIsVisible = window.isVisible();
            if (iW != 0) {
              return zIsVisible;
            }
            if (zIsVisible) {
              return true;
            }
          }
          index++;
        }
      } catch (IllegalArgumentException e) {
        throw a(e);
      }
      if (flag != 0) {
        break;
      }
    }
    return false;
  }

  public static boolean c(long key) {
    int iToken = WA.c_6();
    CompletableDeferred initialStart = StartupUtil.isInitialStart;
    CompletableDeferred completableDeferred = initialStart;
    try {
      if (key >= 0) {
        if (iToken != 0) {
          if (completableDeferred == null) {
            return false;
          }
          completableDeferred = initialStart;
        }
      }
      boolean zIsCompleted = completableDeferred.isCompleted();
      if (iToken == 0) {
        return zIsCompleted;
      }
      if (!zIsCompleted) {
        return true;
      }
      return false;
    } catch (IllegalArgumentException e) {
      throw a(e);
    }
  }

  public static boolean c(@NotNull short keyPart, @NotNull T actionBinding, long key, @NotNull Wl wlLong) {
    try {
      long shema_key = (long) keyPart << 48 | key << 16 >>> 16;
      long encodedActionKey = shema_key ^ 0x1079ea9cc2c6L;
      int iW = WA.W();
      try {
        if (actionBinding == null) {
          Object[] objArrPack = ReflectionCache.packArguments(0);
          Method methodLookup = ReflectionCache.getMethod(1649259515069042358L, shema_key);
          try {
            methodLookup.invoke(null, objArrPack);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (key >= 0L && wlLong == null) {
          Object[] objArrPack2 = ReflectionCache.packArguments(1);
          Method methodLookup2 = ReflectionCache.getMethod(1649259515069042358L, shema_key);
          try {
            methodLookup2.invoke(null, objArrPack2);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        String strDecodeString = a(-1406774310 - 6586, -1406774310 - 4889, (int) shema_key);
        Object[] objArrPack3 = ReflectionCache.packArguments(a(-1406774310 - 6583, 1406774310 - 5429, (int) shema_key));
        Method methodLookup3 = ReflectionCache.getMethod(1718851596081542696L, shema_key);
        String str;
        try {
          str = (String) methodLookup3.invoke(null, objArrPack3);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        boolean zEqualsIgnoreCase = strDecodeString.equalsIgnoreCase(str);
        if (iW != 0) {
          return zEqualsIgnoreCase;
        }
        if (zEqualsIgnoreCase) {
          zEqualsIgnoreCase = true;
          return zEqualsIgnoreCase;
        }
        Object[] objArrPack4 = ReflectionCache.packArguments(actionBinding, wlLong, encodedActionKey);
        Method methodLookup4 = ReflectionCache.getMethod(1703350157980778494L, shema_key);
        boolean zBooleanValue;
        try {
          zBooleanValue = (Boolean) methodLookup4.invoke(null, objArrPack4);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (iW != 0) {
          return zBooleanValue;
        }
        if (zBooleanValue) {
          zBooleanValue = true;
          return zBooleanValue;
        }
        return false;
      } catch (IllegalArgumentException e) {
        throw a(e);
      }
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  public static boolean Q(@NotNull T actionBinding, @NotNull Wl wlLong, long key) {
    try {
      long mixedKey = key ^ 0x10bb9114da29L;
      int keyHigh = (int) (mixedKey >>> 48);
      long keyLow = mixedKey << 16 >>> 16;
      long checkKey = key ^ 0x9044fa5d262L;
      int iToken = WA.c_6();
      try {
        if (actionBinding == null) {
          Object[] objArrPack = ReflectionCache.packArguments(2);
          Method methodLookup = ReflectionCache.getMethod(-3160039627335447440L, key);
          try {
            methodLookup.invoke(null, objArrPack);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (key >= 0L && wlLong == null) {
          Object[] objArrPack2 = ReflectionCache.packArguments(3);
          Method methodLookup2 = ReflectionCache.getMethod(-3160039627335447440L, key);
          try {
            methodLookup2.invoke(null, objArrPack2);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] objArrPack3 = ReflectionCache.packArguments((short) keyHigh, keyLow);
        Method methodLookup3 = ReflectionCache.getMethod(-2982128190349895311L, key);
        T actionBinding2;
        try {
          actionBinding2 = (T) methodLookup3.invoke(wlLong, objArrPack3);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        boolean zEquals = actionBinding.equals(actionBinding2);
        if (key > 0L && iToken != 0) {
          if (zEquals) {
            zEquals = false;
            return zEquals;
          }
          Object[] objArrPack4 = ReflectionCache.packArguments(actionBinding, checkKey);
          Method methodLookup4 = ReflectionCache.getMethod(-3033910842417807690L, key);
          try {
            zEquals = (Boolean) methodLookup4.invoke(wlLong, objArrPack4);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (iToken == 0) {
          return zEquals;
        }
        if (zEquals) {
          zEquals = false;
          return zEquals;
        }
        return true;
      } catch (IllegalArgumentException e) {
        throw a(e);
      }
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  public static boolean W(@NotNull T actionBinding, @NotNull short keyPart, long key, @NotNull Wl wlLong) {
    try {
      long shema_key = (long) keyPart << 48 | key << 16 >>> 16;
      long mixedKey = shema_key ^ 0x667cdd093412L;
      int keyHigh = (int) (mixedKey >>> 48);
      long keyLow = mixedKey << 16 >>> 16;
      long encodedActionKey = shema_key ^ 0x13c6aad41d09L;
      int iToken = WA.c_6();
      try {
        if (actionBinding == null) {
          Object[] objArrPack = ReflectionCache.packArguments(4);
          Method methodLookup = ReflectionCache.getMethod(8671536582877503490L, shema_key);
          try {
            methodLookup.invoke(null, objArrPack);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        int selector = iToken;
        if (key > 0L) {
          if (selector != 0 && wlLong == null) {
            Object[] objArrPack2 = ReflectionCache.packArguments(5);
            Method methodLookup2 = ReflectionCache.getMethod(8671536582877503490L, shema_key);
            try {
              methodLookup2.invoke(null, objArrPack2);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          selector = (short) keyHigh;
        }
        Object[] objArrPack3 = ReflectionCache.packArguments((short) selector, keyLow, actionBinding);
        Method methodLookup3 = ReflectionCache.getMethod(8857477849240590854L, shema_key);
        H clientResult;
        try {
          clientResult = (H) methodLookup3.invoke(wlLong, objArrPack3);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object result = clientResult;
        if (keyPart >= 0) {
          if (iToken != 0) {
            if (result == null) {
              return false;
            }
            result = clientResult;
          }
          Object[] objArrPack4 = ReflectionCache.packArguments(encodedActionKey);
          Method methodLookup4 = ReflectionCache.getMethod(8825806875462429746L, shema_key);
          try {
            result = methodLookup4.invoke(result, objArrPack4);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        boolean z = (Boolean) result;
        if (iToken == 0) {
          return z;
        }
        if (!z) {
          return false;
        }
        return true;
      } catch (IllegalArgumentException e) {
        throw a(e);
      }
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  // builds and throws the formatted error for the given argument slot
  private static void W(int argumentIndex) {
    long key = 53592060567656L;
    int iToken = WA.c_6();
    String format = a(-541319100 + -(char) -28592, -541319100 - 31887, (int) key);
    Object[] args = new Object[3];
    if (iToken != 0) {
      switch (argumentIndex) {
        case 1:
        case 3:
        case 5:
          args[0] = a(-541319100 + -(char) -28590, -541319100 - 22417, (int) key);
          break;
        default:
          args[0] = a(-541319100 + -(char) -28591, 541319100 + 22826, (int) key);
          if (iToken == 0) {
            args[0] = a(-541319100 + -(char) -28590, -541319100 - 22417, (int) key);
          }
          break;
      }
    }
    args[1] = a(-541319100 + -(char) -28589, 541319100 + (char) -32146, (int) key);
    if (iToken != 0) {
      switch (argumentIndex) {
        case 2:
        case 3:
          args[2] = a(-541319100 + -(char) -28603, -541319100 - 16191, (int) key);
          if (iToken == 0) {
            args[2] = a(-541319100 + -(char) -28602, -541319100 + -(char) -29284, (int) key);
          }
          break;
        case 4:
        case 5:
          args[2] = a(-541319100 + -(char) -28602, -541319100 + -(char) -29284, (int) key);
          break;
        default:
          args[2] = a(-541319100 + -(char) -28588, 541319100 + 15967, (int) key);
          if (iToken == 0) {
            args[2] = a(-541319100 + -(char) -28603, -541319100 - 16191, (int) key);
            if (iToken == 0) {
              args[2] = a(-541319100 + -(char) -28602, -541319100 + -(char) -29284, (int) key);
            }
          }
          break;
      }
    }
    String message = String.format(format, args);
    throw new IllegalArgumentException(message);
  }

  private static IllegalArgumentException a(IllegalArgumentException e) {
    return e;
  }

  private static final String[] a;
  private static final String[] b;

  // decodes the table entry selected by id and key, caching the result
  private static String a(int id, int seed, int key) {
    int slot = (id ^ key ^ 0x2f9f) & 0xffff;
    if (b[slot] == null) {
      char[] charArray = a[slot].toCharArray();
      int base;
      switch (charArray[0] & 0xff) {
        case 0:
          base = 42;
          break;
        case 1:
          base = 52;
          break;
        case 2:
          base = 39;
          break;
        case 3:
          base = 35;
          break;
        case 4:
          base = 6;
          break;
        case 5:
          base = 184;
          break;
        case 6:
          base = 23;
          break;
        case 7:
          base = 247;
          break;
        case 8:
          base = 11;
          break;
        case 9:
          base = 222;
          break;
        case 10:
          base = 153;
          break;
        case 11:
          base = 238;
          break;
        case 12:
          base = 27;
          break;
        case 13:
          base = 60;
          break;
        case 14:
          base = 80;
          break;
        case 15:
          base = 136;
          break;
        case 16:
          base = 156;
          break;
        case 17:
          base = 120;
          break;
        case 18:
          base = 229;
          break;
        case 19:
          base = 225;
          break;
        case 20:
          base = 231;
          break;
        case 21:
          base = 26;
          break;
        case 22:
          base = 1;
          break;
        case 23:
          base = 91;
          break;
        case 24:
          base = 25;
          break;
        case 25:
          base = 195;
          break;
        case 26:
          base = 79;
          break;
        case 27:
          base = 211;
          break;
        case 28:
          base = 199;
          break;
        case 29:
          base = 34;
          break;
        case 30:
          base = 172;
          break;
        case 31:
          base = 38;
          break;
        case 32:
          base = 171;
          break;
        case 33:
          base = 106;
          break;
        case 34:
          base = 154;
          break;
        case 35:
          base = 206;
          break;
        case 36:
          base = 7;
          break;
        case 37:
          base = 41;
          break;
        case 38:
          base = 32;
          break;
        case 39:
          base = 221;
          break;
        case 40:
          base = 239;
          break;
        case 41:
          base = 151;
          break;
        case 42:
          base = 4;
          break;
        case 43:
          base = 121;
          break;
        case 44:
          base = 115;
          break;
        case 45:
          base = 217;
          break;
        case 46:
          base = 44;
          break;
        case 47:
          base = 8;
          break;
        case 48:
          base = 92;
          break;
        case 49:
          base = 47;
          break;
        case 50:
          base = 71;
          break;
        case 51:
          base = 197;
          break;
        case 52:
          base = 122;
          break;
        case 53:
          base = 74;
          break;
        case 54:
          base = 194;
          break;
        case 55:
          base = 15;
          break;
        case 56:
          base = 58;
          break;
        case 57:
          base = 85;
          break;
        case 58:
          base = 186;
          break;
        case 59:
          base = 142;
          break;
        case 60:
          base = 232;
          break;
        case 61:
          base = 127;
          break;
        case 62:
          base = 109;
          break;
        case 63:
          base = 36;
          break;
        case 64:
          base = 86;
          break;
        case 65:
          base = 46;
          break;
        case 66:
          base = 178;
          break;
        case 67:
          base = 2;
          break;
        case 68:
          base = 123;
          break;
        case 69:
          base = 55;
          break;
        case 70:
          base = 75;
          break;
        case 71:
          base = 149;
          break;
        case 72:
          base = 218;
          break;
        case 73:
          base = 150;
          break;
        case 74:
          base = 143;
          break;
        case 75:
          base = 56;
          break;
        case 76:
          base = 181;
          break;
        case 77:
          base = 124;
          break;
        case 78:
          base = 147;
          break;
        case 79:
          base = 68;
          break;
        case 80:
          base = 57;
          break;
        case 81:
          base = 95;
          break;
        case 82:
          base = 50;
          break;
        case 83:
          base = 220;
          break;
        case 84:
          base = 22;
          break;
        case 85:
          base = 198;
          break;
        case 86:
          base = 182;
          break;
        case 87:
          base = 81;
          break;
        case 88:
          base = 167;
          break;
        case 89:
          base = 77;
          break;
        case 90:
          base = 245;
          break;
        case 91:
          base = 223;
          break;
        case 92:
          base = 180;
          break;
        case 93:
          base = 105;
          break;
        case 94:
          base = 158;
          break;
        case 95:
          base = 254;
          break;
        case 96:
          base = 240;
          break;
        case 97:
          base = 48;
          break;
        case 98:
          base = 87;
          break;
        case 99:
          base = 128;
          break;
        case 100:
          base = 241;
          break;
        case 101:
          base = 16;
          break;
        case 102:
          base = 40;
          break;
        case 103:
          base = 193;
          break;
        case 104:
          base = 249;
          break;
        case 105:
          base = 104;
          break;
        case 106:
          base = 204;
          break;
        case 107:
          base = 70;
          break;
        case 108:
          base = 132;
          break;
        case 109:
          base = 94;
          break;
        case 110:
          base = 236;
          break;
        case 111:
          base = 190;
          break;
        case 112:
          base = 201;
          break;
        case 113:
          base = 242;
          break;
        case 114:
          base = 43;
          break;
        case 115:
          base = 10;
          break;
        case 116:
          base = 163;
          break;
        case 117:
          base = 177;
          break;
        case 118:
          base = 251;
          break;
        case 119:
          base = 69;
          break;
        case 120:
          base = 187;
          break;
        case 121:
          base = 28;
          break;
        case 122:
          base = 65;
          break;
        case 123:
          base = 226;
          break;
        case 124:
          base = 224;
          break;
        case 125:
          base = 192;
          break;
        case 126:
          base = 83;
          break;
        case 127:
          base = 20;
          break;
        case 128:
          base = 107;
          break;
        case 129:
          base = 228;
          break;
        case 130:
          base = 246;
          break;
        case 131:
          base = 146;
          break;
        case 132:
          base = 62;
          break;
        case 133:
          base = 90;
          break;
        case 134:
          base = 5;
          break;
        case 135:
          base = 165;
          break;
        case 136:
          base = 212;
          break;
        case 137:
          base = 53;
          break;
        case 138:
          base = 148;
          break;
        case 139:
          base = 29;
          break;
        case 140:
          base = 21;
          break;
        case 141:
          base = 179;
          break;
        case 142:
          base = 210;
          break;
        case 143:
          base = 133;
          break;
        case 144:
          base = 248;
          break;
        case 145:
          base = 108;
          break;
        case 146:
          base = 209;
          break;
        case 147:
          base = 170;
          break;
        case 148:
          base = 13;
          break;
        case 149:
          base = 73;
          break;
        case 150:
          base = 157;
          break;
        case 151:
          base = 233;
          break;
        case 152:
          base = 111;
          break;
        case 153:
          base = 161;
          break;
        case 154:
          base = 207;
          break;
        case 155:
          base = 135;
          break;
        case 156:
          base = 169;
          break;
        case 157:
          base = 12;
          break;
        case 158:
          base = 234;
          break;
        case 159:
          base = 100;
          break;
        case 160:
          base = 243;
          break;
        case 161:
          base = 253;
          break;
        case 162:
          base = 76;
          break;
        case 163:
          base = 196;
          break;
        case 164:
          base = 66;
          break;
        case 165:
          base = 134;
          break;
        case 166:
          base = 99;
          break;
        case 167:
          base = 19;
          break;
        case 168:
          base = 18;
          break;
        case 169:
          base = 230;
          break;
        case 170:
          base = 64;
          break;
        case 171:
          base = 130;
          break;
        case 172:
          base = 144;
          break;
        case 173:
          base = 45;
          break;
        case 174:
          base = 191;
          break;
        case 175:
          base = 98;
          break;
        case 176:
          base = 137;
          break;
        case 177:
          base = 215;
          break;
        case 178:
          base = 131;
          break;
        case 179:
          base = 51;
          break;
        case 180:
          base = 116;
          break;
        case 181:
          base = 89;
          break;
        case 182:
          base = 140;
          break;
        case 183:
          base = 145;
          break;
        case 184:
          base = 185;
          break;
        case 185:
          base = 255;
          break;
        case 186:
          base = 202;
          break;
        case 187:
          base = 3;
          break;
        case 188:
          base = 0;
          break;
        case 189:
          base = 252;
          break;
        case 190:
          base = 31;
          break;
        case 191:
          base = 125;
          break;
        case 192:
          base = 244;
          break;
        case 193:
          base = 139;
          break;
        case 194:
          base = 72;
          break;
        case 195:
          base = 101;
          break;
        case 196:
          base = 110;
          break;
        case 197:
          base = 84;
          break;
        case 198:
          base = 175;
          break;
        case 199:
          base = 24;
          break;
        case 200:
          base = 97;
          break;
        case 201:
          base = 59;
          break;
        case 202:
          base = 235;
          break;
        case 203:
          base = 112;
          break;
        case 204:
          base = 33;
          break;
        case 205:
          base = 189;
          break;
        case 206:
          base = 114;
          break;
        case 207:
          base = 17;
          break;
        case 208:
          base = 67;
          break;
        case 209:
          base = 173;
          break;
        case 210:
          base = 188;
          break;
        case 211:
          base = 14;
          break;
        case 212:
          base = 141;
          break;
        case 213:
          base = 208;
          break;
        case 214:
          base = 61;
          break;
        case 215:
          base = 203;
          break;
        case 216:
          base = 205;
          break;
        case 217:
          base = 219;
          break;
        case 218:
          base = 126;
          break;
        case 219:
          base = 138;
          break;
        case 220:
          base = 162;
          break;
        case 221:
          base = 96;
          break;
        case 222:
          base = 54;
          break;
        case 223:
          base = 30;
          break;
        case 224:
          base = 129;
          break;
        case 225:
          base = 37;
          break;
        case 226:
          base = 103;
          break;
        case 227:
          base = 227;
          break;
        case 228:
          base = 78;
          break;
        case 229:
          base = 9;
          break;
        case 230:
          base = 113;
          break;
        case 231:
          base = 88;
          break;
        case 232:
          base = 214;
          break;
        case 233:
          base = 118;
          break;
        case 234:
          base = 216;
          break;
        case 235:
          base = 237;
          break;
        case 236:
          base = 183;
          break;
        case 237:
          base = 155;
          break;
        case 238:
          base = 166;
          break;
        case 239:
          base = 250;
          break;
        case 240:
          base = 152;
          break;
        case 241:
          base = 168;
          break;
        case 242:
          base = 200;
          break;
        case 243:
          base = 213;
          break;
        case 244:
          base = 63;
          break;
        case 245:
          base = 82;
          break;
        case 246:
          base = 49;
          break;
        case 247:
          base = 174;
          break;
        case 248:
          base = 102;
          break;
        case 249:
          base = 159;
          break;
        case 250:
          base = 176;
          break;
        case 251:
          base = 164;
          break;
        case 252:
          base = 117;
          break;
        case 253:
          base = 119;
          break;
        case 254:
          base = 93;
          break;
        default:
          base = 160;
          break;
      }
      int mix = seed ^ key;
      int evenKey = (mix & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mix & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int index = 0; index < charArray.length; index++) {
        if (index % 2 == 0) {
          charArray[index] = (char) (charArray[index] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ charArray[index]) & 0xff;
        } else {
          charArray[index] = (char) (charArray[index] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ charArray[index]) & 0xff;
        }
      }
      b[slot] = new String(charArray).intern();
    }
    return b[slot];
  }

  private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
    throw (E) thrown;
  }

  // unpacks the string table: two packed parts, each a run of length-prefixed chunks
  static {
    String[] decoded = new String[10];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\u0019';
    int offset = -1;
    int partKey = 74;
    boolean lastPart = false;
    while (true) {
      offset++;
      String chunk = data.substring(offset, offset + chunkLength);
      char[] charArray = chunk.toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 82;
            break;
          case 1:
            mask = 30;
            break;
          case 2:
            mask = 127;
            break;
          case 3:
            mask = 114;
            break;
          case 4:
            mask = 26;
            break;
          case 5:
            mask = 27;
            break;
          default:
            mask = 31;
            break;
        }
        charArray[index] = (char) (charArray[index] ^ (partKey ^ mask));
        index++;
      } while (index < charArray.length);
      decoded[count++] = new String(charArray).intern();
      offset += chunkLength;
      if (offset < dataLength) {
        chunkLength = data.charAt(offset);
        continue;
      }
      if (lastPart) {
        a = decoded;
        b = new String[10];
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\u000e';
      offset = -1;
      partKey = 23;
      lastPart = true;
    }
  }
}
