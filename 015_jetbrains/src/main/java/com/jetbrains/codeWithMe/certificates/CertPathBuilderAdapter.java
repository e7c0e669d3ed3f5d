package com.jetbrains.codeWithMe.certificates;

import java.security.Provider;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertPathBuilderSpi;

/** A certification path builder over a provider's builder implementation, made by the verifier that owns it. */
final class CertPathBuilderAdapter extends CertPathBuilder {
    private final CertificateChainVerifier owner;

    /**
     * The base constructor is protected, so this subclass is how an instance is built from an SPI.
     */
    CertPathBuilderAdapter(CertificateChainVerifier owner, CertPathBuilderSpi spi, Provider provider, String algorithm) {
        super(spi, provider, algorithm);
        this.owner = owner;
    }
}
