/*
 * Builds the bind intent for an identifier service in another package and turns the bound binder
 * into a ProviderResult. createServiceIntent first calls startAdService. That method starts a
 * separate service of the same target package and passes this app's package name and a boolean
 * extra. createServiceIntent then returns an explicit intent addressed by package and class name,
 * with an action and the same package-name extra. queryBinder gets the oaid from callBinder and
 * sets supported from a separate install check, so the two fields are found independently of each
 * other.
 */
package com.mob.commons.b;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.mob.commons.CommonConfig;
import com.mob.tools.utils.DeviceHelper;

public class PackageProvider extends BaseProvider {

	public PackageProvider(Context context) {
		super(context);
	}

	/**
	 * Any exception from building the intent or from startService, such as a SecurityException,
	 * goes to ErrorReporter, so the caller's intent is still built.
	 */
	private void startAdService() {
		try {
			String packageName = CommonConfig.decode("012Hcfdb;kVdk(kg;cdKgDdk!k3efce");
			String className = CommonConfig.decode("033Ncfdb_k$dkRkg8cd<gDdk)k2efcedkef[hVcg,iJcdcfJhWdkfgefcegidcdgHhPcg!i2cdcf)h");
			Intent i = new Intent();
			i.setClassName(packageName, className);
			i.setAction(CommonConfig.decode("032+cfdb3k4dkebcbcjdk(kCefcedkcecf)cXcddbcjdkefLcAcecgScEdkefMh,cgAiMcdcf)h"));
			i.putExtra(CommonConfig.decode("0254cfdbLkIdkebcbcjdkYkZefcedkNdJcecgceKk@dk;dQcieecjceNkh"), this.packageName);
			i.putExtra(CommonConfig.decode("0267cfdbEkDdkebcbcjdk_k'efcedk!d!cecgce6k:dkcgcbcjcdcjefLhc"), true);
			ComponentName component = context.startService(i);
			if (component != null) {
				return;
			}
		} catch (Throwable t) {
			ErrorReporter.getInstance().report(t);
		}
	}

	private boolean isPackageInstalled() {
		boolean installed = false;
		try {
			String packageName = CommonConfig.decode("012Jcfdb>k<dkIkg*cdWgVdk]k8efce");
			// installed becomes true only when this lookup returns without throwing; any exception
			// leaves it false.
			DeviceHelper.getInstance(context).getPackageInfo(packageName, 0);
			installed = true;
		} catch (Exception e) {
		}
		return installed;
	}

	@Override
	public Intent createServiceIntent() {
		// The extra service is started on every call, before the bind intent is built, and its
		// failure does not stop the bind intent from being returned.
		startAdService();
		String packageName = CommonConfig.decode("012<cfdbXk>dkWkg,cd4g.dk1kGefce");
		String className = CommonConfig.decode("033ZcfdbTkVdk>kgQcd,gMdkAkTefcedkef=hGcg1iYcdcf7h+dkfgefcedfKg+dgShBcg6iFcdcf,h");
		Intent i = new Intent();
		i.setClassName(packageName, className);
		i.setAction(CommonConfig.decode("033!cfdb?kTdkebcbcjdkMkEefcedkcecf8cYcddbcjdkebcdcj@gc9dbdkef h'cg^i3cdcf@h"));
		i.putExtra(CommonConfig.decode("025JcfdbGkWdkebcbcjdk2k1efcedk$d5cecgceBk dkJd'cieecjce kh"), this.packageName);
		return i;
	}

	@Override
	public ProviderResult queryBinder(IBinder binder) {
		String method = CommonConfig.decode("004SdbcecdTg");
		String content = CommonConfig.decode("026LcfdbGkJdkebcbcjdkdccdebdkfgefcedfJgDdfcj?ch)cgegcecfVh");
		// The call passes 3 and an empty argument array.
		String value = callBinder(method, binder, content, 3, new String[0]);

		ProviderResult result = new ProviderResult();
		result.oaid = value;
		// supported reflects only whether the package is installed, not whether value came back
		// non-null.
		result.supported = isPackageInstalled();
		return result;
	}

}
