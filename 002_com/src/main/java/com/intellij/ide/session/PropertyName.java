package com.intellij.ide.session;

/** The name of a licence property a typed request reads; reached by key. */
public class PropertyName {
}
