/*
 * Builds tooltip text from resources, labels, actions and plain text, and shows, tracks and hides
 * popup tips. Most text paths end in wrapHtml, which sends long plain text to
 * StringUtils2.truncate and converts the text to HTML outside Latin locales. composeTooltip and
 * actionTooltip append the shortcut in parentheses and drop a description that only repeats the
 * text. Popup tips are recorded in activePopups by component, under a lock on that map, and
 * showing a tip for a component first hides its earlier one; PopupHideListener removes an entry
 * when its tip is clicked. Many public methods only forward to these under other names.
 */
package ui.utils.swing;

import ui.utils.swing.label.ComponentNames;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JToolTip;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.UIManager;

import ui.frmwork.ActionKey;
import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.shortcuts.ResourceRegistry;
import ui.utils.AppEnvironment;
import ui.utils.LocaleUtils;
import ui.utils.StringUtils2;
import ui.utils.collections.tuples.Pair;
import ui.utils.lnf.LookAndFeelManager;

public class Localizer
{
	/**
	 * Fixed when the class loads, from AppEnvironment.locale: 65 for the US locale and 40 for
	 * every other locale.
	 */
	public static final int popupWrapWidth = AppEnvironment.locale == Locale.US ? 65 : 40;

	public static final int tipGap = AppEnvironment.locale == Locale.US ? 5 : 7;

	public static final String indentSpacer = "&nbsp;&nbsp;&nbsp;";

	/** The width at which the texts of resources are wrapped for tooltips. */
	public static final int WRAP_WIDTH = popupWrapWidth;

	/**
	 * Holds the popup and tooltip each component currently shows; show and hide lock on this map
	 * while reading or changing it.
	 */
	static HashMap<JComponent, Pair<Popup, JToolTip>> activePopups = new HashMap<JComponent, Pair<Popup, JToolTip>>();

	/**
	 * Compose a tooltip for the given label and resource pair. A description that only repeats the label is dropped.
	 * 
	 * @param description
	 *            description text to show
	 * @param labelText
	 *            button text for this component
	 * @param res
	 *            resource whose key is shown in debug mode when the description repeats the label
	 */
	public static String labelTooltip(String description, String labelText, Resource res)
	{
		// Without a usable label, the description is only wrapped.
		if (!StringUtils2.isValid(labelText))
		{
			return wrapHtml(description);
		}

		String localizedLabel = labelText.trim();

		// Example: the label 'Name:' becomes 'Name' and 'Open...' becomes 'Open', so they match
		// descriptions written without the punctuation.
		if (localizedLabel.endsWith(":") || localizedLabel.endsWith(">") || localizedLabel.startsWith("<"))
		{
			localizedLabel = localizedLabel.substring(0, localizedLabel.length() - 1);
			localizedLabel = localizedLabel.trim();
		}
		else if (localizedLabel.endsWith("..."))
		{
			localizedLabel = localizedLabel.substring(0, localizedLabel.length() - 3);
			localizedLabel = localizedLabel.trim();
		}

		// A description equal to the label, ignoring case, adds nothing. In debug mode it is
		// replaced by the resource key in green; otherwise it is dropped.
		if ((description != null) && localizedLabel.equalsIgnoreCase(description))
		{
			if (AppEnvironment.isDebugMode() && res != null)
			{
				description = "<html>key: <b><font color=green>" + res.getKey();
			}
			else
			{
				description = null;
			}
		}

		return wrapHtml(description);
	}

	public static String descriptionTooltip(Resource res)
	{
		if (res == null)
		{
			return null;
		}

		return wrapHtml(res.getDescription());
	}

