/*
 * HTML parser callback that copies the text after a TITLE start tag into the loader's title field.
 * The tag sets wasTitle, and the first text chunk after it clears the flag again.
 */
package ui.utils.help;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

/**
 * 
 * Updates a HelpPageLoader with the title of a page.
 *
 */
class HelpTitleParser extends HTMLEditorKit.ParserCallback {
    
    boolean wasTitle = false;
    
    final HelpPageLoader loader;
    
    HelpTitleParser(HelpPageLoader loader) {
        this.loader = loader;
    }
    
    @Override
    public void handleStartTag(HTML.Tag t,
            MutableAttributeSet a,
            int pos) {
        if (t.equals(HTML.Tag.TITLE)) {
            this.wasTitle = true;
        }
    }

    @Override
    public void handleText(char[] data, int pos) {
        if (this.wasTitle) {
            // Only the first chunk after the tag is kept; any later text leaves the title as it
            // is.
            loader.title = new String(data);
            this.wasTitle = false;
        }
    }
}
