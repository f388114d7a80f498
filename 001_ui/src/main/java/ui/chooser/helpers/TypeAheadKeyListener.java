/*
 * When the chooser's file list has no selection, a key press selects the first entry for which
 * StringUtils2.compareCharAt(name, key, 1) returns 0.
 */
package ui.chooser.helpers;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

import javax.swing.ListModel;

import ui.utils.StringUtils2;

class TypeAheadKeyListener implements KeyListener {

    @Override
    public void keyTyped(KeyEvent e) {
        // Ignore
    }

    @Override
    public void keyPressed(KeyEvent e) {
        char ch =e.getKeyChar();
        // Without a selection, select the first entry matching the typed key
        if (FileChooserToolbar.fileList.isSelectionEmpty()){
            ListModel model = FileChooserToolbar.fileList.getModel();
            int size = model.getSize();
            // Scanning from index 0 makes the earliest match win; with no match the selection
            // stays empty.
            for (int i = 0; i < size; i++){
                // Each element's toString is taken as a path, and only its last name part is
                // compared.
                File file=new File(model.getElementAt(i).toString());
                if (StringUtils2.compareCharAt(file.getName(), ch, 1)==0){
                    FileChooserToolbar.fileList.setSelectedIndex(i);
                    return;
                }
            }
        }
    }

    @Override
    public void keyReleased(KeyEvent e) {
        // Ignore
    }
}
