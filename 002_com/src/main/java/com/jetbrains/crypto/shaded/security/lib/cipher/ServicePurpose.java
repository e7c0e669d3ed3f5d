package com.jetbrains.crypto.shaded.security.lib.cipher;

public class ServicePurpose {
}
