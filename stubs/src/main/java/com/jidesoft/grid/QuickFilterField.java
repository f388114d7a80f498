/*
 * Replaces JIDE's com.jidesoft.grid.QuickFilterField, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import com.jidesoft.converter.ObjectConverterManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A text field that filters a model as the user types: shortly after the text changes, the
 * subclass applies the filter, which keeps the values whose text matches (contains the text, or
 * starts or ends with it, or matches it as a wildcard or regular expression).
 */
public abstract class QuickFilterField extends JPanel {

    private static final long serialVersionUID = 1L;

    private static Icon _defaultFilterIcon;
    private static Icon _defaultResetIcon;

    private final JTextField _textField = new HintTextField();
    private final JButton _resetButton = new JButton();
    private final Timer _timer;
    private String _hintText;
    private boolean _wildcardEnabled;
    private boolean _regexEnabled;
    private boolean _fromStart;
    private boolean _fromEnd;
    private boolean _caseSensitive;
    private int _searchingDelay = 200;

    protected QuickFilterField() {
        super(new BorderLayout(2, 0));
        _timer = new Timer(_searchingDelay, e -> applyFilter());
        _timer.setRepeats(false);
        if (_defaultFilterIcon != null) {
            add(new JLabel(_defaultFilterIcon), BorderLayout.WEST);
        }
        add(_textField, BorderLayout.CENTER);
        if (_defaultResetIcon != null) {
            _resetButton.setIcon(_defaultResetIcon);
        }
        else {
            _resetButton.setText("x");
        }
        _resetButton.setBorderPainted(false);
        _resetButton.setContentAreaFilled(false);
        _resetButton.setFocusable(false);
        _resetButton.setToolTipText("Clear");
        _resetButton.addActionListener(e -> setText(""));
        add(_resetButton, BorderLayout.EAST);
        _textField.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                textChanged();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                textChanged();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                textChanged();
            }
        });
    }

    public static Icon getDefaultFilterIcon() {
        return _defaultFilterIcon;
    }

    public static void setDefaultFilterIcon(Icon icon) {
        _defaultFilterIcon = icon;
    }

    public static Icon getDefaultResetIcon() {
        return _defaultResetIcon;
    }

    public static void setDefaultResetIcon(Icon icon) {
        _defaultResetIcon = icon;
    }

    private void textChanged() {
        if (_searchingDelay <= 0) {
            applyFilter();
        }
        else {
            _timer.setInitialDelay(_searchingDelay);
            _timer.restart();
        }
    }

    /** Filters the model by the text now. */
    public abstract void applyFilter();

    public JTextField getTextField() {
        return _textField;
    }

    public String getText() {
        return _textField.getText();
    }

    /** Sets the text, and filters by it at once. */
    public void setText(String text) {
        _textField.setText(text == null ? "" : text);
        _timer.stop();
        applyFilter();
    }

    /** The text that the filter matches: the field's text, trimmed. */
    public String getSearchingText() {
        String text = _textField.getText();
        return text == null ? "" : text.trim();
    }

    public String getHintText() {
        return _hintText;
    }

    /** The grey text shown while the field is empty. */
    public void setHintText(String hintText) {
        _hintText = hintText;
        _textField.repaint();
    }

    public boolean isWildcardEnabled() {
        return _wildcardEnabled;
    }

    public void setWildcardEnabled(boolean wildcardEnabled) {
        _wildcardEnabled = wildcardEnabled;
    }

    public boolean isRegexEnabled() {
        return _regexEnabled;
    }

    public void setRegexEnabled(boolean regexEnabled) {
        _regexEnabled = regexEnabled;
    }

    public boolean isFromStart() {
        return _fromStart;
    }

    public void setFromStart(boolean fromStart) {
        _fromStart = fromStart;
    }

    public boolean isFromEnd() {
        return _fromEnd;
    }

    public void setFromEnd(boolean fromEnd) {
        _fromEnd = fromEnd;
    }

    public boolean isCaseSensitive() {
        return _caseSensitive;
    }

    public void setCaseSensitive(boolean caseSensitive) {
        _caseSensitive = caseSensitive;
    }

    public int getSearchingDelay() {
        return _searchingDelay;
    }

    public void setSearchingDelay(int searchingDelay) {
        _searchingDelay = searchingDelay;
    }

    /** The text of a value that the filter matches. */
    protected String convertElementToString(Object value) {
        if (value == null) {
            return "";
        }
        String text = ObjectConverterManager.toString(value, value.getClass());
        return text != null ? text : value.toString();
    }

    /** Whether the element's text matches the searching text. */
    public boolean matches(Object element, String searchingText) {
        return compare(convertElementToString(element), searchingText);
    }

    /** Whether the text of a value matches the searching text. */
    protected boolean compare(String text, String searchingText) {
        if (searchingText == null || searchingText.isEmpty()) {
            return true;
        }
        if (text == null) {
            return false;
        }
        if (_regexEnabled || _wildcardEnabled) {
            String regex = _regexEnabled ? searchingText : wildcardToRegex(searchingText);
            try {
                Pattern pattern = Pattern.compile(regex, _caseSensitive ? 0 : Pattern.CASE_INSENSITIVE);
                return _fromStart || _fromEnd || _wildcardEnabled && !_regexEnabled
                        ? matchAnchored(pattern.matcher(text))
                        : pattern.matcher(text).find();
            }
            catch (PatternSyntaxException e) {
                return false;
            }
        }
        String t = _caseSensitive ? text : text.toLowerCase();
        String s = _caseSensitive ? searchingText : searchingText.toLowerCase();
        if (_fromStart && _fromEnd) {
            return t.equals(s);
        }
        if (_fromStart) {
            return t.startsWith(s);
        }
        if (_fromEnd) {
            return t.endsWith(s);
        }
        return t.contains(s);
    }

    private boolean matchAnchored(java.util.regex.Matcher matcher) {
        if (_fromStart && _fromEnd) {
            return matcher.matches();
        }
        if (_fromStart) {
            return matcher.lookingAt();
        }
        while (matcher.find()) {
            if (!_fromEnd || matcher.end() == matcher.regionEnd()) {
                return true;
            }
        }
        return false;
    }

    private static String wildcardToRegex(String wildcard) {
        StringBuilder regex = new StringBuilder();
        for (char c : wildcard.toCharArray()) {
            if (c == '*') {
                regex.append(".*");
            }
            else if (c == '?') {
                regex.append('.');
            }
            else {
                regex.append(Pattern.quote(String.valueOf(c)));
            }
        }
        return regex.toString();
    }

    /** A text field that shows the hint text while empty. */
    private class HintTextField extends JTextField {
        private static final long serialVersionUID = 1L;

        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            if (_hintText != null && getText().isEmpty() && !hasFocus()) {
                Color color = UIManager.getColor("TextField.inactiveForeground");
                g.setColor(color != null ? color : Color.GRAY);
                g.setFont(getFont());
                java.awt.Insets insets = getInsets();
                g.drawString(_hintText, insets.left + 2, insets.top + g.getFontMetrics().getAscent());
            }
        }
    }
}
