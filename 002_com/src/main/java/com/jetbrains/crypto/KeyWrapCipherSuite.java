package com.jetbrains.crypto;

public class KeyWrapCipherSuite {
}
