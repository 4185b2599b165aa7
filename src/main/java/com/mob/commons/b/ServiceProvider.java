/*
 * Resolves identifiers from a service reached through a bound binder. createServiceIntent returns
 * an explicit intent naming the service package and class. queryBinder sets supported from a local
 * interface lookup on the binder, then issues up to three callBinder queries. The first passes 1
 * and no arguments; the next two pass 2 and 3 along with the package name. If packageName is empty
 * it is first filled from the context, and when it is still empty the last two queries are
 * skipped, leaving vaid and udid null.
 */
package com.mob.commons.b;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;

public class ServiceProvider extends BaseProvider {

	public ServiceProvider(Context context) {
		super(context);
	}

	@Override
	public Intent createServiceIntent() {
		String ser = com.mob.commons.TextCodec.decode("035Tfige2nXgnhifh]n1hifefmhhgnfhfmGjTfjgefg6j%gnOjkl:fgfiGk6fgYjWhiNkJfj$l:fgfi<k");
		String cls = com.mob.commons.TextCodec.decode("051Xfige^n<gnhifh=n4hifefmhhgnfhfmCjMfjgefg=j:gn!jkl^fgfiQkAfgHjJhi6kTfj*lDfgfi'k%gnhkHkl9fgfiSk0gi>j3gjLkYfj]lOfgfiVk");
		Intent i = new Intent();
		i.setClassName(ser, cls);
		return i;
	}

	@Override
	public ProviderResult queryBinder(IBinder binder) {
		boolean supported = false;
		if (binder != null) {
			try {
				// queryLocalInterface returns non-null only for a binder in this process whose
				// descriptor matches; a binder from another process yields null, leaving supported
				// false.
				IInterface iface = binder.queryLocalInterface(com.mob.commons.TextCodec
						.decode("052>figeVn;gnhifh(n?hifefmhhgnfhfmNj?fjgefgDjSgn_jkl.fgfiDk,fgIj+hiGkWfjPl>fgfiCkEgngihk'kl^fgfiGkAgi>j,gjRk-fj4l fgfi?k"));
				if (iface != null) {
					supported = true;
				}
			} catch (Throwable t) {
				ErrorReporter.getInstance().report(t);
			}
		}
		ProviderResult result = new ProviderResult();
		result.supported = supported;
		// packageName is an inherited field, so filling it here also keeps the value for later
		// calls on this instance.
		if (TextUtils.isEmpty(packageName)) {
			if (context != null) {
				packageName = context.getPackageName();
			}
		}
		String method = com.mob.commons.TextCodec.decode("004WgefhfgTj");
		String content = com.mob.commons.TextCodec.decode("052FfigeSn(gnhifh*n9hifefmhhgnfhfmVjUfjgefg7j0gn jkl*fgfi7kFfg.j?hi:kGfjAlAfgfi8k%gngihk klWfgfi)k0giMj4gjGk2fjFl$fgfi;k");
		// This query runs even when binder is null or supported is false; the binder is handed to
		// callBinder as it is.
		result.oaid = callBinder(method, binder, content, 1, new String[0]);
		if (TextUtils.isEmpty(packageName)) {
			result.vaid = null;
		} else {
			method = com.mob.commons.TextCodec.decode("004l<fhfg_j");
			content = com.mob.commons.TextCodec.decode("052NfigeQn8gnhifh7n@hifefmhhgnfhfm6j'fjgefg=jKgn,jkl?fgfi[k1fgTjAhi!kKfj l$fgfiKkPgngihkSkl^fgfi$k*giBj5gj;k4fj]l.fgfiEk");
			result.vaid = callBinder(method, binder, content, 2, packageName);
		}
		if (!TextUtils.isEmpty(packageName)) {
			method = com.mob.commons.TextCodec.decode("004Mfhfhfg9j");
			content = com.mob.commons.TextCodec.decode("0525fige+n;gnhifh.n]hifefmhhgnfhfm'jFfjgefgLj%gn)jkl?fgfiBk+fg_j0hi kBfj2lUfgfi$kCgngihkHkl9fgfiVkSgiLj)gj:k+fjNlFfgfiAk");
			result.udid = callBinder(method, binder, content, 3, packageName);
		} else {
			result.udid = null;
		}
		return result;
	}
}
