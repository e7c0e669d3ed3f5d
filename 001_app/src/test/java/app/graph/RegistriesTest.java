package app.graph;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import graph.view.tree.HandleSupportAdapter;
import graph.view.tree.ResizableGroupNode;

class RegistriesTest {
    @Test
    void nodeConfigurationIsAppliedToANode() {
        GenericNodeRealizerRegistry registry = BaseNode.lookupFactory();
        Map items = registry.newConfigMap();
        items.putAll(ResizableGroupNode.createHandlerMap());
        items.put(UpdateHandler.class, (UpdateHandler) node -> node.setFrame(0, 0, 30, 20));
        registry.addConfiguration("box", items);
        try {
            BaseNode node = new BaseNode();
            registry.setConfiguration(node, "box");
            assertEquals(new Rectangle2D.Double(0, 0, 30, 20), node.getBoundingBox());
            assertInstanceOf(HandleSupportAdapter.class, registry.getConfigurationFor("box", HandlePainter.class));
            assertThrows(IllegalArgumentException.class, () -> registry.setConfiguration(node, "missing"));
        } finally {
            registry.removeConfiguration("box");
        }
        assertFalse(registry.getConfigurationNames().contains("box"));
    }

    @Test
    void portConfigurationIsAppliedToAPort() {
        NodePortRegistry registry = NodePort.lookupFactory();
        N6 style = new N6() {
        };
        Map settings = registry.createMap();
        settings.put(N6.class, style);
        registry.putConfig("dot", settings);
        try {
            NodePort port = new NodePort();
            registry.applyConfig(port, "dot");
            assertSame(style, port.portConfig.style);
            assertSame(style, registry.getConfig("dot", N6.class));
            assertNull(registry.getConfig("dot", cT.class));
        } finally {
            registry.removeConfig("dot");
        }
    }

    @Test
    void routingContextNeedsItsPartsAndIsAttachedToARouter() {
        RouterRegistry registry = ClassRegistry.lookupFactory();
        assertThrows(IllegalArgumentException.class, () -> registry.register("bare", new HashMap()));
        List attached = new ArrayList();
        Map parts = registry.buildComponents();
        parts.put(WY.class, (WY) attached::add);
        registry.register("orthogonal", parts);
        try {
            ClassRegistry router = new ClassRegistry();
            registry.attach(router, "orthogonal");
            assertEquals(List.of(router), attached);
            assertSame(registry.lookup("orthogonal", WY.class), ClassRegistry.getConfig(router).portLocator);
            assertInstanceOf(BendHandlerImpl.class, registry.lookup("orthogonal", x.class));
        } finally {
            registry.unregister("orthogonal");
        }
        assertThrows(IllegalArgumentException.class, () -> registry.attach(new ClassRegistry(), "orthogonal"));
    }
}
