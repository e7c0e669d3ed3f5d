/*
 * Finds the custom npm or Yarn registries that apply to a package.json, then uses them to search
 * package names and to list a package's versions. Public calls first get the registries through
 * findRegistries, which caches them per package.json. The registries come from the package
 * manager's `config list --json` output, or from `config get npmScopes --json` when that command
 * fails under a Yarn-like manager. Registries.findBestRegistry picks the first non-public registry
 * whose scope fits the name, and then an npm search or info command runs through run(). run()
 * starts the process in the package.json directory and throws on cancel, timeout or a nonzero
 * exit. Version results are cached per package.json and package name for under a minute, and only
 * while the external-changes count stays the same.
 */
package com.intellij.javascript.nodejs.npm.registry;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.CapturingProcessRunner;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.ide.SaveAndSyncHandler;
import com.intellij.javascript.nodejs.NodeModuleSearchUtil;
import com.intellij.javascript.nodejs.execution.NodeTargetRun;
import com.intellij.javascript.nodejs.execution.NodeTargetRunOptions;
import com.intellij.javascript.nodejs.execution.ProcessWithCmdLine;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreter;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterManager;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterRef;
import com.intellij.javascript.nodejs.npm.AvailablePackageVersions;
import com.intellij.javascript.nodejs.npm.NpmManager;
import com.intellij.javascript.nodejs.npm.NpmUtil;
import com.intellij.javascript.nodejs.packageJson.NodePackageBasicInfo;
import com.intellij.javascript.nodejs.util.NodePackage;
import com.intellij.javascript.nodejs.util.NodePackageRef;
import com.intellij.lang.javascript.buildTools.npm.rc.NpmCommand;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ex.ApplicationUtil;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.EmptyProgressIndicator;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.ExceptionUtil;
import com.intellij.util.ObjectUtils;
import com.intellij.util.SystemProperties;
import com.intellij.util.TimeoutUtil;
import com.intellij.util.containers.CollectionFactory;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.webcore.util.JsonUtil;

import java.io.IOException;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Service for working with custom registries configured for npm/Yarn.
 */
public class CustomNpmRegistryService {

  private static final Logger LOG = Logger.getInstance(CustomNpmRegistryService.class);

  private static final String SCOPED_REGISTRY_KEY_SUFFIX = ":registry";

  /**
   * The unscoped key. Its entry becomes a Registry with a null scope.
   */
  private static final String REGISTRY_KEY = "registry";

  /**
   * The default registries, each with and without a trailing slash. findBestRegistry drops any
   * registry whose URL equals one of these strings exactly, so only custom registries are ever
   * queried.
   */
  private static final Set<String> PUBLIC_REGISTRY_URLS = Set.of(
    "https://registry.npmjs.org", "https://registry.npmjs.org/",
    "https://registry.yarnpkg.com", "https://registry.yarnpkg.com/"
  );

  /**
   * Milliseconds passed to CapturingProcessRunner.runProcess. run() throws when a process exceeds
   * it.
   */
  private static final int TIMEOUT = 10_000;

  private final Project myProject;

  /**
   * Entries are reused only while the three fields below still match the current state. Those
   * fields are single values shared by all entries, and they are overwritten whenever any
   * package.json's registries are recomputed.
   */
  private final Map<VirtualFile, Registries> myCache = new ConcurrentHashMap<>();
  private long myLastExternalChangesCount;
  private NodeJsInterpreterRef myLastInterpreterRef;
  private NodePackageRef myLastNpmPackageRef;

  /**
   * Keyed by package.json and package name. Entries may be dropped under memory pressure, which
   * only forces a recomputation.
   */
  private final Map<PackageKey, TimestampedVersions> myVersionsCache = CollectionFactory.createConcurrentSoftMap();

  public CustomNpmRegistryService(@NotNull Project project) {
    myProject = project;
  }

  @NotNull
  public static CustomNpmRegistryService getInstance(@NotNull Project project) {
    return project.getService(CustomNpmRegistryService.class);
  }

