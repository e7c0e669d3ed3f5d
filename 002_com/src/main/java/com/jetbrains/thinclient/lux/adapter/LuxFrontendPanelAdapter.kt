/*
 * Keeps a Swing LuxFrontendPanel and its LxPanel model in step for the length of the given
 * lifetime. Host-side changes to size limits, cursor, local components and graphics configuration
 * are advised in init and applied to the panel. The panel's own visibility, position and size go
 * the other way, through isVisible, updatePositionForModel and updateSizeForModel. Size updates
 * after the first are merged in a MergingUpdateQueue and replayed on the EDT. Painting goes
 * through one LuxRenderer, which is refreshed when the panel starts showing or its graphics
 * configuration changes, and every value received or sent is also reported to signalListeners.
 */
package com.jetbrains.thinclient.lux.adapter

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.ui.ScreenUtil
import com.intellij.util.ui.UIUtil
import com.intellij.util.ui.update.MergingUpdateQueue
import com.intellij.util.ui.update.Update
import com.jetbrains.rd.framework.impl.startAndAdviseSuccess
import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.ide.model.LxWindow
import com.jetbrains.rd.platform.codeWithMe.lux.fromLx
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rd.platform.codeWithMe.wire.entities.data.EntityStatsData
import com.jetbrains.rd.platform.codeWithMe.wire.stats.WireStatsMode
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.thinclient.lux.LuxClientService
import com.jetbrains.thinclient.lux.local.LuxFrontendLocalComponentBinder
import com.jetbrains.thinclient.lux.rendering.LuxRenderer
import com.jetbrains.thinclient.lux.rendering.LuxRendererListener
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import com.jetbrains.thinclient.ui.addDisplayChangeListener
import com.jetbrains.thinclient.unattendedHost.toModel
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.event.HierarchyEvent
import javax.swing.SwingUtilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The lifetime bounds the model subscriptions, the registry listener, the renderer, the bound
 * local components and the coroutines started by launchOnEDT; panel and model stay fixed for the
 * adapter's whole life.
 */
