// Stand-in for the host's protocol model RdSaveAllRequest: only the members this project calls.
package com.jetbrains.rd.ide.model;

/** Asks the backend to save all documents. */
public class RdSaveAllRequest extends RdRequest {
}
