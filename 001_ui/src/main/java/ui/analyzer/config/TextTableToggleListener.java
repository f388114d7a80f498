/*
 * On each action, sets the check box tooltip from its selection state: the table tooltip when
 * selected, the text tooltip when not. Only the tooltip changes, never the label.
 */
package ui.analyzer.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.button.ParamWidget;

class TextTableToggleListener implements ActionListener {
	final ParamWidget checkBox;

	TextTableToggleListener(final ParamWidget widget) {
		super();
		checkBox = widget;
	}

	@Override
	public void actionPerformed(final ActionEvent event) {
		if (checkBox.isSelected()) {
			checkBox.setToolTipText(AnalyzerConstants.VIEW_AS_TABLE_TOOLTIP);
		} else {
			checkBox.setToolTipText(AnalyzerConstants.VIEW_AS_TEXT_TOOLTIP);
		}
	}
}
