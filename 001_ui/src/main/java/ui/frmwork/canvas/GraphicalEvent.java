package ui.frmwork.canvas;

import java.util.EventObject;

/**
 * Plain event that only carries its source, for GraphicalEventListener.
 */
public
class GraphicalEvent extends EventObject
{
    /**
     * Build a <code>GraphicalEvent</code> instance.
     * 
     * @param      source        The object on which the <code>GraphicalEvent</code>
     *                           initially occurred.
     */
    public GraphicalEvent( Object source )
    {
    	super(source);
    }
}
