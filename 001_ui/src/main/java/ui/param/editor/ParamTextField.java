/*
 * Text field editor for one HCEDGuiParam, with an optional label and a value label built by
 * LabelUtils. The constructor registers for notifier and Preferences events and builds the label
 * and component name in initialize. It then calls update, attaches focus and key handling and a
 * ValidationListener, and adds a format tooltip for bit-string items. Edits reach the context only
 * through commitValue, which runs on focus loss or a commit key. Update notifications refresh the
 * text, colour, visibility and tooltip, while a reset notification or framework event type 297
 * removes the listeners.
 */
package ui.param.editor;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.ToolTipManager;
import javax.swing.text.Document;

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
import ui.utils.StringUtils2;
import ui.utils.swing.fields.ValidationTarget;
import ui.utils.swing.label.ComponentNames;
import ui.utils.swing.label.ResourceLabel;

public class ParamTextField extends ValidationTarget implements FocusListener, ParamWidget, ClusterEventListener, FrameworkListener
{
	HCEDGuiParam param;
	private ResourceLabel label;
	private ResourceLabel valueField = null;
	ParamContext context;

	public ParamTextField(ParamContext context, HCEDGuiParam param, Resource res)
	{
		super(res);
		this.param = param;
		this.context = context;
		ConfigRegistry.getNotifier().addListener(ConfigEventType.CED_UPDATE_GUI_ELEMENT, null, this);
		ConfigRegistry.getNotifier().addListener(ConfigEventType.CED_RESET_GUI_ELEMENT, null, this);

		Preferences.getInstance().addFrameworkListener(this);
		
		initialize();
		update(); // ensures values that may not have been validated are shown as invalid.
		getField().addFocusListener(this); // to handle commit
		KeyListener keyListener = new KeyHandler(this); // to handle the commit key
		getField().addKeyListener(keyListener);
		setInputValidator(new ValidationListener(this));
		
		if(this.param.getItem().getDataType() == ParamItem.TYPE_BIT_STRING)
			setToolTipTextProvider(new TooltipProvider(this));
	}

	/**
	 * The argument is ignored and the stored item's validity is returned, so the overlay follows
	 * the last value the context accepted.
	 */
	final boolean isValueValid(String stringInField)
	{
		return this.param.getItem().isValid();
	}
	
	protected HCEDGuiParam getParam()
	{
		return this.param;
	}

	public JLabel getLabel()
	{
		return this.label;
	}

