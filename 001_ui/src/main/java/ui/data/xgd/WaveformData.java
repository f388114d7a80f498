package ui.data.xgd;

import java.awt.Graphics2D;
import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import ui.data.device.info.DeviceInfo;
import ui.data.xgd.table.data.node.BlockNode;
import ui.data.xgd.table.data.node.BlockVariant;
import ui.data.xgd.table.data.block.Block;
import ui.data.xgd.table.data.block.BlockLoader;
import ui.data.xgd.table.data.view.ViewEntry;
import ui.data.xgd.render.GraphicsContext;
import ui.data.xgd.render.HitResult;
import ui.data.xgd.views.ViewElement;
import ui.data.xgd.views.ViewRecord;
import ui.data.xgd.views.ViewTable;
import ui.data.xgd.log.XgdLog;
import ui.data.xgd.query.HitTester;
import ui.data.xgd.query.Stepper;
import ui.frmwork.Named;
import ui.frmwork.canvas.Canvas;
import ui.utils.AppEnvironment;
import ui.utils.Clock;
import ui.utils.collections.IntCache;
import ui.utils.files.FileUtils2;
import ui.utils.monitor.memory.MemoryMonitor;
import ui.utils.diag.perf.Profiler;

/**
 * Primary data container for an XGD document with all tables, blocks, and states.
 */
public final class WaveformData implements Named 
{
	/**
	 * Constructor
	 */
	public WaveformData(String name)
	{
		m_name = name;
	}
	
	/**
	 * Constructor
	 */
	public WaveformData(String name, Canvas pcView)
	{
		this.m_name = name;
		this.view = pcView;
	}

	/**
	 * Detaches every block, empties the collections, cleans up the delegates, then drops all
	 * references. After this, most methods throw a NullPointerException.
	 */
	public final void cleanup()
	{
        if (this.blocks != null)
		{
        	// Iterates over a local reference, so the loop keeps the array it started with even if
        	// detach changes this.blocks.
        	Block[] blocksCopy1 = this.blocks;
			for (Block block : blocksCopy1)
				block.detach(this);
		}
        if (this.layoutCache != null)
            this.layoutCache.clear();
        if (this.enabledKeys != null)
            this.enabledKeys.clear();
        if (this.visibleKeys != null)
            this.visibleKeys.clear();
        if (this.lockedKeys != null)
            this.lockedKeys.clear();
        if (this.nameIndex != null)
            this.nameIndex.clear();
        if (this.stringCache != null)
            this.stringCache.clear();
        if (this.shortKeys != null)
            this.shortKeys.clear();
        if (this.hitResult != null)
        	this.hitResult.cleanup();
        if (this.renderer != null)
        	this.renderer.cleanup();
        if (this.tableLoader != null)
        	this.tableLoader.cleanup();
        if (this.hitTester != null)
        	this.hitTester.cleanup();
        if (this.elements != null)
        	this.elements.clear();
        
        // The collections are cleared before they are nulled, so any other holder of the same
        // instances also sees them empty.
        this.blocks = null;
        this.shortKeys = null;
        this.stringCache = null;
        this.layoutCache = null;
        this.enabledKeys = null;
        this.nameIndex = null;
        this.visibleKeys = null;
        this.lockedKeys = null;
        this.rootBlock = null;
        this.currentSymbol = null;
        this.selectedId = null;
        this.pendingIndex = null;
        this.pendingCount = null;
        this.currentLayer = null;
        this.hitResult = null;
        this.viewTable = null;
        this.file = null;
        this.views = null;
        this.view = null;
        this.tableLoader = null;
        this.stepper = null;
        this.hitTester = null;
        this.renderer = null;
        this.tableLoader = null;
        this.elements = null;
       
        XgdLog.debug("Xgd Disposed");
	}
		
	//method to check whether currently selected block id is the selected id
	public boolean isSelectedId(Integer id)
	{
		// Returns false when nothing is selected or when id is null. Integer.equals compares
		// values.
		if ( selectedId != null )
		{
			if ( selectedId.equals(id) )
				return true;
		}
		
		return false;
		
	}

	public BlockNode getRootBlock()
	{
		return rootBlock;
	}

	public Block getCurrentSymbol()
	{
		return currentSymbol;
	}

