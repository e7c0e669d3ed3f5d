package com.intellij.ide.W.W.W;

public class G {
}
