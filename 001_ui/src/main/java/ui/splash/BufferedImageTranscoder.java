/*
 * Batik image transcoder that keeps the ARGB image it creates and leaves writeImage empty, so
 * callers read the rendered result through getImage instead of an output stream.
 */
package ui.splash;

import java.awt.image.BufferedImage;

import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.ImageTranscoder;

class BufferedImageTranscoder extends ImageTranscoder
{
	private BufferedImage image;
	
	@Override
	public BufferedImage createImage(int width, int height)
	{
		image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		return image;
	}
	
	@Override
	public void writeImage(BufferedImage img, TranscoderOutput output) {}
	
	BufferedImage getImage()
	{
		return image;
	}
}
