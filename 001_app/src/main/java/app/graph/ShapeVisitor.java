/*
 * A callback interface that receives a GraphHolder through its single accept method.
 */
package app.graph;

import graph.model.GraphHolder;

interface ShapeVisitor {
    void accept(GraphHolder graphHolder);
}
