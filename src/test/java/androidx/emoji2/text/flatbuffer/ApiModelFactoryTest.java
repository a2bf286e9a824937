/*
 * Checks under Robolectric that the ApiModelFactory helpers build their platform objects from the
 * values the caller passes in. The single test walks the helpers in turn: a media session's remote
 * user, an ad selection config and an impression report request, a touch-delegate info, and
 * content MIME types on an editor. Each block builds its input, calls the helper and reads the
 * result back through the platform's own getters or fields.
 */
package androidx.emoji2.text.flatbuffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.adselection.ReportImpressionRequest;
import android.adservices.common.AdSelectionSignals;
import android.adservices.common.AdTechIdentifier;
import android.graphics.Rect;
import android.graphics.Region;
import android.media.session.MediaSessionManager;
import android.net.Uri;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Job 11: the helpers hand back the platform objects built from the caller's values. */
@RunWith(RobolectricTestRunner.class)
public class ApiModelFactoryTest {

    @Test
    public void helpersBuildFromTheCallersValues() {
        // Package name, uid and pid are all different values, so a helper that swapped two
        // arguments would fail one of the three checks below.
        MediaSessionManager.RemoteUserInfo user = ApiModelFactory.newRemoteUserInfo("com.example", 10001, 4321);
        assertEquals("com.example", user.getPackageName());
        assertEquals(10001, user.getUid());
        assertEquals(4321, user.getPid());

        AdTechIdentifier seller = AdTechIdentifier.fromString("seller.example");
        // The builder comes from the factory, and every setter gets a value before build(). The
        // config exists only so the request below has one to carry.
        AdSelectionConfig config = ApiModelFactory.newAdSelectionConfigBuilder()
                .setSeller(seller)
                .setDecisionLogicUri(Uri.parse("https://seller.example/decide"))
                .setCustomAudienceBuyers(List.of(seller))
                .setAdSelectionSignals(AdSelectionSignals.EMPTY)
                .setSellerSignals(AdSelectionSignals.EMPTY)
                .setPerBuyerSignals(Collections.emptyMap())
                .setTrustedScoringSignalsUri(Uri.parse("https://seller.example/signals"))
                .build();
        // The id 77 is distinct from every other number in the test, so reading it back shows it
        // came from this argument.
        ReportImpressionRequest request = ApiModelFactory.newReportImpressionRequest(77L, config);
        assertEquals(77L, request.getAdSelectionId());
        // assertSame, not assertEquals: the request must hold the very config object it was given.
        assertSame(config, request.getAdSelectionConfig());

        Region region = new Region(new Rect(0, 0, 10, 10));
        // A single entry fixes the region's index, so it must come back as region 0 with a count
        // of 1.
        Map<Region, View> map = Collections.singletonMap(region, new View(RuntimeEnvironment.getApplication()));
        AccessibilityNodeInfo.TouchDelegateInfo touch = ApiModelFactory.newTouchDelegateInfo(map);
        assertEquals(1, touch.getRegionCount());
        assertEquals(region, touch.getRegionAt(0));

        EditorInfo editor = new EditorInfo();
        String[] types = {"image/png"};
        ApiModelFactory.setContentMimeTypes(editor, types);
        // The editor must hold this array itself, not an equal copy.
        assertSame(types, editor.contentMimeTypes);
    }
}
