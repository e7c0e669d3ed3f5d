// Stand-in for the host's protocol model (codeWithMe.model) LogFileData: only the members this project calls.
package com.jetbrains.codeWithMe.model

import java.util.UUID

/** A log archive sent to the other side, under its name and id. */
data class LogFileData(val name: String, val uuid: UUID)
