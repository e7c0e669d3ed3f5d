// Stand-in for the graph-drawing library's edge router (holds the attached routing context): only the members this project calls.
package app.graph;

public class ClassRegistry {
    static Class obstacleSetClass;
    static Class endpointResolverClass;
    static Class spacingPolicyClass;
    static Class connectorStyleClass;
    static Class gridModelClass;
    static Class pathCalculatorClass;
    static Class shapeModelClass;
    static Class connectorModelClass;
    static Class routeListenerClass;
    static Class routingOptionsClass;
    static Class bendHandlerClass;
    static Class connectionLookupClass;
    static Class crossingDetectorClass;
    static Class portLocatorClass;
    static Class layoutModelClass;
    static Class routingResultClass;

    private static final RouterRegistry REGISTRY = new RouterRegistry((RouterBuilder) null);

    private RouteConfig config = REGISTRY.getDefaultContext();

    /** The one registry of routing contexts. */
    public static RouterRegistry lookupFactory() {
        return REGISTRY;
    }

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static RouteConfig getConfig(ClassRegistry router) {
        return router.config;
    }

    static void setConfig(ClassRegistry router, RouteConfig config) {
        router.config = config;
    }

    /** The stand-in routes no edges, so a new context has nothing to redo. */
    public void refresh() {
    }
}
