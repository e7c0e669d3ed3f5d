// Stand-in for the host's AlignX (Kotlin UI DSL): only the members this project calls.
package com.intellij.ui.dsl.builder;

public enum AlignX { CENTER, FILL }
