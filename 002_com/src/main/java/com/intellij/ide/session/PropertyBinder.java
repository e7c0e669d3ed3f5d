package com.intellij.ide.session;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.intellij.rpc.proxy.error.ProxyException;
import com.jetbrains.codeWithMe.model.ReflectionCache;
import org.jetbrains.annotations.Nullable;

class PropertyBinder implements Binding {
  final CallContext[] properties;
  final CallContext productCode;
  private final Object[] values;
  private boolean ready;
  private int count;
  private int limit;

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Fills the encoded string table that decode() reads from.
  static {
    String[] strings = new String[3];
    int index = 0;
    String raw = "";
    int rawLength = raw.length();
    char chunk = '\u0004';
    int pos = -1;
    block1:
      while (true) {
        pos += 1;
        char[] chars = raw.substring(pos, pos + chunk).toCharArray();
        int charCount = chars.length;
        int j = 0;
        int limit2 = charCount;
        char[] chars1 = chars;
        int key2 = 78;
        int flag;
        if (charCount <= 1) {
          flag = 0;
        } else {
          flag = 1;
        }
        while (true) {
          if (flag == 0) {
            int key3 = key2;
            char[] chars2 = chars1;
            int j2 = j;
            while (true) {
              char[] chars3 = chars2;
              int j3 = j2;
              int key4 = key3;
              char ch = chars2[j2];
              int mask;
              switch (j % 7) {
                case 0:
                  mask = ':';
                  break;
                case 1:
                  mask = 25;
                  break;
                case 2:
                  mask = 11;
                  break;
                case 3:
                  mask = 48;
                  break;
                case 4:
                  mask = 'x';
                  break;
                case 5:
                  mask = '\\';
                  break;
                default:
                  mask = 'j';
                  break;
              }
              chars3[j3] = (char) (ch ^ (key4 ^ mask));
              j += 1;
              if (key2 != 0) {
                break;
              }
              key3 = key2;
              chars2 = chars1;
              j2 = key2;
            }
            flag = 1;
            continue;
          }
          int key3 = limit2;
          char[] chars2 = chars1;
          int j2 = key2;
          limit2 = key3;
          if (key3 <= j) {
            String str = new String(chars1).intern();
            int j3 = limit2;
            strings[index++] = str;

            if ((pos += chunk) < rawLength) {
              chunk = raw.charAt(pos);
              break;
            }
            encodedStrings = strings;
            decodedStrings = new String[3];
            break block1;
          }
          flag = 0;
        }
      }
  }

  PropertyBinder(CallContext[] propertyList, CallContext code, long key) {
    try {
      properties = propertyList;
      productCode = code;
      values = new Object[((CallContext[]) ReflectionCache.getField(-3479057819688065638L, key).get(this)).length];
    } catch (Throwable failure) {
      throw sneakyThrow(failure);
    }
  }

  Object getValues(long key) {
    try {
      String env = Environment.current();

      Object result;
      label171:
      {
        label182:
        {
          int flag;
          label168:
          {
            ProxyException pe2;
            ProxyException pe3;
            label176:
            {
              try {
                flag = ReflectionCache.getField(-2424402806096193624L, key).getBoolean(this) ? 1 : 0;
                if (key > 0L && env != null) {
                  if (flag == 0) {
                    return null;
                  }
                } else {
                  break label168;
                }
              } catch (ProxyException pe4) {
                try {
                  throw passThrough(pe4);
                } catch (ProxyException pe5) {
                  pe2 = pe5;
                  break label176;
                }
              }

              try {
                result = this;
                if (key <= 0L) {
                  break label171;
                }
                if (env == null) {
                  break label182;
                }
              } catch (ProxyException pe4) {
                pe2 = pe4;
                break label176;
              }

              try {
                flag = ((Object[]) ReflectionCache.getField(-2424342634855010040L, key).get(result)).length;
                break label168;
              } catch (ProxyException pe4) {
                pe3 = pe4;
              }

              throw passThrough(pe3);
            }

            try {
              throw passThrough(pe2);
            } catch (ProxyException pe4) {
              pe3 = pe4;
            }

            throw passThrough(pe3);
          }
          try {
            if (flag == 1) {
              return ((Object[]) ReflectionCache.getField(-2424342634855010040L, key).get(this))[0];
            }
          } catch (ProxyException pe2) {
            throw passThrough(pe2);
          }

          result = this;
        }

        result = ReflectionCache.getField(-2424342634855010040L, key).get(result);
      }

      return (Object[]) result;
    } catch (Throwable failure) {
      throw sneakyThrow(failure);
    }
  }

