/*
 * Lists the given code views as checkboxes that all start checked, and on OK saves each checked
 * view before the base OK handling runs. createContentPanel fills sourceChecks by pairing each
 * checkbox with its view, and onOk walks those pairs in list order.
 */
package ui.views.simulation.dialogs;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.DialogOption;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.collections.tuples.Pair;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.codeview.CodeView;

public class SaveSourcesDialog extends BaseDialog {

    /**
     * Views offered for saving, in display order; assigned before buildDialog() because
     * createContentPanel iterates over them.
     */
    private ArrayList<CodeView> sources;
    private ArrayList<Pair<ResourceCheckBox, CodeView>> sourceChecks;
    private String designName;

    public SaveSourcesDialog(java.awt.Component owner, ArrayList<CodeView> sources, String designName) {
        super(owner, "Save Simulation Sources", DialogOption.OK_CANCEL_OPTION);

        this.designName = designName;
        this.sources = sources;

        buildDialog();

        // The height comes from the width reported by the overridden getPreferredSize, which is
        // scale(250), less 25 and then scaled again.
        setPreferredHeight(SwingUtils.scale(getPreferredSize().width - 25));
    }

    @Override
    protected String getDescriptionText() {
        String text = "Save simulation sources";
        return text + " " + designName + "?";
    }

    @Override
    protected Resource getDescriptionKey() {
        return ResourceStrings.SimulationSaveSourcesDialog_SAVE_SIMULATION_SOURCES;
    }

    @Override
    protected Component createContentPanel() {
        FormBuilder f = createTitledForm("Simulation Sources to Save");
        sourceChecks = new ArrayList<>(sources.size());

        int row = 0;

        for (final CodeView c : sources) {
            // Each checkbox is labelled with the file name only and starts selected.
            final ResourceCheckBox check = f.addCheckBox(0, row++, c.getFile().getName(), true, (Resource) null, true, true);
            sourceChecks.add(new Pair<>(check, c));
        }

        setPreferredWidth(SwingUtils.scale(300.0F));

        return f;
    }

    @Override
    public void onOk() {
        // Views are saved one after another in list order, and unchecked views are skipped;
        // super.onOk() follows the loop.
        for (Pair<ResourceCheckBox, CodeView> p : sourceChecks)
            if (p.getFirst().isSelected())
                p.getSecond().saveWithErrorDialog(this);

        super.onOk();
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        // Replaces the base width with scale(250) and keeps the base height.
        size.width = SwingUtils.scale(250.0F);
        return size;
    }
}
