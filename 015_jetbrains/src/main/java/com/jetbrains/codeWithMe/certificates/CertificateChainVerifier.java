package com.jetbrains.codeWithMe.certificates;

import com.jetbrains.codeWithMe.model.ReflectionUtil;
import com.jetbrains.rd.platform.codeWithMe.frames.BufferClearer;

import java.io.ByteArrayInputStream;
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
    private static final String hiddenValue;
    private static final String hiddenLabel;
    private static final String hiddenName;
    public static final String PUBLIC_VALUE;
    private final byte[] certificateBytes;
    private static final String[] decodedStrings;

    /**
     * Builds and validates a certification path for the given leaf certificate against the stored
     * trust anchors, then checks every certificate of the store against the stored CRLs.
     */
    @NotNull
    public final ValidatedPath verify(byte[] leafBytes, Collection<byte[]> extraCertificates, boolean checkCurrentDate)
            throws VerificationException {
        // The same key goes to every ReflectionUtil lookup in this method. The (int) cast narrows
        // it to its low 32 bits before it is passed to every decodeString call.
        long key = 140067682396725L;
        // The checks described in these comments are the ones taken when flowFlags is null. Each
        // test of flowFlags selects a different exit when it is non-null.
        String[] flowFlags = ValidatedPath.flowFlags();
        try {
            Object[] factoryArgs = ReflectionUtil.args(decodeString(-208925580 - 28968, 208925580 + 19736, (int) key));
            Method factoryMethod = ReflectionUtil.method(2963118634645582529L, key);
            CertificateFactory createdFactory;
            try {
                createdFactory = (CertificateFactory) factoryMethod.invoke(null, factoryArgs);
            } catch (InvocationTargetException e) {
                // Unwrapping InvocationTargetException lets a VerificationException from the
                // invoked method reach the outer catch unchanged. Any other cause is wrapped there
                // exactly once, instead of arriving inside the reflection exception.
                throw e.getTargetException();
            }
            CertificateFactory factory = createdFactory;
            // The CRL bytes are read from an instance field on every call and parsed with the same
            // factory as the certificates.
            Object[] crlArgs = ReflectionUtil.args(new ByteArrayInputStream((byte[]) ReflectionUtil.field(3355746503031286071L,
                    key).get(this)));
            Method crlMethod = ReflectionUtil.method(2963303035063228855L, key);
            Collection parsedCrls;
            try {
                parsedCrls = (Collection) crlMethod.invoke(factory, crlArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Collection crls = parsedCrls;
            Object[] leafArgs = ReflectionUtil.args(new ByteArrayInputStream(leafBytes));
            Method leafMethod = ReflectionUtil.method(2963234318132981610L, key);
            Object parsedLeaf;
            try {
                parsedLeaf = leafMethod.invoke(factory, leafArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The leaf must parse to an X509Certificate. Anything else fails this cast, and the
            // outer catch wraps the failure.
            X509Certificate certificate = (X509Certificate) parsedLeaf;
            // The parsed trusted certificates are kept in this set, and not only turned into
            // anchors, because extras equal to one of them are dropped from the store later.
            Set<X509Certificate> trustedCertificates = new HashSet<>();
            for (byte[] encodedTrusted : (Collection<byte[]>) ReflectionUtil.field(3356013628934285251L, key)
                    .get(this)) {
                Object[] trustedArgs = ReflectionUtil.args(new ByteArrayInputStream(encodedTrusted));
                Method trustedMethod = ReflectionUtil.method(2963234318132981610L, key);
                Object parsedTrusted;
                try {
                    parsedTrusted = trustedMethod.invoke(factory, trustedArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                trustedCertificates.add((X509Certificate) parsedTrusted);
                // With a non-null flowFlags, the loop stops after the first trusted certificate,
                // so the set then holds at most one entry.
                if (flowFlags != null) {
                    BufferClearer.clear(new int[1]);
                    break;
                }
            }
            X509CertSelector selector = new X509CertSelector();
            Object[] selectorArgs = ReflectionUtil.args(certificate);
            Method selectorMethod = ReflectionUtil.method(2962938578973598735L, key);
            try {
                selectorMethod.invoke(selector, selectorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Each trusted certificate becomes a TrustAnchor with no name constraints. An empty
            // trusted collection makes this constructor throw InvalidAlgorithmParameterException,
            // which the outer catch wraps.
            PKIXBuilderParameters parameters = new PKIXBuilderParameters((Set) trustedCertificates.stream()
                    .map(trusted -> new TrustAnchor(trusted, null)).collect(Collectors.toSet()), selector);
            boolean before;
            validity: {
                validityChecked: {
                    currentDateCheck: {
                        dateSetup: {
                            VerificationException failure;
                            try {
                                Object[] optionArgs = ReflectionUtil.args(false);
                                Method optionMethod = ReflectionUtil.method(2962866738419159608L, key);
                                try {
                                    optionMethod.invoke(parameters, optionArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (flowFlags != null) {
                                    break dateSetup;
                                }
                                try {
                                    // When current-date checking is off, the parameters receive
                                    // the date the leaf returns from startMethod. The explicit
                                    // validity-window comparisons further down are then skipped
                                    // entirely.
                                    if (!checkCurrentDate) {
                                        Object[] startArgs = ReflectionUtil.noArgs();
                                        Method startMethod = ReflectionUtil.method(2937540660785791273L, key);
                                        Object startDate;
                                        try {
                                            startDate = startMethod.invoke(certificate, startArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        Object[] dateArgs = ReflectionUtil.args(startDate);
                                        Method dateMethod = ReflectionUtil.method(2963044894604565751L, key);
                                        try {
                                            dateMethod.invoke(parameters, dateArgs);
                                            break dateSetup;
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    }
                                    // With checkCurrentDate set, no date is passed to the
                                    // parameters here. Control moves on to compare the current
                                    // time with the leaf's own dates.
                                    break currentDateCheck;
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
                        if (flowFlags == null) {
                            break validityChecked;
                        }
                    }
                    // now is read once, so the start and end comparisons below use the same
                    // instant.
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
                                        Object[] startArgs = ReflectionUtil.noArgs();
                                        Method startMethod = ReflectionUtil.method(2937540660785791273L, key);
                                        try {
                                            // This first read of the start date only serves as a
                                            // null test. checkedDate is replaced by now before any
                                            // comparison.
                                            checkedDate = (Date) startMethod.invoke(certificate, startArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        if (flowFlags != null) {
                                            break endRead;
                                        }
                                        try {
                                            // A null start date skips the not-yet-valid
                                            // comparison, but the end date is still checked.
                                            if (checkedDate != null) {
                                                try {
                                                    checkedDate = now;
                                                    if (flowFlags == null) {
                                                        try {
                                                            Object[] compareArgs = ReflectionUtil.noArgs();
                                                            Method compareMethod = ReflectionUtil.method(2937540660785791273L,
                                                                    key);
                                                            Date startDate;
                                                            try {
                                                                startDate = (Date) compareMethod.invoke(certificate, compareArgs);
                                                            } catch (InvocationTargetException e) {
                                                                throw e.getTargetException();
                                                            }
                                                            // Date.before is strict, so a leaf whose start date
                                                            // equals now is accepted. Only a start date strictly
                                                            // after now fails.
                                                            if (checkedDate.before(startDate)) {
                                                                throw new VerificationException(decodeString(-208925580 - 28967, 208925580 + 13726,
                                                                        (int) key));
                                                            }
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
                        // checkedDate holds the end date only for the null test below. It is
                        // swapped for now before the comparison.
                        Object[] endArgs = ReflectionUtil.noArgs();
                        Method endMethod = ReflectionUtil.method(2937688563478606111L, key);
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
                        if (flowFlags == null) {
                            // A null end date skips the expiry comparison entirely.
                            if (checkedDate == null) {
                                break validityChecked;
                            }
                            checkedDate = now;
                        }
                    } catch (VerificationException caught) {
                        throw passThrough(caught);
                    }
                    VerificationException failure;
                    try {
                        Object[] compareArgs = ReflectionUtil.noArgs();
                        Method compareMethod = ReflectionUtil.method(2937688563478606111L, key);
                        Date endDate;
                        try {
                            endDate = (Date) compareMethod.invoke(certificate, compareArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // This comparison is strict as well: now must be earlier than the end
                        // date. When the two are equal instants, before is false and the call
                        // throws.
                        before = checkedDate.before(endDate);
                        if (flowFlags != null) {
                            break validity;
                        }
                        try {
                            if (!before) {
                                throw new VerificationException(decodeString(-208925580 - 28978, 208925580 + 19223, (int) key));
                            }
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
                // From here on, before is reused to mean "no extra certificates were passed". A
                // null extraCertificates throws NullPointerException here, which the outer catch
                // wraps.
                before = extraCertificates.isEmpty();
            }
            Set storeCertificates;
            storeContents: {
                if (before) {
                    // With no extras, the store holds only the leaf, as an immutable singleton.
                    // The set is only read after this point.
                    storeCertificates = Collections.singleton(certificate);
                    if (flowFlags == null) {
                        break storeContents;
                    }
                }
                storeCertificates = new HashSet<>();
                storeCertificates.add(certificate);
                // Every extra is parsed before it is used. Malformed bytes fail the whole call
                // through the outer catch; they are not skipped.
                for (byte[] encodedExtra : extraCertificates) {
                    Object[] extraArgs = ReflectionUtil.args(new ByteArrayInputStream(encodedExtra));
                    Method extraMethod = ReflectionUtil.method(2963234318132981610L, key);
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
                            // Extras equal to a trusted certificate are left out of the store, so
                            // they are not CRL-checked at the end. Duplicate extras collapse into
                            // one entry because the store is a HashSet.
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
                            storeCertificates.add(extra);
                            break extraCertificate;
                        } catch (VerificationException caught) {
                            failure = caught;
                        }
                        throw passThrough(failure);
                    }
                    if (flowFlags != null) {
                        break;
                    }
                }
            }
            // storeCertificates is wrapped into the store attached to parameters, and the CRL
            // checks at the end walk the same set again.
            CollectionCertStoreParameters storeParameters = new CollectionCertStoreParameters(storeCertificates);
            CertStoreCollectionSpi storeSpi = new CertStoreCollectionSpi(storeParameters);
            // The provider is read from a static field with a null receiver, and the same instance
            // is handed to the store, builder and validator adapters.
            Object[] storeArgs = ReflectionUtil.args(new CollectionCertStoreAdapter(this, storeSpi,
                    (BouncyCastleProvider) ReflectionUtil.field(3355930588543860423L, key).get(null),
                    decodeString(-208925580 - 28977, -208925580 - 22065, (int) key), storeParameters));
            Method storeMethod = ReflectionUtil.method(2962968807540610401L, key);
            try {
                storeMethod.invoke(parameters, storeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            PKIXCertPathBuilderSpi builderSpi = new PKIXCertPathBuilderSpi();
            CertPathBuilderAdapter builder = new CertPathBuilderAdapter(this, builderSpi,
                    (BouncyCastleProvider) ReflectionUtil.field(3355930588543860423L, key).get(null),
                    decodeString(-208925580 - 28980, -208925580 + -(char) -32328, (int) key));
            PKIXCertPathValidatorSpi validatorSpi = new PKIXCertPathValidatorSpi();
            CertPathValidatorAdapter validator = new CertPathValidatorAdapter(this, validatorSpi,
                    (BouncyCastleProvider) ReflectionUtil.field(3355930588543860423L, key).get(null),
                    decodeString(-208925580 - 28979, 208925580 + 15353, (int) key));
            Object[] buildArgs = ReflectionUtil.args(parameters);
            Method buildMethod = ReflectionUtil.method(2961522652909155340L, key);
            Object buildResult;
            try {
                buildResult = buildMethod.invoke(builder, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] pathArgs = ReflectionUtil.noArgs();
            Method pathMethod = ReflectionUtil.method(2961448492316186228L, key);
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
                        // A null path and a null validation result both end at the exception after
                        // the noPath block. A validator that rejects the path by throwing is
                        // wrapped by the outer catch instead.
                        if (path == null) {
                            break noPath;
                        }
                        try {
                            // The same parameters object serves both building and validation, so
                            // its trust anchors, store and date settings apply to both steps.
                            Object[] validateArgs = ReflectionUtil.args(path, parameters);
                            Method validateMethod = ReflectionUtil.method(2961616118883308867L, key);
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
                            // The CA-name scan runs only when this instance field is true. When it
                            // is false, the validated path is accepted as it is and only the CRL
                            // checks follow.
                            checkCaName = ReflectionUtil.field(3358934423904835575L, key).getBoolean(this);
                            if (flowFlags == null) {
                                if (!checkCaName) {
                                    break caNameCheck;
                                }
                                checkCaName = false;
                            }
                        } catch (VerificationException caught) {
                            throw passThrough(caught);
                        }
                        // checkCaName was reset to false just above, so caNameFound starts false.
                        // It can become true only through a matching CN value, and nothing in the
                        // scan sets it back to false.
                        boolean caNameFound = checkCaName;
                        Object[] listArgs = ReflectionUtil.noArgs();
                        Method listMethod = ReflectionUtil.method(2938450163509320175L, key);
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
                                            // Reached only for X509Certificate entries. Other path
                                            // entries are skipped without touching caNameFound.
                                            X509Certificate x509Certificate = (X509Certificate) candidate;
                                            Object[] usageArgs = ReflectionUtil.noArgs();
                                            Method usageMethod = ReflectionUtil.method(2938356695111855755L,
                                                    key);
                                            boolean[] keyUsage;
                                            try {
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
                                                        // A null keyUsage array counts as the flag being
                                                        // unset. A non-null array with fewer than six
                                                        // entries throws ArrayIndexOutOfBoundsException,
                                                        // which the outer catch wraps into a
                                                        // VerificationException.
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
                                                certSign = 0;
                                            }
                                            int canSign = certSign;
                                            Object[] constraintArgs = ReflectionUtil.noArgs();
                                            Method constraintMethod = ReflectionUtil.method(2938594798314201281L,
                                                    key);
                                            int pathLength;
                                            try {
                                                // The result is unboxed to int, so a null return
                                                // would throw NullPointerException, which the outer
                                                // catch wraps.
                                                pathLength = (Integer) constraintMethod.invoke(x509Certificate, constraintArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            int constraint;
                                            try {
                                                if (false) {
                                                    throw (VerificationException) null;
                                                }
                                                // A certificate without the usage flag ends here,
                                                // before its constraint value or subject is looked
                                                // at.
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
                                            // A negative value excludes this certificate from the
                                            // CN match even when the usage flag is set. For
                                            // example, -1 skips it, while 0 lets it through.
                                            if (constraint >= 0) {
                                                Object[] principalArgs = ReflectionUtil.noArgs();
                                                Method principalMethod = ReflectionUtil.method(2938522081623301525L,
                                                        key);
                                                X500Principal principal;
                                                try {
                                                    principal = (X500Principal) principalMethod.invoke(x509Certificate, principalArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                Object[] encodedArgs = ReflectionUtil.args(principal.getEncoded());
                                                Method encodedMethod = ReflectionUtil.method(2938110115244116380L,
                                                        key);
                                                Object parsedName;
                                                try {
                                                    parsedName = encodedMethod.invoke(null, encodedArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                Object[] nameArgs = ReflectionUtil.args(parsedName);
                                                Method nameMethod = ReflectionUtil.method(2938041816973444898L,
                                                        key);
                                                X500Name name;
                                                try {
                                                    name = (X500Name) nameMethod.invoke(null, nameArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                X500Name subject = name;
                                                Object[] cnArgs = ReflectionUtil.args(BCStyle.CN);
                                                Method rdnMethod = ReflectionUtil.method(2938253558752887754L,
                                                        key);
                                                RDN[] rdns;
                                                try {
                                                    rdns = (RDN[]) rdnMethod.invoke(subject, cnArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                RDN[] subjectRdns = rdns;
                                                // If the subject has no CN RDNs, this loop does
                                                // nothing and this certificate cannot set
                                                // caNameFound.
                                                int length = subjectRdns.length;
                                                int rdnIndex = 0;
                                                rdnScan: while (true) {
                                                    int position = rdnIndex;
                                                    rdnLoop: while (position < length) {
                                                        RDN rdn = subjectRdns[rdnIndex];
                                                        Object[] valuesArgs = ReflectionUtil.noArgs();
                                                        Method valuesMethod = ReflectionUtil.method(2938196190409916328L,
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
                                                        // hasNext is zeroed and then used as the starting
                                                        // value index. pathScan reads hasNext from the
                                                        // iterator again before the next certificate, so
                                                        // this does not end the path scan.
                                                        hasNext = 0;
                                                        if (flowFlags != null) {
                                                            continue nextCertificate;
                                                        }
                                                        int valueIndex = hasNext;
                                                        while (valueIndex < valueCount) {
                                                            AttributeTypeAndValue value = rdnValues[valueIndex];
                                                            Object[] valueArgs = ReflectionUtil.noArgs();
                                                            Method valueMethod = ReflectionUtil.method(2936735294405264259L,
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
                                                                    // position is reused here to mean "this value is an
                                                                    // ASN1String" (1 or 0). This does not disturb the
                                                                    // RDN walk, because continue rdnScan reloads
                                                                    // position from rdnIndex before the next RDN is
                                                                    // read.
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
                                                                                // Non-string values and strings that differ from
                                                                                // expected leave caNameFound unchanged. Only an
                                                                                // exact, case-sensitive String.equals match sets it.
                                                                                if (position == 0) {
                                                                                    break valueDone;
                                                                                }
                                                                                try {
                                                                                    String expected = decodeString(-208925580 - 28973,
                                                                                            -208925580 - 9098, (int) key);
                                                                                    ASN1String text = (ASN1String) encodable;
                                                                                    Object[] textArgs = ReflectionUtil.noArgs();
                                                                                    Method textMethod = ReflectionUtil.method(2936677618161501099L,
                                                                                            key);
                                                                                    String actual;
                                                                                    try {
                                                                                        actual = (String) textMethod.invoke(text, textArgs);
                                                                                    } catch (InvocationTargetException e) {
                                                                                        throw e.getTargetException();
                                                                                    }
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
                                                                    caNameFound = equals;
                                                                }
                                                                valueIndex++;
                                                            }
                                                            if (flowFlags != null) {
                                                                break;
                                                            }
                                                        }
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
                                        // Leaving nextCertificate here sends control back to
                                        // pathScan, which reads hasNext from the iterator again.
                                        // Every certificate of the path is therefore scanned
                                        // before any verdict, and the accept-or-throw step below
                                        // runs only once the iterator is exhausted.
                                        if (flowFlags == null) {
                                            break;
                                        }
                                    }
                                    // accepted is true only if at least one path certificate
                                    // passed all three tests: the keyUsage entry at index 5 is
                                    // set, constraintMethod returns a non-negative value, and a CN
                                    // string equals expected. An empty path, or a path with no
                                    // X509Certificate in it, leaves this false and the call fails.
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
                    // If crls is empty, this loop exits at once and the path is returned without
                    // any revocation lookup.
                    Iterator iterator = crls.iterator();
                    crlScan: while (true) {
                        // hasNext first holds whether another CRL remains, and is then overwritten
                        // by each revocation result. Any true result throws, so it is always false
                        // by the time continue crlScan reads it from the iterator again.
                        boolean hasNext = iterator.hasNext();
                        crlLoop: while (hasNext) {
                            CRL crl = (CRL) iterator.next();
                            // Only certificates in storeCertificates are tested: the leaf, plus
                            // the extra certificates that are not also trusted. The trusted
                            // certificates themselves are not looked up in the CRLs here.
                            for (Certificate stored : (Set<Certificate>) storeCertificates) {
                                Object[] revokedArgs = ReflectionUtil.args(stored);
                                Method revokedMethod = ReflectionUtil.method(2961584883670455458L, key);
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
                                        // One listed certificate in the store fails the whole
                                        // verification, whichever CRL lists it.
                                        throw new VerificationException(decodeString(-208925580 - 28975, -208925580 - 25687, (int) key));
                                    }
                                } catch (VerificationException caught) {
                                    throw passThrough(caught);
                                }
                                if (flowFlags != null) {
                                    break;
                                }
                            }
                            if (flowFlags == null) {
                                continue crlScan;
                            }
                            break;
                        }
                        // Reached only after every CRL has been tested against every stored
                        // certificate without a hit.
                        return new ValidatedPath(certificate, path);
                    }
                }
                // Reached only through break noPath, that is, when no path or no validation result
                // came back.
                try {
                    throw new VerificationException(decodeString(-208925580 - 28974, 208925580 + 8611, (int) key));
                } catch (VerificationException caught) {
                    failure = caught;
                }
            }
            throw passThrough(failure);
        } catch (VerificationException e) {
            // VerificationException is rethrown as it is, so messages raised above do not get a
            // second prefix.
            throw e;
        } catch (Throwable e) {
            // Any other failure, including reflection errors, cast failures and parse errors,
            // becomes a VerificationException made of a decoded prefix plus the cause's message. A
            // null message is appended as the text "null".
            String message = e.getMessage();
            throw new VerificationException(decodeString(-208925580 - 28954, -208925580 - 30019, (int) key) + message, e);
        }
    }
}
