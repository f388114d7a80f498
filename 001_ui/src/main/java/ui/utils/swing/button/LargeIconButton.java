/*
 * Creates ResourceJideButton instances; only the Action constructor differs, replacing the icon
 * with a scaled form of the action's LARGE_ICON_KEY value.
 */
package ui.utils.swing.button;

import javax.swing.Action;
import javax.swing.Icon;

import ui.frmwork.resources.Resource;
import ui.icons.IconSet;

public class LargeIconButton extends ResourceJideButton
{
	public LargeIconButton(String text, Resource resource)
	{
		super(text, resource);
	}

	public LargeIconButton(Action action, Resource resource)
	{
		super(action, resource);
		Icon icon = getIcon(action);
		// Without a large icon, the icon the superclass took from the action stays as it is.
		if (icon != null)
		{
			icon = ((IconSet) null).scaleIcon(icon);
			this.setIcon(icon);
		}
	}

	public LargeIconButton(Icon icon, String text, Resource resource)
	{
		super(icon, text, resource);
	}

	/**
	 * Returns null when the key is absent or holds something other than an Icon.
	 */
	static Icon getIcon( Action action )
	{
		Object value = action.getValue(Action.LARGE_ICON_KEY);
		return (value != null && value instanceof Icon) ? (Icon) value : null;
	}
}
