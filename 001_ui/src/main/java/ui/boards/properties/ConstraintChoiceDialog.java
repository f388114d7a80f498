package ui.boards.properties;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import ui.boards.widgets.BaseDialog;
import ui.frmwork.resources.Resource;

/**
 * Asks one question with up to seven answers, of which one is chosen; an answer whose text is
 * null is not offered. getSelection gives the place of the answer chosen (0 to 6) in the order
 * they were given, the first offered being chosen at the start.
 */
public class ConstraintChoiceDialog extends BaseDialog {

	/**
	 * Asking must be answered: setCancelable(false) below keeps the dialog from closing without a
	 * choice.
	 */
	private static final long serialVersionUID = 1L;

	/** The most answers the dialog offers. */
	public static final int CHOICES = 7;

	private final String question;
	private final String[] texts = new String[CHOICES];
	private final Resource[] resources = new Resource[CHOICES];
	private final JRadioButton[] buttons = new JRadioButton[CHOICES];

	/**
	 * The answers come in pairs of text and resource, in the order their places are numbered. A
	 * null text leaves its place out, but the other places keep their numbers.
	 */
	public ConstraintChoiceDialog(Component parent, String question, String text0, Resource resource0, String text1,
			Resource resource1, String text2, Resource resource2, String text3, Resource resource3, String text4,
			Resource resource4, String text5, Resource resource5, String text6, Resource resource6) {
		super(parent, "Location Constraints");
		this.question = question;
		String[] t = { text0, text1, text2, text3, text4, text5, text6 };
		Resource[] r = { resource0, resource1, resource2, resource3, resource4, resource5, resource6 };
		// Both arrays are always filled to CHOICES, so indexes 0 to 6 hold whether or not an
		// answer is given.
		System.arraycopy(t, 0, texts, 0, CHOICES);
		System.arraycopy(r, 0, resources, 0, CHOICES);
		setCancelable(false);
		initDialog();
	}

	@Override
	protected Component createMainPanel() {
		JPanel panel = new JPanel(new BorderLayout(0, 8));
		// The & is replaced first; otherwise the & of each &lt; would be escaped again. A null
		// question shows an empty label.
		panel.add(new JLabel("<html>" + (question != null ? question.replace("&", "&amp;").replace("<", "&lt;") : "")
				+ "</html>"), BorderLayout.NORTH);
		JPanel answers = new JPanel(new GridLayout(0, 1, 0, 2));
		ButtonGroup group = new ButtonGroup();
		// The first answer offered starts selected, even when places before it are null. For
		// example, with text0 null, place 1 starts chosen.
		boolean first = true;
		for (int i = 0; i < CHOICES; i++) {
			if (texts[i] == null) {
				continue;
			}
			buttons[i] = new JRadioButton(texts[i], first);
			if (resources[i] != null) {
				buttons[i].setName(resources[i].getEnumName());
			}
			first = false;
			group.add(buttons[i]);
			answers.add(buttons[i]);
		}
		panel.add(answers, BorderLayout.CENTER);
		return panel;
	}

	/** The place (0 to 6) of the answer chosen; -1 when none is offered. */
	public int getSelection() {
		// Only places that got a button can be chosen. With every text null no button exists, and
		// the loop ends at -1.
		for (int i = 0; i < CHOICES; i++) {
			if (buttons[i] != null && buttons[i].isSelected()) {
				return i;
			}
		}
		return -1;
	}
}
