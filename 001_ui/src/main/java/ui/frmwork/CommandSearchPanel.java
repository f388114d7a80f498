/*
 * Backs a quick access search box with the menu items of a command bar and clicks the item the
 * user names. The QuickAccessField calls back into rebuildItems, runSearch and updateStatus.
 * rebuildItems must run first, because it fills menuItems and descriptions and the other two only
 * read them. A rebuild sorts the item words with enabled ones first and hands them to the field
 * with their menu paths, icons and enablement. A search tries exact, prefix and substring matches
 * in turn and shows a dialog when none hits.
 */
package ui.frmwork;

import com.jidesoft.action.CommandBar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions3.MenuItem;
import ui.icons.IconSet;
import ui.help.HelpStrings;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.fields.SearchField;

/**
 * Quick access panel that searches the menu items of a command bar and runs the matching one
 */
public class CommandSearchPanel extends JPanel
{
    private CommandBar commandBar;
    private SearchField searchField;
    /**
     * Items from the last rebuildItems call in collection order; runSearch clicks the first match
     * in this order, not in the sorted suggestion order.
     */
    private ArrayList<JMenuItem> menuItems = new ArrayList<>(50);
    /**
     * Description per item word; items sharing a word overwrite each other, so the last collected
     * one wins.
     */
    private HashMap<String, String> descriptions = new HashMap<>(menuItems.size());
    private Component parentComponent;

    /**
     * The constructor is for Commands from the Command Bar/Menu Bar
     *
     * @param commandBar : CommandBar
     * @param parentComponent : Component
     */
    public CommandSearchPanel(CommandBar commandBar, Component parentComponent)
    {
        this.commandBar = commandBar;
        this.parentComponent = parentComponent;

        initComponents();
    }

    /**
     * Negative top and right insets let the field reach 3 pixels above and 1 pixel right of the
     * panel's content area under BorderLayout.
     */
    @Override
    public Insets getInsets() { return new Insets(-3, 0, 0, -1); }

    @Override
    public Dimension getPreferredSize()
    {
        Dimension size = super.getPreferredSize();
        return size;
    }

    private void initComponents()
    {
        setOpaque(false);

        // The field's search, rebuild and suggestion callbacks all come back to this panel.
        searchField = new QuickAccessField(this, "Quick Access", HelpStrings.SearchCommandComponent_QUICK_ACCESS);

        setLayout(new BorderLayout());
        add(searchField);
        searchField.setFocusable(false);
    }

