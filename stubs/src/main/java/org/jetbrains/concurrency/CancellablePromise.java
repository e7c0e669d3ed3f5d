// Stand-in for the host's CancellablePromise: only the members this project calls.
package org.jetbrains.concurrency;

public interface CancellablePromise<T> extends Promise<T> {
  boolean cancel();
}
