package com.intellij.ide.license.ui;

import com.intellij.icons.AllIcons;
import com.intellij.ide.dialog.ArrowLabel;
import com.intellij.ide.remote.proxy.OptionItem;
import com.intellij.ide.remote.proxy.RemoteProxy;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBUI;

import com.jetbrains.codeWithMe.model.ReflectionCache;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class OptionsPanel extends JBPanel<OptionsPanel> {
    @NotNull
    private final AtomicBoolean expanded = new AtomicBoolean(false);
    @Nullable
    private ArrowLabel arrowLabel;
    @Nullable
    private JEditorPane hintPane;
    final ConnectionInfoPanel container;
    private static final String[] encryptedStrings;
    private static final String[] decodedStrings;

    // Unpacks the encrypted string table.
    static {
        String[] strings = new String[7];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '=';
        int offset = -1;
        outer: while (true) {
            int seed = 52;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int pass = -1;
            while (true) {
                int passSelector = pass;
                int passCopy = pass;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int pos = 0;
                int remaining = charCount;
                char[] buffer = chars;
                int key = seed;
                int decoding;
                if (charCount <= 1) {
                    decoding = 0;
                } else {
                    decoding = 1;
                }
                while (true) {
                    if (decoding != 0) {
                        int limit = remaining;
                        char[] bufferCopy = buffer;
                        int keyCopy = key;
                        remaining = limit;
                        if (limit <= pos) {
                            String decoded = new String(buffer).intern();
                            int remainingCopy = remaining;
                            switch (passSelector) {
                                case 0:
                                    strings[count++] = decoded;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        break;
                                    }
                                    encryptedStrings = strings;
                                    decodedStrings = new String[7];
                                    break outer;
                                default:
                                    strings[count++] = decoded;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        continue outer;
                                    }
                                    packed = "";
                                    packedLength = ""
                                            .length();
                                    chunkLength = '\u0006';
                                    offset = -1;
                                    break;
                            }
                            seed = 112;
                            offset++;
                            chunk = packed.substring(offset, offset + chunkLength);
                            pass = 0;
                            break;
                        }
                        decoding = 0;
                        continue;
                    }
                    int mixKey = key;
                    char[] target = buffer;
                    int targetIndex = pos;
                    while (true) {
                        char[] output = target;
                        int outputIndex = targetIndex;
                        int currentKey = mixKey;
                        char current = target[targetIndex];
                        int mask;
                        switch (pos % 7) {
                            case 0:
                                mask = 20;
                                break;
                            case 1:
                                mask = 60;
                                break;
                            case 2:
                                mask = 74;
                                break;
                            case 3:
                                mask = 117;
                                break;
                            case 4:
                                mask = 20;
                                break;
                            case 5:
                                mask = 24;
                                break;
                            default:
                                mask = 56;
                                break;
                        }
                        output[outputIndex] = (char) (current ^ (currentKey ^ mask));
                        pos++;
                        if (key != 0) {
                            decoding = 1;
                            break;
                        }
                        mixKey = key;
                        target = buffer;
                        targetIndex = key;
                    }
                }
            }
        }
    }

    OptionsPanel(@NotNull long key, @NotNull ConnectionInfoPanel container, RemoteProxy proxy) {
        super(new GridBagLayout());
        long initKey = key ^ 0x57f561304759L;
        int initKeyHigh = (int) (initKey >>> 48);
        long initKeyLow = initKey << 16 >>> 16;
        long listenerKey = key ^ 0x59635348b91dL;
        if (proxy == null) {
            throwFormatted(0);
        }
        this.container = container;
        try {
            Object[] initArgs = ReflectionCache.packArguments((short) initKeyHigh, initKeyLow, this);
            Method initMethod = ReflectionCache.getMethod(-3545797983051647197L, key);
            try {
                initMethod.invoke(null, initArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] listenerArgs = ReflectionCache.packArguments(ReflectionCache.getField(-3539172129951486819L,
                    key).get(null), ReflectionCache.getField(-3539201453179489231L, key).get(null),
                    (Consumer<Pair>) pair -> updateFromPair(proxy, pair), listenerKey);
            Method listenerMethod = ReflectionCache.getMethod(-3545253838037509339L, key);
            try {
                listenerMethod.invoke(proxy, listenerArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void buildOptions(@NotNull RemoteProxy proxy, List options, long key, boolean firstTime) {
        try {
            long contentKey = key ^ 0x78c1d8f4f405L;
            long addKey = key ^ 0x526b2ef4fafdL;
            long checkBoxKey = key ^ 0x26ba03802a61L;
            int checkBoxKeyHigh = (int) (checkBoxKey >>> 48);
            long checkBoxKeyLow = checkBoxKey << 16 >>> 16;
            long selectedKey = key ^ 0x6a6f8541dfccL;
            long messageKey = key ^ 0x7032735e64edL;
            long paneKey = key ^ 0x30cfa5c81107L;
            long arrowKey = key ^ 0x70fc4977ca00L;
            int arrowKeyHigh = (int) (arrowKey >>> 48);
            long arrowKeyLow = arrowKey << 16 >>> 16;
            int flag = FeatureFlags.isEnabled() ? 1 : 0;
            try {
                if (proxy == null) {
                    Object[] errorArgs = ReflectionCache.packArguments(1);
                    Method errorMethod = ReflectionCache.getMethod(-6180711060769792820L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw relay(e);
            }
            GridBag bag = new GridBag().setDefaultAnchor(18).setDefaultWeightX(1.0).setDefaultFill(2);
            IllegalArgumentException failure;
            IllegalArgumentException rethrown;
            failed: {
                int condition;
                int flagValue;
                headerDone: {
                    headerChecked: {
                        headerAdded: {
                            IllegalArgumentException headerFailure;
                            try {
                                condition = firstTime ? 1 : 0;
                                flagValue = flag;
                                if (key < 0L) {
                                    break headerDone;
                                }
                                if (flagValue == 0) {
                                    break headerChecked;
                                }
                                if (condition == 0) {
                                    break headerAdded;
                                }
                            } catch (IllegalArgumentException e) {
                                try {
                                    throw relay(e);
                                } catch (IllegalArgumentException ex) {
                                    headerFailure = ex;
                                    throw relay(headerFailure);
                                }
                            }
                            try {
                                Object owner = ReflectionCache.getField(-6180652648464424195L, key).get(this);
                                Object[] contentArgs = ReflectionCache.packArguments(contentKey);
                                Method contentMethod = ReflectionCache.getMethod(-6180889180128715728L, key);
                                JPanel panel;
                                try {
                                    panel = (JPanel) contentMethod.invoke(owner, contentArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                add(panel, bag.nextLine().insetBottom(20));
                                break headerAdded;
                            } catch (IllegalArgumentException e) {
                                headerFailure = e;
                            }
                            throw relay(headerFailure);
                        }
                        Object[] emptyArgs = ReflectionCache.emptyArguments();
                        Method isEmptyMethod = ReflectionCache.getMethod(-6213257619463614384L, key);
                        try {
                            condition = ((Boolean) isEmptyMethod.invoke(options, emptyArgs)).booleanValue() ? 1 : 0;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    try {
                        flagValue = flag;
                    } catch (IllegalArgumentException e) {
                        failure = e;
                        break failed;
                    }
                }
                listReady: {
                    notEmpty: {
                        try {
                            if (flagValue == 0) {
                                break listReady;
                            }
                            if (condition == 0) {
                                break notEmpty;
                            }
                        } catch (IllegalArgumentException e) {
                            failure = e;
                            break failed;
                        }
                        try {
                            Object owner = ReflectionCache.getField(-6180652648464424195L, key).get(this);
                            Object source = ReflectionCache.getField(-6180652648464424195L, key).get(this);
                            Object[] addArgs = ReflectionCache.packArguments(addKey,
                                    ReflectionCache.getField(-6180788431614510510L, key).get(source));
                            Method addMethod = ReflectionCache.getMethod(-6184005349508822000L, key);
                            try {
                                addMethod.invoke(owner, addArgs);
                                return;
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (IllegalArgumentException e) {
                            rethrown = e;
                            throw relay(rethrown);
                        }
                    }
                    condition = 0;
                }
                int index = condition;
                while (true) {
                    int current = index;
                    Object[] sizeArgs = ReflectionCache.emptyArguments();
                    Method sizeMethod = ReflectionCache.getMethod(-6218667731226382514L, key);
                    int size;
                    try {
                        size = (Integer) sizeMethod.invoke(options, sizeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object item = null;
                    int done;
                    if (current < size) {
                        Object[] getArgs = ReflectionCache.packArguments(index);
                        Method getMethod = ReflectionCache.getMethod(-6218763171026137721L, key);
                        try {
                            item = getMethod.invoke(options, getArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        done = 0;
                    } else {
                        done = 1;
                    }
                    while (true) {
                        int messageId;
                        details: {
                            hint: {
                                if (done == 0) {
                                    OptionItem option = (OptionItem) item;
                                    Object[] textArgs = ReflectionCache.emptyArguments();
                                    Method textMethod = ReflectionCache.getMethod(-6181183499075068852L, key);
                                    Object text;
                                    try {
                                        text = textMethod.invoke(option, textArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    Object[] checkBoxArgs = ReflectionCache.packArguments((short) checkBoxKeyHigh, text, checkBoxKeyLow);
                                    Method checkBoxMethod = ReflectionCache.getMethod(-6180430527610649684L, key);
                                    JCheckBox created;
                                    try {
                                        created = (JCheckBox) checkBoxMethod.invoke(null, checkBoxArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    JCheckBox checkBox = created;
                                    Object[] idArgs = ReflectionCache.emptyArguments();
                                    Method idMethod = ReflectionCache.getMethod(-6180601431475083776L, key);
                                    Object optionId;
                                    try {
                                        optionId = idMethod.invoke(option, idArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    Object[] selectedArgs = ReflectionCache.packArguments(selectedKey, optionId);
                                    Method selectedMethod = ReflectionCache.getMethod(-6180493460134620140L, key);
                                    boolean selected;
                                    try {
                                        selected = (Boolean) selectedMethod.invoke(proxy, selectedArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    checkBox.setSelected(selected);
                                    checkBox.addActionListener(event -> onOptionToggled(proxy, option, checkBox, event));
                                    GridBag row = bag.nextLine();
                                    int rowFlag;
                                    rowAdded: {
                                        rowDone: {
                                            int rowIndex;
                                            firstRow: {
                                                IllegalArgumentException rowFailure;
                                                try {
                                                    messageId = flag;
                                                    if (key <= 0L) {
                                                        break details;
                                                    }
                                                    if (messageId == 0) {
                                                        break hint;
                                                    }
                                                    rowIndex = index;
                                                    if (key < 0L || flag == 0) {
                                                        break firstRow;
                                                    }
                                                } catch (IllegalArgumentException e) {
                                                    try {
                                                        throw relay(e);
                                                    } catch (IllegalArgumentException ex) {
                                                        rowFailure = ex;
                                                        throw relay(rowFailure);
                                                    }
                                                }
                                                lastRow: {
                                                    try {
                                                        Object[] countArgs = ReflectionCache.emptyArguments();
                                                        Method countMethod = ReflectionCache.getMethod(-6218667731226382514L,
                                                                key);
                                                        int rowCount;
                                                        try {
                                                            rowCount = (Integer) countMethod.invoke(options, countArgs);
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                        if (rowIndex == rowCount - 1) {
                                                            break lastRow;
                                                        }
                                                    } catch (IllegalArgumentException e) {
                                                        rowFailure = e;
                                                        throw relay(rowFailure);
                                                    }
                                                    row = row.insetBottom(4);
                                                }
                                                try {
                                                    add(checkBox, row);
                                                    rowFlag = flag;
                                                    if (key > 0L) {
                                                        if (rowFlag != 0) {
                                                            rowIndex = index;
                                                            break firstRow;
                                                        }
                                                        break rowDone;
                                                    }
                                                    break rowAdded;
                                                } catch (IllegalArgumentException e) {
                                                    throw relay(e);
                                                }
                                            }
                                            try {
                                                if (rowIndex == 0) {
                                                    Object owner = ReflectionCache.getField(-6180652648464424195L,
                                                            key).get(this);
                                                    Object[] addArgs = ReflectionCache.packArguments(addKey, checkBox);
                                                    Method addMethod = ReflectionCache.getMethod(-6184005349508822000L,
                                                            key);
                                                    try {
                                                        addMethod.invoke(owner, addArgs);
                                                    } catch (InvocationTargetException e) {
                                                        throw e.getTargetException();
                                                    }
                                                }
                                            } catch (IllegalArgumentException e) {
                                                throw relay(e);
                                            }
                                            index++;
                                        }
                                        rowFlag = flag;
                                    }
                                    if (rowFlag == 0) {
                                        done = 1;
                                        continue;
                                    }
                                    break;
                                }
                                item = this;
                                if (key <= 0L) {
                                    done = 0;
                                    continue;
                                }
                                Object[] hintMessageArgs = ReflectionCache.packArguments(decodeString(-848940390 - -(char) -20051,
                                        -848940390 - -27110, (int) key), messageKey, new Object[0]);
                                Method hintMessageMethod = ReflectionCache.getMethod(-6263879580960669653L, key);
                                Object hintText;
                                try {
                                    hintText = hintMessageMethod.invoke(null, hintMessageArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] hintPaneArgs = ReflectionCache.packArguments(hintText, paneKey, JBUI.Fonts.label());
                                Method hintPaneMethod = ReflectionCache.getMethod(-6180362595645771801L, key);
                                Object createdHint;
                                try {
                                    createdHint = hintPaneMethod.invoke(null, hintPaneArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                ReflectionCache.getField(-6181052107048626908L, key).set(item, createdHint);
                                ((JEditorPane) ReflectionCache.getField(-6181052107048626908L, key).get(this))
                                        .addHyperlinkListener(new BrowserHyperlinkListener());
                                ((JEditorPane) ReflectionCache.getField(-6181052107048626908L, key).get(this))
                                        .setVisible(false);
                                Object state = ReflectionCache.getField(-6180986229563104587L, key).get(this);
                                Object[] stateArgs = ReflectionCache.packArguments(false);
                                Method stateMethod = ReflectionCache.getMethod(-6252510832894382711L, key);
                                try {
                                    stateMethod.invoke(state, stateArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            messageId = -848940390 - -(char) -20052;
                        }
                        Object[] linkMessageArgs = ReflectionCache.packArguments(decodeString(messageId, -848940390 - -(char) -24547, (int) key),
                                messageKey, new Object[0]);
                        Method linkMessageMethod = ReflectionCache.getMethod(-6263879580960669653L, key);
                        Object linkText;
                        try {
                            linkText = linkMessageMethod.invoke(null, linkMessageArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] linkPaneArgs = ReflectionCache.packArguments(linkText, paneKey, JBUI.Fonts.label());
                        Method linkPaneMethod = ReflectionCache.getMethod(-6180362595645771801L, key);
                        JEditorPane createdLink;
                        try {
                            createdLink = (JEditorPane) linkPaneMethod.invoke(null, linkPaneArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        JEditorPane linkPane = createdLink;
                        linkPane.addHyperlinkListener(new HyperlinkHandler(this));
                        linkPane.setFont(JBUI.Fonts.smallFont());
                        Object[] arrowArgs = ReflectionCache.packArguments(null, AllIcons.General.ArrowRight,
                                (Runnable) this::initialize, (short) arrowKeyHigh, arrowKeyLow);
                        Method arrowMethod = ReflectionCache.getMethod(-6180114492045956300L, key);
                        Object arrow;
                        try {
                            arrow = arrowMethod.invoke(null, arrowArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        ReflectionCache.getField(-6180925810774068963L, key).set(this, arrow);
                        Box box = JBBox.createHorizontalBox();
                        box.add((ArrowLabel) ReflectionCache.getField(-6180925810774068963L, key)
                                .get(this));
                        box.add(linkPane);
                        add(box, bag.nextLine().insetTop(15));
                        add((JEditorPane) ReflectionCache.getField(-6181052107048626908L, key).get(this),
                                bag.nextLine().insetTop(10));
                        return;
                    }
                }
            }
            try {
                throw relay(failure);
            } catch (IllegalArgumentException e) {
                rethrown = e;
            }
            throw relay(rethrown);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void refreshExpansion(long key) {
        try {
            boolean flag = FeatureFlags.isEnabled();
            AtomicBoolean state;
            boolean expand;
            try {
                state = (AtomicBoolean) ReflectionCache.getField(-731581090281079467L, key).get(this);
                Object stateValue = ReflectionCache.getField(-731581090281079467L, key).get(this);
                Object[] getArgs = ReflectionCache.emptyArguments();
                Method getMethod = ReflectionCache.getMethod(-664293430381004446L, key);
                try {
                    expand = (Boolean) getMethod.invoke(stateValue, getArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (flag) {
                    expand = !expand;
                }
            } catch (IllegalArgumentException e) {
                throw relay(e);
            }
            Object target;
            done: {
                IllegalArgumentException failure;
                IllegalArgumentException rethrown;
                failedInner: {
                    IllegalArgumentException arrowFailure;
                    failed: {
                        boolean enabled;
                        checkArrow: {
                            paneHandled: {
                                paneUpdated: {
                                    IllegalArgumentException paneFailure;
                                    try {
                                        Object[] setArgs = ReflectionCache.packArguments(expand);
                                        Method setMethod = ReflectionCache.getMethod(-659001518369525143L, key);
                                        try {
                                            setMethod.invoke(state, setArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                        target = this;
                                        enabled = flag;
                                        if (key < 0L) {
                                            break checkArrow;
                                        }
                                        if (!enabled) {
                                            break paneHandled;
                                        }
                                        if ((JEditorPane) ReflectionCache.getField(-731796725361571132L, key)
                                                .get(target) == null) {
                                            break paneUpdated;
                                        }
                                    } catch (IllegalArgumentException e) {
                                        try {
                                            throw relay(e);
                                        } catch (IllegalArgumentException ex) {
                                            paneFailure = ex;
                                            throw relay(paneFailure);
                                        }
                                    }
                                    try {
                                        JEditorPane pane = (JEditorPane) ReflectionCache.getField(-731796725361571132L,
                                                key).get(this);
                                        Object paneState = ReflectionCache.getField(-731581090281079467L, key)
                                                .get(this);
                                        Object[] visibleArgs = ReflectionCache.emptyArguments();
                                        Method visibleMethod = ReflectionCache.getMethod(-664293430381004446L, key);
                                        boolean visible;
                                        try {
                                            visible = (Boolean) visibleMethod.invoke(paneState, visibleArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                        pane.setVisible(visible);
                                        break paneUpdated;
                                    } catch (IllegalArgumentException e) {
                                        paneFailure = e;
                                    }
                                    throw relay(paneFailure);
                                }
                                target = this;
                            }
                            try {
                                if (key < 0L) {
                                    break done;
                                }
                                enabled = flag;
                            } catch (IllegalArgumentException e) {
                                arrowFailure = e;
                                break failed;
                            }
                        }
                        revalidated: {
                            Object component;
                            containerReady: {
                                iconSet: {
                                    try {
                                        if (!enabled) {
                                            break revalidated;
                                        }
                                        component = (ArrowLabel) ReflectionCache.getField(-731641824733761795L,
                                                key).get(target);
                                        if (key < 0L) {
                                            break containerReady;
                                        }
                                        if (component == null) {
                                            break iconSet;
                                        }
                                    } catch (IllegalArgumentException e) {
                                        arrowFailure = e;
                                        break failed;
                                    }
                                    ArrowLabel arrow;
                                    Icon icon;
                                    iconChosen: {
                                        collapsed: {
                                            try {
                                                try {
                                                    arrow = (ArrowLabel) ReflectionCache.getField(-731641824733761795L,
                                                            key).get(this);
                                                    Object arrowState = ReflectionCache.getField(-731581090281079467L,
                                                            key).get(this);
                                                    Object[] expandedArgs = ReflectionCache.emptyArguments();
                                                    Method expandedMethod = ReflectionCache.getMethod(-664293430381004446L,
                                                            key);
                                                    boolean expandedNow;
                                                    try {
                                                        expandedNow = (Boolean) expandedMethod.invoke(arrowState, expandedArgs);
                                                    } catch (InvocationTargetException ex) {
                                                        throw ex.getTargetException();
                                                    }
                                                    if (!expandedNow) {
                                                        break collapsed;
                                                    }
                                                } catch (IllegalArgumentException e) {
                                                    failure = e;
                                                    break failedInner;
                                                }
                                                icon = AllIcons.General.ArrowDown;
                                                break iconChosen;
                                            } catch (IllegalArgumentException e) {
                                                rethrown = e;
                                                throw relay(rethrown);
                                            }
                                        }
                                        icon = AllIcons.General.ArrowRight;
                                    }
                                    arrow.setIcon(icon);
                                }
                                component = ReflectionCache.getField(-731353131289723619L, key).get(this);
                            }
                            ((ConnectionInfoPanel) component).revalidate();
                            target = this;
                        }
                        target = ReflectionCache.getField(-731353131289723619L, key).get(target);
                        break done;
                    }
                    try {
                        throw relay(arrowFailure);
                    } catch (IllegalArgumentException e) {
                        failure = e;
                    }
                }
                try {
                    throw relay(failure);
                } catch (IllegalArgumentException e) {
                    rethrown = e;
                }
                throw relay(rethrown);
            }
            ((ConnectionInfoPanel) target).repaint();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void initialize() {
        try {
            long key = 108074372739288L;
            Object[] refreshArgs = ReflectionCache.packArguments(key ^ 0x34bdd7d6477bL);
            Method refreshMethod = ReflectionCache.getMethod(-5573938298341641243L, key);
            try {
                refreshMethod.invoke(this, refreshArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static void onOptionToggled(RemoteProxy proxy, OptionItem option, JCheckBox checkBox, ActionEvent event) {
        try {
            long key = 53288960005871L;
            long toggleKey = key ^ 0x70a1df137736L;
            Object[] idArgs = ReflectionCache.emptyArguments();
            Method idMethod = ReflectionCache.getMethod(1483423863886223532L, key);
            Object optionId;
            try {
                optionId = idMethod.invoke(option, idArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] toggleArgs = ReflectionCache.packArguments(toggleKey, optionId, checkBox.isSelected());
            Method toggleMethod = ReflectionCache.getMethod(1482736172813645306L, key);
            try {
                toggleMethod.invoke(proxy, toggleArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void updateFromPair(RemoteProxy proxy, Pair pair) {
        try {
            long key = 112013003986049L;
            long buildKey = key ^ 0x6c0cc236bcc2L;
            List options = (List) pair.first;
            Boolean firstTime = (Boolean) pair.second;
            removeAll();
            Object[] buildArgs = ReflectionCache.packArguments(proxy, options, buildKey, Boolean.TRUE.equals(firstTime));
            Method buildMethod = ReflectionCache.getMethod(1656647317652335205L, key);
            try {
                buildMethod.invoke(this, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ((ConnectionInfoPanel) ReflectionCache.getField(1656063683727842879L, key).get(this)).revalidate();
            ((ConnectionInfoPanel) ReflectionCache.getField(1656063683727842879L, key).get(this)).repaint();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static void throwFormatted(int stage) {
        long key = 80216981572453L;
        boolean flag = FeatureFlags.isEnabled();
        String format;
        Object[] formatArgs;
        formatted: {
            IllegalArgumentException failure;
            caseOne: {
                IllegalArgumentException innerFailure;
                failed: {
                    try {
                        format = decodeString(-122550450 + -(char) -16405, -122550450 + -(char) -25398, (int) key);
                        formatArgs = new Object[3];
                        formatArgs[0] = decodeString(-122550450 + -(char) -16404, -122550450 + -(char) -21544, (int) key);
                        formatArgs[1] = decodeString(-122550450 + -(char) -16407, -122550450 + -(char) -16158, (int) key);
                        if (!flag) {
                            break formatted;
                        }
                        switch (stage) {
                            case 1:
                                break caseOne;
                            default:
                                break;
                        }
                    } catch (IllegalArgumentException e) {
                        try {
                            throw relay(e);
                        } catch (IllegalArgumentException ex) {
                            innerFailure = ex;
                            break failed;
                        }
                    }
                    try {
                        try {
                            formatArgs[2] = decodeString(-122550450 + -(char) -16406, -122550450 + -(char) -29591, (int) key);
                            if (!flag) {
                                break caseOne;
                            }
                            break formatted;
                        } catch (IllegalArgumentException e) {
                            innerFailure = e;
                        }
                    } catch (IllegalArgumentException e) {
                        failure = e;
                        throw relay(failure);
                    }
                }
                try {
                    throw relay(innerFailure);
                } catch (IllegalArgumentException e) {
                    failure = e;
                    throw relay(failure);
                }
            }
            try {
                formatArgs[2] = decodeString(-122550450 + -(char) -16409, -122550450 + -(char) -27099, (int) key);
                break formatted;
            } catch (IllegalArgumentException e) {
                failure = e;
            }
            throw relay(failure);
        }
        String message = String.format(format, formatArgs);
        throw new IllegalArgumentException(message);
    }

    private static IllegalArgumentException relay(IllegalArgumentException e) {
        return e;
    }

    // Decodes and caches one entry of the string table.
    private static String decodeString(int formatter, int first, int second) {
        int slot = (formatter ^ second ^ 0x4c04) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] data = encryptedStrings[slot].toCharArray();
            int thirdLoop;
            switch (data[0] & 0xff) {
                case 0:
                    thirdLoop = 65;
                    break;
                case 1:
                    thirdLoop = 251;
                    break;
                case 2:
                    thirdLoop = 68;
                    break;
                case 3:
                    thirdLoop = 4;
                    break;
                case 4:
                    thirdLoop = 121;
                    break;
                case 5:
                    thirdLoop = 223;
                    break;
                case 6:
                    thirdLoop = 29;
                    break;
                case 7:
                    thirdLoop = 179;
                    break;
                case 8:
                    thirdLoop = 213;
                    break;
                case 9:
                    thirdLoop = 143;
                    break;
                case 10:
                    thirdLoop = 46;
                    break;
                case 11:
                    thirdLoop = 129;
                    break;
                case 12:
                    thirdLoop = 246;
                    break;
                case 13:
                    thirdLoop = 74;
                    break;
                case 14:
                    thirdLoop = 100;
                    break;
                case 15:
                    thirdLoop = 221;
                    break;
                case 16:
                    thirdLoop = 224;
                    break;
                case 17:
                    thirdLoop = 99;
                    break;
                case 18:
                    thirdLoop = 24;
                    break;
                case 19:
                    thirdLoop = 153;
                    break;
                case 20:
                    thirdLoop = 132;
                    break;
                case 21:
                    thirdLoop = 79;
                    break;
                case 22:
                    thirdLoop = 199;
                    break;
                case 23:
                    thirdLoop = 250;
                    break;
                case 24:
                    thirdLoop = 169;
                    break;
                case 25:
                    thirdLoop = 187;
                    break;
                case 26:
                    thirdLoop = 144;
                    break;
                case 27:
                    thirdLoop = 57;
                    break;
                case 28:
                    thirdLoop = 148;
                    break;
                case 29:
                    thirdLoop = 196;
                    break;
                case 30:
                    thirdLoop = 81;
                    break;
                case 31:
                    thirdLoop = 158;
                    break;
                case 32:
                    thirdLoop = 0;
                    break;
                case 33:
                    thirdLoop = 174;
                    break;
                case 34:
                    thirdLoop = 97;
                    break;
                case 35:
                    thirdLoop = 178;
                    break;
                case 36:
                    thirdLoop = 51;
                    break;
                case 37:
                    thirdLoop = 108;
                    break;
                case 38:
                    thirdLoop = 222;
                    break;
                case 39:
                    thirdLoop = 229;
                    break;
                case 40:
                    thirdLoop = 122;
                    break;
                case 41:
                    thirdLoop = 173;
                    break;
                case 42:
                    thirdLoop = 36;
                    break;
                case 43:
                    thirdLoop = 92;
                    break;
                case 44:
                    thirdLoop = 176;
                    break;
                case 45:
                    thirdLoop = 77;
                    break;
                case 46:
                    thirdLoop = 194;
                    break;
                case 47:
                    thirdLoop = 109;
                    break;
                case 48:
                    thirdLoop = 163;
                    break;
                case 49:
                    thirdLoop = 23;
                    break;
                case 50:
                    thirdLoop = 160;
                    break;
                case 51:
                    thirdLoop = 1;
                    break;
                case 52:
                    thirdLoop = 235;
                    break;
                case 53:
                    thirdLoop = 204;
                    break;
                case 54:
                    thirdLoop = 170;
                    break;
                case 55:
                    thirdLoop = 255;
                    break;
                case 56:
                    thirdLoop = 247;
                    break;
                case 57:
                    thirdLoop = 164;
                    break;
                case 58:
                    thirdLoop = 62;
                    break;
                case 59:
                    thirdLoop = 76;
                    break;
                case 60:
                    thirdLoop = 120;
                    break;
                case 61:
                    thirdLoop = 33;
                    break;
                case 62:
                    thirdLoop = 234;
                    break;
                case 63:
                    thirdLoop = 182;
                    break;
                case 64:
                    thirdLoop = 64;
                    break;
                case 65:
                    thirdLoop = 91;
                    break;
                case 66:
                    thirdLoop = 82;
                    break;
                case 67:
                    thirdLoop = 38;
                    break;
                case 68:
                    thirdLoop = 94;
                    break;
                case 69:
                    thirdLoop = 60;
                    break;
                case 70:
                    thirdLoop = 113;
                    break;
                case 71:
                    thirdLoop = 95;
                    break;
                case 72:
                    thirdLoop = 50;
                    break;
                case 73:
                    thirdLoop = 237;
                    break;
                case 74:
                    thirdLoop = 105;
                    break;
                case 75:
                    thirdLoop = 241;
                    break;
                case 76:
                    thirdLoop = 249;
                    break;
                case 77:
                    thirdLoop = 48;
                    break;
                case 78:
                    thirdLoop = 161;
                    break;
                case 79:
                    thirdLoop = 233;
                    break;
                case 80:
                    thirdLoop = 52;
                    break;
                case 81:
                    thirdLoop = 197;
                    break;
                case 82:
                    thirdLoop = 216;
                    break;
                case 83:
                    thirdLoop = 193;
                    break;
                case 84:
                    thirdLoop = 202;
                    break;
                case 85:
                    thirdLoop = 102;
                    break;
                case 86:
                    thirdLoop = 183;
                    break;
                case 87:
                    thirdLoop = 231;
                    break;
                case 88:
                    thirdLoop = 189;
                    break;
                case 89:
                    thirdLoop = 14;
                    break;
                case 90:
                    thirdLoop = 200;
                    break;
                case 91:
                    thirdLoop = 39;
                    break;
                case 92:
                    thirdLoop = 156;
                    break;
                case 93:
                    thirdLoop = 220;
                    break;
                case 94:
                    thirdLoop = 44;
                    break;
                case 95:
                    thirdLoop = 93;
                    break;
                case 96:
                    thirdLoop = 27;
                    break;
                case 97:
                    thirdLoop = 131;
                    break;
                case 98:
                    thirdLoop = 181;
                    break;
                case 99:
                    thirdLoop = 147;
                    break;
                case 100:
                    thirdLoop = 56;
                    break;
                case 101:
                    thirdLoop = 88;
                    break;
                case 102:
                    thirdLoop = 16;
                    break;
                case 103:
                    thirdLoop = 192;
                    break;
                case 104:
                    thirdLoop = 22;
                    break;
                case 105:
                    thirdLoop = 248;
                    break;
                case 106:
                    thirdLoop = 115;
                    break;
                case 107:
                    thirdLoop = 126;
                    break;
                case 108:
                    thirdLoop = 215;
                    break;
                case 109:
                    thirdLoop = 61;
                    break;
                case 110:
                    thirdLoop = 103;
                    break;
                case 111:
                    thirdLoop = 90;
                    break;
                case 112:
                    thirdLoop = 208;
                    break;
                case 113:
                    thirdLoop = 154;
                    break;
                case 114:
                    thirdLoop = 13;
                    break;
                case 115:
                    thirdLoop = 96;
                    break;
                case 116:
                    thirdLoop = 140;
                    break;
                case 117:
                    thirdLoop = 21;
                    break;
                case 118:
                    thirdLoop = 114;
                    break;
                case 119:
                    thirdLoop = 252;
                    break;
                case 120:
                    thirdLoop = 72;
                    break;
                case 121:
                    thirdLoop = 175;
                    break;
                case 122:
                    thirdLoop = 212;
                    break;
                case 123:
                    thirdLoop = 254;
                    break;
                case 124:
                    thirdLoop = 240;
                    break;
                case 125:
                    thirdLoop = 67;
                    break;
                case 126:
                    thirdLoop = 85;
                    break;
                case 127:
                    thirdLoop = 41;
                    break;
                case 128:
                    thirdLoop = 116;
                    break;
                case 129:
                    thirdLoop = 155;
                    break;
                case 130:
                    thirdLoop = 228;
                    break;
                case 131:
                    thirdLoop = 138;
                    break;
                case 132:
                    thirdLoop = 104;
                    break;
                case 133:
                    thirdLoop = 89;
                    break;
                case 134:
                    thirdLoop = 10;
                    break;
                case 135:
                    thirdLoop = 19;
                    break;
                case 136:
                    thirdLoop = 145;
                    break;
                case 137:
                    thirdLoop = 17;
                    break;
                case 138:
                    thirdLoop = 35;
                    break;
                case 139:
                    thirdLoop = 84;
                    break;
                case 140:
                    thirdLoop = 49;
                    break;
                case 141:
                    thirdLoop = 198;
                    break;
                case 142:
                    thirdLoop = 135;
                    break;
                case 143:
                    thirdLoop = 2;
                    break;
                case 144:
                    thirdLoop = 25;
                    break;
                case 145:
                    thirdLoop = 166;
                    break;
                case 146:
                    thirdLoop = 184;
                    break;
                case 147:
                    thirdLoop = 111;
                    break;
                case 148:
                    thirdLoop = 185;
                    break;
                case 149:
                    thirdLoop = 26;
                    break;
                case 150:
                    thirdLoop = 86;
                    break;
                case 151:
                    thirdLoop = 201;
                    break;
                case 152:
                    thirdLoop = 188;
                    break;
                case 153:
                    thirdLoop = 180;
                    break;
                case 154:
                    thirdLoop = 71;
                    break;
                case 155:
                    thirdLoop = 47;
                    break;
                case 156:
                    thirdLoop = 177;
                    break;
                case 157:
                    thirdLoop = 98;
                    break;
                case 158:
                    thirdLoop = 20;
                    break;
                case 159:
                    thirdLoop = 40;
                    break;
                case 160:
                    thirdLoop = 141;
                    break;
                case 161:
                    thirdLoop = 227;
                    break;
                case 162:
                    thirdLoop = 3;
                    break;
                case 163:
                    thirdLoop = 43;
                    break;
                case 164:
                    thirdLoop = 42;
                    break;
                case 165:
                    thirdLoop = 54;
                    break;
                case 166:
                    thirdLoop = 238;
                    break;
                case 167:
                    thirdLoop = 78;
                    break;
                case 168:
                    thirdLoop = 106;
                    break;
                case 169:
                    thirdLoop = 63;
                    break;
                case 170:
                    thirdLoop = 101;
                    break;
                case 171:
                    thirdLoop = 157;
                    break;
                case 172:
                    thirdLoop = 58;
                    break;
                case 173:
                    thirdLoop = 139;
                    break;
                case 174:
                    thirdLoop = 134;
                    break;
                case 175:
                    thirdLoop = 55;
                    break;
                case 176:
                    thirdLoop = 31;
                    break;
                case 177:
                    thirdLoop = 6;
                    break;
                case 178:
                    thirdLoop = 195;
                    break;
                case 179:
                    thirdLoop = 53;
                    break;
                case 180:
                    thirdLoop = 203;
                    break;
                case 181:
                    thirdLoop = 112;
                    break;
                case 182:
                    thirdLoop = 210;
                    break;
                case 183:
                    thirdLoop = 230;
                    break;
                case 184:
                    thirdLoop = 211;
                    break;
                case 185:
                    thirdLoop = 34;
                    break;
                case 186:
                    thirdLoop = 133;
                    break;
                case 187:
                    thirdLoop = 87;
                    break;
                case 188:
                    thirdLoop = 172;
                    break;
                case 189:
                    thirdLoop = 226;
                    break;
                case 190:
                    thirdLoop = 119;
                    break;
                case 191:
                    thirdLoop = 28;
                    break;
                case 192:
                    thirdLoop = 242;
                    break;
                case 193:
                    thirdLoop = 236;
                    break;
                case 194:
                    thirdLoop = 243;
                    break;
                case 195:
                    thirdLoop = 149;
                    break;
                case 196:
                    thirdLoop = 69;
                    break;
                case 197:
                    thirdLoop = 253;
                    break;
                case 198:
                    thirdLoop = 110;
                    break;
                case 199:
                    thirdLoop = 32;
                    break;
                case 200:
                    thirdLoop = 137;
                    break;
                case 201:
                    thirdLoop = 66;
                    break;
                case 202:
                    thirdLoop = 9;
                    break;
                case 203:
                    thirdLoop = 151;
                    break;
                case 204:
                    thirdLoop = 219;
                    break;
                case 205:
                    thirdLoop = 30;
                    break;
                case 206:
                    thirdLoop = 225;
                    break;
                case 207:
                    thirdLoop = 37;
                    break;
                case 208:
                    thirdLoop = 117;
                    break;
                case 209:
                    thirdLoop = 136;
                    break;
                case 210:
                    thirdLoop = 218;
                    break;
                case 211:
                    thirdLoop = 205;
                    break;
                case 212:
                    thirdLoop = 146;
                    break;
                case 213:
                    thirdLoop = 15;
                    break;
                case 214:
                    thirdLoop = 128;
                    break;
                case 215:
                    thirdLoop = 245;
                    break;
                case 216:
                    thirdLoop = 168;
                    break;
                case 217:
                    thirdLoop = 142;
                    break;
                case 218:
                    thirdLoop = 11;
                    break;
                case 219:
                    thirdLoop = 125;
                    break;
                case 220:
                    thirdLoop = 130;
                    break;
                case 221:
                    thirdLoop = 83;
                    break;
                case 222:
                    thirdLoop = 8;
                    break;
                case 223:
                    thirdLoop = 127;
                    break;
                case 224:
                    thirdLoop = 207;
                    break;
                case 225:
                    thirdLoop = 12;
                    break;
                case 226:
                    thirdLoop = 167;
                    break;
                case 227:
                    thirdLoop = 70;
                    break;
                case 228:
                    thirdLoop = 209;
                    break;
                case 229:
                    thirdLoop = 232;
                    break;
                case 230:
                    thirdLoop = 190;
                    break;
                case 231:
                    thirdLoop = 59;
                    break;
                case 232:
                    thirdLoop = 191;
                    break;
                case 233:
                    thirdLoop = 217;
                    break;
                case 234:
                    thirdLoop = 186;
                    break;
                case 235:
                    thirdLoop = 107;
                    break;
                case 236:
                    thirdLoop = 162;
                    break;
                case 237:
                    thirdLoop = 239;
                    break;
                case 238:
                    thirdLoop = 165;
                    break;
                case 239:
                    thirdLoop = 7;
                    break;
                case 240:
                    thirdLoop = 118;
                    break;
                case 241:
                    thirdLoop = 18;
                    break;
                case 242:
                    thirdLoop = 214;
                    break;
                case 243:
                    thirdLoop = 123;
                    break;
                case 244:
                    thirdLoop = 45;
                    break;
                case 245:
                    thirdLoop = 159;
                    break;
                case 246:
                    thirdLoop = 124;
                    break;
                case 247:
                    thirdLoop = 152;
                    break;
                case 248:
                    thirdLoop = 150;
                    break;
                case 249:
                    thirdLoop = 206;
                    break;
                case 250:
                    thirdLoop = 171;
                    break;
                case 251:
                    thirdLoop = 244;
                    break;
                case 252:
                    thirdLoop = 5;
                    break;
                case 253:
                    thirdLoop = 80;
                    break;
                case 254:
                    thirdLoop = 73;
                    break;
                default:
                    thirdLoop = 75;
                    break;
            }
            int shift = thirdLoop;
            int mixed;
            int second1 = ((mixed = first ^ second) & 0xff) - shift;
            if (second1 < 0) {
                second1 += 256;
            }
            int key2 = ((mixed & 0xffff) >>> 8) - shift;
            if (key2 < 0) {
                key2 += 256;
            }
            for (int index = 0; index < data.length; index++) {
                int parity = index % 2;
                int pos = index;
                char ch = data[pos];
                if (parity == 0) {
                    data[pos] = (char) (ch ^ second1);
                    second1 = ((second1 >>> 3 | second1 << 5) ^ data[index]) & 0xff;
                } else {
                    data[pos] = (char) (ch ^ key2);
                    key2 = ((key2 >>> 3 | key2 << 5) ^ data[index]) & 0xff;
                }
            }
            decodedStrings[slot] = new String(data).intern();
        }
        return decodedStrings[slot];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
