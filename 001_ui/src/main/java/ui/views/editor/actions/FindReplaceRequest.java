package ui.views.editor.actions;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.search.FindAndReplaceEvent;
import com.jidesoft.search.FindAndReplaceListener;
import com.jidesoft.search.FindAndReplaceTarget;
import com.jidesoft.search.FindResult;
import com.jidesoft.search.FindResults;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.text.BadLocationException;

/**
 * A find (or replace) in files: what is searched for and how (case, whole words, regular
 * expression or wildcards), the replacement, and the targets searched (each target steps through
 * its texts, such as the files of a project). It finds every match in the targets and replaces a
 * found match; its listeners hear how it goes (started, searching a text, a match found, finished,
 * a match replaced).
 */
public class FindReplaceRequest {

    /** The name of the group of all results of a search. */
    public static final String RESULTS_NAME = "Found usages";

    /**
     * Never null: the setters turn null into "", so the find text can be tested with isEmpty
     * alone.
     */
    private String findText = "";
    private String replaceText = "";
    private boolean replace;
    private boolean caseSensitive;
    private boolean wholeWords;
    private boolean useRegex;
    private boolean useWildcards;
    private final List<FindAndReplaceTarget> targets = new ArrayList<>();
    private FindAndReplaceTarget target;
    /**
     * Copy-on-write, so a listener may add or remove listeners while an event is being delivered
     * without disturbing that delivery.
     */
    private final List<FindAndReplaceListener> listeners = new CopyOnWriteArrayList<>();

    // ======================================================================== what is searched

    public String getFindText() {
        return findText;
    }

    public void setFindText(String findText) {
        this.findText = findText == null ? "" : findText;
    }

    public String getReplaceText() {
        return replaceText;
    }

    public void setReplaceText(String replaceText) {
        this.replaceText = replaceText == null ? "" : replaceText;
    }

    /** Whether the request replaces what it finds (else it only finds). */
    public boolean isReplace() {
        return replace;
    }

    public void setReplace(boolean replace) {
        this.replace = replace;
    }

    public boolean isCaseSensitive() {
        return caseSensitive;
    }

    public void setCaseSensitive(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }

    public boolean isWholeWords() {
        return wholeWords;
    }

    public void setWholeWords(boolean wholeWords) {
        this.wholeWords = wholeWords;
    }

    public boolean isUseRegex() {
        return useRegex;
    }

    public void setUseRegex(boolean useRegex) {
        this.useRegex = useRegex;
    }

    public boolean isUseWildcards() {
        return useWildcards;
    }

    public void setUseWildcards(boolean useWildcards) {
        this.useWildcards = useWildcards;
    }

    /** Whether the find text is a regular expression or has wildcards. */
    public boolean isUseRegexOrWildcards() {
        return useRegex || useWildcards;
    }

