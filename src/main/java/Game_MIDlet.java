/*
 * Manages the MIDlet lifecycle using flags shared through static fields of GameCanvas and
 * GameController. The first start builds and shows the game canvas, later starts resume the
 * background music, and exit clears the shared flags before destroying the MIDlet.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Game_MIDlet extends MIDlet {
	public final void startApp() throws MIDletStateChangeException {
		// When started is false, a new canvas is built and shown; otherwise this call is treated
		// as a resume after pauseApp.
		if(!GameController.started){
			GameController.canvas = new GameCanvas(false,this);
			Display.getDisplay(this).setCurrent(GameController.canvas);
		}else{
			if(GameCanvas.musicOn){
				// A loop count of -1 repeats the sequence indefinitely.
				GameController.midiPlayer.play(0,-1);
			}
		}
	}

	public final void pauseApp() {
		GameController.midiPlayer.stop();
	}

	public final void destroyApp(final boolean unconditional)
	throws MIDletStateChangeException {}
	
	public void exit(){
		GameCanvas.running = false;
		GameCanvas.paused = false;
		GameCanvas.musicOn = false;
		GameController.midiPlayer.stop();
		GameController.started = false;
		this.notifyDestroyed();
	}
}
