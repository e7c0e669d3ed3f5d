/*
 * Implements BannerHost by reading a field of this instance, looked up through
 * ReflectionCache.getField with a fixed constant and the caller's id, and invoking a method on
 * that field's value through java.lang.reflect.Method. Other reflectively found methods are
 * invoked on this instance, on the holder argument, or statically. Checked exceptions from any
 * reflective call reach the caller unchanged through rethrow$. A static array set by W(String[])
 * and read by W() is shared by every instance, and whether it is null picks branches in W_6, the
 * static W(long, BannerHost) and c. The static initializer fills d_2 with encoded strings, and b
 * decodes them on first use into the cache e, which c uses for its exception message.
 */
package com.intellij.ide.W.W.W.W;

import com.intellij.ide.W.o.N;
import com.intellij.ide.W.o.o;
import com.intellij.ide.W.W.W.B;
import com.intellij.ide.W.W.W.F;
import com.intellij.ide.remote.proxy.BannerHost;
import com.intellij.ide.W.W.W.R;
import com.intellij.ide.remote.proxy.BannerCallback;
import com.intellij.ide.W.W.W.d;
import com.intellij.ide.W.W.W.f;
import com.intellij.ide.W.W.W.s;
import com.intellij.ide.W.W.W.v;
import com.intellij.ide.remote.proxy.Subscription;
import com.intellij.ide.dialog.CallResult;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Wraps a model and forwards calls to it through reflective field and method lookups.
 */
public abstract class c<M extends BannerHost> implements BannerHost {

  /**
   * Model passed to the constructor; final, so it stays fixed for the life of the wrapper.
   */
  protected final M W;
  /**
   * Static and shared across all instances; set to null by the static initializer and afterwards
   * changed only through W(String[]).
   */
  private static String[] c_2;
  /**
   * Encoded strings built by the static initializer, indexed by the slot that b computes.
   */
  private static final String[] d_2;
  /**
   * Per-slot cache of strings decoded by b, the same length as d_2, so each slot is decoded at
   * most once.
   */
  private static final String[] e;

