// A type of the session layer that the source reaches by its obfuscated name only: the shape its callers use; its behaviour is not in the source.
package com.intellij.cwm.plugin.licensing;

import com.intellij.cwm.plugin.common.W.Y;
import com.intellij.openapi.project.Project;
import kotlin.jvm.functions.Function0;

/**
 * Every method of this class and of its nested classes returns null.
 */
public class P {
  public String W_4() { return null; }
  public G W_3() { return null; }

  public static class G {
    public c W_4() { return null; }
  }

  public static class c {
    public Y W() { return null; }
  }

  public static final class q {
    public static P W(Project p0) { return null; }
    /**
     * Returns null without calling [p2].
     */
    public static <T> T W(double p0, int p1, Function0<T> p2) { return null; }
  }
}
