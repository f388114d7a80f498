/*
 * Builds the viewer for an HLS synthesis report: a general-information strip on top and, below it,
 * an AnimatedPanel with a toolbar plus OutlinePanel on one side and a detail text view on the
 * other. Both the info strip and the outline come from the ModuleInfo that HlsSynthesisReport
 * loads. The toolbar's view widget is linked to the outline once both exist. Toolbar commands
 * arrive through actionPerformed, the show/hide listeners toggle the info strip, and addNotify
 * registers the panel with its report.
 */
package ui.reports.hls;

import com.autoesl.autopilot.ui.models.module.ModuleInfo;
import com.jidesoft.swing.JideBorderLayout;
import com.jidesoft.swing.StyleRange;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.boards.widgets.FormBuilder;
import ui.panel.selection.ListPanelBase;
import ui.analyzer.config.AppContext2;
import ui.report.kind.DocType;
import app.waveform.view.WaveformPanelBase;
import ui.hls.report.table.OutlinePanel;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.StringUtils2;
import ui.utils.lnf.BorderProvider;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.label.StyledResourceLabel;
import ui.utils.swing.panels.AnimatedPanel;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.codeview.ReportDetailView;

public class HlsSynthesisPanel extends WaveformPanelBase implements ActionListener {

	/**
	 * Typed reference to the same report given to the superclass, used for the HLS-specific calls
	 * getSolutionPath, findReportFile and loadModuleInfo.
	 */
	private final HlsSynthesisReport hlsReport;

	/**
	 * Toolbar built by buildTree; it holds the refresh, view-selection and collapse/expand
	 * controls that sit above the outline.
	 */
	private Toolbar resultTree;
	private OutlinePanel outlinePanel;
	private ReportDetailView detailView;
	/**
	 * View selector created in buildTree and linked to outlinePanel in buildLayout; it stays null
	 * until buildContent has run.
	 */
	private ParamWidget viewToolbar;
	ParamWidget refreshButton;
	ParamWidget expandButton;

	AnimatedPanel splitPane;

	/**
	 * The whole layout is built eagerly here, so constructing the panel already triggers the
	 * report's module-info load through getInfoMap.
	 */
	HlsSynthesisPanel(HlsSynthesisReport hlsReport) {
		super(hlsReport);
		this.hlsReport = hlsReport;
		this.buildLayout();
	}

	private void buildLayout() {
		this.setLayout(new BorderLayout());
		// The info strip is added at NORTH; buildContent then adds the split pane with no
		// constraint, which BorderLayout places in CENTER.
		this.buildInfoPanel();
		this.buildContent();
		// Must follow buildContent, because viewToolbar and outlinePanel are both created inside
		// it and are null before it runs.
		ListPanelBase.link(viewToolbar, outlinePanel);
	}

	private void buildInfoPanel() {
		Map<String, String> infoMap = getInfoMap();
		// getInfoMap already falls back to an empty map when no module info loads, so this guard
		// triggers only when ModuleInfo returns a null map. An empty map still builds an empty
		// strip.
		if (infoMap == null)
			return;
		// The same entries are rendered twice: as a multi-row grid for the expanded state and as a
		// single flowing line for the collapsed header.
		JPanel panel = createLabelGrid(infoMap);
		JPanel headerPanel = createFlowPanel(infoMap);

		JPanel innerHeaderPanel = new JPanel(new BorderLayout());
		innerHeaderPanel.setBorder(SwingUtils.createEmptyBorder(0, 0, 0, 10));
		innerHeaderPanel.add(headerPanel, BorderLayout.CENTER);

		JPanel innerDetailPanel = new JPanel(new BorderLayout());
		innerDetailPanel.setBorder(SwingUtils.createEmptyBorder(0, 0, 0, 10));
		innerDetailPanel.add(panel, BorderLayout.CENTER);

		// The expand button sits at the east edge of the header line; pressing it makes
		// ShowDetailsListener swap the header for the grid.
		ResourceJideButton button = new ResourceJideButton(IconSet.FRANK_EXPAND_FIELD.getIcon(),
				"Show general information", null);
		button.setEnabled2(false);
		button.addActionListener(new ShowDetailsListener(this, innerHeaderPanel, innerDetailPanel));
		innerHeaderPanel.add(button, BorderLayout.EAST);

		// The collapse button is held in the NORTH slot of a small panel so it stays at the grid's
		// top-right; HideDetailsListener swaps back to the header.
		button = new ResourceJideButton(IconSet.FRANK_CLOSE_WORKSPACE.getIcon(),
				"Hide general information", null);
		button.setEnabled2(false);
		button.addActionListener(new HideDetailsListener(this, innerHeaderPanel, innerDetailPanel));
		JPanel p = new JPanel(new BorderLayout());
		p.add(button, BorderLayout.NORTH);
		innerDetailPanel.add(p, BorderLayout.EAST);
		// Starts collapsed, with only the header line visible until the expand button is pressed.
		innerDetailPanel.setVisible(false);

		JPanel parent = new JPanel(new JideBorderLayout());
		parent.setBorder(SwingUtils.createEmptyBorder(10, 17, 10, 0));
		parent.add(innerHeaderPanel, JideBorderLayout.NORTH);
		parent.add(innerDetailPanel, JideBorderLayout.CENTER);
		add(parent, BorderLayout.NORTH);
	}

