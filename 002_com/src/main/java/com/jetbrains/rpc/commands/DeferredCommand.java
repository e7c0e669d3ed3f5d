package com.jetbrains.rpc.commands;

public class DeferredCommand {
  public DeferredCommand(Object p0, Object p1, Object p2) {}
}
