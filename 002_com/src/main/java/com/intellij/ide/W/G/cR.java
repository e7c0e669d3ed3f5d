package com.intellij.ide.W.G;

public class cR extends RuntimeException {
}
