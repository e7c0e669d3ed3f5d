// Stand-in for the host's ProcessingContext: a map of values shared by one processing.
package com.intellij.util;

import java.util.HashMap;

public class ProcessingContext extends HashMap<Object, Object> {
}
