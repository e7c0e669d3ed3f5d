/*
 * Works out which tsconfig or jsconfig governs a file and whether one file may see another within
 * a project. Config lookups walk up the directory tree for tsconfig.json plus the configs it
 * references, or else for other names tied to the TypeScript config file type. Parsing goes
 * through TypeScriptConfigBase, and inclusion is decided by import graphs from JSConfigGraphCache.
 * Two soft-value caches keyed by file id remember file-to-config results and scope-to-file
 * accessibility; both are dropped when types are invalidated or the virtual file system changes.
 * afterUpdate bumps a tracker, queues a library update and notifies the registered listeners.
 */
package com.intellij.lang.typescript.tsconfig;

import com.intellij.concurrency.ConcurrentCollectionFactory;
import com.intellij.injected.editor.VirtualFileWindow;
import com.intellij.lang.javascript.JSExtendedLanguagesTokenSetProvider;
import com.intellij.lang.javascript.config.JSConfigService;
import com.intellij.lang.javascript.config.graph.JSConfigGraphCache;
import com.intellij.lang.javascript.config.graph.JSImportGraph;
import com.intellij.lang.javascript.frameworks.modules.JSExactFileReference;
import com.intellij.lang.javascript.library.typings.TypeScriptExternalDefinitionsRegistry;
import com.intellij.lang.javascript.modules.NodeModuleUtil;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptModule;
import com.intellij.lang.javascript.psi.util.JSStubBasedPsiTreeUtil;
import com.intellij.lang.typescript.library.TypeScriptLibraryProvider;
import com.intellij.lang.typescript.modules.TypeScriptNodeSearchProcessor;
import com.intellij.lang.typescript.resolve.GlobalSearchScopeWithIdFilter;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.fileTypes.ExactFileNameMatcher;
import com.intellij.openapi.fileTypes.FileNameMatcher;
import com.intellij.openapi.fileTypes.ex.FileTypeManagerEx;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.DumbService;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Conditions;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.ModificationTracker;
import com.intellij.openapi.util.SimpleModificationTracker;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.openapi.vfs.VirtualFileWithId;
import com.intellij.openapi.vfs.newvfs.impl.StubVirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.ProjectScope;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.util.SmartList;
import com.intellij.util.containers.ConcurrentIntObjectMap;
import com.intellij.util.containers.ContainerUtil;

