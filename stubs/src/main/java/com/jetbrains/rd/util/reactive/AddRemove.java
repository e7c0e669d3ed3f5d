// Stand-in for the protocol library's (rd) AddRemove: only the members this project calls.
package com.jetbrains.rd.util.reactive;

public enum AddRemove { Add, Remove }
