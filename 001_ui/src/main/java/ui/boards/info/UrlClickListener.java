/*
 * Opens the URL that was captured when the link row was built, through AppContext2, and passes the
 * panel as the owner of the request.
 */
package ui.boards.info;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.prefs.AppContext2;

class UrlClickListener implements ActionListener
{
   final String     url;
   final AppInfoPanel owner;

   UrlClickListener(AppInfoPanel owner, String url) {
      this.owner = owner;
      this.url = url;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      AppContext2.getInstance().openUrl(owner, url);

   }
}
