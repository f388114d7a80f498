/*
 * Builds a Swing view of a fixed PCIe link state diagram, with a state tree on the left and a
 * graph view on the right inside a proportional split pane. buildContent first calls loadEdges,
 * which reads the EDGE_<from>_<to> integer entries for the lab source into edgeEntries.
 * configureDefaults then creates the graph and its default styles, adds fourteen state nodes
 * placed relative to the DETECT state, and wires a fixed set of transitions. Each transition's
 * label text is looked up in edgeEntries by the text of its source and target nodes. Node creation
 * fills stateNodes, which connectStates searches by name, so the states must exist before any
 * edges are wired. The undo, redo, copy and paste calls are passed on to the tree view.
 */
package ui.views.pcieStateTree;

import com.yworks.yfiles.b.c.R;
import com.yworks.yfiles.b.dA;
import com.yworks.yfiles.b.dD;
import com.yworks.yfiles.geometry.InsetsD;
import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.graph.GraphItemTypes;
import com.yworks.yfiles.graph.INode;
import com.yworks.yfiles.graph.fG;
import com.yworks.yfiles.graph.fO;
import com.yworks.yfiles.graph.fS;
import com.yworks.yfiles.graph.fv;
import com.yworks.yfiles.graph.labelmodels.EdgeSegmentLabelModel;
import com.yworks.yfiles.graph.labelmodels.EdgeSides;
import com.yworks.yfiles.graph.labelmodels.H;
import com.yworks.yfiles.graph.labelmodels.InteriorLabelModel;
import com.yworks.yfiles.graph.portlocationmodels.FreeNodePortLocationModel;
import com.yworks.yfiles.graph.styles.DefaultLabelStyle;
import com.yworks.yfiles.graph.styles.IArrow;
import com.yworks.yfiles.graph.styles.PolylineEdgeStyle;
import com.yworks.yfiles.graph.styles.ShapeNodeShape;
import com.yworks.yfiles.graph.styles.ShapeNodeStyle;
import com.yworks.yfiles.graph.styles.aj;
import com.yworks.yfiles.view.Pen;
import com.yworks.yfiles.view.ar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import ui.data.prefs.ScriptException;
import ui.data.common.AttrIterator;
import ui.data.common.AttrList;
import ui.data.prefs.ResourceItem;
import ui.data.labtools.pcie.LabtoolsSource;
import ui.data.labtools.pcie.StateKind;
import ui.data.labtools.pcie.StateNode;
import ui.data.labtools.pcie.StateSize;
import ui.frmwork.resources.Resource;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.collections.tuples.Pair;
import ui.utils.diagram.GraphEditor;
import ui.utils.graph.editor.styles.PinGroup;
import ui.utils.graph.editor.styles.PinProperty;
import ui.utils.graph.helpers.ConsoleLog;
import ui.utils.graph.highlight.HighlightItem;
import ui.utils.selection.view.StateTreeView;
import ui.utils.zoom.selection.HandleSettings;
import ui.utils.setup.ContentSplitPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panels.LayoutPanel;
import ui.views.ProjectView;
import ui.views.calibration.margins.BaseStateView;
import ui.views.property.DataAccess;

@SuppressWarnings("restriction")
public class PcieStateView extends BaseStateView {

	/**
	 * Handed to the split pane's setProportions in buildContent as its only proportion value.
	 */
	private static final double[] PROPORTIONS = { 0.15 };
	protected transient ProjectView viewContext;
	protected LabtoolsSource labSource;
	protected Resource m_resource;

	private StateTreeView treeView;
	private GraphEditor graph;
	/**
	 * Filled by addStateNode, cleared at the start of createStates and searched by findNodeByName
	 * when edges are wired.
	 */
	private List<StateNode> stateNodes = new ArrayList<StateNode>();
	private List<StateNode> extraStates = new ArrayList<StateNode>();
	/**
	 * Rebuilt by loadEdges and read by findEdgeValue; it has to be loaded before
	 * configureDefaults, because that is when edge labels get their text.
	 */
	private List<StateEdge> edgeEntries = new ArrayList<StateEdge>();
	/**
	 * Anchor for nodePosition; it is set once the DETECT node has been added, so DETECT must be
	 * created before any other state.
	 */
	private StateNode detectState;
	private HandleSettings handleSettings;
	/**
	 * Edge label placements built in configureDefaults and passed to addEdgeLabel by
	 * connectStates.
	 */
	private H labelBegin, labelBeginRight, labelBeginLeft;
	private H labelMidAbove, labelMidAbove85, labelMidBelow, labelMidRight, labelMidLeft;
	private ContentSplitPane splitPane;
	private StateTreePanel stateTree;

