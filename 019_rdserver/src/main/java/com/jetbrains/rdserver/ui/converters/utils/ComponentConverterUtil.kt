/*
 * Maps a Swing component's state onto a remote UI control (BeControl and its text subtypes):
 * visibility, enabled, focus and tooltip flags, borders as margins or titled borders, size
 * constraints, and text with its mnemonic index. Each converter extension returns either the
 * receiver unchanged, when nothing applies, or the control produced by the BeControl DSL call, so
 * callers can chain them. Other helpers dispatch a synthetic click through IdeEventQueue and test
 * modality by walking a window's owner chain. Coded string entries share one index between
 * encryptedStrings and the decodedStrings cache, and each entry is decoded only on its first
 * request.
 */
package com.jetbrains.rdserver.ui.converters.utils

import com.intellij.codeInsight.codeVision.ui.popup.layouter.getCenter
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.ui.ClickListener
import com.intellij.ui.border.IdeaTitledBorder
import com.intellij.ui.border.NamedBorder
import com.intellij.util.ui.JBInsets
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeAbstractText
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeTitledBorder
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.dsl.withMinSize
import com.jetbrains.rd.ui.bedsl.dsl.withPreferredSize
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder
import com.jetbrains.rd.ui.bedsl.util.BeUtil
import com.jetbrains.rdserver.toRichText
import com.jetbrains.rdserver.ui.converters.BeConversionContext

import java.awt.Color
import java.awt.Component
import java.awt.Dialog
import java.awt.Dimension
import java.awt.Insets
import java.awt.Point
import java.awt.Rectangle
import java.awt.Window
import java.awt.event.InputEvent
import java.awt.event.MouseEvent

import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.RootPaneContainer
import javax.swing.SwingUtilities
import javax.swing.plaf.UIResource

import org.jetbrains.annotations.Nls

@Suppress("UnstableApiUsage")
internal object ComponentConverterUtil {
  /**
   * Copies visibility, enabled, focusable and tooltip into the control's properties, with
   * visibility going through getControlVisibility. A hidden component maps to invisibleState, so a
   * caller can pick a different ControlVisibility value than Hidden.
   */
  fun BeControl.initDefaultProperties(
    component: JComponent,
    invisibleState: ControlVisibility = ControlVisibility.Hidden
  ) {

    visible.set(component.getControlVisibility(invisibleState))
    enabled.set(component.isEnabled)
    focusable.set(component.isFocusable)
    tooltip.set(component.toolTipText)
  }

  /**
   * Only the component's own isVisible flag is read, so a visible child inside a hidden parent
   * still reports Visible.
   */
  fun Component.getControlVisibility(invisibleState: ControlVisibility = ControlVisibility.Hidden): ControlVisibility {
    return when {
      !isVisible -> invisibleState
      else -> ControlVisibility.Visible
    }
  }

  /**
   * Check insets for empty
   */
  fun Insets.isEmpty(): Boolean {
    return left == 0 && top == 0 && right == 0 && bottom == 0
  }

  /**
   * Insets with all four sides zero leave the receiver untouched. JBInsets are passed through
   * BeUtil.descale before they are sent, while plain Insets values are sent unchanged.
   */
  fun BeControl.withMargin(insets: Insets): BeControl {
    if (insets.isEmpty()) {
      return this
    }
    val margin =
      if (insets is JBInsets)
        BeMarginsBuilder.margin(BeUtil.descale(insets.left),
                                BeUtil.descale(insets.top),
                                BeUtil.descale(insets.right),
                                BeUtil.descale(insets.bottom))
      else
        BeMarginsBuilder.margin(insets.left, insets.top, insets.right, insets.bottom)
    return withMargin(margin)
  }

  /**
   * Unlike withMargin, this copies the four values raw with no descaling, even when the receiver
   * is a JBInsets.
   */
  fun Insets.toBeMargin(): BeMargin {
    return BeMarginsBuilder.margin(left, top, right, bottom)
  }

  fun String.toBeLabel(): BeLabel {
    return BeLabel(false).apply {
      text.set(this@toBeLabel)
    }
  }

