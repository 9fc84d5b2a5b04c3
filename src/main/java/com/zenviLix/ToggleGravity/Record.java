/*
 * Per-slot distance record tied to its GameScreen; GameScreen creates five of them.
 */
package com.zenviLix.ToggleGravity;

final class Record {
	final GameScreen screen;
	public float distance;
	public float maxDistance;
	public boolean recorded;
	Record(GameScreen screen) {
		this.screen = screen;
		distance = 0;
		maxDistance = 0;
		recorded = false;
	}
}
