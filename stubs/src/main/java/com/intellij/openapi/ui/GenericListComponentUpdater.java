// Stand-in for the host's GenericListComponentUpdater: only the members this project calls.
package com.intellij.openapi.ui;

/** Fills a chooser's items in the background; the stand-in host has none. */
public interface GenericListComponentUpdater<T> {
}
