// Stand-in for the host's @RequiresWriteLock: only the members this project calls.
package com.intellij.util.concurrency.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.TYPE_USE})
public @interface RequiresWriteLock {
}
