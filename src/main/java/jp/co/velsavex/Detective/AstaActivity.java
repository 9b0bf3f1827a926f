package jp.co.velsavex.Detective;

/**
 * Step between the ad activities and IMobileActivity. No Asta setting is named, so it adds nothing.
 */
public class AstaActivity extends SplashAdActivity {
}
