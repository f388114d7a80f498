/*
 * Builds a clock picker on top of the shared SDC selection dialog, with a single CLOCK column, and
 * limits what it lists through the selection view's filter text; the constructor applies the
 * virtual-clock choice right after the base dialog is built.
 */
package ui.sdc;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;

import ui.boards.columns.IpColumn;
import ui.boards.selection.SelectionView;
import ui.boards.selection.FilterField;
import ui.frmwork.resources.Resource;
import ui.views.ProjectView;

/** Selection dialog listing clocks.
 */
public class ClockSelectionDialog extends SdcDialogBase {

    public ClockSelectionDialog(boolean aAllowVirtualClock,
                                ProjectView aParent, 
                                boolean aAllowMultiSelect, 
                                String aTitle, 
                                Component aPurposeIcon, 
                                Resource aSelectorIcon, 
                                String aSummary,
                                Resource aPalette, 
                                boolean aPaletteInitialState) {
        // Passes the base dialog a one-element column list holding only CLOCK, and passes CLOCK
        // again as a separate argument.
        super(aParent, new ArrayList<IpColumn>(Arrays.asList(new IpColumn[] {IpColumn.CLOCK})),IpColumn.CLOCK, aAllowMultiSelect, aTitle, aPurposeIcon, aSelectorIcon, aSummary, aPalette, aPaletteInitialState);
        // Runs after super, so the selection view that it changes already exists.
        setVirtualFilter(aAllowVirtualClock);
    }
    
    /** Hides virtual clocks unless they are allowed. */
    public void setVirtualFilter(boolean aVal) {
        SelectionView nameSelection = getSelectionView();
        // Only a false value touches the column, and it disables it; a true value leaves the
        // column's enabled state as it is.
        if(!aVal)      nameSelection.setColumnEnabled(IpColumn.CLOCK,aVal);
        FilterField filter = nameSelection.getFilterField();
        // With no filter field the text step is skipped; otherwise true clears the filter and
        // false sets an expression that keeps the rows whose is_virtual is false.
        if(filter != null) filter.setFilterText(aVal ? "" : "is_virtual==false");
    }
    
}
