// Stand-in for the host's protocol model ClipboardContent: only the members this project calls.
package com.jetbrains.rd.ide.model

/** Clipboard content as the protocol carries it: its text and the files it lists. */
data class ClipboardContent(val text: String, val remoteFiles: List<RemoteFileAddress>, val internalSource: Boolean)
