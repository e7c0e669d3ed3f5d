package com.intellij.account.data;

public interface SignedLicenseData {
}
