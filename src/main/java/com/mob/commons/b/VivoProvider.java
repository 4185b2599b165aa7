/*
 * Reads three identifiers from content URIs and keeps them current through content observers.
 * isSupported reads a system property through reflection and treats only "1" as supported.
 * queryValue builds the URI for key 0, 1 or 2 and reads one column of the first row. Whatever the
 * outcome, it then registers an observer for that key, at most once per key. When a watched URI
 * changes, SettingsObserver calls dispatchChange, which queries the same key again and passes the
 * value to that key's handler. getProviderInfo reads all three keys and calls readCachedId when
 * the key-2 value is empty.
 */
package com.mob.commons.b;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.mob.commons.CommonConfig;
import com.mob.commons.StringDecoder;
import com.mob.tools.MobLog;

import java.lang.reflect.Method;

public class VivoProvider extends BaseProvider {

	/**
	 * Each observer field stays null until its key is first registered; registerObserver checks it
	 * to avoid registering the same key twice.
	 */
	public SettingsObserver observerZero = null;
	public SettingsObserver observerOne = null;
	public SettingsObserver observerTwo = null;

	/**
	 * Replaced in the constructor by CommonConfig.vivoAppId when that is non-empty; it is appended
	 * to the URIs for keys 1 and 2.
	 */
	public String appId = "YOUR_VIVO_APP_ID";

	public VivoProvider(Context context) {
		super(context);
		if (!TextUtils.isEmpty(CommonConfig.vivoAppId)) {
			appId = CommonConfig.vivoAppId;
		}
		MobLog.getInstance().d("oamt vivo appid: " + appId);
	}

	private String readSystemProperty(String key, String defaultValue) {
		try {
			String cls = StringDecoder.decode("027'dfdkKhVdhecde]hSelecfgelehdifg1dil=ggdhec2eiXdhYd.de6i_fg");
			Class<?> SystemProperties = Class.forName(cls);
			String methodName = StringDecoder.decode("003ZffQid");
			String methodParamType = StringDecoder.decode("007;dcdkdjdkecfddk");
			Method get = SystemProperties.getMethod(methodName, new Class[]{
					String.class, String.class
			});
			// Method.invoke ignores the target for a static method, so passing the Class works.
			// The second argument sent to get is a decoded constant, not defaultValue, so
			// defaultValue is returned only when reflection throws.
			return (String) get.invoke(SystemProperties, new Object[]{
					key, methodParamType
			});
		} catch (Throwable e) {
			ErrorReporter.getInstance().report(e);
			return defaultValue;
		}
	}

	@Override
	public synchronized boolean isSupported() {
		String sysProp = StringDecoder.decode("034ei7dhfgdefg*d(elfgdifgelde]hi3dk4dWdefhdeHiPdhdeZh3elfgdcZeeBecdh(dih");
		String prop = readSystemProperty(sysProp, "0");
		// Any other value, including the "0" default returned on failure, gives false.
		return "1".equals(prop);
	}

	public static void dispatchChange(VivoProvider p, boolean selfChange, int key) {
		p.handleChange(selfChange, key);
	}

	private void handleChange(boolean selfChange, int key) {
		try {
			// For keys other than 0, 1 or 2, queryValue returns null and no handler runs;
			// exceptions are swallowed so an observer callback never throws.
			String res = queryValue(key);
			if (key == 0) {
				onOaidChanged(res);
			} else if (key == 2) {
				onUdidChanged(res);
			} else if (key == 1) {
				onVaidChanged(res);
			}
		} catch (Throwable t) {
		}
	}

