package ui.views;

import com.jidesoft.editor.marker.MarkerArea;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

import ui.views.editor.actions.CodeEditorBase;

/**
 * The marker stripe at the right of the Tcl console: the bars of its errors and warnings over the
 * whole log, and at the top an eye that an {@link EyePainter} paints for the whole log.
 */
class ConsoleMarkerArea extends MarkerArea {

	private static final long serialVersionUID = 1L;

	private EyePainter eyePainter;
	private final JComponent eye = new JComponent() {
		private static final long serialVersionUID = 1L;

		@Override
		protected void paintComponent(Graphics g) {
			if (eyePainter != null) {
				eyePainter.paintEye(this, g);
			}
		}
	};

	ConsoleMarkerArea(CodeEditorBase editor) {
		super(editor);
		// The painted eye is a bare component with no size of its own, so it needs one here.
		eye.setPreferredSize(new Dimension(12, 12));
	}

	/** Replaces the stripe's eye with one that the painter paints. */
	void setEyePainter(EyePainter painter) {
		eyePainter = painter;
		// The stripe's own eye is removed before the painted one takes the north place.
		remove(super.getMarkerEye());
		add(eye, BorderLayout.NORTH);
		revalidate();
		repaint();
	}

	@Override
	public JComponent getMarkerEye() {
		// Until a painter is set, callers get the stripe's own eye.
		return eyePainter != null ? eye : super.getMarkerEye();
	}

}
