/*
 * Immutable record of one network connection: source and destination address and port, plus a uid.
 * Equality and hashing use the two addresses and two ports but not the uid, so entries that differ
 * only in uid count as one element of a HashSet.
 */
package appdata.android.lib.service.connection;

import java.net.InetAddress;

public class Connection {
	public final InetAddress sourceIp;
	public final int sourcePort;
	public final int destinationPort;
	public final InetAddress destinationIp;
	/**
	 * Package-private and left out of equals and hashCode.
	 */
	final int uid;

	public Connection(InetAddress sourceIp, int sourcePort, int destinationPort, InetAddress destinationIp, int uid) {
		this.sourceIp = sourceIp;
		this.sourcePort = sourcePort;
		this.destinationPort = destinationPort;
		this.destinationIp = destinationIp;
		this.uid = uid;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		Connection that = (Connection) o;

		if (sourcePort != that.sourcePort)
			return false;
		if (destinationPort != that.destinationPort)
			return false;
		if (!sourceIp.equals(that.sourceIp))
			return false;
		return destinationIp.equals(that.destinationIp);

	}

	@Override
	public int hashCode() {
		// Combines the same four fields that equals compares, using the usual multiplier of 31, so
		// equal connections always hash equally.
		int result = sourceIp.hashCode();
		result = 31 * result + sourcePort;
		result = 31 * result + destinationPort;
		result = 31 * result + destinationIp.hashCode();
		return result;
	}
}
