// Stand-in for the host's protocol UI builder functions (com.jetbrains.rd.ui.bedsl.dsl): only the members this project calls.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeIcon
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.RichTextModel
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.ide.model.uiautomation.BeFontStyle
import com.jetbrains.ide.model.uiautomation.BeScrollbarPolicy
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import javax.swing.Icon

/**
 * This gives the inner control with no scrolling panel around it.
 */
fun scrollablePanel(scrollbarPolicy: BeScrollbarPolicy, init: () -> BeControl): BeControl = init()

/**
 * The rows built here are thrown away, unlike in the host's builder, which puts them in the grid.
 */
fun verticalGrid(init: VerticalGridBuilder.() -> Unit): BeControl = BeControl().also { VerticalGridBuilder().init() }

fun verticalGrid(id: String, init: SpanGridBuilder.() -> Unit): BeControl = BeControl().also { SpanGridBuilder().init() }

fun label(text: String): BeControl = BeControl()

fun label(property: IProperty<String>, lifetime: Lifetime): BeControl = BeControl()

fun checkbox(text: String, property: IProperty<Boolean?>, lifetime: Lifetime): BeControl = BeControl()

fun textBox(property: IProperty<String>, lifetime: Lifetime): BeTextBox = BeTextBox(property)

@JvmName("textBoxOf")
fun IProperty<String>.textBox(lifetime: Lifetime): BeTextBox = BeTextBox(this)

@JvmName("labelOf")
fun String.label(): BeControl = label(this)

fun RichTextModel.richText(): BeRichText = BeRichText(Property(this))

fun icon(lifetime: Lifetime, icon: IPropertyView<Icon>): BeIcon = BeIcon(Property(icon.value)).also { icon.change.advise(lifetime) { value -> it.icon.value = value } }

fun horizontalGrid(init: BeGrid.() -> Unit): BeGrid = BeGrid().apply(init)

/** Makes the control the grid's only element. */
fun BeGrid.setElement(element: BeControl) {
  items.clear()
  items.add(element)
}

fun <T> combobox(property: IProperty<T>, lifetime: Lifetime, values: List<T>, render: (T) -> BeControl): BeControl =
  BeControl().also { values.forEach { render(it) } }

/**
 * This and the other size, margin and style helpers below ignore their arguments; the host's
 * builder applies them.
 */
fun <T : BeControl> T.withMargin(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0): T = this

fun <T : BeControl> T.withCustomTextStyle(style: BeFontStyle): T = this

fun <T : BeControl> T.withMinSize(width: Int): T = this

fun <T : BeControl> T.withMaxSize(width: Int): T = this

fun <T : BeControl> T.withMargin(margin: BeMargin): T = this

/** Checks a text box's input with the rule on each change and keeps the outcome in its validation result. */
fun <T : BeControl> T.withValidationRule(lifetime: Lifetime, rule: (String) -> ValidationCheckResult): T = also { box ->
  if (box is BeTextBox) box.text.advise(lifetime) { box.validationResult.value = rule(it).let { r -> ValidationResult(r.validationState, r.message) } }
}

fun <T : BeControl> T.withPreferredSize(width: Int, height: Int): T = this

fun <T : BeControl> T.withMinSize(width: Int, height: Int): T = this

fun <T : BeControl> T.withMaxSize(width: Int, height: Int): T = this

/** The control drawn inside the border. */
fun BeControl.withBorder(border: com.jetbrains.ide.model.uiautomation.BeBorder): BeControl = com.jetbrains.ide.model.uiautomation.BeBordered(this, border)

/** A combo box of the controls showing [selected]; a choice on the client is handed to [onSelected]. */
fun combobox(
  lifetime: Lifetime,
  values: List<BeControl>,
  selected: BeControl,
  id: String,
  onSelected: (BeControl) -> Unit,
  render: (BeControl) -> BeControl,
): com.jetbrains.ide.model.uiautomation.BeComboBox = com.jetbrains.ide.model.uiautomation.BeComboBox().also { box ->
  box.controlId.set(id)
  box.values.addAll(values.map(render))
  box.selectedIndex.set(values.indexOf(selected))
  box.selectedIndex.change.advise(lifetime) { index -> box.values.getOrNull(index)?.let(onSelected) }
}
