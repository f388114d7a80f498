package ui.frmwork;

import com.jidesoft.editor.SyntaxStyleSchema;
import com.jidesoft.swing.PersistenceUtils;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import javax.swing.ToolTipManager;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import ui.frmwork.event.FrameworkEvent;
import ui.utils.AppEnvironment;
import ui.utils.LocaleUtils;
import ui.utils.PropertiesFiles;
import ui.utils.data.tuples.Pair;
import ui.utils.swing.color.Colors;
import ui.views.editor.actions.CodeEditorHolder;
import ui.views.editor.actions.EditorContext2;
import ui.views.editor.actions.SchemaFactory;

/**
 * Base for preferences read from an INI or XML file; subclasses supply style lookup, node skipping
 * and legacy migration.
 */
public abstract class Preferences
{
	protected int fileVersion;

	// Properties

	protected         boolean                                dirty      = false;
	protected         HashMap<ColorKey, Color>               colors     = new HashMap<>(1000);
	protected         HashMap<ColorKey, ElementStyle>        styles;

	protected Properties settings;

	/**
	 * An id outside the mark slots throws ArrayIndexOutOfBoundsException.
	 */
	public Color getColorAt2(int color_id){
		int mv_id=color_id;
		return getColors()[mv_id];}

	/**
	 * Builds a new array on each call: mark colors in ColorKey declaration order, with
	 * MARK_DEFAULT left out. Its size comes from countMarkSlots().
	 */
	public Color[] getColors(){
		Color[] v=new Color [countMarkSlots()];
		int k = 0;
		for (ColorKey key :  ColorKey.values ()) {
			if (key.isMarkColor())
				if(!isMarkDefault(key))				
			   v[k++] = getColor (key);
		}
		return v;
	}
	
	public Color getMarkDefaultColor() {
		ColorKey key =ColorKey.MARK_DEFAULT;
	    return getColor (key);		
	}
	
	public boolean isMarkDefault(ColorKey key){
		return key==ColorKey.MARK_DEFAULT;
	}

	public void setColor(ColorKey key,Color value){colors.put(key, value);}

	public Color     getColor(ColorKey key)   {return colors.get(key);}

	public HashMap<ColorKey, ElementStyle> getStyles2() {return styles;}

	public Set<ColorKey> getStyleKeys()           {return styles.keySet();}
	public HashMap<ItemKey, ElementStyle> getMarkerStyles() {return null;}
	public HashMap<ItemKey, ElementStyle> getLineStyles() {return null;}
	public Set<ItemKey> getMarkerKeys()                     {return null;}
	public Set<ItemKey> getLineKeys()                       {return null;}
	public Set<ItemKey> getSpanKeys()                       {return null;}
	public HashMap<Integer, IndexedStyle>       getIndexedStyles()               {return null;}

	private HashMap<EditorContext2, SyntaxStyleSchema> schemas = new HashMap<>(EditorContext2.values().length);
	private Font font;

	public Font getFont2(){return font;}
	public void setFont2(Font font){this.font=font;}

	/**
	 * Each context gets its own copy of the default schema on first request; later edits to the
	 * default do not reach it.
	 */
	public SyntaxStyleSchema getSchema(EditorContext2 kind) {
		if (schemas.get(kind) == null)
			setSchema(kind, SchemaFactory.copySchema(getDefaultSchema()));
		return schemas.get(kind);
	}
	public void setSchema(EditorContext2 kind, SyntaxStyleSchema schema) { schemas.put(kind, schema);}

	private SyntaxStyleSchema defaultSchema;
	public SyntaxStyleSchema getDefaultSchema()                {return defaultSchema;}
	public void setDefaultSchema(SyntaxStyleSchema defaultSchema)   { this.defaultSchema=defaultSchema;}

	public void load()
	{
		// Load settings
		loadPreferenceFile(getPrefsPath(),false);

		// Palette setup runs on a low-priority thread after the file has been loaded.
		Thread cpi =new ColorPaletteInitializer(this,"Initialize Color Palette");

		cpi.setPriority(Thread.MIN_PRIORITY);
		cpi.start();
	}

