/*
 * Status label under ChooseNetsDialog's tree showing "n of m selected", where n is the resolved
 * net count, with the number in red until it equals the required count.
 */
package ui.netprobes;

import com.jidesoft.swing.StyleRange;
import com.jidesoft.swing.StyledLabel;

import java.awt.Color;

import ui.utils.swing.SwingUtils;

class TreeSelectionCountLabel
    extends StyledLabel
{
    final ChooseNetsDialog dialog;
    public TreeSelectionCountLabel( ChooseNetsDialog dialog )
    {
        super();

        this.dialog = dialog;
        setBorder( SwingUtils.createEmptyBorder( 6, 6, 6, 6 ) );
        setVerticalAlignment( CENTER );
        setHorizontalAlignment( LEADING );
        update();
    }

    public void update()
    {
		// netTree is null before the dialog builds its content, so the label starts at 0.
		int n = dialog.netTree != null ? dialog.resolveSelectedNets().size() : 0;
		setText( n + " of " + dialog.netCount + " selected" );

		if( n != dialog.netCount )
        {
            // The first space ends the number, so StyleRange(0, x + 1) colours the number and that
            // space. For "5 of 4 selected", x is 1.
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