	private JPanel leftPanel, rightPanel;
	/**
	 * These two maps are passed to the layout data in applyLayout as per-node layer and order
	 * values.
	 */
	private Map<INode, Integer> layerByNode = new HashMap<>();
	private Map<INode, Integer> orderByNode = new HashMap<>();

	private DataAccess dataService;

	/**
	 * Resource key whose string value is given to the state tree panel.
	 */
	private static final String TRACE_KEY = "STATE.TRACE";
	/**
	 * Trace keys of the form EDGE_<from>_<to> carry the value shown on the transition from one
	 * state to another.
	 */
	private static final String EDGE_PREFIX = "EDGE";

	public PcieStateView(String name, ProjectView viewContext, LabtoolsSource labSource, Resource resource) {
		super(name);
		this.viewContext = viewContext;
		this.labSource = labSource;
		this.m_resource = resource;
		// dataService must be set before anything reads the resource store, including
		// stateSizeFor, readTraceString and readTraceData.
		dataService = new DataAccess(viewContext.getDataSource());
		initView(); // Initialize the view
	}

	@Override
	public void repaint() {
		super.repaint();
	}

	@Override
	protected Component buildContent() {
		JPanel panel = new LayoutPanel(new BorderLayout());
		rightPanel = new JPanel(new java.awt.BorderLayout());
		treeView = new StateTreeView(viewContext.getGraphContext());
		loadEdges();
		configureDefaults();
		treeView.setGraph(graph);
		treeView.refresh();
		sizeNodes();

		rightPanel.add(treeView, BorderLayout.CENTER);

		leftPanel = new LayoutPanel(new java.awt.BorderLayout());
		JLabel label = new JLabel("State");
		label.setFont(getFont().deriveFont(Font.BOLD));
		leftPanel.add(label, BorderLayout.NORTH);
		stateTree = createStateTree();
		leftPanel.add(stateTree, BorderLayout.CENTER);
		// The tree view gets the state tree panel as well as the graph.
		treeView.setStatePanel(stateTree);

		splitPane = new ContentSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		splitPane.add(leftPanel);
		splitPane.add(rightPanel);

		splitPane.setProportionalLayout(true);
		splitPane.setProportions(PROPORTIONS);

		panel.add(splitPane, java.awt.BorderLayout.CENTER);

		treeView.refresh();
		return panel;
	}

	public StateTreePanel getStateTree() {
		return stateTree;
	}

	/**
	 * True shows both panels in the split pane, and false shows the right panel on its own. A
	 * Swing component has only one parent, so after a false call rightPanel sits directly in this
	 * view and has to be put back into the split pane.
	 */
	public void switchView(boolean isRootConnected) {
		if (isRootConnected) {
			remove(rightPanel);
			if (rightPanel.getParent() != splitPane)
				splitPane.add(rightPanel);
			add(splitPane);
		} else {
			remove(splitPane);
			add(rightPanel);
		}
		leftPanel.repaint();
		splitPane.repaint();
		revalidate();
	}

	/**
	 * Sets up the library's layout objects, attaches layerByNode and orderByNode as per-node maps,
	 * and applies the layout to the current graph.
	 */
	private void applyLayout() {
		com.yworks.yfiles.b.c.ae layout = new com.yworks.yfiles.b.c.ae();
		layout.bZ(true);
		layout.bV(false);

		R hierarchicLayout = new R();
		layout.b(hierarchicLayout);

		dD layoutData = new dD();
		layoutData.a(new dA(9, 6));
		layoutData.BE().setMap(layerByNode);
		layoutData.BF().setMap(orderByNode);

		graph.applyLayout(layout, layoutData);
	}

	private StateTreePanel createStateTree() {
		String tsFileName = "PCIe State Tree";
		// The state tree is built from the trace string stored under TRACE_KEY, with no resource.
		return new StateTreePanel(viewContext, readTraceString(), (Resource) null);
	}

