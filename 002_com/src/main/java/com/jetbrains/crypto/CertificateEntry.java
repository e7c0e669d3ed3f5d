package com.jetbrains.crypto;

public class CertificateEntry<T> {
}
