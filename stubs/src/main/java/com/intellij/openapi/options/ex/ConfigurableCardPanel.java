// Stand-in for the host's ConfigurableCardPanel: only the members this project calls.
package com.intellij.openapi.options.ex;

import com.intellij.openapi.options.Configurable;

import javax.swing.JComponent;

public class ConfigurableCardPanel {
  /** The page's component, made by the page. */
  public static JComponent createConfigurableComponent(Configurable configurable) {
    return configurable.createComponent();
  }
}
