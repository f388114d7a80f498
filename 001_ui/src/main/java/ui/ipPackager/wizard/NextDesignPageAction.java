/*
 * Next-button action that sets the wizard's next page to its next design page, then moves there
 * only if the wizard's next page is non-null.
 */
package ui.ipPackager.wizard;

import com.jidesoft.dialog.AbstractDialogPage;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NextDesignPageAction extends AbstractAction {
  final DesignSourcePage owner;

  NextDesignPageAction(DesignSourcePage owner, String text) {
    super(text);
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent evt) {
    owner.wizard.setNextPage(owner.wizard.nextDesignPage);
    AbstractDialogPage nextPage = owner.wizard.getNextPage();
    if (nextPage != null) {
      owner.wizard.setCurrentPage(nextPage, false);
    }
  }
}
