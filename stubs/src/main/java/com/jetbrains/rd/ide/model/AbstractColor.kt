// Stand-in for the host's protocol model (rd.ide.model) AbstractColor: only the members this project calls.
package com.jetbrains.rd.ide.model

/** A color as the protocol carries it. */
abstract class AbstractColor
