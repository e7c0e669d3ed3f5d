/*
 * A BaseNode that keeps its own width, height, padding, margin and flags for auto size, auto fit
 * and dirty. When the context has a groupLayouter, setBounds, setMargin, setPadding and
 * getBoundingBox pass the node to it for layout, and getResizeHandle returns a ResizeHandleImpl;
 * without one they use the BaseNode behavior. The dirty flag marks a pending layout: setBounds and
 * setAutoFit set it, and getBoundingBox lays out while it is set. Serialization writes a version
 * byte of 0, then the base state, then this class's fields in a fixed order that readObject
 * mirrors.
 */
package graph.view.tree;

import c.geom.BoxInsets;
import graph.io.UnsupportedFormatException;
import app.graph.BaseNode;
import app.graph.DefaultHandleSupport;
import app.graph.GraphObject;
import app.graph.HandleCursorFeature;
import app.graph.HandleHitTest;
import app.graph.HandleInputFeature;
import app.graph.HandlePainter;
import app.graph.NodeRenderInfo;
import app.graph.ResizeFeature;
import app.graph.SizeConstraints;

import java.awt.Insets;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

public class ResizableGroupNode extends BaseNode
    implements Checkable {

    private boolean autoSize = true;
    private boolean autoFit;
    private boolean dirty;

    /**
     * Stored size, kept apart from the frame: setAutoFit(false) copies the frame size in here, and
     * setAutoFit(true) pushes it back onto the frame.
     */
    private double width = 100d;
    private double height = 80d;

    private double paddingTop = 0.0;
    private double paddingLeft =0.0;
    private double paddingBottom = 0.0;
    private double paddingRight = 0.0;

    private double marginTop = 15.0;
    private double marginLeft = 15.0;
    private double marginBottom = 15.0;
    private double marginRight = 15.0;

    /**
     * Re-entry guard: while the layouter runs inside setBounds, any nested setBounds call returns
     * at once without reaching super.setBounds.
     */
    private boolean updating;

    /**
     * Created lazily and dropped whenever there is no groupLayouter, so a later layouter gets a
     * new handle.
     */
    private ResizeHandleImpl resizeHandle;

    public ResizableGroupNode()
    {
        setAutoSize(true);
    }

    /// copy constructor
    public ResizableGroupNode(GraphObject o)
    {
        super(o);

        // This class's fields are copied only from another ResizableGroupNode; any other source
        // gives only what super(o) copies.
        if (o instanceof ResizableGroupNode) {
            copyFrom((ResizableGroupNode) o);
        }
    }

    protected void copyFrom(BaseNode source)
    {
        // autoSize is off while the base state and sizes are copied, and is restored from the
        // source at the end; for any other kind of source it stays false.
        setAutoSize(false);

        super.copyFrom(source);

        if (source instanceof ResizableGroupNode) {
            ResizableGroupNode other = (ResizableGroupNode) source;

            setPadding(other.getPadding());
            setMargin(other.getMargin());
            setWidth(other.getWidth());
            setHeight(other.getHeight());
            // If the source has auto fit on, the width and height just copied are grown to at
            // least the render info size and applied to the frame.
            setAutoFit(other.isAutoFit());
            setAutoSize(other.isAutoSize());
        }
    }

    /**
     * One GroupResizeSupport serves the three resize keys and one HandleSupportAdapter around a
     * DefaultHandleSupport serves the four handle keys; each call builds new instances.
     */
    public static Map createHandlerMap ()
    {
        Map map = lookupFactory().newConfigMap();

        DefaultHandleSupport imp = new DefaultHandleSupport();
        HandleSupportAdapter handler = new HandleSupportAdapter(imp);

        GroupResizeSupport resizeHandler = new GroupResizeSupport();
        map.put(GroupResizeFeature.class ,resizeHandler);
        map.put(ResizeFeature.class ,resizeHandler);
        map.put(SizeConstraints.class, resizeHandler);
        map.put(HandlePainter.class, handler);
        map.put(HandleHitTest.class, handler);
        map.put(HandleInputFeature.class, handler);
        map.put(HandleCursorFeature.class, handler);

        return map;
    }

    public void setBounds(Rectangle2D rect)
    {
        // A nested call's rectangle is dropped; the outer call still applies its own rectangle
        // once layout returns.
        if (updating) return;

        if (context.groupLayouter != null) {

            setDirty(true);

            try {
                updating = true;
                context.groupLayouter.layout(ResizableGroupNode.this);

            } finally {
                updating = false;
            }
        }

        // Runs after layout, and also when there is no layouter.
        super.setBounds(rect);
    }

    public boolean isAutoSize ()
    {
        return this.autoSize;
    }

    public void setAutoSize(boolean toggle)
    {
        this.autoSize = toggle;
    }

    public boolean isAutoFit ()
    {
        return autoFit;
    }

    public boolean isDirty ()
    {
        return dirty;
    }

    public void setDirty(boolean isDirty)
    {
        this.dirty = isDirty;
    }

    public double getWidth ()
    {
        return width;
    }

    public void setWidth (double width)
    {
        this.width = width;
    }

    public double getHeight ()
    {
        return height;
    }

    public void setHeight(double height)
    {
        this.height = height;
    }

    public GraphObject createCopy (GraphObject copyOwner)
    {
        return new ResizableGroupNode(copyOwner);
    }

    public void setAutoFit(boolean fit)
    {
        // Only a real toggle changes size, sets dirty and invalidates bounds.
        if (autoFit != fit) {
            autoFit = fit;

            if (fit) {
                NodeRenderInfo nri = renderInfo();
                if (nri != null) {
                    // The render info point's size is a minimum. Example: width 100 with point
                    // width 140 becomes 140; height 80 with point height 60 stays 80.
                    double minWidth = nri.getPoint().getWidth();
                    double minHeight = nri.getPoint().getHeight();

                    // grow to fit content
                    if (width < minWidth) {
                        width = minWidth;
                    }

                    if (height < minHeight) {
                        height = minHeight;
                    }
                }

                // frameX and frameY are kept; only the size changes. With no render info the
                // stored size is applied as it is.
                super.setFrame(frameX, frameY, width, height);
            }
            else {
                // Turning auto fit off saves the current frame size, which is what a later switch
                // back on starts from.
                width = frameWidth;
                height = frameHeight;
            }

            setDirty(true);

            invalidateBounds();
        }
    }

    public Rectangle2D.Double getBoundingBox()
    {
        // Lays out only when dirty and a layouter exist; this method reads the dirty flag but does
        // not reset it.
        if (isDirty() && context.groupLayouter != null) {
            context.groupLayouter.layout(this);
            invalidateBounds();
        }

        return super.getBoundingBox();
    }

    public BoxInsets getPadding ()
    {
        // A new BoxInsets is built from the doubles on each call, so changing the returned object
        // does not change this node.
        return new BoxInsets(paddingTop, paddingBottom, paddingLeft, paddingRight);
    }

    public BoxInsets getMargin ()
    {
        return new BoxInsets(marginTop, marginBottom, marginLeft, marginRight);
    }

    /**
     * Each call gives a new listener with copyOffsets true and autoLayout false.
     */
    public static ModelChangeListener createCheckStateListener ()
    {
        return new CheckStateListener();
    }

    public ResizeHandle getResizeHandle()
    {
        if (context.groupLayouter != null) {
            if (resizeHandle == null) {
                resizeHandle = new ResizeHandleImpl(this);
            }
            return resizeHandle;
        }

        resizeHandle = null;
        return super.getResizeHandle();
    }

    /**
     * Goes through setMargin, so it also triggers layout.
     */
    public void setMarginInsets(Insets aMargin)
    {
        setMargin(new BoxInsets(aMargin));
    }

    public void setMargin(BoxInsets aMargin)
    {
        this.marginLeft = aMargin.left;
        this.marginTop = aMargin.top;
        this.marginBottom = aMargin.bottom;
        this.marginRight = aMargin.right;

        // Layout runs at once here, and dirty is left unchanged.
        if (context.groupLayouter != null) {
            context.groupLayouter.layout(this);
        }
    }

    public void setPaddingInsets(Insets aPadding)
    {
        setPadding(new BoxInsets(aPadding));
    }

    public void setPadding(BoxInsets aPadding)
    {
        this.paddingTop = aPadding.top;
        this.paddingLeft = aPadding.left;
        this.paddingRight = aPadding.right;
        this.paddingBottom = aPadding.bottom;

        if (context.groupLayouter != null) {
            context.groupLayouter.layout(this);
        }
    }

    public void readObject(ObjectInputStream s) throws IOException,
        ClassNotFoundException
    {
        try {
            // Only version byte 0 is accepted; any other value throws UnsupportedFormatException
            // before any state is read.
            switch (s.readByte()) {

            case 0x00:
                super.readObject(s);

                // The order must match writeObject exactly, with height before width and each
                // inset group read as left, bottom, top, right.
                autoSize = s.readBoolean();
                height = s.readDouble();
                width = s.readDouble();
                paddingLeft = s.readDouble();
                paddingBottom = s.readDouble();
                paddingTop = s.readDouble();
                paddingRight = s.readDouble();
                marginLeft = s.readDouble();
                marginBottom = s.readDouble();
                marginTop = s.readDouble();
                marginRight= s.readDouble();
                // Fields are assigned directly, so reading runs no layout and leaves dirty
                // unchanged.
                autoFit = s.readBoolean();
                break;

            default:
                throw new UnsupportedFormatException();
            }

        } catch (IOException ioe) {
            throw ioe;
        }
    }

    public void writeObject(ObjectOutputStream s) throws IOException {

        // readObject expects this byte first and rejects anything but 0.
        s.writeByte(0x00);

        // Base state goes before this class's fields, the same order readObject reads them.
        super.writeObject(s);

        // now save the sizes, paddings and margins
        s.writeBoolean(autoSize);
        s.writeDouble(height);
        s.writeDouble(width);
        s.writeDouble(paddingLeft);
        s.writeDouble(paddingBottom);
        s.writeDouble(paddingTop);
        s.writeDouble(paddingRight);
        s.writeDouble(marginLeft);
        s.writeDouble(marginBottom);
        s.writeDouble(marginTop);
        s.writeDouble(marginRight);
        s.writeBoolean(autoFit);
    }
}
