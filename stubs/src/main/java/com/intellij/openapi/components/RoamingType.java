// Stand-in for the host's RoamingType: only the members this project calls.
package com.intellij.openapi.components;

public enum RoamingType { DEFAULT, DISABLED }
