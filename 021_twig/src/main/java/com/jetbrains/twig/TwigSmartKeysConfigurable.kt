/*
 * Builds a Twig smart-keys settings page whose two checkboxes read and write fields of the single
 * TwigSmartKeysConfiguration instance passed to BeanConfigurable.
 */
package com.jetbrains.twig

import com.intellij.openapi.options.BeanConfigurable
import com.intellij.openapi.options.SearchableConfigurable

class TwigSmartKeysConfigurable : BeanConfigurable<TwigSmartKeysConfiguration>(TwigSmartKeysConfiguration.getInstance()), SearchableConfigurable {

    init {
        // Captured once so each getter and setter lambda binds to the same configuration object.
        val c: TwigSmartKeysConfiguration = instance
        checkBox(TwigBundle.message("smart.keys.simultaneous.delimiter.editing"),
                 { c.isSyncDelimiterEditing }, c::isSyncDelimiterEditing::set)
        checkBox(TwigBundle.message("smart.keys.closing.delimiter.auto.insertion"),
                 { c.isClosingDelimiterAutoInsertion }, c::isClosingDelimiterAutoInsertion::set)
    }

    override fun getDisplayName() = TwigBundle.message("language.name")
    /**
     * SearchableConfigurable uses this id to locate the page.
     */
    override fun getId() = "editor.preferences.twigOptions"
    override fun getHelpTopic() = "reference.settings.editor.smart.keys.twig"
}
