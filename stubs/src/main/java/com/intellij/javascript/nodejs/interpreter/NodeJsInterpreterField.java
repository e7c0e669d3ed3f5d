// Stand-in for the host's NodeJsInterpreterField: a field that holds an interpreter reference.
package com.intellij.javascript.nodejs.interpreter;

import com.intellij.openapi.project.Project;

import javax.swing.JPanel;
import javax.swing.JTextField;
import java.awt.BorderLayout;

public class NodeJsInterpreterField extends JPanel {
  private final JTextField text = new JTextField();
  private NodeJsInterpreterRef interpreterRef = NodeJsInterpreterRef.createProjectRef();

  public NodeJsInterpreterField(Project project) {
    super(new BorderLayout());
    add(text, BorderLayout.CENTER);
  }

  public static String getLabelTextForComponent() {
    return "Node interpreter:";
  }

  public NodeJsInterpreterRef getInterpreterRef() {
    return interpreterRef;
  }

  public void setInterpreterRef(NodeJsInterpreterRef interpreterRef) {
    this.interpreterRef = interpreterRef;
    text.setText(interpreterRef.getReferenceName());
  }
}
