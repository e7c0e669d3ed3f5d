/*
 * Builds ping, obtain, prolong and release ticket requests, fills and sends them through methods
 * that ReflectionCache resolves from a numeric id plus the caller's key, and casts the reply to
 * the matching response type. Each public method XORs that key with constants and splits the
 * results into a 16-bit high part and a 48-bit low part, the shape that sendRequest and
 * lookupValue take and rejoin. sendRequest takes the response out of the returned envelope and,
 * when no flags are set and the code is OK, checks a signature and a stamp. decrypt yields cached
 * messages from a static table, and rethrow passes caught throwables on unchanged.
 */
package com.jetbrains.crypto;

import com.jetbrains.codeWithMe.model.ReflectionCache;
import com.jetbrains.ls.requests.AbstractRequest;
import com.jetbrains.ls.requests.ObtainTicketRequest;
import com.jetbrains.ls.requests.PingRequest;
import com.jetbrains.ls.requests.ProlongTicketRequest;
import com.jetbrains.ls.requests.ReleaseTicketRequest;
import com.jetbrains.ls.responses.AbstractFloatingResponse;
import com.jetbrains.ls.responses.ObtainTicketResponse;
import com.jetbrains.ls.responses.PingResponse;
import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.responses.ReleaseTicketResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Every member is static, so callers use the class directly; the only shared state is the
 * encrypted and cache arrays set up once in the static initializer.
 */
public class TicketRpcClient extends RpcClientBase {
  /**
   * Table of encoded strings filled once by the static initializer; decrypt indexes it, so every
   * index decrypt computes must fall below its length of three.
   */
  private static final String[] encrypted;
  /**
   * Same length as encrypted; slot i stays null until decrypt first handles index i, then holds
   * the decoded, interned form of encrypted[i].
   */
  private static final String[] cache;

  // per-string key adjustment, indexed by the first character of the encrypted text
  private static final int[] SHIFT_TABLE = {
      153, 80, 111, 12, 254, 121, 199, 44, 93, 6,
      7, 59, 182, 137, 22, 127, 32, 91, 108, 67,
      185, 28, 162, 205, 65, 118, 210, 66, 152, 125,
      243, 112, 250, 238, 128, 23, 54, 38, 43, 57,
      99, 75, 116, 139, 141, 180, 235, 149, 105, 190,
      124, 60, 147, 188, 163, 69, 135, 224, 53, 234,
      37, 222, 183, 129, 19, 101, 215, 33, 154, 117,
      134, 96, 202, 26, 9, 72, 157, 29, 50, 131,
      232, 100, 94, 30, 249, 132, 246, 81, 45, 143,
      25, 17, 233, 92, 76, 236, 229, 2, 253, 8,
      217, 98, 146, 84, 200, 16, 245, 184, 36, 165,
      227, 90, 114, 158, 228, 11, 83, 115, 230, 0,
      177, 164, 193, 40, 214, 186, 82, 63, 46, 97,
      145, 220, 70, 120, 170, 48, 161, 209, 104, 51,
      178, 225, 71, 102, 247, 204, 106, 10, 159, 58,
      55, 79, 174, 241, 27, 156, 181, 195, 171, 110,
      4, 248, 62, 213, 14, 240, 226, 172, 252, 56,
      211, 130, 144, 122, 20, 166, 95, 119, 42, 77,
      167, 192, 68, 197, 39, 194, 140, 21, 212, 176,
      208, 49, 18, 196, 138, 89, 64, 189, 201, 203,
      123, 78, 31, 73, 150, 244, 13, 85, 103, 87,
      242, 221, 231, 86, 223, 207, 206, 160, 136, 175,
      187, 142, 169, 179, 173, 151, 5, 216, 255, 41,
      47, 126, 133, 109, 3, 88, 239, 74, 34, 15,
      198, 1, 61, 251, 219, 148, 155, 113, 237, 35,
      107, 191, 52, 168, 218, 24
  };

