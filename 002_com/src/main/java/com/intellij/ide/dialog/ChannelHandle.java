package com.intellij.ide.dialog;

public interface ChannelHandle {
}
