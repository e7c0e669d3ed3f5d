package com.jetbrains.thinclient.sshAgentProxy

/** Where the backend's agent requests are answered: the user's running agent, or an agent holding one key file. */
enum class ForwardingType { LocalAgent, SpecifiedKey }

/** How long the user's consent lasts: the whole session, or this one request. */
enum class ProvideAccessType { AllowForSession, AllowForThisRequest }
