package com.jetbrains.thinclient.settings

import com.intellij.openapi.components.Service
import com.jetbrains.rd.platform.codeWithMe.settings.RdSettingsStorageService

/** The settings the client keeps for the backend, one per application and per project. */
@Service(Service.Level.APP, Service.Level.PROJECT)
class FrontendSettingsStorageService : RdSettingsStorageService()
