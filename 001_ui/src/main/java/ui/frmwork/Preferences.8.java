package ui.frmwork;

import com.jidesoft.editor.SyntaxStyleSchema;
import com.jidesoft.swing.PersistenceUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.geom.AffineTransform;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ui.data.common.AppPaths;
import ui.data.metrics.MetricsState;
import ui.utils.AppEnvironment;
import ui.utils.LocaleUtils;
import ui.utils.StringUtils2;
import ui.utils.data.tuple.Pair;
import ui.utils.files.FileUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;
import ui.views.editor.actions.CodeEditorHolder;
import ui.views.editor.actions.EditorContext2;
import ui.views.editor.actions.SchemaFactory;
import ui.views.metrics.model.MetricKey;

/**
 * Holds the user preferences and their defaults, and saves them as text or XML.
 */
public abstract class Preferences {

	/**
	 * Passed to the constructor of the new instance in copy().
	 */
	public static int activeMode;

	/**
	 * A large initial capacity avoids rehashing while colors are loaded.
	 */
	protected HashMap<ColorKey, Color> colors = new HashMap<>(1000);
	protected HashMap<ColorKey, ElementStyle> styles;
	protected Properties settings;
	private HashMap<EditorContext2, SyntaxStyleSchema> schemas =
			new HashMap<>(EditorContext2.values().length);
	/**
	 * The LinkedHashMap keeps views in insertion order, which is the order writeViews writes them.
	 */
	private HashMap<String, ViewConfig> namedBlocks = new LinkedHashMap<>();

	private Font font;

	/**
	 * Returns a font scaled by the desktop scale factor
	 *
	 * @param name
	 *            the font name
	 * @param style
	 *            a font style constant
	 * @param size
	 *            the font size
	 * @return a font scaled
	 */
	public Font createScaledFont(String name, int style, int size) {
		Font font = new Font(name, style, size);

		// For example, a desktop scale of 150 percent gives 1.5, and a 12-point font is drawn 1.5
		// times as large.
		double scaleFactor = getScaleFactor();
		font = font.deriveFont(AffineTransform.getScaleInstance(scaleFactor, scaleFactor));
		return font;
	}

	private double getScaleFactor() {
		// desktop scaling percentage, 100 meaning no scaling
		int percent = SwingUtils.scalePercent(100);
		long scaleFactor = Integer.toUnsignedLong(percent);
		return scaleFactor / 100.0;
	}

	protected void loadTokenList( Properties properties, ArrayList<String> list, String keyName, String namOfItems,
			int defaultNumber ) {
		final String tmp = (String) properties.get( keyName );
		if( tmp != null ) {
			int count = 0;
			// If the count key is present it must hold an integer, or parseInt throws
			// NumberFormatException.
			int nameNum = (properties.get( namOfItems ) == null) ? defaultNumber
					: Integer.parseInt( (String) properties.get( namOfItems ) );

			StringTokenizer tokens = new StringTokenizer( tmp );
			// count is incremented only when a token is left, and empty tokens still use up a
			// slot. For example, with "a b c" and a limit of 2 the list gets [a, b]. The list is
			// appended to, not cleared.
			while( tokens.hasMoreTokens() && (count++ < nameNum) ) {
				String token = FileUtils2.decodeSpecialChars( tokens.nextToken() );
				if( token.isEmpty() ) {
					continue;
				}
				list.add( token );
			}
		}
	}

	private void applyVersionFixups(int version) {
		if( AppEnvironment.isAlwaysTrue() ) {
			// Files older than version 8 get the base colors back, and all editor and column keys
			// are dropped.
			if( version < 8 ) {
				applyBaseColors( true );

				removeProperty( "SHOW_PATH_IN_EDITOR" );
				removeProperty( "CODE_EDITOR_STYLE" );
				removeProperty( "CODE_EDITOR_FONT" );

				ArrayList<String> toRemove = new ArrayList<>();
				// Keys are collected first and removed afterwards, so the key set is not changed
				// while it is being iterated.
				for( Object key : settings.keySet() ) {
					if( key instanceof String && ((String) key).endsWith( "_COLUMNS" ) ) {
						// Remove all '_COLUMNS' options
						toRemove.add( (String) key );
					}
				}
				for( String key : toRemove ) {
					removeProperty( key );
				}
			}
		}
	}

