// Stand-in for the TOML plug-in's TomlKeyValue: only the members this project calls.
package org.toml.lang.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.PsiElementBase;
import com.intellij.psi.impl.source.PsiFileImpl;

public class TomlKeyValue extends PsiElementBase {
  private final TomlKey key;
  private final TomlValue value;

  /** The line part from [start] to [end], its key before the first '=' and its value after. */
  TomlKeyValue(PsiFileImpl file, PsiElement parent, int start, int end) {
    super(file, parent, start, end);
    String text = file.getText();
    int equals = text.indexOf('=', start);
    key = new TomlKey(file, this, start, trimEnd(text, start, equals));
    int valueStart = trimStart(text, equals + 1, end);
    // The value runs to the line end, keeping any trailing # comment, unlike the plug-in.
    value = valueStart == end ? null
            : isLiteral(text.charAt(valueStart)) ? new TomlLiteral(file, this, valueStart, end)
            : new TomlValue(file, this, valueStart, end);
    addChild(key);
    if (value != null) addChild(value);
  }

  public TomlKey getKey() {
    return key;
  }

  public TomlValue getValue() {
    return value;
  }

  private static boolean isLiteral(char first) {
    return first != '{' && first != '[';
  }

  static int trimStart(String text, int start, int end) {
    while (start < end && Character.isWhitespace(text.charAt(start))) start++;
    return start;
  }

  static int trimEnd(String text, int start, int end) {
    while (end > start && Character.isWhitespace(text.charAt(end - 1))) end--;
    return end;
  }
}
