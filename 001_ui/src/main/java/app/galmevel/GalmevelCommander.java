package app.galmevel;

import de.concept.galmevel.Galmevel;
import de.concept.galmevel.GalmevelArgList;
import de.concept.galmevel.GalmevelArgListException;
import de.concept.galmevel.GalmevelException;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import ui.data.prefs.LicenseKeys;
import ui.icons.IconSet;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.collections.tuples.Pair;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.geometry.ScreenLine;
import ui.views.menu.TextSuffix;

/**
 * Utility class for flow control of an {@link Galmevel} instance.
 * Essentially, this class provides a level of convenience between the
 * {@link Galmevel} API and its users.
 * 
 */
public class GalmevelCommander {

	private Galmevel galmevel;
	/**
	 * -1 is never a real zoom, so the first refreshImages after construction or clear always
	 * rescales.
	 */
	private float lastScale = -1 ;
	/**
	 * Maps an instance name to a pair of image name and icon resource; refreshImages rescales
	 * every entry whenever the zoom changes.
	 */
	HashMap<String,Pair<String,String>> images = new HashMap<String,Pair<String,String>>();
	private String instanceName;
	private String boardPartName;

	public GalmevelCommander(Galmevel view) {
		super();
		this.galmevel = view;
		applyLicense();
		applyDefaults();
	}

	//=================================================================================================

	public void clear(){
		// Unregisters each image by its registered name, then empties the map so nothing stale is
		// rescaled.
		for(Map.Entry<String,Pair<String, String>> e:images.entrySet())
			galmevel.unregisterImage(e.getValue().getFirst());
		images.clear();
		lastScale = -1;
	}
	
	//=================================================================================================

	public void setInstanceImage(String name, String imgName, String imgResource) {
		instanceName = name;
		images.put(name, new Pair<String, String>(imgName, imgResource));
	}

	//=================================================================================================
	
	public void setSlrChipImage(String name){
		// Several names may share the image name "slrchip", so they all end up with one registered
		// bitmap.
		images.put(name, new Pair<String, String>("slrchip", "galmevel/xilinxchip50"));
	}
	
	//=================================================================================================

	public void setBoardPartImage(String name){
		boardPartName = name;
		images.put(name, new Pair<String, String>("boardpart", "galmevel/xilinxchip50"));	
	}

	//=================================================================================================

	public void addImageEntry(String name, String imgName, String imgResource) {
		images.put(name, new Pair<String, String>(imgName, imgResource));
	}

	//=================================================================================================
	
	public void setComputeUnitImage(String name){
		images.put(name, new Pair<String, String>("computeunitimg", "galmevel/computeunit"));
	}

	//=================================================================================================
	
	/**
	 * @return a specifier for the application-specific background color.
	 */
	public String getBackgroundColor(){
		return "#eeeeff";
	}

	//=================================================================================================
	
