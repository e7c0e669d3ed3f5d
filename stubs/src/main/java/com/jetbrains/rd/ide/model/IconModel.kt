// Stand-in for the host's protocol model (rd.ide.model) IconModel: only the members this project calls.
package com.jetbrains.rd.ide.model

/** An icon as the protocol carries it. */
abstract class IconModel