	/**
	 * A node tagged with a StateNode uses that state's width, scaled for the screen; any other
	 * node gets a scaled 300.
	 */
	private int nodeWidth(INode node) {
		Object tag = node.getTag();
		if (tag instanceof StateNode) {
			return SwingUtils.scale((int)((StateNode) tag).getWidth());
		}
		return SwingUtils.scale(300f);
	}

	/**
	 * Each node is first reset to the default layout from ConsoleLog. It is then resized to
	 * StateNode.nodeWidth by 70, scaled, keeping the x and y of that reset layout.
	 */
	private void sizeNodes() {
		graph.getAllNodes().forEach(node -> {
			if (graph.contains((fO) node)) {
				graph.getNodeDefaults().getSize();
				graph.setNodeLayout(node, ConsoleLog.getDefaultLayout(node));
				graph.setNodeLayout(node, new RectD(node.getLayout().getX(), node.getLayout().getY(), SwingUtils.scale(StateNode.nodeWidth),
						SwingUtils.scale(70f)));
			}
		});
	}

	// Places a state by its column and row offset from the DETECT state
	private PointD nodePosition(StateNode node) {
		// Example: a node in column 3 with DETECT in column 1 and nodeWidth 160 gives addX = 2;
		// columnSpacing becomes 200 on first use, so posX = origin.x + 400. A row offset of 2 adds
		// 240 to posY.
		int addX, hn;
		addX = (node.getColumn() - detectState.getColumn());
		hn = node.getRow() - detectState.getRow();

		// columnSpacing is static and shared by every view; -1 marks it as not yet computed, so it
		// is derived from nodeWidth only once.
		if (StateNode.columnSpacing == -1) {
			StateNode.columnSpacing = StateNode.nodeWidth + 40;
		}

		double posX = StateNode.origin.getX();
		double posY = StateNode.origin.getY();

		if (addX != 0)
			posX += (addX * StateNode.columnSpacing);
		if (hn != 0)
			posY += (hn * 120);
		// The position is cut to whole numbers before scaling, so any fractional part of the
		// origin is dropped.
		Dimension dim = SwingUtils.scaleDimension((int) posX, (int) posY);
		return new PointD(dim.width, dim.height);
	}

	private INode addNode(StateNode node) {
		return addStateNode(node, false);
	}

	/**
	 * Records the state in stateNodes before the graph node is created, so findNodeByName can find
	 * it later. A label is added only for a valid name, and the fill colour is set only when a
	 * colour exists and the node's style is a ShapeNodeStyle.
	 */
	private INode addStateNode(StateNode node, boolean isDetectState) {
		stateNodes.add(node);
		PointD point;
		// DETECT goes straight to the origin, because nodePosition measures from detectState,
		// which is not set yet at this point.
		if (isDetectState)
			point = StateNode.origin;
		else
			point = nodePosition(node);
		INode gNode = graph.createNode(node, point);
		String name = node.getName();
		if (StringUtils2.isValid(name)) {
			graph.addNodeLabel(gNode, name);
		}
		Color color = node.getColor();
		if (color != null) {
			aj gNodeStyle = gNode.getStyle();
			if (gNodeStyle instanceof ShapeNodeStyle) {
				ShapeNodeStyle style = (ShapeNodeStyle) gNodeStyle;
				style.setPaint(color);
			}
		}
		return gNode;
	}

	private ArrayList<INode> createStates() {
		// Clearing first means a second call does not leave stale states in the list used by
		// findNodeByName.
		stateNodes.clear();
		ArrayList<INode> iNodes = new ArrayList<INode>();
		FontMetrics fontMetrics = SwingUtils.getDefaultFontMetrics();
		// DETECT must come first: its return value becomes detectState, which every later addState
		// needs to compute its position.
		detectState = addState(iNodes, StateKind.DETECT, fontMetrics, true);
		addState(iNodes, StateKind.POLLING, fontMetrics, false);
		addState(iNodes, StateKind.CONFIGURATION, fontMetrics, false);
		addState(iNodes, StateKind.DISABLED, fontMetrics, false);
		addState(iNodes, StateKind.HOTRESET, fontMetrics, false);
		addState(iNodes, StateKind.LOOPBACK, fontMetrics, false);
		addState(iNodes, StateKind.L0, fontMetrics, false);
		addState(iNodes, StateKind.L1, fontMetrics, false);
		addState(iNodes, StateKind.L0S, fontMetrics, false);
		addState(iNodes, StateKind.R_LOCK, fontMetrics, false);
		addState(iNodes, StateKind.R_CFG, fontMetrics, false);
		addState(iNodes, StateKind.R_IDLE, fontMetrics, false);
		addState(iNodes, StateKind.R_SPEED, fontMetrics, false);
		addState(iNodes, StateKind.R_EQ, fontMetrics, false);
		return iNodes;
	}

