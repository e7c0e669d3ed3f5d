/*
 * Keeps named RouteConfig objects, each holding a set of routing components, and switches a
 * ClassRegistry between them. register fills a config from a map keyed by Class objects. lookup
 * returns one component of a registered config by its exact Class, and attach installs a config
 * into a ClassRegistry. Each component class is loaded by name through ClassRegistry.loadClass on
 * first use and cached in a static field of ClassRegistry, so buildComponents, register and lookup
 * share one Class object per type. buildComponents supplies a map containing the two components
 * that register requires.
 */
package app.graph;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RouterRegistry {

    // Properties
    private final RouteConfig defaultContext = new RouteConfig("DEFAULT");
    /**
     * Maps each name to its RouteConfig. register replaces any config already stored under the
     * same name.
     */
    Map contexts;
    /**
     * A read-only live view of the key set of contexts, so it reflects later register and
     * unregister calls without being copied.
     */
    Set contextNames;

    // Constructor
    private RouterRegistry() {
        // The DEFAULT config gets its own handler and calculator but is never put into contexts.
        // lookup, attach and getContextNames therefore do not see it; only getDefaultContext
        // returns it.
        defaultContext.bendHandler = new BendHandlerImpl();
        defaultContext.pathCalculator = new PathCalculatorImpl();
        contexts = new HashMap();
        contextNames = Collections.unmodifiableSet(contexts.keySet());
    }

    // Component types are resolved by name once and cached in ClassRegistry
    public Map buildComponents() {
        // Returns a new map on each call, holding a BendHandlerImpl under the class loaded as
        // app.graph.x and a PathCalculatorImpl under app.graph.wF. Passed to register unchanged,
        // it yields a config whose other components are all null.
        Map components = new HashMap();
        try {
            // The assignment inside the conditional loads the class only while the cached field is
            // null; later calls reuse the stored Class.
            Class bendHandlerType = ClassRegistry.bendHandlerClass == null ? ClassRegistry.bendHandlerClass = ClassRegistry.loadClass("app.graph.x") : ClassRegistry.bendHandlerClass;

            try {
                components.put(bendHandlerType, new BendHandlerImpl());
            } catch (IllegalArgumentException e) {
                throw e;
            }

            Class pathCalculatorType = ClassRegistry.pathCalculatorClass == null ? ClassRegistry.pathCalculatorClass = ClassRegistry.loadClass("app.graph.wF") : ClassRegistry.pathCalculatorClass;

            components.put(pathCalculatorType, new PathCalculatorImpl());
        } catch (IllegalArgumentException e) {
            throw e;
        }

        return components;
    }

    public void register(String name, Map components) {
        // A fresh config is built on each call and reaches contexts only after both required
        // checks at the end pass, so a failed call leaves any earlier config under that name in
        // place.
        RouteConfig config = new RouteConfig(name);

        try {
            Class obstacleSetType = ClassRegistry.obstacleSetClass == null ? ClassRegistry.obstacleSetClass = ClassRegistry.loadClass("app.graph.OG") : ClassRegistry.obstacleSetClass;

            // A missing key leaves the field null. A value of an unrelated type under the key
            // fails the cast with ClassCastException.
            config.obstacles = (OG) components.get(obstacleSetType);
        } catch (IllegalArgumentException e) {
            throw e;
        }

        try {
            Class endpointResolverType = ClassRegistry.endpointResolverClass == null ? ClassRegistry.endpointResolverClass = ClassRegistry.loadClass("app.graph.N_") : ClassRegistry.endpointResolverClass;

            config.endpointResolver = (N_) components.get(endpointResolverType);
        } catch (IllegalArgumentException e) {
            throw e;
        }

        try {
            Class spacingPolicyType = ClassRegistry.spacingPolicyClass == null ? ClassRegistry.spacingPolicyClass = ClassRegistry.loadClass("app.graph.s7") : ClassRegistry.spacingPolicyClass;

            config.spacingPolicy = (s7) components.get(spacingPolicyType);
        } catch (IllegalArgumentException e) {
            throw e;
        }

        try {
            Class connectorStyleType = ClassRegistry.connectorStyleClass == null ? ClassRegistry.connectorStyleClass = ClassRegistry.loadClass("app.graph.cc") : ClassRegistry.connectorStyleClass;

            config.connectorStyle = (cc) components.get(connectorStyleType);
        } catch (IllegalArgumentException e) {
            throw e;
        }

        try {
            Class gridModelType = ClassRegistry.gridModelClass == null ? ClassRegistry.gridModelClass = ClassRegistry.loadClass("app.graph.Nk") : ClassRegistry.gridModelClass;

            config.gridModel = (Nk) components.get(gridModelType);
        } catch (IllegalArgumentException e) {
            throw e;
        }

        try {
            Class pathCalculatorType = ClassRegistry.pathCalculatorClass == null ? ClassRegistry.pathCalculatorClass = ClassRegistry.loadClass("app.graph.wF") : ClassRegistry.pathCalculatorClass;

            config.pathCalculator = (wF) components.get(pathCalculatorType);
        } catch (IllegalArgumentException e) {
            throw e;
        }

        try {
            Class shapeModelType = ClassRegistry.shapeModelClass == null ? ClassRegistry.shapeModelClass = ClassRegistry.loadClass("app.graph.O1") : ClassRegistry.shapeModelClass;

            config.shapeModel = (O1) components.get(shapeModelType);
        } catch (IllegalArgumentException e) {
            throw e;
        }

        try {
            Class connectorModelType = ClassRegistry.connectorModelClass == null ? ClassRegistry.connectorModelClass = ClassRegistry.loadClass("app.graph.GB") : ClassRegistry.connectorModelClass;

            config.connectorModel = (GB) components.get(connectorModelType);
        } catch (IllegalArgumentException e) {
            throw e;
        }

        try {
            Class routeListenerType = ClassRegistry.routeListenerClass == null ? ClassRegistry.routeListenerClass = ClassRegistry.loadClass("app.graph.wj") : ClassRegistry.routeListenerClass;

            config.routeListener = (wj) components.get(routeListenerType);
        } catch (IllegalArgumentException e) {
            throw e;
        }

        try {
            Class routingOptionsType = ClassRegistry.routingOptionsClass == null ? ClassRegistry.routingOptionsClass = ClassRegistry.loadClass("app.graph.Gz") : ClassRegistry.routingOptionsClass;

            config.options = (Gz) components.get(routingOptionsType);
        } catch (IllegalArgumentException e) {
            throw e;
        }

        try {
            Class bendHandlerType = ClassRegistry.bendHandlerClass == null ? ClassRegistry.bendHandlerClass = ClassRegistry.loadClass("app.graph.x") : ClassRegistry.bendHandlerClass;

            config.bendHandler = (x) components.get(bendHandlerType);
        } catch (IllegalArgumentException e) {
            throw e;
        }

        try {
            Class connectionLookupType = ClassRegistry.connectionLookupClass == null ? ClassRegistry.connectionLookupClass = ClassRegistry.loadClass("app.graph.wb") : ClassRegistry.connectionLookupClass;

            config.connectionLookup = (wb) components.get(connectionLookupType);
        } catch (IllegalArgumentException e) {
            throw e;
        }

        try {
            Class crossingDetectorType = ClassRegistry.crossingDetectorClass == null ? ClassRegistry.crossingDetectorClass = ClassRegistry.loadClass("app.graph.W2") : ClassRegistry.crossingDetectorClass;

            config.crossingDetector = (W2) components.get(crossingDetectorType);
        } catch (IllegalArgumentException e) {
            throw e;
        }

        try {
            Class portLocatorType = ClassRegistry.portLocatorClass == null ? ClassRegistry.portLocatorClass = ClassRegistry.loadClass("app.graph.WY") : ClassRegistry.portLocatorClass;

            config.portLocator = (WY) components.get(portLocatorType);
        } catch (IllegalArgumentException e) {
            throw e;
        }

        try {
            Class layoutModelType = ClassRegistry.layoutModelClass == null ? ClassRegistry.layoutModelClass = ClassRegistry.loadClass("app.graph.oQ") : ClassRegistry.layoutModelClass;

            config.layoutModel = (oQ) components.get(layoutModelType);
        } catch (IllegalArgumentException e) {
            throw e;
        }

        Class routingResultType = ClassRegistry.routingResultClass == null ? ClassRegistry.routingResultClass = ClassRegistry.loadClass("app.graph.N") : ClassRegistry.routingResultClass;

        try {
            config.result = (N) components.get(routingResultType);

            // Only the path calculator and the bend handler are required; if either is missing the
            // method throws IllegalArgumentException before storing anything. The map from
            // buildComponents passes both checks.
            if (config.pathCalculator == null) {
                throw new IllegalArgumentException("Need PathCalculator instance!");
            }
        } catch (IllegalArgumentException e) {
            throw e;
        }

        try {
            // This runs after the path calculator check, so a map missing both components reports
            // the path calculator first.
            if (config.bendHandler == null) {
                throw new IllegalArgumentException("Need BendHandler instance!");
            }
        } catch (IllegalArgumentException e) {
            throw e;
        }

        // Registering a name twice keeps only the second config. A ClassRegistry that already
        // attached the first one keeps its own reference to it.
        this.contexts.put(name, config);
    }

    // Returns the component of the given type registered under name, or null
    public Object lookup(String name, Class type) {
        // An unknown name returns null before any class is loaded.
        RouteConfig config = (RouteConfig) this.contexts.get(name);
        if (config == null) {
            return null;
        } else {
            try {
                // Types are compared by identity in a fixed order, so a subclass of a component
                // type does not match. Classes later in the order are loaded only when the earlier
                // ones did not match.
                Class obstacleSetType = ClassRegistry.obstacleSetClass == null ? ClassRegistry.obstacleSetClass = ClassRegistry.loadClass("app.graph.OG") : ClassRegistry.obstacleSetClass;

                if (type == obstacleSetType) {
                    // This may be null when the map given to register had no entry for the type.
                    return config.obstacles;
                }
            } catch (IllegalArgumentException e) {
                throw e;
            }

            try {
                Class endpointResolverType = ClassRegistry.endpointResolverClass == null ? ClassRegistry.endpointResolverClass = ClassRegistry.loadClass("app.graph.N_") : ClassRegistry.endpointResolverClass;

                if (type == endpointResolverType) {
                    return config.endpointResolver;
                }
            } catch (IllegalArgumentException e) {
                throw e;
            }

            try {
                Class spacingPolicyType = ClassRegistry.spacingPolicyClass == null ? ClassRegistry.spacingPolicyClass = ClassRegistry.loadClass("app.graph.s7") : ClassRegistry.spacingPolicyClass;

                if (type == spacingPolicyType) {
                    return config.spacingPolicy;
                }
            } catch (IllegalArgumentException e) {
                throw e;
            }

            try {
                Class connectorStyleType = ClassRegistry.connectorStyleClass == null ? ClassRegistry.connectorStyleClass = ClassRegistry.loadClass("app.graph.cc") : ClassRegistry.connectorStyleClass;

                if (type == connectorStyleType) {
                    return config.connectorStyle;
                }
            } catch (IllegalArgumentException e) {
                throw e;
            }

            try {
                Class gridModelType = ClassRegistry.gridModelClass == null ? ClassRegistry.gridModelClass = ClassRegistry.loadClass("app.graph.Nk") : ClassRegistry.gridModelClass;

                if (type == gridModelType) {
                    return config.gridModel;
                }
            } catch (IllegalArgumentException e) {
                throw e;
            }

            try {
                Class pathCalculatorType = ClassRegistry.pathCalculatorClass == null ? ClassRegistry.pathCalculatorClass = ClassRegistry.loadClass("app.graph.wF") : ClassRegistry.pathCalculatorClass;

                if (type == pathCalculatorType) {
                    return config.pathCalculator;
                }
            } catch (IllegalArgumentException e) {
                throw e;
            }

            try {
                Class shapeModelType = ClassRegistry.shapeModelClass == null ? ClassRegistry.shapeModelClass = ClassRegistry.loadClass("app.graph.O1") : ClassRegistry.shapeModelClass;

                if (type == shapeModelType) {
                    return config.shapeModel;
                }
            } catch (IllegalArgumentException e) {
                throw e;
            }

            try {
                Class connectorModelType = ClassRegistry.connectorModelClass == null ? ClassRegistry.connectorModelClass = ClassRegistry.loadClass("app.graph.GB") : ClassRegistry.connectorModelClass;

                if (type == connectorModelType) {
                    return config.connectorModel;
                }
            } catch (IllegalArgumentException e) {
                throw e;
            }

            try {
                Class routeListenerType = ClassRegistry.routeListenerClass == null ? ClassRegistry.routeListenerClass = ClassRegistry.loadClass("app.graph.wj") : ClassRegistry.routeListenerClass;

                if (type == routeListenerType) {
                    return config.routeListener;
                }
            } catch (IllegalArgumentException e) {
                throw e;
            }

            try {
                Class routingOptionsType = ClassRegistry.routingOptionsClass == null ? ClassRegistry.routingOptionsClass = ClassRegistry.loadClass("app.graph.Gz") : ClassRegistry.routingOptionsClass;

                if (type == routingOptionsType) {
                    return config.options;
                }
            } catch (IllegalArgumentException e) {
                throw e;
            }

            try {
                Class bendHandlerType = ClassRegistry.bendHandlerClass == null ? ClassRegistry.bendHandlerClass = ClassRegistry.loadClass("app.graph.x") : ClassRegistry.bendHandlerClass;

                if (type == bendHandlerType) {
                    return config.bendHandler;
                }
            } catch (IllegalArgumentException e) {
                throw e;
            }

            try {
                Class connectionLookupType = ClassRegistry.connectionLookupClass == null ? ClassRegistry.connectionLookupClass = ClassRegistry.loadClass("app.graph.wb") : ClassRegistry.connectionLookupClass;

                if (type == connectionLookupType) {
                    return config.connectionLookup;
                }
            } catch (IllegalArgumentException e) {
                throw e;
            }

            try {
                Class crossingDetectorType = ClassRegistry.crossingDetectorClass == null ? ClassRegistry.crossingDetectorClass = ClassRegistry.loadClass("app.graph.W2") : ClassRegistry.crossingDetectorClass;

                if (type == crossingDetectorType) {
                    return config.crossingDetector;
                }
            } catch (IllegalArgumentException e) {
                throw e;
            }

            try {
                Class portLocatorType = ClassRegistry.portLocatorClass == null ? ClassRegistry.portLocatorClass = ClassRegistry.loadClass("app.graph.WY") : ClassRegistry.portLocatorClass;

                if (type == portLocatorType) {
                    return config.portLocator;
                }
            } catch (IllegalArgumentException e) {
                throw e;
            }

            try {
                Class layoutModelType = ClassRegistry.layoutModelClass == null ? ClassRegistry.layoutModelClass = ClassRegistry.loadClass("app.graph.oQ") : ClassRegistry.layoutModelClass;

                if (type == layoutModelType) {
                    return config.layoutModel;
                }
            } catch (IllegalArgumentException e) {
                throw e;
            }

            try {
                Class routingResultType = ClassRegistry.routingResultClass == null ? ClassRegistry.routingResultClass = ClassRegistry.loadClass("app.graph.N") : ClassRegistry.routingResultClass;

                if (type == routingResultType) {
                    return config.result;
                }

                // A type outside the sixteen component classes checked above yields null, just as
                // an unknown name or an unset component does.
                return null;
            } catch (IllegalArgumentException e) {
                throw e;
            }
        }
    }

    RouteConfig getDefaultContext() {
        return this.defaultContext;
    }

    public void attach(ClassRegistry registry, String name) {
        // An unknown name is refused with IllegalArgumentException in the else branch.
        RouteConfig config = (RouteConfig) this.contexts.get(name);

        if (config != null) {
            try {
                // Attaching the config the registry already holds does nothing: there is no
                // onAttach and no refresh.
                if (ClassRegistry.getConfig(registry) != config) {
                    try {
                        // The config is stored before onAttach runs, so the port locator is called
                        // on a registry that has already switched; refresh comes only after that.
                        ClassRegistry.setConfig(registry, config);
                        if (ClassRegistry.getConfig(registry).portLocator != null) {
                            ClassRegistry.getConfig(registry).portLocator.onAttach(registry);
                        }
                    } catch (IllegalArgumentException e) {
                        throw e;
                    }

                    registry.refresh();
                    if (GraphObject.enabled) {
                        throw new IllegalArgumentException();
                    }
                }

            } catch (IllegalArgumentException e) {
                throw e;
            }
        } else {
            throw new IllegalArgumentException();
        }
    }

    public Set getContextNames() {
        return this.contextNames;
    }

    /**
     * This only removes the name from contexts: a ClassRegistry that attached this config keeps
     * it, and removing an unknown name changes nothing.
     */
    public void unregister(String name) {
        this.contexts.remove(name);
    }

    RouterRegistry(RouterBuilder builder) {
        this();
    }
}
