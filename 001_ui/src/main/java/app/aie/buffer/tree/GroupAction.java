/*
 * Radio button action for one grouping mode: the mode's label names the button, and firing it
 * saves the mode's key under prefKey and then runs the reload task.
 */
package app.aie.buffer.tree;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.Preferences;

public class GroupAction extends AbstractAction {
    private GroupMode mode;
    String prefKey;
    private Runnable r;

    public GroupAction(GroupMode mode, String prefKey, Runnable r) {
        this.mode = mode;
        this.r = r;
        this.prefKey = prefKey;
        putValue("Name", mode.getLabel());
        putValue("ActionCommandKey", mode.getLabel());
        putValue("ShortDescription", mode.getLabel());
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // The preference is written first because the reload reads the grouping back from
        // preferences.
        Preferences.getInstance().setPreference(this.prefKey, this.mode.getKey());
        this.r.run();
    }
}
