// Stand-in for the 2D engine: multi-touch exception.
package org.anddev.andengine.extension.input.touch.exception;

public class MultiTouchException extends Exception {
}