	/**
	 * Builds the StateNode with its size from the resource store and the shared font metrics, adds
	 * it to the graph and appends the graph node to iNodes.
	 */
	private StateNode addState(ArrayList<INode> iNodes, StateKind state, FontMetrics fontMetrics, boolean isDetect) {
		StateSize size = stateSizeFor(state);
		StateNode node = new StateNode(state, size, fontMetrics);
		INode iNode = addStateNode(node, isDetect);
		iNodes.add(iNode);
		return node;
	}

	/**
	 * Falls back to 0 when the item is missing, is not an integer, or the store throws a
	 * ScriptException; StateSize.fromValue then maps that integer to a size.
	 */
	private StateSize stateSizeFor(StateKind kind) {
		int value = 0;
		try {
			ResourceItem ri = dataService.getResourceStore().getItem(labSource.getSourceId(), kind.getResourceKey());
			value = ri != null && ri.getType() == ResourceItem.INTEGER ? ri.getIntVal() : 0;
		} catch (ScriptException ex) {
		}
		return StateSize.fromValue(value);
	}

	/**
	 * Returns an empty string when the trace item is missing, is not a string, or reading it
	 * fails.
	 */
	private String readTraceString() {
		String tsContent = "";
		try {

			ResourceItem ri = dataService.getResourceStore().getItem(labSource.getSourceId(), TRACE_KEY);
			tsContent = ri != null && ri.getType() == ResourceItem.STRING ? ri.getStringVal() : "";
		} catch (ScriptException ex) {
		}
		return tsContent;
	}

	/**
	 * Returns null when the store throws; loadEdges then treats that as having no edge entries.
	 */
	public AttrList readTraceData() {
		AttrList rv = null;

		try {
			rv = dataService.getResourceStore().getAttributes(labSource.getSourceId());
		} catch (ScriptException ex) {
		}
		return rv;
	}

	/**
	 * The font size is 70 times a platform factor. With fractional metrics it is 52.5 on Windows
	 * and 31.5 elsewhere; without them it is 28 and 24.5. Node labels use the first pair, and edge
	 * and port labels use the second.
	 */
	private DefaultLabelStyle labelStyle(boolean useFractionalmetrics) {
		DefaultLabelStyle style = new DefaultLabelStyle();
		style.setInsets(new InsetsD());
		Font font = SwingUtils.getDefaultFont();
		if (useFractionalmetrics) {
			style.setFont(font.deriveFont(70.0f * (AppEnvironment.isWindows() ? 0.75f : 0.45f)));
			style.setUsingFractionalFontMetricsEnabled(true);
		} else
			style.setFont(font.deriveFont(70.0f * (AppEnvironment.isWindows() ? 0.4f : 0.35f)));
		return style;
	}

	protected void configureDefaults() {
		// A new graph is created on each call, replacing any earlier one held in the graph field.
		graph = new GraphEditor();
		PinProperty pin = ConsoleLog.createNodeStyle(ShapeNodeShape.ELLIPSE, ar.LIGHT_GRAY, Pen.getBlack(), new PinGroup());
		graph.getNodeDefaults().setStyle(pin);
		fG nodeLabelDefaults = graph.getNodeDefaults().getLabelDefaults();
		nodeLabelDefaults.setStyle(labelStyle(true));
		nodeLabelDefaults.setLayoutParameter(InteriorLabelModel.CENTER);

		PolylineEdgeStyle polylineEdgeStyle = new PolylineEdgeStyle();
		polylineEdgeStyle.setPen(Pen.getBlack());
		polylineEdgeStyle.setTargetArrow(IArrow.DEFAULT);
		graph.getEdgeDefaults().setStyle(polylineEdgeStyle);
		graph.getEdgeDefaults().getLabelDefaults().setStyle(labelStyle(false));
		graph.getNodeDefaults().getPortDefaults().getLabelDefaults().setStyle(labelStyle(false));
		EdgeSegmentLabelModel el = new EdgeSegmentLabelModel();
		el.setAutoRotationEnabled(false);
		el.setOffset(3);
		labelBegin = el.b(0, 0.0, EdgeSides.LEFT_OF_EDGE);
		labelBeginRight = el.a(0, 0.0, EdgeSides.RIGHT_OF_EDGE);
		labelBeginLeft = el.a(0, 0.0, EdgeSides.LEFT_OF_EDGE);
		labelMidAbove = el.b(0.7, EdgeSides.ABOVE_EDGE);
		labelMidAbove85 = el.b(0.85, EdgeSides.ABOVE_EDGE);
		labelMidBelow = el.b(0.7, EdgeSides.BELOW_EDGE);
		labelMidRight = el.b(0.7, EdgeSides.RIGHT_OF_EDGE);
		labelMidLeft = el.b(0.7, EdgeSides.LEFT_OF_EDGE);
		// Edges labelled through addEdge, which passes no placement, end up with this default
		// placement.
		graph.getEdgeDefaults().getLabelDefaults().setLayoutParameter(labelMidAbove);

		// Runs last, because connectStates uses the label placements built above and the node
		// positions from createStates.
		connectStates(createStates());
	}

