/*
 * Runs a randomized, round-based test of the BigInteger dst and returns a KeyHandle chosen by the
 * path taken, with every arithmetic step done through Methods and Fields that ReflectionCache
 * resolves from a numeric id and a 64-bit key. The static initializer first fills a four-entry
 * table of encoded strings and three BigInteger constants, and decodeString later turns one table
 * entry into an exception message on first use and caches it. generatePrime folds keyHigh and
 * keyLow into that key, validates its inputs, derives nm1, nm2, shiftCount and oddPart from dst,
 * and then loops over up to rounds random bases, repeatedly squaring each one. Many branches also
 * depend on the signs of keyHigh and keyLow and on whether KeyHandle.getStrings() returns null, so
 * the same key must reach every lookup and every decode. checkParameters applies the same key
 * scheme to reject a null or out-of-range value with a message that starts with the caller's name.
 */
package com.jetbrains.keyring;

import com.intellij.ide.coroutines.ClientService;
import com.jetbrains.codeWithMe.model.ReflectionCache;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Holds only static members and no instance state; being abstract, it cannot be instantiated with
 * new.
 */
public abstract class PrimeGenerator {
    /**
     * Assigned exactly once in the static initializer by one reflected static method invoked with
     * 1L; TWO and THREE come from that same method invoked with 2L and 3L.
     */
    private static final BigInteger ONE;
    private static final BigInteger TWO;
    private static final BigInteger THREE;

    /**
     * Raw entries written once by the static initializer's XOR pass; decodeString reads them by
     * slot and never changes them.
     */
    private static final String[] encodedStrings;
    /**
     * Lazy cache parallel to encodedStrings: slot i stays null until decodeString first decodes
     * entry i, then holds the interned result. Both arrays are indexed by the same slot, so their
     * lengths must match.
     */
    private static final String[] decodedStrings;