	/**
	 * Puts each entry on its own row, following the map's iteration order, with the bold
	 * uppercased key in column 0 and the value in column 1; row advances once per entry. For key
	 * "project" with value p, the row shows "PROJECT: " next to createProjectLink(p) instead of a
	 * plain field. The prefix test ignores case, so a key such as "projectName" also gets a link.
	 */
	private JPanel createLabelGrid(Map<String, String> map) {
		FormBuilder b = new FormBuilder(false);
		int row = 0;

		for (Entry<String, String> entry : map.entrySet()) {
			String key = (entry.getKey()).toUpperCase() + ": ";
			String value = entry.getValue();
			ResourceLabel label = b.addLabel(0, row, key, null, false);
			label.setFont(label.getFont().deriveFont(Font.BOLD));
			if (entry.getKey().toLowerCase().startsWith("project")) {
				JComponent component = createProjectLink(value);
				b.addComponent(1, row++, component, false);
			} else
				b.addField(1, row++, null, value, null, true);
		}

		return b;
	}

	/**
	 * Lays all entries out left to right on one line with no gaps, bolding each key through a
	 * StyleRange that covers exactly its length.
	 */
	private JPanel createFlowPanel(Map<String, String> map) {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
		for (Entry<String, String> entry : map.entrySet()) {
			String key = (entry.getKey()).toUpperCase() + ":  ";
			String value = entry.getValue();
			// The key is already uppercased with ":  " appended, so lowercasing it gives the same
			// "project" prefix test as the grid. Project entries get a bold label followed by a
			// separate link component.
			if (key.toLowerCase().startsWith("project")) {
				StyledResourceLabel label = new StyledResourceLabel(key, null);
				label.setBorder(SwingUtils.createEmptyBorder(5, 0, 5, 0));
				label.addStyleRange(new StyleRange(0, key.length(), Font.BOLD));
				panel.add(label);
				panel.add(createProjectLink(value));
			} else {
				// Other entries become a single label; for example, key "top" with value "f" gives
				// "TOP:  f", with its first 6 characters, "TOP:  ", set in bold.
				StyledResourceLabel label = createLabel(key + value, null);
				label.addStyleRange(new StyleRange(0, key.length(), Font.BOLD));
				panel.add(label);
			}
		}
		return panel;
	}

	private StyledResourceLabel createLabel(String str, Resource tip) {
		StyledResourceLabel label = new StyledResourceLabel(str, tip);
		// Right padding of 35 separates consecutive labels in the flowing header line.
		label.setBorder(SwingUtils.createEmptyBorder(5, 0, 5, 35));
		return label;
	}

