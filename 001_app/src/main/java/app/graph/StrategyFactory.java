/*
 * Static helpers, with no instances. They build ItemSequencer objects over one collection, two
 * combined collections, or two collections with a limit. They also run a CollectionWriter for a
 * view with a mode, count and flag in a single call.
 */
package app.graph;

import java.util.Collection;

import graph.view.tree.GraphTreeView;

class StrategyFactory {
   private StrategyFactory() {
   }

   static void runSequence(GraphTreeView view, Collection items, byte mode, int count, boolean flag, ItemSequencer sequencer) {
      (new CollectionWriter(view, mode, count, flag)).write(items, sequencer);
   }

   static ItemSequencer wrapCollection(Collection items) {
      return new SingleCollection(items);
   }

   static ItemSequencer mergeLimited(Collection first, Collection second, int limit) {
      return new LimitedMerge(first, second, limit);
   }

   static ItemSequencer combineCollections(Collection first, Collection second) {
      return new CombinedCollection(first, second);
   }
}
