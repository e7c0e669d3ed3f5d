// Stand-in for the host's protocol model (rd.ide.model) FleetTransportMessage: only the members this project calls.
package com.jetbrains.rd.ide.model

import fleet.rpc.core.TransportMessage

/** An RPC message as the protocol carries it between the frontend and the backend. */
data class FleetTransportMessage(val message: TransportMessage)
