/*
 * Collects the simulation set, top module name, mode and type. The four constructors differ only
 * in the preset mode and the preselected set. Each stores the project first and then calls setUp,
 * which records behavioral support before init(); createContentPanel and the mode-index methods
 * rely on that flag. The mode combo has an optional leading Behavioral entry, so every mode index
 * shifts by one depending on behavioralSupported. Two listeners keep the top module field and the
 * type combo in step with the selections.
 */
package ui.simulation;

import java.awt.Component;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.data.design.ConstraintSet;
import ui.data.design.TopModuleField;
import ui.data.rtl.AddrBlockSet;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.project.Project2;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.combo.TreeNodeBase;
import ui.views.ProjectView;
import ui.views.simulation.run.SimulationMode;

/** Specify simulation set and top module name */
public class SimulationRunDialog extends BaseDialog {
    private static final String TITLE = "Run Simulation";
    TopModuleField topModuleField;
    BlockDesignComboBoxBase typeBox;
    private BlockDesignComboBoxBase modeBox, simulationSetBox;
    TreeNodeBase timingButton, functionalButton;
    /**
     * Only POST_SYNTHESIS_FUNCTIONAL and POST_IMPLEMENTATION_FUNCTIONAL change the initial mode
     * selection; any other value leaves the combo's default.
     */
    private SimulationMode simulationKind = SimulationMode.BEHAVIORAL;
    private ConstraintSet preselectedSet;
    private boolean behavioralSupported;
    /**
     * Package-visible so SimulationModeListener can check the target kind.
     */
    Project2 project;

    public SimulationRunDialog(ProjectView pview) {
        super(pview.getOwnerFrame(), TITLE);
        project = pview.getProject();
        setUp();
    }

    public SimulationRunDialog(ProjectView pview, SimulationMode skind_) {
        super(pview.getOwnerFrame(), TITLE);
        project = pview.getProject();
        simulationKind = skind_;
        setUp();
    }

    public SimulationRunDialog(ProjectView pview, ConstraintSet cset) {
        super(pview.getOwnerFrame(), TITLE);
        project = pview.getProject();
        preselectedSet = cset;
        setUp();
    }

    public SimulationRunDialog(ProjectView pview, ConstraintSet cset, SimulationMode skind_) {
        super(pview.getOwnerFrame(), TITLE);
        project = pview.getProject();
        simulationKind = skind_;
        preselectedSet = cset;
        setUp();
    }

    private void setUp() {
        // Must be set before init() because the mode entries and every index mapping depend on it.
        behavioralSupported = project.supportsBehavioralSim();
        setMinWidth(SwingUtils.scaled(350.0F));
        init();
    }

    @Override
    protected String getHelpText() {
        return "Please specify simulation set, top module name, type and mode.";
    }

    @Override
    protected Resource getTitleKey() {
        return ResourceStrings.SimulationRunDialog_SPECIFY_SIMULATION_SET_TOP_MODULE;
    }

