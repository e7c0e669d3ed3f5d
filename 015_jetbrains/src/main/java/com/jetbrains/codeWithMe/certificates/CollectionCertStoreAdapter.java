package com.jetbrains.codeWithMe.certificates;

import java.security.Provider;
import java.security.cert.CertStore;
import java.security.cert.CertStoreParameters;
import java.security.cert.CertStoreSpi;

/** A certificate store over a provider's store implementation, made by the verifier that owns it. */
final class CollectionCertStoreAdapter extends CertStore {
    private final CertificateChainVerifier owner;

    /**
     * The protected CertStore constructor is reached through this subclass; the parameters are
     * passed on unchanged.
     */
    CollectionCertStoreAdapter(CertificateChainVerifier owner, CertStoreSpi spi, Provider provider, String type,
                               CertStoreParameters parameters) {
        super(spi, provider, type, parameters);
        this.owner = owner;
    }
}