  /**
   * Runs the computation, allowing for callers that hold read access. In that case it goes through
   * runWithCheckCanceled so the given indicator can cancel the wait.
   */
  @NotNull
  private static <T, E extends Exception> T executeWithoutReadAction(@NotNull ProgressIndicator indicator,
                                                                     @NotNull ThrowableComputable<T, E> computable)
    throws E {
    if (ApplicationManager.getApplication().isReadAccessAllowed()) {
      T value;
      try {
        value = ApplicationUtil.runWithCheckCanceled(() -> computable.compute(), indicator);
      }
      catch (ProcessCanceledException e) {
        // Cancellation must propagate unchanged so callers see a normal cancel.
        throw e;
      }
      catch (Exception e) {
        // Runtime exceptions and errors are rethrown as they are. A checked exception gets past
        // this call and is wrapped in RuntimeException, so on this path callers never receive it
        // as E.
        ExceptionUtil.rethrowUnchecked(e);
        throw new RuntimeException(e);
      }
      return value;
    }
    else {
      // Without read access the computation runs directly on the calling thread, and its
      // exceptions pass through untouched.
      return computable.compute();
    }
  }

  /**
   * Returns at most limit packages from the custom registry chosen for the prefix. Each one passes
   * filter and has a name starting with the prefix. The list is empty when no custom registry
   * applies or the search fails.
   */
  @NotNull
  public List<NodePackageBasicInfo> findPackages(@Nullable ProgressIndicator indicator,
                                                 @NotNull VirtualFile packageJson,
                                                 @NotNull String packageNamePrefix,
                                                 int limit,
                                                 @NotNull Condition<NodePackageBasicInfo> filter) {
    return executeWithoutReadAction(EmptyProgressIndicator.notNullize(indicator),
                                    () -> doFindPackages(indicator, packageJson, packageNamePrefix, limit, filter));
  }

  @NotNull
  private List<NodePackageBasicInfo> doFindPackages(@Nullable ProgressIndicator indicator,
                                                    @NotNull VirtualFile packageJson,
                                                    @NotNull String packageNamePrefix,
                                                    int limit,
                                                    @NotNull Condition<NodePackageBasicInfo> filter) {
    // The public entry point accepts a null indicator, so it is replaced here before any process
    // is started.
    indicator = EmptyProgressIndicator.notNullize(indicator);

    Registries registries = findRegistries(indicator, packageJson);
    Registry registry = registries.findBestRegistry(packageNamePrefix);
    // No process is started when only public registries, or none, match the prefix.
    if (registry == null) return List.of();

    long startNano = System.nanoTime();
    try {
      List<NodePackageBasicInfo> result = npmSearch(indicator, registry, packageJson, packageNamePrefix);
      // The log shows the unfiltered search output, before the name and filter checks.
      LOG.info("npm search --registry=" + registry.myRegistryUrl + " '" + packageNamePrefix + "' " +
               getContextDebugInfo(startNano, packageJson) + ": " + ContainerUtil.map(result, i -> i.getName()));

      // The search output can include names that do not start with the prefix, so they are
      // rechecked. Filtering happens before limit, so the limit counts only accepted entries. For
      // example, with limit 2 and five results of which three pass, the first two passing ones are
      // returned.
      return result.stream()
        .filter(i -> filter.value(i) && i.getName().startsWith(packageNamePrefix))
        .limit(limit)
        .collect(Collectors.toList());
    }
    catch (ExecutionException e) {
      LOG.info(
        "Failed to run (npm search --registry=" + registry.myRegistryUrl + " '" + packageNamePrefix + "') " +
        getContextDebugInfo(startNano, packageJson),
        e);
      // A failed search is only logged, so callers cannot tell failure from no matches.
      return List.of();
    }
  }

  @NotNull
  private List<NodePackageBasicInfo> npmSearch(@NotNull ProgressIndicator indicator,
                                               @NotNull Registry registry,
                                               @NotNull VirtualFile packageJson,
                                               @NotNull String packageNamePrefix) throws ExecutionException {
    ProcessOutput output = run(indicator, packageJson, NodePackageRef.create("npm"), new TargetRunConfigurer() {
      @Override
      public void configure(@NotNull NodeTargetRun targetRun, @NotNull NodePackage npmPkg) throws ExecutionException {
        NpmUtil.configureNpmCommand(
          targetRun,
          npmPkg,
          getParentDirectory(packageJson),
          NpmCommand.SEARCH,
          List.of("--json", "--registry=" + registry.myRegistryUrl, packageNamePrefix)
        );
      }
    });
    List<NodePackageBasicInfo> result = parsePackageInfos(output.getStdout());
    if (result == null) {
      throw new ExecutionException("Failed to parse packages from " + output.getStdout());
    }
    return result;
  }

