package com.jetbrains.codeWithMe.certificates;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Iterator;

public class CertificateChainVerifier {

  private final byte[] certificateBytes;

  public static final String banner;

  private final static String[] encodedStrings;

  /**
   * Indexed in parallel with encodedStrings. A null slot means that entry has not been decoded
   * yet.
   */
  private static final String[] decodedStrings;

  /**
   * Concatenates the arrays in the collection's iteration order, then appends one decoded suffix
   * encoded as UTF-8. An empty collection yields only the suffix. A null collection or a null
   * element throws NullPointerException.
   */
  private static byte[] joinBytes(Collection<byte[]> bytesCollection) {
    long suffixSeed = 14755207276493L;
    try {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        {
            Iterator<byte[]> iterator = bytesCollection.iterator();
            while (iterator.hasNext()) {
              byte[] bytes = iterator.next();
                baos.write(bytes);
            }
        }
        // The (int) cast keeps only the low 32 bits of suffixSeed. The suffix comes through
        // decodeString, so it is cached after the first call.
        baos.write(decodeString(-1994623260 - -24511, -1994623260 - -19146, (int) suffixSeed).getBytes(StandardCharsets.UTF_8));
        return baos.toByteArray();
    } catch (IOException e) {
        throw new RuntimeException(e);
    }
}

  /**
   * Returns the same exception object it was given, with no wrapping or copying.
   */
  private static Exception passThrough(Exception e) {
    return e;
  }

