package com.intellij.plugins.watcher.config.ui

import com.intellij.execution.configuration.EnvironmentVariablesComponent
import com.intellij.ide.util.PropertiesComponent
import com.intellij.ide.util.scopeChooser.ScopeChooserCombo
import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.ComboBox
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.openapi.util.text.StringUtil
import com.intellij.plugins.watcher.BackgroundTaskBundle
import com.intellij.plugins.watcher.model.TaskOptions
import com.intellij.ui.RawCommandLineEditor
import com.intellij.ui.components.JBTextField
import com.intellij.ui.components.fields.ExpandableTextField
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.RowLayout
import com.intellij.ui.dsl.builder.columns
import com.intellij.ui.dsl.builder.panel

import javax.swing.JCheckBox
import javax.swing.JComboBox
import javax.swing.JLabel

/**
 * Builds the file watcher form and exposes each control as a property so callers can read and fill
 * values. The lateinit fields are assigned while the panel initializer runs, so they are only set
 * once construction has finished.
 */
class NewWatcherDialogPanel(val project: Project) {
  lateinit var nameField: JBTextField
  lateinit var fileTypesCombo: JComboBox<FileType>
  @JvmField
  val scopeCombo = ScopeChooserCombo()
  @JvmField
  val scopeForDefaultProjectCombo = ComboBox<String>()
  lateinit var noSuchFilesInScopeErrorLabel: JLabel
  lateinit var trackOnlyRootFilesCheckBox: JCheckBox
  lateinit var programField: TextFieldWithBrowseButton
  lateinit var argumentsField: RawCommandLineEditor
  lateinit var outputField: TextFieldWithBrowseButton
  lateinit var workingDirField: TextFieldWithBrowseButton
  lateinit var envComponent: EnvironmentVariablesComponent
  lateinit var immediateFileSynchronizationCheckBox: JCheckBox
  lateinit var runOnExternalChangesCheckBox: JCheckBox
  lateinit var triggerWatcherRegardlessSyntaxErrorsCheckBox: JCheckBox
  lateinit var outputFromStdout: JCheckBox
  lateinit var behaviourComboBox: JComboBox<TaskOptions.ExitCodeBehavior>
  lateinit var outputFilterField: ExpandableTextField

  @JvmField
  val panel: DialogPanel = panel {
    row(BackgroundTaskBundle.message("file.watcher.dialog.label.name")) {
      nameField = textField().columns(36).component
    }
    group(BackgroundTaskBundle.message("file.watcher.dialog.title.files.to.watch")) {
      row(BackgroundTaskBundle.message("file.watcher.dialog.label.file.type")) {
        // Built with no items; the file types are supplied after construction.
        fileTypesCombo = comboBox(emptyList<FileType>()
        ).align(AlignX.FILL)
          .resizableColumn()
          .component

        // Created disabled; nothing here enables it, so whoever fills the file type combo has to
        // turn it on.
        trackOnlyRootFilesCheckBox = checkBox(BackgroundTaskBundle.message("file.watcher.dialog.label.track.only.root.files")).applyToComponent {
          isEnabled = false
        }.component
      }.layout(RowLayout.PARENT_GRID)
      row(BackgroundTaskBundle.message("file.watcher.dialog.label.scope")) {
        // A default project gets a plain string combo instead of the scope chooser, and only the
        // chosen component is added to the layout, so the other one stays detached.
        cell(if (project.isDefault) scopeForDefaultProjectCombo else scopeCombo)
          .align(AlignX.FILL)

        noSuchFilesInScopeErrorLabel = label(BackgroundTaskBundle.message("file.watcher.dialog.warning.label.no.such.files.in.scope")).align(AlignX.CENTER).component
      }.layout(RowLayout.PARENT_GRID)
    }
    group(BackgroundTaskBundle.message("file.watcher.dialog.title.tool.to.run.on.changes")) {
      row(BackgroundTaskBundle.message("file.watcher.dialog.label.program")) {
        programField = cell(TextFieldWithBrowseButton()).align(AlignX.FILL).component
      }
      row(BackgroundTaskBundle.message("file.watcher.dialog.label.arguments")) {
        argumentsField = cell(RawCommandLineEditor()).align(AlignX.FILL).component
      }
      row(BackgroundTaskBundle.message("file.watcher.dialog.label.output.paths.to.refresh")) {
        outputField = textFieldWithBrowseButton().align(AlignX.FILL).applyToComponent {
          toolTipText = BackgroundTaskBundle.message("file.watcher.dialog.tooltip.output.paths.to.refresh")
        }.component
      }
      row(BackgroundTaskBundle.message("file.watcher.dialog.label.working.directory")) {
        workingDirField = cell(TextFieldWithBrowseButton()).align(AlignX.FILL).component
      }
      row(BackgroundTaskBundle.message("file.watcher.dialog.label.environment.variables")) {
        envComponent = cell(EnvironmentVariablesComponent()).align(AlignX.FILL)
          .applyToComponent { remove(getLabel()) } // the row already provides the label
          .component
      }
    }
    collapsibleGroup (BackgroundTaskBundle.message("file.watcher.dialog.separator.advanced.options")) {
      row {
        immediateFileSynchronizationCheckBox = checkBox(BackgroundTaskBundle.message("file.watcher.dialog.label.immediate.synchronization")).component
      }

      row {
        runOnExternalChangesCheckBox = checkBox(BackgroundTaskBundle.message("file.watcher.dialog.label.run.on.external.changes")).component
      }

      row {
        triggerWatcherRegardlessSyntaxErrorsCheckBox = checkBox(BackgroundTaskBundle.message("file.watcher.dialog.label.run.regardless.of.syntax.errors")).component
      }

      row {
        outputFromStdout = checkBox(BackgroundTaskBundle.message("file.watcher.dialog.label.create.output.file.from.stdout")).component
      }

      row(BackgroundTaskBundle.message("file.watcher.dialog.label.show.console")) {
        // Also built with no items, so the exit code behaviours have to be added before the dialog
        // is shown.
        behaviourComboBox = comboBox(emptyList<TaskOptions.ExitCodeBehavior>()).component
      }

      row(BackgroundTaskBundle.message("file.watcher.dialog.label.output.filters")) {
        // The two functions split the text into lines and join them back with newlines, so each
        // filter takes one line in the expanded editor.
        outputFilterField = expandableTextField(
          { StringUtil.split(it, "\n") },
          { StringUtil.join(it, "\n") }
        ).comment(BackgroundTaskBundle.message("file.watcher.dialog.hint.output.filters.regexp"))
          .align(AlignX.FILL)
          .applyToComponent {
            // Without this, the document strips newline characters from inserted text, which would
            // merge the filters that the joiner places one per line.
            document.putProperty("filterNewlines", false)
            // The listener gets this panel, not just the field, so it can act on the other
            // components when the filter text changes.
            document.addDocumentListener(OutputFilterDocumentListener(this@NewWatcherDialogPanel))
          }.component
      }
    }.apply {
      // The expanded state of the advanced group is kept in application-wide properties under one
      // key, so the dialog reopens the way the user last left it; the default is collapsed.
      expanded = PropertiesComponent.getInstance().getBoolean("NewWatcherDialog.advanced.open", false)
      addExpandedListener { PropertiesComponent.getInstance().setValue("NewWatcherDialog.advanced.open", it) }
    }
  }
}
