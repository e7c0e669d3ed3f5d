/*
 * Static helpers for the TypeScript language service: they decide whether the service is on for a
 * project, find the TypeScript library directory and default config, convert editor offsets to the
 * service's 1-based coordinates, and parse the default compiler-option string from the project
 * settings. Most checks read TypeScriptCompilerSettings for the project. In unit-test mode the
 * shared volatile ourUseService state overrides those settings. getDefaultConfig builds on
 * getDefaultOptions, which expands macros and parses a command line. For completion,
 * getCompletionMergeStrategy first filters by dialect and then passes the caret's PSI position to
 * getMergeStrategyForPosition.
 */
package com.intellij.lang.typescript.compiler.languageService;

import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.ide.macro.Macro;
import com.intellij.ide.macro.MacroManager;
import com.intellij.injected.editor.DocumentWindow;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreter;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterRef;
import com.intellij.javascript.nodejs.library.yarn.pnp.YarnPnpManager;
import com.intellij.javascript.nodejs.library.yarn.pnp.YarnPnpNodePackage;
import com.intellij.javascript.nodejs.util.NodePackage;
import com.intellij.javascript.nodejs.util.NodePackageDescriptor;
import com.intellij.lang.ASTNode;
import com.intellij.lang.ecmascript6.psi.ES6FromClause;
import com.intellij.lang.ecmascript6.psi.ES6ImportDeclaration;
import com.intellij.lang.ecmascript6.psi.ES6ImportSpecifier;
import com.intellij.lang.ecmascript6.psi.ES6Property;
import com.intellij.lang.javascript.DialectDetector;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.ecmascript6.TypeScriptUtil;
import com.intellij.lang.javascript.psi.JSDestructuringProperty;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSThisExpression;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.e4x.impl.JSXmlAttributeImpl;
import com.intellij.lang.javascript.psi.e4x.impl.JSXmlAttributeValueImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.JSXXmlLiteralExpressionImpl;
import com.intellij.lang.javascript.service.DocumentOffsetsManager;
import com.intellij.lang.javascript.service.JSLanguageService;
import com.intellij.lang.javascript.service.JSLanguageServiceQueue;
import com.intellij.lang.javascript.service.JSLanguageServiceUtil;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceAnswer;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceResponse;
import com.intellij.lang.javascript.service.protocol.LocalFilePath;
import com.intellij.lang.typescript.compiler.TypeScriptCompilerConfigUtil;
import com.intellij.lang.typescript.compiler.TypeScriptCompilerSettings;
import com.intellij.lang.typescript.compiler.TypeScriptService;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptFileLocationRequestArgs;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptInlayHintsRequestArgs;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.response.TypeScriptResponseCommon;
import com.intellij.lang.typescript.compiler.ui.TypeScriptNodePackageWrapper;
import com.intellij.lang.typescript.tsconfig.TypeScriptConfigUtil;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.impl.SimpleDataContext;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.DumbService;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectFileIndex;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.Version;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.registry.Registry;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.ArrayUtil;
import com.intellij.util.SmartList;
import com.intellij.util.execution.ParametersListUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import one.util.streamex.StreamEx;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.TestOnly;

public final class TypeScriptLanguageServiceUtil {
	public static final String LIB_DIRECTORY = "lib";
	/**
	 * Accepts only non-null files on the local file system; ACCEPTABLE_TS_FILE below builds on
	 * this check.
	 */
	public static final Condition<VirtualFile> IS_VALID_FILE_FOR_SERVICE = virtualFile -> isLocalFileForService(virtualFile);
	public static final Condition<VirtualFile> ACCEPTABLE_TS_FILE = virtualFile -> isAcceptableTsFile(virtualFile);

	/**
	 * Option names whose values are paths. getDefaultOptions resolves relative values for these
	 * against the project base directory. Names are compared after short flags are expanded, so
	 * "-p" matches as "project".
	 */
	private static final Set<String> FILE_BASE_PARAMETERS = ImmutableSet.of("p", "project", "out", "outFile", "outDir");

