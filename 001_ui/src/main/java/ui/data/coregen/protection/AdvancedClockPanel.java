/*
 * Shows an advanced clock editor built from the "Advance Clock Configuration" parameter group. It
 * lays out a grid of five clock lines, each with a reference source, base and add values, a
 * divider and a multiplier, plus two computed frequency labels. Each clock line is backed by a
 * ClockRow, which fills the VCO column, and a DerivedClockRow, which fills the output frequency
 * column. Both rows call refClockFreq to turn the selected reference name into a number. The
 * constructor builds the grid, registers for model changes, then calls modelUpdated once so the
 * computed labels start filled; each later model update recomputes all rows.
 */
package ui.data.coregen.protection;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.resources.Resource;
import ui.strings.UiStrings;
import ui.utils.lnf.BorderProvider;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.setup.ContentSplitPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.panels.collapsible.CollapsiblePanel;
import ui.views.ReportView;
import ui.views.ViewType;

class AdvancedClockPanel extends ReportView implements
		ModelListener, ClusterEventListener,
		FrameworkListener {

	/**
	 * Parameter group created from the model in the constructor; every editor and value shown in
	 * this view is read from it by ParamKeys key.
	 */
	ParamGroup configPanel = null;

	private static final String browserViewId = "browser_view";
	private static final String groupViewId = "groupView";
	private boolean ready;
	private JComponent content;
	/**
	 * Computed rows, two per clock line in the order ClockRow then DerivedClockRow (ten in all),
	 * filled by buildEditorPanel and walked by modelUpdated.
	 */
	private Vector<ClockRow> rows;
	/**
	 * Owning tabs panel; the model-change listener is registered on its model.
	 */
	final ClockConfigTabsPanel outer;

	public AdvancedClockPanel(ClockConfigTabsPanel clockConfigTabsPanel, HACGCJModel model) {
		super(ViewType.CORE_VIEW, null);
		outer = clockConfigTabsPanel;
		configPanel = ParamGroupFactory.of(model).create(
				"Advance Clock Configuration");
		long start = System.currentTimeMillis();
		// Created before the listener is registered below, so a model callback that arrives early
		// loops over an empty list instead of hitting null.
		rows = new Vector<ClockRow>();

		ready = true;
		outer.model.addModelListener((ModelListener) this);

		// Must exist before buildLayout, which places it in this view.
		panelHelper = CachedItem.create("Clock Configuration", configPanel,
				this);
		buildLayout();

		// buildLayout fills rows through buildEditorPanel, so it has to run before this first
		// recompute; otherwise the computed labels would stay blank until the next model change.
		modelUpdated(model);
	}

	/** build all panel elements */
	private void buildLayout() {
		// Outside Synthetica the helper goes on the west edge; under Synthetica it is placed
		// inside the grid instead, below a bordered margin panel.
		if (!LookAndFeelManager.isSynthetica())
			add(panelHelper, BorderLayout.WEST);
		JPanel cpanel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 0;
		gbc.gridy = 0;

		// Row 0 is left empty; the editor panel goes in row 1 with a 10-pixel margin, and the
		// insets are then reset so later rows get none.
		gbc.gridy++;
		gbc.insets = new Insets(10, 10, 10, 10);
		cpanel.add(buildEditorPanel(), gbc);
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.gridy++;
		if (LookAndFeelManager.isSynthetica()) {
			LayoutPanel margin = new LayoutPanel();

			margin.setBorder(BorderProvider.createBorder(false));
			cpanel.add(margin, gbc);
			gbc.gridy++;
			cpanel.add(panelHelper, gbc);

			gbc.gridy++;
		}
		// Only the split pane gets weight, so it takes all spare space while the rows above keep
		// their preferred height.
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		JideSplitPane mainSplitHorz = new ContentSplitPane(0);
		mainSplitHorz.add(configPanel);
		mainSplitHorz.setShowGripper(true);
		mainSplitHorz.setProportionalLayout(true);
		cpanel.add(mainSplitHorz, gbc);


		add(cpanel, BorderLayout.CENTER);
	}

	@Override
	public void accepts(FrameworkEvent e) {
		// Only event type 7 is handled, by refreshing the helper panel; every other type is
		// ignored.
		int type = e.getType();
		switch (type) {
		case 7:
			refreshPanelHelper();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onEvent(ConfigNotification notification) {
	}

	public void applySettings(ParamChangeEvent e) {
		configPanel.apply(e);
	}

	public ParamGroup getConfigPanel() {
		return configPanel;
	}

	/**
	 * Builds the PLL grid: for each of the five clocks it fetches the parameters, creates a blank
	 * VCO label and output label, and registers the two rows that compute them. Headers go in row
	 * 0 and clocks in rows 1 to 5; by column, the reference-select editor, base editor, add
	 * editor, VCO label, divisor editor, multiplier name, multiplier editor and output label. Each
	 * key must resolve to a parameter, since getName or getEditor is called on the results.
	 */
	public LayoutPanel buildEditorPanel() {
		ParamInfo autoComputeParam = configPanel
				.getParam(ParamKeys.autoCompute);

		// get clock parameters from model
		ParamInfo b1Base = configPanel.getParam(ParamKeys.b1Base);
		ParamInfo b1RefSelectParameter = configPanel
				.getParam(ParamKeys.b1RefSelect);
		ParamInfo b1Selector = configPanel.getParam(ParamKeys.b1Selector);
		ParamInfo b1Add = configPanel.getParam(ParamKeys.b1Add);
		ParamInfo b1Divisor = configPanel.getParam(ParamKeys.b1Divisor);
		ParamInfo b1Multiplier = configPanel.getParam(ParamKeys.b1Multiplier);
		ParamInfo b1RefSelect = configPanel.getParam(ParamKeys.b1RefSelect);

		ResourceLabel d1 = createLabel("", null);
		ResourceLabel b1 = createLabel("", null);
		// The ClockRow writes into d1 and the DerivedClockRow into b1; both read the same
		// selector, add, reference and divisor parameters, so each model update refreshes both
		// labels of the clock.
		rows.add(new ClockRow(this, b1Base, b1Selector, b1Add,
				b1RefSelect, b1Divisor, d1));
		rows.add(new DerivedClockRow(this, b1Multiplier, b1Selector, b1Add,
				b1RefSelect, b1Divisor, b1Base, b1));

		// get clock parameters from model
		ParamInfo b2Base = configPanel.getParam(ParamKeys.b2Base);
		ParamInfo b2RefSelectParameter = configPanel
				.getParam(ParamKeys.b2RefSelect);
		ParamInfo b2Selector = configPanel.getParam(ParamKeys.b2Selector);
		ParamInfo b2Add = configPanel.getParam(ParamKeys.b2Add);
		ParamInfo b2Divisor = configPanel.getParam(ParamKeys.b2Divisor);
		ParamInfo b2Multiplier = configPanel.getParam(ParamKeys.b2Multiplier);
		ParamInfo b2RefSelect = configPanel.getParam(ParamKeys.b2RefSelect);

		ResourceLabel d2 = createLabel("", null);
		ResourceLabel b2 = createLabel("", null);
		rows.add(new ClockRow(this, b2Base, b2Selector, b2Add,
				b2RefSelect, b2Divisor, d2));
		rows.add(new DerivedClockRow(this, b2Multiplier, b2Selector, b2Add,
				b2RefSelect, b2Divisor, b2Base, b2));

		// get clock parameters from model
		ParamInfo b3Base = configPanel.getParam(ParamKeys.b3Base);
		ParamInfo b3RefSelectParameter = configPanel
				.getParam(ParamKeys.b3RefSelect);
		ParamInfo b3Selector = configPanel.getParam(ParamKeys.b3Selector);
		ParamInfo b3Add = configPanel.getParam(ParamKeys.b3Add);
		ParamInfo b3Divisor = configPanel.getParam(ParamKeys.b3Divisor);
		ParamInfo b3Multiplier = configPanel.getParam(ParamKeys.b3Multiplier);
		ParamInfo b3RefSelect = configPanel.getParam(ParamKeys.b3RefSelect);

		ResourceLabel d3 = createLabel("", null);
		ResourceLabel b3 = createLabel("", null);
		rows.add(new ClockRow(this, b3Base, b3Selector, b3Add,
				b3RefSelect, b3Divisor, d3));
		rows.add(new DerivedClockRow(this, b3Multiplier, b3Selector, b3Add,
				b3RefSelect, b3Divisor, b3Base, b3));

		// get clock parameters from model
		ParamInfo b4Base = configPanel.getParam(ParamKeys.b4Base);
		ParamInfo b4RefSelectParameter = configPanel
				.getParam(ParamKeys.b4RefSelect);
		ParamInfo b4Selector = configPanel.getParam(ParamKeys.b4Selector);
		ParamInfo b4Add = configPanel.getParam(ParamKeys.b4Add);
		ParamInfo b4Divisor = configPanel.getParam(ParamKeys.b4Divisor);
		ParamInfo b4Multiplier = configPanel.getParam(ParamKeys.b4Multiplier);
		ParamInfo b4RefSelect = configPanel.getParam(ParamKeys.b4RefSelect);

		ResourceLabel d4 = createLabel("", null);
		ResourceLabel b4 = createLabel("", null);
		rows.add(new ClockRow(this, b4Base, b4Selector, b4Add,
				b4RefSelect, b4Divisor, d4));
		rows.add(new DerivedClockRow(this, b4Multiplier, b4Selector, b4Add,
				b4RefSelect, b4Divisor, b4Base, b4));

		// get clock parameters from model
		ParamInfo b5Base = configPanel.getParam(ParamKeys.b5Base);
		ParamInfo b5RefSelectParameter = configPanel
				.getParam(ParamKeys.b5RefSelect);
		ParamInfo b5Selector = configPanel.getParam(ParamKeys.b5Selector);
		ParamInfo b5Add = configPanel.getParam(ParamKeys.b5Add);
		ParamInfo b5Divisor = configPanel.getParam(ParamKeys.b5Divisor);
		ParamInfo b5Multiplier = configPanel.getParam(ParamKeys.b5Multiplier);
		ParamInfo b5RefSelect = configPanel.getParam(ParamKeys.b5RefSelect);

		ResourceLabel d5 = createLabel("", null);
		ResourceLabel b5 = createLabel("", null);
		rows.add(new ClockRow(this, b5Base, b5Selector, b5Add,
				b5RefSelect, b5Divisor, d5));
		rows.add(new DerivedClockRow(this, b5Multiplier, b5Selector, b5Add,
				b5RefSelect, b5Divisor, b5Base, b5));

		LayoutPanel clockPanel = new LayoutPanel(new GridBagLayout());
		LayoutPanel cdpPanel = new LayoutPanel(new GridBagLayout());

		ResourceLabel name = createLabel("Name", UiStrings.PSSPanelClockingPage_NAME);
		String div2Caption = "DIV 2";
		ResourceLabel div2 = createLabel("DIV2", UiStrings.PSSPanelClockingPage_DIV_2);
		ResourceLabel mult = createLabel("Multiplier", UiStrings.PSSPanelClockingPage_MULTIPLIER);
		ResourceLabel fracData = createLabel("FRACDATA", UiStrings.PSSPanelClockingPage_FRACDATA);
		ResourceLabel vco = createLabel("VCO (MHz)", UiStrings.PSSPanelClockingPage_VCO);
		ResourceLabel source = createLabel("Source",UiStrings.PSSPanelClockingPage_SOURCE);
		
		ResourceLabel label1 = createLabel(b1Base.getName(), null);
		ResourceLabel label2 = createLabel(b2Base.getName(), null);
		ResourceLabel label3 = createLabel(b3Base.getName(), null);
		ResourceLabel label4 = createLabel(b4Base.getName(), null);
		ResourceLabel label5 = createLabel(b5Base.getName(), null);

		
		ResourceLabel cdp = createLabel("Cross domain Path", UiStrings.PSSPanelClockingPage_CROSS_DOMAIN_PATH);
		ResourceLabel divisors = createLabel("Divisors", UiStrings.PSSPanelClockingPage_DIVISORS);
		ResourceLabel outputFreq = createLabel("Output Freq(MHz)", UiStrings.PSSPanelClockingPage_OUTPUT_FREQ);
		
		ResourceLabel multOne = createLabel(b1Multiplier.getName(), null);
		ResourceLabel multTwo = createLabel(b2Multiplier.getName(), null);
		ResourceLabel multThree = createLabel(b3Multiplier.getName(), null);
		ResourceLabel multFour = createLabel(b4Multiplier.getName(), null);
		ResourceLabel multFive = createLabel(b5Multiplier.getName(), null);

		ParamInfo flagA = configPanel.getParam(ParamKeys.crossDomainFlagA);
		
		ParamInfo flagB = configPanel.getParam(ParamKeys.crossDomainFlagB);
	
		// With flag_offset 0 the FRACDATA column 3 and the add editors are placed and later
		// columns sit at 4 to 8; a value of 1 would skip column 3 and shift each later column left
		// by one, e.g. VCO from 4 to 3.
		int flag_offset = 0;
		
		// This one constraints object is shared by every addCell call below.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;

		addCell(gbc, 0, 0, clockPanel, name);
		addCell(gbc, 1, 0, clockPanel, source);
		addCell(gbc, 2, 0, clockPanel, mult);
		if(flag_offset == 0)
			addCell(gbc, 3, 0, clockPanel, fracData);
		addCell(gbc, 4-flag_offset, 0, clockPanel, vco);
		addCell(gbc, 5-flag_offset, 0, clockPanel, div2);
		addCell(gbc, 6-flag_offset, 0, clockPanel, cdp);
		addCell(gbc, 7-flag_offset, 0, clockPanel, divisors);
		addCell(gbc, 8-flag_offset, 0, clockPanel, outputFreq);
		
		addCell(gbc, 0, 1, clockPanel, label1);
		addCell(gbc, 0, 2, clockPanel, label2);
		addCell(gbc, 0, 3, clockPanel, label3);
		addCell(gbc, 0, 4, clockPanel, label4);
		addCell(gbc, 0, 5, clockPanel, label5);
		
		addCell(gbc, 1, 1, clockPanel, b1RefSelectParameter.getEditor());
		addCell(gbc, 1, 2, clockPanel, b2RefSelectParameter.getEditor());
		addCell(gbc, 1, 3, clockPanel, b3RefSelectParameter.getEditor());
		addCell(gbc, 1, 4, clockPanel, b4RefSelectParameter.getEditor());
		addCell(gbc, 1, 5, clockPanel, b5RefSelectParameter.getEditor());
		
		addCell(gbc, 2, 1, clockPanel, b1Base.getEditor());
		addCell(gbc, 2, 2, clockPanel, b2Base.getEditor());
		addCell(gbc, 2, 3, clockPanel, b3Base.getEditor());
		addCell(gbc, 2, 4, clockPanel, b4Base.getEditor());
		addCell(gbc, 2, 5, clockPanel, b5Base.getEditor());

		if(flag_offset == 0){
			addCell(gbc, 3, 1, clockPanel, b1Add.getEditor());
			addCell(gbc, 3, 2, clockPanel, b2Add.getEditor());
			addCell(gbc, 3, 3, clockPanel, b3Add.getEditor());
			addCell(gbc, 3, 4, clockPanel, b4Add.getEditor());
			addCell(gbc, 3, 5, clockPanel, b5Add.getEditor());
		}
		
		addCell(gbc, 4-flag_offset, 1, clockPanel, d1);
		addCell(gbc, 4-flag_offset, 2, clockPanel, d2);
		addCell(gbc, 4-flag_offset, 3, clockPanel, d3);
		addCell(gbc, 4-flag_offset, 4, clockPanel, d4);
		addCell(gbc, 4-flag_offset, 5, clockPanel, d5);
		
		addCell(gbc, 5-flag_offset, 1, clockPanel, b1Divisor.getEditor());
		addCell(gbc, 5-flag_offset, 2, clockPanel, b2Divisor.getEditor());
		addCell(gbc, 5-flag_offset, 3, clockPanel, b3Divisor.getEditor());
		addCell(gbc, 5-flag_offset, 4, clockPanel, b4Divisor.getEditor());
		addCell(gbc, 5-flag_offset, 5, clockPanel, b5Divisor.getEditor());
		
		addCell(gbc, 6-flag_offset, 1, clockPanel, multOne);
		addCell(gbc, 6-flag_offset, 2, clockPanel, multTwo);
		addCell(gbc, 6-flag_offset, 3, clockPanel, multThree);
		addCell(gbc, 6-flag_offset, 4, clockPanel, multFour);
		addCell(gbc, 6-flag_offset, 5, clockPanel, multFive);
		
		addCell(gbc, 7-flag_offset, 1, clockPanel, b1Multiplier.getEditor());
		addCell(gbc, 7-flag_offset, 2, clockPanel, b2Multiplier.getEditor());
		addCell(gbc, 7-flag_offset, 3, clockPanel, b3Multiplier.getEditor());
		addCell(gbc, 7-flag_offset, 4, clockPanel, b4Multiplier.getEditor());
		addCell(gbc, 7-flag_offset, 5, clockPanel, b5Multiplier.getEditor());
		
		addCell(gbc, 8-flag_offset, 1, clockPanel, b1);
		addCell(gbc, 8-flag_offset, 2, clockPanel, b2);
		addCell(gbc, 8-flag_offset, 3, clockPanel, b3);
		addCell(gbc, 8-flag_offset, 4, clockPanel, b4);
		addCell(gbc, 8-flag_offset, 5, clockPanel, b5);
		
		// Both collapsibles start collapsed, so the grid stays hidden until PLL Options is
		// expanded.
		CollapsiblePanel cdpo = SwingUtils.createCollapsible("Cross Domain PLL",
				cdpPanel, UiStrings.PSSPanelClockingPage_CROSS_DOMAIN_PLL);
		cdpo.setCollapsed(true);
		CollapsiblePanel pllOptions = SwingUtils.createCollapsible("PLL Options",
				clockPanel, UiStrings.PSSPanelClockingPage_PLL_OPTIONS);
		pllOptions.setCollapsed(true);
		
		gbc.fill = GridBagConstraints.NONE;

		LayoutPanel collapsiblePanel = new LayoutPanel(new BorderLayout(10,
				10));
		collapsiblePanel.add(pllOptions, BorderLayout.WEST);
		
		// The auto-compute editor sits on top and the collapsed grid below it at the west edge.
		LayoutPanel editorpanel= new LayoutPanel(new BorderLayout(10,10));
		editorpanel.add(autoComputeParam.getEditor(), BorderLayout.NORTH);
		editorpanel.add(collapsiblePanel, BorderLayout.WEST);
		
		autoComputeParam.getEditor().setBorder(SwingUtils.createEmptyBorder(1, 1, 1, 1));
		
		// The auto-compute editor must be a MessageView or this cast throws ClassCastException; it
		// is handed the confirmation text about replacing the current clock data.
		MessageView messageLabel = (MessageView) autoComputeParam.getEditor();
		messageLabel
				.showMessage(
						"",
						"Current PS clock configuration data will get replaced with new settings based on auto computation method.\nDo you want to continue?");

	return editorpanel;	
	}

	/**
	 * Wraps text in a ResourceLabel with an etched border so grid cells look alike; the blank
	 * labels made here are the ones the rows later write into.
	 */
	private ResourceLabel createLabel(String text, Resource resource) {
		ResourceLabel label = new ResourceLabel(text, resource);
		label.setBorder(BorderFactory.createEtchedBorder());
		return label;
	}

	 /**
	  * Changes only gridx and gridy on the shared constraints before adding, so the caller's other
	  * settings, such as fill HORIZONTAL, apply to every cell.
	  */
	 private void addCell(GridBagConstraints gbc, int x, int y,
			JPanel cpanel, JComponent label) {
		gbc.gridx = x;
		gbc.gridy = y;
		cpanel.add(label, gbc);
	}

	@Override
	public void modelReset(HACGCJModel model) {
	}

	@Override
	public void modelUpdated(HACGCJModel model) {
		// Recomputes each row in list order; a row whose values fail to parse keeps its old label
		// text and does not stop the rows after it.
		for (int i = 0; i < rows.size(); i++)
			rows.get(i).updateOutput();
	}

	/**
	 * Maps a reference-select value to its reference clock parameter and parses that parameter's
	 * current value, e.g. "PSS_REF_CLK" with value "50" gives 50.0. Unknown names, a missing
	 * parameter or an unparsable value all give 0.0, which makes the row's product 0.0. refSelect
	 * must not be null, as equals is called on it.
	 */
	float refClockFreq(String refSelect) {
		Object obj = null;
		float f = 0.0f;

		if (refSelect.equals("PSS_REF_CLK")) {
			obj = configPanel.getParam(ParamKeys.pssRefClk);
		} else if (refSelect.equals("PSS_ALT_REF_CLK")) {
			obj = configPanel.getParam(ParamKeys.pssAltRefClk);
		} else if (refSelect.equals("VIDEO_REF_CLK")) {
			obj = configPanel.getParam(ParamKeys.videoRefClk);
		} else if (refSelect.equals("AUX_REF_CLK")) {
			obj = configPanel.getParam(ParamKeys.auxRefClk);
		} else if (refSelect.equals("GT_REF_CLK")) {
			obj = configPanel.getParam(ParamKeys.gtRefClk);
		} else {
			return 0.0f;
		}

		if (obj != null)
			try {
				f = Float.parseFloat(((ParamInfo) obj).getCurrentValue());
			} catch (NumberFormatException nfe) {
				f = 0.0f;
			}
		return f;
	}

}
