// Stand-in for the graph-drawing library's default handle support: only the members this project calls.
package app.graph;

public class DefaultHandleSupport {
}
