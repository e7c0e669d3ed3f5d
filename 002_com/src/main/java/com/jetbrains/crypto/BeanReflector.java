/*
 * Builds a one-line text description of any object from its JavaBean properties. getProperties
 * runs the JDK Introspector once per class, drops names found in the ignored set, and caches the
 * FieldDescriptor entries. describe walks those entries, invokes each getter on the object and
 * joins each property name to its rendered value with separator strings. Values of getters
 * carrying PropertyMarker become a fixed text; other values are formatted by a per-class method
 * handle when the class has one, else by String.valueOf. All literal text comes from decodeString,
 * which decodes slots of a table filled at class load and memoizes them, while each key parameter
 * is XORed with constants to derive the keys passed further down.
 */
package com.jetbrains.crypto;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.Nullable;

/**
 * All state is static and shared by every caller: the two caches, the ignored-name set and the
 * string tables.
 */
public class BeanReflector {

    /**
     * Maps a class to its filtered descriptor list. getProperties does a get followed by a put, so
     * two threads calling it first for the same class may both introspect it, and the later put
     * replaces the earlier list.
     */
    private static final ConcurrentHashMap<Class, List<FieldDescriptor>> propertyCache = new ConcurrentHashMap<>();
    /**
     * Holds only successful lookups, because ConcurrentHashMap rejects null values and
     * findMethodHandle never stores a miss, so a class without the method is looked up again on
     * every describe call.
     */
    private static final ConcurrentHashMap<Class, MethodHandle> handleCache = new ConcurrentHashMap<>();

    /**
     * Property names skipped during collection; filled once in the static initializer from six
     * decoded strings and read-only afterwards.
     */
    private static Set<String> ignoredNames;

    /**
     * Cycled by character position in unpackStrings and combined with the per-block key; the index
     * restarts at 0 for each string.
     */
    private static final int[] UNPACK_MASK = {75, 89, 33, 72, 76, 15, 54};

    private static final String[] encodedStrings;
    /**
     * Memo parallel to encodedStrings, null until a slot is first decoded; its 10 slots mean
     * decodeString must compute an index from 0 to 9.
     */
    private static final String[] decodedStrings = new String[10];

    static {
        // The same seed is passed to every decodeString call in this block, so it also takes part
        // in choosing the table slot.
        long seed = 54867734444363L;
        String[] strings = new String[10];
        // The returned count is the next free slot, which the second block uses so that its
        // strings follow the first block's without overwriting them.
        int count = unpackStrings("", 22, 100, strings, 0);
        // The order of the two blocks fixes slot positions, and every decodeString index relies on
        // those positions.
        unpackStrings("", 7, 33, strings, count);
        encodedStrings = strings;
        // Built during class initialization, which finishes before any static method runs, so
        // collectProperties always sees the complete set.
        ignoredNames = new HashSet<>(Arrays.asList(
                decodeString(-472769490 - 5431, 472769490 - 17702, seed),
                decodeString(-472769490 - 5432, -472769490 - -17576, seed),
                decodeString(-472769490 - 5433, -472769490 - -1030, seed),
                decodeString(-472769490 - 5434, -472769490 - -16018, seed),
                decodeString(-472769490 - 5427, -472769490 - -24655, seed),
                decodeString(-472769490 - 5428, 472769490 + 1545, seed)
        ));
    }

    /**
     * Exact, case-sensitive membership test against the set built at class load.
     */
    public static boolean isIgnored(String name, long key) {
        return ignoredNames.contains(name);
    }

    /**
     * Returns the cached list instance itself, so every caller shares one list per class and none
     * may modify it.
     */
    public static List getProperties(Class clazz, long key) {
        // Derives the key that collectProperties receives.
        long collectKey = key ^ 0xa8dfa4f06beL;
        List properties = propertyCache.get(clazz);
        // A cache hit skips introspection completely.
        if (properties != null) return properties;
        properties = collectProperties(collectKey, clazz);
        // Reached only when collectProperties returned normally, so a class whose introspection
        // failed is never cached and is tried again on the next call.
        propertyCache.put(clazz, properties);
        return properties;
    }

