/*
 * Builds KeyHandle objects that hold a boolean flag and an optional BigInteger, with the
 * constructor's field writes, readFlag's field read and the package-level factories all resolved
 * through ReflectionCache by a long id plus a packed 64-bit key. Each private factory XORs its
 * long with a constant and splits the result into a high 16-bit short and a low 48-bit long, which
 * the constructor rejoins. The package-level factories invoke a reflected static method and
 * rethrow its own exception. One static String array is shared by every caller.
 */
package com.jetbrains.keyring;

import com.jetbrains.codeWithMe.model.ReflectionCache;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;

public class KeyHandle {

  private boolean               flag;
  private BigInteger            value;
  private static String[]       strings;

  static {
    // At class load the static field is still null, so this always installs a two-element array of
    // nulls.
    String[] e = getStrings();
    if (e == null) {
      setStrings(new String[2]);
    }
  }

  private static KeyHandle createPlain(
    final long  n
  ) throws         IllegalAccessException {
    // (short)(a >>> 48) keeps bits 48-63 and a << 16 >>> 16 clears them, so for a =
    // 0x0001000000000005 the parts are 1 and 5 and rejoin to a.
    long          a = n ^ 0x4647d3a592c7L;
    return new KeyHandle(
      (short) (a >>> 48), (a << 16 >>> 16), false, null
    );
  }

  private static KeyHandle createWithValue(
    final BigInteger  v,
    final long        s
  ) throws           IllegalAccessException {
    long a          = s   ^ 0x2fe3ef855aedL;
    return new KeyHandle(
      (short) (a >>> 48), (a << 16 >>> 16), true, v
    );
  }

  private static KeyHandle createFlagged(
    final long  c
  ) throws         IllegalAccessException {
    long                h = c ^ 0x5867b838b7c4L;
    return new KeyHandle(
      (short) (h >>> 48), (h << 16 >>> 16), true, null
    );
  }

  private KeyHandle(
    final short   a,
    final long    b,
    boolean       bx,
    BigInteger    c
  ) throws        IllegalAccessException {
                  {
                    // the short fills the top 16 bits, the long the lower 48
                    long bd = ((long)a<<48) | ((b << 16 >>> 16));
                    // bd is the lookup key for both reflected fields, and readFlag builds its key
                    // with the same packing.
                    ReflectionCache.getField(5823173891431663765L, bd)
                      .setBoolean(this, bx);
                    ReflectionCache.getField(5823417939018762141L, bd)
                      .set(this, c);
                  }
  }

  public boolean readFlag(
    short aas,
    long  bss
  ) throws IllegalAccessException {
    return ReflectionCache.getField(-728107515975193184L, ((long)(aas)<<48) | ((bss << 16 >>> 16)))
      .getBoolean(this);
  }

  static KeyHandle createDefault()
  throws Throwable {
    long p                = 8075647068730L;
    // The XORed value becomes the single call argument, while p itself is the method lookup key.
    Object[] bangQ     = ReflectionCache.packArguments(p ^ 0x31940aded08L);
    Method r         =
      ReflectionCache.getMethod(
        3395670340733217126L, p);
    try {
      return (KeyHandle) (r.invoke(null, bangQ));
    } catch (InvocationTargetException e) {
      // Unwrapping lets callers see the invoked method's exception directly.
      throw e.getTargetException();
    }
  }

  static KeyHandle createFromValue(
    BigInteger              q
  ) throws Throwable {
    long                    z = 57472042455763L;
    // The BigInteger comes first, then the derived long.
    Object[] qq  = ReflectionCache.packArguments(q, z ^ 0x59a07e32ddcbL);
    Method r =
      ReflectionCache.getMethod(-2885344256023859047L,  z);
    try {
      return (KeyHandle) (r.invoke(null, qq));
    } catch (InvocationTargetException e){
      throw e.getTargetException();
    }
  }

  static KeyHandle createEmpty()
  throws Throwable {
    long c = 41457598365692L;
    Object[] cv = ReflectionCache.packArguments(c ^ 0x3fd5f04f9dcdL);
    Method m  = ReflectionCache.getMethod(
      8852497264537335861L, c
    );
    try {
      return (KeyHandle)(m.invoke(null, cv));
    } catch (InvocationTargetException e){
      throw e.getTargetException();
    }
  }

  public static void setStrings(
    final String[] strings
  ) {
    // Stores the caller's array reference, so later changes to that array are seen here.
    KeyHandle.strings = strings;
  }

  public static String[] getStrings(
    
  ) {
    return strings;
  }
}
