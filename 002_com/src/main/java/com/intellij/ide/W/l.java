package com.intellij.ide.W;

public class l<T> {
}
