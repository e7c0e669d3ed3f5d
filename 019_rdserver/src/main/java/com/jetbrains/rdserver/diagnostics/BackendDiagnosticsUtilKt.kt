/*
 * Gathers diagnostic logs on the backend and hands them to a requesting client. collectLogsBackend
 * can first fetch logs from the other remote client sessions at the same time, then passes them to
 * archiveLogsToZip on the IO dispatcher, writing into a timestamped temp file inside a background
 * progress. getLogsFromBackend asks for consent unless the requester owns the host, then sends
 * that file through the session's transmission host. Literal texts are kept masked in two
 * EncodedStrings tables and fetched by id, key hint and a per-function seed. archiveUserLogs
 * merges per-user log folders into a shared zip under unique prefixes.
 */
package com.jetbrains.rdserver.diagnostics

import com.intellij.CommonBundle
import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.ide.IdeBundle
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.application.writeIntentReadAction
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.util.io.FileUtil
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.intellij.platform.util.coroutines.mapConcurrent
import com.intellij.platform.util.progress.indeterminateStep
import com.intellij.platform.util.progress.reportProgress
import com.intellij.remoteDev.util.addAllFromZip
import com.intellij.util.application
import com.intellij.util.io.Compressor
import com.intellij.util.text.UniqueNameGenerator
import com.jetbrains.codeWithMe.model.FingerprintsData
import com.jetbrains.codeWithMe.model.LogFileData
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.platform.codeWithMe.diagnostics.deleteTempDirectory
import com.jetbrains.rd.platform.codeWithMe.diagnostics.LogTransmissionException
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.unattendedHost.UnattendedHostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

// Holds masked strings; each one is unmasked on first use and cached
private class EncodedStrings(private val encoded: Array<String?>, private val mask: Int, private val keys: IntArray) {
  /**
   * One slot per masked entry; a slot stays null until that entry is first requested.
   */
  private val cache = arrayOfNulls<String>(encoded.size)

  /**
   * Finds the slot from id, seed and mask, then unmasks even and odd positions with two separate
   * rolling keys. Both keys start from keyHint xor seed less a shift looked up by the first char.
   * After each char the key is rotated right by 3 within a byte and mixed with the char just
   * unmasked, so each char depends on the earlier ones at the same parity.
   */
  fun get(id: Int, keyHint: Int, seed: Int): String {
    // Only the low 16 bits are kept, and the result must still be below encoded.size or the lookup
    // throws.
    val index = (id xor seed xor mask) and 0xffff
    cache[index]?.let { return it }
    val chars = encoded[index]!!.toCharArray()
    // The shift is read from the still-masked first char, before the loop overwrites chars[0].
    val shift = keys[chars[0].code and 0xff]
    val mixed = keyHint xor seed
    // The even key comes from the low byte of mixed and is wrapped back into 0..255. For example,
    // 3 minus a shift of 10 gives -7, and adding 256 gives 249.
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) {
      evenKey += 256
    }
    // The odd key comes from bits 8 to 15 of mixed and is wrapped the same way.
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) {
      oddKey += 256
    }
    for (j in chars.indices) {
      if (j % 2 == 0) {
        chars[j] = (chars[j].code xor evenKey).toChar()
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
      }
      else {
        chars[j] = (chars[j].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
      }
    }
    // The result is interned and cached, so later calls with the same slot skip unmasking and get
    // the same instance.
    val decoded = String(chars).intern()
    cache[index] = decoded
    return decoded
  }
}

// Splits a blob of length-prefixed chunks, unmasks each chunk and stores it from startIndex on; returns the next free index
private fun unpackBlob(blob: String, firstLength: Int, key: Int, table: IntArray, target: Array<String?>, startIndex: Int): Int {
  // The first chunk's length comes from firstLength; each later chunk is preceded by one char
  // whose code is that chunk's length.
  var index = startIndex
  var length = firstLength
  var start = 0
  while (true) {
    val chars = blob.substring(start, start + length).toCharArray()
    for (j in chars.indices) {
      // Each char's mask cycles through the 7-entry table by its position within the chunk, so
      // equal chars at different positions get different masks.
      chars[j] = (chars[j].code xor (key xor table[j % 7])).toChar()
    }
    target[index++] = String(chars).intern()
    start += length
    // Returns as soon as a chunk ends at or past the end of the blob, so no length char is read
    // beyond it.
    if (start >= blob.length) {
      return index
    }
    length = blob[start].code
    start++
  }
}

