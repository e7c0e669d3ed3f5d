package com.intellij.lang.typescript.psi;

import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;

import java.util.Collection;

/** Source and declaration files mapped to each other: .ts and .css to .d.ts, and .d.ts to .js. */
public interface TypeScriptDeclarationMappings {
  /** Set on elements found in source files rather than in declarations. */
  Key<Boolean> SOURCE_FILE_MARKER = Key.create("typescript.declaration.mappings.source.file");

  static TypeScriptDeclarationMappings getInstance(Project project) {
    // The project's single instance, held as its service.
    return project.getService(TypeScriptDeclarationMappings.class);
  }

  /**
   * From a source element to the declaration elements mapped to it.
   */
  Collection<JSQualifiedNamedElement> getDeclarationElements(PsiNamedElement sourceElement);

  /**
   * From a declaration element back to its source elements.
   */
  Collection<PsiNamedElement> getSourceElements(JSQualifiedNamedElement dtsCandidate);

  Collection<? extends PsiElement> getJSSourceElementsOrSearchableStub(JSQualifiedNamedElement dtsCandidate);

  Collection<? extends PsiElement> getJSSourceElements(JSQualifiedNamedElement dtsCandidate);
}
