// Stand-in for the graph-drawing library's data-provider adapter: only the members this project calls.
package c.util;

/** Answers nothing until a subclass overrides get. */
public class MapAdapter {
    public Object get(Object key) {
        return null;
    }
}
