// Stand-in for the host's com.intellij.ui.LicensingFacade: only the members this project calls.
package com.intellij.ui;

public class LicensingFacade {
}
