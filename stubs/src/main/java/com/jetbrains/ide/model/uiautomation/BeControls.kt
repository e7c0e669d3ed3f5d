// Stand-in for the host's UI-automation model controls (labels, combo boxes, tree grids, borders): only the members this project calls.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

/** A control showing text, with the index of its mnemonic character (-1 for none). */
abstract class BeAbstractText : BeControl() {
  val shortcutIndex: IProperty<Int> = Property(-1)
}

class BeLabel(val html: Boolean) : BeAbstractText() {
  val text: IProperty<String> = Property("")
}

enum class ValidationStyle { Border, InnerBorder }

/** A control whose input is checked, with the outcome and how it is shown. */
abstract class BeControlWithValidationOnProperty : BeControl() {
  val validationResult: IProperty<ValidationResult> = Property(ValidationResult(ValidationStates.validationPassed))
  val validationStyle: IProperty<ValidationStyle> = Property(ValidationStyle.Border)
}

/** A combo box choosing one of its controls. */
class BeComboBox : BeControlWithValidationOnProperty() {
  val values: MutableList<BeControl> = mutableListOf()
  val selectedIndex: IProperty<Int> = Property(-1)
}

/** A combo box with an editor of its own. */
class BeEditorComboBox(val editor: BeControl) : BeControlWithValidationOnProperty() {
  val values: MutableList<BeControl> = mutableListOf()
  val selectedIndex: IProperty<Int> = Property(-1)
}

/** A control drawn inside a border. */
class BeBordered(val content: BeControl, val border: BeBorder) : BeControl()

abstract class BeBorder

class BeEmptyBorder : BeBorder()

class BeTitledBorder(val title: String, val indent: Int, val outsideMargin: BeMargin) : BeBorder()

/** A control that holds one control and reacts for it (shortcuts, clicks). */
class BeBehaviorControl(val content: BeControl) : BeControl()

enum class BeScrollSettings { NONE, AUTOSCROLL_TO_SELECTION }

class BeTreeGridConfiguration {
  val autoScroll: IProperty<BeScrollSettings> = Property(BeScrollSettings.NONE)
}

/** A line of a tree grid, with its cells and its children. */
class BeTreeGridLine(val cells: List<BeControl> = emptyList()) : BeControl() {
  val isSelected: IProperty<Boolean> = Property(false)
  val children: MutableList<BeTreeGridLine> = mutableListOf()
}

/** A tree (or list) of lines under a root that is not shown. */
class BeTreeGrid(val fakeRoot: BeTreeGridLine) : BeControl() {
  val configuration: BeTreeGridConfiguration = BeTreeGridConfiguration()
}