	public void onMetricsChanged( MetricsState metricsState ) {
	}

	public Map<String, Object> getMetricsProperties( MetricsState metricsState ) {
		return null;
	}

	public void registerSettingsBlock( SettingsBlock settingsBlock ) {
	}

	public void unregisterSettingsBlock( SettingsBlock settingsBlock ) {
	}

	public SettingsBlock getBlockByKey( String key ) {
		return null;
	}

	public SettingsBlock getBlockByName( String name ) {
		return null;
	}

	public boolean sameSettingsAs( Preferences preferences ) {
		// Only styles and colors are compared. Settings, fonts, schemas and views do not affect
		// the result.
		if( !styles.equals( preferences.styles ) ) {
			return false;
		}
		if( !colors.equals( preferences.colors ) ) {
			return false;
		}
		return true;
	}

	public void saveToFile( String fileName, boolean code_editorButtonPressed ) {
		String filenameWithExt = fileName;
		// String.replace changes every occurrence, not only the suffix. For example, "prefs.ini"
		// becomes "prefs.xml". Names that end in neither XML form are saved as text.
		if( filenameWithExt.endsWith( ".ini" ) ) {
			filenameWithExt = filenameWithExt.replace( ".ini", ".xml" );
		} else if( filenameWithExt.endsWith( "patheme" ) ) {
			filenameWithExt = filenameWithExt.replace( "patheme", "xmltheme" );
		}

		if( filenameWithExt.endsWith( ".xml" ) ) {
			saveXmlFile( filenameWithExt, code_editorButtonPressed );
		} else if( filenameWithExt.endsWith( "xmltheme" ) ) {
			saveXmlFile( filenameWithExt, code_editorButtonPressed );
		} else {
			saveTextFile( filenameWithExt, code_editorButtonPressed );
		}
	}

	protected abstract void writeTextSections( BufferedWriter writer, BufferedWriter write_bbe_files )
			throws IOException;

	public static boolean enabledFlag;
	private static boolean colorSchemeEnabled;