    /**
     * The pattern of the find text: a regular expression as it is, wildcards ('*' any text, '?'
     * one character) translated, else the literal text.
     *
     * @throws PatternSyntaxException when the regular expression is not valid
     */
    public Pattern getPattern() {
        String expr;
        if (useRegex) {
            expr = findText;
        }
        else if (useWildcards) {
            StringBuilder sb = new StringBuilder();
            for (char c : findText.toCharArray()) {
                if (c == '*') {
                    // A reluctant '*' ends each match as early as it can; e.g. "a*b" in "axbyb"
                    // matches "axb", not the whole text. Without DOTALL, '.' never crosses a line
                    // break.
                    sb.append(".*?");
                }
                else if (c == '?') {
                    sb.append('.');
                }
                else {
                    // Each other character is quoted on its own, so characters such as '.' or '('
                    // match only themselves.
                    sb.append(Pattern.quote(String.valueOf(c)));
                }
            }
            expr = sb.toString();
        }
        else {
            expr = Pattern.quote(findText);
        }
        if (wholeWords) {
            // The boundaries wrap the whole expression, so only the start and end of the match
            // must fall on a word boundary.
            expr = "\\b" + expr + "\\b";
        }
        // UNICODE_CASE lets a case-insensitive search fold non-ASCII letters as well; without it
        // only US-ASCII letters are folded.
        return Pattern.compile(expr, caseSensitive ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    }

    // ======================================================================== targets

    public void addTarget(FindAndReplaceTarget t) {
        // Null and duplicates are ignored; the order of adding is kept.
        if (t != null && !targets.contains(t)) {
            targets.add(t);
        }
    }

    public List<FindAndReplaceTarget> getTargets() {
        // A copy, so callers cannot change the request's targets.
        return new ArrayList<>(targets);
    }

    /** The target that is searched. */
    public FindAndReplaceTarget getTarget() {
        return target;
    }

    public void setTarget(FindAndReplaceTarget target) {
        this.target = target;
        // The searched target is also recorded among the targets.
        addTarget(target);
    }

    // ======================================================================== listeners

    public void addFindAndReplaceListener(FindAndReplaceListener l) {
        listeners.add(l);
    }

    public void removeFindAndReplaceListener(FindAndReplaceListener l) {
        listeners.remove(l);
    }

    /**
     * Listeners are called on the calling thread, in the order they were added.
     */
    private void fire(int status, String name) {
        FindAndReplaceEvent e = new FindAndReplaceEvent(this, status, name);
        for (FindAndReplaceListener l : listeners) {
            l.statusChanged(e);
        }
    }

    // ======================================================================== finding

    /**
     * Finds every match in the texts of the target, from its current text on: the results of each
     * text that has a match form a group, in the group of all results. A target that is canceled
     * stops stepping.
     */
    public FindResults searchAll() {
        FindResults all = new FindResults(null, RESULTS_NAME);
        FindAndReplaceTarget t = target;
        // No target or no find text gives empty results and fires no event.
        if (t == null || findText.isEmpty()) {
            return all;
        }
        Pattern pattern;
        try {
            pattern = getPattern();
        }
        catch (PatternSyntaxException e) {
            return all;
        }
        fire(FindAndReplaceEvent.STATUS_STARTED, t.getTargetName());
        while (true) {
            fire(FindAndReplaceEvent.STATUS_SEARCHING, t.getTargetName());
            String text = t.getText();
            if (text != null && !text.isEmpty()) {
                FindResults group = new FindResults(t.getIntepreter(), t.getTargetName());
                Matcher m = pattern.matcher(text);
                while (m.find()) {
                    // Matcher.find moves past an empty match by itself, so skipping one cannot
                    // loop.
                    if (m.end() == m.start()) {
                        continue; // an empty match finds nothing to show
                    }
                    // For a match at offset 0 the search starts at -1 and finds nothing, so the
                    // line starts at 0. E.g. in "ab\ncd", a match at 4 gives lineStart 3, lineEnd
                    // 5 and the line "cd".
                    int lineStart = text.lastIndexOf('\n', m.start() - 1) + 1;
                    int lineEnd = text.indexOf('\n', m.start());
                    if (lineEnd < 0) {
                        lineEnd = text.length();
                    }
                    // The line is zero-based: the count of '\n' before the match.
                    int line = lineNumber(text, m.start());
                    group.add(new FindResult(t.getIntepreter(), m.start(), m.end(), line, text.substring(lineStart, lineEnd)));
                    // Fired once per match, not once per text.
                    fire(FindAndReplaceEvent.STATUS_TARGET_CHANGED, t.getTargetName());
                }
                if (group.getElementCount() > 0) {
                    all.add(group);
                }
            }
            // The current text is searched before hasNext is asked, so the first text is always
            // searched; the target is left at its last text.
            if (!t.hasNext()) {
                break;
            }
            t.next();
        }
        // The name is that of the last text searched.
        fire(FindAndReplaceEvent.STATUS_FINISHED, t.getTargetName());
        return all;
    }

    private static int lineNumber(String text, int offset) {
        int line = 0;
        for (int i = 0; i < offset; i++) {
            if (text.charAt(i) == '\n') {
                line++;
            }
        }
        return line;
    }

    /** Replaces the found match with the replacement, in the editor that the match was found in. */
    public void replace(FindResult result, String replacement) {
        // Null does nothing and fires no event.
        if (result == null) {
            return;
        }
        if (result.getIntepreter() instanceof CodeEditor) {
            CodeEditor editor = (CodeEditor) result.getIntepreter();
            try {
                editor.getDocument().remove(result.getStart(), result.getEnd() - result.getStart());
                editor.getDocument().insertString(result.getStart(), replacement == null ? "" : replacement, null);
            }
            catch (BadLocationException e) {
                // A bad location leaves the document as it is and fires no event.
                return;
            }
        }
        else if (target != null) {
            target.replace(result.getStart(), result.getEnd(), replacement == null ? "" : replacement);
        }
        // The name comes from the request's target, "" without one, even when the match was
        // replaced in an editor.
        fire(FindAndReplaceEvent.STATUS_REPLACE_FINISHED, target == null ? "" : target.getTargetName());
    }
}
