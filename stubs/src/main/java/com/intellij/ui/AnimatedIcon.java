// Stand-in for the host's AnimatedIcon: only the members this project calls.
package com.intellij.ui;

import com.intellij.openapi.util.Key;

public class AnimatedIcon {
  public static final Key<Boolean> ANIMATION_IN_RENDERER_ALLOWED = Key.create("ANIMATION_IN_RENDERER_ALLOWED");
}
