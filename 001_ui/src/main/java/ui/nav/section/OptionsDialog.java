/*
 * Builds and runs a settings dialog. A fixed set of SectionPanel pages goes into a list model, is
 * shown through a filterable search list, and is mirrored in a tree whose nodes are grouped by
 * each page's parent title. Tree clicks, search typing and dialog buttons flow back into this
 * class through small listener classes in the same package, which read the static searchList,
 * optionsTree and contentPanel directly. The list must be filled before the tree is built, since
 * the tree is derived from the list's elements, and pages are found by "Parent > Child" full
 * titles. Apply and Cancel check the pages and clear the modified flags of the report pages, while
 * OK and Apply also schedule storing the preferences.
 */
package ui.nav.section;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.util.Enumeration;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

import org.jdesktop.swingx.decorator.AbstractHighlighter;
import org.jdesktop.swingx.decorator.HighlightPredicate;

import ui.PlanAhead;
import ui.PlanAheadBaseTab;
import ui.ProjectWindow;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.DialogOption;
import ui.analyzer.config.AppContext2;
import ui.options.AieCompileSummaryPage;
import ui.options.AieRunSummaryPage;
import ui.options.BinaryContainerPage;
import ui.options.CompileSummaryPage;
import ui.options.DisplayPage;
import ui.options.GeneralSettings;
import ui.options.LinkSummarySettings;
import ui.options.ReportSettings;
import ui.options.RunSummarySettings;
import ui.dialogs.settings.options.pages.AdvancedPage;
import ui.dialogs.settings.options.pages.PluginsPage;
import ui.dialogs.settings.options.pages.ToolsPage;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.Preferences;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.resources.Resource;
import ui.utils.AppEnvironment;
import ui.utils.files.FileUtils2;
import ui.utils.pages.PagePanel;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.filterlist.FilterableList;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.color.Colors;
import ui.utils.swing.tree.ClickInfo;
import ui.utils.swing.tree.model.SettingsTreeModel;
import ui.utils.swing.tree.model.SettingsTreeNode;
import ui.views.ProjectView;

/**
 * Much of the state is static and shared with the package's listeners, so creating a new dialog
 * replaces the widgets and pages that any earlier one set up.
 */
public class OptionsDialog extends BaseDialog implements FrameworkListener
{
   private ProjectWindow owner;
   /**
    * Set by showDialog to the dialog shown last; refreshIfOpen and the enable/disable helpers act
    * on it rather than on the object they are called on.
    */
   private static OptionsDialog instance;
   /**
    * When false, OptionsTreeSelectionListener ignores selections of nodes under the Text Editor
    * category; it starts true.
    */
   static boolean showHidden = true;

   /**
    * Shows the selected page; it is null until createContentPane assigns it, which refreshListView
    * checks for.
    */
   static FilterPanel contentPanel;
   /**
    * Holds the pages, possibly wrapped in ScrollPaneFactory; every loop over its elements unwraps
    * such a wrapper to its viewport's view before testing for SectionPanel.
    */
   static FilterableList searchList;

   /**
    * Holds the page objects themselves; findPage, resetPages and confirmPagesValid cast every
    * element to SectionPanel, so only pages may be added.
    */
   private static DefaultListModel listModel;

   static ResourceLabel emptyPanel;
   /**
    * Name of the hidden root tree node; buildPath stops walking up at a parent with this name.
    */
   private final String rootKey = "optionsRoot";

   static ClickInfo optionsTree;
   private SettingsTreeModel treeModel;

   /**
    * Full title such as "A > B" of the page to select on the next refreshAfterSearch; set by a
    * left click on a tree node or by the select methods while a search is active.
    */
   private String selectedPath;
   private String selectedRoot;

   private final PlanAheadBaseTab parentSettings;

   // Categories of options
   private static DisplayPage generalPage;
   /**
    * These page fields are reassigned each time populatePages runs; getScaleMode, getScalePercent
    * and saveAllPages read generalPage, pluginsPage and advancedPage, so those calls need the
    * pages to exist.
    */
   private static PluginsPage pluginsPage;
   private static AdvancedPage advancedPage;
   protected static GeneralSettings editorPage;
   /**
    * textEditorPage, keymapPage, vcsPage and projectPage are the four pages savePages checks and
    * applyPages clears; only addTextPages assigns them, so they are null until it runs.
    */
   private static ReportSettings textEditorPage;
   private static ReportSettings colorPage;
   private static ReportSettings fontPage;
   private static ReportSettings keymapPage; 
   private static ReportSettings vcsPage;
   private static ReportSettings projectPage;
   private static ReportSettings buildPage;
   private static ReportSettings runPage;
   private static ReportSettings debugPage;
   private static ReportSettings toolsPage;

