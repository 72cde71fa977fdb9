/*
 * Each view holds two handles: the SDK preview handle from startPreview and the Player port taken
 * when the first stream header arrives. The SDK callback passes every packet to processRealData,
 * which opens the player stream on the header and feeds it all later data. stopPreview releases
 * the preview and then the port, resetting both to -1, so a second call does nothing. The size
 * comes from setParam and must be set before the view is laid out.
 */
package com.ixlatix.monitoring;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.ixlatix.common.Sp;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_PREVIEWINFO;
import com.hikvision.netsdk.RealPlayCallBack;

import org.MediaPlayer.PlayM4.Player;

/**
 * One cell of the camera grid: a SurfaceView of (area width / columns) x (area height / rows) that plays
 * one channel's chosen stream (Sp "stream") through the SDK and the Player into its own surface.
 */
public class PlaySurfaceView extends SurfaceView {
	private static final String TAG = "PlaySurfaceView";

	private int m_iWidth = 0;
	private int m_iHeight = 0;
	private int m_iPort = -1;
	public int m_iPreviewHandle = -1;

	public PlaySurfaceView(Context context) {
		super(context);
	}

	/** Takes the cells of an earlier grid or single view off the screen, so a new one does not stack over them. */
	public static void removeAll(PlaySurfaceView[] views) {
		if (views == null) {
			return;
		}
		for (PlaySurfaceView view : views) {
			// Views that are null or have no ViewGroup parent are skipped.
			if (view != null && view.getParent() instanceof ViewGroup) {
				((ViewGroup) view.getParent()).removeView(view);
			}
		}
	}

	public void setParam(int areaWidth, int areaHeight, int columns, int rows) {
		// Integer division drops the remainder: 1081 wide over 2 columns gives 540. A zero column
		// or row count throws ArithmeticException.
		m_iWidth = areaWidth / columns;
		m_iHeight = areaHeight / rows;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's measure specs are ignored. Without an earlier setParam call, the view
		// measures 0x0.
		setMeasuredDimension(m_iWidth, m_iHeight);
	}

	public void startPreview(int userId, int channel) {
		NET_DVR_PREVIEWINFO previewInfo = new NET_DVR_PREVIEWINFO();
		previewInfo.lChannel = channel;
		// The stream type is read from Sp at each start and defaults to 1 when not stored.
		previewInfo.dwStreamType = new Sp(getContext()).getValue("stream", 1); // 0 main, 1 sub stream
		previewInfo.bBlocked = 1;
		m_iPreviewHandle = HCNetSDK.getInstance().NET_DVR_RealPlay_V40(userId, previewInfo, new RealPlayCallBack() {
			public void fRealDataCallBack(int iRealHandle, int iDataType, byte[] pDataBuffer, int iDataSize) {
				processRealData(iDataType, pDataBuffer, iDataSize);
			}
		});
		// On failure the handle stays negative, so stopPreview returns early.
		if (m_iPreviewHandle < 0) {
			Log.e(TAG, "NET_DVR_RealPlay_V40 is failed! Err:" + HCNetSDK.getInstance().NET_DVR_GetLastError());
		}
	}

	private void processRealData(int iDataType, byte[] pDataBuffer, int iDataSize) {
		// Only the first header opens a port; later headers are ignored while a port is held. Data
		// that arrives before any port exists is dropped.
		if (HCNetSDK.NET_DVR_SYSHEAD == iDataType) {
			if (m_iPort >= 0) {
				return;
			}
			m_iPort = Player.getInstance().getPort();
			// m_iPort is left at -1, so the next header tries again.
			if (m_iPort == -1) {
				Log.e(TAG, "getPort is failed with: " + Player.getInstance().getLastError(m_iPort));
				return;
			}
			if (iDataSize > 0) {
				// The chain stops at the first failing step, but the port stays held and later
				// data is still fed to it. The stream buffer is 2*1024*1024 = 2097152 bytes.
				if (!Player.getInstance().setStreamOpenMode(m_iPort, Player.STREAM_REALTIME)
						|| !Player.getInstance().openStream(m_iPort, pDataBuffer, iDataSize, 2 * 1024 * 1024)
						|| !Player.getInstance().play(m_iPort, getHolder())) {
					Log.e(TAG, "Player start is failed with: " + Player.getInstance().getLastError(m_iPort));
				}
			}
		} else if (m_iPort >= 0) {
			Player.getInstance().inputData(m_iPort, pDataBuffer, iDataSize);
		}
	}

	public void stopPreview() {
		if (m_iPreviewHandle < 0) {
			return;
		}
		if (!HCNetSDK.getInstance().NET_DVR_StopRealPlay(m_iPreviewHandle)) {
			Log.e(TAG, "NET_DVR_StopRealPlay is failed! Err:" + HCNetSDK.getInstance().NET_DVR_GetLastError());
		}
		m_iPreviewHandle = -1;
		// The Player is stopped, closed and freed in that order. It is then reset to -1 so the
		// next start can take a new port.
		if (m_iPort >= 0) {
			Player.getInstance().stop(m_iPort);
			Player.getInstance().closeStream(m_iPort);
			Player.getInstance().freePort(m_iPort);
			m_iPort = -1;
		}
	}
}
