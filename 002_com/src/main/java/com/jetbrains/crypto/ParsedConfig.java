/*
 * Builds an immutable record of four text values and a list of page entries from the child
 * elements of a DOM node list. parse walks the nodes and matches each element's tag, ignoring
 * case, against names that decode recovers from a packed string table. It hands the element, or
 * its children, to static methods fetched through ReflectionCache, then rejects input lacking any
 * of the four values. readPages turns matching child elements into PageEntry objects, and the
 * getters read fields back through ReflectionCache using caller-supplied keys. decode depends on
 * the static initializer having filled encodedStrings and memoizes each result in decodedCache.
 */
package com.jetbrains.crypto;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.jetbrains.codeWithMe.model.ReflectionCache;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Instances come only from parse, because the constructor is private and parse is its only caller,
 * which guarantees name, type, owner and title are non-null.
 */
public class ParsedConfig {
   private final String name;
   private final String type;
   private final String owner;
   private final String title;
   /**
    * Empty rather than null when the input had no pages element, because parse starts from an
    * empty list.
    */
   private final List<PageEntry> pages;

   private ParsedConfig(String name, String type, String owner, String title, List<PageEntry> pages) {
      this.name = name;
      this.type = type;
      this.owner = owner;
      this.title = title;
      // Wraps rather than copies, so the list cannot be changed through this object, but later
      // changes the caller makes to the passed list would still be visible.
      this.pages = Collections.unmodifiableList(pages);
   }

   /**
    * Collects one PageEntry per qualifying element in document order; the result is a fresh
    * mutable list that the constructor later wraps.
    */
   private static List readPages(NodeList nodes, long keyA) {
      List<PageEntry> result = new ArrayList<>();

      // Non-element nodes such as text and comments fail the instanceof test and are skipped
      // without affecting the result.
      for (int i = 0; i < nodes.getLength(); i++) {
         Node node = nodes.item(i);
         if (node instanceof Element) {
            Element element = (Element) node;
            // Only elements whose tag equals the decoded name, compared without regard to case,
            // become entries; all other tags are ignored.
            if (decode(-1563665100 - 23110, 1563665100 + 3456, (int) keyA).equalsIgnoreCase(element.getTagName())) {
               // Under the DOM standard a missing attribute reads as an empty string, which the
               // check below treats the same as an absent flag, so the entry is kept.
               String sdkName = element.getAttribute(decode(-1563665100 - 23109, -1563665100 - 17814, (int) keyA));
               // A set flag attribute that is not "true" excludes the entry
               if (sdkName != null && !sdkName.isEmpty() && !Boolean.parseBoolean(sdkName)) {
                  continue;
               }
               String pluginDependency = element.getAttribute(decode(-1563665100 - 23112, -1563665100 - 6931, (int) keyA));

               String location = pluginDependency;
               String tag = element.getAttribute(decode(-1563665100 - 23111, -1563665100 - -442, (int) keyA));
               if (pluginDependency != null && tag != null) {
                  String iconName = element.getAttribute(decode(-1563665100 - 23114, 1563665100 + 5166, (int) keyA));
                  String pageType = element.getAttribute(decode(-1563665100 - 23113, -1563665100 - 14003, (int) keyA));
                  // Arguments follow the constructor's order: location, icon name, page type, tag.
                  result.add(new PageEntry(location, iconName, pageType, tag));
               }
            }
         }
      }

      return result;
   }

