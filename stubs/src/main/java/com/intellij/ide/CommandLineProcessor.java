// Stand-in for the host's CommandLineProcessor: only the members this project calls.
package com.intellij.ide;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/** The host's processor of external command lines; the stand-in host opens nothing from them and answers OK. */
public final class CommandLineProcessor {
  private CommandLineProcessor() { }

  public static CommandLineProcessorResult processExternalCommandLine(List<String> args, String currentDirectory) {
    return new CommandLineProcessorResult(CompletableFuture.completedFuture(CliResult.OK));
  }
}
