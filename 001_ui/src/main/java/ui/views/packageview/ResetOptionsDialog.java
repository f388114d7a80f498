/*
 * Dialog with two check boxes, for layer visibility and for general options, that choose what to
 * reset, and both start checked. The boxes are stored on the view, so their state stays readable
 * through the view after the dialog closes.
 */
package ui.views.packageview;

import java.awt.Component;
import java.awt.Window;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.borders.TitledLineBorder;

class ResetOptionsDialog extends BaseDialog {
	final PinTreeView view;

	ResetOptionsDialog(PinTreeView view, Window frame) {
		super(frame, "Reset Options");
		this.view = view;

		init();
		setPreferredWidth(SwingUtils.scale(250.0F));
	}

	@Override
	protected String getMessageText() {
		return "Choose options to reset.";
	}

	@Override
	protected Resource getMessageResource() {
		return Strings2.DeviceOptionsView_CHOOSE_OPTIONS_TO_RESET;
	}

	@Override
	protected Component createContent() {
		FormBuilder fb = new FormBuilder();
		fb.setBorder(new TitledLineBorder("Options"));
		int yPos = 0;

		// yPos advances only after the first box, which places the two boxes in rows 0 and 1.
		view.resetVisibilityBox = fb.addCheckBox(0, yPos++, "Layers", true, Strings2.DeviceOptionsView_LAYERS, true, true);

		view.resetCheckBoxesBox = fb.addCheckBox(0, yPos, "General", true, Strings2.DeviceOptionsView_GENERAL, true, true);

		return fb;
	}

	@Override
	public void accept() {
		super.accept();
	}
}
