package com.intellij.ide.session;

import com.intellij.ide.coroutines.ActionBinding;
import com.intellij.ide.coroutines.ActionChain;
import com.intellij.ide.coroutines.BuildInfoProvider;
import com.intellij.ide.coroutines.ClientResult;
import com.intellij.ide.coroutines.ClientService;
import com.intellij.ide.coroutines.ProjectSink;
import com.intellij.ide.dialog.ApplicationAction;
import com.intellij.ide.dialog.ErrorDialogHandler;
import com.intellij.ide.client.message.DialogMessage;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.util.Key;
import com.intellij.util.SmartList;

import com.jetbrains.codeWithMe.model.ReflectionCache;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RemoteSession extends ClientService {

  public static final Key<String> KEY;
  private ClientResult cachedChannel;
  private BuildInfoProvider stateHolderDelegate;
  private ErrorDialogHandler messageBusDelegate;
  private final ConcurrentMap<String, BackgroundTaskBase> ongoingBlockingReadActionEvents;
  private static final String[] ENCODED_STRINGS;
  private static final String[] DECODED_CACHE;

  // Unpacks the encoded constant table.
  static {
    long key = 122926449166727L;
    String[] decoded = new String[13];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    char chunkLength = '\u0005';
    int offset = -1;
    nextChunk: while (true) {
      int chunkKey = 21;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      int stage = -1;
      while (true) {
        int currentStage = stage;
        int initialStage = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int pos = 0;
        int remaining = charCount;
        char[] buffer = chars;
        int activeKey = chunkKey;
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
            int keyCopy = activeKey;
            remaining = limit;
            if (limit <= pos) {
              String value = new String(buffer).intern();
              int limitCopy = remaining;
              switch (currentStage) {
                case 0:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }
                  ENCODED_STRINGS = decoded;
                  DECODED_CACHE = new String[13];
                  KEY = Key.create(decodeString(190182570 + 6358, 190182570 + 22279, (int) key));
                  break nextChunk;
                default:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue nextChunk;
                  }
                  packed = "";
                  packedLength = ""
                      .length();
                  chunkLength = '\u0007';
                  offset = -1;
                  break;
              }
              chunkKey = 90;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              stage = 0;
              break;
            }
            decoding = 0;
            continue;
          }
          int charKey = activeKey;
          char[] target = buffer;
          int index = pos;
          while (true) {
            char[] out = target;
            int outIndex = index;
            int xorKey = charKey;
            char original = target[index];
            int mask;
            switch (pos % 7) {
              case 0:
                mask = 89;
                break;
              case 1:
                mask = 118;
                break;
              case 2:
                mask = 52;
                break;
              case 3:
                mask = 124;
                break;
              case 4:
                mask = 12;
                break;
              case 5:
                mask = 86;
                break;
              default:
                mask = 1;
                break;
            }
            out[outIndex] = (char) (original ^ (xorKey ^ mask));
            pos++;
            if (activeKey != 0) {
              decoding = 1;
              break;
            }
            charKey = activeKey;
            target = buffer;
            index = activeKey;
          }
        }
      }
    }
  }

  public RemoteSession() {
    super();
    long key = 73177054100713L;
    long productKey = key ^ 0x2cf693d0c8eL;
    long providerKey = key ^ 0x50f362419b3cL;
    long resultSeed = key ^ 0x444710027793L;
    int resultTag = (int) (resultSeed >>> 48);
    long resultKey = resultSeed << 16 >>> 16;
    long messageSeed = key ^ 0x4cc4446d78a6L;
    int messageTag = (int) (messageSeed >>> 48);
    long messageKey = messageSeed << 16 >>> 16;
    long dialogKey = key ^ 0x1b8b8f83578bL;
    long handlerSeed = key ^ 0x36ad1a93443dL;
    int handlerTag = (int) (handlerSeed >>> 48);
    long handlerKey = handlerSeed << 16 >>> 16;
    try {
      String marker = Environment.getMarker();
      this.ongoingBlockingReadActionEvents = new ConcurrentHashMap<>();
      SessionFactory factory = new SessionFactory();
      ReflectionCache.getField(-4793268622240844635L, key).set(null, factory);
      Object[] args = ReflectionCache.packArguments(ApplicationNamesInfo.getInstance()
          .getLowercaseProductName(), productKey);
      Method method = ReflectionCache.getMethod(-4816057711590493763L, key);
      ActionBinding actionBinding;
      String currentMarker;
      try {
        actionBinding = (ActionBinding) method.invoke(null, args);
        currentMarker = marker;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      resolveBinding: {
        try {
          if (currentMarker == null) {
            return;
          }
          if (actionBinding != null) {
            break resolveBinding;
          }
        } catch (IllegalStateException e) {
          throw propagate(e);
        }
        actionBinding = (ActionBinding) ReflectionCache.getField(-4816129956870718778L, key).get(null);
      }
      stateHolderDelegate = new BuildInfoProviderImpl(providerKey, actionBinding);
      cachedChannel = new ClientResult(actionBinding, (short) resultTag, resultKey);
      ActionBinding target = actionBinding;
      Object[] messageArgs = ReflectionCache.packArguments((short) messageTag, messageKey);
      Method messageMethod = ReflectionCache.getMethod(-4791081170082514445L, key);
      String message;
      try {
        message = (String) messageMethod.invoke(target, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      messageBusDelegate = new ErrorDialogHandler((short) handlerTag, handlerKey, new DialogMessage(dialogKey, message));
      ReflectionCache.getField(-4787586109149751540L, key).setBoolean(this, true);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  public static synchronized RemoteSession getInstance(long key) {
    try {
      long checkKey = key ^ 0x1fbe35e607c5L;
      long lookupKey = key ^ 0x6b321d0f4f7fL;
      long registerSeed = key ^ 0x40e406c51712L;
      int registerTag = (int) (registerSeed >>> 48);
      long registerKey = registerSeed << 16 >>> 16;
      String marker = Environment.getMarker();
      ClientService service;
      resolveService: {
        try {
          Object[] args = ReflectionCache.packArguments(checkKey);
          Method method = ReflectionCache.getMethod(-6693928981120000814L, key);
          boolean registered;
          try {
            registered = (Boolean) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (registered) {
            Object[] lookupArgs = ReflectionCache.packArguments(lookupKey);
            Method lookupMethod = ReflectionCache.getMethod(-6648462971366019191L, key);
            try {
              service = (ClientService) lookupMethod.invoke(null, lookupArgs);
              break resolveService;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (IllegalStateException e) {
          throw propagate(e);
        }
        Object[] args = ReflectionCache.packArguments((short) registerTag, new RemoteSession(), registerKey);
        Method method = ReflectionCache.getMethod(-6694020477665370019L, key);
        try {
          service = (ClientService) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ClientService resolved = service;
      ClientService candidate;
      checkType: {
        IllegalStateException e;
        try {
          candidate = resolved;
          if (marker == null) {
            break checkType;
          }
          if (!(candidate instanceof RemoteSession)) {
            return null;
          }
        } catch (IllegalStateException e1) {
          try {
            throw propagate(e1);
          } catch (IllegalStateException e2) {
            e = e2;
            throw propagate(e);
          }
        }
        try {
          candidate = resolved;
          break checkType;
        } catch (IllegalStateException e1) {
          e = e1;
        }
        throw propagate(e);
      }
      return (RemoteSession) candidate;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  public BackgroundTaskBase createTask(long key, String name, Function function) {
    try {
      Object source = ReflectionCache.getField(2650160359318943200L, key).get(this);
      Object[] args = ReflectionCache.packArguments(name, function);
      Method method = ReflectionCache.getMethod(2646497750873355385L, key);
      Object created;
      try {
        created = method.invoke(source, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (BackgroundTaskBase) created;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  public BackgroundTaskBase getTask(String name, long key) {
    try {
      Object source = ReflectionCache.getField(778603648264035305L, key).get(this);
      Object[] args = ReflectionCache.packArguments(name);
      Method method = ReflectionCache.getMethod(770994472836195470L, key);
      Object found;
      try {
        found = method.invoke(source, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (BackgroundTaskBase) found;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  public BackgroundTaskBase getOrCreateTask(String name, long key) {
    try {
      long refreshKey = key ^ 0x37cf866c42feL;
      String marker = Environment.getMarker();
      Object source = ReflectionCache.getField(6385590734196541881L, key).get(this);
      Object[] args = ReflectionCache.packArguments(name);
      Method method = ReflectionCache.getMethod(6405217435560486013L, key);
      Object found;
      try {
        found = method.invoke(source, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      BackgroundTaskBase task = (BackgroundTaskBase) found;
      String currentMarker = marker;
      BackgroundTaskBase result;
      IllegalStateException e;
      try {
        result = task;
        if (currentMarker == null) {
          return result;
        }
        if (result == null) {
          result = task;
          return result;
        }
      } catch (IllegalStateException e1) {
        try {
          throw propagate(e1);
        } catch (IllegalStateException e2) {
          e = e2;
          throw propagate(e);
        }
      }
      try {
        Object[] refreshArgs = ReflectionCache.packArguments(refreshKey);
        Method refreshMethod = ReflectionCache.getMethod(6405145404528792867L, key);
        try {
          refreshMethod.invoke(task, refreshArgs);
          result = task;
          return result;
        } catch (InvocationTargetException e1) {
          throw e1.getTargetException();
        }
      } catch (IllegalStateException e1) {
        e = e1;
      }
      throw propagate(e);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  @NotNull
  public Iterable getTasks(long key) {
    try {
      try {
        Object[] args = ReflectionCache.emptyArguments();
        Method method = ReflectionCache.getMethod(-3579614214500872344L, key);
        List list;
        try {
          list = (List) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key >= 0L && list == null) {
          Object[] failArgs = ReflectionCache.packArguments(0);
          Method failMethod = ReflectionCache.getMethod(-3563611470650612909L, key);
          try {
            failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return list;
      } catch (IllegalStateException e) {
        throw propagate(e);
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public boolean isEnabled(long key) {
    try {
      String marker = Environment.getMarker();
      try {
        Object source = ReflectionCache.getField(-725555745715968823L, key).get(this);
        Object[] args = ReflectionCache.emptyArguments();
        Method method = ReflectionCache.getMethod(-751507121378787882L, key);
        boolean enabled;
        try {
          enabled = (Boolean) method.invoke(source, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (marker != null) {
          enabled = !enabled;
        }
        return enabled;
      } catch (IllegalStateException e) {
        throw propagate(e);
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public void report(@Nullable short tag, @Nullable String text, @Nullable String detail, boolean enabled, long key) {
  }

  @Override
  public void setSink(@NotNull long key, @NotNull ProjectSink projectSink) {
    try {
      try {
        if (key > 0L && projectSink == null) {
          Object[] args = ReflectionCache.packArguments(1);
          Method method = ReflectionCache.getMethod(3570193364470471763L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return;
      } catch (IllegalStateException e) {
        throw propagate(e);
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public ActionChain getActionChain(short tag, long key) {
    try {
      long fullKey = (long) tag << 48 | key << 16 >>> 16;
      Object[] args = ReflectionCache.packArguments(ReflectionCache.getField(3190275846074237772L,
          fullKey).get(this));
      Method method = ReflectionCache.getMethod(3190501705299788868L, fullKey);
      try {
        return (ActionChain) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private ActionChain createChannel(ErrorDialogHandler errorDialogHandler) {
    return new ChannelImpl(this, errorDialogHandler);
  }

  @Override
  @NotNull
  public ClientResult getResult(long key) {
    try {
      long taskKey = key ^ 0L;
      String marker = Environment.getMarker();
      Object source = ReflectionCache.getField(-6730246220568431682L, key).get(this);
      Object[] args = ReflectionCache.emptyArguments();
      Method method = ReflectionCache.getMethod(-6730132181945844185L, key);
      Object values;
      try {
        values = method.invoke(source, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] iteratorArgs = ReflectionCache.emptyArguments();
      Method iteratorMethod = ReflectionCache.getMethod(-6744283887427316309L, key);
      Iterator iterator;
      String currentMarker;
      try {
        iterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
        currentMarker = marker;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object current;
      pickTask: {
        useDefault: {
          IllegalStateException e;
          try {
            current = iterator;
            if (key > 0L) {
              if (currentMarker == null) {
                break pickTask;
              }
              Object[] hasNextArgs = ReflectionCache.emptyArguments();
              Method hasNextMethod = ReflectionCache.getMethod(-6744433596312717444L, key);
              Object receiver = current;
              try {
                current = hasNextMethod.invoke(receiver, hasNextArgs);
              } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
              }
            }
            boolean hasNext = (Boolean) current;
            if (!hasNext) {
              break useDefault;
            }
          } catch (IllegalStateException e1) {
            try {
              throw propagate(e1);
            } catch (IllegalStateException e2) {
              e = e2;
              throw propagate(e);
            }
          }
          try {
            Object[] nextArgs = ReflectionCache.emptyArguments();
            Method nextMethod = ReflectionCache.getMethod(-6744402658734607715L, key);
            try {
              current = nextMethod.invoke(iterator, nextArgs);
              break pickTask;
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
          } catch (IllegalStateException e1) {
            e = e1;
          }
          throw propagate(e);
        }
        try {
          ClientResult result = (ClientResult) ReflectionCache.getField(-6708643294031457842L,
              key).get(this);
          if (key >= 0L && result == null) {
            Object[] failArgs = ReflectionCache.packArguments(3);
            Method failMethod = ReflectionCache.getMethod(-6730203516855808191L, key);
            try {
              failMethod.invoke(null, failArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          return result;
        } catch (IllegalStateException e) {
          throw propagate(e);
        }
      }
      BackgroundTaskBase task = (BackgroundTaskBase) current;
      try {
        Object[] resultArgs = ReflectionCache.packArguments(taskKey);
        Method resultMethod = ReflectionCache.getMethod(-6752648655688513491L, key);
        ClientResult result;
        try {
          result = (ClientResult) resultMethod.invoke(task, resultArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key >= 0L && result == null) {
          Object[] failArgs = ReflectionCache.packArguments(2);
          Method failMethod = ReflectionCache.getMethod(-6730203516855808191L, key);
          try {
            failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalStateException e) {
        throw propagate(e);
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public String getName(long key) {
    try {
      long ownerKey = key ^ 0x1612c29772f8L;
      long infoKey = key ^ 0x29ac6c05ef51L;
      long nameSeed = key ^ 0x1350a22293c2L;
      int nameTag = (int) (nameSeed >>> 48);
      long nameKey = nameSeed << 16 >>> 16;
      Object[] args = ReflectionCache.packArguments(ownerKey);
      Method method = ReflectionCache.getMethod(6218602631868812617L, key);
      Object owner;
      try {
        owner = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] infoArgs = ReflectionCache.packArguments(infoKey);
      Method infoMethod = ReflectionCache.getMethod(6263399585219813454L, key);
      Object info;
      try {
        info = infoMethod.invoke(owner, infoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] nameArgs = ReflectionCache.packArguments((short) nameTag, nameKey);
      Method nameMethod = ReflectionCache.getMethod(6261963480596009623L, key);
      String name;
      try {
        name = (String) nameMethod.invoke(info, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return name + decodeString(975160800 - 29269, 975160800 - (char) -30527, (int) key);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  @NotNull
  public BuildInfoProvider getBuildInfo(long key) {
    try {
      long taskKey = key ^ 0L;
      String marker = Environment.getMarker();
      Object source = ReflectionCache.getField(2651013967539860973L, key).get(this);
      Object[] args = ReflectionCache.emptyArguments();
      Method method = ReflectionCache.getMethod(2651164293216925812L, key);
      Object values;
      try {
        values = method.invoke(source, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] iteratorArgs = ReflectionCache.emptyArguments();
      Method iteratorMethod = ReflectionCache.getMethod(2608826741377242104L, key);
      Iterator iterator;
      String currentMarker;
      try {
        iterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
        currentMarker = marker;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object current;
      pickTask: {
        useDefault: {
          IllegalStateException e;
          try {
            current = iterator;
            if (key > 0L) {
              if (currentMarker == null) {
                break pickTask;
              }
              Object[] hasNextArgs = ReflectionCache.emptyArguments();
              Method hasNextMethod = ReflectionCache.getMethod(2609241080914538799L, key);
              Object receiver = current;
              try {
                current = hasNextMethod.invoke(receiver, hasNextArgs);
              } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
              }
            }
            boolean hasNext = (Boolean) current;
            if (!hasNext) {
              break useDefault;
            }
          } catch (IllegalStateException e1) {
            try {
              throw propagate(e1);
            } catch (IllegalStateException e2) {
              e = e2;
              throw propagate(e);
            }
          }
          try {
            Object[] nextArgs = ReflectionCache.emptyArguments();
            Method nextMethod = ReflectionCache.getMethod(2608716762932966606L, key);
            try {
              current = nextMethod.invoke(iterator, nextArgs);
              break pickTask;
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
          } catch (IllegalStateException e1) {
            e = e1;
          }
          throw propagate(e);
        }
        try {
          BuildInfoProvider provider = (BuildInfoProvider) ReflectionCache.getField(2645125670076753718L,
              key).get(this);
          if (key > 0L && provider == null) {
            Object[] failArgs = ReflectionCache.packArguments(5);
            Method failMethod = ReflectionCache.getMethod(2651094195257477394L, key);
            try {
              failMethod.invoke(null, failArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          return provider;
        } catch (IllegalStateException e) {
          throw propagate(e);
        }
      }
      BackgroundTaskBase task = (BackgroundTaskBase) current;
      try {
        Object[] providerArgs = ReflectionCache.packArguments(taskKey);
        Method providerMethod = ReflectionCache.getMethod(2600178002937748968L, key);
        BuildInfoProvider provider;
        try {
          provider = (BuildInfoProvider) providerMethod.invoke(task, providerArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key > 0L && provider == null) {
          Object[] failArgs = ReflectionCache.packArguments(4);
          Method failMethod = ReflectionCache.getMethod(2651094195257477394L, key);
          try {
            failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return provider;
      } catch (IllegalStateException e) {
        throw propagate(e);
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  @NotNull
  public Deferred getAsync(long key) {
    try {
      long supplierKey = key ^ 0x58d25efde729L;
      try {
        Object[] args = ReflectionCache.packArguments(GlobalScope.INSTANCE, (Supplier<List>) () -> {
          try {
            long baseKey = 50547521458916L;
            long taskKey = baseKey ^ 0x28735933cca4L;
            long awaitSeed = baseKey ^ 0x7fdfa4dce2dfL;
            int awaitTag = (int) (awaitSeed >>> 48);
            long awaitKey = awaitSeed << 16 >>> 16;
            String marker = Environment.getMarker();
            SmartList list = new SmartList();
            String currentMarker = marker;
            Object source = ReflectionCache.getField(-7828542741527641476L, baseKey).get(this);
            Object[] valuesArgs = ReflectionCache.emptyArguments();
            Method valuesMethod = ReflectionCache.getMethod(-7828394068892495899L, baseKey);
            Object values;
            try {
              values = valuesMethod.invoke(source, valuesArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] iteratorArgs = ReflectionCache.emptyArguments();
            Method iteratorMethod = ReflectionCache.getMethod(-7807749804161555351L, baseKey);
            Iterator iterator;
            try {
              iterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            SmartList result;
            while (true) {
              Object[] hasNextArgs = ReflectionCache.emptyArguments();
              Method hasNextMethod = ReflectionCache.getMethod(-7807900338219661634L, baseKey);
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
              Method nextMethod = ReflectionCache.getMethod(-7807798223980051617L, baseKey);
              Object next;
              try {
                next = nextMethod.invoke(iterator, nextArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              BackgroundTaskBase task = (BackgroundTaskBase) next;
              Object[] deferredArgs = ReflectionCache.packArguments(taskKey);
              Method deferredMethod = ReflectionCache.getMethod(-7822027478973401493L, baseKey);
              Deferred taskDeferred;
              try {
                taskDeferred = (Deferred) deferredMethod.invoke(task, deferredArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              try {
                Object[] awaitArgs = ReflectionCache.packArguments((short) awaitTag, taskDeferred, awaitKey);
                Method awaitMethod = ReflectionCache.getMethod(-7833623762537694283L, baseKey);
                try {
                  awaitMethod.invoke(null, awaitArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                result = list;
                if (currentMarker == null) {
                  return result;
                }
                Object[] addArgs = ReflectionCache.packArguments(taskDeferred.getCompleted());
                Method addMethod = ReflectionCache.getMethod(-7817738396975361619L, baseKey);
                SmartList target = result;
                try {
                  addMethod.invoke(target, addArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (currentMarker != null) {
                  continue;
                }
              } catch (IllegalStateException e) {
                throw propagate(e);
              }
              break;
            }
            result = list;
            return result;
          } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
          }
        }, supplierKey);
        Method method = ReflectionCache.getMethod(6881935476494104003L, key);
        Deferred deferred;
        try {
          deferred = (Deferred) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key > 0L && deferred == null) {
          Object[] failArgs = ReflectionCache.packArguments(6);
          Method failMethod = ReflectionCache.getMethod(6917417558154441255L, key);
          try {
            failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return deferred;
      } catch (IllegalStateException e) {
        throw propagate(e);
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  public static void invokeLater(short tag, @NotNull Future future, @NotNull ApplicationAction applicationAction, long key) {
    try {
      long fullKey = (long) tag << 48 | key << 16 >>> 16;
      try {
        if (applicationAction == null) {
          Object[] args = ReflectionCache.packArguments(7);
          Method method = ReflectionCache.getMethod(5288806777093121213L, fullKey);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw propagate(e);
      }
      SwingUtilities.invokeLater(new CallbackRunner(future, applicationAction));
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  // Builds and throws the error for a failed argument or return value check.
  private static void fail(int code) {
    long key = 22739240732342L;
    String marker = Environment.getMarker();
    String pattern;
    pickPattern: {
      try {
        switch (code) {
          case 1:
          case 7:
            break;
          default:
            pattern = decodeString(1683856290 + 10000, -1683856290 - 3893, (int) key);
            break pickPattern;
        }
      } catch (IllegalStateException e) {
        throw propagate(e);
      }
      pattern = decodeString(1683856290 + 10001, 1683856290 + 1418, (int) key);
    }
    int size;
    pickSize: {
      IllegalStateException e;
      try {
        size = code;
        if (marker == null) {
          break pickSize;
        }
        switch (size) {
          case 1:
          case 7:
            size = 3;
            break pickSize;
          default:
            break;
        }
      } catch (IllegalStateException e1) {
        try {
          throw propagate(e1);
        } catch (IllegalStateException e2) {
          e = e2;
          throw propagate(e);
        }
      }
      try {
        size = 2;
        break pickSize;
      } catch (IllegalStateException e1) {
        e = e1;
      }
      throw propagate(e);
    }
    Object[] args;
    firstArg: {
      IllegalStateException e;
      firstArgAlternative: {
        IllegalStateException e1;
        firstArgError: {
          try {
            args = new Object[size];
            if (marker == null) {
              break firstArg;
            }
            switch (code) {
              case 1:
              case 7:
                break firstArgAlternative;
              default:
                break;
            }
          } catch (IllegalStateException e2) {
            try {
              throw propagate(e2);
            } catch (IllegalStateException e3) {
              e1 = e3;
              break firstArgError;
            }
          }
          try {
            try {
              args[0] = decodeString(1683856290 + 10002, 1683856290 - 6264, (int) key);
              if (marker == null) {
                break firstArgAlternative;
              }
              break firstArg;
            } catch (IllegalStateException e2) {
              e1 = e2;
            }
          } catch (IllegalStateException e2) {
            e = e2;
            throw propagate(e);
          }
        }
        try {
          throw propagate(e1);
        } catch (IllegalStateException e2) {
          e = e2;
          throw propagate(e);
        }
      }
      try {
        args[0] = decodeString(1683856290 + 10003, 1683856290 + 4136, (int) key);
        break firstArg;
      } catch (IllegalStateException e1) {
        e = e1;
      }
      throw propagate(e);
    }
    secondArg: {
      IllegalStateException e;
      secondArgCase6: {
        IllegalStateException e1;
        secondArgError3: {
          secondArgCase45: {
            IllegalStateException e2;
            secondArgError2: {
              secondArgCase23: {
                IllegalStateException e3;
                secondArgError1: {
                  try {
                    switch (code) {
                      case 1:
                      case 7:
                        break;
                      case 2:
                      case 3:
                        break secondArgCase23;
                      case 4:
                      case 5:
                        break secondArgCase45;
                      case 6:
                        break secondArgCase6;
                      default:
                        args[1] = decodeString(1683856290 + 10004, 1683856290 + 18654, (int) key);
                        if (marker == null) {
                          break;
                        }
                        break secondArg;
                    }
                  } catch (IllegalStateException e4) {
                    try {
                      throw propagate(e4);
                    } catch (IllegalStateException e5) {
                      e3 = e5;
                      break secondArgError1;
                    }
                  }
                  try {
                    try {
                      args[1] = decodeString(1683856290 + 10005, -1683856290 - 6949, (int) key);
                      if (marker == null) {
                        break secondArgCase23;
                      }
                      break secondArg;
                    } catch (IllegalStateException e4) {
                      e3 = e4;
                    }
                  } catch (IllegalStateException e4) {
                    e2 = e4;
                    break secondArgError2;
                  }
                }
                try {
                  throw propagate(e3);
                } catch (IllegalStateException e4) {
                  e2 = e4;
                  break secondArgError2;
                }
              }
              try {
                try {
                  args[1] = decodeString(1683856290 + 10006, 1683856290 - 4011, (int) key);
                  if (marker == null) {
                    break secondArgCase45;
                  }
                  break secondArg;
                } catch (IllegalStateException e3) {
                  e2 = e3;
                }
              } catch (IllegalStateException e3) {
                e1 = e3;
                break secondArgError3;
              }
            }
            try {
              throw propagate(e2);
            } catch (IllegalStateException e3) {
              e1 = e3;
              break secondArgError3;
            }
          }
          try {
            try {
              args[1] = decodeString(1683856290 + 10007, -1683856290 - -5522, (int) key);
              if (marker == null) {
                break secondArgCase6;
              }
              break secondArg;
            } catch (IllegalStateException e2) {
              e1 = e2;
            }
          } catch (IllegalStateException e2) {
            e = e2;
            throw propagate(e);
          }
        }
        try {
          throw propagate(e1);
        } catch (IllegalStateException e2) {
          e = e2;
          throw propagate(e);
        }
      }
      try {
        args[1] = decodeString(1683856290 + 10008, 1683856290 + 9108, (int) key);
        break secondArg;
      } catch (IllegalStateException e1) {
        e = e1;
      }
      throw propagate(e);
    }
    thirdArg: {
      IllegalStateException e;
      thirdArgCase7: {
        IllegalStateException e1;
        thirdArgError: {
          try {
            switch (code) {
              case 1:
                break;
              case 7:
                break thirdArgCase7;
              default:
                if (marker == null) {
                  break;
                }
                break thirdArg;
            }
          } catch (IllegalStateException e2) {
            try {
              throw propagate(e2);
            } catch (IllegalStateException e3) {
              e1 = e3;
              break thirdArgError;
            }
          }
          try {
            try {
              args[2] = decodeString(1683856290 + 10009, 1683856290 + 23335, (int) key);
              if (marker == null) {
                break thirdArgCase7;
              }
              break thirdArg;
            } catch (IllegalStateException e2) {
              e1 = e2;
            }
          } catch (IllegalStateException e2) {
            e = e2;
            throw propagate(e);
          }
        }
        try {
          throw propagate(e1);
        } catch (IllegalStateException e2) {
          e = e2;
          throw propagate(e);
        }
      }
      try {
        args[2] = decodeString(1683856290 + 10010, 1683856290 + 19583, (int) key);
        break thirdArg;
      } catch (IllegalStateException e1) {
        e = e1;
      }
      throw propagate(e);
    }
    RuntimeException error;
    pickException: {
      String message;
      try {
        message = String.format(pattern, args);
        switch (code) {
          case 1:
          case 7:
            break;
          default:
            error = new IllegalStateException(message);
            break pickException;
        }
      } catch (IllegalStateException e1) {
        throw propagate(e1);
      }
      error = new IllegalArgumentException(message);
    }
    throw error;
  }

  private static IllegalStateException propagate(IllegalStateException e) {
    return e;
  }

  // Decodes one entry of the constant table on first use and caches it.
  private static String decodeString(int first, int second, int key) {
    int index = (first ^ key ^ 0x406) & 0xffff;
    if (DECODED_CACHE[index] == null) {
      char[] chars = ENCODED_STRINGS[index].toCharArray();
      int tableValue;
      switch (chars[0] & 0xff) {
        case 0: tableValue = 248; break;
        case 1: tableValue = 124; break;
        case 2: tableValue = 30; break;
        case 3: tableValue = 9; break;
        case 4: tableValue = 223; break;
        case 5: tableValue = 105; break;
        case 6: tableValue = 184; break;
        case 7: tableValue = 153; break;
        case 8: tableValue = 249; break;
        case 9: tableValue = 192; break;
        case 10: tableValue = 80; break;
        case 11: tableValue = 229; break;
        case 12: tableValue = 167; break;
        case 13: tableValue = 67; break;
        case 14: tableValue = 133; break;
        case 15: tableValue = 75; break;
        case 16: tableValue = 71; break;
        case 17: tableValue = 222; break;
        case 18: tableValue = 255; break;
        case 19: tableValue = 54; break;
        case 20: tableValue = 206; break;
        case 21: tableValue = 113; break;
        case 22: tableValue = 8; break;
        case 23: tableValue = 209; break;
        case 24: tableValue = 200; break;
        case 25: tableValue = 24; break;
        case 26: tableValue = 58; break;
        case 27: tableValue = 233; break;
        case 28: tableValue = 121; break;
        case 29: tableValue = 40; break;
        case 30: tableValue = 193; break;
        case 31: tableValue = 190; break;
        case 32: tableValue = 135; break;
        case 33: tableValue = 112; break;
        case 34: tableValue = 65; break;
        case 35: tableValue = 88; break;
        case 36: tableValue = 204; break;
        case 37: tableValue = 22; break;
        case 38: tableValue = 107; break;
        case 39: tableValue = 155; break;
        case 40: tableValue = 169; break;
        case 41: tableValue = 36; break;
        case 42: tableValue = 211; break;
        case 43: tableValue = 29; break;
        case 44: tableValue = 196; break;
        case 45: tableValue = 147; break;
        case 46: tableValue = 47; break;
        case 47: tableValue = 140; break;
        case 48: tableValue = 64; break;
        case 49: tableValue = 120; break;
        case 50: tableValue = 95; break;
        case 51: tableValue = 185; break;
        case 52: tableValue = 139; break;
        case 53: tableValue = 203; break;
        case 54: tableValue = 69; break;
        case 55: tableValue = 96; break;
        case 56: tableValue = 175; break;
        case 57: tableValue = 168; break;
        case 58: tableValue = 111; break;
        case 59: tableValue = 106; break;
        case 60: tableValue = 10; break;
        case 61: tableValue = 14; break;
        case 62: tableValue = 138; break;
        case 63: tableValue = 166; break;
        case 64: tableValue = 165; break;
        case 65: tableValue = 160; break;
        case 66: tableValue = 3; break;
        case 67: tableValue = 232; break;
        case 68: tableValue = 172; break;
        case 69: tableValue = 46; break;
        case 70: tableValue = 215; break;
        case 71: tableValue = 1; break;
        case 72: tableValue = 177; break;
        case 73: tableValue = 78; break;
        case 74: tableValue = 77; break;
        case 75: tableValue = 178; break;
        case 76: tableValue = 5; break;
        case 77: tableValue = 41; break;
        case 78: tableValue = 132; break;
        case 79: tableValue = 38; break;
        case 80: tableValue = 164; break;
        case 81: tableValue = 104; break;
        case 82: tableValue = 130; break;
        case 83: tableValue = 109; break;
        case 84: tableValue = 85; break;
        case 85: tableValue = 94; break;
        case 86: tableValue = 225; break;
        case 87: tableValue = 91; break;
        case 88: tableValue = 123; break;
        case 89: tableValue = 152; break;
        case 90: tableValue = 102; break;
        case 91: tableValue = 82; break;
        case 92: tableValue = 174; break;
        case 93: tableValue = 23; break;
        case 94: tableValue = 236; break;
        case 95: tableValue = 202; break;
        case 96: tableValue = 21; break;
        case 97: tableValue = 234; break;
        case 98: tableValue = 136; break;
        case 99: tableValue = 68; break;
        case 100: tableValue = 161; break;
        case 101: tableValue = 19; break;
        case 102: tableValue = 247; break;
        case 103: tableValue = 33; break;
        case 104: tableValue = 42; break;
        case 105: tableValue = 243; break;
        case 106: tableValue = 18; break;
        case 107: tableValue = 43; break;
        case 108: tableValue = 197; break;
        case 109: tableValue = 31; break;
        case 110: tableValue = 98; break;
        case 111: tableValue = 15; break;
        case 112: tableValue = 148; break;
        case 113: tableValue = 199; break;
        case 114: tableValue = 90; break;
        case 115: tableValue = 252; break;
        case 116: tableValue = 143; break;
        case 117: tableValue = 52; break;
        case 118: tableValue = 56; break;
        case 119: tableValue = 220; break;
        case 120: tableValue = 50; break;
        case 121: tableValue = 70; break;
        case 122: tableValue = 110; break;
        case 123: tableValue = 45; break;
        case 124: tableValue = 37; break;
        case 125: tableValue = 63; break;
        case 126: tableValue = 150; break;
        case 127: tableValue = 51; break;
        case 128: tableValue = 81; break;
        case 129: tableValue = 103; break;
        case 130: tableValue = 187; break;
        case 131: tableValue = 35; break;
        case 132: tableValue = 134; break;
        case 133: tableValue = 55; break;
        case 134: tableValue = 212; break;
        case 135: tableValue = 173; break;
        case 136: tableValue = 142; break;
        case 137: tableValue = 89; break;
        case 138: tableValue = 163; break;
        case 139: tableValue = 17; break;
        case 140: tableValue = 179; break;
        case 141: tableValue = 145; break;
        case 142: tableValue = 125; break;
        case 143: tableValue = 216; break;
        case 144: tableValue = 84; break;
        case 145: tableValue = 159; break;
        case 146: tableValue = 49; break;
        case 147: tableValue = 108; break;
        case 148: tableValue = 237; break;
        case 149: tableValue = 217; break;
        case 150: tableValue = 218; break;
        case 151: tableValue = 195; break;
        case 152: tableValue = 151; break;
        case 153: tableValue = 13; break;
        case 154: tableValue = 131; break;
        case 155: tableValue = 241; break;
        case 156: tableValue = 7; break;
        case 157: tableValue = 228; break;
        case 158: tableValue = 87; break;
        case 159: tableValue = 208; break;
        case 160: tableValue = 191; break;
        case 161: tableValue = 227; break;
        case 162: tableValue = 129; break;
        case 163: tableValue = 251; break;
        case 164: tableValue = 115; break;
        case 165: tableValue = 154; break;
        case 166: tableValue = 198; break;
        case 167: tableValue = 157; break;
        case 168: tableValue = 61; break;
        case 169: tableValue = 201; break;
        case 170: tableValue = 92; break;
        case 171: tableValue = 86; break;
        case 172: tableValue = 34; break;
        case 173: tableValue = 60; break;
        case 174: tableValue = 4; break;
        case 175: tableValue = 114; break;
        case 176: tableValue = 188; break;
        case 177: tableValue = 245; break;
        case 178: tableValue = 239; break;
        case 179: tableValue = 183; break;
        case 180: tableValue = 0; break;
        case 181: tableValue = 182; break;
        case 182: tableValue = 226; break;
        case 183: tableValue = 62; break;
        case 184: tableValue = 28; break;
        case 185: tableValue = 44; break;
        case 186: tableValue = 210; break;
        case 187: tableValue = 117; break;
        case 188: tableValue = 97; break;
        case 189: tableValue = 162; break;
        case 190: tableValue = 242; break;
        case 191: tableValue = 156; break;
        case 192: tableValue = 141; break;
        case 193: tableValue = 126; break;
        case 194: tableValue = 224; break;
        case 195: tableValue = 39; break;
        case 196: tableValue = 171; break;
        case 197: tableValue = 100; break;
        case 198: tableValue = 221; break;
        case 199: tableValue = 246; break;
        case 200: tableValue = 240; break;
        case 201: tableValue = 176; break;
        case 202: tableValue = 219; break;
        case 203: tableValue = 250; break;
        case 204: tableValue = 189; break;
        case 205: tableValue = 214; break;
        case 206: tableValue = 57; break;
        case 207: tableValue = 101; break;
        case 208: tableValue = 118; break;
        case 209: tableValue = 238; break;
        case 210: tableValue = 27; break;
        case 211: tableValue = 66; break;
        case 212: tableValue = 186; break;
        case 213: tableValue = 74; break;
        case 214: tableValue = 79; break;
        case 215: tableValue = 6; break;
        case 216: tableValue = 254; break;
        case 217: tableValue = 116; break;
        case 218: tableValue = 137; break;
        case 219: tableValue = 2; break;
        case 220: tableValue = 170; break;
        case 221: tableValue = 213; break;
        case 222: tableValue = 119; break;
        case 223: tableValue = 26; break;
        case 224: tableValue = 12; break;
        case 225: tableValue = 230; break;
        case 226: tableValue = 144; break;
        case 227: tableValue = 128; break;
        case 228: tableValue = 181; break;
        case 229: tableValue = 146; break;
        case 230: tableValue = 20; break;
        case 231: tableValue = 53; break;
        case 232: tableValue = 48; break;
        case 233: tableValue = 11; break;
        case 234: tableValue = 59; break;
        case 235: tableValue = 73; break;
        case 236: tableValue = 72; break;
        case 237: tableValue = 235; break;
        case 238: tableValue = 158; break;
        case 239: tableValue = 93; break;
        case 240: tableValue = 194; break;
        case 241: tableValue = 244; break;
        case 242: tableValue = 149; break;
        case 243: tableValue = 99; break;
        case 244: tableValue = 231; break;
        case 245: tableValue = 32; break;
        case 246: tableValue = 25; break;
        case 247: tableValue = 83; break;
        case 248: tableValue = 16; break;
        case 249: tableValue = 127; break;
        case 250: tableValue = 180; break;
        case 251: tableValue = 253; break;
        case 252: tableValue = 205; break;
        case 253: tableValue = 207; break;
        case 254: tableValue = 122; break;
        default: tableValue = 76; break;
      }
      int seed = tableValue;
      int mixed;
      int evenKey = ((mixed = second ^ key) & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        int parity = i % 2;
        int pos = i;
        char c = chars[pos];
        if (parity == 0) {
          chars[pos] = (char) (c ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[pos] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      DECODED_CACHE[index] = new String(chars).intern();
    }
    return DECODED_CACHE[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
