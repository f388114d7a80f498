package ui.utils.selection.view;

import com.yworks.yfiles.geometry.IRectangle;
import com.yworks.yfiles.geometry.InsetsD;
import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.graph.IEdge;
import com.yworks.yfiles.graph.IGraph;
import com.yworks.yfiles.graph.IModelItem;
import com.yworks.yfiles.graph.INode;
import com.yworks.yfiles.graph.eU;
import com.yworks.yfiles.graph.fS;
import com.yworks.yfiles.graph.styles.Arrow;
import com.yworks.yfiles.graph.styles.ArrowType;
import com.yworks.yfiles.graph.styles.DefaultLabelStyle;
import com.yworks.yfiles.graph.styles.IEdgeStyle;
import com.yworks.yfiles.graph.styles.INodeStyle;
import com.yworks.yfiles.graph.styles.PolylineEdgeStyle;
import com.yworks.yfiles.graph.styles.am;
import com.yworks.yfiles.utils.G;
import com.yworks.yfiles.view.EdgeStyleDecorationInstaller;
import com.yworks.yfiles.view.GraphComponent;
import com.yworks.yfiles.view.NodeStyleDecorationInstaller;
import com.yworks.yfiles.view.PortStyleDecorationInstaller;
import com.yworks.yfiles.view.aN;
import com.yworks.yfiles.view.bi;
import com.yworks.yfiles.view.cC;
import com.yworks.yfiles.view.cS;
import com.yworks.yfiles.view.cW;
import com.yworks.yfiles.view.cm;
import com.yworks.yfiles.view.cv;
import com.yworks.yfiles.view.cz;
import com.yworks.yfiles.view.dE;
import com.yworks.yfiles.view.dq;
import com.yworks.yfiles.view.input.IInputModeContext;
import com.yworks.yfiles.view.input.dv;
import com.yworks.yfiles.view.input.gZ;
import com.yworks.yfiles.view.input.jN;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.InputStream;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.ToolTipManager;

import ui.ProjectWindow;
import ui.DockableMainPanel;
import ui.boards.widgets.AreaSelectDialog;
import ui.data.prefs.AddressFilter;
import ui.data.prefs.DataObject;
import ui.frmwork.Preferences;
import ui.frmwork.ViewListener;
import ui.frmwork.canvas.GraphicalEvent;
import ui.frmwork.canvas.GraphicalEventListener;
import ui.frmwork.canvas.GraphicalHost;
import ui.frmwork.canvas.PointSelectionEvent;
import ui.frmwork.canvas.RectangleSelectionEvent;
import ui.frmwork.canvas.SelectionEvent;
import ui.frmwork.canvas.SelectionListener2;
import ui.frmwork.canvas.ZoomEvent;
import ui.frmwork.canvas.ZoomListener;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.undo.UndoManager;
import ui.utils.ViewMode;
import ui.utils.Mode;
import ui.utils.StringUtils2;
import ui.utils.diagram.GraphEditor;
import ui.utils.diagram.style.HighlightStyle;
import ui.utils.diagram.style.NamedNodeStyle;
import ui.utils.graph.helpers.ConsoleLog;
import ui.utils.graphtree.Element2;
import ui.utils.graphtree.GroupNode;
import ui.utils.graphtree.ShapedNode;
import ui.utils.zoom.selection.SelectionInputMode;
import ui.utils.zoom.selection.ViewportInputMode;
import ui.utils.swing.graphics.RectangleUtils;
import ui.views.ContentView;
import ui.views.ProjectView;
import ui.views.ReportView;

