/*
 * Builds HTML documentation for a Node.js package: a header table with the package name, an
 * optional version label and a description, plus a fuller body that prefers a README. The latest
 * version comes from cached registry data when available. On a cache miss the header shows a
 * loading label and a background fetch starts. When the fetch finishes, the header is rebuilt and
 * pushed into the quick-doc popup for the element given to setContextElement. That element must be
 * set before the fetch completes, or nothing is refreshed.
 */
package com.intellij.javascript.nodejs.documentation;

import com.intellij.codeInsight.documentation.QuickDocUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.javascript.nodejs.PackageJsonData;
import com.intellij.javascript.nodejs.npm.AvailablePackageVersions;
import com.intellij.javascript.nodejs.npm.registry.CustomNpmRegistryService;
import com.intellij.javascript.nodejs.npm.registry.NpmRegistryService;
import com.intellij.lang.javascript.JavaScriptBundle;
import com.intellij.lang.javascript.buildTools.npm.PackageJsonUtil;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.progress.EmptyProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import com.intellij.ui.ColorUtil;
import com.intellij.ui.Gray;
import com.intellij.ui.JBColor;
import com.intellij.util.text.SemVer;
import com.intellij.util.ui.SwingHelper;

import java.awt.Color;
import java.util.function.Consumer;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NodeJsPackageDocumentation {
  @NotNull private final Project myProject;
  @Nullable private final VirtualFile myContextFile;
  @Nls @NotNull private final String myPackageName;
  @Nls @Nullable private final String myDescription;
  @Nls @Nullable private final String myReadmeHtml;
  private final VirtualFile myPackageDir;
  /**
   * Mutable and read only by the background-lookup callback at completion time; while null, a
   * finished lookup updates nothing.
   */
  private PsiElement myContextElement;

  public NodeJsPackageDocumentation(@NotNull Project project,
                                    @Nullable VirtualFile contextFile,
                                    @Nls @NotNull String packageName,
                                    @Nullable @Nls String description,
                                    @Nullable @Nls String readmeHtml,
                                    @Nullable VirtualFile packageDir) {
    myProject = project;
    myContextFile = contextFile;
    myPackageName = packageName;
    myDescription = description;
    myReadmeHtml = readmeHtml;
    myPackageDir = packageDir;
  }

  @NotNull
  public @Nls String getQuickInfoHtml() {
    // Quick info always takes the latest-version path and never reads the installed package.json.
    return getQuickInfoHtml(myDescription, false, true);
  }

  @NotNull
  private @Nls String getQuickInfoHtml(@Nullable @Nls String description, boolean showInstalledVersion, boolean showLatestVersion) {
    // The installed-version mode wins over the latest-version flag. With both flags false, html
    // gets no label and the header has no version cells.
    if (showInstalledVersion) {
      return html(myPackageName, true, getInstalledVersion(), false, null, description);
    }
    // A null Ref means the lookup went asynchronous, so the latest version passed on is null and
    // the label reads as loading.
    Ref<SemVer> latestRef = showLatestVersion ? getLatest(description) : null;
    return html(myPackageName, false, null, showLatestVersion, latestRef != null ? latestRef.get() : null, description);
  }

  @Nullable
  private Ref<SemVer> getLatest(@Nullable @Nls String description) {
    // The callback rebuilds the header with the same description and a known latest version, then
    // replaces the popup content for the context element.
    return getLatest(myProject, myContextFile, myPackageName, latestVersion -> {
      if (myContextElement != null) {
        String html = html(myPackageName, false, null, true, latestVersion, description);
        QuickDocUtil.updateQuickDoc(myContextElement.getProject(), myContextElement, html);
      }
    });
  }

  @Nullable
  public static Ref<SemVer> getLatest(@NotNull Project project,
                                      @Nullable VirtualFile packageJson,
                                      @NotNull String packageName,
                                      @Nullable Consumer<SemVer> nonCachedLatestVersionConsumer) {
    // Without a package.json there is no custom-registry context, so only the public npm registry
    // is consulted.
    if (packageJson == null) {
      return getLatestFromNpmPublicRegistry(project, packageName, nonCachedLatestVersionConsumer);
    }
    CustomNpmRegistryService customNpmRegistryService = CustomNpmRegistryService.getInstance(project);
    Ref<AvailablePackageVersions> versionsRef = customNpmRegistryService.getCachedPackageVersions(packageJson, packageName);
    // A non-null Ref means the custom registry has a cache entry. If that entry holds no versions,
    // the public registry is tried instead.
    if (versionsRef != null) {
      AvailablePackageVersions versions = versionsRef.get();
      return versions != null
             ? Ref.create(versions.findVersionByLatestDistTag())
             : getLatestFromNpmPublicRegistry(project, packageName, nonCachedLatestVersionConsumer);
    }
    // On a cache miss the fetch runs on a pooled thread and null is returned at once. The disposal
    // check is repeated after the fetch because the project may close while it runs.
    ApplicationManager.getApplication().executeOnPooledThread(() -> {
      if (!project.isDisposed()) {
        AvailablePackageVersions packageVersions = customNpmRegistryService.getPackageVersions(new EmptyProgressIndicator(),
                                                                                               packageJson, packageName);
        if (packageVersions != null) {
          if (nonCachedLatestVersionConsumer != null) {
            // This path calls the consumer on the pooled thread, whereas the public-registry path
            // calls it on the event thread via invokeLater.
            nonCachedLatestVersionConsumer.accept(packageVersions.findVersionByLatestDistTag());
          }
        }
        else if (!project.isDisposed()) {
          // If the public registry has a cached answer it comes back as a Ref and is forwarded
          // here. Otherwise null comes back and that registry's own async callback calls the
          // consumer, so the consumer runs once either way.
          Ref<SemVer> fromPublicRegistryRef =
            getLatestFromNpmPublicRegistry(project, packageName, nonCachedLatestVersionConsumer);
          if (fromPublicRegistryRef != null && nonCachedLatestVersionConsumer != null) {
            nonCachedLatestVersionConsumer.accept(fromPublicRegistryRef.get());
          }
        }
      }
    });
    return null;
  }

  @Nullable
  private static Ref<SemVer> getLatestFromNpmPublicRegistry(@NotNull Project project,
                                                            @NotNull String packageName,
                                                            @Nullable Consumer<SemVer> nonCachedLatestVersionConsumer) {
    AvailablePackageVersions availableVersions = NpmRegistryService.getInstance().getCachedPackageVersions(packageName);
    if (availableVersions != null) {
      // A cache hit returns a Ref even when no version carries the latest dist-tag, so callers
      // treat it as resolved with a null value.
      return Ref.create(availableVersions.findVersionByLatestDistTag());
    }
    NpmRegistryService.getInstance()
      .asyncUpdateAndGetPackageVersions(packageName)
      .onProcessed(
        versions -> {
          // Results are delivered on the event thread. The consumer receives null when the fetch
          // produced no versions. PSI caches are dropped afterwards even when no consumer was
          // given.
          ApplicationManager.getApplication().invokeLater(() -> {
            if (project.isDisposed()) {
              return;
            }
            if (nonCachedLatestVersionConsumer != null) {
              nonCachedLatestVersionConsumer.accept(versions != null ? versions.findVersionByLatestDistTag() : null);
            }
            PsiManager.getInstance(project).dropPsiCaches();
          });
        });
    return null;
  }

  @Nullable
  private SemVer getInstalledVersion() {
    // The installed version is read only from a package.json directly inside the package
    // directory; a missing directory or file yields null.
    VirtualFile packageJson = myPackageDir != null ? PackageJsonUtil.findChildPackageJsonFile(myPackageDir) : null;
    if (packageJson != null) {
      return PackageJsonData.getOrCreate(packageJson).getVersion();
    }
    return null;
  }

  @NotNull
  private static @Nls String html(@NotNull @Nls String packageName,
                          boolean showInstalledVersion,
                          @Nullable SemVer installedVersion,
                          boolean showLatestVersion,
                          @Nullable SemVer latestVersion,
                          @Nullable @Nls String description) {
    // A null versionStr suppresses the version cells. In installed mode a missing version gives no
    // label. In latest mode a label always appears: loading when the version is unknown, n/a when
    // its raw text is blank.
    String versionStr = null;
    if (showInstalledVersion) {
      if (installedVersion != null) {
        versionStr = JavaScriptBundle.message("node.package_documentation.installed_version.text", installedVersion.getRawVersion());
      }
    }
    else if (showLatestVersion) {
      if (latestVersion == null) {
        versionStr = IdeBundle.message("progress.text.loading");
      }
      else {
        versionStr = latestVersion.getRawVersion();
        if (StringUtil.isEmptyOrSpaces(versionStr)) {
          versionStr = IdeBundle.message("label.category.n.a");
        }
      }
      versionStr = JavaScriptBundle.message("node.package_documentation.latest_version.text", versionStr);
    }
    // JBColor picks Gray 0x60 for the light theme and Gray 0xA0 for the dark theme.
    HtmlChunk htmlChunk = createHtml(packageName, description, versionStr, new JBColor(Gray.get(0x60), Gray.get(0xA0)));
    return htmlChunk.toString();
  }

  @NotNull
  private static HtmlChunk createHtml(@NotNull @Nls String packageName,
                                      @Nullable @Nls String description,
                                      @Nullable @Nls String versionStr,
                                      @NotNull Color versionColor) {
    // The first row holds the bold name on the left, a 20px spacer, then the right-aligned
    // version. The description row spans all three columns and is skipped when blank or
    // whitespace-only.
    HtmlChunk.Element tr = tr();
    tr = tr.child(td().style("text-align:left").children(HtmlChunk.tag("b").addText(packageName)));
    if (versionStr != null) {
      tr = tr.child(td().style("width:20px"));
      tr = tr.child(td().style("text-align:right")
                      .child(HtmlChunk.div("color:#" + ColorUtil.toHex(versionColor)).addText(versionStr)));
    }
    HtmlChunk.Element table = HtmlChunk.tag("table").attr("cellspacing", 0).attr("cellpadding", 0).style("border: none");
    table = table.child(tr);
    if (!StringUtil.isEmptyOrSpaces(description)) {
      table = table.child(tr().child(td().attr("colspan", 3).style("white-space:nowrap").addText(description)));
    }
    return table;
  }

  @NotNull
  private static HtmlChunk.Element td() {
    return HtmlChunk.tag("td");
  }

  @NotNull
  private static HtmlChunk.Element tr() {
    return HtmlChunk.tag("tr");
  }

  @NotNull
  private @Nls String getBodyHtml() {
    // A README that starts with an h1 equal to the package name (ignoring case) has that heading
    // replaced by the header table, showing the installed version without a description. For
    // example, for package "lodash", "<h1>lodash</h1><p>x</p>" becomes the header table followed
    // by "<p>x</p>".
    if (myReadmeHtml != null) {
      String prefix = HtmlChunk.tag("h1").addText(myPackageName).toString();
      if (StringUtil.startsWithIgnoreCase(myReadmeHtml, prefix)) {
        return getQuickInfoHtml(null, true, false) + myReadmeHtml.substring(prefix.length());
      }
      return myReadmeHtml;
    }
    // With no README, the body falls back to the quick info with the latest version and
    // description.
    return getQuickInfoHtml();
  }

  @NotNull
  public @Nls String getFullDocHtml() {
    String html = getBodyHtml();
    // The body is wrapped into a complete HTML document, with an empty string as the first
    // argument.
    return SwingHelper.buildHtml("", html);
  }

  @NotNull
  public NodeJsPackageDocumentation setContextElement(@Nullable PsiElement contextElement) {
    myContextElement = contextElement;
    return this;
  }
}
