// Stand-in for the host's SessionState (remote development sessions): only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.state;

public enum SessionState { NotStarted, Started, Stopped }
