/*
 * Fetches the current text of an end user agreement from a remote service and stores it locally
 * when the service returns non-empty content. The constructor fixes the product code, the
 * agreement id, a numeric build date and the EAP flag. updateAgreement reads the accepted version,
 * collects a client id and a token through a chain of reflective calls, and hands them to
 * obtainAgreement, which sends the request and logs the outcome. Methods are looked up by numeric
 * id through ReflectionCache and run by invoke, and every log text comes from a string table that
 * the static initializer decodes and decrypt reads and caches.
 */
package com.intellij.ide.agreement;

import com.intellij.account.session.ClientSession;
import com.intellij.ide.coroutines.ClientResult;
import com.intellij.ide.coroutines.ClientService;
import com.intellij.ide.session.ActionState;
import com.intellij.ide.gdpr.EndUserAgreement;
import com.intellij.ide.gdpr.Version;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.codeWithMe.model.ReflectionCache;
import com.jetbrains.crypto.ClientException;
import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EndUserAgreementUpdater {
  /**
   * Assigned last in the static initializer, after wData and wCache, because its category name is
   * itself read through decrypt; instance methods therefore see it set.
   */
  private static final Logger log;

  /**
   * Passed as the first argument of the agreement request in obtainAgreement.
   */
  @NotNull
  private final String productCode;
  /**
   * Id of the agreement whose accepted version is checked and whose content is updated.
   */
  @NotNull
  private final String agreementId;
  /**
   * Major release build date, formatted with a pattern from the string table and parsed as a long;
   * it is sent with every request.
   */
  private final long buildDate;
  /**
   * Taken from the application info and sent as the last request argument.
   */
  private final boolean eap;

  public EndUserAgreementUpdater(@NotNull String productCode, @NotNull String agreementId) {
    // Only its low 32 bits are used, as the third argument of decrypt.
    long seed = 21501063239499L;
    // The value returned by ControlFlags.primary() is compared with zero below to choose a branch.
    int mode = ControlFlags.primary();
    this.productCode = productCode;
    this.agreementId = agreementId;
    // Both the build date and the EAP flag are read from this one application info instance.
    ApplicationInfoEx appInfo = ApplicationInfoImpl.getShadowInstance();

    Calendar releaseDate = appInfo.getMajorReleaseBuildDate();
    try {
      // The formatted text must parse as a long. A pattern that SimpleDateFormat rejects, or
      // output that is not a number, throws an IllegalArgumentException (NumberFormatException is
      // a subclass), so construction fails.
      this.buildDate = Long.parseLong(new SimpleDateFormat(decrypt(-457041090 - -(char) -6703, 456910020 + (char) -20637, (int) seed),
                                                           Locale.US)
                                        .format(releaseDate.getTime()));
    }
    catch (IllegalArgumentException e) {
      // Rethrown unchanged; the final field would otherwise stay unassigned.
      throw e;
    }
    this.eap = appInfo.isEAP();
    // Only when the primary flag is zero is a fresh three-element ClientService array passed to
    // ClientService.prepare.
    if (mode == 0) {
      ClientService.prepare(new ClientService[3]);
    }
  }

  /**
   * Delegates to EndUserAgreement for this updater's agreementId; the result is marked NotNull, so
   * callers test isUnknown rather than null.
   */
  @NotNull
  private Version getAcceptedVersion() {
    return EndUserAgreement.getAcceptedVersion(this.agreementId);
  }

  /**
   * Collects the session data and asks obtainAgreement for new content. Any Throwable, whether
   * thrown while collecting the data or by the request, is caught here, so callers never see an
   * exception from this method.
   */
  public void updateAgreement() {
    long seed = 6357566739943L;
    // Each key is the seed XORed with a fixed constant, and each one is packed as the argument of
    // one reflective call below.
    long serviceKey = seed ^ 0x41ca9e463843L;
    long resultKey = seed ^ 0x195325dc76c1L;
    long sessionKey = seed ^ 0x54ca9ace6f71L;
    long userKeys = seed ^ 0x174478c471e2L;
    // Splits the 64-bit key: the top 16 bits become the prefix and the low 48 bits the key. For
    // example, 0x0001000000000005 gives prefix 1 and key 5.
    int userPrefix = (int) (userKeys >>> 48);
    long userKey = userKeys << 16 >>> 16;
    long userInfoKey = seed ^ 0x703a8ebe6495L;
    long tokenKey = seed ^ 0x43948f09ff4bL;
    long clientIdKey = seed ^ 0x51c91df1e7aaL;
    // Unlike the constructor and obtainAgreement, this method reads ControlFlags.secondary().
    int mode = ControlFlags.secondary();
    Version acceptedVersion = this.getAcceptedVersion();
    if (mode == 0) {
      // With mode zero, an unknown accepted version ends the method before any log entry or
      // request.
      if (acceptedVersion.isUnknown()) return;

      // Logs the agreement id between two string-table entries before the data is collected.
      log.info(decrypt(-1015137150 - -1824, 1015137150 + 12891, (int) seed) + agreementId +
               decrypt(-1015137150 - -1823, -1015137150 - 12449, (int) seed));
    }

    try {
      String clientId = null;

      // the called methods are resolved by key at runtime
      Object[] serviceArgs = ReflectionCache.packArguments(serviceKey);
      // Two chains run here: a static call yields the service, then its result, then the session;
      // a second static call yields the user, then its info, then the token. Each call's return
      // value is the target of the next call.
      Method getService = ReflectionCache.getMethod(-3132322949350385483L, seed);
      ClientService service = (ClientService)invoke(getService, null, serviceArgs);
      Object[] resultArgs = ReflectionCache.packArguments(resultKey);
      Method getResult = ReflectionCache.getMethod(-3132011098430587156L, seed);
      ClientResult result = (ClientResult)invoke(getResult, service, resultArgs);
      Object[] sessionArgs = ReflectionCache.packArguments(sessionKey);
      Method getSession = ReflectionCache.getMethod(-3128753410323091637L, seed);
      ClientSession session = (ClientSession)invoke(getSession, result, sessionArgs);
      // The user lookup takes the two halves split from userKeys, with the prefix narrowed to a
      // short.
      Object[] userArgs = ReflectionCache.packArguments((short)userPrefix, userKey);
      Method getUser = ReflectionCache.getMethod(-3147025093909459876L, seed);
      Object user = invoke(getUser, null, userArgs);
      Object[] userInfoArgs = ReflectionCache.packArguments(userInfoKey);
      Method getUserInfo = ReflectionCache.getMethod(-3137410523367193647L, seed);
      Object userInfo = invoke(getUserInfo, user, userInfoArgs);
      Object[] tokenArgs = ReflectionCache.emptyArguments();
      Method getToken = ReflectionCache.getMethod(-3137340049323423068L, seed);
      String token = (String)invoke(getToken, userInfo, tokenArgs);

      // With mode nonzero, clientId simply becomes the token read from the user info; with mode
      // zero, a session that is an ActionState supplies the client id, and a token as well if the
      // user info gave none.
      if (mode != 0 || session instanceof ActionState) {
        ActionState currentInstance = (ActionState)session;
        String stateClientId = token;
        if (mode == 0) {
          // The state's token is fetched only as a fallback, so a token from the user info takes
          // precedence.
          if (token == null) {
            Object[] stateTokenArgs = ReflectionCache.packArguments(tokenKey);
            Method getStateToken = ReflectionCache.getMethod(-3146878233497357434L, seed);
            token = (String)invoke(getStateToken, currentInstance, stateTokenArgs);
          }
          Object[] stateClientIdArgs = ReflectionCache.packArguments(clientIdKey);
          Method getStateClientId = ReflectionCache.getMethod(-2898807619848360222L, seed);
          stateClientId = (String)invoke(getStateClientId, currentInstance, stateClientIdArgs);
        }
        clientId = stateClientId;
      }

      // clientId and token may still be null here; both parameters of obtainAgreement are
      // Nullable.
      try {
        obtainAgreement(acceptedVersion, clientId, token);
      }
      catch (Throwable ignore) {
        // failures of the request are not reported
      }
    }
    catch (Throwable ignored) {
      // failures while collecting the session data are not reported
    }
  }

  /**
   * Sends one request and logs its outcome. Content is stored only when the response code is OK
   * and the content is non-empty. A non-OK response yields a message that is logged after the try
   * block, while IOException and ClientException are logged and then rethrown.
   */
  private void obtainAgreement(@NotNull Version acceptedVersion, @Nullable String clientId, @Nullable String token)
    throws IOException, ClientException {
    long seed = 121062068197203L;
    long requestKey = seed ^ 0x2a46dd8fb349L;
    int mode = ControlFlags.primary();
    String message = null;
    try {
      try {
        // The argument order is fixed by the looked-up method: product code, request key,
        // agreement id, accepted version as text, client id, token, a null, build date and EAP
        // flag.
        Object[] requestArgs = ReflectionCache.packArguments(productCode, requestKey, agreementId, acceptedVersion.toString(),
                                                   clientId, token, null, buildDate, eap);
        Method request = ReflectionCache.getMethod(1653786736757398894L, seed);
        ObtainAgreementResponse response = (ObtainAgreementResponse)invoke(request, null, requestArgs);
        ResponseCode code = null;
        // The response code is fetched only with mode nonzero; with mode zero it stays null, so
        // the response is handled by the non-OK branch.
        if (mode != 0) {
          Object[] codeArgs = ReflectionCache.emptyArguments();
          Method getCode = ReflectionCache.getMethod(1506635035764939082L, seed);
          code = (ResponseCode)invoke(getCode, response, codeArgs);
        }
        // Reference comparison works here because ResponseCode is compared with one of its
        // constants.
        if (code == ResponseCode.OK) {
          Object[] contentArgs = ReflectionCache.emptyArguments();
          Method getContent = ReflectionCache.getMethod(1508492356036489864L, seed);
          String content = (String)invoke(getContent, response, contentArgs);
          // Both null and empty content leave the stored agreement unchanged and only write a log
          // entry.
          if (content != null && !content.isEmpty()) {
            log.info(decrypt(174978450 - 29822, -174978450 - -28091, (int) seed) + agreementId +
                     decrypt(174978450 - 29823, 174978450 - 8170, (int) seed));
            EndUserAgreement.updateContent(agreementId, content);
          }
          else {
            log.info(decrypt(174978450 - 29824, -174978450 - 1389, (int) seed) + agreementId +
                     decrypt(174978450 - 29825, 174978450 + 1695, (int) seed));
          }
        }
        else {
          // The message is only recorded here and logged at the end, outside the exception
          // handling.
          Object[] messageArgs = ReflectionCache.emptyArguments();
          Method getMessage = ReflectionCache.getMethod(1508520875460253006L, seed);
          message = (String)invoke(getMessage, response, messageArgs);
        }
      }
      catch (IOException | ClientException e) {
        // The message is saved before rethrowing so that the outer handler can log it.
        message = e.getMessage();
        throw e;
      }
    }
    catch (Throwable e) {
      // Other throwables reach this handler with message still null, so they are rethrown without
      // a log entry.
      if (message != null) {
        log.info(decrypt(174978450 - 29812, 174978450 - 14991, (int) seed) + agreementId +
                 decrypt(174978450 - 29813, 174978450 - 25965, (int) seed) + message);
      }
      // sneakyThrow rethrows the original Throwable unchanged; writing throw lets the compiler
      // treat this branch as ending.
      throw sneakyThrow(e);
    }
    // Reached only on a normal return, so a non-null message here means the service answered with
    // a code other than OK.
    if (message != null) {
      log.info(decrypt(174978450 - 29826, -174978450 - -10847, (int) seed) + agreementId +
               decrypt(174978450 - 29811, -174978450 - -28471, (int) seed) + message);
    }
  }

  /**
   * Invokes the method and rethrows whatever the invoked method threw.
   */
  private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
    // A static method is called with a null target, and an instance method with the object
    // returned by the previous call in the chain.
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      // Unwraps the reflection wrapper so that callers catch the invoked method's own exception,
      // for example an IOException thrown by the request. Reflection errors such as
      // IllegalAccessException propagate unchanged.
      throw e.getTargetException();
    }
  }

  /**
   * The cast to T is erased, so any Throwable, checked or not, leaves without being declared. The
   * RuntimeException return type exists only so callers can write throw sneakyThrow(e).
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }

  /**
   * Decodes an entry of the encoded string table and caches the result.
   */
  private static String decrypt(int id, int seed1, int seed2) {
    // The three arguments pick the table slot: id XOR the low 32 bits of the caller's seed XOR a
    // constant, masked to 16 bits. The result must fall within the 23-entry table, or the array
    // access throws.
    int x = (id ^ seed2 ^ 0xffff9644) & 0xFFFF;
    // Each slot is decoded at most once; later calls return the cached interned string.
    if (wCache[x] != null) return wCache[x];
    char[] data = wData[x].toCharArray();
    int len = data.length;
    int initial;
    // The low byte of the entry's first char selects a starting value from a fixed lookup; byte
    // value 255 falls to the default.
    switch (data[0] & 0xFF) {
      case 0:
        initial = 142;
        break;
      case 1:
        initial = 244;
        break;
      case 2:
        initial = 117;
        break;
      case 3:
        initial = 53;
        break;
      case 4:
        initial = 198;
        break;
      case 5:
        initial = 26;
        break;
      case 6:
        initial = 170;
        break;
      case 7:
        initial = 227;
        break;
      case 8:
        initial = 136;
        break;
      case 9:
        initial = 72;
        break;
      case 10:
        initial = 194;
        break;
      case 11:
        initial = 33;
        break;
      case 12:
        initial = 15;
        break;
      case 13:
        initial = 84;
        break;
      case 14:
        initial = 247;
        break;
      case 15:
        initial = 144;
        break;
      case 16:
        initial = 161;
        break;
      case 17:
        initial = 92;
        break;
      case 18:
        initial = 24;
        break;
      case 19:
        initial = 189;
        break;
      case 20:
        initial = 171;
        break;
      case 21:
        initial = 226;
        break;
      case 22:
        initial = 193;
        break;
      case 23:
        initial = 60;
        break;
      case 24:
        initial = 255;
        break;
      case 25:
        initial = 132;
        break;
      case 26:
        initial = 204;
        break;
      case 27:
        initial = 219;
        break;
      case 28:
        initial = 16;
        break;
      case 29:
        initial = 184;
        break;
      case 30:
        initial = 158;
        break;
      case 31:
        initial = 203;
        break;
      case 32:
        initial = 177;
        break;
      case 33:
        initial = 246;
        break;
      case 34:
        initial = 230;
        break;
      case 35:
        initial = 190;
        break;
      case 36:
        initial = 165;
        break;
      case 37:
        initial = 186;
        break;
      case 38:
        initial = 120;
        break;
      case 39:
        initial = 128;
        break;
      case 40:
        initial = 1;
        break;
      case 41:
        initial = 214;
        break;
      case 42:
        initial = 82;
        break;
      case 43:
        initial = 51;
        break;
      case 44:
        initial = 131;
        break;
      case 45:
        initial = 238;
        break;
      case 46:
        initial = 18;
        break;
      case 47:
        initial = 249;
        break;
      case 48:
        initial = 248;
        break;
      case 49:
        initial = 181;
        break;
      case 50:
        initial = 153;
        break;
      case 51:
        initial = 183;
        break;
      case 52:
        initial = 242;
        break;
      case 53:
        initial = 35;
        break;
      case 54:
        initial = 166;
        break;
      case 55:
        initial = 76;
        break;
      case 56:
        initial = 222;
        break;
      case 57:
        initial = 207;
        break;
      case 58:
        initial = 10;
        break;
      case 59:
        initial = 31;
        break;
      case 60:
        initial = 22;
        break;
      case 61:
        initial = 192;
        break;
      case 62:
        initial = 80;
        break;
      case 63:
        initial = 209;
        break;
      case 64:
        initial = 78;
        break;
      case 65:
        initial = 151;
        break;
      case 66:
        initial = 201;
        break;
      case 67:
        initial = 44;
        break;
      case 68:
        initial = 65;
        break;
      case 69:
        initial = 213;
        break;
      case 70:
        initial = 6;
        break;
      case 71:
        initial = 254;
        break;
      case 72:
        initial = 217;
        break;
      case 73:
        initial = 21;
        break;
      case 74:
        initial = 140;
        break;
      case 75:
        initial = 138;
        break;
      case 76:
        initial = 116;
        break;
      case 77:
        initial = 250;
        break;
      case 78:
        initial = 187;
        break;
      case 79:
        initial = 8;
        break;
      case 80:
        initial = 211;
        break;
      case 81:
        initial = 98;
        break;
      case 82:
        initial = 178;
        break;
      case 83:
        initial = 25;
        break;
      case 84:
        initial = 252;
        break;
      case 85:
        initial = 74;
        break;
      case 86:
        initial = 45;
        break;
      case 87:
        initial = 19;
        break;
      case 88:
        initial = 168;
        break;
      case 89:
        initial = 155;
        break;
      case 90:
        initial = 30;
        break;
      case 91:
        initial = 0;
        break;
      case 92:
        initial = 215;
        break;
      case 93:
        initial = 100;
        break;
      case 94:
        initial = 110;
        break;
      case 95:
        initial = 245;
        break;
      case 96:
        initial = 179;
        break;
      case 97:
        initial = 75;
        break;
      case 98:
        initial = 163;
        break;
      case 99:
        initial = 124;
        break;
      case 100:
        initial = 93;
        break;
      case 101:
        initial = 71;
        break;
      case 102:
        initial = 251;
        break;
      case 103:
        initial = 125;
        break;
      case 104:
        initial = 202;
        break;
      case 105:
        initial = 55;
        break;
      case 106:
        initial = 11;
        break;
      case 107:
        initial = 150;
        break;
      case 108:
        initial = 210;
        break;
      case 109:
        initial = 122;
        break;
      case 110:
        initial = 14;
        break;
      case 111:
        initial = 241;
        break;
      case 112:
        initial = 123;
        break;
      case 113:
        initial = 164;
        break;
      case 114:
        initial = 5;
        break;
      case 115:
        initial = 56;
        break;
      case 116:
        initial = 127;
        break;
      case 117:
        initial = 102;
        break;
      case 118:
        initial = 79;
        break;
      case 119:
        initial = 196;
        break;
      case 120:
        initial = 66;
        break;
      case 121:
        initial = 175;
        break;
      case 122:
        initial = 62;
        break;
      case 123:
        initial = 67;
        break;
      case 124:
        initial = 169;
        break;
      case 125:
        initial = 96;
        break;
      case 126:
        initial = 195;
        break;
      case 127:
        initial = 229;
        break;
      case 128:
        initial = 47;
        break;
      case 129:
        initial = 12;
        break;
      case 130:
        initial = 167;
        break;
      case 131:
        initial = 103;
        break;
      case 132:
        initial = 109;
        break;
      case 133:
        initial = 143;
        break;
      case 134:
        initial = 106;
        break;
      case 135:
        initial = 156;
        break;
      case 136:
        initial = 212;
        break;
      case 137:
        initial = 105;
        break;
      case 138:
        initial = 101;
        break;
      case 139:
        initial = 113;
        break;
      case 140:
        initial = 68;
        break;
      case 141:
        initial = 218;
        break;
      case 142:
        initial = 61;
        break;
      case 143:
        initial = 141;
        break;
      case 144:
        initial = 77;
        break;
      case 145:
        initial = 46;
        break;
      case 146:
        initial = 4;
        break;
      case 147:
        initial = 185;
        break;
      case 148:
        initial = 174;
        break;
      case 149:
        initial = 206;
        break;
      case 150:
        initial = 129;
        break;
      case 151:
        initial = 237;
        break;
      case 152:
        initial = 83;
        break;
      case 153:
        initial = 28;
        break;
      case 154:
        initial = 220;
        break;
      case 155:
        initial = 37;
        break;
      case 156:
        initial = 41;
        break;
      case 157:
        initial = 23;
        break;
      case 158:
        initial = 173;
        break;
      case 159:
        initial = 52;
        break;
      case 160:
        initial = 224;
        break;
      case 161:
        initial = 88;
        break;
      case 162:
        initial = 29;
        break;
      case 163:
        initial = 199;
        break;
      case 164:
        initial = 253;
        break;
      case 165:
        initial = 57;
        break;
      case 166:
        initial = 20;
        break;
      case 167:
        initial = 205;
        break;
      case 168:
        initial = 99;
        break;
      case 169:
        initial = 152;
        break;
      case 170:
        initial = 48;
        break;
      case 171:
        initial = 94;
        break;
      case 172:
        initial = 134;
        break;
      case 173:
        initial = 130;
        break;
      case 174:
        initial = 104;
        break;
      case 175:
        initial = 197;
        break;
      case 176:
        initial = 36;
        break;
      case 177:
        initial = 13;
        break;
      case 178:
        initial = 119;
        break;
      case 179:
        initial = 42;
        break;
      case 180:
        initial = 2;
        break;
      case 181:
        initial = 225;
        break;
      case 182:
        initial = 139;
        break;
      case 183:
        initial = 154;
        break;
      case 184:
        initial = 176;
        break;
      case 185:
        initial = 69;
        break;
      case 186:
        initial = 70;
        break;
      case 187:
        initial = 49;
        break;
      case 188:
        initial = 43;
        break;
      case 189:
        initial = 172;
        break;
      case 190:
        initial = 159;
        break;
      case 191:
        initial = 86;
        break;
      case 192:
        initial = 243;
        break;
      case 193:
        initial = 97;
        break;
      case 194:
        initial = 200;
        break;
      case 195:
        initial = 160;
        break;
      case 196:
        initial = 32;
        break;
      case 197:
        initial = 216;
        break;
      case 198:
        initial = 235;
        break;
      case 199:
        initial = 85;
        break;
      case 200:
        initial = 91;
        break;
      case 201:
        initial = 7;
        break;
      case 202:
        initial = 112;
        break;
      case 203:
        initial = 233;
        break;
      case 204:
        initial = 111;
        break;
      case 205:
        initial = 236;
        break;
      case 206:
        initial = 180;
        break;
      case 207:
        initial = 17;
        break;
      case 208:
        initial = 90;
        break;
      case 209:
        initial = 89;
        break;
      case 210:
        initial = 223;
        break;
      case 211:
        initial = 34;
        break;
      case 212:
        initial = 137;
        break;
      case 213:
        initial = 114;
        break;
      case 214:
        initial = 182;
        break;
      case 215:
        initial = 95;
        break;
      case 216:
        initial = 135;
        break;
      case 217:
        initial = 73;
        break;
      case 218:
        initial = 231;
        break;
      case 219:
        initial = 115;
        break;
      case 220:
        initial = 234;
        break;
      case 221:
        initial = 3;
        break;
      case 222:
        initial = 146;
        break;
      case 223:
        initial = 239;
        break;
      case 224:
        initial = 9;
        break;
      case 225:
        initial = 58;
        break;
      case 226:
        initial = 191;
        break;
      case 227:
        initial = 208;
        break;
      case 228:
        initial = 118;
        break;
      case 229:
        initial = 64;
        break;
      case 230:
        initial = 81;
        break;
      case 231:
        initial = 40;
        break;
      case 232:
        initial = 240;
        break;
      case 233:
        initial = 108;
        break;
      case 234:
        initial = 27;
        break;
      case 235:
        initial = 162;
        break;
      case 236:
        initial = 54;
        break;
      case 237:
        initial = 59;
        break;
      case 238:
        initial = 148;
        break;
      case 239:
        initial = 38;
        break;
      case 240:
        initial = 39;
        break;
      case 241:
        initial = 157;
        break;
      case 242:
        initial = 63;
        break;
      case 243:
        initial = 149;
        break;
      case 244:
        initial = 126;
        break;
      case 245:
        initial = 133;
        break;
      case 246:
        initial = 221;
        break;
      case 247:
        initial = 87;
        break;
      case 248:
        initial = 232;
        break;
      case 249:
        initial = 147;
        break;
      case 250:
        initial = 50;
        break;
      case 251:
        initial = 107;
        break;
      case 252:
        initial = 121;
        break;
      case 253:
        initial = 145;
        break;
      case 254:
        initial = 228;
        break;
      default:
        initial = 188;
        break;
    }
    // The two keys come from the low 16 bits of seed1 XOR seed2: the low byte drives the even
    // positions and the next byte the odd ones.
    int seed = seed1 ^ seed2;
    // Subtracting the start value can go negative, so 256 is added to keep it in 0..255. For
    // example, low byte 16 with start 142 gives 16 - 142 = -126, then 130.
    int evenKey = (seed & 0xFF) - initial;
    if (evenKey < 0) evenKey += 256;
    int oddKey = ((seed & 0xFFFF) >>> 8) - initial;
    if (oddKey < 0) oddKey += 256;
    // Even and odd positions are decoded by two independent key streams that alternate by index.
    for (int i = 0; i < len; i++) {
      switch (i % 2) {
        case 0:
          data[i] ^= evenKey;
          // Rotates the 8-bit key right by 3 (1 becomes 32), then mixes in the char just decoded,
          // so each key depends on all earlier output at its parity. The mask keeps the key within
          // one byte even when a char exceeds 255.
          evenKey = ((evenKey >>> 3) | (evenKey << 5)) ^ data[i];
          evenKey &= 0x0FF;
          break;
        case 1:
          data[i] ^= oddKey;
          oddKey = ((oddKey >>> 3) | (oddKey << 5)) ^ data[i];
          oddKey &= 0x0FF;
          break;
      }

    }
    // Interned, so equal decoded texts share one instance.
    wCache[x] = new String(data).intern();
    return wCache[x];
  }

  private static final String label;
  /**
   * Encoded table entries, one per decoded part; decrypt indexes it by slot.
   */
  private static final String wData[];
  /**
   * Decoded strings, filled lazily by decrypt; its length matches wData.
   */
  private static final String wCache[];

  // decodes the string table, then the values that depend on it
  static {
    // Truncated to int for decrypt's third argument when label and log are set.
    long seed = 7891568854844L;
    // Holds at most 23 parts across both chunks; more parts would overflow the array.
    String[] decoded = new String[23];
    int wDataCount = 0;
    String wDataChunk =
      "";
    int wDataLen = wDataChunk.length();
    // The first part's length is fixed; every later length is read from the char that follows the
    // previous part.
    int partLength = 8;
    // Starts at -1 because the loop increments it before reading, so the first part begins at
    // index 0 and later parts begin one past their length char. For example, a first part occupies
    // 0..7, the char at 8 gives the next length, and that part starts at 9.
    int wDataPos = -1;
    // Each chunk has its own key; it is combined with a cycling mask per char.
    int key = 85;
    boolean lastChunk = false;
    while (true) {
      wDataPos++;
      char[] part = wDataChunk.substring(wDataPos, wDataPos + partLength).toCharArray();
      int i = 0;
      do {
        int mask;
        // Seven fixed masks cycle with the char's index within the part.
        switch (i % 7) {
          case 0:
            mask = 43;
            break;
          case 1:
            mask = 3;
            break;
          case 2:
            mask = 17;
            break;
          case 3:
            mask = 10;
            break;
          case 4:
            mask = 88;
            break;
          case 5:
            mask = 69;
            break;
          default:
            mask = 66;
            break;
        }
        // Each char is XORed with key ^ mask. For example, with key 85 and mask 43 the char is
        // XORed with 126.
        part[i] = (char) (part[i] ^ (key ^ mask));
        i++;
      }
      while (i < part.length);
      decoded[wDataCount++] = new String(part).intern();
      // If the advanced position is still inside the chunk, the char there is the next part's
      // length and the loop repeats.
      if ((wDataPos += partLength) < wDataLen) {
        partLength = wDataChunk.charAt(wDataPos);
        continue;
      }
      // Stops after the second chunk is used up; after the first, the loop switches to the second.
      if (lastChunk) {
        break;
      }
      wDataChunk = "";
      wDataLen = wDataChunk.length();
      // The second chunk uses its own first part length of 15 and key 107, and lastChunk marks it
      // as the final one.
      partLength = 15;
      wDataPos = -1;
      key = 107;
      lastChunk = true;
    }
    // Both arrays are assigned before the calls to decrypt below, which read them.
    wData = decoded;
    wCache = new String[23];
    label = decrypt(-1713958546, 1713951264, (int) seed);
    // The logger's category name is read from the string table, so it can only be created after
    // the table is ready.
    log = Logger.getInstance(decrypt(-1714002390 - -(char) -21687, 1714002390 - (char) -15147, (int) seed));
  }
}
