/*
 * Hosts a web console page in an embedded JCEF browser and carries calls both ways between Kotlin
 * and that page. Work requested before the page finishes loading is queued by runWhenPageReady and
 * drained by pageInit once the load handler sees the URL given to load stop loading; the init
 * handler runs before that queue. Kotlin-to-page calls are script strings whose Gson-encoded
 * arguments are spread into WebConsole.instance() methods. Results for callback calls return
 * through executeQuery, keyed by an increasing id. setBridge installs window.JSBridge, whose
 * functions send JSON-encoded arguments through per-method queries to a JSBridge.
 */
package com.intellij.javascript.debugger.console.jcef

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.intellij.javascript.debugger.console.ConsoleHtmlPanel
import com.intellij.javascript.debugger.console.JSBridge
import com.intellij.javascript.debugger.console.ResourcesStaticServer
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.Disposer
import com.intellij.ui.AppUIUtil
import com.intellij.ui.jcef.JBCefJSQuery
import com.intellij.ui.jcef.JCEFHtmlPanel
import java.awt.Color
import java.awt.Component
import java.awt.event.KeyEvent
import java.awt.event.KeyListener
import java.util.concurrent.atomic.AtomicInteger
import org.cef.browser.CefBrowser
import org.cef.browser.CefFrame
import org.cef.handler.CefKeyboardHandler
import org.cef.handler.CefLoadHandler
import org.cef.handler.CefLoadHandlerAdapter

class JCEFConsoleHtmlPanel : JCEFHtmlPanel(true, null, ResourcesStaticServer.mainUrl), ConsoleHtmlPanel {
    /**
     * Set true only inside the tasks lock, after a drain pass finds the queue empty; read without
     * that lock by pageInit.
     */
    @Volatile
    private var pageLoaded = false
    /**
     * Only a finished load whose main frame URL equals this value triggers pageInit.
     */
    private var pageUrl: String? = null
    /**
     * Guarded by synchronizing on the list itself.
     */
    private val tasks = ArrayList<Runnable>()
    private var initHandler: (() -> Unit)? = null

    private val navigateQuery: JBCefJSQuery = JBCefJSQuery.create(this)
    private val expandQuery: JBCefJSQuery = JBCefJSQuery.create(this)
    private val highlightQuery: JBCefJSQuery = JBCefJSQuery.create(this)
    private val hideHighlightQuery: JBCefJSQuery = JBCefJSQuery.create(this)
    private val updateStickToEndQuery: JBCefJSQuery = JBCefJSQuery.create(this)
    private val nodeLinkClickQuery: JBCefJSQuery = JBCefJSQuery.create(this)
    private val logQuery: JBCefJSQuery = JBCefJSQuery.create(this)
    private val messageNodeQuery: JBCefJSQuery = JBCefJSQuery.create(this)
    private val collapseQuery: JBCefJSQuery = JBCefJSQuery.create(this)

    private val executeQuery: JBCefJSQuery = JBCefJSQuery.create(this)
    /**
     * Each entry is removed when its result arrives, so a callback runs at most once; guarded by
     * its own lock.
     */
    private val executeCallbackMap = HashMap<Int, (result: String) -> Unit>()
    private val executeQueryId = AtomicInteger(0)

    private val cefLoadHandler = object : CefLoadHandlerAdapter() {
        override fun onLoadError(browser: CefBrowser?, frame: CefFrame?, errorCode: CefLoadHandler.ErrorCode?, errorText: String?,
                                 failedUrl: String?) {
            LOG.warn("Failed to load $failedUrl\nErr $errorCode: $errorText")
        }

        override fun onLoadingStateChange(browser: CefBrowser?, isLoading: Boolean, canGoBack: Boolean, canGoForward: Boolean) {
            if (!isLoading) {
                val url = browser?.mainFrame?.url
                if (url == pageUrl) {
                    pageInit()
                }
            }
        }
    }

    init {
        // Results of callJS come back as a JSON array [id, result]
        executeQuery.addHandler { json ->
            val args = gson.fromJson(json, Array<String>::class.java)
            // An id with no entry (unknown or already answered) yields null, so nothing is
            // invoked; a found callback runs on the EDT.
            synchronized(executeCallbackMap) { executeCallbackMap.remove(args[0].toInt()) }?.let { callback ->
                AppUIUtil.invokeOnEdt {
                    callback.invoke(args[1])
                }
            }
            null
        }
        jbCefClient.addLoadHandler(cefLoadHandler, cefBrowser)
    }

    /**
     * Resetting the flag makes runWhenPageReady queue work again until the new page finishes
     * loading.
     */
    override fun load(mainUrl: String) {
        pageLoaded = false
        pageUrl = mainUrl
        loadURL(mainUrl)
    }

    override fun executeScript(s: String): Any? {
        // The script runs asynchronously in the browser, so there is no result to return here.
        cefBrowser.executeJavaScript(s, cefBrowser.url, 0)
        return null
    }

    override fun runWhenPageReady(runnable: () -> Unit) {
        // The check and the enqueue share the lock that pageInit uses to set pageLoaded, so a task
        // cannot slip in after the final drain found the queue empty.
        val runNow = synchronized(tasks) {
            if (!pageLoaded) {
                tasks.add(Runnable { runnable() })
            }
            pageLoaded
        }
        if (runNow) {
            runnable()
        }
    }

