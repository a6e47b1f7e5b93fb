// Stand-in for the share service: openShare shows the share panel as an AlertDialog titled with
// the share text, one item a platform.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.UMImage;

public class UMSocialService {

	private final SocializeConfig config = new SocializeConfig();
	private String content;
	private UMImage media;

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareContent(String content) {
		this.content = content;
	}

	public void setShareMedia(UMImage media) {
		this.media = media;
	}

	public void openShare(Activity activity, boolean forceStaticShare) {
		String[] items = config.platforms.stream().map(Enum::name).toArray(String[]::new);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(content).setItems(items, null);
		if (media != null) {
			builder.setIcon(new BitmapDrawable(activity.getResources(), media.bitmap));
		}
		builder.show();
	}
}
