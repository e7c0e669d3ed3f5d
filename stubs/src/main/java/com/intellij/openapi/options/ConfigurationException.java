// Stand-in for the host's ConfigurationException: only the members this project calls.
package com.intellij.openapi.options;

public class ConfigurationException extends Exception {
  public ConfigurationException(String message) {
    super(message);
  }

  public String getTitle() {
    return "Cannot Save Settings";
  }

  public com.intellij.openapi.util.text.HtmlChunk getMessageHtml() {
    return com.intellij.openapi.util.text.HtmlChunk.text(String.valueOf(getMessage()));
  }
}
