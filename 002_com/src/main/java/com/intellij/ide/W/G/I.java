package com.intellij.ide.W.G;

import com.intellij.account.data.SignedLicenseData;

import com.intellij.ide.session.BuildInfo;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.Strings;
import com.intellij.util.EnvironmentUtil;
import com.jetbrains.ls.responses.EncodedAsset;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.StringTokenizer;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class I implements Z {
   private static final Logger G;
   @NotNull
   private final com.intellij.ide.W.T s;
   private final Date o_2;
   private final Date c;
   private final String v;
   private final String Q;
   private final String W;
   private static final String[] a;
   private static final String[] b;

   static {
      long l = 17043071722487L;
      String[] ss = new String[20];
      int i = 0;
      String s = "";
      int length = "".length();
      char c = '\u0004';
      int i1 = -1;
      l1: while (true) {
         int i2 = 102;
         i1++;
         String s1 = s.substring(i1, i1 + c);
         int i3 = -1;
         while (true) {
            int i4 = i3;
            int i5 = i3;
            char[] cs = s1.toCharArray();
            int length1 = cs.length;
            int i6 = 0;
            int i7 = length1;
            char[] cs1 = cs;
            int i8 = i2;
            int i9;
            if (length1 <= 1) {
               i9 = 0;
            } else {
               i9 = 1;
            }
            while (true) {
               if (i9 != 0) {
                  int i10 = i7;
                  char[] cs2 = cs1;
                  int i11 = i8;
                  i7 = i10;
                  if (i10 <= i6) {
                     String s2 = new String(cs1).intern();
                     int i12 = i7;
                     switch (i4) {
                        case 0:
                           ss[i++] = s2;
                           if ((i1 += c) < length) {
                              c = s.charAt(i1);
                              break;
                           }
                           a = ss;
                           b = new String[20];
                           G = Logger.getInstance(a(-641456580 - 12485, -641456580 + -(char) -31656, (int) l));
                           break l1;
                        default:
                           ss[i++] = s2;
                           if ((i1 += c) < length) {
                              c = s.charAt(i1);
                              continue l1;
                           }
                           s = "";
                           length = "".length();
                           c = '\u0016';
                           i1 = -1;
                           break;
                     }
                     i2 = 90;
                     i1++;
                     s1 = s.substring(i1, i1 + c);
                     i3 = 0;
                     break;
                  }
                  i9 = 0;
                  continue;
               }
               int i10 = i8;
               char[] cs2 = cs1;
               int i11 = i6;
               while (true) {
                  char[] cs3 = cs2;
                  int i12 = i11;
                  int i13 = i10;
                  char c1 = cs2[i11];
                  int i14;
                  switch (i6 % 7) {
                     case 0:
                        i14 = 58;
                        break;
                     case 1:
                        i14 = 78;
                        break;
                     case 2:
                        i14 = 62;
                        break;
                     case 3:
                        i14 = 107;
                        break;
                     case 4:
                        i14 = 66;
                        break;
                     case 5:
                        i14 = 70;
                        break;
                     default:
                        i14 = 30;
                        break;
                  }
                  cs3[i12] = (char) (c1 ^ (i13 ^ i14));
                  i6++;
                  if (i8 != 0) {
                     i9 = 1;
                     break;
                  }
                  i10 = i8;
                  cs2 = cs1;
                  i11 = i8;
               }
            }
         }
      }
   }

   public I(@NotNull com.intellij.ide.W.T s, long l, Date date, @Nullable Date date1, @Nullable @NonNls String v,
         @NonNls String s1, @NonNls String s2) {
      if (s == null) {
         W(0);
      }
      this.s = s;
      Q = s1;
      W = s2;
      this.o_2 = date;
      this.c = date1;
      this.v = v;
   }

   @Override
   public boolean c(long l) {
      try {
         return new File((String) com.jetbrains.codeWithMe.model.ReflectionCache.getField(3283323256053164045L, l).get(this)).exists();
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   @Override
   public boolean W(short s, long l) {
      try {
         String s1 = (String) com.jetbrains.codeWithMe.model.ReflectionCache.getField(7974442195269233463L,
               (long) s << 48 | l << 16 >>> 16).get(this);
         return FileUtil.delete(new File(s1));
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   @Override
   public void W(long l, com.intellij.W.G.G g) throws cR {
      try {
         long l1 = l ^ 0x1f000679da1bL;
         long l2 = l ^ 0x30e56d47c3a0L;
         long l3 = l ^ 0x2fc2afdc4fd1L;
         int i = (int) (l3 >>> 48);
         long l4 = l3 << 16 >>> 16;
         long l5 = l ^ 0x3fa3a483ba67L;
         String s = r.W();
         try {
            try (OutputStream stream = new BufferedOutputStream(new FileOutputStream((String) com.jetbrains.codeWithMe.model.ReflectionCache.getField(8799988245802106754L,
                  l).get(this)))) {
               boolean z;
               l1: {
                  Throwable e;
                  l2: {
                     l3: {
                        Throwable e1;
                        try {
                           // two marker bytes at the start of the file
                           stream.write(255);
                           stream.write(255);
                           z = g instanceof BuildInfo;
                           if (s == null) {
                              break l1;
                           }
                           try {
                              if (z) {
                                 try {
                                    BuildInfo h = (BuildInfo) g;
                                    Object[] os = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(l1);
                                    Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(8707972624672024914L,
                                          l);
                                    String s1;
                                    try {
                                       s1 = (String) method.invoke(h, os);
                                    } catch (InvocationTargetException e2) {
                                       throw e2.getTargetException();
                                    }
                                    Object[] os1 = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(stream,
                                          a(68418540 - 3174, -68418540 - -13851, (int) l) + s1, l2);
                                    Method method1 = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(8799476883671636719L,
                                          l);
                                    try {
                                       method1.invoke(null, os1);
                                    } catch (InvocationTargetException e2) {
                                       throw e2.getTargetException();
                                    }
                                    if (s != null) {
                                       return;
                                    }
                                 } catch (Throwable e2) {
                                    e = e2;
                                    break l2;
                                 }
                              }
                              break l3;
                           } catch (Throwable e2) {
                              e1 = e2;
                           }
                        } catch (Throwable e2) {
                           try {
                              throw a(e2);
                           } catch (Throwable e3) {
                              e1 = e3;
                           }
                        }
                        try {
                           throw a(e1);
                        } catch (Throwable e2) {
                           e = e2;
                           break l2;
                        }
                     }
                     try {
                        z = g instanceof WI;
                        break l1;
                     } catch (Throwable e1) {
                        e = e1;
                     }
                  }
                  throw a(e);
               }
               l4: {
                  Throwable e;
                  l5: {
                     l6: {
                        Throwable e1;
                        try {
                           if (l <= 0L || s == null) {
                              break l4;
                           }
                           try {
                              if (z) {
                                 try {
                                    Object[] os = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(stream,
                                          a(68418540 - 3173, 68418540 - 25342, (int) l), l2);
                                    Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(8799476883671636719L,
                                          l);
                                    try {
                                       method.invoke(null, os);
                                    } catch (InvocationTargetException e2) {
                                       throw e2.getTargetException();
                                    }
                                    Object[] os1 = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
                                    Method method1 = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(8792938978019015098L,
                                          l);
                                    Object o1;
                                    try {
                                       o1 = method1.invoke(null, os1);
                                    } catch (InvocationTargetException e2) {
                                       throw e2.getTargetException();
                                    }
                                    Object[] os2 = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((short) i, l4, (WI) g);
                                    Method method2 = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(8799542831487171439L,
                                          l);
                                    byte[] bs;
                                    try {
                                       bs = (byte[]) method2.invoke(null, os2);
                                    } catch (InvocationTargetException e2) {
                                       throw e2.getTargetException();
                                    }
                                    Object[] os3 = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(bs);
                                    Method method3 = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(8799951179630202486L,
                                          l);
                                    Object o2;
                                    try {
                                       o2 = method3.invoke(o1, os3);
                                    } catch (InvocationTargetException e2) {
                                       throw e2.getTargetException();
                                    }
                                    Object[] os4 = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(stream, o2, l2);
                                    Method method4 = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(8799476883671636719L,
                                          l);
                                    try {
                                       method4.invoke(null, os4);
                                    } catch (InvocationTargetException e2) {
                                       throw e2.getTargetException();
                                    }
                                    if (s != null) {
                                       return;
                                    }
                                 } catch (Throwable e2) {
                                    e = e2;
                                    break l5;
                                 }
                              }
                              break l6;
                           } catch (Throwable e2) {
                              e1 = e2;
                           }
                        } catch (Throwable e2) {
                           try {
                              throw a(e2);
                           } catch (Throwable e3) {
                              e1 = e3;
                           }
                        }
                        try {
                           throw a(e1);
                        } catch (Throwable e2) {
                           e = e2;
                           break l5;
                        }
                     }
                     try {
                        z = g instanceof SignedLicenseData;
                        break l4;
                     } catch (Throwable e1) {
                        e = e1;
                     }
                  }
                  throw a(e);
               }
               try {
                  if (z) {
                     Object[] os = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(stream,
                           a(68418540 - 3176, -68418540 - -30908, (int) l), l2);
                     Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(8799476883671636719L, l);
                     try {
                        method.invoke(null, os);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }
                     Object[] os1 = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(l5);
                     Method method1 = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(8717408010253878705L, l);
                     Object o1;
                     try {
                        o1 = method1.invoke(g, os1);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }
                     Object[] os2 = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(stream, o1, l2);
                     Method method2 = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(8799476883671636719L, l);
                     try {
                        method2.invoke(null, os2);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }
                  }
               } catch (Throwable e) {
                  throw a(e);
               }
            }
            return;
         } catch (Throwable e) {
            Logger logger = (Logger) com.jetbrains.codeWithMe.model.ReflectionCache.getField(8799364750221550691L, l).get(null);
            String message = e.getMessage();
            logger.info(a(68418540 - 3175, 68418540 - 12940, (int) l) + message);
            throw new cA(this, e);
         }
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   private static byte[] W(short s, long l, WI wi) throws IOException {
      try {
         long l1 = (long) s << 48 | l << 16 >>> 16;
         long l2 = l1 ^ 0x4ad8e7b81c74L;
         long l3 = l1 ^ 0x55b91010c9efL;
         int i = (int) (l3 >>> 48);
         long l4 = l3 << 16 >>> 16;
         long l5 = l1 ^ 0x376563db8e46L;
         String s1 = r.W();
         ByteArrayOutputStream stream = new ByteArrayOutputStream();
         DataOutputStream stream1 = new DataOutputStream(stream);
         String s2 = s1;
         try {
            Object[] os = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(l2);
            Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3993289510594728121L, l1);
            String s3;
            try {
               s3 = (String) method.invoke(wi, os);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            stream1.writeUTF(s3);
            Object[] os1 = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((short) i, l4);
            Method method1 = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3993412872203247306L, l1);
            String s4;
            try {
               s4 = (String) method1.invoke(wi, os1);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            String s5;
            try {
               s5 = s4;
               if (s2 != null) {
                  s5 = s5 != null ? s4 : "";
               }
            } catch (Throwable e) {
               throw a(e);
            }
            stream1.writeUTF(s5);
            Object[] os2 = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(l5);
            Method method2 = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3993466254880668867L, l1);
            Object o1;
            try {
               o1 = method2.invoke(wi, os2);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            Object[] os3 = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
            Method method3 = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3877500709685121558L, l1);
            String s6;
            try {
               s6 = (String) method3.invoke(o1, os3);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            String s7;
            try {
               s7 = s6;
               if (s2 != null) {
                  s7 = s7 != null ? s6 : "";
               }
            } catch (Throwable e) {
               throw a(e);
            }
            stream1.writeUTF(s7);
         } catch (Throwable e) {
            try {
               stream1.close();
            } catch (Throwable e1) {
               e.addSuppressed(e1);
            }
            throw e;
         }
         stream1.close();
         return stream.toByteArray();
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   @Nullable
   private com.intellij.W.G.G W(short s, long l, String s1) {
      try {
         long l1 = (long) s << 48 | l << 16 >>> 16;
         long l2 = l1 ^ 0x1def0edd32f1L;
         int i = (int) (l2 >>> 48);
         long l3 = l2 << 16 >>> 16;
         long l4 = l1 ^ 0x527fc5144e51L;
         String s2 = r.W();
         boolean startsWith;
         l1: {
            l2: {
               IllegalArgumentException e;
               try {
                  startsWith = s1.startsWith(a(-1980729840 - -(char) -7964, -1980729840 - -(char) -26043,
                        (int) l1));
                  if (s2 == null) {
                     break l1;
                  }
                  if (!startsWith) {
                     break l2;
                  }
               } catch (IllegalArgumentException e1) {
                  try {
                     throw a(e1);
                  } catch (IllegalArgumentException e2) {
                     e = e2;
                     throw a(e);
                  }
               }
               try {
                  Object[] os = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(s1.substring(a(-1980729840 - -(char) -7964,
                        -1980729840 - -(char) -26043, (int) l1).length()), (short) i,
                        com.jetbrains.codeWithMe.model.ReflectionCache.getField(-4366497816501596908L, l1).get(this),
                        com.jetbrains.codeWithMe.model.ReflectionCache.getField(-4366437051680515534L, l1).get(this), l3);
                  Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-4366371992782554845L, l1);
                  try {
                     return (WI) method.invoke(this, os);
                  } catch (InvocationTargetException e1) {
                     throw e1.getTargetException();
                  }
               } catch (IllegalArgumentException e1) {
                  e = e1;
               }
               throw a(e);
            }
            startsWith = s1.startsWith(a(-1980729840 - -(char) -7963, 1980729840 - (char) -14009, (int) l1));
         }
         try {
            if (startsWith) {
               Object[] os = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(l4,
                     s1.substring(a(-1980729840 - -(char) -7963, 1980729840 - (char) -14009, (int) l1).length()),
                     com.jetbrains.codeWithMe.model.ReflectionCache.getField(-4366497816501596908L, l1).get(this),
                     com.jetbrains.codeWithMe.model.ReflectionCache.getField(-4366437051680515534L, l1).get(this));
               Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-4366245141423403905L, l1);
               try {
                  return (Wy) method.invoke(this, os);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
            return null;
         } catch (IllegalArgumentException e) {
            throw a(e);
         }
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   // writes each char as two bytes, low byte first
   private static void W(OutputStream stream, String s, long l) throws IOException {
      String s1 = r.W();
      int i = 0;
      String s2 = s1;
      while (i < s.length()) {
         char charAt = s.charAt(i);
         byte b = (byte) (charAt & 0xff);
         byte b1 = (byte) (charAt >> 8 & 0xff);
         stream.write(b);
         stream.write(b1);
         i++;
         if (s2 == null) {
            break;
         }
      }
   }

   @Override
   @Nullable
   public com.intellij.W.G.G W_3(long l) {
      try {
         long l1 = l ^ 0x18acbdb1a3b8L;
         long l2 = l ^ 0x2124b692e21L;
         int i = (int) (l2 >>> 48);
         long l3 = l2 << 16 >>> 16;
         try {
            Object[] os = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(l1);
            Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-1347891306502840754L, l);
            Object o1;
            try {
               o1 = method.invoke(this, os);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            Object[] os1 = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((short) i, l3, o1);
            Method method1 = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-1348302902307291443L, l);
            try {
               return (com.intellij.W.G.G) method1.invoke(this, os1);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         } catch (FileNotFoundException e) {
         } catch (Throwable e) {
            ((Logger) com.jetbrains.codeWithMe.model.ReflectionCache.getField(-1348075333965368524L, l).get(null)).info(e.getMessage());
         }
         return null;
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   @Override
   @Nullable
   public BuildInfo W(long l) {
      try {
         long l1 = l ^ 0x67e8e641a847L;
         long l2 = l ^ 0x1c42fa8993a5L;
         long l3 = l ^ 0x791d4f39c0eaL;
         long l4 = l ^ 0x1e84bb20cd21L;
         String s = r.W();
         try {
            Object[] os = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(l1);
            Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-1822782763950959183L, l);
            Object o1;
            try {
               o1 = method.invoke(this, os);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            Object[] os1 = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(l2, o1);
            Method method1 = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-1822576615627034579L, l);
            try {
               return (BuildInfo) method1.invoke(null, os1);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         } catch (IOException e) {
            Object[] os = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(com.jetbrains.codeWithMe.model.ReflectionCache.getField(-1822647738840934077L,
                  l).get(this), l3);
            Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-1821851729961083951L, l);
            String s1;
            try {
               s1 = (String) method.invoke(null, os);
            } catch (InvocationTargetException e1) {
               throw e1.getTargetException();
            }
            Object o1;
            InvocationTargetException e1;
            l1: {
               l2: {
                  l3: {
                     try {
                        if (false) {
                           throw (IOException) null;
                        }
                        o1 = s1;
                        if (s == null) {
                           break l2;
                        }
                        if (o1 != null) {
                           break l3;
                        }
                     } catch (IOException e2) {
                        throw a(e2);
                     }
                     Object[] os1 = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(EnvironmentUtil.getValue(a(-1721211240
                           - -3216, -1721211240 - 21451, (int) l)), l3);
                     Method method1 = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-1821851729961083951L, l);
                     try {
                        s1 = (String) method1.invoke(null, os1);
                     } catch (InvocationTargetException e2) {
                        throw e2.getTargetException();
                     }
                     try {
                        if (false) {
                           throw (IOException) null;
                        }
                        o1 = s1;
                        if (l <= 0L) {
                           break l1;
                        }
                        if (s == null) {
                           break l2;
                        }
                        if (o1 != null) {
                           break l3;
                        }
                     } catch (IOException e2) {
                        throw a(e2);
                     }
                     Object[] os2 = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(a(-1721211240 - -3217,
                           -1721211240 - 13611, (int) l), null);
                     Method method2 = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-2003698109496246116L, l);
                     Object o2;
                     try {
                        o2 = method2.invoke(null, os2);
                     } catch (InvocationTargetException e2) {
                        throw e2.getTargetException();
                     }
                     Object[] os3 = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(o2, l3);
                     Method method3 = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-1821851729961083951L, l);
                     try {
                        s1 = (String) method3.invoke(null, os3);
                     } catch (InvocationTargetException e2) {
                        throw e2.getTargetException();
                     }
                  }
                  o1 = s1;
               }
               Object[] os1 = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(l4, o1);
               Method method1 = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-1821951265303290027L, l);
               try {
                  o1 = method1.invoke(null, os1);
               } catch (InvocationTargetException e2) {
                  e1 = e2;
                  throw e1.getTargetException();
               }
            }
            try {
               if (false) {
                  throw (InvocationTargetException) null;
               }
               return (BuildInfo) o1;
            } catch (InvocationTargetException e2) {
               e1 = e2;
            }
            throw e1.getTargetException();
         } catch (Throwable e) {
            return null;
         }
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   private static String W(String s, long l) {
      try {
         String s1 = r.W();
         IllegalArgumentException e;
         IllegalArgumentException e1;
         l1: {
            IllegalArgumentException e2;
            l2: {
               IllegalArgumentException e3;
               l3: {
                  String s2;
                  String s3;
                  l4: {
                     l5: {
                        try {
                           s2 = s;
                           s3 = s1;
                           if (l <= 0L) {
                              break l4;
                           }
                           if (s3 == null) {
                              break l5;
                           }
                           if (s2 == null) {
                              return null;
                           }
                        } catch (IllegalArgumentException e4) {
                           throw a(e4);
                        }
                        s = Strings.toLowerCase(s.strip());
                        s2 = s;
                     }
                     try {
                        s3 = s1;
                     } catch (IllegalArgumentException e4) {
                        e3 = e4;
                        break l3;
                     }
                  }
                  l6: {
                     try {
                        if (l > 0L) {
                           if (s3 == null) {
                              return s2;
                           }
                           s3 = a(-699258450 - 30178, -699258450 - 21829, (int) l);
                        }
                        if (s2.startsWith(s3)) {
                           break l6;
                        }
                     } catch (IllegalArgumentException e4) {
                        e3 = e4;
                        break l3;
                     }
                     try {
                        try {
                           s2 = s;
                           if (s1 == null) {
                              return s2;
                           }
                        } catch (IllegalArgumentException e4) {
                           e2 = e4;
                           break l2;
                        }
                        if (!s2.startsWith(a(-699258450 - 30177, -699258450 - 17983, (int) l))) {
                           return null;
                        }
                     } catch (IllegalArgumentException e4) {
                        e = e4;
                        break l1;
                     }
                  }
                  try {
                     s2 = s;
                     return s2;
                  } catch (IllegalArgumentException e4) {
                     e1 = e4;
                     throw a(e1);
                  }
               }
               try {
                  throw a(e3);
               } catch (IllegalArgumentException e4) {
                  e2 = e4;
               }
            }
            try {
               throw a(e2);
            } catch (IllegalArgumentException e3) {
               e = e3;
            }
         }
         try {
            throw a(e);
         } catch (IllegalArgumentException e2) {
            e1 = e2;
         }
         throw a(e1);
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   @Nullable
   private static BuildInfo W(long l, String s) {
      try {
         long l1 = l ^ 0x2c641a95e84L;
         String s1 = r.W();
         StringTokenizer tokenizer = new StringTokenizer(s, a(1675729950 + 17507, 1675729950 + 23825, (int) l));
         String s2 = s1;
         StringTokenizer tokenizer1;
         l1: {
            l2: {
               IllegalArgumentException e;
               try {
                  tokenizer1 = tokenizer;
                  if (s2 == null) {
                     break l1;
                  }
                  Object[] os = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
                  Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(8439024438678497441L, l);
                  StringTokenizer tokenizer2 = tokenizer1;
                  boolean booleanValue;
                  try {
                     booleanValue = (Boolean) method.invoke(tokenizer2, os);
                  } catch (InvocationTargetException e1) {
                     throw e1.getTargetException();
                  }
                  if (booleanValue) {
                     break l2;
                  }
               } catch (IllegalArgumentException e1) {
                  try {
                     throw a(e1);
                  } catch (IllegalArgumentException e2) {
                     e = e2;
                     throw a(e);
                  }
               }
               try {
                  return null;
               } catch (IllegalArgumentException e1) {
                  e = e1;
               }
               throw a(e);
            }
            tokenizer1 = tokenizer;
         }
         Object[] os = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
         Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(8438926024908736872L, l);
         StringTokenizer tokenizer2 = tokenizer1;
         String s3;
         try {
            s3 = (String) method.invoke(tokenizer2, os);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         String s4;
         int i;
         l3: {
            IllegalArgumentException e;
            IllegalArgumentException e1;
            l4: {
               String s5;
               l5: {
                  try {
                     s4 = s3;
                     s5 = s2;
                     if (l <= 0L) {
                        break l5;
                     }
                     if (s5 != null) {
                        if (s4 == null) {
                           return null;
                        }
                        s4 = s3;
                     }
                  } catch (IllegalArgumentException e2) {
                     throw a(e2);
                  }
                  try {
                     i = 1675729950 + 17506;
                     if (l < 0L) {
                        break l3;
                     }
                     s5 = a(i, 1675729950 + 22265, (int) l);
                  } catch (IllegalArgumentException e2) {
                     e = e2;
                     break l4;
                  }
               }
               l6: {
                  try {
                     if (s2 == null) {
                        break l6;
                     }
                     if (!s4.startsWith(s5)) {
                        return null;
                     }
                  } catch (IllegalArgumentException e2) {
                     e = e2;
                     break l4;
                  }
                  try {
                     s4 = s3;
                     s5 = a(1675729950 + 17506, 1675729950 + 22265, (int) l);
                  } catch (IllegalArgumentException e2) {
                     e1 = e2;
                     throw a(e1);
                  }
               }
               i = s5.length();
               break l3;
            }
            try {
               throw a(e);
            } catch (IllegalArgumentException e2) {
               e1 = e2;
            }
            throw a(e1);
         }
         Object[] os1 = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(l1, s4.substring(i));
         Method method1 = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(8435871816396803312L, l);
         try {
            return (BuildInfo) method1.invoke(null, os1);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   private String W_4(long l) throws IOException {
      try {
         String s = r.W();
         InputStream stream = new BufferedInputStream(new FileInputStream((String) com.jetbrains.codeWithMe.model.ReflectionCache.getField(5692473517474900769L,
               l).get(this)));
         String s1 = s;
         String s2;
         l1: {
            try {
               // skip the two marker bytes
               stream.read();
               stream.read();
               StringBuilder builder = new StringBuilder();
               while (true) {
                  int read2 = stream.read();
                  l3: {
                     if (read2 != -1) {
                        int read3 = stream.read();
                        String s3;
                        l4: {
                           l5: {
                              l6: {
                                 Throwable e;
                                 try {
                                    s3 = s1;
                                    if (l <= 0L) {
                                       break l4;
                                    }
                                    if (s3 == null) {
                                       break l5;
                                    }
                                    try {
                                       if (read3 == -1) {
                                          break l3;
                                       }
                                       break l6;
                                    } catch (Throwable e1) {
                                       e = e1;
                                    }
                                 } catch (Throwable e1) {
                                    try {
                                       throw a(e1);
                                    } catch (Throwable e2) {
                                       e = e2;
                                    }
                                 }
                                 throw a(e);
                              }
                              builder.append((char) ((read3 << 8) + read2));
                           }
                           s3 = s1;
                        }
                        if (s3 != null) {
                           continue;
                        }
                     }
                  }
                  s2 = builder.toString();
                  break l1;
               }
            } catch (Throwable e) {
               try {
                  stream.close();
               } catch (Throwable e1) {
                  e.addSuppressed(e1);
               }
               throw e;
            }
         }
         stream.close();
         return s2;
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   private Wy W(long l, String s, Date date, Date date1) {
      try {
         long l1 = l ^ 0x47702ba373c9L;
         long l2 = l ^ 0x5122fef5ef72L;
         long l3 = l ^ 0x727060fc1b3cL;
         String s1 = r.W();
         try {
            Object o1 = com.jetbrains.codeWithMe.model.ReflectionCache.getField(-8270093489580895078L, l).get(this);
            Object[] os = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(l1);
            Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-8120531867569734528L, l);
            String s2;
            try {
               s2 = (String) method.invoke(o1, os);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            return new Wy(s, l2, s2, date, date1);
         } catch (com.intellij.ide.W.q q1) {
            Object[] os = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(l3);
            Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-8102722939039655036L, l);
            String s2;
            try {
               s2 = (String) method.invoke(q1, os);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            String s3 = s2;
            StringBuilder builder = new StringBuilder(q1.getMessage());
            Object o1;
            l1: {
               l2: {
                  com.intellij.ide.W.q q2;
                  try {
                     if (false) {
                        throw (com.intellij.ide.W.q) null;
                     }
                     o1 = s1;
                     if (l >= 0L) {
                        if (o1 == null) {
                           return null;
                        }
                        o1 = s3;
                     }
                     if (l < 0L) {
                        break l1;
                     }
                     if (o1 == null) {
                        break l2;
                     }
                  } catch (com.intellij.ide.W.q q3) {
                     try {
                        throw a(q3);
                     } catch (com.intellij.ide.W.q q4) {
                        q2 = q4;
                        throw a(q2);
                     }
                  }
                  try {
                     if (false) {
                        throw (com.intellij.ide.W.q) null;
                     }
                     builder.append(a(1290122010 - (char) -26003, -1290122010 - -(char) -31567, (int) l))
                           .append(s3);
                     break l2;
                  } catch (com.intellij.ide.W.q q3) {
                     q2 = q3;
                  }
                  throw a(q2);
               }
               o1 = com.jetbrains.codeWithMe.model.ReflectionCache.getField(-8270019805042814140L, l).get(null);
            }
            ((Logger) o1).info(builder.toString());
            return null;
         }
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   private WI W(String s, short s1, Date date, Date date1, long l) {
      try {
         long l1 = (long) s1 << 48 | l << 16 >>> 16;
         long l2 = l1 ^ 0x6c3bbd96c28fL;
         int i = (int) (l2 >>> 48);
         long l3 = l2 << 16 >>> 16;
         long l4 = l1 ^ 0x3de0ab35679cL;
         String s2 = r.W();
         try {
            Object[] os = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
            Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-1127464506893273647L, l1);
            Object o1;
            try {
               o1 = method.invoke(null, os);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            Object[] os1 = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(s);
            Method method1 = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-1037225268149320858L, l1);
            byte[] bs;
            try {
               bs = (byte[]) method1.invoke(o1, os1);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            WI wi;
            try (DataInputStream stream = new DataInputStream(new ByteArrayInputStream(bs))) {
               String s3 = stream.readUTF();
               String s4 = stream.readUTF();
               String s5 = stream.readUTF();
               Object[] os2 = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(s4, s3, (short) i,
                     com.jetbrains.codeWithMe.model.ReflectionCache.getField(-1037245900070852550L, l1).get(this), date, date1,
                     new EncodedAsset(s5), l3);
               Method method2 = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-1087371620147544058L, l1);
               try {
                  wi = (WI) method2.invoke(null, os2);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
            return wi;
         } catch (com.intellij.ide.W.q q1) {
            Object[] os = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(l4);
            Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-924055985848801500L, l1);
            String s3;
            try {
               s3 = (String) method.invoke(q1, os);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            String s4 = s3;
            StringBuilder builder = new StringBuilder(q1.getMessage());
            Object o1;
            l1: {
               l2: {
                  Throwable e;
                  try {
                     o1 = s2;
                     if (l > 0L) {
                        if (o1 == null) {
                           return null;
                        }
                        o1 = s4;
                     }
                     if (s1 < 0) {
                        break l1;
                     }
                     if (o1 == null) {
                        break l2;
                     }
                  } catch (Throwable e1) {
                     try {
                        throw a(e1);
                     } catch (Throwable e2) {
                        e = e2;
                        throw a(e);
                     }
                  }
                  try {
                     builder.append(a(-2027128620 - 5320, -2027128620 - 26297, (int) l1)).append(s4);
                     break l2;
                  } catch (Throwable e1) {
                     e = e1;
                  }
                  throw a(e);
               }
               o1 = com.jetbrains.codeWithMe.model.ReflectionCache.getField(-1037319551987798044L, l1).get(null);
            }
            ((Logger) o1).info(builder.toString());
         } catch (Throwable e) {
            ((Logger) com.jetbrains.codeWithMe.model.ReflectionCache.getField(-1037319551987798044L, l1).get(null))
                  .info(a(-2027128620 - 5317, -2027128620 - 18233, (int) l1));
         }
         return null;
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   // reports a null passed for a @NotNull parameter
   private static void W(int i) {
      long l = 78190357063402L;
      String s = String.format(a(-477488010 - -(char) -27649, 477488010 - 29220, (int) l),
            a(-477488010 - -(char) -27650, 477488010 - (char) -31789, (int) l),
            a(-477488010 - -(char) -27647, -477488010 - -(char) -12720, (int) l),
            a(-477488010 - -(char) -27648, -477488010 - -(char) -25476, (int) l));
      throw new IllegalArgumentException(s);
   }

   private static Throwable a(Throwable e) {
      return e;
   }

   // decodes an entry of the string table and caches it
   private static String a(int i, int i1, int i2) {
      int i3 = (i ^ i2 ^ 0xffff968f) & 0xffff;
      if (b[i3] == null) {
         char[] cs = a[i3].toCharArray();
         int i4;
         switch (cs[0] & 0xff) {
            case 0:
               i4 = 16;
               break;
            case 1:
               i4 = 9;
               break;
            case 2:
               i4 = 1;
               break;
            case 3:
               i4 = 31;
               break;
            case 4:
               i4 = 13;
               break;
            case 5:
               i4 = 254;
               break;
            case 6:
               i4 = 204;
               break;
            case 7:
               i4 = 40;
               break;
            case 8:
               i4 = 112;
               break;
            case 9:
               i4 = 186;
               break;
            case 10:
               i4 = 94;
               break;
            case 11:
               i4 = 55;
               break;
            case 12:
               i4 = 41;
               break;
            case 13:
               i4 = 93;
               break;
            case 14:
               i4 = 143;
               break;
            case 15:
               i4 = 45;
               break;
            case 16:
               i4 = 138;
               break;
            case 17:
               i4 = 7;
               break;
            case 18:
               i4 = 99;
               break;
            case 19:
               i4 = 207;
               break;
            case 20:
               i4 = 103;
               break;
            case 21:
               i4 = 253;
               break;
            case 22:
               i4 = 211;
               break;
            case 23:
               i4 = 171;
               break;
            case 24:
               i4 = 252;
               break;
            case 25:
               i4 = 238;
               break;
            case 26:
               i4 = 182;
               break;
            case 27:
               i4 = 69;
               break;
            case 28:
               i4 = 174;
               break;
            case 29:
               i4 = 86;
               break;
            case 30:
               i4 = 74;
               break;
            case 31:
               i4 = 148;
               break;
            case 32:
               i4 = 68;
               break;
            case 33:
               i4 = 57;
               break;
            case 34:
               i4 = 65;
               break;
            case 35:
               i4 = 141;
               break;
            case 36:
               i4 = 105;
               break;
            case 37:
               i4 = 62;
               break;
            case 38:
               i4 = 183;
               break;
            case 39:
               i4 = 23;
               break;
            case 40:
               i4 = 124;
               break;
            case 41:
               i4 = 97;
               break;
            case 42:
               i4 = 84;
               break;
            case 43:
               i4 = 83;
               break;
            case 44:
               i4 = 243;
               break;
            case 45:
               i4 = 246;
               break;
            case 46:
               i4 = 61;
               break;
            case 47:
               i4 = 50;
               break;
            case 48:
               i4 = 114;
               break;
            case 49:
               i4 = 30;
               break;
            case 50:
               i4 = 216;
               break;
            case 51:
               i4 = 119;
               break;
            case 52:
               i4 = 134;
               break;
            case 53:
               i4 = 166;
               break;
            case 54:
               i4 = 150;
               break;
            case 55:
               i4 = 37;
               break;
            case 56:
               i4 = 106;
               break;
            case 57:
               i4 = 127;
               break;
            case 58:
               i4 = 80;
               break;
            case 59:
               i4 = 73;
               break;
            case 60:
               i4 = 163;
               break;
            case 61:
               i4 = 149;
               break;
            case 62:
               i4 = 88;
               break;
            case 63:
               i4 = 46;
               break;
            case 64:
               i4 = 198;
               break;
            case 65:
               i4 = 226;
               break;
            case 66:
               i4 = 195;
               break;
            case 67:
               i4 = 52;
               break;
            case 68:
               i4 = 42;
               break;
            case 69:
               i4 = 129;
               break;
            case 70:
               i4 = 181;
               break;
            case 71:
               i4 = 98;
               break;
            case 72:
               i4 = 206;
               break;
            case 73:
               i4 = 173;
               break;
            case 74:
               i4 = 219;
               break;
            case 75:
               i4 = 232;
               break;
            case 76:
               i4 = 120;
               break;
            case 77:
               i4 = 235;
               break;
            case 78:
               i4 = 237;
               break;
            case 79:
               i4 = 87;
               break;
            case 80:
               i4 = 159;
               break;
            case 81:
               i4 = 136;
               break;
            case 82:
               i4 = 251;
               break;
            case 83:
               i4 = 79;
               break;
            case 84:
               i4 = 11;
               break;
            case 85:
               i4 = 92;
               break;
            case 86:
               i4 = 2;
               break;
            case 87:
               i4 = 54;
               break;
            case 88:
               i4 = 245;
               break;
            case 89:
               i4 = 20;
               break;
            case 90:
               i4 = 244;
               break;
            case 91:
               i4 = 250;
               break;
            case 92:
               i4 = 33;
               break;
            case 93:
               i4 = 63;
               break;
            case 94:
               i4 = 27;
               break;
            case 95:
               i4 = 44;
               break;
            case 96:
               i4 = 153;
               break;
            case 97:
               i4 = 155;
               break;
            case 98:
               i4 = 101;
               break;
            case 99:
               i4 = 242;
               break;
            case 100:
               i4 = 64;
               break;
            case 101:
               i4 = 18;
               break;
            case 102:
               i4 = 25;
               break;
            case 103:
               i4 = 176;
               break;
            case 104:
               i4 = 22;
               break;
            case 105:
               i4 = 121;
               break;
            case 106:
               i4 = 164;
               break;
            case 107:
               i4 = 96;
               break;
            case 108:
               i4 = 239;
               break;
            case 109:
               i4 = 145;
               break;
            case 110:
               i4 = 249;
               break;
            case 111:
               i4 = 197;
               break;
            case 112:
               i4 = 146;
               break;
            case 113:
               i4 = 56;
               break;
            case 114:
               i4 = 217;
               break;
            case 115:
               i4 = 240;
               break;
            case 116:
               i4 = 177;
               break;
            case 117:
               i4 = 130;
               break;
            case 118:
               i4 = 90;
               break;
            case 119:
               i4 = 205;
               break;
            case 120:
               i4 = 35;
               break;
            case 121:
               i4 = 19;
               break;
            case 122:
               i4 = 100;
               break;
            case 123:
               i4 = 152;
               break;
            case 124:
               i4 = 228;
               break;
            case 125:
               i4 = 234;
               break;
            case 126:
               i4 = 77;
               break;
            case 127:
               i4 = 161;
               break;
            case 128:
               i4 = 236;
               break;
            case 129:
               i4 = 132;
               break;
            case 130:
               i4 = 36;
               break;
            case 131:
               i4 = 162;
               break;
            case 132:
               i4 = 85;
               break;
            case 133:
               i4 = 208;
               break;
            case 134:
               i4 = 115;
               break;
            case 135:
               i4 = 222;
               break;
            case 136:
               i4 = 180;
               break;
            case 137:
               i4 = 193;
               break;
            case 138:
               i4 = 39;
               break;
            case 139:
               i4 = 17;
               break;
            case 140:
               i4 = 231;
               break;
            case 141:
               i4 = 168;
               break;
            case 142:
               i4 = 5;
               break;
            case 143:
               i4 = 51;
               break;
            case 144:
               i4 = 15;
               break;
            case 145:
               i4 = 113;
               break;
            case 146:
               i4 = 78;
               break;
            case 147:
               i4 = 109;
               break;
            case 148:
               i4 = 122;
               break;
            case 149:
               i4 = 187;
               break;
            case 150:
               i4 = 178;
               break;
            case 151:
               i4 = 107;
               break;
            case 152:
               i4 = 48;
               break;
            case 153:
               i4 = 156;
               break;
            case 154:
               i4 = 225;
               break;
            case 155:
               i4 = 139;
               break;
            case 156:
               i4 = 32;
               break;
            case 157:
               i4 = 160;
               break;
            case 158:
               i4 = 116;
               break;
            case 159:
               i4 = 128;
               break;
            case 160:
               i4 = 137;
               break;
            case 161:
               i4 = 12;
               break;
            case 162:
               i4 = 191;
               break;
            case 163:
               i4 = 227;
               break;
            case 164:
               i4 = 202;
               break;
            case 165:
               i4 = 200;
               break;
            case 166:
               i4 = 43;
               break;
            case 167:
               i4 = 3;
               break;
            case 168:
               i4 = 229;
               break;
            case 169:
               i4 = 117;
               break;
            case 170:
               i4 = 255;
               break;
            case 171:
               i4 = 67;
               break;
            case 172:
               i4 = 194;
               break;
            case 173:
               i4 = 218;
               break;
            case 174:
               i4 = 4;
               break;
            case 175:
               i4 = 169;
               break;
            case 176:
               i4 = 81;
               break;
            case 177:
               i4 = 47;
               break;
            case 178:
               i4 = 167;
               break;
            case 179:
               i4 = 154;
               break;
            case 180:
               i4 = 221;
               break;
            case 181:
               i4 = 118;
               break;
            case 182:
               i4 = 175;
               break;
            case 183:
               i4 = 201;
               break;
            case 184:
               i4 = 24;
               break;
            case 185:
               i4 = 53;
               break;
            case 186:
               i4 = 213;
               break;
            case 187:
               i4 = 123;
               break;
            case 188:
               i4 = 192;
               break;
            case 189:
               i4 = 230;
               break;
            case 190:
               i4 = 147;
               break;
            case 191:
               i4 = 70;
               break;
            case 192:
               i4 = 248;
               break;
            case 193:
               i4 = 38;
               break;
            case 194:
               i4 = 179;
               break;
            case 195:
               i4 = 91;
               break;
            case 196:
               i4 = 104;
               break;
            case 197:
               i4 = 224;
               break;
            case 198:
               i4 = 21;
               break;
            case 199:
               i4 = 95;
               break;
            case 200:
               i4 = 196;
               break;
            case 201:
               i4 = 144;
               break;
            case 202:
               i4 = 125;
               break;
            case 203:
               i4 = 189;
               break;
            case 204:
               i4 = 157;
               break;
            case 205:
               i4 = 215;
               break;
            case 206:
               i4 = 126;
               break;
            case 207:
               i4 = 247;
               break;
            case 208:
               i4 = 110;
               break;
            case 209:
               i4 = 26;
               break;
            case 210:
               i4 = 76;
               break;
            case 211:
               i4 = 34;
               break;
            case 212:
               i4 = 184;
               break;
            case 213:
               i4 = 223;
               break;
            case 214:
               i4 = 71;
               break;
            case 215:
               i4 = 10;
               break;
            case 216:
               i4 = 188;
               break;
            case 217:
               i4 = 58;
               break;
            case 218:
               i4 = 29;
               break;
            case 219:
               i4 = 28;
               break;
            case 220:
               i4 = 72;
               break;
            case 221:
               i4 = 214;
               break;
            case 222:
               i4 = 220;
               break;
            case 223:
               i4 = 89;
               break;
            case 224:
               i4 = 49;
               break;
            case 225:
               i4 = 60;
               break;
            case 226:
               i4 = 185;
               break;
            case 227:
               i4 = 210;
               break;
            case 228:
               i4 = 158;
               break;
            case 229:
               i4 = 82;
               break;
            case 230:
               i4 = 66;
               break;
            case 231:
               i4 = 151;
               break;
            case 232:
               i4 = 102;
               break;
            case 233:
               i4 = 209;
               break;
            case 234:
               i4 = 8;
               break;
            case 235:
               i4 = 14;
               break;
            case 236:
               i4 = 199;
               break;
            case 237:
               i4 = 165;
               break;
            case 238:
               i4 = 59;
               break;
            case 239:
               i4 = 111;
               break;
            case 240:
               i4 = 241;
               break;
            case 241:
               i4 = 75;
               break;
            case 242:
               i4 = 170;
               break;
            case 243:
               i4 = 212;
               break;
            case 244:
               i4 = 190;
               break;
            case 245:
               i4 = 133;
               break;
            case 246:
               i4 = 131;
               break;
            case 247:
               i4 = 142;
               break;
            case 248:
               i4 = 6;
               break;
            case 249:
               i4 = 233;
               break;
            case 250:
               i4 = 0;
               break;
            case 251:
               i4 = 140;
               break;
            case 252:
               i4 = 172;
               break;
            case 253:
               i4 = 108;
               break;
            case 254:
               i4 = 203;
               break;
            default:
               i4 = 135;
               break;
         }
         int i5 = i4;
         int i6;
         int i7 = ((i6 = i1 ^ i2) & 0xff) - i5;
         if (i7 < 0) {
            i7 += 256;
         }
         int i8 = ((i6 & 0xffff) >>> 8) - i5;
         if (i8 < 0) {
            i8 += 256;
         }
         for (int i9 = 0; i9 < cs.length; i9++) {
            int i10 = i9 % 2;
            int i11 = i9;
            char c = cs[i11];
            if (i10 == 0) {
               cs[i11] = (char) (c ^ i7);
               i7 = ((i7 >>> 3 | i7 << 5) ^ cs[i9]) & 0xff;
            } else {
               cs[i11] = (char) (c ^ i8);
               i8 = ((i8 >>> 3 | i8 << 5) ^ cs[i9]) & 0xff;
            }
         }
         b[i3] = new String(cs).intern();
      }
      return b[i3];
   }

   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
