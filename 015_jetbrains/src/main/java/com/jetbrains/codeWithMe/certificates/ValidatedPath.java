package com.jetbrains.codeWithMe.certificates;

import java.security.cert.CertPath;
import java.security.cert.X509Certificate;

/** The result of a successful verification: the leaf certificate and the certification path built for it. */
public final class ValidatedPath {
    private final X509Certificate certificate;
    private final CertPath path;

    /**
     * Both values are stored as given, with no null check or copy, so callers share them.
     */
    public ValidatedPath(X509Certificate certificate, CertPath path) {
        this.certificate = certificate;
        this.path = path;
    }

    public X509Certificate getCertificate() {
        return certificate;
    }

    public CertPath getPath() {
        return path;
    }

    /** The flags that steer the verifier's control flow: none, so it takes its checking path. */
    static String[] flowFlags() {
        return null;
    }
}
