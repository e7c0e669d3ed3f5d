// Stand-in for the host's LookupElement: only the members this project calls.
package com.intellij.codeInsight.lookup;

/** An item of a completion list. */
public abstract class LookupElement {
}
