/*
 * Plays an audio asset through a MediaPlayer and draws, on a translucent surface placed on top, a
 * disc that turns clockwise while sound plays, with a fixed needle image. A render thread started
 * in surfaceChanged clears and redraws the canvas about every frameDelay milliseconds. pause, also
 * run when the surface is destroyed, clears isRunning and joins that thread. playAsset sets the
 * playing flag that drives rotation, and completion clears it and calls the PlayCompleteListener,
 * which must be set beforehand.
 */
package rentafen.huajun.learn.thing.view;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.ConditionVariable;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import rentafen.huajun.learn.thing.R;

/**
 * 具体功能： 1.自定义SurfaceView 2.为SurfaceView加上回调接口 implements
 * SurfaceHolder.Callback 3.自定义子线程Thread 4.运用SurfaceHolder获取Canvas并绘制界面
 * 步骤：subClass SurfaceView -> implements SurfaceHolder.Callback -> Thread ->
 * getHolder -> lockCanvas -> doDraw -> unlockAndPost
 */
public class MusicPlayView extends SurfaceView implements MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, SurfaceHolder.Callback, Runnable {

	private MediaPlayer mediaPlayer;

	/**
	 * 记录,方便线程运行
	 */

	private int vW;
	private int vH;

	private int cycleDuration = 8000;
	private int frameDelay = 10;
	/**
	 * With the defaults, 8000 / 10 = 800 frames make one turn, so each frame adds 360 / 800 = 0.45
	 * degrees and a turn takes at least 8 seconds.
	 */
	private float degreesPerFrame = 360.0f / ((float) cycleDuration / frameDelay);

	/**
	 * 设定线程为跑动状态
	 */
	private volatile boolean isRunning = false;
	/**
	 * Set by playAsset and cleared by stopRotating, pause and completion. It is read on the render
	 * thread, hence volatile.
	 */
	private volatile boolean playing = false;
	private Thread thread;
	/**
	 * 锁
	 */
	private ConditionVariable surfaceReady = new ConditionVariable();

	private Bitmap discBitmap;
	private Bitmap needleBitmap;
	private Bitmap shadowBitmap;
	private float rotation;
	private PlayCompleteListener listener;
	// init
	public MusicPlayView(Context context) {
		super(context);

		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
		assets = context.getAssets();
		
		loadBitmaps();
		getHolder().addCallback(this);
		setZOrderOnTop(true);
		// SurfaceView 背景透明
		getHolder().setFormat(PixelFormat.TRANSLUCENT);

	}
	
	private AssetManager assets;

	private Matrix mMatrix;
	private Matrix sMatrix;
	
