/*
 * Loads a help URL into the content pane's editor in two passes of the same Runnable. The first
 * pass sets the page, fetches its title and updates the help model's document title and current ID
 * or URL. If an IOException occurs, it restores the previous document and beeps instead. Either
 * way it clears url and reposts itself with invokeLater, so the second pass runs on the event
 * thread, restores the saved cursor and repaints.
 */
package ui.utils.help;

import java.awt.Cursor;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import javax.help.InvalidHelpSetContextException;
import javax.help.Map;
import javax.help.TextHelpModel;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;
import javax.swing.text.html.parser.ParserDelegator;

/**
 * 
 * Loads a page in a HelpContentPane.
 *
 */
class HelpPageLoader implements Runnable {

    String title;
    /**
     * Also serves as the phase flag: non-null means load the page, null means restore the cursor.
     */
    URL url;
    Cursor cursor;
    
    final HelpContentPane viewer;
    
    HelpPageLoader(HelpContentPane viewer, URL u, Cursor cursor) {
        this.viewer = viewer;
        title = null;
        url = u;
        this.cursor = cursor;
    }

    @Override
    public void run() {
        if (url == null) {
            // restore the original cursor
            viewer.editorPane.setCursor(cursor);

            RepaintManager.currentManager(viewer.editorPane).markCompletelyDirty(viewer.editorPane);
        } else {
        
            Document doc = viewer.editorPane.getDocument();
            try {
                viewer.editorPane.setPage(url);
                viewer.pageLoaded = true;
                // With a ref, the anchor is appended: title "Setup" and a URL ending "#proxy" give
                // "Setup-proxy".
                this.title = this.fetchTitle(url);
                String u = url.getRef();
                if (u != null) {
                    this.title = this.title + "-" + u;
                }
                TextHelpModel model = viewer.theViewer.getModel();
                model.setDocumentTitle(this.title);

                // Prefers a map ID; falls back to the plain URL when the URL maps to no ID or the
                // model rejects the ID.
                Map.ID id = model.getHelpSet().getCombinedMap().getIDFromURL(url);
                if (id != null) {
                    try {
                        model.setCurrentID(id, title, null);
                    } catch (InvalidHelpSetContextException f) {
                        model.setCurrentURL(url, title, null);
                    }
                } else {
                    model.setCurrentURL(url, title, null);
                }
            } catch (IOException ioe) {
                viewer.pageLoaded = false;

                // Puts back the document captured before setPage.
                viewer.editorPane.setDocument(doc);
                viewer.editorPane.getToolkit().beep();
            } finally {
                // run again on the EDT to restore the cursor
                url = null;
                SwingUtilities.invokeLater(this);
            }
        }
    }
    
    
    /**
     * Opens a second connection and parses the HTML, and HelpTitleParser writes into this.title.
     * Parse failures are only printed, and title is then returned unchanged (null on the first
     * load).
     */
    private String fetchTitle(URL url) {
        try {
            URLConnection conn = url.openConnection();
            InputStreamReader isr = new InputStreamReader(conn.getInputStream());
            ParserDelegator pd = new ParserDelegator();
            HelpTitleParser tp = new HelpTitleParser(this);
            pd.parse(isr, tp, true);
        } catch (Exception ex) {
            System.err.println(ex);
        }

        return this.title;
    }
    
}
