package com.mob.tools.utils;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.mob.tools.device.DeviceInfo2;
import com.mob.tools.device.DeviceInfoManager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class LocationHelper {
	private static final LocationHelper INSTANCE = new LocationHelper();

	public static LocationHelper getInstance() {
		return INSTANCE;
	}

	/**
	 * The last known location; when none is known, or force is set, asks for an update and waits
	 * for it at most waitSeconds. Criteria.ACCURACY_FINE asks the GPS, any other accuracy the
	 * network. Must not run on the main thread, which delivers the update.
	 */
	public Location getLocation(Context context, int waitSeconds, int accuracy, boolean force) throws InterruptedException {
		final DeviceInfo2 deviceInfo = DeviceInfoManager.getInstance(context).getDeviceInfo();
		final String provider = accuracy == Criteria.ACCURACY_FINE ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
		Location location = deviceInfo.getLastKnownLocation(provider);
		// A known fix is returned right away unless force is set.
		if (location != null && !force) {
			return location;
		}
		final BlockingQueue<Location> updates = new LinkedBlockingQueue<Location>();
		final LocationListener listener = new LocationListener() {
			public void onLocationChanged(Location update) {
				updates.offer(update);
			}
		};
		// The request is made on the main thread, so updates are delivered there while this thread
		// blocks on the queue.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				deviceInfo.requestLocationUpdates(provider, 0L, 0f, listener);
			}
		});
		// When waitSeconds is 0 this does not wait. On a timeout the last known location is
		// returned, and it may be null.
		Location update = updates.poll(waitSeconds, TimeUnit.SECONDS);
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager != null) {
			// The listener is removed even when no update came, so it does not stay registered.
			manager.removeUpdates(listener);
		}
		return update != null ? update : location;
	}
}
