/*
 * Hosts the backend half of a remote settings dialog: it keeps one RemoteSettingsSession per
 * project key in the protocol's remote settings model and replaces it when plugins load or unload.
 * A controller client gets a session whose configurable models are wired to local Configurable
 * instances, so the client's apply, reset and modification checks run here and the Swing editors
 * are streamed back as transferred controls. Editor components are created lazily, cached per
 * configurable and disposed when the dialog is applied or cancelled. Log and bundle strings are
 * kept packed and are decoded on first use by StringDecoder.
 */
package com.jetbrains.rdserver.options

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.DataManager
import com.intellij.ide.plugins.DynamicPluginListener
import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.options.ConfigurationException
import com.intellij.openapi.options.UnnamedConfigurable
import com.intellij.openapi.options.ex.ConfigurableCardPanel
import com.intellij.openapi.options.ex.Settings
import com.intellij.openapi.options.newEditor.SettingsTreeView
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.text.HtmlBuilder
import com.intellij.openapi.util.text.HtmlChunk
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ReflectionCache
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.RemoteSettingsSessionKey
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.codeWithMe.model.remoteSettingsModel
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.viewNotNull
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.lux.util.createDirectTransferComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.annotations.Nls
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.resolvedPromise
import java.awt.Component
import java.lang.reflect.InvocationTargetException
import java.util.IdentityHashMap
import java.util.concurrent.atomic.AtomicBoolean
import javax.swing.JComponent
import javax.swing.JDialog
import javax.swing.JPanel
import javax.swing.SwingUtilities

/**
 * Every subscription, coroutine and data provider made here is bound to lifetime; project is null
 * for the application-level settings.
 */
