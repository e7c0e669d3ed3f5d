// Stand-in for the host's ResourceContentSource: the what's-new content read from a class loader's resource.
package com.intellij.platform.whatsNew;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class ResourceContentSource implements ContentSource {
  private final ClassLoader classLoader;
  private final String resourceName;

  public ResourceContentSource(ClassLoader classLoader, String resourceName) {
    this.classLoader = classLoader;
    this.resourceName = resourceName;
  }

  @Override
  public boolean isAvailable() {
    return classLoader.getResource(resourceName) != null;
  }

  @Override
  public String getContent() throws IOException {
    try (InputStream in = classLoader.getResourceAsStream(resourceName)) {
      if (in == null) throw new FileNotFoundException(resourceName);
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }
}
