package app.graph;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import graph.model.Edge;
import graph.model.GraphHolder;
import graph.model.GraphNode;
import graph.model.NodeIterator;

class GraphEditsTest {
    private static List<GraphNode> nodes(GraphHolder graph) {
        List<GraphNode> nodes = new ArrayList<>();
        for (NodeIterator it = graph.nodes(); it.isValid(); it.next()) {
            nodes.add(it.node());
        }
        return nodes;
    }

    @Test
    void insertEditIsUndoneAndRedone() {
        Graph graph = new Graph();
        GraphNode a = graph.createNode();
        GraphNode b = graph.createNode();
        Edge edge = graph.createEdge(a, b);
        NodeInsertEdit insert = new NodeInsertEdit(graph, b);

        insert.undo();
        assertEquals(List.of(a), nodes(graph));
        assertNull(a.firstOutEdge());
        insert.redo();
        assertEquals(List.of(a, b), nodes(graph));

        new EdgeReinsertEdit(graph, edge).undo();
        assertSame(edge, a.firstOutEdge());
    }

    @Test
    void portSwapEditExchangesEndsEachTime() {
        Graph graph = new Graph();
        GraphNode a = graph.createNode();
        GraphNode b = graph.createNode();
        Edge edge = graph.createEdge(a, b);
        PortSwapEdit swap = new PortSwapEdit(graph, edge);
        graph.changeEdge(edge, b, a);

        swap.undo();
        assertSame(a, edge.getSource());
        assertSame(b, edge.getTarget());
        swap.redo();
        assertSame(b, edge.getSource());
        assertSame(a, b.firstOutEdge().getTarget());
    }
}
