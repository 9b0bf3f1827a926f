/*
 * Builds the i-mobile ads for this screen in onCreate: a four-icon ad view, added hidden to the
 * inherited frame layout, and a wall spot that is registered, given a logging listener and
 * started. The icon view goes into the static iconAdViewImobile field, so it appears only when
 * VelsavexActivity.showAd makes it visible. The wall ad appears only when showImobileWallAd forces
 * it through the stored activity me. onDestroy releases the SDK's spots before the superclass
 * teardown.
 */
package jp.co.velsavex.Detective;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import jp.co.imobile.android.AdIconView;
import jp.co.imobile.android.AdIconViewParams;

public class IMobileActivity extends AstaActivity{

	private static final String TAG = "IMobileActivity";	

	/** Layout Params */
	private static final int WC = RelativeLayout.LayoutParams.WRAP_CONTENT;
	private static final int MP = RelativeLayout.LayoutParams.MATCH_PARENT;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		

		super.onCreate(savedInstanceState);
		// ---------------------------------------------------------------------
		// スポット表示用のレイアウトを生成
		Log.d(TAG,"onCreate");	
		
		initIconAdImobile();
		initWallAdImobile();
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
		// ---------------------------------------------------------------------
		// 使い終わったスポットを解放
		jp.co.imobile.sdkads.android.ImobileSdkAd.activityDestory();
		
		
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	
	/**
	 * Stacks a full-size root layout onto the inherited mFramelayout, puts a wrap-content holder
	 * inside it and the icon view inside that holder, so the icons sit at the holder's default
	 * top-left position. mFramelayout must already exist when onCreate calls this.
	 */
	private void initIconAdImobile() {
		// AdIconViewを画面上に配置
		// ---------------------------------------------------------------------
		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
		
		// Converts the 75 dp row height to pixels with rounding: density 2.0 gives 75 × 2.0 + 0.5
		// = 150.5, cast to 150 px, and density 1.5 gives 113 px.
		float scale = dm.density;
		
		// dp→pxの変換を行う px=dp*density
		int ph = (int) (75 * scale + 0.5f); // 75dp	

		
		RelativeLayout rootLayout = new RelativeLayout(this);
		
		rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(MP, MP));
		mFramelayout.addView(rootLayout);
			
		// ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
		// i-mobile 広告の追加
		// ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
				
		// アイコン表示用のレイアウト
		RelativeLayout rLayout = new RelativeLayout(this);
		rLayout.setLayoutParams(new RelativeLayout.LayoutParams(WC, WC));
			
		RelativeLayout.LayoutParams rLayoutParams = new RelativeLayout.LayoutParams(WC, WC);
		
		rootLayout.addView(rLayout, rLayoutParams);
			
		// ---------------------------------------------------------------------
		// 広告枠生成時の設定パラメータ
		AdIconViewParams iconViewParams = new AdIconViewParams(this);
		// アイコンサイズ
		iconViewParams.setIconSize(60);
		// アイコンの配置
		iconViewParams.setIconGravity(1);
		// アイコンタイトル 非表示
		iconViewParams.setIconTitleEnable(false);
			
		// ---------------------------------------------------------------------
		// 広告枠生成（アイコン数 4）
		iconAdViewImobile = AdIconView.create(
		this,
		IMOBILE_MEDIA_ID,
		IMOBILE_SPOT_ID,
		4,
		iconViewParams);
		
		// Loading starts while the view is still detached; the view then stays GONE, taking no
		// layout space, until showAd sets it VISIBLE.
		iconAdViewImobile.start();
		
		// ---------------------------------------------------------------------
		// 広告を非表示で配置します
		iconAdViewImobile.setVisibility(View.GONE);
		
		rLayout.addView(iconAdViewImobile, new RelativeLayout.LayoutParams(WC, ph));
	}
	
	/**
	 * Registers the wall spot, attaches the listener and starts loading, all keyed by
	 * SPOT_ID_WALL, the same id that showImobileWallAd later displays.
	 */
	private void initWallAdImobile() {
		
		// =====================================================================
		// ウォール初期化処理
		//
		// スポットの登録（ウォール）
		jp.co.imobile.sdkads.android.ImobileSdkAd.registerSpot(me,
				SpotParamsWall.PUBLISHER_ID_WALL,		// パブリッシャーID
				SpotParamsWall.MEDIA_ID_WALL, 		// メディアID
				SpotParamsWall.SPOT_ID_WALL); 	// スポットID

		// 広告ロード完了/表示開始 通知
		jp.co.imobile.sdkads.android.ImobileSdkAd.setImobileSdkAdListener(
				SpotParamsWall.SPOT_ID_WALL, 	// スポットID
				new jp.co.imobile.sdkads.android.ImobileSdkAdListener() {
					@Override
					public void onAdReadyCompleted() {		// 広告の準備が完了
						Log.d(TAG, "i-mobile App 正常 コールバック Wall広告の準備ができました");
					}

					@Override
					public void onAdShowCompleted() {		// 広告の表示完了
						Log.d(TAG, "i-mobile Wall広告表示完了");
					
						// 広告表示判定
						boolean isShowAd = jp.co.imobile.sdkads.android.ImobileSdkAd.isShowAd(SpotParamsWall.SPOT_ID_WALL);

						// A false result only adds a log line; the completion message below is
						// logged either way.
						if(!isShowAd) {	// 広告表示準備中

							Log.d(TAG, "i-mobile Wall広告準備中");

						}
						
						Log.d(TAG, "i-mobile App 正常 コールバック Wall広告が表示されました");
					}

					@Override
					public void onAdCliclkCompleted() {		// 広告のクリック
						Log.d(TAG, "i-mobile App 正常 コールバック Wall広告のがクリックされました");
					}

					@Override
					public void onAdCloseCompleted() {		// 広告のクローズ
						Log.d(TAG, "i-mobile App Wall広告クローズ");
					}

					@Override
					public void onFailed(
							jp.co.imobile.sdkads.android.FailNotificationReason reason) {	// 広告の取得失敗
						Log.d(TAG, "i-mobile App Wallエラーコールバック:" + reason.toString());
					}
				});

		// 広告取得開始
		jp.co.imobile.sdkads.android.ImobileSdkAd.start(SpotParamsWall.SPOT_ID_WALL);
		
		
	}
	
	/**
	 * Static so it can run without an activity reference: it posts to the UI thread of the
	 * activity in me and forces display of the wall spot started in initWallAdImobile.
	 */
	public static void showImobileWallAd(){
		
		me.runOnUiThread(new Runnable() {
		    public void run() {
		    	jp.co.imobile.sdkads.android.ImobileSdkAd.showAdforce(me, SpotParamsWall.SPOT_ID_WALL);
		    }
		});
		
	}
}
