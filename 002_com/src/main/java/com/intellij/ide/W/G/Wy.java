package com.intellij.ide.W.G;

import com.intellij.account.data.SignedLicenseData;

import com.intellij.ide.session.Verifier;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Random;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public final class Wy extends com.intellij.W.G.c implements SignedLicenseData {
  @NotNull
  private final String o_2;
  @NotNull
  private final String Q;
  @NotNull
  private final Date G;
  @NotNull
  private final Date c;
  private final Verifier s;
  private static final String[] b;
  private static final String[] d;

  // Unpacks the encrypted string table.
  static {
    String[] table = new String[14];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    char chunkLength = '\u0006';
    int offset = -1;
    chunks: while (true) {
      int mask = 105;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      int stage = -1;
      while (true) {
        int currentStage = stage;
        int previousStage = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int position = 0;
        int limit = charCount;
        char[] buffer = chars;
        int bufferMask = mask;
        int checking;
        if (charCount <= 1) {
          checking = 0;
        } else {
          checking = 1;
        }
        while (true) {
          if (checking != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int maskCopy = bufferMask;
            limit = limitCopy;
            if (limitCopy <= position) {
              String decoded = new String(buffer).intern();
              int finalLimit = limit;
              switch (currentStage) {
                case 0:
                  table[count++] = decoded;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }
                  b = table;
                  d = new String[14];
                  break chunks;
                default:
                  table[count++] = decoded;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue chunks;
                  }
                  packed = "";
                  packedLength = ""
                      .length();
                  chunkLength = '\u0015';
                  offset = -1;
                  break;
              }
              mask = 45;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              stage = 0;
              break;
            }
            checking = 0;
            continue;
          }
          int currentMask = bufferMask;
          char[] target = buffer;
          int index = position;
          while (true) {
            char[] targetCopy = target;
            int indexCopy = index;
            int maskValue = currentMask;
            char current = target[index];
            int salt;
            switch (position % 7) {
              case 0:
                salt = 127;
                break;
              case 1:
                salt = 1;
                break;
              case 2:
                salt = 22;
                break;
              case 3:
                salt = 51;
                break;
              case 4:
                salt = 87;
                break;
              case 5:
                salt = 45;
                break;
              default:
                salt = 18;
                break;
            }
            targetCopy[indexCopy] = (char) (current ^ (maskValue ^ salt));
            position++;
            if (bufferMask != 0) {
              checking = 1;
              break;
            }
            currentMask = bufferMask;
            target = buffer;
            index = bufferMask;
          }
        }
      }
    }
  }

  public Wy(@NotNull String licenseText, @NotNull long key, @NotNull String owner, @NotNull Date endTime, Date startTime)
      throws com.intellij.ide.W.q {
    super();
    long checkerKey = key ^ 0x7540e2635032L;
    long matchKey = key ^ 0xc58be92d3b5L;
    long errorKey = key ^ 0x113e06944c3bL;
    long prefixKey = key ^ 0x5f87293ea4beL;
    int prefixHigh = (int) (prefixKey >>> 48);
    long prefixLow = prefixKey << 16 >>> 16;
    long charKey = key ^ 0x360c8d06abeeL;
    int charHigh = (int) (charKey >>> 48);
    long charLow = charKey << 16 >>> 16;
    long dataKey = key ^ 0x1c00f2910250L;
    long lookupKey = key ^ 0x3a863124ab24L;
    long verifyKey = key ^ 0x32f4c9d53b9eL;
    String environment = r.W();
    if (licenseText == null) {
      c(0);
    }
    if (owner == null) {
      c(1);
    }
    if (endTime == null) {
      c(2);
    }
    try {
      this.o_2 = licenseText;
      Q = owner;
      c = endTime;
      G = startTime;
      Object[] noArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
      Method seedMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(6922729592510251304L, key);
      long seed;
      try {
        seed = (Long) seedMethod.invoke(null, noArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Random random = new Random(seed);
      Object[] flagArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
      Method flagMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(7081346452151431711L, key);
      int flag;
      try {
        flag = ((Boolean) flagMethod.invoke(random, flagArgs)).booleanValue() ? 1 : 0;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      randomCheck: {
        int rejected;
        flagResolved: {
          com.intellij.ide.W.q failure;
          try {
            if (false) {
              throw (com.intellij.ide.W.q) null;
            }
            rejected = flag;
            if (key < 0L || environment == null) {
              break flagResolved;
            }
            if (rejected == 0) {
              break randomCheck;
            }
          } catch (com.intellij.ide.W.q caught) {
            try {
              throw a(caught);
            } catch (com.intellij.ide.W.q rethrown) {
              failure = rethrown;
              throw a(failure);
            }
          }
          try {
            Boolean expected = Boolean.TRUE;
            Class functionType = Function.class;
            Object[] factoryArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(null, new Class[]{},
                com.jetbrains.codeWithMe.model.ReflectionCache.getField(7081360304842461030L, key).get(null));
            Method factoryMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(7192137111123886409L, key);
            Object factory;
            try {
              factory = factoryMethod.invoke(null, factoryArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Function function = (Function) functionType.cast(factory);
            Object[] applyArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(licenseText);
            Method applyMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(6971875432245704798L, key);
            Object converted;
            try {
              converted = applyMethod.invoke(function, applyArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Verifier convertedChecker = new Verifier(converted, checkerKey);
            Object[] matchArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(matchKey, new Wk());
            Method matchMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(6930986705667020505L, key);
            Object matched;
            try {
              matched = matchMethod.invoke(convertedChecker, matchArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            rejected = expected.equals(matched) ? 1 : 0;
            break flagResolved;
          } catch (com.intellij.ide.W.q caught) {
            failure = caught;
          }
          throw a(failure);
        }
        try {
          if (rejected != 0) {
            throw new com.intellij.ide.W.q(errorKey, "");
          }
        } catch (com.intellij.ide.W.q failure) {
          throw a(failure);
        }
      }
      Verifier checker = new Verifier(licenseText, checkerKey);
      Object typeResult;
      typeResolved: {
        typeValid: {
          com.intellij.ide.W.q failure;
          try {
            Object[] matchArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(matchKey, new Wk());
            Method matchMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(6930986705667020505L, key);
            try {
              typeResult = matchMethod.invoke(checker, matchArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (environment == null) {
              break typeResolved;
            }
            if (typeResult == Boolean.TRUE) {
              break typeValid;
            }
          } catch (com.intellij.ide.W.q caught) {
            try {
              throw a(caught);
            } catch (com.intellij.ide.W.q rethrown) {
              failure = rethrown;
              throw a(failure);
            }
          }
          try {
            throw new com.intellij.ide.W.q(errorKey, "");
          } catch (com.intellij.ide.W.q caught) {
            failure = caught;
          }
          throw a(failure);
        }
        Object[] valueArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(matchKey, new cj());
        Method valueMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(6930986705667020505L, key);
        try {
          typeResult = valueMethod.invoke(checker, valueArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] prefixArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(String.valueOf(typeResult), (short) prefixHigh, prefixLow);
      Method prefixMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(7171141842012953592L, key);
      Object prefixed;
      try {
        prefixed = prefixMethod.invoke(null, prefixArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] charArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((short) charHigh, prefixed, charLow);
      Method charMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(7081456420095039998L, key);
      char expectedChar;
      try {
        expectedChar = (Character) charMethod.invoke(null, charArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      signatureChecked: {
        int state;
        fallbackResolved: {
          com.intellij.ide.W.q fallbackFailure;
          com.intellij.ide.W.q fallbackRethrown;
          fallbackFailed: {
            String currentEnvironment;
            environmentRead: {
              markerSkipped: {
                markerMatched: {
                  com.intellij.ide.W.q decodeFailure;
                  com.intellij.ide.W.q decodeRethrown;
                  decodeFailed: {
                    com.intellij.ide.W.q lookupFailure;
                    lookupFailed: {
                      com.intellij.ide.W.q markerFailure;
                      markerFailed: {
                        try {
                          if (false) {
                            throw (com.intellij.ide.W.q) null;
                          }
                          state = "".charAt(0);
                          currentEnvironment = environment;
                          if (key <= 0L) {
                            break environmentRead;
                          }
                          if (currentEnvironment == null) {
                            break markerSkipped;
                          }
                          if (state == expectedChar) {
                            break markerMatched;
                          }
                        } catch (com.intellij.ide.W.q caught) {
                          try {
                            throw a(caught);
                          } catch (com.intellij.ide.W.q rethrown) {
                            markerFailure = rethrown;
                            break markerFailed;
                          }
                        }
                        com.intellij.ide.W.q typeFailure;
                        typeRejected: {
                          Object typeValue;
                          valueResolved: {
                            int typeMatch;
                            typeCompared: {
                              try {
                                if (false) {
                                  throw (com.intellij.ide.W.q) null;
                                }
                                try {
                                  if (false) {
                                    throw (com.intellij.ide.W.q) null;
                                  }
                                  typeMatch = "".charAt(0);
                                  if (key <= 0L || environment == null) {
                                    break typeCompared;
                                  }
                                } catch (com.intellij.ide.W.q caught) {
                                  markerFailure = caught;
                                  break markerFailed;
                                }
                                if (typeMatch != expectedChar) {
                                  break typeRejected;
                                }
                              } catch (com.intellij.ide.W.q caught) {
                                lookupFailure = caught;
                                break lookupFailed;
                              }
                              try {
                                try {
                                  if (false) {
                                    throw (com.intellij.ide.W.q) null;
                                  }
                                  typeValue = Boolean.TRUE;
                                  if (environment == null) {
                                    break valueResolved;
                                  }
                                } catch (com.intellij.ide.W.q caught) {
                                  decodeFailure = caught;
                                  break decodeFailed;
                                }
                                Object[] markerArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(matchKey,
                                    new c9());
                                Method markerMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(6930986705667020505L,
                                    key);
                                Object markerResult;
                                try {
                                  markerResult = markerMethod.invoke(checker, markerArgs);
                                } catch (InvocationTargetException e) {
                                  throw e.getTargetException();
                                }
                                typeMatch = ((Boolean) typeValue).equals(markerResult) ? 1 : 0;
                              } catch (com.intellij.ide.W.q caught) {
                                decodeRethrown = caught;
                                throw a(decodeRethrown);
                              }
                            }
                            try {
                              if (typeMatch == 0) {
                                break typeRejected;
                              }
                              Object[] valueArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(matchKey,
                                  new WW());
                              Method valueMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(6930986705667020505L,
                                  key);
                              try {
                                typeValue = valueMethod.invoke(checker, valueArgs);
                              } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                              }
                            } catch (com.intellij.ide.W.q caught) {
                              throw a(caught);
                            }
                          }
                          String text = String.valueOf(typeValue);
                          int separator;
                          prefixFound: {
                            prefixPresent: {
                              com.intellij.ide.W.q prefixFailure;
                              try {
                                if (false) {
                                  throw (com.intellij.ide.W.q) null;
                                }
                                separator = text.startsWith(a(-1307554320 - -29802,
                                    -1307554320 - -20760, (int) key)) ? 1 : 0;
                                if (environment == null) {
                                  break prefixFound;
                                }
                                if (separator != 0) {
                                  break prefixPresent;
                                }
                              } catch (com.intellij.ide.W.q caught) {
                                try {
                                  throw a(caught);
                                } catch (com.intellij.ide.W.q rethrown) {
                                  prefixFailure = rethrown;
                                  throw a(prefixFailure);
                                }
                              }
                              try {
                                throw new com.intellij.ide.W.q(errorKey, "");
                              } catch (com.intellij.ide.W.q caught) {
                                prefixFailure = caught;
                              }
                              throw a(prefixFailure);
                            }
                            separator = text.indexOf(58,
                                a(-1307554320 - -29803, 1307554320 - 25860, (int) key)
                                .length());
                          }
                          int end = separator;
                          try {
                            if (end <= a(-1307554320 - -29803, 1307554320 - 25860, (int) key)
                                .length()) {
                              throw new com.intellij.ide.W.q(errorKey, "");
                            }
                          } catch (com.intellij.ide.W.q caught) {
                            throw a(caught);
                          }
                          Object[] noDecoderArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
                          Method decoderMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(7081507466097426199L,
                              key);
                          Object decoder;
                          try {
                            decoder = decoderMethod.invoke(null, noDecoderArgs);
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                          Object[] decodeArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(text.substring(a(-1307554320
                              - -29803, 1307554320 - 25860, (int) key).length(), end)
                              .getBytes(StandardCharsets.UTF_8));
                          Method decodeMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(6918853637825795764L,
                              key);
                          byte[] signature;
                          try {
                            signature = (byte[]) decodeMethod.invoke(decoder, decodeArgs);
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                          cQ signedData = new cQ(this, dataKey, signature);
                          Object[] lookupArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(lookupKey);
                          Method lookupMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(7081598318365545978L,
                              key);
                          String lookedUp;
                          try {
                            lookedUp = (String) lookupMethod.invoke(null, lookupArgs);
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                          Object[] verifyArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(signedData,
                              lookedUp.getBytes(StandardCharsets.UTF_8), verifyKey);
                          Method verifyMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(7081630192414268549L,
                              key);
                          boolean verified;
                          try {
                            verified = (Boolean) verifyMethod.invoke(null, verifyArgs);
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                          try {
                            if (key > 0L && !verified) {
                              throw new com.intellij.ide.W.q(errorKey, "");
                            }
                          } catch (com.intellij.ide.W.q caught) {
                            throw a(caught);
                          }
                          try {
                            if (false) {
                              throw (com.intellij.ide.W.q) null;
                            }
                            if (environment != null) {
                              break markerMatched;
                            }
                          } catch (com.intellij.ide.W.q caught) {
                            typeFailure = caught;
                            throw a(typeFailure);
                          }
                        }
                        try {
                          throw new com.intellij.ide.W.q(errorKey, "");
                        } catch (com.intellij.ide.W.q caught) {
                          typeFailure = caught;
                        }
                        throw a(typeFailure);
                      }
                      try {
                        throw a(markerFailure);
                      } catch (com.intellij.ide.W.q caught) {
                        lookupFailure = caught;
                      }
                    }
                    try {
                      throw a(lookupFailure);
                    } catch (com.intellij.ide.W.q caught) {
                      decodeFailure = caught;
                    }
                  }
                  try {
                    throw a(decodeFailure);
                  } catch (com.intellij.ide.W.q caught) {
                    decodeRethrown = caught;
                  }
                  throw a(decodeRethrown);
                }
                state = flag;
              }
              try {
                if (false) {
                  throw (com.intellij.ide.W.q) null;
                }
                if (key <= 0L) {
                  break fallbackResolved;
                }
                currentEnvironment = environment;
              } catch (com.intellij.ide.W.q caught) {
                fallbackFailure = caught;
                break fallbackFailed;
              }
            }
            try {
              if (false) {
                throw (com.intellij.ide.W.q) null;
              }
              if (currentEnvironment == null) {
                break fallbackResolved;
              }
              if (state != 0) {
                break signatureChecked;
              }
            } catch (com.intellij.ide.W.q caught) {
              fallbackFailure = caught;
              break fallbackFailed;
            }
            try {
              Boolean expected = Boolean.TRUE;
              Class functionType = Function.class;
              Object[] factoryArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(null, new Class[]{},
                  com.jetbrains.codeWithMe.model.ReflectionCache.getField(7081360304842461030L, key).get(null));
              Method factoryMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(7192137111123886409L, key);
              Object factory;
              try {
                factory = factoryMethod.invoke(null, factoryArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Function function = (Function) functionType.cast(factory);
              Object[] applyArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(licenseText);
              Method applyMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(6971875432245704798L, key);
              Object converted;
              try {
                converted = applyMethod.invoke(function, applyArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Verifier convertedChecker = new Verifier(converted, checkerKey);
              Object[] matchArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(matchKey, new Wk());
              Method matchMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(6930986705667020505L, key);
              Object matched;
              try {
                matched = matchMethod.invoke(convertedChecker, matchArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              state = expected.equals(matched) ? 1 : 0;
              break fallbackResolved;
            } catch (com.intellij.ide.W.q caught) {
              fallbackRethrown = caught;
              throw a(fallbackRethrown);
            }
          }
          try {
            throw a(fallbackFailure);
          } catch (com.intellij.ide.W.q caught) {
            fallbackRethrown = caught;
          }
          throw a(fallbackRethrown);
        }
        try {
          if (state != 0) {
            throw new com.intellij.ide.W.q(errorKey, "");
          }
        } catch (com.intellij.ide.W.q caught) {
          throw a(caught);
        }
      }
      this.s = checker;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @NotNull
  public String G(long key) {
    try {
      try {
        String value = (String) com.jetbrains.codeWithMe.model.ReflectionCache.getField(-4579336213130085655L, key).get(this);
        if (key > 0L && value == null) {
          Object[] reportArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(3);
          Method reportMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-4579251257728624405L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return value;
      } catch (IllegalArgumentException e) {
        throw a(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @NotNull
  public Verifier W_3(long key) {
    try {
      try {
        Verifier checker = (Verifier) com.jetbrains.codeWithMe.model.ReflectionCache.getField(5990692770319128228L, key).get(this);
        if (key >= 0L && checker == null) {
          Object[] reportArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(4);
          Method reportMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(5991274805192526781L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return checker;
      } catch (IllegalArgumentException e) {
        throw a(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @NotNull
  public String c(short keyHigh, long keyLow) {
    try {
      long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
      try {
        String value = (String) com.jetbrains.codeWithMe.model.ReflectionCache.getField(-1167174017582590354L, key).get(this);
        if (value == null) {
          Object[] reportArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(5);
          Method reportMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-1167248979077220523L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return value;
      } catch (IllegalArgumentException e) {
        throw a(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @NotNull
  public Date W_4(short keyHigh, long keyLow) {
    try {
      long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
      try {
        Date value = (Date) com.jetbrains.codeWithMe.model.ReflectionCache.getField(-7979825225494374080L, key).get(this);
        if (value == null) {
          Object[] reportArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(6);
          Method reportMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-7978335844667864609L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return value;
      } catch (IllegalArgumentException e) {
        throw a(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean s(long key) {
    try {
      long derived = key ^ 0x7bf36b8d2f79L;
      Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((short) (int) (derived >>> 48), true, derived << 16 >>> 16);
      Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-3108644653382639419L, key);
      try {
        return (Boolean) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean W(short keyHigh, boolean flag, long keyLow) {
    try {
      long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
      long textKey = key ^ 0xa37ec91146fL;
      int textHigh = (int) (textKey >>> 48);
      long textLow = textKey << 16 >>> 16;
      long ruleKey = key ^ 0x776553fa5c75L;
      long checkKey = key ^ 0x29bf90fa4a56L;
      String environment = r.W();
      try {
        Boolean expected = Boolean.TRUE;
        Object checker = com.jetbrains.codeWithMe.model.ReflectionCache.getField(-314006297582502365L, key).get(this);
        Object[] textArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((short) textHigh, textLow);
        Method textMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-313855698694216833L, key);
        String text;
        try {
          text = (String) textMethod.invoke(this, textArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] checkArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(checkKey,
            new R(text, (Date) com.jetbrains.codeWithMe.model.ReflectionCache.getField(-313943664764013659L, key).get(this),
            (Date) com.jetbrains.codeWithMe.model.ReflectionCache.getField(-314355985816424563L, key).get(this), flag, ruleKey));
        Method checkMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-446724663891701958L, key);
        Object result;
        try {
          result = checkMethod.invoke(checker, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        boolean matches = expected.equals(result);
        if (environment != null) {
          matches = !matches;
        }
        return matches;
      } catch (IllegalArgumentException e) {
        throw a(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Date c(long key) {
    try {
      long textKey = key ^ 0x3f272fcdb82bL;
      int textHigh = (int) (textKey >>> 48);
      long textLow = textKey << 16 >>> 16;
      long specKey = key ^ 0x1e8ac34ac317L;
      long resolveKey = key ^ 0x1caf53a6e612L;
      Object resolver = com.jetbrains.codeWithMe.model.ReflectionCache.getField(6332160029378433639L, key).get(this);
      Object[] textArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((short) textHigh, textLow);
      Method textMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(6332273244980498235L, key);
      String text;
      try {
        text = (String) textMethod.invoke(this, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] resolveArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(resolveKey, new WQ(specKey, text));
      Method resolveMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(6163421660097078142L, key);
      Object result;
      try {
        result = resolveMethod.invoke(resolver, resolveArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Date) result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public String Q(long key) {
    try {
      Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(key ^ 0x355dab7a9783L);
      Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-336394095615876979L, key);
      try {
        return (String) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private char W_6(long key) {
    try {
      long payloadKey = key ^ 0x38c0efceb5e3L;
      long valueKey = key ^ 0x4ac545305732L;
      long textKey = key ^ 0x191ad29c2039L;
      int textHigh = (int) (textKey >>> 48);
      long textLow = textKey << 16 >>> 16;
      long charKey = key ^ 0x729b90556a90L;
      Object[] payloadArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(payloadKey);
      Method payloadMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-1817456248217143115L, key);
      Object payload;
      try {
        payload = payloadMethod.invoke(this, payloadArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] valueArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(valueKey, new cj());
      Method valueMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-1970173988367871394L, key);
      Object value;
      try {
        value = valueMethod.invoke(payload, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] textArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(String.valueOf(value), (short) textHigh, textLow);
      Method textMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-1800800900663615617L, key);
      Object text;
      try {
        text = textMethod.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] charArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(charKey, text);
      Method charMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-1800869366097194644L, key);
      try {
        return (Character) charMethod.invoke(null, charArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean G(short keyHigh, long keyLow) {
    try {
      long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
      long derived = key ^ 0x4802646aece7L;
      String environment = r.W();
      try {
        Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(derived);
        Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(730166566869084740L, key);
        char marker;
        try {
          marker = (Character) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (environment != null) {
          marker = marker == 'E' ? '\u0001' : '\0';
        }
        return (marker & 1) != 0;
      } catch (IllegalArgumentException e) {
        try {
          throw a(e);
        } catch (IllegalArgumentException rethrown) {
          throw a(rethrown);
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean c_3(long key) {
    try {
      long derived = key ^ 0x5110232f49dbL;
      String environment = r.W();
      try {
        Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(derived);
        Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-5828208163352178824L, key);
        char marker;
        try {
          marker = (Character) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (environment != null) {
          marker = marker == 'F' ? '\u0001' : '\0';
        }
        return (marker & 1) != 0;
      } catch (IllegalArgumentException e) {
        try {
          throw a(e);
        } catch (IllegalArgumentException rethrown) {
          throw a(rethrown);
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean v(long key) {
    try {
      long derived = key ^ 0x5a615d8a795bL;
      Boolean expected = Boolean.TRUE;
      Object checker = com.jetbrains.codeWithMe.model.ReflectionCache.getField(-3987621698367402706L, key).get(this);
      Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(derived, new cX());
      Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-3836616537127224265L, key);
      Object result;
      try {
        result = method.invoke(checker, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return expected.equals(result);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean Q(short keyHigh, long keyLow) {
    try {
      long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
      long derived = key ^ 0x3002243ebf60L;
      String environment = r.W();
      try {
        Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(derived);
        Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(6459686475914901955L, key);
        char marker;
        try {
          marker = (Character) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (environment != null) {
          marker = marker == 'P' ? '\u0001' : '\0';
        }
        return (marker & 1) != 0;
      } catch (IllegalArgumentException e) {
        try {
          throw a(e);
        } catch (IllegalArgumentException rethrown) {
          throw a(rethrown);
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean o(long key) {
    return false;
  }

  @Override
  public boolean W(short keyHigh, long keyLow) {
    try {
      long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
      long derived = key ^ 0x79f231a97ef5L;
      String environment = r.W();
      try {
        Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(derived);
        Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-7480440017507403690L, key);
        char marker;
        try {
          marker = (Character) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (environment != null) {
          marker = marker == 'O' ? '\u0001' : '\0';
        }
        return (marker & 1) != 0;
      } catch (IllegalArgumentException e) {
        try {
          throw a(e);
        } catch (IllegalArgumentException rethrown) {
          throw a(rethrown);
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public int W_5(long key) {
    return 0;
  }

  @Override
  public Date Q_3(long key) {
    try {
      long valueKey = key ^ 0x7e2a1fef739aL;
      long parseKey = key ^ 0x2887420a2440L;
      String environment = r.W();
      Object checker = com.jetbrains.codeWithMe.model.ReflectionCache.getField(-4438232037327976465L, key).get(this);
      Object[] valueArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(valueKey, new cj());
      Method valueMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-4611477259541186826L, key);
      Object value;
      try {
        value = valueMethod.invoke(checker, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] parseArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(String.valueOf(value), parseKey);
      Method parseMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-4436110389846829364L, key);
      Date parsed;
      String currentEnvironment;
      try {
        parsed = (Date) parseMethod.invoke(null, parseArgs);
        currentEnvironment = environment;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Date result;
      try {
        result = parsed;
        if (currentEnvironment == null) {
          return result;
        }
      } catch (IllegalArgumentException e) {
        throw a(e);
      }
      result = result != null ? parsed : new Date();
      return result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Throws the exception for a null argument or result.
  private static void c(int index) {
    try {
      long key = 78196469760003L;
      String environment = r.W();
      String format;
      formatChosen: {
        try {
          switch (index) {
            case 3:
            case 4:
            case 5:
            case 6:
              break;
            default:
              format = a(1999734990 + (char) -26055, 1999734990 + 31092, (int) key);
              break formatChosen;
          }
        } catch (IllegalArgumentException e) {
          throw a(e);
        }
        format = a(1999734990 + (char) -26056, 1999734990 + (char) -13063, (int) key);
      }
      int argCount;
      sizeChosen: {
        IllegalArgumentException sizeFailure;
        try {
          argCount = index;
          if (environment == null) {
            break sizeChosen;
          }
          switch (argCount) {
            case 3:
            case 4:
            case 5:
            case 6:
              argCount = 2;
              break sizeChosen;
            default:
              break;
          }
        } catch (IllegalArgumentException caught) {
          try {
            throw a(caught);
          } catch (IllegalArgumentException rethrown) {
            sizeFailure = rethrown;
            throw a(sizeFailure);
          }
        }
        try {
          argCount = 3;
          break sizeChosen;
        } catch (IllegalArgumentException caught) {
          sizeFailure = caught;
        }
        throw a(sizeFailure);
      }
      Object[] args;
      firstArgSet: {
        IllegalArgumentException reportFailure;
        reportCase: {
          IllegalArgumentException secondCaseFailure;
          secondCaseFailed: {
            secondCase: {
              IllegalArgumentException firstCaseFailure;
              firstCaseFailed: {
                firstCase: {
                  IllegalArgumentException defaultFailure;
                  defaultCaseFailed: {
                    try {
                      args = new Object[argCount];
                      if (environment == null) {
                        break firstArgSet;
                      }
                      switch (index) {
                        case 1:
                          break firstCase;
                        case 2:
                          break secondCase;
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                          break reportCase;
                        default:
                          break;
                      }
                    } catch (IllegalArgumentException caught) {
                      try {
                        throw a(caught);
                      } catch (IllegalArgumentException rethrown) {
                        defaultFailure = rethrown;
                        break defaultCaseFailed;
                      }
                    }
                    try {
                      try {
                        args[0] = a(1999734990 + (char) -26061, 1999734990 + (char) -26104,
                            (int) key);
                        if (environment == null) {
                          break firstCase;
                        }
                        break firstArgSet;
                      } catch (IllegalArgumentException caught) {
                        defaultFailure = caught;
                      }
                    } catch (IllegalArgumentException caught) {
                      firstCaseFailure = caught;
                      break firstCaseFailed;
                    }
                  }
                  try {
                    throw a(defaultFailure);
                  } catch (IllegalArgumentException caught) {
                    firstCaseFailure = caught;
                    break firstCaseFailed;
                  }
                }
                try {
                  try {
                    args[0] = a(1999734990 + (char) -26062, 1999734990 + (char) -26853, (int) key);
                    if (environment == null) {
                      break secondCase;
                    }
                    break firstArgSet;
                  } catch (IllegalArgumentException caught) {
                    firstCaseFailure = caught;
                  }
                } catch (IllegalArgumentException caught) {
                  secondCaseFailure = caught;
                  break secondCaseFailed;
                }
              }
              try {
                throw a(firstCaseFailure);
              } catch (IllegalArgumentException caught) {
                secondCaseFailure = caught;
                break secondCaseFailed;
              }
            }
            try {
              try {
                args[0] = a(1999734990 + (char) -26059, 1999734990 + (char) -15890, (int) key);
                if (environment == null) {
                  break reportCase;
                }
                break firstArgSet;
              } catch (IllegalArgumentException caught) {
                secondCaseFailure = caught;
              }
            } catch (IllegalArgumentException caught) {
              reportFailure = caught;
              throw a(reportFailure);
            }
          }
          try {
            throw a(secondCaseFailure);
          } catch (IllegalArgumentException caught) {
            reportFailure = caught;
            throw a(reportFailure);
          }
        }
        try {
          args[0] = a(1999734990 + (char) -26060, -1999734990 - 32461, (int) key);
          break firstArgSet;
        } catch (IllegalArgumentException caught) {
          reportFailure = caught;
        }
        throw a(reportFailure);
      }
      secondArgSet: {
        IllegalArgumentException sixthCaseFailure;
        sixthCase: {
          IllegalArgumentException fifthCaseFailure;
          fifthCaseFailed: {
            fifthCase: {
              IllegalArgumentException fourthCaseFailure;
              fourthCaseFailed: {
                fourthCase: {
                  IllegalArgumentException thirdCaseFailure;
                  thirdCaseFailed: {
                    try {
                      switch (index) {
                        case 3:
                          break;
                        case 4:
                          break fourthCase;
                        case 5:
                          break fifthCase;
                        case 6:
                          break sixthCase;
                        default:
                          args[1] = a(1999734990 + (char) -26049, 1999734990 + (char) -8078,
                              (int) key);
                          if (environment == null) {
                            break;
                          }
                          break secondArgSet;
                      }
                    } catch (IllegalArgumentException caught) {
                      try {
                        throw a(caught);
                      } catch (IllegalArgumentException rethrown) {
                        thirdCaseFailure = rethrown;
                        break thirdCaseFailed;
                      }
                    }
                    try {
                      try {
                        args[1] = a(1999734990 + (char) -26050, 1999734990 + (char) -25755,
                            (int) key);
                        if (environment == null) {
                          break fourthCase;
                        }
                        break secondArgSet;
                      } catch (IllegalArgumentException caught) {
                        thirdCaseFailure = caught;
                      }
                    } catch (IllegalArgumentException caught) {
                      fourthCaseFailure = caught;
                      break fourthCaseFailed;
                    }
                  }
                  try {
                    throw a(thirdCaseFailure);
                  } catch (IllegalArgumentException caught) {
                    fourthCaseFailure = caught;
                    break fourthCaseFailed;
                  }
                }
                try {
                  try {
                    args[1] = a(1999734990 + (char) -26047, 1999734990 + (char) -13610, (int) key);
                    if (environment == null) {
                      break fifthCase;
                    }
                    break secondArgSet;
                  } catch (IllegalArgumentException caught) {
                    fourthCaseFailure = caught;
                  }
                } catch (IllegalArgumentException caught) {
                  fifthCaseFailure = caught;
                  break fifthCaseFailed;
                }
              }
              try {
                throw a(fourthCaseFailure);
              } catch (IllegalArgumentException caught) {
                fifthCaseFailure = caught;
                break fifthCaseFailed;
              }
            }
            try {
              try {
                args[1] = a(1999734990 + (char) -26048, -1999734990 + -(char) -3493, (int) key);
                if (environment == null) {
                  break sixthCase;
                }
                break secondArgSet;
              } catch (IllegalArgumentException caught) {
                fifthCaseFailure = caught;
              }
            } catch (IllegalArgumentException caught) {
              sixthCaseFailure = caught;
              throw a(sixthCaseFailure);
            }
          }
          try {
            throw a(fifthCaseFailure);
          } catch (IllegalArgumentException caught) {
            sixthCaseFailure = caught;
            throw a(sixthCaseFailure);
          }
        }
        try {
          args[1] = a(1999734990 + (char) -26053, -1999734990 + -(char) -13630, (int) key);
          break secondArgSet;
        } catch (IllegalArgumentException caught) {
          sixthCaseFailure = caught;
        }
        throw a(sixthCaseFailure);
      }
      try {
        switch (index) {
          case 3:
          case 4:
          case 5:
          case 6:
            break;
          default:
            args[2] = a(1999734990 + (char) -26054, -1999734990 + -(char) -20090, (int) key);
            break;
        }
      } catch (IllegalArgumentException e) {
        try {
          throw a(e);
        } catch (IllegalArgumentException rethrown) {
          throw a(rethrown);
        }
      }
      RuntimeException error;
      errorChosen: {
        String message;
        try {
          message = String.format(format, args);
          switch (index) {
            case 3:
            case 4:
            case 5:
            case 6:
              break;
            default:
              error = new IllegalArgumentException(message);
              break errorChosen;
          }
        } catch (IllegalArgumentException caught) {
          throw a(caught);
        }
        error = new IllegalStateException(message);
      }
      throw error;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static Exception a(Exception e) {
    return e;
  }

  // Decrypts a table entry on first use and caches it.
  private static String a(int slot, int mix, int key) {
    int index = (slot ^ key ^ 0xffffa306) & 0xffff;
    if (d[index] == null) {
      char[] chars = b[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0:
          shift = 91;
          break;
        case 1:
          shift = 103;
          break;
        case 2:
          shift = 237;
          break;
        case 3:
          shift = 172;
          break;
        case 4:
          shift = 233;
          break;
        case 5:
          shift = 184;
          break;
        case 6:
          shift = 62;
          break;
        case 7:
          shift = 169;
          break;
        case 8:
          shift = 22;
          break;
        case 9:
          shift = 10;
          break;
        case 10:
          shift = 214;
          break;
        case 11:
          shift = 21;
          break;
        case 12:
          shift = 83;
          break;
        case 13:
          shift = 244;
          break;
        case 14:
          shift = 218;
          break;
        case 15:
          shift = 125;
          break;
        case 16:
          shift = 26;
          break;
        case 17:
          shift = 127;
          break;
        case 18:
          shift = 181;
          break;
        case 19:
          shift = 248;
          break;
        case 20:
          shift = 164;
          break;
        case 21:
          shift = 71;
          break;
        case 22:
          shift = 74;
          break;
        case 23:
          shift = 158;
          break;
        case 24:
          shift = 186;
          break;
        case 25:
          shift = 89;
          break;
        case 26:
          shift = 212;
          break;
        case 27:
          shift = 241;
          break;
        case 28:
          shift = 140;
          break;
        case 29:
          shift = 126;
          break;
        case 30:
          shift = 168;
          break;
        case 31:
          shift = 82;
          break;
        case 32:
          shift = 147;
          break;
        case 33:
          shift = 108;
          break;
        case 34:
          shift = 247;
          break;
        case 35:
          shift = 38;
          break;
        case 36:
          shift = 195;
          break;
        case 37:
          shift = 173;
          break;
        case 38:
          shift = 52;
          break;
        case 39:
          shift = 99;
          break;
        case 40:
          shift = 114;
          break;
        case 41:
          shift = 163;
          break;
        case 42:
          shift = 90;
          break;
        case 43:
          shift = 254;
          break;
        case 44:
          shift = 55;
          break;
        case 45:
          shift = 105;
          break;
        case 46:
          shift = 193;
          break;
        case 47:
          shift = 57;
          break;
        case 48:
          shift = 198;
          break;
        case 49:
          shift = 165;
          break;
        case 50:
          shift = 143;
          break;
        case 51:
          shift = 85;
          break;
        case 52:
          shift = 25;
          break;
        case 53:
          shift = 4;
          break;
        case 54:
          shift = 211;
          break;
        case 55:
          shift = 94;
          break;
        case 56:
          shift = 146;
          break;
        case 57:
          shift = 253;
          break;
        case 58:
          shift = 200;
          break;
        case 59:
          shift = 145;
          break;
        case 60:
          shift = 161;
          break;
        case 61:
          shift = 229;
          break;
        case 62:
          shift = 3;
          break;
        case 63:
          shift = 96;
          break;
        case 64:
          shift = 239;
          break;
        case 65:
          shift = 24;
          break;
        case 66:
          shift = 250;
          break;
        case 67:
          shift = 185;
          break;
        case 68:
          shift = 28;
          break;
        case 69:
          shift = 20;
          break;
        case 70:
          shift = 63;
          break;
        case 71:
          shift = 70;
          break;
        case 72:
          shift = 170;
          break;
        case 73:
          shift = 59;
          break;
        case 74:
          shift = 49;
          break;
        case 75:
          shift = 17;
          break;
        case 76:
          shift = 56;
          break;
        case 77:
          shift = 210;
          break;
        case 78:
          shift = 117;
          break;
        case 79:
          shift = 110;
          break;
        case 80:
          shift = 16;
          break;
        case 81:
          shift = 104;
          break;
        case 82:
          shift = 53;
          break;
        case 83:
          shift = 116;
          break;
        case 84:
          shift = 81;
          break;
        case 85:
          shift = 242;
          break;
        case 86:
          shift = 139;
          break;
        case 87:
          shift = 202;
          break;
        case 88:
          shift = 6;
          break;
        case 89:
          shift = 44;
          break;
        case 90:
          shift = 51;
          break;
        case 91:
          shift = 119;
          break;
        case 92:
          shift = 236;
          break;
        case 93:
          shift = 231;
          break;
        case 94:
          shift = 58;
          break;
        case 95:
          shift = 224;
          break;
        case 96:
          shift = 101;
          break;
        case 97:
          shift = 0;
          break;
        case 98:
          shift = 152;
          break;
        case 99:
          shift = 118;
          break;
        case 100:
          shift = 33;
          break;
        case 101:
          shift = 206;
          break;
        case 102:
          shift = 129;
          break;
        case 103:
          shift = 80;
          break;
        case 104:
          shift = 183;
          break;
        case 105:
          shift = 175;
          break;
        case 106:
          shift = 121;
          break;
        case 107:
          shift = 77;
          break;
        case 108:
          shift = 226;
          break;
        case 109:
          shift = 7;
          break;
        case 110:
          shift = 238;
          break;
        case 111:
          shift = 153;
          break;
        case 112:
          shift = 19;
          break;
        case 113:
          shift = 155;
          break;
        case 114:
          shift = 192;
          break;
        case 115:
          shift = 23;
          break;
        case 116:
          shift = 75;
          break;
        case 117:
          shift = 235;
          break;
        case 118:
          shift = 5;
          break;
        case 119:
          shift = 148;
          break;
        case 120:
          shift = 196;
          break;
        case 121:
          shift = 246;
          break;
        case 122:
          shift = 245;
          break;
        case 123:
          shift = 1;
          break;
        case 124:
          shift = 222;
          break;
        case 125:
          shift = 252;
          break;
        case 126:
          shift = 251;
          break;
        case 127:
          shift = 64;
          break;
        case 128:
          shift = 18;
          break;
        case 129:
          shift = 39;
          break;
        case 130:
          shift = 160;
          break;
        case 131:
          shift = 209;
          break;
        case 132:
          shift = 37;
          break;
        case 133:
          shift = 88;
          break;
        case 134:
          shift = 109;
          break;
        case 135:
          shift = 213;
          break;
        case 136:
          shift = 13;
          break;
        case 137:
          shift = 230;
          break;
        case 138:
          shift = 60;
          break;
        case 139:
          shift = 133;
          break;
        case 140:
          shift = 40;
          break;
        case 141:
          shift = 45;
          break;
        case 142:
          shift = 130;
          break;
        case 143:
          shift = 131;
          break;
        case 144:
          shift = 122;
          break;
        case 145:
          shift = 177;
          break;
        case 146:
          shift = 142;
          break;
        case 147:
          shift = 79;
          break;
        case 148:
          shift = 132;
          break;
        case 149:
          shift = 176;
          break;
        case 150:
          shift = 66;
          break;
        case 151:
          shift = 93;
          break;
        case 152:
          shift = 8;
          break;
        case 153:
          shift = 151;
          break;
        case 154:
          shift = 203;
          break;
        case 155:
          shift = 199;
          break;
        case 156:
          shift = 67;
          break;
        case 157:
          shift = 243;
          break;
        case 158:
          shift = 98;
          break;
        case 159:
          shift = 12;
          break;
        case 160:
          shift = 201;
          break;
        case 161:
          shift = 111;
          break;
        case 162:
          shift = 115;
          break;
        case 163:
          shift = 76;
          break;
        case 164:
          shift = 223;
          break;
        case 165:
          shift = 194;
          break;
        case 166:
          shift = 69;
          break;
        case 167:
          shift = 217;
          break;
        case 168:
          shift = 138;
          break;
        case 169:
          shift = 123;
          break;
        case 170:
          shift = 43;
          break;
        case 171:
          shift = 35;
          break;
        case 172:
          shift = 249;
          break;
        case 173:
          shift = 221;
          break;
        case 174:
          shift = 48;
          break;
        case 175:
          shift = 73;
          break;
        case 176:
          shift = 205;
          break;
        case 177:
          shift = 92;
          break;
        case 178:
          shift = 107;
          break;
        case 179:
          shift = 135;
          break;
        case 180:
          shift = 215;
          break;
        case 181:
          shift = 216;
          break;
        case 182:
          shift = 232;
          break;
        case 183:
          shift = 228;
          break;
        case 184:
          shift = 47;
          break;
        case 185:
          shift = 86;
          break;
        case 186:
          shift = 68;
          break;
        case 187:
          shift = 240;
          break;
        case 188:
          shift = 61;
          break;
        case 189:
          shift = 42;
          break;
        case 190:
          shift = 255;
          break;
        case 191:
          shift = 97;
          break;
        case 192:
          shift = 159;
          break;
        case 193:
          shift = 100;
          break;
        case 194:
          shift = 204;
          break;
        case 195:
          shift = 41;
          break;
        case 196:
          shift = 128;
          break;
        case 197:
          shift = 182;
          break;
        case 198:
          shift = 54;
          break;
        case 199:
          shift = 197;
          break;
        case 200:
          shift = 50;
          break;
        case 201:
          shift = 137;
          break;
        case 202:
          shift = 72;
          break;
        case 203:
          shift = 149;
          break;
        case 204:
          shift = 189;
          break;
        case 205:
          shift = 134;
          break;
        case 206:
          shift = 187;
          break;
        case 207:
          shift = 156;
          break;
        case 208:
          shift = 106;
          break;
        case 209:
          shift = 234;
          break;
        case 210:
          shift = 34;
          break;
        case 211:
          shift = 207;
          break;
        case 212:
          shift = 84;
          break;
        case 213:
          shift = 87;
          break;
        case 214:
          shift = 154;
          break;
        case 215:
          shift = 144;
          break;
        case 216:
          shift = 15;
          break;
        case 217:
          shift = 180;
          break;
        case 218:
          shift = 136;
          break;
        case 219:
          shift = 36;
          break;
        case 220:
          shift = 190;
          break;
        case 221:
          shift = 220;
          break;
        case 222:
          shift = 162;
          break;
        case 223:
          shift = 32;
          break;
        case 224:
          shift = 120;
          break;
        case 225:
          shift = 46;
          break;
        case 226:
          shift = 102;
          break;
        case 227:
          shift = 179;
          break;
        case 228:
          shift = 188;
          break;
        case 229:
          shift = 157;
          break;
        case 230:
          shift = 9;
          break;
        case 231:
          shift = 124;
          break;
        case 232:
          shift = 113;
          break;
        case 233:
          shift = 174;
          break;
        case 234:
          shift = 167;
          break;
        case 235:
          shift = 112;
          break;
        case 236:
          shift = 78;
          break;
        case 237:
          shift = 27;
          break;
        case 238:
          shift = 11;
          break;
        case 239:
          shift = 150;
          break;
        case 240:
          shift = 31;
          break;
        case 241:
          shift = 141;
          break;
        case 242:
          shift = 225;
          break;
        case 243:
          shift = 171;
          break;
        case 244:
          shift = 29;
          break;
        case 245:
          shift = 14;
          break;
        case 246:
          shift = 166;
          break;
        case 247:
          shift = 178;
          break;
        case 248:
          shift = 219;
          break;
        case 249:
          shift = 30;
          break;
        case 250:
          shift = 191;
          break;
        case 251:
          shift = 208;
          break;
        case 252:
          shift = 227;
          break;
        case 253:
          shift = 95;
          break;
        case 254:
          shift = 2;
          break;
        default:
          shift = 65;
          break;
      }
      int base = shift;
      int mixed;
      int evenKey = ((mixed = mix ^ key) & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        int parity = i % 2;
        int at = i;
        char original = chars[at];
        if (parity == 0) {
          chars[at] = (char) (original ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[at] = (char) (original ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      d[index] = new String(chars).intern();
    }
    return d[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
