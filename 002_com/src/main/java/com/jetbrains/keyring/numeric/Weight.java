/*
 * Subtype of Measure, and so of Quantity, adding no members.
 */
package com.jetbrains.keyring.numeric;

public interface Weight extends Measure {
}
