package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Each slot of cachedTargets starts as a String placeholder and is replaced in place by the
 * resolved Class, Field or Method on first use. Later calls with the same key return the cached
 * object without parsing names again. The index from lookup is shared with names, so both arrays
 * must keep the same length and order.
 */
public class ReflectionCache {
  private static final Object[] cachedTargets;

  private static final String[] names;

  private static final String[] encryptedStrings;

  private static final String[] decodedStrings;

  /**
   * Resolves a class entry whose names slot holds a fully qualified class name. The second
   * argument is always 0 in the calls made here.
   */
  private static Class resolveClass(long scope, long id) {
    int index = lookup(scope, id);
    Object target = cachedTargets[index];

    // A String in the slot means the class is not resolved yet. Any other value is taken to be a
    // Class already stored by an earlier call.
    if (target instanceof String) {
      try {
        Class clazz = Class.forName(names[index]);
        cachedTargets[index] = clazz;
        return clazz;
      } catch(Exception _e) {
        // Any loading failure becomes an unchecked exception that carries only the original
        // exception's text. The cause and its stack trace are not kept.
        throw new RuntimeException(_e.toString());
      }
    }

    return (Class)target;
  }

  /**
   * Matching needs both the exact name and the identical field type. A field with the same name
   * but a different type is skipped, and the first match in declaration order wins.
   */
  private static Field findDeclaredField(Class clazz, String name, Class type) {
    for (Field field : clazz.getDeclaredFields()) {
      if (field.getName().equals(name) && field.getType() == type) {
        return field;
      }
    }
    return null;
  }

  /**
   * Looks at the class's own fields, then searches each interface depth-first in declaration
   * order. Superclasses are not visited here, and null means no match anywhere in that interface
   * tree.
   */
  private static Field findField(Class clazz, String name, Class type) {
    Field field = findDeclaredField(clazz, name, type);
    if (field != null) return field;
    Class[] interfaces = clazz.getInterfaces();
    if (interfaces != null) {
      for (int k = 0; k < interfaces.length; ++k) {
        field = findField(interfaces[k], name, type);
        if (field != null) return field;
      }
    }
    return null;
  }

  // Entries are '\b'-separated: owner class id (base 36), member name, type id(s) (base 36).
  public static Field getField(long scope, long id) {
    int index = lookup(scope, id);
    Object target = cachedTargets[index];

    if (target instanceof String) {
      Field field;
      Class clazz;
      String entry = names[index];
      int i0 = entry.indexOf('\010');
      // A missing separator makes indexOf return -1, so substring throws before any lookup. A
      // malformed entry therefore fails fast rather than resolving a wrong member.
      Class targetClazz = resolveClass(Long.parseLong(entry.substring(0, i0), 36), 0);
      int i1 = entry.indexOf('\010', i0 + 1);
      String name = entry.substring(i0 + 1, i1);
      Class type = resolveClass(Long.parseLong(entry.substring(i1 + 1), 36), 0);
      clazz = targetClazz;

      // Search order per level is declared fields first, then the interfaces of that class, then
      // the superclass. The first match found is cached and returned.
      while (true) {
        field = findDeclaredField(clazz, name, type);
        if (field != null) {
          cachedTargets[index] = field;
          return field;
        }
        Class[] interfaces = clazz.getInterfaces();
        if (interfaces != null) {
          for (int k = 0; k < interfaces.length; ++k) {
            field = findField(interfaces[k], name, type);
            if (field != null) {
              cachedTargets[index] = field;
              return field;
            }
          }
        }

        // The walk ends after the class named java.lang.Object has been searched, and the
        // comparison is by name.
        if (clazz.getName().equals("java.lang.Object")) {
          break;
        }
        clazz = clazz.getSuperclass();
        // getSuperclass returns null for interfaces and primitive types. The walk then goes on
        // with the class under a fixed id instead of stopping.
        if (clazz == null) {
          clazz = resolveClass(179099600954340L, 0);
        }
      }

      // Reached only when the whole walk found nothing. The message names the starting class, the
      // field type and the field name, and the slot stays a String, so the next call searches
      // again.
      StringBuffer _b = new StringBuffer();
      _b.append("NoSuchFieldException in ").append(targetClazz.getName()).append(' ').append(type.getName()).append(' ').append(name);
      throw new RuntimeException(_b.toString());
    }

    return (Field)target;
  }

