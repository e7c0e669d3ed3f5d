package com.jetbrains.rpc.commands;

/** A command carrying a payload and the deferred command that consumes it. */
public class PayloadCommand {
  public PayloadCommand(long key, DeferredCommand next, byte[] payload) {
  }
}
