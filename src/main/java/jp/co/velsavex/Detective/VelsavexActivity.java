/*
 * Serves as the Cocos2d-x base activity, with static helpers that open a URL, send share text,
 * show the icon ad, vibrate and check free storage. These helpers all act through the static me,
 * which onCreate sets, so none may run before an instance exists. The class also holds the ad and
 * ranking settings read by other activities, including the iconAdViewImobile view that
 * IMobileActivity creates hidden and showAd reveals. The storage check returns its answer at once
 * and shows any warning later on the UI thread.
 */
package jp.co.velsavex.Detective;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StatFs;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import jp.co.imobile.android.AdIconView;

import org.cocos2dx.lib.Cocos2dxActivity;

public class VelsavexActivity extends Cocos2dxActivity{
	private static final String TAG = "VelsavexActivity";
	
	/** 起動中のActivity（staticなヘルパーが使う） */
	protected static VelsavexActivity me;
	
	/**
	 * appvador
	 */
	protected static final String APPVADOR_APP_ID = "YOUR_APPVADOR_APP_ID";
	protected static final String APPVADOR_APP_ID_ICON = "YOUR_APPVADOR_APP_ID_ICON";
	
	/**
	 * ライブエイド用
	 */
	protected static final String _MEDIA_CODE_TITLE = "YOUR_AID_MEDIA_CODE_TITLE";
	protected static final String _MEDIA_CODE_AID 	= "YOUR_AID_MEDIA_CODE";
	protected static final String _MEDIA_CODE_ENDING	= "YOUR_AID_ENDING_CODE";
	protected static final String _MEDIA_CODE_ADSTIR = "YOUR_ADSTIR_MEDIA_CODE";			/* AdStirのメディアコード */
	
	/**
	 * Bead
	 */
	protected final String BeadSID = "YOUR_BEAD_SID";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate, and each new instance overwrites it, so the helpers always act
		// on the most recently created activity.
		me = this;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * The URL is parsed as given and opened with ACTION_VIEW; startActivity throws if no app can
	 * handle it, and nothing here catches that.
	 */
	public static void launchUrl(String url){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        me.startActivity(intent);
	}
	
	/**
	 * Builds share text from a label, the score and suffix, the app name, a store link with this
	 * package name and a hashtag of the app name. Example: scene 1, score 120 and str "pt" give
	 * text that begins "ベストスコア[120pt] "; any other scene uses 今回の結果.
	 */
	public static void launchTwitter(int scene, int score, String str){
		String msg = "";
		if(scene== 1 ){
			msg = "ベストスコア";
		}else {
			// 今回の結果
			msg = "今回の結果";
		}
		
		
		String twitterDesc = msg + "[" +  score + str + "] " 
				+ "Androidゲーム「" + getContext().getString(R.string.app_name) + "」"
		 		+ "https://play.google.com/store/apps/details?id=" + me.getPackageName() + " " 
		 		+ "#" + getContext().getString(R.string.app_name);
				
		// Sent as plain text through ACTION_SEND so the user picks the app; a failure, such as no
		// app matching, is only logged.
		try {
			Intent twIntent = new Intent(android.content.Intent.ACTION_SEND);
			twIntent.setAction(android.content.Intent.ACTION_SEND);
			twIntent.setType("text/plain");
			twIntent.putExtra(android.content.Intent.EXTRA_TEXT, twitterDesc);
			me.startActivity(twIntent);
			
        } catch (Exception e) {
        	Log.d("Twitter起動失敗", "Error");
        }
	}
	/**
	 * Same sending path as launchTwitter, but with the caller's text unchanged.
	 */
	public static void launchTwitterMsg(String msg){
		
		
		try {
			
			Intent twIntent = new Intent(android.content.Intent.ACTION_SEND);
			twIntent.setAction(android.content.Intent.ACTION_SEND);
			twIntent.setType("text/plain");
			twIntent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
			me.startActivity(twIntent);
			
	    } catch (Exception e) {
	    	Log.d("Twitter起動失敗", "Error");
	    }
		
	}
	/**
	 * Shows the i-mobile icon ad that IMobileActivity adds hidden.
	 */
	public static void showAd(){
		// Needs IMobileActivity to have created iconAdViewImobile; the change runs on the UI
		// thread because views may only be touched there.
		me.runOnUiThread(new Runnable() {
		    public void run() {
		    	iconAdViewImobile.setVisibility(View.VISIBLE);
		    }
		});
	}
	
