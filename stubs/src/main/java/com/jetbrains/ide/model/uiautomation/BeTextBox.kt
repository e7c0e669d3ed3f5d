// Stand-in for the host's UI-automation model BeTextBox, BeGrid, BeRichText and their values: only the members this project calls.
package com.jetbrains.ide.model.uiautomation

import com.intellij.ui.SimpleTextAttributes
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

/** A text box editing its text property, with the outcome of checking its input. */
class BeTextBox(val text: IProperty<String>) : BeControlWithValidationOnProperty()

class ValidationResult(val state: ValidationStates, val message: String = "")

/** A grid of controls. */
class BeGrid : BeControl() {
  val items: MutableList<BeControl> = mutableListOf()
}

class RichTextModel(val text: String, val attributes: SimpleTextAttributes)

class BeRichText(val text: IProperty<RichTextModel>) : BeAbstractText()

class BeIcon(val icon: IProperty<javax.swing.Icon>) : BeControl()

class BeMargin(val left: Int, val top: Int, val right: Int, val bottom: Int)
