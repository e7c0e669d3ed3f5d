// Stand-in for the graph-drawing library's default bend handler: only the members this project calls.
package app.graph;

public class BendHandlerImpl implements x {
}
