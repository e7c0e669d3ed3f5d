package com.intellij.ide.W.W.W;

public interface F {
}
