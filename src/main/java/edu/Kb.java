package edu;

/**
 * The executor the game hands to a task; its done callback runs when a video reward is verified.
 */
public class Kb {
	private final Cb doneCallback;

	public Kb(Cb doneCallback) {
		this.doneCallback = doneCallback;
	}

	/**
	 * Whatever the constructor got, null included; Kb does not check it.
	 */
	public Cb getDoneCallback() {
		return doneCallback;
	}
}
