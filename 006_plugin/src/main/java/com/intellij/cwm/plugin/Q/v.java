// A type of the session layer that the source reaches by its obfuscated name only: the shape its callers use; its behaviour is not in the source.
package com.intellij.cwm.plugin.Q;

import com.intellij.openapi.project.Project;
import com.jetbrains.rdserver.c.q;

public class v {
  /**
   * Always returns null.
   */
  public q W_3() { return null; }

  public static final class Q {
    /**
     * Returns null for every project.
     */
    public static v W(Project p0) { return null; }
  }
}
