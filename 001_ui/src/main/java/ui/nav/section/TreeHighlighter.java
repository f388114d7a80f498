/*
 * Swingx highlighter for the options tree. For each row its predicate matches, it underlines and
 * colors the label through decorateText. The rendered component must be a SettingsTreeRenderer, or
 * the cast throws.
 */
package ui.nav.section;

import java.awt.Component;

import org.jdesktop.swingx.decorator.AbstractHighlighter;
import org.jdesktop.swingx.decorator.ComponentAdapter;
import org.jdesktop.swingx.decorator.HighlightPredicate;

class TreeHighlighter extends AbstractHighlighter {

	 final OptionsDialog owner;

	TreeHighlighter(OptionsDialog owner, HighlightPredicate predicate) {
		super(predicate);
		this.owner = owner;
	}

	@Override
	protected Component doHighlight(Component component, ComponentAdapter adapter) {
		final SettingsTreeRenderer label = (SettingsTreeRenderer) component;
        label.decorateText();
        return label;
    }
}