  /**
   * Requires the same name, the identical return type and an exact parameter type list compared by
   * identity. Subtypes and boxed or unboxed variants do not match.
   */
  private static Method findDeclaredMethod(Class clazz, String name, Class returnType, int parameterCount, Class[] parameterTypes) {
    for (Method method : clazz.getDeclaredMethods()) {
      if (method.getName().equals(name) && method.getReturnType() == returnType) {
        Class[] methodParameterTypes = method.getParameterTypes();
        if (methodParameterTypes.length == parameterCount) {
          int i = 0;
          // The loop stops at the first differing parameter, so i reaches parameterCount only when
          // every parameter matched. Zero parameters match at once.
          while(i < parameterCount) {
            if (methodParameterTypes[i] != parameterTypes[i]) {
              break;
            }
            ++i;
          }
          if (i == parameterCount) {
            return method;
          }
        }
      }
    }
    return null;
  }

  /**
   * Depth-first search through the class and its interfaces only, in declaration order. It does
   * not go up the superclass chain.
   */
  private static Method findMethod(Class clazz, String name, Class returnType, int parameterCount, Class[] parameterTypes) {
    Method method = findDeclaredMethod(clazz, name, returnType, parameterCount, parameterTypes);
    if (method != null) return method;
    Class[] interfaces = clazz.getInterfaces();
    if (interfaces != null) {
      for (int k = 0; k < interfaces.length; ++k) {
        method = findMethod(interfaces[k], name, returnType, parameterCount, parameterTypes);
        if (method != null) return method;
      }
    }
    return null;
  }

  // The last type id of an entry is the return type, the ones before it are the parameter types.
  public static Method getMethod(long scope, long id) {
    int index = lookup(scope, id);
    Object target = cachedTargets[index];

    if (target instanceof String) {
      Method method;
      Class clazz;
      String entry = names[index];
      int i0 = entry.indexOf('\010');
      Class targetClazz = resolveClass(Long.parseLong(entry.substring(0, i0), 36), 0);
      final int i1 = entry.indexOf('\010', i0 + 1);
      String name = entry.substring(i0 + 1, i1);
      // This loop counts the separators after the name, starting from -1. Example: owner, name,
      // T1, T2, R, each followed by a separator, gives 3 separators after the name. The counter
      // ends at 3, and the predecrement below leaves 2 parameters.
      int parameterCount = -1;
      int pos = i1;
      do {
        ++parameterCount;
        ++pos;
      } while ((pos = entry.indexOf('\010', pos)) > -1);
      Class returnType = null;
      // Because of this count, a method entry must end with a separator. Without one, the last
      // indexOf below returns -1 and substring throws.
      Class[] parameterTypes = new Class[--parameterCount];

      int i = i1 + 1;
      // Runs once per type id, that is parameters plus one. Each id is read into returnType, and
      // only the first parameterCount ids are also stored as parameters, so returnType ends as the
      // last id.
      for (int k = 0; k < parameterCount + 1; ++k) {
        int j = entry.indexOf('\010', i);
        returnType = resolveClass(Long.parseLong(entry.substring(i, j), 36), 0);
        if (k < parameterCount) {
          parameterTypes[k] = returnType;
        }
        i = j + 1;
      }
      clazz = targetClazz;

      // The first pass looks only at methods declared on the class and its superclasses.
      // Interfaces are searched in a second pass, so a class method always wins over an interface
      // method with the same signature.
      while (true) {
        method = findDeclaredMethod(clazz, name, returnType, parameterCount, parameterTypes);
        if (method != null) {
          cachedTargets[index] = method;
          return method;
        }

        if (clazz.getName().equals("java.lang.Object")) {
          break;
        }
        clazz = clazz.getSuperclass();
        // Unlike getField, this pass stops when the superclass is null. The class under the fixed
        // id is resolved but not searched in this pass.
        if (clazz == null) {
          clazz = resolveClass(179099600954340L, 0);
          break;
        }
      }

      // The second pass restarts at the owner class and searches the interfaces of each class in
      // the superclass chain.
      clazz = targetClazz;
      while (true) {
        Class[] interfaces = clazz.getInterfaces();
        if (interfaces != null) {
          for (int k = 0; k < interfaces.length; ++k) {
            method = findMethod(interfaces[k], name, returnType, parameterCount, parameterTypes);
            if (method != null) {
              cachedTargets[index] = method;
              return method;
            }
          }
        }
        if (clazz.getName().equals("java.lang.Object")) {
          break;
        }
        clazz = clazz.getSuperclass();
        // For an interface owner, or a chain that ends without java.lang.Object, the walk goes on
        // with the class under the fixed id.
        if (clazz == null) {
          clazz = resolveClass(179099600954340L, 0);
        }
      }
      // The message lists the return type, the name and the parameter types separated by ", ". The
      // slot stays unresolved, so a later call repeats the full search.
      StringBuffer _b = new StringBuffer();
      _b.append("NoSuchMethodException in ").append(targetClazz.getName()).append(' ').append(returnType.getName()).append(' ').append(name).append('(');
      for (int k = 0; k < parameterCount; ++k) {
        _b.append(parameterTypes[k].getName());
        if (k + 1 < parameterCount) _b.append(", ");
      }
      _b.append(')');
      throw new RuntimeException(_b.toString());
    }

    return (Method)target;
  }

