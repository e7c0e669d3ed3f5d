// Stand-in for the host's NpmUtil: only the members this project calls.
package com.intellij.javascript.nodejs.npm;

import com.intellij.javascript.nodejs.execution.NodeTargetRun;
import com.intellij.javascript.nodejs.util.NodePackage;
import com.intellij.javascript.nodejs.util.NodePackageRef;
import com.intellij.lang.javascript.buildTools.npm.rc.NpmCommand;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class NpmUtil {
  private NpmUtil() { }

  public static boolean isYarnAlikePackageRef(NodePackageRef ref) {
    return ref.getIdentifier() != null && ref.getIdentifier().contains("yarn");
  }

  /** Sets up "&lt;package manager&gt; &lt;command&gt; &lt;arguments&gt;" run in the working directory. */
  public static void configureNpmCommand(NodeTargetRun targetRun, NodePackage npmPackage, Path workingDirectory, NpmCommand command,
                                         List<String> arguments) {
    targetRun.getCommandLineBuilder().setWorkingDirectory(targetRun.path(workingDirectory.toString()));
    List<String> parameters = new ArrayList<>();
    parameters.add(npmPackage.getName());
    parameters.add(command.getCliOption());
    parameters.addAll(arguments);
    targetRun.getCommandLineBuilder().addParameters(parameters);
  }
}
