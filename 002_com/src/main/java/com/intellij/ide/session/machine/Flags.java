/*
 * Builds a machine identifier string from a client identifier and a check of whether the host
 * looks like a virtual machine. The steps are not called directly from one another; each call goes
 * through a method or field that ReflectionCache looks up by a numeric id together with bundleId.
 * The hardware check reads a pair of strings with a per-platform reader (WMI on Windows, an IOKit
 * service on macOS, two files under one directory on Linux). It then matches that pair against
 * decoded lists and prefixes. Every literal string comes from decrypt, which decodes entries of a
 * table that the static initializer builds, and many branches depend on whether
 * Environment.marker() is null.
 */
package com.intellij.ide.session.machine;

import com.intellij.internal.statistic.eventLog.fus.MachineIdManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.system.OS;
import com.jetbrains.codeWithMe.model.ReflectionCache;
import com.sun.jna.Native;
import com.sun.jna.platform.mac.IOKit;
import com.sun.jna.platform.mac.IOKitUtil;
import com.sun.jna.platform.win32.COM.WbemcliUtil;
import com.sun.jna.platform.win32.Ole32;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Holds only static members; its state is the encoded string table and the decode cache, both
 * filled in class initialization.
 */
final class Flags {
  private static final Logger LOG = Logger.getInstance(Flags.class);

