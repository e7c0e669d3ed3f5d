package com.jetbrains.rdserver.actions

/** Named timestamps of the data an action's update rests on, as the backend or a client last saw them. */
data class ActionTimestampSet(val timestamps: Map<String, Long>)

/** A validator's answer: the timestamps the action's update is to be taken with. */
data class TimestampUpgradeResult(val upgradedSet: ActionTimestampSet)
