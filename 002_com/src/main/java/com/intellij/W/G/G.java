package com.intellij.W.G;

public class G {
}
