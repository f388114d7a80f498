/*
 * Report view that shows one XML file in a tree, with a toolbar holding the tree's filter box and
 * collapse and expand buttons. The tree panel and the toolbar are both created on first request.
 * Building the toolbar also creates the panel, so init can add them in either order. Both buttons
 * share a single CollapseExpandAction, which calls back into getTreePanel.
 */
package ui.utils.swing.xmltree;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.frmwork.resources.Resource;
import ui.utils.files.FileUtils2;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ContentView;
import ui.views.ReportView;
import ui.views.ViewType;

public
class 	XmlTreeView				extends ReportView {
	public static final String XML_TREE_KEY = "_xmlTree";
	
	private final File file;
	private XmlTreePanel treePanel;

	public
	XmlTreeView(ContentView contentView, String viewLabel, File file) {
		super(ViewType.XML_TREE_TABLE_VIEW, contentView, viewLabel);
		this.file = file;
		// The file field is set before init because init builds the tree panel from it.
		init();
	}

	private void
	init() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(getToolbar(), BorderLayout.NORTH);
		panel.add(getTreePanel());
		add(panel);
		finishLayout();
	}

	@Override
	public Toolbar
	getToolbar() {
		// The inherited toolbar field is filled by buildToolbar, so after the first call this
		// returns the same toolbar.
		if (super.getToolbar() == null) {
			buildToolbar();
		}
		return super.getToolbar();
	}

	private Toolbar
	buildToolbar() {
		// The toolbar's commands are bound to the hosting view through getViewContext.
		toolbar = new Toolbar(ViewType.XML_TREE_TABLE_VIEW, getViewContext());
		toolbar.setOrientation(SwingConstants.HORIZONTAL);
		JComponent filterBox = getTreePanel().getFilterComponent();
		toolbar.getComponentPanel().add(filterBox);
		// Filtering is switched on together with placing the filter box, so typing in it narrows
		// the tree straight away.
		getTreePanel().setFilterEnabled(true);
		// Expand and collapse
		CollapseExpandAction listener = new CollapseExpandAction(this);
		// The first argument of each entry matches the command that CollapseExpandAction checks:
		// "expand_all" expands and anything else collapses.
		toolbar.addAction("collapse_all", "Collapse All", (Resource)null, this, listener, XML_TREE_KEY);
		toolbar.addAction("expand_all", "Expand All", (Resource)null, this, listener, XML_TREE_KEY);
		return toolbar;
	}

	/** What the toolbar's commands run against: the view that hosts this one. */
	public ContentView
	getViewContext() {
		return host;
	}

	/** Lays the view out once its parts are in place. */
	protected void
	finishLayout() {
		revalidate();
		repaint();
	}

	final XmlTreePanel
	getTreePanel() {
		// The panel parses the file on first creation; if parsing fails it stays empty, and later
		// calls return that same empty panel without parsing again.
		if (treePanel == null) {
			treePanel = new XmlTreePanel(file, (Resource)null);
		}
		return treePanel;
	}

	public File
	getFile() {
		return file;
	}

	public String
	getFileName() {
		return FileUtils2.canonicalPathOf(file);
	}

}
