// Stand-in for the graph-drawing library's number helpers: only the members this project calls.
package c.util;

public final class NumberUtil {
    private NumberUtil() {
    }

    public static int compare(double a, double b) {
        return Double.compare(a, b);
    }
}
