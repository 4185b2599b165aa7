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

	PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException;

	String getTelephonyValue();

	String getIndexedTelephonyValue(int index);

	String lookupValue(String key);

	String lookupValue(String key, String value);

	Enumeration<InetAddress> getInetAddresses(NetworkInterface ni);

	List<ResolveInfo> queryIntentActivities(Intent intent, int flags);

	void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener);

	Location getLastKnownLocation(String provider);

	String getSecondTelephonyValue();

	List<ResolveInfo> queryIntentServices(Intent intent, int flags);

	ResolveInfo resolveActivity(Intent intent, int flags);

	Enumeration<NetworkInterface> getNetworkInterfaces();

	int getTelephonyCode();

	int getCheckedTelephonyCode();
}
