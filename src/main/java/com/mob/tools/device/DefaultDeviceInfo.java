/*
 * Implements DeviceInfo2 by reading telephony, location, network and package data from Android
 * system services, mostly through ReflectHelper, with method and permission names decoded at
 * runtime by StringDecoder. Telephony and location reads first ask PermissionManager's
 * PermissionChecker for a permission and are gated on the API level. The "phone" service object is
 * fetched lazily and cached in a field shared by all the telephony methods. Every method except
 * getPackageInfo catches any Throwable, logs it through MobLog and falls back to null, an empty
 * string, -1 or doing nothing.
 */
package com.mob.tools.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;

import com.mob.commons.StringDecoder;
import com.mob.tools.MobLog;
import com.mob.tools.utils.ReflectHelper;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;

public class DefaultDeviceInfo implements DeviceInfo2 {
    /**
     * Set only by the constructor; every service and package lookup goes through it, so a null
     * context sends those calls into their fallbacks, except getPackageInfo, which throws.
     */
    public Context context;
    /**
     * Cached lazily by getPackageInfo only; the query and resolve methods fetch a fresh
     * PackageManager from the context on each call.
     */
    public PackageManager packageManager;
    /**
     * Holds the "phone" system service once fetched; if that lookup yields null, the field stays
     * null and the lookup is retried on the next call.
     */
    public Object telephony;

    public DefaultDeviceInfo(Context context) {
        this.context = context;
    }

    @Override
    public PackageInfo getPackageInfo(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        // There is no try/catch here, so NameNotFoundException from the package manager reaches
        // the caller, unlike the other lookups.
        if (packageManager == null) {
            packageManager = context.getPackageManager();
        }
        return packageManager.getPackageInfo(packageName, flags);
    }

