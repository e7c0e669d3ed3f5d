// Stand-in for the graph-drawing library's node port: only the members this project calls.
package app.graph;

/** A port with its named configuration (see NodePortRegistry). */
public class NodePort {
    static Class style;
    static Class layout;
    static Class painter;
    static Class labeler;
    static Class validator;
    static Class anchor;
    static Class behavior;

    PortConfig portConfig = NodePortRegistry.INSTANCE.getDefaultConfig();

    /** The one registry of port configurations. */
    public static NodePortRegistry lookupFactory() {
        return NodePortRegistry.INSTANCE;
    }

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
