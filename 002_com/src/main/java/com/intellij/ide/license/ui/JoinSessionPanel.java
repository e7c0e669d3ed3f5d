/*
 * Builds a Swing panel for joining a remote session: a labelled host text field above two rows and
 * a separator, wrapped in a LoadingDecorator that shows an overlay while work runs. Nearly every
 * call and field access goes through ReflectionCache, resolved by a numeric id plus a long key
 * derived from the constructor's seed, so each helper must receive the key its caller derives. The
 * constructor registers button actions, a document listener and two consumers on the session;
 * those callbacks store values in boolean fields and then invoke further helpers reflectively.
 * Host text moves both ways between the field and the session model, and guard flags stop each
 * side from re-triggering the other. Display strings come from lookupString, which decodes entries
 * of a static table on first use and caches them.
 */
package com.intellij.ide.license.ui;

import com.intellij.ide.license.IntegrityCheck;
import com.intellij.ide.dialog.CallResult;
import com.intellij.ide.dialog.StatusHelper;
import com.intellij.ide.remote.proxy.ClientInfo;
import com.intellij.ide.remote.proxy.ClientSession2;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.ui.LoadingDecorator;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.components.JBTextField;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StatusText;
import com.jetbrains.codeWithMe.model.ReflectionCache;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSeparator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Panel typed on ClientSession2 through BasePanel; the session given to the constructor is passed
 * up to the base class together with a key derived from the two seed arguments.
 */
class JoinSessionPanel extends BasePanel<ClientSession2> {

    @NotNull
    private final StatusHelper statusHelper = new StatusHelper();

    @NotNull
    private final JButton connectButton;

    /**
     * Nullable, unlike the other buttons, so any code that touches it has to check for null first.
     */
    @Nullable
    private final JButton cancelButton;

    @NotNull
    private final JButton pasteButton;

    @NotNull
    private final JButton joinButton;

    @NotNull
    private final JBTextField hostField;

    @NotNull
    private final JButton historyButton;

    /**
     * Wraps the content panel with a 300 ms start delay, so the overlay appears only when loading
     * lasts longer than that.
     */
    @NotNull
    private final LoadingDecorator loadingDecorator;
    /**
     * The shown code reads and writes these flags only through ReflectionCache field lookups,
     * never by their names.
     */
    private boolean myBusy;
    private boolean myLoading;
    private boolean myJoinEnabled;
    private boolean myConnecting;
    private boolean myValidHost;
    private boolean myUpdatingText;
    private boolean myUpdatingModel;
    /**
     * Filled by the static initializer with 16 slots; lookupString reads one entry per slot and
     * keeps its decoded form in DECODED_STRINGS.
     */
    private static final String[] ENCODED_STRINGS;
    /**
     * Lazy cache parallel to ENCODED_STRINGS; a null slot means that entry has not been decoded
     * yet.
     */
    private static final String[] DECODED_STRINGS;