    override fun callJS(method: String, vararg args: Any) {
        // For callJS("print", 1, "a"), Gson gives [1,"a"] and the script becomes
        // WebConsole.instance().print(...[1,"a"]); with no args the call has empty parentheses.
        val jsArgs = if (args.isNotEmpty()) "..." + gson.toJson(args) else ""
        executeScript("WebConsole.instance().$method($jsArgs);")
    }

    override fun callJS(method: String, args: Array<Any>, callback: (String) -> Unit) {
        val jsArgs = if (args.isNotEmpty()) "..." + gson.toJson(args) else ""
        // The first call gets id 1; the id travels inside the script and comes back in the result
        // array.
        val id = executeQueryId.incrementAndGet()
        synchronized(executeCallbackMap) { executeCallbackMap[id] = callback }
        executeScript("(function () { let _res = WebConsole.instance().$method($jsArgs);" +
                executeQuery.inject("JSON.stringify([$id, _res]) ") +
                "})()")
    }

    override fun runRequestsBatch(batch: List<Pair<String, Array<out Any>>>) {
        try {
            // Gson encodes each Pair as an object with its first and second fields, inside one
            // JSON array.
            executeScript("""window.processRequests(${gson.toJson(batch)})""")
        }
        catch (e: Exception) {
            LOG.error(e)
        }
    }

    override fun addKeyListener(keyListener: KeyListener) {
        cefBrowser.uiComponent.addKeyListener(keyListener)
    }

    override fun removeKeyListener(keyListener: KeyListener) {
        cefBrowser.uiComponent.removeKeyListener(keyListener)
    }

    /**
     * Builds a KEY_TYPED event stamped with the current time from the CEF modifiers, Windows key
     * code and character.
     */
    fun cefToAwtKeyEvent(event : CefKeyboardHandler.CefKeyEvent, uiComponent : Component) : KeyEvent{
         return KeyEvent(uiComponent, KeyEvent.KEY_TYPED,
                System.currentTimeMillis(),
                event.modifiers,
                event.windows_key_code,
                event.character
        )
    }

    override fun onInit(function: () -> Unit) {
        initHandler = function
    }

    private fun pageInit() {
        if (!pageLoaded) {
            LOG.info("WebConsole page loaded")
            // The init handler runs before any queued task.
            initHandler?.invoke()
            // Tasks are dropped when taken for running so a later reload does not run them again.
            while (true) {
                // Tasks run outside the lock and may queue more work while pageLoaded is still
                // false, so the loop repeats until a pass finds the queue empty and sets the flag
                // there.
                val pending = synchronized(tasks) {
                    if (tasks.isEmpty()) {
                        pageLoaded = true
                    }
                    ArrayList(tasks).also { tasks.clear() }
                }
                if (pending.isEmpty()) {
                    break
                }
                pending.forEach {
                    it.run()
                }
            }
            LOG.info("initialization complete")
        }
    }

    override fun setBridge(jsBridge: JSBridge) {
        // All bindings go into one object literal that replaces window.JSBridge in a single
        // script.
        val sb = StringBuilder()
        sb.append("window.JSBridge = {")
        bindMethod("navigate", sb, navigateQuery) {
            jsBridge.navigate(it[0].toInt())
        }
        bindMethod("expand", sb, expandQuery) {
            jsBridge.expand(it[0].toInt(), it[1].toInt())
        }
        bindMethod("highlight", sb, highlightQuery) {
            jsBridge.highlight(it[0].toInt())
        }
        bindMethod("hideHighlight", sb, hideHighlightQuery) {
            jsBridge.hideHighlight(it[0].toInt())
        }
        bindMethod("collapse", sb, collapseQuery) {
            jsBridge.collapse(it[0].toInt())
        }
        bindMethod("messageNodeCallback", sb, messageNodeQuery) {
            jsBridge.messageNodeCallback(it[0].toInt())
        }
        bindMethod("updateStickToEnd", sb, updateStickToEndQuery) {
            jsBridge.updateStickToEnd(it[0].toBoolean())
        }
        bindMethod("nodeLinkClick", sb, nodeLinkClickQuery) {
            jsBridge.nodeLinkClick(it[0].toInt())
        }
        bindMethod("log", sb, logQuery) {
            jsBridge.log(it[0])
        }
        sb.append("};")
        cefBrowser.executeJavaScript(sb.toString(), cefBrowser.url, 0)
    }

    private fun bindMethod(name: String, sb: StringBuilder, query: JBCefJSQuery, action: (args: Array<String>) -> Unit) {
        // Each JS function sends all its arguments as one JSON array; for example, expand(3, 5)
        // sends "[3,5]", which Gson reads as strings "3" and "5" for the action to convert by
        // index.
        val jsFun = "$name : function() {${query.inject("JSON.stringify([...arguments])")}},"
        sb.append(jsFun)
        query.addHandler { json ->
            val args = gson.fromJson(json, Array<String>::class.java)
            action(args)
            null
        }
        // Ties the query's lifetime to this panel, so it is disposed along with it.
        Disposer.register(this, query)
    }

    override fun setBackground(background: Color) {

    }

    override fun dispose() {
        // After disposal the load handler is detached, and the init handler and any still-queued
        // tasks are dropped unrun.
        super.dispose()
        jbCefClient.removeLoadHandler(cefLoadHandler, cefBrowser)
        initHandler = null
        synchronized(tasks) { tasks.clear() }
    }

    companion object {
        private val LOG = Logger.getInstance(JCEFConsoleHtmlPanel::class.java)
        /**
         * One shared instance serves encoding arguments and decoding query payloads.
         */
        val gson: Gson = GsonBuilder().create()
    }
}
