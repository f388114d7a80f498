package ui.constraints;

import ui.views.FloorplanView;

/**
 * The table of the input delays of the timing constraints wizard, whose alignments are the
 * center of the data eye or its edge (through an MMCM or directly).
 */
public class CenterAlignmentPanel extends DelayTablePanel {

    private static final long serialVersionUID = 1L;

    public CenterAlignmentPanel(TimingConstraintsWizard wizard, FloorplanView view, DelayParameterView parameterView,
            ConstraintTableModelBase model) {
        super(wizard, view, parameterView, model);
    }

    @Override
    protected String[] getAlignmentChoices() {
        // The alignments this table offers: the center of the data eye, or its edge through an
        // MMCM or directly.
        return new String[] { "Center", "Edge MMCM", "Edge Direct" };
    }
}
