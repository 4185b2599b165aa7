/*
 * Reads the network kind from ConnectivityManager and the data network code from TelephonyManager.
 * Each getInstance call makes a new fetcher for the context, and both reads turn any failure into
 * a fallback value instead of throwing.
 */
package com.mob.tools.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.mob.tools.MobLog;

import java.util.Locale;

public class NtFetcher {
	private final Context context;

	private NtFetcher(Context context) {
		this.context = context;
	}

	public static NtFetcher getInstance(Context context) {
		return new NtFetcher(context);
	}

	/**
	 * The active network's kind in lowercase: wifi, 2g, 3g, 4g, 5g, another network's type name,
	 * or none.
	 */
	public String getNtType() {
		try {
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			// A network that is still connecting counts as none as well.
			if (info == null || !info.isConnected()) {
				return "none";
			}
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				return "wifi";
			}
			if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				// Mobile subtypes map to generations, e.g. LTE gives 4g and HSPA gives 3g; IWLAN
				// is counted as 4g.
				switch (info.getSubtype()) {
					case TelephonyManager.NETWORK_TYPE_GPRS:
					case TelephonyManager.NETWORK_TYPE_EDGE:
					case TelephonyManager.NETWORK_TYPE_CDMA:
					case TelephonyManager.NETWORK_TYPE_1xRTT:
					case TelephonyManager.NETWORK_TYPE_IDEN:
					case TelephonyManager.NETWORK_TYPE_GSM:
						return "2g";
					case TelephonyManager.NETWORK_TYPE_UMTS:
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
					case TelephonyManager.NETWORK_TYPE_EVDO_B:
					case TelephonyManager.NETWORK_TYPE_HSDPA:
					case TelephonyManager.NETWORK_TYPE_HSUPA:
					case TelephonyManager.NETWORK_TYPE_HSPA:
					case TelephonyManager.NETWORK_TYPE_HSPAP:
					case TelephonyManager.NETWORK_TYPE_EHRPD:
					case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
						return "3g";
					case TelephonyManager.NETWORK_TYPE_LTE:
					case TelephonyManager.NETWORK_TYPE_IWLAN:
						return "4g";
					case TelephonyManager.NETWORK_TYPE_NR:
						return "5g";
				}
			}
			// Reached for unlisted mobile subtypes and for other network types, e.g. an unknown
			// mobile subtype gives mobile and ethernet gives ethernet.
			return info.getTypeName().toLowerCase(Locale.ROOT);
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
			return "none";
		}
	}

	/**
	 * The telephony data network type code, -1 when it can't be read.
	 */
	public int getDtNtType() {
		try {
			TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// getDataNetworkType needs API 24 and the phone-state permission; without either it
			// throws and reads as -1.
			return manager.getDataNetworkType();
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
			return -1;
		}
	}
}
