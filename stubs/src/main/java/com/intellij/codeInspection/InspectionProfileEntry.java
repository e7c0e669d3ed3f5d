// Stand-in for the host's InspectionProfileEntry: only the members this project calls.
package com.intellij.codeInspection;

public abstract class InspectionProfileEntry {
}
