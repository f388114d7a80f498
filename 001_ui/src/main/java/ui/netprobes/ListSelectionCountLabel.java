/*
 * Count label placed under ChooseNetsListDialog's list and refreshed by that dialog's list
 * listener, with the number shown in red until it matches the required count.
 */
package ui.netprobes;

import com.jidesoft.swing.StyleRange;
import com.jidesoft.swing.StyledLabel;

import java.awt.Color;

import ui.utils.swing.SwingUtils;

/**
 * Shows "n of m selected", where n is the count of nets that the selected entries resolve to.
 */
class ListSelectionCountLabel
    extends StyledLabel
{
    final ChooseNetsListDialog dialog;

    //------------------------------------------------------------------------

    public ListSelectionCountLabel( ChooseNetsListDialog dialog )
    {
        super();

        this.dialog = dialog;
        setBorder( SwingUtils.createEmptyBorder( 6, 6, 6, 6 ) );
        setVerticalAlignment( CENTER );
        setHorizontalAlignment( LEADING );
        update();
    }

    //------------------------------------------------------------------------

    public void update()
    {
		// netList is null until the dialog builds its content, so the label shows 0 at that point.
		int n = dialog.netList != null ? dialog.getSelectedNets().size() : 0;
		setText( n + " of " + dialog.netCount + " selected" );

		if( n != dialog.netCount )
        {
            // The first space ends the number, so the range covers the number and that space. For
            // "2 of 3 selected" the space is at 1 and characters 0 to 1 turn red; for "12 of 3
            // selected" it is at 2.
            int x = getText().indexOf( ' ' );
            assert( x > 0 && x < getText().length() );
            setStyleRanges( new StyleRange[] { new StyleRange( 0, x + 1, Color.red ) } );
        }
        else
        {
            setStyleRanges( null );
        }
    }
}
