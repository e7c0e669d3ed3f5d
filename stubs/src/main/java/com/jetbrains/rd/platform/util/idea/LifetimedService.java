// Stand-in for the host's LifetimedService (rd platform): only the members this project calls.
package com.jetbrains.rd.platform.util.idea;

import com.intellij.openapi.Disposable;
import com.jetbrains.rd.util.lifetime.Lifetime;
import com.jetbrains.rd.util.lifetime.LifetimeDefinition;

/** A service with a lifetime that ends when the host disposes the service. */
public abstract class LifetimedService implements Disposable {
  private final LifetimeDefinition serviceLifetime = new LifetimeDefinition();

  protected Lifetime getServiceLifetime() {
    return serviceLifetime;
  }

  @Override
  public void dispose() {
    serviceLifetime.terminate();
  }
}