	/**
	 * Text that already starts with <html> is kept. Text containing <br> gets an <html> prefix so
	 * Swing renders the breaks as HTML. Other text goes to StringUtils2.truncate once it reaches
	 * popupWrapWidth + 10 characters; for example, with width 40 a 49-character text is kept and a
	 * 50-character text is truncated. Outside Latin locales each result also goes through
	 * StringUtils2.toHtml.
	 */
	public static String wrapHtml(String htmlString)
	{
		// Input that StringUtils2.isValid rejects is returned unchanged.
		if (!StringUtils2.isValid(htmlString))
		{
			return htmlString;
		}

		if ((htmlString.startsWith("<html>") || htmlString.startsWith("<HTML>")))
		{
			return LocaleUtils.isLatinLocale() ? htmlString : StringUtils2.toHtml(htmlString);
		}
		else if (htmlString.contains("<br>"))
		{
			return LocaleUtils.isLatinLocale() ? "<html>" + htmlString : StringUtils2.toHtml("<html>" + htmlString);
		}
		else
		{
			if (htmlString.isEmpty())
			{
				return null;
			}

			htmlString = (htmlString.length() < (popupWrapWidth + 10)) ? htmlString : StringUtils2.truncate(htmlString, popupWrapWidth, 0, true);

			return LocaleUtils.isLatinLocale() ? htmlString : StringUtils2.toHtml(htmlString);
		}
	}

	/**
	 * ResourceHolder components get the wrapped description directly. Buttons and labels go
	 * through labelTooltip with their own text, so a description equal to that text is dropped;
	 * other components pass a null label, which keeps the description.
	 */
	public static void setDescriptionTooltip(JComponent comp, Resource res)
	{
		if ((res == null) || (comp == null))
		{
			return;
		}

		if (!StringUtils2.isValid(res.getDescription()))
		{
			return;
		}

		if (comp instanceof ResourceHolder)
		{
			comp.setToolTipText(wrapHtml(res.getDescription()));
		}
		else
		{
			String buttonLabel = null;

			if (comp instanceof AbstractButton)
			{
				buttonLabel = ((AbstractButton) comp).getText();
			}
			else if (comp instanceof JLabel)
			{
				buttonLabel = ((JLabel) comp).getText();
			}

			comp.setToolTipText(labelTooltip(res.getDescription(), buttonLabel, res));
		}
	}

	/**
	 * Unlike setDescriptionTooltip, this gives a ResourceHolder the raw description, without
	 * wrapHtml.
	 */
	public static void setResourceTooltip(JComponent comp, ActionKey actionKey)
	{
		if ((actionKey == null) || (actionKey.getResource() == null) || (comp == null))
		{
			return;
		}

		if (comp instanceof ResourceHolder)
		{
			comp.setToolTipText(actionKey.getResource().getDescription());
		}
		else
		{
			comp.setToolTipText(wrapHtml(actionKey.getResource().getDescription()));
		}

		return;
	}

	/** Sets the tooltip of the component from the resource's description (see the ActionKey form). */
	public static void setResourceTooltip(JComponent comp, Resource res)
	{
		if ((res == null) || (comp == null))
		{
			return;
		}

		if (comp instanceof ResourceHolder)
		{
			comp.setToolTipText(res.getDescription());
		}
		else
		{
			comp.setToolTipText(wrapHtml(res.getDescription()));
		}
	}

	/**
	 * Set a tooltip from the resource description.
	 * 
	 * @param isToolTip
	 *            if true the description is applied with setTooltipRecursive
	 */
	public static void setDescriptionTooltip(JComponent comp, Resource res, boolean isToolTip)
	{
		if ((res == null) || (comp == null))
		{
			return;
		}

		// The recursive path skips the comparison with the label and hands the raw description to
		// setTooltipRecursive.
		if (!isToolTip)
		{
			setDescriptionTooltip(comp, res);
		}
		else
		{
			setTooltipRecursive(comp, res.getDescription());
		}
	}

	/**
	 * Compose a tooltip for the given text and resource pair.
	 */
	public static void setLabelTooltip(JComponent comp, String resText, Resource res)
	{
		comp.setToolTipText(tooltipText(resText, res));
	}

