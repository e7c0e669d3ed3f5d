// Stand-in for the host's RdSettingsStorageService (remote-development platform): only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.settings;

/** The settings values a client keeps for the backend, per application or project. */
public abstract class RdSettingsStorageService {
}
