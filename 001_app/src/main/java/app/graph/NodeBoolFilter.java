/*
 * Turns FilterHost.accepts into a BoolProvider: an Edge gets the host's verdict, and any other
 * object or null gives false.
 */
package app.graph;

import graph.model.Edge;

class NodeBoolFilter extends c.data.BoolProvider {
    private final FilterHost host;

    NodeBoolFilter(FilterHost host) {
        this.host = host;
    }

    public boolean getBool(Object obj) {
        return obj instanceof Edge
                ? this.host.accepts((Edge) obj)
                : false;
    }
}
