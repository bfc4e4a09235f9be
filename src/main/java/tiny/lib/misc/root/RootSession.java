/*
 * Keeps one shell process open, started through su or any command given to create, and exchanges
 * ISO-8859-1 text over its stdin, stdout and stderr. create starts the process, and attach wraps
 * its streams and runs a test echo, closing the session if that fails. With markers enabled, each
 * command is followed by an echo that prints the exit status between two copies of a marker
 * string. execCommandInternal reads stdout up to that marker line and then drains whatever stderr
 * is ready. The exitCode, broken and closed fields are shared state that isAlive checks before
 * exec sends anything.
 */
package tiny.lib.misc.root;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import tiny.lib.log.TinyLog;
import tiny.lib.misc.blob.StringUtils;
import tiny.lib.misc.blob.callback.OutputCallback;

public class RootSession {
	/**
	 * ISO-8859-1 maps each byte to exactly one char, so bytes announced by a BIN DATA line can be
	 * recovered from the character reader with a (byte) cast.
	 */
	private static final Charset CHARSET = Charset.forName("ISO-8859-1");
	
	/**
	 * Static, so it switches logging for every session at once.
	 */
	private static boolean DEBUG = false;
	
	public static void setDebug(boolean debug) {
		DEBUG = debug;
	}

	/**
	 * One character readLine has read ahead that belongs to the next line; -1 means none.
	 */
	private int pushedBack = -1;
	private Process process;
	/**
	 * The shell process's exit value once it has been seen; any non-null value makes isAlive
	 * false.
	 */
	private Integer exitCode;
	private boolean markEnabled;
	private boolean broken, closed;
	private BufferedWriter stdinBuffer;
	private OutputStreamWriter stdinWriter;
	private BufferedReader stdoutBuffer;
	private InputStreamReader stdoutReader;
	private BufferedReader stderrBuffer;
	private InputStreamReader stderrReader;

	private RootSession(boolean markEnabled) {
		this.markEnabled = markEnabled;
	}

	private RootSession() {
		this(true);
	}

	private boolean isLineEnd(int ch) {
		return ch == '\r' || ch == '\n';
	}
	
	/**
	 * Reads only while the reader reports ready, so it never blocks and returns null when nothing
	 * is buffered. Given "ab\ncd", the 'c' after the newline is pushed back and "ab" is returned.
	 * The next call returns "cd". "\r\n" counts as one break, but "\n\n" pushes the second '\n'
	 * back, so the next call returns an empty string.
	 */
	private String readLine(BufferedReader reader) throws IOException {
		boolean hasContent = false;
		int ch = -1, prevCh = ch;
		StringBuilder sb = new StringBuilder();
		if(pushedBack >= 0) {
			prevCh = ch = pushedBack;
			if(!isLineEnd(ch)) {
				sb.append((char)pushedBack); 
			}
			pushedBack = -1;
			hasContent = true;
		}
		
		while(reader.ready()) {
			ch = reader.read();
			//end of stream, return whatever we got so far
			if(ch < 0) {
				break;
			}
			
			//handle EOLs
			if(isLineEnd(ch)) {
				if(!isLineEnd(prevCh)) {
					hasContent = true;
				} else {
					if(prevCh == ch) {
						pushedBack = ch;
					}
					break;
				}
			} else if(isLineEnd(prevCh)) {
				pushedBack = ch;
				break;
			} else {
				sb.append((char)ch);
				hasContent = true;
			}
			
			prevCh = ch;
		}
		
		return hasContent ? sb.toString() : null;
	}
	
	private CommandResult execCommand(String cmd, OutputCallback<byte[]> callback) {
		return execCommandInternal(cmd, callback, markEnabled);
	}