	/**
	 * Sets "standard" properties of the GALMEVEL instance.
	 */
	public void applyDefaults(){
		// The GALMEVEL core is configured at construction, so these defaults hold before any diagram
		// is loaded.
		galmevel.setAutobundle(3);

		runCommand3("property", "closeenough", "5");
		runCommand3("property", "-colorscheme", "lightblue");
		runCommand3("property", "boxcolor2", "#947058");
		
		runCommand3("property", "selectionappearance", "14");
		runCommand3("property", "decorate", "0");
		runCommand3("property", "showmarks", "1");
		runCommand3("property", "marksize", "12");
		runCommand3("property", "nethidedetails", "1");
		runCommand3("property", "minchannelwidth", "40");
		runCommand3("property", "showlevels", "128");
		
		galmevel.setBoxminheight(100);
		float scalefactor = SwingUtils.getScaleFactor();

		float zoom = 5f;
		// On HiDPI screens (scale factor above 100 percent) the limits grow with it: at 150, max
		// zoom is 5*150/100 = 7.5 and max font size is 24*1.5 = 36.
		if(scalefactor>100)
			zoom = zoom*scalefactor/100f;
		galmevel.setMaxzoom(zoom);
		float fs = 24f;
		if(scalefactor>100)
			fs = fs*scalefactor/100f;
		galmevel.setMaxfontsize((int) fs);

        runCommand3("dbg","-netnet", "10");
        runCommand("dbg", "-rrsmoothnets");
        runCommand("dbg", "-rrremovejogs");
        
        galmevel.setElidetext(35);
        galmevel.setTimelimit(1);
		galmevel.setSelectattr(80);
		galmevel.setPinpermute(false);
		galmevel.setSheetwidth(68);
		galmevel.setSheetheight(44);
		
		galmevel.setShowripindex(3);
		galmevel.setPinattrmax(15);
		galmevel.setGatecellname(2);
		galmevel.setReducejogs(1000);

		galmevel.registerImage("dashdash", IconSet.DASHDASH.getBufferedImage(), false);
		galmevel.registerImage("@iexplode", IconSet.PLUS.getBufferedImage(), false);
		galmevel.registerImage("@icollapse", IconSet.MINUS.getBufferedImage(), false);
		galmevel.registerImage("@iexplode2", IconSet.PLUS.getBufferedImage(), false);
		galmevel.registerImage("@icollapse2", IconSet.MINUS.getBufferedImage(), false);
		galmevel.registerImage("@resize_ll", IconSet.RESIZE_LL.getBufferedImage(), false);
		galmevel.registerImage("@resize_lr", IconSet.RESIZE_LR.getBufferedImage(), false);
		galmevel.registerImage("@resize_ul", IconSet.RESIZE_UL.getBufferedImage(), false);
		galmevel.registerImage("@resize_ur", IconSet.RESIZE_UR.getBufferedImage(), false);
		
		applyBindings();
	}

	//=================================================================================================

	public Dimension getLevelDimension(Double double1) {
		// level2x is expected to reply with two integers; any other reply, or one that does not
		// parse, gives null.
		AbstractList<String> args = StringUtils2.toList(runCommand4("level2x", "-db", "-lvl", Double.toString(double1)));		
		if(args.size() == 2){
			try{
				Integer lx = Integer.parseInt(args.get(0));
				Integer ly = Integer.parseInt(args.get(1));
				return new Dimension(lx,ly);
				}
			catch(NumberFormatException ex){
			}
		}
		return null;		
	}

	//=================================================================================================
	
	public void relayout(boolean reposLabels){
		runCommand("regenerate", "-optimize");
		
		if(reposLabels){
			// Labels stay where they are if the page size is unknown.
			Dimension pageSz = getPageSize();
			if(pageSz == null)
				return;
			int y = pageSz.height/2;

			// Labels are moved to half the page height, at level 1 for the instance and level 3
			// for the board part.
			runCommandLine("move -db -lvl 1 -y " + y + " {inst " + instanceName + "}");
			if (boardPartName != null)
				runCommandLine("move -db -lvl 3 -y " + y + " {inst " + boardPartName + "}");
		}
	}

	//=================================================================================================

	public String query(String commandArgs){
		return executeCommand(commandArgs, null,null,null,null,null);		
	}

	//=================================================================================================
	
	public String runCommand(String command, String cmdAttr1){
		return executeCommand(command, cmdAttr1, null, null, null, null);
	}

	//=================================================================================================

	public String runCommand3(String command, String cmdAttr1, String cmdAttr2){
		return executeCommand(command, cmdAttr1, cmdAttr2, null, null, null);
	}
	
	public String runCommand4(String command, String cmdAttr1,String cmdAttr2,String cmdAttr3){
		return executeCommand(command, cmdAttr1,cmdAttr2,cmdAttr3,null,null);
	}

	//=================================================================================================
	
	public String runCommand5(String command, String cmdAttr1, String cmdAttr2,String cmdAttr3, String cmdAttr4){
		return executeCommand(command, cmdAttr1, cmdAttr2, cmdAttr3, cmdAttr4, null);
	}

	//=================================================================================================

	public String executeCommand(String command, String cmdAttr1, String cmdAttr2,String cmdAttr3, String cmdAttr4, String cmdAttr5){
		// An GALMEVEL error gives an empty string, never null from this path, so callers can test
		// length() safely.
		String result = "";
		 
		try{
			result = galmevel.command(command, cmdAttr1, cmdAttr2, cmdAttr3, cmdAttr4, cmdAttr5);
		}
		catch(GalmevelException ex){
		}
		return result;
	}

	//=================================================================================================
	
