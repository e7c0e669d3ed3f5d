// Stand-in for the protocol library's (rd) IProtocol: only the members this project calls.
package com.jetbrains.rd.framework;

import com.jetbrains.rd.util.lifetime.Lifetime;
import com.jetbrains.rd.util.reactive.IScheduler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import java.util.function.Supplier;

/** One end of a connection between the host's processes. */
public interface IProtocol {
  String getName();

  /** The scheduler on which the protocol's models change; the stand-in's runs each action at once. */
  default IScheduler getScheduler() {
    return new IScheduler() {
      @Override
      public void queue(Function0<Unit> action) {
        action.invoke();
      }

      @Override
      public boolean isActive() {
        return true;
      }
    };
  }

  /** The stand-in's protocols last as long as the program. */
  default Lifetime getLifetime() {
    return Lifetime.Eternal;
  }

  /** The protocol's model of the type, created on first use. */
  <T> T getOrCreateExtension(Class<T> type, Supplier<T> create);
}
