/*
 * Builds a registry over a PluginHost and answers ChannelHandle queries about ActionBinding
 * entries. Construction walks a sequence of LicenseCallback objects taken from the host and hands
 * each one, with a key the callback computes, to a two-argument call on a field of this instance.
 * Most query methods then follow one pattern: look up the LicenseCallback or EntryGroup for a
 * binding, call further methods on it, and build or return a result. Nearly every step is a
 * ReflectionCache method or field lookup selected by a numeric id plus the caller's long key,
 * often XOR-ed with a per-step constant. removeEntry and refreshEntries end with a closing call on
 * both their normal and their failure paths, and decode serves exception-message strings from
 * arrays that the static initializer fills once.
 */
package com.intellij.ide.session;

import com.intellij.account.session.ClientSession;
import com.intellij.ide.coroutines.ActionBinding;
import com.intellij.ide.coroutines.ClientResult;
import com.intellij.ide.coroutines.ModelNode;
import com.intellij.ide.coroutines.ProjectSink;
import com.intellij.ide.dialog.ChannelHandle;
import com.intellij.ide.dialog.ChannelOptions;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import com.jetbrains.codeWithMe.model.ReflectionCache;
import org.jetbrains.annotations.NotNull;

/**
 * Extends AbstractNodeCache and implements ChannelHandle. Every overriding method takes either a
 * long key or a short-plus-long pair that is packed into one long. The whole body sits inside a
 * catch of Throwable that ends in rethrow, so checked exceptions from reflective targets reach the
 * caller unchanged without being declared.
 */