	/**
	 * Registers the license details with GalmevelNative.
	 */
	public void applyLicense(){
		try{
			// The key is read fresh on every call and sent only to GALMEVEL; a rejected license is
			// not reported.
			String key = new LicenseKeys().getKey("a");
			galmevel.command("license", "a", key);
		}
		catch(GalmevelException e){
			
		}
	}

	//=================================================================================================
	
	public String toHexColor(Color col) {
		// Each channel is padded to two hex digits, e.g. Color(10,200,5) becomes "#0ac805".
		String red = Integer.toHexString(col.getRed());
		if (red.length() == 1)
			red = "0" + red;
		
		String green = Integer.toHexString(col.getGreen());
		if (green.length() == 1)
			green = "0" + green;
		
		String blue = Integer.toHexString(col.getBlue());
		if (blue.length() == 1)
			blue = "0" + blue;
		return "#" + red + green + blue;
	}

	//=================================================================================================

	/**
	 * Assigns actions to keyboard and mouse events.<br>
	 * Subsequent changes to the bindings may occur to interactively increase/decrease the zoom level
	 */
	public void applyBindings(){
			
		runCommandLine("bind ctrl-stroke-1 -action pan");
		
		// A plain drag does nothing until refreshBindings adds its direction-specific zoom
		// strokes; only a ctrl drag pans.
		runCommandLine("bind stroke-1 -action \"\"");
		runCommandLine("bind stroke-2 -action \"\"");
		refreshBindings();

		runCommandLine("bind click-1 -action selection_hier");
		runCommandLine("bind click-3 -action selection");
		runCommandLine("bind ctrl-click-1 -action selection_append");
		runCommandLine("bind shift-click-1 -action \"\"");

		runCommandLine("bind \"click-1-button @iexplode\" -action iexplode-obj-const");
		runCommandLine("bind \"click-1-button @iexplode2\" -action iexplode-obj-const");
		runCommandLine("bind \"click-1-button @icollapse\" -action icollapse-obj-const");
		runCommandLine("bind \"click-1-button @icollapse2\" -action icollapse-obj-const");

		runCommandLine("bind \"click-1-button @hier_fold\" -action hier_fold");
		runCommandLine("bind \"click-1-button @hier_unfold\" -action hier_unfold");
	}

	//=================================================================================================
	
	public String runCommandLine(String commandLine){
		try{
			// Commands run directly on the Swing event thread; from any other thread the
			// asynchronous form is used.
			if(SwingUtilities.isEventDispatchThread())
				return galmevel.commandLine(commandLine);
			else
				return galmevel.commandLineAsync(commandLine);
		}
		catch(GalmevelException ex){

		}
		return "";
	}

	//=================================================================================================
		
	public String commandLine(String commandLine){
		return runCommandLineQuiet(commandLine, true);
	}

	//=================================================================================================

	private String runCommandLineQuiet(String commandLine, boolean reportError){
		try{
			if(SwingUtilities.isEventDispatchThread())
				return galmevel.commandLine(commandLine);
			else
				return galmevel.commandLineAsync(commandLine);
		}
		catch(GalmevelException ex){
			// Errors are logged only if reportError is set; the result is null either way.
			if(reportError){
				AppEnvironment.logError(ex);
				return null;
			}
		}
		return null;
	}
	
	//=================================================================================================
	
	public String runArgs(GalmevelArgList args, boolean reportError){
		try{
			return galmevel.command(args);
		}
		catch(GalmevelException ex){
			if(reportError){
				AppEnvironment.logError(ex);
				return null;
			}
		}
		return null;
	}

	//=================================================================================================

