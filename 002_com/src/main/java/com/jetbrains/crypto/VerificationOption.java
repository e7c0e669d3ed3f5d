package com.jetbrains.crypto;

public class VerificationOption {
}
