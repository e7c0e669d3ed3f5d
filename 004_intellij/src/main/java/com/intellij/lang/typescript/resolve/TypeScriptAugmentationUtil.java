/*
 * Finds TypeScript augmentation modules and maps each module they resolve to onto the
 * augmentations that target it. getModuleAugmentations first picks a scope element: the tsconfig
 * file, a TypeScript file outside node_modules, a package.json outside node_modules, or else the
 * containing file. It then builds or reuses one cached map for that scope through
 * getModuleAugmentationsImpl, which resolves every augmentation with resolveAugmentation. When a
 * registry flag is on, resolveAugmentation also follows `export *` chains through
 * processExportDeclarations. getAugmentations merges results over several modules, and
 * isExternalModuleAugmentation classifies a candidate on its own.
 */
package com.intellij.lang.typescript.resolve;

import com.intellij.lang.ecmascript6.psi.ES6ExportDeclaration;
import com.intellij.lang.ecmascript6.psi.ES6FromClause;
import com.intellij.lang.ecmascript6.resolve.ES6PsiUtil;
import com.intellij.lang.ecmascript6.resolve.JSFileReferencesUtil;
import com.intellij.lang.javascript.DialectDetector;
import com.intellij.lang.javascript.ecmascript6.TypeScriptUtil;
import com.intellij.lang.javascript.library.JSCorePredefinedLibrariesProvider;
import com.intellij.lang.javascript.library.JSLibraryUtil;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptModule;
import com.intellij.lang.javascript.psi.util.JSStubBasedPsiTreeUtil;
import com.intellij.lang.javascript.psi.util.JSStubSafeUtil;
import com.intellij.lang.typescript.psi.TypeScriptPsiUtil;
import com.intellij.lang.typescript.tsconfig.TypeScriptConfig;
import com.intellij.lang.typescript.tsconfig.TypeScriptConfigUtil;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectRootModificationTracker;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.registry.Registry;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.MultiMap;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import one.util.streamex.StreamEx;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TypeScriptAugmentationUtil {

  /**
   * Key for the unfiltered module-to-augmentations map stored on a scope element, so every context
   * that maps to the same scope shares one computation.
   */
  public static final Key<CachedValue<Map<PsiElement, Collection<PsiElement>>>> KEY = Key.create("module.aug.non.filtered");

  /**
   * Get augmentations for module in the context
   *
   * @param context base element for looking for augmentations, may be module as well
   * @param module  the module for which augmentations will be listed
   * @return list of all augmentations for the module
   */
  @NotNull
  public static Collection<PsiElement> getModuleAugmentations(@NotNull PsiElement context, @NotNull PsiElement module) {
    PsiElement scopeElement = calculateScopeElement(context);
    if (scopeElement == null) return Collections.emptyList();
    // The map is recomputed after a type invalidation or a project root change; it covers every
    // module in scope, not just the one asked about.
    Map<PsiElement, Collection<PsiElement>> value = CachedValuesManager.getCachedValue(scopeElement, KEY, () -> {
      Map<PsiElement, Collection<PsiElement>> map = getModuleAugmentationsImpl(scopeElement);
      return CachedValueProvider.Result.create(map, JSTypeUtils.getTypeInvalidationDependency(), ProjectRootModificationTracker.getInstance(scopeElement.getProject()));
    });

    // A module that no augmentation resolves to gets an empty list rather than null.
    return value.getOrDefault(module, Collections.emptyList());
  }

  @Nullable
  private static PsiElement calculateScopeElement(@NotNull PsiElement context) {
    // A tsconfig takes priority, so all files under one config share the map stored on the
    // config's PsiFile.
    TypeScriptConfig candidate = TypeScriptConfigUtil.getConfigForPsiFile(context.getContainingFile(), true);
    if (candidate != null) {
      PsiFile file = context.getManager().findFile(candidate.getConfigFile());
      if (file != null) {
        return file;
      }
    }

    VirtualFile virtualFile = PsiUtilCore.getVirtualFile(context);
    // A context without a virtual file, or inside the predefined React library files, has no
    // scope, and the caller then returns an empty list.
    if (virtualFile == null || JSCorePredefinedLibrariesProvider.getReactPredefinedLibraryFiles().contains(virtualFile)) return null;
    // A TypeScript file outside node_modules is its own scope, and the package.json lookup is
    // skipped.
    if (DialectDetector.isTypeScript(context) && !JSLibraryUtil.hasDirectoryInPath(virtualFile, "node_modules", null)) {
      return context.getContainingFile();
    }

    // Other files, such as JavaScript or library sources, share the map of the nearest
    // package.json that lies outside node_modules.
    VirtualFile packageJson = TypeScriptUtil.getPackageJsonOutsideNodeModules(virtualFile);
    if (packageJson != null) {
      PsiFile file = context.getManager().findFile(packageJson);
      if (file != null) {
        return file;
      }
    }

    return context.getContainingFile();
  }

  @NotNull
  private static Map<PsiElement, Collection<PsiElement>> getModuleAugmentationsImpl(@NotNull PsiElement scopeElement) {
    Project project = scopeElement.getProject();
    Collection<TypeScriptModule> augmentationModules = TypeScriptUtil.getAllAugmentationModules(project, scopeElement);
    // With no augmentation modules, an empty map is cached, so later lookups for this scope stay
    // cheap.
    if (augmentationModules.isEmpty()) return Collections.emptyMap();

    MultiMap<PsiElement, PsiElement> result = MultiMap.create();
    for (TypeScriptModule augmentation : augmentationModules) {
      // Resolution can be slow, so cancellation is checked on each augmentation and on each
      // target.
      ProgressManager.checkCanceled();
      Collection<PsiElement> elements = resolveAugmentation(augmentation);
      for (PsiElement resolvedModule : elements) {
        ProgressManager.checkCanceled();
        // One augmentation may resolve to several modules, and several augmentations may target
        // one module; MultiMap keeps every pair.
        result.putValue(resolvedModule, augmentation);
      }
    }
    return result.freezeValues();
  }

  @NotNull
  public static List<PsiElement> getAugmentations(@NotNull PsiElement context, @NotNull Collection<? extends PsiElement> modules) {
    // With no modules there is nothing to look up, so no scope or cache is touched.
    if (modules.isEmpty()) return ContainerUtil.emptyList();

    // The same augmentation can be reached from several modules, so distinct removes repeats. The
    // filter drops augmentations whose file has no virtual file.
    return StreamEx.of(modules)
      .flatCollection(el -> getModuleAugmentations(context, el))
      .distinct()
      .filter(augmentation -> {
        ProgressManager.checkCanceled();
        return getVirtualFile(augmentation) != null;
      })
      .toList();
  }

  /**
   * The original file is used so that an in-memory copy of a PSI file maps back to the file that
   * holds a virtual file.
   */
  private static VirtualFile getVirtualFile(@NotNull PsiElement element) {
    PsiFile file = element.getContainingFile();
    PsiFile originalFile = file.getOriginalFile();
    return originalFile.getVirtualFile();
  }

  @NotNull
  public static Collection<PsiElement> resolveAugmentation(@NotNull PsiElement augmentation) {
    Collection<PsiElement> result = JSFileReferencesUtil.resolveModuleReferences(augmentation);

    // With the flag off, only the direct module references are returned.
    if (!Registry.is("typescript.augmentation.deep.resolving.enabled")) {
      return result;
    }

    // Collects the names of the augmentation's named stub children. For example, `declare module
    // "lib" { interface Foo {} }` yields ["Foo"].
    List<String> names = ContainerUtil.mapNotNull(JSStubSafeUtil.getStubSafeChildrenProperty(augmentation), child -> {
      if (child instanceof JSNamedElement) {
        String name = ((JSNamedElement)child).getName();
        return name == null ? null : name;
      }
      return null;
    });

    // The set is seeded with the direct targets and keeps the result free of duplicates while
    // re-exported modules are added.
    HashSet<PsiElement> resolvedElements = new HashSet<>(result);
    // Each directly resolved module starts its walk with a fresh visited set.
    result.forEach(module -> processExportDeclarations(names, module, resolvedElements, new HashSet<>()));
    return resolvedElements;
  }

  /**
   * Walks `export * from` declarations recursively and adds each re-exported module that locally
   * declares any of the given names.
   */
  private static void processExportDeclarations(@NotNull Collection<String> names,
                                                @NotNull PsiElement module,
                                                @NotNull Collection<PsiElement> result,
                                                @NotNull Collection<PsiElement> visitedModules) {
    // The module is marked visited before its children are walked, so a cycle of re-exports ends
    // instead of recursing forever.
    visitedModules.add(module);
    PsiElement[] exportDeclarations = JSStubBasedPsiTreeUtil.getChildrenByType(module, ES6PsiUtil.DECLARATIONS);
    for (PsiElement declaration : exportDeclarations) {
      if (declaration instanceof ES6ExportDeclaration && ((ES6ExportDeclaration)declaration).isExportAll()) {
        ES6FromClause fromClause = ((ES6ExportDeclaration)declaration).getFromClause();
        if (fromClause != null) {
          String referenceText = fromClause.getReferenceText();
          if (referenceText != null) {
            Collection<PsiElement> resolvedModules = JSFileReferencesUtil.resolveModuleReferenceWithoutMerge(declaration, referenceText);
            for (PsiElement resolvedModule : resolvedModules) {
              if (visitedModules.contains(resolvedModule)) continue;
              // Example: if the augmentation names Foo and the module re-exports "./foo", where
              // Foo is declared, then "./foo" is added.
              if (ContainerUtil.or(names, name -> JSStubBasedPsiTreeUtil.resolveLocally(name, resolvedModule) != null)) {
                result.add(resolvedModule);
              }
              // The walk recurses even when nothing matched, because a deeper re-export may
              // declare one of the names.
              processExportDeclarations(names, resolvedModule, result, visitedModules);
            }
          }
        }
      }
    }
  }

  /**
   * True for an ambient module whose export scope is a file reported as a CommonJS module. It is
   * also true for an ambient module nested in another ambient module whose own export scope exists
   * and is not an external module. Any other candidate gives false.
   */
  public static boolean isExternalModuleAugmentation(@NotNull PsiElement candidate) {
    if (candidate instanceof TypeScriptModule) {
      if (!TypeScriptPsiUtil.isAmbientModule((TypeScriptModule)candidate)) return false;
      PsiElement container = ES6PsiUtil.getExportScope((TypeScriptModule)candidate);
      if (container instanceof JSFile) {
        return ((JSFile)container).isCommonJSModule();
      }

      if (container instanceof TypeScriptModule && TypeScriptPsiUtil.isAmbientModule((TypeScriptModule)container)) {
        PsiElement secondLevelParent = ES6PsiUtil.getExportScope(container);
        return secondLevelParent != null && !ES6PsiUtil.isExternalModule(secondLevelParent);
      }
    }
    return false;
  }
}