	/**
	 * res must not be null, since its description is read.
	 */
	public static void setTooltip(JComponent comp, String resText, String actionText, Resource res)
	{
		comp.setToolTipText(composeTooltip(resText, actionText, res.getDescription()));
	}

	/** Sets the text as the component's tooltip (wrapped, without a shortcut). */
	public static void setTooltip(JComponent comp, String text)
	{
		// The cast to String selects the four-String overload rather than the one taking a
		// Resource.
		setTooltip(comp, text, null, (String) null);
	}

	public static void setTooltip(JComponent comp, String text, String key)
	{
		setTooltip(comp, text, key, (String) null);
	}

	public static void setTooltip(JComponent comp, String text, String actionKey, String description)
	{
		comp.setToolTipText(composeTooltip(text, actionKey, description));
	}

	public static String tooltipText(String text, Resource res)
	{
		return composeTooltip(text, null, res);
	}

	public static String composeTooltip(String text, String key, Resource res)
	{
		return composeTooltip(text, key, ((res != null) ? res.getDescription() : null));
	}

	public static String tooltipFromText(String text, String description)
	{
		return composeTooltip(text, null, description);
	}

	/**
	 * The text is stripped of HTML and normalized, and the description is normalized. When the
	 * text is empty, or equals the description ignoring case and HTML, the description replaces an
	 * empty text and is otherwise dropped. The description is only a fallback, so the result is
	 * the text alone plus the shortcut. Example: text 'Save', where the key map gives 'Ctrl+S' for
	 * the key, yields 'Save (Ctrl+S)', then passed through wrapHtml.
	 */
	public static String composeTooltip(String text, String key, String description)
	{
		// Drop the description when it only repeats the text.

		if (text != null)
		{
			text = StringUtils2.normalize(StringUtils2.stripHtml(text), true);
		}

		if (description != null)
		{
			description = StringUtils2.normalize(description, true);
		}

		if ((text == null) || text.isEmpty() || ((description != null) && text.trim().equalsIgnoreCase(StringUtils2.stripHtml(description.trim()))))
		{
			if (!StringUtils2.isValid(text))
			{
				text = description;
			}

			description = null;
		}

		// No text and no description gives an empty string rather than null.
		if (text == null)
		{
			return "";
		}

		String toolTipText = text;

		// Until the key map is ready, no shortcut is appended.
		String shortcutKey = ResourceRegistry.isKeyMapReady() ? ResourceRegistry.getKeyMap().keyTextFor(key) : null;

		String addKey = StringUtils2.isValid(shortcutKey) ? (" (" + shortcutKey + ")") : "";

		toolTipText = StringUtils2.isValid(addKey) ? (toolTipText + addKey) : toolTipText;

		toolTipText = wrapHtml(toolTipText);

		return toolTipText;
	}

	/**
	 * Follows the same scheme for Action values. SHORT_DESCRIPTION is the text and
	 * LONG_DESCRIPTION the fallback, and the shortcut comes from the accelerator or, failing that,
	 * from the key map's stroke for ACTION_COMMAND_KEY. The action's NAME is used only when there
	 * is no other text but there is a keystroke.
	 */
	public static String actionTooltip(Action action)
	{
		String actionLabel = (String) action.getValue(Action.NAME);
		String tip = (String) action.getValue(Action.SHORT_DESCRIPTION);
		KeyStroke actionKeyStroke = (KeyStroke) action.getValue(Action.ACCELERATOR_KEY);
		String resKey = (String) action.getValue(Action.ACTION_COMMAND_KEY);

		if ((actionKeyStroke == null) && resKey != null)
		{
			actionKeyStroke = ResourceRegistry.getKeyMap().keyStrokeFor(resKey);
		}

		String description = (String) action.getValue(Action.LONG_DESCRIPTION);

		if (tip != null)
		{
			tip = StringUtils2.normalize(StringUtils2.stripHtml(tip), true);
		}

		if (description != null)
		{
			description = StringUtils2.normalize(description, true);
		}

		if ((tip == null) || tip.isEmpty() || ((description != null) && tip.equalsIgnoreCase(StringUtils2.stripHtml(description))))
		{
			tip = description;
			description = null;
		}

		if ((actionLabel != null) && (tip == null) && (actionKeyStroke != null))
		{
			tip = actionLabel;
		}

		if (tip == null)
		{
			return "";
		}

		// A LONG_DESCRIPTION that became the tip may still hold HTML; stripping it here keeps the
		// text plain before the shortcut is added and the whole is rewrapped.
		String toolTipText = StringUtils2.stripHtml(tip);

		String shortcutKey = actionKeyStroke != null ? ResourceRegistry.keyStrokeText(actionKeyStroke) : null;

		String addKey = StringUtils2.isValid(shortcutKey) ? (" (" + shortcutKey + ")") : "";

		toolTipText = StringUtils2.isValid(addKey) ? (toolTipText + addKey) : toolTipText;

		toolTipText = wrapHtml(toolTipText);

		return toolTipText;
	}