	/**
	 * Prefers the XML form when it exists: "prefs.ini" is first tried as "prefs.xml", and a
	 * "patheme" path as "xmltheme". An ".xml" path that does not exist falls back to ".ini". Note
	 * that replace() rewrites every occurrence, not only the suffix.
	 */
	public boolean loadPreferenceFile(String path,boolean system_wide_prefs) {
		try {
			if (path.endsWith(".ini")) {
				String xdg_file = path.replace(".ini", ".xml");
				if (new File(xdg_file).exists())
					return loadXmlFile(xdg_file,system_wide_prefs);
			} else if (path.endsWith("patheme")) {
				String xdg_file = path.replace("patheme", "xmltheme");
				if (new File(xdg_file).exists())
					return loadXmlFile(xdg_file,system_wide_prefs);
			} else if (path.endsWith(".xml") || path.endsWith("xmltheme")) {
				if (new File(path).exists())
					return loadXmlFile(path,system_wide_prefs);
			}

			if (path.endsWith(".xml")) path = path.replace(".xml", ".ini");
			if (!(new File(path).exists())) return false;

			return loadIniFile(path,system_wide_prefs);}
		finally{fireEvent(new FrameworkEvent(246, this));}}

	public boolean loadIniFile(String path,boolean system_wide_prefs)
	{
		// Non-system preferences are not read in interactive mode.
		if (AppEnvironment.isInteractive()&&!system_wide_prefs) return false;	
		try {
			Properties p;

			p = PropertiesFiles.load(new File(path), LocaleUtils.PROPERTIES_ENCODING);
			// Must run before applyProperties so that old keys match current names.
			convertLegacyKeys(p);
			applyProperties(p);
		} catch (IOException eio) {
			AppEnvironment.printLine("Failed to load INI preferences file: " + eio.getMessage());
			return false;
		}
		return true;
	}

	// Rewrites keys that contain '/' or '#'
	protected void convertLegacyKeys(Properties p)
	{
		// Keys are collected first; changing the Properties while iterating its keySet would throw
		// ConcurrentModificationException. A sanitized key that already exists has its value
		// overwritten.
		ArrayList<Object> replace_list = new ArrayList<>();
		for (Object o : p.keySet()) {
			if (o instanceof String) {
				String s = ((String) o);
				if (s.contains("/")) replace_list.add(o);
				else if (s.contains("#")) replace_list.add(o);}}

		for (Object key : replace_list) {
			Object v = p.get(key);
			if (key instanceof String) {
				String s = sanitizeKey((String) key);
				p.put(s, v);
				p.remove(key);}}}

	protected String sanitizeKey(String key)
	{
		// For example, "a/b#c" becomes "a_b-c".
		return key.replace("/", "_").replace("#", "-");
	}

	// Generic function that loads some types of ElementStyle sections in the XML file

	protected abstract ElementStyle findStyle(String s1, String s2);

	protected void loadObjectDisplays(Node list_node)
	{
		ElementStyle e;
		String s1 = list_node.getNodeName();
		String s2;
		for (Node k = list_node.getFirstChild(); k != null; k = k.getNextSibling()) {
			s2 = k.getNodeName();
			if (s2 != null && k.hasAttributes()) {
				NamedNodeMap item_attributes = k.getAttributes();
				// the whole entry is applied once per attribute
				for (int j = 0; j < item_attributes.getLength(); j++) {

					//--- gather entry attributes
					ArrayList<Pair<String, String>> attributes = new ArrayList<>();
					for (int i = 0; i < item_attributes.getLength(); i++) {
						Node n = item_attributes.item(i);
						attributes.add(Pair.of(n.getNodeName(), n.getNodeValue()));}
					e = findStyle(s1, s2);

					// Fallback for entries findStyle does not know. BUNDLE_NET_DISPLAY is renamed,
					// and isType guards fromKey, which throws on unknown keys.
					if (e == null && s1.equals("general_object_display")) {
						if (s2.equals("BUNDLE_NET_DISPLAY")) {
							s2 = ColorKey.BUNDLE_NET.getKey();}
						if (isType(s2))
							e = styles.get(ColorKey.fromKey(s2));}

					if (e != null) e.applyAttributes(attributes);}}}}

