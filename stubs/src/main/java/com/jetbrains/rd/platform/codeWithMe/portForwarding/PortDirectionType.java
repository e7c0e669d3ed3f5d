// Stand-in for the host's PortDirectionType (port forwarding): only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.portForwarding;

public enum PortDirectionType { DIRECT, REVERSED }