	/**
	 * Binds the stroke gestures to the zoom actions that are currently possible.
	 */
	public void refreshBindings(){
		runCommandLine("bind stroke-1 -action \"\"");
		
		// Zoom fit is always offered; zoom out and zoom in/area are bound only while their limits
		// allow, otherwise the stroke is unbound.
		runCommandLine("bind stroke-nw-1 -action callback -echo_type line -echo_text \"Zoom fit\"" + TextSuffix.getSuffix() ); 
		
		if(canZoomOut())
			runCommandLine("bind stroke-ne-1 -action callback -echo_type line -echo_text \"Zoom -%z\"" + TextSuffix.getSuffix() ); 
		else
			runCommandLine("bind stroke-ne-1 -action \"\"");
		

		if (canZoomArea()){
			runCommandLine("bind stroke-se-1 -action callback -echo_type rectangle -autoscroll -echo_text \"Zoom area\""  + TextSuffix.getSuffix() );

			runCommandLine("bind stroke-sw-1 -action callback -echo_type line -echo_text \"Zoom +%z\"" + TextSuffix.getSuffix() );
		}
		else{
			runCommandLine("bind stroke-se-1 -action \"\"");
			runCommandLine("bind stroke-sw-1 -action \"\"");
		}
		
		Color c = Color.black;
		// The rubber band label uses the tooltip font size when the look and feel defines one.
		Font font = UIManager.getFont("ToolTip.font");
		if(font != null)
			galmevel.setRubberbandfontsize(font.getSize());
		galmevel.setRubberbandcolor(c);
	}

	//=================================================================================================
	
	public void clearBindings() {
		commandLine("bind stroke-nw-1 -action \"\"");
		commandLine("bind stroke-ne-1 -action \"\"");
		commandLine("bind stroke-se-1 -action \"\"");
		commandLine("bind stroke-sw-1 -action \"\"");		
	}

	//=================================================================================================
		
	/**
	 * Gets the current size of the current page in galmevel coordinates.
	 * @return the current page size
	 */
	public Dimension getPageSize(){
		AbstractList<String> args = StringUtils2.toList(query("pagesize"));

		if(args.size() == 2){
			try{
				Integer lx = Integer.parseInt(args.get(0));
				Integer ly = Integer.parseInt(args.get(1));
				return new Dimension(lx,ly);
			}
			catch(NumberFormatException ex){
			}
		}
		return null;		
	}

	//=================================================================================================
	
	/**
	 * Queries the page value of the GALMEVEL instance.
	 * @return the page, or 0 if none is reported
	 */
	public int getPageCount(){
		int ret = 0;
		try{
			// Returns 0 when there is no reply; a non-numeric reply throws NumberFormatException,
			// which is not caught here.
			String result = galmevel.command("page");
			if(!(result == null || result.isEmpty()))
				ret = Integer.parseInt(result);
		}
		catch(GalmevelException e){
		
		}
		return ret;
	}

	//=================================================================================================
		
	/**
	 * Checks whether the GALMEVEL instance is empty or not.
	 * This check has been optimized to quit at the first occurring element that
	 * indicates that the diagram contains at least some amount of information.
	 * @return <code>true</code> if the diagram is empty
	 */
	public boolean isEmpty(){
		// Returns as soon as one type of object exists, so an empty diagram costs four searches.
		String[] types = { "inst", "port", "portBus", "cgraphic" };

		for(String type : types)
			if(runCommand4("search", "-exists", type, "*").equals("1"))
				return false;
		return true;
	}

	//=================================================================================================
	
	/**
	 * Gets the width of the bounding box of an image on the given instance.
	 * @param object_type the instance name
	 * @param image_type the image name
	 * @return image width, or -1 if none
	 */
	public int getBoundingWidth(String object_type, String image_type){
		String output = runCommandLine("bbox {image " + image_type + " inst " + object_type + "}");
		
		if(output.length() > 0){
			
			GalmevelArgList bboxArgs = new GalmevelArgList();
			try {
				// The bbox reply is minX minY maxX maxY; width is item 2 minus item 0, e.g. 10 20
				// 90 60 gives 80.
				bboxArgs.split(output);
			} catch (GalmevelArgListException e) {
				AppEnvironment.logError(e);
			}

			int width = Integer.parseInt(bboxArgs.item(2)) - Integer.parseInt(bboxArgs.item(0)); // maxX - minX
			return width;
		}
		return -1;
	}

	//=================================================================================================
	
	/**
	 * Gets the zoom level of the current view.
	 * @return the zoom level
	 */
	public float getScaleFactor(){

		String output = query("zoom");
		
		if(output != null && output.length() > 0){
			GalmevelArgList zoomArgs = new GalmevelArgList();
			try {
				zoomArgs.split(output);
			} catch (GalmevelArgListException e) {
				AppEnvironment.logError(e);
			}

			float scale = Float.parseFloat(zoomArgs.item(0));
			return scale;
		}
		return 0f;
	}

	//=================================================================================================

