// Stand-in for the graph-drawing library's tooltip provider (a realizer configuration key): only the members this project calls.
package app.graph;

public interface TooltipProvider {
}
