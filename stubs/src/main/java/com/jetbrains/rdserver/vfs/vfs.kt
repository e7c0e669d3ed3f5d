// Stand-in for the remote-development backend's file ids (com.jetbrains.rdserver.vfs): only the members this project calls.
package com.jetbrains.rdserver.vfs

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.vfs.VirtualFile

/** The id a client knows the file by, once bound to the session: the stand-in uses the file's URL. */
fun VirtualFile.bind(session: ClientAppSession, recursive: Boolean): String? = if (isValid) url else null