  	/**
  	 * Returns the density class of the default display in dots per inch, not the scale factor used
  	 * for dp conversion.
  	 */
  	protected int getDpi() {
        DisplayMetrics displayMetrics = new DisplayMetrics(); 
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics); 
        return displayMetrics.densityDpi;
     }
  	/**
  	 * Vibrates once for 100 milliseconds through the stored activity.
  	 */
  	public static void vibrate(){
  		((Vibrator) me.getSystemService(VIBRATOR_SERVICE)).vibrate(100);
  	}
  	
	/***********************************************
	 * Tapjoy
	 ***********************************************/
	protected static final String	tapjoyAppID = "YOUR_TAPJOY_APP_ID";
	protected static final String tapjoySecretKey = "YOUR_TAPJOY_SECRET_KEY"; 	/* tapjoy Apps : 接続用Secretkey  */

	/***********************************************
	 * i-mobile 用広告定義  Media Card(アイコン)
	 ***********************************************/

	protected static final int 	IMOBILE_MEDIA_ID 			= 97841;		/* i-mobile	Media Card(アイコン) mediaID	*/
	
	/** アイコン詳細	*/
	protected static AdIconView iconAdViewImobile;				/* アイコン情報     	*/

	/** スポット詳細	*/
	protected static final int 	IMOBILE_SPOT_ID 			= 214975;		/* i-mobile	Media Card(スポット) spotID	*/

	/***********************************************
	 * HouseAdfurikun House Ad for Android Spot & Recom Settings
	 * Android App Settings
	 ***********************************************/
	
	protected static String HouseAd_APP_ID			= "DTC_A";			/* HouseAd 	アプリID 	（英数字）	*/
	protected static String HouseAd_FLG_ID 			= "END01"; 			/* HouseAd 	終了フラグID（英数字）	*/
	
	/***********************************************
	 * Recom House Ad for Android Spot & Recom Settings
	 * Android App Settings
	 ***********************************************/
	
	protected static String Recom_APP_ID	= HouseAd_APP_ID; /* RecomHouseAd アプリID 		（英数字）	*/
	protected static String Recom_FLG_ID	= "POP01";			/* RecomHouseAd フラグID 		（英数字）	*/
	
	/***********************************************
	 * HouseAdfurikun スプラッシュ・スプラッシュ前フラグ
	 * Android App Settings
	 ***********************************************/
	protected static String SplSpf_APP_ID 	= HouseAd_APP_ID;		/* アプリID（英数字） */
	/**
	 * SplSpf_APP_ID above and Recom_APP_ID copied HouseAd_APP_ID's value once at class
	 * initialization, so reassigning HouseAd_APP_ID later changes neither.
	 */
	protected static String SplSpf_SPL_ID 	= "SPL01";				/* スプラッシュID（英数字） */
	protected static String SplSpf_SPF_ID 	= "SPF01";			/* スプラッシュ前フラグID（英数字） */
	protected static String SplSpf_URL 		= "http://localhost:8642/splspf.json";	/* 設定JSONのURL */

	
	/***********************************************
	 * RankPlat ランキング
	 * Android App Settings
	 ***********************************************/
	protected static String RankPlatAppKey = "YOUR_RANKPLAT_APP_KEY"; 
	protected static int    RankPlatMode   = 1;  	/* 動作モード */

	/***********************************************
	 * Flurry
	 * Android App Settings
	 ***********************************************/
	protected static String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";

	
	/***********************************************
	 * TRank 系 
	 * Android App Settings
	 ***********************************************/
	protected static String T_RANK_BOARD_ID 			= "DTC";
	protected static String T_RANK_SUFFIX 				= "";				/* オプション*/
	protected static String T_RANK_APPID 				= "YOUR_T_RANK_APP_ID";
	protected static String T_RANK_APPKEY 				= "YOUR_T_RANK_APP_KEY";
	protected static String T_RANK_TWITTER_KEY 			= "";
	protected static String T_RANK_TWITTER_SECRET 		= "";

	/**
	 * The wall and optional i-mobile spots share the publisher and media ids and differ only in
	 * spot id; IMobileActivity uses the wall set and SplashAdActivity the other.
	 */
	protected class SpotParamsWall {
		static final String PUBLISHER_ID_WALL = "24776";			// パブリッシャーID
		static final String MEDIA_ID_WALL = "97841";		// メディアID
		static final String SPOT_ID_WALL = "226105";	// スポットID
	}
	protected class SpotParams {
		static final String PUBLISHER_ID = "24776";			// パブリッシャーID
		static final String MEDIA_ID = "97841";		// メディアID
		static final String SPOT_ID = "214978";	// スポットID
	}
	
	/**
	 * needMB is compared only with available space; the total is logged but does not affect the
	 * result.
	 */
	public static boolean getIsSpace(float needMB,String path){
		Log.d(TAG,"必要容量(MB):" + needMB);
		Log.d(TAG,"指定パス(Path):" + path);
		
		// The byte counts are divided as floats, so fractions of a MB are kept. Example: 5.5 MB
		// (5,767,168 bytes) gives 5.5. A null path gives a value just below 0, so any positive
		// needMB fails.
		float total = getTotalSize(path)/1024f/1024f;
		float available = getAvailableSize(path)/1024f/1024f;
		
		Log.d(TAG,"totalSize:" + total);
		Log.d(TAG,"availableSize:" + available);
		
		// フリー容量が満たしていなければcocos2dxへfalseを返す
		if(available < needMB ){
			
			// 足りないMB数
			final float size = (needMB - available);
			
			// The dialog is only posted, and the method returns false at once without waiting for
			// it. Example: needing 10 MB with 7.6 MB free gives a 2.4 MB shortfall.
			me.runOnUiThread(new Runnable() {
  			    public void run() {
  				    	// アラート
  			    		createWarningDialog(size);
	  			    	}
				});
			return false;
		}else{
			return true;
		}
		
	}

	private static void createWarningDialog(float shortfallMB) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(me);

		// Rounded down for display: a 2.4 MB shortfall reads 2 MB, and one under 1 MB reads 0 MB.
		int shortMB = (int) Math.floor(shortfallMB);
		
		dialog.setTitle("警告");
		dialog.setMessage("空き容量が" + shortMB + "MB不足しています。。ゲームを開始出来ません。");
		// The OK listener is empty, so the button only closes the dialog.
		dialog.setPositiveButton("OK", new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		AlertDialog alert = dialog.create();
		alert.show();
	}
	
	/**
	 * 指定パスの全体容量を返す
	 * @return 全体容量（pathがnullの場合は-1）
	 */
	public static long getTotalSize(String path) {
	    // Block size times block count, both held as long before multiplying so large volumes do
	    // not overflow int; a null path returns -1 without touching the filesystem.
	    long ret = -1L;
	 
	    if(path != null){
		    StatFs stat = new StatFs(path);
	        long blocks = stat.getBlockSize();
	        long size = stat.getBlockCount();
	        ret = blocks * size;
	    }

	    return ret;
	}
	/**
	 * 指定パスの使用可能な容量を返す
	 * @return 使用可能な容量（pathがnullの場合は-1）
	 */
	public static long getAvailableSize(String path) {
	    // Same as getTotalSize, but counts only the blocks available to the app.
	    long ret = -1L;
	 
	    if(path != null){
		    StatFs stat = new StatFs(path);
	        long blocks = stat.getBlockSize();
	        long size = stat.getAvailableBlocks();
	        ret = blocks * size;
	    }

	    return ret;
	}
}