	public void saveTextFile( String filename, boolean writeToJfile ) {
		if( AppEnvironment.isInteractive() ) {
			return;
		}

		if( !enabledFlag ) {
			return;
		}

		BufferedWriter outStream = null;
		FileWriter fw = null;
		BufferedWriter jcOutStream = null;
		try {
			// The main file uses LocaleUtils.ENCODING, while the generated Java file uses the
			// platform default charset of FileWriter.
			outStream = new BufferedWriter( new OutputStreamWriter( new FileOutputStream( filename ), LocaleUtils.ENCODING ));
			if( AppEnvironment.isFeatureBbe() && writeToJfile ) {
				String generatedFileName = AppEnvironment.getSession().getPrefsDirectory() + FileUtils2.unixSeparator
						+ getJavaFileName();
				fw = new FileWriter( generatedFileName );
				jcOutStream = new BufferedWriter( fw );
			}

			// The text format carries version 9 and the XML format carries version 10.
			outStream.write( "VERSION=9" );
			outStream.newLine();
			// Writing is guarded by colors being non-empty but iterates styles, so styles go out
			// only when there is at least one color.
			if( !colors.isEmpty() ) {
				// Sections are written in a fixed order: styles, then subclass sections, then
				// colors, then settings, each sorted for stable output.
				for( ColorKey type : sortedColorKeys( styles.keySet() ) ) {
					final ElementStyle style = styles.get( type );
					final String name = type.getKey();

					outStream.write( name + "=" + style.toString() );
					outStream.newLine();

					if( jcOutStream != null ) {
						jcOutStream.write( style.formatEntry( name, "m_objectsDisplayProperties" ) );
						jcOutStream.newLine();
					}
				}
				writeTextSections( outStream, jcOutStream );

				for( ColorKey type : sortedColorKeys( colors.keySet() ) ) {
					final String name = type.getKey();
					final String hexColor = Colors.toHex( getColor( type ) );

					outStream.write( name + "=" + hexColor );
					outStream.newLine();
					if( jcOutStream != null ) {
						jcOutStream.write(
								"setGeneralColor(Type." + name + ", HColorUtils.stringToColor(\"" + hexColor + "\"));" );
						jcOutStream.newLine();
					}
				}
			}

			// The current editor styles and font are stored into settings so the loop below writes
			// them with the other keys.
			settings.put( "CODE_EDITOR_STYLE", SchemaFactory.encodeStyles( CodeEditorHolder.getCurrent().getStyles() ) );
			settings.put( "CODE_EDITOR_FONT", SchemaFactory.encodeFont( CodeEditorHolder.getCurrent().getFont() ) );

			for( Object key : sortedKeys( settings.keySet() ) ) {
				outStream.write( key + "=" + (String) settings.get( key ) );
				outStream.newLine();
			}
			if( outStream != null ) {
				outStream.flush();
			}
			if( jcOutStream != null ) {
				jcOutStream.flush();
			}
			if( fw != null ) {
				fw.flush();
			}

		} catch( IOException e ) {
			// After a failure colorSchemeEnabled is cleared, so later failures no longer show a
			// dialog.
			if( colorSchemeEnabled ) {
				String errMessage = "Failed to save the " + getProductName() + " user preferences file. Reason: '"
						+ e.getMessage() + "'";
				try {
					CustomOptionPane.showMessageDialog( null, errMessage, "Failed to Save User Preferences File",
							JOptionPane.ERROR_MESSAGE );
				} catch( Exception ignored ) {
					// ignored
				}
			}
			colorSchemeEnabled = false;
		} finally {
			if( outStream != null ) {
				FileUtils2.closeQuietly( outStream );

			}
			if( jcOutStream != null ) {
				FileUtils2.closeQuietly( jcOutStream );
			}
			if( fw != null ) {
				FileUtils2.closeQuietly( fw );
			}
		}
	}

	/**
	 * Returns null and appends nothing if the sanitized name is still rejected by createElement.
	 * Attributes are read immediately, so callers may clear and reuse the list afterwards.
	 */
	protected Element appendElement( Document doc, Element parent, String name,
			List<Pair<String, String>> attributes ) {
		String safeName = toXmlName( name );
		// Keys are passed through toXmlName because settings keys become element names.
		Element elem = null;
		try {
			elem = doc.createElement( safeName );
		} catch( DOMException e ) {
			return elem;
		}

		for( Pair pair : attributes ) {
			elem.setAttribute( (String) pair.getFirst(), (String) pair.getSecond() );
		}

		parent.appendChild( elem );
		return elem;

	}

	protected abstract void writeSections( BufferedWriter outStream, Document doc, Element root ) throws IOException;

