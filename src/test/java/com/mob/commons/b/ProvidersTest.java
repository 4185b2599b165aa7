/*
 * Robolectric tests of the device-id providers, run against fake bound services. A local Binder
 * stands in for each remote service: it checks each call's interface token and answers with the
 * transaction code and the string arguments it read. The tests check which ids each provider
 * reads, which calls carry the package name, that providers without their service or class give
 * null ids, and how the Vivo provider reacts to settings changes. Calls that bind are run through
 * TestSupport.offMain.
 */
package com.mob.commons.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.ss.fire.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Robolectric supplies the application and the ShadowApplication through which the fake services
 * are registered.
 */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A service's binder: it checks each transaction's interface token and answers "id" with the
     * code and the arguments it received.
     */
    private static Binder serviceBinder(final Map<Integer, String> descriptors, String localDescriptor) {
        final Binder binder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface throws when the token the caller wrote differs from the one
                // listed for this code, so a provider that writes the wrong token fails the read.
                data.enforceInterface(descriptors.get(code));
                StringBuilder answer = new StringBuilder("id" + code);
                // Every remaining string is appended, so "id2:com.ss.ka" means that code 2 was
                // called with the package name as its only argument.
                while (data.dataAvail() > 0) {
                    answer.append(':').append(data.readString());
                }
                // The reply has the usual AIDL layout: a no-exception header, then the result
                // string.
                reply.writeNoException();
                reply.writeString(answer.toString());
                return true;
            }
        };
        // queryLocalInterface returns this object only for localDescriptor; for any other
        // descriptor it gives null.
        binder.attachInterface(new IInterface() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        }, localDescriptor);
        return binder;
    }

    private void register(Intent intent, IBinder binder) {
        // The shadow hands this binder to any bindService call with an equal intent, and reports
        // the intent's component as the connected one.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
    }

    /**
     * Interface token expected for each transaction code of the service-based provider, used as
     * the SDK writes it.
     */
    private static final Map<Integer, String> SERVICE_DESCRIPTORS = new HashMap<>();

    static {
        SERVICE_DESCRIPTORS.put(1, "052FfigeSn(gnhifh*n9hifefmhhgnfhfmVjUfjgefg7j0gn jkl*fgfi7kFfg.j?hi:kGfjAlAfgfi8k%gngihk klWfgfi)k0giMj4gjGk2fjFl$fgfi;k");
        SERVICE_DESCRIPTORS.put(2, "052NfigeQn8gnhifh7n@hifefmhhgnfhfm6j'fjgefg=jKgn,jkl?fgfi[k1fgTjAhi!kKfj l$fgfiKkPgngihkSkl^fgfi$k*giBj5gj;k4fj]l.fgfiEk");
        SERVICE_DESCRIPTORS.put(3, "0525fige+n;gnhifh.n]hifefmhhgnfhfm'jFfjgefgLj%gn)jkl?fgfiBk+fg_j0hi kBfj2lUfgfi$kCgngihkHkl9fgfiVkSgiLj)gj:k+fjNlFfgfiAk");
    }

    private static final String SERVICE_LOCAL =
            "052>figeVn;gnhifh(n?hifefmhhgnfhfmNj?fjgefgDjSgn_jkl.fgfiDk,fgIj+hiGkWfjPl>fgfiCkEgngihk'kl^fgfiGkAgi>j,gjRk-fj4l fgfi?k";

    @Test
    public void serviceProviderReadsTheThreeIdsOverItsServicesBinder() throws Exception {
        final ServiceProvider provider = new ServiceProvider(app);
        register(provider.createServiceIntent(), serviceBinder(SERVICE_DESCRIPTORS, SERVICE_LOCAL));

        ProviderResult result = TestSupport.offMain(provider::getProviderInfo);
        assertTrue(result.supported);
        // The oaid call carries no argument, while the vaid and udid calls each carry the package
        // name.
        assertEquals("id1", result.oaid);
        assertEquals("id2:com.ss.ka", result.vaid);
        assertEquals("id3:com.ss.ka", result.udid);
    }

    @Test
    public void serviceProviderAsksForVaidAndUdidOnlyWithAPackageName() throws Exception {
        // With a null package name the provider makes only the oaid call, and vaid and udid stay
        // null.
        final ServiceProvider provider = new ServiceProvider(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return null;
            }
        });
        register(provider.createServiceIntent(), serviceBinder(SERVICE_DESCRIPTORS, SERVICE_LOCAL));

        ProviderResult result = TestSupport.offMain(provider::getProviderInfo);
        assertEquals("id1", result.oaid);
        assertNull(result.vaid);
        assertNull(result.udid);
    }

    @Test
    public void packageProviderStartsItsCompanionServiceAndReadsTheOaid() throws Exception {
        final PackageProvider provider = new PackageProvider(app);
        Intent bind = provider.createServiceIntent();
        // Creating the bind intent also starts a service, and that start intent carries a boolean
        // extra set to true.
        assertTrue(shadowOf(app).getNextStartedService().getBooleanExtra(
                "0267cfdbEkDdkebcbcjdk_k'efcedk!d!cecgce6k:dkcgcbcjcdcjefLhc", false));
        // Only transaction code 3 has an expected token here, and the oaid is expected to come
        // from it as "id3".
        register(bind, serviceBinder(Collections.singletonMap(3, "026LcfdbGkJdkebcbcjdkdccdebdkfgefcedfJgDdfcj?ch)cgegcecfVh"), "none"));

        ProviderResult result = TestSupport.offMain(provider::getProviderInfo);
        assertEquals("id3", result.oaid);
        assertNull(result.vaid);
        // its maker's package is not installed here
        assertFalse(result.supported);
    }

    @Test
    public void providersWithoutTheirServiceOrClassGiveNoIds() throws Exception {
        // No binder is registered for this provider's intent, so the read ends with a null oaid.
        ProviderResult unbound = TestSupport.offMain(new PackageProvider(app)::getProviderInfo);
        assertNull(unbound.oaid);
        // ReflectiveProvider is called directly on the test thread; it reports unsupported, a null
        // oaid and a null support state.
        ProviderResult reflective = new ReflectiveProvider(app).getProviderInfo();
        assertFalse(reflective.supported);
        assertNull(reflective.oaid);
        assertNull(reflective.supportState);
    }

    @Test
    public void vivoProviderWatchesEachKeyAndFallsBackToTheKeptUdid() {
        final List<String> changes = new ArrayList<>();
        // The subclass records each change callback by name; onUdidChanged also calls super, so
        // the udid still reaches the provider.
        VivoProvider provider = new VivoProvider(app) {
            @Override
            public void onOaidChanged(String oaid) {
                changes.add("oaid");
            }

            @Override
            public void onVaidChanged(String vaid) {
                changes.add("vaid");
            }

            @Override
            public void onUdidChanged(String udid) {
                changes.add("udid");
                super.onUdidChanged(udid);
            }
        };
        assertFalse(provider.isSupported());
        // The udid handed to onUdidChanged is returned by getProviderInfo even though the provider
        // is unsupported and has no oaid.
        provider.onUdidChanged("udid-kept");
        ProviderResult result = provider.getProviderInfo();
        assertNull(result.oaid);
        assertEquals("udid-kept", result.udid);

        // The three settings observers exist after the first getProviderInfo, and a second call
        // must reuse them instead of creating new ones.
        VivoProvider.SettingsObserver zero = provider.observerZero;
        VivoProvider.SettingsObserver one = provider.observerOne;
        VivoProvider.SettingsObserver two = provider.observerTwo;
        provider.getProviderInfo();
        assertSame(zero, provider.observerZero);
        assertSame(one, provider.observerOne);
        assertSame(two, provider.observerTwo);

        changes.clear();
        // Firing them in the order one, zero, two gives vaid, oaid, udid, which ties observerOne
        // to vaid, observerZero to oaid and observerTwo to udid.
        one.dispatchChange(false, null);
        zero.dispatchChange(false, null);
        two.dispatchChange(false, null);
        assertEquals(List.of("vaid", "oaid", "udid"), changes);
        // Although "udid-kept" was kept earlier, the cached id reads null once the udid observer
        // has fired and passed through super.onUdidChanged.
        assertNull(provider.readCachedId());
    }
}
