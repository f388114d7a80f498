package ui.boards.settings;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.ProjectWindow;
import ui.frmwork.Preferences;
import ui.project.Project2;
import ui.settings.pages.AbstractSettingsPanel;
import ui.settings.pages.AlertsPage;
import ui.settings.pages.BitstreamSettingsPanel;
import ui.settings.pages.BoardRepositoryPage;
import ui.settings.pages.CodeCompletionPage;
import ui.settings.pages.ConfirmationsPage;
import ui.settings.pages.ElaborationSettingsPanel;
import ui.settings.pages.ExampleProjectsPage;
import ui.settings.pages.FontsAndColorsPage;
import ui.settings.pages.HelpSettingsPage;
import ui.settings.pages.ImplementationSettingsPage;
import ui.settings.pages.IpPackagerPage;
import ui.settings.pages.IpSettingsPage;
import ui.settings.pages.LsfConfigPage;
import ui.settings.pages.ManualConfigPanel;
import ui.settings.pages.MiscSettingsPage;
import ui.settings.pages.NotificationsPage;
import ui.settings.pages.RemoteHostsPage;
import ui.settings.pages.ReportStrategiesPage;
import ui.settings.pages.RepositorySettingsPage;
import ui.settings.pages.RunStrategiesPage;
import ui.settings.pages.SelectionRulesPage;
import ui.settings.pages.ShortcutsPage;
import ui.settings.pages.SourceFilePage;
import ui.settings.pages.SyntaxCheckingPage;
import ui.settings.pages.SynthesisSettings;
import ui.settings.pages.TabsSettingsPage;
import ui.settings.pages.TclStyleSettings;
import ui.settings.pages.TextEditorSettingsPage;
import ui.settings.pages.ThirdPartyToolsPage;
import ui.settings.pages.VerilogStyleSettings;
import ui.settings.pages.VhdlStyleSettings;
import ui.settings.pages.WarningsPage;
import ui.settings.pages.WebTalkPage;
import ui.settings.pages.WindowBehaviorPage;
import ui.settings.pages.XHubStorePage;
import ui.settings.pages.XdcStyleSettings;
import ui.frmwork.resources.Resource;
import ui.views.ProjectView;
import ui.views.editor.actions.CodeEditorBase;
import ui.views.workspace.DialogOwner;

/**
 * The settings dialog: a tree of categories and pages on the left, the selected page on the
 * right, OK, Cancel and Apply below. The pages of the open project come first when a project is
 * open; the tool pages follow. A page is built the first time it is shown.
 */
public class SettingsContext extends JDialog {

	private static final long serialVersionUID = 1L;

	/** The separator of the names in a navigation path, as in "IP > Packager". */
	private static final String PATH_SEPARATOR = ">";

	/** The dialog opened last, while it is open. */
	private static SettingsContext instance;

	// --------------------------------------------------------------------------------
	// Pages that other pages reach through the dialog
	// --------------------------------------------------------------------------------

	/** The synthesis settings of the project, when a project is open. */
	public AbstractSettingsPanel synthesisPanel;

	/** The implementation settings of the project, when a project is open. */
	public AbstractSettingsPanel implementationPanel;

	/** The settings panel whose table the other run pages keep in step with: the implementation page. */
	public AbstractSettingsPanel settingsPanel;

	/** The bitstream settings of the project, when a project is open. */
	public BitstreamSettingsPanel panel;

	/** The store page. */
	public XHubStorePage storePage;

	/** The example projects page. */
	public ExampleProjectsPage examplesPage;

	/** Every page of the dialog, in the order of the tree. */
	public final List<SettingsPage> pages = new ArrayList<>();

	// --------------------------------------------------------------------------------
	// State
	// --------------------------------------------------------------------------------

	private final ProjectWindow parentWindow;
	private final Preferences preferences;
	private final Project2 project;

	private final DefaultMutableTreeNode root = new DefaultMutableTreeNode("Settings");
	private final DefaultTreeModel treeModel = new DefaultTreeModel(root);
	private final JTree tree = new JTree(treeModel);
	private final CardLayout cards = new CardLayout();
	private final JPanel pagePanel = new JPanel(cards);
	private final JLabel descriptionLabel = new JLabel();
	private final JButton okButton = new JButton("OK");
	private final JButton cancelButton = new JButton("Cancel");
	private final JButton applyButton = new JButton("Apply");

