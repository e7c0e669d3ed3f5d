// Stand-in for the host's protocol model RdRequest: only the members this project calls.
package com.jetbrains.rd.ide.model;

/** A request from the frontend to the backend. */
public abstract class RdRequest {
}
