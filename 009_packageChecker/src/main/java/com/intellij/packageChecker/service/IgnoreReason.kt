package com.intellij.packageChecker.service

import com.intellij.packageChecker.PackageCheckerBundle
import java.util.function.Supplier

/** Why a vulnerable dependency is ignored. */
enum class IgnoreReason(val title: Supplier<String>) {
  NOT_EXPLOITABLE(Supplier { PackageCheckerBundle.message("ignore.reason.not.exploitable") }),
  OTHER(Supplier { PackageCheckerBundle.message("ignore.reason.other") });

  companion object {
    /**
     * Titles are resolved on each call in the current language; getOriginalReason compares with
     * these, so a title stored in another language maps to OTHER.
     */
    fun localizedReasons(): List<String> = entries.map { it.title.get() }

    /** The reason whose title [reason] is; a reason written by the user is [OTHER]. */
    fun getOriginalReason(reason: String): IgnoreReason = entries.find { it.title.get() == reason } ?: OTHER
  }
}