   /**
    * Read from the Preferences singleton in each constructor and shared by all dialogs.
    */
   protected static Preferences appSettings;
   private static GeneralSettings defaultPage;

   private final EventDispatcher listeners = new EventDispatcher();

   //------------------------------------------------------------------------
   public OptionsDialog(Component parent, ProjectWindow owner, String title,
         PlanAheadBaseTab parentSettings)
   {
      super(parent, title, AppEnvironment.isTclScriptMode(),
            DialogOption.APPLY_OK_CANCEL_OPTION);
      this.owner = owner;
      this.parentSettings = parentSettings;
      appSettings = Preferences.getInstance().getSettings();
      // init styles what the base init put in the content pane before the banner is hidden.
      init();
      setBannerVisible(false);
      // Schedules a repaint each time the dialog becomes visible.
      addComponentListener(new ShownRepaintAdapter(this));
   }
   
   /** @inheritDoc */
   @Override
   protected void init()
   {
      super.init();
      // Opaque content pane with the standard background, transparent child panels
      Container cp = getContentPane();
      // Styling applies only when the content pane is a JComponent; only its direct JPanel
      // children are made transparent, so the background colour shows through them while deeper
      // panels keep their own opacity.
      if (cp instanceof JComponent)
      {
         ((JComponent) cp).setOpaque(true);
         cp.setBackground(Colors.background());
         for (int i = 0; i < cp.getComponentCount(); i++)
         {
            Component comp = cp.getComponent(i);
            if (comp instanceof JPanel)
            {
               ((JPanel) comp).setOpaque(false);
            }
         }
      }
   }

   /** @inheritDoc */
	@Override
	protected boolean usesOkButton()
	{
		return false;
	}

	public ProjectWindow getProjectWindow()
	{
		return owner;
	}
	
	@Override
	protected JPanel createExtraPanel()
	{
		return null;
	}
	
	/** @inheritDoc */
	@Override
	protected void addRestoreButton(JPanel panel)
	{
		// The base buttons are added first; the Restore button then opens a new RestoreDialog on
		// each click.
		super.addRestoreButton(panel);
		ResourceButton restoreButton = new ResourceButton("Restore...", (Resource) null);
		restoreButton.addActionListener(new RestoreClickListener(this));
		// place restore button inside of defaults button panel
		panel.add(restoreButton, "ALTERNATIVE");
		// Transparent so the dialog background shows behind the button row.
		panel.setOpaque(false);
	}
    
   /** The button that closes the dialog without keeping the changes: its Cancel. */
	public ResourceButton getDiscardButton()
	{
		return getCancelButton();
	}

   /** @inheritDoc */
	@Override
	public Dimension getMinimumSize()
	{
		return minimumSize();
	}

	/** @inheritDoc */
	@Override
	public void showDialog()
	{
	   // Recorded first so the static helpers reach this dialog while it is open.
	   instance = this;
	   
	   // OK and Apply both schedule storing the preferences once the click has been handled.
	   getOkButton().addActionListener(new SaveClickListener(this));
	   getApplyButton().addActionListener(
	         new SaveOnConfirmListener(this));
		// A non-zero size means the dialog was already laid out, so it is simply made visible; a
		// dialog still at 0x0 is packed to its preferred size and shown through the base method.
		if (!getSize().equals(new Dimension()))
		{
			setVisible(true);
		}
		else
		{
			pack();
			super.showDialog();
		}
	   // Apply starts disabled until enableApply is called.
	   getApplyButton().setEnabled(false);
		final JComponent focusComponent = getInitialFocusComponent();
		// Focus is requested after pending events run, so the visible tree can take it; a null
		// focus component is skipped.
		SwingUtilities.invokeLater(() -> {
			if (focusComponent != null) {
				focusComponent.requestFocus();
			}
		});
	}

	/**
	 * @return the JComponent which will initially have the focus in this
	 *         dialog, or {@code null} if none where set
	 */
	@Override
	protected JComponent getInitialFocusComponent() {
		return optionsTree;
	}

