/*
 * A composite panel that joins a radio button with a multiline label, and optionally an icon, in a
 * BorderLayout. Package classes share its state: listeners set the focused flag, which
 * paintComponent reads to draw an outline round the label text, and the label reads mnemonic to
 * draw its underline. Construction has a fixed order. initialize builds the children, lays them
 * out, joins the group, then attaches listeners and registers with ActionRunner. Only after that
 * does it set initialized. Until then, the overridden setters change the panel alone and leave the
 * child components untouched.
 */
package ui.utils.radio;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;

import ui.icons.IconSet;
import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.ActionSource;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.text.TextUtils2;
import ui.utils.swing.Localizer;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.graphics.AntialiasingHelper;
import ui.utils.swing.label.MultilineResourceLabel;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.radio.ResourceRadioButton;

// Composite panel: a radio button plus a text label, toggled by
// clicking the label.
public class LabeledRadioButton extends LayoutPanel implements ResourceHolder,
                                                               ActionSource
{
	/**
	 * Created only when an icon is given; for text-only buttons it stays null, and getIconPanel
	 * returns null.
	 */
	private LayoutPanel iconPanel;
	/**
	 * Stays false until initialize has finished, because setBackground, setFocusable and
	 * setEnabled can run before radioButton and label exist.
	 */
	private boolean initialized = false;
	ResourceRadioButton radioButton;
	private MnemonicUnderlineLabel label;
	/**
	 * Null until setMnemonic is called; MnemonicUnderlineLabel reads it to find the character to
	 * underline.
	 */
	Character mnemonic;
	private Resource m_resource;
	/**
	 * Written by the three focus and action listeners; when true, paintComponent draws a gray
	 * rectangle round the label text.
	 */
	boolean focused;
	
	/**
	 * Text-only form; centerLabel reaches InnerRadioButton as its railway flag.
	 */
	public LabeledRadioButton(String text, Resource key,
                              ButtonGroup group, boolean centerLabel)
	{
		initialize(text, null, key, group, centerLabel);
    }
    public LabeledRadioButton(String text, IconSet iconSet,
                              Resource key, ButtonGroup group,
                              boolean centerLabel)
    {
        // The icon is taken from the icon set, so a null iconSet throws a NullPointerException.
        initialize(text, iconSet.getIcon(), key, group, centerLabel);
    }
    public LabeledRadioButton(String text, Icon icon, Resource key,
                              ButtonGroup group, boolean centerLabel)
    {
        initialize(text, icon, key, group, centerLabel);
    }
	/**
	 * Same as the text-only form, but the caller chooses the layout gaps and whether the label
	 * gets an empty border.
	 */
	public LabeledRadioButton(String text, Resource key, ButtonGroup group,
	                          boolean centerLabel, int hgap, int vgap,
						      boolean includePadding)
	{
		initialize(text, null, key, group, centerLabel, hgap, vgap, includePadding);
	}
    
    private void initialize(String text, Icon icon, Resource key,
                            ButtonGroup group, boolean centerLabel)
    {
    	// The defaults are 5-pixel horizontal and vertical gaps and no empty border round the
    	// label.
    	initialize(text, icon, key, group, centerLabel, 5, 5, false);
    }
    
    private void initialize(String text, Icon icon, Resource key,
                            ButtonGroup buttonGroup, 
						    boolean isRailway, int hSpace, int vSpace,
                            boolean addEmptyBorder)
    {
    	radioButton = new InnerRadioButton(this, isRailway, key);
    	radioButton.setVerticalAlignment(SwingConstants.TOP);
		// The label gets this panel so it can read mnemonic when it paints.
		label = new MnemonicUnderlineLabel(this, text, key);
		if (addEmptyBorder)
		{
			label.setBorder(SwingUtils.createEmptyBorder());
		}
		// Also names the panel after the resource's enum name, unless a valid name is already set.
		setResource(key);
        setLayout(new BorderLayout(hSpace, vSpace));

        // BEFORE_LINE_BEGINS puts the button on the leading edge: the left in left-to-right
        // orientation, the right in right-to-left.
        add(radioButton, BorderLayout.BEFORE_LINE_BEGINS);
        if (icon == null)
        {
        	// just the label
        	add(label, BorderLayout.CENTER);
        }
        else
        {
        	// label + icon
            iconPanel = new LayoutPanel(new BorderLayout(0, 0));
            // The icon sits west of the label inside its own sub-panel, and carries no resource.
            iconPanel.add(new ResourceLabel(icon, (Resource)null),
                          BorderLayout.WEST);
            iconPanel.add(label, BorderLayout.CENTER);
            
			add(iconPanel, BorderLayout.CENTER);
        }
		// A null group is allowed; the button then works alone and is not exclusive with any
		// other.
		if (buttonGroup != null) buttonGroup.add(radioButton);
		// Runs after the children exist, because the listeners attach to label and radioButton.
		finishSetup();
		// Set last, so the overridden setters forward to the children only once they are fully
		// built.
		initialized = true;
    }
    
    void finishSetup()
    {
    	addListeners();
		ActionRunner.register(this);
    }
    
    private void addListeners()
    {
    	// A click on the label toggles the button, so the whole text can be clicked.
    	label.addMouseListener(new SelectOnClickListener(this));
    	label.addFocusListener(new FocusTrackListener(this));
    	radioButton.addFocusListener(new ButtonFocusListener(this));
    	radioButton.addActionListener(new ActionRepaintListener(this));
    }
	
	public String getText()
	{
		return label.getText();
	}

	/**
	 * Also passes the color to both children, so the composite shows one background.
	 */
	public void setBackground(Color color)
	{
		super.setBackground(color);
		if (initialized)
		{
		radioButton.setBackground(color);
			label.setBackground(color);
		}
	}

	public void setFocusable(boolean focusable)
	{
		super.setFocusable(focusable);
		if (initialized)
		{
			radioButton.setFocusable(focusable);
			label.setFocusable(focusable);
		}
	}
	
	public void setSelected(boolean b)
	{
		radioButton.setSelected(b);
	}
	
	public boolean isSelected()
	{
		return radioButton.isSelected();
	}
    
    /**
     * Passes the enabled state to both children, so the label greys out along with the button.
     */
    public void setEnabled(boolean loadEnabled)
	{
    	super.setEnabled(loadEnabled);
		if (initialized)
		{
			radioButton.setEnabled(loadEnabled);
			label.setEnabled(loadEnabled);
		}
	}

	/**
	 * Returns true before radioButton exists; after that it reports the button's state.
	 * SelectOnClickListener uses this to ignore clicks on the label while the button is disabled.
	 */
	public boolean isEnabled()
	{
        if (radioButton == null)
        {
            return true;
        }
        else
        {
            return radioButton.isEnabled();
        }
	}

	public void setMnemonic(char m)
	{
		radioButton.setMnemonic(m);
		// Kept here so the label can underline the character; the button alone handles the key
		// binding.
		mnemonic = m;
	}

    public JRadioButton getRadioButton()
    {
        return radioButton;
    }
    
    public MultilineResourceLabel getLabel()
    {
        return label;
    }
	
	public LayoutPanel getIconPanel()
	{
		return iconPanel;
	}
	
	// ********************************************************************
	
	public void setToolTipText(String text)
	{
		// Both texts are compared after collapsing runs of spaces and normalizing. For example,
		// label "Save  As" and tip "save as" match ignoring case, so the tip is dropped.
		String normalized = TextUtils2.normalize(StringUtils2.collapseSpaces(getText(), " "));
		if (normalized != null && text != null && normalized.equalsIgnoreCase(TextUtils2.normalize(StringUtils2.collapseSpaces(text, " "))))
		{
			// When the tip only repeats the label, it becomes the resource key if the app is
			// showing keys, and null otherwise; null clears the tooltip.
			if (AppEnvironment.isShowingResourceKeys() && m_resource != null)
			{
				text = m_resource.getKey();
			}
			else
			{
				text = null;
			}
		}
		text = Localizer.localize(text);
		super.setToolTipText(text);
		// The call to the inner button does nothing; only the panel and the label show the tip.
		radioButton.setToolTipText(text);
		label.setToolTipText(text);
	}

	public void setResource(Resource key)
	{
		m_resource = key;
		// An existing valid name is never overwritten; only an unnamed panel takes the enum name.
		if (m_resource != null && !StringUtils2.isValid(getName()))
		{
			setName(m_resource.getEnumName());
		}
	}

	public Resource getResource()
	{
		return m_resource;
	}

	public void addChangeListener(ChangeListener listener)
	{
		// This and the next two methods register on the inner button, so callers see its state
		// changes rather than the panel's.
		radioButton.addChangeListener(listener);
	}
	
	public void addActionListener(ActionListener listener)
	{
		radioButton.addActionListener(listener);
	}

	public void addItemListener(ItemListener listener)
	{
		radioButton.addItemListener(listener);
	}

	@Override
    protected void paintComponent(Graphics g)
    {
		Graphics2D g2 = (Graphics2D) g;
        super.paintComponent(g);
        if (focused)
        {
	        g2.setStroke(focusStroke);
	        Rectangle boundsLabel = label.getBounds();
	        // The width comes from the measured text, not the label bounds, so the outline fits
	        // the text. Example: text 60x16 in a label at (25,0) draws the rectangle at (23,0)
	        // with width 62 and height 15.
	        Dimension offset = StringUtils2.measureText(label.getText(), label.getFont(), g2).getSize();
	        g.setColor(Color.GRAY);
	        g.drawRect(boundsLabel.x - 2, boundsLabel.y, offset.width + 2, offset.height - 1);
        }
    }
	/**
	 * One stroke shared by every instance.
	 */
	private static final BasicStroke focusStroke = AntialiasingHelper.createStroke();
	
	@Override
	public void runLater(final Runnable runnable)
	{
		// Each call adds another listener, so the runnable runs on every later click on the label,
		// not just once. Clicks on the radio button itself do not trigger it.
		label.addMouseListener(new RunOnClickListener(this, runnable));
	}

	@Override
	public String getSourceName()
	{
		// Builds the source name from the inner button together with the label text.
		return RobotScriptWriter.selectRadioButtonNamed(radioButton, getText());
	}
}
