// Stand-in for the host's action Constraints: only the members this project calls.
package com.intellij.openapi.actionSystem;

/** Where an action stands in its group: first, last, or before or after another action. */
public final class Constraints {
  public static final Constraints LAST = new Constraints(Anchor.LAST, null);

  public final Anchor myAnchor;
  public final String myRelativeToActionId;

  public Constraints(Anchor anchor, String relativeToActionId) {
    myAnchor = anchor;
    myRelativeToActionId = relativeToActionId;
  }
}
