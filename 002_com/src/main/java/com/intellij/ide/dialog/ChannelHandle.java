package com.intellij.ide.dialog;

import com.intellij.ide.coroutines.ActionBinding;
import com.intellij.ide.coroutines.ClientResult;
import com.intellij.ide.coroutines.ModelNode;
import java.util.Collection;

/** A registry of remote entities: their owner, project handle, children and entries. */
public interface ChannelHandle {
  /**
   * Two-part keys put the short high part first and the long low part second.
   */
  ActionBinding getOwner(short keyHigh, long keyLow);

  ChannelOptions getProjectHandle(long key);

  ActionBinding findChild(short keyHigh, long keyLow);

  /**
   * Returns a raw collection, so callers must cast its elements themselves.
   */
  Collection listChildren(long key);

  ClientResult createEntry(short keyHigh, long keyLow, ActionBinding binding);

  boolean hasEntry(ActionBinding binding, long key);

  /**
   * Argument order differs from the key-first methods: the binding comes first and the key last.
   */
  Collection collectEntries(ActionBinding binding, long key);

  String getEntryName(long key, ActionBinding binding);

  ClientResult attachEntry(ActionBinding binding, ModelNode parentInfo, long key);

  void removeEntry(long key, ActionBinding binding);

  /**
   * The force flag is passed to the registry along with the key.
   */
  void scheduleRefresh(long key, boolean force);
}
