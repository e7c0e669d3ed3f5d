// Stand-in for the host's CommandLineProcessorResult: only the members this project calls.
package com.intellij.ide;

import java.util.concurrent.CompletableFuture;

public final class CommandLineProcessorResult {
  private final CompletableFuture<CliResult> future;

  public CommandLineProcessorResult(CompletableFuture<CliResult> future) {
    this.future = future;
  }

  public CompletableFuture<CliResult> getFuture() {
    return future;
  }
}
