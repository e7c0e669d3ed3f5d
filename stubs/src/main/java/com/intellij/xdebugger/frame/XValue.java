// Stand-in for the host's XValue: a value shown in the debugger's views.
package com.intellij.xdebugger.frame;

public abstract class XValue {
}
