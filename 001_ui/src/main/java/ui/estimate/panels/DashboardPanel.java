/*
 * Dashboard section of the report. buildContent puts a single "Overview" tab into a tabbed pane,
 * and that tab's scroll pane holds a grid of titled section forms filled from reportData. The
 * build order is buildContent, then buildScrollPane, then layoutPanels, which calls each
 * build…Section method once. Both scroll-bar listeners share this panel's scrollOffset field and
 * its repaintChildren method.
 */
package ui.estimate.panels;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.borders.SpacingBorder;
import ui.utils.swing.actions.ErrorView;
import ui.utils.swing.label.MultilineResourceLabel;
import ui.utils.swing.panels.LabeledList;
import ui.utils.swing.panels.ScrollablePanel;
import ui.utils.swing.panels.form.FormPanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.color.Colors;
import ui.views.gadgetpane.BaseGadgetPane;
import ui.views.gadgetpane.ViewSectionPane;
import ui.k.xppview.ProjectSession;

public class DashboardPanel extends AbstractSectionPanel
{


	TabbedPane tabbedPane;

	private JPanel scrollContent;

	ScrollPaneFactory scrollPane;

	/**
	 * Package-private so that DashboardHorizontalScrollListener can read and overwrite it; it
	 * starts at 0.
	 */
	int scrollOffset = 0;

	/**
	 * Holds the panes repainted by both scroll listeners; repaintChildren does nothing while this
	 * is null.
	 */
	private List<ViewSectionPane> repaintables;

	public DashboardPanel(ProjectSession project)
	{
		super(project, "Dashboard");
	}

	@Override
	public Component buildContent()
	{
		// Every call builds a new tabbed pane, scroll pane and set of section forms, replacing the
		// ones held from any earlier call.
		tabbedPane = new TabbedPane(SwingConstants.TOP, (Resource) null);
		buildScrollPane();
		tabbedPane.addTab("Overview", scrollPane);
		this.add(tabbedPane, BorderLayout.CENTER);
		return tabbedPane;
	}

	private void buildScrollPane()
	{
		scrollContent = new ScrollablePanel();
		scrollContent.setLayout(new BorderLayout());
		scrollPane = new ScrollPaneFactory(scrollContent, 20, 30);
		// Each bar gets its own listener: horizontal moves also update scrollOffset, while
		// vertical moves only repaint.
		scrollPane.getHorizontalScrollBar().addAdjustmentListener(new DashboardHorizontalScrollListener(this));
		scrollPane.getVerticalScrollBar().addAdjustmentListener(new DashboardVerticalScrollListener(this));

		// The default background is set first. Under Synthetica it is replaced with the gadget
		// title background on both the viewport and the content, and the border becomes an empty
		// one.
		scrollPane.getViewport().setBackground(Colors.getDefaultBackground());
		if (LookAndFeelManager.isSynthetica())
		{
			scrollPane.getViewport().setBackground(BaseGadgetPane.getTitleBackground());
			scrollContent.setBackground(BaseGadgetPane.getTitleBackground());
			scrollPane.setBorder(SwingUtils.createEmptyBorder());
		}
		layoutPanels();
	}

	private void layoutPanels()
	{
		// Clearing first means a repeated layout replaces the grid instead of stacking a second
		// one under it.
		scrollContent.removeAll();
		JPanel contents = new JPanel(new GridBagLayout());
		contents.setOpaque(false);
		GridBagConstraints constraints = new GridBagConstraints();

		// Rows are pre-incremented, so the grid starts at row 1. Device selection spans both
		// columns in row 1, estimation and thermal share row 2, correlation and checklist share
		// row 3, and design status spans both columns in row 4.
		int row = 0;
		Insets margin = new Insets(3, 3, 3, 3);
		// The device section fills only horizontally. The paired sections below fill BOTH, so the
		// two cards in a row stretch to the row's full height.
		GridBagConstraints panelConstraints = new GridBagConstraints(0, ++row, 2, 1, 1, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, margin, 0, 0);
		contents.add(buildDeviceSection(), panelConstraints);

		// A weight of 0.5 on each column splits extra width evenly between the left card and the
		// right card.
		panelConstraints = new GridBagConstraints(0, ++row, 1, 1, 0.5, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, margin, 0, 0);
		contents.add(buildEstimationSection(), panelConstraints);

		panelConstraints = new GridBagConstraints(1, row, 1, 1, 0.5, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, margin, 0, 0);
		contents.add(buildThermalSection(), panelConstraints);

		panelConstraints = new GridBagConstraints(0, ++row, 1, 1, 0.5, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, margin, 0, 0);
		contents.add(buildCorrelationSection(), panelConstraints);

		panelConstraints = new GridBagConstraints(1, row, 1, 1, 0.5, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, margin, 0, 0);
		contents.add(buildChecklistSection(), panelConstraints);

		panelConstraints = new GridBagConstraints(0, ++row, 2, 1, 1, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, margin, 0, 0);
		contents.add(buildDesignStatusSection(), panelConstraints);

		// Placing the grid at NORTH keeps it at its preferred height at the top of the scroll
		// view, instead of stretching it to fill the viewport.
		scrollContent.add(contents, BorderLayout.NORTH);
	}

	/**
	 * Called by both scroll listeners on every adjustment; it returns at once when no repaintables
	 * list is set.
	 */
	final void repaintChildren()
	{
		if (repaintables == null)
		{
			return;
		}
		for (ViewSectionPane viewSecPane : repaintables)
		{
			viewSecPane.repaint();
		}
	}

