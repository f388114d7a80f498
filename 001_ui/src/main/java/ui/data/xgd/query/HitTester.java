package ui.data.xgd.query;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.ArrayList;

import ui.data.xgd.render.HitResult;
import ui.data.xgd.render.Region;
import ui.data.xgd.log.XgdLog;
import ui.data.xgd.WaveformData;
import ui.data.xgd.table.call.SortedTable;
import ui.data.xgd.table.data.block.Block;
import ui.data.xgd.table.data.block.BlockRef;
import ui.utils.collections.tuples.PreferenceEntry;
import ui.utils.tree.TreeNode2;
import ui.utils.tree.TreeTraverser;

/** Hit tests REFGD coordinates to XGD objects. */
public final class HitTester
{
    /**
     * Not final, because cleanup sets it to null. Every later call then throws.
     */
    public WaveformData document;
    
    /*
     * Constructor
     */
    public HitTester(WaveformData document)
    {
        this.document = document;
    }

    /**
     * Tests the specified mouse location to determine if the REFGD contains any objects at that position.
     * @param mousePos the mouse location to examine
     * @param fixedSize whether a fixed size area around the location is tested
     * @return a collection of pointers to the objects selected or <code>null</code>.
     */
    public final HitResult hitPoint(Point mousePos, boolean fixedSize)
    {
        // Passing null to hitRect keeps the rectangle that setHitRect just stored.
        setHitRect(mousePos, fixedSize);
        
        return hitRect(null);
    }

    /**
     * Tests the specified area for hits.
     * @param area the area to examine
     * @return a collection of pointers to the objects selected or <code>null</code>
     */
    public final HitResult hitRect(Rectangle area)
    {
        // Each query starts from cleared state and a fresh HitResult, so only hits from this
        // traversal are collected.
        document.resetState();
        document.hitResult = new HitResult(document);

        if (area != null)
            document.renderer.hitRect.setRect(area);

        // Null is returned both when the traversal fails and when nothing is hit. A non-null
        // result has always had complete() called.
        if (!document.tableLoader.hitTest(document, document.tableLoader, 0, 0))
            return null;
        
        if (document.hitResult.isEmpty())
            return null;

        document.hitResult.complete();
        return document.hitResult;
    }
    
    public final Shape hitShape(Region region)
    {
        document.resetState();

        if (region.isEmpty())
            return null;
        
        Shape shape = document.tableLoader.findShape(document, document.tableLoader, region, 0, 0, 0);
        
        return shape != null ? shape : null;
    }

    public final Shape hitShapeInBlock(Region region, Block block, int nodeId, int keyId)
    {
        document.resetState();

        return (region.isEmpty()) ? null : block.findShape(document, block, region, nodeId, keyId, 0);
    }
    
    public final Block hitBlock(Region region, Block block, int nodeId, int keyId)
    {
        document.resetState();

        // The search goes through the table loader but starts from the given block with the
        // caller's node and key ids.
        return document.tableLoader.findBlock(document, block, region, nodeId, keyId, 0);
    }
    
    public final SortedTable[] getCallTables()
    {
        // Prefers the loader's own call tables. Otherwise it falls back to the tables of the block
        // referenced by the first key, which requires keys to be non-empty.
        if (document.tableLoader.callTables != null)
            return document.tableLoader.callTables;
        else if ( document.tableLoader.keys != null)
        {
	        Block node = document.blocks[document.tableLoader.keys[0].getBlockIndex()];
	        
	        if ( node.callTables != null)
	        	return node.callTables;
        }
        
        return null;
    }

    public final boolean isHitIn(Region region, Rectangle area)
    {
        document.resetState();

        if (region.isEmpty())
            return false;
        
        document.renderer.hitRect.setRect(area);

        return document.tableLoader.hitsRegion(document, document.tableLoader, region, 0, 0, 0);
    }
    
    /**
     * Collects all data blocks defined in the current XGD document.
     * @return an ArrayList of the root XGD blocks or <code>null</code> if no call tables exist
     */
    public final ArrayList<BlockRef> collectBlocks(int capacity)
    {
        // capacity only sets the initial size of the list. Entries from all tables are appended in
        // table order, and duplicates are kept.
        SortedTable[] callTables = getCallTables();
        
        if (callTables == null)
        {
            XgdLog.debug("Error: Can't locate call XGD call tables");
            return null;
        }
        
        ArrayList<BlockRef> blocks = new ArrayList<BlockRef>(capacity);
        
        for (SortedTable callTable : callTables)
            blocks.addAll(callTable.getEntries());
            
        
        return blocks;
   }
    
    /**
     * Collects the keys of the current XGD document into a tree.
     * @return a traverser over the collected keys
     */
    public final TreeTraverser<PreferenceEntry<Integer, Integer, Short>> collectKeys()
    {
    	TreeTraverser<PreferenceEntry<Integer, Integer, Short>> traverser = new TreeTraverser();
        // The root is an empty node; the collected keys become its descendants.
        TreeNode2<PreferenceEntry<Integer, Integer, Short>> parent = new TreeNode2();
        traverser.setRoot(parent);
        document.tableLoader.collectKeys(document, document.tableLoader, parent);
        return traverser;
   }
    
    // ------------------------------
    // Private
    // ------------------------------

    /**
     * Sets the specified points surrounding the location.
     */
    private void setHitRect(Point mousePos, boolean fixedSize)
    {    
        // For example, if the view maps 4 to 12 and the hit is not exact, the rectangle starts 6
        // left of and 6 above the point, with sides of 12. Otherwise it starts 4 away, with sides
        // of 8. Coordinates are clamped at 0, and 12/2 uses integer division.
        if (fixedSize)
        {
            // hit size of 4 converted by the view
            int hitFuzz = viewLength(4);

            if (!document.renderer.isExactHit() && hitFuzz > 8)
                document.renderer.hitRect.setRect(Math.max(0, mousePos.getX() - hitFuzz/2), Math.max(0, mousePos.getY() - hitFuzz/2), hitFuzz, hitFuzz);
            else
                document.renderer.hitRect.setRect(Math.max(0, mousePos.getX()-4), Math.max(0, mousePos.getY()-4), 8, 8);
        }
        else
        {
            // Without fixed size, the rectangle is the single 1x1 cell at the point.
            document.renderer.hitRect.setRect(Math.max(0, mousePos.getX()), Math.max(0, mousePos.getY()), 1, 1);
        }
    }

    private int viewLength(int length)
    {
        // Requires document.view to be set.
        return document.view.toViewLength(length);
    }
    
    public final void cleanup()
    {
    	document = null;
    }

 }
