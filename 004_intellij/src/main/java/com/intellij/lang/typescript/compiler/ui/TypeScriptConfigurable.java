/*
 * Backs the TypeScript language-service settings page with a Swing form that edits the project's
 * TypeScriptCompilerSettings. The Node interpreter, TypeScript package, the service checkbox and
 * the options under it are bound to those settings. The controls live in a UIHolder built on
 * demand by createComponent; apply, reset and isModified forward to it. For a non-default project,
 * apply writes the settings and restarts services inside one write action, then refreshes editor
 * notifications later on the UI thread. Listeners on the checkboxes, the package field and the
 * options text keep two warning rows in step. disposeUIResources drops the holder so the next
 * createComponent builds a fresh UI.
 */
package com.intellij.lang.typescript.compiler.ui;

import com.intellij.icons.AllIcons;
import com.intellij.ide.impl.TrustedProjects;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterField;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterRef;
import com.intellij.javascript.nodejs.util.NodePackage;
import com.intellij.lang.javascript.JavaScriptBundle;
import com.intellij.lang.typescript.compiler.TypeScriptCompilerService;
import com.intellij.lang.typescript.compiler.TypeScriptCompilerSettings;
import com.intellij.lang.typescript.compiler.TypeScriptCompilerSettingsTracker;
import com.intellij.lang.typescript.compiler.TypeScriptService;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SearchableConfigurable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.LabeledComponent;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.EditorNotifications;
import com.intellij.ui.components.JBCheckBox;
import com.intellij.ui.components.JBLabel;
import com.intellij.ui.components.JBTextField;
import com.intellij.util.execution.ParametersListUtil;
import com.intellij.util.text.SemVer;
import com.intellij.util.ui.FormBuilder;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypeScriptConfigurable implements SearchableConfigurable {
  /**
   * Identifier returned by getId, through which the platform finds this searchable settings page.
   */
  public static final String TYPESCRIPT_CONFIG_ID = "settings.typescriptcompiler";

  @NotNull private final Project myProject;
  @NotNull private final TypeScriptCompilerSettings myServiceSettings;
  /**
   * Null before the first createComponent and again after disposeUIResources; apply, reset and
   * isModified check it first.
   */
  private volatile UIHolder myUIHolder;
  /**
   * Kept on the outer class but assigned by each UIHolder constructor; every UIHolder method that
   * touches the deprecated options goes through this field.
   */
  private TypeScriptDeprecatedSettingsPanel myDeprecatedSettingsPanel;

  public TypeScriptConfigurable(@NotNull Project project) {
    myProject = project;
    // Fetched once, so every UIHolder built by this configurable reads and writes the same
    // settings instance.
    myServiceSettings = TypeScriptCompilerSettings.getSettings(project);
  }

  @Override
  @NotNull
  public String getId() {
    return TYPESCRIPT_CONFIG_ID;
  }

  @Override
  @Nls
  public String getDisplayName() {
    return JavaScriptBundle.message("typescript.compiler.configurable.name");
  }

  @Override
  @Nullable
  public String getHelpTopic() {
    return "reference.settings.typescript";
  }

  @Nullable
  @Override
  public JComponent createComponent() {
    // The UI is built once and reused on later calls until disposed. Until then, apply, reset and isModified do
    // nothing.
    if (myUIHolder == null) {
      myUIHolder = new UIHolder();
    }
    return myUIHolder.myWrapperPanel;
  }

  @Override
  public void apply() throws ConfigurationException {
    if (myUIHolder == null) {
      return;
    }
    // For the default project only the settings are copied; the write action, service restart and
    // notification refresh below are skipped.
    if (myProject.isDefault()) {
      myUIHolder.apply();
      return;
    }

    // If myUIHolder.apply throws ConfigurationException, it leaves WriteAction.run, so
    // restartServices is not called and the notification refresh below is never queued.
    WriteAction.run(() -> {
      myUIHolder.apply();
      TypeScriptService.restartServices(myProject);
    });
    // The project's disposed condition drops the queued runnable if the project goes away first;
    // the isDisposed check covers disposal between queueing and running.
    ApplicationManager.getApplication().invokeLater(() -> {
      if (myProject.isDisposed()) {
        return;
      }
      EditorNotifications.getInstance(myProject).updateAllNotifications();
    }, myProject.getDisposed());
  }

  @Override
  public void reset() {
    if (myUIHolder == null) return;
    myUIHolder.reset();
  }

  @Override
  public boolean isModified() {
    if (myUIHolder == null) return false;
    return myUIHolder.isModified();
  }

  /**
   * Holds every Swing control of the page. It is created by createComponent, once per UI lifetime,
   * and copies values to and from TypeScriptCompilerSettings.
   */
  private final class UIHolder {
    private final JPanel myServiceRelatedOptions;
    private final JBTextField myDefaultOptions;
    private final NodeJsInterpreterField myNodeInterpreterTextField;
    private final JPanel myWrapperPanel;
    private final TypeScriptExternalSettingsPanel myExternalSettingsPanel;
    private JCheckBox myRecompileOnChanges;
    private final TypeScriptNodePackageWrapper myTypeScriptNodePackageWrapper;
    private final JBCheckBox myUseService;
    private final JBCheckBox myShowProjectErrors;
    private final JBCheckBox myShowSuggestions;
    private final JBCheckBox myUseTypesFromServer;
    private final JPanel myCmdWarningPanel;
    private final JPanel myUseTypesFromServerWarningPanel;

    /**
     * The outer form holds the interpreter, the package version, the service checkbox, then an
     * indented wrapper with every option that depends on the service. myDeprecatedSettingsPanel
     * and both warning panels must exist before the change listener and the first
     * updateVisibility, which use them.
     */
    private UIHolder() {
      FormBuilder formBuilder = FormBuilder.createFormBuilder();

      myNodeInterpreterTextField = new NodeJsInterpreterField(myProject);
      myNodeInterpreterTextField.setInterpreterRef(NodeJsInterpreterRef.createProjectRef());
      formBuilder.addLabeledComponent(NodeJsInterpreterField.getLabelTextForComponent(), myNodeInterpreterTextField);

      // Built after the interpreter field, which it receives, and before the warning listeners
      // that subscribe to its package field.
      myTypeScriptNodePackageWrapper = new TypeScriptNodePackageWrapper(myProject, myNodeInterpreterTextField, myServiceSettings);
      formBuilder.addLabeledComponent(JavaScriptBundle.message("typescript.compiler.configurable.options.version"), myTypeScriptNodePackageWrapper.getField());

      myUseService = new JBCheckBox(JavaScriptBundle.message("action.TypeScript.Enable.Service.text"));
      myUseService.setBorder(JBUI.Borders.empty());

      FormBuilder optionsBuilder = FormBuilder.createFormBuilder();

      myShowProjectErrors = new JBCheckBox(JavaScriptBundle.message("status.text.javascript.language.service.default.project.errors"));
      myShowProjectErrors.setBorder(JBUI.Borders.empty());
      optionsBuilder.addComponent(myShowProjectErrors);

      myShowSuggestions = new JBCheckBox(JavaScriptBundle.message("status.text.javascript.language.service.suggestions"));
      myShowSuggestions.setBorder(JBUI.Borders.empty());
      optionsBuilder.addComponent(myShowSuggestions);

      myUseTypesFromServer = new JBCheckBox(JavaScriptBundle.message("typescript.compiler.configurable.options.use.types.from.server"));
      myUseTypesFromServer.setToolTipText(JavaScriptBundle.message("typescript.compiler.configurable.options.use.types.from.server.description"));
      myUseTypesFromServer.setBorder(JBUI.Borders.empty());
      optionsBuilder.addComponent(myUseTypesFromServer);

      // The external panel adds its own rows to optionsBuilder, so they appear after the
      // server-types checkbox and before the recompile checkbox.
      myExternalSettingsPanel = new TypeScriptExternalSettingsPanel(TypeScriptCompilerSettingsTracker.getAdditionalSettings(myProject), optionsBuilder);
      appendScopeAndRecompileOnChanges(optionsBuilder);

      myDefaultOptions = new JBTextField();      
      LabeledComponent<JBTextField> component = LabeledComponent.create(myDefaultOptions, JavaScriptBundle.message("typescript.compiler.configurable.options.command.line"), BorderLayout.WEST);

      optionsBuilder.addComponent(component);
      
      myCmdWarningPanel = createWarningPanel(JavaScriptBundle.message("typescript.compiler.configurable.options.command.line.localeNotSupportedForBundled"));
      // Called only after myCmdWarningPanel is assigned, since it hides that panel and its
      // listeners update it.
      addCmdValidation();
      optionsBuilder.addComponent(myCmdWarningPanel);

      myUseTypesFromServerWarningPanel = createWarningPanel(JavaScriptBundle.message("typescript.compiler.configurable.options.use.types.from.server.versionWarning"));
      addUseTypesFromServerValidation();
      optionsBuilder.addComponent(myUseTypesFromServerWarningPanel);

      myDeprecatedSettingsPanel = new TypeScriptDeprecatedSettingsPanel(myProject, myServiceSettings);
      myDeprecatedSettingsPanel.buildUIFor(optionsBuilder);

      myServiceRelatedOptions = optionsBuilder.getPanel();
      // The scaled left inset indents the dependent options under the service checkbox.
      myServiceRelatedOptions.setBorder(JBUI.Borders.emptyLeft(25));

      JPanel wrapper = new JPanel(new BorderLayout());
      // Placing the options at NORTH keeps them at their preferred height instead of stretching to
      // fill the wrapper.
      wrapper.add(myServiceRelatedOptions, BorderLayout.NORTH);

      // Every state change of the service checkbox re-enables or disables the dependent group and
      // rechecks the server-types warning.
      myUseService.addChangeListener(e -> updateVisibility());

      formBuilder.addComponent(myUseService);
      formBuilder.addComponent(wrapper);

      myWrapperPanel = new JPanel(new BorderLayout());
      myWrapperPanel.add(formBuilder.getPanel(), BorderLayout.NORTH);

      // Initial sync. A new JBCheckBox is unselected, so the dependent group starts disabled until
      // reset selects the service checkbox.
      updateVisibility();

      // For an untrusted project the whole page, children included, is disabled.
      if (!TrustedProjects.isTrusted(myProject)) {
        UIUtil.setEnabled(myWrapperPanel, false, true);
      }
    }

    @NotNull
    private static JPanel createWarningPanel(@NlsContexts.Label @NotNull String warningBundle) {
      JPanel myCmdWarningPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

      JLabel labelForIcon = new JLabel();
      labelForIcon.setIcon(AllIcons.General.Warning);
      myCmdWarningPanel.add(labelForIcon);
      myCmdWarningPanel.add(Box.createRigidArea(new JBDimension(5, 0)));
      myCmdWarningPanel.add(new JBLabel(warningBundle));
      return myCmdWarningPanel;
    }

    private void updateVisibility() {
      // Only enabled state changes here, applied recursively to the dependent group; the
      // deprecated panel gets the opposite flag.
      boolean enabled = myUseService.isSelected();
      UIUtil.setEnabled(myServiceRelatedOptions, enabled, true);
      myDeprecatedSettingsPanel.updateUI(!enabled);
      runUseTypesFromServerValidation();
    }

    private void addCmdValidation() {
      myCmdWarningPanel.setVisible(false);
      // The warning is rechecked on every package selection and on every insert, remove or
      // attribute change in the options text.
      myTypeScriptNodePackageWrapper.getField().addSelectionListener(aPackage -> runCmdValidation());
      myDefaultOptions.getDocument().addDocumentListener(new DocumentListener() {
        @Override
        public void insertUpdate(DocumentEvent e) {
          runCmdValidation();
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
          runCmdValidation();
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
          runCmdValidation();
        }
      });
    }

    private void runCmdValidation() {
      String text = myDefaultOptions.getText();
      boolean isBundled = myTypeScriptNodePackageWrapper.getField().getSelected().isBundled();
      // Blank text short-circuits before parsing. Example: with the bundled package and text
      // "--strict --locale de", parsing yields a token equal to "--locale" and the warning shows.
      // With "--locale=de" the token is "--locale=de", which does not match, so it stays hidden.
      boolean visible = isBundled && !StringUtil.isEmptyOrSpaces(text) && ParametersListUtil.parse(text).contains("--locale");
      myCmdWarningPanel.setVisible(visible);
    }

    private void addUseTypesFromServerValidation() {
      myUseTypesFromServerWarningPanel.setVisible(false);
      myUseTypesFromServer.addChangeListener(e -> runUseTypesFromServerValidation());
      myTypeScriptNodePackageWrapper.getField().addSelectionListener(aPackage -> runUseTypesFromServerValidation());
    }

    private void runUseTypesFromServerValidation() {
      NodePackage selected = myTypeScriptNodePackageWrapper.getField().getSelected();
      SemVer semVer = selected.getVersion(myProject);
      // An unknown version (null) counts as too old.
      boolean valid = semVer != null && semVer.isGreaterOrEqualThan(TypeScriptCompilerService.typeEvaluationMinVersion);
      // Unchecking the box always clears the warning. Example: box checked, version null, so valid
      // is false and the row shows, but only while the service checkbox is selected.
      boolean validUseTypesFromServer = !myUseTypesFromServer.isSelected() || valid;
      boolean groupVisible = myUseService.isSelected();
      myUseTypesFromServerWarningPanel.setVisible(groupVisible && !validUseTypesFromServer);
    }

    /**
     * Despite the name, only the recompile checkbox is added. myRecompileOnChanges is assigned
     * here rather than in the constructor, which is why that field is not final.
     */
    private void appendScopeAndRecompileOnChanges(FormBuilder formBuilder) {
      myRecompileOnChanges = new JCheckBox(JavaScriptBundle.message("typescript.compiler.configurable.options.track.file.system"));
      myRecompileOnChanges.setBorder(JBUI.Borders.empty());
      formBuilder.addComponent(myRecompileOnChanges);
    }

    private void apply() throws ConfigurationException {
      // apply new values to settings
      TypeScriptCompilerSettings settings = myServiceSettings;
      settings.setDefaultServiceOptions(myDefaultOptions.getText());
      settings.setNodeInterpreterRefName(getNodeInterpreterRefNameForStore());
      settings.setShowAllProjectErrors(myShowProjectErrors.isSelected());
      settings.setShowSuggestions(myShowSuggestions.isSelected());
      // The old value is read before it is overwritten, so the restart check below can compare the
      // old and new effective state.
      boolean prevUseTypesFromServer = settings.isUseTypesFromServer();
      settings.setUseTypesFromServer(myUseTypesFromServer.isSelected());
      settings.setRecompileOnChanges(myRecompileOnChanges.isSelected());
      myTypeScriptNodePackageWrapper.apply();
      myExternalSettingsPanel.apply();
      // Read just before setUseService, so it still holds the stored value.
      boolean prevUseService = settings.useService();
      settings.setUseService(myUseService.isSelected());

      myDeprecatedSettingsPanel.apply();
      // This extra restart runs only when the effective server-types result of the service flag
      // and the checkbox changes between the stored and the new values. Otherwise only the general
      // restart in the outer apply happens.
      if (TypeScriptCompilerSettings.isEffectiveUseTypesFromServer(prevUseService, prevUseTypesFromServer) !=
          TypeScriptCompilerSettings.isEffectiveUseTypesFromServer(myUseService.isSelected(), myUseTypesFromServer.isSelected())) {
        TypeScriptServiceRestartService service = myProject.getService(TypeScriptServiceRestartService.class);
        service.restartServices(true);
      }
    }

    /**
     * Loads every control from the settings, then calls updateVisibility so the enabled state and
     * the server-types warning match the loaded values.
     */
    private void reset() {
      myDefaultOptions.setText(myServiceSettings.getDefaultServiceOptions());
      setNodeInterpreterField(myNodeInterpreterTextField);
      myShowProjectErrors.setSelected(myServiceSettings.isShowAllProjectErrors());
      myShowSuggestions.setSelected(myServiceSettings.isShowSuggestions());
      myUseTypesFromServer.setSelected(myServiceSettings.isUseTypesFromServer());
      myDeprecatedSettingsPanel.reset();
      myDefaultOptions.setText(myServiceSettings.getDefaultServiceOptions());
      myRecompileOnChanges.setSelected(myServiceSettings.isRecompileOnChanges());
      myTypeScriptNodePackageWrapper.reset();
      myUseService.setSelected(myServiceSettings.useService());
      myExternalSettingsPanel.reset();
      updateVisibility();
    }

    /**
     * Text values go through nullize, so an empty field counts as equal to a null stored value.
     * Example: an options field of "" becomes null and matches a stored null, so it is not
     * reported as modified.
     */
    private boolean isModified() {
      return myDeprecatedSettingsPanel.isModified() ||
             myExternalSettingsPanel.isModified() ||
             myUseService.isSelected() != myServiceSettings.useService() ||
             myShowProjectErrors.isSelected() != myServiceSettings.isShowAllProjectErrors() ||
             myShowSuggestions.isSelected() != myServiceSettings.isShowSuggestions() ||
             myUseTypesFromServer.isSelected() != myServiceSettings.isUseTypesFromServer() ||
             myRecompileOnChanges.isSelected() != myServiceSettings.isRecompileOnChanges() ||
             myTypeScriptNodePackageWrapper.isModified() ||
             !StringUtil.equals(StringUtil.nullize(myDefaultOptions.getText()), myServiceSettings.getDefaultServiceOptions()) ||
             !StringUtil.equals(StringUtil.nullize(getNodeInterpreterRefNameForStore()), myServiceSettings.getNodeInterpreterRefName());
    }

    private void setNodeInterpreterField(NodeJsInterpreterField nodeInterpreterTextField) {
      // Rebuilds the interpreter reference from its stored name, the reverse of
      // getNodeInterpreterRefNameForStore.
      nodeInterpreterTextField.setInterpreterRef(NodeJsInterpreterRef.create(myServiceSettings.getNodeInterpreterRefName()));
    }

    @Nullable
    private String getNodeInterpreterRefNameForStore() {
      NodeJsInterpreterRef interpreterRef = myNodeInterpreterTextField.getInterpreterRef();
      // A project reference is stored as null, so a stored null stands for the project's
      // interpreter. Any other reference is stored by its name.
      return interpreterRef.isProjectRef() ? null : interpreterRef.getReferenceName();
    }
    
    /**
     * Only the deprecated settings panel is disposed here; the other controls are simply dropped
     * with the holder.
     */
    public void dispose() {
      if (myDeprecatedSettingsPanel != null) {
        myDeprecatedSettingsPanel.dispose();
      }
    }
  }
  
  @Override
  public void disposeUIResources() {
    // The field is read once into a local for the null check; setting it to null afterwards turns
    // apply, reset and isModified into no-ops until createComponent runs again.
    UIHolder holder = myUIHolder;
    if (holder == null) {
      return;
    }
    myUIHolder.dispose();
    myUIHolder = null;
  }
}
