package com.jetbrains.thinclient.projectView

import com.intellij.openapi.project.Project
import com.intellij.ui.treeStructure.Tree
import javax.swing.tree.TreeModel

/** The tree of a backend pane in a client project. */
class ThinClientProjectViewTree(val project: Project, model: TreeModel) : Tree(model)