	public final Block getBlock(int index)
	{
		// There is no bounds check. An index outside the array throws, and so does any index after
		// cleanup.
		return blocks[index];
	}
	
	/** currently loaded DEVICE Info */
	public DeviceInfo source;
	
	/** The root XGD block */
	public BlockNode rootBlock;
	
	/** currently active (parent) block*/
	public Block currentSymbol;

	/** ID of block selected or null */
	public Integer selectedId;
	
	/**
	 * Cleared by resetState before every hit test and step.
	 */
	public Integer pendingIndex;
	
	public Integer pendingCount;

	public List< BlockVariant > elements;

	public final File getFile()
	{
		return this.file;
	}
	
	
    /**
     * Returns the current active view.
     * @return the current view element
     */
    public final ViewElement getCurrentView()
    {
    	// Needs buildViews to have run and currentViewIndex to be set; check hasCurrentView first.
    	return this.views[currentViewIndex].getViewElement();
    }

    /**
     * Returns boolean indicating whether a view has been selected.
     * @return <code>true</code> if the current active view is defined; otherwise, <code>false</code>.
     */
    public final boolean hasCurrentView()
    {
        return this.views != null && this.views[currentViewIndex] != null;
    }
    
    /**
     * Returns boolean indicating whether the specified key is currently enabled.
     * @param keyId the key
     * @return <code>true</code> if the key is enabled; otherwise, <code>false</code>.
     */
    public final boolean isKeyEnabled(int keyId)
    {
        // A key combines the layer in the upper 32 bits with keyId in the lower bits. For example,
        // layer 2 and key 5 give 0x0000000200000005. An empty enabled set means every key is
        // enabled. Requires currentLayer to be set.
        return enabledKeys.isEmpty() || enabledKeys.contains(((long) currentLayer << 32) | keyId);
    }
    
    /**
     * Returns boolean indicating whether the specified key is currently visible.
     * @param keyId the key id
     * @return <code>true</code> if the key is visible; otherwise, <code>false</code>.
     */
    public final boolean isKeyVisible(int keyId)
    {
        // Unlike isKeyEnabled, an empty set means that no key is visible.
        return visibleKeys.contains(((long) currentLayer << 32) | keyId);
    }
    
    /**
     * Returns boolean indicating whether the specified key id is locked.
     * @param keyId the key id
     * @return <code>true</code> if the key is locked; otherwise, <code>false</code>.
     */
    public final boolean isKeyLocked(int keyId)
    {
    	if ( currentLayer == null )
    	{
    	    // With no layer, the upper half is all ones. That is the same composite key a layer id
    	    // of -1 would produce.
    	    return lockedKeys.contains(0xffffffff00000000L | keyId);
    	}
    	else
    	{
    		return lockedKeys.contains(((long) currentLayer << 32) | keyId);
    	}
    }
    
    /**
     * Created by initFromFile or initFromStream, and null before a load and after cleanup.
     */
    public Stepper stepper;
    public HitTester hitTester;

    /** Layout cache */
    public IntCache layoutCache = new IntCache(1000);

    /** Collection of enabled keys */
    public HashSet<Long> enabledKeys = new HashSet<Long>(10000);

    /** Collection of visible keys */
    public HashSet<Long> visibleKeys;
    
    /** Collection of locked keys */
    public HashSet<Long> lockedKeys;

    /** Collection of short form keys */
    public HashSet<Short> shortKeys = new HashSet<Short>(100);

    /** Collection of view names to view IDs */
    public HashMap<String, Integer> nameIndex;
    
    /** The table loader delegate */
    public BlockLoader tableLoader;
    
    /** The table renderer delegate */
    public GraphicsContext renderer;
    
    /** The XGF View or null */
    public Canvas view;

    /** The XGD blocks */
    public Block[] blocks;
    
    /** The view table for the xgd file */
    public ViewTable viewTable;
    
    /** The hit test result object instance */
    public HitResult hitResult;
    
    /*
     * The XGD String cache
     */
    public IntCache stringCache;
    
    /** The document name */
    public String m_name;
    
    /**
     * Indexed by ViewEntry id and filled by buildViews.
     */
    private ViewEntry[] views;

    /** The current XGD file or null */
    private File file;

    /** Currently active XGD (cached) view ID */
    public Integer currentViewIndex;
    