	/**
	 * Without markers, the command is written and the result is returned at once, with exitCode -1
	 * and no output read. With markers, stdout lines are gathered until the marker line. If a
	 * command prints "ok" with no newline and exits 0, the line is "ok", marker, "0", marker. That
	 * parses to exitCode 0 with "ok" as the last stdout line.
	 */
	private CommandResult execCommandInternal(String cmd, OutputCallback<byte[]> callback, boolean useMagic) {
		CommandResult ret = new CommandResult(cmd);
		
		boolean ok = true;

		try {
			if(DEBUG) { TinyLog.warn("[RootSession.execCommandInternal] exec '%s'", cmd); }
			ret.process = process;
			stdinBuffer.write(cmd);
			if(!useMagic) {
				stdinBuffer.write("\n");
				stdinBuffer.flush();
				return ret;
			} else {
				// the exit code is echoed between two markers
				stdinBuffer.write("; echo AC0UmBcQL1Jp5SXT1lAmT42K7Dxu9yxs3C75mHa0AcZ0h0sicBAIyOFP$?AC0UmBcQL1Jp5SXT1lAmT42K7Dxu9yxs3C75mHa0AcZ0h0sicBAIyOFP");
				stdinBuffer.write("\n");
				stdinBuffer.flush();
			}
		} catch (IOException e) {
			TinyLog.error("[RootSession.execCommandInternal] write error", e);
			ok = false;
		}

		if(ok) {
			for(;;) {
				String s = null;
				try {
					s = stdoutBuffer.readLine();
					if(s == null) break;
					
					boolean done = false;
					if(useMagic) {
						if(s.endsWith("AC0UmBcQL1Jp5SXT1lAmT42K7Dxu9yxs3C75mHa0AcZ0h0sicBAIyOFP")) {
							String body = s.substring(0, s.length() - "AC0UmBcQL1Jp5SXT1lAmT42K7Dxu9yxs3C75mHa0AcZ0h0sicBAIyOFP".length());
							int i;
							for(i = body.length() - 1; i >= 0; i--) {
								char c = body.charAt(i);
								if(!Character.isDigit(c) && c != '-') {
									break;
								}
							}
							i++;
							String code = body.substring(i);
							body = body.substring(0, i);
							try {
								ret.exitCode = Integer.parseInt(code);
							} catch(NumberFormatException e) {
								TinyLog.error("[RootSession.execCommandInternal] retCode error", e);
								ret.exitCode = -1;
							}
							if(body.endsWith("AC0UmBcQL1Jp5SXT1lAmT42K7Dxu9yxs3C75mHa0AcZ0h0sicBAIyOFP")) {
								s = body.substring(0, body.length() - "AC0UmBcQL1Jp5SXT1lAmT42K7Dxu9yxs3C75mHa0AcZ0h0sicBAIyOFP".length());
								// Empty text before the first marker ends the loop without adding
								// an empty stdout line.
								if(StringUtils.isEmpty(s)) {
									break;
								}
								
								done = true;
							} else {
								TinyLog.warn("[RootSession.execCommandInternal] signature begin not found, '%s'", s); 
								break;
							}
						} else if(callback != null && s.startsWith("BIN DATA:")) {
							int bytesCount = StringUtils.toInt(s.substring("BIN DATA:".length()), 0);
							if(bytesCount > 0) {
								byte[] arrray = new byte[bytesCount];
								for(int i = 0; i < arrray.length; i++) {
									arrray[i] = (byte)stdoutBuffer.read();
								}
								callback.onOutput(arrray);
							}
						}
					}
	
					if(DEBUG) { TinyLog.info("[RootSession.execCommandInternal][stdout]: %s", s); }
					
					ret.stdout.add(s);
					
					// Thread.interrupted clears the flag, and an interrupted caller gets null
					// instead of a CommandResult.
					if(Thread.interrupted()) {
						TinyLog.info("[RootSession.execCommandInternal]: we got interrupted.");
						return null;
					}
					
					if(done) {
						break;
					}
				} catch (IOException e) {
					TinyLog.error("[RootSession.execCommandInternal]: IOException", e); 
					ret.broken = true;
					return ret;
				}
			}
			
			// Because readLine never blocks, only stderr text that is already buffered is
			// captured. Empty lines before the first stderr line are dropped.
			while(ok) {
				try {
					String s = readLine(stderrBuffer);
						
					if(s == null) {
						break;
					}
					
					if(ret.stderr.size() == 0 && s.length() == 0) {
						continue;
					}

					if(DEBUG) { TinyLog.warn("[RootSession.execCommandInternal][stderr]: %s", s); }
					
					ret.stderr.add(s);
				} catch (IOException e) {
					TinyLog.error("[RootSession.execCommandInternal]: IOException", e); 
					ret.broken = true;
					return ret;
				}
			}
		}

		if(DEBUG) { TinyLog.info("[RootSession.execCommandInternal]: returned value: %d", ret.exitCode); }

		// exitValue throws IllegalThreadStateException while the shell runs, leaving exitValue
		// null. After a failed write, the code first waits for the process to end.
		Integer exitValue = null;
		try {
			if(!ok) {
				try {
					process.waitFor();
				} catch (InterruptedException e) {
				}
			}
			exitValue = process.exitValue();
		} catch (IllegalThreadStateException e) {
		}

		// If the shell has exited, or no exit code was parsed, the session's exitCode takes the
		// shell's exit value, which may be null. The result is marked broken when that value is
		// non-zero or the parsed code is still -1.
		if(exitValue != null || ret.exitCode == -1) {
			exitCode = exitValue;
			if(DEBUG) { TinyLog.info("[RootSession.execCommandInternal] shell exit = %s", exitValue); }
			if((exitValue != null && exitValue != 0) || ret.exitCode == -1) {
				ret.broken = true;
			}
		}

		return ret;
	}