	public void setScaleFactor(float factor) {
		runCommand("zoom", Float.toString(factor));
	}

	//=================================================================================================

	public int getFontSizeFitting(int height) {
		// zoom to current font size
		float c = getScaleFactor();
		// Starting from the requested height in screen units and converting to diagram units at
		// the current zoom, the size is reduced one unit at a time until the rendered font fits,
		// stopping below 10. A zoom of 0 makes this division infinite.
		float font_size_zoomed = height / c;
		Font font; 
		font = galmevel.getScaledFont(font_size_zoomed * c); 

		// check fit and reduce font size if necessary
		while(font.getSize() > height && !(font_size_zoomed < 10))
		{
			font_size_zoomed--;
			font = galmevel.getScaledFont(font_size_zoomed * c); 
		}
		
		// Rounded to the nearest int, e.g. 11.6 gives 12.
		return (int) (font_size_zoomed + .5f);
	}

	//=================================================================================================
	
	public Rectangle getBodyBounds(GalmevelArgList list) { // selection list
		if(list.length() == 0)
			return null;
		
		String result = runCommand4("bbox", "-db", "-body", list.merge());
		if(result.length() == 0)
			return null;

		GalmevelArgList arg_list = new GalmevelArgList();
		try {
			arg_list.split(result);
		} catch (GalmevelArgListException e) {
			AppEnvironment.logError(e);
		}
		if(arg_list.length() == 4){
			Point upper = new Point(Integer.valueOf(arg_list.item(0)), Integer.valueOf(arg_list.item(1)));
			Point lower = new Point(Integer.valueOf(arg_list.item(2)), Integer.valueOf(arg_list.item(3)));
			return (new Rectangle(
					upper.x, upper.y,
					lower.x - upper.x, 
					lower.y - upper.y
			));
		}
		return null;
	}

	//=================================================================================================
	
	public Rectangle getBounds(GalmevelArgList list, boolean bodyOnly) { // selection list
		if(list.length() == 0)
			return null;
		
		// With bodyOnly the call is "bbox -body <list>", otherwise "bbox <list>".
		String result = runCommand3("bbox", bodyOnly ? "-body" : list.merge(), bodyOnly ? list.merge() :  null);
		if(result.length() == 0)
			return null;

		GalmevelArgList arg_list = new GalmevelArgList();
		try 
		{
			arg_list.split(result);
		} 
		catch (GalmevelArgListException e) 
		{
			AppEnvironment.logError(e);
		}
		if(arg_list.length() == 4)
		{
			Point upper = new Point(Integer.valueOf(arg_list.item(0)), Integer.valueOf(arg_list.item(1)));
			Point lower = new Point(Integer.valueOf(arg_list.item(2)), Integer.valueOf(arg_list.item(3)));
			return (new Rectangle(
					upper.x, upper.y,
					lower.x - upper.x, 
					lower.y - upper.y
					));
		}
		return null;
	}

	//=================================================================================================

	public Point convertCoords(int x, int y) {
		String result = runCommand3("convertcoords", Integer.toString(x), Integer.toString(y));

		GalmevelArgList coords = new GalmevelArgList();
		try {
			coords.split(result);
		} catch (GalmevelArgListException e) {
			AppEnvironment.logError(e);
		}
		
		int ret_x = Integer.valueOf(coords.item(0));
		int ret_y = Integer.valueOf(coords.item(1));
		
		return new Point(ret_x, ret_y);
	}

	//=================================================================================================

	/**
	 * Calculates the number of incremental steps to be used for the zoomInBy(double)
	 * command. The increment step is a zoom value that is scaled based on the distance
	 * of the mouse drag. 
	 * 
	 * @return the zoom increment
	 */
	public double computeZoomSteps(int from_x, int from_y, int to_x, int to_y){
		int dx = from_x - to_x;
		int dy = from_y - to_y;

		if(dx < 0)
			dx = -1 * dx;
		
		if(dy < 0)
			dy = -1 * dy;

		// Straight-line drag length, e.g. dx 30, dy 40 gives 50.
		double measured_length = Math.sqrt(dx*dx+dy*dy);
		
		ScreenLine line = new ScreenLine(to_x, to_y, from_x, from_y);
		// create lines from drawn line to edge of window, and select the longest for maximum range
		double longest = line.getLength(galmevel.getWidth(), galmevel.getHeight());

		// The longest line to the window edge is cut into 8 steps. The result starts at 0.5 and
		// gains 0.5 per full step covered, so it ranges from 0.5 to 4.0. With longest 800 and a
		// 250 drag, 250 covers two steps of 100, giving 1.5.
		double step_size = longest / 8;
		double ret = .5;

		// divide longest continuous line by step_size until number
		// of equivalent steps is reached
		for(double total=step_size; total < longest;){
			if(measured_length < total) 
				break;
			ret += .5;
			total += step_size;
		}
		return ret;
	}

