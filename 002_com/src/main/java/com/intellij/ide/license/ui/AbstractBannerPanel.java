/*
 * Builds a licensing panel that stacks a title label, a subclass-made content panel and a
 * notification area, and shows error or info banners pushed by the host. The subclass calls
 * initLayout with a key: its low 32 bits pick the layout constraints, and its high and low parts
 * go to createContentPanel. The notification area subscribes to the host's ERROR and INFO
 * callbacks, and each callback rebuilds that area through fillBannerPanel. Constraint and markup
 * strings are stored encrypted, decrypted on first use by decryptString and cached.
 */
package com.intellij.ide.license.ui;

import com.intellij.ide.remote.proxy.BannerAction;
import com.intellij.ide.remote.proxy.BannerCallback;
import com.intellij.ide.remote.proxy.BannerData;
import com.intellij.ide.remote.proxy.BannerHost;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.InlineBanner;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The host type parameter lets subclasses reach host methods beyond BannerHost through the
 * inherited host field.
 */
abstract class AbstractBannerPanel<H extends BannerHost> extends BasePanel<H> {

    /**
     * Set in initLayout before the notification panel subscribes, so banner callbacks can change
     * its border.
     */
    private JComponent contentComponent;

    protected boolean isTitleEnabled() {
        return false;
    }

    private final @NotNull JLabel titleLabel;

    /**
     * Builds a panel with a null title, so updateTitleVisibility can never show the title label.
     */
    AbstractBannerPanel(short keyHigh, @NotNull H host, long keyLow) {
        this(host, null);
    }

    /**
     * The title label gets 24 above, the side inset on the left, 20 below and nothing on the
     * right, and starts hidden.
     */
    AbstractBannerPanel(@NotNull H host, @Nullable @NlsContexts.DialogTitle String title) {
        super(host);
        setLayout(new BorderLayout());

        titleLabel = new JLabel(title);
        titleLabel.setFont(createTitleFont());
        titleLabel.setBorder(JBUI.Borders.empty(24, getSidesInsets(), 20, 0));
        updateTitleVisibility(false);
    }

    /**
     * Shows the title only when asked and when the label has text, so a null title keeps it hidden
     * whatever the caller passes.
     */
    void updateTitleVisibility(boolean visible) {
        titleLabel.setVisible(visible && titleLabel.getText() != null);
    }

    // key selects the encrypted layout constraints
    @Override
    final void initLayout(long key) {
        this.add(titleLabel, decryptString(1731827910 - 1026, -1731827910 - 8564, (int) key));
        // The top 16 bits become the short and the rest the long; for key 0x0001000000000002 this
        // gives 1 and 2.
        this.contentComponent = createContentPanel((short) (key >>> 48), key << 16 >>> 16);
        this.add(contentComponent, decryptString(1731827910 - 1025, 1731827910 + 23511, (int) key));

        // Runs after contentComponent is set, since banner callbacks read it.
        JComponent notificationPanel = createNotificationPanel();
        this.add(notificationPanel, decryptString(1731827910 - 1024, 1731827910 + 7949, (int) key));
    }

    /**
     * Subclasses build the main content from the two parts of the key split in initLayout.
     */
    abstract @NotNull JPanel createContentPanel(short keyHigh, long keyLow);


    private @NotNull JComponent createNotificationPanel() {
        JBPanel notificationPanel = createBannerContainer();

        // Both subscriptions fill the same container, so a new error banner replaces a shown info
        // banner and the other way round; each passes its own markup key and status.
        host.subscribeBanner(BannerCallback.ERROR,
                data -> fillBannerPanel(data, notificationPanel, BannerCallback.ERROR,
                        52642014039946L ^ 0x48fefcec5182L, EditorNotificationPanel.Status.Error));

        host.subscribeBanner(BannerCallback.INFO,
                data -> fillBannerPanel(data, notificationPanel, BannerCallback.INFO,
                        112256637923321L ^ 0x1069966b1f1L, EditorNotificationPanel.Status.Info));

        notificationPanel.setBorder(JBUI.Borders.empty(1));

        return notificationPanel;
    }

