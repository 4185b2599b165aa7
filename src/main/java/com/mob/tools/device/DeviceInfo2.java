/*
 * Declares the package, telephony, system property, network, intent, location and serial calls
 * that device reads go through, so that one implementation can take the place of another behind
 * DeviceInfoManager.
 */
package com.mob.tools.device;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationListener;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;

/**
 * The device calls that DeviceInfo makes through DeviceInfoManager; DefaultDeviceInfo is the
 * built-in one, and a caller may set its own.
 */
public interface DeviceInfo2 {

	/**
	 * Declares PackageManager's NameNotFoundException, so a caller must handle a package that
	 * isn't installed.
	 */
	PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException;

	String getDeviceId();

	String getSlotImei(int slot);

	String getSystemProperty(String key);

	String getSystemPropertyOrDefault(String key, String defaultValue);

	Enumeration<InetAddress> getInetAddresses(NetworkInterface ni);

	List<ResolveInfo> queryIntentActivities(Intent intent, int flags);

	/**
	 * LocationHelper posts this call to the main thread's Handler, then removes the same listener
	 * through LocationManager.removeUpdates once its wait ends.
	 */
	void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener);

	/**
	 * LocationHelper returns this result as is when it is non-null and no update is forced.
	 */
	Location getLastKnownLocation(String provider);

	String getSerialNumber();

	List<ResolveInfo> queryIntentServices(Intent intent, int flags);

	ResolveInfo resolveActivity(Intent intent, int flags);

	Enumeration<NetworkInterface> getNetworkInterfaces();

	int getTelephonyCode();

	int getCheckedTelephonyCode();
}
