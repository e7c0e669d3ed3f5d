// Stand-in for the host's protocol model RemoteFileAddress: only the members this project calls.
package com.jetbrains.rd.ide.model

/** A file's path on one side of a split IDE. */
data class RemoteFileAddress(val path: String, val origin: SplitIde)
