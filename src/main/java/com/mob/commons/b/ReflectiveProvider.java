/*
 * Reads identifiers from a class located by name at runtime, calling its methods through
 * reflection. getProviderInfo loads the class and creates an instance through its no-argument
 * constructor. It then looks up four methods that each take a Context. Each lookup has its own
 * try, so one missing method does not stop the others. invokeMethod calls each method with the
 * stored context and casts the result to String. A ProviderResult is always returned, holding
 * whichever fields could be read and null for the rest.
 */
package com.mob.commons.b;

import android.content.Context;

import com.mob.commons.CommonConfig;

import java.lang.reflect.Method;

public class ReflectiveProvider extends BaseProvider {
	public ReflectiveProvider(Context context) {
		super(context);
	}

	/**
	 * 利用反射进行相关SDK调用
	 */
	private String invokeMethod(Context c, Object obj, Method method) {
		// Returns null when the instance or method is missing, when the call returns null, or when
		// the call or the cast throws; every exception is reported.
		if (obj != null && method != null) {
			try {
				Object res = method.invoke(obj, c);
				if (res != null) {
					return (String) res;
				}
			} catch (Throwable t) {
				ErrorReporter.getInstance().report(t);
			}
		}
		return null;
	}

	@Override
	public ProviderResult getProviderInfo() {
		String idClassName = CommonConfig.decode("034+cfdb k%dkcecjLg$cgdbcd)gUdkcd>g5dkcd[kd9dcdkdf)gUffcgdb.i8cd0gh)cgdfXkd%dc");
		Object o = null;
		Class<?> cls = null;
		try {
			cls = Class.forName(idClassName);
			o = cls.newInstance();
		} catch (Throwable t) {
			ErrorReporter.getInstance().report(t);
		}
		Method isSupported = null;
		Method getOAID = null;
		Method getVAID = null;
		Method getUDID = null;
		// Lookups run only when both loading and instantiation succeeded; otherwise all four
		// Method variables stay null and every invokeMethod below returns null.
		if (cls != null && o != null) {
			try {
				isSupported = cls.getMethod(CommonConfig.decode("014ZeeHhc9eh*h_egcecbdc9c;ddehdfeh"), new Class[]{Context.class});
			} catch (Throwable t) {
				ErrorReporter.getInstance().report(t);
			}
			try {
				getOAID = cls.getMethod(CommonConfig.decode("0075ee>hc!ejdidfeh"), new Class[]{Context.class});
			} catch (Throwable t){
				ErrorReporter.getInstance().report(t);
			}
			try {
				getVAID = cls.getMethod(CommonConfig.decode("007Aee<hcJfddidfeh"), new Class[]{Context.class});
			} catch (Throwable t) {
				ErrorReporter.getInstance().report(t);
			}
			try {
				getUDID = cls.getMethod(CommonConfig.decode("007%ee6hc:dididfeh"), new Class[]{Context.class});
			} catch (Throwable t) {
				ErrorReporter.getInstance().report(t);
			}
		}
		ProviderResult result = new ProviderResult();
		result.oaid = invokeMethod(context, o, getOAID);
		result.vaid = invokeMethod(context, o, getVAID);
		result.udid = invokeMethod(context, o, getUDID);
		result.supportState = invokeMethod(context, o, isSupported);
		// supported means only that the class loaded and was instantiated, and it stays true even
		// if every lookup or call failed.
		result.supported = cls != null && o != null;
		return result;
	}

}
