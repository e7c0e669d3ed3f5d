package com.jetbrains.ls.requests;

public class ReleaseTicketRequest {
  public ReleaseTicketRequest(long p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {}
}
