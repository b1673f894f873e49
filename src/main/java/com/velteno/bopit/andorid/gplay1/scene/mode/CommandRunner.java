package com.velteno.bopit.andorid.gplay1.scene.mode;

import com.velteno.bopit.andorid.gplay1.AdDismissListener;
import com.velteno.bopit.andorid.gplay1.AdManager;
import com.velteno.bopit.andorid.gplay1.scene.VoiceListener;
import com.velteno.bopit.andorid.gplay1.tutorial.Command;
import com.velteno.bopit.andorid.gplay1.util.GameState;

import java.util.ArrayList;

/**
 * One command on its own, in the game screen's menu layer: its text and looping demo (Demo), and
 * Try, which calls it again and again for the player to perform, with no score and no end. Help
 * starts it for a command, and the ads start it as the short game shown when no ad is available.
 */
public class CommandRunner extends Game {
	final Command command;
	Game previous;

	public CommandRunner(Command command) {
		super("kTutorialMode", 0);
		this.command = command;
		pauseDisabled = true;
	}

	@Override
	String title() {
		return "";
	}

	@Override
	boolean showsCards() {
		return false;
	}

	@Override
	public void start() {
		previous = GameState.getInstance().savedGame;
		showView();
		pool = new ArrayList<Command>();
		pool.add(command);
		loadCommandTextures();
		currentCommand = command;
		command.start(4);
		gameView.menuLayer.b(true);
		gameView.menuOverlayText.a(command.getTutorialText());
		playDemo();
	}

	@Override
	public void resume() {
		start();
	}

	public void playDemo() {
		stopTry();
		gameView.getCommandView(4).startCommand(command, true);
	}

	@Override
	public void startTry() {
		gameView.getCommandView(4).stopAll();
		active = true;
		playing = true;
		scheduleNext(0.5f);
	}

	public void stopTry() {
		playing = false;
		awaiting = false;
		nextCall = -1;
		VoiceListener.getInstance().pause();
		gameView.getCommandView(4).stopAll();
	}

	@Override
	Command pickCommand() {
		return command;
	}

	/** A miss only calls the command again. */
	@Override
	void onMiss() {
		scheduleNext(1.0f);
	}

	@Override
	public void stop() {
		stopTry();
		super.stop();
		GameState.getInstance().savedGame = previous;
	}

	/** Ends the short game shown in place of an ad: what waited for the ad goes on. */
	@Override
	public void end() {
		super.end();
		AdDismissListener listener = AdManager.getInstance().mfullAdDismissListener;
		if (listener != null) {
			AdManager.getInstance().setDismissListener(null);
			listener.onAdDismissed();
		}
	}
}
