// Stand-in for the host's Iconable: only the members this project calls.
package com.intellij.openapi.util;

import javax.swing.Icon;

/** Something with an icon, given flags. */
public interface Iconable {
  Icon getIcon(int flags);
}
