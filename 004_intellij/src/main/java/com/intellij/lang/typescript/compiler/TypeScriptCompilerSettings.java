package com.intellij.lang.typescript.compiler;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;

import java.util.Set;

/** The project's TypeScript service settings. */
public final class TypeScriptCompilerSettings {
  /** The files of a TypeScript package's lib folder that the service runs. */
  public static final String[] TYPESCRIPT_SERVICE_FILES = {"tsserver.js", "typescriptServices.js"};

  /**
   * Matched against FileType.getName(), so a type is accepted only under one of these exact names;
   * any other name is rejected.
   */
  private static final Set<String> ACCEPTED_FILE_TYPES = Set.of("TypeScript", "TypeScript JSX", "JavaScript");

  /**
   * The service, its completion and parameter info, all project errors and suggestions start on;
   * the other switches start off, the strings null.
   */
  private boolean useService = true;
  private boolean useServiceCompletion = true;
  private boolean useServiceParameterInfo = true;
  private boolean useMainFile;
  private boolean useDeprecatedSettings;
  private boolean hasOutDirectory;
  private String outDirectory;
  private boolean generateSourceMap;
  private String defaultServiceOptions;
  private String nodeInterpreterRefName;
  private String typeScriptPackagePath;
  private boolean showAllProjectErrors = true;
  private boolean showSuggestions = true;
  private boolean useTypesFromServer;
  private boolean recompileOnChanges;

  /**
   * One instance per project, held as the project's service.
   */
  public static TypeScriptCompilerSettings getSettings(Project project) {
    return project.getService(TypeScriptCompilerSettings.class);
  }

  /** Types come from the service only while the service is used. */
  public static boolean isEffectiveUseTypesFromServer(boolean useService, boolean useTypesFromServer) {
    return useService && useTypesFromServer;
  }

  /**
   * A null type gives false rather than failing.
   */
  public static boolean acceptFileType(FileType type) {
    return type != null && ACCEPTED_FILE_TYPES.contains(type.getName());
  }

  public boolean useService() {
    return useService;
  }

  /**
   * Only the stored flag changes here; nothing is restarted.
   */
  public void setUseService(boolean useService) {
    this.useService = useService;
  }

  public boolean isUseServiceCompletion() {
    return useServiceCompletion;
  }

  public boolean isUseServiceParameterInfo() {
    return useServiceParameterInfo;
  }

  public boolean useMainFile() {
    return useMainFile;
  }

  public boolean useDeprecatedSettings() {
    return useDeprecatedSettings;
  }

  public void setUseDeprecatedSettings(boolean useDeprecatedSettings) {
    this.useDeprecatedSettings = useDeprecatedSettings;
  }

  public boolean isHasOutDirectory() {
    return hasOutDirectory;
  }

  public void setHasOutDirectory(boolean hasOutDirectory) {
    this.hasOutDirectory = hasOutDirectory;
  }

  public String getOutDirectory() {
    return outDirectory;
  }

  /**
   * Stored as given, empty text included; the deprecated settings panel turns empty text into null
   * before calling this.
   */
  public void setOutDirectory(String outDirectory) {
    this.outDirectory = outDirectory;
  }

  public boolean isGenerateSourceMap() {
    return generateSourceMap;
  }

  public void setGenerateSourceMap(boolean generateSourceMap) {
    this.generateSourceMap = generateSourceMap;
  }

  public String getDefaultServiceOptions() {
    return defaultServiceOptions;
  }

  /** Empty options are stored as none. */
  public void setDefaultServiceOptions(String defaultServiceOptions) {
    this.defaultServiceOptions = defaultServiceOptions == null || defaultServiceOptions.isEmpty() ? null : defaultServiceOptions;
  }

  public String getNodeInterpreterRefName() {
    return nodeInterpreterRefName;
  }

  public void setNodeInterpreterRefName(String nodeInterpreterRefName) {
    this.nodeInterpreterRefName = nodeInterpreterRefName;
  }

  public String getTypeScriptPackagePath() {
    return typeScriptPackagePath;
  }

  /**
   * A null or empty path makes TypeScriptNodePackageWrapper.getPackageFromSettings fall back to
   * the project's node_modules/typescript.
   */
  public void setTypeScriptPackagePath(String typeScriptPackagePath) {
    this.typeScriptPackagePath = typeScriptPackagePath;
  }

  public boolean isShowAllProjectErrors() {
    return showAllProjectErrors;
  }

  public void setShowAllProjectErrors(boolean showAllProjectErrors) {
    this.showAllProjectErrors = showAllProjectErrors;
  }

  public boolean isShowSuggestions() {
    return showSuggestions;
  }

  public void setShowSuggestions(boolean showSuggestions) {
    this.showSuggestions = showSuggestions;
  }

  public boolean isUseTypesFromServer() {
    return useTypesFromServer;
  }

  /**
   * isEffectiveUseTypesFromServer gives false for this switch while the service is off, whatever
   * is stored here.
   */
  public void setUseTypesFromServer(boolean useTypesFromServer) {
    this.useTypesFromServer = useTypesFromServer;
  }

  public boolean isRecompileOnChanges() {
    return recompileOnChanges;
  }

  public void setRecompileOnChanges(boolean recompileOnChanges) {
    this.recompileOnChanges = recompileOnChanges;
  }
}