    // Decodes the string table and resolves the constants through reflection.
    static {
        // Any throwable from the string pass or from a reflective call is caught at the end and
        // rethrown through sneakyThrow. A static initializer that ends with a non-Error throwable
        // makes the JVM report ExceptionInInitializerError, and the class then fails to
        // initialize, so no method here can run afterwards.
        try {
            // Passed as the second argument of each of the three getMethod calls below, in the
            // place where the other methods pass their combined key.
            long seed = 78077606922188L;
            // Room for exactly four entries; a fifth segment would fail the count++ store with
            // ArrayIndexOutOfBoundsException.
            String[] tempEncStrings = new String[4];
            int count = 0;
            String blob = "";
            int len = blob.length();
            // The char '\t' has the value 9, which is the length of the first segment; every later
            // segment length is read from a char in the blob itself.
            int segmentLength = '\t';
            // Starts at -1 because the loop pre-increments it, so the first segment begins at
            // index 0.
            int prevIdx = -1;
            // XORed into every per-position key while the current blob is processed; it becomes 63
            // when the second blob starts.
            int blobKey = 123;
            // Becomes true once the second blob begins, so running out of that blob ends the loop
            // instead of starting yet another blob.
            boolean lastBlob = false;
            while (true) {
                // Steps over the length char that precedes each segment; on the first segment it
                // moves from -1 to 0.
                prevIdx++;
                String charBlob = blob.substring(prevIdx, prevIdx + segmentLength);
                char[] chars = charBlob.toCharArray();
                int i = 0;
                do {
                    int keyChar;
                    // The position within the segment, taken modulo 7, selects one of seven fixed
                    // keys, so the key pattern repeats every seven chars no matter how long the
                    // segment is.
                    switch (i % 7) {
                        case 0: {
                            keyChar = 12;
                            break;
                        }
                        case 1: {
                            keyChar = 46;
                            break;
                        }
                        case 2: {
                            keyChar = 26;
                            break;
                        }
                        case 3: {
                            keyChar = 96;
                            break;
                        }
                        case 4: {
                            keyChar = 124;
                            break;
                        }
                        case 5: {
                            keyChar = 59;
                            break;
                        }
                        default: {
                            keyChar = 65;
                            break;
                        }
                    }
                    // The mask is blobKey ^ keyChar; for example with blobKey 123 at position 0
                    // (keyChar 12) the mask is 123 ^ 12 = 119, and at position 7 the same mask
                    // comes round again.
                    chars[i] = (char) (chars[i] ^ (blobKey ^ keyChar));
                } while (++i < chars.length);
                // Interning makes any equal entries share a single String instance.
                String text = new String(chars).intern();
                tempEncStrings[count++] = text;
                // After the segment, prevIdx points at the char that holds the next segment's
                // length; while that index is still inside the blob, the char is read as a length
                // and the loop takes the next segment.
                if ((prevIdx += segmentLength) < len) {
                    segmentLength = blob.charAt(prevIdx);
                    continue;
                }
                // Only the end of the second blob stops the loop; the end of the first blob falls
                // through to the switch below.
                if (lastBlob) {
                    break;
                }
                // Switches to the second blob with its own first segment length of 24 and blobKey
                // 63, resetting prevIdx to -1 for the pre-increment.
                blob = "";
                len = blob.length();
                segmentLength = 24;
                prevIdx = -1;
                blobKey = 63;
                lastBlob = true;
            }
            // Assigned only after the loop, so the final field receives the complete table.
            encodedStrings = tempEncStrings;
            // Same size as the encoded table, so a slot that is valid for one array is valid for
            // the other.
            decodedStrings = new String[4];

            // Builds the argument array handed to Method.invoke; only the numeric argument differs
            // among the three constants.
            Object[] oneArgs = ReflectionCache.packArguments(1L);
            // The same method id and seed are used for all three constants.
            Method oneMethod = ReflectionCache.getMethod(-8876692888693498035L, seed);
            BigInteger one;
            try {
                // A null receiver invokes the resolved method as a static method; the cast means a
                // return that is not a BigInteger fails with ClassCastException and ends
                // initialization.
                one = (BigInteger) oneMethod.invoke(null, oneArgs);
            } catch (InvocationTargetException e) {
                // Method.invoke wraps whatever the target throws in InvocationTargetException;
                // rethrowing the target lets callers see the original throwable rather than the
                // wrapper. Every reflective call in this class is unwrapped the same way.
                throw e.getTargetException();
            }
            ONE = one;
            Object[] twoArgs = ReflectionCache.packArguments(2L);
            Method twoMethod = ReflectionCache.getMethod(-8876692888693498035L, seed);
            BigInteger two;
            try {
                two = (BigInteger) twoMethod.invoke(null, twoArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            TWO = two;
            Object[] threeArgs = ReflectionCache.packArguments(3L);
            Method threeMethod = ReflectionCache.getMethod(-8876692888693498035L, seed);
            BigInteger three;
            try {
                three = (BigInteger) threeMethod.invoke(null, threeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            THREE = three;
        } catch (Throwable getKeyException) {
            // sneakyThrow never returns; writing throw here tells the compiler this catch ends
            // abruptly, which keeps the final fields definitely assigned on every normal path out
            // of the block.
            throw sneakyThrow(getKeyException);
        }
    }

    /**
     * Tests dst against up to rounds random bases drawn from rand and returns a KeyHandle from
     * whichever reflected factory the path reaches. When keyLow is non-negative and
     * KeyHandle.getStrings() is non-null, rounds below 1 are rejected; a null rand is always
     * rejected. Both rejections throw IllegalArgumentException with a decoded message, and a
     * failing random draw ends the call with that draw's own throwable.
     */
    public static KeyHandle generatePrime(BigInteger dst, SecureRandom rand, short keyHigh, int rounds, long keyLow) throws Throwable {
        // Top 16 bits come from keyHigh and the low 48 bits from keyLow; the <<16 >>>16 pair drops
        // keyLow's upper 16 bits. For example keyHigh 1 and keyLow 5 give 0x0001000000000005,
        // while keyHigh -1 gives top bits 0xFFFF because (long)keyHigh is sign-extended but the
        // shift by 48 keeps only its low 16 bits.
        long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
        // seed is split back into a short from its top 16 bits and a 48-bit long, the same
        // two-part shape the key was built from; they become the first and last arguments of the
        // parameter check.
        long seed = key ^ 0x73a91797394fL;
        short sseed = (short) (seed >>> 48);
        long mid = seed << 16 >>> 16;
        // Passed as the first argument of every random base draw in the loop.
        long seedKeyPrefix = key ^ 0x4ef05c627f3bL;

        // Used only in null tests and, in one branch, as an argument array; many branches below
        // take a different route when it is null.
        String[] strings = KeyHandle.getStrings();

        // Only IllegalArgumentException is caught here, and passThrough returns the same object,
        // so both an IllegalArgumentException from the reflected check and the null-rand one reach
        // the caller unchanged; any other throwable propagates directly.
        try {
            // The arguments are a short, dst, a decoded message and a long, which matches the
            // parameter list of checkParameters.
            Object[] checkArgs = ReflectionCache.packArguments(sseed, dst,
                    decodeString(401336340 + 20424, -401336340 - 23936, (int) key), mid);
            // The combined key is passed alongside each id; every getMethod and getField call in
            // this method uses the same key.
            Method checkMethod = ReflectionCache.getMethod(-7731876255745664550L, key);
            try {
                // The return value is ignored; the call matters only for what it may throw.
                checkMethod.invoke(null, checkArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Checked after the reflected call, so an exception from that call takes precedence
            // over the null-rand error.
            if (rand == null) {
                throw new IllegalArgumentException(decodeString(401336340 + 20425, 401336340 + 24255, (int) key));
            }
        } catch (IllegalArgumentException e) {
            throw passThrough(e);
        }

        // checkedValue is reused: it first holds rounds, then the int a no-argument method returns
        // for dst, then 1 or 0 from a boolean test on dst.
        int checkedValue;
        // Nested labelled blocks choose among early returns before any random base is drawn; a
        // break to evenCheck skips every early return and goes straight to the setup of the loop.
        evenCheck:
        {
            lowBitCheck:
            {
                int limit;
                roundsChecked:
                {
                    checkedValue = rounds;
                    limit = 1;
                    // When keyLow is negative or strings is null, the rounds check and the length
                    // lookup are skipped and rounds itself is compared with 1 below, so for
                    // example rounds 1 returns the shared final result at once.
                    if (keyLow < 0L || strings == null) {
                        break roundsChecked;
                    }
                    // Fewer than one round is rejected; for example rounds 0 or -3 throws
                    // IllegalArgumentException with a decoded message.
                    if (checkedValue < limit) {
                        throw passThrough(new IllegalArgumentException(
                                decodeString(401336340 + 20426, -401336340 - 30861, (int) key)));
                    }
                    Object[] lengthArgs = ReflectionCache.emptyArguments();
                    Method lengthMethod = ReflectionCache.getMethod(-7839405016363664289L, key);
                    try {
                        // Replaces rounds with an int from a no-argument method on dst; a null or
                        // non-Integer return would fail at the unboxing cast.
                        checkedValue = (Integer) lengthMethod.invoke(dst, lengthArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // With strings null, the equality test below is skipped and the int from dst
                    // goes straight to the zero test after this block.
                    if (strings == null) {
                        break lowBitCheck;
                    }
                    // On this path the int from dst is compared with 2 instead of 1.
                    limit = 2;
                }
                // A match returns the same result the loop builds once all rounds have passed
                // (resultMethod and doneMethod share one id), before any base is drawn.
                if (checkedValue == limit) {
                    Object[] resultArgs = ReflectionCache.emptyArguments();
                    Method resultMethod = ReflectionCache.getMethod(-7731923560331304257L, key);
                    try {
                        return (KeyHandle) resultMethod.invoke(null, resultArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // With keyHigh negative, the strings array itself becomes the argument array of
                // the boolean test; with keyHigh non-negative the argument is the single int 0,
                // and a null strings then skips every early return.
                Object[] bitArgs = strings;
                if (keyHigh >= 0) {
                    if (bitArgs == null) {
                        break evenCheck;
                    }
                    bitArgs = ReflectionCache.packArguments(0);
                }
                Method bitMethod = ReflectionCache.getMethod(-7838593920033311379L, key);
                try {
                    // True becomes 1 and false becomes 0; only 0 takes the early return below.
                    checkedValue = ((Boolean) bitMethod.invoke(dst, bitArgs)) ? 1 : 0;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Also reached holding the int from dst when strings was null; a value of 0 then takes
            // this return as well.
            if (checkedValue == 0) {
                // The static field read here with a null receiver is also used to derive nm2, as
                // the exponent of every squaring and as an argument of every random draw.
                Object[] factorArgs = ReflectionCache.packArguments(ReflectionCache.getField(-7731697226062629770L, key).get(null));
                Method factorMethod = ReflectionCache.getMethod(-7731804103009280475L, key);
                try {
                    // The same factory id builds the result when a base's first combined value
                    // compares above the other static field and when a round ends by deriving a
                    // value from previous.
                    return (KeyHandle) factorMethod.invoke(null, factorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
        }

        // nm1 and nm2 come from one reflected method invoked on dst, first with one static field
        // and then with the other; nm1 is the value squared results are compared against, and nm2
        // is passed to every random draw.
        Object[] nm1Args = ReflectionCache.packArguments(ReflectionCache.getField(-7731555313002480248L, key).get(null));
        Method nm1Method = ReflectionCache.getMethod(-7781360095273070497L, key);
        BigInteger nm1;
        try {
            nm1 = (BigInteger) nm1Method.invoke(dst, nm1Args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object[] nm2Args = ReflectionCache.packArguments(ReflectionCache.getField(-7731697226062629770L, key).get(null));
        Method nm2Method = ReflectionCache.getMethod(-7781360095273070497L, key);
        BigInteger nm2;
        try {
            nm2 = (BigInteger) nm2Method.invoke(dst, nm2Args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object[] countArgs = ReflectionCache.emptyArguments();
        // shiftCount is an int from a no-argument method on nm1; each base runs at most shiftCount
        // - 1 squarings.
        Method countMethod = ReflectionCache.getMethod(-7731695207266300101L, key);
        int shiftCount;
        try {
            shiftCount = (Integer) countMethod.invoke(nm1, countArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object[] shiftArgs = ReflectionCache.packArguments(shiftCount);
        // oddPart is nm1 passed through a method that takes shiftCount; it is the exponent of each
        // base's first power on the main path.
        Method shiftMethod = ReflectionCache.getMethod(-7839631491138511337L, key);
        BigInteger oddPart;
        try {
            oddPart = (BigInteger) shiftMethod.invoke(nm1, shiftArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        // Counts bases that passed; it increases only on a break out of nextBase, so a round
        // restarted through roundDone when keyHigh is negative is not counted.
        int round = 0;

        // Assigned only on the break out of nextRound after a failed random draw; the method's
        // last line throws its target.
        InvocationTargetException failure;
        nextRound:
        while (true) {
            Object candidate = null;
            boolean finished;
            // While rounds remain, a fresh base comes from a reflected static call given
            // seedKeyPrefix, a static field, nm2 and rand; once round reaches rounds, finished
            // switches the inner loop to building the final result.
            if (round < rounds) {
                Object[] randomArgs = ReflectionCache.packArguments(seedKeyPrefix,
                        ReflectionCache.getField(-7731697226062629770L, key).get(null), nm2, rand);
                Method randomMethod = ReflectionCache.getMethod(-7781104103211185084L, key);
                try {
                    candidate = randomMethod.invoke(null, randomArgs);
                } catch (InvocationTargetException e) {
                    // Breaking out of nextRound skips everything else and reaches the final throw,
                    // which unwraps this exception.
                    failure = e;
                    break;
                }
                finished = false;
            } else {
                finished = true;
            }
            // One round's work: it either returns, restarts nextRound for the next base, or sets
            // finished and loops again to build the final result.
            while (true) {
                if (finished) {
                    Object[] doneArgs = ReflectionCache.emptyArguments();
                    Method doneMethod = ReflectionCache.getMethod(-7731923560331304257L, key);
                    try {
                        candidate = (KeyHandle) doneMethod.invoke(null, doneArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Only a positive keyLow returns the final result here; otherwise finished is
                    // cleared and the loop carries on with candidate holding that result instead
                    // of a drawn base.
                    if (keyLow > 0L) {
                        return (KeyHandle) candidate;
                    }
                    finished = false;
                    continue;
                }
                BigInteger base = (BigInteger) candidate;
                Object[] commonArgs = ReflectionCache.packArguments(dst);
                // The same method id later combines a derived value with dst at the end of a
                // round; here it is invoked on the base with dst as its argument.
                Method commonMethod = ReflectionCache.getMethod(-7732557865734718890L, key);
                BigInteger common;
                try {
                    common = (BigInteger) commonMethod.invoke(base, commonArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                BigInteger power;
                powered:
                {
                    BigInteger exponent;
                    raise:
                    {
                        compare:
                        {
                            power = common;
                            // With keyLow zero or negative, the combined value itself becomes the
                            // power and no exponentiation runs.
                            if (keyLow <= 0L) {
                                break powered;
                            }
                            exponent = (BigInteger) ReflectionCache.getField(-7731555313002480248L, key).get(null);
                            // With strings null, the comparison is skipped and the combined value
                            // is raised with the first static field as exponent instead of raising
                            // the base with oddPart.
                            if (strings == null) {
                                break raise;
                            }
                            Object[] compareArgs = ReflectionCache.packArguments(exponent);
                            Method compareMethod = ReflectionCache.getMethod(-7838581094991998783L, key);
                            int order;
                            try {
                                // order is the int result of comparing the combined value with the
                                // first static field; a positive order returns a factory result
                                // built from the combined value, ending the call without further
                                // rounds.
                                order = (Integer) compareMethod.invoke(power, compareArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (order <= 0) {
                                break compare;
                            }
                            Object[] factorArgs = ReflectionCache.packArguments(common);
                            Method factorMethod = ReflectionCache.getMethod(-7731804103009280475L, key);
                            try {
                                return (KeyHandle) factorMethod.invoke(null, factorArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        // Otherwise the base itself, not the combined value, is raised with
                        // oddPart as exponent and dst as the second argument.
                        power = base;
                        exponent = oddPart;
                    }
                    Object[] powerArgs = ReflectionCache.packArguments(exponent, dst);
                    // The same method id serves every squaring below, where the exponent is the
                    // second static field instead.
                    Method powerMethod = ReflectionCache.getMethod(-7839233768993424770L, key);
                    try {
                        power = (BigInteger) powerMethod.invoke(power, powerArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // current walks the chain of powers for this base; previous later holds the last
                // value in the chain that matched neither nm1 nor the first static field.
                BigInteger current = power;
                String[] stringsAfterRound;
                roundDone:
                {
                    roundSkipped:
                    {
                        nextBase:
                        {
                            stringsAfterRound = strings;
                            // With keyHigh negative, all checks for this base are skipped and,
                            // when strings is non-null, nextRound restarts without incrementing
                            // round.
                            if (keyHigh < 0) {
                                break roundDone;
                            }
                            // With strings null, round is not incremented and, since
                            // stringsAfterRound is then null, the loop goes on to build the final
                            // result.
                            if (stringsAfterRound == null) {
                                break roundSkipped;
                            }
                            Object[] oneCheckArgs = ReflectionCache.packArguments(ReflectionCache.getField(-7731555313002480248L, key).get(null));
                            Method oneCheckMethod = ReflectionCache.getMethod(-7838936022225786608L, key);
                            boolean matchesOne;
                            try {
                                // A first power equal to the first static field ends this base as
                                // passing: the break to nextBase increments round and the next
                                // base is drawn.
                                matchesOne = (Boolean) oneCheckMethod.invoke(current, oneCheckArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (matchesOne) {
                                break nextBase;
                            }
                            int flag;
                            flagSet:
                            {
                                // flag is 1 when the first power equals nm1; with strings non-null
                                // it is cleared unless that match already ended the base.
                                Object[] lastArgs = ReflectionCache.packArguments(nm1);
                                Method lastMethod = ReflectionCache.getMethod(-7838936022225786608L, key);
                                try {
                                    flag = ((Boolean) lastMethod.invoke(current, lastArgs)) ? 1 : 0;
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (strings == null) {
                                    break flagSet;
                                }
                                // With keyLow non-negative, a first power equal to nm1 also ends
                                // the base as passing.
                                if (flag != 0 && keyLow >= 0L) {
                                    break nextBase;
                                }
                                flag = 0;
                            }
                            // foundGenerator records whether any value in this base's chain
                            // matched nm1; once squaring stops, it becomes the state that decides
                            // between passing and deriving a result.
                            int foundGenerator = flag;
                            BigInteger previous = current;
                            // step counts squarings already done; for example shiftCount 1 runs
                            // none and goes straight to the end-of-chain checks, while shiftCount
                            // 3 runs up to two.
                            int step = 1;
                            while (true) {
                                boolean squaringDone;
                                // Each squaring applies the shared power method with the second
                                // static field as exponent and dst as the other argument,
                                // replacing current.
                                if (step < shiftCount) {
                                    Object[] squareArgs = ReflectionCache.packArguments(
                                            ReflectionCache.getField(-7731697226062629770L, key).get(null), dst);
                                    Method squareMethod = ReflectionCache.getMethod(-7839233768993424770L, key);
                                    try {
                                        current = (BigInteger) squareMethod.invoke(current, squareArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    squaringDone = false;
                                } else {
                                    squaringDone = true;
                                }
                                while (true) {
                                    int state;
                                    String[] stringsCheck;
                                    afterFlag:
                                    {
                                        flagFromLoop:
                                        {
                                            // After a squaring, current is compared first with nm1
                                            // and then with the first static field; once the chain
                                            // is done, control skips to the end-of-chain checks
                                            // with state taken from foundGenerator.
                                            if (!squaringDone) {
                                                advance:
                                                {
                                                    BigInteger next;
                                                    storePrevious:
                                                    {
                                                        checkOne:
                                                        {
                                                            Object[] lastCheckArgs = ReflectionCache.packArguments(nm1);
                                                            Method lastCheckMethod = ReflectionCache.getMethod(-7838936022225786608L, key);
                                                            try {
                                                                // state is 1 when the new value equals nm1.
                                                                state = ((Boolean) lastCheckMethod.invoke(current, lastCheckArgs)) ? 1 : 0;
                                                            } catch (InvocationTargetException e) {
                                                                throw e.getTargetException();
                                                            }
                                                            stringsCheck = strings;
                                                            // With keyHigh negative, this raw nm1 comparison
                                                            // goes straight to the end-of-chain checks as the
                                                            // state.
                                                            if (keyHigh < 0) {
                                                                break afterFlag;
                                                            }
                                                            if (stringsCheck == null) {
                                                                break flagFromLoop;
                                                            }
                                                            if (strings == null) {
                                                                break checkOne;
                                                            }
                                                            // A match with nm1 records foundGenerator and marks
                                                            // the chain done, so the end-of-chain checks treat
                                                            // this base as passing.
                                                            if (state != 0) {
                                                                foundGenerator = 1;
                                                                if (keyHigh >= 0) {
                                                                    if (strings != null) {
                                                                        squaringDone = true;
                                                                        continue;
                                                                    }
                                                                    ClientService.processAll(new ClientService[1]);
                                                                }
                                                            }
                                                            if (keyHigh >= 0) {
                                                                next = current;
                                                                if (strings != null) {
                                                                    Object[] stepOneArgs = ReflectionCache.packArguments(
                                                                            ReflectionCache.getField(-7731555313002480248L, key).get(null));
                                                                    Method stepOneMethod = ReflectionCache.getMethod(-7838936022225786608L, key);
                                                                    try {
                                                                        // A match with the first static field also ends the
                                                                        // chain, but foundGenerator is left as it was, so
                                                                        // the end-of-chain checks go on to derive a result
                                                                        // from previous.
                                                                        state = ((Boolean) stepOneMethod.invoke(next, stepOneArgs)) ? 1 : 0;
                                                                    } catch (InvocationTargetException e) {
                                                                        throw e.getTargetException();
                                                                    }
                                                                    break checkOne;
                                                                }
                                                                break storePrevious;
                                                            }
                                                            break advance;
                                                        }
                                                        if (state != 0) {
                                                            squaringDone = true;
                                                            continue;
                                                        }
                                                        next = current;
                                                    }
                                                    // previous is updated only after the new value
                                                    // matched neither nm1 nor the first field, so when a
                                                    // later squaring hits the first field, previous
                                                    // holds the value whose square produced it.
                                                    previous = next;
                                                    step++;
                                                }
                                                // On the usual path with strings non-null, the break
                                                // below leaves only the inner loop and returns to
                                                // the squaring loop for the next step.
                                                if (strings == null) {
                                                    squaringDone = true;
                                                    continue;
                                                }
                                                break;
                                            }
                                            // With keyHigh negative, squaringDone is reset so the
                                            // next pass runs the nm1 comparison, which then jumps
                                            // straight to the end-of-chain checks.
                                            if (keyHigh < 0) {
                                                squaringDone = false;
                                                continue;
                                            }
                                            // From here on, state means that some value in the
                                            // chain matched nm1.
                                            state = foundGenerator;
                                        }
                                        stringsCheck = strings;
                                    }
                                    checkPrime:
                                    {
                                        recheck:
                                        {
                                            // With keyLow negative, the passing test is skipped
                                            // and state goes unchanged into the result derivation.
                                            if (keyLow < 0L) {
                                                break checkPrime;
                                            }
                                            if (stringsCheck == null) {
                                                break recheck;
                                            }
                                            // A recorded nm1 match ends the base as passing and
                                            // moves on to the next round.
                                            if (state != 0) {
                                                break nextBase;
                                            }
                                            Object[] finalOneArgs = ReflectionCache.packArguments(
                                                    ReflectionCache.getField(-7731555313002480248L, key).get(null));
                                            Method finalOneMethod = ReflectionCache.getMethod(-7838936022225786608L, key);
                                            try {
                                                // Otherwise state becomes whether the final current
                                                // equals the first static field.
                                                state = ((Boolean) finalOneMethod.invoke(current, finalOneArgs)) ? 1 : 0;
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                        }
                                        stringsCheck = strings;
                                    }
                                    Object result;
                                    wrapResult:
                                    {
                                        factorResult:
                                        {
                                            gcdCheck:
                                            {
                                                squareCheck:
                                                {
                                                    if (stringsCheck == null) {
                                                        break gcdCheck;
                                                    }
                                                    // If current already matches the first field,
                                                    // previous, the value whose square produced it, is
                                                    // used as it stands.
                                                    if (state != 0) {
                                                        break squareCheck;
                                                    }
                                                    // Otherwise current is squared once more: if that
                                                    // square matches the first field, previous stays
                                                    // equal to current; if not, previous becomes the
                                                    // square itself.
                                                    previous = current;
                                                    Object[] lastSquareArgs = ReflectionCache.packArguments(
                                                            ReflectionCache.getField(-7731697226062629770L, key).get(null), dst);
                                                    Method lastSquareMethod = ReflectionCache.getMethod(-7839233768993424770L, key);
                                                    BigInteger square;
                                                    try {
                                                        square = (BigInteger) lastSquareMethod.invoke(current, lastSquareArgs);
                                                    } catch (InvocationTargetException e) {
                                                        throw e.getTargetException();
                                                    }
                                                    Object[] squareOneArgs = ReflectionCache.packArguments(
                                                            ReflectionCache.getField(-7731555313002480248L, key).get(null));
                                                    Method squareOneMethod = ReflectionCache.getMethod(-7838936022225786608L, key);
                                                    try {
                                                        state = ((Boolean) squareOneMethod.invoke(square, squareOneArgs)) ? 1 : 0;
                                                    } catch (InvocationTargetException e) {
                                                        throw e.getTargetException();
                                                    }
                                                    if (strings == null) {
                                                        break gcdCheck;
                                                    }
                                                    if (state == 0) {
                                                        previous = square;
                                                    }
                                                }
                                                // lowered comes from previous and the first static
                                                // field through the same method that derived nm1 and
                                                // nm2 from dst; the next call combines it with dst,
                                                // using the same id as the combination at the start
                                                // of the round.
                                                Object[] lowerArgs = ReflectionCache.packArguments(
                                                        ReflectionCache.getField(-7731555313002480248L, key).get(null));
                                                Method lowerMethod = ReflectionCache.getMethod(-7781360095273070497L, key);
                                                Object lowered;
                                                try {
                                                    lowered = lowerMethod.invoke(previous, lowerArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                Object[] divisorArgs = ReflectionCache.packArguments(dst);
                                                Method divisorMethod = ReflectionCache.getMethod(-7732557865734718890L, key);
                                                try {
                                                    common = (BigInteger) divisorMethod.invoke(lowered, divisorArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                // With keyHigh negative, this combined value is
                                                // returned directly, cast to KeyHandle, without the
                                                // comparison or the factory.
                                                result = common;
                                                if (keyHigh < 0) {
                                                    break wrapResult;
                                                }
                                                // With strings null, the comparison is skipped and
                                                // the combined value goes straight to the factory.
                                                if (strings == null) {
                                                    break factorResult;
                                                }
                                                Object[] orderArgs = ReflectionCache.packArguments(
                                                        ReflectionCache.getField(-7731555313002480248L, key).get(null));
                                                Method orderMethod = ReflectionCache.getMethod(-7838581094991998783L, key);
                                                try {
                                                    // state becomes the int order of the combined value
                                                    // against the first static field, using the same
                                                    // comparison id as the check at the start of the
                                                    // round.
                                                    state = (Integer) orderMethod.invoke(result, orderArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                            }
                                            // An order of zero or less returns a KeyHandle from a
                                            // no-argument factory whose id appears nowhere else in
                                            // this class. When reached through the strings-null
                                            // break, state still holds the 1 or 0 of the last
                                            // equality test, so 0 takes this return.
                                            if (state <= 0) {
                                                Object[] compositeArgs = ReflectionCache.emptyArguments();
                                                Method compositeMethod = ReflectionCache.getMethod(-7732666621631989493L, key);
                                                try {
                                                    return (KeyHandle) compositeMethod.invoke(null, compositeArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                            }
                                            // A greater order keeps the combined value and wraps
                                            // it through the shared factory.
                                            result = common;
                                        }
                                        Object[] wrapArgs = ReflectionCache.packArguments(result);
                                        Method wrapMethod = ReflectionCache.getMethod(-7731804103009280475L, key);
                                        try {
                                            result = wrapMethod.invoke(null, wrapArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    }
                                    // Unless one of the breaks to nextBase above was taken, a base
                                    // ends the whole call with this return or one of the returns
                                    // just before it.
                                    return (KeyHandle) result;
                                }
                            }
                        }
                        // Reached only through a break to nextBase, so it counts bases that
                        // passed.
                        round++;
                    }
                    stringsAfterRound = strings;
                }
                // A non-null strings starts the next round; a null one switches the inner loop to
                // building the final result.
                if (stringsAfterRound != null) {
                    continue nextRound;
                }
                finished = true;
            }
        }
        // Reached only after a random draw threw; the original throwable is rethrown without its
        // wrapper.
        throw failure.getTargetException();
    }

    /**
     * Returns normally when p passes its checks and otherwise throws IllegalArgumentException
     * whose message is name followed by a decoded suffix. The key is built from keyHigh and keyLow
     * exactly as in generatePrime, and the same strings value switches between the full and the
     * shortened checks.
     */
    private static void checkParameters(short keyHigh, BigInteger p, String name, long keyLow) throws Throwable {
        long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
        String[] strings = KeyHandle.getStrings();
        invalid:
        {
            BigInteger value = p;
            // With strings non-null a null p is rejected at once; with strings null the null test
            // is skipped and value is passed on as it is.
            if (strings != null) {
                if (value == null) {
                    break invalid;
                }
                value = p;
            }
            int measured;
            int limit;
            compare:
            {
                // measured first holds an int from a no-argument method on value; on the full path
                // it must be at least 1 and is then replaced by a second int from p that must be
                // at least 2.
                Object[] signArgs = ReflectionCache.emptyArguments();
                Method signMethod = ReflectionCache.getMethod(-5959794375313919906L, key);
                try {
                    measured = (Integer) signMethod.invoke(value, signArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                limit = 1;
                // With keyHigh negative or strings null, only the first int is checked, against 1;
                // for example a first int of 0 falls through to the throw.
                if (keyHigh < 0 || strings == null) {
                    break compare;
                }
                if (measured < limit) {
                    break invalid;
                }
                Object[] lengthArgs = ReflectionCache.emptyArguments();
                Method lengthMethod = ReflectionCache.getMethod(-6162150223248538352L, key);
                try {
                    measured = (Integer) lengthMethod.invoke(p, lengthArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                limit = 2;
            }
            // For example, on the full path a second int of 1 fails this test and the method
            // throws, while 2 or more returns.
            if (measured >= limit) {
                return;
            }
        }
        // String concatenation turns a null name into the text null; the decoded suffix comes from
        // the same cache as generatePrime's messages and is selected by the low 16 bits of the
        // key.
        throw passThrough(new IllegalArgumentException(
                "" + name + decodeString(8126340 - (char) -3852, -8126340 - -(char) -16894, (int) key)));
    }

    // Returns the given exception unchanged so it can be rethrown.
    private static IllegalArgumentException passThrough(IllegalArgumentException e) {
        // No copy or wrapper is made, so the caller rethrows the original object with its original
        // stack trace.
        return e;
    }

    // Decodes the string at the slot selected by the arguments and caches it.
    private static String decodeString(int idx, int diff, int diff2) {
        // Only idx and diff2 choose the slot: the XOR is cut to 16 bits and must come out between
        // 0 and 3, or the array access throws ArrayIndexOutOfBoundsException. Callers pass (int)
        // key as diff2, so the slot depends on the low 16 bits of the key.
        int idx2 = (idx ^ diff2 ^ 0xffffa7da) & 0xffff;
        // A null slot means the entry has not been decoded yet; two threads may both decode the
        // same slot, and each then stores an equal interned string.
        if (decodedStrings[idx2] == null) {
            // The entry must hold at least one char, since its first char is read below.
            char[] chars = encodedStrings[idx2].toCharArray();
            // The first char's low 8 bits, read before that char is itself decoded, select the
            // starting offset from the fixed 256-way mapping below; only the value 255 falls to
            // the default, which keeps 47.
            int shift = 47;
            switch (chars[0] & 255) {
                case 0: {
                    shift = 12;
                    break;
                }
                case 1: {
                    shift = 92;
                    break;
                }
                case 2: {
                    shift = 107;
                    break;
                }
                case 3: {
                    shift = 227;
                    break;
                }
                case 4: {
                    shift = 223;
                    break;
                }
                case 5: {
                    shift = 112;
                    break;
                }
                case 6: {
                    shift = 32;
                    break;
                }
                case 7: {
                    shift = 37;
                    break;
                }
                case 8: {
                    shift = 128;
                    break;
                }
                case 9: {
                    shift = 143;
                    break;
                }
                case 10: {
                    shift = 214;
                    break;
                }
                case 11: {
                    shift = 140;
                    break;
                }
                case 12: {
                    shift = 226;
                    break;
                }
                case 13: {
                    shift = 83;
                    break;
                }
                case 14: {
                    shift = 204;
                    break;
                }
                case 15: {
                    shift = 69;
                    break;
                }
                case 16: {
                    shift = 34;
                    break;
                }
                case 17: {
                    shift = 171;
                    break;
                }
                case 18: {
                    shift = 147;
                    break;
                }
                case 19: {
                    shift = 145;
                    break;
                }
                case 20: {
                    shift = 209;
                    break;
                }
                case 21: {
                    shift = 151;
                    break;
                }
                case 22: {
                    shift = 134;
                    break;
                }
                case 23: {
                    shift = 154;
                    break;
                }
                case 24: {
                    shift = 172;
                    break;
                }
                case 25: {
                    shift = 42;
                    break;
                }
                case 26: {
                    shift = 40;
                    break;
                }
                case 27: {
                    shift = 127;
                    break;
                }
                case 28: {
                    shift = 156;
                    break;
                }
                case 29: {
                    shift = 78;
                    break;
                }
                case 30: {
                    shift = 159;
                    break;
                }
                case 31: {
                    shift = 48;
                    break;
                }
                case 32: {
                    shift = 89;
                    break;
                }
                case 33: {
                    shift = 168;
                    break;
                }
                case 34: {
                    shift = 132;
                    break;
                }
                case 35: {
                    shift = 195;
                    break;
                }
                case 36: {
                    shift = 111;
                    break;
                }
                case 37: {
                    shift = 39;
                    break;
                }
                case 38: {
                    shift = 183;
                    break;
                }
                case 39: {
                    shift = 135;
                    break;
                }
                case 40: {
                    shift = 22;
                    break;
                }
                case 41: {
                    shift = 230;
                    break;
                }
                case 42: {
                    shift = 94;
                    break;
                }
                case 43: {
                    shift = 189;
                    break;
                }
                case 44: {
                    shift = 117;
                    break;
                }
                case 45: {
                    shift = 52;
                    break;
                }
                case 46: {
                    shift = 190;
                    break;
                }
                case 47: {
                    shift = 254;
                    break;
                }
                case 48: {
                    shift = 54;
                    break;
                }
                case 49: {
                    shift = 136;
                    break;
                }
                case 50: {
                    shift = 84;
                    break;
                }
                case 51: {
                    shift = 38;
                    break;
                }
                case 52: {
                    shift = 178;
                    break;
                }
                case 53: {
                    shift = 58;
                    break;
                }
                case 54: {
                    shift = 186;
                    break;
                }
                case 55: {
                    shift = 201;
                    break;
                }
                case 56: {
                    shift = 166;
                    break;
                }
                case 57: {
                    shift = 194;
                    break;
                }
                case 58: {
                    shift = 96;
                    break;
                }
                case 59: {
                    shift = 60;
                    break;
                }
                case 60: {
                    shift = 237;
                    break;
                }
                case 61: {
                    shift = 104;
                    break;
                }
                case 62: {
                    shift = 95;
                    break;
                }
                case 63: {
                    shift = 210;
                    break;
                }
                case 64: {
                    shift = 130;
                    break;
                }
                case 65: {
                    shift = 101;
                    break;
                }
                case 66: {
                    shift = 157;
                    break;
                }
                case 67: {
                    shift = 88;
                    break;
                }
                case 68: {
                    shift = 68;
                    break;
                }
                case 69: {
                    shift = 86;
                    break;
                }
                case 70: {
                    shift = 30;
                    break;
                }
                case 71: {
                    shift = 91;
                    break;
                }
                case 72: {
                    shift = 167;
                    break;
                }
                case 73: {
                    shift = 215;
                    break;
                }
                case 74: {
                    shift = 27;
                    break;
                }
                case 75: {
                    shift = 224;
                    break;
                }
                case 76: {
                    shift = 28;
                    break;
                }
                case 77: {
                    shift = 217;
                    break;
                }
                case 78: {
                    shift = 108;
                    break;
                }
                case 79: {
                    shift = 233;
                    break;
                }
                case 80: {
                    shift = 182;
                    break;
                }
                case 81: {
                    shift = 139;
                    break;
                }
                case 82: {
                    shift = 5;
                    break;
                }
                case 83: {
                    shift = 90;
                    break;
                }
                case 84: {
                    shift = 93;
                    break;
                }
                case 85: {
                    shift = 129;
                    break;
                }
                case 86: {
                    shift = 36;
                    break;
                }
                case 87: {
                    shift = 169;
                    break;
                }
                case 88: {
                    shift = 23;
                    break;
                }
                case 89: {
                    shift = 148;
                    break;
                }
                case 90: {
                    shift = 199;
                    break;
                }
                case 91: {
                    shift = 177;
                    break;
                }
                case 92: {
                    shift = 67;
                    break;
                }
                case 93: {
                    shift = 188;
                    break;
                }
                case 94: {
                    shift = 103;
                    break;
                }
                case 95: {
                    shift = 133;
                    break;
                }
                case 96: {
                    shift = 6;
                    break;
                }
                case 97: {
                    shift = 77;
                    break;
                }
                case 98: {
                    shift = 251;
                    break;
                }
                case 99: {
                    shift = 175;
                    break;
                }
                case 100: {
                    shift = 164;
                    break;
                }
                case 101: {
                    shift = 222;
                    break;
                }
                case 102: {
                    shift = 213;
                    break;
                }
                case 103: {
                    shift = 198;
                    break;
                }
                case 104: {
                    shift = 99;
                    break;
                }
                case 105: {
                    shift = 59;
                    break;
                }
                case 106: {
                    shift = 234;
                    break;
                }
                case 107: {
                    shift = 73;
                    break;
                }
                case 108: {
                    shift = 149;
                    break;
                }
                case 109: {
                    shift = 122;
                    break;
                }
                case 110: {
                    shift = 106;
                    break;
                }
                case 111: {
                    shift = 138;
                    break;
                }
                case 112: {
                    shift = 15;
                    break;
                }
                case 113: {
                    shift = 75;
                    break;
                }
                case 114: {
                    shift = 116;
                    break;
                }
                case 115: {
                    shift = 150;
                    break;
                }
                case 116: {
                    shift = 49;
                    break;
                }
                case 117: {
                    shift = 238;
                    break;
                }
                case 118: {
                    shift = 180;
                    break;
                }
                case 119: {
                    shift = 162;
                    break;
                }
                case 120: {
                    shift = 97;
                    break;
                }
                case 121: {
                    shift = 14;
                    break;
                }
                case 122: {
                    shift = 153;
                    break;
                }
                case 123: {
                    shift = 141;
                    break;
                }
                case 124: {
                    shift = 17;
                    break;
                }
                case 125: {
                    shift = 18;
                    break;
                }
                case 126: {
                    shift = 243;
                    break;
                }
                case 127: {
                    shift = 165;
                    break;
                }
                case 128: {
                    shift = 7;
                    break;
                }
                case 129: {
                    shift = 114;
                    break;
                }
                case 130: {
                    shift = 252;
                    break;
                }
                case 131: {
                    shift = 173;
                    break;
                }
                case 132: {
                    shift = 72;
                    break;
                }
                case 133: {
                    shift = 240;
                    break;
                }
                case 134: {
                    shift = 50;
                    break;
                }
                case 135: {
                    shift = 81;
                    break;
                }
                case 136: {
                    shift = 184;
                    break;
                }
                case 137: {
                    shift = 125;
                    break;
                }
                case 138: {
                    shift = 43;
                    break;
                }
                case 139: {
                    shift = 85;
                    break;
                }
                case 140: {
                    shift = 152;
                    break;
                }
                case 141: {
                    shift = 16;
                    break;
                }
                case 142: {
                    shift = 20;
                    break;
                }
                case 143: {
                    shift = 255;
                    break;
                }
                case 144: {
                    shift = 253;
                    break;
                }
                case 145: {
                    shift = 191;
                    break;
                }
                case 146: {
                    shift = 121;
                    break;
                }
                case 147: {
                    shift = 225;
                    break;
                }
                case 148: {
                    shift = 102;
                    break;
                }
                case 149: {
                    shift = 211;
                    break;
                }
                case 150: {
                    shift = 66;
                    break;
                }
                case 151: {
                    shift = 179;
                    break;
                }
                case 152: {
                    shift = 10;
                    break;
                }
                case 153: {
                    shift = 13;
                    break;
                }
                case 154: {
                    shift = 216;
                    break;
                }
                case 155: {
                    shift = 248;
                    break;
                }
                case 156: {
                    shift = 19;
                    break;
                }
                case 157: {
                    shift = 242;
                    break;
                }
                case 158: {
                    shift = 57;
                    break;
                }
                case 159: {
                    shift = 25;
                    break;
                }
                case 160: {
                    shift = 74;
                    break;
                }
                case 161: {
                    shift = 53;
                    break;
                }
                case 162: {
                    shift = 249;
                    break;
                }
                case 163: {
                    shift = 110;
                    break;
                }
                case 164: {
                    shift = 70;
                    break;
                }
                case 165: {
                    shift = 142;
                    break;
                }
                case 166: {
                    shift = 241;
                    break;
                }
                case 167: {
                    shift = 2;
                    break;
                }
                case 168: {
                    shift = 137;
                    break;
                }
                case 169: {
                    shift = 229;
                    break;
                }
                case 170: {
                    shift = 46;
                    break;
                }
                case 171: {
                    shift = 105;
                    break;
                }
                case 172: {
                    shift = 244;
                    break;
                }
                case 173: {
                    shift = 163;
                    break;
                }
                case 174: {
                    shift = 79;
                    break;
                }
                case 175: {
                    shift = 76;
                    break;
                }
                case 176: {
                    shift = 161;
                    break;
                }
                case 177: {
                    shift = 64;
                    break;
                }
                case 178: {
                    shift = 236;
                    break;
                }
                case 179: {
                    shift = 176;
                    break;
                }
                case 180: {
                    shift = 1;
                    break;
                }
                case 181: {
                    shift = 185;
                    break;
                }
                case 182: {
                    shift = 29;
                    break;
                }
                case 183: {
                    shift = 9;
                    break;
                }
                case 184: {
                    shift = 87;
                    break;
                }
                case 185: {
                    shift = 247;
                    break;
                }
                case 186: {
                    shift = 220;
                    break;
                }
                case 187: {
                    shift = 124;
                    break;
                }
                case 188: {
                    shift = 200;
                    break;
                }
                case 189: {
                    shift = 174;
                    break;
                }
                case 190: {
                    shift = 82;
                    break;
                }
                case 191: {
                    shift = 231;
                    break;
                }
                case 192: {
                    shift = 11;
                    break;
                }
                case 193: {
                    shift = 44;
                    break;
                }
                case 194: {
                    shift = 192;
                    break;
                }
                case 195: {
                    shift = 55;
                    break;
                }
                case 196: {
                    shift = 26;
                    break;
                }
                case 197: {
                    shift = 113;
                    break;
                }
                case 198: {
                    shift = 98;
                    break;
                }
                case 199: {
                    shift = 24;
                    break;
                }
                case 200: {
                    shift = 197;
                    break;
                }
                case 201: {
                    shift = 207;
                    break;
                }
                case 202: {
                    shift = 228;
                    break;
                }
                case 203: {
                    shift = 51;
                    break;
                }
                case 204: {
                    shift = 208;
                    break;
                }
                case 205: {
                    shift = 131;
                    break;
                }
                case 206: {
                    shift = 61;
                    break;
                }
                case 207: {
                    shift = 205;
                    break;
                }
                case 208: {
                    shift = 62;
                    break;
                }
                case 209: {
                    shift = 181;
                    break;
                }
                case 210: {
                    shift = 170;
                    break;
                }
                case 211: {
                    shift = 193;
                    break;
                }
                case 212: {
                    shift = 123;
                    break;
                }
                case 213: {
                    shift = 80;
                    break;
                }
                case 214: {
                    shift = 3;
                    break;
                }
                case 215: {
                    shift = 160;
                    break;
                }
                case 216: {
                    shift = 45;
                    break;
                }
                case 217: {
                    shift = 146;
                    break;
                }
                case 218: {
                    shift = 206;
                    break;
                }
                case 219: {
                    shift = 246;
                    break;
                }
                case 220: {
                    shift = 203;
                    break;
                }
                case 221: {
                    shift = 4;
                    break;
                }
                case 222: {
                    shift = 63;
                    break;
                }
                case 223: {
                    shift = 41;
                    break;
                }
                case 224: {
                    shift = 118;
                    break;
                }
                case 225: {
                    shift = 212;
                    break;
                }
                case 226: {
                    shift = 100;
                    break;
                }
                case 227: {
                    shift = 119;
                    break;
                }
                case 228: {
                    shift = 235;
                    break;
                }
                case 229: {
                    shift = 31;
                    break;
                }
                case 230: {
                    shift = 109;
                    break;
                }
                case 231: {
                    shift = 232;
                    break;
                }
                case 232: {
                    shift = 0;
                    break;
                }
                case 233: {
                    shift = 245;
                    break;
                }
                case 234: {
                    shift = 202;
                    break;
                }
                case 235: {
                    shift = 21;
                    break;
                }
                case 236: {
                    shift = 196;
                    break;
                }
                case 237: {
                    shift = 65;
                    break;
                }
                case 238: {
                    shift = 219;
                    break;
                }
                case 239: {
                    shift = 126;
                    break;
                }
                case 240: {
                    shift = 33;
                    break;
                }
                case 241: {
                    shift = 158;
                    break;
                }
                case 242: {
                    shift = 187;
                    break;
                }
                case 243: {
                    shift = 218;
                    break;
                }
                case 244: {
                    shift = 144;
                    break;
                }
                case 245: {
                    shift = 155;
                    break;
                }
                case 246: {
                    shift = 250;
                    break;
                }
                case 247: {
                    shift = 71;
                    break;
                }
                case 248: {
                    shift = 35;
                    break;
                }
                case 249: {
                    shift = 8;
                    break;
                }
                case 250: {
                    shift = 221;
                    break;
                }
                case 251: {
                    shift = 120;
                    break;
                }
                case 252: {
                    shift = 239;
                    break;
                }
                case 253: {
                    shift = 115;
                    break;
                }
                case 254: {
                    shift = 56;
                    break;
                }
                default: {
                    shift = 47;
                }
            }

            int offset = shift;
            // diff ^ diff2 supplies two seeds, its low byte for even positions and its second byte
            // for odd positions, each reduced by offset modulo 256. For example a low byte of 10
            // with offset 47 gives 10 - 47 = -37, which the correction turns into 219.
            int epan_idx = (diff ^ diff2) & 255;
            int epan_diff = epan_idx - offset;
            if (epan_diff < 0) {
                epan_diff = 256 + epan_diff;
            }
            // The 16-bit mask is applied before the shift, so the result is exactly the second
            // byte, 0 to 255, before offset is subtracted.
            int str_diff = ((diff ^ diff2) & '\uffff') >>> 8;
            str_diff -= offset;
            if (str_diff < 0) {
                str_diff = 256 + str_diff;
            }

            // Even and odd positions each keep their own running key. After a char is XORed, its
            // lane's key is rotated right by 3 within 8 bits and XORed with the decoded char, so
            // each mask depends on the earlier chars of the same lane and decoding must run in
            // order. For example a key of 1 rotates to 32, and after decoding 'A' (65) it becomes
            // 32 ^ 65 = 97.
            for (int str_idx = 0; str_idx < chars.length; str_idx++) {
                if (str_idx % 2 == 0) {
                    chars[str_idx] = (char) (chars[str_idx] ^ epan_diff);
                    epan_diff = ((epan_diff >>> 3 | epan_diff << 5) ^ chars[str_idx]) & 255;
                } else {
                    chars[str_idx] = (char) (chars[str_idx] ^ str_diff);
                    str_diff = ((str_diff >>> 3 | str_diff << 5) ^ chars[str_idx]) & 255;
                }
            }

            // Interned and cached, so every later call for this slot returns the same instance
            // without decoding again.
            decodedStrings[idx2] = new String(chars).intern();
        }

        return decodedStrings[idx2];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any throwable, checked or not, leaves without
        // a throws clause at the call site; the RuntimeException return type lets callers write
        // throw sneakyThrow(x), and the method never returns normally.
        throw (T) thrown;
    }
}
