/*
 * Operations the game needs from the platform: ad visibility, sign-in state, three score
 * submissions and a leaderboard view.
 */
package com.zenviLix.ToggleGravity;

public interface PlatformServices {
	public void setAdsVisible(boolean visible);
	public void signIn();
	public void submitAverageScore(int score);
	public void submitTotalScore(int score);
	public void submitFirstDistanceScore(int score);
	public void showLeaderboard();
	public boolean isSignedIn();
}