	public ResourceLabel getValueField()
	{
		return this.valueField;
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
			// After a reset, later update events no longer reach this field.
			ConfigRegistry.getNotifier().removeListener(this);
			Preferences.getInstance().removeFrameworkListener(this);
			break;
		}
	}

	@Override
	public void accepts(FrameworkEvent event)
	{
		if (event.getType() == 297)
		{
			ConfigRegistry.getNotifier().removeListener(this);
			Preferences.getInstance().removeFrameworkListener(this);
		}
	}

	public void hideLabel()
	{
		label.setVisible(false);
	}

	@Override
	protected void installDocument(Document doc)
	{
		super.installDocument(doc);
	}

	// Do initialization
	protected void initialize()
	{
		ParamItem item = getParam().getItem();

		String text = param.getDisplayName();
		if (text == null || text.length() == 0)
		{
			text = item.getName();
		}

		// Set the label
		if (param.isLabelShown())
		{
			// A separate label exists only when the param shows its label; update, updateTooltip
			// and layoutInto check it for null.
			label = new ResourceLabel(text, (Resource) null);
			label.setLabelFor(this);
			
		  String name = getName();
		  
      // The param name is added to an existing component name; for example, "Speed" with param
      // "spd" becomes "Speed (spd)".
      if(StringUtils2.isValid(name) && StringUtils2.isValid(getParamName()))
      {
        name += " (" + getParamName() + ")";
        this.setName(name);
      }
		}
		else if (StringUtils2.isValid(text))
		{
		  // Without a shown label, the display text becomes the component name, and then the param
		  // name is added in the same way.
		  ComponentNames.setComponentName(this, text);
      
      if(StringUtils2.isValid(getParamName()))
        setName(getName() + " (" + getParamName() + ")");
		}
		else if(StringUtils2.isValid(getParamName()))
		  setName(getParamName());
		
		setText(item.getValue()); 
		// The value label is built only once, and update refreshes it through
		// LabelUtils.updateLabel.
		valueField = LabelUtils.createLabel(item, this.param); 
	}

	@Override
	public void updateTooltip()
	{
		ParamItem item = getParam().getItem();
		if (item == null)
			return;
		if (item.isValid())
		{
			if (getParam().getTooltip().isEmpty())
			{
				// An empty tooltip clears the text and removes the field from ToolTipManager.
				setToolTipText(null);
				ToolTipManager.sharedInstance().unregisterComponent(this);
			}
			else
			{
				ToolTipManager.sharedInstance().registerComponent(this);
				setToolTipText("<html> " + LabelUtils.wrapText(this, 
						getParam().getTooltip()) + " </html>");
				// When there is a label, it shows the same tooltip as the field.
				if (getLabel() != null)
					getLabel().setToolTipText("<html> " + LabelUtils.wrapText(this, 
							getParam().getTooltip()) + " </html>");
			}
		}
		else
		{
			// Display errorMessage
			String errorMsg = item.getErrorMessage();
			// An invalid item with no error message keeps its earlier tooltip.
			if (errorMsg != null && errorMsg.length() > 0)
			{
				ToolTipManager.sharedInstance().registerComponent(this);
				setToolTipText("<html> " + LabelUtils.wrapText(this, 
						errorMsg) + " </html>");
				if (getLabel() != null)
					getLabel().setToolTipText("<html> " + LabelUtils.wrapText(this, 
							errorMsg) + " </html>");
			}
		}
	}
	
	@Override
	public void update()
	{
		ParamItem item = getParam().getItem();
		if (item == null)
			return;

		boolean f = getParam().isVisible();
		this.setVisible(f);
		if (getLabel() != null)
			getLabel().setVisible(f && param.isLabelShown());
		if (getValueField() != null)
			getValueField().setVisible(f);
		// Hidden fields return before the text is reloaded, so their text stays as it was until
		// they are shown again.
		if (!f)
			return;

		// Reloading the item value overwrites any uncommitted text in the field.
		setText(item.getValue());
		LabelUtils.updateLabel(item, getValueField());
		if (item.isValid())
		{
			getField().setForeground(Color.black);
			refreshOverlay();
		}
		else
		{
			getField().setForeground(Color.red);
			refreshOverlay();
		}

		boolean enabled = getParam().getEnabled();
		getField().setHighlighted(false);
		setEditable(enabled);
		if (getLabel() != null)
		{
			String text = getParam().getDisplayName();
			if (text == null || text.length() == 0)
				text = item.getName();
			label.setText(text);
		}
	}

	@Override
	public void layoutInto(LayoutRow menuBar, boolean hasPrevious, boolean hasNext,
			boolean newRow, String resLabel, String label, String column)
	{
		// Cells are added in the order label, field, value label; the value label is added only
		// when the label is shown, and the last cell added takes the hasNext or hasPrevious flag.
		if (getLabel() != null)
			menuBar.addCell(new LayoutCell(this.getLabel(), false, 
					false, newRow ? 1 : 0, 0));

		if (getValueField() != null && param.isLabelShown())
		{
			menuBar.addCell(new LayoutCell(this, false, 
					false, newRow ? 1 : 0, 1));
			menuBar.addCell(new LayoutCell(this.getValueField(), hasNext
					|| hasPrevious, false, 0, 0));
		}
		else
		{
			menuBar.addCell(new LayoutCell(this, hasNext 
					|| hasPrevious, false, 0, 1));
		}
	}

	@Override
	public void focusGained(FocusEvent e)
	{
	}

	/**
	 * Commit latest entered value.
	 * @param e
	 */
	@Override
	public void focusLost(FocusEvent e)
	{
		commitValue();
	}

	public void commitValue()
	{
		ParamItem item = getParam().getItem();
		if (item == null)
			return;
		
		// Only a real change is committed, so losing focus with unchanged text sends nothing to
		// the context.
		if (getText().compareTo(item.getValue()) != 0)
		{
			String id = getParam().getItem().getId();
			context.setValue(id, getText());
		}
	}
	
	@Override
	public String getParamName()
	{
		// Returns null when no param is attached.
		return (param != null) ? param.getName() : null;
	}
}
