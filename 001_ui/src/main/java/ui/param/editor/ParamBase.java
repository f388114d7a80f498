package ui.param.editor;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import ui.frmwork.resources.Resource;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * Panel around the check box of a boolean parameter. Whether the check box shows its text is set
 * with setLabelShown; the text itself is set by the subclass.
 */
public class ParamBase extends JPanel
{
	/**
	 * The check box fills the panel (CENTER), so the panel's size and enabled state are the check
	 * box's.
	 */
	private final ResourceCheckBox checkBox;
	private boolean labelShown = true;

	public ParamBase(Resource resource)
	{
		super(new BorderLayout());
		setOpaque(false);
		checkBox = new ResourceCheckBox(resource);
		checkBox.setOpaque(false);
		add(checkBox, BorderLayout.CENTER);
	}

	public ResourceCheckBox getCheckBox()
	{
		return checkBox;
	}

	public boolean isLabelShown()
	{
		return labelShown;
	}

	/**
	 * A check box without its label shows no text.
	 */
	public void setLabelShown(boolean shown)
	{
		this.labelShown = shown;
		if (!shown)
		{
			// Hiding the label clears its text and resource; showing it again does not restore
			// them.
			checkBox.setTextAndResource(null, (Resource) null);
		}
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		// Disabling the panel also disables the check box, so the parameter cannot be changed.
		super.setEnabled(enabled);
		checkBox.setEnabled(enabled);
	}
}