  @NotNull
  private static Path getParentDirectory(@NotNull VirtualFile file) {
    // Throws NullPointerException when the file's path has no parent.
    return Objects.requireNonNull(file.toNioPath().getParent());
  }

  @Nullable
  private static List<NodePackageBasicInfo> parsePackageInfos(@NotNull String stdout) {
    JsonArray array;
    try {
      array = ObjectUtils.tryCast(JsonParser.parseString(stdout), JsonArray.class);
    }
    catch (JsonSyntaxException e) {
      return null;
    }
    if (array == null) return null;

    List<NodePackageBasicInfo> result = new ArrayList<>();
    for (JsonElement element : array) {
      JsonObject obj = ObjectUtils.tryCast(element, JsonObject.class);
      if (obj == null) continue;

      String name = JsonUtil.getChildAsString(obj, "name");
      String description = JsonUtil.getChildAsString(obj, "description");
      if (name != null) {
        result.add(new NodePackageBasicInfo(name, description));
      }
    }
    return array.size() > 0 && result.isEmpty() ? null : result;
  }

  @NotNull
  private Registries findRegistries(@NotNull ProgressIndicator indicator,
                                    @NotNull VirtualFile packageJson) {
    if (ApplicationManager.getApplication().isUnitTestMode()) {
      return Registries.EMPTY;
    }

    Registries cachedRegistries = myCache.get(packageJson);
    if (cachedRegistries != null
        && SaveAndSyncHandler.getInstance().getExternalChangesTracker().getModificationCount() == myLastExternalChangesCount
        && NodeJsInterpreterManager.getInstance(myProject).getInterpreterRef().equals(myLastInterpreterRef)
        && NpmManager.getInstance(myProject).getPackageRef().equals(myLastNpmPackageRef)) {
      return cachedRegistries;
    }

    // A failed lookup returns null and leaves the cache and the recorded state untouched, so the
    // next call tries again.
    Registries registries = doFindRegistries(indicator, packageJson);
    if (registries != null) {
      myCache.put(packageJson, registries);
      // The state is read after the process finished. A change made while the process ran is
      // therefore recorded as already seen.
      myLastExternalChangesCount = SaveAndSyncHandler.getInstance().getExternalChangesTracker().getModificationCount();
      myLastInterpreterRef = NodeJsInterpreterManager.getInstance(myProject).getInterpreterRef();
      myLastNpmPackageRef = NpmManager.getInstance(myProject).getPackageRef();
      return registries;
    }
    else {
      // Falls back to stale registries, or to EMPTY, rather than failing the caller.
      return Objects.requireNonNullElse(cachedRegistries, Registries.EMPTY);
    }
  }