	public static void setTooltipRecursive(final Container container, final String tooltip)
	{
		SwingUtils.visitComponents(container, new ToolTipTextSetter(tooltip));
	}

	/**
	 * Replaces any popup this component already shows, then opens a tooltip popup at the given
	 * point, pulled left or up so it fits within the screen width limit and the screen height.
	 * Example: with a width limit of 1000, x 900 and text 120 px wide, 900 + 120 + 50 exceeds
	 * 1000, so x becomes 830.
	 */
	public static void showPopupTip(final JComponent component, final String label, int xLoc, int yLoc)
	{
		synchronized (activePopups)
		{
			hidePopupTip(component);

			if (!StringUtils2.isValid(label))
			{
				return;
			}

			// A component with no window ancestor gets no popup.
			if (SwingUtils.getWindowAncestor(component) == null)
			{
				return;
			}

			final JToolTip tip = component.createToolTip();
			PopupFactory pf = PopupFactory.getSharedInstance();

			tip.setTipText(label);

			Dimension winSize = SwingUtils.getScreenSize();

			if (winSize.width != SwingUtils.getScreenWidthLimit())
			{
				winSize.width = SwingUtils.getScreenWidthLimit();
			}

			int tipLabelWidth = StringUtils2.stringWidth(label, component.getGraphics().getFontMetrics());
			int ywidth = 50;

			if (xLoc + tipLabelWidth + ywidth > winSize.width)
			{
				xLoc = winSize.width - (tipLabelWidth + ywidth);
			}

			ywidth = 70;
			if (yLoc + ywidth > winSize.height)
			{
				yLoc = winSize.height - ywidth;
			}

			final Popup popup = pf.getPopup(component, tip, xLoc, yLoc);

			// Recording the popup lets a later show for this component, or hideAllPopupTips, find
			// it and hide it.
			activePopups.put(component, new Pair<Popup, JToolTip>(popup, tip));

			popup.show();

			tip.addMouseListener(new PopupHideListener(popup, component));
		}
	}

	/**
	 * Hides the component's popup and forgets it; if none is recorded, nothing happens.
	 */
	public static void hidePopupTip(final JComponent component)
	{
		synchronized (activePopups)
		{
			Pair<Popup, JToolTip> pair = activePopups.get(component);

			if (pair == null)
			{
				return;
			}

			pair.getFirst().hide();
			activePopups.remove(component);
		}
	}

	public static void hideAllPopupTips()
	{
		if (activePopups == null || activePopups.isEmpty())
		{
			return;
		}

		synchronized (activePopups)
		{
			if (activePopups.isEmpty())
			{
				return;
			}

			// The keys are copied first because hidePopupTip removes entries, which would break
			// iteration over keySet itself.
			ArrayList<JComponent> allKeys = new ArrayList<JComponent>();

			allKeys.addAll(activePopups.keySet());

			for (JComponent comp : allKeys)
			{
				hidePopupTip(comp);
			}
		}
	}

