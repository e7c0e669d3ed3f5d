package com.intellij.ide.W.W;

import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.W.G.P;
import com.intellij.ide.W.G.cu;
import com.intellij.ide.W.G.q;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationAction;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.ui.EdtInvocationManager;

import com.jetbrains.crypto.WZ;
import com.jetbrains.codeWithMe.model.ReflectionCache;

import java.awt.KeyboardFocusManager;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Wk {
  private static final String[] a;
  private static final String[] b;

  // Decodes the string table from two blocks of length-prefixed chunks; b caches the strings resolved by a(int, int, int).
  static {
    String[] decoded = new String[21];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\u000b';
    int position = -1;
    int salt = 55;
    boolean lastBlock = false;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 66;
            break;
          case 1:
            mask = 60;
            break;
          case 2:
            mask = 98;
            break;
          case 3:
            mask = 10;
            break;
          case 4:
            mask = 103;
            break;
          case 5:
            mask = 93;
            break;
          default:
            mask = 98;
            break;
        }
        chars[index] = (char) (chars[index] ^ (salt ^ mask));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      position += chunkLength;
      if (position < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\u0018';
      position = -1;
      salt = 94;
      lastBlock = true;
    }
    a = decoded;
    b = new String[21];
  }

  public static void W(long key, JTextArea textArea) {
    try {
      Object[] forwardArgs = ReflectionCache.packArguments(KeyStroke.getKeyStroke(a(400025640 - 11476, 400025640 - 13582, (int) key)));
      Method forwardMethod = ReflectionCache.getMethod(7720272149042431117L, key);
      Set forwardKeys;
      try {
        forwardKeys = (Set) forwardMethod.invoke(null, forwardArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      textArea.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, forwardKeys);
      Object[] backwardArgs = ReflectionCache.packArguments(KeyStroke.getKeyStroke(a(400025640 - 11475, -400025640 - -9588, (int) key)));
      Method backwardMethod = ReflectionCache.getMethod(7720272149042431117L, key);
      Set backwardKeys;
      try {
        backwardKeys = (Set) backwardMethod.invoke(null, backwardArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      textArea.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, backwardKeys);
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  public static void W(@NlsContexts.NotificationTitle String title,
                       @NlsContexts.NotificationContent long key,
                       @NlsContexts.NotificationContent String text,
                       NotificationType type) {
    try {
      long parseKey = key ^ 0x4de8ceddc0d9L;
      long showKey = key ^ 0x1fdd18179e4fL;
      long settingsKey = key ^ 0x78aae3b31320L;
      long titleKey = key ^ 0x49fc34929f3cL;
      long textKey = key ^ 0xedf0a831e58L;
      int textKeyHigh = (int) (textKey >>> 48);
      long textKeyLow = textKey << 16 >>> 16;
      long typeKey = key ^ 0x41fd5584dfffL;
      int flag = WA.W();
      Object[] parseArgs = ReflectionCache.packArguments(parseKey, title, text);
      Method parseMethod = ReflectionCache.getMethod(6077987402609662765L, key);
      cu holder;
      try {
        holder = (cu) parseMethod.invoke(null, parseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object settingsSource = holder;
      if (key > 0L) {
        if (flag == 0 && holder == null) {
          // plain notification without parsed settings or actions
          Object[] showArgs = ReflectionCache.packArguments(showKey, title, text, type,
                                  (Function<Notification, Notification>) notification -> notification);
          Method showMethod = ReflectionCache.getMethod(6111857781952518995L, key);
          try {
            showMethod.invoke(null, showArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        Object[] settingsArgs = ReflectionCache.packArguments(settingsKey);
        Method settingsMethod = ReflectionCache.getMethod(6111712511362883721L, key);
        try {
          settingsSource = settingsMethod.invoke(holder, settingsArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      q settings = (q) settingsSource;
      Object[] titleArgs = ReflectionCache.packArguments(titleKey);
      Method titleMethod = ReflectionCache.getMethod(6115510546326203722L, key);
      String title2;
      try {
        title2 = (String) titleMethod.invoke(holder, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] textArgs = ReflectionCache.packArguments((short) textKeyHigh, textKeyLow);
      Method textMethod = ReflectionCache.getMethod(6111793298697291363L, key);
      String text2;
      try {
        text2 = (String) textMethod.invoke(holder, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      NotificationType type2;
      if (key > 0L && flag == 0 && settings == null) {
        type2 = type;
      } else {
        Object typeSource = settings;
        if (key > 0L) {
          Object[] typeArgs = ReflectionCache.packArguments(typeKey);
          Method typeMethod = ReflectionCache.getMethod(6111907805460167206L, key);
          try {
            typeSource = typeMethod.invoke(settings, typeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        type2 = (NotificationType) typeSource;
      }
      Function<Notification, Notification> addActions = notification -> {
        try {
          long lambdaKey = 23662781261355L;
          long actionsKey = lambdaKey ^ 0x7dda52667f4bL;
          long actionKey = lambdaKey ^ 0x4a7fc25e8dc3L;
          int flag2 = WA.c_6();
          Object[] actionsArgs = ReflectionCache.packArguments(actionsKey);
          Method actionsMethod = ReflectionCache.getMethod(-1782234015723471225L, lambdaKey);
          Object actions;
          try {
            actions = actionsMethod.invoke(holder, actionsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] iteratorArgs = ReflectionCache.emptyArguments();
          Method iteratorMethod = ReflectionCache.getMethod(-1771475307443302234L, lambdaKey);
          Iterator iterator;
          try {
            iterator = (Iterator) iteratorMethod.invoke(actions, iteratorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          while (true) {
            Object[] hasNextArgs = ReflectionCache.emptyArguments();
            Method hasNextMethod = ReflectionCache.getMethod(-1771044407082503567L, lambdaKey);
            boolean hasNext;
            try {
              hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!hasNext) {
              break;
            }
            Object[] nextArgs = ReflectionCache.emptyArguments();
            Method nextMethod = ReflectionCache.getMethod(-1771576438326413424L, lambdaKey);
            Object next;
            try {
              next = nextMethod.invoke(iterator, nextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            P holder2 = (P) next;
            Object[] actionArgs = ReflectionCache.packArguments(actionKey);
            Method actionMethod = ReflectionCache.getMethod(-1782178614064806925L, lambdaKey);
            NotificationAction anAction;
            try {
              anAction = (NotificationAction) actionMethod.invoke(holder2, actionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Notification notification1 = notification.addAction(anAction);
            if (flag2 == 0) {
              return notification1;
            }
          }
          return notification;
        } catch (Throwable t) {
          throw rethrow$(t);
        }
      };
      Object[] showArgs = ReflectionCache.packArguments(showKey, title2, text2, type2, addActions);
      Method showMethod = ReflectionCache.getMethod(6111857781952518995L, key);
      try {
        showMethod.invoke(null, showArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  @Nullable
  private static cu W(@NlsContexts.NotificationTitle long key, @NlsContexts.NotificationTitle String title, String myId) {
    int flag = WA.c_6();
    try {
      Element element = JDOMUtil.load(myId);
      if (a(-1701681810 - 8313, -1701681810 - 13874, (int) key).equals(element.getName())) {
        Namespace namespace = element.getNamespace();
        String text = element.getChildText(a(-1701681810 - 8314, -1701681810 - 11404, (int) key), namespace);
        String bundleURL = text;
        if (flag != 0) {
          if (text == null) {
            return null;
          }
          bundleURL = element.getChildText(a(-1701681810 - 8315, 1701681810 + 2084, (int) key), namespace);
        }
        String str = element.getChildText(a(-1701681810 - 8316, 1701681810 + 19156, (int) key), namespace);
        q settings = null;
        boolean resolved = false;
        boolean matches = a(-1701681810 - 8317, 1701681810 + 2442, (int) key).equals(str);
        if (key > 0L && flag != 0) {
          if (matches) {
            settings = (q) ReflectionCache.getField(-7737364960951604666L, key).get(null);
            resolved = true;
          } else {
            matches = a(-1701681810 - 8318, 1701681810 + 23093, (int) key).equals(str);
          }
        }
        if (!resolved && flag != 0) {
          if (matches) {
            settings = (q) ReflectionCache.getField(-7737401592515579526L, key).get(null);
            resolved = key >= 0L;
          } else {
            matches = a(-1701681810 - 8303, -1701681810 - 18597, (int) key).equals(str);
          }
        }
        if (!resolved) {
          settings = null;
          if (matches) {
            settings = (q) ReflectionCache.getField(-7737471912908269121L, key).get(null);
            if (flag == 0) {
              settings = null;
            }
          }
        }
        Element child = element.getChild(a(-1701681810 - 8304, 1701681810 - 1194, (int) key), namespace);
        Object actionsSource = child;
        List actions = null;
        boolean collected = false;
        if (key >= 0L) {
          if (child != null) {
            actions = new ArrayList<>();
            List children = child.getChildren(a(-1701681810 - 8305, 1701681810 + 23431, (int) key), namespace);
            Object[] iteratorArgs = ReflectionCache.emptyArguments();
            Method iteratorMethod = ReflectionCache.getMethod(-7766942975706202366L, key);
            Iterator iterator;
            try {
              iterator = (Iterator) iteratorMethod.invoke(children, iteratorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            do {
              Object[] hasNextArgs = ReflectionCache.emptyArguments();
              Method hasNextMethod = ReflectionCache.getMethod(-7768457144711397078L, key);
              boolean hasNext;
              try {
                hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!hasNext) {
                break;
              }
              Object[] nextArgs = ReflectionCache.emptyArguments();
              Method nextMethod = ReflectionCache.getMethod(-7768426226060081973L, key);
              Object next;
              try {
                next = nextMethod.invoke(iterator, nextArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Element aElement = (Element) next;
              String href = aElement.getChildText(a(-1701681810 - 8306, -1701681810 - 18640, (int) key), namespace);
              if (flag == 0) {
                collected = true;
                break;
              }
              if (href == null) {
                continue;
              }
              String name = aElement.getChildText(a(-1701681810 - 8307, -1701681810 - 4874, (int) key), namespace);
              if (key > 0L && name != null) {
                Object[] addArgs = ReflectionCache.packArguments(new R(href, name));
                Method addMethod = ReflectionCache.getMethod(-7776043952402590151L, key);
                try {
                  addMethod.invoke(actions, addArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
            } while (flag != 0);
            if (flag != 0) {
              collected = true;
            }
          }
          if (!collected) {
            Object[] emptyArgs = ReflectionCache.emptyArguments();
            Method emptyMethod = ReflectionCache.getMethod(-7775827163136535252L, key);
            try {
              actionsSource = emptyMethod.invoke(null, emptyArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        if (!collected) {
          actions = (List) actionsSource;
        }
        return new t(settings, bundleURL, title, text, actions);
      }
      return null;
    } catch (Throwable e) {
      return null;
    }
  }

  public static void W(@NlsContexts.NotificationTitle long key,
                       @NlsContexts.NotificationTitle @NlsContexts.NotificationContent String title,
                       @NlsContexts.NotificationContent String text,
                       NotificationType type,
                       Function callback) {
    try {
      Object[] args = ReflectionCache.packArguments((Wg) application -> {
        try {
          long actionKey = 63199932682760L;
          long expireKey = actionKey ^ 0x31d2db93243dL;
          long notificationKey = actionKey ^ 0x4a366cf94eb0L;
          int notificationKeyHigh = (int) (notificationKey >>> 48);
          long notificationKeyLow = notificationKey << 16 >>> 16;
          // expire earlier notifications with the same type, title and content
          Object[] expireArgs = ReflectionCache.packArguments(expireKey, (Predicate<Notification>) notification -> {
            try {
              long equalsKey = 119459239487433L;
              int flag = WA.c_6();
              Object[] typeArgs = ReflectionCache.packArguments(type, notification.getType());
              Method typeEquals = ReflectionCache.getMethod(-1848775442154529973L, equalsKey);
              boolean matches;
              try {
                matches = (Boolean) typeEquals.invoke(null, typeArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (flag != 0) {
                if (!matches) {
                  return false;
                }
                Object[] titleArgs = ReflectionCache.packArguments(title, notification.getTitle());
                Method titleEquals = ReflectionCache.getMethod(-1848775442154529973L, equalsKey);
                try {
                  matches = (Boolean) titleEquals.invoke(null, titleArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (!matches) {
                  return false;
                }
                Object[] contentArgs = ReflectionCache.packArguments(text, notification.getContent());
                Method contentEquals = ReflectionCache.getMethod(-1848775442154529973L, equalsKey);
                try {
                  matches = (Boolean) contentEquals.invoke(null, contentArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              return matches;
            } catch (Throwable t) {
              throw rethrow$(t);
            }
          });
          Method expireMethod = ReflectionCache.getMethod(-7789037126199849062L, actionKey);
          try {
            expireMethod.invoke(null, expireArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] callbackArgs = ReflectionCache.packArguments(new M(title, (short) notificationKeyHigh, text, type, notificationKeyLow));
          Method callbackMethod = ReflectionCache.getMethod(-7812272514962175222L, actionKey);
          Object notification1;
          try {
            notification1 = callbackMethod.invoke(callback, callbackArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Notifications.Bus.notify((Notification) notification1);
        } catch (Throwable t) {
          throw rethrow$(t);
        }
      }, key ^ 0x7a596a6c09fbL);
      Method method = ReflectionCache.getMethod(-3863969842058253368L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  public static void W(long key, Predicate predicate) {
    try {
      int flag = WA.W();
      M[] notifications = NotificationsManager.getNotificationsManager().getNotificationsOfType(M.class, null);
      int index = 0;
      while (index < notifications.length) {
        M notification = notifications[index];
        if (key >= 0L && flag == 0) {
          Object[] args = ReflectionCache.packArguments(notification);
          Method method = ReflectionCache.getMethod(-5210873812270677310L, key);
          boolean matches;
          try {
            matches = (Boolean) method.invoke(predicate, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (matches) {
            notification.expire();
          }
          index++;
        }
        if (flag != 0) {
          break;
        }
      }
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  public static void W(short keyHigh, long keyLow, Consumer callback, Runnable showCallback) {
    try {
      long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
      Object[] args = ReflectionCache.packArguments(new Wh(callback, showCallback), key ^ 0x6575f97f6aeL);
      Method method = ReflectionCache.getMethod(3833996945805825181L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  public static void c(@NotNull Wg action, long key) {
    try {
      int flag = WA.c_6();
      if (key < 0L) {
        return;
      }
      if (flag != 0 && action == null) {
        Object[] args = ReflectionCache.packArguments(0);
        Method method = ReflectionCache.getMethod(-4327227410415487073L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      SwingUtilities.invokeLater(() -> {
        try {
          long readyKey = 38317819962122L;
          long retryKey = readyKey ^ 0x118346459dc2L;
          long disposedKey = readyKey ^ 0x62540c737770L;
          int disposedKeyHigh = (int) (disposedKey >>> 48);
          long disposedKeyLow = disposedKey << 16 >>> 16;
          int flag2 = WA.c_6();
          Application application = ApplicationManager.getApplication();
          if (flag2 == 0 || application == null || !LoadingState.APP_READY.isOccurred()) {
            // retry later, sooner once the application exists
            Object[] retryArgs = ReflectionCache.packArguments(application == null ? 3000L : 100L, (Runnable) () -> {
              try {
                long retryCallKey = 10919091783125L;
                Object[] callArgs = ReflectionCache.packArguments(action, retryCallKey ^ 0x2d1b955d87c8L);
                Method callMethod = ReflectionCache.getMethod(4923345494370559483L, retryCallKey);
                try {
                  callMethod.invoke(null, callArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (Throwable t) {
                throw rethrow$(t);
              }
            }, retryKey);
            Method retryMethod = ReflectionCache.getMethod(2520401935785210388L, readyKey);
            try {
              retryMethod.invoke(null, retryArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (flag2 != 0) {
              return;
            }
          }
          if (application.isDisposed()) {
            Object[] disposedArgs = ReflectionCache.packArguments((short) disposedKeyHigh, disposedKeyLow);
            Method disposedMethod = ReflectionCache.getMethod(2520532037058962162L, readyKey);
            try {
              disposedMethod.invoke(action, disposedArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (flag2 != 0) {
              return;
            }
          }
          Object[] runArgs = ReflectionCache.packArguments(application);
          Method runMethod = ReflectionCache.getMethod(2503869042737696809L, readyKey);
          try {
            runMethod.invoke(action, runArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow$(t);
        }
      });
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  public static void W(@NotNull long key, @NotNull Runnable task) {
    try {
      int flag = WA.W();
      if (key > 0L && task == null) {
        Object[] args = ReflectionCache.packArguments(1);
        Method method = ReflectionCache.getMethod(7857596273329264998L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      boolean ready = key > 0L && LoadingState.APP_READY.isOccurred() && ApplicationManager.getApplication() != null;
      if (!ready) {
        if (key > 0L) {
          // try again once the application may be ready
          ScheduledExecutorService executorService = AppExecutorUtil.getAppScheduledExecutorService();
          Object[] args = ReflectionCache.packArguments((Runnable) () -> {
            try {
              long retryKey = 113889583602281L;
              Object[] retryArgs = ReflectionCache.packArguments(retryKey ^ 0x10d40a07f68dL, task);
              Method retryMethod = ReflectionCache.getMethod(-7234920392457514159L, retryKey);
              try {
                retryMethod.invoke(null, retryArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable t) {
              throw rethrow$(t);
            }
          }, 3000L, TimeUnit.MILLISECONDS);
          Method method = ReflectionCache.getMethod(7908206744042585628L, key);
          try {
            method.invoke(executorService, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (flag == 0) {
          return;
        }
      }
      ExecutorService service = AppExecutorUtil.getAppExecutorService();
      Object[] args = ReflectionCache.packArguments(task);
      Method method = ReflectionCache.getMethod(7875050008490309826L, key);
      try {
        method.invoke(service, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  public static void Q(@NotNull long key, @NotNull Runnable task) {
    try {
      long retryKey = key ^ 0xa6abbc5fcf6L;
      if (task == null) {
        Object[] args = ReflectionCache.packArguments(2);
        Method method = ReflectionCache.getMethod(4886832607781615548L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (key <= 0L) {
        return;
      }
      if (LoadingState.APP_READY.isOccurred()) {
        Application application = ApplicationManager.getApplication();
        if (application != null) {
          application = ApplicationManager.getApplication();
          if (application.isDisposed()) {
            task.run();
            return;
          }
          application.getMessageBus().simpleConnect().subscribe(AppLifecycleListener.TOPIC, new WR(task));
          return;
        }
      }
      // not ready yet: try again later
      Object[] args = ReflectionCache.packArguments(3000L, (Runnable) () -> {
        try {
          long retryCallKey = 123207835059497L;
          Object[] retryArgs = ReflectionCache.packArguments(retryCallKey ^ 0x493ee2b24717L, task);
          Method retryMethod = ReflectionCache.getMethod(308676744076021858L, retryCallKey);
          try {
            retryMethod.invoke(null, retryArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow$(t);
        }
      }, retryKey);
      Method method = ReflectionCache.getMethod(4885948048606188320L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  public static boolean W_3(long key, Runnable task) {
    try {
      Object[] args = ReflectionCache.packArguments(task, ModalityState.nonModal(), key ^ 0x36203465e703L);
      Method method = ReflectionCache.getMethod(-5808105031397053682L, key);
      try {
        return (Boolean) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  public static boolean W(Runnable task, @NotNull ModalityState state, long key) {
    try {
      long createKey = key ^ 0x1c756269954dL;
      long getKey = key ^ 0x4ecb95f37520L;
      if (state == null) {
        Object[] args = ReflectionCache.packArguments(3);
        Method method = ReflectionCache.getMethod(5205254947709287505L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      WZ modalityStateResult = new WZ<>(Boolean.TRUE, createKey);
      EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
        try {
          long lambdaKey = 108739208234979L;
          long valueKey = lambdaKey ^ 0x7d0ee339f0a6L;
          int flag = WA.c_6();
          Application application = ApplicationManager.getApplication();
          if (application != null && ModalityState.current().dominates(state)) {
            Object[] setArgs = ReflectionCache.packArguments(valueKey, Boolean.FALSE);
            Method setMethod = ReflectionCache.getMethod(5065735191652604488L, lambdaKey);
            try {
              setMethod.invoke(modalityStateResult, setArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (flag != 0) {
              return;
            }
          }
          task.run();
        } catch (Throwable t) {
          throw rethrow$(t);
        }
      });
      Object[] args = ReflectionCache.packArguments(getKey);
      Method method = ReflectionCache.getMethod(5216616566149638115L, key);
      Object result;
      try {
        result = method.invoke(modalityStateResult, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Boolean) result;
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  // Throws an IllegalArgumentException with a message formatted for the given code.
  private static void W(int code) {
    long key = 98417185326858L;
    String message = a(1990297950 - (char) -19746, 1990297950 - (char) -22518, (int) key);
    Object[] args = new Object[3];
    if (code == 3) {
      args[0] = a(1990297950 - (char) -19748, 1990297950 - (char) -23834, (int) key);
    } else {
      args[0] = a(1990297950 - (char) -19749, 1990297950 - (char) -9795, (int) key);
    }
    args[1] = a(1990297950 - (char) -19775, -1990297950 - -(char) -18572, (int) key);
    switch (code) {
      case 1:
        args[2] = a(1990297950 - (char) -19777, 1990297950 - (char) -17895, (int) key);
        break;
      case 2:
        args[2] = a(1990297950 - (char) -19776, 1990166880 + (char) -1095, (int) key);
        break;
      case 3:
        args[2] = a(1990297950 - (char) -19771, -1990297950 - -(char) -2319, (int) key);
        break;
      default:
        args[2] = a(1990297950 - (char) -19774, 1990297950 - (char) -18744, (int) key);
        break;
    }
    throw new IllegalArgumentException(String.format(message, args));
  }

  // Resolves a string of the table by its encoded id and caches it.
  private static String a(int id, int seed, int key) {
    int index = (id ^ key ^ 0xffffd187) & 0xffff;
    if (b[index] == null) {
      char[] chars = a[index].toCharArray();
      int offset;
      switch (chars[0] & 0xff) {
        case 0:
          offset = 174;
          break;
        case 1:
          offset = 220;
          break;
        case 2:
          offset = 245;
          break;
        case 3:
          offset = 24;
          break;
        case 4:
          offset = 212;
          break;
        case 5:
          offset = 146;
          break;
        case 6:
          offset = 131;
          break;
        case 7:
          offset = 120;
          break;
        case 8:
          offset = 11;
          break;
        case 9:
          offset = 205;
          break;
        case 10:
          offset = 30;
          break;
        case 11:
          offset = 207;
          break;
        case 12:
          offset = 253;
          break;
        case 13:
          offset = 145;
          break;
        case 14:
          offset = 194;
          break;
        case 15:
          offset = 164;
          break;
        case 16:
          offset = 233;
          break;
        case 17:
          offset = 117;
          break;
        case 18:
          offset = 102;
          break;
        case 19:
          offset = 70;
          break;
        case 20:
          offset = 27;
          break;
        case 21:
          offset = 200;
          break;
        case 22:
          offset = 250;
          break;
        case 23:
          offset = 2;
          break;
        case 24:
          offset = 97;
          break;
        case 25:
          offset = 23;
          break;
        case 26:
          offset = 1;
          break;
        case 27:
          offset = 89;
          break;
        case 28:
          offset = 83;
          break;
        case 29:
          offset = 155;
          break;
        case 30:
          offset = 90;
          break;
        case 31:
          offset = 249;
          break;
        case 32:
          offset = 15;
          break;
        case 33:
          offset = 75;
          break;
        case 34:
          offset = 211;
          break;
        case 35:
          offset = 14;
          break;
        case 36:
          offset = 0;
          break;
        case 37:
          offset = 66;
          break;
        case 38:
          offset = 181;
          break;
        case 39:
          offset = 78;
          break;
        case 40:
          offset = 116;
          break;
        case 41:
          offset = 130;
          break;
        case 42:
          offset = 154;
          break;
        case 43:
          offset = 206;
          break;
        case 44:
          offset = 143;
          break;
        case 45:
          offset = 241;
          break;
        case 46:
          offset = 56;
          break;
        case 47:
          offset = 87;
          break;
        case 48:
          offset = 91;
          break;
        case 49:
          offset = 138;
          break;
        case 50:
          offset = 29;
          break;
        case 51:
          offset = 222;
          break;
        case 52:
          offset = 189;
          break;
        case 53:
          offset = 183;
          break;
        case 54:
          offset = 58;
          break;
        case 55:
          offset = 182;
          break;
        case 56:
          offset = 178;
          break;
        case 57:
          offset = 94;
          break;
        case 58:
          offset = 13;
          break;
        case 59:
          offset = 111;
          break;
        case 60:
          offset = 142;
          break;
        case 61:
          offset = 213;
          break;
        case 62:
          offset = 196;
          break;
        case 63:
          offset = 185;
          break;
        case 64:
          offset = 186;
          break;
        case 65:
          offset = 119;
          break;
        case 66:
          offset = 16;
          break;
        case 67:
          offset = 82;
          break;
        case 68:
          offset = 41;
          break;
        case 69:
          offset = 163;
          break;
        case 70:
          offset = 191;
          break;
        case 71:
          offset = 62;
          break;
        case 72:
          offset = 150;
          break;
        case 73:
          offset = 124;
          break;
        case 74:
          offset = 128;
          break;
        case 75:
          offset = 45;
          break;
        case 76:
          offset = 43;
          break;
        case 77:
          offset = 26;
          break;
        case 78:
          offset = 36;
          break;
        case 79:
          offset = 47;
          break;
        case 80:
          offset = 227;
          break;
        case 81:
          offset = 175;
          break;
        case 82:
          offset = 84;
          break;
        case 83:
          offset = 236;
          break;
        case 84:
          offset = 55;
          break;
        case 85:
          offset = 74;
          break;
        case 86:
          offset = 42;
          break;
        case 87:
          offset = 59;
          break;
        case 88:
          offset = 129;
          break;
        case 89:
          offset = 177;
          break;
        case 90:
          offset = 65;
          break;
        case 91:
          offset = 39;
          break;
        case 92:
          offset = 31;
          break;
        case 93:
          offset = 101;
          break;
        case 94:
          offset = 12;
          break;
        case 95:
          offset = 226;
          break;
        case 96:
          offset = 156;
          break;
        case 97:
          offset = 52;
          break;
        case 98:
          offset = 34;
          break;
        case 99:
          offset = 10;
          break;
        case 100:
          offset = 48;
          break;
        case 101:
          offset = 180;
          break;
        case 102:
          offset = 103;
          break;
        case 103:
          offset = 135;
          break;
        case 104:
          offset = 38;
          break;
        case 105:
          offset = 234;
          break;
        case 106:
          offset = 139;
          break;
        case 107:
          offset = 22;
          break;
        case 108:
          offset = 255;
          break;
        case 109:
          offset = 71;
          break;
        case 110:
          offset = 171;
          break;
        case 111:
          offset = 25;
          break;
        case 112:
          offset = 216;
          break;
        case 113:
          offset = 95;
          break;
        case 114:
          offset = 122;
          break;
        case 115:
          offset = 208;
          break;
        case 116:
          offset = 141;
          break;
        case 117:
          offset = 77;
          break;
        case 118:
          offset = 170;
          break;
        case 119:
          offset = 51;
          break;
        case 120:
          offset = 202;
          break;
        case 121:
          offset = 125;
          break;
        case 122:
          offset = 187;
          break;
        case 123:
          offset = 219;
          break;
        case 124:
          offset = 118;
          break;
        case 125:
          offset = 132;
          break;
        case 126:
          offset = 79;
          break;
        case 127:
          offset = 57;
          break;
        case 128:
          offset = 80;
          break;
        case 129:
          offset = 76;
          break;
        case 130:
          offset = 113;
          break;
        case 131:
          offset = 225;
          break;
        case 132:
          offset = 159;
          break;
        case 133:
          offset = 166;
          break;
        case 134:
          offset = 199;
          break;
        case 135:
          offset = 92;
          break;
        case 136:
          offset = 137;
          break;
        case 137:
          offset = 114;
          break;
        case 138:
          offset = 69;
          break;
        case 139:
          offset = 240;
          break;
        case 140:
          offset = 88;
          break;
        case 141:
          offset = 115;
          break;
        case 142:
          offset = 167;
          break;
        case 143:
          offset = 144;
          break;
        case 144:
          offset = 169;
          break;
        case 145:
          offset = 86;
          break;
        case 146:
          offset = 108;
          break;
        case 147:
          offset = 188;
          break;
        case 148:
          offset = 224;
          break;
        case 149:
          offset = 93;
          break;
        case 150:
          offset = 104;
          break;
        case 151:
          offset = 235;
          break;
        case 152:
          offset = 237;
          break;
        case 153:
          offset = 168;
          break;
        case 154:
          offset = 37;
          break;
        case 155:
          offset = 110;
          break;
        case 156:
          offset = 214;
          break;
        case 157:
          offset = 134;
          break;
        case 158:
          offset = 210;
          break;
        case 159:
          offset = 17;
          break;
        case 160:
          offset = 215;
          break;
        case 161:
          offset = 32;
          break;
        case 162:
          offset = 9;
          break;
        case 163:
          offset = 149;
          break;
        case 164:
          offset = 73;
          break;
        case 165:
          offset = 136;
          break;
        case 166:
          offset = 35;
          break;
        case 167:
          offset = 229;
          break;
        case 168:
          offset = 228;
          break;
        case 169:
          offset = 198;
          break;
        case 170:
          offset = 107;
          break;
        case 171:
          offset = 127;
          break;
        case 172:
          offset = 176;
          break;
        case 173:
          offset = 195;
          break;
        case 174:
          offset = 162;
          break;
        case 175:
          offset = 172;
          break;
        case 176:
          offset = 244;
          break;
        case 177:
          offset = 243;
          break;
        case 178:
          offset = 160;
          break;
        case 179:
          offset = 4;
          break;
        case 180:
          offset = 190;
          break;
        case 181:
          offset = 44;
          break;
        case 182:
          offset = 173;
          break;
        case 183:
          offset = 6;
          break;
        case 184:
          offset = 53;
          break;
        case 185:
          offset = 7;
          break;
        case 186:
          offset = 242;
          break;
        case 187:
          offset = 106;
          break;
        case 188:
          offset = 217;
          break;
        case 189:
          offset = 121;
          break;
        case 190:
          offset = 68;
          break;
        case 191:
          offset = 246;
          break;
        case 192:
          offset = 20;
          break;
        case 193:
          offset = 85;
          break;
        case 194:
          offset = 251;
          break;
        case 195:
          offset = 126;
          break;
        case 196:
          offset = 123;
          break;
        case 197:
          offset = 105;
          break;
        case 198:
          offset = 100;
          break;
        case 199:
          offset = 81;
          break;
        case 200:
          offset = 5;
          break;
        case 201:
          offset = 96;
          break;
        case 202:
          offset = 201;
          break;
        case 203:
          offset = 232;
          break;
        case 204:
          offset = 3;
          break;
        case 205:
          offset = 28;
          break;
        case 206:
          offset = 60;
          break;
        case 207:
          offset = 204;
          break;
        case 208:
          offset = 99;
          break;
        case 209:
          offset = 148;
          break;
        case 210:
          offset = 61;
          break;
        case 211:
          offset = 72;
          break;
        case 212:
          offset = 223;
          break;
        case 213:
          offset = 209;
          break;
        case 214:
          offset = 218;
          break;
        case 215:
          offset = 8;
          break;
        case 216:
          offset = 40;
          break;
        case 217:
          offset = 221;
          break;
        case 218:
          offset = 165;
          break;
        case 219:
          offset = 157;
          break;
        case 220:
          offset = 109;
          break;
        case 221:
          offset = 67;
          break;
        case 222:
          offset = 98;
          break;
        case 223:
          offset = 184;
          break;
        case 224:
          offset = 193;
          break;
        case 225:
          offset = 252;
          break;
        case 226:
          offset = 230;
          break;
        case 227:
          offset = 133;
          break;
        case 228:
          offset = 203;
          break;
        case 229:
          offset = 18;
          break;
        case 230:
          offset = 239;
          break;
        case 231:
          offset = 46;
          break;
        case 232:
          offset = 179;
          break;
        case 233:
          offset = 140;
          break;
        case 234:
          offset = 151;
          break;
        case 235:
          offset = 147;
          break;
        case 236:
          offset = 63;
          break;
        case 237:
          offset = 158;
          break;
        case 238:
          offset = 161;
          break;
        case 239:
          offset = 192;
          break;
        case 240:
          offset = 254;
          break;
        case 241:
          offset = 21;
          break;
        case 242:
          offset = 64;
          break;
        case 243:
          offset = 33;
          break;
        case 244:
          offset = 153;
          break;
        case 245:
          offset = 49;
          break;
        case 246:
          offset = 197;
          break;
        case 247:
          offset = 238;
          break;
        case 248:
          offset = 247;
          break;
        case 249:
          offset = 248;
          break;
        case 250:
          offset = 50;
          break;
        case 251:
          offset = 54;
          break;
        case 252:
          offset = 231;
          break;
        case 253:
          offset = 152;
          break;
        case 254:
          offset = 112;
          break;
        default:
          offset = 19;
          break;
      }
      int mask = seed ^ key;
      int evenMask = (mask & 0xff) - offset;
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((mask & 0xffff) >>> 8) - offset;
      if (oddMask < 0) {
        oddMask += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenMask);
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 0xff;
        }
      }
      b[index] = new String(chars).intern();
    }
    return b[index];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
