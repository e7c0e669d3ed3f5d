package com.intellij.account.data;

public class UnsupportedLicenseData extends com.intellij.W.G.G {
}
