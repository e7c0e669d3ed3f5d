// Stand-in for the host's Application: only the members this project calls.
package com.intellij.openapi.application;

import com.intellij.openapi.components.ComponentManager;
import com.intellij.openapi.util.Condition;
import com.intellij.util.concurrency.AppExecutorUtil;

import javax.swing.SwingUtilities;
import java.util.concurrent.Future;

public interface Application extends ComponentManager {
  /** True where the stand-in runs under tests: the system property {@code idea.is.unit.test} is "true". */
  default boolean isUnitTestMode() {
    return Boolean.getBoolean("idea.is.unit.test");
  }

  default boolean isHeadlessEnvironment() {
    // Always headless here, unlike the host, which checks the graphics environment.
    return true;
  }

  /** The stand-in host has no read lock: reading is always allowed. */
  default boolean isReadAccessAllowed() {
    return true;
  }

  default void assertReadAccessAllowed() { }

  default boolean isDispatchThread() {
    return SwingUtilities.isEventDispatchThread();
  }

  default Future<?> executeOnPooledThread(Runnable action) {
    return AppExecutorUtil.getAppExecutorService().submit(action);
  }

  /** Runs the runnable on the UI thread and waits for it; on the UI thread, at once. */
  default void invokeAndWait(Runnable runnable) {
    if (SwingUtilities.isEventDispatchThread()) {
      runnable.run();
      return;
    }
    try {
      SwingUtilities.invokeAndWait(runnable);
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      throw new RuntimeException(e);
    }
    catch (java.lang.reflect.InvocationTargetException e) {
      throw e.getCause() instanceof RuntimeException runtime ? runtime : new RuntimeException(e.getCause());
    }
  }

  default void invokeLater(Runnable runnable) {
    SwingUtilities.invokeLater(runnable);
  }

  /** The stand-in host has no modal dialogs: the modality changes nothing. */
  default void invokeLater(Runnable runnable, ModalityState state) {
    invokeLater(runnable);
  }

  default void invokeLater(Runnable runnable, Condition<?> expired) {
    SwingUtilities.invokeLater(() -> {
      if (!expired.value(null)) runnable.run();
    });
  }

  /** Ends the application: the stand-in disposes it, asking nothing. */
  default void exit(boolean force, boolean exitConfirmed, boolean restart) {
    dispose();
  }

  /** The stand-in host has no write lock: the action runs at once. */
  default void runWriteAction(Runnable action) {
    action.run();
  }

  default void assertIsNonDispatchThread() {
    if (SwingUtilities.isEventDispatchThread()) throw new IllegalStateException("Must not run on the event dispatch thread");
  }
}