	/**
	 * Read only in unit-test mode, where it gates isServiceEnabled, useNewTypeScriptService and
	 * getActualLibDirectory. It is volatile so a value set by test code is seen by other threads.
	 */
	@TestOnly
	public static volatile TypeScriptUseServiceState ourUseService = TypeScriptUseServiceState.DO_NOT_USE;

	@TestOnly
	public enum TypeScriptUseServiceState {
		DO_NOT_USE,
		USE_FOR_EVALUATION,
		USE_FOR_EVERYTHING
	}

	@TestOnly
	public static void setUseService(boolean useService) {
		// No reset is registered here, unlike useService, so the caller must restore DO_NOT_USE
		// itself.
		ourUseService = useService ? TypeScriptUseServiceState.USE_FOR_EVERYTHING : TypeScriptUseServiceState.DO_NOT_USE;
	}

	@TestOnly
	public static void useService(boolean forEverything, @NotNull Disposable parentDisposable) {
		ourUseService = forEverything ? TypeScriptUseServiceState.USE_FOR_EVERYTHING : TypeScriptUseServiceState.USE_FOR_EVALUATION;
		// Restores DO_NOT_USE when the parent is disposed, so one test's state does not carry into
		// later tests.
		Disposer.register(parentDisposable, () -> {
			ourUseService = TypeScriptUseServiceState.DO_NOT_USE;
		});
	}

	public static boolean isServiceEnabled(Project project) {
		TypeScriptCompilerSettings settings = TypeScriptCompilerSettings.getSettings(project);
		return isServiceEnabled(settings);
	}

	/**
	 * Null settings mean disabled. In tests, DO_NOT_USE wins over whatever the settings say.
	 */
	private static boolean isServiceEnabled(@org.jetbrains.annotations.Nullable TypeScriptCompilerSettings settings) {
		if (settings != null) {
			if (ApplicationManager.getApplication().isUnitTestMode() && ourUseService == TypeScriptUseServiceState.DO_NOT_USE) {
				return false;
			}
			return settings.useService();
		}
		return false;
	}

	@ApiStatus.Internal
	public static boolean isServiceCompletionEnabled() {
		// Every registry option other than "false" counts as enabled, including "conservative".
		return !Objects.equals(Registry.get("typescript.service.completion.enabled").getSelectedOption(), "false");
	}

	@ApiStatus.Internal
	public static boolean isServiceCompletionConservative() {
		return Objects.equals(Registry.get("typescript.service.completion.enabled").getSelectedOption(), "conservative");
	}

	public static boolean useServiceCompletion(@NotNull Project project) {
		if (!checkProject(project)) {
			return false;
		}
		// checkProject runs first so that settings are never looked up for a disposed or closed
		// project.
		return useNewTypeScriptService(project) && TypeScriptCompilerSettings.getSettings(project).isUseServiceCompletion();
	}

	public static boolean useServiceParameterInfo(@org.jetbrains.annotations.Nullable Project project, @NotNull VirtualFile file) {
		if (!checkProject(project)) {
			return false;
		}
		return useNewTypeScriptService(project) && ACCEPTABLE_TS_FILE.value(file) &&
				TypeScriptCompilerSettings.getSettings(project).isUseServiceParameterInfo();
	}

	@Contract("null -> false")
	public static boolean checkProject(@org.jetbrains.annotations.Nullable Project project) {
		// True only for a project that is non-null, not disposed and open.
		return project != null && !project.isDisposed() && project.isOpen();
	}

	private static boolean useNewTypeScriptService(@org.jetbrains.annotations.Nullable Project project) {
		// Stricter than isServiceEnabled: in tests only USE_FOR_EVERYTHING lets completion and
		// parameter info go through the service.
		if (ApplicationManager.getApplication().isUnitTestMode() && ourUseService != TypeScriptUseServiceState.USE_FOR_EVERYTHING) {
			return false;
		}
		if (project == null) {
			return false;
		}

		TypeScriptCompilerSettings settings = TypeScriptCompilerSettings.getSettings(project);
		return settings.useService();
	}

