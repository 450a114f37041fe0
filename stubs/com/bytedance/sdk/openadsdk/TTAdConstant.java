// Stand-in for the ad SDK (not rebuilt here): the constants the project passes and reads.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int TITLE_BAR_THEME_DARK = 1;
    int NETWORK_STATE_WIFI = 4;
    int INTERACTION_TYPE_BROWSER = 2;
    int INTERACTION_TYPE_DOWNLOAD = 4;
    int HORIZONTAL = 2;
    int VERTICAL = 1;

    enum RitScenes { GAME_GIFT_BONUS, CUSTOMIZE_SCENES }
}
