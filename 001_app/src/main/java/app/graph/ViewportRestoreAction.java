/*
 * On restore, applies the snapshot to the viewport state and sets its enabled flag back to what it
 * was when this action was built; later toggles don't change that.
 */
package app.graph;

class ViewportRestoreAction extends ViewportAction {
   private final boolean wasEnabled;
   private final ViewportState state;
   private final ViewportController owner;

   ViewportRestoreAction(ViewportController owner, ViewportState state) {
      super(owner, state);
      this.owner = owner;
      this.state = state;
      this.wasEnabled = state.isEnabled();
   }

   public void restore() {
      this.state.apply(this.snapshot);
      this.state.setEnabled(this.wasEnabled);
   }
}