	//------------------------------------------------------------------------
	/**
	 * One or more preference settings have changed and the content
	 * in the pages should be updated.
	 */
	public void refreshPages()
	{
	   saveAllPages();
	}

	/** Refreshes the pages of the open dialog; does nothing when no dialog is showing. */
	public static void refreshIfOpen()
	{
	   if (instance != null && instance.isShowing()) {
	      instance.refreshPages();
	   }
	}

	
	//------------------------------------------------------------------------
	/**
	 * Notify the display, plugins and advanced pages that the look changed
	 */
	private void saveAllPages() 
	{
      generalPage.onLookChanged();
      pluginsPage.onLookChanged();
      advancedPage.onLookChanged();
	}
		
	/** @inheritDoc */
	@Override
	protected String getDialogTitle()
	{
		return "Personalize " + AppEnvironment.getAppName() + " settings";
	}

	/** @inheritDoc */
	@Override
	protected Resource getHelpTopic()
	{
	   String helpTopic = "Settings Dialog";
	   return (Resource) null;
	}
	
	/**
	 * @see ui.boards.widgets.BaseDialog#createContentPane()
	 */
	@Override
	protected Component createContentPane()
	{
	   String strEmpty = "";
	   String pageListName = "Settings Page List";
		// Create content panel
		searchList = new FilterableList((Resource) null);
		searchList.setModel(createListModel());
		searchList.getQuickFilterField().addPropertyChangeListener(new SearchTextListener(this));
		searchList.getQuickFilterField().getTextField().addFocusListener(new SearchFocusListener(this));

		optionsTree = new ClickInfo("Options Tree", (Resource) null);
		// buildTreeModel groups the pages by parent title into a new treeModel.
		buildTreeModel();
		optionsTree.setModel(treeModel);
		// The root is hidden, so categories and top-level pages form the first visible level.
		optionsTree.setRootVisible(false);
		optionsTree.setShowsRootHandles(true);
		// Calls build on every SectionPanel in the list.
		updatePagesVisibility(false);

		contentPanel = new FilterPanel(this, searchList, false, searchList.getResource());
		// Hook up listener to tree model
		OptionsTreeSelectionListener tList = new OptionsTreeSelectionListener(this);
		// The selection listener is attached before the first selection at the end, so that
		// selection already places a page in the content panel.
		optionsTree.addTreeSelectionListener(tList);
		optionsTree.addMouseListener(new OptionsTreeMouseAdapter(this));
		// Hook up custom icons
		optionsTree.setCellRenderer(new SettingsTreeRenderer(this));
		// Highlight the row under the mouse
		optionsTree.setRolloverEnabled(true);
		optionsTree.addHighlighter(createRolloverHighlighter(optionsTree));
		// Rebinds the model and sets emptyPanel's visibility from whether the root has children.
		refreshTree();
		// Selects the root's first child, which is the first page added in populatePages or, if
		// that page has a parent title, its category; the root needs at least one child.
		optionsTree.setSelectionPath(((SettingsTreeNode)((SettingsTreeNode)optionsTree.getModel().getRoot()).getFirstChild()).getTreePath());
		setPreferredSize(SwingUtils.createDimension(900, 650));

		return contentPanel;
	}


	//------------------------------------------------------------------------
	/**
	 * Refresh search result after a search
	 */
	public void refreshSearchResult(Object obj)
	{
		// Objects other than SectionPanel are ignored; a page is pointed at the current
		// quick-filter field, unhighlighted and repainted.
		if(obj instanceof SectionPanel)
		{
			PagePanel pp = ((SectionPanel)obj).getPage();
			pp.setSearchField(searchList.getQuickFilterField());
			pp.setHighlighted(false);
			pp.repaint();
		}
	}