  @Nullable
  private Registries doFindRegistries(@NotNull ProgressIndicator indicator,
                                      @NotNull VirtualFile packageJson) {
    long startNano = System.nanoTime();
    NodePackageRef npmPkgRef = NpmManager.getInstance(myProject).getPackageRef();
    boolean isYarn = NpmUtil.isYarnAlikePackageRef(npmPkgRef);

    NodeJsInterpreter interpreter;
    NodePackage npmPkg;
    try {
      interpreter = NodeJsInterpreterManager.getInstance(myProject).getInterpreterOrThrow();
      npmPkg = NpmManager.getInstance(myProject).getPackageOrThrow(npmPkgRef, interpreter);
    }
    catch (ExecutionException e) {
      LOG.info("Cannot find registries", e);
      return null;
    }

    try {
      ProcessOutput output = run(indicator, packageJson, interpreter, npmPkg, new TargetRunConfigurer() {
        @Override
        public void configure(@NotNull NodeTargetRun targetRun, @NotNull NodePackage npmPkg) throws ExecutionException {
          NpmUtil.configureNpmCommand(
            targetRun,
            npmPkg,
            getParentDirectory(packageJson),
            NpmCommand.CONFIG,
            List.of("list", "--json")
          );
        }
      });

      Registries registries = parseRegistriesForNpmOrYarn1(output.getStdout(), isYarn);
      if (registries != null) {
        LOG.info("Found registries (" + npmPkg.getName() + " config list --json) " +
                 getContextDebugInfo(startNano, packageJson) + ": " + registries);

        return registries;
      }
      else {
        LOG.info("Failed to parse registries " + getContextDebugInfo(startNano, packageJson) + " from " + output.getStdout());
        return null;
      }
    }
    catch (ExecutionException e) {
      // The Yarn 2 attempt is made only when the manager is Yarn-like. Its own failure falls
      // through to the shared failure log and null.
      if (isYarn) {
        // for Yarn 2
        try {
          Registries registries = findRegistriesForYarn2(indicator, packageJson, interpreter, npmPkg);
          LOG.info("Found registries (" + npmPkg.getName() + " get npmScopes --json) " +
                   getContextDebugInfo(startNano, packageJson) + ": " + registries);

          return registries;
        }
        catch (ExecutionException e2) {
          LOG.info("Failed to get registries for Yarn2", e2);
        }
      }

      // Reached for non-Yarn managers, or when the Yarn 2 attempt also failed.
      LOG.info("Failed to get registries using npm/Yarn1", e);
      return null;
    }
  }

  @Nullable
  private static Registries parseRegistriesForNpmOrYarn1(@NotNull String stdout, boolean isYarn) {
    JsonObject rootObj = parseAsJsonObject(stdout);
    if (isYarn && rootObj == null) {
      List<JsonObject> jsonLines = parseOutputAsJsonLinesFromYarn1(stdout);
      if (jsonLines == null) return null;

      return new Registries(jsonLines.stream().flatMap(j -> toRegistries(j).stream()).collect(Collectors.toList()));
    }
    return rootObj == null ? null : new Registries(toRegistries(rootObj));
  }

  @NotNull
  private Registries findRegistriesForYarn2(@NotNull ProgressIndicator indicator,
                                            @NotNull VirtualFile packageJson,
                                            @NotNull NodeJsInterpreter interpreter,
                                            @NotNull NodePackage npmPkg) throws ExecutionException {
    /*
    $ yarn config get npmScopes --json
    {
      "my-scope": {
        "npmRegistryServer": "..."
      }
    }
    */

    ProcessOutput output = run(indicator, packageJson, interpreter, npmPkg, new TargetRunConfigurer() {
      @Override
      public void configure(@NotNull NodeTargetRun targetRun, @NotNull NodePackage npmPkg) throws ExecutionException {
        NpmUtil.configureNpmCommand(
          targetRun,
          npmPkg,
          getParentDirectory(packageJson),
          NpmCommand.CONFIG,
          List.of("get", "npmScopes", "--json")
        );
      }
    });

    JsonObject rootObj = parseAsJsonObject(output.getStdout());
    if (rootObj == null) {
      throw new ExecutionException("Failed to parse output of `yarn config get npmScopes`; " + output.getStdout());
    }

    List<Registry> registries = new ArrayList<>();
    for (Map.Entry<String, JsonElement> entry : rootObj.entrySet()) {
      String scope = entry.getKey();
      JsonObject scopeObj = ObjectUtils.tryCast(entry.getValue(), JsonObject.class);
      if (scopeObj != null) {
        String registryUrl = JsonUtil.getChildAsString(scopeObj, "npmRegistryServer");
        if (registryUrl != null) {
          // Yarn scope keys have no "@", and the Registry constructor adds it, so "my-scope"
          // becomes "@my-scope".
          registries.add(new Registry(scope, registryUrl, true));
        }
      }
    }

    return new Registries(registries);
  }

