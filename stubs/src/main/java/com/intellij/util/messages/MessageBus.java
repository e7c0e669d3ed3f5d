// Stand-in for the host's MessageBus: a publisher for a topic calls, in turn, the listeners that
// the plug-in descriptors register for that topic and the handlers subscribed through connections.
package com.intellij.util.messages;

import com.intellij.ide.plugins.PluginRegistry;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.components.ComponentManager;
import com.intellij.openapi.util.Disposer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageBus {
  private record Subscription(MessageBusConnection connection, Topic<?> topic, Object handler) { }

  private final Map<String, String> registeredListeners;
  private final ComponentManager owner;
  private final Map<String, Object> listenerInstances = new ConcurrentHashMap<>();
  private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();

  public MessageBus(Map<String, String> registeredListeners, ComponentManager owner) {
    this.registeredListeners = registeredListeners;
    this.owner = owner;
  }

  public MessageBusConnection connect() {
    return new MessageBusConnection(this);
  }

  public MessageBusConnection simpleConnect() {
    return connect();
  }

  public MessageBusConnection connect(Disposable parentDisposable) {
    MessageBusConnection connection = new MessageBusConnection(this);
    Disposer.register(parentDisposable, connection);
    return connection;
  }

  <L> void subscribe(MessageBusConnection connection, Topic<L> topic, L handler) {
    subscriptions.add(new Subscription(connection, topic, handler));
  }

  void disconnect(MessageBusConnection connection) {
    subscriptions.removeIf(s -> s.connection == connection);
  }

  public <L> L syncPublisher(Topic<L> topic) {
    Class<L> type = topic.getListenerClass();
    Object proxy = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
      if (method.getDeclaringClass() == Object.class) {
        return switch (method.getName()) {
          case "equals" -> self == args[0];
          case "hashCode" -> System.identityHashCode(self);
          default -> "publisher of " + topic;
        };
      }
      for (Object handler : handlers(topic)) {
        try {
          method.invoke(handler, args);
        }
        catch (InvocationTargetException e) {
          throw e.getCause();
        }
      }
      return null;
    });
    return type.cast(proxy);
  }

  private List<Object> handlers(Topic<?> topic) {
    List<Object> result = new ArrayList<>();
    String topicName = topic.getListenerClass().getName();
    registeredListeners.forEach((listenerClass, listenerTopic) -> {
      if (listenerTopic.equals(topicName)) {
        result.add(listenerInstances.computeIfAbsent(listenerClass, name -> PluginRegistry.instantiate(name, null, owner)));
      }
    });
    for (Subscription subscription : subscriptions) {
      if (subscription.topic == topic) result.add(subscription.handler);
    }
    return result;
  }
}
