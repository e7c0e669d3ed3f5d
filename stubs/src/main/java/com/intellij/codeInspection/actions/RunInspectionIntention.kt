// Stand-in for the host's RunInspectionIntention: only the members this project calls.
package com.intellij.codeInspection.actions

import com.intellij.codeInsight.intention.IntentionAction

/** Runs an inspection over a scope; offered beside the inspection's fixes. */
class RunInspectionIntention(private val shortName: String) : IntentionAction {
  override val text: String get() = "Run inspection $shortName"
  override val familyName: String get() = "Run inspection"
}