	public void saveXmlFile( String fileName, boolean creatJfileButtonPressed ) {
		if( AppEnvironment.isInteractive() ) {
			return;
		}

		if( !enabledFlag ) {
			return;
		}

		File f = new File( fileName );
		if( f.exists() ) {
			if( !f.canWrite() ) {
				// The read-only notice is printed once. changedFlag stays set, and canWrite()
				// stays false, until a later save finds the file writable again.
				if( !changedFlag ) {
					changedFlag = true;
					AppEnvironment.printLine(
							"File " + FileUtils2.normalizePath( fileName ) + " is read-only. Changes to preferences will only be in memory." );
				}
				return;
			}
		}
		changedFlag = false;

		FileWriter fw = null;
		BufferedWriter w = null;

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

		try {
			DocumentBuilder builder = factory.newDocumentBuilder();

			Document doc = builder.newDocument();

			Element root = doc.createElement( "preferences" );
			root.setAttribute( "VERSION", StringUtils2.toString( 10 ) );
			doc.appendChild( root );

			// The generated Java file is produced only with the BBE feature and an explicit
			// request. Otherwise w is null and each writer skips its Java output.
			if( AppEnvironment.isFeatureBbe() && creatJfileButtonPressed ) {
				String generatedFileName = AppEnvironment.getSession().getPrefsDirectory() + FileUtils2.unixSeparator
						+ getJavaFileName();
				fw = new FileWriter( generatedFileName );
				w = new BufferedWriter( fw );
			}

			// append styles
			writeObjectDisplays( w, doc, root );
			if( w != null ) {
				w.newLine();
			}

			writeSections( w, doc, root );

			// save the general colors
			writeGeneralColors( w, doc, root );
			if( w != null ) {
				w.newLine();
			}
			writeGeneralSection( doc, root );

			if( AppEnvironment.isAlwaysTrueF() ) {
				writeViews( doc, root );
			}

			if( w != null ) {
				w.flush();
			}

			if( fw != null ) {
				fw.flush();
			}

			// The document is written only after every section has been built, so an exception
			// while building leaves the existing file untouched.
			PersistenceUtils.saveXMLDocumentToFile( doc, fileName, PersistenceUtils.getDefaultXmlEncoding() );

		} catch( ParserConfigurationException p ) {
			p.printStackTrace();
			return;
		} catch( Exception e ) {
			e.printStackTrace();
			return;
		} finally {
			if( w != null ) {
				FileUtils2.closeQuietly( w );
			}

			if( fw != null ) {
				FileUtils2.closeQuietly( fw );
			}
		}
	}

	public void putViewSettings( String viewName, ViewConfig viewSettings ) {
		namedBlocks.put( viewName, viewSettings );
	}

	public void removeViewSettings( String viewName ) {
		namedBlocks.remove( viewName );
	}

	public void setViewString( String viewName, String field, String val ) {
		// Updates for an unknown view name are silently ignored.
		if( namedBlocks.containsKey( viewName ) ) {
			namedBlocks.get( viewName ).getLayerProperties().putLayer( field, val );
		}
	}

	public void setViewBoolean( String viewName, String field, Boolean val ) {
		if( namedBlocks.containsKey( viewName ) ) {
			namedBlocks.get( viewName ).getGeneralProperties().putProperty( field, val );
		}
	}

	public Boolean getViewBoolean( String viewName, String field ) {
		if( namedBlocks.containsKey( viewName ) ) {
			Map<String, Boolean> properties = namedBlocks.get( viewName ).getGeneralProperties().getProperties();
			if( properties.containsKey( field ) ) {
				return properties.get( field );
			}
		}
		// Returns false both for an unknown view and for a field that was never set.
		return false;
	}

	public void setViewColor( String viewName, ColorKey field, Color val ) {
		if( namedBlocks.containsKey( viewName ) ) {
			namedBlocks.get( viewName ).getColorProperties().putColor( field, val );
		}
	}

	public Color getViewColor( String viewName, ColorKey field ) {
		if( namedBlocks.containsKey( viewName ) ) {
			Map<ColorKey, Color> colors = namedBlocks.get( viewName ).getColorProperties().getColors();
			if( colors.containsKey( field ) ) {
				return colors.get( field );
			}
		}

		// Falls back to the global instance's color, not this instance's, when the view or the
		// field is unknown.
		return Preferences.getInstance().getColor( field );//default
	}

	public void setViewOther( String viewName, String field, String val ) {
		if( namedBlocks.containsKey( viewName ) ) {
			namedBlocks.get( viewName ).getOtherProperties().putProperty( field, val );
		}
	}

	public Set<String> getViewNames() {
		// This is the live key set of the map, in insertion order, so removing from it removes
		// views.
		return namedBlocks.keySet();
	}

	public ViewConfig getViewSettings( String viewName ) {
		return namedBlocks.get( viewName );
	}