class BackendRemoteSettingsHost(
  private val lifetime: Lifetime,
  private val project: Project?,
  private val session: ClientAppSession,
) {
  companion object {
    /**
     * 256 entries, indexed by the low byte of an entry's first char in StringDecoder.decode; the
     * looked-up value is subtracted from both starting keys.
     */
    private val MAIN_TABLE = intArrayOf(
      43, 125, 130, 237, 80, 235, 133, 223, 228, 10, 9, 77, 95, 207, 85, 239,
      16, 51, 110, 210, 101, 249, 8, 195, 53, 100, 30, 71, 251, 196, 233, 202,
      155, 175, 164, 27, 115, 178, 242, 75, 188, 215, 186, 174, 118, 104, 212, 89,
      2, 70, 15, 78, 117, 3, 32, 222, 121, 192, 137, 168, 165, 42, 158, 138,
      254, 172, 7, 90, 17, 189, 111, 62, 142, 72, 203, 250, 45, 149, 57, 227,
      69, 129, 231, 148, 245, 63, 28, 177, 4, 47, 126, 79, 208, 216, 99, 159,
      13, 61, 161, 193, 214, 197, 44, 229, 36, 194, 225, 14, 141, 151, 94, 232,
      65, 157, 247, 246, 241, 81, 31, 213, 112, 76, 48, 219, 127, 134, 68, 19,
      136, 116, 224, 221, 114, 29, 139, 152, 122, 140, 18, 156, 162, 217, 37, 123,
      226, 103, 146, 200, 93, 153, 21, 24, 54, 234, 0, 25, 20, 12, 60, 83,
      96, 170, 253, 52, 255, 1, 82, 59, 6, 33, 220, 88, 108, 190, 209, 240,
      144, 147, 41, 198, 160, 26, 39, 23, 204, 105, 106, 102, 176, 167, 252, 173,
      128, 55, 205, 211, 73, 113, 5, 120, 179, 98, 86, 236, 154, 56, 92, 66,
      180, 201, 150, 143, 107, 11, 230, 22, 87, 74, 183, 163, 64, 124, 67, 238,
      35, 38, 248, 50, 243, 135, 182, 218, 244, 184, 49, 145, 185, 84, 169, 131,
      40, 132, 166, 109, 206, 91, 34, 199, 46, 187, 119, 97, 191, 171, 181, 58,
    )

    /**
     * Same role as MAIN_TABLE, but only for the lazily built sessionStrings decoder.
     */
    private val SESSION_TABLE = intArrayOf(
      95, 190, 156, 128, 140, 162, 118, 236, 71, 183, 85, 246, 120, 112, 218, 28,
      172, 65, 30, 117, 181, 177, 254, 44, 176, 184, 135, 252, 202, 78, 194, 225,
      104, 157, 134, 103, 210, 187, 130, 209, 253, 239, 40, 98, 206, 158, 60, 200,
      185, 125, 113, 26, 215, 174, 211, 115, 160, 228, 25, 208, 124, 145, 51, 10,
      237, 5, 169, 89, 97, 193, 227, 220, 226, 178, 3, 212, 37, 150, 39, 96,
      168, 170, 240, 244, 41, 66, 222, 188, 132, 238, 101, 201, 74, 46, 242, 2,
      161, 47, 23, 87, 171, 68, 105, 143, 86, 15, 21, 235, 147, 7, 93, 92,
      248, 81, 88, 195, 6, 76, 59, 142, 241, 114, 102, 1, 80, 0, 8, 146,
      52, 36, 133, 83, 121, 110, 233, 64, 197, 137, 31, 203, 53, 19, 231, 243,
      82, 199, 70, 16, 165, 33, 91, 73, 219, 62, 149, 224, 79, 167, 122, 205,
      63, 100, 255, 232, 27, 198, 67, 139, 159, 214, 154, 131, 230, 152, 54, 127,
      180, 57, 109, 24, 155, 43, 38, 250, 229, 13, 58, 182, 111, 29, 245, 136,
      191, 90, 14, 186, 251, 12, 196, 94, 216, 48, 129, 192, 61, 50, 144, 11,
      151, 247, 221, 213, 223, 45, 108, 141, 123, 148, 18, 173, 153, 119, 175, 99,
      207, 189, 20, 249, 55, 17, 34, 35, 75, 9, 32, 84, 4, 126, 163, 42,
      116, 69, 22, 56, 204, 164, 234, 179, 138, 72, 49, 217, 107, 166, 106, 77,
    )

    /**
     * Two unpacked lists are joined into one array of 29 slots, so every decode call on this
     * instance must land on an index below 29.
     */
    private val strings = StringDecoder(
      unpackStrings("", 8, 35, intArrayOf(8, 18, 42, 50, 102, 90, 122)) +
      unpackStrings("", 11, 31, intArrayOf(8, 18, 42, 50, 102, 90, 122)),
      29, 0x8166, MAIN_TABLE)

    /**
     * Lazy, so this decoder and its table are not touched until createNewSession logs its trace
     * line.
     */
    private val sessionStrings by lazy {
      StringDecoder(unpackStrings("", 29, 85, intArrayOf(106, 48, 94, 39, 46, 102, 81)), 2, 0xf84, SESSION_TABLE)
    }

    /**
     * createComponent sets this flag on the root pane of any JDialog that hosts a transferred
     * configurable component.
     */
    val SETTINGS_HOST_WINDOW_KEY: Key<Boolean> = Key.create(strings.decode(-427752842, 427749091, 112764794077962L.toInt()))

    internal val LOG = Logger.getInstance(BackendRemoteSettingsHost::class.java)
  }

  /**
   * Sessions are stored under this key, so each project id has at most one live session, and the
   * application level uses a null id.
   */
  internal val key = RemoteSettingsSessionKey(project?.rdProjectId)
  /**
   * A getter, so the model is looked up through the client session's protocol on each access.
   */
  private val model get() = session.protocol.remoteSettingsModel
  /**
   * Coalesces refresh requests: while it is true, further requests are dropped until the scheduled
   * refresh starts.
   */
  private val isRefreshRequested = AtomicBoolean(false)
  /**
   * Identity map: configurables are matched by reference and not by equals, so two equal but
   * distinct instances each get their own component.
   */
  private val initializedConfigurables: MutableMap<Configurable, JComponent> = IdentityHashMap()

  /**
   * Returns the cached component. A new one is built and cached only when none exists and
   * createIfNeeded is true; otherwise the result may be null.
   */
  fun getComponent(configurable: Configurable, createIfNeeded: Boolean): JComponent? {
    val component = initializedConfigurables[configurable]
    if (component != null || !createIfNeeded) return component
    val newComponent = ConfigurableCardPanel.createConfigurableComponent(configurable)
    initializedConfigurables[configurable] = newComponent
    return newComponent
  }

  /**
   * Calls disposeUIResources on every configurable that got a component, then empties the cache so
   * the next getComponent rebuilds from current settings.
   */
  private fun disposeComponents() {
    for (configurable in initializedConfigurables.keys) {
      configurable.disposeUIResources()
    }
    initializedConfigurables.clear()
  }

  /**
   * The first refresh runs on the EDT before the plugin listener is subscribed; the connection's
   * disposable is nested in lifetime, so it disconnects when the host ends.
   */
  fun bind(): Job = lifetime.coroutineScope.launch {
    withContext(Dispatchers.EDT) {
      refreshRemoteSettingsModel()
    }
    ApplicationManager.getApplication().messageBus.connect(lifetime.createNestedDisposable()).subscribe(DynamicPluginListener.TOPIC, object : DynamicPluginListener {
      override fun pluginLoaded(pluginDescriptor: IdeaPluginDescriptor) {
        requestRefresh()
      }

      override fun beforePluginUnload(pluginDescriptor: IdeaPluginDescriptor, isUpdate: Boolean) {
        requestRefresh()
      }
    })
  }

  /**
   * Only the caller that flips the flag from false to true schedules work. For example, three
   * plugin events that arrive before the EDT runs produce a single refresh. The flag is cleared
   * before refreshing, so a request that arrives during the refresh schedules another one.
   */
  fun requestRefresh() {
    if (!isRefreshRequested.compareAndSet(false, true)) return
    lifetime.coroutineScope.launch(Dispatchers.EDT) {
      isRefreshRequested.set(false)
      refreshRemoteSettingsModel()
    }
  }

  /**
   * Steps through the session's states. With no session, or one that can be disposed, a new
   * session is stored. A live session is first marked as planned for disposal and watched until
   * canBeDisposed turns true. A session already marked is left alone, because its watcher will
   * request the refresh.
   */
  private suspend fun refreshRemoteSettingsModel() {
    val salt = 47622467730712L.toInt()
    val sessions = model.remoteSettingsSessions
    val session = sessions[key]

    if (session == null) {
      LOG.trace(strings.decode(129645693, -129635096, salt))
      sessions[key] = createNewSession()
      return
    }

    if (session.canBeDisposed.value) {
      LOG.trace(strings.decode(129645690, 129635604, salt))
      sessions[key] = createNewSession()
      return
    }

    if (!session.plannedToDispose.value) {
      LOG.trace(strings.decode(129645691, -129657586, salt))

      session.plannedToDispose.set(true)
      // When the client reports the old session can go, the refresh that follows takes the
      // canBeDisposed branch and replaces it.
      session.canBeDisposed.advise(lifetime) {
        val lambdaSalt = 138196609385749L.toInt()
        LOG.trace(strings.decode(-1741667232, 1741668422, lambdaSalt) + it)
        if (it) {
          LOG.trace(strings.decode(-1741667225, 1741679620, lambdaSalt))
          requestRefresh()
        }
      }
      return
    }

    LOG.trace(strings.decode(129645688, 129644320, salt))
  }

  /**
   * Runs on the Default dispatcher. Non-controller clients get a session without configurables, so
   * only the controller can view or apply settings.
   */
  suspend fun createNewSession(): RemoteSettingsSession = withContext(Dispatchers.Default) {
    if (!this@BackendRemoteSettingsHost.session.isController) {
      return@withContext RemoteSettingsSession(emptyList())
    }

    val storage = BackendConfigurablesStorage(project)
    val session = RemoteSettingsSession(storage.configurablesInfos)

    // Collects every configurable whose model the client opened; on apply, only these are checked
    // for modification.
    val probablyChangedConfigurables = mutableSetOf<UnnamedConfigurable>()
    // A single unnamed group exposes the storage's configurables to Settings and to the spotlights
    // manager.
    val group = object : ConfigurableGroup {
      override fun getDisplayName(): String = ""

      override fun getConfigurables(): Array<Configurable> = storage.configurables
    }
    val groups = listOf(group)
    val mySettings = object : Settings(groups) {
      // Selection requests complete at once without navigating, since the client drives which page
      // is shown.
      override fun selectImpl(configurable: Configurable?): Promise<in Any> = resolvedPromise()
    }
    val dataContextPanel = JPanel()
    // The provider is registered only if lifetime is still alive and is removed when it ends; it
    // lets components under this panel find mySettings through Settings.KEY.
    lifetime.bracketIfAlive({
      DataManager.registerDataProvider(dataContextPanel) { dataId -> if (Settings.KEY.`is`(dataId)) mySettings else null }
    }, {
      DataManager.removeDataProvider(dataContextPanel)
    })

    // Apply writes the modified configurables and then drops all UI state. Cancel only drops it,
    // leaving unapplied edits in discarded components.
    session.apply.advise(lifetime) {
      applyChangesIfNeed(probablyChangedConfigurables)
      cleanupOnDialogClose(probablyChangedConfigurables)
    }

    session.cancel.advise(lifetime) {
      cleanupOnDialogClose(probablyChangedConfigurables)
    }

    val spotlightsManager = BackendSpotlightsManager(project, listOf(group), session, lifetime, lifetime.coroutineScope)

    // Each model entry gets its own lifetime, so its subscriptions end when the client removes
    // that entry. An unknown id is reported instead of being wired.
    session.configurablesModels.view(lifetime) { configurableModelLifetime: Lifetime, configId: String, configurableModel: ConfigurableModel ->
      val impl = storage.getConfigurable(configId)
      if (impl == null) {
        showConfigurableNotFoundError(configId, configurableModel, configurableModelLifetime)
        return@view
      }
      probablyChangedConfigurables.add(impl)
      initConfigurableModel(configurableModel, impl, configurableModelLifetime, spotlightsManager, dataContextPanel)
    }

    LOG.trace(sessionStrings.decode(196752026, 196755154, 128634467269918L.toInt()))
    session
  }

  /**
   * Clearing both the set and the component cache means a reopened dialog starts with fresh
   * components and an empty change set.
   */
  private fun cleanupOnDialogClose(probablyChangedConfigurables: MutableSet<UnnamedConfigurable>) {
    probablyChangedConfigurables.clear()
    disposeComponents()
  }


  private fun initConfigurableModel(configurableModel: ConfigurableModel,
                                    configurable: Configurable,
                                    configurableModelLifetime: Lifetime,
                                    spotlightsManager: BackendSpotlightsManager,
                                    dataContextPanel: JComponent) {
    // Built eagerly, once per configurable, under the local client id so the component is created
    // as host-side UI.
    val component: JComponent? = ClientId.withExplicitClientId(ClientId.localId) { getComponent(configurable, true) }
    // A ConfigurationException is logged and shown to the user; other throwables are not caught
    // here.
    configurableModel.apply.advise(configurableModelLifetime) {
      try {
        ClientId.withExplicitClientId(ClientId.localId) {
          configurable.apply()
        }
      }
      catch (e: ConfigurationException) {
        LOG.warn(e)
        showOnApplyExceptionMessage(e, configurable)
      }
    }

    configurableModel.reset.advise(configurableModelLifetime) {
      ClientId.withExplicitClientId(ClientId.localId) {
        configurable.reset()
      }
    }

    // The client asks through checkIsModified, and the answer is published back through the
    // isModified property.
    configurableModel.checkIsModified.advise(configurableModelLifetime) {
      configurableModel.isModified.set(ClientId.withExplicitClientId(ClientId.localId) {
        configurable.isModified
      })
    }

    // Each non-null content model gets the cached component; a new value ends the previous one's
    // lifetime.
    configurableModel.contentComponent.viewNotNull(configurableModelLifetime) { l, contentComponentModel ->
      createComponent(contentComponentModel, configurable, component, l, spotlightsManager, dataContextPanel)
    }

    // A top component model is wired only when the configurable supplies a provider.
    val topComponentProvider: Configurable.TopComponentProvider? = configurable.asTopComponentProvider()
    if (topComponentProvider != null) {
      configurableModel.topComponentModel.viewNotNull(configurableModelLifetime) { l, topModel -> createComponent(topModel, topComponentProvider, l) }
    }
  }

  /**
   * Logs the bundle message and shows it as a label in each non-null content model the client
   * creates for this id.
   */
  private fun showConfigurableNotFoundError(configurableId: String, configurableModel: ConfigurableModel, lifetime: Lifetime) {
    @Nls val msg: String = SplitBackendBundle.message(strings.decode(1921209399, -1921210254, 140546588595545L.toInt()), configurableId)
    LOG.error(msg)
    configurableModel.contentComponent.advise(lifetime) { contentComponentModel ->
      if (contentComponentModel != null) {
        contentComponentModel.content.set(BeControlConfigurableComponentContent(label(msg)))
      }
    }
  }

  /**
   * A null component yields empty content. Otherwise, spotlights are installed and the component
   * is transferred with dataContextPanel as its data context, so data lookups from it reach
   * mySettings.
   */
  private fun createComponent(contentHost: ConfigurableComponent,
                              configurable: Configurable,
                              configurableComponent: JComponent?,
                              lifetime: Lifetime,
                              spotlightsManager: BackendSpotlightsManager,
                              dataContextPanel: JComponent?) {
    if (configurableComponent == null) {
      contentHost.content.set(EmptyConfigurableComponentContent())
      return
    }
    spotlightsManager.installSpotlightPainter(configurableComponent, configurable, lifetime)
    val control = createDirectTransferComponent(lifetime, this.session, configurableComponent, dataContextComponent = dataContextPanel)
    // With no window ancestor, or a non-dialog window, dialog is null and no root pane is marked.
    val window = SwingUtilities.getWindowAncestor(configurableComponent)
    val dialog = window as? JDialog
    dialog?.rootPane?.putClientProperty(SETTINGS_HOST_WINDOW_KEY, true)
    contentHost.content.set(BeControlConfigurableComponentContent(control))
  }

  /**
   * The controller model is published before the center component is built. The controller passed
   * to the provider ignores all three callbacks.
   */
  private fun createComponent(topModel: TopComponentModel, topComponentProvider: Configurable.TopComponentProvider, lifetime: Lifetime) {
    val model = TopComponentControllerModel()
    topModel.topComponentControllerModel.set(model)
    val centerComponent = topComponentProvider.getCenterComponent(object : Configurable.TopComponentController {
      override fun setLeftComponent(component: Component?) {
      }

      override fun showProject(hasProject: Boolean) {
      }

      override fun setProject(project: Project?) {
      }
    })
    val control = createDirectTransferComponent(lifetime, this.session, centerComponent)
    topModel.topComponent.set(control)
  }

  // The clock is reached through a reflective lookup table.
  private fun readClock(): Long {
    // Invoked with a null receiver, so the cached method is static and must return a Long. An
    // InvocationTargetException is unwrapped so callers see the method's own exception.
    val arguments = ReflectionCache.emptyArguments()
    val method = ReflectionCache.getMethod(4339550202662721794L, 39052887801158L)
    try {
      return method.invoke(null, *arguments) as Long
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    }
  }

  /**
   * Runs in two timed phases: filter the opened configurables by isModified, then apply each
   * survivor. Failures are logged per configurable, and the loop continues past them.
   */
  private fun applyChangesIfNeed(probablyChangedConfigurables: Set<UnnamedConfigurable>) {
    val salt = 39052887801158L.toInt()
    val startTime = readClock()
    var modificationCheckErrors = 0
    var applyErrors = 0

    // A configurable whose isModified throws is treated as unmodified and skipped, rather than
    // aborting the whole apply.
    val toApply: List<UnnamedConfigurable> = probablyChangedConfigurables.filter {
      try {
        ClientId.withExplicitClientId(ClientId.localId) {
          it.isModified
        }
      }
      catch (t: Throwable) {
        modificationCheckErrors++
        LOG.error(t)
        false
      }
    }

    val modifiedCheckedTime = readClock()

    for (configurable: UnnamedConfigurable in toApply) {
      try {
        ClientId.withExplicitClientId(ClientId.localId) {
          configurable.apply()
        }
      }
      catch (e: ConfigurationException) {
        LOG.warn(e)
        showOnApplyExceptionMessage(e, configurable)
      }
      catch (t: Throwable) {
        applyErrors++
        LOG.error(t)
      }
    }


    val appliedTime = readClock()

    // applyTime reduces to appliedTime minus modifiedCheckedTime. For example, start 1000, checked
    // 1040 and applied 2500 give 40 and 1460.
    val collectChangeListTime: Long = modifiedCheckedTime - startTime
    val applyTime: Long = appliedTime - startTime - collectChangeListTime

    var message: String =
      strings.decode(1249819690, 1249832634, salt) + collectChangeListTime +
      strings.decode(1249819691, -1249836378, salt) + applyTime +
      strings.decode(1249819692, 1249827915, salt) + probablyChangedConfigurables.size +
      strings.decode(1249819693, -1249813441, salt) + toApply.size +
      strings.decode(1249819694, -1249812793, salt) + applyErrors +
      strings.decode(1249819695, 1249808260, salt) + applyErrors

    // Logs at warn level when either phase is slow (collect above 100 or apply above 1000 clock
    // units), as with the 1460 in the example above, and at trace level otherwise.
    if (collectChangeListTime > 100 || applyTime > 1000) {
      LOG.warn(strings.decode(1249819696, -1249836693, salt) + message)
    }
    else {
      LOG.trace(message)
    }
  }

  /**
   * A Configurable gets a header with its display name and a project from
   * SettingsTreeView.prepareProject; any other configurable gets a generic header and no project.
   */
  private fun showOnApplyExceptionMessage(e: ConfigurationException, configurable: UnnamedConfigurable) {
    val salt = 78316145668711L.toInt()
    val htmlBuilder = HtmlBuilder()
    val project: Project?
    if (configurable is Configurable) {
      htmlBuilder.append(SplitBackendBundle.message(strings.decode(-1711967472, -1711969443, salt), configurable.getDisplayName())).br()
      project = SettingsTreeView.prepareProject(null, configurable)
    }
    else {
      htmlBuilder.append(SplitBackendBundle.message(strings.decode(-1711967469, -1711982136, salt))).br()
      project = null
    }
    // Falls back to the first project session's project; if there is none, the dialog has no
    // parent project.
    val resolvedProject = project ?: session.projectSessions.firstOrNull()?.project

    htmlBuilder.append(e.messageHtml)
    // The header and the exception's HTML message are wrapped in one html chunk so the dialog
    // renders them together.
    Messages.showMessageDialog(resolvedProject, htmlBuilder.wrapWith(HtmlChunk.html()).toString(), e.title, Messages.getErrorIcon())
  }
}

