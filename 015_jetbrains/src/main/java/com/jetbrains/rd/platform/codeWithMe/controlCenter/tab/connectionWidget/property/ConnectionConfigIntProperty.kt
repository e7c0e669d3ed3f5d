package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property

/** A whole-number setting, shown with the unit text after it. */
class ConnectionConfigIntProperty(name: String, val suffix: String) : ConnectionConfigProperty<Int>(name)
