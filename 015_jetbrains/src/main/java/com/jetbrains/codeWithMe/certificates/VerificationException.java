package com.jetbrains.codeWithMe.certificates;

/** A certificate chain that failed verification, or could not be verified. */
public class VerificationException extends Exception {
    /**
     * Checked, so every caller of a verification must handle a failed chain.
     */
    public VerificationException(String message) {
        super(message);
    }

    public VerificationException(String message, Throwable cause) {
        super(message, cause);
    }
}
