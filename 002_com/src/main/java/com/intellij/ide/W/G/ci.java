package com.intellij.ide.W.G;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;

// Fields and methods are reached through keyed reflective lookups in com.jetbrains.codeWithMe.model.ReflectionCache.
public class ci extends cC {
  private final com.intellij.ide.W.H T;

  private final com.intellij.ide.W.p H;

  private final com.intellij.ide.W.A A;

  private final BiConsumer<? super Project, Boolean> t;

  private final BiConsumer<? super Project, ? super LicensingFacade> q;

  private final Future<? extends Project> u;

  private final com.intellij.ide.W.T z;

  private final String p;

  private final File n;

  private final Collection<com.intellij.ide.W.Q.s> O;

  private final String k;

  private volatile boolean X;

  // Packed string table and the cache of its decoded entries
  private static final String[] b;
  private static final String[] d;

  static {
    String[] strings = new String[13];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    char segmentLength = '\u0015';
    int position = -1;
    int seed = 23;
    boolean secondBlock = false;
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + segmentLength).toCharArray();
      int index = 0;
      do {
        int mix;
        switch (index % 7) {
          case 0: mix = 78; break;
          case 1: mix = 103; break;
          case 2: mix = 16; break;
          case 3: mix = 2; break;
          case 4: mix = 93; break;
          case 5: mix = 85; break;
          default: mix = 103; break;
        }
        chars[index] = (char) (chars[index] ^ (seed ^ mix));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      position += segmentLength;
      if (position < packedLength) {
        segmentLength = packed.charAt(position);
        continue;
      }
      if (secondBlock) {
        break;
      }
      // The second block uses a fixed segment length and another seed
      packed = "";
      packedLength = packed.length();
      segmentLength = '\u0006';
      position = -1;
      seed = 55;
      secondBlock = true;
    }

