// Stand-in for the share service: request kinds.
package com.umeng.socialize.controller; public enum RequestType { SOCIAL }
