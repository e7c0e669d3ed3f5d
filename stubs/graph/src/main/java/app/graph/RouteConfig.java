// Stand-in for the graph-drawing library's routing context: only the members this project calls.
package app.graph;

public class RouteConfig {
    final String name;
    OG obstacles;
    N_ endpointResolver;
    s7 spacingPolicy;
    cc connectorStyle;
    Nk gridModel;
    wF pathCalculator;
    O1 shapeModel;
    GB connectorModel;
    wj routeListener;
    Gz options;
    x bendHandler;
    wb connectionLookup;
    W2 crossingDetector;
    WY portLocator;
    oQ layoutModel;
    N result;

    RouteConfig(String name) {
        this.name = name;
    }
}