	/**
	 * Example: the key EDGE_L0_L1 becomes L0_L1 after the prefix and one separator are dropped,
	 * and it splits into L0 and L1 with the item's integer as the value. A key whose names contain
	 * underscores splits into more than two parts and is skipped.
	 */
	public void loadEdges() {
		edgeEntries.clear();
		// Collect the EDGE_<from>_<to> values from the trace data
		AttrList attrList = readTraceData();
		if (attrList == null)
			return;
		AttrIterator it = attrList.entries();
		while (it.hasNext()) {
			Pair<String, ResourceItem> entry = it.nextEntry();
			String key = entry.getFirst();
			if (!key.startsWith(EDGE_PREFIX))
				continue;
			String parts = key.substring(EDGE_PREFIX.length() + 1);
			if (!parts.contains("_"))
				continue;
			String[] states = parts.split("_");
			if (states.length != 2)
				continue;
			int value = entry.getSecond().getIntVal();
			StateEdge edge = new StateEdge(this, states[0], states[1], value);
			edgeEntries.add(edge);
		}
	}

	/**
	 * Names are compared without regard to case, and the first matching entry wins if there are
	 * duplicates. With no match the label text is an empty string.
	 */
	private String findEdgeValue(String fromName, String toName) {
		String value = "";
		for (StateEdge edge : edgeEntries) {
			if (edge.fromName.equalsIgnoreCase(fromName) && edge.toName.equalsIgnoreCase(toName))
				return Integer.toString(edge.value);
		}
		return value;
	}

	/**
	 * Creates and stores new handle settings naming edges, bends, labels and ports as handle
	 * items, then applies them.
	 */
	private HandleSettings createHandles() {
		handleSettings = new HandleSettings();
		handleSettings
				.setShowHandleItems(GraphItemTypes.BEND.a(GraphItemTypes.EDGE)
						.a(GraphItemTypes.LABEL).a(GraphItemTypes.PORT));
		handleSettings.applySettings();
		return handleSettings;
	}

	/**
	 * Returns -1 if either node is null; otherwise it returns the difference of the StateNode
	 * orders, so orders 2 and 5 give -3.
	 */
	private int compareNodes(INode n1, INode n2) {
		if (n1 == null || n2 == null)
			return -1;

		int rv = StateNode.getOrder(n1) - StateNode.getOrder(n2);
		return rv;
	}

