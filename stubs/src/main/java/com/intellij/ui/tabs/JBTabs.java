// Stand-in for the host's JBTabs: only the members this project calls.
package com.intellij.ui.tabs;

public interface JBTabs { }
