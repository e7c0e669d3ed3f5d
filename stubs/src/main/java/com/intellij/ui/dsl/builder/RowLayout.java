// Stand-in for the host's RowLayout (Kotlin UI DSL): only the members this project calls.
package com.intellij.ui.dsl.builder;

public enum RowLayout { PARENT_GRID }
