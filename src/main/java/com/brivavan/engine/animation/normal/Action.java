package com.brivavan.engine.animation.normal;

/**
 * A list of frames, each shown for its duration in milliseconds.
 */
public class Action {
	public Frame[] frames;
	public int[] durations;

	public Action(Frame[] frames, int[] durations) {
		this.frames = frames;
		this.durations = durations;
	}

	/** Frame j of the action. */
	public Frame getFrame(int j) {
		return frames[j];
	}
}
