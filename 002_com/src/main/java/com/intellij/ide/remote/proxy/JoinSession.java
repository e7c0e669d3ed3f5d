package com.intellij.ide.remote.proxy;

/** The join page's model: the host of its banners; its members are reached by number. */
public class JoinSession implements BannerHost {
}
