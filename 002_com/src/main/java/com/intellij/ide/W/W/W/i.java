/*
 * Builds objects from a Wl source and T items by invoking methods reflectively through
 * ReflectionCache, where each lookup pairs a fixed numeric id with a long key. Each instance
 * method XORs its incoming key with constants to get the keys it passes on. The public List
 * overload gets a session from the Wl, wraps it in a shared context, and runs every list item
 * through a handler method and a g builder before converting the build to a d. The public T
 * overload collects a handler list, creates a v from a T task, and registers a mapping on a p
 * listener. Private overloads build handler chains, gather up to three tasks behind boolean
 * checks, and run those checks against T and a d service.
 */
package com.intellij.ide.W.W.W;

import com.intellij.ide.remote.proxy.BannerCallback;

import com.intellij.ide.W.G.cZ;
import com.intellij.ide.dialog.CallResult;
import com.intellij.ide.W.W.Wl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;

/**
 * The only per-instance state is the final executor. The two string tables are static, so every
 * instance shares them, and they are filled once when the class initializes.
 */
public class i {
    /**
     * Assigned once in the constructor and final afterwards, so an instance keeps the executor it
     * was created with for its whole life.
     */
    private final Executor W;
    /**
     * Three-slot table that the static initializer fills. decodeString reads an entry from it the
     * first time that index is requested.
     */
    private static final String[] encodedStrings;
    /**
     * Cache that parallels encodedStrings and has the same length of three. Each slot stays null
     * until decodeString fills it, and later lookups then return the cached string directly.
     */
    private static final String[] decodedStrings;

