package com.intellij.ide.W.o;

public class o {
}
