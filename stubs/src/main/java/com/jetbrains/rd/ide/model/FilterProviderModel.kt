// Stand-in for the host's protocol model of console filters (rd.ide.model FilterProviderModel): only the members this project calls.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Signal

/** Which filters a client asks for. */
enum class FilterKind { Console, StackTrace, All }

/** A colour setting's key as the protocol names it. */
data class TextAttributesKeyModel(val externalName: String)

/** How a highlighter is drawn when its key has no attributes on the client. */
data class HighlighterPropertiesModel(val layer: Int)

/** A highlighted range of the text a client had filtered. */
abstract class FilterHighlighterModelBase {
  abstract val id: Long
}

data class FilterHighlighterModel(
  val key: TextAttributesKeyModel, override val id: Long, val properties: HighlighterPropertiesModel, val start: Int, val end: Int,
) : FilterHighlighterModelBase()

data class FilterHyperlinkModel(
  val isOccurrence: Boolean, val key: TextAttributesKeyModel, override val id: Long, val properties: HighlighterPropertiesModel,
  val start: Int, val end: Int,
) : FilterHighlighterModelBase()

data class FilterContext(val text: String, val filterKind: FilterKind)

data class FilterNavigateContext(val text: String, val filterKind: FilterKind, val hyperlink: FilterHyperlinkModel)

/** A client's console filtering: the highlights of a text, and following one of its hyperlinks. */
class FilterProviderModel {
  val applyFilter = RdCall<FilterContext, List<FilterHighlighterModelBase>>()
  val navigate = Signal<FilterNavigateContext>()
}

private val filterProviderModels = java.util.concurrent.ConcurrentHashMap<Solution, FilterProviderModel>()

val Solution.filterProviderModel: FilterProviderModel
  get() = filterProviderModels.computeIfAbsent(this) { FilterProviderModel() }
