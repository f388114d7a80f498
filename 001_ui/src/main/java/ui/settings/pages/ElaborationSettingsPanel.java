/*
 * Elaboration settings page. Two radio buttons choose the blackbox or netlist link model, and a
 * check box toggles loading constraints; all three start from the project's RTL settings.
 * buildContent lays them out in two titled rows and wires them to one shared
 * ElaborationActionListener. onShow reloads the widgets from the stored settings, and applyChanges
 * writes them back through DesignActions. The dirty and tabEnabled flags, which the ancestor
 * listener also reads and sets, decide in updateState whether the page reports itself changed.
 */
package ui.settings.pages;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import ui.actions.DesignActions;
import ui.boards.settings.SettingsContext;
import ui.boards.widgets.FormBuilder;
import ui.data.rtl.RtlSettings;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.project.Project2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panels.titled.TitledPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.workspace.DialogOwner;

public class ElaborationSettingsPanel extends FlowSettingsPanel {

    /** The form of the elaboration options. */
    private FormBuilder formBuilder;

    public final static String ELABORATION_TITLE = "Elaboration";

    ResourceCheckBox loadConstraintsBox;
    private ResourceRadioButton blackboxModelButton;
    ResourceRadioButton netlistModelButton;

     /**
      * True while the widgets hold edits that have not been applied. Both onShow and applyChanges
      * set it back to false. It is package-private so the ancestor listener can read it.
      */
     boolean dirty = false;
     /**
      * Copied from the Apply button's enabled state when the page is shown with nothing pending.
      * While it is true, the page stays marked changed even without edits.
      */
     boolean tabEnabled = false;

    public ElaborationSettingsPanel(SettingsContext context, Project2 project) {
        super(context, project, ELABORATION_TITLE);
        this.addAncestorListener(new ElaborationAncestorListener(this));
   }

    /**
     * Lays the components out in a single box row or column. A row gets trailing horizontal glue,
     * which keeps the components at its leading edge. Any orientation other than X_AXIS or Y_AXIS
     * throws.
     */
    private JPanel createBoxPanel(Component[] comps, int orientation) {
      if (orientation != BoxLayout.X_AXIS && orientation != BoxLayout.Y_AXIS)
      {
         throw new IllegalArgumentException("need x_axis or y_axis");
      }
      JPanel panel = new JPanel();
      panel.setLayout(new BoxLayout(panel, orientation));
      for(Component comp : comps) {
         panel.add(comp);
      }
      if(orientation==BoxLayout.X_AXIS) {
         panel.add(Box.createHorizontalGlue());
      }
      return panel;
   }

    @Override
    protected void buildContent() {
        RtlSettings rtlSettings = project.getDesignMgr().getRtlMgr().getRtlSettings();

        FormBuilder formBuilder1 = new FormBuilder();

        FormBuilder pane1 = new FormBuilder(true);
        pane1.setBorder(SwingUtils.createEmptyBorder());
        ButtonGroup buttonGroup=new ButtonGroup();
        // The two radio buttons share a button group, and the stored netlist flag selects exactly
        // one of them at the start.
        boolean isNetListModel= rtlSettings.isNetlistModel();
        blackboxModelButton = pane1.addRadioButton(1, 0, "Blackbox model (stub file)", ResourceStrings.SettingsProjectElabPage_BLACKBOX_MODEL, buttonGroup, true, !isNetListModel, true);
        netlistModelButton = pane1.addRadioButton(1, 1, "Netlist model",ResourceStrings.SettingsProjectElabPage_NETLIST_MODEL, buttonGroup, true, isNetListModel, true);


        TitledPanel bridgePanel = new TitledPanel("Link IP Model Settings", new BorderLayout(0,0));
        bridgePanel.add(pane1, BorderLayout.CENTER);
        formBuilder1.addComponentRow(0, 0, bridgePanel, true);




        FormBuilder formBuilder2 = new FormBuilder(true, new Insets(6, 4, 4, 4));
        formBuilder2.setBorder(SwingUtils.createEmptyBorder());
        String tooltip= "Netlist elaboration will load constraints.";
        loadConstraintsBox = formBuilder2.addCheckBox(0, 0, "Load constraints", rtlSettings.isLoadConstraints(), ResourceStrings.SettingsProjectElabPage_NETLIST_ELABORATION_WILL_LOAD_CONSTRAINTS, true,true);

        TitledPanel bridgePanel1 = new TitledPanel("Constraints Settings", new BorderLayout(0,0));
        bridgePanel1.add(formBuilder2, BorderLayout.CENTER);
        formBuilder1.addComponentRow(0, 1, bridgePanel1, true);



        ElaborationActionListener listener = new ElaborationActionListener(this);
        blackboxModelButton.addActionListener(listener);
        netlistModelButton.addActionListener(listener);
        loadConstraintsBox.addActionListener(listener);

        // Assigned last, once both titled rows have been added: the page shows it.
        formBuilder= formBuilder1;
        content = formBuilder;
    }

    @Override
    protected String getDescription()
    {
        return "Specify various settings associated to Elaboration";
    }

    @Override
    protected Resource getLocalizedDescription()
    {
        String label= "Specify various settings associated to Elaboration";
        return ResourceStrings.SettingsProjectElabPage_SPECIFY_VARIOUS_SETTINGS_ASSOCIATED;
    }

    /**
     * Nothing happens here, because buildContent builds the widgets and onShow seeds them again.
     */
    @Override
    public void initialize(SettingsContext context, Project2 project, DialogOwner owner) {
        // do nothing
    }

        /**
         * Reloads the widgets from the stored settings, the same way showing the page does.
         */
        public void reset() {
            onShow();
        }

    @Override
    protected boolean applyChanges() {
        // The netlist button's state is written as the link setting, so choosing blackbox writes
        // false.
        DesignActions.setLinkDcpsForElaboration(project, netlistModelButton.isSelected());
        DesignActions.setLoadTimingConstraints(project, loadConstraintsBox.isSelected());
        // After the preference has been applied, we consider our state to be in-sync
        dirty = false;
        updateState();
        return true;
    }

    @Override
    protected void onShow() {
        // Discards pending edits by reloading every widget from the stored settings before
        // updateState runs.
        dirty = false;
        RtlSettings rtlSettings = project.getDesignMgr().getRtlMgr().getRtlSettings();
        netlistModelButton.setSelected(rtlSettings.isNetlistModel());
        blackboxModelButton.setSelected(!rtlSettings.isNetlistModel());
        loadConstraintsBox.setSelected(rtlSettings.isLoadConstraints());
        updateState();
    }


    final void updateState() {
        // The page reports no change only when nothing is pending and tabEnabled is false. For
        // example, dirty=false with tabEnabled=true still calls notifyChanged.
        if (!tabEnabled && !dirty) {
            clearChanged();
        } else {
            notifyChanged();
        }
    }



}