/**
 * Splits encrypted data into strings: each segment is XOR-ed with [sectionKey] and a rotating key,
 * and the char after a segment gives the next segment's length.
 */
private fun unpackStrings(data: String, firstLength: Int, sectionKey: Int, charKeys: IntArray): List<String> {
  // Walks data segment by segment, starting at offset 0 with length firstLength.
  val result = ArrayList<String>()
  var start = 0
  var length = firstLength
  while (true) {
    val chars = data.substring(start, start + length).toCharArray()
    for (index in chars.indices) {
      // The key index restarts at each segment, so a segment's ninth char (index 8) uses
      // charKeys[1].
      chars[index] = (chars[index].code xor (sectionKey xor charKeys[index % 7])).toChar()
    }
    result.add(String(chars).intern())
    start += length
    // Stops once the offset reaches the end of data, so the final segment has no trailing length
    // char.
    if (start >= data.length) return result
    length = data[start].code
    start++
  }
}

/**
 * Holds strings kept encrypted in the class and decodes each one on first use.
 */
private class StringDecoder(encrypted: List<String>, size: Int, private val indexSalt: Int, private val table: IntArray) {
  /**
   * entries holds the still-encoded strings in order; decoded caches each result by the same
   * index.
   */
  private val entries = arrayOfNulls<String>(size)
  private val decoded = arrayOfNulls<String>(size)