	protected boolean isType(String s2)
	{
		try {
			ColorKey.fromKey(s2);
			return true;}
		catch(IllegalArgumentException ex){
			return false;}}

	protected abstract boolean isSkippedNode(Node k);

	/**
	 * The syntax style and font nodes are parsed separately. For any other node, only the
	 * attribute named attribute_name is stored, under the node's own name, and later duplicates
	 * win.
	 */
	protected void loadGeneralAttributes(Properties p, Node list_node, String attribute_name)
	{
		String s;
		for (Node k = list_node.getFirstChild(); k != null; k = k.getNextSibling()) {
			if (isSkippedNode(k)) continue;
			s = k.getNodeName();
			if (s.equals("code_editor_syntax_styles")) {
				loadSyntaxStyles(k);}
			else if (s.startsWith("code_editor_syntax_styles_")){
				loadSyntaxStyles(k);}
			else if (s.equals("CODE_EDITOR_FONT")) {
				loadFontNode(k);}
			else if (k.hasAttributes()) {
				NamedNodeMap attributes = k.getAttributes();

				for (int i = 0; i < attributes.getLength(); i++) {
					Node n = attributes.item(i);

					if (!n.getNodeName().equals(attribute_name)) continue;
					p.setProperty(s, n.getNodeValue());}}}}

	protected void loadViews(Node list_viewSettings)
	{
		//iterate through the views
		for (Node k = list_viewSettings.getFirstChild(); k != null; k = k.getNextSibling()) {
			String viewName;
			if (k.getNodeName().equals("VIEW")) {
				//key: view kind, values: key-value-pairs

				LayerProperties layers = new LayerProperties();
				GeneralProperties general = new GeneralProperties();
				ColorProperties colors = new ColorProperties();
				OtherProperties other = new OtherProperties();
				NamedNodeMap attributes = k.getAttributes();
				// Every VIEW must carry a NAME attribute.
				viewName = attributes.getNamedItem("NAME").getNodeValue();
				//iterate through settings of view type
				for (Node settingsNode = k.getFirstChild(); settingsNode != null; settingsNode = settingsNode.getNextSibling()) {
					String nodeName = settingsNode.getNodeName();
					HashMap<String, String> keyValue = parseEntries(settingsNode);

					if (nodeName.equals("DEFAULT_LAYERS"))
						layers.setDefaults(keyValue);
					else if (nodeName.equals("LAYERS"))
						layers.setValues(keyValue);
					if (nodeName.equals("DEFAULT_GENERAL_PROPERTIES")) {
						HashMap<String, Boolean> rawMap = new LinkedHashMap<>();
						for (Map.Entry<String, String> entry : keyValue.entrySet()) {
							rawMap.put(entry.getKey(), Boolean.parseBoolean(entry.getValue()));}
						general.setDefaults(rawMap);}
					else if (nodeName.equals("GENERAL_PROPERTIES")) {
						HashMap<String, Boolean> rawMap = new LinkedHashMap<>();
						for (Map.Entry<String, String> entry : keyValue.entrySet()) {
							rawMap.put(entry.getKey(), Boolean.parseBoolean(entry.getValue()));}
						general.setValues(rawMap);}
					else if (nodeName.equals("DEFAULT_COLORS")) {
						HashMap<ColorKey, Color> rawMap = new LinkedHashMap<>();
						for (Map.Entry<String, String> entry : keyValue.entrySet()) {
							String keyName = entry.getKey();
							String value = entry.getValue();
							// Unknown color keys are skipped rather than stored.
							if(ColorKey.findByKey(keyName)==null) continue;
							rawMap.put(ColorKey.findByKey(keyName), Colors.stringToColor(value));}

						colors.setDefaults(rawMap);}
					else if (nodeName.equals("COLORS")) {
						HashMap<ColorKey, Color> rawMap = new LinkedHashMap<>();
						for (Map.Entry<String, String> entry : keyValue.entrySet()) {
							String keyName = entry.getKey();
							String value = entry.getValue();
							if(ColorKey.findByKey(keyName)==null) continue;
							rawMap.put(ColorKey.findByKey(keyName), Colors.stringToColor(value));}

						colors.setValues(rawMap);}
					else if (nodeName.equals("DEFAULT_OTHER_PROPERTIES"))
						other.setDefaults(keyValue);
					else if (nodeName.equals("OTHER_PROPERTIES"))
						other.setValues(keyValue);}

				putViewSettings(viewName, new ViewConfig(viewName, layers, general, colors, other));}}}