    final void rebuildItems()
    {
        // Clearing first drops items that left the command bar since the last rebuild.
        menuItems.clear();
        descriptions.clear();

        // Generates list of the Commands from the Menu Bar
        ComponentFinder.collectMenuItems(commandBar, false, true, menuItems);

        ArrayList<String> wordsAll = new ArrayList<>(menuItems.size()); // all words
        ArrayList<String> listAll = new ArrayList<>(menuItems.size()); // full paths for each Java Menu Item
        HashMap<Object, Icon> iconsAll = new HashMap<>(20);
        HashMap<Object, Boolean> itemEnablements = new HashMap<>(20);

        for (JMenuItem menuItem : menuItems)
        {
            // A menu item's parent is the popup of its JMenu, and that popup's invoker is the
            // JMenu.
            JMenu menu = null;
            if (menuItem.getParent() instanceof JPopupMenu)
            {
                JPopupMenu parent = (JPopupMenu)menuItem.getParent();
                if (parent.getInvoker() instanceof JMenu)
                    menu = ((JMenu)parent.getInvoker());
            }

            String itemText = StringUtils2.normalize(menuItem.getText());
            // For MenuItems with an action key, the key's caption replaces the normalized display
            // text, so search words follow the command captions.
            if (menuItem instanceof MenuItem)
            {
                ActionKey appCommand = ((MenuItem)menuItem).getActionKey();
                if (appCommand != null)
                    itemText = appCommand.getCaption();
            }
            wordsAll.add(itemText);

            // The path holds at most two menu levels, e.g. "Edit Copy" for an item in a top-level
            // Edit menu, or "Tools Edit Copy" when Edit is a submenu opened from Tools; higher
            // ancestors are left out.
            if (menu != null)
            {
                if (menu.getParent() instanceof JPopupMenu)
                {
                    JPopupMenu parent = (JPopupMenu)menu.getParent();
                    if (parent.getInvoker() instanceof JMenu)
                    {
                        JMenu parentParentMenu = (JMenu)parent.getInvoker();
                        listAll.add(parentParentMenu.getText() + " " + menu.getText() + " " + itemText);
                    }
                    else
                    {
                        listAll.add(menu.getText() + " " + itemText);
                    }
                }
                else
                {
                    listAll.add(menu.getText() + " " + itemText);
                }
            }
            else
            {
                listAll.add(itemText);
            }
            // Both maps are keyed by the word, so a second item with the same word replaces the
            // first one's description and enablement.
            descriptions.put(itemText, getItemDescription(menuItem));
            itemEnablements.put(itemText, menuItem.isEnabled());

            if (menuItem.getIcon() == null) // placeholder icon keeps the list entries aligned
                iconsAll.put(itemText, IconSet.DUMMY.getDefaultIcon());
            else
                iconsAll.put(itemText, menuItem.getIcon());
        }

        sortItems(wordsAll, listAll, itemEnablements);
        searchField.setItems(wordsAll, listAll, iconsAll, itemEnablements);
    }

    /**
     * Bubble sort that keeps wordsAll and listAll aligned by swapping both at the same index; each
     * pass shortens the range by one because the last position is settled. Two enabled words swap
     * when out of case-sensitive compareTo order, and a disabled word swaps below an enabled one;
     * two disabled words never swap, so they keep collection order. Example: [Paste,
     * Cut(disabled), Copy] becomes [Paste, Copy, Cut] in pass one and [Copy, Paste, Cut] in pass
     * two, and pass three scans nothing and stops.
     */
    private void sortItems(ArrayList<String> wordsAll, ArrayList<String> listAll, HashMap<Object, Boolean> itemEnablements)
    {
        // sort alphabetically all lists and make sure that disabled items go to the bottom of the combo box list

        boolean corrected = true;
        int tempNum = 0;
        while (corrected)
        {
            corrected = false;
            tempNum = tempNum + 1;
            for (int j = 0; j < wordsAll.size() - tempNum; j++)
            {
                String swapStr = "";
                String postA = wordsAll.get(j);
                String postB = wordsAll.get(j+1);

                // rebuildItems stored an enablement for every word, so each Boolean lookup finds a
                // value.
                if ((itemEnablements.get(postA) && itemEnablements.get(postB) && postA.compareTo(postB) > 0)
                        || !itemEnablements.get(postA) && itemEnablements.get(postB))
                {
                    swapStr = wordsAll.get(j);
                    wordsAll.set(j, wordsAll.get(j + 1));
                    wordsAll.set((j + 1), swapStr);

                    swapStr = listAll.get(j);
                    listAll.set(j, listAll.get(j + 1));
                    listAll.set((j + 1), swapStr);
                    corrected = true;
                }
            }
        }
    }

