/*
 * Wraps the construction of Android platform objects for ad selection, custom audiences,
 * notifications, media sessions, accessibility and input methods in static methods, so callers get
 * each object through one class. Each method either returns one new object or assigns one field.
 * None keeps state, so they can be called in any order.
 */
package androidx.emoji2.text.flatbuffer;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.adselection.ReportImpressionRequest;
import android.adservices.common.AdData;
import android.adservices.customaudience.CustomAudience;
import android.adservices.customaudience.JoinCustomAudienceRequest;
import android.adservices.customaudience.TrustedBiddingData;
import android.app.Notification;
import android.media.session.MediaSessionManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

import java.util.Map;

public final class ApiModelFactory {
  public static AdSelectionConfig.Builder newAdSelectionConfigBuilder()
  {
    return new AdSelectionConfig.Builder();
  }
  public static ReportImpressionRequest newReportImpressionRequest(
          long adSelectionId,
          final AdSelectionConfig adSelectionConfig)
  {
    // Both arguments go straight to the constructor, and nothing here checks the id or the config.
    return new ReportImpressionRequest(adSelectionId, adSelectionConfig);
  }
  public static AdData.Builder newAdDataBuilder()
  {
    return new AdData.Builder();
  }
  public static CustomAudience.Builder newCustomAudienceBuilder()
  {
    return new CustomAudience.Builder();
  }
  public static JoinCustomAudienceRequest.Builder newJoinCustomAudienceRequestBuilder()
  {
    return new JoinCustomAudienceRequest.Builder();
  }
  public static TrustedBiddingData.Builder newTrustedBiddingDataBuilder()
  {
    return new TrustedBiddingData.Builder();
  }
  /**
   * Returns a new style with no settings applied; callers configure it afterwards.
   */
  public static Notification.DecoratedMediaCustomViewStyle newDecoratedMediaCustomViewStyle()
  {
    return new Notification.DecoratedMediaCustomViewStyle();
  }
  public static MediaSessionManager.RemoteUserInfo newRemoteUserInfo(
          final String packageName, final int uid,
          final int pid)
  {
    // uid and pid are both int, so swapping them still compiles. The platform constructor takes
    // packageName, pid, uid.
    return new MediaSessionManager.RemoteUserInfo(packageName,pid,uid);
  }
  public static AccessibilityNodeInfo.CollectionItemInfo.Builder newCollectionItemInfoBuilder()
  {
    return new AccessibilityNodeInfo.CollectionItemInfo.Builder();
  }
  public static AccessibilityNodeInfo.TouchDelegateInfo newTouchDelegateInfo(
      final Map map) {
    // The map is a raw Map, so the compiler does not check its key and value types at this call.
    return new AccessibilityNodeInfo.TouchDelegateInfo(map);
  }
  public static void noop(){
    // Intentionally empty.
  }
  public static void setContentMimeTypes(
          final EditorInfo editorInfo,
          final String[] contentTypes) {
    // Only the array reference is stored, so later changes to contentTypes show through
    // editorInfo. A null editorInfo throws NullPointerException, while a null contentTypes is
    // stored as is.
    editorInfo.contentMimeTypes = contentTypes;
  }
}
