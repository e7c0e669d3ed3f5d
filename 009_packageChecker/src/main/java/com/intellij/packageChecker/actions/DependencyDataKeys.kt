package com.intellij.packageChecker.actions

import com.intellij.openapi.actionSystem.DataKey
import com.intellij.packageChecker.model.Dependency

/** The dependencies selected in the dependency tree. */
val DEPENDENCY_LIST: DataKey<List<Dependency>> = DataKey.create("PackageChecker.DependencyList")