    // decodes the string table in two passes, each chunk prefixed by its length
    static {
        // Fixed table of 16 slots; each chunk takes the next slot, so the data of both passes
        // together may hold at most 16 chunks, or the store throws ArrayIndexOutOfBoundsException.
        String[] strings = new String[16];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0018';
        // Starts at -1 because the loop pre-increments: the first read starts at 0 and every later
        // read skips the length char that offset was left on.
        int offset = -1;
        // XOR key for the first pass; the reset further down switches it to 88 for the second
        // pass.
        int key = 99;
        boolean lastPart = false;
        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask cycles through seven values by position, so positions 0, 7 and 14 share
                // one mask; with the first pass key, position 0 is XORed with 99 ^ 78 = 45.
                switch (index % 7) {
                    case 0:
                        mask = 78;
                        break;
                    case 1:
                        mask = 65;
                        break;
                    case 2:
                        mask = 75;
                        break;
                    case 3:
                        mask = 126;
                        break;
                    case 4:
                        mask = 80;
                        break;
                    case 5:
                        mask = 57;
                        break;
                    default:
                        mask = 24;
                        break;
                }
                // XOR is its own inverse, so this single step both produces and reverses the
                // stored form.
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            // Interned so equal strings share one instance; count is not reset between passes, so
            // both passes fill the same array one after the other.
            strings[count++] = new String(chars).intern();
            // Moves offset onto the next length char; while it is still inside the data, that char
            // becomes the next chunk length and the loop's offset++ steps past it.
            if ((offset += chunkLength) < dataLength) {
                chunkLength = data.charAt(offset);
                continue;
            }
            // Data used up: after the second pass the loop ends, otherwise offset, length and key
            // are reset and the second pass starts.
            if (lastPart) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\u0018';
            offset = -1;
            key = 88;
            lastPart = true;
        }
        // Both tables are assigned exactly once here; DECODED_STRINGS starts with every slot null,
        // so each entry is decoded on its first lookup.
        ENCODED_STRINGS = strings;
        DECODED_STRINGS = new String[16];
    }

    /**
     * Builds the layout, creates the buttons and registers listeners in one pass; parent, agent
     * and disposable must be non-null, and disposable also becomes the parent disposable of the
     * loading decorator.
     */
    JoinSessionPanel(@NotNull CallResult parent, @NotNull short seedHigh, @NotNull ClientSession2 agent, long seed,
                     @NotNull Disposable disposable) {
        // (long) seedHigh << 48 | seed << 16 >>> 16 keeps the low 48 bits of seed and puts
        // seedHigh in the top 16; seedHigh 1 and seed 5 give 0x0001000000000005, and the base
        // class receives that value XORed with a constant.
        super(((long) seedHigh << 48 | seed << 16 >>> 16) ^ 0x5f5f1f61c256L, agent);
        // every reflective lookup below is keyed by this value
        long key = (long) seedHigh << 48 | seed << 16 >>> 16;
        // Each sub-key is the combined key XORed with its own constant and goes to one helper call
        // only, so changing a constant changes just what that helper receives.
        long panelKey = key ^ 0x44317b3f109fL;
        long messageKey = key ^ 0x2b58663beb99L;
        long hostSetupKey = key ^ 0x598f954eacf0L;
        // Split into a short high part and a 48-bit low part, the shape updateButtonStates and
        // pushHostText take and recombine; the round trip restores the sub-key exactly because the
        // shift by 48 drops the sign-extended bits of the short.
        int hostSetupHigh = (int) (hostSetupKey >>> 48);
        long hostSetupLow = hostSetupKey << 16 >>> 16;
        long connectKey = key ^ 0x7a00148d99d1L;
        long cancelKey = key ^ 0x46de7f418f23L;
        long buttonKey = key ^ 0x76df7db44b0fL;
        long historyKey = key ^ 0x35d1f37a6845L;
        long rowKey = key ^ 0x104d794499b5L;
        int rowHigh = (int) (rowKey >>> 48);
        long rowLow = rowKey << 16 >>> 16;
        long fieldSetupKey = key ^ 0x9013b917589L;
        long hostListenerKey = key ^ 0x7a36dcdcef59L;
        long stateListenerKey = key ^ 0x5719a73652b4L;
        // Captured once as 0 or 1; near the end of the constructor it can size the IntegrityCheck
        // array.
        int enabled = FeatureFlags.isEnabled() ? 1 : 0;
        // Each null argument ends construction with the IllegalArgumentException from
        // throwFormatted, whose index 0, 1 or 2 picks the message arguments.
        if (parent == null) {
            throwFormatted(0);
        }
        if (agent == null) {
            throwFormatted(1);
        }
        if (disposable == null) {
            throwFormatted(2);
        }
        // Any Throwable from the body, checked ones included, leaves through rethrow unchanged and
        // unwrapped.
        try {
            Object[] panelArgs = ReflectionCache.packArguments(panelKey, new GridBagLayout());
            Method createPanel = ReflectionCache.getMethod(2694849683141264350L, key);
            JBPanel content;
            try {
                // Static call (null target) that returns the content panel; it receives the
                // GridBagLayout packed with panelKey.
                content = (JBPanel) createPanel.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // A one-cell GridLayout makes the single child added below, the decorator's component,
            // fill the whole panel.
            setLayout(new GridLayout(1, 1));
            this.loadingDecorator = new LoadingDecorator(content, disposable, 300);
            // Reading a final field reflectively works only after its assignment, as here; read
            // before the line above, it would return null.
            LoadingDecorator decorator = (LoadingDecorator) ReflectionCache.getField(2647240200637859191L, key).get(this);
            // Text is resolved in two steps: lookupString picks a table entry, and a static method
            // reached through ReflectionCache gets it with messageKey and an empty argument array
            // and returns the displayed string. The (char) casts wrap negatives, so (char) -1300
            // is 64236.
            Object[] loadingTextArgs = ReflectionCache.packArguments(lookupString(670947330 - (char) -1300,
                    -670816260 + -(char) -5917, (int) key), messageKey, new Object[0]);
            Method loadingTextMethod = ReflectionCache.getMethod(2767006633356808031L, key);
            String loadingText;
            try {
                loadingText = (String) loadingTextMethod.invoke(null, loadingTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            decorator.setLoadingText(loadingText);
            add(((LoadingDecorator) ReflectionCache.getField(2647240200637859191L, key).get(this)).getComponent());
            // GroupLayout takes over the content panel; both groups are installed empty here and
            // filled further down once every component exists.
            GroupLayout layout = new GroupLayout(content);
            content.setLayout(layout);
            GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
            GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
            layout.setHorizontalGroup(horizontalGroup);
            layout.setVerticalGroup(verticalGroup);
            Object[] labelTextArgs = ReflectionCache.packArguments(lookupString(670947330 - (char) -1301,
                    -670947330 - -(char) -5018, (int) key), messageKey, new Object[0]);
            Method labelTextMethod = ReflectionCache.getMethod(2767006633356808031L, key);
            String labelText;
            try {
                labelText = (String) labelTextMethod.invoke(null, labelTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JLabel label = new JLabel(labelText);
            // Thirty columns set the field's preferred width.
            this.hostField = new JBTextField(30);
            // The same lookup id is cast to JBTextField further down, so this static helper
            // receives the host text field, together with the split host sub-key.
            Object[] hostSetupArgs = ReflectionCache.packArguments((short) hostSetupHigh, hostSetupLow,
                    ReflectionCache.getField(2647146205109855625L, key).get(this));
            Method hostSetupMethod = ReflectionCache.getMethod(2694214703832767626L, key);
            try {
                hostSetupMethod.invoke(null, hostSetupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The empty text is drawn inside the field while it holds no text.
            StatusText emptyText = ((JBTextField) ReflectionCache.getField(2647146205109855625L, key).get(this))
                    .getEmptyText();
            Object[] emptyTextArgs = ReflectionCache.packArguments(lookupString(670947330 - (char) -1298,
                    -670947330 - -(char) -8137, (int) key), messageKey, new Object[0]);
            Method emptyTextMethod = ReflectionCache.getMethod(2767006633356808031L, key);
            String emptyTextValue;
            try {
                emptyTextValue = (String) emptyTextMethod.invoke(null, emptyTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            emptyText.setText(emptyTextValue);
            // Binds the label to the host field, so activating the label's mnemonic moves focus to
            // the field.
            label.setLabelFor((JBTextField) ReflectionCache.getField(2647146205109855625L, key).get(this));
            Object[] connectTextArgs = ReflectionCache.packArguments(lookupString(670947330 - (char) -1299,
                    -670816260 + -(char) -7216, (int) key), messageKey, new Object[0]);
            Method connectTextMethod = ReflectionCache.getMethod(2767006633356808031L, key);
            Object connectText;
            try {
                connectText = connectTextMethod.invoke(null, connectTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The session goes to a static helper before any button is built.
            Object[] agentArgs = ReflectionCache.packArguments(agent);
            Method agentMethod = ReflectionCache.getMethod(2700633521184276782L, key);
            try {
                agentMethod.invoke(null, agentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The Runnable calls agent.connect() when run; this factory is invoked on this panel
            // rather than on null, unlike the static factory used for the paste and join buttons.
            Object[] connectArgs = ReflectionCache.packArguments(connectText, connectKey, (Runnable) () -> agent.connect());
            Method connectMethod = ReflectionCache.getMethod(2684649913932169794L, key);
            JButton connect;
            try {
                connect = (JButton) connectMethod.invoke(this, connectArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.connectButton = connect;
            ((JButton) ReflectionCache.getField(2646837605919459609L, key).get(this)).setEnabled(false);
            Object[] cancelArgs = ReflectionCache.packArguments(cancelKey);
            Method cancelMethod = ReflectionCache.getMethod(2686092766386302593L, key);
            JButton cancel;
            try {
                cancel = (JButton) cancelMethod.invoke(this, cancelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The factory may return null here, which is why this field alone is annotated
            // @Nullable.
            this.cancelButton = cancel;
            Object[] pasteTextArgs = ReflectionCache.packArguments(lookupString(670947330 - (char) -1296,
                    670816260 + (char) -16803, (int) key), messageKey, new Object[0]);
            Method pasteTextMethod = ReflectionCache.getMethod(2767006633356808031L, key);
            Object pasteText;
            try {
                pasteText = pasteTextMethod.invoke(null, pasteTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Paste and join buttons come from the same static factory with the same buttonKey and
            // differ only in their text.
            Object[] pasteArgs = ReflectionCache.packArguments(pasteText, buttonKey);
            Method pasteMethod = ReflectionCache.getMethod(2696871892225469190L, key);
            JButton paste;
            try {
                paste = (JButton) pasteMethod.invoke(null, pasteArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.pasteButton = paste;
            Object[] joinTextArgs = ReflectionCache.packArguments(lookupString(670947330 - (char) -1297,
                    670816260 + (char) -10088, (int) key), messageKey, new Object[0]);
            Method joinTextMethod = ReflectionCache.getMethod(2767006633356808031L, key);
            Object joinText;
            try {
                joinText = joinTextMethod.invoke(null, joinTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] joinArgs = ReflectionCache.packArguments(joinText, buttonKey);
            Method joinMethod = ReflectionCache.getMethod(2696871892225469190L, key);
            JButton join;
            try {
                join = (JButton) joinMethod.invoke(null, joinArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.joinButton = join;
            ((JButton) ReflectionCache.getField(2646734568015423151L, key).get(this)).setEnabled(false);
            Object[] historyArgs = ReflectionCache.packArguments(historyKey);
            Method historyMethod = ReflectionCache.getMethod(2646925872386639447L, key);
            JButton history;
            try {
                history = (JButton) historyMethod.invoke(null, historyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.historyButton = history;
            // Top and bottom rows come from the same static call with identical arguments, the
            // split row sub-key and an empty component array.
            Object[] topRowArgs = ReflectionCache.packArguments((short) rowHigh, rowLow, new JComponent[]{});
            Method topRowMethod = ReflectionCache.getMethod(2685622722342061375L, key);
            JComponent topRow;
            try {
                topRow = (JComponent) topRowMethod.invoke(null, topRowArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Orientation 0 is SwingConstants.HORIZONTAL; the separator colour comes from the
            // current theme.
            JSeparator separator = new JSeparator(0);
            separator.setForeground(JBUI.CurrentTheme.LicenseDialog.LicenseServer.getSeparatorColor());
            Object[] bottomRowArgs = ReflectionCache.packArguments((short) rowHigh, rowLow, new JComponent[]{});
            Method bottomRowMethod = ReflectionCache.getMethod(2685622722342061375L, key);
            JComponent bottomRow;
            try {
                bottomRow = (JComponent) bottomRowMethod.invoke(null, bottomRowArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                // Horizontal axis: the label, a 4 px gap scaled for the screen, then one
                // leading-aligned column holding the field, both rows and the separator.
                horizontalGroup.addComponent(label).addGap(JBUI.scale(4))
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent((JBTextField) ReflectionCache.getField(2647146205109855625L, key).get(this))
                        .addComponent(topRow).addComponent(separator).addComponent(bottomRow));
                // Vertical axis: label and field share a baseline, then the rows and separator
                // follow with scaled 8 px gaps. The sizes -1, -1, -2 are default minimum, default
                // preferred and preferred as maximum, so none of these components stretches
                // vertically.
                verticalGroup.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(label, -1, -1, -2)
                        .addComponent((JBTextField) ReflectionCache.getField(2647146205109855625L, key).get(this),
                                -1, -1, -2)).addGap(JBUI.scale(8)).addComponent(topRow, -1, -1, -2)
                        .addGap(JBUI.scale(8)).addComponent(separator, -1, -1, -2).addGap(JBUI.scale(8))
                        .addComponent(bottomRow, -1, -1, -2);
                // Axis 0 links horizontal size, so both rows and the separator take the width of
                // the widest of the three.
                layout.linkSize(0, new Component[]{topRow, separator, bottomRow});
                // Further setup runs on the host field, through an instance method of this panel,
                // before its document listener is attached.
                Object[] fieldSetupArgs = ReflectionCache.packArguments(fieldSetupKey,
                        ReflectionCache.getField(2647146205109855625L, key).get(this));
                Method fieldSetupMethod = ReflectionCache.getMethod(2691363173668012900L, key);
                try {
                    fieldSetupMethod.invoke(this, fieldSetupArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                ((JBTextField) ReflectionCache.getField(2647146205109855625L, key).get(this)).getDocument()
                        .addDocumentListener(new HostFieldListener(this));
                ((JButton) ReflectionCache.getField(2646552480344894833L, key).get(this)).addActionListener(event -> {
                    try {
                        long clickKey = 23536923809379L;
                        Object[] clickArgs = ReflectionCache.packArguments(clickKey ^ 0x62eb3d5410dfL);
                        Method clickMethod = ReflectionCache.getMethod(-7641665423534152981L, clickKey);
                        try {
                            clickMethod.invoke(agent, clickArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } catch (Throwable th) {
                        throw rethrow(th);
                    }
                });
                ((JButton) ReflectionCache.getField(2646734568015423151L, key).get(this)).addActionListener(event -> {
                    try {
                        long clickKey = 87933364464171L;
                        Object[] clickArgs = ReflectionCache.packArguments(clickKey ^ 0xceacc8ac83dL);
                        Method clickMethod = ReflectionCache.getMethod(-1604718623859079163L, clickKey);
                        try {
                            clickMethod.invoke(this, clickArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } catch (Throwable th) {
                        throw rethrow(th);
                    }
                });
                // Registers a consumer of ClientInfo on the session through a reflective instance
                // call, passing a static value read by field lookup; the second registration below
                // reuses that same static value.
                Object[] hostListenerArgs = ReflectionCache.packArguments(ReflectionCache.getField(2699763244593086607L, key)
                        .get(null), (Consumer<ClientInfo>) info -> {
                    try {
                        long callbackKey = 8608716584958L;
                        long nameKey = callbackKey ^ 0x58ec739f7b13L;
                        long validateKey = callbackKey ^ 0x4f083339786eL;
                        long updateKey = callbackKey ^ 0x43ec7194cd89L;
                        int updateHigh = (int) (updateKey >>> 48);
                        long updateLow = updateKey << 16 >>> 16;
                        long textKey = callbackKey ^ 0x25d5bc124920L;
                        boolean callbackEnabled = FeatureFlags.isEnabled();
                        String host = "";
                        // When FeatureFlags.isEnabled() is false, the consumer returns without
                        // touching any state.
                        if (!callbackEnabled) {
                            return;
                        }
                        // host stays empty unless info is non-null and its name is non-null, so
                        // both null cases send the empty string through the steps below.
                        if (info != null) {
                            Object[] nameArgs = ReflectionCache.packArguments(nameKey);
                            Method nameMethod = ReflectionCache.getMethod(8486232881115346411L, callbackKey);
                            String name;
                            try {
                                name = (String) nameMethod.invoke(info, nameArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            if (name != null) {
                                host = name;
                            }
                        }
                        // An object read from a field checks the host string; the boolean result
                        // is stored in a field before the two calls that follow run.
                        Object validator = ReflectionCache.getField(8390208338156737430L, callbackKey).get(this);
                        Object[] validateArgs = ReflectionCache.packArguments(validateKey, host);
                        Method validateMethod = ReflectionCache.getMethod(8390332623659198205L, callbackKey);
                        boolean valid;
                        try {
                            valid = (Boolean) validateMethod.invoke(validator, validateArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        ReflectionCache.getField(8391325401650949757L, callbackKey).setBoolean(this, valid);
                        Object[] updateArgs = ReflectionCache.packArguments((short) updateHigh, updateLow);
                        Method updateMethod = ReflectionCache.getMethod(8391245992707750628L, callbackKey);
                        try {
                            updateMethod.invoke(this, updateArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        // The host string is passed on last, with its own sub-key, to an instance
                        // method of this panel.
                        Object[] textArgs = ReflectionCache.packArguments(textKey, host);
                        Method textMethod = ReflectionCache.getMethod(8390351637094483575L, callbackKey);
                        try {
                            textMethod.invoke(this, textArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } catch (Throwable th) {
                        throw rethrow(th);
                    }
                }, hostListenerKey);
                Method hostListenerMethod = ReflectionCache.getMethod(2667630520466157327L, key);
                try {
                    hostListenerMethod.invoke(agent, hostListenerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Second registration passes two static values and a consumer of a Pair whose two
                // elements are both read as ClientInfo.
                Object[] stateListenerArgs = ReflectionCache.packArguments(ReflectionCache.getField(2669969294080653581L, key)
                        .get(null), ReflectionCache.getField(2699763244593086607L, key).get(null),
                        (Consumer<Pair>) pair -> {
                    try {
                        long stateKey = 110151257060667L;
                        long busyKey = stateKey ^ 0x1fae30f1e69fL;
                        long refreshKey = stateKey ^ 0x4896f4beef23L;
                        ClientInfo firstInfo = (ClientInfo) pair.first;
                        boolean stateEnabled = FeatureFlags.isEnabled();
                        ClientInfo secondInfo = (ClientInfo) pair.second;
                        boolean firstBusy;
                        // A null element counts as false when FeatureFlags.isEnabled() holds;
                        // otherwise the check method is invoked on that element.
                        if (stateEnabled && firstInfo == null) {
                            firstBusy = false;
                        } else {
                            Object[] checkArgs = ReflectionCache.packArguments(busyKey);
                            Method checkMethod = ReflectionCache.getMethod(8576903613410331924L, stateKey);
                            try {
                                firstBusy = (Boolean) checkMethod.invoke(firstInfo, checkArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                        }
                        // Each result goes to its own boolean field; the refresh call below runs
                        // once, after both are stored.
                        ReflectionCache.getField(8553662404724693956L, stateKey).setBoolean(this, firstBusy);
                        boolean secondBusy;
                        if (stateEnabled && secondInfo == null) {
                            secondBusy = false;
                        } else {
                            Object[] checkArgs = ReflectionCache.packArguments(busyKey);
                            Method checkMethod = ReflectionCache.getMethod(8576903613410331924L, stateKey);
                            try {
                                secondBusy = (Boolean) checkMethod.invoke(secondInfo, checkArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                        }
                        ReflectionCache.getField(8551064983961658074L, stateKey).setBoolean(this, secondBusy);
                        Object[] refreshArgs = ReflectionCache.packArguments(refreshKey);
                        Method refreshMethod = ReflectionCache.getMethod(8553716381737210859L, stateKey);
                        try {
                            refreshMethod.invoke(this, refreshArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } catch (Throwable th) {
                        throw rethrow(th);
                    }
                }, stateListenerKey);
                Method stateListenerMethod = ReflectionCache.getMethod(2694757933087060108L, key);
                try {
                    stateListenerMethod.invoke(agent, stateListenerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Traced: with seedHigh of 0 or more and the flag on, the constructor returns
                // here; with the flag off the array gets 4 slots; with seedHigh negative it gets 1
                // or 0 slots, following the flag. The array's elements are all null.
                int checkSize = enabled;
                if (seedHigh >= 0) {
                    if (checkSize != 0) {
                        return;
                    }
                    checkSize = 4;
                }
                IntegrityCheck.run(new IntegrityCheck[checkSize]);
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Sets a boolean field, runs a method on this panel, asks the session for a request object and
     * attaches a completion callback to it; the callback later clears a boolean field and runs
     * another method on this panel.
     */
    private void startSession(long key) {
        try {
            long loadingKey = key ^ 0x6fab3a4bb80eL;
            long requestKey = key ^ 0x20bbd5fa759dL;
            ReflectionCache.getField(2415771816415823014L, key).setBoolean(this, true);
            Object[] loadingArgs = ReflectionCache.packArguments(loadingKey);
            Method loadingMethod = ReflectionCache.getMethod(2421177960810120390L, key);
            try {
                loadingMethod.invoke(this, loadingArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ClientSession2 session = (ClientSession2) ReflectionCache.getField(2326053919796430615L, key).get(this);
            Object[] requestArgs = ReflectionCache.packArguments(requestKey);
            Method requestMethod = ReflectionCache.getMethod(2415890479537162185L, key);
            Object request;
            try {
                request = requestMethod.invoke(session, requestArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The callback ignores both its result and its error, so it does the same work whether
            // the request succeeds or fails; it uses its own constant key.
            Object[] completionArgs = ReflectionCache.packArguments((BiConsumer<Void, Throwable>) (result, error) -> {
                try {
                    long callbackKey = 116058186720955L;
                    long doneKey = callbackKey ^ 0x453584ccbca3L;
                    ReflectionCache.getField(2678411649477148683L, callbackKey).setBoolean(this, false);
                    Object[] doneArgs = ReflectionCache.packArguments(doneKey);
                    Method doneMethod = ReflectionCache.getMethod(2681025074417401963L, callbackKey);
                    try {
                        doneMethod.invoke(this, doneArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            });
            Method completionMethod = ReflectionCache.getMethod(2403286851736576639L, key);
            try {
                completionMethod.invoke(request, completionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Derives a busy value from up to three boolean fields, stores it in a fourth when it differs,
     * then starts or stops the decorator. Example with key above 0 and the flag on: stored false
     * and busy true stores true, invokes the states method and calls startLoading; stored true and
     * busy false stores false, invokes it and calls stopLoading; equal values return at once.
     */
    private void updateLoading(long key) {
        try {
            long statesKey = key ^ 0x68804cd8206fL;
            int statesHigh = (int) (statesKey >>> 48);
            long statesLow = statesKey << 16 >>> 16;
            boolean enabled = FeatureFlags.isEnabled();
            // The first field alone can make the panel busy; only when FeatureFlags.isEnabled()
            // holds and that field is false do the other two count, ORed together.
            boolean busy = ReflectionCache.getField(-7379149957640194841L, key).getBoolean(this);
            if (enabled && !busy) {
                busy = ReflectionCache.getField(-7383593474661151239L, key).getBoolean(this)
                        || ReflectionCache.getField(-7383400892544435032L, key).getBoolean(this);
            }
            boolean loading = ReflectionCache.getField(-7383229836388602408L, key).getBoolean(this);
            if (key > 0L && enabled) {
                // An unchanged value returns early, so repeated calls neither re-invoke the states
                // method nor restart the overlay.
                if (loading == busy) {
                    return;
                }
                ReflectionCache.getField(-7383229836388602408L, key).setBoolean(this, busy);
                Object[] statesArgs = ReflectionCache.packArguments((short) statesHigh, statesLow);
                Method statesMethod = ReflectionCache.getMethod(-7379822360665319678L, key);
                try {
                    statesMethod.invoke(this, statesArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                loading = busy;
            }
            if (key > 0L && loading) {
                ((LoadingDecorator) ReflectionCache.getField(-7380382941121677224L, key).get(this)).startLoading(false);
                loading = enabled;
            }
            // Reached with loading still false means nothing is in progress, so the overlay is
            // stopped.
            if (loading) {
                return;
            }
            ((LoadingDecorator) ReflectionCache.getField(-7380382941121677224L, key).get(this)).stopLoading();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Sets the enabled state of five controls from two boolean fields, A read into confirmEnabled
     * and B read into toolEnabled. When FeatureFlags.isActive() is false every control needs B
     * false, the confirm control also needs A, and the apply control needs A when keyLow is
     * positive but takes !A otherwise; when it is true, the raw values apply and the cancel button
     * is left alone.
     */
    private void updateButtonStates(short keyHigh, long keyLow) {
        try {
            // Same recombination as the constructor: keyHigh 0x0001 with keyLow 0x2A gives
            // 0x000100000000002A.
            long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
            boolean active = FeatureFlags.isActive();
            JButton confirmButton = (JButton) ReflectionCache.getField(-5045330683156753319L, key).get(this);
            boolean confirmEnabled = ReflectionCache.getField(-5045515845748841484L, key).getBoolean(this);
            if (!active && confirmEnabled) {
                confirmEnabled = !ReflectionCache.getField(-5051324554192499273L, key).getBoolean(this);
            }
            confirmButton.setEnabled(confirmEnabled);
            JButton toolButton = (JButton) ReflectionCache.getField(-5045606308782575567L, key).get(this);
            boolean toolEnabled = ReflectionCache.getField(-5051324554192499273L, key).getBoolean(this);
            if (!active) {
                toolEnabled = !toolEnabled;
            }
            toolButton.setEnabled(toolEnabled);
            Object target = this;
            // A non-negative keyHigh loads the text field from a field lookup and allows the
            // cancel update, which still needs the active check to be false and the cancel field
            // non-null.
            if (keyHigh >= 0) {
                if (!active && ReflectionCache.getField(-5045264913607178076L, key).get(this) != null) {
                    JButton cancel = (JButton) ReflectionCache.getField(-5045264913607178076L, key).get(this);
                    cancel.setEnabled(!ReflectionCache.getField(-5051324554192499273L, key).getBoolean(this));
                }
                target = ReflectionCache.getField(-5044986181030168375L, key).get(this);
            }
            JBTextField textField = (JBTextField) target;
            boolean fieldEnabled = ReflectionCache.getField(-5051324554192499273L, key).getBoolean(this);
            if (!active) {
                fieldEnabled = !fieldEnabled;
            }
            textField.setEnabled(fieldEnabled);
            JButton applyButton = (JButton) ReflectionCache.getField(-5045437102185514001L, key).get(this);
            boolean applyEnabled = ReflectionCache.getField(-5045515845748841484L, key).getBoolean(this);
            if (!active) {
                // The sign of keyLow chooses the apply rule: positive gives A and not B, zero or
                // negative gives not A.
                if (keyLow > 0L) {
                    applyEnabled = applyEnabled && !ReflectionCache.getField(-5051324554192499273L, key).getBoolean(this);
                } else {
                    applyEnabled = !applyEnabled;
                }
            }
            applyButton.setEnabled(applyEnabled);
            JButton extraButton = (JButton) ReflectionCache.getField(-5045707096144476397L, key).get(this);
            boolean extraEnabled = ReflectionCache.getField(-5051324554192499273L, key).getBoolean(this);
            if (!active) {
                extraEnabled = !extraEnabled;
            }
            extraButton.setEnabled(extraEnabled);
            ((JButton) ReflectionCache.getField(-5045707096144476397L, key).get(this)).setVisible(true);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Sends field text to the session model: a static helper converts the text, then an instance
     * method on the session receives a static property, the converted value and a sub-key, all
     * while a guard flag is set.
     */
    private void pushHostText(@NotNull String text, short keyHigh, long keyLow) {
        try {
            long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
            long requestKey = key ^ 0x75fa576bddb8L;
            boolean active = FeatureFlags.isActive();
            // Null text first calls a static helper with the argument 3; the @NotNull annotation
            // alone does not stop a null from arriving.
            if (text == null) {
                Object[] nullArgs = ReflectionCache.packArguments(3);
                Method nullMethod = ReflectionCache.getMethod(1108378245089829838L, key);
                try {
                    nullMethod.invoke(null, nullArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // guard flag keeps the field and the model from updating each other in a loop
            boolean updating = ReflectionCache.getField(1107926365687230103L, key).getBoolean(this);
            // With FeatureFlags.isActive() false, a set guard returns at once; a negative keyHigh
            // then clears the guard and returns without sending; otherwise a second flag can also
            // block the send.
            if (!active) {
                if (updating) {
                    return;
                }
                if (keyHigh < 0) {
                    ReflectionCache.getField(1107926365687230103L, key).setBoolean(this, active);
                    return;
                }
                updating = ReflectionCache.getField(1107974679311817601L, key).getBoolean(this);
            }
            if (updating) {
                return;
            }
            // Set before the update and cleared on both the normal and the failing path, so an
            // exception from the conversion or the update never leaves it at true.
            ReflectionCache.getField(1107926365687230103L, key).setBoolean(this, true);
            try {
                ClientSession2 session = (ClientSession2) ReflectionCache.getField(1062484795737975278L, key).get(this);
                Object property = ReflectionCache.getField(1058086659602688855L, key).get(null);
                Object[] convertArgs = ReflectionCache.packArguments(text);
                Method convertMethod = ReflectionCache.getMethod(1068730620236953693L, key);
                Object value;
                try {
                    value = convertMethod.invoke(null, convertArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] updateArgs = ReflectionCache.packArguments(property, value, requestKey);
                Method updateMethod = ReflectionCache.getMethod(1070528580969228566L, key);
                try {
                    updateMethod.invoke(session, updateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (Throwable e) {
                ReflectionCache.getField(1107926365687230103L, key).setBoolean(this, false);
                throw e;
            }
            ReflectionCache.getField(1107926365687230103L, key).setBoolean(this, false);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Works in the opposite direction to pushHostText: writes text into the host text field while
     * a guard flag is set.
     */
    private void setHostText(@NotNull long key, @NotNull String text) {
        try {
            boolean enabled = FeatureFlags.isEnabled();
            // Null text with a non-negative key calls a static helper with the argument 4 before
            // any other step.
            if (key >= 0L && text == null) {
                Object[] nullArgs = ReflectionCache.packArguments(4);
                Method nullMethod = ReflectionCache.getMethod(4418269600851202559L, key);
                try {
                    nullMethod.invoke(null, nullArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            boolean updating = ReflectionCache.getField(4418394032678316464L, key).getBoolean(this);
            // With FeatureFlags.isEnabled() on, a set guard returns at once, and a positive key
            // lets a second flag skip the write as well.
            if (enabled) {
                if (updating) {
                    return;
                }
                if (key <= 0L) {
                    ReflectionCache.getField(4418394032678316464L, key).setBoolean(this, enabled);
                    return;
                }
                updating = ReflectionCache.getField(4418380638360345766L, key).getBoolean(this);
            }
            if (updating) {
                return;
            }
            // setText fires document events synchronously while the guard is still set, and it is
            // cleared again whether setText returns or throws.
            ReflectionCache.getField(4418394032678316464L, key).setBoolean(this, true);
            try {
                ((JBTextField) ReflectionCache.getField(4419717842127535200L, key).get(this)).setText(text);
            } catch (Throwable e) {
                ReflectionCache.getField(4418394032678316464L, key).setBoolean(this, false);
                throw e;
            }
            ReflectionCache.getField(4418394032678316464L, key).setBoolean(this, false);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Base-class hook that this panel leaves empty.
     */
    @Override
    void onStateUpdate(long key) {
    }

    /**
     * Forwards to an instance method on the session with a sub-key split into a short and a long
     * part, the same split the constructor uses.
     */
    void refresh(long key) {
        try {
            long refreshKey = key ^ 0x3718808fdbd0L;
            int refreshHigh = (int) (refreshKey >>> 48);
            long refreshLow = refreshKey << 16 >>> 16;
            ClientSession2 session = (ClientSession2) ReflectionCache.getField(3382685009665984929L, key).get(this);
            Object[] refreshArgs = ReflectionCache.packArguments((short) refreshHigh, refreshLow);
            Method refreshMethod = ReflectionCache.getMethod(3400554626019974749L, key);
            try {
                refreshMethod.invoke(session, refreshArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Builds an IllegalArgumentException message with String.format from a looked-up format string
     * and three arguments. Example: index 2 gets its own first argument and the default third one;
     * index 0 uses the defaults for both. With FeatureFlags.isEnabled() false, the first and third
     * arguments stay null.
     */
    private static void throwFormatted(int index) {
        long key = 27092372101391L;
        boolean enabled = FeatureFlags.isEnabled();
        String format = lookupString(281538360 + (char) -3088, -281538360 + -(char) -15121, (int) key);
        Object[] args = new Object[3];
        if (enabled) {
            switch (index) {
                case 1:
                    args[0] = lookupString(281538360 + (char) -3090, 281538360 + (char) -5481, (int) key);
                    break;
                case 2:
                    args[0] = lookupString(281538360 + (char) -3089, 281538360 + (char) -6324, (int) key);
                    break;
                case 3:
                    args[0] = lookupString(281538360 + (char) -3092, -281538360 + -(char) -22545, (int) key);
                    break;
                case 4:
                    args[0] = lookupString(281538360 + (char) -3091, 281538360 + (char) -26740, (int) key);
                    break;
                default:
                    args[0] = lookupString(281538360 + (char) -3087, -281538360 + -(char) -7000, (int) key);
                    break;
            }
        }
        // The second argument is the same for every index.
        args[1] = lookupString(281538360 + (char) -3094, -281538360 + -(char) -7716, (int) key);
        if (enabled) {
            switch (index) {
                case 3:
                    args[2] = lookupString(281538360 + (char) -3096, 281538360 + (char) -17894, (int) key);
                    break;
                case 4:
                    args[2] = lookupString(281538360 + (char) -3095, -281538360 + -(char) -12265, (int) key);
                    break;
                default:
                    args[2] = lookupString(281538360 + (char) -3093, 281538360 + (char) -14549, (int) key);
                    break;
            }
        }
        String message = String.format(format, args);
        // Every call ends here with the exception, so code after a call to this method is never
        // reached.
        throw new IllegalArgumentException(message);
    }

    /**
     * Returns its argument unchanged, so throw passThrough(e) throws e itself.
     */
    private static IllegalArgumentException passThrough(IllegalArgumentException e) {
        return e;
    }

    /**
     * Returns the string of one table slot, decoding it on first use. index and seed together
     * choose the slot, and keyBits and seed together set the starting keys.
     */
    private static String lookupString(int index, int keyBits, int seed) {
        // Only the low 16 bits survive the mask, and the tables have 16 slots, so the result must
        // fall in 0 to 15 or the array access throws ArrayIndexOutOfBoundsException.
        int slot = (index ^ seed ^ 0xfffffa21) & 0xffff;
        if (DECODED_STRINGS[slot] == null) {
            char[] chars = ENCODED_STRINGS[slot].toCharArray();
            int base;
            // The low byte of the first char picks a base from a 256-entry table; that char is
            // then decoded by the loop below like all the others.
            switch (chars[0] & 0xff) {
                case 0: base = 113; break;
                case 1: base = 97; break;
                case 2: base = 187; break;
                case 3: base = 153; break;
                case 4: base = 250; break;
                case 5: base = 152; break;
                case 6: base = 105; break;
                case 7: base = 126; break;
                case 8: base = 224; break;
                case 9: base = 169; break;
                case 10: base = 168; break;
                case 11: base = 249; break;
                case 12: base = 195; break;
                case 13: base = 50; break;
                case 14: base = 103; break;
                case 15: base = 233; break;
                case 16: base = 208; break;
                case 17: base = 139; break;
                case 18: base = 11; break;
                case 19: base = 246; break;
                case 20: base = 199; break;
                case 21: base = 46; break;
                case 22: base = 89; break;
                case 23: base = 164; break;
                case 24: base = 52; break;
                case 25: base = 84; break;
                case 26: base = 219; break;
                case 27: base = 206; break;
                case 28: base = 177; break;
                case 29: base = 9; break;
                case 30: base = 63; break;
                case 31: base = 174; break;
                case 32: base = 135; break;
                case 33: base = 64; break;
                case 34: base = 94; break;
                case 35: base = 151; break;
                case 36: base = 201; break;
                case 37: base = 53; break;
                case 38: base = 88; break;
                case 39: base = 193; break;
                case 40: base = 117; break;
                case 41: base = 148; break;
                case 42: base = 108; break;
                case 43: base = 57; break;
                case 44: base = 121; break;
                case 45: base = 34; break;
                case 46: base = 209; break;
                case 47: base = 104; break;
                case 48: base = 247; break;
                case 49: base = 47; break;
                case 50: base = 85; break;
                case 51: base = 69; break;
                case 52: base = 143; break;
                case 53: base = 248; break;
                case 54: base = 138; break;
                case 55: base = 70; break;
                case 56: base = 241; break;
                case 57: base = 75; break;
                case 58: base = 172; break;
                case 59: base = 116; break;
                case 60: base = 192; break;
                case 61: base = 188; break;
                case 62: base = 29; break;
                case 63: base = 214; break;
                case 64: base = 210; break;
                case 65: base = 78; break;
                case 66: base = 225; break;
                case 67: base = 200; break;
                case 68: base = 132; break;
                case 69: base = 42; break;
                case 70: base = 15; break;
                case 71: base = 252; break;
                case 72: base = 44; break;
                case 73: base = 226; break;
                case 74: base = 36; break;
                case 75: base = 4; break;
                case 76: base = 6; break;
                case 77: base = 215; break;
                case 78: base = 136; break;
                case 79: base = 237; break;
                case 80: base = 27; break;
                case 81: base = 220; break;
                case 82: base = 254; break;
                case 83: base = 28; break;
                case 84: base = 38; break;
                case 85: base = 92; break;
                case 86: base = 218; break;
                case 87: base = 216; break;
                case 88: base = 173; break;
                case 89: base = 59; break;
                case 90: base = 131; break;
                case 91: base = 198; break;
                case 92: base = 161; break;
                case 93: base = 118; break;
                case 94: base = 31; break;
                case 95: base = 239; break;
                case 96: base = 90; break;
                case 97: base = 189; break;
                case 98: base = 147; break;
                case 99: base = 26; break;
                case 100: base = 110; break;
                case 101: base = 240; break;
                case 102: base = 202; break;
                case 103: base = 157; break;
                case 104: base = 55; break;
                case 105: base = 123; break;
                case 106: base = 122; break;
                case 107: base = 98; break;
                case 108: base = 251; break;
                case 109: base = 179; break;
                case 110: base = 13; break;
                case 111: base = 5; break;
                case 112: base = 163; break;
                case 113: base = 203; break;
                case 114: base = 207; break;
                case 115: base = 32; break;
                case 116: base = 133; break;
                case 117: base = 82; break;
                case 118: base = 100; break;
                case 119: base = 23; break;
                case 120: base = 213; break;
                case 121: base = 99; break;
                case 122: base = 167; break;
                case 123: base = 22; break;
                case 124: base = 234; break;
                case 125: base = 87; break;
                case 126: base = 149; break;
                case 127: base = 21; break;
                case 128: base = 183; break;
                case 129: base = 72; break;
                case 130: base = 170; break;
                case 131: base = 231; break;
                case 132: base = 96; break;
                case 133: base = 128; break;
                case 134: base = 40; break;
                case 135: base = 154; break;
                case 136: base = 223; break;
                case 137: base = 58; break;
                case 138: base = 62; break;
                case 139: base = 245; break;
                case 140: base = 119; break;
                case 141: base = 77; break;
                case 142: base = 35; break;
                case 143: base = 175; break;
                case 144: base = 76; break;
                case 145: base = 142; break;
                case 146: base = 171; break;
                case 147: base = 190; break;
                case 148: base = 61; break;
                case 149: base = 212; break;
                case 150: base = 8; break;
                case 151: base = 65; break;
                case 152: base = 18; break;
                case 153: base = 93; break;
                case 154: base = 141; break;
                case 155: base = 112; break;
                case 156: base = 102; break;
                case 157: base = 120; break;
                case 158: base = 222; break;
                case 159: base = 83; break;
                case 160: base = 194; break;
                case 161: base = 253; break;
                case 162: base = 49; break;
                case 163: base = 2; break;
                case 164: base = 129; break;
                case 165: base = 66; break;
                case 166: base = 20; break;
                case 167: base = 165; break;
                case 168: base = 221; break;
                case 169: base = 3; break;
                case 170: base = 71; break;
                case 171: base = 1; break;
                case 172: base = 229; break;
                case 173: base = 37; break;
                case 174: base = 204; break;
                case 175: base = 228; break;
                case 176: base = 186; break;
                case 177: base = 184; break;
                case 178: base = 25; break;
                case 179: base = 74; break;
                case 180: base = 67; break;
                case 181: base = 140; break;
                case 182: base = 109; break;
                case 183: base = 10; break;
                case 184: base = 80; break;
                case 185: base = 205; break;
                case 186: base = 211; break;
                case 187: base = 150; break;
                case 188: base = 180; break;
                case 189: base = 155; break;
                case 190: base = 16; break;
                case 191: base = 125; break;
                case 192: base = 137; break;
                case 193: base = 178; break;
                case 194: base = 60; break;
                case 195: base = 17; break;
                case 196: base = 230; break;
                case 197: base = 111; break;
                case 198: base = 244; break;
                case 199: base = 106; break;
                case 200: base = 48; break;
                case 201: base = 146; break;
                case 202: base = 54; break;
                case 203: base = 114; break;
                case 204: base = 19; break;
                case 205: base = 107; break;
                case 206: base = 217; break;
                case 207: base = 33; break;
                case 208: base = 227; break;
                case 209: base = 56; break;
                case 210: base = 181; break;
                case 211: base = 73; break;
                case 212: base = 191; break;
                case 213: base = 14; break;
                case 214: base = 91; break;
                case 215: base = 134; break;
                case 216: base = 115; break;
                case 217: base = 182; break;
                case 218: base = 255; break;
                case 219: base = 0; break;
                case 220: base = 156; break;
                case 221: base = 242; break;
                case 222: base = 127; break;
                case 223: base = 101; break;
                case 224: base = 39; break;
                case 225: base = 12; break;
                case 226: base = 144; break;
                case 227: base = 160; break;
                case 228: base = 232; break;
                case 229: base = 81; break;
                case 230: base = 7; break;
                case 231: base = 95; break;
                case 232: base = 41; break;
                case 233: base = 124; break;
                case 234: base = 43; break;
                case 235: base = 185; break;
                case 236: base = 130; break;
                case 237: base = 235; break;
                case 238: base = 79; break;
                case 239: base = 236; break;
                case 240: base = 176; break;
                case 241: base = 243; break;
                case 242: base = 45; break;
                case 243: base = 162; break;
                case 244: base = 68; break;
                case 245: base = 159; break;
                case 246: base = 238; break;
                case 247: base = 24; break;
                case 248: base = 51; break;
                case 249: base = 30; break;
                case 250: base = 166; break;
                case 251: base = 86; break;
                case 252: base = 145; break;
                case 253: base = 196; break;
                case 254: base = 197; break;
                default: base = 158; break;
            }
            // Both starting keys come from keyBits ^ seed, the low byte for even positions and the
            // next byte for odd ones, each minus base and wrapped into 0 to 255. Example: low byte
            // 10 with base 20 gives 10 - 20 + 256 = 246.
            int mixed = keyBits ^ seed;
            int evenKey = (mixed & 0xff) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions keep separate running keys; after each char its key is
            // rotated right by 3 within 8 bits and XORed with the decoded char, so every output
            // char depends on all earlier chars of the same parity. Rotating 0x01 this way gives
            // 0x20.
            for (int pos = 0; pos < chars.length; pos++) {
                char c = chars[pos];
                if (pos % 2 == 0) {
                    chars[pos] = (char) (c ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[pos] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            // Interned and cached, so later calls that reach this slot return this instance
            // without decoding again, whatever keys they pass.
            DECODED_STRINGS[slot] = new String(chars).intern();
        }
        return DECODED_STRINGS[slot];
    }

    /**
     * T is inferred as RuntimeException at call sites and the cast is unchecked and erased at run
     * time, so any Throwable, checked or not, is thrown as it is. The method never returns; its
     * return type only lets callers write throw rethrow(th), so the compiler treats that path as
     * ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
