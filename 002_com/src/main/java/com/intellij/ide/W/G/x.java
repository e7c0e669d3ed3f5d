package com.intellij.ide.W.G;

import com.intellij.openapi.diagnostic.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class x {
    @NotNull
    private final com.intellij.ide.W.p W;
    @NotNull
    private final Collection<com.intellij.ide.W.l<?>> c;
    @Nullable
    private volatile com.intellij.ide.W.l<?> Q;
    final cC this$0;
    private static final String[] a;
    private static final String[] b;

    // Unpacks the encoded string table.
    static {
        String[] decoded = new String[14];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        char chunkLength = '\u0003';
        int offset = -1;
        outer: while (true) {
            int key = 4;
            offset++;
            String chunk = data.substring(offset, offset + chunkLength);
            int mode = -1;
            while (true) {
                int currentMode = mode;
                int previousMode = mode;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int pos = 0;
                int limit = charCount;
                char[] buffer = chars;
                int keyCopy = key;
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
                        int keyAlias = keyCopy;
                        limit = limitCopy;
                        if (limitCopy <= pos) {
                            String value = new String(buffer).intern();
                            int limitAlias = limit;
                            switch (currentMode) {
                                case 0:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        break;
                                    }
                                    a = decoded;
                                    b = new String[14];
                                    break outer;
                                default:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        continue outer;
                                    }
                                    data = "";
                                    dataLength = ""
                                            .length();
                                    chunkLength = '\n';
                                    offset = -1;
                                    break;
                            }
                            key = 85;
                            offset++;
                            chunk = data.substring(offset, offset + chunkLength);
                            mode = 0;
                            break;
                        }
                        pending = 0;
                        continue;
                    }
                    int xorKey = keyCopy;
                    char[] target = buffer;
                    int targetIndex = pos;
                    while (true) {
                        char[] out = target;
                        int outIndex = targetIndex;
                        int outKey = xorKey;
                        char ch = target[targetIndex];
                        int mask;
                        switch (pos % 7) {
                            case 0:
                                mask = 94;
                                break;
                            case 1:
                                mask = 43;
                                break;
                            case 2:
                                mask = 122;
                                break;
                            case 3:
                                mask = 86;
                                break;
                            case 4:
                                mask = 36;
                                break;
                            case 5:
                                mask = 105;
                                break;
                            default:
                                mask = 94;
                                break;
                        }
                        out[outIndex] = (char) (ch ^ (outKey ^ mask));
                        pos++;
                        if (keyCopy != 0) {
                            pending = 1;
                            break;
                        }
                        xorKey = keyCopy;
                        target = buffer;
                        targetIndex = keyCopy;
                    }
                }
            }
        }
    }

    x(@NotNull cC outer, com.intellij.ide.W.p provider, short keyHigh, long keyLow) {
        try {
            long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
            long firstKey = key ^ 0xdad1ac4d161L;
            long secondKey = key ^ 0x3ed27e9d26cdL;
            long thirdKey = key ^ 0x487f0c5ebbf6L;
            long fourthKey = key ^ 0x379fdd708fdfL;
            long settingsKey = key ^ 0x6c56cbfef856L;
            long flagKey = key ^ 0x2c6896604297L;
            int flagHigh = (int) (flagKey >>> 48);
            long flagLow = flagKey << 16 >>> 16;
            long optionKey = key ^ 0x56d2a3025ec4L;
            String flowToken = r.W();
            if (provider == null) {
                W(0);
            }
            this$0 = outer;
            W = provider;
            Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(new WH(provider, firstKey, outer),
                    new j(outer, secondKey, provider), new m(provider, outer, thirdKey),
                    new e(fourthKey, provider));
            Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(4698132409008976454L, key);
            List list;
            try {
                list = (List) method.invoke(null, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            boolean enabled;
            resolved: {
                filtered: {
                    try {
                        Object[] settingsArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(settingsKey);
                        Method settingsMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(4749983992279742281L, key);
                        Object settings;
                        try {
                            settings = settingsMethod.invoke(provider, settingsArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        Object[] flagArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((short) flagHigh, flagLow);
                        Method flagMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(4698326169935375920L, key);
                        try {
                            enabled = (Boolean) flagMethod.invoke(settings, flagArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        if (flowToken == null) {
                            break resolved;
                        }
                        if (enabled) {
                            break filtered;
                        }
                    } catch (IllegalArgumentException invalid) {
                        throw a(invalid);
                    }
                    List source = list;
                    Object[] streamArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
                    Method streamMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(4698242626374342925L, key);
                    Object stream;
                    try {
                        stream = streamMethod.invoke(source, streamArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    Object[] filterArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((Predicate<com.intellij.ide.W.l>) x::c);
                    Method filterMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(4694117460324448072L, key);
                    Object filteredStream;
                    try {
                        filteredStream = filterMethod.invoke(stream, filterArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    Object[] collectArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
                    Method collectMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(4697326595805658906L, key);
                    try {
                        list = (List) collectMethod.invoke(filteredStream, collectArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
                Object[] settingsArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(settingsKey);
                Method settingsMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(4749983992279742281L, key);
                Object settings;
                try {
                    settings = settingsMethod.invoke(provider, settingsArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                Object[] optionArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(optionKey);
                Method optionMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(4697271298099402678L, key);
                try {
                    enabled = (Boolean) optionMethod.invoke(settings, optionArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }
            if (!enabled) {
                List source = list;
                Object[] streamArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
                Method streamMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(4698242626374342925L, key);
                Object stream;
                try {
                    stream = streamMethod.invoke(source, streamArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                Object[] filterArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((Predicate<com.intellij.ide.W.l>) x::W);
                Method filterMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(4694117460324448072L, key);
                Object filteredStream;
                try {
                    filteredStream = filterMethod.invoke(stream, filterArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                Object[] collectArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
                Method collectMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(4697326595805658906L, key);
                try {
                    list = (List) collectMethod.invoke(filteredStream, collectArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }
            c = list;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @NotNull
    public com.intellij.ide.W.T W(long key) {
        try {
            long argKey = key ^ 0x91bd5025f5cL;
            try {
                Object provider = com.jetbrains.codeWithMe.model.ReflectionCache.getField(-1856478940573375165L, key).get(this);
                Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(argKey);
                Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-1810112749907439549L, key);
                com.intellij.ide.W.T result;
                try {
                    result = (com.intellij.ide.W.T) method.invoke(provider, args);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                if (key >= 0L && result == null) {
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(1);
                    Method reportMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-1856899877028452871L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
                return result;
            } catch (IllegalArgumentException invalid) {
                throw a(invalid);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @NotNull
    public String W_3(long key) {
        try {
            long argKey = key ^ 0x4632e36a53a1L;
            long nameKey = key ^ 0x75d5f84f706eL;
            int nameHigh = (int) (nameKey >>> 48);
            long nameLow = nameKey << 16 >>> 16;
            try {
                Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(argKey);
                Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-5383094138716917882L, key);
                Object target;
                try {
                    target = method.invoke(this, args);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                Object[] nameArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((short) nameHigh, nameLow);
                Method nameMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-5383331942235557573L, key);
                String result;
                try {
                    result = (String) nameMethod.invoke(target, nameArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                if (key >= 0L && result == null) {
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(2);
                    Method reportMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-5360495954750671272L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
                return result;
            } catch (IllegalArgumentException invalid) {
                throw a(invalid);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @NotNull
    public String c(long key) {
        try {
            long argKey = key ^ 0x5d72d2a504f4L;
            long textKey = key ^ 0x67b9c9041e93L;
            try {
                Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(argKey);
                Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-2153156960956630829L, key);
                Object target;
                try {
                    target = method.invoke(this, args);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                Object[] textArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(textKey);
                Method textMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-2156041681371967014L, key);
                String result;
                try {
                    result = (String) textMethod.invoke(target, textArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                if (key >= 0L && result == null) {
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(3);
                    Method reportMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-2103556969890209523L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
                return result;
            } catch (IllegalArgumentException invalid) {
                throw a(invalid);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @NotNull
    public Date W_4(long key) {
        try {
            long argKey = key ^ 0x3ece6b38a2c7L;
            long dateKey = key ^ 0x7292f49e5855L;
            try {
                Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(argKey);
                Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(7757017599362044574L, key);
                Object target;
                try {
                    target = method.invoke(this, args);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                Object[] dateArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(dateKey);
                Method dateMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(7750581328599856156L, key);
                Date date;
                try {
                    date = (Date) dateMethod.invoke(target, dateArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                if (key > 0L && date == null) {
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(4);
                    Method reportMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(7750637016627816524L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
                return date;
            } catch (IllegalArgumentException invalid) {
                throw a(invalid);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @NotNull
    public com.intellij.ide.W.p W_5(long key) {
        try {
            try {
                com.intellij.ide.W.p provider = (com.intellij.ide.W.p) com.jetbrains.codeWithMe.model.ReflectionCache.getField(-3941084152366806479L,
                        key).get(this);
                if (key >= 0L && provider == null) {
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(5);
                    Method reportMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-3942631530167235957L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
                return provider;
            } catch (IllegalArgumentException invalid) {
                throw a(invalid);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Nullable
    public com.intellij.W.G.G W_6(long key) {
        try {
            long argKey = key ^ 0x54d7f9d3b885L;
            String token = r.W();
            Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(argKey);
            Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(4175274105372242246L, key);
            com.intellij.ide.W.l item;
            String flowToken;
            try {
                item = (com.intellij.ide.W.l) method.invoke(this, args);
                flowToken = token;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object value;
            InvocationTargetException failure;
            resolved: {
                try {
                    value = item;
                    if (key <= 0L) {
                        break resolved;
                    }
                    if (flowToken != null) {
                        if (value == null) {
                            return null;
                        }
                        value = item;
                    }
                } catch (IllegalArgumentException invalid) {
                    throw a(invalid);
                }
                Object[] valueArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
                Method valueMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(4107670788317794140L, key);
                Object source = value;
                try {
                    value = valueMethod.invoke(source, valueArgs);
                } catch (InvocationTargetException ex) {
                    failure = ex;
                    throw failure.getTargetException();
                }
            }
            try {
                if (false) {
                    throw (InvocationTargetException) null;
                }
                return (com.intellij.W.G.G) value;
            } catch (InvocationTargetException ex) {
                failure = ex;
            }
            throw failure.getTargetException();
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Nullable
    public com.intellij.ide.W.l W_7(long key) {
        try {
            return (com.intellij.ide.W.l) com.jetbrains.codeWithMe.model.ReflectionCache.getField(-9133206187390460105L, key).get(this);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void W(@Nullable long key, @Nullable com.intellij.ide.W.l item, boolean apply) {
        try {
            long attachKey = key ^ 0x2d802fcab1ddL;
            int attachHigh = (int) (attachKey >>> 48);
            long attachLow = attachKey << 16 >>> 16;
            long reportKey = key ^ 0x4e0dcadd001fL;
            int reportHigh = (int) (reportKey >>> 48);
            long reportLow = reportKey << 16 >>> 16;
            long nameKey = key ^ 0x416f2f7ca1aL;
            long errorKey = key ^ 0x5226cb0fd815L;
            long disposeKey = key ^ 0x27899fc8115cL;
            long releaseKey = key ^ 0x2e3ce0dd12f9L;
            long closeKey = key ^ 0x2e3ce0dd12f9L;
            com.intellij.ide.W.l previous = (com.intellij.ide.W.l) com.jetbrains.codeWithMe.model.ReflectionCache.getField(3179867873482486358L,
                    key).get(this);
            String token = r.W();
            com.jetbrains.codeWithMe.model.ReflectionCache.getField(3179867873482486358L, key).set(this, item);
            String flowToken = token;
            com.intellij.ide.W.l current;
            settled: {
                cR failure;
                cR rethrown;
                failed: {
                    String flowCheck;
                    compare: {
                        chosen: {
                            fallback: {
                                boolean matches;
                                checked: {
                                    cR caught;
                                    applyFailed: {
                                        cR pending;
                                        try {
                                            if (false) {
                                                throw (cR) null;
                                            }
                                            matches = apply;
                                            if (flowToken == null) {
                                                break checked;
                                            }
                                            try {
                                                if (false) {
                                                    throw (cR) null;
                                                }
                                                if (matches) {
                                                    try {
                                                        if (false) {
                                                            throw (cR) null;
                                                        }
                                                        current = item;
                                                        flowCheck = flowToken;
                                                        if (key > 0L) {
                                                            if (flowCheck != null) {
                                                                matches = current instanceof com.intellij.ide.W.w;
                                                                break checked;
                                                            }
                                                            break chosen;
                                                        }
                                                        break compare;
                                                    } catch (cR nested) {
                                                        caught = nested;
                                                        break applyFailed;
                                                    }
                                                }
                                                break fallback;
                                            } catch (cR nested) {
                                                pending = nested;
                                            }
                                        } catch (cR nested) {
                                            try {
                                                throw a(nested);
                                            } catch (cR inner) {
                                                pending = inner;
                                            }
                                        }
                                        try {
                                            throw a(pending);
                                        } catch (cR nested) {
                                            caught = nested;
                                        }
                                    }
                                    throw a(caught);
                                }
                                if (matches) {
                                    Object[] valueArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
                                    Method valueMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3235072863267805880L, key);
                                    com.intellij.W.G.G value;
                                    try {
                                        value = (com.intellij.W.G.G) valueMethod.invoke(item, valueArgs);
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                    try {
                                        com.intellij.ide.W.w receiver = (com.intellij.ide.W.w) item;
                                        Object[] attachArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(value, (short) attachHigh, attachLow);
                                        Method attachMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3179933807758696957L, key);
                                        try {
                                            attachMethod.invoke(receiver, attachArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                    } catch (cR caught) {
                                        Logger logger;
                                        String message;
                                        messageReady: {
                                            noMessage: {
                                                cR pending;
                                                try {
                                                    if (false) {
                                                        throw (cR) null;
                                                    }
                                                    logger = (Logger) com.jetbrains.codeWithMe.model.ReflectionCache.getField(3176840508379497433L,
                                                            key).get(null);
                                                    message = caught.getMessage();
                                                    if (flowToken == null) {
                                                        break messageReady;
                                                    }
                                                    if (message == null) {
                                                        break noMessage;
                                                    }
                                                } catch (cR nested) {
                                                    try {
                                                        throw a(nested);
                                                    } catch (cR inner) {
                                                        pending = inner;
                                                        throw a(pending);
                                                    }
                                                }
                                                try {
                                                    if (false) {
                                                        throw (cR) null;
                                                    }
                                                    message = caught.getMessage();
                                                    break messageReady;
                                                } catch (cR nested) {
                                                    pending = nested;
                                                }
                                                throw a(pending);
                                            }
                                            message = a(-1911524880 - -8023, 1911524880 - 14713, (int) key);
                                        }
                                        logger.error(a(-1911524880 - -8022, -1911524880 - -31660, (int) key) + message,
                                                caught);
                                        Object provider = com.jetbrains.codeWithMe.model.ReflectionCache.getField(3179985469399169260L, key)
                                                .get(this);
                                        Object[] reporterArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((short) reportHigh, reportLow);
                                        Method reporterMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3237318137872871223L, key);
                                        Object reporter;
                                        try {
                                            reporter = reporterMethod.invoke(provider, reporterArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                        Object[] nameArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(nameKey);
                                        Method nameMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3238134598338082365L, key);
                                        Object name;
                                        try {
                                            name = nameMethod.invoke(this, nameArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                        Object[] errorArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(name, errorKey, caught);
                                        Method errorMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3180087435479277719L, key);
                                        try {
                                            errorMethod.invoke(reporter, errorArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                    }
                                }
                            }
                            current = previous;
                        }
                        try {
                            if (false) {
                                throw (cR) null;
                            }
                            if (key <= 0L) {
                                break settled;
                            }
                            flowCheck = flowToken;
                        } catch (cR caught) {
                            failure = caught;
                            break failed;
                        }
                    }
                    try {
                        if (false) {
                            throw (cR) null;
                        }
                        if (flowCheck == null) {
                            break settled;
                        }
                        if (current == item) {
                            return;
                        }
                    } catch (cR caught) {
                        failure = caught;
                        break failed;
                    }
                    try {
                        if (false) {
                            throw (cR) null;
                        }
                        current = previous;
                        break settled;
                    } catch (cR caught) {
                        rethrown = caught;
                        throw a(rethrown);
                    }
                }
                try {
                    throw a(failure);
                } catch (cR caught) {
                    rethrown = caught;
                }
                throw a(rethrown);
            }
            cR failure;
            cR rethrown;
            lastFailure: {
                cR caught;
                disposeFailed: {
                    boolean matches;
                    String flowCheck;
                    afterV: {
                        checkM: {
                            cR pending;
                            notV: {
                                cR nested;
                                vFailed: {
                                    try {
                                        if (false) {
                                            throw (cR) null;
                                        }
                                        matches = current instanceof V;
                                        flowCheck = flowToken;
                                        if (key < 0L) {
                                            break afterV;
                                        }
                                        if (flowCheck == null) {
                                            break checkM;
                                        }
                                        if (!matches) {
                                            break notV;
                                        }
                                    } catch (cR inner) {
                                        try {
                                            throw a(inner);
                                        } catch (cR deeper) {
                                            nested = deeper;
                                            break vFailed;
                                        }
                                    }
                                    try {
                                        try {
                                            V disposable = (V) previous;
                                            Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(disposeKey);
                                            Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3181273766819021630L, key);
                                            try {
                                                method.invoke(disposable, args);
                                            } catch (InvocationTargetException ex) {
                                                throw ex.getTargetException();
                                            }
                                            if (flowToken == null) {
                                                break notV;
                                            }
                                            return;
                                        } catch (cR inner) {
                                            nested = inner;
                                        }
                                    } catch (cR inner) {
                                        pending = inner;
                                        throw a(pending);
                                    }
                                }
                                try {
                                    throw a(nested);
                                } catch (cR inner) {
                                    pending = inner;
                                    throw a(pending);
                                }
                            }
                            try {
                                if (false) {
                                    throw (cR) null;
                                }
                                matches = previous instanceof m;
                                break checkM;
                            } catch (cR nested) {
                                pending = nested;
                            }
                            throw a(pending);
                        }
                        try {
                            if (false) {
                                throw (cR) null;
                            }
                            flowCheck = flowToken;
                        } catch (cR pending) {
                            caught = pending;
                            break disposeFailed;
                        }
                    }
                    cR pending;
                    cR nested;
                    closeFailed: {
                        cR inner;
                        closeRethrow: {
                            cR deeper;
                            targetFailed: {
                                afterM: {
                                    checkJ: {
                                        notM: {
                                            try {
                                                if (false) {
                                                    throw (cR) null;
                                                }
                                                if (key < 0L) {
                                                    break afterM;
                                                }
                                                if (flowCheck == null) {
                                                    break checkJ;
                                                }
                                                if (!matches) {
                                                    break notM;
                                                }
                                            } catch (cR innermost) {
                                                caught = innermost;
                                                break disposeFailed;
                                            }
                                            try {
                                                try {
                                                    m releasable = (m) previous;
                                                    Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(releaseKey, null);
                                                    Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3182010413837325261L,
                                                            key);
                                                    try {
                                                        method.invoke(releasable, args);
                                                    } catch (InvocationTargetException ex) {
                                                        throw ex.getTargetException();
                                                    }
                                                    if (flowToken != null) {
                                                        return;
                                                    }
                                                } catch (cR innermost) {
                                                    failure = innermost;
                                                    break lastFailure;
                                                }
                                            } catch (cR innermost) {
                                                rethrown = innermost;
                                                throw a(rethrown);
                                            }
                                        }
                                        try {
                                            if (false) {
                                                throw (cR) null;
                                            }
                                            matches = previous instanceof j;
                                        } catch (cR innermost) {
                                            rethrown = innermost;
                                            throw a(rethrown);
                                        }
                                    }
                                    try {
                                        if (false) {
                                            throw (cR) null;
                                        }
                                        flowCheck = flowToken;
                                    } catch (cR innermost) {
                                        deeper = innermost;
                                        break targetFailed;
                                    }
                                }
                                com.intellij.ide.W.l target;
                                haveTarget: {
                                    checkE: {
                                        notJ: {
                                            try {
                                                if (false) {
                                                    throw (cR) null;
                                                }
                                                if (flowCheck == null) {
                                                    break checkE;
                                                }
                                                if (!matches) {
                                                    break notJ;
                                                }
                                            } catch (cR innermost) {
                                                deeper = innermost;
                                                break targetFailed;
                                            }
                                            try {
                                                try {
                                                    j closeable = (j) previous;
                                                    Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(closeKey, null);
                                                    Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3173686966281014623L,
                                                            key);
                                                    try {
                                                        method.invoke(closeable, args);
                                                    } catch (InvocationTargetException ex) {
                                                        throw ex.getTargetException();
                                                    }
                                                    if (flowToken != null) {
                                                        return;
                                                    }
                                                } catch (cR innermost) {
                                                    inner = innermost;
                                                    break closeRethrow;
                                                }
                                            } catch (cR innermost) {
                                                pending = innermost;
                                                break closeFailed;
                                            }
                                        }
                                        try {
                                            if (false) {
                                                throw (cR) null;
                                            }
                                            try {
                                                if (false) {
                                                    throw (cR) null;
                                                }
                                                target = previous;
                                                if (key < 0L) {
                                                    return;
                                                }
                                                if (flowToken == null) {
                                                    break haveTarget;
                                                }
                                            } catch (cR innermost) {
                                                pending = innermost;
                                                break closeFailed;
                                            }
                                            matches = target instanceof e;
                                        } catch (cR innermost) {
                                            nested = innermost;
                                            throw a(nested);
                                        }
                                    }
                                    if (!matches) {
                                        return;
                                    }
                                    target = previous;
                                }
                                e handler = (e) target;
                                Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(closeKey, null);
                                Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3173686966281014623L, key);
                                try {
                                    method.invoke(handler, args);
                                    return;
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                            }
                            try {
                                throw a(deeper);
                            } catch (cR innermost) {
                                inner = innermost;
                            }
                        }
                        try {
                            throw a(inner);
                        } catch (cR deeper) {
                            pending = deeper;
                        }
                    }
                    try {
                        throw a(pending);
                    } catch (cR inner) {
                        nested = inner;
                    }
                    throw a(nested);
                }
                try {
                    throw a(caught);
                } catch (cR pending) {
                    failure = pending;
                }
            }
            try {
                throw a(failure);
            } catch (cR caught) {
                rethrown = caught;
            }
            throw a(rethrown);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @NotNull
    public Collection W_8(long key) {
        try {
            try {
                Collection collection = (Collection) com.jetbrains.codeWithMe.model.ReflectionCache.getField(2244345878239265875L, key)
                        .get(this);
                if (key >= 0L && collection == null) {
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(6);
                    Method reportMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(2243862603066006752L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
                return collection;
            } catch (IllegalArgumentException invalid) {
                throw a(invalid);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public com.intellij.ide.W.l W(Class type, long key) {
        try {
            long argKey = key ^ 0x4b1ae92faddfL;
            String token = r.W();
            Object[] args = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(argKey);
            Method method = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-5564375491355991353L, key);
            Object items;
            try {
                items = method.invoke(this, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] iteratorArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
            Method iteratorMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-5618471541166373429L, key);
            Iterator iterator;
            String flowToken;
            try {
                iterator = (Iterator) iteratorMethod.invoke(items, iteratorArgs);
                flowToken = token;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object found;
            while (true) {
                Object[] hasNextArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
                Method hasNextMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-5618621998953142500L, key);
                boolean hasNext;
                try {
                    hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                if (!hasNext) {
                    return null;
                }
                Object[] nextArgs = com.jetbrains.codeWithMe.model.ReflectionCache.emptyArguments();
                Method nextMethod = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-5618449524523638019L, key);
                Object next;
                try {
                    next = nextMethod.invoke(iterator, nextArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                com.intellij.ide.W.l element = (com.intellij.ide.W.l) next;
                com.intellij.ide.W.l candidate;
                matched: {
                    skipped: {
                        IllegalArgumentException failure;
                        try {
                            found = type;
                            if (key < 0L) {
                                break;
                            }
                            candidate = element;
                            if (flowToken == null) {
                                break matched;
                            }
                            if (!((Class) found).isAssignableFrom(candidate.getClass())) {
                                break skipped;
                            }
                        } catch (IllegalArgumentException rethrown) {
                            try {
                                throw a(rethrown);
                            } catch (IllegalArgumentException caught) {
                                failure = caught;
                                throw a(failure);
                            }
                        }
                        try {
                            found = type;
                            candidate = element;
                            break matched;
                        } catch (IllegalArgumentException rethrown) {
                            failure = rethrown;
                        }
                        throw a(failure);
                    }
                    if (flowToken == null) {
                        return null;
                    }
                    continue;
                }
                found = ((Class) found).cast(candidate);
                break;
            }
            return (com.intellij.ide.W.l) found;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private static boolean W(com.intellij.ide.W.l item) {
        try {
            long key = 86598554907142L;
            String token = r.W();
            try {
                boolean result = item instanceof j;
                if (token != null) {
                    result = !result;
                }
                return result;
            } catch (IllegalArgumentException invalid) {
                throw a(invalid);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private static boolean c(com.intellij.ide.W.l item) {
        try {
            long key = 29131471994985L;
            String token = r.W();
            try {
                boolean result = item instanceof WH;
                if (token != null) {
                    result = !result;
                }
                return result;
            } catch (IllegalArgumentException invalid) {
                throw a(invalid);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Throws for a null @NotNull argument (index 0) or a null @NotNull result (indices 1-6).
    private static void W(int index) {
        try {
            long key = 39822907043071L;
            String token = r.W();
            String format;
            formatChosen: {
                try {
                    switch (index) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            break;
                        default:
                            format = a(29752890 - 11802, -29752890 - -30042, (int) key);
                            break formatChosen;
                    }
                } catch (IllegalArgumentException failure) {
                    throw a(failure);
                }
                format = a(29752890 - 11801, 29752890 - 17278, (int) key);
            }
            int argCount;
            sizeChosen: {
                IllegalArgumentException failure;
                try {
                    argCount = index;
                    if (token == null) {
                        break sizeChosen;
                    }
                    switch (argCount) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            argCount = 2;
                            break sizeChosen;
                        default:
                            break;
                    }
                } catch (IllegalArgumentException rethrown) {
                    try {
                        throw a(rethrown);
                    } catch (IllegalArgumentException caught) {
                        failure = caught;
                        throw a(failure);
                    }
                }
                try {
                    argCount = 3;
                    break sizeChosen;
                } catch (IllegalArgumentException rethrown) {
                    failure = rethrown;
                }
                throw a(failure);
            }
            Object[] args;
            firstArgSet: {
                IllegalArgumentException failure;
                resultArg: {
                    IllegalArgumentException rethrown;
                    firstArgFailed: {
                        try {
                            args = new Object[argCount];
                            if (token == null) {
                                break firstArgSet;
                            }
                            switch (index) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                    break resultArg;
                                default:
                                    break;
                            }
                        } catch (IllegalArgumentException caught) {
                            try {
                                throw a(caught);
                            } catch (IllegalArgumentException pending) {
                                rethrown = pending;
                                break firstArgFailed;
                            }
                        }
                        try {
                            try {
                                args[0] = a(29752890 - 11796, -29752890 - -9014, (int) key);
                                if (token == null) {
                                    break resultArg;
                                }
                                break firstArgSet;
                            } catch (IllegalArgumentException caught) {
                                rethrown = caught;
                            }
                        } catch (IllegalArgumentException caught) {
                            failure = caught;
                            throw a(failure);
                        }
                    }
                    try {
                        throw a(rethrown);
                    } catch (IllegalArgumentException caught) {
                        failure = caught;
                        throw a(failure);
                    }
                }
                try {
                    args[0] = a(29752890 - 11795, -29752890 - -23691, (int) key);
                    break firstArgSet;
                } catch (IllegalArgumentException rethrown) {
                    failure = rethrown;
                }
                throw a(failure);
            }
            secondArgSet: {
                IllegalArgumentException failure;
                caseSix: {
                    IllegalArgumentException rethrown;
                    caseFiveFailed: {
                        caseFive: {
                            IllegalArgumentException caught;
                            caseFourFailed: {
                                caseFour: {
                                    IllegalArgumentException pending;
                                    caseThreeFailed: {
                                        caseThree: {
                                            IllegalArgumentException nested;
                                            caseTwoFailed: {
                                                caseTwo: {
                                                    IllegalArgumentException inner;
                                                    caseOneFailed: {
                                                        try {
                                                            switch (index) {
                                                                case 1:
                                                                    break;
                                                                case 2:
                                                                    break caseTwo;
                                                                case 3:
                                                                    break caseThree;
                                                                case 4:
                                                                    break caseFour;
                                                                case 5:
                                                                    break caseFive;
                                                                case 6:
                                                                    break caseSix;
                                                                default:
                                                                    args[1] = a(29752890 - 11798, 29752890 - 22959,
                                                                            (int) key);
                                                                    if (token == null) {
                                                                        break;
                                                                    }
                                                                    break secondArgSet;
                                                            }
                                                        } catch (IllegalArgumentException deeper) {
                                                            try {
                                                                throw a(deeper);
                                                            } catch (IllegalArgumentException innermost) {
                                                                inner = innermost;
                                                                break caseOneFailed;
                                                            }
                                                        }
                                                        try {
                                                            try {
                                                                args[1] = a(29752890 - 11797, 29752890 - 23132, (int) key);
                                                                if (token == null) {
                                                                    break caseTwo;
                                                                }
                                                                break secondArgSet;
                                                            } catch (IllegalArgumentException deeper) {
                                                                inner = deeper;
                                                            }
                                                        } catch (IllegalArgumentException deeper) {
                                                            nested = deeper;
                                                            break caseTwoFailed;
                                                        }
                                                    }
                                                    try {
                                                        throw a(inner);
                                                    } catch (IllegalArgumentException deeper) {
                                                        nested = deeper;
                                                        break caseTwoFailed;
                                                    }
                                                }
                                                try {
                                                    try {
                                                        args[1] = a(29752890 - 11792, -29752890 - -7477, (int) key);
                                                        if (token == null) {
                                                            break caseThree;
                                                        }
                                                        break secondArgSet;
                                                    } catch (IllegalArgumentException inner) {
                                                        nested = inner;
                                                    }
                                                } catch (IllegalArgumentException inner) {
                                                    pending = inner;
                                                    break caseThreeFailed;
                                                }
                                            }
                                            try {
                                                throw a(nested);
                                            } catch (IllegalArgumentException inner) {
                                                pending = inner;
                                                break caseThreeFailed;
                                            }
                                        }
                                        try {
                                            try {
                                                args[1] = a(29752890 - 11791, -29752890 - -25624, (int) key);
                                                if (token == null) {
                                                    break caseFour;
                                                }
                                                break secondArgSet;
                                            } catch (IllegalArgumentException nested) {
                                                pending = nested;
                                            }
                                        } catch (IllegalArgumentException nested) {
                                            caught = nested;
                                            break caseFourFailed;
                                        }
                                    }
                                    try {
                                        throw a(pending);
                                    } catch (IllegalArgumentException nested) {
                                        caught = nested;
                                        break caseFourFailed;
                                    }
                                }
                                try {
                                    try {
                                        args[1] = a(29752890 - 11794, 29752890 - 711, (int) key);
                                        if (token == null) {
                                            break caseFive;
                                        }
                                        break secondArgSet;
                                    } catch (IllegalArgumentException pending) {
                                        caught = pending;
                                    }
                                } catch (IllegalArgumentException pending) {
                                    rethrown = pending;
                                    break caseFiveFailed;
                                }
                            }
                            try {
                                throw a(caught);
                            } catch (IllegalArgumentException pending) {
                                rethrown = pending;
                                break caseFiveFailed;
                            }
                        }
                        try {
                            try {
                                args[1] = a(29752890 - 11793, 29752890 - 16452, (int) key);
                                if (token == null) {
                                    break caseSix;
                                }
                                break secondArgSet;
                            } catch (IllegalArgumentException caught) {
                                rethrown = caught;
                            }
                        } catch (IllegalArgumentException caught) {
                            failure = caught;
                            throw a(failure);
                        }
                    }
                    try {
                        throw a(rethrown);
                    } catch (IllegalArgumentException caught) {
                        failure = caught;
                        throw a(failure);
                    }
                }
                try {
                    args[1] = a(29752890 - 11788, 29752890 - 27854, (int) key);
                    break secondArgSet;
                } catch (IllegalArgumentException rethrown) {
                    failure = rethrown;
                }
                throw a(failure);
            }
            try {
                switch (index) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        break;
                    default:
                        args[2] = a(29752890 - 11787, -29752890 - -14915, (int) key);
                        break;
                }
            } catch (IllegalArgumentException failure) {
                try {
                    throw a(failure);
                } catch (IllegalArgumentException rethrown) {
                    throw a(rethrown);
                }
            }
            RuntimeException problem;
            created: {
                String message;
                try {
                    message = String.format(format, args);
                    switch (index) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            break;
                        default:
                            problem = new IllegalArgumentException(message);
                            break created;
                    }
                } catch (IllegalArgumentException failure) {
                    throw a(failure);
                }
                problem = new IllegalStateException(message);
            }
            throw problem;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private static Exception a(Exception exception) {
        return exception;
    }

    // Returns the string with the given id, decoding and caching it on first use.
    private static String a(int id, int seed, int key) {
        int slot = (id ^ key ^ 0xffffbcdd) & 0xffff;
        if (b[slot] == null) {
            char[] chars = a[slot].toCharArray();
            int base;
            switch (chars[0] & 0xff) {
                case 0:
                    base = 123;
                    break;
                case 1:
                    base = 155;
                    break;
                case 2:
                    base = 110;
                    break;
                case 3:
                    base = 83;
                    break;
                case 4:
                    base = 186;
                    break;
                case 5:
                    base = 156;
                    break;
                case 6:
                    base = 68;
                    break;
                case 7:
                    base = 50;
                    break;
                case 8:
                    base = 89;
                    break;
                case 9:
                    base = 109;
                    break;
                case 10:
                    base = 136;
                    break;
                case 11:
                    base = 118;
                    break;
                case 12:
                    base = 179;
                    break;
                case 13:
                    base = 137;
                    break;
                case 14:
                    base = 81;
                    break;
                case 15:
                    base = 149;
                    break;
                case 16:
                    base = 161;
                    break;
                case 17:
                    base = 191;
                    break;
                case 18:
                    base = 63;
                    break;
                case 19:
                    base = 99;
                    break;
                case 20:
                    base = 178;
                    break;
                case 21:
                    base = 163;
                    break;
                case 22:
                    base = 56;
                    break;
                case 23:
                    base = 14;
                    break;
                case 24:
                    base = 152;
                    break;
                case 25:
                    base = 210;
                    break;
                case 26:
                    base = 244;
                    break;
                case 27:
                    base = 240;
                    break;
                case 28:
                    base = 227;
                    break;
                case 29:
                    base = 216;
                    break;
                case 30:
                    base = 4;
                    break;
                case 31:
                    base = 97;
                    break;
                case 32:
                    base = 18;
                    break;
                case 33:
                    base = 119;
                    break;
                case 34:
                    base = 38;
                    break;
                case 35:
                    base = 132;
                    break;
                case 36:
                    base = 6;
                    break;
                case 37:
                    base = 122;
                    break;
                case 38:
                    base = 222;
                    break;
                case 39:
                    base = 23;
                    break;
                case 40:
                    base = 103;
                    break;
                case 41:
                    base = 12;
                    break;
                case 42:
                    base = 253;
                    break;
                case 43:
                    base = 43;
                    break;
                case 44:
                    base = 105;
                    break;
                case 45:
                    base = 76;
                    break;
                case 46:
                    base = 67;
                    break;
                case 47:
                    base = 70;
                    break;
                case 48:
                    base = 234;
                    break;
                case 49:
                    base = 246;
                    break;
                case 50:
                    base = 173;
                    break;
                case 51:
                    base = 60;
                    break;
                case 52:
                    base = 205;
                    break;
                case 53:
                    base = 10;
                    break;
                case 54:
                    base = 42;
                    break;
                case 55:
                    base = 185;
                    break;
                case 56:
                    base = 233;
                    break;
                case 57:
                    base = 248;
                    break;
                case 58:
                    base = 78;
                    break;
                case 59:
                    base = 247;
                    break;
                case 60:
                    base = 211;
                    break;
                case 61:
                    base = 187;
                    break;
                case 62:
                    base = 17;
                    break;
                case 63:
                    base = 193;
                    break;
                case 64:
                    base = 143;
                    break;
                case 65:
                    base = 140;
                    break;
                case 66:
                    base = 171;
                    break;
                case 67:
                    base = 213;
                    break;
                case 68:
                    base = 184;
                    break;
                case 69:
                    base = 220;
                    break;
                case 70:
                    base = 95;
                    break;
                case 71:
                    base = 181;
                    break;
                case 72:
                    base = 131;
                    break;
                case 73:
                    base = 245;
                    break;
                case 74:
                    base = 147;
                    break;
                case 75:
                    base = 214;
                    break;
                case 76:
                    base = 190;
                    break;
                case 77:
                    base = 53;
                    break;
                case 78:
                    base = 238;
                    break;
                case 79:
                    base = 52;
                    break;
                case 80:
                    base = 32;
                    break;
                case 81:
                    base = 167;
                    break;
                case 82:
                    base = 127;
                    break;
                case 83:
                    base = 84;
                    break;
                case 84:
                    base = 106;
                    break;
                case 85:
                    base = 48;
                    break;
                case 86:
                    base = 212;
                    break;
                case 87:
                    base = 121;
                    break;
                case 88:
                    base = 57;
                    break;
                case 89:
                    base = 215;
                    break;
                case 90:
                    base = 250;
                    break;
                case 91:
                    base = 55;
                    break;
                case 92:
                    base = 169;
                    break;
                case 93:
                    base = 20;
                    break;
                case 94:
                    base = 230;
                    break;
                case 95:
                    base = 188;
                    break;
                case 96:
                    base = 9;
                    break;
                case 97:
                    base = 59;
                    break;
                case 98:
                    base = 100;
                    break;
                case 99:
                    base = 111;
                    break;
                case 100:
                    base = 107;
                    break;
                case 101:
                    base = 235;
                    break;
                case 102:
                    base = 209;
                    break;
                case 103:
                    base = 37;
                    break;
                case 104:
                    base = 47;
                    break;
                case 105:
                    base = 182;
                    break;
                case 106:
                    base = 141;
                    break;
                case 107:
                    base = 128;
                    break;
                case 108:
                    base = 7;
                    break;
                case 109:
                    base = 237;
                    break;
                case 110:
                    base = 104;
                    break;
                case 111:
                    base = 16;
                    break;
                case 112:
                    base = 207;
                    break;
                case 113:
                    base = 160;
                    break;
                case 114:
                    base = 91;
                    break;
                case 115:
                    base = 142;
                    break;
                case 116:
                    base = 153;
                    break;
                case 117:
                    base = 204;
                    break;
                case 118:
                    base = 87;
                    break;
                case 119:
                    base = 25;
                    break;
                case 120:
                    base = 229;
                    break;
                case 121:
                    base = 133;
                    break;
                case 122:
                    base = 194;
                    break;
                case 123:
                    base = 158;
                    break;
                case 124:
                    base = 166;
                    break;
                case 125:
                    base = 145;
                    break;
                case 126:
                    base = 90;
                    break;
                case 127:
                    base = 252;
                    break;
                case 128:
                    base = 225;
                    break;
                case 129:
                    base = 192;
                    break;
                case 130:
                    base = 255;
                    break;
                case 131:
                    base = 2;
                    break;
                case 132:
                    base = 36;
                    break;
                case 133:
                    base = 218;
                    break;
                case 134:
                    base = 108;
                    break;
                case 135:
                    base = 224;
                    break;
                case 136:
                    base = 28;
                    break;
                case 137:
                    base = 73;
                    break;
                case 138:
                    base = 164;
                    break;
                case 139:
                    base = 242;
                    break;
                case 140:
                    base = 54;
                    break;
                case 141:
                    base = 219;
                    break;
                case 142:
                    base = 206;
                    break;
                case 143:
                    base = 114;
                    break;
                case 144:
                    base = 98;
                    break;
                case 145:
                    base = 150;
                    break;
                case 146:
                    base = 124;
                    break;
                case 147:
                    base = 1;
                    break;
                case 148:
                    base = 172;
                    break;
                case 149:
                    base = 102;
                    break;
                case 150:
                    base = 239;
                    break;
                case 151:
                    base = 134;
                    break;
                case 152:
                    base = 201;
                    break;
                case 153:
                    base = 51;
                    break;
                case 154:
                    base = 96;
                    break;
                case 155:
                    base = 151;
                    break;
                case 156:
                    base = 175;
                    break;
                case 157:
                    base = 49;
                    break;
                case 158:
                    base = 69;
                    break;
                case 159:
                    base = 203;
                    break;
                case 160:
                    base = 241;
                    break;
                case 161:
                    base = 11;
                    break;
                case 162:
                    base = 217;
                    break;
                case 163:
                    base = 92;
                    break;
                case 164:
                    base = 202;
                    break;
                case 165:
                    base = 208;
                    break;
                case 166:
                    base = 221;
                    break;
                case 167:
                    base = 159;
                    break;
                case 168:
                    base = 146;
                    break;
                case 169:
                    base = 75;
                    break;
                case 170:
                    base = 19;
                    break;
                case 171:
                    base = 120;
                    break;
                case 172:
                    base = 165;
                    break;
                case 173:
                    base = 157;
                    break;
                case 174:
                    base = 21;
                    break;
                case 175:
                    base = 226;
                    break;
                case 176:
                    base = 148;
                    break;
                case 177:
                    base = 228;
                    break;
                case 178:
                    base = 86;
                    break;
                case 179:
                    base = 243;
                    break;
                case 180:
                    base = 22;
                    break;
                case 181:
                    base = 223;
                    break;
                case 182:
                    base = 80;
                    break;
                case 183:
                    base = 13;
                    break;
                case 184:
                    base = 197;
                    break;
                case 185:
                    base = 144;
                    break;
                case 186:
                    base = 135;
                    break;
                case 187:
                    base = 174;
                    break;
                case 188:
                    base = 232;
                    break;
                case 189:
                    base = 94;
                    break;
                case 190:
                    base = 170;
                    break;
                case 191:
                    base = 85;
                    break;
                case 192:
                    base = 66;
                    break;
                case 193:
                    base = 115;
                    break;
                case 194:
                    base = 27;
                    break;
                case 195:
                    base = 129;
                    break;
                case 196:
                    base = 88;
                    break;
                case 197:
                    base = 74;
                    break;
                case 198:
                    base = 154;
                    break;
                case 199:
                    base = 117;
                    break;
                case 200:
                    base = 198;
                    break;
                case 201:
                    base = 46;
                    break;
                case 202:
                    base = 58;
                    break;
                case 203:
                    base = 254;
                    break;
                case 204:
                    base = 34;
                    break;
                case 205:
                    base = 30;
                    break;
                case 206:
                    base = 40;
                    break;
                case 207:
                    base = 71;
                    break;
                case 208:
                    base = 39;
                    break;
                case 209:
                    base = 79;
                    break;
                case 210:
                    base = 0;
                    break;
                case 211:
                    base = 162;
                    break;
                case 212:
                    base = 44;
                    break;
                case 213:
                    base = 41;
                    break;
                case 214:
                    base = 15;
                    break;
                case 215:
                    base = 113;
                    break;
                case 216:
                    base = 130;
                    break;
                case 217:
                    base = 126;
                    break;
                case 218:
                    base = 72;
                    break;
                case 219:
                    base = 29;
                    break;
                case 220:
                    base = 139;
                    break;
                case 221:
                    base = 200;
                    break;
                case 222:
                    base = 116;
                    break;
                case 223:
                    base = 24;
                    break;
                case 224:
                    base = 196;
                    break;
                case 225:
                    base = 168;
                    break;
                case 226:
                    base = 5;
                    break;
                case 227:
                    base = 26;
                    break;
                case 228:
                    base = 231;
                    break;
                case 229:
                    base = 180;
                    break;
                case 230:
                    base = 82;
                    break;
                case 231:
                    base = 45;
                    break;
                case 232:
                    base = 3;
                    break;
                case 233:
                    base = 183;
                    break;
                case 234:
                    base = 112;
                    break;
                case 235:
                    base = 33;
                    break;
                case 236:
                    base = 199;
                    break;
                case 237:
                    base = 236;
                    break;
                case 238:
                    base = 77;
                    break;
                case 239:
                    base = 35;
                    break;
                case 240:
                    base = 138;
                    break;
                case 241:
                    base = 177;
                    break;
                case 242:
                    base = 61;
                    break;
                case 243:
                    base = 31;
                    break;
                case 244:
                    base = 64;
                    break;
                case 245:
                    base = 62;
                    break;
                case 246:
                    base = 93;
                    break;
                case 247:
                    base = 189;
                    break;
                case 248:
                    base = 101;
                    break;
                case 249:
                    base = 249;
                    break;
                case 250:
                    base = 8;
                    break;
                case 251:
                    base = 65;
                    break;
                case 252:
                    base = 251;
                    break;
                case 253:
                    base = 195;
                    break;
                case 254:
                    base = 125;
                    break;
                default:
                    base = 176;
                    break;
            }
            int shift = base;
            int mixed;
            int evenKey = ((mixed = seed ^ key) & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int index = 0; index < chars.length; index++) {
                int parity = index % 2;
                int position = index;
                char ch = chars[position];
                if (parity == 0) {
                    chars[position] = (char) (ch ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
                } else {
                    chars[position] = (char) (ch ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
                }
            }
            b[slot] = new String(chars).intern();
        }
        return b[slot];
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
