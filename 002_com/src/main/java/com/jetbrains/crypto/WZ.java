package com.jetbrains.crypto;

public class WZ<T> {
}
