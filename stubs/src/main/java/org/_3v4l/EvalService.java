// Stand-in for the 3v4l.org code-running service (a remote server that can't be had here): only the members this project calls.
package org._3v4l;

import java.io.IOException;
import java.util.List;

/** The stand-in runs no code: each call fails as an unreachable server does. */
public final class EvalService {
  /** A PHP version the service runs code on, and whether it is past its end of life. */
  public record Version(String id, boolean eol) { }

  /** The link to a run's result page, and the run's output. */
  public record Result(String url, String output) { }

  private EvalService() { }

  public static List<Version> versions() throws IOException {
    throw unreachable();
  }

  /** Runs the code on the given version ("" for all current ones, "eol" to add the old ones too). */
  public static Result run(String code, String version) throws IOException {
    throw unreachable();
  }

  private static IOException unreachable() {
    return new IOException("3v4l.org is not reachable from here");
  }
}