	/**
	 * Text nodes have no attributes and are skipped. Each entry needs NAME and value attributes.
	 * Document order is kept, and a repeated NAME keeps the last value.
	 */
	private HashMap<String, String> parseEntries(Node s)
	{
		HashMap<String, String> result = new LinkedHashMap<>();
		for (Node k = s.getFirstChild(); k != null; k = k.getNextSibling()) {
			NamedNodeMap attributes = k.getAttributes();
			if (attributes == null) continue;
			result.put(attributes.getNamedItem("NAME").getNodeValue(), attributes.getNamedItem("value").getNodeValue());}
		return result;}

	protected void loadSyntaxStyles(Node n)
	{
		ArrayList<ArrayList<Pair<String, String>>> attrs = new ArrayList<>();

		for (Node k = n.getFirstChild(); k != null; k = k.getNextSibling()) {
			if (!k.getNodeName().equals("syntax_style") || !k.hasAttributes()) continue;

			ArrayList<Pair<String, String>> attributes = new ArrayList<>();
			NamedNodeMap item_attributes = k.getAttributes();
			for (int i = 0; i < item_attributes.getLength(); i++) {
				Node at = item_attributes.item(i);
				attributes.add(Pair.of(at.getNodeName(), at.getNodeValue()));}

			attrs.add(attributes);
		}

		SyntaxStyleSchema defaultSchema = SchemaFactory.parseSchema(attrs);

		if (defaultSchema != null) {			

			CodeEditorHolder.prepareStyles(defaultSchema);
			CodeEditorHolder.applyStyleDefaults(defaultSchema);
			// The node name picks the target. A bare "code_editor_syntax_styles" sets the default
			// schema. A name like "code_editor_syntax_styles_a_b" yields "_a_b", then "ab", which
			// selects a pane context; unknown context names are ignored.
			String key = n.getNodeName().replace("code_editor_syntax_styles", "");
			if (key.isEmpty()) {
				Preferences p = Preferences.getInstance();
				setDefaultSchema(defaultSchema);
				// Only the shared instance pushes the schema to the live editor.
				if (this.equals(p)) CodeEditorHolder.getEditor().setStyles(defaultSchema);}
			else {
				String paneType = key.replace("_", "");
				try {
					EditorContext2 kind = EditorContext2.fromName(paneType);
					setSchema(kind, defaultSchema);}
				catch (IllegalArgumentException ex) {;}}}

		// Files older than version 9: copy this schema to every pane
		if (fileVersion < 9)
			for (EditorContext2 context: EditorContext2.values()) setSchema(context, SchemaFactory.copySchema(defaultSchema));}

	protected void loadFontNode(Node fontNode)
	{
		ArrayList<Pair<String, String>> attributes = new ArrayList<>();
		NamedNodeMap item_attributes = fontNode.getAttributes();
		for (int i = 0; i < item_attributes.getLength(); i++) {
			Node at = item_attributes.item(i);
			attributes.add(Pair.of(at.getNodeName(), at.getNodeValue()));}

		Font font = SchemaFactory.parseFont(attributes);

		if (font != null) {
			Preferences p = Preferences.getInstance();

			this.font = font;
			// Only the shared instance updates the live editor font.
			if (this.equals(p)){
				CodeEditorHolder.getEditor().setFont(font);
				}
		}
	}

