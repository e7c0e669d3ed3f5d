/*
 * On restore, applies the snapshot to the viewport state and then leaves the state disabled,
 * whatever it was before.
 */
package app.graph;

class ViewportResetAction extends ViewportAction {
   private final ViewportState state;
   private final ViewportController owner;

   ViewportResetAction(ViewportController owner, ViewportState state) {
      super(owner, state);
      this.owner = owner;
      this.state = state;
   }

   public void restore() {
      this.state.apply(this.snapshot);
      this.state.setEnabled(false);
   }
}
