/*
 * Lays out an icon at the start of the line beside a non-editable editor pane showing HTML.
 * Hyperlink events go to a LinkListener built with this panel. setFormattedText wraps plain
 * content in a div styled with the look and feel's default font and a given color before showing
 * it.
 */
package ui.utils.swing.panels;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.frmwork.resources.Resource;
import ui.utils.lnf.BorderProvider;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.fields.ResourceEditorPane;
import ui.utils.swing.label.ResourceLabel;

/**
 * Panel showing an icon beside a read-only HTML text pane.
 */
public class IconHtmlLabel extends JPanel {
	private final ResourceEditorPane textPane;
    private final ResourceLabel iconLabel;

    public IconHtmlLabel(final Icon icon_, final String text_,
            final Resource resource_ ) {
        iconLabel = new ResourceLabel( icon_, resource_ );
        // Top alignment keeps the icon level with the first line when the text wraps over several
        // lines.
        iconLabel.setVerticalAlignment( SwingConstants.TOP );
        iconLabel.setOpaque( false );
        iconLabel.setBorder( SwingUtils.createEmptyBorder( 2, 0, 0, 0 ) );
        textPane = new ResourceEditorPane( resource_ );
        // HTML content type, so setText parses its argument as HTML.
        textPane.setContentType( "text/html; charset=iso-8859-1" );
        textPane.setText( text_ );
        textPane.setEditable( false );
        textPane.setOpaque( true );
        textPane.addHyperlinkListener( new LinkListener( this ) );
        setLayout( new BorderLayout( 3, 5 ) );
        // BEFORE_LINE_BEGINS puts the icon on the left in a left-to-right orientation and on the
        // right in a right-to-left orientation.
        add( iconLabel, BorderLayout.BEFORE_LINE_BEGINS );
        add( textPane, BorderLayout.CENTER );
        setOpaque( false );
    }

    public void setText( final String text_ ) {
        if( textPane != null ) {
            textPane.setText( text_ );
        }
    }

    public void setFormattedText( final String text_, final String colorName_ ) {
        if( textPane != null ) {
            textPane.setText( formatHtml( text_, colorName_ ) );
        }
    }

    public String formatHtml( final String content_, final String colorName_ ) {
        // Wraps the content in a div using the look and feel's default font and the given color
        final Font font = BorderProvider.getDefaultFont();
        // For a 12-point "Dialog" font, color "red" and content "Hi" this gives <html> <div style
        // ="font-size:12 ; font-family:Dialog ; color: red">Hi</div> </html>; content is inserted
        // unescaped, so any markup in it is rendered.
        return "<html> <div style =\"font-size:" + font.getSize() + " ; font-family:" + font.getFamily() + " ; color: "
                + colorName_ + "\">" + content_ + "</div> </html>";
    }

    public String getText() {
        // With the HTML content type this returns the pane's HTML document, not just the visible
        // text.
        return textPane != null ? textPane.getText() : null;
    }

    public void setIcon( final Icon icon_ ) {
        iconLabel.setIcon( icon_ );
    }
}
