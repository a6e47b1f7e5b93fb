// Stand-in for the share service: which platforms the share panel lists, in order.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.TencentWBSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class SocializeConfig {

	public List<SHARE_MEDIA> platforms = new ArrayList<>();

	public void setSsoHandler(TencentWBSsoHandler handler) {
	}

	public void setPlatforms(SHARE_MEDIA... media) {
		platforms = new ArrayList<>(Arrays.asList(media));
	}

	/** Puts the platforms in the given order, after any it does not name. */
	public void setPlatformOrder(SHARE_MEDIA... media) {
		platforms.sort(Comparator.comparingInt(Arrays.asList(media)::indexOf));
	}

	public void removePlatform(SHARE_MEDIA... media) {
		platforms.removeAll(Arrays.asList(media));
	}
}
