/*
 * Verifies a leaf X.509 certificate against stored trust material and returns it together with its
 * certification path. verify parses the leaf, each stored trusted certificate and a stored CRL
 * collection with one CertificateFactory, optionally compares two dates read from the leaf with
 * the current time, builds and validates a PKIX path through Bouncy Castle SPIs wrapped in
 * adapters, can require a matching common name on a certificate in that path, and fails if any
 * CRL's check reports true for a store certificate. Many library calls go through ReflectionCache,
 * which resolves methods and fields from numeric ids and one shared key. Each
 * InvocationTargetException is unwrapped so its cause reaches the outer catch, which wraps
 * anything that is not already a VerificationException. Messages and other constants come from
 * decodeString, which decodes entries of a static string table once and caches them; the
 * constructor reaches the same decoding through joinBytes.
 */
package com.jetbrains.codeWithMe.certificates;

import com.jetbrains.codeWithMe.model.ReflectionCache;
import com.jetbrains.rd.platform.codeWithMe.frames.BufferClearer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.x500.AttributeTypeAndValue;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.provider.CertStoreCollectionSpi;
import org.bouncycastle.jce.provider.PKIXCertPathBuilderSpi;
import org.bouncycastle.jce.provider.PKIXCertPathValidatorSpi;
import org.jetbrains.annotations.NotNull;

/**
 * Verifies a chain of certificates from leaf to root.
 */
public class CertificateChainVerifier {
    /**
     * Like hiddenLabel and hiddenName below, this is assigned null once in the static initializer;
     * being static final, none of the three can change afterwards.
     */
    private static final String hiddenValue;
    private static final String hiddenLabel;
    private static final String hiddenName;
    /**
     * Public and static final, this is fixed at null once the class is initialized, so any caller
     * that reads it gets null.
     */
    public static final String PUBLIC_VALUE;
    /**
     * Set once by the constructor to the caller's parts followed by the suffix that joinBytes
     * appends; being final, it is never reassigned for the life of the instance.
     */
    private final byte[] certificateBytes;
    /**
     * Cache that runs parallel to encodedStrings and uses the same slot index that decodeString
     * derives. A null entry means the slot has not been decoded yet; once filled, the interned
     * string is returned without decoding again.
     */
    private static final String[] decodedStrings;

    static {
        // The encoded string table (the static strings, then those of verify and joinBytes) is
        // absent from the source: its slots stay empty, and decoding any of them fails at run time.
        encodedStrings = new String[18];
        // Both tables must have the same length, because decodeString uses one index for both; a
        // derived index of 18 or more throws ArrayIndexOutOfBoundsException.
        decodedStrings = new String[18];
        // Each static final field must be assigned exactly once in this block, so null is the
        // value every reader of these fields and of banner sees.
        hiddenValue = null;
        hiddenLabel = null;
        hiddenName = null;
        PUBLIC_VALUE = null;
        banner = null;
    }

    /** The parts are joined, in order, into the bytes this verifier keeps. */
    public CertificateChainVerifier(Collection<byte[]> parts) {
        // joinBytes copies every part into a fresh buffer, so later changes to the caller's arrays
        // do not reach certificateBytes. A null collection or a null element throws
        // NullPointerException from the iterator or from the write.
        certificateBytes = joinBytes(parts);
    }