	//------------------------------------------------------------------------
	void selectTreeNode(MouseEvent e, ClickInfo tree, String rootKey)
	{
		// Only left presses over a node are recorded; other buttons, or presses on empty space,
		// keep the previous selectedPath for refreshAfterSearch.
		if (SwingUtilities.isLeftMouseButton(e))
		{
			SettingsTreeNode node = (SettingsTreeNode) tree.getNodeAt(e.getX(), e.getY());
			if (node != null)
			{
				selectedPath = buildPathTo(node, rootKey);
				selectedRoot = rootKey;
			}
		}
	}
	//------------------------------------------------------------------------
	private AbstractHighlighter createRolloverHighlighter(ClickInfo tree)
	{
      return new TreeHighlighter(this, HighlightPredicate.ROLLOVER_ROW);
   }
	//--------------------------------------------------------------------------
	private void updatePagesVisibility(boolean headless)
	{
		// Non-page elements are skipped after scroll panes are unwrapped.
		for (Object obj : searchList.getElements())
		{
			if (obj instanceof ScrollPaneFactory)
			{
				JViewport vp = ((ScrollPaneFactory) obj).getViewport();
				obj = vp.getView();
			}
			if (obj instanceof SectionPanel)
			{
				((SectionPanel) obj).build();
			}
		}
	}
	//------------------------------------------------------------------------
	String buildPath(SettingsTreeNode node, SectionPanel s)
	{
		// Prefixes each ancestor title with " > " until the parent is the root, so page B under
		// category A gives "A > B", a top-level page gives its own title, and a node with no
		// parent returns just its title. The SectionPanel argument does not affect the result.
		String rootKey = "optionsRoot";
		String path = node.toString();
		while (node.getParent() != null && !node.getParent().toString().equals(rootKey))
		{
			node = (SettingsTreeNode) node.getParent();
			path = node.toString() + " > " + path;
		}
		return path;
	}
	
	/**
	 * Same walk as buildPath, with the root name passed in.
	 */
	private String buildPathTo(SettingsTreeNode node, String rootKey)
	{
		String path = node.toString();
		while (node.getParent() != null && !node.getParent().toString().equals(rootKey))
		{
			node = (SettingsTreeNode) node.getParent();
			path = node.toString() + " > " + path;
		}
		return path;
	}
	//------------------------------------------------------------------------
	private void buildTreeModel()
	{
		buildTreeNodes();
	}
	//------------------------------------------------------------------------
	private void buildTreeNodes()
	{
		// The root name must equal rootKey, since the path builders stop at it; nodes are added in
		// list order, so the order in populatePages sets the tree order.
		SettingsTreeNode rootNode = new SettingsTreeNode("optionsRoot");

		for (Object obj : searchList.getElements())
		{
			if (obj instanceof ScrollPaneFactory)
			{
				JViewport vp = ((ScrollPaneFactory) obj).getViewport();
				obj = vp.getView();
			}
			if (obj instanceof SectionPanel)
			{
				SectionPanel panel = (SectionPanel) obj;
				SettingsTreeNode curNode = new SettingsTreeNode(panel.getTitle());
				attachNode(panel, rootNode, curNode);
			}
		}
		// The model is replaced, not updated, so callers must rebind the tree as refreshTree does.
		treeModel = new SettingsTreeModel(rootNode);
	}

	//------------------------------------------------------------------------
	private void refreshTree()
	{
	   updateTreeView();
	}

	//------------------------------------------------------------------------
	private void updateTreeView()
	{      
		optionsTree.setModel(treeModel);
		optionsTree.updateUI();
		// The empty panel is hidden when the tree has no nodes and shown otherwise.
		if (treeModel.getRootNode().getChildCount() == 0)
		{
			emptyPanel.setVisible(false);
		} else
		{
			emptyPanel.setVisible(true);
		}
	}
	//------------------------------------------------------------------------
	/*
	 * Adds the node under its parent category, creating the category if needed
	 */
	private void attachNode(SectionPanel section, SettingsTreeNode rootNode, SettingsTreeNode curNode)
	{
		// An empty parent title puts the page directly under the root.
		if (section.getParentTitle().equals(""))
			rootNode.add(curNode);
		else
		{
			String parentTitle = section.getParentTitle();
			TreeNode parentNode = null;
			boolean found = false;
			// Only the root's direct children are searched, so categories nest one level deep; the
			// loop does not stop at a match.
			for (int ii = 0; ii < rootNode.getChildCount(); ++ii)
			{
				parentNode = rootNode.getChildAt(ii);
				if (((SettingsTreeNode) parentNode).getUserObject().toString().equals(parentTitle))
				{
					((SettingsTreeNode) parentNode).add(curNode);
					found = true;
				}
			}
			// With no category yet, the first page with this parent title creates it and later
			// pages reuse it, e.g. pages B and C with parent A end up as A > B and A > C.
			if (found == false)
			{
				SettingsTreeNode node = new SettingsTreeNode(parentTitle);
				node.add(curNode);
				rootNode.add(node);
			}
		}
	}

	
	//------------------------------------------------------------------------
	final void refreshAfterSearch()
	{
		// Rebuilds the tree, reselects the remembered page and, while a search is active, expands
		// every category so the matches show.
		rebuildTree();
		selectPageByName(selectedPath);
		if (!searchList.getQuickFilterField().getText().isEmpty())
		{
			optionsTree.expandAll();
		}
	}
	
