// Stand-in for the host's JBEditorTabs: only the members this project calls.
package com.intellij.ui.tabs.impl;

public class JBEditorTabs extends JBTabsImpl { }