/**
 * Built eagerly and shared by the public functions. The second blob is unpacked from the index the
 * first one returned, so both fill one 24-slot array. The 256-entry array is the shift table
 * indexed by a char's low byte.
 */
private val strings = run {
  val table = intArrayOf(76, 64, 89, 103, 118, 57, 96)
  val encoded = arrayOfNulls<String>(24)
  val next = unpackBlob("", 34, 3, table, encoded, 0)
  unpackBlob("", 32, 127, table, encoded, next)
  EncodedStrings(encoded, 0x6e59, intArrayOf(
    152, 218, 104, 23, 178, 29, 133, 1, 43, 138, 33, 187, 8, 26, 22, 153,
    175, 193, 225, 249, 110, 188, 101, 184, 236, 250, 82, 95, 216, 137, 227, 55,
    10, 20, 3, 113, 120, 38, 204, 100, 12, 107, 129, 123, 73, 69, 154, 223,
    35, 91, 40, 6, 127, 16, 235, 252, 37, 255, 173, 179, 96, 156, 220, 162,
    114, 215, 61, 192, 88, 121, 21, 190, 160, 105, 64, 161, 212, 7, 174, 18,
    86, 90, 115, 191, 151, 142, 158, 217, 4, 46, 140, 149, 226, 2, 170, 166,
    143, 155, 176, 194, 44, 11, 145, 80, 77, 118, 243, 124, 30, 167, 99, 68,
    25, 84, 201, 126, 52, 229, 196, 116, 230, 237, 9, 211, 108, 111, 78, 246,
    168, 209, 240, 71, 197, 181, 134, 74, 169, 205, 185, 36, 24, 146, 51, 98,
    172, 245, 254, 97, 141, 56, 213, 106, 251, 47, 207, 244, 125, 182, 34, 112,
    122, 234, 189, 41, 132, 57, 157, 253, 208, 159, 87, 242, 171, 165, 117, 219,
    131, 49, 128, 238, 199, 75, 214, 32, 19, 247, 148, 27, 0, 224, 139, 66,
    135, 28, 232, 136, 45, 79, 231, 109, 203, 195, 85, 62, 144, 103, 186, 147,
    183, 163, 42, 200, 221, 94, 233, 17, 31, 239, 102, 89, 130, 76, 198, 248,
    202, 14, 222, 70, 241, 164, 81, 150, 15, 5, 65, 54, 177, 67, 72, 206,
    119, 39, 83, 50, 59, 63, 180, 210, 53, 93, 228, 58, 60, 13, 48, 92))
}

/**
 * Has the same layout but holds only four entries, and it is built lazily the first time
 * askForLogCollection needs it.
 */
private val logDialogStrings by lazy {
  val table = intArrayOf(14, 86, 77, 108, 95, 62, 105)
  val encoded = arrayOfNulls<String>(4)
  val next = unpackBlob("", 47, 66, table, encoded, 0)
  unpackBlob("", 24, 8, table, encoded, next)
  EncodedStrings(encoded, 0xffffb869.toInt(), intArrayOf(
    41, 243, 6, 35, 54, 98, 188, 86, 2, 94, 70, 105, 44, 7, 68, 133,
    21, 40, 117, 38, 56, 143, 249, 111, 226, 161, 207, 118, 148, 173, 92, 17,
    91, 167, 244, 66, 33, 63, 172, 162, 122, 84, 242, 32, 155, 187, 87, 200,
    204, 39, 51, 179, 218, 141, 195, 240, 112, 176, 140, 4, 180, 99, 69, 246,
    197, 241, 227, 107, 28, 81, 65, 75, 43, 214, 23, 50, 247, 77, 71, 203,
    90, 79, 231, 153, 114, 15, 96, 25, 13, 206, 159, 82, 19, 67, 190, 26,
    24, 131, 125, 174, 213, 27, 175, 211, 232, 237, 49, 47, 31, 168, 210, 5,
    230, 116, 171, 135, 149, 193, 73, 191, 130, 199, 119, 80, 234, 158, 255, 198,
    223, 217, 132, 169, 137, 185, 205, 201, 109, 138, 128, 146, 248, 76, 95, 72,
    62, 29, 113, 36, 178, 222, 156, 221, 59, 83, 144, 236, 181, 228, 12, 192,
    102, 14, 147, 194, 64, 101, 45, 93, 3, 55, 123, 157, 251, 30, 245, 104,
    37, 202, 196, 154, 61, 253, 97, 115, 184, 10, 208, 152, 235, 108, 183, 48,
    160, 134, 127, 239, 126, 212, 252, 22, 9, 103, 163, 52, 34, 229, 165, 145,
    18, 42, 150, 170, 166, 182, 124, 8, 110, 120, 177, 233, 129, 215, 219, 1,
    60, 85, 224, 0, 20, 250, 225, 53, 11, 142, 58, 220, 254, 189, 136, 209,
    216, 57, 164, 186, 151, 106, 89, 121, 139, 100, 46, 88, 238, 74, 78, 16))
}

