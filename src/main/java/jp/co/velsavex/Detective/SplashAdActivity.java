/*
 * Sets up three ad networks when created and lets static methods show them on request. onCreate
 * fills static fields: Bead exit and optional instances, a CheckSplSpfJson whose strings choose
 * the network and frequency, an AID AdController kept until onDestroy, and a registered and
 * started i-mobile spot. The static show methods read those fields and post the SDK call to the UI
 * thread of me, so onCreate must have run first. Type "B" picks Bead, "A" AID and "I" i-mobile;
 * any other string falls back to Bead and null shows nothing.
 */
package jp.co.velsavex.Detective;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import jp.beyond.sdk.Bead;
import jp.live_aid.aid.AdController;

public class SplashAdActivity extends FlurryActivity{
	
	private static final String TAG = "SplashAdActivity";	     

	private static Bead mBeadExit = null;						// 終了画面
	private static Bead mBeadOptional = null;					// 任意タイミング用
	private static AdController _adController; 					// AIDドキュメント参照

	private static CheckSplSpfJson cssj; 

	/***********************************************
	 * 広告初期化処理
	 ************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// (広告出し分け対応用 JSON処理クラス) 
		cssj = new CheckSplSpfJson();
		
		mBeadExit = Bead.createExitInstance(BeadSID);			// 終了広告
		mBeadExit.requestAd(this);
		mBeadOptional = Bead.createOptionalInstance(BeadSID, 0);// 任意表示
		mBeadOptional.requestAd(this);
		
		mBeadExit.setOnFinishClickListener(onFinishClickListener);
		
		// ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
		// ライブエイド広告呼び出し
		// ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
		if (_adController == null) {
			_adController = new AdController(_MEDIA_CODE_AID, this);
		}
		
	
		// ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
		// i-mobile初期化処理（任意表示）
		//
		// スポットの登録（任意）
		jp.co.imobile.sdkads.android.ImobileSdkAd.registerSpot(me,
				SpotParams.PUBLISHER_ID,	// パブリッシャーID
				SpotParams.MEDIA_ID, 		// メディアID
				SpotParams.SPOT_ID); 		// スポットID

		// 広告ロード完了/表示開始 通知
		jp.co.imobile.sdkads.android.ImobileSdkAd.setImobileSdkAdListener(
				SpotParams.SPOT_ID, 		// スポットID
				new jp.co.imobile.sdkads.android.ImobileSdkAdListener() {
					@Override
					public void onAdReadyCompleted() {		// 広告の準備が完了
						Log.d(TAG, "i-mobile App 正常 コールバック 広告の準備ができました");
					}

					@Override
					public void onAdShowCompleted() {		// 広告の表示完了
						Log.d(TAG, "i-mobile 広告表示完了");
						// 広告表示状態判定
						boolean isShowAd = jp.co.imobile.sdkads.android.ImobileSdkAd.isShowAd(SpotParams.SPOT_ID);

						if(!isShowAd) {	// 広告表示準備中

							Log.d(TAG, "i-mobile 広告準備中");
						}
						Log.d(TAG, "i-mobile App 正常 コールバック 広告が表示されました");
						
					}

					@Override
					public void onAdCliclkCompleted() {		// 広告のクリック
						Log.d(TAG, "i-mobile App 正常 コールバック 広告のがクリックされました");
					}

					@Override
					public void onAdCloseCompleted() {		// 広告のクローズ
						Log.d(TAG, "i-mobile App 広告クローズ");
					}

					@Override
					public void onFailed(
							jp.co.imobile.sdkads.android.FailNotificationReason reason) {	// 広告の取得失敗
						Log.d(TAG, "i-mobile App エラーコールバック:" + reason.toString());
					}
				});

		// 広告取得開始
		jp.co.imobile.sdkads.android.ImobileSdkAd.start(SpotParams.SPOT_ID);		
		// =====================================================================
	}


  	@Override
	protected void onResume() {
		super.onResume();
		// Preloading follows the foreground state: it starts in onResume and stops in onPause.
		_adController.startPreloading();
	}

	@Override
	protected void onPause() {
		super.onPause();
		_adController.stopPreloading();
	}
  	
  	/** destroy */
	@Override
	protected void onDestroy()
	{
		
		super.onDestroy();
		
		mBeadExit.endAd();
		mBeadOptional.endAd();
		jp.co.imobile.sdkads.android.ImobileSdkAd.activityDestory();
		// 再生成されたActivityで作り直す
		_adController = null;
		
	}

	/** バックキー 上書き */	
	@Override
	public boolean onKeyDown(int keycode, KeyEvent event)
	{
		// Returns true for every key code, whatever super.onKeyDown decided, and only Back adds
		// the exit ad.
		super.onKeyDown(keycode, event);
		
		if (keycode == KeyEvent.KEYCODE_BACK)
		{
			// 終了広告表示(バックキー時)
			showExitAd();
		}
		return true;
	}
	
	// 終了広告の終了ボタン押下時にプロセスを終了する
	protected View.OnClickListener onFinishClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			mBeadExit.endAd();
			mBeadOptional.endAd();
			
			// Kills its own process after ending both Bead instances, so onDestroy does not run.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	};
	
	
	/***********************************************
	 * 広告表示処理
	 ************************************************/
	
