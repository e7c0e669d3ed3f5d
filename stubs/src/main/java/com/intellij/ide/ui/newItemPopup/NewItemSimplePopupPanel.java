// Stand-in for the host's NewItemSimplePopupPanel: only the members this project calls.
package com.intellij.ide.ui.newItemPopup;

import com.intellij.util.Consumer;

import java.awt.event.InputEvent;
import javax.swing.JPanel;

/** The panel of a "new item" popup: a name field, maybe a list of kinds, and what happens on Enter. */
public class NewItemSimplePopupPanel extends JPanel {
  protected Consumer<? super InputEvent> myApplyAction;

  public Consumer<? super InputEvent> getApplyAction() {
    return myApplyAction;
  }

  public void setApplyAction(Consumer<? super InputEvent> applyAction) {
    myApplyAction = applyAction;
  }
}
