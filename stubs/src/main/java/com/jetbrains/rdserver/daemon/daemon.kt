// Stand-in for the remote-development backend's highlighter conversions (com.jetbrains.rdserver.daemon): only the members this project calls.
package com.jetbrains.rdserver.daemon

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.jetbrains.rd.ide.model.HighlighterPropertiesModel
import com.jetbrains.rd.ide.model.TextAttributesKeyModel

fun TextAttributesKey.toModel(): TextAttributesKeyModel = TextAttributesKeyModel(externalName)

object BackendHighlighterRegistrationsHost {
  /** The properties of a highlighter of the key: the stand-in draws all on one layer. */
  fun createDefaultProperties(key: TextAttributesKey): HighlighterPropertiesModel = HighlighterPropertiesModel(0)
}
