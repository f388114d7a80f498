/*
 * Check box editor for one HCEDGuiParam that mirrors the item's value as a boolean and writes the
 * user's choice back through the ParamContext as "true" or "false". The constructor reads the
 * starting selection, then runs update through initialize and registers for update and reset
 * notifications and for Preferences framework events. Update notifications refresh the text,
 * selection, border, enabled state and tooltip. A reset notification or framework event type 297
 * removes both registrations.
 */
package ui.param.editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ToolTipManager;
import javax.swing.border.Border;

import ui.frmwork.ConfigRegistry;
import ui.frmwork.HCEDGuiParam;
import ui.frmwork.ParamContext;
import ui.frmwork.ParamItem;
import ui.frmwork.Preferences;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;

public class CheckBoxParam extends ParamBase implements ActionListener, ParamWidget, ClusterEventListener, FrameworkListener
{
	private HCEDGuiParam param;
	private Border defaultBorder;
	private ParamContext context;
	
	public CheckBoxParam(ParamContext context, HCEDGuiParam param, Resource res)
	{
		super(res);
		this.param = param;
		this.context = context;
		setLabelShown(this.param.isLabelShown());
		String value = this.param.getItem().getValue();
		// A value counts as selected when it is "true" in any letter case or exactly "1"; for
		// example "TRUE" and "1" select, while "yes" and "0" do not.
		boolean selected = Boolean.parseBoolean(value) || value.equals("1");

		getCheckBox().setSelected(selected);
		getCheckBox().addActionListener(this);
		this.defaultBorder = this.getBorder();
		initialize();
		ConfigRegistry.getNotifier().addListener(ConfigEventType.CED_UPDATE_GUI_ELEMENT, null, this);
		ConfigRegistry.getNotifier().addListener(ConfigEventType.CED_RESET_GUI_ELEMENT, null, this);
		
		Preferences.getInstance().addFrameworkListener(this);
	}

	protected HCEDGuiParam getParam()
	{
		return this.param;
	}

	@Override
	public void onEvent(ConfigNotification notification)
	{
		ConfigEventType cmd = (ConfigEventType) notification.getCommand();
		switch (cmd)
		{
		case CED_UPDATE_GUI_ELEMENT:
			update();
			updateTooltip();
			break;
		case CED_RESET_GUI_ELEMENT:
			// After a reset this widget no longer receives notifier or Preferences events, so
			// later updates leave it unchanged.
			ConfigRegistry.getNotifier().removeListener(this);
			Preferences.getInstance().removeFrameworkListener(this);
			break;
		}
	}

	@Override
	public void accepts(FrameworkEvent event)
	{
		// Framework event type 297 unregisters in the same way as a reset notification.
		if (event.getType() == 297)
		{
			ConfigRegistry.getNotifier().removeListener(this);
			Preferences.getInstance().removeFrameworkListener(this);
		}
	}


	// Do initialization
	protected void initialize()
	{
		update();
	}

	@Override
	public void updateTooltip()
	{
		ParamItem item = getParam().getItem();
		if (item == null)
			return;
		if (item.isValid())
		{
			// An empty tooltip is cleared and the component is removed from ToolTipManager, so no
			// empty popup appears.
			if (getParam().getTooltip().isEmpty())
			{
				setToolTipText(null);
				ToolTipManager.sharedInstance().unregisterComponent(this);
			}
			else
			{
				ToolTipManager.sharedInstance().registerComponent(this);
				// The same HTML-wrapped text goes on both the panel and the inner check box, so
				// hovering over either one shows it.
				setToolTipText("<html> " + LabelUtils.wrapText(this, 
						getParam().getTooltip()) + " </html>");
				getCheckBox().setToolTipText("<html> " + LabelUtils.wrapText(this, 
						getParam().getTooltip()) + " </html>");
			}
		}
		else
		{
			// Display errorMessage
			String errorMsg = item.getErrorMessage();
			// An invalid item with no error message keeps whatever tooltip it had before.
			if (errorMsg != null && errorMsg.length() > 0)
			{
				ToolTipManager.sharedInstance().registerComponent(this);
				setToolTipText("<html> " + LabelUtils.wrapText(this, 
						errorMsg) + " </html>");
				getCheckBox().setToolTipText("<html> " + LabelUtils.wrapText(this, 
						errorMsg) + " </html>");
			}
		}			
	}
	
	@Override
	public void update()
	{
		ParamItem item = getParam().getItem();
		if (item != null)
		{
			boolean visible = getParam().isVisible();
			this.setVisible(visible);			
			// Hidden params return here, so their text, selection, border and enabled state keep
			// their last values.
			if(!visible)
				return;
			String text = getParam().getDisplayName();
			if(text == null || text.length() == 0)
				text = item.getName();
			getCheckBox().setText(text);
			if(item.isValid())
			{
				String value = item.getValue();
				boolean selected = Boolean.parseBoolean(value) || value.equals("1");
				// This listener is detached during setSelected and reattached afterwards, so the
				// refresh runs with no link from the check box back to context.setValue.
				getCheckBox().removeActionListener(this);
				getCheckBox().setSelected(selected);
				getCheckBox().addActionListener(this);
				this.setBorder(SwingUtils.createEmptyBorder());
			}
			else
			{
				// Invalid values get a red line border and valid ones an empty border, which marks
				// the error on the panel itself.
				this.setBorder(SwingUtils.createLineBorder(Color.RED));
			}
			
			if(getParam().isVisible() && getParam().isLabelShown())
			{
				getCheckBox().setText(text);
			}
			else
				getCheckBox().setTextAndResource(null, (Resource)null);
			boolean enabled = getParam().getEnabled();
			getCheckBox().setEnabled(enabled);
		}
	}

	@Override
	public void layoutInto(LayoutRow menuBar, boolean hasPrevious, boolean hasNext,
			boolean newRow, String resLabel, String label, String column)
	{
		// Only one cell is added, because the check box carries its own label text.
		menuBar.addCell(new LayoutCell(this, hasNext 
				|| hasPrevious, false, newRow ? 1 : 0, 1));
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The param id of the check box whose state changed
		String id = getParam().getItem().getId();
		// The value is always written as "true" or "false", so an item that held "1" is stored as
		// "true" after a toggle.
		context.setValue(id, Boolean.toString(this.getCheckBox().isSelected()));
	}

	@Override
	public ResourceCheckBox getCheckBox()
	{
		return super.getCheckBox();		
	}
	
	@Override
	public String getParamName()
	{
		return (getParam() != null) ? getParam().getName() : null;
	}
}
