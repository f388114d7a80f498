/*
 * Replaces JIDE's com.jidesoft.list.ListUtils, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.list;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.ListSelectionModel;

/**
 * Saves the selection of a list as indexes of the innermost model, so that it can be put back
 * after the list's wrapper models moved or hid elements.
 */
public class ListUtils {

    private ListUtils() {
    }

    /** The selected elements, as indexes of the innermost model. */
    public static int[] saveSelection(JList<?> list) {
        int[] selected = list.getSelectedIndices();
        int[] saved = new int[selected.length];
        for (int i = 0; i < selected.length; i++) {
            saved[i] = ListModelWrapperUtils.getActualIndexAt(list.getModel(), selected[i]);
        }
        return saved;
    }

    /** Selects the elements of the saved indexes that are still shown. */
    public static void loadSelection(JList<?> list, int[] saved) {
        ListSelectionModel selection = list.getSelectionModel();
        selection.setValueIsAdjusting(true);
        try {
            list.clearSelection();
            if (saved == null) {
                return;
            }
            List<Integer> shown = new ArrayList<>();
            for (int actual : saved) {
                int index = ListModelWrapperUtils.getIndexAt(list.getModel(), actual);
                if (index >= 0 && index < list.getModel().getSize()) {
                    shown.add(index);
                }
            }
            for (int index : shown) {
                selection.addSelectionInterval(index, index);
            }
        }
        finally {
            selection.setValueIsAdjusting(false);
        }
    }
}