	protected void writeViews( Document doc, Element root ) {
		Element viewsElement = doc.createElement( "EMOTIONAL_VIEWS" );
		root.appendChild( viewsElement );

		for( String name : namedBlocks.keySet() ) {
			List<Pair<String, String>> viewAttributes = new ArrayList<Pair<String, String>>();
			viewAttributes.add( Pair.of( "NAME", name ) );

			final Element viewElement = appendElement( doc, viewsElement, "VIEW", viewAttributes );

			ViewConfig viewSettings = namedBlocks.get( name );
			LayerProperties layerProperties = viewSettings.getLayerProperties();
			// DEFAULT_* elements appear only when defaults exist. The current-value element is
			// always written when its property group is non-null, even if it is empty.
			if( layerProperties != null ) {
				if( layerProperties.getDefaultLayers() != null ) {
					Element defaultLayersElement = doc.createElement( "DEFAULT_LAYERS" );
					viewElement.appendChild( defaultLayersElement );

					for( Map.Entry<String, String> entry : layerProperties.getDefaultLayers().entrySet() ) {
						viewAttributes.clear();
						viewAttributes.add( Pair.of( "NAME", entry.getKey() ) );
						viewAttributes.add( Pair.of( "value", entry.getValue() ) );
						appendElement( doc, defaultLayersElement, "LAYER", viewAttributes );
					}
				}

				Element layersElement = doc.createElement( "LAYERS" );
				viewElement.appendChild( layersElement );

				for( Map.Entry<String, String> entry : layerProperties.getLayers().entrySet() ) {
					viewAttributes.clear();
					viewAttributes.add( Pair.of( "NAME", entry.getKey() ) );
					viewAttributes.add( Pair.of( "value", entry.getValue() ) );
					appendElement( doc, layersElement, "LAYER", viewAttributes );
				}
			}

			GeneralProperties generalProperties = viewSettings.getGeneralProperties();
			if( generalProperties != null ) {
				if( generalProperties.getDefaultProperties() != null ) {
					Element defaultGeneralPropElement = doc.createElement( "DEFAULT_GENERAL_PROPERTIES" );
					viewElement.appendChild( defaultGeneralPropElement );

					for( Map.Entry<String, Boolean> entry : generalProperties.getDefaultProperties().entrySet() ) {
						viewAttributes.clear();
						viewAttributes.add( Pair.of( "NAME", entry.getKey() ) );
						viewAttributes.add( Pair.of( "value", Boolean.toString( entry.getValue() ) ) );
						appendElement( doc, defaultGeneralPropElement, "GENERAL_PROPERTY", viewAttributes );
					}
				}

				Element propsElement = doc.createElement( "GENERAL_PROPERTIES" );
				viewElement.appendChild( propsElement );

				for( Map.Entry<String, Boolean> entry : generalProperties.getProperties().entrySet() ) {
					viewAttributes.clear();
					viewAttributes.add( Pair.of( "NAME", entry.getKey() ) );
					viewAttributes.add( Pair.of( "value", Boolean.toString( entry.getValue() ) ) );
					appendElement( doc, propsElement, "GENERAL_PROPERTY", viewAttributes );
				}
			}

			ColorProperties colorProperties = viewSettings.getColorProperties();
			if( colorProperties != null ) {
				if( colorProperties.getDefaultColors() != null ) {
					Element defaultColorsElement = doc.createElement( "DEFAULT_COLORS" );
					viewElement.appendChild( defaultColorsElement );

					for( Map.Entry<ColorKey, Color> entry : colorProperties.getDefaultColors().entrySet() ) {
						viewAttributes.clear();
						viewAttributes.add( Pair.of( "NAME", entry.getKey().getKey() ) );
						viewAttributes.add( Pair.of( "value", Colors.toHex( (Color) entry.getValue() ) ) );
						appendElement( doc, defaultColorsElement, "COLOR", viewAttributes );
					}
				}

				Element colorsElement = doc.createElement( "COLORS" );
				viewElement.appendChild( colorsElement );

				for( Map.Entry<ColorKey, Color> entry : colorProperties.getColors().entrySet() ) {
					viewAttributes.clear();
					viewAttributes.add( Pair.of( "NAME", entry.getKey().getKey() ) );
					viewAttributes.add( Pair.of( "value", Colors.toHex( (Color) entry.getValue() ) ) );
					appendElement( doc, colorsElement, "COLOR", viewAttributes );
				}
			}

			OtherProperties otherProperties = viewSettings.getOtherProperties();
			if( otherProperties != null ) {
				if( otherProperties.getDefaultProperties() != null ) {
					Element defaultOtherPropElement = doc.createElement( "DEFAULT_OTHER_PROPERTIES" );
					viewElement.appendChild( defaultOtherPropElement );

					for( Map.Entry<String, String> entry : otherProperties.getDefaultProperties().entrySet() ) {
						viewAttributes.clear();
						viewAttributes.add( Pair.of( "NAME", entry.getKey() ) );
						viewAttributes.add( Pair.of( "value", entry.getValue() ) );
						appendElement( doc, defaultOtherPropElement, "OTHER_PROPERTY", viewAttributes );
					}
				}

				Element propsElement = doc.createElement( "OTHER_PROPERTIES" );
				viewElement.appendChild( propsElement );

				for( Map.Entry<String, String> entry : otherProperties.getProperties().entrySet() ) {
					viewAttributes.clear();
					viewAttributes.add( Pair.of( "NAME", entry.getKey() ) );
					viewAttributes.add( Pair.of( "value", entry.getValue() ) );
					appendElement( doc, propsElement, "OTHER_PROPERTY", viewAttributes );
				}
			}
		}
	}

