package com.intellij.ide.W.W.c;

import com.intellij.ide.W.W.W.m;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.SwingHelper;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

class b extends u<com.intellij.ide.W.W.W.R> {
  private JButton w;
  private static final String[] h;
  private static final String[] i;

  // Decodes the encrypted string table into h; i caches the strings resolved by d.
  static {
    String[] decoded = new String[16];
    int count = 0;
    String data = "";
    int dataLength = ""
      .length();
    char chunkLength = '\u000f';
    int pos = -1;
    chunks: while (true) {
      int key = 32;
      pos++;
      String chunk = data.substring(pos, pos + chunkLength);
      int pass = -1;
      while (true) {
        int mode = pass;
        int modeCopy = pass;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        char[] buffer = chars;
        int keyCopy = key;
        int pending;
        if (charCount <= 1) {
          pending = 0;
        }
        else {
          pending = 1;
        }
        while (true) {
          if (pending != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int keyCopy2 = keyCopy;
            limit = limitCopy;
            if (limitCopy <= index) {
              String text = new String(buffer).intern();
              int limitSnapshot = limit;
              switch (mode) {
                case 0:
                  decoded[count++] = text;
                  if ((pos += chunkLength) < dataLength) {
                    chunkLength = data.charAt(pos);
                    break;
                  }
                  h = decoded;
                  i = new String[16];
                  break chunks;
                default:
                  decoded[count++] = text;
                  if ((pos += chunkLength) < dataLength) {
                    chunkLength = data.charAt(pos);
                    continue chunks;
                  }
                  data = "";
                  dataLength = ""
                    .length();
                  chunkLength = '\u0006';
                  pos = -1;
                  break;
              }
              key = 108;
              pos++;
              chunk = data.substring(pos, pos + chunkLength);
              pass = 0;
              break;
            }
            pending = 0;
            continue;
          }
          int xorKey = keyCopy;
          char[] target = buffer;
          int offset = index;
          while (true) {
            char[] targetCopy = target;
            int offsetCopy = offset;
            int keyValue = xorKey;
            char original = target[offset];
            int salt;
            switch (index % 7) {
              case 0:
                salt = 61;
                break;
              case 1:
                salt = 104;
                break;
              case 2:
                salt = 58;
                break;
              case 3:
                salt = 96;
                break;
              case 4:
                salt = 107;
                break;
              case 5:
                salt = 79;
                break;
              default:
                salt = 78;
                break;
            }
            targetCopy[offsetCopy] = (char)(original ^ (keyValue ^ salt));
            index++;
            if (keyCopy != 0) {
              pending = 1;
              break;
            }
            xorKey = keyCopy;
            target = buffer;
            offset = keyCopy;
          }
        }
      }
    }
  }

  b(@NotNull long key, @NotNull com.intellij.ide.W.W.W.R model) {
    super((short)((key ^ 0x213120fdd8c6L) >>> 48), requireModel(model), (key ^ 0x213120fdd8c6L) << 16 >>> 16);
  }

