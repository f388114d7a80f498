package ui.views.editor.actions;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.text.Segment;

import com.jidesoft.editor.tokenmarker.Token;
import com.jidesoft.editor.tokenmarker.TokenMarker;

/**
 * Colours the lines of a source file word by word: the keywords and types of the language, its
 * comments and its strings. The plain marker knows VHDL; the markers of the other languages give
 * their own words and comment marks. A subclass can take over a matched keyword (matchKeyword) or
 * decide the id of each word (getTokenId).
 */
public class SegmentMarkerBase extends TokenMarker {

    /** The start, in the line, of the plain text that is not yet added as a token. */
    protected int tokenStart;
    /** The end, in the line, of the text scanned so far. */
    protected int tokenEnd;

    private final Map<String, Byte> words = new HashMap<>();
    private final String lineComment;
    private final boolean caseSensitive;

    /** A VHDL marker. */
    public SegmentMarkerBase() {
        this("--", false);
        addWords(Token.KEYWORD1, "abs", "access", "after", "alias", "all", "and", "architecture", "array", "assert",
                "attribute", "begin", "block", "body", "buffer", "bus", "case", "component", "configuration",
                "constant", "disconnect", "downto", "else", "elsif", "end", "entity", "exit", "file", "for",
                "function", "generate", "generic", "group", "guarded", "if", "impure", "in", "inertial", "inout",
                "is", "label", "library", "linkage", "literal", "loop", "map", "mod", "nand", "new", "next", "nor",
                "not", "null", "of", "on", "open", "or", "others", "out", "package", "port", "postponed",
                "procedure", "process", "pure", "range", "record", "register", "reject", "rem", "report", "return",
                "rol", "ror", "select", "severity", "signal", "shared", "sla", "sll", "sra", "srl", "subtype",
                "then", "to", "transport", "type", "unaffected", "units", "until", "use", "variable", "wait",
                "when", "while", "with", "xnor", "xor");
        addWords(Token.KEYWORD2, "bit", "bit_vector", "boolean", "character", "integer", "natural", "positive",
                "real", "std_logic", "std_logic_vector", "std_ulogic", "std_ulogic_vector", "signed", "unsigned",
                "string", "time");
    }

    /** A marker of a language with the line comment mark. */
    protected SegmentMarkerBase(String lineComment, boolean caseSensitive) {
        this.lineComment = lineComment;
        this.caseSensitive = caseSensitive;
    }

    /** Adds words of the language with the token id. */
    protected final void addWords(byte id, String... names) {
        Arrays.stream(names).forEach(name -> words.put(caseSensitive ? name : name.toLowerCase(), id));
    }


    /** Takes the words of the other marker, for a marker of the same language. */
    protected final void copyWordsOf(SegmentMarkerBase other) {
        words.putAll(other.words);
    }

    /** The id of the word of the line at the offset, or Token.NULL for a plain word. */
    protected byte getTokenId(Segment segment, int offset, int length) {
        String word = new String(segment.array, offset, length);
        Byte id = words.get(caseSensitive ? word : word.toLowerCase());
        return id != null ? id : Token.NULL;
    }

    /**
     * Lets a subclass add the tokens of a matched keyword itself; true when it did. The match is
     * the keyword's id, start and end its place in the line.
     */
    protected boolean matchKeyword(Segment line, int match, int start, int end) {
        return false;
    }

    /** The id of the plain text of the line from the offset. */
    protected byte getTokenStyle(Segment line, int offset) {
        return Token.NULL;
    }

    private void flush(Segment line, int upTo) {
        if (upTo > tokenStart) {
            addToken(upTo - tokenStart, getTokenStyle(line, tokenStart));
        }
        tokenStart = upTo;
    }

    @Override
    protected byte markTokensImpl(byte token, Segment line, int lineIndex) {
        char[] text = line.array;
        int base = line.offset;
        int length = line.count;
        tokenStart = 0;
        tokenEnd = 0;
        int i = 0;
        while (i < length) {
            char c = text[base + i];
            if (lineComment != null && startsWith(line, i, lineComment)) {
                flush(line, i);
                addToken(length - i, Token.COMMENT1);
                tokenStart = length;
                tokenEnd = length;
                return Token.NULL;
            }
            if (c == '"') {
                flush(line, i);
                int j = i + 1;
                while (j < length && text[base + j] != '"') {
                    j += text[base + j] == '\\' ? 2 : 1;
                }
                j = Math.min(length, j + 1);
                addToken(j - i, Token.LITERAL1);
                tokenStart = j;
                tokenEnd = j;
                i = j;
                continue;
            }
            if (Character.isJavaIdentifierStart(c) || c == '`' || c == '$') {
                int j = i + 1;
                while (j < length && (Character.isJavaIdentifierPart(text[base + j]))) {
                    j++;
                }
                byte id = getTokenId(line, base + i, j - i);
                if (id != Token.NULL) {
                    tokenEnd = i;
                    if (!matchKeyword(line, id, i, j)) {
                        flush(line, i);
                        addToken(j - i, id);
                        tokenStart = j;
                    }
                }
                i = Math.max(j, tokenStart);
                tokenEnd = i;
                continue;
            }
            i++;
            tokenEnd = i;
        }
        flush(line, length);
        return Token.NULL;
    }

    private static boolean startsWith(Segment line, int at, String prefix) {
        if (at + prefix.length() > line.count) {
            return false;
        }
        for (int k = 0; k < prefix.length(); k++) {
            if (line.array[line.offset + at + k] != prefix.charAt(k)) {
                return false;
            }
        }
        return true;
    }
}