  /**
   * A new array is created on each call, so a caller may change it without touching other callers.
   */
  public static Object[] emptyArguments() {
    return new Object[0];
  }

  /**
   * Every packArguments overload keeps its arguments in order and boxes primitives to their
   * wrapper types, for example a short to Short. Boxing matches the wrapper types that reflective
   * invocation expects. The overload chosen depends on the static types at the call site, so a
   * long passed where an Object is declared is still boxed to Long.
   */
  public static Object[] packArguments(boolean arg0) {
    return new Object[]{Boolean.valueOf(arg0)};
  }

  public static Object[] packArguments(long arg0) {
    return new Object[]{arg0};
  }

  public static Object[] packArguments(int arg0) {
    return new Object[]{arg0};
  }

  public static Object[] packArguments(Object arg0) {
    return new Object[]{arg0};
  }

  public static Object[] packArguments(long arg0, Object arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] packArguments(Object arg0, Object arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] packArguments(Object arg0, short arg1, long arg2, Object arg3, Object arg4, Object arg5, Object arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] packArguments(short arg0, Object arg1, Object arg2, long arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(Object arg0, long arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(short arg0, long arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] packArguments(Object arg0, long arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] packArguments(Object arg0, Object arg1, Object arg2, long arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(short arg0, Object arg1, Object arg2, long arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(long arg0, long arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] packArguments(Object arg0, short arg1, long arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(Object arg0, Object arg1, long arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(Object arg0, short arg1, long arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(Object arg0, long arg1, Object arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(long arg0, boolean arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] packArguments(Object arg0, boolean arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] packArguments(Object arg0, int arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(short arg0, Object arg1, long arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(short arg0, Object arg1, long arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(short arg0, long arg1, Object arg2, Object arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(Object arg0, long arg1, Object arg2, Object arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(long arg0, boolean arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(long arg0, Object arg1, long arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(Object arg0, Object arg1, long arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(short arg0, long arg1, boolean arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(long arg0, Object arg1, Object arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(short arg0, long arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(long arg0, Object arg1, Object arg2, Object arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(long arg0, Object arg1, boolean arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(boolean arg0, long arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] packArguments(long arg0, Object arg1, boolean arg2, boolean arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(long arg0, Object arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(Object arg0, boolean arg1, long arg2, boolean arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(boolean arg0, short arg1, long arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(Object arg0, Object arg1, Object arg2, short arg3, long arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] packArguments(Object arg0, short arg1, Object arg2, long arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(Object arg0, short arg1, boolean arg2, long arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(short arg0, long arg1, Object arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(int arg0, int arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] packArguments(short arg0, Object arg1, Object arg2, Object arg3, long arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(Object arg0, long arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, long arg7, boolean arg8) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8};
  }

  public static Object[] packArguments(Object arg0, Object arg1, int arg2, long arg3, Object arg4, long arg5, Object arg6, Object arg7) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] packArguments(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, long arg5, Object arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] packArguments(Object arg0, Object arg1, long arg2, int arg3, Object arg4, long arg5, int arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] packArguments(Object arg0, Object arg1, long arg2, int arg3, Object arg4, long arg5, Object arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] packArguments(Object arg0, Object arg1, short arg2, long arg3, Object arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] packArguments(Object arg0, short arg1, long arg2, Object arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(long arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] packArguments(Object arg0, Object arg1, Object arg2, long arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(boolean arg0, boolean arg1, boolean arg2, int arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(Object arg0, Object arg1, Object arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(long arg0, Object arg1, Object arg2, long arg3, Object arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] packArguments(Object arg0, Object arg1, long arg2, long arg3, Object arg4, long arg5, Object arg6, Object arg7) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] packArguments(Object arg0, long arg1, Object arg2, Object arg3, long arg4, int arg5, Object arg6, Object arg7, Object arg8) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8};
  }

  public static Object[] packArguments(Object arg0, long arg1, long arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(Object arg0, int arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] packArguments(Object arg0, Object arg1, boolean arg2, Object arg3, Object arg4, long arg5, Object arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] packArguments(boolean arg0, short arg1, Object arg2, long arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(Object arg0, boolean arg1, long arg2, Object arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(int arg0, long arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] packArguments(Object arg0, Object arg1, short arg2, long arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(short arg0, Object arg1, Object arg2, int arg3, boolean arg4, long arg5, boolean arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] packArguments(int arg0, Object arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] packArguments(Object arg0, short arg1, Object arg2, boolean arg3, long arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(boolean arg0, boolean arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] packArguments(Object arg0, Object arg1, long arg2, Object arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(Object arg0, short arg1, Object arg2, long arg3, Object arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] packArguments(Object arg0, long arg1, Object arg2, Object arg3, long arg4, boolean arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] packArguments(long arg0, boolean arg1, boolean arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(boolean arg0, boolean arg1, long arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(Object arg0, boolean arg1, Object arg2, long arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(Object arg0, boolean arg1, long arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(long arg0, int arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] packArguments(boolean arg0, long arg1, Object arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(Object arg0, long arg1, boolean arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(long arg0, Object arg1, Object arg2, Object arg3, boolean arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(Object arg0, Object arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(long arg0, long arg1, long arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(short arg0, boolean arg1, long arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(Object arg0, Object arg1, short arg2, Object arg3, Object arg4, Object arg5, Object arg6, long arg7) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] packArguments(Object arg0, Object arg1, short arg2, long arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(Object arg0, Object arg1, Object arg2, short arg3, long arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(Object arg0, Object arg1, long arg2, boolean arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(Object arg0, Object arg1, Object arg2, Object arg3, int arg4, Object arg5, long arg6, long arg7) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] packArguments(boolean arg0, boolean arg1, long arg2, boolean arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] packArguments(Object arg0, Object arg1, short arg2, Object arg3, long arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(Object arg0, Object arg1, boolean arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(short arg0, Object arg1, long arg2, long arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(Object arg0, boolean arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(Object arg0, Object arg1, long arg2, Object arg3, Object arg4, boolean arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10};
  }

  public static Object[] packArguments(Object arg0, short arg1, Object arg2, Object arg3, long arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(Object arg0, long arg1, Object arg2, boolean arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(Object arg0, short arg1, Object arg2, Object arg3, Object arg4, long arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] packArguments(long arg0, Object arg1, int arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(Object arg0, int arg1, int arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(Object arg0, Object arg1, Object arg2, boolean arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(Object arg0, Object arg1, Object arg2, long arg3, int arg4, Object arg5, long arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] packArguments(long arg0, Object arg1, int arg2, Object arg3, long arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(short arg0, Object arg1, Object arg2, boolean arg3, long arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(Object arg0, long arg1, Object arg2, boolean arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(Object arg0, Object arg1, boolean arg2, long arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(Object arg0, Object arg1, Object arg2, long arg3, boolean arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(Object arg0, Object arg1, Object arg2, Object arg3, long arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(Object arg0, Object arg1, boolean arg2, Object arg3, short arg4, long arg5, Object arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] packArguments(Object arg0, long arg1, boolean arg2, Object arg3, boolean arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] packArguments(Object arg0, boolean arg1, short arg2, long arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(Object arg0, boolean arg1, Object arg2, short arg3, Object arg4, long arg5, boolean arg6, Object arg7) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] packArguments(long arg0, long arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(boolean arg0, Object arg1, long arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(Object arg0, Object arg1, Object arg2, long arg3, Object arg4, Object arg5, Object arg6, boolean arg7) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] packArguments(Object arg0, Object arg1, Object arg2, Object arg3, long arg4, boolean arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] packArguments(Object arg0, short arg1, long arg2, Object arg3, int arg4, int arg5, boolean arg6, Object arg7) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] packArguments(Object arg0, Object arg1, Object arg2, Object arg3, int arg4, boolean arg5, Object arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] packArguments(short arg0, Object arg1, Object arg2, Object arg3, Object arg4, long arg5, Object arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }
}
