// Stand-in for the graph-drawing library's generic node realizer: only the members this project calls.
package app.graph;

import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import graph.view.tree.ResizeHandle;

/** A node's frame and its named configuration (see GenericNodeRealizerRegistry). */
public class BaseNode extends GraphObject {
    RealizerConfig config = GenericNodeRealizerRegistry.INSTANCE.getDefaultConfig();
    protected double frameX;
    protected double frameY;
    protected double frameWidth;
    protected double frameHeight;
    protected RenderContext context = new RenderContext();

    public BaseNode() {
    }

    public BaseNode(GraphObject original) {
        if (original instanceof BaseNode) {
            copy((BaseNode) original, this);
        }
    }

    /** The one registry of node configurations. */
    public static GenericNodeRealizerRegistry lookupFactory() {
        return GenericNodeRealizerRegistry.INSTANCE;
    }

    public GraphObject createCopy(GraphObject copyOwner) {
        return new BaseNode(copyOwner);
    }

    protected void copyFrom(BaseNode source) {
        copy(source, this);
    }

    private static void copy(BaseNode from, BaseNode to) {
        to.config = from.config;
        to.setFrame(from.frameX, from.frameY, from.frameWidth, from.frameHeight);
        to.setOffset(from.getOffsetX(), from.getOffsetY());
    }

    public void setFrame(double x, double y, double width, double height) {
        frameX = x;
        frameY = y;
        frameWidth = width;
        frameHeight = height;
    }

    public void setBounds(Rectangle2D rect) {
        setFrame(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public Rectangle2D.Double getBoundingBox() {
        return new Rectangle2D.Double(frameX, frameY, frameWidth, frameHeight);
    }

    /** The bounds are read from the frame each time: there is no cache to reset or mark. */
    public void resetBounds() {
    }

    public void markDirty() {
    }

    public void invalidateBounds() {
    }

    public ResizeHandle getResizeHandle() {
        return null;
    }

    public void writeObject(ObjectOutputStream s) throws IOException {
        s.writeDouble(frameX);
        s.writeDouble(frameY);
        s.writeDouble(frameWidth);
        s.writeDouble(frameHeight);
    }

    public void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
        setFrame(s.readDouble(), s.readDouble(), s.readDouble(), s.readDouble());
    }
}