	public static boolean shouldUseMainFile(@NotNull TypeScriptCompilerSettings settings) {
		return settings.useMainFile();
	}

	/**
	 * Returns the directory holding the TypeScript service files for the configured package, or
	 * null. It returns null without resolving anything for a missing, default or disposed project,
	 * or in tests under DO_NOT_USE.
	 */
	public static String getActualLibDirectory(@org.jetbrains.annotations.Nullable Project project, @NotNull TypeScriptCompilerSettings settings) {
		if (project == null || project.isDefault() || project.isDisposed() ||
				(ApplicationManager.getApplication().isUnitTestMode() && ourUseService == TypeScriptUseServiceState.DO_NOT_USE)) {
			return null;
		}
		NodeJsInterpreter interpreter = getNodeInterpreter(project, settings);

		NodePackageDescriptor descriptor = TypeScriptNodePackageWrapper.createDescriptor(project, settings);
		NodePackage nodePackage = TypeScriptNodePackageWrapper.getPackageFromSettings(project, descriptor, settings, interpreter);

		String path = nodePackage.getSystemIndependentPath();
		// For a Yarn PnP package, the package path is returned as soon as Yarn reports an
		// installed directory, and the service-files check below is skipped.
		if (nodePackage instanceof YarnPnpNodePackage) {
			VirtualFile packageJson = ((YarnPnpNodePackage) nodePackage).getPackageJson(project);
			if (packageJson != null) {
				VirtualFile dir = YarnPnpManager.getInstance(project).findInstalledPackageDir(packageJson, nodePackage.getName());
				if (dir != null) {
					return nodePackage.getSystemIndependentPath();
				}
			}
		}

		// Otherwise the package directory itself, or its "lib" child, must contain a service file,
		// or the result is null.
		VirtualFile fileByPath = LocalFileSystem.getInstance().findFileByPath(path);
		VirtualFile modulePackage = getTypeScriptLibFromNodeModulePackage(fileByPath);

		return modulePackage == null ? null : modulePackage.getPath();
	}

	@org.jetbrains.annotations.Nullable
	public static VirtualFile getDefaultConfig(@NotNull Project project) {
		if (project.isDisposed() || DumbService.isDumb(project)) {
			return null;
		}

		VirtualFile candidate = getDefaultOptionsConfig(project);
		if (candidate != null) {
			return candidate;
		}

		List<VirtualFile> result = TypeScriptConfigUtil.getRootConfigFiles(project);
		if (result.isEmpty()) {
			return null;
		}

		if (result.size() == 1) {
			return result.get(0);
		}
		return StreamEx.of(result).map(VirtualFile::getParent).distinct().count() == 1 ? result.get(0) : null;
	}

	@org.jetbrains.annotations.Nullable
	public static VirtualFile getDefaultOptionsConfig(@NotNull Project project) {
		// The "project" value must be a String. A bare "-p" with no value is stored as Boolean
		// true and is skipped here. A relative value was already made absolute by
		// getDefaultOptions.
		Map<String, Object> parsedOptions = getDefaultOptions(project);
		if (!parsedOptions.isEmpty()) {
			Object projectPathObject = parsedOptions.get("project");
			if (projectPathObject instanceof String) {
				VirtualFile candidate = LocalFileSystem.getInstance().findFileByPath(projectPathObject.toString());
				if (candidate != null) {
					return candidate;
				}
			}
		}
		return null;
	}

	@org.jetbrains.annotations.Nullable
	public static String getDefaultConfigPath(@NotNull Project project) {
		VirtualFile config = getDefaultConfig(project);
		return config != null ? JSLanguageServiceUtil.normalizeNameAndPath(config) : null;
	}

	@org.jetbrains.annotations.Nullable
	public static VirtualFile getTypeScriptLibFromNodeModulePackage(@org.jetbrains.annotations.Nullable VirtualFile nodeModulePackage) {
		if (nodeModulePackage == null) {
			return null;
		}

		if (hasServiceFiles(nodeModulePackage)) {
			return nodeModulePackage;
		}
		//node_modules\typescript\lib
		VirtualFile lib = nodeModulePackage.findChild(LIB_DIRECTORY);
		if (lib == null) {
			return null;
		}

		if (hasServiceFiles(lib)) {
			return lib;
		}
		return null;
	}

