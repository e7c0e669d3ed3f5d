// Stand-in for the host's DelegatedSettingsController: only the members this project calls.
package com.intellij.platform.settings;

/** Where the host keeps settings values; its implementations are registered at {@code com.intellij.settingsController}. */
public interface DelegatedSettingsController {
}