  static {
    // Walks a packed string made of chunks, each preceded by a char giving its length, except the
    // first, whose length starts as 'K'; each chunk is unmasked and stored in the next slot of
    // decoded, so more than three chunks would overrun the array.
    String[] decoded = new String[3];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = 'K';
    int offset = -1;
    while (true) {
      // Steps past the length char just read (or from -1 to 0 on the first pass) so the chunk
      // starts right after it.
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int pos = 0;
      do {
        int mask;
        // The mask repeats every seven positions, so chars 0, 7, 14 and so on share one mask; each
        // char is XORed with 107 combined with that mask.
        switch (pos % 7) {
          case 0:
            mask = 97;
            break;
          case 1:
            mask = 91;
            break;
          case 2:
            mask = 49;
            break;
          case 3:
            mask = 38;
            break;
          case 4:
            mask = 8;
            break;
          case 5:
            mask = 33;
            break;
          default:
            mask = 96;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ (107 ^ mask));
        pos++;
      } while (pos < chars.length);
      // Interning lets equal decoded strings share one instance.
      decoded[count++] = new String(chars).intern();
      // Once offset has moved past the chunk, a position still inside packed holds the next
      // chunk's length; reaching the end publishes the results and leaves the loop.
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      // Both static finals are assigned exactly once, on this exit path, as Java requires.
      encrypted = decoded;
      cache = new String[3];
      break;
    }
  }

