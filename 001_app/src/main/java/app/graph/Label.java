/*
 * Immutable holder whose string form is exactly the text it was built with.
 */
package app.graph;

final class Label {
   private final String text;

   Label(String text) {
      super();
      this.text = text;
   }

   public String toString() {
      return this.text;
   }
}
