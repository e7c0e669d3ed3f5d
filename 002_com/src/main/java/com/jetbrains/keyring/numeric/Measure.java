/*
 * Subtype of Quantity that adds no members of its own.
 */
package com.jetbrains.keyring.numeric;

public interface Measure extends Quantity {
}
