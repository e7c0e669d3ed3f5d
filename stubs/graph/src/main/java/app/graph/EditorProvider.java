// Stand-in for the graph-drawing library's editor provider (a realizer configuration key): only the members this project calls.
package app.graph;

public interface EditorProvider {
}
