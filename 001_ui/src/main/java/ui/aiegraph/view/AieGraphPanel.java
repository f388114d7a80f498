/*
 * Builds and shows a node-and-edge diagram of an array model: its blocks, buffers and nets become
 * graph items, which can be grouped into subgraph, partition or tile containers. The graph is then
 * laid out with an animation while a loading overlay is shown. rebuildModel clears the shared maps
 * and populateGraph fills them from the model. reloadGraph then adds the mapped items to a
 * GraphEditor in a fixed order, and connectEdges links ports it finds through itemToGraphItem.
 * Both phases read the two preference-backed grouping flags, so refresh runs both again, and the
 * remaining public methods forward edit, selection and fitting commands to the StateTreeView.
 */
package ui.aiegraph.view;

import com.google.common.collect.Lists;
import com.yworks.yfiles.b.bX;
import com.yworks.yfiles.b.c.T;
import com.yworks.yfiles.b.c.U;
import com.yworks.yfiles.b.c.ae;
import com.yworks.yfiles.b.c.aw;
import com.yworks.yfiles.b.c.bF;
import com.yworks.yfiles.b.cd;
import com.yworks.yfiles.b.dc;
import com.yworks.yfiles.b.ec;
import com.yworks.yfiles.b.eu;
import com.yworks.yfiles.b.j.a.ao;
import com.yworks.yfiles.graph.INode;
import com.yworks.yfiles.graph.fS;
import com.yworks.yfiles.graph.labelmodels.ExteriorLabelModel;
import com.yworks.yfiles.graph.portlocationmodels.FreeNodePortLocationModel;
import com.yworks.yfiles.graph.styles.DefaultLabelStyle;
import com.yworks.yfiles.graph.styles.IArrow;
import com.yworks.yfiles.graph.styles.PolylineEdgeStyle;
import com.yworks.yfiles.view.Pen;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

import ui.PlanAhead;
import ui.data.prefs.DataObject;
import app.connection.AieBuffer;
import app.connection.AieNet;
import app.connection.AiePartition;
import app.connection.ArrayModel;
import app.connection.ArrayTile;
import app.connection.BlockInstance;
import app.connection.BlockKind;
import app.connection.BufferDescriptor;
import app.connection.BufferEndpoint;
import app.connection.ElementUtils;
import app.connection.PortDirection;
import app.connection.Subgraph;
import app.connection.TargetDomain;
import ui.analyzer.config.AppContext2;
import ui.report.kind.DocType;
import ui.aiegraph.view.node.AieKernelNode;
import ui.aiegraph.view.node.BufferGroupNode;
import ui.aiegraph.view.node.ComponentNode;
import ui.aiegraph.view.node.FileNode;
import ui.aiegraph.view.node.HierarchyNode;
import ui.aiegraph.view.node.PlKernelNode;
import ui.aiegraph.view.node.ProgrammableLogicNode;
import ui.aiegraph.view.node.SizedKernelNode;
import ui.aiegraph.view.node.SourceNode;
import ui.aiegraph.view.node.TileNode;
import app.waveform.ReportBase;
import app.waveform.view.WaveformPanelBase;
import ui.frmwork.CommandId;
import ui.frmwork.Preferences;
import ui.frmwork.ViewListener;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.AppEnvironment;
import ui.utils.diagram.GraphEditor;
import ui.utils.diagram.style.SvgNodeStyle;
import ui.utils.graphtree.ChildNode;
import ui.utils.graphtree.Element2;
import ui.utils.graphtree.GroupNode;
import ui.utils.graphtree.IconNode;
import ui.utils.graphtree.Port;
import ui.utils.graphtree.PortHolder;
import ui.utils.selection.view.StateTreeView;
import ui.utils.setup.ComponentWrapper;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.color.Colors;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.charts.layout.common.ResettableView;

public class AieGraphPanel extends WaveformPanelBase implements ViewListener, ResettableView {
   private final ReportBase host;
   /**
    * Supplies the ArrayModel once, in the constructor; refresh rebuilds from the graphData already
    * held and does not ask it again.
    */
   AieGraphReportComponent dataSource;
   /**
    * May be null; populateGraph and connectEdges then add nothing, and hasTileNodes reports false.
    */
   private ArrayModel graphData;
   StateTreeView graphView;
   private GraphEditor graph;
   private Toolbar toolBar;
   /**
    * Changed only through setWidth, which lets the value grow but never shrink.
    */
   private int maxWidth = 150;
   /**
    * Filled only under subgraph grouping, in breadth-first order, so a subgraph's parent node is
    * already here when the subgraph itself is processed.
    */
   private HashMap<Subgraph, HierarchyNode> groupNodeMap = new HashMap<>();
   /**
    * Filled only when tile grouping is active, meaning the preference is on and the model has
    * clock partitions.
    */
   private HashMap<AiePartition, ComponentNode> tileNodeMap = new HashMap<>();
   /**
    * AIE and PL kernel nodes keyed by their domain; addEdgesOfKind adds them to the graph one
    * domain at a time.
    */
   private Map<TargetDomain, ArrayList<ChildNode>> edgeGroups = new HashMap<>();
   /**
    * FileNode and SizedKernelNode items, which addItemsToGraph adds after the kernel nodes.
    */
   private ArrayList<ChildNode> edgeItems = new ArrayList<>();
   /**
    * Maps each buffer to the per-tile group node that holds it, so several buffers can share one
    * value; selectPortNodes deduplicates the values.
    */
   private HashMap<AieBuffer, BufferGroupNode> portNodeMap = new HashMap<>();
   /**
    * One node per distinct buffer set of a net; duplicates are detected through BufferGroupNode
    * equality, and connectEdges finds entries again the same way.
    */
   private ArrayList<BufferGroupNode> bundleNodes = new ArrayList<>();
   /**
    * Maps model objects to their diagram element, or to the Port that carries them, so
    * findGraphPort can turn a BufferEndpoint into a graph port.
    */
   private Map<DataObject, Element2> itemToGraphItem = new HashMap<>();
   /**
    * Tile groups keyed by start column and row; attachToPortGroup fills it only when not grouping
    * by subgraph.
    */
   private Map<ArrayTile, TileNode> portGroupNodeMap = new HashMap<>();
   /**
    * PL grouping keyed by shim index, using -1 when a block has none.
    */
   private Map<Integer, ProgrammableLogicNode> integerNodeMap = new HashMap<>();
   /**
    * Both flags are read from preferences once, at construction; the setters below write them
    * back.
    */
   private boolean groupByTile = Preferences.getInstance().getBooleanPreference("DEV_AIE_GRAPH_GROUP_BY_TILE", false);
   private boolean groupBySubgraph = Preferences.getInstance().getBooleanPreference("DEV_AIE_GRAPH_GROUP_BY_SUBGRAPH", true);
   ParamWidget autoFitButton;
   ParamWidget selectAreaButton;
   /**
    * Must exist before the first layout runs, because runLayoutAnimation makes its overlay
    * visible.
    */
   private ComponentWrapper overlayPanel;

