/*
 * Converts clipboard contents to and from the ClipboardContent model exchanged between the two
 * sides of a split IDE. Outgoing, wrapClipboardTransferableIntoModel reads plain text and gathers
 * file addresses, trying the remote file list flavor before the ordinary Java file list. Incoming,
 * extractClipboardTransferableFromModel rebuilds a Transferable from the text plus any files from
 * the accepted origin.
 */
package com.jetbrains.rdserver.clipboard

import com.intellij.idea.AppMode
import com.intellij.util.concurrency.annotations.RequiresEdt
import com.jetbrains.rd.ide.model.ClipboardContent
import com.jetbrains.rd.ide.model.RemoteFileAddress
import com.jetbrains.rd.ide.model.SplitIde
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.StringSelection
import java.awt.datatransfer.Transferable
import java.awt.datatransfer.UnsupportedFlavorException
import java.io.File
import java.io.IOException

/**
 * Text becomes an empty string when content is null, lacks the string flavor, or reading it
 * throws.
 */
fun wrapClipboardTransferableIntoModel(content: Transferable?, internal: Boolean): ClipboardContent = ClipboardContent(
    text = wrapException {
      content?.takeIf { it.isDataFlavorSupported(DataFlavor.stringFlavor) }
        ?.getTransferData(DataFlavor.stringFlavor) as? String
    } ?: "",
    remoteFiles = chooseUploadingCandidates(content),
    internalSource = internal
)

/**
 * Choose the list of files to upload from the given clipboard 'content'.
 *
 * First, the [remoteFileListDataFlavor] is checked. If it yields no files, then we fall back on the regular
 * [DataFlavor.javaFileListFlavor].
 */
private fun chooseUploadingCandidates(content: Transferable?): List<RemoteFileAddress> {
  val remoteFiles = extractTransferDataOfType<List<RemoteFileAddress>>(content, remoteFileListDataFlavor)

  return if (!remoteFiles.isNullOrEmpty()) {
    remoteFiles
  }
  else {
    extractTransferDataOfType<List<File>>(content, DataFlavor.javaFileListFlavor).orEmpty()
      .map { it.absolutePath.toRemoteFileAddress() }
  }
}

/**
 * Tags the path with the side this process runs on: Host when AppMode reports a remote dev host,
 * otherwise Client.
 */
fun String.toRemoteFileAddress(): RemoteFileAddress =
  RemoteFileAddress(this, if (AppMode.isRemoteDevHost()) SplitIde.Host else SplitIde.Client)

fun extractClipboardTransferableFromModel(model: ClipboardContent, acceptableOrigin: SplitIde): Transferable {
  val selection = StringSelection(model.text)

  // Only addresses whose origin equals acceptableOrigin are kept, and with none the text-only
  // selection is returned. For example, two Host files and one Client file with acceptableOrigin
  // Client give a compound holding one file.
  val files = model.remoteFiles
    .filter { it.origin == acceptableOrigin }
    .takeIf { it.isNotEmpty() }
    ?: return selection

  return CompoundTransferable(arrayOf<Transferable>(selection, RemoteFileListTransferable(files)))
}

/**
 * Must be called on the EDT. Returns null for null content, an unsupported flavor, data that fails
 * the cast to T, or a failed read.
 */
@RequiresEdt
inline fun <reified T> extractTransferDataOfType(content: Transferable?, flavor: DataFlavor): T? =
  try {
    content?.takeIf { it.isDataFlavorSupported(flavor) }
      ?.getTransferData(flavor) as? T
  }
  catch (e: UnsupportedFlavorException) {
    null
  }
  catch (e: IOException) {
    null
  }

/**
 * Turns the two flavor-read exceptions into null so callers can supply a default with ?:.
 */
private inline fun <R> wrapException(body: () -> R): R =
  try {
    body()
  }
  catch (e: UnsupportedFlavorException) {
    null
  }
  catch (e: IOException) {
    null
  } as R
