package edu;

/**
 * A callback the bridge runs for the game, for example the show call of a task or the reward of
 * a video.
 */
public abstract class Cb {
	/**
	 * Implementations choose the thread they run on; Cb itself schedules nothing.
	 */
	public abstract void callback();
}