    /**
     * The unchecked cast to T is erased, so a wrong result type fails as ClassCastException in the
     * caller, not here; reflection failures are logged at debug level and give null.
     */
    public <T> T invokeMethod(Object instance, String name, Object... args) {
        try {
            return (T) ReflectHelper.invokeInstanceMethod(instance, name, args);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    /**
     * Takes explicit parameter types for targets with primitive parameters, as getSlotImei does
     * with int.class.
     */
    public <T> T invokeMethod(Object instance, String name, Object[] args, Class<?>[] typeArgs) {
        try {
            return (T) ReflectHelper.invokeInstanceMethod(instance, name, args, typeArgs);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    @Override
    public String getDeviceId() {
        try {
            // Only attempted below API 29 (Q); on Q and later the method returns null without
            // checking any permission.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                PermissionChecker permissionChecker = PermissionManager.getInstance(context)
                        .getPermissionChecker();
                String permission = StringDecoder.decode("035;bdbi2f@bfcabc6f<cjOcgEbf>jWbcdedebccabicjebeachdgbbeefadicdeabbcfcgchcgea");
                boolean permissionGranted = permissionChecker.hasPermission(permission);
                if (permissionGranted) {
                    if (telephony == null) {
                        // "phone" is the service name behind Context.TELEPHONY_SERVICE.
                        telephony = getSystemService("phone");
                    }
                    // The decoded method is invoked with no arguments; a reflection error is
                    // logged inside invokeMethod and null comes back, while a non-String result
                    // fails the inferred cast here and is caught below.
                    return invokeMethod(telephony, StringDecoder.decode("0117dd(gb.dgTgh.bcbe^gMceYf"));
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    @Override
    public String getSlotImei(int slot) {
        try {
            // Same gate as getDeviceId: below API 29 and with the decoded permission granted,
            // otherwise null.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                PermissionChecker permissionChecker = PermissionManager.getInstance(context)
                        .getPermissionChecker();
                String permission = StringDecoder.decode("0350bdbiJf$bfcabcSf$cjMcgWbfHjEbcdedebccabicjebeachdgbbeefadicdeabbcfcgchcgea");
                boolean permissionGranted = permissionChecker.hasPermission(permission);
                if (permissionGranted) {
                    if (telephony == null) {
                        telephony = getSystemService("phone");
                    }
                    // The slot is boxed into the args array, and int.class makes the lookup match
                    // a method taking a primitive int.
                    return invokeMethod(telephony, StringDecoder.decode("011:dd!gb)dgOgh!bcbeTgSce7f"), new Object[]{slot}, new Class[]{int.class});
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    @Override
    public String getSystemProperty(String key) {
        try {
            // Resolves a class by a decoded name and calls a static method on it with the key; a
            // null result or any failure yields an empty string, not null.
            String className = ReflectHelper.importClass(StringDecoder.decode("027Vbdbi1f(bfcabc'f)cjcadecjcfbgde$bgj1eebfca9cg2bf'bJbcIg8de"));
            String methodName = StringDecoder.decode("003@dd1gb");
            Object result = ReflectHelper.invokeStaticMethod(className, methodName, key);
            if (result != null) {
                return String.valueOf(result);
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return "";
    }

    @Override
    public String getSystemPropertyOrDefault(String key, String defaultValue) {
        try {
            String className = ReflectHelper.importClass(StringDecoder.decode("027:bdbi<fIbfcabcGfOcjcadecjcfbgde,bgj+eebfca$cgQbf6b;bcKgAde"));
            String methodName = StringDecoder.decode("003Rdd,gb");
            // Passes both key and default to the two-argument static method; a null result or any
            // failure returns null here, not defaultValue and not an empty string.
            Object result = ReflectHelper.invokeStaticMethod(className, methodName, key, defaultValue);
            if (result != null) {
                return String.valueOf(result);
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    @Override
    public Enumeration<InetAddress> getInetAddresses(NetworkInterface ni) {
        try {
            // Any failure in the reflective call is logged and gives null, so callers must check
            // before enumerating.
            return (Enumeration<InetAddress>) ReflectHelper.invokeInstanceMethod(ni, "getInetAddresses");
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    @Override
    public List<ResolveInfo> queryIntentActivities(Intent intent, int flags) {
        try {
            PackageManager pm = context.getPackageManager();
            // The explicit Intent.class and int.class types select the (Intent, int) overload,
            // with flags boxed in args.
            return (List<ResolveInfo>) ReflectHelper.invokeInstanceMethod(pm, "queryIntentActivities",
                    new Object[]{intent, flags}, new Class[]{Intent.class, int.class});
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    @Override
    public void requestLocationUpdates(String provider, long minTime, float minDistance,
                                       LocationListener listener) {
        try {
            PermissionManager permissionManager = PermissionManager.getInstance(context);
            PermissionChecker permissionChecker = permissionManager.getPermissionChecker();
            // Because && binds tighter than ||, the test below reads granted || (API 29+ && second
            // permission), so below API 29 only the first permission counts.
            boolean granted = permissionChecker.hasPermission(StringDecoder.decode("039ZbdbiIfCbfcabc^f+cj)cg^bf%j2bcdedebccabicjchededeacfcfbbfbcecdeabbcidiedchcgcedicd"));
            // The second check only runs when the first one failed
            if (granted || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && PermissionManager.getInstance(context)
                    .getPermissionChecker().hasPermission(StringDecoder.decode("0458bdbi<fUbfcabcCf(cj:cg8bfNjVbcdedebccabicjchededeacfcfbbdhchedfhfiebdicccddgbbcidiedchcgcedicd"))) {
                LocationManager lm = (LocationManager) getSystemService("location");
                // A null manager skips the request without logging anything.
                if (lm != null) {
                    String methodName = StringDecoder.decode("022]bf:giKbaVg)de bOcicabebd2b>bccabicc7cf!bdRbgJde");
                    Object[] args = new Object[]{provider, minTime, minDistance, listener};
                    Class<?>[] typeArgs = new Class[]{String.class, long.class, float.class, LocationListener.class};
                    // The four explicit types match the (String, long, float, LocationListener)
                    // overload; the reflective result is discarded.
                    ReflectHelper.invokeInstanceMethod(lm, methodName, args, typeArgs);
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
    }

    @Override
    public Location getLastKnownLocation(String provider) {
        try {
            PermissionManager permissionManager = PermissionManager.getInstance(context);
            PermissionChecker permissionChecker = permissionManager.getPermissionChecker();
            String permission = StringDecoder.decode("039>bdbiWf4bfcabc:f_cj(cg!bf]j^bcdedebccabicjchededeacfcfbbfbcecdeabbcidiedchcgcedicd");
            boolean granted = permissionChecker.hasPermission(permission);
            // Uses the same permission rule as requestLocationUpdates.
            if (granted || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && PermissionManager.getInstance(context)
                    .getPermissionChecker().hasPermission(StringDecoder.decode("045*bdbiBf=bfcabcDfFcjDcg^bfMjQbcdedebccabicjchededeacfcfbbdhchedfhfiebdicccddgbbcidiedchcgcedicd"))) {
                LocationManager lm = (LocationManager) getSystemService("location");
                if (lm != null) {
                    // Whatever the manager returns is passed through, possibly null; a denied
                    // permission or null manager also gives null.
                    return (Location) ReflectHelper.invokeInstanceMethod(lm, StringDecoder.decode("020>ddXgbQcibddeWbEfhbicadbbicicabebdQb%bccabi"), provider);
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    @Override
    public String getSerialNumber() {
        try {
            // Gated like getDeviceId; the decoded method is called on the cached telephony service
            // with no arguments.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                PermissionManager permissionManager = PermissionManager.getInstance(context);
                PermissionChecker permissionChecker = permissionManager.getPermissionChecker();
                String permission = StringDecoder.decode("0359bdbiCf7bfcabcCf=cjCcg=bf7j6bcdedebccabicjebeachdgbbeefadicdeabbcfcgchcgea");
                boolean permissionGranted = permissionChecker.hasPermission(permission);
                if (permissionGranted) {
                    if (telephony == null) {
                        telephony = getSystemService("phone");
                    }
                    return invokeMethod(telephony, StringDecoder.decode("015[ddMgb>cfbadadebebfbcda:gWbfce@f"));
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    @Override
    public List<ResolveInfo> queryIntentServices(Intent intent, int flags) {
        try {
            PackageManager pm = context.getPackageManager();
            // Same (Intent, int) overload selection as queryIntentActivities.
            return (List<ResolveInfo>) ReflectHelper.invokeInstanceMethod(pm, "queryIntentServices",
                    new Object[]{intent, flags}, new Class[]{Intent.class, int.class});
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    @Override
    public ResolveInfo resolveActivity(Intent intent, int flags) {
        try {
            PackageManager pm = context.getPackageManager();
            // Same (Intent, int) overload selection; a null result from the manager is returned
            // unchanged.
            return (ResolveInfo) ReflectHelper.invokeInstanceMethod(pm, "resolveActivity",
                    new Object[]{intent, flags}, new Class[]{Intent.class, int.class});
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    /**
     * Shared by the "phone" and "location" lookups; any exception from the context, including a
     * null context, is logged and gives null.
     */
    public Object getSystemService(String name) {
        try {
            return context.getSystemService(name);
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    @Override
    public Enumeration<NetworkInterface> getNetworkInterfaces() {
        try {
            // Failures such as SocketException are logged and give null rather than an empty
            // enumeration.
            return NetworkInterface.getNetworkInterfaces();
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    @Override
    public int getTelephonyCode() {
        // Unlike the other telephony reads, this one makes no API level or permission check.
        try {
            if (telephony == null) {
                telephony = getSystemService("phone");
            }
            // If the call yields null, unboxing to int throws NullPointerException, which is
            // caught and returns -1, as does a null telephony service.
            return (Integer) ReflectHelper.invokeInstanceMethod(telephony, StringDecoder.decode("014_dd-gbQcd]gb+dbcabfbhcgbg*cg"));
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return -1;
    }

    @Override
    public int getCheckedTelephonyCode() {
        try {
            // Only tried on API 24 (N) and above with the decoded permission granted; otherwise
            // -1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                PermissionManager permissionManager = PermissionManager.getInstance(context);
                PermissionChecker permissionChecker = permissionManager.getPermissionChecker();
                String permission = StringDecoder.decode("035!bdbiJfCbfcabcBf_cj*cgCbfLj1bcdedebccabicjebeachdgbbeefadicdeabbcfcgchcgea");
                boolean permissionGranted = permissionChecker.hasPermission(permission);
                if (permissionGranted) {
                    if (telephony == null) {
                        telephony = getSystemService("phone");
                    }
                    // A null result fails the unboxing and becomes -1, as in getTelephonyCode.
                    return (Integer) ReflectHelper.invokeInstanceMethod(telephony, StringDecoder.decode("018CddPgbKdgbd.b2bdcd+gbFdbcabfbhcgbgXcg"));
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return -1;
    }

}
