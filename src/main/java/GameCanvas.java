/*
 * Draws a status screen and turns key presses into music, volume and pause controls. The
 * constructor creates the shared MidiPlayer in GameController, sets running and starts a thread on
 * run(), which redraws a white screen with one line of text about every 50 ms while running stays
 * true. keyPressed flips musicOn or paused, or moves the volume by 7, and the Exit command calls
 * the MIDlet's exit.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * The game screen. The game's own art is missing, so it draws a blank screen with one line of
 * status.
 */
public class GameCanvas extends javax.microedition.lcdui.game.GameCanvas implements Runnable, CommandListener {
	public static boolean running, paused, musicOn;

	private Game_MIDlet midlet;

	public GameCanvas(boolean suppressKeyEvents, Game_MIDlet midlet) {
		super(suppressKeyEvents);
		this.midlet = midlet;
		// Set before the thread starts because run() reads its volume from the first frame on.
		GameController.midiPlayer = new MidiPlayer();
		GameController.started = true;
		this.addCommand(new Command("Exit", Command.EXIT, 1));
		this.setCommandListener(this);
		running = true;
		new Thread(this).start();
	}

	public void run() {
		Graphics graphics = this.getGraphics();
		while (running) {
			graphics.setColor(0xFFFFFF);
			graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
			graphics.setColor(0);
			graphics.drawString(paused ? "Paused" : (musicOn ? "Music on " : "Music off ")
					+ GameController.midiPlayer.volume, 0, 0, Graphics.TOP | Graphics.LEFT);
			this.flushGraphics();
			try {
				Thread.sleep(50);
			} catch (InterruptedException exception) {}
		}
	}

	protected void keyPressed(int keyCode) {
		MidiPlayer midiPlayer = GameController.midiPlayer;
		// Keys are matched by game action, not by raw key code.
		switch (this.getGameAction(keyCode)) {
		case FIRE:
			musicOn = !musicOn;
			if (musicOn)
				midiPlayer.play(0, -1);
			else
				midiPlayer.stop();
			break;
		case LEFT:
			midiPlayer.setVolume(0, midiPlayer.volume - 7);
			break;
		case RIGHT:
			midiPlayer.setVolume(0, midiPlayer.volume + 7);
			break;
		case GAME_A:
			paused = !paused;
		}
	}

	public void commandAction(Command command, Displayable displayable) {
		this.midlet.exit();
	}
}
