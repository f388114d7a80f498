package ui.views.editor.actions;

import com.jidesoft.editor.SyntaxStyle;
import com.jidesoft.editor.SyntaxStyleSchema;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import ui.utils.collections.tuples.Pair;

/**
 * Reads and writes the syntax style schemas and the font of the code editors in the forms that the
 * preferences file keeps them: as attribute lists of XML elements (one list per style, one for the
 * font), and, in the older property form, as one string.
 * <p>
 * A style is written with the attributes {@code id}, {@code foreground}, {@code background},
 * {@code bold}, {@code italic}, {@code effect}, {@code effectColor} and {@code stripeColor}; colors
 * as six hex digits, an absent color left out. In the string form the styles are separated by
 * {@code ;} and their fields, in that order, by {@code ,}.
 */
public final class SchemaFactory {

    private SchemaFactory() {
    }

    // ======================================================================== copies

    /** A copy of the schema whose styles are copies; null for null. */
    public static SyntaxStyleSchema copySchema(SyntaxStyleSchema schema) {
        return schema == null ? null : schema.clone();
    }

    /** A copy of the schema whose styles are copies; null for null. */
    public static SyntaxStyleSchema copy(SyntaxStyleSchema schema) {
        // The same as copySchema.
        return copySchema(schema);
    }

    // ======================================================================== attribute lists

    /** The attribute lists of the styles of the schema, one list per style id. */
    public static ArrayList<ArrayList<Pair<String, String>>> styleEntries(SyntaxStyleSchema schema) {
        ArrayList<ArrayList<Pair<String, String>>> entries = new ArrayList<>();
        if (schema == null) {
            return entries;
        }
        // Ids run 0 to count - 1; each list states its id, so the order of the lists does not
        // matter on reading.
        for (int id = 0; id < schema.getStyleCount(); id++) {
            SyntaxStyle style = schema.getStyle(id);
            ArrayList<Pair<String, String>> attrs = new ArrayList<>();
            attrs.add(Pair.of("id", Integer.toString(id)));
            // An absent color is left out of the list, not written empty.
            addColor(attrs, "foreground", style.getForeground());
            addColor(attrs, "background", style.getBackground());
            attrs.add(Pair.of("bold", Boolean.toString(style.isBold())));
            attrs.add(Pair.of("italic", Boolean.toString(style.isItalic())));
            attrs.add(Pair.of("effect", Integer.toString(style.getEffect())));
            addColor(attrs, "effectColor", style.getEffectColor());
            addColor(attrs, "stripeColor", style.getStripeColor());
            entries.add(attrs);
        }
        return entries;
    }

    /**
     * The schema of the attribute lists that {@link #styleEntries} writes; the ids that no list
     * names keep the default styles. Null when there is no list.
     */
    public static SyntaxStyleSchema parseSchema(List<? extends List<Pair<String, String>>> entries) {
        if (entries == null || entries.isEmpty()) {
            return null;
        }
        SyntaxStyleSchema schema = new SyntaxStyleSchema();
        int next = 0;
        for (List<Pair<String, String>> attrs : entries) {
            SyntaxStyle style = new SyntaxStyle();
            // Without an id, a list takes one past the previous list's id; e.g. lists with id 3,
            // none and none give 3, 4 and 5.
            int id = next;
            for (Pair<String, String> a : attrs) {
                String name = a.getFirst();
                String value = a.getSecond();
                // Pairs with a null name or value are skipped.
                if (name == null || value == null) {
                    continue;
                }
                switch (name) {
                    case "id":
                        // An unparseable id keeps the running id.
                        id = parseInt(value, id);
                        break;
                    case "foreground":
                        style.setForeground(parseColor(value));
                        break;
                    case "background":
                        style.setBackground(parseColor(value));
                        break;
                    case "bold":
                        style.setBold(Boolean.parseBoolean(value));
                        break;
                    case "italic":
                        style.setItalic(Boolean.parseBoolean(value));
                        break;
                    case "effect":
                        // An unparseable effect becomes EFFECT_NONE.
                        style.setEffect(parseInt(value, SyntaxStyle.EFFECT_NONE));
                        break;
                    case "effectColor":
                        style.setEffectColor(parseColor(value));
                        break;
                    case "stripeColor":
                        style.setStripeColor(parseColor(value));
                        break;
                    default:
                        break;
                }
            }
            // A negative id sets no style, but the next list still counts on from it; e.g. -1 is
            // followed by 0.
            if (id >= 0) {
                schema.setStyle(id, style);
            }
            next = id + 1;
        }
        return schema;
    }

