/*
 * Listener that, when fired, reads the item's current text and asks the owner's views to select
 * the view of that name, so the item's label must match a view name.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

class MenuItemTextActionListener  implements ActionListener {

  final JMenuItem item;
  final MainToolbar      owner;
  
  MenuItemTextActionListener(MainToolbar owner_, JMenuItem item_) {
    owner = owner_;
    item = item_;
  }
  
  @Override
  public void actionPerformed(ActionEvent ev) {
    String itemName = item.getText();
    owner.context.getViews().selectView(itemName);
  }

}