	/**
	 * runs a test command
	 * if something goes wrong - closes whole thing
	 */
	private void attach(Process process) {
		this.process = process;
		stdinWriter = new OutputStreamWriter(this.process.getOutputStream(), CHARSET);
		stdinBuffer = new BufferedWriter(stdinWriter, 1024);
		stdoutReader = new InputStreamReader(this.process.getInputStream(), CHARSET);
		stdoutBuffer = new BufferedReader(stdoutReader, 1024);
		stderrReader = new InputStreamReader(this.process.getErrorStream(), CHARSET);
		stderrBuffer = new BufferedReader(stderrReader, 1024);

		CommandResult n = execCommandInternal("echo 1", null, true);

		if(exitCode != null || n.broken) {
			closed = true;
			closeResources();
		}
	}

	/**
	 * The process is destroyed before its streams are closed. One IOException skips the remaining
	 * closes, but finally still nulls every field.
	 */
	private void closeResources() {
		try {
			if(process != null) process.destroy();
			if(stdinBuffer != null) stdinBuffer.close();
			if(stdinWriter != null) stdinWriter.close();
			if(stdoutBuffer != null) stdoutBuffer.close();
			if(stdoutReader != null) stdoutReader.close();
			if(stderrBuffer != null) stderrBuffer.close();
			if(stderrReader != null) stderrReader.close();
		} catch (IOException e) {
			TinyLog.error("[RootSession.closeResources]", e);
		} finally {
			process = null;
			stdinBuffer = null;
			stdinWriter = null;
			stdoutBuffer = null;
			stdoutReader = null;
			stderrBuffer = null;
			stderrReader = null;
		}
	}
	
	public static RootSession openRoot() {
		return openSu(true, 0);
	}
	
	public static RootSession openSu(boolean magic, int userId) {
		// Passes a fixed su argument list with userId inserted; openRoot uses user 0 with markers
		// on.
		return create(magic, "su", "-c", "sh", "-c", "su", Integer.toString(userId), "-c", "sh");
	}

	public static RootSession openSuForUser(int userId) {
		return openSu(true, userId);
	}

	/**
	 * The command and args are joined into one argv array. An exec failure returns a session
	 * marked broken instead of throwing, so callers must check isAlive or isBroken.
	 */
	public static RootSession create(boolean magic, String cmd, String... args) {
		RootSession session = new RootSession(magic);
		String[] realCmd = new String[args.length + 1];
		System.arraycopy(args, 0, realCmd, 1, args.length);
		realCmd[0] = cmd;

		Process process = null;
		try {
			if(DEBUG) { TinyLog.info("[RootSession.create]"); }
			process = Runtime.getRuntime().exec(realCmd);
		} catch (IOException e) {
			if(DEBUG) { TinyLog.error("[RootSession.create]: failed getting runtime", e); }
			session.broken = true;
			return session;
		}
		
		if(process == null) {
			if(DEBUG) { TinyLog.info("[RootSession.create]: error! we don't have root."); }
			session.broken = true;
		} else {
			session.attach(process);
		}

		return session;
	}

	/**
	 * When the session is not alive or cmd is empty, nothing is sent to the shell. The returned
	 * result copies the session's broken and closed flags, and an empty command gets exit code
	 * 127.
	 */
	public CommandResult exec(String cmd) {
		CommandResult result = null;
		if(isAlive() && !StringUtils.isEmpty(cmd)) {
			result = execCommand(cmd, null);
		} else {
			result = new CommandResult(cmd);
			result.broken = this.broken;
			result.sessionClosed = this.closed;
			if(StringUtils.isEmpty(cmd)) {
				result.exitCode = 127;
			}
		}
		
		return result;
	}
	
	/**
	 * Sends "exit" through the normal command path only while alive, then frees everything and
	 * marks the session closed, even if it was closed already.
	 */
	public void close() {
		if(isAlive()) {
			execCommand("exit", null);
		}
		closeResources();
		closed = true;
	}
	
	public boolean isClosed() {
		return closed;
	}
	
	public boolean isBroken() {
		return broken;
	}
	
	/**
	 * After the flag checks, it probes process.exitValue, which throws while the process is still
	 * running; that exception is what means alive.
	 */
	public boolean isAlive() {
		boolean isAlive = !closed && !broken && process != null && exitCode == null;
		if(isAlive) {
			try {
				process.exitValue();
				isAlive = false;
			} catch(IllegalThreadStateException e) {
				isAlive = true;
			}
		}
		
		return isAlive;
	}
}
