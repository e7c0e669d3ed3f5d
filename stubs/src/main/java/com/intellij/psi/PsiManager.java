// Stand-in for the host's PsiManager: one per project. JSON, TOML and Python files get the elements
// of their stand-ins and requirements.txt one element a requirement line, made anew once the file's
// text changes; any other file is plain text.
package com.intellij.psi;

import com.intellij.json.psi.JsonFile;
import com.intellij.openapi.components.Service;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.impl.PsiElementBase;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.impl.source.PsiPlainTextFileImpl;
import com.jetbrains.python.psi.PyFile;
import org.toml.lang.psi.TomlFile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Service(Service.Level.PROJECT)
public class PsiManager {
  private final Project project;
  private final Map<VirtualFile, PsiFile> files = new ConcurrentHashMap<>();

  protected PsiManager(Project project) {
    this.project = project;
  }

  public static PsiManager getInstance(Project project) {
    return project.getService(PsiManager.class);
  }

  public Project getProject() {
    return project;
  }

  /** The PSI file of a file, or null for a directory or a file that is gone. */
  public PsiFile findFile(VirtualFile file) {
    // Null gives null here; IntelliJ's findFile does not take null.
    if (file == null || !file.isValid() || file.isDirectory()) return null;
    String name = file.getName();
    boolean parsed = name.endsWith(".json") || name.endsWith(".toml") || name.equals("Pipfile") || name.endsWith(".py")
                     || name.equals("requirements.txt");
    if (!parsed) return files.computeIfAbsent(file, f -> new PsiPlainTextFileImpl(project, f));
    Document document = FileDocumentManager.getInstance().getDocument(file);
    if (document == null) return null;
    String text = document.getText();
    PsiFile existing = files.get(file);
    // Changed text gives a new file object, while IntelliJ keeps one PSI file for a virtual file.
    if (existing != null && text.equals(existing.getText())) return existing;
    PsiFile created = name.endsWith(".json") ? new JsonFile(project, file, text)
                      : name.endsWith(".py") ? new PyFile(project, file, text)
                      : name.equals("requirements.txt") ? requirementsFile(file, text)
                      : new TomlFile(project, file, text);
    files.put(file, created);
    return created;
  }

  /** A requirements file: each line that is not blank or a comment is an element, trimmed. */
  private PsiFile requirementsFile(VirtualFile file, String text) {
    return new PsiFileImpl(project, file, text) {{
      int lineStart = 0;
      for (String line : text.split("\n", -1)) {
        String requirement = line.strip();
        if (!requirement.isEmpty() && !requirement.startsWith("#")) {
          int start = lineStart + line.indexOf(requirement);
          children.add(new PsiElementBase(this, this, start, start + requirement.length()));
        }
        lineStart += line.length() + 1;
      }
    }};
  }

  public void dropPsiCaches() {
    files.clear();
  }
}
