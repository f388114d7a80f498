/*
 * Runs when a document's folding timer in ChangeDebouncer expires and asks the server for that
 * document's folding ranges.
 */
package ui.j.c;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URI;
import java.net.URISyntaxException;

import org.eclipse.lsp4j.FoldingRangeRequestParams;
import org.eclipse.lsp4j.TextDocumentIdentifier;

import ui.utils.AppEnvironment;

class FoldingRequestListener implements ActionListener {

    final URI uri;
    final ChangeDebouncer owner;

    /**
     * Creates a new folding-range-request listener.
     */
    FoldingRequestListener(ChangeDebouncer owner, URI uri) {
        this.owner = owner;
        this.uri = uri;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        DocumentUtils.log("updating folding");
        try {
            TextDocumentIdentifier textDocument = //
                    new TextDocumentIdentifier(uri.toString());
            FoldingRangeRequestParams params = new FoldingRangeRequestParams(textDocument);
            // Errors from building or sending the request are swallowed, and printed only when
            // AppEnvironment.isAlwaysFalseC() is true.
            owner.session.getServer().requestFolding(params);
        } catch (IllegalArgumentException | URISyntaxException ex) {
            if (AppEnvironment.isAlwaysFalseC()) {
                ex.printStackTrace();
            }
        } finally {
            // Dropping the map entry even on failure makes the next scheduleFolding create a fresh
            // timer.
            owner.foldingTimers.remove(uri);
        }
    }

}