  @Override
  @NotNull
  JPanel W(short keyHigh, long keyLow) {
    try {
      long key = (long)keyHigh << 48 | keyLow << 16 >>> 16;
      long panelKey = key ^ 0x3f63dcbdcb85L;
      long htmlKey = key ^ 0x58f96a13a06bL;
      long messageKey = key ^ 0x500ac1b93083L;
      long buttonKey = key ^ 0x502cfbaf0651L;
      long optionsKey = key ^ 0x752853fc30b3L;
      long bindKey = key ^ 0x602fba72ae75L;
      long subscribeKey = key ^ 0x2c4b00b489aeL;
      long secondButtonKey = key ^ 0x3d8cd8c35439L;
      long rowKey = key ^ 0x6b1fdec642afL;
      int rowKeyHigh = (int)(rowKey >>> 48);
      long rowKeyLow = rowKey << 16 >>> 16;
      long checkKey = key ^ 0x2062dd909850L;
      long wrapKey = key ^ 0x2aefb715f3cL;
      long listKey = key ^ 0x7d136f7c01bcL;
      long hostKey = key ^ 0x64ce2c5c46ccL;
      Object[] gridArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(panelKey, new GridBagLayout());
      Method createPanel = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-109075054390191932L, key);
      JBPanel gridPanel;
      try {
        gridPanel = (JBPanel)createPanel.invoke(null, gridArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JBPanel panel = gridPanel;
      GridBag bag = new GridBag().setDefaultFill(GridBagConstraints.BOTH).setDefaultAnchor(GridBagConstraints.NORTHWEST).setDefaultWeightX(1);
      Object[] htmlArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(htmlKey);
      Method createHtmlPanel = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-119571677377460130L, key);
      JPanel createdHtmlPanel;
      try {
        createdHtmlPanel = (JPanel)createHtmlPanel.invoke(this, htmlArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JPanel htmlPanel = createdHtmlPanel;
      Object[] titleArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(d(-2139193470 - 30535, -2139193470 - 6238, (int)key), messageKey,
                                                               new Object[0]);
      Method titleMessage = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-181240688486968251L, key);
      Object title;
      try {
        title = titleMessage.invoke(null, titleArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] textArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(d(-2139193470 - 30536, -2139193470 - 10902, (int)key), messageKey,
                                                              new Object[0]);
      Method textMessage = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-181240688486968251L, key);
      Object text;
      try {
        text = textMessage.invoke(null, textArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      com.intellij.ide.W.W.W.R model =
        (com.intellij.ide.W.W.W.R)com.jetbrains.codeWithMe.model.ReflectionCache.getField(-109028189503235796L, key).get(this);
      Object[] prepareArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(model);
      Method prepare = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-116837732043367884L, key);
      try {
        prepare.invoke(null, prepareArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buttonArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(title, buttonKey, text, (Supplier<CompletionStage>)() -> model.G());
      Method createButton = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-21326778448850554L, key);
      Object button;
      try {
        button = createButton.invoke(this, buttonArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      com.jetbrains.codeWithMe.model.ReflectionCache.getField(-119541568676647364L, key).set(this, button);
      M optionsPanel = new M(optionsKey, this,
                             (com.intellij.ide.W.W.W.R)com.jetbrains.codeWithMe.model.ReflectionCache.getField(-109028189503235796L, key).get(this));
      Object[] bindArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(bindKey,
                                                              (com.intellij.ide.W.W.W.R)com.jetbrains.codeWithMe.model.ReflectionCache.getField(-109028189503235796L, key).get(this),
                                                              com.jetbrains.codeWithMe.model.ReflectionCache.getField(-119541568676647364L, key).get(this));
      Method bind = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-21297467557941096L, key);
      try {
        bind.invoke(null, bindArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contentArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(panelKey, new BorderLayout());
      Method createContent = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-109075054390191932L, key);
      JBPanel createdContent;
      try {
        createdContent = (JBPanel)createContent.invoke(null, contentArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JBPanel contentPanel = createdContent;
      boolean alternate = t.W();
      panel.add(contentPanel, bag.nextLine());
      com.intellij.ide.W.W.W.R listenModel =
        (com.intellij.ide.W.W.W.R)com.jetbrains.codeWithMe.model.ReflectionCache.getField(-109028189503235796L, key).get(this);
      Object[] listenArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(com.jetbrains.codeWithMe.model.ReflectionCache.getField(-114215030405321405L, key).get(null),
                                                                com.jetbrains.codeWithMe.model.ReflectionCache.getField(-121229747143539582L, key).get(null),
                                                                (Consumer<Pair>)pair -> {
        try {
          long lambdaKey = 9268733537323L;
          long stateKey = lambdaKey ^ 0x57562770e0c6L;
          contentPanel.removeAll();
          boolean enabled = t.c();
          com.intellij.ide.W.W.W.G status = (com.intellij.ide.W.W.W.G)pair.first;
          boolean active = enabled;
          Boolean showHtml = (Boolean)pair.second;
          Object[] stateArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(stateKey);
          Method getState = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-1292488641268863426L, lambdaKey);
          Object stateResult;
          try {
            stateResult = getState.invoke(status, stateArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          com.intellij.ide.W.c.Q state = (com.intellij.ide.W.c.Q)stateResult;
          update:
          {
            try {
              if (!active) {
                return;
              }
              if (state == null) {
                break update;
              }
            }
            catch (IllegalArgumentException e) {
              throw a(e);
            }
            JPanel shown;
            if (state == (com.intellij.ide.W.c.Q)com.jetbrains.codeWithMe.model.ReflectionCache.getField(-1280661050878072348L, lambdaKey).get(null)) {
              shown = optionsPanel;
            }
            else {
              try {
                shown = showHtml.booleanValue() ? htmlPanel : null;
              }
              catch (IllegalArgumentException e) {
                throw a(e);
              }
            }
            JPanel container;
            try {
              container = shown;
              if (active) {
                if (container == null) {
                  break update;
                }
                container = contentPanel;
              }
            }
            catch (IllegalArgumentException e) {
              throw a(e);
            }
            container.add(shown, d(-194114670 - -3238, 194114670 - 144, (int)lambdaKey));
          }
          revalidate();
          repaint();
        }
        catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }, subscribeKey);
      Method listen = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-108139980792845418L, key);
      try {
        listen.invoke(listenModel, listenArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JComponent[] buttons = new JComponent[2];
      buttons[0] = (JButton)com.jetbrains.codeWithMe.model.ReflectionCache.getField(-119541568676647364L, key).get(this);
      Object[] secondButtonArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(secondButtonKey);
      Method createSecondButton = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-118060674915928677L, key);
      JButton secondButton;
      try {
        secondButton = (JButton)createSecondButton.invoke(this, secondButtonArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      buttons[1] = secondButton;
      Object[] rowArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments((short)rowKeyHigh, rowKeyLow, buttons);
      Method createRow = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-117299260551569883L, key);
      JComponent row;
      try {
        row = (JComponent)createRow.invoke(null, rowArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      panel.add(row, bag.nextLine().insetTop(22));
      boolean useField = alternate;
      Object owner;
      IllegalArgumentException failure;
      ownerResolved:
      {
        useOwnerField:
        {
          checkWrapped:
          {
            IllegalArgumentException caught;
            IllegalArgumentException rethrown;
            failed:
            {
              try {
                panel.add(Box.createVerticalGlue(), bag.nextLine().weighty(1).fillCell());
                owner = this;
                if (keyLow <= 0L) {
                  break ownerResolved;
                }
                if (useField) {
                  break useOwnerField;
                }
                com.intellij.ide.W.W.W.R checkModel =
                  (com.intellij.ide.W.W.W.R)com.jetbrains.codeWithMe.model.ReflectionCache.getField(-109028189503235796L, key).get(owner);
                Object[] checkArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(checkKey);
                Method check = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-20840176232353404L, key);
                boolean shouldWrap;
                try {
                  shouldWrap = (Boolean)check.invoke(checkModel, checkArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (!shouldWrap) {
                  break checkWrapped;
                }
              }
              catch (IllegalArgumentException e) {
                try {
                  throw a(e);
                }
                catch (IllegalArgumentException inner) {
                  caught = inner;
                  break failed;
                }
              }
              try {
                g wrapped;
                try {
                  m wrapModel = (m)com.jetbrains.codeWithMe.model.ReflectionCache.getField(-109028189503235796L, key).get(this);
                  Object[] wrapTitleArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(d(-2139193470 - 30537, 2139193470 + 19496, (int)key),
                                                                              messageKey, new Object[0]);
                  Method wrapMessage = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-181240688486968251L, key);
                  Object wrapTitle;
                  try {
                    wrapTitle = wrapMessage.invoke(null, wrapTitleArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] wrapArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(wrapModel, panel, wrapTitle, wrapKey, null);
                  Method wrapPanel = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-110015695705385008L, key);
                  try {
                    wrapped = (g)wrapPanel.invoke(this, wrapArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (wrapped != null) {
                    return wrapped;
                  }
                }
                catch (IllegalArgumentException e) {
                  caught = e;
                  break failed;
                }
                Object[] reportArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(1);
                Method report = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-21185193584460871L, key);
                try {
                  report.invoke(null, reportArgs);
                  return wrapped;
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              catch (IllegalArgumentException e) {
                rethrown = e;
                throw a(rethrown);
              }
            }
            try {
              throw a(caught);
            }
            catch (IllegalArgumentException e) {
              rethrown = e;
            }
            throw a(rethrown);
          }
          owner = this;
        }
        try {
          owner = com.jetbrains.codeWithMe.model.ReflectionCache.getField(-108548178252731800L, key).get(owner);
        }
        catch (IllegalArgumentException e) {
          failure = e;
          throw a(failure);
        }
      }
      try {
        m hostModel = (m)com.jetbrains.codeWithMe.model.ReflectionCache.getField(-109028189503235796L, key).get(this);
        Object[] listArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(listKey,
                                                                (com.intellij.ide.W.W.W.R)com.jetbrains.codeWithMe.model.ReflectionCache.getField(-109028189503235796L, key)
                                                                  .get(this));
        Method list = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-21168308650387856L, key);
        Object items;
        try {
          items = list.invoke(null, listArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] hostArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(owner, hostModel, panel, hostKey, panel, items, null, false);
        Method host = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-24163110066703235L, key);
        g result;
        try {
          result = (g)host.invoke(null, hostArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (keyHigh >= 0 && result == null) {
          Object[] reportArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(2);
          Method report = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-21185193584460871L, key);
          try {
            report.invoke(null, reportArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      }
      catch (IllegalArgumentException e) {
        failure = e;
      }
      throw a(failure);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  private static JComponent W(@NotNull long key, @NotNull com.intellij.ide.W.W.W.R model) {
    try {
      long panelKey = key ^ 0x54fa87274303L;
      long formKey = key ^ 0x32ecbac10c53L;
      try {
        if (model == null) {
          Object[] reportArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(3);
          Method report = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-141650912696698363L, key);
          try {
            report.invoke(null, reportArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException e) {
        throw a(e);
      }
      Object[] panelArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(panelKey);
      Method createPanel = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-16769375699300252L, key);
      JBPanel createdPanel;
      try {
        createdPanel = (JBPanel)createPanel.invoke(null, panelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JBPanel panel = createdPanel;
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);

      GroupLayout.SequentialGroup horizontalSequence = layout.createSequentialGroup();
      GroupLayout.SequentialGroup verticalSequence = layout.createSequentialGroup();

      layout.setHorizontalGroup(horizontalSequence);
      layout.setVerticalGroup(verticalSequence);

      Object[] formArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(model, formKey);
      Method createForm = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-141330487480593462L, key);
      JComponent form;
      try {
        form = (JComponent)createForm.invoke(null, formArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        horizontalSequence.addComponent(form, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap
          (0, 0, Short.MAX_VALUE);
        verticalSequence.addComponent(form, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(0, 0,
                                                                                                                                 Short.MAX_VALUE);
        if (key >= 0L && panel == null) {
          Object[] reportArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(4);
          Method report = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(-141650912696698363L, key);
          try {
            report.invoke(null, reportArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return panel;
      }
      catch (IllegalArgumentException e) {
        throw a(e);
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  private JPanel c(long key) {
    try {
      long panelKey = key ^ 0x679ab6ae6beeL;
      long listenKey = key ^ 0x599d114d9428L;
      Object[] panelArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(panelKey, new BorderLayout());
      Method createPanel = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(6779927524876286127L, key);
      JPanel createdPanel;
      try {
        createdPanel = (JBPanel)createPanel.invoke(null, panelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JPanel panel = createdPanel;
      JEditorPane pane = new SwingHelper.HtmlViewerBuilder().create();
      try {
        com.intellij.ide.W.W.W.R model =
          (com.intellij.ide.W.W.W.R)com.jetbrains.codeWithMe.model.ReflectionCache.getField(6780168728378374471L, key).get(this);
        Object[] listenArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(com.jetbrains.codeWithMe.model.ReflectionCache.getField(6779318229381296104L, key).get(null),
                                                                  (Consumer<String>)value -> {
          try {
            long textKey = 91292058138111L;
            Object[] textArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(d(1766692530 + 11067, -1766692530 - 7411, (int)textKey),
                                                                    textKey ^ 0x2ad9288af951L, new Object[]{});
            Method message = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(3796077493816974743L, textKey);
            String text;
            try {
              text = (String)message.invoke(null, textArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            pane.setText(text);
          }
          catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        }, listenKey);
        Method listen = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(6806188601084302462L, key);
        try {
          listen.invoke(model, listenArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        panel.add(pane, d(-361884270 - 27967, 361884270 + (char)-27807, (int)key));
        if (key > 0L && panel == null) {
          Object[] reportArgs = com.jetbrains.codeWithMe.model.ReflectionCache.packArguments(5);
          Method report = com.jetbrains.codeWithMe.model.ReflectionCache.getMethod(6908491956217043922L, key);
          try {
            report.invoke(null, reportArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return panel;
      }
      catch (IllegalArgumentException e) {
        throw a(e);
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Reports a null argument before the superclass constructor runs.
  private static com.intellij.ide.W.W.W.R requireModel(com.intellij.ide.W.W.W.R model) {
    if (model == null)
      o(0);
    return model;
  }

  // Builds and throws the exception describing a null argument or a null result.
  private static void o(int reason) {
    long key = 49654846044022L;
    boolean flag = t.W();
    String format;
    chooseFormat:
    {
      try {
        switch (reason) {
          case 1:
          case 2:
          case 4:
          case 5:
            break;
          default:
            format = d(-729142410 - -6128, 729142410 + 4149, (int)key);
            break chooseFormat;
        }
      }
      catch (IllegalArgumentException e) {
        throw a(e);
      }
      format = d(-729142410 - -6129, -729142410 - 2306, (int)key);
    }
    int size;
    chooseSize:
    {
      IllegalArgumentException failure;
      try {
        size = reason;
        if (flag) {
          break chooseSize;
        }
        switch (size) {
          case 1:
          case 2:
          case 4:
          case 5:
            size = 2;
            break chooseSize;
          default:
            break;
        }
      }
      catch (IllegalArgumentException e) {
        try {
          throw a(e);
        }
        catch (IllegalArgumentException inner) {
          failure = inner;
          throw a(failure);
        }
      }
      try {
        size = 3;
        break chooseSize;
      }
      catch (IllegalArgumentException e) {
        failure = e;
      }
      throw a(failure);
    }
    Object[] params;
    firstParam:
    {
      IllegalArgumentException failure;
      alternateFirst:
      {
        IllegalArgumentException caught;
        firstFailed:
        {
          try {
            params = new Object[size];
            if (flag) {
              break firstParam;
            }
            switch (reason) {
              case 1:
              case 2:
              case 4:
              case 5:
                break alternateFirst;
              default:
                break;
            }
          }
          catch (IllegalArgumentException e) {
            try {
              throw a(e);
            }
            catch (IllegalArgumentException inner) {
              caught = inner;
              break firstFailed;
            }
          }
          try {
            try {
              params[0] = d(-729142410 - -6130, -729142410 - -18413, (int)key);
              if (flag) {
                break alternateFirst;
              }
              break firstParam;
            }
            catch (IllegalArgumentException e) {
              caught = e;
            }
          }
          catch (IllegalArgumentException e) {
            failure = e;
            throw a(failure);
          }
        }
        try {
          throw a(caught);
        }
        catch (IllegalArgumentException e) {
          failure = e;
          throw a(failure);
        }
      }
      try {
        params[0] = d(-729142410 - -6131, -729142410 - -1396, (int)key);
        break firstParam;
      }
      catch (IllegalArgumentException e) {
        failure = e;
      }
      throw a(failure);
    }
    secondParam:
    {
      IllegalArgumentException failure;
      caseFive:
      {
        IllegalArgumentException caught;
        secondFailed:
        {
          caseFour:
          {
            IllegalArgumentException early;
            earlyFailed:
            {
              try {
                switch (reason) {
                  case 1:
                  case 2:
                    break;
                  case 4:
                    break caseFour;
                  case 5:
                    break caseFive;
                  default:
                    params[1] = d(-729142410 - -6132, -729142410 - -8354, (int)key);
                    if (flag) {
                      break;
                    }
                    break secondParam;
                }
              }
              catch (IllegalArgumentException e) {
                try {
                  throw a(e);
                }
                catch (IllegalArgumentException inner) {
                  early = inner;
                  break earlyFailed;
                }
              }
              try {
                try {
                  params[1] = d(-729142410 - -6133, -729142410 - -3882, (int)key);
                  if (flag) {
                    break caseFour;
                  }
                  break secondParam;
                }
                catch (IllegalArgumentException e) {
                  early = e;
                }
              }
              catch (IllegalArgumentException e) {
                caught = e;
                break secondFailed;
              }
            }
            try {
              throw a(early);
            }
            catch (IllegalArgumentException e) {
              caught = e;
              break secondFailed;
            }
          }
          try {
            try {
              params[1] = d(-729142410 - -6134, -729142410 - -5464, (int)key);
              if (flag) {
                break caseFive;
              }
              break secondParam;
            }
            catch (IllegalArgumentException e) {
              caught = e;
            }
          }
          catch (IllegalArgumentException e) {
            failure = e;
            throw a(failure);
          }
        }
        try {
          throw a(caught);
        }
        catch (IllegalArgumentException e) {
          failure = e;
          throw a(failure);
        }
      }
      try {
        params[1] = d(-729142410 - -6135, 729142410 + 7181, (int)key);
        break secondParam;
      }
      catch (IllegalArgumentException e) {
        failure = e;
      }
      throw a(failure);
    }
    thirdParam:
    {
      IllegalArgumentException failure;
      caseThree:
      {
        IllegalArgumentException caught;
        thirdFailed:
        {
          try {
            switch (reason) {
              case 1:
              case 2:
              case 4:
              case 5:
                break;
              case 3:
                break caseThree;
              default:
                params[2] = d(-729142410 - -6136, -729142410 - 3590, (int)key);
                if (flag) {
                  break;
                }
                break thirdParam;
            }
          }
          catch (IllegalArgumentException e) {
            try {
              throw a(e);
            }
            catch (IllegalArgumentException inner) {
              caught = inner;
              break thirdFailed;
            }
          }
          try {
            try {
              if (flag) {
                break caseThree;
              }
              break thirdParam;
            }
            catch (IllegalArgumentException e) {
              caught = e;
            }
          }
          catch (IllegalArgumentException e) {
            failure = e;
            throw a(failure);
          }
        }
        try {
          throw a(caught);
        }
        catch (IllegalArgumentException e) {
          failure = e;
          throw a(failure);
        }
      }
      try {
        params[2] = d(-729142410 - -6137, -729142410 - -12422, (int)key);
        break thirdParam;
      }
      catch (IllegalArgumentException e) {
        failure = e;
      }
      throw a(failure);
    }
    RuntimeException error;
    build:
    {
      String message;
      try {
        message = String.format(format, params);
        switch (reason) {
          case 1:
          case 2:
          case 4:
          case 5:
            break;
          default:
            error = new IllegalArgumentException(message);
            break build;
        }
      }
      catch (IllegalArgumentException e) {
        throw a(e);
      }
      error = new IllegalStateException(message);
    }
    throw error;
  }

  private static IllegalArgumentException a(IllegalArgumentException e) {
    return e;
  }

  // Decodes and caches the string at the index derived from k1 and k0.
  private static String d(int k1, int k2, int k0) {
    int index = (k1 ^ k0 ^ 0xfffff416) & 0xffff;
    if (i[index] == null) {
      char[] chars = h[index].toCharArray();
      int mix;
      switch (chars[0] & 0xff) {
        case 0:
          mix = 235;
          break;
        case 1:
          mix = 163;
          break;
        case 2:
          mix = 190;
          break;
        case 3:
          mix = 112;
          break;
        case 4:
          mix = 206;
          break;
        case 5:
          mix = 139;
          break;
        case 6:
          mix = 220;
          break;
        case 7:
          mix = 238;
          break;
        case 8:
          mix = 198;
          break;
        case 9:
          mix = 166;
          break;
        case 10:
          mix = 212;
          break;
        case 11:
          mix = 13;
          break;
        case 12:
          mix = 218;
          break;
        case 13:
          mix = 196;
          break;
        case 14:
          mix = 134;
          break;
        case 15:
          mix = 131;
          break;
        case 16:
          mix = 176;
          break;
        case 17:
          mix = 100;
          break;
        case 18:
          mix = 92;
          break;
        case 19:
          mix = 156;
          break;
        case 20:
          mix = 247;
          break;
        case 21:
          mix = 160;
          break;
        case 22:
          mix = 19;
          break;
        case 23:
          mix = 73;
          break;
        case 24:
          mix = 227;
          break;
        case 25:
          mix = 82;
          break;
        case 26:
          mix = 89;
          break;
        case 27:
          mix = 171;
          break;
        case 28:
          mix = 123;
          break;
        case 29:
          mix = 78;
          break;
        case 30:
          mix = 10;
          break;
        case 31:
          mix = 203;
          break;
        case 32:
          mix = 253;
          break;
        case 33:
          mix = 79;
          break;
        case 34:
          mix = 72;
          break;
        case 35:
          mix = 118;
          break;
        case 36:
          mix = 136;
          break;
        case 37:
          mix = 254;
          break;
        case 38:
          mix = 201;
          break;
        case 39:
          mix = 16;
          break;
        case 40:
          mix = 18;
          break;
        case 41:
          mix = 211;
          break;
        case 42:
          mix = 243;
          break;
        case 43:
          mix = 12;
          break;
        case 44:
          mix = 105;
          break;
        case 45:
          mix = 102;
          break;
        case 46:
          mix = 34;
          break;
        case 47:
          mix = 142;
          break;
        case 48:
          mix = 145;
          break;
        case 49:
          mix = 9;
          break;
        case 50:
          mix = 132;
          break;
        case 51:
          mix = 236;
          break;
        case 52:
          mix = 183;
          break;
        case 53:
          mix = 229;
          break;
        case 54:
          mix = 115;
          break;
        case 55:
          mix = 150;
          break;
        case 56:
          mix = 248;
          break;
        case 57:
          mix = 130;
          break;
        case 58:
          mix = 177;
          break;
        case 59:
          mix = 173;
          break;
        case 60:
          mix = 207;
          break;
        case 61:
          mix = 76;
          break;
        case 62:
          mix = 162;
          break;
        case 63:
          mix = 185;
          break;
        case 64:
          mix = 4;
          break;
        case 65:
          mix = 25;
          break;
        case 66:
          mix = 106;
          break;
        case 67:
          mix = 54;
          break;
        case 68:
          mix = 140;
          break;
        case 69:
          mix = 51;
          break;
        case 70:
          mix = 239;
          break;
        case 71:
          mix = 164;
          break;
        case 72:
          mix = 231;
          break;
        case 73:
          mix = 77;
          break;
        case 74:
          mix = 36;
          break;
        case 75:
          mix = 35;
          break;
        case 76:
          mix = 240;
          break;
        case 77:
          mix = 55;
          break;
        case 78:
          mix = 244;
          break;
        case 79:
          mix = 86;
          break;
        case 80:
          mix = 224;
          break;
        case 81:
          mix = 94;
          break;
        case 82:
          mix = 56;
          break;
        case 83:
          mix = 88;
          break;
        case 84:
          mix = 80;
          break;
        case 85:
          mix = 141;
          break;
        case 86:
          mix = 83;
          break;
        case 87:
          mix = 179;
          break;
        case 88:
          mix = 135;
          break;
        case 89:
          mix = 250;
          break;
        case 90:
          mix = 8;
          break;
        case 91:
          mix = 182;
          break;
        case 92:
          mix = 33;
          break;
        case 93:
          mix = 195;
          break;
        case 94:
          mix = 194;
          break;
        case 95:
          mix = 122;
          break;
        case 96:
          mix = 38;
          break;
        case 97:
          mix = 165;
          break;
        case 98:
          mix = 75;
          break;
        case 99:
          mix = 147;
          break;
        case 100:
          mix = 62;
          break;
        case 101:
          mix = 221;
          break;
        case 102:
          mix = 245;
          break;
        case 103:
          mix = 153;
          break;
        case 104:
          mix = 63;
          break;
        case 105:
          mix = 217;
          break;
        case 106:
          mix = 65;
          break;
        case 107:
          mix = 109;
          break;
        case 108:
          mix = 95;
          break;
        case 109:
          mix = 71;
          break;
        case 110:
          mix = 60;
          break;
        case 111:
          mix = 74;
          break;
        case 112:
          mix = 6;
          break;
        case 113:
          mix = 219;
          break;
        case 114:
          mix = 159;
          break;
        case 115:
          mix = 27;
          break;
        case 116:
          mix = 193;
          break;
        case 117:
          mix = 133;
          break;
        case 118:
          mix = 28;
          break;
        case 119:
          mix = 30;
          break;
        case 120:
          mix = 228;
          break;
        case 121:
          mix = 85;
          break;
        case 122:
          mix = 120;
          break;
        case 123:
          mix = 116;
          break;
        case 124:
          mix = 144;
          break;
        case 125:
          mix = 186;
          break;
        case 126:
          mix = 232;
          break;
        case 127:
          mix = 1;
          break;
        case 128:
          mix = 113;
          break;
        case 129:
          mix = 191;
          break;
        case 130:
          mix = 149;
          break;
        case 131:
          mix = 39;
          break;
        case 132:
          mix = 59;
          break;
        case 133:
          mix = 170;
          break;
        case 134:
          mix = 42;
          break;
        case 135:
          mix = 81;
          break;
        case 136:
          mix = 184;
          break;
        case 137:
          mix = 26;
          break;
        case 138:
          mix = 223;
          break;
        case 139:
          mix = 98;
          break;
        case 140:
          mix = 66;
          break;
        case 141:
          mix = 49;
          break;
        case 142:
          mix = 20;
          break;
        case 143:
          mix = 188;
          break;
        case 144:
          mix = 96;
          break;
        case 145:
          mix = 121;
          break;
        case 146:
          mix = 127;
          break;
        case 147:
          mix = 125;
          break;
        case 148:
          mix = 210;
          break;
        case 149:
          mix = 215;
          break;
        case 150:
          mix = 110;
          break;
        case 151:
          mix = 152;
          break;
        case 152:
          mix = 50;
          break;
        case 153:
          mix = 157;
          break;
        case 154:
          mix = 204;
          break;
        case 155:
          mix = 47;
          break;
        case 156:
          mix = 101;
          break;
        case 157:
          mix = 23;
          break;
        case 158:
          mix = 3;
          break;
        case 159:
          mix = 202;
          break;
        case 160:
          mix = 52;
          break;
        case 161:
          mix = 2;
          break;
        case 162:
          mix = 57;
          break;
        case 163:
          mix = 114;
          break;
        case 164:
          mix = 154;
          break;
        case 165:
          mix = 137;
          break;
        case 166:
          mix = 161;
          break;
        case 167:
          mix = 209;
          break;
        case 168:
          mix = 146;
          break;
        case 169:
          mix = 61;
          break;
        case 170:
          mix = 187;
          break;
        case 171:
          mix = 174;
          break;
        case 172:
          mix = 208;
          break;
        case 173:
          mix = 32;
          break;
        case 174:
          mix = 119;
          break;
        case 175:
          mix = 255;
          break;
        case 176:
          mix = 70;
          break;
        case 177:
          mix = 242;
          break;
        case 178:
          mix = 31;
          break;
        case 179:
          mix = 128;
          break;
        case 180:
          mix = 97;
          break;
        case 181:
          mix = 17;
          break;
        case 182:
          mix = 14;
          break;
        case 183:
          mix = 237;
          break;
        case 184:
          mix = 205;
          break;
        case 185:
          mix = 107;
          break;
        case 186:
          mix = 11;
          break;
        case 187:
          mix = 117;
          break;
        case 188:
          mix = 104;
          break;
        case 189:
          mix = 103;
          break;
        case 190:
          mix = 93;
          break;
        case 191:
          mix = 0;
          break;
        case 192:
          mix = 249;
          break;
        case 193:
          mix = 199;
          break;
        case 194:
          mix = 7;
          break;
        case 195:
          mix = 37;
          break;
        case 196:
          mix = 64;
          break;
        case 197:
          mix = 69;
          break;
        case 198:
          mix = 234;
          break;
        case 199:
          mix = 40;
          break;
        case 200:
          mix = 148;
          break;
        case 201:
          mix = 158;
          break;
        case 202:
          mix = 168;
          break;
        case 203:
          mix = 178;
          break;
        case 204:
          mix = 29;
          break;
        case 205:
          mix = 90;
          break;
        case 206:
          mix = 233;
          break;
        case 207:
          mix = 24;
          break;
        case 208:
          mix = 192;
          break;
        case 209:
          mix = 48;
          break;
        case 210:
          mix = 172;
          break;
        case 211:
          mix = 189;
          break;
        case 212:
          mix = 167;
          break;
        case 213:
          mix = 5;
          break;
        case 214:
          mix = 46;
          break;
        case 215:
          mix = 225;
          break;
        case 216:
          mix = 53;
          break;
        case 217:
          mix = 68;
          break;
        case 218:
          mix = 44;
          break;
        case 219:
          mix = 108;
          break;
        case 220:
          mix = 169;
          break;
        case 221:
          mix = 45;
          break;
        case 222:
          mix = 213;
          break;
        case 223:
          mix = 252;
          break;
        case 224:
          mix = 181;
          break;
        case 225:
          mix = 180;
          break;
        case 226:
          mix = 155;
          break;
        case 227:
          mix = 126;
          break;
        case 228:
          mix = 151;
          break;
        case 229:
          mix = 43;
          break;
        case 230:
          mix = 222;
          break;
        case 231:
          mix = 21;
          break;
        case 232:
          mix = 58;
          break;
        case 233:
          mix = 129;
          break;
        case 234:
          mix = 214;
          break;
        case 235:
          mix = 124;
          break;
        case 236:
          mix = 251;
          break;
        case 237:
          mix = 246;
          break;
        case 238:
          mix = 84;
          break;
        case 239:
          mix = 226;
          break;
        case 240:
          mix = 230;
          break;
        case 241:
          mix = 67;
          break;
        case 242:
          mix = 216;
          break;
        case 243:
          mix = 87;
          break;
        case 244:
          mix = 175;
          break;
        case 245:
          mix = 22;
          break;
        case 246:
          mix = 15;
          break;
        case 247:
          mix = 99;
          break;
        case 248:
          mix = 143;
          break;
        case 249:
          mix = 41;
          break;
        case 250:
          mix = 197;
          break;
        case 251:
          mix = 91;
          break;
        case 252:
          mix = 200;
          break;
        case 253:
          mix = 241;
          break;
        case 254:
          mix = 138;
          break;
        default:
          mix = 111;
          break;
      }
      int base = mix;
      int combined;
      int evenKey = ((combined = k2 ^ k0) & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((combined & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int pos = 0; pos < chars.length; pos++) {
        int parity = pos % 2;
        int at = pos;
        char ch = chars[at];
        if (parity == 0) {
          chars[at] = (char)(ch ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        }
        else {
          chars[at] = (char)(ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      i[index] = new String(chars).intern();
    }
    return i[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
