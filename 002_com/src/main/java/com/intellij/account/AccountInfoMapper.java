package com.intellij.account;

import com.intellij.ide.coroutines.ClientService;
import com.intellij.ide.dialog.ModelHolder;
import com.intellij.ide.session.ActionState;
import com.intellij.ide.session.AssetMarker;
import com.intellij.ide.licensing.session.LicenseSource;
import com.intellij.ide.session.Reader;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.crypto.PageEntry;
import com.jetbrains.codeWithMe.model.ReflectionCache;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccountInfoMapper {
  private static ClientService[] contexts;
  private static final String[] constantPool;
  private static final String[] decodedCache;

  // Decrypts the string pool in two stages, each chunk prefixed by its length.
  static {
    String[] pool = new String[19];
    int count = 0;
    ClientService[] initialContexts = new ClientService[2];
    String data = "";
    int dataLength = data.length();
    setContexts(initialContexts);
    char chunkLength = '\u0006';
    int position = -1;
    int key = 107;
    boolean lastStage = false;
    while (true)
    {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do
      {
        int mask;
        switch (index % 7)
        {
          case 0:
            mask = 6;
            break;
          case 1:
            mask = 36;
            break;
          case 2:
            mask = 125;
            break;
          case 3:
            mask = 98;
            break;
          case 4:
            mask = 10;
            break;
          case 5:
            mask = 113;
            break;
          default:
            mask = 67;
            break;
        }
        chars[index] = (char)(chars[index] ^ (key ^ mask));
        index++;
      }
      while (index < chars.length);
      pool[count++] = new String(chars).intern();
      if ((position += chunkLength) < dataLength)
      {
        chunkLength = data.charAt(position);
        continue;
      }
      if (lastStage)
      {
        break;
      }
      data = "";
      dataLength = data.length();
      chunkLength = '\u001e';
      position = -1;
      key = 93;
      lastStage = true;
    }
    constantPool = pool;
    decodedCache = new String[19];
  }

  @Nullable
  public static JBAccountInfoService.JBAData fetchAuthData(@Nullable long key, @Nullable ModelHolder holder) {
    try
    {
      long loginNameKey = key ^ 0x7b157c859d02L;
      long emailKey = key ^ 0x15fb5e2f60d8L;
      long displayNameKey = key ^ 0x7c9284119847L;
      try
      {
        if (holder == null)
        {
          return null;
        }
      }
      catch (IllegalStateException e)
      {
        throw unwrap(e);
      }
      Object[] idArgs = ReflectionCache.emptyArguments();
      Method idGetter = ReflectionCache.getMethod(9118838765622403165L, key);
      String userId;
      try
      {
        userId = (String)idGetter.invoke(holder, idArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      try
      {
        if (userId == null)
        {
          return null;
        }
      }
      catch (IllegalStateException e)
      {
        throw unwrap(e);
      }
      Object[] loginNameArgs = ReflectionCache.packArguments(loginNameKey);
      Method loginNameGetter = ReflectionCache.getMethod(9115484967341673107L, key);
      String loginName;
      try
      {
        loginName = (String)loginNameGetter.invoke(holder, loginNameArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] emailArgs = ReflectionCache.packArguments(emailKey);
      Method emailGetter = ReflectionCache.getMethod(9134133529544896046L, key);
      String email;
      try
      {
        email = (String)emailGetter.invoke(holder, emailArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] displayNameArgs = ReflectionCache.packArguments(displayNameKey);
      Method displayNameGetter = ReflectionCache.getMethod(9119029547190826269L, key);
      String displayName;
      try
      {
        displayName = (String)displayNameGetter.invoke(holder, displayNameArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      return new JBAccountInfoService.JBAData(userId, loginName, email, displayName);
    }
    catch (Throwable throwable)
    {
      throw rethrowUnchecked(throwable);
    }
  }

  @NotNull
  public static JBAccountInfoService.LicenseListResult.LicenseList fetchLicenseList(@NotNull LicenseSource source, long key) {
    try
    {
      ClientService[] ctx = getContexts();
      // A negative key hands the context array to the getter instead of empty arguments.
      Object[] listArgs = ctx;
      if (key >= 0L)
      {
        listArgs = ReflectionCache.emptyArguments();
      }
      Method licensesGetter = ReflectionCache.getMethod(5664294766612847837L, key);
      List licenses;
      try
      {
        licenses = (List)licensesGetter.invoke(source, listArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      List list = ContainerUtil.map(licenses, license -> toJbaLicense((ActionState)license));
      return new JBAccountInfoService.LicenseListResult.LicenseList(list);
    }
    catch (Throwable throwable)
    {
      throw rethrowUnchecked(throwable);
    }
  }

  @NotNull
  public static JBAccountInfoService.JbaLicense fetchLicense(@NotNull ActionState license, long key) {
    try
    {
      long idKey = key ^ 0x707ed9af5f10L;
      long codeKey = key ^ 0x62234b5747f1L;
      long kindKey = key ^ 0x1ff3e9bcf49cL;
      int kindKeyHigh = (int)(kindKey >>> 48);
      long kindKeyLow = kindKey << 16 >>> 16;
      long licenseeTypeKey = key ^ 0x34f986a6aaedL;
      long licensedToKey = key ^ 0x222601719514L;
      long expirationKey = key ^ 0x25bf580439a6L;
      ClientService[] ctx = getContexts();
      Object[] idArgs = ReflectionCache.packArguments(idKey);
      Method idGetter = ReflectionCache.getMethod(8034277028366685784L, key);
      String licenseId;
      try
      {
        licenseId = (String)idGetter.invoke(license, idArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] codeArgs = ReflectionCache.packArguments(codeKey);
      Method codeGetter = ReflectionCache.getMethod(7849258877385542460L, key);
      String code;
      try
      {
        code = (String)codeGetter.invoke(license, codeArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] kindArgs = ReflectionCache.packArguments((short)kindKeyHigh, license, kindKeyLow);
      Method kindResolver = ReflectionCache.getMethod(7990072587257423432L, key);
      JBAccountInfoService.LicenseKind licenseKind;
      try
      {
        licenseKind = (JBAccountInfoService.LicenseKind)kindResolver.invoke(null, kindArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] licenseeTypeArgs = ReflectionCache.packArguments(licenseeTypeKey);
      Method licenseeTypeGetter = ReflectionCache.getMethod(7989984987173586578L, key);
      char licenseeCode;
      try
      {
        licenseeCode = (Character)licenseeTypeGetter.invoke(license, licenseeTypeArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      JBAccountInfoService.LicenseeType licenseeType;
      switch (licenseeCode)
      {
        case 'C':
          licenseeType = JBAccountInfoService.LicenseeType.COMPANY;
          break;

        case 'E':
          licenseeType = JBAccountInfoService.LicenseeType.STUDENT;
          break;

        case 'F':
        case 'P':
          licenseeType = JBAccountInfoService.LicenseeType.INDIVIDUAL;
          break;

        case 'L':
          licenseeType = JBAccountInfoService.LicenseeType.CLASSROOM;
          break;

        case 'O':
          licenseeType = JBAccountInfoService.LicenseeType.OPENSOURCE;
          break;

        default:
          licenseeType = JBAccountInfoService.LicenseeType.UNKNOWN;
          break;
      }
      Object[] licensedToArgs = ReflectionCache.packArguments(licensedToKey);
      Method licensedToGetter = ReflectionCache.getMethod(7840834678256171154L, key);
      String licensedTo;
      try
      {
        licensedTo = (String)licensedToGetter.invoke(license, licensedToArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] expirationArgs = ReflectionCache.packArguments(expirationKey);
      Method expirationGetter = ReflectionCache.getMethod(7819563448496251264L, key);
      Date expirationDate;
      try
      {
        expirationDate = (Date)expirationGetter.invoke(license, expirationArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Instant expiration;
      if (ctx != null && expirationDate == null)
      {
        expiration = Instant.MAX;
      }
      else
      {
        expiration = expirationDate.toInstant();
      }
      try
      {
        JBAccountInfoService.JbaLicense result =
          new JBAccountInfoService.JbaLicense(licenseId, code, licenseKind, licenseeType, licensedTo, expiration);
        ClientService[] updatedContexts = ctx;
        if (key > 0L)
        {
          if (updatedContexts != null)
          {
            return result;
          }
          updatedContexts = new ClientService[1];
        }
        ClientService.setContexts(updatedContexts);
        return result;
      }
      catch (IllegalStateException e)
      {
        throw unwrap(e);
      }
    }
    catch (Throwable throwable)
    {
      throw rethrowUnchecked(throwable);
    }
  }

  @NotNull
  private static JBAccountInfoService.LicenseKind fetchLicenseKind(@NotNull short keyHigh, @NotNull ActionState license, long keyLow) {
    try
    {
      // Rebuilds the full key from its split halves.
      long key = (long)keyHigh << 48 | keyLow << 16 >>> 16;
      long sourceKey = key ^ 0x54e648e0c9f9L;
      long readKey = key ^ 0x26e3e21e2b28L;
      ClientService[] ctx = getContexts();
      String licenseKindCode;
      if (ctx != null && !(license instanceof AssetMarker))
      {
        licenseKindCode = "";
      }
      else
      {
        AssetMarker marker = (AssetMarker)license;
        Object[] sourceArgs = ReflectionCache.packArguments(sourceKey);
        Method sourceGetter = ReflectionCache.getMethod(-7443737984031409824L, key);
        Object kindSource;
        try
        {
          kindSource = sourceGetter.invoke(marker, sourceArgs);
        }
        catch (InvocationTargetException e)
        {
          throw e.getTargetException();
        }
        Object[] readArgs = ReflectionCache.packArguments(readKey, new Reader());
        Method reader = ReflectionCache.getMethod(-7443635357701099964L, key);
        Object value;
        try
        {
          value = reader.invoke(kindSource, readArgs);
        }
        catch (InvocationTargetException e)
        {
          throw e.getTargetException();
        }
        licenseKindCode = String.valueOf(value);
      }
      boolean matches = licenseKindCode.startsWith(decodeString(291761820 - 15853, -291761820 - -3921, (int)key));
      if (keyLow > 0L && ctx != null)
      {
        if (matches)
        {
          return JBAccountInfoService.LicenseKind.TRIAL;
        }
        matches = licenseKindCode.startsWith(decodeString(291761820 - 15854, 291761820 + 2005, (int)key));
      }
      if (matches)
      {
        return JBAccountInfoService.LicenseKind.FREE;
      }
      return JBAccountInfoService.LicenseKind.STANDARD;
    }
    catch (Throwable throwable)
    {
      throw rethrowUnchecked(throwable);
    }
  }

  @NotNull
  public static JBAccountInfoService.JbaServiceConfiguration fetchServiceConfiguration(long key) throws IOException {
    try
    {
      long authUrlKey = key ^ 0x764c99f42c6fL;
      int authUrlKeyHigh = (int)(authUrlKey >>> 48);
      long authUrlKeyLow = authUrlKey << 16 >>> 16;
      long apiUrlKey = key ^ 0x3beb2b81912aL;
      long redirectUrlKey = key ^ 0x3cdeeed2def4L;
      int redirectUrlKeyHigh = (int)(redirectUrlKey >>> 48);
      long redirectUrlKeyLow = redirectUrlKey << 16 >>> 16;
      long providerSourceKey = key ^ 0x339bdc460c2aL;
      long providerListKey = key ^ 0x294c863821f7L;
      int providerListKeyHigh = (int)(providerListKey >>> 48);
      long providerListKeyLow = providerListKey << 16 >>> 16;
      Object[] authUrlArgs = ReflectionCache.packArguments((short)authUrlKeyHigh, authUrlKeyLow);
      Method authUrlReader = ReflectionCache.getMethod(-6720158374443191566L, key);
      String authUrl;
      try
      {
        authUrl = (String)authUrlReader.invoke(null, authUrlArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] apiUrlArgs = ReflectionCache.packArguments(apiUrlKey);
      Method apiUrlReader = ReflectionCache.getMethod(-6632714297126922352L, key);
      String apiUrl;
      try
      {
        apiUrl = (String)apiUrlReader.invoke(null, apiUrlArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] redirectUrlArgs = ReflectionCache.packArguments((short)redirectUrlKeyHigh, redirectUrlKeyLow);
      Method redirectUrlReader = ReflectionCache.getMethod(-6741960941940910663L, key);
      String redirectUrl;
      try
      {
        redirectUrl = (String)redirectUrlReader.invoke(null, redirectUrlArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] providerSourceArgs = ReflectionCache.packArguments(providerSourceKey);
      Method providerSourceGetter = ReflectionCache.getMethod(-6711860421424947888L, key);
      Object providerSource;
      try
      {
        providerSource = providerSourceGetter.invoke(null, providerSourceArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] providerListArgs = ReflectionCache.packArguments((short)providerListKeyHigh, providerListKeyLow);
      Method providerListGetter = ReflectionCache.getMethod(-6711815844833739446L, key);
      List appList;
      try
      {
        appList = (List)providerListGetter.invoke(providerSource, providerListArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      List providers = ContainerUtil.map(appList, entry -> fetchOAuthProvider((PageEntry)entry));
      return new JBAccountInfoService.JbaServiceConfiguration(authUrl, apiUrl, redirectUrl, providers);
    }
    catch (Throwable throwable)
    {
      throw rethrowUnchecked(throwable);
    }
  }

  @NotNull
  private static JBAccountInfoService.JbaOAuthProvider fetchOAuthProvider(@NotNull PageEntry entry) {
    try
    {
      long key = 67242373009859L;
      long providerIdKey = key ^ 0x782d673701f6L;
      long displayNameKey = key ^ 0x733c00882e47L;
      long authorizationUrlKey = key ^ 0x1a168e4258b9L;
      long tokenUrlKey = key ^ 0x63eb1025277bL;
      Object[] providerIdArgs = ReflectionCache.packArguments(providerIdKey);
      Method providerIdGetter = ReflectionCache.getMethod(-3223618160088674106L, key);
      String providerId;
      try
      {
        providerId = (String)providerIdGetter.invoke(entry, providerIdArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] displayNameArgs = ReflectionCache.packArguments(displayNameKey);
      Method displayNameGetter = ReflectionCache.getMethod(-3279489844900211126L, key);
      String displayName;
      try
      {
        displayName = (String)displayNameGetter.invoke(entry, displayNameArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] authorizationUrlArgs = ReflectionCache.packArguments(authorizationUrlKey);
      Method authorizationUrlGetter = ReflectionCache.getMethod(-3209333146047887314L, key);
      String authorizationUrl;
      try
      {
        authorizationUrl = (String)authorizationUrlGetter.invoke(entry, authorizationUrlArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] tokenUrlArgs = ReflectionCache.packArguments(tokenUrlKey);
      Method tokenUrlGetter = ReflectionCache.getMethod(-3208882188323314775L, key);
      String tokenUrl;
      try
      {
        tokenUrl = (String)tokenUrlGetter.invoke(entry, tokenUrlArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      return new JBAccountInfoService.JbaOAuthProvider(providerId, displayName, authorizationUrl, tokenUrl);
    }
    catch (Throwable throwable)
    {
      throw rethrowUnchecked(throwable);
    }
  }

  @Nullable
  private static String readConfigString(short keyHigh, long keyLow) {
    try
    {
      long key = (long)keyHigh << 48 | keyLow << 16 >>> 16;
      long valueKey = key ^ 0x30c27f1cb99dL;
      try
      {
        Object[] args = ReflectionCache.packArguments(valueKey);
        Method reader = ReflectionCache.getMethod(8999364356413725487L, key);
        try
        {
          return (String)reader.invoke(null, args);
        }
        catch (InvocationTargetException e)
        {
          throw e.getTargetException();
        }
      }
      catch (IOException ignore)
      {
        return null;
      }
    }
    catch (Throwable throwable)
    {
      throw rethrowUnchecked(throwable);
    }
  }

  public static void publishAuthState(@Nullable long key, @Nullable JBAccountInfoService.JBAData data) {
    Application application = ApplicationManager.getApplication();
    Object listener = application;
    if (key >= 0L)
    {
      if (listener == null)
      {
        return;
      }
      listener = application.getMessageBus().syncPublisher(JBAccountInfoService.AuthStateListener.TOPIC);
    }
    ((JBAccountInfoService.AuthStateListener)listener).authStateChanged(data);
  }

  @NotNull
  public static ClientService loadContext(short keyHigh, long keyLow) {
    try
    {
      long key = (long)keyHigh << 48 | keyLow << 16 >>> 16;
      long availabilityKey = key ^ 0x695d4228d489L;
      long contextKey = key ^ 0x1dd16ac19c33L;
      try
      {
        Object[] availabilityArgs = ReflectionCache.packArguments(availabilityKey);
        Method availabilityCheck = ReflectionCache.getMethod(8094681490973560734L, key);
        boolean available;
        try
        {
          available = (Boolean)availabilityCheck.invoke(null, availabilityArgs);
        }
        catch (InvocationTargetException e)
        {
          throw e.getTargetException();
        }
        if (!available)
        {
          throw new IllegalStateException(decodeString(-939116550 - -8449, 939116550 - 12190, (int)key));
        }
      }
      catch (IllegalStateException e)
      {
        throw unwrap(e);
      }
      Object[] contextArgs = ReflectionCache.packArguments(contextKey);
      Method contextLoader = ReflectionCache.getMethod(8140147218845613253L, key);
      try
      {
        return (ClientService)contextLoader.invoke(null, contextArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable)
    {
      throw rethrowUnchecked(throwable);
    }
  }

  public static void checkIdentifier(@NotNull short keyHigh, long keyLow, @NotNull String id) {
    try
    {
      long key = (long)keyHigh << 48 | keyLow << 16 >>> 16;
      ClientService[] ctx = getContexts();
      char[] chars = id.toCharArray();
      int length = chars.length;
      int index = 0;
      while (index < length)
      {
        char ch = chars[index];
        if (keyLow > 0L && ctx != null)
        {
          if (ch != '_' && !Character.isLetterOrDigit(ch))
          {
            throw new IllegalArgumentException(decodeString(-1377021420 - -10816, 1377021420 + 11950, (int)key) + id);
          }
          index++;
        }
        if (ctx == null)
        {
          break;
        }
      }
    }
    catch (Throwable throwable)
    {
      throw rethrowUnchecked(throwable);
    }
  }

  private static JBAccountInfoService.JbaLicense toJbaLicense(ActionState license) {
    try
    {
      long key = 93189535374408L;
      Object[] args = ReflectionCache.packArguments(license, key ^ 0x70be99f87115L);
      Method converter = ReflectionCache.getMethod(2272129242534298606L, key);
      try
      {
        return (JBAccountInfoService.JbaLicense)converter.invoke(null, args);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable)
    {
      throw rethrowUnchecked(throwable);
    }
  }

  public static void setContexts(ClientService[] contexts) {
    AccountInfoMapper.contexts = contexts;
  }

  public static ClientService[] getContexts() {
    return contexts;
  }

  private static IllegalStateException unwrap(IllegalStateException e) {
    return e;
  }

  // Lazily decodes a pooled string and caches the result.
  private static String decodeString(int tweakA, int tweakB, int xorKey) {
    int index = (tweakA ^ xorKey ^ 0x296e) & 0xffff;
    if (decodedCache[index] == null)
    {
      char[] chars = constantPool[index].toCharArray();
      int seed;
      switch (chars[0] & 0xff)
      {
        case 0: seed = 165; break;
        case 1: seed = 41; break;
        case 2: seed = 220; break;
        case 3: seed = 213; break;
        case 4: seed = 101; break;
        case 5: seed = 219; break;
        case 6: seed = 224; break;
        case 7: seed = 176; break;
        case 8: seed = 63; break;
        case 9: seed = 96; break;
        case 10: seed = 122; break;
        case 11: seed = 245; break;
        case 12: seed = 233; break;
        case 13: seed = 135; break;
        case 14: seed = 26; break;
        case 15: seed = 100; break;
        case 16: seed = 0; break;
        case 17: seed = 91; break;
        case 18: seed = 20; break;
        case 19: seed = 143; break;
        case 20: seed = 167; break;
        case 21: seed = 229; break;
        case 22: seed = 247; break;
        case 23: seed = 68; break;
        case 24: seed = 60; break;
        case 25: seed = 202; break;
        case 26: seed = 223; break;
        case 27: seed = 82; break;
        case 28: seed = 2; break;
        case 29: seed = 206; break;
        case 30: seed = 40; break;
        case 31: seed = 87; break;
        case 32: seed = 114; break;
        case 33: seed = 106; break;
        case 34: seed = 108; break;
        case 35: seed = 38; break;
        case 36: seed = 4; break;
        case 37: seed = 79; break;
        case 38: seed = 16; break;
        case 39: seed = 117; break;
        case 40: seed = 83; break;
        case 41: seed = 80; break;
        case 42: seed = 158; break;
        case 43: seed = 146; break;
        case 44: seed = 238; break;
        case 45: seed = 207; break;
        case 46: seed = 61; break;
        case 47: seed = 95; break;
        case 48: seed = 166; break;
        case 49: seed = 22; break;
        case 50: seed = 182; break;
        case 51: seed = 65; break;
        case 52: seed = 172; break;
        case 53: seed = 131; break;
        case 54: seed = 234; break;
        case 55: seed = 149; break;
        case 56: seed = 43; break;
        case 57: seed = 222; break;
        case 58: seed = 242; break;
        case 59: seed = 133; break;
        case 60: seed = 195; break;
        case 61: seed = 169; break;
        case 62: seed = 241; break;
        case 63: seed = 246; break;
        case 64: seed = 212; break;
        case 65: seed = 150; break;
        case 66: seed = 77; break;
        case 67: seed = 123; break;
        case 68: seed = 215; break;
        case 69: seed = 181; break;
        case 70: seed = 153; break;
        case 71: seed = 170; break;
        case 72: seed = 132; break;
        case 73: seed = 7; break;
        case 74: seed = 191; break;
        case 75: seed = 243; break;
        case 76: seed = 237; break;
        case 77: seed = 32; break;
        case 78: seed = 205; break;
        case 79: seed = 64; break;
        case 80: seed = 62; break;
        case 81: seed = 183; break;
        case 82: seed = 49; break;
        case 83: seed = 130; break;
        case 84: seed = 119; break;
        case 85: seed = 57; break;
        case 86: seed = 103; break;
        case 87: seed = 53; break;
        case 88: seed = 19; break;
        case 89: seed = 67; break;
        case 90: seed = 23; break;
        case 91: seed = 147; break;
        case 92: seed = 173; break;
        case 93: seed = 230; break;
        case 94: seed = 252; break;
        case 95: seed = 225; break;
        case 96: seed = 46; break;
        case 97: seed = 184; break;
        case 98: seed = 210; break;
        case 99: seed = 18; break;
        case 100: seed = 251; break;
        case 101: seed = 255; break;
        case 102: seed = 113; break;
        case 103: seed = 137; break;
        case 104: seed = 162; break;
        case 105: seed = 145; break;
        case 106: seed = 70; break;
        case 107: seed = 3; break;
        case 108: seed = 74; break;
        case 109: seed = 110; break;
        case 110: seed = 226; break;
        case 111: seed = 144; break;
        case 112: seed = 92; break;
        case 113: seed = 152; break;
        case 114: seed = 35; break;
        case 115: seed = 221; break;
        case 116: seed = 214; break;
        case 117: seed = 6; break;
        case 118: seed = 179; break;
        case 119: seed = 1; break;
        case 120: seed = 190; break;
        case 121: seed = 249; break;
        case 122: seed = 93; break;
        case 123: seed = 86; break;
        case 124: seed = 127; break;
        case 125: seed = 71; break;
        case 126: seed = 56; break;
        case 127: seed = 134; break;
        case 128: seed = 128; break;
        case 129: seed = 66; break;
        case 130: seed = 102; break;
        case 131: seed = 33; break;
        case 132: seed = 250; break;
        case 133: seed = 14; break;
        case 134: seed = 180; break;
        case 135: seed = 157; break;
        case 136: seed = 48; break;
        case 137: seed = 30; break;
        case 138: seed = 168; break;
        case 139: seed = 156; break;
        case 140: seed = 55; break;
        case 141: seed = 178; break;
        case 142: seed = 52; break;
        case 143: seed = 98; break;
        case 144: seed = 160; break;
        case 145: seed = 107; break;
        case 146: seed = 54; break;
        case 147: seed = 78; break;
        case 148: seed = 177; break;
        case 149: seed = 231; break;
        case 150: seed = 187; break;
        case 151: seed = 21; break;
        case 152: seed = 17; break;
        case 153: seed = 161; break;
        case 154: seed = 12; break;
        case 155: seed = 228; break;
        case 156: seed = 47; break;
        case 157: seed = 58; break;
        case 158: seed = 138; break;
        case 159: seed = 126; break;
        case 160: seed = 121; break;
        case 161: seed = 69; break;
        case 162: seed = 236; break;
        case 163: seed = 94; break;
        case 164: seed = 111; break;
        case 165: seed = 200; break;
        case 166: seed = 154; break;
        case 167: seed = 37; break;
        case 168: seed = 211; break;
        case 169: seed = 81; break;
        case 170: seed = 59; break;
        case 171: seed = 164; break;
        case 172: seed = 254; break;
        case 173: seed = 197; break;
        case 174: seed = 39; break;
        case 175: seed = 136; break;
        case 176: seed = 198; break;
        case 177: seed = 171; break;
        case 178: seed = 199; break;
        case 179: seed = 5; break;
        case 180: seed = 203; break;
        case 181: seed = 104; break;
        case 182: seed = 8; break;
        case 183: seed = 192; break;
        case 184: seed = 11; break;
        case 185: seed = 201; break;
        case 186: seed = 44; break;
        case 187: seed = 232; break;
        case 188: seed = 193; break;
        case 189: seed = 142; break;
        case 190: seed = 151; break;
        case 191: seed = 189; break;
        case 192: seed = 141; break;
        case 193: seed = 139; break;
        case 194: seed = 155; break;
        case 195: seed = 10; break;
        case 196: seed = 163; break;
        case 197: seed = 27; break;
        case 198: seed = 235; break;
        case 199: seed = 50; break;
        case 200: seed = 42; break;
        case 201: seed = 109; break;
        case 202: seed = 75; break;
        case 203: seed = 175; break;
        case 204: seed = 217; break;
        case 205: seed = 186; break;
        case 206: seed = 115; break;
        case 207: seed = 88; break;
        case 208: seed = 125; break;
        case 209: seed = 99; break;
        case 210: seed = 97; break;
        case 211: seed = 45; break;
        case 212: seed = 112; break;
        case 213: seed = 36; break;
        case 214: seed = 124; break;
        case 215: seed = 118; break;
        case 216: seed = 248; break;
        case 217: seed = 129; break;
        case 218: seed = 209; break;
        case 219: seed = 174; break;
        case 220: seed = 90; break;
        case 221: seed = 208; break;
        case 222: seed = 73; break;
        case 223: seed = 84; break;
        case 224: seed = 105; break;
        case 225: seed = 51; break;
        case 226: seed = 194; break;
        case 227: seed = 29; break;
        case 228: seed = 227; break;
        case 229: seed = 15; break;
        case 230: seed = 188; break;
        case 231: seed = 13; break;
        case 232: seed = 239; break;
        case 233: seed = 244; break;
        case 234: seed = 204; break;
        case 235: seed = 120; break;
        case 236: seed = 85; break;
        case 237: seed = 196; break;
        case 238: seed = 89; break;
        case 239: seed = 28; break;
        case 240: seed = 253; break;
        case 241: seed = 72; break;
        case 242: seed = 31; break;
        case 243: seed = 185; break;
        case 244: seed = 216; break;
        case 245: seed = 25; break;
        case 246: seed = 9; break;
        case 247: seed = 218; break;
        case 248: seed = 240; break;
        case 249: seed = 24; break;
        case 250: seed = 76; break;
        case 251: seed = 140; break;
        case 252: seed = 116; break;
        case 253: seed = 159; break;
        case 254: seed = 34; break;
        default: seed = 148; break;
      }
      int mixed = tweakB ^ xorKey;
      int evenKey = (mixed & 0xff) - seed;
      if (evenKey < 0)
      {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - seed;
      if (oddKey < 0)
      {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++)
      {
        char c = chars[i];
        if (i % 2 == 0)
        {
          chars[i] = (char)(c ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else
        {
          chars[i] = (char)(c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedCache[index] = new String(chars).intern();
    }
    return decodedCache[index];
  }

  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T { throw (T)throwable; }

}