	protected abstract void writeOtherSections( Document doc, Element root );

	protected void writeGeneralSection( Document doc, Element root ) {
		List<Pair<String, String>> generalAttributes = new ArrayList<Pair<String, String>>();
		Element generalElement = doc.createElement( "general" );
		root.appendChild( generalElement );

		// These calls remove their keys from settings before the loop below, so the editor styles
		// and font are not written a second time as plain values. Keep them ahead of the loop.
		writeSyntaxStyles( doc, generalElement );
		writeEditorFont( doc, generalElement );
		writeOtherSections( doc, generalElement );

		for( Object key0 : sortedKeys( settings.keySet() ) ) {
			final String value = (String) settings.get( key0 );
			generalAttributes.clear();
			generalAttributes.add( Pair.of( "value", value ) );
			appendElement( doc, generalElement, key0.toString(), generalAttributes );
		}
	}

	protected void writeRecentList( Document doc, Element root, String name, ArrayList<String> entries ) {
		List<Pair<String, String>> commonAttributes = new ArrayList<Pair<String, String>>();

		// Removing the same-named key from settings keeps the list from also being written as a
		// general value.
		removeProperty( name );

		Element superEl = doc.createElement( name );
		root.appendChild( superEl );

		int index = 0;
		for( String p : entries ) {
			commonAttributes.clear();
			// Indexes start at 0 and follow the list order.
			commonAttributes.add( Pair.of( "index", Integer.toString( index++ ) ) );
			commonAttributes.add( Pair.of( "path", p ) );
			appendElement( doc, superEl, "recent", commonAttributes );
		}

	}

	private void writeEditorFont( Document doc, Element root ) {
		removeProperty( "CODE_EDITOR_FONT" );
		List<Pair<String, String>> commonAttributes = SchemaFactory.fontToEntries( getFont() );
		appendElement( doc, root, "CODE_EDITOR_FONT", commonAttributes );
	}

	private void writeSyntaxStyles( Document doc, Element root ) {
		// Each EditorContext2 value gets its own element, named with the context's string form as
		// a suffix, after the default schema.
		removeProperty( "code_editor_syntax_styles" );
		removeProperty( "CODE_EDITOR_STYLE" );

		Element superEl = doc.createElement( "code_editor_syntax_styles" );
		root.appendChild( superEl );

		SyntaxStyleSchema defaultSchema = getDefaultSchema();

		for( ArrayList<Pair<String, String>> params : SchemaFactory.styleEntries( defaultSchema ) ) {
			appendElement( doc, superEl, "syntax_style", params );
		}

		for( EditorContext2 context : EditorContext2.values() ) {
			Element schemaElement = doc.createElement( "code_editor_syntax_styles_" + context );
			root.appendChild( schemaElement );

			SyntaxStyleSchema schema = getSchema( context );

			for( ArrayList<Pair<String, String>> params : SchemaFactory.styleEntries( schema ) ) {
				appendElement( doc, schemaElement, "syntax_style", params );
			}
		}
	}

