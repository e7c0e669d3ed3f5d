package com.intellij.ide.W.W;

public class B {
}
