// Stand-in for the host's NodeTargetRun: a Node.js command line, started here through the npm stand-in (a fresh machine has no Node.js).
package com.intellij.javascript.nodejs.execution;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreter;
import com.intellij.javascript.nodejs.npm.NpmCli;
import com.intellij.openapi.project.Project;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class NodeTargetRun {
  private final NodeJsInterpreter interpreter;
  private final CommandLineBuilder commandLineBuilder = new CommandLineBuilder();

  public NodeTargetRun(NodeJsInterpreter interpreter, Project project, Object consoleView, NodeTargetRunOptions options) {
    this.interpreter = interpreter;
  }

  public CommandLineBuilder getCommandLineBuilder() {
    return commandLineBuilder;
  }

  /** The path as the target sees it: here the machine's own path. */
  public String path(String localPath) {
    return localPath;
  }

  public ProcessWithCmdLine startProcessEx() throws ExecutionException {
    String workingDirectory = commandLineBuilder.workingDirectory;
    if (workingDirectory == null) throw new ExecutionException("No working directory");
    List<String> parameters = List.copyOf(commandLineBuilder.parameters);
    String presentation = interpreter.getPresentableName() + " " + String.join(" ", parameters);
    // Only commands led by "npm" run here, through NpmCli; the host runs any Node.js command line.
    if (parameters.isEmpty() || !parameters.get(0).equals("npm")) throw new ExecutionException("Cannot run " + presentation);
    ProcessHandler handler = new ProcessHandler() {
      @Override
      protected ProcessOutput waitForOutput(int timeoutMillis) {
        return NpmCli.run(Path.of(workingDirectory), parameters.subList(1, parameters.size()), timeoutMillis);
      }
    };
    return new ProcessWithCmdLine(handler, presentation);
  }

  public static final class CommandLineBuilder {
    private String workingDirectory;
    private final List<String> parameters = new ArrayList<>();

    public void setWorkingDirectory(String workingDirectory) {
      this.workingDirectory = workingDirectory;
    }

    public void addParameters(List<String> parameters) {
      this.parameters.addAll(parameters);
    }
  }
}
