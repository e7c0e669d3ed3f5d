package com.intellij.ide.W.Q;

import com.intellij.ide.W.G.I;
import com.intellij.ide.session.LicenseExpiredOnDateException;
import com.intellij.ide.session.InvalidLicenseException;
import com.intellij.ide.session.StampParser;
import com.intellij.ide.W.G.WR;
import com.intellij.ide.W.G.Wp;
import com.intellij.ide.W.G.Wv;
import com.intellij.ide.W.G.Wy;
import com.intellij.ide.W.G.Z;
import com.intellij.account.data.SignedLicenseData;
import com.intellij.ide.W.G.c9;
import com.intellij.ide.session.BuildInfo;
import com.intellij.ide.W.G.cg;
import com.intellij.ide.coroutines.BuildInfoProvider;
import com.intellij.ide.license.Checker;
import com.intellij.ide.W.T;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class W implements BuildInfoProvider {
   private final T Q_2;
   private final Date s;
   /**
    * The date of {@link #s} as formatted text, empty when the source had no date.
    */
   private final String c;
   private final int G;
   private final Z W;
   private final boolean o_2;
   private static final String[] $CACHE;
   private static final String[] $CALLED;

   // Builds the encoded string table.
   static {
      String[] decoded = new String[14];
      int index = 0;
      String data = "";
      int dataLength = ""
            .length();
      char chunkLength = '\b';
      int position = -1;
      outer: while (true) {
         int seed = 102;
         position++;
         String chunk = data.substring(position, position + chunkLength);
         int mode = -1;
         while (true) {
            int currentMode = mode;
            int modeCopy = mode;
            char[] chars = chunk.toCharArray();
            int charCount = chars.length;
            int pos = 0;
            int limit = charCount;
            char[] buffer = chars;
            int mask = seed;
            int pending;
            if (charCount <= 1) {
               pending = 0;
            } else {
               pending = 1;
            }
            while (true) {
               if (pending != 0) {
                  int limitCopy = limit;
                  char[] bufferCopy = buffer;
                  int maskCopy = mask;
                  limit = limitCopy;
                  if (limitCopy <= pos) {
                     String value = new String(buffer).intern();
                     int limitAgain = limit;
                     switch (currentMode) {
                        case 0:
                           decoded[index++] = value;
                           if ((position += chunkLength) < dataLength) {
                              chunkLength = data.charAt(position);
                              break;
                           }
                           $CALLED = decoded;
                           $CACHE = new String[14];
                           break outer;
                        default:
                           decoded[index++] = value;
                           if ((position += chunkLength) < dataLength) {
                              chunkLength = data.charAt(position);
                              continue outer;
                           }
                           data = "";
                           dataLength = ""
                                 .length();
                           chunkLength = '\u0015';
                           position = -1;
                           break;
                     }
                     seed = 41;
                     position++;
                     chunk = data.substring(position, position + chunkLength);
                     mode = 0;
                     break;
                  }
                  pending = 0;
                  continue;
               }
               int maskValue = mask;
               char[] target = buffer;
               int at = pos;
               while (true) {
                  char[] out = target;
                  int slot = at;
                  int xorBase = maskValue;
                  char ch = target[at];
                  int salt;
                  switch (pos % 7) {
                     case 0:
                        salt = 42;
                        break;
                     case 1:
                        salt = 26;
                        break;
                     case 2:
                        salt = 58;
                        break;
                     case 3:
                        salt = 106;
                        break;
                     case 4:
                        salt = 123;
                        break;
                     case 5:
                        salt = 86;
                        break;
                     default:
                        salt = 27;
                        break;
                  }
                  out[slot] = (char) (ch ^ (xorBase ^ salt));
                  pos++;
                  if (mask != 0) {
                     pending = 1;
                     break;
                  }
                  maskValue = mask;
                  target = buffer;
                  at = mask;
               }
            }
         }
      }
   }

   public W(@NotNull long key, @NotNull @Nullable s source, @Nullable @NotNull String name, @NotNull File file) {
      try {
         long firstKey = key ^ 0x5fbf0d608d62L;
         long secondKey = key ^ 0x145f25380daeL;
         long combineKey = key ^ 0x3aacdb0cb079L;
         long dateKey = key ^ 0x6ffc301df681L;
         long enabledKey = key ^ 0x5867791a770aL;
         long flagsKey = key ^ 0x30b87365e510L;
         long packedFallbackKey = key ^ 0x260fbc10159fL;
         int fallbackPrefix = (int) (packedFallbackKey >>> 48);
         long fallbackKey = packedFallbackKey << 16 >>> 16;
         long nameKey = key ^ 0xc5047b14c48L;
         long storeKey = key ^ 0x132f9de04622L;
         int flowFlag = Q.W() ? 1 : 0;
         if (source == null) {
            W(0);
         }
         if (file == null) {
            W(1);
         }
         Object[] firstArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(firstKey);
         Method firstGetter = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-5749262054582125559L, key);
         Object firstValue;
         try {
            firstValue = firstGetter.invoke(source, firstArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] secondArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(secondKey);
         Method secondGetter = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-5613974429941747233L, key);
         Object secondValue;
         try {
            secondValue = secondGetter.invoke(source, secondArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] combineArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(firstValue, combineKey, secondValue);
         Method combine = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-5745519715448309252L, key);
         T combined;
         try {
            combined = (T) combine.invoke(null, combineArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         this.Q_2 = combined;
         Object[] dateArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(dateKey);
         Method dateGetter = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-5613923121600281038L, key);
         Date date;
         try {
            date = (Date) dateGetter.invoke(source, dateArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Date effectiveDate;
         resolveDate: {
            try {
               effectiveDate = date;
               if (flowFlag != 0) {
                  break resolveDate;
               }
            } catch (Throwable e) {
               throw passThrough(e);
            }
            effectiveDate = effectiveDate != null ? date : new Date();
         }
         String formatted;
         try {
            this.s = effectiveDate;
            formatted = date != null
                  ? new SimpleDateFormat(decode(-553115400 - -(char) -24920, 553115400 - (char) -14578, (int) key),
                  Locale.US).format(date) : "";
         } catch (Throwable e) {
            throw passThrough(e);
         }
         this.c = formatted;
         Object[] enabledArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(enabledKey);
         Method enabledGetter = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-5748610226824229947L, key);
         boolean booleanValue;
         try {
            booleanValue = (Boolean) enabledGetter.invoke(source, enabledArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         this.o_2 = booleanValue;
         Object[] flagsArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(flagsKey);
         Method flagsGetter = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-5613822151218301398L, key);
         int intValue;
         try {
            intValue = (Integer) flagsGetter.invoke(source, flagsArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         computeFlags: {
            try {
               int check = flowFlag;
               if (key > 0L) {
                  if (check != 0) {
                     break computeFlags;
                  }
                  check = intValue;
               }
               if (check != 0) {
                  break computeFlags;
               }
            } catch (Throwable e) {
               throw passThrough(e);
            }
            try {
               Object[] fallbackArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(com.jetbrains.codeWithMe.model.ReflectionCache.getField(-5613774587000193009L,
                     key).get(this), (short) fallbackPrefix, fallbackKey);
               Method fallback = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-5760696610002730341L, key);
               try {
                  intValue = (Integer) fallback.invoke(null, fallbackArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            } catch (Throwable e) {}
         }
         this.G = intValue;
         Object sessionValue = com.jetbrains.codeWithMe.model.ReflectionCache.getField(-5613557616306804632L, key).get(this);
         Object[] nameArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(nameKey);
         Method nameGetter = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-5706244990123506943L, key);
         String baseName;
         try {
            baseName = (String) nameGetter.invoke(sessionValue, nameArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         String absolutePath = new File(file,
               decode(-553115400 - -(char) -24919, 553115400 - (char) -12385, (int) key) + baseName
               + decode(-553115400 - -(char) -24918, -553115400 - -(char) -19114, (int) key)).getAbsolutePath();
         this.W = new I((T) com.jetbrains.codeWithMe.model.ReflectionCache.getField(-5613557616306804632L, key).get(this), storeKey,
               (Date) com.jetbrains.codeWithMe.model.ReflectionCache.getField(-5613774587000193009L, key).get(this),
               (Date) com.jetbrains.codeWithMe.model.ReflectionCache.getField(-5613774587000193009L, key).get(this), name, absolutePath,
               absolutePath);
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   @Override
   public boolean W_6(long key) {
      try {
         return com.jetbrains.codeWithMe.model.ReflectionCache.getField(-4426928826516769251L, key).getBoolean(this);
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   @Override
   public com.intellij.W.G.G W(String name, long key) {
      long nameKey = key ^ 0x28983d65cf2bL;
      long entryKey = key ^ 0x3ecae8335390L;
      try {
         Object sessionValue = com.jetbrains.codeWithMe.model.ReflectionCache.getField(3565592923905764107L, key).get(this);
         Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(nameKey);
         Method nameGetter = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3723488028774269026L, key);
         String sessionName;
         try {
            sessionName = (String) nameGetter.invoke(sessionValue, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         return new Wy(name, entryKey, sessionName, (Date) com.jetbrains.codeWithMe.model.ReflectionCache.getField(3563747026206819180L, key).get(this),
               (Date) com.jetbrains.codeWithMe.model.ReflectionCache.getField(3563747026206819180L, key).get(this));
      } catch (Throwable e) {
         return null;
      }
   }

   @Override
   public BuildInfo W(String name, long stamp, String kind, String label, long key, int index, String origin, String target, String extra) {
      return new BuildInfo(key ^ 0x7dc1fb52693aL, name, stamp, kind, label, index, origin, target, extra);
   }

   @Override
   public Checker W() {
      return item -> {
         try {
            long key = 117333282225471L;
            long checkKey = key ^ 0x2595c091aaf9L;
            long holderKey = key ^ 0x5dc91182d07L;
            long nameKey = key ^ 0x6dd3502280d8L;
            long matchKey = key ^ 0x77d93be6cfd6L;
            long dateKey = key ^ 0x6b76684029c4L;
            long errorKey = key ^ 0x7ab25543c7b7L;
            long activeKey = key ^ 0x62a48364572aL;
            long packedTextKey = key ^ 0x55a2a019e455L;
            int textPrefix = (int) (packedTextKey >>> 48);
            long textKey = packedTextKey << 16 >>> 16;
            long valueKey = key ^ 0x6545495c8bebL;
            long storeKey = key ^ 0x5e039e81c5e3L;
            long packedHashKey = key ^ 0x1768340aeabbL;
            int hashPrefix = (int) (packedHashKey >>> 48);
            long hashKey = packedHashKey << 16 >>> 16;
            boolean flowFlag = Q.W();
            boolean matches;
            kindChecked: {
               notWv: {
                  Wp caught;
                  Wp rethrown;
                  validityFailed: {
                     Wp pending;
                     checkFailed: {
                        try {
                           if (false) {
                              throw (Wp) null;
                           }
                           matches = item instanceof Wv;
                           if (flowFlag) {
                              break kindChecked;
                           }
                           if (!matches) {
                              break notWv;
                           }
                        } catch (Wp raised) {
                           try {
                              throw passThrough(raised);
                           } catch (Wp inner) {
                              pending = inner;
                              break checkFailed;
                           }
                        }
                        try {
                           boolean booleanValue;
                           try {
                              Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(checkKey);
                              Method check = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(8956387728384843299L, key);
                              try {
                                 booleanValue = (Boolean) check.invoke(item, args);
                              } catch (InvocationTargetException e) {
                                 throw e.getTargetException();
                              }
                              if (flowFlag) {
                                 return booleanValue;
                              }
                           } catch (Wp raised) {
                              pending = raised;
                              break checkFailed;
                           }
                           if (!booleanValue) {
                              booleanValue = true;
                              return booleanValue;
                           }
                        } catch (Wp raised) {
                           caught = raised;
                           break validityFailed;
                        }
                        try {
                           throw new WR();
                        } catch (Wp raised) {
                           rethrown = raised;
                           throw passThrough(rethrown);
                        }
                     }
                     try {
                        throw passThrough(pending);
                     } catch (Wp raised) {
                        caught = raised;
                     }
                  }
                  try {
                     throw passThrough(caught);
                  } catch (Wp pending) {
                     rethrown = pending;
                  }
                  throw passThrough(rethrown);
               }
               matches = item instanceof SignedLicenseData;
            }
            holderChecked: {
               notHolder: {
                  try {
                     if (false) {
                        throw (Wp) null;
                     }
                     if (flowFlag) {
                        break holderChecked;
                     }
                     if (!matches) {
                        break notHolder;
                     }
                  } catch (Wp caught) {
                     throw passThrough(caught);
                  }
                  SignedLicenseData holder = (SignedLicenseData) item;
                  boolean accepted;
                  matchDone: {
                     matchOk: {
                        Wp caught;
                        try {
                           Boolean expected = Boolean.TRUE;
                           Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(holderKey);
                           Method holderGetter = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(8956769634867043742L, key);
                           Object holderValue;
                           try {
                              holderValue = holderGetter.invoke(holder, args);
                           } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                           }
                           Object sessionValue = com.jetbrains.codeWithMe.model.ReflectionCache.getField(9117751386896590072L, key).get(this);
                           Object[] nameArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(nameKey);
                           Method nameGetter = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(8961945456611807121L, key);
                           String sessionName;
                           try {
                              sessionName = (String) nameGetter.invoke(sessionValue, nameArgs);
                           } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                           }
                           Object[] matchArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(matchKey, new cg(sessionName));
                           Method match = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(8956731869991848634L, key);
                           Object matchResult;
                           try {
                              matchResult = match.invoke(holderValue, matchArgs);
                           } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                           }
                           accepted = expected.equals(matchResult);
                           if (flowFlag) {
                              break matchDone;
                           }
                           if (accepted) {
                              break matchOk;
                           }
                        } catch (Wp rethrown) {
                           try {
                              throw passThrough(rethrown);
                           } catch (Wp pending) {
                              caught = pending;
                              throw passThrough(caught);
                           }
                        }
                        try {
                           throw new InvalidLicenseException(decode(-929286300 + -(char) -15311, -929286300 + -(char) -3764, (int) key));
                        } catch (Wp rethrown) {
                           caught = rethrown;
                        }
                        throw passThrough(caught);
                     }
                     Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(checkKey);
                     Method check = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(8956387728384843299L, key);
                     try {
                        accepted = (Boolean) check.invoke(item, args);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }
                  }
                  Wp caught;
                  Wp rethrown;
                  holderFailed: {
                     try {
                        if (false) {
                           throw (Wp) null;
                        }
                        if (flowFlag) {
                           return accepted;
                        }
                        if (!accepted) {
                           accepted = true;
                           return accepted;
                        }
                     } catch (Wp pending) {
                        try {
                           throw passThrough(pending);
                        } catch (Wp raised) {
                           caught = raised;
                           break holderFailed;
                        }
                     }
                     notBlocked: {
                        try {
                           try {
                              Boolean expected = Boolean.TRUE;
                              Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(holderKey);
                              Method holderGetter = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(8956769634867043742L, key);
                              Object holderValue;
                              try {
                                 holderValue = holderGetter.invoke(holder, args);
                              } catch (InvocationTargetException e) {
                                 throw e.getTargetException();
                              }
                              Object[] matchArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(matchKey, new c9());
                              Method match = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(8956731869991848634L, key);
                              Object matchResult;
                              try {
                                 matchResult = match.invoke(holderValue, matchArgs);
                              } catch (InvocationTargetException e) {
                                 throw e.getTargetException();
                              }
                              if (!expected.equals(matchResult)) {
                                 break notBlocked;
                              }
                           } catch (Wp pending) {
                              caught = pending;
                              break holderFailed;
                           }
                           throw new WR();
                        } catch (Wp pending) {
                           rethrown = pending;
                           throw passThrough(rethrown);
                        }
                     }
                     Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(dateKey);
                     Method dateGetter = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(9000133037081194978L, key);
                     Date date;
                     try {
                        date = (Date) dateGetter.invoke(item, args);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }
                     throw new LicenseExpiredOnDateException(date, errorKey);
                  }
                  try {
                     throw passThrough(caught);
                  } catch (Wp pending) {
                     rethrown = pending;
                  }
                  throw passThrough(rethrown);
               }
               matches = item instanceof BuildInfo;
            }
            try {
               if (false) {
                  throw (Wp) null;
               }
               if (flowFlag) {
                  return matches;
               }
               if (!matches) {
                  matches = false;
                  return matches;
               }
            } catch (Wp caught) {
               throw passThrough(caught);
            }
            BuildInfo token = (BuildInfo) item;
            try {
               Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(activeKey);
               Method active = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(8988531671520905504L, key);
               try {
                  matches = (Boolean) active.invoke(token, args);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               if (flowFlag) {
                  return matches;
               }
               if (!matches) {
                  matches = false;
                  return matches;
               }
            } catch (Wp caught) {
               throw passThrough(caught);
            }
            Object[] textArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((short) textPrefix, textKey);
            Method textGetter = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(9002403298239041415L, key);
            String tokenText;
            try {
               tokenText = (String) textGetter.invoke(token, textArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            StampParser parsed = new StampParser(tokenText);
            Object[] valueArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(valueKey);
            Method valueGetter = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(9099843858335388818L, key);
            String parsedValue;
            try {
               parsedValue = (String) valueGetter.invoke(parsed, valueArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            Wp caught;
            missingValue: {
               String actual;
               try {
                  if (false) {
                     throw (Wp) null;
                  }
                  actual = parsedValue;
                  if (!flowFlag) {
                     if (actual == null) {
                        break missingValue;
                     }
                     actual = parsedValue;
                  }
               } catch (Wp rethrown) {
                  throw passThrough(rethrown);
               }
               try {
                  Object[] storeArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(storeKey);
                  Method storeGetter = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(9117689274078429739L, key);
                  Object storeValue;
                  try {
                     storeValue = storeGetter.invoke(this, storeArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
                  Object[] nameArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(nameKey);
                  Method nameGetter = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(8961945456611807121L, key);
                  Object storeName;
                  try {
                     storeName = nameGetter.invoke(storeValue, nameArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
                  Object[] hashArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((short) hashPrefix, storeName, hashKey);
                  Method hash = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(8999006852289007750L, key);
                  String expectedValue;
                  try {
                     expectedValue = (String) hash.invoke(null, hashArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
                  matches = actual.equals(expectedValue);
                  if (flowFlag) {
                     return matches;
                  }
                  if (matches) {
                     matches = false;
                     return matches;
                  }
               } catch (Wp rethrown) {
                  try {
                     throw passThrough(rethrown);
                  } catch (Wp pending) {
                     caught = pending;
                     throw passThrough(caught);
                  }
               }
            }
            try {
               throw new InvalidLicenseException(decode(-929286300 + -(char) -15312, 929286300 + (char) -9218, (int) key));
            } catch (Wp rethrown) {
               caught = rethrown;
            }
            throw passThrough(caught);
         } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
         }
      };
   }

   @Override
   public Z W_5(long key) {
      try {
         return (Z) com.jetbrains.codeWithMe.model.ReflectionCache.getField(-7343153529435461911L, key).get(this);
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   @Override
   public int W_3(long key) {
      try {
         return com.jetbrains.codeWithMe.model.ReflectionCache.getField(-1299614054627476991L, key).getInt(this);
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   @Override
   @NotNull
   public T W_4(long key) {
      try {
         try {
            T value = (T) com.jetbrains.codeWithMe.model.ReflectionCache.getField(-4941683991460044517L, key).get(this);
            if (key > 0L && value == null) {
               Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(2);
               Method reporter = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-4943480299424746200L, key);
               try {
                  reporter.invoke(null, args);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
            return value;
         } catch (IllegalArgumentException e) {
            throw passThrough(e);
         }
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   @Override
   @NotNull
   public Date W(long key) {
      try {
         try {
            Date date = (Date) com.jetbrains.codeWithMe.model.ReflectionCache.getField(3591803097697715136L, key).get(this);
            if (key > 0L && date == null) {
               Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(3);
               Method reporter = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3592040140717031316L, key);
               try {
                  reporter.invoke(null, args);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
            return date;
         } catch (IllegalArgumentException e) {
            throw passThrough(e);
         }
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   // Reports a null parameter (0, 1) or a null result (2, 3).
   private static void W(int index) {
      try {
         long key = 122555757273030L;
         boolean flowFlag = Q.c_3();
         String template;
         templateChosen: {
            try {
               switch (index) {
                  case 2:
                  case 3:
                     break;
                  default:
                     template = decode(-1134541920 - -20012, -1134541920 - -32400, (int) key);
                     break templateChosen;
               }
            } catch (IllegalArgumentException caught) {
               throw passThrough(caught);
            }
            template = decode(-1134541920 - -20015, -1134541920 - -26292, (int) key);
         }
         int size;
         sizeChosen: {
            IllegalArgumentException caught;
            try {
               size = index;
               if (!flowFlag) {
                  break sizeChosen;
               }
               switch (size) {
                  case 2:
                  case 3:
                     size = 2;
                     break sizeChosen;
                  default:
                     break;
               }
            } catch (IllegalArgumentException raised) {
               try {
                  throw passThrough(raised);
               } catch (IllegalArgumentException pending) {
                  caught = pending;
                  throw passThrough(caught);
               }
            }
            try {
               size = 3;
               break sizeChosen;
            } catch (IllegalArgumentException raised) {
               caught = raised;
            }
            throw passThrough(caught);
         }
         Object[] args;
         firstDone: {
            IllegalArgumentException caught;
            firstForResult: {
               IllegalArgumentException raised;
               firstFailed: {
                  firstForParam: {
                     IllegalArgumentException pending;
                     firstError: {
                        try {
                           args = new Object[size];
                           if (!flowFlag) {
                              break firstDone;
                           }
                           switch (index) {
                              case 1:
                                 break firstForParam;
                              case 2:
                              case 3:
                                 break firstForResult;
                              default:
                                 break;
                           }
                        } catch (IllegalArgumentException inner) {
                           try {
                              throw passThrough(inner);
                           } catch (IllegalArgumentException nested) {
                              pending = nested;
                              break firstError;
                           }
                        }
                        try {
                           try {
                              args[0] = decode(-1134541920 - -20014, -1134541920 - -(char) -18499, (int) key);
                              if (!flowFlag) {
                                 break firstForParam;
                              }
                              break firstDone;
                           } catch (IllegalArgumentException inner) {
                              pending = inner;
                           }
                        } catch (IllegalArgumentException inner) {
                           raised = inner;
                           break firstFailed;
                        }
                     }
                     try {
                        throw passThrough(pending);
                     } catch (IllegalArgumentException inner) {
                        raised = inner;
                        break firstFailed;
                     }
                  }
                  try {
                     try {
                        args[0] = decode(-1134541920 - -20001, -1134541920 - -29170, (int) key);
                        if (!flowFlag) {
                           break firstForResult;
                        }
                        break firstDone;
                     } catch (IllegalArgumentException pending) {
                        raised = pending;
                     }
                  } catch (IllegalArgumentException pending) {
                     caught = pending;
                     throw passThrough(caught);
                  }
               }
               try {
                  throw passThrough(raised);
               } catch (IllegalArgumentException pending) {
                  caught = pending;
                  throw passThrough(caught);
               }
            }
            try {
               args[0] = decode(-1134541920 - -20000, 1134541920 - (char) -30397, (int) key);
               break firstDone;
            } catch (IllegalArgumentException raised) {
               caught = raised;
            }
            throw passThrough(caught);
         }
         secondDone: {
            IllegalArgumentException caught;
            secondForResult: {
               IllegalArgumentException raised;
               secondFailed: {
                  try {
                     switch (index) {
                        case 2:
                           break;
                        case 3:
                           break secondForResult;
                        default:
                           args[1] = decode(-1134541920 - -20003, 1134541920 - 25008, (int) key);
                           if (!flowFlag) {
                              break;
                           }
                           break secondDone;
                     }
                  } catch (IllegalArgumentException pending) {
                     try {
                        throw passThrough(pending);
                     } catch (IllegalArgumentException inner) {
                        raised = inner;
                        break secondFailed;
                     }
                  }
                  try {
                     try {
                        args[1] = decode(-1134541920 - -20002, -1134541920 - -19587, (int) key);
                        if (!flowFlag) {
                           break secondForResult;
                        }
                        break secondDone;
                     } catch (IllegalArgumentException pending) {
                        raised = pending;
                     }
                  } catch (IllegalArgumentException pending) {
                     caught = pending;
                     throw passThrough(caught);
                  }
               }
               try {
                  throw passThrough(raised);
               } catch (IllegalArgumentException pending) {
                  caught = pending;
                  throw passThrough(caught);
               }
            }
            try {
               args[1] = decode(-1134541920 - -20005, 1134541920 - (char) -20101, (int) key);
               break secondDone;
            } catch (IllegalArgumentException raised) {
               caught = raised;
            }
            throw passThrough(caught);
         }
         try {
            switch (index) {
               case 2:
               case 3:
                  break;
               default:
                  args[2] = decode(-1134541920 - -20004, -1134541920 - -25992, (int) key);
                  break;
            }
         } catch (IllegalArgumentException caught) {
            try {
               throw passThrough(caught);
            } catch (IllegalArgumentException raised) {
               throw passThrough(raised);
            }
         }
         RuntimeException failure;
         exceptionChosen: {
            String message;
            try {
               message = String.format(template, args);
               switch (index) {
                  case 2:
                  case 3:
                     break;
                  default:
                     failure = new IllegalArgumentException(message);
                     break exceptionChosen;
               }
            } catch (IllegalArgumentException raised) {
               throw passThrough(raised);
            }
            failure = new IllegalStateException(message);
         }
         throw failure;
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   private static Throwable passThrough(Throwable thrown) {
      return thrown;
   }

   // Decodes an entry of the string table once and caches it.
   private static String decode(int index, int seed, int key) {
      int slot = (index ^ key ^ 0xe0f) & 0xffff;
      if ($CACHE[slot] == null) {
         char[] chars = $CALLED[slot].toCharArray();
         int shift;
         switch (chars[0] & 0xff) {
            case 0:
               shift = 185;
               break;
            case 1:
               shift = 212;
               break;
            case 2:
               shift = 85;
               break;
            case 3:
               shift = 123;
               break;
            case 4:
               shift = 92;
               break;
            case 5:
               shift = 181;
               break;
            case 6:
               shift = 233;
               break;
            case 7:
               shift = 156;
               break;
            case 8:
               shift = 183;
               break;
            case 9:
               shift = 150;
               break;
            case 10:
               shift = 218;
               break;
            case 11:
               shift = 196;
               break;
            case 12:
               shift = 51;
               break;
            case 13:
               shift = 180;
               break;
            case 14:
               shift = 132;
               break;
            case 15:
               shift = 71;
               break;
            case 16:
               shift = 127;
               break;
            case 17:
               shift = 101;
               break;
            case 18:
               shift = 114;
               break;
            case 19:
               shift = 193;
               break;
            case 20:
               shift = 88;
               break;
            case 21:
               shift = 7;
               break;
            case 22:
               shift = 247;
               break;
            case 23:
               shift = 148;
               break;
            case 24:
               shift = 102;
               break;
            case 25:
               shift = 21;
               break;
            case 26:
               shift = 246;
               break;
            case 27:
               shift = 239;
               break;
            case 28:
               shift = 0;
               break;
            case 29:
               shift = 117;
               break;
            case 30:
               shift = 63;
               break;
            case 31:
               shift = 94;
               break;
            case 32:
               shift = 48;
               break;
            case 33:
               shift = 242;
               break;
            case 34:
               shift = 124;
               break;
            case 35:
               shift = 118;
               break;
            case 36:
               shift = 5;
               break;
            case 37:
               shift = 99;
               break;
            case 38:
               shift = 240;
               break;
            case 39:
               shift = 42;
               break;
            case 40:
               shift = 157;
               break;
            case 41:
               shift = 209;
               break;
            case 42:
               shift = 140;
               break;
            case 43:
               shift = 36;
               break;
            case 44:
               shift = 189;
               break;
            case 45:
               shift = 249;
               break;
            case 46:
               shift = 55;
               break;
            case 47:
               shift = 3;
               break;
            case 48:
               shift = 173;
               break;
            case 49:
               shift = 119;
               break;
            case 50:
               shift = 205;
               break;
            case 51:
               shift = 65;
               break;
            case 52:
               shift = 210;
               break;
            case 53:
               shift = 236;
               break;
            case 54:
               shift = 1;
               break;
            case 55:
               shift = 31;
               break;
            case 56:
               shift = 15;
               break;
            case 57:
               shift = 130;
               break;
            case 58:
               shift = 250;
               break;
            case 59:
               shift = 208;
               break;
            case 60:
               shift = 108;
               break;
            case 61:
               shift = 162;
               break;
            case 62:
               shift = 235;
               break;
            case 63:
               shift = 146;
               break;
            case 64:
               shift = 168;
               break;
            case 65:
               shift = 106;
               break;
            case 66:
               shift = 73;
               break;
            case 67:
               shift = 231;
               break;
            case 68:
               shift = 241;
               break;
            case 69:
               shift = 105;
               break;
            case 70:
               shift = 232;
               break;
            case 71:
               shift = 197;
               break;
            case 72:
               shift = 220;
               break;
            case 73:
               shift = 20;
               break;
            case 74:
               shift = 229;
               break;
            case 75:
               shift = 56;
               break;
            case 76:
               shift = 16;
               break;
            case 77:
               shift = 86;
               break;
            case 78:
               shift = 50;
               break;
            case 79:
               shift = 131;
               break;
            case 80:
               shift = 171;
               break;
            case 81:
               shift = 137;
               break;
            case 82:
               shift = 216;
               break;
            case 83:
               shift = 203;
               break;
            case 84:
               shift = 126;
               break;
            case 85:
               shift = 10;
               break;
            case 86:
               shift = 70;
               break;
            case 87:
               shift = 68;
               break;
            case 88:
               shift = 153;
               break;
            case 89:
               shift = 64;
               break;
            case 90:
               shift = 77;
               break;
            case 91:
               shift = 172;
               break;
            case 92:
               shift = 188;
               break;
            case 93:
               shift = 60;
               break;
            case 94:
               shift = 215;
               break;
            case 95:
               shift = 25;
               break;
            case 96:
               shift = 158;
               break;
            case 97:
               shift = 164;
               break;
            case 98:
               shift = 213;
               break;
            case 99:
               shift = 19;
               break;
            case 100:
               shift = 175;
               break;
            case 101:
               shift = 135;
               break;
            case 102:
               shift = 237;
               break;
            case 103:
               shift = 226;
               break;
            case 104:
               shift = 217;
               break;
            case 105:
               shift = 110;
               break;
            case 106:
               shift = 152;
               break;
            case 107:
               shift = 211;
               break;
            case 108:
               shift = 159;
               break;
            case 109:
               shift = 53;
               break;
            case 110:
               shift = 17;
               break;
            case 111:
               shift = 201;
               break;
            case 112:
               shift = 6;
               break;
            case 113:
               shift = 35;
               break;
            case 114:
               shift = 23;
               break;
            case 115:
               shift = 18;
               break;
            case 116:
               shift = 8;
               break;
            case 117:
               shift = 66;
               break;
            case 118:
               shift = 52;
               break;
            case 119:
               shift = 22;
               break;
            case 120:
               shift = 41;
               break;
            case 121:
               shift = 57;
               break;
            case 122:
               shift = 199;
               break;
            case 123:
               shift = 144;
               break;
            case 124:
               shift = 225;
               break;
            case 125:
               shift = 58;
               break;
            case 126:
               shift = 109;
               break;
            case 127:
               shift = 192;
               break;
            case 128:
               shift = 97;
               break;
            case 129:
               shift = 34;
               break;
            case 130:
               shift = 96;
               break;
            case 131:
               shift = 224;
               break;
            case 132:
               shift = 133;
               break;
            case 133:
               shift = 98;
               break;
            case 134:
               shift = 78;
               break;
            case 135:
               shift = 83;
               break;
            case 136:
               shift = 104;
               break;
            case 137:
               shift = 179;
               break;
            case 138:
               shift = 49;
               break;
            case 139:
               shift = 125;
               break;
            case 140:
               shift = 253;
               break;
            case 141:
               shift = 206;
               break;
            case 142:
               shift = 198;
               break;
            case 143:
               shift = 161;
               break;
            case 144:
               shift = 95;
               break;
            case 145:
               shift = 9;
               break;
            case 146:
               shift = 75;
               break;
            case 147:
               shift = 204;
               break;
            case 148:
               shift = 26;
               break;
            case 149:
               shift = 74;
               break;
            case 150:
               shift = 139;
               break;
            case 151:
               shift = 207;
               break;
            case 152:
               shift = 113;
               break;
            case 153:
               shift = 46;
               break;
            case 154:
               shift = 62;
               break;
            case 155:
               shift = 100;
               break;
            case 156:
               shift = 143;
               break;
            case 157:
               shift = 91;
               break;
            case 158:
               shift = 186;
               break;
            case 159:
               shift = 2;
               break;
            case 160:
               shift = 122;
               break;
            case 161:
               shift = 120;
               break;
            case 162:
               shift = 244;
               break;
            case 163:
               shift = 170;
               break;
            case 164:
               shift = 248;
               break;
            case 165:
               shift = 32;
               break;
            case 166:
               shift = 230;
               break;
            case 167:
               shift = 238;
               break;
            case 168:
               shift = 227;
               break;
            case 169:
               shift = 40;
               break;
            case 170:
               shift = 219;
               break;
            case 171:
               shift = 177;
               break;
            case 172:
               shift = 134;
               break;
            case 173:
               shift = 27;
               break;
            case 174:
               shift = 89;
               break;
            case 175:
               shift = 254;
               break;
            case 176:
               shift = 145;
               break;
            case 177:
               shift = 160;
               break;
            case 178:
               shift = 190;
               break;
            case 179:
               shift = 182;
               break;
            case 180:
               shift = 80;
               break;
            case 181:
               shift = 103;
               break;
            case 182:
               shift = 165;
               break;
            case 183:
               shift = 200;
               break;
            case 184:
               shift = 129;
               break;
            case 185:
               shift = 54;
               break;
            case 186:
               shift = 81;
               break;
            case 187:
               shift = 43;
               break;
            case 188:
               shift = 187;
               break;
            case 189:
               shift = 251;
               break;
            case 190:
               shift = 84;
               break;
            case 191:
               shift = 37;
               break;
            case 192:
               shift = 142;
               break;
            case 193:
               shift = 87;
               break;
            case 194:
               shift = 72;
               break;
            case 195:
               shift = 59;
               break;
            case 196:
               shift = 13;
               break;
            case 197:
               shift = 166;
               break;
            case 198:
               shift = 184;
               break;
            case 199:
               shift = 112;
               break;
            case 200:
               shift = 107;
               break;
            case 201:
               shift = 174;
               break;
            case 202:
               shift = 169;
               break;
            case 203:
               shift = 47;
               break;
            case 204:
               shift = 61;
               break;
            case 205:
               shift = 221;
               break;
            case 206:
               shift = 147;
               break;
            case 207:
               shift = 90;
               break;
            case 208:
               shift = 28;
               break;
            case 209:
               shift = 151;
               break;
            case 210:
               shift = 194;
               break;
            case 211:
               shift = 24;
               break;
            case 212:
               shift = 191;
               break;
            case 213:
               shift = 163;
               break;
            case 214:
               shift = 67;
               break;
            case 215:
               shift = 149;
               break;
            case 216:
               shift = 76;
               break;
            case 217:
               shift = 29;
               break;
            case 218:
               shift = 116;
               break;
            case 219:
               shift = 141;
               break;
            case 220:
               shift = 176;
               break;
            case 221:
               shift = 154;
               break;
            case 222:
               shift = 69;
               break;
            case 223:
               shift = 45;
               break;
            case 224:
               shift = 252;
               break;
            case 225:
               shift = 214;
               break;
            case 226:
               shift = 30;
               break;
            case 227:
               shift = 82;
               break;
            case 228:
               shift = 12;
               break;
            case 229:
               shift = 115;
               break;
            case 230:
               shift = 44;
               break;
            case 231:
               shift = 39;
               break;
            case 232:
               shift = 93;
               break;
            case 233:
               shift = 38;
               break;
            case 234:
               shift = 167;
               break;
            case 235:
               shift = 79;
               break;
            case 236:
               shift = 111;
               break;
            case 237:
               shift = 178;
               break;
            case 238:
               shift = 136;
               break;
            case 239:
               shift = 228;
               break;
            case 240:
               shift = 223;
               break;
            case 241:
               shift = 11;
               break;
            case 242:
               shift = 121;
               break;
            case 243:
               shift = 155;
               break;
            case 244:
               shift = 243;
               break;
            case 245:
               shift = 255;
               break;
            case 246:
               shift = 234;
               break;
            case 247:
               shift = 4;
               break;
            case 248:
               shift = 222;
               break;
            case 249:
               shift = 245;
               break;
            case 250:
               shift = 128;
               break;
            case 251:
               shift = 14;
               break;
            case 252:
               shift = 33;
               break;
            case 253:
               shift = 202;
               break;
            case 254:
               shift = 138;
               break;
            default:
               shift = 195;
               break;
         }
         int offset = shift;
         int mixed;
         int evenKey = ((mixed = seed ^ key) & 0xff) - offset;
         if (evenKey < 0) {
            evenKey += 256;
         }
         int oddKey = ((mixed & 0xffff) >>> 8) - offset;
         if (oddKey < 0) {
            oddKey += 256;
         }
         for (int pos = 0; pos < chars.length; pos++) {
            int parity = pos % 2;
            int at = pos;
            char ch = chars[at];
            if (parity == 0) {
               chars[at] = (char) (ch ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
            } else {
               chars[at] = (char) (ch ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
            }
         }
         $CACHE[slot] = new String(chars).intern();
      }
      return $CACHE[slot];
   }

   // Throws any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
