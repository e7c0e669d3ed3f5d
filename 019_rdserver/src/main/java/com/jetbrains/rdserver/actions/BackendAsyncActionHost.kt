package com.jetbrains.rdserver.actions

/** The backend's asynchronous action updates for clients; its name is the logger's category for them. */
class BackendAsyncActionHost
