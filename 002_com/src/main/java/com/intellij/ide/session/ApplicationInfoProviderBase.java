/*
 * Supplies build metadata and license checking through reflection. Each step resolves a method or
 * field with ReflectionCache.getMethod or getField from a numeric id plus a key, then invokes it.
 * The result of one call is fed to the next. The checker lambda from createChecker runs several
 * independent instanceof blocks on one license object in a fixed order: unsupported, then signed,
 * then BuildInfo, then a final expiry test. Literal messages come from decodeString, which decodes
 * entries of a table built once by the static initializer and caches each result. Every public
 * method turns any failure into an unchecked throw through sneakyThrow.
 */
package com.intellij.ide.session;

import com.intellij.account.data.SignedLicenseData;
import com.intellij.account.data.UnsupportedLicenseData;
import com.intellij.ide.coroutines.BuildInfoProvider;
import com.intellij.ide.license.Checker;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

import com.jetbrains.codeWithMe.model.ReflectionCache;

/**
 * Abstract base for BuildInfoProvider implementations. It holds no instance fields, so its only
 * state is the static string tables shared by all instances.
 */
public abstract class ApplicationInfoProviderBase implements BuildInfoProvider {
  /**
   * Maps a small number onto a build number by scaling it by 100 and offsetting by two million;
   * for example b = 5 gives 2000000 + 500 = 2000500. Values of b above roughly 21 million overflow
   * int and wrap around.
   */
  public static int toBuildNumber(int b) {
    return 2000000 + b * 100;
  }

  /**
   * Forwards every argument to the BuildInfo constructor, except that key is moved to the first
   * position and XOR-masked first.
   */
  @Override
  public BuildInfo createBuildInfo(String productCode,
                                   long buildTimeStamp,
                                   String productName,
                                   String majorApplicationVersion,
                                   long key,
                                   int buildNumber,
                                   String buildDate,
                                   String applicationVersion,
                                   String appName) {
    // XOR with a fixed constant is its own inverse, so applying the same constant again to
    // BuildInfo's stored key gives back the caller's key.
    return new BuildInfo(key ^ 0x7dc1fb52693aL, productCode, buildTimeStamp, productName, majorApplicationVersion, buildNumber, buildDate, applicationVersion, appName);
  }

  /**
   * Returns the shadow ApplicationInfoEx instance; subclasses reach the application info through
   * this accessor.
   */
  protected static ApplicationInfoEx getApplicationInfo() {
    return ApplicationInfoImpl.getShadowInstance();
  }

