/*
 * Shows an icon at the start of the line beside a transparent multi-line text label, both made
 * with the same Resource. Text and icon can be replaced after construction. A foreground color set
 * on the panel is passed on to the text label.
 */
package ui.utils.swing.panels;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.MultilineResourceLabel;
import ui.utils.swing.label.ResourceLabel;

/**
 * IconTextPanel is a panel with an icon label and a multi-line text label; the foreground color is passed on to the text.
 */
public class IconTextPanel extends JPanel
{
    private final MultilineResourceLabel textField;
    private final ResourceLabel iconLabel;

    public IconTextPanel( final Icon icon_, final String mTextField_, final Resource resource_ )
    {
        iconLabel = new ResourceLabel( icon_, resource_ );
        // Top alignment plus the small top border keeps the icon in line with the first text line
        // when the text wraps.
        iconLabel.setVerticalAlignment( SwingConstants.TOP );
        iconLabel.setOpaque( false );
        iconLabel.setBorder( SwingUtils.createEmptyBorder( 2, 0, 0, 0 ) );
        textField = new MultilineResourceLabel( mTextField_, resource_ );
        textField.setOpaque( false );
        setLayout( new BorderLayout( 3, 5 ) );
        add( iconLabel, BorderLayout.BEFORE_LINE_BEGINS );
        add( textField, BorderLayout.CENTER );
        setOpaque( false );
    }

    @Override
    public void setForeground( final Color fg ) {
        super.setForeground( fg );
        if (textField != null) {
            textField.setForeground( fg );
        }
    }

    public void setText( final String text_ )
    {
        // textField is final and set in the constructor, so after construction this always
        // forwards.
        if( textField != null ) {textField.setText( text_ );}
    }

    public String getText() {return textField != null ? textField.getText() : null;}

    public void setIcon( final Icon icon_ ) {iconLabel.setIcon( icon_ );}
}
