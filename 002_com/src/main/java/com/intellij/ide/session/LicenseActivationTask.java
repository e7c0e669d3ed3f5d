/*
 * Runs the follow-up to an activation attempt: it turns a pending CallException into a message,
 * may first try to fetch an earlier BuildInfo, and then either pushes values from that record,
 * applies and reports it, lets a Host take over, or passes a title and message to a PluginHost.
 * Every collaborator is reached through ReflectionCache, which resolves fields and methods from a
 * numeric id and a base long; most calls also receive a per-call key that is that base XORed with
 * a constant. The two Ref fields are shared with whoever built the task, so values written into
 * them are visible outside. Both activate and refreshLicense can end by handing two values read
 * from a BuildInfo to an update call.
 */
package com.intellij.ide.session;

import com.intellij.ide.coroutines.ActionBinding;
import com.intellij.ide.coroutines.Host;
import com.intellij.ide.dialog.ApplicationAction;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.util.Ref;
import com.jetbrains.codeWithMe.model.ReflectionCache;
import com.jetbrains.common.util.ValuePair;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Predicate;

/**
 * activate, refreshLicense and matchesNotification wrap their bodies in try/catch and pass any
 * Throwable to rethrow, so checked and reflective failures reach the caller unchanged rather than
 * wrapped.
 */
class LicenseActivationTask implements ApplicationAction {

  /**
   * Shared mutable slot for a CallException; a Ref lets the creator and this task see the same
   * value.
   */
  final Ref<CallException> errorRef;

  /**
   * Flag given at construction; activate reads a boolean field of this task to decide whether a
   * ticket error or error response triggers a fetch of an earlier record.
   */
  final boolean allowOldTicketReuse;

  /**
   * Address string stored exactly as passed; it is not validated here.
   */
  final String serverUrl;

  /**
   * Shared slot for a BuildInfo; activate stores a fetched record into a Ref field of this task
   * and reads it back as a BuildInfo, so the creator sees the result.
   */
  final Ref<BuildInfo> newLicenseRef;

  /**
   * activate repeatedly reads a ConnectionOwner from this task and routes its checks, updates and
   * host lookups through it.
   */
  final ConnectionOwner owner;

  /**
   * Stores each argument as given, with no null checks or copies, so both Refs stay shared with
   * the caller.
   */
  LicenseActivationTask(ConnectionOwner owner,
                        Ref<CallException> errorRef,
                        boolean allowOldTicketReuse, String serverUrl,
                        Ref<BuildInfo> newLicenseRef) {
    this.owner = owner;
    this.errorRef = errorRef;
    this.allowOldTicketReuse = allowOldTicketReuse;
    this.serverUrl = serverUrl;
    this.newLicenseRef = newLicenseRef;
  }

