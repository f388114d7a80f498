/*
 * A menu offering Left, Middle and Right eliding for a table's cells. Choosing an item saves its
 * text in Preferences under the caller's key, or the generic default, and applies the mode to the
 * owner table. When built, the menu marks the saved choice as selected; a missing or unknown value
 * falls back to Middle. The constructor does not set the table's mode itself.
 */
package ui.utils.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.actions3.ActionMenuItem;
import ui.actions3.CategoryMenu;
import ui.frmwork.Preferences;
import ui.help.HelpStrings;
import ui.utils.StringUtils2;

public class ElideSettingMenu extends CategoryMenu implements ActionListener{
    final BaseTable owner;
    
    private ActionMenuItem leftItem;
    private ActionMenuItem middleItem;
    private ActionMenuItem rightItem;
    
    private Preferences preferences = Preferences.getInstance();
    /**
     * The default key, shared by every table that is built without its own key.
     */
    private String preferenceKey = "GenericHTableElidePreference";
    
    public ElideSettingMenu(BaseTable owner) {
        this(owner, null);
    }
    
    public ElideSettingMenu(BaseTable owner, String preferenceKey) {
        super("Elide Setting", HelpStrings.HTable_SET_ELIDING_FOR_TABLE_CELLS);
        this.owner = owner;
        String tooltip = "Set eliding for the table cells";
        if(preferenceKey != null){
            this.preferenceKey = preferenceKey;
        }
        
        leftItem = new ActionMenuItem("Left", false, HelpStrings.HTable_LEFT);
        leftItem.setCheckable(false);
        
        middleItem = new ActionMenuItem("Middle", false, HelpStrings.HTable_MIDDLE);
        middleItem.setCheckable(false);
        
        rightItem = new ActionMenuItem("Right", false, HelpStrings.HTable_RIGHT);
        rightItem.setCheckable(false);
        
        add(leftItem);
        add(middleItem);
        add(rightItem);
        this.addActionListener(this);
        leftItem.addActionListener(this);
        middleItem.addActionListener(this);
        rightItem.addActionListener(this);
        
        // Only marks the matching item; the table's elide mode is not changed here.
        String elideMode = preferences.getString(this.preferenceKey, "Middle");
        switch(elideMode) {
            case "Left":
                leftItem.setSelected(true);
                break;
            case "Middle":
                middleItem.setSelected(true);
                break;
            case "Right":
                rightItem.setSelected(true);
                break;
            // Any value other than Left, Middle or Right is shown as Middle.
            default:
                middleItem.setSelected(true);
                break;
        }
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        ActionMenuItem source = (ActionMenuItem)(ae.getSource());
        // The item's text is both the stored value and the value parsed, so item labels must stay
        // "Left", "Middle" and "Right" to match the switch above.
        String elideMode = source.getText();
        preferences.setPreference(preferenceKey, elideMode);
        
        owner.setElideMode(StringUtils2.parseElide(elideMode));
    }
    
}
