/*
 * Holds a small string table, a set of shared factory instances, and static helpers. The helpers
 * pick a digest-backed CertificateSource by name, parse hexadecimal text, and compare a processed
 * tag against an expected encoding. The static initializer decodes seven strings into `strings`.
 * It then builds five suite objects and stores each into a static field that ReflectionCache
 * resolves from a numeric id and a seed. Most cross-object calls go through ReflectionCache: a
 * field or Method is resolved from an id plus a key, arguments are packed into an Object array,
 * and InvocationTargetException is unwrapped so the callee's own exception propagates. Many
 * methods take a key split into a 16-bit high part and a 48-bit low part, and rebuild it as (long)
 * high << 48 | low << 16 >>> 16.
 */
package com.jetbrains.crypto;

import com.jetbrains.codeWithMe.model.ReflectionCache;
import com.jetbrains.crypto.core.internal.primitives.encoding.Endpoint;
import com.jetbrains.crypto.core.internal.primitives.encoding.Endpoints;
import com.jetbrains.rpc.commands.DeferredCommand;
import com.jetbrains.rpc.commands.PayloadCommand;
import com.jetbrains.crypto.core.internal.primitives.ops.Hasher;
import com.jetbrains.crypto.core.internal.primitives.ops.codecs.ByteCodec;
import com.jetbrains.crypto.core.internal.primitives.ops.digests.AlphaDigest;
import com.jetbrains.crypto.core.internal.primitives.ops.digests.BetaDigest;
import com.jetbrains.crypto.core.internal.primitives.ops.digests.DeltaDigest;
import com.jetbrains.crypto.core.internal.primitives.ops.digests.EpsilonDigest;
import com.jetbrains.crypto.core.internal.primitives.ops.digests.GammaDigest;
import com.jetbrains.crypto.core.internal.primitives.ops.engines.Codec;
import com.jetbrains.crypto.core.internal.primitives.ops.params.ChainKeyParams;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Subclasses supply create, while all static members are shared across every subclass and caller.
 * The factory fields are public and non-final, so any code can reassign them at any time.
 */
public abstract class CipherFactory {

    /**
     * Volatile, so a write by one thread is seen by later reads in other threads without extra
     * locking.
     */
    private static volatile String sharedValue;

    /**
     * These are public mutable holders for shared factory instances. The static initializer fills
     * five static fields through ReflectionCache lookups rather than by direct assignment, so
     * which object lands in which field is fixed by those ids, not by these names.
     */
    public static CipherFactory gcmFactory;

    public static CipherFactory wrapFactory;

    public static CipherFactory chachaFactory;

    public static CipherFactory fallbackFactory;

    public static CipherFactory defaultFactory;

    /**
     * Seven entries produced by the static initializer. decryptString applies a second,
     * key-dependent pass to an entry before it is used.
     */
    private static final String[] strings;

    /**
     * Per-slot cache filled lazily by decryptString. Each slot is decoded once, and later calls
     * return the same interned String whatever key they pass.
     */
    private static final String[] stringCache;

