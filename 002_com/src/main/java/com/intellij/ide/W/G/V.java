package com.intellij.ide.W.G;

public interface V {
}
