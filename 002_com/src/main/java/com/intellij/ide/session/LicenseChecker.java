package com.intellij.ide.session;

import com.intellij.ide.config.ServiceSettings;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.ReflectionUtil;
import com.jetbrains.codeWithMe.model.ReflectionCache;
import com.jetbrains.crypto.chain.Chain;
import com.jetbrains.crypto.core.CertificateController;
import com.jetbrains.crypto.CertificateEntry;
import com.jetbrains.crypto.core.key.rsa.spec.model.RsaKeyParameters;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.interfaces.RSAPublicKey;
import java.text.DateFormat;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

public final class LicenseChecker {

    private final Object delegate;
    private static int flowState;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Builds the string table read by decodeString from two chunked sources.
    static {
        String[] decoded = new String[30];
        int count = 0;
        setState(0);
        String source = "";
        int length = "".length();
        char chunkLength = '\u000b';
        int position = -1;
        int xorKey = 16;
        boolean secondSource = false;
        while (true) {
            position++;
            char[] chars = source.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 21;
                        break;
                    case 1:
                        mask = 6;
                        break;
                    case 2:
                        mask = 57;
                        break;
                    case 3:
                        mask = 85;
                        break;
                    case 4:
                        mask = 75;
                        break;
                    case 5:
                        mask = 97;
                        break;
                    default:
                        mask = 3;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < length) {
                chunkLength = source.charAt(position);
                continue;
            }
            if (secondSource) {
                break;
            }
            source = "";
            length = "".length();
            chunkLength = '\u0016';
            position = -1;
            xorKey = 45;
            secondSource = true;
        }
        encodedStrings = decoded;
        decodedStrings = new String[30];
    }

    public LicenseChecker(Object entry, long sessionId) {
        long entryKey = sessionId ^ 0x2a40479edf0L;
        this.delegate = new CertificateEntry<>(entry, entryKey);
    }

    // The long keys select the members resolved by ReflectionCache; any failure yields null.
    public Object verify(long sessionId, Object key) {
        long entryKey = sessionId ^ 0x5b1b16d88ca2L;
        long decodeKey = sessionId ^ 0x7a8f8a0f673fL;
        long chainKey = sessionId ^ 0x36e2468759e2L;
        long lookupKey = sessionId ^ 0x5482215f882fL;
        long controllerKey = sessionId ^ 0x1696cf036c0L;
        long rsaPacked = sessionId ^ 0x33d0d778db4eL;
        int rsaShort = (int) (rsaPacked >>> 48);
        long rsaKey = rsaPacked << 16 >>> 16;
        long verifyPacked = sessionId ^ 0x4431c9e9b203L;
        int verifyShort = (int) (verifyPacked >>> 48);
        long verifyKey = verifyPacked << 16 >>> 16;
        long propertyKey = sessionId ^ 0x60c58d3f76bdL;
        long flagNameKey = sessionId ^ 0x3ca9125e7c0aL;
        long flagCheckKey = sessionId ^ 0x4e6d67821c69L;
        long prefixPacked = sessionId ^ 0x1f749fbb0781L;
        int prefixShort = (int) (prefixPacked >>> 48);
        long prefixKey = prefixPacked << 16 >>> 16;
        long datePropertyKey = sessionId ^ 0x42322e2d245dL;
        long readKey = sessionId ^ 0x7ef9f3e58eebL;
        long parsePacked = sessionId ^ 0x11f6941a1453L;
        int parseShort = (int) (parsePacked >>> 48);
        long parseKey = parsePacked << 16 >>> 16;
        long endDateKey = sessionId ^ 0x13d454d4bb89L;
        long shiftKey = sessionId ^ 0x13f80a89a582L;
        long rawDateKey = sessionId ^ 0x78baff856647L;
        long dateMatchKey = sessionId ^ 0x54ec118114faL;
        long targetPacked = sessionId ^ 0x7490ab5b0c12L;
        int targetShort = (int) (targetPacked >>> 48);
        long targetKey = targetPacked << 16 >>> 16;
        long matchPacked = sessionId ^ 0x75d5f0aa2bbL;
        int matchShort = (int) (matchPacked >>> 48);
        long matchKey = matchPacked << 16 >>> 16;
        long testNameKey = sessionId ^ 0x220f7425b39cL;
        long productPacked = sessionId ^ 0x1f1a7bdcffd8L;
        int productShort = (int) (productPacked >>> 48);
        long productKey = productPacked << 16 >>> 16;
        long firstDateKey = sessionId ^ 0x7de92a9e849aL;
        long secondDateKey = sessionId ^ 0x49f0702fd008L;
        long productFlagKey = sessionId ^ 0x185463270ed3L;
        long noticeProductKey = sessionId ^ 0x1336fb4850b1L;
        long noticeMatchKey = sessionId ^ 0x122821bbe876L;
        long daysPacked = sessionId ^ 0x6b74b63a63d4L;
        int daysShort = (int) (daysPacked >>> 48);
        long daysKey = daysPacked << 16 >>> 16;
        long titleKey = sessionId ^ 0x432d18e31c83L;
        long formatKey = sessionId ^ 0x64b14d457e47L;
        String session = Environment.sessionId();
        try {
            Object[] entryArgs = ReflectionCache.packArguments(entryKey, (CertificateEntry) ReflectionCache.getField(-5622931840864942305L, sessionId).get(this));
            Object decoded = ReflectionCache.getMethod(-5622871029675947463L, sessionId).invoke(null, entryArgs);
            Object license = key;
            if (session != null) {
                if (license instanceof LicenseObjectRequest) {
                    return decoded;
                }
                Object[] factoryArgs = ReflectionCache.packArguments(null, new Class[]{}, ReflectionCache.getField(-5622778310527365507L, sessionId).get(null));
                Function converter = (Function) ReflectionCache.getMethod(-5730101822704364804L, sessionId).invoke(null, factoryArgs);
                Object[] convertArgs = ReflectionCache.packArguments(decoded);
                license = ReflectionCache.getMethod(-5515748884924208149L, sessionId).invoke(converter, convertArgs);
            }

            Object[] dataTextArgs = ReflectionCache.packArguments(license, 1);
            Object dataText = ReflectionCache.getMethod(-5623279546463953334L, sessionId).invoke(null, dataTextArgs);
            Object[] dataArgs = ReflectionCache.packArguments(String.valueOf(dataText).getBytes(StandardCharsets.UTF_8), decodeKey);
            byte[] data = (byte[]) ReflectionCache.getMethod(-5623195943867032580L, sessionId).invoke(null, dataArgs);
            Object[] signatureTextArgs = ReflectionCache.packArguments(license, 2);
            Object signatureText = ReflectionCache.getMethod(-5623279546463953334L, sessionId).invoke(null, signatureTextArgs);
            Object[] signatureDataArgs = ReflectionCache.packArguments(String.valueOf(signatureText).getBytes(StandardCharsets.UTF_8), decodeKey);
            byte[] signatureBytes = (byte[]) ReflectionCache.getMethod(-5623195943867032580L, sessionId).invoke(null, signatureDataArgs);
            Object[] chainArgs = ReflectionCache.packArguments((String) ServiceSettings.getInstance().getValue(), chainKey);
            Chain chain = (Chain) ReflectionCache.getMethod(-5623103120499178392L, sessionId).invoke(null, chainArgs);
            Object[] certificateTextArgs = ReflectionCache.packArguments(license, 3);
            Object certificateText = ReflectionCache.getMethod(-5623279546463953334L, sessionId).invoke(null, certificateTextArgs);
            Object[] certificateDataArgs = ReflectionCache.packArguments(String.valueOf(certificateText).getBytes(StandardCharsets.UTF_8), decodeKey);
            byte[] certificateBytes = (byte[]) ReflectionCache.getMethod(-5623195943867032580L, sessionId).invoke(null, certificateDataArgs);
            Object[] contextArgs = ReflectionCache.emptyArguments();
            Object lookupContext = ReflectionCache.getMethod(-5547410996804548451L, sessionId).invoke(null, contextArgs);
            Object[] chainLookupArgs = ReflectionCache.packArguments(certificateBytes, lookupKey, lookupContext, false);
            Object chainEntry = ReflectionCache.getMethod(-5623084444433183133L, sessionId).invoke(chain, chainLookupArgs);
            Object[] unwrapArgs = ReflectionCache.packArguments(entryKey, CertificateEntry.class.cast(chainEntry));
            Object unwrapped = ReflectionCache.getMethod(-5622871029675947463L, sessionId).invoke(null, unwrapArgs);
            Certificate certificate = Certificate.class.cast(unwrapped);
            Object[] controllerArgs = ReflectionCache.packArguments(decodeString(209843070 + 31916, 209843070 + 14407, (int) sessionId), controllerKey);
            CertificateController controller = (CertificateController) ReflectionCache.getMethod(-5635946390744913583L, sessionId).invoke(null, controllerArgs);

            boolean valid = false;
            Object current = null;
            Object signatureSource = controller;
            boolean useSignature = sessionId < 0L;
            int algorithmId = 209843070 + 31917;
            if (sessionId >= 0L) {
                if (controller == null) {
                    useSignature = true;
                } else {
                    Object[] keyArgs = ReflectionCache.emptyArguments();
                    Object publicKey = (PublicKey) ReflectionCache.getMethod(-5635852964956747727L, sessionId).invoke(certificate, keyArgs);
                    boolean checkRsa = true;
                    if (session != null) {
                        int isRsa = publicKey instanceof RSAPublicKey ? 1 : 0;
                        if (sessionId > 0L) {
                            if (isRsa != 0) {
                                Object[] rsaKeyArgs = ReflectionCache.emptyArguments();
                                PublicKey rsaPublicKey = (PublicKey) ReflectionCache.getMethod(-5635852964956747727L, sessionId).invoke(certificate, rsaKeyArgs);
                                publicKey = RSAPublicKey.class.cast(rsaPublicKey);
                            } else {
                                checkRsa = false;
                                useSignature = true;
                            }
                        } else {
                            checkRsa = false;
                            useSignature = true;
                            algorithmId = isRsa;
                        }
                    }
                    if (checkRsa) {
                        current = (RSAPublicKey) publicKey;
                        Object[] modulusArgs = ReflectionCache.emptyArguments();
                        BigInteger modulus = (BigInteger) ReflectionCache.getMethod(-5635804333971671581L, sessionId).invoke(current, modulusArgs);
                        Object[] exponentArgs = ReflectionCache.emptyArguments();
                        BigInteger exponent = (BigInteger) ReflectionCache.getMethod(-5635716514543558368L, sessionId).invoke(current, exponentArgs);
                        Object[] rsaVerifyArgs = ReflectionCache.packArguments(controller, (short) verifyShort,
                                new RsaKeyParameters(false, modulus, (short) rsaShort, rsaKey, exponent), data, signatureBytes,
                                verifyKey);
                        valid = (Boolean) ReflectionCache.getMethod(-5636243368607571616L, sessionId).invoke(null, rsaVerifyArgs);
                        if (sessionId > 0L && session == null) {
                            useSignature = true;
                        }
                    }
                }
            }
            if (useSignature) {
                if (sessionId >= 0L) {
                    Object[] algorithmArgs = ReflectionCache.packArguments(decodeString(algorithmId, 209843070 + 17796, (int) sessionId));
                    signatureSource = ReflectionCache.getMethod(-5747244085811904587L, sessionId).invoke(null, algorithmArgs);
                }
                Signature signature = (Signature) signatureSource;
                current = signature;
                Object[] initArgs = ReflectionCache.packArguments(certificate);
                ReflectionCache.getMethod(-5747644695255463776L, sessionId).invoke(current, initArgs);
                Object[] updateArgs = ReflectionCache.packArguments(data);
                ReflectionCache.getMethod(-5747551978040898952L, sessionId).invoke(current, updateArgs);
                Object[] checkArgs = ReflectionCache.packArguments(signatureBytes);
                valid = (Boolean) ReflectionCache.getMethod(-5747491785083542537L, sessionId).invoke(current, checkArgs);
            }

            boolean accepted = valid;
            if (session != null) {
                if (!accepted) {
                    return null;
                }
                Object[] idNameArgs = ReflectionCache.packArguments(decodeString(209843070 + 31914, 209843070 + 24731, (int) sessionId));
                Object idName = ReflectionCache.getMethod(-5636166800245294356L, sessionId).invoke(null, idNameArgs);
                Object[] idArgs = ReflectionCache.packArguments(propertyKey, data, idName);
                current = ReflectionCache.getMethod(-5636065803798909135L, sessionId).invoke(null, idArgs);
                Object[] expectedArgs = ReflectionCache.packArguments(license, 0);
                Object expected = ReflectionCache.getMethod(-5623279546463953334L, sessionId).invoke(null, expectedArgs);
                accepted = expected.equals(current);
            }
            if (!accepted) {
                return null;
            }

            boolean matches = key instanceof LicenseValidRequest;
            if (sessionId >= 0L && session != null) {
                if (matches) {
                    return Boolean.TRUE;
                }
                matches = key instanceof LicenseIdRequest;
            }
            if (sessionId >= 0L && session != null) {
                if (matches) {
                    return current;
                }
                matches = key instanceof TextPropertyRequest;
            }
            if (sessionId >= 0L && session != null) {
                if (matches) {
                    Object[] nameArgs = ReflectionCache.packArguments(decodeString(209843070 + 31915, -209843070 + -(char) -32692, (int) sessionId));
                    Object name = ReflectionCache.getMethod(-5636166800245294356L, sessionId).invoke(null, nameArgs);
                    Object[] valueArgs = ReflectionCache.packArguments(propertyKey, data, name);
                    return ReflectionCache.getMethod(-5636065803798909135L, sessionId).invoke(null, valueArgs);
                }
                matches = key instanceof DetailPropertyRequest;
            }
            if (sessionId >= 0L && session != null) {
                if (matches) {
                    Object[] nameArgs = ReflectionCache.packArguments(decodeString(209843070 + 31920, -209843070 - 25492, (int) sessionId));
                    Object name = ReflectionCache.getMethod(-5636166800245294356L, sessionId).invoke(null, nameArgs);
                    Object[] valueArgs = ReflectionCache.packArguments(propertyKey, data, name);
                    return ReflectionCache.getMethod(-5636065803798909135L, sessionId).invoke(null, valueArgs);
                }
                matches = key instanceof InfoPropertyRequest;
            }
            if (sessionId > 0L && session != null) {
                if (matches) {
                    Object[] nameArgs = ReflectionCache.packArguments(decodeString(209843070 + 31921, 209843070 + 7788, (int) sessionId));
                    Object name = ReflectionCache.getMethod(-5636166800245294356L, sessionId).invoke(null, nameArgs);
                    Object[] valueArgs = ReflectionCache.packArguments(propertyKey, data, name);
                    return ReflectionCache.getMethod(-5636065803798909135L, sessionId).invoke(null, valueArgs);
                }
                matches = key instanceof LabelPropertyRequest;
            }
            if (sessionId > 0L && session != null) {
                if (matches) {
                    Object[] nameArgs = ReflectionCache.packArguments(decodeString(209843070 + 31918, 209843070 + 14468, (int) sessionId));
                    Object name = ReflectionCache.getMethod(-5636166800245294356L, sessionId).invoke(null, nameArgs);
                    Object[] valueArgs = ReflectionCache.packArguments(propertyKey, data, name);
                    return ReflectionCache.getMethod(-5636065803798909135L, sessionId).invoke(null, valueArgs);
                }
                matches = key instanceof FlagPropertyRequest;
            }
            if (sessionId > 0L && session != null) {
                if (matches) {
                    Object[] nameArgs = ReflectionCache.packArguments(decodeString(209843070 + 31919, 209843070 + 7046, (int) sessionId));
                    Object name = ReflectionCache.getMethod(-5636166800245294356L, sessionId).invoke(null, nameArgs);
                    Object[] valueArgs = ReflectionCache.packArguments(propertyKey, data, name);
                    Object value = ReflectionCache.getMethod(-5636065803798909135L, sessionId).invoke(null, valueArgs);
                    return Boolean.valueOf(String.valueOf(value));
                }
                matches = key instanceof NotePropertyRequest;
            }
            if (sessionId > 0L && session != null) {
                if (matches) {
                    Object[] nameArgs = ReflectionCache.packArguments(decodeString(209843070 + 31908, 209843070 + 11722, (int) sessionId));
                    Object name = ReflectionCache.getMethod(-5636166800245294356L, sessionId).invoke(null, nameArgs);
                    Object[] valueArgs = ReflectionCache.packArguments(propertyKey, data, name);
                    return ReflectionCache.getMethod(-5636065803798909135L, sessionId).invoke(null, valueArgs);
                }
                matches = key instanceof ExtraPropertyRequest;
            }
            if (sessionId >= 0L && session != null) {
                if (matches) {
                    Object[] nameArgs = ReflectionCache.packArguments(decodeString(209843070 + 31909, -209843070 - 30283, (int) sessionId));
                    Object name = ReflectionCache.getMethod(-5636166800245294356L, sessionId).invoke(null, nameArgs);
                    Object[] valueArgs = ReflectionCache.packArguments(propertyKey, data, name);
                    return ReflectionCache.getMethod(-5636065803798909135L, sessionId).invoke(null, valueArgs);
                }
                matches = key instanceof NamedFlagRequest;
            }
            if (session != null) {
                if (matches) {
                    Object[] nameArgs = ReflectionCache.packArguments(decodeString(209843070 + 31906, 209843070 + 7063, (int) sessionId));
                    Object name = ReflectionCache.getMethod(-5636166800245294356L, sessionId).invoke(null, nameArgs);
                    NamedFlagRequest request = (NamedFlagRequest) key;
                    Object[] requestArgs = ReflectionCache.packArguments(flagNameKey);
                    Object flagName = ReflectionCache.getMethod(-5635998501251133070L, sessionId).invoke(request, requestArgs);
                    Object[] flagArgs = ReflectionCache.packArguments(flagCheckKey, data, name, flagName);
                    Object flag = ReflectionCache.getMethod(-5635352184940766372L, sessionId).invoke(null, flagArgs);
                    return Boolean.parseBoolean(String.valueOf(flag));
                }
                Object[] nameArgs = ReflectionCache.packArguments(decodeString(209843070 + 31907, 209843070 + 19953, (int) sessionId));
                Object name = ReflectionCache.getMethod(-5636166800245294356L, sessionId).invoke(null, nameArgs);
                Object[] valueArgs = ReflectionCache.packArguments(propertyKey, data, name);
                Object value = ReflectionCache.getMethod(-5636065803798909135L, sessionId).invoke(null, valueArgs);
                matches = Boolean.parseBoolean(String.valueOf(value));
            }
            boolean booleanProperty = matches;

            boolean requested = key instanceof BooleanPropertyRequest;
            if (session != null) {
                if (requested) {
                    return booleanProperty;
                }
                requested = key instanceof PrefixRequest;
            }
            if (requested) {
                Object[] prefixArgs = ReflectionCache.packArguments((short) prefixShort, prefixKey, data);
                boolean prefixed = (Boolean) ReflectionCache.getMethod(-5635331554572535436L, sessionId).invoke(null, prefixArgs);
                return prefixed;
            }
            Object[] countNameArgs = ReflectionCache.packArguments(decodeString(209843070 + 31912, -209843070 - 15324, (int) sessionId));
            Object countName = ReflectionCache.getMethod(-5636166800245294356L, sessionId).invoke(null, countNameArgs);
            Object[] countArgs = ReflectionCache.packArguments(propertyKey, data, countName);
            Object countText = ReflectionCache.getMethod(-5636065803798909135L, sessionId).invoke(null, countArgs);
            int dayCount;
            if (session != null && countText == null) {
                dayCount = 0;
            } else {
                dayCount = (int) Float.parseFloat(String.valueOf(countText));
            }

            matches = key instanceof DayCountRequest;
            if (sessionId > 0L && session != null) {
                if (matches) {
                    return dayCount;
                }
                matches = key instanceof DatePropertyRequest;
            }
            if (sessionId >= 0L && session != null) {
                if (matches) {
                    DatePropertyRequest request = (DatePropertyRequest) key;
                    Object[] requestArgs = ReflectionCache.packArguments(datePropertyKey);
                    Object propertyName = ReflectionCache.getMethod(-5635257069014167554L, sessionId).invoke(request, requestArgs);
                    Object[] nameArgs = ReflectionCache.packArguments(propertyName);
                    Object name = ReflectionCache.getMethod(-5636166800245294356L, sessionId).invoke(null, nameArgs);
                    PropertyName[] extraNames = new PropertyName[1];
                    Object[] extraArgs = ReflectionCache.packArguments(decodeString(209843070 + 31913, -209843070 - 12965, (int) sessionId));
                    extraNames[0] = (PropertyName) ReflectionCache.getMethod(-5636166800245294356L, sessionId).invoke(null, extraArgs);
                    Object[] rowArgs = ReflectionCache.packArguments(data, name, readKey, extraNames);
                    Object text = ReflectionCache.getMethod(-5635169304772574008L, sessionId).invoke(null, rowArgs);
                    Object[] parseArgs = ReflectionCache.packArguments((short) parseShort, text, parseKey);
                    return ReflectionCache.getMethod(-5635670023857731405L, sessionId).invoke(null, parseArgs);
                }
                matches = key instanceof EndDateRequest;
            }
            if (sessionId > 0L && session != null) {
                if (matches) {
                    EndDateRequest request = (EndDateRequest) key;
                    Object[] requestArgs = ReflectionCache.packArguments(endDateKey);
                    Object propertyName = ReflectionCache.getMethod(-5635582765423392275L, sessionId).invoke(request, requestArgs);
                    Object[] nameArgs = ReflectionCache.packArguments(propertyName);
                    Object name = ReflectionCache.getMethod(-5636166800245294356L, sessionId).invoke(null, nameArgs);
                    PropertyName[] extraNames = new PropertyName[1];
                    Object[] extraArgs = ReflectionCache.packArguments(decodeString(209843070 + 31910, -209843070 - 7072, (int) sessionId));
                    extraNames[0] = (PropertyName) ReflectionCache.getMethod(-5636166800245294356L, sessionId).invoke(null, extraArgs);
                    Object[] rowArgs = ReflectionCache.packArguments(data, name, readKey, extraNames);
                    Object text = ReflectionCache.getMethod(-5635169304772574008L, sessionId).invoke(null, rowArgs);
                    Object[] parseArgs = ReflectionCache.packArguments((short) parseShort, text, parseKey);
                    Object date = ReflectionCache.getMethod(-5635670023857731405L, sessionId).invoke(null, parseArgs);
                    if (date == null) {
                        return null;
                    }
                    Object[] shiftArgs = ReflectionCache.packArguments(shiftKey, date, 1);
                    return ReflectionCache.getMethod(-5635494635655124627L, sessionId).invoke(null, shiftArgs);
                }
                matches = key instanceof RawDateRequest;
            }
            if (sessionId >= 0L && session != null) {
                if (matches) {
                    RawDateRequest request = (RawDateRequest) key;
                    Object[] requestArgs = ReflectionCache.packArguments(rawDateKey);
                    Object propertyName = ReflectionCache.getMethod(-5635418881043676199L, sessionId).invoke(request, requestArgs);
                    Object[] nameArgs = ReflectionCache.packArguments(propertyName);
                    Object name = ReflectionCache.getMethod(-5636166800245294356L, sessionId).invoke(null, nameArgs);
                    PropertyName[] extraNames = new PropertyName[1];
                    Object[] extraArgs = ReflectionCache.packArguments(decodeString(209843070 + 31911, -209843070 - 18299, (int) sessionId));
                    extraNames[0] = (PropertyName) ReflectionCache.getMethod(-5636166800245294356L, sessionId).invoke(null, extraArgs);
                    Object[] rowArgs = ReflectionCache.packArguments(data, name, readKey, extraNames);
                    Object text = ReflectionCache.getMethod(-5635169304772574008L, sessionId).invoke(null, rowArgs);
                    Object[] parseArgs = ReflectionCache.packArguments((short) parseShort, text, parseKey);
                    return ReflectionCache.getMethod(-5635670023857731405L, sessionId).invoke(null, parseArgs);
                }
                matches = key instanceof DateMatchRequest;
            }
            if (sessionId > 0L && session != null) {
                if (matches) {
                    DateMatchRequest request = (DateMatchRequest) key;
                    Object[] requestArgs = ReflectionCache.packArguments(dateMatchKey);
                    Object propertyName = ReflectionCache.getMethod(-5634832542268810018L, sessionId).invoke(request, requestArgs);
                    Object[] nameArgs = ReflectionCache.packArguments(propertyName);
                    Object name = ReflectionCache.getMethod(-5636166800245294356L, sessionId).invoke(null, nameArgs);
                    PropertyName[] extraNames = new PropertyName[1];
                    Object[] extraArgs = ReflectionCache.packArguments(decodeString(209843070 + 31932, 209843070 + 9697, (int) sessionId));
                    extraNames[0] = (PropertyName) ReflectionCache.getMethod(-5636166800245294356L, sessionId).invoke(null, extraArgs);
                    Object[] rowArgs = ReflectionCache.packArguments(data, name, readKey, extraNames);
                    Object text = ReflectionCache.getMethod(-5635169304772574008L, sessionId).invoke(null, rowArgs);
                    Object[] targetArgs = ReflectionCache.packArguments((short) targetShort, targetKey);
                    Object target = ReflectionCache.getMethod(-5634737343168438224L, sessionId).invoke(request, targetArgs);
                    Object[] matchArgs = ReflectionCache.packArguments(text, (short) matchShort, matchKey, target);
                    boolean result = (Boolean) ReflectionCache.getMethod(-5634659152955088936L, sessionId).invoke(null, matchArgs);
                    return result;
                }
                matches = key instanceof PropertyTestRequest;
            }
            if (sessionId >= 0L && session != null) {
                if (matches) {
                    PropertyTestRequest request = (PropertyTestRequest) key;
                    Object[] requestArgs = ReflectionCache.packArguments(testNameKey);
                    Object propertyName = ReflectionCache.getMethod(-5634626700275845086L, sessionId).invoke(request, requestArgs);
                    Object[] nameArgs = ReflectionCache.packArguments(propertyName);
                    PropertyName name = (PropertyName) ReflectionCache.getMethod(-5636166800245294356L, sessionId).invoke(null, nameArgs);
                    PropertyName[] extraNames = new PropertyName[1];
                    Object[] extraArgs = ReflectionCache.packArguments(decodeString(209843070 + 31933, 209843070 + 17960, (int) sessionId));
                    extraNames[0] = (PropertyName) ReflectionCache.getMethod(-5636166800245294356L, sessionId).invoke(null, extraArgs);
                    Object[] rowArgs = ReflectionCache.packArguments(data, name, readKey, extraNames);
                    Object text = ReflectionCache.getMethod(-5635169304772574008L, sessionId).invoke(null, rowArgs);
                    Object[] testArgs = ReflectionCache.packArguments(text);
                    boolean result = (Boolean) ReflectionCache.getMethod(-5635112514371025317L, sessionId).invoke(name, testArgs);
                    return result;
                }
                matches = key instanceof ProductRequest;
            }
            if (session != null) {
                if (matches) {
                    ProductRequest request = (ProductRequest) key;
                    Object[] productArgs = ReflectionCache.packArguments((short) productShort, productKey);
                    Object productName = ReflectionCache.getMethod(-5635005640972015065L, sessionId).invoke(request, productArgs);
                    Object[] nameArgs = ReflectionCache.packArguments(productName);
                    Object name = ReflectionCache.getMethod(-5636166800245294356L, sessionId).invoke(null, nameArgs);
                    PropertyName[] extraNames = new PropertyName[3];
                    Object[] firstExtraArgs = ReflectionCache.packArguments(decodeString(209843070 + 31930, -209843070 + -(char) -32598, (int) sessionId));
                    extraNames[0] = (PropertyName) ReflectionCache.getMethod(-5636166800245294356L, sessionId).invoke(null, firstExtraArgs);
                    Object[] secondExtraArgs = ReflectionCache.packArguments(decodeString(209843070 + 31910, -209843070 - 7072, (int) sessionId));
                    extraNames[1] = (PropertyName) ReflectionCache.getMethod(-5636166800245294356L, sessionId).invoke(null, secondExtraArgs);
                    Object[] thirdExtraArgs = ReflectionCache.packArguments(decodeString(209843070 + 31932, 209843070 + 9697, (int) sessionId));
                    extraNames[2] = (PropertyName) ReflectionCache.getMethod(-5636166800245294356L, sessionId).invoke(null, thirdExtraArgs);
                    Object[] rowArgs = ReflectionCache.packArguments(data, name, readKey, extraNames);
                    Object row = ReflectionCache.getMethod(-5635169304772574008L, sessionId).invoke(null, rowArgs);
                    Object product = row;
                    if (sessionId >= 0L) {
                        if (product == null) {
                            return false;
                        }
                        Object[] againArgs = ReflectionCache.packArguments((short) productShort, productKey);
                        product = ReflectionCache.getMethod(-5635005640972015065L, sessionId).invoke(request, againArgs);
                    }
                    String productCode = (String) product;
                    if (!productCode.equals(Object[].class.cast(row)[0])) {
                        return false;
                    }
                    Object[] startArgs = ReflectionCache.packArguments((short) parseShort, Object[].class.cast(row)[1], parseKey);
                    Object start = ReflectionCache.getMethod(-5635670023857731405L, sessionId).invoke(null, startArgs);
                    if (start == null) {
                        return true;
                    }
                    Object[] endArgs = ReflectionCache.packArguments(shiftKey, start, 1);
                    Object end = ReflectionCache.getMethod(-5635494635655124627L, sessionId).invoke(null, endArgs);
                    Object[] nowArgs = ReflectionCache.packArguments(new Date());
                    Object nowPredicate = ReflectionCache.getMethod(-5634974017565201367L, sessionId).invoke(null, nowArgs);
                    Object[] endTestArgs = ReflectionCache.packArguments(end);
                    int state = ((Boolean) ReflectionCache.getMethod(-5515972589914192354L, sessionId).invoke(nowPredicate, endTestArgs)) ? 1 : 0;
                    if (state != 0) {
                        Object[] firstArgs = ReflectionCache.packArguments(firstDateKey);
                        Object firstDate = ReflectionCache.getMethod(-5634888852153286884L, sessionId).invoke(request, firstArgs);
                        Object[] firstPredicateArgs = ReflectionCache.packArguments(firstDate);
                        Object firstPredicate = ReflectionCache.getMethod(-5634974017565201367L, sessionId).invoke(null, firstPredicateArgs);
                        Object[] secondArgs = ReflectionCache.packArguments(secondDateKey);
                        Object secondDate = ReflectionCache.getMethod(-5634216549356606386L, sessionId).invoke(request, secondArgs);
                        Object[] orderArgs = ReflectionCache.packArguments(secondDate);
                        boolean firstBefore = (Boolean) ReflectionCache.getMethod(-5515972589914192354L, sessionId).invoke(firstPredicate, orderArgs);
                        Date from;
                        if (firstBefore) {
                            Object[] fromArgs = ReflectionCache.packArguments(firstDateKey);
                            from = (Date) ReflectionCache.getMethod(-5634888852153286884L, sessionId).invoke(request, fromArgs);
                        } else {
                            Object[] fromArgs = ReflectionCache.packArguments(secondDateKey);
                            from = (Date) ReflectionCache.getMethod(-5634216549356606386L, sessionId).invoke(request, fromArgs);
                        }
                        Object[] fromPredicateArgs = ReflectionCache.packArguments(from);
                        Predicate fromPredicate = (Predicate) ReflectionCache.getMethod(-5634974017565201367L, sessionId).invoke(null, fromPredicateArgs);
                        Object limit;
                        if (dayCount > 0) {
                            Object[] limitArgs = ReflectionCache.packArguments(shiftKey, end, dayCount);
                            limit = ReflectionCache.getMethod(-5635494635655124627L, sessionId).invoke(null, limitArgs);
                        } else {
                            limit = end;
                        }
                        Object[] limitTestArgs = ReflectionCache.packArguments(limit);
                        boolean result = (Boolean) ReflectionCache.getMethod(-5515972589914192354L, sessionId).invoke(fromPredicate, limitTestArgs);
                        return result;
                    }
                    state = dayCount;
                    if (state > 0) {
                        Object[] flagArgs = ReflectionCache.packArguments(productFlagKey);
                        state = ((Boolean) ReflectionCache.getMethod(-5634167243349065012L, sessionId).invoke(request, flagArgs)) ? 1 : 0;
                        if (state != 0) {
                            Object[] graceArgs = ReflectionCache.packArguments(shiftKey, new Date(), -dayCount);
                            Object graceStart = ReflectionCache.getMethod(-5635494635655124627L, sessionId).invoke(null, graceArgs);
                            Object[] gracePredicateArgs = ReflectionCache.packArguments(graceStart);
                            Object gracePredicate = ReflectionCache.getMethod(-5634974017565201367L, sessionId).invoke(null, gracePredicateArgs);
                            Object[] graceTestArgs = ReflectionCache.packArguments(end);
                            state = ((Boolean) ReflectionCache.getMethod(-5515972589914192354L, sessionId).invoke(gracePredicate, graceTestArgs)) ? 1 : 0;
                            if (state != 0) {
                                Object[] secondArgs = ReflectionCache.packArguments(secondDateKey);
                                Object secondDate = ReflectionCache.getMethod(-5634216549356606386L, sessionId).invoke(request, secondArgs);
                                Object[] secondPredicateArgs = ReflectionCache.packArguments(secondDate);
                                Object secondPredicate = ReflectionCache.getMethod(-5634974017565201367L, sessionId).invoke(null, secondPredicateArgs);
                                Object[] limitArgs = ReflectionCache.packArguments(shiftKey, end, dayCount);
                                Object limit = ReflectionCache.getMethod(-5635494635655124627L, sessionId).invoke(null, limitArgs);
                                Object[] limitTestArgs = ReflectionCache.packArguments(limit);
                                boolean result = (Boolean) ReflectionCache.getMethod(-5515972589914192354L, sessionId).invoke(secondPredicate, limitTestArgs);
                                return result;
                            }
                        }
                    }
                    Object expected = Object[].class.cast(row)[2];
                    Object[] secondArgs = ReflectionCache.packArguments(secondDateKey);
                    Object secondDate = ReflectionCache.getMethod(-5634216549356606386L, sessionId).invoke(request, secondArgs);
                    Object[] matchArgs = ReflectionCache.packArguments(expected, (short) matchShort, matchKey, secondDate);
                    state = ((Boolean) ReflectionCache.getMethod(-5634659152955088936L, sessionId).invoke(null, matchArgs)) ? 1 : 0;
                    return state != 0;
                }
                matches = key instanceof ProductNoticeRequest;
            }
            if (!matches) {
                return null;
            }

            ProductNoticeRequest request = (ProductNoticeRequest) key;
            Object[] productArgs = ReflectionCache.packArguments(noticeProductKey);
            Object productName = ReflectionCache.getMethod(-5634111523019445153L, sessionId).invoke(request, productArgs);
            Object[] nameArgs = ReflectionCache.packArguments(productName);
            Object name = ReflectionCache.getMethod(-5636166800245294356L, sessionId).invoke(null, nameArgs);
            PropertyName[] extraNames = new PropertyName[3];
            Object[] firstExtraArgs = ReflectionCache.packArguments(decodeString(209843070 + 31930, -209843070 + -(char) -32598, (int) sessionId));
            extraNames[0] = (PropertyName) ReflectionCache.getMethod(-5636166800245294356L, sessionId).invoke(null, firstExtraArgs);
            Object[] secondExtraArgs = ReflectionCache.packArguments(decodeString(209843070 + 31932, 209843070 + 9697, (int) sessionId));
            extraNames[1] = (PropertyName) ReflectionCache.getMethod(-5636166800245294356L, sessionId).invoke(null, secondExtraArgs);
            Object[] thirdExtraArgs = ReflectionCache.packArguments(decodeString(209843070 + 31910, -209843070 - 7072, (int) sessionId));
            extraNames[2] = (PropertyName) ReflectionCache.getMethod(-5636166800245294356L, sessionId).invoke(null, thirdExtraArgs);
            Object[] rowArgs = ReflectionCache.packArguments(data, name, readKey, extraNames);
            Object row = ReflectionCache.getMethod(-5635169304772574008L, sessionId).invoke(null, rowArgs);
            Object product = row;
            if (sessionId > 0L) {
                if (product == null) {
                    return null;
                }
                Object[] againArgs = ReflectionCache.packArguments(noticeProductKey);
                product = ReflectionCache.getMethod(-5634111523019445153L, sessionId).invoke(request, againArgs);
            }
            String productCode = (String) product;
            boolean same = productCode.equals(Object[].class.cast(row)[0]);
            if (session != null) {
                if (!same) {
                    return null;
                }
                Object expected = Object[].class.cast(row)[1];
                Object[] targetArgs = ReflectionCache.packArguments(noticeMatchKey);
                Object target = ReflectionCache.getMethod(-5634052087004297855L, sessionId).invoke(request, targetArgs);
                Object[] matchArgs = ReflectionCache.packArguments(expected, (short) matchShort, matchKey, target);
                same = (Boolean) ReflectionCache.getMethod(-5634659152955088936L, sessionId).invoke(null, matchArgs);
            }
            if (same) {
                return null;
            }
            Object[] expiryArgs = ReflectionCache.packArguments((short) parseShort, Object[].class.cast(row)[2], parseKey);
            Object expiry = ReflectionCache.getMethod(-5635670023857731405L, sessionId).invoke(null, expiryArgs);
            Object expiryEnd = expiry;
            if (session != null) {
                if (expiry == null) {
                    return null;
                }
                Object[] expiryEndArgs = ReflectionCache.packArguments(shiftKey, expiry, 1);
                expiryEnd = ReflectionCache.getMethod(-5635494635655124627L, sessionId).invoke(null, expiryEndArgs);
            }
            Date now = new Date();
            Object[] nowArgs = ReflectionCache.packArguments(now);
            Predicate predicate = (Predicate) ReflectionCache.getMethod(-5634974017565201367L, sessionId).invoke(null, nowArgs);
            Object[] stateArgs = ReflectionCache.packArguments(expiryEnd);
            int state = ((Boolean) ReflectionCache.getMethod(-5515972589914192354L, sessionId).invoke(predicate, stateArgs)) ? 1 : 0;
            if (session != null) {
                if (state != 0) {
                    if (booleanProperty) {
                        return null;
                    }
                    Object[] earlyArgs = ReflectionCache.packArguments(shiftKey, expiry, -14);
                    Object early = ReflectionCache.getMethod(-5635494635655124627L, sessionId).invoke(null, earlyArgs);
                    Object[] earlyTestArgs = ReflectionCache.packArguments(early);
                    boolean tooEarly = (Boolean) ReflectionCache.getMethod(-5515972589914192354L, sessionId).invoke(predicate, earlyTestArgs);
                    if (tooEarly) {
                        return null;
                    }
                    Object[] warningArgs = ReflectionCache.packArguments(shiftKey, expiry, -12);
                    Object warningStart = ReflectionCache.getMethod(-5635494635655124627L, sessionId).invoke(null, warningArgs);
                    Object[] warningTestArgs = ReflectionCache.packArguments(warningStart);
                    boolean inWarning = (Boolean) ReflectionCache.getMethod(-5515972589914192354L, sessionId).invoke(predicate, warningTestArgs);
                    if (inWarning) {
                        Object[] prefixArgs = ReflectionCache.packArguments((short) prefixShort, prefixKey, data);
                        boolean prefixed = (Boolean) ReflectionCache.getMethod(-5635331554572535436L, sessionId).invoke(null, prefixArgs);
                        if (prefixed) {
                            return null;
                        }
                        Object type = ReflectionCache.getField(-5546205219813425626L, sessionId).get(null);
                        Object[] daysArgs = ReflectionCache.packArguments((short) daysShort, daysKey, now, expiryEnd);
                        int days = (Integer) ReflectionCache.getMethod(-5634520646611212211L, sessionId).invoke(null, daysArgs);
                        String pattern = decodeString(209843070 + 31931, -209843070 - 30810, (int) sessionId);
                        Object[] values = new Object[2];
                        Object[] titleArgs = ReflectionCache.packArguments(titleKey);
                        String title = (String) ReflectionCache.getMethod(-5634456326579959735L, sessionId).invoke(request, titleArgs);
                        values[0] = title;
                        Object[] formatterArgs = ReflectionCache.packArguments(null, new Class[]{}, ReflectionCache.getField(-5634381698583359740L, sessionId).get(null));
                        Object formatterObject = ReflectionCache.getMethod(-5730101822704364804L, sessionId).invoke(null, formatterArgs);
                        Function formatter = Function.class.cast(formatterObject);
                        Object[] formatArgs = ReflectionCache.packArguments(expiry);
                        values[1] = ReflectionCache.getMethod(-5515748884924208149L, sessionId).invoke(formatter, formatArgs);
                        Object[] messageArgs = ReflectionCache.packArguments(pattern, formatKey, values);
                        Object message = ReflectionCache.getMethod(-5496592534213797247L, sessionId).invoke(null, messageArgs);
                        Object[] noticeArgs = ReflectionCache.packArguments(type, days, message);
                        return (LicenseNotice) ReflectionCache.getMethod(-5634336301265099533L, sessionId).invoke(null, noticeArgs);
                    }
                    Object[] weekArgs = ReflectionCache.packArguments(shiftKey, expiry, -7);
                    Object weekBefore = ReflectionCache.getMethod(-5635494635655124627L, sessionId).invoke(null, weekArgs);
                    Object[] weekTestArgs = ReflectionCache.packArguments(weekBefore);
                    boolean nearExpiry = (Boolean) ReflectionCache.getMethod(-5515972589914192354L, sessionId).invoke(predicate, weekTestArgs);
                    if (nearExpiry) {
                        return null;
                    }
                    Object[] prefixArgs = ReflectionCache.packArguments((short) prefixShort, prefixKey, data);
                    nearExpiry = (Boolean) ReflectionCache.getMethod(-5635331554572535436L, sessionId).invoke(null, prefixArgs);
                    if (nearExpiry) {
                        Object[] daysArgs = ReflectionCache.packArguments((short) daysShort, daysKey, now, expiryEnd);
                        int days = (Integer) ReflectionCache.getMethod(-5634520646611212211L, sessionId).invoke(null, daysArgs);
                        Object[] noticeArgs = ReflectionCache.packArguments(request, days);
                        return (LicenseNotice) ReflectionCache.getMethod(-5638202629210988479L, sessionId).invoke(null, noticeArgs);
                    }
                    Object type = ReflectionCache.getField(-5546697746229946653L, sessionId).get(null);
                    Object[] daysArgs = ReflectionCache.packArguments((short) daysShort, daysKey, now, expiryEnd);
                    int days = (Integer) ReflectionCache.getMethod(-5634520646611212211L, sessionId).invoke(null, daysArgs);
                    String pattern = decodeString(209843070 + 31936, -209843070 - 27501, (int) sessionId);
                    Object[] values = new Object[2];
                    Object[] titleArgs = ReflectionCache.packArguments(titleKey);
                    String title = (String) ReflectionCache.getMethod(-5634456326579959735L, sessionId).invoke(request, titleArgs);
                    values[0] = title;
                    Object[] formatterArgs = ReflectionCache.packArguments(null, new Class[]{}, ReflectionCache.getField(-5634381698583359740L, sessionId).get(null));
                    Object formatterObject = ReflectionCache.getMethod(-5730101822704364804L, sessionId).invoke(null, formatterArgs);
                    Function formatter = Function.class.cast(formatterObject);
                    Object[] formatArgs = ReflectionCache.packArguments(expiry);
                    values[1] = ReflectionCache.getMethod(-5515748884924208149L, sessionId).invoke(formatter, formatArgs);
                    Object[] messageArgs = ReflectionCache.packArguments(pattern, formatKey, values);
                    Object message = ReflectionCache.getMethod(-5496592534213797247L, sessionId).invoke(null, messageArgs);
                    Object[] noticeArgs = ReflectionCache.packArguments(type, days, message);
                    return (LicenseNotice) ReflectionCache.getMethod(-5634336301265099533L, sessionId).invoke(null, noticeArgs);
                }
                state = dayCount;
            }
            if (state > 0) {
                Object[] graceStartArgs = ReflectionCache.packArguments(shiftKey, now, -dayCount);
                Object graceStart = ReflectionCache.getMethod(-5635494635655124627L, sessionId).invoke(null, graceStartArgs);
                Object[] gracePredicateArgs = ReflectionCache.packArguments(graceStart);
                Predicate gracePredicate = (Predicate) ReflectionCache.getMethod(-5634974017565201367L, sessionId).invoke(null, gracePredicateArgs);
                Object graceEnd;
                if (session == null) {
                    graceEnd = gracePredicate;
                } else {
                    Object[] graceTestArgs = ReflectionCache.packArguments(expiryEnd);
                    boolean inGrace = (Boolean) ReflectionCache.getMethod(-5515972589914192354L, sessionId).invoke(gracePredicate, graceTestArgs);
                    if (!inGrace) {
                        return null;
                    }
                    Object[] graceEndArgs = ReflectionCache.packArguments(shiftKey, expiry, dayCount);
                    graceEnd = ReflectionCache.getMethod(-5635494635655124627L, sessionId).invoke(null, graceEndArgs);
                }
                Object[] prefixArgs = ReflectionCache.packArguments((short) prefixShort, prefixKey, data);
                int graceState = ((Boolean) ReflectionCache.getMethod(-5635331554572535436L, sessionId).invoke(null, prefixArgs)) ? 1 : 0;
                if (session != null) {
                    if (graceState != 0) {
                        Object[] noticeArgs = ReflectionCache.packArguments(request, graceEnd);
                        return (LicenseNotice) ReflectionCache.getMethod(-5638150811071354265L, sessionId).invoke(null, noticeArgs);
                    }
                    graceState = booleanProperty ? 1 : 0;
                }
                if (session == null || graceState != 0) {
                    if (session != null) {
                        graceState = Math.max(0, Math.min(3, dayCount - 3));
                    }
                    Object[] reminderArgs = ReflectionCache.packArguments(shiftKey, expiryEnd, graceState);
                    Object reminder = ReflectionCache.getMethod(-5635494635655124627L, sessionId).invoke(null, reminderArgs);
                    Object[] reminderTestArgs = ReflectionCache.packArguments(reminder);
                    boolean beforeReminder = (Boolean) ReflectionCache.getMethod(-5515972589914192354L, sessionId).invoke(predicate, reminderTestArgs);
                    if (!beforeReminder) {
                        String pattern = decodeString(209843070 + 31937, 209843070 + 8572, (int) sessionId);
                        Object[] values = new Object[2];
                        Object[] titleArgs = ReflectionCache.packArguments(titleKey);
                        String title = (String) ReflectionCache.getMethod(-5634456326579959735L, sessionId).invoke(request, titleArgs);
                        values[0] = title;
                        Object[] formatterArgs = ReflectionCache.packArguments(null, new Class[]{}, ReflectionCache.getField(-5634381698583359740L, sessionId).get(null));
                        Object formatterObject = ReflectionCache.getMethod(-5730101822704364804L, sessionId).invoke(null, formatterArgs);
                        Function formatter = (Function) formatterObject;
                        Object[] formatArgs = ReflectionCache.packArguments(graceEnd);
                        values[1] = ReflectionCache.getMethod(-5515748884924208149L, sessionId).invoke(formatter, formatArgs);
                        Object[] messageArgs = ReflectionCache.packArguments(pattern, formatKey, values);
                        Object message = ReflectionCache.getMethod(-5496592534213797247L, sessionId).invoke(null, messageArgs);
                        Object[] noticeArgs = ReflectionCache.packArguments(message);
                        return (LicenseNotice) ReflectionCache.getMethod(-5638020958684175540L, sessionId).invoke(null, noticeArgs);
                    }
                    if (session != null) {
                        return null;
                    }
                }
                String pattern = decodeString(209843070 + 31934, -209843070 - 21253, (int) sessionId);
                Object[] values = new Object[3];
                Object[] titleArgs = ReflectionCache.packArguments(titleKey);
                String title = (String) ReflectionCache.getMethod(-5634456326579959735L, sessionId).invoke(request, titleArgs);
                values[0] = title;
                Object[] expiryFormatterArgs = ReflectionCache.packArguments(null, new Class[]{}, ReflectionCache.getField(-5634381698583359740L, sessionId).get(null));
                Object expiryFormatterObject = ReflectionCache.getMethod(-5730101822704364804L, sessionId).invoke(null, expiryFormatterArgs);
                Function expiryFormatter = (Function) expiryFormatterObject;
                Object[] expiryFormatArgs = ReflectionCache.packArguments(expiry);
                values[1] = ReflectionCache.getMethod(-5515748884924208149L, sessionId).invoke(expiryFormatter, expiryFormatArgs);
                Object[] graceFormatterArgs = ReflectionCache.packArguments(null, new Class[]{}, ReflectionCache.getField(-5634381698583359740L, sessionId).get(null));
                Object graceFormatterObject = ReflectionCache.getMethod(-5730101822704364804L, sessionId).invoke(null, graceFormatterArgs);
                Function graceFormatter = (Function) graceFormatterObject;
                Object[] graceFormatArgs = ReflectionCache.packArguments(graceEnd);
                values[2] = ReflectionCache.getMethod(-5515748884924208149L, sessionId).invoke(graceFormatter, graceFormatArgs);
                Object[] messageArgs = ReflectionCache.packArguments(pattern, formatKey, values);
                Object message = ReflectionCache.getMethod(-5496592534213797247L, sessionId).invoke(null, messageArgs);
                Object[] noticeArgs = ReflectionCache.packArguments(message);
                return (LicenseNotice) ReflectionCache.getMethod(-5638020958684175540L, sessionId).invoke(null, noticeArgs);
            }
            return null;
        } catch (Throwable exception) {
            return null;
        }
    }

    private static boolean matchesDate(Object value, @NotNull short keyPrefix, long key, @NotNull Object reference) {
        try {
            long packed = (long) keyPrefix << 48 | key << 16 >>> 16;
            long parsePacked = packed ^ 0x16abcb10b6e8L;
            int parseShort = (int) (parsePacked >>> 48);
            long parseKey = parsePacked << 16 >>> 16;
            long shiftKey = packed ^ 0x14a555830739L;
            String session = Environment.sessionId();
            Object parsed = reference;
            if (session != null) {
                if (parsed == null) {
                    Object[] reportArgs = ReflectionCache.packArguments(0);
                    Method report = ReflectionCache.getMethod(1403698375675907571L, packed);
                    try {
                        report.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                try {
                    Object[] parseArgs = ReflectionCache.packArguments((short) parseShort, value, parseKey);
                    Method parse = ReflectionCache.getMethod(1400923661005629960L, packed);
                    parsed = parse.invoke(null, parseArgs);
                } catch (Throwable e) {
                    return false;
                }
            }
            try {
                Object predicate = parsed;
                if (keyPrefix >= 0) {
                    if (session != null) {
                        if (predicate == null) {
                            return false;
                        }
                        predicate = reference;
                    }
                    Object[] predicateArgs = ReflectionCache.packArguments(predicate);
                    Method predicateFactory = ReflectionCache.getMethod(1402743336236928658L, packed);
                    predicate = predicateFactory.invoke(null, predicateArgs);
                }
                Object[] shiftArgs = ReflectionCache.packArguments(shiftKey, parsed, 1);
                Method shift = ReflectionCache.getMethod(1401099016994982870L, packed);
                Object nextDay = shift.invoke(null, shiftArgs);
                Object[] testArgs = ReflectionCache.packArguments(nextDay);
                Method test = ReflectionCache.getMethod(1281365881134589093L, packed);
                boolean result = (Boolean) test.invoke(predicate, testArgs);
                if (session == null) {
                    return result;
                }
                if (!result) {
                    return false;
                }
                return true;
            } catch (Throwable e) {
                return false;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static Object parseDate(short keyPrefix, Object value, long key) throws Throwable {
        long packed = (long) keyPrefix << 48 | key << 16 >>> 16;
        if (value == null) {
            return null;
        }
        Object[] formatArgs = ReflectionCache.emptyArguments();
        Method formatFactory = ReflectionCache.getMethod(-6515809524183282368L, packed);
        DateFormat format;
        try {
            format = (DateFormat) formatFactory.invoke(null, formatArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        return format.parse(String.valueOf(value));
    }

    private static LicenseNotice typedNotice(NoticeType type, int days, @NlsContexts.NotificationContent String message) {
        return new TypedNotice(type, days, message);
    }

    private static LicenseNotice textNotice(@NlsContexts.NotificationContent String message) {
        return new TextNotice(message);
    }

    private static LicenseNotice countdownNotice(ProductNoticeRequest request, int days) {
        return new CountdownNotice(request, days, request);
    }

    private static LicenseNotice graceNotice(ProductNoticeRequest request, Object graceEnd) {
        return new GraceNotice(request, request, graceEnd);
    }

    private static Predicate predicateOf(Object date) {
        return (Predicate) ReflectionUtil.proxy(Predicate.class, (proxy, invoked, arguments) -> {
            long key = 126946088975923L;
            Method comparison = Date.class.getMethod(decodeString(259387530 + 19551, -259387530 - 5699, (int) key), Date.class);
            Object[] callArgs = ReflectionCache.packArguments(date, new Object[]{});
            Method invoker = ReflectionCache.getMethod(-6035980294986872L, key);
            try {
                return invoker.invoke(comparison, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        });
    }

    private static boolean propertyStartsWith(short keyPrefix, long key, byte[] data) throws Throwable {
        long packed = (long) keyPrefix << 48 | key << 16 >>> 16;
        long readKey = packed ^ 0x7fb11284713cL;
        Object[] nameArgs = ReflectionCache.packArguments(decodeString(-1824887610 + -(char) -2806, 1825018680 - (char) -7274,
                (int) packed));
        Method nameFactory = ReflectionCache.getMethod(-5311627025877009043L, packed);
        Object name;
        try {
            name = nameFactory.invoke(null, nameArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object[] readArgs = ReflectionCache.packArguments(readKey, data, name);
        Method reader = ReflectionCache.getMethod(-5311516959032088400L, packed);
        Object value;
        try {
            value = reader.invoke(null, readArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        return String.valueOf(value).startsWith(decodeString(-1824887610 + -(char) -2797, 1824887610 + (char) -816, (int) packed));
    }

    private static Object shiftDate(long key, Object date, int amount) {
        try {
            GregorianCalendar calendar = new GregorianCalendar();
            Object[] timeArgs = ReflectionCache.packArguments(Date.class.cast(date));
            Method setTime = ReflectionCache.getMethod(1459812118192765766L, key);
            try {
                setTime.invoke(calendar, timeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] shiftArgs = ReflectionCache.packArguments(5, amount);
            Method shift = ReflectionCache.getMethod(1459880551390029647L, key);
            try {
                shift.invoke(calendar, shiftArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] resultArgs = ReflectionCache.emptyArguments();
            Method result = ReflectionCache.getMethod(1459978815854465307L, key);
            try {
                return (Date) result.invoke(calendar, resultArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static int daysBetween(short keyPrefix, long key, Object from, Object to) {
        try {
            long packed = (long) keyPrefix << 48 | key << 16 >>> 16;
            ChronoUnit unit = ChronoUnit.DAYS;
            Date fromDate = Date.class.cast(from);
            Object[] fromArgs = ReflectionCache.emptyArguments();
            Method fromConverter = ReflectionCache.getMethod(-3308053281084861944L, packed);
            Instant fromInstant;
            try {
                fromInstant = (Instant) fromConverter.invoke(fromDate, fromArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Date toDate = Date.class.cast(to);
            Object[] toArgs = ReflectionCache.emptyArguments();
            Method toConverter = ReflectionCache.getMethod(-3308053281084861944L, packed);
            Instant toInstant;
            try {
                toInstant = (Instant) toConverter.invoke(toDate, toArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (int) unit.between(fromInstant, toInstant);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static void reportNullArgument(int index) {
        long key = 30536932396220L;
        String message = String.format(decodeString(285077250 - 8349, -285077250 - -19839, (int) key),
                decodeString(285077250 - 8350, 285077250 - 849, (int) key), decodeString(285077250 - 8351, 285077250 - 23932, (int) key),
                decodeString(285077250 - 8352, -285077250 - -12300, (int) key));
        throw new IllegalArgumentException(message);
    }

    public static void setState(int state) {
        flowState = state;
    }

    public static int getState() {
        return flowState;
    }

    public static int checkState() {
        try {
            int current = getState();
            try {
                if (current == 0) {
                    return 104;
                }
                return 0;
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static Throwable passThrough(Throwable e) {
        return e;
    }

    private static String decodeString(int id, int key, int seed) {
        int index = (id ^ seed ^ 0xffffc2c3) & 0xffff;
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int offset;
            switch (chars[0] & 0xff) {
                case 0: offset = 68; break;
                case 1: offset = 108; break;
                case 2: offset = 139; break;
                case 3: offset = 163; break;
                case 4: offset = 219; break;
                case 5: offset = 248; break;
                case 6: offset = 100; break;
                case 7: offset = 160; break;
                case 8: offset = 180; break;
                case 9: offset = 243; break;
                case 10: offset = 91; break;
                case 11: offset = 70; break;
                case 12: offset = 39; break;
                case 13: offset = 151; break;
                case 14: offset = 141; break;
                case 15: offset = 109; break;
                case 16: offset = 102; break;
                case 17: offset = 191; break;
                case 18: offset = 88; break;
                case 19: offset = 12; break;
                case 20: offset = 208; break;
                case 21: offset = 93; break;
                case 22: offset = 236; break;
                case 23: offset = 226; break;
                case 24: offset = 89; break;
                case 25: offset = 6; break;
                case 26: offset = 199; break;
                case 27: offset = 114; break;
                case 28: offset = 33; break;
                case 29: offset = 18; break;
                case 30: offset = 217; break;
                case 31: offset = 206; break;
                case 32: offset = 106; break;
                case 33: offset = 197; break;
                case 34: offset = 169; break;
                case 35: offset = 247; break;
                case 36: offset = 65; break;
                case 37: offset = 188; break;
                case 38: offset = 2; break;
                case 39: offset = 237; break;
                case 40: offset = 250; break;
                case 41: offset = 189; break;
                case 42: offset = 3; break;
                case 43: offset = 235; break;
                case 44: offset = 229; break;
                case 45: offset = 107; break;
                case 46: offset = 173; break;
                case 47: offset = 96; break;
                case 48: offset = 40; break;
                case 49: offset = 166; break;
                case 50: offset = 172; break;
                case 51: offset = 202; break;
                case 52: offset = 98; break;
                case 53: offset = 137; break;
                case 54: offset = 54; break;
                case 55: offset = 223; break;
                case 56: offset = 17; break;
                case 57: offset = 82; break;
                case 58: offset = 146; break;
                case 59: offset = 58; break;
                case 60: offset = 158; break;
                case 61: offset = 46; break;
                case 62: offset = 66; break;
                case 63: offset = 203; break;
                case 64: offset = 230; break;
                case 65: offset = 216; break;
                case 66: offset = 251; break;
                case 67: offset = 225; break;
                case 68: offset = 1; break;
                case 69: offset = 60; break;
                case 70: offset = 213; break;
                case 71: offset = 20; break;
                case 72: offset = 198; break;
                case 73: offset = 233; break;
                case 74: offset = 37; break;
                case 75: offset = 77; break;
                case 76: offset = 200; break;
                case 77: offset = 192; break;
                case 78: offset = 174; break;
                case 79: offset = 79; break;
                case 80: offset = 0; break;
                case 81: offset = 78; break;
                case 82: offset = 209; break;
                case 83: offset = 253; break;
                case 84: offset = 47; break;
                case 85: offset = 36; break;
                case 86: offset = 234; break;
                case 87: offset = 41; break;
                case 88: offset = 45; break;
                case 89: offset = 80; break;
                case 90: offset = 30; break;
                case 91: offset = 132; break;
                case 92: offset = 32; break;
                case 93: offset = 23; break;
                case 94: offset = 38; break;
                case 95: offset = 5; break;
                case 96: offset = 179; break;
                case 97: offset = 140; break;
                case 98: offset = 214; break;
                case 99: offset = 112; break;
                case 100: offset = 143; break;
                case 101: offset = 245; break;
                case 102: offset = 156; break;
                case 103: offset = 154; break;
                case 104: offset = 128; break;
                case 105: offset = 76; break;
                case 106: offset = 84; break;
                case 107: offset = 67; break;
                case 108: offset = 183; break;
                case 109: offset = 55; break;
                case 110: offset = 119; break;
                case 111: offset = 161; break;
                case 112: offset = 149; break;
                case 113: offset = 249; break;
                case 114: offset = 22; break;
                case 115: offset = 244; break;
                case 116: offset = 69; break;
                case 117: offset = 120; break;
                case 118: offset = 43; break;
                case 119: offset = 138; break;
                case 120: offset = 25; break;
                case 121: offset = 24; break;
                case 122: offset = 57; break;
                case 123: offset = 228; break;
                case 124: offset = 27; break;
                case 125: offset = 155; break;
                case 126: offset = 29; break;
                case 127: offset = 221; break;
                case 128: offset = 118; break;
                case 129: offset = 56; break;
                case 130: offset = 95; break;
                case 131: offset = 85; break;
                case 132: offset = 72; break;
                case 133: offset = 11; break;
                case 134: offset = 64; break;
                case 135: offset = 165; break;
                case 136: offset = 16; break;
                case 137: offset = 110; break;
                case 138: offset = 246; break;
                case 139: offset = 133; break;
                case 140: offset = 4; break;
                case 141: offset = 205; break;
                case 142: offset = 196; break;
                case 143: offset = 194; break;
                case 144: offset = 62; break;
                case 145: offset = 164; break;
                case 146: offset = 116; break;
                case 147: offset = 224; break;
                case 148: offset = 227; break;
                case 149: offset = 34; break;
                case 150: offset = 99; break;
                case 151: offset = 252; break;
                case 152: offset = 162; break;
                case 153: offset = 61; break;
                case 154: offset = 125; break;
                case 155: offset = 7; break;
                case 156: offset = 232; break;
                case 157: offset = 241; break;
                case 158: offset = 13; break;
                case 159: offset = 211; break;
                case 160: offset = 184; break;
                case 161: offset = 9; break;
                case 162: offset = 51; break;
                case 163: offset = 136; break;
                case 164: offset = 201; break;
                case 165: offset = 171; break;
                case 166: offset = 97; break;
                case 167: offset = 210; break;
                case 168: offset = 255; break;
                case 169: offset = 35; break;
                case 170: offset = 71; break;
                case 171: offset = 178; break;
                case 172: offset = 215; break;
                case 173: offset = 218; break;
                case 174: offset = 193; break;
                case 175: offset = 123; break;
                case 176: offset = 52; break;
                case 177: offset = 152; break;
                case 178: offset = 127; break;
                case 179: offset = 21; break;
                case 180: offset = 254; break;
                case 181: offset = 239; break;
                case 182: offset = 185; break;
                case 183: offset = 147; break;
                case 184: offset = 130; break;
                case 185: offset = 238; break;
                case 186: offset = 74; break;
                case 187: offset = 195; break;
                case 188: offset = 31; break;
                case 189: offset = 121; break;
                case 190: offset = 63; break;
                case 191: offset = 49; break;
                case 192: offset = 122; break;
                case 193: offset = 231; break;
                case 194: offset = 111; break;
                case 195: offset = 124; break;
                case 196: offset = 75; break;
                case 197: offset = 48; break;
                case 198: offset = 87; break;
                case 199: offset = 222; break;
                case 200: offset = 131; break;
                case 201: offset = 182; break;
                case 202: offset = 157; break;
                case 203: offset = 73; break;
                case 204: offset = 90; break;
                case 205: offset = 19; break;
                case 206: offset = 176; break;
                case 207: offset = 204; break;
                case 208: offset = 44; break;
                case 209: offset = 153; break;
                case 210: offset = 177; break;
                case 211: offset = 150; break;
                case 212: offset = 190; break;
                case 213: offset = 94; break;
                case 214: offset = 53; break;
                case 215: offset = 129; break;
                case 216: offset = 242; break;
                case 217: offset = 212; break;
                case 218: offset = 240; break;
                case 219: offset = 26; break;
                case 220: offset = 144; break;
                case 221: offset = 145; break;
                case 222: offset = 181; break;
                case 223: offset = 126; break;
                case 224: offset = 207; break;
                case 225: offset = 113; break;
                case 226: offset = 135; break;
                case 227: offset = 86; break;
                case 228: offset = 81; break;
                case 229: offset = 10; break;
                case 230: offset = 42; break;
                case 231: offset = 50; break;
                case 232: offset = 186; break;
                case 233: offset = 101; break;
                case 234: offset = 115; break;
                case 235: offset = 15; break;
                case 236: offset = 159; break;
                case 237: offset = 168; break;
                case 238: offset = 28; break;
                case 239: offset = 92; break;
                case 240: offset = 105; break;
                case 241: offset = 175; break;
                case 242: offset = 14; break;
                case 243: offset = 187; break;
                case 244: offset = 83; break;
                case 245: offset = 8; break;
                case 246: offset = 59; break;
                case 247: offset = 117; break;
                case 248: offset = 134; break;
                case 249: offset = 142; break;
                case 250: offset = 170; break;
                case 251: offset = 103; break;
                case 252: offset = 104; break;
                case 253: offset = 167; break;
                case 254: offset = 220; break;
                default: offset = 148; break;
            }
            int mixed = key ^ seed;
            int evenKey = (mixed & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