   /**
    * graphData is taken before init, because init populates the maps from it straight away.
    */
   public AieGraphPanel(ReportBase host, AieGraphReportComponent dataSource) {
      super(host);
      this.host = host;
      this.dataSource = dataSource;
      this.graphData = this.dataSource.getArrayModel();
      this.init();
   }

   @Override
   public void addNotify() {
      super.addNotify();
      // Registers this panel with its report once the component has joined a displayed hierarchy.
      this.getReport().onSelect(this);
   }

   /**
    * The order matters: the overlay is created first, then rebuildModel fills the maps, and only
    * then does createGraphPanel add their contents to the graph and start the layout.
    */
   private void init() {
      this.setLayout(new BorderLayout());
      JPanel graphPanel = new JPanel(new BorderLayout());
      this.overlayPanel = new ComponentWrapper(graphPanel);
      this.overlayPanel.addOverlayComponent(this.createLoadingPanel());
      this.add(this.overlayPanel, "Center");
      this.rebuildModel();
      graphPanel.add(this.createGraphPanel(), "Center");
      Toolbar toolBar = this.createToolBar();
      graphPanel.add(toolBar, "North");
      this.graphView.refreshView();
   }

   /**
    * The overlay shown while a layout runs: a centred grey label above an indeterminate progress
    * bar, with sizes scaled by SwingUtils.scale.
    */
   private JPanel createLoadingPanel() {
      JPanel loadingPanel = new JPanel();
      loadingPanel.setBackground(Colors.getBackground());
      loadingPanel.setLayout(new BoxLayout(loadingPanel, BoxLayout.Y_AXIS));
      JLabel label = new JLabel("Loading graph data. Please wait..");
      label.setHorizontalAlignment(SwingConstants.CENTER);
      label.setAlignmentX(0.5F);
      label.setForeground(Color.gray);
      JProgressBar progressBar = new JProgressBar();
      progressBar.setIndeterminate(true);
      progressBar.setBorderPainted(false);
      progressBar.setAlignmentX(0.5F);
      progressBar.setPreferredSize(new Dimension(SwingUtils.scale(120.0F), SwingUtils.scale(8.0F)));
      loadingPanel.add(label);
      loadingPanel.add(Box.createVerticalStrut(SwingUtils.scale(10.0F)));
      loadingPanel.add(progressBar);
      return loadingPanel;
   }

   /**
    * Empties the maps before populateGraph fills them again; without this a refresh would add
    * every item twice.
    */
   private void rebuildModel() {
      this.groupNodeMap.clear();
      this.tileNodeMap.clear();
      this.edgeGroups.clear();
      this.portGroupNodeMap.clear();
      this.edgeItems.clear();
      this.portNodeMap.clear();
      this.bundleNodes.clear();
      this.itemToGraphItem.clear();
      this.populateGraph();
   }

   /**
    * graphView has to be assigned before reloadGraph, since reloadGraph reads its background for
    * the label styles and gives it the graph.
    */
   private JPanel createGraphPanel() {
      LayoutPanel graphPanel = new LayoutPanel(new BorderLayout());
      this.graphView = new AieGraphInputListener(this, PlanAhead.getInstance().getActiveFrame());
      this.graphView.setZoomLimited(true);
      this.graphView.setEdgeDecorationEnabled(true);
      this.reloadGraph();
      graphPanel.add(this.graphView, "Center");
      return graphPanel;
   }

   /**
    * On the first call, reuses the view's graph when it is a GraphEditor and otherwise creates
    * one; later calls clear the existing graph, so items from the previous build are dropped
    * before the current maps are added.
    */
   private void reloadGraph() {
      if (this.graph == null) {
         if (this.graphView != null && this.graphView.getGraph() instanceof GraphEditor) {
            this.graph = (GraphEditor)this.graphView.getGraph();
         }

         if (this.graph == null) {
            this.graph = new GraphEditor();
         }
      } else {
         this.graph.clear();
      }

      this.configureDefaultStyles();
      this.addAllItems();
      this.graphView.replaceGraph(this.graph);
      this.graphView.refreshView();
      this.runLayoutAnimation();
   }

