package com.intellij.cwm.plugin.common.control

import kotlin.math.absoluteValue

/** The users' colours: each user gets one of [BUCKETS] colour buckets. */
object CodeWithMeColors {
  const val BUCKETS = 8

  /** The bucket the user's name points at, else the next one no other user holds; the named one when all are held. */
  fun calculateColorBucketForUser(userName: String, occupiedBuckets: List<Int>): Int {
    // Int.MIN_VALUE's absolute value stays negative but is a multiple of 8, so this is still in
    // 0..7.
    val first = userName.hashCode().absoluteValue % BUCKETS
    // Probes upward and wraps: a start of 6, with 6 and 7 held, gives 0.
    return (0 until BUCKETS).map { (first + it) % BUCKETS }.firstOrNull { it !in occupiedBuckets } ?: first
  }
}
