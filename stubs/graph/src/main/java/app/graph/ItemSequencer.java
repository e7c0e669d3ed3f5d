// Stand-in for the graph-drawing library's item sequence: only the members this project calls.
package app.graph;

public interface ItemSequencer {
}
