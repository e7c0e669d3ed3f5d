// Stand-in for the Python plug-in's PyFile: its one-line string literals (comments and
// triple-quoted strings are passed over).
package com.jetbrains.python.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.impl.source.PsiFileImpl;

public class PyFile extends PsiFileImpl {
  public PyFile(Project project, VirtualFile file, String text) {
    super(project, file, text);
    int i = 0;
    while (i < text.length()) {
      char c = text.charAt(i);
      if (c == '#') {
        int end = text.indexOf('\n', i);
        i = end < 0 ? text.length() : end;
      }
      else if ((c == '"' || c == '\'') && text.startsWith(String.valueOf(c).repeat(3), i)) {
        int end = text.indexOf(String.valueOf(c).repeat(3), i + 3);
        i = end < 0 ? text.length() : end + 3;
      }
      else if (c == '"' || c == '\'') {
        int end = i + 1;
        while (end < text.length() && text.charAt(end) != c && text.charAt(end) != '\n') end += text.charAt(end) == '\\' ? 2 : 1;
        // An unclosed quote ends the scan, so no literal after it is found.
        if (end >= text.length() || text.charAt(end) != c) break;
        children.add(new PyStringLiteralExpression(this, this, i, end + 1));
        i = end + 1;
      }
      else {
        i++;
      }
    }
  }
}
