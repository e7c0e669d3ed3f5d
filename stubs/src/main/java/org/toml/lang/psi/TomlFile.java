// Stand-in for the TOML plug-in's TomlFile: its tables and key-value lines, read line by line
// (values that span several lines are not read).
package org.toml.lang.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.impl.source.PsiFileImpl;

public class TomlFile extends PsiFileImpl {
  public TomlFile(Project project, VirtualFile file, String text) {
    super(project, file, text);
    TomlTable table = null;
    int lineStart = 0;
    while (lineStart <= text.length()) {
      int lineEnd = text.indexOf('\n', lineStart);
      if (lineEnd < 0) lineEnd = text.length();
      int start = TomlKeyValue.trimStart(text, lineStart, lineEnd);
      int end = TomlKeyValue.trimEnd(text, start, lineEnd);
      // Array tables such as [[x]] also become a TomlTable here, unlike the plug-in.
      if (start < end && text.charAt(start) == '[') {
        table = new TomlTable(this, this, start, end);
        children.add(table);
      }
      else if (start < end && text.charAt(start) != '#' && text.indexOf('=', start) >= 0 && text.indexOf('=', start) < end) {
        TomlKeyValue entry = new TomlKeyValue(this, table != null ? table : this, start, end);
        if (table != null) table.add(entry);
        else children.add(entry);
      }
      lineStart = lineEnd + 1;
    }
  }
}
