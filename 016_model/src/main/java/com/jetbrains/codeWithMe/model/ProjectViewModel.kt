package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rd.ide.model.RemoteFileAddress
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

/** A project view pane the backend shows on the client: its nodes by id, and what the client asks of them. */
class ProjectViewPaneModel(
  val id: String,
  val weight: Int,
  val name: String,
  val icon: IconModel?,
  val popupActionGroup: String,
  val dndEnabled: Boolean,
) {
  /**
   * Nodes are keyed by id. children and roots hold ids into this map, not the nodes themselves.
   */
  val nodes = ViewableMap<Int, ProjectViewNodeModel>()
  /**
   * Starts empty, so the pane has no roots until the backend sets them.
   */
  val roots = Property<List<Int>>(emptyList())
  /** Opens the node (Enter, double click). */
  val navigate = Signal<Int>()
  /**
   * A signal: the client gets no answer back.
   */
  val clipboardAction = Signal<ProjectViewClipboardAction>()
  /**
   * A call, unlike the signals: the client can wait until the backend has run the drop.
   */
  val runDndAction = RdCall<AbstractRdProjectViewDndAction, Unit>()
}

/** A node of a pane: its name, its children, its file where it has one, and the drops it takes. */
data class ProjectViewNodeModel(
  val id: Int,
  val name: String,
  val children: List<Int>,
  val filePath: String?,
  val dndTargetType: RdDndTargetType?,
)

/** Copy, cut, paste or delete of the nodes with these ids. */
data class ProjectViewClipboardAction(val kind: Kind, val ids: List<Int>) {
  enum class Kind { Copy, Cut, Paste, Delete }
}

/** A drop in a pane, run on the backend. */
sealed class AbstractRdProjectViewDndAction(val actionType: RdDndActionType, val orderType: RdDndOrderType)

/** Nodes of the pane dropped on another node of it. */
class DndItemsInsideSelf(val ids: List<Int>, val targetId: Int, actionType: RdDndActionType, orderType: RdDndOrderType) :
  AbstractRdProjectViewDndAction(actionType, orderType)

/** The client's files dropped on a node. */
class DndFileFromClientFsToBackend(val files: List<RemoteFileAddress>, val targetId: Int, actionType: RdDndActionType, orderType: RdDndOrderType) :
  AbstractRdProjectViewDndAction(actionType, orderType)

/** Nodes dragged out of the pane to the client's file system. */
class DndFileFromBackendToClientFs(val ids: List<Int>, actionType: RdDndActionType, orderType: RdDndOrderType) :
  AbstractRdProjectViewDndAction(actionType, orderType)