   /**
    * Builds zoom, area-select, auto-fit and info controls, followed by three radio buttons for the
    * grouping mode; each button's action changes the matching flag.
    */
   private Toolbar createToolBar() {
      this.toolBar = new SelectAreaModeListener(this, DocType.AIE_GRAPH_REPORT, this.host.getSettings().getTopRuler());
      AppContext2.getContext().addListener(this.toolBar);
      this.toolBar.addButton(CommandId.ZOOM_IN, this, "aie_chart");
      this.toolBar.addSeparator();
      this.toolBar.addButton(CommandId.ZOOM_OUT, this, "aie_chart");
      this.toolBar.addSeparator();
      this.toolBar.addButton(CommandId.ZOOM_FIT, this, "aie_chart");
      this.toolBar.addSeparator();
      this.selectAreaButton = this.toolBar.addToggleButton(CommandId.SELECT_AREA, this, "_aie_chart");
      this.toolBar.addSeparator();
      this.autoFitButton = this.toolBar.addParamWidget(CommandId.AUTO_FIT_SELECTION, "AUTO_FIT_SELECTION_AIE_GRAPH_VIEW", false, false);
      this.autoFitButton.addActionListener(new AutoFitSelectionListener(this));
      this.toolBar.addSeparator();
      ParamWidget infoButton = this.toolBar.addLabeledParamWidget("Info", "Show tables", (Resource)null, true);
      infoButton.setAction(new SelectionToggleAction(this, infoButton));
      infoButton.setIcon(IconSet.INFORMATION.getIcon());
      this.toolBar.addSeparator();
      ButtonGroup grouping = new ButtonGroup();
      ArrayList<ResourceRadioButton> groupings = new ArrayList<>();
      GroupBySubgraphAction groupBySubgraph = new GroupBySubgraphAction(this);
      ResourceRadioButton subgraphButton = new ResourceRadioButton(groupBySubgraph.getValue("Name").toString(), grouping, this.isGroupBySubgraph(), (Resource)null);
      subgraphButton.setAction(groupBySubgraph);
      groupings.add(subgraphButton);
      // The partition action is given hasTileNodes, so it knows whether the model has any
      // partitions to group by.
      GroupByPartitionAction groupByPartition = new GroupByPartitionAction(this, this.hasTileNodes());
      ResourceRadioButton partitionButton = new ResourceRadioButton(groupByPartition.getValue("Name").toString(), grouping, this.isGroupByTile(), (Resource)null);
      partitionButton.setAction(groupByPartition);
      groupings.add(partitionButton);
      NoGroupingAction noGrouping = new NoGroupingAction(this);
      // "No grouping" starts selected only when neither flag is set.
      ResourceRadioButton noGroupingButton = new ResourceRadioButton(noGrouping.getValue("Name").toString(), grouping, !this.isGroupByTile() && !this.isGroupBySubgraph(), (Resource)null);
      noGroupingButton.setAction(noGrouping);
      groupings.add(noGroupingButton);
      this.toolBar.addRadioGroup(groupings);
      return this.toolBar;
   }

   /**
    * Tile grouping needs both the preference and at least one clock partition; with the preference
    * on but no partitions, the per-tile buffer grouping of addPortNodes is used instead.
    */
   private boolean isTileGroupingActive() {
      return this.hasTileNodes() && this.isGroupByTile();
   }

   /**
    * True only when graphData exists and getClocks holds at least one partition.
    */
   private boolean hasTileNodes() {
      return this.graphData != null && this.graphData.getClocks().size() > 0;
   }

   private boolean isGroupByTile() {
      return this.groupByTile;
   }

   /**
    * Stores the choice in preferences and in the field; the diagram changes only once refresh
    * runs.
    */
   final void setGroupByTile(boolean g) {
      Preferences.getInstance().setBooleanPreference("DEV_AIE_GRAPH_GROUP_BY_TILE", g);
      this.groupByTile = g;
   }

   /**
    * Controls whether addIntegerNodes adds the ProgrammableLogicNode groups; as written it returns
    * false.
    */
   private boolean isPortNodeGroupingEnabled() {
      return false;
   }

   private boolean isGroupBySubgraph() {
      return this.groupBySubgraph;
   }

   final void setGroupBySubgraph(boolean g) {
      Preferences.getInstance().setBooleanPreference("DEV_AIE_GRAPH_GROUP_BY_SUBGRAPH", g);
      this.groupBySubgraph = g;
   }

   final void setOverlayVisible(boolean b) {
      this.overlayPanel.setOverlayVisible(b);
   }

   /**
    * Shows the overlay, then prepares layout data in which styleEdges sets a value for each edge's
    * two ends and the graph's node details are added. A layout object is configured together with
    * a nested option object, and both are handed, along with the view, to layoutExecutor.
    * layoutExecutor runs an animation of 500 ms and reports its end to LayoutFinishedListener.
    */
   private void runLayoutAnimation() {
      this.setOverlayVisible(true);
      aw graphContent = new aw();
      this.styleEdges(this.graph, graphContent);
      graphContent.p(this.graph.getNodeDetails());
      ae ll = new ae();
      ll.a(dc.aAA);
      ll.be(true);
      ll.aD(true);
      ll.bU(true);
      ll.a(T.aPh);
      bF ts = new bF();
      ts.cl(true);
      ts.ci(true);
      ts.a(U.aPm);
      ll.a(ts);
      cd layoutExecutor = new cd(this.graphView, ll);
      layoutExecutor.b(graphContent);
      layoutExecutor.d(Duration.ofMillis(500L));
      layoutExecutor.cX(new LayoutFinishedListener(this));
      layoutExecutor.start();
   }

   /**
    * Sets default styles for items added later: SVG node style, labels below nodes with fractional
    * font metrics and no clipping, and black polyline edges with a target arrow and labels above
    * them.
    */
   private void configureDefaultStyles() {
      SvgNodeStyle nodeStyle = new SvgNodeStyle();
      this.graph.getNodeDefaults().setStyle(nodeStyle);
      DefaultLabelStyle nodeLabelStyle = new DefaultLabelStyle();
      nodeLabelStyle.setBackgroundPaint(this.graphView.getBackground());
      nodeLabelStyle.setUsingFractionalFontMetricsEnabled(true);
      nodeLabelStyle.setTextClippingEnabled(false);
      this.graph.getNodeDefaults().getLabelDefaults().setStyle(nodeLabelStyle);
      this.graph.getNodeDefaults().getLabelDefaults().setLayoutParameter(ExteriorLabelModel.SOUTH);
      DefaultLabelStyle groupNodeLabelStyle = new DefaultLabelStyle();
      groupNodeLabelStyle.setBackgroundPaint(this.graphView.getBackground());
      groupNodeLabelStyle.setUsingFractionalFontMetricsEnabled(true);
      // Group labels are 10 points larger than the default font; for example, a 12-point default
      // gives 22 points.
      groupNodeLabelStyle.setFont(groupNodeLabelStyle.getFont().deriveFont((float)(groupNodeLabelStyle.getFont().getSize() + 10)));
      groupNodeLabelStyle.setTextClippingEnabled(false);
      this.graph.getGroupNodeDefaults().getLabelDefaults().setStyle(groupNodeLabelStyle);
      this.graph.getGroupNodeDefaults().getLabelDefaults().setLayoutParameter(ExteriorLabelModel.SOUTH);
      PolylineEdgeStyle style = new PolylineEdgeStyle();
      style.setPen(Pen.getBlack());
      style.setTargetArrow(IArrow.DEFAULT);
      style.setSmoothingLength(25.0);
      this.graph.getEdgeDefaults().setStyle(style);
      this.graph.getEdgeDefaults().getLabelDefaults().setLayoutParameter(ExteriorLabelModel.NORTH);
   }

