package com.jetbrains.crypto;

public class RsaKeyCodec {
}
