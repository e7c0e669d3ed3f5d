/*
 * Maps TypeScript declaration-file elements to the elements they describe, and back: a TypeScript
 * or JavaScript source element or a CSS class to matching declarations, and a declaration to its
 * TypeScript, CSS or JavaScript sources. Each lookup first tries files in the same directory with
 * the same base name, then resolves the element's exported name ("default" for default exports) in
 * those files as ES modules. After that it searches stub indexes by qualified name, in scopes
 * limited to files of the same node package. Candidates found by index are accepted only when
 * areElementsEqual matches their name, namespace and static/instance context, and kind-specific
 * shape. Each interface method asserts read access and returns an empty result while indexes are
 * not ready.
 */
package com.intellij.lang.typescript.psi;

import com.intellij.javascript.nodejs.library.core.NodeCoreModulePathMapping;
import com.intellij.lang.ecmascript6.psi.ES6ExportDefaultAssignment;
import com.intellij.lang.ecmascript6.resolve.ES6PsiUtil;
import com.intellij.lang.ecmascript6.resolve.JSFileReferencesUtil;
import com.intellij.lang.javascript.DialectDetector;
import com.intellij.lang.javascript.JavaScriptFileType;
import com.intellij.lang.javascript.ecmascript6.TypeScriptUtil;
import com.intellij.lang.javascript.library.JSCorePredefinedLibrariesProvider;
import com.intellij.lang.javascript.modules.JSNodeModuleStructure;
import com.intellij.lang.javascript.modules.NodeModuleUtil;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSElementBase;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSField;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionItem;
import com.intellij.lang.javascript.psi.JSNamespace;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptCallSignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptClass;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptCompileTimeType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptFunction;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptIndexSignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptModule;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.lang.javascript.psi.ecmal4.JSReferenceList;
import com.intellij.lang.javascript.psi.impl.JSPsiImplUtils;
import com.intellij.lang.javascript.psi.resolve.JSResolveResult;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.stubs.ES6ExportedMembersByKindIndex;
import com.intellij.lang.javascript.psi.stubs.ES6ExportedNamesIndex;
import com.intellij.lang.javascript.psi.stubs.JSSymbolQualifiedNamesIndex;
import com.intellij.lang.javascript.psi.types.JSContext;
import com.intellij.lang.javascript.psi.util.JSStubBasedPsiTreeUtil;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.lang.typescript.library.TypeScriptLibraryProvider;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.project.DumbService;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.css.CssClass;
import com.intellij.psi.css.CssSelectorSuffix;
import com.intellij.psi.css.impl.stubs.index.CssClassIndex;
import com.intellij.psi.css.util.CssFileTypeUtil;
import com.intellij.psi.search.DelegatingGlobalSearchScope;
import com.intellij.psi.search.FilenameIndex;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.stubs.StubIndex;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.util.Processor;
import com.intellij.util.SmartList;
import com.intellij.util.concurrency.ThreadingAssertions;
import com.intellij.util.concurrency.annotations.RequiresReadLock;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypeScriptDeclarationMappingsImpl implements TypeScriptDeclarationMappings {

  /**
   * A single suffix that adds nothing, so findSiblings and getFilesByName look for the base name
   * itself; used when the name left after stripping the declaration extension is already a full
   * CSS file name.
   */
  private static final String[] EMPTY_EXTENSIONS = {""};
  /**
   * Extensions of JavaScript files a declaration file may describe; used both for same-directory
   * siblings and for index searches.
   */
  private static final String[] JS_GENERATED_EXTENSIONS = TypeScriptUtil.JAVASCRIPT_EXTENSIONS;

  private static final Logger LOGGER = Logger.getInstance(TypeScriptDeclarationMappingsImpl.class);
  @NotNull private final Project myProject;
  /**
   * Module path mappings for declarations under a types package; getMappedModuleFile asks them in
   * this order and uses only the first one that reports itself available.
   */
  private final TypeScriptDeclarationModulePathMapping[] myMappings = {
    new NodeCoreModulePathMapping(), new TypesGlobalPathMapping(), new TypesModulePathMapping()
  };

  public TypeScriptDeclarationMappingsImpl(@NotNull Project project) {
    myProject = project;
  }

  /**
   * Finds declarations for a source element. Qualified JS/TS elements go through ES-module
   * resolution in sibling declaration files and then a name-based index search; CSS classes are
   * resolved as exported symbols of the declaration file named after the CSS file.
   */
  @Override
  @RequiresReadLock
  @NotNull
  public Collection<JSQualifiedNamedElement> getDeclarationElements(@NotNull PsiNamedElement sourceElement) {
    ThreadingAssertions.softAssertReadAccess();
    // Stub and file-name indexes cannot be queried in dumb mode, so nothing is returned rather
    // than partial results.
    if (DumbService.isDumb(myProject)) {
      return ContainerUtil.emptyList();
    }
    PsiFile file = sourceElement.getContainingFile();
    // An element that already lives in a declaration file has no declaration of its own to map to.
    if (file == null || TypeScriptUtil.isDefinitionFile(file)) {
      return ContainerUtil.emptyList();
    }
    String name = file.getName();
    VirtualFile virtualFile = file.getVirtualFile();
    // Bundled library files and files outside the local file system are never mapped.
    if (virtualFile == null || TypeScriptLibraryProvider.getAllLibraries(myProject).contains(virtualFile) || !virtualFile.isInLocalFileSystem()) {
      return ContainerUtil.emptyList();
    }

    if (sourceElement instanceof JSQualifiedNamedElement element) {
      // Strips the TypeScript or JavaScript extension, so the declaration candidates share the
      // base name; if nothing is left there is no name to search for.
      String fileNameWithoutExtension = JSFileReferencesUtil.getFileNameWithoutExtension(name, TypeScriptUtil.TYPESCRIPT_AND_JS_EXTENSIONS);
      if (StringUtil.isEmpty(fileNameWithoutExtension)) {
        return ContainerUtil.emptyList();
      }
      // ES-module resolution wins when it finds anything; the index search below runs only as a
      // fallback.
      List<JSQualifiedNamedElement> decls = resolveModuleForTypeScript(element, fileNameWithoutExtension);
      if (!decls.isEmpty()) {
        return decls;
      }
      Collection<VirtualFile> candidates = getDeclarationFileCandidatesByName(element, fileNameWithoutExtension);
      // Weak matching is off here, so only the qualified-name and default-export searches run,
      // without the class-member or CommonJS fallbacks.
      return getEqualElementsInFiles(element, candidates, false);
    }
    if (sourceElement instanceof CssClass cssClass) {
      String cssClassName = cssClass.getName();
      if (cssClassName == null) {
        return ContainerUtil.emptyList();
      }
      // The full CSS file name, extension included, is the base here, so a stylesheet's
      // declaration file is its own name followed by a declaration extension in the same
      // directory.
      var candidates = findSiblings(cssClass, name, TypeScriptUtil.TYPESCRIPT_DECLARATIONS_FILE_EXTENSIONS);
      List<ResolveResult> resolveResults = ContainerUtil.flatMap(candidates, candidate -> {
        PsiFile declarationFile = PsiManager.getInstance(myProject).findFile(candidate);
        if (declarationFile instanceof JSFile jsFile) {
          // Looks the class name up as an exported symbol of the declaration module; files that do
          // not parse as JSFile contribute nothing.
          return List.of(ES6PsiUtil.resolveSymbolInModule(cssClassName, declarationFile, jsFile));
        }
        return Collections.<ResolveResult>emptyList();
      });
      // Only results that resolve to qualified named elements are kept; unresolved or other
      // results are dropped.
      return ContainerUtil.mapNotNull(resolveResults, result -> {
        PsiElement resolved = result.getElement();
        if (resolved instanceof JSQualifiedNamedElement qualifiedElement) {
          return qualifiedElement;
        }
        return null;
      });
    }
    return ContainerUtil.emptyList();
  }

  /**
   * Resolves an exported element by name in same-directory declaration files. Elements that are
   * neither exported nor default-exported yield nothing. Default exports are looked up as
   * "default". The first candidate file, in extension order, that yields any element decides the
   * result.
   */
  @NotNull
  private static List<JSQualifiedNamedElement> resolveModuleForTypeScript(@NotNull JSQualifiedNamedElement element,
                                                                          String fileNameWithoutExtension) {

    if (!element.isExportedWithDefault() && !element.isExported()) return Collections.emptyList();
    String name = element.isExportedWithDefault() ? "default" : element.getName();
    if (name == null) return Collections.emptyList();

    var candidates = findSiblings(element, fileNameWithoutExtension, TypeScriptUtil.TYPESCRIPT_DECLARATIONS_FILE_EXTENSIONS);
    for (VirtualFile candidate : candidates) {
      var sourceElements = resolveFromFile(element, name, candidate);
      if (!sourceElements.isEmpty()) {
        return sourceElements;
      }
    }
    return Collections.emptyList();
  }

  /**
   * Reverse of getDeclarationElements for TypeScript and CSS: given a declaration element, finds
   * the implementing TypeScript elements or CSS selectors, and tags each found element with
   * SOURCE_FILE_MARKER.
   */
  @Override
  @RequiresReadLock
  @NotNull
  public Collection<PsiNamedElement> getSourceElements(@NotNull JSQualifiedNamedElement dtsCandidate) {
    ThreadingAssertions.softAssertReadAccess();
    String fileNameWithoutExtension = getDeclarationFileNameWithoutExtension(dtsCandidate);
    if (fileNameWithoutExtension == null) {
      return ContainerUtil.emptyList();
    }
    // When the name left after removing the declaration extension is itself a CSS file name, the
    // declaration describes that stylesheet, so the stylesheet is searched for the class under the
    // element's name.
    if (CssFileTypeUtil.isCssFileName(fileNameWithoutExtension)) {
      Collection<VirtualFile> candidates = getTSFileCandidatesByNameWithExtensions(
        dtsCandidate, fileNameWithoutExtension, EMPTY_EXTENSIONS);
      if (candidates.isEmpty()) {
        return ContainerUtil.emptyList();
      }
      GlobalSearchScope scope = GlobalSearchScope.filesScope(myProject, candidates);
      // The simple name is tried first and the qualified name only when the simple name finds
      // nothing.
      Collection<PsiNamedElement> elements = findCssSelectorsByName(scope, dtsCandidate.getName());
      if (!elements.isEmpty()) {
        return elements;
      }
      elements = findCssSelectorsByName(scope, dtsCandidate.getQualifiedName());
      if (!elements.isEmpty()) {
        return elements;
      }
      return ContainerUtil.emptyList();
    }


    // Otherwise only non-declaration TypeScript files with the same base name are candidates, so
    // JavaScript sources are left to getJSSourceElements.
    Collection<VirtualFile> candidates = getTSFileCandidatesByNameWithExtensions(
      dtsCandidate, fileNameWithoutExtension, TypeScriptUtil.TYPESCRIPT_EXTENSIONS_WITHOUT_DECLARATIONS);
    Collection<JSQualifiedNamedElement> tsSourceElements = getEqualElementsInFiles(dtsCandidate, candidates, false);
    // The marker lets callers tell these results apart as source-side elements.
    tsSourceElements.forEach(el -> el.putUserData(SOURCE_FILE_MARKER, true));
    // Only widens the element type to PsiNamedElement for the return value.
    return ContainerUtil.map(tsSourceElements, element -> element);
  }

  /**
   * Queries the CSS class index for selector suffixes with exactly this name in the given scope; a
   * null name or no hits gives an empty list, and every hit gets SOURCE_FILE_MARKER.
   */
  @NotNull
  private Collection<PsiNamedElement> findCssSelectorsByName(@NotNull GlobalSearchScope scope, @Nullable String name) {
    if (name == null) {
      return ContainerUtil.emptyList();
    }
    Collection<CssSelectorSuffix> elements = StubIndex.getElements(CssClassIndex.KEY, name, myProject, scope, CssSelectorSuffix.class);
    if (!elements.isEmpty()) {
      elements.forEach(el -> el.putUserData(SOURCE_FILE_MARKER, true));
      return ContainerUtil.map(elements, element -> element);
    }
    return ContainerUtil.emptyList();
  }

  /**
   * Yields the declaration file's name with its declaration extension removed, or null when the
   * element is not in a declaration file, has no virtual file, belongs to a bundled library, the
   * stripped name is empty, or the project is in dumb mode. A null result stops every caller.
   */
  @Nullable
  private String getDeclarationFileNameWithoutExtension(@NotNull JSQualifiedNamedElement dtsCandidate) {
    if (!TypeScriptUtil.isDefinitionFile(dtsCandidate.getContainingFile())) {
      return null;
    }
    PsiFile file = dtsCandidate.getContainingFile();

    if (file == null) return null;

    VirtualFile virtualFile = file.getVirtualFile();
    if (virtualFile == null || TypeScriptLibraryProvider.getAllLibraries(myProject).contains(virtualFile)) {
      // predefined libraries are skipped
      return null;
    }

    String result = JSFileReferencesUtil.getFileNameWithoutExtension(file.getName(), TypeScriptUtil.TYPESCRIPT_DECLARATIONS_FILE_EXTENSIONS);
    return StringUtil.isEmpty(result) || DumbService.isDumb(myProject) ? null : result;
  }

  /**
   * Same as getJSSourceElements, except that when the declaration's sources are excluded it
   * returns an element prompting to include them instead of an empty result.
   */
  @Override
  @RequiresReadLock
  @NotNull
  public Collection<? extends PsiElement> getJSSourceElementsOrSearchableStub(@NotNull JSQualifiedNamedElement dtsCandidate) {
    ThreadingAssertions.softAssertReadAccess();
    return postProcess(getJSSourceElements(dtsCandidate, true));
  }

  @Override
  @RequiresReadLock
  @NotNull
  public Collection<? extends PsiElement> getJSSourceElements(@NotNull JSQualifiedNamedElement dtsCandidate) {
    ThreadingAssertions.softAssertReadAccess();
    return postProcess(getJSSourceElements(dtsCandidate, false));
  }

  /**
   * Normalises the declaration before lookup. A type whose parent is a qualified named element is
   * replaced by that parent. For a function, the overload (implementation included) with the most
   * parameters is used, so f(a) and f(a, b) resolve through f(a, b); if that item is not a
   * qualified named element the original is kept.
   */
  @NotNull
  private static JSQualifiedNamedElement adjustResolveElement(@NotNull JSQualifiedNamedElement element) {
    if (element instanceof TypeScriptType) {
      PsiElement parent = element.getParent();
      if (parent instanceof JSQualifiedNamedElement) {
        element = (JSQualifiedNamedElement)parent;
      }
    }
    if (element instanceof TypeScriptFunction) {
      Collection<? extends JSFunctionItem> signatures =
        TypeScriptPsiUtil.getAllOverloadsWithImplementation((TypeScriptFunction)element, false);
      if (signatures.isEmpty()) {
        return element;
      }
      List<? extends JSFunctionItem> sorted = ContainerUtil.sorted(signatures, Comparator.comparing(el -> el.getParameters().length));
      JSFunctionItem item = ContainerUtil.getLastItem(sorted);
      return item instanceof JSQualifiedNamedElement ? (JSQualifiedNamedElement)item : element;
    }

    return element;
  }

  /**
   * Cleans JavaScript results: minified files are dropped unless all results are minified, each
   * element is mapped to its target element, then definition expressions are dropped unless
   * nothing else remains. Results come back as unmodifiable sets, so duplicates collapse and order
   * is not kept.
   */
  @NotNull
  private static Collection<? extends PsiElement> postProcess(@NotNull Collection<? extends PsiElement> elements) {
    if (elements.isEmpty()) {
      return elements;
    }

    return withoutDefinitionsOrSelf(ContainerUtil.map(withoutMinifiedOrSelf(elements), JSStubBasedPsiTreeUtil::calculateTargetElement));
  }

  @NotNull
  private static Collection<? extends PsiElement> withoutMinifiedOrSelf(@NotNull Collection<? extends PsiElement> elements) {
    // Elements not in a JSFile count as not minified.
    final Set<? extends PsiElement> notMinified = elements.stream()
      .filter(el -> {
        PsiFile file = el.getContainingFile();
        return !(file instanceof JSFile) || !((JSFile)file).isMinified();
      })
      .collect(Collectors.toUnmodifiableSet());

    // Falls back to the full input so that a package shipping only minified code still yields
    // results.
    return !notMinified.isEmpty() ? notMinified : elements;
  }

  @NotNull
  private static Collection<? extends PsiElement> withoutDefinitionsOrSelf(@NotNull Collection<? extends PsiElement> elements) {
    // Prefers real declarations over assignment-style definitions, but keeps the definitions when
    // they are all there is.
    Set<? extends PsiElement> nonDefinition = elements.stream()
      .filter(el -> !(el instanceof JSDefinitionExpression))
      .collect(Collectors.toUnmodifiableSet());

    return !nonDefinition.isEmpty() ? nonDefinition : elements;
  }

  /**
   * Finds JavaScript elements a declaration describes, in three stages: ES-module resolution in
   * sibling or mapped module files, matching by name in same-named JavaScript files, then a weak
   * search over other JavaScript files in the same package. Each stage runs only if the previous
   * found nothing.
   */
  @NotNull
  private Collection<? extends PsiElement> getJSSourceElements(@NotNull JSQualifiedNamedElement dtsCandidate, boolean withSearchableStub) {
    if (dtsCandidate instanceof TypeScriptCompileTimeType
        || dtsCandidate instanceof TypeScriptIndexSignature
        || dtsCandidate instanceof TypeScriptCallSignature
        || dtsCandidate instanceof JSParameter) {
      // compile-time types, signatures and parameters are not looked up in JavaScript sources
      return ContainerUtil.emptyList();
    }
    // Normalising first means an overload or a type alias is looked up through the element chosen
    // by adjustResolveElement.
    dtsCandidate = adjustResolveElement(dtsCandidate);

    String fileNameWithoutExtension = getDeclarationFileNameWithoutExtension(dtsCandidate);
    if (fileNameWithoutExtension == null) return ContainerUtil.emptyList();

    // Excluded sources are not searched; the flag decides between a placeholder element and an
    // empty result.
    if (TypeScriptExcludeUtil.areSourcesExcluded(dtsCandidate)) {
      return withSearchableStub ? Collections.singletonList(TypeScriptExcludeUtil.createIncludeSourcesElement(dtsCandidate))
                                : Collections.emptyList();
    }

    PsiFile psiFile = dtsCandidate.getContainingFile();
    if (psiFile == null) return ContainerUtil.emptyList();
    VirtualFile currentVirtualFile = psiFile.getVirtualFile();
    Collection<? extends PsiElement> fromModules = resolveModuleForJavaScript(dtsCandidate, fileNameWithoutExtension, currentVirtualFile);
    if (!fromModules.isEmpty()) {
      return fromModules;
    }

    // Candidates come from sibling files first and, only if none exist, from the file-name index,
    // both limited to the declaration's package.
    Collection<VirtualFile> candidates = getJavaScriptFileCandidates(dtsCandidate, fileNameWithoutExtension);
    Collection<JSQualifiedNamedElement> elements = getEqualElementsInFiles(dtsCandidate, candidates, true);
    if (!elements.isEmpty()) return elements;

    // The last stage allows weak matches, such as ClassName.member or CommonJS exports.name,
    // across JavaScript files not already searched.
    GlobalSearchScope scope = weakSeachScope(dtsCandidate, currentVirtualFile, candidates);
    return getEqualElementsInScope(dtsCandidate, scope, true);
  }

  /**
   * Scope of JavaScript-typed files, limited by restrictScopeForJavaScriptCandidates, that
   * excludes the declaration file itself and the candidate files already searched by name, so the
   * weak search only looks at new files.
   */
  @NotNull
  private GlobalSearchScope weakSeachScope(@NotNull JSQualifiedNamedElement dtsCandidate,
                                           @NotNull VirtualFile currentVirtualFile,
                                           @NotNull Collection<VirtualFile> candidates) {
    GlobalSearchScope allScope = GlobalSearchScope.allScope(myProject);
    GlobalSearchScope projectWithFileTypeFilter = restrictScopeForJavaScriptCandidates(dtsCandidate,
                                                                                       GlobalSearchScope.getScopeRestrictedByFileTypes(
                                                                                         allScope, JavaScriptFileType.INSTANCE));

    return new DelegatingGlobalSearchScope(projectWithFileTypeFilter) {
      @Override
      public boolean contains(@NotNull VirtualFile file) {
        return !currentVirtualFile.equals(file)
               && !candidates.contains(file)
               && super.contains(file);
      }
    };
  }

  /**
   * Resolves an exported declaration element in JavaScript modules: first in same-directory files
   * with a JavaScript extension that are in the project's all-scope, then in the module file
   * chosen by the types-package mappings. Non-exported elements yield nothing.
   */
  @NotNull
  private Collection<? extends PsiElement> resolveModuleForJavaScript(@NotNull JSQualifiedNamedElement element,
                                                                      @NotNull String fileNameWithoutExtension,
                                                                      @NotNull VirtualFile virtualFile) {

    if (!element.isExported() && !element.isExportedWithDefault()) return Collections.emptyList();

    String name = element.isExportedWithDefault() ? "default" : element.getName();
    if (name == null) return Collections.emptyList();
    GlobalSearchScope scope = GlobalSearchScope.allScope(myProject);

    var candidates = findSiblings(element, fileNameWithoutExtension, JS_GENERATED_EXTENSIONS);
    // Siblings outside the all-scope are dropped before resolution.
    candidates = ContainerUtil.filter(candidates, scope::contains);
    for (VirtualFile candidate : candidates) {
      var sourceElements = resolveFromFile(element, name, candidate);
      if (!sourceElements.isEmpty()) {
        return sourceElements;
      }
    }

    // Reached only when no sibling resolves the name.
    VirtualFile module = getMappedModuleFile(element, virtualFile);
    if (module == null) {
      return Collections.emptyList();
    }
    return resolveFromFile(element, name, module);
  }

  /**
   * Resolves a name, or "default", as an exported symbol of the given module file and keeps the
   * qualified named elements among the targets; a null file or one that is not a JSFile gives an
   * empty list.
   */
  @NotNull
  private static List<JSQualifiedNamedElement> resolveFromFile(@NotNull JSQualifiedNamedElement element,
                                                               @NotNull String nameOrDefault,
                                                               @Nullable VirtualFile module) {
    if (module == null) {
      return Collections.emptyList();
    }

    PsiFile psiFile = element.getManager().findFile(module);
    if (!(psiFile instanceof JSFile)) {
      return Collections.emptyList();
    }

    ResolveResult[] resolveResults = ES6PsiUtil.resolveSymbolInModule(nameOrDefault, psiFile, (JSElement)psiFile);
    return ContainerUtil.filterIsInstance(JSResolveResult.toElements(resolveResults), JSQualifiedNamedElement.class);
  }

  /**
   * Picks the JavaScript module a declaration file stands for. The bundled React library file is
   * mapped as package "react". Otherwise the file must belong to a node package structure that
   * reports isFromTypes, and the first available mapping resolves the original package name; in
   * any other case null is returned.
   */
  @Nullable
  private VirtualFile getMappedModuleFile(@NotNull JSQualifiedNamedElement element, @NotNull VirtualFile virtualFile) {
    VirtualFile file = JSCorePredefinedLibrariesProvider.getReactLibraryFile();
    if (virtualFile.equals(file)) {
      return TypesGlobalPathMapping.Companion.getMappedFile("react", element);
    }
    JSNodeModuleStructure structure = JSNodeModuleStructure.getStructure(myProject, virtualFile);
    if (structure == null || !structure.isFromTypes()) {
      return null;
    }

    String moduleName = structure.getOriginalPackageName();
    for (TypeScriptDeclarationModulePathMapping mapping : myMappings) {
      if (mapping.isAvailable(moduleName, structure)) {
        return mapping.getMappedModules(moduleName, structure, element);
      }
    }

    return null;
  }

  /**
   * JavaScript files with the declaration's base name, limited to the same package or to the main
   * module root.
   */
  @NotNull
  private Collection<VirtualFile> getJavaScriptFileCandidates(@NotNull JSQualifiedNamedElement context, @NotNull String name) {
    return getFilesByName(context, name, JS_GENERATED_EXTENSIONS,
                          restrictScopeForJavaScriptCandidates(context, GlobalSearchScope.allScope(myProject)));
  }

  /**
   * Files with the given base name and extensions, limited so that files inside a package must
   * belong to the same package as the declaration.
   */
  @NotNull
  private Collection<VirtualFile> getTSFileCandidatesByNameWithExtensions(@NotNull JSQualifiedNamedElement context,
                                                                          @NotNull String name,
                                                                          String[] extensions) {
    return getFilesByName(context, name, extensions,
                          restrictScopeForTypeScriptCandidates(context, GlobalSearchScope.allScope(myProject)));
  }

  /**
   * Declaration files with the source's base name, limited to the source's package when it is in
   * one.
   */
  @NotNull
  private Collection<VirtualFile> getDeclarationFileCandidatesByName(@NotNull JSQualifiedNamedElement context, @NotNull String name) {
    return getFilesByName(context, name, TypeScriptUtil.TYPESCRIPT_DECLARATIONS_FILE_EXTENSIONS,
                          restrictScopeForDeclarationCandidates(context, GlobalSearchScope.allScope(myProject)));
  }

  /**
   * Sibling files take priority: if any exist in the same directory, only they are returned after
   * the scope filter, and the file-name index is not queried even when the filter removes them
   * all. Otherwise each extension is appended to the name and looked up in the index, for example
   * "util" with ".js" searches for "util.js" in the scope.
   */
  @NotNull
  private static Collection<VirtualFile> getFilesByName(@NotNull JSQualifiedNamedElement context,
                                                        @NotNull String name,
                                                        String[] extensions,
                                                        @NotNull GlobalSearchScope scope) {
    ApplicationManager.getApplication().assertReadAccessAllowed();

    var siblings = findSiblings(context, name, extensions);
    if (!siblings.isEmpty()) {
      return ContainerUtil.filter(siblings, scope::contains);
    }

    List<VirtualFile> result = new ArrayList<>();

    for (String extension : extensions) {
      result.addAll(FilenameIndex.getVirtualFilesByName(name + extension, scope));
    }
    return result;
  }

  /**
   * Looks in the element's own directory for the base name plus each extension, returning the
   * files that exist in the order of the extensions; an element without a virtual file or parent
   * directory gives an empty list.
   */
  @NotNull
  public static Collection<VirtualFile> findSiblings(@NotNull PsiNamedElement context,
                                                     @NotNull String fileNameWithoutExtension,
                                                     String[] extensions) {
    VirtualFile file = PsiUtilCore.getVirtualFile(context);
    if (file == null) {
      return Collections.emptyList();
    }
    VirtualFile directory = file.getParent();
    if (directory == null) {
      return Collections.emptyList();
    }

    SmartList<VirtualFile> siblings = new SmartList<>();
    for (String extension : extensions) {
      final VirtualFile sibling = directory.findChild(fileNameWithoutExtension + extension);
      if (sibling != null) {
        siblings.add(sibling);
      }
    }
    return siblings;
  }

  /**
   * Wraps a scope for TypeScript candidates. Files that belong to no node package are always
   * accepted. A packaged file is accepted only when the declaration also belongs to a package with
   * the same original package name, and rejected when the declaration is not in a package.
   */
  @NotNull
  private static GlobalSearchScope restrictScopeForTypeScriptCandidates(@NotNull JSQualifiedNamedElement dtsElement,
                                                                        @NotNull GlobalSearchScope scope) {

    VirtualFile file = PsiUtilCore.getVirtualFile(dtsElement);
    if (file == null) {
      return GlobalSearchScope.EMPTY_SCOPE;
    }

    Project project = dtsElement.getProject();
    JSNodeModuleStructure structure = JSNodeModuleStructure.getStructure(project, file);
    return new DelegatingGlobalSearchScope(scope) {
      @Override
      public boolean contains(@NotNull VirtualFile file) {
        if (!super.contains(file)) return false;
        JSNodeModuleStructure currentStructure = JSNodeModuleStructure.getStructure(project, file);
        if (currentStructure == null) {
          return true;
        }
        else if (structure == null) {
          return false;
        }
        return Objects.equals(currentStructure.getOriginalPackageName(), structure.getOriginalPackageName());
      }
    };
  }

  /**
   * Wraps a scope for declaration candidates. When the source element is in a node package,
   * candidates must be in a package with the same original name; when it is not, any file the base
   * scope contains is accepted.
   */
  @NotNull
  private static GlobalSearchScope restrictScopeForDeclarationCandidates(@NotNull JSQualifiedNamedElement tsElement,
                                                                         @NotNull GlobalSearchScope scope) {

    VirtualFile file = PsiUtilCore.getVirtualFile(tsElement);
    if (file == null) {
      return GlobalSearchScope.EMPTY_SCOPE;
    }
    Project project = tsElement.getProject();
    JSNodeModuleStructure structure = JSNodeModuleStructure.getStructure(project, file);
    return new DelegatingGlobalSearchScope(scope) {
      @Override
      public boolean contains(@NotNull VirtualFile file) {
        if (!super.contains(file)) return false;
        JSNodeModuleStructure currentStructure = JSNodeModuleStructure.getStructure(project, file);
        if (structure != null) {
          return currentStructure != null && Objects.equals(currentStructure.getOriginalPackageName(), structure.getOriginalPackageName());
        }
        return true;
      }
    };
  }

  /**
   * Wraps a scope for JavaScript candidates. For a declaration inside a node package, candidates
   * must be in a package with the same original name. Otherwise they must lie strictly below the
   * main module root, or anywhere in the base scope when there is no such root.
   */
  @NotNull
  private static GlobalSearchScope restrictScopeForJavaScriptCandidates(@NotNull JSQualifiedNamedElement dtsElement,
                                                                        @NotNull GlobalSearchScope scope) {

    VirtualFile file = PsiUtilCore.getVirtualFile(dtsElement);
    if (file == null) {
      return GlobalSearchScope.EMPTY_SCOPE;
    }
    Project project = dtsElement.getProject();
    JSNodeModuleStructure structure = JSNodeModuleStructure.getStructure(project, file);
    VirtualFile root = NodeModuleUtil.getMainModuleRoot(dtsElement);
    return new DelegatingGlobalSearchScope(scope) {
      @Override
      public boolean contains(@NotNull VirtualFile file) {
        if (!super.contains(file)) return false;
        if (structure == null) {
          return root == null || VfsUtilCore.isAncestor(root, file, true);
        }
        JSNodeModuleStructure currentStructure = JSNodeModuleStructure.getStructure(project, file);
        return currentStructure != null && Objects.equals(currentStructure.getOriginalPackageName(), structure.getOriginalPackageName());
      }
    };
  }

  /**
   * Runs getEqualElementsInScope limited to exactly the given files; with no files nothing is
   * searched.
   */
  @NotNull
  private Collection<JSQualifiedNamedElement> getEqualElementsInFiles(@NotNull JSQualifiedNamedElement element,
                                                                      @NotNull Collection<VirtualFile> files,
                                                                      boolean processWeakElements
  ) {
    if (files.isEmpty()) {
      return Collections.emptyList();
    }

    GlobalSearchScope scope = GlobalSearchScope.filesScope(myProject, files);
    return getEqualElementsInScope(element, scope, processWeakElements);
  }

  /**
   * Collects index elements in the scope that match the given element, trying the steps in order
   * and stopping at the first that finds any. Default exports come first, then the full qualified
   * name, then a name with a "module:" prefix removed. With weak matching on, the class-qualified
   * or plain name follows, and for a top-level name CommonJS exports.name and module.exports.name.
   */
  @NotNull
  @SuppressWarnings({"ConstantConditions"})
  private Collection<JSQualifiedNamedElement> getEqualElementsInScope(@NotNull JSQualifiedNamedElement element,
                                                                      @NotNull GlobalSearchScope scope,
                                                                      boolean processWeakElements) {
    String qualifiedName = element.getQualifiedName();
    Collection<JSQualifiedNamedElement> result = new SmartList<>();

    boolean isTypeScript = DialectDetector.isTypeScript(element);
    // areElementsEqual is not symmetric, so the TypeScript-side element is always passed first:
    // the given element when it is TypeScript, otherwise the candidate.
    Processor<JSElement> processor = candidate -> {
      try {
        if (candidate instanceof JSQualifiedNamedElement candidateQualifiedNamedElement) {
          if (isTypeScript && areElementsEqual(element, candidateQualifiedNamedElement) ||
              !isTypeScript && areElementsEqual(candidateQualifiedNamedElement, element)) {
            result.add((JSQualifiedNamedElement)candidate);
          }
        }
        return true;
      }
      catch (ProcessCanceledException e) {
        // Cancellation must propagate so the index query stops at once.
        throw e;
      }
      catch (RuntimeException e) {
        // Any other failure on one candidate is logged and stops that index walk, keeping the
        // results gathered so far.
        LOGGER.error(e.getMessage(), e);
        return false;
      }
    };

    processDefaultSymbols(element, scope, processor, result);

    // When the qualified name is empty, or a default export already matched, the result is
    // returned here as it is.
    if (!StringUtil.isEmpty(qualifiedName) && result.isEmpty()) {
      processSymbolsWithQualifier(scope, processor, qualifiedName);
    }
    else {
      return result;
    }

    if (!result.isEmpty()) {
      return result;
    }


    // For example "module:foo" is searched as "foo" and then "Foo"; the capitalized form is
    // skipped when it equals the original.
    if (StringUtil.startsWith(qualifiedName, "module:")) {
      qualifiedName = qualifiedName.substring("module:".length());
      processSymbolsWithQualifier(scope, processor, qualifiedName);

      String capitalized = StringUtil.capitalize(qualifiedName);
      if (!StringUtil.equals(capitalized, qualifiedName)) {
        processSymbolsWithQualifier(scope, processor, capitalized);
      }
    }

    if (!processWeakElements || !result.isEmpty()) {
      return result;
    }

    String name = element.getName();
    // When the element's simple name differs from its qualified name: inside a TypeScript module
    // the simple name itself is tried; otherwise, for a class member named bar in class Foo,
    // "Foo.bar" is tried.
    if (!StringUtil.isEmpty(name) && !StringUtil.equals(qualifiedName, name)) {
      PsiElement parent = JSResolveUtil.findParent(element);
      if (parent instanceof TypeScriptModule) {
        // Reassigning here also makes the CommonJS check below pass, so "exports.name" and
        // "module.exports.name" are searched too.
        qualifiedName = name;
        processSymbolsWithQualifier(scope, processor, qualifiedName);
      }
      else {
        JSClass clazz = JSUtils.getMemberContainingClass(element);
        if (clazz != null && !StringUtil.isEmpty(clazz.getName())) {
          processSymbolsWithQualifier(scope, processor, clazz.getName() + "." + name);
        }
      }
    }

    // A name without qualifier may be a CommonJS export, so both exports.name and
    // module.exports.name are searched.
    if (StringUtil.equals(qualifiedName, name)) {
      processSymbolsWithQualifier(scope, processor, "exports." + qualifiedName);
      processSymbolsWithQualifier(scope, processor, "module.exports." + qualifiedName);
    }

    return result;
  }

  /**
   * Feeds default-export candidates to the processor; does nothing for elements that are not
   * default-exported. The result collection is read only to see whether ES-module defaults matched
   * before the CommonJS forms are tried. A false return from the processor ends the walk.
   */
  private void processDefaultSymbols(@NotNull JSQualifiedNamedElement originalElement,
                                     @NotNull GlobalSearchScope scope,
                                     @NotNull Processor<? super JSElement> processor,
                                     @NotNull Collection<JSQualifiedNamedElement> result) {

    if (!originalElement.isExportedWithDefault()) {
      return;
    }
    String name = originalElement.getQualifiedName();
    if (StringUtil.isEmpty(name)) {
      // Without a qualified name the default export is anonymous, so anonymous default exports are
      // taken from the exported-members index under the "def" kind.
      Collection<JSElement> elements =
        StubIndex.getElements(ES6ExportedMembersByKindIndex.KEY, "def", myProject, scope,
                              JSElement.class);

      for (JSElement element : elements) {
        if (element instanceof ES6ExportDefaultAssignment) {
          // An export-default assignment is replaced by the element it exports, and only unnamed
          // elements are passed on.
          element = ((ES6ExportDefaultAssignment)element).getStubSafeElement();
        }
        if (element instanceof JSElementBase) {
          if (StringUtil.isEmpty(element.getName())) {
            if (!processor.process(element)) {
              return;
            }
          }
        }
      }
    }
    else {
      // A named default export is looked up by its name, keeping only index hits that are
      // themselves exported as default.
      Collection<JSElement> elements =
        StubIndex.getElements(ES6ExportedNamesIndex.KEY, name, myProject, scope, JSElement.class);

      for (JSElement element : elements) {
        if (element instanceof JSElementBase && ((JSElementBase)element).isExportedWithDefault()) {
          if (!processor.process(element)) {
            return;
          }
        }
      }
    }

    if (!result.isEmpty()) {
      return;
    }

    Collection<JSElement> candidates = new ArrayList<>();

    // CommonJS fallback: assignments to module.exports and exports.default are both considered.
    candidates.addAll(
      StubIndex.getElements(JSSymbolQualifiedNamesIndex.KEY, "module.exports", originalElement.getProject(), scope, JSElement.class));
    candidates.addAll(
      StubIndex.getElements(JSSymbolQualifiedNamesIndex.KEY, "exports.default", originalElement.getProject(), scope, JSElement.class));

    for (JSElement element : candidates) {
      if (element instanceof JSDefinitionExpression) {
        // For an assignment like module.exports = Foo, the reference Foo is resolved locally so
        // the processor sees the declaration; when there is no reference, the assigned expression
        // is used, and an unresolved reference leaves the assignment itself.
        String ref = JSPsiImplUtils.getInitializerReference((JSDefinitionExpression)element);

        if (ref != null) {
          PsiElement target = JSStubBasedPsiTreeUtil.resolveLocally(ref, element);
          if (target instanceof JSElement) {
            element = (JSElement)target;
          }
        }
        else {
          JSExpression initializer = ((JSDefinitionExpression)element).getInitializerOrStub();
          if (initializer != null) element = initializer;
        }
      }

      if (!processor.process(element)) {
        return;
      }
    }
  }

  /**
   * Passes every index element with exactly this qualified name in the scope to the processor
   * until it returns false.
   */
  private void processSymbolsWithQualifier(@NotNull GlobalSearchScope scope,
                                           @NotNull Processor<? super JSElement> processor,
                                           @NotNull String qualifiedName) {
    Collection<JSElement> elements =
      StubIndex.getElements(JSSymbolQualifiedNamesIndex.KEY, qualifiedName, myProject, scope, JSElement.class);

    for (JSElement element : elements) {
      if (!processor.process(element)) {
        return;
      }
    }
  }

  /**
   * Matches a TypeScript-side element against a candidate; names and namespace context must agree
   * first, then a kind-specific check decides, and unknown kind pairs never match. Branch order
   * matters: the variable-to-function unwrapping runs before the generic function and variable
   * checks.
   */
  public static boolean areElementsEqual(@NotNull JSQualifiedNamedElement tsElement, @NotNull JSQualifiedNamedElement candidate) {
    if (!areNamesEqual(tsElement, candidate) || !areContextSimilar(tsElement, candidate)) {
      return false;
    }

    if (tsElement instanceof JSFunction && candidate instanceof JSVariable) {
      // A JavaScript variable whose initializer is a function is compared as that function.
      JSExpression initializer = ((JSVariable)candidate).getInitializerOrStub();
      if (initializer instanceof JSFunction) {
        candidate = (JSFunction)initializer;
      }
    }

    if (tsElement instanceof TypeScriptVariable && candidate instanceof JSFunction) {
      JSExpression initializer = ((TypeScriptVariable)tsElement).getInitializer();
      // A TypeScript variable without an initializer gives no shape to compare, so any function
      // candidate matches.
      if (initializer == null) {
        return true;
      }
    }

    if (tsElement instanceof JSFunction && candidate instanceof JSFunction) {
      return TypeScriptComparingUtil.areFunctionsSimilar((JSFunction)tsElement, (JSFunction)candidate, null);
    }

    if (tsElement instanceof JSClass && candidate instanceof JSClass) {
      return areJSClassesSimilar((JSClass)tsElement, (JSClass)candidate);
    }

    if (tsElement instanceof JSField && candidate instanceof JSField) {
      return areFieldsSimilar((JSField)tsElement, (JSField)candidate);
    }

    if (tsElement instanceof JSVariable && candidate instanceof JSVariable) {
      return TypeScriptComparingUtil.areVariablesSimilar((JSVariable)tsElement, (JSVariable)candidate, null);
    }

    if (tsElement instanceof TypeScriptModule && candidate instanceof TypeScriptModule) {
      return areModulesSimilar((TypeScriptModule)tsElement, (TypeScriptModule)candidate);
    }

    if (tsElement instanceof JSFunction && candidate instanceof JSClass) {
      return areFunctionAndJSClassSimilar((JSFunction)tsElement, (JSClass)candidate);
    }

    if (tsElement instanceof JSClass && candidate instanceof JSFunction) {
      // Arguments are swapped because areFunctionAndJSClassSimilar takes the function first.
      return areFunctionAndJSClassSimilar((JSFunction)candidate, (JSClass)tsElement);
    }

    if (tsElement instanceof JSFunction && candidate instanceof JSDefinitionExpression) {
      return areDefinitionAndFunctionSimilar((JSDefinitionExpression)candidate, (JSFunction)tsElement);
    }


    if (tsElement instanceof JSVariable && candidate instanceof JSDefinitionExpression) {
      return areDefinitionAndVariableSimilar((JSDefinitionExpression)candidate, (JSVariable)tsElement);
    }

    return false;
  }

  /**
   * Modules match when both have the same internal flag and the same set of public member names;
   * member kinds and order are ignored.
   */
  private static boolean areModulesSimilar(@NotNull TypeScriptModule original, @NotNull TypeScriptModule candidate) {
    if (original.isInternal() != candidate.isInternal()) {
      return false;
    }

    Collection<String> originalMembers = getPublicModuleMembers(original);
    Collection<String> candidateMembers = getPublicModuleMembers(candidate);
    return originalMembers.equals(candidateMembers);
  }

  /**
   * Only direct children that are public qualified named elements with a non-null name count.
   */
  private static Collection<String> getPublicModuleMembers(@NotNull TypeScriptModule original) {
    return Arrays.stream(original.getChildren())
      .filter(el -> el instanceof JSQualifiedNamedElement)
      .map(el -> ((JSQualifiedNamedElement)el))
      .filter(el -> el.getAccessType() == JSAttributeList.AccessType.PUBLIC)
      .map(el -> el.getName())
      .filter(el -> el != null)
      .collect(Collectors.toSet());
  }

  /**
   * A function matches a class through the class constructor; a class without one matches only a
   * function with no parameters.
   */
  public static boolean areFunctionAndJSClassSimilar(@NotNull JSFunction function, @NotNull JSClass jsClass) {
    JSFunction constructor = jsClass.getConstructor();
    if (constructor == null) {
      return function.getParameters().length == 0;
    }

    return TypeScriptComparingUtil.areFunctionsSimilar(constructor, function, null);
  }

  /**
   * Names match when equal, or when the original is a default export named "_default", or when it
   * is a default export and the candidate's qualified name is "exports".
   */
  public static boolean areNamesEqual(@NotNull JSQualifiedNamedElement original, @NotNull JSQualifiedNamedElement candidate) {
    return StringUtil.equals(original.getName(), candidate.getName()) ||
           (original.isExportedWithDefault() && Objects.equals(original.getName(), "_default")) ||
           (original.isExportedWithDefault() && Objects.equals(candidate.getQualifiedName(), "exports"));
  }

  /**
   * Matches only when the assignment's initializer is a function similar to the given one.
   */
  private static boolean areDefinitionAndFunctionSimilar(@NotNull JSDefinitionExpression definition, @NotNull JSFunction candidate) {
    JSExpression expression = definition.getInitializerOrStub();
    if (expression instanceof JSFunction) {
      return TypeScriptComparingUtil.areFunctionsSimilar((JSFunction)expression, candidate, null);
    }
    return false;
  }

  /**
   * For an instance field of a class, the assignment must sit inside a function named like the
   * field's class, or inside a method named "constructor" of a class with that name; every other
   * variable matches any assignment.
   */
  private static boolean areDefinitionAndVariableSimilar(@NotNull JSDefinitionExpression definition, @NotNull JSVariable variable) {
    JSClass fieldOwner = JSUtils.getMemberContainingClass(variable);
    if (fieldOwner != null && variable.getJSContext() == JSContext.INSTANCE) {
      JSFunction constructorFunction = PsiTreeUtil.getParentOfType(definition, JSFunction.class);
      if (constructorFunction == null) {
        return false;
      }

      PsiNamedElement container = constructorFunction;
      if ("constructor".equals(constructorFunction.getName())) {
        JSClass constructorOwner = JSUtils.getMemberContainingClass(constructorFunction);
        if (constructorOwner != null) {
          container = constructorOwner;
        }
      }

      return StringUtil.equals(container.getName(), fieldOwner.getName());
    }

    return true;
  }

  /**
   * Compares namespaces and static/instance context; when either element has no qualified
   * namespace, context is not checked at all.
   */
  private static boolean areContextSimilar(@NotNull JSQualifiedNamedElement element, @NotNull JSQualifiedNamedElement candidate) {
    JSNamespace originalNamespace = element.getJSNamespace();
    JSNamespace candidateNamespace = candidate.getJSNamespace();

    if (!originalNamespace.hasQualifiedName() || !candidateNamespace.hasQualifiedName()) {
      return true;
    }

    // Different namespaces are treated as a mismatch; otherwise the static/instance context is
    // compared.
    if (!Objects.equals(originalNamespace.getQualifiedName(), candidateNamespace.getQualifiedName())) return false;

    JSContext originalContext = element.getJSContext();
    JSContext candidateContext = candidate.getJSContext();

    // UNKNOWN and STATIC are treated as compatible
    return (originalContext == JSContext.UNKNOWN && candidateContext == JSContext.STATIC)
           || (originalContext == JSContext.STATIC && candidateContext == JSContext.UNKNOWN)
           || (originalContext == candidateContext);
  }

  /**
   * Classes match when their extends lists have the same reference texts in the same order and
   * their method names, without "constructor", agree. Between two TypeScript classes the name sets
   * must be equal and the implements lists must match too. Between a TypeScript and a JavaScript
   * class, the TypeScript side must contain every JavaScript name: TS {a, b} matches JS {a} but
   * not JS {a, c}.
   */
  private static boolean areJSClassesSimilar(@NotNull JSClass originalClass, @NotNull JSClass candidateClass) {
    if (!areReferenceListsEqual(originalClass.getExtendsList(), candidateClass.getExtendsList())) {
      return false;
    }

    List<JSElement> originalMembers = ContainerUtil.<JSElement>newArrayList(originalClass.getMembers());
    List<JSElement> candidateMembers = ContainerUtil.<JSElement>newArrayList(candidateClass.getMembers());

    Set<String> originalNames = getMethodNames(originalMembers);
    Set<String> candidateNames = getMethodNames(candidateMembers);

    boolean isTypeScriptOnly = originalClass instanceof TypeScriptClass && candidateClass instanceof TypeScriptClass;

    // Name sets that are equal need no further member check, even between mixed TypeScript and
    // JavaScript classes.
    if (!originalNames.equals(candidateNames)) {
      if (isTypeScriptOnly) {
        return false;
      }

      if (originalClass instanceof TypeScriptClass && !areTypeScriptAndJSClassMembersSimilar(originalNames, candidateNames)) return false;

      if (candidateClass instanceof TypeScriptClass && !areTypeScriptAndJSClassMembersSimilar(candidateNames, originalNames)) return false;
    }

    if (isTypeScriptOnly) {
      if (!areReferenceListsEqual(originalClass.getImplementsList(), candidateClass.getImplementsList())) {
        return false;
      }
    }

    return true;
  }

  /**
   * The TypeScript set may hold extra names; every JavaScript name must appear in it.
   */
  private static boolean areTypeScriptAndJSClassMembersSimilar(@NotNull Set<String> tsMembers, @NotNull Set<String> jsMembers) {
    return tsMembers.containsAll(jsMembers);
  }

  /**
   * Two missing lists are equal, one missing list is not; otherwise the reference texts must match
   * element by element, in order.
   */
  private static boolean areReferenceListsEqual(@Nullable JSReferenceList list, @Nullable JSReferenceList candidateExtendsList) {
    if (list == null || candidateExtendsList == null) {
      return list == candidateExtendsList;
    }
    String[] texts = list.getReferenceTexts();
    String[] candidatesTexts = candidateExtendsList.getReferenceTexts();

    return Arrays.equals(texts, candidatesTexts);
  }

  /**
   * Collects member names, skipping unnamed members and "constructor".
   */
  @NotNull
  private static Set<String> getMethodNames(@NotNull List<JSElement> candidateMembers) {
    return candidateMembers
      .stream()
      .map(el -> el.getName())
      .filter(el -> el != null && !"constructor".equals(el))
      .collect(Collectors.toSet());
  }

  /**
   * Fields match when their containing classes match; after that, a field without a type
   * annotation on either side, or a type that TypeScriptComparingUtil says to skip, counts as a
   * match, and otherwise the type texts must be equal.
   */
  private static boolean areFieldsSimilar(@NotNull JSField original, @NotNull JSField candidate) {
    JSClass originalClass = JSUtils.getMemberContainingClass(original);
    JSClass candidateClass = JSUtils.getMemberContainingClass(candidate);

    if (originalClass == null || candidateClass == null || !areJSClassesSimilar(originalClass, candidateClass)) {
      return false;
    }

    PsiElement typeElement = original.getTypeElement();
    PsiElement candidateTypeElement = candidate.getTypeElement();
    if (typeElement == null || candidateTypeElement == null) {
      return true;
    }

    JSType candidateType = candidate.getJSType();
    JSType type = original.getJSType();
    if (TypeScriptComparingUtil.skipType(type) || TypeScriptComparingUtil.skipType(candidateType)) {
      return true;
    }
    return TypeScriptComparingUtil.areTypeTextEqual(type, candidateType);
  }

}
