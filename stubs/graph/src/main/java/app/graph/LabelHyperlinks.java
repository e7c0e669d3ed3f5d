// Stand-in for the graph-drawing library's label hyperlink support: only the members this project calls.
package app.graph;

public class LabelHyperlinks {
}
