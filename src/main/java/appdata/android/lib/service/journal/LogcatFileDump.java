package appdata.android.lib.service.journal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import appdata.android.lib.core.Ablib;

import com.google.common.base.Optional;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;

/**
 * Writes the recent logcat buffer to external storage and can offer it through a share chooser.
 */
public class LogcatFileDump {
	private static final int LOG_SIZE = 5000;

	//task
	private static final int TASK_DUMP = 0;
	//task msg, obj:Ctx |NULL
	private static final int TASK_DUMPANDSHARE = 1;

	//Main thread
	private static Handler mainHandler;
	//Worker thread, use to save logs in background
	private static Handler workerHandler;

	//filename time format
	private static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss_SSS");

	/**
	 * This function set up a worker thread and a handler to execute the log dumping functionality out of the main thread
	 */
	public static void init() {
		// The worker handler is assigned on this thread after start(), so requests made before it
		// exists hit null and are dropped.
		Thread t = new Thread("logcat.dump") {
			@Override
			public void run() {
				Looper.prepare();
				workerHandler = new Handler(new Handler.Callback() {
					@Override
					public boolean handleMessage(Message msg) {
						switch(msg.what) {
							case TASK_DUMP:
								internalDump(false);
								break;
							case TASK_DUMPANDSHARE:
								//generate a fresh log file first, so the main thread shares the current log
								internalDump(true);
								//forwarding intent execution to main thread, where we can use androids main loop
								Message m = mainHandler.obtainMessage();
								m.obj = msg.obj;
								Log.i("ablib.logdump", "Queuing log share intent");
								mainHandler.sendMessage(m);
								break;
						}
						return true;
					}
				});

				Looper.loop();
			}
		};

		// Share intents run on the main looper, so this handler is bound to it whatever thread
		// calls init.
		mainHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				Log.i("ablib.logdump", "Executing log share intent");
				String error = internalShare((Context) msg.obj);
				if(error != null) {
					Log.w("ablib.logdump", "Log share failed: " + error);
				}
				return true;
			}
		});

		t.start();
	}

	/**
	 * Initiates a log dump in the worker thread
	 */
	public static void dump() {
		try {
			// A dump already pending is not queued a second time, so repeated calls collapse into
			// one.
			if(!workerHandler.hasMessages(TASK_DUMP)) {
				workerHandler.sendEmptyMessage(TASK_DUMP);
			}
		}
		catch(NullPointerException e){

		}
	}

	/**
	 * Initiates a log dump in the worker thread, then fires an android share intent in main thread to send the file
	 * from a given token the user selects
	 * @param ctx : android.content.Context in which the intent will execute
	 */
	public static void dumpAndShare(Context ctx) {
		try {
			// Only one share request is queued at a time; a second call's context is ignored while
			// one is pending.
			if(!workerHandler.hasMessages(TASK_DUMPANDSHARE)) {
				Message msg = workerHandler.obtainMessage(TASK_DUMPANDSHARE);
				msg.obj = ctx;
				workerHandler.sendMessage(msg);
			}
		}
		catch(NullPointerException e) {

		}
	}

	/**
	 * The main method to dump current log buffer to a file, should be executed in worker thread
	 * @param forced : indicates wheter a user dump that should be executed was invoked (debug menu, etc) or automatically for error reporting
	 */
	private static void internalDump(boolean forced) {
		// Without mounted external storage nothing is written and lastLogFile keeps its old value.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String path = Environment.getExternalStorageDirectory().getAbsolutePath();
			File logFile = new File(path + File.separator + getFilename(forced));

			if(!logFile.exists()) {
				try {
					// Creates the vendor-log directory on first use; if file creation fails the
					// dump is skipped.
					logFile.getParentFile().mkdirs();
					logFile.createNewFile();
				}
				catch(IOException e) {
					return;
				}
			}

			BufferedWriter out = null;
			try {
				Log.i("ablib.logdump", "Dumping log: " + logFile.getCanonicalPath());
				// The path is stored before logcat runs, so it is recorded even if the logcat
				// command then fails.
				Ablib.store().common().put("lastLogFile", logFile.getCanonicalPath());

				saveLogNice(logFile);

				Log.i("ablib.logdump", "Log dumped");
			}
			catch(Exception e) {
				Log.w("ablib.logdump", "Log dump failed: " + e.getMessage());
			}
			finally {
				if(out != null) {
					try {
						out.close();
					}
					catch(IOException e) {

					}
				}
			}
		}
	}

	/**
	 * Creates a share intent for the last dumped log file
	 * @param context in which we execute intent
	 * @return error message if ecxecution did not went well, NULL otherwise
	 */
	private static String internalShare(Context context) {
		try {
			if(!getLastLog().isPresent()) {
				throw new RuntimeException("no log");
			}
			String filepath = getLastLog().get();

			Intent share = new Intent();
			share.setAction(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + filepath));
			share.setType("text/plain").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			Intent chooser = Intent.createChooser(share, "Send latest log file");
			// Starting an activity from a context that is not an Activity needs
			// FLAG_ACTIVITY_NEW_TASK.
			chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(chooser);

			return null;
		}

		catch(Exception e) {
			return e.getMessage();
		}
	}

	/**
	 * Writes the logcat buffer to the given file by running the logcat command
	 * @param logFile : in which the logs will be stored
	 */
	private static void saveLogNice(File logFile) {
		try {
			// Takes the last LOG_SIZE (5000) lines in threadtime format and lets logcat write the
			// file itself.
			String command = String.format("logcat -v threadtime -t %d -f %s", LOG_SIZE, logFile.getCanonicalFile());
			// Waits for logcat to finish, so the file is complete when this method returns.
			Process process = Runtime.getRuntime().exec(command);
			try {
				process.waitFor();
			}
			catch(InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			finally {
				process.getInputStream().close();
				process.getErrorStream().close();
				process.getOutputStream().close();
			}
		}
		catch(IOException e) {
			Log.w("ablib.logdump", "Save log failed: " + e.getMessage());
		}
	}

	/**
	 *
	 * @return : Optional Object that has the filepath as value if log file exists, nothing otherwise
	 */
	private static Optional<String> getLastLog() {
		return Optional.fromNullable((String) Ablib.store().common().getOr("lastLogFile", null));
	}

	/**
	 *
	 * @param forced : whether the dump was executed by user or automatically
	 * @return : filename of log file as string
	 */
	private static String getFilename(boolean forced) {
		// Millisecond timestamps keep names distinct; the suffix is "user" for forced dumps and
		// "err" otherwise.
		return String.format(
			"vendor-log/vendor-%s-%s-%s.log",
			Ablib.me().toString().replace(".vendor.example", ""),
			format.format(System.currentTimeMillis()),
			forced ? "user" : "err"
		);
	}
}
