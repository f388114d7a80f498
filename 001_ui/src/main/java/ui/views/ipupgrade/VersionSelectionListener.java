/*
 * Selection listener that copies the raw version at the selected row into the dialog and refreshes
 * its OK button.
 */
package ui.views.ipupgrade;

import java.util.ArrayList;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class VersionSelectionListener implements ListSelectionListener
{
  final ArrayList versions;
  final VersionSelectDialog owner;

  VersionSelectionListener( final VersionSelectDialog owner, ArrayList versions )
  {
    this.owner = owner;
    this.versions = versions;
  }

  @Override
  public void valueChanged( ListSelectionEvent e )
  {
    int index = owner.versionList.getSelectedIndex();
    // Only a row inside the list updates selectedVersion; a cleared selection gives -1 and keeps
    // the previous value.
    if ((index > -1) && (index < owner.versionList.getModel().getSize()))
      owner.selectedVersion = ((String)versions.get(index));

    owner.updateButtons();
  }
}
