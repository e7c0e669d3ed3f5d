package com.jetbrains.rdserver.clipboard

import com.jetbrains.rd.ide.model.ClipboardContent
import com.jetbrains.rd.ide.model.RemoteFileAddress
import com.jetbrains.rd.ide.model.SplitIde
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.StringSelection
import java.awt.datatransfer.Transferable
import java.io.File
import java.nio.file.Path

class SplitClipboardProcessingRulesTest {
  private class FileListTransferable(private val files: List<File>) : Transferable {
    /**
     * Offers only the standard file-list flavour.
     */
    override fun getTransferDataFlavors() = arrayOf(DataFlavor.javaFileListFlavor)
    override fun isDataFlavorSupported(flavor: DataFlavor) = flavor == DataFlavor.javaFileListFlavor
    override fun getTransferData(flavor: DataFlavor): Any = files
  }

  @Test
  fun aLocalFileListAndTextBecomeRemoteContentAndComeBack(@TempDir dir: Path) {
    val file = dir.resolve("a.txt").toFile().apply { writeText("x") }
    val local = CompoundTransferable(arrayOf(StringSelection("hello"), FileListTransferable(listOf(file))))

    // internal = true shows up as the third field of the model.
    val model = wrapClipboardTransferableIntoModel(local, internal = true)

    // A local file is recorded by its absolute path as a client-side address.
    assertEquals(ClipboardContent("hello", listOf(RemoteFileAddress(file.absolutePath, SplitIde.Client)), true), model)

    val back = extractClipboardTransferableFromModel(model, SplitIde.Client)
    assertEquals("hello", back.getTransferData(DataFlavor.stringFlavor))
    assertEquals(model.remoteFiles, back.getTransferData(remoteFileListDataFlavor))
  }

  @Test
  fun remoteFilesAreTakenBeforeLocalOnes(@TempDir dir: Path) {
    val remote = listOf(RemoteFileAddress("/remote/b.txt", SplitIde.Host))
    // The remote list comes first in the array, so it is the one taken.
    val content = CompoundTransferable(arrayOf(RemoteFileListTransferable(remote), FileListTransferable(listOf(dir.toFile()))))

    assertEquals(remote, wrapClipboardTransferableIntoModel(content, internal = false).remoteFiles)
  }

  @Test
  fun filesFromTheOtherSideAreLeftOutAndOnlyTheTextComesBack() {
    val model = ClipboardContent("text", listOf(RemoteFileAddress("/remote/b.txt", SplitIde.Host)), false)

    val back = extractClipboardTransferableFromModel(model, SplitIde.Client)

    // Files from the host are dropped when extracting on the client, leaving only the text.
    assertTrue(back is StringSelection)
    assertFalse(back.isDataFlavorSupported(remoteFileListDataFlavor))
  }

  @Test
  fun noContentGivesEmptyTextAndNoFiles() {
    // Null content gives empty text, no files, and false.
    assertEquals(ClipboardContent("", emptyList(), false), wrapClipboardTransferableIntoModel(null, internal = false))
  }

}
