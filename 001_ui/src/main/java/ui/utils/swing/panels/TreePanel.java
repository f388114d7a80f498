package ui.utils.swing.panels;

import java.awt.BorderLayout;

import javax.swing.JTree;

import ui.utils.swing.ScrollPaneFactory;

/**
 * A panel that shows a tree in a scroll pane filling it; the owner (the view of the tree) may put
 * a toolbar or header above it.
 */
public class TreePanel extends LayoutPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * The owner is kept only to hand back through getOwner. The panel itself never uses it.
	 */
	private final Object owner;
	private final JTree tree;
	private final ScrollPaneFactory scrollPane;

	public TreePanel(Object owner, JTree tree) {
		super(new BorderLayout());
		this.owner = owner;
		this.tree = tree;
		// The scroll pane holding the tree takes the center, which leaves NORTH free for the
		// owner's toolbar or header.
		this.scrollPane = new ScrollPaneFactory(tree);
		add(scrollPane, BorderLayout.CENTER);
	}

	public JTree getTree() {
		return tree;
	}

	public ScrollPaneFactory getScrollPane() {
		return scrollPane;
	}

	public Object getOwner() {
		return owner;
	}
}
