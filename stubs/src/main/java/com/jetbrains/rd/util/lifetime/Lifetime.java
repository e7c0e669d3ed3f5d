// Stand-in for the protocol library's (rd) Lifetime: only the members this project calls.
package com.jetbrains.rd.util.lifetime;

import java.io.Closeable;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Supplier;

/** A span that ends once: the actions registered on it run when it ends, the latest first. */
public abstract class Lifetime {
  public static final Lifetime Eternal = new LifetimeDefinition();

  private final Deque<Runnable> actions = new ArrayDeque<>();
  private volatile LifetimeStatus status = LifetimeStatus.Alive;
  private kotlinx.coroutines.CoroutineScope coroutineScope;

  public LifetimeStatus getStatus() {
    return status;
  }

  /** Runs the action when this lifetime ends, or at once when it has already ended. */
  public void onTermination(Runnable action) {
    if (!onTerminationIfAlive(action)) action.run();
  }

  /** Closes the closeable when this lifetime ends, or at once when it has already ended. */
  public <T extends Closeable> void onTermination(T closeable) {
    onTermination((Runnable) () -> {
      try {
        closeable.close();
      }
      catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    });
  }

  public boolean onTerminationIfAlive(Runnable action) {
    synchronized (actions) {
      if (status != LifetimeStatus.Alive) return false;
      actions.push(action);
      return true;
    }
  }

  /** A coroutine scope cancelled when this lifetime ends. */
  public synchronized kotlinx.coroutines.CoroutineScope getCoroutineScope() {
    if (coroutineScope == null) {
      kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(
        kotlinx.coroutines.SupervisorKt.SupervisorJob(null).plus(kotlinx.coroutines.Dispatchers.getDefault()));
      onTermination((Runnable)() -> kotlinx.coroutines.CoroutineScopeKt.cancel(scope, null));
      coroutineScope = scope;
    }
    return coroutineScope;
  }

  /** While this lifetime lasts, runs the opening and the closing action when it ends; else runs neither (null). */
  public <T> T bracketIfAlive(Supplier<T> opening, Runnable terminationAction) {
    synchronized (actions) {
      if (status != LifetimeStatus.Alive) return null;
      T result = opening.get();
      actions.push(terminationAction);
      return result;
    }
  }

  /** As {@link #bracketIfAlive}, but throws if the lifetime is no longer alive. */
  public <T> T bracketOrThrow(Supplier<T> opening, Runnable terminationAction) {
    synchronized (actions) {
      if (status != LifetimeStatus.Alive) throw new IllegalStateException("The lifetime is not alive");
      return bracketIfAlive(opening, terminationAction);
    }
  }

  /** While this lifetime lasts, runs the opening, and the closing action with the opening's result when it ends; else neither (null). */
  public Runnable bracketIfAliveEx(kotlin.jvm.functions.Function0<Runnable> opening, kotlin.jvm.functions.Function1<Runnable, kotlin.Unit> terminationAction) {
    synchronized (actions) {
      if (status != LifetimeStatus.Alive) return null;
      Runnable result = opening.invoke();
      actions.push(() -> terminationAction.invoke(result));
      return result;
    }
  }

  /** A lifetime that ends with this one, or earlier. */
  public LifetimeDefinition createNested() {
    LifetimeDefinition nested = new LifetimeDefinition();
    Runnable terminateNested = nested::terminate;
    onTermination(terminateNested);
    nested.onTermination((Runnable) () -> {
      synchronized (actions) {
        actions.remove(terminateNested);
      }
    });
    return nested;
  }

  void terminateLifetime() {
    List<Runnable> toRun;
    synchronized (actions) {
      if (status != LifetimeStatus.Alive) return;
      status = LifetimeStatus.Terminating;
      toRun = new ArrayList<>(actions);
      actions.clear();
    }
    try {
      // An action that throws skips the rest and reaches the caller; the protocol library logs it
      // and runs the rest.
      for (Runnable action : toRun) action.run();
    }
    finally {
      status = LifetimeStatus.Terminated;
    }
  }
}
