package com.intellij.ide.session.machine;

public class WmiProperty {
}
