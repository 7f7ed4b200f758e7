/*
 * Java side of a binding to a native library. Proxy classes hold a Seq.Ref and declare native
 * methods that act on the matching native object, while callback interfaces are implemented in
 * Java for the library to call. Loading the class runs Seq.touch() and then the native init().
 * Init takes serialized config plus one implementation of each agent interface and returns a
 * Connector. Connector.Connect yields a Session, and GetApi returns an ApiAdapter for token-based
 * tariff calls. Data mostly crosses as byte arrays; GoBridgeVpnAgent, for example, reads
 * Reconfigure's bytes as JSON.
 */
package go.libgoatapi;

import go.Seq;

import java.util.Arrays;

public abstract class Libgoatapi {
	/**
	 * The method body is empty; calling it forces the class to load and so runs the static
	 * initializer below.
	 */
	public static void touch() {}
	
	private Libgoatapi() {} // uninstantiable
	
	// ApiAdapter is a proxy for talking to a Libgoatapi.ApiAdapter.
	public static final class ApiAdapter extends Seq.Proxy {
		/**
		 * The constructor is private, so instances come only from within this class or the native
		 * side, each bound to a Seq.Ref.
		 */
		private ApiAdapter(Seq.Ref ref) { super(ref); }
		
		/**
		 * Every method except Tariffs takes a tokenId. Activate and Tariffs return a long, and the
		 * other three report on a token.
		 */
		public native long Activate(long tokenId, String tariffID, String s);
		public native byte[] State(long tokenId);
		public native long Tariffs(String s);
		public native String TokenReason(long tokenId);
		public native byte[] TokenStatus(long tokenId);
		
		@Override public boolean equals(Object o) {
			if (o == null || !(o instanceof ApiAdapter)) {
				return false;
			}
			ApiAdapter that = (ApiAdapter) o;
			
			return true;
		}
		
		@Override public int hashCode() {
			return Arrays.hashCode(new Object[] {});
		}
		
		/**
		 * Produces the fixed text ApiAdapter{}, since the proxy exposes no fields.
		 */
		@Override public String toString() {
			StringBuilder b = new StringBuilder();
			b.append("ApiAdapter").append("{");
			return b.append("}").toString();
		}
	}
	
	// Connector is a proxy for talking to a Libgoatapi.Connector.
	public static final class Connector extends Seq.Proxy {
		private Connector(Seq.Ref ref) { super(ref); }
		
		/**
		 * Methods declaring Exception can fail across the boundary. DeviceID, FakeMSISDN and State
		 * declare none.
		 */
		public native void CorralPayload() throws Exception;
		/**
		 * Returns the Session proxy used for apps, tariffs, messages and events.
		 */
		public native Libgoatapi.Session Connect(boolean delay) throws Exception;
		public native String DeviceID();
		public native void Disconnect() throws Exception;
		public native String FakeMSISDN();
		public native void Personalize(boolean skipSms, boolean enqueue) throws Exception;
		public native void ReleasePayload() throws Exception;
		public native byte[] RouterTableRescan() throws Exception;
		public native String State();
		public native void UpdateWifi(boolean reconnect) throws Exception;
		
		@Override public boolean equals(Object o) {
			if (o == null || !(o instanceof Connector)) {
				return false;
			}
			Connector that = (Connector) o;
			
			return true;
		}
		
		@Override public int hashCode() {
			return Arrays.hashCode(new Object[] {});
		}
		
		@Override public String toString() {
			StringBuilder b = new StringBuilder();
			b.append("Connector").append("{");
			return b.append("}").toString();
		}
	}

	/**
	 * Interfaces like this are implemented in Java and passed to Init. The private proxy classes
	 * implement the same interfaces for objects that come from the native side.
	 */
	public static abstract interface EventAgent {
		public abstract void PropertyChanged(String event, byte[] any);
	}

	// proxyEventAgent is a proxy for talking to a Libgoatapi.EventAgent.
	private static final class proxyEventAgent extends Seq.Proxy implements Libgoatapi.EventAgent {
		proxyEventAgent(Seq.Ref ref) { super(ref); }
		
		public native void PropertyChanged(String event, byte[] any);
	}
	public static abstract interface SMSAgent {
		public abstract boolean SendPersonalize(String msisdn);
	}

	// proxySMSAgent is a proxy for talking to a Libgoatapi.SMSAgent.
	private static final class proxySMSAgent extends Seq.Proxy implements Libgoatapi.SMSAgent {
		proxySMSAgent(Seq.Ref ref) { super(ref); }
		
