// Stand-in for the host's account-info service: only the members this project calls.
package com.intellij.ui;

import com.intellij.util.messages.Topic;
import java.time.Instant;
import java.util.List;

public interface JBAccountInfoService {

  final class JBAData {
    public final String id;
    public final String loginName;
    public final String email;
    public final String presentableName;

    public JBAData(String id, String loginName, String email, String presentableName) {
      this.id = id;
      this.loginName = loginName;
      this.email = email;
      this.presentableName = presentableName;
    }
  }

  enum LicenseKind { TRIAL, FREE, STANDARD }

  enum LicenseeType { COMPANY, STUDENT, INDIVIDUAL, CLASSROOM, OPENSOURCE, UNKNOWN }

  final class JbaLicense {
    public final String licenseId;
    public final String productCode;
    public final LicenseKind licenseKind;
    public final LicenseeType licenseeType;
    public final String licensedTo;
    public final Instant expiresOn;

    public JbaLicense(String licenseId, String productCode, LicenseKind licenseKind, LicenseeType licenseeType,
                      String licensedTo, Instant expiresOn) {
      this.licenseId = licenseId;
      this.productCode = productCode;
      this.licenseKind = licenseKind;
      this.licenseeType = licenseeType;
      this.licensedTo = licensedTo;
      this.expiresOn = expiresOn;
    }
  }

  interface LicenseListResult {
    final class LicenseList implements LicenseListResult {
      public final List<JbaLicense> licenses;

      public LicenseList(List<JbaLicense> licenses) {
        this.licenses = licenses;
      }
    }
  }

  final class JbaOAuthProvider {
    public final String id;
    public final String displayName;
    public final String authorizationUrl;
    public final String tokenUrl;

    public JbaOAuthProvider(String id, String displayName, String authorizationUrl, String tokenUrl) {
      this.id = id;
      this.displayName = displayName;
      this.authorizationUrl = authorizationUrl;
      this.tokenUrl = tokenUrl;
    }
  }

  final class JbaServiceConfiguration {
    public final String authUrl;
    public final String apiUrl;
    public final String redirectUrl;
    public final List<JbaOAuthProvider> providers;

    public JbaServiceConfiguration(String authUrl, String apiUrl, String redirectUrl, List<JbaOAuthProvider> providers) {
      this.authUrl = authUrl;
      this.apiUrl = apiUrl;
      this.redirectUrl = redirectUrl;
      this.providers = providers;
    }
  }

  interface AuthStateListener {
    Topic<AuthStateListener> TOPIC = new Topic<>("JBA auth state", AuthStateListener.class);

    void authStateChanged(JBAData newState);
  }
}
