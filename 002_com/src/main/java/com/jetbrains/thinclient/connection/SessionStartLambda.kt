/*
 * Starts a session by passing the stored session and connection to SessionStarter.start, always
 * beginning from the shared Connection.initialState.
 */
package com.jetbrains.thinclient.connection

import kotlinx.coroutines.CoroutineScope

internal class SessionStartLambda(
    private val session: Session,
    private val connectionState: Connection,
    ) {
    suspend operator fun invoke(scope: CoroutineScope) {
        SessionStarter.start(
            initialState = Connection.initialState,
            session = session,
            connection = connectionState,
        )
    }
}
