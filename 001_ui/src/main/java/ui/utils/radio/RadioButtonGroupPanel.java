/*
 * Stacks LabeledRadioButtons vertically, all in one ButtonGroup, so at most one is selected. A
 * strut of GAP pixels goes between each pair of buttons, and addFlexibleGlue adds stretchable
 * space that takes up extra height.
 */
package ui.utils.radio;

import com.jidesoft.swing.JideBoxLayout;

import javax.swing.Box;
import javax.swing.ButtonGroup;

import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.PaddingBorder;
import ui.utils.swing.panels.LayoutPanel;

public class RadioButtonGroupPanel extends LayoutPanel
{
	private ButtonGroup group;
	private int count = 0;
	/**
	 * Public, static and not final: changing it affects every panel, but only for buttons added
	 * afterwards.
	 */
	public static int GAP = SwingUtils.scale(14.0F);
	
	public RadioButtonGroupPanel()
	{
		setLayout(new JideBoxLayout(this, JideBoxLayout.PAGE_AXIS));
		group = new ButtonGroup();
		setBorder(new PaddingBorder(FormBuilder.PANEL_BORDER));
	}
	
	public LabeledRadioButton addRadioButton(String title, Resource key, boolean isRailway)
	{
		// The post-increment skips the strut before the first button: count is 0 for the first
		// call and 1 or more after.
		if (count++ > 0)
		{
			add(Box.createVerticalStrut(GAP));
		}
        // isRailway fills the centerLabel position of the constructor.
        LabeledRadioButton button = new LabeledRadioButton(title, key, group, isRailway);
        add(button);
        return button;
	}
	public LabeledRadioButton addRadioButton(String title, Resource key)
	{
		return addRadioButton(title, key, false);
	}
	
	public void addFlexibleGlue()
	{
		// VARY makes the glue the part of the layout whose size varies to absorb leftover height.
		add(Box.createGlue(), JideBoxLayout.VARY);
	}
}
