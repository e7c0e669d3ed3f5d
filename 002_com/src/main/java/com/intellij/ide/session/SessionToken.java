/*
 * Holds a token made of a ttl, an attribute map, four strings and a timeout in seconds, and builds
 * such tokens from values read out of a CryptoEngine (create, withSecret) or copies an existing
 * token with some values replaced (withOverrides). parse checks that a string has three parts,
 * decodes its middle part, and returns a ParsedToken built from four values read from an engine.
 * Almost every field read and call goes through ReflectionCache lookups keyed by a constant id and
 * the caller's long key, and every failure is rethrown through sneakyThrow. Callers usually pass a
 * short tag and a long that are packed into one 64-bit key. The static initializer fills the
 * string table and field handles before any method can call decodeString.
 */
package com.intellij.ide.session;

import com.intellij.ide.dialog.ModelHolder;
import com.jetbrains.codeWithMe.model.ReflectionCache;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Instances come only from the two package-private constructors and the static factories, and each
 * of those delegates to the private constructor.
 */
public final class SessionToken {

  /**
   * The eight handles are each assigned once in the static initializer, from a decoded name paired
   * with String.class or, for timeoutField, Number.class; a failure there stops the class from
   * loading.
   */
  private static final FieldHandle<String> hostField;
  private static final FieldHandle<String> portField;
  private static final FieldHandle<String> userField;
  private static final FieldHandle<Number> timeoutField;
  private static final FieldHandle<String> tokenField;
  private static final FieldHandle<String> keyField;
  private static final FieldHandle<String> secretField;
  private static final FieldHandle<String> flagField;

  /**
   * Never negative, because the private constructor clamps it with Math.max; create fills it with
   * issuedAt, and withOverrides either refreshes it or copies it.
   */
  private final long ttl;
  @NotNull
  private final Map<String, String> attributes;
  private final String label;
  private final String key;
  private final String secret;
  private final String signature;
  /**
   * Defaults to 3600 in the map constructor and in create when no timeout value is found.
   */
  private final long timeoutSeconds;

  /**
   * A pair of 18-slot arrays used together: encodedStrings holds the table unpacked by the static
   * initializer, and stringCache holds the decoded string for the same index once it has been
   * asked for.
   */
  private static final String[] encodedStrings;
  private static final String[] stringCache;

  /**
   * A null attribute gives an empty map. Otherwise the map has one entry, and its key is chosen
   * from the string table using the packed 64-bit key.
   */
  SessionToken(long ttl, String attribute, @Nullable String label, String key, String secret, String signature, long timeout, short tag, long packed) {
    // The key is packed by putting the tag in the top 16 bits and keeping the low 48 bits of
    // packed. For example, tag 1 and packed 0xABCD_0000_0000_0005 give 0x0001_0000_0000_0005. The
    // packed key XORed with a constant becomes the seed for the private constructor.
    this(ttl, attribute == null ? Collections.emptyMap() : Map.of(decodeString(617601840 - 13934, -617601840 - -18933, (int) ((long) tag << 48 | packed << 16 >>> 16)), attribute), label, key, ((long) tag << 48 | packed << 16 >>> 16) ^ 0x45c5df1750d8L, secret, signature, timeout);
  }

  /**
   * checkMap rejects null through fail(0), and Map.copyOf then takes a copy, so later changes to
   * the caller's map are not seen here and a null key or value throws NullPointerException. label,
   * key, secret and signature stay null, ttl is 0 and the timeout is 3600.
   */
  SessionToken(@NotNull Map<String, String> map, long seed) {
    this(0L, Map.copyOf(checkMap(map)), null, null, seed ^ 0x2b7c1e18a188L, null, null, 3600L);
  }

  /**
   * The only place where the seven instance fields are assigned; the other constructors reach it
   * through this(...).
   */
  private SessionToken(long ttl, @NotNull Map<String, String> map, @Nullable String label, String key, long seed, String secret, String signature, long timeoutSeconds) {
    // fail never returns normally, so a null map cannot reach the field.
    if (map == null) {
      fail(1);
    }
    // Negative values are clamped: a ttl of -5 is stored as 0, while 7 stays 7.
    this.ttl = Math.max(ttl, 0L);
    this.attributes = map;
    this.label = label;
    this.key = key;
    this.secret = secret;
    this.signature = signature;
    this.timeoutSeconds = timeoutSeconds;
  }

