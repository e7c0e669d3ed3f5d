package com.intellij.ide.W.G;

public class WI extends com.intellij.W.G.G {
}
