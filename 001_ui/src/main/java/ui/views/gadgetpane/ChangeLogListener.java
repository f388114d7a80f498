/*
 * Action handler for the change log link in BoardView: it opens the given path in a browser, with
 * the view as the parent component.
 */
package ui.views.gadgetpane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.AppEnvironment;

class ChangeLogListener implements ActionListener {

    final String path;
    final BoardView owner;

    ChangeLogListener(BoardView owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        AppEnvironment.getSession().openInBrowser(owner, path);
    }
}
