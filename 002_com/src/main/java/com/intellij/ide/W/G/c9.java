package com.intellij.ide.W.G;

public class c9 {
}
