/*
 * Names the edge of a component that an icon is placed on.
 */
package ui.utils.swing;

public enum IconSide {

		LINE_START,
		LINE_END;


		public static IconSide parse(String s) {
			return IconSide.valueOf(IconSide.class, s);
		}
	}
