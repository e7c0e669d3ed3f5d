package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rd.util.reactive.ViewableMap

/** The session's users as the protocol shares them: who is in, who follows whom, and the requests between them. */
class UserModel {
  /**
   * users and userProperties are keyed by the same RdUserId. The connected state lives in
   * userProperties.
   */
  val users = ViewableMap<RdUserId, RdUserModel>()
  val userProperties = ViewableMap<RdUserId, RdUserProperties>()
  /** The users who follow the local one. */
  val followers = ViewableList<RdUserId>()
  /** The user the local one follows, if any. */
  val follow = Property<RdUserId?>(null)
  val followingRequest = Signal<RdUserFollowingRequest>()
  val stopFollowingRequest = Signal<RdUserId>()
  val followingRetarget = Signal<RdUserFollowingRetarget>()
  val jumpTo = Signal<RdUserId>()
}

/**
 * A data class, so ids with equal client id strings are equal keys in the maps and lists.
 */
data class RdUserId(val clientIdValue: String)

data class RdUserModel(val userId: RdUserId, val name: String, val colorBucket: Int)

class RdUserProperties {
  val connected = Property(false)
}

data class RdUserFollowingRequest(val userId: RdUserId, val force: Boolean)

/** Those who followed one user now follow another. */
data class RdUserFollowingRetarget(val fromUser: RdUserModel, val toUser: RdUserModel)
