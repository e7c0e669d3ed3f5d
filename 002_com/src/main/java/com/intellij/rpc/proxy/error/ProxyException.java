package com.intellij.rpc.proxy.error;

/**
 * Unchecked, so it need not be declared where it is thrown.
 */
public class ProxyException extends RuntimeException {
}
