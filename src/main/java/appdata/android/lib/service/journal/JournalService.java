/*
 * Periodically moves entries from journal channels whose names start with a configured prefix to
 * the injected JournalSender. Thread setup uses the flush interval as the tick period, injects the
 * sender and queues a CONNECT task. The connected flag set by that task decides on each tick
 * whether to send or only count a missed tick. When remote sending is disabled, matching entries
 * are purged on every tick instead.
 */
package appdata.android.lib.service.journal;

import android.os.Message;

import appdata.android.api.Status;
import appdata.android.lib.core.Ablib;
import appdata.android.lib.core.AblibException;
import appdata.android.lib.core.config.Setting;
import appdata.android.lib.core.journal.Entry;
import appdata.android.lib.thread.TickService;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class JournalService extends TickService {
	public static final Setting.Int FLUSH_INTERVAL_MILLIS = new Setting.Int(30000);
	//Channels that should be sent remotely
	public static final Setting.ImmuList<String> REMOTE_CHANNELS = new Setting.ImmuList<>("remoteChannels", "lg");
	public static final Setting.Int REMOTE_ENABLED = new Setting.Int(1);

	@Inject
	JournalSender sender;

	/**
	 * Changed only by the CONNECT and DISCONNECT task handlers and by onDestroyThread, and read by
	 * tick().
	 */
	private boolean connected;
	/**
	 * Counts ticks spent disconnected and is reset to 0 on every connected tick.
	 */
	private int missedTicks;


	public JournalService() {
		Lg = Ablib.journal().lgChannel("service.journal");
	}

	/**
	 * Sets the flush interval, injects the sender and queues a connect task.
	 *
	 */
	@Override
	protected void onCreateThread() throws AblibException {
		setTickInterval(Ablib.config().get(FLUSH_INTERVAL_MILLIS));

		// Injection must come before CONNECT is queued, because connect() dereferences sender when
		// that task runs.
		Ablib.dagger().inject(this);
		go.run(Tasks.CONNECT);
	}

	/**
	 * Disconnects the sender
	 *
	 */
	@Override
	protected void onDestroyThread() throws AblibException {
		disconnect();
		connected = false;
	}

	private void connect() throws AblibException {
		sender.connect();
		Lg.i("connected");
	}

	private void disconnect() {
		sender.disconnect();
		Lg.i("disconnected");
	}

	/**
	 * Sends entries of remote channels, or purges them when remote sending is disabled
	 * or the sender stays disconnected.
	 *
	 */
	@Override
	protected void tick() throws AblibException {
		boolean enabled = Ablib.config().get(REMOTE_ENABLED) != 0;
		if(!enabled) {
			purge();
		}
		else if(!connected) {
			missedTicks++;
			// While disconnected, matching entries are purged on missed ticks 5, 10, 15 and so on.
			// With the default 30000 ms interval, that is about every 150 seconds.
			if(missedTicks % 5 == 0) {
				purge();
			}
		}
		else {
			missedTicks = 0;
			send();
		}
	}

	private void send() throws AblibException {
		List<String> remoteChannels = Ablib.config().get(REMOTE_CHANNELS);

		for(Iterator<String> channels = Ablib.journal().getChannels(); channels.hasNext(); ) {
			String channel = channels.next();
			for(String remoteChan : remoteChannels) {
				// Matching is by prefix. With the default list ["lg"], any channel beginning with
				// "lg" is sent. A channel matching two prefixes is passed to the sender twice,
				// each time with a fresh iterator.
				if(channel.startsWith(remoteChan)) {
					Iterator<Entry> iterator = Ablib.journal().iterator(channel);
					sender.send(channel, iterator);
				}
			}
		}
	}

	private void purge() {
		List<String> remoteChannels = Ablib.config().get(REMOTE_CHANNELS);

		for(Iterator<String> channels = Ablib.journal().getChannels(); channels.hasNext(); ) {
			String channel = channels.next();
			for(String remoteChan : remoteChannels) {
				if(channel.startsWith(remoteChan)) {
					// Removes every entry through the journal's own iterator, so nothing is sent.
					for(Iterator<Entry> i = Ablib.journal().iterator(channel); i.hasNext();) {
						i.next();
						i.remove();
					}
				}
			}
		}
	}

	@Override
	protected void onTaskExecute(Message msg) throws AblibException{
		switch(msg.what) {
			case Tasks.CONNECT:
				if(!connected) {
					connect();
					connected = true;
				}
				break;
			case Tasks.DISCONNECT:
				if(connected) {
					disconnect();
					connected = false;
				}
				break;
			default:
				go.handleUnknownTask();
		}
	}

	@Override
	protected void onTaskError(Message msg, Status status) {
		switch(msg.what) {
			case Tasks.CONNECT:
				// A failed CONNECT is retried, so connected stays false until a retry succeeds.
				go.retry(msg);
				break;
			default:
				//drop all other tasks
				break;
		}
	}

	@Override
	protected boolean internalOnTaskError(Message msg, Status status) {
		boolean handled;
		switch(msg.what) {
			case Tasks.CONNECT:
				// CONNECT errors return true here without reaching the superclass handling. All
				// other tasks defer to it.
				handled = true;
				break;
			default:
				handled = super.internalOnTaskError(msg, status);
		}
		return handled;
	}

	private static class Tasks {
		private static final int CONNECT = 0;
		private static final int DISCONNECT = 1;
	}
}
