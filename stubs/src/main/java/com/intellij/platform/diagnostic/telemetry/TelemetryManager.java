// Stand-in for the host's TelemetryManager: only the members this project calls.
package com.intellij.platform.diagnostic.telemetry;

import io.opentelemetry.api.OpenTelemetry;
import io.opentelemetry.api.metrics.Meter;

public final class TelemetryManager {
  private TelemetryManager() {
  }

  /** The stand-in host exports no metrics: its meters are OpenTelemetry's no-op ones. */
  public static Meter getMeter(Scope scope) {
    return OpenTelemetry.noop().getMeter(scope.getName());
  }
}
