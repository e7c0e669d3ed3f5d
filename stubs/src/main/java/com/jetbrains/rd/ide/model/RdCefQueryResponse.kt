// Stand-in for the host's protocol model (rd.ide.model) RdCefQueryResponse: only the members this project calls.
package com.jetbrains.rd.ide.model

/** The backend's answer to a page's query. */
sealed class RdCefQueryResponse

data class RdCefQuerySuccess(val response: String) : RdCefQueryResponse()

data class RdCefQueryFailure(val errorCode: Int, val errorMessage: String?) : RdCefQueryResponse()
