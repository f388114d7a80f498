/*
 * Paints an interactive picture of an AIE tile array and maps mouse positions back to the objects
 * drawn there. paintContent drives each repaint: it derives zoom-dependent thresholds, strokes and
 * text padding into fields, then draws tiles, shim tiles, blocks, buffers, nets, labels and
 * finally the selection, so later layers cover earlier ones. Geometry, routes and hit tests come
 * from the ArrayLayout, while usage and link state come from the ArrayModel. The drawnLines set is
 * shared by the net and data-flow painters so that a segment already stroked in a pass is skipped.
 * findObjectsAt and getItemsIn turn points and areas into DataObjects for the selection handling
 * inherited from ViewBase.
 */
package ui.aie.array.layout;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.connection.AieBuffer;
import app.connection.AieNet;
import app.connection.AieStream;
import app.connection.ArrayModel;
import app.connection.ArrayTile;
import app.connection.BlockInstance;
import app.connection.BlockKind;
import app.connection.BufferEndpoint;
import app.connection.Connection;
import app.connection.CtrlTile;
import app.connection.Direction;
import app.connection.DmaTile;
import app.connection.FifoSite;
import app.connection.MemoryBankSite;
import ui.data.ahier.PinDirection;
import app.connection.ShimTile;
import app.connection.StreamSwitch;
import app.aie.buffer.tree.AieContextMenu;
import ui.data.prefs.Cell;
import ui.data.prefs.CellSelection;
import ui.data.prefs.ColorEntry;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.prefs.DataTypes;
import ui.data.prefs.HighlightManager;
import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.frmwork.canvas.MouseTool;
import ui.frmwork.event.FrameworkEvent;
import ui.actions3.PopupMenu;
import ui.utils.AppEnvironment;
import ui.utils.Mode;
import ui.utils.ViewMode;
import ui.utils.collections.tuples.Pair;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.graphics.AntialiasingHelper;
import ui.utils.swing.draw.StrokeRenderer;
import ui.utils.swing.draw.text.Alignment;
import ui.utils.swing.draw.text.Orientation;
import ui.utils.swing.draw.text.TextBox;
import ui.utils.swing.draw.text.TextRenderer;
import ui.utils.swing.draw.text.TextSide;
import ui.utils.swing.draw.text.VerticalAlignment;
import ui.utils.swing.color.Colors;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ProjectView;
import ui.views.ViewBase;

public class AieArrayView extends ViewBase {
    /**
     * The editor that owns this view; it supplies the context, the model and item labels, and it
     * is handed to the context menu.
     */
    private ArrayEditor arrayModel;
    /**
     * Source of every bound, route and hit test. It can be replaced by setArrayLayout or
     * refreshState, so code reads it through the field each time.
     */
    private ArrayLayout layout;
    private ArrayContext arrayContext;

    private CellSelection selection;

    private TextRenderer defaultTextRenderer;
    private TextRenderer monoTextRenderer;
    private ArrayModel model;
    /**
     * On-screen width in pixels of one array tile, recomputed at the start of each paint; the 25,
     * 50 and 100 thresholds used throughout compare against it to pick how much detail to draw.
     */
    private double zoom;
    private BasicStroke thickStroke;
    private BasicStroke thinStroke;
    /**
     * On-screen height of one stream switch, recomputed each paint; above 25 the nets are drawn
     * antialiased with the thick stroke.
     */
    private double netZoom;
    /**
     * Translucent composite used to fill selection rectangles after their outline has been drawn.
     */
    AlphaComposite fillComposite;
    /**
     * Line segments already stroked in the current pass; drawConnection and drawDataFlow skip a
     * pair that is already present, so a shared route segment is painted only once.
     */
    private HashSet<Pair<Point, Point>> drawnLines;

    /**
     * True when a tile is wider than 50 screen pixels; it turns on route labels, stroked line
     * outlines and partition hit testing. drawSelection forces it on for the duration of its loop.
     */
    private boolean detailed;
    /**
     * scale(1) from the last paint; the base unit for text insets, the thick stroke width and the
     * height of buffer label bands.
     */
    private int textPadding;
    private Color hierLineColor;
    private Color hierTextColor;

    /**
     * Caches the editor, its context, layout and model, and the project's selection; refreshState
     * can later re-read the layout and selection from the same sources.
     */
    public AieArrayView(ProjectView v, ArrayEditor editor) {
        super(v, v.getFrame(), editor, editor.getResource());

        this.arrayModel = editor;
        this.arrayContext = editor.getContext();
        this.layout = arrayContext.getLayout();
        this.selection = v.getSelection();
        this.model = editor.getModel();
    }

    /** The toggle of the select-area mode; a finished rectangle selection turns it off. */
    private final javax.swing.JToggleButton.ToggleButtonModel selectionToggle = new javax.swing.JToggleButton.ToggleButtonModel();

    public javax.swing.JToggleButton.ToggleButtonModel getSelectionToggle() {
        return selectionToggle;
    }

    /** The name by which recorded scripts know the view. */
    @Override
    public String getSourceName() {
        return "AIE Array";
    }

    /** The window of the view's project. */
    @Override
    public ui.DockableMainPanel getPalette() {
        return projectView != null ? projectView.getParentWindow() : null;
    }

    /**
     * Re-reads the layout from the editor's current context and the selection from the project
     * view before rebuilding, for when either has been replaced since construction.
     */
    private void refreshState() {
        // init layout
        layout = arrayModel.getContext().getLayout();
        selection = projectView.getSelection();
        rebuildView();
    }

    @Override
    protected List<String> getHintLines() {
        return null;
    }

    /**
     * findObjectsAt casts the tool to ArrayMouseHandler, so the handler made here is what makes
     * that cast hold.
     */
    protected ArrayMouseHandler createHandler() {
        return new ArrayMouseHandler(this);
    }

    @Override
    protected int getSnapDistance() {
        return 10;
    }

    @Override
    public void onMousePressed(MouseEvent e) {
    }

    @Override
    protected boolean isSelectableItem(DataObject item) {
        // Accepts the same five kinds as isArrayElement; any other object is ignored by click and
        // area selection.
        return item instanceof Tile ||
                item instanceof BlockInstance || item instanceof BufferEndpoint || item instanceof AieNet
                || item instanceof AieBuffer;
    }

    @Override
    protected String getItemLabel(DataObject item) {
        return arrayModel.getItemLabel(item);
    }

    @Override
    public void onMouseMoved(MouseEvent mouse) {
        // Crosshair for the zoom-area and select-area modes, the tool's own cursor in multi mode,
        // otherwise the default cursor (0). With no event, tool mode 4 gives a hand cursor.
        Mode mode = getFrame().getToolState().getMode();

        int cc = 0;
        if (mouse != null) {
            if (mode == ViewMode.ZOOM_AREA_MODE || mode == ViewMode.SELECT_AREA_MODE) {
                cc = Cursor.CROSSHAIR_CURSOR;
            } else if (mode == ViewMode.MULTI_MODE) {
                cc = tool.cursorFor(mouse);
            } else if (mode == ViewMode.SELECT_MODE) {
                toDataPoint(mouse.getX(), mouse.getY());
            }
        } else {
            if (tool.getMode() == 4) {
                cc = Cursor.HAND_CURSOR;
            }
        }
        setCursor(Cursor.getPredefinedCursor(cc));
    }


    @Override
    public void onContextMenu(MouseEvent mouse) {
        // A new popup is built on every request, so its items are assembled from the editor as it
        // is at that moment.
        PopupMenu m = new PopupMenu();

        AieContextMenu actions = new AieContextMenu(arrayModel);
        actions.addSourceItems(m);
        actions.addSelectAllItems(m);
        actions.addNavigationItems(m);

        SwingUtils.showPopup(m, this, mouse);
    }

    @Override
    public void configureToolbar(Toolbar toolbar) {
        super.configureToolbar(toolbar);
    }

    public boolean hasSelectedBounds() {
        // True as soon as one selected object is an array element, is also marked selected in the
        // model, and has layout bounds; objects without bounds are passed over. autoFitSelection
        // uses it so that it does not zoom when there is nothing to frame.
        for (DataObject item : selection.getSelectedObjects()) {
            if (isArrayElement(item) && model.isSelected(item)) {
                Rectangle ib = layout.getBounds(item);
                if (ib == null) {
                    continue;
                }

                return true;
            }
        }

        return false;
    }