  @NotNull
  private static String getContextDebugInfo(long startNano, @NotNull VirtualFile packageJson) {
    VirtualFile vDir = packageJson.getParent();
    String path = vDir != null ? vDir.getPath() : "";
    String userHome = SystemProperties.getUserHome();
    // The added "/" keeps a sibling directory such as "/home/user2" from matching home "/home/u".
    if (StringUtil.isNotEmpty(userHome) && path.startsWith(userHome + "/")) {
      path = '~' + path.substring(userHome.length());
    }
    return "(" + TimeoutUtil.getDurationMillis(startNano) + " ms, " + path + ")";
  }

  @Nullable
  private static List<JsonObject> parseOutputAsJsonLinesFromYarn1(@NotNull String stdout) {
    /*
    To support Yarn 1, we need to handle json lines output from the CLI.

    {
      "type": "inspect",
      "data": {
        ...
     */
    List<JsonObject> result = new ArrayList<>();
    // Empty lines are skipped. Any other line that is not a JSON object makes the whole output
    // invalid.
    for (String line : StringUtil.splitByLines(stdout, true)) {
      JsonObject rootObj = parseAsJsonObject(line);
      if (rootObj == null) return null;

      // Lines of types other than "inspect" are ignored rather than rejected.
      JsonObject dataObj = unwrapYarn1JsonData(rootObj);
      if (dataObj != null) {
        result.add(dataObj);
      }
    }
    return result;
  }

  @Nullable
  private static JsonObject unwrapYarn1JsonData(@NotNull JsonObject root) {
    if ("inspect".equals(JsonUtil.getChildAsString(root, "type"))) {
      JsonObject dataObj = JsonUtil.getChildAsObject(root, "data");
      if (dataObj != null) {
        return dataObj;
      }
    }
    return null;
  }

  @NotNull
  private static List<Registry> toRegistries(@NotNull JsonObject rootObj) {
    List<Registry> registries = new ArrayList<>();

    Set<Map.Entry<String, JsonElement>> entries = rootObj.entrySet();
    for (Map.Entry<String, JsonElement> entry : entries) {
      String key = entry.getKey();
      if (key.endsWith(SCOPED_REGISTRY_KEY_SUFFIX) || key.equals(REGISTRY_KEY)) {
        String url = JsonUtil.getString(entry.getValue());
        if (url != null) {
          String scope = StringUtil.trimEnd(key, SCOPED_REGISTRY_KEY_SUFFIX);
          // The trim leaves the key unchanged only when there was no suffix, which here means the
          // key is exactly "registry".
          registries.add(new Registry(key.equals(scope) ? null : scope, url, false));
        }
      }
    }

    return registries;
  }

  @Nullable
  private static JsonObject parseAsJsonObject(@NotNull String json) {
    try {
      return ObjectUtils.tryCast(JsonParser.parseString(json), JsonObject.class);
    }
    catch (JsonSyntaxException e) {
      return null;
    }
  }

  @Nullable
  public Ref<@Nullable AvailablePackageVersions> getCachedPackageVersions(@NotNull VirtualFile packageJson, @NotNull String packageName) {
    PackageKey packageKey = new PackageKey(packageJson, packageName);
    TimestampedVersions timestampedVersions = myVersionsCache.get(packageKey);
    return timestampedVersions != null && timestampedVersions.isUpToDate(getExternalChangesCount())
           ? Ref.create(timestampedVersions.versions)
           : null;
  }

  private static long getExternalChangesCount() {
    return SaveAndSyncHandler.getInstance().getExternalChangesTracker().getModificationCount();
  }

  @Nullable
  public AvailablePackageVersions getPackageVersions(@NotNull ProgressIndicator indicator,
                                                     @NotNull VirtualFile packageJson,
                                                     @NotNull String packageName) {
    Registries registries = findRegistries(indicator, packageJson);
    Registry registry = registries.findBestRegistry(packageName);

    PackageKey packageKey = new PackageKey(packageJson, packageName);
    TimestampedVersions timestampedVersions = myVersionsCache.get(packageKey);
    long externalChangesCount = getExternalChangesCount();
    // A stale entry is replaced. Two concurrent callers may both compute, and the later put wins.
    if (timestampedVersions == null || !timestampedVersions.isUpToDate(externalChangesCount)) {
      AvailablePackageVersions versions =
        registry == null ? null : calcPackageVersions(indicator, packageJson, packageName, registry);
      timestampedVersions = new TimestampedVersions(Instant.now(), externalChangesCount, versions);
      myVersionsCache.put(packageKey, timestampedVersions);
    }
    return timestampedVersions.versions;
  }