	/**
	 * The "//" query searches the whole owner document, not only below containerElement, so a
	 * matching node anywhere is returned (the first in document order) and no new one is created.
	 * attribValue is placed between double quotes in the expression.
	 */
	protected Node getOrCreateNode( Node containerElement, String nodeName, String attribName, String attribValue )
			throws XPathExpressionException {
		NodeList entryList = queryNodes( containerElement, nodeName, attribName, attribValue );

		Node entry;
		if( entryList.getLength() == 0 ) {
			Document doc = containerElement.getOwnerDocument();
			Element newElement = doc.createElement( nodeName );
			containerElement.appendChild( newElement );

			if( attribName != null ) {
				newElement.setAttribute( attribName, attribValue );
			}

			entry = newElement;

		} else {
			entry = (Element) entryList.item( 0 );
		}

		return entry;
	}

	protected NodeList queryNodes( Node containerElement, String nodeName, String attribName, String attribValue )
			throws XPathExpressionException {
		XPath xpath = XPathFactory.newInstance().newXPath();

		String query = "//" + nodeName;
		if( StringUtils2.isValid( attribName ) ) {
			query += "[@" + attribName + "=\"" + attribValue + "\"]";
		}

		XPathExpression xpathExpression = xpath.compile( query );
		NodeList entryList = (NodeList) xpathExpression.evaluate( containerElement, XPathConstants.NODESET );

		return entryList;
	}

	protected void writeGeneralColors( BufferedWriter outStream, Document doc, Element root ) throws IOException {
		List<Pair<String, String>> commonAttributes = new ArrayList<Pair<String, String>>();
		Element superEl = doc.createElement( "general_color" );
		root.appendChild( superEl );

		for( ColorKey key : sortedColorKeys( colors.keySet() ) ) {

			final String nodeName = key.getKey();
			// Values are read through getColor rather than straight from the map.
			final String nodeValue = Colors.toHex( getColor( key ) );

			commonAttributes.clear();
			commonAttributes.add( Pair.of( "color", nodeValue ) );
			appendElement( doc, superEl, nodeName, commonAttributes );

			if( outStream != null ) {
				outStream.write(
						"setGeneralColor(Type." + nodeName + ", HColorUtils.stringToColor(\"" + nodeValue + "\"));" );
				outStream.newLine();
			}
		}

	}

	protected void writeObjectDisplays( BufferedWriter outStream, Document doc, Element root ) throws IOException {
		List<Pair<String, String>> commonAttributes = new ArrayList<Pair<String, String>>();
		Element objectsDisplayElement = doc.createElement( "general_object_display" );
		root.appendChild( objectsDisplayElement );

		if( !styles.isEmpty() ) {
			for( ColorKey key : sortedColorKeys( styles.keySet() ) ) {
				final ElementStyle style = styles.get( key );
				final String name = key.getKey();
				final ArrayList<Pair<String, String>> items = new ArrayList<Pair<String, String>>();
				style.collectItems( items );
				commonAttributes.clear();
				commonAttributes.addAll( items );
				appendElement( doc, objectsDisplayElement, name, commonAttributes );

				if( outStream != null ) {
					final String s = style.formatEntry( name, "m_objectsDisplayProperties" );
					outStream.write( s );
					outStream.newLine();
				}
			}
		}
	}

	/**
	 * All sort helpers return a new sorted list and leave the input collection unchanged.
	 */
	private Collection<Object> sortedKeys( Collection<Object> wtf ) {
		List<Object> combined = new ArrayList<>( wtf );
		// Settings keys are ordered by PropertyKeyComparator, so the file order does not depend on
		// hash order.
		Comparator<Object> byPreferenceDimension = new PropertyKeyComparator( this );
		Collections.sort( combined, byPreferenceDimension );

		return combined;
	}

	protected Collection<String> sortedStrings( Collection<String> values ) {
		List<String> combined = new ArrayList<String>( values );
		Collections.sort( combined );

		return combined;
	}

