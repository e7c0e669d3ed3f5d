// Stand-in for the graph-drawing library's saved position: only the members this project calls.
package c.util;

public interface Position {
    double getSavedX();

    double getSavedY();
}
