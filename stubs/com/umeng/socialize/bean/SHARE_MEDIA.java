// Stand-in for the share service: share platforms.
package com.umeng.socialize.bean; public enum SHARE_MEDIA { TENCENT, SINA, QZONE, RENREN, EMAIL, SMS, WEIXIN, WEIXIN_CIRCLE }