    // key selects the encrypted parts of the banner markup
    private void fillBannerPanel(@Nullable @NlsSafe BannerData data,
                                 @NotNull JPanel panel,
                                 @NotNull BannerCallback callback,
                                 long key,
                                 @NotNull EditorNotificationPanel.Status status) {
        // Clearing first means each callback replaces the previous banner, and null data leaves
        // the area empty, which hides the banner.
        panel.removeAll();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        GroupLayout.SequentialGroup hGroup = layout.createSequentialGroup();
        GroupLayout.SequentialGroup vGroup = layout.createSequentialGroup();
        layout.setHorizontalGroup(hGroup);
        layout.setVerticalGroup(vGroup);

        int sideInsets = isTitleEnabled() ? 0 : getSidesInsets();
        contentComponent.setBorder(JBUI.Borders.empty(0, sideInsets));

        if (data != null) {
            // The mode decides the size: REGULAR allows 450 in height and 660 in width, COMPACT
            // 320 and 480.
            int maxAccompHeight = switch (mode) {
                case REGULAR -> 450;
                case COMPACT -> 320;
            };
            int maxWidth = switch (mode) {
                case REGULAR -> 660;
                case COMPACT -> 480;
            };
            // Only the width is scaled for the screen; the height goes into the markup unscaled.
            maxWidth = JBUI.scale(maxWidth);
            String content = data.getText();
            // The banner text is wrapped in a div whose attribute is built from two decrypted
            // fragments with the height between them, then in an html element.
            String html = HtmlChunk.raw(content)
                    .wrapWith(HtmlChunk.div(decryptString(-1348448160 - 24335, -1348448160 - 22139, (int) key)
                            + maxAccompHeight
                            + decryptString(-1348448160 - 24330, 1348448160 + (char) -15997, (int) key)))
                    .wrapWith(HtmlChunk.html()).toString();

            InlineBanner banner = new NotificationBanner(this, html, status);
            for (BannerAction action : data.getActions()) {
                banner.addAction(action.getTitle(), action.getAction());
            }
            NotificationBanner.applyStyle(banner);
            // Closing reports to the host which callback's banner was closed, with null as the
            // second argument.
            banner.setCloseAction(() -> host.onBannerClosed(callback, null));

            // Minimum, preferred and maximum are all maxWidth, so the banner keeps one fixed
            // width.
            hGroup.addComponent(banner, maxWidth, maxWidth, maxWidth);
            vGroup.addComponent(banner);

            // The supplier runs whenever the insets are read, so the content's top inset follows
            // the notification panel's current height.
            if (isBannerOverlay()) {
                // keep the content below the banner while it is shown
                contentComponent.setBorder(JBUI.Borders.empty(JBInsets.create(
                        () -> new Insets(panel.getHeight(), sideInsets, 0, sideInsets), new Insets(0, 0, 0, 0))));
            }
        }
        // The whole panel is laid out again, because both the banner and the content border may
        // have changed.
        revalidate();
        repaint();
    }

    static @NotNull JBFont createTitleFont() {
        // The title font is the regular font made 7 points larger and bold.
        return JBFont.regular().biggerOn(7.0f).asBold();
    }

    /**
     * Strings in the order they are read from the static data, looked up by slot.
     */
    private static final String[] encryptedStrings;
    /**
     * Cache of the same size, null in each slot until decryptString first fills it.
     */
    private static final String[] decryptedStrings;

