package com.jetbrains.rdserver

import com.intellij.ui.SimpleTextAttributes
import com.jetbrains.ide.model.uiautomation.RichTextModel
import java.awt.Color

/** The text in one style, as the protocol's rich text. */
fun String.toRichText(attributes: SimpleTextAttributes): RichTextModel = RichTextModel(this, attributes)

/** The text in the regular style, as the protocol's rich text. */
fun String.toRichAttributedText(): RichTextModel = toRichText(SimpleTextAttributes.REGULAR_ATTRIBUTES)

/** The text in the regular style, in the foreground colour when one is given. */
fun toRichText(text: String, foreground: Color?): RichTextModel =
  text.toRichText(if (foreground == null) SimpleTextAttributes.REGULAR_ATTRIBUTES else SimpleTextAttributes(foreground))
