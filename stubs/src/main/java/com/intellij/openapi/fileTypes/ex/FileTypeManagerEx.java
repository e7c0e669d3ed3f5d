// Stand-in for the host's FileTypeManagerEx: the file names and patterns of a file type, as its com.intellij.fileType registration gives them.
package com.intellij.openapi.fileTypes.ex;

import com.intellij.ide.plugins.PluginRegistry;
import com.intellij.openapi.fileTypes.ExactFileNameMatcher;
import com.intellij.openapi.fileTypes.FileNameMatcher;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class FileTypeManagerEx extends FileTypeManager {
  private static final FileTypeManagerEx instance = new FileTypeManagerEx();

  public static FileTypeManagerEx getInstanceEx() {
    return instance;
  }

  public List<FileNameMatcher> getAssociations(FileType type) {
    List<FileNameMatcher> result = new ArrayList<>();
    // Reads only fileNames and patterns, not the extensions attribute the host also maps.
    for (PluginRegistry.ExtensionEntry entry : PluginRegistry.getInstance().extensions("com.intellij.fileType")) {
      if (!type.getClass().getName().equals(entry.attribute("implementationClass"))) continue;
      for (String name : split(entry.attribute("fileNames"))) result.add(new ExactFileNameMatcher(name));
      for (String pattern : split(entry.attribute("patterns"))) {
        Pattern regex = Pattern.compile(Pattern.quote(pattern).replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q"));
        result.add(name -> regex.matcher(name).matches());
      }
    }
    return result;
  }

  private static List<String> split(String names) {
    return names == null || names.isBlank() ? List.of() : List.of(names.split(";"));
  }
}
