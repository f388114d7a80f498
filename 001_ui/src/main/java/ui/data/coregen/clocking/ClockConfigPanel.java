/*
 * Builds the advanced clock configuration view. It has a PLL table for the APLL, RPLL, NPLL and
 * PPLL, plus the parameter group that ClockParamFactory creates from the page's group definition.
 * For each PLL, buildPllEditor places the source, multiplier, CLKOUTDIV and divisor editors beside
 * two read-only labels. It also registers a ClockRow and a DividedClockRow that write computed
 * frequencies into those labels. The panel listens to the page model, and each onModelChanged
 * recomputes all rows, which call back into getRefClockFreq to turn a source name into a reference
 * frequency.
 */
package ui.data.coregen.clocking;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.data.coregen.config.ModeSwitchEditor;
import ui.data.coregen.protection.ParamChangeEvent;
import ui.data.coregen.protection.ParamGroup;
import ui.data.coregen.protection.ParamInfo;
import ui.data.coregen.config.pages.protection.ParamViewHeader;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.resources.Resource;
import ui.strings.ElfStrings;
import ui.utils.lnf.BorderProvider;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.setup.ContentSplitPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.panels.collapsible.CollapsiblePanel;
import ui.views.ReportView;
import ui.views.ViewType;

class ClockConfigPanel extends ReportView implements ModelListener,
		ClusterEventListener, FrameworkListener {

	/**
	 * Parameter group built in the constructor; buildPllEditor looks up every PLL parameter in it
	 * by key, and buildLayout puts it in the lower split pane.
	 */
	ParamGroup params = null;
	/**
	 * Clock-mode parameter row, null until buildPllEditor runs; its editor and parameter are shown
	 * or hidden according to PMC_CIPS_MODE.
	 */
	ParamWidget pllEditorRow = null;
	/**
	 * Collapsible wrapper around the PLL table, created collapsed by buildPllEditor.
	 */
	CollapsiblePanel pllOptionsPanel = null;

	private static final String BROWSER_VIEW_KEY = "browser_view";
	private static final String GROUP_VIEW_KEY = "groupView";
	// Are we ready?
	private boolean ready;
	private JComponent contentComponent;
	/**
	 * The eight computed-frequency rows: a ClockRow then a DividedClockRow for each PLL, in the
	 * order APLL, RPLL, NPLL, PPLL.
	 */
	private Vector<ClockRow> rows;
	final ClockingPage  page;

	public ClockConfigPanel(ClockingPage page, HACGCJModel model) {
		super(ViewType.CORE_VIEW, null);
		this.page = page;
		// The factory is fetched for page.model, not for the model argument; the listener
		// registration below also uses the page's model.
		ClockParamFactory factory = ClockParamFactory
				.getInstance(page.model);
		params = factory.createGroup("Advance Clock Configuration", page.groupDefinition);
		long time = System.currentTimeMillis();
		// rows must exist before buildLayout, because buildPllEditor adds to it.
		rows= new Vector<ClockRow>();
		this.ready = true;
		page.model.addModelListener(this);
		viewHeader = ParamViewHeader
				.create("Clock Configuration", params, this);
		// buildLayout runs before onModelChanged so that rows is filled and pllEditorRow is set
		// when the first refresh reads them; that call gives the table labels their first values.
		buildLayout();
		onModelChanged(model);

	}

	/**
	 * Lays the panel out as a vertical grid: the PLL editor block with a 10-pixel margin, then
	 * (under Synthetica only) a section border and the view header, then a split pane holding the
	 * parameter group. Other looks place the header to the WEST instead. gridy is raised to 1
	 * before the first add, so under Synthetica the rows are 1 to 4 and otherwise 1 and 2.
	 */
	private void buildLayout() {
		if (!LookAndFeelManager.isSynthetica()) {
			this.add(viewHeader, BorderLayout.WEST);
		}

		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gridConstraint = new GridBagConstraints();
		gridConstraint.fill = GridBagConstraints.HORIZONTAL;
		gridConstraint.gridx = 0;
		gridConstraint.gridy = 0;
		gridConstraint.gridy++;
		gridConstraint.insets=new Insets(10,10,10,10);
		panel.add(buildPllEditor(), gridConstraint);
		// Insets are reset so the rows after the editor are added without its margin.
		gridConstraint.insets=new Insets(0,0,0,0);
		gridConstraint.gridy++;

		if (LookAndFeelManager.isSynthetica()) {

			LayoutPanel headerSection = new LayoutPanel();
			headerSection.setBorder(BorderProvider.createSectionBorder(false));
			panel.add(headerSection, gridConstraint);

			gridConstraint.gridy++;
			panel.add(viewHeader, gridConstraint);

			gridConstraint.gridy++;
		}

		// Only the last row gets weight, so the split pane absorbs all extra width and height.
		gridConstraint.weighty = 1.0;
		gridConstraint.weightx = 1.0;
		gridConstraint.fill = GridBagConstraints.BOTH;
		JideSplitPane paramView  = new ContentSplitPane(JSplitPane.VERTICAL_SPLIT );
		paramView.add(params);
		paramView.setShowGripper(true);
		paramView.setProportionalLayout(true);
		panel.add(paramView, gridConstraint);
		this.add(panel, BorderLayout.CENTER);

	}

	@Override
	public void accepts(FrameworkEvent event) {
		// Event type 7 makes the view refresh; every other framework event is ignored.
		if (event.getType() == 7) {
			refreshView();
		}
	}

	@Override
	public void onEvent(ConfigNotification notification) {

	}

	/**
	 * Forwards an edit to the parameter group, which does all the handling.
	 */
	public void applyChange(ParamChangeEvent changeEvent) {
		params.handleChange(changeEvent);
	}

	public ParamGroup getParams() {
		return params;
	}

	public LayoutPanel buildPllEditor() {

		// Both casts throw ClassCastException unless the CLOCK_MODE lookup gives a ParamWidget
		// whose editor is a ModeSwitchEditor.
		pllEditorRow = (ParamWidget) params.findParam(ClockParamKeys.CLOCK_MODE);
		ModeSwitchEditor editor = (ModeSwitchEditor) pllEditorRow.getEditor();

		ParamInfo aPllCtrlMulPara = params.findParam(ClockParamKeys.APLL_MULTIPLIER);
		ParamInfo commonPamraclkoutdiv1 = params.findParam(ClockParamKeys.APLL_SOURCE);

		ParamInfo commonPamraclkoutdiv2 = params.findParam(ClockParamKeys.APLL_CLKOUTDIV);
		
		ParamInfo commonPamraclkoutdiv4 = params.findParam(ClockParamKeys.APLL_DIVISOR);
		// Two blank labels per PLL: the ClockRow fills the first, which is placed in the VCO
		// column, and the DividedClockRow fills the second, which is placed in the output
		// frequency column.
		ResourceLabel aPllMul = createRow("", null);
		ResourceLabel aPllVco = createRow("", null);
		// The ClockRow takes the multiplier as its base value, the source as its reference and
		// CLKOUTDIV as its divider, so its label shows reference frequency times multiplier.
		ClockRow aPllDiv1Para = new ClockRow(this,aPllCtrlMulPara,null,null,commonPamraclkoutdiv1,commonPamraclkoutdiv2,aPllMul);
		rows.add(aPllDiv1Para);
		// The DividedClockRow maps its arguments differently: the divisor becomes its final
		// divider, the source its reference, CLKOUTDIV its power-of-two step and the multiplier
		// its base value.
		DividedClockRow aPllDiv2Para = new DividedClockRow(this,commonPamraclkoutdiv4,null,null,commonPamraclkoutdiv1,commonPamraclkoutdiv2,aPllCtrlMulPara,aPllVco);
		rows.add(aPllDiv2Para);

		// The RPLL, NPLL and PPLL blocks repeat the APLL wiring with their own keys.
		ParamInfo rPllCtrlMulPara = params.findParam(ClockParamKeys.RPLL_MULTIPLIER);
		ParamInfo commonPamrclkoutdiv1 = params.findParam(ClockParamKeys.RPLL_SOURCE);
		ParamInfo commonPamrclkoutdiv2 = params.findParam(ClockParamKeys.RPLL_CLKOUTDIV);
		ParamInfo commonPamrclkoutdiv4 = params.findParam(ClockParamKeys.RPLL_DIVISOR);
		ResourceLabel rPllMul = createRow("", null);
		ResourceLabel rPllVco = createRow("", null);

		ClockRow rPllDiv1Para = new ClockRow(this,rPllCtrlMulPara,null,null,commonPamrclkoutdiv1,commonPamrclkoutdiv2,rPllMul);
		rows.add(rPllDiv1Para);
		DividedClockRow rPllDiv2Para = new DividedClockRow(this,commonPamrclkoutdiv4,null,null,commonPamrclkoutdiv1,commonPamrclkoutdiv2,rPllCtrlMulPara,rPllVco);
		rows.add(rPllDiv2Para);

		ParamInfo nPllCtrlMulPara = params.findParam(ClockParamKeys.NPLL_MULTIPLIER);
		ParamInfo commonPamnclkoutdiv1 = params.findParam(ClockParamKeys.NPLL_SOURCE);
		ParamInfo commonPamnclkoutdiv2 = params.findParam(ClockParamKeys.NPLL_CLKOUTDIV);
		ParamInfo commonPamnclkoutdiv4 = params.findParam(ClockParamKeys.NPLL_DIVISOR);

		ResourceLabel nPllMul = createRow("", null);
		ResourceLabel nPllVco = createRow("", null);
		ClockRow nPllDiv1Para = new ClockRow(this,nPllCtrlMulPara,null,null,commonPamnclkoutdiv1,commonPamnclkoutdiv2,nPllMul);
		rows.add(nPllDiv1Para);
		DividedClockRow nPllDiv2Para = new DividedClockRow(this,commonPamnclkoutdiv4,null,null,commonPamnclkoutdiv1,commonPamnclkoutdiv2,nPllCtrlMulPara,nPllVco);
		rows.add(nPllDiv2Para);

		ParamInfo pPllCtrlMulPara = params.findParam(ClockParamKeys.PPLL_MULTIPLIER);
		ParamInfo commonPampclkoutdiv1 = params.findParam(ClockParamKeys.PPLL_SOURCE);
		ParamInfo commonPampclkoutdiv2 = params.findParam(ClockParamKeys.PPLL_CLKOUTDIV);
		ParamInfo commonPampclkoutdiv4 = params.findParam(ClockParamKeys.PPLL_DIVISOR);

		ResourceLabel pPllMul = createRow("", null);
		ResourceLabel pPllVco = createRow("", null);
		ClockRow pPllDiv1Para = new ClockRow(this,pPllCtrlMulPara,null,null,commonPampclkoutdiv1,commonPampclkoutdiv2,pPllMul);
		rows.add(pPllDiv1Para);
		DividedClockRow pPllDiv2Para = new DividedClockRow(this,commonPampclkoutdiv4,null,null,commonPampclkoutdiv1,commonPampclkoutdiv2,pPllCtrlMulPara,pPllVco);
		rows.add(pPllDiv2Para);


		
		LayoutPanel allPllsOptionsPanel = new LayoutPanel(new GridBagLayout());
	
		// cross is 0, so the "- cross" offsets below leave the columns at 3 to 7.
		int cross = 0;
		LayoutPanel crossDomainPLlParamsPanel = new LayoutPanel(
				new GridBagLayout());

		ResourceLabel pPllLabel = createRow("PLL Name", ElfStrings.EverestClockingPage_PLL_NAME);
		ResourceLabel pPpmLabel = createRow(
				"CLKOUTDIV", ElfStrings.EverestClockingPage_DIV_2);
		ResourceLabel pPmLabel = createRow("Multiplier",ElfStrings.EverestClockingPage_MULTIPLIER);
		ResourceLabel xpdddLabel = createRow(
				"Cross domain Path",null);
		ResourceLabel xpdrefdLabel = createRow("Divisor",null);
		ResourceLabel xpdVCOLabel = createRow("VCO (MHz)", null);
		ResourceLabel xpdOutLabel = createRow("Output Freq(MHz)", null);
		ResourceLabel allPllSourceCol = createRow("Source",  ElfStrings.EverestClockingPage_SOURCE);

		ResourceLabel apllSourceCol = createRow("APLL", ElfStrings.EverestClockingPage_APLL);
		ResourceLabel npllSourceCol = createRow("NPLL", ElfStrings.EverestClockingPage_NPLL);
		ResourceLabel rpllSourceCol = createRow("RPLL", ElfStrings.EverestClockingPage_RPLL);
		ResourceLabel ppllSourceCol = createRow("PPLL", ElfStrings.EverestClockingPage_PPLL);

		ResourceLabel apllLabel = createRow("APLL_TO_XPD_CLK", null);
		ResourceLabel rpllLabel = createRow("RPLL_TO_XPD_CLK",null);
		ResourceLabel npllLabel = createRow("NPLL_TO_XPD_CLK",null);
		ResourceLabel ppllLabel = createRow("PPLL_TO_XPD_CLK",null);
		// Row 0 is a header over eight columns: name, source, multiplier, VCO, CLKOUTDIV, cross
		// domain path, divisor and output frequency. Rows 1 to 4 are APLL, RPLL, NPLL and PPLL, in
		// the same order in every column. One constraints object serves every cell; GridBagLayout
		// copies it on each add, so later changes to gridx and gridy do not move earlier cells.
		GridBagConstraints constraints = new GridBagConstraints();
	    constraints.fill = GridBagConstraints.HORIZONTAL;
		// header row
		placeComponent(constraints, 0, 0, allPllsOptionsPanel, pPllLabel);
		placeComponent(constraints, 1, 0, allPllsOptionsPanel, allPllSourceCol);
		placeComponent(constraints, 2, 0, allPllsOptionsPanel, pPmLabel);
		placeComponent(constraints, 3 - cross, 0, allPllsOptionsPanel,
				xpdVCOLabel);
		placeComponent(constraints, 4 - cross, 0, allPllsOptionsPanel,
				pPpmLabel);
		placeComponent(constraints, 5 - cross, 0, allPllsOptionsPanel,
				xpdddLabel);
		placeComponent(constraints, 6 - cross, 0, allPllsOptionsPanel,
				xpdrefdLabel);
		placeComponent(constraints, 7 - cross, 0, allPllsOptionsPanel,
				xpdOutLabel);

		// PLL name column
		placeComponent(constraints, 0, 1, allPllsOptionsPanel, apllSourceCol);
		placeComponent(constraints, 0, 2, allPllsOptionsPanel, rpllSourceCol);
		placeComponent(constraints, 0, 3, allPllsOptionsPanel, npllSourceCol);
		placeComponent(constraints, 0, 4, allPllsOptionsPanel, ppllSourceCol);

		// source column
		placeComponent(constraints, 1, 1, allPllsOptionsPanel,
				commonPamraclkoutdiv1.getEditor());
		placeComponent(constraints, 1, 2, allPllsOptionsPanel,
				commonPamrclkoutdiv1.getEditor());
		placeComponent(constraints, 1, 3, allPllsOptionsPanel,
				commonPamnclkoutdiv1.getEditor());
		placeComponent(constraints, 1, 4, allPllsOptionsPanel,
				commonPampclkoutdiv1.getEditor());

		// multiplier column
		placeComponent(constraints, 2, 1, allPllsOptionsPanel,
				aPllCtrlMulPara.getEditor());
		placeComponent(constraints, 2, 2, allPllsOptionsPanel,
				rPllCtrlMulPara.getEditor());
		placeComponent(constraints, 2, 3, allPllsOptionsPanel,
				nPllCtrlMulPara.getEditor());
		placeComponent(constraints, 2, 4, allPllsOptionsPanel,
				pPllCtrlMulPara.getEditor());

		// VCO column
		placeComponent(constraints, 3 - cross, 1, allPllsOptionsPanel,
				aPllMul);
		placeComponent(constraints, 3 - cross, 2, allPllsOptionsPanel,
				rPllMul);
		placeComponent(constraints, 3 - cross, 3, allPllsOptionsPanel,
				nPllMul);
		placeComponent(constraints, 3 - cross, 4, allPllsOptionsPanel,
				pPllMul);

		// CLKOUTDIV column
		placeComponent(constraints, 4, 1, allPllsOptionsPanel,
				commonPamraclkoutdiv2.getEditor());
		placeComponent(constraints, 4, 2, allPllsOptionsPanel,
				commonPamrclkoutdiv2.getEditor());
		placeComponent(constraints, 4, 3, allPllsOptionsPanel,
				commonPamnclkoutdiv2.getEditor());
		placeComponent(constraints, 4, 4, allPllsOptionsPanel,
				commonPampclkoutdiv2.getEditor());

		// cross domain path column
		placeComponent(constraints, 5 - cross, 1, allPllsOptionsPanel,
				apllLabel);
		placeComponent(constraints, 5 - cross, 2, allPllsOptionsPanel,
				rpllLabel);
		placeComponent(constraints, 5 - cross, 3, allPllsOptionsPanel,
				npllLabel);
		placeComponent(constraints, 5 - cross, 4, allPllsOptionsPanel,
				ppllLabel);

		// divisor column
		placeComponent(constraints, 6 - cross, 1, allPllsOptionsPanel,
				commonPamraclkoutdiv4.getEditor());
		placeComponent(constraints, 6 - cross, 2, allPllsOptionsPanel,
				commonPamrclkoutdiv4.getEditor());
		placeComponent(constraints, 6 - cross, 3, allPllsOptionsPanel,
				commonPamnclkoutdiv4.getEditor());
		placeComponent(constraints, 6 - cross, 4, allPllsOptionsPanel,
				commonPampclkoutdiv4.getEditor());

		// output frequency column
		placeComponent(constraints, 7 - cross, 1, allPllsOptionsPanel,
				aPllVco);
		placeComponent(constraints, 7 - cross, 2, allPllsOptionsPanel,
				rPllVco);
		placeComponent(constraints, 7 - cross, 3, allPllsOptionsPanel,
				nPllVco);
		placeComponent(constraints, 7 - cross, 4, allPllsOptionsPanel,
				pPllVco);

		SwingUtils.createCollapsiblePanel(
				"Cross Domain PLL", crossDomainPLlParamsPanel, ElfStrings.EverestClockingPage_CROSS_DOMAIN_PLL
				).setCollapsed(true);

		// The PLL table is returned inside this collapsible panel, which starts collapsed, so the
		// user has to expand it to see the table.
		pllOptionsPanel = SwingUtils.createCollapsiblePanel("PLL Options",
				allPllsOptionsPanel, ElfStrings.EverestClockingPage_PLL_OPTIONS);
		pllOptionsPanel.setCollapsed(true);
		
		// Adding the panels
			
		constraints.fill = GridBagConstraints.NONE;

		LayoutPanel pllLayoutPAnel = new LayoutPanel(new BorderLayout(10, 10));
		
		pllLayoutPAnel.add(pllOptionsPanel,BorderLayout.WEST);
		LayoutPanel pllAdvanceEditorParamsPanel = new LayoutPanel(new BorderLayout(10,10));
		// the editor is hidden in BASIC mode
		if (page.model.getParamValue("PMC_CIPS_MODE").equals(
				"BASIC")) 
		{
			// Hides both the editor component and its parameter; onModelChanged makes the same
			// choice again on every model change.
			editor.setVisible(false);
			pllEditorRow.getParam().setVisible(false);
		} else {
			editor.setVisible(true);
			pllEditorRow.getParam().setVisible(true);
		}
		// The mode switch sits on top, with the collapsible table below it on the WEST side.
		pllAdvanceEditorParamsPanel.add(editor,BorderLayout.NORTH);
		pllAdvanceEditorParamsPanel.add(pllLayoutPAnel,BorderLayout.WEST);
		editor.setBorder(SwingUtils.createEmptyBorder(1, 1, 1, 1));
		//Warning message when the PLL editor -mode changes
		editor.setModeChangeWarnings(
				"Changing to Manual Clock entry will clear the current configuration and may contain validation errors that the user must manually resolve.\nDo you want to continue?",
				"Current PMC/PS clock configuration data will get replaced with new settings based on auto computation method.\nDo you want to continue?");
		// The returned panel becomes the first grid row in buildLayout.
		return pllAdvanceEditorParamsPanel;
	}

	/**
	 * Creates a resource label with an etched border
	 */
	private ResourceLabel createRow(String title, Resource resource) {
		// Called with an empty title and a null resource, this yields a blank bordered cell that a
		// row later fills with a computed value.
		ResourceLabel rowLabel = new ResourceLabel(title,
				resource);
	rowLabel.setBorder(BorderFactory.createEtchedBorder());
		return rowLabel;
	}

	/**
	 * Sets the cell position on the shared constraints and adds the component at that cell.
	 */
	private void placeComponent(GridBagConstraints constraints, int x, int y,
			JPanel parent, JComponent component) {
		constraints.gridx = x;
		constraints.gridy = y;
		parent.add(component, constraints);
	}

	/**
	 * Runs once from the constructor and again on each change of the page model. Each row reads
	 * its parameters' current values and rewrites its own label, and no row depends on another, so
	 * their order does not matter. Then the clock-mode editor is shown unless PMC_CIPS_MODE is
	 * BASIC.
	 */
	@Override
	public void onModelChanged(HACGCJModel model) {
		
		//refresh the clock Values shown in PLL table 
		for (int i = 0; i < rows.size(); i++) {
			rows.get(i).refreshValue();
		}
		// the editor is hidden in BASIC mode
		if (page.model.getParamValue("PMC_CIPS_MODE").equals(
				"BASIC")) 
		{
			if (pllEditorRow != null) {
				pllEditorRow.getEditor().setVisible(false);
				pllEditorRow.getParam().setVisible(false);
			}
		} else {
			pllEditorRow.getEditor().setVisible(true);
			pllEditorRow.getParam().setVisible(true);
		}
	}

	/**
	 * This method will get the REF_CLOCK frequency node value also PL
	 * ALTERNATIVE REFERENCE CLOCK frequency node value
	 * @param ref_clk the reference clock name
	 * @return clock freq, 0 for an unknown or unparsable clock
	 */
	float getRefClockFreq(String ref_clk) {
		// Only the source names REF_CLK and PL_ALT_REF_CLK map to frequency parameters, and a
		// missing parameter also leaves the result at 0. For example, a REF_CLK value of "50"
		// returns 50.0f, while a row whose source is any other name shows 0.0.
		Float clockFreq=0.0f;
		ParamInfo aRefclkeqencyPara = null;
		if(ref_clk.equals("REF_CLK")) {
		 aRefclkeqencyPara = params
				.findParam(ClockParamKeys.REF_CLK_FREQ);
		} else if (ref_clk.equals("PL_ALT_REF_CLK")) {
		 aRefclkeqencyPara = params
					.findParam(ClockParamKeys.PL_ALT_REF_CLK_FREQ);
		}
		else
		{
			return 0f;
		}
		
		if (aRefclkeqencyPara != null) {
			try {
				clockFreq = Float.parseFloat(aRefclkeqencyPara
						.getCurrentValue());
			} catch (NumberFormatException e) {
				clockFreq=0f;
			}
		}
		return clockFreq;
	}

	/**
	 * Does nothing; the first refresh comes from the constructor instead.
	 */
	@Override
	public void onModelReady(HACGCJModel model) {
		
	}


}
