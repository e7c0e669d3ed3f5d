// Stand-in for the host's protocol models of popup menus (com.jetbrains.ide.model.popups): only the members this project calls.
package com.jetbrains.ide.model.popups

import com.jetbrains.ide.model.uiautomation.RichTextModel
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.util.reactive.Property

enum class RdPopupMenuItemKind { ErrorFix, InspectionFix, Intention, Gutter, Notification, Other }

enum class RdPopupMenuItemPriority { TOP, HIGH, NORMAL, LOW, BOTTOM }

/** Where a popup opens: the client's default place. */
class RdDefaultPopupWindowContext

data class RdCustomizableIntentionActionProperties(val showIcon: Boolean, val selectable: Boolean, val showSubmenu: Boolean, val tooltipText: String?)

/** An item of a popup menu as a client shows it. */
data class RdPopupMenuModelItem(
  val id: Int,
  val icon: IconModel?,
  val selectedIcon: IconModel?,
  val text: RichTextModel,
  val shortcut: RichTextModel?,
  val actionId: String?,
  val description: String?,
  val tooltip: String?,
  val isSeparator: Boolean,
  val isEnabled: Boolean,
  val hasSubmenu: Boolean,
  val isSelected: Boolean,
  val children: List<RdPopupMenuModelItem>,
  val kind: RdPopupMenuItemKind,
  val priority: RdPopupMenuItemPriority?,
  val customizableProperties: RdCustomizableIntentionActionProperties?,
)

/** A menu's items and the selected one. */
data class RdPopupMenuModelItems(val items: List<RdPopupMenuModelItem>, val selectedIndex: Int, val firstVisibleIndex: Int)

/** An intention's preview as HTML. */
data class RdIntentionPreviewInfo(val html: String)

/** A submenu a client opens: its items and the calls that run one. */
class RdPopupSubmenuModel(val title: String?, val isSpeedSearchEnabled: Boolean, val closeOnExecute: Boolean) {
  val items = Property(RdPopupMenuModelItems(emptyList(), 0, 0))
  val executeItem = RdCall<Int, Boolean>()
  val isPrepared = Property(false)
}

/** A client's request to expand an item into its submenu. */
class RdExpandSubmenuRequest(val expandedItem: Int) {
  val submenu = Property<RdPopupSubmenuModel?>(null)
}

/** A popup menu a client shows: its items, and running, previewing and expanding one. */
class RdPopupMenuModel(
  val toolbarItems: List<RdPopupMenuModelItem>, val context: RdDefaultPopupWindowContext, val title: String?,
  val isSpeedSearchEnabled: Boolean, val closeOnExecute: Boolean,
) {
  val items = Property(RdPopupMenuModelItems(emptyList(), 0, 0))
  val executeItem = RdCall<Int, Boolean>()
  val previewItem = RdCall<Int, RdIntentionPreviewInfo?>()
  val expandSubmenu = Property<RdExpandSubmenuRequest?>(null)
  val isPrepared = Property(false)
}
