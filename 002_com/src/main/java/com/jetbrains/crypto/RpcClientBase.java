package com.jetbrains.crypto;

import com.jetbrains.ls.requests.AbstractRequest;
import java.io.IOException;

/**
 * Base of the licence-server clients. The licence server can't be had: this stand-in's transport
 * always refuses, so no ticket is ever obtained, prolonged or released.
 */
public abstract class RpcClientBase {
  /**
   * Throws before any network use and never reads the request or the key, so every caller takes
   * its IOException path.
   */
  protected static Object post(String url, AbstractRequest request, long key) throws IOException {
    throw new IOException("The licence server refused the request: " + url);
  }
}
