/*
 * Builds the getting started page: a split pane with recent-item lists on the left and open and
 * resource link buttons on the right. Recent entries are read from AppContext2 settings into one
 * list per kind, and each non-empty kind becomes a titled RecentList section whose listeners live
 * in the sibling classes of this package. Those listeners reach back through package-visible
 * members: the selectionBusy flag, the RecentList fields and openRecentItem, which maps a list
 * kind to a command and hands the path to its handler. refreshRecentLists reloads settings and
 * rebuilds the left section in place.
 */
package ui.gettingstarted;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.PlanAheadBaseTab;
import ui.commands.FrankCommand;
import ui.commands.CommandHandler;
import ui.open.handler.OpenDirectoryCommand;
import ui.open.handler.OpenFileHandler;
import ui.analyzer.config.AppContext2;
import ui.lifecycle.RecentListType;
import ui.report.kind.DocType;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.ActionKey;
import ui.frmwork.resources.Resource;
import ui.utils.AppUtils;
import ui.utils.lnf.BorderProvider;
import ui.utils.setup.ContentSplitPane;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton2;
import ui.utils.swing.color.Colors;
import ui.utils.swing.filterlist.RolloverHighlighter;
import ui.utils.swing.label.ResourceLabel;
import ui.views.gettingstarted.GettingStartedBase;

/**
 * Getting started page with the recent item lists and the open and resource buttons.
 */
public class GettingStartedPage extends GettingStartedBase {

	/**
	 * Fill colour behind the right-hand button area inside its scroll pane.
	 */
	private static final Color PANEL_BACKGROUND = new Color(242,242,242);
	/**
	 * Package-visible; here it colours the bold section titles above each recent list.
	 */
	static final Color ACCENT_COLOR = new Color(0,180,166);
	private static final int DEFAULT_WIDTH = 380;

	/**
	 * Recent entries per kind, read from settings by loadRecentLists. A null or empty list makes
	 * the matching has check false, so no section is built for it.
	 */
	private List<String> recentCompileSummaries;
	private List<String> recentLinkSummaries;
	private List<String> recentRunSummaries;
	private List<String> recentAieCompileSummaries;
	private List<String> recentAieRunSummaries;
	private List<String> recentXclbins;
	private List<String> recentReports;
	private List<String> recentDirectories;
	/**
	 * Set by RecentListSelectionListener while it opens an item and clears the selection. While it
	 * is set, the selection change caused by that clearing opens nothing.
	 */
	boolean selectionBusy;
	/**
	 * Left column: the welcome banner at NORTH and, when any recents exist, recentSectionPanel at
	 * CENTER.
	 */
	private JPanel recentsSidebar;
	/**
	 * Current recent section; null after removeRecentSection until populateRecents builds a new
	 * one.
	 */
	private JPanel recentSectionPanel;
	/**
	 * Package-visible so RecentListScrollListener can reach them. Each stays null until a section
	 * of its kind is built, and populateRecents reassigns only the kinds that are non-empty at
	 * that time.
	 */
	RecentList compileList;
	RecentList linkList;
	RecentList runList;
	RecentList aieCompileList;
	RecentList aieRunList;
	RecentList xclbinsList;
	RecentList reportsList;
	RecentList directoriesList;
	
	public GettingStartedPage(PlanAheadBaseTab tab) {
		super(DocType.GETTING_STARTED, tab);
		init();
	}

	/**
	 * Settings must be loaded before createMainContent, because populateRecents decides from these
	 * fields which sections to build; PaddedPanel keeps the content inside the page insets.
	 */
	private void init() {
		loadRecentLists();
		JPanel panel = new PaddedPanel(this, new BorderLayout(0, 0));
		panel.add(createMainContent(), BorderLayout.CENTER);
		add(panel, BorderLayout.CENTER);
	}
	
	private void loadRecentLists() {
		// load most recently used entries by kind
		this.recentCompileSummaries = AppContext2.getSettings().getCompileSummaries();
		this.recentLinkSummaries = AppContext2.getSettings().getLinkSummaries();
		this.recentRunSummaries = AppContext2.getSettings().getRunSummaries();
		this.recentAieCompileSummaries = AppContext2.getSettings().getAieCompileSummaries();
		this.recentAieRunSummaries = AppContext2.getSettings().getAieRunSummaries();
		this.recentXclbins = AppContext2.getSettings().getXclbins();
		this.recentReports = AppContext2.getSettings().getReports();
		this.recentDirectories = AppContext2.getSettings().getRecentDirectories();
	}