	protected void loadRecentFiles(Node list_node, ArrayList<String> rfs)
	{
		Node n;
		// Entries need both index and path. An index past the current end is clamped to it, so
		// gaps close up: indices 0 and 5 into an empty list give positions 0 and 1.
		rfs.clear();
		for (Node k = list_node.getFirstChild(); k != null; k = k.getNextSibling()) {
			n = k;
			if (n.getNodeName().equals("recent") && n.hasAttributes()) {
				NamedNodeMap attr = n.getAttributes();
				int idx = -1;
				String path = null;
				for (int i = 0; i < attr.getLength(); i++) {
					n = attr.item(i);
					switch (n.getNodeName()) {
					case "index":
						idx = Integer.valueOf(n.getNodeValue());
						break;
					case "path":
						path = n.getNodeValue();
						break;
					default:
						;}}

				if (idx != -1 && path != null) {
					if (idx > rfs.size()) idx = rfs.size();
					rfs.add(idx, path);}}}}

	// Parses the XML file; returns true when no parser can be created, else whether the error handler flagged the file
	protected boolean validateXml(String xmlFile)
	{
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

		dbf.setValidating(false);

		dbf.setNamespaceAware(true);
		// keep the check parse from resolving external entities
		try {
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);}
		catch (ParserConfigurationException ex) {}
		DocumentBuilder parser;
		try {
			parser = dbf.newDocumentBuilder();}
		catch (ParserConfigurationException ex) {
			return true;}
		parser.setErrorHandler(new XmlErrorHandler(this));

		try {parser.parse(new InputSource(xmlFile));}
		catch (SAXException e) {return dirty; }
		catch (IOException e0) { return dirty;}
		catch (Throwable e1){ return dirty;}

