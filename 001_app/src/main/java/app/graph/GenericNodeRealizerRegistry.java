package app.graph;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import graph.view.tree.TreeHandler;

/**
 * A registry that maps names to {@link RealizerConfig}
 * instances.
 * Each configuration is built from a map of configuration items keyed by their class.
 */
public final class GenericNodeRealizerRegistry {

  /**
   * The one registry, handed out by BaseNode.lookupFactory().
   */
  static final GenericNodeRealizerRegistry INSTANCE = new GenericNodeRealizerRegistry();

  /**
   * This config is not stored in configs, so it is not among the names and
   * requireConfig("DEFAULT") fails unless that name is added.
   */
  private final RealizerConfig defaultConfig = new RealizerConfig("DEFAULT");

  /**
   * The collection of configurations.
   */
  Map configs = new HashMap();

  /**
   * The buffered set of configuration names.
   */
  Set configNames = Collections.unmodifiableSet(configs.keySet());

  private GenericNodeRealizerRegistry() {
  }

  /**
   * @return A new map that may be filled with configuration items.
   */
  public Map newConfigMap() {
    // Keys must be the item Class objects, such as NodePainter.class, because lookup is by exact
    // Class key.
    return new HashMap();
  }

  /**
   * Adds a new node realizer configuration to this registry.
   *
   * @param configName
   * @param config
   */
  public void addConfiguration(String configName, Map config) {
    RealizerConfig rc = createConfiguration(configName, config);
    // Reusing a name replaces the entry. Nodes already holding the old instance keep it until
    // setConfiguration is called again.
    configs.put(configName, rc);
  }

  /**
   * @param realizerConfigName
   * @param configItemKey
   * @return The configuration item for the given <em>configItemKey</em>.
   */
  public Object getConfigurationFor(String realizerConfigName,
                                    Class configItemKey) {
    // Null is returned for an unknown name, for an unknown key class, and for an item absent from
    // the config map.
    RealizerConfig config = (RealizerConfig)configs.get(realizerConfigName);
    if (config == null) {
      return null;
    }
    // Keys are compared by identity, so only the exact interface class matches; a subclass or
    // implementation class returns null.
    if (configItemKey == NodePainter.class) {
      return config.painter;
    } else if (configItemKey == HitTest.class) {
      return config.hitTest;
    } else if (configItemKey == IntersectionTest.class) {
      return config.intersectionTest;
    } else if (configItemKey == HandlePainter.class) {
      return config.handlePainter;
    } else if (configItemKey == HandleHitTest.class) {
      return config.handleHitTest;
    } else if (configItemKey == BoundsCalculator.class) {
      return config.boundsCalculator;
    } else if (configItemKey == SizeConstraints.class) {
      return config.sizeConstraints;
    } else if (configItemKey == PortProvider.class) {
      return config.portProvider;
    } else if (configItemKey == LabelHandler.class) {
      return config.labelHandler;
    } else if (configItemKey == LayerHandler.class) {
      return config.layerHandler;
    } else if (configItemKey == EditorProvider.class) {
      return config.editorProvider;
    } else if (configItemKey == TreeHandler.class) {
      return config.treeHandler;
    } else if (configItemKey == DataHandler.class) {
      return config.dataHandler;
    } else if (configItemKey == UpdateHandler.class) {
      return config.updateHandler;
    } else if (configItemKey == BoundsChangeHandler.class) {
      return config.boundsChangeHandler;
    } else if (configItemKey == SelectionHandler.class) {
      return config.selectionHandler;
    } else if (configItemKey == TooltipProvider.class) {
      return config.tooltipProvider;
    } else {
      return null;
    }
  }

  RealizerConfig getDefaultConfig() {
    return defaultConfig;
  }

  RealizerConfig requireConfig(String name) {
    RealizerConfig config = (RealizerConfig)configs.get(name);
    // Unlike getConfigurationFor, an unknown name is an error here, not a null result.
    if (config == null)
      throw new IllegalArgumentException("Given configuration for "
          + "GenericNodeRealizer does not exist: \"" + name + '\"');
    return config;
  }

  /**
   * Sets the realizer configuration named <em>configName</em> to the
   * realizer node <em>node</em>.
   */
  public void setConfiguration(BaseNode node, String configName) {
    RealizerConfig rc = requireConfig(configName);
    // The identity check skips the update when the node already uses this instance. A config
    // re-added under the same name is a new instance and triggers the update.
    if (node.config != rc) {
      node.config = rc;
      updateRealizer(node);
    }
  }

  /**
   * @return The set of configuration names added to this registry.
   */
  public Set getConfigurationNames() {
    return configNames;
  }

  /**
   * Removes a configuration .
   * Attention must be payed when removing configurations that may be
   * referenced in node realizers.
   *
   */
  public void removeConfiguration(String configName) {
    // Nodes that reference the removed config keep it; only later lookups by this name fail.
    configs.remove(configName);
  }

  /**
   * Propagates configuration changes to <em>node</em>.
   */
  static void updateRealizer(BaseNode node) {
    // for updating, invoke the configured update handler
    UpdateHandler rnConf = node.config.updateHandler;
    if (rnConf != null) {
      rnConf.update(node);
    }
    node.resetBounds();
    node.markDirty();
  }

  static void applyConfiguration(BaseNode node, String ruleName, Map config) {
    // The node gets its own config, which is not registered, so its name is not among the names.
    node.config = createConfiguration(ruleName, config);
    updateRealizer(node);
  }

  /*
   * Creates a configuration named ruleName from the items in config.
   */
  private static RealizerConfig createConfiguration(String ruleName, Map config) {
    RealizerConfig rc = new RealizerConfig(ruleName);
    // fill rule with actual items
    rc.painter = (NodePainter)config.get(NodePainter.class);
    rc.hitTest = (HitTest)config.get(HitTest.class);
    rc.intersectionTest = (IntersectionTest)config.get(IntersectionTest.class);
    rc.handlePainter = (HandlePainter)config.get(HandlePainter.class);
    rc.handleHitTest = (HandleHitTest)config.get(HandleHitTest.class);
    rc.boundsCalculator = (BoundsCalculator)config.get(BoundsCalculator.class);
    rc.sizeConstraints = (SizeConstraints)config.get(SizeConstraints.class);
    rc.portProvider = (PortProvider)config.get(PortProvider.class);
    rc.labelHandler = (LabelHandler)config.get(LabelHandler.class);
    rc.layerHandler = (LayerHandler)config.get(LayerHandler.class);
    rc.editorProvider = (EditorProvider)config.get(EditorProvider.class);
    rc.treeHandler = (TreeHandler)config.get(TreeHandler.class);
    rc.dataHandler = (DataHandler)config.get(DataHandler.class);
    rc.updateHandler = (UpdateHandler)config.get(UpdateHandler.class);
    rc.boundsChangeHandler = (BoundsChangeHandler)config.get(BoundsChangeHandler.class);
    rc.selectionHandler = (SelectionHandler)config.get(SelectionHandler.class);
    rc.tooltipProvider = (TooltipProvider)config.get(TooltipProvider.class);
    return rc;
  }

}
