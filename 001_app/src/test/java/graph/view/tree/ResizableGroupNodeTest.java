package graph.view.tree;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.geom.Rectangle2D;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

import app.graph.NodeRenderInfo;
import c.geom.BoxInsets;
import graph.io.UnsupportedFormatException;

class ResizableGroupNodeTest {
    @Test
    void autoFitGrowsToTheContentAndKeepsTheFrameWhenTurnedOff() {
        ResizableGroupNode node = new ResizableGroupNode() {
            public NodeRenderInfo renderInfo() {
                return new NodeRenderInfo(new Rectangle2D.Double(0, 0, 140, 50));
            }
        };
        assertTrue(node.isAutoSize());

        node.setAutoFit(true);
        assertEquals(new Rectangle2D.Double(0, 0, 140, 80), node.getBoundingBox());
        node.setFrame(0, 0, 200, 90);
        node.setAutoFit(false);
        assertEquals(200, node.getWidth());
        assertEquals(90, node.getHeight());
    }

    @Test
    void writesFormatZeroAndReadsItBack() throws Exception {
        ResizableGroupNode node = new ResizableGroupNode();
        node.setPadding(new BoxInsets(1, 2, 3, 4));
        node.setWidth(120);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            node.writeObject(out);
        }
        ResizableGroupNode copy = new ResizableGroupNode();
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            copy.readObject(in);
        }
        assertEquals(120, copy.getWidth());
        assertEquals(2, copy.getPadding().bottom);
        assertEquals(4, copy.getPadding().right);

        byte[] data = bytes.toByteArray();
        data[6] = 1;
        assertThrows(UnsupportedFormatException.class,
                () -> new ResizableGroupNode().readObject(new ObjectInputStream(new ByteArrayInputStream(data))));
    }
}
