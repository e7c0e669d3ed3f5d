// Stand-in for the host's Disposer: only the members this project calls.
package com.intellij.openapi.util;

import com.intellij.openapi.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A tree of disposables: disposing a parent disposes its children first, in reverse order of registration. */
public final class Disposer {
  private static final Map<Disposable, List<Disposable>> children = new IdentityHashMap<>();
  private static final Set<Disposable> disposed = Collections.newSetFromMap(new IdentityHashMap<>());

  private Disposer() { }

  public static Disposable newDisposable() {
    return newDisposable("newDisposable");
  }

  public static Disposable newDisposable(String debugName) {
    return new Disposable() {
      @Override
      public void dispose() { }

      @Override
      public String toString() {
        return debugName;
      }
    };
  }

  public static void register(Disposable parent, Disposable child) {
    synchronized (children) {
      if (disposed.contains(parent)) {
        throw new IllegalStateException("Parent is already disposed: " + parent);
      }
      children.computeIfAbsent(parent, k -> new ArrayList<>()).add(child);
    }
  }

  public static boolean isDisposed(Disposable disposable) {
    synchronized (children) {
      return disposed.contains(disposable);
    }
  }

  public static void dispose(Disposable disposable) {
    List<Disposable> own;
    synchronized (children) {
      if (!disposed.add(disposable)) return;
      own = children.remove(disposable);
      for (List<Disposable> list : children.values()) list.remove(disposable);
    }
    if (own != null) {
      for (int i = own.size() - 1; i >= 0; i--) dispose(own.get(i));
    }
    disposable.dispose();
  }
}