    public boolean isArrayElement(DataObject t) {
        return t instanceof BlockInstance ||
                t instanceof BufferEndpoint || t instanceof AieBuffer || t instanceof AieNet
                || t instanceof Tile;
    }

    public void zoomToSelection() {
        Rectangle bounds = null;

        // Unions the layout bounds of all selected array elements and skips those without bounds;
        // unlike hasSelectedBounds, this loop does not check model.isSelected.
        for (DataObject item : selection.getSelectedObjects()) {
            if (isArrayElement(item)) {
                Rectangle ib = layout.getBounds(item);
                if (ib == null) {
                    continue;
                }
                if (bounds == null) {
                    bounds = ib;
                } else {
                    bounds = bounds.union(ib);
                }
            }
        }

        if (bounds == null) {
            return;
        } else {
            // Small selections are padded up to two cells on each axis so one item does not fill
            // the view. Example: cell size 100 and bounds 60x40 give grow(70, 80), a 200x200
            // frame; an axis already over 200 gets no growth. Bounds no taller than the minimum
            // gap are framed unpadded.
            if (bounds.height > layout.getMinGap()) {
                int xDiff = 2 * layout.getCellSize() - bounds.width;
                int yDiff = 2 * layout.getCellSize() - bounds.height;
                bounds.grow(xDiff > 0 ? xDiff / 2 : 0, yDiff > 0 ? yDiff / 2 : 0);
            }
            zoomToRect(bounds, true);
        }
    }

    public void autoFitSelection() {
        // Off unless the preference is set; onFrameworkEvent calls this for event type 7 raised by
        // another source.
        boolean autoFit = Preferences.getInstance().getBool("AUTO_FIT_SELECTION_AIE_ARRAY_VIEW", false);
        if (autoFit && hasSelectedBounds()) {
            zoomToSelection();
        }
    }

    @Override
    public DataObject findObjectsAt(Point p, ArrayList<DataObject> items) {
        // The screen point is converted to data coordinates first, because every layout query
        // below works in data space.
        p = toDataPoint(p.x, p.y);
        ArrayList<Tile> tiles = layout.findCellsAt(p);

        ArrayList<DataObject> partitions = new ArrayList<DataObject>();
        // The layout's top item at the point is the first candidate, and it is added to items when
        // a list is given.
        DataObject item = layout.findTopItemAt(p);
        if (items != null && item != null) {
            items.add(item);
        }

        // Only in detailed view, a square probe scale(8) wide around the point looks for
        // partitions in the hit tiles; the first partition found replaces the candidate, and all
        // of them go into items.
        if (detailed) {
            int r = scale(8);
            Rectangle pb = new Rectangle(p.x - r / 2, p.y - r / 2, r, r);

            partitions = new ArrayList<DataObject>(layout.findPartitionsIn(tiles, pb));
            if (partitions.size() > 0) {
                if (items != null) {
                    items.addAll(partitions);
                }
                item = partitions.get(0);
            }
        }

        // With exactly one tile under the point, above 25 pixels per tile the tile's inner item is
        // taken, but a first partition replaces anything that is not a BufferEndpoint; at lower
        // zoom only the tile itself can result.
        if (tiles.size() == 1) { // get tile item if not already found
            DataObject tItem = tiles.get(0);

            if (zoom > 25.0) {
                item = layout.findItemAt((Tile) tItem, p);
                if (!(item instanceof BufferEndpoint) && partitions.size() > 0) {
                    item = partitions.get(0);
                }
            } else {
                item = null;
            }

            // With no inner item the layout's tile object is used, unless the handler is in
            // single-tile mode, which makes a new ArrayTile for the same column and row, or a
            // ShimTile when the row is -1.
            if (item == null) {
                if (!((ArrayMouseHandler) tool).isSingleTile()) {
                    item = tiles.get(0);
                } else {
                    Tile t = tiles.get(0);
                    if (t.getRow() != -1)
                        item = new ArrayTile(t.getCol(), t.getRow());
                    else
                        item = new ShimTile(t.getCol());
                }
            }

            if (items != null && item != null) {
                items.add(item);
            }
        }

        if (items != null && item != null) {
            // Each hit that fills a caller's list is logged with its type name and name.
            AppEnvironment.log("Instance Tree: '" + item.getTypeName() + " - " + item.getName() + "'");
        }

        return item;
    }

