/*
 * Holds one shell command's text, its collected stdout and stderr lines, and its exit code, which
 * stays -1 until one is parsed. It also carries the broken and sessionClosed flags; success needs
 * both to be false and the exit code to be zero.
 */
package tiny.lib.misc.root;

import java.util.ArrayList;
import java.util.List;

public class CommandResult {
	public final String command;
	public final List<String> stdout;
	public final List<String> stderr;
	public Process process;
	public boolean broken, sessionClosed;
	public int exitCode;

	public CommandResult(String s) {
		broken = false;
		sessionClosed = false;
		exitCode = -1;
		command = s;
		stdout = new ArrayList<String>();
		stderr = new ArrayList<String>();
	}

	public boolean isSuccess() {
		return !sessionClosed && !broken && exitCode == 0;
	}

	/**
	 * True for any failed result or any non-blank stderr line; stdout lines are not considered.
	 */
	public boolean hasOutput() {
		if(!isSuccess()) {
			return true;
		}

		for(String s : stderr) {
			if(s != null && s.trim().length() > 0) {
				return true;
			}
		}

		return false;
	}
}
