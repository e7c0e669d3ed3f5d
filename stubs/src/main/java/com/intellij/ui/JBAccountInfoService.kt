// Stand-in for the host's JBAccountInfoService (account login and licences): only the members this project calls.
package com.intellij.ui

/** The account service's data: a logged-in user, its configuration, logins and licence lists. */
interface JBAccountInfoService {
  class JBAData(val id: String, val loginName: String?, val email: String?, val presentableName: String?)

  class JbaServiceConfiguration(val accountUrl: String)

  enum class LoginMode { AUTO, BROWSER, TOKEN }

  class LoginResult(val user: JBAData?, val errorMessage: String?)

  class LicenseListResult(val licenses: List<String>, val errorMessage: String?)

  class AgreementAcceptanceResult(val accepted: Boolean)
}
