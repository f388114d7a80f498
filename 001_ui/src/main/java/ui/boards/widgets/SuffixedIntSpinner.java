package ui.boards.widgets;

import javax.swing.SpinnerModel;

import ui.frmwork.resources.Resource;
import ui.utils.swing.spinner.IntSpinner;

/**
 * The integer spinner of a form row that a unit label may follow; the label of the row is set as
 * the spinner's label component, so its tooltip and mnemonic reach the spinner.
 */
class SuffixedIntSpinner extends IntSpinner {
    private static final long serialVersionUID = 1L;

    /**
     * The builder of the form that the row belongs to; this class does not read it.
     */
    final FormBuilder owner;

    SuffixedIntSpinner(FormBuilder owner, SpinnerModel model, Resource resource) {
        // The resource describes the spinner, as it does for the row's other spinners.
        super(model, resource);
        this.owner = owner;
    }
}
