// Stand-in for the host's protocol model RdRefreshRequest: only the members this project calls.
package com.jetbrains.rd.ide.model;

/** Asks the backend to refresh its files from disk. */
public class RdRefreshRequest extends RdRequest {
}
