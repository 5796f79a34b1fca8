/*
 * Loads each listed MIDI resource into a realized player when constructed, keeping volume controls
 * in a parallel array with the same index. play stops all players before starting the chosen one,
 * so only one sequence sounds at a time. A resource that fails to load leaves a null slot, which
 * play and setVolume skip.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class MidiPlayer {
	/**
	 * The length of this array sizes both player arrays, and each index is the sequence number
	 * passed to play and setVolume.
	 */
	public final String[] musicFiles = { "/res/music.mid" };

	private Player[] players = new Player[this.musicFiles.length];

	private VolumeControl[] volumeControls = new VolumeControl[this.musicFiles.length];

	public int volume = 70;

	public MidiPlayer() {
		for (int i = 0; i < this.players.length; i++) {
			InputStream inputStream;
			// A missing resource, or any exception during creation, leaves that slot null.
			if ((inputStream = getClass().getResourceAsStream(this.musicFiles[i])) != null)
				try {
					this.players[i] = Manager.createPlayer(inputStream, "audio/midi");
					if (this.players[i] != null) {
						// Realizing first lets getControl return the VolumeControl.
						this.players[i].realize();
						this.volumeControls[i] = (VolumeControl) this.players[i].getControl("VolumeControl");
					}
				} 
				catch (Exception exception) {}
		}
	}

	public final void play(int sequenceNumber, int loopCount) {
		try {
			if (this.players[sequenceNumber] != null) {
				stop();
				this.players[sequenceNumber].setLoopCount(loopCount);
				this.players[sequenceNumber].start();
			}
		} 
		catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public final void setVolume(int sequenceNumber, int newVolume) {
		// For example, 92 becomes 0, and -1 becomes 91.
		this.volume = newVolume;
		// Volume wraps around past either end of the 0..91 range
		if (this.volume < 0)
			this.volume = 91;
		else if (this.volume > 91)
			this.volume = 0;
		if (this.volumeControls[sequenceNumber] != null)
			this.volumeControls[sequenceNumber].setLevel(this.volume);
	}

	public final void stop() {
		if (this.players != null)
			try {
				// Stops every player, not just the one last started.
				for (int i = 0; i < this.players.length; i++)
					this.players[i].stop();
			} catch (Exception exception) {
				exception.printStackTrace();
			}
	}
}