    // Unpacks the encoded string table.
    static {
        // The table holds exactly three strings. Each finished chunk takes the next slot through
        // index++, so data that held more than three chunks would run past the end of the array.
        String[] strings = new String[3];
        int index = 0;
        String data = "";
        int dataLength = ""
                .length();
        char chunkLength = '*';
        int position = -1;
        decode: while (true) {
            position++;
            // toCharArray returns a new array, so the in-place XOR below changes only this chunk's
            // buffer and leaves data untouched.
            char[] chunk = data.substring(position, position + chunkLength).toCharArray();
            int chunkSize = chunk.length;
            int cursor = 0;
            int limit = chunkSize;
            char[] buffer = chunk;
            // Fixed at 66 and never reassigned, so every character in every chunk is mixed with
            // the same seed, combined with a position-dependent mask.
            int seed = 66;
            int state;
            // A chunk of at most one char starts in the XOR state. Longer chunks start in the
            // limit check. Both paths go through the XOR step once per character before the chunk
            // counts as finished.
            if (chunkSize <= 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    int currentSeed = seed;
                    char[] target = buffer;
                    int targetIndex = cursor;
                    while (true) {
                        char[] output = target;
                        int outputIndex = targetIndex;
                        int mixSeed = currentSeed;
                        char original = target[targetIndex];
                        int mask;
                        // The mask repeats with period 7 by position within the chunk. For
                        // example, cursor 3 gives mask 42, and cursor 10 gives 10 % 7 = 3, which
                        // is also mask 42.
                        switch (cursor % 7) {
                            case 0: mask = 6; break;
                            case 1: mask = 123; break;
                            case 2: mask = 23; break;
                            case 3: mask = 42; break;
                            case 4: mask = 5; break;
                            case 5: mask = 124; break;
                            default: mask = 79; break;
                        }
                        // Each char is XORed with seed ^ mask. At cursor 3 that is 66 ^ 42 = 0x42
                        // ^ 0x2A = 0x68 = 104, so a stored char c becomes c ^ 104.
                        output[outputIndex] = (char) (original ^ (mixSeed ^ mask));
                        // Moves to the next character. The limit check in state 1 compares this
                        // cursor against the chunk length.
                        cursor++;
                        // seed is non-zero, so this break runs after a single character and hands
                        // control back to the state loop. The limit check then decides whether
                        // another character needs decoding.
                        if (seed != 0) {
                            break;
                        }
                        currentSeed = seed;
                        target = buffer;
                        targetIndex = seed;
                    }
                    state = 1;
                    continue;
                }
                int currentLimit = limit;
                char[] bufferCopy = buffer;
                int seedCopy = seed;
                limit = currentLimit;
                // Once cursor reaches the chunk length, every character has been XORed and the
                // buffer holds the finished string.
                if (currentLimit <= cursor) {
                    // Interning makes equal table entries share a single String instance.
                    String decoded = new String(buffer).intern();
                    int remaining = limit;
                    strings[index++] = decoded;
                    // Moves position to the end of the current chunk. If data continues, the char
                    // at that spot gives the next chunk's length, and the break returns to the
                    // outer loop.
                    if ((position += chunkLength) < dataLength) {
                        chunkLength = data.charAt(position);
                        break;
                    }
                    // The static finals are assigned only after the last chunk, so neither table
                    // is visible until all three entries are in place. decodedStrings starts with
                    // three null slots.
                    encodedStrings = strings;
                    decodedStrings = new String[3];
                    break decode;
                }
                state = 0;
            }
        }
    }

    /**
     * Stores the executor. The shown code reads an Executor back from this instance by reflection
     * in several places before handing it to newly built task objects.
     */
    public i(Executor executor)
    {
        W = executor;
    }

    /**
     * Gets an L session from wl, wraps it with a static cZ value in a context, and feeds the list
     * items through a g builder. Each item is paired with a handler that a reflective call on this
     * instance produces. The builder's output is then passed to a static method whose result is
     * returned as a d.
     */
    public d W(Wl wl, List list, long key) {
        try
        {
            // Each derived key is key XOR a fixed constant and is passed to a single callee. For
            // example, key 1 gives sessionKey 0x7c6220f9310a, because XOR with 1 flips only the
            // lowest bit.
            long sessionKey = key ^ 0x7c6220f9310bL;
            long builderKey = key ^ 0x7c6040e58339L;
            long handlerKey = key ^ 0xfdf9763ae27L;
            long appendKey = key ^ 0x669fc257277bL;
            long buildKey = key ^ 0x478518332041L;
            long resultKey = key ^ 0x5015dd4c640bL;
            // Read once before the loop. A non-zero value makes the loop below stop after the
            // first item; zero makes it walk the whole list.
            int mode = BannerCallback.W();
            Object[] sessionArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(sessionKey);
            // Resolves the Method from a numeric id plus the caller's key. Here the method is
            // invoked on wl with the packed sessionKey, and its result is cast to L.
            Method sessionMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-2325012327639393412L, key);
            com.intellij.ide.W.G.L session;
            try {
                session = (com.intellij.ide.W.G.L) sessionMethod.invoke(wl, sessionArgs);
            } catch (InvocationTargetException e) {
                // Rethrows what the invoked method itself threw, not the reflection wrapper, so
                // callers see the original exception type.
                throw e.getTargetException();
            }
            // One context object serves the builder and every handler call below, so all items
            // share the same session and cZ value.
            com.intellij.ide.W.c.I context = new com.intellij.ide.W.c.I(session,
                    (cZ) com.jetbrains.codeWithMe.model.ReflectionCache.getField(-2327124532484283165L, key).get(null));
            // Created once before iteration, so every append goes to the same builder unless an
            // append call returns a different g.
            g builder = new g(context, builderKey, wl);
            Object[] iteratorArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
            Method iteratorMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-2371895275694279647L, key);
            Iterator iterator;
            int loopMode;
            try {
                // The list is reached only through a reflectively invoked method whose result is
                // cast to Iterator. If list is null, invoking an instance method on a null target
                // throws NullPointerException, which the outer catch rethrows.
                iterator = (Iterator) iteratorMethod.invoke(list, iteratorArgs);
                loopMode = mode;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            g appended;
            while (true) {
                Object[] hasNextArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
                Method hasNextMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-2372281887488898551L, key);
                boolean hasNext;
                try {
                    hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (hasNext) {
                    Object[] nextArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
                    Method nextMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-2372813358868197400L, key);
                    Object next;
                    try {
                        next = nextMethod.invoke(iterator, nextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // A list element that is not a T fails this cast with ClassCastException,
                    // which the outer catch rethrows unchanged.
                    com.intellij.ide.W.T item = (com.intellij.ide.W.T) next;
                    try {
                        // Each item gets its own handler, built on this instance from the item,
                        // wl, the shared context and a derived key.
                        Object[] handlerArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(item, wl, context, handlerKey);
                        Method handlerMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-2586473350894255357L, key);
                        Object handler;
                        try {
                            handler = handlerMethod.invoke(this, handlerArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // Passes the item together with its handler to the builder. The returned g
                        // is kept in appended for the case where the loop stops early.
                        Object[] appendArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(item, handler, appendKey);
                        Method appendMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-2586363109574813654L, key);
                        try {
                            appended = (g) appendMethod.invoke(builder, appendArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (loopMode != 0) {
                            break;
                        }
                        // With mode zero, the loop goes on to the next item, and each append's
                        // return value is replaced by the next one.
                        if (loopMode == 0) {
                            continue;
                        }
                    } catch (IllegalStateException e) {
                        throw wrap(e);
                    }
                }
                appended = builder;
                break;
            }
            Object[] buildArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(buildKey);
            Method buildMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-2586322604716224903L, key);
            g finalBuilder = appended;
            Object built;
            try {
                // Invoked on finalBuilder with the packed buildKey. Whatever it returns is passed
                // on untyped to the static converter below.
                built = buildMethod.invoke(finalBuilder, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] resultArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(built, resultKey);
            Method resultMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-2586206507118411668L, key);
            try {
                // A static method, since the target is null, turns the built value into the d that
                // this method returns.
                return (d) resultMethod.invoke(null, resultArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        catch (Throwable thrown)
        {
            // Catches every Throwable, including those unwrapped above, and rethrows it through
            // rethrow so checked exceptions need no throws clause here.
            throw rethrow(thrown);
        }
    }

    /**
     * Creates and returns a v for one T. It first gathers a handler list for the T through a
     * reflective call on this instance, using a fresh session context. It then builds the v from a
     * T task that bundles the item, the handlers, a p listener and an executor, and finally
     * registers a mapping of the v and its handlers on that listener.
     */
    public v W(long key, Wl wl, com.intellij.ide.W.T t) {
        try
        {
            long sessionKey = key ^ 0x2ab002e64652L;
            long handlersKey = key ^ 0x36d46dca018eL;
            long listenerKey = key ^ 0x16e72b77256aL;
            long packedKey = key ^ 0x75023d8b7727L;
            // The top 16 bits of packedKey become shortKey and the low 48 bits become longKey. For
            // example, 0x0003_0000_0000_0009 splits into 3 and 9. The shift left then right by 16
            // clears the upper bits without sign extension.
            int shortKey = (int) (packedKey >>> 48);
            long longKey = packedKey << 16 >>> 16;
            long createKey = key ^ 0x25c0a8f1df0L;
            long mapKey = key ^ 0x2b3ad26612ffL;
            long registerKey = key ^ 0x60c3d08785dL;
            Object[] sessionArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(sessionKey);
            Method sessionMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-6277257802830762971L, key);
            com.intellij.ide.W.G.L session;
            try {
                // Obtains the session from wl in the same way as the list overload, but with an id
                // and key derived for this method.
                session = (com.intellij.ide.W.G.L) sessionMethod.invoke(wl, sessionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            com.intellij.ide.W.c.I context = new com.intellij.ide.W.c.I(session,
                    (cZ) com.jetbrains.codeWithMe.model.ReflectionCache.getField(-6274303441989659718L, key).get(null));
            // The handler collection call receives the T, wl, the context, a derived key and a
            // value read from a static field. It is invoked on this instance and its result is
            // cast to List.
            Object[] handlersArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(t, wl, context, handlersKey,
                    com.jetbrains.codeWithMe.model.ReflectionCache.getField(-6106392985862769341L, key).get(null));
            Method handlersMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-6105759537300464816L, key);
            List collected;
            try {
                collected = (List) handlersMethod.invoke(this, handlersArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            List handlers = collected;
            // The listener is created before the v because the T task below holds a reference to
            // it, and it also receives the registration at the end.
            p listener = new p(t, listenerKey, wl);
            // The task bundles the item, wl, both halves of the split key, the context, the
            // listener, the handler list and an Executor read reflectively from this instance. It
            // is packed with createKey and the context for a static factory.
            Object[] createArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(new T(t, wl, (short) shortKey, context, listener,
                    longKey, handlers,
                    (Executor) com.jetbrains.codeWithMe.model.ReflectionCache.getField(-6106787518283144959L, key).get(this)),
                    createKey, context);
            Method createMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-6105061310267210371L, key);
            v created;
            try {
                // The static factory's result is cast to v and becomes this method's return value.
                created = (v) createMethod.invoke(null, createArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            v result = created;
            // Reads a static field before the mapping call. Its value is the first argument of the
            // registration below.
            Object target = com.jetbrains.codeWithMe.model.ReflectionCache.getField(-6105141581633492805L, key).get(null);
            Object[] mapArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(mapKey, result, handlers);
            Method mapMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-6104938235697660293L, key);
            Object mapped;
            try {
                // A static call combines the new v with the same handler list that went into the
                // task, so both refer to one list object.
                mapped = mapMethod.invoke(null, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] registerArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(target, mapped, registerKey);
            Method registerMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-6273019226868892372L, key);
            try {
                // The registration runs on the listener before the return. If it throws, the v is
                // never handed back.
                registerMethod.invoke(listener, registerArgs);
                return result;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    private f W(com.intellij.ide.W.T t, Wl wl, com.intellij.ide.W.c.R r, long key) {
        try
        {
            long handlersKey = key ^ 0x6fd9d8b6d8f0L;
            long entryPacked = key ^ 0x567715ebd8e0L;
            int entryShort = (int) (entryPacked >>> 48);
            long entryLong = entryPacked << 16 >>> 16;
            long mapperPacked = key ^ 0x4550173f826fL;
            int mapperShort = (int) (mapperPacked >>> 48);
            long mapperLong = mapperPacked << 16 >>> 16;
            long binderKey = key ^ 0x115514c805e4L;
            Object[] handlersArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(t, wl, r, handlersKey,
                    com.jetbrains.codeWithMe.model.ReflectionCache.getField(8231787706582543365L, key).get(null));
            Method handlersMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(8231917119130583598L, key);
            List collected;
            try {
                // Handler collection on this instance, with the T, wl, the context r, a derived
                // key and a static field value.
                collected = (List) handlersMethod.invoke(this, handlersArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            List handlers = collected;
            Object[] entryArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(new E(t, (short) entryShort, wl, entryLong));
            Method entryMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(8147554562901537597L, key);
            try {
                entryMethod.invoke(handlers, entryArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            I mapper = new I(t, (short) mapperShort, wl, handlers, mapperLong);
            // The copy is taken after the E call, so it includes that change. The mapper call on
            // the copy then leaves the original handlers list as it was.
            ArrayList copy = new ArrayList<>(handlers);
            Object[] copyArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(mapper);
            Method copyMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(8147554562901537597L, key);
            try {
                copyMethod.invoke(copy, copyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] configArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(com.jetbrains.codeWithMe.model.ReflectionCache.getField(8236767602784726606L,
                    key).get(null), com.jetbrains.codeWithMe.model.ReflectionCache.getField(8230220187828093350L, key).get(null),
                    com.jetbrains.codeWithMe.model.ReflectionCache.getField(8231812696069931410L, key).get(null));
            Method configMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(8231994979845671290L, key);
            List config;
            try {
                // A static call built from three static field values yields a configuration list
                // that goes only to the Z constructor.
                config = (List) configMethod.invoke(null, configArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The new Z is not stored. The constructor runs only for its effects on the copy and
            // configuration it receives.
            new com.intellij.ide.W.W.Z(copy, config, binderKey);
            return mapper;
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    @NotNull
    private List W(com.intellij.ide.W.T t, Wl wl, com.intellij.ide.W.c.R r, long key, CallResult we) {
        try
        {
            long firstCheckKey = key ^ 0x1277137b5cd9L;
            long firstTaskKey = key ^ 0x7daeb0275d5dL;
            long secondCheckKey = key ^ 0x394692a2f8e6L;
            long secondTaskKey = key ^ 0x43f969688998L;
            long thirdTaskKey = key ^ 0x687359386be0L;
            long packedKey = key ^ 0x21e8d1b9bc81L;
            int shortKey = (int) (packedKey >>> 48);
            long longKey = packedKey << 16 >>> 16;
            int mode = BannerCallback.c();
            // The list that all add calls target, in the order they run. An empty list is a normal
            // result on several paths.
            ArrayList result = new ArrayList<>();
            int currentMode = mode;
            done: {
                IllegalStateException e;
                IllegalStateException error;
                failed: {
                    boolean enabled;
                    int checkMode;
                    beforeThird: {
                        beforeModeCheck: {
                            beforeSecondCheck: {
                                IllegalStateException cause;
                                try {
                                    Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(t, firstCheckKey);
                                    Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-6138946033021993505L, key);
                                    try {
                                        // The first check runs on this instance with the T and a
                                        // derived key, and its boolean result decides whether u is
                                        // added.
                                        enabled = (Boolean) method.invoke(this, args);
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                    checkMode = currentMode;
                                    // A negative key skips u and the second check. The jump
                                    // carries checkMode and the first check's result straight into
                                    // the H/A stage.
                                    if (key < 0L) {
                                        break beforeThird;
                                    }
                                    if (checkMode == 0) {
                                        break beforeModeCheck;
                                    }
                                    // If the first check fails, u is skipped but the second check
                                    // still runs.
                                    if (!enabled) {
                                        break beforeSecondCheck;
                                    }
                                } catch (IllegalStateException ex) {
                                    try {
                                        throw wrap(ex);
                                    } catch (IllegalStateException inner) {
                                        cause = inner;
                                        throw wrap(cause);
                                    }
                                }
                                try {
                                    // The u task is built from the T, wl, r, a derived key, an
                                    // Executor read from this instance and the CallResult. A
                                    // static factory turns it into the value added to result.
                                    Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(new u(t, wl, firstTaskKey, r,
                                            (Executor) com.jetbrains.codeWithMe.model.ReflectionCache.getField(-6138859500943466353L, key)
                                            .get(this), we));
                                    Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-6138742160350955404L, key);
                                    Object task;
                                    try {
                                        task = method.invoke(null, args);
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                    Object[] addArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(task);
                                    Method addMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-6205535407725270067L, key);
                                    try {
                                        addMethod.invoke(result, addArgs);
                                        // After u is added, control goes to the second check,
                                        // which overwrites enabled with its own result.
                                        break beforeSecondCheck;
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                } catch (IllegalStateException ex) {
                                    cause = ex;
                                }
                                throw wrap(cause);
                            }
                            // The second check takes wl, a derived key and the T. From here on,
                            // only its result decides whether H is added.
                            Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(wl, secondCheckKey, t);
                            Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-6138808178584002986L, key);
                            try {
                                enabled = (Boolean) method.invoke(this, args);
                            } catch (InvocationTargetException cause) {
                                throw cause.getTargetException();
                            }
                        }
                        try {
                            // A non-positive key stops here. With key 0 the list holds only what
                            // the first stage added, and a negative key never reaches this line.
                            if (key <= 0L) {
                                break done;
                            }
                            checkMode = currentMode;
                        } catch (IllegalStateException cause) {
                            e = cause;
                            break failed;
                        }
                    }
                    beforeLast: {
                        try {
                            // Mode zero ends the method here on every path, so neither H nor A is
                            // added.
                            if (checkMode == 0) {
                                break done;
                            }
                            // If the governing check failed, H is skipped, but control still falls
                            // through to the A task.
                            if (!enabled) {
                                break beforeLast;
                            }
                        } catch (IllegalStateException cause) {
                            e = cause;
                            break failed;
                        }
                        try {
                            // The H task has the same fields as u, with its own derived key, and
                            // comes from a different static factory.
                            Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(new H(secondTaskKey, t, wl, r,
                                    (Executor) com.jetbrains.codeWithMe.model.ReflectionCache.getField(-6138859500943466353L, key).get(this),
                                    we));
                            Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-6138547330836627219L, key);
                            Object task;
                            try {
                                task = method.invoke(null, args);
                            } catch (InvocationTargetException cause) {
                                throw cause.getTargetException();
                            }
                            Object[] addArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(task);
                            Method addMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-6205535407725270067L, key);
                            try {
                                addMethod.invoke(result, addArgs);
                            } catch (InvocationTargetException cause) {
                                throw cause.getTargetException();
                            }
                        } catch (IllegalStateException cause) {
                            error = cause;
                            throw wrap(error);
                        }
                    }
                    // A is added on every path that reaches here. The factory also gets the split
                    // halves of packedKey in addition to the task.
                    Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((short) shortKey, longKey,
                            new A(thirdTaskKey, t, wl, r,
                            (Executor) com.jetbrains.codeWithMe.model.ReflectionCache.getField(-6138859500943466353L, key).get(this), we));
                    Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-6138679491478918924L, key);
                    Object task;
                    try {
                        task = method.invoke(null, args);
                    } catch (InvocationTargetException cause) {
                        throw cause.getTargetException();
                    }
                    Object[] addArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(task);
                    Method addMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-6205535407725270067L, key);
                    try {
                        ((Boolean) addMethod.invoke(result, addArgs)).booleanValue();
                        // The boolean returned by add is unboxed and then ignored. The jump to
                        // done sends control to the return.
                        break done;
                    } catch (InvocationTargetException cause) {
                        throw cause.getTargetException();
                    }
                }
                try {
                    // Reached only after an IllegalStateException is caught in the key or mode
                    // checks. The exception is rethrown unchanged, since wrap is the identity.
                    throw wrap(e);
                } catch (IllegalStateException cause) {
                    error = cause;
                }
                throw wrap(error);
            }
            try {
                if (key >= 0L && result == null) {
                    Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(0);
                    Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-6138457172054278411L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // Returns the list built above, in insertion order u, H, A, with any of the
                // entries absent.
                return result;
            } catch (IllegalStateException e) {
                throw wrap(e);
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Checks the T and then a d service. With mode zero, it returns whatever the call on the T
     * answers. With a non-zero mode, it returns false when the T check fails or the service is
     * null. Otherwise it returns the opposite of the service check's result.
     */
    private boolean W(com.intellij.ide.W.T t, long key) {
        try
        {
            long packedKey = key ^ 0x2e326e61135L;
            int shortKey = (int) (packedKey >>> 48);
            long longKey = packedKey << 16 >>> 16;
            long serviceKey = key ^ 0x29b9628419f9L;
            long checkKey = key ^ 0x807be7dc5cbL;
            int mode = BannerCallback.c();
            try {
                Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((short) shortKey, longKey);
                Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-701642803988520637L, key);
                boolean enabled;
                try {
                    // Invoked on t with the split halves of packedKey. The Boolean is unboxed, so
                    // a null return would throw NullPointerException.
                    enabled = (Boolean) method.invoke(t, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // With mode zero, the answer from t is final and the service is never fetched.
                if (mode == 0) {
                    return enabled;
                }
                // A failed check on t ends the method before the service lookup.
                if (!enabled) {
                    return false;
                }
            } catch (IllegalStateException e) {
                throw wrap(e);
            }
            Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(serviceKey);
            Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-775278102289270513L, key);
            com.intellij.ide.W.d service;
            try {
                // A static call with a derived key supplies the d service, cast to d.
                service = (com.intellij.ide.W.d) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            IllegalStateException e;
            denied: {
                IllegalStateException error;
                failed: {
                    InvocationTargetException cause;
                    invocationFailed: {
                        Object value;
                        checked: {
                            try {
                                value = service;
                                // For a non-positive key, the null test and the service call are
                                // skipped, and value keeps the service object itself.
                                if (key <= 0L) {
                                    break checked;
                                }
                                if (mode != 0) {
                                    // In a non-zero mode with a positive key, a null service makes
                                    // the method return false without calling it.
                                    if (value == null) {
                                        break denied;
                                    }
                                    value = service;
                                }
                            } catch (IllegalStateException ex) {
                                throw wrap(ex);
                            }
                            try {
                                Object[] checkArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(checkKey);
                                Method checkMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-783176428900001971L, key);
                                Object target = value;
                                try {
                                    // The check runs on the service with a derived key. Its result
                                    // replaces value and is read as a Boolean below.
                                    value = checkMethod.invoke(target, checkArgs);
                                } catch (InvocationTargetException ex) {
                                    cause = ex;
                                    break invocationFailed;
                                }
                            } catch (IllegalStateException ex) {
                                error = ex;
                                break failed;
                            }
                        }
                        boolean allowed;
                        try {
                            try {
                                if (false) {
                                    throw (InvocationTargetException) null;
                                }
                                allowed = (Boolean) value;
                            } catch (InvocationTargetException ex) {
                                cause = ex;
                                break invocationFailed;
                            }
                            if (mode == 0) {
                                return allowed;
                            }
                            if (allowed) {
                                break denied;
                            }
                        } catch (IllegalStateException ex) {
                            error = ex;
                            break failed;
                        }
                        allowed = true;
                        return allowed;
                    }
                    try {
                        throw cause.getTargetException();
                    } catch (IllegalStateException ex) {
                        error = ex;
                    }
                }
                try {
                    throw wrap(error);
                } catch (IllegalStateException cause) {
                    e = cause;
                    throw wrap(e);
                }
            }
            try {
                return false;
            } catch (IllegalStateException error) {
                e = error;
            }
            throw wrap(e);
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Decides, for a T and wl, a boolean that combines the T's own flag, a d service check and a
     * static access check. With a non-zero mode it returns the flag from the T directly. With mode
     * zero, it returns false if the flag is off, the service is null, or the service check passes
     * and the access check fails; otherwise it returns true.
     */
    private boolean W(Wl wl, long key, com.intellij.ide.W.T t) {
        try
        {
            long enabledKey = key ^ 0x4bec4a0352b9L;
            long serviceKey = key ^ 0x288e35dbdc6L;
            long checkKey = key ^ 0x23363fa461f4L;
            long accessKey = key ^ 0x305c0720871aL;
            int mode = BannerCallback.W();
            try {
                Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(enabledKey);
                Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(5944742816884523160L, key);
                boolean enabled;
                try {
                    // Invoked on t with a derived key and unboxed. Its answer is final when the
                    // mode is non-zero.
                    enabled = (Boolean) method.invoke(t, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (mode != 0) {
                    return enabled;
                }
                // With mode zero, a false flag from t ends the method before the service lookup.
                if (!enabled) {
                    return false;
                }
            } catch (IllegalStateException e) {
                throw wrap(e);
            }
            Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(serviceKey);
            Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(5837372781371661616L, key);
            com.intellij.ide.W.d service;
            try {
                // The d service comes from a static call with its own derived key.
                service = (com.intellij.ide.W.d) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            IllegalStateException e;
            IllegalStateException error;
            rejected: {
                IllegalStateException cause;
                failed: {
                    InvocationTargetException ex;
                    invocationFailed: {
                        Object value;
                        checked: {
                            invoke: {
                                present: {
                                    IllegalStateException inner;
                                    try {
                                        value = service;
                                        // With a negative key, the presence test and the service
                                        // call are skipped, and value keeps the service object.
                                        if (key < 0L) {
                                            break checked;
                                        }
                                        if (mode != 0) {
                                            break invoke;
                                        }
                                        if (value != null) {
                                            break present;
                                        }
                                    } catch (IllegalStateException nested) {
                                        try {
                                            throw wrap(nested);
                                        } catch (IllegalStateException rethrown) {
                                            inner = rethrown;
                                            throw wrap(inner);
                                        }
                                    }
                                    try {
                                        return false;
                                    } catch (IllegalStateException nested) {
                                        inner = nested;
                                    }
                                    throw wrap(inner);
                                }
                                value = service;
                            }
                            try {
                                Object[] checkArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(checkKey);
                                Method checkMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(5845305210291712882L, key);
                                Object target = value;
                                try {
                                    value = checkMethod.invoke(target, checkArgs);
                                } catch (InvocationTargetException inner) {
                                    ex = inner;
                                    break invocationFailed;
                                }
                            } catch (IllegalStateException inner) {
                                cause = inner;
                                break failed;
                            }
                        }
                        boolean allowed;
                        granted: {
                            try {
                                try {
                                    if (false) {
                                        throw (InvocationTargetException) null;
                                    }
                                    allowed = (Boolean) value;
                                } catch (InvocationTargetException inner) {
                                    ex = inner;
                                    break invocationFailed;
                                }
                                if (mode != 0) {
                                    return allowed;
                                }
                                if (!allowed) {
                                    break granted;
                                }
                            } catch (IllegalStateException inner) {
                                cause = inner;
                                break failed;
                            }
                            try {
                                try {
                                    // When the service check passes, a static access check on the
                                    // T and wl decides the result.
                                    Object[] accessArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(t, wl, accessKey);
                                    Method accessMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(5944650165342239266L, key);
                                    try {
                                        allowed = (Boolean) accessMethod.invoke(null, accessArgs);
                                    } catch (InvocationTargetException inner) {
                                        throw inner.getTargetException();
                                    }
                                    if (mode != 0) {
                                        return allowed;
                                    }
                                } catch (IllegalStateException inner) {
                                    e = inner;
                                    break rejected;
                                }
                                // A failed access check is the only way a successful service check
                                // still leads to false.
                                if (!allowed) {
                                    return false;
                                }
                            } catch (IllegalStateException inner) {
                                error = inner;
                                throw wrap(error);
                            }
                        }
                        allowed = true;
                        return allowed;
                    }
                    try {
                        throw ex.getTargetException();
                    } catch (IllegalStateException inner) {
                        cause = inner;
                    }
                }
                try {
                    throw wrap(cause);
                } catch (IllegalStateException ex) {
                    e = ex;
                }
            }
            try {
                throw wrap(e);
            } catch (IllegalStateException cause) {
                error = cause;
            }
            throw wrap(error);
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Always ends by throwing an IllegalStateException whose message comes from formatting one
     * decoded table entry with two others as arguments.
     */
    private static void W(int index) {
        // Only the low 32 bits, via the int cast, reach decodeString as its seed, where they are
        // XORed with the id and the mask.
        long key = 61833545379815L;
        String message = String.format(decodeString(1098759810 + (char) -20612, 1098759810 + 21953, (int) key),
                decodeString(1098759810 + (char) -20611, -1098759810 + -(char) -30469, (int) key),
                decodeString(1098759810 + (char) -20614, -1098759810 - 22602, (int) key));
        throw new IllegalStateException(message);
    }

    /**
     * Identity: it returns the same exception object, so each throw wrap(e) keeps the original
     * stack trace and type.
     */
    private static IllegalStateException wrap(final IllegalStateException cause)
    {
        return cause;
    }

    // Decodes an entry of the string table on first use and caches it.
    private static String decodeString(int id, int mask, int seed) {
        // Only the low 16 bits of id ^ seed ^ 0xffff8219 are kept. For example, if id ^ seed is
        // 0x8219 the index is 0, and 0x821A gives 1. Any index of 3 or above would fall outside
        // both three-slot tables.
        int idx = (id ^ seed ^ 0xffff8219) & 0xffff;
        // Decoding runs only while the slot is null. Concurrent first calls may both decode, but
        // each stores an equal interned string.
        if (decodedStrings[idx] == null) {
            char[] chars = encodedStrings[idx].toCharArray();
            int key;
            // The low byte of the first encoded char picks a key from a fixed 256-entry table. The
            // lookup reads the char before the loop overwrites it.
            switch (chars[0] & 0xff) {
                case 0: key = 89; break;
                case 1: key = 25; break;
                case 2: key = 3; break;
                case 3: key = 93; break;
                case 4: key = 123; break;
                case 5: key = 0; break;
                case 6: key = 124; break;
                case 7: key = 149; break;
                case 8: key = 63; break;
                case 9: key = 90; break;
                case 10: key = 145; break;
                case 11: key = 231; break;
                case 12: key = 54; break;
                case 13: key = 69; break;
                case 14: key = 47; break;
                case 15: key = 88; break;
                case 16: key = 141; break;
                case 17: key = 68; break;
                case 18: key = 57; break;
                case 19: key = 158; break;
                case 20: key = 86; break;
                case 21: key = 36; break;
                case 22: key = 196; break;
                case 23: key = 34; break;
                case 24: key = 198; break;
                case 25: key = 152; break;
                case 26: key = 108; break;
                case 27: key = 240; break;
                case 28: key = 5; break;
                case 29: key = 18; break;
                case 30: key = 182; break;
                case 31: key = 177; break;
                case 32: key = 62; break;
                case 33: key = 214; break;
                case 34: key = 174; break;
                case 35: key = 241; break;
                case 36: key = 186; break;
                case 37: key = 37; break;
                case 38: key = 242; break;
                case 39: key = 12; break;
                case 40: key = 134; break;
                case 41: key = 235; break;
                case 42: key = 218; break;
                case 43: key = 4; break;
                case 44: key = 170; break;
                case 45: key = 173; break;
                case 46: key = 21; break;
                case 47: key = 137; break;
                case 48: key = 72; break;
                case 49: key = 184; break;
                case 50: key = 49; break;
                case 51: key = 22; break;
                case 52: key = 160; break;
                case 53: key = 105; break;
                case 54: key = 95; break;
                case 55: key = 100; break;
                case 56: key = 32; break;
                case 57: key = 24; break;
                case 58: key = 221; break;
                case 59: key = 111; break;
                case 60: key = 222; break;
                case 61: key = 161; break;
                case 62: key = 153; break;
                case 63: key = 7; break;
                case 64: key = 246; break;
                case 65: key = 109; break;
                case 66: key = 156; break;
                case 67: key = 75; break;
                case 68: key = 236; break;
                case 69: key = 225; break;
                case 70: key = 251; break;
                case 71: key = 131; break;
                case 72: key = 202; break;
                case 73: key = 253; break;
                case 74: key = 226; break;
                case 75: key = 81; break;
                case 76: key = 136; break;
                case 77: key = 2; break;
                case 78: key = 135; break;
                case 79: key = 106; break;
                case 80: key = 74; break;
                case 81: key = 96; break;
                case 82: key = 59; break;
                case 83: key = 79; break;
                case 84: key = 61; break;
                case 85: key = 115; break;
                case 86: key = 142; break;
                case 87: key = 178; break;
                case 88: key = 39; break;
                case 89: key = 101; break;
                case 90: key = 247; break;
                case 91: key = 192; break;
                case 92: key = 44; break;
                case 93: key = 76; break;
                case 94: key = 165; break;
                case 95: key = 64; break;
                case 96: key = 132; break;
                case 97: key = 250; break;
                case 98: key = 254; break;
                case 99: key = 43; break;
                case 100: key = 212; break;
                case 101: key = 220; break;
                case 102: key = 169; break;
                case 103: key = 217; break;
                case 104: key = 1; break;
                case 105: key = 97; break;
                case 106: key = 154; break;
                case 107: key = 244; break;
                case 108: key = 172; break;
                case 109: key = 205; break;
                case 110: key = 28; break;
                case 111: key = 35; break;
                case 112: key = 8; break;
                case 113: key = 52; break;
                case 114: key = 203; break;
                case 115: key = 195; break;
                case 116: key = 179; break;
                case 117: key = 112; break;
                case 118: key = 190; break;
                case 119: key = 143; break;
                case 120: key = 73; break;
                case 121: key = 45; break;
                case 122: key = 94; break;
                case 123: key = 189; break;
                case 124: key = 48; break;
                case 125: key = 82; break;
                case 126: key = 255; break;
                case 127: key = 208; break;
                case 128: key = 53; break;
                case 129: key = 56; break;
                case 130: key = 78; break;
                case 131: key = 51; break;
                case 132: key = 209; break;
                case 133: key = 116; break;
                case 134: key = 83; break;
                case 135: key = 183; break;
                case 136: key = 70; break;
                case 137: key = 38; break;
                case 138: key = 102; break;
                case 139: key = 171; break;
                case 140: key = 252; break;
                case 141: key = 55; break;
                case 142: key = 151; break;
                case 143: key = 164; break;
                case 144: key = 42; break;
                case 145: key = 91; break;
                case 146: key = 130; break;
                case 147: key = 193; break;
                case 148: key = 162; break;
                case 149: key = 237; break;
                case 150: key = 99; break;
                case 151: key = 65; break;
                case 152: key = 248; break;
                case 153: key = 128; break;
                case 154: key = 163; break;
                case 155: key = 180; break;
                case 156: key = 16; break;
                case 157: key = 14; break;
                case 158: key = 15; break;
                case 159: key = 122; break;
                case 160: key = 200; break;
                case 161: key = 27; break;
                case 162: key = 238; break;
                case 163: key = 98; break;
                case 164: key = 204; break;
                case 165: key = 10; break;
                case 166: key = 191; break;
                case 167: key = 187; break;
                case 168: key = 71; break;
                case 169: key = 239; break;
                case 170: key = 120; break;
                case 171: key = 107; break;
                case 172: key = 210; break;
                case 173: key = 150; break;
                case 174: key = 233; break;
                case 175: key = 13; break;
                case 176: key = 17; break;
                case 177: key = 103; break;
                case 178: key = 147; break;
                case 179: key = 85; break;
                case 180: key = 168; break;
                case 181: key = 188; break;
                case 182: key = 234; break;
                case 183: key = 29; break;
                case 184: key = 166; break;
                case 185: key = 9; break;
                case 186: key = 139; break;
                case 187: key = 176; break;
                case 188: key = 140; break;
                case 189: key = 30; break;
                case 190: key = 148; break;
                case 191: key = 11; break;
                case 192: key = 207; break;
                case 193: key = 157; break;
                case 194: key = 125; break;
                case 195: key = 40; break;
                case 196: key = 159; break;
                case 197: key = 114; break;
                case 198: key = 201; break;
                case 199: key = 194; break;
                case 200: key = 20; break;
                case 201: key = 175; break;
                case 202: key = 126; break;
                case 203: key = 129; break;
                case 204: key = 58; break;
                case 205: key = 23; break;
                case 206: key = 60; break;
                case 207: key = 104; break;
                case 208: key = 230; break;
                case 209: key = 245; break;
                case 210: key = 110; break;
                case 211: key = 41; break;
                case 212: key = 167; break;
                case 213: key = 197; break;
                case 214: key = 92; break;
                case 215: key = 181; break;
                case 216: key = 67; break;
                case 217: key = 223; break;
                case 218: key = 227; break;
                case 219: key = 117; break;
                case 220: key = 185; break;
                case 221: key = 127; break;
                case 222: key = 215; break;
                case 223: key = 26; break;
                case 224: key = 249; break;
                case 225: key = 31; break;
                case 226: key = 19; break;
                case 227: key = 213; break;
                case 228: key = 80; break;
                case 229: key = 33; break;
                case 230: key = 87; break;
                case 231: key = 219; break;
                case 232: key = 113; break;
                case 233: key = 155; break;
                case 234: key = 228; break;
                case 235: key = 224; break;
                case 236: key = 84; break;
                case 237: key = 77; break;
                case 238: key = 211; break;
                case 239: key = 118; break;
                case 240: key = 6; break;
                case 241: key = 133; break;
                case 242: key = 229; break;
                case 243: key = 206; break;
                case 244: key = 144; break;
                case 245: key = 119; break;
                case 246: key = 50; break;
                case 247: key = 138; break;
                case 248: key = 121; break;
                case 249: key = 243; break;
                case 250: key = 232; break;
                case 251: key = 46; break;
                case 252: key = 66; break;
                case 253: key = 146; break;
                case 254: key = 199; break;
                default: key = 216; break;
            }
            int dec = key;
            // The mask and seed are combined. The low and high bytes of the result's low 16 bits
            // give the starting keys for even and odd positions.
            int enc = mask ^ seed;
            // Subtraction modulo 256: with enc 0x1234 and dec 0x40, low is 0x34 - 0x40 = -12,
            // corrected to 244.
            int low = (enc & 0xff) - dec;

            if (low < 0) {
                low += 256;
            }
            // In the same example, up is 0x12 - 0x40 = -46, corrected to 210. Each key stays
            // within 0 to 255.
            int up = ((enc & 0xffff) >>> 8) - dec;

            if (up < 0) {
                up += 256;
            }

            // Even positions use low and odd positions use up. The first char is decoded as well,
            // after its low byte has already picked the key.
            for (int i = 0; i < chars.length; i++) {
                char enchar = chars[i];
                if (i % 2 == 0) {
                    chars[i] = (char) (enchar ^ low);
                    // The key is rotated right by 3 within 8 bits, then XORed with the
                    // just-decoded char. For example, low 0x10 rotates to 0x02, then becomes 0x02
                    // ^ c masked to 8 bits. A char depends on every earlier char at its parity.
                    low = ((low >>> 3 | low << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (enchar ^ up);
                    up = ((up >>> 3 | up << 5) ^ chars[i]) & 0xff;
                }
            }
            // Interned and cached, so every later request for this index returns the same String
            // instance.
            decodedStrings[idx] = new String(chars).intern();
        }
        return decodedStrings[idx];
    }

    /**
     * Lets code throw any Throwable without declaring it. Type inference picks RuntimeException
     * for T at the call sites, and the RuntimeException return type lets callers write throw
     * rethrow(x), which the language accepts as ending the method.
     */
    private static
    <T extends Throwable> RuntimeException rethrow(final Throwable x) throws T
    {
        // Generic casts are erased at run time, so this cast checks nothing and x is thrown as it
        // is, including checked exceptions.
        throw (T) x;
    }
}
