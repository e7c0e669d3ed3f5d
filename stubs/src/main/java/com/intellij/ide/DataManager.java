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

  private static final String PROVIDER = "DataManager.dataProvider";

  public DataContext getDataContext(Component component) {
    return dataId -> {
      for (Component c = component; c != null; c = c.getParent()) {
        if (!(c instanceof JComponent jc)) continue;
        if (jc.getClientProperty(PROVIDER) instanceof com.intellij.openapi.actionSystem.DataProvider provider) {
          Object data = provider.getData(dataId);
          if (data != null) return data;
        }
        if (jc.getClientProperty(dataId) != null) return jc.getClientProperty(dataId);
      }
      return null;
    };
  }

  /** The provider answers for the component and what it holds. */
  public static void registerDataProvider(JComponent component, com.intellij.openapi.actionSystem.DataProvider provider) {
    component.putClientProperty(PROVIDER, provider);
  }

  public static void removeDataProvider(JComponent component) {
    component.putClientProperty(PROVIDER, null);
  }
}
