// Stand-in for JCEF's CefKeyboardHandler: only the members this project calls.
package org.cef.handler;

public interface CefKeyboardHandler {
  final class CefKeyEvent {
    public final int modifiers;
    public final int windows_key_code;
    public final char character;

    public CefKeyEvent(int modifiers, int windowsKeyCode, char character) {
      this.modifiers = modifiers;
      this.windows_key_code = windowsKeyCode;
      this.character = character;
    }
  }
}
