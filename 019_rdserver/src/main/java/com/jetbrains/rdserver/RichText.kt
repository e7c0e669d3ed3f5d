package com.jetbrains.rdserver

import com.intellij.ui.SimpleTextAttributes
import com.jetbrains.ide.model.uiautomation.RichTextModel

/** The text in one style, as the protocol's rich text. */
fun String.toRichText(attributes: SimpleTextAttributes): RichTextModel = RichTextModel(this, attributes)

/** The text in the regular style, as the protocol's rich text. */
fun String.toRichAttributedText(): RichTextModel = toRichText(SimpleTextAttributes.REGULAR_ATTRIBUTES)