  /**
   * Type checks come first, so a toolbar or an editor component skips its border in every context,
   * even when invisible. A JTree skips it only in the SCROLL_PANE context, and any other invisible
   * component skips it only in TREE_GRID.
   */
  private fun Component.doNotConvertBorder(conversionContext: BeConversionContext): Boolean {
    return when {
      this is ActionToolbar -> true
      this is EditorComponentImpl -> true
      this is JTree -> conversionContext == BeConversionContext.SCROLL_PANE
      !isVisible && conversionContext == BeConversionContext.TREE_GRID -> {
        true
      }
      else -> false
    }
  }

  /**
   * Add border to the control
   */
  fun BeControl.withBorder(component: JComponent, conversionContext: BeConversionContext): BeControl {
    if (component.doNotConvertBorder(conversionContext)) {
      return this
    }

    // A component without a border leaves the control as it is.
    val border = component.border ?: return this

    when (border) {
      is IdeaTitledBorder -> {
        // A titled border returns early: only the left inside inset is kept, and the outside
        // insets go through toBeMargin without descaling, so getBorderInsets is never consulted
        // for it.
        return withBorder(BeTitledBorder(border.title, border.insideInsets.left, border.outsideInsets.toBeMargin()))
      }
      is NamedBorder -> {
        // Status bar widget borders, matched by the theme's border names, add nothing. Any other
        // NamedBorder falls through to the generic margin path below.
        if (border.name == JBUI.CurrentTheme.StatusBar.Widget.borderName()) {
          return this
        }

        if (border.name == JBUI.CurrentTheme.StatusBar.Widget.iconBorderName()) {
          return this
        }
      }
    }

    // Any remaining border becomes a plain margin built from its insets for this component. It
    // goes through withMargin, so empty insets add nothing and JBInsets are descaled.
    val borderInsets = border.getBorderInsets(component)
    return withMargin(borderInsets)
  }

  /**
   * Size constraints are passed to the client only in these manually selected contexts.
   */
  private fun BeConversionContext.shouldConvertSizeConstraints(): Boolean {
    return when (this) {
      BeConversionContext.POPUP, BeConversionContext.TREE_GRID -> {
        true
      }
      else -> {
        false
      }
    }
  }

  /**
   * Only sizes that were explicitly set and have both dimensions positive are forwarded. For
   * example, a preferred size set to 200x0 is skipped. Preferred, maximum and minimum are applied
   * in that order, each to the result of the previous step.
   */
  fun BeControl.withSizeConstraints(component: JComponent, conversionContext: BeConversionContext): BeControl {
    fun Dimension.isNotEmpty(): Boolean {
      return width > 0 && height > 0
    }

    if (!conversionContext.shouldConvertSizeConstraints()) {
      return this
    }

    var newControl = this
    if (component.isPreferredSizeSet && component.preferredSize.isNotEmpty()) {
      newControl = newControl.withPreferredSize(component.preferredSize.width, component.preferredSize.height)
    }
    if (component.isMaximumSizeSet && component.maximumSize.isNotEmpty()) {
      newControl =  newControl.withMaxSize(component.maximumSize.width, component.maximumSize.height)
    }
    if (component.isMinimumSizeSet && component.minimumSize.isNotEmpty()) {
      newControl = newControl.withMinSize(component.minimumSize.width, component.minimumSize.height)
    }
    return newControl
  }

  internal fun BeAbstractText.setTextFrom(@Nls text: String?, currentForeground: Color? = null, mnemonicIndex: Int = -1) {
    // processMnemonic updates shortcutIndex as a side effect before the text is stored.
    val processedText = processMnemonic(text, mnemonicIndex)

    // BeAbstractText subtypes other than these two still get shortcutIndex updated, but their text
    // is not set. Rich text carries the foreground only when it is not a theme default.
    when (this) {
      is BeRichText           -> this.text.set(toRichText(processedText, currentForeground.getCustomForeground()))
      is BeLabel              -> this.text.set(processedText)
    }
  }

