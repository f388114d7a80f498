/*
 * Repaints table cells that show animated or still-loading ImageIcons. Each registered icon maps
 * to a set of cell positions and gets this object as its image observer, so image updates call
 * imageUpdate. When a frame or the full image arrives, imageUpdate repaints every marked cell of
 * every icon in the last table given to markCell. The methods that touch the map synchronize on
 * this object, because imageUpdate can be called from other threads.
 */
package ui.utils.table;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;

public class ImageRepaintObserver implements ImageObserver
{
    private JTable table;
    private HashMap<ImageIcon, HashSet<CellPosition>> iconCells = 
        new HashMap<>();
    
    /**
     * table stays null until markCell is called, so imageUpdate stops updates before then.
     */
    public ImageRepaintObserver(ImageIcon icon)
    {
        registerIcon(icon);
    }
    
    // If an icon is used in multiple cells, there should only be one call to registerIcon for all of those
    // cells, followed by calls to markCell.
    public synchronized HashSet<CellPosition> registerIcon(ImageIcon icon)
    {
        icon.setImageObserver(this);
        HashSet<CellPosition> theSet = new HashSet<CellPosition>();
        // Replaces any set already stored for this icon, dropping the cells marked for it.
        iconCells.put(icon, theSet);
        return theSet;
    }

    public synchronized void markCell(ImageIcon icon, JTable table, final int row, final int column)
    {
        // Only one table is kept; each call replaces the table from the previous call.
        this.table = table;

        HashSet<CellPosition> theSet = iconCells.get(icon);
        if (theSet == null)
        {
            // An icon that was never registered is registered on first use.
            theSet = registerIcon(icon);
        }
        theSet.add(new CellPosition(row, column));
    }
    
    public synchronized void clear()
    {
        for(ImageIcon icon : iconCells.keySet())
        {
            // Detaching the observer also makes referencesImage ignore this icon from now on.
            icon.setImageObserver(null);
            iconCells.get(icon).clear();
        }
        iconCells.clear();
    }
    
    /**
     * Takes the column before the row, the reverse of markCell.
     */
    public synchronized void remove(int column, int row)
    {
        if(iconCells.isEmpty())
        {
            return;
        }
        
        Iterator<ImageIcon> it = iconCells.keySet().iterator();
        while(it.hasNext())
        {
            HashSet<CellPosition> theSet = iconCells.get(it.next());
            if(theSet.isEmpty())
            {
                continue;
            }
            theSet.remove(new CellPosition(row, column));
        }
    }
    
    private boolean doesIconReferenceImage(Icon icon, Image img)
    {
        Image imgFromIcon = icon != null && icon instanceof ImageIcon ? 
                ((ImageIcon) icon).getImage() : null;
  
        // Compares by identity: the icon must hold this exact Image object.
        return imgFromIcon == img;
    }
    
    private synchronized boolean referencesImage(Image img)
    {
        if (img == null)
        {
            return false;
        }
        
        Iterator<ImageIcon> it = iconCells.keySet().iterator();
        while(it.hasNext())
        {
            ImageIcon icon = it.next();
            
            // Also requires a non-null observer on the icon, so an icon whose observer was cleared
            // no longer counts.
            if (doesIconReferenceImage(icon, img) && 
                    icon.getImageObserver() != null)
            {
                return true;
            }
        }
        
        return false;
    }
    
    public boolean imageUpdate(Image img, int infoflags, int x, int y, int w,
            int h)
    {
        // Returning false tells the image producer that no more updates are wanted. That happens
        // when there is no table, the table is not showing, or the image is not one of ours.
        if ((table == null) || !table.isShowing() || !referencesImage(img))
        {
            return false;
        }
        // FRAMEBITS arrives for each frame of an animation and ALLBITS when a still image is
        // complete. Either one repaints all marked cells of all icons.
        if((infoflags & (FRAMEBITS | ALLBITS)) != 0)
        {
          synchronized (this)
          {
            Iterator<ImageIcon> it = iconCells.keySet().iterator();

            while(it.hasNext())
            {
                ImageIcon icon = it.next();
                Iterator<CellPosition> cellIt = iconCells.get(icon).iterator();
                while(cellIt.hasNext())
                {
                    CellPosition pos = cellIt.next();
                    Rectangle rect = table.getCellRect(pos.m_row, pos.column, false);
                    if(rect != null)
                    {
                        table.repaint(rect);
                    }
                }
            }
          }
        }
        try
        {
            // Pauses the image thread for 100 ms after each callback, which spaces out repaints.
            // An interrupt stops further updates.
            Thread.sleep(100);
        }
        catch (InterruptedException e)
        {
            return false;
        }
        // Keeps receiving updates until the image is complete or aborted. For example, FRAMEBITS
        // alone returns true, while ALLBITS returns false.
        return ((infoflags & (ALLBITS | ABORT)) == 0);
    }
}
