/*
 * String names shared by the ad code: a preferences file name, ad format and network identifiers,
 * event names, keys for logged event parameters, and ad flow step values.
 */
package com.caldevel.android.ad;

public interface Constants {

    String PREF_AD_PREFERENCES = "ad_preferences_manager";

    String AD_FORMAT_BANNER = "banner_ad";

    String AD_FORMAT_INTERSTITIAL = "interstitial_ad";

    String AD_FORMAT_REWARDED_VIDEO = "rewarded_video_ad";

    String AD_FORMAT_APP_OPEN = "app_open_ad";

    String AD_FORMAT_OFFER_WALL = "offer_wall";


    String AD_TYPE_PANGLE = "pangle";

    String AD_TYPE_UNITY = "unity";

    String AD_TYPE_AD_MOB = "ad_mob";

    String AD_TYPE_AD_COLONY = "ad_colony";

    /**
     * Every load event is logged under this name, and the specific kind goes in the parameter map
     * under KEY_EVENT.
     */
    String EVENT_AD_EVENT = "ad_event";

    String EVENT_AD_FLOW = "ad_flow";

    /**
     * Load event kinds: start is logged when a task begins, then at most one of success, failure
     * or timeout for each attempt.
     */
    String EVENT_AD_LOAD_START = "ad_load_start";

    String EVENT_AD_LOAD_SUCCESS = "ad_load_success";

    String EVENT_AD_LOAD_FAILURE = "ad_load_failure";

    String EVENT_AD_LOAD_TIMEOUT = "ad_load_timeout";

    /**
     * Keys of the parameter map passed with each event. The duration is uptime in milliseconds
     * since the task started.
     */
    String KEY_EVENT = "event";

    String KEY_FORMAT = "format";

    String KEY_PLATFORM = "platform";

    String KEY_UNIT_ID = "unit_id";

    String KEY_PLACEMENT = "placement";

    String KEY_MESSAGE = "message";

    String KEY_AD_SESSION_ID = "ad_session_id";

    String KEY_AD_INFO_INDEX = "ad_info_index";

    String KEY_DURATION_IN_MILLIS = "duration_in_millis";

    String KEY_AD_CONFIG = "ad_config";

    String KEY_FLOW_STEP = "flow_step";

    String KEY_IS_COMPLETED = "is_completed";

    String AD_FLOW_EMPTY_CACHE = "empty_cache";

    String AD_FLOW_LOAD_SUCCESS = "load_success";

    String AD_FLOW_LOAD_FAILURE = "load_failure";

    String AD_FLOW_AD_UNAVAILABLE = "ad_unavailable";

    String AD_FLOW_CACHE_AVAILABLE = "cache_available";

    String AD_FLOW_IMPRESSION = "impression";

    String AD_FLOW_CLICK = "click";

    String AD_FLOW_START = "start";

    String AD_FLOW_DISMISS = "dismiss";

    String AD_FLOW_CANCEL = "cancel";
}