	private void selectPageByName(String pageName)
	{
		// Scans every page, and when several share the full title the last one wins. A null or
		// unmatched name falls back to the last page in the list; nothing is selected if that page
		// has no tree node or the list holds no pages.
		SectionPanel pageCandidate = null;
		Object parentOfPageCandidate = null;
		SectionPanel lastPage = null;
		for (Object obj : searchList.getElements())
		{
			if (obj instanceof ScrollPaneFactory)
			{
				JViewport vp = ((ScrollPaneFactory) obj).getViewport();
				obj = vp.getView();
			}
			if (obj instanceof SectionPanel)
			{
				SectionPanel panel = (SectionPanel) obj;
				if (panel.getFullTitle().equals(pageName))
					pageCandidate = panel;
				lastPage = panel;
			}
		}
		// Select the matching page, otherwise the last page
		if (pageCandidate != null)
		{
			// findTreeNode matches titles at most two levels deep.
			SettingsTreeNode node = findTreeNode(pageCandidate.getFullTitle());
			if (node != null)
				optionsTree.setSelectionPath(node.getTreePath());
		} else if (lastPage != null)
		{
			SettingsTreeNode node = findTreeNode(lastPage.getFullTitle());
			if (node != null)
				optionsTree.setSelectionPath(node.getTreePath());
		}
	}
	
	//------------------------------------------------------------------------
	private ListModel createListModel()
	{
		// A fresh model replaces the old one, and populatePages fills it in display order.
		listModel = new DefaultListModel();
		populatePages();
		return listModel;
	}

	private void populatePages()
	{
		// Each call creates new page objects and overwrites the static page fields.
		defaultPage = new GeneralSettings(this);
		listModel.addElement(defaultPage);
		
		generalPage = new DisplayPage(this);
		listModel.addElement(generalPage);
		
        // Report pages are added only when AppEnvironment enables them. The local ReportSettings
        // here is a separate variable from the static textEditorPage field, which addTextPages
        // sets.
        if (AppEnvironment.isReportPagesEnabled())
		{
			ReportSettings textEditorPage = new ReportSettings(this);
			listModel.addElement(textEditorPage);
            
			addTextPages(listModel);
		}

		// The tools, plugins and advanced pages come last, after any report pages.
		ToolsPage toolsPage = new ToolsPage(this);
		listModel.addElement(toolsPage);
		addSecondaryPages(listModel);
	}
	
	//------------------------------------------------------------------------
	private void addSecondaryPages(DefaultListModel listModel)
	{
		pluginsPage = new PluginsPage(this);
		listModel.addElement(pluginsPage);
		
		advancedPage = new AdvancedPage(this);
		listModel.addElement(advancedPage);
	}

	//------------------------------------------------------------------------
	private void addTextPages(DefaultListModel listModel)
	{
	   // The compile, link, run and binary container pages go into textEditorPage, keymapPage,
	   // vcsPage and projectPage, the fields savePages and applyPages track.
	   textEditorPage = new CompileSummaryPage(this);
		listModel.addElement(textEditorPage);

		keymapPage = new LinkSummarySettings(this);
		listModel.addElement(keymapPage);

		vcsPage = new RunSummarySettings(this);
		listModel.addElement(vcsPage);

		projectPage = new BinaryContainerPage(this);
		listModel.addElement(projectPage);

		colorPage = new AieCompileSummaryPage(this);
		listModel.addElement(colorPage);

		fontPage = new AieRunSummaryPage(this);
		listModel.addElement(fontPage);
		
	}

	
	//------------------------------------------------------------------------
	private void removePages()
	{
		// Removes only SectionPanel elements from listModel, unwrapping scroll panes first, then
		// rebinds the list.
		for (Object obj : searchList.getElements())
		{
			if (obj instanceof ScrollPaneFactory)
			{
				JViewport vp = ((ScrollPaneFactory) obj).getViewport();
				obj = vp.getView();
			}
			if (!(obj instanceof SectionPanel))
			{
				// not a section page
			} else
			{
				SectionPanel sPanel = (SectionPanel) obj;
				listModel.removeElement(sPanel);
			}
		}
		refreshListView();
	}
	
