/*
 * On restore, applies the snapshot to the viewport state, then pushes that state's layout data
 * onto the graph taken from the owner at construction.
 */
package app.graph;

class ViewportLayoutAction extends ViewportAction {
   private final Graph layout;
   private final ViewportState state;
   private final ViewportController owner;

   ViewportLayoutAction(ViewportController owner, ViewportState state) {
      super(owner, state);
      this.owner = owner;
      this.state = state;
      this.layout = ViewportController.graphOf(this.owner);
   }

   public void restore() {
      this.state.apply(this.snapshot);
      this.layout.setLayoutData(this.state.getLayoutData());
   }
}