   /**
    * Subgraph grouping takes precedence over tile grouping; when neither applies, every cell is
    * added at top level. In all three cases port items are attached to tile groups at the end.
    */
   private void populateGraph() {
      if (this.graphData != null) {
         if (this.isGroupBySubgraph()) {
            Deque<Subgraph> queue = new ArrayDeque<>();
            // Starts from the root's children; the root itself gets no node.
            queue.addAll(this.graphData.getRootNode().getChildren());

            while(queue.size() > 0) {
               // pop takes from the head while addAll appends to the tail, so the walk is
               // breadth-first and parents are always registered before their children.
               Subgraph wildcard = queue.pop();
               queue.addAll(wildcard.getChildren());
               HierarchyNode node = new HierarchyNode(wildcard);
               // For the first subgraphs the parent is the root, which is not in the map, so they
               // get no parent node and stay at top level.
               HierarchyNode parentNode = this.groupNodeMap.isEmpty() ? null : this.groupNodeMap.get(wildcard.getParent());
               if (parentNode != null) {
                  parentNode.addChild(node);
               }

               this.groupNodeMap.put(wildcard, node);
               this.addFlatItems(node, wildcard.getNodes());
            }
         } else if (this.isTileGroupingActive()) {
            // Collects every block that belongs to some partition, so blocks outside all
            // partitions can be added at top level first.
            Set<BlockInstance> safeNodes = new HashSet<>();
            for (AiePartition partition : this.graphData.getClocks().values()) {
               safeNodes.addAll(partition.getNodes());
            }

            ArrayList<BlockInstance> leftOvers = new ArrayList<>();
            for (BlockInstance value : this.graphData.getCells().values()) {
               if (!safeNodes.contains(value)) {
                  leftOvers.add(value);
               }
            }

            this.addFlatItems((GroupNode)null, leftOvers);
            for (AiePartition partition : this.graphData.getClocks().values()) {
               ComponentNode node = new ComponentNode(partition);
               this.tileNodeMap.put(partition, node);
               this.addFlatItems(node, partition.getNodes());
            }
         } else {
            this.addFlatItems((GroupNode)null, this.graphData.getCells().values());
         }

         // Runs after all blocks are added, because the port nodes it attaches are created while
         // the blocks are added.
         this.attachPortItems();
      }
   }

   /**
    * Sends each block by kind: FUNCTION blocks go to addTypedItem; PLIO or GMIO blocks with
    * exactly one port go to addDirectItem. Other non-PLIO blocks, including GMIO blocks with zero
    * or several ports, go to addNodeItem. PLIO blocks with any other port count get no node.
    */
   private void addFlatItems(GroupNode parent, Collection<BlockInstance> list) {
      if (this.graphData != null) {
         list.forEach((value) -> {
            if (value.getDescriptor().getKind().equals(BlockKind.FUNCTION)) {
               this.addTypedItem(parent, value);
            } else if ((value.getDescriptor().getKind().equals(BlockKind.PLIO) || value.getDescriptor().getKind().equals(BlockKind.GMIO)) && value.getPorts().size() == 1) {
               this.addDirectItem(parent, value);
            } else if (!value.getDescriptor().getKind().equals(BlockKind.PLIO)) {
               this.addNodeItem(parent, value);
            }

         });
      }
   }

   /**
    * Builds a tile key only for a real position; for example, (2, 3) gives ArrayTile(2, 3), while
    * a null or -1 in either coordinate gives null, and callers skip such entries.
    */
   private ArrayTile toPortKey(Integer col, Integer row) {
      return col != null && row != null && col != -1 && row != -1 ? new ArrayTile(col, row) : null;
   }

   /**
    * Indexes the element under each of its links and, for port holders, each port under its own
    * links; a later registration of the same link replaces the earlier one.
    */
   private void registerItem(Element2 element) {
      element.getLinks().forEach((t) -> this.itemToGraphItem.put(t, element));
      if (element instanceof PortHolder) {
         ((PortHolder)element).getPorts().forEach((i) -> {
            i.getLinks().forEach((link) -> this.itemToGraphItem.put(link, i));
         });
      }

   }

   /**
    * Returns the graph port only when the endpoint was registered as a Port; a null endpoint, a
    * missing graph, an unregistered endpoint or a non-port element all give null.
    */
   private fS findGraphPort(BufferEndpoint gPort) {
      if (gPort == null) {
         return null;
      } else if (this.graph == null) {
         return null;
      } else {
         Element2 item = this.itemToGraphItem.get(gPort);
         return item instanceof Port ? ((Port)item).getPort() : null;
      }
   }

   /**
    * Creates a FileNode, indexes it, puts it in a tile group when its first link has a start tile,
    * nests it under parent if there is one, and then creates nodes for its ports' buffers.
    */
   private void addNodeItem(GroupNode parent, BlockInstance n) {
      if (n != null) {
         FileNode node = new FileNode(n);
         this.edgeItems.add(node);
         this.registerItem(node);
         this.attachToPortGroup(node, Arrays.asList(new DataObject[]{n}));
         if (parent != null) {
            parent.addChild(node);
         }

         this.addPortNodes(parent, n);
      }
   }

