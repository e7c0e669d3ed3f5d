package com.intellij.ide.W.c;

public class R {
}