    /** The attributes of the font: name, style and size. */
    public static List<Pair<String, String>> fontToEntries(Font font) {
        List<Pair<String, String>> attrs = new ArrayList<>();
        if (font != null) {
            attrs.add(Pair.of("name", font.getName()));
            attrs.add(Pair.of("style", Integer.toString(font.getStyle())));
            attrs.add(Pair.of("size", Integer.toString(font.getSize())));
        }
        return attrs;
    }

    /** The font of the attributes that {@link #fontToEntries} writes; null without a name. */
    public static Font parseFont(List<Pair<String, String>> attrs) {
        String name = null;
        // Plain and 12 are used when the style or size is missing or unparseable.
        int style = Font.PLAIN;
        int size = 12;
        if (attrs != null) {
            for (Pair<String, String> a : attrs) {
                if ("name".equals(a.getFirst())) {
                    name = a.getSecond();
                }
                else if ("style".equals(a.getFirst())) {
                    style = parseInt(a.getSecond(), style);
                }
                else if ("size".equals(a.getFirst())) {
                    size = parseInt(a.getSecond(), size);
                }
            }
        }
        // Null for a missing or empty name, so no font is built.
        return name == null || name.isEmpty() ? null : new Font(name, style, size);
    }

    // ======================================================================== the string form

    /** The schema in one string. */
    public static String encodeStyles(SyntaxStyleSchema schema) {
        StringBuilder sb = new StringBuilder();
        if (schema == null) {
            return "";
        }
        for (int id = 0; id < schema.getStyleCount(); id++) {
            SyntaxStyle s = schema.getStyle(id);
            // ';' goes only between styles, never after the last.
            if (id > 0) {
                sb.append(';');
            }
            // An absent color is written as an empty field, so each style always has eight fields
            // in fixed positions; e.g. "0,000000,,false,false,0,,".
            sb.append(id).append(',').append(colorToString(s.getForeground())).append(',')
                    .append(colorToString(s.getBackground())).append(',').append(s.isBold()).append(',')
                    .append(s.isItalic()).append(',').append(s.getEffect()).append(',')
                    .append(colorToString(s.getEffectColor())).append(',').append(colorToString(s.getStripeColor()));
        }
        return sb.toString();
    }

    /** The schema of a string that {@link #encodeStyles} wrote; null for null or an empty string. */
    public static SyntaxStyleSchema schemaFromString(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        ArrayList<ArrayList<Pair<String, String>>> entries = new ArrayList<>();
        String[] names = {"id", "foreground", "background", "bold", "italic", "effect", "effectColor", "stripeColor"};
        for (String style : text.split(";")) {
            // The limit -1 keeps trailing empty fields; empty fields are skipped below, so absent
            // colors stay absent.
            String[] fields = style.split(",", -1);
            ArrayList<Pair<String, String>> attrs = new ArrayList<>();
            // Fields beyond the eighth are ignored; fewer fields just leave attributes out.
            for (int i = 0; i < fields.length && i < names.length; i++) {
                if (!fields[i].isEmpty()) {
                    attrs.add(Pair.of(names[i], fields[i].trim()));
                }
            }
            entries.add(attrs);
        }
        return parseSchema(entries);
    }

    /** The font in one string: name, style and size separated by commas. */
    public static String encodeFont(Font font) {
        return font == null ? "" : font.getName() + "," + font.getStyle() + "," + font.getSize();
    }

    /** The font of a string that {@link #encodeFont} wrote; null for null or a bad string. */
    public static Font fontFromString(String text) {
        if (text == null) {
            return null;
        }
        // Fields beyond the third are ignored.
        String[] fields = text.split(",");
        if (fields.length < 3 || fields[0].trim().isEmpty()) {
            return null;
        }
        return new Font(fields[0].trim(), parseInt(fields[1].trim(), Font.PLAIN), parseInt(fields[2].trim(), 12));
    }

    // ======================================================================== helpers

    private static void addColor(List<Pair<String, String>> attrs, String name, Color color) {
        if (color != null) {
            attrs.add(Pair.of(name, colorToString(color)));
        }
    }

    private static String colorToString(Color color) {
        // The mask drops alpha; the output is six lower-case digits, zero-padded. E.g. Color(0, 0,
        // 255) gives "0000ff".
        return color == null ? "" : String.format("%06x", color.getRGB() & 0xFFFFFF);
    }

    private static Color parseColor(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            // A leading '#' is accepted. The color is opaque; bad hex gives null.
            return new Color(Integer.parseInt(text.startsWith("#") ? text.substring(1) : text, 16));
        }
        catch (NumberFormatException e) {
            return null;
        }
    }

    private static int parseInt(String text, int def) {
        try {
            return Integer.parseInt(text.trim());
        }
        catch (RuntimeException e) {
            return def;
        }
    }
}