    final void runSearch()
    {
        // The input is lowercased and normalized before the matching is queued with invokeLater,
        // so later edits to the field don't change it.
        String input = StringUtils2.normalize(searchField.getText().toLowerCase());
        SwingUtilities.invokeLater(() -> {
            boolean found = false;
            Cursor oldCursor = searchField.getCursor();
            // The wait cursor covers all three passes and is restored after them, whether or not a
            // command ran.
            searchField.setCursor(SwingUtils.WAIT_CURSOR);
            // Pass one is an exact, case-insensitive match that checks an item's action-key
            // caption before its display text.
            for (JMenuItem menuItem : menuItems)
            {
                if (menuItem instanceof MenuItem)
                {
                    ActionKey appCommand = ((MenuItem)menuItem).getActionKey();
                    if (appCommand != null) // Use the Command Search Box caption
                    {
                        if (StringUtils2.normalize(appCommand.getCaption()).equalsIgnoreCase(input))
                        {
                            menuItem.doClick();
                            found = true;
                            break;
                        }
                    }
                }

                // Use the JMenuItem display text
                if (StringUtils2.normalize(menuItem.getText()).equalsIgnoreCase(input))
                {
                    menuItem.doClick();
                    found = true;
                    break;
                }
            }
            // Pass two is a prefix match on the lowercased caption or text; e.g. input "sav"
            // clicks whichever "Save..." item was collected first.
            if (!found)
            {
                for (JMenuItem mItem : menuItems)
                {
                    if (mItem instanceof MenuItem)
                    {
                        ActionKey appCommand = ((MenuItem)mItem).getActionKey();
                        if (appCommand != null)
                        {
                            if (StringUtils2.normalize(appCommand.getCaption().toLowerCase()).startsWith(input))
                            {
                                mItem.doClick();
                                found = true;
                                break;
                            }
                        }
                    }
                    if (StringUtils2.normalize(mItem.getText().toLowerCase()).startsWith(input))
                    {
                        mItem.doClick();
                        found = true;
                        break;
                    }
                }
            }
            // Pass three is a substring match on display text only; action-key captions are not
            // searched here.
            if (!found)
            {
                for (JMenuItem mItem : menuItems)
                {
                    if (StringUtils2.normalize(mItem.getText().toLowerCase()).contains(input))
                    {
                        mItem.doClick();
                        found = true;
                        break;
                    }
                }
            }
            if (!found)
            {
                // The message shows the field's raw text, not the normalized input.
                CustomOptionPane.showTextDialog(parentComponent,
                        "Can't find a command that matches '" + searchField.getText() + "'",
                        "Command Not Found",
                        JOptionPane.ERROR_MESSAGE);
            }
            searchField.setCursor(oldCursor);
            searchField.finishSearch();
        });
    }

    final void updateStatus(String itemName)
    {
        // With no suggestion, the status is cleared and then set to the description of the field's
        // current text, if that text is a known word.
        if (itemName == null || itemName.isEmpty())
        {
            AppEnvironment.broadcastMessage("");
            String str = searchField.getText();
            if (!str.isEmpty())
            {
                if (descriptions.get(str) != null)
                    AppEnvironment.broadcastMessage(descriptions.get(str));
            }
        }
        else
        {
            // An unknown suggestion falls back the same way; a known one, e.g. "Copy" with a
            // stored description, is broadcast directly.
            if (descriptions.get(itemName) == null)
            {
                AppEnvironment.broadcastMessage("");
                String str = searchField.getText();
                if (!str.isEmpty())
                {
                    if (descriptions.get(str) != null)
                        AppEnvironment.broadcastMessage(descriptions.get(str));
                }
            }
            else
            {
                AppEnvironment.broadcastMessage(descriptions.get(itemName));
            }
        }
    }

    /**
     * Plain JMenuItems are described by their text. A MenuItem tries its action's
     * "HMenuItem.descriptionKey" String value, then its action key's description, and uses its
     * mnemonic-stripped text when neither is valid.
     */
    private String getItemDescription(JMenuItem menuItem)
    {
        String desc;
        if (!(menuItem instanceof MenuItem))
        {
            desc = menuItem.getText();
        }
        else
        {
            MenuItem it = (MenuItem) menuItem;

            desc = null;
            Object obj = (it.getAction()!= null) ? it.getAction().getValue("HMenuItem.descriptionKey") : null;
            if (obj instanceof String)
                desc = obj.toString();
            else if (it.getActionKey()!= null)
                desc = it.getActionKey().getDescription();

            if (!StringUtils2.isValid(desc))
                desc = StringUtils2.stripMnemonic(it.getText());
        }
        return desc;
    }

}
