/*
 * Stand-in for the i-mobile ad SDK's failure reasons (an ad service, not rebuilt here).
 */
package jp.co.imobile.sdkads.android;

public enum FailNotificationReason {
	AD_NOT_READY
}
