package com.intellij.ide.W.G;

/** The registry of licence environments by host, reached by key from the thin client's host session. */
public class co {
}
