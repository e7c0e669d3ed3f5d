// Stand-in for the host's DataManager: a component's data context reads the client properties of the component and its parents.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;

import javax.swing.JComponent;
import java.awt.Component;

public class DataManager {
  private static final DataManager instance = new DataManager();

  public static DataManager getInstance() {
    return instance;
  }

  public DataContext getDataContext(Component component) {
    return dataId -> {
      for (Component c = component; c != null; c = c.getParent()) {
        if (c instanceof JComponent jc && jc.getClientProperty(dataId) != null) return jc.getClientProperty(dataId);
      }
      return null;
    };
  }
}