  @NotNull
  private AvailablePackageVersions calcPackageVersions(@NotNull ProgressIndicator indicator,
                                                       @NotNull VirtualFile packageJson,
                                                       @NotNull String packageName,
                                                       @NotNull Registry registry) {
    long startNano = System.nanoTime();
    NodePackageRef npmPkgRef = NpmManager.getInstance(myProject).getPackageRef();
    try {
      AvailablePackageVersions versions = npmInfo(indicator, packageJson, npmPkgRef, registry, packageName);
      LOG.info("Found versions of " + packageName + " " +
               getContextDebugInfo(startNano, packageJson) + ": " + versions.getVersions());
      return versions;
    }
    catch (IOException | ExecutionException e) {
      LOG.info("Failed to get versions of " + packageName + " " +
               getContextDebugInfo(startNano, packageJson),
               e);
      return AvailablePackageVersions.createEmpty();
    }
  }

  @NotNull
  private AvailablePackageVersions npmInfo(@NotNull ProgressIndicator indicator,
                                           @NotNull VirtualFile packageJson,
                                           @NotNull NodePackageRef npmPkgRef,
                                           @NotNull Registry registry,
                                           @NotNull String packageName) throws IOException, ExecutionException {
    boolean isYarnPkg = NpmUtil.isYarnAlikePackageRef(npmPkgRef);

    // $ yarn info --json jquery
    // $ yarn npm info --json jquery
    // $ npm info --json jquery

    ProcessOutput output = run(indicator, packageJson, npmPkgRef, new TargetRunConfigurer() {
      @Override
      public void configure(@NotNull NodeTargetRun targetRun, @NotNull NodePackage npmPkg) throws ExecutionException {
        // Both conditions are needed: the registry came from Yarn 2 scope configuration and the
        // current manager is Yarn-like.
        if (registry.isYarn2() && isYarnPkg) {
          // Yarn 2 provides package metadata via `yarn npm info`
          NpmUtil.configureNpmCommand(
            targetRun,
            npmPkg,
            getParentDirectory(packageJson),
            NpmCommand.NPM,
            List.of("info", "--json", packageName)
          );
        }
        else {
          NpmUtil.configureNpmCommand(
            targetRun,
            npmPkg,
            getParentDirectory(packageJson),
            NpmCommand.INFO,
            List.of("--json", packageName)
          );
        }
      }
    });

    JsonObject rootObject = parseAsJsonObject(output.getStdout());
    if (rootObject != null) {
      if (isYarnPkg) {
        // Unwrapped output, as from `yarn npm info`, has no "inspect" wrapper and is kept as it
        // is.
        rootObject = Objects.requireNonNullElse(unwrapYarn1JsonData(rootObject), rootObject);
      }
      return AvailablePackageVersions.parseFromPackageMetadata(rootObject);
    }
    else {
      return AvailablePackageVersions.createEmpty();
    }
  }

  @NotNull
  private ProcessOutput run(@NotNull ProgressIndicator indicator,
                            @NotNull VirtualFile packageJson,
                            @NotNull NodePackageRef npmPkgRef,
                            @NotNull TargetRunConfigurer targetRunConfigurer) throws ExecutionException {
    NodeJsInterpreter interpreter = NodeJsInterpreterManager.getInstance(myProject).getInterpreterOrThrow();
    NodePackage npmPkg = NpmManager.getInstance(myProject).getPackageOrThrow(npmPkgRef, interpreter);
    return run(indicator, packageJson, interpreter, npmPkg, targetRunConfigurer);
  }

