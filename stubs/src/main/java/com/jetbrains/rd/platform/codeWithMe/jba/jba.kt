// Stand-in for the host's account-model converters (rd.platform.codeWithMe.jba): only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.jba

import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.ide.model.AgreementAcceptanceResultModel
import com.jetbrains.rd.ide.model.JbaServiceConfigurationModel
import com.jetbrains.rd.ide.model.JbaUserModel
import com.jetbrains.rd.ide.model.LicenseListResultModel
import com.jetbrains.rd.ide.model.LoginModeModel
import com.jetbrains.rd.ide.model.LoginResultModel

fun JbaUserModel.fromModel(): JBAccountInfoService.JBAData = JBAccountInfoService.JBAData(id, loginName, email, presentableName)

fun JbaServiceConfigurationModel?.fromModel(): JBAccountInfoService.JbaServiceConfiguration? =
  this?.let { JBAccountInfoService.JbaServiceConfiguration(it.accountUrl) }

fun LoginResultModel?.fromModel(): JBAccountInfoService.LoginResult? =
  this?.let { JBAccountInfoService.LoginResult(it.user?.fromModel(), it.errorMessage) }

fun LicenseListResultModel?.fromModel(): JBAccountInfoService.LicenseListResult? =
  this?.let { JBAccountInfoService.LicenseListResult(it.licenses, it.errorMessage) }

fun AgreementAcceptanceResultModel?.fromModel(): JBAccountInfoService.AgreementAcceptanceResult? =
  this?.let { JBAccountInfoService.AgreementAcceptanceResult(it.accepted) }

fun JBAccountInfoService.LoginMode.toModel(): LoginModeModel = LoginModeModel.entries[ordinal]