    /**
     * Builds and validates a certification path for the given leaf certificate against the stored
     * trust anchors, then checks every certificate of the store against the stored CRLs.
     */
    @NotNull
    public final ValidatedPath verify(byte[] leafBytes, Collection<byte[]> extraCertificates, boolean checkCurrentDate)
            throws VerificationException {
        // The same key goes to every ReflectionCache lookup in this method. The (int) cast narrows
        // it to its low 32 bits before it is passed to every decodeString call.
        long key = 140067682396725L;
        // The flowFlags tests below choose between two routes through verify. Unless a comment
        // says otherwise, the comments trace the route taken when flowFlags is null.
        String[] flowFlags = ValidatedPath.flowFlags();
        try {
            // The factory comes from a static method, invoked with a null receiver and one decoded
            // string. That factory parses the leaf, every trusted and extra certificate and the
            // CRL data, so all of them must be in a format it accepts.
            Object[] factoryArgs = ReflectionCache.packArguments(decodeString(-208925580 - 28968, 208925580 + 19736, (int) key));
            // Each id resolves to one cached Method. The same id 2963234318132981610L is used for
            // the leaf, trusted and extra parses below, so all three share one parsing method.
            Method factoryMethod = ReflectionCache.getMethod(2963118634645582529L, key);
            CertificateFactory createdFactory;
            try {
                createdFactory = (CertificateFactory) factoryMethod.invoke(null, factoryArgs);
            } catch (InvocationTargetException e) {
                // Unwrapping the InvocationTargetException lets the real cause reach the outer
                // catch at the end of verify, where a non-VerificationException is wrapped with
                // its own message. The same pattern follows every reflective invoke in this
                // method.
                throw e.getTargetException();
            }
            CertificateFactory factory = createdFactory;
            // A byte-array field of this object, read through a cached Field, is parsed by the
            // factory into a Collection. The end of the method iterates that collection as CRLs,
            // so every element must be a CRL or the cast there throws.
            Object[] crlArgs = ReflectionCache.packArguments(new ByteArrayInputStream((byte[]) ReflectionCache.getField(3355746503031286071L,
                    key).get(this)));
            Method crlMethod = ReflectionCache.getMethod(2963303035063228855L, key);
            Collection parsedCrls;
            try {
                parsedCrls = (Collection) crlMethod.invoke(factory, crlArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Collection crls = parsedCrls;
            // The leaf gets its own stream and is cast to X509Certificate. Any other certificate
            // type fails the cast with ClassCastException, which the outer catch wraps into a
            // VerificationException.
            Object[] leafArgs = ReflectionCache.packArguments(new ByteArrayInputStream(leafBytes));
            Method leafMethod = ReflectionCache.getMethod(2963234318132981610L, key);
            Object parsedLeaf;
            try {
                parsedLeaf = leafMethod.invoke(factory, leafArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            X509Certificate certificate = (X509Certificate) parsedLeaf;
            // A HashSet is used because Certificate equality compares encoded forms, so duplicate
            // trusted entries collapse to one anchor. The set is used again later to leave
            // already-trusted extra certificates out of the cert store.
            Set<X509Certificate> trustedCertificates = new HashSet<>();
            for (byte[] encodedTrusted : (Collection<byte[]>) ReflectionCache.getField(3356013628934285251L, key)
                    .get(this)) {
                Object[] trustedArgs = ReflectionCache.packArguments(new ByteArrayInputStream(encodedTrusted));
                // Each trusted entry is parsed as one certificate with the same method as the
                // leaf, so every entry must hold a single certificate in the factory's format.
                Method trustedMethod = ReflectionCache.getMethod(2963234318132981610L, key);
                Object parsedTrusted;
                try {
                    parsedTrusted = trustedMethod.invoke(factory, trustedArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                trustedCertificates.add((X509Certificate) parsedTrusted);
                // With flowFlags non-null, BufferClearer.clear receives a fresh one-element array,
                // and only the first trusted certificate is kept.
                if (flowFlags != null) {
                    BufferClearer.clear(new int[1]);
                    break;
                }
            }
            // The selector is handed to the builder parameters below as their target constraint,
            // after a reflected method of the selector has received the leaf certificate as its
            // only argument.
            X509CertSelector selector = new X509CertSelector();
            Object[] selectorArgs = ReflectionCache.packArguments(certificate);
            Method selectorMethod = ReflectionCache.getMethod(2962938578973598735L, key);
            try {
                selectorMethod.invoke(selector, selectorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Each trusted certificate becomes a TrustAnchor with no name constraints.
            // PKIXBuilderParameters throws InvalidAlgorithmParameterException when the anchor set
            // is empty, and the outer catch wraps that, so verify needs at least one trusted
            // certificate.
            PKIXBuilderParameters parameters = new PKIXBuilderParameters((Set) trustedCertificates.stream()
                    .map(trusted -> new TrustAnchor(trusted, null)).collect(Collectors.toSet()), selector);
            // before first holds the upper-bound comparison. On the null-flowFlags route it is
            // then overwritten at the end of the validity block with whether extraCertificates is
            // empty, and that second meaning decides the store contents.
            boolean before;
            validity: {
                validityChecked: {
                    currentDateCheck: {
                        dateSetup: {
                            VerificationException failure;
                            try {
                                // A reflected setter on the builder parameters is given false.
                                // This runs before the date handling, whatever checkCurrentDate
                                // is.
                                Object[] optionArgs = ReflectionCache.packArguments(false);
                                Method optionMethod = ReflectionCache.getMethod(2962866738419159608L, key);
                                try {
                                    optionMethod.invoke(parameters, optionArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (flowFlags != null) {
                                    break dateSetup;
                                }
                                try {
                                    // Without the current-date check, a date read from the leaf
                                    // (the getter used below as the lower bound) is passed to a
                                    // second setter on the parameters. Control then leaves through
                                    // dateSetup and, with flowFlags null, skips the manual date
                                    // comparisons entirely.
                                    if (!checkCurrentDate) {
                                        Object[] startArgs = ReflectionCache.emptyArguments();
                                        Method startMethod = ReflectionCache.getMethod(2937540660785791273L, key);
                                        Object startDate;
                                        try {
                                            startDate = startMethod.invoke(certificate, startArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        Object[] dateArgs = ReflectionCache.packArguments(startDate);
                                        Method dateMethod = ReflectionCache.getMethod(2963044894604565751L, key);
                                        try {
                                            dateMethod.invoke(parameters, dateArgs);
                                            break dateSetup;
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    }
                                    // With checkCurrentDate true, this jumps to the manual check
                                    // below. That check compares the current time with both dates
                                    // of the leaf instead of setting a date on the parameters.
                                    break currentDateCheck;
                                } catch (VerificationException caught) {
                                    failure = caught;
                                }
                            } catch (VerificationException caught) {
                                try {
                                    // passThrough returns its argument unchanged, so throwing its
                                    // result rethrows the very exception that was caught; these
                                    // catch blocks only carry it to the shared throw.
                                    throw passThrough(caught);
                                } catch (VerificationException rethrown) {
                                    failure = rethrown;
                                }
                            }
                            throw passThrough(failure);
                        }
                        // Reached after the date was set on the parameters; with flowFlags null,
                        // control jumps to the point where before is reset from extraCertificates.
                        if (flowFlags == null) {
                            break validityChecked;
                        }
                    }
                    // now is read once, so both bounds are compared with the same instant.
                    Date now = new Date();
                    Date checkedDate;
                    endRead: {
                        startChecked: {
                            VerificationException failure;
                            startFailure: {
                                VerificationException readFailure;
                                readFailed: {
                                    VerificationException fetchFailure;
                                    try {
                                        Object[] startArgs = ReflectionCache.emptyArguments();
                                        Method startMethod = ReflectionCache.getMethod(2937540660785791273L, key);
                                        try {
                                            // checkedDate first receives the lower-bound date. If
                                            // the leaf returns null for it, the not-yet-valid
                                            // check is skipped and control goes straight to
                                            // reading the upper bound.
                                            checkedDate = (Date) startMethod.invoke(certificate, startArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        if (flowFlags != null) {
                                            break endRead;
                                        }
                                        try {
                                            if (checkedDate != null) {
                                                try {
                                                    // From here on, checkedDate stands for the current
                                                    // time, and the lower bound is fetched again for the
                                                    // comparison.
                                                    checkedDate = now;
                                                    if (flowFlags == null) {
                                                        try {
                                                            Object[] compareArgs = ReflectionCache.emptyArguments();
                                                            Method compareMethod = ReflectionCache.getMethod(2937540660785791273L,
                                                                    key);
                                                            Date startDate;
                                                            try {
                                                                startDate = (Date) compareMethod.invoke(certificate, compareArgs);
                                                            } catch (InvocationTargetException e) {
                                                                throw e.getTargetException();
                                                            }
                                                            // Date.before is strict. A lower bound of noon
                                                            // tomorrow makes now.before(startDate) true and
                                                            // fails with the decoded message, while a lower
                                                            // bound equal to now passes.
                                                            if (checkedDate.before(startDate)) {
                                                                throw new VerificationException(decodeString(-208925580 - 28967, 208925580 + 13726,
                                                                        (int) key));
                                                            }
                                                            // The lower bound is satisfied; control continues
                                                            // with the upper-bound read.
                                                            break startChecked;
                                                        } catch (VerificationException caught) {
                                                            failure = caught;
                                                            break startFailure;
                                                        }
                                                    }
                                                    break endRead;
                                                } catch (VerificationException caught) {
                                                    readFailure = caught;
                                                    break readFailed;
                                                }
                                            }
                                            break startChecked;
                                        } catch (VerificationException caught) {
                                            fetchFailure = caught;
                                        }
                                    } catch (VerificationException caught) {
                                        try {
                                            throw passThrough(caught);
                                        } catch (VerificationException rethrown) {
                                            fetchFailure = rethrown;
                                        }
                                    }
                                    try {
                                        throw passThrough(fetchFailure);
                                    } catch (VerificationException caught) {
                                        readFailure = caught;
                                    }
                                }
                                try {
                                    throw passThrough(readFailure);
                                } catch (VerificationException caught) {
                                    failure = caught;
                                }
                            }
                            throw passThrough(failure);
                        }
                        // The upper bound is read into checkedDate only to test it for null. A
                        // null upper bound skips the expiry comparison altogether.
                        Object[] endArgs = ReflectionCache.emptyArguments();
                        Method endMethod = ReflectionCache.getMethod(2937688563478606111L, key);
                        try {
                            checkedDate = (Date) endMethod.invoke(certificate, endArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    try {
                        if (false) {
                            throw (VerificationException) null;
                        }
                        // If flowFlags is non-null, checkedDate keeps the upper bound itself
                        // instead of now, and the comparison below compares the upper bound with
                        // itself.
                        if (flowFlags == null) {
                            if (checkedDate == null) {
                                break validityChecked;
                            }
                            // checkedDate is set back to now so the comparison below uses the
                            // current time.
                            checkedDate = now;
                        }
                    } catch (VerificationException caught) {
                        throw passThrough(caught);
                    }
                    VerificationException failure;
                    try {
                        Object[] compareArgs = ReflectionCache.emptyArguments();
                        Method compareMethod = ReflectionCache.getMethod(2937688563478606111L, key);
                        Date endDate;
                        try {
                            endDate = (Date) compareMethod.invoke(certificate, compareArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // Because before is strict, a certificate whose upper bound equals now is
                        // rejected: now.before(endDate) is false, so the failure below is thrown.
                        before = checkedDate.before(endDate);
                        if (flowFlags != null) {
                            // Only with flowFlags non-null does control leave here while before
                            // still holds the date comparison. The reset to
                            // extraCertificates.isEmpty() is then skipped, and the store choice
                            // follows the dates instead.
                            break validity;
                        }
                        try {
                            if (!before) {
                                throw new VerificationException(decodeString(-208925580 - 28978, 208925580 + 19223, (int) key));
                            }
                            // Both bounds passed, or the upper bound was null; either way control
                            // continues at the reset of before.
                            break validityChecked;
                        } catch (VerificationException caught) {
                            failure = caught;
                        }
                    } catch (VerificationException caught) {
                        try {
                            throw passThrough(caught);
                        } catch (VerificationException rethrown) {
                            failure = rethrown;
                        }
                    }
                    throw passThrough(failure);
                }
                // Every null-flowFlags route through the date handling reaches this line, so from
                // here before means that no extra certificates were supplied.
                before = extraCertificates.isEmpty();
            }
            Set storeCertificates;
            storeContents: {
                if (before) {
                    // With no extras, the store holds only the leaf, in an immutable singleton;
                    // nothing below adds to it on this route.
                    storeCertificates = Collections.singleton(certificate);
                    if (flowFlags == null) {
                        break storeContents;
                    }
                }
                // Otherwise a mutable set starts with the leaf and gains each parsed extra. An
                // extra equal to the leaf, or repeated in the input, is stored once because Set
                // ignores duplicates.
                storeCertificates = new HashSet<>();
                storeCertificates.add(certificate);
                for (byte[] encodedExtra : extraCertificates) {
                    Object[] extraArgs = ReflectionCache.packArguments(new ByteArrayInputStream(encodedExtra));
                    // Extras go through the same parsing method but are only cast to Certificate,
                    // so non-X.509 extras are accepted into the store.
                    Method extraMethod = ReflectionCache.getMethod(2963234318132981610L, key);
                    Certificate extra;
                    try {
                        extra = (Certificate) extraMethod.invoke(factory, extraArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    extraCertificate: {
                        VerificationException failure;
                        try {
                            if (false) {
                                throw (VerificationException) null;
                            }
                            // An extra equal to a trusted certificate is left out of the store.
                            // The CRL loop at the end walks only the store, so such a certificate
                            // is never checked against a CRL.
                            boolean contains = trustedCertificates.contains(extra);
                            if (flowFlags != null || contains) {
                                break extraCertificate;
                            }
                        } catch (VerificationException caught) {
                            try {
                                throw passThrough(caught);
                            } catch (VerificationException rethrown) {
                                failure = rethrown;
                                throw passThrough(failure);
                            }
                        }
                        try {
                            if (false) {
                                throw (VerificationException) null;
                            }
                            // Only extras that are not trusted reach this add.
                            storeCertificates.add(extra);
                            break extraCertificate;
                        } catch (VerificationException caught) {
                            failure = caught;
                        }
                        throw passThrough(failure);
                    }
                    // With flowFlags non-null, the loop stops after the first extra.
                    if (flowFlags != null) {
                        break;
                    }
                }
            }
            // The store certificates back a collection cert store built directly on the Bouncy
            // Castle SPI. CollectionCertStoreAdapter receives this verifier, the SPI, a
            // BouncyCastleProvider read from a static field, a decoded string and the same
            // parameters; a reflected method of the builder parameters then receives the adapter.
            CollectionCertStoreParameters storeParameters = new CollectionCertStoreParameters(storeCertificates);
            CertStoreCollectionSpi storeSpi = new CertStoreCollectionSpi(storeParameters);
            Object[] storeArgs = ReflectionCache.packArguments(new CollectionCertStoreAdapter(this, storeSpi,
                    (BouncyCastleProvider) ReflectionCache.getField(3355930588543860423L, key).get(null),
                    decodeString(-208925580 - 28977, -208925580 - 22065, (int) key), storeParameters));
            Method storeMethod = ReflectionCache.getMethod(2962968807540610401L, key);
            try {
                storeMethod.invoke(parameters, storeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The builder and validator wrap fresh Bouncy Castle PKIX SPIs. Each gets the same
            // provider field and its own decoded string, and both are created anew on every call
            // to verify.
            PKIXCertPathBuilderSpi builderSpi = new PKIXCertPathBuilderSpi();
            CertPathBuilderAdapter builder = new CertPathBuilderAdapter(this, builderSpi,
                    (BouncyCastleProvider) ReflectionCache.getField(3355930588543860423L, key).get(null),
                    decodeString(-208925580 - 28980, -208925580 + -(char) -32328, (int) key));
            PKIXCertPathValidatorSpi validatorSpi = new PKIXCertPathValidatorSpi();
            CertPathValidatorAdapter validator = new CertPathValidatorAdapter(this, validatorSpi,
                    (BouncyCastleProvider) ReflectionCache.getField(3355930588543860423L, key).get(null),
                    decodeString(-208925580 - 28979, 208925580 + 15353, (int) key));
            // The builder runs on the complete parameters: anchors, selector, cert store and the
            // date settings above. A no-argument getter on its result then yields the CertPath.
            Object[] buildArgs = ReflectionCache.packArguments(parameters);
            Method buildMethod = ReflectionCache.getMethod(2961522652909155340L, key);
            Object buildResult;
            try {
                buildResult = buildMethod.invoke(builder, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] pathArgs = ReflectionCache.emptyArguments();
            Method pathMethod = ReflectionCache.getMethod(2961448492316186228L, key);
            CertPath path;
            try {
                path = (CertPath) pathMethod.invoke(buildResult, pathArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            VerificationException failure;
            failed: {
                noPath: {
                    try {
                        // A null path and a null validation result both lead to the same failure
                        // thrown after this block. An exception from either step goes instead to
                        // the outer catch.
                        if (path == null) {
                            break noPath;
                        }
                        try {
                            // The path is validated with the same parameters that built it, so
                            // both steps see the same anchors, store and date settings.
                            Object[] validateArgs = ReflectionCache.packArguments(path, parameters);
                            Method validateMethod = ReflectionCache.getMethod(2961616118883308867L, key);
                            CertPathValidatorResult result;
                            try {
                                result = (CertPathValidatorResult) validateMethod.invoke(validator, validateArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (result == null) {
                                break noPath;
                            }
                        } catch (VerificationException caught) {
                            failure = caught;
                            break failed;
                        }
                    } catch (VerificationException caught) {
                        try {
                            throw passThrough(caught);
                        } catch (VerificationException rethrown) {
                            failure = rethrown;
                            break failed;
                        }
                    }
                    caNameCheck: {
                        boolean checkCaName;
                        try {
                            if (false) {
                                throw (VerificationException) null;
                            }
                            // A boolean field of this object decides whether the common-name scan
                            // runs. When it is false, the path is not scanned and control goes
                            // straight to the CRL loop.
                            checkCaName = ReflectionCache.getField(3358934423904835575L, key).getBoolean(this);
                            if (flowFlags == null) {
                                if (!checkCaName) {
                                    break caNameCheck;
                                }
                                checkCaName = false;
                            }
                        } catch (VerificationException caught) {
                            throw passThrough(caught);
                        }
                        // caNameFound starts false on the null route and is only ever set to true
                        // in the scan, so one matching value anywhere in the path is enough.
                        boolean caNameFound = checkCaName;
                        Object[] listArgs = ReflectionCache.emptyArguments();
                        // The path's certificates are listed by a reflected getter. pathScan
                        // re-reads hasNext from the iterator before each pass, and the inner loop
                        // handles one certificate per pass.
                        Method listMethod = ReflectionCache.getMethod(2938450163509320175L, key);
                        List certificates;
                        try {
                            certificates = (List) listMethod.invoke(path, listArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Iterator iterator = certificates.iterator();
                        pathScan: while (true) {
                            int hasNext = iterator.hasNext() ? 1 : 0;
                            nextCertificate: while (true) {
                                boolean accepted;
                                scanResult: {
                                    if (hasNext != 0) {
                                        Certificate pathCertificate = (Certificate) iterator.next();
                                        certificateDone: {
                                            Certificate candidate;
                                            castReady: {
                                                isX509: {
                                                    VerificationException checkFailure;
                                                    try {
                                                        if (false) {
                                                            throw (VerificationException) null;
                                                        }
                                                        candidate = pathCertificate;
                                                        if (flowFlags != null) {
                                                            break castReady;
                                                        }
                                                        try {
                                                            if (false) {
                                                                throw (VerificationException) null;
                                                            }
                                                            // Certificates that are not X509Certificate are
                                                            // skipped rather than rejected.
                                                            accepted = candidate instanceof X509Certificate;
                                                            if (flowFlags == null) {
                                                                if (accepted) {
                                                                    break isX509;
                                                                }
                                                                break certificateDone;
                                                            }
                                                            break scanResult;
                                                        } catch (VerificationException caught) {
                                                            checkFailure = caught;
                                                        }
                                                    } catch (VerificationException caught) {
                                                        try {
                                                            throw passThrough(caught);
                                                        } catch (VerificationException rethrown) {
                                                            checkFailure = rethrown;
                                                        }
                                                    }
                                                    throw passThrough(checkFailure);
                                                }
                                                candidate = pathCertificate;
                                            }
                                            X509Certificate x509Certificate = (X509Certificate) candidate;
                                            Object[] usageArgs = ReflectionCache.emptyArguments();
                                            Method usageMethod = ReflectionCache.getMethod(2938356695111855755L,
                                                    key);
                                            boolean[] keyUsage;
                                            try {
                                                // The certificate returns a boolean array or null,
                                                // and only element 5 of it is read. An array shorter
                                                // than six elements throws
                                                // ArrayIndexOutOfBoundsException, which the outer
                                                // catch wraps.
                                                keyUsage = (boolean[]) usageMethod.invoke(x509Certificate, usageArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            int certSign;
                                            keyUsageRead: {
                                                noCertSign: {
                                                    boolean[] usage;
                                                    try {
                                                        if (false) {
                                                            throw (VerificationException) null;
                                                        }
                                                        usage = keyUsage;
                                                        if (flowFlags == null) {
                                                            if (usage == null) {
                                                                break noCertSign;
                                                            }
                                                            usage = keyUsage;
                                                        }
                                                    } catch (VerificationException caught) {
                                                        throw passThrough(caught);
                                                    }
                                                    try {
                                                        if (false) {
                                                            throw (VerificationException) null;
                                                        }
                                                        // certSign becomes 1 when element 5 is true;
                                                        // otherwise control falls to the default below.
                                                        certSign = usage[5] ? 1 : 0;
                                                        if (flowFlags != null) {
                                                            break keyUsageRead;
                                                        }
                                                        if (certSign != 0) {
                                                            certSign = 1;
                                                            break keyUsageRead;
                                                        }
                                                    } catch (VerificationException caught) {
                                                        throw passThrough(caught);
                                                    }
                                                }
                                                // Default for a null array or a false element 5; the
                                                // certificate is then skipped without a name check.
                                                certSign = 0;
                                            }
                                            int canSign = certSign;
                                            Object[] constraintArgs = ReflectionCache.emptyArguments();
                                            Method constraintMethod = ReflectionCache.getMethod(2938594798314201281L,
                                                    key);
                                            int pathLength;
                                            try {
                                                // The Integer returned by this getter is unboxed.
                                                // For certificates that pass the element-5 test,
                                                // only a non-negative value leads on to the name
                                                // check; a negative one skips the certificate.
                                                pathLength = (Integer) constraintMethod.invoke(x509Certificate, constraintArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            int constraint;
                                            try {
                                                if (false) {
                                                    throw (VerificationException) null;
                                                }
                                                // On the null route, constraint first carries
                                                // canSign so a zero skips the certificate, and is
                                                // then replaced by pathLength for the sign test
                                                // below.
                                                constraint = canSign;
                                                if (flowFlags == null) {
                                                    if (constraint == 0) {
                                                        break certificateDone;
                                                    }
                                                    constraint = pathLength;
                                                }
                                            } catch (VerificationException caught) {
                                                throw passThrough(caught);
                                            }
                                            if (constraint >= 0) {
                                                Object[] principalArgs = ReflectionCache.emptyArguments();
                                                Method principalMethod = ReflectionCache.getMethod(2938522081623301525L,
                                                        key);
                                                X500Principal principal;
                                                try {
                                                    // An X500Principal is read from the certificate, and
                                                    // its DER encoding passes through two static
                                                    // reflected calls to become a Bouncy Castle
                                                    // X500Name. The RDNs of that name with type
                                                    // BCStyle.CN, the common-name attribute, are then
                                                    // scanned.
                                                    principal = (X500Principal) principalMethod.invoke(x509Certificate, principalArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                Object[] encodedArgs = ReflectionCache.packArguments(principal.getEncoded());
                                                Method encodedMethod = ReflectionCache.getMethod(2938110115244116380L,
                                                        key);
                                                Object parsedName;
                                                try {
                                                    parsedName = encodedMethod.invoke(null, encodedArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                Object[] nameArgs = ReflectionCache.packArguments(parsedName);
                                                Method nameMethod = ReflectionCache.getMethod(2938041816973444898L,
                                                        key);
                                                X500Name name;
                                                try {
                                                    name = (X500Name) nameMethod.invoke(null, nameArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                X500Name subject = name;
                                                Object[] cnArgs = ReflectionCache.packArguments(BCStyle.CN);
                                                Method rdnMethod = ReflectionCache.getMethod(2938253558752887754L,
                                                        key);
                                                RDN[] rdns;
                                                try {
                                                    rdns = (RDN[]) rdnMethod.invoke(subject, cnArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                RDN[] subjectRdns = rdns;
                                                // rdnScan and rdnLoop together act as one loop over
                                                // subjectRdns. Each pass handles the RDN at
                                                // rdnIndex, and continue rdnScan reloads position
                                                // from the incremented index; once rdnIndex reaches
                                                // length, the break below ends the scan. No CN RDNs
                                                // means nothing is checked for this certificate.
                                                int length = subjectRdns.length;
                                                int rdnIndex = 0;
                                                rdnScan: while (true) {
                                                    int position = rdnIndex;
                                                    rdnLoop: while (position < length) {
                                                        RDN rdn = subjectRdns[rdnIndex];
                                                        Object[] valuesArgs = ReflectionCache.emptyArguments();
                                                        Method valuesMethod = ReflectionCache.getMethod(2938196190409916328L,
                                                                key);
                                                        AttributeTypeAndValue[] values;
                                                        try {
                                                            values = (AttributeTypeAndValue[]) valuesMethod.invoke(rdn,
                                                                    valuesArgs);
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                        AttributeTypeAndValue[] rdnValues = values;
                                                        int valueCount = rdnValues.length;
                                                        // hasNext is zeroed here, but pathScan assigns it
                                                        // from the iterator again before it is read, so this
                                                        // has no effect on the null route.
                                                        hasNext = 0;
                                                        if (flowFlags != null) {
                                                            continue nextCertificate;
                                                        }
                                                        int valueIndex = hasNext;
                                                        // Each attribute value of the RDN is checked; a
                                                        // multi-valued RDN holds several of them.
                                                        while (valueIndex < valueCount) {
                                                            AttributeTypeAndValue value = rdnValues[valueIndex];
                                                            Object[] valueArgs = ReflectionCache.emptyArguments();
                                                            Method valueMethod = ReflectionCache.getMethod(2936735294405264259L,
                                                                    key);
                                                            ASN1Encodable encodable;
                                                            try {
                                                                encodable = (ASN1Encodable) valueMethod.invoke(value, valueArgs);
                                                            } catch (InvocationTargetException e) {
                                                                throw e.getTargetException();
                                                            }
                                                            valueCheck: {
                                                                try {
                                                                    if (false) {
                                                                        throw (VerificationException) null;
                                                                    }
                                                                    if (flowFlags != null) {
                                                                        break valueCheck;
                                                                    }
                                                                    // position is reused as a flag, 1 when the value is
                                                                    // an ASN1String and 0 otherwise, and non-string
                                                                    // values are skipped. This does not disturb the RDN
                                                                    // loop, because rdnScan reloads position from
                                                                    // rdnIndex.
                                                                    position = encodable instanceof ASN1String ? 1
                                                                            : 0;
                                                                    if (flowFlags != null) {
                                                                        continue rdnLoop;
                                                                    }
                                                                } catch (VerificationException caught) {
                                                                    throw passThrough(caught);
                                                                }
                                                                valueDone: {
                                                                    boolean equals;
                                                                    matchKnown: {
                                                                        matched: {
                                                                            VerificationException matchFailure;
                                                                            try {
                                                                                if (position == 0) {
                                                                                    break valueDone;
                                                                                }
                                                                                try {
                                                                                    // The value's string form must equal one decoded
                                                                                    // constant exactly. String.equals is case-sensitive,
                                                                                    // so text that differs only in case does not match.
                                                                                    String expected = decodeString(-208925580 - 28973,
                                                                                            -208925580 - 9098, (int) key);
                                                                                    ASN1String text = (ASN1String) encodable;
                                                                                    Object[] textArgs = ReflectionCache.emptyArguments();
                                                                                    Method textMethod = ReflectionCache.getMethod(2936677618161501099L,
                                                                                            key);
                                                                                    String actual;
                                                                                    try {
                                                                                        actual = (String) textMethod.invoke(text, textArgs);
                                                                                    } catch (InvocationTargetException e) {
                                                                                        throw e.getTargetException();
                                                                                    }
                                                                                    // On a mismatch, caNameFound is left unchanged
                                                                                    // rather than set to false, so an earlier match
                                                                                    // survives later values.
                                                                                    equals = expected.equals(actual);
                                                                                    if (flowFlags == null) {
                                                                                        if (equals) {
                                                                                            break matched;
                                                                                        }
                                                                                        break valueDone;
                                                                                    }
                                                                                    break matchKnown;
                                                                                } catch (VerificationException caught) {
                                                                                    matchFailure = caught;
                                                                                }
                                                                            } catch (VerificationException caught) {
                                                                                try {
                                                                                    throw passThrough(caught);
                                                                                } catch (VerificationException rethrown) {
                                                                                    matchFailure = rethrown;
                                                                                }
                                                                            }
                                                                            throw passThrough(matchFailure);
                                                                        }
                                                                        equals = true;
                                                                    }
                                                                    // On the null route this is reached only after a
                                                                    // match, so caNameFound becomes true and stays true
                                                                    // for the rest of the scan.
                                                                    caNameFound = equals;
                                                                }
                                                                valueIndex++;
                                                            }
                                                            if (flowFlags != null) {
                                                                break;
                                                            }
                                                        }
                                                        // Moves to the next RDN of the same certificate
                                                        // before rdnScan starts its next pass.
                                                        rdnIndex++;
                                                        if (flowFlags != null) {
                                                            break;
                                                        }
                                                        continue rdnScan;
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                        if (flowFlags == null) {
                                            // After one certificate, this break leaves
                                            // nextCertificate, and pathScan re-reads the iterator
                                            // for the next one.
                                            break;
                                        }
                                    }
                                    // Reached once no certificates remain. Acceptance is whether
                                    // any CN value matched, so an empty path list also fails here.
                                    accepted = caNameFound;
                                }
                                try {
                                    if (!accepted) {
                                        throw new VerificationException(decodeString(-208925580 - 28976, 208925580 + 29919, (int) key));
                                    }
                                    break pathScan;
                                } catch (VerificationException caught) {
                                    throw passThrough(caught);
                                }
                            }
                        }
                    }
                    // Every CRL is tested against every store certificate, that is, the leaf plus
                    // the untrusted extras. The first store certificate for which the CRL's
                    // reflected check returns true throws. hasNext is reused to hold that result
                    // and is reloaded from the iterator on each continue crlScan.
                    Iterator iterator = crls.iterator();
                    crlScan: while (true) {
                        boolean hasNext = iterator.hasNext();
                        crlLoop: while (hasNext) {
                            CRL crl = (CRL) iterator.next();
                            for (Certificate stored : (Set<Certificate>) storeCertificates) {
                                Object[] revokedArgs = ReflectionCache.packArguments(stored);
                                Method revokedMethod = ReflectionCache.getMethod(2961584883670455458L, key);
                                try {
                                    hasNext = (Boolean) revokedMethod.invoke(crl, revokedArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (flowFlags != null) {
                                    continue crlLoop;
                                }
                                try {
                                    if (hasNext) {
                                        throw new VerificationException(decodeString(-208925580 - 28975, -208925580 - 25687, (int) key));
                                    }
                                } catch (VerificationException caught) {
                                    throw passThrough(caught);
                                }
                                if (flowFlags != null) {
                                    break;
                                }
                            }
                            // After all store certificates for one CRL, continue crlScan moves on
                            // to the next CRL.
                            if (flowFlags == null) {
                                continue crlScan;
                            }
                            break;
                        }
                        // Returned once the CRL iterator is exhausted, or straight away when the
                        // CRL collection is empty, pairing the parsed leaf with the validated
                        // path.
                        return new ValidatedPath(certificate, path);
                    }
                }
                try {
                    // Shared failure for a null path or a null validation result.
                    throw new VerificationException(decodeString(-208925580 - 28974, 208925580 + 8611, (int) key));
                } catch (VerificationException caught) {
                    failure = caught;
                }
            }
            throw passThrough(failure);
        } catch (VerificationException e) {
            // VerificationExceptions pass through unchanged, so the specific messages thrown above
            // reach the caller.
            throw e;
        } catch (Throwable e) {
            // Any other Throwable, including parse, cast, reflection and PKIX errors, is wrapped
            // with a decoded prefix followed by its message and keeps the original as its cause.
            // String concatenation appends a null message as the text null.
            String message = e.getMessage();
            throw new VerificationException(decodeString(-208925580 - 28954, -208925580 - 30019, (int) key) + message, e);
        }
    }



  /**
   * Public static final, fixed at null by the static initializer.
   */
  public static final String banner;

  /**
   * Source table for decodeString, one entry per slot. The low byte of an entry's first char also
   * selects the base used for its key.
   */
  private final static String[] encodedStrings;


  /**
   * Writes each array in the collection's iteration order into one buffer, then appends a decoded
   * suffix encoded as UTF-8. For example, parts {1,2} and {3} give 1, 2, 3 followed by the suffix
   * bytes, and an empty collection yields only the suffix.
   */
  private static byte[] joinBytes(Collection<byte[]> bytesCollection) {
    // Only the low 32 bits of suffixSeed reach decodeString, through the (int) cast.
    long suffixSeed = 14755207276493L;
    try {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        {
            Iterator<byte[]> iterator = bytesCollection.iterator();
            while (iterator.hasNext()) {
              byte[] bytes = iterator.next();
                // Each array is copied whole and in order, with no separator or length prefix
                // between parts.
                baos.write(bytes);
            }
        }
        baos.write(decodeString(-1994623260 - -24511, -1994623260 - -19146, (int) suffixSeed).getBytes(StandardCharsets.UTF_8));
        return baos.toByteArray();
    } catch (IOException e) {
        // OutputStream declares IOException on write(byte[]), which is why this catch exists; any
        // such failure is rethrown unchecked as RuntimeException.
        throw new RuntimeException(e);
    }
}

  /**
   * Returns its argument unchanged. Callers write throw passThrough(e), so the thrown object is
   * the one that was caught, with its original stack trace.
   */
  private static Exception passThrough(Exception e) {
    return e;
  }

  // Decodes the string at the index derived from the seeds and caches it.
  private static String decodeString(int encodedVSeed, int sessionVSeed, int obfuscationNum) {
    // The index is the XOR of the first and third seeds with a fixed mask, cut to 16 bits. For
    // example, a combined value of 0x12340005 keeps 5. The result must be below 18, the length of
    // both tables, or the array access throws.
    int index = (encodedVSeed ^ obfuscationNum ^ 0xffffb17f) & 0xffff;
    // Each slot is decoded only once, and later calls return the cached string. Concurrent first
    // calls may both decode the same slot, but the input is the same, so they store equal results.
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int base;
      // The low byte of the first encoded char picks base from a fixed 256-way table, cases 0 to
      // 254 plus default for 255. base is then subtracted from both key bytes below.
      switch (chars[0] & 0xff) {
        case 0:
          base = 150;
          break;
        case 1:
          base = 155;
          break;
        case 2:
          base = 221;
          break;
        case 3:
          base = 220;
          break;
        case 4:
          base = 45;
          break;
        case 5:
          base = 52;
          break;
        case 6:
          base = 217;
          break;
        case 7:
          base = 152;
          break;
        case 8:
          base = 109;
          break;
        case 9:
          base = 17;
          break;
        case 10:
          base = 27;
          break;
        case 11:
          base = 82;
          break;
        case 12:
          base = 84;
          break;
        case 13:
          base = 133;
          break;
        case 14:
          base = 167;
          break;
        case 15:
          base = 161;
          break;
        case 16:
          base = 223;
          break;
        case 17:
          base = 118;
          break;
        case 18:
          base = 13;
          break;
        case 19:
          base = 177;
          break;
        case 20:
          base = 6;
          break;
        case 21:
          base = 140;
          break;
        case 22:
          base = 180;
          break;
        case 23:
          base = 203;
          break;
        case 24:
          base = 16;
          break;
        case 25:
          base = 117;
          break;
        case 26:
          base = 205;
          break;
        case 27:
          base = 165;
          break;
        case 28:
          base = 4;
          break;
        case 29:
          base = 74;
          break;
        case 30:
          base = 83;
          break;
        case 31:
          base = 125;
          break;
        case 32:
          base = 115;
          break;
        case 33:
          base = 230;
          break;
        case 34:
          base = 187;
          break;
        case 35:
          base = 210;
          break;
        case 36:
          base = 181;
          break;
        case 37:
          base = 178;
          break;
        case 38:
          base = 170;
          break;
        case 39:
          base = 46;
          break;
        case 40:
          base = 1;
          break;
        case 41:
          base = 248;
          break;
        case 42:
          base = 136;
          break;
        case 43:
          base = 53;
          break;
        case 44:
          base = 198;
          break;
        case 45:
          base = 23;
          break;
        case 46:
          base = 24;
          break;
        case 47:
          base = 135;
          break;
        case 48:
          base = 58;
          break;
        case 49:
          base = 173;
          break;
        case 50:
          base = 39;
          break;
        case 51:
          base = 250;
          break;
        case 52:
          base = 55;
          break;
        case 53:
          base = 215;
          break;
        case 54:
          base = 11;
          break;
        case 55:
          base = 97;
          break;
        case 56:
          base = 70;
          break;
        case 57:
          base = 227;
          break;
        case 58:
          base = 188;
          break;
        case 59:
          base = 19;
          break;
        case 60:
          base = 22;
          break;
        case 61:
          base = 18;
          break;
        case 62:
          base = 201;
          break;
        case 63:
          base = 41;
          break;
        case 64:
          base = 185;
          break;
        case 65:
          base = 8;
          break;
        case 66:
          base = 225;
          break;
        case 67:
          base = 193;
          break;
        case 68:
          base = 218;
          break;
        case 69:
          base = 222;
          break;
        case 70:
          base = 12;
          break;
        case 71:
          base = 81;
          break;
        case 72:
          base = 138;
          break;
        case 73:
          base = 151;
          break;
        case 74:
          base = 162;
          break;
        case 75:
          base = 76;
          break;
        case 76:
          base = 148;
          break;
        case 77:
          base = 37;
          break;
        case 78:
          base = 57;
          break;
        case 79:
          base = 172;
          break;
        case 80:
          base = 186;
          break;
        case 81:
          base = 132;
          break;
        case 82:
          base = 126;
          break;
        case 83:
          base = 212;
          break;
        case 84:
          base = 159;
          break;
        case 85:
          base = 146;
          break;
        case 86:
          base = 47;
          break;
        case 87:
          base = 48;
          break;
        case 88:
          base = 131;
          break;
        case 89:
          base = 234;
          break;
        case 90:
          base = 249;
          break;
        case 91:
          base = 235;
          break;
        case 92:
          base = 54;
          break;
        case 93:
          base = 100;
          break;
        case 94:
          base = 211;
          break;
        case 95:
          base = 189;
          break;
        case 96:
          base = 113;
          break;
        case 97:
          base = 237;
          break;
        case 98:
          base = 224;
          break;
        case 99:
          base = 128;
          break;
        case 100:
          base = 29;
          break;
        case 101:
          base = 209;
          break;
        case 102:
          base = 68;
          break;
        case 103:
          base = 3;
          break;
        case 104:
          base = 164;
          break;
        case 105:
          base = 254;
          break;
        case 106:
          base = 33;
          break;
        case 107:
          base = 200;
          break;
        case 108:
          base = 51;
          break;
        case 109:
          base = 213;
          break;
        case 110:
          base = 182;
          break;
        case 111:
          base = 202;
          break;
        case 112:
          base = 144;
          break;
        case 113:
          base = 127;
          break;
        case 114:
          base = 171;
          break;
        case 115:
          base = 204;
          break;
        case 116:
          base = 143;
          break;
        case 117:
          base = 219;
          break;
        case 118:
          base = 154;
          break;
        case 119:
          base = 87;
          break;
        case 120:
          base = 103;
          break;
        case 121:
          base = 247;
          break;
        case 122:
          base = 96;
          break;
        case 123:
          base = 65;
          break;
        case 124:
          base = 64;
          break;
        case 125:
          base = 92;
          break;
        case 126:
          base = 42;
          break;
        case 127:
          base = 25;
          break;
        case 128:
          base = 255;
          break;
        case 129:
          base = 122;
          break;
        case 130:
          base = 206;
          break;
        case 131:
          base = 106;
          break;
        case 132:
          base = 208;
          break;
        case 133:
          base = 21;
          break;
        case 134:
          base = 15;
          break;
        case 135:
          base = 163;
          break;
        case 136:
          base = 123;
          break;
        case 137:
          base = 233;
          break;
        case 138:
          base = 40;
          break;
        case 139:
          base = 108;
          break;
        case 140:
          base = 101;
          break;
        case 141:
          base = 166;
          break;
        case 142:
          base = 105;
          break;
        case 143:
          base = 190;
          break;
        case 144:
          base = 192;
          break;
        case 145:
          base = 31;
          break;
        case 146:
          base = 114;
          break;
        case 147:
          base = 5;
          break;
        case 148:
          base = 44;
          break;
        case 149:
          base = 130;
          break;
        case 150:
          base = 176;
          break;
        case 151:
          base = 78;
          break;
        case 152:
          base = 75;
          break;
        case 153:
          base = 142;
          break;
        case 154:
          base = 43;
          break;
        case 155:
          base = 244;
          break;
        case 156:
          base = 252;
          break;
        case 157:
          base = 20;
          break;
        case 158:
          base = 67;
          break;
        case 159:
          base = 195;
          break;
        case 160:
          base = 160;
          break;
        case 161:
          base = 238;
          break;
        case 162:
          base = 157;
          break;
        case 163:
          base = 119;
          break;
        case 164:
          base = 226;
          break;
        case 165:
          base = 110;
          break;
        case 166:
          base = 168;
          break;
        case 167:
          base = 137;
          break;
        case 168:
          base = 88;
          break;
        case 169:
          base = 93;
          break;
        case 170:
          base = 77;
          break;
        case 171:
          base = 56;
          break;
        case 172:
          base = 99;
          break;
        case 173:
          base = 120;
          break;
        case 174:
          base = 85;
          break;
        case 175:
          base = 90;
          break;
        case 176:
          base = 116;
          break;
        case 177:
          base = 240;
          break;
        case 178:
          base = 28;
          break;
        case 179:
          base = 60;
          break;
        case 180:
          base = 102;
          break;
        case 181:
          base = 98;
          break;
        case 182:
          base = 153;
          break;
        case 183:
          base = 2;
          break;
        case 184:
          base = 156;
          break;
        case 185:
          base = 111;
          break;
        case 186:
          base = 7;
          break;
        case 187:
          base = 86;
          break;
        case 188:
          base = 49;
          break;
        case 189:
          base = 89;
          break;
        case 190:
          base = 251;
          break;
        case 191:
          base = 104;
          break;
        case 192:
          base = 149;
          break;
        case 193:
          base = 94;
          break;
        case 194:
          base = 158;
          break;
        case 195:
          base = 191;
          break;
        case 196:
          base = 228;
          break;
        case 197:
          base = 63;
          break;
        case 198:
          base = 112;
          break;
        case 199:
          base = 214;
          break;
        case 200:
          base = 197;
          break;
        case 201:
          base = 145;
          break;
        case 202:
          base = 245;
          break;
        case 203:
          base = 121;
          break;
        case 204:
          base = 79;
          break;
        case 205:
          base = 236;
          break;
        case 206:
          base = 62;
          break;
        case 207:
          base = 241;
          break;
        case 208:
          base = 10;
          break;
        case 209:
          base = 207;
          break;
        case 210:
          base = 229;
          break;
        case 211:
          base = 196;
          break;
        case 212:
          base = 30;
          break;
        case 213:
          base = 73;
          break;
        case 214:
          base = 61;
          break;
        case 215:
          base = 134;
          break;
        case 216:
          base = 141;
          break;
        case 217:
          base = 14;
          break;
        case 218:
          base = 36;
          break;
        case 219:
          base = 199;
          break;
        case 220:
          base = 26;
          break;
        case 221:
          base = 72;
          break;
        case 222:
          base = 184;
          break;
        case 223:
          base = 232;
          break;
        case 224:
          base = 243;
          break;
        case 225:
          base = 95;
          break;
        case 226:
          base = 35;
          break;
        case 227:
          base = 50;
          break;
        case 228:
          base = 253;
          break;
        case 229:
          base = 129;
          break;
        case 230:
          base = 194;
          break;
        case 231:
          base = 32;
          break;
        case 232:
          base = 38;
          break;
        case 233:
          base = 107;
          break;
        case 234:
          base = 179;
          break;
        case 235:
          base = 124;
          break;
        case 236:
          base = 169;
          break;
        case 237:
          base = 175;
          break;
        case 238:
          base = 183;
          break;
        case 239:
          base = 174;
          break;
        case 240:
          base = 80;
          break;
        case 241:
          base = 69;
          break;
        case 242:
          base = 34;
          break;
        case 243:
          base = 9;
          break;
        case 244:
          base = 239;
          break;
        case 245:
          base = 139;
          break;
        case 246:
          base = 246;
          break;
        case 247:
          base = 231;
          break;
        case 248:
          base = 59;
          break;
        case 249:
          base = 66;
          break;
        case 250:
          base = 71;
          break;
        case 251:
          base = 0;
          break;
        case 252:
          base = 91;
          break;
        case 253:
          base = 147;
          break;
        case 254:
          base = 242;
          break;
        default:
          base = 216;
          break;
      }
      // generatedKey mixes the second and third seeds. Its low byte, minus base and wrapped into 0
      // to 255, becomes keyLower. For example, a low byte of 48 with base 150 gives 48 - 150 =
      // -102, and adding 256 gives 154.
      int generatedKey = sessionVSeed ^ obfuscationNum;
      int keyLower = (generatedKey & 0xFF) - base;
      if (keyLower < 0) keyLower += 256;
      // (generatedKey & 0xFFFF) >>> 8 isolates bits 8 to 15, so a generatedKey of 0x1234 gives
      // 0x12 before base is subtracted and the result is wrapped the same way.
      int keyUpper = ((generatedKey & 0xFFFF) >>> 8) - base;
      if (keyUpper < 0) keyUpper += 256;
      // Even positions use keyLower and odd ones keyUpper, so the two keys drive interleaved
      // streams, and the first char, which chose base, is decoded as well. Each key stays within 0
      // to 255, so only the low byte of a char changes and its high byte passes through as is.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] ^= keyLower;
          // After each XOR, the key is rotated left by 5 within 8 bits and mixed with the low byte
          // of the char just decoded, so every later char depends on the earlier decoded chars of
          // its stream. For example, k = 154 gives 0x1340 | 0x13 = 0x1353, which masks to 0x53
          // before the XOR.
          keyLower = (keyLower << 5 | keyLower >>> 3) ^ (int)chars[i];
          keyLower &= 0xFF;
        } else {
          chars[i] ^= keyUpper;
          // Same update for the odd positions, driven by keyUpper independently of keyLower.
          keyUpper = (keyUpper << 5 | keyUpper >>> 3) ^ (int)chars[i];
          keyUpper &= 0xFF;
        }
      }
      // Interning stores the canonical instance, so equal decoded strings are also identical under
      // ==.
      decodedStrings[index] = (new String(chars)).intern();
    }
    return decodedStrings[index];
  }

  /**
   * Throws any Throwable without declaring it. The unchecked cast to T is erased at run time, so a
   * checked exception escapes as itself, unwrapped. The RuntimeException return type lets a caller
   * write throw rethrow$(x), although the method never returns normally.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable x) throws T {
      throw (T) x;
  }
}