	private SettingsPage currentPage;
	/** The page the user chose while the shown page decides whether it may be left. */
	private SettingsPage pendingPage;
	private boolean previewHidden;
	private boolean optionsEnabled = true;
	private boolean lspEnabled;

	/**
	 * @param parent the component the dialog is placed over
	 * @param parentWindow the main window that owns the dialog; its project's pages are shown
	 * @param title the title of the dialog
	 * @param preferences the preferences that the tool pages edit
	 */
	public SettingsContext(Component parent, ProjectWindow parentWindow, String title, Preferences preferences) {
		// A null parent or a window parent is used as it is; any other component is replaced by
		// its window. The dialog is modeless.
		super(parent == null || parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent),
				title, ModalityType.MODELESS);
		this.parentWindow = parentWindow;
		this.preferences = preferences != null ? preferences : Preferences.getInstance();
		this.project = parentWindow != null ? parentWindow.getProject() : null;
		// The close box goes through cancel, so closing the window drops the edits just as Cancel
		// does.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosing(java.awt.event.WindowEvent e) {
				cancel();
			}
		});
		// The layout must exist before the pages, because installPage adds to the tree and to the
		// card panel.
		buildLayout();
		createPages();
		// Apply starts disabled, even if a page called setChanged(true) while it was being made.
		setChanged(false);
		// instance is set only after the pages exist. Only cleanup clears it; closeDialog does
		// not.
		instance = this;
	}

	/** The settings dialog opened last, or null when none is open. */
	public static SettingsContext getInstance() {
		return instance;
	}

	// --------------------------------------------------------------------------------
	// Layout and pages
	// --------------------------------------------------------------------------------

	private void buildLayout() {
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.addTreeSelectionListener(e -> {
			TreePath path = e.getNewLeadSelectionPath();
			if (path == null)
				return;
			Object node = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
			// showPage selects the node of the page it shows. That fires this listener again, and
			// the check against currentPage ignores it.
			if (node instanceof SettingsPage && node != currentPage) {
				SettingsPage target = (SettingsPage) node;
				// No page is shown yet, so there is none to leave.
				if (currentPage == null) {
					showPage(target);
					return;
				}
				// The shown page decides whether it may be left (SettingsPage.tryLeave).
				pendingPage = target;
				currentPage.tryLeave();
				pendingPage = null;
				// The page was not left, so its node is selected again and the tree matches the
				// shown page.
				if (currentPage != target)
					showPage(currentPage);
			}
		});

		descriptionLabel.setBorder(BorderFactory.createEmptyBorder(6, 8, 6, 8));
		JPanel right = new JPanel(new BorderLayout());
		right.add(descriptionLabel, BorderLayout.NORTH);
		right.add(pagePanel, BorderLayout.CENTER);

		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), right);
		split.setDividerLocation(220);

		// OK closes the dialog only when every built page has stored its changes.
		okButton.addActionListener(e -> {
			if (apply())
				closeDialog();
		});
		cancelButton.addActionListener(e -> cancel());
		applyButton.addActionListener(e -> apply());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(cancelButton);
		buttons.add(applyButton);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(split, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Enter triggers OK.
		getRootPane().setDefaultButton(okButton);
		setPreferredSize(new Dimension(960, 680));
	}

	/**
	 * Creates the pages: the project's pages when a project is open, then the tool pages.
	 */
	private void createPages() {
		// parentWindow is never null here, because the project comes from it.
		if (project != null) {
			DialogOwner owner = parentWindow.getViews();
			addCategory("Project");
			installPage("Project", new ui.gui.projectsettings.dialog.GeneralPage(this, project, owner));
			installPage("Project", new ui.gui.projectsettings.dialog.SimulationPage(this, project, owner));
			installPage("Project", new ElaborationSettingsPanel(this, project));
			synthesisPanel = new SynthesisSettings(this, project, owner);
			installPage("Project", synthesisPanel);
			implementationPanel = new ImplementationSettingsPage(this, project, owner);
			// settingsPanel is the same object as implementationPanel.
			settingsPanel = implementationPanel;
			installPage("Project", implementationPanel);
			panel = new BitstreamSettingsPanel(this, project);
			installPage("Project", panel);
			installPage("Project", new RepositorySettingsPage(this, project));
			installPage("Project", new IpPackagerPage(this, project));
			// the project pages are built with the dialog, then take its project and window
			for (SettingsPage page : pages) {
				if (page instanceof ProjectSettingsPage) {
					page.ensureBuilt();
					((ProjectSettingsPage) page).initialize(this, project, owner);
				}
			}
		}

		addCategory("Tool");
		installPage("Tool", new ui.settings.pages.ProjectSettingsPage(this));
		installPage("Tool", new IpSettingsPage(this));
		installPage("Tool", new SourceFilePage(this));
		installPage("Tool", new MiscSettingsPage(this));
		installPage("Tool", new RunStrategiesPage(this));
		installPage("Tool", new ReportStrategiesPage(this));
		installPage("Tool", new SelectionRulesPage(this));
		installPage("Tool", new ui.boards.settings.pages.DisplaySettingsPage(this));
		installPage("Tool", new ShortcutsPage(this));
		installPage("Tool", new ThirdPartyToolsPage(this));
		installPage("Tool", new WebTalkPage(this));
		installPage("Tool", new HelpSettingsPage(this));

		addCategory("Remote Hosts");
		installPage("Remote Hosts", new RemoteHostsPage(this));
		installPage("Remote Hosts", new ManualConfigPanel(this));
		installPage("Remote Hosts", new LsfConfigPage(this));

		addCategory("Window Behavior");
		installPage("Window Behavior", new WindowBehaviorPage(this));
		installPage("Window Behavior", new AlertsPage(this));
		installPage("Window Behavior", new ConfirmationsPage(this));
		installPage("Window Behavior", new NotificationsPage(this));
		installPage("Window Behavior", new WarningsPage(this));

		addCategory("Text Editor");
		installPage("Text Editor", new TextEditorSettingsPage(this));
		installPage("Text Editor", new FontsAndColorsPage(this));
		installPage("Text Editor", new CodeCompletionPage(this));
		installPage("Text Editor", new SyntaxCheckingPage(this));
		installPage("Text Editor", new TabsSettingsPage(this));
		installPage("Text Editor", new VhdlStyleSettings(this));
		installPage("Text Editor", new VerilogStyleSettings(this));
		installPage("Text Editor", new XdcStyleSettings(this));
		installPage("Text Editor", new TclStyleSettings(this));

		addCategory("Store");
		storePage = new XHubStorePage(this);
		installPage("Store", storePage);
		installPage("Store", new BoardRepositoryPage(this));
		examplesPage = new ExampleProjectsPage(this);
		installPage("Store", examplesPage);

		// root.add does not notify the model, so the tree is reloaded once every node is in.
		treeModel.reload();
		// getRowCount grows as rows expand, so nested nodes are expanded too.
		for (int row = 0; row < tree.getRowCount(); row++)
			tree.expandRow(row);
	}

	/**
	 * Adds a category of that name at the top of the tree, unless there is one.
	 */
	public void addCategory(String name) {
		// Only the top level is searched, so a name used deeper in the tree still gets a new
		// top-level category.
		if (findNode(root, name) == null)
			root.add(new DefaultMutableTreeNode(name));
		treeModel.reload();
	}

	/**
	 * Adds the page to the dialog, under the category of that name (at the top when null).
	 */
	public void installPage(String category, SettingsPage page) {
		// A null category puts the page at the top. An unknown category is created first.
		DefaultMutableTreeNode parent = category == null ? root : findNode(root, category);
		if (parent == null) {
			addCategory(category);
			parent = findNode(root, category);
		}
		// The tree, pages and the card panel must each hold the page once. pages gives the tree
		// order that apply and showDialog use.
		parent.add(new DefaultMutableTreeNode(page));
		pages.add(page);
		pagePanel.add(page, cardName(page));
	}

	/**
	 * Puts a page back into the dialog after it rebuilt its content, and shows it; a page that the
	 * dialog does not hold yet goes at the top of the tree.
	 */
	public void installPage(SettingsPage page) {
		if (pages.contains(page)) {
			pagePanel.remove(page);
			// The card name depends only on the page object, so the page comes back under the same
			// name.
			pagePanel.add(page, cardName(page));
			pagePanel.revalidate();
			showPage(page);
		} else {
			// A new page is added at the top without being shown.
			installPage(null, page);
			treeModel.reload();
		}
	}

	private static DefaultMutableTreeNode findNode(DefaultMutableTreeNode parent, String name) {
		Enumeration<?> children = parent.children();
		while (children.hasMoreElements()) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) children.nextElement();
			// Category nodes hold their name. A page node matches when the page's string form
			// equals the name.
			if (name.equals(String.valueOf(child.getUserObject())))
				return child;
		}
		return null;
	}

	private static String cardName(SettingsPage page) {
		// The name depends only on the page object, not its page name, so it stays the same for
		// the page's whole life.
		return page.getClass().getName() + "@" + System.identityHashCode(page);
	}

	// --------------------------------------------------------------------------------
	// Showing pages
	// --------------------------------------------------------------------------------

	/**
	 * The page of that name, or null.
	 */
	public SettingsPage getPage(String name) {
		for (SettingsPage page : pages) {
			// The first page in tree order with that name is returned. Pages with no name are
			// skipped.
			if (page.getPageName() != null && page.getPageName().equals(name))
				return page;
		}
		return null;
	}

	/**
	 * Builds the page if needed and shows it; a null page changes nothing.
	 */
	public void showPage(SettingsPage page) {
		if (page == null)
			return;
		// A page is built the first time it is shown.
		page.ensureBuilt();
		page.onShow();
		// currentPage is set before the tree selection changes, so the selection listener sees the
		// page as already shown.
		currentPage = page;
		cards.show(pagePanel, cardName(page));
		String description = page.getDescription();
		// The description falls back to the page name.
		descriptionLabel.setText(description != null ? description : page.getPageName());
		Resource resource = page.getDescriptionResource();
		descriptionLabel.setToolTipText(resource != null ? resource.getDescription() : null);
		DefaultMutableTreeNode node = findPageNode(root, page);
		if (node != null) {
			TreePath path = new TreePath(node.getPath());
			// Selecting only on a change keeps the selection listener from firing needlessly.
			if (!path.equals(tree.getSelectionPath())) {
				tree.setSelectionPath(path);
				tree.scrollPathToVisible(path);
			}
		}
	}

	/** Shows the page the user chose, once the page that was shown lets itself be left. */
	public void leavePage(SettingsPage page) {
		// This does nothing outside the selection listener's tryLeave call, because pendingPage is
		// null there.
		if (page == currentPage && pendingPage != null)
			showPage(pendingPage);
	}

	public void selectPage(SettingsPage page) {
		showPage(page);
	}

	/**
	 * Shows the page of that name.
	 */
	public void selectTab(String name) {
		showPage(getPage(name));
	}

	/**
	 * Shows the page at the end of a path of names, as in "IP > Packager"; the last name is enough
	 * when the path does not follow the tree.
	 */
	public void navigateTo(String path) {
		// "IP > Packager" gives "IP " and " Packager", and each part is trimmed. Each step
		// searches only the children of the node before it.
		String[] names = path.split(PATH_SEPARATOR);
		DefaultMutableTreeNode node = root;
		for (String name : names) {
			// Once a name is not found, the rest of the path is skipped.
			node = node == null ? null : findNode(node, name.trim());
		}
		if (node != null && node.getUserObject() instanceof SettingsPage)
			showPage((SettingsPage) node.getUserObject());
		else
			showPage(getPage(names[names.length - 1].trim()));
	}

	private static DefaultMutableTreeNode findPageNode(DefaultMutableTreeNode parent, SettingsPage page) {
		// Nodes are compared by identity across the whole tree.
		Enumeration<?> nodes = parent.depthFirstEnumeration();
		while (nodes.hasMoreElements()) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
			if (node.getUserObject() == page)
				return node;
		}
		return null;
	}

	public SettingsPage getCurrentPage() {
		return currentPage;
	}

	/**
	 * Shows the dialog over its parent, on the first page unless a page was chosen.
	 */
	public void showDialog() {
		// Without a chosen page, the first page in tree order is shown.
		if (currentPage == null && !pages.isEmpty())
			showPage(pages.get(0));
		pack();
		// A null owner centres the dialog on the screen.
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	public void closeDialog() {
		setVisible(false);
		// Closing neither clears instance nor cleans up the pages; cleanup does both.
		dispose();
	}

	// --------------------------------------------------------------------------------
	// OK, Cancel, Apply
	// --------------------------------------------------------------------------------

	/**
	 * Has every built page store its changes. A page that refuses is shown and the rest are left.
	 * @return true when every page stored its changes
	 */
	public boolean apply() {
		for (SettingsPage page : pages) {
			// Pages that were never built hold no edits and are skipped. The pages before a
			// refusing page have already stored their changes, while preferences.store and the
			// reset of Apply happen only when all succeed.
			if (page.isBuilt() && !page.applyPage()) {
				showPage(page);
				return false;
			}
		}
		// the tool settings are kept in the settings folder at once
		preferences.store();
		setChanged(false);
		return true;
	}

	/** Drops the edits of every built page and closes the dialog. */
	public void cancel() {
		// The built pages are reverted before the dialog closes, so a reopened page shows the
		// stored settings.
		refresh();
		closeDialog();
	}

	/** Puts the stored settings back into every built page. */
	public void refresh() {
		for (SettingsPage page : pages) {
			if (page.isBuilt())
				page.revertPage();
		}
		setChanged(false);
	}

	/** Enables Apply once something was edited. */
	public void setChanged(boolean changed) {
		applyButton.setEnabled(changed);
	}

	public JButton getOkButton() {
		return okButton;
	}

	public JButton getCancelButton() {
		return cancelButton;
	}

	public JButton getApplyButton() {
		return applyButton;
	}

	/** Releases the pages and the dialog. */
	public void cleanup() {
		// Every page is cleaned up, whether it was built or not.
		for (SettingsPage page : pages)
			page.cleanup();
		dispose();
		// instance is cleared only while it is still this dialog, so a newer dialog stays
		// registered.
		if (instance == this)
			instance = null;
	}

	// --------------------------------------------------------------------------------
	// What the pages read
	// --------------------------------------------------------------------------------

	public ProjectWindow getParentWindow() {
		return parentWindow;
	}

	public Preferences getPreferences() {
		return preferences;
	}

	/** The open project whose pages the dialog shows, or null. */
	public Project2 getProject() {
		return project;
	}

	/** The window the pages work in (the project view of the main window), or null. */
	public ProjectView getWindow() {
		return getSession();
	}

	/** The project view of the main window, or null. */
	public ProjectView getSession() {
		// The current view is read on each call, not kept.
		return parentWindow != null ? parentWindow.getCurrentView() : null;
	}

	/**
	 * Enables or disables the text editor option pages (all but the page that chooses the editor):
	 * an outside editor takes no options.
	 */
	public void setOptionsEnabled(boolean enabled) {
		// The state is kept so that pages built later get it through applyTo.
		optionsEnabled = enabled;
		for (SettingsPage page : pages) {
			// Only subclasses of TextEditorSettingsPage are affected; the page of that exact class
			// stays enabled.
			if (page instanceof TextEditorSettingsPage && page.getClass() != TextEditorSettingsPage.class)
				setEnabledTree(page, enabled);
		}
	}

	public boolean isOptionsEnabled() {
		return optionsEnabled;
	}

	/**
	 * Gives a text editor option page (built or refreshed after the editor was chosen) the state of
	 * the options: its controls are enabled only while an editor of the tool is used.
	 */
	public void applyTo(SettingsPage page) {
		if (page instanceof TextEditorSettingsPage && page.getClass() != TextEditorSettingsPage.class)
			setEnabledTree(page, optionsEnabled);
	}

	private static void setEnabledTree(Component component, boolean enabled) {
		// Each descendant is set too, because disabling a Swing container leaves its children
		// enabled.
		component.setEnabled(enabled);
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents())
				setEnabledTree(child, enabled);
		}
	}

	/** A code editor for the previews of the text editor pages, in the editor font of the settings. */
	public CodeEditorBase createCodeEditor() {
		CodeEditorBase editor = new CodeEditorBase();
		// The logical monospaced family is used, plain, at 12 points.
		editor.setFont(createFont(Font.MONOSPACED, Font.PLAIN, 12));
		return editor;
	}

	/** The font of that family, style and size. */
	public Font createFont(String family, int style, int size) {
		return new Font(family, style, size);
	}

	/** Lays out and repaints every built page again, after the fonts or the theme changed. */
	public void refreshPages() {
		for (SettingsPage page : pages) {
			// Pages that were never built have nothing laid out, so they are skipped.
			if (page.isBuilt()) {
				page.revalidate();
				page.repaint();
			}
		}
	}

	/** Whether syntax checking runs through the language server, as chosen on the syntax page. */
	public boolean isLspEnabled() {
		return lspEnabled;
	}

	public void setLspEnabled(boolean lspEnabled) {
		this.lspEnabled = lspEnabled;
	}

	/** Whether the language pages leave out their preview editor. */
	public boolean isPreviewHidden() {
		return previewHidden;
	}

	public void setPreviewHidden(boolean previewHidden) {
		this.previewHidden = previewHidden;
	}
}