	/**
	 * Gives the tip a line border in the foreground color and 4 px of side padding. When
	 * LookAndFeelManager.isSynthetica() holds, the top and bottom padding is extraRowHeight minus
	 * 2 and never negative; for example, 5 gives 3 px.
	 */
	public static JToolTip styleTooltip(JToolTip tip, Color foreground, Color background)
	{
		tip.setBackground(background);

		if (LookAndFeelManager.isSynthetica())
		{
			int heightExtra = LookAndFeelManager.extraRowHeight > 2 ? (LookAndFeelManager.extraRowHeight - 2) : 0;

			tip.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createLineBorder(foreground),
					SwingUtils.createEmptyBorder(heightExtra, 4, heightExtra, 4)));
		}
		else
		{
			tip.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createLineBorder(foreground), SwingUtils.createEmptyBorder(0, 4, 0, 4)));
		}

		return tip;
	}

	public static JToolTip styleTooltip(JToolTip tip)
	{
		Color background = (Color) UIManager.get("ToolTip.background");
		Color foreground = (Color) UIManager.get("ToolTip.foreground");

		return styleTooltip(tip, foreground, background);
	}

	/**
	 * Places the label's preferred size at x 0 and compares it with the visible part of the
	 * enclosing viewport. It returns true when the view rect starts right of 0 or ends before the
	 * label's width, and false when there is no viewport. Example: a label 300 px wide in a view
	 * rect at x 0, 250 px wide, gives true.
	 */
	public static boolean isLabelClipped(JComponent labelComp, JLabel label)
	{
		Rectangle r = new Rectangle(label.getPreferredSize());

		JViewport vp = SwingUtils.getEnclosingViewport(labelComp);

		if (vp == null)
		{
			return false;
		}

		Rectangle vr = vp.getViewRect();

		if ((vr.x > r.x) || ((vr.x + vr.width) < (r.x + r.width)))
		{
			return true;
		}

		return false;
	}

	/**
	 * With no class, every component ComponentFinder returns for the container is processed;
	 * otherwise only those of cType. Each one with a tooltip gets an empty string.
	 */
	public static void clearTooltips(JComponent container, Class cType)
	{
		List<Component> list;

		if (container == null)
		{
			return;
		}

		if (cType == null)
		{
			list = ComponentFinder.getAllComponents(container);
		}
		else
		{
			list = ComponentFinder.findDescendantsOfClass(container, cType);
		}

		for (Component c : list)
		{
			JComponent child = (JComponent) c;

			if (StringUtils2.isValid(child.getToolTipText()))
			{
				child.setToolTipText("");
			}
		}
	}

	// The forms under which callers ask for the tooltips above.

	/** The width at which long tooltip text is wrapped: that of popup tips. */
	public static final int tooltipWrapLength = popupWrapWidth;

	public static final int toolTipWidth = tooltipWrapLength;

	/**
	 * This method and the next five forward to labelTooltip unchanged.
	 */
	public static String buildToolTip(String description, String labelText, Resource res)
	{
		return labelTooltip(description, labelText, res);
	}

	public static String buildTooltip(String description, String labelText, Resource res)
	{
		return labelTooltip(description, labelText, res);
	}

	public static String formatTooltip(String description, String labelText, Resource res)
	{
		return labelTooltip(description, labelText, res);
	}

	public static String localizeFor(String description, String labelText, Resource res)
	{
		return labelTooltip(description, labelText, res);
	}

	public static String resolveToolTip(String description, String labelText, Resource res)
	{
		return labelTooltip(description, labelText, res);
	}

	public static String tooltipFor(String description, String labelText, Resource res)
	{
		return labelTooltip(description, labelText, res);
	}

	/**
	 * These three forward to composeTooltip with a String description.
	 */
	public static String buildTooltip(String text, String key, String description)
	{
		return composeTooltip(text, key, description);
	}

	public static String formatToolTip(String text, String key, String description)
	{
		return composeTooltip(text, key, description);
	}

	public static String formatTooltip(String text, String key, String description)
	{
		return composeTooltip(text, key, description);
	}

	/**
	 * These three forward to actionTooltip.
	 */
	public static String getActionTooltip(Action action)
	{
		return actionTooltip(action);
	}

	public static String tooltipFor(Action action)
	{
		return actionTooltip(action);
	}

	public static String tooltipOf(Action action)
	{
		return actionTooltip(action);
	}

	/** The text, with the resource's description when the text is empty. */
	public static String localize(String text, Resource res)
	{
		return tooltipText(text, res);
	}

	public static String resourceTooltip(String caption, Resource res)
	{
		return tooltipText(caption, res);
	}

	/** Tooltip text as shown: wrapped, and in HTML outside Latin locales. */
	public static String localize(String text)
	{
		return wrapHtml(text);
	}

	/** Gives the component the tooltip of the text, with the resource's description when the text is empty. */
	public static void localize(JComponent comp, String text, Resource res)
	{
		setLabelTooltip(comp, text, res);
	}

	/** Gives the component (a menu item whose label may be cut short) the whole text as its tooltip. */
	public static void localize(JComponent comp, String text)
	{
		// A null description leaves the text, with any shortcut for a null key and wrapped, as the
		// whole tooltip.
		comp.setToolTipText(tooltipFromText(text, null));
	}

	public static void register(JComponent comp, String text)
	{
		localize(comp, text);
	}

	public static void setHelpText(JComponent comp, String text)
	{
		comp.setToolTipText(wrapHtml(text));
	}

	public static void showTooltip(JComponent component, String label, int xLoc, int yLoc)
	{
		showPopupTip(component, label, xLoc, yLoc);
	}

	public static void hideTooltip(JComponent component)
	{
		hidePopupTip(component);
	}

	public static JToolTip styleToolTip(JToolTip tip, Color foreground, Color background)
	{
		return styleTooltip(tip, foreground, background);
	}

	/**
	 * Both names return whether the label is clipped in its viewport.
	 */
	public static boolean isLabelEligible(JComponent labelComp, JLabel label)
	{
		return isLabelClipped(labelComp, label);
	}

	public static boolean isToolTipNeeded(JComponent labelComp, JLabel label)
	{
		return isLabelClipped(labelComp, label);
	}

	/** The tooltip of the resource: its description, wrapped as HTML. */
	public static String t(Resource res)
	{
		return descriptionTooltip(res);
	}

	/** Sets the text of the button or menu item and names it after that text when it has no name. */
	public static void setText(AbstractButton button, String text)
	{
		button.setText(text);
		ComponentNames.setComponentName(button, text);
	}

	/**
	 * Sets the text of the button to that of the resource and the resource to the button, so its
	 * tooltip and name follow.
	 */
	public static void setText(AbstractButton button, Resource res)
	{
		if (button == null || res == null)
		{
			return;
		}
		// The button's text is the description itself. Outside ResourceHolder,
		// setDescriptionTooltip then compares the description with that text, so a description
		// such as 'Open' matches the label just set and labelTooltip drops it.
		setText(button, res.getDescription());
		if (button instanceof ResourceHolder)
		{
			((ResourceHolder) button).setResource(res);
		}
		else
		{
			setDescriptionTooltip(button, res);
		}
	}

	/** Gives the button of a standard dialog (a file chooser's Open, Cancel) the resource's tooltip and name. */
	public static void localizeButton(AbstractButton button, Resource res)
	{
		if (button == null || res == null)
		{
			return;
		}
		setDescriptionTooltip(button, res);
		// The resource's enum name is used only when the button has no name yet.
		if (!StringUtils2.isValid(button.getName()))
		{
			button.setName(res.getEnumName());
		}
	}
}