	public static boolean hasServiceFiles(@NotNull VirtualFile lib) {
		// Only direct children are examined. The first name found in TYPESCRIPT_SERVICE_FILES
		// returns true.
		VirtualFile[] children = lib.getChildren();
		if (children != null) {
			for (VirtualFile file : children) {
				if (ArrayUtil.contains(file.getName(), TypeScriptCompilerSettings.TYPESCRIPT_SERVICE_FILES)) {
					return true;
				}
			}
		}
		return false;
	}

	@org.jetbrains.annotations.Nullable
	@NlsSafe
	public static String getNormalizedVersionString(@org.jetbrains.annotations.Nullable String version) {
		if (version == null) {
			return null;
		}
		Version parseVersion = Version.parseVersion(version);
		if (parseVersion == null) {
			return null;
		}
		return parseVersion.toString();
	}

	public static void fillFilePosition(@NotNull final TypeScriptFileLocationRequestArgs args,
			@NotNull final VirtualFile virtualFile,
			@NotNull Document document,
			int positionInFileOffset) {
		if (document instanceof DocumentWindow) {
			positionInFileOffset = ((DocumentWindow)document).injectedToHost(positionInFileOffset);
			document = ((DocumentWindow)document).getDelegate();
		}

		int line = document.getLineNumber(positionInFileOffset);
		int startOffset = document.getLineStartOffset(line);

		int offset = positionInFileOffset - startOffset;
		args.line = line + 1;
		args.offset = offset + 1;
		args.file = LocalFilePath.create(TypeScriptCompilerConfigUtil.normalizeNameAndPath(virtualFile));
	}

	/**
	 * Offsets are mapped back to the original document through DocumentOffsetsManager, each inside
	 * its own read action. Only start becomes 1-based, because length is a difference. Example:
	 * range 10..30 mapped to 12..32 gives start 13 and length 20.
	 */
	public static void fillFileStartLength(@NotNull final Project project,
			@NotNull final TypeScriptInlayHintsRequestArgs args,
			@NotNull final VirtualFile virtualFile,
			@NotNull final Document document,
			@NotNull final TextRange textRange) {
		DocumentOffsetsManager offsetsManager = project.getService(DocumentOffsetsManager.class);
		int startOriginal = ReadAction.compute(() -> offsetsManager.getOriginalOffset(document, textRange.getStartOffset()));
		int endOriginal = ReadAction.compute(() -> offsetsManager.getOriginalOffset(document, textRange.getEndOffset()));

		args.start = startOriginal + 1;
		args.length = endOriginal - startOriginal;

		args.file = LocalFilePath.create(TypeScriptCompilerConfigUtil.normalizeNameAndPath(virtualFile));
	}

	@org.jetbrains.annotations.Nullable
	public static NodeJsInterpreter getNodeInterpreter(@NotNull Project project, @NotNull TypeScriptCompilerSettings settings) {
		// Resolves the interpreter reference named in the settings. The result may be null.
		return NodeJsInterpreterRef.create(settings.getNodeInterpreterRefName()).resolve(project);
	}

	@org.jetbrains.annotations.Nullable
	public static NodeJsInterpreter getNodeInterpreter(@NotNull Project project) {
		TypeScriptCompilerSettings settings = TypeScriptCompilerSettings.getSettings(project);
		return JSLanguageServiceUtil.getInterpreterIfValid(getNodeInterpreter(project, settings));
	}

	@NotNull
	public static String getRelativePath(@NotNull Project project, @org.jetbrains.annotations.Nullable String path) {
		if (StringUtil.isEmpty(path)) {
			@SuppressWarnings("ConstantConditions") @NotNull String s = StringUtil.notNullize(path);
			return s;
		}

		String s = ReadAction.compute(() -> {
			VirtualFile fileByPath = LocalFileSystem.getInstance().findFileByPath(path);
			if (fileByPath == null) {
				return path;
			}
			if (DumbService.isDumb(project) || project.isDisposed() || !project.isOpen()) {
				return path;
			}
			VirtualFile root = ProjectFileIndex.getInstance(project).getContentRootForFile(fileByPath);
			if (root != null) {
				return '/' + VfsUtilCore.getRelativePath(fileByPath, root);
			}

			return path;
		});
		return s;
	}