		return dirty;}

	protected abstract boolean skipNode(Node k);

	public boolean loadXmlFile(String path,boolean system_wide_prefs)
	{
		// load settings from XML-file
		Properties p;
		NamedNodeMap at; // at = Attributes

		// Must be reset before validateXml, whose result is read from this flag.
		dirty = false;
		if (AppEnvironment.isInteractive()&&!system_wide_prefs) return false;

		// A file that validation flags returns true without applying any of its settings.
		if (validateXml(path)){
			 return true;}


		try {
			p = new Properties();
			Element xdg = PersistenceUtils.getDocument(path).getDocumentElement();

			// --- Parse the VERSION attribute
			if (xdg.hasAttributes()) {
				at = xdg.getAttributes();
				// Reset only when the root has attributes; a root without attributes keeps the
				// previous file's version. This must be set before the children are parsed because
				// loadSyntaxStyles reads it.
				fileVersion = -1;
				for (int i = 0; i < at.getLength(); i++) {
					Node n = at.item(i);

					if(n.getNodeName().equals("VERSION")) fileVersion = Integer.parseInt(n.getNodeValue());
					if (fileVersion != -1) {
						p.setProperty("VERSION", Integer.toString(fileVersion));
						break;}}}

			for (Node k = xdg.getFirstChild(); k != null; k = k.getNextSibling()) {
				if (skipNode(k)) continue;

				switch (k.getNodeName()) {
				case "xdg_object_display":loadObjectDisplays(k); break;
				case "nocxgd_objs_display5": loadObjectDisplays(k); break;
				case "general_object_display": loadObjectDisplays(k); break;
				case "general_color": loadGeneralAttributes(p, k, "color"); break;
				case "general": loadGeneralAttributes(p, k, "value"); break;
				// Views are loaded only when the environment check allows it.
				case "EMOTIONAL_VIEWS": if (AppEnvironment.isAlwaysTrueF()) loadViews(k);; break;
				default:}}

			applyProperties(p);
			if (getFont2() != null) {
				// Rescaled after applyProperties so the stored size goes through createScaledFont.
				setFont2(createScaledFont(getFont2().getName(), getFont2().getStyle(), getFont2().getSize()));
				}
		}
		catch (ParserConfigurationException | SAXException ex) {
		}
		catch (IOException e) {
			AppEnvironment.printLine("Failed to load XML preferences file: " + e.getMessage());
		}

		return true;}

	protected abstract void migrateLegacy(int fv, Properties p);

	protected void applyProperties(Properties p)
	{
		int fv = 0;

		String version = p.getProperty("VERSION");
		if (version != null) {
			fv = Integer.parseInt(version);
			p.remove("VERSION");}

		// Apply styles

		ElementStyle e;
		String key;
		// Files before version 5 have their style entries discarded unparsed; in either case a
		// consumed key is removed so it does not reach settings.
		for (ColorKey ck : styles.keySet()) {
			e = styles.get(ck);
			key = ck.getKey();
			version=p.getProperty(key);
			if(fv<5) {
				p.remove(key);
			}else if (version!= null) {
				e.parseValue(version);
				p.remove(key);
			}
		}



		// Apply colors

		for (ColorKey ck : colors.keySet()) {
			key = ck.getKey();
			version=p.getProperty(key);
			if (version != null) {
				setColor(ck, Colors.stringToColor(version));
				p.remove(key);
			}
		}

		// Clean unused settings
		if (fv < 2) p.remove("PROJECTS_ROOT");

		// Runs on the leftovers only, before they are merged into settings.
		migrateLegacy(fv, p);
		settings.putAll(p);

		// Applied after the file values, so for version 0 files these override anything just read.
		if (fv < 1) { // apply the defaults

			setColor(ColorKey.WINDOW_BACKGROUND, Colors.stringToColor("ffffff"));
			setColor(ColorKey.WINDOW_FOREGROUND, Colors.stringToColor("0"));
			setColor(ColorKey.CODE_EDITOR_BACKGROUND, Colors.stringToColor("ffffff"));
			setColor(ColorKey.CODE_EDITOR_FOREGROUND, Colors.stringToColor("0"));
			setColor(ColorKey.CODE_EDITOR_FIND_HIGHLIGHT_BACKGROUND, Colors.stringToColor("00ff00"));

			setColor(ColorKey.CODE_EDITOR_SELECTION_BACKGROUND,Colors.stringToColor("a0b3f0"));
			setColor(ColorKey.CODE_EDITOR_LINE_HIGHLIGHT,new Color(255, 255, 215));
			setColor(ColorKey.CODE_EDITOR_MATCHING_WORD_HIGHLIGHT_BACKGROUND, new Color(200, 255, 200));
			setColor(ColorKey.CODE_EDITOR_CURSOR_COLOR,Color.black);

			if(AppEnvironment.isVitisAnalyzerMode()) {
				setColor(ColorKey.CODE_EDITOR_SELECTION_BACKGROUND,new Color(205, 225, 255));
				setColor(ColorKey.CODE_EDITOR_LINE_HIGHLIGHT,new Color(220, 240, 232));
				setColor(ColorKey.CODE_EDITOR_FIND_HIGHLIGHT_BACKGROUND, new Color(132, 250, 200));
				setColor(ColorKey.CODE_EDITOR_MATCHING_WORD_HIGHLIGHT_BACKGROUND, new Color(255, 250, 200));
				}

			setColor(ColorKey.LOG_BACKGROUND, Colors.stringToColor("ffffff"));
			setColor(ColorKey.LOG_FOREGROUND, Colors.stringToColor("0"));

			setColor(ColorKey.LOG_SELECTION_BACKGROUND,Colors.stringToColor("dff3fc"));
			setColor(ColorKey.LOG_LINE_HIGHLIGHT,new Color(255, 255, 215));
			setColor(ColorKey.LOG_MATCHING_WORD_HIGHLIGHT_BACKGROUND, new Color(200, 255, 200));
			setColor(ColorKey.LOG_CURSOR_COLOR,Colors.stringToColor("0"));

			setColor(ColorKey.CONSOLE_BACKGROUND, Colors.stringToColor("ffffff"));
			setColor(ColorKey.CONSOLE_FOREGROUND, Colors.stringToColor("0"));
			setColor(ColorKey.CONSOLE_COMMAND_TEXT, Colors.stringToColor("0857f8"));

			setColor(ColorKey.CONSOLE_SELECTION_BACKGROUND, Colors.stringToColor("dff3fc"));
			setColor(ColorKey.CONSOLE_MATCHING_WORD_HIGHLIGHT_BACKGROUND, new Color(200, 255, 200));
			setColor(ColorKey.CONSOLE_ERROR_TEXT,Colors.stringToColor("e80505"));
			setColor(ColorKey.CONSOLE_WARNING_TEXT,Colors.stringToColor("c78d02"));
			setColor(ColorKey.CONSOLE_FIND_HIGHLIGHT_BACKGROUND, Colors.stringToColor("00ff00"));
			setColor(ColorKey.CONSOLE_CURSOR_COLOR,Colors.stringToColor("0"));}

		// Defaults to true only when absent, so a stored false is kept.
		if (settings.getProperty("ENFORCE_LEGAL_IO_PLACEMENT") == null)
			settings.put("ENFORCE_LEGAL_IO_PLACEMENT", Boolean.TRUE.toString());

		// p still holds this key after putAll, since it was never removed.
		SyntaxStyleSchema schema = SchemaFactory.schemaFromString((String) p.get("CODE_EDITOR_STYLE"));
		if (schema != null) {

			CodeEditorHolder.prepareStyles(schema);
			CodeEditorHolder.applyStyleDefaults(schema);
			CodeEditorHolder.getEditor().setStyles(schema);
			setDefaultSchema(schema);
			for (EditorContext2 context: EditorContext2.values()) setSchema(context, SchemaFactory.copySchema(schema));
			// Version 5 and older files get fixed appearance overrides for styles 11 and 12.
			if (fv < 6) {
				schema.getStyleByIndex(11).setEffect(2);
				schema.getStyleByIndex(11).setEffectColor(Color.RED);
				schema.getStyleByIndex(11).setStripeColor(Color.RED);
				schema.getStyleByIndex(12).setBackground(Color.YELLOW);
				schema.getStyleByIndex(12).setEffect(4);
				schema.getStyleByIndex(12).setEffectColor(Color.YELLOW);
				schema.getStyleByIndex(12).setStripeColor(Color.YELLOW);
				}
			}

		Font f = SchemaFactory.fontFromString((String) p.get("CODE_EDITOR_FONT"));
		if (f != null) {

			// Only the editor receives the scaled font; the font field is not set here.
			Font scaledFont = createScaledFont(f.getName(), f.getStyle(), f.getSize());
			CodeEditorHolder.getEditor().setFont(scaledFont);;
			}

		int tempMin = 500;
		int tempMax = 7000;

		// The initial delay is capped at 500 ms and the dismiss delay raised to at least 7000 ms.
		// For example, a current 750/4000 gives defaults of 500/7000. Stored TOOLTIP_* values
		// override both.
		int current = Math.min(tempMin, ToolTipManager.sharedInstance().getInitialDelay());
		int delay = Math.max(tempMax, ToolTipManager.sharedInstance().getDismissDelay());

		int iDel = getPreference("TOOLTIP_INITIAL_DELAY", current);
		// The reshow delay deliberately follows the initial delay.
		ToolTipManager.sharedInstance().setInitialDelay(iDel);
		ToolTipManager.sharedInstance().setReshowDelay(iDel);

		iDel = getPreference("TOOLTIP_DISMISS_DELAY", delay);
		ToolTipManager.sharedInstance().setDismissDelay(iDel);

		// Version fixups run last, after every setting has been applied.
		applyVersionFixups(fv);
		return;}

}