	protected Collection<Integer> sortedIntegers( Collection<Integer> values ) {
		List<Integer> combined = new ArrayList<>( values );
		Collections.sort( combined );

		return combined;
	}

	protected Collection<ColorKey> sortedColorKeys( Collection<ColorKey> wtf ) {
		List<ColorKey> combined = new ArrayList<>( wtf );
		Comparator<ColorKey> byPreferenceDimension = new ColorKeyComparator( this );
		Collections.sort( combined, byPreferenceDimension );

		return combined;
	}

	protected Collection<MetricKey> sortedMetricKeys( Collection<MetricKey> wtf ) {
		List<MetricKey> combined = new ArrayList<>( wtf );
		Comparator<MetricKey> byPreferenceDimension = new MetricKeyComparator( this );
		Collections.sort( combined, byPreferenceDimension );

		return combined;
	}

	protected Collection<ItemKey> sortedItemKeys( Collection<ItemKey> wtf ) {
		List<ItemKey> combined = new ArrayList<>( wtf );
		Comparator<ItemKey> byPreferenceDimension = new ItemKeyComparator( this );
		Collections.sort( combined, byPreferenceDimension );

		return combined;
	}

	public boolean canWrite() {
		return !changedFlag;
	}

	/**
	 * This flag is static, so it is shared by every Preferences instance.
	 */
	public static boolean changedFlag;

	/**
	 * Does nothing in interactive mode, when saving is disabled, or when there is no session. It
	 * also returns if the preferences directory cannot be created.
	 */
	public void store() {
		if( AppEnvironment.isInteractive() ) {
			return;
		}

		if( !enabledFlag ) {
			return;
		}

		AppPaths session = AppEnvironment.getSession();
		if( session == null ) {
			return;
		}

		final String pTofile = session.getPrefsDirectory();

		File dir = new File( pTofile );
		if( !dir.exists() ) {
			if( !dir.mkdirs() ) {
				AppEnvironment.printLine( "Failed to create directory: '" + pTofile + "'" );
				return;
			}
		}

		// The Java-file flag is always passed as true. Whether the file is written then depends
		// only on the BBE feature.
		saveToFile( getPrefsPath(), true );

	}

	public void storeAsync( boolean flag ) {
		if( flag ) {
			// Queues the save on the Swing event thread to run after the pending events. Passing
			// false saves on the calling thread.
			SwingUtilities.invokeLater( new Runnable() {
				@Override
				public void run() {
					store();
				}
			} );

		} else {
			store();
		}
	}

	protected abstract void copyInto( Preferences aS );

	public Preferences copy() {
		// The concrete copy type depends on analyzer mode. Styles are deep-copied before copyInto
		// so subclass copying sees them.
		Preferences that = AppEnvironment.isAnalyzerMode() ? new ReportPreferences( activeMode )
				: new DefaultSettings( activeMode );

		for( ColorKey type : styles.keySet() ) {
			final ElementStyle style = styles.get( type );
			final ElementStyle styleC = style.copy();
			that.styles.put( type, styleC );
		}

		copyInto( that );

		for( ColorKey type : colors.keySet() ) {
			Color color = getColor( type );
			// Color(int) ignores the alpha byte of getRGB(), so every copied color is fully
			// opaque.
			that.setColor( type, new Color( color.getRGB() ) );
		}

		if( font != null ) {
			// The copy is rebuilt from the nominal name, style and size, then scaled once with the
			// current factor.
			that.setFont( createScaledFont( font.getName(), font.getStyle(), font.getSize() ) );
		}

		if( getDefaultSchema() != null ) {
			that.setDefaultSchema( SchemaFactory.copySchema( getDefaultSchema() ) );
		}

		// Only contexts that have a schema are copied. Contexts without one stay unset in the
		// copy.
		if( schemas != null ) {
			if( !schemas.isEmpty() ) {
				for( EditorContext2 context : schemas.keySet() ) {
					that.setSchema( context, SchemaFactory.copySchema( getSchema( context ) ) );
				}
			}

		}

		that.setTheme( getTheme() );


		return that;
	}

	protected abstract void copyOtherInto( Preferences aS );
}
