package graph.view.tree;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

import org.junit.jupiter.api.Test;

import app.graph.Graph;
import graph.model.GraphNode;

class TreeModelEventBatcherTest {
    static class Recorder implements TreeModelListener {
        final List<String> events = new ArrayList<>();

        private void add(String kind, TreeModelEvent e) {
            events.add(kind + " " + e.getTreePath().getPathCount() + " " + Arrays.toString(e.getChildIndices()));
        }

        public void treeNodesChanged(TreeModelEvent e) {
            add("changed", e);
        }

        public void treeNodesInserted(TreeModelEvent e) {
            add("inserted", e);
        }

        public void treeNodesRemoved(TreeModelEvent e) {
            add("removed", e);
        }

        public void treeStructureChanged(TreeModelEvent e) {
            add("structure", e);
        }
    }

    @Test
    void aBurstInAnUpdateBlockBecomesOneStructureChange() {
        Graph graph = new Graph();
        GraphTreeModel model = new GraphTreeModel(graph.getTreeView(), false);
        Recorder recorder = new Recorder();
        model.treeModelListeners.add(recorder);

        GraphNode first = graph.createNode();
        graph.createNode();
        graph.beginUpdate();
        graph.createNode();
        graph.createNode();
        graph.endUpdate();
        graph.beginUpdate();
        graph.removeNode(first);
        graph.endUpdate();

        assertEquals(List.of("inserted 1 [0]", "inserted 1 [1]", "structure 1 []", "removed 1 [0]"), recorder.events);
    }

    @Test
    void movedNodesAreRemovedAndInsertedBelowTheirNewParent() {
        Graph graph = new Graph();
        GraphTreeView view = graph.getTreeView();
        GraphTreeModel model = new GraphTreeModel(view, false);
        GraphNode group = graph.createNode();
        GraphNode child = graph.createNode();
        Recorder recorder = new Recorder();
        model.treeModelListeners.add(recorder);
        graph.model.ParentNode moved = new graph.model.ParentNode();
        moved.add(child);

        view.moveNodes(moved, group);

        assertSame(group, view.getParent(child));
        assertEquals(List.of("removed 1 [1]", "inserted 2 [0]"), recorder.events);
    }
}
