/*
 * Gathers device, application, telephony, network, storage and runtime-environment facts for the
 * host app, and caches most answers for the life of the process. A single shared instance, created
 * by getInstance from the application context, serves getters that usually check a DeviceCache
 * field first (a string field holding "-1" means not yet loaded) and only then query the platform,
 * often through ReflectHelper with class, method and key names produced by StringCodec.decode at
 * call time. Many package and identifier lookups go through DeviceInfoManager's own device-info
 * object instead of PackageManager directly. Identifier methods feed each other: resolveUniqueId
 * tries a hash of a cached map, then buildFallbackId (via getDeviceIdentity and resolveImei), then
 * a stored id file, and finally a random id that it writes back. getOaid and getLocation refuse
 * the main thread, and the identifier getters that touch shared caches are synchronized on the
 * instance.
 */
package com.mob.tools.device;

import android.app.ActivityManager;
import android.app.Application;
import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.location.Location;
import android.net.Proxy;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.mob.commons.CloseUtils;
import com.mob.commons.StringCodec;
import com.mob.tools.MobLog;
import com.mob.tools.utils.Data;
import com.mob.tools.utils.DeviceCache;
import com.mob.tools.utils.EmulatorChecker;
import com.mob.tools.utils.HashonHelper;
import com.mob.tools.utils.LocationHelper;
import com.mob.tools.utils.NtFetcher;
import com.mob.tools.utils.ReflectHelper;
import com.mob.tools.utils.ResHelper;
import com.mob.tools.utils.RomHelper;
import com.mob.tools.utils.UIHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceInfo {
	/**
	 * Shared instance set once by getInstance; hasRootApps reads it directly, so it must already
	 * exist when that check runs.
	 */
	public static DeviceInfo instance;
	public Context appContext;
	/**
	 * Extra identifiers read from system properties by getDeviceIds; null means not yet gathered,
	 * and once non-null the list is reused as is, even when it is empty.
	 */
	public ArrayList<String> extraDeviceIds;
	/**
	 * Per-slot values gathered by getDeviceIds for slots 0 to 5, with "-1" for any slot that gave
	 * nothing; null means the slots were never queried.
	 */
	public ArrayList<String> imeiSlots;
	/**
	 * Set by resolveUniqueId only when a 40-plus character id comes from the cached hash or the
	 * stored file; the freshly generated path returns its id without storing it here.
	 */
	public String uniqueId = null;
	/**
	 * Result of isVirtualEnv once computed; an error during detection stores false, so detection
	 * runs at most once per instance.
	 */
	public Boolean emulatorCache;
	public String sentinel = "-1";
	public int cachedIndex = -1;
	public HashMap<String, String> stringCache = new HashMap<String, String>();
	/**
	 * Per-field memo shared by almost every getter below; string fields use "-1" (and in places
	 * "-2") as markers rather than null, so null can be cached as a real answer.
	 */
	public DeviceCache cache;

	/**
	 * ServiceConnection that hands the binder from the connection callback to a waiting worker
	 * thread through a blocking queue; each waiter is meant for a single wait.
	 */
	public class BinderWaiter implements ServiceConnection {
		public boolean bound = false;
		public final BlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>();

		private BinderWaiter() {
		}

		/**
		 * The queue is unbounded, so put does not block the callback thread; any failure is only
		 * logged and the waiter then times out.
		 */
		public void onServiceConnected(ComponentName name, IBinder service) {
			try {
				binderQueue.put(service);
			} catch (Throwable t) {
				MobLog.getInstance().w(t);
			}
		}

		/**
		 * Disconnects are ignored because awaitBinder only waits for the first connection and the
		 * caller unbinds right after its transaction.
		 */
		public void onServiceDisconnected(ComponentName name) {
		}

		/**
		 * A second call throws IllegalStateException, enforcing one wait per waiter. It waits at
		 * most 1500 ms and returns null on timeout, which getOaid treats as no value. The waiting
		 * thread must not be the one that delivers the connection callback, which is why getOaid
		 * rejects the main thread.
		 */
		public IBinder awaitBinder() throws InterruptedException {
			if (bound) {
				throw new IllegalStateException();
			} else {
				bound = true;
				return this.binderQueue.poll(1500L, TimeUnit.MILLISECONDS);
			}
		}
	}

	/**
	 * Keeps the application context rather than the given one, so the long-lived instance never
	 * holds an Activity, and starts with an empty cache.
	 */
	public DeviceInfo(Context context) {
		appContext = context.getApplicationContext();
		cache = new DeviceCache();
	}

	/**
	 * Lazy singleton guarded by the class lock. A null context before creation returns null; after
	 * creation the context argument is ignored and the first instance is returned.
	 */
	public static synchronized DeviceInfo getInstance(Context context) {
		if (instance == null && context != null) {
			instance = new DeviceInfo(context);
		}
		return instance;
	}

	/**
	 * Builds a reflective chain: loads a class whose name comes from StringCodec, calls a
	 * no-argument static factory on it, then calls a one-String-argument instance method on the
	 * result with the given argument. Callers treat the returned object as a source of an
	 * InputStream and call another method on it in their finally blocks. Every failure propagates
	 * to the caller.
	 */
	public static Object reflectCall(String argument) throws Throwable {
		String className = StringCodec.decode("017[hfdfLjNdfeleddfdkffelgddcdkQd-de)li");
		String factoryName = StringCodec.decode("010_ff5idFgddcdk dFde.li");
		String methodName = StringCodec.decode("004iVdl7i4dg");
		Object[] fields = new Object[1];
		fields[0] = argument;
		Class[] types = new Class[1];
		types[0] = String.class;
		return ReflectHelper.invokeInstanceMethod(
				ReflectHelper.invokeStaticMethod(
						ReflectHelper.importClass(className),
						factoryName
				),
				methodName,
				fields,
				types
		);
	}

	/**
	 * Reads the package name once and keeps it in the cache; "-1" is the not-loaded marker.
	 */
	public String getPackageName() {
		if ("-1".equals(cache.packageName)) {
			cache.packageName = appContext.getPackageName();
		}
		return cache.packageName;
	}

	/**
	 * Returns the cached name when non-empty. Below API 25, or when the application class name
	 * ends with ".*", that class name itself is cached and returned. Otherwise the name of a
	 * loadable class is discarded, and the label resource or the non-localized label replaces it;
	 * the class-name value only survives when getString on the label resource throws. Any other
	 * failure returns "" without caching, so the next call tries again.
	 */
	public String getAppName() {
		if (!TextUtils.isEmpty(cache.appName)) {
			return cache.appName;
		} else {
			try {
				ApplicationInfo ai = appContext.getApplicationInfo();
				String className = ai.name;
				if (className != null) {
					int sdkInt = Build.VERSION.SDK_INT;
					// Example: on API 24 with application class "com.example.App",
					// "com.example.App" is cached as the app name.
					if (sdkInt < 25 || className.endsWith(".*")) {
						cache.appName = className;
						return cache.appName;
					}
					try {
						ReflectHelper.importClass(className);
						className = null;
					} catch (Throwable t) {
					}
				}
				int labelRes = ai.labelRes;
				if (labelRes > 0) {
					try {
						className = appContext.getString(labelRes);
					} catch (Throwable t) {
						MobLog.getInstance().w(t);
					}
				} else {
					// With no label resource, the non-localized label is converted with
					// String.valueOf, so it is used even when the application defines only a
					// literal label.
					className = String.valueOf(ai.nonLocalizedLabel);
				}
				cache.appName = className;
				return cache.appName;
			} catch (Throwable t) {
				MobLog.getInstance().w(t);
				return "";
			}
		}
	}

	/**
	 * Cached after the first call; -1 means not yet loaded, and a failed lookup caches 0 so it is
	 * not retried.
	 */
	public int getVersionCode() {
		if (cache.versionCode != -1) {
			return cache.versionCode;
		}

		try {
			PackageInfo pkgInfo = DeviceInfoManager.getInstance(appContext).getDeviceInfo().getPackageInfo(appContext.getPackageName(), 0);
			if (Build.VERSION.SDK_INT >= 28) {
				// From API 28 the long version code is narrowed to int, so only its low 32 bits
				// are kept.
				cache.versionCode = (int) pkgInfo.getLongVersionCode();
			} else {
				cache.versionCode = pkgInfo.versionCode;
			}
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
			cache.versionCode = 0;
		}
		return cache.versionCode;
	}

	/**
	 * A failed lookup caches "1.0"; a null versionName is cached as null and returned from then
	 * on, because it no longer equals "-1".
	 */
	public String getVersionName() {
		if ("-1".equals(cache.versionName)) {
			try {
				PackageInfo pkgInfo = DeviceInfoManager.getInstance(appContext).getDeviceInfo().getPackageInfo(appContext.getPackageName(), 0);
				cache.versionName = pkgInfo.versionName;
			} catch (Throwable t) {
				MobLog.getInstance().d(t);
				cache.versionName = "1.0";
			}
		}

		return cache.versionName;
	}

	/**
	 * Chooses the app-specific external files directory only when the device and the app's target
	 * are both API 29 or newer and external storage is mounted; otherwise the internal files
	 * directory. Any exception, including a null external directory, returns null without caching,
	 * so later calls try again. readStoredId and getStorageInfo build on this path.
	 */
	public String getFilesDirPath() {
		try {
			if (!TextUtils.isEmpty(cache.filesDirPath)) {
				return cache.filesDirPath;
			}

			if (Build.VERSION.SDK_INT >= 29 && appContext.getApplicationInfo().targetSdkVersion >= 29 && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				cache.filesDirPath = appContext.getExternalFilesDir(null).getAbsolutePath();
			} else {
				cache.filesDirPath = appContext.getFilesDir().getAbsolutePath();
			}
			return cache.filesDirPath;
		} catch (Throwable t) {

		}
		return null;
	}

	/**
	 * Binds to a service taken from StringCodec, waits up to 1.5 s for its binder, then sends
	 * transaction code 1 with an interface token and reads one string from the reply. The result,
	 * including null after a timeout or failure, is cached, so only the first call off the main
	 * thread does the work; later calls return the cached value even when it is null.
	 */
	public String getOaid() throws Throwable {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new Throwable("Do not call this function from the main thread !");
		} else if (!"-1".equals(cache.oaid)) {
			return cache.oaid;
		} else {
			Intent intent = new Intent(StringCodec.decode("051^dgec.l:elffececffedSiReldfdkGhJdhecdeCh(elff7lFfgeldfAhKfgeldeNhiKdk)dBdefhde.i$dhelfg_i?dh^j-dedg9i*eleheiejgdei"));
			intent.setPackage(StringCodec.decode("022,dgec^l1elffececffed!iYeldfdkKh]dhecdeGh%elff5lQfg"));
			DeviceInfo.BinderWaiter binderWaiter = new DeviceInfo.BinderWaiter();
			try {
				// The bind result is not checked; if binding fails no callback arrives and
				// awaitBinder simply times out after 1.5 s.
				appContext.bindService(intent, binderWaiter, Context.BIND_AUTO_CREATE);
				IBinder binder = binderWaiter.awaitBinder();
				if (binder == null) {
					cache.oaid = null;
				} else {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					data.writeInterfaceToken(StringCodec.decode("068Odgec5lGelffececffedXiXeldfdk'hWdhecde$h^elff.lMfgeldf'hEfgeldePhi,dk!dIdefhde1i1dheldedk_di9dhdkdfedelegej@hji?dhFd4defgdedkffeg hWehMiHdhHj[dedg(i"));
					binder.transact(1, data, reply, 0);
					// readException rethrows an exception sent back by the remote side, which
					// lands in the catch below and caches null.
					reply.readException();
					cache.oaid = reply.readString();
					reply.recycle();
					data.recycle();
				}

				return cache.oaid;
			} catch (Throwable t) {
				MobLog.getInstance().d(t);
				cache.oaid = null;
			} finally {
				// Runs on every path, including a null binder and a failed transaction, so the
				// connection made above never outlives this call.
				appContext.unbindService(binderWaiter);
			}

			return cache.oaid;
		}
	}

	/**
	 * Synchronized because it reads and writes the shared imei cache. "-1" means never tried; "-2"
	 * means the property list was tried and gave nothing, and such a call re-runs only the
	 * device-id step. Below API 29 with the permission it stores loadDeviceId's answer; when that
	 * is missing or shorter than 15 characters, the first entry of getImeiList with at least 15
	 * characters replaces it. A null answer is cached as null and returned from then on.
	 */
	public synchronized String getDeviceImei() {
		if (!"-1".equals(cache.imei) && !"-2".equals(cache.imei)) {
			return cache.imei;
		} else {

			try {
				if (Build.VERSION.SDK_INT < 29 && this.hasPermission(StringCodec.decode("035Pdfdk8hSdhecde*hTelPeiLdhDl=defgfgdeecdkelgdgcejfiddgghcfkefgcddeheiejeigc"))) {
					Object teleMgr = this.getSystemService("phone");
					if (teleMgr == null) {
						// Returns without touching the cache, so a later call with a telephony
						// service can still fill it.
						return null;
					}

					cache.imei = this.loadDeviceId(teleMgr);
				}
			} catch (Throwable t) {
				MobLog.getInstance().w(t.getMessage());
			}

			// Example: with no permission cache.imei stays "-1", the list step runs, and if
			// getImeiList returns null the value becomes "-2", so later calls skip the list step.
			if (!"-2".equals(cache.imei) && ("-1".equals(cache.imei) || cache.imei == null || cache.imei.length() < 15)) {
				String[] imeiList = this.getImeiList();
				if (imeiList != null && imeiList.length > 0 && imeiList[0].length() >= 15) {
					cache.imei = imeiList[0];
				}

				if ("-1".equals(cache.imei)) {
					cache.imei = "-2";
				}
			}

			return cache.imei;
		}
	}

	/**
	 * Synchronized for the shared imeiList cache. Only below API 29 and with the permission, it
	 * reads one system property and splits it on commas, dropping empty parts and duplicates:
	 * "a,,b,a" gives ["a","b"]. A cached empty list returns null. The cache list is assigned
	 * before splitting, so if the property read returns null the split throws, the empty list
	 * stays cached and every later call returns null.
	 */
	public synchronized String[] getImeiList() {
		try {
			if (Build.VERSION.SDK_INT < 29 && this.hasPermission(StringCodec.decode("035,dfdkJh$dhecde4h*elEeiHdh^lLdefgfgdeecdkelgdgcejfiddgghcfkefgcddeheiejeigc"))) {
				if (cache.imeiList != null) {
					return cache.imeiList.size() > 0 ? cache.imeiList.toArray(new String[cache.imeiList.size()]) : null;
				}

				String imeis = this.getSystemPropertyValue(StringCodec.decode("0217fffg1l3elfgde7l9elec=ei!dhdf>dKecdheldeUlXfgde"));
				cache.imeiList = new ArrayList<String>();
				ArrayList<String> foundImeis = new ArrayList<String>();
				for (String imei : imeis.split(",")) {
					if (!TextUtils.isEmpty(imei) && !foundImeis.contains(imei)) {
						cache.imeiList.add(imei);
						foundImeis.add(imei);
					}
				}

				if (foundImeis.size() > 0) {
					return foundImeis.toArray(new String[foundImeis.size()]);
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}

		return null;
	}

	/**
	 * Telephony query pattern shared by the next several methods: check a permission, get the
	 * "phone" service, call a method named by StringCodec to obtain a helper object, compare that
	 * object's simple class name with another decoded name, and only then call a value method and
	 * force its result to int with -1 as default. Here the value is read only when the class name
	 * does not match. Any failure or missing permission gives -1.
	 */
	public int getSimStateCode() {
		try {
			if (this.hasPermission(StringCodec.decode("041Gdfdk=hSdhecdeQh1elBei.dh]l4defgfgdeecdkelejgfgfgcehehddgffkejgdehgcddekfkgfejeiegfkef"))) {
				Object teleMgr = this.getSystemService("phone");
				if (teleMgr != null) {
					String targetMethod = StringCodec.decode("015EffGid(gfGiDededekecdgdfWd9deecdk");
					Object target = ReflectHelper.invokeInstanceMethod(teleMgr, targetMethod);
					if (target != null) {
						String clsName = StringCodec.decode("016CgfChl?dfgf$i7ededekecdgdfGd]deecdk");
						if (!clsName.equals(target.getClass().getSimpleName())) {
							String valueMethod = StringCodec.decode("006RffNid?gfdeLh");
							return ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(target, valueMethod), -1);
						}
					}
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}

		return -1;
	}

	/**
	 * Same telephony pattern; the value is read only when the helper's simple class name differs
	 * from the decoded name, and every other outcome returns -1.
	 */
	public int getPhoneTypeCode() {
		try {
			if (this.hasPermission(StringCodec.decode("041Bdfdk0h2dhecdePh_el?ei dhKl1defgfgdeecdkelejgfgfgcehehddgffkejgdehgcddekfkgfejeiegfkef"))) {
				Object teleMgr = this.getSystemService("phone");
				if (teleMgr != null) {
					String targetMethod = StringCodec.decode("015Nff2idTgf)iLededekecdgdfHdHdeecdk");
					Object target = ReflectHelper.invokeInstanceMethod(teleMgr, targetMethod);
					if (target != null) {
						String clsName = StringCodec.decode("0169gf^hl$dfgfKi>ededekecdgdfQdLdeecdk");
						if (!clsName.equals(target.getClass().getSimpleName())) {
							String valueMethod = StringCodec.decode("0061ffBid*ekdfdg");
							return ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(target, valueMethod), -1);
						}
					}
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}

		return -1;
	}

	/**
	 * Same telephony pattern with a different value method; read only when the class name differs,
	 * else -1.
	 */
	public int getCallStateCode() {
		try {
			if (this.hasPermission(StringCodec.decode("041WdfdkXh<dhecdeUh+el^ei[dhAlQdefgfgdeecdkelejgfgfgcehehddgffkejgdehgcddekfkgfejeiegfkef"))) {
				Object teleMgr = this.getSystemService("phone");
				if (teleMgr != null) {
					String targetMethod = StringCodec.decode("015'ff id)gf?iXededekecdgdfVdBdeecdk");
					Object target = ReflectHelper.invokeInstanceMethod(teleMgr, targetMethod);
					if (target != null) {
						String clsName = StringCodec.decode("0160gf@hlZdfgfWi$ededekecdgdf:dAdeecdk");
						if (!clsName.equals(target.getClass().getSimpleName())) {
							String valueMethod = StringCodec.decode("006'ffHid?ggfgdg");
							return ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(target, valueMethod), -1);
						}
					}
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}

		return -1;
	}

	/**
	 * Same telephony pattern, but the value is read only when the helper's simple class name
	 * matches the decoded name.
	 */
	public int getSimSlotIndex() {
		int simSlot = -1;

		try {
			if (this.hasPermission(StringCodec.decode("0412dfdk<hNdhecde!h9elOeiLdh7l9defgfgdeecdkelejgfgfgcehehddgffkejgdehgcddekfkgfejeiegfkef"))) {
				Object teleMgr = this.getSystemService("phone");
				if (teleMgr != null) {
					String targetMethod = StringCodec.decode("015GffRidPgfPiHededekecdgdfCd^deecdk");
					Object target = ReflectHelper.invokeInstanceMethod(teleMgr, targetMethod);
					if (target != null) {
						String clsName = StringCodec.decode("016(gfQhl!dfgfRiZededekecdgdf<d*deecdk");
						if (clsName.equals(target.getClass().getSimpleName())) {
							String valueMethod = StringCodec.decode("022DffDidMfjdffg;i,eh9d:dfOd deecdkekdfMd;de)dIdcWhi");
							simSlot = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(target, valueMethod), -1);
						}
					}
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}

		// Integer.MAX_VALUE is folded into -1 so callers see a single "no value" result; for
		// example a raw MAX_VALUE returns -1 while 0 or 1 pass through.
		return simSlot != Integer.MAX_VALUE ? simSlot : -1;
	}

	/**
	 * Same matching-class telephony pattern with its own value method; MAX_VALUE is again reported
	 * as -1.
	 */
	public int getSubscriptionId() {
		int subId = -1;

		try {
			if (this.hasPermission(StringCodec.decode("041Odfdk.hUdhecdeShWel.ei@dhCl-defgfgdeecdkelejgfgfgcehehddgffkejgdehgcddekfkgfejeiegfkef"))) {
				Object teleMgr = this.getSystemService("phone");
				if (teleMgr != null) {
					String targetMethod = StringCodec.decode("0151ffFid[gfLi.ededekecdgdf0d7deecdk");
					Object target = ReflectHelper.invokeInstanceMethod(teleMgr, targetMethod);
					if (target != null) {
						String clsName = StringCodec.decode("016@gf;hl-dfgfOiVededekecdgdfId=deecdk");
						if (clsName.equals(target.getClass().getSimpleName())) {
							String valueMethod = StringCodec.decode("023TffFid'fjdffg7iPeh@dBdf'dIdeecdkekecdkffde)dZdcShi");
							subId = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(target, valueMethod), -1);
						}
					}
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}

		return subId != Integer.MAX_VALUE ? subId : -1;
	}

	/**
	 * Same matching-class telephony pattern; the forced int, or -1, is returned directly.
	 */
	public int getSignalStrength() {
		try {
			if (this.hasPermission(StringCodec.decode("0411dfdk*hHdhecde?hTel-ei?dh+lAdefgfgdeecdkelejgfgfgcehehddgffkejgdehgcddekfkgfejeiegfkef"))) {
				Object teleMgr = this.getSystemService("phone");
				if (teleMgr != null) {
					String targetMethod = StringCodec.decode("015OffDidBgf3i9ededekecdgdf)d-deecdk");
					Object target = ReflectHelper.invokeInstanceMethod(teleMgr, targetMethod);
					if (target != null) {
						String clsName = StringCodec.decode("016Fgf8hl5dfgfXi3ededekecdgdf>d<deecdk");
						if (clsName.equals(target.getClass().getSimpleName())) {
							String valueMethod = StringCodec.decode("016QffMid^fjdffg2iYehMdTdfVdPdeecdkegPh");
							return ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(target, valueMethod), -1);
						}
					}
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}

		return -1;
	}

	/**
	 * Same matching-class telephony pattern with another value method; -1 when anything is
	 * missing.
	 */
	public int getSimSlotState() {
		try {
			if (this.hasPermission(StringCodec.decode("041_dfdk9hUdhecde_hBelWei!dh_l>defgfgdeecdkelejgfgfgcehehddgffkejgdehgcddekfkgfejeiegfkef"))) {
				Object teleMgr = this.getSystemService("phone");
				if (teleMgr != null) {
					String targetMethod = StringCodec.decode("0157ff8id(gfTiRededekecdgdf9d*deecdk");
					Object target = ReflectHelper.invokeInstanceMethod(teleMgr, targetMethod);
					if (target != null) {
						String clsName = StringCodec.decode("016Dgf(hl8dfgfXi>ededekecdgdf;dZdeecdk");
						if (clsName.equals(target.getClass().getSimpleName())) {
							String valueMethod = StringCodec.decode("011 ff^id<ehdifgPdilIeg>h");
							return ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(target, valueMethod), -1);
						}
					}
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}

		return -1;
	}

	/**
	 * Same matching-class telephony pattern; -1 when the permission, service, helper or value is
	 * missing.
	 */
	public int getSimCarrierType() {
		try {
			if (this.hasPermission(StringCodec.decode("041-dfdk(h*dhecde!hRelYei?dh;l?defgfgdeecdkelejgfgfgcehehddgffkejgdehgcddekfkgfejeiegfkef"))) {
				Object teleMgr = this.getSystemService("phone");
				if (teleMgr != null) {
					String targetMethod = StringCodec.decode("0159ff!id$gf0i-ededekecdgdfJdSdeecdk");
					Object target = ReflectHelper.invokeInstanceMethod(teleMgr, targetMethod);
					if (target != null) {
						String clsName = StringCodec.decode("016DgfVhlHdfgfIiKededekecdgdfCdXdeecdk");
						if (clsName.equals(target.getClass().getSimpleName())) {
							String valueMethod = StringCodec.decode("0125ff:idKef:id%fdecdhdjeg@h");
							return ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(target, valueMethod), -1);
						}
					}
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}

		return -1;
	}

	/**
	 * Skipped when the app and device both use API 29 or newer (isTargetSdk29). Calls a
	 * list-returning method on the telephony service and reads five int values from each element
	 * by reflection, each defaulting to -1. An element is kept only when its first two values are
	 * both present; the other three may stay -1. Returns null when nothing is kept or anything
	 * throws, never an empty list.
	 */
	public ArrayList<HashMap<String, Object>> getCellInfo() {
		try {
			if (this.hasPermission(StringCodec.decode("041$dfdkFhZdhecde2h3elDei%dhNlWdefgfgdeecdkelejgfgfgcehehddgffkejgdehgcddekfkgfejeiegfkef")) && !this.isTargetSdk29()) {
				Object teleMgr = this.getSystemService("phone");
				if (teleMgr != null) {
					String listMethod = StringCodec.decode("022WffMid%efSi3deff9cIfcecdhdedkffgf i9ededegdkfhec");
					List cellInfos = (List) ReflectHelper.invokeInstanceMethod(teleMgr, listMethod);
					if (cellInfos != null && cellInfos.size() > 0) {
						ArrayList<HashMap<String, Object>> cellInfoList = new ArrayList<HashMap<String, Object>>();
						for (Object cell : cellInfos) {
							String mccMethod = StringCodec.decode("006MffJidWgfde2h");
							String mncMethod = StringCodec.decode("006Fff.idXekdfdg");
							String lacMethod = StringCodec.decode("007IffPid<gdfgfgde");
							String pciMethod = StringCodec.decode("006)ffTid2ggfgdg");
							String pscMethod = StringCodec.decode("0143ffHid*efSid.fdecdhdjeidiYei");
							int mcc = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(cell, mccMethod), -1);
							int mnc = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(cell, mncMethod), -1);
							int lac = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(cell, lacMethod), -1);
							int pci = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(cell, pciMethod), -1);
							int psc = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(cell, pscMethod), -1);
							// Example: an element giving 460, 0, -1, 5, -1 is kept with its -1
							// entries, while one giving -1 for the second value is dropped.
							if (mcc != -1 && mnc != -1) {
								HashMap<String, Object> cellInfo = new HashMap<String, Object>();
								cellInfo.put(StringCodec.decode("004*dgDi*eded"), mcc);
								cellInfo.put(StringCodec.decode("0031eddfdg"), mnc);
								cellInfo.put(StringCodec.decode("0041dhfgfgde"), lac);
								cellInfo.put(StringCodec.decode("003e,fgdg"), pci);
								cellInfo.put(StringCodec.decode("011Ldk!id8fdecdhdjeidiGei"), psc);
								cellInfoList.add(cellInfo);
							}
						}

						if (cellInfoList.size() > 0) {
							return cellInfoList;
						}
					}
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}

		return null;
	}

	/**
	 * Maps the current UiModeManager mode type to a decoded label and caches it; an unknown type
	 * takes the default label. If the manager is null nothing is cached and the next call tries
	 * again.
	 */
	public String getUiMode() {
		if (TextUtils.isEmpty(cache.uiMode)) {
			try {
				UiModeManager manager = (UiModeManager) this.getSystemService("uimode");
				if (manager != null) {
					switch (manager.getCurrentModeType()) {
						case Configuration.UI_MODE_TYPE_NORMAL:
							cache.uiMode = StringCodec.decode("005Aeffkddeeeg");
							break;
						case Configuration.UI_MODE_TYPE_DESK:
							cache.uiMode = StringCodec.decode("0041figcehhj");
							break;
						case Configuration.UI_MODE_TYPE_CAR:
							cache.uiMode = StringCodec.decode("003Vgfejgd");
							break;
						case Configuration.UI_MODE_TYPE_TELEVISION:
							cache.uiMode = StringCodec.decode("010]eigcekgcgeegehegfkef");
							break;
						case Configuration.UI_MODE_TYPE_APPLIANCE:
							cache.uiMode = StringCodec.decode("009'ejggggekegejefgfgc");
							break;
						case Configuration.UI_MODE_TYPE_WATCH:
							cache.uiMode = StringCodec.decode("0056glejeigfhc");
							break;
						case Configuration.UI_MODE_TYPE_VR_HEADSET:
							cache.uiMode = StringCodec.decode("009'gegdhcgcejfiehgcei");
							break;
						default:
							cache.uiMode = StringCodec.decode("009%eeeffigchdegefgcfi");
					}
				}
			} catch (Throwable t) {
				MobLog.getInstance().d(t);
				cache.uiMode = StringCodec.decode("0090eeeffigchdegefgcfi");
			}
		}

		return cache.uiMode;
	}

	/**
	 * Obtains an object from a static method on a class named by StringCodec. On the main thread,
	 * or on API 18 and later, it calls directly and returns any non-null result, and always
	 * returns on the main thread. Otherwise it runs the same call on the UI thread and blocks
	 * until that thread answers.
	 */
	public Object getAppContextByReflection() {
		final ReflectHelper.ReflectRunnable<Void, Object> callable = new ReflectHelper.ReflectRunnable<Void, Object>() {
			public Object run(Void arg) {
				try {
					return ReflectHelper.invokeStaticMethod(
							ReflectHelper.importClass(StringCodec.decode("0267dfdk[hBdhecde.hWeldf[eeGelejdg$dEde%j%deDdWdiei<cCdh=i,dfAh")),
							StringCodec.decode("0217dgdcdhdh_i5dk_dXejdg8dHde[jLde$dWdiei@cYdh+iUdfNh")
					);
				} catch (Throwable t) {
					MobLog.getInstance().w(t);
					return null;
				}
			}
		};
		if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId() || Build.VERSION.SDK_INT >= 18) {
			Object app = callable.run(null);
			// A null result from a worker thread on API 18 or later falls through to the UI-thread
			// attempt instead of returning.
			if (app != null || Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
				return app;
			}
		}
		// otherwise fetch it on the UI thread and wait for the result
		final Object[] result = new Object[1];
		final Object lock = new Object();
		// The caller holds the lock while posting, and the handler must take the same lock before
		// running, so the handler can only start after wait() has released it; this keeps the
		// notify from happening before the wait.
		synchronized (lock) {
			UIHandler.sendEmptyMessage(0, new Handler.Callback() {
				public boolean handleMessage(Message msg) {
					synchronized (lock) {
						try {
							result[0] = callable.run(null);
						} catch (Throwable t) {
							MobLog.getInstance().w(t);
						} finally {
							try {
								lock.notify();
							} catch (Throwable t) {
								MobLog.getInstance().w(t);
							}

						}

						return false;
					}
				}
			});

			try {
				// Waits with no timeout, so this thread stays blocked until the main thread
				// processes the posted message.
				lock.wait();
			} catch (Throwable t) {
				MobLog.getInstance().w(t);
			}
		}
		// Still null when the reflective call failed on the UI thread, since the exception is only
		// logged there.
		return result[0];
	}

	/**
	 * Calls a decoded method on the object from getAppContextByReflection and casts its result to
	 * Context; null when either step fails or gives nothing.
	 */
	public Context getReflectContext() {
		try {
			Object app = this.getAppContextByReflection();
			if (app != null) {
				String contextMethod = StringCodec.decode("014_ffOid$ejZee:eddedgdfXd2deecdk");
				return (Context) ReflectHelper.invokeInstanceMethod(app, contextMethod);
			}
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}

		return null;
	}

	/**
	 * Needs a permission and the "wifi" service, then fetches a connection-info object by
	 * reflection; null if any of these is missing. The "bsmt" and "ssmt" entries come from
	 * getWifiBssid and getWifiMacAddress, so they reuse those caches. Each further value is read
	 * in its own try block, so one failing getter, or a null result that fails unboxing, leaves
	 * only that key out.
	 */
	public HashMap<String, Object> getWifiInfo() {
		Object wifiInfo;
		HashMap<String, Object> map;
		try {
			if (!this.hasPermission(StringCodec.decode("0365dfdkRhDdhecde-hLel%eiHdhHl:defgfgdeecdkelejgfgfgcehehddgleghdegddeheiejeigc"))) {
				return null;
			}

			Object wifimanager = this.getSystemService("wifi");
			if (null == wifimanager) {
				return null;
			}

			String infoMethod = StringCodec.decode("017BffHid^gfecdkdkDiVdg$d+deecdkegdkfhec");
			wifiInfo = ReflectHelper.invokeInstanceMethod(wifimanager, infoMethod);
			if (null == wifiInfo) {
				return null;
			}

			map = new HashMap<String, Object>();
			map.put("bsmt", this.getWifiBssid());
			map.put("ssmt", this.getWifiMacAddress());
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
			return null;
		}

		try {
			String flagMethod = StringCodec.decode("013VffMidJhcdeAhhi5dkehehegfi");
			// Unboxing a null Boolean throws inside this try, so the key is simply omitted.
			boolean flag = (Boolean) ReflectHelper.invokeInstanceMethod(wifiInfo, flagMethod);
			map.put(StringCodec.decode("006cFde0hhi7dk"), flag);
		} catch (Throwable t) {
		}

		try {
			String speedMethod = StringCodec.decode("0126ff4idOekdedkdjehJeiih");
			map.put("spmt", ((Integer) ReflectHelper.invokeInstanceMethod(wifiInfo, speedMethod)).intValue());
		} catch (Throwable t) {
		}

		try {
			String valueMethod = StringCodec.decode("012=ff'idNef7idRfdecdhdjegHh");
			int value = (Integer) ReflectHelper.invokeInstanceMethod(wifiInfo, valueMethod);
			map.put(StringCodec.decode("0092dk.id3fdecdhdjeg]h"), value);
		} catch (Throwable t) {
		}

		try {
			String valueMethod = StringCodec.decode("007!ff3idSgdfgfgde");
			int value = (Integer) ReflectHelper.invokeInstanceMethod(wifiInfo, valueMethod);
			map.put(StringCodec.decode("005HedHiji<ed"), value);
		} catch (Throwable t) {
		}

		try {
			String valueMethod = StringCodec.decode("012LffSid_hddh9ik+dc[i5dkdgdi");
			int value = (Integer) ReflectHelper.invokeInstanceMethod(wifiInfo, valueMethod);
			map.put(StringCodec.decode("0092fhdh(ikFdcHi8dkdgdi"), value);
		} catch (Throwable t) {
		}

		return map;
	}

	/**
	 * Requires a permission and the "wifi" service, then reads every scan result by reflection
	 * into a map. The field lists depend on the API level: on API 28 and later one list pair is
	 * used, otherwise a longer one. Fields in the first list are stored as read, fields in the
	 * second as strings. Returns an empty list when there are no results, and null on missing
	 * permission, service, list or any outer error.
	 */
	public ArrayList<HashMap<String, Object>> getScanResults() {
		try {
			if (this.hasPermission(StringCodec.decode("036-dfdkEhKdhecdeJhHelIei-dh?l>defgfgdeecdkelejgfgfgcehehddgleghdegddeheiejeigc"))) {
				Object wifimanager = this.getSystemService("wifi");
				if (null == wifimanager) {
					return null;
				}

				String listMethod = StringCodec.decode("014Jff^idMehdgdfdkgdViLfgdcedVdPfg");
				List wifiInfoList = (List) ReflectHelper.invokeInstanceMethod(wifimanager, listMethod);
				if (null == wifiInfoList) {
					return null;
				}

				String[] shortFields;
				String longFieldList;
				if (Build.VERSION.SDK_INT > 27) {
					shortFields = StringCodec.decode("086*ehehegfiihfjehehegfiihdgdf'eVdffcdeeddeLd<deKiHfgihedIijiKedihfhdh1ikXdc[iJdkdgdiihdgEcNdfdkdkMi=edglde@hdc3ihdg4iVdkWdi5dhhddh+ik%feihdg+i%dkBdiBdhhddhHik.gkihZd9de6li;fg-d]dfXle").split(",");
					longFieldList = StringCodec.decode("031jiHdkdc9iFefdfRli[ihicec+ei(dhdf>d ecdhhddhde5i7dkKhEeddiefdfQli");
				} else {
					shortFields = StringCodec.decode("233UehehegfiihfjehehegfiihJci fgfgde*h9ihdfdk$kePfiec!l?dfdedkeg>hTihdgdfWeEdffcdeeddeNd'de]i-fgihedJijiZedihfhdh)ik2dcEiJdkdgdiihdgScPdfdkdkGi9edglde[hdcGihdg-i-dk_diKdhhddhDik!feihdgKi^dkVdi4dhhddh=ikOgkih$dWde@liRfg$dUdf,leIihfg ii_dkihdefgejdc_d5eckcecdedkgfdfdkEh2de<h.df0diPihdkdc@l$eg e!gfecdkfhdeffhddfdeeddcdhCiFfgihfceddfdgdjekdefgVd-eide>li-fgOdLdfYleZihdcdk8d@dhdcfgBdih9ihdkdc,l]gfecdkdk-i[dg3d]deecdkihdkdc^l.eefgdfffHi^ihQh4defgZd[dfdkdgPiAgfElUih$hUdefg)dPdfdkdg3iCeh=h1gfLlOihfheddffffg").split(",");
					longFieldList = StringCodec.decode("039Zfddefhdeehfgde,h_ih jiRdkdc3i@efdf%liHihec6eiRdhdf?d:ecdhhddhde?iCdkMhXeddiefdf8li");
				}
				String[] longFields = longFieldList.split(",");

				ArrayList<HashMap<String, Object>> result = new ArrayList<HashMap<String, Object>>();
				for (Object scanResult : wifiInfoList) {
					HashMap<String, Object> kvMap = new HashMap<String, Object>();
					// results lacking the required field, or flagged "[IBSS]", are skipped
					String requiredValue = null;
					// A result is kept only when the required field was read and is non-empty; an
					// empty value stops the field loop, and a value containing "[IBSS]" in the
					// other special field clears requiredValue and stops it, so that result is
					// skipped.
					for (String field : shortFields) {
						try {
							String key = field.trim();
							if (StringCodec.decode("004Eehehegfi").equals(key)) {
								String value = (String) ReflectHelper.getInstanceField(scanResult, key);
								requiredValue = value;
								if (TextUtils.isEmpty(value)) {
									break;
								}
								kvMap.put(key, value);
							} else if (StringCodec.decode("012Udgdf9eOdffcdeedde1d:deRiXfg").equals(key)) {
								String value = (String) ReflectHelper.getInstanceField(scanResult, key);
								if (value != null && value.contains("[IBSS]")) {
									requiredValue = null;
									break;
								}
								kvMap.put(key, value);
							} else {
								Object value = ReflectHelper.getInstanceField(scanResult, key);
								kvMap.put(key, value);
							}
						} catch (Throwable t) {
						}
					}

					if (TextUtils.isEmpty(requiredValue)) {
						continue;
					}

					for (String field : longFields) {
						try {
							String key = field.trim();
							Object value = ReflectHelper.getInstanceField(scanResult, key);
							// Values are stored as strings, and null stays null rather than
							// becoming "null".
							kvMap.put(key, value == null ? null : value.toString());
						} catch (Throwable t) {
						}
					}

					try {
						String valueMethod = StringCodec.decode("018?defggifegjgkgkPl5dggd*iLfgBe ecdk%hi4dh");
						Object value = ReflectHelper.invokeInstanceMethod(scanResult, valueMethod);
						kvMap.put(StringCodec.decode("021QdefggifegjgkgkghdggdeieigdWiFfg]e.ecdkLhi(dh"), value);
					} catch (Throwable t) {
					}

					try {
						// This list field is copied into a new ArrayList only below API 28; on
						// newer versions the key is not added at all.
						if (Build.VERSION.SDK_INT < 28) {
							List value = (List) ReflectHelper.getInstanceField(scanResult, StringCodec.decode("009Wdfdk'keMekdedk7i(fg"));
							kvMap.put(StringCodec.decode("009Sdfdk-keTekdedk@iXfg"), value == null ? null : new ArrayList(value));
						}
					} catch (Throwable t) {
					}

					result.add(kvMap);
				}
				return result;
			}
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
		return null;
	}

	/**
	 * Requires a permission and the "wifi" service, then returns the Boolean from a decoded
	 * method. Missing permission, a null service and any exception, including unboxing a null
	 * result, all give false.
	 */
	public boolean isWifiEnabled() {
		try {
			if (this.hasPermission(StringCodec.decode("0368dfdk@h+dhecdeLh7el6eiKdhBl-defgfgdeecdkelgfhcejefhkgcddgleghdegddeheiejeigc"))) {
				Object wifimanager = this.getSystemService("wifi");
				if (null == wifimanager) {
					return false;
				}

				String stateMethod = StringCodec.decode("009Pfg;dEdfdhPd%ehdgdfdk");
				return ((Boolean) ReflectHelper.invokeInstanceMethod(wifimanager, stateMethod)).booleanValue();
			}
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
			return false;
		}

		return false;
	}

	/**
	 * Parses a text file whose path comes from StringCodec. Each line with a colon is split at ":"
	 * into a trimmed key and value; lines before the first line starting with the section prefix
	 * go into the top-level map, later ones into the current section map. A section is appended to
	 * the list stored under sectionsKey only when a blank line or the next prefix line follows it.
	 * On failure the partly filled map is returned.
	 */
	public HashMap<String, Object> getCpuInfoMap() {
		HashMap<String, Object> cpuInfoMap = new HashMap<String, Object>();
		String infoPath = StringCodec.decode("013ge)dhecdg!gCdg:e+dcdedkfhec");
		String sectionPrefix = StringCodec.decode("009eJdhecdgHiIfgfgecdh");
		String sectionsKey = StringCodec.decode("010eFdhecdgXi:fgfgecdhfg");

		try {
			FileReader fr = new FileReader(infoPath);
			BufferedReader br = new BufferedReader(fr);
			ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
			cpuInfoMap.put(sectionsKey, list);
			HashMap<String, String> sectionMap = null;

			String line;
			while ((line = br.readLine()) != null) {
				if (TextUtils.isEmpty(line)) {
					if (sectionMap != null) {
						list.add(sectionMap);
					}
					sectionMap = null;
					continue;
				}
				line = line.trim();
				if (line.startsWith(sectionPrefix)) {
					if (sectionMap != null) {
						list.add(sectionMap);
					}
					sectionMap = new HashMap<String, String>();
				}
				// Only the first two pieces are used, so a value that itself contains ":" keeps
				// just the text before its second colon.
				String[] cpuInfo = line.split(":");
				if (cpuInfo != null && cpuInfo.length > 1) {
					if (sectionMap == null) {
						cpuInfoMap.put(cpuInfo[0].trim(), cpuInfo[1].trim());
					} else {
						sectionMap.put(cpuInfo[0].trim(), cpuInfo[1].trim());
					}
				}
			}

			br.close();
			fr.close();
			return cpuInfoMap;
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}

		return cpuInfoMap;
	}

	/**
	 * Returns 1 when the current process name equals the application's main process name, 0 when
	 * it differs, and -1 when the name is unknown or the lookup throws; isMainProcess counts -1 as
	 * main.
	 */
	private int checkMainProcess(Context context) {
		try {
			String process = this.getProcessName();
			if (!TextUtils.isEmpty(process)) {
				if (process.equals(context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).processName)) {
					return 1;
				} else {
					return 0;
				}
			}

			return -1;
		} catch (Throwable t) {
			MobLog.getInstance().d("MobPush checkIsInMainProcess: " + t);
			return -1;
		}
	}

	/**
	 * Below API 28 only, reads a file whose path comes from StringCodec and turns each line with
	 * more than one space-separated piece into a row of its non-empty trimmed tokens. Example: "a
	 * b" splits into "a", "", "b" and gives the row [a, b]. On API 28 and later, or on error, the
	 * rows collected so far are returned, possibly none.
	 */
	public ArrayList<ArrayList<String>> readProcFileRows() {
		ArrayList<ArrayList<String>> data = new ArrayList<ArrayList<String>>();
		if (Build.VERSION.SDK_INT < 28) {
			try {
				FileReader fr = new FileReader(StringCodec.decode("017geXdhecdg3gdd%diWgh-dhde8jiMdhfg"));
				BufferedReader br = new BufferedReader(fr);

				String line;
				while ((line = br.readLine()) != null) {
					if (!TextUtils.isEmpty(line)) {
						line = line.trim();
						String[] values = line.split(" ");
						if (values.length > 1) {
							ArrayList<String> row = new ArrayList<String>();
							for (String value : values) {
								if (!TextUtils.isEmpty(value)) {
									row.add(value.trim());
								}
							}

							data.add(row);
						}
					}
				}

				br.close();
				fr.close();
			} catch (Throwable t) {
				MobLog.getInstance().d(t.getMessage());
			}
		}

		return data;
	}

	/**
	 * Returns the raw system brightness setting, or -1 when the setting cannot be read.
	 */
	public int getScreenBrightness() {
		int brightness = -1;

		try {
			brightness = Settings.System.getInt(appContext.getContentResolver(), "screen_brightness");
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}

		return brightness;
	}

	/**
	 * Needs the first location permission, or on API 29 and later the second one as an
	 * alternative; without them it returns null. The main-thread check throws into the catch
	 * below, so a main-thread call is logged and returns null. Otherwise LocationHelper does the
	 * lookup with the given wait, accuracy and force flag.
	 */
	public Location getLocation(int waitSeconds, int accuracy, boolean force) {
		try {
			if (!this.hasPermission(StringCodec.decode("039]dfdk'hEdhecdeXh7elZeiDdhAlJdefgfgdeecdkelejgfgfgcehehddhdegefgcddekfkgfejeiegfkef")) && (Build.VERSION.SDK_INT < 29 || !this.hasPermission(StringCodec.decode("045+dfdkTh5dhecdeIhEelIeiWdhUl*defgfgdeecdkelejgfgfgcehehddfjejgfhjhkgdfkeeeffiddekfkgfejeiegfkef")))) {
				return null;
			}

			if (Looper.myLooper() == Looper.getMainLooper()) {
				throw new Throwable("Method 'getLocation' can not be called from Main Thread");
			}
			return LocationHelper.getInstance().getLocation(appContext, waitSeconds, accuracy, force);

		} catch (Throwable t) {
			MobLog.getInstance().d(t);
			return null;
		}
	}

	/**
	 * Starts with the decimal digits of currentTimeMillis XOR elapsedRealtime, then runs length
	 * rounds; each round picks one of two decoded strings at random and either inserts a lowercase
	 * letter at position i+1 or appends a digit. The result is cut to its first 40 characters, so
	 * the starting digits plus length must reach 40 or substring throws. With length 40 and a
	 * 13-digit start, the buffer reaches 53 characters before the cut.
	 */
	public String generateRandomId(int length) {
		long seed = System.currentTimeMillis();
		long elapsed = SystemClock.elapsedRealtime();
		seed ^= elapsed;
		StringBuffer sb = new StringBuffer();
		sb.append(seed);
		Random r = new Random();

		for (int i = 0; i < length; ++i) {
			String str = StringCodec.decode(r.nextInt(2) % 2 == 0 ? "004Gdg;c2dfdh" : "003 dkdc@l");
			if (StringCodec.decode("004Ydg8c@dfdh").equalsIgnoreCase(str)) {
				// r.nextInt(26) + 97 yields a code from 97 to 122, a letter from 'a' to 'z'; i+1
				// never passes the buffer length because the start already has more than one
				// digit.
				sb.insert(i + 1, (char) (r.nextInt(26) + 97));
			} else {
				sb.insert(sb.length(), r.nextInt(10));
			}
		}

		return sb.toString().substring(0, 40);
	}

	/**
	 * Builds a 40-character hex SHA-1 from the cached map: the "iemt" value, or "snmt" when that
	 * is empty, joined with one more decoded key. The first part is the text "null", because a
	 * null String concatenated with ":" gives "null:". Returns null when there is no cached map or
	 * a value is not a String.
	 */
	private String computeCachedUuid() throws Throwable {
		HashMap<String, Object> cacheMap = null;

		try {
			cacheMap = this.readCachedMap();
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}

		if (cacheMap == null) {
			return null;
		} else {
			String s = null;

			try {
				s = (String) cacheMap.get("iemt");
				if (TextUtils.isEmpty(s) && Build.VERSION.SDK_INT >= 9) {
					s = (String) cacheMap.get("snmt");
				}

				String extra = (String) cacheMap.get(StringCodec.decode("005l'ec=hiHed"));
				// Example: s = "X" and extra = "Y" hash the text "null:X:Y".
				String text = null + ":" + s + ":" + extra;
				byte[] hash = Data.SHA1(text);
				return Data.byteToHex(hash);
			} catch (Throwable t) {
				MobLog.getInstance().d(t);
				return null;
			}
		}
	}

	/**
	 * Reads a data-cache file whose name comes from StringCodec. It first tries Java
	 * deserialization; if that gives nothing or an empty map, readCacheFile decrypts the same file
	 * instead. The nested map stored under a decoded key is returned, and null is returned when
	 * the file is absent, empty or unreadable.
	 */
	private HashMap<String, Object> readCachedMap() {
		try {
			File file = ResHelper.getDataCacheFile(appContext, StringCodec.decode("014(dgecBllgh?fcfg*gHel.h@dcdeRh"));
			if (!file.exists() || !file.isFile()) {
				return null;
			}
			ObjectInputStream objectStream = null;
			FileInputStream fs = null;
			HashMap<String, Object> cacheMap = null;
			try {
				fs = new FileInputStream(file);
				objectStream = new ObjectInputStream(fs);
				cacheMap = (HashMap) objectStream.readObject();
			} catch (Throwable t) {

			}

			try {
				if (cacheMap == null || cacheMap.isEmpty()) {
					cacheMap = this.readCacheFile(file);
				}

				// readCacheFile never returns null, so an empty map is the only not-found signal
				// checked here.
				if (cacheMap.isEmpty()) {
					return null;
				}

				return (HashMap<String, Object>) cacheMap.get(StringCodec.decode("010hij?dedgAi5egdkfhec"));
			} catch (Throwable t) {
				MobLog.getInstance().w(t);
			} finally {
				CloseUtils.closeQuietly(fs, objectStream);
			}
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}

		return null;
	}

	/**
	 * Reads the whole file into a buffer sized from the channel, then decrypts it with the current
	 * device model as key. Any failure, or a missing file, gives an empty map rather than null.
	 */
	private HashMap<String, Object> readCacheFile(File file) {
		if (file.exists()) {
			FileInputStream fs = null;
			FileChannel channel = null;

			try {
				fs = new FileInputStream(file);
				channel = fs.getChannel();
				ByteBuffer buffer = ByteBuffer.allocate((int) channel.size());

				// read returns 0 once the buffer is full and -1 at end of file, so the loop stops
				// in both cases.
				while (channel.read(buffer) > 0) {
					;
				}

				byte[] rawBytes = buffer.array();
				// Uses the shared instance's model, which is this object when it was created
				// through getInstance; a changed model string makes the stored bytes undecryptable
				// and yields an empty map.
				String key = getInstance(appContext).getDeviceModel();
				return decryptCache(key, rawBytes);
			} catch (Throwable t) {
				MobLog.getInstance().d(t);
			} finally {
				CloseUtils.closeQuietly(channel, fs);
			}
		}

		return new HashMap<String, Object>();
	}

	/**
	 * AES-128 decodes the bytes with the given key and parses the text as JSON; any failure gives
	 * an empty map so callers only need an isEmpty check.
	 */
	private HashMap<String, Object> decryptCache(String AESKey, byte[] rawBytes) {
		try {
			String json = Data.AES128Decode(AESKey, rawBytes);
			return HashonHelper.fromJson(json);
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
			return new HashMap<String, Object>();
		}
	}

	/**
	 * First moves an id file from a directory under getFilesDirPath into the cache root when both
	 * exist, then reads the cache-root file as a serialized char array. A missing file gives null;
	 * a stored object that is not a char array also gives null. A null cache-root file falls
	 * through to the stream constructor, which throws to the caller.
	 */
	private String readStoredId() throws Throwable {
		File legacyDir = new File(this.getFilesDirPath(), StringCodec.decode("008,ehGc3dfdhZi7ehfihj"));
		File storedFile;
		File targetFile;
		if (legacyDir.exists()) {
			storedFile = new File(legacyDir, StringCodec.decode("003Xel5h_dj"));
			if (storedFile.exists()) {
				targetFile = ResHelper.getCacheRootFile(appContext, StringCodec.decode("003_elHh=dj"));
				if (targetFile != null && storedFile.renameTo(targetFile)) {
					storedFile.delete();
				}
			}
		}

		storedFile = ResHelper.getCacheRootFile(appContext, StringCodec.decode("0035elQh9dj"));
		if (storedFile != null && !storedFile.exists()) {
			return null;
		} else {

			ObjectInputStream objectStream = null;
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(storedFile);
				objectStream = new ObjectInputStream(fis);
				Object value = objectStream.readObject();
				return value != null && value instanceof char[] ? String.valueOf((char[]) value) : null;
			} finally {
				CloseUtils.closeQuietly(objectStream, fis);
			}
		}
	}

	/**
	 * Replaces the cache-root id file with the id serialized as a char array, the form
	 * readStoredId expects; exceptions go to the caller.
	 */
	private void writeIdToFile(String id) throws Throwable {
		File storedFile = ResHelper.getCacheRootFile(appContext, StringCodec.decode("003BelOhPdj"));
		if (storedFile != null && storedFile.exists()) {
			storedFile.delete();
		}

		ObjectOutputStream objectStream = null;
		try {
			FileOutputStream fos = new FileOutputStream(storedFile);
			objectStream = new ObjectOutputStream(fos);
			objectStream.writeObject(id.toCharArray());
			objectStream.flush();
		} finally {
			CloseUtils.closeQuietly(objectStream);
		}
	}

	/**
	 * Returns the remembered id first. It then tries the hash from computeCachedUuid and, unless
	 * forceNewDevice is set, replaces a missing or short hash with buildFallbackId. A value of 40
	 * or more characters is trimmed and remembered. Otherwise the stored id file is used in the
	 * same way, and as a last step a random 40-character id is generated and written to that file.
	 * Example: with no cache and no file, the first call writes a new id, and the next call reads
	 * it back from the file.
	 */
	public String resolveUniqueId(boolean forceNewDevice) {
		if (!TextUtils.isEmpty(uniqueId)) {
			return uniqueId;
		} else {

			String cached = null;
			try {
				cached = computeCachedUuid();
			} catch (Throwable t) {
				MobLog.getInstance().w(t);
			}

			// With forceNewDevice set, a short hash is not replaced, so the lookup goes straight
			// to the stored file.
			if (!forceNewDevice && (TextUtils.isEmpty(cached) || cached.length() < 40)) {
				cached = buildFallbackId();
			}

			if (!TextUtils.isEmpty(cached) && cached.length() >= 40) {
				uniqueId = cached.trim();
				return uniqueId;
			} else {

				String stored = null;
				try {
					stored = readStoredId();
				} catch (Throwable t) {
					MobLog.getInstance().w(t);
				}

				if (!TextUtils.isEmpty(stored) && stored.length() >= 40) {
					uniqueId = stored.trim();
					return uniqueId;
				} else {
					if (TextUtils.isEmpty(stored) || stored.length() < 40) {
						stored = generateRandomId(40);
					}

					if (stored != null) {
						try {
							stored = stored.trim();
							writeIdToFile(stored);
						} catch (Throwable t) {
							MobLog.getInstance().w(t);
						}
					}

					return stored;
				}
			}
		}
	}

	/**
	 * Lists packages from getPackageNames and fills a map per package with its name, version,
	 * enabled flag ("1"/"0") and install and update times. With global set, only system packages
	 * are kept; otherwise system packages are dropped unless systemApps is set. With showAppName,
	 * labels come from a saved map keyed by the MD5 of the package name, and missing ones are
	 * loaded and added. Any outer failure gives an empty list.
	 */
	public ArrayList<HashMap<String, String>> getInstalledApps(boolean global, boolean systemApps, boolean showAppName) {
		try {
			ArrayList<String> names = this.getPackageNames();
			ArrayList<HashMap<String, String>> apps = new ArrayList<HashMap<String, String>>();
			PackageManager packageManager = appContext.getPackageManager();
			HashMap<String, String> appNameCache = null;
			boolean cacheRefreshed = false;
			if (showAppName) {
				appNameCache = this.loadSavedMap();
			}

			for (String pkgName : names) {
				PackageInfo pkgInfo;
				try {
					pkgInfo = DeviceInfoManager.getInstance(appContext).getDeviceInfo().getPackageInfo(pkgName, 0);
				} catch (Throwable t) {
					MobLog.getInstance().w(t);
					pkgInfo = null;
				}

				if (pkgInfo != null) {
					// Example: global=false, systemApps=false drops a system package;
					// global=false, systemApps=true keeps every package; global=true keeps only
					// system packages.
					if (global ? !this.isSystemPackage(pkgInfo) : !systemApps && this.isSystemPackage(pkgInfo)) {
						continue;
					}

					HashMap<String, String> kvMap = new HashMap<String, String>();
					kvMap.put(StringCodec.decode("003e1djff"), pkgInfo.packageName);
					if (showAppName) {
						String appName;
						if (appNameCache != null) {
							appName = appNameCache.get(Data.MD5(pkgInfo.packageName));
						} else {
							// With no saved map, a new one is started so the labels loaded below
							// can be saved.
							appNameCache = new HashMap<String, String>();
							appName = null;
						}

						if (TextUtils.isEmpty(appName)) {
							CharSequence label;

							try {
								label = pkgInfo.applicationInfo.loadLabel(packageManager);
							} catch (Throwable t) {
								try {
									label = packageManager.getText(pkgInfo.packageName, pkgInfo.applicationInfo.labelRes, pkgInfo.applicationInfo);
								} catch (Throwable t1) {
									label = null;
								}
							}

							// Label fallback order: loadLabel, then getText on the label resource,
							// then the package name itself.
							appName = label == null ? pkgInfo.packageName : label.toString();
							appNameCache.put(Data.MD5(pkgInfo.packageName), appName);
							cacheRefreshed = true;
						}

						kvMap.put(StringCodec.decode("004-dkdf$li"), appName);
					}

					kvMap.put(StringCodec.decode("007jiIdhfgdeecdk"), pkgInfo.versionName);
					kvMap.put(StringCodec.decode("006iLdkdffcedYi"), pkgInfo.applicationInfo.enabled ? "1" : "0");
					kvMap.put(StringCodec.decode("016[fhdedhfg.dIegdkfgXdWdfededeideXli"), String.valueOf(pkgInfo.firstInstallTime));
					kvMap.put(StringCodec.decode("0143eddffgDdVee6eh)df!di3eideCli"), String.valueOf(pkgInfo.lastUpdateTime));
					apps.add(kvMap);
				}

				// Once any label has been added, the label map is written again after every later
				// package, not once at the end.
				if (showAppName && cacheRefreshed) {
					this.saveCache(appNameCache);
				}
			}

			return apps;
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
			return new ArrayList<HashMap<String, String>>();
		}
	}

	/**
	 * Unless the manufacturer equals a decoded name, reads lines from a reflectCall stream and
	 * keeps the trimmed text after the first 8 characters of each line whose first 8 characters
	 * match a decoded prefix. When that yields nothing, falls back to the packages of
	 * launcher-category MAIN activities; a package with several such activities appears once per
	 * activity.
	 */
	private ArrayList<String> getPackageNames() {
		ArrayList<String> names = new ArrayList<String>();
		String rom = StringCodec.decode("005li:defldc");
		if (!rom.equalsIgnoreCase(getManufacturer())) {
			Object ps = null;

			try {
				ps = reflectCall(StringCodec.decode("016elViceddefgMdQicTe4dfdgdjdfff=iDfg"));
				InputStream is = (InputStream) ReflectHelper.invokeInstanceMethod(ps, StringCodec.decode("014$ff!idVegdk]eCdcVd4eh^dRdh7iAdfYl"));
				InputStreamReader isr = new InputStreamReader(is, "utf-8");
				String linePrefix = StringCodec.decode("008eIdfdgdjdfffOif");
				BufferedReader br = new BufferedReader(isr);

				String line;
				while ((line = br.readLine()) != null) {
					line = line.trim();
					// A line must be longer than 8 characters so that text remains after the
					// 8-character prefix.
					if (line.length() > 8) {
						String prefix = line.substring(0, 8);
						if (prefix.equalsIgnoreCase(linePrefix)) {
							String name = line.substring(8).trim();
							if (!TextUtils.isEmpty(name)) {
								names.add(name);
							}
						}
					}
				}

				br.close();
			} catch (Throwable t) {
				MobLog.getInstance().w(t);
			} finally {
				try {
					// Runs whether or not reading succeeded, and calls one more decoded method on
					// the process-like object.
					if (ps != null) {
						ReflectHelper.invokeInstanceMethod(ps, StringCodec.decode("007hi7fg<d0dhecdi"));
					}
				} catch (Throwable t) {
				}

			}
		}

		if (names.isEmpty()) {
			try {
				Intent intent = new Intent("android.intent.action.MAIN");
				intent.addCategory(StringCodec.decode("0324dfdk%hFdhecdeGh2eldedkJdiYdkBd;eldgdf$di4ffecdhdielekejeeefgfhcgcgd"));
				List<ResolveInfo> resInfos = DeviceInfoManager.getInstance(appContext).getDeviceInfo().queryIntentActivities(intent, 0);
				for (ResolveInfo resInfo : resInfos) {
					if (resInfo != null && resInfo.activityInfo != null && !TextUtils.isEmpty(resInfo.activityInfo.packageName)) {
						names.add(resInfo.activityInfo.packageName);
					}
				}
			} catch (Throwable t) {
				MobLog.getInstance().w(t);
			}
		}

		return names;
	}

	private boolean isSystemPackage(PackageInfo pkgInfo) {
		// FLAG_SYSTEM has the bit value 1, so comparing the masked flags with 1 tests exactly that
		// bit.
		boolean systemApp = (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1;
		boolean updatedSystemApp = (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 1;
		return systemApp || updatedSystemApp;
	}

	/**
	 * Writes the label map with ResHelper into a data-cache file named by StringCodec; a null map
	 * is not written.
	 */
	private void saveCache(HashMap<String, String> appNameCache) {
		if (appNameCache != null) {
			try {
				File file = ResHelper.getDataCacheFile(appContext, StringCodec.decode("0046eldfdkfg"));
				ResHelper.saveObjectToFile(file.getAbsolutePath(), appNameCache);
			} catch (Throwable t) {
				MobLog.getInstance().w(t);
			}
		}

	}

	/**
	 * Reads the label map back; if reading fails, the file is deleted so the next run starts a new
	 * map, and null is returned.
	 */
	private HashMap<String, String> loadSavedMap() {
		HashMap<String, String> appNameCache = null;

		try {
			File file = ResHelper.getDataCacheFile(appContext, StringCodec.decode("0047eldfdkfg"));
			appNameCache = (HashMap<String, String>) ResHelper.readObjectFromFile(file.getAbsolutePath());
		} catch (Throwable t) {
			try {
				MobLog.getInstance().w(t);
				File file = ResHelper.getDataCacheFile(appContext, StringCodec.decode("004Weldfdkfg"));
				file.delete();
			} catch (Throwable t1) {
				MobLog.getInstance().w(t1);
			}
		}

		return appNameCache;
	}

	/**
	 * True when Build.TAGS contains a decoded marker or any of five checks succeeds; the checks
	 * run in order and stop at the first true.
	 */
	public boolean isEmulator() {
		String tags = Build.TAGS;
		boolean emulator = tags != null && tags.contains(StringCodec.decode("009di^fg d(hidj3i difg"));
		return emulator || this.hasSuFiles() || this.hasRootApps() || this.hasRootBinary() || this.hasWritableSystemMount() || this.hasHookFramework();
	}

	/**
	 * Checks one fixed path, then looks for three file names in every directory of a
	 * comma-separated list; true at the first existing file, false on none or on any error.
	 */
	private boolean hasSuFiles() {
		try {
			File file = new File(StringCodec.decode("025g(fgdifgSdilg<df%eeg>ehdc5ei)dhdcfgJiOdheldfLeVdj"));
			if (file.exists()) {
				return true;
			} else {
				String[] paths = StringCodec.decode("218gh;df[d$df$g)edecdgdfed>g9ihRgh'dfDdBdfDg<edecdgdfedLgQfcdedk9g8ihPgh+dfLd dfTg[edecdgdfed;g7dlfcdedkGg<ih]gDfgfcdedkLgVihCgPfgdc;g_fcdedk[g@ihBg-fgdifg[dilgFfcdedk>g?ih$gQfgdifgCdilg-fcdedk5gMel@i7dl:dgOih>g7fgdifgTdilg-fcdedk.gTfhdfdeedfgdffhRig=ihGg[fgdifgDdilgDfg>hgKdlfcdedk_g9ih5g@fgdifgKdilgYdcfgdhSg'fd2i*hidk_iihJhidhecec)dg4ih5g-fgdifgUdilgNdlfcdedk7gEih3gWfgdifgRdilgFfgfcdedk*g!ihBgjiEdkYh2ecdh2g_fcdedk)g%ih(gUdgdfdg ciJih)ghIdf)d$dfih]ghij").split(",");

				String fileName = StringCodec.decode("002Gfgdc");
				for (String path : paths) {
					if (new File(path, fileName).exists()) {
						return true;
					}
				}

				fileName = StringCodec.decode("0075fcdcfgdifcecdl");
				for (String path : paths) {
					if (new File(path, fileName).exists()) {
						return true;
					}
				}

				fileName = StringCodec.decode("006lXdfffdefgdj");
				for (String path : paths) {
					if (new File(path, fileName).exists()) {
						return true;
					}
				}

				return false;
			}
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
			return false;
		}
	}

	/**
	 * True as soon as any package from a decoded comma-separated list is installed. It goes
	 * through the static instance, so a missing instance throws into the catch and gives false.
	 */
	private boolean hasRootApps() {
		boolean deviceHasApp = false;
		String rootApps = StringCodec.decode("413-dgecClOeldkecfg:cNdcfhecdceldfdk7h dhecdeMhPelfgdcihdgecTlEeldkecfg3cZdcfhecdceldfdk'h^dhecdeJh@elfgdcel0iIedde2diCih!iAdceldg5c*dfdedkfhdedhLi9elfgdcFeiBdhfgdcihdgecDl(eldjecdcfg9c(dedj;hLdcQdd dfelfgdc)ei$dhdcfg*i5dhihdgec]l$el.dc)dedh heXdfdh^dAdielfgdc6eiNdhdcfg)iMdhihdgec?l]eldi+iQededecfd4i4fgelfgdcihdgec4l^elGdQecOeHhfec5c)dkfddcelYl%dfffdefgdjihdgec6lVeldjecdcfg=c.dedj%h^dc;ddWdfeldhec%ll:dfdkdfff)i0dhihdgec>lQeldjecdcfg*cXdedjRhJdc+dd dfeldhec7ll3dfdkdfffFiFdheleddedgViBdkfgTi-ihdgecJl:el)h*de?lBecdkTjDde4hiBeceleddcdgdjdiFe2df4dIdg%ciVdhihdgecBlAeldgIci@edTeWdcfgeleddfdgdjdiReXdf3dPdg;cQihdgecVl0eldhdfFlh!dhecdeZh_eldf0eek+dcdfdhdfdk9d_dedk4i4ihdgec9l;eldhdf!lh)dhecde$h1eldfYeek4dcdfdhdfdk d%dedkJieKdhecihdgec'l!eldfdk,hTdhecde+h@el5jiSdkDhVdedkffelfcdeededdedkffelegdkejAee@fjdeededdedkffeh:i^dh$j[dedg@i[elgffkegefihdgec5lReldg$ci;ed3e]dcfgeleddcdgdjdiJe3df$d!dgPciZdh");
		String[] detectRootApps = rootApps.split(",");

		try {
			for (String detectPackage : detectRootApps) {
				deviceHasApp = instance.isPackageInstalled(detectPackage);
				if (deviceHasApp) {
					return deviceHasApp;
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}

		return false;
	}

	/**
	 * Runs two reflective commands and counts each as found when its output yields at least one
	 * line; failures count as not found, and each handle is closed in its own finally.
	 */
	private boolean hasRootBinary() {
		boolean firstFound = false;
		boolean secondFound = false;
		Object ps = null;

		try {
			ps = reflectCall(StringCodec.decode("0086fd=c@dedg:c7icfgdc"));
			InputStream is = (InputStream) ReflectHelper.invokeInstanceMethod(ps, StringCodec.decode("014YffFid^egdkGe_dc+dIeh+d<dh+iIdfXl"));
			if (is != null && new BufferedReader(new InputStreamReader(is)).readLine() != null) {
				firstFound = true;
			}
		} catch (Throwable t) {
		} finally {
			try {
				if (ps != null) {
					ReflectHelper.invokeInstanceMethod(ps, StringCodec.decode("007hi;fgHdOdhecdi"));
				}
			} catch (Throwable t) {
			}

		}

		try {
			ps = reflectCall(StringCodec.decode("021g%fgdifgPdilg]dlfcdedk2g;fdQc?dedg c^icfgdc"));
			InputStream is = (InputStream) ReflectHelper.invokeInstanceMethod(ps, StringCodec.decode("014OffCidDegdk(e1dc$dQehWdNdh*iLdfAl"));
			if (is != null && new BufferedReader(new InputStreamReader(is)).readLine() != null) {
				secondFound = true;
			}
		} catch (Throwable t) {

		} finally {
			try {
				if (ps != null) {
					ReflectHelper.invokeInstanceMethod(ps, StringCodec.decode("007hiZfgZdOdhecdi"));
				}
			} catch (Throwable t) {
			}
		}

		return firstFound || secondFound;
	}

	/**
	 * Reads the whole output of a reflective command as one string; the "\A" delimiter makes
	 * Scanner return everything up to end of input. Each line is split on spaces, field 1 taken as
	 * a mount point and field 3 as its comma-separated options; the result is true when a listed
	 * mount point carries an option equal to a decoded token. An empty output makes next() throw,
	 * which is logged and gives false.
	 */
	private boolean hasWritableSystemMount() {
		Object ps = null;

		try {
			ps = reflectCall(StringCodec.decode("005lNecdcdkTd"));
			InputStream is = (InputStream) ReflectHelper.invokeInstanceMethod(ps, StringCodec.decode("014Pff+id5egdk,e+dcUd<eh+d'dhDi2dfOl"));
			if (is == null) {
				return false;
			}

			String s = (new Scanner(is)).useDelimiter("\\A").next();
			String[] lines = s.split("\n");
			if (lines == null) {
				return false;
			}

			String matchMountPoint = StringCodec.decode("068gEfgdifgTdilNih>gQfgdifg@dilg_fcdedkih7gPfgdifg dilgPfgfcdedkihDg'fgdifgTdilg4dlfcdedkihHgji8dk@hSecdh_gEfcdedkihNg+fgfcdedkihNgidAdg");
			String[] mountPoints = matchMountPoint.split(",");

			for (String line : lines) {
				String[] parts = line.split(" ");
				if (parts.length >= 4) {
					String mountPoint = parts[1];
					String mountOptions = parts[3];

					for (String mountPointToCheck : mountPoints) {
						if (mountPoint != null && mountPoint.equalsIgnoreCase(mountPointToCheck)) {
							for (String opt : mountOptions.split(",")) {
								if (opt != null && opt.equalsIgnoreCase(StringCodec.decode("002!dhfd"))) {
									return true;
								}
							}
						}
					}
				}
			}

			return false;
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		} finally {
			try {
				if (ps != null) {
					ReflectHelper.invokeInstanceMethod(ps, StringCodec.decode("007hi+fgHd>dhecdi"));
				}
			} catch (Throwable t1) {
			}

		}

		return false;
	}

	/**
	 * Scans a reflective command's output for two decoded substrings, each paired with a bracketed
	 * marker, "[1]" for the first and "[0]" for the second. A line counts only when it contains
	 * both a substring and that substring's own marker: a line with the first substring and "[0]"
	 * does not match.
	 */
	private boolean hasHookFramework() {
		Object ps = null;

		try {
			ps = reflectCall(StringCodec.decode("0077ffEideSdhecHe"));
			InputStream is = (InputStream) ReflectHelper.invokeInstanceMethod(ps, StringCodec.decode("014@ffOid3egdk$e$dcAdDeh,dDdh'iHdf<l"));
			if (is == null) {
				return false;
			}

			String s = (new Scanner(is)).useDelimiter("\\A").next();
			String[] lines = s.split("\n");
			if (lines == null) {
				return false;
			}

			HashMap<String, String> matchHookJars = new HashMap<String, String>();
			matchHookJars.put(StringCodec.decode("013PdhecelJhi(fcdcffffdffcedDi"), "1");
			matchHookJars.put(StringCodec.decode("009.dhecelfg;i$dgdcdh!i"), "0");

			for (String line : lines) {
				for (String matchHookJar : matchHookJars.keySet()) {
					if (line != null && line.contains(matchHookJar)
							&& line.contains("[" + matchHookJars.get(matchHookJar) + "]")) {
						return true;
					}
				}
			}

			return false;
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		} finally {
			try {
				if (ps != null) {
					ReflectHelper.invokeInstanceMethod(ps, StringCodec.decode("007hiXfgSd2dhecdi"));
				}
			} catch (Throwable t1) {

			}
		}

		return false;
	}

	/**
	 * Below API 29, reads a file whose path comes from StringCodec and, for two decoded tags,
	 * stores the first and ninth numbers found after each tag. From API 24 it also adds this app's
	 * UID transmit and receive byte counts from TrafficStats. Values that cannot be read stay
	 * absent or remain 0 in their arrays.
	 */
	public HashMap<String, Object> getNetworkTraffic() {
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		if (Build.VERSION.SDK_INT < 29) {
			BufferedReader br = null;

			try {
				br = new BufferedReader(new FileReader(StringCodec.decode("013geQdhecdg2gUdkAidghij")));
				StringBuilder sb = new StringBuilder();

				String line;
				while ((line = br.readLine()) != null) {
					sb.append(line).append("\n");
				}

				String s = sb.toString();
				String tag;
				if (s != null) {
					long[] tempStats = new long[2];
					tag = StringCodec.decode("0067fdeddfdkfeKf");
					// The array starts as zeros, so a tag that is not found still stores 0 for
					// both keys.
					this.parseStatField(s, tag, tempStats);
					hashMap.put(StringCodec.decode("012h)ecfddkhdedecfdgldefhde"), tempStats[0]);
					hashMap.put(StringCodec.decode("014$dc(eOfddfdh]h[hdedecfdgldefhde"), tempStats[1]);
					tempStats = new long[2];
					tag = StringCodec.decode("007IdhTl+dk$idFfe]f");
					this.parseStatField(s, tag, tempStats);
					hashMap.put(StringCodec.decode("016h0ecfddkhdedecfdgfYiHededdceddfdh"), tempStats[0]);
					hashMap.put(StringCodec.decode("018Qdc=eBfddfdh h?hdedecfdgf)iJededdceddfdh"), tempStats[1]);
				}
			} catch (Throwable t) {
				MobLog.getInstance().d(t);
			} finally {
				try {
					if (br != null) {
						br.close();
					}
				} catch (Throwable t1) {
					MobLog.getInstance().d(t1);
				}

			}
		}

		try {
			PackageManager packageManager = appContext.getPackageManager();
			if (Build.VERSION.SDK_INT >= 24) {
				try {
					ApplicationInfo appInfo = packageManager.getApplicationInfo(appContext.getPackageName(), 1);
					int uid = appInfo.uid;
					hashMap.put(StringCodec.decode("013ZdcLe@fddfdh5hRhdedecfdej1ee"), TrafficStats.getUidTxBytes(uid));
					hashMap.put(StringCodec.decode("011h)ecfddkhdedecfdejLee"), TrafficStats.getUidRxBytes(uid));
				} catch (Throwable t2) {
					MobLog.getInstance().w(t2);
				}
			}
		} catch (Throwable t3) {
			MobLog.getInstance().d(t3);
		}

		return hashMap;
	}

	/**
	 * Starts at the first occurrence of the tag and matches numbers with a space on each side;
	 * match 0 fills stats[0] and match 8 fills stats[1], then the loop stops. Each match consumes
	 * its trailing space, so a number separated from the previous match by a single space is not
	 * matched, and the indices count matches rather than columns. Matching can run on into later
	 * lines.
	 */
	private void parseStatField(String fileData, String tag, long[] stats) {
		try {
			int index = fileData.indexOf(tag);
			if (index != -1) {
				fileData = fileData.substring(index);
				Pattern pattern = Pattern.compile(" \\d+ ");
				Matcher matcher = pattern.matcher(fileData);

				for (int i = 0; matcher.find(); ++i) {
					if (i == 0) {
						stats[0] = Long.parseLong(matcher.group().trim());
					} else if (i == 8) {
						stats[1] = Long.parseLong(matcher.group().trim());
						break;
					}
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}
	}

	/**
	 * Registers a receiver for battery-change broadcasts by reflection. On the first broadcast it
	 * copies every extra into a map, hands it to the callback and then unregisters itself, so the
	 * callback normally runs once per registration. If registration throws, the callback gets null
	 * instead.
	 */
	public void registerBatteryReceiver(final ReflectHelper.ReflectRunnable<HashMap<String, Object>, Void> callback) {
		try {
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.intent.action.BATTERY_CHANGED");
			BroadcastReceiver batteryChangedReceiver = new BroadcastReceiver() {
				public void onReceive(Context context, Intent intent) {
					HashMap<String, Object> kvMap = new HashMap<String, Object>();
					Iterator<String> iterator = intent.getExtras().keySet().iterator();

					while (iterator.hasNext()) {
						String key = iterator.next();
						Object value = intent.getExtras().get(key);
						kvMap.put(key, value);
					}

					// The receiver removes itself after the callback, so later battery changes do
					// not call it again.
					if (callback != null) {
						callback.run(kvMap);
					}

					try {
						String unregisterMethod = StringCodec.decode("018Rdcdkdh?iJffdefg$di<dhgdMi7dg'i1de1ji6dh");
						ReflectHelper.invokeInstanceMethod(context, unregisterMethod, new Object[]{this}, new Class[]{BroadcastReceiver.class});
					} catch (Throwable t) {
					}

				}
			};
			String registerMethod = StringCodec.decode("016QdhGi8ffdefg@di>dhgd;iBdg;iRde:ji<dh");
			ReflectHelper.invokeInstanceMethod(this.appContext, registerMethod, new Object[]{batteryChangedReceiver, filter}, new Class[]{BroadcastReceiver.class, IntentFilter.class});
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
			if (callback != null) {
				callback.run(null);
			}
		}

	}

	/**
	 * Reads the default input method setting and keeps the part before a decoded separator. The
	 * result, even null, is cached, so only one lookup is made.
	 */
	public String getDefaultInputMethod() {
		if (!"-1".equals(cache.defaultInputMethod)) {
			return cache.defaultInputMethod;
		} else {
			String packageName = null;

			try {
				String value = Settings.Secure.getString(appContext.getContentResolver(), "default_input_method");
				if (!TextUtils.isEmpty(value)) {
					String separator = StringCodec.decode("001g");
					packageName = value.split(separator)[0];
				}
			} catch (Throwable t) {
				MobLog.getInstance().d(t);
			}

			cache.defaultInputMethod = packageName;
			return cache.defaultInputMethod;
		}
	}

	/**
	 * The cache map is created before the lookup, so a failed lookup still caches its partial map.
	 * The first call returns the map it just built and later calls return the cached copy.
	 */
	public HashMap<String, Object> getInputMethodMap() {
		if (this.cache.inputMethodMap != null) {
			return this.cache.inputMethodMap;
		} else {

			this.cache.inputMethodMap = new HashMap<String, Object>();
			HashMap<String, Object> app = new HashMap<String, Object>();

			try {
				String packageName = this.getDefaultInputMethod();
				String appName = this.getAppLabel(packageName);
				app.put(StringCodec.decode("004FdkdfXli"), appName);
				app.put(StringCodec.decode("003eSdjff"), packageName);
			} catch (Throwable t) {
				MobLog.getInstance().d(t);
			}

			this.cache.inputMethodMap.putAll(app);
			return app;
		}
	}

	/**
	 * Lists every input method with its label and package. As with getInputMethodMap, the cache is
	 * created first, and a failure caches whatever was collected.
	 */
	public ArrayList<HashMap<String, Object>> getInputMethodList2() {
		if (this.cache.inputMethodList != null) {
			return this.cache.inputMethodList;
		} else {

			this.cache.inputMethodList = new ArrayList<HashMap<String, Object>>();
			ArrayList<HashMap<String, Object>> applist = new ArrayList<HashMap<String, Object>>();

			try {
				InputMethodManager manager = (InputMethodManager) this.getSystemService("input_method");
				List<InputMethodInfo> methodInfoList = manager.getInputMethodList();
				Iterator<InputMethodInfo> iterator = methodInfoList.iterator();

				while (iterator.hasNext()) {
					InputMethodInfo info = iterator.next();
					if (info != null) {
						HashMap<String, Object> entry = new HashMap<String, Object>();
						CharSequence appName = info.loadLabel(appContext.getPackageManager());
						entry.put(StringCodec.decode("004'dkdfXli"), appName);
						entry.put(StringCodec.decode("003eKdjff"), info.getPackageName());
						applist.add(entry);
					}
				}
			} catch (Throwable t) {
				MobLog.getInstance().d(t);
			}

			this.cache.inputMethodList.addAll(applist);
			return applist;
		}
	}

	public String getBrand() {
		if (!"-1".equals(cache.brand)) {
			return cache.brand;
		} else {

			cache.brand = Build.BRAND;
			return cache.brand;
		}
	}

	/**
	 * Parses a file whose path comes from StringCodec, splitting each line on whitespace and
	 * multiplying the second field by 1024. Five line keys are mapped to output keys. Example:
	 * "MemTotal:  3900000 kB" stores 3,993,600,000. A line whose second field is not a number
	 * throws and ends parsing, keeping the entries already read.
	 */
	public HashMap<String, Object> getMemInfo() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		BufferedReader br = null;

		try {
			String path = StringCodec.decode("013ge.dhecdgUglilYdedkfhec");
			br = new BufferedReader(new FileReader(path));

			String line;
			while ((line = br.readLine()) != null) {
				String[] meminfos = line.split("\\s+");
				if (meminfos != null && meminfos.length > 1) {
					String key = meminfos[0];
					Long num = Long.parseLong(meminfos[1]) * 1024L;
					String mapKey;
					if ("MemTotal:".equals(key)) {
						mapKey = StringCodec.decode("015d_ecRd]dfedghJil3ecdhdiehdefl<i");
						map.put(mapKey, num);
					} else if (StringCodec.decode("008>ghNilVhddhYiif").equals(key)) {
						mapKey = StringCodec.decode("014<fhdh)iiRgh'ilDecdhdiehdeflXi");
						map.put(mapKey, num);
					} else if (StringCodec.decode("013;ghIil7ej:j)dfdeeddffcedDif").equals(key)) {
						mapKey = StringCodec.decode("0193dfRjNdfdeeddffced^iNghUil8ecdhdiehdeflNi");
						map.put(mapKey, num);
					} else if (StringCodec.decode("007Kejdg>d=de0jif").equals(key)) {
						mapKey = StringCodec.decode("0160dfdg_dYdeLji4gh2ilPecdhdiehdefl7i");
						map.put(mapKey, num);
					} else if ("Inactive:".equals(key)) {
						mapKey = StringCodec.decode("018>dedkdfdgDd(de^ji6ghKilLecdhdiehdefl(i");
						map.put(mapKey, num);
					}
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		} finally {
			try {
				if (br != null) {
					br.close();
				}
			} catch (Throwable t1) {
				MobLog.getInstance().d(t1);
			}

		}

		return map;
	}

	/**
	 * True when the manufacturer matches a decoded name and the ROM version, without its first
	 * character, parses to an integer of 12 or more. Example: "V12" gives 12 and counts, "V12.5"
	 * fails to parse and does not. The result is cached, including false after an error.
	 */
	public boolean isMiui() {
		if (this.cache.miui != null) {
			return this.cache.miui;
		} else {

			boolean result = false;

			try {
				String manufacturer = this.getManufacturer();
				String romVersion = this.getRomVersion();
				boolean version = false;
				if (!TextUtils.isEmpty(romVersion) && romVersion.length() >= 3) {
					String code = romVersion.substring(1);

					try {
						int versionNumber = Integer.parseInt(code);
						if (versionNumber >= 12) {
							version = true;
						}
					} catch (Throwable t) {
					}
				}

				String rom = StringCodec.decode("006,dldedfec?lDde");
				if (rom.equalsIgnoreCase(manufacturer) && version) {
					result = true;
				}
			} catch (Throwable t) {
				String errMsg = t.getMessage();
				if (errMsg == null) {
					errMsg = "";
				}

				MobLog.getInstance().d(errMsg);
			}

			this.cache.miui = result;
			return result;
		}
	}

	/**
	 * The tri-state from checkMainProcess is cached as a Boolean; unknown (-1) counts as the main
	 * process.
	 */
	public boolean isMainProcess() {
		if (this.cache.mainProcess == null) {
			this.cache.mainProcess = this.checkMainProcess(appContext) != 0;
		}

		return this.cache.mainProcess;
	}

	/**
	 * On API 28 and later uses Application.getProcessName; earlier it calls a static
	 * "currentProcessName" method on a class named by StringCodec. Returns "" when the name cannot
	 * be found.
	 */
	public String getProcessName() {
		String processName = "";

		try {
			if (Build.VERSION.SDK_INT >= 28) {
				processName = Application.getProcessName();
			} else {
				String className = StringCodec.decode("026HdfdkJhHdhecde5h4eldf=eePelejdgNd[deWj=de*dKdiei,c1dh$i>df h");
				Class clazz = Class.forName(className, false, Application.class.getClassLoader());
				Method nameMethod = clazz.getDeclaredMethod("currentProcessName");
				nameMethod.setAccessible(true);
				Object value = nameMethod.invoke(null);
				if (value instanceof String) {
					processName = (String) value;
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().d("MobPush getProcessName: " + t);
		}

		return processName;
	}

	/**
	 * Runs up to seven EmulatorChecker tests in a fixed order and stops as soon as two have
	 * returned 1. Example: phone 1, sensors 0, battery 1 gives true without the remaining checks.
	 * The result is cached, and an exception caches false.
	 */
	public boolean isVirtualEnv() {
		try {
			if (this.emulatorCache != null) {
				return this.emulatorCache.booleanValue();
			} else {

				int hits = 0;
				EmulatorChecker checker = new EmulatorChecker();
				if (checker.checkPhone(appContext) == 1) {
					++hits;
				}

				if (checker.checkSensors(appContext) == 1) {
					++hits;
				}

				if (hits >= 2) {
					this.emulatorCache = Boolean.valueOf(true);
					return this.emulatorCache.booleanValue();
				} else {

					if (checker.checkBattery(appContext) == 1) {
						++hits;
					}

					if (hits >= 2) {
						this.emulatorCache = Boolean.valueOf(true);
						return this.emulatorCache.booleanValue();
					} else {

						if (checker.checkPackages(appContext) == 1) {
							++hits;
						}

						if (hits >= 2) {
							this.emulatorCache = Boolean.valueOf(true);
							return this.emulatorCache.booleanValue();
						} else {

							if (checker.checkBuild() == 1) {
								++hits;
							}

							if (hits >= 2) {
								this.emulatorCache = Boolean.valueOf(true);
								return this.emulatorCache.booleanValue();
							} else {

								if (checker.checkFiles(appContext) == 1) {
									++hits;
								}

								if (hits >= 2) {
									this.emulatorCache = Boolean.valueOf(true);
									return this.emulatorCache.booleanValue();
								} else {

									if (checker.checkNetwork(appContext) == 1) {
										++hits;
									}

									if (hits >= 2) {
										this.emulatorCache = Boolean.valueOf(true);
										return this.emulatorCache.booleanValue();
									} else {

										if (checker.checkCpu() == 1) {
											++hits;
										}

										if (hits >= 2) {
											this.emulatorCache = Boolean.valueOf(true);
											return this.emulatorCache.booleanValue();
										} else {

											this.emulatorCache = Boolean.valueOf(false);
											return this.emulatorCache.booleanValue();
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
			this.emulatorCache = Boolean.valueOf(false);
			return this.emulatorCache.booleanValue();
		}
	}

	/**
	 * Returns the raw brightness-mode setting, or -1 when it cannot be read.
	 */
	public int getScreenBrightnessMode() {
		int brightnessMode = -1;

		try {
			brightnessMode = Settings.System.getInt(appContext.getContentResolver(), "screen_brightness_mode");
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}

		return brightnessMode;
	}

	/**
	 * Reads one decoded system property with "0" as the default and also replaces a null answer
	 * with "0".
	 */
	public String getSystemProperty() {
		String key = StringCodec.decode("0149dheceldj'iNdhdk]i(edel]kil+dc");
		String ret = DeviceInfoManager.getInstance(appContext).getDeviceInfo().getSystemPropertyOrDefault(key, "0");
		return ret != null ? ret : "0";
	}

	/**
	 * Returns two entries, one per decoded title, each starting with -1 for available, free and
	 * total bytes. The StatFs entries then overwrite those values, so each StatFs key must equal
	 * one of the titles, because its map is fetched and written without a null check. Bytes are
	 * block counts times block size, for example 1,000,000 available blocks of 4096 bytes give
	 * 4,096,000,000.
	 */
	public HashMap<String, HashMap<String, Long>> getStorageInfo() {
		HashMap<String, HashMap<String, Long>> storageInfoMap = new HashMap<String, HashMap<String, Long>>();
		String imPath = StringCodec.decode("0066fgLh6dgdfdhDh");
		String exPath = StringCodec.decode("004h,dfDd>df");
		String[] titles = new String[]{imPath, exPath};

		for (String title : titles) {
			HashMap<String, Long> map = new HashMap<String, Long>();
			map.put("available", Long.valueOf(-1L));
			map.put(StringCodec.decode("004_fhdh3ii"), Long.valueOf(-1L));
			map.put(StringCodec.decode("005d4ecQdBdfed"), Long.valueOf(-1L));
			storageInfoMap.put(title, map);
		}

		HashMap<String, StatFs> statsMap = new HashMap<String, StatFs>();

		try {
			String path = this.getFilesDirPath();
			if (path != null) {
				statsMap.put(StringCodec.decode("0068fg4hMdgdfdh+h"), new StatFs(path));
			}
		} catch (Throwable t) {

		}

		try {
			File dataDirectory = Environment.getDataDirectory();
			if (dataDirectory != null) {
				statsMap.put(StringCodec.decode("004hNdf dFdf"), new StatFs(dataDirectory.getPath()));
			}
		} catch (Throwable t) {

		}

		for (Map.Entry<String, StatFs> stats : statsMap.entrySet()) {
			StatFs statFs = stats.getValue();
			long available;
			long fsFreeSize;
			long count;
			long size;
			if (Build.VERSION.SDK_INT > 18) {
				// From API 19 the long getters are used; before that the int results are widened
				// to long before multiplying so large volumes do not overflow int.
				available = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
				fsFreeSize = statFs.getFreeBlocksLong() * statFs.getBlockSizeLong();
				count = statFs.getBlockCountLong();
				size = statFs.getBlockSizeLong();
			} else {
				available = (long) statFs.getAvailableBlocks() * statFs.getBlockSize();
				fsFreeSize = (long) statFs.getFreeBlocks() * statFs.getBlockSize();
				count = statFs.getBlockCount();
				size = statFs.getBlockSize();
			}

			HashMap<String, Long> map = storageInfoMap.get(stats.getKey());
			map.put("available", Long.valueOf(available));
			map.put(StringCodec.decode("004Sfhdh>ii"), Long.valueOf(fsFreeSize));
			map.put(StringCodec.decode("005d:ec8d=dfed"), Long.valueOf(count * size));
		}

		return storageInfoMap;
	}

	/**
	 * Keys start at -1 and are overwritten from ActivityManager.MemoryInfo filled by a reflective
	 * call. Total memory is read only on API 16 and later, and the low-memory flag is stored as 1
	 * or 0. Any failure keeps the -1 defaults for keys not yet written.
	 */
	public HashMap<String, Long> getMemoryInfo() {
		HashMap<String, Long> hashMap = new HashMap<String, Long>();
		Long invalid = Long.valueOf(-1L);
		hashMap.put("available", invalid);
		hashMap.put(StringCodec.decode("005dIec;dKdfed"), invalid);
		hashMap.put(StringCodec.decode("005<defgekecfd"), invalid);
		hashMap.put(StringCodec.decode("009dc dh4iYfg%c5eced^h"), invalid);

		try {
			String serviceName = StringCodec.decode("008Adfdg8d%deKj6de*dNdi");
			Object am = this.getSystemService(serviceName);
			ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
			String infoMethod = StringCodec.decode("0139ff>idLgh=il=ecdhdiegdkfhec");
			ReflectHelper.invokeInstanceMethod(am, infoMethod, outInfo);
			hashMap.put("available", Long.valueOf(outInfo.availMem));
			if (Build.VERSION.SDK_INT >= 16) {
				String totalKey = StringCodec.decode("005d'ec0d4dfed");
				hashMap.put(totalKey, Long.valueOf(outInfo.totalMem));
			}

			String lowMemoryKey = StringCodec.decode("005Tdefgekecfd");
			hashMap.put(lowMemoryKey, Long.valueOf(outInfo.lowMemory ? 1L : 0L));
			String thresholdKey = StringCodec.decode("009dcEdh+iXfgAc.ecedOh");
			hashMap.put(thresholdKey, Long.valueOf(outInfo.threshold));
		} catch (Throwable t) {

		}

		return hashMap;
	}

	/**
	 * Cached ROM version from RomHelper; the result, even null, is kept after the first call.
	 */
	public String getRomVersion() {
		if (!"-1".equals(cache.romVersion)) {
			return cache.romVersion;
		} else {

			cache.romVersion = RomHelper.getInstance().getVersion();
			return cache.romVersion;
		}
	}

	public int getSimCount() {
		return -1;
	}

	/**
	 * First returns true if any of eight decoded packages is installed, then checks the current
	 * stack for a decoded class-name substring. Next it loads and instantiates two decoded
	 * classes; once the first class loads, the result is true. Only when loading throws does it
	 * fall back to reading a file built from the current process id and looking for a decoded
	 * substring in its lowercased lines; any error there gives false.
	 */
	public boolean isRooted() {
		String[] packages = new String[]{StringCodec.decode("020Bdgec;lYelKd]ec?eKhfec<c:dkfddcel1l,dfffdefgdj"), StringCodec.decode("032hiTeldhecfcZj8eldfdk5hOdhecdeRh<eldl9eAecfg7ih(eldedkfgCdBdfeded<iVdh"), StringCodec.decode("028IecdhffelGli.ecfddgdfZdKelKihHdl<eSecfgMihBelQl=dfdkdfff+i7dh"), StringCodec.decode("019KecdhffeledfgFeQecfgSih7el?l6dfdkdfff5iPdh"), StringCodec.decode("028d<ec%e(eldgdfdkdide%iPelAh-dh,iJdf$lBeddfdk,h9elFlDdfdkdfffBi?dh"), StringCodec.decode("013li6elfd=iDdefg%c0dcel%iHdlUe"), StringCodec.decode("019=dgec%lEeldfdk:h!dhecdeQh9elAjiKdkXh,dedkfh"), StringCodec.decode("027lZecUiUelfg7c%defldcdjdceldhHihGdedh2i<dgZd=fg*dTecdhdfffEi")};

		for (int i = 0; i < 8; ++i) {
			String pkg = packages[i];
			try {
				if (DeviceInfoManager.getInstance(appContext).getDeviceInfo().getPackageInfo(pkg, 0) != null) {
					return true;
				}
			} catch (Throwable t) {
			}
		}

		try {
			throw new Exception("test");
		} catch (Throwable e) {
			for (StackTraceElement ste : e.getStackTrace()) {
				if (ste.getClassName().contains(StringCodec.decode("035hi3eldhecfcJjAeldfdkAh)dhecde8h5eldl8e8ecfgJihAelhgHeAecfgUih3fjdhde8hUffUi"))) {
					return true;
				}
			}

			try {
				try {
					// Only InstantiationException and IllegalAccessException are caught here; a
					// missing class throws on to the outer catch below.
					ClassLoader.getSystemClassLoader().loadClass(StringCodec.decode("036hi]eldhecfc-jXeldfdk@h@dhecdeRhReldlCe3ecfg%ih?elhg(eEecfgRih7hc-i=ed=eiOdhfg")).newInstance();
				} catch (InstantiationException | IllegalAccessException e1) {
					return true;
				}
				try {
					ClassLoader.getSystemClassLoader().loadClass(StringCodec.decode("035hi;eldhecfcIjNeldfdk3hIdhecdeMhFeldlEeWecfg'ih3elhg3e)ecfgVihIfjdhdePhCff+i")).newInstance();
				} catch (InstantiationException | IllegalAccessException e1) {
				}
				return true;
			} catch (Throwable t) {
				// a missing class falls back to scanning this process's own file
				BufferedReader reader = null;
				try {
					reader = new BufferedReader(new FileReader(StringCodec.decode("006geGdhecdg.g") + android.os.Process.myPid() + StringCodec.decode("005glHdf9e)fg")));

					boolean found = false;
					String line;
					while ((line = reader.readLine()) != null && !found) {
						found = line.toLowerCase().contains(StringCodec.decode("006'dlJe6ecfgKih"));
					}

					return found;
				} catch (Throwable t1) {
					MobLog.getInstance().d(t1);
				} finally {
					if (reader != null) {
						try {
							reader.close();
						} catch (IOException e2) {
							MobLog.getInstance().d(e2);
						}
					}

				}

				return false;
			}
		}
	}

	public boolean isTablet() {
		if (this.cache.tablet != null) {
			return this.cache.tablet;
		} else {

			// Tablet means the screen-layout size class is LARGE or XLARGE; the answer is cached.
			this.cache.tablet = (this.appContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
			return this.cache.tablet;
		}
	}

	/**
	 * Reads the secure setting with default 0; any positive value counts as enabled.
	 */
	public boolean isAdbEnabled() {
		int adbi = 0;

		try {
			adbi = Settings.Secure.getInt(this.appContext.getContentResolver(), "adb_enabled", 0);
		} catch (Throwable t) {
		}

		return adbi > 0;
	}

	public boolean isDevelopmentEnabled() {
		int devi = 0;

		try {
			devi = Settings.Secure.getInt(this.appContext.getContentResolver(), "development_settings_enabled", 0);
		} catch (Throwable t) {
		}

		return devi > 0;
	}

	/**
	 * Calls a decoded method on the context with a null receiver and a battery-change filter, then
	 * reads "plugged" from the returned Intent. A positive value means some power source is
	 * attached; a missing extra gives -1, and any failure, including a null Intent, gives false.
	 */
	public boolean isCharging() {
		try {
			IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
			String registerMethod = StringCodec.decode("016NdhSiEffdefgHdi]dhgd+iYdgQi'deIji@dh");
			Intent intent = (Intent) ReflectHelper.invokeInstanceMethod(this.appContext, registerMethod, new Object[]{null, filter}, new Class[]{BroadcastReceiver.class, IntentFilter.class});
			int plugged = intent.getIntExtra("plugged", -1);
			return plugged > 0;
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
			return false;
		}
	}

	public boolean isTestBuild() {
		return false;
	}

	/**
	 * Reads the debuggable flag from this app's ApplicationInfo and caches it; a failed lookup
	 * caches false.
	 */
	public boolean isDebuggable() {
		if (this.cache.debuggable != null) {
			return this.cache.debuggable.booleanValue();
		} else {

			try {
				PackageInfo packageInfo = DeviceInfoManager.getInstance(appContext).getDeviceInfo().getPackageInfo(appContext.getPackageName(), 1);
				int flags = packageInfo.applicationInfo.flags;
				boolean debuggable = 0 != (flags & ApplicationInfo.FLAG_DEBUGGABLE);
				this.cache.debuggable = Boolean.valueOf(debuggable);
			} catch (Throwable t) {
				MobLog.getInstance().d(t);
				this.cache.debuggable = Boolean.valueOf(false);
			}

			return this.cache.debuggable.booleanValue();
		}
	}

	/**
	 * From API 14 reads host and port from two decoded system properties, with an unparsable port
	 * treated as -1; earlier versions use android.net.Proxy. A proxy counts as set only with a
	 * non-empty host and a port other than -1.
	 */
	public boolean isProxySet() {
		boolean proxySet = false;

		try {
			String host;
			int port;
			if (Build.VERSION.SDK_INT >= 14) {
				host = System.getProperty(StringCodec.decode("014cdde$elJe dhecdldihcecfgQd"));
				String portStr = System.getProperty(StringCodec.decode("014cdde;el(e)dhecdldiggecdh1d"));
				port = -1;

				try {
					port = Integer.parseInt(portStr != null ? portStr : "-1");
				} catch (Throwable t) {
				}
			} else {
				host = Proxy.getHost(this.appContext);
				port = Proxy.getPort(this.appContext);
			}

			proxySet = !TextUtils.isEmpty(host) && port != -1;
		} catch (Throwable t) {
		}

		return proxySet;
	}

	/**
	 * True only when the device runs API 29 or newer and the app targets 29 or newer; cached after
	 * the first call.
	 */
	public boolean isTargetSdk29() {
		if (this.cache.targetSdk29 != null) {
			return this.cache.targetSdk29.booleanValue();
		} else {

			boolean sdk29 = Build.VERSION.SDK_INT >= 29;
			boolean targetSdk29 = this.appContext.getApplicationInfo().targetSdkVersion >= 29;
			this.cache.targetSdk29 = sdk29 && targetSdk29;
			return this.cache.targetSdk29.booleanValue();
		}
	}

	public ArrayList<HashMap<String, String>> getBluetoothDevices() {
		return null;
	}

	/**
	 * Caches the default TimeZone id; if it is empty, builds a Calendar for the system
	 * configuration's locale and uses its time zone id. A failure leaves the cache as it was.
	 */
	public String getTimeZoneId() {
		if (!TextUtils.isEmpty(this.cache.timeZoneId)) {
			return this.cache.timeZoneId;
		} else {

			try {
				this.cache.timeZoneId = TimeZone.getDefault().getID();
				if (!TextUtils.isEmpty(this.cache.timeZoneId)) {
					return this.cache.timeZoneId;
				}

				Configuration configuration = new Configuration();
				configuration.setToDefaults();
				Settings.System.getConfiguration(this.appContext.getContentResolver(), configuration);
				Locale locale = configuration.locale;
				Calendar calendar = Calendar.getInstance(locale != null ? locale : Locale.getDefault());
				if (calendar != null) {
					this.cache.timeZoneId = calendar.getTimeZone().getID();
				}
			} catch (Throwable t) {
				MobLog.getInstance().d(t);
			}

			return this.cache.timeZoneId;
		}
	}

	/**
	 * The cache is reused only when it is non-empty. Each of the first four feature checks has its
	 * own try; the last has none, so its failure lands in the outer catch with the earlier entries
	 * kept. The first call returns its own map and later calls return the cached copy.
	 */
	public HashMap<String, Object> getFeatureFlags() {
		if (this.cache.featureFlags != null && !this.cache.featureFlags.isEmpty()) {
			return this.cache.featureFlags;
		} else {

			this.cache.featureFlags = new HashMap<String, Object>();
			HashMap<String, Object> map = new HashMap<String, Object>();

			try {
				PackageManager packageManager = this.appContext.getPackageManager();
				if (packageManager != null) {
					try {
						map.put("mbmt", Boolean.valueOf(packageManager.hasSystemFeature(StringCodec.decode("0260dfdk@h4dhecde3h'el%cSdfdhIh)fddfdh5i+elIdi%ed$iecNecdkdi"))));
					} catch (Throwable t) {
					}

					try {
						map.put("wmt", Boolean.valueOf(packageManager.hasSystemFeature(StringCodec.decode("021)dfdkTh$dhecdeUh$el+cJdfdhRh@fddfdhHiWelfddefhde"))));
					} catch (Throwable t) {
					}

					try {
						map.put("gmt", Boolean.valueOf(packageManager.hasSystemFeature(StringCodec.decode("029.dfdk-h'dhecde+hUelWc?dfdh)h<fddfdhLi'eledecdgdfAdHdeecdkelffIeRfg"))));
					} catch (Throwable t) {
					}

					try {
						map.put("nmt", Boolean.valueOf(packageManager.hasSystemFeature(StringCodec.decode("020GdfdkNh[dhecdeJh>el]c;dfdh>hYfddfdh1iJeldkfhdg"))));
					} catch (Throwable t) {
					}

					map.put(StringCodec.decode("003)ec'dWff"), Boolean.valueOf(packageManager.hasSystemFeature(StringCodec.decode("025YdfdkUh4dhecde*hGel=c!dfdhJh^fddfdh,i4eldcfgfcelNc*ecfgSd"))));
				}
			} catch (Throwable t) {
			}

			this.cache.featureFlags.putAll(map);
			return map;
		}
	}

	/**
	 * Reads three files whose paths come from StringCodec and stores only non-empty contents under
	 * their decoded keys.
	 */
	public HashMap<String, String> readHardwareFiles() {
		HashMap<String, String> fileCache = new HashMap<String, String>();
		String txt0 = this.readFileText(StringCodec.decode("053g=fgdifgHghij$dedgYi'fg,gAfgdifg_dilgWdgNeEdcHg-dgXeTdcfeOgIdg8eEdcfhdhWikgLfgdgdfeddedkffdddgdcdhddfhdh3ik"));
		if (!TextUtils.isEmpty(txt0)) {
			fileCache.put(StringCodec.decode("012+dgdcdhdh'i4dkVdVgf@e=dchcfl"), txt0);
		}

		String txt1 = this.readFileText(StringCodec.decode("053gOfgdifgFghijOdedgDi>fg[g[fgdifg0dilg,dgIeZdcBg;dgIe-dcfePgIdgKeOdcfhdhQikg%dg*eGdcdedkfhecddBlPdedkddfhdh0ik"));
		if (!TextUtils.isEmpty(txt1)) {
			fileCache.put(StringCodec.decode("008l2dedkgfAe@dchcfl"), txt1);
		}

		String txt2 = this.readFileText(StringCodec.decode("053g>fgdifgTghij=dedgFi?fg9g^fgdifg8dilg5dg@ePdc6gJdg4eOdcfe$g@dg,eKdcfhdhXikgUdg5e1dcdedkfhecdd,l!dfdlddfhdhHik"));
		if (!TextUtils.isEmpty(txt2)) {
			fileCache.put(StringCodec.decode("008lTdfdlgfUeIdchcfl"), txt2);
		}

		return fileCache;
	}

	/**
	 * Joins the trimmed lines with "\n" and no trailing newline; a failure returns what was read
	 * so far, or "" if nothing was read.
	 */
	public String readFileText(String file) {
		StringBuilder strBuffer = new StringBuilder();

		try {
			FileReader fr = new FileReader(file);
			BufferedReader br = new BufferedReader(fr);
			String line = null;

			while ((line = br.readLine()) != null) {
				line = line.trim();
				if (strBuffer.length() > 0) {
					strBuffer.append("\n");
				}

				strBuffer.append(line);
			}

			br.close();
			fr.close();
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}

		return strBuffer.toString();
	}

	/**
	 * Below API 21 uses CPU_ABI, otherwise the first entry of SUPPORTED_ABIS; a failure returns
	 * null without caching.
	 */
	public String getCpuAbi() {
		if (!"-1".equals(cache.cpuAbi)) {
			return cache.cpuAbi;
		} else {

			try {
				cache.cpuAbi = Build.VERSION.SDK_INT < 21 ? Build.CPU_ABI : Build.SUPPORTED_ABIS[0];
				return cache.cpuAbi;
			} catch (Throwable t) {
				MobLog.getInstance().d(t);
				return null;
			}
		}
	}

	/**
	 * Reads one decoded system property and caches the answer even when it is null, so the
	 * property is queried once per instance; the next three getters follow the same rule.
	 */
	public String getBootId() {
		if (!"-1".equals(cache.bootId)) {
			return cache.bootId;
		} else {

			String value = null;

			try {
				String key = StringCodec.decode("0156dhecelfcdcdeed@hAelfheddf:j<ecdh");
				value = this.getSystemPropertyValue(key);
			} catch (Throwable t) {
				MobLog.getInstance().d(t);
			}

			cache.bootId = value;
			return cache.bootId;
		}
	}

	/**
	 * Same one-shot cached property lookup with its own decoded key.
	 */
	public String getSystemFingerprint() {
		if (!"-1".equals(cache.systemFingerprint)) {
			return cache.systemFingerprint;
		} else {

			String value = null;

			try {
				String key = StringCodec.decode("020]fffg4lXel!ji[dhfgdeecdkelfcdffg:i:fcdfdk.h");
				value = this.getSystemPropertyValue(key);
			} catch (Throwable t) {
				MobLog.getInstance().d(t);
			}

			cache.systemFingerprint = value;
			return cache.systemFingerprint;
		}
	}

	/**
	 * Same one-shot cached property lookup with its own decoded key.
	 */
	public String getKernelVersion() {
		if (!"-1".equals(cache.kernelVersion)) {
			return cache.kernelVersion;
		} else {

			String value = null;

			try {
				String key = StringCodec.decode("0162dhecelQe@dhecGh7dcdgUd<elfcecdfdh;h");
				value = this.getSystemPropertyValue(key);
			} catch (Throwable t) {
				MobLog.getInstance().d(t);
			}

			cache.kernelVersion = value;
			return cache.kernelVersion;
		}
	}

	/**
	 * Same one-shot cached property lookup with its own decoded key.
	 */
	public String getBuildId() {
		if (!"-1".equals(cache.buildId)) {
			return cache.buildId;
		} else {

			String value = null;

			try {
				String key = StringCodec.decode("017YdhecelfcecdfdhMhYel<e7eddfMd;fhecdh$l");
				value = this.getSystemPropertyValue(key);
			} catch (Throwable t) {
				MobLog.getInstance().d(t);
			}

			cache.buildId = value;
			return cache.buildId;
		}
	}

	/**
	 * Zero in the cache means not loaded, since SDK_INT is always positive.
	 */
	public int getSdkInt() {
		if (this.cache.sdkInt > 0) {
			return this.cache.sdkInt;
		} else {

			this.cache.sdkInt = Build.VERSION.SDK_INT;
			return this.cache.sdkInt;
		}
	}

	public int getNetworkTypeCode() {
		NtFetcher ntFetcher = NtFetcher.getInstance(appContext);
		return ntFetcher.getDtNtType();
	}

	/**
	 * Through static methods of a decoded class, turns the permission into a flag string, then
	 * asks for a mode with the context, that flag and this package; mode 0 counts as granted. Any
	 * failure gives false.
	 */
	public boolean checkPermissionGranted(String permission) {
		boolean granted = false;

		try {
			String className = ReflectHelper.importClass(StringCodec.decode("037%dfdk^h;dhecde]hFdleldgecdhQi<eldf8eeYelejWee:fk:e@fgghdfdkdfff'i)dhgfec1le:df(d"));
			String permissionFlag = (String) ReflectHelper.invokeStaticMethod(className, StringCodec.decode("014eiXdh]l-defgfgdeecdkeiecfk-e"), new Object[]{permission});
			int mode = ((Integer) ReflectHelper.invokeStaticMethod(className, StringCodec.decode("011>dkec;di?ggdhecdldifkBe"), new Object[]{this.appContext, permissionFlag, this.getPackageName()})).intValue();
			granted = mode == 0;
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}

		return granted;
	}

	public String getOsVersion() {
		try {
			if (!"-1".equals(cache.osVersion)) {
				return cache.osVersion;
			} else {

				cache.osVersion = Build.VERSION.RELEASE;
				return cache.osVersion;
			}
		} catch (Throwable t) {
			return null;
		}
	}

	public String getLanguage2() {
		if ("-1".equals(cache.language)) {
			cache.language = Locale.getDefault().getLanguage();
		}

		return cache.language;
	}

	public String getLocaleLanguage() {
		if ("-1".equals(cache.localeLanguage)) {
			cache.localeLanguage = appContext.getResources().getConfiguration().locale.getLanguage();
		}
		return cache.localeLanguage;
	}

	public String getCountry2() {
		if ("-1".equals(cache.country)) {
			cache.country = Locale.getDefault().getCountry();
		}
		return cache.country;
	}

	/**
	 * The width and height from ResHelper are written in portrait order and swapped otherwise.
	 * Example: [1080, 2340] gives "1080x2340" in portrait and "2340x1080" in any other
	 * orientation.
	 */
	public String getScreenResolution() {
		int[] size = ResHelper.getScreenSize(this.appContext);
		String resolution;
		if (this.appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			resolution = String.valueOf(size[0]) + "x" + size[1];
		} else {
			resolution = String.valueOf(size[1]) + "x" + size[0];
		}
		return resolution;
	}

	/**
	 * Here the not-loaded marker is "-2", and "-1" is stored when no value can be obtained. Once
	 * either a number or "-1" is cached, it is returned without another query.
	 */
	public String getLine1Number() {
		try {
			if (!"-2".equals(cache.line1Number)) {
				return cache.line1Number;
			} else {

				Object teleMgr = this.getSystemService("phone");
				if (teleMgr == null) {
					cache.line1Number = "-1";
					return cache.line1Number;
				} else {

					String value = (String) ReflectHelper.invokeInstanceMethod(teleMgr, StringCodec.decode("014 ff2id]ehdeMlPfkRei%dhdf%dSecdh"));
					if (TextUtils.isEmpty(value)) {
						value = "-1";
					}

					cache.line1Number = value;
					return value;
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
			cache.line1Number = "-1";
			return "-1";
		}
	}

	/**
	 * The lookup runs only while the cache holds "-1". Without the permission it returns null and
	 * leaves "-1", so a later call tries again; an empty answer is cached as null. When the
	 * telephony service is missing, the cached "-1" itself is returned.
	 */
	public String getSubscriberId() {
		if ("-1".equals(cache.subscriberId)) {
			Object teleMgr = this.getSystemService("phone");
			if (teleMgr != null) {
				try {
					if (this.hasPermission(StringCodec.decode("035<dfdk7h-dhecde=hBel6ei7dh;l+defgfgdeecdkelgdgcejfiddgghcfkefgcddeheiejeigc"))) {
						String sub = (String) ReflectHelper.invokeInstanceMethod(teleMgr, StringCodec.decode("018VffKid0ehde[l+fk3eiOdhdfXd9ecdhefdf[li"));
						if (TextUtils.isEmpty(sub)) {
							sub = null;
						}

						cache.subscriberId = sub;
						return sub;
					}
				} catch (Throwable t) {
					MobLog.getInstance().w(t);
				}

				return null;
			}
		}

		return cache.subscriberId;
	}

	/**
	 * The trimmed model is cached and is also the AES key that readCacheFile uses for the cache
	 * file.
	 */
	public String getDeviceModel() {
		if (!"-1".equals(cache.deviceModel)) {
			return cache.deviceModel;
		} else {

			String val = Build.MODEL;
			if (!TextUtils.isEmpty(val)) {
				val = val.trim();
			}

			cache.deviceModel = val;
			return val;
		}
	}

	public String getManufacturer() {
		if (!"-1".equals(cache.manufacturer)) {
			return cache.manufacturer;
		} else {

			cache.manufacturer = Build.MANUFACTURER;
			return cache.manufacturer;
		}
	}

	/**
	 * Loads the label of the given package through its ApplicationInfo; null for an empty name or
	 * any failure.
	 */
	public String getAppLabel(String pkgName) {
		String appLabel = null;

		try {
			if (!TextUtils.isEmpty(pkgName)) {
				PackageManager packageManager = this.appContext.getPackageManager();
				appLabel = DeviceInfoManager.getInstance(appContext).getDeviceInfo().getPackageInfo(pkgName, 1).applicationInfo.loadLabel(packageManager).toString();
			}
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}

		return appLabel;
	}

	/**
	 * Uses resolveImei first and falls back to getOaidFallback, which returns null here, so the
	 * result is empty whenever resolveImei finds nothing.
	 */
	public String getDeviceIdentity() {
		String deviceId = this.resolveImei();
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = Build.VERSION.SDK_INT >= 9 ? this.getOaidFallback() : deviceId;
		}

		return deviceId;
	}

	public String getOaidFallback() {
		return null;
	}

	/**
	 * Below API 23 asks PackageManager for this package. From API 23 it first loads a decoded
	 * class and returns false if that fails, then calls a decoded method on the context with the
	 * permission and compares its Integer result with PERMISSION_GRANTED; a null result counts as
	 * denied.
	 */
	public boolean hasPermission(String permission) throws Throwable {
		if (Build.VERSION.SDK_INT < 23) {
			return this.appContext.getPackageManager().checkPermission(permission, this.getPackageName()) == PackageManager.PERMISSION_GRANTED;
		} else {

			try {
				String checkMethod = StringCodec.decode("019-dg_ci*dgdjeh:iBedfhgg-i=dhWl-defgfgdeecdk");
				String className = StringCodec.decode("0232dfdk]hJdhecde8h]eldgecdk(di0dk_dIelgfecdk,diOdlTd");
				ReflectHelper.importClass(className);
				Integer result = (Integer) ReflectHelper.invokeInstanceMethod(this.appContext, checkMethod, permission);
				return result == null ? false : result.intValue() == PackageManager.PERMISSION_GRANTED;
			} catch (Throwable t) {
				MobLog.getInstance().d(t);
				return false;
			}
		}
	}

	/**
	 * Resolves activities for an intent carrying only the URI and returns their package names
	 * without duplicates, in resolution order. Returns null for an empty URL or when nothing
	 * resolves.
	 */
	public List<String> getPackagesForUri(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		} else {

			Intent intent = new Intent();
			intent.setData(Uri.parse(url));
			List<ResolveInfo> resInfos = DeviceInfoManager.getInstance(appContext).getDeviceInfo().queryIntentActivities(intent, 0);
			if (resInfos != null && !resInfos.isEmpty()) {
				List<String> pklist = new ArrayList<String>();
				for (ResolveInfo resInfo : resInfos) {
					ActivityInfo actInfo = resInfo.activityInfo;
					if (actInfo != null) {
						String packageName = actInfo.packageName;
						if (packageName != null && !pklist.contains(packageName)) {
							pklist.add(resInfo.activityInfo.packageName);
						}
					}
				}
				return pklist;
			} else {
				return null;
			}
		}
	}

	/**
	 * Any lookup failure, including an unknown package, counts as not installed.
	 */
	public boolean isPackageInstalled(String pkg) {
		boolean installed = false;

		try {
			PackageInfo pkgInfo = DeviceInfoManager.getInstance(appContext).getDeviceInfo().getPackageInfo(pkg, 0);
			if (pkgInfo != null) {
				installed = true;
			}
		} catch (Throwable t) {
		}

		return installed;
	}

	public String getUnknownValue() {
		return "-1";
	}

	public String getCachedImei() {
		return this.cache.cachedImei;
	}

	public String getUnusedId() {
		return null;
	}

	public String getAdvertisingIdPlaceholder(String gaid) {
		return null;
	}

	/**
	 * Returns a cached non-empty value other than "-1" right away. Below API 29, with the
	 * permission and nothing tried yet, it asks loadSerialNumber and caches that answer. With a
	 * value, it overwrites a cache-root file with it as a char array; without one, it returns the
	 * "iemt" entry from readCachedMap or, failing that, the char array read back from the same
	 * file.
	 */
	public synchronized String resolveImei() {
		if (!"-1".equals(cache.cachedImei) && !TextUtils.isEmpty(cache.cachedImei)) {
			return cache.cachedImei;
		}

		Object teleMgr = this.getSystemService("phone");
		if (teleMgr == null) {
			return null;
		}

		String s = null;
		try {
			if (this.hasPermission(StringCodec.decode("035Ndfdk$hMdhecde^h:el-eiKdh9lIdefgfgdeecdkelgdgcejfiddgghcfkefgcddeheiejeigc")) && Build.VERSION.SDK_INT < 29 && "-1".equals(cache.cachedImei)) {
				try {
					s = this.loadSerialNumber(teleMgr);
					cache.cachedImei = s;
				} catch (Throwable t) {
					MobLog.getInstance().w(t.getMessage());
				}
			}

			// An empty answer sends the lookup to the stored copies; a non-empty one is written
			// out so later runs without the permission can read it back.
			if (TextUtils.isEmpty(s)) {
				String cachedValue = this.getCachedValue("iemt");
				if (TextUtils.isEmpty(cachedValue)) {
					File data = ResHelper.getCacheRootFile(appContext, StringCodec.decode("008)dgecWllg;el+hQde"));
					if (data.exists() && data.isFile()) {
						FileInputStream fs = new FileInputStream(data);
						ObjectInputStream os = null;

						try {
							os = new ObjectInputStream(fs);
							Object value = os.readObject();
							if (value != null && value instanceof char[]) {
								cachedValue = String.valueOf((char[]) value);
							}
						} finally {
							CloseUtils.closeQuietly(os, fs);
						}
					}
				}
				return cachedValue;
			} else {
				File data = ResHelper.getCacheRootFile(appContext, StringCodec.decode("0088dgec4llgKel9hHde"));
				if (data != null && data.exists()) {
					data.delete();
				}

				ObjectOutputStream os = null;

				try {
					FileOutputStream fs = new FileOutputStream(data);
					os = new ObjectOutputStream(fs);
					os.writeObject(s.toCharArray());
					os.flush();
				} finally {
					CloseUtils.closeQuietly(os);
				}
				return s;
			}
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}

		return s;
	}

	/**
	 * Looks up one key in the map from readCachedMap; null when there is no map, the key is absent
	 * or the value is not a String.
	 */
	private String getCachedValue(String key) {
		try {
			HashMap<String, Object> cacheMap = this.readCachedMap();
			if (cacheMap != null) {
				return (String) cacheMap.get(key);
			}
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}

		return null;
	}

	/**
	 * Synchronized one-shot lookup from DeviceInfoManager's getSerialNumber; the answer is cached,
	 * a failure is not, so it is retried next time.
	 */
	private synchronized String loadSerialNumber(Object teleMgr) {
		if (!"-1".equals(cache.serialNumber)) {
			return cache.serialNumber;
		} else {

			String serialNumber = null;

			try {
				serialNumber = DeviceInfoManager.getInstance(appContext).getDeviceInfo().getSerialNumber();
				cache.serialNumber = serialNumber;
			} catch (Throwable t) {
				MobLog.getInstance().d(t);
			}

			return serialNumber;
		}
	}

	/**
	 * Same one-shot pattern using getDeviceId; a failure leaves "-1" so the next call retries.
	 */
	private synchronized String loadDeviceId(Object teleMgr) {
		if (!"-1".equals(cache.deviceId)) {
			return cache.deviceId;
		} else {

			String deviceId = null;

			try {
				deviceId = DeviceInfoManager.getInstance(appContext).getDeviceInfo().getDeviceId();
				cache.deviceId = deviceId;
			} catch (Throwable t) {
				MobLog.getInstance().d(t);
			}

			return deviceId;
		}
	}

	/**
	 * Starts with resolveImei's value, or "-1". The first call then adds six per-slot values for
	 * slots 0 to 5 (below API 29 with the permission) and every distinct non-empty value from four
	 * groups of system properties; later calls reuse both lists. Property values are checked for
	 * duplicates only against the ids gathered so far. Returns null when the telephony service is
	 * missing.
	 */
	public synchronized String[] getDeviceIds() {
		ArrayList<String> deviceIds = new ArrayList<String>();

		try {
			Object teleMgr = this.getSystemService("phone");
			if (teleMgr == null) {
				return null;
			}

			String firstId = this.resolveImei();
			if (TextUtils.isEmpty(firstId)) {
				firstId = "-1";
			}

			deviceIds.add(firstId);
			if (this.imeiSlots != null) {
				deviceIds.addAll(this.imeiSlots);
			} else if (this.hasPermission(StringCodec.decode("0353dfdkGhSdhecde4hSel=ei0dh4lYdefgfgdeecdkelgdgcejfiddgghcfkefgcddeheiejeigc")) && Build.VERSION.SDK_INT < 29) {
				this.imeiSlots = new ArrayList<String>();

				for (int i = 0; i <= 5; ++i) {
					String imeiSlot = null;

					try {
						imeiSlot = this.loadSlotImei(teleMgr, i);
					} catch (Throwable t) {
					}

					if (TextUtils.isEmpty(imeiSlot)) {
						imeiSlot = "-1";
					}

					this.imeiSlots.add(imeiSlot);
					deviceIds.add(imeiSlot);
				}
			}

			String[][] propertyKeys = new String[][]{{StringCodec.decode("012RdhdeedelfffgOlEeldeJli1de")}, {StringCodec.decode("017+dheceldhdeedel+l6dedcdeelde6li.defe"), StringCodec.decode("017WdheceldhdeedelNlVdedcdeeldePli9degk")}, {StringCodec.decode("0150dheceldhdeedelecLil%eldeVli$de")}, {StringCodec.decode("0161dheceldhdeedelec<il$eldeEliQdegk"), StringCodec.decode("016NdheceldhdeedelecPil5elde=li*degj")}};
			if (this.extraDeviceIds != null) {
				deviceIds.addAll(this.extraDeviceIds);
			} else {
				this.extraDeviceIds = new ArrayList<String>();

				for (int i = 0; i < 4; ++i) {
					for (String field : propertyKeys[i]) {
						// A property read that returns null makes split throw; the outer catch
						// keeps the ids gathered so far, and extraDeviceIds stays non-null, so
						// later calls do not read the properties again.
						String[] values = this.getSystemPropertyValue(field).split(",");
						for (String value : values) {
							if (!TextUtils.isEmpty(value) && !deviceIds.contains(value)) {
								this.extraDeviceIds.add(value);
								deviceIds.add(value);
							}
						}
					}
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}

		return deviceIds.size() > 0 ? deviceIds.toArray(new String[deviceIds.size()]) : null;
	}

	/**
	 * Caches each slot's answer, including null, so a slot is queried only once; a failure is not
	 * cached and the slot is retried on the next call.
	 */
	private String loadSlotImei(Object teleMgr, int slot) {
		if (cache.slotImei.containsKey(slot)) {
			return cache.slotImei.get(slot);
		} else {

			String imeiSlot = null;

			try {
				imeiSlot = DeviceInfoManager.getInstance(appContext).getDeviceInfo().getSlotImei(slot);
				cache.slotImei.put(slot, imeiSlot);
			} catch (Throwable t) {
				MobLog.getInstance().d(t);
			}

			return imeiSlot;
		}
	}

	/**
	 * MD5 of this app's first signing certificate; it is cached only when non-empty, so a failure
	 * is retried on the next call.
	 */
	public String getAppSignatureMd5() {
		if (TextUtils.isEmpty(this.cache.signatureMd5)) {
			try {
				PackageInfo pkgInfo = DeviceInfoManager.getInstance(appContext).getDeviceInfo().getPackageInfo(this.getPackageName(), PackageManager.GET_SIGNATURES);
				Signature[] signatures = pkgInfo.signatures;
				this.cache.signatureMd5 = Data.MD5(signatures[0].toByteArray());
			} catch (Exception e) {
				MobLog.getInstance().w(e);
			}
		}

		return this.cache.signatureMd5;
	}

	public String getNtType2() {
		NtFetcher ntFetcher = NtFetcher.getInstance(appContext);
		return ntFetcher.getNtType();
	}

	/**
	 * True when getNetworkClass equals one of five decoded class names; any error gives false.
	 */
	public boolean isMobileNetwork() {
		boolean mobile = false;

		try {
			String networkClass = this.getNetworkClass();
			if (StringCodec.decode("004Ffddefhde").equals(networkClass) || StringCodec.decode("002,heff").equals(networkClass) || StringCodec.decode("002Ijiff").equals(networkClass) || StringCodec.decode("002_jdff").equals(networkClass) || StringCodec.decode("002_gjff").equals(networkClass)) {
				mobile = true;
			}
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}

		return mobile;
	}

	/**
	 * Picks one of four decoded labels from the lowercased type: one for an empty or matching
	 * type, one for four prefixes, one for a fifth prefix and one for everything else. Unlike
	 * getNetworkClass it has no try block, so a null type from getNtType2 throws to the caller.
	 */
	public String getNetworkClassName() {
		String ntType = this.getNtType2().toLowerCase();
		return StringCodec.decode(!TextUtils.isEmpty(ntType) && !StringCodec.decode("004[dkecdkLi").equals(ntType)
				? (!ntType.startsWith(StringCodec.decode("0020heff")) && !ntType.startsWith(StringCodec.decode("002 jiff"))
						&& !ntType.startsWith(StringCodec.decode("002 jdff")) && !ntType.startsWith(StringCodec.decode("0027gjff"))
						? (ntType.startsWith(StringCodec.decode("004?fddefhde")) ? "004Vfddefhde" : "005Cec;dci7dh")
						: "004Hdg1iXeded")
				: "004:dkecdk_i");
	}

	/**
	 * Replaces a lowercased type that starts with one of six decoded prefixes by its canonical
	 * decoded form; other types are returned lowercased but otherwise unchanged. An empty or
	 * matching type, or any error, returns a fixed decoded label.
	 */
	public String getNetworkClass() {
		try {
			String ntType = this.getNtType2().toLowerCase();
			if (!TextUtils.isEmpty(ntType) && !StringCodec.decode("004]dkecdk@i").equals(ntType)) {
				if (ntType.startsWith(StringCodec.decode("004]fddefhde"))) {
					ntType = StringCodec.decode("004Efddefhde");
				} else if (ntType.startsWith(StringCodec.decode("002Qheff"))) {
					ntType = StringCodec.decode("002Kheff");
				} else if (ntType.startsWith(StringCodec.decode("002<jiff"))) {
					ntType = StringCodec.decode("002'jiff");
				} else if (ntType.startsWith(StringCodec.decode("002Rjdff"))) {
					ntType = StringCodec.decode("0029jdff");
				} else if (ntType.startsWith(StringCodec.decode("002Ugjff"))) {
					ntType = StringCodec.decode("002-gjff");
				} else if (ntType.startsWith(StringCodec.decode("0091fceddcGidQececLdc"))) {
					ntType = StringCodec.decode("009>fceddc)id-ecec:dc");
				}

				return ntType;
			} else {
				return StringCodec.decode("004Hdkecdk;i");
			}
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
			return StringCodec.decode("004EdkecdkYi");
		}
	}

	/**
	 * Resolves the id without forcing a new device id.
	 */
	public String getUniqueId() {
		return this.resolveUniqueId(false);
	}

	public String getSystemPropertyValue(String key) {
		return DeviceInfoManager.getInstance(appContext).getDeviceInfo().getSystemProperty(key);
	}

	/**
	 * Returns the cached value unless it is still "-1". A missing "wifi" service caches null, and
	 * a value read from the connection info is cached as is. Without the permission, without
	 * connection info or on an error, null is returned and nothing is cached, so a later call
	 * tries again.
	 */
	public synchronized String getWifiBssid() {
		try {
			if (!"-1".equals(cache.wifiBssid)) {
				return cache.wifiBssid;
			}

			if (hasPermission(StringCodec.decode("036^dfdkWh^dhecde@h.elPeiOdh8l3defgfgdeecdkelejgfgfgcehehddgleghdegddeheiejeigc"))) {
				Object wifimanager = this.getSystemService("wifi");
				if (null == wifimanager) {
					cache.wifiBssid = null;
					return null;
				}

				String infoMethod = StringCodec.decode("017:ff4idUgfecdkdk'iTdg4d!deecdkegdkfhec");
				Object wifiInfo = ReflectHelper.invokeInstanceMethod(wifimanager, infoMethod);
				if (null != wifiInfo) {
					String valueMethod = StringCodec.decode("0088ffCidKfjehehegfi");
					String bssid = (String) ReflectHelper.invokeInstanceMethod(wifiInfo, valueMethod);
					cache.wifiBssid = bssid;
					return cache.wifiBssid;
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
			return null;
		}
		return null;
	}

	/**
	 * Same caching rules as getWifiBssid; double quotes are stripped from the value before it is
	 * cached.
	 */
	public synchronized String getWifiMacAddress() {
		try {
			if (!"-1".equals(cache.wifiMacAddress)) {
				return cache.wifiMacAddress;
			}

			if (hasPermission(StringCodec.decode("036_dfdk0h0dhecde6hPel7ei;dhYlXdefgfgdeecdkelejgfgfgcehehddgleghdegddeheiejeigc"))) {
				Object wifimanager = this.getSystemService("wifi");
				if (null == wifimanager) {
					cache.wifiMacAddress = null;
					return null;
				}

				String infoMethod = StringCodec.decode("017Jff@id_gfecdkdk'i5dg3d8deecdkegdkfhec");
				Object wifiInfo = ReflectHelper.invokeInstanceMethod(wifimanager, infoMethod);
				if (null != wifiInfo) {
					String valueMethod = StringCodec.decode("007WffSid;ehehegfi");
					String value = (String) ReflectHelper.invokeInstanceMethod(wifiInfo, valueMethod);

					cache.wifiMacAddress = value != null ? value.replace("\"", "") : null;

					return cache.wifiMacAddress;
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
			return null;
		}

		return null;
	}

	/**
	 * MD5 of the given package's first signing certificate; null when the package, its signatures
	 * or the hash cannot be obtained.
	 */
	public String getPackageSignatureMd5(String packageName) {
		try {
			PackageInfo pkgInfo = DeviceInfoManager.getInstance(appContext).getDeviceInfo().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			return Data.MD5(pkgInfo.signatures[0].toByteArray());
		} catch (Exception e) {
			MobLog.getInstance().w(e);
			return null;
		}
	}

	/**
	 * Wraps Context.getSystemService so that a throwing service lookup gives null instead of an
	 * exception.
	 */
	public Object getSystemService(String serviceName) {
		try {
			return appContext.getSystemService(serviceName);
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
			return null;
		}
	}

	/**
	 * Hashes "null", the device identity and the model joined by colons into a 40-character hex
	 * SHA-1; the first part is always the text "null" because imei stays null. Example: identity
	 * "X" and model "M" hash the text "null:X:M". Returns null when there is no identity or
	 * hashing fails.
	 */
	private String buildFallbackId() {
		String str = null;

		try {
			String imei = null;
			String identity = this.getDeviceIdentity();
			if (TextUtils.isEmpty(identity)) {
				return null;
			}
			StringBuilder info = new StringBuilder();
			info.append(imei).append(":").append(identity).append(":").append(this.getDeviceModel());
			byte[] hash = Data.SHA1(info.toString());
			str = Data.byteToHex(hash);
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}

		return str;
	}
}
