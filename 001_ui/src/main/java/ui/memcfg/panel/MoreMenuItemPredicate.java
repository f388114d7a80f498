package ui.memcfg.panel;

import com.google.common.base.Predicate;

import javax.swing.JMenuItem;
import javax.swing.MenuElement;

/**
 * Guava predicate that picks out the popup's column-chooser more entry by the component name
 * TableColumnChooser.more, used with Iterables.indexOf by FilterFieldPopup.
 */
class MoreMenuItemPredicate implements Predicate<MenuElement> {
  final FilterFieldPopup owner;
  
  MoreMenuItemPredicate(FilterFieldPopup owner) {
    this.owner = owner;
  }
  
  public boolean isMoreItem(MenuElement element) {
    // Elements that are not menu items never match.
    if (element instanceof JMenuItem) {
      JMenuItem menuItem = (JMenuItem) element;
      if ("TableColumnChooser.more".equals(menuItem.getName())) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean apply(MenuElement input) {
    return isMoreItem(input);
  }

}
