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
	private String lineColor;
	private String textColor;
	private String fillColor;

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

	// Colours are null until set; BlockContainer stores only those that are set.

	public String getLineColor() {
		return lineColor;
	}

	public void setLineColor(String color) {
		lineColor = emptyToNull(color);
	}

	public String getTextColor() {
		return textColor;
	}

	public void setTextColor(String color) {
		textColor = emptyToNull(color);
	}

	public String getFillColor() {
		return fillColor;
	}

	public void setFillColor(String color) {
		fillColor = emptyToNull(color);
	}

	/**
	 * An attribute that is not stored reads back empty; it leaves the colour unset.
	 */
	private static String emptyToNull(String color) {
		return (color == null || color.isEmpty()) ? null : color;
	}

	/**
	 * The design item that the comment is linked to (see getOwner).
	 */
	public DesignItem getLinkedItem() {
		return owner;
	}

	/**
	 * The design that holds the comment (see getParent).
	 */
	public BlockContainer2 getParentDesign() {
		return parent;
	}

	/**
	 * The property under which the design keeps the comment's text on its target.
	 */
	public String getPropertyName() {
		return "USER_COMMENTS." + id;
	}

	/**
	 * The design item that the comment is about (see getLinkedItem); null for a comment on the
	 * design.
	 */
	public DesignItem getTarget() {
		return owner;
	}
}
