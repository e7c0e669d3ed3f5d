// Stand-in for the host's DnDAction: only the members this project calls.
package com.intellij.ide.dnd;

public enum DnDAction { COPY, MOVE, LINK }
