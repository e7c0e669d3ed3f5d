package com.intellij.ide.W.Q;

public class s {
}