  /**
   * With a non-null marker, clientUri must be non-empty or an IllegalArgumentException is thrown.
   * It is then anonymized by MachineIdManager, hashed reflectively from its UTF-8 bytes, and the
   * hash is turned into a string by a second reflective call. If anonymization returns null, a
   * fixed decoded string replaces the hash. The result is one of two decoded prefixes, chosen by
   * the reflective virtual-machine check, with that identifier appended. Any throwable, checked or
   * not, leaves unchanged through sneakyThrow.
   */
  static String buildMachineId(long bundleId, String clientUri) {
    try {
      // The check receives a key derived from bundleId rather than bundleId itself, while decrypt
      // calls here get only the low 32 bits of bundleId through the int cast.
      long vmCheckKey = bundleId ^ 0xa5d472925dL;
      String vmId;
      boolean virtualMachine;
      // A null marker skips the validation and hashing steps below.
      String marker = Environment.marker();
      String machineId;
      if (marker == null) {
        machineId = clientUri;
      }
      else {
        if (clientUri.isEmpty()) {
          // The message comes from the string table, and the entry picked depends on the low bits
          // of bundleId as well as the constant, so a different bundleId selects a different
          // entry.
          throw new IllegalArgumentException(decrypt(2091483990 - 7801, -2091483990 - -23673, (int) bundleId));
        }
        machineId = MachineIdManager.INSTANCE.getAnonymizedMachineId(clientUri);
      }

      if (marker == null) {
        vmId = machineId;
      }
      else if (machineId != null) {
        // The bytes, not the string, are passed, so the hash depends on the UTF-8 encoding of the
        // anonymized id.
        Object[] hashArgs = ReflectionCache.packArguments(machineId.getBytes(StandardCharsets.UTF_8));
        Method hashMethod = ReflectionCache.getMethod(1264778902198452432L, bundleId);
        Object hash;
        try {
          hash = hashMethod.invoke(null, hashArgs);
        }
        catch (InvocationTargetException e) {
          // Method.invoke wraps any exception thrown by the target in InvocationTargetException;
          // rethrowing the target keeps the real cause visible to the outer catch and to callers.
          throw e.getTargetException();
        }
        Object[] noArgs = ReflectionCache.emptyArguments();
        // This second reflective call is an instance call on the hash object with no arguments,
        // and its result is cast to String.
        Method formatMethod = ReflectionCache.getMethod(1334377842768248240L, bundleId);
        try {
          vmId = (String) formatMethod.invoke(hash, noArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      else {
        // Reached only with a non-null marker when anonymization gave null, so the output still
        // has a stable suffix.
        vmId = decrypt(2091483990 - 7802, -2091483990 - -7191, (int) bundleId);
      }

      Object[] vmArgs = ReflectionCache.packArguments(vmCheckKey);
      Method vmCheck = ReflectionCache.getMethod(1264808069098017012L, bundleId);
      try {
        // The Boolean is unboxed here, so a null return would surface as a NullPointerException
        // through the outer catch.
        virtualMachine = (Boolean) vmCheck.invoke(null, vmArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Both branches append the same vmId; only the decoded prefix tells the virtual and
      // non-virtual cases apart.
      if (virtualMachine) {
        return decrypt(2091483990 - 7799, -2091483990 - -25717, (int) bundleId) + vmId;
      }
      else {
        return decrypt(2091483990 - 7800, 2091483990 - 24187, (int) bundleId) + vmId;
      }
    }
    catch (Throwable t) {
      // sneakyThrow never returns; writing throw in front of it only lets the compiler see that
      // this path ends.
      throw sneakyThrow(t);
    }
  }

  @SuppressWarnings("unchecked")
  private static boolean isVirtualMachine(long bundleId) {
    try {
      // The reader receives this derived seed, so the pair it returns depends on bundleId through
      // the XOR.
      long seed = bundleId ^ 0x1241a3cdf859L;

      String marker = Environment.marker();

      Object[] idsArgs = ReflectionCache.packArguments(seed);
      Method idsMethod = ReflectionCache.getMethod(-8948133680840613514L, bundleId);
      Pair<String, String> serialInfo;
      try {
        serialInfo = (Pair<String, String>) idsMethod.invoke(null, idsArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object firstValue;
      if (marker == null) {
        firstValue = serialInfo;
      }
      else {
        // Only this branch guards against a missing pair; with a null marker, execution continues
        // to the unboxing and casts below.
        if (serialInfo == null) return false;
        firstValue = serialInfo.first;
      }
      String manufacturer = (String) firstValue;
      String productName = serialInfo.second;

      boolean matchesVirtual;

      // The six decoded strings become the arguments of a reflective factory, and its result is
      // the receiver of the match call below.
      Object[] manufacturerArgs = ReflectionCache.packArguments(decrypt(-1461954780 - 24736, -1461954780 - 23594, (int) bundleId),
                                                      decrypt(-1461954780 - 24735, -1461954780 + -(char) -12516, (int) bundleId),
                                                      decrypt(-1461954780 - 24734, -1461954780 - 29244, (int) bundleId),
                                                      decrypt(-1461954780 - 24733, 1461954780 + (char) -32619, (int) bundleId),
                                                      decrypt(-1461954780 - 24732, -1461954780 + -(char) -18829, (int) bundleId),
                                                      decrypt(-1461954780 - 24731, 1461954780 + 32312, (int) bundleId));
      Method manufacturerList = ReflectionCache.getMethod(-8948588448737364618L, bundleId);
      Object knownManufacturers;
      try {
        knownManufacturers = manufacturerList.invoke(null, manufacturerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] manufacturerMatchArgs = ReflectionCache.packArguments(manufacturer);
      // The same method id is used again for the product list, so both checks share one membership
      // test.
      Method matchMethod = ReflectionCache.getMethod(-8965964330586862867L, bundleId);
      try {
        matchesVirtual = (Boolean) matchMethod.invoke(knownManufacturers, manufacturerMatchArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // With a null marker, only the manufacturer list is consulted; with a marker, a hit returns
      // true at once and a miss falls through to the product list.
      if (marker == null || matchesVirtual) return matchesVirtual;

      Object[] productArgs = ReflectionCache.packArguments(decrypt(-1461954780 - 24730, -1461954780 + -(char) -13377, (int) bundleId),
                                                 decrypt(-1461954780 - 24729, 1461954780 + 26181, (int) bundleId),
                                                 decrypt(-1461954780 - 24728, 1461954780 + 30716, (int) bundleId),
                                                 decrypt(-1461954780 - 24727, 1461954780 + (char) -15518, (int) bundleId));
      Method productList = ReflectionCache.getMethod(-9174278061132794917L, bundleId);
      Object knownProducts;
      try {
        knownProducts = productList.invoke(null, productArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] productMatchArgs = ReflectionCache.packArguments(productName);
      Method productMatchMethod = ReflectionCache.getMethod(-8965964330586862867L, bundleId);
      try {
        matchesVirtual = (Boolean) productMatchMethod.invoke(knownProducts, productMatchArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Reaching past this line requires a non-null marker and no match in either list.
      if (marker == null || matchesVirtual) return matchesVirtual;

      // The first manufacturer prefix test is the final answer when bundleId is negative, because
      // both following blocks are then skipped.
      matchesVirtual = manufacturer.startsWith(decrypt(-1461954780 - 24726, -1461954780 + -(char) -19129, (int) bundleId));
      // For bundleId of zero or more, a first-prefix hit confirmed by a product prefix returns
      // true. Otherwise the flag is replaced by a second manufacturer prefix test. For example,
      // with bundleId 0 and no product hit, the result is that second test, since the next block
      // needs bundleId above zero.
      if (bundleId >= 0L && marker != null) {
        if (matchesVirtual) {
          matchesVirtual = productName.startsWith(decrypt(-1461954780 - 24725, 1461954780 + (char) -23037, (int) bundleId));
          if (matchesVirtual) return true;
        }
        matchesVirtual = manufacturer.startsWith(decrypt(-1461954780 - 24724, -1461954780 - 28868, (int) bundleId));
      }

      // Only positive bundleId reaches here. A hit on the second manufacturer prefix is confirmed
      // by either a product prefix or a product substring. Failing both, the flag becomes a last
      // product prefix test, whatever the manufacturer matched.
      if (bundleId > 0L && marker != null) {
        if (matchesVirtual) {
          matchesVirtual = productName.startsWith(decrypt(-1461954780 - 24723, -1461954780 + -(char) -16691, (int) bundleId));
          if (matchesVirtual) return true;
          matchesVirtual = productName.contains(decrypt(-1461954780 - 24722, 1461954780 + 23931, (int) bundleId));
          if (matchesVirtual) return true;
        }
        matchesVirtual = productName.startsWith(decrypt(-1461954780 - 24721, -1461954780 + -(char) -12263, (int) bundleId));
      }

      return matchesVirtual;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @SuppressWarnings("unchecked")
  private static Pair<String, String> readPlatformIds(long bundleId) {
    try {
      final long windowsKey = bundleId ^ 0x14b9b3a3a164L;
      // The 64-bit key is split into its top 16 bits and low 48 bits. The reader puts them back
      // together with (high << 48) | (low << 16 >>> 16). For example, key 0xFFFF000000000002 gives
      // high 0xFFFF and low 2. The short cast makes high -1, which shifted left by 48 again gives
      // 0xFFFF000000000000, and OR with 2 restores the key.
      final int windowsKeyHigh = (int) (windowsKey >>> 48);
      final long windowsKeyLow = windowsKey << 16 >>> 16;

      final long macKey = bundleId ^ 0x4433680cda8aL;

      long linuxKey = bundleId ^ 0x53ca9fbf99c4L;
      final int linuxSeedHigh = (int) (linuxKey >>> 48);
      final long linuxSeedLow = linuxKey << 16 >>> 16;

      try {
        Object[] idArgs;
        Method idMethod;
        // OS.CURRENT.ordinal() indexes the array directly, so the array needs an entry for each OS
        // constant or the lookup throws, which the inner catch logs.
        switch (((int[]) ReflectionCache.getField(8901879090633767866L, bundleId).get(null))[OS.CURRENT.ordinal()]) {
          case 1:
            idArgs = ReflectionCache.packArguments((short) windowsKeyHigh, windowsKeyLow);
            idMethod = ReflectionCache.getMethod(8900833855856317759L, bundleId);
            break;
          case 2:
            idArgs = ReflectionCache.packArguments(macKey);
            idMethod = ReflectionCache.getMethod(8900909102487452080L, bundleId);
            break;
          case 3:
            idArgs = ReflectionCache.packArguments((short) linuxSeedHigh, linuxSeedLow);
            idMethod = ReflectionCache.getMethod(8900958403501367670L, bundleId);
            break;
          default:
            return null;
        }
        try {
          return (Pair<String, String>) idMethod.invoke(null, idArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      catch (Throwable t) {
        ((Logger) ReflectionCache.getField(8901081922930540327L, bundleId).get(null)).debug(t);
        return null;
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * The tag is rebuilt from the two halves that readPlatformIds splits off. COM is initialized
   * with flag 2, the apartment-threaded mode in the Win32 API, before the WMI query runs with a
   * 2000 ms timeout. With a non-null marker, an empty result or a non-string value in row 0 for
   * either property gives null. Otherwise the two row-0 values are returned as a pair.
   */
  private static Pair<String, String> queryWindowsIds(short seedHigh, long seedLow) throws Exception {
    long windowsTag = ((long) seedHigh << 48) | (seedLow << 16 >>> 16);

    Ole32.INSTANCE.CoInitializeEx(null, 2);

    String marker = Environment.marker();

    // The query text is decoded from the table using the low 32 bits of the rebuilt tag, and the
    // property enum constants used below are read reflectively with the same tag.
    WbemcliUtil.WmiResult<WmiProperty> result =
      new WbemcliUtil.WmiQuery<>(
        decrypt(-1196013750 + -(char) -26719, 1196013750 + (char) -20569, (int) windowsTag),
        WmiProperty.class
      ).execute(2000);

    Object boardSerial;
    if (marker == null) {
      boardSerial = result;
    }
    else {
      // Only row 0 is read, so when WMI reports several rows, every row after the first is
      // ignored.
      if (result.getResultCount() <= 0) {
        return null;
      }
      boardSerial = result.getValue(
        (WmiProperty) ReflectionCache.getField(-2674245058216774240L, windowsTag).get(null),
        0
      );
    }

    Object boardModel =
      result.getValue(
        (WmiProperty) ReflectionCache.getField(-2674171113194204788L, windowsTag).get(null),
        0
      );

    if (marker != null && !(boardSerial instanceof String)) {
      return null;
    }
    String serial = (String) boardSerial;
    if (marker != null && !(boardModel instanceof String)) {
      return null;
    }

    return new Pair<>(serial, (String) boardModel);
  }

  /**
   * Finds an IOKit service by a decoded name and reads two byte-array properties. Each property is
   * turned into a string with Native.toString, which stops at the first zero byte. For positive
   * bundleId with a non-null marker, a missing service or a missing first value gives null, and
   * the pair is returned only when the second value exists. Otherwise the pair is returned when
   * the first value is non-null.
   */
  private static Pair<String, String> queryMacIds(long bundleId) {
    String marker = Environment.marker();

    String serviceName =
      decrypt(1662754020 - (char) -14178, -1662754020 - -(char) -20261, (int) bundleId);

    IOKit.IOService ioService = IOKitUtil.getMatchingService(serviceName);

    String serialKey;
    // For bundleId of zero or below, the property key is the marker itself and the service null
    // check is skipped.
    if (bundleId <= 0) {
      serialKey = marker;
    }
    else {
      if (marker != null && ioService == null) {
        return null;
      }
      serialKey = decrypt(1662754020 - (char) -14177, -1662622950 + -(char) -6789, (int) bundleId);
    }

    byte[] manufacturerData = ioService.getByteArrayProperty(serialKey);

    String vendorId =
      (marker != null && manufacturerData == null) ?
        null :
        Native.toString(manufacturerData, StandardCharsets.UTF_8);

    byte[] versionData =
      ioService.getByteArrayProperty(
        decrypt(1662754020 - (char) -14176, 1662622950 + (char) -2025, (int) bundleId)
      );

    String version =
      (marker != null && versionData == null) ?
        null :
        Native.toString(versionData, StandardCharsets.UTF_8);

    // Both properties are already converted to Java strings, so the service handle is released
    // before the result is chosen.
    ioService.release();

    String required = vendorId;
    // In this case the returned pair needs both values: vendorId is checked first, then version
    // becomes the value tested below.
    if (bundleId > 0 && marker != null) {
      if (vendorId == null) {
        return null;
      }
      required = version;
    }

    if (required != null) {
      return new Pair<>(vendorId, version);
    }
    return null;
  }

  /**
   * Rebuilds the 64-bit key from its two halves, decodes a base directory and two file names, and
   * reads each file whole as UTF-8. Each text is trimmed of surrounding whitespace before going
   * into the pair. A missing or unreadable file throws an IOException out of this method.
   */
  private static Pair<String, String> readLinuxIds(short seedHigh, long seedLow) throws Exception {
    long parsed = (((long) seedHigh) << 48) | ((seedLow << 16) >>> 16);

    String basePath = decrypt(-1800770730 + -(char) -11183, -1800770730 - 29629, (int) parsed);
    Path root = Path.of(basePath);

    String machineId =
      Files.readString(root.resolve(decrypt(-1800770730 + -(char) -11182, 1800770730 + (char) -27943, (int) parsed))).trim();

    String machineMetadata =
      Files.readString(root.resolve(decrypt(-1800770730 + -(char) -11185, -1800770730 + -(char) -26045, (int) parsed))).trim();

    return new Pair<>(machineId, machineMetadata);
  }
  /**
   * Holds the still-encoded entries; decrypt decodes one entry on first use and stores it in
   * DECODE_CACHE at the same index.
   */
  private static final String[] strings;
  /**
   * Has the same length as strings; a null slot means that entry has not yet been decoded.
   */
  private static final String[] DECODE_CACHE;

  // Decrypts an entry of the string table and caches the result.
  private static String decrypt(int salt, int p2, int p3) {
    // The index is the low 16 bits of salt ^ p3 ^ 0x7797, so it must land in 0 to 26. For example,
    // if salt ^ p3 ends in 0x7790, the key is 0x7790 ^ 0x7797 = 7.
    int key = (salt ^ p3 ^ 0x7797) & 0xFFFF;
    if (DECODE_CACHE[key] == null) {
      char[] chars = strings[key].toCharArray();
      // Only the low byte of the first encoded char matters. It is substituted through the fixed
      // table that follows, with 255 taking the default case, and the result offsets both running
      // keys.
      int seed = chars[0];
      int seed2 = seed & 0x000000FF;
      switch (seed2) {
        case 0:
          seed2 = 242;
          break;
        case 1:
          seed2 = 204;
          break;
        case 2:
          seed2 = 81;
          break;
        case 3:
          seed2 = 143;
          break;
        case 4:
          seed2 = 158;
          break;
        case 5:
          seed2 = 22;
          break;
        case 6:
          seed2 = 203;
          break;
        case 7:
          seed2 = 188;
          break;
        case 8:
          seed2 = 75;
          break;
        case 9:
          seed2 = 82;
          break;
        case 10:
          seed2 = 252;
          break;
        case 11:
          seed2 = 161;
          break;
        case 12:
          seed2 = 109;
          break;
        case 13:
          seed2 = 44;
          break;
        case 14:
          seed2 = 155;
          break;
        case 15:
          seed2 = 47;
          break;
        case 16:
          seed2 = 180;
          break;
        case 17:
          seed2 = 68;
          break;
        case 18:
          seed2 = 27;
          break;
        case 19:
          seed2 = 99;
          break;
        case 20:
          seed2 = 57;
          break;
        case 21:
          seed2 = 62;
          break;
        case 22:
          seed2 = 218;
          break;
        case 23:
          seed2 = 19;
          break;
        case 24:
          seed2 = 46;
          break;
        case 25:
          seed2 = 97;
          break;
        case 26:
          seed2 = 152;
          break;
        case 27:
          seed2 = 141;
          break;
        case 28:
          seed2 = 192;
          break;
        case 29:
          seed2 = 114;
          break;
        case 30:
          seed2 = 95;
          break;
        case 31:
          seed2 = 186;
          break;
        case 32:
          seed2 = 202;
          break;
        case 33:
          seed2 = 132;
          break;
        case 34:
          seed2 = 140;
          break;
        case 35:
          seed2 = 255;
          break;
        case 36:
          seed2 = 153;
          break;
        case 37:
          seed2 = 169;
          break;
        case 38:
          seed2 = 221;
          break;
        case 39:
          seed2 = 175;
          break;
        case 40:
          seed2 = 210;
          break;
        case 41:
          seed2 = 195;
          break;
        case 42:
          seed2 = 163;
          break;
        case 43:
          seed2 = 113;
          break;
        case 44:
          seed2 = 241;
          break;
        case 45:
          seed2 = 144;
          break;
        case 46:
          seed2 = 250;
          break;
        case 47:
          seed2 = 201;
          break;
        case 48:
          seed2 = 16;
          break;
        case 49:
          seed2 = 24;
          break;
        case 50:
          seed2 = 63;
          break;
        case 51:
          seed2 = 9;
          break;
        case 52:
          seed2 = 166;
          break;
        case 53:
          seed2 = 139;
          break;
        case 54:
          seed2 = 91;
          break;
        case 55:
          seed2 = 80;
          break;
        case 56:
          seed2 = 231;
          break;
        case 57:
          seed2 = 159;
          break;
        case 58:
          seed2 = 65;
          break;
        case 59:
          seed2 = 211;
          break;
        case 60:
          seed2 = 79;
          break;
        case 61:
          seed2 = 228;
          break;
        case 62:
          seed2 = 86;
          break;
        case 63:
          seed2 = 198;
          break;
        case 64:
          seed2 = 197;
          break;
        case 65:
          seed2 = 40;
          break;
        case 66:
          seed2 = 115;
          break;
        case 67:
          seed2 = 21;
          break;
        case 68:
          seed2 = 100;
          break;
        case 69:
          seed2 = 190;
          break;
        case 70:
          seed2 = 49;
          break;
        case 71:
          seed2 = 30;
          break;
        case 72:
          seed2 = 191;
          break;
        case 73:
          seed2 = 18;
          break;
        case 74:
          seed2 = 123;
          break;
        case 75:
          seed2 = 88;
          break;
        case 76:
          seed2 = 147;
          break;
        case 77:
          seed2 = 138;
          break;
        case 78:
          seed2 = 20;
          break;
        case 79:
          seed2 = 74;
          break;
        case 80:
          seed2 = 52;
          break;
        case 81:
          seed2 = 253;
          break;
        case 82:
          seed2 = 3;
          break;
        case 83:
          seed2 = 146;
          break;
        case 84:
          seed2 = 41;
          break;
        case 85:
          seed2 = 73;
          break;
        case 86:
          seed2 = 230;
          break;
        case 87:
          seed2 = 90;
          break;
        case 88:
          seed2 = 217;
          break;
        case 89:
          seed2 = 237;
          break;
        case 90:
          seed2 = 164;
          break;
        case 91:
          seed2 = 14;
          break;
        case 92:
          seed2 = 106;
          break;
        case 93:
          seed2 = 28;
          break;
        case 94:
          seed2 = 55;
          break;
        case 95:
          seed2 = 1;
          break;
        case 96:
          seed2 = 130;
          break;
        case 97:
          seed2 = 96;
          break;
        case 98:
          seed2 = 4;
          break;
        case 99:
          seed2 = 185;
          break;
        case 100:
          seed2 = 7;
          break;
        case 101:
          seed2 = 137;
          break;
        case 102:
          seed2 = 124;
          break;
        case 103:
          seed2 = 31;
          break;
        case 104:
          seed2 = 89;
          break;
        case 105:
          seed2 = 219;
          break;
        case 106:
          seed2 = 220;
          break;
        case 107:
          seed2 = 121;
          break;
        case 108:
          seed2 = 176;
          break;
        case 109:
          seed2 = 246;
          break;
        case 110:
          seed2 = 118;
          break;
        case 111:
          seed2 = 150;
          break;
        case 112:
          seed2 = 178;
          break;
        case 113:
          seed2 = 227;
          break;
        case 114:
          seed2 = 135;
          break;
        case 115:
          seed2 = 37;
          break;
        case 116:
          seed2 = 92;
          break;
        case 117:
          seed2 = 15;
          break;
        case 118:
          seed2 = 128;
          break;
        case 119:
          seed2 = 134;
          break;
        case 120:
          seed2 = 70;
          break;
        case 121:
          seed2 = 181;
          break;
        case 122:
          seed2 = 71;
          break;
        case 123:
          seed2 = 76;
          break;
        case 124:
          seed2 = 225;
          break;
        case 125:
          seed2 = 11;
          break;
        case 126:
          seed2 = 61;
          break;
        case 127:
          seed2 = 110;
          break;
        case 128:
          seed2 = 102;
          break;
        case 129:
          seed2 = 205;
          break;
        case 130:
          seed2 = 168;
          break;
        case 131:
          seed2 = 51;
          break;
        case 132:
          seed2 = 78;
          break;
        case 133:
          seed2 = 243;
          break;
        case 134:
          seed2 = 183;
          break;
        case 135:
          seed2 = 160;
          break;
        case 136:
          seed2 = 5;
          break;
        case 137:
          seed2 = 59;
          break;
        case 138:
          seed2 = 148;
          break;
        case 139:
          seed2 = 34;
          break;
        case 140:
          seed2 = 249;
          break;
        case 141:
          seed2 = 184;
          break;
        case 142:
          seed2 = 94;
          break;
        case 143:
          seed2 = 156;
          break;
        case 144:
          seed2 = 87;
          break;
        case 145:
          seed2 = 6;
          break;
        case 146:
          seed2 = 212;
          break;
        case 147:
          seed2 = 145;
          break;
        case 148:
          seed2 = 245;
          break;
        case 149:
          seed2 = 98;
          break;
        case 150:
          seed2 = 32;
          break;
        case 151:
          seed2 = 179;
          break;
        case 152:
          seed2 = 77;
          break;
        case 153:
          seed2 = 209;
          break;
        case 154:
          seed2 = 216;
          break;
        case 155:
          seed2 = 72;
          break;
        case 156:
          seed2 = 117;
          break;
        case 157:
          seed2 = 8;
          break;
        case 158:
          seed2 = 108;
          break;
        case 159:
          seed2 = 66;
          break;
        case 160:
          seed2 = 157;
          break;
        case 161:
          seed2 = 48;
          break;
        case 162:
          seed2 = 174;
          break;
        case 163:
          seed2 = 129;
          break;
        case 164:
          seed2 = 199;
          break;
        case 165:
          seed2 = 222;
          break;
        case 166:
          seed2 = 247;
          break;
        case 167:
          seed2 = 93;
          break;
        case 168:
          seed2 = 33;
          break;
        case 169:
          seed2 = 248;
          break;
        case 170:
          seed2 = 235;
          break;
        case 171:
          seed2 = 236;
          break;
        case 172:
          seed2 = 103;
          break;
        case 173:
          seed2 = 136;
          break;
        case 174:
          seed2 = 187;
          break;
        case 175:
          seed2 = 53;
          break;
        case 176:
          seed2 = 162;
          break;
        case 177:
          seed2 = 64;
          break;
        case 178:
          seed2 = 105;
          break;
        case 179:
          seed2 = 116;
          break;
        case 180:
          seed2 = 206;
          break;
        case 181:
          seed2 = 84;
          break;
        case 182:
          seed2 = 50;
          break;
        case 183:
          seed2 = 69;
          break;
        case 184:
          seed2 = 194;
          break;
        case 185:
          seed2 = 149;
          break;
        case 186:
          seed2 = 122;
          break;
        case 187:
          seed2 = 154;
          break;
        case 188:
          seed2 = 173;
          break;
        case 189:
          seed2 = 229;
          break;
        case 190:
          seed2 = 224;
          break;
        case 191:
          seed2 = 232;
          break;
        case 192:
          seed2 = 234;
          break;
        case 193:
          seed2 = 17;
          break;
        case 194:
          seed2 = 43;
          break;
        case 195:
          seed2 = 233;
          break;
        case 196:
          seed2 = 35;
          break;
        case 197:
          seed2 = 112;
          break;
        case 198:
          seed2 = 215;
          break;
        case 199:
          seed2 = 170;
          break;
        case 200:
          seed2 = 239;
          break;
        case 201:
          seed2 = 38;
          break;
        case 202:
          seed2 = 2;
          break;
        case 203:
          seed2 = 120;
          break;
        case 204:
          seed2 = 58;
          break;
        case 205:
          seed2 = 142;
          break;
        case 206:
          seed2 = 165;
          break;
        case 207:
          seed2 = 60;
          break;
        case 208:
          seed2 = 12;
          break;
        case 209:
          seed2 = 131;
          break;
        case 210:
          seed2 = 193;
          break;
        case 211:
          seed2 = 13;
          break;
        case 212:
          seed2 = 240;
          break;
        case 213:
          seed2 = 56;
          break;
        case 214:
          seed2 = 111;
          break;
        case 215:
          seed2 = 238;
          break;
        case 216:
          seed2 = 26;
          break;
        case 217:
          seed2 = 251;
          break;
        case 218:
          seed2 = 223;
          break;
        case 219:
          seed2 = 213;
          break;
        case 220:
          seed2 = 127;
          break;
        case 221:
          seed2 = 104;
          break;
        case 222:
          seed2 = 25;
          break;
        case 223:
          seed2 = 39;
          break;
        case 224:
          seed2 = 126;
          break;
        case 225:
          seed2 = 200;
          break;
        case 226:
          seed2 = 172;
          break;
        case 227:
          seed2 = 226;
          break;
        case 228:
          seed2 = 254;
          break;
        case 229:
          seed2 = 167;
          break;
        case 230:
          seed2 = 101;
          break;
        case 231:
          seed2 = 171;
          break;
        case 232:
          seed2 = 10;
          break;
        case 233:
          seed2 = 0;
          break;
        case 234:
          seed2 = 83;
          break;
        case 235:
          seed2 = 36;
          break;
        case 236:
          seed2 = 23;
          break;
        case 237:
          seed2 = 54;
          break;
        case 238:
          seed2 = 45;
          break;
        case 239:
          seed2 = 119;
          break;
        case 240:
          seed2 = 67;
          break;
        case 241:
          seed2 = 189;
          break;
        case 242:
          seed2 = 125;
          break;
        case 243:
          seed2 = 208;
          break;
        case 244:
          seed2 = 244;
          break;
        case 245:
          seed2 = 177;
          break;
        case 246:
          seed2 = 107;
          break;
        case 247:
          seed2 = 214;
          break;
        case 248:
          seed2 = 29;
          break;
        case 249:
          seed2 = 207;
          break;
        case 250:
          seed2 = 133;
          break;
        case 251:
          seed2 = 42;
          break;
        case 252:
          seed2 = 85;
          break;
        case 253:
          seed2 = 196;
          break;
        case 254:
          seed2 = 182;
          break;
        default:
          seed2 = 151;
      }
      // Each running key starts as one byte of p2 ^ p3 minus seed2, wrapped back into 0 to 255.
      // For example, a low byte of 16 with seed2 of 20 gives -4, which becomes 252.
      int seed3 = p2 ^ p3;
      int idx1 = (seed3 & 0xFF) - seed2;
      if (idx1 < 0) idx1 = 256 + idx1;
      int idx2 = ((seed3 & 0xFFFF) >>> 8) - seed2;
      if (idx2 < 0) idx2 = 256 + idx2;
      // Even positions use idx1 and odd positions use idx2. After each XOR, that key is rotated
      // right by 3 within eight bits and mixed with the decoded char, so each char depends on the
      // earlier chars of the same parity and decoding must run from front to back. For example, a
      // key of 0x01 rotates to 0x20 before the mix.
      for (int i = 0; i < chars.length; ++i) {
        switch (i % 2) {
          case 0: {
            chars[i] ^= idx1;
            idx1 = ((idx1 >>> 3) | (idx1 << 5)) ^ chars[i];
            // Masking keeps the key at eight bits even when a decoded char is wider, so the XOR
            // only ever changes a char's low byte.
            idx1 &= 0xFF;
            break;
          }
          default: {
            chars[i] ^= idx2;
            idx2 = ((idx2 >>> 3) | (idx2 << 5)) ^ chars[i];
            idx2 &= 0xFF;
            break;
          }
        }
      }
      // The decoded string is interned and cached, so later calls with the same index return the
      // same instance without decoding again.
      DECODE_CACHE[key] = new String(chars).intern();
    }
    return DECODE_CACHE[key];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  // Unpacks the encrypted string table: each chunk is prefixed by its length and XOR-masked.
  static {
    // Its size matches DECODE_CACHE; each decoded chunk fills the next slot in order.
    String[] strs = new String[27];
    int stringCount = 0;
    String packed = "";
    int packedLength = "".length();
    // Each chunk is preceded in the packed text by a char that gives its length. The first length
    // is given here, and offset starts at -1 so that the increment at the top of the loop lands on
    // position 0.
    char chunkLength = '\u0019';
    int offset = -1;
    int chunkKey = 25;
    boolean lastBlock = false;
    while (true) {
      offset++;
      char[] chunk = packed.substring(offset, offset + chunkLength).toCharArray();
      int pos = 0;
      do {
        int mask;
        // The mask cycles through seven values by position within the chunk, and each is combined
        // with the block's key; since XOR undoes itself, applying the same masks reverses the
        // encoding.
        switch (pos % 7) {
          case 0:
            mask = 1;
            break;
          case 1:
            mask = 127;
            break;
          case 2:
            mask = 51;
            break;
          case 3:
            mask = 55;
            break;
          case 4:
            mask = 69;
            break;
          case 5:
            mask = 70;
            break;
          default:
            mask = 22;
            break;
        }
        chunk[pos] = (char) (chunk[pos] ^ (chunkKey ^ mask));
        pos++;
      }
      while (pos < chunk.length);
      strs[stringCount++] = new String(chunk).intern();
      // After the chunk, offset points at the next length char; the increment at the top of the
      // loop then steps past it to the chunk's first char.
      offset += chunkLength;
      if (offset < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      if (lastBlock) {
        break;
      }
      // When the first block runs out, the loop switches once to a second block with its own key
      // and first length; lastBlock makes the loop end when that block runs out.
      packed = "";
      packedLength = "".length();
      chunkLength = '\n';
      offset = -1;
      chunkKey = 124;
      lastBlock = true;
    }
    strings = strs;
    DECODE_CACHE = new String[27];
  }
}
