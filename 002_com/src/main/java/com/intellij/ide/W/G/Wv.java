package com.intellij.ide.W.G;

public class Wv extends com.intellij.W.G.G {
}
