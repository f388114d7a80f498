/*
 * Formats label text. wrapText reflows text into HTML lines measured in pixels against a fifth of
 * the screen width. createLabel and updateLabel build and refresh a name-and-unit label only for
 * CONTINUOUS params, and updateLabel accepts the null that createLabel returns for other value
 * types.
 */
package ui.param.editor;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

import javax.swing.UIDefaults;
import javax.swing.UIManager;

import ui.frmwork.HCEDGuiParam;
import ui.frmwork.ParamDescriptor;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.ResourceLabel;

public class LabelUtils {

    // Disegna la label iterando le parole contenute. Le forzature di a capo "<br>" vengono rimosse nel primo ciclo di modifiche.
    // Controlla, parola per parola, se la stringa raggiunge la max lunghezza della label, tenendo conto che "<ul><lu>....</li></ul>"
    // sono stringhe di lunghezza nulla, appesantiscono le label in modo preformattato, quindi viene tenuto conto del costo e dell'indentazione
    // Comunque la scritta è in html
    public static String wrapText(Component con, String text) {
        // Each of the three replaceAll passes runs once, so a run of three spaces becomes two, and
        // the later split then yields an empty token.
        String newText = text.replaceAll("<br>", "");
        newText = newText.replaceAll("\n", " ");
        newText = newText.replaceAll("  ", " ");

        // On a screen 1920 pixels wide, the limit is 384 pixels per line.
        int maxLen = SwingUtils.getScreenSize().width / 5;

        Font font = null;
        UIDefaults defaults = UIManager.getDefaults();
        Enumeration<Object> keys = defaults.keys();
        // Keeps the last Font that the UIDefaults enumeration yields, and falls back to 96-point
        // Dialog when none is found.
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            Object value = defaults.get(key);
            if (value != null && value instanceof Font) {
                font = UIManager.getFont(key);
            }
        }

        if (font == null) {
            font = new Font("Dialog", Font.PLAIN, 96);
        }

        FontMetrics fm = con.getFontMetrics(font);

        List<String> elements = Arrays.asList(newText.split(" "));

        int i = 0;
        int row = 0;
        LinkedList<String> listLine = new LinkedList<String>();
        // Each add inserts at index row, so this empty placeholder always stays last, and the
        // output loop over 0..row reads exactly the lines that were added.
        listLine.add(row, "");
        int indentamento = 0;
        String previousWord = "";
        String line = "";
        int localCost = 0;
        boolean isUl = false;
        while (i < elements.size()) {
            String word = elements.get(i);
            boolean validWord = false;
            if (word.compareTo("<ul><li>") == 0) {
                listLine.add(row, line + "<br/>");
                line = word;
                isUl = true;
                row++;
                validWord = true;
            } else if (word.compareTo("</li><li>") == 0) {
                listLine.add(row, line + "</li>");
                line = "<li>";
                row++;
                validWord = true;
            } else if (word.compareTo("</li></ul>") == 0) {
                listLine.add(row, line + word);
                line = "";
                row++;
                validWord = true;
                isUl = false;
            }

            // Inside a list each line is charged 40 extra pixels for indentation, and the equals
            // test keeps a marker that has just become the line from being measured twice.
            localCost = isUl ? 40 : 0; // indentamento
            int width;
            if (!line.equals(word)) {
                width = fm.stringWidth(line) + fm.stringWidth(word) + localCost;
            } else {
                width = fm.stringWidth(line) + localCost;
            }

            if (width < maxLen) {
                if (!validWord) {
                    if (word.contains("<br/>")) {
                        listLine.add(row, line + word);
                        row++;
                        line = "";
                    } else {
                        line += " " + word;
                    }
                }

                i++;
            } else {
                // An overlong word on an empty line is placed alone and consumed, so the loop
                // always advances; otherwise i stays put and the word is retried on the next line.
                // For example, with a 384-pixel limit, a 350-pixel line and a 50-pixel word, the
                // line is closed with "<br/>" and the word starts the next one.
                if (line.isEmpty()) {
                    line = word;
                    i++;
                }

                if (word.compareTo("<br/><br/>") != 0) {
                    line += "<br/>";
                }
                listLine.add(row, line);
                row++;
                line = "";
            }

            if (i == elements.size()) {
                listLine.add(row, line);
            }
        }

        StringBuilder sb = new StringBuilder();
        for (int j = 0; j <= row; j++) {
            int m = fm.stringWidth(listLine.get(j));
            sb.append(listLine.get(j));
        }

        return sb.toString();
    }

    public static ResourceLabel createLabel(ParamDescriptor param, HCEDGuiParam guiParam) {
        ResourceLabel paramName = null;
        if (param.getValueType() == ParamDescriptor.CONTINUOUS) {
            paramName = SwingUtils.createParamLabel(param.getName(), param.getUnit());
        }

        return paramName;
    }

    public static void updateLabel(ParamDescriptor param, ResourceLabel paramName) {
        if ((paramName != null) && (param.getValueType() == ParamDescriptor.CONTINUOUS)) {
            paramName.setText(SwingUtils.formatParamLabel(param.getName(), param.getUnit()));
        }
    }
}
