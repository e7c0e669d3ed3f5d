package com.intellij.ide.W.G;

public class WR extends RuntimeException {
}
