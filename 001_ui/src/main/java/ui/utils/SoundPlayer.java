/*
 * Plays the file on a Java Sound Clip. The stream is buffered because
 * AudioSystem.getAudioInputStream needs mark and reset support, and any failure is logged through
 * AppEnvironment.
 */
package ui.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

class SoundPlayer implements Runnable
{
	final File file;

	SoundPlayer(File file)
	{
		this.file = file;
	}

	public
	void run()
	{
		try {
			Clip clip = AudioSystem.getClip();
			clip.addLineListener(new ClipLineListener(this));

			InputStream path = new FileInputStream(file);
			InputStream bufferedIn = new BufferedInputStream(path);
			clip.open(AudioSystem.getAudioInputStream(bufferedIn));
			clip.start();
		}
		catch (Exception e) {
			AppEnvironment.logError(e);
		}
	}
}
