// Stand-in for the host's DnDDragStartBean: only the members this project calls.
package com.intellij.ide.dnd;

/** What a drag carries. */
public class DnDDragStartBean {
  private final Object attachedObject;

  public DnDDragStartBean(Object attachedObject) {
    this.attachedObject = attachedObject;
  }

  public Object getAttachedObject() {
    return attachedObject;
  }
}
