// Stand-in for the host's ClientKind: only the members this project calls.
package com.intellij.openapi.client;

public enum ClientKind { ALL, LOCAL, REMOTE, CONTROLLER, GUEST, OWNER }