  /**
   * Fills a new PingRequest in pairs of steps: a static call turns a key part or the id into a
   * value, then an instance call on the request stores it. The id and map are stored directly, and
   * a stamp is read from a no-argument static call. Only key is used, with no separate keyPart,
   * and every XOR constant fits in 48 bits, so all sub-keys keep key's top 16 bits.
   */
  public static PingResponse ping(long key, String url, String id, Map map) throws ClientException, IOException {
    try {
      // Each sub-key splits into its top 16 bits and its low 48. For example, key1 =
      // 0x0003_0000_0000_0009 gives key1High 3 and key1Low 9. The cast to short keeps those 16
      // bits exactly.
      long key1 = key ^ 0x7ab306426e74L;
      int key1High = (int) (key1 >>> 48);
      long key1Low = key1 << 16 >>> 16;
      long key2 = key ^ 0xcf5c6f7cbdcL;
      int key2High = (int) (key2 >>> 48);
      long key2Low = key2 << 16 >>> 16;
      long key3 = key ^ 0x38ac7c13fa96L;
      long key4 = key ^ 0x2a6c0af28549L;
      int key4High = (int) (key4 >>> 48);
      long key4Low = key4 << 16 >>> 16;
      long sendKey = key ^ 0x75158b7333c3L;
      int sendKeyHigh = (int) (sendKey >>> 48);
      long sendKeyLow = sendKey << 16 >>> 16;
      PingRequest request = new PingRequest();
      // Arguments follow the (short, String, long) parameter shape of lookupValue: high part, id,
      // low part.
      Object[] args1 = ReflectionCache.packArguments((short) key1High, id, key1Low);
      Method call1 = ReflectionCache.getMethod(-563643923034631095L, key);
      Object result1;
      try {
        result1 = call1.invoke(null, args1);
      } catch (InvocationTargetException e) {
        // Unwrapping rethrows what the invoked method itself threw rather than the reflection
        // wrapper, so callers see the original ClientException or IOException after rethrow.
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionCache.packArguments(result1);
      Method call2 = ReflectionCache.getMethod(-358874820890621491L, key);
      try {
        // invoke(request, ...) runs on the request object, unlike the value-producing calls, which
        // pass null as the target because they are static.
        call2.invoke(request, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ReflectionCache.packArguments((short) key2High, key2Low);
      Method call3 = ReflectionCache.getMethod(-358756021556976039L, key);
      Object result2;
      try {
        result2 = call3.invoke(null, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ReflectionCache.packArguments(result2);
      Method call4 = ReflectionCache.getMethod(-358716335403255329L, key);
      try {
        call4.invoke(request, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args5 = ReflectionCache.packArguments(key3);
      Method call5 = ReflectionCache.getMethod(-358621097100450289L, key);
      Object result3;
      try {
        result3 = call5.invoke(null, args5);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args6 = ReflectionCache.packArguments(result3);
      Method call6 = ReflectionCache.getMethod(-358546799292262311L, key);
      try {
        call6.invoke(request, args6);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args7 = ReflectionCache.packArguments(id);
      Method call7 = ReflectionCache.getMethod(-358466814945726406L, key);
      try {
        call7.invoke(request, args7);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args8 = ReflectionCache.packArguments((short) key4High, key4Low);
      Method call8 = ReflectionCache.getMethod(-358443664351819107L, key);
      Object result4;
      try {
        result4 = call8.invoke(null, args8);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args9 = ReflectionCache.packArguments(result4);
      Method call9 = ReflectionCache.getMethod(-358365902142346116L, key);
      try {
        call9.invoke(request, args9);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The stamp comes from a static method returning Long; unboxing throws NullPointerException
      // if that method returns null.
      Object[] stampArgs = ReflectionCache.emptyArguments();
      Method stampCall = ReflectionCache.getMethod(-536199919627838028L, key);
      long stamp;
      try {
        stamp = (Long) stampCall.invoke(null, stampArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args10 = ReflectionCache.packArguments(stamp);
      Method call10 = ReflectionCache.getMethod(-358252554228533770L, key);
      try {
        call10.invoke(request, args10);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args11 = ReflectionCache.packArguments(map);
      Method call11 = ReflectionCache.getMethod(-358181713415271893L, key);
      try {
        call11.invoke(request, args11);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Send arguments match the parameter shape of sendRequest: high part, url, request, low
      // part.
      Object[] sendArgs = ReflectionCache.packArguments((short) sendKeyHigh, url, request, sendKeyLow);
      Method send = ReflectionCache.getMethod(-358119852681151604L, key);
      Object response;
      try {
        response = send.invoke(null, sendArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The cast throws ClassCastException if the send call returns another response type; a null
      // response passes the cast and is returned as null.
      return (PingResponse) response;
    } catch (Throwable t) {
      // rethrow throws t itself, so checked exceptions leave unwrapped; the throw keyword only
      // tells the compiler that control ends here.
      throw rethrow(t);
    }
  }

  /**
   * Unlike ping, first rejoins keyPart and the low 48 bits of key into fullKey. It then reads a
   * stamp and four strings from static calls and passes them with the caller's fields to the
   * ObtainTicketRequest constructor. Finally it sets one more derived value and the map on the
   * request and sends it.
   */
  public static ObtainTicketResponse obtainTicket(String url, short keyPart, long key, String id, int protocolVersion,
                                                  int timeoutToAnswer, boolean umbrellaMode, Map map)
      throws ClientException, IOException {
    try {
      // keyPart supplies the top 16 bits and key only its low 48. For example, keyPart 2 and key
      // 0xFFFF_0000_0000_0007 give fullKey 0x0002_0000_0000_0007. A negative keyPart sign-extends,
      // but the shift by 48 discards those extra bits.
      long fullKey = (long) keyPart << 48 | key << 16 >>> 16;
      long key1 = fullKey ^ 0x27058a5d2aceL;
      int key1High = (int) (key1 >>> 48);
      long key1Low = key1 << 16 >>> 16;
      long key2 = fullKey ^ 0x651af00cbe2cL;
      long key3 = fullKey ^ 0x51434ae88f66L;
      int key3High = (int) (key3 >>> 48);
      long key3Low = key3 << 16 >>> 16;
      long key4 = fullKey ^ 0x5fd7fdceca03L;
      long key5 = fullKey ^ 0x77da86edc1f3L;
      int key5High = (int) (key5 >>> 48);
      long key5Low = key5 << 16 >>> 16;
      long sendKey = fullKey ^ 0x28a3076c7779L;
      int sendKeyHigh = (int) (sendKey >>> 48);
      long sendKeyLow = sendKey << 16 >>> 16;
      // The stamp is read before any other value and becomes the constructor's first argument.
      Object[] stampArgs = ReflectionCache.emptyArguments();
      Method stampCall = ReflectionCache.getMethod(-4884905084013373170L, fullKey);
      long stamp;
      try {
        stamp = (Long) stampCall.invoke(null, stampArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionCache.packArguments((short) key1High, id, key1Low);
      Method call1 = ReflectionCache.getMethod(-4857179064405208845L, fullKey);
      String value1;
      try {
        value1 = (String) call1.invoke(null, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // key2 is passed whole rather than split, unlike key1 and key3, so the method resolved for
      // this id takes a single long.
      Object[] args2 = ReflectionCache.packArguments(key2);
      Method call2 = ReflectionCache.getMethod(-4629786498042781003L, fullKey);
      String value2;
      try {
        value2 = (String) call2.invoke(null, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ReflectionCache.packArguments((short) key3High, key3Low);
      Method call3 = ReflectionCache.getMethod(-4629932439222934813L, fullKey);
      String value3;
      try {
        value3 = (String) call3.invoke(null, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ReflectionCache.packArguments(key4);
      Method call4 = ReflectionCache.getMethod(-4630402780570549677L, fullKey);
      String value4;
      try {
        value4 = (String) call4.invoke(null, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Argument order follows the constructor: stamp, id, the caller's protocol fields, then the
      // four derived strings in the order they were produced.
      ObtainTicketRequest request = new ObtainTicketRequest(stamp, id, protocolVersion, timeoutToAnswer, umbrellaMode,
          value1, value2, value3, value4);
      Object[] args5 = ReflectionCache.packArguments((short) key5High, key5Low);
      Method call5 = ReflectionCache.getMethod(-4630596706175726041L, fullKey);
      Object result;
      try {
        result = call5.invoke(null, args5);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args6 = ReflectionCache.packArguments(result);
      Method call6 = ReflectionCache.getMethod(-4630674949929031482L, fullKey);
      try {
        call6.invoke(request, args6);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The map is stored on the request as given; nothing here checks it for null.
      Object[] args7 = ReflectionCache.packArguments(map);
      Method call7 = ReflectionCache.getMethod(-4630502959178264943L, fullKey);
      try {
        call7.invoke(request, args7);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sendArgs = ReflectionCache.packArguments((short) sendKeyHigh, url, request, sendKeyLow);
      Method send = ReflectionCache.getMethod(-4630282802725388490L, fullKey);
      Object response;
      try {
        response = send.invoke(null, sendArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (ObtainTicketResponse) response;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Same sequence as obtainTicket, with its own XOR constants and method ids, building a
   * ProlongTicketRequest that also carries ticketId.
   */
  public static ProlongTicketResponse prolongTicket(String url, String ticketId, String id, short keyPart, long key,
                                                    Map map) throws ClientException, IOException {
    try {
      long fullKey = (long) keyPart << 48 | key << 16 >>> 16;
      long key1 = fullKey ^ 0x309efdc16e1aL;
      int key1High = (int) (key1 >>> 48);
      long key1Low = key1 << 16 >>> 16;
      long key2 = fullKey ^ 0x72818790faf8L;
      long key3 = fullKey ^ 0x46d83d74cbb2L;
      int key3High = (int) (key3 >>> 48);
      long key3Low = key3 << 16 >>> 16;
      long key4 = fullKey ^ 0x484c8a528ed7L;
      long key5 = fullKey ^ 0x6041f1718527L;
      int key5High = (int) (key5 >>> 48);
      long key5Low = key5 << 16 >>> 16;
      long sendKey = fullKey ^ 0x3f3870f033adL;
      int sendKeyHigh = (int) (sendKey >>> 48);
      long sendKeyLow = sendKey << 16 >>> 16;
      Object[] stampArgs = ReflectionCache.emptyArguments();
      Method stampCall = ReflectionCache.getMethod(-513055015842193958L, fullKey);
      long stamp;
      try {
        stamp = (Long) stampCall.invoke(null, stampArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionCache.packArguments((short) key1High, id, key1Low);
      Method call1 = ReflectionCache.getMethod(-557387543957105625L, fullKey);
      String value1;
      try {
        value1 = (String) call1.invoke(null, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionCache.packArguments(key2);
      Method call2 = ReflectionCache.getMethod(-329987427527629215L, fullKey);
      String value2;
      try {
        value2 = (String) call2.invoke(null, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ReflectionCache.packArguments((short) key3High, key3Low);
      Method call3 = ReflectionCache.getMethod(-330104858045356489L, fullKey);
      String value3;
      try {
        value3 = (String) call3.invoke(null, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ReflectionCache.packArguments(key4);
      Method call4 = ReflectionCache.getMethod(-330567417954515321L, fullKey);
      String value4;
      try {
        value4 = (String) call4.invoke(null, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // ProlongTicketRequest takes ticketId before id, the reverse of the ReleaseTicketRequest
      // call, so the two argument lists must not be copied across blindly.
      ProlongTicketRequest request = new ProlongTicketRequest(stamp, ticketId, id, value1, value2, value3, value4);
      Object[] args5 = ReflectionCache.packArguments((short) key5High, key5Low);
      Method call5 = ReflectionCache.getMethod(-330795430196475149L, fullKey);
      Object result;
      try {
        result = call5.invoke(null, args5);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args6 = ReflectionCache.packArguments(result);
      Method call6 = ReflectionCache.getMethod(-330840636423771118L, fullKey);
      try {
        call6.invoke(request, args6);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args7 = ReflectionCache.packArguments(map);
      Method call7 = ReflectionCache.getMethod(-330678616422315451L, fullKey);
      try {
        call7.invoke(request, args7);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sendArgs = ReflectionCache.packArguments((short) sendKeyHigh, url, request, sendKeyLow);
      Method send = ReflectionCache.getMethod(-330458452554957854L, fullKey);
      Object response;
      try {
        response = send.invoke(null, sendArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (ProlongTicketResponse) response;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Follows prolongTicket's sequence but, like ping, uses key directly as the full 64-bit key,
   * with no separate keyPart.
   */
  public static ReleaseTicketResponse releaseTicket(String url, String ticketId, long key, String id, Map map)
      throws ClientException, IOException {
    try {
      long key1 = key ^ 0x1409640cc43eL;
      int key1High = (int) (key1 >>> 48);
      long key1Low = key1 << 16 >>> 16;
      long key2 = key ^ 0x56161e5d50dcL;
      long key3 = key ^ 0x624fa4b96196L;
      int key3High = (int) (key3 >>> 48);
      long key3Low = key3 << 16 >>> 16;
      long key4 = key ^ 0x6cdb139f24f3L;
      long key5 = key ^ 0x44d668bc2f03L;
      int key5High = (int) (key5 >>> 48);
      long key5Low = key5 << 16 >>> 16;
      long sendKey = key ^ 0x1bafe93d9989L;
      int sendKeyHigh = (int) (sendKey >>> 48);
      long sendKeyLow = sendKey << 16 >>> 16;
      Object[] stampArgs = ReflectionCache.emptyArguments();
      Method stampCall = ReflectionCache.getMethod(5964287329944467454L, key);
      long stamp;
      try {
        stamp = (Long) stampCall.invoke(null, stampArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionCache.packArguments((short) key1High, id, key1Low);
      Method call1 = ReflectionCache.getMethod(5937967989435940355L, key);
      String value1;
      try {
        value1 = (String) call1.invoke(null, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionCache.packArguments(key2);
      Method call2 = ReflectionCache.getMethod(5859045372387871813L, key);
      String value2;
      try {
        value2 = (String) call2.invoke(null, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ReflectionCache.packArguments((short) key3High, key3Low);
      Method call3 = ReflectionCache.getMethod(5858936785754573843L, key);
      String value3;
      try {
        value3 = (String) call3.invoke(null, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ReflectionCache.packArguments(key4);
      Method call4 = ReflectionCache.getMethod(5858534647478971555L, key);
      String value4;
      try {
        value4 = (String) call4.invoke(null, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Here id comes before ticketId, the opposite order from the ProlongTicketRequest call.
      ReleaseTicketRequest request = new ReleaseTicketRequest(stamp, id, ticketId, value1, value2, value3, value4);
      Object[] args5 = ReflectionCache.packArguments((short) key5High, key5Low);
      Method call5 = ReflectionCache.getMethod(5858307734438191319L, key);
      Object result;
      try {
        result = call5.invoke(null, args5);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args6 = ReflectionCache.packArguments(result);
      Method call6 = ReflectionCache.getMethod(5858262438327076406L, key);
      try {
        call6.invoke(request, args6);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args7 = ReflectionCache.packArguments(map);
      Method call7 = ReflectionCache.getMethod(5858361898077593697L, key);
      try {
        call7.invoke(request, args7);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sendArgs = ReflectionCache.packArguments((short) sendKeyHigh, url, request, sendKeyLow);
      Method send = ReflectionCache.getMethod(5858582087478677958L, key);
      Object response;
      try {
        response = send.invoke(null, sendArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (ReleaseTicketResponse) response;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Rejoins the key, derives a send key and a verification key, sends the request through a
   * resolved static method and reads the response from a field of the returned envelope. The
   * response is returned unchecked when ClientException.currentFlags() is non-null or the code is
   * not OK. Otherwise a signature must be present and pass the resolved verify call, and the stamp
   * it carries is compared with a freshly read one.
   */
  @NotNull
  public static AbstractFloatingResponse sendRequest(short keyPart, String url, AbstractRequest request, long key)
      throws ClientException, IOException {
    try {
      long fullKey = (long) keyPart << 48 | key << 16 >>> 16;
      long sendKey = fullKey ^ 0x307b1fcc7976L;
      long verifyKey = fullKey ^ 0x51f5351b0c87L;
      // flags are read once, before sending, and decide every later branch; any non-null array,
      // even an empty one, skips all checks.
      String[] flags = ClientException.currentFlags();
      // sendKey is passed here as one full long, not split like the send arguments the public
      // methods build.
      Object[] sendArgs = ReflectionCache.packArguments(url, request, sendKey);
      Method send = ReflectionCache.getMethod(-3977982071958231654L, fullKey);
      Object envelope;
      try {
        envelope = send.invoke(null, sendArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The response is not the direct return value of send but a field read reflectively from the
      // returned envelope object.
      AbstractFloatingResponse response = (AbstractFloatingResponse) ReflectionCache.getField(-3789249528666833743L,
          fullKey).get(envelope);
      if (flags != null) {
        return response;
      }
      // A non-OK code returns the response as is, so error replies skip the signature and stamp
      // checks.
      if (response.getResponseCode() != ResponseCode.OK) {
        return response;
      }
      Object[] signatureArgs = ReflectionCache.emptyArguments();
      Method signatureCall = ReflectionCache.getMethod(-3978019183289576392L, fullKey);
      String signature;
      try {
        signature = (String) signatureCall.invoke(response, signatureArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A missing signature ends the call with a ClientException whose message comes from decrypt.
      // Otherwise the payload read from the response goes with the signature to the verify call,
      // which reports failure by throwing.
      if (flags == null) {
        if (signature == null) {
          throw new ClientException(decrypt(1906413150 - (char) -2682, 1906413150 - (char) -28523, (int) fullKey));
        }
        Object[] payloadArgs = ReflectionCache.emptyArguments();
        Method payloadCall = ReflectionCache.getMethod(-3977822697412020816L, fullKey);
        Object payload;
        try {
          payload = payloadCall.invoke(response, payloadArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // verifyKey comes first, and the call receives no VerificationOption values.
        Object[] verifyArgs = ReflectionCache.packArguments(verifyKey, signature, payload, new VerificationOption[]{});
        Method verify = ReflectionCache.getMethod(-3777441205890510727L, fullKey);
        try {
          verify.invoke(null, verifyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // the number before ':' in the signature must not be below the current stamp
      long signedStamp = Long.parseLong(signature.substring(0, signature.indexOf(':')));
      // The current stamp is read only after verification, right before the comparison.
      Object[] stampArgs = ReflectionCache.emptyArguments();
      Method stampCall = ReflectionCache.getMethod(-3797523951336395145L, fullKey);
      long stamp;
      try {
        stamp = (Long) stampCall.invoke(null, stampArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // signedStamp is the text before the first ':'. For example, "42:..." gives 42, which passes
      // against a current stamp of 42 and fails against 43. A signature without ':' makes
      // substring(0, -1) throw StringIndexOutOfBoundsException, and non-digits there throw
      // NumberFormatException; both pass on through rethrow.
      if (signedStamp < stamp) {
        throw new ClientException(decrypt(1906413150 - (char) -2683, -1906413150 - -(char) -16748, (int) fullKey));
      }
      // Reached only after a non-null signature has passed verification and the stamp check; this
      // is the only return of a checked OK response.
      if (flags == null) {
        return response;
      }
      throw new ClientException(decrypt(1906413150 - (char) -2682, 1906413150 - (char) -28523, (int) fullKey));
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Compares value with a string from decrypt and returns the result of one of two static calls:
   * the one fed matchKey on equality, the other fed otherKey otherwise. A null value counts as a
   * mismatch, since equals is called on the decrypted string. When flags are non-null, the
   * decrypted string itself is returned and neither call runs.
   */
  public static String lookupValue(short keyPart, String value, long key) {
    try {
      long fullKey = (long) keyPart << 48 | key << 16 >>> 16;
      long matchKey = fullKey ^ 0x7afc9b9d6760L;
      long otherKey = fullKey ^ 0x613c9a1dcb3cL;
      String[] flags = ClientException.currentFlags();
      // decrypt caches its result, so repeat calls cost one array read.
      String expected = decrypt(-57539730 - 15874, 57539730 + 22113, (int) fullKey);
      if (flags != null) {
        return expected;
      }
      if (expected.equals(value)) {
        Object[] matchArgs = ReflectionCache.packArguments(matchKey);
        Method matchCall = ReflectionCache.getMethod(-7674954460290461643L, fullKey);
        try {
          return (String) matchCall.invoke(null, matchArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] otherArgs = ReflectionCache.packArguments(otherKey);
      Method otherCall = ReflectionCache.getMethod(-7674879076220873300L, fullKey);
      try {
        return (String) otherCall.invoke(null, otherArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Maps id and key to a table index and decodes that entry once, using two running byte keys, one
   * for even positions and one for odd. It caches the interned result, so later calls for the same
   * index return the cached string whatever salt and key they pass.
   */
  private static String decrypt(int id, int salt, int key) {
    // Only the low 16 bits survive, and the result must be 0, 1 or 2 to index the three-slot
    // arrays; any other value throws ArrayIndexOutOfBoundsException.
    int index = (id ^ key ^ 0x52ea) & 0xffff;
    if (cache[index] == null) {
      char[] chars = encrypted[index].toCharArray();
      // SHIFT_TABLE has 256 entries, so the low byte of the first char always indexes it.
      int shift = SHIFT_TABLE[chars[0] & 0xff];
      int mixed = salt ^ key;
      // evenKey is the low byte of salt ^ key minus shift, wrapped into 0..255; for example, low
      // byte 16 with shift 153 gives 16 - 153 + 256 = 119.
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // oddKey uses the second byte of salt ^ key the same way; the higher bytes play no part.
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          // After each char is decoded, its key rotates right by 3 within 8 bits and is XORed with
          // the decoded char; for example, 119 (01110111) rotates to 238 (11101110). Each step
          // depends on the chars decoded before it, so they must be processed strictly in order.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Storing the result means the loop above runs only on the first call for an index.
      cache[index] = new String(chars).intern();
    }
    return cache[index];
  }

  /**
   * Throws t unchanged. T is inferred as RuntimeException at each call site, and the cast is
   * unchecked after erasure, so checked exceptions pass without wrapping or a throws clause. It
   * never returns; the RuntimeException return type only lets callers write throw rethrow(t), so
   * the compiler sees the branch end.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }
}
