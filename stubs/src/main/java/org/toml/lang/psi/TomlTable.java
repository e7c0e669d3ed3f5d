// Stand-in for the TOML plug-in's TomlTable: only the members this project calls.
package org.toml.lang.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.PsiElementBase;
import com.intellij.psi.impl.source.PsiFileImpl;

import java.util.ArrayList;
import java.util.List;

public class TomlTable extends PsiElementBase {
  private final TomlTableHeader header;
  private final List<TomlKeyValue> entries = new ArrayList<>();

  TomlTable(PsiFileImpl file, PsiElement parent, int start, int headerEnd) {
    super(file, parent, start, headerEnd);
    header = new TomlTableHeader(file, this, start, headerEnd);
    addChild(header);
  }

  public TomlTableHeader getHeader() {
    return header;
  }

  public List<TomlKeyValue> getEntries() {
    return entries;
  }

  void add(TomlKeyValue entry) {
    entries.add(entry);
    addChild(entry);
    setEndOffset(entry.getEndOffset());
  }
}
