// Stand-in for the host's com.intellij.util.net.HttpConfigurable: only the members this project calls.
package com.intellij.util.net;

public class HttpConfigurable {
}
