/*
 * Decodes ten string constants once, during class initialisation, and exposes them as public
 * static finals. It also keeps a static array that LicenseData and ProductData reach through
 * getState and setState. The static block sets that array first, then decodes two blobs into one
 * values array, with the second call starting at the index the first call returns.
 */
package com.jetbrains.ls.data;

import com.intellij.ide.W.d;

public class ProductDataProperties {
  public static final String TRIAL;
  @Deprecated public static final String USERS;
  public static final String ASSET_DATA_ID;
  public static final String CURRENT_USERS;
  public static final String UPCOMING_USERS;
  public static final String UPCOMING_USERS_DATE;
  public static final String QODANA_PLAN;
  public static final String QODANA_CUSTOMER_CODE;
  public static final String QODANA_CUSTOMER_COUNTRY;
  public static final String QODANA_LICENSEE_EMAIL;
  private static d[] state;

  static {
    String[] values = new String[10];
    d[] initialState = new d[3];
    int count = 0;
    setState(initialState);
    // Returns the next free index, so the second blob's strings land right after the first blob's
    // in values.
    count = readBlob("", 5, 122, values, count);
    readBlob("", 19, 81, values, count);
    // Assignment order must match segment order across both blobs, and reordering it changes which
    // decoded text each constant gets.
    TRIAL = values[0];
    USERS = values[1];
    ASSET_DATA_ID = values[2];
    CURRENT_USERS = values[3];
    UPCOMING_USERS = values[4];
    UPCOMING_USERS_DATE = values[5];
    QODANA_PLAN = values[6];
    QODANA_CUSTOMER_CODE = values[7];
    QODANA_CUSTOMER_COUNTRY = values[8];
    QODANA_LICENSEE_EMAIL = values[9];
  }

  // Splits a blob of length-prefixed segments, decodes each one and stores it from the given index on
  private static int readBlob(String blob, int firstLength, int key, String[] values, int count) {
    // Only the first length is passed in, and each later length is the code of the char just after
    // the previous segment. For example, with a first length of 5 the first segment is chars 0 to
    // 4, char 5 gives the next length n, and the next segment is chars 6 to 5+n.
    int segmentLength = firstLength;
    int position = 0;
    while (true) {
      values[count++] = decode(blob.substring(position, position + segmentLength), key);
      position += segmentLength;
      // Stops once position reaches the end of the blob, so the last segment has to end exactly
      // there.
      if (position >= blob.length()) {
        return count;
      }
      segmentLength = blob.charAt(position);
      position++;
    }
  }

  // XOR-decodes an obfuscated string constant
  private static String decode(String encoded, int key) {
    char[] chars = encoded.toCharArray();
    int i = 0;
    do {
      int mask;
      switch (i % 7) {
        case 0:
          mask = 29;
          break;
        case 1:
          mask = 57;
          break;
        case 2:
          mask = 52;
          break;
        case 3:
          mask = 30;
          break;
        case 4:
          mask = 69;
          break;
        case 5:
          mask = 1;
          break;
        default:
          mask = 43;
          break;
      }
      // Uses the same period-7 mask cycle as LicenseData, with the key supplied separately for
      // each blob.
      chars[i] = (char)(chars[i] ^ (key ^ mask));
      i++;
    }
    while (i < chars.length);
    return new String(chars).intern();
  }

  /**
   * Stores the caller's array itself, so every holder of that reference sees later changes to its
   * elements.
   */
  public static void setState(d[] state) {
    ProductDataProperties.state = state;
  }

  public static d[] getState() {
    return state;
  }
}