import it.unimi.dsi.fastutil.ints.IntSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import one.util.streamex.StreamEx;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TypeScriptConfigServiceImpl implements TypeScriptConfigService, JSConfigService {
  /**
   * Sentinel stored in myFileToConfig for files that have no config. A later get can then tell
   * "known to have none" from "not computed yet", since a missing entry comes back as null.
   */
  public static final VirtualFile NO_CONFIG = new StubVirtualFile() {
    @Override
    public String toString() {
      return "NO_CONFIG";
    }
  };

  private final @NotNull Project myProject;
  /**
   * Two-level cache: scope file id, then referenced file id, then whether the referenced file is
   * accessible. The outer values are soft, so inner maps may be collected and rebuilt.
   */
  private final @NotNull CachedValue<ConcurrentIntObjectMap<ConcurrentIntObjectMap<Boolean>>> myFilesMappings;
  /**
   * Counts afterUpdate calls and is handed out by getTracker, so dependent caches recompute when
   * configs change.
   */
  private final SimpleModificationTracker myVirtualConfigFilesTracker = new SimpleModificationTracker();
  private final @Nullable TypeScriptConfigLibraryUpdater myUpdater;
  private final @NotNull JSConfigGraphCache myConfigGraphCache;
  /**
   * Copy-on-write, so afterUpdate can iterate while listeners are added or removed by Disposer on
   * other threads.
   */
  private final Collection<TypeScriptConfigListener> myListeners = ContainerUtil.createLockFreeCopyOnWriteList();
  private final @NotNull PsiManager myManager;
  private final TypeScriptLibraryProvider myLibraryProvider;
  /**
   * Maps a file id to its preferable config file or to NO_CONFIG.
   */
  private final CachedValue<ConcurrentIntObjectMap<VirtualFile>> myFileToConfig;

  public TypeScriptConfigServiceImpl(@NotNull Project project) {
    myProject = project;
    myUpdater = project.getService(TypeScriptConfigLibraryUpdater.class);
    myConfigGraphCache = JSConfigGraphCache.getService(project);
    myManager = PsiManager.getInstance(project);
    myLibraryProvider = TypeScriptLibraryProvider.getService(project);
    // Each provider returns a new empty map that lives until the type invalidation dependency or
    // the VirtualFileManager modification count changes. Stale entries therefore vanish together
    // rather than one by one.
    myFilesMappings = CachedValuesManager.getManager(myProject).createCachedValue(
      () -> CachedValueProvider.Result
        .create(ConcurrentCollectionFactory.createConcurrentIntObjectSoftValueMap(),
                JSTypeUtils.getTypeInvalidationDependency(),
                VirtualFileManager.getInstance()),
      false);
    myFileToConfig = CachedValuesManager.getManager(myProject).createCachedValue(
      () -> CachedValueProvider.Result
        .create(ConcurrentCollectionFactory.createConcurrentIntObjectSoftValueMap(),
                JSTypeUtils.getTypeInvalidationDependency(),
                VirtualFileManager.getInstance()),
      false);
  }

  /**
   * Always true here, so in isAccessible only dumb mode can short-circuit the check.
   */
  public boolean isEnabled() {
    return true;
  }

  @Override
  public boolean isAccessible(@NotNull VirtualFile scope, @NotNull VirtualFile referenced) {
    // Injected fragments are checked through their host file, so they share the host's cache entry
    // and config.
    if (scope instanceof VirtualFileWindow) {
      scope = ((VirtualFileWindow)scope).getDelegate();
    }

    if (scope.equals(referenced)) {
      return true;
    }
    // Without indexes no graph can be built, so everything counts as accessible. The answer is not
    // cached, so it does not outlive dumb mode.
    if (!isEnabled() || DumbService.isDumb(myProject)) {
      return true;
    }

    // Only files with persistent ids can be cache keys; other files are recomputed on every call.
    if (scope instanceof VirtualFileWithId && referenced instanceof VirtualFileWithId) {
      ConcurrentIntObjectMap<ConcurrentIntObjectMap<Boolean>> filesRefsMap = myFilesMappings.getValue();
      int scopeId = ((VirtualFileWithId)scope).getId();
      ConcurrentIntObjectMap<Boolean> scopeFileMap = filesRefsMap.get(scopeId);
      if (scopeFileMap == null) {
        scopeFileMap = ConcurrentCollectionFactory.createConcurrentIntObjectMap();
        // If another thread inserted a map for this scope first, that map is used so its stored
        // results are kept.
        final ConcurrentIntObjectMap<Boolean> prevValue = filesRefsMap.putIfAbsent(scopeId, scopeFileMap);
        if (prevValue != null) {
          scopeFileMap = prevValue;
        }
      }
      final int refId = ((VirtualFileWithId)referenced).getId();
      Boolean value = scopeFileMap.get(refId);
      // Concurrent callers may both compute and store a value for the same pair; the last put
      // wins.
      if (value == null) {
        value = isAccessibleImpl(scope, referenced);
        scopeFileMap.put(refId, value);
      }
      return value.booleanValue();
    }

    return isAccessibleImpl(scope, referenced);
  }

  @Override
  public @NotNull Condition<VirtualFile> getAccessScope(@NotNull VirtualFile scope) {
    ApplicationManager.getApplication().assertReadAccessAllowed();
    if (DumbService.isDumb(myProject)) {
      return Conditions.alwaysFalse();
    }

    // The filter is computed once here and captured, so the returned condition does not re-resolve
    // configs per file.
    IntPredicate filterId = getFilterId(scope);

    return file -> filterId.contains(JSImportGraph.getFileId(file));
  }

  @Override
  public @NotNull IntPredicate getFilterId(@NotNull VirtualFile scope) {
    ApplicationManager.getApplication().assertReadAccessAllowed();

    if (DumbService.isDumb(myProject)) {
      return el -> false;
    }

    final int currentFileId = JSImportGraph.getFileId(scope);
    // The set for true is checked before the set for false; the first one containing the scope
    // becomes the whole filter.
    IntSet ids = myLibraryProvider.getLibrariesIds(true);

    if (ids.contains(currentFileId)) {
      return ids::contains;
    }

    ids = myLibraryProvider.getLibrariesIds(false);
    if (ids.contains(currentFileId)) {
      return ids::contains;
    }

    IntSet libraries = myLibraryProvider.getEffectiveLibrariesIds();
    JSImportGraph preferableGraph = getPreferableIncludeParentGraph(scope);
    if (preferableGraph == null) {
      IntPredicate typingsScope = TypeScriptExternalDefinitionsRegistry.Companion.getTypingsScope(scope);
      if (typingsScope != null) {
        return typingsScope;
      }

      if (ProjectScope.getLibrariesScope(myProject).accept(scope)) {
        return el -> true;
      }
      preferableGraph = myConfigGraphCache.getGraph(scope);
    }

    final JSImportGraph graph = preferableGraph;

    // The graph must be initialized before containsId gives meaningful answers.
    graph.initialize();
    // Effective library ids are visible from any project file in addition to the graph's own
    // files.
    return id -> libraries.contains(id) || graph.containsId(id);
  }

  private boolean isAccessibleImpl(@NotNull VirtualFile scope, @NotNull VirtualFile file) {
    // Rebuilds the whole filter for a single file; isAccessible caches the boolean per pair to
    // avoid repeating this.
    return getAccessScope(scope).value(file);
  }

  @Override
  public @NotNull Condition<VirtualFile> getIsInGraphCondition(@NotNull VirtualFile scope) {
    // Picks the graph the same way getFilterId's graph branch does, but adds no library ids and
    // makes no dumb-mode check.
    JSImportGraph preferableGraph = getPreferableIncludeParentGraph(scope);
    final JSImportGraph graph = preferableGraph != null ? preferableGraph : myConfigGraphCache.getGraph(scope);

    return graph::containsFile;
  }

  @Override
  public @Nullable TypeScriptConfig getPreferableConfig(@Nullable VirtualFile scopeFile) {
    // Invalid or null files return null without touching the cache.
    if (scopeFile == null || !scopeFile.isValid()) return null;

    ConcurrentIntObjectMap<VirtualFile> map = myFileToConfig.getValue();
    int id = JSImportGraph.getFileId(scopeFile);
    VirtualFile file = map.get(id);
    if (file != null) {
      // The cache holds only the config file; parsing is left to parseConfigFile, which uses
      // TypeScriptConfigBase's own cache.
      return file == NO_CONFIG ? null : parseConfigFile(file);
    }
    VirtualFile impl = getPreferableConfigImpl(scopeFile);
    // Negative results are cached too, as NO_CONFIG.
    map.put(id, impl == null ? NO_CONFIG : impl);
    return parseConfigFile(impl);
  }

  private @Nullable VirtualFile getPreferableConfigImpl(@NotNull VirtualFile scopeFile) {
    // Directories never get a preferable config. The search starts at the parent directory and
    // keeps only configs whose graph includes the file. The first survivor wins, so a
    // tsconfig.json beats its references, and other names follow name priority.
    if (scopeFile.isDirectory()) return null;

    Collection<? extends VirtualFile> configs = getNearestParentTsConfigs(myProject, scopeFile.getParent(), false, config -> {
      final TypeScriptConfig el = parseConfigFile(config);
      return el != null && configGraphIncludesFile(scopeFile, el);
    });

    return ContainerUtil.getFirstItem(configs);
  }

  @Override
  public boolean configGraphIncludesFile(@NotNull VirtualFile file, @NotNull TypeScriptConfig tsConfig) {
    return myConfigGraphCache.isConfigInclude(file, tsConfig);
  }

  private @Nullable JSImportGraph getPreferableIncludeParentGraph(@NotNull VirtualFile scopeFile) {
    TypeScriptConfig config = getPreferableConfig(scopeFile);
    // A config is used only if its include graph actually contains the file; otherwise callers
    // fall back.
    return config != null ? getIncludeGraph(scopeFile, config) : null;
  }

  private @Nullable JSImportGraph getIncludeGraph(@NotNull VirtualFile scopeFile,
                                                  @NotNull TypeScriptConfig config) {
    final JSImportGraph graph = myConfigGraphCache.getGraph(config);
    // The graph is initialized before the membership check below.
    graph.initialize(true);
    return isGraphIncludeFile(graph, scopeFile) ? graph : null;
  }

  @Override
  public @Nullable TypeScriptConfig getPreferableJSConfig(@NotNull VirtualFile scopeFile) {
    // TypeScript configs take precedence. Only then is the nearest jsconfig.json tried, and it is
    // accepted only if its graph includes the file.
    ApplicationManager.getApplication().assertReadAccessAllowed();
    TypeScriptConfig tsConfig = getPreferableConfig(scopeFile);
    if (tsConfig != null) {
      return tsConfig;
    }
    VirtualFile parent = TypeScriptConfigUtil.getParentConfigWithName(scopeFile, "jsconfig.json");

    TypeScriptConfig config = parseConfigFile(parent);

    return config == null ? null : configGraphIncludesFile(scopeFile, config) ? config : null;
  }

  private static boolean isGraphIncludeFile(@NotNull JSImportGraph el, @NotNull VirtualFile scopeFile) {
    return el.containsFile(scopeFile);
  }

  @Override
  public @Nullable TypeScriptConfig parseConfigFile(@Nullable VirtualFile file) {
    return TypeScriptConfigBase.parseAndCacheConfig(file, myManager);
  }

  @Override
  public @NotNull ModificationTracker getTracker() {
    return myVirtualConfigFilesTracker;
  }

  @Override
  public boolean isImplicitIncludedNodeModulesFile(@NotNull Project project,
                                                   @NotNull VirtualFile file,
                                                   @NotNull VirtualFile topDirectory) {
    // The project argument is ignored; the service's own PsiManager is used.
    return isImplicitIncludedNodeModulesFile(myManager, file, topDirectory);
  }

  public static boolean isImplicitIncludedNodeModulesFile(@NotNull PsiManager psiManager,
                                                          @NotNull VirtualFile file,
                                                          @NotNull VirtualFile topDirectory) {
    // Anything under a types directory counts as included. Otherwise a JS file that is not
    // CommonJS and declares no external TypeScript module is included only if it is the file the
    // package resolves to through the TypeScript search processor. Every other case, including no
    // PSI file, counts as included.
    if (NodeModuleUtil.isTypesDir(topDirectory)) {
      return true;
    }

    PsiFile psiFile = psiManager.findFile(file);
    if (psiFile instanceof JSFile
        && !((JSFile)psiFile).isCommonJSModule() && !hasExternalTypeScriptModule(psiFile)) {
      VirtualFile tsFile = JSExactFileReference.resolveForNpmPackages(topDirectory, TypeScriptNodeSearchProcessor.TS_PROCESSOR);
      return file.equals(tsFile);
    }
    return true;
  }

  private static boolean hasExternalTypeScriptModule(@Nullable PsiFile psiFile) {
    // True when any TypeScript module among the file's top-level stub children is external.
    if (psiFile == null) {
      return false;
    }

    return JSStubBasedPsiTreeUtil
      .getFilteredFileOrModuleChildrenStream(psiFile, JSExtendedLanguagesTokenSetProvider.TYPESCRIPT_MODULES, TypeScriptModule.class)
      .anyMatch(TypeScriptModule::isExternal);
  }

  @Override
  public @NotNull Set<VirtualFile> getIncludedFiles(@NotNull VirtualFile file) {
    // Uses the graph built for the file itself, not for its config.
    return myConfigGraphCache.getGraph(file).getNodes();
  }

  @Override
  public @Nullable TypeScriptConfig getPreferableOrParentConfig(@Nullable VirtualFile scopeFile) {
    if (scopeFile == null) return null;
    TypeScriptConfig configForFile = getPreferableConfig(scopeFile);
    // The fallback takes the first nearest config with no inclusion check. The search starts from
    // scopeFile itself, so a directory is searched directly.
    return configForFile == null ? parseConfigFile(ContainerUtil.getFirstItem(getNearestParentTsConfigs(myProject, scopeFile, false))) : configForFile;
  }

  @Override
  public @Nullable TypeScriptConfig getDirectIncludePreferableConfig(@Nullable VirtualFile scopeFile) {
    if (scopeFile == null) return null;
    // Same search and filter as getPreferableConfigImpl, but uncached. It accepts directories and
    // starts at scopeFile rather than its parent.
    Collection<? extends VirtualFile>
      configFiles = getNearestParentTsConfigs(myProject, scopeFile, false, config -> {
      final TypeScriptConfig el = parseConfigFile(config);
      return el != null && configGraphIncludesFile(scopeFile, el);
    });

    return parseConfigFile(ContainerUtil.getFirstItem(configFiles));
  }

  @Override
  public @NotNull List<VirtualFile> getRootConfigFiles() {
    // Each content root is searched in its own directory only, and the results are concatenated in
    // root order.
    return StreamEx.of(ProjectRootManager.getInstance(myProject).getContentRoots())
      .map(root -> getNearestParentTsConfigs(myProject, root, true))
      .<VirtualFile>flatMap(Collection::stream)
      .toImmutableList();
  }

  @Override
  public @NotNull GlobalSearchScope createConfigScope(@NotNull TypeScriptConfig config) {
    // Membership is answered by graph ids. The id-filter wrapper lets id-based searches call
    // containsId without resolving a VirtualFile.
    final JSImportGraph graph = myConfigGraphCache.getGraph(config);

    GlobalSearchScope scope = new GlobalSearchScope() {
      @Override
      public boolean contains(@NotNull VirtualFile file) {
        return graph.containsId(JSImportGraph.getFileId(file));
      }

      @Override
      public boolean isSearchInModuleContent(@NotNull Module aModule) {
        return true;
      }

      @Override
      public boolean isSearchInLibraries() {
        return true;
      }
    };

    return new GlobalSearchScopeWithIdFilter(scope, graph::containsId);
  }

  /**
   * @deprecated use {@link #getNearestParentTsConfigs(Project, VirtualFile, boolean)} instead
   */
  @Deprecated(forRemoval = true)
  public static Collection<? extends VirtualFile> getNearestParentTsConfigs(@Nullable VirtualFile fileOrDirectory,
                                                                            boolean checkCurrentDirectoryOnly) {
    // Skips the tsconfig.json reference walk and looks only at file-type associations.
    return getNearestNonDefaultParentTsConfigs(fileOrDirectory, checkCurrentDirectoryOnly, null);
  }

  /**
   * Returns tsconfig.json from the nearest directory (current or parent) that contains one,
   * together with the configs it references,
   * or nearest non-default tsconfigs (see {@link TypeScriptConfigFileType}) otherwise
   *
   * @param fileOrDirectory   any file or folder
   * @param project           current project instance
   * @param checkCurrentDirectoryOnly if true returns tsconfig only from current directory
   */
  public static @NotNull Collection<? extends VirtualFile> getNearestParentTsConfigs(@NotNull Project project,
                                                                                     @Nullable VirtualFile fileOrDirectory,
                                                                                     boolean checkCurrentDirectoryOnly) {
    return getNearestParentTsConfigs(project, fileOrDirectory, checkCurrentDirectoryOnly, null);
  }

  /**
   * @param filter additional filter for found files.
   */
  private static @NotNull Collection<? extends VirtualFile> getNearestParentTsConfigs(@NotNull Project project,
                                                                                      @Nullable VirtualFile fileOrDirectory,
                                                                                      boolean checkCurrentDirectoryOnly,
                                                                                      @Nullable Predicate<VirtualFile> filter) {
    // Example: for a/b/c.ts, b has no tsconfig.json and a has one referencing tsconfig.app.json,
    // so the result is {a/tsconfig.json, a/tsconfig.app.json}. Only the first tsconfig.json found
    // is considered; the loop ends once one is found. If the filter removes everything, the search
    // restarts from the original location among non-default names.
    if (fileOrDirectory != null && fileOrDirectory.isValid()) {
      // With checkCurrentDirectoryOnly the given entry is probed as is, even when it is a file.
      VirtualFile dirToCheck = checkCurrentDirectoryOnly || fileOrDirectory.isDirectory() ? fileOrDirectory : fileOrDirectory.getParent();
      VirtualFile nearestProjectFile = null;
      while (dirToCheck != null && nearestProjectFile == null) {
        ProgressManager.checkCanceled();

        nearestProjectFile = dirToCheck.findChild("tsconfig.json");
        if (nearestProjectFile != null) {
          // Insertion order keeps the found tsconfig.json first, then references depth-first,
          // which is the order callers rely on when taking the first item.
          Set<VirtualFile> result = new LinkedHashSet<>();
          //collect referenced configs
          addConfigWithReferences(nearestProjectFile, result, PsiManager.getInstance(project));

          if (filter != null) {
            result.removeIf(item -> !filter.test(item));
          }
          if (!result.isEmpty()) {
            return result;
          }
        }
        if (checkCurrentDirectoryOnly) break;
        dirToCheck = dirToCheck.getParent();
      }

      return getNearestNonDefaultParentTsConfigs(fileOrDirectory, checkCurrentDirectoryOnly, filter);
    }
    return Collections.emptyList();
  }

  private static void addConfigWithReferences(VirtualFile configFile, Set<VirtualFile> result, PsiManager psiManager) {
    // Already-seen configs stop the recursion, so cyclic or shared references are visited once.
    if (!result.add(configFile)) return;

    TypeScriptConfig config = TypeScriptConfigBase.parseAndCacheConfig(configFile, psiManager);
    if (config != null) {
      for (VirtualFile ref : config.getReferences()) {
        addConfigWithReferences(ref, result, psiManager);
      }
    }
  }

  /**
   * @return config files matching {@link TypeScriptConfigFileType} associations
   * from the nearest directory (current or parent) that has any, sorted by name priority
   */
  private static Collection<? extends VirtualFile> getNearestNonDefaultParentTsConfigs(@Nullable VirtualFile fileOrDirectory,
                                                                                       boolean checkCurrentDirectoryOnly,
                                                                                       @Nullable Predicate<VirtualFile> filter) {
    if (fileOrDirectory == null || !fileOrDirectory.isValid()) return Collections.emptyList();

    // Searches every directory from the given one (or a file's parent) upward; with
    // checkCurrentDirectoryOnly it stops after the first.
    VirtualFile dirToCheck = fileOrDirectory.isDirectory() ? fileOrDirectory : fileOrDirectory.getParent();

    Collection<VirtualFile> result = null;
    // Exact-name associations are probed cheaply with findChild. Pattern matchers require listing
    // the children, which happens only if any such matchers exist.
    List<FileNameMatcher> matchers = FileTypeManagerEx.getInstanceEx().getAssociations(TypeScriptConfigFileType.INSTANCE);
    List<String> exactNames = new ArrayList<>();
    List<FileNameMatcher> other = new ArrayList<>();

    for (FileNameMatcher matcher : matchers) {
      if (matcher instanceof ExactFileNameMatcher exactMatcher) {
        exactNames.add(exactMatcher.getFileName());
      }
      else {
        other.add(matcher);
      }
    }

    while (dirToCheck != null) {
      ProgressManager.checkCanceled();

      for (String name: exactNames) {
        VirtualFile candidate = dirToCheck.findChild(name);
        if (candidate != null && !candidate.isDirectory() && (filter == null || filter.test(candidate))) {
          if (result == null) {
            result = new SmartList<>();
          }
          result.add(candidate);
        }
      }

      if (!other.isEmpty()) {
        for (VirtualFile candidate : dirToCheck.getChildren()) {
          if (candidate.isDirectory()) continue;
          for (FileNameMatcher matcher: other) {
            if (matcher.acceptsCharSequence(candidate.getName())) {
              // A file matched by several patterns is added once per match;
              // sortConfigFilesByNamePriority removes the duplicates.
              if (!candidate.isDirectory() && (filter == null || filter.test(candidate))) {
                if (result == null) {
                  result = new SmartList<>();
                }
                result.add(candidate);
              }
            }
          }
        }
      }

      // The first directory with any match ends the search, so configs from different levels are
      // never mixed.
      if (result != null) {
        return sortConfigFilesByNamePriority(result);
      }

      if (checkCurrentDirectoryOnly) return Collections.emptyList();

      dirToCheck = dirToCheck.getParent();
    }
    return ContainerUtil.emptyList();
  }

  /**
   * The tracker is bumped before listeners run, so a listener consulting it already sees the
   * change. Each listener is called once per changed config.
   */
  public void afterUpdate(@NotNull Collection<VirtualFile> configs) {
    myVirtualConfigFilesTracker.incModificationCount();
    if (myUpdater != null) {
      myUpdater.queueToUpdate();
    }

    for (TypeScriptConfigListener listener : myListeners) {
      for (VirtualFile config : configs) {
        listener.changed(config);
      }
    }
  }

  @Override
  public void addConfigListener(@NotNull TypeScriptConfigListener listener, @NotNull Disposable parent) {
    myListeners.add(listener);

    Disposer.register(parent, () -> myListeners.remove(listener));
  }

  /**
   * Lower numbers sort first. Unlisted names get priority.size(), which is 7, and so follow every
   * listed name.
   */
  private static final Map<String, Integer> priority = Map.of(
    "tsconfig.json", 0,
    "tsconfig.editor.json", 1,
    "tsconfig.app.json", 2,
    "tsconfig.lib.json", 3,
    "tsconfig.spec.json", 4,
    "tsconfig.e2e.json", 5,
    "tsconfig.test.json", 6
  );
  /**
   * Names here are dropped from sorted results even when they match the file type.
   */
  private static final Set<String> disallowList = Set.of("tsconfig.base.json");

  /**
   * Example: [tsconfig.spec.json, custom.json, tsconfig.json, tsconfig.base.json] becomes
   * [tsconfig.json (0), tsconfig.spec.json (4), custom.json (7)], and the base file is dropped.
   * The sort is stable, so equal priorities keep discovery order.
   */
  private static @NotNull List<VirtualFile> sortConfigFilesByNamePriority(@NotNull Collection<VirtualFile> virtualFiles) {
    return StreamEx.of(virtualFiles)
      .distinct()
      .filter(it -> !disallowList.contains(it.getName()))
      .sorted(Comparator.comparing(file -> priority.getOrDefault(file.getName(), priority.size())))
      .toList();
  }
}