  // Decodes the string at the index derived from the seeds and caches it.
  private static String decodeString(int encodedVSeed, int sessionVSeed, int obfuscationNum) {
    // Only the low 16 bits of the XOR survive, so the index is 0 to 65535. encodedStrings must be
    // long enough for every index a caller can produce, or this throws
    // ArrayIndexOutOfBoundsException.
    int index = (encodedVSeed ^ obfuscationNum ^ 0xffffb17f) & 0xffff;
    if (decodedStrings[index] == null) {
      // An empty encoded string fails at chars[0] below with ArrayIndexOutOfBoundsException.
      char[] chars = encodedStrings[index].toCharArray();
      int base;
      // The low byte of the first encoded char picks base, which is read before the loop rewrites
      // chars[0]. The masked value is always 0 to 255, so default is reached only for 255.
      switch (chars[0] & 0xff) {
        case 0:
          base = 150;
          break;
        case 1:
          base = 155;
          break;
        case 2:
          base = 221;
          break;
        case 3:
          base = 220;
          break;
        case 4:
          base = 45;
          break;
        case 5:
          base = 52;
          break;
        case 6:
          base = 217;
          break;
        case 7:
          base = 152;
          break;
        case 8:
          base = 109;
          break;
        case 9:
          base = 17;
          break;
        case 10:
          base = 27;
          break;
        case 11:
          base = 82;
          break;
        case 12:
          base = 84;
          break;
        case 13:
          base = 133;
          break;
        case 14:
          base = 167;
          break;
        case 15:
          base = 161;
          break;
        case 16:
          base = 223;
          break;
        case 17:
          base = 118;
          break;
        case 18:
          base = 13;
          break;
        case 19:
          base = 177;
          break;
        case 20:
          base = 6;
          break;
        case 21:
          base = 140;
          break;
        case 22:
          base = 180;
          break;
        case 23:
          base = 203;
          break;
        case 24:
          base = 16;
          break;
        case 25:
          base = 117;
          break;
        case 26:
          base = 205;
          break;
        case 27:
          base = 165;
          break;
        case 28:
          base = 4;
          break;
        case 29:
          base = 74;
          break;
        case 30:
          base = 83;
          break;
        case 31:
          base = 125;
          break;
        case 32:
          base = 115;
          break;
        case 33:
          base = 230;
          break;
        case 34:
          base = 187;
          break;
        case 35:
          base = 210;
          break;
        case 36:
          base = 181;
          break;
        case 37:
          base = 178;
          break;
        case 38:
          base = 170;
          break;
        case 39:
          base = 46;
          break;
        case 40:
          base = 1;
          break;
        case 41:
          base = 248;
          break;
        case 42:
          base = 136;
          break;
        case 43:
          base = 53;
          break;
        case 44:
          base = 198;
          break;
        case 45:
          base = 23;
          break;
        case 46:
          base = 24;
          break;
        case 47:
          base = 135;
          break;
        case 48:
          base = 58;
          break;
        case 49:
          base = 173;
          break;
        case 50:
          base = 39;
          break;
        case 51:
          base = 250;
          break;
        case 52:
          base = 55;
          break;
        case 53:
          base = 215;
          break;
        case 54:
          base = 11;
          break;
        case 55:
          base = 97;
          break;
        case 56:
          base = 70;
          break;
        case 57:
          base = 227;
          break;
        case 58:
          base = 188;
          break;
        case 59:
          base = 19;
          break;
        case 60:
          base = 22;
          break;
        case 61:
          base = 18;
          break;
        case 62:
          base = 201;
          break;
        case 63:
          base = 41;
          break;
        case 64:
          base = 185;
          break;
        case 65:
          base = 8;
          break;
        case 66:
          base = 225;
          break;
        case 67:
          base = 193;
          break;
        case 68:
          base = 218;
          break;
        case 69:
          base = 222;
          break;
        case 70:
          base = 12;
          break;
        case 71:
          base = 81;
          break;
        case 72:
          base = 138;
          break;
        case 73:
          base = 151;
          break;
        case 74:
          base = 162;
          break;
        case 75:
          base = 76;
          break;
        case 76:
          base = 148;
          break;
        case 77:
          base = 37;
          break;
        case 78:
          base = 57;
          break;
        case 79:
          base = 172;
          break;
        case 80:
          base = 186;
          break;
        case 81:
          base = 132;
          break;
        case 82:
          base = 126;
          break;
        case 83:
          base = 212;
          break;
        case 84:
          base = 159;
          break;
        case 85:
          base = 146;
          break;
        case 86:
          base = 47;
          break;
        case 87:
          base = 48;
          break;
        case 88:
          base = 131;
          break;
        case 89:
          base = 234;
          break;
        case 90:
          base = 249;
          break;
        case 91:
          base = 235;
          break;
        case 92:
          base = 54;
          break;
        case 93:
          base = 100;
          break;
        case 94:
          base = 211;
          break;
        case 95:
          base = 189;
          break;
        case 96:
          base = 113;
          break;
        case 97:
          base = 237;
          break;
        case 98:
          base = 224;
          break;
        case 99:
          base = 128;
          break;
        case 100:
          base = 29;
          break;
        case 101:
          base = 209;
          break;
        case 102:
          base = 68;
          break;
        case 103:
          base = 3;
          break;
        case 104:
          base = 164;
          break;
        case 105:
          base = 254;
          break;
        case 106:
          base = 33;
          break;
        case 107:
          base = 200;
          break;
        case 108:
          base = 51;
          break;
        case 109:
          base = 213;
          break;
        case 110:
          base = 182;
          break;
        case 111:
          base = 202;
          break;
        case 112:
          base = 144;
          break;
        case 113:
          base = 127;
          break;
        case 114:
          base = 171;
          break;
        case 115:
          base = 204;
          break;
        case 116:
          base = 143;
          break;
        case 117:
          base = 219;
          break;
        case 118:
          base = 154;
          break;
        case 119:
          base = 87;
          break;
        case 120:
          base = 103;
          break;
        case 121:
          base = 247;
          break;
        case 122:
          base = 96;
          break;
        case 123:
          base = 65;
          break;
        case 124:
          base = 64;
          break;
        case 125:
          base = 92;
          break;
        case 126:
          base = 42;
          break;
        case 127:
          base = 25;
          break;
        case 128:
          base = 255;
          break;
        case 129:
          base = 122;
          break;
        case 130:
          base = 206;
          break;
        case 131:
          base = 106;
          break;
        case 132:
          base = 208;
          break;
        case 133:
          base = 21;
          break;
        case 134:
          base = 15;
          break;
        case 135:
          base = 163;
          break;
        case 136:
          base = 123;
          break;
        case 137:
          base = 233;
          break;
        case 138:
          base = 40;
          break;
        case 139:
          base = 108;
          break;
        case 140:
          base = 101;
          break;
        case 141:
          base = 166;
          break;
        case 142:
          base = 105;
          break;
        case 143:
          base = 190;
          break;
        case 144:
          base = 192;
          break;
        case 145:
          base = 31;
          break;
        case 146:
          base = 114;
          break;
        case 147:
          base = 5;
          break;
        case 148:
          base = 44;
          break;
        case 149:
          base = 130;
          break;
        case 150:
          base = 176;
          break;
        case 151:
          base = 78;
          break;
        case 152:
          base = 75;
          break;
        case 153:
          base = 142;
          break;
        case 154:
          base = 43;
          break;
        case 155:
          base = 244;
          break;
        case 156:
          base = 252;
          break;
        case 157:
          base = 20;
          break;
        case 158:
          base = 67;
          break;
        case 159:
          base = 195;
          break;
        case 160:
          base = 160;
          break;
        case 161:
          base = 238;
          break;
        case 162:
          base = 157;
          break;
        case 163:
          base = 119;
          break;
        case 164:
          base = 226;
          break;
        case 165:
          base = 110;
          break;
        case 166:
          base = 168;
          break;
        case 167:
          base = 137;
          break;
        case 168:
          base = 88;
          break;
        case 169:
          base = 93;
          break;
        case 170:
          base = 77;
          break;
        case 171:
          base = 56;
          break;
        case 172:
          base = 99;
          break;
        case 173:
          base = 120;
          break;
        case 174:
          base = 85;
          break;
        case 175:
          base = 90;
          break;
        case 176:
          base = 116;
          break;
        case 177:
          base = 240;
          break;
        case 178:
          base = 28;
          break;
        case 179:
          base = 60;
          break;
        case 180:
          base = 102;
          break;
        case 181:
          base = 98;
          break;
        case 182:
          base = 153;
          break;
        case 183:
          base = 2;
          break;
        case 184:
          base = 156;
          break;
        case 185:
          base = 111;
          break;
        case 186:
          base = 7;
          break;
        case 187:
          base = 86;
          break;
        case 188:
          base = 49;
          break;
        case 189:
          base = 89;
          break;
        case 190:
          base = 251;
          break;
        case 191:
          base = 104;
          break;
        case 192:
          base = 149;
          break;
        case 193:
          base = 94;
          break;
        case 194:
          base = 158;
          break;
        case 195:
          base = 191;
          break;
        case 196:
          base = 228;
          break;
        case 197:
          base = 63;
          break;
        case 198:
          base = 112;
          break;
        case 199:
          base = 214;
          break;
        case 200:
          base = 197;
          break;
        case 201:
          base = 145;
          break;
        case 202:
          base = 245;
          break;
        case 203:
          base = 121;
          break;
        case 204:
          base = 79;
          break;
        case 205:
          base = 236;
          break;
        case 206:
          base = 62;
          break;
        case 207:
          base = 241;
          break;
        case 208:
          base = 10;
          break;
        case 209:
          base = 207;
          break;
        case 210:
          base = 229;
          break;
        case 211:
          base = 196;
          break;
        case 212:
          base = 30;
          break;
        case 213:
          base = 73;
          break;
        case 214:
          base = 61;
          break;
        case 215:
          base = 134;
          break;
        case 216:
          base = 141;
          break;
        case 217:
          base = 14;
          break;
        case 218:
          base = 36;
          break;
        case 219:
          base = 199;
          break;
        case 220:
          base = 26;
          break;
        case 221:
          base = 72;
          break;
        case 222:
          base = 184;
          break;
        case 223:
          base = 232;
          break;
        case 224:
          base = 243;
          break;
        case 225:
          base = 95;
          break;
        case 226:
          base = 35;
          break;
        case 227:
          base = 50;
          break;
        case 228:
          base = 253;
          break;
        case 229:
          base = 129;
          break;
        case 230:
          base = 194;
          break;
        case 231:
          base = 32;
          break;
        case 232:
          base = 38;
          break;
        case 233:
          base = 107;
          break;
        case 234:
          base = 179;
          break;
        case 235:
          base = 124;
          break;
        case 236:
          base = 169;
          break;
        case 237:
          base = 175;
          break;
        case 238:
          base = 183;
          break;
        case 239:
          base = 174;
          break;
        case 240:
          base = 80;
          break;
        case 241:
          base = 69;
          break;
        case 242:
          base = 34;
          break;
        case 243:
          base = 9;
          break;
        case 244:
          base = 239;
          break;
        case 245:
          base = 139;
          break;
        case 246:
          base = 246;
          break;
        case 247:
          base = 231;
          break;
        case 248:
          base = 59;
          break;
        case 249:
          base = 66;
          break;
        case 250:
          base = 71;
          break;
        case 251:
          base = 0;
          break;
        case 252:
          base = 91;
          break;
        case 253:
          base = 147;
          break;
        case 254:
          base = 242;
          break;
        default:
          base = 216;
          break;
      }
      // Both key bytes come from the low 16 bits of this XOR. Bits above 16 never affect the
      // output.
      int generatedKey = sessionVSeed ^ obfuscationNum;
      // Each key byte is reduced by base modulo 256. For generatedKey 0x1234 and base 0x10,
      // keyLower is 0x34 - 0x10 = 0x24, and keyUpper is 0x12 - 0x10 = 0x02.
      int keyLower = (generatedKey & 0xFF) - base;
      // This wraps a negative difference back into 0 to 255. For a low byte of 0x05 and base 0x10,
      // -11 becomes 245.
      if (keyLower < 0) keyLower += 256;
      int keyUpper = ((generatedKey & 0xFFFF) >>> 8) - base;
      if (keyUpper < 0) keyUpper += 256;
      // The two key streams alternate: even positions use keyLower and odd positions use keyUpper.
      // Each stream is chained, so a position can only be decoded after every earlier position of
      // the same parity. The loop must run forward from index 0.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          // The key is at most 0xFF, so only the low byte of each 16-bit char changes. The high
          // byte passes through as stored.
          chars[i] ^= keyLower;
          // Rotates the 8-bit key left by 5 and mixes in the char just decoded. The next key
          // therefore depends on the decoded text, not the encoded text.
          keyLower = (keyLower << 5 | keyLower >>> 3) ^ (int)chars[i];
          // Keeps the key in 0 to 255. Without this mask, the bits shifted left by 5 would build
          // up and start altering high bytes of later chars.
          keyLower &= 0xFF;
        } else {
          chars[i] ^= keyUpper;
          keyUpper = (keyUpper << 5 | keyUpper >>> 3) ^ (int)chars[i];
          keyUpper &= 0xFF;
        }
      }
      // Interning means every caller asking for this index gets the same String instance.
      decodedStrings[index] = (new String(chars)).intern();
    }
    return decodedStrings[index];
  }

  /**
   * Throws x unchanged, including checked exceptions, without declaring them. The cast to T is
   * erased at run time, so no ClassCastException occurs. It never returns normally. The
   * RuntimeException return type only lets a caller write "throw rethrow$(x)" so the compiler sees
   * the path end. A null x makes the throw raise NullPointerException instead.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable x) throws T {
      throw (T) x;
  }
}
