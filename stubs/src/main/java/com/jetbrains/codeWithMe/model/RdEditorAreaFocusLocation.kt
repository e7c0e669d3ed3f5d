// Stand-in for the host's protocol model RdEditorAreaFocusLocation: only the members this project calls.
package com.jetbrains.codeWithMe.model

/** A client's focus in its editor area. */
class RdEditorAreaFocusLocation