    /** Currently active (cached) layer */
    public Integer currentLayer;
    
    /** Initialized flag */
    private boolean initialized;

    /**
     * Returns boolean indicating whether this XGD instance has been initialized.
     * @return <code>true</code> if this document has a file or blob resource assigned; otherwise, <code>false</code>.
     */
    public boolean isInitialized()
    {
        return initialized;
    }

    /**
     * Loads and initializes the XGD document from a file.
     * @param file the file to initialize this XGD document from
     * @return <code>true</code> if this document has a file or input stream resource assigned; otherwise, <code>false</code>.
     */
    public final boolean loadFile(File file)
    {
        // A null file returns false. Otherwise this always returns true; the result of
        // initFromFile is not checked.
        if (file == null)
            return false;
        
        if ( AppEnvironment.isTclBusy())
        {
        	AppEnvironment.printLine("Xgd load filename: "+FileUtils2.getAbsolutePathNormalized(file));
        }

        // Memory snapshots taken before and after bracket the load, so their difference covers
        // initFromFile.
        MemoryMonitor.snapshot(true);
        this.file = file;        
        long start = Clock.now();
        initFromFile(file, null);
        Profiler.logElapsed("Xgd.load filename: " + FileUtils2.getAbsolutePathNormalized(file), start, 0.5f);
        MemoryMonitor.snapshot(true);
        
        XgdLog.debug("Xgd Instantiated: " + FileUtils2.getAbsolutePathNormalized(file));

        return true;
    }
    
    /**
     * Loads and initializes the XGD document from zip file.
     * @param file the file to initialize this XGD document from
     * @return <code>true</code> if this document has a file or blob resource assigned; otherwise, <code>false</code>.
     */

    public final boolean loadFromZip (
    			File file, 
    			String xgdFilename, 
    			DeviceInfo source)
    {
        // xgdFilename names the entry inside the zip file. source is stored before the loaders are
        // built.
        if (file == null)
            return false;

        if ( AppEnvironment.isTclBusy())
        {
        	AppEnvironment.printLine("Xgd load filename: " + FileUtils2.getAbsolutePathNormalized(file)+"; ZipEntry: " + xgdFilename );
        }

        MemoryMonitor.snapshot(true);
        this.file = file;        
        this.source = source;
        
        long start = Clock.now();
        initFromFile(file, xgdFilename);
        Profiler.logElapsed("Xgd.load filename: " + FileUtils2.getAbsolutePathNormalized(file) + "; ZipEntry: " + xgdFilename, start, 0.5f);
        MemoryMonitor.snapshot(true);
        
        XgdLog.debug("Xgd Instantiated: " + FileUtils2.getAbsolutePathNormalized(file) + "; ZipEntry: " + xgdFilename);

        return true;
    }

    /**
     * Loads and initializes the XGD document from the entry of the zip file for the device (see
     * loadFromZip, with the device's information).
     */
    public final boolean load(File file, String xgdFilename, ui.data.device.Device device)
    {
        return loadFromZip(file, xgdFilename, (device != null) ? device.getDeviceInfo() : null);
    }

    /**
     * Loads and initializes the XGD document from an in-memory stream
     * @param is the stream to initialize this XGD document from
     * @return <code>true</code> if this document has a file or input stream resource assigned; otherwise, <code>false</code>
     */
    public final boolean load(InputStream is)
    {
		// The file field is not set here, so getFile keeps returning whatever it held before.
		if (is == null)
		    return false;
	
		initFromStream(is);
	
		return true;
    }

    /**
     * Resets the XGD document.
     */
    public void reset()
    {
    	// Requires renderer, so the document must be loaded first.
    	resetState();
   		renderer.reset();
    }

    /** Clears the state of the XGD document */
    public final void resetState()
    {
        rootBlock = null;
        currentSymbol = null;
        pendingIndex = null;
        pendingCount = null;
        selectedId = null;
        currentLayer = null;       
    }
    
    /** Sets the StringCache to use for this resource. */
    public final void setStringCache(IntCache stringCache)
    {
    	this.stringCache = stringCache;
    }

    public final void setSelectedId(int blockId)
    {
        this.selectedId = blockId;
    }

