package com.jetbrains.crypto.chain;

public class Chain {
}
