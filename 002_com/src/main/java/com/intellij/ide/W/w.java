package com.intellij.ide.W;

public interface w {
}
