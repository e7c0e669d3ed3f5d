package com.intellij.ide.W;

public class K {
}