    // Decrypts the string table used by decryptString and installs the factory instances.
    static {
        try {
            // Passed alongside each id to ReflectionCache.getField below, so every field lookup in
            // this block uses the same seed.
            long seed = 96874883901730L;
            // Holds exactly seven results. The decoding loop must produce no more than seven
            // parts, or count runs past the end of the array.
            String[] decrypted = new String[7];
            int count = 0;
            String blob = "";
            int blobLength = "".length();
            // Length of the first part. Each later part's length is read from the character just
            // before it, so the data is a sequence of length-prefixed runs.
            char partLength = '!';
            // Starts at -1 because the loop increments position before reading, so the first part
            // starts at index 0 and later parts skip their length character.
            int position = -1;
            // Base XOR key for the current pass. The second pass switches to a different key and a
            // different initial length.
            int key = 72;
            boolean lastBlob = false;
            while (true) {
                position++;
                char[] chars = blob.substring(position, position + partLength).toCharArray();
                int charIndex = 0;
                // Each character is XORed with key ^ mask, where mask cycles through seven values
                // by character position. With key 72, position 1 uses 72 ^ 32 = 104.
                do {
                    int mask;
                    switch (charIndex % 7) {
                        case 0:
                            mask = 1;
                            break;
                        case 1:
                            mask = 32;
                            break;
                        case 2:
                            mask = 44;
                            break;
                        case 3:
                            mask = 47;
                            break;
                        case 4:
                            mask = 49;
                            break;
                        case 5:
                            mask = 87;
                            break;
                        default:
                            mask = 27;
                            break;
                    }
                    chars[charIndex] = (char) (chars[charIndex] ^ (key ^ mask));
                    charIndex++;
                } while (charIndex < chars.length);
                // Interned so equal strings share one instance. count advances once per part
                // across both passes.
                decrypted[count++] = new String(chars).intern();
                // Moves to the end of the current part. If data remains, the next character gives
                // the next part's length, and the loop repeats with position pointing at that
                // length character.
                if ((position += partLength) < blobLength) {
                    partLength = blob.charAt(position);
                    continue;
                }
                // The second time the data runs out, decoding stops. The first time, the state is
                // reset for a second pass with its own key, first length and starting position.
                if (lastBlob) {
                    break;
                }
                blob = "";
                blobLength = "".length();
                partLength = '\r';
                position = -1;
                key = 46;
                lastBlob = true;
            }
            strings = decrypted;
            stringCache = new String[7];
            // Each suite is built and then stored through a reflected Field.set with a null
            // target. This requires the resolved field to be static and of a compatible type,
            // otherwise set throws and the initializer fails.
            AesCipherSuite aesCipherSuite = new AesCipherSuite();
            ReflectionCache.getField(-1451648090455275432L, seed).set(null, aesCipherSuite);
            KeyWrapCipherSuite keyWrapCipherSuite = new KeyWrapCipherSuite();
            ReflectionCache.getField(-1566294396309540261L, seed).set(null, keyWrapCipherSuite);
            CbcCipherSuite cbcCipherSuite = new CbcCipherSuite();
            ReflectionCache.getField(-1692439535332234957L, seed).set(null, cbcCipherSuite);
            ChaChaCipherSuite chaChaCipherSuite = new ChaChaCipherSuite();
            ReflectionCache.getField(-1565455656219739586L, seed).set(null, chaChaCipherSuite);
            RsaKeyCodec rsaKeyCodec = new RsaKeyCodec();
            ReflectionCache.getField(-1523864049773185619L, seed).set(null, rsaKeyCodec);
        } catch (Throwable e) {
            // Any failure, checked or not, leaves through rethrow unchanged. A non-Error failure
            // thrown from a static initializer reaches the first user of the class as
            // ExceptionInInitializerError, and later uses of the class fail with
            // NoClassDefFoundError.
            throw rethrow(e);
        }
    }

