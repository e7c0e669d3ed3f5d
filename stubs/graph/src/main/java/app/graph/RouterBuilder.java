// Stand-in for the graph-drawing library's router-registry maker (the type of RouterRegistry's package constructor): only the members this project calls.
package app.graph;

public final class RouterBuilder {
    private RouterBuilder() {
    }
}
