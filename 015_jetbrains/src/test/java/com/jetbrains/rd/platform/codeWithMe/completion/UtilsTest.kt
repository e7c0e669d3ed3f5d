package com.jetbrains.rd.platform.codeWithMe.completion

import com.intellij.codeInsight.lookup.LookupElement
import com.intellij.codeInsight.lookup.LookupElementDecorator
import com.jetbrains.rd.ide.completion.IProtocolLookupItem
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class UtilsTest {
  private class PlainItem : LookupElement()
  private class ProtocolItem : LookupElement(), IProtocolLookupItem
  private class Decorator(delegate: LookupElement) : LookupElementDecorator<LookupElement>(delegate)

  @Test
  fun theProtocolItemIsFoundDirectlyOrUnderDecorators() {
    val item = ProtocolItem()

    /**
     * The item is found both unwrapped and under two layers of decorators.
     */
    assertSame(item, tryGetProtocolItem(item))
    assertSame(item, tryGetProtocolItem(Decorator(Decorator(item))))
  }

  @Test
  fun anElementWithoutAProtocolItemGivesNone() {
    // Decorators are unwrapped to any depth, and none found gives null, as does null input.
    assertNull(tryGetProtocolItem(Decorator(Decorator(PlainItem()))))
    assertNull(tryGetProtocolItem(PlainItem()))
    assertNull(tryGetProtocolItem(null))
  }
}
