// Stand-in for the TOML plug-in's TomlTableHeader: only the members this project calls.
package org.toml.lang.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.PsiElementBase;
import com.intellij.psi.impl.source.PsiFileImpl;

public class TomlTableHeader extends PsiElementBase {
  private final TomlKey key;

  /** A header line from [start] to [end] such as {@code [tool.poetry]}; its key is the text in the brackets. */
  TomlTableHeader(PsiFileImpl file, PsiElement parent, int start, int end) {
    super(file, parent, start, end);
    String text = file.getText();
    int keyStart = start;
    while (keyStart < end && text.charAt(keyStart) == '[') keyStart++;
    int keyEnd = end;
    while (keyEnd > keyStart && text.charAt(keyEnd - 1) == ']') keyEnd--;
    keyStart = TomlKeyValue.trimStart(text, keyStart, keyEnd);
    keyEnd = TomlKeyValue.trimEnd(text, keyStart, keyEnd);
    key = keyEnd > keyStart ? new TomlKey(file, this, keyStart, keyEnd) : null;
    if (key != null) addChild(key);
  }

  public TomlKey getKey() {
    return key;
  }
}
