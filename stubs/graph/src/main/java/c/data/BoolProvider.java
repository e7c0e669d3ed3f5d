// Stand-in for the graph-drawing library's boolean data provider: only the members this project calls.
package c.data;

/** Answers false until a subclass overrides getBool. */
public class BoolProvider {
    public boolean getBool(Object key) {
        return false;
    }
}