  /**
   * Builds a message from the stored error, then ends in one of five ways: returning with nothing
   * done, updating from the record when the check fails, applying and reporting when a record
   * exists, letting a Host handle it, or showing title and message through the plugin host.
   */
  @Override
  public void activate(Application application) {
    try {
      // Base value for every ReflectionCache lookup in this method; each per-call key below is
      // this value XORed with a constant.
      long q = 92111686957856L;
      final long fetchKey = q ^ 0x4f8c109d67e8L;
      final long messageKey = q ^ 0x57fe2256d68aL;
      final long bundleKey = q ^ 0x2a18d259b78eL;
      final long detailsKey = q ^ 0x32dbf6bc74ccL;
      final long packedFormatKey = q ^ 0x672f73ef3fd3L;
      // Splits one derived long into its top 16 bits, later passed as a short, and its low 48
      // bits, the same shape refreshLicense rebuilds. Example: 0x0003000000000007 gives prefix 3
      // and remainder 7.
      int formatPrefix = (int) (packedFormatKey >>> 48);
      final long formatKey = packedFormatKey << 16 >>> 16;
      final long checkKey = q ^ 0x223bddc0b55L;
      final long applyKey = q ^ 0x4442fd534443L;
      final long resetKey = q ^ 0x564c365d2560L;
      final long acceptKey = q ^ 0x6aa61b7d6ceL;
      final long notifyKey = q ^ 0x12b7c7d12e89L;
      final long expireKey = q ^ 0x5b6e567bcd15L;
      final long hostKey = q ^ 0x57a2eec6ba09L;
      final long contextKey = q ^ 0x67733a7bc3fcL;
      final long showKey = q ^ 0x127fdd151bf9L;
      final long firstKey = q ^ 0x6f8091f4d832L;
      final long packedSecondKey = q ^ 0x624e6a3c8479L;
      // Same 16/48-bit split, used when reading the second value from the record.
      int secondPrefix = (int) (packedSecondKey >>> 48);
      final long secondKey = packedSecondKey << 16 >>> 16;
      final long updateKey = q ^ 0xbdb1c69504bL;
      // Reads a field of this task, then a field of that object, and calls a method on it with
      // false; the error and record are read only after this call.
      Object u = ReflectionCache.getField(8672235156816025173L, q).get(this);
      Object state = ReflectionCache.getField(8858314688432020998L, q).get(u);
      invoke(ReflectionCache.getMethod(8816293992628731626L, q), state, ReflectionCache.packArguments(false));
      // The Ref may hold null; a null error fails every instanceof test below and leaves message
      // null.
      final CallException error = (CallException) ((Ref) ReflectionCache.getField(8672124751595910615L, q).get(this)).get();
      String message = null;
      boolean allowReuse = ReflectionCache.getField(8672346385031882901L, q).getBoolean(this);
      // Only ticket errors and error responses qualify for the fetch, and only when the boolean
      // flag is set.
      if (allowReuse && (error instanceof TicketException || error instanceof ErrorResponseException)) {
        BuildInfo old = null;
        String failure = null;
        // The fetch gets a derived key and another field of this task. On a ServerCallException
        // the failure text comes from a resolved method, on a LicensingException from getMessage;
        // old stays null in both cases, and other exceptions leave the method.
        try {
          old = (BuildInfo) invoke(ReflectionCache.getMethod(8858788123240454824L, q),
            ReflectionCache.getField(8672235156816025173L, q).get(this),
            ReflectionCache.packArguments(fetchKey, ReflectionCache.getField(8672264790141224430L, q).get(this)));
        }
        catch (ServerCallException e) {
          failure = (String) invoke(ReflectionCache.getMethod(8672486231331431751L, q), e, ReflectionCache.emptyArguments());
        }
        catch (LicensingException e) {
          failure = e.getMessage();
        }
        ((Ref) ReflectionCache.getField(8672429176551302457L, q).get(this)).set(old);
        // Only a ticket error with no recovered record gets its message here, with the failure
        // text included; an error response keeps message null and is formatted below.
        if (old == null && error instanceof TicketException) {
          message = (String) invoke(ReflectionCache.getMethod(8858974264232452429L, q), null, ReflectionCache.packArguments(error, failure, messageKey));
        }
      }
      // A message from the fetch path wins; otherwise the error type picks the text. Unmatched
      // types and a null error leave message null.
      if (message == null) {
        if (error instanceof TicketException) {
          message = (String) invoke(ReflectionCache.getMethod(8858974264232452429L, q), null, ReflectionCache.packArguments(error, null, messageKey));
        }
        else if (error instanceof TimeoutException) {
          // Text resolved by a static method from a decoded key becomes the detail passed to the
          // same message builder used for ticket errors.
          Object text = invoke(ReflectionCache.getMethod(8822939384300147528L, q), null,
            ReflectionCache.packArguments(decodeString(1818334110 - 7600, -1818334110 - -17854, (int) q), bundleKey, new Object[0]));
          message = (String) invoke(ReflectionCache.getMethod(8858974264232452429L, q), null, ReflectionCache.packArguments(error, text, messageKey));
        }
        else if (error instanceof ServiceException) {
          Object text = invoke(ReflectionCache.getMethod(8822939384300147528L, q), null,
            ReflectionCache.packArguments(decodeString(1818334110 - 7599, -1818334110 - -7314, (int) q), bundleKey, new Object[0]));
          message = (String) invoke(ReflectionCache.getMethod(8858974264232452429L, q), null, ReflectionCache.packArguments(error, text, messageKey));
        }
        else if (error instanceof ErrorResponseException) {
          // Error responses combine their own getMessage with details read using a key, then pass
          // both with the split prefix and remainder to a static formatter.
          ErrorResponseException errorResponseException = (ErrorResponseException) error;
          String errorMessage = errorResponseException.getMessage();
          Object details = invoke(ReflectionCache.getMethod(8858449780116417501L, q), errorResponseException, ReflectionCache.packArguments(detailsKey));
          message = (String) invoke(ReflectionCache.getMethod(8672607182918365234L, q), null,
            ReflectionCache.packArguments(errorMessage, (short) formatPrefix, details, formatKey));
        }
      }
      // Read back from the Ref, so this is the record stored above when the fetch ran, or the
      // Ref's earlier content otherwise.
      final BuildInfo info = (BuildInfo) ((Ref) ReflectionCache.getField(8672429176551302457L, q).get(this)).get();
      ConnectionOwner orgConnection = (ConnectionOwner) ReflectionCache.getField(8672235156816025173L, q).get(this);
      // A false result skips applying and reporting; with a record, its two values go to the
      // owner's update call, and without one the method just returns.
      boolean proceed = (Boolean) invoke(ReflectionCache.getMethod(8672571770407202382L, q), orgConnection, ReflectionCache.packArguments(checkKey));
      if (!proceed) {
        if (info == null) return;
        Object target = ReflectionCache.getField(8672235156816025173L, q).get(this);
        Object first = invoke(ReflectionCache.getMethod(8859036178249935739L, q), info, ReflectionCache.packArguments(firstKey));
        Object second = invoke(ReflectionCache.getMethod(8859230433491809055L, q), info, ReflectionCache.packArguments((short) secondPrefix, secondKey));
        invoke(ReflectionCache.getMethod(8860520259024427715L, q), target, ReflectionCache.packArguments(first, second, updateKey));
        return;
      }
      // The record, possibly null, is passed to a method on the owner, then a method is called on
      // the object in the owner's host field; both happen before the title is resolved.
      invoke(ReflectionCache.getMethod(8840945421531077605L, q), ReflectionCache.getField(8672235156816025173L, q).get(this), ReflectionCache.packArguments(applyKey, info));
      orgConnection = (ConnectionOwner) ReflectionCache.getField(8672235156816025173L, q).get(this);
      Object host = ReflectionCache.getField(8856773981746662900L, q).get(orgConnection);
      invoke(ReflectionCache.getMethod(8842515829248286639L, q), host, ReflectionCache.packArguments(resetKey));
      // The same title string is used for reporting and for the expiry predicate, so both match on
      // identical text.
      final String title = (String) invoke(ReflectionCache.getMethod(8822939384300147528L, q), null,
        ReflectionCache.packArguments(decodeString(1818334110 - 7602, -1818334110 - -16772, (int) q), bundleKey, new Object[0]));
      // With a record present the outcome is settled here and the plugin host is never reached.
      if (info != null) {
        invoke(ReflectionCache.getMethod(8859875048521627204L, q), ReflectionCache.getField(8672235156816025173L, q).get(this), ReflectionCache.packArguments(acceptKey, info));
        final NotificationType type = NotificationType.ERROR;
        // An error response with a record triggers neither branch, because the first excludes it
        // and the second needs a null error; the message is passed with the title and the ERROR
        // type.
        if (message != null && !(error instanceof ErrorResponseException)) {
          invoke(ReflectionCache.getMethod(8763631304871638330L, q), null, ReflectionCache.packArguments(title, notifyKey, message, type));
        }
        else if (error == null) {
          // No error left: drop earlier error notifications with the same title
          invoke(ReflectionCache.getMethod(8849470725362263730L, q), null,
            ReflectionCache.packArguments(expireKey, (Predicate<Notification>) notification -> matchesNotification(type, title, notification)));
        }
        return;
      }
      // Without a record, a Host held by the owner gets the first chance; a true result means it
      // handled the case and nothing is shown.
      ConnectionOwner listener = (ConnectionOwner) ReflectionCache.getField(8672235156816025173L, q).get(this);
      if (ReflectionCache.getField(8856831486581559023L, q).get(listener) instanceof Host) {
        listener = (ConnectionOwner) ReflectionCache.getField(8672235156816025173L, q).get(this);
        Host current = (Host) ReflectionCache.getField(8856831486581559023L, q).get(listener);
        boolean handled = (Boolean) invoke(ReflectionCache.getMethod(8672755630497276353L, q), current, ReflectionCache.packArguments(hostKey));
        if (handled) return;
      }
      listener = (ConnectionOwner) ReflectionCache.getField(8672235156816025173L, q).get(this);
      PluginHost pluginHost = (PluginHost) ReflectionCache.getField(8856773981746662900L, q).get(listener);
      // The binding context is read from the same owner field the Host check examined, whether or
      // not that object was a Host.
      Object bindingOwner = ReflectionCache.getField(8856831486581559023L, q).get(ReflectionCache.getField(8672235156816025173L, q).get(this));
      ActionBinding context = (ActionBinding) invoke(ReflectionCache.getMethod(8809426128447278307L, q), bindingOwner, ReflectionCache.packArguments(contextKey));
      // A null pair is passed when no message was built, so the plugin host gets the application
      // and context without text.
      ValuePair pair = message != null ? new ValuePair<>(title, message) : null;
      invoke(ReflectionCache.getMethod(8813150540281887482L, q), pluginHost, ReflectionCache.packArguments(showKey, application, context, pair));
    }
    catch (Throwable t) {
      // rethrow never returns; the throw keyword only satisfies the compiler's flow analysis.
      throw rethrow(t);
    }
  }