    /**
     * Turns each introspected property into a FieldDescriptor, keeping the order in which the
     * Introspector reports them.
     */
    @SuppressWarnings("all")
    private static List collectProperties(long key, Class clazz) {
        // Two keys are derived from the incoming key: one for the ignore check and one for every
        // FieldDescriptor built here.
        long ignoreKey = key ^ 0x7954f6c04c78L;
        long descriptorKey = key ^ 0x12722be114d8L;
        List fields = new ArrayList();
        PropertyDescriptor[] pds = null;
        try {
            // getBeanInfo also reports properties declared on superclasses; for a property that
            // has only a getter or only a setter, the missing method is null and is passed to
            // FieldDescriptor unchanged.
            pds = Introspector.getBeanInfo(clazz).getPropertyDescriptors();
            for(PropertyDescriptor pd : pds) {
                final String name = pd.getName();
                // Ignored names are dropped before a descriptor is created, so they never reach
                // the cache.
                if(isIgnored(name, ignoreKey))continue;
                fields.add(new FieldDescriptor(descriptorKey, name, pd.getPropertyType(),
                        pd.getReadMethod(), pd.getWriteMethod()));
            }
        } catch(Exception e) {
            // Wrapping any failure as unchecked lets the public callers omit a throws clause.
            throw new RuntimeException(e);
        }
        return fields;
    }

    /**
     * Finds a virtual method of the given class that takes (String, Object) and returns String,
     * under a name taken from decodeString; the caught ReflectiveOperationException covers both
     * declared exceptions, so a miss comes back as null.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    private static MethodHandle findMethodHandle(Class clazz, long key) throws NoSuchMethodException, IllegalAccessException {
        // Every value in the map is non-null, so a present key means a usable handle.
        if (handleCache.containsKey(clazz)) {
            return handleCache.get(clazz);
        }
        else {
            // This lookup has the access rights of this class, so only methods visible from here
            // can be found.
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            try {
                String methodName = decodeString(-1395502290 + -(char) -191, -1395633360 - -(char) -1086, key);
                MethodType methodType = MethodType.methodType(String.class, String.class, new Class[]{Object.class});
                // findVirtual also resolves methods the class inherits from its superclasses.
                MethodHandle handle = lookup.findVirtual(clazz, methodName, methodType);
                handleCache.put(clazz, handle);
                return handle;
            } catch (ReflectiveOperationException e) {
                // No handle means describe falls back to String.valueOf for that property.
                return null;
            }
        }

    }


    /**
     * Produces the class's simple name followed by one name-and-text entry for each property, with
     * a separator between entries; o must be non-null, since getClass is called on it.
     */
    @SuppressWarnings("unchecked")
    public static String describe(final Object o, long key) {
        // Five keys are derived from the incoming key; the name and getter keys are each split
        // into their top 16 bits and low 48 bits for the FieldDescriptor accessors.
        long propertiesKey = key ^ 0x776104edbff5L;
        long nameKey = key ^ 0x7c13532f24e4L;
        // Example: for nameKey 0x0001000000000005 the shift by 48 gives 1, and the next line
        // clears the top 16 bits to give 5.
        int nameKeyHigh = (int) (nameKey >>> 48);
        long nameKeyLow = nameKey << 16 >>> 16;
        long getterKey = key ^ 0x305cb3edbb6aL;
        int getterKeyHigh = (int) (getterKey >>> 48);
        long getterKeyLow = getterKey << 16 >>> 16;
        long handleKey = key ^ 0x42bbf327eefaL;
        final StringBuilder sb = new StringBuilder();
        final Class clazz = o.getClass();
        sb.append(clazz.getSimpleName());
        sb.append("");
        // Stays true until an entry has been appended, so no separator comes before the first
        // entry.
        boolean first = true;
        for(final Object property:getProperties(clazz, propertiesKey)) {
            final FieldDescriptor fd = (FieldDescriptor)property;
            try {
                final String nm = fd.getName((short) nameKeyHigh, nameKeyLow);
                final Method getter = fd.getGetter((short) getterKeyHigh, getterKeyLow);
                // A failure in getter.invoke happens before first is cleared, so when an early
                // property fails, the next successful one is still written without a leading
                // separator.
                Object res = getter.invoke(o);
                Annotation propertyMarker = getter.getAnnotation(PropertyMarker.class);
                String text;
                // A null result, or one whose toString is empty, gives empty text instead of the
                // fixed text.
                if (propertyMarker != null) {
                    // a marked property shows a fixed text instead of its value
                    text = res != null && !res.toString().isEmpty()
                            ? decodeString(1610063880 - (char) -7438, -1610063880 - -(char) -16806, key)
                            : "";
                } else {
                    // Looked up for each property, but after the first success for a class it is
                    // served from handleCache.
                    MethodHandle methodHandle = findMethodHandle(clazz, handleKey);
                    // bindTo fixes o as the receiver, so the handle receives the property name and
                    // raw value (which may be null) as its two arguments, and its result is cast
                    // to String.
                    text = methodHandle != null
                            ? (String) methodHandle.bindTo(o).invokeWithArguments(Arrays.asList(nm, res))
                            : String.valueOf(res);
                }

                // Separator goes before every entry except the first written one.
                if(!first) {
                    sb.append(decodeString(1610063880 - (char) -7437, -1610063880 - -(char) -18442, key));
                } else {
                    first = false;
                }
                // Each entry is the property name, a decoded joining string, then the rendered
                // text.
                sb.append(nm).append(decodeString(1610063880 - (char) -7436, 1610063880 - (char) -6777, key))
                        .append(text).append("");
            } catch(ReflectiveOperationException e) {
                // Reflection failures such as an exception thrown inside the getter are printed,
                // and only that property is left out of the output.
                e.printStackTrace();
            } catch(Throwable t) {
                // Any other throwable, including one raised by the formatting handle, aborts the
                // whole description as an unchecked exception.
                throw new RuntimeException(t);
            }
        }
        sb.append("");
        return sb.toString();
    }