  /**
   * Null text is treated as an empty string. Text with the prefix is returned before shortcutIndex
   * is touched, so the previous index stays in place.
   */
  private fun BeAbstractText.processMnemonic(@Nls text: String?, mnemonicIndex: Int): String {
    val textSafe = text ?: ""

    // Text with this prefix is returned unchanged
    if (textSafe.startsWith(decodeString(691617156, 691630025, 691619573), ignoreCase = true)) {
      return textSafe
    }

    // With the default mnemonicIndex of -1, the index is read from the mnemonic marker in the text
    // and the marker is stripped. With an explicit index, the text is kept verbatim and the index
    // is used as given.
    val index = if (mnemonicIndex < 0) UIUtil.getDisplayMnemonicIndex(textSafe) else mnemonicIndex
    val newText = if (mnemonicIndex < 0) UIUtil.removeMnemonic(textSafe) else textSafe
    shortcutIndex.set(index)

    return newText
  }

  /**
   * Colors that come from the look-and-feel (UIResource) become null, so only colors set
   * explicitly on the component are forwarded.
   */
  internal fun Color?.getCustomForeground(): Color? {
    return if (this is UIResource) null else this
  }

  /**
   * If controlId is empty, the dataId is used instead
   */
  internal fun BeControl.getControlOrDataId(): String {
    // The controlId value is read as non-null. A blank controlId falls back to the string form of
    // dataId, or to an empty string when dataId has no value.
    val idValue = controlId.value

    if (idValue.isNotEmpty()) {
      return idValue
    }

    return dataId.valueOrNull?.toString() ?: ""
  }

  /**
   * Dispatches a synthetic left-button click at the center of [bounds], or at the origin if there are no bounds
   */
  internal fun JComponent.sendSyntheticClick(clickCount: Int, bounds: Rectangle?) {
    // Without bounds, the click lands at (0,0) in the component's own coordinates.
    val p = bounds?.getCenter() ?: Point()
    val syntheticEvent = ClickListener.SyntheticClickEvent(this,
                                                           System.currentTimeMillis(),
                                                           InputEvent.BUTTON1_DOWN_MASK,
                                                           p.x,
                                                           p.y,
                                                           clickCount,
                                                           false,
                                                           MouseEvent.BUTTON1)

    // The event is handed straight to the IDE event queue's dispatchEvent rather than posted for
    // later.
    IdeEventQueue.getInstance().dispatchEvent(syntheticEvent)
  }