class LuxFrontendPanelAdapter(
  private val lifetime: Lifetime,
  private val panel: LuxFrontendPanel,
  private val model: LxPanel
) {

  /**
   * Looked up again on each access rather than cached; only enableStatisticsGathering reads it.
   */
  private val clientService: LuxClientService
    get() = LuxClientService.getInstance()

  /**
   * Listeners are called synchronously and in list order, on whichever thread delivers the signal;
   * the property is exposed only as a read-only List.
   */
  val signalListeners: List<LuxFrontendPanel.LuxComponentSignalListener> = mutableListOf()
  /**
   * Stays null until enableStatisticsGathering succeeds, and only this class can assign it.
   */
  var statisticsData: EntityStatsData? = null
    private set

  /**
   * Used for values arriving from the model, while notifyListenersSent covers values this adapter
   * writes into it.
   */
  private fun notifyListenersReceived(name: String, value: Any?) {
    for (listener in signalListeners)
      listener.signalReceived(name, value)
  }

  private fun notifyListenersSent(name: String, value: Any?) {
    for (listener in signalListeners)
      listener.signalSent(name, value)
  }

  private val logger = logger<LuxFrontendPanelAdapter>()
  /**
   * A separate logger category, made of a fixed prefix plus the class name, so stack traces of the
   * callers of the outgoing setters can be enabled without enabling the ordinary trace output of
   * logger.
   */
  private val paranoidLogger = Logger.getInstance(decrypt(358083240 - 11708, 358083240 - 19387, 65223015281347L.toInt()) + LuxFrontendPanelAdapter::class.java.name)

  /**
   * Each instance gets a fresh identity object, but canEat accepts any other ResizeUpdate, so a
   * burst of resizes inside one merge window collapses into a single run. run does not touch Swing
   * itself; it hops to the EDT through launchOnEDT and reads the panel size there.
   */
  private inner class ResizeUpdate : Update(Any()) {
    override fun run() {
      launchOnEDT { doUpdateSizeForModel() }
    }

    override fun canEat(update: Update): Boolean = update is ResizeUpdate
  }

  /**
   * Merge window in milliseconds for resizingQueue; a value of zero makes updateSizeForModel send
   * every size at once.
   */
  private val resizingTimespan = Registry.get(decrypt(358083240 - 11706, 358083240 - 5312, 65223015281347L.toInt()))
  /**
   * The queue is created active, with ANY_COMPONENT as its modality component, and its window
   * follows later changes of the registry value through the listener registered in init.
   */
  private val resizingQueue = MergingUpdateQueue(
    decrypt(358083240 - 11705, 358083240 - 16069, 65223015281347L.toInt()),
    resizingTimespan.asInteger(),
    true,
    MergingUpdateQueue.ANY_COMPONENT
  )

  /**
   * Shares the adapter's lifetime and draws from model.graphics; updateRenderer, paintComponent,
   * getBitmapSizeInBytes and addRendererListener all delegate to it.
   */
  private val renderer = LuxRenderer(lifetime, panel, model.graphics)

  init {
    // Each size-limit change is traced, reported to listeners, converted with fromLx and applied,
    // then revalidate makes Swing lay the panel out again under the new limit.
    model.minimumSize.advise(lifetime) {
      val key = 109315337319356L.toInt()
      logger.takeIf { it.isTraceEnabled }?.trace(decrypt(170391000 - 63568, 170259930 + 51859, key) + it + decrypt(170391000 - 63569, -170259930 - 45059, key) + model.location)
      notifyListenersReceived(decrypt(170391000 - 63521, 170259930 + 58422, key), it)
      panel.minimumSize = fromLx(it)
      panel.revalidate()
    }

    model.maximumSize.advise(lifetime) {
      val key = 84380908025852L.toInt()
      logger.takeIf { it.isTraceEnabled }?.trace(decrypt(-1980467700 - 31767, 1980467700 + 34639, key) + it + decrypt(-1980467700 - 31813, 1980467700 + 54383, key) + model.location)
      notifyListenersReceived(decrypt(-1980467700 - 31768, 1980467700 + 36393, key), it)
      panel.maximumSize = fromLx(it)
      panel.revalidate()
    }

    // Unlike the two limits, a preferred-size change also repaints the panel and, for a window
    // model, resizes the enclosing window.
    model.preferredSize.advise(lifetime) {
      val key = 72281019575441L.toInt()
      logger.takeIf { it.isTraceEnabled }?.trace(decrypt(-1014875010 - 55776, 1015006080 - 64830, key) + it + decrypt(-1014875010 - 55764, 1015006080 - 65138, key) + model.location)
      notifyListenersReceived(decrypt(-1014875010 - 55775, -1015006080 + 58177, key), it)
      panel.preferredSize = fromLx(it)
      panel.revalidate()
      panel.repaint()

      // The window is packed to the new preferred size and its bounds are then clipped with
      // ScreenUtil.fitToScreen, so a large preferred size cannot push it past the screen; nothing
      // happens while the panel is not yet inside a window.
      if (model is LxWindow) SwingUtilities.windowForComponent(panel)?.run {
        pack()
        val r = bounds
        ScreenUtil.fitToScreen(r)
        bounds = r
      }
    }

    model.cursor.advise(lifetime) {
      notifyListenersReceived(decrypt(666097740 - 28677, 666097740 - 30928, 111608354104906L.toInt()), it)
      UIUtil.setCursor(panel, fromLx(it))
    }

    panel.addComponentListener(LuxPanelResizeListener(panel))
    panel.addHierarchyListener(LuxPanelParentListener(lifetime, panel))

    // Registered with a nested disposable of the lifetime, so the listener is removed when the
    // lifetime ends.
    resizingTimespan.addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) = resizingQueue.setMergingTimeSpan(value.asInteger())
    }, lifetime.createNestedDisposable())

    // view calls bindLocalComponent once per local component, with a lifetime that ends when that
    // component leaves the collection or the adapter's lifetime ends.
    model.localComponents.view(lifetime) { lf, _, lcModel -> bindLocalComponent(lf, lcModel) }

    // Acts only on events whose change flags include SHOWING_CHANGED and only when the panel has
    // just become showing, so hiding or unrelated hierarchy changes leave the renderer untouched.
    panel.addHierarchyListener { e ->
      if ((e.changeFlags.toInt() and HierarchyEvent.SHOWING_CHANGED) == 0)
        return@addHierarchyListener

      if (!panel.isShowing)
        return@addHierarchyListener

      updateRenderer()
    }

    // Values that are not a GraphicsConfiguration, null included, are ignored; otherwise the new
    // configuration is converted with toModel and written to the model, which triggers
    // updateRenderer through the subscription at the end of init.
    panel.addPropertyChangeListener(decrypt(358083240 - 11720, 358083240 + 2774, 65223015281347L.toInt())) { e ->
      val key = 53776374227289L.toInt()
      val gc = e.newValue as? GraphicsConfiguration ?: return@addPropertyChangeListener
      val newModel = gc.toModel()
      logger.takeIf { it.isTraceEnabled }?.trace(decrypt(911329710 - 23126, -911329710 + 34530, key) + model + decrypt(911329710 - 23125, 911329710 - 46376, key) + newModel)
      model.graphicsConfiguration.set(newModel)
    }
    // The panel is read inside invokeLaterIfNeeded so it is accessed only on the EDT; a panel that
    // has no graphics configuration yet is skipped.
    addDisplayChangeListener(lifetime) {
      UIUtil.invokeLaterIfNeeded {
        val key = 110680128147368L.toInt()
        val gc = panel.graphicsConfiguration ?: return@invokeLaterIfNeeded
        val newModel = gc.toModel()
        logger.takeIf { it.isTraceEnabled }?.trace(decrypt(1179105720 - 30729, 1179105720 - 45233, key) + model + decrypt(1179105720 - 30730, 1179105720 - 20442, key) + newModel)
        model.graphicsConfiguration.set(newModel)
      }
    }

    // Both configuration sources above end up here, so each configuration value the model receives
    // refreshes the renderer.
    model.graphicsConfiguration.advise(lifetime) { updateRenderer() }
  }

  /**
   * Tracing and listener notification happen even when no binder accepts the component; in that
   * case nothing is added to the panel.
   */
  private fun bindLocalComponent(lifetime: Lifetime, lcModel: LxLocalComponent) {
    val key = 19179190999461L.toInt()
    logger.takeIf { it.isTraceEnabled }?.trace(decrypt(2132902110 + 54951, 2132902110 + 36697, key) + lcModel::class.simpleName + decrypt(2132902110 + 54948, 2132902110 + 53851, key) + model.location)
    notifyListenersReceived(decrypt(2132902110 + 54949, 2132902110 + 56759, key), lcModel)

    // The first registered binder whose accept returns true wins, so registration order decides
    // between binders that accept the same model.
    val binder = LuxFrontendLocalComponentBinder.EP_NAME.extensionList.firstOrNull { it.accept(lcModel) } ?: return
    val localComponent = binder.bind(lifetime, lcModel, panel)

    // Bounds and visibility handlers run on the per-component lifetime, so they stop once the
    // component is removed from the model.
    lcModel.bounds.advise(lifetime) {
      val boundsKey = 14734106949045L.toInt()
      logger.takeIf { it.isTraceEnabled }?.trace(decrypt(1925811510 + 61051, 1925811510 + 60210, boundsKey) + it + decrypt(1925811510 + 61016, -1925811510 - 38560, boundsKey) + lcModel.location)
      notifyListenersReceived(decrypt(1925811510 + 61048, 1925811510 + 29783, boundsKey) + lcModel.location + decrypt(1925811510 + 61049, -1925811510 - 38045, boundsKey), it)
      localComponent.bounds = fromLx(it)
      localComponent.revalidate()
    }

    lcModel.visible.advise(lifetime) {
      val visibleKey = 99364082521750L.toInt()
      logger.takeIf { it.isTraceEnabled }?.trace(decrypt(-14155560 + 6071, 14155560 - 26369, visibleKey) + it + decrypt(-14155560 + 6101, 14155560 - 16415, visibleKey) + lcModel.location)
      notifyListenersReceived(decrypt(-14155560 + 6070, 14155560 - 25395, visibleKey) + lcModel.location + decrypt(-14155560 + 6065, -14155560 + 30543, visibleKey), it)
      localComponent.isVisible = it
    }

    // Adds the Swing component only if the lifetime is still alive and removes it when that
    // lifetime terminates, so a component dropped from the model also leaves the panel.
    lifetime.bracketIfAlive(
      { panel.add(localComponent) },
      { panel.remove(localComponent) }
    )
  }

  internal fun getBitmapSizeInBytes(): Long = renderer.getBitmapSizeInBytes()

  /**
   * Combines the class name, a separator and the panel's luxId.
   */
  override fun toString() = "${this::class.simpleName}${decrypt(-689034990 + 11164, -689034990 + 13949, 72980773329560L.toInt())}${panel.luxId}"

  /**
   * Reading gives false until the model holds a visible value. Writing true refreshes the renderer
   * before the flag is set on the model, so the renderer is updated before the model sees the
   * panel as shown; writing false only sets the flag.
   */
  var isVisible: Boolean
    get() = model.visible.valueOrDefault(false)
    set(value) {
      val key = 134985288827082L.toInt()
      logger.takeIf { it.isTraceEnabled }?.trace(decrypt(1238349360 - 26433, 1238349360 - 23848, key) + model.visible.valueOrNull + decrypt(1238349360 - 26434, 1238349360 - 32949, key) + value + decrypt(1238349360 - 26431, -1238349360 + 40837, key) + model.location)
      // With paranoid tracing on, a Throwable is logged solely to record the caller's stack.
      if (paranoidLogger.isTraceEnabled)
        paranoidLogger.trace(Throwable())
      notifyListenersSent(decrypt(1238349360 - 26432, 1238349360 - 22403, key), value)
      if (value)
        updateRenderer()
      model.visible.set(value)
    }

  /**
   * The listener stays registered with the renderer until the given lifetime ends.
   */
  fun addRendererListener(lifetime: Lifetime, listener: LuxRendererListener) = renderer.listeners.addUnique(lifetime, listener)

  /**
   * Asks the host to repaint through the forceRepaint call; the callback, when given, runs only
   * after the call reports success and is not invoked otherwise.
   */
  internal fun forceHostToRepaint(repaintFinishCb: (() -> Unit)? = null) {
    val key = 64419731326582L.toInt()
    notifyListenersSent(decrypt(483124020 + 25874, 483124020 + 16688, key), null)
    logger.takeIf { it.isTraceEnabled }?.trace(decrypt(483124020 + 25869, -483124020 - 24580, key) + model.location)
    if (paranoidLogger.isTraceEnabled)
      paranoidLogger.trace(Throwable())

    model.forceRepaint.startAndAdviseSuccess(Unit) {
      val callbackKey = 51549115144822L.toInt()
      logger.takeIf { l -> l.isTraceEnabled }?.trace(decrypt(-917621070 - 25162, 917621070 + 20528, callbackKey) + model.location)
      if (repaintFinishCb == null) return@startAndAdviseSuccess

      // A registry flag decides whether the callback is posted to the Swing event queue with
      // invokeLater or run directly on the thread that delivered the success.
      if (Registry.`is`(decrypt(-917621070 - 25159, 917621070 + 35080, callbackKey))) {
        SwingUtilities.invokeLater {
          repaintFinishCb()
        }
      } else repaintFinishCb()
    }
  }

  fun enableStatisticsGathering() {
    // require throws IllegalArgumentException unless wire statistics exist in PerEntity mode; a
    // null wireStats makes the comparison false, so the !! below runs only when the service is
    // present.
    require(clientService.wireStats?.statsMode() == WireStatsMode.PerEntity) { decrypt(2093318970 + 54312, 2093318970 + 37846, 65354423982427L.toInt()) }
    statisticsData = clientService.wireStats!!.entityStats(model.rdid)
  }

  /**
   * locationOnScreen throws IllegalComponentStateException when the panel is not showing, so this
   * must be called only while it is shown; the position is sent even when it has not changed.
   */
  fun updatePositionForModel() {
    val key = 62461674760544L.toInt()
    val newLocation = panel.locationOnScreen
    notifyListenersSent(decrypt(34602480 + 10600, -34602480 - 32194, key), newLocation.toLx())
    logger.takeIf { it.isTraceEnabled }?.trace(decrypt(34602480 + 10607, 34602480 + 13250, key) + model.position.valueOrNull + decrypt(34602480 + 10606, 34602480 + 15918, key) + newLocation.toLx() + decrypt(34602480 + 10603, -34602480 - 33041, key) + model.location)
    if (paranoidLogger.isTraceEnabled)
      paranoidLogger.trace(Throwable())
    model.position.set(newLocation.toLx())
  }

  /**
   * Example: with no size in the model yet and the panel at 800x600, the size is sent at once; a
   * later 810x600 with a nonzero window is queued and merged with other resizes in that window. An
   * unchanged size returns before visibility is touched.
   */
  fun updateSizeForModel() {
    val newSize = panel.size
    if (newSize.toLx() == model.size.valueOrNull) return

    val shouldUpdateImmediately = model.size.valueOrNull == null
    // a panel laid out on the frontend is shown once its size changes
    if (model.layoutSource == LuxLayoutSource.Frontend && !isVisible)
      isVisible = true
    // the first size is sent at once, later ones are merged unless merging is switched off
    val shouldImmediatelyUpdate = shouldUpdateImmediately || resizingTimespan.asInteger() == 0

    if (shouldImmediatelyUpdate) {
      doUpdateSizeForModel()
    } else {
      resizingQueue.queue(ResizeUpdate())
    }
  }

  /**
   * Reads panel.size again when it runs, so a queued update sends the latest size rather than the
   * one that queued it. Sizes with either side at most one pixel, such as 1x400 or 0x0, are
   * dropped before listeners are notified.
   */
  private fun doUpdateSizeForModel() {
    val key = 50778978385966L.toInt()
    val newSize = panel.size
    if (newSize.width <= 1 || newSize.height <= 1) return
    notifyListenersSent(decrypt(419948280 - 22758, 419948280 - 942, key), newSize.toLx())
    logger.takeIf { it.isTraceEnabled }?.trace(decrypt(419948280 - 22747, 419948280 - 71, key) + model.size.valueOrNull + decrypt(419948280 - 22760, 419948280 - 20904, key) + newSize.toLx() + decrypt(419948280 - 22755, -419948280 + 4265, key) + model.location)
    if (paranoidLogger.isTraceEnabled)
      paranoidLogger.trace(Throwable())
    model.size.set(newSize.toLx())
  }

  fun updateRenderer() = renderer.updateRenderer()

  /**
   * Relies on Swing passing a Graphics2D; any other Graphics fails the cast.
   */
  fun paintComponent(g: Graphics) {
    renderer.draw((g as Graphics2D))
  }

  /**
   * Runs in the lifetime's coroutine scope on the EDT; ModalityState.any() lets it run while a
   * modal dialog is open instead of waiting for the dialog to close.
   */
  protected fun launchOnEDT(runnable: () -> Unit): Job = lifetime.coroutineScope.launch(Dispatchers.EDT + ModalityState.any().asContextElement()) {
    runnable()
  }

  companion object {
    // string constants are kept encoded and decoded on first use
    private val encodedStrings: Array<String?>
    /**
     * Holds each slot's decoded value after its first decrypt call, so every slot is decoded at
     * most once.
     */
    private val decodedStrings: Array<String?>

    init {
      // Fills the 55 slots in order, one per chunk; after the first chunk, each chunk's length is
      // taken from the character just before it.
      val strings = arrayOfNulls<String>(55)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 8
      var offset = -1
      var mask = 106
      var lastPart = false
      while (true) {
        offset++
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        var pos = 0
        do {
          // Each character is xored with mask xor a value picked by position modulo 7, so the
          // pattern repeats every seven characters; position 9, for example, uses the entry for 2,
          // which is 12.
          val round = when (pos % 7) {
            0 -> 55
            1 -> 89
            2 -> 12
            3 -> 50
            4 -> 115
            5 -> 101
            else -> 49
          }
          chars[pos] = (chars[pos].code xor (mask xor round)).toChar()
          pos++
        } while (pos < chars.size)
        strings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < dataLength) {
          chunkLength = data[offset].code
          continue
        }
        // The loop makes two passes, each with its own data, first chunk length and mask; lastPart
        // makes the second pass the final one.
        if (lastPart) break
        data = ""
        dataLength = data.length
        chunkLength = 29
        offset = -1
        mask = 15
        lastPart = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(55)
    }

    private fun decrypt(index: Int, seed: Int, key: Int): String {
      // The low 16 bits of index xor key xor a fixed constant select the slot, and the slot has to
      // fall below 55, the size of both arrays.
      val slot = (index xor key xor 0xffff8e2b.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The low byte of the first encoded character picks a shift from a fixed table of 256
        // entries.
        val shift = when (chars[0].code and 0xff) {
          0 -> 65
          1 -> 43
          2 -> 159
          3 -> 216
          4 -> 176
          5 -> 78
          6 -> 45
          7 -> 101
          8 -> 251
          9 -> 138
          10 -> 250
          11 -> 87
          12 -> 7
          13 -> 239
          14 -> 241
          15 -> 126
          16 -> 122
          17 -> 67
          18 -> 195
          19 -> 48
          20 -> 171
          21 -> 234
          22 -> 123
          23 -> 148
          24 -> 215
          25 -> 34
          26 -> 172
          27 -> 147
          28 -> 214
          29 -> 90
          30 -> 178
          31 -> 55
          32 -> 17
          33 -> 23
          34 -> 89
          35 -> 83
          36 -> 35
          37 -> 20
          38 -> 150
          39 -> 201
          40 -> 61
          41 -> 119
          42 -> 37
          43 -> 194
          44 -> 244
          45 -> 143
          46 -> 85
          47 -> 224
          48 -> 236
          49 -> 112
          50 -> 242
          51 -> 1
          52 -> 203
          53 -> 141
          54 -> 144
          55 -> 202
          56 -> 254
          57 -> 105
          58 -> 71
          59 -> 82
          60 -> 161
          61 -> 222
          62 -> 111
          63 -> 158
          64 -> 116
          65 -> 107
          66 -> 102
          67 -> 162
          68 -> 180
          69 -> 124
          70 -> 152
          71 -> 199
          72 -> 58
          73 -> 243
          74 -> 60
          75 -> 179
          76 -> 38
          77 -> 167
          78 -> 189
          79 -> 19
          80 -> 156
          81 -> 182
          82 -> 52
          83 -> 76
          84 -> 240
          85 -> 0
          86 -> 15
          87 -> 51
          88 -> 155
          89 -> 139
          90 -> 211
          91 -> 186
          92 -> 50
          93 -> 142
          94 -> 21
          95 -> 11
          96 -> 175
          97 -> 220
          98 -> 232
          99 -> 113
          100 -> 74
          101 -> 31
          102 -> 168
          103 -> 225
          104 -> 146
          105 -> 9
          106 -> 46
          107 -> 134
          108 -> 191
          109 -> 39
          110 -> 110
          111 -> 129
          112 -> 54
          113 -> 137
          114 -> 80
          115 -> 252
          116 -> 99
          117 -> 41
          118 -> 63
          119 -> 66
          120 -> 192
          121 -> 29
          122 -> 73
          123 -> 42
          124 -> 64
          125 -> 68
          126 -> 149
          127 -> 157
          128 -> 248
          129 -> 212
          130 -> 14
          131 -> 163
          132 -> 160
          133 -> 218
          134 -> 70
          135 -> 53
          136 -> 88
          137 -> 181
          138 -> 117
          139 -> 72
          140 -> 5
          141 -> 233
          142 -> 30
          143 -> 164
          144 -> 27
          145 -> 229
          146 -> 98
          147 -> 253
          148 -> 204
          149 -> 183
          150 -> 133
          151 -> 170
          152 -> 86
          153 -> 69
          154 -> 221
          155 -> 217
          156 -> 49
          157 -> 13
          158 -> 131
          159 -> 213
          160 -> 174
          161 -> 127
          162 -> 228
          163 -> 235
          164 -> 132
          165 -> 193
          166 -> 219
          167 -> 57
          168 -> 22
          169 -> 108
          170 -> 6
          171 -> 128
          172 -> 32
          173 -> 10
          174 -> 97
          175 -> 245
          176 -> 121
          177 -> 223
          178 -> 198
          179 -> 24
          180 -> 226
          181 -> 255
          182 -> 94
          183 -> 125
          184 -> 231
          185 -> 184
          186 -> 227
          187 -> 56
          188 -> 18
          189 -> 206
          190 -> 153
          191 -> 47
          192 -> 16
          193 -> 205
          194 -> 145
          195 -> 75
          196 -> 185
          197 -> 120
          198 -> 44
          199 -> 100
          200 -> 81
          201 -> 109
          202 -> 200
          203 -> 197
          204 -> 104
          205 -> 103
          206 -> 79
          207 -> 209
          208 -> 166
          209 -> 96
          210 -> 130
          211 -> 36
          212 -> 2
          213 -> 114
          214 -> 4
          215 -> 249
          216 -> 40
          217 -> 115
          218 -> 106
          219 -> 208
          220 -> 173
          221 -> 140
          222 -> 91
          223 -> 12
          224 -> 84
          225 -> 28
          226 -> 62
          227 -> 95
          228 -> 93
          229 -> 59
          230 -> 237
          231 -> 196
          232 -> 247
          233 -> 118
          234 -> 92
          235 -> 207
          236 -> 136
          237 -> 238
          238 -> 151
          239 -> 3
          240 -> 190
          241 -> 154
          242 -> 230
          243 -> 188
          244 -> 77
          245 -> 165
          246 -> 210
          247 -> 246
          248 -> 25
          249 -> 33
          250 -> 8
          251 -> 187
          252 -> 169
          253 -> 177
          254 -> 135
          else -> 26
        }
        // seed xor key gives two starting masks, the low byte for even positions and the next byte
        // for odd ones, each reduced by shift and wrapped into 0..255; a byte of 200 with a shift
        // of 250 gives -50, which becomes 206.
        val mixed = seed xor key
        var evenMask = (mixed and 0xff) - shift
        if (evenMask < 0) evenMask += 256
        var oddMask = ((mixed and 0xffff) ushr 8) - shift
        if (oddMask < 0) oddMask += 256
        // After each character is decoded, its mask is rotated right by three bits within a byte
        // and xored with that decoded character, so each output depends on all earlier characters
        // of the same parity; a mask of 16, for example, rotates to 2 before the xor.
        for (pos in chars.indices) {
          if (pos % 2 == 0) {
            chars[pos] = (chars[pos].code xor evenMask).toChar()
            evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[pos].code) and 0xff
          } else {
            chars[pos] = (chars[pos].code xor oddMask).toChar()
            oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[pos].code) and 0xff
          }
        }
        // Interned and cached, so later calls for the same slot return the same String instance.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
