// Stand-in for the host's ConcurrentList: only the members this project calls.
package com.intellij.util.containers;

import java.util.List;

/** A list that threads may read and change at once. */
public interface ConcurrentList<E> extends List<E> {
}
