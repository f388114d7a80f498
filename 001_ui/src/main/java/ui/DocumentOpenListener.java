/*
 * Listener that has ProjectOpener open a project, using the owner window's frame as the parent.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.projects.ProjectOpener;

class DocumentOpenListener implements ActionListener {
    final ProjectWindow owner;
    DocumentOpenListener(ProjectWindow owner)
    {
        this.owner=owner;
    }
    public void actionPerformed(ActionEvent evt)
{
    ProjectOpener.open(owner.frame);
}
}
