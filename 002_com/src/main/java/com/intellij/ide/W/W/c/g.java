package com.intellij.ide.W.W.c;

public class g {
}