	/**
	 * 绘制方
	 * 
	 * @param canvas
	 */
	private void drawFrame(Canvas canvas) {
		// 曲线修饰器
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG));

		// discBitmap image center
		int x = vW / 2;
		int y = vH / 2; 
		// Both matrices are built on the first frame, once vW and vH are known, and then keep
		// collecting rotations from frame to frame.
		if (mMatrix == null) {
			mMatrix = new Matrix();
			mMatrix.setTranslate(vW / 2 - discBitmap.getWidth() / 2f, vH / 2
					- discBitmap.getHeight() / 2f);
		}   
		if(sMatrix == null){
			sMatrix = new Matrix();
			// The shadow is 60 pixels smaller than the disc, so it is centred using the reduced
			// size. For example, on a 600 by 800 surface with a 300 pixel disc, the 240 pixel
			// shadow starts at (180, 280).
			sMatrix.setTranslate(vW / 2 - (discBitmap.getWidth()-60) / 2f, vH / 2
					- (discBitmap.getHeight() - 60) / 2f);
		}
		if (playing) {
			// 播放状态，旋转
			//方向： 实现顺时针
			if (rotation >= 360) {// 转一圈后reset
				rotation = 0;
				mMatrix.reset();
				sMatrix.reset();

				mMatrix.setTranslate(vW / 2 - discBitmap.getWidth() / 2f, vH /
						2 - discBitmap.getHeight() / 2f);
				sMatrix.setTranslate(vW / 2 - (discBitmap.getWidth()-60) / 2f, vH /
						2 - (discBitmap.getHeight()-60) / 2f);

			}
			mMatrix.postRotate(degreesPerFrame, x, y);
			sMatrix.postRotate(degreesPerFrame, x, y);
			rotation += degreesPerFrame;
		}  
		// The shadow is drawn once into an offscreen ARGB_4444 bitmap and then reused. It is a
		// light grey filled circle crossed by two dark grey lines through its centre.
		if(shadowBitmap == null){  
			int width = discBitmap.getWidth()-60;
			int height = discBitmap.getHeight()-60;
			shadowBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
			Canvas temp = new Canvas(shadowBitmap);
			Paint pp = new Paint();

	        temp.drawColor(0x00000000, PorterDuff.Mode.CLEAR);

	        // shadow
	        pp.setColor(0xFFCCCCCC);
	        pp.setStyle(Paint.Style.FILL);
	        temp.drawCircle(width/2, height/2, (Math.min(width, height)/2), pp);
	      
			
	        pp.setColor(0xFF444444);
	        pp.setStrokeWidth(10); 	
	        temp.drawLine(0, height/2, width, height/2, pp);
	        temp.drawLine(width/2, 0, width/2, height, pp);
 
		}
		 
		// The needle never rotates. Its right edge sits 20 pixels past one third of the surface
		// width, and its top is 10 pixels down.
		int x1 = vW / 3 - needleBitmap.getWidth() + 20;
		canvas.drawBitmap(shadowBitmap, sMatrix, null);
		canvas.drawBitmap(discBitmap, mMatrix, null);
		canvas.drawBitmap(needleBitmap, x1, 10, null);
		
		
		
	}

	private void loadBitmaps() {

		Resources res = getResources();
		needleBitmap = BitmapFactory.decodeResource(res, R.drawable.icn_play_needle);
		discBitmap = BitmapFactory.decodeResource(res, R.drawable.icn_play_disc);

	}

	/**
	 * 播放完毕后，停止自动旋转
	 */
	public void stopRotating() {
		playing = false;
	}

	/**
	 * Replaces any current track: reset returns the player to idle before the new source is set,
	 * and prepare blocks until the player can start. Exceptions are printed and not rethrown.
	 */
	public void playAsset(String fName) {
		try {
			AssetFileDescriptor descriptor = assets.openFd(fName);
			mediaPlayer.reset();
			mediaPlayer.setDataSource(descriptor.getFileDescriptor(),
					descriptor.getStartOffset(),
					descriptor.getLength());
			descriptor.close();
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		} 
		playing = true;
		surfaceReady.open();
	}

	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	/**
	 * Clears the loop flag and waits for the loop to end after its current frame, then drops the
	 * thread. A later surfaceChanged starts a fresh thread.
	 */
	public void pause() {
		if (thread != null) {
			isRunning = false;
			playing = false;
			try {
				thread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			thread = null; 
		}
		// MediaPlayer.pause is called only while the player is actually playing, since calling it
		// in other states is an error.
		if (isPlaying())
			mediaPlayer.pause();
		
	}
  
	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.d("PlayView", "onCompletion");
		stopRotating();
		listener.onComplete();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		return false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		vW = width;
		vH = height;// size for canvas
		// A thread is started only when none exists, so repeated size changes just update vW and
		// vH. After a pause, a new thread starts here.
		if (thread == null) {
			thread = new Thread(this);
			isRunning = true;
			thread.start();
		}
		surfaceReady.close();// reset
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		pause();
	}

	@Override
	public void run() {
		// The loop runs until pause clears isRunning. When lockCanvas returns null, the loop
		// retries at once without sleeping.
		while (isRunning) { 
			if (!playing) {
				stopRotating();
			}
			// 用于捕获画布内容，并对画布进行绘制相关工作
			Canvas canvas = getHolder().lockCanvas();
			if (canvas != null) {
				canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
				this.drawFrame(canvas);
				//освобождаем lock и посылаем canvas для визуализации изменений
				getHolder().unlockCanvasAndPost(canvas);
				try {
					Thread.sleep(frameDelay);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}// end of while 
	}

	public void setOnCompleListener(PlayCompleteListener l) {
		listener = l;
	}

}
