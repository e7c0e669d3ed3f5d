package com.jetbrains.crypto.core;

public class CertificateController {
}
