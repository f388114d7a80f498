package ui.views.editor.actions;

import com.jidesoft.marker.MarkerArea;
import com.jidesoft.marker.Marker;

/**
 * The tips of the marker area beside a document's editor: how many errors and warnings the
 * editor's file has.
 */
public class MarkerAreaBase {

    /** The count of the errors and warnings of the area's markers, or null when it has none. */
    public String getToolTipText(MarkerArea area) {
        int errors = 0;
        int warnings = 0;
        for (Marker marker : area.getMarkerModel().getMarkers()) {
            if (marker.getType() == Marker.TYPE_ERROR) {
                errors++;
            } else if (marker.getType() == Marker.TYPE_WARNING) {
                warnings++;
            }
        }
        if (errors == 0 && warnings == 0) {
            // Null rather than an empty string, so no tip shows. E.g. 1 error and 3 warnings give
            // "1 error, 3 warnings".
            return null;
        }
        return errors + (errors == 1 ? " error, " : " errors, ") + warnings + (warnings == 1 ? " warning" : " warnings");
    }
}
