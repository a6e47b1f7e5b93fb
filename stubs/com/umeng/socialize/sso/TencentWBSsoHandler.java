// Stand-in for the share service: Tencent Weibo sign-in, which the stand-in does not do.
package com.umeng.socialize.sso; public class TencentWBSsoHandler {}
