// Stand-in for the ad SDK's init listener (the host's, not to be had).
package com.ec.union.ad.sdk.platform;

public interface InitListener {

	void onSuccess();

	void onFail(ECAdError error);
}
