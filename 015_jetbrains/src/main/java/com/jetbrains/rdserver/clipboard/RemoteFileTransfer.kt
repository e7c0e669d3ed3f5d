package com.jetbrains.rdserver.clipboard

import com.jetbrains.rd.ide.model.RemoteFileAddress
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.Transferable
import java.awt.datatransfer.UnsupportedFlavorException

/** Clipboard data that is a list of [RemoteFileAddress]es. */
val remoteFileListDataFlavor: DataFlavor = DataFlavor(
  "${DataFlavor.javaJVMLocalObjectMimeType};class=java.util.List", "Remote files", RemoteFileAddress::class.java.classLoader)

/** Remote files on the clipboard. */
class RemoteFileListTransferable(private val files: List<RemoteFileAddress>) : Transferable {
  override fun getTransferDataFlavors(): Array<DataFlavor> = arrayOf(remoteFileListDataFlavor)

  // DataFlavor equality compares the MIME types.
  override fun isDataFlavorSupported(flavor: DataFlavor): Boolean = flavor == remoteFileListDataFlavor

  override fun getTransferData(flavor: DataFlavor): Any {
    // Any other flavour throws, as the Transferable contract requires.
    if (!isDataFlavorSupported(flavor)) throw UnsupportedFlavorException(flavor)
    return files
  }
}

/** Several transferables as one: each flavour comes from the first of them that has it. */
class CompoundTransferable(private val transferables: Array<Transferable>) : Transferable {
  /**
   * Duplicates are dropped, and each flavour keeps the position of its first appearance.
   */
  override fun getTransferDataFlavors(): Array<DataFlavor> =
    transferables.flatMap { it.transferDataFlavors.asList() }.distinct().toTypedArray()

  override fun isDataFlavorSupported(flavor: DataFlavor): Boolean = transferables.any { it.isDataFlavorSupported(flavor) }

  /**
   * The order of the array decides which transferable supplies a flavour several of them share.
   */
  override fun getTransferData(flavor: DataFlavor): Any =
    transferables.firstOrNull { it.isDataFlavorSupported(flavor) }?.getTransferData(flavor) ?: throw UnsupportedFlavorException(flavor)
}

/** A name segment of a file from the other side, safe to use here: characters that paths treat specially become '_', as do the dots of a segment made only of dots. */
fun sanitiseRemoteFileNameSegment(segment: String): String = segment.replace(Regex("[^A-Za-z0-9._-]"), "_")
  .let { if (it.all { c -> c == '.' }) it.replace('.', '_') else it }