   /**
    * Only AIE and PL domains produce a kernel node; a block of another domain still gets its port
    * nodes, while a block with a null domain gets nothing.
    */
   private void addTypedItem(GroupNode parent, BlockInstance n) {
      if (n != null) {
         TargetDomain type = n.getDomain();
         ArrayList<BufferEndpoint> ports = n.getPorts();
         if (type != null) {
            if (type.equals(TargetDomain.AIE)) {
               AieKernelNode kernelNode = new AieKernelNode(n, ports);
               this.registerItem(kernelNode);
               // AIE kernels are grouped by tile; PL kernels below are grouped by shim index
               // instead.
               this.addToEdgeGroup(type, kernelNode);
               this.attachToPortGroup(kernelNode, Arrays.asList(new DataObject[]{n}));
               if (parent != null) {
                  parent.addChild(kernelNode);
               }
            } else if (type.equals(TargetDomain.PL)) {
               PlKernelNode plNode;
               // Uses the port-aware constructor only when the block has ports.
               if (ports.size() > 0) {
                  plNode = new PlKernelNode(n, ports);
               } else {
                  plNode = new PlKernelNode(n);
               }

               this.registerItem(plNode);
               this.addToEdgeGroup(type, plNode);
               this.attachToIntegerGroup(plNode, n);
               if (parent != null) {
                  parent.addChild(plNode);
               }
            }

            this.addPortNodes(parent, n);
         }

      }
   }

   /**
    * Gets the list for the domain or starts a new one; putting it back each time is harmless for
    * an existing list and required for a new one.
    */
   private void addToEdgeGroup(TargetDomain type, ChildNode childNode) {
      ArrayList<ChildNode> tileList = this.edgeGroups.get(type);
      if (tileList == null) {
         tileList = new ArrayList<>();
      }

      tileList.add(childNode);
      this.edgeGroups.put(type, tileList);
   }

   /**
    * Works in one of two modes. With the tile preference on but no partitions, each port's buffers
    * are grouped by start tile. Otherwise, one bundle node is made per connected net's buffer set.
    */
   private void addPortNodes(GroupNode parent, BlockInstance n) {
      for (BufferEndpoint port : n.getPorts()) {
         if (this.isGroupByTile() && !this.isTileGroupingActive()) {
            ArrayList<AieBuffer> buffers = port.getAllPins();
            if (buffers != null && buffers.size() > 0) {
               // buffers starting on the same tile share one group node
               HashMap<ArrayTile, BufferGroupNode> groupNodes = new HashMap<>();
               for (AieBuffer buffer : buffers) {
                  // Buffers without a connection and buffers without a valid start tile get no
                  // group node.
                  if (buffer.getConnection() == null) {
                     continue;
                  }

                  ArrayTile portKey = this.toPortKey(buffer.getStartCol(), buffer.getStartRow());
                  if (portKey == null) {
                     continue;
                  }

                  BufferGroupNode group = groupNodes.get(portKey);
                  if (group == null) {
                     // The first buffer of a tile reuses any group already recorded for that
                     // buffer, so repeated visits do not create a second node; later buffers on
                     // the same tile join the group through addBuffer.
                     group = this.portNodeMap.get(buffer);
                     if (group == null) {
                        group = new BufferGroupNode(buffer);
                        if (parent != null) {
                           parent.addChild(group);
                        }
                     }

                     groupNodes.put(portKey, group);
                  } else {
                     group.addBuffer(buffer);
                  }

                  // Every grouped buffer is recorded, so connectEdges can find its group from the
                  // buffer alone.
                  this.portNodeMap.put(buffer, group);
               }
            }
            continue;
         }

         Collection<AieNet> netList = port.getConnections();
         if (netList != null) {
            for (AieNet net : netList) {
               HashSet<AieBuffer> nets = net.getPorts();
               if (nets != null && nets.size() > 0) {
                  // The probe node is kept, and added under parent, only if no equal bundle exists
                  // yet; nets with a null or empty buffer set are skipped.
                  BufferGroupNode group = new BufferGroupNode(Lists.newArrayList(nets));
                  if (!this.bundleNodes.contains(group)) {
                     if (parent != null) {
                        parent.addChild(group);
                     }

                     this.bundleNodes.add(group);
                  }
               }
            }
         }
      }
   }

   /**
    * Attaches each current port node to a tile group through its own links.
    */
   private void attachPortItems() {
      this.selectPortNodes().forEach((i) -> {
         this.attachToPortGroup(i, i.getLinks());
      });
   }

   /**
    * Blocks with the same shim index share one ProgrammableLogicNode; a null index is mapped to
    * -1, so all such blocks share one group. The first block passes through the constructor, and
    * later ones through addItem.
    */
   private void attachToIntegerGroup(IconNode n, BlockInstance block) {
      if (block != null) {
         Integer key = block.getShimIndex();
         if (key == null) {
            key = -1;
         }

         ProgrammableLogicNode node = this.integerNodeMap.get(key);
         if (node != null) {
            node.addItem(block);
            node.addChild(n);
         } else {
            node = new ProgrammableLogicNode(block);
            node.addChild(n);
            this.integerNodeMap.put(key, node);
         }

      }
   }

   /**
    * Does nothing under subgraph grouping. Otherwise only the first link is examined, and only a
    * BufferDescriptor with a valid start tile places the node in that tile's group, creating the
    * group on first use.
    */
   private void attachToPortGroup(IconNode n, List<DataObject> links) {
      if (!this.isGroupBySubgraph()) {
         ArrayTile portKey = null;
         if (links.size() > 0 && links.get(0) instanceof BufferDescriptor) {
            DataObject link = links.get(0);
            BufferDescriptor bufdesc = (BufferDescriptor)link;
            portKey = this.toPortKey(bufdesc.getStartCol(), bufdesc.getStartRow());
         }

         if (portKey != null) {
            TileNode node = this.portGroupNodeMap.get(portKey);
            if (node != null) {
               node.addChild(n);
            } else {
               node = new TileNode(portKey);
               node.addChild(n);
               this.portGroupNodeMap.put(portKey, node);
            }

         }
      }
   }

   /**
    * One-port PLIO and GMIO blocks become SizedKernelNodes; they are indexed for edge lookup but
    * are never placed in a tile group.
    */
   private void addDirectItem(GroupNode parent, BlockInstance n) {
      if (n != null) {
         SizedKernelNode kernelNode = new SizedKernelNode(n, n.getPorts());
         if (parent != null) {
            parent.addChild(kernelNode);
         }

         this.edgeItems.add(kernelNode);
         this.registerItem(kernelNode);
      }
   }

