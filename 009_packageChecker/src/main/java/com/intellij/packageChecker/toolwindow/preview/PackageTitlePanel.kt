package com.intellij.packageChecker.toolwindow.preview

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.ide.CopyPasteManager
import com.intellij.openapi.util.NlsSafe
import com.intellij.packageChecker.PackageCheckerBundle
import com.intellij.packageChecker.model.RemoteConfigService
import com.intellij.packageChecker.service.PackageStatus
import com.intellij.packageChecker.service.Vulnerable
import com.intellij.ui.BrowserHyperlinkListener
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBPanel
import com.intellij.ui.components.htmlComponent
import com.intellij.util.ui.GridBag
import com.intellij.util.ui.JBFont
import java.awt.GridBagConstraints
import java.awt.GridBagLayout
import java.awt.datatransfer.StringSelection
import javax.swing.JEditorPane
import javax.swing.event.HyperlinkEvent

class PackageTitlePanel(
  var packageStatus: PackageStatus?, descriptionRenderer : TextDescriptionRenderer
) : JBPanel<PackageTitlePanel>(GridBagLayout())  {

  private val packageLabel: JEditorPane
  private val copySafeVersionTitle: JEditorPane
  private val copySafeVersionLink: JEditorPane
  private val copyDescriptionLink: ActionLink

  init {
    packageLabel = htmlComponent(packageText(packageStatus), font = JBFont.label()).also {
      it.isFocusable = true
    }

    copySafeVersionTitle = htmlComponent(copySafeVersionTitleText(packageStatus))

    // Only an activated link whose description PackageHtmlRenderer recognizes as a call to action
    // copies the version. Every other event, including hover events, goes to the browser listener.
    copySafeVersionLink = htmlComponent(copySafeVersionLinkText(packageStatus)) { ev ->
      val urlDescription = ev.description

      if (ev.eventType == HyperlinkEvent.EventType.ACTIVATED && PackageHtmlRenderer.isCallToActionUrlDescription(urlDescription)) {
        copySafeVersionToClipboard(urlDescription)
      } else {
        BrowserHyperlinkListener.hyperlinkUpdate(ev)
      }
    }

    // The text is built on each click, so it reflects the packageStatus current at that moment,
    // not the one given at construction.
    copyDescriptionLink = ActionLink(copyDescriptionLinkText(packageStatus)) {
      CopyPasteManager.getInstance().setContents(StringSelection(descriptionRenderer.getContentAsText(this)))
    }

    // Column 0 anchors west and column 1 anchors east. Each cell gets a top inset of 16 and a left
    // inset of 20.
    val gb = GridBag()
      .setDefaultAnchor(0, GridBagConstraints.WEST)
      .setDefaultAnchor(1, GridBagConstraints.EAST)
      .setDefaultInsets(16, 20, 0, 0)
      .setDefaultFill(GridBagConstraints.HORIZONTAL)

    add(packageLabel, gb.nextLine().next().weightx(1.0).anchor(GridBagConstraints.LINE_START))

    // When getCopyright() returns null, no second cell is added.
    RemoteConfigService.getInstance().getCopyright()?.let {htmlComponent(it).also { pane -> pane.isFocusable = true }}
      ?.let {
        add(it, gb.next().coverLine().weightx(0.0).anchor(GridBagConstraints.LINE_END))
      }

    // These rows are added even when their text is empty for a non-vulnerable status, so later
    // updates only change their text.
    add(copyDescriptionLink, gb.nextLine().next().coverLine())
    add(copySafeVersionTitle, gb.nextLine().next())
    add(copySafeVersionLink, gb.nextLine().next().coverLine())
  }

  /**
   * The field changes at once, so getContentAsText sees the new status before the components
   * repaint. The component updates are queued with invokeLater.
   */
  fun setPackageStatusAndUpdateSafeVersion(packageStatus: PackageStatus?) {
    this.packageStatus = packageStatus
    ApplicationManager.getApplication().invokeLater {
      packageLabel.text = packageText(packageStatus)
      packageLabel.isFocusable = true
      copySafeVersionTitle.text = copySafeVersionTitleText(packageStatus)
      copySafeVersionTitle.isFocusable = true
      copySafeVersionLink.text = copySafeVersionLinkText(packageStatus)
      copySafeVersionLink.isFocusable = true
      copyDescriptionLink.text = copyDescriptionLinkText(packageStatus)
      copyDescriptionLink.isFocusable = true
      invalidate()
    }
  }

  @NlsSafe
  private fun packageText(pkgStatus: PackageStatus?): String {
    // A null status or a null pkg gives the select-a-dependency prompt. Otherwise the status class
    // name is lowercased, for example Vulnerable becomes "vulnerable".
    return pkgStatus?.pkg?.let { pkg ->
      PackageCheckerBundle.message("dependency.tree.package.html.message",
                                   pkg.humanReadableCoordinates,
                                   pkgStatus::class.java.simpleName.lowercase())
    } ?: PackageCheckerBundle.message("dependency.tree.select.dependency.message")
  }

  /**
   * Yields null for any non-Vulnerable status or any null step in the chain, which leaves the
   * safe-version title and link empty.
   */
  private fun getSafeVersion(pkgStatus: PackageStatus?) =
    (pkgStatus as? Vulnerable)?.vulnerablePackage?.callToAction?.newVersion?.value

  @NlsSafe
  private fun copySafeVersionTitleText(pkgStatus: PackageStatus?): String =
    getSafeVersion(pkgStatus)
      ?.let {
        PackageCheckerBundle.message("dependency.safe.version.title", it)
      } ?: ""

  @NlsSafe
  private fun copySafeVersionLinkText(pkgStatus: PackageStatus?): String =
    getSafeVersion(pkgStatus)
      ?.let {
        PackageCheckerBundle.message(
          "dependency.safe.version.link",
          "#copyCall2action",
          it,
          "Copy safe version to clipboard"
        )
      } ?: ""

  @NlsSafe
  private fun copyDescriptionLinkText(packageStatus: PackageStatus?): String =
    if(packageStatus is Vulnerable) {
      PackageCheckerBundle.message("dependency.copy.description.link")
    }
    else ""


  private fun copySafeVersionToClipboard(urlDescription: String) {
    CopyPasteManager.getInstance().setContents(StringSelection(PackageHtmlRenderer.getCallToAction(urlDescription)))
  }

  /**
   * Only a Vulnerable status produces text: the header line, a blank line, then the safe-version
   * title, which is empty when no new version is known.
   */
  fun getContentAsText(): String {
    return (packageStatus as? Vulnerable)?.let {
      val s = System.lineSeparator()
      StringBuilder().apply {
        append(
          PackageCheckerBundle.message("dependency.tree.package.text.message",
                                       it.pkg.humanReadableCoordinates,
                                       it::class.java.simpleName.lowercase())
        )

        append(s)
        append(s)
        append(copySafeVersionTitleText(packageStatus))
      }.toString()
    } ?: ""
  }
}