  /**
   * Gets the major release build date through two reflective calls: one produces an
   * ApplicationInfoEx, and the other turns that object's major-release Calendar into a Date. Every
   * lookup passes the caller's key, so which methods are resolved depends on that key.
   */
  @Override
  public @NotNull Date getReleaseDate(long key) {
    try {
      try {
        Object[] infoArgs = ReflectionCache.emptyArguments();
        // The static method resolved here is invoked with no target and no arguments, and its
        // result is cast to ApplicationInfoEx.
        Method infoMethod = ReflectionCache.getMethod(3537252502991427936L, key);
        ApplicationInfoEx applicationInfo;
        try {
          applicationInfo = (ApplicationInfoEx) infoMethod.invoke(null, infoArgs);
        } catch (InvocationTargetException e) {
          // Unwrapping InvocationTargetException rethrows the invoked method's own exception, so
          // callers see the real failure rather than the reflection wrapper; the same pattern
          // follows every invoke in this class.
          throw e.getTargetException();
        }
        Calendar majorReleaseBuildDate = applicationInfo.getMajorReleaseBuildDate();
        Object[] dateArgs = ReflectionCache.emptyArguments();
        Method dateMethod = ReflectionCache.getMethod(3551545152284914704L, key);
        Date date;
        try {
          // The second resolved method is invoked on the Calendar instance itself, so it must be
          // an instance method applicable to Calendar that returns a Date.
          date = (Date) dateMethod.invoke(majorReleaseBuildDate, dateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Runs only for a positive key with a null date: a third resolved static method is then
        // invoked with the single argument 0. With a key of zero or below, this step is skipped
        // and the date is returned as it is.
        if (key > 0L && date == null) {
          Object[] failArgs = ReflectionCache.packArguments(0);
          Method failMethod = ReflectionCache.getMethod(3537221536256193243L, key);
          try {
            failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return date;
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Rebuilds a 64-bit lookup key from a short and a long, then converts the application's build
   * time into a Date through two reflectively resolved static methods.
   */
  @Override
  public Date getBuildDate(short keyHigh, long keyLow) {
    // The low 48 bits come from keyLow, because shifting left then unsigned right by 16 clears its
    // top 16 bits. For example, keyHigh = 1 and keyLow = 0xFFFF000000000005 give
    // 0x0001000000000005. The sign extension of a negative short is pushed out by the shift of 48.
    try {
      // the short supplies the top 16 bits of the lookup key
      long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
      Object[] infoArgs = ReflectionCache.emptyArguments();
      Method infoMethod = ReflectionCache.getMethod(3710388941793483531L, key);
      ApplicationInfoEx applicationInfo;
      try {
        applicationInfo = (ApplicationInfoEx) infoMethod.invoke(null, infoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The build time Calendar is converted to an Instant and packed as the single argument of
      // the second static method, which must return a Date.
      Object[] dateArgs = ReflectionCache.packArguments(applicationInfo.getBuildTime().toInstant());
      Method dateMethod = ReflectionCache.getMethod(3709955159452605949L, key);
      try {
        return (Date) dateMethod.invoke(null, dateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns a Checker lambda. For a given license object it either returns a boolean or throws one
   * of the license exception types.
   */
  @Override
  public Checker createChecker() {
    return license -> {
      try {
        // All per-step keys are XOR offsets from this one base value, and the same base key is
        // passed to every getMethod lookup in the lambda.
        long key = 57917345540133L;
        long messageKey = key ^ 0x4d7250f6648bL;
        long verifierKey = key ^ 0x5bc6b74df81dL;
        long infoKey = key ^ 0x19b8d410f9L;
        long productCodeKey = key ^ 0x33c9767755c2L;
        long acceptKey = key ^ 0x29c31db31accL;
        long payloadVerifierKey = key ^ 0x50db4142994bL;
        long expiredKey = key ^ 0x7b8fe6c47fe3L;
        long buildCheckKey = key ^ 0x3cbea5318230L;
        long stampKeys = key ^ 0xbb8864c314fL;
        // stampKeys and expectedKeys are each split the same way getBuildDate rebuilds a key: the
        // top 16 bits become a short-sized value, and the low 48 bits stay in a long.
        int stampHigh = (int) (stampKeys >>> 48);
        // Shifting left then unsigned right by 16 keeps only the low 48 bits, matching the way
        // getBuildDate masks its keyLow argument.
        long stampKey = stampKeys << 16 >>> 16;
        long parserKey = key ^ 0x3b5f6f095ef1L;
        long expectedKeys = key ^ 0x4972125f3fa1L;
        int expectedHigh = (int) (expectedKeys >>> 48);
        long expectedKey = expectedKeys << 16 >>> 16;
        long dateKey = key ^ 0x356c4e15fcdeL;
        long expiredExceptionKey = key ^ 0x24a8731612adL;
        // With no session id, the lambda returns the license's own expiry call result and skips
        // all the other checks, including the null test below.
        String token = Environment.getSessionId();
        if (token == null) {
          // without a session id only the license's own state is consulted
          Object[] expiredArgs = ReflectionCache.packArguments(expiredKey);
          Method expiredMethod = ReflectionCache.getMethod(-6246170295479170247L, key);
          try {
            return (Boolean) expiredMethod.invoke(license, expiredArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // A null license is rejected with false rather than an exception, but only once a session
        // id is present.
        if (license == null) {
          return false;
        }
        // An UnsupportedLicenseData is always refused. A message is formatted by a resolved static
        // method from a decoded template, messageKey and an empty argument array, and it is thrown
        // as LicenseCheckException.
        if (license instanceof UnsupportedLicenseData) {
          Object[] messageArgs = ReflectionCache.packArguments(decodeString(288485070 - (char) -32587,
              -288485070 - -(char) -21283, (int) key), messageKey, new Object[0]);
          Method messageMethod = ReflectionCache.getMethod(-6236350833967218611L, key);
          String message;
          try {
            message = (String) messageMethod.invoke(null, messageArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          throw new LicenseCheckException(message);
        }
        // Signed licenses pass four stages in order: product code acceptance, payload conversion,
        // a blacklist test on the converted payload, and an expiry test for term-limited licenses.
        // A failure at any stage throws, so later stages run only when the earlier ones pass.
        if (license instanceof SignedLicenseData) {
          SignedLicenseData signed = (SignedLicenseData) license;
          Object[] verifierArgs = ReflectionCache.packArguments(verifierKey);
          Method verifierMethod = ReflectionCache.getMethod(-6244653625359693692L, key);
          Verifier verifier;
          try {
            // The verifier obtained from the signed license is reused by the product, payload and
            // term checks below. Only the blacklist check uses a separate verifier.
            verifier = (Verifier) verifierMethod.invoke(signed, verifierArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          Object[] infoArgs = ReflectionCache.packArguments(infoKey);
          Method infoMethod = ReflectionCache.getMethod(-6249807671134068762L, key);
          Object info;
          try {
            // The info object is obtained by invoking a resolved method on this provider; its
            // product code is then extracted by a second reflective call.
            info = infoMethod.invoke(this, infoArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] productCodeArgs = ReflectionCache.packArguments(productCodeKey);
          Method productCodeMethod = ReflectionCache.getMethod(-6249474613801117045L, key);
          String productCode;
          try {
            productCode = (String) productCodeMethod.invoke(info, productCodeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The verifier is asked to accept a ProductCodeVisitor built from this product's code,
          // and the result is compared below.
          Object[] productArgs = ReflectionCache.packArguments(acceptKey, new ProductCodeVisitor(productCode));
          Method productMethod = ReflectionCache.getMethod(-6244546322278572128L, key);
          Object productAccepted;
          try {
            productAccepted = productMethod.invoke(verifier, productArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Only an exact Boolean.TRUE counts as acceptance, so a null or non-Boolean result is
          // also rejected as an invalid license.
          if (!Boolean.TRUE.equals(productAccepted)) {
            Object[] messageArgs = ReflectionCache.packArguments(decodeString(288485070 - (char) -32586,
                288485070 - 30494, (int) key), messageKey, new Object[0]);
            Method messageMethod = ReflectionCache.getMethod(-6236350833967218611L, key);
            String message;
            try {
              message = (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            throw new InvalidLicenseException(message);
          }

          // The converter comes from a static method called with a null first argument, an empty
          // Class array and the value of a static field read reflectively. It must return
          // something that can be cast to Function.
          Object[] converterArgs = ReflectionCache.packArguments(null, new Class[]{},
              ReflectionCache.getField(-6107111759765699041L, key).get(null));
          Method converterMethod = ReflectionCache.getMethod(-6145514619892905936L, key);
          Object converter;
          try {
            converter = converterMethod.invoke(null, converterArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Function function = (Function) converter;
          // A PayloadVisitor pulls a payload out of the original verifier; it is then passed
          // through the converter Function to produce the data for a second verifier.
          Object[] payloadArgs = ReflectionCache.packArguments(acceptKey, new PayloadVisitor());
          Method payloadMethod = ReflectionCache.getMethod(-6244546322278572128L, key);
          Object payload;
          try {
            payload = payloadMethod.invoke(verifier, payloadArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] applyArgs = ReflectionCache.packArguments(payload);
          Method applyMethod = ReflectionCache.getMethod(-6217159499667017433L, key);
          Object converted;
          try {
            converted = applyMethod.invoke(function, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The converted payload is wrapped in a new Verifier keyed by payloadVerifierKey, so the
          // blacklist check runs against the converted data rather than the signed license.
          Verifier payloadVerifier = new Verifier(converted, payloadVerifierKey);
          Object[] blacklistArgs = ReflectionCache.packArguments(acceptKey, new BlacklistVisitor());
          Method blacklistMethod = ReflectionCache.getMethod(-6244546322278572128L, key);
          Object blacklisted;
          try {
            blacklisted = blacklistMethod.invoke(payloadVerifier, blacklistArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Here the test is reversed: only Boolean.TRUE means blacklisted, so a null result lets
          // the license continue.
          if (Boolean.TRUE.equals(blacklisted)) {
            Object[] messageArgs = ReflectionCache.packArguments(decodeString(288485070 - (char) -32589,
                288485070 - (char) -9466, (int) key), messageKey, new Object[0]);
            Method messageMethod = ReflectionCache.getMethod(-6236350833967218611L, key);
            String message;
            try {
              message = (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            throw new InvalidLicenseException(message);
          }

          // A TermVisitor on the original verifier decides whether the license is time-limited.
          // Only then is the expiry method consulted, and expiry at this point throws
          // LicenseExpiredException with no date.
          Object[] termArgs = ReflectionCache.packArguments(acceptKey, new TermVisitor());
          Method termMethod = ReflectionCache.getMethod(-6244546322278572128L, key);
          Object termLimited;
          try {
            termLimited = termMethod.invoke(verifier, termArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (Boolean.TRUE.equals(termLimited)) {
            Object[] expiredArgs = ReflectionCache.packArguments(expiredKey);
            Method expiredMethod = ReflectionCache.getMethod(-6246170295479170247L, key);
            boolean expired;
            try {
              expired = (Boolean) expiredMethod.invoke(license, expiredArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (expired) {
              throw new LicenseExpiredException();
            }
          }
        }
        // This block is a separate if, not an else branch, so an object that is both
        // SignedLicenseData and BuildInfo goes through both sets of checks.
        if (license instanceof BuildInfo) {
          BuildInfo buildInfo = (BuildInfo) license;
          Object[] checkArgs = ReflectionCache.packArguments(buildCheckKey);
          Method checkMethod = ReflectionCache.getMethod(-6221736127887320006L, key);
          boolean needsCheck;
          try {
            needsCheck = (Boolean) checkMethod.invoke(buildInfo, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The stamp comparison runs only when the BuildInfo's own check method returns true;
          // otherwise control falls through to the general expiry test.
          if (needsCheck) {
            // The stamp method takes the split stamp key as a short and a 48-bit long, the same
            // two-part form that getBuildDate accepts.
            Object[] stampArgs = ReflectionCache.packArguments((short) stampHigh, stampKey);
            Method stampMethod = ReflectionCache.getMethod(-6200146066981905763L, key);
            String stamp;
            try {
              stamp = (String) stampMethod.invoke(buildInfo, stampArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // The stamp string is parsed by a StampParser, and its reflectively obtained result is
            // compared against a value computed from this product's code.
            StampParser parser = new StampParser(stamp);
            Object[] parseArgs = ReflectionCache.packArguments(parserKey);
            Method parseMethod = ReflectionCache.getMethod(-6101394683998764664L, key);
            String parsed;
            try {
              parsed = (String) parseMethod.invoke(parser, parseArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // matches starts false, so a null parse result counts as a mismatch and leads to
            // InvalidLicenseException.
            boolean matches = false;
            if (parsed != null) {
              Object[] infoArgs = ReflectionCache.packArguments(infoKey);
              Method infoMethod = ReflectionCache.getMethod(-6249807671134068762L, key);
              Object info;
              try {
                info = infoMethod.invoke(this, infoArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] productCodeArgs = ReflectionCache.packArguments(productCodeKey);
              Method productCodeMethod = ReflectionCache.getMethod(-6249474613801117045L, key);
              Object productCode;
              try {
                productCode = productCodeMethod.invoke(info, productCodeArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // The expected value comes from a static method given the high key part, the product
              // code and the low key part, in that order.
              Object[] expectedArgs = ReflectionCache.packArguments((short) expectedHigh, productCode, expectedKey);
              Method expectedMethod = ReflectionCache.getMethod(-6198999177206446692L, key);
              String expected;
              try {
                expected = (String) expectedMethod.invoke(null, expectedArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // The parsed value is compared with equals, so both value and case must match
              // exactly.
              matches = parsed.equals(expected);
            }
            if (!matches) {
              Object[] messageArgs = ReflectionCache.packArguments(decodeString(288485070 - (char) -32588,
                  -288485070 - -(char) -13258, (int) key), messageKey, new Object[0]);
              Method messageMethod = ReflectionCache.getMethod(-6236350833967218611L, key);
              String message;
              try {
                message = (String) messageMethod.invoke(null, messageArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              throw new InvalidLicenseException(message);
            }
          }
        }
        // Every license that survives the type-specific checks reaches this general expiry test,
        // including types that matched none of the instanceof blocks above.
        Object[] expiredArgs = ReflectionCache.packArguments(expiredKey);
        Method expiredMethod = ReflectionCache.getMethod(-6246170295479170247L, key);
        boolean expired;
        try {
          expired = (Boolean) expiredMethod.invoke(license, expiredArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Not expired is the only path that returns true once a session id is present.
        if (!expired) {
          return true;
        }
        // An expired UndatedLicense has no date to report, so it gets the plain
        // LicenseExpiredException.
        if (license instanceof UndatedLicense) {
          throw new LicenseExpiredException();
        }
        Object[] dateArgs = ReflectionCache.packArguments(dateKey);
        Method dateMethod = ReflectionCache.getMethod(-6197873009795095304L, key);
        Date date;
        try {
          date = (Date) dateMethod.invoke(license, dateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Any other expired license reports its expiry date, obtained by a separate reflective
        // call, together with expiredExceptionKey.
        throw new LicenseExpiredOnDateException(date, expiredExceptionKey);
      } catch (Throwable t) {
        throw sneakyThrow(t);
      }
    };
  }

  /**
   * Always throws IllegalStateException. Its message is built with String.format from a decoded
   * template and two decoded arguments.
   */
  private static void failInitialization(int y) {
    long key = 120791345673922L;
    String message = String.format(decodeString(314568000 + 954, 314568000 - 9106, (int) key),
        decodeString(314568000 + 955, 314568000 - 20952, (int) key), decodeString(314568000 + 952, 314568000 + 535, (int) key));
    throw new IllegalStateException(message);
  }

  /**
   * Returns its argument unchanged. getReleaseDate uses it to rethrow the caught
   * IllegalStateException as a plain Exception expression.
   */
  private static java.lang.Exception passThrough(java.lang.Exception e) {
    return e;
  }

  /**
   * Encoded source strings, filled once by the static initializer. An index into this array
   * selects the same slot in decodedStrings.
   */
  private static final java.lang.String[] encodedStrings;
  /**
   * Lazily filled cache of decoded, interned strings, parallel to encodedStrings. A null slot
   * means that entry has not been decoded yet.
   */
  private static final java.lang.String[] decodedStrings;

  /**
   * Decodes one table entry and caches it. x and z choose the slot, y and z give the starting
   * keys, and the entry's own first character picks a seed from a fixed 256-way table.
   */
  private static java.lang.String decodeString(int x, int y, int z) {
    // Only the low 16 bits of x ^ z ^ constant are kept as the slot index. Calls must therefore
    // pass x and z values that land inside the seven-slot table.
    int index = (x ^ z ^ 0xffffc63c) & 0xffff;
    // Decoding happens at most once per slot, on first use; later calls return the cached interned
    // string.
    if (decodedStrings[index] == null) {
      char[] s = encodedStrings[index].toCharArray();
      int seed;
      // The seed is chosen by the low byte of the first encoded character, so entries carry their
      // own seed selector.
      switch (s[0] & 255) {
        case 0:
          seed = 114;
          break;
        case 1:
          seed = 254;
          break;
        case 2:
          seed = 42;
          break;
        case 3:
          seed = 1;
          break;
        case 4:
          seed = 28;
          break;
        case 5:
          seed = 48;
          break;
        case 6:
          seed = 163;
          break;
        case 7:
          seed = 11;
          break;
        case 8:
          seed = 146;
          break;
        case 9:
          seed = 179;
          break;
        case 10:
          seed = 60;
          break;
        case 11:
          seed = 112;
          break;
        case 12:
          seed = 62;
          break;
        case 13:
          seed = 115;
          break;
        case 14:
          seed = 102;
          break;
        case 15:
          seed = 209;
          break;
        case 16:
          seed = 192;
          break;
        case 17:
          seed = 49;
          break;
        case 18:
          seed = 106;
          break;
        case 19:
          seed = 165;
          break;
        case 20:
          seed = 140;
          break;
        case 21:
          seed = 35;
          break;
        case 22:
          seed = 90;
          break;
        case 23:
          seed = 167;
          break;
        case 24:
          seed = 52;
          break;
        case 25:
          seed = 232;
          break;
        case 26:
          seed = 207;
          break;
        case 27:
          seed = 226;
          break;
        case 28:
          seed = 103;
          break;
        case 29:
          seed = 89;
          break;
        case 30:
          seed = 148;
          break;
        case 31:
          seed = 237;
          break;
        case 32:
          seed = 22;
          break;
        case 33:
          seed = 133;
          break;
        case 34:
          seed = 85;
          break;
        case 35:
          seed = 123;
          break;
        case 36:
          seed = 233;
          break;
        case 37:
          seed = 110;
          break;
        case 38:
          seed = 74;
          break;
        case 39:
          seed = 198;
          break;
        case 40:
          seed = 98;
          break;
        case 41:
          seed = 162;
          break;
        case 42:
          seed = 72;
          break;
        case 43:
          seed = 95;
          break;
        case 44:
          seed = 0;
          break;
        case 45:
          seed = 24;
          break;
        case 46:
          seed = 119;
          break;
        case 47:
          seed = 187;
          break;
        case 48:
          seed = 246;
          break;
        case 49:
          seed = 59;
          break;
        case 50:
          seed = 126;
          break;
        case 51:
          seed = 164;
          break;
        case 52:
          seed = 30;
          break;
        case 53:
          seed = 153;
          break;
        case 54:
          seed = 159;
          break;
        case 55:
          seed = 236;
          break;
        case 56:
          seed = 61;
          break;
        case 57:
          seed = 212;
          break;
        case 58:
          seed = 203;
          break;
        case 59:
          seed = 96;
          break;
        case 60:
          seed = 23;
          break;
        case 61:
          seed = 247;
          break;
        case 62:
          seed = 239;
          break;
        case 63:
          seed = 185;
          break;
        case 64:
          seed = 6;
          break;
        case 65:
          seed = 227;
          break;
        case 66:
          seed = 137;
          break;
        case 67:
          seed = 156;
          break;
        case 68:
          seed = 136;
          break;
        case 69:
          seed = 56;
          break;
        case 70:
          seed = 99;
          break;
        case 71:
          seed = 241;
          break;
        case 72:
          seed = 177;
          break;
        case 73:
          seed = 94;
          break;
        case 74:
          seed = 213;
          break;
        case 75:
          seed = 39;
          break;
        case 76:
          seed = 47;
          break;
        case 77:
          seed = 25;
          break;
        case 78:
          seed = 36;
          break;
        case 79:
          seed = 229;
          break;
        case 80:
          seed = 40;
          break;
        case 81:
          seed = 135;
          break;
        case 82:
          seed = 224;
          break;
        case 83:
          seed = 84;
          break;
        case 84:
          seed = 7;
          break;
        case 85:
          seed = 124;
          break;
        case 86:
          seed = 217;
          break;
        case 87:
          seed = 21;
          break;
        case 88:
          seed = 176;
          break;
        case 89:
          seed = 181;
          break;
        case 90:
          seed = 13;
          break;
        case 91:
          seed = 175;
          break;
        case 92:
          seed = 19;
          break;
        case 93:
          seed = 251;
          break;
        case 94:
          seed = 50;
          break;
        case 95:
          seed = 216;
          break;
        case 96:
          seed = 138;
          break;
        case 97:
          seed = 189;
          break;
        case 98:
          seed = 55;
          break;
        case 99:
          seed = 143;
          break;
        case 100:
          seed = 12;
          break;
        case 101:
          seed = 197;
          break;
        case 102:
          seed = 160;
          break;
        case 103:
          seed = 186;
          break;
        case 104:
          seed = 34;
          break;
        case 105:
          seed = 77;
          break;
        case 106:
          seed = 107;
          break;
        case 107:
          seed = 108;
          break;
        case 108:
          seed = 191;
          break;
        case 109:
          seed = 147;
          break;
        case 110:
          seed = 245;
          break;
        case 111:
          seed = 149;
          break;
        case 112:
          seed = 255;
          break;
        case 113:
          seed = 9;
          break;
        case 114:
          seed = 73;
          break;
        case 115:
          seed = 127;
          break;
        case 116:
          seed = 38;
          break;
        case 117:
          seed = 109;
          break;
        case 118:
          seed = 244;
          break;
        case 119:
          seed = 97;
          break;
        case 120:
          seed = 63;
          break;
        case 121:
          seed = 170;
          break;
        case 122:
          seed = 46;
          break;
        case 123:
          seed = 93;
          break;
        case 124:
          seed = 169;
          break;
        case 125:
          seed = 58;
          break;
        case 126:
          seed = 250;
          break;
        case 127:
          seed = 205;
          break;
        case 128:
          seed = 83;
          break;
        case 129:
          seed = 131;
          break;
        case 130:
          seed = 128;
          break;
        case 131:
          seed = 67;
          break;
        case 132:
          seed = 178;
          break;
        case 133:
          seed = 228;
          break;
        case 134:
          seed = 68;
          break;
        case 135:
          seed = 199;
          break;
        case 136:
          seed = 223;
          break;
        case 137:
          seed = 116;
          break;
        case 138:
          seed = 80;
          break;
        case 139:
          seed = 221;
          break;
        case 140:
          seed = 188;
          break;
        case 141:
          seed = 150;
          break;
        case 142:
          seed = 5;
          break;
        case 143:
          seed = 53;
          break;
        case 144:
          seed = 20;
          break;
        case 145:
          seed = 161;
          break;
        case 146:
          seed = 243;
          break;
        case 147:
          seed = 113;
          break;
        case 148:
          seed = 152;
          break;
        case 149:
          seed = 253;
          break;
        case 150:
          seed = 37;
          break;
        case 151:
          seed = 81;
          break;
        case 152:
          seed = 166;
          break;
        case 153:
          seed = 92;
          break;
        case 154:
          seed = 230;
          break;
        case 155:
          seed = 86;
          break;
        case 156:
          seed = 43;
          break;
        case 157:
          seed = 101;
          break;
        case 158:
          seed = 139;
          break;
        case 159:
          seed = 70;
          break;
        case 160:
          seed = 54;
          break;
        case 161:
          seed = 151;
          break;
        case 162:
          seed = 201;
          break;
        case 163:
          seed = 194;
          break;
        case 164:
          seed = 15;
          break;
        case 165:
          seed = 173;
          break;
        case 166:
          seed = 105;
          break;
        case 167:
          seed = 91;
          break;
        case 168:
          seed = 202;
          break;
        case 169:
          seed = 32;
          break;
        case 170:
          seed = 171;
          break;
        case 171:
          seed = 122;
          break;
        case 172:
          seed = 10;
          break;
        case 173:
          seed = 174;
          break;
        case 174:
          seed = 238;
          break;
        case 175:
          seed = 76;
          break;
        case 176:
          seed = 78;
          break;
        case 177:
          seed = 31;
          break;
        case 178:
          seed = 219;
          break;
        case 179:
          seed = 235;
          break;
        case 180:
          seed = 121;
          break;
        case 181:
          seed = 142;
          break;
        case 182:
          seed = 183;
          break;
        case 183:
          seed = 210;
          break;
        case 184:
          seed = 130;
          break;
        case 185:
          seed = 182;
          break;
        case 186:
          seed = 75;
          break;
        case 187:
          seed = 214;
          break;
        case 188:
          seed = 222;
          break;
        case 189:
          seed = 211;
          break;
        case 190:
          seed = 215;
          break;
        case 191:
          seed = 17;
          break;
        case 192:
          seed = 82;
          break;
        case 193:
          seed = 125;
          break;
        case 194:
          seed = 252;
          break;
        case 195:
          seed = 120;
          break;
        case 196:
          seed = 27;
          break;
        case 197:
          seed = 104;
          break;
        case 198:
          seed = 14;
          break;
        case 199:
          seed = 208;
          break;
        case 200:
          seed = 231;
          break;
        case 201:
          seed = 57;
          break;
        case 202:
          seed = 196;
          break;
        case 203:
          seed = 3;
          break;
        case 204:
          seed = 155;
          break;
        case 205:
          seed = 45;
          break;
        case 206:
          seed = 44;
          break;
        case 207:
          seed = 145;
          break;
        case 208:
          seed = 172;
          break;
        case 209:
          seed = 69;
          break;
        case 210:
          seed = 218;
          break;
        case 211:
          seed = 117;
          break;
        case 212:
          seed = 111;
          break;
        case 213:
          seed = 180;
          break;
        case 214:
          seed = 234;
          break;
        case 215:
          seed = 2;
          break;
        case 216:
          seed = 141;
          break;
        case 217:
          seed = 220;
          break;
        case 218:
          seed = 204;
          break;
        case 219:
          seed = 51;
          break;
        case 220:
          seed = 158;
          break;
        case 221:
          seed = 249;
          break;
        case 222:
          seed = 154;
          break;
        case 223:
          seed = 71;
          break;
        case 224:
          seed = 200;
          break;
        case 225:
          seed = 87;
          break;
        case 226:
          seed = 206;
          break;
        case 227:
          seed = 16;
          break;
        case 228:
          seed = 190;
          break;
        case 229:
          seed = 33;
          break;
        case 230:
          seed = 184;
          break;
        case 231:
          seed = 168;
          break;
        case 232:
          seed = 65;
          break;
        case 233:
          seed = 193;
          break;
        case 234:
          seed = 100;
          break;
        case 235:
          seed = 134;
          break;
        case 236:
          seed = 18;
          break;
        case 237:
          seed = 4;
          break;
        case 238:
          seed = 240;
          break;
        case 239:
          seed = 144;
          break;
        case 240:
          seed = 8;
          break;
        case 241:
          seed = 129;
          break;
        case 242:
          seed = 248;
          break;
        case 243:
          seed = 41;
          break;
        case 244:
          seed = 79;
          break;
        case 245:
          seed = 29;
          break;
        case 246:
          seed = 157;
          break;
        case 247:
          seed = 26;
          break;
        case 248:
          seed = 225;
          break;
        case 249:
          seed = 195;
          break;
        case 250:
          seed = 88;
          break;
        case 251:
          seed = 118;
          break;
        case 252:
          seed = 132;
          break;
        case 253:
          seed = 64;
          break;
        case 254:
          seed = 242;
          break;
        default:
          seed = 66;
      }

      // y ^ z supplies two starting keys: its low byte for even positions and its second byte for
      // odd positions.
      int mixed = y ^ z;
      // Subtracting the seed and adding 256 when negative keeps each key in 0..255. For example, a
      // low byte of 10 with a seed of 20 gives -10, which wraps to 246.
      int evenKey = (mixed & 255) - seed;
      if (evenKey < 0) {
        evenKey = evenKey + 256;
      }
      int oddKey = ((mixed & 65535) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey = oddKey + 256;
      }
      // Even and odd positions are decoded with separate running keys, so each half evolves
      // independently.
      for (int i = 0; i < s.length; i++) {
        if ((i % 2) == 0) {
          s[i] = (char)(s[i] ^ evenKey);
          // After each character is decoded, its key is rotated right by 3 within 8 bits and XORed
          // with the decoded character, so every output character affects the next key for that
          // parity. For example, a key of 1 rotates to 32 before the XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ s[i]) & 255;
        } else {
          s[i] = (char)(s[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ s[i]) & 255;
        }
      }
      // Interning makes repeated decodes of equal text share one String instance.
      decodedStrings[index] = new String(s).intern();
    }
    return decodedStrings[index];
  }

  static {
    // Builds the seven-slot encoded table from packed text, then allocates a matching empty decode
    // cache. Both arrays are final, so they are assigned exactly once, at the end.
    java.lang.String[] strings = new java.lang.String[7];
    int count = 0;
    java.lang.String packed = "";
    int packedLength = ""
        .length();
    // The first chunk's length is given by this constant (31). Each later chunk's length is read
    // from the single character right after the previous chunk.
    char chunkLength = '\u001f';
    int offset = -1;
    outer:
    while (true) {
      int mask = 62;
      offset++;
      // offset starts at -1 and is incremented before each substring, which skips the length
      // character. For example, the first chunk is characters 0 to 30, its successor's length is
      // read at 31, and the next chunk starts at 32.
      java.lang.String chunk = packed.substring(offset, offset + chunkLength);
      int stage = -1;
      while (true) {
        int currentStage = stage;
        char[] chars = chunk.toCharArray();
        int length = chars.length;
        int index = 0;
        // decoded starts true only for chunks longer than one character. The loop then alternates
        // between checking for the end and XOR-decoding one more character, so each character is
        // decoded exactly once.
        boolean decoded = length > 1;
        while (true) {
          if (decoded) {
            if (length <= index) {
              // A fully decoded chunk is interned and stored in the next free slot of strings.
              java.lang.String value = new java.lang.String(chars).intern();
              switch (currentStage) {
                case 0:
                  strings[count++] = value;
                  // In stage 0 the loop stays in the inner loops, reading the next length and
                  // starting the next chunk below. When the packed text runs out, the tables are
                  // published and the initializer ends.
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }
                  encodedStrings = strings;
                  decodedStrings = new java.lang.String[7];
                  break outer;
                default:
                  strings[count++] = value;
                  // In the first stage, more chunks restart the outer loop with mask 62. When the
                  // text runs out, the first stage switches to a second packed string, first chunk
                  // length 23 and mask 3, and moves on to stage 0.
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue outer;
                  }
                  packed = "";
                  packedLength = ""
                      .length();
                  chunkLength = '\u0017';
                  offset = -1;
                  break;
              }
              // Every stage-0 chunk is decoded with mask 3, and stage 0 is recorded so that the
              // next completed chunk takes the case 0 path.
              mask = 3;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              stage = 0;
              break;
            }
            decoded = false;
            continue;
          }
          // Each character is XORed with the stage mask combined with a key that cycles through
          // seven fixed values by position modulo 7.
          int xorMask = mask;
          int position = index;
          while (true) {
            char ch = chars[position];
            int key;
            switch (index % 7) {
              case 0:
                key = 102;
                break;
              case 1:
                key = 67;
                break;
              case 2:
                key = 53;
                break;
              case 3:
                key = 57;
                break;
              case 4:
                key = 124;
                break;
              case 5:
                key = 59;
                break;
              default:
                key = 23;
                break;
            }
            chars[position] = (char) (ch ^ (xorMask ^ key));
            index++;
            if (mask != 0) {
              decoded = true;
              break;
            }
            xorMask = mask;
            position = mask;
          }
        }
      }
    }
  }

  /**
   * Rethrows any Throwable unchanged while the compiler treats it as unchecked, because T is
   * inferred as RuntimeException at each throw site. It never returns; the RuntimeException return
   * type only lets callers write throw sneakyThrow(t) to end a branch.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