   /**
    * For a one-port block, returns the target of that port's first net whatever its direction.
    * Otherwise it returns the target of the first net on the first OUT or INOUT port that has
    * connections, and null when there is none.
    */
   private BufferEndpoint findDriverPort(BufferEndpoint gPort) {
      if (gPort != null) {
         BlockInstance node = gPort.getNode();
         if (node != null) {
            ArrayList<BufferEndpoint> ports = node.getPorts();
            if (ports.size() == 1) {
               Collection<AieNet> netList = ports.get(0).getConnections();
               if (netList != null) {
                  // iterator().next() requires a non-empty connection collection; on an empty one
                  // it throws NoSuchElementException.
                  return netList.iterator().next().getTargetSite();
               }
            }

            for (BufferEndpoint port : ports) {
               PortDirection direction = port.getDescriptor().getDirection();
               if (direction != PortDirection.OUT && direction != PortDirection.INOUT) {
                  continue;
               }

               Collection<AieNet> netList = port.getConnections();
               if (netList != null) {
                  return netList.iterator().next().getTargetSite();
               }
            }
         }
      }

      return null;
   }

   /**
    * Only PLIO blocks are searched, and the search stops at the first OUT or INOUT port that has
    * connections: its first net's target is returned only when that net carries no buffers,
    * otherwise null.
    */
   private BufferEndpoint findSinkPort(BufferEndpoint gPort) {
      if (gPort == null) {
         return null;
      } else {
         BlockInstance node = gPort.getNode();
         if (node != null && node.getKind().equals(BlockKind.PLIO)) {
            for (BufferEndpoint port : node.getPorts()) {
               PortDirection direction = port.getDescriptor().getDirection();
               if (direction != PortDirection.OUT && direction != PortDirection.INOUT) {
                  continue;
               }

               Collection<AieNet> netList = port.getConnections();
               if (netList != null) {
                  AieNet net = netList.iterator().next();
                  return net.getPorts().size() > 0 ? null : net.getTargetSite();
               }
            }
         }

         return null;
      }
   }

   /**
    * For a PLIO block, returns the source of the first net on the first IN port that has
    * connections; for other blocks it returns null.
    */
   private BufferEndpoint findInputPeer(BufferEndpoint gPort) {
      if (gPort == null) {
         return null;
      } else {
         BlockInstance node = gPort.getNode();
         if (node != null && node.getKind().equals(BlockKind.PLIO)) {
            for (BufferEndpoint port : node.getPorts()) {
               if (port.getDescriptor().getDirection() == PortDirection.IN) {
                  Collection<AieNet> netList = port.getConnections();
                  if (netList != null) {
                     return netList.iterator().next().getSourceSite();
                  }
               }
            }

            return null;
         } else {
            return null;
         }
      }
   }

   /**
    * Nodes are added before any edge, and connectEdges runs last, so every port it looks up
    * already belongs to an item in the graph. AIE kernels are added before PL kernels.
    */
   private void addAllItems() {
      this.addEdgesOfKind(TargetDomain.AIE);
      this.addEdgesOfKind(TargetDomain.PL);
      this.addItemsToGraph();
      this.addPortsToGraph();
      this.addIntegerNodes();
      this.addPortGroupNodes();
      this.addTileGroups();
      this.addTileNodes();
      this.connectEdges();
   }

   /**
    * Only entries that are IconNodes are added; other ChildNodes in the list are skipped.
    */
   private void addEdgesOfKind(TargetDomain type) {
      if (type != null) {
         this.edgeGroups.forEach((d, edges) -> {
            if (type == d) {
               edges.forEach((g) -> {
                  if (g instanceof IconNode) {
                     this.graph.addItem(g);
                  }

               });
            }

         });
      }
   }

   private void addPortsToGraph() {
      this.selectPortNodes().forEach((a) -> {
         this.graph.addItem(a);
      });
   }

   /**
    * In the per-tile buffer mode, the distinct group values of portNodeMap are used; otherwise the
    * bundle nodes are used. The same choice is made in attachPortItems and addPortsToGraph.
    */
   private HashSet<BufferGroupNode> selectPortNodes() {
      return this.isGroupByTile() && !this.isTileGroupingActive() ? new HashSet<>(this.portNodeMap.values()) : new HashSet<>(this.bundleNodes);
   }

   /**
    * The next four methods each add group containers only under the grouping mode that filled
    * their map during populateGraph.
    */
   private void addPortGroupNodes() {
      if (this.isGroupByTile() && !this.isTileGroupingActive()) {
         this.graph.applyAll(Lists.newArrayList(this.portGroupNodeMap.values()));
      }

   }

   private void addTileGroups() {
      if (this.isGroupBySubgraph()) {
         this.graph.applyAll(Lists.newArrayList(this.groupNodeMap.values()));
      }

   }

   private void addTileNodes() {
      if (this.isTileGroupingActive()) {
         this.graph.applyAll(Lists.newArrayList(this.tileNodeMap.values()));
      }

   }

   private void addIntegerNodes() {
      if (this.isPortNodeGroupingEnabled()) {
         this.graph.applyAll(Lists.newArrayList(this.integerNodeMap.values()));
      }

   }

   private void addItemsToGraph() {
      this.edgeItems.forEach((g) -> {
         this.graph.addItem(g);
      });
   }