   /**
    * Both derived keys come from keyA by XOR with fixed constants, so one caller value drives
    * every lookup. keyB goes with the four single-value tags and keyC with the pages tag. Throws
    * when any of the four required values stays null after the scan.
    */
   public static ParsedConfig parse(long keyA, NodeList nodes) throws Exception {
      long keyB = keyA ^ 0x68e6d13467c4L;
      long keyC = keyA ^ 0x61568120af8bL;
      String name = null;
      String type = null;
      String owner = null;
      String title = null;
      List<PageEntry> pages = Collections.emptyList();

      // Each matching element assigns its field again, so when a tag appears twice the later
      // element's value wins.
      for (int i = 0; i < nodes.getLength(); i++) {
         Node node = nodes.item(i);
         if (node instanceof Element) {
            Element element = (Element) node;
            String tagName = element.getTagName();
            // The tag tests run in a fixed order, and an element is handled by the first one it
            // matches.
            boolean isName = decode((char) -11953 + 602659860, -602659860 + -(char) -21773, (int) keyA).equalsIgnoreCase(tagName);
            if (isName) {
               // The element is packed with keyB, and invoke is called with a null receiver, so
               // the looked-up method must be static.
               Object[] params = ReflectionCache.packArguments(element, keyB);
               // All four single-value branches fetch the same method id, so only the field
               // receiving the result differs between them.
               Method method = ReflectionCache.getMethod(7998637344628656164L, keyA);

               try {
                  name = (String) method.invoke(null, params);
               } catch (InvocationTargetException ex) {
                  // Unwrapping rethrows the exception the target method threw, not the reflection
                  // wrapper, so callers of parse see the real cause.
                  throw sneakyThrow(ex.getTargetException());
               }
            } else {
               boolean isType = decode((char) -11954 + 602659860, (char) -14985 + 602659860, (int) keyA).equalsIgnoreCase(tagName);
               if (isType) {
                  Object[] params = ReflectionCache.packArguments(element, keyB);
                  Method method = ReflectionCache.getMethod(7998637344628656164L, keyA);

                  try {
                     type = (String) method.invoke(null, params);
                  } catch (InvocationTargetException ex) {
                     throw sneakyThrow(ex.getTargetException());
                  }
               } else {
                  boolean isOwner = decode((char) -11943 + 602659860, (char) -4706 + 602659860, (int) keyA).equalsIgnoreCase(tagName);
                  if (isOwner) {
                     Object[] params = ReflectionCache.packArguments(element, keyB);
                     Method method = ReflectionCache.getMethod(7998637344628656164L, keyA);

                     try {
                        owner = (String) method.invoke(null, params);
                     } catch (InvocationTargetException ex) {
                        throw sneakyThrow(ex.getTargetException());
                     }
                  } else {
                     boolean isTitle = decode((char) -11944 + 602659860, (char) -7077 + -602790930, (int) keyA).equalsIgnoreCase(tagName);
                     if (isTitle) {
                        Object[] params = ReflectionCache.packArguments(element, keyB);
                        Method method = ReflectionCache.getMethod(7998637344628656164L, keyA);

                        try {
                           title = (String) method.invoke(null, params);
                        } catch (InvocationTargetException ex) {
                           throw sneakyThrow(ex.getTargetException());
                        }
                     } else {
                        boolean isPages = decode((char) -11941 + 602659860, (char) -15667 + 602659860, (int) keyA).equalsIgnoreCase(tagName);
                        if (isPages) {
                           // Unlike the other branches, this passes the element's child nodes,
                           // packs them with keyC and fetches a different method id, whose result
                           // is cast to a list.
                           Object[] params = ReflectionCache.packArguments(element.getChildNodes(), keyC);
                           Method method = ReflectionCache.getMethod(7998542377545537773L, keyA);

                           try {
                              pages = (List<PageEntry>) method.invoke(null, params);
                           } catch (InvocationTargetException ex) {
                              throw sneakyThrow(ex.getTargetException());
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Missing values are checked in the order name, type, owner, title, so only the first
      // missing one is reported; pages is never required.
      if (name == null) {
         throw new Exception(decode((char) -11942 + 602659860, -602659860 + -(char) -22151, (int) keyA));
      } else if (type == null) {
         throw new Exception(decode((char) -11947 + 602659860, -602659860 + -(char) -18840, (int) keyA));
      } else if (owner == null) {
         throw new Exception(decode((char) -11948 + 602659860, (char) -9168 + 602659860, (int) keyA));
      } else if (title == null) {
         throw new Exception(decode((char) -11945 + 602659860, (char) -20321 + 602659860, (int) keyA));
      } else {
         return new ParsedConfig(name, type, owner, title, pages);
      }
   }

   /**
    * Returns the trimmed value of only the first child node. It returns null when the element has
    * no children or when that child carries no value, as element children do under the DOM
    * standard. Text after a leading comment is therefore not read.
    */
   private static String readText(Element element, long keyA) {
      Node child = element.getFirstChild();
      String value = child != null ? child.getNodeValue() : null;
      return value != null ? value.trim() : null;
   }

   public String getOwner(long keyA) {
      try {
         // The field is read reflectively with the supplied key, and any failure, including a bad
         // key, is rethrown unchanged through sneakyThrow.
         return (String) ReflectionCache.getField(2123479386963995688L, keyA).get(this);
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   public String getName(short keyHigh, long keyLow) {
      try {
         // The key keeps keyHigh in the top 16 bits and the low 48 bits of keyLow. For example,
         // keyHigh 1 and keyLow 0xFFFF000000000005 give 0x0001000000000005, because the shift pair
         // clears keyLow's top 16 bits.
         return (String) ReflectionCache.getField(9204627976611257478L, (long) keyHigh << 48 | keyLow << 16 >>> 16).get(this);
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   public String getTitle(long keyA) {
      try {
         return (String) ReflectionCache.getField(5141932528153067066L, keyA).get(this);
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   public String getType(long keyA) {
      try {
         return (String) ReflectionCache.getField(4414873789730795270L, keyA).get(this);
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   public List getPages(short keyHigh, long keyLow) {
      try {
         // The key is built the same way as in getName, from 16 high bits and 48 low bits, before
         // the field is read.
         return (List) ReflectionCache.getField(-8879366013415549642L, (long) keyHigh << 48 | keyLow << 16 >>> 16).get(this);
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
      // The generic E is inferred as an unchecked type at call sites, so checked exceptions pass
      // without a throws clause. Declaring a RuntimeException return lets callers write throw
      // sneakyThrow(...) to end a path that the compiler checks.
      throw (E) thrown;
   }

   /**
    * Holds the still-encoded strings that decode indexes into, filled once by the static
    * initializer.
    */
   private static final String[] encodedStrings;
   /**
    * Parallel to encodedStrings, where each slot stays null until decode first resolves that
    * index.
    */
   private static final String[] decodedCache;

   // Builds the encoded string table from two packed sources, each with its own seed
   static {
      // The table has exactly 15 slots, so every index decode computes must fall below 15.
      String[] strings = new String[15];
      int index = 0;

      String source = "";
      int sourceLength = source.length();
      char step = '\b';
      int pos = -1;
      // Seed for the first source; the second source switches to 31, so the two sources are masked
      // differently.
      int seed = 17;
      int mode = -1;

      while (true) {
         pos++;
         // pos is advanced past the length character, so the chunk starts right after it and spans
         // step characters. The character that follows the chunk gives the next chunk's length.
         String chunk = source.substring(pos, pos + step);
         char[] chars = chunk.toCharArray();
         int length = chars.length;
         int k = 0;
         do {
            // The salt cycles with period 7 over the chunk and is XORed with the seed. For k = 0
            // with seed 17 the mask is 17 ^ 44 = 61.
            int salt = switch (k % 7) {
               case 0 -> 44;
               case 1 -> 57;
               case 2 -> 113;
               case 3 -> 61;
               case 4 -> 124;
               case 5 -> 24;
               default -> 75;
            };
            chars[k] = (char) (chars[k] ^ (seed ^ salt));
            k++;
         } while (k < length);
         chunk = new String(chars).intern();
         // Chunks are stored in reading order, first source then second, which fixes each string's
         // index.
         strings[index++] = chunk;
         pos += step;
         if (pos < sourceLength) {
            step = source.charAt(pos);
            continue;
         }

         // mode starts at -1, so the first exhausted source switches to the second source, and the
         // second exhaustion, with mode 0, ends the loop.
         if (mode == 0) {
            break;
         }

         source = "";
         sourceLength = source.length();
         step = '%';
         pos = -1;
         seed = 31;
         mode = 0;
      }

      encodedStrings = strings;
      decodedCache = new String[15];
   }

   // Decrypts the string at the index derived from id and key, caching the result
   private static String decode(int id, int mask, int key) {
      // Only the low 16 bits survive the mask, so higher bits of id and key cancel out of the
      // index.
      int idx = (id ^ key ^ 0xffffc6ba) & '\uffff';
      if (decodedCache[idx] == null) {
         char[] chars = encodedStrings[idx].toCharArray();
         // The low byte of the first stored character selects mask2 from the 256-entry table
         // below; that character is itself decrypted by the loop too.
         int shift = chars[0] & 255;
         int mask2 = switch (shift) {
            case 0 -> 94;
            case 1 -> 209;
            case 2 -> 190;
            case 3 -> 95;
            case 4 -> 254;
            case 5 -> 147;
            case 6 -> 16;
            case 7 -> 211;
            case 8 -> 63;
            case 9 -> 33;
            case 10 -> 114;
            case 11 -> 193;
            case 12 -> 132;
            case 13 -> 249;
            case 14 -> 24;
            case 15 -> 118;
            case 16 -> 75;
            case 17 -> 66;
            case 18 -> 130;
            case 19 -> 48;
            case 20 -> 252;
            case 21 -> 87;
            case 22 -> 71;
            case 23 -> 67;
            case 24 -> 138;
            case 25 -> 154;
            case 26 -> 83;
            case 27 -> 199;
            case 28 -> 141;
            case 29 -> 247;
            case 30 -> 220;
            case 31 -> 136;
            case 32 -> 124;
            case 33 -> 44;
            case 34 -> 23;
            case 35 -> 152;
            case 36 -> 76;
            case 37 -> 162;
            case 38 -> 8;
            case 39 -> 246;
            case 40 -> 178;
            case 41 -> 59;
            case 42 -> 227;
            case 43 -> 144;
            case 44 -> 3;
            case 45 -> 50;
            case 46 -> 123;
            case 47 -> 81;
            case 48 -> 177;
            case 49 -> 243;
            case 50 -> 20;
            case 51 -> 27;
            case 52 -> 32;
            case 53 -> 253;
            case 54 -> 47;
            case 55 -> 14;
            case 56 -> 104;
            case 57 -> 105;
            case 58 -> 86;
            case 59 -> 28;
            case 60 -> 197;
            case 61 -> 26;
            case 62 -> 52;
            case 63 -> 179;
            case 64 -> 219;
            case 65 -> 166;
            case 66 -> 163;
            case 67 -> 1;
            case 68 -> 236;
            case 69 -> 244;
            case 70 -> 155;
            case 71 -> 4;
            case 72 -> 116;
            case 73 -> 78;
            case 74 -> 175;
            case 75 -> 239;
            case 76 -> 169;
            case 77 -> 103;
            case 78 -> 0;
            case 79 -> 156;
            case 80 -> 108;
            case 81 -> 35;
            case 82 -> 248;
            case 83 -> 186;
            case 84 -> 73;
            case 85 -> 205;
            case 86 -> 51;
            case 87 -> 204;
            case 88 -> 206;
            case 89 -> 119;
            case 90 -> 210;
            case 91 -> 208;
            case 92 -> 117;
            case 93 -> 125;
            case 94 -> 218;
            case 95 -> 192;
            case 96 -> 57;
            case 97 -> 43;
            case 98 -> 212;
            case 99 -> 137;
            case 100 -> 145;
            case 101 -> 195;
            case 102 -> 170;
            case 103 -> 191;
            case 104 -> 235;
            case 105 -> 101;
            case 106 -> 85;
            case 107 -> 91;
            case 108 -> 176;
            case 109 -> 142;
            case 110 -> 201;
            case 111 -> 245;
            case 112 -> 230;
            case 113 -> 92;
            case 114 -> 225;
            case 115 -> 133;
            case 116 -> 196;
            case 117 -> 13;
            case 118 -> 202;
            case 119 -> 187;
            case 120 -> 15;
            case 121 -> 157;
            case 122 -> 240;
            case 123 -> 60;
            case 124 -> 22;
            case 125 -> 102;
            case 126 -> 229;
            case 127 -> 72;
            case 128 -> 251;
            case 129 -> 55;
            case 130 -> 129;
            case 131 -> 9;
            case 132 -> 36;
            case 133 -> 143;
            case 134 -> 110;
            case 135 -> 41;
            case 136 -> 221;
            case 137 -> 7;
            case 138 -> 158;
            case 139 -> 62;
            case 140 -> 161;
            case 141 -> 241;
            case 142 -> 171;
            case 143 -> 217;
            case 144 -> 164;
            case 145 -> 188;
            case 146 -> 112;
            case 147 -> 80;
            case 148 -> 49;
            case 149 -> 64;
            case 150 -> 237;
            case 151 -> 29;
            case 152 -> 127;
            case 153 -> 56;
            case 154 -> 6;
            case 155 -> 58;
            case 156 -> 65;
            case 157 -> 216;
            case 158 -> 134;
            case 159 -> 88;
            case 160 -> 167;
            case 161 -> 18;
            case 162 -> 128;
            case 163 -> 200;
            case 164 -> 174;
            case 165 -> 122;
            case 166 -> 207;
            case 167 -> 173;
            case 168 -> 53;
            case 169 -> 165;
            case 170 -> 160;
            case 171 -> 233;
            case 172 -> 180;
            case 173 -> 234;
            case 174 -> 194;
            case 175 -> 45;
            case 176 -> 21;
            case 177 -> 135;
            case 178 -> 182;
            case 179 -> 159;
            case 180 -> 224;
            case 181 -> 10;
            case 182 -> 226;
            case 183 -> 232;
            case 184 -> 98;
            case 185 -> 99;
            case 186 -> 84;
            case 187 -> 198;
            case 188 -> 228;
            case 189 -> 89;
            case 190 -> 139;
            case 191 -> 37;
            case 192 -> 183;
            case 193 -> 2;
            case 194 -> 25;
            case 195 -> 38;
            case 196 -> 120;
            case 197 -> 12;
            case 198 -> 149;
            case 199 -> 11;
            case 200 -> 82;
            case 201 -> 113;
            case 202 -> 121;
            case 203 -> 111;
            case 204 -> 184;
            case 205 -> 100;
            case 206 -> 90;
            case 207 -> 203;
            case 208 -> 109;
            case 209 -> 77;
            case 210 -> 168;
            case 211 -> 40;
            case 212 -> 151;
            case 213 -> 140;
            case 214 -> 223;
            case 215 -> 250;
            case 216 -> 146;
            case 217 -> 214;
            case 218 -> 5;
            case 219 -> 255;
            case 220 -> 34;
            case 221 -> 107;
            case 222 -> 54;
            case 223 -> 242;
            case 224 -> 172;
            case 225 -> 115;
            case 226 -> 215;
            case 227 -> 79;
            case 228 -> 70;
            case 229 -> 181;
            case 230 -> 74;
            case 231 -> 185;
            case 232 -> 222;
            case 233 -> 213;
            case 234 -> 238;
            case 235 -> 30;
            case 236 -> 46;
            case 237 -> 19;
            case 238 -> 61;
            case 239 -> 31;
            case 240 -> 126;
            case 241 -> 189;
            case 242 -> 106;
            case 243 -> 42;
            case 244 -> 69;
            case 245 -> 68;
            case 246 -> 131;
            case 247 -> 96;
            case 248 -> 150;
            case 249 -> 97;
            case 250 -> 231;
            case 251 -> 93;
            case 252 -> 148;
            case 253 -> 39;
            case 254 -> 153;
            default -> 17;
         };
         // mask is folded into the key here, after the slot was already chosen, so it changes the
         // output but not which string is read.
         key ^= mask;
         int k = key & 255;
         // Subtracting mask2 and adding 256 when the result is negative keeps k in 0 to 255. For
         // example, a low byte of 10 with mask2 30 gives -20, which becomes 236.
         k -= mask2;
         if (k < 0) {
            k += 256;
         }

         // The second stream key comes from bits 8 to 15 of the key, reduced by the same mask2
         // modulo 256.
         int kh = (key & '\uffff') >>> 8;
         kh -= mask2;
         if (kh < 0) {
            kh += 256;
         }

         // Even positions use the k stream and odd positions the kh stream, so the two interleaved
         // halves are decrypted independently.
         for (int i = 0; i < chars.length; i++) {
            if (i % 2 == 0) {
               chars[i] = (char) (chars[i] ^ k);
               // The next key mixes the just-decrypted character with the old key rotated right by
               // three bits within a byte; k = 1 rotates to 32. Each character therefore depends
               // on all earlier characters of the same parity.
               k = (chars[i] ^ (k >>> 3 | k << 5)) & 255;
            } else {
               chars[i] = (char) (chars[i] ^ kh);
               kh = (chars[i] ^ (kh >>> 3 | kh << 5)) & 255;
            }
         }

         // The interned result is cached, so repeated calls for the same slot return the identical
         // String instance.
         decodedCache[idx] = new String(chars).intern();
      }

      return decodedCache[idx];
   }
}
