/*
 * Shows a settings page whose UI lives on a remote side. The page is built locally as a loading
 * panel, and its content and optional top component are requested through a protocol model and
 * inserted when they arrive. createComponent must run first, because it creates the
 * ConfigurableModel and registers it in the settings session under the remote id. requestContent
 * and requestTopComponent then put a holder into that model and wait once for its value, while
 * modified, apply and reset are forwarded as model signals. A shared cache of transferred views,
 * together with panel visibility flags, decides when received views may be dropped, and one nested
 * lifetime ties every subscription and view to disposeUIResources.
 */
package com.jetbrains.thinclient.options

import com.intellij.ide.IdeBundle
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import com.intellij.openapi.options.ex.Weighted
import com.intellij.openapi.options.newEditor.ConfigurableMarkerProvider
import com.intellij.openapi.options.newEditor.ConfigurableProjectProvider
import com.intellij.openapi.options.newEditor.ExternalUpdateRequest
import com.intellij.openapi.options.newEditor.SettingsEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.ui.AncestorListenerAdapter
import com.intellij.ui.ComponentUtil
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBLoadingPanel
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.components.BorderLayoutPanel
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableChild
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.util.put
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.adviseOnce
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdclient.protocol.IPermittedModalities
import java.awt.BorderLayout
import java.awt.Component
import java.awt.event.ActionListener
import javax.swing.Box
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.ScrollPaneConstants
import javax.swing.SwingConstants
import javax.swing.event.AncestorEvent

/**
 * Wraps one remote ConfigurableInfo. The id and parent id can be overridden locally; name, weight,
 * project and top-component availability are always read from the info.
 */
