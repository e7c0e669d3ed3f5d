/*
 * Runs a host session for a thin-client connection and keeps a product registered while the
 * caller's action runs. withSession checks a flag on the connection info and either runs the
 * action directly or goes through runSession. runSession looks up a product descriptor and a
 * registry by reflection, builds plugin descriptors, and opens a lifetime bracket. The bracket's
 * opening step, body, stores the host id in application user data and registers the product; its
 * closing step, unregisterProduct, undoes both. Log text comes from an encoded string table that
 * decrypt decodes on first use and then caches.
 */
package com.jetbrains.thinclient.connection

import com.intellij.ide.W.G.cC
import com.intellij.ide.W.G.ci
import com.intellij.ide.W.G.co
import com.intellij.ide.W.G.cw
import com.intellij.ide.W.Q.s
import com.intellij.ide.W.T
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.removeUserData
import com.intellij.ui.LicensingFacade
import com.intellij.util.Producer
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.codeWithMeUnattendedHostControlModel
import com.jetbrains.codeWithMe.model.ReflectionCache
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.platform.codeWithMe.c.b
import com.jetbrains.rd.platform.codeWithMe.c.l
import com.jetbrains.rd.platform.codeWithMe.c.n
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.connection.exceptions.UnsupportedProductException
import com.jetbrains.thinclient.connection.security.CertificateUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CompletableFuture
import java.util.function.Function

object ThinClientHostSession {
    // Encoded string constants used in log messages.
    private val encodedStrings: Array<String?> = decodeStringTable()
    /**
     * Cache of decoded strings, indexed like encodedStrings and filled lazily by decrypt; a null
     * slot means that entry has not been decoded yet.
     */
    private val decodedStrings = arrayOfNulls<String>(12)

    private val LOG: Logger = Logger.getInstance(ThinClientHostSession::class.java)

    /**
     * Suspends until the session ends. With the flag set, runSession never returns normally and
     * stays registered until this coroutine is cancelled. Without it, the action runs in a child
     * coroutineScope and the call returns when the action finishes.
     */
    suspend fun withSession(connection: Session, action: suspend CoroutineScope.() -> Unit) {
        if (connection.connectionInfo.W()) {
            runSession(connection, action)
        } else {
            coroutineScope { action() }
        }
    }

