/*
 * Exposes account data and account operations for one client session by forwarding them over that
 * session's protocol model. Each suspending method wraps its arguments in a params object, starts
 * the matching model call, waits for the reply and converts it back with fromModel. userData and
 * idToken are views derived from the model's jbaAuthData property.
 */
package com.jetbrains.rdserver.jba

import com.intellij.ide.gdpr.Version
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.ide.model.GetLicensesParams
import com.jetbrains.rd.ide.model.IssueTrialLicenseParams
import com.jetbrains.rd.ide.model.JbaInfoModel
import com.jetbrains.rd.ide.model.LoginParams
import com.jetbrains.rd.ide.model.RecordAgreementAcceptanceParams
import com.jetbrains.rd.ide.model.jbaInfoModel
import com.jetbrains.rd.platform.codeWithMe.jba.fromModel
import com.jetbrains.rd.platform.codeWithMe.jba.toModel
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.map
import com.jetbrains.rdserver.core.protocol

class BackendJbaInfoModelHost(private val session: ClientAppSession) {
    /**
     * A getter rather than a stored field, so each access reads the model from the session's
     * current protocol.
     */
    private val jbaInfoModel: JbaInfoModel get() = session.protocol.jbaInfoModel

    /**
     * Yields null whenever jbaAuthData or its jbaUser is null.
     */
    val userData: IPropertyView<JBAccountInfoService.JBAData?> = jbaInfoModel.jbaAuthData.map { it?.jbaUser?.fromModel() }
    val idToken: IPropertyView<String?> = jbaInfoModel.jbaAuthData.map { it?.idToken }

    suspend fun getServiceConfiguration(): JBAccountInfoService.JbaServiceConfiguration? {
        return jbaInfoModel.getServiceConfiguration
            .startSuspending(Unit)
            .fromModel()
    }

    /**
     * The login mode is converted to its model form before sending, and authProviderId may be
     * null.
     */
    suspend fun performLogin(loginMode: JBAccountInfoService.LoginMode, authProviderId: String?): JBAccountInfoService.LoginResult? {
        return jbaInfoModel.performLogin
            .startSuspending(LoginParams(loginMode = loginMode.toModel(), authProviderId = authProviderId))
            .fromModel()
    }

    suspend fun getAvailableLicenses(productCode: String): JBAccountInfoService.LicenseListResult? {
        return jbaInfoModel.getAvailableLicenses
            .startSuspending(GetLicensesParams(productCode))
            .fromModel()
    }

    suspend fun issueTrialLicense(productCode: String, consentOptions: List<String>): JBAccountInfoService.LicenseListResult? {
        // The params are built positionally, with consentOptions first and productCode second.
        return jbaInfoModel.issueTrialLicense
            .startSuspending(IssueTrialLicenseParams(consentOptions, productCode))
            .fromModel()
    }

    /**
     * The accepted version travels as its toString text.
     */
    suspend fun recordAgreementAcceptance(productCode: String, documentName: String, acceptedVersion: Version): JBAccountInfoService.AgreementAcceptanceResult? {
        return jbaInfoModel.recordAgreementAcceptance
            .startSuspending(RecordAgreementAcceptanceParams(productCode, documentName, acceptedVersion.run { toString() }))
            .fromModel()
    }

    companion object {
        /**
         * Looks up the instance registered as a service on the given session.
         */
        fun getInstance(session: ClientAppSession): BackendJbaInfoModelHost = session.service<BackendJbaInfoModelHost>()
    }
}
