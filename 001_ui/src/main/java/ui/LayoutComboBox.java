/*
 * Keeps the combo model in step with the workspace view's layout keys, then the stored ids from
 * AppSettings, then a save-as-new entry and, when the reset policy allows, a reset entry. It
 * changes only positions that differ, so an unchanged list is left alone. With no workspace view
 * the model is simply emptied. init also records the last index of the first two groups for
 * SelectedLayoutRenderer, and getItemDescriptor supplies the icons LayoutCellRenderer draws.
 */
package ui;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;

import ui.frmwork.ActionKey;
import ui.help.HelpStrings;
import ui.icons.IconSet;
import ui.utils.lnf.BorderProvider;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.views.commands.ResetPolicy;

/**
 * Combo box for selecting a window layout, saving a new one or
 * resetting the layout.
 */
public class LayoutComboBox extends BlockDesignComboBoxBase implements ActionListener {

    /**
     * Model indices of the last entry of the view-key group and of the stored-id group;
     * SelectedLayoutRenderer marks the rows at these indices.
     */
    ArrayList<Integer> selectedIndices = new ArrayList<Integer>();

    String tip = "Select or save a window layout";

    final StatusBar owner;

    public LayoutComboBox(StatusBar owner) {
        super(HelpStrings.MainWinToolbarMgr_SELECT_OR_SAVE_WINDOW_LAYOUT);
        this.owner = owner;
        init();
        initRenderers();
    }

    public void init() {
        if (owner.getWorkspaceView() == null) {
            removeAllItems();
            selectedIndices.clear();
            return;
        }

        // The cast requires the combo's model to be a DefaultComboBoxModel.
        DefaultComboBoxModel model = (DefaultComboBoxModel) getModel();
        int index = 0;
        // Do only what's needed, eg, for case of no change.
        Object value;
        // A mismatch inserts the key at that position and pushes the old entry down, where the
        // next key is compared with it; past the end getElementAt returns null, so the key is
        // appended. Example: model [A,C], keys [A,B,C] gives a match at 0, an insert of B at 1,
        // then a match with C at 2.
        for (String key : owner.getWorkspaceView().getMenuKeys()) {
            value = model.getElementAt(index);
            if (value == null || !value.equals(key)) {
                model.insertElementAt(key, index);
                // note we need this here because otherwise after a really drastic
                // change like deleting everything the selection will be >= 1.
                if (index == 0 && key != null)
                    setSelectedItem(key);
                registerItem(key);
            }
            index++;
        }

        ArrayList<Integer> indices = new ArrayList<Integer>();
        // Index of the last view key; with no view keys this is -1.
        indices.add(index-1);

        for (String key : AppSettings.getInstance().ids()) {
            value = model.getElementAt(index);
            if (value == null || !value.equals(key)) {
                model.insertElementAt(key, index);
                if (index == 0 && key != null)
                    setSelectedItem(key);
                registerItem(key);
            }
            index++;
        }

        // Last stored-id index; with no ids it equals the previous group's end.
        indices.add(index-1);

        value = model.getElementAt(index);
        if (value == null || !value.equals(StatusBar.saveAsNewLayoutText)) {
            model.insertElementAt(StatusBar.saveAsNewLayoutText, index);
            if (index == 0 && StatusBar.saveAsNewLayoutText != null)
                setSelectedItem(StatusBar.saveAsNewLayoutText);
            registerItem(StatusBar.saveAsNewLayoutText);
        }

        // The save-as-new entry always takes a slot, so the index moves on whether or not it was
        // inserted.
        index++;

        ResetPolicy handler = new ResetPolicy(owner.getWorkspaceView());
        if (handler.canRunFor(null)) {
            value = model.getElementAt(index);
            if (value == null || !value.equals(StatusBar.resetLayoutText)) {
                model.insertElementAt(StatusBar.resetLayoutText, index);
                if (index == 0 && StatusBar.resetLayoutText != null)
                    setSelectedItem(StatusBar.resetLayoutText);
                registerItem(StatusBar.resetLayoutText);
            }
            index++;
        }

        assert index <= model.getSize() : "index should never be more than item count";

        // The selection is captured before trimming so that it can be put back if removing the
        // leftovers changes it.
        Object was = getSelectedItem();

        // remove leftover
        while (index != model.getSize()) {
            model.removeElementAt(model.getSize()-1);
        }

        Object is = getSelectedItem();
        if (was == null ? is != null : !was.equals(is))
            setSelectedItem(was);

        // The stored list is replaced only when the group ends actually changed.
        if (!indices.equals(selectedIndices))
            selectedIndices = new ArrayList<Integer>(indices);

        // An empty combo gets a four-character prototype so it keeps a usable width.
        if (model.getSize() == 0) {
            Object plv = getPrototypeDisplayValue();
            if (plv == null || plv.toString().length() < 4)
                setPrototypeDisplayValue("AAAA");
        }

    }

    public void initRenderers() {
        setRenderer(new LayoutCellRenderer(this));
        // The second call wraps the renderer installed by the first, read back through
        // getRenderer, so the order of the two calls matters.
        setRenderer(new SelectedLayoutRenderer(this, getRenderer()));
	}

    @Override
    public String itemToString(Object obj) {
        if (obj instanceof ActionKey)
            return ((ActionKey) obj).getTitle(true);
        else
            return super.itemToString(obj);
    }

    @Override
    public IconSet getItemDescriptor(Object value) {
        // Any value is cast to String, so only string items may reach this method.
        String key = (String) value;
        if (key.equals(StatusBar.saveAsNewLayoutText))
            return IconSet.DUMMY;
        else if (key.equals(StatusBar.resetLayoutText))
            return IconSet.DUMMY;
        else {
            if  (AppSettings.getInstance().isUserLayout(key))
                return IconSet.USER_DEFINED_LAYOUT;
            else
                return IconSet.LAYOUT;
        }
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension superPZ = super.getPreferredSize();
        // The width never drops below 170 pixels, even when the super size is narrower.
        int width = Math.max(superPZ.width, 170);
        int height = ((BorderProvider) null).getComboSize().height;
        return new Dimension(width, height);
    }
}