	//=================================================================================================

	public void zoomIn() {
		runCommand("zoom", "+0.5");
		refreshBindings();
	}

	//=================================================================================================

	public void zoomInBy(double steps) {
		runCommand("zoom","+" + Double.toString(steps));
	}

	//=================================================================================================
	
	public void zoomOut() {
		runCommand("zoom", "-0.5");
		refreshBindings();
	}

	//=================================================================================================
	
	public void zoomToRect(int to_x, int to_y, int from_x, int from_y) {
		runCommand5("zoomrect",
				Integer.toString(to_x),
				Integer.toString(to_y),
				Integer.toString(from_x),
				Integer.toString(from_y));
	}

	//=================================================================================================

	public void refreshImages(){
		float scalefactor = getScaleFactor();
		// Images are rescaled only when the zoom has changed, since each rescale queries bbox once
		// per entry.
		if(lastScale != scalefactor){
			lastScale = scalefactor;
			for(Map.Entry<String, Pair<String, String>> imgEntry : images.entrySet() ){
				int width = getBoundingWidth(imgEntry.getKey(), imgEntry.getValue().getFirst());
				// The width is never below 16 pixels, so an image is still visible at small zoom
				// or when bbox gives -1.
				if (width<16)
					width = 16;
				galmevel.registerImage(imgEntry.getValue().getFirst(), IconSet.getScaledImage(imgEntry.getValue().getSecond(), width, width), true );
			}
			galmevel.repaint();
		}
	}
	
	//=================================================================================================

	public void zoomOutBy(double steps) {
		runCommand("zoom", "-" + Double.toString(steps));
	}

	//=================================================================================================
	
	public void zoomFit(){
		runCommand("fullfit", null);
		
		Dimension galmevelSz = getPageSize();
		// When the page fits with more than 100 pixels to spare, the zoom is capped at 1.2 times
		// the HiDPI factor. Nothing is capped if the page size is unknown.
		if( galmevelSz != null && galmevel.getWidth() > galmevelSz.width + 100 && galmevel.getHeight() > galmevelSz.height + 100){			
			float sf = SwingUtils.getScaleFactor() / 100f;
			float v1 = getScaleFactor() * sf;
			float v2 = 1.2f * sf; 
			if(getScaleFactor() > sf && sf < 5f)
				setScaleFactor(Math.min(v2, v1));
		}
		refreshBindings();
	}

	//=================================================================================================

	/**
	 * Activates rubber band actions "zoom area".
	 */
	public void beginZoomArea(){
		beginRubberband("Zoom area");
	}

	//=================================================================================================

	public void beginSelectArea(){
		beginRubberband("Select area");
	}

	//=================================================================================================
	
	public boolean canZoomArea(){
		// An empty diagram or one with no images always allows zoom area; otherwise it is allowed
		// only below the max zoom.
		if(getPageCount() ==0 || isEmpty() || images.size()==0 )
			return true;
		else
			return (getScaleFactor() < galmevel.getMaxzoom());
	}

	//=================================================================================================
	
	public boolean canZoomOut(){
		Dimension galmevelSz = getPageSize();
		if(galmevelSz == null)
			return true;
		
		// prevent zooming out far beyond the bounds of the page
		return galmevelSz.getWidth() > galmevel.getWidth() / 2d|| galmevelSz.getHeight() > galmevel.getHeight()  / 2d;
	}

	//=================================================================================================
	
	public boolean supportsZoom(){
		return true;
	}

	//=================================================================================================

