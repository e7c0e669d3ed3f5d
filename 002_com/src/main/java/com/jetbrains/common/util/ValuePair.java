package com.jetbrains.common.util;

public class ValuePair<T> {
}
