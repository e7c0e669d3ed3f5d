package com.intellij.ide.session;

public class BuildInfoProviderImpl implements com.intellij.ide.coroutines.BuildInfoProvider {
  /**
   * Overrides nothing, so every provider method keeps its null, false or zero default.
   */
  public BuildInfoProviderImpl(long p0, Object p1) {}
}