  /**
   * Checks whether the window of [component] or one of its owners is modal,
   * or whether the window is marked as a settings host window.
   */
  internal fun isComponentInModalWindowLikeContext(component: Component?): Boolean {
    if (component == null) {
      return false
    }

    // A component that is not inside any window is never treated as modal.
    val window = SwingUtilities.getWindowAncestor(component) ?: return false
    if (isWindowOrItsAncestorModal(window)) {
      return true
    }

    // Only a client property equal to true counts. A window that is not a RootPaneContainer, or
    // that lacks the property, falls through to false.
    if ((window as? RootPaneContainer)?.rootPane?.getClientProperty(
        com.jetbrains.rdserver.options.BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true) {
      return true
    }

    return false
  }

  /**
   * Recurses through owners, so a non-modal window owned by a modal dialog counts as modal. The
   * recursion ends at a window whose owner is null.
   */
  internal fun isWindowOrItsAncestorModal(window: Window): Boolean {
    if (window is Dialog && window.isModal()) {
      return true
    }

    return window.owner?.let {
      isWindowOrItsAncestorModal(it)
    } ?: false
  }

  // Strings are kept encrypted: the packed blocks are unpacked when the object is initialized,
  // and each entry is decoded on first use
  private val encryptedStrings: Array<String> = unpackStrings()
  /**
   * One lazily filled slot per coded entry, indexed the same way as encryptedStrings.
   */
  private val decodedStrings = arrayOfNulls<String>(19)

  /**
   * 256 offsets, looked up by the low byte of an entry's first coded char.
   */
  private val stringKeyOffsets = intArrayOf(
    37, 253, 121, 97, 61, 213, 76, 99, 39, 145, 250, 70, 135, 235, 107, 230,
    157, 186, 30, 181, 38, 151, 194, 46, 133, 15, 176, 94, 84, 254, 129, 179,
    123, 193, 131, 214, 101, 229, 12, 223, 100, 21, 210, 140, 161, 201, 153, 1,
    27, 91, 26, 20, 11, 216, 86, 77, 149, 155, 217, 5, 203, 225, 252, 165,
    109, 59, 174, 33, 44, 159, 202, 143, 170, 25, 90, 209, 111, 122, 43, 29,
    132, 241, 60, 162, 199, 8, 69, 160, 71, 75, 198, 227, 220, 136, 55, 195,
    144, 246, 211, 89, 134, 118, 141, 150, 187, 67, 127, 240, 207, 158, 79, 116,
    184, 232, 242, 120, 7, 128, 9, 166, 83, 169, 103, 13, 49, 222, 251, 188,
    228, 40, 88, 236, 32, 35, 4, 191, 102, 185, 57, 96, 3, 108, 113, 105,
    245, 200, 19, 130, 239, 112, 48, 163, 110, 148, 23, 226, 183, 72, 249, 138,
    31, 192, 93, 117, 64, 168, 173, 85, 178, 164, 58, 47, 152, 74, 167, 17,
    42, 10, 247, 65, 92, 106, 62, 124, 139, 54, 34, 22, 104, 172, 82, 87,
    147, 53, 212, 196, 255, 78, 206, 205, 190, 114, 68, 237, 180, 125, 28, 73,
    119, 18, 115, 80, 63, 66, 52, 171, 6, 233, 248, 2, 197, 215, 224, 146,
    45, 16, 14, 244, 204, 81, 24, 98, 175, 156, 219, 234, 56, 36, 51, 142,
    137, 208, 177, 0, 95, 238, 221, 126, 189, 182, 154, 50, 231, 41, 243, 218
  )

  private fun unpackStrings(): Array<String> {
    val strings = ArrayList<String>(19)
    unpackBlock("", 6, 30, strings)
    unpackBlock("", 19, 72, strings)
    return strings.toTypedArray()
  }

  // A block is a sequence of segments; every segment after the first is preceded by a char holding its length
  private fun unpackBlock(packed: String, firstLength: Int, key: Int, out: MutableList<String>) {
    // Each char is XORed with the block key combined with a mask value chosen by position modulo
    // 7. The mask position restarts at zero for every segment.
    val mask = intArrayOf(73, 32, 42, 11, 113, 99, 9)
    var start = 0
    var length = firstLength
    while (true) {
      val chars = packed.substring(start, start + length).toCharArray()
      for (j in chars.indices) {
        chars[j] = (chars[j].code xor (key xor mask[j % 7])).toChar()
      }
      out.add(String(chars).intern())
      start += length
      if (start >= packed.length) {
        break
      }
      // The char after a segment gives the length of the next segment.
      length = packed[start].code
      start++
    }
  }

  /**
   * The slot index is the low 16 bits of id xor key xor 0x7b61, and a cached result for that slot
   * is returned immediately.
   */
  private fun decodeString(id: Int, seed: Int, key: Int): String {
    val index = (id xor key xor 0x7b61) and 0xffff
    decodedStrings[index]?.let { return it }

    val chars = encryptedStrings[index].toCharArray()
    // The offset is looked up from the coded first char, before any char is changed.
    val offset = stringKeyOffsets[chars[0].code and 0xff]
    val mixedSeed = seed xor key
    // The two running keys start from the low and high bytes of seed xor key, minus the offset,
    // and wrap into 0..255. For example, a low byte of 10 with offset 37 gives -27, which becomes
    // 229.
    var evenKey = (mixedSeed and 0xff) - offset
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((mixedSeed and 0xffff) ushr 8) - offset
    if (oddKey < 0) {
      oddKey += 256
    }
    for (j in chars.indices) {
      if (j % 2 == 0) {
        chars[j] = (chars[j].code xor evenKey).toChar()
        // The key is rotated right by three bits within a byte and then XORed with the decoded
        // char. For example, a key of 0x01 becomes 0x20 before that XOR.
        evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[j].code) and 0xff
      }
      else {
        chars[j] = (chars[j].code xor oddKey).toChar()
        oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[j].code) and 0xff
      }
    }
    // Interned and cached, so later calls for the same slot return the same instance.
    val decoded = String(chars).intern()
    decodedStrings[index] = decoded
    return decoded
  }
}
