/*
 * A Swing list that shows the value column of a waveform view. refresh pulls the value tree from
 * the executive and copies each node's value string into the list model. It keeps the nodes array
 * aligned with the rows, index for index, and the renderer, UI and click handling all read that
 * array. setScrollPane must be called before refresh, which sets the vertical scroll position from
 * the tree's Y offset. Clicks, wheel moves and typed keys are forwarded to the executive or the
 * view's event handler, and clicks and selection changes are ignored while the controller reports
 * busy.
 */
package ui.views.waveform.list;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.List;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.actions3.PopupMenu;
import ui.utils.swing.SwingUtils;
import ui.views.waveform.WaveformView;
import ui.views.waveform.executive.protobuf.WVNameValue;
import ui.views.waveform.executive.protobuf.WVNameValue.WVValueNode;
import ui.views.waveform.executive.protobuf.WVNameValue.WVValueTreeMessage;
import ui.views.waveform.shared.WaveformHelper;
import ui.views.waveform.shared.WaveformStyle;

public class ValueTreeList extends JList implements KeyListener, MouseListener, MouseWheelListener,
		ListSelectionListener {
	/**
	 * Owning view. Its executive supplies colors, the value tree, popup menus and click handling.
	 */
	WaveformView waveform;
	private ListController controller;
	/**
	 * Parallel to the list model: nodes[i] is the node whose value string is shown in row i.
	 */
	public WVNameValue.WVValueNode[] nodes;
	private WVValueTreeMessage tree;
	private JScrollPane scrollPane;
	private int horizontalScroll;
	
	public ValueTreeList(WaveformView waveform, ListController controller) {
		this.waveform = waveform;
		this.controller = controller;
		initialize();
	}
	
	public int getScrollBarHeight(){
		return scrollPane.getHorizontalScrollBar().getHeight();
	}
	
	private void initialize(){
		setBorder(WaveformStyle.listBorder);
		setBackground(waveform.executive.backgroundColor);
		setForeground(WaveformStyle.textColor);
		installCellRenderer();
		addListSelectionListener(this);
		addMouseListener(this);
		addMouseWheelListener(this);
		addKeyListener(this);
		addFocusListener(new FocusRequestListener(this));
	}
	
	protected void refresh(final boolean reload){
		if(scrollPane != null)
			horizontalScroll = scrollPane.getHorizontalScrollBar().getValue();

		final String[] items = buildItems();
		
		// Leaves the current rows in place when the executive has no value tree.
		if (items == null)
			return;
			
		// Drops any old selection before the model is replaced, so no row stays selected across
		// the reload.
		clearSelection();
		setValueIsAdjusting(false);
		setListData(items);	
		// Scrolls to the tree's Y offset. This needs setScrollPane to have been called first.
		scrollPane.getVerticalScrollBar().setValue(getYOffset());	
	}
	
	/**
	 * Stores the latest tree and allocates nodes at its node count. It returns null, keeping the
	 * previous tree and nodes, when none is available.
	 */
	private String[] buildItems() {
		WVValueTreeMessage m = waveform.executive.getValueTree();
		
		if (m == null)
			return null;
		
		tree = m;
		nodes = new WVNameValue.WVValueNode[tree.getNodesList().size()];
		return fillNodes(tree.getNodesList());

	}

	/** The pixel offset of the first row, which the name tree lines its rows up with. */
	public int getRowOffset(){
		return getYOffset();
	}

	/**
	 * Returns zero until a tree has been loaded.
	 */
	public int getYOffset(){
		return (tree == null) ?  0 : tree.getYOffset();
	}
	
	/**
	 * Walks the list in order, so row i shows nodes[i].getValue(). It relies on nodes already
	 * being sized to list.size() by buildItems.
	 */
	private String[] fillNodes(List<WVValueNode> list){
		String[] items = new String[nodes.length];
		int i = 0;
		
		for (WVNameValue.WVValueNode n : list) {		
			items[i] = n.getValue();					
			nodes[i++] = n;
		}
		
		return items;
	}
	
	/**
	 * True while the controller is busy. Mouse clicks and selection changes are ignored then.
	 */
	private boolean isLocked() {
		return controller.isBusy();
	}
	
	protected void setScrollPane(JScrollPane s){
		scrollPane = s;
	}
	
	/**
	 * Empties the model and drops the references to the view, controller, tree and scroll pane.
	 * The list cannot be refreshed after this.
	 */
	protected void cleanup(){
		clearSelection();
		setListData(new Vector());
		nodes = null;
		waveform = null;
		controller = null;
		nodes = null;
		tree = null;
		
		scrollPane = null;
		
		SwingUtils.disposeComponent(this);
	
		removeAll();	
	}
	
	protected int getNumRows(){
		return super.getModel().getSize();
	}
	
	/**
	 * A popup trigger asks the executive for a menu for the clicked node's object ID, or for -1
	 * when no row or no node is under the pointer. The menu is shown only if it has items. Any
	 * other click on a row that has a node goes to handleObjectClick.
	 */
	public void mouseClicked(MouseEvent e) {		
		if (isLocked()) return;
		
		int index = locationToIndex(new Point(e.getX(), e.getY()));
		
		if (SwingUtils.isPopupTrigger(e)) {
			PopupMenu u =
					(index == WaveformStyle.NO_INDEX) ?	
						waveform.executive.createPopupMenu(-1) :
						nodes[index] == null ?
							waveform.executive.createPopupMenu(-1) :
							waveform.executive.createPopupMenu(nodes[index].getNode().getWaveObjectID());
			
			if (u != null && u.getComponentCount() > 0){
				SwingUtils.showPopupMenu(u, this, e);
			}
		} else if (index != WaveformStyle.NO_INDEX && nodes[index] != null) {
			waveform.executive.handleObjectClick(nodes[index].getNode().getWaveObjectID(), e);
		}
	}

	public void mousePressed(MouseEvent e) {       
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }
	
	/**
	 * Wheel moves and typed keys go to the view's shared event handler rather than being handled
	 * by the list.
	 */
	public void mouseWheelMoved(MouseWheelEvent mwe) {
		controller.waveform.eventHandler.handleMouseWheel(mwe);
	}
	
	public void keyTyped(KeyEvent ke) {
		controller.waveform.eventHandler.handleKeyTyped(ke);
	}

	public void keyPressed(KeyEvent ke) {
	}

	public void keyReleased(KeyEvent ke) {
	}
		
	public void valueChanged(ListSelectionEvent e) {
		if (isLocked()) return;
		int[] selected = getSelectedIndices();
		if (selected != null && selected.length != 0) {
			int[] selectedIds = new int[selected.length];
			int i = 0;
			for (int index : selected) {
				WVNameValue.WVValueNode n = nodes[index];
				selectedIds[i++] = n.getNode().getWaveObjectID();				
			}	
		}
	}

	protected void paintComponent(Graphics graphics){
		super.paintComponent(graphics);
		// After the rows are painted, draws the white separator line and background fill over the
		// list at the standard track height.
		WaveformHelper.drawSeparator(this, (Graphics2D)graphics, waveform.executive.backgroundColor);
	}
	
	/**
	 * Height is fixed at maxPreferredHeight whatever the row count. Only the width comes from the
	 * list.
	 */
	public Dimension getPreferredSize(){
		Dimension d = super.getPreferredSize();
		d.height = WaveformStyle.maxPreferredHeight;
		return d;
	}
	
	/**
	 * No bounds check: the index must be within nodes, and the array is null after cleanup.
	 */
	public WVNameValue.WVValueNode getNode(int index) {
		return nodes[index];
	}
	
	/**
	 * Fixed 4-pixel left and right insets, whatever border is set.
	 */
	public Insets getInsets() {
		return new Insets(0, 4, 0, 4);
	}
	
	private void installCellRenderer() {    
	    setCellRenderer(new NodeCellRenderer(this));
	}
	
}
