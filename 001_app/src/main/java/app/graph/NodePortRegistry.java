/*
 * Keeps named port configurations. putConfig builds a PortConfig from a settings map that is keyed
 * by class objects and stores seven settings under a name. applyConfig attaches a stored config to
 * a NodePort, and getConfig reads one setting back by its class. The class keys come from static
 * fields on NodePort that are filled the first time they are needed, so putConfig and getConfig
 * share one cache. The constructor is private, so INSTANCE is the only registry.
 */
package app.graph;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class NodePortRegistry {
   /**
    * The one registry, handed out by NodePort.lookupFactory().
    */
   static final NodePortRegistry INSTANCE = new NodePortRegistry();
   /**
    * Maps each name to its PortConfig. A later putConfig with the same name replaces the earlier
    * entry.
    */
   final Map configs = new HashMap();
   /**
    * Read-only view over the keys of configs, so it reflects later puts and removes without being
    * rebuilt.
    */
   final Set configNames;
   /**
    * The constructor does not put this config into configs, so it is not listed in configNames and
    * applyConfig cannot reach it by that name.
    */
   final PortConfig defaultConfig;

   private NodePortRegistry() {
      super();
      // The view is made while the map is still empty, yet it still tracks the map afterwards.
      this.configNames = Collections.unmodifiableSet(this.configs.keySet());
      this.defaultConfig = new PortConfig("DEFAULT");
   }

   /**
    * Returns a new empty HashMap on every call; the registry keeps no reference to it.
    */
   public Map createMap() {
      return new HashMap();
   }

   /**
    * Each of the seven settings is looked up in settings using its class as the key. A missing key
    * leaves that field null, and a value of the wrong type throws ClassCastException at its cast.
    * Ports that already hold an older config under this name keep that object, because nothing
    * here updates them.
    */
   public void putConfig(String name, Map settings) {
      PortConfig config = new PortConfig(name);
      // the setting classes are loaded lazily and cached on NodePort
      Class styleClass;
      // Uses the cached class when NodePort already holds one; otherwise it loads the class and
      // caches it. The catch passes the exception on unchanged.
      resolveStyle: {
         try {
            if(NodePort.style == null) {
               styleClass = NodePort.style = NodePort.loadClass("app.graph.N6");
               break resolveStyle;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         styleClass = NodePort.style;
      }

      Class layoutClass;
      resolveLayout: {
         try {
            // Each setting is read inside the next block, after its own class is resolved and
            // before the next class is resolved.
            config.style = (N6)settings.get(styleClass);
            if(NodePort.layout == null) {
               layoutClass = NodePort.layout = NodePort.loadClass("app.graph.oT");
               break resolveLayout;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         layoutClass = NodePort.layout;
      }

      Class painterClass;
      resolvePainter: {
         try {
            config.layout = (oT)settings.get(layoutClass);
            if(NodePort.painter == null) {
               painterClass = NodePort.painter = NodePort.loadClass("app.graph.l1");
               break resolvePainter;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         painterClass = NodePort.painter;
      }

      Class labelerClass;
      resolveLabeler: {
         try {
            config.painter = (l1)settings.get(painterClass);
            if(NodePort.labeler == null) {
               labelerClass = NodePort.labeler = NodePort.loadClass("app.graph.lv");
               break resolveLabeler;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         labelerClass = NodePort.labeler;
      }

      Class validatorClass;
      resolveValidator: {
         try {
            config.labeler = (lv)settings.get(labelerClass);
            if(NodePort.validator == null) {
               validatorClass = NodePort.validator = NodePort.loadClass("app.graph.OF");
               break resolveValidator;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         validatorClass = NodePort.validator;
      }

      Class anchorClass;
      resolveAnchor: {
         try {
            config.validator = (OF)settings.get(validatorClass);
            if(NodePort.anchor == null) {
               anchorClass = NodePort.anchor = NodePort.loadClass("app.graph.ok");
               break resolveAnchor;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         anchorClass = NodePort.anchor;
      }

      Class behaviorClass;
      resolveBehavior: {
         try {
            config.anchor = (ok)settings.get(anchorClass);
            if(NodePort.behavior == null) {
               behaviorClass = NodePort.behavior = NodePort.loadClass("app.graph.cT");
               break resolveBehavior;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         behaviorClass = NodePort.behavior;
      }

      // The last setting is read, and only then is the finished config stored under the name.
      config.behavior = (cT)settings.get(behaviorClass);
      this.configs.put(name, config);
   }

   /**
    * Removing a name that is not present does nothing. Ports given this config earlier keep their
    * reference.
    */
   public void removeConfig(String name) {
      this.configs.remove(name);
   }

   public Set getConfigNames() {
      return this.configNames;
   }

   /**
    * An unknown name throws IllegalArgumentException with the name in quotes. The assignment
    * happens only when the config differs, so applying the same name twice leaves the port as it
    * was.
    */
   public void applyConfig(NodePort port, String name) {
      PortConfig config = (PortConfig)this.configs.get(name);

      try {
         if(config == null) {
            throw new IllegalArgumentException("NodePort configuration does not exist: \"" + name + "\"");
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      try {
         if(port.portConfig != config) {
            port.portConfig = config;
         }

      } catch (IllegalArgumentException e) {
         throw e;
      }
   }

   /**
    * Compares type by identity against each setting class in the same order as putConfig and
    * returns the first matching field. Classes are resolved only up to the match: asking for the
    * style class never loads the other six.
    */
   public Object getConfig(String name, Class type) {
      PortConfig config = (PortConfig)this.configs.get(name);
      Class styleClass;
      resolveStyle: {
         try {
            // Checked before any class is resolved, so an unknown name loads nothing and returns
            // null.
            if(config == null) {
               return null;
            }

            try {
               if(NodePort.style == null) {
                  styleClass = NodePort.style = NodePort.loadClass("app.graph.N6");
                  break resolveStyle;
               }
            } catch (IllegalArgumentException e) {
               throw e;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         styleClass = NodePort.style;
      }

      try {
         if(type == styleClass) {
            return config.style;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      Class layoutClass;
      resolveLayout: {
         try {
            if(NodePort.layout == null) {
               layoutClass = NodePort.layout = NodePort.loadClass("app.graph.oT");
               break resolveLayout;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         layoutClass = NodePort.layout;
      }

      try {
         if(type == layoutClass) {
            return config.layout;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      Class painterClass;
      resolvePainter: {
         try {
            if(NodePort.painter == null) {
               painterClass = NodePort.painter = NodePort.loadClass("app.graph.l1");
               break resolvePainter;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         painterClass = NodePort.painter;
      }

      try {
         if(type == painterClass) {
            return config.painter;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      Class labelerClass;
      resolveLabeler: {
         try {
            if(NodePort.labeler == null) {
               labelerClass = NodePort.labeler = NodePort.loadClass("app.graph.lv");
               break resolveLabeler;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         labelerClass = NodePort.labeler;
      }

      try {
         if(type == labelerClass) {
            return config.labeler;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      Class validatorClass;
      resolveValidator: {
         try {
            if(NodePort.validator == null) {
               validatorClass = NodePort.validator = NodePort.loadClass("app.graph.OF");
               break resolveValidator;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         validatorClass = NodePort.validator;
      }

      try {
         if(type == validatorClass) {
            return config.validator;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      Class anchorClass;
      resolveAnchor: {
         try {
            if(NodePort.anchor == null) {
               anchorClass = NodePort.anchor = NodePort.loadClass("app.graph.ok");
               break resolveAnchor;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         anchorClass = NodePort.anchor;
      }

      try {
         if(type == anchorClass) {
            return config.anchor;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      Class behaviorClass;
      resolveBehavior: {
         try {
            if(NodePort.behavior == null) {
               behaviorClass = NodePort.behavior = NodePort.loadClass("app.graph.cT");
               break resolveBehavior;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         behaviorClass = NodePort.behavior;
      }

      try {
         if(type == behaviorClass) {
            return config.behavior;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      // A type equal to none of the seven classes falls through to null, including a subclass of
      // one of them, since the test is by identity.
      return null;
   }

   /**
    * Returns the same instance on every call, the one created in the constructor.
    */
   PortConfig getDefaultConfig() {
      return this.defaultConfig;
   }
}