open class ThinClientRemoteConfigurable(
  private val settingsSession: RemoteSettingsSession,
  private val session: ClientAppSession,
  private val configurableInfo: ConfigurableInfo
) : HierarchicalConfigurable, Weighted, Configurable.TopComponentProvider, Configurable.VariableProjectAppLevel, ConfigurableProjectProvider, ConfigurableMarkerProvider,
    Configurable.NoScroll, Configurable.NoMargin,
    SearchableConfigurable, RemoteConfigurableMarker {
  /**
   * Lifetime nested in the per-session settings manager. Terminating it in disposeUIResources ends
   * all model subscriptions, the loading panel's disposable and the session registration made in
   * createComponent.
   */
  private val mySwingComponentLifetimeDefinition = ThinClientRemoteSettingsManager.getInstance(session).defineNestedLifetime()

  private val mySwingComponentLifetime: Lifetime get() = mySwingComponentLifetimeDefinition.lifetime

  /**
   * Stays null until createComponent runs; requestContent and requestTopComponent throw
   * IllegalStateException if they are called before that.
   */
  private var myConfigurableModel: ConfigurableModel? = null
  private var myLoadingPanel: JBLoadingPanel? = null

  /**
   * The view currently shown in the loading panel. It is cleared when removed, so a later
   * requestContent can fill the panel again.
   */
  private var myLoadingPanelContent: JComponent? = null

  /**
   * Maintained by ancestor listeners: true while the loading panel sits in a displayed hierarchy.
   * disposeContentComponentIfPossible refuses to drop content while it is true.
   */
  private var isLoadingPanelVisible: Boolean = false

  /**
   * Received top component view, kept so it can later be removed from the top panel and from the
   * shared cache.
   */
  private var myTopComponent: JComponent? = null

  /**
   * Created only when the info says a top component is provided; otherwise it is null and
   * getCenterComponent throws.
   */
  private val myTopComponentPanel by lazy { if (isAvailable()) JPanel(BorderLayout()) else null }

  /**
   * Counterpart of isLoadingPanelVisible for the top panel, checked by
   * disposeTopComponentIfPossible.
   */
  private var isTopComponentPanelVisible: Boolean = false

  /**
   * Controller handed in by getCenterComponent. Remote controller state is forwarded to it once
   * both this and the remote model are known.
   */
  private var localTopComponentController: Configurable.TopComponentController? = null

  private var remoteTopComponentControllerModel: TopComponentControllerModel? = null

  /**
   * Prevents subscribing twice to the same remote controller model. It is reset when the lifetime
   * ends and when the top component is dropped.
   */
  private var isRemoteTopComponentControllerLinked = false

  private var overriddenId: String? = null

  private var overriddenParentId: String? = null

  private var markerText: String? = null

  /**
   * Per-project cache shared across configurables of the session. Views are added with putAsFirst
   * together with a dispose callback, and while a view is in the cache, neither dispose method
   * removes it.
   */
  internal val directTransferComponentsCache = ThinClientRemoteSettingsManager.getInstance(session).getDirectTransferComponentsCache(getProject())

  /**
   * When the lifetime ends, this configurable's views are taken out of the shared cache and the
   * link flag is cleared.
   */
  init {
    @Suppress("DEPRECATION")
    mySwingComponentLifetime.onTermination {
      @Suppress("DEPRECATION")
      LOG.trace(decryptString(-242417080, 242391339, 122359080888777L.toInt()) + getId())
      myLoadingPanelContent?.let {
        directTransferComponentsCache.remove(it)
      }
      myTopComponent?.let {
        directTransferComponentsCache.remove(it)
      }
      isRemoteTopComponentControllerLinked = false
    }
  }

  fun overrideId(newId: String) {
    overriddenId = newId
  }

  fun overrideParentId(newParentId: String) {
    overriddenParentId = newParentId
  }

  /**
   * An override set by overrideId wins here, but the model key in createComponent and the remote
   * model still use configurableInfo.id.
   */
  override fun getId(): String {
    return overriddenId ?: configurableInfo.id
  }

  /**
   * Returns a spinning loading panel at once; the real content is added later by requestContent.
   * Each call creates a new ConfigurableModel and registers it under the remote id for the
   * component lifetime.
   */
  override fun createComponent(): JComponent? {
    // Allow protocol events to be pumped under the current modality.
    IPermittedModalities.getInstance().allowPumpProtocolUnderCurrentModality()
    // The panel's disposable is nested in the component lifetime, so disposeUIResources also
    // disposes the panel.
    val loadingPanel = JBLoadingPanel(BorderLayout(), mySwingComponentLifetime.createNestedDisposable()).apply {
      name = decryptString(997049808, 997054383, 121290873499226L.toInt())
      myLoadingPanel = this
      startLoading()
      addAncestorListener(object : AncestorListenerAdapter() {
        override fun ancestorAdded(event: AncestorEvent?) {
          isLoadingPanelVisible = true
        }

        override fun ancestorRemoved(event: AncestorEvent?) {
          isLoadingPanelVisible = false
        }
      })
    }
    // Visibility of the top panel is only tracked when a top component is provided, since the
    // panel exists only then.
    if (isAvailable()) {
      myTopComponentPanel?.let {
        it.addAncestorListener(object : AncestorListenerAdapter() {
          override fun ancestorAdded(event: AncestorEvent?) {
            isTopComponentPanelVisible = true
          }

          override fun ancestorRemoved(event: AncestorEvent?) {
            isTopComponentPanelVisible = false
          }
        })
      }
    }
    val configurableModel = ConfigurableModel(configurableInfo.id)
    // Each change of the remote modified flag asks the settings editor, through the application
    // message bus, to refresh this configurable's state.
    configurableModel.isModified.advise(mySwingComponentLifetime) {
      ApplicationManager.getApplication().messageBus.syncPublisher(ExternalUpdateRequest.TOPIC).requestUpdate(this)
    }
    myConfigurableModel = configurableModel
    // Registration makes the model visible to the remote side; the entry is removed when the
    // lifetime ends.
    settingsSession.configurablesModels.put(mySwingComponentLifetime, configurableInfo.id, configurableModel)
    return loadingPanel
  }

  /**
   * Asks the remote side for content. It returns early if a holder is already set, so repeated
   * calls do nothing until disposeContentComponentIfPossible clears the holder.
   */
  internal fun requestContent() {
    val configurableModel = myConfigurableModel ?: throw IllegalStateException()
    if (configurableModel.contentComponent.value != null) return
    val configurableComponent = ConfigurableComponent()
    // The one-time listener is attached before the holder is set below. A remote control is
    // rendered through getView, an empty marker gets a local page of child links, and any other
    // content type raises an error.
    configurableComponent.content.adviseOnce(mySwingComponentLifetime) { content ->
      val contentComponent = when (content) {
        is BeControlConfigurableComponentContent -> getView(content.beControl, mySwingComponentLifetime)

        is EmptyConfigurableComponentContent -> createDefaultContent()

        else -> error(decryptString(1980458884, 1980446659, 81735208094746L.toInt()) + content.javaClass)
      }
      @Suppress("DEPRECATION")
      LOG.trace(decryptString(1980458887, 1980451132, 81735208094746L.toInt()) + getId())
      // The view enters the shared cache before it is shown, so the dispose check skips it while
      // it stays cached.
      directTransferComponentsCache.putAsFirst(contentComponent, ::disposeContentComponentIfPossible)
      (myLoadingPanel ?: throw IllegalStateException()).setLoadedContent(contentComponent)
    }
    // Setting the holder is the request itself; the remote side answers by filling its content
    // property.
    configurableModel.contentComponent.set(configurableComponent)
  }

  /**
   * Same pattern as requestContent for the top component. The controller model arrives on its own
   * property and is linked as soon as the local controller is also known.
   */
  internal fun requestTopComponent() {
    val configurableModel = myConfigurableModel ?: throw IllegalStateException()
    if (configurableModel.topComponentModel.value != null) return
    val topComponentModel = TopComponentModel()
    topComponentModel.topComponent.adviseOnce(mySwingComponentLifetime) {
      val topComponentView = getView(it, mySwingComponentLifetime)
      myTopComponent = topComponentView
      @Suppress("DEPRECATION")
      LOG.trace(decryptString(-622302025, -622320197, 16539296745260L.toInt()) + getId())
      directTransferComponentsCache.putAsFirst(topComponentView, ::disposeTopComponentIfPossible)
      (myTopComponentPanel
       ?: throw IllegalStateException(decryptString(-622302026, 622304327, 16539296745260L.toInt()))).apply {
        // The panel is revalidated so its layout picks up the newly added view.
        add(topComponentView, decryptString(-622302038, -622305525, 16539296745260L.toInt()))
        revalidate()
      }
    }
    topComponentModel.topComponentControllerModel.adviseOnce(mySwingComponentLifetime) {
      remoteTopComponentControllerModel = it
      tryToLinkRemoteTopComponentController()
    }
    configurableModel.topComponentModel.set(topComponentModel)
  }

  /**
   * Stops the spinner, records the view so it can be removed later, and adds it to the panel.
   */
  private fun JBLoadingPanel.setLoadedContent(contentComponent: JComponent) {
    stopLoading(); myLoadingPanelContent = contentComponent; add(contentComponent, decryptString(1127318238, 1127317642, 90169670740311L.toInt())); contentComponent.revalidate()
  }

  /**
   * Reverse of setLoadedContent: removes the recorded view and restarts the spinner, ready for the
   * next requestContent.
   */
  private fun JBLoadingPanel.removeLoadedContent() {
    myLoadingPanelContent?.let { myLoadingPanel?.contentPanel?.remove(it) }; myLoadingPanelContent = null; startLoading()
  }

  /**
   * Local page for an empty remote answer. With no children it shows a centered message at a
   * preferred 800x600 size. Otherwise it shows the description, or the display name if there is
   * none, above a vertical list of child links, all inside a scroll pane without a horizontal bar.
   */
  private fun createDefaultContent(): JComponent {
    return BorderLayoutPanel().apply {
      border = JBUI.Borders.empty(11, 16, 16, 16)

      val children = configurableInfo.children
      if (children.isNullOrEmpty()) {
        val text = IdeBundle.message(decryptString(-1422959441, 1422968336, 71801840301863L.toInt()))
        add(decryptString(-1422959455, -1422954752, 71801840301863L.toInt()), JLabel(text, SwingConstants.CENTER))
        preferredSize = JBUI.size(800, 600)
        return this
      }

      val comment = configurableInfo.description ?: configurableInfo.displayName
      addToTop(JLabel(comment))
      val linksPanel = JPanel()
      linksPanel.layout = BoxLayout(linksPanel, BoxLayout.Y_AXIS)
      linksPanel.add(Box.createVerticalStrut(10))
      add(linksPanel, decryptString(-1422959455, -1422954752, 71801840301863L.toInt()))
      for (child in children) {
        // Entries of other types get no link.
        if (child !is ConfigurableChild) continue
        val linkActionListener = createLinkActionListener(child)
        val link = ActionLink(child.displayName, linkActionListener).apply {
          border = JBUI.Borders.empty(1, 17, 3, 1)
        }
        linksPanel.add(link)
      }
    }.let {
      ScrollPaneFactory.createScrollPane(it, true).apply {
        horizontalScrollBarPolicy = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER
      }
    }
  }

  /**
   * A click looks the child up by id in the settings groups. If the lookup fails, it logs a
   * warning and stops; if the link is not inside a SettingsEditor, the click is ignored as well.
   */
  private fun JComponent.createLinkActionListener(child: ConfigurableChild) =
      ActionListener {
        val configurable =
          ThinClientRemoteSettingsConfigurationGroupsHelper.getInstance(session).getConfigurableFromId(getProject(), child.id) ?: run {
            LOG.warn(decryptString(1544429854, 1544441266, 137788390247046L.toInt()) + child.id +
                     decryptString(1544429841, -1544449686, 137788390247046L.toInt()))
            return@ActionListener
          }
        val settingsEditor = ComponentUtil.getParentOfType(SettingsEditor::class.java, this@createLinkActionListener) ?: return@ActionListener
        settingsEditor.select(configurable)
      }

  /**
   * Fires a check request, then returns the current remote flag, which is false before
   * createComponent. The answer may come later; it then triggers the update request set up in
   * createComponent.
   */
  override fun isModified(): Boolean {
    myConfigurableModel?.checkIsModified?.fire()
    return myConfigurableModel?.isModified?.value ?: false
  }

  /**
   * Before createComponent there is no model, and apply does nothing.
   */
  override fun apply() {
    myConfigurableModel?.apply?.fire(Unit)
  }

  /**
   * Reset is only sent once content has arrived, so a page that is still loading is never reset.
   */
  override fun reset() {
    val configurableModel = myConfigurableModel ?: return
    if (configurableModel.contentComponent.value?.content?.valueOrNull == null) return
    configurableModel.reset.fire(Unit)
  }

  /**
   * Ends every subscription and view tied to the lifetime and runs the cleanup registered in init.
   */
  override fun disposeUIResources() {
    mySwingComponentLifetimeDefinition.terminate(false)
  }

  override fun getDisplayName(): String {
    return configurableInfo.displayName
  }

  override fun getParentId(): String? {
    return overriddenParentId ?: configurableInfo.parentId
  }

  /**
   * A null child leaves this configurable unchanged; any other child is combined with it in a
   * wrapper.
   */
  override fun addChild(configurable: Configurable?): HierarchicalConfigurable =
    if (configurable == null) this else ThinClientCompositeConfigurableWrapper(this, configurable)

  override fun isAvailable(): Boolean {
    return configurableInfo.isTopComponentProvider
  }

  /**
   * Called by the settings editor with its controller. It throws if this configurable provides no
   * top component, because the panel is then null.
   */
  override fun getCenterComponent(controller: Configurable.TopComponentController): Component {
    localTopComponentController = controller
    tryToLinkRemoteTopComponentController()
    return myTopComponentPanel ?: throw IllegalStateException()
  }

  /**
   * Called both from getCenterComponent and when the remote controller model arrives, so whichever
   * comes last does the linking. After that, the left component, progress and project flags are
   * mirrored into the local controller for the lifetime.
   */
  private fun tryToLinkRemoteTopComponentController() {
    val localTopComponentController = localTopComponentController ?: return
    val remoteTopComponentControllerModel = remoteTopComponentControllerModel ?: return
    if (isRemoteTopComponentControllerLinked) return
    isRemoteTopComponentControllerLinked = true
    remoteTopComponentControllerModel.run {
      topLeftComponent.advise(mySwingComponentLifetime) { newTopLeftComponent ->
        val topLeftComponentView = newTopLeftComponent?.let { getView(it, mySwingComponentLifetime) }
        localTopComponentController.setLeftComponent(topLeftComponentView)
      }
      showProgress.advise(mySwingComponentLifetime) { showProgress ->
        localTopComponentController.showProgress(showProgress)
      }
      showProject.advise(mySwingComponentLifetime) { showProject ->
        localTopComponentController.showProject(showProject)
      }
    }
  }

  /**
   * Drops received content only if it is no longer in the shared cache and the panel is not shown.
   * Clearing the model holder lets requestContent ask again later.
   */
  internal fun disposeContentComponentIfPossible() {
    val contentComponent = myLoadingPanelContent ?: return
    if (directTransferComponentsCache.contains(contentComponent)) return
    if (isLoadingPanelVisible) return
    @Suppress("DEPRECATION")
    LOG.trace(decryptString(2043011087, -2042995062, 113384884652940L.toInt()) + getId())
    myLoadingPanel?.removeLoadedContent()
    myLoadingPanelContent = null
    myConfigurableModel?.contentComponent?.set(null)
  }

  /**
   * Same checks for the top component; it also clears the link flag, so a new controller model can
   * be linked.
   */
  internal fun disposeTopComponentIfPossible() {
    val topComponent = myTopComponent ?: return
    if (directTransferComponentsCache.contains(topComponent)) return
    if (isTopComponentPanelVisible) return
    @Suppress("DEPRECATION")
    LOG.trace(decryptString(783044205, -783036445, 101246047118831L.toInt()) + getId())
    myTopComponent?.let { myTopComponentPanel?.remove(it) }
    myTopComponent = null
    myConfigurableModel?.topComponentModel?.set(null)
    isRemoteTopComponentControllerLinked = false
  }

  override fun getWeight(): Int {
    return configurableInfo.weight
  }

  /**
   * Project level exactly when the info names a project id; getProject resolves that id to a
   * Project.
   */
  override fun isProjectLevel(): Boolean {
    return configurableInfo.projectId != null
  }

  override fun getProject(): Project? = configurableInfo.projectId?.toProject()

  override fun getMarkerText() = markerText

  override fun setMarkerText(text: String?) {
    markerText = text
  }

  /**
   * Holds the logger and the helpers that produce the texts used for logging, panel names, layout
   * positions and messages.
   */
  companion object {
    // Encoded string table, filled from two blobs of length-prefixed segments
    private val stringTable: Array<String?> = arrayOfNulls<String>(26).also { table ->
      val count = decodeStringBlob("", 15, 58, table, 0)
      decodeStringBlob("", 8, 69, table, count)
    }
    private val stringCache = arrayOfNulls<String>(26)

    private val LOG = Logger.getInstance(ThinClientRemoteConfigurable::class.java)

    /**
     * Fills table entries from start onward. Each segment of length chars is XORed with key
     * combined with a cycle of seven values, and the char after a segment gives the next segment's
     * length. It returns the next free index.
     */
    private fun decodeStringBlob(blob: String, firstLength: Int, key: Int, table: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var position = -1
      do {
        position++
        val chars = blob.substring(position, position + length).toCharArray()
        for (i in chars.indices) {
          chars[i] = (chars[i].code xor (key xor blobKey(i % 7))).toChar()
        }
        table[count++] = String(chars).intern()
        position += length
        val more = position < blob.length
        if (more) length = blob[position].code
      } while (more)
      return count
    }

    private fun blobKey(index: Int): Int = when (index) {
      0 -> 53; 1 -> 19; 2 -> 27; 3 -> 53; 4 -> 71; 5 -> 82; else -> 125
    }

    // Decodes a table entry with a rolling key derived from the arguments and caches the result
    private fun decryptString(index: Int, seed: Int, salt: Int): String {
      // The slot is the low 16 bits of index xor salt xor a fixed constant. The result is cached
      // per slot, so each entry is decoded only once.
      val slot = (index xor salt xor 0x2b8f) and 0xffff
      stringCache[slot]?.let { return it }
      val chars = stringTable[slot]!!.toCharArray()
      val base = substitution(chars[0].code and 0xff)
      val mixed = seed xor salt
      // Two running keys alternate over even and odd positions. Each starts from one byte of seed
      // xor salt minus a substituted value of the first char, wrapped into 0..255, then is rotated
      // by three bits and mixed with each decoded char.
      var evenKey = ((mixed and 0xff) - base).let { if (it < 0) it + 256 else it }
      var oddKey = (((mixed and 0xffff) ushr 8) - base).let { if (it < 0) it + 256 else it }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      stringCache[slot] = decoded
      return decoded
    }

    /**
     * A fixed byte mapping; every input not listed, including 255, falls to the else value.
     */
    private fun substitution(value: Int): Int = when (value) {
      0 -> 181; 1 -> 136; 2 -> 130; 3 -> 249; 4 -> 66; 5 -> 160; 6 -> 172; 7 -> 67; 8 -> 208; 9 -> 119
      10 -> 57; 11 -> 191; 12 -> 91; 13 -> 197; 14 -> 41; 15 -> 71; 16 -> 229; 17 -> 85; 18 -> 73; 19 -> 251
      20 -> 108; 21 -> 189; 22 -> 161; 23 -> 16; 24 -> 142; 25 -> 18; 26 -> 170; 27 -> 70; 28 -> 167; 29 -> 72
      30 -> 253; 31 -> 33; 32 -> 162; 33 -> 100; 34 -> 254; 35 -> 224; 36 -> 56; 37 -> 255; 38 -> 179; 39 -> 232
      40 -> 238; 41 -> 25; 42 -> 127; 43 -> 77; 44 -> 202; 45 -> 36; 46 -> 230; 47 -> 24; 48 -> 75; 49 -> 50
      50 -> 92; 51 -> 185; 52 -> 23; 53 -> 126; 54 -> 1; 55 -> 155; 56 -> 184; 57 -> 248; 58 -> 225; 59 -> 102
      60 -> 64; 61 -> 103; 62 -> 207; 63 -> 115; 64 -> 59; 65 -> 128; 66 -> 227; 67 -> 234; 68 -> 236; 69 -> 147
      70 -> 5; 71 -> 192; 72 -> 156; 73 -> 139; 74 -> 79; 75 -> 74; 76 -> 29; 77 -> 117; 78 -> 182; 79 -> 39
      80 -> 46; 81 -> 193; 82 -> 104; 83 -> 187; 84 -> 51; 85 -> 27; 86 -> 14; 87 -> 78; 88 -> 131; 89 -> 138
      90 -> 175; 91 -> 199; 92 -> 211; 93 -> 134; 94 -> 26; 95 -> 83; 96 -> 111; 97 -> 93; 98 -> 6; 99 -> 169
      100 -> 112; 101 -> 125; 102 -> 140; 103 -> 49; 104 -> 246; 105 -> 154; 106 -> 205; 107 -> 3; 108 -> 113; 109 -> 11
      110 -> 89; 111 -> 86; 112 -> 58; 113 -> 12; 114 -> 233; 115 -> 61; 116 -> 228; 117 -> 226; 118 -> 4; 119 -> 209
      120 -> 201; 121 -> 252; 122 -> 195; 123 -> 62; 124 -> 109; 125 -> 183; 126 -> 90; 127 -> 99; 128 -> 63; 129 -> 174
      130 -> 37; 131 -> 88; 132 -> 148; 133 -> 250; 134 -> 69; 135 -> 129; 136 -> 152; 137 -> 214; 138 -> 150; 139 -> 96
      140 -> 212; 141 -> 159; 142 -> 223; 143 -> 203; 144 -> 2; 145 -> 158; 146 -> 242; 147 -> 190; 148 -> 107; 149 -> 122
      150 -> 243; 151 -> 43; 152 -> 222; 153 -> 198; 154 -> 15; 155 -> 166; 156 -> 80; 157 -> 164; 158 -> 31; 159 -> 206
      160 -> 82; 161 -> 180; 162 -> 168; 163 -> 8; 164 -> 76; 165 -> 123; 166 -> 81; 167 -> 55; 168 -> 219; 169 -> 53
      170 -> 118; 171 -> 124; 172 -> 120; 173 -> 218; 174 -> 177; 175 -> 244; 176 -> 121; 177 -> 240; 178 -> 22; 179 -> 47
      180 -> 213; 181 -> 60; 182 -> 241; 183 -> 116; 184 -> 153; 185 -> 20; 186 -> 221; 187 -> 97; 188 -> 106; 189 -> 34
      190 -> 135; 191 -> 200; 192 -> 54; 193 -> 94; 194 -> 40; 195 -> 245; 196 -> 171; 197 -> 173; 198 -> 151; 199 -> 114
      200 -> 95; 201 -> 247; 202 -> 145; 203 -> 220; 204 -> 141; 205 -> 84; 206 -> 133; 207 -> 19; 208 -> 231; 209 -> 32
      210 -> 35; 211 -> 30; 212 -> 217; 213 -> 186; 214 -> 38; 215 -> 176; 216 -> 42; 217 -> 149; 218 -> 21; 219 -> 237
      220 -> 143; 221 -> 9; 222 -> 210; 223 -> 10; 224 -> 132; 225 -> 188; 226 -> 45; 227 -> 68; 228 -> 101; 229 -> 44
      230 -> 13; 231 -> 204; 232 -> 196; 233 -> 157; 234 -> 137; 235 -> 178; 236 -> 146; 237 -> 194; 238 -> 48; 239 -> 52
      240 -> 215; 241 -> 144; 242 -> 7; 243 -> 98; 244 -> 0; 245 -> 28; 246 -> 163; 247 -> 216; 248 -> 65; 249 -> 235
      250 -> 105; 251 -> 17; 252 -> 165; 253 -> 239; 254 -> 110
      else -> 87
    }
  }
}