private val logger = logger<BackendDiagnosticsHost>()

/**
 * The third argument to createTempFile marks the zip for deletion on exit; getLogsFromBackend also
 * deletes it after sending.
 */
suspend fun collectLogsBackend(project: Project?, collectClientLogs: Boolean) : File {
  val seed = 109465523887554L.toInt()
  // Collecting client logs runs in a cancellable progress, while the archiving step below is not
  // cancellable.
  val userLogs = if (collectClientLogs) {
    withProgress(project, IdeBundle.message(strings.get(-307563621, 307580580, seed)), true) {
      collectClientLogs()
    }
  } else {
    listOf()
  }

  val logFileIntro: String
  // The file-name prefix depends on whether the host runs in unattended mode.
  if (UnattendedHostManager.getInstance().isUnattendedMode) {
    logFileIntro = strings.get(-307563623, -307570144, seed)
  }
  else {
    logFileIntro = strings.get(-307563624, -307560839, seed)
  }
  val timestamp = SimpleDateFormat(strings.get(-307563617, -307592857, seed)).format(Date())
  val file = FileUtil.createTempFile(logFileIntro + strings.get(-307563618, -307575355, seed) + timestamp,
                                     strings.get(-307563619, -307591199, seed), true)
  withProgress(project, IdeBundle.message(strings.get(-307563629, -307586904, seed)), false) {
    // The zip is written on the IO dispatcher, so the blocking file work stays off the caller's
    // thread.
    withContext(Dispatchers.IO) {
      archiveLogsToZip(project, file, userLogs)
    }
  }
  return file
}

/**
 * With no project there is nowhere to show a progress bar, so the action runs in a plain
 * coroutineScope and title and cancellable are ignored.
 */
private suspend fun <T> withProgress(project: Project?, title: String,
                                     cancellable: Boolean, action: suspend CoroutineScope.() -> T): T {
  return if (project != null) {
    project.withBackgroundProgress(title, cancellable, action)
  }
  else {
    coroutineScope(action)
  }
}

/**
 * Each Triple holds a folder of the user's logs or null, the user's name, and an error text or
 * null.
 */
internal fun archiveUserLogs(userLogs: List<Triple<File?, String, String?>>,
                             prefixGenerator: UniqueNameGenerator,
                             compressor: Compressor.Zip) {
  val seed = 89360688613460L.toInt()
  for ((dir, userFullName, log) in userLogs) {
    // The name is sanitized and then made unique by the shared generator, so two users with the
    // same name get distinct prefixes in the zip.
    val userPrefix = prefixGenerator.generateUniqueName(FileUtil.sanitizeFileName(userFullName))
    if (dir != null) {
      // The folder's contents must be copied into the zip before deleteTempDirectory removes it.
      compressor.addAllFromZip(dir.toPath(), userPrefix)
      @Suppress("DEPRECATION")
      deleteTempDirectory(dir.toPath())
    }
    // A non-null log is reported as an error naming the user; the folder, if one was given, has
    // still been archived.
    if (log != null) {
      logger.error(strings.get(-400923133, -400938767, seed) + userFullName + strings.get(-400923134, -400942971, seed) + log)
    }
  }
}

fun getFingerprints(): FingerprintsData {
  val manager = FingerprintJsonManager()
  val filePath = manager.getProjectFingerprintFilePath()
  val fingerprintData = manager.getFingerprints(filePath, true)
  // Only the fingerprint value of each entry read from the project's fingerprint file is kept.
  val fingerprints = fingerprintData.map {
    it.fingerprint
  }
  return FingerprintsData(fingerprints)
}

/**
 * Returns null when consent is refused or any step throws; otherwise it returns the name and UUID
 * under which the file is being sent.
 */
