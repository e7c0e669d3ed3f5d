// Stand-in for the graph-drawing library's default path calculator: only the members this project calls.
package app.graph;

public class PathCalculatorImpl implements wF {
}
