// Stand-in for the host's DynamicBundle: only the members this project calls.
package com.intellij;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** A message bundle read from the subclass's class path; a key it lacks comes back marked as missing, "!key!". */
public class DynamicBundle {
  private final String path;
  private ResourceBundle bundle;

  protected DynamicBundle(String path) {
    this.path = path;
  }

  public String getMessage(String key, Object... params) {
    try {
      return MessageFormat.format(bundle().getString(key), params);
    }
    catch (MissingResourceException e) {
      return "!" + key + "!";
    }
  }

  private synchronized ResourceBundle bundle() {
    // Always loads the root locale, unlike the host, which follows the IDE's chosen language.
    if (bundle == null) bundle = ResourceBundle.getBundle(path, Locale.ROOT, getClass().getClassLoader());
    return bundle;
  }
}