    /**
     * The descriptor, plugins and registry are all resolved before the bracket opens, so a failure
     * in any of them leaves nothing registered and nothing to clean up. Each reflective call
     * unwraps InvocationTargetException and rethrows the target, so callers see the callee's own
     * exception type.
     */
    private suspend fun runSession(connection: Session, action: suspend CoroutineScope.() -> Unit) {
        val key = 50081339427996L
        val connectionInfo = connection.connectionInfo
        val productInfo = connection.productInfo
        val descriptorArgs = ReflectionCache.packArguments(key xor 0x4bf3a06f0279L, productInfo.Q())
        val descriptorMethod = ReflectionCache.getMethod(5716475915593807297L, key)
        val platformProductDescriptor = try {
            descriptorMethod.invoke(null, *descriptorArgs) as T?
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        // A null descriptor means the product cannot be hosted; throwing here happens before any
        // user data or registry state is touched.
        if (platformProductDescriptor == null) {
            throw UnsupportedProductException(productInfo)
        }
        val protocol = connection.protocol
        val plugins = loadPlugins(protocol, productInfo)
        val registryArgs = ReflectionCache.packArguments(key xor 0x2bcc7baee47L)
        val registryMethod = ReflectionCache.getMethod(5719097369262462892L, key)
        val registry = try {
            registryMethod.invoke(null, *registryArgs) as co
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        // The host id is captured now so the closing step unregisters the same id that body
        // registered.
        val host = connection.connectionInfo.v()
        @Suppress("UNCHECKED_CAST")
        val hostKey = ReflectionCache.getField(5719059186331103120L, key).get(null) as Key<String>?
        val lifetime = LifetimeDefinition()
        try {
            // The first lambda runs immediately and registers the product. The second is kept by
            // the lifetime and runs when it terminates, which the finally block below guarantees.
            lifetime.lifetime.bracketOrThrow(
                {
                    body(hostKey, connection, registry, connectionInfo, protocol, productInfo, platformProductDescriptor, plugins)
                },
                {
                    unregisterProduct(registry, host, hostKey)
                },
            )
            // The action runs on the IO dispatcher, after registration has finished.
            withContext(Dispatchers.IO) {
                action()
            }
            // Keeps the registration alive after the action completes. Only cancellation or a
            // thrown exception reaches the finally block, which then triggers unregisterProduct.
            awaitCancellation()
        } finally {
            lifetime.terminate()
        }
    }

    /**
     * Builds the object that the registry's factory returns. A ci is built when any host plugin's
     * code equals the code read from a reflected product field; otherwise a cw is built. The
     * flsUrl is passed through unchanged.
     */
    private fun createDescriptor(
        protocol: IProtocol,
        productInfo: b,
        platformProductDescriptor: T,
        plugins: List<s>,
        flsUrl: String,
    ): cC {
        val key = 21145594014632L
        val constructorKey = key xor 0x1dc127f5498dL
        // Both callbacks capture the protocol, so the object built here can query or update the
        // host later without holding the connection.
        val setUpProjectDialogs: (Project, Boolean) -> Unit =
            { project, enabled -> applyProjectSettings(protocol, project, enabled) }
        val publishFacade: (Project, LicensingFacade) -> Unit =
            { project, facade -> publishLicensingFacade(protocol, project, facade) }
        val configPath = PathManager.getOriginalConfigDir().toFile()
        // The default project is already wrapped in a completed future, so consumers of the future
        // never wait.
        val projectFuture = CompletableFuture.completedFuture(ProjectManager.getInstance().defaultProject)
        // If productInfo.W() is false, the plugin list is not examined and cw is chosen. Because
        // any stops at the first match, the reflected product code is fetched once per plugin
        // until a match is found.
        val hasMatchingPlugin = productInfo.W() && productInfo.W<List<b.P>>().any { plugin ->
            val pluginCode = plugin.o()
            val product = ReflectionCache.getField(-6313770697517093891L, key).get(null)
            val codeArgs = ReflectionCache.packArguments(key xor 0x145ecf27564fL)
            val codeMethod = ReflectionCache.getMethod(-6140587291216701178L, key)
            val productCode = try {
                codeMethod.invoke(product, *codeArgs) as String
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
            pluginCode == productCode
        }

        val environment =
            if (hasMatchingPlugin)
                ci(
                    platformProductDescriptor,
                    key xor 0x4e0f5818cdb2L,
                    productInfo.Q(),
                    productInfo.c(),
                    plugins,
                    flsUrl,
                    projectFuture,
                    setUpProjectDialogs,
                    publishFacade,
                    configPath,
                )
            else
                cw(
                    platformProductDescriptor,
                    productInfo.c(),
                    productInfo.Q(),
                    productInfo.c(),
                    productInfo.v(),
                    plugins,
                    flsUrl,
                    projectFuture,
                    setUpProjectDialogs,
                    publishFacade,
                    (constructorKey ushr 48).toInt().toShort(),
                    configPath,
                    constructorKey shl 16 ushr 16,
                )

        return environment
    }

    /**
     * Converts each host plugin entry into an s through a static reflective factory and keeps the
     * input order. An empty input gives an empty list, and the count log then reports 0.
     */
    private fun loadPlugins(protocol: IProtocol, productInfo: b): List<s> {
        val key = 52211184052349L
        return productInfo.W<List<b.P>>().map { plugin ->
            LOG.debug { decrypt(-1561567980 - 48811, -1561567980 - 52667, key.toInt()) + plugin.Q() }
            val id = PluginId.getId(plugin.G())
            val args = ReflectionCache.packArguments(
                plugin.Q(),
                id,
                plugin.o(),
                plugin.c(),
                plugin.W(),
                plugin.W(),
                Producer { pluginEnabled(protocol, id) },
            )
            val method = ReflectionCache.getMethod(3149217594629149870L, key)
            try {
                method.invoke(null, *args) as s
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        }
            .also { list ->
                LOG.debug { decrypt(-1561567980 - 48809, -1561567980 - 39451, key.toInt()) + list.size }
            }
    }

    /**
     * Blocks the calling thread until the host answers, but stays responsive to cancellation of
     * the current progress context.
     */
    private fun pluginEnabled(protocol: IProtocol, id: PluginId): Boolean =
        runBlockingCancellable { isPluginEnabledOnHost(protocol, id) }

    /**
     * The opening step of the session bracket. It records the host id in application user data and
     * then asks the registry for the object tied to that id. The registry gets a factory rather
     * than a finished object, so createDescriptor runs only when the registry calls the factory.
     */
    private fun body(
        hostKey: Key<String>?,
        connection: Session,
        registry: co,
        connectionInfo: n,
        protocol: IProtocol,
        productInfo: b,
        platformProductDescriptor: T,
        plugins: List<s>,
    ): cC {
        val key = 127371889961137L
        LOG.debug { decrypt(-339864510 + 51808, 339864510 - 39751, key.toInt()) }

        // Stored before the registry call, so the user data is already set while the registry
        // invokes the factory. If the registry call throws, this entry stays set.
        application.putUserData(hostKey!!, connection.connectionInfo.v())

        val hostId = connectionInfo.v()
        // The URL is taken from the connection certificate; the registry's argument is not used.
        val factory: (String) -> cC = {
            val certificate = connection.certificate
            val identifier = l.G.W()
            val oidArgs = ReflectionCache.emptyArguments()
            val oidMethod = ReflectionCache.getMethod(-5224269600205956238L, 21995213468854L)
            val oid = try {
                // The string obtained here is used as the key when reading an extension from the
                // connection certificate.
                oidMethod.invoke(identifier, *oidArgs) as String
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
            createDescriptor(protocol, productInfo, platformProductDescriptor, plugins, CertificateUtil.readExtension(certificate, oid))
        }
        val args = ReflectionCache.packArguments(key xor 0x7135b6004dc9L, hostId, Function<String, cC>(factory))
        val method = ReflectionCache.getMethod(7744125906051221913L, key)
        return try {
            method.invoke(registry, *args) as cC
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    /**
     * Closing step of the bracket. The registry entry is removed first and the user data second.
     * If the registry call throws, the user data entry is left in place.
     */
    private fun unregisterProduct(registry: co, host: String, hostKey: Key<String>?) {
        val key = 110202823403240L
        val args = ReflectionCache.packArguments(host, key xor 0x8e9c5ac3fc9L)
        val method = ReflectionCache.getMethod(7287495954806508562L, key)
        try {
            method.invoke(registry, *args)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        application.removeUserData(hostKey!!)
    }

    private fun applyProjectSettings(protocol: IProtocol, project: Project, allowed: Boolean) {
        // The host is queried only when allowed is true, because && short-circuits. The fallback
        // is enabled whenever allowed is false or the host reports that it does not provide the
        // license.
        if (allowed && runBlockingCancellable { isLicenseProvidedByHost(protocol) }) return
        LicenseFallback.enable()
    }

    /**
     * Serialises the facade with a reflected no-argument method and publishes the resulting JSON
     * through the protocol model's property, so the host side can read it.
     */
    private fun publishLicensingFacade(protocol: IProtocol, project: Project, facade: LicensingFacade) {
        val key = 87187472626654L
        val jsonProperty = protocol.codeWithMeUnattendedHostControlModel.licensingFacadeJson
        val args = ReflectionCache.emptyArguments()
        val method = ReflectionCache.getMethod(-5758919415755666134L, key)
        val json = try {
            method.invoke(facade, *args) as String
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        jsonProperty.set(json)
    }

    // Decodes and caches an entry of the encoded string table.
    private fun decrypt(selector: Int, keyBits: Int, seed: Int): String {
        val index = (selector xor seed xor 0xffffb615.toInt()) and 0xffff
        decodedStrings[index]?.let { return it }
        val chars = encodedStrings[index]!!.toCharArray()
        val shift = stringKey(chars[0].code and 0xff)
        val mixed = keyBits xor seed
        // Wraps the difference back into 0..255. For example, a low byte of 10 with a shift of 30
        // gives -20, which becomes 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
            evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
            oddKey += 256
        }
        for (i in chars.indices) {
            if (i % 2 == 0) {
                chars[i] = (chars[i].code xor evenKey).toChar()
                // The key rotates right by 3 within 8 bits and is then mixed with the just-decoded
                // character. For a key of 0x01, the rotation gives 0x20, and a decoded 'A' (0x41)
                // makes the next key 0x61.
                evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
            } else {
                chars[i] = (chars[i].code xor oddKey).toChar()
                oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
            }
        }
        // Interned and cached, so repeated log calls for the same entry return the same String
        // instance without decoding again.
        val decoded = String(chars).intern()
        decodedStrings[index] = decoded
        return decoded
    }

    // Splits the two length-prefixed encoded blocks into the string table.
    private fun decodeStringTable(): Array<String?> {
        val table = arrayOfNulls<String>(12)
        var count = 0
        var data = ""
        var segmentLength = 47
        var position = -1
        var mask = 1
        var lastBlock = false
        while (true) {
            position++
            val chars = data.substring(position, position + segmentLength).toCharArray()
            var i = 0
            do {
                chars[i] = (chars[i].code xor (mask xor segmentKey(i % 7))).toChar()
                i++
            } while (i < chars.size)
            table[count++] = String(chars).intern()
            position += segmentLength
            if (position < data.length) {
                segmentLength = data[position].code
                continue
            }
            if (lastBlock) {
                return table
            }
            data = ""
            segmentLength = 11
            position = -1
            mask = 93
            lastBlock = true
        }
    }

    /**
     * Called only with i % 7, so its inputs are 0..6; 6 falls through to the else branch.
     */
    private fun segmentKey(index: Int): Int = when (index) {
        0 -> 26; 1 -> 88; 2 -> 91; 3 -> 36; 4 -> 122; 5 -> 92
        else -> 23
    }

    /**
     * Called with a value masked to 0..255. Inputs 0..254 are listed explicitly, and 255 falls
     * through to the else branch.
     */
    private fun stringKey(value: Int): Int = when (value) {
        0 -> 229; 1 -> 80; 2 -> 145; 3 -> 69; 4 -> 187; 5 -> 167; 6 -> 59; 7 -> 141
        8 -> 225; 9 -> 55; 10 -> 198; 11 -> 179; 12 -> 33; 13 -> 255; 14 -> 183; 15 -> 193
        16 -> 140; 17 -> 239; 18 -> 62; 19 -> 2; 20 -> 117; 21 -> 115; 22 -> 82; 23 -> 245
        24 -> 177; 25 -> 44; 26 -> 135; 27 -> 196; 28 -> 172; 29 -> 81; 30 -> 15; 31 -> 13
        32 -> 36; 33 -> 243; 34 -> 248; 35 -> 99; 36 -> 31; 37 -> 211; 38 -> 185; 39 -> 223
        40 -> 121; 41 -> 173; 42 -> 97; 43 -> 66; 44 -> 199; 45 -> 161; 46 -> 190; 47 -> 83
        48 -> 216; 49 -> 79; 50 -> 16; 51 -> 38; 52 -> 84; 53 -> 157; 54 -> 40; 55 -> 116
        56 -> 12; 57 -> 181; 58 -> 166; 59 -> 221; 60 -> 232; 61 -> 247; 62 -> 52; 63 -> 112
        64 -> 119; 65 -> 70; 66 -> 136; 67 -> 189; 68 -> 178; 69 -> 91; 70 -> 191; 71 -> 188
        72 -> 152; 73 -> 76; 74 -> 9; 75 -> 73; 76 -> 159; 77 -> 104; 78 -> 122; 79 -> 144
        80 -> 237; 81 -> 206; 82 -> 102; 83 -> 212; 84 -> 231; 85 -> 1; 86 -> 51; 87 -> 142
        88 -> 27; 89 -> 251; 90 -> 4; 91 -> 75; 92 -> 124; 93 -> 43; 94 -> 224; 95 -> 67
        96 -> 126; 97 -> 60; 98 -> 168; 99 -> 46; 100 -> 39; 101 -> 123; 102 -> 238; 103 -> 156
        104 -> 25; 105 -> 100; 106 -> 208; 107 -> 150; 108 -> 103; 109 -> 47; 110 -> 57; 111 -> 5
        112 -> 6; 113 -> 130; 114 -> 207; 115 -> 162; 116 -> 63; 117 -> 137; 118 -> 128; 119 -> 118
        120 -> 48; 121 -> 236; 122 -> 215; 123 -> 72; 124 -> 22; 125 -> 92; 126 -> 71; 127 -> 11
        128 -> 175; 129 -> 95; 130 -> 101; 131 -> 110; 132 -> 105; 133 -> 37; 134 -> 163; 135 -> 21
        136 -> 74; 137 -> 106; 138 -> 58; 139 -> 29; 140 -> 54; 141 -> 169; 142 -> 180; 143 -> 192
        144 -> 56; 145 -> 149; 146 -> 233; 147 -> 250; 148 -> 219; 149 -> 153; 150 -> 171; 151 -> 253
        152 -> 234; 153 -> 30; 154 -> 184; 155 -> 114; 156 -> 125; 157 -> 41; 158 -> 241; 159 -> 35
        160 -> 182; 161 -> 139; 162 -> 134; 163 -> 19; 164 -> 230; 165 -> 204; 166 -> 214; 167 -> 209
        168 -> 127; 169 -> 14; 170 -> 227; 171 -> 77; 172 -> 170; 173 -> 146; 174 -> 28; 175 -> 218
        176 -> 154; 177 -> 23; 178 -> 158; 179 -> 164; 180 -> 61; 181 -> 201; 182 -> 235; 183 -> 0
        184 -> 200; 185 -> 155; 186 -> 147; 187 -> 87; 188 -> 210; 189 -> 132; 190 -> 111; 191 -> 107
        192 -> 228; 193 -> 217; 194 -> 222; 195 -> 109; 196 -> 42; 197 -> 86; 198 -> 65; 199 -> 249
        200 -> 108; 201 -> 254; 202 -> 17; 203 -> 202; 204 -> 226; 205 -> 64; 206 -> 220; 207 -> 85
        208 -> 165; 209 -> 8; 210 -> 49; 211 -> 3; 212 -> 203; 213 -> 151; 214 -> 32; 215 -> 98
        216 -> 93; 217 -> 88; 218 -> 160; 219 -> 174; 220 -> 89; 221 -> 186; 222 -> 26; 223 -> 18
        224 -> 143; 225 -> 120; 226 -> 94; 227 -> 53; 228 -> 131; 229 -> 7; 230 -> 197; 231 -> 96
        232 -> 213; 233 -> 113; 234 -> 20; 235 -> 10; 236 -> 176; 237 -> 205; 238 -> 242; 239 -> 129
        240 -> 133; 241 -> 68; 242 -> 246; 243 -> 194; 244 -> 240; 245 -> 244; 246 -> 138; 247 -> 45
        248 -> 50; 249 -> 195; 250 -> 24; 251 -> 252; 252 -> 148; 253 -> 34; 254 -> 90
        else -> 78
    }
}
