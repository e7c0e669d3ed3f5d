// Stand-in for the host's EdtExecutorService: runs tasks on the event dispatch thread.
package com.intellij.util.concurrency;

import javax.swing.SwingUtilities;
import java.util.concurrent.Executor;

public class EdtExecutorService {
  private static final Executor instance = SwingUtilities::invokeLater;

  public static Executor getInstance() {
    return instance;
  }
}
