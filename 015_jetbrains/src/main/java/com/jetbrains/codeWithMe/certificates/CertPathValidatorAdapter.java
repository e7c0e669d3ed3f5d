package com.jetbrains.codeWithMe.certificates;

import java.security.Provider;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorSpi;

/** A certification path validator over a provider's validator implementation, made by the verifier that owns it. */
final class CertPathValidatorAdapter extends CertPathValidator {
    private final CertificateChainVerifier owner;

    /**
     * The base constructor is protected, so this subclass is how an instance is built from an SPI.
     */
    CertPathValidatorAdapter(CertificateChainVerifier owner, CertPathValidatorSpi spi, Provider provider, String algorithm) {
        super(spi, provider, algorithm);
        this.owner = owner;
    }
}