   /**
    * For each net in the model's links, finds a start and an end port and connects them either
    * directly or through buffer group nodes. Nets are skipped when any of those ports cannot be
    * resolved.
    */
   private void connectEdges() {
      if (this.graphData == null) {
         return;
      }

      HashMap<?, ?> links = this.graphData.getLinks();
      if (links == null) {
         return;
      }

      for (Map.Entry<?, ?> netRef : links.entrySet()) {
         AieNet net = (AieNet)netRef.getValue();
         if (net == null) {
            continue;
         }

         BufferEndpoint source = net.getSourceSite();
         if (source == null) {
            continue;
         }

         ArrayList<AieBuffer> subNets = source.getAllPins();
         fS startPort = this.findGraphPort(source);
         // A source without its own graph port falls back to the input peer of a PLIO block, but
         // only when the net carries buffers.
         if (startPort == null && net.getPorts().size() > 0) {
            startPort = this.findGraphPort(this.findInputPeer(source));
         }

         if (startPort == null) {
            continue;
         }

         BufferEndpoint sink = net.getTargetSite();
         if (sink == null) {
            continue;
         }

         fS endPort = this.findGraphPort(sink);
         // An unregistered sink is replaced by the target found through findSinkPort for a PLIO
         // block, and that target is then looked up instead.
         if (endPort == null) {
            sink = this.findSinkPort(sink);
            endPort = this.findGraphPort(sink);
         }

         if (endPort == null) {
            continue;
         }

         if (subNets != null && subNets.size() > 0) {
            // the net carries more buffers than the source port lists
            boolean swap = net.getPorts().size() > subNets.size();
            HashSet<ArrayTile> visitedPortKeys = new HashSet<>();
            // Per-tile mode connects the start port to each distinct tile group of the source's
            // buffers that belong to this net, where a buffer with no connection also counts.
            // mirrorTargets keeps those groups for the swap step.
            if (this.isGroupByTile() && !this.isTileGroupingActive()) {
               Set<INode> mirrorTargets = new HashSet<>();
               for (AieBuffer subNet : subNets) {
                  if (subNet.getConnection() != null && !subNet.getConnection().equals(net)) {
                     continue;
                  }

                  BufferGroupNode newNode = this.portNodeMap.get(subNet);
                  if (newNode == null) {
                     continue;
                  }

                  ArrayTile portKey = this.toPortKey(subNet.getStartCol(), subNet.getStartRow());
                  // visitedPortKeys makes sure each tile gets only one pair of edges, even when
                  // several buffers start on it.
                  if (visitedPortKeys.contains(portKey)) {
                     continue;
                  }

                  INode targetItem = newNode.getNode();
                  if (targetItem == null) {
                     continue;
                  }

                  mirrorTargets.add(targetItem);
                  // Each tile group gets a left-anchored port for the incoming edge; a
                  // right-anchored port to the sink is added only when the net does not carry more
                  // buffers than the source lists.
                  fS startPort2 = this.graph.addPort(targetItem, FreeNodePortLocationModel.NODE_LEFT_ANCHORED);
                  this.createEdge(net, startPort, startPort2);
                  this.addLabel(startPort2, subNet.getSourceLabel());
                  if (!swap) {
                     fS endPort2 = this.graph.addPort(targetItem, FreeNodePortLocationModel.NODE_RIGHT_ANCHORED);
                     this.createEdge(net, endPort2, endPort);
                     this.addLabel(endPort2, subNet.getSinkLabel());
                  }

                  visitedPortKeys.add(portKey);
               }

               if (swap) {
                  // continue from the source side groups through the sink side buffers
                  ArrayList<AieBuffer> sinkNets = sink.getAllPins();
                  if (sinkNets != null && sinkNets.size() > 0) {
                     for (AieBuffer subNet : sinkNets) {
                        BufferGroupNode newNode = this.portNodeMap.get(subNet);
                        if (newNode == null) {
                           continue;
                        }

                        ArrayTile portKey = this.toPortKey(subNet.getStartCol(), subNet.getStartRow());
                        if (visitedPortKeys.contains(portKey)) {
                           continue;
                        }

                        INode targetItem = newNode.getNode();
                        if (targetItem == null) {
                           continue;
                        }

                        // Every source-side group is linked to each sink-side group on a tile that
                        // has not been visited yet, and that group then connects to the end port.
                        // For example, two source tiles and one new sink tile give two inner edges
                        // and one final edge.
                        mirrorTargets.forEach((value) -> {
                           fS endInnerPort = this.graph.addPort(value, FreeNodePortLocationModel.NODE_RIGHT_ANCHORED);
                           fS startInnerPort = this.graph.addPort(targetItem, FreeNodePortLocationModel.NODE_LEFT_ANCHORED);
                           this.createEdge(net, endInnerPort, startInnerPort);
                           this.addLabel(startInnerPort, subNet.getSourceLabel());
                           this.addLabel(endInnerPort, subNet.getSourceLabel());
                        });
                        fS endPort2 = this.graph.addPort(targetItem, FreeNodePortLocationModel.NODE_RIGHT_ANCHORED);
                        this.createEdge(net, endPort2, endPort);
                        this.addLabel(endPort2, subNet.getSinkLabel());
                        visitedPortKeys.add(portKey);
                     }
                  }
               }
               continue;
            }

            // In bundle mode a net carrying more buffers than the source lists is matched by its
            // own buffer set, the same set addPortNodes used to build the bundle.
            if (swap) {
               subNets = Lists.newArrayList(net.getPorts());
            }

            BufferGroupNode newNode = new BufferGroupNode(Lists.newArrayList(subNets));
            // A probe with the same buffers is looked up by equality; a net whose bundle was never
            // built is skipped.
            int index = this.bundleNodes.indexOf(newNode);
            if (index < 0) {
               continue;
            }

            BufferGroupNode netNode = this.bundleNodes.get(index);
            if (netNode == null) {
               continue;
            }

            INode rootItem = netNode.getNode();
            if (rootItem == null) {
               // A bundle not yet in the graph is added here, so it can carry ports.
               rootItem = this.graph.addItem(netNode);
            }

            // The left and right ports are reused when they exist, so all nets through one bundle
            // share the same two ports.
            fS leftPort = this.findPortByLocation(rootItem, FreeNodePortLocationModel.NODE_LEFT_ANCHORED);
            if (leftPort == null) {
               leftPort = this.graph.addPort(rootItem, FreeNodePortLocationModel.NODE_LEFT_ANCHORED);
            }

            this.createEdge(net, startPort, leftPort);
            fS rightPort = this.findPortByLocation(rootItem, FreeNodePortLocationModel.NODE_RIGHT_ANCHORED);
            if (rightPort == null) {
               rightPort = this.graph.addPort(rootItem, FreeNodePortLocationModel.NODE_RIGHT_ANCHORED);
            }

            this.createEdge(net, rightPort, endPort);
            // addLabel only labels a port that has no label yet, so the first net through a bundle
            // sets its port labels.
            if (subNets.size() > 0) {
               this.addLabel(rightPort, subNets.get(0).getSinkLabel());
               this.addLabel(leftPort, subNets.get(0).getSourceLabel());
            }
            continue;
         }

         // A source without buffers is connected straight from start port to end port.
         this.createEdge(net, startPort, endPort);
      }
   }

