package com.intellij.ide.W.G;

public class Wp extends RuntimeException {
}
