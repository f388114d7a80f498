/*
 * Flat tab button that keeps its own ToggleButtonUI, uses fixed insets and shows its text bold
 * while selected.
 */
package ui.views.utilization;

import java.awt.Font;
import java.awt.Insets;

import javax.swing.plaf.ComponentUI;

import ui.frmwork.resources.Resource;
import ui.utils.swing.button.ResourceJideButton2;

class ToggleButton extends ResourceJideButton2 {
	private ComponentUI ui = ToggleButtonUI.createUI(this);

	ToggleButton(String text, Resource _res) {
		super(text, _res);
		setUI(ui);
		setRolloverEnabled(false);
	}

	@Override
	public Insets getInsets() {
		return new Insets(2, 7, 2, 7);
	}

	@Override
	public void updateUI() {
		// Reinstalling the same instance keeps this UI through look-and-feel changes.
		setUI(ui);
		invalidate();
	}

	@Override
	public void setSelected(boolean b) {
		super.setSelected(b);
		// Deselecting derives style value 0, the same as Font.PLAIN, which removes the bold.
		if (b)
			setFont(getFont().deriveFont(Font.BOLD));
		else
			setFont(getFont().deriveFont(Font.ROMAN_BASELINE));
	}

}