	//------------------------------------------------------------------------
	public void clearSearch()
	{
		// Emptying the quick-filter text ends a search; this does nothing before createContentPane
		// has created the list.
		if (searchList != null)
			searchList.getQuickFilterField().setText("");
	}
	
	//------------------------------------------------------------------------
	public void selectPageFromList(SectionPanel pp)
	{
		// While a search is active the target is stored and the search cleared, leaving
		// refreshAfterSearch to select it; otherwise the tree is rebuilt at once and the node is
		// found by full title.
		if (!searchList.getQuickFilterField().getText().isEmpty())
		{			
			selectedPath = pp.getFullTitle();
			selectedRoot = rootKey;
			clearSearch();
		} else
		{
			rebuildTree();
			SettingsTreeNode node = findTreeNode(pp.getFullTitle());
			if (node != null)
				optionsTree.setSelectionPath(node.getTreePath());
		}
	}
	
	//------------------------------------------------------------------------
	public void setSelectedPath(String path){
	   selectedPath = path;
	   selectedRoot = rootKey;
	}
	
	//------------------------------------------------------------------------
	public void selectPathInTree(String path)
	{
		// Same flow as selectPageFromList, but with a path such as "A > B" given directly.
		if (!searchList.getQuickFilterField().getText().isEmpty())
		{
			selectedPath = path;
			selectedRoot = rootKey;
			clearSearch();
		} else
		{
			rebuildTree();
			SettingsTreeNode node = findTreeNode(path);
			if (node != null)
				optionsTree.setSelectionPath(node.getTreePath());
		}
	}
	
	//------------------------------------------------------------------------
	private SettingsTreeNode findTreeNode(String path)
	{
		// Returns null before any tree model is built.
		if (treeModel != null)
		{
			SettingsTreeNode rootNode = treeModel.getRootNode();
			return findChildNode(path, rootNode);
		}
		return null;

	}
	
	//------------------------------------------------------------------------
	private SettingsTreeNode findChildNode(String path, SettingsTreeNode node)
	{
		// Matches either a first-level node by its own title or a second-level node by "Parent >
		// Child", e.g. "A > B" finds B under A; a third-level node is never found. The first match
		// in tree order is returned.
		for (int i = 0; i < node.getChildCount(); ++i)
		{
			String nextPath = "";
			SettingsTreeNode childNode = (SettingsTreeNode) node.getChildAt(i);
			if (childNode.getUserObject().toString().equals(path))
				return childNode;
			else if (childNode.getChildCount() > 0)
			{
				for (int j = 0; j < childNode.getChildCount(); ++j)
				{
					nextPath = childNode.getUserObject().toString() + " > "
							+ ((SettingsTreeNode) childNode.getChildAt(j)).getUserObject().toString();
					if (nextPath.equals(path))
						return (SettingsTreeNode) childNode.getChildAt(j);
				}
			}
		}
		return null;
	}
	
	//------------------------------------------------------------------------
	public ClickInfo getOptionsTree()
	{
		return optionsTree;
	}
	
	//------------------------------------------------------------------------
	final boolean isTextEditorNode(SettingsTreeNode node)
	{
		// Path elements are root, category and node, e.g. root > Text Editor > X has length 3 and
		// counts, while the Text Editor category itself (length 2) and nodes under other
		// categories do not.
		Object[] obj = node.getTreePath().getPath();
		if (obj.length > 2 && obj[1].toString().equals("Text Editor"))
		{
			return true;
		} else
			return false;
	}
	
	//------------------------------------------------------------------------
	final boolean hasPage(String title)
	{
		// Compares the short title, not the full "Parent > Child" title.
		for (Object obj : searchList.getElements())
		{
			if (obj instanceof ScrollPaneFactory)
			{
				JViewport vp = ((ScrollPaneFactory) obj).getViewport();
				obj = vp.getView();
			}
			if (obj instanceof SectionPanel)
			{
				if (((SectionPanel) obj).getTitle().equals(title))
					return true;
			}
		}
		return false;
	}
	
