package ui.data.coregen.config;

import ui.xpeguajni.ModelListener;

/**
 * An editor of a generated IP view (XPG_JModel): it lays its components into a row of the group
 * that holds it and tells which parameter it edits.
 *
 * <p>The editors name these in two ways: contribute and addToLayout lay the editor out,
 * getSourceName and getParamName name its parameter. Each name hands on to the other, so an editor
 * implements whichever name it uses.
 */
public interface ParamEditor2 extends ModelListener {

    /**
     * Lays the editor's components into the row.
     *
     * @param layoutBuilder the row
     * @param hideable whether the item spans the full row width
     * @param containSingle whether the item takes a row of its own
     * @param isLast whether the item gets the left gap of the group
     * @param colSpec the constraint of the cells
     * @param rightColSpec the row-wrap constraint
     * @param optionSpec the left gap constraint
     */
    default void contribute(LayoutBuilder layoutBuilder, boolean hideable, boolean containSingle, boolean isLast,
            String colSpec, String rightColSpec, String optionSpec) {
        // By default it hands on to addToLayout. An editor that overrides neither lays out
        // nothing.
        addToLayout(layoutBuilder, hideable, containSingle, isLast, colSpec, rightColSpec, optionSpec);
    }

    /** Lays the editor's components into the row (see contribute). */
    default void addToLayout(LayoutBuilder layoutBuilder, boolean hideable, boolean containSingle, boolean isLast,
            String colSpec, String rightColSpec, String optionSpec) {
    }

    /** The name of the parameter or text that the editor shows; null for none. */
    default String getSourceName() {
        // Overriding getParamName to call getSourceName without also overriding getSourceName
        // recurses without end.
        return getParamName();
    }

    /** The name of the parameter that the editor shows (see getSourceName). */
    default String getParamName() {
        return null;
    }
}
