/*
 * Checks start-up behaviour against the local backend: the Application's start reports, the banner
 * record path into both the backend and the record_ad counters, the click throttle in Utils, the
 * cross-promotion switch before and after its config loads, and the logged failure when a report
 * cannot be delivered.
 */
package com.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.callevex.manager.SdkManager;
import com.callevex.sdk.Configure;
import com.huawei.openalliance.ad.inter.HiAd;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.AdType;
import com.xy.httpreq.HttpjsonUtils;
import com.xy.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

public class AppStartTest extends GameTestBase {
    @Test
    public void applicationReportsStart() {
        // onCreate is called directly, then the test waits for the activity report and the start
        // report it sends; HiAd logging is expected to be on afterwards.
        RuntimeEnvironment.getApplication().onCreate();
        awaitReport("report=event", "type=activity", "name=application");
        awaitReport("report=common", "type=start");
        assertTrue(HiAd.getInstance(RuntimeEnvironment.getApplication()).isLogEnabled());
    }

    @Test
    public void bannerRecordsReachTheBackend() throws Exception {
        game("huawei");
        SdkManager.showBanner();
        idle();
        awaitReport("report=record", "ad=banner", "event=show", "adid=banner-0001");
        // A single showBanner is expected to leave exactly one request, one ready and one show
        // count in the record_ad preferences.
        assertEquals(1, recorded("Banner_req"));
        assertEquals(1, recorded("Banner_ready"));
        assertEquals(1, recorded("Banner_show"));
    }

    @Test
    public void fastClickThrottlesFor500ms() throws Exception {
        // The base class zeroes lastClickTime, so the first call is not a fast click; the second,
        // made at once, is; after 520 ms, 20 past the 500 ms window, it is not again.
        assertFalse(Utils.isFastClick());
        assertTrue(Utils.isFastClick());
        Thread.sleep(520);
        assertFalse(Utils.isFastClick());
    }

    @Test
    public void crossSwitchIsOffUntilLoadedAndForAbsentKeys() {
        // Nulling the singleton makes getInstance build a fresh instance that has not loaded the
        // config, so mainSwitch reads off.
        ReflectionHelpers.setStaticField(HttpjsonUtils.class, "httpjsonUtils", null);
        assertFalse(HttpjsonUtils.getInstance().getCrossSwitch("mainSwitch"));
        HttpjsonUtils.getInstance().load();
        awaitCrossConfig();
        assertTrue(HttpjsonUtils.getInstance().getCrossSwitch("mainSwitch"));
        assertFalse(HttpjsonUtils.getInstance().getCrossSwitch("noSuchSwitch"));
    }

    @Test
    public void reportToABackendThatIsDownIsLogged() throws Exception {
        // The server setting points at a local port where the test expects delivery to fail, and
        // it then waits for a LogUtils message that names the id.
        Configure.settings.put("server", "http://127.0.0.1:9");
        AdReqUtils.getInstance().setRecord(AdType.spot, AdType.show, AdType.unknown, null, "id-1");
        await(() -> ShadowLog.getLogsForTag("LogUtils").stream().anyMatch(l -> l.msg.startsWith("report failed") && l.msg.contains("id-1")));
    }
}
