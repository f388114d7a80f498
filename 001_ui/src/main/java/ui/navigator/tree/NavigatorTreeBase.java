/*
 * Sets up the navigator tree. init installs a single-selection filtered model, one
 * NavigatorRenderer shared by all rows, rollover tracking, and the mouse, expand and tooltip
 * listeners. Rollover flows through NavigatorRolloverProducer, which records the mouse point, and
 * NavigatorRolloverController, which repaints the affected rows. RolloverHighlighter and
 * RolloverHighlightPredicate then hand the row under the mouse to the renderer.
 */
package ui.navigator.tree;

import java.awt.event.MouseEvent;

import javax.swing.ToolTipManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.TreeUI;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.jdesktop.swingx.JXTree;
import org.jdesktop.swingx.decorator.AbstractHighlighter;
import org.jdesktop.swingx.decorator.HighlightPredicate;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.rollover.RolloverProducer;
import org.jdesktop.swingx.rollover.TreeRolloverController;

import ui.tree.nodes.NavigatorNode;
import ui.frmwork.resources.Resource;
import ui.utils.AppEnvironment;
import ui.utils.swing.color.Colors;
import ui.utils.swing.tree.FileNodeUIDependentTree;

public class NavigatorTreeBase extends FileNodeUIDependentTree {
	
	private NavigatorRenderer cellRenderer;
	private AbstractHighlighter highlighter;
	private HighlightPredicate rolloverPredicate;
	TreePath selectedPath;

	public ComponentUI treeUI;

	/**
	 * Constructor.
	 * 
	 * @param key the key
	 * @param model the tree model
	 * @param resource the resource
	 */
	NavigatorTreeBase(String key, TreeModel model, Resource resource) {
		super(key, model, resource);
		init();
	}
	
	@Override
	public void addHighlighter(Highlighter highlighter) {
		  // Removing first keeps a highlighter from being installed twice when it is added again.
		  removeHighlighter(highlighter);
		    super.addHighlighter(highlighter);
		  }

	@Override
	protected TreeRolloverController<JXTree> createLinkController() {
		return new NavigatorRolloverController(this);
	}

	private Highlighter getHighlighter() {
	    // Both objects are built once and reused, so repeated calls return the same highlighter.
	    if (rolloverPredicate == null) {
	      rolloverPredicate = new RolloverHighlightPredicate(this);
	    }
	    if (highlighter == null) {
	      highlighter = new RolloverHighlighter(this, rolloverPredicate);
	    }
	    return highlighter;
	  }

	@Override
	protected RolloverProducer createRolloverProducer() {
		return new NavigatorRolloverProducer(this);
	}

	@Override
	public String getToolTipText(MouseEvent event) {
		// The tree never supplies tooltip text itself.
		return null;
	}
	
	/**
	 * 
	 * @param event the mouse event
	 * @return the node under the mouse, or null
	 */
	final NavigatorNode getNodeAt(MouseEvent event) {
	    Object node = getObjectAt(event.getX(), event.getY());
	    // A missing object, or one that is not a navigator node, gives null.
	    return node instanceof NavigatorNode ? (NavigatorNode)node : null;
	  }

	private void init() {
		setScrollsOnExpand(false);
		setToggleClickCount(0);
		setRootVisible(false);
		setShowsRootHandles(true);

		setSelectionModel(new FilteredSelectionModel(this));
		getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		setBackground(Colors.getBackgroundColor());
		cellRenderer = new NavigatorRenderer(this);
		setCellRenderer(cellRenderer);
		// A row height of 0 lets each row take the renderer's preferred height, which differs for
		// group rows.
		setRowHeight(0);
		setCellRenderer(cellRenderer);
		getTreeHelper().setKeepAllChildren(true);

		// install rollover functionality
		setRolloverEnabled(true);
		// RolloverHighlighter casts the rendered component to NavigatorRenderer, so the renderer
		// set above must stay in place.
		addHighlighter(getHighlighter());

		setSearchable(false);
		addMouseListener(new NavigatorMouseListener(this));
		addTreeWillExpandListener(new TreeExpandGuard(this));
    TreeTooltipListener tooltipListener = new TreeTooltipListener();
    addMouseListener(tooltipListener);
    addMouseMotionListener(tooltipListener);	
    ToolTipManager.sharedInstance().registerComponent(this);
	}
	


	/**
	 * Refreshes the given node.
	 * 
	 * @param node the given node
	 */
	void activateNode(NavigatorNode node) {
		// Opening is skipped entirely while a background task is active, and the node is not
		// opened later.
		if (AppEnvironment.isBackgroundTaskActive()) {
			return;
		}
		node.open();
	}

	protected void setRolloverNode(NavigatorNode nav) {
		// Calls made before init has created the renderer are ignored.
		if (cellRenderer != null) {
			cellRenderer.setRolloverNode(nav);
			repaint();
		}
	}

	public void setSelectedPath(TreePath path) {
		selectedPath = path;
		// The selection model is only touched when the path is not already selected.
		if (!getSelectionModel().isPathSelected(path))
			getSelectionModel().setSelectionPath(path);
	}
	@Override
	public void setUI(TreeUI ui1) {
		// The argument is ignored: one ReportTreeUI is created on the first call and installed on
		// every call, including later look-and-feel updates. The field has no initializer, so an
		// instance made during superclass construction is kept.
		if (this.treeUI == null)
			treeUI = new ReportTreeUI();
		super.setUI(treeUI);
	}

	public void update() {
		// Clears only the remembered path; the selection model keeps its selection.
		selectedPath=null;
	}
}
