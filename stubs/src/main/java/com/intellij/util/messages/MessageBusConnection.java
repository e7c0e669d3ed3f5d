// Stand-in for the host's MessageBusConnection: only the members this project calls.
package com.intellij.util.messages;

import com.intellij.openapi.Disposable;

public final class MessageBusConnection implements Disposable {
  private final MessageBus bus;

  MessageBusConnection(MessageBus bus) {
    this.bus = bus;
  }

  public <L> void subscribe(Topic<L> topic, L handler) {
    bus.subscribe(this, topic, handler);
  }

  public void disconnect() {
    bus.disconnect(this);
  }

  @Override
  public void dispose() {
    disconnect();
  }
}
