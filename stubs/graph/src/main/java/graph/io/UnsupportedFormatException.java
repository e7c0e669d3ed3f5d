// Stand-in for the graph-drawing library's format error: only the members this project calls.
package graph.io;

import java.io.IOException;

public class UnsupportedFormatException extends IOException {
}
