package com.intellij.ide.W.G;

public class P {
}
