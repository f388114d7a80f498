package ui.frmwork.canvas;

import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.boards.widgets.AreaSelectDialog;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.actions3.CategoryMenu;
import ui.actions3.MenuItem;
import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.ActionSource;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.frmwork.undo.UndoItem;
import ui.frmwork.undo.UndoManager;
import ui.frmwork.undo.UndoSource;
import ui.help.HelpStrings;
import ui.resources.ResourceHelper;
import ui.utils.AppEnvironment;
import ui.utils.Clock;
import ui.utils.Formats;
import ui.utils.StringUtils2;
import ui.utils.ViewMode;
import ui.utils.collections.tuples.PreferenceEntry;
import ui.utils.text.TextUtils2;
import ui.utils.setup.Design;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.Localizer;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;
import ui.utils.swing.graphics.AntialiasingHelper;
import ui.utils.swing.graphics.Command;
import ui.utils.swing.graphics.RectangleUtils;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.swing.viewport.ViewportHolder;
import ui.views.ContentView;
import ui.views.ReportView;

/**
 * The base class for zoomable, scrollable graphical views of data.
 */
public abstract class Canvas extends LayoutPanel implements ActionListener, Scrollable, ChangeListener, ClusterEventListener, GraphicalHost, ZoomScrollable, ResourceHolder,
    UndoSource, ActionSource
{
    public static final int MODE_SELECT = 0;
    public static final int MODE_DRAG = 1;
    public static final int MODE_ZOOM = 2;
    public static final int MODE_PAN = 3;
    /**
     * Fraction of an area added as margin around it when zooming to it.
     */
    private static final float MARGIN_RATIO = 0.25f;
    protected PreferenceEntry<Color, Composite, Stroke> graphicsState;
    // Tooltips stay up at least this long
    private static final int tooltipDismissDelay = Math.max(15000, Preferences.getInstance().getPreference("TOOLTIP_DISMISS_DELAY", 15000));
    protected static final int MARGIN = 0;
    public ContentView document; // the control containing this view
    public ReportView controller;
    public JFrame frame;
    public Preferences colorScheme; // for determining colors
    public UndoManager undoManager; // class for handling undo of view changes
    public MouseTool viewTransform; // maps between data and screen coordinates
    public MouseWheelHandler overlayPainter;
    private ArrayList<DataObject> hitItems; // items under mouse when user pops menu
    public DataObject lastTooltipItem; // Last DataObject whose tooltip was drawn
    private String lastTooltipText; // Last tooltip displayed for item
    protected DropTarget dropTarget;
    private static final long NO_TIME = 0;
    private long lastTooltipTime = NO_TIME; // when the last tooltip was drawn
    private Rectangle dirtyRegion; // area of the canvas being repainted
    private static final int UNBOUNDED_SIZE = Integer.MAX_VALUE;
    /**
     * It starts at −1073741823 and is Integer.MAX_VALUE wide, so its right edge (1073741824) still
     * fits in an int.
     */
    public static final Rectangle INFINITE_RECT = new Rectangle(-Integer.MAX_VALUE / 2, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE, Integer.MAX_VALUE); // infinite rectangle
    /**
     * While this is non-null, the next paint redraws the offscreen canvas. clearDirty sets it to
     * null.
     */
    private Rectangle repaintRegion = INFINITE_RECT; // repaint whole thing
    // on first paint
    private static Dimension screenSize = SwingUtils.getScreenSize();
    protected Command canvas; // persistent canvas for this view
    private boolean initialized; // true after the first paint
    public Rectangle visibleRect; // current rectangle being displayed
    private Rectangle cachedViewRect; // just a cache of the view bounds
    Boolean cachedZoomFits; // can zoom in
    Boolean cachedCanZoomOut; // can zoom out
    protected Toolbar actionBar;
    /**
     * refreshZoomBounds resizes the view, which can fire another viewport change into
     * stateChanged.
     */
    private boolean inStateChange; // guards against re-entry while the view size
    // changes
    private ArrayList<DataObject> previousCandidates = new ArrayList<DataObject>();
    private int paintCounter = 0;
    private int cycleIndex = 0;
    private boolean dead;
    double lastScale;
    private boolean autoFit; // fit the document again when the viewport is resized
    private JScrollPane scrollPane;
    private ViewportHolder zoomListener;
    private boolean interactive = false;
    public boolean autoScroll = false;
    private boolean blankPainting = false;
    private boolean printing = false;
    private CaptionTooltip dragOverlay = new CaptionTooltip();
    public Runnable pendingAction;
    private MouseEvent lastMouseEvent;
    private Resource m_resource;

    /**
     * Base constructor for any GraphicalView.
     */
    public Canvas(ContentView d, ReportView c, Resource r)
    {
        document = d;
        controller = c;
        colorScheme = Preferences.getInstance();
        setResource(r);
    }

    /**
     * Do any setup the GraphicalView needs.
     */
    protected void setUpView()
    {
        // Until setUpView runs, viewTransform and undoManager are null, so nothing that uses them
        // may be called earlier.
        hitItems = new ArrayList<DataObject>(4);
        lastTooltipItem = null;
        lastTooltipText = null;
        String tip = HelpStrings.GraphicalView_GRAPHICAL_VIEW.getDescription();
        Localizer.setHelpText(this, tip);
        initComponents();
    }

    /**
     * Deal with initializing components
     */
    private void initComponents()
    {
        undoManager = new UndoManager(this, Integer.MAX_VALUE);
        // The transform is created before the DropTarget, which takes it as its listener.
        viewTransform = createTransform();
        overlayPainter = createOverlayPainter();

        dropTarget = new DropTarget(this, DnDConstants.ACTION_COPY, viewTransform);
        dropTarget.setActive(true);
        setAutoscrolls(true);

        if (getBottomRuler() != null)
        {
            getBottomRuler().getSelectionModel().addSelectionListener(this);
        }

        ActionRunner.installDumpHook(this);

    }

    protected List<String> getExtraKeys()
    {
        return null;
    }

    protected abstract MouseTool createTransform();

    private MouseWheelHandler createOverlayPainter()
    {
        return new MouseWheelHandler(this);
    }

    public MouseTool getTransform()
    {
        return viewTransform;
    }

    public abstract int getBaseWidth();

    public abstract int getBaseHeight();

    public abstract int getMinViewSize();

    /**
     * Get a margin proportional to the size of view.
     */
    protected int getMinMargin()
    {
        return Math.min(getBaseWidth(), getBaseHeight()) / 40;
    }

    public int getPadding()
    {
        // Always returns 0, so the padded sizes equal the base sizes.
        int ratioSize = (int) (MARGIN_RATIO * Math.max(getBaseWidth(), getBaseHeight()));
        return 0;
    }

    public final int getPaddedWidth()
    {
        return getBaseWidth() + getPadding();
    }

    public final int getPaddedHeight()
    {
        return getBaseHeight() + getPadding();
    }

    public final JViewport getViewport()
    {
        // This is null while the canvas has no parent. It throws ClassCastException if the parent
        // is not a JViewport.
        return (JViewport) getParent();
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    protected void onLayoutChanged()
    {
    }

    /**
     * Expose view mode
     */
    public final int getMode()
    {
        return viewTransform.getMode();
    }

    public final void setMode(int newMode)
    {
        viewTransform.setMode(newMode);
    }

    /**
     * Set the JScrollPane that scrolls this Canvas
     */
    public final void setScrollPane(JScrollPane jsp)
    {
        scrollPane = jsp;
        // Listen for changes to the component
        scrollPane.addComponentListener(new ResizeListener(this));
    }

    public void setZoomListener(ViewportHolder zoomListener)
    {
        this.zoomListener = zoomListener;
    }

    public ViewportHolder getZoomListener()
    {
        return zoomListener;
    }

    @Override
    public void addNotify()
    {
        super.addNotify();
        // Make sure there's only one instance
        ChangeListener[] listeners = getViewport().getChangeListeners();
        // addNotify runs again each time the canvas is re-added, so registration is checked to
        // avoid duplicate listeners.
        if (listeners == null || listeners.length == 0 || !Arrays.asList(listeners).contains(this))
            getViewport().addChangeListener(this);

        // Adopts the enclosing scroll pane only if none was set explicitly.
        if (scrollPane == null && getViewport().getParent() instanceof JScrollPane)
        {
            setScrollPane((JScrollPane) getViewport().getParent());
        }
        CaptionTooltip overlay = getDragOverlay();
        if (overlay != null)
        {
            Component root = SwingUtilities.getRoot(this);
            JLayeredPane layeredPane;
            if (root instanceof JFrame)
            {
                layeredPane = ((JFrame) root).getRootPane().getLayeredPane();
            }
            else if (root instanceof JDialog)
            {
                layeredPane = ((JDialog) root).getRootPane().getLayeredPane();
            }
            else
            {
                // Only frame and dialog roots get the drag overlay. Any other root leaves it
                // unattached.
                return;
            }
            layeredPane.add(overlay, JLayeredPane.DRAG_LAYER);
            root.addComponentListener(overlay);
            // The overlay covers the whole root and follows its resizes through the listener added
            // above.
            overlay.setBounds(new Rectangle(root.getSize()));
        }
    }

    @Override
    public void removeNotify()
    {
        CaptionTooltip overlay = getDragOverlay();
        if (overlay != null)
        {
            Component root = SwingUtilities.getRoot(this);
            JLayeredPane layeredPane = null;
            if (root instanceof JFrame)
            {
                layeredPane = ((JFrame) root).getRootPane().getLayeredPane();
            }
            else if (root instanceof JDialog)
            {
                layeredPane = ((JDialog) root).getRootPane().getLayeredPane();
            }
            // The overlay is detached only when the root type allows it to have been attached.
            if (layeredPane != null)
            {
                layeredPane.remove(overlay);
                root.removeComponentListener(overlay);
            }
        }
        super.removeNotify();
    }

    @Override
    protected void processMouseMotionEvent(MouseEvent event)
    {
        viewTransform.setHoverPoint(event.getPoint());
        // In any mode other than 4 and MODE_DRAG, every motion event is also passed to
        // mouseReleased.
        if (viewTransform.getMode() != 4 && viewTransform.getMode() != MODE_DRAG)
            mouseReleased(event);
        // Tooltips are refreshed only in select mode with button 1 released
        boolean suppress = !(getMode() == MODE_SELECT) ||
            !(getTopRuler() == null || getTopRuler().getMode() == ViewMode.SELECT_MODE);
        boolean pressed = (event.getModifiersEx() & InputEvent.BUTTON1_DOWN_MASK) != 0;

        if (suppress || pressed)
        {
            super.processMouseMotionEvent(event);
        }
        else
        {
            // ToolTipManager is shared by the whole application, so the zero delay applies only
            // while this event is passed on. Afterwards the normal delay is put back.
            ToolTipManager.sharedInstance().setDismissDelay(0);
            repaint();
            super.processMouseMotionEvent(event);
            // Reset the dismiss delay
            ToolTipManager.sharedInstance().setDismissDelay(getTooltipDismissDelay());
        }
    }

    @Override
    public ContentView getTopRuler()
    {
        return document;
    }

    @Override
    public ContentView getBottomRuler()
    {
        return document;
    }

    @Override
    public ReportView getOverlay()
    {
        return controller;
    }

    /**
     * Get the horizontal scroll bar
     *
     * @return the horizontal scroll bar
     */
    @Override
    public JScrollBar getHorizontalScrollBar()
    {
        return scrollPane.getHorizontalScrollBar();
    }

    /**
     * Get the vertical scroll bar
     *
     * @return the vertical scroll bar
     */
    @Override
    public JScrollBar getVerticalScrollBar()
    {
        return scrollPane.getVerticalScrollBar();
    }

    @Override
    public boolean isVerticalScrollEnabled()
    {
        return true;
    }

    @Override
    public boolean isHorizontalScrollEnabled()
    {
        return true;
    }

    @Override
    public abstract void mouseReleased(MouseEvent me);

    @Override
    public abstract void mousePressed(MouseEvent me);

    @Override
    public abstract void mouseClicked(MouseEvent me);

    @Override
    public void mouseExited(MouseEvent e)
    {
    }

    @Override
    public void mouseMoved(MouseEvent e)
    {
    }

    /**
     * Remember the event and run the pending action.
     */
    @Override
    public void mouseWheelMoved(MouseEvent e)
    {
        // Kept for getRobotLocator. pendingAction is whatever runLater last stored, and may be
        // null.
        lastMouseEvent = e;
        ActionRunner.runWithFocusCommit(pendingAction, false);
    }

    @Override
    public void mouseDragStarted(MouseEvent me)
    {
    }

    @Override
    public void mouseEntered(MouseEvent e)
    {
    }

    @Override
    public void processMouseDragged(MouseEvent me)
    {
    }

    @Override
    public void mouseDragEnded(MouseEvent me)
    {
    }

    /**
     * Length of the diagonal of the visible area, in pixels.
     */
    @Override
    public int getHandleSize()
    {
        Rectangle bounds = getSelectionBounds();
        int width = bounds.width;
        int height = bounds.height;
        // A viewport of 800×600 pixels gives 1000. The squares are int arithmetic.
        int approximate = (int) Math.sqrt(width * width + height * height);
        return approximate;
    }

    /**
     * The visible area in data coordinates; cached until the next paint.
     */
    @Override
    public Rectangle getViewBounds()
    {
        // This is reused until the next paintComponent, even if scale or scroll change in between.
        if (cachedViewRect != null)
            return cachedViewRect;
        JViewport view = getViewport();
        Point p = view.getViewPosition();
        p = viewTransform.toDataPoint(p.x, p.y);
        double scale = viewTransform.getScale();
        // Adding 0.5 rounds to the nearest unit: 800 pixels at scale 3 gives 267.
        int width = (int) (view.getWidth() / scale + 1 / 2.0f);
        int height = (int) (view.getHeight() / scale + 1 / 2.0f);
        cachedViewRect = new Rectangle(p.x, p.y, width, height);
        return cachedViewRect;
    }

    /**
     * Center of the visible area, in data coordinates.
     */
    @Override
    public Point getAnchorPoint()
    {
        Rectangle bounds = getViewBounds();
        return new Point((int) bounds.getCenterX(), (int) bounds.getCenterY());
    }

    /**
     * Center of the visible area, in pixels.
     */
    @Override
    public Point getLastPoint()
    {
        Rectangle bounds = getSelectionBounds();
        return new Point((int) bounds.getCenterX(), (int) bounds.getCenterY());
    }

    /**
     * @return the screen size in data coordinates at the current scale
     */
    public Dimension getScreenViewSize()
    {
        double scale = viewTransform.getScale();
        int width = (int) (screenSize.getWidth() / scale + 1 / 2.0f);
        int height = (int) (screenSize.getHeight() / scale + 1 / 2.0f);
        Dimension size = new Dimension(width, height);
        return size;
    }

    /**
     * Get the step size for ruler tick marks.
     */
    public int getRulerStep()
    {
        // One tick per 1/25 of the visible height, at least 1. A height of 600 units gives 24.
        return (int) Math.max(1, Math.ceil(getViewBounds().getHeight() / 25.0f));
    }

    /**
     * Icon size scaled by the screen scale factor.
     */
    public int getScaledIconSize()
    {
        // 17 pixels at 100%. A factor of 150 gives 25.
        return (int) (17 * (SwingUtils.getScaleFactor() / 100.0F));
    }

    /**
     * Get the fine step size.
     */
    public int getFineStep()
    {
        // One step per 1/200 of the visible height, at least 1. A height of 600 gives 3.
        return (int) Math.max(1, Math.ceil(getViewBounds().getHeight() / 200.0f));
    }

    /**
     * The visible area of the viewport, in pixels.
     */
    @Override
    public Rectangle getSelectionBounds()
    {
        JViewport view = getViewport();
        Point p = view.getViewPosition();
        return new Rectangle(p.x, p.y, view.getWidth(), view.getHeight());
    }

    /**
     * Return the base bounds of the view - pixel coordinates in un-scaled space.
     *
     * @return The rectangle defining the unscaled bounds, in pixels
     */
    public Rectangle getBaseBounds()
    {
        return new Rectangle(0, 0, getBaseWidth(), getBaseHeight());
    }

    /**
     * Push the current view position onto the undo stack.
     */
    @Override
    public void clearSelection()
    {
        // Only records the current view for Previous/Next. The selection model is not touched.
        pushUndo(getCurrent());
    }

    /**
     * Push a view snapshot onto the undo stack.
     *
     * @param v The snapshot to add
     */
    protected void pushUndo(UndoItem v)
    {
        undoManager.push(v);
        updateToolbar();
    }

    /**
     * Get the undo manager
     */
    public UndoManager getUndoManager()
    {
        return undoManager;
    }

    /**
     * Add context menu items for selecting an item at the click position
     */
    protected void populateContextMenu(JPopupMenu popup, MouseEvent me)
    {
        // With Ctrl held, the menu entries add to the selection instead of replacing it.
        boolean additive = me.isControlDown();
        String menuTitle = additive ? "Add to selection" : "Select";
        Resource tooltip = additive ? HelpStrings.GraphicalView_ADD_TO_SELECTION : HelpStrings.GraphicalView_SELECT;
        CategoryMenu submenu = new CategoryMenu(menuTitle, tooltip);
        popup.add(submenu);
        // Refilled on every popup, so getHitItems matches the last menu shown.
        hitItems.clear();
        pickItem(me, hitItems);
        if (!hitItems.isEmpty())
        {
            for (DataObject each : hitItems)
            {
                // Fetch the item icon
                Icon icon = getBottomRuler().createIcon(each, true);
                // Format the text
                String name = each.getName();
                String type = each.getTypeName();
                // The type is prefixed unless the name already is the type or contains it followed
                // by a space. Type "Node" and name "A" give "Node A", cut to 64 characters.
                if (!name.equals(type) && !name.contains(type + " "))
                    name = type + " " + name;
                name = StringUtils2.truncate(name, 64);
                MenuItem item = new MenuItem(name, (Resource) null);
                Localizer.setTooltipRecursive(item, name);
                if (icon != null)
                {
                    item.setIcon(icon);
                }
                submenu.add(item);
                item.addActionListener(new ToggleActionListener(this, each, additive));
            }
        }
        else
        {
            submenu.setEnabled(false);
        }
    }

    /**
     * Get a snapshot of the current state to use with undo and redo
     */
    @Override
    public UndoItem getCurrent()
    {
        return new RectangleSnapshot(this);
    }

    @Override
    public void restore(UndoItem item)
    {
        // Only RectangleSnapshot items are accepted. Any other type throws ClassCastException.
        if (item != null)
            ((RectangleSnapshot) item).apply();
    }

    /**
     * Find the data object under the mouse.
     *
     * @param me The mouse event, onscreen pixels.
     */
    public final DataObject pickItem(MouseEvent me, ArrayList<DataObject> candidates)
    {
        Point p = new Point(me.getX(), me.getY());
        return findItemAt(p, candidates);
    }

    /**
     * Items found under the mouse for the last context menu or click
     *
     * @return the hitItems
     */
    public ArrayList<DataObject> getHitItems()
    {
        return hitItems;
    }

    /**
     * Find the item in the view under the mouse position
     *
     * @param candidates filled by implementations with the items found.
     */
    protected DataObject pickItemAt(MouseEvent me, ArrayList<DataObject> candidates)
    {
        return pickItem(me, candidates);
    }

    /*
     * Implemented by subclasses to return the item at
     * screen coordinates p.
     */
    public abstract DataObject findItemAt(Point p, ArrayList<DataObject> candidates);

    /**
     * Override to return items in an area.
     */
    protected abstract Collection<DataObject> findItemsIn(Rectangle r);

    protected Collection<DataObject> getItemsInArea(Rectangle area)
    {
        return findItemsIn(area);
    }

    /**
     * Do the actual dragged area selection.
     *
     * @param area     Selection rectangle
     * @param additive True if the selected area is to be added to the current selection
     */
    public final void selectArea(Rectangle area, boolean additive)
    {
        /*
         * If the items are of more than one kind, let the user
         * choose in a dialog; otherwise select them here.
         */
        Collection<DataObject> coll = getItemsInArea(area);
        // A null result returns silently. An empty one tells the user that nothing was found.
        if (coll == null)
            return;
        if (coll.isEmpty())
        {
            CustomOptionPane.showTextDialog(getOwnerWindow(), "Nothing to select", "Select Area", JOptionPane.INFORMATION_MESSAGE);
        }
        else
        {
            HashSet<Object> set = new HashSet<Object>();
            for (DataObject each : coll)
            {
                set.add(each.getCategory());
            }
            // Items from more than one category are passed to a dialog. A single category is
            // selected directly.
            if (set.size() > 1)
            {
                AreaSelectDialog dialog = new AreaSelectDialog(getOwnerWindow(), getTopRuler(), this, coll);
                dialog.showDialog();
            }
            else
            {
                if (additive)
                {
                    getBottomRuler().getSelectionModel().addToSelection(coll.iterator(), this);
                }
                else
                {
                    getBottomRuler().getSelectionModel().setSelection(coll.iterator(), this);
                }
            }
        }
    }

    /**
     * Handle a selecting click. With control held the item under the mouse is
     * toggled; otherwise repeated clicks cycle through the items under the click.
     */
    public void handleClick(MouseEvent me)
    {
        CellSelection sm = getBottomRuler().getSelectionModel();
        if (me.isControlDown())
        {
            // The candidate list is null here and in getToolTipText, so findItemAt implementations
            // must accept null.
            DataObject each = pickItemAt(me, null);
            if (each != null)
            {
                toggleSelection(each, false);
                // The item becomes current only when the toggle turned it on.
                if (sm.isSelected(each))
                    sm.setCurrent(each);
            }
        }
        else
        {
            ArrayList<DataObject> models = new ArrayList<DataObject>();
            pickItemAt(me, models);
            DataObject candidate = cycleCandidates(models);
            hitItems.clear();
            hitItems.addAll(models);
            toggleSelection(candidate, true);

        }
    }

    /**
     * Select or deselect the item.
     *
     * @param reset True to clear the selection first
     */
    public void toggleSelection(DataObject eachModel, boolean reset)
    {
        CellSelection cs = getBottomRuler().getSelectionModel();
        // The reset happens before the null check, so a plain click on empty space still clears
        // the selection.
        if (reset)
            cs.clear(this);
        // See if item should be selected or deselected
        if (null == eachModel)
            return;
        // After a reset nothing is selected, so a plain click always leaves exactly the candidate
        // selected.
        if (!cs.isSelected(eachModel))
            cs.select(eachModel, this);
        else
            cs.deselect(eachModel, this);

        onItemSelected(eachModel);

    }

    /**
     * Given a list of candidates, return the one that should be
     * set as the current one. If the list is the same as last time,
     * rotate through them.
     */
    protected DataObject cycleCandidates(ArrayList<DataObject> models)
    {
        // Repeated plain clicks on the same stack of items step through it in order. For example,
        // hits [A, B, C] give A, then B, then C, then A again. Any change in the items or their
        // order restarts at the first one.
        if (models.isEmpty())
        {
            rememberCandidates(models);
            return null;
        }
        DataObject selected = models.get(0);
        // The size check must come before the loop, because the loop indexes previousCandidates
        // with indexes taken from models.
        if (previousCandidates.size() != models.size())
        {
            rememberCandidates(models);
            return selected;
        }
        for (int c = 0; c < models.size(); c++)
        {
            DataObject last = previousCandidates.get(c);
            if (!models.get(c).equals(last))
            {
                rememberCandidates(models);
                return selected;
            }
        }
        // cycleIndex is zeroed only by rememberCandidates, so it counts clicks on an unchanged
        // stack.
        selected = models.get(++cycleIndex % models.size());
        return selected;
    }

    private void rememberCandidates(ArrayList<DataObject> models)
    {
        // Passing null (from accepts) empties the memory, so the next click is treated as new and
        // returns the first hit.
        cycleIndex = 0;
        if (models != null)
            previousCandidates = new ArrayList<DataObject>(models);
        else
            previousCandidates.clear();
    }

    /**
     * Tooltip for the item under the mouse.
     *
     * @param e The mouse event where user hovered, onscreen pixels
     */
    @Override
    public String getToolTipText(MouseEvent e)
    {
        // isBusy returns AppEnvironment.isGuiReady(), so tooltips appear only while that call
        // returns false.
        if (isDead() || isBusy())
            return null;
        long t = Clock.now();
        // Returns null only when the clock reads earlier than the time of the last stored tooltip.
        if (t - lastTooltipTime < 0)
            return null;

        String result = null;
        DataObject item = pickItem(e, null);
        if (item != null)
        {
            // The same item reuses its stored text without calling canShowTooltip or
            // getDescription again.
            boolean sameItem = lastTooltipItem != null && lastTooltipItem.equals(item);
            if (sameItem)
            {
                result = lastTooltipText;
            }
            else
            {
                String html = canShowTooltip(item) ? item.getDescription(false) : null;
                // The stored item and text change only when a description exists. Items without
                // one leave the previous entry in place.
                if (StringUtils2.isValid(html))
                {
                    String suffix = getTooltipSuffix(item);
                    if (StringUtils2.isValid(suffix))
                    {
                        // The description is bolded only when a suffix follows it.
                        html = "<b>" + html + "</b>" + suffix;
                    }
                    result = TextUtils2.toHtml(html, false);
                    lastTooltipItem = item;
                    lastTooltipTime = t;
                    lastTooltipText = result;
                }
            }
        }
        return result;
    }

    /**
     * Where status messages go. Returns null by default.
     */
    protected Design getInfoProvider()
    {
        return null;
    }

    /**
     * Pass a message to the info provider.
     *
     * @return True if there was an info provider
     */
    protected final boolean setStatusMessage(int messageType, String message)
    {
        final boolean result;
        // getInfoProvider is called twice, so an override must return the same object both times.
        if (getInfoProvider() != null)
        {
            getInfoProvider().showMessage(messageType, message);
            result = true;
        }
        else
        {
            result = false;
        }

        return result;
    }

    /**
     * Pass a highlight flag to the info provider.
     *
     * @return True if there was an info provider
     */
    protected final boolean setStatusHighlight(boolean success)
    {
        final boolean result;
        if (getInfoProvider() != null)
        {
            getInfoProvider().setHighlight(success);
            result = true;
        }
        else
        {
            result = false;
        }

        return result;
    }

    /**
     * Subclasses can return false to suppress tooltips for certain objects:
     * default is to show all.
     *
     * @return True if item can show a tooltip when hovered.
     */
    protected boolean canShowTooltip(DataObject model)
    {
        return true;
    }

    /**
     * Extra text appended to an item's tooltip. Empty by default.
     */
    protected String getTooltipSuffix(DataObject model)
    {
        return "";
    }

    /**
     * Zoom to show rectangle d.
     */
    public void centerOn(Rectangle d)
    {
        ensureVisible(d, true);
    }

    /**
     * Zoom to show rectangle r.
     *
     * @param clearSelect True to push the current view onto the undo stack first
     */
    public void ensureVisible(Rectangle r, boolean clearSelect)
    {
        zoomToRect(r, clearSelect, true);
    }

    /**
     * Zoom so that r fills the view.
     *
     * @param r The rectangle to show, in data coordinates
     */
    public void zoomToRect(Rectangle r, boolean clearSelect, boolean completeZoom)
    {
        // The undo entry is pushed before the early returns below, so an aborted zoom still
        // records the old view.
        if (clearSelect)
            clearSelection();
        r = computeFitRect(r, completeZoom);
        JViewport view = getViewport();
        // The size test uses the aspect-fitted rectangle, not the caller's.
        if (r.width < getMinViewSize() || r.height < getMinViewSize())
        {
            return;
        }
        double scale;
        // A viewport with no size yet, for example before layout, leaves the view unchanged.
        if (view.getWidth() <= 0 || view.getHeight() <= 0)
            return;

        // The scale is the smaller ratio, so the whole rectangle fits. An 800×600 viewport and a
        // 400×400 rectangle give min(2, 1.5) = 1.5.
        double width = (double) view.getWidth() / r.width;
        double height = (double) view.getHeight() / r.height;
        scale = Math.min(width, height);
        viewTransform.setScale(scale);
        viewTransform.centerOverflow(view.getWidth(), view.getHeight());
        // Compute the minimum size for the GraphicalView
        Dimension viewSize = viewTransform.getScrollableSize();
        // Update the size
        setPreferredSize(viewSize);
        setSize(viewSize);
        // Load the new viewpoint
        Point dp = r.getLocation();
        Point fp = viewTransform.toScreenPoint(dp.x, dp.y);
        view.setViewPosition(fp);
        Rectangle viewRect = getVisibleRect();
        Rectangle left = new Rectangle(viewRect.x - 1, viewRect.y, viewRect.width, viewRect.height);
        scrollRectToVisible(left);
        Rectangle right = new Rectangle(viewRect.x + 1, viewRect.y, viewRect.width, viewRect.height);
        scrollRectToVisible(right);
        redrawAll();
    }

    /**
     * Determine a rectangle that encompasses current Rectangle yet has an aspect
     * ratio in keeping with the view aspect.
     */
    private Rectangle computeFitRect(Rectangle current, boolean completeZoom)
    {
        // Determine the aspect of the base view
        Rectangle base = getViewBounds();
        // Aspects are height over width of the current visible data area. A zero width in either
        // rectangle makes them infinite or NaN.
        double baseAspect = base.getHeight() / base.getWidth();
        // Determine the aspect of the current rect, then grow it
        // accordingly.
        double currentAspect = current.getHeight() / current.getWidth();
        double newHeight = current.getHeight();
        double newWidth = current.getWidth();
        // In complete mode the rectangle only grows to the view aspect. With a view of 800×600
        // (0.75) and a 100×100 rectangle, the width becomes 133 and the height stays 100, centered
        // on the original.
        if (completeZoom)
        {
            // Grow the current rect so its aspect ratio matches the base rect.
            if (currentAspect > baseAspect)
            {
                newWidth = current.getHeight() / baseAspect;
            }
            else if (baseAspect > currentAspect)
            {
                newHeight = current.getWidth() * baseAspect;
            }
        }
        else
        {
            double diff = Math.abs(currentAspect - baseAspect);
            if (currentAspect > baseAspect)
            {
                newHeight = current.getWidth() * (baseAspect + diff / 2.0);
                newWidth = newHeight / baseAspect;
            }
            else if (baseAspect > currentAspect)
            {
                newWidth = current.getHeight() / (currentAspect + diff / 2.0);
                newHeight = newWidth * baseAspect;
            }
        }
        // Center the new rect on the current one
        int cx = (int) current.getCenterX();
        int cy = (int) current.getCenterY();
        int startX = cx - (int) newWidth / 2;
        int startY = cy - (int) newHeight / 2;
        return new Rectangle(startX, startY, (int) newWidth, (int) newHeight);
    }

    /**
     * Refit or recenter the view when the viewport shows more than the padded data.
     */
    public void refreshZoomBounds()
    {
        int w = getPaddedWidth();
        int h = getPaddedHeight();
        JViewport vp = getViewport();
        int vw = vp.getWidth();
        int vh = vp.getHeight();
        double scale = viewTransform.getScale();
        int cw = (int) (vw / scale + 1 / 2.0f);
        int ch = (int) (vh / scale + 1 / 2.0f);
        // When the viewport shows more than the data on both axes, the view is refit. When it does
        // on one axis only, the overflow is centered at the current scale.
        if (cw > w && ch > h)
        {
            setViewSize(vw, vh);
        }
        else if (cw > w || ch > h)
        {
            viewTransform.centerOverflow(vw, vh);
            Dimension viewSize = viewTransform.getScrollableSize();
            setPreferredSize(viewSize);
            setSize(viewSize);
        }
    }

    /**
     * Zoom to a rectangle.
     *
     * @param r           The rectangle to zoom to
     * @param clearSelect True to add a margin around the rectangle
     */
    public void zoomTo(Rectangle r, boolean clearSelect)
    {
        if (r == null)
            return;
        // centerOn always pushes an undo entry, whatever clearSelect is.
        Rectangle sb = paddedRect(r, clearSelect);
        centerOn(sb);
        updateToolbar();
    }

    /**
     * Zoom with a margin using r as base and dx, dy as margins.
     *
     * @param r  The rectangle to zoom to
     * @param dx The size of the horizontal margin
     * @param dy The size of the vertical margin
     */
    public void zoomWithMargin(Rectangle r, int dx, int dy)
    {
        // Each margin is at least 1/40 of the smaller base dimension, split equally between the
        // two sides.
        int margin = getMinMargin();
        dx = Math.max(dx, margin);
        dy = Math.max(dy, margin);
        centerOn(new Rectangle(r.x - dx / 2, r.y - dy / 2, r.width + dx, r.height + dy));
        updateToolbar();
    }

    /**
     * Create a rect with a margin.
     *
     * @param r           Any rectangle
     * @param clearSelect True to add the margin, false to copy r
     * @return padded rect
     */
    public Rectangle paddedRect(Rectangle r, boolean clearSelect)
    {
        // Adds 25% of each dimension, but at least getMinMargin. For 200×100 with base 4000×2000
        // (minimum 50), this gives dx 50, dy 50, and the result is (x−25, y−25, 250, 150).
        int dx = clearSelect ? (int) (r.getWidth() * MARGIN_RATIO + 1 / 2.0f) : 0;
        int dy = clearSelect ? (int) (r.getHeight() * MARGIN_RATIO + 1 / 2.0f) : 0;
        int margin = clearSelect ? getMinMargin() : 0;
        dx = Math.max(dx, margin);
        dy = Math.max(dy, margin);
        return new Rectangle(r.x - dx / 2, r.y - dy / 2, r.width + dx, r.height + dy);
    }

    public void setInteractive(boolean interactive)
    {
        this.interactive = interactive;
    }

    /**
     * @see #setInteractive(boolean)
     */
    public boolean isInteractive()
    {
        return interactive;
    }

    public void setAutoScroll(boolean autoScroll)
    {
        this.autoScroll = autoScroll;
    }

    public boolean isAutoScroll()
    {
        return autoScroll;
    }

    /**
     * When set, the view paints only its background.
     */
    public void setBlankPainting(boolean temporarilyFalse)
    {
        blankPainting = temporarilyFalse;
    }

    /**
     * Editability follows the interactive flag.
     */
    public boolean isEditable()
    {
        return interactive;
    }

    /**
     * Fit the whole document into the viewport.
     */
    public void fitToView(boolean clearSelect)
    {
        if (clearSelect)
            clearSelection();
        JViewport vp = getViewport();
        setViewSize(vp.getWidth(), vp.getHeight());
        updateToolbar();
    }

    /**
     * Scroll the view so that it shows r from its top-left corner, at the current scale.
     *
     * @param r           The rectangle to show, in data coordinates
     * @param clearSelect True to push the current view onto the undo stack first
     */
    public void scrollToRect(Rectangle r, boolean clearSelect)
    {
        if (r == null)
            return;
        if (clearSelect)
            clearSelection();
        JViewport vp = getViewport();
        Point p = viewTransform.toScreenPoint(r.x, r.y);
        // The position is kept inside the scrollable area.
        p.x = Math.max(0, Math.min(p.x, getWidth() - vp.getWidth()));
        p.y = Math.max(0, Math.min(p.y, getHeight() - vp.getHeight()));
        vp.setViewPosition(p);
        redrawAll();
    }

    /**
     * Show the cursor of what the mouse does: a move cursor while the view is dragged, a cross
     * while a box or a line is drawn, the default one otherwise.
     *
     * @param me The mouse event, or null
     */
    public void updateCursor(MouseEvent me)
    {
        int cursor = Cursor.DEFAULT_CURSOR;
        if (viewTransform != null)
        {
            if (viewTransform.getMode() == 4)
                cursor = Cursor.MOVE_CURSOR;
            else if (viewTransform.selectionMode != 0)
                cursor = Cursor.CROSSHAIR_CURSOR;
        }
        setCursor(Cursor.getPredefinedCursor(cursor));
    }

    /**
     * True if a resize of the view fits the whole document into it again.
     */
    public boolean isAutoFit()
    {
        return autoFit;
    }

    public void setAutoFit(boolean autoFit)
    {
        this.autoFit = autoFit;
    }

    /**
     * The size of the viewport changed: fit the document again when auto-fit is on, otherwise
     * refit or recenter it when the viewport shows more than the data.
     */
    public void updateView()
    {
        if (viewTransform == null)
            return;
        if (autoFit)
            fitToView(false);
        else
            refreshZoomBounds();
        redrawAll();
    }

    /**
     * Set the scale so the whole dataset fits in the given size.
     */
    public void setViewSize(int vw, int vh)
    {
        int bw = getBaseWidth();
        int bh = getBaseHeight();
        // Base 1000×500 in an 800×600 viewport gives min(0.8, 1.2) = 0.8. A zero base dimension
        // gives an infinite scale.
        double wid = (double) vw / bw;
        double heig = (double) vh / bh;
        // Fit to whichever is smaller, the height or the width
        double newScale = (wid < heig) ? wid : heig;
        viewTransform.setScale(newScale);
        viewTransform.centerOverflow(vw, vh);
        // Compute the minimum size for the GraphicalView
        Dimension viewSize = viewTransform.getScrollableSize();
        // Update the size
        setPreferredSize(viewSize);
        setSize(viewSize);
        // Repaint this view
        repaint(NO_TIME, 0, 0, getWidth(), getHeight());
        // Only this method updates lastScale.
        lastScale = viewTransform.getScale();

    }

    /**
     * Get the scale needed to fit base dimensions into viewport.
     */
    public double getFitScale()
    {
        JViewport vp = getViewport();
        int vw = vp.getWidth();
        int vh = vp.getHeight();
        int bw = getBaseWidth();
        int bh = getBaseHeight();
        // Same ratio as setViewSize, without changing the scale.
        double wid = (double) vw / bw;
        double heig = (double) vh / bh;
        // Fit to whichever is smaller, the height or the width
        return (wid < heig) ? wid : heig;
    }

    /**
     * Zoom in by the zoom factor.
     *
     * @param p Point to keep in place, or null
     */
    @Override
    public void zoomInAt(Point p)
    {
        zoomAt(getZoomFactor(), p);
    }

    /**
     * Zoom by the given factor.
     *
     * @param dz     The zoom factor
     * @param anchor The anchor of the zoom
     */
    public void zoomAt(float dz, Point anchor)
    {
        zoomAtScale(dz, anchor);
    }

    /**
     * Zoom out by the zoom factor.
     *
     * @param p Point to keep in place, or null
     */
    @Override
    public void zoomOutAt(Point p)
    {
        zoomOutAt(getZoomFactor(), p);
    }

    /**
     * Zoom out by the given factor, if the view can zoom out.
     *
     * @param dz The zoom factor
     */
    public void zoomOutAt(float dz, Point p)
    {
        if (canZoomOut())
        {
            zoomAtScale(1 / dz, p);
        }
    }

    /**
     * Get the factor used for zooming in/out.
     */
    public float getZoomFactor()
    {
        return 1.5f;
    }

    /**
     * Determine if the view can be zoomed out further.
     */
    public boolean canZoomOut()
    {
        // The value is cached before updateToolbar runs, so a toolbar refresh that asks again gets
        // the cached answer.
        if (cachedCanZoomOut != null)
            return cachedCanZoomOut;
        int w = getPaddedWidth();
        int h = getPaddedHeight();
        JViewport vp = getViewport();
        int vw = vp.getWidth();
        int vh = vp.getHeight();
        double scale = viewTransform.getScale();
        int cw = (int) (vw / scale + 1 / 2.0f);
        int ch = (int) (vh / scale + 1 / 2.0f);
        // True while the viewport shows less than the padded data on either axis. Because
        // getPadding returns 0, this compares against the base size.
        cachedCanZoomOut = cw < w || ch < h;
        updateToolbar();
        return cachedCanZoomOut;
    }

    /**
     * Determine if the view can be zoomed in further.
     */
    public boolean canZoomIn()
    {
        if (cachedZoomFits != null)
            return cachedZoomFits;
        // toZoomScale(1) is data units per pixel, that is 1 / scale. Below scale 1.25 zooming in
        // is always allowed. Above scale 5 it never is. Between those, the next step is checked
        // against getMinViewSize.
        double scale = toZoomScale(1);
        if (scale > 0.8)
        {
            cachedZoomFits = true;
            return true;
        }
        else if (scale < 0.2)
        {
            cachedZoomFits = false;
            return false;
        }
        JViewport vp = getViewport();
        int vw = vp.getWidth();
        int vh = vp.getHeight();
        scale = viewTransform.getScale() * getZoomFactor();
        double cw = vw / scale;
        double ch = vh / scale;
        // Cached before updateToolbar for the same reason as in canZoomOut. The two early returns
        // skip the toolbar update.
        cachedZoomFits = !(cw < getMinViewSize() || ch < getMinViewSize());
        updateToolbar();
        return cachedZoomFits;

    }

    /**
     * Multiply the scale by percent.
     *
     * @param percent
     * @param clicked Point to keep in place on screen, or null to keep the center
     */
    public void zoomAtScale(double percent, Point clicked)
    {
        // The current view is pushed for undo before the size checks, so a rejected zoom still
        // leaves an undo entry.
        clearSelection();

        JViewport vp = getViewport();
        Point vpp = vp.getViewPosition();
        int vw = vp.getWidth();
        int vh = vp.getHeight();
        double zscale = viewTransform.getScale();
        double nextScale = zscale * percent;
        // A zoom is refused when it would show fewer than getMinViewSize data units across either
        // axis. At scale 2 with factor 1.5 and an 800 pixel viewport, that is 800 / 3 ≈ 267 units.
        if (vw / nextScale < getMinViewSize())
            return;
        if (vh / nextScale < getMinViewSize())
            return;
        // Current center of the view
        int cx = vpp.x + vw / 2;
        int cy = vpp.y + vh / 2;
        Point center = null;
        float ex = 0;
        float ey = 0;
        // The clicked point is converted and its fractional position in the viewport is taken
        // before the scale changes, because toScaledPoint uses the current scale.
        if (clicked != null)
        {
            center = toScaledPoint(clicked);
            ex = ((float) clicked.x - vpp.x) / vw;
            ey = ((float) clicked.y - vpp.y) / vh;
        }
        viewTransform.setScale(zscale * percent);
        boolean[] centered = viewTransform.centerOverflow(vw, vh);
        // Compute the minimum size for the GraphicView
        Dimension viewSize = viewTransform.getScrollableSize();
        // Update the preferred size so the scrollbars will work
        setPreferredSize(viewSize);
        boolean centeredX = centered[0];
        boolean centeredY = centered[1];
        // centerOverflow reports the axes on which the content is centered. Those axes keep the
        // unscaled position. On the others, the center scales with the zoom: vpp.x 100, vw 800 and
        // 1.5 give cx 500, then 750, then a left edge of 350.
        if (!centeredX)
            cx = (int) (cx * percent + 0.5);
        if (!centeredY)
            cy = (int) (cy * percent + 0.5);
        cx -= vw / 2;
        cy -= vh / 2;
        // Keep the clicked point in the same place on screen
        if (center != null)
        {
            Point centerMap = mapPoint(center);
            if (!centeredX)
                cx = (int) (0.5 + ((float) centerMap.x) - (vw * ex));
            if (!centeredY)
                cy = (int) (0.5 + ((float) centerMap.y) - (vh * ey));
        }
        Point viewLocation = new Point(cx, cy);
        // The component is resized before the view position is set, so the position applies to the
        // new size.
        setSize(viewSize);
        // Scroll to the new position
        vp.setViewPosition(viewLocation);
        updateToolbar();
    }

    /**
     * @return the background color for the view
     */
    public Color getBackgroundColor()
    {
        return colorScheme.getColor(ColorKey.GE_BACKGROUND);
    }

    /**
     * @return the foreground color
     */
    public Color getForegroundColor()
    {
        return colorScheme.getColor(ColorKey.GE_FOREGROUND);
    }

    /**
     * @return Color used for selected items.
     */
    public Color getSelectionColor()
    {
        return colorScheme.getColor(ColorKey.GE_SELECTION);
    }

    /**
     * Get the default mark color for the view.
     */
    public Color getMarkColor()
    {
        return colorScheme.getColor(ColorKey.MARK_DEFAULT);
    }

    /**
     * Mark the visible area dirty and repaint.
     */
    public void redrawAll()
    {
        markDirty(getViewBounds());
        super.repaint();
    }

    /**
     * Size of a font at the current zoom level.
     *
     * @return The scaled font size, zero if font is null
     */
    public final int scaledFontSize(Font font)
    {
        if (font == null)
            return 0;
        // A 12 point font at scale 1.5 gives 18.
        return (int) (font.getSize2D() * getScale());
    }

    /**
     * Mark the region dirty and schedule its repaint.
     *
     * @param r         rectangle to repaint
     * @param newRender True to paint immediately
     */
    public final void repaintArea(Rectangle r, boolean newRender)
    {
        Rectangle dirtyRect = markDirty(r);
        double scale = viewTransform.getScale();
        // This is the inverse of computeDirty: screen = (data + origin) × scale, rounded.
        int x = (int) ((dirtyRect.x + viewTransform.getOriginX()) * scale + 0.5);
        int y = (int) ((dirtyRect.y + viewTransform.getOriginY()) * scale + 0.5);
        int w = (int) (dirtyRect.width * scale + 0.5);
        int h = (int) (dirtyRect.height * scale + 0.5);
        // Schedule the paint
        if (newRender)
        {
            paintImmediately(x, y, w, h);
        }
        else
        {
            repaint(NO_TIME, x, y, w, h);
        }
    }

    /**
     * Repaint region r--just invokes repaintArea with newRender false.
     *
     * @see java.awt.Component#repaint
     */
    public final void repaintRect(Rectangle r)
    {
        repaintArea(r, false);
    }

    /**
     * Mark the whole canvas as clean
     */
    public final void clearDirty()
    {
        repaintRegion = null;
    }

    /**
     * Mark a region as dirty, grown by a few pixels on each side.
     *
     * @return the grown rectangle
     */
    public final Rectangle markDirty(Rectangle dirty)
    {
        // The caller's rectangle is copied, not changed. Moving by pre and growing by post adds
        // toViewLength(20) on every side.
        dirty = new Rectangle(dirty);
        int pre = toViewLength(20);
        int post = toViewLength(40);
        dirty.x -= pre;
        dirty.y -= pre;
        dirty.width += post;
        dirty.height += post;
        // Regions accumulate by union until clearDirty. While the region is INFINITE_RECT, every
        // union stays that large.
        if (repaintRegion == null)
        {
            repaintRegion = dirty;
        }
        else
        {
            repaintRegion = repaintRegion.union(dirty);
        }
        return dirty;
    }

    /**
     * Get the region that is dirty and needs to be re-drawn.
     */
    protected Rectangle getDirtyRegion()
    {
        return repaintRegion;
    }

    /**
     * Compute the dirty region from the clip of g2d.
     */
    protected void computeDirty(Graphics2D g2d)
    {
        Rectangle bounds = g2d.getClipBounds();
        double scale = viewTransform.getScale();
        // data = screen / scale − origin. A clip at x 300 with scale 2 and origin 10 gives 140.
        double damagedX = (bounds.getX() / scale) - viewTransform.getOriginX();
        double damagedY = (bounds.getY() / scale) - viewTransform.getOriginY();
        double damagedWidth = (bounds.getWidth() / scale) + 1 / 2.;
        double damagedHeight = (bounds.getHeight() / scale) + 1 / 2.;
        dirtyRegion = new Rectangle((int) damagedX, (int) damagedY, (int) damagedWidth, (int) damagedHeight);
    }

    /**
     * Paints the offscreen canvas, redrawing its dirty part first.
     *
     * @param g The Graphics to paint on
     */
    @Override
    protected void paintComponent(Graphics g)
    {
        // A dead canvas never paints, because cleanup has already set viewTransform to null.
        if (isDead())
            return;
        // These caches hold only from one paint to the next. Scale and scroll may have changed
        // since the last paint, so they are rebuilt on demand.
        cachedZoomFits = null;
        cachedCanZoomOut = null;
        cachedViewRect = null;

        if (blankPainting)
        {
            Color old = g.getColor();
            g.setColor(getBackgroundColor());
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(old);
            return;
        }
        // the first paint is a special case
        if (!initialized)
        {
            fitToView(false);
            initialized = true;
            return;
        }
        Graphics2D g2d = (Graphics2D) g;
        boolean needCanvasPaint = false;
        // The offscreen buffer is redrawn whenever the viewport pixel area or the visible data
        // area no longer matches the one the buffer was built for. Otherwise it is redrawn only
        // when markDirty has left a pending region.
        if (canvas != null && (!getSelectionBounds().equals(canvas.getSelectionBounds())
            || !getViewBounds().equals(canvas.getViewBounds())))
        {
            // The view moved or zoomed: repaint everything visible
            needCanvasPaint = true;
            dirtyRegion = getViewBounds();
        }
        else if (getDirtyRegion() != null)
        {
            needCanvasPaint = true;
            dirtyRegion = getDirtyRegion();
        }
        if (needCanvasPaint)
        {
            setupRenderingHints(g2d);
            ensureCanvas();
            Graphics2D cg = canvas.getOffscreenGraphics();
            cg.setColor(getBackgroundColor());
            // INFINITE_RECT is not used as a clip, so the first full redraw is not clipped.
            if (!dirtyRegion.equals(INFINITE_RECT))
            {
                cg.setClip(dirtyRegion);
            }
            cg.draw(dirtyRegion);
            cg.fill(dirtyRegion);
            // Update the visible region
            updateVisible();
            paintContent(canvas.getOffscreenGraphics());
            // getCleanupInterval must not return 0, or this modulo throws ArithmeticException.
            if (++paintCounter % getCleanupInterval() == 0)
                AppEnvironment.dumpHeapUsage();
            // Cleared only after paintContent, so regions marked dirty during this paint are
            // dropped too.
            clearDirty();

        }
        if (canvas != null)
        {
            drawCanvas(g, canvas);
        }
        else
        {
            Color old = g.getColor();
            g.setColor(getBackgroundColor());
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(old);
        }

    }

    /**
     * Return the canvas graphics for this component.
     */
    public Graphics2D getCanvasGraphics()
    {
        return canvas == null ? null : canvas.getOffscreenGraphics();
    }

    /**
     * Override to set your own rendering options. Called before paintContent.
     *
     * @param g2d The graphics to set the hints for
     */
    protected void setupRenderingHints(Graphics2D g2d)
    {
        if (g2d == null)
            return;

        // These hints go on the component graphics passed in, not on the offscreen graphics.
        g2d.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION,
            RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
            RenderingHints.VALUE_ANTIALIAS_OFF);
    }

    /**
     * Keep track of the visible rectangle, limited to the dirty region.
     */
    private void updateVisible()
    {
        visibleRect = getViewBounds();
        if (dirtyRegion != null)
        {
            // Stays the full visible area when no dirty region is known.
            visibleRect = ((RectangleUtils) null).intersect(visibleRect, dirtyRegion);
        }
    }

    /**
     * @return the visible area of the Canvas
     */
    public Rectangle getVisibleArea()
    {
        if (visibleRect == null)
        {
            updateVisible();
        }
        return visibleRect;
    }

    public final void setVisibleRect(Rectangle visibleRect)
    {
        this.visibleRect = visibleRect;
    }

    /**
     * True if the shape intersects the visible rectangle.
     */
    public boolean intersectsVisible(Shape r)
    {
        // False when either the shape or the visible rectangle is null.
        return r == null ? false : visibleRect == null ? false : r.intersects(visibleRect);
    }

    /**
     * True if the rectangle overlaps the visible rectangle.
     */
    public boolean isOnScreen(Rectangle r)
    {
        return ((RectangleUtils) null).overlaps(r, visibleRect);
    }

    /**
     * True if r overlaps the visible rectangle and is narrower than sp pixels
     * at the current scale.
     */
    public boolean isVisibleWithin(Rectangle r, int sp)
    {
        // The width limit is in data units, at least sp.
        return ((RectangleUtils) null).overlaps(r, visibleRect) && r.width < toViewLength(sp);
    }

    /**
     * Draw the offscreen canvas, then the overlay.
     */
    private void drawCanvas(Graphics g, Command mgr)
    {
        Rectangle bounds = getSelectionBounds();
        // The buffer covers only the visible part of the larger component, so it is drawn at the
        // viewport position.
        g.drawImage(mgr.getOffscreenImage(), bounds.x, bounds.y, bounds.width, bounds.height, null);
        Graphics2D g2 = (Graphics2D) g;
        // paintCanvasOverlay may change the transform and clip freely. Both are restored
        // afterwards for the rest of the Swing paint chain.
        AffineTransform savedTransform = g2.getTransform();
        Shape savedClip = g2.getClip();
        paintCanvasOverlay(g2, mgr);
        g2.setClip(savedClip);
        g2.setTransform(savedTransform);
    }

    protected abstract int getCleanupInterval();

    /**
     * Make canvas used for double buffering, if it needs to be re-created.
     */
    private void ensureCanvas()
    {
        // The buffer is reallocated only when the visible data area changes. A change to the
        // viewport pixel area alone keeps the old buffer.
        if (canvas == null || !getViewBounds().equals(canvas.getViewBounds()))
            canvas = new Command(getGraphicsConfiguration(), getSelectionBounds(), getViewBounds(), HelpStrings.GraphicalView_GRAPHICAL_VIEW_CANVAS);
    }

    /**
     * Length in data units that is at least theLength and at least
     * theLength screen pixels at the current scale.
     */
    public final int toViewLength(int theLength)
    {
        // The result is never less than theLength. At scale 2, 20 stays 20. At scale 0.5 it
        // becomes 40 before normalizing.
        int result = Math.max(theLength, (int) (theLength / viewTransform.getScale() + 1 / 2.0f));
        if (result > 1)
        {
            result = Formats.normalize(result);
        }
        return result;
    }

    /**
     * Length in data units of theLength screen pixels.
     */
    public final double toZoomScale(int theLength)
    {
        return theLength / viewTransform.getScale();
    }

    /**
     * @return true while printPage is running
     */
    public final boolean isPrinting()
    {
        return printing;
    }

    /**
     * Print the current view scaled to the imageable area of the page.
     */
    public final void printPage(Graphics g, PageFormat pf, int x, int y)
    {
        // The flag and double buffering are reset only at the end of this method.
        printing = true;
        Graphics2D g2d = (Graphics2D) g;
        // Print without double buffering
        boolean db = isDoubleBuffered();
        if (db)
            setDoubleBuffered(false);
        /*
         * Fill with the background color
         */
        g2d.setColor(getBackgroundColor());
        int vx = (int) pf.getImageableX();
        int vy = (int) pf.getImageableY();
        int vw = (int) pf.getImageableWidth();
        int vh = (int) pf.getImageableHeight();
        g2d.fillRect(vx, vy, vw, vh);
        // Compare the imageable width/height with the view
        JViewport vp = getViewport();
        // Only the part actually shown is fitted: the smaller of the viewport and the component
        // size.
        int pw = vp.getWidth();
        int ph = vp.getHeight();
        int w = getWidth();
        int h = getHeight();
        if (w < pw)
            pw = w;
        if (h < ph)
            ph = h;
        double dx = (double) vw / pw;
        double dy = (double) vh / ph;
        // The smaller ratio keeps the aspect. An imageable area of 500×700 and a shown area of
        // 1000×800 give 0.5. At view scale 2 the total scale is 1.
        dx = (dx < dy) ? dx : dy;
        double scale = viewTransform.getScale();
        scale = dx * scale;
        g2d.scale(scale, scale);
        int tx = (int) (vx / scale + 1 / 2.0f);
        int ty = (int) (vy / scale + 1 / 2.0f);
        g2d.translate(tx, ty);
        g2d.translate(-((int) (x * dx / scale + 1 / 2.0f)), -((int) (y * dx / scale + 1 / 2.0f)));
        // Print the contents of this view
        paintContent(g2d);
        // Turn back on the double buffering
        if (db)
            setDoubleBuffered(true);
        printing = false;
    }

    @Override
    public Dimension getPreferredScrollableViewportSize()
    {
        // Before setUpView there is no transform, so the panel's own preferred size is used.
        if (viewTransform != null)
            return viewTransform.getScrollableSize();
        return super.getPreferredSize();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction)
    {
        // One tenth of the visible extent per unit step: 800 pixels gives 80.
        int hundredth;
        int w = (int) visibleRect.getWidth();
        int h = (int) visibleRect.getHeight();
        if (orientation == SwingConstants.HORIZONTAL)
            hundredth = w / 10;
        else
            hundredth = h / 10;
        return hundredth;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction)
    {
        // One quarter of the visible extent per block step: 800 pixels gives 200.
        int quarter;
        int w = (int) visibleRect.getWidth();
        int h = (int) visibleRect.getHeight();
        if (orientation == SwingConstants.HORIZONTAL)
            quarter = w / 4;
        else
            quarter = h / 4;
        return quarter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean getScrollableTracksViewportWidth()
    {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean getScrollableTracksViewportHeight()
    {
        return false;
    }

    /**
     * Data-specific painting is done here.
     */
    public abstract void paintContent(Graphics2D g2d);

    /**
     * Override to paint over the canvas.
     */
    protected void paintCanvasOverlay(Graphics2D g2d, Command canvas)
    {
    }

    protected void paintItemOverlay(Graphics2D g2d, DataObject item)
    {
    }

    protected void paintForeground(Graphics2D g2d)
    {
    }

    protected void drawList(Graphics2D g2, AbstractList list, Color outline, Color fill, Color hi)
    {
        ((AntialiasingHelper) null).paintList(g2, list, outline, fill, hi, viewTransform.getScale(), false);
    }

    public void drawListScaled(Graphics2D g2, AbstractList list, Color outline, Color fill, Color sel, boolean scale)
    {
        ((AntialiasingHelper) null).paintList(g2, list, outline, fill, sel, scale ? getFitScale() : viewTransform.getScale(), scale);
    }

    /**
     * Draw a cross in the square centered in bounds.
     */
    public void drawCross(Graphics2D g2, Rectangle bounds, Stroke s, Color needs)
    {
        Stroke st = g2.getStroke();
        Color ct = g2.getColor();
        g2.setStroke(s);
        g2.setColor(needs);
        Rectangle r = new Rectangle(bounds);
        // Squares a copy, centered on the longer side. A 100×60 box becomes 60×60, moved 20 to the
        // right.
        if (r.width > r.height)
            r.x += (r.width - r.height) / 2;
        else if (r.height > r.width)
            r.y += (r.height - r.width) / 2;
        r.width = Math.min(r.width, r.height);
        r.height = Math.min(r.width, r.height);
        g2.drawLine(r.x, r.y, r.x + r.width, r.y + r.height);
        g2.drawLine(r.x + r.width, r.y, r.x, r.y + r.height);
        g2.setStroke(st);
        g2.setColor(ct);
    }

    /**
     * Draw a slashed circle; bounds is squared in place.
     */
    protected void drawCircleSlash(Graphics2D g2, Rectangle bounds, Stroke s, Color needs)
    {
        Stroke st = g2.getStroke();
        Color ct = g2.getColor();
        g2.setStroke(s);
        g2.setColor(needs);
        // Unlike drawCross, this squares the caller's rectangle in place.
        if (bounds.width > bounds.height)
            bounds.x += (bounds.width - bounds.height) / 2;
        else if (bounds.height > bounds.width)
            bounds.y += (bounds.height - bounds.width) / 2;
        bounds.width = Math.min(bounds.width, bounds.height);
        bounds.height = Math.min(bounds.width, bounds.height);
        int cx = (int) bounds.getCenterX();
        int cy = (int) bounds.getCenterY();
        int radius = (int) (bounds.height / 2.0F + 0.5);
        int count = toViewLength(1);
        // 0.7071 places the ends at 45° on the circle. The upper left end is moved in by at least
        // one screen pixel.
        int nwx = (int) (cx - radius * 0.7071) + count;
        int nwy = (int) (cy - radius * 0.7071) + count;
        int sex = (int) (cx + radius * 0.7071);
        int sey = (int) (cy + radius * 0.7071);
        g2.drawOval(bounds.x, bounds.y, bounds.width, bounds.height);
        g2.drawLine(sex, nwy, nwx, sey);
        g2.setStroke(st);
        g2.setColor(ct);
    }

    /**
     * Draw a circle with a diagonal line.
     */
    protected void drawCircle(Graphics2D g2, Rectangle bounds, Stroke s, Color needs)
    {
        Stroke st = g2.getStroke();
        Color ct = g2.getColor();
        g2.setStroke(s);
        g2.setColor(needs);
        int startX = bounds.x;
        int startY = bounds.y;
        int endX = bounds.x + bounds.width;
        int endY = bounds.y + bounds.height;
        g2.drawOval(bounds.x, bounds.y, bounds.width, bounds.height);
        // This line runs from corner to corner of bounds, so it reaches beyond the circle.
        g2.drawLine(startX, startY, endX, endY);
        g2.setStroke(st);
        g2.setColor(ct);
    }

    /**
     * Update the enabled state of the navigation actions.
     */
    public final void updateToolbar()
    {
        if (actionBar == null)
            return;
        // Previous and Next follow the undo manager's state.
        boolean enableUndo = undoManager.canUndo();
        boolean enableRedo = undoManager.canRedo();
        actionBar.setActionEnabled("previousview", enableUndo);
        actionBar.setActionEnabled("nextview", enableRedo);

        actionBar.refresh(controller, true);
    }

    /**
     * Add the previous/next view actions to the toolbar.
     */
    public void initActionBar(Toolbar actionBar)
    {
        this.actionBar = actionBar;
        // lastPath is set just before each addAction, so each assignment stays paired with the
        // action after it.
        ResourceHelper.lastPath = "Previous Position";
        actionBar.addAction("previousview", "Previous", HelpStrings.GraphicalView_PREVIOUS);
        ResourceHelper.lastPath = "Next Position";
        actionBar.addAction("nextview", "Next", HelpStrings.GraphicalView_NEXT);
    }

    /**
     * Add navigation and/or zoom actions to the toolbar.
     *
     * @param nav  True to add the previous/next view actions
     * @param zoom True to add the zoom actions
     */
    public void initActions(Toolbar actionBar, boolean nav, boolean zoom)
    {
        this.actionBar = actionBar;
        if (nav)
        {
            initActionBar(actionBar);
        }

        if (zoom)
        {
            // The separator is added only when both groups are present.
            if (nav)
            {
                actionBar.addSeparator();
            }
            actionBar.addAction("zoom_in", "Zoom In", HelpStrings.GraphicalView_ZOOM_IN);
            actionBar.addAction("zoom_out", "Zoom Out", HelpStrings.GraphicalView_ZOOM_OUT);
            actionBar.addAction("zoom_fit", "Zoom Fit", HelpStrings.GraphicalView_ZOOM_FIT);
        }
    }

    /**
     * Handle the toolbar navigation and zoom actions.
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        String command = e.getActionCommand();
        if (command == null)
            return;
        switch (command)
        {
            case "previousview":
                undoManager.undo();
                break;
            case "nextview":
                undoManager.redo();
                break;
            case "zoom_in":
                zoomInAt((Point) null);
                break;
            case "zoom_out":
                zoomOutAt((Point) null);
                break;
            case "zoom_fit":
                fitToView(false);
                break;
            default:
                break;
        }
    }

    protected void setupTransferHandler()
    {
        setTransferHandler(new GraphicalTransferHandler(this, "text"));
    }

    /**
     * Refresh the zoom bounds when the viewport changes.
     */
    @Override
    public void stateChanged(ChangeEvent e)
    {
        if (inStateChange || isDead())
            return;
        // The flag is set during refreshZoomBounds, so any viewport change it causes returns at
        // the guard.
        inStateChange = true;
        refreshZoomBounds();
        inStateChange = false;
    }

    /**
     * Get rid of listeners and references to prevent leaking memory
     */
    @Override
    public void cleanup()
    {
        // Set before anything else so paintComponent, getToolTipText and stateChanged return early
        // if they run while the fields below are being cleared.
        dead = true;
        SwingUtils.cleanup(this);
        if (getViewport() != null)
            getViewport().removeChangeListener(this);
        // getBottomRuler returns document, so these listeners must be removed before document is
        // set to null; viewTransform is still needed here for removeModeListener.
        if (getBottomRuler() != null)
        {
            getBottomRuler().removeModeListener(viewTransform);
            getBottomRuler().getSelectionModel().removeSelectionListener(this);
        }
        document = null;
        colorScheme = null;
        undoManager = null;
        if (viewTransform != null)
            viewTransform.cleanup();
        viewTransform = null;
        if (hitItems != null)
            hitItems.clear();
        hitItems = null;
        lastTooltipItem = null;
        lastTooltipText = null;
        dropTarget = null;
        dirtyRegion = null;
        canvas = null;
        visibleRect = null;
        cachedViewRect = null;
        cachedZoomFits = null;
        cachedCanZoomOut = null;
        actionBar = null;
        if (previousCandidates != null)
            previousCandidates.clear();
        if (overlayPainter != null)
            overlayPainter.cleanup();
        overlayPainter = null;
        previousCandidates = null;
        scrollPane = null;
        zoomListener = null;
        pendingAction = null;
        super.cleanup();
    }

    /**
     * Forget the click candidates when another source changes the selection.
     */
    @Override
    public void accepts(FrameworkEvent me)
    {
        switch (me.getType())
        {
            // Events of type 7 from another source reset the click cycle. Events this canvas sent
            // itself keep it.
            case 7:
                if (me.getSource() != this)
                    rememberCandidates(null);
                break;
            default:
                break;
        }
    }

    /**
     * While busy, no tooltips are shown.
     */
    public boolean isBusy()
    {
        return AppEnvironment.isGuiReady();
    }

    public boolean isDead()
    {
        return dead;
    }

    /**
     * Data point for the screen point (x, y).
     */
    public final Point toViewPoint(int x, int y)
    {
        return viewTransform.toDataPoint(x, y);
    }

    /**
     * Data point for the screen point p.
     */
    public final Point toScaledPoint(Point p)
    {
        return viewTransform.toDataPoint(p.x, p.y);
    }

    public int getScaleMode()
    {
        return viewTransform.getGridStep();
    }

    /**
     * Screen point for the data point (x, y).
     */
    public final Point fromViewPoint(int x, int y)
    {
        return viewTransform.toScreenPoint(x, y);
    }

    /**
     * Screen point for the data point p.
     */
    public final Point mapPoint(Point p)
    {
        return viewTransform.toScreenPoint(p);
    }

    /**
     * Convert a dimension with toViewPoint.
     */
    public final Dimension scaleDimension(Dimension from)
    {
        // The dimension goes through the full point mapping, origin offset included.
        Point p = toViewPoint(from.width, from.height);
        return new Dimension(p.x, p.y);
    }

    /**
     * Current scale of the view.
     */
    public final double getScale()
    {
        return viewTransform.getScale();
    }

    public void setScale(double scale)
    {
        viewTransform.setScale(scale);
    }

    public final int getOffsetX()
    {
        return viewTransform.getOriginX();
    }

    public final int getOffsetY()
    {
        return viewTransform.getOriginY();
    }

    /**
     * How far the mouse can move from a click, in data units.
     */
    public final int getSlop()
    {
        return toViewLength(4);
    }

    /**
     * Hit rectangle around a point.
     */
    public final Rectangle getPointHitRect(Point p)
    {
        return getHitRect(p, 4);
    }

    /**
     * Rectangle grown for hit testing.
     */
    public final Rectangle getRectHitRect(Rectangle r)
    {
        return getInflatedRect(r, 4);
    }

    /**
     * Square of half size sl screen pixels around p.
     */
    public final Rectangle getHitRect(Point p, int sl)
    {
        // A slop of 0 gives the bare point. Otherwise the square is 2 × toViewLength(sl) data
        // units wide.
        if (sl == 0)
            return ((RectangleUtils) null).fromPoint(p);
        int slop = toViewLength(sl);
        return new Rectangle(p.x - slop, p.y - slop, Math.min(Integer.MAX_VALUE, 2 * slop), Math.min(Integer.MAX_VALUE, 2 * slop));
    }

    public final Rectangle getInflatedRect(Rectangle r, int mod)
    {
        int sl = toViewLength(mod);
        return new Rectangle(r.x - sl, r.y - sl, Math.min(Integer.MAX_VALUE, r.width + 2 * sl), Math.min(Integer.MAX_VALUE, r.height + 2 * sl));
    }

    public final Rectangle getDeflatedRect(Rectangle r, int mod)
    {
        int sl = toViewLength(mod);
        // Width and height never fall below 1, however far the rectangle is shrunk.
        return new Rectangle(r.x + sl, r.y + sl, Math.max(1, r.width - 2 * sl), Math.max(1, r.height - 2 * sl));
    }

    public final Rectangle2D getInflatedRect2D(Rectangle2D r, int mod)
    {
        int sl = toViewLength(mod);
        return new Rectangle2D.Double(r.getX() - sl, r.getY() - sl, Math.min(Integer.MAX_VALUE, r.getWidth() + 2 * sl), Math.min(Integer.MAX_VALUE, r.getHeight() + 2 * sl));
    }

    public void resetTransform()
    {
        viewTransform.repaintTarget();
    }

    /**
     * Draw a connector between 2 points.
     */
    public final void drawConnector(Graphics2D g2, Point to, Point from, boolean clear)
    {
        viewTransform.drawTip(g2, to, from, clear);
    }

    /**
     * @return the tooltipDismissDelay
     */
    protected int getTooltipDismissDelay()
    {
        return tooltipDismissDelay;
    }

    public void drawLabel(Graphics2D g2, String s, int x, int y)
    {
        ((AntialiasingHelper) null).drawText(g2, getScale(), s, x, y);
    }

    public void drawRaw(Graphics2D g2, byte[] rgbData, int x, int y, int width, int height)
    {
        ((AntialiasingHelper) null).drawRaw(g2, getScale(), rgbData, x, y, width, height);
    }

    public final PreferenceEntry<Color, Composite, Stroke> getGraphicsState()
    {
        return graphicsState;
    }

    /**
     * Remember the color, composite and stroke of g2d.
     */
    public final void saveGraphicsState(Graphics2D g2d)
    {
        graphicsState = new PreferenceEntry<Color, Composite, Stroke>(g2d.getColor(),
            g2d.getComposite(), g2d.getStroke());
    }

    /**
     * Put back the color, composite and stroke saved by saveGraphicsState.
     */
    public final void restoreGraphicsState(Graphics2D g2d)
    {
        if (graphicsState == null)
            return;
        // Reference comparisons skip setters when the object is already in place. Nothing happens
        // before the first saveGraphicsState.
        if (g2d.getColor() != graphicsState.getFirst())
            g2d.setColor(graphicsState.getFirst());
        if (g2d.getComposite() != graphicsState.getSecond())
            g2d.setComposite(graphicsState.getSecond());
        if (g2d.getStroke() != graphicsState.getThird())
            g2d.setStroke(graphicsState.getThird());
    }

    /**
     * Restore graphics state plus paint and transform
     */
    public final void restoreWithPaint(Graphics2D g2d, Paint paint, AffineTransform at)
    {
        if (graphicsState == null)
            return;
        if (g2d.getColor() != graphicsState.getFirst())
            g2d.setColor(graphicsState.getFirst());
        if (g2d.getComposite() != graphicsState.getSecond())
            g2d.setComposite(graphicsState.getSecond());
        if (g2d.getStroke() != graphicsState.getThird())
            g2d.setStroke(graphicsState.getThird());
        // setPaint replaces the color just restored, because a Color is a Paint. Keep the paint
        // step after the color.
        if (paint != null)
            g2d.setPaint(paint);
        if (at != null)
            g2d.setTransform(at);
    }

    /**
     * @return true if the current background is 'dark'
     */
    public final boolean isDarkBackground()
    {
        return ((Colors) null).isDark(getBackgroundColor());
    }

    @Override
    public void runLater(Runnable r)
    {
        // Stored until the next mouse wheel event runs it.
        pendingAction = r;
    }

    @Override
    public String getRobotLocator()
    {
        if (lastMouseEvent == null)
            return null;
        return ((RobotScriptWriter) null).selectGraphicalView2(this, toScaledPoint(lastMouseEvent.getPoint()), lastMouseEvent, null);
    }

    public CaptionTooltip getDragOverlay()
    {
        return dragOverlay;
    }

    @Override
    public void paint(Graphics g)
    {
        // The overlay offset is refreshed after the canvas has painted.
        super.paint(g);
        CaptionTooltip tooltip = getDragOverlay();
        if (tooltip != null)
        {
            Point offset = SwingUtils.getRootOffset(tooltip.getParent());
            tooltip.setOffset(offset);
            tooltip.repaint();
        }
    }

    @Override
    public void setResource(Resource r)
    {
        m_resource = r;
        // A resource names the canvas only when no valid name is set yet.
        if (m_resource != null && !StringUtils2.isValid(getName()))
            setName(m_resource.getEnumName());
    }

    @Override
    public Resource getResource()
    {
        return m_resource;
    }

    @Override
    public void processKeyEvent(KeyEvent e)
    {
        // The controller sees each key event before the normal Swing handling.
        controller.processKeyEvent(e);
        super.processKeyEvent(e);
    }

    public void onItemSelected(DataObject model)
    {

    }

    public Point2D toPoint2D(int x, int y)
    {
        double px = toViewX(x);
        double py = toViewY(y);
        return new Point2D.Double(px, py);
    }

    /**
     * Translate a shape so it is relative to the visible area.
     *
     * @param s only {@link Rectangle}, {@link Ellipse2D}, {@link Line2D}, {@link Polygon}, and {@link Path2D} are supported.
     */
    public Shape translateShape(Shape s)
    {
        // Shapes are only shifted by the visible-area origin and stay in data units. Any shape
        // type not listed throws IllegalStateException.
        Objects.requireNonNull(s);

        if (s instanceof Ellipse2D)
        {
            return translateEllipse((Ellipse2D) s);
        }
        else if (s instanceof Line2D)
        {
            return translateLine((Line2D) s);
        }
        else if (s instanceof Path2D)
        {
            return translatePath((Path2D) s);
        }
        else if (s instanceof Polygon)
        {
            return translatePolygon((Polygon) s);
        }
        else if (s instanceof Rectangle)
        {
            return translateRect((Rectangle) s);
        }
        else
        {
            throw new IllegalStateException(String.format("translateShapeRelativeToViewableArea needs to handle shape: %s",
                s.getClass()));
        }
    }

    private Shape translateLine(Line2D shape)
    {
        double x1 = toViewXd(shape.getX1());
        double y1 = toViewYd(shape.getY1());
        double x2 = toViewXd(shape.getX2());
        double y2 = toViewYd(shape.getY2());

        // The endpoints are truncated to whole units.
        Line2D prime = new Line2D.Double(
            (int) x1,
            (int) y1,
            (int) x2,
            (int) y2);

        return prime;
    }

    private Shape translateRect(Rectangle shape)
    {
        double x = toViewXd(shape.getX());
        double y = toViewYd(shape.getY());

        Rectangle prime = new Rectangle(
            (int) x,
            (int) y,
            (int) shape.getWidth(),
            (int) shape.getHeight());

        return prime;
    }

    private Shape translatePath(Path2D shape)
    {
        Path2D prime = new Path2D.Double();
        prime.setWindingRule(shape.getWindingRule());

        double[] coords = new double[6];
        PathIterator iterator = shape.getPathIterator(null);
        while (!iterator.isDone())
        {
            int segment = iterator.currentSegment(coords);

            // coords is reused for every segment. For SEG_CLOSE the values are computed but not
            // used.
            double x1 = toViewXd(coords[0]);
            double y1 = toViewYd(coords[1]);
            if (segment == PathIterator.SEG_MOVETO)
            {
                prime.moveTo(x1, y1);
            }
            else if (segment == PathIterator.SEG_LINETO)
            {
                prime.lineTo(x1, y1);
            }
            else if (segment == PathIterator.SEG_CLOSE)
            {
                prime.closePath();
            }
            else if (segment == PathIterator.SEG_QUADTO)
            {
                double x2 = toViewXd(coords[2]);
                double y2 = toViewYd(coords[3]);
                prime.quadTo(x1, y1, x2, y2);
            }
            else if (segment == PathIterator.SEG_CUBICTO)
            {
                double x2 = toViewXd(coords[2]);
                double y2 = toViewYd(coords[3]);
                double x3 = toViewXd(coords[4]);
                double y3 = toViewYd(coords[5]);
                prime.curveTo(x1, y1, x2, y2, x3, y3);
            }
            iterator.next();
        }
        return prime;
    }

    private Shape translateEllipse(Ellipse2D shape)
    {
        double x = toViewXd(shape.getX());
        double y = toViewYd(shape.getY());

        Ellipse2D prime = new Ellipse2D.Double();
        // Only the position moves. The size stays the same.
        prime.setFrame(x, y, shape.getWidth(), shape.getHeight());

        return prime;
    }

    private Shape translatePolygon(Polygon shape)
    {
        int[] x = new int[shape.npoints];
        for (int i = 0; i < x.length; i++)
        {
            x[i] = toViewX(shape.xpoints[i]);
        }
        int[] y = new int[shape.npoints];
        for (int i = 0; i < y.length; i++)
        {
            y[i] = toViewY(shape.ypoints[i]);
        }
        Polygon prime = new Polygon(x, y, x.length);

        return prime;
    }

    private int toViewX(int dataX)
    {
        // Every call reads getViewBounds, which is cached until the next paint.
        return (int) (dataX - getViewBounds().getX());
    }

    private int toViewY(int dataY)
    {
        return (int) (dataY - getViewBounds().getY());
    }

    private double toViewXd(double dataX)
    {
        return dataX - getViewBounds().getX();
    }

    private double toViewYd(double dataY)
    {
        return dataY - getViewBounds().getY();
    }
}
