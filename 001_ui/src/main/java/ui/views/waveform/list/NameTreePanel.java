/*
 * Shows the waveform's name hierarchy as a Swing tree that is rebuilt from the executive's
 * name-tree message. reloadModel builds a fresh node tree through buildModel and addNodes and
 * fills nodeMap, so each Swing node maps back to its message node. It then calls syncExpansion to
 * restore expansion and selection from that message. Expansion, mouse and key events are forwarded
 * to the executive by wave object ID, and most are ignored while the host is locked. In hardware
 * sessions, selected signal names are resolved to debug probes and posted on the debug view's bus,
 * and cleanup releases every reference and helper.
 */
package ui.views.waveform.list;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.Line2D;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JScrollPane;
import javax.swing.JToolTip;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.actions3.PopupMenu;
import ui.boards.widgets.TaskRunner;
import ui.data.prefs.DataObject;
import ui.data.chipscope.ChipScopeModel;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.MasterInterfaceRow;
import ui.data.labtools.HwDevices;
import ui.data.labtools.HwIla;
import ui.frmwork.Preferences;
import ui.help.HelpStrings;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;
import ui.utils.swing.tree.BaseCheckTree;
import ui.views.HardwareDebugView;
import ui.views.waveform.WaveformView;
import ui.views.waveform.executive.protobuf.WVNameValue;
import ui.views.waveform.shared.WaveformHelper;
import ui.views.waveform.shared.WaveformStyle;
import ui.views.waveform.tree.ObjectTree;
import ui.views.waveform.transfer.WaveTransferable;

