// Stand-in for the host's CommonShortcuts: only the members this project calls.
package com.intellij.openapi.actionSystem;

import javax.swing.KeyStroke;
import java.awt.event.KeyEvent;

public final class CommonShortcuts {
  public static final ShortcutSet ESCAPE = () -> new KeyStroke[]{KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0)};
  public static final ShortcutSet ENTER = () -> new KeyStroke[]{KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)};

  public static ShortcutSet getMoveUp() {
    return () -> new KeyStroke[]{KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0)};
  }

  public static ShortcutSet getMoveDown() {
    return () -> new KeyStroke[]{KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0)};
  }
}
