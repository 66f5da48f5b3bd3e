// Stand-in for Google Mobile Ads' MediaContent: a native ad's video or image; the stand-in ad has none.
package com.google.android.gms.ads;

public interface MediaContent {
}