  // Decodes the string pools into d_2; decoded values are cached in e.
  static {
    // Holds the decoded chunks of both pools together; count is the next free slot.
    String[] decoded = new String[4];
    int count = 0;
    String pool = "";
    int poolLength = pool.length();
    // Length of the first chunk; each later chunk length is the pool character found right after
    // the previous chunk.
    char chunkLength = '*';
    int position = -1;
    // Combined with a mask that depends on the character's position inside the chunk.
    int key = 102;
    boolean lastPool = false;
    // Resets the shared static array before any decoding runs.
    W(null);
    while (true) {
      // Starting at -1 and incrementing here makes the first chunk begin at 0 and each later chunk
      // begin just past its length character.
      position++;
      char[] chars = pool.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles through seven values, so characters seven positions apart in a chunk are
        // XORed with the same value.
        switch (index % 7) {
          case 0:
            mask = 65;
            break;
          case 1:
            mask = 57;
            break;
          case 2:
            mask = 35;
            break;
          case 3:
            mask = 30;
            break;
          case 4:
            mask = 51;
            break;
          case 5:
            mask = 97;
            break;
          default:
            mask = 26;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      // Interned so that equal decoded strings share one instance.
      decoded[count++] = new String(chars).intern();
      // Moves position onto the length character of the next chunk; the loop's increment then
      // steps over it.
      if ((position += chunkLength) < poolLength) {
        chunkLength = pool.charAt(position);
        continue;
      }
      // lastPool allows exactly two passes: the first pool, then the second one set up below.
      if (lastPool) {
        break;
      }
      lastPool = true;
      pool = "";
      poolLength = pool.length();
      chunkLength = '\t';
      position = -1;
      // The second pool uses its own key and its own first chunk length.
      key = 10;
    }
    d_2 = decoded;
    // Left empty; b fills each slot lazily.
    e = new String[4];
  }

  protected c(M model) {
    // Stored without a null check.
    W = model;
  }

  @Nullable
  protected ActionEvent W_6(long id) {
    // When the shared array is null, the method returns the event being dispatched only if it is
    // an ActionEvent, and null otherwise.
    String[] flag = W();
    AWTEvent cur = EventQueue.getCurrentEvent();
    if (flag == null && !(cur instanceof ActionEvent)) return null;
    return (ActionEvent) cur;
  }

  @NotNull
  @Override
  public CallResult W(long id) {
    try {
      // The call target is the value of a field of this instance, found from a fixed constant and
      // the caller's id.
      Object target = com.jetbrains.codeWithMe.model.ReflectionCache.getField(-162356409792485598L, id).get(this);
      Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(id);
      Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-421377879499411120L, id);
      CallResult result;
      try {
        // Unwrapping InvocationTargetException lets the invoked method's own exception propagate
        // instead of the reflection wrapper.
        result = (CallResult) method.invoke(target, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // Only for a non-negative id with a null result is a further static method run, with an
      // argument built from 0.
      if (id >= 0L && result == null) {
        Object[] errorArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(0);
        Method errorMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-154520881226634315L, id);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      return result;
    } catch (Throwable thrown) {
      // rethrow$ passes any Throwable on unchanged, checked ones included, without declaring them
      // here.
      throw rethrow$(thrown);
    }
  }

  // Maps the state returned by W(long) through a switch table to a holder.
  @NotNull
  protected N W_7(long id) {
    try {
      // The id is XORed with a fixed constant before being passed as the argument of the method
      // invoked on this instance.
      long key = id ^ 0x1cab4d8c1caL;
      // Static int array indexed by the enum ordinal of the CallResult; its entries pick which
      // static field to return.
      int[] switchMap = (int[]) com.jetbrains.codeWithMe.model.ReflectionCache.getField(4328361158819482228L, id).get(null);
      Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(key);
      Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(4328397952678975554L, id);
      CallResult res;
      try {
        res = (CallResult) method.invoke(this, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      N handler;
      // Entry 1 or 2 selects one of two static fields; any other entry reaches the default branch
      // and throws IncompatibleClassChangeError.
      switch (switchMap[res.ordinal()]) {
        case 1:
          handler = (N) com.jetbrains.codeWithMe.model.ReflectionCache.getField(4236973931377129588L, id).get(null);
          break;
        case 2:
          handler = (N) com.jetbrains.codeWithMe.model.ReflectionCache.getField(4212720007510419144L, id).get(null);
          break;
        default:
          throw new IncompatibleClassChangeError();
      }
      // For a positive id and a null holder, a static method is run with an argument built from 1
      // before the null is returned.
      if (id > 0L && handler == null) {
        Object[] errorArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(1);
        Method errorMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(4328251546384198271L, id);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      return handler;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Nullable
  public o W_8(long id) {
    try {
      // Arguments are the id XORed with a constant plus the value of a field of this instance; the
      // method is invoked statically and its result returned as is.
      Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(id ^ 0x25cf136fff1cL,
          com.jetbrains.codeWithMe.model.ReflectionCache.getField(39487533172218385L, id).get(this));
      Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(40482497054484755L, id);
      try {
        return (o) method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Nullable
  protected static o W(@Nullable final long id, @Nullable final BannerHost holder) {
    try {
      // The top 16 bits of the mixed value become index and the low 48 bits become handle; for a
      // mixed value of 0x0002000000000005, index is 2 and handle is 5.
      long mixed = id ^ 0x51298cd0582aL;
      int index = (int) (mixed >>> 48);
      long handle = mixed << 16 >>> 16;
      // A non-null W() changes which of the type checks below are made.
      String[] flag = W();
      // Type checks run in the order B, F, R, s, v; each guarded block returns a static field if
      // the previous check matched and then computes the next check.
      boolean matches = holder instanceof B;
      if (flag == null) {
        if (matches) {
          return (o) com.jetbrains.codeWithMe.model.ReflectionCache.getField(-465185140920441687L, id).get(null);
        }
        matches = holder instanceof F;
      }
      // The guards differ by sign of id: F is tested only when id is at least 0, and R, s and v
      // only when id is above 0, so a non-positive id stops the chain early and keeps the last
      // computed match.
      if (id >= 0L && flag == null) {
        if (matches) {
          return (o) com.jetbrains.codeWithMe.model.ReflectionCache.getField(-465032046639443395L, id).get(null);
        }
        matches = holder instanceof R;
      }
      if (id > 0L && flag == null) {
        if (matches) {
          return (o) com.jetbrains.codeWithMe.model.ReflectionCache.getField(-465229837131218623L, id).get(null);
        }
        matches = holder instanceof s;
      }
      if (id > 0L && flag == null) {
        if (matches) {
          return (o) com.jetbrains.codeWithMe.model.ReflectionCache.getField(-492647274341648436L, id).get(null);
        }
        matches = holder instanceof v;
      }
      // Static field whose value becomes the third argument of the child lookup invoked on the
      // holder.
      long kindKey;
      // For a negative id with a null shared array, a holder that failed the last check is
      // returned cast to o instead of being looked up.
      if (id < 0L && flag == null) {
        if (!matches) {
          return (o) (Object) holder;
        }
        kindKey = -439227356751458666L;
      } else if (flag != null) {
        if (!matches) {
          return null;
        }
        kindKey = -501705739123686326L;
      } else if (matches) {
        kindKey = -449632301711410214L;
      } else if (holder instanceof d) {
        kindKey = -439227356751458666L;
      } else if (holder instanceof f) {
        kindKey = -501705739123686326L;
      } else {
        return null;
      }
      // The index is cast back to short and passed with the 48-bit handle, the same shape as
      // W(short, long, BannerCallback).
      Object[] childArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((short) index, handle,
          com.jetbrains.codeWithMe.model.ReflectionCache.getField(kindKey, id).get(null));
      Method childMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-451324141720558596L, id);
      Object child;
      try {
        // Invoked on the holder itself, so the child comes from the holder passed in and not from
        // this instance's field.
        child = childMethod.invoke(holder, childArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // The child, cast to BannerHost, is passed with the original id to a static method whose
      // result is the return value.
      Object[] wrapArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(id, (BannerHost) child);
      Method wrapMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-30408837481474545L, id);
      try {
        return (o) wrapMethod.invoke(null, wrapArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  public void W(BannerCallback kind, Object value, long id) {
    try {
      // Like the other overrides, this only forwards: a field of this instance is the target, and
      // the parameters are passed on in their declared order.
      Object target = com.jetbrains.codeWithMe.model.ReflectionCache.getField(-3077273583088726058L, id).get(this);
      Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(kind, value, id);
      Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-3214657638713707346L, id);
      try {
        method.invoke(target, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  public Object W(short index, long hid, BannerCallback kind) {
    try {
      // Keeps the low 16 bits of index in the top 16 bits and the low 48 bits of hid below; for
      // index 3 and hid 0x1234 the packed value is 0x0003000000001234.
      long packed = (long) index << 48 | hid << 16 >>> 16;
      // Unpacking reverses the packing, so the forwarded index equals the original short, but hid
      // loses its top 16 bits; a hid of 0xFFFF000000000001 is forwarded as 1.
      int unpackedIndex = (int) (packed >>> 48);
      long unpackedHandle = packed << 16 >>> 16;
      // The packed value, not hid, takes the place of the id for both reflective lookups.
      Object target = com.jetbrains.codeWithMe.model.ReflectionCache.getField(-6360704086874587865L, packed).get(this);
      Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((short) unpackedIndex, unpackedHandle, kind);
      Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-6803036623691809834L, packed);
      try {
        return method.invoke(target, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  public Subscription W(BannerCallback mode, BannerCallback kind, Function pastMapper, long id) {
    try {
      // The Function is forwarded untouched; the returned Subscription comes from the target's
      // method, cast without a null check.
      Object target = com.jetbrains.codeWithMe.model.ReflectionCache.getField(-3458417266716865892L, id).get(this);
      Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(mode, kind, pastMapper, id);
      Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-3430107100281138841L, id);
      try {
        return (Subscription) method.invoke(target, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  public Subscription W(BannerCallback mode, BannerCallback kind, long id, BannerCallback other, BiFunction as) {
    try {
      // Argument order mode, kind, id, other, as follows this method's own parameter order, which
      // the target method is expected to accept.
      Object target = com.jetbrains.codeWithMe.model.ReflectionCache.getField(4515780605881705526L, id).get(this);
      Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(mode, kind, id, other, as);
      Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(4525693673080025736L, id);
      try {
        return (Subscription) method.invoke(target, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  public Subscription W(BannerCallback mode, Consumer callback, long id) {
    try {
      // Only the Consumer and the mode reach the target together with the id; no arguments are
      // changed on the way.
      Object target = com.jetbrains.codeWithMe.model.ReflectionCache.getField(-3714849162342656273L, id).get(this);
      Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(mode, callback, id);
      Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-3865168313432883114L, id);
      try {
        return (Subscription) method.invoke(target, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  public Subscription W(BannerCallback mode, BannerCallback other, Consumer callback, long id) {
    try {
      // Both callbacks and the Consumer are forwarded in parameter order with the id last.
      Object target = com.jetbrains.codeWithMe.model.ReflectionCache.getField(8187290620965038850L, id).get(this);
      Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(mode, other, callback, id);
      Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(8633931591299080760L, id);
      try {
        return (Subscription) method.invoke(target, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  private static void c(final int n) {
    // Fixed id whose low 32 bits, via the int cast, are the third argument of every b call here.
    final long id = 26917604740662L;
    String[] flag = W();
    // Format string for the exception; the two message arguments are decoded the same way.
    String error = b(1044692950, -1044682340, (int) id);
    Object[] args = new Object[2];
    args[0] = b(1044692951, 1044708824, (int) id);
    // The second argument is filled only while the shared array is null, chosen by n: 1 picks one
    // string and any other value picks another; otherwise it stays null.
    if (flag == null) {
      switch (n) {
        case 1:
          args[1] = b(1044692949, -1044704344, (int) id);
          break;
        default:
          args[1] = b(1044692948, -1044697785, (int) id);
          break;
      }
    }
    // The method never returns normally; it ends by throwing IllegalStateException with the
    // formatted message.
    throw new IllegalStateException(String.format(error, args));
  }

  public static void W(String[] strings) {
    // Replaces the array shared by every instance; because it is static, the branch changes in
    // W_6, W(long, BannerHost) and c apply everywhere at once.
    c.c_2 = strings;
  }

  public static String[] W() {
    // Returns the shared array itself, not a copy, so callers see later changes made through
    // W(String[]).
    return c_2;
  }

  private static String b(final int a, final int b, final int c) {
    // The slot comes from the first and third arguments only, masked to 16 bits; as d_2 and e have
    // four entries, only slots 0 to 3 index them.
    final int slot = (a ^ c ^ 0x71e0) & 0xffff;
    // The cache check makes decoding happen once per slot; later calls return the cached interned
    // string.
    if (e[slot] == null) {
      final char[] ch = d_2[slot].toCharArray();

      int z;
      // The low byte of the stored string's first character picks a value from a 256-entry table,
      // covering every possible byte.
      switch (ch[0] & 0xff) {
        case 0:
          z = 129;
          break;
        case 1:
          z = 73;
          break;
        case 2:
          z = 215;
          break;
        case 3:
          z = 172;
          break;
        case 4:
          z = 4;
          break;
        case 5:
          z = 200;
          break;
        case 6:
          z = 30;
          break;
        case 7:
          z = 235;
          break;
        case 8:
          z = 195;
          break;
        case 9:
          z = 32;
          break;
        case 10:
          z = 156;
          break;
        case 11:
          z = 31;
          break;
        case 12:
          z = 108;
          break;
        case 13:
          z = 102;
          break;
        case 14:
          z = 112;
          break;
        case 15:
          z = 46;
          break;
        case 16:
          z = 135;
          break;
        case 17:
          z = 176;
          break;
        case 18:
          z = 41;
          break;
        case 19:
          z = 113;
          break;
        case 20:
          z = 27;
          break;
        case 21:
          z = 240;
          break;
        case 22:
          z = 94;
          break;
        case 23:
          z = 131;
          break;
        case 24:
          z = 45;
          break;
        case 25:
          z = 223;
          break;
        case 26:
          z = 7;
          break;
        case 27:
          z = 194;
          break;
        case 28:
          z = 218;
          break;
        case 29:
          z = 66;
          break;
        case 30:
          z = 132;
          break;
        case 31:
          z = 208;
          break;
        case 32:
          z = 115;
          break;
        case 33:
          z = 225;
          break;
        case 34:
          z = 18;
          break;
        case 35:
          z = 84;
          break;
        case 36:
          z = 90;
          break;
        case 37:
          z = 181;
          break;
        case 38:
          z = 206;
          break;
        case 39:
          z = 191;
          break;
        case 40:
          z = 155;
          break;
        case 41:
          z = 22;
          break;
        case 42:
          z = 52;
          break;
        case 43:
          z = 158;
          break;
        case 44:
          z = 76;
          break;
        case 45:
          z = 49;
          break;
        case 46:
          z = 209;
          break;
        case 47:
          z = 245;
          break;
        case 48:
          z = 125;
          break;
        case 49:
          z = 121;
          break;
        case 50:
          z = 127;
          break;
        case 51:
          z = 74;
          break;
        case 52:
          z = 171;
          break;
        case 53:
          z = 11;
          break;
        case 54:
          z = 192;
          break;
        case 55:
          z = 214;
          break;
        case 56:
          z = 104;
          break;
        case 57:
          z = 144;
          break;
        case 58:
          z = 9;
          break;
        case 59:
          z = 67;
          break;
        case 60:
          z = 224;
          break;
        case 61:
          z = 142;
          break;
        case 62:
          z = 54;
          break;
        case 63:
          z = 82;
          break;
        case 64:
          z = 226;
          break;
        case 65:
          z = 114;
          break;
        case 66:
          z = 183;
          break;
        case 67:
          z = 77;
          break;
        case 68:
          z = 213;
          break;
        case 69:
          z = 178;
          break;
        case 70:
          z = 134;
          break;
        case 71:
          z = 234;
          break;
        case 72:
          z = 159;
          break;
        case 73:
          z = 101;
          break;
        case 74:
          z = 55;
          break;
        case 75:
          z = 184;
          break;
        case 76:
          z = 137;
          break;
        case 77:
          z = 174;
          break;
        case 78:
          z = 165;
          break;
        case 79:
          z = 139;
          break;
        case 80:
          z = 116;
          break;
        case 81:
          z = 106;
          break;
        case 82:
          z = 24;
          break;
        case 83:
          z = 237;
          break;
        case 84:
          z = 36;
          break;
        case 85:
          z = 6;
          break;
        case 86:
          z = 57;
          break;
        case 87:
          z = 61;
          break;
        case 88:
          z = 246;
          break;
        case 89:
          z = 163;
          break;
        case 90:
          z = 2;
          break;
        case 91:
          z = 229;
          break;
        case 92:
          z = 92;
          break;
        case 93:
          z = 107;
          break;
        case 94:
          z = 216;
          break;
        case 95:
          z = 19;
          break;
        case 96:
          z = 177;
          break;
        case 97:
          z = 157;
          break;
        case 98:
          z = 197;
          break;
        case 99:
          z = 203;
          break;
        case 100:
          z = 220;
          break;
        case 101:
          z = 48;
          break;
        case 102:
          z = 23;
          break;
        case 103:
          z = 248;
          break;
        case 104:
          z = 130;
          break;
        case 105:
          z = 120;
          break;
        case 106:
          z = 91;
          break;
        case 107:
          z = 205;
          break;
        case 108:
          z = 233;
          break;
        case 109:
          z = 110;
          break;
        case 110:
          z = 133;
          break;
        case 111:
          z = 193;
          break;
        case 112:
          z = 56;
          break;
        case 113:
          z = 64;
          break;
        case 114:
          z = 241;
          break;
        case 115:
          z = 166;
          break;
        case 116:
          z = 175;
          break;
        case 117:
          z = 37;
          break;
        case 118:
          z = 85;
          break;
        case 119:
          z = 140;
          break;
        case 120:
          z = 238;
          break;
        case 121:
          z = 78;
          break;
        case 122:
          z = 42;
          break;
        case 123:
          z = 14;
          break;
        case 124:
          z = 50;
          break;
        case 125:
          z = 122;
          break;
        case 126:
          z = 53;
          break;
        case 127:
          z = 210;
          break;
        case 128:
          z = 187;
          break;
        case 129:
          z = 95;
          break;
        case 130:
          z = 80;
          break;
        case 131:
          z = 128;
          break;
        case 132:
          z = 239;
          break;
        case 133:
          z = 232;
          break;
        case 134:
          z = 153;
          break;
        case 135:
          z = 123;
          break;
        case 136:
          z = 28;
          break;
        case 137:
          z = 8;
          break;
        case 138:
          z = 186;
          break;
        case 139:
          z = 33;
          break;
        case 140:
          z = 255;
          break;
        case 141:
          z = 136;
          break;
        case 142:
          z = 117;
          break;
        case 143:
          z = 219;
          break;
        case 144:
          z = 13;
          break;
        case 145:
          z = 201;
          break;
        case 146:
          z = 126;
          break;
        case 147:
          z = 179;
          break;
        case 148:
          z = 204;
          break;
        case 149:
          z = 20;
          break;
        case 150:
          z = 72;
          break;
        case 151:
          z = 99;
          break;
        case 152:
          z = 0;
          break;
        case 153:
          z = 93;
          break;
        case 154:
          z = 70;
          break;
        case 155:
          z = 47;
          break;
        case 156:
          z = 154;
          break;
        case 157:
          z = 25;
          break;
        case 158:
          z = 98;
          break;
        case 159:
          z = 15;
          break;
        case 160:
          z = 141;
          break;
        case 161:
          z = 16;
          break;
        case 162:
          z = 59;
          break;
        case 163:
          z = 180;
          break;
        case 164:
          z = 198;
          break;
        case 165:
          z = 185;
          break;
        case 166:
          z = 217;
          break;
        case 167:
          z = 26;
          break;
        case 168:
          z = 231;
          break;
        case 169:
          z = 152;
          break;
        case 170:
          z = 118;
          break;
        case 171:
          z = 68;
          break;
        case 172:
          z = 169;
          break;
        case 173:
          z = 146;
          break;
        case 174:
          z = 69;
          break;
        case 175:
          z = 105;
          break;
        case 176:
          z = 230;
          break;
        case 177:
          z = 63;
          break;
        case 178:
          z = 58;
          break;
        case 179:
          z = 97;
          break;
        case 180:
          z = 89;
          break;
        case 181:
          z = 65;
          break;
        case 182:
          z = 1;
          break;
        case 183:
          z = 189;
          break;
        case 184:
          z = 88;
          break;
        case 185:
          z = 254;
          break;
        case 186:
          z = 161;
          break;
        case 187:
          z = 79;
          break;
        case 188:
          z = 170;
          break;
        case 189:
          z = 173;
          break;
        case 190:
          z = 138;
          break;
        case 191:
          z = 43;
          break;
        case 192:
          z = 147;
          break;
        case 193:
          z = 17;
          break;
        case 194:
          z = 253;
          break;
        case 195:
          z = 62;
          break;
        case 196:
          z = 228;
          break;
        case 197:
          z = 109;
          break;
        case 198:
          z = 111;
          break;
        case 199:
          z = 151;
          break;
        case 200:
          z = 190;
          break;
        case 201:
          z = 168;
          break;
        case 202:
          z = 250;
          break;
        case 203:
          z = 81;
          break;
        case 204:
          z = 160;
          break;
        case 205:
          z = 249;
          break;
        case 206:
          z = 148;
          break;
        case 207:
          z = 119;
          break;
        case 208:
          z = 100;
          break;
        case 209:
          z = 39;
          break;
        case 210:
          z = 242;
          break;
        case 211:
          z = 162;
          break;
        case 212:
          z = 10;
          break;
        case 213:
          z = 221;
          break;
        case 214:
          z = 60;
          break;
        case 215:
          z = 149;
          break;
        case 216:
          z = 202;
          break;
        case 217:
          z = 34;
          break;
        case 218:
          z = 244;
          break;
        case 219:
          z = 96;
          break;
        case 220:
          z = 21;
          break;
        case 221:
          z = 5;
          break;
        case 222:
          z = 51;
          break;
        case 223:
          z = 252;
          break;
        case 224:
          z = 211;
          break;
        case 225:
          z = 87;
          break;
        case 226:
          z = 207;
          break;
        case 227:
          z = 71;
          break;
        case 228:
          z = 86;
          break;
        case 229:
          z = 167;
          break;
        case 230:
          z = 44;
          break;
        case 231:
          z = 143;
          break;
        case 232:
          z = 236;
          break;
        case 233:
          z = 227;
          break;
        case 234:
          z = 222;
          break;
        case 235:
          z = 247;
          break;
        case 236:
          z = 164;
          break;
        case 237:
          z = 196;
          break;
        case 238:
          z = 83;
          break;
        case 239:
          z = 199;
          break;
        case 240:
          z = 150;
          break;
        case 241:
          z = 35;
          break;
        case 242:
          z = 103;
          break;
        case 243:
          z = 124;
          break;
        case 244:
          z = 40;
          break;
        case 245:
          z = 182;
          break;
        case 246:
          z = 38;
          break;
        case 247:
          z = 188;
          break;
        case 248:
          z = 251;
          break;
        case 249:
          z = 12;
          break;
        case 250:
          z = 29;
          break;
        case 251:
          z = 145;
          break;
        case 252:
          z = 75;
          break;
        case 253:
          z = 3;
          break;
        case 254:
          z = 243;
          break;
        default:
          z = 212;
          break;
      }
      // The second and third arguments give two starting keys: k from the low byte minus the table
      // value, l from the second byte minus it, both kept in 0 to 255; a low byte of 16 with a
      // table value of 32 gives k = 16 - 32 + 256 = 240.
      int l = b ^ c;
      int k = (l & 0xff) - z;
      if (k < 0) k += 256;
      l = ((l & 0xffff) >>> 8) - z;
      if (l < 0) l += 256;

      // Even positions use k and odd positions use l; after each character its key is rotated
      // right by 3 bits within 8 bits and XORed with the decoded character, so a key of 1 rotates
      // to 32 before the XOR.
      for (int i = 0; i < ch.length; i++) {
        if (i % 2 == 0) {
          ch[i] = (char) (ch[i] ^ k);
          k = ((k >>> 3 | k << 5) ^ ch[i]) & 0xff;
        } else {
          ch[i] = (char) (ch[i] ^ l);
          l = ((l >>> 3 | l << 5) ^ ch[i]) & 0xff;
        }
      }
      // Stored interned, so every caller asking for this slot gets the same String instance.
      e[slot] = new String(ch).intern();
    }
    return e[slot];
  }

  /**
   * The unchecked cast to the type parameter T is erased at run time, so any Throwable, checked
   * ones included, is thrown without a throws clause; the RuntimeException return type only lets
   * callers write throw rethrow$(...) so the compiler accepts the method's end.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