	@org.jetbrains.annotations.Nullable
	public static JSLanguageServiceUtil.PsiElementInfo getPsiElementInfo(@org.jetbrains.annotations.Nullable PsiFile file,
			@NotNull final Document document,
			@org.jetbrains.annotations.Nullable final TypeScriptResponseCommon.Location start,
			@org.jetbrains.annotations.Nullable final TypeScriptResponseCommon.Location end) {
		if (start == null || end == null) {
			return null;
		}
		int startLine = start.line - 1;
		int startColumn = start.offset - 1;
		int endLine = end.line - 1;
		int endColumn = end.offset - 1;
		return JSLanguageServiceUtil.getElementInfo(file, document, startLine, startColumn, endLine, endColumn);
	}

	@org.jetbrains.annotations.Nullable
	public static <T extends JSLanguageServiceResponse> T deserialize(@NotNull Gson gson,
			@NotNull JSLanguageServiceAnswer answer,
			@NotNull Class<T> classToUse) {
		JsonObject element = answer.getElement();
		final JsonElement jsonElement = element.get("body");
		return jsonElement == null ? null : gson.fromJson(jsonElement, classToUse);
	}

	/**
	 * Returns NON unless the context is JavaScript or TypeScript. JavaScript additionally requires
	 * allowJS in the file's config.
	 */
	public static TypeScriptService.CompletionMergeStrategy getCompletionMergeStrategy(@NotNull CompletionParameters parameters,
			@NotNull PsiFile file,
			@NotNull PsiElement context) {
		final boolean isJavaScript = DialectDetector.isJavaScript(context);
		if (!isJavaScript && !DialectDetector.isTypeScript(context) || isJavaScript && !TypeScriptConfigUtil.allowJS(file)) {
			return TypeScriptService.CompletionMergeStrategy.NON;
		}
		return getMergeStrategyForPosition(context, isJavaScript);
	}

	/**
	 * Checks run in order and the first match wins. defaultStrategy is MERGE for JavaScript and
	 * REPLACE for TypeScript.
	 */
	public static TypeScriptService.CompletionMergeStrategy getMergeStrategyForPosition(@NotNull PsiElement position, boolean isJavaScript) {
		final PsiElement parent = position.getParent();
		if (parent == null) {
			return TypeScriptService.CompletionMergeStrategy.NON;
		}
		// Inside a quoted string literal, service and IDE results are merged in both dialects.
		if (parent instanceof JSLiteralExpression && ((JSLiteralExpression)parent).isQuotedLiteral()) {
			return TypeScriptService.CompletionMergeStrategy.MERGE;
		}
		TypeScriptService.CompletionMergeStrategy defaultStrategy = isJavaScript ? TypeScriptService.CompletionMergeStrategy.MERGE : TypeScriptService.CompletionMergeStrategy.REPLACE;

		if (parent instanceof JSXXmlLiteralExpressionImpl) {
			final ASTNode node = position.getNode();
			// Matches a dotted JSX tag name that is being completed, where the token ends with the
			// completion placeholder inserted at the caret.
			if (node.getElementType() == JSTokenTypes.XML_TAG_NAME && position.textContains('.') && node.getText().endsWith("IntellijIdeaRulezzz")) {
				return defaultStrategy;
			}
		}

		if (parent instanceof ES6ImportSpecifier) {
			final ES6ImportDeclaration declaration = ((ES6ImportSpecifier)parent).getDeclaration();
			if (declaration != null) {
				final ES6FromClause clause = declaration.getFromClause();
				if (clause != null) {
					// Items from a module the from-clause resolves to are left to the IDE (NON).
					// An unresolved module uses the service's default. Without a declaration or
					// clause, the checks continue.
					return clause.resolveReferencedElements().isEmpty() ?
							defaultStrategy :
							TypeScriptService.CompletionMergeStrategy.NON;
				}
			}
		}
		if (parent instanceof JSXmlAttributeImpl || parent instanceof JSXmlAttributeValueImpl) {
			return defaultStrategy;
		}
		if (parent instanceof JSReferenceExpression && ((JSReferenceExpression)parent).getQualifier() != null) {
			// "this.x" always merges. Any other qualifier uses the dialect default.
			return ((JSReferenceExpression)parent).getQualifier() instanceof JSThisExpression ? TypeScriptService.CompletionMergeStrategy.MERGE : defaultStrategy;
		}
		// Covers a shorthand property such as "{ foo }", where the reference names both the key
		// and the value.
		if (parent instanceof JSReferenceExpression && isShorthandedProperty(parent)) {
			return defaultStrategy;
		}
		if (parent instanceof JSVariable && parent.getParent() instanceof JSDestructuringProperty) {
			return defaultStrategy;
		}
		// Conservative mode stops here, so only the positions matched above use the service.
		if (isServiceCompletionConservative()) {
			return TypeScriptService.CompletionMergeStrategy.NON;
		}

		// Remaining positions get the reverse of the usual JavaScript/TypeScript split: NON for
		// JavaScript and MERGE for TypeScript.
		return isJavaScript ?
				TypeScriptService.CompletionMergeStrategy.NON :
				TypeScriptService.CompletionMergeStrategy.MERGE;
	}

