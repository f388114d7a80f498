/*
 * Builds a form whose top row is a check box acting as the title and whose second row is an
 * indented inner FormBuilder with a partial line border. getContentPanel returns the inner form,
 * so content added through it lands in the body, not next to the title.
 */
package ui.utils.swing.panels;

import com.jidesoft.swing.PartialLineBorder;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.metrics.Spacing;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.color.Colors;

/**
 * Form panel with a check box as title above an indented body panel.
 * 
 * @see FormBuilder
 */
public class TitledPanel extends FormBuilder {

	private final ResourceCheckBox titleComponent;
	private final FormBuilder bodyPanel;

	public TitledPanel(String title_, boolean titleSelected_, Resource rsrc_) {
		// Defaults to a 9-pixel top gap and zero insets.
		this(title_, titleSelected_, rsrc_, SwingUtils.createEmptyBorder(9, 0, 0, 0),
				new Insets(0, 0, 0, 0));
	}

	public TitledPanel(String title_, boolean titleSelected_, Resource rsrc_,
			Border border_, Insets insets_) {
		super(border_, insets_);
		titleComponent = addCheckBox(0, 0, title_, titleSelected_, rsrc_, true,
				false);
		// A left inset of 11 lines the title up with the body's border and indent.
		titleComponent.setBorder(SwingUtils.createEmptyBorder(0, 11, 3, 3));
		// Compound border: an outer empty margin of 5 left and 9 right around a one-pixel partial
		// line; the insets indent the body content by Spacing.indent.
		bodyPanel = new FormBuilder(BorderFactory.createCompoundBorder(
				SwingUtils.createEmptyBorder(0, 5, 0, 9),
				new PartialLineBorder(Colors.lineBorderColor, 1, 1)), new Insets(
				3, Spacing.indent, 3, 0));
		// Placed in row 1, below the title at row 0.
		this.addComponent(0, 1, bodyPanel, true);
	}

	public ResourceCheckBox getTitleComponent() {
		return titleComponent;
	}

	public FormBuilder getBodyPanel() {
		return bodyPanel;
	}

	@Override
	public JPanel getContentPanel() {
		return getBodyPanel();
	}
}
