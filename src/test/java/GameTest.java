/*
 * Boots Game_MIDlet through MicroEmulator's headless host before each case, waits for its canvas
 * to be shown, then presses keys by game action and checks static flags and a player's state.
 * start() polls up to 100 times at 20 ms, about two seconds, for the display to show
 * GameController.canvas, and exit() ends the MIDlet after each case so the next start builds a new
 * one.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.media.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs Game_MIDlet in MicroEmulator's headless host and drives it as a user does.
 */
public class GameTest {
	private Game_MIDlet midlet;

	private GameCanvas canvas;

	@Before
	public void start() throws Exception {
		Headless.main(new String[] { "--appclassloader", "system", "Game_MIDlet" });
		this.midlet = (Game_MIDlet) MIDletBridge.getCurrentMIDlet();
		for (int i = 0; i < 100 && Display.getDisplay(this.midlet).getCurrent() != GameController.canvas; i++)
			Thread.sleep(20);
		this.canvas = GameController.canvas;
	}

	@After
	public void exit() {
		this.midlet.exit();
	}

	private void press(int gameAction) {
		// Turns the game action back into a key code so keyPressed goes through the same
		// getGameAction lookup as real input.
		this.canvas.keyPressed(this.canvas.getKeyCode(gameAction));
	}

	private int state() throws Exception {
		// Reads MidiPlayer's private players array by reflection and reports the state of its
		// first entry.
		Field players = MidiPlayer.class.getDeclaredField("players");
		players.setAccessible(true);
		return ((Player[]) players.get(GameController.midiPlayer))[0].getState();
	}

	@Test
	public void startShowsCanvasAndLoadsMusic() throws Exception {
		assertSame(this.canvas, Display.getDisplay(this.midlet).getCurrent());
		assertTrue(GameController.started && GameCanvas.running);
		assertEquals(Player.REALIZED, state());
	}

	@Test
	public void musicKeyStartsAndStopsPlayer() throws Exception {
		press(Canvas.FIRE);
		assertEquals(Player.STARTED, state());
		press(Canvas.FIRE);
		assertEquals(Player.PREFETCHED, state());
	}

	@Test
	public void pauseStopsMusicAndResumeRestartsItOnlyWhenOn() throws Exception {
		press(Canvas.FIRE);
		this.midlet.pauseApp();
		assertEquals(Player.PREFETCHED, state());
		this.midlet.startApp();
		assertEquals(Player.STARTED, state());
		press(Canvas.FIRE);
		this.midlet.pauseApp();
		this.midlet.startApp();
		assertEquals(Player.PREFETCHED, state());
	}

	@Test
	public void volumeKeysWrapAtBothEnds() {
		press(Canvas.RIGHT);
		// Each press adds 7, and the test expects 77 after one press, then 0 after three more, so
		// steps past the top wrap to 0, and one step down from 0 is expected to give 91.
		assertEquals(77, GameController.midiPlayer.volume);
		press(Canvas.RIGHT);
		press(Canvas.RIGHT);
		press(Canvas.RIGHT);
		assertEquals(0, GameController.midiPlayer.volume);
		press(Canvas.LEFT);
		assertEquals(91, GameController.midiPlayer.volume);
	}

	@Test
	public void pauseKeyFlipsPaused() {
		press(Canvas.GAME_A);
		assertTrue(GameCanvas.paused);
		press(Canvas.GAME_A);
		assertFalse(GameCanvas.paused);
	}

	@Test
	public void exitClearsFlagsAndDestroysMidletSoNextStartIsFresh() throws Exception {
		press(Canvas.FIRE);
		press(Canvas.GAME_A);
		this.canvas.commandAction(new Command("Exit", Command.EXIT, 1), this.canvas);
		assertFalse(GameCanvas.running || GameCanvas.paused || GameCanvas.musicOn || GameController.started);
		assertNotSame(this.midlet, MIDletBridge.getCurrentMIDlet());
		GameCanvas old = this.canvas;
		// Booting again checks that a second start builds a new canvas instead of reusing the old
		// one.
		start();
		assertNotSame(old, this.canvas);
	}
}
