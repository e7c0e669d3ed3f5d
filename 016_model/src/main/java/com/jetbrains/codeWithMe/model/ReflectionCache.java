package com.jetbrains.codeWithMe.model;

public class ReflectionCache {

  private static final Object[] cachedTargets;
  private static final String[] names;
  
    // Decodes the encoded string in the slot picked by the key, caches it and returns the slot.
    private static int lookup(long str, long targetIndex) {
      // XORs targetIndex into both the low bits and the bits from 48 up, so one argument changes
      // both the slot choice and the key bits.
      long key = str ^ (targetIndex << 48 | targetIndex);
      // The top 18 bits pick the slot, giving 0 to 262143; that value must fit within both arrays.
      long index = key >>> 46;
      // A slot already filled in names is returned as is, so each slot's text is decoded at most
      // once.
      if (names[(int) index] != null) {
        return (int) index;
      }
      // A slot whose cachedTargets entry is not a String is returned without decoding, and its
      // names entry stays null.
      if (!(cachedTargets[(int) index] instanceof String)) {
        return (int) index;
      }
      int offset;
      // Bits 42 to 47 select the offset; the 64 branches cover every 6-bit value, with the default
      // taking 63.
      switch ((int) (key >>> 42 & 63)) {
        case 0:
          offset = 4;
          break;
        case 1:
          offset = 45;
          break;
        case 2:
          offset = 42;
          break;
        case 3:
          offset = 20;
          break;
        case 4:
          offset = 37;
          break;
        case 5:
          offset = 10;
          break;
        case 6:
          offset = 61;
          break;
        case 7:
          offset = 6;
          break;
        case 8:
          offset = 60;
          break;
        case 9:
          offset = 34;
          break;
        case 10:
          offset = 39;
          break;
        case 11:
          offset = 25;
          break;
        case 12:
          offset = 49;
          break;
        case 13:
          offset = 50;
          break;
        case 14:
          offset = 21;
          break;
        case 15:
          offset = 12;
          break;
        case 16:
          offset = 13;
          break;
        case 17:
          offset = 40;
          break;
        case 18:
          offset = 27;
          break;
        case 19:
          offset = 57;
          break;
        case 20:
          offset = 52;
          break;
        case 21:
          offset = 58;
          break;
        case 22:
          offset = 30;
          break;
        case 23:
          offset = 7;
          break;
        case 24:
          offset = 35;
          break;
        case 25:
          offset = 59;
          break;
        case 26:
          offset = 33;
          break;
        case 27:
          offset = 46;
          break;
        case 28:
          offset = 44;
          break;
        case 29:
          offset = 18;
          break;
        case 30:
          offset = 22;
          break;
        case 31:
          offset = 47;
          break;
        case 32:
          offset = 32;
          break;
        case 33:
          offset = 28;
          break;
        case 34:
          offset = 3;
          break;
        case 35:
          offset = 17;
          break;
        case 36:
          offset = 14;
          break;
        case 37:
          offset = 2;
          break;
        case 38:
          offset = 56;
          break;
        case 39:
          offset = 19;
          break;
        case 40:
          offset = 5;
          break;
        case 41:
          offset = 26;
          break;
        case 42:
          offset = 38;
          break;
        case 43:
          offset = 54;
          break;
        case 44:
          offset = 55;
          break;
        case 45:
          offset = 31;
          break;
        case 46:
          offset = 9;
          break;
        case 47:
          offset = 11;
          break;
        case 48:
          offset = 1;
          break;
        case 49:
          offset = 23;
          break;
        case 50:
          offset = 16;
          break;
        case 51:
          offset = 24;
          break;
        case 52:
          offset = 48;
          break;
        case 53:
          offset = 53;
          break;
        case 54:
          offset = 62;
          break;
        case 55:
          offset = 15;
          break;
        case 56:
          offset = 29;
          break;
        case 57:
          offset = 63;
          break;
        case 58:
          offset = 8;
          break;
        case 59:
          offset = 36;
          break;
        case 60:
          offset = 43;
          break;
        case 61:
          offset = 51;
          break;
        case 62:
          offset = 0;
          break;
        default:
          offset = 41;
          break;
      }
      int[] keyBytes = new int[6];
      for (int i = 0; i < 6; i++) {
        // Takes six 7-bit groups from bits 0 to 41, most significant first, and subtracts the
        // offset modulo 128 so each stays in 0..127. For example, a group of 3 with offset 10
        // gives 121.
        int keyByte = (int) (key >>> (7 * (5 -i))& 127) - offset;
        if (keyByte < 0) {
          keyByte += 128;
        }
        keyBytes[i] = keyByte;
      }
      char[] chars = ((String) cachedTargets[(int) index]).toCharArray();
      for (int i = 0; i < chars.length; i++) {
        // The six key values repeat every six chars.
        int keyByte = keyBytes[i % keyBytes.length];
        // A zero key value ends decoding early, and the remaining chars are kept unchanged.
        if (keyByte == 0) {
          break;
        }
        chars[i] ^= keyByte;
      }
      names[(int) index] = new String(chars);
      return (int) index;
  }
}
