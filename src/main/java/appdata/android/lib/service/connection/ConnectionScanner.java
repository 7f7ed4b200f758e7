/*
 * Reads a connection table by running cat on the given path through the injected Runtime, then
 * parses every line after the header into a Connection. Addresses and ports are read as
 * hexadecimal and the uid as decimal. The raw text of the last read is cached, and the text is
 * parsed again only when it changes; otherwise the earlier set is returned. Lines that fail to
 * parse are logged through Panic and left out.
 */
package appdata.android.lib.service.connection;

import appdata.android.lib.core.Ablib;
import appdata.android.lib.core.AblibException;
import appdata.android.lib.core.journal.channel.Panic;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;
import com.google.common.primitives.UnsignedBytes;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class ConnectionScanner {
	/**
	 * Eight hex digits followed by a colon; on each line the first match is the source address and
	 * the second is the destination.
	 */
	private final Pattern PATTERN_IPV4 = Pattern.compile("([0-9A-f]{8}):");
	/**
	 * Four hex digits between a colon and whitespace; the first match is the source port and the
	 * second is the destination port.
	 */
	private final Pattern PATTERN_PORT = Pattern.compile(":([0-9A-f]{4})\\s");
	/**
	 * The first four- or five-digit decimal token, or a lone 0, set off by whitespace, is taken as
	 * the uid.
	 */
	private final Pattern PATTERN_UID = Pattern.compile("\\s([0-9]{4,5}|0)\\s");

	@Inject Runtime runtime;

	/**
	 * Compared with each new read so that unchanged text skips parsing.
	 */
	private String lastScan = new String();
	private Set<Connection> lastScanConnections = ImmutableSet.of();

	private final String path;

	public ConnectionScanner(String path) {
		// Injection runs before path is assigned and fills runtime from the object graph.
		Ablib.dagger().inject(this);
		this.path = path;
	}

	public Set<Connection> scan() throws AblibException {
		Process p = null;
		try {
			p = runtime.exec("cat " + path);
			// Output is read fully before waiting for the process to exit.
			String newScan = convertStreamToString(p.getInputStream());
			p.waitFor();
			p.getInputStream().close();

			// With unchanged text the set from the previous call is returned as is; an IOException
			// or an interruption leaves both cached fields untouched.
			if (!lastScan.equals(newScan)) {
				lastScanConnections = parseScan(newScan);
				lastScan = newScan;
			}
		} catch (IOException e) {
			throw new AblibException(e);
		} catch (InterruptedException e) {
			throw new AblibException(e);
		} finally {
			if (p != null) {
				// Runs on every exit path, including after a normal process exit.
				p.destroy();
			}
		}

		return lastScanConnections;
	}

	private Set<Connection> parseScan(String scan) {
		Set<Connection> connections = Sets.newHashSet();
		BufferedReader bufReader = new BufferedReader(new StringReader(scan));

		try {

			String line = bufReader.readLine(); // Skip first line since it contains titles

			while ((line = bufReader.readLine()) != null) {
				Connection c = parseLine(line);
				if (c != null) {
					connections.add(c);
				}
			}
		} catch (IOException e) {
			// A read failure discards every line parsed so far.
			return ImmutableSet.of();
		}

		// An immutable copy lets callers share the cached set without being able to change it.
		return ImmutableSet.copyOf(connections);
	}

	private static String convertStreamToString(InputStream is) {
		// The \A delimiter matches only at the start of input, so next() returns the whole stream;
		// empty input yields an empty string.
		Scanner s = new Scanner(is).useDelimiter("\\A");
		return s.hasNext() ? s.next() : "";
	}

	private Connection parseLine(String line) {
		InetAddress sourceIp;

		Matcher ipMatcher = PATTERN_IPV4.matcher(line);
		if (!ipMatcher.find()) {
			Panic.log("parse.line.source.ip.failed", line);
			return null;
		}

		sourceIp = parseHexIp(ipMatcher.group(1));

		InetAddress destinationIp;
		// The same matcher resumes after its first match, so this finds the second address on the
		// line.
		if (!ipMatcher.find()) {
			Panic.log("parse.line.destination.ip.failed");
			return null;
		}

		destinationIp = parseHexIp(ipMatcher.group(1));

		Matcher portMatcher = PATTERN_PORT.matcher(line);
		if (!portMatcher.find()) {
			Panic.log("parse.line.source.port.failed");
			return null;
		}

		int sourcePort = parseHexPort(portMatcher.group(1));

		int destinationPort;
		if (!portMatcher.find()) {
			Panic.log("parse.line.destination.port.failed");
			return null;
		}

		destinationPort = parseHexPort(portMatcher.group(1));

		Matcher uidMatcher = PATTERN_UID.matcher(line);
		if (!uidMatcher.find()) {
			Panic.log("parse.line.uid.failed", line);
			return null;
		}

		int uid = parseUid(uidMatcher.group(1));

		return new Connection(sourceIp, sourcePort, destinationPort, destinationIp, uid);
	}

	private InetAddress parseHexIp(String ip) {
		try {
			byte[] ip_parts = new byte[4];
			try {
				// Byte pairs are read from the end of the string: for "0100007F", i=6 puts 7F
				// (127) into byte 0, then 00, 00 and 01 follow, giving 127.0.0.1.
				for (int i = 6; i >= 0; i -= 2) {
					String part = ip.substring(i, i + 2);
					ip_parts[(6 - i) / 2] = UnsignedBytes.parseUnsignedByte(part, 16);
				}

				return InetAddress.getByAddress(ip_parts);
			} catch (NumberFormatException e) {
				Panic.log("parse.hex.ip.failed", ip, e);
			}
		} catch (UnknownHostException e) {
			Panic.log("parse.hex.ip.inetaddress.failed", ip, e);
		}

		// Null is returned after either failure has been logged.
		return null;
	}

	private int parseHexPort(String port) {
		try {
			// Four hex digits give a port from 0 to 65535; for example, "0050" becomes 80.
			return Integer.parseInt(port, 16);
		} catch (NumberFormatException e) {
			Panic.log("parse.hex.port.failed", port, e);
		}

		// Zero is returned when parsing fails.
		return 0;
	}

	private int parseUid(String uid) {
		try {
			return Integer.parseInt(uid);
		} catch (NumberFormatException e) {
			Panic.log("parse.uid.failed", uid, e);
		}

		return 0;
	}
}