    // start value of the string cipher, chosen by the first char of an encrypted string
    private static final int[] KEY_LOW = {
        89, 180, 139, 22, 2, 195, 243, 132, 34, 15, 121, 41, 213, 105, 185,
        135, 138, 176, 103, 90, 81, 50, 227, 244, 56, 19, 84, 124, 102, 224, 35,
        204, 251, 171, 16, 70, 230, 13, 209, 8, 26, 11, 165, 3, 80, 226, 110,
        198, 69, 143, 86, 119, 248, 107, 210, 9, 49, 96, 237, 10, 116,
        247, 191, 136, 152, 172, 225, 32, 156, 168, 162, 175, 48, 62, 208,
        212, 142, 74, 37, 29, 129, 57, 76, 123, 25, 164, 189, 167, 0,
        67, 7, 199, 31, 95, 20, 193, 160, 154, 231, 1, 127, 196, 91,
        73, 64, 246, 141, 92, 45, 153, 72, 51, 217, 122, 207, 254, 133,
        21, 134, 99, 241, 147, 155, 54, 59, 30, 187, 113, 14, 63, 148,
        94, 109, 206, 144, 55, 170, 66, 159, 211, 169, 146, 255, 253, 252,
        100, 223, 39, 108, 194, 46, 58, 79, 183, 47, 201, 232, 130, 149,
        166, 12, 4, 218, 43, 229, 88, 240, 131, 112, 98, 117, 242, 222,
        61, 182, 82, 65, 44, 137, 221, 97, 24, 245, 125, 75, 219, 157,
        228, 68, 177, 150, 5, 6, 163, 174, 53, 28, 239, 23, 238, 233,
        190, 173, 140, 126, 197, 186, 18, 216, 106, 93, 114, 178, 250, 85,
        192, 33, 158, 205, 220, 27, 83, 188, 40, 120, 179, 145, 111, 128,
        214, 181, 115, 234, 38, 60, 77, 236, 202, 184, 52, 203, 36, 104,
        71, 78, 87, 235, 151, 42, 161, 101, 215, 249, 118, 17, 200,
    };

    static {
        // SIZE must match the number of blocks across both parts, or filling the array fails.
        final int SIZE = 17;
        final int[] MASK = {60, 46, 122, 41, 94, 124, 93};
        String[] strings = new String[SIZE];
        int count = 0;
        // the encrypted data comes in two parts, each split into length-prefixed blocks
        String data = "";
        int len = data.length();
        int blockSize = 5;
        // p starts at -1 because each pass steps over one char first: the block length char, or
        // nothing before the first block.
        int p = -1;
        int seed = 105;
        boolean lastPart = false;
        while (true) {
            p++;
            char[] block = data.substring(p, p + blockSize).toCharArray();
            for (int i = 0; i < block.length; i++) {
                // Each char is XORed with the part's seed mixed with a mask that repeats every 7
                // chars.
                block[i] = (char) (block[i] ^ (seed ^ MASK[i % 7]));
            }
            strings[count++] = new String(block).intern();
            p += blockSize;
            if (p < len) {
                // The char after a block gives the length of the next block.
                blockSize = data.charAt(p);
                continue;
            }
            if (lastPart) {
                break;
            }
            lastPart = true;
            data = "";
            len = data.length();
            blockSize = 6;
            p = -1;
            seed = 125;
        }
        encryptedStrings = strings;
        decryptedStrings = new String[SIZE];
    }

    private static String decryptString(int index, int seed, int key) {
        // Only the low 16 bits of index XOR key XOR the constant are kept; callers must combine to
        // a slot below SIZE.
        int slot = (index ^ key ^ 0xffffaf5a) & 0xffff;
        if (decryptedStrings[slot] == null) {
            char[] enc = encryptedStrings[slot].toCharArray();
            int start = KEY_LOW[enc[0] & 0xff];
            int mixed = seed ^ key;
            // Both start bytes wrap modulo 256, so a byte of 10 with a start of 30 gives 236.
            int low = (mixed & 0xff) - start;
            if (low < 0) {
                low += 256;
            }
            int high = ((mixed & 0xffff) >>> 8) - start;
            if (high < 0) {
                high += 256;
            }

            for (int i = 0; i < enc.length; i++) {
                if (i % 2 == 0) {
                    enc[i] = (char) (enc[i] ^ low);
                    // Each step rotates the byte right by 3 in 8 bits and mixes in the char just
                    // decoded, so 0x01 rotates to 0x20 before the XOR.
                    low = ((low >>> 3 | low << 5) ^ enc[i]) & 0xff;
                } else {
                    enc[i] = (char) (enc[i] ^ high);
                    high = ((high >>> 3 | high << 5) ^ enc[i]) & 0xff;
                }
            }
            // Later calls for this slot return the cached string without decoding again.
            decryptedStrings[slot] = new String(enc).intern();
        }
        return decryptedStrings[slot];
    }
}
