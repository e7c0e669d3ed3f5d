package com.intellij.ide.W.o;

public class N {
}
