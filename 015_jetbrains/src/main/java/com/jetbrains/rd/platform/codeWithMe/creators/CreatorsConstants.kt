/*
 * Declares a singleton object with no members, so it holds no constants.
 */
package com.jetbrains.rd.platform.codeWithMe.creators

object CreatorsConstants