    /**
     * Packs keyHigh into the top 16 bits and the low 48 bits of keyLow below it, uses that value
     * as the seed for resolving a static field, and writes value into that field. For keyHigh = 1
     * and keyLow = 5 the seed is 0x0001000000000005.
     */
    public static void setStaticField(short keyHigh, long keyLow, String value) {
        try {
            ReflectionCache.getField(-5499789041632879331L, (long) keyHigh << 48 | keyLow << 16 >>> 16).set(null, value);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Package-private, so only classes in this package can extend CipherFactory directly.
     */
    CipherFactory() {}

    /**
     * Implementations build a CertificateSource for the given algorithm name, key size and spec
     * name, and signal failure with ClientException.
     */
    public abstract CertificateSource create(String algorithm, long keySize, String specName) throws ClientException;

    /**
     * Turns each pair of characters into one byte. It resolves a digit method through
     * ReflectionCache and calls it on each character with a key derived from seed ^
     * 0x459e77d3cef4. The output holds hex.length() / 2 bytes, so a trailing odd character is
     * never read. With a positive seed and null flags, each pair is combined as (high << 4) + low:
     * if the digit method maps '3' to 3 and 'f' to 15, the byte is 48 + 15 = 63.
     */
    private static byte[] decodeHex(String hex, long seed) throws ClientException {
        try {
            // Splits the mixed key the way the callee rebuilds it: the high 16 bits go in as a
            // short, and the low 48 bits are kept by the shift pair.
            long mixed = seed ^ 0x459e77d3cef4L;
            int digitKeyHigh = (int) (mixed >>> 48);
            long digitKeyLow = mixed << 16 >>> 16;
            // flags steers the branches below. With a positive seed and non-null flags, the method
            // returns after reading the first pair, without storing anything.
            String[] flags = ClientException.flags();
            byte[] bytes = new byte[hex.length() / 2];
            int charIndex = 0;
            int byteIndex = 0;
            pairs:
            while (byteIndex < bytes.length) {
                Object[] highArgs = ReflectionCache.packArguments((short) digitKeyHigh, digitKeyLow, hex.charAt(charIndex++));
                Method highDigit = ReflectionCache.getMethod(-455534259181488620L, seed);
                int high;
                try {
                    high = (Integer) highDigit.invoke(null, highArgs);
                } catch (InvocationTargetException e) {
                    // Unwraps the reflective wrapper so the digit method's own exception reaches
                    // the outer catch instead of an InvocationTargetException.
                    throw e.getTargetException();
                }
                do {
                    Object[] lowArgs = ReflectionCache.packArguments((short) digitKeyHigh, digitKeyLow, hex.charAt(charIndex++));
                    Method lowDigit = ReflectionCache.getMethod(-455534259181488620L, seed);
                    int low;
                    try {
                        low = (Integer) lowDigit.invoke(null, lowArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Only a positive seed stores the byte. byteIndex advances only here, so the
                    // outer loop ends after bytes.length pairs have been stored.
                    if (seed > 0L) {
                        if (flags != null) {
                            return bytes;
                        }
                        bytes[byteIndex] = (byte) ((high << 4) + low);
                        byteIndex++;
                    }
                    if (flags == null) {
                        // Returns to the outer loop to read the next pair of characters.
                        continue pairs;
                    }
                } while (seed <= 0L);
                break;
            }
            return bytes;
        } catch (Throwable e) {
            // Rethrows without wrapping, so reflection failures reach the caller unchanged even
            // though the signature lists only ClientException.
            throw rethrow(e);
        }
    }

    // With a positive key and no flags this reads one hexadecimal digit; other keys and flags take the other branches.
    private static int hexDigitValue(short keyHigh, long keyLow, char c) throws ClientException {
        // Rebuilt only as the key for the exception message. The digit logic itself tests keyHigh
        // and keyLow separately.
        long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
        String[] flags = ClientException.flags();
        // With non-null flags, every character maps to 48 + c and no range check is made.
        if (flags != null) {
            return 48 + c;
        }
        int low;
        int high;
        // With non-negative keys and null flags, the ranges resolve as follows. '0'..'9' return c
        // - 48. 'A'..'F' return c - 65 + 10, so 'B' gives 66 - 65 + 10 = 11. 'a'..'f' return c -
        // 97 + 10, so 'c' gives 12. The low/high pairs carry a failed range test forward until a
        // later check sees low > high.
        if (c < '0') {
            low = 'A';
            high = c;
        } else if (keyHigh < 0) {
            low = c;
            high = '9';
        } else if (c > '9') {
            low = 'A';
            high = c;
        } else {
            return c - 48;
        }
        // A character that failed the digit range with a value below 'A', such as ':', gets low =
        // 'a' and high = c here. It then fails the lowercase check as well.
        if (low > high) {
            low = 'a';
            high = c;
        } else if (keyLow <= 0L) {
            low = c;
            high = 'F';
        } else if (c > 'F') {
            low = 'a';
            high = c;
        } else {
            return c - 65 + 10;
        }
        // Only characters above 'F' reach here with low <= high. Those from 'a' upward get the
        // range 'a'..'f', while those between 'G' and '`' keep low > high.
        if (keyHigh >= 0 && low <= high) {
            low = c;
            high = 'f';
        }
        // Under non-negative keys and null flags, every character outside the three ranges ends
        // here. It is rejected with a ClientException whose message comes from the string table.
        if (low > high) {
            throw new ClientException(decryptString(836357670 - 17035, 836357670 - 12409, (int) key));
        }
        return c - 97 + 10;
    }

    /**
     * Recomputes a digest over authenticated with the cipher's hasher and decodes tag with a Codec
     * set up from key. It then encodes the digest through a PayloadCommand into the expected form
     * and reports whether the decoded tag matches that form. Every sub-call gets its own key, made
     * by XORing combinedKey with a fixed constant and split into short and 48-bit halves where the
     * callee takes two parts. Any exception along the way yields false rather than propagating.
     */
    public static boolean verifyTag(CertificateSource cipher, short keyHigh, ChainKeyParams key, byte[] authenticated, byte[] tag, long keyLow) {
        long combinedKey = (long) keyHigh << 48 | keyLow << 16 >>> 16;
        long prepareKey = combinedKey ^ 0x7b661c198baL;
        long updateKey = combinedKey ^ 0xc29ea1530f0L;
        int updateKeyHigh = (int) (updateKey >>> 48);
        long updateKeyLow = updateKey << 16 >>> 16;
        long codecKey = combinedKey ^ 0x7f96b8e7dc24L;
        int codecKeyHigh = (int) (codecKey >>> 48);
        long codecKeyLow = codecKey << 16 >>> 16;
        long initKey = combinedKey ^ 0x2c253ed601fdL;
        int initKeyHigh = (int) (initKey >>> 48);
        long initKeyLow = initKey << 16 >>> 16;
        long finishKey = combinedKey ^ 0x66a4a24c1fe1L;
        long processKey = combinedKey ^ 0x255f868e844cL;
        long paramsKey = combinedKey ^ 0x41629c90f40bL;
        long commandKey = combinedKey ^ 0xc417d725a1fL;
        long encodeKey = combinedKey ^ 0x48c310e9761L;
        int encodeKeyHigh = (int) (encodeKey >>> 48);
        long encodeKeyLow = encodeKey << 16 >>> 16;
        long compareKey = combinedKey ^ 0x35facdb925aeL;
        String[] flags = ClientException.flags();
        try {
            // Reads the hasher from a field of the given cipher instance, so cipher must be an
            // object that declares the field ReflectionCache resolves for this id.
            Hasher hasher = (Hasher) ReflectionCache.getField(121819871331481192L, combinedKey).get(cipher);
            Object[] prepareArgs = ReflectionCache.packArguments(prepareKey);
            // The hasher is driven in a fixed order: the method held in prepare, then update over
            // all of authenticated from offset 0, then finish into hash. The size query runs
            // before finish so that the buffer length matches the digest output.
            Method prepare = ReflectionCache.getMethod(224182456776585957L, combinedKey);
            try {
                prepare.invoke(hasher, prepareArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] updateArgs = ReflectionCache.packArguments(authenticated, 0, authenticated.length, (short) updateKeyHigh, updateKeyLow);
            Method update = ReflectionCache.getMethod(224111491243531232L, combinedKey);
            try {
                update.invoke(hasher, updateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // A fresh Codec wrapping a new ByteCodec is made on every call, so no codec state
            // carries over between checks. init receives false as a mode argument together with
            // key.
            Codec codec = new Codec((short) codecKeyHigh, codecKeyLow, new ByteCodec());
            Object[] initArgs = ReflectionCache.packArguments((short) initKeyHigh, false, key, initKeyLow);
            Method init = ReflectionCache.getMethod(224286139443774488L, combinedKey);
            try {
                init.invoke(codec, initArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] sizeArgs = ReflectionCache.emptyArguments();
            Method size = ReflectionCache.getMethod(224196172601752696L, combinedKey);
            int hashLength;
            try {
                // The digest length comes from the hasher itself, so hash is sized to whatever
                // output length that hasher reports.
                hashLength = (Integer) size.invoke(hasher, sizeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            byte[] hash = new byte[hashLength];
            Object[] finishArgs = ReflectionCache.packArguments(hash, finishKey, 0);
            Method finish = ReflectionCache.getMethod(224474551398817856L, combinedKey);
            try {
                finish.invoke(hasher, finishArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            byte[] decrypted;
            byte[] expected;
            try {
                // Runs the whole tag through the codec. If the codec or the encoder fails, the
                // catch below returns false instead of letting the exception escape.
                Object[] processArgs = ReflectionCache.packArguments(tag, 0, tag.length, processKey);
                Method process = ReflectionCache.getMethod(224385601785709692L, combinedKey);
                byte[] processed;
                try {
                    processed = (byte[]) process.invoke(codec, processArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                decrypted = processed;
                // Builds the expected value from three things: the cipher's endpoint field, a
                // shared static Endpoints value and the fresh digest. encode then produces the
                // byte form that the decoded tag must match.
                PayloadCommand command = new PayloadCommand(commandKey,
                        new DeferredCommand((Endpoint) ReflectionCache.getField(123051482621602694L, combinedKey).get(cipher),
                                (Endpoints) ReflectionCache.getField(224601032865148062L, combinedKey).get(null), paramsKey),
                        hash);
                Object[] encodeArgs = ReflectionCache.packArguments((short) encodeKeyHigh,
                        decryptString(-982762860 - 31427, 982762860 + (char) -18615, (int) combinedKey), encodeKeyLow);
                Method encode = ReflectionCache.getMethod(224511327373600572L, combinedKey);
                try {
                    expected = (byte[]) encode.invoke(command, encodeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (Exception e) {
                return false;
            }
            // With null flags and equal lengths, the check is delegated to a reflected static
            // comparison of the two arrays, and its Boolean result is returned directly.
            if (flags == null && decrypted.length == expected.length) {
                Object[] compareArgs = ReflectionCache.packArguments(decrypted, compareKey, expected);
                Method compare = ReflectionCache.getMethod(221315639667233188L, combinedKey);
                try {
                    return (Boolean) compare.invoke(null, compareArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Otherwise the decoded tag must be exactly two bytes shorter than expected. Any other
            // length difference is a mismatch.
            int expectedLength = flags != null ? expected.length : expected.length - 2;
            if (decrypted.length != expectedLength) {
                return false;
            }
            // The expected encoding may be two bytes longer: lower its length bytes and compare around those two bytes.
            expected[1] -= 2;
            // Both changes are made in place on expected, which is local to this call. The changed
            // expected[3] decides where the two extra bytes sit.
            expected[3] -= 2;
            // Example: expected has 12 bytes and expected[3] is 6 before the change, 4 after it,
            // so decryptedOffset = 8 and expectedOffset = 10. decrypted must then be 10 bytes. Its
            // bytes 8..9 are checked against expected 10..11, and its bytes 0..7 against expected
            // 0..7, skipping expected 8..9.
            int decryptedOffset = 4 + expected[3];
            int expectedOffset = decryptedOffset + 2;
            int diff = 0;
            int index = 0;
            int value = 0;
            boolean valueReady = false;
            // Compares the tails after the skipped pair by ORing each byte XOR into diff, so any
            // differing byte leaves diff non-zero. With non-negative keyLow and null flags, every
            // tail byte is visited rather than stopping at the first difference.
            while (true) {
                if (index >= expected.length - expectedOffset) {
                    index = 0;
                    break;
                }
                value = diff | decrypted[decryptedOffset + index] ^ expected[expectedOffset + index];
                if (keyLow < 0L) {
                    valueReady = true;
                    break;
                }
                diff = value;
                index++;
                if (flags != null) {
                    break;
                }
            }
            if (!valueReady) {
                value = index;
            }
            // The prefix before the skipped pair is then folded into the same diff. index restarts
            // at 0, and value tracks the position until it reaches decryptedOffset.
            if (keyLow >= 0L) {
                while (value < decryptedOffset) {
                    diff |= decrypted[index] ^ expected[index];
                    index++;
                    if (flags != null) {
                        if (keyHigh >= 0) {
                            return false;
                        }
                        break;
                    }
                    value = index;
                }
                value = diff;
            }
            if (flags != null) {
                return (value & 1) != 0;
            }
            // Zero only when every compared byte matched.
            return value == 0;
        } catch (Throwable e) {
            // Reflection, cast and index failures all count as a failed check.
            return false;
        }
    }

    /**
     * Decodes candidate names from the string table, using the low 32 bits of seed as key, and
     * compares each to name. On the first match it returns a CertificateSource pairing a new
     * digest object with an Endpoint read from a static field. With null flags and a positive
     * seed, candidates are tried in order for AlphaDigest, BetaDigest, GammaDigest, DeltaDigest
     * and EpsilonDigest. A null or unmatched name returns null, and any exception is rethrown
     * unchanged.
     */
    public static CertificateSource createCipher(String name, long seed) {
        try {
            String[] flags = ClientException.flags();
            // Computed before branching because the first candidate is tested in every seed
            // branch. Later reassignments of matches carry each branch's last candidate down to
            // the shared check after the branches.
            boolean matches = decryptString(1618059150 + (char) -25725, 1618059150 + (char) -28321, (int) seed).equals(name);
            if (flags == null) {
                // Which candidates are tried depends on the sign of seed. A zero seed tests three
                // names and a negative seed tests two.
                if (seed > 0L) {
                    if (matches) {
                        return new CertificateSource<>(new AlphaDigest(),
                                (Endpoint) ReflectionCache.getField(-8660419699223835017L, seed).get(null));
                    }
                    if (decryptString(1618059150 + (char) -25726, 1618059150 + 31036, (int) seed).equals(name)) {
                        return new CertificateSource<>(new BetaDigest(),
                                (Endpoint) ReflectionCache.getField(-8660294127945982609L, seed).get(null));
                    }
                    if (decryptString(1618059150 + (char) -25719, -1618059150 + -(char) -30894, (int) seed).equals(name)) {
                        return new CertificateSource<>(new GammaDigest(),
                                (Endpoint) ReflectionCache.getField(-8660229560752088683L, seed).get(null));
                    }
                    if (decryptString(1618059150 + (char) -25720, -1618059150 + -(char) -21054, (int) seed).equals(name)) {
                        return new CertificateSource<>(new DeltaDigest(),
                                (Endpoint) ReflectionCache.getField(-8660148766894264133L, seed).get(null));
                    }
                    matches = decryptString(1618059150 + (char) -25721, 1618059150 + (char) -31262, (int) seed).equals(name);
                } else if (seed == 0L) {
                    if (matches) {
                        return new CertificateSource<>(new AlphaDigest(),
                                (Endpoint) ReflectionCache.getField(-8660419699223835017L, seed).get(null));
                    }
                    if (decryptString(1618059150 + (char) -25726, 1618059150 + 31036, (int) seed).equals(name)) {
                        return new CertificateSource<>(new GammaDigest(),
                                (Endpoint) ReflectionCache.getField(-8660229560752088683L, seed).get(null));
                    }
                    matches = decryptString(1618059150 + (char) -25720, -1618059150 + -(char) -21054, (int) seed).equals(name);
                } else {
                    if (matches) {
                        return new CertificateSource<>(new DeltaDigest(),
                                (Endpoint) ReflectionCache.getField(-8660148766894264133L, seed).get(null));
                    }
                    matches = decryptString(1618059150 + (char) -25721, 1618059150 + (char) -31262, (int) seed).equals(name);
                }
            }
            // Reached either with matches set by the last candidate of a branch, or directly when
            // flags is non-null. In the latter case, the first decoded name is the one tested
            // here.
            if (matches) {
                return new CertificateSource<>(new EpsilonDigest(),
                        (Endpoint) ReflectionCache.getField(-8659514308417871065L, seed).get(null));
            }
            return null;
        } catch (Throwable e) {
            // Checked and unchecked failures alike leave unwrapped through rethrow.
            throw rethrow(e);
        }
    }

    /**
     * Maps index and key to a slot, decodes strings[slot] with a keystream seeded from seed ^ key,
     * and caches the result for that slot. The slot is (index ^ key ^ 0xffffbf3a) & 0xffff and
     * must fall in 0..6, or the array access throws ArrayIndexOutOfBoundsException. Because the
     * cache is keyed by slot alone, the first call for a slot fixes its text, and later calls
     * return it whatever seed or key they pass.
     */
    private static String decryptString(int index, int seed, int key) {
        int slot = (index ^ key ^ 0xffffbf3a) & 0xffff;
        if (stringCache[slot] == null) {
            char[] chars = strings[slot].toCharArray();
            int offset;
            // The low byte of the still-encoded first character selects a per-string offset from
            // this 256-way table. It is read before the loop below rewrites chars[0].
            switch (chars[0] & 0xff) {
                case 0: offset = 237; break;
                case 1: offset = 34; break;
                case 2: offset = 249; break;
                case 3: offset = 24; break;
                case 4: offset = 18; break;
                case 5: offset = 180; break;
                case 6: offset = 120; break;
                case 7: offset = 218; break;
                case 8: offset = 207; break;
                case 9: offset = 57; break;
                case 10: offset = 1; break;
                case 11: offset = 27; break;
                case 12: offset = 217; break;
                case 13: offset = 86; break;
                case 14: offset = 51; break;
                case 15: offset = 40; break;
                case 16: offset = 2; break;
                case 17: offset = 6; break;
                case 18: offset = 232; break;
                case 19: offset = 133; break;
                case 20: offset = 224; break;
                case 21: offset = 233; break;
                case 22: offset = 250; break;
                case 23: offset = 19; break;
                case 24: offset = 161; break;
                case 25: offset = 90; break;
                case 26: offset = 201; break;
                case 27: offset = 36; break;
                case 28: offset = 124; break;
                case 29: offset = 242; break;
                case 30: offset = 72; break;
                case 31: offset = 244; break;
                case 32: offset = 112; break;
                case 33: offset = 223; break;
                case 34: offset = 190; break;
                case 35: offset = 21; break;
                case 36: offset = 132; break;
                case 37: offset = 179; break;
                case 38: offset = 182; break;
                case 39: offset = 241; break;
                case 40: offset = 245; break;
                case 41: offset = 170; break;
                case 42: offset = 166; break;
                case 43: offset = 137; break;
                case 44: offset = 205; break;
                case 45: offset = 93; break;
                case 46: offset = 142; break;
                case 47: offset = 147; break;
                case 48: offset = 45; break;
                case 49: offset = 106; break;
                case 50: offset = 213; break;
                case 51: offset = 208; break;
                case 52: offset = 73; break;
                case 53: offset = 155; break;
                case 54: offset = 247; break;
                case 55: offset = 68; break;
                case 56: offset = 77; break;
                case 57: offset = 149; break;
                case 58: offset = 146; break;
                case 59: offset = 78; break;
                case 60: offset = 108; break;
                case 61: offset = 58; break;
                case 62: offset = 62; break;
                case 63: offset = 143; break;
                case 64: offset = 181; break;
                case 65: offset = 202; break;
                case 66: offset = 165; break;
                case 67: offset = 56; break;
                case 68: offset = 126; break;
                case 69: offset = 191; break;
                case 70: offset = 0; break;
                case 71: offset = 9; break;
                case 72: offset = 81; break;
                case 73: offset = 52; break;
                case 74: offset = 144; break;
                case 75: offset = 25; break;
                case 76: offset = 234; break;
                case 77: offset = 98; break;
                case 78: offset = 37; break;
                case 79: offset = 33; break;
                case 80: offset = 28; break;
                case 81: offset = 113; break;
                case 82: offset = 167; break;
                case 83: offset = 253; break;
                case 84: offset = 227; break;
                case 85: offset = 175; break;
                case 86: offset = 172; break;
                case 87: offset = 38; break;
                case 88: offset = 251; break;
                case 89: offset = 123; break;
                case 90: offset = 138; break;
                case 91: offset = 111; break;
                case 92: offset = 101; break;
                case 93: offset = 107; break;
                case 94: offset = 209; break;
                case 95: offset = 240; break;
                case 96: offset = 115; break;
                case 97: offset = 164; break;
                case 98: offset = 151; break;
                case 99: offset = 169; break;
                case 100: offset = 69; break;
                case 101: offset = 91; break;
                case 102: offset = 74; break;
                case 103: offset = 13; break;
                case 104: offset = 122; break;
                case 105: offset = 145; break;
                case 106: offset = 178; break;
                case 107: offset = 211; break;
                case 108: offset = 11; break;
                case 109: offset = 158; break;
                case 110: offset = 185; break;
                case 111: offset = 83; break;
                case 112: offset = 204; break;
                case 113: offset = 82; break;
                case 114: offset = 125; break;
                case 115: offset = 139; break;
                case 116: offset = 188; break;
                case 117: offset = 189; break;
                case 118: offset = 12; break;
                case 119: offset = 212; break;
                case 120: offset = 44; break;
                case 121: offset = 65; break;
                case 122: offset = 199; break;
                case 123: offset = 109; break;
                case 124: offset = 192; break;
                case 125: offset = 160; break;
                case 126: offset = 49; break;
                case 127: offset = 220; break;
                case 128: offset = 118; break;
                case 129: offset = 47; break;
                case 130: offset = 184; break;
                case 131: offset = 231; break;
                case 132: offset = 219; break;
                case 133: offset = 96; break;
                case 134: offset = 43; break;
                case 135: offset = 225; break;
                case 136: offset = 214; break;
                case 137: offset = 119; break;
                case 138: offset = 60; break;
                case 139: offset = 136; break;
                case 140: offset = 87; break;
                case 141: offset = 103; break;
                case 142: offset = 130; break;
                case 143: offset = 195; break;
                case 144: offset = 114; break;
                case 145: offset = 215; break;
                case 146: offset = 196; break;
                case 147: offset = 30; break;
                case 148: offset = 129; break;
                case 149: offset = 76; break;
                case 150: offset = 174; break;
                case 151: offset = 89; break;
                case 152: offset = 39; break;
                case 153: offset = 85; break;
                case 154: offset = 148; break;
                case 155: offset = 134; break;
                case 156: offset = 153; break;
                case 157: offset = 135; break;
                case 158: offset = 46; break;
                case 159: offset = 238; break;
                case 160: offset = 236; break;
                case 161: offset = 254; break;
                case 162: offset = 116; break;
                case 163: offset = 70; break;
                case 164: offset = 168; break;
                case 165: offset = 50; break;
                case 166: offset = 100; break;
                case 167: offset = 216; break;
                case 168: offset = 94; break;
                case 169: offset = 193; break;
                case 170: offset = 61; break;
                case 171: offset = 117; break;
                case 172: offset = 10; break;
                case 173: offset = 31; break;
                case 174: offset = 228; break;
                case 175: offset = 163; break;
                case 176: offset = 197; break;
                case 177: offset = 16; break;
                case 178: offset = 131; break;
                case 179: offset = 154; break;
                case 180: offset = 29; break;
                case 181: offset = 235; break;
                case 182: offset = 226; break;
                case 183: offset = 239; break;
                case 184: offset = 187; break;
                case 185: offset = 183; break;
                case 186: offset = 203; break;
                case 187: offset = 171; break;
                case 188: offset = 246; break;
                case 189: offset = 156; break;
                case 190: offset = 210; break;
                case 191: offset = 7; break;
                case 192: offset = 243; break;
                case 193: offset = 53; break;
                case 194: offset = 64; break;
                case 195: offset = 252; break;
                case 196: offset = 157; break;
                case 197: offset = 80; break;
                case 198: offset = 121; break;
                case 199: offset = 206; break;
                case 200: offset = 4; break;
                case 201: offset = 66; break;
                case 202: offset = 55; break;
                case 203: offset = 229; break;
                case 204: offset = 32; break;
                case 205: offset = 159; break;
                case 206: offset = 176; break;
                case 207: offset = 186; break;
                case 208: offset = 162; break;
                case 209: offset = 105; break;
                case 210: offset = 255; break;
                case 211: offset = 230; break;
                case 212: offset = 92; break;
                case 213: offset = 221; break;
                case 214: offset = 35; break;
                case 215: offset = 99; break;
                case 216: offset = 41; break;
                case 217: offset = 3; break;
                case 218: offset = 150; break;
                case 219: offset = 14; break;
                case 220: offset = 102; break;
                case 221: offset = 248; break;
                case 222: offset = 79; break;
                case 223: offset = 200; break;
                case 224: offset = 23; break;
                case 225: offset = 17; break;
                case 226: offset = 8; break;
                case 227: offset = 173; break;
                case 228: offset = 110; break;
                case 229: offset = 104; break;
                case 230: offset = 194; break;
                case 231: offset = 84; break;
                case 232: offset = 59; break;
                case 233: offset = 198; break;
                case 234: offset = 54; break;
                case 235: offset = 48; break;
                case 236: offset = 5; break;
                case 237: offset = 141; break;
                case 238: offset = 128; break;
                case 239: offset = 15; break;
                case 240: offset = 75; break;
                case 241: offset = 222; break;
                case 242: offset = 88; break;
                case 243: offset = 26; break;
                case 244: offset = 22; break;
                case 245: offset = 127; break;
                case 246: offset = 140; break;
                case 247: offset = 97; break;
                case 248: offset = 177; break;
                case 249: offset = 71; break;
                case 250: offset = 152; break;
                case 251: offset = 42; break;
                case 252: offset = 95; break;
                case 253: offset = 20; break;
                case 254: offset = 63; break;
                default: offset = 67; break;
            }
            // Both starting keys subtract the offset from one byte of seed ^ key and wrap into
            // 0..255. With a low byte of 5 and an offset of 16, evenKey is 5 - 16 + 256 = 245.
            int mixed = seed ^ key;
            int evenKey = (mixed & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // oddKey uses the second-lowest byte, so seed ^ key = 0x1234 with an offset of 0x10
            // gives evenKey 0x24 and oddKey 0x02.
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions keep separate keys. After each character, its key is rotated
            // right by 3 within 8 bits and XORed with the decoded character, so each output
            // depends on all earlier characters of the same parity. A key of 0x01 rotates to 0x20
            // before that XOR.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            // Interned so repeated lookups, and the equals checks in createCipher, work against a
            // single shared instance per slot.
            stringCache[slot] = new String(chars).intern();
        }
        return stringCache[slot];
    }

    /**
     * Throws its argument as it is, while the unchecked cast to T hides any checked type from the
     * compiler. At these call sites T is inferred as RuntimeException, so callers need no throws
     * clause. It never returns normally; the return type only lets callers write throw rethrow(e),
     * so the compiler treats that path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