suspend fun getLogsFromBackend(projectId: RdProjectId?, session: ClientAppSession) : LogFileData? {
  val seed = 67899324191045L.toInt()
  logger.info(strings.get(186203916, -186208254, seed))
  val clientDescription = session.name

  val confirmation = askForLogCollection(projectId, session, clientDescription)
  if (!confirmation) {
    return null
  }
  try {
    val project = projectId?.toProject()
    val unAnonymisedAnswer = collectLogsBackend(project, true)

    // transmissionHost is read on the EDT.
    val unsafeService = withContext(Dispatchers.EDT) { session.transmissionHost }

    val unAnonymisedName = strings.get(186203917, 186203219, seed)
    val unAnonymisedRequest = FileTransmissionRequest(unAnonymisedName, UUID.randomUUID())
    // The send is asynchronous, so this returns without waiting; handleAsync runs whether the send
    // succeeds or fails, so the temp output is removed in both cases.
    unsafeService.sendFileAsync(unAnonymisedAnswer, unAnonymisedRequest).handleAsync { t, u ->
      deleteTempDirectory(unAnonymisedAnswer.toPath())
    }
    return LogFileData(unAnonymisedRequest.name, unAnonymisedRequest.uuid)
  }
  catch (t: Throwable) {
    // Any failure, from collecting through starting the send, is logged as a warning and turned
    // into a null result.
    logger.warn(strings.get(186203919, 186199367, seed), t)
    return null
  }
}

private suspend fun askForLogCollection(projectId: RdProjectId?, session: ClientAppSession, clientDescription: String): Boolean {
  // The owner session gets no dialog; everyone else must confirm an OK/Cancel warning that names
  // the client and the log path.
  if (session.isOwner) {
    return true
  }

  // The dialog runs on the EDT under the local client id, so it is shown to the host's own user
  // rather than the requester.
  return withContext(Dispatchers.EDT + ClientId.localId.asContextElement()) {
    writeIntentReadAction {
      val project = projectId?.toProject()
      val seed = 102688032088497L.toInt()

      val msg = SplitBackendBundle.message(logDialogStrings.get(341006809, 341015772, seed), clientDescription, PathManager.getLogPath())
      val result = Messages.showOkCancelDialog(project, msg,
                                               PlatformSplitBundle.message(logDialogStrings.get(341006810, -341010291, seed)),
                                               SplitBackendBundle.message(logDialogStrings.get(341006811, 340995058, seed)), // OK button label
                                               CommonBundle.getCancelButtonText(),
                                               Messages.getWarningIcon())
      // Only OK counts as consent; Cancel or closing the dialog gives false.
      result == Messages.OK
    }
  }
}

private suspend fun collectClientLogs() : List<Triple<File?, String, String?>> {
  val currentAppSession = ClientSessionsUtil.getCurrentSession(application)

  // For a local current session this is null, so no remote session is dropped by the filter below.
  val currentSession: ClientId? = when {
    currentAppSession.isRemote -> currentAppSession.clientId
    else -> null
  }

  // Gathers the remote sessions of every project the current app session has open, excluding the
  // current client itself.
  val backClients: List<ClientProjectSession> = currentAppSession.projectSessions
    .flatMap { s ->
      ClientSessionsManager.getProjectSessions(s.project, ClientKind.REMOTE)
    }
    .filter {
      it.clientId != currentSession
    }

  // distinct ensures a client with several open projects is asked only once.
  val appSessions = backClients.map { it.appSession }.distinct()

  // The progress is sized to the number of sessions, and mapConcurrent fetches from all of them in
  // parallel.
  return reportProgress(appSessions.size) { progressReporter ->
    appSessions.mapConcurrent {
      collectSessionLogs(progressReporter, it)
    }
  }.toList()
}

internal suspend fun getLogsFromClient(session: ClientAppSession) : File {
  val seed = 7028744921829L.toInt()
  val transmissionHost: BackendDiagnosticsHost = BackendDiagnosticsHost.getInstance(session)
  val userName = session.name
  // A missing log request from the client's diagnostics host fails the whole call with
  // LogTransmissionException.
  val logRequest = transmissionHost.getLog()
                   ?: throw LogTransmissionException(strings.get(-2116531031, 2116534711, seed))

  // The transfer runs as an indeterminate progress step, since its size is not known in advance.
  return indeterminateStep(IdeBundle.message(strings.get(-2116531030, 2116537749, seed))) {
    transferClientLog(logRequest, userName, session)
  }
}
