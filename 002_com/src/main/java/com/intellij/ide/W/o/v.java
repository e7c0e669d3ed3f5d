package com.intellij.ide.W.o;

/** A service a dialog looks up and closes by number, at run time. */
public class v {
}
