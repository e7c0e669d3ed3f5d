package icons

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class CodeceptionIconsTest {
  @Test
  fun iconLoadsFromItsResource() {
    // Only the width is checked, and the icon must be 16 pixels wide.
    assertEquals(16, CodeceptionIcons.Codeception.iconWidth)
  }
}