	private void connectStates(ArrayList<INode> iNodes) {
		// Each lookup returns null if no state with that name was created by createStates.
		INode detect = findNodeByName(StateKind.DETECT.getName());
		INode polling = findNodeByName(StateKind.POLLING.getName());
		INode config_node = findNodeByName(StateKind.CONFIGURATION.getName());
		INode disabled_node = findNodeByName(StateKind.DISABLED.getName());
		INode hotreset_node = findNodeByName(StateKind.HOTRESET.getName());
		INode loopback_node = findNodeByName(StateKind.LOOPBACK.getName());
		INode l0_node = findNodeByName(StateKind.L0.getName());
		INode l0s_node = findNodeByName(StateKind.L0S.getName());
		INode l1_node = findNodeByName(StateKind.L1.getName());
		INode rlock_node = findNodeByName(StateKind.R_LOCK.getName());
		INode rcfg_node = findNodeByName(StateKind.R_CFG.getName());
		INode ridle_node = findNodeByName(StateKind.R_IDLE.getName());
		INode rspeed_node = findNodeByName(StateKind.R_SPEED.getName());
		INode req_node = findNodeByName(StateKind.R_EQ.getName());

		// Ports are added at fixed anchor or clock positions so that particular transitions,
		// especially return edges, meet the nodes at chosen points.
		fS PortA = graph.addPort(detect, FreeNodePortLocationModel.NODE_LEFT_ANCHORED);
		fS PortB = graph.addPort(detect, ConsoleLog.PORT_7_OCLOCK);
		fS PortC = graph.addPort(detect, ConsoleLog.PORT_1_OCLOCK);
		fS PortD = graph.addPort(detect, ConsoleLog.PORT_2_OCLOCK);
		fS PortE = graph.addPort(detect, ConsoleLog.PORT_8_OCLOCK);
		fS PortF = graph.addPort(detect, ConsoleLog.PORT_12_OCLOCK);
		fS PortG = graph.addPort(polling, ConsoleLog.PORT_8_OCLOCK);
		fS PortI = graph.addPort(config_node, FreeNodePortLocationModel.NODE_LEFT_ANCHORED);
		fS PortJ = graph.addPort(config_node, ConsoleLog.PORT_8_OCLOCK);
		fS PortK = graph.addPort(disabled_node, FreeNodePortLocationModel.NODE_CENTER_ANCHORED);
		fS PortL = graph.addPort(hotreset_node, FreeNodePortLocationModel.NODE_CENTER_ANCHORED);
		fS PortM = graph.addPort(loopback_node, FreeNodePortLocationModel.NODE_CENTER_ANCHORED);
		fS PortN = graph.addPort(l0_node, ConsoleLog.PORT_8_OCLOCK);
		fS PortO = graph.addPort(l0s_node, ConsoleLog.PORT_8_OCLOCK);
		fS PortP = graph.addPort(rspeed_node, FreeNodePortLocationModel.NODE_LEFT_ANCHORED);
		graph.addPort(rlock_node, FreeNodePortLocationModel.NODE_TOP_ANCHORED);
		fS PortQ = graph.addPort(rlock_node, ConsoleLog.PORT_8_OCLOCK);
		fS PortR = graph.addPort(rlock_node, ConsoleLog.PORT_9_OCLOCK);
		fS PortS = graph.addPort(rlock_node, ConsoleLog.PORT_10_OCLOCK);
		fS PortT = graph.addPort(rcfg_node, FreeNodePortLocationModel.NODE_TOP_ANCHORED);
		fS PortU = graph.addPort(ridle_node, ConsoleLog.PORT_7_OCLOCK);
		fS PortV = graph.addPort(ridle_node, ConsoleLog.PORT_5_OCLOCK);
		fS PortW = graph.addPort(ridle_node, ConsoleLog.PORT_3_OCLOCK);
		fS PortX = graph.addPort(ridle_node, FreeNodePortLocationModel.NODE_CENTER_ANCHORED);
		graph.addPort(ridle_node, ConsoleLog.PORT_8_OCLOCK);
		graph.addPort(ridle_node, ConsoleLog.PORT_9_OCLOCK);
		fS Port_r_eq_1 = graph.addPort(req_node, ConsoleLog.PORT_9_OCLOCK);

		PolylineEdgeStyle blueArrowStyle = ConsoleLog.createEdgeStyle(Color.BLUE);
		PolylineEdgeStyle redArrowStyle = ConsoleLog.createEdgeStyle(Color.RED);

		// Every edge is passed to addEdge or addEdgeLabel with the same source and target it was
		// created with, so its label comes from the matching EDGE entry.
		addEdge(graph.createEdge(detect, polling), detect, polling);
		addEdge(graph.connectPorts(PortG, PortE), polling, detect);
		PolylineEdgeStyle initEdgeSyle = ConsoleLog.createArrowEdgeStyle(100, Pen.getBlack(), IArrow.DEFAULT);

		fv tmpEdge = graph.createStyledEdge(PortI, PortB, initEdgeSyle, null);
		addEdge(tmpEdge, config_node, detect);
		// Bend points are computed from node bounds, which only works because createStates has
		// already placed every node.
		graph.addBend(tmpEdge, new PointD(ConsoleLog.getLeft(detect) - 40, ConsoleLog.getRelativeY(polling, 50)));

		addEdgeLabel(graph.createEdge(disabled_node, detect), disabled_node, detect, labelMidAbove);
		addEdge(graph.createEdge(hotreset_node, detect), hotreset_node, detect);
		addEdge(graph.createEdge(loopback_node, detect), loopback_node, detect);
		addEdge(graph.connectPorts(PortS, PortF), rlock_node, detect);

		tmpEdge = graph.connectPorts(PortT, PortD);
		addEdgeLabel(tmpEdge, rcfg_node, detect, labelMidAbove85);
		// The bend sits 120 to the right of R_CFG's right edge, with its y taken from DETECT
		// through getRelativeY plus 10.
		graph.addBend(tmpEdge,
				new PointD(ConsoleLog.getRight(rcfg_node) + 120, ConsoleLog.getRelativeY(detect, 50) + 10));

		tmpEdge = graph.connectPorts(PortX, PortC);
		addEdgeLabel(tmpEdge, ridle_node, detect, labelMidRight);
		graph.addBend(tmpEdge,
				new PointD(ConsoleLog.getRight(ridle_node) + 120, ConsoleLog.getRelativeY(detect, 50) - 16));
		tmpEdge = graph.connectPorts(PortP, PortA);
		addEdgeLabel(tmpEdge, rspeed_node, detect, labelMidAbove85);
		// Two bends left of L1 route this edge around the states between R_SPEED and DETECT.
		graph.addBend(tmpEdge, new PointD(ConsoleLog.getLeft(l1_node) - 40, ConsoleLog.getRelativeY(rspeed_node, 50)));
		graph.addBend(tmpEdge, new PointD(ConsoleLog.getLeft(l1_node) - 40, ConsoleLog.getRelativeY(detect, 50)));

		addEdge(graph.createEdge(polling, config_node), polling, config_node);
		addEdge(graph.createEdge(config_node, loopback_node), config_node, loopback_node);
		tmpEdge = graph.createEdge(config_node, l0_node);
		graph.setEdgeStyle(tmpEdge, redArrowStyle);
		addEdge(tmpEdge, config_node, l0_node);
		addEdgeLabel(graph.createEdge(config_node, rlock_node), config_node, rlock_node, labelMidAbove85);
		addEdge(graph.connectPorts(PortQ, PortJ), rlock_node, config_node);
		addEdge(graph.createEdge(disabled_node, config_node), disabled_node, config_node);
		addEdge(graph.createEdge(rcfg_node, config_node), rcfg_node, config_node);
		addEdge(graph.createEdge(ridle_node, config_node), ridle_node, config_node);
		addEdge(graph.createEdge(l0_node, l1_node), l0_node, l1_node);
		addEdge(graph.createEdge(l0_node, l0s_node), l0_node, l0s_node);
		tmpEdge = graph.createEdge(l0_node, rlock_node);
		addEdge(tmpEdge, l0_node, rlock_node);
		graph.setEdgeStyle(tmpEdge, blueArrowStyle);
		addEdgeLabel(graph.createEdge(l1_node, rlock_node), l1_node, rlock_node, labelMidAbove85);
		addEdgeLabel(graph.connectPorts(PortO, PortN), l0s_node, l0_node, labelMidRight);
		addEdge(graph.createEdge(l0s_node, rlock_node), l0s_node, rlock_node);
		tmpEdge = graph.createEdge(rlock_node, rcfg_node);
		addEdge(tmpEdge, rlock_node, rcfg_node);
		graph.setEdgeStyle(tmpEdge, blueArrowStyle);
		addEdgeLabel(graph.createEdge(rlock_node, req_node), rlock_node, req_node, labelMidBelow);
		addEdgeLabel(graph.connectPorts(Port_r_eq_1, PortR), req_node, rlock_node,
				labelMidAbove85);
		tmpEdge = graph.createEdge(rcfg_node, ridle_node);
		addEdgeLabel(tmpEdge, rcfg_node, ridle_node, labelMidBelow);
		graph.setEdgeStyle(tmpEdge, blueArrowStyle);
		addEdgeLabel(graph.createEdge(rcfg_node, rspeed_node), rcfg_node, rspeed_node, labelBegin);
		tmpEdge = graph.connectPorts(PortW, PortK);
		addEdge(tmpEdge, ridle_node, disabled_node);
		graph.addBend(tmpEdge, new PointD(
				new PointD(ConsoleLog.getRight(ridle_node) + 80, ConsoleLog.getRelativeY(disabled_node, 50) - 10)));
		tmpEdge = graph.connectPorts(PortV, PortL);
		addEdge(tmpEdge, ridle_node, hotreset_node);
		graph.addBend(tmpEdge, new PointD(
				new PointD(ConsoleLog.getRight(ridle_node) + 40, ConsoleLog.getRelativeY(hotreset_node, 50) - 10)));

		tmpEdge = graph.connectPorts(PortU, PortM);
		addEdgeLabel(tmpEdge, ridle_node, loopback_node, labelMidAbove85);
		graph.addBend(tmpEdge, new PointD(new PointD(ConsoleLog.getRight(ridle_node), ConsoleLog.getRelativeY(loopback_node, 50))));

		tmpEdge = graph.createEdge(ridle_node, l0_node);
		addEdge(tmpEdge, ridle_node, l0_node);
		graph.setEdgeStyle(tmpEdge, blueArrowStyle);

		tmpEdge = graph.createEdge(ridle_node, rlock_node);
		addEdgeLabel(tmpEdge, ridle_node, rlock_node, labelMidAbove85);
		graph.addBend(tmpEdge,
				new PointD(ConsoleLog.getRight(ridle_node) + 140, ConsoleLog.getRelativeY(rspeed_node, 50) - 10));

		addEdge(graph.createEdge(rspeed_node, rlock_node), rspeed_node, rlock_node);

		tmpEdge = graph.createEdge(req_node, rspeed_node);
		addEdgeLabel(tmpEdge, req_node, rspeed_node, labelMidAbove);
		graph.addBend(tmpEdge,
				new PointD(ConsoleLog.getRight(rspeed_node) + 140, ConsoleLog.getRelativeY(req_node, 50)));
	}

