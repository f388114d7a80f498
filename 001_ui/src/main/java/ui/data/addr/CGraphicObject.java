package ui.data.addr;

import ui.data.prefs.BlockKind;
import ui.data.prefs.BlockKinds;
import ui.data.prefs.DataObject;

/**
 * This comment annotation of a block container lives only on the Java side and holds no native
 * pointer. Its name is always "Comment".
 */
public class CGraphicObject implements DataObject {

	private String id;
	private String text;
	private String fontSize;
	private String fontFamily;
	private String fontColor;
	private String fontWeight;
	private String justify;
	private BlockContainer2 parent;
	
	private DesignItem owner;

	public CGraphicObject(BlockContainer2 parent, String id, String text, String font,
			String justify, DesignItem owner) {
		this.parent = parent;
		this.id = id;
		this.text = text;
		this.owner = owner;
		this.justify = justify;
		// A null or empty font defaults to size "12". Family, color and weight start as null until
		// set or copied.
		if(font == null || font.length()==0) {
			fontSize = "12";
		} else {
			fontSize = font;
		}
	}

	/**
	 * Only font style is copied. Text, id, justification, parent and owner stay unchanged.
	 */
	public void copyStyleFrom(CGraphicObject c) {
		fontSize = c.fontSize;
		fontFamily = c.fontFamily; 
		fontColor = c.fontColor;
		fontWeight = c.fontWeight;
	}

	public String getId() {
		return id;
	}
	
	public String getJustify() {
		return justify;
	}

	public String getText() {
		return text;
	}

	public String getFont() {
		return fontSize;
	}

	public String getFontFamily() {
		return fontFamily;
	}

	public String getFontColor() {
		return fontColor;
	}

	public String getFontWeight() {
		return fontWeight;
	}

	public BlockContainer2 getParent() {
		return parent;
	}

	public DesignItem getOwner() {
		return owner;
	}

	public void setOwner(DesignItem b) {
		owner = b;
	}

	public void setText(String text) {
		this.text = text;
	}
	
	public void setFontSize(String sz) {
		fontSize = sz;
	}

	public void setFontFamily(String f) {
		fontFamily = f;
	}

	public void setFontWeight(String w) {
		fontWeight = w;
	}

	public void setFontColor(String color) {
		fontColor = color;
	}

	@Override
	public String getName() {
		return "Comment";
	}

	@Override
	public String getViewName(Object viewId) {
		return getName();
	}

	@Override
	public BlockKind getKind() {
		return BlockKinds.RSB_COMMENT_BLOCK;
	}

	@Override
	public String getTypeName() {
		return getKind().getName();
	}

	@Override
	public String getDescription(boolean oneline) {
		return "";
	}
}
