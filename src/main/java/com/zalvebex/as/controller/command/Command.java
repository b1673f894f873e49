package com.zalvebex.as.controller.command;

/**
 * An action an ad asks for.
 */
public interface Command {
	void execute();
}