	/**
	 * Zooms to the current selection in the diagram
	 */
	public void zoomToSelection() {
		String selected_objects = query("selection");
		if (selected_objects.length() > 0)	{
			GalmevelArgList arg_list = new GalmevelArgList();
			try
			{
				arg_list.split(selected_objects);
			}
			catch (GalmevelArgListException e){
				return;
			}
			
			centerSelection(arg_list);
		}
	}

	//=================================================================================================
	
	/**
	 * Centers and zooms the view to the given objects.
	 * @param list the list of objects to center in the view
	 */
	private void centerSelection(GalmevelArgList list){
		GalmevelArgList arg = new GalmevelArgList();
		arg.set("center_objects", "-all", "-zoom_to");
		arg.append(list.merge()); 

		runArgs(arg, false);

		// prevent unwanted zooming in
		if(query("selection").contains("net "))
			zoomOut(); // reveal surroundings
		else if(getScaleFactor() > 1.0)
			setScaleFactor(1.0f);
	}

	//=================================================================================================

	/**
	 * Translates the actions required to start the rubber band operations.
	 * @param label the text shown on the rubber band
	 */
	private void beginRubberband(String label){
		clearBindings();
		// Rubber band mode replaces the gesture bindings with one rectangle callback on plain and
		// ctrl drags, until restoreDefaultBindings is called.
		commandLine("bind stroke-1 -action callback -echo_type rectangle -autoscroll -echo_text \"" + label + "\"" + TextSuffix.getSuffix() );
		commandLine("bind ctrl-stroke-1 -action callback -echo_type rectangle -autoscroll -echo_text \"" + label + "\"" + TextSuffix.getSuffix() );
		galmevel.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
	}

	//=================================================================================================

	/**
	 * Restores rubber band actions to "panning".
	 */
	public void restoreDefaultBindings(){
		runCommand4("bind", "stroke-1", "-action", "");
		runCommand4("bind", "ctrl-stroke-1", "-action", "pan");
	}
	
	//=================================================================================================

	/**
	 * Tests for the presence of the arguments on the current page.
	 * @param attrs the object type, class and optional name
	 * @return <code>true</code> if the object is found on the current page
	 */
	public boolean existsOnPage(GalmevelArgList attrs) {
		if (attrs != null){
			String type = attrs.item(0);
			String clazz = attrs.item(1);
			String name = null;
			// A two-item list searches by type and class only; the third item, if present, narrows
			// the search to that name.
			if (attrs.length() == 3)
				name = attrs.item(2);
			return (executeCommand("search", "-curpage", "-exact", type, clazz, name).length() > 0);
		}
		return false;
	}

	//=================================================================================================
	
	/**
	 * Calls the GALMEVEL print command.
	 * @param title the page title
	 * @param filePath the output file
	 * @param landscape the orientation value
	 * @param scaleToFit whether to print the full diagram or only the visible part
	 */
	public void printPdf(String title, String filePath, String landscape, boolean scaleToFit){
		
		String scale = "fullfit";
		if(!scaleToFit)
			scale = "visible";
		
		// The path and title are wrapped in braces so spaces in them stay one argument.
		commandLine("print -pdf {" + filePath + "} "		+ "-colormode color -highlight "		
							+ "-orientation " + landscape + " "
							+ "-title {" + title + "} "
							+ "-scale " + scale + " "
							+ "-job module");
	}

	//=================================================================================================
	
	/** The same as printPdf: saves the diagram as a PDF file. */
	public void exportPdf(String title, String filePath, String orientation, boolean scaleToFit){
		printPdf(title, filePath, orientation, scaleToFit);
	}

	//=================================================================================================

	/** Command lines posted from other threads, run by the next processPending (at paint). */
	private final java.util.List<String> pendingCommands = new java.util.ArrayList<String>();

	/** Posts a command line to be run on the event thread at the next paint of the diagram. */
	public void postCommandLine(String commandLine){
		synchronized(pendingCommands){
			pendingCommands.add(commandLine);
		}
		galmevel.repaint();
	}

	/** Runs the posted command lines, in their order. */
	public void processPending(){
		java.util.List<String> commands;
		synchronized(pendingCommands){
			if(pendingCommands.isEmpty())
				return;
			commands = new java.util.ArrayList<String>(pendingCommands);
			pendingCommands.clear();
		}
		for(String command : commands)
			runCommandLineQuiet(command, true);
	}

	//=================================================================================================
	
} // end class