    b = strings;
    d = new String[13];
  }

  public ci(
    com.intellij.ide.W.T host,
    long flags,
    int stamp,
    String title,
    Collection entries,
    String label,
    Future projectFuture,
    BiConsumer<? super Project, Boolean> onSuccess,
    @NotNull BiConsumer<? super Project, ? super LicensingFacade> onLicensed,
    @NotNull File dataFile
  ) {
    super(new D(() -> null), flags ^ 0x259afec291cfL);

    // Unpack flags
    long storeKey = flags ^ 0x29cba622737aL;
    long configKey = flags ^ 0x5bfec3d4ad60L;
    int configHigh = (int) (configKey >>> 48);
    long configLow = configKey << 16 >>> 16;
    long nameKey = flags ^ 0x537d97bba255L;
    int nameHigh = (int) (nameKey >>> 48);
    long nameLow = nameKey << 16 >>> 16;
    long infoKey = flags ^ 0x4325c558d78L;
    long stateKey = flags ^ 0x2914c9459eceL;
    int stateHigh = (int) (stateKey >>> 48);
    long stateLow = stateKey << 16 >>> 16;

    try {
      com.jetbrains.codeWithMe.model.ReflectionCache.getField(7455256404502693249L, flags).setBoolean(this, true);

      this.z = host;
      this.k = label;
      Object[] entryArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(entries);
      Method entryMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(7455176061570177906L, flags);
      Collection storedEntries;
      try {
        storedEntries = (Collection) entryMethod.invoke(null, entryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.O = storedEntries;
      this.u = projectFuture;
      this.p = title;
      this.n = dataFile;

      this.H = new Wn(storeKey, host, title, stamp);

      this.T = new com.intellij.ide.W.H(host, (short) configHigh, configLow);

      Object[] nameArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((short) nameHigh, nameLow);
      Method nameMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(7453939753440633600L, flags);
      String productName;
      try {
        productName = (String) nameMethod.invoke(host, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.A = new com.intellij.ide.W.W.T((short) stateHigh, stateLow, new com.intellij.ide.W.Q.Q(infoKey, productName));

      this.t = onSuccess;
      this.q = onLicensed;
    } catch (Throwable e) {
      throw rethrowException(e);
    }
  }

  @Override
  protected boolean v(short stamp, long flag) {
    try {
      return com.jetbrains.codeWithMe.model.ReflectionCache.getField(-7045827900293628721L, (long) stamp << 48 | flag << 16 >>> 16)
          .getBoolean(this);
    } catch (Throwable throwable) {
      throw rethrowException(throwable);
    }
  }

  @Override
  public com.intellij.ide.W.A W_12(short stamp, long flag) {
    try {
      return (com.intellij.ide.W.A) com.jetbrains.codeWithMe.model.ReflectionCache.getField(3236047430467655850L,
          (long) stamp << 48 | flag << 16 >>> 16).get(this);
    } catch (Throwable throwable) {
      throw rethrowException(throwable);
    }
  }

  @NotNull
  @Override
  public com.intellij.ide.W.H W_8(long stamp) {
    try {
      return (com.intellij.ide.W.H) com.jetbrains.codeWithMe.model.ReflectionCache.getField(-6753103062354147224L, stamp).get(this);
    } catch (Throwable throwable) {
      throw rethrowException(throwable);
    }
  }

  @Override
  public String W_9(long flag) {
    try {
      Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(c(975160800 - 32031, -975160800 - -32372, (int) flag),
          flag ^ 0x64c784279b23L,
          new Object[]{});
      Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(6258928437008646117L, flag);
      try {
        return (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw rethrowException(throwable);
    }
  }

  @NotNull
  @Override
  public com.intellij.ide.W.p W_11(long stamp) {
    try {
      return (com.intellij.ide.W.p) com.jetbrains.codeWithMe.model.ReflectionCache.getField(2601753742009687107L, stamp).get(this);
    } catch (Throwable throwable) {
      throw rethrowException(throwable);
    }
  }

  // Hands every entry over, then runs the callback and finishes up; on a callback failure the
  // finishing steps still run before the failure is rethrown.
  @Override
  public void W(@NotNull long stamp, @NotNull com.intellij.ide.W.K callback) {
    try {
      long entryKey = stamp ^ 0x32161c6344fcL;
      int entryHigh = (int) (entryKey >>> 48);
      long entryLow = entryKey << 16 >>> 16;
      long reportKey = stamp ^ 0x7506babc63caL;
      long collectKey = stamp ^ 0x1cada9519089L;
      long emptyKey = stamp ^ 0x286579bae5c6L;
      long delayKey = stamp ^ 0x25d9194dab9dL;
      long scheduleKey = stamp ^ 0xad84920f4cL;
      long resultKey = stamp ^ 0x7d49a144d7b4L;
      long finishKey = stamp ^ 0x424d16e878eeL;
      int finishHigh = (int) (finishKey >>> 48);
      long finishLow = finishKey << 16 >>> 16;

      String marker = r.W();

      Object entries = com.jetbrains.codeWithMe.model.ReflectionCache.getField(3554290081904464135L, stamp).get(this);
      Object[] iteratorArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
      Method iteratorMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3563792019413305017L, stamp);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(entries, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      while (true) {
        Object[] hasNextArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
        Method hasNextMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3563659145222579310L, stamp);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        Object collected;
        collectDone: {
          reportDone: {
            callbackDone: {
              if (hasNext) {
                Object[] nextArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
                Method nextMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3563840441452192143L, stamp);
                Object next;
                try {
                  next = nextMethod.invoke(iterator, nextArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                com.intellij.ide.W.Q.s entry = (com.intellij.ide.W.Q.s) next;

                Object sink = com.jetbrains.codeWithMe.model.ReflectionCache.getField(3554232193849111295L, stamp).get(this);
                Object[] addArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(new C(this, (short) entryHigh, entry,
                    (String) com.jetbrains.codeWithMe.model.ReflectionCache.getField(3554465115367960142L, stamp).get(this), entryLow,
                    (File) com.jetbrains.codeWithMe.model.ReflectionCache.getField(3554357406451180512L, stamp).get(this)));
                Method addMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3553829694619628413L, stamp);
                try {
                  addMethod.invoke(sink, addArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                collected = marker;
                if (stamp < 0L) {
                  break collectDone;
                }
                if (collected == null) {
                  break reportDone;
                }
                if (marker != null) {
                  continue;
                }
                if (stamp <= 0L) {
                  break callbackDone;
                }
              }

              try {
                Object[] callbackArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
                Method callbackMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3556823322003453913L, stamp);
                try {
                  callbackMethod.invoke(callback, callbackArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (Throwable failure) {
                Object[] reportArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
                Method reportMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3554178049506832488L, stamp);
                Object report;
                try {
                  report = reportMethod.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] applyArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(report, reportKey);
                Method applyMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3556742680888911055L, stamp);
                try {
                  applyMethod.invoke(this, applyArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] collectArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(collectKey, true, null);
                Method collectMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3556953440426835598L, stamp);
                Collection results;
                try {
                  results = (Collection) collectMethod.invoke(this, collectArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }

                failureHandled: {
                  Object outcome;
                  failureResolved: {
                    failurePicked: {
                      com.jetbrains.codeWithMe.model.ReflectionCache.getField(3553922462062500817L, stamp).setBoolean(this, true);
                      outcome = results;
                      if (stamp <= 0L) {
                        break failureResolved;
                      }
                      if (marker == null) {
                        break failurePicked;
                      }
                      Object[] emptyArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
                      Method emptyMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3554029790842888877L, stamp);
                      boolean empty;
                      try {
                        empty = (Boolean) emptyMethod.invoke(outcome, emptyArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      if (empty) {
                        Object[] noneArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(
                            com.jetbrains.codeWithMe.model.ReflectionCache.getField(3556905740342350750L, stamp).get(null), emptyKey);
                        Method noneMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3557125477534061781L, stamp);
                        try {
                          noneMethod.invoke(this, noneArgs);
                        } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                        }
                        if (marker != null) {
                          break failureHandled;
                        }
                      }
                      Object scheduler = com.jetbrains.codeWithMe.model.ReflectionCache.getField(3557051595867073376L, stamp).get(this);
                      Object[] delayArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(delayKey);
                      Method delayMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3557219615874072930L, stamp);
                      long delay;
                      try {
                        delay = (Long) delayMethod.invoke(null, delayArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      Object[] scheduleArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(
                          Math.min(Math.max(5000L, delay), 900000L), this, scheduleKey);
                      Method scheduleMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3557180020532809202L, stamp);
                      try {
                        scheduleMethod.invoke(scheduler, scheduleArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      Object[] resultIteratorArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
                      Method resultIteratorMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3563792019413305017L, stamp);
                      Object resultIterator;
                      try {
                        resultIterator = resultIteratorMethod.invoke(results, resultIteratorArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      Object[] firstArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
                      Method firstMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3563840441452192143L, stamp);
                      try {
                        outcome = firstMethod.invoke(resultIterator, firstArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                    }
                    C first = (C) outcome;
                    Object[] resultArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(resultKey);
                    Method resultMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3557372142228401043L, stamp);
                    try {
                      outcome = resultMethod.invoke(first, resultArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  }
                  com.intellij.ide.W.T target = (com.intellij.ide.W.T) outcome;
                  Object[] finishArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((short) finishHigh,
                      com.jetbrains.codeWithMe.model.ReflectionCache.getField(3557309597145051160L, stamp).get(this),
                      (com.intellij.ide.W.W.Wg) application -> {
                        try {
                          long lambdaKey = 2570502564441L;
                          Object[] lambdaArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(lambdaKey ^ 0x43efcc900a80L,
                              application, target, null);
                          Method lambdaMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(7725863764063300483L, lambdaKey);
                          try {
                            lambdaMethod.invoke(this, lambdaArgs);
                            return;
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                        } catch (Throwable thrown) {
                          throw rethrowException(thrown);
                        }
                      }, finishLow);
                  Method finishMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3557497872521829721L, stamp);
                  try {
                    finishMethod.invoke(null, finishArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                throw failure;
              }
            }

            Object[] reportArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
            Method reportMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3554178049506832488L, stamp);
            Object report;
            try {
              report = reportMethod.invoke(null, reportArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] applyArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(report, reportKey);
            Method applyMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3556742680888911055L, stamp);
            try {
              applyMethod.invoke(this, applyArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }

          Object[] collectArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(collectKey, true, null);
          Method collectMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3556953440426835598L, stamp);
          try {
            collected = collectMethod.invoke(this, collectArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        Collection collection = (Collection) collected;
        Object outcome;
        resultDone: {
          firstPicked: {
            com.jetbrains.codeWithMe.model.ReflectionCache.getField(3553922462062500817L, stamp).setBoolean(this, true);
            outcome = collection;
            if (stamp < 0L) {
              break resultDone;
            }
            if (marker == null) {
              break firstPicked;
            }
            Object[] emptyArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
            Method emptyMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3554029790842888877L, stamp);
            boolean empty;
            try {
              empty = (Boolean) emptyMethod.invoke(outcome, emptyArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (empty) {
              Object[] noneArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(
                  com.jetbrains.codeWithMe.model.ReflectionCache.getField(3556905740342350750L, stamp).get(null), emptyKey);
              Method noneMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3557125477534061781L, stamp);
              try {
                noneMethod.invoke(this, noneArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (marker != null) {
                return;
              }
            }
            Object scheduler = com.jetbrains.codeWithMe.model.ReflectionCache.getField(3557051595867073376L, stamp).get(this);
            Object[] delayArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(delayKey);
            Method delayMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3557219615874072930L, stamp);
            long delay;
            try {
              delay = (Long) delayMethod.invoke(null, delayArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] scheduleArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(Math.min(Math.max(5000L, delay), 900000L),
                this, scheduleKey);
            Method scheduleMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3557180020532809202L, stamp);
            try {
              scheduleMethod.invoke(scheduler, scheduleArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] resultIteratorArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
            Method resultIteratorMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3563792019413305017L, stamp);
            Object resultIterator;
            try {
              resultIterator = resultIteratorMethod.invoke(collection, resultIteratorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] firstArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
            Method firstMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3563840441452192143L, stamp);
            try {
              outcome = firstMethod.invoke(resultIterator, firstArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          C first = (C) outcome;
          Object[] resultArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(resultKey);
          Method resultMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3557372142228401043L, stamp);
          try {
            outcome = resultMethod.invoke(first, resultArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        com.intellij.ide.W.T target = (com.intellij.ide.W.T) outcome;
        Object[] finishArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((short) finishHigh,
            com.jetbrains.codeWithMe.model.ReflectionCache.getField(3557309597145051160L, stamp).get(this),
            (com.intellij.ide.W.W.Wg) application -> {
              try {
                long lambdaKey = 2570502564441L;
                Object[] lambdaArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(lambdaKey ^ 0x43efcc900a80L, application,
                    target, null);
                Method lambdaMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(7725863764063300483L, lambdaKey);
                try {
                  lambdaMethod.invoke(this, lambdaArgs);
                  return;
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (Throwable thrown) {
                throw rethrowException(thrown);
              }
            }, finishLow);
        Method finishMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3557497872521829721L, stamp);
        try {
          finishMethod.invoke(null, finishArgs);
          return;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable throwable) {
      throw rethrowException(throwable);
    }
  }

  @Override
  protected final void G_3(long stamp) {
    try {
      long key = stamp ^ 0x7718b03973e2L;
      Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((short) (int) (key >>> 48), key << 16 >>> 16, false);
      Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-4818703339166209459L, stamp);
      try {
        method.invoke(this, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw rethrowException(throwable);
    }
  }

  @Override
  protected final void Q_3(long stamp) {
    try {
      long key = stamp ^ 0x7efe43b92bfL;
      Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((short) (int) (key >>> 48), key << 16 >>> 16, true);
      Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(6664753643612310288L, stamp);
      try {
        method.invoke(this, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw rethrowException(throwable);
    }
  }

  // Waits briefly for the project and reports the state on the UI thread; failures are ignored.
  private void W(short stamp, long flag, boolean enabled) {
    long key = (long) stamp << 48 | flag << 16 >>> 16;
    String marker = r.W();

    try {
      Object projectFuture = com.jetbrains.codeWithMe.model.ReflectionCache.getField(-3547100488648241280L, key).get(this);
      Object[] getArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(10L, TimeUnit.MILLISECONDS);
      Method getMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-3546756206252300873L, key);
      Object resolved;
      try {
        resolved = getMethod.invoke(projectFuture, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Project project = (Project) resolved;

      if (marker != null && project == null) {
        return;
      }

      if (!project.isDisposed()) {
        Application application = ApplicationManager.getApplication();

        if (stamp < 0) {
          return;
        }
        if (marker != null && application == null) {
          return;
        }

        Object[] laterArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((Runnable) () -> {
          try {
            long runKey = 86071382010639L;
            if (!project.isDisposed()) {
              Object consumer = com.jetbrains.codeWithMe.model.ReflectionCache.getField(7666179892065052891L, runKey).get(this);
              Object[] acceptArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(project, Boolean.valueOf(enabled));
              Method acceptMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(7664117157183354416L, runKey);
              try {
                acceptMethod.invoke(consumer, acceptArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
          } catch (Throwable thrown) {
            throw rethrowException(thrown);
          }
        }, ModalityState.nonModal());
        Method laterMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-3546974421177892579L, key);
        try {
          laterMethod.invoke(application, laterArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable ignored) {}
  }

  @NotNull
  @Override
  public Deferred W_13(long stamp) {
    try {
      long superKey = stamp ^ 0L;
      long chainKey = stamp ^ 0x2024cba60776L;

      String marker = r.W();
      Deferred deferred = super.W_13(superKey);

      Object state = com.jetbrains.codeWithMe.model.ReflectionCache.getField(6857398207032024684L, stamp).get(this);
      Object[] stateArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
      Method stateMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(6850118477066500458L, stamp);
      boolean ready;
      try {
        ready = (Boolean) stateMethod.invoke(state, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      if (marker != null) {
        if (!ready) {
          return deferred;
        }
        Object current = com.jetbrains.codeWithMe.model.ReflectionCache.getField(6857398207032024684L, stamp).get(this);
        Object[] readyArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
        Method readyMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(6858166173998457551L, stamp);
        try {
          ready = (Boolean) readyMethod.invoke(current, readyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      if (ready) {
        return deferred;
      }

      // Chains a handler that passes a licensing result on to the project on the UI thread
      Object[] chainArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(GlobalScope.INSTANCE, deferred, chainKey,
          (Function<Object, Object>) value -> {
            try {
              long valueKey = 1662163208147L;
              String valueMarker = r.W();

              if (valueMarker == null) {
                return value;
              }
              if (value instanceof LicensingFacade) {
                try {
                  Object projectFuture = com.jetbrains.codeWithMe.model.ReflectionCache.getField(-4127167119675439105L, valueKey).get(this);
                  Object[] getArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
                  Method getMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-4127452429321936529L, valueKey);
                  Object resolved;
                  try {
                    resolved = getMethod.invoke(projectFuture, getArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Project project = (Project) resolved;

                  Application application = ApplicationManager.getApplication();
                  Object[] laterArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((Runnable) () -> {
                    try {
                      long runKey = 85481255942547L;
                      Object consumer = com.jetbrains.codeWithMe.model.ReflectionCache.getField(4107268779740940637L, runKey).get(this);
                      Object[] acceptArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(project, (LicensingFacade) value);
                      Method acceptMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(4089385027452839084L, runKey);
                      try {
                        acceptMethod.invoke(consumer, acceptArgs);
                        return;
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                    } catch (Throwable thrown) {
                      throw rethrowException(thrown);
                    }
                  }, ModalityState.any());
                  Method laterMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-4127007860681307806L, valueKey);
                  try {
                    laterMethod.invoke(application, laterArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable ignored) {}
              }

              return value;
            } catch (Throwable thrown) {
              throw rethrowException(thrown);
            }
          });
      Method chainMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(6858221312716703999L, stamp);
      Deferred chained;
      try {
        chained = (Deferred) chainMethod.invoke(null, chainArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return chained;
    } catch (Throwable throwable) {
      throw rethrowException(throwable);
    }
  }

  @Override
  protected void c_3(long flag) {
    try {
      long key = flag ^ 0x7f7bf0566d4L;
      long origin = flag ^ 0L;
      try {
        com.jetbrains.codeWithMe.model.ReflectionCache.getField(1923989336466176068L, flag).setBoolean(this, false);
        Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(
            com.jetbrains.codeWithMe.model.ReflectionCache.getField(1925342315629123860L, flag).get(this), key);
        Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(1923871756974141922L, flag);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } finally {
        super.c_3(origin);
      }
    } catch (Throwable thr) {
      throw rethrowException(thr);
    }
  }

  // Decodes an entry of the string table on first use and caches it.
  private static String c(int mask, int seed, int salt) {
    int index = (mask ^ salt ^ 0x1f4c) & 0xFFFF;

    if (d[index] == null) {
      char[] chars = b[index].toCharArray();
      char code1 = chars[0];

      int pivot;
      switch (code1 & 0xFF) {
        case 0: pivot = 0xD8; break;
        case 1: pivot = 0x20; break;
        case 2: pivot = 0x19; break;
        case 3: pivot = 0x7C; break;
        case 4: pivot = 0x8C; break;
        case 5: pivot = 0xC5; break;
        case 6: pivot = 0x35; break;
        case 7: pivot = 0xF5; break;
        case 8: pivot = 0xF3; break;
        case 9: pivot = 0xB4; break;
        case 10: pivot = 0x81; break;
        case 11: pivot = 0x5A; break;
        case 12: pivot = 0x8E; break;
        case 13: pivot = 0xF0; break;
        case 14: pivot = 0x12; break;
        case 15: pivot = 0x0A; break;
        case 16: pivot = 0x51; break;
        case 17: pivot = 0x62; break;
        case 18: pivot = 0xE9; break;
        case 19: pivot = 0x15; break;
        case 20: pivot = 0xDB; break;
        case 21: pivot = 0x58; break;
        case 22: pivot = 0xB6; break;
        case 23: pivot = 0x4F; break;
        case 24: pivot = 0x64; break;
        case 25: pivot = 0x97; break;
        case 26: pivot = 0xB7; break;
        case 27: pivot = 0x66; break;
        case 28: pivot = 0x79; break;
        case 29: pivot = 0x50; break;
        case 30: pivot = 0x53; break;
        case 31: pivot = 0x8B; break;
        case 32: pivot = 0xAA; break;
        case 33: pivot = 0xE2; break;
        case 34: pivot = 0x56; break;
        case 35: pivot = 0x1C; break;
        case 36: pivot = 0x4E; break;
        case 37: pivot = 0x13; break;
        case 38: pivot = 0x05; break;
        case 39: pivot = 0x67; break;
        case 40: pivot = 0x42; break;
        case 41: pivot = 0xD4; break;
        case 42: pivot = 0x4A; break;
        case 43: pivot = 0x78; break;
        case 44: pivot = 0x38; break;
        case 45: pivot = 0x65; break;
        case 46: pivot = 0xA9; break;
        case 47: pivot = 0xBB; break;
        case 48: pivot = 0xF2; break;
        case 49: pivot = 0x32; break;
        case 50: pivot = 0xE6; break;
        case 51: pivot = 0x47; break;
        case 52: pivot = 0xCF; break;
        case 53: pivot = 0x2D; break;
        case 54: pivot = 0xB8; break;
        case 55: pivot = 0x6A; break;
        case 56: pivot = 0x03; break;
        case 57: pivot = 0xA1; break;
        case 58: pivot = 0xF7; break;
        case 59: pivot = 0xD2; break;
        case 60: pivot = 0x73; break;
        case 61: pivot = 0xC0; break;
        case 62: pivot = 0x86; break;
        case 63: pivot = 0x9F; break;
        case 64: pivot = 0x87; break;
        case 65: pivot = 0x17; break;
        case 66: pivot = 0xA5; break;
        case 67: pivot = 0xB2; break;
        case 68: pivot = 0xAB; break;
        case 69: pivot = 0x25; break;
        case 70: pivot = 0x4D; break;
        case 71: pivot = 0x59; break;
        case 72: pivot = 0xE8; break;
        case 73: pivot = 0xFA; break;
        case 74: pivot = 0x2A; break;
        case 75: pivot = 0xBC; break;
        case 76: pivot = 0xE3; break;
        case 77: pivot = 0x28; break;
        case 78: pivot = 0xF8; break;
        case 79: pivot = 0x9B; break;
        case 80: pivot = 0xBD; break;
        case 81: pivot = 0x1D; break;
        case 82: pivot = 0xB0; break;
        case 83: pivot = 0x8A; break;
        case 84: pivot = 0x3C; break;
        case 85: pivot = 0xDC; break;
        case 86: pivot = 0xE4; break;
        case 87: pivot = 0x2C; break;
        case 88: pivot = 0x55; break;
        case 89: pivot = 0x48; break;
        case 90: pivot = 0x1F; break;
        case 91: pivot = 0xE5; break;
        case 92: pivot = 0x8F; break;
        case 93: pivot = 0x23; break;
        case 94: pivot = 0x76; break;
        case 95: pivot = 0x34; break;
        case 96: pivot = 0xCA; break;
        case 97: pivot = 0xA2; break;
        case 98: pivot = 0x46; break;
        case 99: pivot = 0x45; break;
        case 100: pivot = 0x8D; break;
        case 101: pivot = 0xC6; break;
        case 102: pivot = 0x6B; break;
        case 103: pivot = 0x33; break;
        case 104: pivot = 0x91; break;
        case 105: pivot = 0xD0; break;
        case 106: pivot = 0x0E; break;
        case 107: pivot = 0x57; break;
        case 108: pivot = 0xCC; break;
        case 109: pivot = 0x16; break;
        case 110: pivot = 0x10; break;
        case 111: pivot = 0x3A; break;
        case 112: pivot = 0x00; break;
        case 113: pivot = 0x99; break;
        case 114: pivot = 0x5F; break;
        case 115: pivot = 0x40; break;
        case 116: pivot = 0xFB; break;
        case 117: pivot = 0xD5; break;
        case 118: pivot = 0xE7; break;
        case 119: pivot = 0x95; break;
        case 120: pivot = 0x3D; break;
        case 121: pivot = 0xD9; break;
        case 122: pivot = 0xEB; break;
        case 123: pivot = 0xAD; break;
        case 124: pivot = 0xA6; break;
        case 125: pivot = 0x94; break;
        case 126: pivot = 0x37; break;
        case 127: pivot = 0xD7; break;
        case 128: pivot = 0x0D; break;
        case 129: pivot = 0xC7; break;
        case 130: pivot = 0xBF; break;
        case 131: pivot = 0x71; break;
        case 132: pivot = 0x1B; break;
        case 133: pivot = 0x0C; break;
        case 134: pivot = 0x6F; break;
        case 135: pivot = 0xFD; break;
        case 136: pivot = 0xA0; break;
        case 137: pivot = 0x61; break;
        case 138: pivot = 0x7B; break;
        case 139: pivot = 0xEC; break;
        case 140: pivot = 0x7E; break;
        case 141: pivot = 0x06; break;
        case 142: pivot = 0xE1; break;
        case 143: pivot = 0xC1; break;
        case 144: pivot = 0xA3; break;
        case 145: pivot = 0xA7; break;
        case 146: pivot = 0x1A; break;
        case 147: pivot = 0x60; break;
        case 148: pivot = 0x0F; break;
        case 149: pivot = 0x27; break;
        case 150: pivot = 0xC4; break;
        case 151: pivot = 0x5B; break;
        case 152: pivot = 0xF1; break;
        case 153: pivot = 0x54; break;
        case 154: pivot = 0xFC; break;
        case 155: pivot = 0xC3; break;
        case 156: pivot = 0x43; break;
        case 157: pivot = 0xE0; break;
        case 158: pivot = 0xDE; break;
        case 159: pivot = 0x41; break;
        case 160: pivot = 0x18; break;
        case 161: pivot = 0xD6; break;
        case 162: pivot = 0x08; break;
        case 163: pivot = 0x09; break;
        case 164: pivot = 0xC9; break;
        case 165: pivot = 0x75; break;
        case 166: pivot = 0x02; break;
        case 167: pivot = 0x82; break;
        case 168: pivot = 0x80; break;
        case 169: pivot = 0x69; break;
        case 170: pivot = 0xDD; break;
        case 171: pivot = 0x5C; break;
        case 172: pivot = 0x0B; break;
        case 173: pivot = 0xC2; break;
        case 174: pivot = 0xF4; break;
        case 175: pivot = 0x26; break;
        case 176: pivot = 0x63; break;
        case 177: pivot = 0x93; break;
        case 178: pivot = 0x49; break;
        case 179: pivot = 0x9A; break;
        case 180: pivot = 0x2E; break;
        case 181: pivot = 0x70; break;
        case 182: pivot = 0x3E; break;
        case 183: pivot = 0x4C; break;
        case 184: pivot = 0x6E; break;
        case 185: pivot = 0xD3; break;
        case 186: pivot = 0xB9; break;
        case 187: pivot = 0xAF; break;
        case 188: pivot = 0xEE; break;
        case 189: pivot = 0x68; break;
        case 190: pivot = 0x52; break;
        case 191: pivot = 0x30; break;
        case 192: pivot = 0x31; break;
        case 193: pivot = 0x85; break;
        case 194: pivot = 0x21; break;
        case 195: pivot = 0x90; break;
        case 196: pivot = 0x29; break;
        case 197: pivot = 0x74; break;
        case 198: pivot = 0x11; break;
        case 199: pivot = 0x04; break;
        case 200: pivot = 0x84; break;
        case 201: pivot = 0xDF; break;
        case 202: pivot = 0x14; break;
        case 203: pivot = 0x7D; break;
        case 204: pivot = 0x77; break;
        case 205: pivot = 0xED; break;
        case 206: pivot = 0xB1; break;
        case 207: pivot = 0x7A; break;
        case 208: pivot = 0xA8; break;
        case 209: pivot = 0xBE; break;
        case 210: pivot = 0x5E; break;
        case 211: pivot = 0x9D; break;
        case 212: pivot = 0x24; break;
        case 213: pivot = 0x7F; break;
        case 214: pivot = 0x6D; break;
        case 215: pivot = 0xAE; break;
        case 216: pivot = 0xEA; break;
        case 217: pivot = 0x72; break;
        case 218: pivot = 0x1E; break;
        case 219: pivot = 0xAC; break;
        case 220: pivot = 0x6C; break;
        case 221: pivot = 0xCB; break;
        case 222: pivot = 0xA4; break;
        case 223: pivot = 0x3F; break;
        case 224: pivot = 0xDA; break;
        case 225: pivot = 0xD1; break;
        case 226: pivot = 0x39; break;
        case 227: pivot = 0xF6; break;
        case 228: pivot = 0xFE; break;
        case 229: pivot = 0x22; break;
        case 230: pivot = 0xF9; break;
        case 231: pivot = 0xB5; break;
        case 232: pivot = 0x36; break;
        case 233: pivot = 0x07; break;
        case 234: pivot = 0x44; break;
        case 235: pivot = 0xFF; break;
        case 236: pivot = 0x4B; break;
        case 237: pivot = 0x83; break;
        case 238: pivot = 0x9E; break;
        case 239: pivot = 0x3B; break;
        case 240: pivot = 0x96; break;
        case 241: pivot = 0x2B; break;
        case 242: pivot = 0xEF; break;
        case 243: pivot = 0xCE; break;
        case 244: pivot = 0x2F; break;
        case 245: pivot = 0x92; break;
        case 246: pivot = 0xBA; break;
        case 247: pivot = 0xCD; break;
        case 248: pivot = 0x5D; break;
        case 249: pivot = 0xB3; break;
        case 250: pivot = 0x01; break;
        case 251: pivot = 0x98; break;
        case 252: pivot = 0x88; break;
        case 253: pivot = 0x9C; break;
        case 254: pivot = 0x89; break;
        default: pivot = 0xC8; break;
      }

      int mixed = seed ^ salt;
      int evenKey = (mixed & 0xFF) - pivot;
      if (evenKey < 0) {
        evenKey += 256;
      }

      int oddKey = ((mixed & 0xFFFF) >>> 8) - pivot;
      if (oddKey < 0) {
        oddKey += 256;
      }

      for (int i = 0; i < chars.length; i++) {
        if ((i % 2) == 0) {
          chars[i] = (char)(chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xFF;
        } else {
          chars[i] = (char)(chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xFF;
        }
      }

      d[index] = new String(chars).intern();
    }

    return d[index];
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowException(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
