// Stand-in for the host's plug-in loader: reads every META-INF/plugin.xml on the class path and
// keeps what each registers (services, extensions, extension points, actions, listeners), so that
// the stand-in host can hand out one instance of each, made by class name.
package com.intellij.ide.plugins;

import com.intellij.openapi.components.ComponentManager;
import com.intellij.serviceContainer.ComponentManagerImpl;
import kotlinx.coroutines.CoroutineScope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PluginRegistry {
  /** One registration inside {@code <extensions>}: its extension point's qualified name and its attributes. */
  public record ExtensionEntry(String pointName, Map<String, String> attributes, Element element, ClassLoader loader) {
    public String attribute(String name) {
      return attributes.get(name);
    }

    /** The class that the registration names for its instance. */
    public String implementationClass() {
      for (String name : IMPLEMENTATION_ATTRIBUTES) {
        String value = attributes.get(name);
        if (value != null) return value;
      }
      return null;
    }
  }

  private static final String[] IMPLEMENTATION_ATTRIBUTES =
    {"implementation", "implementationClass", "instance", "serviceImplementation", "className", "class", "factoryClass", "provider"};

  private static volatile PluginRegistry instance;

  private final List<String> pluginIds = new ArrayList<>();
  private final Map<String, String> applicationServices = new LinkedHashMap<>();
  private final Map<String, String> projectServices = new LinkedHashMap<>();
  private final Map<String, List<ExtensionEntry>> extensions = new LinkedHashMap<>();
  private final Map<String, String> extensionPoints = new LinkedHashMap<>();
  private final Map<String, String> actions = new LinkedHashMap<>();
  /** Listener class name to topic (listener interface) name. */
  private final Map<String, String> applicationListeners = new LinkedHashMap<>();
  private final Map<String, String> projectListeners = new LinkedHashMap<>();
  private final Map<ExtensionEntry, Object> extensionInstances = new java.util.concurrent.ConcurrentHashMap<>();

  public static PluginRegistry getInstance() {
    PluginRegistry result = instance;
    if (result == null) {
      synchronized (PluginRegistry.class) {
        result = instance;
        if (result == null) {
          result = new PluginRegistry();
          result.load(classLoader());
          instance = result;
        }
      }
    }
    return result;
  }

  private static ClassLoader classLoader() {
    ClassLoader context = Thread.currentThread().getContextClassLoader();
    return context != null ? context : PluginRegistry.class.getClassLoader();
  }

  private void load(ClassLoader loader) {
    try {
      // Descriptors that a plugin.xml pulls in through <depends config-file> or xi:include are not
      // read in this stub, unlike the host's loader, which reads them too.
      Enumeration<URL> descriptors = loader.getResources("META-INF/plugin.xml");
      while (descriptors.hasMoreElements()) {
        URL url = descriptors.nextElement();
        try (InputStream in = url.openStream()) {
          DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
          read(factory.newDocumentBuilder().parse(in).getDocumentElement(), loader);
        }
      }
    }
    catch (Exception e) {
      throw new IllegalStateException("Cannot read the plug-in descriptors", e);
    }
  }

  private void read(Element root, ClassLoader loader) {
    String pluginId = text(child(root, "id"));
    if (pluginId != null) pluginIds.add(pluginId);
    for (Element section : children(root)) {
      switch (section.getTagName()) {
        case "extensionPoints" -> {
          for (Element point : children(section)) {
            String qualified = point.getAttribute("qualifiedName");
            String name = qualified.isEmpty() ? pluginId + "." + point.getAttribute("name") : qualified;
            String type = point.getAttribute("interface");
            extensionPoints.put(name, type.isEmpty() ? point.getAttribute("beanClass") : type);
          }
        }
        case "extensions" -> {
          String namespace = section.getAttribute("defaultExtensionNs");
          if (namespace.isEmpty()) namespace = section.getAttribute("xmlns");
          for (Element extension : children(section)) {
            String pointName = namespace.isEmpty() ? extension.getTagName() : namespace + "." + extension.getTagName();
            ExtensionEntry entry = new ExtensionEntry(pointName, attributes(extension), extension, loader);
            extensions.computeIfAbsent(pointName, k -> new ArrayList<>()).add(entry);
            if (pointName.equals("com.intellij.applicationService")) addService(applicationServices, entry);
            if (pointName.equals("com.intellij.projectService")) addService(projectServices, entry);
          }
        }
        case "project-components" -> {
          for (Element component : children(section)) {
            String implementation = text(child(component, "implementation-class"));
            extensions.computeIfAbsent("project-components", k -> new ArrayList<>())
              .add(new ExtensionEntry("project-components", Map.of("implementation", implementation), component, loader));
          }
        }
        case "actions" -> readActions(section);
        case "applicationListeners" -> readListeners(section, applicationListeners);
        case "projectListeners" -> readListeners(section, projectListeners);
        default -> { }
      }
    }
  }

  private static void addService(Map<String, String> services, ExtensionEntry entry) {
    // This stub ignores headlessImplementation and testServiceImplementation, unlike the host,
    // which uses them in headless and test runs.
    String implementation = entry.attribute("serviceImplementation");
    String serviceInterface = entry.attribute("serviceInterface");
    services.put(serviceInterface != null ? serviceInterface : implementation, implementation);
  }

  private void readActions(Element section) {
    for (Element element : children(section)) {
      String id = element.getAttribute("id");
      String className = element.getAttribute("class");
      if (!id.isEmpty() && !className.isEmpty()) actions.put(id, className);
      if (element.getTagName().equals("group")) readActions(element);
    }
  }

  private static void readListeners(Element section, Map<String, String> listeners) {
    for (Element listener : children(section)) {
      listeners.put(listener.getAttribute("class"), listener.getAttribute("topic"));
    }
  }

  public List<String> getPluginIds() {
    return Collections.unmodifiableList(pluginIds);
  }

  public String applicationServiceImplementation(String serviceInterface) {
    return applicationServices.get(serviceInterface);
  }

  public String projectServiceImplementation(String serviceInterface) {
    return projectServices.get(serviceInterface);
  }

  public List<ExtensionEntry> extensions(String pointName) {
    return extensions.getOrDefault(pointName, List.of());
  }

  /** Every registration of the stand-in host, extension point name to its entries. */
  public Map<String, List<ExtensionEntry>> allExtensions() {
    return Collections.unmodifiableMap(extensions);
  }

  public Map<String, String> extensionPoints() {
    return Collections.unmodifiableMap(extensionPoints);
  }

  public Map<String, String> actions() {
    return Collections.unmodifiableMap(actions);
  }

  public Map<String, String> applicationListeners() {
    return Collections.unmodifiableMap(applicationListeners);
  }

  public Map<String, String> projectListeners() {
    return Collections.unmodifiableMap(projectListeners);
  }

  /** The one instance of an extension registration, made on first use with the application as its owner. */
  public Object extensionInstance(ExtensionEntry entry) {
    return extensionInstances.computeIfAbsent(entry, e -> instantiate(
      e.implementationClass(), e.loader(), com.intellij.openapi.application.ApplicationManager.getApplication()));
  }

  public static Object instantiate(String className, ClassLoader loader, ComponentManager owner) {
    try {
      return instantiate(Class.forName(className, true, loader != null ? loader : classLoader()), owner);
    }
    catch (ClassNotFoundException e) {
      throw new IllegalStateException("Registered class not found: " + className, e);
    }
  }

  /**
   * Makes one instance the host's way: a Kotlin object's INSTANCE, else the constructor taking
   * (Project, CoroutineScope), (Project), (CoroutineScope) or nothing, whichever the class has.
   */
  public static <T> T instantiate(Class<T> type, ComponentManager owner) {
    try {
      try {
        Field objectInstance = type.getDeclaredField("INSTANCE");
        if (java.lang.reflect.Modifier.isStatic(objectInstance.getModifiers()) && objectInstance.getType() == type) {
          objectInstance.setAccessible(true);
          return type.cast(objectInstance.get(null));
        }
      }
      catch (NoSuchFieldException ignored) { }
      CoroutineScope scope = owner instanceof ComponentManagerImpl impl ? impl.getCoroutineScope() : null;
      Constructor<?>[] constructors = type.getDeclaredConstructors();
      java.util.Arrays.sort(constructors, (a, b) -> b.getParameterCount() - a.getParameterCount());
      for (Constructor<?> constructor : constructors) {
        Class<?>[] parameters = constructor.getParameterTypes();
        Object[] arguments = new Object[parameters.length];
        boolean fits = true;
        for (int i = 0; i < parameters.length && fits; i++) {
          if (parameters[i] == CoroutineScope.class && scope != null) arguments[i] = scope;
          else if (owner != null && parameters[i].isInstance(owner)) arguments[i] = owner;
          else fits = false;
        }
        if (fits) {
          constructor.setAccessible(true);
          return type.cast(constructor.newInstance(arguments));
        }
      }
      throw new IllegalStateException("No constructor the host can call: " + type.getName());
    }
    catch (InvocationTargetException e) {
      Throwable cause = e.getCause();
      if (cause instanceof RuntimeException runtime) throw runtime;
      if (cause instanceof Error error) throw error;
      throw new IllegalStateException(cause);
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot instantiate " + type.getName(), e);
    }
  }

  private static Map<String, String> attributes(Element element) {
    Map<String, String> result = new LinkedHashMap<>();
    for (int i = 0; i < element.getAttributes().getLength(); i++) {
      Node attribute = element.getAttributes().item(i);
      result.put(attribute.getNodeName(), attribute.getNodeValue());
    }
    return result;
  }

  private static List<Element> children(Element parent) {
    List<Element> result = new ArrayList<>();
    for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
      if (node instanceof Element element) result.add(element);
    }
    return result;
  }

  private static Element child(Element parent, String tag) {
    for (Element element : children(parent)) {
      if (element.getTagName().equals(tag)) return element;
    }
    return null;
  }

  private static String text(Element element) {
    return element == null ? null : element.getTextContent().trim();
  }
}
