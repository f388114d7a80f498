/*
 * Adds a name rule in front of the overwrite checks. With a session set, a first file whose name
 * fails TclNameUtil.isLegalName is rejected. An error dialog over the given component shows the
 * text TclNameUtil wrote into the buffer. Otherwise FileOverwriteValidator decides.
 */
package ui.chooser.helpers;

import java.awt.Component;
import java.io.File;

import javax.swing.JOptionPane;

import ui.frmwork.tcl.TclNameUtil;
import ui.utils.AppEnvironment;
import ui.utils.swing.CustomOptionPane;

public class DialogOwnerHolder extends FileOverwriteValidator {
    private Component parentComponent;

    public DialogOwnerHolder(Component component) {
        this.parentComponent = component;
    }

    @Override
    public boolean validate(File[] files) {
        // Only the first selected file is examined.
        File file = files[0];
        if (file != null) {
            StringBuffer buffer = new StringBuffer();
            if (AppEnvironment.isSessionSet() && !TclNameUtil.isLegalName(file.getName(), buffer)) {
                CustomOptionPane.showMessageDialog(this.parentComponent, buffer, "Illegal File Name", JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        return super.validate(files);
    }
}
