/*
 * Returns the protocol lookup item behind a completion element, checking the element itself, then
 * each decorator's delegate in turn.
 */
package com.jetbrains.rd.platform.codeWithMe.completion

import com.intellij.codeInsight.lookup.LookupElement
import com.intellij.codeInsight.lookup.LookupElementDecorator
import com.jetbrains.rd.ide.completion.IProtocolLookupItem

internal fun tryGetProtocolItem(element: LookupElement?) : IProtocolLookupItem? {
  if (element is IProtocolLookupItem) return element
  var subItem = element
  // Unwrap decorators until a protocol item is found
  @Suppress("ControlFlowWithEmptyBody")
  while (subItem is LookupElementDecorator<*> && subItem.delegate.let { if (it is IProtocolLookupItem) {
      return it
    } else {
      subItem = it
      return@let true
    } }) {}
  // Reached on null input or a chain ending in a non-protocol element.
  return null
}
