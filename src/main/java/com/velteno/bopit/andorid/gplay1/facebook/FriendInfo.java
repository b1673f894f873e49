/*
 * Holds one entry of the friend list that FriendsLoader builds: an id and a display name.
 */
package com.velteno.bopit.andorid.gplay1.facebook;

class FriendInfo {
	String friendId;
	String friendName;
	final FacebookHelper manager;

	FriendInfo(FacebookHelper manager) {
		super();
		this.manager = manager;
	}
	
}
