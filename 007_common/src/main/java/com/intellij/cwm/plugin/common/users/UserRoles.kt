package com.intellij.cwm.plugin.common.users

import com.intellij.codeWithMe.ClientId
import com.jetbrains.codeWithMe.model.RdUserModel

/** The user of this process. */
val RdUserModel.isMe: Boolean
  get() = userId.clientIdValue == ClientId.localId.value

/**
 * Renamed for the JVM: this would clash with the isMe getter, which also takes one RdUserModel.
 */
@JvmName("isMeUser")
fun isMe(user: RdUserModel): Boolean = user.isMe

/** The user who owns the session: the host. */
fun RdUserModel.isHost(): Boolean = userId.clientIdValue == ClientId.ownerId.value

/**
 * Renamed for the JVM: this would clash with the isHost extension, which has the same signature.
 */
@JvmName("isHostUser")
fun isHost(user: RdUserModel): Boolean = user.isHost()

/**
 * The same test as isHost, so owner and host are always one user.
 */
fun isOwner(user: RdUserModel): Boolean = user.isHost()

/** The host among the session's users, the local one included. */
val UserManager.host: RdUserModel?
  get() = me.value?.takeIf { it.isHost() } ?: users.firstOrNull { it.isHost() }
