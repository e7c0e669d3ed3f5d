// Stand-in for the graph-drawing library's undoable graph edit: only the members this project calls.
package app.graph;

public abstract class GraphEdit {
    public abstract void undo();

    public abstract void redo();
}
