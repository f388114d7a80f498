package de.javasoft.plaf.synthetica;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicMenuUI;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Stand-in for the Synthetica look and feel (not served). It hands on to Swing's own Metal look and
 * feel, which the JIDE extension knows on every platform; theme values are read from the UI
 * defaults, where the application puts its "Synthetica.*" keys.
 */
public class SyntheticaLookAndFeel extends MetalLookAndFeel {

    @Override
    public String getName() {
        return "Synthetica";
    }

    @Override
    public String getID() {
        return "Synthetica";
    }

    @Override
    public String getDescription() {
        return "Synthetica stand-in on Metal";
    }

    @Override
    protected void initClassDefaults(UIDefaults table) {
        super.initClassDefaults(table);
        table.put("MenuUI", MenuUI.class.getName());
    }

    /**
     * Returns the color stored under the key in the UI defaults, for the component's locale, or null
     * when none is set.
     */
    public static Color getColor(String key, Component component) {
        Locale locale = component != null ? component.getLocale() : Locale.getDefault();
        return UIManager.getColor(key, locale);
    }

    /**
     * The menus' look: the text of a menu of the menu bar takes the colour of
     * "Synthetica.menu.toplevel.textColor" ("...textColor.selected" while it is open), when set.
     */
    public static class MenuUI extends BasicMenuUI {

        public static ComponentUI createUI(JComponent component) {
            return new MenuUI();
        }

        @Override
        protected void paintText(Graphics g, JMenuItem item, Rectangle textRect, String text) {
            String key = item.isSelected() ? "Synthetica.menu.toplevel.textColor.selected" : "Synthetica.menu.toplevel.textColor";
            Color color = item instanceof JMenu menu && menu.isTopLevelMenu() && item.isEnabled() ? getColor(key, item) : null;
            if (color == null) {
                super.paintText(g, item, textRect, text);
                return;
            }
            g.setColor(color);
            BasicGraphicsUtils.drawStringUnderlineCharAt(item, (Graphics2D) g, text, item.getDisplayedMnemonicIndex(),
                textRect.x, textRect.y + g.getFontMetrics().getAscent());
        }
    }
}
