// Stand-in for the host's AllIcons: only the members this project calls; each icon is blank.
package com.intellij.icons;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import java.awt.image.BufferedImage;

public final class AllIcons {
  private static Icon blank() {
    return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
  }

  public static final class Toolwindows {
    public static final Icon ToolWindowProject = blank();
  }

  public static final class Actions {
    public static final Icon Back = blank();
  }

  public static final class Debugger {
    public static final Icon Console = blank();
  }

  public static final class General {
    public static final Icon BalloonInformation = blank();
    public static final Icon Warning = blank();
    public static final Icon Error = blank();
    public static final Icon BalloonError = blank();
    public static final Icon InspectionsOK = blank();
    public static final Icon ArrowDown = blank();
    public static final Icon ArrowRight = blank();
    public static final Icon NotificationWarning = blank();
    public static final Icon SuccessLogin = blank();
    public static final Icon ContextHelp = blank();
  }
}
