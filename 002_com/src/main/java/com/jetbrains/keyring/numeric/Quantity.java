/*
 * Describes a value as a BigInteger amount paired with an int scale.
 */
package com.jetbrains.keyring.numeric;

import java.math.BigInteger;

public interface Quantity {
  BigInteger amount();
  int      scale();
}
