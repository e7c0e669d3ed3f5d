package com.intellij.ide.session.machine;

/** The WMI properties the machine id is read from; its constants are reached by key, so none is named here. */
public enum WmiProperty {
}