  init {
    encrypted.forEachIndexed { index, entry -> entries[index] = entry }
  }

  fun decode(slot: Int, keys: Int, salt: Int): String {
    // The slot is unmasked by xor with both salts and kept to 16 bits. For example, slot 5, salt 3
    // and indexSalt 1 give index 7.
    val index = (slot xor salt xor indexSalt) and 0xffff
    decoded[index]?.let { return it }
    val chars = entries[index]!!.toCharArray()
    // The shift depends on the low byte of the first char while it is still encoded.
    val shift = table[chars[0].code and 0xff]
    val mixed = keys xor salt
    // The even key comes from the low byte of keys xor salt, the odd key from its second byte;
    // each is shifted down and wrapped into 0..255. For example, low byte 10 and shift 20 give
    // 246.
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) evenKey += 256
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) oddKey += 256
    // Positions alternate between the two keys. After each char, its key is rotated right by 3
    // within 8 bits and mixed with the decoded char, so every key depends on the previous decoded
    // char of the same parity.
    for (position in chars.indices) {
      if (position % 2 == 0) {
        chars[position] = (chars[position].code xor evenKey).toChar()
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
      }
      else {
        chars[position] = (chars[position].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
      }
    }
    // Interned and cached, so later calls with the same index return without decoding again.
    val result = String(chars).intern()
    decoded[index] = result
    return result
  }
}
