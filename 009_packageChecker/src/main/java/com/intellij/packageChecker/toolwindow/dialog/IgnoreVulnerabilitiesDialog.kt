/*
 * A modeless dialog for ignoring a package's vulnerabilities in one module. The combo box and text
 * area both write one reason string, and the last edit wins. The "other" choice shows a label and
 * a text area for a typed reason. Pressing the ignore button closes the dialog, records the ignore
 * with that reason and refreshes the project dependencies model.
 */
package com.intellij.packageChecker.toolwindow.dialog

import com.intellij.CommonBundle
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.service
import com.intellij.openapi.observable.properties.AtomicBooleanProperty
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.openapi.util.NlsSafe
import com.intellij.packageChecker.PackageCheckerBundle
import com.intellij.packageChecker.model.simplifiedCoordinates
import com.intellij.packageChecker.model.impl.ProjectDependenciesModelImpl
import com.intellij.packageChecker.service.IgnoreReason
import com.intellij.packageChecker.service.ignoreVulnerability
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.RowLayout
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.builder.rows
import org.jetbrains.security.package_.Package
import javax.swing.JComponent

internal class IgnoreVulnerabilitiesDialog(
  private val project: Project,
  private val pkg: Package,
  private val moduleName: String
) : DialogWrapper(project, null, false, IdeModalityType.MODELESS, true) {

  /**
   * Empty until the user edits something. The combo box sets it to the chosen title and the text
   * area sets it to the typed text.
   */
  private var reasonIgnoring: @NlsSafe String = ""

  init {
    this.title = PackageCheckerBundle.message("ignoreVulnerabilities.dialog.title")
    this.cancelButtonText = CommonBundle.getCancelButtonText()
    this.okButtonText = PackageCheckerBundle.message("ignoreVulnerabilities.dialog.ignore")

    // DialogWrapper.init builds the content through createCenterPanel, so the title and button
    // texts are set before it runs.
    this.init()
  }

  override fun doOKAction() {
    // Closes the dialog before the ignore is recorded and the model is refreshed.
    super.doOKAction()

    // A blank reason falls back to the not-exploitable title. Two examples: the combo box was
    // never touched, or text was typed and then cleared.
    if (reasonIgnoring.isBlank()) reasonIgnoring = IgnoreReason.NOT_EXPLOITABLE.title.get()
    ignoreVulnerability(project, pkg, moduleName, reasonIgnoring)
    // refresh project model after ignore vulnerabilities
    project.service<ProjectDependenciesModelImpl>().refresh(project)
  }

  @NlsSafe
  override fun createCenterPanel(): JComponent = panel {
    // Drives the visibility of the last two rows.
    val isOtherReason = AtomicBooleanProperty(false)
    row {
      label(PackageCheckerBundle.message("ignoreVulnerabilities.dialog.packageTitle"))
      label(pkg.simplifiedCoordinates())
    }.layout(RowLayout.PARENT_GRID)

    row {
      label(PackageCheckerBundle.message("ignoreVulnerabilities.dialog.reasonTitle"))
      // Picking an item replaces any typed text. Picking "other" again resets the reason to that
      // title until the user types.
      comboBox(IgnoreReason.localizedReasons()).onChanged {
        reasonIgnoring = it.item
        isOtherReason.set(reasonIgnoring == IgnoreReason.OTHER.title.get())
        if (!isOtherReason.get()) {
          // Repacks after the "other" rows are hidden so the dialog shrinks. It is skipped once
          // the project is disposed.
          ApplicationManager.getApplication().invokeLater({
            validate() // call DialogWrapper.validate to update UI correctly
            pack()
          }, project.disposed)
        }
      }
    }.layout(RowLayout.PARENT_GRID)
    row {
      label(PackageCheckerBundle.message("ignoreVulnerabilities.dialog.describeReason"))
    }.visibleIf(isOtherReason).layout(RowLayout.PARENT_GRID)
    row {
      // Each edit replaces the whole reason with the area's current text.
      textArea()
        .onChanged { reasonIgnoring = it.text }
        .rows(5)
        .align(AlignX.FILL)
    }.visibleIf(isOtherReason)
  }
}