    /** Resets the XGF canvas for the XGD document used to compute location hits. */
    public final void setView(Canvas view)
    {
        // Keeps this document and the renderer pointing at the same canvas. Requires renderer to
        // exist.
        this.view = view;
        this.renderer.setCanvas(view);
    }
    
    public final void setGraphics(Graphics2D g2d)
    {
        this.renderer.setGraphics(g2d);
    }
    
    public final void setCurrentLayer(int layerId)
    {
        this.currentLayer = layerId;
    }
    
    /**
     * Assigns the view by name.
     * @param viewName the view name to use
     */
    public final void selectViewByName(String viewName)
    {
        // The loop variable shadows the field: view is the ViewEntry, while this.view is the
        // canvas that gets notified. The first matching name wins. If no name matches, the current
        // view stays unchanged and no notification is sent.
        for (ViewEntry view : views)
        {
            if (view.getName().equals(viewName))
            {
                this.currentViewIndex = view.getId();
                this.view.redrawAll();
                return;
            }
        }
    }

    public final boolean replaceTable(InputStream is)
    {
        if (is == null)
            return false;

        // The old loader is cleaned up before it is replaced. Stepper and HitTester read
        // document.tableLoader on every call, so they pick up the new loader.
        tableLoader.cleanup();
        tableLoader = new BlockLoader(this, is);

        return true;
    }

    /** initializes from a java.io.File (or zip file entry)
    *
    * @param file the xgd file to load
    * @return <code>true</code> if successful; otherwise, <code>false</code> if failed
    */
    private boolean initFromFile(File file, String xgdFilename)
    {
    	// Each load builds a new set of delegates bound to this document, replacing any from an
    	// earlier load.
    	if (file == null && xgdFilename == null )
    	    return false;
    	
    	renderer = new GraphicsContext(this);
    	tableLoader = new BlockLoader(this, file, xgdFilename);
    	stepper = new Stepper(this);
    	hitTester = new HitTester(this);

    	initialized = true;

    	return true;
    }
    
    /** initializes from a java.io.InputStream
    *
    * @param is the binary input source
    * @return <code>true</code> if successful; otherwise, <code>false</code> if failed
    */
    private boolean initFromStream(InputStream is)
    {
    	if (is == null)
    	    return false;

    	renderer = new GraphicsContext(this);
        tableLoader = new BlockLoader(this, is);
        stepper = new Stepper(this);
        hitTester = new HitTester(this);
        
        initialized = true;

        return true;
    }

    /**
     * Rebuilds the view registry for the current XGD document.
     */
    public final void buildViews()
    {
        if (viewTable == null || viewTable.getViewCount() == 0)
            return;

        // The array is sized by the view count, and each entry is stored at its own id. Ids must
        // therefore lie in 0..count-1; for example, 3 views need ids 0, 1 and 2. With no table or
        // no views, the previous views are left as they are.
        views = new ViewEntry[viewTable.getViewCount()];

        for (ViewRecord vr : viewTable.getRecords())
        {
            ViewEntry v = new ViewEntry(vr);
            views[v.getId()] = v;
        }

        currentViewIndex = viewTable.getCurrentViewId();
    }
    
    /**
     * Refreshes the current view.
     */
    public final void refreshCurrentView()
    {
      // Same precondition as getCurrentView.
      views[currentViewIndex].refresh();
    }

	@Override
	public String getName()
	{
		return m_name;
	}

    // The waveform editor's view of the document

    /** The objects that the editor found under the mouse, most recent search. */
    public java.util.ArrayList<ui.data.prefs.DataObject> items;

    /** The image and layout of the last drawing, which the editor drops to redraw. */
    public java.awt.Image cachedImage;
    public Object cachedLayout;

    /** The renderer of the document, as the editor reads its size (see renderer). */
    public GraphicsContext graphicsData;

    /**
     * Puts the document on the canvas that shows it; null takes it off.
     */
    public void setOwner(Canvas owner)
    {
        this.view = owner;
        if (this.renderer != null && owner != null)
            this.renderer.setCanvas(owner);
        this.graphicsData = this.renderer;
    }

    /**
     * Clears the document's state and loads it again from the stream.
     */
    public void reloadFrom(java.io.ByteArrayInputStream stream)
    {
        resetState();
        load(stream);
        this.graphicsData = this.renderer;
    }
}