    @Override
    protected Component createContentPanel() {
        FormBuilder fb = newFormBuilder("Options");
        int line = 0;
        Iterator<ConstraintSet> psets = project.getDesignMgr().getSimulationSets().iterator();
        simulationSetBox = fb.addComboBox2(0, line++, "Simulation set: ",
                ResourceStrings.SimulationRunDialog_SIMULATION_SET, psets, false, true);
        JLabel label = fb.addLabel(0, line, "Simulation top module name:",
                ResourceStrings.SimulationRunDialog_SIMULATION_TOP_MODULE_NAME);
        // The preselected set is chosen in the combo before the top module field is built. Without
        // one, the field gets whatever the combo currently selects.
        if (preselectedSet != null)
            simulationSetBox.setSelectedItem(preselectedSet);
        topModuleField = new TopModuleField(project, this, preselectedSet != null ? preselectedSet : getSimulationSet(), null, "", ResourceStrings.SimulationRunDialog_SIMULATION_TOP_MODULE_NAME);
        fb.addComponentRow(1, line, topModuleField, true);
        label.setLabelFor(topModuleField.getTextField());
        // The initial top module text comes from the selected set's RTL set.
        AddrBlockSet rtls = getSimulationSet().getRtlSet();
        String topLevelModuleName = rtls.getTopModule();
        topModuleField.setText(topLevelModuleName);
        SwingUtils.setFixedWidth(topModuleField, SwingUtils.scaled(160.0F));
        line++;
        modeBox = fb.addComboBox2(0, line++, "Simulation mode: ",
                ResourceStrings.SimulationRunDialog_SIMULATION_MODE, (Iterator<?>) null, false, true);
        // With behavioral support the entries are Behavioral, Post-Synthesis and
        // Post-Implementation (indexes 0–2); without it the two post entries become indexes 0 and
        // 1.
        if (behavioralSupported)
            modeBox.addItem(new TreeNodeBase("Behavioral", true, false));
        modeBox.addItem(new TreeNodeBase("Post-Synthesis", project.hasSynthesisNetlist() || project.isNetlistOnly(),
                false));
        modeBox.addItem(new TreeNodeBase("Post-Implementation", project.hasImplementationNetlist()
                || project.isNetlistOnly(), false));
        // Example: POST_IMPLEMENTATION_FUNCTIONAL selects index 2 when behavioral is supported and
        // index 1 when it is not.
        if (simulationKind == SimulationMode.POST_SYNTHESIS_FUNCTIONAL)
            modeBox.setSelectedIndex(behavioralSupported ? 1 : 0);
        else if (simulationKind == SimulationMode.POST_IMPLEMENTATION_FUNCTIONAL)
            modeBox.setSelectedIndex(behavioralSupported ? 2 : 1);
        // Listeners are attached after the initial selection, so setSelectedIndex above does not
        // trigger them. That matters because SimulationModeListener uses typeBox, which does not
        // exist until the next lines.
        simulationSetBox.addActionListener(new SimulationSetListener(this));
        modeBox.addActionListener(new SimulationModeListener(this));
        typeBox = fb.addComboBox2(0, line++, "Simulation type: ",
                ResourceStrings.SimulationRunDialog_SIMULATION_TYPE, (Iterator<?>) null, false, true);

        // Item order fixes the type indexes: Functional is 0 and Timing is 1.
        typeBox.addItem(functionalButton = new TreeNodeBase("Functional", false, false));
        typeBox.addItem(timingButton = new TreeNodeBase("Timing", false, false));
        // With behavioral support on a non-ModelSim target, the type combo starts disabled;
        // SimulationModeListener changes this only when the mode changes on a Verilog target.
        if (behavioralSupported && !project.isModelSimTarget())
            typeBox.setEnabled(false);
        else {
            functionalButton.setEnabled(true);
            timingButton.setEnabled(true);
            typeBox.setEnabled(true);
        }
        return fb;
    }

    @Override
    public void onOk() {
        super.onOk();
    }

    @Override
    public void showDialog() {
        // The focus request is queued on the event thread, so it runs after the current event
        // finishes rather than immediately.
        SwingUtilities.invokeLater(() -> {
            simulationSetBox.requestFocus();
        });
        super.showDialog();
    }

    public ConstraintSet getSimulationSet() {
        return (ConstraintSet) simulationSetBox.getSelectedItem();
    }

    public String getSimulationModeName() {
        // Maps the mode selection to a lower-case name; any index that is neither behavioral nor
        // post-synthesis reads as post-implementation.
        return isBehavioralMode() ? "behavioral" : (isPostSynthesisMode()) ? "post-synthesis"
                : "post-implementation";
    }

    public String getSimulationTypeName() {
        // Behavioral mode has no type, so an empty string is returned.
        return isBehavioralMode() ? "" : (isFunctionalType()) ? "functional" : "timing";
    }

    public boolean isBehavioralMode() {
        // Without behavioral support this is always false, since index 0 then means
        // Post-Synthesis.
        return behavioralSupported ? (modeBox.getSelectedIndex() == 0) : false;
    }

    public boolean isPostSynthesisMode() {
        return (modeBox.getSelectedIndex() == (behavioralSupported ? 1 : 0));
    }

    public boolean isPostImplementationMode() {
        return (modeBox.getSelectedIndex() == (behavioralSupported ? 2 : 1));
    }

    public boolean isFunctionalType() {
        return typeBox.getSelectedIndex() == 0;
    }

    public boolean isTimingType() {
        return typeBox.getSelectedIndex() == 1;
    }

    public String getTopModule() {
        return topModuleField.getText();
    }

    /**
     * Compares the selected set's RTL top module with the field text. If either fails
     * StringUtils2.isValid, the result is false. For example, "top" against "top_tb" gives true.
     */
    public boolean isTopModuleChanged() {
        String top1 = getSimulationSet().getRtlSet().getTopModule();
        String top2 = getTopModule();
        if (!StringUtils2.isValid(top1) || !StringUtils2.isValid(top2))
            return false;
        return !top1.equals(top2);
    }

}