public class StateTreeView extends GraphComponent
		implements PropertyChangeListener, ClusterEventListener, ViewListener,
		GraphicalHost, GraphicalEventListener, SelectionListener2, ZoomListener {

	/**
	 * One zoom step multiplies or divides by 1.1; for example, zoom 1.0 becomes 1.1 or about
	 * 0.909.
	 */
	private static final double zoomStep = 1.1;

	private ProjectWindow appContext;
	private GraphEditor graph;
	protected ZoomSelectMouseHandler mouseHandler;
	private SelectionInputMode selectionController;
	private UndoManager serviceLocator;
	private Rectangle cachedViewRect;
	private dq<IModelItem> selectionIndicatorManager;

	private boolean zoomLimited = false;
	private Object userData;

	/**
	 * If enabled, edge selections are decorated with a highlighting and edges
	 * are hit-tested, too. Otherwise, only node and port selections are
	 * highlighted.
	 */
	private boolean edgeDecorationEnabled = false;
	private AddressFilter selectionManager;
	private ViewportInputMode inputMode;
	private boolean decorating;

	public StateTreeView(ProjectWindow appContext) {
		this.appContext = appContext;

		this.setDecorating(true);
		this.addPropertyChangeListener(this);

		ToolTipManager.sharedInstance().registerComponent(this);

		// Called for its side effect of registering this view as a listener. If there is no
		// current view yet, it stays null and later calls try again; appContext must not be null
		// here.
		getSelectionManager();

		// createMouseHandler also creates inputMode and selectionController, so this must run
		// before the popup registration below.
		mouseHandler = createMouseHandler();
		mouseHandler.setPanEnabled(true, true);

		selectionIndicatorManager = getSelectionIndicatorManager();

		// Register popup menu.
		if (inputMode != null) {
			inputMode.registerPopupMenu(this);
		}

		dr(new G(this, null, new InputEventForwarder(this)));

		a(cW.cEl.a(cW.cEk));
	}

	public void setZoomLimited(boolean zoomLimited) {
		this.zoomLimited = zoomLimited;
	}

	public void setUserData(Object userData) {
		this.userData = userData;
	}

	public boolean isEdgeDecorationEnabled() {
		return edgeDecorationEnabled;
	}

	public void setEdgeDecorationEnabled(boolean edgeDecorationEnabled) {
		this.edgeDecorationEnabled = edgeDecorationEnabled;
	}

	/**
	 * Decorations follow the decorating flag at the time of this call. edgeDecorationEnabled must
	 * be set before it for edge highlights to be installed.
	 */
	public void replaceGraph(GraphEditor graph) {
		super.setGraph(graph);
		this.graph = graph;
		if(decorating) {
			this.installDecorations(graph);
		}
	}

	private void installDecorations(IGraph graph) {
		NodeStyleDecorationInstaller nodeStyleDecInst = new NodeStyleDecorationInstaller();
		nodeStyleDecInst.setNodeStyle(new HighlightStyle(null, ConsoleLog.createSelectionPen()));
		nodeStyleDecInst.a(dE.cIT);
		nodeStyleDecInst.o(InsetsD.nD);
		eU gei = graph.nn();
		gei.mI().jv().af(nodeStyleDecInst);

		// Installer for edge decorations.
		if (edgeDecorationEnabled) {
			EdgeStyleDecorationInstaller edgeDecoInst = new EdgeStyleDecorationInstaller();
			edgeDecoInst.a(dE.cIU);
			IEdgeStyle decoEdgeStyle = edgeDecoInst.alk();
			// The edge installer is registered only when the decoration style is a
			// PolylineEdgeStyle; otherwise edges get no highlight at all.
			if (decoEdgeStyle instanceof PolylineEdgeStyle) {
				((PolylineEdgeStyle)decoEdgeStyle).setPen(ConsoleLog.createSelectionPen());
				((PolylineEdgeStyle)decoEdgeStyle).setSmoothingLength(25);
				Arrow selectionArrow = new Arrow(ArrowType.DEFAULT, ConsoleLog.getSelectionColor());
				((PolylineEdgeStyle)decoEdgeStyle).setTargetArrow(selectionArrow);
				gei.mJ().jv().af(edgeDecoInst);
			}
		}

		// Installer for port decorations.
		PortStyleDecorationInstaller portDecoInst = new PortStyleDecorationInstaller();
		portDecoInst.a(dE.cIU);
		portDecoInst.c(ConsoleLog.createSelectionPortStyle());
		gei.mL().jv().af(portDecoInst);
	}

	public DefaultLabelStyle createLabelStyle() {
		DefaultLabelStyle dls = new DefaultLabelStyle();
		dls.setBackgroundPaint(getBackground());
		dls.setUsingFractionalFontMetricsEnabled(true);
		dls.setTextClippingEnabled(false);
		return dls;
	}

	/**
	 * Creates a new GraphEditor instance and keeps it as the graph of this
	 * view.
	 * 
	 * @return new instance of graph
	 */
	protected IGraph alG() {

		graph = new GraphEditor();
		return graph;
	}

	/**
	 * Graph loading ignores missing or invalid sources
	 */
	@Override
	public void a(File file) {
		if (file != null)
			super.a(file);
	}
	@Override
	public void cR(String resourceName) {
		if (StringUtils2.isValid(resourceName))
			super.cR(resourceName);
	}
	@Override
	public void a(URL url) {
		if (url != null)
			super.a(url);
	}
	@Override
	public void a(InputStream inputStream, URI baseUri) {
		if (inputStream != null)
			super.a(inputStream, baseUri);
	}
	@Override
	public void a(InputStream inputStream) {
		if (inputStream != null)
			super.a(inputStream);
	}
	@Override
	public void a(Reader reader, URI baseUri) {
		// Unlike the InputStream variant, a null baseUri also suppresses loading here.
		if (reader != null && baseUri != null)
			super.a(reader, baseUri);
	}

	@Override
	protected bi alF() {
		return super.alF();
	}

	@Override
	protected aN<IModelItem> alE() {
		return super.alE();
	}

	@Override
	protected cm<IModelItem> alD() {
		return super.alD();
	}

	@Override
	protected dq<IModelItem> alC() {
		return super.alC();
	}

	@Override
	public cC akj() {
		return super.akj();
	}

	@Override
	public void a(InsetsD scrollMargins, cv horizontalBarPolicy) {
		super.a(scrollMargins, horizontalBarPolicy);
	}

	@Override
	protected cv ako() {
		return super.ako();
	}

	@Override
	protected cv akp() {
		return super.akp();
	}

	public void a(gZ event) {
	}

	/** The tree of states shown beside the graph; its state action goes into the context menu. */
	private ui.views.pcieStateTree.StateTreePanel statePanel;

	/** Whether the graph takes input (clicks, zooming) and shows itself enabled. */
	private boolean viewsEnabled = true;

	public void setStatePanel(ui.views.pcieStateTree.StateTreePanel statePanel) {
		this.statePanel = statePanel;
	}

	public ui.views.pcieStateTree.StateTreePanel getStatePanel() {
		return statePanel;
	}

	/** The popup mode asks for the context menu of the graph: onContextMenu fills it. */
	public void populateMenu(gZ event) {
		onContextMenu(event);
	}

	/**
	 * Fills the context menu of the graph: the state action of the state tree, when there is one
	 * (the event is then handled). Subclasses add their items after calling this.
	 */
	public void onContextMenu(gZ event) {
		Object menu = event.aoK();
		if (statePanel != null && statePanel.getStateAction() != null && menu instanceof javax.swing.JPopupMenu) {
			((javax.swing.JPopupMenu) menu).add(statePanel.getStateAction());
			event.setHandled(true);
		}
	}

	/**
	 * Answers a tooltip query; nothing here. Subclasses set the tooltip of the items at the point
	 * (itemsAt) and mark the event handled; an unhandled query gets the state under the point.
	 */
	public void onTooltip(jN event) {
	}

	/** The nodes of the graph whose bounds hold the point, the topmost (drawn last) first. */
	public ArrayList<INode> itemsAt(PointD point) {
		ArrayList<INode> items = new ArrayList<>();
		if (graph == null || point == null) {
			return items;
		}
		for (Iterator iterator = graph.iJ().iterator(); iterator.hasNext();) {
			INode n = (INode) iterator.next();
			if (n.getLayout() != null && n.getLayout().hR().contains(point)) {
				items.add(0, n);
			}
		}
		return items;
	}

	public void setViewsEnabled(boolean enabled) {
		viewsEnabled = enabled;
		setEnabled(enabled);
		repaint();
	}

	public boolean isViewsEnabled() {
		return viewsEnabled;
	}

	/** The objects shown highlighted, each once, in the order they were added. */
	private final java.util.List<ui.utils.graph.highlight.HighlightItem> highlights = new java.util.ArrayList<>();

	public boolean containsHighlight(ui.utils.graph.highlight.HighlightItem item) {
		return highlights.contains(item);
	}

	/** Highlights the item (once) and draws the graph again. */
	public void addHighlight(ui.utils.graph.highlight.HighlightItem item) {
		if (item != null && !highlights.contains(item)) {
			highlights.add(item);
			repaint();
		}
	}

	public void removeHighlight(ui.utils.graph.highlight.HighlightItem item) {
		if (highlights.remove(item)) {
			repaint();
		}
	}

	public void clearHighlights() {
		if (!highlights.isEmpty()) {
			highlights.clear();
			repaint();
		}
	}

	public java.util.List<ui.utils.graph.highlight.HighlightItem> getHighlights() {
		return java.util.Collections.unmodifiableList(highlights);
	}

	/** Draws the graph again after its items or their styles changed. */
	public void refresh() {
		revalidate();
		repaint();
	}

	public void b(jN event) {
	}

	/**
	 * The superclass runs first, then the handler. The null checks cover the handler being cleared
	 * by cleanup.
	 */
	@Override
	protected void a(cS event) {
		super.a(event);
		if (mouseHandler != null) {
			mouseHandler.mouseReleased(event.anu());
		}
	}

	@Override
	protected void g(cS event) {
		super.g(event);
		if (mouseHandler != null) {
			mouseHandler.mousePressed(event.anu());
		}
	}

	@Override
	protected void i(cS event) {
		super.i(event);
		if (mouseHandler != null) {
			mouseHandler.mouseEntered(event.anu());
		}
	}

	@Override
	protected void l(cS event) {
		super.l(event);
		if (mouseHandler != null) {
			mouseHandler.mouseClicked(event.anu());
		}
	}

	@Override
	protected void h(cS event) {
		super.h(event);
		if (mouseHandler != null) {
			mouseHandler.mouseMoved(event.anu());
		}
	}

	@Override
	protected void j(cS event) {
		super.j(event);
		if (mouseHandler != null) {
			mouseHandler.mouseExited(event.anu());
		}
	}

	/**
	 * Don't pass the event to the component if it is not in the view rect
	 * 
	 * @param event
	 */
	@Override
	protected void k(cS event) {
		if (!isOutsideViewport(event)) {
			super.k(event);
		}
		if (mouseHandler != null && event.anu() != null) {
			mouseHandler.mouseDragged(event.anu());
		}
	}

	/**
	 * Check if event is in actual view rect
	 * 
	 * @param event
	 * @return true if event is out view rect
	 */
	private boolean isOutsideViewport(cS event) {
		if (event == null)
			return true;
		PointD p = event.getLocation();
		PointD p0 = new PointD(p.x - 0.5, p.y - 0.5);
		PointD p1 = new PointD(p.x + 0.5, p.y + 0.5);
		RectD rect = getViewport();
		return p0.x <= rect.x || p1.x >= rect.x + rect.width || p0.y <= rect.y
				|| p1.y >= rect.y + rect.height;
	}

	/**
	 * Convert integer lengths from view to world
	 * 
	 * @param length
	 *            int length
	 * @return the corresponding double length in world coordinates
	 */
	private double toWorldLength(int length) {
		double zoom = getZoom();
		return length / zoom;
	}

	/**
	 * Convert view point to world
	 * 
	 * @param pt
	 *            Point pt
	 * @return the corresponding PointD in world coordinates
	 */
	private PointD toWorldPoint(Point pt) {
		if (pt == null)
			return null;

		double zoom = getZoom();
		RectD rect = getViewport();
		double x = rect.x + toWorldLength(pt.x);
		double y = rect.y + toWorldLength(pt.y);

		return new PointD(x, y);
	}

	@Override
	public void r(RectD newViewport) {
		super.r(newViewport);
	}

	/**
	 * Subclasses overriding this must still call initInputMode, or inputMode and
	 * selectionController stay null and selection calls do nothing.
	 */
	protected ZoomSelectMouseHandler createMouseHandler() {
		ZoomSelectMouseHandler mh = new ZoomSelectMouseHandler(this);
		initInputMode();
		return mh;
	}
	
	private void initInputMode() {
		inputMode = new ViewportInputMode();
		setInputMode(inputMode);
		this.selectionController = inputMode.getSelectionMode();
	}
	
	private SelectionInputMode getSelectionController(){
		return this.selectionController;
	}

	public ZoomSelectMouseHandler getMouseHandler() {
		return mouseHandler;
	}

	/**
	 * Tells whether selection decorations are installed when a graph is set
	 */
	public boolean isDecorating() {
		return decorating;
	}

	/**
	 * Call this method with <b>true</b> argument to request highlighting of
	 * the selection
	 * 
	 * @param decorating
	 */
	public void setDecorating(boolean decorating) {
		this.decorating = decorating;
	}

	/**
	 * Check if the given ShapedNode is the tag of a selected node
	 * 
	 * @param state
	 *            ShapedNode
	 * @return true if a selected node carries the state
	 */
	public boolean isSelected(ShapedNode state) {
		// Matches by equals against the tags of the selected nodes; null never matches.
		if (state == null) {
			return false;
		}
		cz sm = getSelection();
		if (sm != null) {
			for (Iterator iterator = sm.amI().iterator(); iterator.hasNext();) {
				INode node = (INode) iterator.next();
				if (state.equals(node.getTag())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Answers a tooltip query: onTooltip first; when that leaves it unhandled, the tooltip of the
	 * point is the text of the state drawn there (the topmost node whose bounds hold it); no
	 * tooltip over empty space.
	 */
	void findNode(jN event) {
		if (graph == null || event == null || event.isHandled() || event.awI() == null) {
			return;
		}
		onTooltip(event);
		if (event.isHandled()) {
			return;
		}
		ArrayList<INode> hits = itemsAt(event.awI());
		if (!hits.isEmpty() && hits.get(0).getTag() instanceof ShapedNode) {
			event.setToolTip(hits.get(0).getTag().toString());
			event.setHandled(true);
		}
	}

	private INode findNode(ShapedNode state) {
		if (graph == null || state == null) {
			return null;
		}
		for (Iterator iterator = graph.iJ().iterator(); iterator.hasNext();) {
			INode n = (INode) iterator.next();
			Object tag = n.getTag();
			if (tag instanceof ShapedNode && state.equals(tag)) {
				return n;
			}
		}
		return null;
	}

	/**
	 * Call this method to select a single node in the drawing
	 * 
	 * @param selection
	 */
	public void selectItem(ShapedNode selection) {

		if (selection == null)
			return;

		if (this.selectionController != null) {
			// convert state to well-known graph instance
			INode node = findNode(selection);
			this.selectionController.selectItem(node, true, getInputModeContext());
		}
	}

	/**
	 * Call this method to select all elements describing a single data object
	 * 
	 * @param data
	 */
	private void selectElements(DataObject data) {

		if (data == null)
			return;

		if (this.selectionController != null) {
			// convert data object to well-known graph instances
			ArrayList<IModelItem> elements = findElements(data);
			if(elements != null) {
				elements.forEach(n -> {
					this.selectionController.selectItem(n, true, getInputModeContext());
				});
			}
		}
	}

	/**
	 * Returns an empty list when there is no graph or no data.
	 */
	private ArrayList<IModelItem> collectElements(ArrayList<DataObject> data) {
		ArrayList<IModelItem> elements = new ArrayList<IModelItem>();
		
		if (graph == null || data == null)
			return elements;

		for(DataObject o : data) {
			elements.addAll(findElements(o));
		}
		
		return elements;
	}

	/**
	 * Collect all elements (nodes/edges) within graph which belong to specified
	 * data object
	 * 
	 * @param data
	 *            data object
	 * @return list of IGraph elements
	 */
	private ArrayList<IModelItem> findElements(DataObject data) {
		if(graph != null && data != null) {
			return graph.getElements(data);
		}
		return null;
	}

	/**
	 * Clears previous selection based on .selectItem() or .selectElements()
	 */
	private void clearSelectionInternal() {
		if (this.selectionController != null) {
			this.selectionController.clearSelection();
		}
	}

	/**
	 * Clears the selection and notifies the selection manager.
	 */
	public void clearSelection() {
		clearSelectionAndNotify(true);
	}
	/**
	 * Clears previous selection based on .selectItem() or .selectElements()
	 * and clears the selection manager
	 * 
	 * @param dockCluster
	 *            true of false
	 * 
	 */
	public void clearSelectionAndNotify(boolean dockCluster) {
		this.clearSelectionInternal();
		AddressFilter asm = getSelectionManager();
		// Passes this view as the source, so accepts can tell its own changes apart and skip
		// auto-fitting.
		if (asm != null) {
			asm.clearSelection(this);
		}
	}

	/**
	 * Tells whether any selected data object has elements within graph view
	 */
	public boolean hasSelectedElements() {
		boolean ready = false;
		for (DataObject o : selectionManager.getSelectedObjects()) {
			ArrayList<IModelItem> elements = findElements(o);
			if(elements != null) {
				return true;
			}
		}
		return ready;
	}
	/**
	 * Unions the world bounds of all elements of all selected data objects, truncated to int, then
	 * expands the union so the selection does not touch the view border. Elements without bounds
	 * are skipped, and nothing changes when no bounds were found.
	 */
	public void fitViewToSelection() {
		Rectangle rect = null;
		for (DataObject o : selectionManager.getSelectedObjects()) {
			ArrayList<IModelItem> elements = findElements(o);

			if(elements != null) {
				for (IModelItem element : elements) {
					RectD worldBounds = null;
					if (element instanceof fS) {
						am style = ((fS)element).getStyle();
						worldBounds = style.mv().getBoundsProvider((fS)element, style).getBounds(getCanvasContext());
					} else if (element instanceof INode) {
						INodeStyle style = ((INode)element).getStyle();
						worldBounds = style.mA().getBoundsProvider((INode)element, style).getBounds(getCanvasContext());
					} else if (element instanceof IEdge) {
						IEdgeStyle style = ((IEdge)element).getStyle();
						worldBounds = style.mt().getBoundsProvider((IEdge)element, style).getBounds(getCanvasContext());
					}
					if(worldBounds == null) {
						continue;
					}
					
					if (rect == null) {
						rect = new Rectangle((int)worldBounds.x, (int)worldBounds.y, (int)worldBounds.width, (int)worldBounds.height);
					} else {
						rect = rect.union(new Rectangle((int)worldBounds.x, (int)worldBounds.y, (int)worldBounds.width, (int)worldBounds.height)); 
					}
				}
			}
		}
		if (rect != null) {
			rect = expandRect(rect, true);
			RectD result = new RectD( rect.x, rect.y, rect.width, rect.height );
			IInputModeContext ictx = getInputModeContext();
			ictx.jg().s(result);
		}
	}

	/**
	 * With uniform set, each axis grows by the larger of a quarter of its size (rounded) and the
	 * selection margin, split evenly on both sides. For a 400x200 rectangle: ih 100, iv 50, margin
	 * 300, giving x-150, y-150 and a size of 700x500. Without uniform, the rectangle comes back
	 * unchanged.
	 */
	private Rectangle expandRect(Rectangle rect, boolean uniform) {
		int ih = uniform ? (int)(rect.getWidth() * 0.25d + 0.5) : 0;
		int iv = uniform ? (int)(rect.getHeight() * 0.25d + 0.5) : 0;
		int ip = uniform ? getSelectionMargin() : 0;
		int ib = Math.max(ih, ip);
		int iw = Math.max(iv, ip);
		return new Rectangle(rect.x - ib / 2, rect.y - iw / 2, rect.width + ib, rect.height + iw);
	}
	
	private int getSelectionMargin() {
		return  300;
	}

	/**
	 * Automatically scale the diagram to fit the selected elements filling the
	 * screen dedicated to this view
	 */
	public void autoFitSelection() {
		Preferences preferences = Preferences.getInstance();
		boolean autofit = preferences.getBooleanPreference("AUTO_FIT_SELECTION_AIE_GRAPH_VIEW", false);
		if (autofit && hasSelectedElements()) {
			fitViewToSelection();
		}
	}
	
	/**
	 * Unregisters from the selection manager and drops references; mouse callbacks afterwards are
	 * skipped by their null checks.
	 */
	public void cleanup() {
		if (selectionManager != null) {
			selectionManager.removeListener(this);
		}

		appContext = null;
		graph = null;
		mouseHandler = null;
		selectionController = null;
	}

	/**
	 * Requires the graph to contain at least one node; 30.0 is used only when that node has no
	 * layout.
	 */
	public double getFirstNodeHeight() {
		IRectangle layout = getGraph().iJ().getItem(0).getLayout();

		if (layout != null) {
			return layout.getHeight();
		}

		return 30.0D;
	}

	// --------------------------------------------------------------------------------
	// Methods for ZoomListener
	// --------------------------------------------------------------------------------

	@Override
	public boolean canZoomIn() {
		// Allows zooming in up to and including 3.0 when limited; zoomIn itself keeps the result
		// from passing 3.0.
		if (this.zoomLimited) {
			double zoom = getCanvasContext().getZoom();
			return zoom <= 3.0d;
		}
		return true;
	}

	@Override
	public boolean canZoomOut() {
		return true;
	}

	@Override
	public boolean canResetZoom() {
		return true;
	}

	/**
	 * With the limit on, the last step is shortened so the zoom lands on 3.0. For example, at 2.9
	 * a full step would reach 3.19, so the factor becomes 3.0 / 2.9, about 1.034. At exactly 3.0
	 * the factor is 1.0.
	 */
	@Override
	public void zoomIn() {
		double zoom = getCanvasContext().getZoom();
		double factor = zoomStep;
		
		if (this.zoomLimited && zoom * factor > 3.0d) {
			factor = 3.0d / zoom;
		}
		dv.ddS.J(factor, this);
	}

	@Override
	public void zoomOut() {
		dv.ddT.J(zoomStep, this);
	}

	@Override
	public void resetZoom() {
		dv.ddY.J(null, this);
	}
	/**
	 * Zoom the state-transition graph view by the given factor.
	 * @param zoom
	 */
	public void zoomByFactor(float zoom) {
		dv.ddT.J(zoom, this);
	}

	@Override
	public void zoomToContent() {
	}
	/**
	 * Try to fit zoom to a rectangle given in view coordinates.
	 * @param forcedRect
	 */
	public void zoomToRectangle(Rectangle forcedRect) {
		double zoom 	= getCanvasContext().getZoom();
		
		PointD currentPt = toWorldPoint(new Point(forcedRect.x, forcedRect.y));
		s(new RectD(currentPt.x, currentPt.y, toWorldLength(forcedRect.width), toWorldLength(forcedRect.height)));
		
		
		zoom 	= getCanvasContext().getZoom();
		// Passes zoom / 3.0 through the same command zoomOut uses; for example, a zoom of 4.5
		// gives a factor of 1.5.
		if (this.zoomLimited && zoom > 3.0d) {
			dv.ddT.J(zoom / 3.0d, this);
		}
	}


	// --------------------------------------------------------------------------------
	// Methods for GraphicalHost
	// --------------------------------------------------------------------------------

	@Override
	public int getHandleSize() {
		return RectangleUtils.computeHandleSize(getWidth(), getHeight());
	}

	@Override
	public Rectangle getViewBounds() {
		// computed on each call from view point and content size, since scrolling, zooming and
		// resizing move them
		PointD rectLocation = getViewPoint();
		RectD rect = getContentRect();

		cachedViewRect = new Rectangle((int)(rectLocation.x + 0.5d), (int)(rectLocation.y + 0.5d), (int)(rect.width + 0.5d), (int)(rect.height + 0.5d));

		return cachedViewRect;
	}

	@Override
	public Point getAnchorPoint() {
		Rectangle rect = getViewBounds();

		return new Point((int)rect.getCenterX(), (int)rect.getCenterY());
	}

	@Override
	public Point getLastPoint() {
		Rectangle rect = getViewBounds();

		return new Point((int)rect.getCenterX(), (int)rect.getCenterY());
	}

	/**
	 * Return the current viewport rounded to integers
	 */
	@Override
	public Rectangle getSelectionBounds() {
		RectD rect = getViewport();
		return new Rectangle((int)(rect.x + 0.5d), (int)(rect.y + 0.5d), (int)(rect.width + 0.5d), (int)(rect.height + 0.5d));
	}

	/**
	 * Handle mouse events
	 */
	@Override
	public void mousePressed(MouseEvent arg0) {
		Mode mode 	= appContext.getCurrentView().getMode();
		int c = Cursor.DEFAULT_CURSOR;

		// Area modes show a crosshair; appContext must still be set when this runs.
		if (mode == ViewMode.ZOOM_AREA_MODE || mode == ViewMode.SELECT_AREA_MODE) {
			c = Cursor.CROSSHAIR_CURSOR;
		} else if (mode == ViewMode.MULTI_MODE) {
			c = mouseHandler.getClickCount(arg0);
		}
		this.setCursor(Cursor.getPredefinedCursor(c));
	}

	@Override
	public void mouseReleased(MouseEvent arg0) {
	}

	@Override
	public void mouseClicked(MouseEvent arg0) {
	}

	@Override
	public void mouseEntered(MouseEvent arg0) {
	}

	@Override
	public void mouseExited(MouseEvent arg0) {
	}

	@Override
	public void mouseMoved(MouseEvent arg0) {
	}

	@Override
	public void mouseWheelMoved(MouseEvent arg0) {
	}

	@Override
	public void mouseDragStarted(MouseEvent arg0) {
	}

	@Override
	public void processMouseDragged(MouseEvent arg0) {
	}

	@Override
	public void mouseDragEnded(MouseEvent arg0) {
	}

    @Override
    public ContentView getTopRuler() {
        return appContext.getCurrentView();
    }

    @Override
    public ContentView getBottomRuler() {
        return appContext.getCurrentView();
    }

	/**
	 * The design flags of the current view are fetched and listened to once; while there is no
	 * current view, each call tries again.
	 */
	private AddressFilter getSelectionManager() {
		
		if (selectionManager == null) {
			ProjectView view = appContext.getCurrentView();
			if (view != null) {
				selectionManager = view.getDesignFlags();
				selectionManager.addListener(this);
			}
		}
		return selectionManager;
	}

    @Override
    public ReportView getOverlay() {
        return null;
    }

	@Override
	public DockableMainPanel getPalette() {
		return appContext;
	}

    @Override
    public Window getOwnerWindow() {
    	return getBottomRuler().getWindow();
    }

	@Override
	public void refreshView() {
	}

    @Override
    public void onSelectionStarted(GraphicalEvent e) {
    }

    @Override
    public void onSelectionChanged(GraphicalEvent e) {
    }

    @Override
    public void onSelectionEnded(GraphicalEvent e) {
    }

	@Override
	public void onSelection(SelectionEvent e) {

		// Selection events are ignored entirely when decorating is off.
		if (e == null || !this.isDecorating()) {
			return;
		}

		Object sel = e.getSelection();
		if (sel == null) {
			return;
		}

      if (e instanceof PointSelectionEvent) {

          ArrayList<IModelItem> selected;
			// A point selection acts on the first item found at that spot, with the priority order
			// of findItemsAt.
			if ((selected = this.findItemsAt(ConsoleLog.toWorldPoint(this, (Point)sel))) != null){
				this.selectItems(selected, e.isSelected());
			}

      } else if (e instanceof RectangleSelectionEvent) {
          Rectangle view = (Rectangle)sel;

          Point pa = view.getLocation();
          Point pb = new Point(pa.x + view.width, pa.y + view.height);
          
          PointD da = ConsoleLog.toWorldPoint(this, pa);
          PointD db = ConsoleLog.toWorldPoint(this, pb);     

          this.showItemsDialog(this.findItemsIn(new RectD(da, db)), e.isSelected());
      }
	}

	/**
	 * Clears first when dockCluster is set or nothing was hit. Then it gathers the data objects
	 * linked from each hit item; the HashSet lets each object be handled once even if several
	 * items link to it. Without dockCluster, selected objects are deselected and the others
	 * selected; with it, all are selected.
	 */
	private void selectItems(ArrayList<IModelItem> items, boolean dockCluster) {
		if (dockCluster || items == null || items.isEmpty())
			clearSelection();

		if (items == null)
			return;

		HashSet<DataObject> data = new HashSet<DataObject>();

		for (IModelItem i : items) {
			Object tag = i.getTag(); // should be related data object
			if (tag instanceof Element2) {
				data.addAll(((Element2)tag).getLinks());
			}
		}
		
		AddressFilter asm = this.getSelectionManager();
		data.forEach(o -> {
			if(!dockCluster && asm.isSelected(o)){
				asm.deselect(o, this);
			} else {
				asm.select(o, this);
			}
		});
	}
	

	/**
	 * A null list only clears, and only when dockCluster is set. One item or none is applied
	 * directly. For two or more, the linked data objects become the dialog's choices; as map keys,
	 * duplicates from several items collapse into one.
	 */
	private void showItemsDialog(ArrayList<IModelItem> items, boolean dockCluster) {
		if (items == null) {
			if (dockCluster) {
				clearSelection();
			}
			return;
		}


		// a single item (or none) is selected directly without a dialog
		if (items.size() <= 1) {
			this.selectItems(items, dockCluster);
			return;
		}

		HashMap<DataObject, IModelItem> data = new HashMap<>();
		
		for (IModelItem i : items) {
			AddressFilter asm = getSelectionManager();
			Object tag = i.getTag(); // should be related data object
			if (asm != null && tag instanceof Element2) {
				((Element2)tag).getLinks().forEach(o -> {
					// Only the keys are used, so which item ends up stored for a shared data
					// object has no effect.
					IModelItem alias = data.put(o, i);
				});
			}
		}

		new AreaSelectDialog(this.getOwnerWindow(), this.getTopRuler(), this, data.keySet()).showDialog();

	}
	

	/**
	 * Returns at most one item from the first two passes, in priority order: items of the fS pass
	 * (only when the graph is a GraphEditor), then nodes. Edge hits add every element linked to
	 * each hit edge and return together. The result may be empty but is never null.
	 */
	protected ArrayList<IModelItem> findItemsAt(PointD point) {
		IInputModeContext context = this.getInputModeContext();
		IGraph graph = context.getGraph();
		ArrayList<IModelItem> itemList = new ArrayList<IModelItem>();
		
		if (graph instanceof GraphEditor) {
			for (fS p : (List<fS>) (List) graph.iL().toList()) {
				if (ConsoleLog.isPortHit(context, point, p)) {
					itemList.add(p);
					return itemList; // find just one, break and return
				}
			}
		}
		
		for (Iterator iterator = graph.iJ().iterator(); iterator.hasNext();) {
			INode n = (INode) iterator.next();
			// skip tree artifacts
			if (graph.y(n)) {
				continue;
			}

			if (ConsoleLog.isNodeHit(context, point, n)) {
				itemList.add(n);
				return itemList; // find just one, break and return
			}
		}

		if (this.edgeDecorationEnabled) {
			for (Iterator iterator = graph.iK().iterator(); iterator.hasNext();) {
				IEdge e = (IEdge) iterator.next();
				if (ConsoleLog.isEdgeHit(context, point, e)) {
					if (e.getTag() instanceof Element2) {
						itemList.addAll(this.collectElements(((Element2)e.getTag()).getLinks()));
					}
				}
			}
			
			if (itemList.size() > 0) {
				return itemList;
			}
		}
		
		INode nearestGroup = null;
		// Starts at -1 so that a GroupNode of depth 0 is still accepted as the first candidate.
		int depthOfGroup = -1;
		boolean onGroup = false;
		
		// Last fallback: among hit nodes that graph.y accepts and that have a NamedNodeStyle, the
		// GroupNode with the greatest depth wins. A hit node whose tag is not a GroupNode replaces
		// the candidate without changing depthOfGroup, so a later, deeper GroupNode can still take
		// over.
		for (Iterator iterator = graph.iJ().iterator(); iterator.hasNext();) {
			INode n = (INode) iterator.next();
			if (graph.y(n) 
					&& n.getStyle() instanceof NamedNodeStyle
					&& ((NamedNodeStyle)n.getStyle()).hitTest(context, point, n)) {
				if (n.getTag() instanceof GroupNode) {
					if (depthOfGroup < ((GroupNode)n.getTag()).getDepth()) {
						nearestGroup = n;
						depthOfGroup = ((GroupNode)n.getTag()).getDepth();
						onGroup = ((GroupNode)n.getTag()).isExpanded();
					}
				} else {
					nearestGroup = n;
				}				
			}
		}
		
		if(nearestGroup != null) {
			itemList.add(nearestGroup);
			// onGroup reflects the expansion of the last GroupNode taken. When it is true, the
			// items from graph.v for the chosen node are returned along with it.
			if (onGroup) {
				graph.v(nearestGroup).stream().forEach(n -> itemList.add(n)); 
			}
		}
		
		return itemList;
	}


	private ArrayList<IModelItem> findItemsIn(RectD inner) {
		IInputModeContext context = this.getInputModeContext();
		IGraph graph = context.getGraph();
		ArrayList<IModelItem> itemList = new ArrayList<IModelItem>();
		if (graph instanceof GraphEditor) {
			for (fS p : (List<fS>) (List) graph.iL().toList()) {
				if (ConsoleLog.isPortInBox(context, inner, p)) {
					itemList.add(p);
				}
			}
		}
		
		for (Iterator iterator = graph.iJ().iterator(); iterator.hasNext();) {
			INode n = (INode) iterator.next();
			if (ConsoleLog.isNodeInBox(context, inner, n)) {
				itemList.add(n);
			}
		}

		// Unlike findItemsAt, hit edges are added themselves rather than the elements linked to
		// them, and every contained item is returned, not just the first.
		if (this.edgeDecorationEnabled) {
			for (Iterator iterator = graph.iK().iterator(); iterator.hasNext();) {
				IEdge e = (IEdge) iterator.next();
				if (ConsoleLog.isEdgeInBox(context, inner, e)) {
					itemList.add(e);
				}
			}
		}
		
		return itemList;
	}

	@Override
	public void onViewChanged(ZoomEvent event) {
		// Kinds 0 and 1 both zoom by the event factor. Kind 3 requires the location to be a
		// Rectangle in view coordinates. Other kinds are ignored.
		switch (event.getKind()) {
		case 0:
		case 1:
			float zoom = event.getZoomFactor();
			zoomByFactor(zoom);
			break;
		case 2:
			resetZoom();
			break;
		case 3:
			Rectangle r = (Rectangle) event.getLocation();
			zoomToRectangle(r);
			break;
		default:
			break;
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// repaint on any property change, no matter which one ...
		repaint();
	}

	@Override
	public void accepts(FrameworkEvent event) {
		// Only events of type 7 rebuild the highlighting. Local marks are cleared first so that
		// objects dropped from the shared selection lose their marks. Auto-fit runs only when
		// another source caused the change.
		if (event.getType() == 7) {
			this.clearSelectionInternal();
			this.refreshSelection(event.getSource() != this);
		}
	}

	/**
	 * A true clearSelection only enables autoFitSelection after the rebuild; it clears nothing
	 * here.
	 */
	public void refreshSelection(boolean clearSelection) {
		AddressFilter asm = this.getSelectionManager();
		if (asm != null) {
			asm.getSelectedObjects().forEach(o -> selectElements(o));
		}
		if(clearSelection)
			this.autoFitSelection();
	}

}
