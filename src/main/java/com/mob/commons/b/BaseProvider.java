package com.mob.commons.b;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import com.mob.tools.MobLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Reads a phone maker's advertising ids. The base binds the service of createServiceIntent and
 * hands its binder to queryBinder; a provider that reads its ids another way overrides
 * getProviderInfo. The binder arrives on the main thread, so getProviderInfo must not run there.
 */
public class BaseProvider {
	public Context context;
	/**
	 * The calling app's package name, null until set.
	 */
	public String packageName;
	public String lastOaid;
	public String lastVaid;
	public String lastUdid;

	public BaseProvider(Context context) {
		this.context = context;
	}

	public ProviderResult getProviderInfo() {
		Intent intent = createServiceIntent();
		if (intent == null) {
			return new ProviderResult();
		}
		// The binder arrives in the connection callback on another thread, and this queue hands it
		// to the waiting caller.
		final BlockingQueue<IBinder> binders = new LinkedBlockingQueue<IBinder>();
		ServiceConnection connection = new ServiceConnection() {
			public void onServiceConnected(ComponentName name, IBinder service) {
				if (service != null) {
					binders.offer(service);
				}
			}

			public void onServiceDisconnected(ComponentName name) {
			}
		};
		try {
			if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
				// Waits at most 1.5 seconds. A service that never connects gives an empty result.
				IBinder binder = binders.poll(1500L, TimeUnit.MILLISECONDS);
				if (binder != null) {
					return queryBinder(binder);
				}
			}
		} catch (Throwable t) {
			ErrorReporter.getInstance().report(t);
		} finally {
			// Unbinds on every path, even when bindService returned false. An error from unbinding
			// is ignored.
			try {
				context.unbindService(connection);
			} catch (Throwable t) {
			}
		}
		return new ProviderResult();
	}

	/**
	 * Null means there is no service to bind, so getProviderInfo returns an empty result without
	 * binding.
	 */
	public Intent createServiceIntent() {
		return null;
	}

	/**
	 * Only called with a non-null binder, on the thread that called getProviderInfo.
	 */
	public ProviderResult queryBinder(IBinder binder) {
		return null;
	}

	public boolean isSupported() {
		return true;
	}

	/**
	 * One transaction: the interface token, each argument as a string, then the reply's string;
	 * null when there is no binder or the call fails.
	 */
	public String callBinder(String method, IBinder binder, String descriptor, int code, String... args) {
		MobLog.getInstance().d("callBinder " + method + " code " + code);
		if (binder == null) {
			ErrorReporter.getInstance().report(new IllegalStateException("no binder for " + method));
			return null;
		}
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(descriptor);
			// The arguments follow the token in the given order, and the service must read them in
			// that order.
			for (String arg : args) {
				data.writeString(arg);
			}
			binder.transact(code, data, reply, 0);
			// Rethrows an exception written by the service, so it is reported and null is
			// returned.
			reply.readException();
			return reply.readString();
		} catch (Throwable t) {
			ErrorReporter.getInstance().report(t);
			return null;
		} finally {
			// Both parcels are recycled on every path, including when the transaction throws.
			reply.recycle();
			data.recycle();
		}
	}

	public void onOaidChanged(String oaid) {
		lastOaid = oaid;
	}

	public void onVaidChanged(String vaid) {
		lastVaid = vaid;
	}

	public void onUdidChanged(String udid) {
		lastUdid = udid;
	}

	/**
	 * The latest udid kept by onUdidChanged.
	 */
	public String readCachedId() {
		return lastUdid;
	}
}
