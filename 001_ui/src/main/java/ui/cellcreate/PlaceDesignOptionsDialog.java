/*
 * Shows a one-field form for command line options for placement. The dialog runs nothing itself;
 * callers read the entered text through getOptions.
 */
package ui.cellcreate;

import java.awt.Component;
import java.awt.Dimension;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.strings.UiStrings;
import ui.utils.swing.fields.ResourceTextField;

public class PlaceDesignOptionsDialog extends BaseDialog {

	private ResourceTextField options;

	public PlaceDesignOptionsDialog(Component parent, String title) {
		super(parent, title);

		init();
	}

	public ResourceTextField getOptions() {
		return options;
	}

	@Override
	protected String getDescription() {
		return "Run design placement with the specified options.";
	}

	@Override
	protected Resource getDescriptionResource() {
		return UiStrings.PlaceDesignDialog_RUN_DESIGN_PLACEMENT_WITH_SPECIFIED;
	}

	@Override
	protected Component createContent() {

		FormBuilder formBuilder = new FormBuilder();
		int row = 0;

		String field = "Options";
		String tooltip = "Specify command line options for place_design";
		// The field starts empty, so placement options default to none unless the user types some.
		options = formBuilder.addTextInput(0, row++, field + ":", "",
				UiStrings.PlaceDesignDialog_SPECIFY_COMMAND_LINE_OPTIONS_FOR_PLACE_DESIGN, true,
				true);
		// Widens the field to 200 while keeping the height it would choose itself.
		Dimension preferredSize = new Dimension(200, options.getPreferredSize().height);
		options.setPreferredSize(preferredSize);

		return formBuilder;
	}
}