	/**
	 * The link target comes from the report's solution path, not from the value shown; the value
	 * is only the label text. When getSolutionPath finds no "solution" segment it returns an empty
	 * string, and the entry falls back to a plain label with the same padding as the link.
	 */
	private JComponent createProjectLink(String project) {
		String projectPath = hlsReport.getSolutionPath();
		if (StringUtils2.isValid(projectPath)) {
			String tip = "Open HLS Project";

			HyperlinkButton link = new ProjectLinkButton(this, project, new OpenProjectAction(this, projectPath), null);
			link.setAlwaysShowHyperlink(true);
			link.setBorder(SwingUtils.createEmptyBorder(5, 4, 5, 35));

			return link;
		} else {
			StyledResourceLabel label = createLabel(project, null);
			label.setBorder(SwingUtils.createEmptyBorder(5, 4, 5, 35));
			return label;
		}
	}

	private void buildContent() {
		// The first panel holds the toolbar and outline, and the second holds the detail view.
		this.splitPane = new AnimatedPanel();
		splitPane.getFirstPanel().add(buildTreePane());
		splitPane.getSecondPanel().add(buildDetailPane());
		this.add(splitPane);
	}

	private LayoutPanel buildTreePane() {
		LayoutPanel treePane = new LayoutPanel(new BorderLayout());
		treePane.setBorder(BorderProvider.createBorder(true));
		resultTree = buildTree();
		treePane.add(resultTree, BorderLayout.NORTH);
		// getModuleInfo returns the report's cached ModuleInfo, or null if loading failed, and
		// that value goes straight into the outline.
		outlinePanel = new OutlinePanel(getModuleInfo());

		treePane.add(outlinePanel, BorderLayout.CENTER);
		return treePane;
	}

	private Toolbar buildTree() {
		// The panel itself is handed to the toolbar, and the command strings of the buttons added
		// below must match the cases in actionPerformed.
		Toolbar resultTree = new Toolbar(DocType.HLS_SYNTHESIS_REPORT, this, AppContext2.getContext());
		this.refreshButton = AppContext2.createRefreshButton(resultTree);
		// Refresh clicks are routed to a RefreshListener that holds this panel.
		this.refreshButton.addActionListener(new RefreshListener(this));

		resultTree.addSeparator();
		// The key "_hls_synthesis_view" is passed to createViewToolbar, and buildLayout later
		// links the returned widget to the outline.
		this.viewToolbar = ListPanelBase.createViewToolbar(resultTree, this, "_hls_synthesis_view");
		resultTree.addButton("collapse_all", IconSet.COLLAPSE, "Collapse All", null);
		resultTree.addButton("expand_all", IconSet.EXPAND, "Expand All", null);

		// Called only after every button and separator has been added.
		resultTree.finish();
		return resultTree;
	}

	private LayoutPanel buildDetailPane() {
		LayoutPanel detailPane = new LayoutPanel(new BorderLayout());
		detailPane.setBorder(BorderProvider.createBorder(true));
		detailView = AppContext2.createReportView(hlsReport.getConfig(), hlsReport.findReportFile());
		// The detail view is given whatever file findReportFile selects, which can be null when no
		// report file is found.
		detailView = new DetailView(this, AppContext2.getContext(), hlsReport.getConfig(),
				hlsReport.findReportFile());
		detailPane.add(detailView, BorderLayout.CENTER);
		return detailPane;
	}

	/**
	 * Acts only on the collapse_all and expand_all commands; any other command falls through to
	 * the default case and is ignored.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		switch (cmd) {
		case "collapse_all":
			this.collapseAll();
			break;
		case "expand_all":
			this.expandAll();
			break;
		default:
			break;
		}
	}

	public void collapseAll() {
		this.outlinePanel.collapseAll();
	}

	public void expandAll() {
		this.outlinePanel.expandAll();
	}

	/**
	 * Registers with the report after the superclass setup, each time Swing calls addNotify on
	 * this panel.
	 */
	@Override
	public void addNotify() {
		super.addNotify();
		// register panel
		getReport().register(this);
	}

	private ModuleInfo getModuleInfo() {
		return hlsReport.loadModuleInfo();
	}

	/**
	 * Returns an empty map instead of null when the report has no module info, so buildInfoPanel
	 * still builds its strip.
	 */
	private Map<String, String> getInfoMap() {
		ModuleInfo mi = getModuleInfo();
		if (mi == null)
			return new HashMap<String, String>();
		return mi.getGeneralInfoMap();
	}
}