	@NotNull
	public static Map<String, Object> getDefaultOptions(@NotNull Project project) {
		TypeScriptCompilerSettings settings = TypeScriptCompilerSettings.getSettings(project);
		String parameters = settings.getDefaultServiceOptions();
		Map<String, Object> result = new HashMap<>();
		final VirtualFile projectDir = project.getBaseDir();
		if (settings.useDeprecatedSettings()) {
			if (settings.isHasOutDirectory()) {
				String value = parseMacroOrSelf(project, settings.getOutDirectory());
				if (value != null) {
					if (!FileUtil.isAbsolute(value) && projectDir != null) {
						value = FileUtil.toSystemDependentName(projectDir.getPath() + "/" + value);
					}
					// An output value naming a JavaScript file becomes a single output file
					// ("outFile"); anything else is treated as "outDir".
					result.put(TypeScriptUtil.isJavaScriptFile(value) ? "outFile" : "outDir", value);
				}
			}
		}
		final boolean isGenerateSourceMap = settings.isGenerateSourceMap();
		if (settings.useDeprecatedSettings()) {
			result.put("sourceMap", isGenerateSourceMap);
		}

		String expanded = parseMacroOrSelf(project, parameters);
		if (!StringUtil.isEmpty(expanded)) {
			List<String> strings = ParametersListUtil.parse(expanded);
			// A token starting with "-" is an option. If a following token exists and does not
			// start with "-", it is consumed as the value via i++. Otherwise the option is stored
			// as true. Stray tokens are ignored. Example: "-p tsconfig.json --strict" gives
			// project=<base>/tsconfig.json and strict=true.
			for (int i = 0; i < strings.size(); i++) {
				String string = strings.get(i);
				if (string.startsWith("-")) {
					String compilerOption = getCompilerOptionName(string);
					if (i + 1 < strings.size()) {
						String valueAsString = strings.get(i + 1);
						if (!valueAsString.startsWith("-")) {
							// Exact "true" and "false" become Booleans and "null" becomes a null
							// map value; every other token stays a String.
							Object value = parseValue(valueAsString);
							if (isFilePathCommand(compilerOption)) {
								if (!FileUtil.isAbsolute(valueAsString) && projectDir != null) {
									value = FileUtil.toSystemDependentName(projectDir.getPath() + "/" + value);
								}
							}

							result.put(compilerOption, value);
							i++;
							continue;
						}
					}
					result.put(compilerOption, true);
				}
			}
		}
		return result;
	}

