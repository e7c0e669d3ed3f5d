// Stand-in for the host's @RequiresEdt annotation: only the members this project calls.
package com.intellij.util.concurrency.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The method is meant to run on the event dispatch thread. */
@Retention(RetentionPolicy.CLASS)
public @interface RequiresEdt {
}
