package com.jetbrains.rdserver.build

/** The build view's events sent to clients; its name is the logger's category for them. */
class BuildHost