   /**
    * Returns the first port in rootItem.iL() whose location parameter equals locationModel, or
    * null when none matches.
    */
   private fS findPortByLocation(INode rootItem, com.yworks.yfiles.graph.portlocationmodels.i locationModel) {
      for (Iterator iterator = rootItem.iL().iterator(); iterator.hasNext();) {
         fS port = (fS)iterator.next();
         if (port.getLocationParameter().equals(locationModel)) {
            return port;
         }
      }

      return null;
   }

   /**
    * Adds a label only to a port that has none, so a label set earlier is never replaced or
    * doubled.
    */
   private void addLabel(fS startPort, String label) {
      if (startPort.getLabels().size() == 0) {
         this.graph.addLabel(startPort, label, Port.createLabelModel(startPort, false));
      }

   }

   /**
    * Each edge carries its net through a SourceNode, so every edge drawn for one net refers to the
    * same AieNet.
    */
   private SourceNode createEdge(AieNet net, fS startPort, fS endPort) {
      SourceNode edge2 = new SourceNode(net);
      this.graph.addEdge(edge2, startPort, endPort);
      return edge2;
   }

   /**
    * Rebuilds the maps first, because reloadGraph adds whatever those maps hold.
    */
   public final void refresh() {
      this.rebuildModel();
      this.reloadGraph();
   }

   /**
    * For layout data of type aw, edges still in the graph get the same value for both ends, chosen
    * by whether the source port's tag or else the target port's tag is a Port. When neither tag
    * is, a message is printed and the two ends get different values.
    */
   private void styleEdges(GraphEditor graph, bX engine) {
      if (engine instanceof aw) {
         aw layoutData = (aw)engine;
         graph.getEdges().forEach((edge) -> {
            if (graph.containsEdge(edge)) {
               if (edge.getSourcePort().getTag() instanceof Port) {
                  layoutData.yF().wk().setValue(edge, ec.a(eu.aEi, true));
                  layoutData.yG().wk().setValue(edge, ec.a(eu.aEi, true));
               } else if (edge.getTargetPort().getTag() instanceof Port) {
                  layoutData.yF().wk().setValue(edge, ec.a(eu.aEh, true));
                  layoutData.yG().wk().setValue(edge, ec.a(eu.aEh, true));
               } else {
                  AppEnvironment.printWithOptions("Shouldn't HAPPEN!!!", true, true);
                  layoutData.yF().wk().setValue(edge, ec.a(eu.aEi, true));
                  layoutData.yG().wk().setValue(edge, ec.a(eu.aEh, true));
               }
            } else {
               // Edges not contained in the graph choose each end's value separately, from
               // ElementUtils.isUnconnectedEnd.
               layoutData.yF().wk().setValue(edge, ec.a(ElementUtils.isUnconnectedEnd(edge, true) ? eu.aEi : eu.aEh, true));
               layoutData.yG().wk().setValue(edge, ec.a(ElementUtils.isUnconnectedEnd(edge, false) ? eu.aEi : eu.aEh, true));
            }

         });
      } else if ((Object)engine instanceof ao) {
         ao sl = (ao)(Object)engine;
         graph.getEdges().forEach((edge) -> {
            sl.yF().wk().setValue(edge, ec.a(ElementUtils.isUnconnectedEnd(edge, true) ? eu.aEi : eu.aEh, true));
            sl.yG().wk().setValue(edge, ec.a(ElementUtils.isUnconnectedEnd(edge, false) ? eu.aEi : eu.aEh, true));
         });
      }

   }

   /**
    * Keeps the largest width seen; for example, with maxWidth 150, a width of 120 leaves 150 and a
    * width of 200 gives 200.
    */
   private void setWidth(int width) {
      this.maxWidth = Math.max(this.maxWidth, width);
   }

   /**
    * Clearing graph makes the next reloadGraph take the view's graph again or create a new one
    * instead of clearing the old one.
    */
   @Override
   public void cleanup() {
      if (this.graphView != null) {
         this.graphView.cleanup();
      }

      this.graph = null;
   }

   /**
    * The edit commands below forward to graphView and report false or do nothing while no view
    * exists.
    */
   @Override
   public boolean canUndo() {
      return this.graphView != null && this.graphView.canUndo();
   }

   @Override
   public boolean canRedo() {
      return this.graphView != null && this.graphView.canRedo();
   }

   @Override
   public boolean canDelete() {
      return this.graphView != null && this.graphView.canDelete();
   }

   @Override
   public void undo() {
      if (this.graphView != null) {
         this.graphView.undo();
      }

   }

   @Override
   public void redo() {
      if (this.graphView != null) {
         this.graphView.redo();
      }

   }

   @Override
   public void deleteSelection() {
      if (this.graphView != null) {
         this.graphView.deleteSelection();
      }

   }

   @Override
   public void selectAll() {
      if (this.graphView != null) {
         this.graphView.selectAll();
      }

   }

   /** Whether the graph was edited in the view (its edits can be undone). */
   public boolean isDirty() {
      return this.canUndo();
   }

   /** The layout has finished: the view fits the graph as it is laid out now. */
   public void relayout() {
      if (this.graphView != null) {
         this.graphView.fitContent();
      }

   }

   /** Clears the selection of the graph and of the selection manager. */
   public void clearSelection() {
      if (this.graphView != null) {
         this.graphView.clearSelection();
      }

   }

   /**
    * Reports true exactly when the view has selected elements, and false when no view exists.
    */
   public boolean isLayoutRunning() {
      return this.graphView != null && this.graphView.hasSelectedElements();
   }

   /**
    * Fits the view to the current selection, if there is a view.
    */
   public void runLayout() {
      if (this.graphView != null) {
         this.graphView.fitViewToSelection();
      }

   }

   /**
    * Resets by auto-fitting the view to the current selection.
    */
   @Override
   public void resetView() {
      if (this.graphView != null) {
         this.graphView.autoFitSelection();
      }

   }
}