public class NameTreePanel
    extends BaseCheckTree  implements KeyListener, MouseListener, MouseWheelListener, TreeExpansionListener, ObjectTree {

    /**
     * Created later on the event thread in configure, so it can still be null; cleanup releases
     * it.
     */
    private DelayedHelper delayedHelper;

    @Override
    protected void createCheckHandler() {
        // Replaces the base check handler with one bound to this panel.
        this.checkHandler = new CheckNodeHandler(this);
    }

    /**
     * Y position of the separator drawn by paintComponent, and -1 until the first paint;
     * autoscroll measures its bottom scroll zones from this value.
     */
    public int bottomEdge = -1;
    WaveformView waveform;
    Cursor cursor;
    DefaultMutableTreeNode rootNode;
    JScrollPane scrollPane;

    /**
     * Message the current model was built from; buildModel falls back to it on automatic rebuilds
     * when the executive has none, and it supplies the vertical scroll offset.
     */
    WVNameValue.WVNameTreeMessage nameTreeMessage;
    /**
     * Holds one entry per node created in addNodes; placeholder children of expandable leaves have
     * no entry, so lookups can return null. It is replaced on every rebuild and is null after
     * cleanup.
     */
    public HashMap<DefaultMutableTreeNode, WVNameValue.WVNameNode> nodeMap;
    private ListController host;
    private WVNameValue.WVNameNode selectedNode;
    /**
     * Node hit by the last click or context menu; getCurrentNode falls back to it when the tree
     * has no selected path.
     */
    private WVNameValue.WVNameNode lastClickedNode;
    /**
     * Only source for getSelectedItems, which returns an empty list while this is null.
     */
    WaveTransferable clipboardTransferable;
    /**
     * Count of selected message nodes that syncExpansion reached; editSelectedNode acts only when
     * it is exactly 1.
     */
    private int selectedCount = 0;


    static final Color selectionForeground = Colors.getSelectionForeground();
    static final Color selectionBackground = Colors.getSelectionBackground();

    Line2D guideLine = new Line2D.Double();
    KeyEvent lastKeyEvent;
    KeyListener extraKeyListener = null;

    public NameTreePanel( WaveformView waveform, ListController host ) {
        super( new Vector(), HelpStrings.WaveformNameTree_WAVEFORM_NAME_TREE );
        this.waveform = waveform;
        this.host = host;
        // configure needs waveform already set, because initTreeComponents reads the executive's
        // read-only flag.
        this.configure();

        // Width starts from the saved divider preference and is replaced by the executive's first
        // split position when that is over 50; for example, [30] keeps the preference and [240]
        // gives 240.
        int preferredWidth = Preferences.getInstance().getPreference("WAVEFORM_NAME_VALUE_SPLITPANE_DIVIDER_LOCATION", WaveformStyle.DEFAULT_NAME_WIDTH);
        ArrayList positions = this.waveform.executive.getSplitPositions();
        if (positions.size() > 0) {
            int pos = (int)positions.get(0);
            if (pos > 50)
                preferredWidth = (int)positions.get(0);


        }
        // Only the width is changed; the height comes from getPreferredSize, which always returns
        // maxPreferredHeight.
        Dimension preferredSize = this.getPreferredSize();
        preferredSize.width = preferredWidth;
        this.setPreferredSize(preferredSize);


        String title = "Waveform Name Tree";

    }

    /**
     * Valid only when syncExpansion recorded a selected node with a valid name.
     */
    public boolean hasValidSelection() {
        return StringUtils2.isValid(getSelectedItem());
    }

    public String getSelectedItem() {
        // With several nodes selected, this is the last one syncExpansion visited; the result is
        // an empty string when none is selected.
        return selectedNode != null ? selectedNode.getName() : "";
    }

    private void configure() {
        this.setShowCheckBoxes( false );
        this.setCheckChildren( false );
        this.setRootVisible( false );
        // In Vitis Analyzer mode, the look-and-feel colors are kept.
        if( !AppEnvironment.isVitisAnalyzerMode() ) {
            this.setBackground( waveform.executive.backgroundColor );
            this.setForeground( WaveformStyle.textColor );
        }
        this.setBorder( WaveformStyle.listBorder );
        // Allows several unrelated rows to be selected at once.
        this.getSelectionModel().setSelectionMode( TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION );
        initTreeComponents();
        this.addTreeExpansionListener( this );
        this.addMouseListener( this );
        this.addMouseWheelListener( this );
        this.addKeyListener( this );
        if( !AppEnvironment.isVitisAnalyzerMode() ) {
            // Deferred to the event queue and skipped if the waveform has died by then; it is not
            // created at all in Vitis Analyzer mode.
            SwingUtilities.invokeLater(()->{
                if( waveform.isDead() )
                    return;
                this.delayedHelper = new DelayedHelper(this);
            });
        }
        this.setTooltipSource( new ValueAtPointProvider(this));
        this.addFocusListener(new FocusRequestAdapter(this));
    }

    @Override
    public void autoscroll(Point p) {
        // Bottom zones are tested first. With bottomEdge 300, y 285 to 294 scrolls down by one
        // step and y 295 or more calls scrollDown. Near the top, y from 5 up to the message offset
        // plus 15 scrolls up by one, and y below 5 calls scrollUp.
        if( p.y >= this.bottomEdge - 15 ) {
            if( p.y < this.bottomEdge - 5 )
                waveform.executive.scrollDownBy( 1 );
            else
                waveform.executive.scrollDown();
        } else if( p.y >= 5 && p.y - this.getMessageYOffset() <= 15 ) {
            waveform.executive.scrollUpBy( 1 );
        } else if( p.y < 5 ) {
            waveform.executive.scrollUp();
        }
    }

    /**
     * Left empty so the base class installs no check listeners; check boxes are hidden in
     * configure.
     */
    @Override
    protected void installCheckListeners() {
    }

    protected void reloadModel( boolean cleared ) {
        // The flag reaches buildModel as is_auto; when it is false and the executive has no
        // message, null comes back and the current model stays.
        TreeModel model = this.buildModel( cleared );
        if (model == null)
            return;
        // Selection and any open edit end before the model is swapped, and syncExpansion runs
        // after setModel because it builds paths from the new model.
        clearSelection();
        stopEditing();
        setModel( model );
        syncExpansion();
        scrollPane.getVerticalScrollBar().setValue( getMessageYOffset() );
        scrollPane.getHorizontalScrollBar().setValue( 0 );
    }

    public void editNodeForWaveObject( int waveObjectID )
    {
        if( AppEnvironment.isRestricted() )
            return;
        // Linear scan of the map; editing starts at the first node whose wave object ID matches,
        // and nothing happens in a restricted environment.
        for( DefaultMutableTreeNode node : this.nodeMap.keySet() ) {
            WVNameValue.WVNameNode wvNode = this.nodeMap.get( node );
            if( wvNode.getNode().getWaveObjectID() != waveObjectID )
                continue;
            this.startEditingAtPath( new TreePath( node.getPath() ) );
            break;
        }
    }

    public boolean isSelectionSingle() {
        return selectedCount == 1;
    }

    @Override
    public void cancelEditing() {
        // The horizontal scroll is reset to 0 after a cancel, as reloadModel also does after a
        // rebuild.
        super.cancelEditing();
        this.scrollPane.getHorizontalScrollBar().setValue(0);
    }

    public void editSelectedNode() {
        // Ignored unless exactly one node is selected.
        if (this.selectedCount != 1) return;
        this.editNodeForWaveObject( selectedNode.getNode().getWaveObjectID() );
    }

    protected void setScrollPane( JScrollPane scrollPane ) {
        this.scrollPane = scrollPane;
        // The bar is never shown, but its value is still reset to 0 after rebuilds and cancelled
        // edits.
        this.scrollPane.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
    }

    private int getMessageYOffset() {
        return nameTreeMessage == null ? 0 : nameTreeMessage.getYOffset();
    }

    /**
     * Collapses everything, then re-expands only the rows whose message node is marked expanded.
     * Selection is recounted on the same pass. For root→A(expanded)→A1(selected) and
     * B(collapsed)→B1(selected), B is never queued, so B1 is not reached, selectedCount is 1 and
     * selectedNode is A1.
     */
    synchronized private void syncExpansion() {
        selectedNode = null;
        selectedCount = 0;
        collapseAll();
        // add appends to the tail and pop takes from the head, so nodes are visited breadth-first.
        ArrayDeque stack = new ArrayDeque();
        stack.add( this.rootNode );
        DefaultMutableTreeNode node;
        WVNameValue.WVNameNode wvNode;

        while( stack.size() > 0 ) {
            node = (DefaultMutableTreeNode) stack.pop();
            for( int i = 0; i < node.getChildCount(); i++ ) {
                DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt( i );
                wvNode = nodeMap.get( child );
                // Selection may already be set while the tree is rebuilt, so reflect it here too
                if (wvNode != null && wvNode.getNode().getIsSelected()) {
                    selectedNode = wvNode;
                    selectedCount++;
                }

                // Leaves have no path to expand or collapse.
                if( child.getChildCount() == 0 )
                    continue;
                // The path must come from the model just installed by reloadModel.
                TreeNode pathToRoot[] = ((DefaultTreeModel) this.getModel()).getPathToRoot( child );

                // Unmapped nodes, which have a null wvNode, stay collapsed and are not visited.
                if( wvNode != null && wvNode.getIsExpanded() ) {
                    this.expandPath( new TreePath( pathToRoot ) );
                    stack.add( child );
                }
                else
                    this.collapsePath( new TreePath( pathToRoot ) );
            }

        }
    }

    final Icon getIconByName( String name ) {
        // Null for a null or empty name, as well as for names missing from the icon table.
        return !StringUtils2.isEmpty( name ) ? WaveformHelper.icons.get( name ) : null;
    }

    private WVNameValue.WVNameNode nodeForEvent( EventObject event ) {
        // Handles only expansion and selection events; any other event type fails the cast.
        return event instanceof TreeExpansionEvent ? nodeForPath( ((TreeExpansionEvent) event).getPath() ) : nodeForPath(
            ((TreeSelectionEvent) event).getPath() );
    }
    public WVNameValue.WVNameNode nodeForPath( TreePath path ) {
        // Null for nodes with no map entry, such as placeholder children.
        return nodeFor( (DefaultMutableTreeNode) path.getLastPathComponent() );
    }
    public HashMap<DefaultMutableTreeNode, WVNameValue.WVNameNode> getNodeMap() {
        return this.nodeMap;
    }

    final WVNameValue.WVNameNode nodeFor( DefaultMutableTreeNode node ) {
        return this.nodeMap.get( node );
    }

    /**
     * True when there is no row near the point, when the nearest last row is unmapped, or when the
     * point is so far below the last row that moving up by that row's height plus 15 still lands
     * on it. For example, with row height 20, moving up 35 px must still hit the last row. This
     * check needs more than one row.
     */
    private boolean isInBottomGap( int x, int y ) {
        TreePath closest = this.getClosestPathForLocation( x, y );
        if( closest == null )
            return true;
        if( this.getRowCount() > 1 && this.getRowCount() - 1 == this.getClosestRowForLocation( x, y ) ) {
            WVNameValue.WVNameNode node = this.nodeForPath( closest );
            if( node == null )
                return true;
            if( this.getRowCount() - 1 ==
                this.getClosestRowForLocation( x, y - (node .getNode().getRowHeight() + 15)))
                return true;
        }
        return false;
    }

    private boolean isOnLastRow( int x, int y ) {
        TreePath closest = this.getClosestPathForLocation( x, y );
        // Needs more than one row, so a single-row tree never counts as being on its last row.
        return closest != null && this.getRowCount() > 1 && this.getRowCount() - 1 == this.getClosestRowForLocation(
            x,
            y );
    }

    final boolean isBelowLastRowBounds( int x, int y )
    {
        if( !this.isOnLastRow( x, y ) )
            return false;
        Rectangle bounds = this.getRowBounds( this.getRowCount() - 1 );
        // True only more than 5 px below the last row's bounds.
        return y > (bounds.y + bounds.height + 5);
    }

    final WVNameValue.WVNameNode nodeAt( int x, int y, boolean skipBottomGap ) {
        TreePath closest = this.getClosestPathForLocation( x, y );
        if( closest == null )
            return null;
        // With skipBottomGap, points well below the last row give null instead of snapping to it.
        if( skipBottomGap && this.isInBottomGap( x, y ) )
            return null;
        return this.nodeForPath( closest );
    }


    @Override
    public void treeExpanded( TreeExpansionEvent event ) {
        // Expansion forwarding is skipped while locked, so the executive's expanded flag is left
        // unchanged.
        if( isHostLocked() )
            return;
        WVNameValue.WVNameNode node = this.nodeForEvent( event );
        if( node != null )
            this.waveform.executive.expand( node.getNode().getWaveObjectID() );
    }

    @Override
    public void treeCollapsed( TreeExpansionEvent event ) {
        if( isHostLocked() )
            return;
        WVNameValue.WVNameNode node = this.nodeForEvent( event );
        if( node != null )
            this.waveform.executive.collapse( node.getNode().getWaveObjectID() );
    }

    @Override
    public void mouseClicked( MouseEvent e ) {
        // Both buttons select with clearing; the right button then opens the menu. Unlike press,
        // click is not blocked by the host lock.
        if( SwingUtilities.isRightMouseButton( e ) ) {
            selectAt( e, true );
            showContextMenu( e );
        } else {
            selectAt( e, true );
        }
    }

    @Override
    public void mousePressed( MouseEvent e ) {
        if( isHostLocked() )
            return;
        // Passes false, so pressing a row that is already selected leaves the selection alone; the
        // click that follows clears it and selects that row.
        selectAt( e, false );
    }

    @Override
    public void mouseReleased( MouseEvent e ) {
    }

    @Override
    public void mouseEntered( MouseEvent e ) {
        if( isHostLocked() )
            return;
    }

    @Override
    public void mouseExited( MouseEvent e ) {
        if( isHostLocked() )
            return;
    }

    @Override
    public void mouseWheelMoved( MouseWheelEvent mouseWheelEvent ) {
            // Wheel events go to the waveform's handler whether or not the host is locked.
            host.waveform.eventHandler.onMouseWheel( mouseWheelEvent );
    }

    @Override
    public void keyTyped( KeyEvent e ) {
    }

    @Override
    public void keyPressed( KeyEvent e ) {
        int k = e.getKeyCode();
        // Up and down arrows, including keypad arrows, first select the first child of the first
        // top-level node. If that node does not exist, the method returns before dispatching the
        // key or recording lastKeyEvent.
        if( !waveform.executive.isNavigationLocked() && (k == KeyEvent.VK_DOWN || k == KeyEvent.VK_KP_DOWN || k == KeyEvent.VK_UP || k == KeyEvent.VK_KP_UP) ) {

            WVNameValue.WVNameNode nested = this.getNestedFirstNode();
            if (nested == null) {
                return;
            }
            waveform.executive.selectWaveObject(nested.getNode().getWaveObjectID());
            publishSelection();
        }
        // All other keys, and arrows after the reselect, are handled by the waveform's event
        // handler.
        host.waveform.eventHandler.dispatchKey( e );
        lastKeyEvent = e;
    }

    @Override
    public void keyReleased( KeyEvent e ) {
        lastKeyEvent = e;
    }

    private TreeModel buildModel( boolean is_auto ) {
        WVNameValue.WVNameTreeMessage message = waveform.executive.getNameTreeMessage();
        // When the executive has no message, a manual rebuild gives up and an automatic one reuses
        // the last message.
        if( message == null ) {
            if( !is_auto )
                return null;
            message = nameTreeMessage;
            if( message == null )
                return null;
        }

        nameTreeMessage = message;
        // The map is sized at twice the value panel's row count.
        int trackHeight = this.host.getValuePanel().getNumRows();

        // An open edit commits through nodeMap, so it ends before the map is replaced.
        stopEditing();
        this.rootNode = new DefaultMutableTreeNode( true );
        // Clearing also empties the old map for any caller that got it earlier from getNodeMap.
        if( nodeMap != null )
            nodeMap.clear();
        this.nodeMap = new HashMap<DefaultMutableTreeNode, WVNameValue.WVNameNode>( trackHeight * 2 );
        // The top message node is not shown; only the children of its first child become the
        // visible top rows.
        if( nameTreeMessage.getNode().getNodesList().size() > 0 ) {
            this.addNodes( nameTreeMessage.getNode().getNodesList().get( 0 ).getNodesList(), this.rootNode );
        }

        return new DefaultTreeModel( this.rootNode );
    }

    /**
     * Recursively mirrors the message tree; every message node becomes a renamable tree node
     * registered in nodeMap.
     */
    private void addNodes( List<WVNameValue.WVNameNode> nodes, DefaultMutableTreeNode treeNode ) {
        for( WVNameValue.WVNameNode node : nodes ) {
            DefaultMutableTreeNode treeNode1 = new RenamableNameNode( this, node.getName(), true );
            this.nodeMap.put( treeNode1, node );
            treeNode.add( treeNode1 );

            if( node.getNodesCount() > 0 )
                addNodes( node.getNodesList(), treeNode1 );
            else if( node.getIsExpandable() )
                treeNode1.add( new DefaultMutableTreeNode( node.getName(), false ) );
        }
    }

    private boolean isHostLocked() {
        return this.host.isLocked();
    }

    @Override
    public Collection<DataObject> getSelectedItems() {
        Object data = null;
        Collection<DataObject> items = new ArrayList<>();
        if( !waveform.getDebugView().isHardwareSession() || this.clipboardTransferable == null )
            return items;
        try {
            data = clipboardTransferable != null ?
                   this.clipboardTransferable.getTransferData( DataFlavor.stringFlavor ) :
                   null;
        } catch( Exception ex) {
            data = null;
        }
        return data == null || !(data instanceof String) ? items : resolveSignals((String) data);
    }

    /**
     * Needs an ILA found from the waveform title and a chip scope model, and returns an empty list
     * without them. Each name adds every probe whose base name matches it exactly. A name such as
     * "ab[3]" also adds element 3 of each indexable probe whose base name is "ab".
     */
    private ArrayList<DataObject> resolveSignals( String data ) {
        ArrayList<DataObject> decodedSignals = new ArrayList<>();
        if( !waveform.getDebugView().isHardwareSession() )
            return decodedSignals;
        HwIla hw_ila = HwDevices.findIla( HwDevices.parseDeviceName( waveform.getTitle() ) );
        if( hw_ila == null )
            return decodedSignals;
        ChipScopeModel chipScope = waveform.getDebugView().getChipScopeModel();
        if( chipScope == null )
            return decodedSignals;
        MasterInterfaceRow fMasterRow = hw_ila.getMasterRow( chipScope );

        ArrayList<String> selected = StringUtils2.splitSignalNames( data );

        String base;
        int index;
        int open;
        int close;

        for( String signal : selected ) {
            base = "";
            index = -1;
            close = signal.lastIndexOf( ']' );
            open = signal.lastIndexOf( '[' );
            // Names like "bus[3]" are split into the base name and the element index
            if( signal.endsWith( "]" ) && (open > 1) && (close - open > 0) ) {
                String indexStr = signal.substring( open + 1, close );
                base = signal.substring( 0, open );
                try {
                    index = Integer.parseInt( indexStr );
                } catch( NumberFormatException e ) {
                    index = -1;
                }
            }
            for( DebugProbe pr : fMasterRow ) {
                if( DebugProbe.getBaseName( pr.getName() ).equals( signal ) ) {
                    decodedSignals.add( pr );
                    // continue moves to the next probe, so one name can match several probes.
                    continue;
                }
                if( index >= 0 && pr.isIndexable() && DebugProbe.getBaseName( pr.getName() ).equals( base ) )
                    decodedSignals.add( pr.getElement( index ) );
            }
        }

        return decodedSignals;
    }


    public void publishSelection() {
        // Posts the resolved probes with this panel as the event source; outside hardware sessions
        // nothing is posted.
        if( waveform.getDebugView() != null && waveform.getDebugView().isHardwareSession() ) {
            ArrayList<DataObject> signals = resolveSignals( waveform.executive.getSelectedSignalNames( true ) );
            waveform.getDebugView().getBus().post( (Collection)signals, this );
        }
    }

    @Override
    public void cleanup() {
        // Selection and editing end while nodeMap still exists, because an open edit commits
        // through it.
        clearSelection();
        stopEditing();
        if( nodeMap != null )
            nodeMap.clear();
        nodeMap = null;
        host = null;
        waveform = null;
        nameTreeMessage = null;
        scrollPane = null;
        // The transferable is cleaned before its reference is dropped; super.cleanup runs last,
        // after all fields are released.
        if( clipboardTransferable != null )
            clipboardTransferable.cleanup();
        clipboardTransferable = null;
        SwingUtils.unregister( this );
        if( delayedHelper != null )
            delayedHelper.cleanup();
        delayedHelper = null;
        lastKeyEvent = null;
        removeAll();
        super.cleanup();
    }

    private void initTreeComponents() {
        DefaultTreeCellRenderer renderer = createRenderer();
        this.setCellRenderer( renderer );
        // Editing is off when the executive is read-only. With invokesStopCellEditing set, an
        // interrupted edit is committed rather than discarded, and the commit reaches
        // RenamableNameNode.setUserObject.
        this.setEditable( !waveform.executive.isReadOnly() );
        this.setInvokesStopCellEditing( true );
        this.setCellEditor( createEditor( renderer ) );
    }

    private DefaultTreeCellRenderer createRenderer() {
        return new NameTreeRenderer( this );
    }

    private DefaultTreeCellEditor createEditor( DefaultTreeCellRenderer renderer ) {
        return new NameTreeEditor( this, this, renderer );
    }

    @Override
    protected void paintComponent( Graphics g ) {
        super.paintComponent( g );
        // The separator is drawn at the track height plus the value panel's row offset; its
        // returned y becomes bottomEdge for autoscroll.
        if( waveform != null ) {
            int offset = waveform.getValuePanel().getRowOffset();
            bottomEdge = WaveformHelper.drawSeparator( this, (Graphics2D) g, waveform.executive.backgroundColor,
                WaveformStyle.trackHeight + offset, -1 );
        }
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension dim = super.getPreferredSize();
        dim.height = WaveformStyle.maxPreferredHeight;
        return dim;
    }

    @Override
    public Insets getInsets() {
        return WaveformStyle.EMPTY_INSETS;
    }

    private void selectAt( MouseEvent e, boolean clear_selection ) {
        final int y = e.getY();
        // Clicking outside any row clears the wave selection.
        if( getRowForLocation( e.getX(), y ) == -1 ) {
            waveform.executive.clearWaveSelection();
            return;
        }
        // The node is read from the tree's current selection, not from the click point.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) getLastSelectedPathComponent();
        if( node == null )
            return;
        lastClickedNode = this.nodeMap.get( node );
        if( lastClickedNode == null )
            return;
        // When the clicked node is already selected and clearing was not asked for, nothing
        // changes. Otherwise the Swing selection is cleared unless an edit is open, the executive
        // selects the node, and hardware views publish the result.
        if( clear_selection || !lastClickedNode.getNode().getIsSelected() ) {
            if( !this.isEditing() )
                clearSelection();
            waveform.executive.selectWithEvent( lastClickedNode.getNode().getWaveObjectID(), e );
            if (waveform.getDebugView() instanceof HardwareDebugView) {
                publishSelection();
            }
        }
    }

    private void showContextMenu( MouseEvent e ) {
        int y = e.getY();
        // Points below the last row count as empty space, and empty space gets the general menu
        // for wave object -1.
        lastClickedNode = this.nodeAt( e.getX(), y, true );
        PopupMenu popup = null;
        if( lastClickedNode == null ) {
            popup = waveform.executive.createPopupMenu( -1 );
        } else {
            popup = waveform.executive.createPopupMenu( lastClickedNode.getNode().getWaveObjectID() );
        }
        publishSelection();
        waveform.addPopupItems(popup);
        // The menu is shown only when it has at least one item.
        if( popup != null && popup.getComponentCount() > 0 )
            SwingUtils.showPopup( popup, this, e );
    }

    public WVNameValue.WVNameNode getCurrentNode() {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) getLastSelectedPathComponent();
        // Falls back to the last clicked node when nothing is selected, and gives null for
        // unmapped nodes.
        return node == null ? lastClickedNode : nodeMap.get( node );
    }

    public void showSignalPicker(Collection<Long> curExprIds, int posX, int posY) {
        // Returns without starting when a task is running and the warning call returns true;
        // otherwise the picker task runs through a TaskRunner owned by the top-level window.
        if( AppEnvironment.isAnyRunning() && AppEnvironment.warnIfBackgroundTaskRunning(this) )
            return;
        SignalPickerTask task = new SignalPickerTask(this, curExprIds, posX, posY);
        TaskRunner runner = new TaskRunner( getTopLevelAncestor(), task );
        runner.startTask();
    }

    /**
     * Selects the first child of the first top-level row, if there is one.
     */
    public void activateNestedFirst() {
        WVNameValue.WVNameNode node = this.getNestedFirstNode();
        if (node != null) {
            waveform.executive.selectWaveObject(node.getNode().getWaveObjectID());
        }
    }

    /**
     * Selects the first top-level row, if there is one.
     */
    public void activateTopFirst() {
        WVNameValue.WVNameNode node = this.getTopFirstNode();
        if (node != null) {
            waveform.executive.selectWaveObject(node.getNode().getWaveObjectID());
        }
    }

    public WVNameValue.WVNameNode getNode(int waveObjectID) {
        return getNodeByWaveObjectId(waveObjectID);
    }

    public WVNameValue.WVNameNode getNodeByWaveObjectId(int waveObjectID) {
        // Linear scan of all mapped nodes; returns null when no wave object ID matches.
        for (WVNameValue.WVNameNode node : this.nodeMap.values()) {
            if (node.getNode().getWaveObjectID() == waveObjectID) {
                return node;
            }
        }
        return null;
    }

    public WVNameValue.WVNameNode getTopFirstNode() {
        if ((this.rootNode == null) || (this.rootNode.getChildCount() == 0)) return null;
        TreeNode topNode = this.rootNode;
        if (topNode == null || topNode.getChildCount() == 0) return null;
        TreeNode node = topNode.getChildAt(0);
        // Keys are matched by identity, so only the exact Swing node that addNodes created will
        // match.
        for (DefaultMutableTreeNode mutableTreeNode : this.nodeMap.keySet()) {
            if (mutableTreeNode == node) {
                return this.nodeMap.get(mutableTreeNode);
            }
        }
        return null;
    }

    public WVNameValue.WVNameNode getNestedFirstNode() {
        if ((this.rootNode == null) || (this.rootNode.getChildCount() == 0)) return null;
        TreeNode firstChild = this.rootNode.getFirstChild();
        if (firstChild == null || firstChild.getChildCount() == 0) return null;
        // Null when that first child is an unmapped placeholder.
        TreeNode node = firstChild.getChildAt(0);
        for (DefaultMutableTreeNode mutableTreeNode : this.nodeMap.keySet()) {
            if (mutableTreeNode == node) {
                return this.nodeMap.get(mutableTreeNode);
            }
        }
        return null;
    }

    @Override
    public int getRowHeight() {
        // A height of 0 makes JTree ask the renderer for each row's own height.
        return 0;
    }

    @Override
    public JToolTip createToolTip()
    {
        JToolTip toolTip = super.createToolTip();
        // Black text on white, a line border in the tree's foreground color, and 4 px of side
        // padding.
        toolTip.setForeground( Color.black );
        toolTip.setBackground( Color.white );
        toolTip.setBorder( BorderFactory.createCompoundBorder( SwingUtils.createLineBorder( this.getForeground() ),
                                                               SwingUtils.createEmptyBorder( 0, 4, 0, 4 ) ) );
        return toolTip;
    }
}
