package com.jetbrains.crypto;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a bean getter that BeanReflector reports specially. */
@Retention(RetentionPolicy.RUNTIME)
public @interface PropertyMarker {
}