	//------------------------------------------------------------------------
	public SectionPanel findPage(String title)
	{
		// Compares full titles across the page model and returns null when no page matches.
		Enumeration e = listModel.elements();
		while (e.hasMoreElements())
		{
			SectionPanel panel = (SectionPanel) e.nextElement();
			if (panel.getFullTitle().equals(title))
			{
				return panel;
			}
		}
		return null;
	}
	
	//------------------------------------------------------------------------
	public ProjectView getPlanAhead()
	{
		return PlanAhead.getInstance().getCanvasOfActiveFrame();
	}
	
	//------------------------------------------------------------------------
	public void reloadPages()
	{
		rebuildPages();
	}

	//------------------------------------------------------------------------
	private void refreshListView()
	{
		// Rebinds the model, reapplies the content panel's filter when that panel exists and
		// refreshes the displayed list, so additions and removals show.
		searchList.setModel(listModel);
		if (contentPanel != null)
			contentPanel.applyFilter();

		searchList.getQuickFilterField().getDisplayListModel().refresh();
	}
	
	//------------------------------------------------------------------------
	private void rebuildPages()
	{
		// The order matters: old pages leave the list before new ones are created, each new page
		// is built, and the tree is rebuilt last from the new list.
		removePages();
		populatePages();		
		refreshListView();
		updatePagesVisibility(false);
		rebuildTree();
	}

	//------------------------------------------------------------------------
	private void rebuildTree()
	{
		buildTreeModel();
		refreshTree();
	}
	
	//------------------------------------------------------------------------
	public Font deriveScaledFont(String family, int style, int size)
	{
	   // The font is created at the given size and then scaled, e.g. size 12 with a factor of 1.5
	   // renders at 18 points.
	   Font f = new Font(family, style, size);
	   double scaleFactor = getScaleFactor();
      return f.deriveFont(AffineTransform.getScaleInstance(scaleFactor, scaleFactor));
	}
	
   //------------------------------------------------------------------------
   public double getScaleFactor()
   {
      // A percent p that validScalePercents contains gives p / 100.0, so 150 would give 1.5; any
      // other mode or an unlisted percent gives 100 / 100.0 = 1.0.
      int defaultScale = 100; // scale = 1.0, or 100%
      int scale = getScalePercent();
      // the user's percent only applies in scale mode 3
      if (!Preferences.validScalePercents.contains(scale)
            || getScaleMode() != 3)
      {
         scale = defaultScale;
      }
      return Integer.toUnsignedLong(scale) / 100.0;
   }
	
   //------------------------------------------------------------------------
   public int getScaleMode()
   {
      // Both values come from the display page, so they need populatePages to have run.
      return generalPage.getScaleMode();
   }
   
   //------------------------------------------------------------------------
   public int getScalePercent()
   {
      return generalPage.getUserScaleValue();
   }
   
	public Preferences getAppSettings()
	{
		return appSettings;
	}
	
	public static void clearPageSelection()
	{
		if (getInstance() != null)
		{
			Enumeration e = listModel.elements();
			while (e.hasMoreElements())
			{
				SectionPanel panel = (SectionPanel) e.nextElement();
			}
		}
	}
	
	//-----------------------------------------------------

	@Override
	public void onEvent(ConfigNotification event)
	{
	}

	//------------------------------------------------------------------------
	protected void showSessionNotice()
	{
		// Writable preferences need no notice; otherwise the user is told the changes last only
		// for this session, with the dialog as parent when visible and its parent otherwise.
		if (Preferences.getInstance().canWrite())
		{
			return;
		}
		
		FileUtils2.validateSaveFile((isVisible() ? this : getParent()),
        "Preferences", Preferences.getSessionNotice(),
        "\nChanges are only applied for this session.");		
	}
	
	//------------------------------------------------------------------------
	@Override
	public void actionPerformed(ActionEvent event)
	{
	   // The base class handles the button first. For the apply command the notice is deferred
	   // until after this event, and Apply is disabled only when every page passes the check, so a
	   // failing page leaves it enabled.
	   super.actionPerformed(event);
	   if (event.getActionCommand().equals("apply"))
	   {
	      SwingUtilities.invokeLater(() -> showSessionNotice());
	      
	      if (confirmPagesValid())
	      {
	         getApplyButton().setEnabled(false);
	      }
	   }
	}

	//------------------------------------------------------------------------
	public static OptionsDialog getInstance()
	{
		return instance;
	}
	