  /**
   * The result depends on the process-wide marker and on the sign of l. With a non-null marker and
   * l >= 0, it first calls a no-argument boolean method on one field's value and returns false if
   * that gives true. It then reads string fields one after another, returns false at the first
   * non-null one, and returns true only if the last one read is null: four fields when l > 0, two
   * when l == 0. With a null marker and l >= 0, only the first field is read and tested for null.
   */
  public boolean isExpired(long l) {
    try {
      String marker = Environment.getMarker();
      Object value = this;
      if (l >= 0L) {
        if (marker != null) {
          // Each reflective lookup in this class passes a constant id together with the caller's
          // key.
          Object holder = ReflectionCache.getField(8992209208083245414L, l).get(value);
          Object[] args = ReflectionCache.emptyArguments();
          Method method = ReflectionCache.getMethod(9169399714149681932L, l);
          boolean present;
          try {
            // InvocationTargetException is unwrapped so the exception thrown inside the method
            // surfaces, not the reflection wrapper; every invoke in this class does the same.
            present = (Boolean) method.invoke(holder, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (present) {
            return false;
          }
        }
        // From here on, value holds the field's content instead of this, and that content is what
        // the null checks below test.
        value = ReflectionCache.getField(8994856639452246300L, l).get(value);
      }
      String current = (String) value;
      if (l > 0L && marker != null) {
        if (current != null) {
          return false;
        }
        current = (String) ReflectionCache.getField(8994893462359789141L, l).get(this);
      }
      if (l >= 0L && marker != null) {
        if (current != null) {
          return false;
        }
        current = (String) ReflectionCache.getField(8994983802722840250L, l).get(this);
      }
      if (l != 0L && marker != null) {
        if (current != null) {
          return false;
        }
        current = (String) ReflectionCache.getField(8995079852360353203L, l).get(this);
      }
      return current == null;
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Reads the map field for key l. When l >= 0 and the field is null, it first calls a static
   * method with the single argument 2, and if that call returns it still returns the null field.
   * When l < 0 no null check runs.
   */
  @NotNull
  public Map<String, String> getAttributes(long l) {
    try {
      Map<String, String> thisFieldAttributes = (Map<String, String>) ReflectionCache.getField(-6541049579225239403L, l).get(this);
      if (l >= 0L && thisFieldAttributes == null) {
        Object[] args = ReflectionCache.packArguments(2);
        Method method = ReflectionCache.getMethod(-6546595721571889789L, l);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return thisFieldAttributes;
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Reads one field, calls a method on that field's value with one string from the table (its slot
   * chosen using l), and returns the result cast to String. A result that is not a String throws
   * ClassCastException, which passes out through sneakyThrow.
   */
  public String getLabel(long l) {
    try {
      Object source = ReflectionCache.getField(-6953559107999003949L, l).get(this);
      Object[] args = ReflectionCache.packArguments(decodeString(68811750 - 4280, 68811750 - 16415, (int) l));
      Method method = ReflectionCache.getMethod(-7134239538020364062L, l);
      Object result;
      try {
        result = method.invoke(source, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (String) result;
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * A plain reflective read of one field for key l, cast to String.
   */
  @Nullable
  public String getHost(long l) {
    try {
      return (String) ReflectionCache.getField(5686696464979673891L, l).get(this);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Reads a field with a key packed from s and l: s fills the top 16 bits and l keeps its low 48
   * bits. For example, s = 2 and l = 0xFFFF_0000_0000_0009 give 0x0002_0000_0000_0009.
   */
  public String getSecret(short s, long l) {
    try {
      return (String) ReflectionCache.getField(6821953241506409517L, (long) s << 48 | l << 16 >>> 16).get(this);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * A reflective read of one String field for key l, with no packing of the key.
   */
  public String getKey(long l) {
    try {
      return (String) ReflectionCache.getField(8812841558242158627L, l).get(this);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Same pattern as getKey, reading a different field id.
   */
  public String getUser(long l) {
    try {
      return (String) ReflectionCache.getField(4919556260811603234L, l).get(this);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Uses the same s/l packing as getSecret, but reads a primitive long with getLong, so the field
   * must be a long or a type that widens to long.
   */
  public long getExpiry(short s, long l) {
    try {
      return ReflectionCache.getField(3197853863139499529L, (long) s << 48 | l << 16 >>> 16).getLong(this);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Calls a static no-argument method that returns a long, subtracts a long field of this token,
   * and passes the difference to a method called on TimeUnit.NANOSECONDS, returning that method's
   * long result. For example, 5_000_000_000 minus a stored 2_000_000_000 passes 3_000_000_000; if
   * the stored value is larger, the difference passed is negative.
   */
  public long getRemainingTime(short s, long l) {
    try {
      long mixed = (long) s << 48 | l << 16 >>> 16;
      TimeUnit unit = TimeUnit.NANOSECONDS;
      Object[] args = ReflectionCache.emptyArguments();
      Method clock = ReflectionCache.getMethod(8070759979354132795L, mixed);
      long now;
      try {
        now = (Long) clock.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The subtraction uses plain long arithmetic, so extreme values wrap around instead of
      // failing.
      Object[] convertArgs = ReflectionCache.packArguments(now - ReflectionCache.getField(8323143817545173841L, mixed).getLong(this));
      Method convert = ReflectionCache.getMethod(8071064768133266867L, mixed);
      try {
        return (Long) convert.invoke(unit, convertArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Passes the packed key XORed with a constant, together with one field of this token, to a
   * static method and returns the ModelHolder it gives back; as annotated, that may be null.
   */
  @Nullable
  public ModelHolder getCredential(short s, long l) {
    try {
      long mixed = (long) s << 48 | l << 16 >>> 16;
      // The field is read before the method lookup, so a failed field lookup ends the call before
      // any invoke happens.
      Object[] args = ReflectionCache.packArguments(mixed ^ 0x5305f1992145L, ReflectionCache.getField(4413300309906239735L, mixed).get(this));
      Method method = ReflectionCache.getMethod(4412830269690827272L, mixed);
      try {
        return (ModelHolder) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Checks that the string splits into three parts and turns the middle part into a payload using
   * a decoder from a static factory. That payload builds a CryptoEngine, and four values are then
   * read from the engine with the same method, each given a different static selector field and
   * claimKey. Any Throwable, including a ClassCastException from a result of the wrong type, makes
   * it return null instead of propagating, unlike the other methods here.
   */
  @Nullable
  public static ModelHolder parse(long l, String string) {
    // engineKey is split into a 16-bit tag and its low 48 bits for the engine factory. When these
    // are recombined, the short's sign extension is shifted out by << 48, so the split restores
    // engineKey exactly.
    long engineKey = l ^ 0x521df43865dbL;
    int engineTag = (int) (engineKey >>> 48);
    long enginePacked = engineKey << 16 >>> 16;
    long claimKey = l ^ 0x1bed815f65e8L;
    try {
      // Null input returns null before any lookup is made.
      if (string == null) {
        return null;
      }
      // split takes a regular expression and, with no limit, drops trailing empty strings, so an
      // input whose third part is empty yields two parts and returns null.
      String[] parts = string.split(decodeString(877513650 - 25468, 877513650 - 30290, (int) l));
      // Anything other than exactly three parts returns null.
      if (parts.length != 3) {
        return null;
      }
      Object[] args = ReflectionCache.emptyArguments();
      Method decoderFactory = ReflectionCache.getMethod(2302050593334017222L, l);
      Object decoder;
      try {
        decoder = decoderFactory.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Only parts[1] is decoded; the other two parts are used only in the count, and the whole
      // original string is passed on to ParsedToken.
      Object[] decodeArgs = ReflectionCache.packArguments(parts[1].getBytes(StandardCharsets.UTF_8));
      Method decode = ReflectionCache.getMethod(2302127242654050626L, l);
      byte[] payload;
      try {
        payload = (byte[]) decode.invoke(decoder, decodeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The decoded bytes are read as UTF-8 text before the engine is built.
      Object[] engineArgs = ReflectionCache.packArguments(new String(payload, StandardCharsets.UTF_8), (short) engineTag, enginePacked);
      Method engineFactory = ReflectionCache.getMethod(2302264312248952157L, l);
      CryptoEngine cryptoEngine;
      try {
        cryptoEngine = (CryptoEngine) engineFactory.invoke(null, engineArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionCache.packArguments(ReflectionCache.getField(2046116557374766794L, l).get(null), claimKey);
      Method firstClaim = ReflectionCache.getMethod(2302421747615590303L, l);
      Object firstValue;
      try {
        firstValue = firstClaim.invoke(cryptoEngine, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String first = (String) firstValue;
      Object secondValue = first;
      // When l > 0, a null first value returns null and the second value is looked up. When l <=
      // 0, that lookup is skipped and second is the same as first.
      if (l > 0L) {
        if (secondValue == null) {
          return null;
        }
        Object[] secondArgs = ReflectionCache.packArguments(ReflectionCache.getField(2046065025932251642L, l).get(null), claimKey);
        Method secondClaim = ReflectionCache.getMethod(2302421747615590303L, l);
        try {
          secondValue = secondClaim.invoke(cryptoEngine, secondArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String second = (String) secondValue;
      Object[] thirdArgs = ReflectionCache.packArguments(ReflectionCache.getField(2046256434813921689L, l).get(null), claimKey);
      Method thirdClaim = ReflectionCache.getMethod(2302421747615590303L, l);
      Object thirdValue;
      try {
        thirdValue = thirdClaim.invoke(cryptoEngine, thirdArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String third = (String) thirdValue;
      Object[] fourthArgs = ReflectionCache.packArguments(ReflectionCache.getField(2046234666414398156L, l).get(null), claimKey);
      Method fourthClaim = ReflectionCache.getMethod(2302421747615590303L, l);
      Object fourthValue;
      try {
        fourthValue = fourthClaim.invoke(cryptoEngine, fourthArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String fourth = (String) fourthValue;
      // The order of arguments differs from the order of lookups: the value read second is passed
      // last.
      return new ParsedToken(first, string, third, fourth, second);
    } catch (Throwable e) {
      return null;
    }
  }

  /**
   * Builds a new token and leaves this one unchanged. A non-null attribute replaces the attribute
   * and refreshes ttl from a static no-argument method. A null attribute keeps the stored ttl and
   * gets the attribute from a method called on this with labelKey. keyValue and timeout replace
   * their fields only when they are non-null, and label, secret and signature are copied as they
   * are.
   */
  public SessionToken withOverrides(String attribute, String keyValue, short tag, Number timeout, long packed) {
    try {
      long mixed = (long) tag << 48 | packed << 16 >>> 16;
      long labelKey = mixed ^ 0x77a4eb2a526fL;
      long tokenKey = mixed ^ 0x3609cbfc1d82L;
      // tokenKey is split into a tag and its low 48 bits so that the constructor's recombination
      // rebuilds it exactly.
      int tokenTag = (int) (tokenKey >>> 48);
      long tokenPacked = tokenKey << 16 >>> 16;
      long newTtl;
      if (attribute != null) {
        Object[] args = ReflectionCache.emptyArguments();
        Method clock = ReflectionCache.getMethod(-3562221675318333526L, mixed);
        try {
          newTtl = (Long) clock.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        newTtl = ReflectionCache.getField(-3670200569896143424L, mixed).getLong(this);
      }
      String newAttribute;
      if (attribute != null) {
        newAttribute = attribute;
      } else {
        Object[] args = ReflectionCache.packArguments(labelKey);
        Method lookup = ReflectionCache.getMethod(-3549531728841072245L, mixed);
        try {
          newAttribute = (String) lookup.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // These reads share the packed key mixed, so they succeed or fail together with the earlier
      // lookups in this call.
      String currentLabel = (String) ReflectionCache.getField(-3670977246397284154L, mixed).get(this);
      String newKey = keyValue != null ? keyValue : (String) ReflectionCache.getField(-3670873353291300977L, mixed).get(this);
      String currentSecret = (String) ReflectionCache.getField(-3670805552960610464L, mixed).get(this);
      String currentSignature = (String) ReflectionCache.getField(-3670778222748240791L, mixed).get(this);
      // A non-null Number is narrowed with longValue, so 90.7 becomes 90.
      long newTimeout = timeout != null ? timeout.longValue() : ReflectionCache.getField(-3670679123961725081L, mixed).getLong(this);
      return new SessionToken(newTtl, newAttribute, currentLabel, newKey, currentSecret, currentSignature, newTimeout, (short) tokenTag, tokenPacked);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Builds a CryptoEngine from encoded and reads three values from it: an attribute, a key, and a
   * timeout that must be a Number or null. It then calls a method on sessionToken whose argument
   * list has the same shape as withOverrides, and returns the token that method returns.
   */
  public static SessionToken withSecret(short tag, SessionToken sessionToken, String encoded, long packed) {
    try {
      long mixed = (long) tag << 48 | packed << 16 >>> 16;
      long engineKey = mixed ^ 0x358a0656e06aL;
      int engineTag = (int) (engineKey >>> 48);
      long enginePacked = engineKey << 16 >>> 16;
      long claimKey = mixed ^ 0x7c7a7331e059L;
      // overrideKey is split into a tag and low bits so that it can be passed as the short and
      // long pair that the called method expects.
      long overrideKey = mixed ^ 0x1409291054c5L;
      int overrideTag = (int) (overrideKey >>> 48);
      long overridePacked = overrideKey << 16 >>> 16;
      Object[] engineArgs = ReflectionCache.packArguments(encoded, (short) engineTag, enginePacked);
      Method engineFactory = ReflectionCache.getMethod(-7331245951349759764L, mixed);
      CryptoEngine cryptoEngine;
      try {
        cryptoEngine = (CryptoEngine) engineFactory.invoke(null, engineArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] attributeArgs = ReflectionCache.packArguments(ReflectionCache.getField(-7364946035694691795L, mixed).get(null), claimKey);
      Method attributeClaim = ReflectionCache.getMethod(-7331086177846664658L, mixed);
      Object attributeValue;
      try {
        attributeValue = attributeClaim.invoke(cryptoEngine, attributeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String attribute = (String) attributeValue;
      Object[] keyArgs = ReflectionCache.packArguments(ReflectionCache.getField(-7364875786308113535L, mixed).get(null), claimKey);
      Method keyClaim = ReflectionCache.getMethod(-7331086177846664658L, mixed);
      Object keyValue;
      try {
        keyValue = keyClaim.invoke(cryptoEngine, keyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String newKey = (String) keyValue;
      Object[] timeoutArgs = ReflectionCache.packArguments(ReflectionCache.getField(-7364838003537461903L, mixed).get(null), claimKey);
      Method timeoutClaim = ReflectionCache.getMethod(-7331086177846664658L, mixed);
      Object timeoutValue;
      try {
        timeoutValue = timeoutClaim.invoke(cryptoEngine, timeoutArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The timeout value is cast to Number when the arguments are packed, so a value of any other
      // type fails here before the call.
      Object[] overrideArgs = ReflectionCache.packArguments(attribute, newKey, (short) overrideTag, (Number) timeoutValue, overridePacked);
      Method overrides = ReflectionCache.getMethod(-7365353406189151896L, mixed);
      try {
        return (SessionToken) overrides.invoke(sessionToken, overrideArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Takes issuedAt from a static no-argument method, builds a CryptoEngine from encoded, and reads
   * attribute, key, timeout and label values from it. With a non-null marker, a null attribute or
   * a null key returns null instead of a token. The secret and signature arguments are stored as
   * given.
   */
  public static SessionToken create(short tag, String encoded, String secret, long packed, String signature) {
    try {
      long mixed = (long) tag << 48 | packed << 16 >>> 16;
      long engineKey = mixed ^ 0x10ca5eaf21c0L;
      int engineTag = (int) (engineKey >>> 48);
      long enginePacked = engineKey << 16 >>> 16;
      long claimKey = mixed ^ 0x593a2bc821f3L;
      long tokenKey = mixed ^ 0x740ba1588edL;
      int tokenTag = (int) (tokenKey >>> 48);
      long tokenPacked = tokenKey << 16 >>> 16;
      // The marker is read once at the start and decides, for the whole call, whether the key and
      // timeout lookups run.
      String marker = Environment.getMarker();
      Object[] args = ReflectionCache.emptyArguments();
      Method clock = ReflectionCache.getMethod(6629090891281578693L, mixed);
      long issuedAt;
      try {
        issuedAt = (Long) clock.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] engineArgs = ReflectionCache.packArguments(encoded, (short) engineTag, enginePacked);
      Method engineFactory = ReflectionCache.getMethod(6622556334589944134L, mixed);
      CryptoEngine cryptoEngine;
      try {
        cryptoEngine = (CryptoEngine) engineFactory.invoke(null, engineArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] attributeArgs = ReflectionCache.packArguments(ReflectionCache.getField(6368179871197617031L, mixed).get(null), claimKey);
      Method attributeClaim = ReflectionCache.getMethod(6622713362269971332L, mixed);
      Object attributeValue;
      try {
        attributeValue = attributeClaim.invoke(cryptoEngine, attributeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String attribute = (String) attributeValue;
      String keyValue = attribute;
      // Returning null here means the key and timeout are never looked up when the attribute is
      // missing.
      if (marker != null) {
        if (keyValue == null) {
          return null;
        }
        Object[] keyArgs = ReflectionCache.packArguments(ReflectionCache.getField(6368249570299963947L, mixed).get(null), claimKey);
        Method keyClaim = ReflectionCache.getMethod(6622713362269971332L, mixed);
        Object claimed;
        try {
          claimed = keyClaim.invoke(cryptoEngine, keyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        keyValue = (String) claimed;
      }
      Object timeoutValue = keyValue;
      if (marker != null) {
        if (timeoutValue == null) {
          return null;
        }
        Object[] timeoutArgs = ReflectionCache.packArguments(ReflectionCache.getField(6368357721793887451L, mixed).get(null), claimKey);
        Method timeoutClaim = ReflectionCache.getMethod(6622713362269971332L, mixed);
        try {
          timeoutValue = timeoutClaim.invoke(cryptoEngine, timeoutArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Number timeout = (Number) timeoutValue;
      Object[] labelArgs = ReflectionCache.packArguments(ReflectionCache.getField(6369055130585729663L, mixed).get(null), claimKey);
      Method labelClaim = ReflectionCache.getMethod(6622713362269971332L, mixed);
      Object labelValue;
      try {
        labelValue = labelClaim.invoke(cryptoEngine, labelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String newLabel = (String) labelValue;
      // A timeout value of 120 gives 120, and no value gives the default of 3600.
      long newTimeout = timeout != null ? timeout.longValue() : 3600L;
      // tokenTag and tokenPacked let the constructor rebuild tokenKey exactly, as in
      // withOverrides.
      return new SessionToken(issuedAt, attribute, newLabel, keyValue, secret, signature, newTimeout, (short) tokenTag, tokenPacked);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Starts with the String returned by a method called on this with a key derived from the fixed
   * seed, then appends four String fields and one long field, read by reflection in that order.
   */
  @Override
  public String toString() {
    try {
      long seed = 20888465052682L;
      Object[] args = ReflectionCache.packArguments(seed ^ 0x7fcc7d9389bbL);
      Method method = ReflectionCache.getMethod(1542922515725875807L, seed);
      String prefix;
      try {
        prefix = (String) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return prefix + "" + (String) ReflectionCache.getField(1646656979722771218L, seed).get(this) + ""
          + (String) ReflectionCache.getField(1646760877126722651L, seed).get(this) + ""
          + (String) ReflectionCache.getField(1646810741694104756L, seed).get(this) + ""
          + (String) ReflectionCache.getField(1646856003173494717L, seed).get(this) + ""
          + ReflectionCache.getField(1646954758497920179L, seed).getLong(this);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * With a non-null marker: the same reference is equal, while null and objects of another class
   * are not. After that, a long field must match, the map fields must be equal, and four further
   * fields must each pass the same static two-argument boolean check. The first step that fails
   * returns false.
   */
  @Override
  public boolean equals(Object object) {
    try {
      long l = 62869829046813L;
      String marker = Environment.getMarker();
      Object other = this;
      if (marker != null) {
        if (this == object) {
          return true;
        }
        other = object;
      }
      if (other == null) {
        return false;
      }
      Object candidate = getClass();
      if (marker != null) {
        if (candidate != object.getClass()) {
          return false;
        }
        candidate = object;
      }
      // With a non-null marker, candidate is object by this point, so the cast cannot fail after
      // the class check.
      SessionToken token = (SessionToken) candidate;
      long mine = ReflectionCache.getField(-3401339834685349212L, l).getLong(this);
      long theirs = ReflectionCache.getField(-3401339834685349212L, l).getLong(token);
      // The long comparison gives a three-way -1, 0 or 1 result, and only 0 lets the next step
      // run.
      int result = mine < theirs ? -1 : mine == theirs ? 0 : 1;
      if (marker != null) {
        if (result != 0) {
          return false;
        }
        // Map.equals compares entries, not references, so tokens built from equal but distinct
        // maps pass this step.
        result = ((Map<?, ?>) ReflectionCache.getField(-3399185516912720513L, l).get(this))
            .equals((Map<?, ?>) ReflectionCache.getField(-3399185516912720513L, l).get(token)) ? 1 : 0;
      }
      if (marker != null) {
        if (result == 0) {
          return false;
        }
        // Each remaining field is compared by passing this token's value and the other token's
        // value, in that order, to the same static method.
        Object[] args = ReflectionCache.packArguments(ReflectionCache.getField(-3401007043273630459L, l).get(this), ReflectionCache.getField(-3401007043273630459L, l).get(token));
        Method method = ReflectionCache.getMethod(-3205576620870799713L, l);
        try {
          result = ((Boolean) method.invoke(null, args)) ? 1 : 0;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (marker != null) {
        if (result == 0) {
          return false;
        }
        Object[] args = ReflectionCache.packArguments(ReflectionCache.getField(-3400970216069406132L, l).get(this), ReflectionCache.getField(-3400970216069406132L, l).get(token));
        Method method = ReflectionCache.getMethod(-3205576620870799713L, l);
        try {
          result = ((Boolean) method.invoke(null, args)) ? 1 : 0;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (marker != null) {
        if (result == 0) {
          return false;
        }
        Object[] args = ReflectionCache.packArguments(ReflectionCache.getField(-3400905508106779997L, l).get(this), ReflectionCache.getField(-3400905508106779997L, l).get(token));
        Method method = ReflectionCache.getMethod(-3205576620870799713L, l);
        try {
          result = ((Boolean) method.invoke(null, args)) ? 1 : 0;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (marker != null) {
        if (result == 0) {
          return false;
        }
        Object[] args = ReflectionCache.packArguments(ReflectionCache.getField(-3400810225421653590L, l).get(this), ReflectionCache.getField(-3400810225421653590L, l).get(token));
        Method method = ReflectionCache.getMethod(-3205576620870799713L, l);
        try {
          result = ((Boolean) method.invoke(null, args)) ? 1 : 0;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (marker == null) {
        return (result & 1) != 0;
      }
      return result != 0;
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Delegates to a static method found by id, with arguments built by packArguments(new Object[0])
   * instead of from this, and unboxes the Integer it returns.
   */
  @Override
  public int hashCode() {
    try {
      long seed = 11731006100715L;
      Object[] args = ReflectionCache.packArguments(new Object[0]);
      Method method = ReflectionCache.getMethod(-7622286261667812255L, seed);
      try {
        return (Integer) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Formats a message from the string table and throws, so it never returns. n == 2 has its own
   * pattern and throws IllegalStateException; any other n throws IllegalArgumentException. With a
   * non-null marker, the argument array has 2 slots for n == 2 and 3 otherwise, which matches the
   * slots filled below.
   */
  private static void fail(int n) {
    long seed = 35400540969327L;
    String marker = Environment.getMarker();
    String pattern = switch (n) {
      case 2 -> decodeString(1420536660 - 31575, 1420536660 - 11246, (int) seed);
      default -> decodeString(1420536660 - 31578, -1420536660 - -12620, (int) seed);
    };
    int limit = n;
    if (marker != null) {
      limit = switch (n) {
        case 2 -> 2;
        default -> 3;
      };
    }
    Object[] args = new Object[limit];
    if (marker != null) {
      switch (n) {
        case 2 -> args[0] = decodeString(1420536660 - 31573, 1420536660 - 20649, (int) seed);
        default -> args[0] = decodeString(1420536660 - 31576, 1420536660 - (char) -32256, (int) seed);
      }
    }
    switch (n) {
      case 2 -> args[1] = decodeString(1420536660 - 31603, 1420536660 - 15356, (int) seed);
      default -> {
        args[1] = decodeString(1420536660 - 31574, -1420536660 - -27181, (int) seed);
        if (marker == null) {
          args[1] = decodeString(1420536660 - 31603, 1420536660 - 15356, (int) seed);
        }
      }
    }
    // Only the three-slot case gets args[2].
    if (n != 2) {
      args[2] = decodeString(1420536660 - 31604, -1420536660 - -19093, (int) seed);
    }
    // String.format fills the pattern's placeholders from args in order.
    String message = String.format(pattern, args);
    throw switch (n) {
      case 2 -> new IllegalStateException(message);
      default -> new IllegalArgumentException(message);
    };
  }

  /**
   * Returns its argument unchanged.
   */
  private static IllegalArgumentException rethrowIllegal(IllegalArgumentException illegalArgumentException) {
    return illegalArgumentException;
  }

  /**
   * Passes a non-null map through unchanged; null goes to fail(0), which never returns.
   */
  private static Map<String, String> checkMap(Map<String, String> map) {
    if (map == null) {
      fail(0);
    }
    return map;
  }

  /**
   * The cast to T is erased at run time, so the throwable is rethrown as it is, checked or not,
   * and callers need no throws clause. The method never returns; its RuntimeException return type
   * only lets callers write throw sneakyThrow(t) to end a branch.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T) throwable;
  }

  // Decodes an entry of the string table once and caches it.
  private static String decodeString(int n, int n2, int n3) {
    // The slot is n ^ n3 ^ 0x769e masked to 16 bits and must lie in 0..17. For example, n ^ n3 =
    // 0x769b gives 0x769b ^ 0x769e = 5, so slot 5 is used.
    int index = (n ^ n3 ^ 0x769e) & 0xFFFF;
    // A null slot means the string has not been decoded yet; once the slot is filled, later calls
    // return it directly.
    if (stringCache[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      // The low byte of the first stored char selects a base from a fixed 256-entry table;
      // chars[0] itself is then decoded along with the rest.
      int base = switch (chars[0] & 0xFF) {
        case 0 -> 88;
        case 1 -> 93;
        case 2 -> 76;
        case 3 -> 172;
        case 4 -> 70;
        case 5 -> 73;
        case 6 -> 178;
        case 7 -> 246;
        case 8 -> 65;
        case 9 -> 140;
        case 10 -> 208;
        case 11 -> 131;
        case 12 -> 255;
        case 13 -> 173;
        case 14 -> 174;
        case 15 -> 160;
        case 16 -> 115;
        case 17 -> 231;
        case 18 -> 220;
        case 19 -> 27;
        case 20 -> 185;
        case 21 -> 254;
        case 22 -> 26;
        case 23 -> 87;
        case 24 -> 92;
        case 25 -> 111;
        case 26 -> 114;
        case 27 -> 134;
        case 28 -> 150;
        case 29 -> 21;
        case 30 -> 171;
        case 31 -> 86;
        case 32 -> 225;
        case 33 -> 89;
        case 34 -> 203;
        case 35 -> 187;
        case 36 -> 96;
        case 37 -> 102;
        case 38 -> 202;
        case 39 -> 159;
        case 40 -> 128;
        case 41 -> 106;
        case 42 -> 165;
        case 43 -> 147;
        case 44 -> 152;
        case 45 -> 28;
        case 46 -> 84;
        case 47 -> 58;
        case 48 -> 23;
        case 49 -> 120;
        case 50 -> 14;
        case 51 -> 179;
        case 52 -> 60;
        case 53 -> 186;
        case 54 -> 226;
        case 55 -> 116;
        case 56 -> 54;
        case 57 -> 25;
        case 58 -> 229;
        case 59 -> 98;
        case 60 -> 247;
        case 61 -> 137;
        case 62 -> 161;
        case 63 -> 37;
        case 64 -> 248;
        case 65 -> 4;
        case 66 -> 130;
        case 67 -> 50;
        case 68 -> 122;
        case 69 -> 221;
        case 70 -> 77;
        case 71 -> 62;
        case 72 -> 64;
        case 73 -> 192;
        case 74 -> 141;
        case 75 -> 166;
        case 76 -> 7;
        case 77 -> 5;
        case 78 -> 67;
        case 79 -> 13;
        case 80 -> 180;
        case 81 -> 91;
        case 82 -> 242;
        case 83 -> 191;
        case 84 -> 124;
        case 85 -> 2;
        case 86 -> 240;
        case 87 -> 52;
        case 88 -> 34;
        case 89 -> 29;
        case 90 -> 17;
        case 91 -> 133;
        case 92 -> 78;
        case 93 -> 224;
        case 94 -> 156;
        case 95 -> 210;
        case 96 -> 110;
        case 97 -> 241;
        case 98 -> 51;
        case 99 -> 10;
        case 100 -> 68;
        case 101 -> 85;
        case 102 -> 107;
        case 103 -> 101;
        case 104 -> 218;
        case 105 -> 31;
        case 106 -> 30;
        case 107 -> 232;
        case 108 -> 158;
        case 109 -> 66;
        case 110 -> 36;
        case 111 -> 181;
        case 112 -> 212;
        case 113 -> 83;
        case 114 -> 19;
        case 115 -> 142;
        case 116 -> 196;
        case 117 -> 72;
        case 118 -> 217;
        case 119 -> 143;
        case 120 -> 9;
        case 121 -> 170;
        case 122 -> 184;
        case 123 -> 139;
        case 124 -> 200;
        case 125 -> 189;
        case 126 -> 45;
        case 127 -> 211;
        case 128 -> 75;
        case 129 -> 244;
        case 130 -> 167;
        case 131 -> 175;
        case 132 -> 43;
        case 133 -> 99;
        case 134 -> 11;
        case 135 -> 236;
        case 136 -> 100;
        case 137 -> 38;
        case 138 -> 198;
        case 139 -> 145;
        case 140 -> 125;
        case 141 -> 59;
        case 142 -> 41;
        case 143 -> 230;
        case 144 -> 129;
        case 145 -> 81;
        case 146 -> 215;
        case 147 -> 249;
        case 148 -> 151;
        case 149 -> 1;
        case 150 -> 22;
        case 151 -> 119;
        case 152 -> 49;
        case 153 -> 205;
        case 154 -> 40;
        case 155 -> 35;
        case 156 -> 79;
        case 157 -> 97;
        case 158 -> 71;
        case 159 -> 163;
        case 160 -> 16;
        case 161 -> 33;
        case 162 -> 252;
        case 163 -> 112;
        case 164 -> 177;
        case 165 -> 123;
        case 166 -> 148;
        case 167 -> 55;
        case 168 -> 127;
        case 169 -> 206;
        case 170 -> 48;
        case 171 -> 46;
        case 172 -> 0;
        case 173 -> 8;
        case 174 -> 237;
        case 175 -> 199;
        case 176 -> 164;
        case 177 -> 188;
        case 178 -> 214;
        case 179 -> 105;
        case 180 -> 82;
        case 181 -> 118;
        case 182 -> 245;
        case 183 -> 201;
        case 184 -> 228;
        case 185 -> 234;
        case 186 -> 90;
        case 187 -> 53;
        case 188 -> 209;
        case 189 -> 250;
        case 190 -> 6;
        case 191 -> 136;
        case 192 -> 239;
        case 193 -> 243;
        case 194 -> 219;
        case 195 -> 195;
        case 196 -> 109;
        case 197 -> 144;
        case 198 -> 121;
        case 199 -> 216;
        case 200 -> 238;
        case 201 -> 44;
        case 202 -> 182;
        case 203 -> 104;
        case 204 -> 24;
        case 205 -> 12;
        case 206 -> 197;
        case 207 -> 42;
        case 208 -> 56;
        case 209 -> 117;
        case 210 -> 3;
        case 211 -> 176;
        case 212 -> 47;
        case 213 -> 194;
        case 214 -> 95;
        case 215 -> 227;
        case 216 -> 153;
        case 217 -> 103;
        case 218 -> 155;
        case 219 -> 138;
        case 220 -> 94;
        case 221 -> 213;
        case 222 -> 157;
        case 223 -> 168;
        case 224 -> 207;
        case 225 -> 20;
        case 226 -> 162;
        case 227 -> 113;
        case 228 -> 69;
        case 229 -> 154;
        case 230 -> 233;
        case 231 -> 57;
        case 232 -> 18;
        case 233 -> 169;
        case 234 -> 74;
        case 235 -> 132;
        case 236 -> 193;
        case 237 -> 190;
        case 238 -> 32;
        case 239 -> 80;
        case 240 -> 146;
        case 241 -> 251;
        case 242 -> 149;
        case 243 -> 135;
        case 244 -> 253;
        case 245 -> 108;
        case 246 -> 61;
        case 247 -> 235;
        case 248 -> 63;
        case 249 -> 223;
        case 250 -> 222;
        case 251 -> 39;
        case 252 -> 15;
        case 253 -> 126;
        case 254 -> 183;
        default -> 204;
      };
      // The two starting keys come from n2 ^ n3: its low byte minus base and its next byte minus
      // base, each wrapped into 0..255. With n2 ^ n3 = 0x1234 and a base of 64, evenKey = 0x34 -
      // 64 = -12, wrapped to 244, and oddKey = 0x12 - 64 = -46, wrapped to 210.
      int mixed = n2 ^ n3;
      int evenKey = (mixed & 0xFF) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xFFFF) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions each use their own running key. After each char is XORed, its key
      // is rotated right by 3 within 8 bits and mixed with the decoded char, so every output
      // depends on all earlier chars of the same parity; for example, a key of 1 rotates to 32.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xFF;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xFF;
        }
      }
      // Interning makes each decoded string share one instance with any equal interned string.
      stringCache[index] = new String(chars).intern();
    }
    return stringCache[index];
  }

  // Unpacks the two length-prefixed string tables, then resolves the field handles.
  static {
    try {
      long seed = 61078040331757L;
      // Eighteen entries are expected, the same number as the stringCache slots.
      String[] decoded = new String[18];
      int count = 0;
      String blob = "";
      int blobLength = "".length();
      int chunkLength = 13;
      int key = 66;
      boolean secondBlob = false;
      int offset = -1;
      while (true) {
        // offset starts at -1 and is increased before each chunk is read, which skips the length
        // char that comes before every chunk after the first.
        offset++;
        char[] chars = blob.substring(offset, offset + chunkLength).toCharArray();
        int pos = 0;
        do {
          // Each char is XORed with key ^ mask, where the mask cycles through seven values by the
          // char's position in the chunk.
          int mask = switch (pos % 7) {
            case 0 -> 90;
            case 1 -> 104;
            case 2 -> 87;
            case 3 -> 98;
            case 4 -> 54;
            case 5 -> 9;
            default -> 122;
          };
          chars[pos] = (char) (chars[pos] ^ (key ^ mask));
          pos++;
        } while (pos < chars.length);
        decoded[count++] = new String(chars).intern();
        // After a chunk, offset points at the next length char; if that lies inside the blob, its
        // char code becomes the next chunk's length.
        if ((offset += chunkLength) < blobLength) {
          chunkLength = blob.charAt(offset);
          continue;
        }
        if (secondBlob) {
          break;
        }
        // When the first blob is used up, the loop starts again on the second with a chunk length
        // of 14 and a key of 46; the flag stops the loop after the second blob.
        blob = "";
        blobLength = "".length();
        chunkLength = 14;
        key = 46;
        offset = -1;
        secondBlob = true;
      }
      // Both arrays must be assigned before the first decodeString call below, because
      // decodeString indexes into them.
      encodedStrings = decoded;
      stringCache = new String[18];

      // Each handle comes from the same static factory, given a decoded name and a value class,
      // and each static final handle is assigned exactly once here.
      Object[] hostArgs = ReflectionCache.packArguments(decodeString(-689559270 - 30122, -689559270 - 13307, (int) seed), String.class);
      Method hostFactory = ReflectionCache.getMethod(-4284967723233868827L, seed);
      try {
        hostField = (FieldHandle<String>) hostFactory.invoke(null, hostArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] portArgs = ReflectionCache.packArguments(decodeString(-689559270 - 30115, 689559270 + (char) -29203, (int) seed), String.class);
      Method portFactory = ReflectionCache.getMethod(-4284967723233868827L, seed);
      try {
        portField = (FieldHandle<String>) portFactory.invoke(null, portArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] userArgs = ReflectionCache.packArguments(decodeString(-689559270 - 30116, 689559270 + (char) -29490, (int) seed), String.class);
      Method userFactory = ReflectionCache.getMethod(-4284967723233868827L, seed);
      try {
        userField = (FieldHandle<String>) userFactory.invoke(null, userArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // This is the only handle created with Number.class instead of String.class.
      Object[] timeoutArgs = ReflectionCache.packArguments(decodeString(-689559270 - 30117, 689559270 + 17577, (int) seed), Number.class);
      Method timeoutFactory = ReflectionCache.getMethod(-4284967723233868827L, seed);
      try {
        timeoutField = (FieldHandle<Number>) timeoutFactory.invoke(null, timeoutArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] tokenArgs = ReflectionCache.packArguments(decodeString(-689559270 - 30118, -689559270 - 23385, (int) seed), String.class);
      Method tokenFactory = ReflectionCache.getMethod(-4284967723233868827L, seed);
      try {
        tokenField = (FieldHandle<String>) tokenFactory.invoke(null, tokenArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] keyArgs = ReflectionCache.packArguments(decodeString(-689559270 - 30111, 689559270 + 22630, (int) seed), String.class);
      Method keyFactory = ReflectionCache.getMethod(-4284967723233868827L, seed);
      try {
        keyField = (FieldHandle<String>) keyFactory.invoke(null, keyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secretArgs = ReflectionCache.packArguments(decodeString(-689559270 - 30112, 689559270 + 27579, (int) seed), String.class);
      Method secretFactory = ReflectionCache.getMethod(-4284967723233868827L, seed);
      try {
        secretField = (FieldHandle<String>) secretFactory.invoke(null, secretArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] flagArgs = ReflectionCache.packArguments(decodeString(-689559270 - 30113, -689559270 - 30230, (int) seed), String.class);
      Method flagFactory = ReflectionCache.getMethod(-4284967723233868827L, seed);
      try {
        flagField = (FieldHandle<String>) flagFactory.invoke(null, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }
}
