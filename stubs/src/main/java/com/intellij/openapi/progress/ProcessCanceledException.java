// Stand-in for the host's ProcessCanceledException: only the members this project calls.
package com.intellij.openapi.progress;

public class ProcessCanceledException extends java.util.concurrent.CancellationException {
}