	private String buildUriString(int key) {
		switch (key) {
			case 0:
				return StringDecoder.decode("051Pdgecdk7di=dk*dfgg8dgec8lKel:j5dePj=ecelPjlXfgeleg)h1ggdhec$j]de8hi8dh8gJegMhiWdkWd-defhde:i_dheg2hgIfkejegfi");
			case 1:
				// Keys 1 and 2 append appId to the decoded base URI, key 0 does not, and any other
				// key returns null, which queryValue treats as nothing to read.
				return StringDecoder.decode("052]dgecdk=di-dk[dfggEdgecOlSelRjCdeEj4ecel(jl3fgelegHhOggdhec+jKdeUhi:dhCg!egHhiLdkNd[defhde]i9dheg(hg?geejegfidd") + appId;
			case 2:
				return StringDecoder.decode("052'dgecdkRdi<dkSdfggSdgecSlCel.jAde?jMecelBjlIfgelegBhLggdhec7jMdeNhi*dh9g*eg,hi6dk]d-defhdeViIdheg)hg[ejejegfidd".replace("hec7jM", "hecQjM")) + appId;
		}
		return null;
	}


	private void registerObserver(int key) {
		switch (key) {
			case 0:
				if (observerZero == null) {
					observerZero = new SettingsObserver(this, 0);
					ContentResolver mResolver = context.getContentResolver();
					Uri uri = Uri.parse(buildUriString(0));
					// Key 0 passes notifyForDescendants true, so changes under child URIs also
					// fire; keys 1 and 2 pass false and watch only the exact URI.
					mResolver.registerContentObserver(uri, true, observerZero);
				}
				break;
			case 2:
				if (observerTwo == null) {
					observerTwo = new SettingsObserver(this, 2);
					ContentResolver mResolver = context.getContentResolver();
					Uri url = Uri.parse(buildUriString(2));
					mResolver.registerContentObserver(url, false, observerTwo);
				}
				break;
			case 1:
				if (observerOne == null) {
					observerOne = new SettingsObserver(this, 1);
					ContentResolver mResolver = context.getContentResolver();
					Uri url = Uri.parse(buildUriString(1));
					mResolver.registerContentObserver(url, false, observerOne);
				}
			// Case 1 has no break and falls into default, which only breaks, so it ends the same
			// way as the other cases.
			default:
				break;
		}
	}

	public String queryValue(int key) {
		String uriString = buildUriString(key);
		if (uriString == null) {
			return null;
		}
		String value = null;
		Cursor c = null;
		try {
			Uri uri = Uri.parse(uriString);
			c = context.getContentResolver().query(uri, null, null, null, null);
			// Only the first row is read. When the cursor is null or empty the method returns
			// null, but the finally block still closes the cursor and registers the observer
			// first.
			if (c != null && c.moveToNext()) {
				value = c.getString(c.getColumnIndex(StringDecoder.decode("005j=dfeddc=i")));
			} else {
				return null;
			}
		} catch (Throwable t) {
			ErrorReporter.getInstance().report(t);
		} finally {
			if (c != null) {
				try {
					c.close();
				} catch (Throwable e) {
				}
			}
			// Registration follows every query, including failed ones; the null checks in
			// registerObserver make repeat calls do nothing.
			try {
				registerObserver(key);
			} catch (Throwable t) {
			}
		}
		return value;
	}

	@Override
	public ProviderResult getProviderInfo() {
		ProviderResult pr = new ProviderResult();
		pr.oaid = queryValue(0);
		pr.vaid = queryValue(1);
		pr.udid = queryValue(2);
		// fall back to the cached value when nothing was returned
		if (TextUtils.isEmpty(pr.udid)) {
			pr.udid = readCachedId();
		}
		return pr;
	}

	public static class SettingsObserver extends ContentObserver {

		public int type;
		public VivoProvider owner;

		public SettingsObserver(VivoProvider p, int key) {
			// With a null Handler, onChange is called directly on the thread that delivers the
			// notification rather than posted to a looper.
			super(null);
			this.type = key;
			this.owner = p;
		}

		@Override
		public void onChange(boolean selfChange) {
			if (this.owner != null) {
				VivoProvider.dispatchChange(this.owner, selfChange, type);
			}
		}
	}

}