  @NotNull
  private ProcessOutput run(@NotNull ProgressIndicator indicator,
                            @NotNull VirtualFile packageJson,
                            @NotNull NodeJsInterpreter interpreter,
                            @NotNull NodePackage npmPkg,
                            @NotNull TargetRunConfigurer targetRunConfigurer) throws ExecutionException {
    VirtualFile dir = packageJson.getParent();
    if (dir == null) {
      throw new ExecutionException("No parent directory for " + packageJson);
    }
    NodeTargetRun targetRun = new NodeTargetRun(interpreter, myProject, null, NodeTargetRunOptions.of(false));
    targetRun.getCommandLineBuilder().setWorkingDirectory(targetRun.path(dir.getPath()));

    targetRunConfigurer.configure(targetRun, npmPkg);

    ProcessWithCmdLine processWithCmdLine = targetRun.startProcessEx();

    if (LOG.isDebugEnabled()) {
      LOG.debug("Running " + processWithCmdLine.getCommandLinePresentation());
    }

    ProcessOutput output = new CapturingProcessRunner(processWithCmdLine.getProcessHandler()).runProcess(indicator, TIMEOUT);
    if (output.isCancelled() || output.isTimeout() || output.getExitCode() != 0) {
      throw new ExecutionException("Failed to run " + processWithCmdLine.getCommandLinePresentation() + ": " + output);
    }
    return output;
  }

  /**
   * Holds an unmodifiable copy of the registries in config output order. That order decides which
   * registry findBestRegistry picks.
   */
  private static class Registries {

    private static final Registries EMPTY = new Registries(List.of());

    private final List<Registry> myRegistries;

    private Registries(@NotNull List<Registry> registries) {
      myRegistries = List.copyOf(registries);
    }

    @NotNull
    private List<Registry> filterRegistriesByScope(@NotNull String packageNamePrefix) {
      String scope = NodeModuleSearchUtil.getScopeByPackageName(packageNamePrefix);
      if (scope == null && packageNamePrefix.startsWith("@")) {
        // the scope is only partially typed: match registries whose scope starts with the prefix
        return ContainerUtil.filter(myRegistries, i -> i.myScope != null && i.myScope.startsWith(packageNamePrefix));
      }
      return ContainerUtil.filter(myRegistries, i -> Objects.equals(i.myScope, scope));
    }

    @Nullable
    private Registry findBestRegistry(@NotNull String packageNamePrefix) {
      List<Registry> registries = filterRegistriesByScope(packageNamePrefix);
      // default npm/Yarn registries are omitted
      registries = ContainerUtil.filter(registries, i -> !PUBLIC_REGISTRY_URLS.contains(i.myRegistryUrl));
      return ContainerUtil.getFirstItem(registries);
    }

    @Override
    public String toString() {
      return myRegistries.toString();
    }
  }

  private static class Registry {

    @Nullable
    private final String myScope;

    @NotNull
    private final String myRegistryUrl;

    private final boolean myYarn2;

    private Registry(@Nullable String scope, @NotNull String registryUrl, boolean isYarn2) {
      if (scope != null && !scope.startsWith("@")) {
        scope = '@' + scope;
      }
      myScope = scope;
      myRegistryUrl = registryUrl;
      myYarn2 = isYarn2;
    }

    private boolean isYarn2() {
      return myYarn2;
    }

    @Override
    public String toString() {
      return "(" + myScope + ", " + myRegistryUrl + ")";
    }
  }

  /**
   * Cache key for versions. Record equality compares the file and the package name.
   */
  private record PackageKey(@NotNull VirtualFile packageJson, @NotNull String packageName) {

  }

  /**
   * Cached versions together with when they were stored and the external-changes count at that
   * moment. versions may be null when no custom registry applied.
   */
  private record TimestampedVersions(@NotNull Instant timestamp, long externalChangesCount,
                                     @Nullable AvailablePackageVersions versions) {

    /**
     * Fresh only while the count is unchanged and less than a minute has passed. Stored at
     * 12:00:00 with count 5, it is fresh at 12:00:59 with count 5. It is stale at 12:01:00, or at
     * any time once the count becomes 6.
     */
    boolean isUpToDate(long externalChangesCount) {
      return this.externalChangesCount == externalChangesCount &&
             Duration.between(timestamp, Instant.now()).compareTo(Duration.ofMinutes(1)) < 0;
    }
  }

  /**
   * Callback that adds the package manager command to a run after run() has set the working
   * directory and before the process starts.
   */
  private interface TargetRunConfigurer {

    void configure(@NotNull NodeTargetRun targetRun, @NotNull NodePackage npmPkg) throws ExecutionException;
  }
}
