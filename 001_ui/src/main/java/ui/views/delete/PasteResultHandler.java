/*
 * Collects objects reported by a copy notification into a list shared with PasteTask, which later
 * moves and selects them. SystemPasteAction.pasteBlocks registers it for RSB_COPY_OBJECT events on
 * the target design, and PasteTask removes it.
 */
package ui.views.delete;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.prefs.DataObject;
import ui.data.addr.DesignItem;
import ui.data.addr.Filter2;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;

class PasteResultHandler
        implements FrameworkListener {

    @Override
    public void onEvent(ConfigNotification confignotification) {
        Filter2 filter2 = new Filter2(confignotification.getPrimaryData(), false);
        int i = 0;
        // only the items at odd positions are collected
        for (Iterator iterator = filter2.createIter().iterator(); iterator.hasNext(); i++) {
            // Each collected item must also be a DataObject, or the cast below throws
            // ClassCastException.
            DesignItem designitem = (DesignItem) iterator.next();
            if (i % 2 != 0) {
                pastedObjects.add((DataObject) designitem);
            }
        }

    }

    final ArrayList pastedObjects;
    final SystemPasteAction owner;

    PasteResultHandler(SystemPasteAction systempasteaction, ArrayList arraylist) {
        owner = systempasteaction;
        pastedObjects = arraylist;
    }
}