	private JPanel buildActions()
	{
		FormBuilder mainForm = new FormBuilder();
		int column = 0;
		int row = 0;
		mainForm.addButton(column++, row, "New XPP Project", (Resource) null, "new_xpp_project", new NewProjectAction(this));
		mainForm.addButton(column++, row, "Import / Export Files", (Resource) null, "import_export_files", new ImportExportAction(this));
		mainForm.addButton(column++, row, "Reset Defaults", (Resource) null, "reset_defaults", new ResetDefaultsAction(this));
		mainForm.addButton(column++, row, "Export to PDF", (Resource) null, "export_to_pdf", new ExportPdfAction(this));
		return mainForm;
	}

	/**
	 * Puts a new DevicePanel into a titled form as that form's only row.
	 */
	private JPanel buildDeviceSection()
	{
		FormPanel mainForm = new FormPanel("Device Selection");
		int col = 0;
		int row = 0;
		DevicePanel devicePanel = new DevicePanel();
		mainForm.addComponent(col, row++, devicePanel, true);
		return mainForm;
	}

	/**
	 * Stacks a card for the current estimation above a CorrelationTable built from the estimation
	 * detail. The post-incremented row counter places them at form rows 0 and 1.
	 */
	private JPanel buildEstimationSection()
	{
		FormPanel mainForm = new FormPanel("Current Estimation");
		int col = 0;
		int row = 0;
		JPanel cardPanel = createSectionCard(reportData.getCurrentEstimation());
		mainForm.addComponent(col, row++, cardPanel, true);
		CorrelationTable dependentTable = new CorrelationTable(this, project.getContext(), reportData.getEstimationDetail());
		mainForm.addComponent(col, row++, dependentTable, true);
		return mainForm;
	}

	/**
	 * Places the thermal card above a three-row notes label. The label is given a fixed 200 by 30
	 * preferred size, whatever the length of its text.
	 */
	private JPanel buildThermalSection()
	{
		FormPanel mainForm = new FormPanel("Thermal Environment");
		int col = 0;
		int row = 0;
		JPanel cardPanel = createSectionCard(reportData.getThermalEnvironment());
		mainForm.addComponent(col, row++, cardPanel, true);
		MultilineResourceLabel notoArea = new MultilineResourceLabel((Resource) null);
		notoArea.setRows(3);
		notoArea.setText(reportData.getThermalNotes());
		notoArea.setPreferredSize(new Dimension(200, 30));
		mainForm.addComponent(col, row++, notoArea, true);
		return mainForm;
	}

	/**
	 * Places the correlation card above an ErrorView built from the correlation errors in
	 * reportData.
	 */
	private JPanel buildCorrelationSection()
	{
		FormPanel mainForm = new FormPanel("Current Correlation");
		int col = 0;
		int row = 0;
		JPanel cardPanel = createSectionCard(reportData.getCurrentCorrelation());
		mainForm.addComponent(col, row++, cardPanel, true);
		ErrorView errorPane = new ErrorView(project.getContext(), reportData.getCorrelationErrors());
		mainForm.addComponent(col, row++, errorPane, true);
		return mainForm;
	}

	/**
	 * Same layout as the thermal section, using the checklist card and the checklist notes.
	 */
	private JPanel buildChecklistSection()
	{
		FormPanel mainForm = new FormPanel("Schematic Checklist");
		int col = 0;
		int row = 0;
		JPanel cardPanel = createSectionCard(reportData.getSchematicChecklist());
		mainForm.addComponent(col, row++, cardPanel, true);
		MultilineResourceLabel checkListNotes = new MultilineResourceLabel((Resource) null);
		checkListNotes.setRows(3);
		checkListNotes.setText(reportData.getChecklistNotes());
		checkListNotes.setPreferredSize(new Dimension(200, 30));
		mainForm.addComponent(col, row++, checkListNotes, true);
		return mainForm;
	}

	/**
	 * Returns an empty titled form, which the grid still places in the full-width last row.
	 */
	private JPanel buildDesignStatusSection()
	{
		FormPanel mainForm = new FormPanel("Design Status");
		return mainForm;
	}

	/**
	 * Builds a white card with a bottom rule and padding around a LabeledList that shows the given
	 * text. Under Synthetica the rule is a 1-pixel SpacingBorder with 12/15/15/12 padding.
	 * Otherwise it is a 1-pixel matte line in the separator colour with 5/10/5/5 padding.
	 */
	private JPanel createSectionCard(String title)
	{
		JPanel cardLayout = new JPanel(new BorderLayout());
		cardLayout.setBorder(
				LookAndFeelManager.isSynthetica()
						? BorderFactory.createCompoundBorder(new SpacingBorder(0, 0, 1, 0), SwingUtils.createEmptyBorder(12, 15, 15, 12))
						: BorderFactory.createCompoundBorder(SwingUtils.createMatteBorder(0, 0, 1, 0, Colors.separatorColor),
								SwingUtils.createEmptyBorder(5, 10, 5, 5)));
		cardLayout.setBackground(Color.white);
		JPanel contentPanel = new JPanel(new BorderLayout());
		contentPanel.setOpaque(false);
		LabeledList labeledList = new LabeledList(title, (Resource) null);
		SwingUtils.applyLabelStyle(labeledList, false);
		contentPanel.add(labeledList, BorderLayout.CENTER);
		contentPanel.setBorder(SwingUtils.createEmptyBorder(0, 0, 0, 0));
		cardLayout.add(contentPanel, BorderLayout.CENTER);
		return cardLayout;
	}

}