    public void setArrayLayout(ArrayLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onFrameworkEvent(FrameworkEvent ev) {
        // Event type 7 from another source re-frames the selection when auto-fit is on; the listed
        // types only invalidate the view. Every event is then passed on to ViewBase.
        switch (ev.getType()) {
            case 7:
                if (ev.getSource() != this) {
                    autoFitSelection();
                }
                break;
            case 1:
            case 2:
            case 80:
            case 81:
            case 100:
            case 101:
                invalidateView();
                break;
        }
        super.onFrameworkEvent(ev);
    }

    public void onModelChanged(Cell cell) {
    }

    @Override
    protected Collection<DataObject> getItemsIn(Rectangle selbounds) {
        ArrayList<DataObject> items = new ArrayList<DataObject>();

        // Area selection: the layout adds each item it places within the rectangle.
        layout.collectItems(selbounds, items);

        return items;
    }

    @Override
    public int getContentWidth() {
        return layout.getContentWidth();
    }

    @Override
    public int getTotalHeight() {
        return layout.getTotalHeight();
    }

    @Override
    public int getMaxZoom() {
        // Upper and lower limits of the zoom range this view reports.
        return 100;
    }

    @Override
    public int getMinZoom() {
        return 1;
    }

    @Override
    public void paintContent(Graphics2D g) {
        // initialize vars
        Rectangle tileBounds = new ArrayTile(0, 0).computeBounds(layout);
        // zoom is the tile width in screen pixels. A tile 200 units wide at tool zoom 0.5 gives
        // 100; anything above 100 turns on buffer text, pin labels and thick selection strokes,
        // and above 50 sets detailed.
        zoom = tileBounds.width * tool.getZoom();

        // netZoom measures a stream switch the same way and gates antialiasing and the thick
        // stroke for nets.
        Rectangle ss = new StreamSwitch(0, 0).computeBounds(layout);
        netZoom = ss.height * tool.getZoom();

        textPadding = scale(1); // when zoomed out, need some padding.

        // The thick stroke is two padding units wide; the thin stroke's width is 4 divided by the
        // tool zoom, so it shrinks in data units as the view zooms in.
        thickStroke = AntialiasingHelper.createStroke(2 * textPadding);
        // A fresh set each paint, so lines from the previous frame never suppress drawing in this
        // one.
        drawnLines = new HashSet<Pair<Point, Point>>();

        detailed = zoom > 50.0;

        thinStroke = AntialiasingHelper.createStrokeScaled((float) (4 / tool.getZoom()));
        fillComposite = Colors.alphaComposite(2);

        setupRendering(g);

        hierLineColor = colorScheme.resolve(ColorKey.INST_HIER_LINE);
        hierTextColor = colorScheme.resolve(ColorKey.INST_HIER_TEXT);

        // Tile bodies first and shim tiles after, so the instances, buffers and nets drawn
        // afterwards sit on top of the grid.
        for (int col = 0; col < layout.getColumnCount(); col++) {
            for (int row = 0; row < layout.getRowCount(); row++) {
                drawTile(g, col, row);
            }
        }

        for (int col = 0; col < layout.getColumnCount(); col++) {
            drawShimTile(g, col);
        }

        drawPlFrame(g);
        drawFunctions(g);

        drawMemoryRegions(g);
        drawControlInstances(g);
        drawDmaInstances(g);

        drawPlFunctions(g);

        // Net drawing fills drawnLines; clearing it afterwards lets drawSelection stroke selected
        // nets again on top instead of skipping them as already drawn.
        drawNetConnections(g);
        drawnLines.clear();

        // Labels, highlights and the selection come last so that blocks and nets do not cover
        // them.
        drawTileLabels(g);

        drawHighlights(g);

        drawBufferTree(g);
        drawSelection(g);
    }

    private void setupRendering(Graphics2D g2) {
        // The renderers are built on the first paint and kept. The monospace one is built while a
        // monospaced font of the current style and size is set, and the old font is then put back
        // so later text is unaffected.
        if (defaultTextRenderer == null) {
            defaultTextRenderer = new TextRenderer(g2);
        }

        if (monoTextRenderer == null) {
            Font oldFont = g2.getFont();
            g2.setFont(new Font(Font.MONOSPACED, oldFont.getStyle(), oldFont.getSize()));
            monoTextRenderer = new TextRenderer(g2);

            g2.setFont(oldFont);
        }

        // Fractional metrics and text antialiasing are set on the Graphics2D of every paint.
        g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
                RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    private void drawSelection(Graphics2D g2) {
        // Stroke and composite are saved here and restored at the end, because drawRectOutline and
        // the net drawing change them.
        Stroke os = g2.getStroke();
        Composite oc = g2.getComposite();

        g2.setColor(getSelectionColor());
        boolean largeStroke = zoom > 100;

        Object hints = null;

        // detailed is forced on so that selected nets get labels and stroked outlines even when
        // zoomed out; the earlier value is restored after the loop.
        boolean wasDetailed = detailed;
        detailed = true; // for selected cells we want to draw all details
        for (DataObject item : selection.getSelectedObjects()) {
            // Objects in the view selection that the model does not mark as selected are not
            // drawn.
            if (!model.isSelected(item)) {
                continue;
            }
            if (item instanceof AieNet) {
                hints = JideSwingUtilities.setupShapeAntialiasing(g2);
                g2.setStroke(largeStroke ? thickStroke : thinStroke);
                drawConnection(g2, (AieNet) item, true);
                if (detailed) {
                    drawConnectionLabels(g2, (AieNet) item, getSelectionColor(), true);
                }
                JideSwingUtilities.restoreShapeAntialiasing(g2, hints);

                g2.setStroke(os);
            } else if (item instanceof BlockInstance || item instanceof Tile) {
                drawBounds(g2, item);
            } else if (item instanceof BufferEndpoint) {
                drawBounds(g2, item);
                Object hint = JideSwingUtilities.setupShapeAntialiasing(g2);
                drawDataFlow(g2, (BufferEndpoint) item);
                JideSwingUtilities.restoreShapeAntialiasing(g2, hint);
            } else if (item instanceof AieBuffer) {
                drawBounds(g2, item);
            }
        }
        detailed = wasDetailed;

        g2.setComposite(oc);
        g2.setStroke(os);
    }

    private void drawBounds(Graphics2D g2, DataObject item) {
        // A buffer spread over several banks is outlined once for its overall bounds and once more
        // for each segment rectangle.
        drawRectOutline(g2, layout.getBounds(item));

        if (item instanceof AieBuffer) {
            ArrayList<Rectangle> bounds = layout.getSegmentBounds((AieBuffer) item);

            for (Rectangle sb : bounds) {
                drawRectOutline(g2, sb);
            }
        }
    }

    private void drawRectOutline(Graphics2D g2, Rectangle bounds) {
        // Null or off-screen bounds draw nothing.
        if (bounds == null || !isVisibleRect(bounds)) {
            return;
        }

        Stroke os = g2.getStroke();
        Composite oc = g2.getComposite();

        // Above 100 pixels per tile, the thick stroke outlines the exact bounds; below that, the
        // thin stroke outlines a copy made scale(1) wider and taller. Both then fill with the
        // translucent composite.
        boolean largeStroke = zoom > 100;
        if (largeStroke) {
            g2.setStroke(thickStroke);

            AntialiasingHelper.drawRect(g2, bounds);
            g2.setComposite(fillComposite);
            AntialiasingHelper.fillRect(g2, bounds);
        } else {
            g2.setStroke(thinStroke);

            Rectangle b = new Rectangle(bounds);
            int extra = scale(1);
            b.width += extra;
            b.height += extra;

            AntialiasingHelper.drawRect(g2, b);
            g2.setComposite(fillComposite);
            AntialiasingHelper.fillRect(g2, b);
        }

        g2.setStroke(os);
        g2.setComposite(oc);
    }

    private void drawHighlights(Graphics2D g2) {
        Stroke os = g2.getStroke();
        g2.setStroke(AntialiasingHelper.createStrokeScaled((float) (3 / tool.getZoom())));

        g2.getComposite();
        Colors.alphaComposite(4);
        Color oColor = g2.getColor();

        HighlightManager hl = projectView.getHighlights();
        for (Map.Entry<DataObject, Color> entry : hl.getColorMap().entrySet()) {
            DataObject item = entry.getKey();
            g2.setColor(entry.getValue());
        }

        Iterator<ColorEntry> ci = hl.colorEntries();
        while (ci.hasNext()) {
            ColorEntry ce = ci.next();
            g2.setColor(ce.getColor());
        }
        g2.setStroke(os);
        g2.setColor(oColor);
    }

    @Override
    protected void paintItemOverlay(Graphics2D g, DataObject item) {
        // Only instance and physical-block kinds get an overlay: one marker at the centre of their
        // layout bounds, in the selection's colour for that item. It is skipped when the bounds
        // are missing or off-screen.
        ui.data.prefs.BlockKind t = item.getKind();
        if (t == DataType.INSTANCE || t == DataType.PHY_BLOCK) {
            Rectangle b = layout.getBounds(item);
            if (b == null || !isVisibleRect(b)) {
                return;
            }

            ArrayList<Point> points = new ArrayList<Point>();
            Color color = selection.getColor(item);
            points.add(new Point((int) b.getCenterX(), (int) b.getCenterY()));

            drawListScaled(g, points, color, color, color, isExporting());
        }
    }

    private void drawTile(Graphics2D g2, int col, int row) {
        // Outlines each part of one array tile that the layout enables; used parts take the
        // instance colour of their kind and idle parts the plain colour.
        g2.setColor(hierLineColor);

        final boolean used = model.isUsed(new AieStream(col, row));

        Color sColor = Preferences.getInstance().getColor(ColorKey.AIE_ARRAY_MEMORY);
        Color aColor = Preferences.getInstance().getColor(ColorKey.AIE_ARRAY_CORE);
        // The used-core colour applies only when function blocks are not being drawn.
        if (used && !layout.isFunctionEnabled()) {
            aColor = Preferences.getInstance().getColor(ColorKey.AIE_ARRAY_USED_CORE);
        }

        Color mColor = Preferences.getInstance().getColor(ColorKey.AIE_ARRAY_DMA);
        Color rColor = Preferences.getInstance().getColor(ColorKey.AIE_ARRAY_CTRL);
        Color pColor = Preferences.getInstance().getColor(ColorKey.AIE_ARRAY_STREAM_SWITCH);
        Color tColor = Preferences.getInstance().getColor(ColorKey.AIE_ARRAY_FIFO);
        Color cColor = Preferences.getInstance().getColor(ColorKey.AIE_ARRAY_CTRL_INSTANCE);
        Color cdColor = Preferences.getInstance().getDefaultColor(ColorKey.AIE_ARRAY_CTRL_INSTANCE);
        Color dColor = Preferences.getInstance().getColor(ColorKey.AIE_ARRAY_DMA_INSTANCE);
        Color ddColor = Preferences.getInstance().getDefaultColor(ColorKey.AIE_ARRAY_DMA_INSTANCE);
        Color pdColor = Preferences.getInstance().getColor(ColorKey.AIE_ARRAY_PKT_INSTANCE);
        Color pddColor = Preferences.getInstance().getDefaultColor(ColorKey.AIE_ARRAY_PKT_INSTANCE);
        Color fColor = Preferences.getInstance().getColor(ColorKey.AIE_ARRAY_USED_FIFO);
        Color fdColor = Preferences.getInstance().getDefaultColor(ColorKey.AIE_ARRAY_USED_FIFO);

        ArrayTile c = new ArrayTile(col, row);
        Rectangle r = c.computeBounds(layout);
        g2.drawRect(r.x, r.y, r.width, r.height);

        AieStream p = new AieStream(col, row);
        r = p.computeBounds(layout);
        g2.setColor(aColor);
        if (layout.isCoreEnabled(p)) {
            g2.drawRect(r.x, r.y, r.width, r.height);
        }

        // Four memory banks per tile, indices 0 to 3, each drawn only if enabled.
        for (int i = 0; i < 4; i++) {
            MemoryBankSite m = new MemoryBankSite(col, row, i);
            if (layout.isMemoryEnabled(m)) {
                r = m.computeBounds(layout);
                g2.setColor(sColor);
                g2.drawRect(r.x, r.y, r.width, r.height);
            }
        }

        DmaTile d = new DmaTile(col, row);
        if (layout.isDmaEnabled(d)) {
            r = d.computeBounds(layout);
            boolean isUsed = model.isUsed(d);
            g2.setColor(isUsed ? dColor : mColor);
            g2.drawRect(r.x, r.y, r.width, r.height);

            // An unused DMA gets a stub line along the first path of its Connection with no
            // target; paths.get(0) requires getPaths to return at least one pair.
            if (!isUsed) {
                Connection c2 = new Connection(d, null);
                ArrayList<Pair<Point, Point>> paths = c2.getPaths(layout);
                Pair<Point, Point> pp = paths.get(0);
                g2.setColor(mColor);
                g2.drawLine(pp.getFirst().x, pp.getFirst().y, pp.getSecond().x, pp.getSecond().y);
            }
        }

        CtrlTile r1 = new CtrlTile(col, row);
        if (layout.isCtrlEnabled(r1)) {
            r = r1.computeBounds(layout);
            g2.setColor(model.isUsed(r1) ? cColor : rColor);
            g2.drawRect(r.x, r.y, r.width, r.height);

            // The same stub rule as for DMA applies to an unused control tile.
            if (!model.isUsed(r1)) {
                Connection c2 = new Connection(r1, null);
                ArrayList<Pair<Point, Point>> paths = c2.getPaths(layout);
                Pair<Point, Point> pp = paths.get(0);
                g2.setColor(rColor);
                g2.drawLine(pp.getFirst().x, pp.getFirst().y, pp.getSecond().x, pp.getSecond().y);
            }
        }

        StreamSwitch s = new StreamSwitch(col, row);
        if (layout.isStreamSwitchEnabled(s)) {
            // Only the neighbours one row up and one column right are checked, so each link
            // between two adjacent switches is examined from one side only.
            StreamSwitch sN = new StreamSwitch(col, row + 1);
            StreamSwitch sE = new StreamSwitch(col + 1, row);

            r = s.computeBounds(layout);
            boolean e = model.isUsed(s);
            g2.setColor(e ? pdColor : pColor);
            g2.drawRect(r.x, r.y, r.width, r.height);

            g2.setColor(pColor);
            // an unlinked neighbour still gets its stub lines drawn
            boolean upUnlinked = model.linkState(s, sN) == 0;
            if (upUnlinked) {
                Connection c2 = new Connection(s, Direction.NORTH);
                ArrayList<Pair<Point, Point>> paths = c2.getPaths(layout);
                for (Pair<Point, Point> pp : paths) {
                    g2.drawLine(pp.getFirst().x, pp.getFirst().y, pp.getSecond().x, pp.getSecond().y);
                }
            }

            boolean rightUnlinked = model.linkState(s, sE) == 0;
            if (rightUnlinked) {
                g2.setColor(pColor);
                Connection c2 = new Connection(s, Direction.EAST);
                ArrayList<Pair<Point, Point>> paths = c2.getPaths(layout);
                for (Pair<Point, Point> pp : paths) {
                    g2.drawLine(pp.getFirst().x, pp.getFirst().y, pp.getSecond().x, pp.getSecond().y);
                }
            }
        }

        // Two FIFO sites per tile, indices 0 and 1, coloured by whether the model marks them used.
        for (int i = 0; i < 2; i++) {
            FifoSite f = new FifoSite(col, row, i);
            if (layout.isFifoEnabled(f)) {
                boolean isUsed = model.isUsed(f);
                r = f.computeBounds(layout);
                g2.setColor(isUsed ? fColor : tColor);
                g2.drawRect(r.x, r.y, r.width, r.height);
            }
        }
    }

    /**
     * Labels for every tile of a column, then for its shim tile. This runs after all bodies and
     * blocks so the labels sit above them.
     */
    private void drawTileLabels(Graphics2D g2) {
        for (int col = 0; col < layout.getColumnCount(); col++) {
            for (int row = 0; row < layout.getRowCount(); row++) {
                drawItemAt(g2, new ArrayTile(col, row));
            }

            // draw shim tile
            drawItemAt(g2, new ShimTile(col));
        }
    }

    private void drawItemAt(Graphics2D g2, Tile currTile) {
        Rectangle bounds = currTile.computeBounds(layout);
        if (!isVisibleRect(bounds)) {
            return;
        }

        // The label band is two thirds of the minimum gap high, doubled for a selected tile, inset
        // minGap/20 from the left and ending a quarter band above the tile bottom. Example: minGap
        // 30 gives a 20 high band starting 25 above the bottom, or 40 and 50 when selected.
        boolean selected = selection.isSelected(currTile);
        int h = 2 * layout.getMinGap() / 3;
        if (selected) {
            h *= 2;
        }

        Rectangle b = new Rectangle(bounds.x + layout.getMinGap() / 20, bounds.y + bounds.height - h - h
                / 4, bounds.width, h);
        // When the band would be under 12 screen pixels and the tile is selected or above 50
        // pixels wide, it grows by the shortfall against scale(12) if selected or scale(10)
        // otherwise, and moves up by that amount plus half a band.
        double th = b.height * getZoom();
        if (th < 12 && (selected || zoom > 50)) {
            int d = (int) (scale(selected ? 12 : 10) - th);
            b.y -= d + h / 2;
            b.height += d;
        }

        // Array tiles are labelled "col,row" and shim tiles, whose row is -1, with the column
        // alone.
        drawText(g2, currTile.getRow() != -1 ? "" + currTile.getCol() + "," + currTile.getRow()
                        : Integer.toString(currTile.getCol()),
                selected ? getSelectionColor() : getForegroundColor(), b, Orientation.HORIZONTAL, Alignment.LEADING,
                VerticalAlignment.BOTTOM);
    }

    private void drawShimTile(Graphics2D g2, int col) {
        // The shim row uses row -1 for its stream switch and FIFO sites.
        g2.setColor(hierLineColor);

        ShimTile sc = new ShimTile(col);
        Rectangle r = sc.computeBounds(layout);
        g2.drawRect(r.x, r.y, r.width, r.height);

        Color pColor = Preferences.getInstance().getColor(ColorKey.AIE_ARRAY_STREAM_SWITCH);
        Color tColor = Preferences.getInstance().getColor(ColorKey.AIE_ARRAY_FIFO);
        Color pdColor = Preferences.getInstance().getColor(ColorKey.AIE_ARRAY_PKT_INSTANCE);
        Color fColor = Preferences.getInstance().getColor(ColorKey.AIE_ARRAY_USED_FIFO);

        StreamSwitch s = new StreamSwitch(col, -1);
        boolean e = model.isUsed(s);
        g2.setColor(e ? pdColor : pColor);
        if (layout.isStreamSwitchEnabled(s)) {
            r = s.computeBounds(layout);
            g2.drawRect(r.x, r.y, r.width, r.height);
        }

        for (int i = 0; i < 2; i++) {
            FifoSite f = new FifoSite(col, -1, i);
            if (layout.isFifoEnabled(f)) {
                boolean isUsed = model.isUsed(f);
                g2.setColor(isUsed ? fColor : tColor);
                r = f.computeBounds(layout);
                g2.drawRect(r.x, r.y, r.width, r.height);
            }
        }

        // shim lines
        StreamSwitch sN = new StreamSwitch(col, 0); // north
        StreamSwitch sE = new StreamSwitch(col + 1, -1); // east

        // Stubs are drawn only when the row-0 switch above is enabled; the east neighbour is
        // checked only inside this branch, so without a north switch no east stub is drawn either.
        if (layout.isStreamSwitchEnabled(sN)) {
            boolean upUnlinked = model.linkState(s, sN) == 0;
            if (upUnlinked) {
                g2.setColor(pColor);
                Connection c2 = new Connection(s, Direction.NORTH);
                ArrayList<Pair<Point, Point>> paths = c2.getPaths(layout);
                for (Pair<Point, Point> pp : paths) {
                    g2.drawLine(pp.getFirst().x, pp.getFirst().y, pp.getSecond().x, pp.getSecond().y);
                }
            }

            if (layout.isStreamSwitchEnabled(sE)) {
                boolean rightUnlinked = model.linkState(s, sE) == 0;
                if (rightUnlinked) {
                    g2.setColor(pColor);
                    Connection c2 = new Connection(s, Direction.EAST);
                    ArrayList<Pair<Point, Point>> paths = c2.getPaths(layout);
                    for (Pair<Point, Point> pp : paths) {
                        g2.drawLine(pp.getFirst().x, pp.getFirst().y, pp.getSecond().x, pp.getSecond().y);
                    }
                }
            }
        }
    }

    private void drawFunctions(Graphics2D g) {
        // Function blocks are grouped by key, and a whole group is skipped when its key's bounds
        // are off-screen, without testing each block.
        if (!layout.isFunctionEnabled()) {
            return;
        }

        Color fColor = Preferences.getInstance().getColor(ColorKey.AIE_ARRAY_FUNCTION);
        g.setColor(fColor);
        Color fdColor = Preferences.getInstance().getDefaultColor(ColorKey.AIE_ARRAY_FUNCTION);

        // pin labels
        Iterator<Map.Entry<DataObject, ArrayList<BlockInstance>>> instancesIn = model.getFunctions().entrySet()
                .iterator();
        while (instancesIn.hasNext()) {
            Map.Entry<DataObject, ArrayList<BlockInstance>> vt = instancesIn.next();

            if (!isVisibleRect(layout.getBounds(vt.getKey()))) {
                continue;
            }

            Iterator<BlockInstance> instances = vt.getValue().iterator();
            while (instances.hasNext()) {
                BlockInstance i = instances.next();
                Rectangle iB = layout.getBounds(i);

                // The fill is inset 2 units inside the outline and uses the kind's default colour;
                // every block and buffer painter in this view follows the same pattern.
                g.setColor(fdColor);
                g.fillRect(iB.x + 2, iB.y + 2, iB.width - 4, iB.height - 4);
                g.setColor(fColor);
                g.drawRect(iB.x, iB.y, iB.width, iB.height);

                // gap is a twentieth of the smaller side, at least 1; the name band h divides the
                // inner height by the port count plus one and is capped at a third of the width.
                // Example: a 200x300 block with 3 ports gives gap 10 and h = 280/4 = 70, capped to
                // 66.
                int gap = iB.width < iB.height ? iB.width / 20 : iB.height / 20;
                if (gap == 0) {
                    gap = 1;
                }

                int h = (iB.height - 2 * gap) / (i.getPorts().size() + 1);
                if (h > iB.width / 3) {
                    h = iB.width / 3;
                }

                // A band under ten thick-stroke widths holds only the instance name; a taller one
                // is split into a half for the name and a half for the function name, with a gap
                // between them.
                if (h < 10f * thickStroke.getLineWidth()) {
                    Rectangle b = new Rectangle(iB.x + gap, iB.y + gap, iB.width - 2 * gap, h);
                    drawText(g, i.getName(), getForegroundColor(), b, Orientation.HORIZONTAL, Alignment.CENTER,
                            VerticalAlignment.CENTER);
                } else {
                    Rectangle b = new Rectangle(iB.x + gap, iB.y + gap, iB.width - 2 * gap, h / 2);
                    drawText(g, i.getName(), getForegroundColor(), b, Orientation.HORIZONTAL, Alignment.CENTER,
                            VerticalAlignment.CENTER);

                    b = new Rectangle(b.x, b.y + b.height + gap, b.width, h / 2);
                    drawText(g, i.getDescriptor().getFunctionName(), getForegroundColor(), b,
                            Orientation.HORIZONTAL, Alignment.CENTER, VerticalAlignment.CENTER);
                }

                // draw pins
                for (BufferEndpoint p : i.getPorts()) {
                    // Pins and pin labels appear only above 100 pixels per tile. Input labels sit
                    // right of the pin up to the block's right edge, and output labels left of it
                    // from the block's left edge, each a quarter pin width away.
                    if (zoom > 100.0) {
                        Rectangle pinBounds = layout.getBounds(p);
                        g.setColor(getForegroundColor());
                        g.drawRect(pinBounds.x, pinBounds.y, pinBounds.width, pinBounds.height);

                        boolean isInput = p.getPin().getDirection().equals(PinDirection.IN);
                        Rectangle b = null;
                        if (isInput) {
                            int opt = pinBounds.x + pinBounds.width + pinBounds.width / 4;
                            b = new Rectangle(opt, pinBounds.y, iB.x + iB.width - opt, pinBounds.height);
                        } else {
                            b = new Rectangle(iB.x, pinBounds.y, pinBounds.x - iB.x - pinBounds.width / 4,
                                    pinBounds.height);
                        }

                        // draw pin name.
                        drawText(g, p.getLabel(), getForegroundColor(), b, Orientation.HORIZONTAL, isInput ? Alignment.LEADING
                                        : Alignment.TRAILING, VerticalAlignment.CENTER);
                    }
                }
            }
        }
    }

    private void drawMemoryRegions(Graphics2D g) {
        // Buffers are grouped per memory bank, and a bank's whole list is skipped when the bank is
        // off-screen.
        Iterator<Map.Entry<MemoryBankSite, ArrayList<AieBuffer>>> instancesIn = model.getBuffersByBank().entrySet()
                .iterator();
        while (instancesIn.hasNext()) {
            Map.Entry<MemoryBankSite, ArrayList<AieBuffer>> v = instancesIn.next();

            if (!isVisibleRect(v.getKey().computeBounds(layout))) {
                continue;
            }

            drawBufferList(g, v.getValue());
        }
    }

    private void drawControlInstances(Graphics2D g) {
        // Returns at once when the layout hides control instances; the outline colour set below is
        // used by drawControlInstance.
        if (!layout.isCtrlInstanceEnabled()) {
            return;
        }

        Color fColor = Preferences.getInstance().getColor(ColorKey.AIE_ARRAY_CTRL_INSTANCE);
        g.setColor(fColor);
        Color fdColor = Preferences.getInstance().getDefaultColor(ColorKey.AIE_ARRAY_CTRL_INSTANCE);

        Iterator<Map.Entry<MemoryBankSite, ArrayList<BlockInstance>>> instancesIn = model.getCtrlInstances()
                .entrySet().iterator();
        while (instancesIn.hasNext()) {
            Map.Entry<MemoryBankSite, ArrayList<BlockInstance>> vt = instancesIn.next();

            Iterator<BlockInstance> instances = vt.getValue().iterator();
            while (instances.hasNext()) {
                BlockInstance i = instances.next();
                drawControlInstance(g, i);
            }
        }
    }

    private void drawControlInstance(Graphics2D g, BlockInstance i) {
        // The name sits in a top strip one (ports+1)th of the block height, indented by a
        // twentieth of the width. The fill uses the kind's default colour and the outline uses the
        // colour the caller set.
        Rectangle iB = layout.getBounds(i);

        Color hiddenColor = Preferences.getInstance().getDefaultColor(ColorKey.AIE_ARRAY_CTRL_INSTANCE);
        Color prevColor = g.getColor();
        g.setColor(hiddenColor);
        g.fillRect(iB.x + 2, iB.y + 2, iB.width - 4, iB.height - 4);
        g.setColor(prevColor);
        g.drawRect(iB.x, iB.y, iB.width, iB.height);

        Rectangle b = new Rectangle(iB.x + iB.width / 20, iB.y, iB.width, iB.height
                / (i.getPorts().size() + 1));
        drawText(g, i.getName(), getForegroundColor(), b, Orientation.HORIZONTAL, Alignment.CENTER,
                VerticalAlignment.CENTER);
    }


    private void drawDmaInstances(Graphics2D g) {
        // Returns at once when the layout hides DMA instances; the outline colour set below is
        // used by drawDmaInstance.
        if (!layout.isDmaInstanceEnabled()) {
            return;
        }

        g.setColor(Preferences.getInstance().getColor(ColorKey.AIE_ARRAY_DMA_INSTANCE));

        Iterator<Map.Entry<MemoryBankSite, ArrayList<BlockInstance>>> instancesIn = model.getDmaInstances()
                .entrySet().iterator();
        while (instancesIn.hasNext()) {
            Map.Entry<MemoryBankSite, ArrayList<BlockInstance>> vt = instancesIn.next();

            Iterator<BlockInstance> instances = vt.getValue().iterator();
            while (instances.hasNext()) {
                BlockInstance i = instances.next();

                drawDmaInstance(g, i);
            }
        }
    }

    private void drawDmaInstance(Graphics2D g, BlockInstance i) {
        // Same layout as drawControlInstance: default-colour fill, an outline in the caller's
        // colour, and the name in a top strip of height/(ports+1).
        Rectangle iB = layout.getBounds(i);

        Color prevColor = g.getColor();
        g.setColor(Preferences.getInstance().getDefaultColor(ColorKey.AIE_ARRAY_DMA_INSTANCE));
        g.fillRect(iB.x + 2, iB.y + 2, iB.width - 4, iB.height - 4);
        g.setColor(prevColor);
        g.drawRect(iB.x, iB.y, iB.width, iB.height);

        Rectangle b = new Rectangle(iB.x + iB.width / 20, iB.y, iB.width, iB.height
                / (i.getPorts().size() + 1));
        drawText(g, i.getName(), getForegroundColor(), b, Orientation.HORIZONTAL, Alignment.CENTER,
                VerticalAlignment.CENTER);
    }


    private void drawPlFunctions(Graphics2D g) {
        Color fColor = Preferences.getInstance().getColor(ColorKey.AIE_ARRAY_PL_FUNCTION);
        Color fdColor = Preferences.getInstance().getDefaultColor(ColorKey.AIE_ARRAY_PL_FUNCTION);
        Color ioColor = Preferences.getInstance().getColor(ColorKey.AIE_ARRAY_PL_IO);
        Color iodColor = Preferences.getInstance().getDefaultColor(ColorKey.AIE_ARRAY_PL_IO);

        Iterator<Map.Entry<DataObject, ArrayList<BlockInstance>>> instancesIn = model.getPlFunctions()
                .entrySet().iterator();
        while (instancesIn.hasNext()) {
            Map.Entry<DataObject, ArrayList<BlockInstance>> vt = instancesIn.next();

            Iterator<BlockInstance> instances = vt.getValue().iterator();
            while (instances.hasNext()) {
                BlockInstance i = instances.next();
                if (!layout.isVisible(i)) {
                    continue;
                }
                // A non-function block with exactly one port counts as an IO port: it uses the IO
                // colours, draws no pins, and its name takes the whole inner rectangle.
                boolean io = !i.getKind().equals(BlockKind.FUNCTION) && i.getPorts().size() == 1;

                Rectangle iB = layout.getBounds(i);

                Color hiddenColor = io ? iodColor : fdColor;
                g.setColor(hiddenColor);
                g.fillRect(iB.x + 2, iB.y + 2, iB.width - 4, iB.height - 4);
                g.setColor(io ? ioColor : fColor);
                g.drawRect(iB.x, iB.y, iB.width, iB.height);

                // The inset r is a tenth of the minimum gap. For a normal block the name band is
                // (height - (ports+2)·r)/(ports+1): a block 200 high with 3 ports and r 3 gets
                // (200-15)/4 = 46.
                int r = layout.getMinGap() / 10;

                // draw block name
                String name = i.getName();
                // Function blocks show their function name after the instance name.
                if (i.getKind().equals(BlockKind.FUNCTION)) {
                    name += " - " + i.getDescriptor().getFunctionName();
                }
                // IO ports draw no pins, so their name gets the whole rect
                Rectangle b = new Rectangle(iB.x + r, iB.y + r, iB.width - 2 * r, io ? iB.height - 2 * r
                        : (iB.height - (i.getPorts().size() + 2) * r) / (i.getPorts().size() + 1));
                drawText(g, name, getForegroundColor(), b, Orientation.HORIZONTAL, Alignment.CENTER,
                        io ? VerticalAlignment.CENTER : VerticalAlignment.CENTER);

                // draw pins
                if (!io) {
                    for (BufferEndpoint p : i.getPorts()) {
                        if (zoom > 100.0) {
                            Rectangle pinBounds = layout.getBounds(p);
                            g.setColor(getForegroundColor());
                            g.drawRect(pinBounds.x, pinBounds.y, pinBounds.width, pinBounds.height);

                            boolean isInput = p.getPin().getDirection().equals(PinDirection.IN);

                            if (isInput) {
                                b = new Rectangle(pinBounds.x + pinBounds.width + pinBounds.width / 4,
                                        pinBounds.y, iB.width - pinBounds.width - 10, pinBounds.height);
                            } else {
                                b = new Rectangle(iB.x, pinBounds.y, pinBounds.x - iB.x - pinBounds.width
                                        / 4, pinBounds.height);
                            }

                            // A pin label gets the owning block's name appended when the endpoint
                            // has an owner.
                            String bname = p.getName();
                            BlockInstance ni = p.getOwner();
                            if (ni != null) {
                                bname = bname + " - " + ni.getName();
                            }
                            drawText(g, bname, getForegroundColor(), b, Orientation.HORIZONTAL, isInput ? Alignment.LEADING
                                            : Alignment.TRAILING, VerticalAlignment.CENTER);
                        }

                        // get buffers of functions
                        if (p.getNets() != null) {
                            AieNet nets = p.getNets().iterator().next();
                            BufferEndpoint source = nets.getSourceSite();
                            BufferEndpoint target = nets.getTargetSite();

                            BufferEndpoint next = source.equals(p) ? target : source;

                            // from the other block, find the other pin.
                            for (BufferEndpoint otherPin : next.getBlock().getPorts()) {
                                if (!otherPin.equals(next)) {
                                    next = otherPin;
                                    break;
                                }
                            }
                            if (next.getLinked() != null) {
                                drawBufferList(g, next.getBuffers());
                            }
                        }
                    }
                }
            }
        }
    }

    private void drawBufferList(Graphics2D g, ArrayList<AieBuffer> bufferList) {
        // Each visible buffer that has bounds is filled and outlined in the colours of its buffer
        // type.
        Color bufferColor = Preferences.getInstance().getColor(ColorKey.AIE_ARRAY_BUFFER);
        Color hiddenColor = Preferences.getInstance().getDefaultColor(ColorKey.AIE_ARRAY_BUFFER);

        Color resColor = Preferences.getInstance().getColor(ColorKey.AIE_ARRAY_RESERVED_BUFFER);
        Color resdColor = Preferences.getInstance().getDefaultColor(ColorKey.AIE_ARRAY_RESERVED_BUFFER);

        for (AieBuffer buffer : bufferList) {
            if (!layout.isVisible(buffer)) {
                continue;
            }

            Rectangle bb = layout.getBounds(buffer);
            if (bb == null) {
                continue;
            }

            Color bColor = Preferences.getInstance().getColor(buffer.getBufferType());

            g.setColor(Preferences.getInstance().getDefaultColor(buffer.getBufferType()));
            g.fillRect(bb.x + 2, bb.y + 2, bb.width - 4, bb.height - 4);
            g.setColor(bColor);
            g.drawRect(bb.x, bb.y, bb.width, bb.height);

            // Text appears only above 100 pixels per tile: the start address at top left, then the
            // name, the reserving tile and the size in the middle third, and the end address at
            // bottom left.
            if (zoom > 100.0) {
                Rectangle b;
                int padding = textPadding;
                // The top and bottom bands are 20 padding units high; if that exceeds a third of
                // the buffer, the padding and the band both shrink to a twentieth of its height.
                // Example: padding 2 gives 40, so a buffer 90 high uses 4 and 4 instead.
                int top = 20 * textPadding;
                if (top > bb.height / 3) { // not space enough to draw separately
                    padding = bb.height / 20;
                    top = bb.height / 20;
                }

                b = new Rectangle(bb.x + padding, bb.y, bb.width / 2, top);
                drawMonoText(g, "0x" + Integer.toString(buffer.getOffset(), 16).toUpperCase(), getForegroundColor(),
                        b, Orientation.HORIZONTAL, Alignment.LEADING, VerticalAlignment.TOP);

                ArrayList<String> lines = new ArrayList<String>();
                lines.add(buffer.getName());
                if (buffer.getReserved() != null) {
                    lines.add("Used by Tile " + buffer.getReserved().getCol() +
                            "," + buffer.getReserved().getRow());
                }
                lines.add("Size: " + Integer.toString(buffer.getSize()));

                b = new Rectangle(bb.x + padding, bb.y + padding + bb.height / 3, bb.width - 2 * padding, bb.height
                        / 3 - 2 * padding);
                drawTextLines(g, lines, getForegroundColor(), b, bb.width / 8);

                b = new Rectangle(bb.x + padding, bb.y + bb.height - top - padding, bb.width / 2, top);
                // The end address is offset + size - 1, clamped to the cycle range: offset 0x100,
                // size 0x200 and range 0x1000 show 0x2FF, and a buffer running past 0x1000 shows
                // 0xFFF.
                drawMonoText(g,
                        "0x" + Integer.toString(Math.min(buffer.getOffset() + buffer.getSize(), layout.getCycleRange()) - 1, 16)
                                .toUpperCase(), getForegroundColor(), b, Orientation.HORIZONTAL, Alignment.LEADING,
                        VerticalAlignment.BOTTOM);
            }

            // The buffer is then drawn again on each memory bank segment it covers.
            drawBufferBlocks(g, buffer);
        }
    }

    private void drawBufferBlocks(Graphics2D g, AieBuffer buffer) {
        // baseOffs is the distance from the buffer offset to the end of the cycle range; segment
        // labels show the local address and, in brackets, that address plus baseOffs.
        int baseOffs = layout.getCycleRange() - buffer.getOffset();

        ArrayList<Pair<MemoryBankSite, Integer>> sites = buffer.getPathSegments(layout);

        for (Pair<MemoryBankSite, Integer> pp : sites) {
            MemoryBankSite m = pp.getFirst();

            Rectangle mr = m.computeBounds(layout);
            // Each segment rectangle starts at the bank top, and its height is the segment
            // length's share of the cycle range: a bank 400 high, range 8192 and segment 2048 give
            // a height of 100.
            Rectangle bb = new Rectangle(mr.x, mr.y, mr.width, pp.getSecond() * mr.height / layout.getCycleRange());

            Color bColor = Preferences.getInstance().getColor(buffer.getBufferType());
            g.setColor(Preferences.getInstance().getDefaultColor(buffer.getBufferType()));
            g.fillRect(bb.x + 2, bb.y + 2, bb.width - 4, bb.height - 4);
            g.setColor(bColor);
            g.drawRect(bb.x, bb.y, bb.width, bb.height);

            if (zoom > 100.0) {
                Rectangle b;
                int padding = textPadding;
                int top = 20 * textPadding;
                if (top > bb.height / 3) { // not space enough to draw separately
                    padding = bb.height / 20;
                    top = bb.height / 20;
                }

                b = new Rectangle(bb.x + padding, bb.y, bb.width, top);
                drawMonoText(g, "0x0 ( 0x" + Integer.toString(baseOffs, 16).toUpperCase() + " )", getForegroundColor(), b,
                        Orientation.HORIZONTAL, Alignment.LEADING, VerticalAlignment.TOP);

                ArrayList<String> lines = new ArrayList<String>();
                lines.add(buffer.getName());
                lines.add("Size: " + Integer.toString(buffer.getSize()));

                b = new Rectangle(bb.x + padding, bb.y + padding + bb.height / 3, bb.width - 2 * padding, bb.height
                        / 3 - 2 * padding);
                drawTextLines(g, lines, getForegroundColor(), b, bb.width / 8);

                b = new Rectangle(bb.x + padding, bb.y + bb.height - top - padding, bb.width, top);
                // Example: range 0x2000 and offset 0x1800 give baseOffs 0x800, so a 0x400 segment
                // is labelled "0x0 ( 0x800 )" at the top and "0x3FF ( 0xBFF )" at the bottom.
                drawMonoText(g, "0x" + Integer.toString(pp.getSecond() - 1, 16).toUpperCase() + " ( 0x"
                                + Integer.toString(baseOffs + pp.getSecond() - 1, 16).toUpperCase() + " )", getForegroundColor(),
                        b, Orientation.HORIZONTAL, Alignment.LEADING, VerticalAlignment.BOTTOM);
            }
        }
    }

    private void drawDataFlow(Graphics2D g, BufferEndpoint source) {
        // Nothing is drawn unless functions are shown, the endpoint's block is of FUNCTION kind
        // and not at index -1, and the endpoint is linked.
        if (!layout.isFunctionEnabled() || !(source.getBlock().getDescriptor().getKind().equals(BlockKind.FUNCTION))
                || (source.getBlock().getIndex() != null && source.getBlock().getIndex() == -1)) {
            return;
        }

        if (source.getLinked() == null) {
            return;
        }

        Point srcPt = layout.getCenter(source);
        // An endpoint with no nets draws only when window nets are enabled.
        if (source.getNets() == null && !layout.isWindowNetEnabled()) {
            return;
        }

        Stroke os = g.getStroke();
        Object hints = JideSwingUtilities.setupShapeAntialiasing(g);
        g.setStroke(thickStroke);

        Iterator<AieBuffer> srcBuffers = source.getBuffers().iterator();
        while (srcBuffers.hasNext()) {
            AieBuffer sb = srcBuffers.next();
            if (!layout.isVisible(sb)) {
                continue;
            }

            Point bc = layout.getCenter(sb);
            // Lines run from buffer to pin for input pins and from pin to buffer for outputs, and
            // the pair is built in that order before the drawnLines check.
            if (source.getPin().getDirection().equals(PinDirection.IN)) {
                Pair<Point, Point> line = new Pair<Point, Point>(bc, srcPt);
                if (!drawnLines.contains(line)) {
                    drawnLines.add(line);
                    g.drawLine(bc.x, bc.y, srcPt.x, srcPt.y);
                    // In detailed view the line is also passed to StrokeRenderer with the current
                    // zoom.
                    if (detailed) {
                        StrokeRenderer.drawStroked(g, new Line2D.Float(bc.x, bc.y, srcPt.x, srcPt.y),
                                getZoom());
                    }
                }
            } else { // source is output
                Pair<Point, Point> line = new Pair<Point, Point>(srcPt, bc);
                if (!drawnLines.contains(line)) {
                    drawnLines.add(line);
                    g.drawLine(srcPt.x, srcPt.y, bc.x, bc.y);
                    if (detailed) {
                        StrokeRenderer.drawStroked(g, new Line2D.Float(srcPt.x, srcPt.y, bc.x, bc.y),
                                getZoom());
                    }
                }
            }
        }

        g.setStroke(os);
        JideSwingUtilities.restoreShapeAntialiasing(g, hints);
    }

    private void drawNetConnections(Graphics2D g) {
        Color cColor = Preferences.getInstance().getColor(ColorKey.AIE_ARRAY_NET);
        Color pColor = g.getColor();

        Stroke os = g.getStroke();
        Object hints = null;
        // Antialiasing and the thick stroke apply only when a stream switch is over 25 screen
        // pixels high; the same test guards restoring them below.
        if (netZoom > 25.0) {
            hints = JideSwingUtilities.setupShapeAntialiasing(g);
            g.setStroke(thickStroke);
        }

        // A new dedup set, shared by the nets and by the data-flow lines drawn later in this
        // method.
        drawnLines = new HashSet<Pair<Point, Point>>();

        // draw instance interconnections
        Iterator<Map.Entry<String, AieNet>> it = model.getNets().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, AieNet> v = it.next();

            // Hidden nets are skipped; each visible net is stroked in its net type's colour and
            // labelled when the view is detailed.
            if (!layout.isVisible(v.getValue())) {
                continue;
            }

            Color nColor = Preferences.getInstance().getColor(v.getValue().getNetType());

            pColor = g.getColor();
            g.setColor(nColor);
            drawConnection(g, v.getValue(), false);
            if (detailed) {
                drawConnectionLabels(g, v.getValue(), getForegroundColor(), false);
            }
            g.setColor(pColor);
        }

        g.setColor(cColor);

        // draw lines inside instances
        if (layout.isFunctionEnabled()) {
            Iterator<Map.Entry<DataObject, ArrayList<BlockInstance>>> udfIt = model.getFunctions().entrySet()
                    .iterator();
            while (udfIt.hasNext()) {
                Map.Entry<DataObject, ArrayList<BlockInstance>> vt = udfIt.next();

                Iterator<BlockInstance> instances = vt.getValue().iterator();
                while (instances.hasNext()) {
                    BlockInstance i = instances.next();

                    for (BufferEndpoint p : i.getPorts()) {
                        if (p.getLinked() != null && p.getNets() == null) {
                            drawDataFlow(g, p);
                        }
                    }
                }
            }
        }

        if (netZoom > 25.0) {
            g.setStroke(os);
            JideSwingUtilities.restoreShapeAntialiasing(g, hints);
        }

        g.setColor(pColor);
    }

    private void drawConnection(Graphics2D g2, AieNet net, boolean selected) {
        // Routes come from the layout for the current detail level and selection state. Segments
        // already in drawnLines are skipped, so a segment shared with a net drawn earlier keeps
        // that earlier net's colour.
        ArrayList<Pair<Point, Point>> paths = layout.getRoutes(net, detailed, selected, true);

        if (paths.size() > 0) {
            for (Pair<Point, Point> pair : paths) {
                if (!drawnLines.contains(pair)) {
                    drawnLines.add(pair);
                    g2.drawLine(pair.getFirst().x, pair.getFirst().y, pair.getSecond().x, pair.getSecond().y);

                    if (detailed) {
                        StrokeRenderer.drawStroked(g2, new Line2D.Float(pair.getFirst().x, pair
                                        .getFirst().y, pair.getSecond().x, pair.getSecond().y),
                                getZoom());
                    }
                }
            }
        }
    }

    private void drawConnectionLabels(Graphics2D g2, AieNet v, Color color, boolean selected) {
        // A label rectangle may have a negative width or height, which picks the corner of the
        // anchor for the text; it is normalised and pushed out by scale(4). Example:
        // (100,100,-40,-20) with pad 4 becomes (56,76,40,20), aligned trailing and bottom.
        // Positive rectangles centre the text, and a zero width or height draws nothing.
        ArrayList<Pair<Rectangle, String>> segments = new ArrayList<Pair<Rectangle, String>>(layout.getPathSegments(v, selected));

        for (Pair<Rectangle, String> segment : segments) {
            if (segment == null || !isVisibleRect(segment.getFirst())) {
                continue;
            }

            Rectangle b = segment.getFirst();
            int pad = scale(4);
            if (b.width < 0 && b.height < 0) {
                b = new Rectangle(b.x + b.width - pad, b.y + b.height - pad, -1 * b.width, -1 * b.height);
                drawText(g2, segment.getSecond(), color, b, Orientation.HORIZONTAL, Alignment.TRAILING,
                        VerticalAlignment.BOTTOM);
            } else if (b.width > 0 && b.height < 0) {
                b = new Rectangle(b.x + pad, b.y + b.height - pad, b.width, -1 * b.height);
                drawText(g2, segment.getSecond(), color, b, Orientation.HORIZONTAL, Alignment.LEADING,
                        VerticalAlignment.BOTTOM);
            } else if (b.width < 0 && b.height > 0) {
                b = new Rectangle(b.x + b.width - pad, b.y + pad, -1 * b.width, b.height);
                drawText(g2, segment.getSecond(), color, b, Orientation.HORIZONTAL, Alignment.TRAILING,
                        VerticalAlignment.TOP);
            } else if (b.width > 0 && b.height > 0) {
                // This branch passes the rectangle from the layout's segment list itself, which
                // drawTextWith adjusts in place.
                drawText(g2, segment.getSecond(), color, segment.getFirst(), Orientation.HORIZONTAL, Alignment.CENTER,
                        VerticalAlignment.CENTER);
            }
        }
    }

    private void drawPlFrame(Graphics2D g) {
        // The PL area outline switches to the used-PL colour once any PL function exists.
        if (!layout.isPlEnabled()) {
            return;
        }

        Color plColor = Preferences.getInstance().getColor(ColorKey.AIE_ARRAY_PL);
        if (model.getPlFunctions().size() > 0) {
            plColor = Preferences.getInstance().getColor(ColorKey.AIE_ARRAY_USED_PL);
        }

        g.setColor(plColor);
        Rectangle r = layout.getBottomBounds();
        g.drawRect(r.x, r.y, r.width, r.height);
    }

    private void drawTextLines(Graphics2D g, ArrayList<String> textLines, Color color, Rectangle b, int maxHeight) {
        // pad starts at four padding units, is capped at a twentieth of the box height and is at
        // least 1. The lines share the remaining height; when the share exceeds maxHeight it is
        // capped and the lines are centred. Example: height 120, three lines and pad 2 give h 38;
        // with maxHeight 25, h is 25 and dy is (120-79)/2 = 20.
        int pad = 4 * textPadding; // initial pad
        if (pad > b.height / 20) {
            pad = b.height / 20;
        }
        if (pad == 0) {
            pad = 1;
        }

        int dy = 0;
        // Callers in this view always pass at least two lines, which keeps this division defined.
        int h = (b.height - (textLines.size() - 1) * pad) / textLines.size();
        if (h > maxHeight) { // cap the line height and center the lines vertically
            h = maxHeight;
            dy = (b.height - (h * textLines.size() + (textLines.size() - 1)
                    * pad)) / 2;
        }

        Iterator<String> textIn = textLines.iterator();
        while (textIn.hasNext()) {
            String txt = textIn.next();

            drawText(g, txt, color, new Rectangle(b.x, b.y + dy, b.width, h), Orientation.HORIZONTAL, Alignment.CENTER,
                    VerticalAlignment.CENTER);
            dy += pad + h;
        }
    }

    private void drawText(Graphics2D g2, String text, Color color, Rectangle bounds, Orientation orientation,
                          Alignment alignment, VerticalAlignment valign) {
        drawTextWith(g2, defaultTextRenderer, text, color, bounds, orientation, alignment, valign);
    }

    private void drawMonoText(Graphics2D g2, String text, Color color, Rectangle bounds, Orientation orientation,
                              Alignment alignment, VerticalAlignment valign) {
        drawTextWith(g2, monoTextRenderer, text, color, bounds, orientation, alignment, valign);
    }

    private void drawTextWith(Graphics2D g2, TextRenderer tr, String text, Color color, Rectangle bounds,
                              Orientation orientation, Alignment alignment, VerticalAlignment valign) {
        // No text is drawn while exporting.
        if (isExporting()) {
            return;
        }

        beginTextRun();

        if (orientation == null) {
            orientation = Orientation.HORIZONTAL;
        }
        if (alignment == null) {
            alignment = Alignment.LEADING;
        }

        // For horizontal text the box is shrunk to the text height and moved down for BOTTOM or to
        // the middle for CENTER, while TOP keeps its y; this changes the caller's Rectangle in
        // place. Example: a box 40 high with text height 12 and CENTER moves down 14 and becomes
        // 12 high.
        int z = getTextHeight();
        if (orientation == Orientation.HORIZONTAL) {
            if (bounds.height > z) {
                if (valign == VerticalAlignment.BOTTOM) {
                    bounds.y = bounds.y + (bounds.height - z);
                } else if (valign == VerticalAlignment.CENTER) {
                    bounds.y = bounds.y + (bounds.height - z) / 2;
                }

                bounds.height = z;
            }
        } else { // vertical
            // Vertical text keeps its height but is narrowed to at most the text height.
            bounds.width = Math.min(bounds.width, getTextHeight());
        }

        // BOTTOM places the text on the renderer's trailing side; every other vertical alignment
        // uses the leading side.
        TextBox box = tr.layout(g2, bounds, text, orientation, valign == VerticalAlignment.BOTTOM ? TextSide.TRAILING
                : TextSide.LEADING, alignment);

        // When the renderer returns no font, nothing is drawn.
        if (box.font != null) {
            g2.setFont(box.font);

            // A null colour falls back to the hierarchy text colour read at the start of the
            // paint.
            if (color == null) {
                g2.setColor(hierTextColor);
            } else {
                g2.setColor(color);
            }

            // The string is drawn at the renderer's position, shifted right and up by one padding
            // unit.
            g2.drawString(text, box.textX + textPadding, box.textY - textPadding);
        }
    }

    public void onMouseReleased(MouseEvent e) {

    }

    @Override
    public boolean isVisibleShape(Shape item) {
        // While exporting, every shape and rectangle counts as visible, so the whole array is
        // drawn and not only the on-screen part.
        return isExporting() || super.isVisibleShape(item);
    }

    @Override
    public boolean isVisibleRect(Rectangle rect) {
        return isExporting() || super.isVisibleRect(rect);
    }

    @Override
    public Color getBackgroundColor() {
        // Resolved from the colour scheme on each call, so a scheme change shows on the next
        // paint.
        return colorScheme.resolve(ColorKey.AIE_ARRAY_BACKGROUND);
    }

    @Override
    public Color getForegroundColor() {
        return colorScheme.resolve(ColorKey.AIE_ARRAY_FOREGROUND);
    }

    @Override
    public Color getSelectionColor() {
        return colorScheme.resolve(ColorKey.AIE_ARRAY_SELECTION);
    }

    @Override
    public Color getMarkersColor() {
        return colorScheme.resolve(ColorKey.AIE_ARRAY_MARKERS);
    }

    @Override
    protected MouseTool createTool() {
        return createHandler();
    }
}