	// 処理概要：任意表示のスプラッシュ広告。
	// （指定回数ごとに表示、頻度が0の場合は3回ごと）
	public static void showOptionalAd(int adCount) {		

		Log.d(TAG, "showOptionalAd:" + adCount);
		
		Log.d(TAG, "adSplashFrequency:" + cssj.getAdSplashFrequencyStr());
		
		// ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
		// ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
				
		// 自前で広告出し分け
		
			int frequencyCount = Integer.parseInt(cssj.getAdSplashFrequencyStr());
		
			int modCount;
			
			// The frequency string must parse as an int, or parseInt throws NumberFormatException,
			// which nothing here catches. Example: frequency 0 with adCount 6 gives 6 % 3 = 0, so
			// an ad shows; frequency 4 with adCount 6 gives 2, so nothing shows and the type
			// string is never read.
			if(frequencyCount == 0){
				modCount = adCount % 3;
			}else{
				modCount = adCount % frequencyCount; 
			}

			if(modCount == 0 ){
				
				String type = cssj.getSplashTypeStr(); 
				
				// A null type shows nothing even when the count matches, unlike an unknown string,
				// which falls back to Bead.
				if(type != null){
					if(type.equals("B")){
						showBeadOptionalAd();
					}else if(type.equals("A")){
						showAidOptionalAd();
					}else if(type.equals("I")){
						showIMobileOptionalAd();
					}else{
						// どれでもない場合はbeadで
						showBeadOptionalAd();
					}
				}
				
			}
	}
	/**
	 * Takes no counter: with a non-zero frequency it shows the wall-type ad on every call.
	 * Frequency 0, which showOptionalAd treats as every third call, turns it off entirely.
	 */
	public static void showOptionalAdWall(){		
		
		// 自前で広告出し分け
		Log.d(TAG, "showOptionalAdWall");
		
		Log.d(TAG, "splashTypeWallStr:" + cssj.getSplashTypeWallStr());
		
		int frequencyCount = Integer.parseInt(cssj.getAdSplashFrequencyStr());
		
		if(frequencyCount != 0){

			String type = cssj.getSplashTypeWallStr();
			if(type != null){
				if(type.equals("B")){
					showBeadOptionalAd();
				}else if(type.equals("A")){
					showAidOptionalAd();
				}else if(type.equals("I")){
					showIMobileOptionalAd();
				}else{
					showBeadOptionalAd();
				}
			}

		}
		
	}
	/**
	 * Same rule as showOptionalAdWall, driven by the ranking type string instead.
	 */
	public static void showOptionalAdRank(){		
		
		// 自前で広告出し分け
		Log.d(TAG, "showOptionalAdRank");
		
		Log.d(TAG, "splashTypeRankStr:" + cssj.getSplashTypeRankStr());
		
		int frequencyCount = Integer.parseInt(cssj.getAdSplashFrequencyStr());
		
		if(frequencyCount != 0){

			String type = cssj.getSplashTypeRankStr();
			if(type != null){
				if(type.equals("B")){
					showBeadOptionalAd();
				}else if(type.equals("A")){
					showAidOptionalAd();
				}else if(type.equals("I")){
					showIMobileOptionalAd();
				}else{
					showBeadOptionalAd();
				}
			}

		}
		
	}
	
	
	// 処理概要：終了広告
	public static void showExitAd() {

		// Uses the general splash type with no frequency check, so each Back press shows an exit
		// ad whenever the type is non-null.
		Log.d(TAG, "showExitAd");
		
		// json解析結果から広告を出し分け
		String type = cssj.getSplashTypeStr();
		
		Log.d(TAG, "type:" + type);

		if(type != null){
			if(type.equals("B")){
				showBeadExitAd();
			}else if(type.equals("A")){
				showAidExitAd();
			}else if(type.equals("I")){
				showIMobileExitAd();
			}else{
				// どれでもない場合はbeadで
				showBeadExitAd();
			}
		}

	}
	
	/*
	 * Bead
	 */
	
	public static void showBeadOptionalAd() {

					
		// Each show method posts its SDK call through runOnUiThread on me, so callers off the UI
		// thread are handled; the Bead optional ad shown here was requested in onCreate.
		me.runOnUiThread(new Runnable() {
		    public void run() {
		    	mBeadOptional.showAd(me);
		    	}
		});

	}
	
	public static void showBeadExitAd() {
		
		me.runOnUiThread(new Runnable() {
			public void run() {
				    	mBeadExit.showAd(me);
				}
		});
         
	}
	
	/*
	 * AID
	 */
	
	public static void showAidOptionalAd() {
	
	
		
		me.runOnUiThread(new Runnable() {
		    public void run() {
		    	_adController.showDialog(AdController.DialogType.ON_DEMAND);
		    	}
		    });
	}	
		
	public static void showAidExitAd() {
			
				
		
		me.runOnUiThread(new Runnable() {
		    public void run() {
				_adController.showDialog(AdController.DialogType.ON_EXIT);
		    	}
		});


	}
	
	/*
	 * i-mobile
	 */
	
	public static void showIMobileOptionalAd(){
		
		
		me.runOnUiThread(new Runnable() {
		    public void run() {
		    	// スポットの表示(通常)
				jp.co.imobile.sdkads.android.ImobileSdkAd.showAd(me, SpotParams.SPOT_ID);
		    	}
		});
		
		
	}
	
	public static void showIMobileExitAd(){
		
		
		// The exit ad uses showAdforce on the same spot that showIMobileOptionalAd shows with
		// showAd.
		me.runOnUiThread(new Runnable() {
		    public void run() {
		    	// スポットの表示(強制)
				jp.co.imobile.sdkads.android.ImobileSdkAd.showAdforce(me, SpotParams.SPOT_ID);
		    	}
		});
		
		
	}
}
