package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.util.Consumer
import com.intellij.util.Function
import java.awt.Font
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree

/** The content of a popup choosing among a list's, table's or tree's items, with what happens when they are chosen. */
class BeListPopupContentProvider<T> private constructor(private val component: JComponent) : BePopupContentProvider {
  /**
   * These three public constructors limit the content to a list, a table or a tree.
   */
  constructor(list: JList<T>) : this(list as JComponent)
  constructor(table: JTable) : this(table as JComponent)
  constructor(tree: JTree) : this(tree as JComponent)

  /**
   * A chosen item, a chosen set of items and a plain runnable are kept as separate callbacks.
   */
  private var itemChosenCallback: Consumer<in T>? = null
  private var itemsChosenCallback: Consumer<in Set<T>>? = null
  private var itemChosenRunnable: Runnable? = null
  private var itemSelectedCallback: Consumer<in T>? = null
  private var namer: Function<in T, String>? = null
  private var filterAlwaysVisible: Boolean = false
  /**
   * These flags start as true and change only through their setters.
   */
  private var autoSelectIfEmpty: Boolean = true
  private var shouldScrollToPreselectedValue: Boolean = true
  private var font: Font? = null
  private var closeOnEnter: Boolean = true
  private var autoselectOnMove: Boolean = true

  fun setItemChosenCallBack(callback: Consumer<in T>) { itemChosenCallback = callback }

  fun setItemsChosenCallBack(callback: Consumer<in Set<T>>) { itemsChosenCallback = callback }

  fun setItemChosenRunnable(runnable: Runnable) { itemChosenRunnable = runnable }

  /**
   * Passing null clears the callback.
   */
  fun setItemSelectedCallback(callback: Consumer<in T>?) { itemSelectedCallback = callback }

  /**
   * A null namer clears any previous one.
   */
  fun setNamerForFiltering(namer: Function<in T, String>?) { this.namer = namer }

  fun setFilterAlwaysVisible(state: Boolean) { filterAlwaysVisible = state }

  fun setAutoSelectIfEmpty(autoSelect: Boolean) { autoSelectIfEmpty = autoSelect }

  fun setShouldScrollToPreselectedValue(shouldScroll: Boolean) { shouldScrollToPreselectedValue = shouldScroll }

  fun setFont(font: Font?) { this.font = font }

  fun setCloseOnEnter(closeOnEnter: Boolean) { this.closeOnEnter = closeOnEnter }

  fun setAutoselectOnMove(autoselect: Boolean) { autoselectOnMove = autoselect }

  /** A chooser's content leaves the builder's settings as they are. */
  override fun modifySettings(settings: BePopupSettings) {}
}
