// Stand-in for the host's JSAnnotationError: an error a language service reports for a file.
package com.intellij.lang.javascript.integration;

public interface JSAnnotationError {
  String getDescription();
}
