package ui.aie.array.layout;

import app.connection.ArrayModel;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;

/**
 * The owner of the canvas of an AIE array view: it gives the canvas the design it shows, the
 * layout to draw it with and the labels of its items. The view's container is the owner.
 */
public interface ArrayEditor {

    /** Where the layout of the array comes from. */
    ArrayContext getContext();

    /** The help resource of the view. */
    Resource getResource();

    /** The design whose array is shown. */
    ArrayModel getModel();

    /** The text that labels the item on the canvas. */
    String getItemLabel(DataObject item);
}