  /**
   * Rebuilds the base value from a 16-bit prefix and the low 48 bits of keySuffix, repeats the
   * initial call with false, then passes two values read from the stored BuildInfo to an update
   * call. A non-negative keySuffix sends the update to a field of this task and returns early when
   * no record exists; a negative one sends it to the record itself.
   */
  @Override
  public void refreshLicense(short keyPrefix, long keySuffix) {
    try {
      // The shift pair drops the top 16 bits of keySuffix, so only the prefix fills them. Example:
      // keyPrefix 1 and keySuffix 5 give 0x0001000000000005; keySuffix -1 contributes
      // 0xFFFFFFFFFFFF, giving 0x0001FFFFFFFFFFFF.
      long q = (long) keyPrefix << 48 | keySuffix << 16 >>> 16;
      long firstKey = q ^ 0x7ccb61eaf768L;
      long packedSecondKey = q ^ 0x71059a22ab23L;
      int secondPrefix = (int) (packedSecondKey >>> 48);
      long secondKey = packedSecondKey << 16 >>> 16;
      long updateKey = q ^ 0x1890ec777f11L;
      Object app = ReflectionCache.getField(6270106510172518671L, q).get(this);
      Object obj = ReflectionCache.getField(6175874407433744732L, q).get(app);
      invoke(ReflectionCache.getMethod(6125977305326391728L, q), obj, ReflectionCache.packArguments(false));
      BuildInfo buildInfo = (BuildInfo) ((Ref) ReflectionCache.getField(6269216465129097827L, q).get(this)).get();
      Object target = buildInfo;
      // The sign test looks at the full keySuffix, including the top 16 bits that the base
      // computation discarded.
      if (keySuffix >= 0L) {
        if (target == null) return;
        target = ReflectionCache.getField(6270106510172518671L, q).get(this);
      }
      Object first = invoke(ReflectionCache.getMethod(6173183005108323361L, q), buildInfo, ReflectionCache.packArguments(firstKey));
      Object second = invoke(ReflectionCache.getMethod(6172284925073808453L, q), buildInfo, ReflectionCache.packArguments((short) secondPrefix, secondKey));
      invoke(ReflectionCache.getMethod(6173581253725631897L, q), target, ReflectionCache.packArguments(first, second, updateKey));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Predicate body for the expiry call: a type mismatch rejects at once; otherwise a resolved
   * static method compares the given title with the notification's title, and its Boolean result
   * decides.
   */
  private static
  boolean matchesNotification(NotificationType type, String title, Notification notification) {
    try {
      long key = 89743334512049L;
      if (type != notification.getType()) {
        return false;
      }
      return (Boolean) invoke(ReflectionCache.getMethod(1454638202335930675L, key), null, ReflectionCache.packArguments(title, notification.getTitle()));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Calls the method and rethrows whatever the called method threw
  private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
    // Unwrapping matters: the catch blocks for ServerCallException and LicensingException in
    // activate match only because the original exception, not the InvocationTargetException
    // wrapper, reaches them. Access and argument errors from Method.invoke pass through as they
    // are.
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  /**
   * Decodes one table entry on first use and caches the interned result, so later calls with the
   * same index return the stored string. v and s pick the entry, while k and s set the starting
   * keys.
   */
  private static String decodeString(int v, int k, int s) {
    // The index is masked to 16 bits and must still fall inside the table, or the array access
    // throws.
    int idx = (v ^ s ^ 0xece) & 0xffff;
    if (decodedStrings[idx] == null) {
      char[] chars = encodedStrings[idx].toCharArray();
      int key;
      // The low byte of the first encoded char selects a per-entry key from a fixed table; only
      // 255 reaches the default.
      switch (chars[0] & 0xff) {
        case 0: key = 43; break;
        case 1: key = 167; break;
        case 2: key = 81; break;
        case 3: key = 172; break;
        case 4: key = 125; break;
        case 5: key = 109; break;
        case 6: key = 4; break;
        case 7: key = 204; break;
        case 8: key = 68; break;
        case 9: key = 44; break;
        case 10: key = 19; break;
        case 11: key = 120; break;
        case 12: key = 3; break;
        case 13: key = 18; break;
        case 14: key = 179; break;
        case 15: key = 164; break;
        case 16: key = 200; break;
        case 17: key = 1; break;
        case 18: key = 102; break;
        case 19: key = 249; break;
        case 20: key = 24; break;
        case 21: key = 205; break;
        case 22: key = 72; break;
        case 23: key = 53; break;
        case 24: key = 139; break;
        case 25: key = 154; break;
        case 26: key = 160; break;
        case 27: key = 10; break;
        case 28: key = 55; break;
        case 29: key = 220; break;
        case 30: key = 20; break;
        case 31: key = 252; break;
        case 32: key = 49; break;
        case 33: key = 67; break;
        case 34: key = 150; break;
        case 35: key = 22; break;
        case 36: key = 209; break;
        case 37: key = 25; break;
        case 38: key = 38; break;
        case 39: key = 158; break;
        case 40: key = 91; break;
        case 41: key = 237; break;
        case 42: key = 111; break;
        case 43: key = 54; break;
        case 44: key = 98; break;
        case 45: key = 183; break;
        case 46: key = 211; break;
        case 47: key = 176; break;
        case 48: key = 171; break;
        case 49: key = 94; break;
        case 50: key = 149; break;
        case 51: key = 173; break;
        case 52: key = 219; break;
        case 53: key = 74; break;
        case 54: key = 242; break;
        case 55: key = 32; break;
        case 56: key = 166; break;
        case 57: key = 133; break;
        case 58: key = 170; break;
        case 59: key = 29; break;
        case 60: key = 187; break;
        case 61: key = 163; break;
        case 62: key = 169; break;
        case 63: key = 240; break;
        case 64: key = 56; break;
        case 65: key = 124; break;
        case 66: key = 238; break;
        case 67: key = 177; break;
        case 68: key = 250; break;
        case 69: key = 59; break;
        case 70: key = 214; break;
        case 71: key = 39; break;
        case 72: key = 178; break;
        case 73: key = 221; break;
        case 74: key = 216; break;
        case 75: key = 8; break;
        case 76: key = 206; break;
        case 77: key = 11; break;
        case 78: key = 129; break;
        case 79: key = 229; break;
        case 80: key = 60; break;
        case 81: key = 96; break;
        case 82: key = 42; break;
        case 83: key = 199; break;
        case 84: key = 144; break;
        case 85: key = 241; break;
        case 86: key = 142; break;
        case 87: key = 235; break;
        case 88: key = 5; break;
        case 89: key = 162; break;
        case 90: key = 186; break;
        case 91: key = 195; break;
        case 92: key = 128; break;
        case 93: key = 244; break;
        case 94: key = 93; break;
        case 95: key = 135; break;
        case 96: key = 40; break;
        case 97: key = 148; break;
        case 98: key = 50; break;
        case 99: key = 12; break;
        case 100: key = 208; break;
        case 101: key = 156; break;
        case 102: key = 251; break;
        case 103: key = 16; break;
        case 104: key = 181; break;
        case 105: key = 134; break;
        case 106: key = 145; break;
        case 107: key = 15; break;
        case 108: key = 17; break;
        case 109: key = 192; break;
        case 110: key = 196; break;
        case 111: key = 213; break;
        case 112: key = 35; break;
        case 113: key = 87; break;
        case 114: key = 217; break;
        case 115: key = 95; break;
        case 116: key = 104; break;
        case 117: key = 239; break;
        case 118: key = 118; break;
        case 119: key = 112; break;
        case 120: key = 232; break;
        case 121: key = 69; break;
        case 122: key = 245; break;
        case 123: key = 165; break;
        case 124: key = 46; break;
        case 125: key = 92; break;
        case 126: key = 210; break;
        case 127: key = 78; break;
        case 128: key = 233; break;
        case 129: key = 130; break;
        case 130: key = 143; break;
        case 131: key = 123; break;
        case 132: key = 218; break;
        case 133: key = 58; break;
        case 134: key = 52; break;
        case 135: key = 90; break;
        case 136: key = 122; break;
        case 137: key = 155; break;
        case 138: key = 121; break;
        case 139: key = 83; break;
        case 140: key = 99; break;
        case 141: key = 243; break;
        case 142: key = 76; break;
        case 143: key = 197; break;
        case 144: key = 36; break;
        case 145: key = 47; break;
        case 146: key = 223; break;
        case 147: key = 138; break;
        case 148: key = 194; break;
        case 149: key = 89; break;
        case 150: key = 227; break;
        case 151: key = 57; break;
        case 152: key = 115; break;
        case 153: key = 248; break;
        case 154: key = 2; break;
        case 155: key = 65; break;
        case 156: key = 253; break;
        case 157: key = 215; break;
        case 158: key = 84; break;
        case 159: key = 161; break;
        case 160: key = 71; break;
        case 161: key = 110; break;
        case 162: key = 100; break;
        case 163: key = 27; break;
        case 164: key = 48; break;
        case 165: key = 184; break;
        case 166: key = 254; break;
        case 167: key = 153; break;
        case 168: key = 207; break;
        case 169: key = 175; break;
        case 170: key = 7; break;
        case 171: key = 174; break;
        case 172: key = 82; break;
        case 173: key = 41; break;
        case 174: key = 131; break;
        case 175: key = 64; break;
        case 176: key = 80; break;
        case 177: key = 26; break;
        case 178: key = 106; break;
        case 179: key = 132; break;
        case 180: key = 189; break;
        case 181: key = 23; break;
        case 182: key = 193; break;
        case 183: key = 198; break;
        case 184: key = 127; break;
        case 185: key = 234; break;
        case 186: key = 188; break;
        case 187: key = 86; break;
        case 188: key = 103; break;
        case 189: key = 119; break;
        case 190: key = 159; break;
        case 191: key = 73; break;
        case 192: key = 31; break;
        case 193: key = 77; break;
        case 194: key = 203; break;
        case 195: key = 202; break;
        case 196: key = 226; break;
        case 197: key = 6; break;
        case 198: key = 21; break;
        case 199: key = 88; break;
        case 200: key = 182; break;
        case 201: key = 225; break;
        case 202: key = 70; break;
        case 203: key = 246; break;
        case 204: key = 168; break;
        case 205: key = 34; break;
        case 206: key = 107; break;
        case 207: key = 51; break;
        case 208: key = 230; break;
        case 209: key = 28; break;
        case 210: key = 97; break;
        case 211: key = 37; break;
        case 212: key = 0; break;
        case 213: key = 113; break;
        case 214: key = 222; break;
        case 215: key = 63; break;
        case 216: key = 126; break;
        case 217: key = 190; break;
        case 218: key = 13; break;
        case 219: key = 114; break;
        case 220: key = 146; break;
        case 221: key = 185; break;
        case 222: key = 224; break;
        case 223: key = 9; break;
        case 224: key = 228; break;
        case 225: key = 212; break;
        case 226: key = 116; break;
        case 227: key = 137; break;
        case 228: key = 61; break;
        case 229: key = 191; break;
        case 230: key = 75; break;
        case 231: key = 85; break;
        case 232: key = 231; break;
        case 233: key = 62; break;
        case 234: key = 33; break;
        case 235: key = 14; break;
        case 236: key = 236; break;
        case 237: key = 247; break;
        case 238: key = 105; break;
        case 239: key = 201; break;
        case 240: key = 255; break;
        case 241: key = 151; break;
        case 242: key = 108; break;
        case 243: key = 66; break;
        case 244: key = 141; break;
        case 245: key = 117; break;
        case 246: key = 136; break;
        case 247: key = 101; break;
        case 248: key = 140; break;
        case 249: key = 45; break;
        case 250: key = 79; break;
        case 251: key = 180; break;
        case 252: key = 30; break;
        case 253: key = 152; break;
        case 254: key = 157; break;
        default: key = 147; break;
      }
      // The starting keys come from the low byte and second byte of k ^ s, each reduced by the
      // per-entry key modulo 256. Example: a low byte of 10 with key 43 gives 10 - 43 = -33,
      // corrected to 223.
      int mixed = k ^ s;
      int evenKey = (mixed & 0xff) - key;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - key;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate running keys, and the first char is decoded too. After
      // each XOR the key is rotated right by 3 within 8 bits and mixed with the decoded char, so
      // each char depends on every earlier char of the same parity. Example: key 1 rotates to 32
      // before that mix.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Interning lets equal decoded strings share one instance.
      decodedStrings[idx] = new String(chars).intern();
    }
    return decodedStrings[idx];
  }

  /**
   * Encoded entries, filled once by the static initializer.
   */
  private static final String[] encodedStrings;
  /**
   * Lazy cache parallel to encodedStrings; a null slot means the entry has not been decoded yet.
   */
  private static final String[] decodedStrings;

  // Unpacks the length-prefixed string table
  static {
    // Chunks are read in order; every chunk after the first is preceded by a length char, while
    // the first uses the fixed length 'P', which is 80.
    String[] unpacked = new String[3];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = 'P';
    int offset = -1;
    while (true) {
      // Incrementing first skips each chunk's length char; for the first chunk it moves offset
      // from -1 to 0.
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int pos = 0;
      do {
        int mask;
        // Each char is XORed with 2 ^ mask, the mask cycling through seven values by position
        // within the chunk and restarting at every chunk.
        switch (pos % 7) {
          case 0: mask = 119; break;
          case 1: mask = 88; break;
          case 2: mask = 12; break;
          case 3: mask = 17; break;
          case 4: mask = 101; break;
          case 5: mask = 49; break;
          default: mask = 84; break;
        }
        chars[pos] = (char) (chars[pos] ^ (2 ^ mask));
        pos++;
      } while (pos < chars.length);
      unpacked[count++] = new String(chars).intern();
      // After a chunk, the char at the new offset gives the next chunk's length; the loop stops
      // once the offset reaches the packed length.
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      break;
    }
    encodedStrings = unpacked;
    // The cache has the same size as the table, so indexes line up between them.
    decodedStrings = new String[3];
  }

  /**
   * Throws t unchanged without wrapping: the cast to T is erased, so a checked Throwable leaves
   * methods that do not declare it. The RuntimeException return type lets callers write throw
   * rethrow(t), though no value is ever returned.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }
}
