// Stand-in for the host's UI-automation model BeLink: only the members this project calls.
package com.jetbrains.ide.model.uiautomation

class BeLink(val text: String = "", val url: String = "") : BeControl()
