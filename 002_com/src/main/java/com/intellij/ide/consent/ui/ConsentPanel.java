package com.intellij.ide.consent.ui;

import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.consent.ConsentSupport;
import com.intellij.ide.dialog.HintLabel;
import com.intellij.ide.gdpr.Consent;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.SeparatorWithText;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.Alarm;
import com.intellij.util.SVGLoader;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.concurrency.EdtExecutorService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.codeWithMe.model.ReflectionCache;
import com.jetbrains.crypto.PageEntry;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConsentPanel extends JPanel implements Disposable {
  private static final Logger LOG;
  private final ConsentContext context;
  private RemoteModelProxy controller;
  private ConsentState state;
  private final String title;
  private final Runnable onDone;
  @Nullable private final ConsentView consent;
  private static final String[] ENCRYPTED_STRINGS;
  private static final String[] DECRYPTED_STRINGS;

  // Decodes the packed string table used by decrypt()
  static {
    String[] strings = new String[38];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    char partLength = '\r';
    int offset = -1;
    int charKey = 17;
    boolean lastBlob = false;
    while (true) {
      offset++;
      char[] chars = blob.substring(offset, offset + partLength).toCharArray();
      int index = 0;
      boolean checkEnd = chars.length > 1;
      while (!checkEnd || index < chars.length) {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 69;
            break;
          case 1:
            mask = 81;
            break;
          case 2:
            mask = 30;
            break;
          case 3:
            mask = 76;
            break;
          case 4:
            mask = 100;
            break;
          case 5:
            mask = 26;
            break;
          default:
            mask = 15;
            break;
        }
        chars[index] = (char) (chars[index] ^ (charKey ^ mask));
        index++;
        checkEnd = true;
      }
      strings[count++] = new String(chars).intern();
      if ((offset += partLength) < blobLength) {
        partLength = blob.charAt(offset);
        continue;
      }
      if (lastBlob) {
        break;
      }
      blob = "";
      blobLength = "".length();
      partLength = '\u0006';
      offset = -1;
      charKey = 89;
      lastBlob = true;
    }
    ENCRYPTED_STRINGS = strings;
    DECRYPTED_STRINGS = new String[38];
    LOG = Logger.getInstance(ConsentPanel.class);
  }

  public ConsentPanel(@NotNull ConsentContext consentContext,
                      @NotNull Runnable done,
                      ConsentMode mode,
                      @NotNull @NlsSafe String title,
                      long key) {
    try {
      long defaultConsentKey = key ^ 0x157bf8b70243L;
      long viewKey = key ^ 0x1ada9a90b042L;
      long listenerKey = key ^ 0x41a83d7daff2L;
      long layoutKey = key ^ 0x23eca74cf552L;
      ConsentStep.flag();
      this.title = title;
      context = consentContext;
      onDone = done;
      Object source = mode;
      Consent selected;
      if (key > 0L && mode == (ConsentMode) ReflectionCache.getField(926583284005715600L, key).get(null)) {
        selected = null;
      } else {
        if (key > 0L) {
          Object[] args = ReflectionCache.packArguments(defaultConsentKey);
          Method method = ReflectionCache.getMethod(1119775666561360022L, key);
          try {
            source = method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        selected = (Consent) source;
      }
      consent = selected != null ? new ConsentView(selected, viewKey) : null;
      Object holder = ReflectionCache.getField(920042301803733816L, key).get(this);
      Object[] args = ReflectionCache.packArguments(new AcceptAction(this), listenerKey);
      Method method = ReflectionCache.getMethod(1119864602943601845L, key);
      try {
        method.invoke(holder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionCache.packArguments(mode, layoutKey);
      method = ReflectionCache.getMethod(926085375385643872L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      setBackground(JBColor.background());
      args = ReflectionCache.packArguments(new ConnectLambda(this), listenerKey);
      method = ReflectionCache.getMethod(1119864602943601845L, key);
      try {
        method.invoke(consentContext, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (key > 0L && ConsentSupport.getInstance() == null) {
        ConsentStep.setFlag("");
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void dispose() {
    try {
      long key = 100744958381424L;
      long checkKey = key ^ 0x4297a5fa4e77L;
      long releaseKey = key ^ 0x222a746d8e7aL;
      int releaseKeyHigh = (int) (releaseKey >>> 48);
      long releaseKeyLow = releaseKey << 16 >>> 16;
      long disposeKey = key ^ 0x222a746d8e7aL;
      int disposeKeyHigh = (int) (disposeKey >>> 48);
      long disposeKeyLow = disposeKey << 16 >>> 16;
      String flag = ConsentStep.flag();
      Object[] args = ReflectionCache.packArguments(ReflectionCache.getField(1143370286113110139L, key).get(this), checkKey);
      Method method = ReflectionCache.getMethod(1142823573103715192L, key);
      boolean alive;
      try {
        alive = (Boolean) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      RemoteModelProxy target;
      if (flag != null) {
        if (!alive) {
          return;
        }
        target = (RemoteModelProxy) ReflectionCache.getField(1143065214999624787L, key).get(this);
      } else {
        if (alive) {
          Object holder = ReflectionCache.getField(1143370286113110139L, key).get(this);
          args = ReflectionCache.packArguments((short) releaseKeyHigh, releaseKeyLow);
          method = ReflectionCache.getMethod(1143578770732777419L, key);
          try {
            method.invoke(holder, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        target = (RemoteModelProxy) ReflectionCache.getField(1143065214999624787L, key).get(this);
        args = ReflectionCache.packArguments(target, checkKey);
        method = ReflectionCache.getMethod(1142823573103715192L, key);
        try {
          alive = (Boolean) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!alive) {
          return;
        }
        target = (RemoteModelProxy) ReflectionCache.getField(1143065214999624787L, key).get(this);
      }
      args = ReflectionCache.packArguments((short) disposeKeyHigh, disposeKeyLow);
      method = ReflectionCache.getMethod(1136082441144086299L, key);
      try {
        method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void buildMainLayout(ConsentMode mode, long key) {
    try {
      long headerKey = key ^ 0x23bd1aec6b17L;
      long headlineKey = key ^ 0x71f59800f4f6L;
      long listenerKey = key ^ 0x728460897333L;
      long firstCardKey = key ^ 0x71c78a7ead62L;
      long secondCardKey = key ^ 0x56703e6e6f92L;
      long inputKey = key ^ 0x66003ac6df21L;
      int inputKeyHigh = (int) (inputKey >>> 48);
      long inputKeyLow = inputKey << 16 >>> 16;
      long cardNameKey = key ^ 0x2c3d653e2655L;
      long switchKey = key ^ 0x62449a315aa0L;
      setLayout(new GridBagLayout());
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      String flag = ConsentStep.flag();
      gridBagConstraints.anchor = GridBagConstraints.CENTER;
      gridBagConstraints.weightx = 1.0D;
      gridBagConstraints.insets = JBInsets.emptyInsets();
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      Object[] args = ReflectionCache.packArguments(headerKey);
      Method method = ReflectionCache.getMethod(-462586973349850242L, key);
      JComponent header;
      try {
        header = (JComponent) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      add(header, gridBagConstraints);
      gridBagConstraints.fill = GridBagConstraints.NONE;
      Icon loadApplicationIcon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
      Icon successLogin = AllIcons.General.SuccessLogin;
      JLabel jLabel = new JLabel();
      String headline = flag;
      if (key > 0L) {
        if (headline == null) {
          if (loadApplicationIcon != null) {
            gridBagConstraints.gridy++;
            gridBagConstraints.insets = JBUI.insetsBottom(24);
            jLabel.setIcon(loadApplicationIcon);
            add(jLabel, gridBagConstraints);
          }
          gridBagConstraints.gridy++;
          gridBagConstraints.insets = JBInsets.emptyInsets();
        }
        args = ReflectionCache.packArguments(ReflectionCache.getField(-462472802551107828L, key).get(this), headlineKey);
        method = ReflectionCache.getMethod(-462608496259876693L, key);
        try {
          headline = (String) method.invoke(mode, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String message = headline;
      JLabel titleLabel = new JLabel(message);
      titleLabel.setFont(JBFont.h1());
      add(titleLabel, gridBagConstraints);
      Object holder = ReflectionCache.getField(-462034070561040790L, key).get(this);
      args = ReflectionCache.packArguments((ConsentListener) step -> {
        try {
          long lambdaKey = 25876025742491L;
          Icon icon = step == (ConsentStep) ReflectionCache.getField(-7599205992391732908L, lambdaKey).get(null)
                      ? successLogin : loadApplicationIcon;
          jLabel.setIcon(icon);
          String text = step == (ConsentStep) ReflectionCache.getField(-7599205992391732908L, lambdaKey).get(null)
                        ? IdeBundle.message(decrypt(-1152236370 - -(char) -25145, -1152236370 - -18014, (int) lambdaKey),
                                            new Object[]{(String) ReflectionCache.getField(-7623250313110290260L, lambdaKey).get(this)})
                        : message;
          titleLabel.setText(text);
        } catch (Throwable t) {
          throw rethrow(t);
        }
      }, listenerKey);
      method = ReflectionCache.getMethod(-487019596609367180L, key);
      try {
        method.invoke(holder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionCache.packArguments(firstCardKey);
      method = ReflectionCache.getMethod(-465241906561166762L, key);
      JComponent firstCard;
      try {
        firstCard = (JComponent) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionCache.packArguments(secondCardKey);
      method = ReflectionCache.getMethod(-465138032922658146L, key);
      JComponent secondCard;
      try {
        secondCard = (JComponent) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionCache.packArguments((short) inputKeyHigh, inputKeyLow);
      method = ReflectionCache.getMethod(-465076418977974339L, key);
      JComponent inputCard;
      try {
        inputCard = (JComponent) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      CardLayout layout = new CardLayout();
      JPanel jPanel = new JPanel(layout);
      jPanel.setOpaque(false);
      jPanel.add(((ConsentStep) ReflectionCache.getField(-492047641943786302L, key).get(null)).name(), firstCard);
      jPanel.add(((ConsentStep) ReflectionCache.getField(-492577649236050188L, key).get(null)).name(), secondCard);
      jPanel.add(decrypt(-740938710 - -24995, -740938710 - -23587, (int) key), inputCard);
      args = ReflectionCache.packArguments(cardNameKey, ReflectionCache.getField(-462034070561040790L, key).get(this));
      method = ReflectionCache.getMethod(-465016025265374907L, key);
      String cardName;
      try {
        cardName = (String) method.invoke(mode, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      layout.show(jPanel, cardName);
      boolean switchCards = flag != null;
      if (key >= 0L && flag == null) {
        if (mode != (ConsentMode) ReflectionCache.getField(-371121093312497262L, key).get(null)) {
          switchCards = true;
        } else {
          holder = ReflectionCache.getField(-462034070561040790L, key).get(this);
          args = ReflectionCache.packArguments(new ModeListener(this), switchKey);
          method = ReflectionCache.getMethod(-371356749825816089L, key);
          try {
            method.invoke(holder, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      if (switchCards) {
        CardSwitcher switcher = new CardSwitcher(this, layout, jPanel);
        holder = ReflectionCache.getField(-462034070561040790L, key).get(this);
        args = ReflectionCache.packArguments(switcher, switchKey);
        method = ReflectionCache.getMethod(-371356749825816089L, key);
        try {
          method.invoke(holder, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        holder = ReflectionCache.getField(-462034070561040790L, key).get(this);
        args = ReflectionCache.packArguments(switcher, listenerKey);
        method = ReflectionCache.getMethod(-487019596609367180L, key);
        try {
          method.invoke(holder, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      gridBagConstraints.gridy++;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.weighty = 1.0D;
      add(jPanel, gridBagConstraints);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private JComponent createDeclineLink(long key) {
    try {
      long listenerKey = key ^ 0x41f980dd31b7L;
      Box horizontalBox = Box.createHorizontalBox();
      horizontalBox.setMinimumSize(new Dimension(0, 75));
      horizontalBox.setPreferredSize(new Dimension(0, 75));
      horizontalBox.setOpaque(false);
      ActionLink declineLink = new ActionLink(IdeBundle.message(decrypt(-918931770 - -(char) -20459, 918931770 - 22005,
          (int) key), new Object[0]), event -> {
        try {
          long lambdaKey = 112588641108231L;
          long checkKey = lambdaKey ^ 0x7f51337ac200L;
          long actionKey = lambdaKey ^ 0x1fece2ed020dL;
          int actionKeyHigh = (int) (actionKey >>> 48);
          long actionKeyLow = actionKey << 16 >>> 16;
          String flag = ConsentStep.flag();
          RemoteModelProxy remoteModelProxy = (RemoteModelProxy) ReflectionCache.getField(-8958849299657461724L, lambdaKey).get(this);
          if (flag == null) {
            Object[] checkArgs = ReflectionCache.packArguments(remoteModelProxy, checkKey);
            Method checkMethod = ReflectionCache.getMethod(-8959029398849540337L, lambdaKey);
            boolean alive;
            try {
              alive = (Boolean) checkMethod.invoke(null, checkArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!alive) {
              return;
            }
            remoteModelProxy = (RemoteModelProxy) ReflectionCache.getField(-8958849299657461724L, lambdaKey).get(this);
          }
          Object[] lambdaArgs = ReflectionCache.packArguments((short) actionKeyHigh, actionKeyLow);
          Method lambdaMethod = ReflectionCache.getMethod(-8956796333546331284L, lambdaKey);
          try {
            lambdaMethod.invoke(remoteModelProxy, lambdaArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      declineLink.setVisible(false);
      declineLink.setBorder(JBUI.Borders.empty(12));
      declineLink.setAlignmentX(0.0F);
      declineLink.setAlignmentY(0.0F);
      Object holder = ReflectionCache.getField(-7889842789788631683L, key).get(this);
      Object[] args = ReflectionCache.packArguments(new LinkAction(this, declineLink), listenerKey);
      Method method = ReflectionCache.getMethod(-7939970671548030224L, key);
      try {
        method.invoke(holder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      horizontalBox.add(declineLink);
      return horizontalBox;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private JComponent createAcceptPanel(long key) {
    try {
      long buttonKey = key ^ 0x384cda134046L;
      long hintKey = key ^ 0x4294977ef188L;
      JPanel panel = new JPanel(new GridBagLayout());
      String flag = ConsentStep.flag();
      panel.setOpaque(false);
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.anchor = GridBagConstraints.CENTER;
      gridBagConstraints.weightx = 1.0D;
      gridBagConstraints.insets = JBUI.insetsTop(22);
      Object created = null;
      boolean createButton = true;
      if (flag != null) {
        add(Box.createVerticalStrut(40), gridBagConstraints);
      } else if ((ConsentView) ReflectionCache.getField(-7631315708396924554L, key).get(this) == null) {
        panel.add(Box.createVerticalStrut(40), gridBagConstraints);
      } else {
        panel.add((ConsentView) ReflectionCache.getField(-7631315708396924554L, key).get(this), gridBagConstraints);
        createButton = key >= 0L;
      }
      if (createButton) {
        gridBagConstraints.gridy++;
        gridBagConstraints.insets = JBUI.insetsTop(26);
        Object[] args = ReflectionCache.packArguments(IdeBundle.message(decrypt(-306703800 - -(char) -12267,
            306703800 - (char) -10824, (int) key), new Object[0]), (ActionListener) event -> {
          try {
            long lambdaKey = 67531833058010L;
            Object[] lambdaArgs = ReflectionCache.packArguments(lambdaKey ^ 0x383031ce9405L);
            Method lambdaMethod = ReflectionCache.getMethod(-6886938923051458380L, lambdaKey);
            try {
              lambdaMethod.invoke(this, lambdaArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            throw rethrow(t);
          }
        }, buttonKey);
        Method method = ReflectionCache.getMethod(-7631248870714794381L, key);
        try {
          created = method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      JButton button = (JButton) created;
      button.setPreferredSize(new JBDimension(121, 38));
      button.setMinimumSize(new JBDimension(121, 38));
      panel.add(button, gridBagConstraints);
      gridBagConstraints.gridy++;
      gridBagConstraints.weighty = 1.0D;
      gridBagConstraints.insets = JBInsets.emptyInsets();
      panel.add(Box.createGlue(), gridBagConstraints);
      gridBagConstraints.gridy++;
      gridBagConstraints.weighty = 0.0D;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = JBUI.insets(0, 20, 20, 0);
      HintLabel hintLabel = new HintLabel((ConsentContext) ReflectionCache.getField(-7636750344856618504L, key).get(this), hintKey);
      hintLabel.setOpaque(false);
      panel.add(hintLabel, gridBagConstraints);
      return panel;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  void finish(long key) {
    try {
      long saveKey = key ^ 0x1c8eded9644eL;
      String flag = ConsentStep.flag();
      if (flag == null && (ConsentView) ReflectionCache.getField(3778075047528837888L, key).get(this) != null) {
        Object view = ReflectionCache.getField(3778075047528837888L, key).get(this);
        Object[] args = ReflectionCache.packArguments(saveKey);
        Method method = ReflectionCache.getMethod(3777806977907248479L, key);
        try {
          method.invoke(view, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ((Runnable) ReflectionCache.getField(3777876563993957146L, key).get(this)).run();
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private JComponent createInputPanel(short keyHigh, long keyLow) {
    try {
      long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
      long buttonKey = key ^ 0x83cdebbf0f5L;
      long listenerKey = key ^ 0x444a0f78581L;
      JPanel jPanel = new JPanel(new GridBagLayout());
      jPanel.setOpaque(false);
      GridBag gridBag = new GridBag().setDefaultAnchor(10).setDefaultFill(1).setDefaultWeightX(1.0D)
          .setDefaultInsets(JBInsets.emptyInsets());
      JEditorPane editorPane = new JEditorPane();
      editorPane.setEditable(false);
      editorPane.setContentType(decrypt(-384821520 - -15359, 384821520 + 4967, (int) key));
      editorPane.setOpaque(false);
      editorPane.addHyperlinkListener(new HyperlinkHandler(this, editorPane));
      editorPane.setAlignmentX(0.5F);
      JBTextField jBTextField = new JBTextField();
      Object[] args = ReflectionCache.packArguments(jBTextField);
      Method method = ReflectionCache.getMethod(2786551903558482053L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      jBTextField.setAlignmentX(0.5F);
      jBTextField.getEmptyText()
          .setText(IdeBundle.message(decrypt(-384821520 - -15352, 384821520 - 7297, (int) key), new Object[0]));
      jBTextField.setOpaque(false);
      jBTextField.addKeyListener(new KeyInputHandler(this, jBTextField));
      jBTextField.getDocument().addDocumentListener(new TextChangeListener(this, jBTextField));
      args = ReflectionCache.packArguments(IdeBundle.message(decrypt(-384821520 - -15353, 384821520 - 7307,
          (int) key), new Object[0]), (ActionListener) event -> {
        try {
          long lambdaKey = 133185820042545L;
          Object[] lambdaArgs = ReflectionCache.packArguments(jBTextField, lambdaKey ^ 0x2dc9d20bbd00L);
          Method lambdaMethod = ReflectionCache.getMethod(2848256702599998739L, lambdaKey);
          try {
            lambdaMethod.invoke(this, lambdaArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      }, buttonKey);
      method = ReflectionCache.getMethod(2786439428046401216L, key);
      JButton button;
      try {
        button = (JButton) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      button.setPreferredSize(new JBDimension(121, 38));
      button.setMinimumSize(new JBDimension(121, 38));
      Object holder = ReflectionCache.getField(2789945290731424075L, key).get(this);
      args = ReflectionCache.packArguments(new InputValidator(this, editorPane, jBTextField, button), listenerKey);
      method = ReflectionCache.getMethod(2736441453012489926L, key);
      try {
        method.invoke(holder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      holder = ReflectionCache.getField(2789945290731424075L, key).get(this);
      args = ReflectionCache.packArguments(new FieldFocusListener(this, jBTextField), listenerKey);
      method = ReflectionCache.getMethod(2736441453012489926L, key);
      try {
        method.invoke(holder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      jPanel.add(editorPane, gridBag
          .nextLine()
          .next().insets(20, 120, 0, 120));
      jPanel.add(jBTextField, gridBag
          .nextLine().next()
          .insets(22, 150, 0, 150));
      jPanel.add(button, gridBag
          .nextLine().next()
          .insetTop(25).fillCellNone()
          .weightx(0.0D));
      jPanel.add(Box.createVerticalGlue(), gridBag
          .nextLine().next()
          .weighty(1.0D));
      return jPanel;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void submitText(JTextComponent textComponent, long key) {
    try {
      long checkKey = key ^ 0x4ddf49fadb36L;
      long hintKey = key ^ 0x217511947e2fL;
      long submitKey = key ^ 0x651f74f26d31L;
      int submitKeyHigh = (int) (submitKey >>> 48);
      long submitKeyLow = submitKey << 16 >>> 16;
      long serviceKey = key ^ 0x697663acb2dL;
      long refreshKey = key ^ 0x6cd61d166979L;
      String flag = ConsentStep.flag();
      RemoteModelProxy remoteModelProxy = (RemoteModelProxy) ReflectionCache.getField(-7305414149882189550L, key).get(this);
      if (flag == null) {
        Object[] args = ReflectionCache.packArguments(remoteModelProxy, checkKey);
        Method method = ReflectionCache.getMethod(-7305664651087661511L, key);
        boolean alive;
        try {
          alive = (Boolean) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!alive) {
          args = ReflectionCache.packArguments(textComponent,
              IdeBundle.message(decrypt(1869975690 + 24119, 1869975690 + 22536, (int) key), new Object[0]),
              hintKey);
          method = ReflectionCache.getMethod(-7305482470442811607L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        remoteModelProxy = (RemoteModelProxy) ReflectionCache.getField(-7305414149882189550L, key).get(this);
      }
      Object[] args = ReflectionCache.packArguments(textComponent.getText().trim(), (short) submitKeyHigh, submitKeyLow);
      Method method = ReflectionCache.getMethod(-7305827923442325697L, key);
      try {
        method.invoke(remoteModelProxy, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionCache.packArguments(serviceKey);
      method = ReflectionCache.getMethod(-7375460565073242367L, key);
      Object service;
      try {
        service = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionCache.packArguments(refreshKey);
      method = ReflectionCache.getMethod(-7305919528113336678L, key);
      try {
        method.invoke(service, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static void setHintProperty(JComponent c, @Nls @Nullable String tooltip, long key) {
    try {
      String flag = ConsentStep.flag();
      String propertyKey = decrypt(2128707870 + 4049, 2128707870 + 4474, (int) key);
      String value = tooltip;
      if (flag == null) {
        value = value != null ? decrypt(2128707870 + 4034, -2128707870 - 12447, (int) key) : null;
      }
      c.putClientProperty(propertyKey, value);
      c.putClientProperty(decrypt(2128707870 + 4035, -2128707870 - 19909, (int) key), tooltip);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private JComponent createLinksPanel(long key) {
    try {
      long promptKey = key ^ 0x43fc6020bf0dL;
      long visibilityKey = key ^ 0x1383104ff7c2L;
      JPanel jPanel = new JPanel(new GridBagLayout());
      jPanel.setOpaque(false);
      GridBag gridBag = new GridBag().setDefaultAnchor(10).setDefaultFill(0).setDefaultWeightX(0, 1.0D)
          .setDefaultWeightX(1, 0.0D).setDefaultWeightX(2, 1.0D).setDefaultWeightY(0.0D);
      Object[] args = ReflectionCache.packArguments(promptKey);
      Method method = ReflectionCache.getMethod(6122159826212414191L, key);
      JComponent createPrivacyPrompt;
      try {
        createPrivacyPrompt = (JComponent) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JLabel section = new JLabel(IdeBundle.message(decrypt(1504159320 + 31309, 1504159320 + 28043, (int) key),
          new Object[0]));
      section.setForeground((Color) ReflectionCache.getField(6122555337053478746L, key).get(null));
      ActionLink openLink = new ActionLink(IdeBundle.message(decrypt(1504159320 + 31308, 1504159320 + (char) -19129,
          (int) key), new Object[0]), event -> {
        try {
          long lambdaKey = 102193888607421L;
          ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
          Object[] lambdaArgs = ReflectionCache.packArguments((Runnable) () -> {
            try {
              long innerKey = 11521865261108L;
              long urlKey = innerKey ^ 0x2ca805a690ceL;
              try {
                Object[] innerArgs = ReflectionCache.packArguments(urlKey);
                Method innerMethod = ReflectionCache.getMethod(-6766717546772081036L, innerKey);
                String url;
                try {
                  url = (String) innerMethod.invoke(null, innerArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                BrowserUtil.browse(url);
              } catch (IOException iOException) {
                ((Logger) ReflectionCache.getField(-6737025622791945457L, innerKey).get(null))
                    .error(decrypt(-1531946160 + -(char) -31621, -1531946160 + -(char) -12141, (int) innerKey),
                        iOException);
              }
            } catch (Throwable t) {
              throw rethrow(t);
            }
          });
          Method lambdaMethod = ReflectionCache.getMethod(-4823100168427100005L, lambdaKey);
          try {
            lambdaMethod.invoke(appExecutorService, lambdaArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      ActionLink sourceLink = new ActionLink(IdeBundle.message(decrypt(1504159320 + 31307, 1504159320 + 26573, (int) key),
          new Object[0]),
          event -> BrowserUtil.browse(decrypt(1970637450 - (char) -23560, -1970637450 - -(char) -23705,
              (int) 75945582301298L)));
      JLabel progressLabel = new JLabel(IdeBundle.message(decrypt(1504159320 + 31306, -1504159320 + -(char) -10295, (int) key),
          new Object[0]), AnimatedIcon.Default.INSTANCE, 10);
      ActionLink retryLink = new ActionLink(IdeBundle.message(decrypt(1504159320 + 31305, 1504159320 + (char) -20548,
          (int) key), new Object[0]), event -> {
        try {
          long lambdaKey = 59587852035445L;
          long checkKey = lambdaKey ^ 0x2f06c64fa672L;
          long stopKey = lambdaKey ^ 0x4fbb17d8667fL;
          int stopKeyHigh = (int) (stopKey >>> 48);
          long stopKeyLow = stopKey << 16 >>> 16;
          long serviceKey = lambdaKey ^ 0x644ee98fb669L;
          long resetKey = lambdaKey ^ 0x50fd4fdfbf91L;
          long startKey = lambdaKey ^ 0x6f5cb1985b17L;
          int startKeyHigh = (int) (startKey >>> 48);
          long startKeyLow = startKey << 16 >>> 16;
          String flag = ConsentStep.flag();
          if (flag == null) {
            Object[] lambdaArgs = ReflectionCache.packArguments(ReflectionCache.getField(-1739659775333379970L, lambdaKey).get(this),
                checkKey);
            Method lambdaMethod = ReflectionCache.getMethod(-1740233966503343235L, lambdaKey);
            boolean alive;
            try {
              alive = (Boolean) lambdaMethod.invoke(null, lambdaArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (alive) {
              Object running = ReflectionCache.getField(-1739659775333379970L, lambdaKey).get(this);
              lambdaArgs = ReflectionCache.packArguments((short) stopKeyHigh, stopKeyLow);
              lambdaMethod = ReflectionCache.getMethod(-1739617318033319986L, lambdaKey);
              try {
                lambdaMethod.invoke(running, lambdaArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            lambdaArgs = ReflectionCache.packArguments(serviceKey);
            lambdaMethod = ReflectionCache.getMethod(-1954145072729740731L, lambdaKey);
            Object service;
            try {
              service = lambdaMethod.invoke(null, lambdaArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            lambdaArgs = ReflectionCache.packArguments(resetKey);
            lambdaMethod = ReflectionCache.getMethod(-1777538581330343088L, lambdaKey);
            try {
              lambdaMethod.invoke(service, lambdaArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Object starter = ReflectionCache.getField(-1740475668799240156L, lambdaKey).get(this);
          Object[] startArgs = ReflectionCache.packArguments(true, (short) startKeyHigh, null, startKeyLow);
          Method startMethod = ReflectionCache.getMethod(-1974850332159095900L, lambdaKey);
          try {
            startMethod.invoke(starter, startArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      Box horizontalBox1 = Box.createHorizontalBox();
      horizontalBox1.add(progressLabel);
      horizontalBox1.add(Box.createHorizontalStrut(5));
      horizontalBox1.add(retryLink);
      horizontalBox1.setVisible(false);
      Object holder = ReflectionCache.getField(6121790139466939144L, key).get(this);
      args = ReflectionCache.packArguments(new PopupAction(this, horizontalBox1), visibilityKey);
      method = ReflectionCache.getMethod(6321607775899018373L, key);
      try {
        method.invoke(holder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Box box = Box.createHorizontalBox();
      box.add(section);
      box.add(Box.createHorizontalStrut(5));
      box.add(openLink);
      box.setBorder(JBUI.Borders.empty());
      jPanel.add(Box.createHorizontalGlue(), gridBag
          .nextLine()
          .next());
      jPanel.add(createPrivacyPrompt, gridBag
          .next().insets(
              JBUI.insetsTop(32)));
      jPanel.add(Box.createHorizontalGlue(), gridBag.next());
      jPanel.add(box, gridBag
          .nextLine().next()
          .coverLine(3)
          .insetTop(22));
      jPanel.add(horizontalBox1, gridBag
          .nextLine().next()
          .coverLine(3)
          .insetTop(25));
      jPanel.add(Box.createVerticalGlue(), gridBag
          .nextLine().next()
          .coverLine(3)
          .weighty(1.0D));
      jPanel.add(sourceLink, gridBag
          .nextLine().next()
          .coverLine(3)
          .insetBottom(16));
      return jPanel;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static boolean shouldShow(ConsentHolder holder, long key) {
    try {
      long checkKey = key ^ 0x63b866050670L;
      int checkKeyHigh = (int) (checkKey >>> 48);
      long checkKeyLow = checkKey << 16 >>> 16;
      String flag = ConsentStep.flag();
      if (flag == null && holder == null) {
        return false;
      }
      Object[] args = ReflectionCache.packArguments((short) checkKeyHigh, checkKeyLow);
      Method method = ReflectionCache.getMethod(4721647001345927950L, key);
      boolean result;
      try {
        result = (Boolean) method.invoke(holder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flag != null) {
        return result;
      }
      return !result;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private JComponent createButtonsPanel(long key) {
    try {
      long buttonKey = key ^ 0x5c070e233dbbL;
      long loadKey = key ^ 0x50f506b1fd7eL;
      JPanel jPanel = new JPanel(new GridBagLayout());
      jPanel.setOpaque(false);
      jPanel.setBorder(JBUI.Borders.empty());
      GridBag gridBag = new GridBag().setDefaultWeightX(1.0D).setDefaultFill(2).setDefaultPaddingX(0)
          .setDefaultInsets(JBUI.emptyInsets());
      Object[] args = ReflectionCache.packArguments(IdeBundle.message(decrypt(965199480 + (char) -9931,
          965199480 + (char) -11323, (int) key), new Object[0]), (ActionListener) event -> {
        try {
          long lambdaKey = 90899477363745L;
          Object[] lambdaArgs = ReflectionCache.packArguments(null, lambdaKey ^ 0x23b85333aad8L, event);
          Method lambdaMethod = ReflectionCache.getMethod(-102303378361219651L, lambdaKey);
          try {
            lambdaMethod.invoke(this, lambdaArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      }, buttonKey);
      Method method = ReflectionCache.getMethod(-1448681480933743730L, key);
      JButton button;
      try {
        button = (JButton) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      button.setPreferredSize(new JBDimension(230, 38));
      button.setMinimumSize(new JBDimension(230, 38));
      jPanel.add(button, gridBag
          .nextLine().next());
      args = ReflectionCache.packArguments(loadKey, (Consumer<List>) list -> {
        try {
          long lambdaKey = 74508381017434L;
          long captionKey = lambdaKey ^ 0x1eeecf262999L;
          Object[] lambdaArgs = ReflectionCache.emptyArguments();
          Method lambdaMethod = ReflectionCache.getMethod(6115704891837132105L, lambdaKey);
          boolean empty;
          try {
            empty = (Boolean) lambdaMethod.invoke(list, lambdaArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (!empty) {
            lambdaArgs = ReflectionCache.packArguments(captionKey);
            lambdaMethod = ReflectionCache.getMethod(6338353033853620405L, lambdaKey);
            JComponent caption;
            try {
              caption = (JComponent) lambdaMethod.invoke(null, lambdaArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            jPanel.add(caption, gridBag
                .nextLine().next().insets(5, 0, 5, 0));
            Box iconsBox = Box.createHorizontalBox();
            list.forEach((Consumer<Pair>) pair -> {
              try {
                long pairKey = 17139981300579L;
                long iconButtonKey = pairKey ^ 0x1b570d58baL;
                String flag = ConsentStep.flag();
                if (flag != null) {
                  return;
                }
                if (iconsBox.getComponentCount() > 0) {
                  iconsBox.add(Box.createHorizontalGlue());
                }
                Object[] pairArgs = ReflectionCache.packArguments((PageEntry) pair.first, (Image) pair.second, iconButtonKey);
                Method pairMethod = ReflectionCache.getMethod(3590791608980175077L, pairKey);
                JComponent iconButton;
                try {
                  iconButton = (JComponent) pairMethod.invoke(this, pairArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                iconsBox.add(iconButton);
              } catch (Throwable t) {
                throw rethrow(t);
              }
            });
            jPanel.add(iconsBox, gridBag
                .nextLine().next());
            revalidate();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      method = ReflectionCache.getMethod(-1448506640654773072L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return jPanel;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private JComponent createIconButton(PageEntry consentPage, Image image, long key) {
    try {
      JButton jButton = new JButton();
      Icon icon = image != null ? new ImageIcon(image) : AllIcons.General.NotificationWarning;
      jButton.setIcon(icon);
      jButton.setOpaque(false);
      jButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      jButton.setContentAreaFilled(false);
      jButton.setBorderPainted(false);
      jButton.addActionListener(event -> {
        try {
          long lambdaKey = 9211320799640L;
          Object[] lambdaArgs = ReflectionCache.packArguments(consentPage, lambdaKey ^ 0x7974d1bc4761L, event);
          Method lambdaMethod = ReflectionCache.getMethod(1381990811125344260L, lambdaKey);
          try {
            lambdaMethod.invoke(this, lambdaArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      Dimension dimension = jButton.getPreferredSize();
      dimension.width = 30;
      jButton.setPreferredSize(dimension);
      return jButton;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void loadIconsAsync(long key, Consumer consumer) {
    try {
      long requestKey = key ^ 0x4b32cf87420L;
      Object source = ReflectionCache.getField(1623517682953042299L, key).get(this);
      Object[] args = ReflectionCache.packArguments(requestKey);
      Method method = ReflectionCache.getMethod(1628392480401851285L, key);
      Object requested;
      try {
        requested = method.invoke(source, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionCache.packArguments(5000L, TimeUnit.MILLISECONDS);
      method = ReflectionCache.getMethod(1628572006294785192L, key);
      Object limited;
      try {
        limited = method.invoke(requested, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionCache.packArguments((Function<Throwable, List>) error -> {
        try {
          long lambdaKey = 2123154428092L;
          Object[] lambdaArgs = ReflectionCache.emptyArguments();
          Method lambdaMethod = ReflectionCache.getMethod(-7936825700410339104L, lambdaKey);
          try {
            return (List) lambdaMethod.invoke(null, lambdaArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      method = ReflectionCache.getMethod(1628489786404073276L, key);
      Object recovered;
      try {
        recovered = method.invoke(limited, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionCache.packArguments((Function<List, List>) list -> ContainerUtil.map(list,
          page -> toIconPair((PageEntry) page)), AppExecutorUtil.getAppExecutorService());
      method = ReflectionCache.getMethod(1629847972570856425L, key);
      Object mapped;
      try {
        mapped = method.invoke(recovered, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionCache.packArguments(consumer, EdtExecutorService.getInstance());
      method = ReflectionCache.getMethod(1593494150029844439L, key);
      try {
        method.invoke(mapped, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static Image loadIcon(PageEntry consentPage, long key) {
    try {
      long darkKey = key ^ 0x32a8d443d029L;
      long lightKey = key ^ 0x4b554a24afebL;
      String flag = ConsentStep.flag();
      boolean underDarcula = UIUtil.isUnderDarcula();
      String iconUrl;
      if (underDarcula) {
        Object[] args = ReflectionCache.packArguments(darkKey);
        Method method = ReflectionCache.getMethod(2604650573048304891L, key);
        try {
          iconUrl = (String) method.invoke(consentPage, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        Object[] args = ReflectionCache.packArguments(lightKey);
        Method method = ReflectionCache.getMethod(2604340359253933948L, key);
        try {
          iconUrl = (String) method.invoke(consentPage, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      try {
        String svgText = iconUrl;
        String marker = flag;
        boolean inline = false;
        if (key > 0L) {
          if (marker != null) {
            inline = true;
          } else {
            marker = decrypt(-777507240 + -(char) -8735, 777507240 + (char) -2793, (int) key);
          }
        }
        if (!inline) {
          if (!svgText.equals(marker)) {
            return SVGLoader.load(new URL(iconUrl), 1.0F);
          }
          svgText = decrypt(-777507240 + -(char) -8734, -777638310 - -(char) -8135, (int) key);
        }
        return SVGLoader.load(new ByteArrayInputStream(svgText.getBytes(StandardCharsets.UTF_8)), 1.0F);
      } catch (IOException iOException) {
        ((Logger) ReflectionCache.getField(2604242710894249386L, key).get(null))
            .warn(decrypt(-777507240 + -(char) -8733, 777638310 - (char) -7549, (int) key) + iconUrl, iOException);
      } catch (Exception exception) {
        ((Logger) ReflectionCache.getField(2604242710894249386L, key).get(null))
            .error(decrypt(-777507240 + -(char) -8732, 777507240 + (char) -7414, (int) key), exception);
      }
      return null;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void logClick(PageEntry consentPage, long key, ActionEvent e) {
    try {
      long recordKey = key ^ 0x15bc527bf4a4L;
      long idKey = key ^ 0x34110ecb86ccL;
      long trackerKey = key ^ 0x236b757205e5L;
      long eventKey = key ^ 0x3a38e34a8e81L;
      String flag = ConsentStep.flag();
      Object target = ReflectionCache.getField(6076712404123614120L, key).get(this);
      Object[] args = ReflectionCache.packArguments(recordKey, consentPage);
      Method method = ReflectionCache.getMethod(6113955917861820176L, key);
      try {
        method.invoke(target, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object value = consentPage;
      String suggestion;
      if (key <= 0L) {
        suggestion = (String) value;
      } else if (flag == null && value == null) {
        suggestion = decrypt(2084406210 - 25511, -2084406210 - -19661, (int) key);
      } else {
        args = ReflectionCache.packArguments(idKey);
        method = ReflectionCache.getMethod(6086936368478820348L, key);
        try {
          value = method.invoke(value, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        suggestion = (String) value;
      }
      args = ReflectionCache.packArguments(trackerKey);
      method = ReflectionCache.getMethod(6299757757060913609L, key);
      Object eventTracker;
      try {
        eventTracker = method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      args = ReflectionCache.packArguments(eventKey,
          ReflectionCache.getField(6076643459835385014L, key).get(null),
          ReflectionCache.getField(6077420222365883382L, key).get(null), suggestion,
          FusInputEvent.from(e));
      method = ReflectionCache.getMethod(6114160745728159172L, key);
      try {
        method.invoke(eventTracker, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private static JComponent createCaption(long key) {
    try {
      String flag = ConsentStep.flag();
      SeparatorWithText separatorWithText = new SeparatorWithText();
      separatorWithText.setCaption(IdeBundle.message(decrypt(447997260 - (char) -9428, -447997260 - -(char) -16458,
          (int) key), new Object[0]));
      if (key <= 0L || flag != null) {
        return separatorWithText;
      }
      separatorWithText.setCaptionCentered(true);
      separatorWithText.setFont(JBFont.regular());
      return separatorWithText;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void showTooltip(long key, @NotNull @Nls String text, @NotNull JComponent c) {
    try {
      JPanel jPanel = new JPanel();
      jPanel.add(new JLabel(text));
      jPanel.setBackground(JBColor.background());
      jPanel.setBorder(JBUI.Borders.customLine(JBColor.gray));
      Object[] args = ReflectionCache.packArguments(c, jPanel);
      Method method = ReflectionCache.getMethod(592129731427131094L, key);
      Popup created;
      try {
        created = (Popup) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Popup popup = created;
      popup.show();
      new Alarm(this).addRequest(() -> popup.hide(), 3000);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static Popup createPopup(JComponent anchor, JComponent content) {
    Dimension preferredSize = content.getPreferredSize();
    int x = anchor.getSize().width / 2 - preferredSize.width / 2;
    int y = -preferredSize.height - 5;
    Point point = new Point(x, y);
    SwingUtilities.convertPointToScreen(point, anchor);
    return PopupFactory.getSharedInstance().getPopup(anchor, content, point.x, point.y);
  }

  private static Pair toIconPair(PageEntry consentPage) {
    try {
      long key = 47426189958606L;
      Object[] args = ReflectionCache.packArguments(consentPage, key ^ 0x47499493bb5fL);
      Method method = ReflectionCache.getMethod(-6954782266466169515L, key);
      Image image;
      try {
        image = (Image) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new Pair(consentPage, image);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Returns the decoded entry of the string table, decoding it on first use
  private static String decrypt(int slotBits, int keyBits, int mixBits) {
    int slot = (slotBits ^ mixBits ^ 0x76f6) & 0xffff;
    if (DECRYPTED_STRINGS[slot] == null) {
      char[] chars = ENCRYPTED_STRINGS[slot].toCharArray();
      int seed;
      switch (chars[0] & 0xff) {
        case 0:
          seed = 252;
          break;
        case 1:
          seed = 40;
          break;
        case 2:
          seed = 129;
          break;
        case 3:
          seed = 130;
          break;
        case 4:
          seed = 62;
          break;
        case 5:
          seed = 59;
          break;
        case 6:
          seed = 58;
          break;
        case 7:
          seed = 52;
          break;
        case 8:
          seed = 95;
          break;
        case 9:
          seed = 163;
          break;
        case 10:
          seed = 46;
          break;
        case 11:
          seed = 173;
          break;
        case 12:
          seed = 16;
          break;
        case 13:
          seed = 170;
          break;
        case 14:
          seed = 137;
          break;
        case 15:
          seed = 6;
          break;
        case 16:
          seed = 188;
          break;
        case 17:
          seed = 199;
          break;
        case 18:
          seed = 135;
          break;
        case 19:
          seed = 35;
          break;
        case 20:
          seed = 2;
          break;
        case 21:
          seed = 67;
          break;
        case 22:
          seed = 176;
          break;
        case 23:
          seed = 242;
          break;
        case 24:
          seed = 84;
          break;
        case 25:
          seed = 149;
          break;
        case 26:
          seed = 128;
          break;
        case 27:
          seed = 248;
          break;
        case 28:
          seed = 66;
          break;
        case 29:
          seed = 12;
          break;
        case 30:
          seed = 132;
          break;
        case 31:
          seed = 213;
          break;
        case 32:
          seed = 215;
          break;
        case 33:
          seed = 33;
          break;
        case 34:
          seed = 8;
          break;
        case 35:
          seed = 245;
          break;
        case 36:
          seed = 237;
          break;
        case 37:
          seed = 219;
          break;
        case 38:
          seed = 201;
          break;
        case 39:
          seed = 198;
          break;
        case 40:
          seed = 120;
          break;
        case 41:
          seed = 145;
          break;
        case 42:
          seed = 177;
          break;
        case 43:
          seed = 167;
          break;
        case 44:
          seed = 75;
          break;
        case 45:
          seed = 190;
          break;
        case 46:
          seed = 111;
          break;
        case 47:
          seed = 224;
          break;
        case 48:
          seed = 127;
          break;
        case 49:
          seed = 74;
          break;
        case 50:
          seed = 51;
          break;
        case 51:
          seed = 90;
          break;
        case 52:
          seed = 184;
          break;
        case 53:
          seed = 138;
          break;
        case 54:
          seed = 10;
          break;
        case 55:
          seed = 125;
          break;
        case 56:
          seed = 114;
          break;
        case 57:
          seed = 212;
          break;
        case 58:
          seed = 153;
          break;
        case 59:
          seed = 162;
          break;
        case 60:
          seed = 122;
          break;
        case 61:
          seed = 20;
          break;
        case 62:
          seed = 172;
          break;
        case 63:
          seed = 19;
          break;
        case 64:
          seed = 9;
          break;
        case 65:
          seed = 50;
          break;
        case 66:
          seed = 136;
          break;
        case 67:
          seed = 232;
          break;
        case 68:
          seed = 60;
          break;
        case 69:
          seed = 156;
          break;
        case 70:
          seed = 94;
          break;
        case 71:
          seed = 47;
          break;
        case 72:
          seed = 56;
          break;
        case 73:
          seed = 91;
          break;
        case 74:
          seed = 105;
          break;
        case 75:
          seed = 110;
          break;
        case 76:
          seed = 218;
          break;
        case 77:
          seed = 204;
          break;
        case 78:
          seed = 246;
          break;
        case 79:
          seed = 236;
          break;
        case 80:
          seed = 88;
          break;
        case 81:
          seed = 118;
          break;
        case 82:
          seed = 222;
          break;
        case 83:
          seed = 108;
          break;
        case 84:
          seed = 53;
          break;
        case 85:
          seed = 70;
          break;
        case 86:
          seed = 45;
          break;
        case 87:
          seed = 183;
          break;
        case 88:
          seed = 230;
          break;
        case 89:
          seed = 160;
          break;
        case 90:
          seed = 65;
          break;
        case 91:
          seed = 179;
          break;
        case 92:
          seed = 229;
          break;
        case 93:
          seed = 1;
          break;
        case 94:
          seed = 211;
          break;
        case 95:
          seed = 48;
          break;
        case 96:
          seed = 89;
          break;
        case 97:
          seed = 141;
          break;
        case 98:
          seed = 13;
          break;
        case 99:
          seed = 189;
          break;
        case 100:
          seed = 253;
          break;
        case 101:
          seed = 241;
          break;
        case 102:
          seed = 103;
          break;
        case 103:
          seed = 227;
          break;
        case 104:
          seed = 61;
          break;
        case 105:
          seed = 119;
          break;
        case 106:
          seed = 144;
          break;
        case 107:
          seed = 205;
          break;
        case 108:
          seed = 250;
          break;
        case 109:
          seed = 123;
          break;
        case 110:
          seed = 196;
          break;
        case 111:
          seed = 233;
          break;
        case 112:
          seed = 202;
          break;
        case 113:
          seed = 54;
          break;
        case 114:
          seed = 57;
          break;
        case 115:
          seed = 76;
          break;
        case 116:
          seed = 238;
          break;
        case 117:
          seed = 194;
          break;
        case 118:
          seed = 133;
          break;
        case 119:
          seed = 186;
          break;
        case 120:
          seed = 158;
          break;
        case 121:
          seed = 93;
          break;
        case 122:
          seed = 240;
          break;
        case 123:
          seed = 228;
          break;
        case 124:
          seed = 42;
          break;
        case 125:
          seed = 23;
          break;
        case 126:
          seed = 77;
          break;
        case 127:
          seed = 216;
          break;
        case 128:
          seed = 154;
          break;
        case 129:
          seed = 168;
          break;
        case 130:
          seed = 112;
          break;
        case 131:
          seed = 30;
          break;
        case 132:
          seed = 182;
          break;
        case 133:
          seed = 83;
          break;
        case 134:
          seed = 3;
          break;
        case 135:
          seed = 142;
          break;
        case 136:
          seed = 166;
          break;
        case 137:
          seed = 124;
          break;
        case 138:
          seed = 151;
          break;
        case 139:
          seed = 152;
          break;
        case 140:
          seed = 171;
          break;
        case 141:
          seed = 235;
          break;
        case 142:
          seed = 64;
          break;
        case 143:
          seed = 195;
          break;
        case 144:
          seed = 86;
          break;
        case 145:
          seed = 100;
          break;
        case 146:
          seed = 107;
          break;
        case 147:
          seed = 113;
          break;
        case 148:
          seed = 85;
          break;
        case 149:
          seed = 243;
          break;
        case 150:
          seed = 115;
          break;
        case 151:
          seed = 14;
          break;
        case 152:
          seed = 31;
          break;
        case 153:
          seed = 5;
          break;
        case 154:
          seed = 68;
          break;
        case 155:
          seed = 55;
          break;
        case 156:
          seed = 223;
          break;
        case 157:
          seed = 21;
          break;
        case 158:
          seed = 193;
          break;
        case 159:
          seed = 192;
          break;
        case 160:
          seed = 203;
          break;
        case 161:
          seed = 82;
          break;
        case 162:
          seed = 37;
          break;
        case 163:
          seed = 209;
          break;
        case 164:
          seed = 244;
          break;
        case 165:
          seed = 104;
          break;
        case 166:
          seed = 99;
          break;
        case 167:
          seed = 140;
          break;
        case 168:
          seed = 181;
          break;
        case 169:
          seed = 148;
          break;
        case 170:
          seed = 208;
          break;
        case 171:
          seed = 255;
          break;
        case 172:
          seed = 44;
          break;
        case 173:
          seed = 165;
          break;
        case 174:
          seed = 98;
          break;
        case 175:
          seed = 150;
          break;
        case 176:
          seed = 131;
          break;
        case 177:
          seed = 197;
          break;
        case 178:
          seed = 116;
          break;
        case 179:
          seed = 69;
          break;
        case 180:
          seed = 157;
          break;
        case 181:
          seed = 81;
          break;
        case 182:
          seed = 22;
          break;
        case 183:
          seed = 200;
          break;
        case 184:
          seed = 63;
          break;
        case 185:
          seed = 220;
          break;
        case 186:
          seed = 79;
          break;
        case 187:
          seed = 26;
          break;
        case 188:
          seed = 217;
          break;
        case 189:
          seed = 27;
          break;
        case 190:
          seed = 234;
          break;
        case 191:
          seed = 169;
          break;
        case 192:
          seed = 180;
          break;
        case 193:
          seed = 178;
          break;
        case 194:
          seed = 210;
          break;
        case 195:
          seed = 73;
          break;
        case 196:
          seed = 87;
          break;
        case 197:
          seed = 17;
          break;
        case 198:
          seed = 109;
          break;
        case 199:
          seed = 15;
          break;
        case 200:
          seed = 185;
          break;
        case 201:
          seed = 41;
          break;
        case 202:
          seed = 161;
          break;
        case 203:
          seed = 147;
          break;
        case 204:
          seed = 247;
          break;
        case 205:
          seed = 226;
          break;
        case 206:
          seed = 80;
          break;
        case 207:
          seed = 106;
          break;
        case 208:
          seed = 28;
          break;
        case 209:
          seed = 29;
          break;
        case 210:
          seed = 143;
          break;
        case 211:
          seed = 249;
          break;
        case 212:
          seed = 49;
          break;
        case 213:
          seed = 72;
          break;
        case 214:
          seed = 174;
          break;
        case 215:
          seed = 164;
          break;
        case 216:
          seed = 0;
          break;
        case 217:
          seed = 36;
          break;
        case 218:
          seed = 225;
          break;
        case 219:
          seed = 117;
          break;
        case 220:
          seed = 38;
          break;
        case 221:
          seed = 191;
          break;
        case 222:
          seed = 155;
          break;
        case 223:
          seed = 43;
          break;
        case 224:
          seed = 121;
          break;
        case 225:
          seed = 78;
          break;
        case 226:
          seed = 139;
          break;
        case 227:
          seed = 32;
          break;
        case 228:
          seed = 126;
          break;
        case 229:
          seed = 101;
          break;
        case 230:
          seed = 159;
          break;
        case 231:
          seed = 134;
          break;
        case 232:
          seed = 92;
          break;
        case 233:
          seed = 71;
          break;
        case 234:
          seed = 254;
          break;
        case 235:
          seed = 239;
          break;
        case 236:
          seed = 231;
          break;
        case 237:
          seed = 97;
          break;
        case 238:
          seed = 214;
          break;
        case 239:
          seed = 96;
          break;
        case 240:
          seed = 102;
          break;
        case 241:
          seed = 175;
          break;
        case 242:
          seed = 206;
          break;
        case 243:
          seed = 7;
          break;
        case 244:
          seed = 34;
          break;
        case 245:
          seed = 24;
          break;
        case 246:
          seed = 221;
          break;
        case 247:
          seed = 187;
          break;
        case 248:
          seed = 207;
          break;
        case 249:
          seed = 11;
          break;
        case 250:
          seed = 4;
          break;
        case 251:
          seed = 18;
          break;
        case 252:
          seed = 146;
          break;
        case 253:
          seed = 251;
          break;
        case 254:
          seed = 39;
          break;
        default:
          seed = 25;
          break;
      }
      int mixed = keyBits ^ mixBits;
      int evenKey = (mixed & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int index = 0; index < chars.length; index++) {
        if (index % 2 == 0) {
          chars[index] = (char) (chars[index] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
        } else {
          chars[index] = (char) (chars[index] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
        }
      }
      DECRYPTED_STRINGS[slot] = new String(chars).intern();
    }
    return DECRYPTED_STRINGS[slot];
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