		public native boolean SendPersonalize(String msisdn);
	}
	public static abstract interface StoreAgent {
		/**
		 * GoBridgeStoreAgent implements this, receiving each token as a long id.
		 */
		public abstract void Deleted(long token);
		public abstract void Updated(long token);
	}

	// proxyStoreAgent is a proxy for talking to a Libgoatapi.StoreAgent.
	private static final class proxyStoreAgent extends Seq.Proxy implements Libgoatapi.StoreAgent {
		proxyStoreAgent(Seq.Ref ref) { super(ref); }
		
		public native void Deleted(long token);
		public native void Updated(long token);
	}
	/**
	 * Returned by Connector.Connect. Every method declares Exception, and data calls return raw
	 * bytes for the Java caller to decode.
	 */
	public static final class Session extends Seq.Proxy {
		private Session(Seq.Ref ref) { super(ref); }
		
		public native void ActivateTariff(String tariffID, String code) throws Exception;
		public native byte[] Apps() throws Exception;
		public native void LogEvents(byte[] events) throws Exception;
		/**
		 * The since argument is passed already serialized as bytes.
		 */
		public native byte[] Messages(byte[] since) throws Exception;
		public native void Reassess(long uid) throws Exception;
		public native byte[] RemoteConfig() throws Exception;
		public native byte[] Tariffs(String country) throws Exception;
		public native byte[] User() throws Exception;
		public native void WakeUp() throws Exception;
		
		@Override public boolean equals(Object o) {
			if (o == null || !(o instanceof Session)) {
				return false;
			}
			Session that = (Session) o;
			
			return true;
		}
		
		@Override public int hashCode() {
			return Arrays.hashCode(new Object[] {});
		}
		
		@Override public String toString() {
			StringBuilder b = new StringBuilder();
			b.append("Session").append("{");
			return b.append("}").toString();
		}
	}
	public static abstract interface TimeAgent {
		public abstract long Now();
	}

	// proxyTimeAgent is a proxy for talking to a Libgoatapi.TimeAgent.
	private static final class proxyTimeAgent extends Seq.Proxy implements Libgoatapi.TimeAgent {
		proxyTimeAgent(Seq.Ref ref) { super(ref); }
		
		public native long Now();
	}
	/**
	 * GoBridgeVpnAgent implements this and returns -1 from the int methods when its own handling
	 * fails.
	 */
	public static abstract interface VPNAgent {
		public abstract int NewProtectedSocket(String destination, boolean isTcp);
		public abstract boolean Protect(int fd);
		public abstract int Reconfigure(byte[] config);
	}

	// proxyVPNAgent is a proxy for talking to a Libgoatapi.VPNAgent.
	private static final class proxyVPNAgent extends Seq.Proxy implements Libgoatapi.VPNAgent {
		proxyVPNAgent(Seq.Ref ref) { super(ref); }
		
		public native int NewProtectedSocket(String destination, boolean isTcp);
		public native boolean Protect(int fd);
		public native int Reconfigure(byte[] config);
	}
	
	/**
	 * Called once, from the static block below, after Seq.touch().
	 */
	private static native void init();

	/**
	 * The returned Connector is the entry point for connecting, personalizing and payload control.
	 * Each agent argument is a Java implementation the library calls back.
	 */
	public static native Libgoatapi.Connector Init(byte[] config, Libgoatapi.EventAgent eventAgent, Libgoatapi.TimeAgent timeAgent, Libgoatapi.VPNAgent vpnAgent, Libgoatapi.AppAgent appAgent, Libgoatapi.StoreAgent storageAgen, Libgoatapi.SMSAgent smsAgent) throws Exception;

	/**
	 * Static accessor that needs no Connector and declares no exception.
	 */
	public static native Libgoatapi.ApiAdapter GetApi();
	public static abstract interface AppAgent {
		public abstract byte[] Resolve(int intent);
	}

	// proxyAppAgent is a proxy for talking to a Libgoatapi.AppAgent.
	private static final class proxyAppAgent extends Seq.Proxy implements Libgoatapi.AppAgent {
		proxyAppAgent(Seq.Ref ref) { super(ref); }
		
		public native byte[] Resolve(int intent);
	}
	
	static {
		// Seq.touch() loads the Seq class before this class's native init() runs, so keep this
		// order.
		Seq.touch();
		init();
	}
}
