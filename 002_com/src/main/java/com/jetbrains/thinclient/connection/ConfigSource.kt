package com.jetbrains.thinclient.connection

/** The configuration a download attempt is made with. */
class ConfigSource