	/**
	 * Two panes, the recents sidebar first and the scrolled button area second, with a single
	 * proportion value for them and a divider width scaled from 17.
	 */
	private JPanel createMainContent() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(getContentBackground());
		ContentSplitPane pane = new ContentSplitPane();
		pane.setDividerSize(SwingUtils.scaled(17.0F));

		pane.setProportionalLayout(true);

		// left side: recent lists
		pane.addPane(createRecentsSidebar());

		JPanel panel2 = createButtonPanel();

		// right side: buttons on a light background inside a scroll pane
		JPanel fillPanel = new JPanel(new BorderLayout());
		fillPanel.setOpaque(true);
		fillPanel.setBackground(PANEL_BACKGROUND);
		fillPanel.add(panel2, BorderLayout.CENTER);	
		
		// The scroll pane and its viewport are transparent, so the PANEL_BACKGROUND fill shows
		// through.
		ScrollPaneFactory scrollPane = new ScrollPaneFactory(fillPanel);
		scrollPane.setOpaque(false);
		scrollPane.getViewport().setOpaque(false);
		scrollPane.setBorder(SwingUtils.createEmptyBorder());
		pane.addPane(scrollPane);

		pane.setProportions(new double[] {0.35});

		panel.add(pane, BorderLayout.CENTER);
		return panel;
	}

	/**
	 * Reloads the lists from settings before detaching the old section, so a following
	 * populateRecents sees current data. If the section was built but never attached,
	 * Container.remove has no effect and the reference is still cleared.
	 */
	public void removeRecentSection() {
		loadRecentLists();
		if (recentSectionPanel != null && recentsSidebar != null) {
			recentsSidebar.remove(recentSectionPanel);
			recentsSidebar.revalidate();
			recentsSidebar.repaint();
			recentSectionPanel = null;
		}
	}

	/**
	 * Call after the stored recent lists change. The old section is dropped, and a new one is
	 * built from the reloaded data with new RecentList objects and a new scroll listener.
	 */
	public void refreshRecentLists() {
		removeRecentSection();
		if (recentsSidebar != null) {
			populateRecents(recentsSidebar);
			recentsSidebar.revalidate();
			recentsSidebar.repaint();
		}
	}

	private Color getContentBackground() {
		return Color.WHITE;
	}

	/**
	 * The minimum width of 250 takes its height from the preferred size, so it is read only after
	 * populateRecents has added the sections.
	 */
	private JPanel createRecentsSidebar() {
		recentsSidebar = new JPanel(new BorderLayout());
		recentsSidebar.setBorder(SwingUtils.createEmptyBorder(0, 13, 23, 0));
		JPanel panel = new WelcomeBannerPanel(this, new BorderLayout());
		recentsSidebar.add(panel, BorderLayout.NORTH);
		populateRecents(recentsSidebar);
		recentsSidebar.setMinimumSize(new Dimension(250, recentsSidebar.getPreferredSize().height));
		return recentsSidebar;
	}

	/**
	 * Builds the OPEN RECENT heading, then one titled section per non-empty kind in a vertical
	 * scrolled column, ordered compile, link, run, AIE compile, AIE run, xclbins, directories,
	 * reports. The section panel is always built and stored, but it is attached to the sidebar
	 * only when hasAnyRecents is true.
	 */
	private void populateRecents(JPanel recentsSidebar) {
		if (recentsSidebar == null)
		{
			return;
		}
		JPanel innerPanel = new JPanel(new BorderLayout());
		int contentInset = getContentInset();
		// A heading with no image key and no buttons gets only the spacer row and the title label.
		innerPanel.add(createLabeledButton("OPEN RECENT", null, null, null), BorderLayout.WEST);
		recentSectionPanel = new JPanel(new BorderLayout());
		recentSectionPanel.add(innerPanel, BorderLayout.NORTH);

		// create sub panels based on file types in recents
		JPanel listPanel = new JPanel();
		listPanel.setLayout(new BoxLayout(listPanel, BoxLayout.Y_AXIS));

		final ScrollPaneFactory scrollPane = new ScrollPaneFactory(listPanel);
		scrollPane.setOpaque(false);
		// Scroll steps are 20 per unit and 100 per block.
		scrollPane.getVerticalScrollBar().setBlockIncrement(100);
		scrollPane.getVerticalScrollBar().setUnitIncrement(20);
		scrollPane.getViewport().setOpaque(false);
		scrollPane.setBorder(SwingUtils.createEmptyBorder(0, contentInset, 0, 0));		

		// Each list is created only after its has check passes, so getRecentItems never hands
		// toListModel a null list here.
		if (hasCompileSummaries()) {
			compileList = createRecentList(RecentListType.RECENT_COMPILE_SUMMARIES_LIST);
			listPanel.add(createRecentSection(RecentListType.RECENT_COMPILE_SUMMARIES_LIST, compileList));
		}

		if (hasLinkSummaries()) {
			linkList = createRecentList(RecentListType.RECENT_LINK_SUMMARIES_LIST);
			listPanel.add(createRecentSection(RecentListType.RECENT_LINK_SUMMARIES_LIST, linkList));
		}

		if (hasRunSummaries()) {
			runList = createRecentList(RecentListType.RECENT_RUN_SUMMARIES_LIST);
			listPanel.add(createRecentSection(RecentListType.RECENT_RUN_SUMMARIES_LIST, runList));
		}
		
		if (hasAieCompileSummaries()) {
			aieCompileList = createRecentList(RecentListType.RECENT_AIE_COMPILE_SUMMARIES_LIST);
			listPanel.add(createRecentSection(RecentListType.RECENT_AIE_COMPILE_SUMMARIES_LIST, aieCompileList));
		}

		if (hasAieRunSummaries()) {
			aieRunList = createRecentList(RecentListType.RECENT_AIE_RUN_SUMMARIES_LIST);
			listPanel.add(createRecentSection(RecentListType.RECENT_AIE_RUN_SUMMARIES_LIST, aieRunList));
		}

		if (hasXclbins()) {
			xclbinsList = createRecentList(RecentListType.RECENT_XCLBINS_LIST);
			listPanel.add(createRecentSection(RecentListType.RECENT_XCLBINS_LIST, xclbinsList));
		}

		if (hasDirectories()) {
			directoriesList = createRecentList(RecentListType.RECENT_DIRECTORIES_LIST);
			listPanel.add(createRecentSection(RecentListType.RECENT_DIRECTORIES_LIST, directoriesList));
		}		
		
		if (hasReports()) {
			reportsList = createRecentList(RecentListType.RECENT_REPORTS_LIST);
			listPanel.add(createRecentSection(RecentListType.RECENT_REPORTS_LIST, reportsList));
		}

		recentSectionPanel.add(scrollPane, BorderLayout.CENTER);
			
		if(hasAnyRecents())
		{
			recentsSidebar.add(recentSectionPanel, BorderLayout.CENTER);
		}

		// The listener goes on this call's new scroll pane, so each rebuild registers exactly one
		// on its own pane.
		scrollPane.getVerticalScrollBar().addAdjustmentListener(new RecentListScrollListener(this));
	}
	
	/**
	 * Puts the kind's name and resource in a bold 11-point accent title above the given list
	 * component.
	 */
	private JComponent createRecentSection(RecentListType type, Component comp) 
	{
		JPanel panel = new JPanel(new BorderLayout());
		ResourceLabel label = new ResourceLabel(type.getName(), type.getResource());
		label.setBorder(SwingUtils.createEmptyBorder(7, 1, 6, 1));
		label.setFont(BorderProvider.getFont(Font.BOLD, 11f));
		label.setForeground(ACCENT_COLOR);
		panel.add(label, BorderLayout.NORTH);
		panel.add(comp, BorderLayout.CENTER);
		return panel;
	}

	/**
	 * Two grid rows: the header panel in row 0, and in row 1 the OPEN and RESOURCES columns.
	 * Horizontal glue before, between and after the columns splits the free width around them.
	 */
	private JPanel createButtonPanel() {

		final FormBuilder grid = new ButtonGridPanel(this, false, new Insets(0,0,0,0));
		grid.setOpaque(false);
		int row = 0;		

		JPanel headerPanel = new HeaderPanel(this, new BorderLayout());
		headerPanel.setOpaque(false);
		grid.placeInGrid(0,row++,1,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,1.0,headerPanel);
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel ,BoxLayout.X_AXIS));
		buttonPanel.setOpaque(false);
		buttonPanel.setBorder(SwingUtils.createEmptyBorder(0, 20, 20, 0));
		
		// Any non-null image key makes createLabeledButton add an image row, so the empty key
		// passed for RESOURCES also gets one.
		FormBuilder openButton = createLabeledButton("OPEN", "VITIS", createOpenButtons(), null);
		buttonPanel.add( Box.createHorizontalGlue() );
		buttonPanel.add(openButton);
		FormBuilder resourceButton = createLabeledButton("RESOURCES", "", createHelpButtons(), null);
		buttonPanel.add( Box.createHorizontalGlue() );
		buttonPanel.add(resourceButton);
		buttonPanel.add( Box.createHorizontalGlue() );
		
		grid.placeInGrid(0,row,1,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,1.0,buttonPanel);
		return grid;
	}

	/**
	 * Stacks rows from the top: an image when imageKeyName is non-null, a spacer, the bold
	 * 15-point title with the content inset on both sides, then panelOfButtons when given. row
	 * advances only for the rows actually added.
	 */
	private FormBuilder createLabeledButton(String title, String imageKeyName, JPanel panelOfButtons, Resource description) {
		FormBuilder f = new FormBuilder(false, new Insets(0, 0, 0, 0));
		f.setOpaque(false);
		int row = 0;
		if(imageKeyName != null)
		{
			int width = 320;
			// The height passed to ImagePanel is width times this ratio: 320 × 0.34715 ≈ 111.1.
			double ar = 0.3471502590673575;
			JPanel imagePanel = new ImagePanel(this, new BorderLayout(), imageKeyName, width, width * ar );
			imagePanel.setOpaque(false);
			f.addComponentRow(0, row++, imagePanel, false);
		}

		final JPanel spacerPanel = createSpacerPanel();
		f.addComponentRow(0, row++, spacerPanel, false);		
		ResourceLabel l = f.addLabel(0, row++, title, description);		
		l.setFont(BorderProvider.getFont(Font.BOLD, 15f));
		int contentInset = getContentInset();
		l.setBorder(SwingUtils.createEmptyBorder(16, contentInset, 15, contentInset));
		if(panelOfButtons != null)
		{
			f.addComponentRow(0, row, panelOfButtons, false);			
		}
		return f;
	}
	
	private JPanel createSpacerPanel() {
		JPanel panel = new SpacerPanel(this);
		return panel;
	}

	/**
	 * Each open button fires a CommandListener bound to its own FrankCommand key.
	 */
	private JPanel createOpenButtons() 
	{
		JPanel panel = getButtonPanel();
		panel.add(createLinkButton("Open Summary", null, createCommandListener(FrankCommand.OPEN_SUMMARY)) );
		panel.add(createLinkButton("Open Binary Container", null, createCommandListener(FrankCommand.OPEN_BINARY_CONTAINER)) );
		panel.add(createLinkButton("Open Directory", null, createCommandListener(FrankCommand.OPEN_DIRECTORY)) );
		return panel;
	}
	
	private JPanel createOpenRunButtons() 
	{
		JPanel panel = getButtonPanel();
		panel.add(createLinkButton("Open Run Summary", null, createCommandListener(FrankCommand.OPEN_RUN_SUMMARY)) );
		return panel;
	}		

	/**
	 * Same pattern as the open buttons, with the two help command keys.
	 */
	private JPanel createHelpButtons() 
	{
		JPanel panel = getButtonPanel();
		final ResourceJideButton2 docu = createLinkButton("Documentation", null, createCommandListener(FrankCommand.DOC_HELP));
		panel.add(docu);
		final ResourceJideButton2 table = createLinkButton("Acme Developer", null, createCommandListener(FrankCommand.DEVELOPER_HELP));
		panel.add(table);
		return panel;
	}

	/**
	 * Wraps the key together with this page in a CommandListener.
	 */
	private ActionListener createCommandListener(ActionKey key)
	{
		return new CommandListener(this, key);
	}

	/**
	 * A vertical, transparent column, so the links sit one under another on the parent's
	 * background.
	 */
	private JPanel getButtonPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.setOpaque(false);
		return panel;
	}

	/**
	 * Link buttons get 8 above and below, the content inset of 17 on the left so their text lines
	 * up with the titles, and 3 on the right. Text is placed left of any icon.
	 */
	private ResourceJideButton2 createLinkButton(String labelText, Resource resource, ActionListener actionListener) 
	{
		final ResourceJideButton2 ret = new StyledLinkButton(this, labelText, null);
		ret.m_resource = resource;
		ret.setBorder(SwingUtils.createEmptyBorder(8, getContentInset(), 8, 3));
		Font f = BorderProvider.getPlainFont(15f);
		ret.setFont(f);		
		ret.setHorizontalTextPosition(SwingConstants.LEFT);
		// Focus is turned off only when AppUtils.isTclBusy() is false at build time; otherwise the
		// button keeps its default focus settings.
		if(!AppUtils.isTclBusy())
		{
			ret.setRequestFocusEnabled(false);
			ret.setFocusable(false);
		}		
		if(actionListener != null)
		{
			ret.addActionListener(actionListener);
		}
		// Added to every button, even with a null resource, so leaving any link clears the status
		// bar.
		ret.addMouseListener(new DescriptionMouseListener(this, resource));
		return ret;
	}
	
	/**
	 * True when at least one kind has a non-null, non-empty list; this decides whether the recent
	 * section is attached.
	 */
	private boolean hasAnyRecents() 
	{
		return hasCompileSummaries() || hasLinkSummaries() || hasRunSummaries() || hasAieCompileSummaries()
				|| hasAieRunSummaries() || hasXclbins() || hasReports() || hasDirectories();
	}

	/**
	 * Null and empty both count as nothing to show; the other has checks follow the same rule.
	 */
	private boolean hasLinkSummaries() {
		return recentLinkSummaries != null && recentLinkSummaries.size() > 0;
	}

	private boolean hasCompileSummaries() {
		return recentCompileSummaries != null && recentCompileSummaries.size() > 0;
	}

	private boolean hasRunSummaries() {
		return recentRunSummaries != null && recentRunSummaries.size() > 0;
	}

	private boolean hasAieCompileSummaries() {
		return recentAieCompileSummaries != null && recentAieCompileSummaries.size() > 0;
	}

	private boolean hasAieRunSummaries() {
		return recentAieRunSummaries != null && recentAieRunSummaries.size() > 0;
	}


	private boolean hasXclbins() {
		return recentXclbins != null && recentXclbins.size() > 0;
	}

	private boolean hasReports() {
		return recentReports != null && recentReports.size() > 0;
	}

	private boolean hasDirectories() {
		return recentDirectories != null && recentDirectories.size() > 0;
	}

	/**
	 * Builds the model and list from the stored entries of this kind, then attaches the selection
	 * listener that opens an entry.
	 */
	private RecentList createRecentList(RecentListType type) 
	{
		RecentList rj = createRecentJList(buildListModel(type), type, type.getResource());
		rj.addListSelectionListener(new RecentListSelectionListener(this, rj, type));
		return rj;
	}

	/**
	 * Deferred with invokeLater, so by the time this runs the selection listener has already
	 * cleared the selection and reset selectionBusy. Each kind maps to a fixed FrankCommand,
	 * except reports.
	 */
	void openRecentItem(final String fileToOpen, RecentListType kind) {
		SwingUtilities.invokeLater(() -> {
			FrankCommand key = null;
			switch(kind)
			{
			case RECENT_COMPILE_SUMMARIES_LIST:				
				key = FrankCommand.OPEN_COMPILE_SUMMARY;
				break;
			case RECENT_AIE_COMPILE_SUMMARIES_LIST:				
				key = FrankCommand.OPEN_AIE_COMPILE_SUMMARY;
				break;				
			case RECENT_LINK_SUMMARIES_LIST:
				key = FrankCommand.OPEN_LINK_SUMMARY;
				break;
			case RECENT_RUN_SUMMARIES_LIST:
				key = FrankCommand.OPEN_RUN_SUMMARY;
				break;
			case RECENT_AIE_RUN_SUMMARIES_LIST:
				key = FrankCommand.OPEN_AIE_RUN_SUMMARY;
				break;
			case RECENT_XCLBINS_LIST:
				key = FrankCommand.OPEN_BINARY_CONTAINER;
				break;
			case RECENT_REPORTS_LIST:
				// Only reports take their command from the file itself rather than from the list
				// kind.
				key = AppContext2.getDialogKind(new File(fileToOpen));
				break;	
			case RECENT_DIRECTORIES_LIST:
				key = FrankCommand.OPEN_DIRECTORY;	
				break;		
			}
			// The handler registered for the key decides how to open the path: files go through
			// openFile and directories through openDirectory.
			CommandHandler handler = AppContext2.getDialogTarget(key);
			// A handler of neither type leaves the item unopened without any message.
			if(handler instanceof OpenFileHandler)
			{
				((OpenFileHandler)handler).openFile(fileToOpen);
			}
			else if(handler instanceof OpenDirectoryCommand)
			{
				((OpenDirectoryCommand)handler).openDirectory(fileToOpen);
			}
		});
	}

	/**
	 * Copies the current entries of this kind into a new list model, so later changes to the
	 * stored list appear only after a rebuild.
	 */
	private DefaultListModel<String> buildListModel(RecentListType type) 
	{
		return toListModel(getRecentItems(type));
	}
	
	/**
	 * A kind not handled here yields an empty list instead of null, which gives an empty model.
	 */
	private List<String> getRecentItems(RecentListType type)
	{
		switch (type) 
		{
		case RECENT_COMPILE_SUMMARIES_LIST:
			return recentCompileSummaries;
		case RECENT_LINK_SUMMARIES_LIST:
			return recentLinkSummaries;
		case RECENT_RUN_SUMMARIES_LIST:
			return recentRunSummaries;
		case RECENT_AIE_COMPILE_SUMMARIES_LIST:
			return recentAieCompileSummaries;
		case RECENT_AIE_RUN_SUMMARIES_LIST:
			return recentAieRunSummaries;
		case RECENT_XCLBINS_LIST:
			return recentXclbins;
		case RECENT_REPORTS_LIST:
			return recentReports;
		case RECENT_DIRECTORIES_LIST:
			return recentDirectories;
		default:
			return new ArrayList<String>();
		}
	}

	private DefaultListModel<String> toListModel(Collection<String> items) 
	{
		DefaultListModel<String> model = new DefaultListModel<String>();
		for (String item : items) {
			model.addElement(item);
		}
		return model;
	}

	/**
	 * A fixed cell height of -1 makes JList size each row from the renderer, so rows may differ in
	 * height. Rollover highlighting marks the hovered row, and the mouse and motion listeners put
	 * its entry in the status bar.
	 */
	private RecentList createRecentJList(DefaultListModel<String> model, RecentListType kind, Resource resource) 
	{
		final RecentList rj = new RecentList(this, model, resource);
		rj.setBackground(getListBackground());
		rj.setFixedCellHeight(-1);
		rj.setCellRenderer(new RecentCellRenderer());
		rj.setRolloverEnabled(true);
		rj.addHighlighter(new RolloverHighlighter());

		rj.addMouseListener(new RecentListMouseListener(this, rj, kind));
		rj.addMouseMotionListener(new RecentListMotionListener(this, rj));

		return rj;
	}

	private Color getListBackground() {
		return Colors.getBackgroundColor();
	}

	/**
	 * A shared inset of 17, used for titles, link buttons and the recent list scroll pane so their
	 * left edges line up.
	 */
	final int getContentInset() {
		return 17;
	}

	/**
	 * Returns an empty panel with zero preferred size; the visible page is added to this component
	 * directly in init.
	 */
	@Override
	public JComponent getContent() {
		JPanel panel = new JPanel();
		panel.setPreferredSize(new Dimension(0,0));
		return panel;
	}

	/**
	 * This page has nothing to hide, so these overrides are empty.
	 */
	@Override
	public void hideProjects() {
	}
	
	@Override
	public void hideCheckpoints() {
	}

	@Override
	public void hideIpLocations() {
	}
	
}