    // Splits a packed block into strings; every string after the first is preceded by its length
    private static int unpackStrings(String packed, int firstLength, int key, String[] out, int count) {
        // Once pos reaches or passes this length, unpacking stops.
        int length = packed.length();
        int chunk = firstLength;
        // Starting at -1 lets the increment at the top of the loop step over each length
        // character; example with firstLength 3: pos becomes 0, chars 0 to 2 are read, pos becomes
        // 3, the char at 3 gives the next length, and the next string starts at 4.
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunk).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                // The character index i selects the mask entry, so the mask pattern is the same
                // for every string while the block key stays fixed for the whole block.
                chars[i] = (char) (chars[i] ^ (key ^ UNPACK_MASK[i % 7]));
            }
            // count advances once per string, so it ends as the next free slot in out.
            out[count++] = new String(chars).intern();
            if ((pos += chunk) >= length) {
                return count;
            }
            // The length character's numeric value sets the size of the following string.
            chunk = packed.charAt(pos);
        }
    }

/**
 * Decodes table slot i only on its first request and returns the memoized string afterwards, so
 * later calls for an already decoded slot ignore their key argument.
 */
private static String decodeString(int idx, int key, long seed) {
    // Only the low 32 bits of seed take part; for example, if idx XOR (int) seed equals 0x3fb9,
    // the slot is 1.
    int i = (idx ^ (int)seed ^ 0x3fb8) & 0xffff;
    if (decodedStrings[i] == null) {
        char[] chars = encodedStrings[i].toCharArray();
        int keyByte = 0;
        // The low byte of the string's first character selects keyByte from a fixed table, and the
        // default branch covers the value 255.
        switch (chars[0] & 0xff) {

            case 0: keyByte = 0xc1; break;
            case 1: keyByte = 0xdf; break;
            case 2: keyByte = 0xfb; break;
            case 3: keyByte = 0x49; break;
            case 4: keyByte = 0xe; break;
            case 5: keyByte = 0xcc; break;
            case 6: keyByte = 0x14; break;
            case 7: keyByte = 0x20; break;
            case 8: keyByte = 0xd4; break;
            case 9: keyByte = 0x74; break;
            case 10: keyByte = 0x9c; break;
            case 11: keyByte = 0x16; break;
            case 12: keyByte = 0x46; break;
            case 13: keyByte = 0xe6; break;
            case 14: keyByte = 0x66; break;
            case 15: keyByte = 0x2b; break;
            case 16: keyByte = 0x5e; break;
            case 17: keyByte = 0xa5; break;
            case 18: keyByte = 0x43; break;
            case 19: keyByte = 0x38; break;
            case 20: keyByte = 0x7c; break;
            case 21: keyByte = 0xd2; break;
            case 22: keyByte = 0xfa; break;
            case 23: keyByte = 0x70; break;
            case 24: keyByte = 0x26; break;
            case 25: keyByte = 0x83; break;
            case 26: keyByte = 0x33; break;
            case 27: keyByte = 0x02; break;
            case 28: keyByte = 0xd5; break;
            case 29: keyByte = 0x40; break;
            case 30: keyByte = 0x68; break;
            case 31: keyByte = 0x47; break;
            case 32: keyByte = 0x69; break;
            case 33: keyByte = 0xc6; break;
            case 34: keyByte = 0x77; break;
            case 35: keyByte = 0xf9; break;
            case 36: keyByte = 0x52; break;
            case 37: keyByte = 0x2e; break;
            case 38: keyByte = 0x29; break;
            case 39: keyByte = 0x53; break;
            case 40: keyByte = 0xa1; break;
            case 41: keyByte = 0x81; break;
            case 42: keyByte = 0x95; break;
            case 43: keyByte = 0x5b; break;
            case 44: keyByte = 0xda; break;
            case 45: keyByte = 0x6f; break;
            case 46: keyByte = 0x56; break;
            case 47: keyByte = 0xd1; break;
            case 48: keyByte = 0xa6; break;
            case 49: keyByte = 0x3c; break;
            case 50: keyByte = 0x2c; break;
            case 51: keyByte = 0x51; break;
            case 52: keyByte = 0xe1; break;
            case 53: keyByte = 0xbf; break;
            case 54: keyByte = 0x65; break;
            case 55: keyByte = 0x58; break;
            case 56: keyByte = 0x31; break;
            case 57: keyByte = 0x82; break;
            case 58: keyByte = 0x76; break;
            case 59: keyByte = 0xf6; break;
            case 60: keyByte = 0xa0; break;
            case 61: keyByte = 0x07; break;
            case 62: keyByte = 0x7b; break;
            case 63: keyByte = 0x9b; break;
            case 64: keyByte = 0xa9; break;
            case 65: keyByte = 0x91; break;
            case 66: keyByte = 0xe0; break;
            case 67: keyByte = 0x10; break;
            case 68: keyByte = 0x4c; break;
            case 69: keyByte = 0xa4; break;
            case 70: keyByte = 0x9d; break;
            case 71: keyByte = 0x8b; break;
            case 72: keyByte = 0xc8; break;
            case 73: keyByte = 0x90; break;
            case 74: keyByte = 0x3d; break;
            case 75: keyByte = 0x01; break;
            case 76: keyByte = 0xcb; break;
            case 77: keyByte = 0xf2; break;
            case 78: keyByte = 0xf7; break;
            case 79: keyByte = 0x8f; break;
            case 80: keyByte = 0xe8; break;
            case 81: keyByte = 0x15; break;
            case 82: keyByte = 0xd0; break;
            case 83: keyByte = 0x8e; break;
            case 84: keyByte = 0xef; break;
            case 85: keyByte = 0xfd; break;
            case 86: keyByte = 0x67; break;
            case 87: keyByte = 0x3b; break;
            case 88: keyByte = 0xfc; break;
            case 89: keyByte = 0x50; break;
            case 90: keyByte = 0x4b; break;
            case 91: keyByte = 0xc5; break;
            case 92: keyByte = 0xc2; break;
            case 93: keyByte = 0x13; break;
            case 94: keyByte = 0xf4; break;
            case 95: keyByte = 0xb7; break;
            case 96: keyByte = 0xad; break;
            case 97: keyByte = 0xf5; break;
            case 98: keyByte = 0x35; break;
            case 99: keyByte = 0xcf; break;
            case 100: keyByte = 0xca; break;
            case 101: keyByte = 0x87; break;
            case 102: keyByte = 0x05; break;
            case 103: keyByte = 0x1e; break;
            case 104: keyByte = 0xff; break;
            case 105: keyByte = 0x2a; break;
            case 106: keyByte = 0xba; break;
            case 107: keyByte = 0x97; break;
            case 108: keyByte = 0xc4; break;
            case 109: keyByte = 0x36; break;
            case 110: keyByte = 0x55; break;
            case 111: keyByte = 0x6b; break;
            case 112: keyByte = 0x0d; break;
            case 113: keyByte = 0x86; break;
            case 114: keyByte = 0x3a; break;
            case 115: keyByte = 0x04; break;
            case 116: keyByte = 0xac; break;
            case 117: keyByte = 0x17; break;
            case 118: keyByte = 0x1b; break;
            case 119: keyByte = 0x4d; break;
            case 120: keyByte = 0x21; break;
            case 121: keyByte = 0x9a; break;
            case 122: keyByte = 0xe5; break;
            case 123: keyByte = 0xbd; break;
            case 124: keyByte = 0x0f; break;
            case 125: keyByte = 0xe9; break;
            case 126: keyByte = 0x6e; break;
            case 127: keyByte = 0x24; break;
            case 128: keyByte = 0x0c; break;
            case 129: keyByte = 0xab; break;
            case 130: keyByte = 0x80; break;
            case 131: keyByte = 0x2d; break;
            case 132: keyByte = 0x34; break;
            case 133: keyByte = 0x37; break;
            case 134: keyByte = 0x11; break;
            case 135: keyByte = 0xa2; break;
            case 136: keyByte = 0x93; break;
            case 137: keyByte = 0xf3; break;
            case 138: keyByte = 0x1a; break;
            case 139: keyByte = 0x7f; break;
            case 140: keyByte = 0x7d; break;
            case 141: keyByte = 0x73; break;
            case 142: keyByte = 0xce; break;
            case 143: keyByte = 0x5a; break;
            case 144: keyByte = 0x1f; break;
            case 145: keyByte = 0x60; break;
            case 146: keyByte = 0xdc; break;
            case 147: keyByte = 0xcd; break;
            case 148: keyByte = 0xb8; break;
            case 149: keyByte = 0x94; break;
            case 150: keyByte = 0xa8; break;
            case 151: keyByte = 0x6d; break;
            case 152: keyByte = 0x48; break;
            case 153: keyByte = 0x9e; break;
            case 154: keyByte = 0x44; break;
            case 155: keyByte = 0xed; break;
            case 156: keyByte = 0x3e; break;
            case 157: keyByte = 0xa7; break;
            case 158: keyByte = 0xdb; break;
            case 159: keyByte = 0xb9; break;
            case 160: keyByte = 0xe7; break;
            case 161: keyByte = 0x6a; break;
            case 162: keyByte = 0xf1; break;
            case 163: keyByte = 0x7a; break;
            case 164: keyByte = 0x45; break;
            case 165: keyByte = 0x32; break;
            case 166: keyByte = 0x25; break;
            case 167: keyByte = 0xc3; break;
            case 168: keyByte = 0xec; break;
            case 169: keyByte = 0x78; break;
            case 170: keyByte = 0x6c; break;
            case 171: keyByte = 0x96; break;
            case 172: keyByte = 0xb2; break;
            case 173: keyByte = 0x8d; break;
            case 174: keyByte = 0xee; break;
            case 175: keyByte = 0xa3; break;
            case 176: keyByte = 0x99; break;
            case 177: keyByte = 0xd7; break;
            case 178: keyByte = 0xc9; break;
            case 179: keyByte = 0x63; break;
            case 180: keyByte = 0xbe; break;
            case 181: keyByte = 0x27; break;
            case 182: keyByte = 0x3f; break;
            case 183: keyByte = 0x7e; break;
            case 184: keyByte = 0x19; break;
            case 185: keyByte = 0x42; break;
            case 186: keyByte = 0xc7; break;
            case 187: keyByte = 0xfe; break;
            case 188: keyByte = 0x23; break;
            case 189: keyByte = 0xe3; break;
            case 190: keyByte = 0x22; break;
            case 191: keyByte = 0xea; break;
            case 192: keyByte = 0x00; break;
            case 193: keyByte = 0x12; break;
            case 194: keyByte = 0xaa; break;
            case 195: keyByte = 0x54; break;
            case 196: keyByte = 0x98; break;
            case 197: keyByte = 0x0a; break;
            case 198: keyByte = 0x4e; break;
            case 199: keyByte = 0xde; break;
            case 200: keyByte = 0xd6; break;
            case 201: keyByte = 0xb5; break;
            case 202: keyByte = 0x2f; break;
            case 203: keyByte = 0xb0; break;
            case 204: keyByte = 0x09; break;
            case 205: keyByte = 0x0b; break;
            case 206: keyByte = 0x28; break;
            case 207: keyByte = 0x03; break;
            case 208: keyByte = 0x39; break;
            case 209: keyByte = 0xb1; break;
            case 210: keyByte = 0x92; break;
            case 211: keyByte = 0x79; break;
            case 212: keyByte = 0x5d; break;
            case 213: keyByte = 0xb6; break;
            case 214: keyByte = 0x62; break;
            case 215: keyByte = 0xeb; break;
            case 216: keyByte = 0x72; break;
            case 217: keyByte = 0x30; break;
            case 218: keyByte = 0x5c; break;
            case 219: keyByte = 0x88; break;
            case 220: keyByte = 0x61; break;
            case 221: keyByte = 0xe2; break;
            case 222: keyByte = 0x59; break;
            case 223: keyByte = 0x4f; break;
            case 224: keyByte = 0x75; break;
            case 225: keyByte = 0xd9; break;
            case 226: keyByte = 0xae; break;
            case 227: keyByte = 0x1d; break;
            case 228: keyByte = 0x85; break;
            case 229: keyByte = 0x08; break;
            case 230: keyByte = 0xf8; break;
            case 231: keyByte = 0xc0; break;
            case 232: keyByte = 0x57; break;
            case 233: keyByte = 0x41; break;
            case 234: keyByte = 0xf0; break;
            case 235: keyByte = 0x1c; break;
            case 236: keyByte = 0xb3; break;
            case 237: keyByte = 0xaf; break;
            case 238: keyByte = 0x89; break;
            case 239: keyByte = 0xb4; break;
            case 240: keyByte = 0x06; break;
            case 241: keyByte = 0x18; break;
            case 242: keyByte = 0x5f; break;
            case 243: keyByte = 0x84; break;
            case 244: keyByte = 0xd8; break;
            case 245: keyByte = 0xe4; break;
            case 246: keyByte = 0x64; break;
            case 247: keyByte = 0x8c; break;
            case 248: keyByte = 0xd3; break;
            case 249: keyByte = 0xdd; break;
            case 250: keyByte = 0x8a; break;
            case 251: keyByte = 0x9f; break;
            case 252: keyByte = 0x71; break;
            case 253: keyByte = 0x4a; break;
            case 254: keyByte = 0xbb; break;
            default: keyByte = 0xbc; break;
        }
        // even and odd positions use separate rolling keys
        int mixed = key ^ (int)seed;
        // The low byte of key XOR seed, minus keyByte, is wrapped into 0 to 255; for example, 0x10
        // minus 0x20 gives -16, which becomes 240.
        int evenKey = (mixed & 0xff) - keyByte;
        if (evenKey < 0) {
            evenKey += 256;
        }
        // The same wrap is applied to the second byte, giving the starting key for odd positions.
        int oddKey = ((mixed & 0xffff) >>> 8) - keyByte;
        if (oddKey < 0) {
            oddKey += 256;
        }
        // After each character is XORed, its key is rotated right by 3 within 8 bits and mixed
        // with that decoded character; for example, key 1 rotates to 32 before the mix. Each
        // result therefore depends on every earlier character of the same parity.
        for (int pos = 0; pos < chars.length; ++pos) {
            if (pos % 2 == 0) {
                chars[pos] = (char) (chars[pos] ^ evenKey);
                evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
            } else {
                chars[pos] = (char) (chars[pos] ^ oddKey);
                oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
            }
        }
        // The interned result fills the memo slot, and the next call for this slot returns it
        // directly.
        decodedStrings[i] = new String(chars).intern();
    }
    return decodedStrings[i];
}

}
