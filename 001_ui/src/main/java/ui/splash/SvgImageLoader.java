/*
 * Renders an SVG resource at a URL into a BufferedImage of the requested width and height using
 * Batik. A BufferedImageTranscoder holds the rendered image, which is read back after transcoding.
 * A parse failure becomes an IOException, which SneakyThrows lets escape without being declared.
 */
package ui.splash;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

import lombok.SneakyThrows;

import org.apache.batik.dom.svg.SVGDOMImplementation;
import org.apache.batik.transcoder.TranscoderException;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscodingHints;
import org.apache.batik.transcoder.image.ImageTranscoder;

public class SvgImageLoader
{
	@SneakyThrows
	public static BufferedImage loadSvgImage(URL url, float width, float height)
	{
		ImageTranscoder transcoder = new BufferedImageTranscoder();
		transcoder.setTranscodingHints(createTranscodingHints(width, height));
		try
		{
			// The stream from url.openStream goes straight to Batik; an IOException from opening
			// it also escapes through SneakyThrows.
			TranscoderInput input = new TranscoderInput(url.openStream());
			String uri = null;
			// The URI gives the document a base for resolving relative references; if the URL
			// cannot convert to a URI, the base stays null and loading continues.
			try
			{
				uri = url.toURI().toString();
			}
			catch (URISyntaxException e)
			{
				uri = null;
			}
			input.setURI(uri);
			// A null output works here because writeImage ignores it and the transcoder keeps the
			// image itself.
			transcoder.transcode(input, null);
		}
		catch (TranscoderException e)
		{
			throw new IOException("Error parsing SVG file " + url, e);
		}
		// The cast holds because the transcoder was created as a BufferedImageTranscoder above.
		return ((BufferedImageTranscoder)transcoder).getImage();
	}
	
	private static TranscodingHints createTranscodingHints(float width, float height)
	{
		TranscodingHints hints = new TranscodingHints();
		// Width and height hints fix the rendered size; Batik scales the drawing to fit them.
		hints.put(ImageTranscoder.KEY_WIDTH, new Float( width));
		hints.put(ImageTranscoder.KEY_HEIGHT, new Float( height));
		hints.put(ImageTranscoder.KEY_DOM_IMPLEMENTATION, SVGDOMImplementation.getDOMImplementation());
		// The document must have an svg root in the SVG namespace, and XML validation is turned
		// off.
		hints.put(ImageTranscoder.KEY_DOCUMENT_ELEMENT_NAMESPACE_URI, "http://www.w3.org/2000/svg");
		hints.put(ImageTranscoder.KEY_DOCUMENT_ELEMENT, "svg");
		hints.put(ImageTranscoder.KEY_XML_PARSER_VALIDATING, Boolean.FALSE);
		return hints;
	}
}
