// Stand-in for the host's FileEditorManagerKeys: only the members this project calls.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.util.Key;

public final class FileEditorManagerKeys {
  public static final Key<Boolean> DUMB_AWARE = Key.create("DUMB_AWARE");
}
