/*
 * Carries seventeen optional Integer display settings for the terms dialog and converts them to
 * and from a 17-element list in one fixed order, which lets TermsImpl pass them as the "uiConfig"
 * Integer list extra of the dialog intent. The two conversion methods share that index order, so a
 * field added, removed or moved must change both together.
 */
package com.velteno.libterms;

import java.util.ArrayList;
import java.util.List;

public final class TermsUIConfig {

	public Integer introTitleColor;
	public Integer introTextColor;
	public Integer labelColor;
	public Integer linkButtonTextColor;
	public Integer acceptButtonTextColor;
	public Integer declineButtonTextColor;
	public Integer ageEditTextColor;

	public Integer acceptButtonBackgroundImage;
	public Integer declineButtonBackgroundImage;
	public Integer linkButtonBackgroundImage;
	public Integer activityBackgroundImage;
	public Integer ageEditTextBackgroundImage;

	public Integer ageSeekBarProgressImage;
	public Integer ageSeekBarThumbImage;
	public Integer ageSeekBarTextBackgroundImage;
	public Integer ageSeekBarTextColor;
	public Integer linkTextColor;

	public TermsUIConfig() {}

	/**
	 * Throws IllegalArgumentException for a null list or any size other than 17; null elements are
	 * accepted and copied as null.
	 */
	public static TermsUIConfig uiConfigFromList(List<Integer> list) {
		if (list != null && list.size() == 17) {
			TermsUIConfig config = new TermsUIConfig();
			config.introTitleColor = list.get(0);
			config.introTextColor = list.get(1);
			config.labelColor = list.get(2);
			config.linkButtonTextColor = list.get(3);
			config.acceptButtonTextColor = list.get(4);
			config.declineButtonTextColor = list.get(5);
			config.ageEditTextColor = list.get(6);
			config.acceptButtonBackgroundImage = list.get(7);
			config.declineButtonBackgroundImage = list.get(8);
			config.linkButtonBackgroundImage = list.get(9);
			// Indices 10 and 11 hold ageEditTextBackgroundImage then activityBackgroundImage, the
			// reverse of the field declaration order; uiConfigAsArrayList uses the same order, so
			// a round trip keeps each value in its field.
			config.ageEditTextBackgroundImage = list.get(10);
			config.activityBackgroundImage = list.get(11);
			config.ageSeekBarTextBackgroundImage = list.get(12);
			config.ageSeekBarProgressImage = list.get(13);
			config.ageSeekBarThumbImage = list.get(14);
			config.ageSeekBarTextColor = list.get(15);
			config.linkTextColor = list.get(16);
			return config;
		}
		else {
			throw new IllegalArgumentException("Incorrect arrayList supplied");
		}
	}

	/**
	 * Adds each of the 17 fields exactly once, unset ones as null, so the result always passes the
	 * size check in uiConfigFromList.
	 */
	public ArrayList<Integer> uiConfigAsArrayList() {
		ArrayList<Integer> propArray = new ArrayList<Integer>(17);
		propArray.add(this.introTitleColor);
		propArray.add(this.introTextColor);
		propArray.add(this.labelColor);
		propArray.add(this.linkButtonTextColor);
		propArray.add(this.acceptButtonTextColor);
		propArray.add(this.declineButtonTextColor);
		propArray.add(this.ageEditTextColor);
		propArray.add(this.acceptButtonBackgroundImage);
		propArray.add(this.declineButtonBackgroundImage);
		propArray.add(this.linkButtonBackgroundImage);
		propArray.add(this.ageEditTextBackgroundImage);
		propArray.add(this.activityBackgroundImage);
		propArray.add(this.ageSeekBarTextBackgroundImage);
		propArray.add(this.ageSeekBarProgressImage);
		propArray.add(this.ageSeekBarThumbImage);
		propArray.add(this.ageSeekBarTextColor);
		propArray.add(this.linkTextColor);
		return propArray;
	}
}
