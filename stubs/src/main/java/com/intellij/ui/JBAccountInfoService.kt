// Stand-in for the host's JBAccountInfoService (account login and licences): only the members this project calls.
package com.intellij.ui

import com.intellij.util.messages.Topic
import java.time.Instant

/** The account service's data: a logged-in user, its configuration, logins and licence lists. */
interface JBAccountInfoService {
  class JBAData(val id: String?, val loginName: String?, val email: String?, val presentableName: String?)

  class JbaOAuthProvider(val id: String?, val displayName: String?, val authorizationUrl: String?, val tokenUrl: String?)

  class JbaServiceConfiguration(
    val accountUrl: String?,
    val apiUrl: String?,
    val redirectUrl: String?,
    val providers: List<JbaOAuthProvider>,
  ) {
    constructor(accountUrl: String) : this(accountUrl, null, null, emptyList())
  }

  enum class LoginMode { AUTO, BROWSER, TOKEN }

  class LoginResult(val user: JBAData?, val errorMessage: String?)

  enum class LicenseKind { TRIAL, FREE, STANDARD }

  enum class LicenseeType { COMPANY, STUDENT, INDIVIDUAL, CLASSROOM, OPENSOURCE, UNKNOWN }

  class JbaLicense(
    val licenseId: String?,
    val productCode: String?,
    val licenseKind: LicenseKind?,
    val licenseeType: LicenseeType?,
    val licensedTo: String?,
    val expiresOn: Instant?,
  )

  open class LicenseListResult(val licenses: List<*>, val errorMessage: String?) {
    class LicenseList(licenses: List<*>) : LicenseListResult(licenses, null)
  }

  class AgreementAcceptanceResult(val accepted: Boolean)

  interface AuthStateListener {
    fun authStateChanged(newState: JBAData?)

    companion object {
      @JvmField
      val TOPIC: Topic<AuthStateListener> = Topic("JBA auth state", AuthStateListener::class.java)
    }
  }
}
