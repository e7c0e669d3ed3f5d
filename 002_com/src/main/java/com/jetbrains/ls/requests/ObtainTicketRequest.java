package com.jetbrains.ls.requests;

public class ObtainTicketRequest {
  public ObtainTicketRequest(long p0, Object p1, int p2, int p3, boolean p4, Object p5, Object p6, Object p7, Object p8) {}
}
