package com.zalvebex.ads.adapters;

public enum LeadboltAdAdapter$State {
	Loading, Available, Displaying, Displayed, Idle;

	/**
	 * Idle can only go to Loading, and Displayed can only go to Idle. Available can reload,
	 * display or reset.
	 */
	public boolean canTransitionTo(LeadboltAdAdapter$State otherState) {
		boolean validTransition = false;
		if (this == Loading) {
			validTransition = otherState == Idle || otherState == Available;
		} else if (this == Available) {
			validTransition = otherState == Loading || otherState == Displaying || otherState == Idle;
		} else if (this == Displaying) {
			validTransition = otherState == Displayed || otherState == Idle;
		} else if (this == Displayed) {
			validTransition = otherState == Idle;		
		} else {
			validTransition = otherState == Loading;
		}
		return validTransition;
	}
}