final class RemoteEntityRegistry
extends AbstractNodeCache
implements ChannelHandle {
    /**
     * Holds the binding given to the constructor. It is assigned once and never read by name
     * anywhere else in this class.
     */
    private final ActionBinding descriptor;
    /**
     * Guaranteed non-null once construction finishes: the constructor calls reportNull before the
     * assignment when the argument is null, and reportNull ends in a throw on every path.
     */
    @NotNull
    private final ChannelOptions scope;
    /**
     * Stores the ProjectSink passed in as nodeDescription. It is assigned once and never read by
     * name elsewhere in this class.
     */
    private final ProjectSink parentInfo;
    /**
     * Initialized inline, which Java runs right after super(...) returns and before the
     * constructor's loop, so the map already exists by the time that loop runs. HashMap has no
     * synchronization of its own.
     */
    private final Map<ActionBinding, LicenseCallback> entries = new HashMap<>();
    /**
     * Package-visible copy of the host that is also handed to the superclass constructor. The
     * constructor reads its iteration source from this host.
     */
    final PluginHost pluginHost;
    /**
     * Filled exactly once by the static initializer with eight slots. decode reads its input
     * characters from here by index.
     */
    private static final String[] encodedStrings;
    /**
     * Lazy cache parallel to encodedStrings: a null slot means that index has not been decoded
     * yet. The first decode call for an index fixes the cached value. Later calls for the same
     * index return it as is, whatever salt and seed they pass.
     */
    private static final String[] decodedStrings;

    /**
     * The superclass is set up first with the host and name. Then the three arguments are stored,
     * and every LicenseCallback yielded by the host's sequence is handed on with a derived key.
     * Any failure, including an exception thrown inside a reflective target, leaves the
     * constructor through rethrow.
     */
    RemoteEntityRegistry(PluginHost pluginHost, @NotNull ActionBinding binding, ChannelOptions centralNode, @NlsContexts.DetailedDescription ProjectSink nodeDescription, String name, long key) {
        super(pluginHost, name);
        this.pluginHost = pluginHost;
        // One derived key is shared by every callback in this walk. XOR with a fixed mask is
        // one-to-one, so two different constructor keys never produce the same callbackKey.
        long callbackKey = key ^ 0x38DC83787C6L;
        // Fetched once here. Only its null-ness matters below: it decides whether the do-while
        // goes on after the first element.
        String token = Environment.token();
        // The check runs before any field is assigned, so a null channel option aborts
        // construction with reportNull's exception, index 0, before anything is stored.
        if (centralNode == null) {
            RemoteEntityRegistry.reportNull(0);
        }
        try {
            this.descriptor = binding;
            this.scope = centralNode;
            this.parentInfo = nodeDescription;
            Iterator<?> iterator;
            try {
                // The iteration source is obtained in two steps: a field of pluginHost resolved by
                // id is read, then a no-argument method is invoked on that value. The result is
                // cast to Iterator, so a non-iterator result fails here with ClassCastException.
                iterator = (Iterator<?>) ReflectionCache.getMethod(6989714412258069044L, key).invoke(ReflectionCache.getField(6998969428890182285L, key).get(pluginHost), ReflectionCache.emptyArguments());
            }
            catch (InvocationTargetException e) {
                // Method.invoke wraps whatever the target throws in InvocationTargetException.
                // getTargetException unwraps it, so callers see the target's own exception rather
                // than the wrapper. Every later catch of this kind follows the same rule.
                throw e.getTargetException();
            }
            // The loop ends only through the return below, when the iterator reports no further
            // element. Because the condition tests the token, a null token processes at most one
            // element before construction ends.
            do {
                boolean hasNext;
                try {
                    // The reflective hasNext result is unboxed straight to boolean, so a null
                    // return would raise NullPointerException here.
                    hasNext = (Boolean) ReflectionCache.getMethod(6991512798058722332L, key).invoke(iterator, ReflectionCache.emptyArguments());
                }
                catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!hasNext) {
                    return;
                }
                LicenseCallback callback;
                try {
                    // Each element must be a LicenseCallback. Any other type stops construction
                    // with ClassCastException, and nothing is undone for the elements already
                    // handed on.
                    callback = (LicenseCallback) ReflectionCache.getMethod(6991613278059147773L, key).invoke(iterator, ReflectionCache.emptyArguments());
                }
                catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The receiving object is a field of this instance, resolved by id and read again
                // on every pass.
                Object map = ReflectionCache.getField(7057405354420462183L, key).get(this);
                Object entryKey;
                try {
                    // The key comes from the callback itself, given the shared callbackKey. Two
                    // callbacks yielding equal keys are both passed to the two-argument call
                    // below, in iteration order.
                    entryKey = ReflectionCache.getMethod(7002021934948400097L, key).invoke(callback, ReflectionCache.packArguments(callbackKey));
                }
                catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                try {
                    // The (entryKey, callback) pair goes to the object read above, in that
                    // argument order.
                    ReflectionCache.getMethod(6989738627787457443L, key).invoke(map, ReflectionCache.packArguments(entryKey, callback));
                }
                catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } while (token != null);
        }
        catch (Throwable throwable) {
            // Everything thrown in the constructor, checked or not, leaves through rethrow, so no
            // exception type needs declaring.
            throw RemoteEntityRegistry.rethrow(throwable);
        }
    }

    /**
     * Packs the two arguments into one key. For example, keyHigh 0x0002 with keyLow
     * 0x1234_5678_9ABC gives 0x0002_1234_5678_9ABC. The <<16 >>>16 pair drops any bits of keyLow
     * above bit 47, and a negative keyHigh such as -1 puts 0xFFFF in the top 16 bits, which makes
     * the key negative.
     */
    @Override
    public ActionBinding getOwner(short keyHigh, long keyLow) {
        try {
            long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
            // ownerKey is split back into a 16-bit high part and a 48-bit low part for the
            // fallback call. For example, 0x0003_0000_0000_0010 gives ownerHigh 3 and ownerLow
            // 0x10, and the (short) cast below keeps ownerHigh's low 16 bits.
            long ownerKey = key ^ 0x4CBE8154A884L;
            int ownerHigh = (int) (ownerKey >>> 48);
            long ownerLow = ownerKey << 16 >>> 16;
            String token = Environment.token();
            // A field of this instance, resolved by id, supplies the first answer. It is returned
            // as it stands when the token is null, or when it is non-null.
            ActionBinding actionBinding = (ActionBinding) ReflectionCache.getField(-6598423366070691554L, key).get(this);
            if (token == null) {
                return actionBinding;
            }
            if (actionBinding != null) {
                return actionBinding;
            }
            try {
                // Reached only when the field is null and the token is non-null. It calls a method
                // of this instance taking (short, long), the same parameter shape as getOwner and
                // findChild, and returns that method's result.
                return (ActionBinding) ReflectionCache.getMethod(-6598362119142928013L, key).invoke(this, ReflectionCache.packArguments((short) ownerHigh, ownerLow));
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        catch (Throwable throwable) {
            throw RemoteEntityRegistry.rethrow(throwable);
        }
    }

    @Override
    @NotNull
    public ChannelOptions getProjectHandle(long key) {
        try {
            try {
                ChannelOptions centralNode = (ChannelOptions) ReflectionCache.getField(-4429258376853630609L, key).get(this);
                if (key >= 0L && centralNode == null) {
                    try {
                        // The call has a null receiver, so the method resolved here must be
                        // static. Its int argument 1 is the only input it receives.
                        ReflectionCache.getMethod(-4429610606747940810L, key).invoke(null, ReflectionCache.packArguments(1));
                    }
                    catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return centralNode;
            }
            catch (IllegalArgumentException illegalArgumentException) {
                // An IllegalArgumentException from Field.get or Method.invoke goes through
                // passThrough, which returns it unchanged. The outer catch then rethrows that same
                // object, so the net effect is to throw it unmodified.
                throw RemoteEntityRegistry.passThrough(illegalArgumentException);
            }
        }
        catch (Throwable throwable) {
            throw RemoteEntityRegistry.rethrow(throwable);
        }
    }

    /**
     * Always returns null, whatever the arguments.
     */
    @Override
    public ActionBinding findChild(short keyHigh, long keyLow) {
        return null;
    }

    @Override
    public Collection listChildren(long key) {
        try {
            Object children = ReflectionCache.getField(-930115476640141184L, key).get(this);
            Object object;
            try {
                object = ReflectionCache.getMethod(-920063361090934532L, key).invoke(children, ReflectionCache.emptyArguments());
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                return (Collection) ReflectionCache.getMethod(-879019867760144439L, key).invoke(null, ReflectionCache.packArguments(object));
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        catch (Throwable throwable) {
            throw RemoteEntityRegistry.rethrow(throwable);
        }
    }

    /**
     * Packs keyHigh and keyLow as getOwner does, then builds a ClientResult from the
     * LicenseCallback found for the binding. It returns null when no callback is found.
     */
    @Override
    public ClientResult createEntry(short keyHigh, long keyLow, ActionBinding binding) {
        try {
            long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
            // Each step gets its own derived key: the same input key XOR-ed with four different
            // constants yields four distinct values, and they are used in the order node, state,
            // text, result.
            long nodeKey = key ^ 0x60920E40CFE3L;
            long stateKey = key ^ 0x27DFF67C5E93L;
            long textKey = key ^ 0x77DFAA1589BDL;
            long resultKey = key ^ 0x2AC26165983EL;
            LicenseCallback licenseCallback;
            try {
                // The lookup invokes a method, resolved by id, on a field of this instance, with
                // the binding as the single argument. A null return means no callback, and the
                // method then ends at the return of null below.
                licenseCallback = (LicenseCallback) ReflectionCache.getMethod(5645085448316453451L, key).invoke(ReflectionCache.getField(5669726719561682233L, key).get(this), ReflectionCache.packArguments(binding));
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // With a null callback none of the following reflective calls run, so a lookup miss
            // has no side effects.
            if (licenseCallback != null) {
                ModelNode parentInfo;
                try {
                    // The callback supplies the ModelNode that becomes the result's node, computed
                    // with nodeKey.
                    parentInfo = (ModelNode) ReflectionCache.getMethod(5663199465025701408L, key).invoke(licenseCallback, ReflectionCache.packArguments(nodeKey));
                }
                catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object object;
                try {
                    // A second object comes from the callback via stateKey. It is used only to
                    // answer the boolean query that follows.
                    object = ReflectionCache.getMethod(5656632010346375984L, key).invoke(licenseCallback, ReflectionCache.packArguments(stateKey));
                }
                catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                boolean isText;
                try {
                    // The boolean is unboxed directly, so the reflective target must return a
                    // non-null Boolean.
                    isText = (Boolean) ReflectionCache.getMethod(5661019011093706098L, key).invoke(object, ReflectionCache.packArguments(textKey));
                }
                catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The fourth argument is always true on this path. Only isText varies with the
                // callback's state.
                return new ClientResult(binding, parentInfo, resultKey, true, isText);
            }
            return null;
        }
        catch (Throwable throwable) {
            throw RemoteEntityRegistry.rethrow(throwable);
        }
    }

    @Override
    public boolean hasEntry(ActionBinding binding, long key) {
        try {
            long checkKey = key ^ 0x413D922C7AF2L;
            String token = Environment.token();
            LicenseCallback licenseCallback;
            try {
                licenseCallback = (LicenseCallback) ReflectionCache.getMethod(312160222057154633L, key).invoke(ReflectionCache.getField(336838919513147195L, key).get(this), ReflectionCache.packArguments(binding));
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object result = licenseCallback;
            // For positive keys with a non-null token, a missing callback answers false at once
            // and the check call is skipped.
            if (key > 0L) {
                if (token != null && licenseCallback == null) {
                    return false;
                }
                try {
                    // The check's Boolean replaces the callback in result. That value is what gets
                    // unboxed below.
                    result = ReflectionCache.getMethod(325099704886488793L, key).invoke(result, ReflectionCache.packArguments(checkKey));
                }
                catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            boolean found = (Boolean) result;
            // Both branches that follow return the value of found; the token only selects which
            // return statement is used.
            if (token == null) {
                return found;
            }
            if (!found) {
                return false;
            }
            return true;
        }
        catch (Throwable throwable) {
            throw RemoteEntityRegistry.rethrow(throwable);
        }
    }

    @Override
    @NotNull
    public Collection collectEntries(ActionBinding binding, long key) {
        try {
            // The only derived key here; it is passed to the group's method that yields the
            // collection.
            long entriesKey = key ^ 0xF153343ED5BL;
            String token = Environment.token();
            EntryGroup group;
            try {
                group = (EntryGroup) ReflectionCache.getMethod(-968991657788326255L, key).invoke(ReflectionCache.getField(-975937380578528797L, key).get(this), ReflectionCache.packArguments(binding));
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Collection collection;
            lookup:
            {
                Object result = group;
                if (key > 0L) {
                    // With no group and a non-null token, a static method returning List supplies
                    // the collection. The labeled break then skips the group call and the cast of
                    // result.
                    if (token != null && group == null) {
                        try {
                            collection = (List) ReflectionCache.getMethod(-962448680611761250L, key).invoke(null, ReflectionCache.emptyArguments());
                        }
                        catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        break lookup;
                    }
                    try {
                        // Otherwise the group's own method, given entriesKey, produces the
                        // collection. It is cast as it is, so any Collection type the group
                        // returns passes straight through.
                        result = ReflectionCache.getMethod(-989918944263773629L, key).invoke(result, ReflectionCache.packArguments(entriesKey));
                    }
                    catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                collection = (Collection) result;
            }
            // A null collection for a positive key triggers a reflective static call with argument
            // 2, the same guard shape getProjectHandle uses with 1. Non-positive keys skip the
            // check, so null can be returned.
            if (key > 0L && collection == null) {
                try {
                    ReflectionCache.getMethod(-975594487142238011L, key).invoke(null, ReflectionCache.packArguments(2));
                }
                catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return collection;
        }
        catch (Throwable throwable) {
            throw RemoteEntityRegistry.rethrow(throwable);
        }
    }

    @Override
    public String getEntryName(long key, ActionBinding binding) {
        try {
            long ownerKey = key ^ 0x194854C1B937L;
            long nameKey = key ^ 0x4E907CD29471L;
            long fallbackKey = key ^ 0x145336876CF3L;
            // fallbackKey is split 16/48 like the other keys. For example, 0x0001_0000_0000_00FF
            // gives fallbackHigh 1 and fallbackLow 0xFF.
            int fallbackHigh = (int) (fallbackKey >>> 48);
            long fallbackLow = fallbackKey << 16 >>> 16;
            String token = Environment.token();
            String string = null;
            LicenseCallback licenseCallback;
            try {
                licenseCallback = (LicenseCallback) ReflectionCache.getMethod(-6200504673915574801L, key).invoke(ReflectionCache.getField(-6265961740526277987L, key).get(this), ReflectionCache.packArguments(binding));
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            lookup:
            {
                Object target = licenseCallback;
                // For non-negative keys, a null callback with a non-null token leaves the block
                // with string still null. That sends control to the binding fallback below.
                if (key >= 0L) {
                    if (token != null && target == null) {
                        break lookup;
                    }
                    try {
                        // Two-step chain: the callback gives an owner object, and the owner gives
                        // the name. For negative keys the owner step is skipped and the name
                        // method is invoked on the callback directly.
                        target = ReflectionCache.getMethod(-6258778350082241388L, key).invoke(target, ReflectionCache.packArguments(ownerKey));
                    }
                    catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                try {
                    string = (String) ReflectionCache.getMethod(-6258431523036469990L, key).invoke(target, ReflectionCache.packArguments(nameKey));
                }
                catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // A null token returns whatever the chain produced, even null. With a token, a
            // non-null name wins and only a null name falls through to the binding.
            if (token == null) {
                return string;
            }
            if (string != null) {
                return string;
            }
            try {
                // The binding answers for itself through a method taking (short, long), fed the
                // split fallbackKey.
                return (String) ReflectionCache.getMethod(-6208227925401981530L, key).invoke(binding, ReflectionCache.packArguments((short) fallbackHigh, fallbackLow));
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        catch (Throwable throwable) {
            throw RemoteEntityRegistry.rethrow(throwable);
        }
    }

    @Override
    public ClientResult attachEntry(ActionBinding binding, ModelNode parentInfo, long key) {
        try {
            long stateKey = key ^ 0x35540D688C94L;
            long checkKey = key ^ 0x52B2377C3CFEL;
            // checkKey and resultKey are each split into a 16-bit high and a 48-bit low half. That
            // matches the parameters of the methods they feed below.
            int checkHigh = (int) (checkKey >>> 48);
            long checkLow = checkKey << 16 >>> 16;
            long bindKey = key ^ 0x138FF53270F9L;
            long refreshKey = key ^ 0x767D0FD0FDDEL;
            long notifyKey = key ^ 0x2FBDDEE10323L;
            long resultKey = key ^ 0xEBA88DA127BL;
            int resultHigh = (int) (resultKey >>> 48);
            long resultLow = resultKey << 16 >>> 16;
            String token = Environment.token();
            LicenseCallback licenseCallback;
            try {
                licenseCallback = (LicenseCallback) ReflectionCache.getMethod(6641773662661447728L, key).invoke(ReflectionCache.getField(6689504420676886338L, key).get(this), ReflectionCache.packArguments(binding));
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // result starts as this instance. It is only returned unchanged through the early
            // return for non-positive keys.
            Object result = this;
            if (licenseCallback != null) {
                if (key <= 0L) {
                    return (ClientResult) result;
                }
                // The state work runs only with a non-null token. A null token goes straight to
                // the final call.
                if (token != null) {
                    LicensingState licensingState;
                    try {
                        // A field of this instance, resolved by id, produces the LicensingState
                        // from the callback, the parent node, a null third argument and stateKey.
                        licensingState = (LicensingState) ReflectionCache.getMethod(6699693834373218941L, key).invoke(ReflectionCache.getField(6689029795061487788L, key).get(this), ReflectionCache.packArguments(licenseCallback, parentInfo, null, stateKey));
                    }
                    catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    boolean changed;
                    try {
                        // The state object reports a boolean, read here with the split checkKey.
                        // Only a true value triggers the three updates below.
                        changed = (Boolean) ReflectionCache.getMethod(6637898439144582646L, key).invoke(licensingState, ReflectionCache.packArguments((short) checkHigh, checkLow));
                    }
                    catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The order is: the callback is bound to parentInfo, then the field's object
                    // is refreshed, then it is notified. Each step uses its own derived key, and
                    // each reads the same field again.
                    if (changed) {
                        try {
                            ReflectionCache.getMethod(6687699977810598234L, key).invoke(licenseCallback, ReflectionCache.packArguments(bindKey, parentInfo, true));
                        }
                        catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        try {
                            ReflectionCache.getMethod(6632602264596894681L, key).invoke(ReflectionCache.getField(6689029795061487788L, key).get(this), ReflectionCache.packArguments(refreshKey, true, null));
                        }
                        catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        try {
                            ReflectionCache.getMethod(6698423564072188396L, key).invoke(ReflectionCache.getField(6689029795061487788L, key).get(this), ReflectionCache.packArguments(notifyKey));
                        }
                        catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }
            }
            try {
                // Every path that gets past the early return ends here. The method resolved has
                // the same (short, long, ActionBinding) shape as createEntry, and its ClientResult
                // is what attachEntry returns.
                result = ReflectionCache.getMethod(6690995877204675135L, key).invoke(this, ReflectionCache.packArguments((short) resultHigh, resultLow, binding));
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (ClientResult) result;
        }
        catch (Throwable throwable) {
            throw RemoteEntityRegistry.rethrow(throwable);
        }
    }

    @Override
    public void removeEntry(long key, ActionBinding binding) {
        try {
            long collectKey = key ^ 0x3945083EF18BL;
            long resetKey = key ^ 0x55D2E07091DBL;
            // Unlike the other splits, this one cuts the key into two 32-bit ints. For example,
            // 0x0000_1234_5678_9ABC gives resetHigh 0x1234 and resetLow 0x5678_9ABC; the <<32
            // >>>32 keeps only the low half before the int cast.
            int resetHigh = (int) (resetKey >>> 32);
            int resetLow = (int) (resetKey << 32 >>> 32);
            long prepareKey = key ^ 0x5D5D17B612C4L;
            long checkKey = key ^ 0x7E9DFAA7D58FL;
            long detachKey = key ^ 0x1B8976705F2AL;
            long finishKey = key ^ 0x3434A8915C09L;
            String token = Environment.token();
            Collection collection;
            try {
                // The collection comes from a method of this instance taking (ActionBinding,
                // long), the shape of collectEntries. It is iterated twice, so it must allow a
                // second iterator.
                collection = (Collection) ReflectionCache.getMethod(287744094919672602L, key).invoke(this, ReflectionCache.packArguments(binding, collectKey));
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                Object iterator;
                try {
                    iterator = (Iterator<?>) ReflectionCache.getMethod(218513283377902788L, key).invoke(collection, ReflectionCache.emptyArguments());
                }
                catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // pending holds the token during the first pass and a Boolean hasNext result
                // during the second. checked records whether pending already holds a fresh hasNext
                // answer.
                Object pending = null;
                boolean checked;
                // Each turn reads one element, or marks the iterator exhausted, and hands it to
                // the inner loop. The inner loop either resets it or, once exhausted, sets up the
                // second pass.
                firstPass:
                while (true) {
                    boolean hasNext;
                    try {
                        hasNext = (Boolean) ReflectionCache.getMethod(218943849301628435L, key).invoke(iterator, ReflectionCache.emptyArguments());
                    }
                    catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object element = null;
                    boolean exhausted;
                    if (hasNext) {
                        try {
                            element = ReflectionCache.getMethod(218491265792922610L, key).invoke(iterator, ReflectionCache.emptyArguments());
                        }
                        catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        exhausted = false;
                    } else {
                        exhausted = true;
                    }
                    while (true) {
                        if (!exhausted) {
                            ModelNode node = (ModelNode) element;
                            reset:
                            {
                                // A reset call per node, with the two 32-bit halves of resetKey as
                                // arguments. The catch below takes any Throwable, Errors included,
                                // and continues with the code after the block just as for a
                                // success.
                                try {
                                    ReflectionCache.getMethod(278791341900007991L, key).invoke(node, ReflectionCache.packArguments(resetHigh, resetLow));
                                }
                                catch (Throwable e) {
                                    // a node that fails to reset is skipped
                                    break reset;
                                }
                                // After a successful reset the token becomes pending. A
                                // non-positive key ends the first pass with checked true, and a
                                // null token ends it with checked false.
                                pending = token;
                                if (key <= 0L) {
                                    checked = true;
                                    break firstPass;
                                }
                                if (pending == null) {
                                    checked = false;
                                    break firstPass;
                                }
                            }
                            // With a null token the inner loop treats the iterator as exhausted;
                            // otherwise the outer loop fetches the next element.
                            if (token == null) {
                                exhausted = true;
                                continue;
                            }
                            continue firstPass;
                        }
                        try {
                            // A fresh iterator from the same collection starts the second pass
                            // from its first element again.
                            element = (Iterator<?>) ReflectionCache.getMethod(218513283377902788L, key).invoke(collection, ReflectionCache.emptyArguments());
                        }
                        catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // For non-negative keys the new iterator replaces the old one. The second
                        // pass then begins with checked false, so its first step asks hasNext.
                        if (key < 0L) {
                            exhausted = false;
                            continue;
                        }
                        iterator = element;
                        checked = false;
                        break firstPass;
                    }
                }
                // Alternates between two states. Unchecked fetches hasNext into pending; checked
                // consumes one element, or leaves the loop when pending is false.
                while (true) {
                    if (checked) {
                        // pending must hold a Boolean here. On the usual path it does, since the
                        // unchecked branch stores the hasNext result just before setting checked.
                        boolean hasMore = (Boolean) pending;
                        if (!hasMore) {
                            break;
                        }
                        ModelNode node;
                        try {
                            node = (ModelNode) ReflectionCache.getMethod(218491265792922610L, key).invoke(iterator, ReflectionCache.emptyArguments());
                        }
                        catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        try {
                            // Each node is prepared before its session is read, so the session
                            // query sees the prepared node.
                            ReflectionCache.getMethod(272577082109911085L, key).invoke(node, ReflectionCache.packArguments(prepareKey));
                        }
                        catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        ClientSession session;
                        try {
                            session = (ClientSession) ReflectionCache.getMethod(231444618633770347L, key).invoke(node, ReflectionCache.emptyArguments());
                        }
                        catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // A null token returns right after preparing the first node. This return
                        // leaves before the closing tracker call.
                        if (token == null) {
                            return;
                        }
                        Object checkResult = session;
                        // For non-negative keys a node without a session is passed over, and the
                        // walk moves to the next element.
                        if (key >= 0L) {
                            if (session == null) {
                                checked = false;
                                continue;
                            }
                            try {
                                // The session is asked a validity question using checkKey. The
                                // Boolean result decides whether the node is detached.
                                checkResult = ReflectionCache.getMethod(233378110374781269L, key).invoke(session, ReflectionCache.packArguments(checkKey));
                            }
                            catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        boolean valid = (Boolean) checkResult;
                        if (!valid) {
                            // The first node found invalid is detached through a method of this
                            // instance taking (binding, node, detachKey). The walk then stops:
                            // positive keys break to the closing call, while a zero key returns
                            // before it.
                            try {
                                ReflectionCache.getMethod(287816801079340823L, key).invoke(this, ReflectionCache.packArguments(binding, node, detachKey));
                            }
                            catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (key > 0L) {
                                break;
                            }
                            return;
                        }
                        // A valid node leaves checked false, so the next turn asks hasNext again.
                        checked = false;
                        continue;
                    }
                    try {
                        // Stores the hasNext answer for the checked branch to unbox on the next
                        // turn.
                        pending = ReflectionCache.getMethod(218943849301628435L, key).invoke(iterator, ReflectionCache.emptyArguments());
                    }
                    catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    checked = true;
                }
            }
            catch (Throwable failure) {
                // On any failure in either pass, the tracker's closing call runs with finishKey
                // before the failure is rethrown. If that closing call itself throws, its
                // exception replaces the first one.
                Object tracker = ReflectionCache.getField(287718699196254086L, key).get(this);
                try {
                    ReflectionCache.getMethod(279099157934810822L, key).invoke(tracker, ReflectionCache.packArguments(finishKey));
                }
                catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                throw failure;
            }
            // Normal completion makes the same closing call as the failure path, on the same
            // tracker field with the same finishKey. The two paths together act as a finally block
            // for exits that reach them.
            Object tracker = ReflectionCache.getField(287718699196254086L, key).get(this);
            try {
                ReflectionCache.getMethod(279099157934810822L, key).invoke(tracker, ReflectionCache.packArguments(finishKey));
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        catch (Throwable throwable) {
            throw RemoteEntityRegistry.rethrow(throwable);
        }
    }

    @Override
    public void scheduleRefresh(long key, boolean force) {
        try {
            ExecutorService executor = AppExecutorUtil.getAppExecutorService();
            try {
                // The lambda captures this instance and force. The key is used only to resolve the
                // method on the executor; refreshEntries uses its own fixed key.
                ReflectionCache.getMethod(-5020131516121894945L, key).invoke(executor, ReflectionCache.packArguments((Runnable) () -> this.refreshEntries(force)));
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        catch (Throwable throwable) {
            throw RemoteEntityRegistry.rethrow(throwable);
        }
    }

    /**
     * Has no key parameter, so it uses a fixed key constant, and every derived key below is the
     * same on every call. It resets state on the host, then either takes the forced path or
     * filters sessions and falls back when nothing matches, ending with a closing call.
     */
    private void refreshEntries(boolean force) {
        try {
            long key = 93329012302966L;
            long stateKey = key ^ 0x3A4B99E00FE8L;
            long resetKey = key ^ 0x287235C14B0L;
            // resetKey is split 16/48 to match the (short, long) parameters of the reset call
            // below.
            int resetHigh = (int) (resetKey >>> 48);
            long resetLow = resetKey << 16 >>> 16;
            long forceKey = key ^ 0x53C37AAF9838L;
            long filterKey = key ^ 0x8AB51AD84CBL;
            long matchKey = key ^ 0x20220D3E4A72L;
            long fallbackKey = key ^ 0x23342EAD7965L;
            long finishKey = key ^ 0x3C638146F184L;
            String token = Environment.token();
            Object object;
            try {
                // A state object comes from a field of this instance, resolved by id, using
                // stateKey. It is reset straight away whatever the value of force.
                object = ReflectionCache.getMethod(2732784257179051109L, key).invoke(ReflectionCache.getField(2720539207504863673L, key).get(this), ReflectionCache.packArguments(stateKey));
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                ReflectionCache.getMethod(2732750588382549916L, key).invoke(object, ReflectionCache.packArguments((short) resetHigh, resetLow));
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            boolean matched = force;
            // With a non-null token and force set, a single forced call on the host ends the
            // refresh. This return comes before the try block, so the closing call below is not
            // made on this path.
            if (token != null && force) {
                try {
                    ReflectionCache.getMethod(2666187954330989145L, key).invoke(ReflectionCache.getField(2720539207504863673L, key).get(this), ReflectionCache.packArguments(forceKey));
                }
                catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return;
            }
            try {
                if (token != null) {
                    // host and the receiver of the filter call are two reads of the same field id.
                    // The filter call passes filterKey, false and isCompatible as a Predicate over
                    // ClientSession.
                    PluginHost host = (PluginHost) ReflectionCache.getField(2720539207504863673L, key).get(this);
                    Object candidates;
                    try {
                        // The method reference adapts the static boolean method isCompatible to
                        // Predicate<ClientSession>. The filter applies it to each session it
                        // considers.
                        candidates = ReflectionCache.getMethod(2674788843261176524L, key).invoke(ReflectionCache.getField(2720539207504863673L, key).get(this), ReflectionCache.packArguments(filterKey, false, (Predicate<ClientSession>) RemoteEntityRegistry::isCompatible));
                    }
                    catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    try {
                        // The host decides matched from the filtered candidates and matchKey. With
                        // a null token this block is skipped, and matched keeps the value of
                        // force.
                        matched = (Boolean) ReflectionCache.getMethod(2736006308501918703L, key).invoke(host, ReflectionCache.packArguments(candidates, matchKey));
                    }
                    catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // Runs the fallback call whenever no match was found. With a null token and force
                // false this always runs.
                if (!matched) {
                    try {
                        ReflectionCache.getMethod(2666270549681832834L, key).invoke(ReflectionCache.getField(2720539207504863673L, key).get(this), ReflectionCache.packArguments(fallbackKey));
                    }
                    catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            catch (Throwable failure) {
                // Failure path: the closing call runs, taking the value of a second field and
                // finishKey, and then the failure is rethrown. An exception from the closing call
                // itself replaces it.
                Object host = ReflectionCache.getField(2720539207504863673L, key).get(this);
                try {
                    ReflectionCache.getMethod(2674969680733847703L, key).invoke(host, ReflectionCache.packArguments(ReflectionCache.getField(2724155676804144373L, key).get(this), finishKey));
                }
                catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                throw failure;
            }
            // The normal path ends with the same closing call as the failure path, so both exits
            // from the try block make it exactly once.
            PluginHost host = (PluginHost) ReflectionCache.getField(2720539207504863673L, key).get(this);
            try {
                ReflectionCache.getMethod(2674969680733847703L, key).invoke(host, ReflectionCache.packArguments(ReflectionCache.getField(2724155676804144373L, key).get(this), finishKey));
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        catch (Throwable throwable) {
            throw RemoteEntityRegistry.rethrow(throwable);
        }
    }

    /**
     * Serves as the session filter for refreshEntries. With a null token it accepts only BuildInfo
     * sessions. With a non-null token it accepts every non-BuildInfo session and any BuildInfo
     * session whose reflective check returns true.
     */
    private static boolean isCompatible(ClientSession session) {
        try {
            long key = 78269215055867L;
            long checkKey = key ^ 0x4F3D333DB5EEL;
            String token = Environment.token();
            boolean result = session instanceof BuildInfo;
            if (token == null) {
                return result;
            }
            if (!result) {
                return true;
            }
            BuildInfo buildInfo = (BuildInfo) session;
            try {
                // The check uses checkKey, derived from the method's fixed key constant, so its
                // argument is the same on every call.
                result = (Boolean) ReflectionCache.getMethod(-7027444494324470812L, key).invoke(buildInfo, ReflectionCache.packArguments(checkKey));
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The token has not changed since it was read, so every remaining branch returns the
            // value of result.
            if (token == null) {
                return result;
            }
            if (result) {
                return true;
            }
            return false;
        }
        catch (Throwable throwable) {
            throw RemoteEntityRegistry.rethrow(throwable);
        }
    }

    /**
     * Builds a message with String.format and always throws. Indexes 1 and 2 give
     * IllegalStateException and any other index gives IllegalArgumentException. The constructor
     * calls it with 0 when the channel option is null.
     */
    private static void reportNull(int index) {
        try {
            long key = 94472378495104L;
            String token = Environment.token();
            String format;
            // Indexes 1 and 2 share one format string; every other index uses a second one. Each
            // string comes from decode with the method's key as seed.
            switch (index) {
                case 1: 
                case 2: {
                    format = RemoteEntityRegistry.decode(277868400 - 20512, 277868400 - 14006, (int) key);
                    break;
                }
                default: {
                    format = RemoteEntityRegistry.decode(277868400 - 20511, 277868400 + 4017, (int) key);
                }
            }
            // With a non-null token the argument array gets 2 slots for indexes 1 and 2 and 3
            // slots otherwise. With a null token its length equals the index.
            int size;
            if (token == null) {
                size = index;
            } else {
                switch (index) {
                    case 1: 
                    case 2: {
                        size = 2;
                        break;
                    }
                    default: {
                        size = 3;
                    }
                }
            }
            Object[] objectArray = new Object[size];
            // Slot 0 is filled only when the token is non-null, with one of two decoded strings
            // chosen like the format.
            if (token != null) {
                switch (index) {
                    case 1: 
                    case 2: {
                        objectArray[0] = RemoteEntityRegistry.decode(277868400 - 20510, -277868400 - -11571, (int) key);
                        break;
                    }
                    default: {
                        objectArray[0] = RemoteEntityRegistry.decode(277868400 - 20509, 277868400 - 5592, (int) key);
                    }
                }
            }
            // Slot 1 depends on the index. Where a second assignment follows, it overwrites the
            // first, so only the last decoded value reaches the format call.
            switch (index) {
                case 1: {
                    objectArray[1] = RemoteEntityRegistry.decode(277868400 - 20508, 277868400 - 14622, (int) key);
                    if (token == null) {
                        objectArray[1] = RemoteEntityRegistry.decode(277868400 - 20505, 277868400 - 9430, (int) key);
                    }
                    break;
                }
                case 2: {
                    objectArray[1] = RemoteEntityRegistry.decode(277868400 - 20505, 277868400 - 9430, (int) key);
                    break;
                }
                default: {
                    objectArray[1] = RemoteEntityRegistry.decode(277868400 - 20507, 277868400 - 20015, (int) key);
                    if (token == null) {
                        objectArray[1] = RemoteEntityRegistry.decode(277868400 - 20508, 277868400 - 14622, (int) key);
                        objectArray[1] = RemoteEntityRegistry.decode(277868400 - 20505, 277868400 - 9430, (int) key);
                    }
                }
            }
            // Only indexes other than 1 and 2 fill slot 2, which matches the three-slot array made
            // for them.
            switch (index) {
                case 1: 
                case 2: {
                    break;
                }
                default: {
                    objectArray[2] = RemoteEntityRegistry.decode(277868400 - 20506, -277868400 - -9517, (int) key);
                }
            }
            // String.format ignores surplus arguments. A format that refers to more arguments than
            // the array holds throws MissingFormatArgumentException, which the catch below also
            // rethrows.
            String message = String.format(format, objectArray);
            switch (index) {
                case 1: 
                case 2: {
                    throw new IllegalStateException(message);
                }
            }
            throw new IllegalArgumentException(message);
        }
        catch (Throwable throwable) {
            throw RemoteEntityRegistry.rethrow(throwable);
        }
    }

    /**
     * Returns its argument unchanged. getProjectHandle uses it so that a caught
     * IllegalArgumentException can be written as a throw expression.
     */
    private static Throwable passThrough(Throwable throwable) {
        return throwable;
    }

    /**
     * Returns the cached string for a computed slot, building and caching it on first use. The
     * slot is chosen by id and seed; salt only affects the key bytes used to build it.
     */
    private static String decode(int id, int salt, int seed) {
        // The index is masked to 16 bits but must land in 0 to 7, the length of both arrays. Any
        // other value throws ArrayIndexOutOfBoundsException.
        int index = (id ^ seed ^ 0x2FD1) & 0xFFFF;
        if (RemoteEntityRegistry.decodedStrings[index] == null) {
            // toCharArray returns a new array, so transforming it leaves the stored encoded string
            // untouched.
            char[] cArray = RemoteEntityRegistry.encodedStrings[index].toCharArray();
            int shift;
            // The low byte of the first character selects a starting shift from a 256-way table.
            // That first character is then transformed in the loop below like every other one.
            switch (cArray[0] & 0xFF) {
                case 0: {
                    shift = 70;
                    break;
                }
                case 1: {
                    shift = 237;
                    break;
                }
                case 2: {
                    shift = 98;
                    break;
                }
                case 3: {
                    shift = 93;
                    break;
                }
                case 4: {
                    shift = 82;
                    break;
                }
                case 5: {
                    shift = 205;
                    break;
                }
                case 6: {
                    shift = 12;
                    break;
                }
                case 7: {
                    shift = 143;
                    break;
                }
                case 8: {
                    shift = 185;
                    break;
                }
                case 9: {
                    shift = 34;
                    break;
                }
                case 10: {
                    shift = 101;
                    break;
                }
                case 11: {
                    shift = 77;
                    break;
                }
                case 12: {
                    shift = 88;
                    break;
                }
                case 13: {
                    shift = 153;
                    break;
                }
                case 14: {
                    shift = 69;
                    break;
                }
                case 15: {
                    shift = 36;
                    break;
                }
                case 16: {
                    shift = 162;
                    break;
                }
                case 17: {
                    shift = 11;
                    break;
                }
                case 18: {
                    shift = 148;
                    break;
                }
                case 19: {
                    shift = 65;
                    break;
                }
                case 20: {
                    shift = 21;
                    break;
                }
                case 21: {
                    shift = 144;
                    break;
                }
                case 22: {
                    shift = 106;
                    break;
                }
                case 23: {
                    shift = 218;
                    break;
                }
                case 24: {
                    shift = 212;
                    break;
                }
                case 25: {
                    shift = 96;
                    break;
                }
                case 26: {
                    shift = 238;
                    break;
                }
                case 27: {
                    shift = 196;
                    break;
                }
                case 28: {
                    shift = 203;
                    break;
                }
                case 29: {
                    shift = 226;
                    break;
                }
                case 30: {
                    shift = 26;
                    break;
                }
                case 31: {
                    shift = 76;
                    break;
                }
                case 32: {
                    shift = 55;
                    break;
                }
                case 33: {
                    shift = 7;
                    break;
                }
                case 34: {
                    shift = 139;
                    break;
                }
                case 35: {
                    shift = 117;
                    break;
                }
                case 36: {
                    shift = 49;
                    break;
                }
                case 37: {
                    shift = 105;
                    break;
                }
                case 38: {
                    shift = 114;
                    break;
                }
                case 39: {
                    shift = 189;
                    break;
                }
                case 40: {
                    shift = 244;
                    break;
                }
                case 41: {
                    shift = 228;
                    break;
                }
                case 42: {
                    shift = 216;
                    break;
                }
                case 43: {
                    shift = 41;
                    break;
                }
                case 44: {
                    shift = 97;
                    break;
                }
                case 45: {
                    shift = 181;
                    break;
                }
                case 46: {
                    shift = 56;
                    break;
                }
                case 47: {
                    shift = 123;
                    break;
                }
                case 48: {
                    shift = 133;
                    break;
                }
                case 49: {
                    shift = 128;
                    break;
                }
                case 50: {
                    shift = 240;
                    break;
                }
                case 51: {
                    shift = 255;
                    break;
                }
                case 52: {
                    shift = 164;
                    break;
                }
                case 53: {
                    shift = 31;
                    break;
                }
                case 54: {
                    shift = 5;
                    break;
                }
                case 55: {
                    shift = 23;
                    break;
                }
                case 56: {
                    shift = 242;
                    break;
                }
                case 57: {
                    shift = 173;
                    break;
                }
                case 58: {
                    shift = 122;
                    break;
                }
                case 59: {
                    shift = 47;
                    break;
                }
                case 60: {
                    shift = 213;
                    break;
                }
                case 61: {
                    shift = 197;
                    break;
                }
                case 62: {
                    shift = 160;
                    break;
                }
                case 63: {
                    shift = 186;
                    break;
                }
                case 64: {
                    shift = 24;
                    break;
                }
                case 65: {
                    shift = 38;
                    break;
                }
                case 66: {
                    shift = 251;
                    break;
                }
                case 67: {
                    shift = 230;
                    break;
                }
                case 68: {
                    shift = 201;
                    break;
                }
                case 69: {
                    shift = 252;
                    break;
                }
                case 70: {
                    shift = 102;
                    break;
                }
                case 71: {
                    shift = 180;
                    break;
                }
                case 72: {
                    shift = 2;
                    break;
                }
                case 73: {
                    shift = 172;
                    break;
                }
                case 74: {
                    shift = 175;
                    break;
                }
                case 75: {
                    shift = 53;
                    break;
                }
                case 76: {
                    shift = 80;
                    break;
                }
                case 77: {
                    shift = 104;
                    break;
                }
                case 78: {
                    shift = 118;
                    break;
                }
                case 79: {
                    shift = 91;
                    break;
                }
                case 80: {
                    shift = 155;
                    break;
                }
                case 81: {
                    shift = 19;
                    break;
                }
                case 82: {
                    shift = 138;
                    break;
                }
                case 83: {
                    shift = 74;
                    break;
                }
                case 84: {
                    shift = 100;
                    break;
                }
                case 85: {
                    shift = 142;
                    break;
                }
                case 86: {
                    shift = 25;
                    break;
                }
                case 87: {
                    shift = 37;
                    break;
                }
                case 88: {
                    shift = 0;
                    break;
                }
                case 89: {
                    shift = 211;
                    break;
                }
                case 90: {
                    shift = 99;
                    break;
                }
                case 91: {
                    shift = 81;
                    break;
                }
                case 92: {
                    shift = 89;
                    break;
                }
                case 93: {
                    shift = 78;
                    break;
                }
                case 94: {
                    shift = 121;
                    break;
                }
                case 95: {
                    shift = 210;
                    break;
                }
                case 96: {
                    shift = 219;
                    break;
                }
                case 97: {
                    shift = 157;
                    break;
                }
                case 98: {
                    shift = 6;
                    break;
                }
                case 99: {
                    shift = 217;
                    break;
                }
                case 100: {
                    shift = 79;
                    break;
                }
                case 101: {
                    shift = 20;
                    break;
                }
                case 102: {
                    shift = 223;
                    break;
                }
                case 103: {
                    shift = 129;
                    break;
                }
                case 104: {
                    shift = 92;
                    break;
                }
                case 105: {
                    shift = 17;
                    break;
                }
                case 106: {
                    shift = 61;
                    break;
                }
                case 107: {
                    shift = 35;
                    break;
                }
                case 108: {
                    shift = 207;
                    break;
                }
                case 109: {
                    shift = 167;
                    break;
                }
                case 110: {
                    shift = 124;
                    break;
                }
                case 111: {
                    shift = 190;
                    break;
                }
                case 112: {
                    shift = 192;
                    break;
                }
                case 113: {
                    shift = 146;
                    break;
                }
                case 114: {
                    shift = 227;
                    break;
                }
                case 115: {
                    shift = 52;
                    break;
                }
                case 116: {
                    shift = 225;
                    break;
                }
                case 117: {
                    shift = 161;
                    break;
                }
                case 118: {
                    shift = 141;
                    break;
                }
                case 119: {
                    shift = 204;
                    break;
                }
                case 120: {
                    shift = 152;
                    break;
                }
                case 121: {
                    shift = 169;
                    break;
                }
                case 122: {
                    shift = 110;
                    break;
                }
                case 123: {
                    shift = 50;
                    break;
                }
                case 124: {
                    shift = 85;
                    break;
                }
                case 125: {
                    shift = 168;
                    break;
                }
                case 126: {
                    shift = 8;
                    break;
                }
                case 127: {
                    shift = 193;
                    break;
                }
                case 128: {
                    shift = 33;
                    break;
                }
                case 129: {
                    shift = 221;
                    break;
                }
                case 130: {
                    shift = 14;
                    break;
                }
                case 131: {
                    shift = 71;
                    break;
                }
                case 132: {
                    shift = 18;
                    break;
                }
                case 133: {
                    shift = 200;
                    break;
                }
                case 134: {
                    shift = 44;
                    break;
                }
                case 135: {
                    shift = 28;
                    break;
                }
                case 136: {
                    shift = 170;
                    break;
                }
                case 137: {
                    shift = 130;
                    break;
                }
                case 138: {
                    shift = 115;
                    break;
                }
                case 139: {
                    shift = 182;
                    break;
                }
                case 140: {
                    shift = 83;
                    break;
                }
                case 141: {
                    shift = 119;
                    break;
                }
                case 142: {
                    shift = 208;
                    break;
                }
                case 143: {
                    shift = 112;
                    break;
                }
                case 144: {
                    shift = 236;
                    break;
                }
                case 145: {
                    shift = 253;
                    break;
                }
                case 146: {
                    shift = 206;
                    break;
                }
                case 147: {
                    shift = 103;
                    break;
                }
                case 148: {
                    shift = 222;
                    break;
                }
                case 149: {
                    shift = 163;
                    break;
                }
                case 150: {
                    shift = 13;
                    break;
                }
                case 151: {
                    shift = 113;
                    break;
                }
                case 152: {
                    shift = 84;
                    break;
                }
                case 153: {
                    shift = 248;
                    break;
                }
                case 154: {
                    shift = 235;
                    break;
                }
                case 155: {
                    shift = 243;
                    break;
                }
                case 156: {
                    shift = 135;
                    break;
                }
                case 157: {
                    shift = 229;
                    break;
                }
                case 158: {
                    shift = 127;
                    break;
                }
                case 159: {
                    shift = 156;
                    break;
                }
                case 160: {
                    shift = 116;
                    break;
                }
                case 161: {
                    shift = 111;
                    break;
                }
                case 162: {
                    shift = 27;
                    break;
                }
                case 163: {
                    shift = 187;
                    break;
                }
                case 164: {
                    shift = 58;
                    break;
                }
                case 165: {
                    shift = 171;
                    break;
                }
                case 166: {
                    shift = 95;
                    break;
                }
                case 167: {
                    shift = 220;
                    break;
                }
                case 168: {
                    shift = 188;
                    break;
                }
                case 169: {
                    shift = 183;
                    break;
                }
                case 170: {
                    shift = 51;
                    break;
                }
                case 171: {
                    shift = 22;
                    break;
                }
                case 172: {
                    shift = 131;
                    break;
                }
                case 173: {
                    shift = 241;
                    break;
                }
                case 174: {
                    shift = 125;
                    break;
                }
                case 175: {
                    shift = 68;
                    break;
                }
                case 176: {
                    shift = 151;
                    break;
                }
                case 177: {
                    shift = 66;
                    break;
                }
                case 178: {
                    shift = 48;
                    break;
                }
                case 179: {
                    shift = 72;
                    break;
                }
                case 180: {
                    shift = 239;
                    break;
                }
                case 181: {
                    shift = 140;
                    break;
                }
                case 182: {
                    shift = 3;
                    break;
                }
                case 183: {
                    shift = 57;
                    break;
                }
                case 184: {
                    shift = 109;
                    break;
                }
                case 185: {
                    shift = 209;
                    break;
                }
                case 186: {
                    shift = 249;
                    break;
                }
                case 187: {
                    shift = 43;
                    break;
                }
                case 188: {
                    shift = 63;
                    break;
                }
                case 189: {
                    shift = 32;
                    break;
                }
                case 190: {
                    shift = 234;
                    break;
                }
                case 191: {
                    shift = 54;
                    break;
                }
                case 192: {
                    shift = 46;
                    break;
                }
                case 193: {
                    shift = 94;
                    break;
                }
                case 194: {
                    shift = 67;
                    break;
                }
                case 195: {
                    shift = 233;
                    break;
                }
                case 196: {
                    shift = 174;
                    break;
                }
                case 197: {
                    shift = 159;
                    break;
                }
                case 198: {
                    shift = 158;
                    break;
                }
                case 199: {
                    shift = 90;
                    break;
                }
                case 200: {
                    shift = 231;
                    break;
                }
                case 201: {
                    shift = 59;
                    break;
                }
                case 202: {
                    shift = 107;
                    break;
                }
                case 203: {
                    shift = 199;
                    break;
                }
                case 204: {
                    shift = 15;
                    break;
                }
                case 205: {
                    shift = 179;
                    break;
                }
                case 206: {
                    shift = 75;
                    break;
                }
                case 207: {
                    shift = 195;
                    break;
                }
                case 208: {
                    shift = 178;
                    break;
                }
                case 209: {
                    shift = 224;
                    break;
                }
                case 210: {
                    shift = 16;
                    break;
                }
                case 211: {
                    shift = 42;
                    break;
                }
                case 212: {
                    shift = 254;
                    break;
                }
                case 213: {
                    shift = 29;
                    break;
                }
                case 214: {
                    shift = 198;
                    break;
                }
                case 215: {
                    shift = 9;
                    break;
                }
                case 216: {
                    shift = 165;
                    break;
                }
                case 217: {
                    shift = 247;
                    break;
                }
                case 218: {
                    shift = 120;
                    break;
                }
                case 219: {
                    shift = 45;
                    break;
                }
                case 220: {
                    shift = 166;
                    break;
                }
                case 221: {
                    shift = 1;
                    break;
                }
                case 222: {
                    shift = 62;
                    break;
                }
                case 223: {
                    shift = 184;
                    break;
                }
                case 224: {
                    shift = 132;
                    break;
                }
                case 225: {
                    shift = 145;
                    break;
                }
                case 226: {
                    shift = 177;
                    break;
                }
                case 227: {
                    shift = 150;
                    break;
                }
                case 228: {
                    shift = 154;
                    break;
                }
                case 229: {
                    shift = 147;
                    break;
                }
                case 230: {
                    shift = 4;
                    break;
                }
                case 231: {
                    shift = 250;
                    break;
                }
                case 232: {
                    shift = 194;
                    break;
                }
                case 233: {
                    shift = 39;
                    break;
                }
                case 234: {
                    shift = 73;
                    break;
                }
                case 235: {
                    shift = 86;
                    break;
                }
                case 236: {
                    shift = 40;
                    break;
                }
                case 237: {
                    shift = 64;
                    break;
                }
                case 238: {
                    shift = 134;
                    break;
                }
                case 239: {
                    shift = 215;
                    break;
                }
                case 240: {
                    shift = 232;
                    break;
                }
                case 241: {
                    shift = 108;
                    break;
                }
                case 242: {
                    shift = 60;
                    break;
                }
                case 243: {
                    shift = 137;
                    break;
                }
                case 244: {
                    shift = 126;
                    break;
                }
                case 245: {
                    shift = 149;
                    break;
                }
                case 246: {
                    shift = 202;
                    break;
                }
                case 247: {
                    shift = 214;
                    break;
                }
                case 248: {
                    shift = 87;
                    break;
                }
                case 249: {
                    shift = 10;
                    break;
                }
                case 250: {
                    shift = 245;
                    break;
                }
                case 251: {
                    shift = 136;
                    break;
                }
                case 252: {
                    shift = 30;
                    break;
                }
                case 253: {
                    shift = 176;
                    break;
                }
                case 254: {
                    shift = 246;
                    break;
                }
                default: {
                    shift = 191;
                }
            }
            // Two starting keys come from the low and second bytes of salt XOR seed, each reduced
            // by the shift and wrapped into 0 to 255. For example, a low byte of 16 with a shift
            // of 70 gives -54, which becomes 202.
            int mixed = salt ^ seed;
            int evenKey = (mixed & 0xFF) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xFFFF) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate running keys. After each character is
            // transformed, its key is rotated right by 3 bits within a byte and XOR-ed with the
            // new character. For example, 202 rotates to 89 before the XOR.
            for (int i = 0; i < cArray.length; i++) {
                if (i % 2 == 0) {
                    cArray[i] = (char) (cArray[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ cArray[i]) & 0xFF;
                } else {
                    cArray[i] = (char) (cArray[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ cArray[i]) & 0xFF;
                }
            }
            // Interning makes repeat results for a slot share one String instance. The cache write
            // is not synchronized, so two threads may both compute the same slot before one write
            // is kept.
            RemoteEntityRegistry.decodedStrings[index] = new String(cArray).intern();
        }
        // Later calls for this index skip the computation entirely and return the cached value.
        return RemoteEntityRegistry.decodedStrings[index];
    }

    /**
     * The unchecked cast to T, which call sites infer as RuntimeException, lets any Throwable,
     * checked or not, be thrown without being declared. The RuntimeException return type lets
     * callers write throw rethrow(x), so the compiler sees that the path ends there.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    static {
        // Eight slots in total across both sources, so together they may yield at most eight
        // chunks; a ninth would throw ArrayIndexOutOfBoundsException.
        String[] strings = new String[8];
        int count = 0;
        String packed = "";
        // Each chunk's length is stored as a char just before the chunk. offset starts one below
        // the first chunk because every read advances it by one first.
        int packedLength = "".length();
        char chunkLength = '>';
        int offset = -1;
        // Each pass decodes one chunk and stores it, then either goes on to the next chunk or
        // switches from the first source to the second. The loop ends only once the second source
        // is done.
        outer:
        while (true) {
            // The first source uses mask 46 and the second uses mask 13. Each mask is combined
            // with the position-based salt below.
            int mask = 46;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            // stage -1 marks chunks from the first source and stage 0 marks chunks from the
            // second. This decides what happens after a chunk completes.
            int stage = -1;
            while (true) {
                char[] cArray = chunk.toCharArray();
                int pos = 0;
                // For chunks longer than one character the bounds check runs before each
                // transform. A one-character chunk transforms position 0 first and is checked
                // afterwards.
                boolean checkEnd = cArray.length > 1;
                while (true) {
                    if (checkEnd) {
                        if (cArray.length <= pos) {
                            // A finished chunk is interned before it is stored, so equal chunks
                            // share one String.
                            String value = new String(cArray).intern();
                            switch (stage) {
                                // Second-source completion: read the next length and continue with
                                // mask 13, or, at the end, publish the arrays and leave.
                                case 0: {
                                    strings[count++] = value;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        break;
                                    }
                                    // The lazy decode cache is created with the same eight slots,
                                    // so the two arrays always line up by index.
                                    encodedStrings = strings;
                                    decodedStrings = new String[8];
                                    break outer;
                                }
                                default: {
                                    // First-source completion: continue with the next chunk, or
                                    // switch to the second source, whose first chunk length is 26.
                                    strings[count++] = value;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        continue outer;
                                    }
                                    packed = "";
                                    packedLength = "".length();
                                    chunkLength = '\u001a';
                                    offset = -1;
                                    break;
                                }
                            }
                            // Reached both when switching sources and after each second-source
                            // chunk. It sets the mask and the next chunk, and marks the stage as
                            // 0.
                            mask = 13;
                            offset++;
                            chunk = packed.substring(offset, offset + chunkLength);
                            stage = 0;
                            break;
                        }
                        // Clearing the flag sends the next turn to the transform of the character
                        // at pos.
                        checkEnd = false;
                        continue;
                    }
                    int salt;
                    // Seven salts cycle by position, so positions 0 and 7 use the same salt.
                    switch (pos % 7) {
                        case 0: {
                            salt = 36;
                            break;
                        }
                        case 1: {
                            salt = 119;
                            break;
                        }
                        case 2: {
                            salt = 37;
                            break;
                        }
                        case 3: {
                            salt = 68;
                            break;
                        }
                        case 4: {
                            salt = 12;
                            break;
                        }
                        case 5: {
                            salt = 99;
                            break;
                        }
                        default: {
                            salt = 19;
                        }
                    }
                    // Each character is XOR-ed with mask XOR salt. For example, mask 46 with salt
                    // 36 gives 10, the value applied at position 0 of a first-source chunk.
                    cArray[pos] = (char) (cArray[pos] ^ (mask ^ salt));
                    pos++;
                    // The next turn runs the bounds check, which either completes the chunk or
                    // transforms the next character.
                    checkEnd = true;
                }
            }
        }
    }
}
