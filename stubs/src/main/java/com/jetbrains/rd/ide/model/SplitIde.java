// Stand-in for the host's protocol model SplitIde: only the members this project calls.
package com.jetbrains.rd.ide.model;

/** The side of a split IDE: the host (backend) or the client (frontend). */
public enum SplitIde {
  Host,
  Client
}