	/**
	 * Passing no placement lets the graph's default edge label placement apply.
	 */
	private void addEdge(fv edge, INode source, INode target) {
		addEdgeLabel(edge, source, target, null);
	}

	/**
	 * A label is always added, with empty text when findEdgeValue finds no entry for the pair.
	 */
	private void addEdgeLabel(fv edge, INode source, INode target, H labelModel) {
		String value = findEdgeValue(source.toString(), target.toString());
		if (labelModel == null)
			graph.addEdgeLabel(edge, value);
		else
			graph.addEdgeLabel(edge, value, labelModel);
	}

	/**
	 * Returns null for an invalid name or when no state matches. Matching is exact and
	 * case-sensitive on the StateNode name, and the first match is mapped to its graph node
	 * through graph.getNode.
	 */
	private INode findNodeByName(String name) {
		INode gNode = null;
		if (StringUtils2.isValid(name)) {
			StateNode stateNode = null;
			for (StateNode node : stateNodes) {
				if (node.getName().equals(name)) {
					stateNode = node;
					break;
				}
			}
			if (stateNode != null)
				gNode = graph.getNode(stateNode);
		}
		return gNode;
	}

	/**
	 * Adds only the highlights that the tree view does not already contain, so repeated calls do
	 * not stack copies.
	 */
	public void syncHighlights(List<? extends HighlightItem> extendedHighlights) {
		extendedHighlights.forEach(t -> {
			if (!treeView.containsHighlight(t)) {
				treeView.addHighlight(t);
			}
		});

	}

	public void disableViews() {
		treeView.setViewsEnabled(false);
	}

	public void refresh() {
		treeView.refresh();
	}

	/**
	 * treeView is cleaned up but kept, so the delegate methods below still pass their calls on to
	 * it afterwards.
	 */
	public void cleanup() {
		if (treeView != null)
			treeView.cleanup();
		graph = null;
	}

	/**
	 * Each of these delegates returns false, or does nothing, before the tree view exists.
	 */
	public boolean canUndo() {
		return treeView != null && treeView.canUndo();
	}

	public boolean canRedo() {
		return treeView != null && treeView.canRedo();
	}

	public boolean canCopy() {
		return treeView != null && treeView.canCopy();
	}

	public void undo() {
		if (treeView != null)
			treeView.undo();
	}

	public void redo() {
		if (treeView != null)
			treeView.redo();
	}

	public void copy() {
		if (treeView != null)
			treeView.copy();
	}

	public void paste() {
		if (treeView != null)
			treeView.paste();
	}

}
