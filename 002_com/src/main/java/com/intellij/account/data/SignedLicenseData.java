package com.intellij.account.data;

public class SignedLicenseData {
}
