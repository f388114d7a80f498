/*
 * A CommandBar whose preferred width is 11 units (scaled by SwingUtils) wider than its superclass
 * reports, at the same height. Separators come from one private factory and can be appended or
 * inserted at a position.
 */
package ui.utils;

import com.jidesoft.action.CommandBar;
import com.jidesoft.action.CommandBarSeparator;

import java.awt.Dimension;

import ui.utils.swing.SwingUtils;

public class SeparatorCommandBar extends CommandBar
{

    public SeparatorCommandBar()
    {
        super();
    }

    public SeparatorCommandBar( int layout )
    {
        super( layout );
    }

    public SeparatorCommandBar( String key )
    {
        super( key );
    }

    public SeparatorCommandBar( String title, String key )
    {
        super( title, key );
    }

    public SeparatorCommandBar( String title, String key, int layout )
    {
        super( title, key, layout );
    }

    @Override
    public Dimension getPreferredSize()
    {
        Dimension size = super.getPreferredSize();
        return new Dimension( size.width + SwingUtils.scale( 11.0F ), size.height );
    }

    public void insertSeparator( int index )
    {
        // addImpl with a null constraint places the separator at the given index among the bar's
        // components, while addSeparator appends it at the end.
        addImpl( createSeparator(), null, index );
    }

    @Override
    public void addSeparator()
    {
        add( createSeparator() );
    }

    private CommandBarSeparator createSeparator()
    {
        return new CommandBarSeparator();
    }
}
