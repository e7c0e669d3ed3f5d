// Stand-in for the protocol library's (rd) LifetimeStatus: only the members this project calls.
package com.jetbrains.rd.util.lifetime;

public enum LifetimeStatus { Alive, Terminating, Terminated }
