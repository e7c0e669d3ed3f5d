package com.intellij.ide.remote.proxy;

/**
 * Overrides nothing, so calls under either name set get the defaults.
 */
public class Component2 implements BannerHost {
}