	//------------------------------------------------------------------------
	public void enableApply()
	{
	   // These helpers act on the static instance, so they change the buttons of the dialog shown
	   // last, not necessarily this one; missing buttons are skipped.
	   if (instance != null && instance.getApplyButton() != null)
	   {
	      instance.getApplyButton().setEnabled(true);
	   }
	}
	
	//------------------------------------------------------------------------
	public void disableApply()
	{
	   if (instance != null && instance.getApplyButton() != null)
	   {
	      instance.getApplyButton().setEnabled(false);
	   }
	}
	
	//------------------------------------------------------------------------
	public void enableDefault()
	{
	   if (instance != null && instance.getDefaultButton() != null)
	   {
	      instance.getDefaultButton().setEnabled(true);
	   }
	}
	
	//------------------------------------------------------------------------
	public void disableDefault()
	{
	   if (instance != null && instance.getDefaultButton() != null)
	   {
	      instance.getDefaultButton().setEnabled(false);
	   }
	}
	
	//------------------------------------------------------------------------
	/** @inheritDoc */
	@Override
	public void onEscape()
	{
		// The first Escape only clears an active search; with no search text it clicks the default
		// button.
		if (!searchList.getQuickFilterField().getText().isEmpty())
   		searchList.getQuickFilterField().setText("");
		else
		{
			ResourceButton defaultButton = this.getDefaultButton();
	      if (defaultButton != null)
	         defaultButton.clickNow(true);
		}
	}
	//-------------------------------------------------------------------------
	/** @inheritDoc */
	@Override
	public void onCancel()
	{
	   // The notice is scheduled whatever the outcome; the dialog closes only when every page
	   // passes the check, with the search cleared first.
	   SwingUtilities.invokeLater(() -> showSessionNotice());
		if (confirmPagesValid())
		{
			clearSearch();
			super.onCancel();
		}
	}

	//------------------------------------------------------------------------
	private boolean confirmPagesValid()
	{
		// Every page must pass isCollapsible, and once one fails, && skips the calls on later
		// pages. savePages runs whatever the result, so modified flags are cleared even when the
		// dialog stays open.
		boolean combinedValidity = true;
		Enumeration e = listModel.elements();
		while (e.hasMoreElements())
		{
			SectionPanel panel = (SectionPanel) e.nextElement();
			combinedValidity = combinedValidity && panel.isCollapsible();
		}
		savePages();
		return combinedValidity;
	}

	private void savePages()
	{
		// Returns when addTextPages has never run. Otherwise one framework event is sent if any of
		// the four tracked pages changed, and their modified flags are cleared either way, so the
		// next check sees only newer edits.
		if (textEditorPage == null) return;
		if (textEditorPage.isModified()
				|| keymapPage.isModified()
				|| vcsPage
				.isModified()
				|| projectPage.isModified())
		{
         AppContext2.dispatchEvent(new FrameworkEvent(528, this));
		}
		applyPages();
	}

	private void applyPages()
	{
		textEditorPage.clearModified();
		keymapPage.clearModified();
		vcsPage.clearModified();
		projectPage.clearModified();
	 }


	/** @inheritDoc */
	@Override
	public void onReset()
	{
		// Base reset first, then the search is cleared and every page in the model resets itself.
		super.onReset();
		clearSearch();
		resetPages();
	}
	
	//------------------------------------------------------------------------
	private void resetPages()
	{
		Enumeration e = listModel.elements();
		while (e.hasMoreElements())
		{
			SectionPanel panel = (SectionPanel) e.nextElement();
			panel.resetPage();
		}
	}


	/** @inheritDoc */
	@Override
	public void cleanup()
	{
	   // Deregisters from ConfigRegistry, cleans up each section page while the list still holds
	   // it, then empties the list before the base cleanup.
	   ConfigRegistry.getInstance().removeListener(this);
	   for (Object obj : searchList.getElements())
		{
			if (obj instanceof ScrollPaneFactory)
			{
				JViewport vp = ((ScrollPaneFactory) obj).getViewport();
				obj = vp.getView();
			}
			if (!(obj instanceof SectionPanel))
			{
				// not a section page
			} else
			{
				((SectionPanel) obj).cleanup();
			}
		}
	 searchList.removeAllElements();
	 
		super.cleanup();
	}


	public PlanAheadBaseTab getParentSettings()
	{
		
		return parentSettings;
	}		
}
