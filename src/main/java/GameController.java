/**
 * The state that Game_MIDlet and GameCanvas share.
 */
public class GameController {
	/**
	 * Set by the canvas constructor; expected false again after exit.
	 */
	public static boolean started;

	public static GameCanvas canvas;

	public static MidiPlayer midiPlayer;
}
