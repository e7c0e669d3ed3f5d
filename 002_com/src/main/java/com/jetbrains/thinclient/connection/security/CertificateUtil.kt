package com.jetbrains.thinclient.connection.security

import org.bouncycastle.asn1.ASN1OctetString
import org.bouncycastle.asn1.ASN1Primitive
import org.bouncycastle.asn1.ASN1String
import java.security.cert.X509Certificate

object CertificateUtil {
  /** The text held in the certificate's extension of that OID (a DER string inside the extension's octet string). */
  fun readExtension(certificate: X509Certificate?, oid: String): String {
    // getExtensionValue gives the DER octet string that wraps the value. A null certificate, or a
    // missing extension, throws here.
    val value = ASN1OctetString.getInstance(certificate!!.getExtensionValue(oid)).octets
    // The inner value has to be a DER string type such as UTF8String; any other type throws
    // ClassCastException.
    return (ASN1Primitive.fromByteArray(value) as ASN1String).string
  }
}
