package ui.utils.swing.panels.form;

import java.awt.Insets;

import ui.boards.widgets.FormBuilder;
import ui.utils.swing.borders.TitledLineBorder;

/**
 * A form (see {@link FormBuilder}) under a titled line: one group of settings on a page.
 */
public class FormPanel extends FormBuilder {

	private static final long serialVersionUID = 1L;

	public FormPanel(String title) {
		super(title);
	}

	/** A titled form whose rows and columns are spaced by the insets. */
	public FormPanel(String title, Insets insets) {
		// The title goes into a titled line border handed to the builder.
		super(new TitledLineBorder(title), insets);
	}
}
