/*
 * Prepares data and then shows a splash screen. First it unpacks the exdata zip from the assets
 * into the app's data folder, skipping entries already on disk. It then shows the splash layout,
 * and after 1.5 seconds it starts the Detective activity and finishes itself. Extraction runs
 * synchronously on the calling thread, so the layout appears only after it ends.
 */
package jp.co.velsavex.Detective;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SplashActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		restoreExternalData();
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);		
		Handler handler = new Handler();
		handler.postDelayed(
			new Runnable()
			{
				public void run()
				{
					Intent intent = new Intent(SplashActivity.this, Detective.class);					
					startActivity(intent);
					// Finishing drops the splash from the back stack, so Back from the game does
					// not return here.
					SplashActivity.this.finish();
				}
			},
			1500
		);
	}
	
	// アセットのexdata(zip)をアプリのデータ領域へ未展開分だけ展開する
	private void restoreExternalData()
	{
		int 			BUFFER 			= 2048;
		String 	slash 			= "/";
		String 	data			= "data";
		String 	applications= "data";
		String 	exdata 			= "exdata";
		String 	packageName 			= getPackageName();
		AssetManager assetManager = this.getAssets();
		
		// Target folder, for example "/data/data/jp.co.velsavex.Detective/".
		String dataDir = slash + applications + slash + data + slash + packageName + slash;
		
		// Any exception ends extraction for the whole archive. Entries that were not written in full
		// still do not exist, so they are tried again on the next launch.
		try (
			InputStream inputStream = assetManager.open(exdata);
			ZipInputStream zis = new ZipInputStream(inputStream);
		)
		{
			
			// ZipEntryからファイル名を取得
			ZipEntry zipEntry;
			
			while ((zipEntry = zis.getNextEntry()) != null)
			{
				// Presence alone counts as done: an existing file is never compared with the
				// archive, so a changed asset does not replace an older extracted copy.
				File f = new File(dataDir + zipEntry.getName());
				if (f.exists())
				{
					// 既に解凍済みの場合処理の必要無し
					
				}
				else
				{
					// 未解凍の場合解凍処理
					if (zipEntry.isDirectory())
					{
						if (!f.exists())
						{
							f.mkdirs();
						}
					}
					else
					{
						// ZipInputStreamで読み込む
						int count;
						byte buffer[] = new byte[BUFFER];
						
						// 書き終えるまでは別名に書く
						File part = new File(f.getPath() + ".part");
						
						// 出力ストリームをセット。
						try (
							FileOutputStream fos = new FileOutputStream(part);
							BufferedOutputStream dest = new BufferedOutputStream(fos, BUFFER);
						)
						{
							// 読み込まなくなるまで、出力ストリームに書き込み。
							while ((count = zis.read(buffer, 0, BUFFER)) != -1)
							{
								dest.write(buffer, 0, count);
							}
							
							dest.flush();
						}
						// The rename runs after the try block has closed the stream, so f only
						// appears once all bytes are flushed.
						part.renameTo(f);
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
