// Stand-in for the host's service container: services, listeners and the message bus of the
// application or of one project, made from the registrations in META-INF/plugin.xml.
package com.intellij.serviceContainer;

import com.intellij.ide.plugins.PluginRegistry;
import com.intellij.openapi.components.ComponentManager;
import com.intellij.openapi.components.Service;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.util.messages.MessageBus;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ComponentManagerImpl extends UserDataHolderBase implements com.intellij.openapi.components.ComponentManagerEx {
  private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
  private final Map<PluginRegistry.ExtensionEntry, Object> extensions = new ConcurrentHashMap<>();
  private final MessageBus messageBus;
  private final CoroutineScope coroutineScope =
    CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
  private volatile boolean disposed;

  protected ComponentManagerImpl(Map<String, String> listeners) {
    messageBus = new MessageBus(listeners, this);
  }

  /** The registered implementation class of a service interface, by name. */
  protected abstract String serviceImplementation(String serviceInterface);

  @Override
  @SuppressWarnings("unchecked")
  public <T> T getService(Class<T> serviceClass) {
    Object existing = services.get(serviceClass);
    if (existing != null) return (T)existing;
    String implementation = serviceImplementation(serviceClass.getName());
    if (implementation == null && !isLightService(serviceClass)) return null;
    synchronized (services) {
      existing = services.get(serviceClass);
      if (existing != null) return (T)existing;
      Object created = implementation == null
                       ? PluginRegistry.instantiate(serviceClass, this)
                       : PluginRegistry.instantiate(implementation, serviceClass.getClassLoader(), this);
      services.put(serviceClass, created);
      return (T)created;
    }
  }

  private boolean isLightService(Class<?> serviceClass) {
    Service service = serviceClass.getAnnotation(Service.class);
    if (service == null) return false;
    Service.Level level = this instanceof com.intellij.openapi.project.Project ? Service.Level.PROJECT : Service.Level.APP;
    // An empty level list counts as both levels here; the host treats a bare @Service as an
    // application service only.
    return java.util.Arrays.asList(service.value()).contains(level) || service.value().length == 0;
  }

  /** The one instance of an extension registration in this area, made with this owner. */
  public Object extensionInstance(PluginRegistry.ExtensionEntry entry) {
    Object existing = extensions.get(entry);
    if (existing != null) return existing;
    synchronized (services) { // one lock with the services, which extensions ask for while they are made
      existing = extensions.get(entry);
      if (existing != null) return existing;
      Object created = PluginRegistry.instantiate(entry.implementationClass(), entry.loader(), this);
      extensions.put(entry, created);
      return created;
    }
  }

  public <T> T getServiceIfCreated(Class<T> serviceClass) {
    return serviceClass.cast(services.get(serviceClass));
  }

  public CoroutineScope getCoroutineScope() {
    return coroutineScope;
  }

  @Override
  public MessageBus getMessageBus() {
    return messageBus;
  }

  @Override
  public boolean isDisposed() {
    return disposed;
  }

  @Override
  public void dispose() {
    disposed = true;
    JobKt.cancel(coroutineScope.getCoroutineContext(), null);
    for (Object service : services.values()) {
      if (service instanceof com.intellij.openapi.Disposable d) Disposer.dispose(d);
    }
  }
}
