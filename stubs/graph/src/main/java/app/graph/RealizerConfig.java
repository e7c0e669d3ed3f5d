// Stand-in for the graph-drawing library's node realizer configuration: only the members this project calls.
package app.graph;

import graph.view.tree.TreeHandler;

public class RealizerConfig {
    final String name;
    NodePainter painter;
    HitTest hitTest;
    IntersectionTest intersectionTest;
    HandlePainter handlePainter;
    HandleHitTest handleHitTest;
    BoundsCalculator boundsCalculator;
    SizeConstraints sizeConstraints;
    PortProvider portProvider;
    LabelHandler labelHandler;
    LayerHandler layerHandler;
    EditorProvider editorProvider;
    TreeHandler treeHandler;
    DataHandler dataHandler;
    UpdateHandler updateHandler;
    BoundsChangeHandler boundsChangeHandler;
    SelectionHandler selectionHandler;
    TooltipProvider tooltipProvider;

    RealizerConfig(String name) {
        this.name = name;
    }
}