  @Override
  public boolean invokeMethod(long key, String name, String arg) {
    try {
      String env = Environment.current();
      ProxyException pe4;
      ProxyException pe5;
      label154:
      {
        ProxyException pe6;
        label183:
        {
          ProxyException pe7;
          label184:
          {
            ProxyException pe8;
            label185:
            {
              ProxyException pe9;
              label186:
              {
                ProxyException pe10;
                label187:
                {
                  int flag;
                  try {
                    flag = ReflectionCache.getField(-3501491952820011451L, key).getInt(this);
                    if (env == null) {
                      return (flag & 1) != 0;
                    }
                    if (flag != 1 || name == null) {
                      flag = 1;
                      return (flag & 1) != 0;
                    }
                  } catch (ProxyException pe11) {
                    try {
                      throw passThrough(pe11);
                    } catch (ProxyException pe12) {
                      try {
                        throw passThrough(pe12);
                      } catch (ProxyException pe13) {
                        pe10 = pe13;
                        break label187;
                      }
                    }
                  }

                  try {
                    try {
                      flag = ReflectionCache.getField(-3501329077516808732L, key).getInt(this);
                      if (env == null) {
                        return (flag & 1) != 0;
                      }
                    } catch (ProxyException pe11) {
                      pe10 = pe11;
                      break label187;
                    }

                    if (flag != 2) {
                      flag = 1;
                      return (flag & 1) != 0;
                    }
                  } catch (ProxyException pe11) {
                    pe9 = pe11;
                    break label186;
                  }

                  int equals;
                  label159:
                  {
                    label189:
                    {
                      try {
                        try {
                          equals = name.equals(decode(-129890370 - 6715, 129890370 + 7359, (int) key)) ? 1 : 0;
                          if (env == null) {
                            break label159;
                          }
                        } catch (ProxyException pe11) {
                          pe8 = pe11;
                          break label185;
                        }

                        if (equals == 0) {
                          break label189;
                        }
                      } catch (ProxyException pe11) {
                        pe7 = pe11;
                        break label184;
                      }

                      try {
                        try {
                          Object value = ReflectionCache.getField(-3501347171555116919L, key).get(this);
                          Object[] args = ReflectionCache.packArguments(arg);
                          Method method = ReflectionCache.getMethod(-4017096968358395945L, key);

                          try {
                            equals = ((Boolean) method.invoke(value, args)).booleanValue() ? 1 : 0;
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }

                          if (env == null) {
                            break label159;
                          }
                        } catch (ProxyException pe11) {
                          pe6 = pe11;
                          break label183;
                        }

                        if (equals == 0) {
                          break label189;
                        }
                      } catch (ProxyException pe11) {
                        pe4 = pe11;
                        break label154;
                      }

                      try {
                        ReflectionCache.getField(-3501064812254329189L, key).setBoolean(this, true);
                      } catch (ProxyException pe11) {
                        pe5 = pe11;
                        throw passThrough(pe5);
                      }
                    }

                    equals = 0;
                  }

                  int index = equals;

                  do {
                    if (index >= ((CallContext[]) ReflectionCache.getField(-3501013926028925628L, key).get(this)).length) {
                      break;
                    }

                    label144:
                    {
                      Object[] contexts;
                      int slot;
                      String target;
                      label142:
                      {
                        label143:
                        {
                          ProxyException pe12;
                          ProxyException pe13;
                          label145:
                          {
                            try {
                              contexts = (CallContext[]) ReflectionCache.getField(-3501013926028925628L, key).get(this);
                              slot = index;
                              target = env;
                              if (key < 0L) {
                                break label142;
                              }

                              if (target == null) {
                                break label143;
                              }

                              CallContext ctx = (CallContext) contexts[slot];
                              Object[] ctxArgs = ReflectionCache.packArguments(name);
                              Method method = ReflectionCache.getMethod(-4017096968358395945L, key);

                              try {
                                flag = ((Boolean) method.invoke(ctx, ctxArgs)).booleanValue() ? 1 : 0;
                              } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                              }

                              if (env == null) {
                                return (flag & 1) != 0;
                              }
                            } catch (ProxyException pe14) {
                              try {
                                throw passThrough(pe14);
                              } catch (ProxyException pe15) {
                                pe12 = pe15;
                                break label145;
                              }
                            }

                            try {
                              try {
                                if (flag == 0) {
                                  break label144;
                                }
                              } catch (ProxyException pe14) {
                                pe12 = pe14;
                                break label145;
                              }

                              contexts = (Object[]) ReflectionCache.getField(-3501421907738435525L, key).get(this);
                              slot = index;
                              break label143;
                            } catch (ProxyException pe14) {
                              pe13 = pe14;
                              throw passThrough(pe13);
                            }
                          }

                          try {
                            throw passThrough(pe12);
                          } catch (ProxyException pe14) {
                            pe13 = pe14;
                          }

                          throw passThrough(pe13);
                        }

                        target = arg;
                      }

                      contexts[slot] = target;
                    }

                    index += 1;
                  } while (env != null);

                  flag = 1;
                  return (flag & 1) != 0;
                }

                try {
                  throw passThrough(pe10);
                } catch (ProxyException pe11) {
                  pe9 = pe11;
                }
              }

              try {
                throw passThrough(pe9);
              } catch (ProxyException pe11) {
                pe8 = pe11;
              }
            }

            try {
              throw passThrough(pe8);
            } catch (ProxyException pe11) {
              pe7 = pe11;
            }
          }

          try {
            throw passThrough(pe7);
          } catch (ProxyException pe11) {
            pe6 = pe11;
          }
        }

        try {
          throw passThrough(pe6);
        } catch (ProxyException pe11) {
          pe4 = pe11;
        }
      }

      try {
        throw passThrough(pe4);
      } catch (ProxyException pe11) {
        pe5 = pe11;
      }

      throw passThrough(pe5);
    } catch (Throwable failure) {
      throw sneakyThrow(failure);
    }
  }

  @Override
  public boolean increment(String expected, long key) {
    try {
      String env = Environment.current();

      ProxyException pe3;
      try {
        boolean equals = (decode(1343336430 + (char) -9655, 1343336430 + (char) -993, (int) key)).equals(expected);
        if (env == null) {
          return equals;
        }
        if (!equals) {
          equals = false;
          return equals;
        }
      } catch (ProxyException pe4) {
        try {
          throw passThrough(pe4);
        } catch (ProxyException pe5) {
          pe3 = pe5;
        }
        throw passThrough(pe3);
      }

      int value;
      try {
        value = (ReflectionCache.getField(-6278734387264267792L, key).getInt(this)) + 1;
        ReflectionCache.getField(-6278734387264267792L, key).setInt(this, value);
      } catch (ProxyException pe4) {
        pe3 = pe4;
        throw passThrough(pe3);
      }

      return true;
    } catch (Throwable failure) {
      throw sneakyThrow(failure);
    }
  }

  @Override
  public boolean decrement(long key, String expected) {
    try {
      String env = Environment.current();

      boolean equals;
      ProxyException pe3;
      try {
        equals = (decode(-1842582060 - -30890, 1842582060 - 13493, (int) key)).equals(expected);
        if (env == null) {
          return equals;
        }
        if (!equals) {
          equals = true;
          return equals;
        }
      } catch (ProxyException pe4) {
        try {
          throw passThrough(pe4);
        } catch (ProxyException pe5) {
          pe3 = pe5;
        }
        throw passThrough(pe3);
      }

      int value;
      try {
        value = (ReflectionCache.getField(-4280851003195312710L, key).getInt(this)) - 1;
        ReflectionCache.getField(-4280851003195312710L, key).setInt(this, value);
        equals = true;
      } catch (ProxyException pe4) {
        pe3 = pe4;
        throw passThrough(pe3);
      }

      return equals;
    } catch (Throwable failure) {
      throw sneakyThrow(failure);
    }
  }

  @Override
  public boolean canAcquire(String expected, long key) {
    try {
      String env = Environment.current();
      int flag;
      label184:
      {
        PropertyBinder self;
        label191:
        {
          ProxyException pe3;
          try {
            self = this;
            if (key < 0L || env == null) {
              break label191;
            }

            int next = (ReflectionCache.getField(-8654233787889482391L, key).getInt(self)) + 1;
            ReflectionCache.getField(-8654233787889482391L, key).setInt(self, next);
            if (expected != null) {
              break label184;
            }
          } catch (ProxyException pe4) {
            try {
              throw passThrough(pe4);
            } catch (ProxyException pe5) {
              pe3 = pe5;
            }

            throw passThrough(pe3);
          }

          try {
            self = this;
          } catch (ProxyException pe4) {
            pe3 = pe4;
            throw passThrough(pe3);
          }
        }

        int next;
        label175:
        {
          ProxyException pe4;
          try {
            flag = ReflectionCache.getField(-8654501870293649720L, key).getInt(self);
            next = 1;
            if (env == null) {
              break label175;
            }
            if (flag > next) {
              break label184;
            }
          } catch (ProxyException pe5) {
            try {
              throw passThrough(pe5);
            } catch (ProxyException pe6) {
              pe4 = pe6;
            }
            throw passThrough(pe4);
          }

          try {
            flag = ReflectionCache.getField(-8654233787889482391L, key).getInt(this);
            if (env == null) {
              return flag != 0;
            }
            next = 2;
          } catch (ProxyException pe5) {
            pe4 = pe5;
            throw passThrough(pe4);
          }
        }

        if (flag <= next) {
          return true;
        }
      }

      flag = 0;
      return flag != 0;
    } catch (Throwable failure) {
      throw sneakyThrow(failure);
    }
  }

  @Override
  public boolean release(@Nullable long key, @Nullable String name) {
    try {
      String env = Environment.current();
      int flag;
      int next;
      label205:
      {
        label217:
        {
          try {
            label215:
            {
              int start;
              label216:
              {
                label214:
                {
                  ProxyException pe3;
                  label213:
                  {
                    ProxyException pe4;
                    label212:
                    {
                      ProxyException pe5;
                      label211:
                      {
                        ProxyException pe6;
                        label210:
                        {
                          ProxyException pe7;
                          try {
                            if (name != null) {
                              break label215;
                            }

                            try {
                              flag = ReflectionCache.getField(2250721630956940817L, key).getInt(this);
                              if (env != null) {
                                try {
                                  if (flag == 1) {
                                    try {
                                      flag = ReflectionCache.getField(2250919353340042672L, key).getInt(this);
                                      if (env != null) {
                                        try {
                                          if (flag == 2) {
                                            try {
                                              start = ReflectionCache.getField(2251132284177077967L, key).getBoolean(this) ? 1 : 0;
                                              if (env != null) {
                                                if (start != 0) {
                                                  break label217;
                                                }
                                                break label214;
                                              }
                                              break label216;
                                            } catch (ProxyException pe8) {
                                              pe3 = pe8;
                                              break label213;
                                            }
                                          }
                                          break label215;
                                        } catch (ProxyException pe8) {
                                          pe4 = pe8;
                                          break label212;
                                        }
                                      }
                                      break label205;
                                    } catch (ProxyException pe8) {
                                      pe5 = pe8;
                                      break label211;
                                    }
                                  }
                                  break label215;
                                } catch (ProxyException pe8) {
                                  pe6 = pe8;
                                  break label210;
                                }
                              }
                              break label205;
                            } catch (ProxyException pe8) {
                              pe7 = pe8;
                            }
                          } catch (ProxyException pe8) {
                            try {
                              throw passThrough(pe8);
                            } catch (ProxyException pe9) {
                              pe7 = pe9;
                            }
                          }

                          try {
                            throw passThrough(pe7);
                          } catch (ProxyException pe8) {
                            pe6 = pe8;
                          }
                        }

                        try {
                          throw passThrough(pe6);
                        } catch (ProxyException pe8) {
                          pe5 = pe8;
                        }
                      }

                      try {
                        throw passThrough(pe5);
                      } catch (ProxyException pe8) {
                        pe4 = pe8;
                      }
                    }

                    try {
                      throw passThrough(pe4);
                    } catch (ProxyException pe8) {
                      pe3 = pe8;
                    }
                  }

                  throw passThrough(pe3);
                }

                start = 0;
              }

              next = start;
              label220:
              while (next < ((Object[]) ReflectionCache.getField(2250792297593909359L, key).get(this)).length) {
                ProxyException pe3;
                try {
                  ((Object[]) ReflectionCache.getField(2250792297593909359L, key).get(this))[next] = null;
                  next += 1;
                } catch (ProxyException pe4) {
                  pe3 = pe4;
                  throw passThrough(pe3);
                }

                while (true) {
                  try {
                    String text = env;
                    if (key >= 0L) {
                      if (text == null) {
                        return (next & 1) != 0;
                      }

                      text = env;
                    }

                    if (text != null) {
                      continue label220;
                    }
                  } catch (ProxyException pe4) {
                    pe3 = pe4;
                    break;
                  }

                  if (key >= 0L) {
                    break label220;
                  }
                }

                throw passThrough(pe3);
              }
            }

            flag = 1;
            break label205;
          } catch (Throwable e) {
            int state = (ReflectionCache.getField(2250919353340042672L, key).getInt(this)) - 1;
            ReflectionCache.getField(2250919353340042672L, key).setInt(this, state);
            throw e;
          }
        }

        boolean released = false;
        int state = (ReflectionCache.getField(2250919353340042672L, key).getInt(this)) - 1;
        ReflectionCache.getField(2250919353340042672L, key).setInt(this, state);
        return released;
      }

      next = flag;
      int state = (ReflectionCache.getField(2250919353340042672L, key).getInt(this)) - 1;
      ReflectionCache.getField(2250919353340042672L, key).setInt(this, state);
      return (next & 1) != 0;
    } catch (Throwable failure) {
      throw sneakyThrow(failure);
    }
  }

  private static ProxyException passThrough(ProxyException exception) {
    return exception;
  }

  // Decodes the table entry picked by the seeds and caches the result.
  private static String decode(int seedA, int seedB, int index) {
    int marker = 9958;
    int slot = (seedA ^ index ^ marker) & '\uffff';
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int mask;
      switch (chars[0] & 255) {
        case 0:
          mask = 109;
          break;
        case 1:
          mask = 207;
          break;
        case 2:
          mask = 69;
          break;
        case 3:
          mask = 106;
          break;
        case 4:
          mask = 52;
          break;
        case 5:
          mask = 31;
          break;
        case 6:
          mask = 100;
          break;
        case 7:
          mask = 103;
          break;
        case 8:
          mask = 12;
          break;
        case 9:
          mask = 118;
          break;
        case 10:
          mask = 37;
          break;
        case 11:
          mask = 136;
          break;
        case 12:
          mask = 39;
          break;
        case 13:
          mask = 80;
          break;
        case 14:
          mask = 24;
          break;
        case 15:
          mask = 85;
          break;
        case 16:
          mask = 137;
          break;
        case 17:
          mask = 130;
          break;
        case 18:
          mask = 60;
          break;
        case 19:
          mask = 227;
          break;
        case 20:
          mask = 221;
          break;
        case 21:
          mask = 171;
          break;
        case 22:
          mask = 36;
          break;
        case 23:
          mask = 57;
          break;
        case 24:
          mask = 54;
          break;
        case 25:
          mask = 81;
          break;
        case 26:
          mask = 154;
          break;
        case 27:
          mask = 219;
          break;
        case 28:
          mask = 122;
          break;
        case 29:
          mask = 173;
          break;
        case 30:
          mask = 50;
          break;
        case 31:
          mask = 75;
          break;
        case 32:
          mask = 88;
          break;
        case 33:
          mask = 181;
          break;
        case 34:
          mask = 86;
          break;
        case 35:
          mask = 197;
          break;
        case 36:
          mask = 233;
          break;
        case 37:
          mask = 45;
          break;
        case 38:
          mask = 150;
          break;
        case 39:
          mask = 124;
          break;
        case 40:
          mask = 182;
          break;
        case 41:
          mask = 208;
          break;
        case 42:
          mask = 141;
          break;
        case 43:
          mask = 32;
          break;
        case 44:
          mask = 15;
          break;
        case 45:
          mask = 184;
          break;
        case 46:
          mask = 161;
          break;
        case 47:
          mask = 128;
          break;
        case 48:
          mask = 64;
          break;
        case 49:
          mask = 249;
          break;
        case 50:
          mask = 62;
          break;
        case 51:
          mask = 212;
          break;
        case 52:
          mask = 58;
          break;
        case 53:
          mask = 145;
          break;
        case 54:
          mask = 240;
          break;
        case 55:
          mask = 244;
          break;
        case 56:
          mask = 72;
          break;
        case 57:
          mask = 243;
          break;
        case 58:
          mask = 68;
          break;
        case 59:
          mask = 21;
          break;
        case 60:
          mask = 117;
          break;
        case 61:
          mask = 116;
          break;
        case 62:
          mask = 191;
          break;
        case 63:
          mask = 84;
          break;
        case 64:
          mask = 29;
          break;
        case 65:
          mask = 92;
          break;
        case 66:
          mask = 234;
          break;
        case 67:
          mask = 129;
          break;
        case 68:
          mask = 180;
          break;
        case 69:
          mask = 213;
          break;
        case 70:
          mask = 164;
          break;
        case 71:
          mask = 25;
          break;
        case 72:
          mask = 20;
          break;
        case 73:
          mask = 95;
          break;
        case 74:
          mask = 157;
          break;
        case 75:
          mask = 119;
          break;
        case 76:
          mask = 40;
          break;
        case 77:
          mask = 215;
          break;
        case 78:
          mask = 33;
          break;
        case 79:
          mask = 153;
          break;
        case 80:
          mask = 144;
          break;
        case 81:
          mask = 131;
          break;
        case 82:
          mask = 155;
          break;
        case 83:
          mask = 51;
          break;
        case 84:
          mask = 200;
          break;
        case 85:
          mask = 44;
          break;
        case 86:
          mask = 108;
          break;
        case 87:
          mask = 76;
          break;
        case 88:
          mask = 235;
          break;
        case 89:
          mask = 127;
          break;
        case 90:
          mask = 203;
          break;
        case 91:
          mask = 93;
          break;
        case 92:
          mask = 140;
          break;
        case 93:
          mask = 139;
          break;
        case 94:
          mask = 46;
          break;
        case 95:
          mask = 30;
          break;
        case 96:
          mask = 196;
          break;
        case 97:
          mask = 239;
          break;
        case 98:
          mask = 163;
          break;
        case 99:
          mask = 102;
          break;
        case 100:
          mask = 165;
          break;
        case 101:
          mask = 201;
          break;
        case 102:
          mask = 168;
          break;
        case 103:
          mask = 194;
          break;
        case 104:
          mask = 214;
          break;
        case 105:
          mask = 250;
          break;
        case 106:
          mask = 96;
          break;
        case 107:
          mask = 217;
          break;
        case 108:
          mask = 2;
          break;
        case 109:
          mask = 110;
          break;
        case 110:
          mask = 78;
          break;
        case 111:
          mask = 98;
          break;
        case 112:
          mask = 192;
          break;
        case 113:
          mask = 188;
          break;
        case 114:
          mask = 187;
          break;
        case 115:
          mask = 89;
          break;
        case 116:
          mask = 232;
          break;
        case 117:
          mask = 26;
          break;
        case 118:
          mask = 14;
          break;
        case 119:
          mask = 254;
          break;
        case 120:
          mask = 67;
          break;
        case 121:
          mask = 225;
          break;
        case 122:
          mask = 237;
          break;
        case 123:
          mask = 170;
          break;
        case 124:
          mask = 198;
          break;
        case 125:
          mask = 151;
          break;
        case 126:
          mask = 22;
          break;
        case 127:
          mask = 9;
          break;
        case 128:
          mask = 65;
          break;
        case 129:
          mask = 242;
          break;
        case 130:
          mask = 253;
          break;
        case 131:
          mask = 245;
          break;
        case 132:
          mask = 6;
          break;
        case 133:
          mask = 199;
          break;
        case 134:
          mask = 55;
          break;
        case 135:
          mask = 132;
          break;
        case 136:
          mask = 47;
          break;
        case 137:
          mask = 174;
          break;
        case 138:
          mask = 148;
          break;
        case 139:
          mask = 49;
          break;
        case 140:
          mask = 223;
          break;
        case 141:
          mask = 241;
          break;
        case 142:
          mask = 53;
          break;
        case 143:
          mask = 158;
          break;
        case 144:
          mask = 195;
          break;
        case 145:
          mask = 177;
          break;
        case 146:
          mask = 204;
          break;
        case 147:
          mask = 66;
          break;
        case 148:
          mask = 34;
          break;
        case 149:
          mask = 251;
          break;
        case 150:
          mask = 133;
          break;
        case 151:
          mask = 162;
          break;
        case 152:
          mask = 63;
          break;
        case 153:
          mask = 247;
          break;
        case 154:
          mask = 104;
          break;
        case 155:
          mask = 3;
          break;
        case 156:
          mask = 5;
          break;
        case 157:
          mask = 8;
          break;
        case 158:
          mask = 176;
          break;
        case 159:
          mask = 238;
          break;
        case 160:
          mask = 248;
          break;
        case 161:
          mask = 252;
          break;
        case 162:
          mask = 61;
          break;
        case 163:
          mask = 193;
          break;
        case 164:
          mask = 4;
          break;
        case 165:
          mask = 1;
          break;
        case 166:
          mask = 142;
          break;
        case 167:
          mask = 70;
          break;
        case 168:
          mask = 83;
          break;
        case 169:
          mask = 73;
          break;
        case 170:
          mask = 236;
          break;
        case 171:
          mask = 209;
          break;
        case 172:
          mask = 115;
          break;
        case 173:
          mask = 175;
          break;
        case 174:
          mask = 224;
          break;
        case 175:
          mask = 152;
          break;
        case 176:
          mask = 56;
          break;
        case 177:
          mask = 43;
          break;
        case 178:
          mask = 121;
          break;
        case 179:
          mask = 167;
          break;
        case 180:
          mask = 179;
          break;
        case 181:
          mask = 114;
          break;
        case 182:
          mask = 41;
          break;
        case 183:
          mask = 143;
          break;
        case 184:
          mask = 222;
          break;
        case 185:
          mask = 147;
          break;
        case 186:
          mask = 35;
          break;
        case 187:
          mask = 160;
          break;
        case 188:
          mask = 27;
          break;
        case 189:
          mask = 13;
          break;
        case 190:
          mask = 18;
          break;
        case 191:
          mask = 149;
          break;
        case 192:
          mask = 211;
          break;
        case 193:
          mask = 101;
          break;
        case 194:
          mask = 17;
          break;
        case 195:
          mask = 190;
          break;
        case 196:
          mask = 48;
          break;
        case 197:
          mask = 99;
          break;
        case 198:
          mask = 166;
          break;
        case 199:
          mask = 107;
          break;
        case 200:
          mask = 216;
          break;
        case 201:
          mask = 228;
          break;
        case 202:
          mask = 79;
          break;
        case 203:
          mask = 82;
          break;
        case 204:
          mask = 183;
          break;
        case 205:
          mask = 231;
          break;
        case 206:
          mask = 10;
          break;
        case 207:
          mask = 126;
          break;
        case 208:
          mask = 218;
          break;
        case 209:
          mask = 123;
          break;
        case 210:
          mask = 112;
          break;
        case 211:
          mask = 135;
          break;
        case 212:
          mask = 71;
          break;
        case 213:
          mask = 206;
          break;
        case 214:
          mask = 87;
          break;
        case 215:
          mask = 91;
          break;
        case 216:
          mask = 19;
          break;
        case 217:
          mask = 146;
          break;
        case 218:
          mask = 210;
          break;
        case 219:
          mask = 23;
          break;
        case 220:
          mask = 172;
          break;
        case 221:
          mask = 255;
          break;
        case 222:
          mask = 220;
          break;
        case 223:
          mask = 59;
          break;
        case 224:
          mask = 74;
          break;
        case 225:
          mask = 185;
          break;
        case 226:
          mask = 94;
          break;
        case 227:
          mask = 169;
          break;
        case 228:
          mask = 159;
          break;
        case 229:
          mask = 113;
          break;
        case 230:
          mask = 28;
          break;
        case 231:
          mask = 120;
          break;
        case 232:
          mask = 77;
          break;
        case 233:
          mask = 42;
          break;
        case 234:
          mask = 7;
          break;
        case 235:
          mask = 189;
          break;
        case 236:
          mask = 229;
          break;
        case 237:
          mask = 90;
          break;
        case 238:
          mask = 156;
          break;
        case 239:
          mask = 38;
          break;
        case 240:
          mask = 246;
          break;
        case 241:
          mask = 105;
          break;
        case 242:
          mask = 202;
          break;
        case 243:
          mask = 16;
          break;
        case 244:
          mask = 226;
          break;
        case 245:
          mask = 178;
          break;
        case 246:
          mask = 230;
          break;
        case 247:
          mask = 11;
          break;
        case 248:
          mask = 125;
          break;
        case 249:
          mask = 138;
          break;
        case 250:
          mask = 111;
          break;
        case 251:
          mask = 97;
          break;
        case 252:
          mask = 205;
          break;
        case 253:
          mask = 186;
          break;
        case 254:
          mask = 0;
          break;
        default:
          mask = 134;
      }

      int base = mask;
      int xor;
      int lo = ((xor = seedB ^ index) & 255) - base;
      if (lo < 0) {
        lo += 256;
      }

      int hi = ((xor & '\uffff') >>> 8) - base;
      if (hi < 0) {
        hi += 256;
      }

      for (int k = 0; k < chars.length; k++) {
        int parity = k % 2;
        int idx = k;
        char ch = chars[idx];
        int tmp;
        if (parity == 0) {
          chars[idx] = (char) (ch ^ lo);
          tmp = lo;
          lo = ((tmp >>> 3 | tmp << 5) ^ chars[k]) & 255;
        } else {
          chars[idx] = (char) (ch ^ hi);
          tmp = hi;
          hi = ((tmp >>> 3 | tmp << 5) ^ chars[k]) & 255;
        }
      }

      decodedStrings[slot] = new String(chars).intern();
    }

    return decodedStrings[slot];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
