// Stand-in for the 2D engine: multi-touch controller.
package org.anddev.andengine.extension.input.touch.controller;

import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;

public class MultiTouchController {
	public MultiTouchController() throws MultiTouchException {
	}
}
