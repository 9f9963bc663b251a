// Stand-in for the Audience Network ad SDK, which is not served here.
package com.facebook.ads;

public interface Ad {
}