	@SuppressWarnings("SpellCheckingInspection")
	@NotNull
	private static String getCompilerOptionName(String string) {
		// Strips at most two leading dashes and expands the short forms t, p, m and d. For
		// example, "--p" gives "project" and "-outDir" gives "outDir".
		String trimmed = StringUtil.trimStart(StringUtil.trimStart(string, "-"), "-");
		if (trimmed.equals("t")) {
			return "target";
		}
		else if (trimmed.equals("p")) {
			return "project";
		}
		else if (trimmed.equals("m")) {
			return "module";
		}
		else if (trimmed.equals("d")) {
			return "declaration";
		}
		return trimmed;
	}

	private static boolean isFilePathCommand(@NotNull String shortName) {
		return FILE_BASE_PARAMETERS.contains(shortName);
	}

	@org.jetbrains.annotations.Nullable
	private static String parseMacroOrSelf(@NotNull Project project, @org.jetbrains.annotations.Nullable String parameters) {
		if (parameters == null) {
			return parameters;
		}
		DataContext context = SimpleDataContext.getProjectContext(project);
		String expanded = parameters;
		try {
			expanded = MacroManager.getInstance().expandMacrosInString(parameters, true, context);
		}
		catch (Macro.ExecutionCancelledException e) {
			//ignored
		}
		return expanded;
	}

	@org.jetbrains.annotations.Nullable
	private static Object parseValue(@NotNull String value) {
		if (Boolean.TRUE.toString().equals(value)) {
			return Boolean.TRUE;
		}
		if (Boolean.FALSE.toString().equals(value)) {
			return Boolean.FALSE;
		}
		if ("null".equals(value)) {
			return null;
		}
		return value;
	}

	private static boolean isShorthandedProperty(@NotNull PsiElement parent) {
		PsiElement candidate = parent.getParent();
		// True when the reference sits directly in a shorthand ES6 property.
		return candidate instanceof ES6Property && ((ES6Property)candidate).isShorthanded();
	}

	/**
	 * Returns true only when unsaved config files were found and handed over for saving and a
	 * highlighting restart.
	 */
	public static boolean saveChangedConfigs(@NotNull PsiFile file) {
		Collection<VirtualFile> configs = getChangedConfigs(file);
		if (!configs.isEmpty()) {
			JSLanguageService.saveChangedFilesAndRestartHighlighting(file, configs);
			return true;
		}
		return false;
	}


	@NotNull
	public static Collection<VirtualFile> getChangedConfigs(@NotNull PsiElement context) {
		final Application application = ApplicationManager.getApplication();
		application.assertReadAccessAllowed();
		final FileDocumentManager manager = FileDocumentManager.getInstance();
		final Document[] documents = manager.getUnsavedDocuments();
		Collection<VirtualFile> changedConfigs = null;
		for (Document document : documents) {
			final PsiFile candidate = PsiDocumentManager.getInstance(context.getProject()).getCachedPsiFile(document);
			if (candidate != null) {
				for (TypeScriptServiceExtension extension : TypeScriptServiceExtension.EP_NAME.getExtensionList()) {
					if (extension.isConfigFile(candidate, context)) {
						if (changedConfigs == null) {
							changedConfigs = new SmartList<>();
						}
						VirtualFile vFile = candidate.getVirtualFile();
						if (vFile != null) {
							changedConfigs.add(vFile);
						}
					}
				}
			}
		}
		return changedConfigs == null ? Collections.emptyList() : changedConfigs;
	}

	private static boolean isAcceptableTsFile(VirtualFile virtualFile) {
		if (!IS_VALID_FILE_FOR_SERVICE.value(virtualFile)) {
			return false;
		}
		FileType type = virtualFile.getFileType();
		// Files carrying the service queue's generated-file marker are rejected even if their type
		// is accepted.
		return TypeScriptCompilerSettings.acceptFileType(type) && virtualFile.getUserData(JSLanguageServiceQueue.Holder.GENERATED_FILE_MARKER) == null;
	}

	private static boolean isLocalFileForService(VirtualFile virtualFile) {
		return virtualFile != null && virtualFile.isInLocalFileSystem();
	}
}
