// Stand-in for the host's JSConfigService: the service of project configs; the members this project calls are in TypeScriptConfigService.
package com.intellij.lang.javascript.config;

public interface JSConfigService {
}
