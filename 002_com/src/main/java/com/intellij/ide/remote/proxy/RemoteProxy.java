package com.intellij.ide.remote.proxy;

import com.intellij.account.session.ClientSession;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.coroutines.ActionBinding;
import com.intellij.ide.remote.UrlBuilder;
import com.intellij.ide.remote.client.RemoteClient;
import com.intellij.ide.dialog.ChannelHandle;
import com.intellij.ide.remote.proxy.DialogType;
import com.intellij.ide.remote.proxy.ViewState;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ReflectionCache;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public class RemoteProxy extends RemoteModelProxy implements DataChannel {
  private static final Logger LOG;

  private final Map<ActionBinding, Event> sessions;

  private final ChannelHandle connection;
  private final RemoteClient client;
  private final Executor executor = AppExecutorUtil.getAppExecutorService();
  private static final String[] encrypted;
  private static final String[] decoded;

  static {
    // Splits the packed data into chunks and unmasks each chunk into the string table
    String[] table = new String[10];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\u001d';
    int position = -1;
    int key = 54;
    boolean lastPart = false;
    int[] mask = {127, 37, 120, 16, 1, 108, 23};
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        chars[index] = (char) (chars[index] ^ (key ^ mask[index % 7]));
        index++;
      } while (index < chars.length);
      table[count++] = new String(chars).intern();
      position += chunkLength;
      if (position < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (lastPart) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\u0006';
      position = -1;
      key = 35;
      lastPart = true;
    }
    encrypted = table;
    decoded = new String[10];
    LOG = Logger.getInstance(RemoteProxy.class);
  }

  RemoteProxy(@NotNull RemoteClient client,
              @NotNull ChannelHandle connection,
              @NotNull long tid,
              @NotNull Map sessions) throws IllegalAccessException {
    super((DialogType) ReflectionCache.getField(-4856750652031868255L, tid).get(null), tid ^ 0x30067048cc6dL);
    long selectionKey = tid ^ 0x21ac8cc95127L;
    int typeId = (int) (selectionKey >>> 48);
    long objectId = selectionKey << 16 >>> 16;
    long reloadKey = tid ^ 0x896b6dd31f5L;
    try {
      this.sessions = sessions;
      this.connection = connection;
      this.client = client;
      Object[] selectionArgs = ReflectionCache.packArguments((short) typeId, objectId);
      invoke(ReflectionCache.getMethod(-4846303274670577509L, tid), this, selectionArgs);
      Object[] reloadArgs = ReflectionCache.packArguments(reloadKey);
      invoke(ReflectionCache.getMethod(-4846416932383162965L, tid), this, reloadArgs);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public void invokeFieldMethod(short fid, long sequence) {
    try {
      long key = (long) fid << 48 | sequence << 16 >>> 16;
      long argKey = key ^ 0x4215ac7b37dfL;
      Object target = ReflectionCache.getField(-7500432039135614843L, key).get(this);
      Object[] args = ReflectionCache.packArguments(argKey, null);
      invoke(ReflectionCache.getMethod(-7520319602919877525L, key), target, args);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public void refreshStatic(long sequence) {
    try {
      Object[] args = ReflectionCache.packArguments(ReflectionCache.getField(4560867521367916583L, sequence).get(this), true, null,
        sequence ^ 0x26b67e422a16L);
      invoke(ReflectionCache.getMethod(4540305848706184577L, sequence), null, args);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public void notifyTarget(long sequence) {
    try {
      long argKey = sequence ^ 0x56cedc02982fL;
      Object target = ReflectionCache.getField(3899037106897439088L, sequence).get(this);
      Object[] args = ReflectionCache.packArguments(argKey);
      invoke(ReflectionCache.getMethod(3920460977605561409L, sequence), target, args);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public void browseAsync(long sequence) {
    try {
      Object target = ReflectionCache.getField(8780872608634254841L, sequence).get(this);
      Object[] args = ReflectionCache.packArguments((Runnable) () -> {
        try {
          long browseSequence = 58324890926754L;
          long urlKey = browseSequence ^ 0x13d9736e8e58L;
          try {
            Object[] urlArgs = ReflectionCache.packArguments(urlKey);
            String browsable = (String) invoke(ReflectionCache.getMethod(-4863336401322161950L, browseSequence), null, urlArgs);
            BrowserUtil.browse(browsable);
          } catch (Exception ex) {
            ((Logger) ReflectionCache.getField(-4841457347332948769L, browseSequence).get(null)).error(ex);
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      invoke(ReflectionCache.getMethod(8787310594647077351L, sequence), target, args);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private void selectItem(short id, long sequence) {
    try {
      long key = (long) id << 48 | sequence << 16 >>> 16;
      long nodeKey = key ^ 0x2399eb50e2a6L;
      int nodeId = (int) (nodeKey >>> 48);
      long nodeSequence = nodeKey << 16 >>> 16;
      int flag = ViewProperty.controlFlag();
      if (flag == 0) {
        Object state = ReflectionCache.getField(-1325161259927969338L, key).get(this);
        boolean busy = (Boolean) invoke(ReflectionCache.getMethod(-1246607838309557505L, key), state, ReflectionCache.emptyArguments());
        if (busy) {
          throw new IllegalStateException(decodeString4(-1023263490 + -(char) -14747, 1023263490 + (char) -16216,
            (int) key));
        }
      }
      Object source = ReflectionCache.getField(-1324935451258671655L, key).get(this);
      ActionBinding binding = (ActionBinding) invoke(ReflectionCache.getMethod(-1291854593419894274L, key), source,
        ReflectionCache.packArguments((short) nodeId, nodeSequence));
      Object result = binding;
      if (sequence >= 0L) {
        if (binding == null) {
          return;
        }
        Object state = ReflectionCache.getField(-1325161259927969338L, key).get(this);
        result = invoke(ReflectionCache.getMethod(-1256961675647870097L, key), state, ReflectionCache.packArguments(binding));
      }
      if ((Boolean) result) {
        return;
      }
      throw new IllegalStateException(decodeString4(-1023263490 + -(char) -14746, -1023394560 - -(char) -4864,
        (int) key));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private void reloadList(long sequence) {
    try {
      long firstValueKey = sequence ^ 0x133e905555d9L;
      long propertyKey = sequence ^ 0x23da85105e72L;
      long secondValueKey = sequence ^ 0x516f281f97abL;
      long factoryKey = sequence ^ 0x4bf1b21e5b38L;
      long selectedKey = sequence ^ 0xaa3d1448274L;
      int selectedId = (int) (selectedKey >>> 48);
      long selectedSequence = selectedKey << 16 >>> 16;
      long listenerKey = sequence ^ 0x695179dffaa6L;
      long lastKey = sequence ^ 0x461d50102af0L;
      int lastId = (int) (lastKey >>> 48);
      long lastSequence = lastKey << 16 >>> 16;
      long stateKey = sequence ^ 0x45512a0b4c14L;
      long eventKey = sequence ^ 0x4d752a2b2c83L;
      int eventId = (int) (eventKey >>> 48);
      long eventSequence = eventKey << 16 >>> 16;
      long stateValueKey = sequence ^ 0x23da85105e72L;
      long attachKey = sequence ^ 0x4d16e8fe13f2L;
      int flag = ViewProperty.controlFlag();

      Object firstProperty = ReflectionCache.getField(-8258899048979407285L, sequence).get(null);
      Object firstSource = ReflectionCache.getField(-8264572887276719582L, sequence).get(this);
      Object firstRaw = invoke(ReflectionCache.getMethod(-8270466893623986997L, sequence), firstSource,
        ReflectionCache.packArguments(firstValueKey));
      Object firstValue = invoke(ReflectionCache.getMethod(-8277982291641893993L, sequence), null, ReflectionCache.packArguments(firstRaw));
      invoke(ReflectionCache.getMethod(-8151823285545297149L, sequence), this,
        ReflectionCache.packArguments(firstProperty, firstValue, propertyKey));

      Object secondProperty = ReflectionCache.getField(-8278153405152992277L, sequence).get(null);
      Object secondSource = ReflectionCache.getField(-8264572887276719582L, sequence).get(this);
      Object secondRaw = invoke(ReflectionCache.getMethod(-8151627143478080297L, sequence), secondSource,
        ReflectionCache.packArguments(secondValueKey));
      Object secondValue = invoke(ReflectionCache.getMethod(-8277982291641893993L, sequence), null, ReflectionCache.packArguments(secondRaw));
      invoke(ReflectionCache.getMethod(-8151823285545297149L, sequence), this,
        ReflectionCache.packArguments(secondProperty, secondValue, propertyKey));

      Object[] factoryArgs = ReflectionCache.packArguments(ReflectionCache.getField(-8264508461320406465L, sequence).get(null),
        ReflectionCache.getField(-8265944169887814369L, sequence).get(null),
        (Function<ActionBinding, Event>) binding -> {
          try {
            long factorySequence = 108072344005770L;
            long initKey = factorySequence ^ 0x322f6aa1784L;
            int initId = (int) (initKey >>> 48);
            long initSequence = initKey << 16 >>> 16;
            Object factory = ReflectionCache.getField(-5845334335306063173L, factorySequence).get(this);
            Event created = (Event) invoke(ReflectionCache.getMethod(-5925301654641778215L, factorySequence), factory,
              ReflectionCache.packArguments(binding));
            invoke(ReflectionCache.getMethod(-5843586919562270267L, factorySequence), created,
              ReflectionCache.packArguments((short) initId, initSequence));
            return created;
          } catch (Throwable e) {
            throw rethrow(e);
          }
        }, factoryKey);
      invoke(ReflectionCache.getMethod(-8253538933525331452L, sequence), this, factoryArgs);

      Object selectedSource = ReflectionCache.getField(-8264445064521724661L, sequence).get(this);
      ActionBinding selected = (ActionBinding) invoke(ReflectionCache.getMethod(-8160451959626383060L, sequence),
        selectedSource, ReflectionCache.packArguments((short) selectedId, selectedSequence));
      if (flag != 0 || selected != null) {
        Object selectedEvent = selected;
        if (flag == 0) {
          Object eventSource = ReflectionCache.getField(-8264600230172425964L, sequence).get(this);
          selectedEvent = invoke(ReflectionCache.getMethod(-8184704026524466570L, sequence), eventSource,
            ReflectionCache.packArguments(selected));
        }
        Event event = (Event) selectedEvent;
        Object[] listenerArgs = ReflectionCache.packArguments(ReflectionCache.getField(-8277725355049414369L, sequence).get(null),
          ReflectionCache.getField(-8257664941027557641L, sequence).get(null),
          (Consumer<Pair>) pair -> {
            try {
              long listenerSequence = 62348857957448L;
              long availableKey = listenerSequence ^ 0x43341ffa4fecL;
              long detailKey = listenerSequence ^ 0x678c9566d0a5L;
              long enabledKey = listenerSequence ^ 0x77a03a7d0d1fL;
              int pairFlag = ViewProperty.controlFlag();
              SessionInfo first = (SessionInfo) pair.first;
              ClientSession second = (ClientSession) pair.second;
              ViewProperty property = (ViewProperty) ReflectionCache.getField(-2416031268358206545L, listenerSequence).get(null);
              boolean enabled;
              if (pairFlag == 0 && (Boolean) invoke(ReflectionCache.getMethod(-2417284014791596953L, listenerSequence), first,
                ReflectionCache.packArguments(availableKey))) {
                enabled = second != null;
              } else {
                Object detail = pairFlag != 0 ? first : invoke(ReflectionCache.getMethod(-2417561400459714979L,
                  listenerSequence), first, ReflectionCache.packArguments(detailKey));
                enabled = detail != null || second != null;
              }
              invoke(ReflectionCache.getMethod(-2471434323228768146L, listenerSequence), this,
                ReflectionCache.packArguments(property, Boolean.valueOf(enabled), enabledKey));
            } catch (Throwable e) {
              throw rethrow(e);
            }
          }, listenerKey);
        invoke(ReflectionCache.getMethod(-8252975678019315554L, sequence), event, listenerArgs);
      }
      if (flag == 0 ? selected == null : sequence >= 0L) {
        invoke(ReflectionCache.getMethod(-8151823285545297149L, sequence), this,
          ReflectionCache.packArguments(ReflectionCache.getField(-8280470283879933758L, sequence).get(null), Boolean.valueOf(true),
            propertyKey));
      }

      Object eventSource = ReflectionCache.getField(-8264600230172425964L, sequence).get(this);
      Object entries = invoke(ReflectionCache.getMethod(-8160674309099367048L, sequence), eventSource, ReflectionCache.emptyArguments());
      List list = (List) invoke(ReflectionCache.getMethod(-8266017272671680547L, sequence), null, ReflectionCache.packArguments(entries));
      invoke(ReflectionCache.getMethod(-8151823285545297149L, sequence), this,
        ReflectionCache.packArguments(ReflectionCache.getField(-8265831606422528014L, sequence).get(null), list, propertyKey));

      Object lastSource = ReflectionCache.getField(-8264445064521724661L, sequence).get(this);
      ActionBinding last = (ActionBinding) invoke(ReflectionCache.getMethod(-8156964497863436919L, sequence), lastSource,
        ReflectionCache.packArguments((short) lastId, lastSequence));
      // falls back to the current selection, then to the first entry
      if (sequence > 0L && flag == 0 && last == null) {
        last = selected;
      }
      if (flag == 0 && last == null) {
        last = (ActionBinding) invoke(ReflectionCache.getMethod(-8154639060032771359L, sequence), list, ReflectionCache.packArguments(0));
      }
      invoke(ReflectionCache.getMethod(-8151823285545297149L, sequence), this,
        ReflectionCache.packArguments(ReflectionCache.getField(-8265944169887814369L, sequence).get(null), last, propertyKey));

      Object stateSource = ReflectionCache.getField(-8264445064521724661L, sequence).get(this);
      ViewState state = (ViewState) invoke(ReflectionCache.getMethod(-8265889164468938487L, sequence), stateSource,
        ReflectionCache.packArguments(stateKey));
      Event stateEvent = (Event) invoke(ReflectionCache.getMethod(-8269148277293860172L, sequence), this,
        ReflectionCache.packArguments((short) eventId, eventSequence, ReflectionCache.getField(-8264508461320406465L, sequence).get(null)));
      invoke(ReflectionCache.getMethod(-8281805038101632292L, sequence), stateEvent,
        ReflectionCache.packArguments(ReflectionCache.getField(-8264178131410774707L, sequence).get(null), state, stateValueKey));
      invoke(ReflectionCache.getMethod(-8264157082511243812L, sequence), null,
        ReflectionCache.packArguments(this, attachKey, ReflectionCache.getField(-8264572887276719582L, sequence).get(this)));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public void openExternal(long sequence) {
    try {
      long builderKey = sequence ^ 0x3cf938b319dfL;
      long builderIdKey = sequence ^ 0xf4e2146d9feL;
      int builderId = (int) (builderIdKey >>> 48);
      long builderSequence = builderIdKey << 16 >>> 16;
      long bindingKey = sequence ^ 0x5940b6b557ddL;
      int bindingId = (int) (bindingKey >>> 48);
      long bindingSequence = bindingKey << 16 >>> 16;
      long currentKey = sequence ^ 0xeaafa7dd514L;
      long urlKey = sequence ^ 0x6eb9df28f394L;
      Object provider = invoke(ReflectionCache.getMethod(-784824887849010903L, sequence), null, ReflectionCache.packArguments(builderKey));
      UrlBuilder builder = (UrlBuilder) invoke(ReflectionCache.getMethod(-789252595564890410L, sequence), provider,
        ReflectionCache.packArguments((short) builderId, builderSequence));
      int invert = ViewProperty.invertFlag();
      ActionBinding binding = (ActionBinding) invoke(ReflectionCache.getMethod(-693552960771997206L, sequence), this,
        ReflectionCache.packArguments((short) bindingId, bindingSequence, ReflectionCache.getField(-713992446597507519L, sequence).get(null)));
      boolean isForward = (Boolean) invoke(ReflectionCache.getMethod(-714374014403713504L, sequence), this,
        ReflectionCache.packArguments(binding, currentKey));
      if (invert != 0) {
        isForward = !isForward;
      }
      String url = (String) invoke(ReflectionCache.getMethod(-792207524956376588L, sequence), builder,
        ReflectionCache.packArguments(urlKey, binding, isForward));
      BrowserUtil.browse(url);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private boolean isCurrent(@NotNull ActionBinding binding, long sequence) {
    try {
      long currentKey = sequence ^ 0x103cb7a72c3eL;
      int currentId = (int) (currentKey >>> 48);
      long currentSequence = currentKey << 16 >>> 16;
      Object source = ReflectionCache.getField(2523372173298524993L, sequence).get(this);
      ActionBinding action = (ActionBinding) invoke(ReflectionCache.getMethod(2344786280261873510L, sequence), source,
        ReflectionCache.packArguments((short) currentId, currentSequence));
      return binding.equals(action);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private static final int[] KEY_OFFSETS = {
    160, 240, 121, 145, 76, 49, 20, 220, 170, 143,
    57, 233, 120, 196, 39, 117, 89, 41, 152, 149,
    150, 67, 29, 125, 135, 65, 222, 221, 202, 148,
    87, 162, 52, 212, 201, 77, 230, 66, 81, 108,
    91, 205, 244, 173, 141, 214, 210, 245, 133, 107,
    207, 209, 92, 64, 14, 251, 113, 70, 118, 96,
    106, 175, 199, 83, 109, 43, 93, 61, 228, 172,
    158, 188, 46, 25, 166, 85, 19, 250, 32, 35,
    15, 40, 82, 225, 184, 88, 105, 74, 26, 159,
    24, 167, 193, 239, 22, 101, 180, 229, 7, 153,
    132, 34, 31, 192, 2, 203, 27, 3, 78, 252,
    216, 163, 30, 146, 80, 69, 21, 151, 161, 60,
    0, 90, 44, 198, 102, 137, 157, 195, 50, 208,
    147, 71, 227, 183, 191, 223, 112, 23, 51, 213,
    111, 217, 169, 186, 236, 28, 219, 126, 53, 155,
    100, 128, 63, 98, 10, 99, 165, 140, 200, 122,
    255, 1, 206, 142, 232, 4, 156, 116, 37, 123,
    16, 62, 130, 33, 211, 189, 154, 237, 185, 18,
    6, 134, 95, 171, 178, 55, 103, 5, 226, 115,
    249, 68, 174, 176, 238, 190, 97, 248, 242, 13,
    168, 254, 144, 124, 224, 231, 197, 11, 241, 56,
    177, 110, 129, 48, 136, 17, 119, 36, 79, 38,
    131, 218, 215, 104, 194, 8, 94, 243, 247, 164,
    72, 47, 75, 235, 114, 42, 9, 45, 187, 138,
    253, 12, 59, 84, 246, 179, 204, 86, 54, 127,
    182, 181, 234, 58, 73, 139
  };

  // Decodes a table entry once and caches the result
  private static String decodeString4(int id, int seed, int key) {
    int index = (id ^ key ^ 0xffff996e) & 0xffff;
    if (decoded[index] == null) {
      char[] chars = encrypted[index].toCharArray();
      int offset = KEY_OFFSETS[chars[0] & 0xff];
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decoded[index] = new String(chars).intern();
    }
    return decoded[index];
  }

  // Calls the method and rethrows the exception thrown by the called method itself
  private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
    throw (T) e;
  }
}
