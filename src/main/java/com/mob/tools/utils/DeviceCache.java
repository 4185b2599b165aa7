/*
 * Holds DeviceInfo's cached device, app, locale and network values as public mutable fields with
 * no locking, so callers read and write them directly.
 */
package com.mob.tools.utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Values that DeviceInfo has read once. Each starts at what DeviceInfo takes for "not read yet".
 */
public class DeviceCache {
	public String packageName = "-1";
	public String appName;
	public int versionCode = -1;
	public String versionName = "-1";
	public String filesDirPath;
	public String oaid = "-1";
	public String imei = "-1";
	public ArrayList<String> imeiList;
	public String uiMode;
	public String defaultInputMethod = "-1";
	public HashMap<String, Object> inputMethodMap;
	public ArrayList<HashMap<String, Object>> inputMethodList;
	public String brand = "-1";
	/**
	 * Boxed Booleans such as this start null, a third state beside true and false.
	 */
	public Boolean miui;
	public Boolean mainProcess;
	public String romVersion = "-1";
	public Boolean tablet;
	public Boolean debuggable;
	public Boolean targetSdk29;
	public String timeZoneId;
	public HashMap<String, Object> featureFlags;
	public String cpuAbi = "-1";
	public String bootId = "-1";
	public String systemFingerprint = "-1";
	public String kernelVersion = "-1";
	public String buildId = "-1";
	/**
	 * Starts at 0, not at -1 as versionCode does.
	 */
	public int sdkInt;
	public String osVersion = "-1";
	public String language = "-1";
	public String localeLanguage = "-1";
	public String country = "-1";
	/**
	 * Unlike the other strings, starts at "-2", so a test for the "-1" marker does not match it.
	 */
	public String line1Number = "-2";
	public String subscriberId = "-1";
	public String deviceModel = "-1";
	public String manufacturer = "-1";
	public String cachedImei = "-1";
	public String serialNumber = "-1";
	public String deviceId = "-1";
	/**
	 * Made up front, unlike imeiList and the other collections, which start null, so entries can
	 * be put without a null check.
	 */
	public HashMap<Integer, String> slotImei = new HashMap<Integer, String>();
	public String signatureMd5;
	public String wifiBssid = "-1";
	public String wifiMacAddress = "-1";
}
