package com.intellij.ide.W;

public class q extends RuntimeException {
}
