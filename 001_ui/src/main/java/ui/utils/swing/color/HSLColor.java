package ui.utils.swing.color;

import java.awt.Color;

/**
 * Wrapper to work with Colors in the HSL color scale
 */
public class HSLColor {

	private Color color;
	/**
	 * Hue is in degrees from 0 to 360, saturation and lightness are from 0 to 100, and alpha is
	 * kept separately from 0 to 1.
	 */
	private float hsl[];
	private float alpha;

	/**
	 * Convert the Color to a HSL value
	 */
	public HSLColor(Color color) {
		this.color = color;
		this.hsl = toHsl(color);
		// Alpha is scaled from 0..255 to 0..1, so 128 becomes about 0.502.
		this.alpha = color.getAlpha() / 255f;
	}

	public HSLColor(float h, float s, float l) {
		this(h, s, l, 1f);
	}

	public HSLColor(float h, float s, float l, float a) {
		this.hsl = new float[] { h, s, l };
		this.alpha = a;
		this.color = toColorWithAlpha(this.hsl, this.alpha);
	}

	public HSLColor(float[] hsl) {
		this(hsl, 1f);
	}

	public HSLColor(float[] hsl, float a) {
		// The array is stored, not copied, and getHslArray returns this same array. Changing it
		// alters later withHue, darker and similar results, but not the cached getColor.
		this.hsl = hsl;
		this.alpha = a;
		this.color = toColorWithAlpha(this.hsl, this.alpha);
	}

	public Color withHue(float newHue) {
		return hslToColorWithAlpha(newHue, hsl[1], hsl[2], alpha);
	}

	public Color withLightness(float newLightness) {
		return hslToColorWithAlpha(hsl[0], hsl[1], newLightness, alpha);
	}

	public Color withSaturation(float newSaturation) {
		return hslToColorWithAlpha(hsl[0], newSaturation, hsl[2], alpha);
	}

	public Color darker(float percent) {
		// Scales lightness down by a percentage: 60 with 25 gives 45.
		float newLightness = Math.max(0, hsl[2] * ((100 - percent) / 100f));
		return hslToColorWithAlpha(hsl[0], hsl[1], newLightness, alpha);
	}

	public Color brighter(float percent) {
		// Scales lightness up and caps it at 100: 60 with 50 gives 90, while 80 with 50 gives 120,
		// capped to 100.
		float newLightness = Math.min(100, hsl[2] * ((100 + percent) / 100f));
		return hslToColorWithAlpha(hsl[0], hsl[1], newLightness, alpha);
	}
	
	public float getAlpha() {
		return alpha;
	}

	/**
	 * Get the complement of a hue value
	 */
	public Color getComplement() {
		// Built with hslToColor, so the result is opaque whatever this color's alpha. A hue of 270
		// gives 90.
		return hslToColor((hsl[0] + 180f) % 360f, hsl[1], hsl[2]);
	}

	/**
	 * @return Hue value between 0 and 360
	 */
	public float getHue() {
		return hsl[0];
	}

	/**
	 * @return An array of 3 float values where the first value is the hue (0 to
	 *         360) and the last 2 values are the saturation and lightness (0 to
	 *         100).
	 */
	public float[] getHslArray() {
		return hsl;
	}

	/**
	 * @return Lightness value between 0 and 100
	 */
	public float getLightness() {
		return hsl[2];
	}

	public Color getColor() {
		return color;
	}

	/**
	 * @return Saturation value between 0 and 100
	 */
	public float getSaturation() {
		return hsl[1];
	}

	/**
	 * Creates a string representation of this Color.
	 * 
	 * @return String representation of this Color
	 */
	@Override
	public String toString() {
		return "HSLColor[h=" + hsl[0] + ",s=" + hsl[1]
				+ ",l=" + hsl[2] + ",alpha=" + alpha +"]";
	}
	
	/**
	 * Convert an RGB Color to HSL
	 */
	public static float[] toHsl(Color color) {
		float[] rgb = color.getRGBColorComponents(null);
		float r = rgb[0];
		float g = rgb[1];
		float b = rgb[2];

		float min = Math.min(r, Math.min(g, b));
		float max = Math.max(r, Math.max(g, b));
		float delta = max - min;

		float h = 0;
		s:
		{
			// A grey has no hue. Leaving here also keeps delta, which is zero, out of the
			// divisions below.
			if (max == min) {
				h = 0;
				break s;
			}

			if (max == r) {
				// The +360 lifts a negative (g - b) term and the % 360 below folds it back: r=1,
				// g=0, b=0.5 gives 330.
				h = (60 * (g - b) / delta) + 360;

			} else if (max == g) {
				h = (60 * (b - r) / delta) + 120;

			} else if (max == b) {
				h = (60 * (r - g) / delta) + 240;
			}

			h = h % 360;
		}

		float l = (max + min) / 2;

		float s = 0;
		q:
		{
			if (max == min) {
				s = 0;
				break q;
			}

			// Dividing by the sum, or by 2 minus the sum, keeps s within 0..1 for dark and light
			// colors alike.
			if (l <= .5f) {
				s = (max - min) / (max + min);
			} else {
				s = (max - min) / (2 - max - min);
			}
		}

		return new float[] { h, s * 100, l * 100 };
	}

	public static Color toColor(float[] hsl) {
		return toColorWithAlpha(hsl, 1);
	}
	
	public static Color toColorWithAlpha(float[] hsl, float alpha) {
		return hslToColorWithAlpha(hsl[0], hsl[1], hsl[2], alpha);
	}
	
	/**
	 * Convert a HSL color value to RGB
	 */
	public static Color hslToColor(float h, float s, float l) {
        return hslToColorWithAlpha(h, s, l, 1f);
    }
    
	public static Color hslToColorWithAlpha(float h, float s, float l, float alpha) {
    	
		s = Math.min(100, Math.max(0, s));
		l = Math.min(100, Math.max(0, l));
		alpha = Math.min(1, Math.max(0, alpha));
		
		// Must be fractions of 1
		h = (h % 360) / 360f;
		s /= 100f;
		l /= 100f;

		float q = 0;

		// Worked example: h=0, s=100, l=50 gives q=1 and p=0, hence red (1, 0, 0).
		if (l < 0.5) {
			q = l * (1 + s);
		} else {
			q = (l + s) - (s * l);
		}

		float p = 2 * l - q;

		// Color's float constructor rejects components below 0, so the channels are clamped here.
		float r = Math.max(0, HueToRGB(p, q, h + (1.0f / 3.0f)));
		float g = Math.max(0, HueToRGB(p, q, h));
		float b = Math.max(0, HueToRGB(p, q, h - (1.0f / 3.0f)));

        return new Color(r, g, b, alpha);
	}

	/**
	 * p and q bound the channel value. h is the hue shifted by a third of a turn per channel and
	 * wrapped once into 0..1.
	 */
	private static float HueToRGB(float p, float q, float h) {
		if (h < 0)
			h += 1;

		if (h > 1)
			h -= 1;

		if (6 * h < 1) {
			return p + ((q - p) * 6 * h);
		}

		if (2 * h < 1) {
			return q;
		}

		if (3 * h < 2) {
			return p + ((q - p) * 6 * ((2.0f / 3.0f) - h));
		}

		return p;
	}

}
