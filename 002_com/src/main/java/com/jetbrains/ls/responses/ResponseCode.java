package com.jetbrains.ls.responses;

/** The licence server's answer code. */
public enum ResponseCode {
  OK
}
